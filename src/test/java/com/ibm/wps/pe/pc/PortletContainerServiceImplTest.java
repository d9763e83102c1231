package com.ibm.wps.pe.pc;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import org.junit.Test;

/** The portlet container service, started by the service manager from the shipped configuration. */
public class PortletContainerServiceImplTest {

    @Test
    public void startedServiceHandsOutTheContainer() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());

        PortletContainer container = PortletContainerMgr.getContainer();
        assertTrue(container instanceof PortletContainerImpl);
        assertSame(container, PortletContainerMgr.getContainer());
    }
}
