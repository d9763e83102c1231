/*
 * Checks that resetProfilers on a ConditionalActionList replaces its profiler and moves the old
 * profiler's rule bindings to the new one.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import org.junit.Test;

/**
 * An otherwise list of a binding rule as the rule editor's model switches it to another profiler.
 */
public class ConditionalActionListTest {

    @Test
    public void aNewProfilerTakesOverTheBindingsOfTheOldOne() {
        BindingProfiler oldProfiler = new BindingProfiler();
        // The old profiler starts with one binding; that single binding is what the new profiler
        // must end up with.
        oldProfiler.addRuleBinding(new RuleBinding());
        Vector profilers = new Vector();
        profilers.addElement(oldProfiler);
        ConditionalActionList list = new ConditionalActionList();
        list.setProfilers(profilers);

        BindingProfiler newProfiler = new BindingProfiler();
        // The new profiler has no bindings of its own before this call.
        list.resetProfilers(newProfiler);

        // The new profiler is now the first in the list, as the same object.
        assertSame(newProfiler, list.getIBindingProfilers().firstElement());
        assertEquals(1, newProfiler.getIRuleBindings().size());
    }
}
