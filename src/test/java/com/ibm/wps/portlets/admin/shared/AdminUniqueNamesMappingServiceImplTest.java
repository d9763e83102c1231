package com.ibm.wps.portlets.admin.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;

import org.junit.Test;

/**
 * The admin unique names mapping service, started with the portal's services: the admin code's IDs
 * map to the unique names of its settings, and to the object IDs of the nodes those names resolve to.
 */
public class AdminUniqueNamesMappingServiceImplTest {

    @Test
    public void anIDMapsToItsUniqueNameAndTheNodeItNames() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:uniquenames", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:uniquenames-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        try {
            assertEquals("wps.My Favorites", AdminPortletUtils.getUniqueName(AdminUniqueNamesMappingService.MY_FAVORITES));
            AdminUniqueNamesMappingService service = (AdminUniqueNamesMappingService) ServiceManager.getService(AdminUniqueNamesMappingService.class);
            // the node's ID, in the string form that the admin tags read back (AdminLinkInfoTag)
            String favorites = IdentificationMgr.getIdentification().serialize(IdentificationMgr.getIdentification().resolveUniqueName("wps.My Favorites"));
            assertEquals(favorites, service.getLUIDString(AdminUniqueNamesMappingService.MY_FAVORITES));
            assertEquals(favorites, service.getGUIDString(AdminUniqueNamesMappingService.MY_FAVORITES));
            // an ID without a setting names nothing
            assertNull(AdminPortletUtils.getUniqueName(AdminUniqueNamesMappingService.LOGIN));
            assertNull(service.getLUIDString(AdminUniqueNamesMappingService.LOGIN));
            assertEquals("", service.getGUIDString(AdminUniqueNamesMappingService.LOGIN));
        } finally {
            ServiceManager.destroy(null);
        }
    }
}
