/*
 * Starts the portal's services once for the class on an in-memory datastore and member manager,
 * takes the cached state service from the portlet service registry, and asks it for caches of
 * portlet sessions built on one fake servlet session. A value put through one portlet session is
 * read back through a new portlet session of the same application, and is absent for a second
 * application on that servlet session.
 */
package com.ibm.wps.portletservice.cachedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.pc.legacy.impl.PortletSessionData;
import com.ibm.wps.pe.pc.legacy.impl.PortletSessionImpl;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistry;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;

/** The cached state portlet service, as a legacy portlet gets it from the registry, keeps a cache per portlet session and application. */
public class CachedStatePortletServiceTest {

    @BeforeClass
    public static void start() throws Exception {
        // Derby writes its log under target rather than the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void keepsACachePerPortletSessionAndApplication() throws Exception {
        // The proxy answers getId with s1 and every other method with null, so every portlet
        // session here shares the servlet session ID s1.
        HttpSession http = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpSession.class},
            (proxy, method, args) -> "getId".equals(method.getName()) ? "s1" : null);
        // Two IDs created separately, so the service has to keep their caches apart even though
        // the servlet session is the same.
        ObjectID application = IdentificationMgr.getIdentification().createObjectID(ResourceType.PORTLET_APPLICATION_ENTITY,
            DatabaseDomain.DOMAIN_DEFAULT);
        ObjectID other = IdentificationMgr.getIdentification().createObjectID(ResourceType.PORTLET_APPLICATION_ENTITY,
            DatabaseDomain.DOMAIN_DEFAULT);
        CachedStatePortletService service = (CachedStatePortletService) PortletServiceRegistry.getPortletService(CachedStatePortletService.class);

        // Each lookup passes a new PortletSessionImpl, so the cache is found again through the
        // servlet session and application, not through a kept object.
        Cache cache = service.getCachedStateService(new PortletSessionImpl(new PortletSessionData(application, null, "c"), http));
        cache.put("folder", "docs");
        // the application's next portlet session on the same servlet session finds it; another application does not
        assertEquals("docs", service.getCachedStateService(new PortletSessionImpl(new PortletSessionData(application, null, "c"), http)).get("folder"));
        assertNull(service.getCachedStateService(new PortletSessionImpl(new PortletSessionData(other, null, "c"), http)).get("folder"));
    }
}
