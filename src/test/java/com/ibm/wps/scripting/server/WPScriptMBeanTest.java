package com.ibm.wps.scripting.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.id.PortalIdDescriptor;
import com.ibm.wps.datastore.id.TransientObjectID;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.scripting.cmdadapter.composition.CreateCompositionCommandAdapter;
import com.ibm.wps.scripting.cmdifce.AbstractCommandFactory;
import com.ibm.wps.scripting.cmdifce.Command;
import com.ibm.wps.scripting.cmdifce.composition.CreateCompositionCommand;
import com.ibm.wps.scripting.wire.MethodWrapper;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.Ticket;
import com.ibm.wps.scripting.wire.WireCommand;
import com.ibm.wps.scripting.wire.WireModel;
import com.ibm.wps.scripting.wire.WireObject;
import com.ibm.wps.scripting.wire.WireResponse;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import javax.management.ObjectName;

import org.junit.BeforeClass;
import org.junit.Test;

/** The scripting server: the scripting service activates its MBean, which answers the scripting client's requests. */
public class WPScriptMBeanTest {

    private static WPScriptMBean link;

    @BeforeClass
    public static void startServices() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        link = (WPScriptMBean) AdminServiceFactory.getMBeanFactory()
            .getCollaborator(new ObjectName("WebSphere:type=WPScriptLink,name=WPScriptLink"));
    }

    @Test
    public void theVirtualPortalsAreListedWithoutLogin() throws Exception {
        WireResponse response = link.fetchAnonymousModel(
            new ModelIDWrapper(ModelIDWrapper.TYPE_VIRTUAL_PORTAL, new ObjectIDWrapper[0]), Locale.ENGLISH);
        WireModel model = response.getWireModel(0);
        Iterator<?> portals = model.getIterator();
        WireObject portal = (WireObject) portals.next();
        assertEquals(false, portals.hasNext());
        // the default portal, its ID written for the wire and read back
        assertEquals(0, portal.getDataMap().get("VirtualPortal.getLPID()"));
        assertEquals(PortalIdDescriptor.getDefaultVPOID(), ServerMarshall.readObjectID(portal.getObjectID()));
    }

    @Test
    public void aLoggedInUserCreatesAPage() throws Exception {
        // the factory of the scripting server names adapters still out of the build: this one makes the command
        AbstractCommandFactory.setDefaultFactory(new AbstractCommandFactory() {
            protected Command instantiateCommand(Class ifce) {
                return new CreateCompositionCommandAdapter();
            }
        });
        Ticket ticket = link.loginUser(null, "wpsadmin", "wpsadmin", Locale.ENGLISH);
        ObjectID root = IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root");
        WireCommand create = new WireCommand(CreateCompositionCommand.class.getName());
        create.addMethodCall(new MethodWrapper(CreateCompositionCommand.class.getMethod("setContentParent", ObjectID.class)),
            new Object[] {ServerMarshall.writeObjectID(root)});
        create.addMethodCall(new MethodWrapper(CreateCompositionCommand.class.getMethod("setTitle", Locale.class, String.class)),
            new Object[] {Locale.ENGLISH, "News"});
        WireResponse response = link.executeCommand(ticket, create);

        ObjectIDWrapper result = (ObjectIDWrapper) response.getResultMap().get(
            new MethodWrapper(CreateCompositionCommand.class.getMethod("getResult")));
        PageInstance page = (PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null)
            .find(ServerMarshall.readObjectID(result));
        assertEquals(root, page.getContentParentObjectID());
        assertEquals("News", page.getTitle(Locale.ENGLISH));
    }

    @Test
    public void aTicketTheServerDidNotIssueIsRefused() throws Exception {
        ModelIDWrapper portals = new ModelIDWrapper(ModelIDWrapper.TYPE_VIRTUAL_PORTAL, new ObjectIDWrapper[0]);
        try {
            link.fetchModel(new Ticket(new byte[16], "ann"), portals);
            fail();
        } catch (RemoteException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("EJPXC0003E"));
        }
    }

    @Test
    public void theChangeTrackerReportsTheChangesOfItsObjectsOnly() throws Exception {
        ObjectID kept = new TransientObjectID(ObjectTypeConstants.CONTENT_NODE.getType(), null);
        ObjectID removed = new TransientObjectID(ObjectTypeConstants.CONTENT_NODE.getType(), null);
        ObjectID fleeting = new TransientObjectID(ObjectTypeConstants.CONTENT_NODE.getType(), null);
        ObjectID child = new TransientObjectID(ObjectTypeConstants.CONTENT_NODE.getType(), null);
        ObjectID other = new TransientObjectID(ObjectTypeConstants.CONTENT_NODE.getType(), null);
        ChangeTracker tracker = new ChangeTracker(Arrays.asList(kept, removed));
        tracker.created(null, fleeting);
        tracker.deleted(null, fleeting);
        tracker.modified(null, removed);
        tracker.deleted(null, removed);
        tracker.created(null, child, kept);
        tracker.modified(null, other);
        tracker.dispose();

        // created and deleted again leaves no trace, a deleted object is not also modified, a
        // child created under an object modifies that object, an object outside is not reported
        assertEquals(Collections.emptySet(), tracker.getCreated());
        assertEquals(Collections.singleton(removed), tracker.getDeleted());
        assertEquals(Collections.singleton(kept), tracker.getModified());
    }
}
