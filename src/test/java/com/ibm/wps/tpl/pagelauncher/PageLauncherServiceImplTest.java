/*
 * Starts the portal services over in-memory stores, looks up the page launcher through JNDI under
 * "portletservice/" plus the interface's fully qualified name, and checks that the returned object
 * is the implementation class. The services are destroyed before init, so the run starts with
 * none, and destroyed again in the finally block even when the lookup or assertion fails.
 */
package com.ibm.wps.tpl.pagelauncher;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.portlet.service.pagelaunching.PageLauncherService;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import javax.naming.InitialContext;

import org.junit.Test;

/**
 * The page launcher portlet service, registered with the portlet service registry, starts: its init
 * finds the property broker's context passing service under its portlet service name.
 */
public class PageLauncherServiceImplTest {

    @Test
    public void thePageLauncherServiceStartsWithThePropertyBrokersContextPassingService() throws Exception {
        // Derby writes its error log to the file this property names, which puts it under target.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // The data source and member manager bindings come before ServiceManager.init, which is
        // called after them.
        LocalDataStore.bind("memory:pagelauncherservice", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:pagelauncherservice-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        try {
            // The home object found by name is asked for the service of the same interface, so the
            // name and the class argument must agree.
            Object service = ((PortletServiceHome) new InitialContext()
                .lookup("portletservice/" + PageLauncherService.class.getName())).getPortletService(PageLauncherService.class);
            assertTrue(service instanceof PageLauncherServiceImpl);
        } finally {
            ServiceManager.destroy(null);
        }
    }
}
