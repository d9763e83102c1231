/*
 * Drives the adapter manager from a Properties configuration. The key types lists adapter types,
 * and for each type T the keys T.vaultadapter and T.manageresources give the adapter class and the
 * resource flag. The first test loads one memory adapter and checks its type, flags and resource
 * calls, and checks that its config equals the entry the manager keeps. The second test shows that
 * init throws AdapterManagerException when the named class cannot be found or when the name is
 * empty.
 */
package com.ibm.wps.services.credentialvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.wps.services.credentialvault.exceptions.AdapterManagerException;
import com.ibm.wps.util.Properties;

import org.junit.Test;

/** The vault service's adapter manager loads the adapters its configuration names. */
public class VaultAdapterManagerTest {

    @Test
    public void loadsTheConfiguredAdapterTypesWithTheirFlags() throws Exception {
        Properties props = new Properties();
        // Each name listed here becomes the prefix of the keys below.
        props.put("types", "memory");
        props.put("memory.vaultadapter", MemoryVault.class.getName());
        props.put("memory.manageresources", "true");
        VaultAdapterManager manager = new VaultAdapterManager();
        manager.init(props);

        VaultAdapterInternal adapter = manager.getAdapter("memory");
        assertEquals("memory", adapter.getType());
        assertTrue("read only unless configured", adapter.isReadOnly());
        assertTrue(adapter.isManagingResources());
        adapter.createResource("mail");
        assertTrue(adapter.containsResource("mail"));
        assertFalse(adapter.containsResource("calendar"));
        // The adapter's own config and the manager's map entry for memory must be equal.
        assertEquals(adapter.getConfig(), manager.getAdapterConfigs().get("memory"));
        // A type that is not listed under types gives null instead of an exception.
        assertNull(manager.getAdapter("ldap"));
    }

    @Test
    public void anAdapterThatCannotBeLoadedStopsTheLoad() throws Exception {
        Properties props = new Properties();
        props.put("types", "db");
        props.put("db.vaultadapter", "com.example.NoSuchVault");
        try {
            new VaultAdapterManager().init(props);
            fail("the adapter class is not there");
        } catch (AdapterManagerException expected) {
        }
        // The same props is reused, so types is still db and only the class name changes, to an
        // empty value.
        props.put("db.vaultadapter", "");
        try {
            new VaultAdapterManager().init(props);
            fail("the adapter class is not named");
        } catch (AdapterManagerException expected) {
        }
    }
}
