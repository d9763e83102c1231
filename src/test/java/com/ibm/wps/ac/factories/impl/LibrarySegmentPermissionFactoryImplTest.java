package com.ibm.wps.ac.factories.impl;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.Action;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import org.junit.Test;

/** The permissions that the access control asks of a user who adds a library segment. */
public class LibrarySegmentPermissionFactoryImplTest {

    /** a segment under another segment needs the right to add a child to that parent segment */
    @Test
    public void aSegmentUnderAParentNeedsAddChildOnTheParent() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps-segments", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-segments-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        AccessControl ac = ACManager.getAccessControl();
        ObjectID parent = IdentificationMgr.getIdentification().createObjectID(ResourceType.CATALOG_SEGMENT);
        assertTrue(new LibrarySegmentPermissionFactoryImpl().getCreateLibrarySegmentPermissions(parent)
            .implies(ac.createPermission(Action.ADD_CHILD, parent)));
    }
}
