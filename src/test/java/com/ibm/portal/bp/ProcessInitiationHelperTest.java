/*
 * Checks that init throws a PortletException when no process server is present. Also checks that
 * MessageMap reads and writes parts of a WSIF message the way a Map does.
 */
package com.ibm.portal.bp;

import static org.junit.Assert.*;

import com.ibm.wsif.jca.util.WSIFMessageImpl;

import javax.portlet.PortletException;

import org.junit.Test;

public class ProcessInitiationHelperTest {

    @Test(expected = PortletException.class)
    public void initWithoutProcessServerFails() throws Exception {
        new ProcessInitiationHelper().init();
    }

    @Test
    public void messageMapReadsAndWritesParts() {
        ProcessInitiationHelper.MessageMap map =
                new ProcessInitiationHelper.MessageMap(new ProcessInitiationHelper(), new WSIFMessageImpl());

        assertNull(map.get("Reason"));
        // The first put returns null because the part was unset. The second returns the value it
        // replaces.
        assertNull(map.put("Reason", "Customer visit"));
        assertEquals("Customer visit", map.put("Reason", "Fair"));
        assertEquals("Fair", map.get("Reason"));
    }
}
