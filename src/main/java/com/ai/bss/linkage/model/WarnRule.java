/*
 * Maps a warn rule row that points at a linkage rule and carries its own state flag.
 */
package com.ai.bss.linkage.model;

import jakarta.persistence.*;
import lombok.Data;

@Data
@Entity
@Table(name = "CB_WARN_RULE")
public class WarnRule {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "RULE_ID")
    private Long ruleId;

    /**
     * Text, unlike the numeric rule ids, so callers convert with String.valueOf.
     */
    @Column(name = "LINKAGE_RULE_ID")
    private String linkageRuleId;

    /** '1' means enabled. */
    @Column(name = "STATE")
    private String state;
}
