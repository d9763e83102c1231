/*
 * Starts the service manager with a map naming the config, platform and portlet service registry
 * services. It checks that a portlet service home, bound under "portletservice/" plus an interface
 * name, hands out that interface's implementation and refuses any other. It also checks that the
 * registry's legacy lookup throws not-found for a service no entry names. The manager is destroyed
 * before init and again at the end.
 */
package com.ibm.wps.services.portletserviceregistry;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.model.PortletLocalizedContextHome;
import com.ibm.wps.engine.localized.PortletLocalizedContextHomeImpl;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.Properties;

import javax.naming.InitialContext;

import org.junit.Test;

public class PortletServiceRegistryServiceImplTest {

    @Test
    public void configuredPortletServicesAreFoundUnderPortletservice() throws Exception {
        Properties services = new Properties();
        services.put("com.ibm.wps.services.config.ConfigService", "com.ibm.wps.services.config.ConfigServiceImpl");
        services.put("com.ibm.wps.services.platform.PlatformService", "com.ibm.wps.services.platform.PlatformServiceImpl");
        services.put(PortletServiceRegistryService.class.getName(), PortletServiceRegistryServiceImpl.class.getName());
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig(), services);

        // The JNDI name is "portletservice/" followed by the fully qualified interface name.
        PortletServiceHome home = (PortletServiceHome) new InitialContext()
            .lookup("portletservice/" + PortletLocalizedContextHome.class.getName());
        assertTrue(home.getPortletService(PortletLocalizedContextHome.class) instanceof PortletLocalizedContextHomeImpl);
        // the home hands out only the service it is bound for
        try {
            // A home asked for an interface it is not bound for throws
            // PortletServiceUnavailableException, so fail() is reached only if it returns.
            home.getPortletService(Runnable.class);
            fail();
        } catch (PortletServiceUnavailableException expected) {
        }
        // a legacy portlet asking for a service that no entry names
        try {
            ((PortletServiceRegistryService) ServiceManager.getService(PortletServiceRegistryService.class)).getPortletService(Runnable.class);
            fail();
        } catch (org.apache.jetspeed.portlet.service.PortletServiceNotFoundException expected) {
        }
        ServiceManager.destroy(null);
    }
}
