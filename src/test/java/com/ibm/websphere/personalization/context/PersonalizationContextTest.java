/*
 * Builds a PersonalizationContext from a proxy request with no logged-in user that offers only a
 * pzn.userName cookie. It checks that getRequestUsername takes the user from the cookie only when
 * the was.security.enabled system property is "false". The finally block puts the property back as
 * it was, clearing it if it had been unset, so other tests in the same JVM see it unchanged.
 */
package com.ibm.websphere.personalization.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.websphere.personalization.PznRequestObjectInterface;
import java.lang.reflect.Proxy;
import javax.servlet.http.Cookie;
import org.junit.Test;

/** The request's user, as the personalization runtime finds it for a request. */
public class PersonalizationContextTest {

    /** A request of nobody logged in that carries the user name cookie. */
    private static PersonalizationContext withUserNameCookie() {
        PznRequestObjectInterface request = (PznRequestObjectInterface) Proxy.newProxyInstance(
                PznRequestObjectInterface.class.getClassLoader(), new Class<?>[] { PznRequestObjectInterface.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("getCookie") && "pzn.userName".equals(args[0])) {
                        return new Cookie("pzn.userName", "wpsadmin");
                    }
                    // Boolean methods answer false, so the request reports no logged-in or secure
                    // state. Every other call returns null, which would fail for a method
                    // returning another primitive type.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        // A new context is built on each call, so each assertion reads the system property as it
        // is at that moment.
        return (PersonalizationContext) PersonalizationContext.getRequestContext(request);
    }

    @Test
    public void theUserNameCookieNamesTheUserOnlyWhileTheServersSecurityIsOff() {
        String secured = System.getProperty("was.security.enabled");
        try {
            System.setProperty("was.security.enabled", "false");
            assertEquals("wpsadmin", withUserNameCookie().getRequestUsername());
            System.setProperty("was.security.enabled", "true");
            assertNull(withUserNameCookie().getRequestUsername());
        } finally {
            if (secured == null) {
                System.clearProperty("was.security.enabled");
            } else {
                System.setProperty("was.security.enabled", secured);
            }
        }
    }
}
