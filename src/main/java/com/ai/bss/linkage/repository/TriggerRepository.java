/*
 * Spring Data JPA repository for Trigger entities, queried and cleared by owning rule id or looked
 * up by device id.
 */
package com.ai.bss.linkage.repository;

import com.ai.bss.linkage.model.Trigger;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface TriggerRepository extends JpaRepository<Trigger, Serializable>, JpaSpecificationExecutor {

    List<Trigger> findTriggersByRuleId(Long id);

    void deleteByRuleId(Long id);

    /**
     * Returns every trigger bound to the given device id, or an empty list when none match.
     */
    List<Trigger> findByDeviceId(String deviceId);
}
