/*
 * Starts the default services over in-memory data and member stores, then exercises user lookup,
 * password checks and access to attributes. Lookup by distinguished name goes through the home
 * bound at PumaHome.JNDI_NAME, and lookup by logon attribute through the static Puma methods. A
 * profile obtained for a request acts as that request's user: it returns that user's own
 * attributes and refuses another user's. The add helper stores users through Puma and re-reads
 * them by uid.
 */
package com.ibm.wps.services.puma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.MemberNotFoundException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import javax.naming.InitialContext;
import javax.servlet.ServletRequest;
import org.junit.BeforeClass;
import org.junit.Test;

/** The puma service and its home, started with the portal's shipped services, over the member service's user store. */
public class PumaHomeTest {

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
    public void findsTheAdministratorByIdAndRefusesAnUnknownUser() throws Exception {
        PumaHome home = (PumaHome) new InitialContext().lookup(PumaHome.JNDI_NAME);
        // The identifier is a full distinguished name in the default file-based realm.
        User admin = home.getLocator().findUserByIdentifier("uid=wpsadmin,o=defaultWIMFileBasedRealm");
        assertNotNull(admin.getObjectID());
        // The cast gives access to get, which reads the cn attribute.
        assertEquals("Portal Administrator", ((com.ibm.wps.puma.User) admin).get("cn"));
        try {
            // An unknown name throws MemberNotFoundException rather than returning null, so the
            // fail below is reached only if a user comes back.
            home.getLocator().findUserByIdentifier("uid=nobody,o=defaultWIMFileBasedRealm");
            fail("an unknown user was found");
        } catch (MemberNotFoundException expected) {
        }
    }

    @Test
    public void checksTheLogonPasswordOfAUserFoundByLogonId() throws Exception {
        List users = Puma.findUserByAttribute("uid", "wpsadmin");
        // uid is a logon attribute, and exactly one user in the store has the value wpsadmin.
        assertEquals(1, users.size());
        com.ibm.wps.puma.User admin = (com.ibm.wps.puma.User) users.get(0);
        // The administrator's password in this store equals its uid; a wrong password returns
        // false rather than throwing.
        assertTrue(Puma.verifyPassword(admin, "wpsadmin".toCharArray()));
        assertFalse(Puma.verifyPassword(admin, "wrong".toCharArray()));
    }
    /** A user (of the request) views his own attributes through puma; another user's are refused him. */
    @Test
    public void aUserReadsHisOwnAttributesButNotAnotherUsers() throws Exception {
        com.ibm.wps.puma.User ann = add("ann", "Lee"), bob = add("bob", "Ray");
        // The request answers only the request-user attribute, with bob; every other call returns
        // null, so the profile acts for bob.
        ServletRequest request = (ServletRequest) Proxy.newProxyInstance(ServletRequest.class.getClassLoader(),
            new Class<?>[] { ServletRequest.class }, (proxy, method, args) ->
                "getAttribute".equals(method.getName()) && "com.ibm.portal.puma.request-user".equals(args[0]) ? bob : null);
        PumaProfile profile = ((PumaHome) new InitialContext().lookup(PumaHome.JNDI_NAME)).getProfile(request);
        assertEquals("Ray", profile.getAttributes(bob, Collections.singletonList("sn")).get("sn"));
        try {
            // Reading ann's attributes as bob throws PumaMissingAccessRightsException.
            profile.getAttributes(ann, Collections.singletonList("sn"));
            fail("bob read ann's attributes");
        } catch (PumaMissingAccessRightsException expected) {
        }
    }

    /**
     * Fills in uid, sn and a cn formed from both, so add("bob", "Ray") stores cn "bob Ray". The
     * user is stored through Puma and then read back by uid, so the returned object is the stored
     * user with its object ID.
     */
    private static com.ibm.wps.puma.User add(String uid, String sn) throws Exception {
        com.ibm.wps.puma.User user = new com.ibm.wps.puma.User();
        user.setAttribute("uid", uid);
        user.put("sn", sn);
        user.put("cn", uid + " " + sn);
        Puma.add(user);
        return (com.ibm.wps.puma.User) Puma.findUserByAttribute("uid", uid).get(0);
    }
}
