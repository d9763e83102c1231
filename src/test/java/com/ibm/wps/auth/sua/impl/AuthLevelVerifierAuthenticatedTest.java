/*
 * Places a stub SingleSignonToken in a run-as subject and asks AuthLevelVerifierAuthenticated
 * whether the authenticated level is reached. The token's name, version and authentication method
 * are varied one at a time.
 */
package com.ibm.wps.auth.sua.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wsspi.security.token.SingleSignonToken;

import javax.security.auth.Subject;

import org.junit.After;
import org.junit.Test;

/** The authenticated level is reached only by a basic login named in the run-as subject's LTPA token of version 2. */
public class AuthLevelVerifierAuthenticatedTest {

    /**
     * The stub answers only getName, getVersion and the authMethod attribute. Every other
     * attribute key yields null, and getBytes returns null.
     */
    private static boolean verify(final String name, final short version, final String method) throws Exception {
        Subject subject = new Subject();
        subject.getPrivateCredentials().add(new SingleSignonToken() {
            public String getName() {
                return name;
            }

            public short getVersion() {
                return version;
            }

            public String[] getAttributes(String key) {
                return "com.ibm.wsspi.sec.cred.authMethod".equals(key) ? new String[] {method} : null;
            }

            public byte[] getBytes() {
                return null;
            }
        });
        WSSubject.setRunAsSubject(subject);
        return new AuthLevelVerifierAuthenticated().verifyAuthLevel(null, null);
    }

    /**
     * Clears the run-as subject after each test so it does not carry over into later tests.
     */
    @After
    public void clear() throws Exception {
        WSSubject.setRunAsSubject(null);
    }

    @Test
    public void onlyABasicLoginInAnLtpaToken2Verifies() throws Exception {
        assertTrue(verify("LtpaToken", (short) 2, "basic"));
        assertFalse(verify("LtpaToken", (short) 2, "identified"));
        assertFalse(verify("LtpaToken", (short) 1, "basic"));
        assertFalse(verify("OtherToken", (short) 2, "basic"));
        // With no run-as subject at all, the verifier answers false rather than throwing.
        WSSubject.setRunAsSubject(null);
        assertFalse(new AuthLevelVerifierAuthenticated().verifyAuthLevel(null, null));
    }
}
