/*
 * Starts the services on a fresh in-memory Derby store, where the default virtual portal already
 * holds LPID 0, and creates a second portal. After store that portal has LPID 1, the next number.
 * It is found by that LPID, by its realm and by the start of its title in the default locale.
 */
package com.ibm.wps.datastore.impl;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.datastore.id.PortalIdDescriptor;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

/** Virtual portals stored and found through their resource home on the Derby data store. */
public class VirtualPortalDescriptorHomeImplTest {

    @Test
    public void aNewPortalGetsTheNextLpidAndIsFoundByItAndItsTitle() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:vps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        VirtualPortalDescriptorHome home = (VirtualPortalDescriptorHome) ResourceHomeFactory.getResourceHome(VirtualPortalDescriptorHome.class);
        // the shipped default portal is LPID 0
        assertEquals(PortalIdDescriptor.getDefaultVPOID(), home.findByLPID(0).getObjectID());

        // Realm and title go in here; the title is read back in Locale.getDefault().
        VirtualPortalDescriptor portal = home.create("sales", "Sales portal");
        portal.store();
        // The LPID is read from the object just stored, so it is assigned by the time store
        // returns.
        assertEquals(1, portal.getLPID());
        VirtualPortalDescriptor found = home.findByLPID(1);
        assertEquals(portal.getObjectID(), found.getObjectID());
        assertEquals("sales", found.getRealm());
        assertEquals("Sales portal", found.getTitle(Locale.getDefault()));
        // findByTitleStartsWith returns object IDs; the prefix "Sales" matches "Sales portal", and
        // the default portal is not in the result.
        assertEquals(Collections.singletonList(portal.getObjectID()), home.findByTitleStartsWith(Locale.getDefault(), "Sales"));
        // Only the new portal has realm "sales".
        assertEquals(1, home.findAllByRealm("sales").size());
    }
}
