/*
 * Creates two vault segments, an admin one and a user one, and resolves a user principal named
 * ann. It stores two slots on the same resource name: an admin slot with an English description,
 * and one mapped to ann in the user segment. The assertions read them back by slot ID, admin
 * definition, mapped user, resource and segment. The admin-defined list also holds the
 * deployment.user slot that the store comes with, so the expected list is that slot followed by
 * the new one, in that order.
 */
package com.ibm.wps.datastore.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VaultSegmentConfig;
import com.ibm.wps.datastore.VaultSegmentConfigHome;
import com.ibm.wps.datastore.VaultSlot;
import com.ibm.wps.datastore.VaultSlotHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import com.ibm.portal.ObjectID;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

/** Credential vault slots stored and found again through their resource home on Derby. */
public class VaultSlotHomeImplTest {

    @Test
    public void slotsAreFoundByKeyResourceSegmentAndUser() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:slots", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        VaultSegmentConfigHome segments = (VaultSegmentConfigHome) ResourceHomeFactory.getResourceHome(VaultSegmentConfigHome.class);
        VaultSlotHome home = (VaultSlotHome) ResourceHomeFactory.getResourceHome(VaultSlotHome.class);
        VaultSegmentConfig admin = segments.create("admin", "shared", "default", false, null);
        admin.store();
        VaultSegmentConfig users = segments.create("users", "own", "default", true, null);
        users.store();
        // findOrCreate yields a principal for ann either way, and only its object ID is kept for
        // mapping the second slot.
        ObjectID ann = ((PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class))
            .findOrCreate("ann", ResourceType.USER).getObjectID();

        // The positional arguments open with slot ID, resource name, segment ID and a
        // locale-to-description map; the user argument is null here, whereas the second slot
        // passes ann, which is what findByUserMapped keys on.
        VaultSlot mail = home.create("mail", "mailres", admin.getObjectID(),
            Collections.singletonMap(Locale.ENGLISH, "Mail server"), null, 1, false, null, null, true);
        mail.store();
        // Same resource name as mail, so findByResource returns both slots.
        VaultSlot own = home.create("ann-mail", "mailres", users.getObjectID(), null, null, 1, false, ann, null, true);
        own.store();

        VaultSlot found = home.findBySlotId("mail");
        assertEquals(mail.getObjectID(), found.getObjectID());
        assertEquals("mailres", found.getResourceName());
        assertEquals("Mail server", found.getVaultSlotDescription(Locale.ENGLISH));
        assertTrue(found.getActive());
        assertFalse(found.referencesSystemCredential());
        // the shipped deployment.user slot is admin defined too
        assertEquals(Arrays.asList(home.findBySlotId("deployment.user"), found), home.findByAdminDefined());
        // findByUserMapped returns a list, and ann owns exactly the one slot taken with get(0).
        assertEquals(own.getObjectID(), home.findByUserMapped(ann).get(0).getObjectID());
        assertEquals(2, home.findByResource("mailres").size());
        // Only the ann slot was created in the user segment.
        assertEquals(1, home.findBySegment(users.getObjectID()).size());
    }
}
