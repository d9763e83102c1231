package com.ibm.wps.services.authentication.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.login.LoginHome;
import com.ibm.portal.portlet.service.login.LoginService;
import com.ibm.websphere.security.cred.WSCredential;

import com.ibm.wps.auth.AuthenticationServlet;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.AuthenticationService;
import com.ibm.wps.services.authentication.exceptions.UserIDInvalidException;
import com.ibm.wps.services.authentication.exceptions.UserRegistryAuthenticationException;
import com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.sso.UserDNPrincipal;
import com.ibm.wps.util.Properties;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;
import com.ibm.ws.security.auth.RegistryLoginConfiguration;
import com.ibm.ws.wmm.registry.WMMDAFileRegistryImpl;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;

/** The authentication service: invalid login characters, the server login against the portal's registry, the full login. */
public class AuthenticationServiceImplTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void anIdWithAnInvalidCharacterIsRefused() throws Exception {
        Properties settings = new Properties();
        settings.put("authentication.invalid.login.characters", " =, ");
        AuthenticationServiceImpl service = new AuthenticationServiceImpl();
        service.init(null, settings);
        try {
            service.doFullLogin("cn=ann", "secret", null, null);
            fail("an id with '=' was accepted");
        } catch (UserIDInvalidException expected) {
        }
        try {
            service.doFullLogin("ann,o=sample", "secret", null, null);
            fail("an id with ',' was accepted");
        } catch (UserIDInvalidException expected) {
        }
        // the setting is trimmed: a blank is no invalid character, so this id goes on to the user registry
        try {
            service.doFullLogin("ann lee", "secret", null, null);
        } catch (UserIDInvalidException unexpected) {
            fail("the blank of the setting was taken as an invalid character");
        } catch (RuntimeException | Error | com.ibm.portal.WpsException registryAsked) {
        }
    }

    /** The server login checks the password in the portal's registry (the shipped administrator); the portal login takes the user's DN from it. */
    @Test
    public void theServerLoginChecksThePasswordAgainstThePortalsRegistry() throws Exception {
        java.util.Properties registrySettings = new java.util.Properties();
        registrySettings.setProperty("wasAdminFileLoc", getClass().getResource("/config/wmm/xml/wmmWASAdmin.xml").toString());
        WMMDAFileRegistryImpl registry = new WMMDAFileRegistryImpl();
        registry.initialize(registrySettings);
        RegistryLoginConfiguration.install(registry);
        AuthenticationServiceImpl service = new AuthenticationServiceImpl();
        service.init(null, new Properties());

        Subject server = service.doWASLogin("wpsadmin", "wpsadmin", AuthenticationServiceImpl.JAAS_CONFIG_NAME_PORTAL_LTPA, null, null);
        assertEquals("uid=wpsadmin,o=defaultWIMFileBasedRealm",
            server.getPublicCredentials(WSCredential.class).iterator().next().getUniqueSecurityName());
        Subject portal = service.doPortalLogin(null, server, null, "wpsadmin");
        assertEquals("uid=wpsadmin,o=defaultWIMFileBasedRealm", portal.getPrincipals(UserDNPrincipal.class).iterator().next().getName());
        try {
            service.doWASLogin("wpsadmin", "wrong", AuthenticationServiceImpl.JAAS_CONFIG_NAME_PORTAL_LTPA, null, null);
            fail("a wrong password was accepted");
        } catch (WASAuthenticationFailedException expected) {
        }
        try {
            service.doWASLogin("nobody", "wpsadmin", AuthenticationServiceImpl.JAAS_CONFIG_NAME_PORTAL_LTPA, null, null);
            fail("an unknown user was accepted");
        } catch (WASAuthenticationFailedException expected) {
        }
    }

    /** The full login as the login command LoginUserAuth runs it: the right password gives the portal user with his access control principal, a wrong one is refused. */
    @Test
    public void theFullLoginGivesThePortalUserWithHisAccessControlPrincipal() throws Exception {
        AuthenticationService service = Authentication.getService();
        User user = service.doFullLogin("wpsadmin", "wpsadmin", null, null);
        assertEquals("uid=wpsadmin,o=defaultWIMFileBasedRealm", user.getId());
        assertEquals(user.getObjectID(), user.getSubject().getPrincipals(ACPrincipal.class).iterator().next().getObjectID());
        try {
            service.doFullLogin("wpsadmin", "wrong", null, null);
            fail("a wrong password was accepted");
        } catch (UserRegistryAuthenticationException expected) {
        }
    }

    /** The run data of a request to the portal (attributes, a session) that is forwarded to the login servlet with a user ID and password. */
    private static RunData loginRequest(String userID, String password, Map<String, Object> session) {
        HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class[] { HttpSession.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getAttribute": return session.get(args[0]);
                    case "setAttribute": session.put((String) args[0], args[1]); return null;
                    case "getAttributeNames": return Collections.enumeration(session.keySet());
                    default: return null;
                }
            });
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("userid", userID);
        attributes.put("password", password.toCharArray());
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getAttribute": return attributes.get(args[0]);
                    case "setAttribute": attributes.put((String) args[0], args[1]); return null;
                    case "getServletPath": return "/portal";
                    case "getMethod": return "POST";
                    case "getSession": return (args == null || (Boolean) args[0] || !session.isEmpty()) ? httpSession : null;
                    default: return null;
                }
            });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
            new Class[] { HttpServletResponse.class }, (proxy, method, args) -> null);
        return new RunData(request, response, null);
    }

    /**
     * The login servlet (/login, where the portlet login service forwards the user ID and password) runs the explicit
     * login filter chain, whose default filter runs the login command LoginUserAuth (the step-up configuration's form
     * login check, the full login, the session): the right password logs wpsadmin in, a wrong one is refused.
     */
    @Test
    public void theLoginServletLogsInWithTheRightPasswordOnly() throws Exception {
        Map<String, Object> session = new HashMap<>();
        RunData data = loginRequest("wpsadmin", "wpsadmin", session);
        new AuthenticationServlet().service(data.getRequest(), data.getResponse());
        assertNull(data.getRequest().getAttribute("authenticationServletException"));
        assertEquals("uid=wpsadmin,o=defaultWIMFileBasedRealm", data.getUser().getId());
        assertEquals(data.getUser(), session.get("com.ibm.wps.util.session_user"));

        // screen login (the shipped setting): the login command sets the problem for the login screen
        RunData refused = loginRequest("wpsadmin", "wrong", new HashMap<>());
        new AuthenticationServlet().service(refused.getRequest(), refused.getResponse());
        assertEquals(Problem.LOGIN_INVALID, refused.getProblem());
        assertNull(refused.getUser());
    }

    /** A blank user ID and an empty password are refused before the full login, each with its own problem. */
    @Test
    public void theLoginServletRefusesABlankIdAndAnEmptyPassword() throws Exception {
        String[][] tries = { { " ", "wpsadmin" }, { "wpsadmin", "" } };
        Problem[] problems = { Problem.USERID_INVALID, Problem.PASSWORD_INVALID };
        for (int i = 0; i < tries.length; i++) {
            RunData refused = loginRequest(tries[i][0], tries[i][1], new HashMap<>());
            new AuthenticationServlet().service(refused.getRequest(), refused.getResponse());
            assertEquals(tries[i][0], problems[i], refused.getProblem());
            assertNull(refused.getUser());
        }
    }

    /** The portlet login service, found as a portlet finds it, checks a password through the full login. */
    @Test
    public void thePortletLoginServiceChecksAPassword() throws Exception {
        PortletServiceHome home = (PortletServiceHome) new InitialContext().lookup("portletservice/" + LoginHome.class.getName());
        LoginService service = ((LoginHome) home.getPortletService(LoginHome.class)).getLoginService(null, null);
        assertTrue(service.checkPassword("wpsadmin", "wpsadmin".toCharArray()));
        assertFalse(service.checkPassword("wpsadmin", "wrong".toCharArray()));
    }
}
