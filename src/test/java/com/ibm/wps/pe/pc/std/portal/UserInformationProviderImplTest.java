/*
 * Checks the user information provider that the factory access hands out for a request. With a
 * portal user in the request's attributes, it answers the requested USER_INFO names with that
 * user's values and leaves out names that were not requested. With no user it answers null.
 * Services run over an in-memory data store and member manager, with the global extension registry
 * bound.
 */
package com.ibm.wps.pe.pc.std.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.portal.um.PumaHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.factory.information.FactoryAccess;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * A standard portlet's user information (USER_INFO), from the user information provider service
 * that the portlet container service gets from the factory manager: the request's portal user's
 * attributes under the portlet API's names, only those the portlet declares; none without a user.
 */
public class UserInformationProviderImplTest {

    @Test
    public void aPortletGetsTheDeclaredAttributesOfTheRequestsUser() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        // Finds the administrator user by its distinguished name through the PUMA locator bound in
        // JNDI.
        final Object admin = ((PumaHome) new InitialContext().lookup(PumaHome.JNDI_NAME)).getLocator()
            .findUserByIdentifier("uid=wpsadmin,o=defaultWIMFileBasedRealm");

        // A provider is obtained per request; this request carries the administrator in its
        // attributes.
        UserInformationProviderImpl provider = (UserInformationProviderImpl) FactoryAccess.getUserInfoProviderService().getUserInfoProvider(request(admin));
        Map info = provider.getUserInformation(new HashSet<String>(Arrays.asList("user.name.family", "user.login.id")));
        assertEquals("Administrator", info.get("user.name.family"));
        assertEquals("wpsadmin", info.get("user.login.id"));
        // The given name was not in the requested set, so the result does not contain it.
        assertNull(info.get("user.name.given"));

        // Without a request user the result is null, not an empty map.
        assertNull(((UserInformationProviderImpl) FactoryAccess.getUserInfoProviderService().getUserInfoProvider(request(null)))
            .getUserInformation(new HashSet<String>(Arrays.asList("user.name.family"))));
        // Destroys the services so later tests do not inherit them.
        ServiceManager.destroy(null);
    }

    /**
     * Builds a request proxy whose attributes live in a map, with the user, when one is given,
     * under the PUMA request-user key. getRemoteUser answers "wpsadmin" only when there is a user,
     * and every other method returns null.
     */
    private HttpServletRequest request(final Object user) {
        final java.util.Map<String, Object> attributes = new java.util.HashMap<String, Object>();
        if (user != null) {
            attributes.put("com.ibm.portal.puma.request-user", user);
        }
        return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { HttpServletRequest.class },
            (p, m, a) -> m.getName().equals("getAttribute") ? attributes.get(a[0])
                : m.getName().equals("setAttribute") ? attributes.put((String) a[0], a[1])
                : m.getName().equals("getRemoteUser") && user != null ? "wpsadmin" : null);
    }
}
