package com.ai.bss.linkage.vo;

import lombok.AllArgsConstructor;
import lombok.Data;

/** One slice of the warn pie: a level and its warn count. */
@Data
@AllArgsConstructor
public class PieVO {

    private String level;

    /**
     * The number of warns at this level.
     */
    private Long count;
}
