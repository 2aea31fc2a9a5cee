/*
 * Spring Data JPA repository for WarnRule entities, found either by their own rule id or by the
 * linked linkage rule id.
 */
package com.ai.bss.linkage.repository;

import com.ai.bss.linkage.model.WarnRule;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface WarnRuleRepository extends JpaRepository<WarnRule, Serializable>, JpaSpecificationExecutor {

    WarnRule findWarnRuleByRuleId(long ruleId);

    /**
     * The query prefix works like find; more than one matching warn rule makes Spring Data throw
     * instead of returning one.
     */
    WarnRule queryRuleDetailByLinkageRuleId(String linkageRuleId);
}
