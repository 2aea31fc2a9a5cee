/*
 * Exercises each repository's lookups on seeded rows, one rolled-back transaction per test.
 * Helpers at the bottom save rules, triggers and warn rules, and every test keys its rows off the
 * timestamp n. The event-matching test builds four rules differing in age, state, events and
 * warn-rule state, then checks which one each latest-rule lookup picks.
 */
package com.ai.bss.linkage;

import static org.junit.jupiter.api.Assertions.*;

import com.ai.bss.linkage.model.*;
import com.ai.bss.linkage.repository.*;
import com.ai.bss.linkage.vo.PieVO;
import jakarta.persistence.EntityManager;
import java.time.LocalDateTime;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.transaction.annotation.Transactional;

/** Runs against the MariaDB of application.properties; each test rolls back. */
@SpringBootTest
@Transactional
class LinkageRepositoriesTest {

    @Autowired LinkageRuleRepository rules;
    @Autowired TriggerRepository triggers;
    @Autowired ActionRepository actions;
    @Autowired WarnRuleRepository warnRules;
    @Autowired WarnRepository warns;
    @Autowired EntityManager em;

    /** Ids, names and events no row already in the database has. */
    final long n = System.currentTimeMillis();

    @Test
    void linkageRules() {
        LinkageRule rule = rule("rule-" + n, "1", 0);
        // Same name but disabled: the count of 2 shows names are counted regardless of state.
        rule("rule-" + n, "0", 0);
        assertEquals(rule, rules.findLinkageRuleByRuleId(rule.getRuleId()));
        assertEquals(2, rules.countByRuleName("rule-" + n));
        assertEquals(0, rules.countByRuleName("none-" + n));
    }

    @Test
    void eventMatching() {
        long device = n, spec = n + 1, event = n + 2, other = n + 3;
        // Ages of 10, 5, 1 and 0 minutes make disabled the newest row and noWarn the newest
        // enabled one.
        LinkageRule old = rule("old", "1", 10), newest = rule("newest", "1", 5);
        LinkageRule noWarn = rule("no warn", "1", 1), disabled = rule("disabled", "0", 0);
        for (LinkageRule rule : List.of(old, newest, noWarn, disabled)) {
            // Only newest lists the extra event other; the rest list event twice, giving two event
            // rows each, and only noWarn gets a disabled warn rule.
            trigger(rule.getRuleId(), device, spec, event, rule == newest ? other : event);
            warnRule(rule.getRuleId(), rule == noWarn ? "0" : "1");
        }
        // Disabled, though newest, is skipped for its state 0, noWarn for its warn rule, and
        // newest wins over old, which is older and saved first.
        assertEquals(newest.getRuleId(), rules.findLastLinkageRuleByResourceIdAndEventId(device, event));
        assertEquals(newest.getRuleId(), rules.findLastLinkageRuleByResourceIdAndEventId(device, other));
        assertEquals(newest.getRuleId(), rules.findLastLinkageRuleBySpecIdAndEventId(spec, event));
        // These lookups return noWarn, the newest enabled rule, so its disabled warn rule does not
        // exclude it here.
        assertEquals(noWarn.getRuleId(), rules.findLastLinkageByResourceIdAndEventId(device, event));
        assertEquals(noWarn.getRuleId(), rules.findLastLinkageBySpecIdAndEventId(spec, event));
        // A spec id passed as a device id, or the reverse, matches nothing, so each lookup reads
        // its own column.
        assertNull(rules.findLastLinkageByResourceIdAndEventId(spec, event));
        assertNull(rules.findLastLinkageBySpecIdAndEventId(device, event));
        assertNull(rules.findLastLinkageRuleBySpecIdAndEventId(spec, n + 4));
    }

    @Test
    void triggers() {
        Trigger trigger = trigger(n, n, n, n + 1, n + 2);
        // Clearing the context makes the next lookup reload the trigger and its event ids from the
        // tables instead of reusing the saved instance.
        em.clear();
        // Compared as sets because the collection table keeps no order.
        assertEquals(Set.of(n + 1, n + 2), Set.copyOf(triggers.findTriggersByRuleId(n).get(0).getEventIds()));
        assertEquals(trigger.getTriggerId(), triggers.findByDeviceId(String.valueOf(n)).get(0).getTriggerId());
        triggers.deleteByRuleId(n);
        // Flushing sends the pending deletes, event rows included, to the database before the
        // lookup.
        em.flush();
        assertEquals(List.of(), triggers.findTriggersByRuleId(n));
    }

    @Test
    void actions() {
        Action action = new Action(), another = new Action();
        action.setRuleId(n);
        another.setRuleId(n + 1);
        actions.saveAll(List.of(action, another));
        // Lombok equals compares actionId and ruleId, both set once saveAll assigns the generated
        // ids.
        assertEquals(List.of(action), actions.findActionsByRuleId(n));
        actions.deleteByRuleId(n);
        assertEquals(List.of(), actions.findActionsByRuleId(n));
        assertEquals(List.of(another), actions.findActionsByRuleId(n + 1));
    }

    @Test
    void warnRules() {
        WarnRule warnRule = warnRule(n, "1");
        assertEquals(warnRule, warnRules.findWarnRuleByRuleId(warnRule.getRuleId()));
        assertEquals(warnRule, warnRules.queryRuleDetailByLinkageRuleId(String.valueOf(n)));
        warnRule(n, "1");
        // A second warn rule on the same linkage rule id makes the single-result lookup fail with
        // this exception.
        assertThrows(IncorrectResultSizeDataAccessException.class,
                () -> warnRules.queryRuleDetailByLinkageRuleId(String.valueOf(n)));
    }

    @Test
    void warns() {
        // Starts from the counts already stored, since the pie covers those warns too.
        Map<String, Long> expected = levelPie();
        List<Warn> saved = new ArrayList<>();
        for (String level : List.of("high", "high", "low")) {
            Warn warn = new Warn();
            warn.setLevel(level);
            saved.add(warns.save(warn));
            // With high = 4 stored beforehand, high = 6 is expected, and low gains one or starts
            // at 1.
            expected.merge(level, 1L, Long::sum);
        }
        assertEquals(saved.get(2), warns.findWarnByWarnId(saved.get(2).getWarnId()));
        assertEquals(expected, levelPie());
    }

    private Map<String, Long> levelPie() {
        // toMap throws on a repeated level, so the pie must give one row per level.
        return warns.levelPie().stream().collect(Collectors.toMap(PieVO::getLevel, PieVO::getCount));
    }

    private LinkageRule rule(String name, String state, int minutesAgo) {
        LinkageRule rule = new LinkageRule();
        rule.setRuleName(name);
        rule.setState(state);
        rule.setCreateDate(LocalDateTime.now().minusMinutes(minutesAgo));
        return rules.save(rule);
    }

    private Trigger trigger(Long ruleId, long deviceId, Long specId, Long... eventIds) {
        Trigger trigger = new Trigger();
        trigger.setRuleId(ruleId);
        trigger.setDeviceId(String.valueOf(deviceId));
        trigger.setSpecId(specId);
        trigger.setEventIds(List.of(eventIds));
        // saveAndFlush writes the trigger and its event rows at once.
        return triggers.saveAndFlush(trigger);
    }

    private WarnRule warnRule(Long linkageRuleId, String state) {
        WarnRule warnRule = new WarnRule();
        warnRule.setLinkageRuleId(String.valueOf(linkageRuleId));
        warnRule.setState(state);
        return warnRules.save(warnRule);
    }
}
