/*
 * Checks the legacy namespace mapper against portal object IDs. A name encoded for one window is
 * prefixed with "PC_" and the window's serialized ID. It decodes back only for that window, and
 * only that window's namespace contains it. The in-memory data store, the member manager and the
 * services are set up once for the class.
 */
package com.ibm.wps.pe.pc.legacy.util;

import com.ibm.wps.services.EngineServletConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The legacy container's names of a window: a portal ID handed in as the container's ID encodes
 * a name into the window's namespace, and only that window decodes it back.
 */
public class NamespaceMapperImplTest {

    private static Identification id;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        // ServiceManager is used through static methods, so destroy first clears anything an
        // earlier test started; init then reads the engine config.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        id = IdentificationMgr.getIdentification();
    }

    @Test
    public void aNameComesBackOnlyInItsWindowsNamespace() throws Exception {
        org.apache.pluto.util.NamespaceMapper mapper = new NamespaceMapperImpl();
        // Two distinct transient IDs of the same type; only the first one owns the encoded name.
        ObjectID window = id.createTransientObjectID(ResourceType.PORTLET_DEFINITION);
        ObjectID other = id.createTransientObjectID(ResourceType.PORTLET_DEFINITION);

        // The cast works because the portal's IDs are also Pluto ObjectIDs, which is the type the
        // Pluto mapper interface takes.
        String encoded = mapper.encode((org.apache.pluto.om.common.ObjectID) window, "cart");
        assertEquals("PC_" + id.serialize(window, false) + "_cart", encoded);
        assertEquals("cart", mapper.decode((org.apache.pluto.om.common.ObjectID) window, encoded));
        // Decoding with another window's ID gives null, not the bare name and not the encoded
        // string.
        assertNull(mapper.decode((org.apache.pluto.om.common.ObjectID) other, encoded));

        NamespaceMapperImpl legacy = new NamespaceMapperImpl();
        assertTrue(legacy.isInNamespace(window, encoded));
        assertFalse(legacy.isInNamespace(other, encoded));
    }
}
