/*
 * Spring Data JPA repository for Action entities, adding lookup and bulk deletion keyed by the
 * owning rule id.
 */
package com.ai.bss.linkage.repository;

import com.ai.bss.linkage.model.Action;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ActionRepository extends JpaRepository<Action, Serializable>, JpaSpecificationExecutor {

    List<Action> findActionsByRuleId(Long id);

    /**
     * Derived delete loads every action with this rule id and removes each; no match means nothing
     * is removed.
     */
    void deleteByRuleId(Long id);

}
