/*
 * Starts only the config, platform and portlet service registry services, looks up the form
 * persistence service's home in JNDI under portletservice/ plus the interface name, as a portlet
 * would, and checks the form name the service marks. Services are destroyed in finally, so later
 * tests start without them.
 */
package com.ibm.wps.portletservice.formpersistence;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.formpersistence.FormPersistenceService;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryService;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryServiceImpl;
import com.ibm.wps.util.Properties;

import java.lang.reflect.Proxy;

import javax.naming.InitialContext;
import javax.portlet.RenderResponse;

import org.junit.Test;

/** The form persistence service, as portlets look it up, marks a form name in the portlet's namespace. */
public class FormPersistenceServiceImplTest {

    @Test
    public void theBoundServiceMarksTheNamespacedFormName() throws Exception {
        // Each entry maps a service interface name to its implementation class.
        Properties services = new Properties();
        services.put("com.ibm.wps.services.config.ConfigService", "com.ibm.wps.services.config.ConfigServiceImpl");
        services.put("com.ibm.wps.services.platform.PlatformService", "com.ibm.wps.services.platform.PlatformServiceImpl");
        services.put(PortletServiceRegistryService.class.getName(), PortletServiceRegistryServiceImpl.class.getName());
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig(), services);
        try {
            PortletServiceHome home = (PortletServiceHome) new InitialContext()
                .lookup("portletservice/" + FormPersistenceService.class.getName());
            FormPersistenceService service = (FormPersistenceService) home.getPortletService(FormPersistenceService.class);
            // Every method of this response returns ns_7_, so that is the namespace the service
            // reads; the marked name is iscform_ plus ns_7_ plus search.
            RenderResponse response = (RenderResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {RenderResponse.class}, (proxy, method, args) -> "ns_7_");
            assertEquals("iscform_ns_7_search", service.markFormName(response, "search"));
        } finally {
            ServiceManager.destroy(null);
        }
    }
}
