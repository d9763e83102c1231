/*
 * Checks the singleton CustomWorkflowRegistry. A factory registered under its name is found again
 * by that name. Registration is refused with IllegalArgumentException for a null factory, a null
 * name, a 51-character name, and an action list holding null. Both tests share the one registry
 * instance, so whatever one registers stays visible to the other.
 */
package com.ibm.workplace.wcm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.wcm.api.custom.CustomWorkflowAction;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;

import java.util.Arrays;

import org.junit.Test;

public class CustomWorkflowRegistryTest {

    /**
     * Builds a factory with the given name and action names; its getAction always returns null.
     */
    private static CustomWorkflowActionFactory factory(final String name, final String... actions) {
        return new CustomWorkflowActionFactory() {
            public String getName() { return name; }
            public String[] getActionNames() { return actions; }
            public CustomWorkflowAction getAction(String action, Document document) { return null; }
        };
    }

    /**
     * Passes only when registerFactory throws IllegalArgumentException; returning normally fails
     * the test.
     */
    private static void refused(CustomWorkflowActionFactory f) {
        try {
            CustomWorkflowRegistry.getInstance().registerFactory(f);
            fail("registered");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void registersFactoriesByName() {
        CustomWorkflowRegistry registry = CustomWorkflowRegistry.getInstance();
        CustomWorkflowActionFactory f = factory("mail", "notify", "archive");
        registry.registerFactory(f);
        assertTrue(registry.factoryExists("mail"));
        // A null name is answered with false rather than an exception.
        assertFalse(registry.factoryExists(null));
        assertSame(f, registry.getFactory("mail"));
        assertTrue(Arrays.asList(registry.getFactories()).contains(f));
    }

    @Test
    public void refusesBadNames() {
        // A name of 51 characters, a length the test expects the registry to refuse.
        char[] longName = new char[51];
        Arrays.fill(longName, 'a');
        refused(null);
        refused(factory(null));
        refused(factory(new String(longName)));
        // The name is acceptable but the second action name is null; the getFactory check below
        // shows that the refusal left nothing registered.
        refused(factory("nullAction", "ok", null));
        assertFalse(CustomWorkflowRegistry.getInstance().factoryExists(new String(longName)));
        assertEquals(null, CustomWorkflowRegistry.getInstance().getFactory("nullAction"));
    }
}
