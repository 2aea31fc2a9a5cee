/*
 * Maps CB_LINKAGE_RULE rows: a named rule with a state flag and creation time, keyed by a
 * database-generated id.
 */
package com.ai.bss.linkage.model;

import jakarta.persistence.*;
import java.time.LocalDateTime;
import lombok.Data;

@Data
@Entity
@Table(name = "CB_LINKAGE_RULE")
public class LinkageRule {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "RULE_ID")
    private Long ruleId;

    @Column(name = "RULE_NAME")
    private String ruleName;

    /** '1' means enabled. */
    @Column(name = "STATE")
    private String state;

    /**
     * Callers set this rather than the database; the test backdates it to give rules different
     * ages.
     */
    @Column(name = "CREATE_DATE")
    private LocalDateTime createDate;
}
