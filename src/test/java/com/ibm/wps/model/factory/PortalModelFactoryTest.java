package com.ibm.wps.model.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import org.junit.Test;

/**
 * The content model the model factory hands out, read from the portal's Derby data store: the
 * shipped content root and the home page under it, seen by a user with the User role on the root;
 * the navigation model over it.
 */
public class PortalModelFactoryTest {

    @Test
    public void theContentAndNavigationModelsHoldTheShippedRootAndHomePage() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:model", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        ObjectID root = IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root");

        // ann gets the User role on the content root, as RoleManager stores a role and maps a
        // principal to it; the home page inherits it
        PrincipalDescriptor ann = ((PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null))
            .create("ann", "uid=ann", ResourceType.USER);
        ann.store();
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        RoleInstance role = ((RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null))
            .create(resources.findByExternalResource(root).getObjectID(), ObjectIDConstants.ACTION_SET_USER);
        role.setName("User@CONTENT_NODE");
        role.setResourceType(ResourceType.CONTENT_NODE);
        role.store();
        ((LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null))
            .create(ann.getObjectID(), role.getObjectID()).store();

        RuntimeModelFactory factory = ((ModelFactoryService) ServiceManager.getService(ModelFactoryService.class, true))
            .getRuntimeModelFactory();
        RuntimeContentModel model = (RuntimeContentModel) factory.getRuntimeTreeModel(ModelType.CONTENT, IsolationMode.LIVE,
            new ModelContextImpl(user(ann.getObjectID()), Collections.singletonList("html"), null, null), null);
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
            new ModelContextImpl(user(ann.getObjectID()), Collections.singletonList("html"), null, null), null);
        Object navigationRoot = navigation.getRoot(null);
        assertEquals(root, ((NavigationNode) navigationRoot).getObjectID());
        Iterator navigationChildren = navigation.getChildren(null, navigationRoot);
        assertEquals(home.getObjectID(), ((NavigationNode) navigationChildren.next()).getContentNode().getObjectID());
    }

    /** The user as the user management would hand it on: its ID, in no group. */
    private static User user(final ObjectID id) {
        return (User) Proxy.newProxyInstance(User.class.getClassLoader(), new Class[] { User.class }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("getObjectID")) return id;
                if (method.getName().equals("equals")) return proxy == args[0];
                if (method.getName().equals("hashCode")) return id.hashCode();
                if (Collection.class.isAssignableFrom(method.getReturnType())) return new ArrayList();
                return method.getName().equals("toString") ? "ann" : null;
            }
        });
    }
}
