/*
 * Spring Data JPA repository for linkage rules: single lookups by id, counts by name, and native
 * SQL that picks the newest active rule for a device or spec and an event. All four native queries
 * join the rule to its rule-trigger rows and then to trigger events. The two named "LinkageRule"
 * also join the warn rule table, so only rules with a warn rule in state '1' qualify.
 */
package com.ai.bss.linkage.repository;

import com.ai.bss.linkage.model.LinkageRule;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface LinkageRuleRepository extends JpaRepository<LinkageRule, Serializable>, JpaSpecificationExecutor {

    LinkageRule findLinkageRuleByRuleId(long ruleId);

    /**
     * Derived count of rules whose name equals the argument exactly; zero means no rule uses the
     * name.
     */
    int countByRuleName(String ruleName);

    /**
     * Yields the RULE_ID of the most recently created rule in state '1' that has a trigger for
     * device ?1 and event ?2 and an active warn rule. ORDER BY CREATE_DATE desc with LIMIT 0,1
     * keeps only the newest row, and null comes back when nothing matches.
     */
    @Query(value="select clr.RULE_ID from CB_LINKAGE_RULE clr INNER JOIN CB_LINKAGE_RULE_TRIGGER clrt on clr.RULE_ID = clrt.RULE_ID" +
            " INNER JOIN CB_TRIGGER_EVENT cte on cte.TRIGGER_ID = clrt.TRIGGER_ID" +
            " INNER JOIN CB_WARN_RULE cwr on cwr.LINKAGE_RULE_ID = clr.RULE_ID where cte.EVENT_ID = ?2" +
            " and clrt.DEVICE_ID = ?1 and clr.STATE = '1' and cwr.STATE = '1' ORDER BY clr.CREATE_DATE desc LIMIT 0,1",nativeQuery = true)
    Long findLastLinkageRuleByResourceIdAndEventId(Long resourceId, Long eventId);

     /**
      * Same as the device query above, but the trigger is matched on SPEC_ID instead of DEVICE_ID.
      */
     @Query(value="select clr.RULE_ID from CB_LINKAGE_RULE clr INNER JOIN CB_LINKAGE_RULE_TRIGGER clrt on clr.RULE_ID = clrt.RULE_ID" +
            " INNER JOIN CB_TRIGGER_EVENT cte on cte.TRIGGER_ID = clrt.TRIGGER_ID" +
            " INNER JOIN CB_WARN_RULE cwr on cwr.LINKAGE_RULE_ID = clr.RULE_ID where cte.EVENT_ID = ?2" +
            " and clrt.SPEC_ID = ?1 and clr.STATE = '1' and cwr.STATE = '1' ORDER BY clr.CREATE_DATE desc LIMIT 0,1",nativeQuery = true)
    Long findLastLinkageRuleBySpecIdAndEventId(Long specId , Long eventId);

    /**
     * No warn rule join here, so active rules qualify whether or not a warn rule exists.
     */
    @Query(value="select clr.RULE_ID from CB_LINKAGE_RULE clr INNER JOIN CB_LINKAGE_RULE_TRIGGER clrt on clr.RULE_ID = clrt.RULE_ID" +
            " INNER JOIN CB_TRIGGER_EVENT cte on cte.TRIGGER_ID = clrt.TRIGGER_ID" +
            " where cte.EVENT_ID = ?2" +
            " and clrt.SPEC_ID = ?1 and clr.STATE = '1' ORDER BY clr.CREATE_DATE desc LIMIT 0,1",nativeQuery = true)
    Long findLastLinkageBySpecIdAndEventId (Long specId , Long eventId);

    /**
     * Device variant without the warn rule join; returns null when no active rule matches.
     */
    @Query(value="select clr.RULE_ID from CB_LINKAGE_RULE clr INNER JOIN CB_LINKAGE_RULE_TRIGGER clrt on clr.RULE_ID = clrt.RULE_ID" +
            " INNER JOIN CB_TRIGGER_EVENT cte on cte.TRIGGER_ID = clrt.TRIGGER_ID" +
            " where cte.EVENT_ID = ?2" +
            " and clrt.DEVICE_ID = ?1 and clr.STATE = '1' ORDER BY clr.CREATE_DATE desc LIMIT 0,1",nativeQuery = true)
    Long findLastLinkageByResourceIdAndEventId (Long resourceId , Long eventId);
}
