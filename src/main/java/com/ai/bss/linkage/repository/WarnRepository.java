/*
 * Spring Data JPA repository for Warn records, offering lookup by id and a count of warnings per
 * level for pie data.
 */
package com.ai.bss.linkage.repository;

import com.ai.bss.linkage.model.Warn;
import com.ai.bss.linkage.vo.PieVO;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface WarnRepository extends JpaRepository<Warn, Serializable>, JpaSpecificationExecutor {

    Warn findWarnByWarnId(Long warnId);

    /**
     * The JPQL constructor expression builds one PieVO per distinct level with its row count; an
     * empty table yields an empty list.
     */
    @Query("select new com.ai.bss.linkage.vo.PieVO(cw.level, count (cw.level)) from Warn cw group by cw.level")
    List<PieVO> levelPie();
}
