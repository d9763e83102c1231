/*
 * Checks the portlet instance home on an in-memory Derby data store. A root instance with a
 * preference is stored, with a child derived from it that has a page as its preferences scope.
 * Both are found by ID, by parent and scope, and with their descendants. Duplicating copies
 * preferences, and a read-only preference takes a new value and keeps its flag. Deleting by
 * portlet descriptor removes the derived instance.
 */
package com.ibm.wps.datastore.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.internal.PortletInstanceInternalHome;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** Portlet instances stored and found through their resource home on the Derby data store. */
public class PortletInstanceHomeImplTest {

    @Test
    public void derivedInstancesAreFoundByParentScopeAndDescriptor() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:portlets", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        PortletInstanceInternalHome home = (PortletInstanceInternalHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class);
        Identification ids = IdentificationMgr.getIdentification();
        // the instances keep only their descriptor's ID (the descriptor home is not in the build)
        final ObjectID descriptorID = ids.createObjectID(ResourceType.PORTLET_DEFINITION, DatabaseDomain.DOMAIN_DEFAULT);
        // The descriptor is a dynamic proxy: existsInDB answers true, and every other method call
        // answers descriptorID.
        PortletDescriptor descriptor = (PortletDescriptor) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { PortletDescriptor.class },
            (proxy, method, args) -> method.getName().equals("existsInDB") ? (Object) Boolean.TRUE : descriptorID);
        // A content node object ID used only as the child's preferences scope; no page is stored
        // for it.
        ObjectID page = ids.createObjectID(ResourceType.CONTENT_NODE, DatabaseDomain.DOMAIN_DEFAULT);

        PortletInstance root = home.create(descriptor);
        root.setPreference("color", "blue");
        root.store();
        PortletInstance child = home.create(descriptor, root);
        // Parent and scope are set together; findByParentAndPreferencesScope below looks the child
        // up by this same pair.
        child.setParentObjectIDAndPreferencesScope(root.getObjectID(), page);
        child.store();

        PortletInstance found = (PortletInstance) home.find(root.getObjectID());
        // The root was created without a parent, so its parent ID reads back as null.
        assertNull(found.getParentObjectID());
        assertEquals("blue", found.getPreferenceValueAsObject("color"));
        assertEquals(child, home.findByParentAndPreferencesScope(root, page));
        // The root comes first, then its child.
        assertEquals(Arrays.asList(root, child), home.findWithDescends(Collections.singletonList(root)));
        PortletInstance copy = home.duplicate(found);
        copy.store();
        assertEquals("blue", ((PortletInstance) home.find(copy.getObjectID())).getPreferenceValueAsObject("color"));
        // a new value for a read-only preference is stored and keeps the flag
        found.setPreferenceReadOnly("color", true);
        found.setPreference("color", "red");
        found.store();
        PortletInstance reread = (PortletInstance) home.find(root.getObjectID());
        assertEquals("red", reread.getPreferenceValueAsObject("color"));
        assertTrue(reread.isPreferenceReadOnly("color"));

        // Deleting by the descriptor also removes the child made from it, as the null lookup
        // confirms.
        home.deleteByPortletDescriptorOIDs(Collections.singletonList(descriptor));
        assertNull(home.find(child.getObjectID()));
    }
}
