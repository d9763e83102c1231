package com.ibm.wps.ac.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.util.List;

import org.junit.Test;

/**
 * The shipped public pages: the anonymous user's User role on the content root, read from the
 * data store's role links by the access control service, lets a visitor view the root and the
 * home page under it, and no more.
 */
public class PublicPagesTest {

    @Test
    public void theAnonymousUserMayViewTheContentRootAndTheHomePage() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:public", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        AccessControl ac = ACManager.getAccessControl();
        ObjectID root = IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root");
        PageInstanceHome pages = (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
        List children = pages.findContentChildren((PageInstance) pages.find(root));
        ObjectID home = ((PageInstance) children.get(0)).getObjectID();

        ACPrincipal visitor = ac.createPrincipal(ObjectIDConstants.ANONYMOUS_USER);
        assertTrue(ac.hasPermission(visitor, ac.createPermission(Action.VIEW, root)));
        assertTrue(ac.hasPermission(visitor, ac.createPermission(Action.VIEW, home)));
        assertFalse(ac.hasPermission(visitor, ac.createPermission(Action.EDIT, home)));
    }
}
