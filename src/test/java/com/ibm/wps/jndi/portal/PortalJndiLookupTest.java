/*
 * Binds an object under a "portal:" name through the static RootPortalJNDIContext and checks that
 * a plain InitialContext returns that very instance. The binding is removed in a finally block, so
 * it does not outlive the test. A second lookup must then fail with NameNotFoundException
 * specifically.
 */
package com.ibm.wps.jndi.portal;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import org.junit.Test;

public class PortalJndiLookupTest {

    @Test
    public void servicesBoundInThePortalNamespaceAreFoundThroughAnInitialContext() throws Exception {
        Object home = new Object();
        RootPortalJNDIContext.bindObject("portal:service/test/Home", home);
        try {
            assertSame(home, new InitialContext().lookup("portal:service/test/Home"));
        } finally {
            RootPortalJNDIContext.unbindObject("portal:service/test/Home");
        }
        // NameNotFoundException must be caught before its superclass NamingException; the reverse
        // order would not compile.
        try {
            new InitialContext().lookup("portal:service/test/Home");
            // The AssertionError thrown by fail is not a NamingException, so neither catch clause
            // swallows it.
            fail("an unbound name must not be found");
        } catch (NameNotFoundException expected) {
        } catch (NamingException other) {
            fail("expected NameNotFoundException, got " + other);
        }
    }
}
