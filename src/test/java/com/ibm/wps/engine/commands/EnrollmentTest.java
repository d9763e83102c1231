/*
 * Drives self-registration and profile edits through the user management Controller taken from
 * FinishEnrollment, against an in-memory data store and member manager. All tests in the class
 * share these stores. For that reason each test registers its own user ID, and the refused-ID test
 * relies on an ID that already exists. form builds a RunData over proxy request and session
 * objects backed by plain maps. The tests can then read what the controller left in the session,
 * such as errorBean or userWrapper.
 */
package com.ibm.wps.engine.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.puma.UserState;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.mvc.Controller;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserWrapper;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.puma.Puma;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.junit.BeforeClass;
import org.junit.Test;

/** Self-registration through the user management controller that the enrollment commands run (named in config/puma.properties). */
public class EnrollmentTest {

    /**
     * Set once in start and shared by every test, so users created by one test stay visible to the
     * others.
     */
    private static Controller controller;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        controller = new FinishEnrollment().getPumaControllerHTML();
    }

    /** the run data of a request with the enrollment form's fields and other parameters (name, value, ...), in a session of its own (attributes in session) */
    private static RunData form(String uid, String password, String confirmPassword, Map<String, Object> session, String... other) {
        // Each form field holds one value; given name and surname are fixed, so every new user's
        // cn is their join.
        Map<String, String[]> parameters = new HashMap<>();
        parameters.put("wps.uid", new String[] { uid });
        parameters.put("wps.userPassword", new String[] { password });
        parameters.put("confirmPassword", new String[] { confirmPassword });
        parameters.put("wps.givenName", new String[] { "John" });
        parameters.put("wps.sn", new String[] { "Doe" });
        // The extra arguments are read as name/value pairs, and each pair adds or overrides one
        // field; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < other.length; i += 2) parameters.put(other[i], new String[] { other[i + 1] });
        // The session proxy reads and writes the caller's map, so the test sees what the
        // controller stored; every other session method returns null.
        HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class[] { HttpSession.class }, (proxy, method, args) -> {
                if ("getAttribute".equals(method.getName())) return session.get(args[0]);
                if ("setAttribute".equals(method.getName())) session.put((String) args[0], args[1]);
                if ("removeAttribute".equals(method.getName())) session.remove(args[0]);
                return null;
            });
        // Each call gets its own request attributes, so nothing carries over between forms.
        Map<String, Object> attributes = new HashMap<>();
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getAttribute": return attributes.get(args[0]);
                    case "setAttribute": attributes.put((String) args[0], args[1]); return null;
                    case "getParameterNames": return Collections.enumeration(parameters.keySet());
                    // A copy is returned, so changes the controller makes to the array leave the
                    // form's map untouched.
                    case "getParameterValues": return parameters.get(args[0]).clone();
                    case "getSession": return httpSession;
                    // The locale is fixed to English for every request.
                    case "getLocale": return Locale.ENGLISH;
                    default: return null;
                }
            });
        // No response is given; the controller methods called here are expected to need only the
        // request.
        return new RunData(request, null, null);
    }

    @Test
    public void aNewUserIsStoredAndFoundWithHisNameAndPassword() throws Exception {
        // "Congrats" is the view returned once the new user has been stored.
        assertEquals("Congrats", controller.finishNewUser(form("jdoe", "secret1", "secret1", new HashMap<>())));
        List users = Puma.findUserByAttribute("uid", "jdoe");
        assertEquals(1, users.size());
        User user = (User) users.get(0);
        // The common name is built from the given name and surname fields.
        assertEquals("John Doe", user.get("cn"));
        assertTrue(Puma.verifyPassword(user, "secret1".toCharArray()));
    }

    @Test
    public void refusesAnExistingUserIdAndAPasswordNotConfirmed() throws Exception {
        Map<String, Object> session = new HashMap<>();
        // An existing user ID sends the user back to the form, with errorBean in the session
        // marking field uid as "uid.exists".
        assertEquals("UserInfoForm", controller.finishNewUser(form("wpsadmin", "secret1", "secret1", session)));
        assertEquals("uid.exists", ((UserState) session.get("errorBean")).getState("uid"));
        // validateNewUser refuses mismatched passwords; the same session map is reused, so
        // errorBean is replaced and now marks userPassword.
        assertEquals("UserInfoForm", controller.validateNewUser(form("asmith", "secret1", "secret2", session)));
        assertEquals("userPassword.notEqual", ((UserState) session.get("errorBean")).getState("userPassword"));
        // The refused registration stores nothing.
        assertEquals(0, Puma.findUserByAttribute("uid", "asmith").size());
    }

    @Test
    public void aProfileEditWithAPasswordNotConfirmedSendsNoPasswordBack() throws Exception {
        assertEquals("Congrats", controller.finishNewUser(form("bjones", "secret1", "secret1", new HashMap<>())));
        Map<String, Object> session = new HashMap<>();
        // Setting the user on the run data turns the form into an edit of that existing user, here
        // with passwords that do not match.
        RunData edit = form("bjones", "secret9", "secret8", session);
        edit.setUser((User) Puma.findUserByAttribute("uid", "bjones").get(0));
        assertEquals("UserInfoForm", controller.validateExistingUser(edit));
        // The wrapper left in the session to redisplay the form holds an empty password, so the
        // password that was entered is not sent back.
        assertEquals("", ((UserWrapper) session.get("userWrapper")).getAttributeNotNull("userPassword"));
    }

    /** the enrollment and the profile edit set the profile's attributes only: no other directory attribute, and no new user ID on an edit */
    @Test
    public void aNewUserGetsOnlyTheProfilesAttributes() throws Exception {
        // The extra description field is posted, but it is not among the profile's attributes and
        // must not be stored.
        assertEquals("Congrats", controller.finishNewUser(form("cwhite", "secret1", "secret1", new HashMap<>(), "wps.description", "Administrator")));
        assertNull(((User) Puma.findUserByAttribute("uid", "cwhite").get(0)).get("description"));
    }

    @Test
    public void aProfileEditKeepsTheUserId() throws Exception {
        assertEquals("Congrats", controller.finishNewUser(form("dgreen", "secret1", "secret1", new HashMap<>())));
        // The edit posts a different uid and empty passwords; "UserInfoConf" shows that validation
        // passed, yet the stored user keeps the ID "dgreen" and no user "dgreen2" appears.
        RunData edit = form("dgreen2", "", "", new HashMap<>());
        edit.setUser((User) Puma.findUserByAttribute("uid", "dgreen").get(0));
        assertEquals("UserInfoConf", controller.validateExistingUser(edit));
        assertEquals(1, Puma.findUserByAttribute("uid", "dgreen").size());
        assertEquals(0, Puma.findUserByAttribute("uid", "dgreen2").size());
    }
}
