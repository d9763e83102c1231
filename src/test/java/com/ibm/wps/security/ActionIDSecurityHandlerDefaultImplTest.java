/*
 * Tests the default action ID security handler and the default authentication service extension,
 * using fakes of servlet and portal interfaces built as dynamic proxies. The handler helper gives
 * each handler an identification service that serializes to the given user ID. The request helper
 * gives each request a session with the given session ID and attribute. An action ID encoded by
 * one handler is then decoded by handlers that differ in session ID or in user ID. One test checks
 * login detection by the container principal and by the session attribute.
 */
package com.ibm.wps.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.User;
import com.ibm.wps.security.exceptions.CannotEncodeActionIDException;

import java.lang.reflect.Proxy;
import java.security.Principal;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * An action ID encoded for one user's session is accepted only by the handler of that session; the
 * raw ID's suffix (its protection mode) stays at the end. The default extended authentication
 * service takes the container's principal as the login and the session's portal user as the
 * portal login.
 */
public class ActionIDSecurityHandlerDefaultImplTest {

    /** A fake of the given interface answering each method by its name from the map (else null). */
    private static <T> T fake(Class<T> type, final Map<String, Object> answers) {
        // Every method, including toString and equals, returns the map entry for its name, so
        // overloads share one answer. An unlisted method that returns a primitive throws
        // NullPointerException when its null is unboxed.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (proxy, method, args) -> answers.get(method.getName())));
    }

    /**
     * Same alternating key and value layout as pairs elsewhere: the even indexes must be Strings.
     */
    private static Map<String, Object> answers(Object... pairs) {
        Map<String, Object> result = new HashMap<String, Object>();
        for (int i = 0; i < pairs.length; i += 2) {
            result.put((String) pairs[i], pairs[i + 1]);
        }
        return result;
    }

    /**
     * getAttribute returns sessionUser whatever name is asked, and every getSession overload
     * returns the same session.
     */
    private static HttpServletRequest request(String sessionID, Principal principal, Object sessionUser) {
        HttpSession session = fake(HttpSession.class, answers("getId", sessionID, "getAttribute", sessionUser));
        return fake(HttpServletRequest.class, answers("getSession", session, "getUserPrincipal", principal));
    }

    private static ActionIDSecurityHandlerDefaultImpl handler(final String userID) {
        // The user's ObjectID is an empty fake, so handlers built here differ only in the
        // serialize answer.
        final User user = fake(User.class, answers("getObjectID", fake(ObjectID.class, answers())));
        final PumaProfile profile = fake(PumaProfile.class, answers("getCurrentUser", user));
        return new ActionIDSecurityHandlerDefaultImpl(new ActionIDSecurityHandlerDefaultImpl.Dependencies() {
            public PumaHome getPumaHome() {
                return fake(PumaHome.class, answers("getProfile", profile));
            }

            public Identification getIdentificationService() {
                return fake(Identification.class, answers("serialize", userID));
            }
        });
    }

    /**
     * One object serves both as encoding and as decoding result, so each decode overwrites what
     * the previous call left.
     */
    private static class Result implements ActionIDSecurityHandler.EncodingResult, ActionIDSecurityHandler.DecodingResult {
        String encoded;
        String actionID;
        Constants.ValidationResult validation;

        public void setEncodedActionID(String encodedActionID) {
            encoded = encodedActionID;
        }

        public void setActionID(String id) {
            actionID = id;
        }

        public void setValidationResult(Constants.ValidationResult result) {
            validation = result;
        }
    }

    @Test
    public void anActionIDIsValidOnlyInTheSessionOfItsUser() throws Exception {
        ActionIDSecurityHandlerDefaultImpl mine = handler("ann");
        mine.init(request("s1", null, null));
        Result result = new Result();
        // The encoded form must keep the raw ID "17ra" as its suffix.
        mine.encodeActionID("17ra", result);
        assertTrue(result.encoded.endsWith("17ra"));

        mine.decodeActionID(result.encoded, result);
        assertEquals(Constants.VALID, result.validation);
        assertEquals("17ra", result.actionID);

        ActionIDSecurityHandlerDefaultImpl otherSession = handler("ann");
        otherSession.init(request("s2", null, null));
        // The same user in session s2 gets a violation, and actionID is reset to null, replacing
        // "17ra".
        otherSession.decodeActionID(result.encoded, result);
        assertEquals(Constants.SECURITY_VIOLATION, result.validation);
        assertNull(result.actionID);

        ActionIDSecurityHandlerDefaultImpl otherUser = handler("bob");
        otherUser.init(request("s1", null, null));
        // The original session ID s1 with a different user also gives a violation.
        otherUser.decodeActionID(result.encoded, result);
        assertEquals(Constants.SECURITY_VIOLATION, result.validation);

        // After dispose, encoding must throw rather than return an ID.
        mine.dispose();
        try {
            mine.encodeActionID("18", result);
            fail("a disposed handler encodes no action ID");
        } catch (CannotEncodeActionIDException expected) {
        }
    }

    @Test
    public void theContainerLoginIsTheLoginAndTheSessionUserThePortalLogin() throws Exception {
        AuthenticationServiceExtensionImpl service = new AuthenticationServiceExtensionImpl();
        HttpServletRequest anonymous = request("s1", null, null);
        // With no principal, the user is neither logged in nor accepted as a portal login.
        assertFalse(service.isUserLoggedIn(anonymous));
        assertFalse(service.assertPortalLogin(anonymous, null, false));

        Principal ann = () -> "ann";
        // A principal plus a non-null session attribute makes both checks true.
        HttpServletRequest loggedIn = request("s1", ann, "the portal user");
        assertTrue(service.isUserLoggedIn(loggedIn));
        assertTrue(service.assertPortalLogin(loggedIn, null, false));
    }
}
