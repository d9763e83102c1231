/*
 * Boots the portal services on an in-memory Derby store, creates a virtual portal, and stores a
 * server info of the local virtual portal type that carries a host name and the serialized ID of
 * that portal. The assertions then read it back through VirtualPortalMapping in both directions,
 * host to ID and ID to host, and through its host check. They also read it directly through the
 * server info home's finders. An unknown host must give false and null, and another server type an
 * empty result.
 */
package com.ibm.wps.datastore.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServerInfo;
import com.ibm.wps.datastore.ServerInfoHome;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;

import org.junit.Test;

/** A virtual portal's host name, stored as a server info, is found by the virtual portal mapping both ways. */
public class ServerInfoHomeImplTest {

    @Test
    public void aVirtualPortalsHostNameResolvesThroughTheServerInfoHome() throws Exception {
        // Derby writes its error log to this file, so the log goes under target rather than the
        // working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:serverinfo", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        // Destroying first makes init start the services again against the store bound just above.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        VirtualPortalDescriptor portal = ((VirtualPortalDescriptorHome) ResourceHomeFactory.getResourceHome(VirtualPortalDescriptorHome.class)).create("sales", "Sales portal");
        portal.store();
        ObjectID vpID = portal.getObjectID();

        // This home is looked up for the release domain explicitly, with null as the second
        // argument, unlike the one-argument lookup used for the portal home.
        ServerInfoHome home = (ServerInfoHome) ResourceHomeFactory.getResourceHome(ServerInfoHome.class, null, DatabaseDomain.DOMAIN_RELEASE);
        ServerInfo info = home.create();
        info.setServerType(ServerInfo.TYPE_LOCAL_VIRTUAL_PORTAL);
        info.setHost("sales.example.com");
        // The portal is referenced by its serialized object ID string, which the host-to-portal
        // lookup below has to turn back into vpID.
        info.setReferencedVPContext(IdentificationMgr.getIdentification().serialize(vpID));
        info.setParameter("theme", "blue");
        info.store();

        assertEquals("sales.example.com", VirtualPortalMapping.getHostnameForVirtualPortalID(vpID));
        assertEquals(vpID, VirtualPortalMapping.getVirtualPortalIDForHostname("sales.example.com"));
        assertTrue(VirtualPortalMapping.checkForHostname("sales.example.com"));
        assertFalse(VirtualPortalMapping.checkForHostname("other.example.com"));
        // The "theme" parameter set before store comes back on a record found afresh by type and
        // host.
        assertEquals("blue", home.findByServerTypeAndHostname(ServerInfo.TYPE_LOCAL_VIRTUAL_PORTAL, "sales.example.com").getParameter("theme"));
        assertTrue(home.findByServerType(ServerInfo.TYPE_WEBSPHERE_PORTAL_V6100).isEmpty());
        assertNull(VirtualPortalMapping.getVirtualPortalIDForHostname("other.example.com"));
    }
}
