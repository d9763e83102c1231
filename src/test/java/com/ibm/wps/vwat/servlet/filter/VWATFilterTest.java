/*
 * Checks that the filter writes a timeout message when the current user's object ID is not in the
 * list stored under "VWATKEY" in the distributed map, and calls the chain once that ID is listed.
 * The test first builds a portal runtime: an in-memory data store, a member manager, an extension
 * registry, the service manager and a file-based user registry. It then logs in wpsadmin as the
 * run-as subject, so that the PUMA current user is that login. The run helper gives the filter a
 * response whose writer and the chain share one buffer, so the returned text shows which path was
 * taken.
 */
package com.ibm.wps.vwat.servlet.filter;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.um.PumaAdminHome;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.impl.AuthenticationServiceImpl;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.ws.cache.spi.DistributedMapFactory;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;
import com.ibm.ws.security.auth.RegistryLoginConfiguration;
import com.ibm.ws.wmm.registry.WMMDAFileRegistryImpl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/** The virtual web application filter lets a user's request on only while his portal session is listed in the cache. */
public class VWATFilterTest {
    @Test
    public void aListedUserGoesOnAnUnlistedOneGetsTheTimeoutMessage() throws Exception {
        // Sends Derby's error log into target rather than the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps-vwat", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-vwat-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        WMMDAFileRegistryImpl registry = new WMMDAFileRegistryImpl();
        Properties settings = new Properties();
        // Class.getResource returns null when the registry file is absent, and toString would then
        // throw NullPointerException.
        settings.setProperty("wasAdminFileLoc", PortalLauncher.class.getResource(PortalLauncher.USER_REGISTRY_FILE).toString());
        registry.initialize(settings);
        RegistryLoginConfiguration.install(registry);
        // The object ID added to the list further down is the ID of this logged-in subject, so
        // both checks depend on this login being current.
        WSSubject.setRunAsSubject(Authentication.getService().doWASLogin("wpsadmin", "wpsadmin", AuthenticationServiceImpl.JAAS_CONFIG_NAME_PORTAL_LTPA, null, null));
        try {
            VWATFilter filter = new VWATFilter();
            // The filter is initialised with no FilterConfig.
            filter.init(null);
            // The list is put into the map while still empty, so on the first run no session is
            // listed.
            ArrayList sessions = new ArrayList();
            DistributedMapFactory.getMap("services/cache/distributedmap").put("VWATKEY", sessions);
            assertEquals("Portal Server session has timed out. Please login again in Portal.\n", run(filter));
            PumaAdminHome puma = (PumaAdminHome) new InitialContext().lookup(PumaAdminHome.JNDI_NAME);
            sessions.add(puma.getController().getCurrentUser().getObjectID());
            // After the current user's ID is added, the output is only the text the chain wrote,
            // with no message before it.
            assertEquals("chain", run(filter));
        } finally {
            // Clears the run-as subject even when an assertion fails, so later tests in the same
            // JVM do not run as wpsadmin.
            WSSubject.setRunAsSubject(null);
        }
    }

    /**
     * Runs the filter with a null request and returns everything written either by the filter or
     * by the chain.
     */
    private static String run(VWATFilter filter) throws Exception {
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        // The proxy answers getWriter with the shared writer and returns null for every other
        // call; any other method with a primitive result would throw NullPointerException on
        // unboxing.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
            new Class<?>[] { HttpServletResponse.class }, (p, m, a) -> "getWriter".equals(m.getName()) ? writer : null);
        filter.doFilter(null, response, (req, resp) -> out.write("chain"));
        // Strips carriage returns so that println output compares equal to the expected "\n" on
        // platforms that use "\r\n".
        return out.toString().replace("\r", "");
    }
}
