/*
 * Starts the services once on an in-memory store and runs the credential vault commands. The first
 * test creates a segment and then a slot in it, using the segment's ObjectID. It checks that the
 * slot is listed as active among the admin-defined slots and that its configuration can be fetched
 * by name. The second test creates a segment, reads it by the ObjectKey of its ObjectID, deletes
 * it, and then checks that the vault no longer returns it.
 */
package com.ibm.wps.command.credentialvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.command.Command;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.util.Iterator;

import org.junit.BeforeClass;
import org.junit.Test;

/** The credential vault commands create segments and slots through the started vault service and list them. */
public class CredentialVaultCommandTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        // Stops services already running in this JVM so that init starts them on this class's
        // store.
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void aCreatedSlotIsListedWithTheAdminDefinedSlots() throws Exception {
        CreateSegmentCommand segment = new CreateSegmentCommand();
        segment.setSegmentName("calendars");
        segment.setVaultAdapterType("default");
        segment.execute();

        CreateSlotCommand create = new CreateSlotCommand();
        create.setSlotId("calendar");
        create.setResourceName("calendar");
        // Ties the slot to the segment just created, through that segment's portal ObjectID.
        create.setSegmentId(segment.getSegmentPortalObjectID());
        create.setSecretType(CredentialSecret.TYPE_USERID_STRING_PASSWORD_STRING);
        // The listing check below also requires getActive() to be true for the slot.
        create.setActive(Boolean.TRUE);
        create.setSystemCredential(Boolean.FALSE);
        create.execute();

        GetAdminDefinedSlotsCommand list = new GetAdminDefinedSlotsCommand();
        // The loop scans every listed slot rather than a fixed index, since the listing may hold
        // other slots too.
        list.execute();
        boolean listed = false;
        for (Iterator it = list.getSlots(); it.hasNext();) {
            CredentialSlot slot = (CredentialSlot) it.next();
            // The |= keeps listed true once any slot has the created slot's ObjectID and is
            // active.
            listed |= slot.getObjectID().equals(((CredentialSlot) create.getConfiguration()).getObjectID()) && slot.getActive();
        }
        assertTrue(listed);

        SlotGetConfig get = new SlotGetConfig();
        // calendar was given above as both the slot ID and the resource name.
        get.setSlotName("calendar");
        get.execute();
        assertEquals(Command.CMD_OK, get.getExecuteStatus());
    }

    @Test
    public void aSegmentIsFoundAndDeletedByItsObjectKey() throws Exception {
        CreateSegmentCommand create = new CreateSegmentCommand();
        create.setSegmentName("mail");
        create.setVaultAdapterType("default");
        create.execute();
        // Segment commands address a segment by ObjectKey, built here from the ObjectID the create
        // command returned.
        ObjectKey key = ObjectKey.getObjectKey(create.getSegmentPortalObjectID());

        GetSegmentConfigCommand get = new GetSegmentConfigCommand();
        get.setSegmentObjectKey(key);
        get.execute();
        assertEquals("mail", get.getConfiguration().getName());

        DeleteSegmentCommand delete = new DeleteSegmentCommand();
        delete.setSegmentObjectKey(key);
        delete.execute();
        // After deletion the vault returns null for the segment's ObjectID.
        assertNull(Vault.getSegment(create.getSegmentPortalObjectID()));
    }
}
