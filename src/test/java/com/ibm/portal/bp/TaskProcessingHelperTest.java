package com.ibm.portal.bp;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.naming.NamingException;
import javax.portlet.PortletException;

import org.junit.Test;

/**
 * The task processing helper finds its task manager and task UI services in JNDI; without a
 * portal naming context the failure reaches the portlet as a PortletException.
 */
public class TaskProcessingHelperTest {

    @Test
    public void initFailsWithoutThePortalsServices() {
        try {
            new TaskProcessingHelper().init();
            fail("no portlet services are bound");
        } catch (PortletException e) {
            assertTrue(e.getCause() instanceof NamingException);
        }
    }
}
