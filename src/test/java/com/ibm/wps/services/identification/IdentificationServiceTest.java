/*
 * Starts the shipped services over in-memory Derby once for the class and keeps the Identification
 * from IdentificationMgr in a static field that every test uses. Persistent and transient object
 * IDs have to survive serialize followed by deserialize. Unique names map both ways and are
 * cleared by setting null. A name already held by another object is refused and the old name is
 * kept. Transient IDs cannot be serialized in the global form.
 */
package com.ibm.wps.services.identification;

import com.ibm.wps.services.EngineServletConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.DataBackendException;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/** Object IDs made by the identification service, started with the shipped services, come back from their serialized form; unique names resolve to them. */
public class IdentificationServiceTest {

    /**
     * Set once in start and shared by all tests, so it must not be replaced by a test.
     */
    private static Identification id;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        id = IdentificationMgr.getIdentification();
    }

    @Test
    public void idsComeBackFromTheirSerializedForm() throws Exception {
        // The same instance is bound in JNDI under the public Identification interface's name.
        assertSame(id, new InitialContext().lookup(com.ibm.portal.identification.Identification.JNDI_NAME));

        // A persistent ID in the release domain; the next lines read the domain back from it.
        ObjectID persistent = id.createObjectID(ResourceType.PORTLET_DEFINITION, DatabaseDomain.DOMAIN_RELEASE);
        assertEquals(persistent, id.deserialize(id.serialize(persistent)));
        assertEquals(DatabaseDomain.DOMAIN_RELEASE, id.getDatabaseDomain(persistent));

        // A transient ID needs no database domain.
        ObjectID transientID = id.createTransientObjectID(ResourceType.USER);
        assertEquals(transientID, id.deserialize(id.serialize(transientID)));
    }

    @Test
    public void uniqueNamesResolveToTheirIds() throws Exception {
        // the content root that the data store ships
        ObjectID root = id.resolveUniqueName("wps.content.root");
        // The shipped unique name wps.content.root resolves to a CONTENT_NODE ID.
        assertEquals(ResourceType.CONTENT_NODE, root.getResourceType());
        assertEquals("wps.content.root", id.getUniqueName(root));

        ObjectID page = id.createObjectID(ResourceType.CONTENT_NODE, DatabaseDomain.DOMAIN_RELEASE);
        id.setUniqueName(page, "test.page");
        assertEquals(page, id.resolveUniqueName("test.page"));
        // null removes the name, so resolving it afterwards gives null instead of throwing.
        id.setUniqueName(page, null);
        assertNull(id.resolveUniqueName("test.page"));
    }

    @Test
    public void renamingToATakenNameKeepsTheOldName() throws Exception {
        ObjectID page = id.createObjectID(ResourceType.CONTENT_NODE, DatabaseDomain.DOMAIN_RELEASE);
        id.setUniqueName(page, "test.kept");
        try {
            // wps.content.root is held by the content root, and the catch accepts either
            // DuplicateNameException or DataBackendException.
            id.setUniqueName(page, "wps.content.root");
            fail("a name held by another object was taken");
        } catch (DuplicateNameException | DataBackendException expected) {
        }
        // The failed rename kept the earlier name in both directions.
        assertEquals(page, id.resolveUniqueName("test.kept"));
        assertEquals("test.kept", id.getUniqueName(page));
    }

    @Test
    public void transientIdsHaveNoGlobalForm() throws Exception {
        try {
            // The second argument true asks for the global form, which a transient ID does not
            // have.
            id.serialize(id.createTransientObjectID(ResourceType.USER), true);
            fail("a transient ID was serialized for other portals");
        } catch (SerializationException expected) {
        }
        try {
            id.deserialize("");
            fail("an empty string was read as an ID");
        } catch (SerializationException expected) {
        }
    }
}
