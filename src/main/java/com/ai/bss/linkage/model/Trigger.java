/*
 * Maps a trigger that ties a linkage rule to a device and a spec, with its event ids kept as rows
 * of CB_TRIGGER_EVENT keyed by TRIGGER_ID.
 */
package com.ai.bss.linkage.model;

import jakarta.persistence.*;
import java.util.List;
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

    /**
     * Stored as text, so numeric device ids are passed through String.valueOf.
     */
    @Column(name = "DEVICE_ID")
    private String deviceId;

    @Column(name = "SPEC_ID")
    private Long specId;

    /** The events this trigger listens for, which the rule queries join. */
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "CB_TRIGGER_EVENT", joinColumns = @JoinColumn(name = "TRIGGER_ID"))
    @Column(name = "EVENT_ID")
    private List<Long> eventIds;
}
