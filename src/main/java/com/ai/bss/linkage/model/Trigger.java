package com.ai.bss.linkage.model;

import jakarta.persistence.*;
import lombok.Data;

@Data
@Entity
@Table(name = "CB_LINKAGE_RULE_TRIGGER")
public class Trigger {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "TRIGGER_ID")
    private Long triggerId;

    @Column(name = "RULE_ID")
    private Long ruleId;

    @Column(name = "DEVICE_ID")
    private String deviceId;

    @Column(name = "SPEC_ID")
    private Long specId;

}
