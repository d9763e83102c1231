package com.ibm.wps.model.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import org.junit.Test;

/**
 * The content model the model factory hands out, read from the portal's Derby data store: the
 * shipped content root and the home page under it, public through the shipped User role of the
 * anonymous user on the root; the navigation model over it.
 */
public class PortalModelFactoryTest {

    @Test
    public void theAnonymousContentAndNavigationModelsHoldTheShippedRootAndHomePage() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:model", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        ObjectID root = IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root");

        RuntimeModelFactory factory = ((ModelFactoryService) ServiceManager.getService(ModelFactoryService.class, true))
            .getRuntimeModelFactory();
        RuntimeContentModel model = (RuntimeContentModel) factory.getRuntimeTreeModel(ModelType.CONTENT, IsolationMode.LIVE,
            new ModelContextImpl(null, Collections.singletonList("html"), null, null), null);
        ContentNode node = (ContentNode) model.getRoot(null);
        assertEquals(root, node.getObjectID());
        assertEquals(ContentNodeType.LABEL, node.getContentNodeType());
        Iterator children = model.getChildren(null, node);
        ContentPage home = (ContentPage) children.next();
        assertEquals("Home", home.getTitle(Locale.ENGLISH));
        assertFalse(children.hasNext());
        // the page's layout has its root container
        assertNotNull(model.getLayoutModel(null, home).getRoot(null));
        // the navigation model over it starts at the same root and leads to the home page
        RuntimeTreeModel navigation = factory.getRuntimeTreeModel(ModelType.NAVIGATION, IsolationMode.LIVE,
            new ModelContextImpl(null, Collections.singletonList("html"), null, null), null);
        Object navigationRoot = navigation.getRoot(null);
        assertEquals(root, ((NavigationNode) navigationRoot).getObjectID());
        Iterator navigationChildren = navigation.getChildren(null, navigationRoot);
        assertEquals(home.getObjectID(), ((NavigationNode) navigationChildren.next()).getContentNode().getObjectID());
    }
}
