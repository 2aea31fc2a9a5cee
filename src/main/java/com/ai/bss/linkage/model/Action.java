/*
 * Maps CB_LINKAGE_RULE_ACTION rows, each tied to one linkage rule through its RULE_ID column.
 */
package com.ai.bss.linkage.model;

import jakarta.persistence.*;
import lombok.Data;

@Data
@Entity
@Table(name = "CB_LINKAGE_RULE_ACTION")
public class Action {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long actionId;

    @Column(name = "RULE_ID")
    private Long ruleId;
}
