/*
 * Checks WSRPCookieProtocol's static conversions between a policy's number, its configuration name
 * and its WSRP value, and the exception for an unknown number.
 */
package com.ibm.wps.wsrp.util;

import static org.junit.Assert.*;

import org.junit.Test;

/** The producer's init-cookie policy: stored as a number, named in the XML configuration, sent as a WSRP value. */
public class WSRPCookieProtocolTest {

    @Test
    public void policyNumbersMapToTheirConfigurationNamesAndWsrpValues() throws Exception {
        // The WSRP value is camel case ("perGroup") while the configuration name uses an
        // underscore ("per_user").
        assertEquals("perGroup", WSRPCookieProtocol.getCookieProtocol(WSRPCookieProtocol.iPerGroup).getValue());
        assertEquals("per_user", WSRPCookieProtocol.getInitCookiePolicy(WSRPCookieProtocol.iPerUser));
        assertEquals(WSRPCookieProtocol.iNone, WSRPCookieProtocol.getInitCookiePolicy("none"));
        assertEquals("undefined", WSRPCookieProtocol.getInitCookiePolicy(7));
        // Names are matched exactly, so the camel case "perUser" is not a configuration name and
        // yields -1.
        assertEquals(-1, WSRPCookieProtocol.getInitCookiePolicy("perUser"));
    }

    @Test
    public void anUnknownPolicyNumberFailsWithTheBundlesMessage() {
        try {
            // Unlike getInitCookiePolicy(7), which answers "undefined", an unknown number here
            // throws.
            WSRPCookieProtocol.getCookieProtocol(5);
            fail();
        } catch (com.ibm.wps.wsrp.exception.WSRPException e) {
            assertEquals("EJPWF0019E: Unsupported registration ID 5 specified for the WSPProducer.", e.getMessage());
        }
    }
}
