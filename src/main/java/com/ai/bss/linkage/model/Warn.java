/*
 * Maps a CB_WARN row: a generated id and a free-text level.
 */
package com.ai.bss.linkage.model;

import jakarta.persistence.*;
import lombok.Data;

@Data
@Entity
@Table(name = "CB_WARN")
public class Warn {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long warnId;

    private String level;
}
