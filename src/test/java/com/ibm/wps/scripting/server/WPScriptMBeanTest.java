/*
 * Prepares the portal services once over in-memory stores and looks up the scripting MBean. It
 * stores a portlet protected under its application and logs the administrator in for a ticket that
 * every test shares. Each test records interface method calls into WireCommands with call and runs
 * them through executeCommand. It reads the returned IDs with result and then checks the datastore
 * directly through the resource homes. newPage gives each test its own pages under the content
 * root. The last tests fetch a model subtree, refuse a ticket the server did not issue, and drive
 * a ChangeTracker directly without the wire.
 */
package com.ibm.wps.scripting.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.datastore.URLMappingContextHome;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.datastore.id.PortalIdDescriptor;
import com.ibm.wps.datastore.id.TransientObjectID;
import com.ibm.wps.datastore.internal.UniqueNameDescriptorInternalHome;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.puma.User;
import com.ibm.wps.scripting.cmdadapter.PortalCommandFactory;
import com.ibm.wps.scripting.cmdifce.AbstractCommandFactory;
import com.ibm.wps.scripting.cmdifce.composition.AddComponentCommand;
import com.ibm.wps.scripting.cmdifce.composition.AddPortletCommand;
import com.ibm.wps.scripting.cmdifce.composition.AddPortletToCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.AllowPortletUsageCommand;
import com.ibm.wps.scripting.cmdifce.composition.CreateCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.DeleteCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.DisallowPortletUsageCommand;
import com.ibm.wps.scripting.cmdifce.composition.InsertNewRootCommand;
import com.ibm.wps.scripting.cmdifce.composition.ModifyComponentCommand;
import com.ibm.wps.scripting.cmdifce.composition.ModifyCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.ModifyPortletPreferencesCommand;
import com.ibm.wps.scripting.cmdifce.composition.MoveComponentCommand;
import com.ibm.wps.scripting.cmdifce.composition.MoveCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.RemoveComponentCommand;
import com.ibm.wps.scripting.cmdifce.composition.SetCompositionLocaleCommand;
import com.ibm.wps.scripting.cmdifce.composition.SetDeletableCommand;
import com.ibm.wps.scripting.cmdifce.composition.TransferComponentCommand;
import com.ibm.wps.scripting.cmdifce.composition.TransferCompositionCommand;
import com.ibm.wps.scripting.cmdifce.vp.CreateVPCommand;
import com.ibm.wps.scripting.cmdifce.vp.DeleteVPCommand;
import com.ibm.wps.scripting.wire.LocalizedData;
import com.ibm.wps.scripting.wire.MethodWrapper;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.Ticket;
import com.ibm.wps.scripting.wire.WireCommand;
import com.ibm.wps.scripting.wire.WireModel;
import com.ibm.wps.scripting.wire.WireObject;
import com.ibm.wps.scripting.wire.WireResponse;
import com.ibm.wps.scripting.wire.WireSettingsBean;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.puma.Puma;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.management.ObjectName;
import javax.portlet.GenericPortlet;

import org.junit.BeforeClass;
import org.junit.Test;

/** The scripting server: the scripting service activates its MBean, which answers the scripting client's requests. */
public class WPScriptMBeanTest {

    /**
     * The scripting MBean found in startServices, used by every test.
     */
    private static WPScriptMBean link;

    /**
     * The stored portlet descriptor that every test placing a portlet uses.
     */
    private static PortletDescriptor portlet;

    /**
     * The administrator's login ticket, issued once at the end of startServices and passed to
     * every executeCommand and ticketed fetch.
     */
    private static Ticket ticket;

    @BeforeClass
    public static void startServices() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        // Services are destroyed before they are initialised again, since another test class in
        // the same run may have started them.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        // Takes the first MBean registered with type WPScriptLink. iterator().next() throws
        // NoSuchElementException if the services registered none.
        link = (WPScriptMBean) AdminServiceFactory.getMBeanFactory()
            .getCollaborator(com.ibm.ws.management.LocalApplicationServer.getInstance().getMBeanServer()
                .queryNames(new ObjectName("WebSphere:type=WPScriptLink,*"), null).iterator().next());
        // Installs the server's command factory after the services start and before any command
        // runs.
        AbstractCommandFactory.setDefaultFactory(new PortalCommandFactory());
        // a portlet protected as its deployment protects it, under its application; wpsadmin administers the portal
        portlet = ComponentRenderTagTest.storedPortlet("Tides", PortletAPIVersion.JSR_168,
            GenericPortlet.class.getName());
        // The first user with that uid. get(0) throws if the member manager holds no such user.
        User admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);
        ACPrincipal principal = ACManager.getAccessControl().createPrincipal(admin);
        // The array lists the application before the portlet. The application gets a null parent,
        // and the portlet names the application as its parent, so the portlet is protected under
        // its application.
        for (ObjectID resource : new ObjectID[] {portlet.getApplicationDescriptorObjectID(), portlet.getObjectID()}) {
            CreateProtectedResourceCommand protect = new CreateProtectedResourceCommand();
            protect.setUser(principal);
            protect.setOwner(principal);
            protect.setResource(resource);
            protect.setParent(resource == portlet.getObjectID() ? portlet.getApplicationDescriptorObjectID() : null);
            protect.execute();
        }

        // The login comes after the portlet is protected, and its ticket serves every test in the
        // class.
        ticket = link.loginUser(null, "wpsadmin", "wpsadmin", Locale.ENGLISH);
    }

    /** A new page under the content root, made through the scripting server. */
    private static ObjectID newPage(String title) throws Exception {
        // Only the content parent and an English title are set. The getResult entry of the
        // response is read back as the new page's ObjectID.
        WireCommand create = new WireCommand(CreateCompositionCommand.class.getName());
        call(create, CreateCompositionCommand.class, "setContentParent", root());
        call(create, CreateCompositionCommand.class, "setTitle", Locale.ENGLISH, title);
        return result(link.executeCommand(ticket, create), CreateCompositionCommand.class, "getResult");
    }

    /**
     * Resolved by unique name on every call instead of being kept in a field.
     */
    private static ObjectID root() {
        return IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root");
    }

    @Test
    public void theVirtualPortalsAreListedWithoutLogin() throws Exception {
        // Takes no ticket: the anonymous fetch gets only the model ID, with an empty ID array, and
        // a locale.
        WireResponse response = link.fetchAnonymousModel(
            new ModelIDWrapper(ModelIDWrapper.TYPE_VIRTUAL_PORTAL, new ObjectIDWrapper[0]), Locale.ENGLISH);
        WireModel model = response.getWireModel(0);
        Iterator<?> portals = model.getIterator();
        WireObject portal = (WireObject) portals.next();
        // Exactly one virtual portal exists, so the iterator is exhausted after the first element.
        assertEquals(false, portals.hasNext());
        // the default portal, its ID written for the wire and read back
        assertEquals(0, portal.getDataMap().get("VirtualPortal.getLPID()"));
        assertEquals(PortalIdDescriptor.getDefaultVPOID(), ServerMarshall.readObjectID(portal.getObjectID()));
    }

    @Test
    public void aLoggedInUserCreatesAPageAndPutsAPortletOnItThatCannotBeDeleted() throws Exception {
        ObjectID page = newPage("News");
        // The first container is added without a parent component. Its ID is the command's result,
        // and the portlet is placed into it.
        WireCommand layout = new WireCommand(AddComponentCommand.class.getName());
        call(layout, AddComponentCommand.class, "setComposition", page);
        call(layout, AddComponentCommand.class, "setComponentType", AddComponentCommand.CONTAINER_NODE);
        ObjectID container = result(link.executeCommand(ticket, layout), AddComponentCommand.class, "getResult");
        // This command makes a new control in the container and a new portlet instance. The same
        // response carries both IDs, and each is read under its own getter.
        WireCommand add = new WireCommand(AddPortletToCompositionCommand.class.getName());
        call(add, AddPortletToCompositionCommand.class, "setComposition", page);
        call(add, AddPortletToCompositionCommand.class, "setComponent", container);
        call(add, AddPortletToCompositionCommand.class, "setPortletDescriptorID", portlet.getObjectID());
        WireResponse added = link.executeCommand(ticket, add);
        ObjectID controlID = result(added, AddPortletToCompositionCommand.class, "getNewControlID");
        // The false argument is boxed to Boolean by the varargs call. call matches setFlag by name
        // and argument count, so the boxed value still reaches the boolean parameter.
        WireCommand lock = new WireCommand(SetDeletableCommand.class.getName());
        call(lock, SetDeletableCommand.class, "setComposition", page);
        call(lock, SetDeletableCommand.class, "setComponent", controlID);
        call(lock, SetDeletableCommand.class, "setFlag", false);
        link.executeCommand(ticket, lock);

        // the page under the root, its layout container, in it a control (not deletable) with a new instance of the portlet
        PageInstance news = (PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null).find(page);
        assertEquals(root(), news.getContentParentObjectID());
        assertEquals("News", news.getTitle(Locale.ENGLISH));
        ComponentInstance control = (ComponentInstance) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null)
            .find(controlID);
        assertEquals(container, control.getParentObjectID());
        // The value is compared with Boolean.FALSE, so a null from isDeletable fails just as true
        // does.
        assertEquals(Boolean.FALSE, control.isDeletable());
        assertEquals(page, control.getPageInstanceObjectID());
        ObjectID instance = result(added, AddPortletToCompositionCommand.class, "getNewPortletInstID");
        assertEquals(instance, control.getPortletInstanceObjectID());
        assertEquals(portlet.getObjectID(), ((PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null)
            .find(instance)).getPortletDescriptorObjectID());
    }

    @Test
    public void aPortletGoesIntoAnEmptyControl() throws Exception {
        ObjectID page = newPage("Weather");
        WireCommand layout = new WireCommand(AddComponentCommand.class.getName());
        call(layout, AddComponentCommand.class, "setComposition", page);
        call(layout, AddComponentCommand.class, "setComponentType", AddComponentCommand.CONTAINER_NODE);
        ObjectID container = result(link.executeCommand(ticket, layout), AddComponentCommand.class, "getResult");
        // Unlike the test above, an empty control node is added under the container first.
        // AddPortletCommand then fills that control instead of making a new one.
        WireCommand control = new WireCommand(AddComponentCommand.class.getName());
        call(control, AddComponentCommand.class, "setComposition", page);
        call(control, AddComponentCommand.class, "setParentComponent", container);
        call(control, AddComponentCommand.class, "setComponentType", AddComponentCommand.CONTROL_NODE);
        ObjectID controlID = result(link.executeCommand(ticket, control), AddComponentCommand.class, "getResult");
        WireCommand add = new WireCommand(AddPortletCommand.class.getName());
        call(add, AddPortletCommand.class, "setComposition", page);
        call(add, AddPortletCommand.class, "setComponent", controlID);
        call(add, AddPortletCommand.class, "setPortletDescriptorID", portlet.getObjectID());
        // Only the new instance ID is read; the control is the one made above.
        ObjectID instance = result(link.executeCommand(ticket, add), AddPortletCommand.class, "getNewPortletInstID");

        ComponentInstance filled = (ComponentInstance) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null)
            .find(controlID);
        // The filled control keeps the container as its parent and now points at the new instance.
        assertEquals(container, filled.getParentObjectID());
        assertEquals(instance, filled.getPortletInstanceObjectID());
        assertEquals(portlet.getObjectID(), ((PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null)
            .find(instance)).getPortletDescriptorObjectID());
    }

    @Test
    public void aStandardPortletOnAPageGetsAPreference() throws Exception {
        ObjectID page = newPage("Harbour");
        WireCommand layout = new WireCommand(AddComponentCommand.class.getName());
        call(layout, AddComponentCommand.class, "setComposition", page);
        call(layout, AddComponentCommand.class, "setComponentType", AddComponentCommand.CONTAINER_NODE);
        ObjectID container = result(link.executeCommand(ticket, layout), AddComponentCommand.class, "getResult");
        WireCommand add = new WireCommand(AddPortletToCompositionCommand.class.getName());
        call(add, AddPortletToCompositionCommand.class, "setComposition", page);
        call(add, AddPortletToCompositionCommand.class, "setComponent", container);
        call(add, AddPortletToCompositionCommand.class, "setPortletDescriptorID", portlet.getObjectID());
        WireResponse added = link.executeCommand(ticket, add);
        // The control from the add response names the portlet whose preferences are changed.
        WireCommand prefs = new WireCommand(ModifyPortletPreferencesCommand.class.getName());
        call(prefs, ModifyPortletPreferencesCommand.class, "setComposition", page);
        call(prefs, ModifyPortletPreferencesCommand.class, "setComponent",
            result(added, AddPortletToCompositionCommand.class, "getNewControlID"));
        // Each preference name maps to a list of values, here a single value under port.
        call(prefs, ModifyPortletPreferencesCommand.class, "setPreferences",
            new HashMap<String, Object>(Collections.singletonMap("port", Arrays.asList("Kiel"))));
        link.executeCommand(ticket, prefs);

        // the new instance of the standard portlet, which had no value under that name, keeps the one given
        PortletInstance instance = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null)
            .find(result(added, AddPortletToCompositionCommand.class, "getNewPortletInstID"));
        // The stored values are copied into an ArrayList, so they compare equal to the expected
        // List whatever collection type getPreferenceValue returns.
        assertEquals(Arrays.asList("Kiel"), new ArrayList<Object>(instance.getPreferenceValue("port")));
    }

    @Test
    public void aContainerGetsAWidthAndAParameter() throws Exception {
        ObjectID page = newPage("Tasks");
        WireCommand layout = new WireCommand(AddComponentCommand.class.getName());
        call(layout, AddComponentCommand.class, "setComposition", page);
        call(layout, AddComponentCommand.class, "setComponentType", AddComponentCommand.CONTAINER_NODE);
        ObjectID container = result(link.executeCommand(ticket, layout), AddComponentCommand.class, "getResult");
        WireCommand modify = new WireCommand(ModifyComponentCommand.class.getName());
        call(modify, ModifyComponentCommand.class, "setComposition", page);
        call(modify, ModifyComponentCommand.class, "setComponent", container);
        // The width goes as a string with its unit. The parameter is a name and a value, read back
        // by name with getParameterValue.
        call(modify, ModifyComponentCommand.class, "setWidth", "50%");
        call(modify, ModifyComponentCommand.class, "setParameter", "layout", "two columns");
        link.executeCommand(ticket, modify);

        ComponentInstance modified = (ComponentInstance) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null)
            .find(container);
        assertEquals("50%", modified.getWidth());
        assertEquals("two columns", modified.getParameterValue("layout"));
    }

    @Test
    public void aPageMovesUpBeforeItsSibling() throws Exception {
        // Music is made before Films. Moving Films up once has to give it the smaller ordinal;
        // only the order is checked, not the ordinal values.
        ObjectID first = newPage("Music");
        ObjectID second = newPage("Films");
        WireCommand move = new WireCommand(MoveCompositionCommand.class.getName());
        call(move, MoveCompositionCommand.class, "setComposition", second);
        call(move, MoveCompositionCommand.class, "setDirection", MoveCompositionCommand.UP);
        // The int is boxed to Integer and matched to setNumberOfMoves by name and argument count.
        call(move, MoveCompositionCommand.class, "setNumberOfMoves", 1);
        link.executeCommand(ticket, move);

        ResourceHome pages = ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
        assertTrue(((PageInstance) pages.find(second)).getOrdinal() < ((PageInstance) pages.find(first)).getOrdinal());
    }

    @Test
    public void aControlMovesUpBeforeItsSibling() throws Exception {
        ObjectID page = newPage("Games");
        WireCommand layout = new WireCommand(AddComponentCommand.class.getName());
        call(layout, AddComponentCommand.class, "setComposition", page);
        call(layout, AddComponentCommand.class, "setComponentType", AddComponentCommand.CONTAINER_NODE);
        ObjectID container = result(link.executeCommand(ticket, layout), AddComponentCommand.class, "getResult");
        // Two controls are added one after the other into the same container. controls[1], the
        // later one, is moved up once, so its ordinal has to end below that of controls[0].
        ObjectID[] controls = new ObjectID[2];
        for (int i = 0; i < controls.length; i++) {
            WireCommand add = new WireCommand(AddPortletToCompositionCommand.class.getName());
            call(add, AddPortletToCompositionCommand.class, "setComposition", page);
            call(add, AddPortletToCompositionCommand.class, "setComponent", container);
            call(add, AddPortletToCompositionCommand.class, "setPortletDescriptorID", portlet.getObjectID());
            controls[i] = result(link.executeCommand(ticket, add), AddPortletToCompositionCommand.class, "getNewControlID");
        }
        WireCommand move = new WireCommand(MoveComponentCommand.class.getName());
        call(move, MoveComponentCommand.class, "setComposition", page);
        call(move, MoveComponentCommand.class, "setComponent", controls[1]);
        call(move, MoveComponentCommand.class, "setDirection", MoveComponentCommand.UP);
        call(move, MoveComponentCommand.class, "setNumberOfMoves", 1);
        link.executeCommand(ticket, move);

        ResourceHome components = ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
        assertTrue(((ComponentInstance) components.find(controls[1])).getOrdinal()
            < ((ComponentInstance) components.find(controls[0])).getOrdinal());
    }

    @Test
    public void aPageAllowsOnlyItsOwnPortletsAndGetsAParameter() throws Exception {
        ObjectID page = newPage("Garden");
        WireCommand modify = new WireCommand(ModifyCompositionCommand.class.getName());
        call(modify, ModifyCompositionCommand.class, "setComposition", page);
        // false limits the page to the portlets allowed on it. allPortletsAllowed reads this flag
        // back below, and the parameter is stored in the same command.
        call(modify, ModifyCompositionCommand.class, "setAllPortletAllowedFlag", false);
        call(modify, ModifyCompositionCommand.class, "setParameter", "color", "green");
        link.executeCommand(ticket, modify);

        PageInstance garden = (PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null).find(page);
        assertFalse(garden.allPortletsAllowed());
        assertEquals("green", garden.getParameterValue("color"));
    }

    @Test
    public void aNewRootContainerHoldsThePagesLayout() throws Exception {
        ObjectID page = newPage("Cars");
        WireCommand layout = new WireCommand(AddComponentCommand.class.getName());
        call(layout, AddComponentCommand.class, "setComposition", page);
        call(layout, AddComponentCommand.class, "setComponentType", AddComponentCommand.CONTAINER_NODE);
        ObjectID container = result(link.executeCommand(ticket, layout), AddComponentCommand.class, "getResult");
        // The command is given only the page. The check walks from the earlier container to its
        // parent and expects an UnlayeredContainer with no parent of its own on the same page, so
        // the new root sits above the old top container.
        WireCommand insert = new WireCommand(InsertNewRootCommand.class.getName());
        call(insert, InsertNewRootCommand.class, "setComposition", page);
        link.executeCommand(ticket, insert);

        ResourceHome components = ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
        ComponentInstance root = (ComponentInstance) components.find(((ComponentInstance) components.find(container)).getParentObjectID());
        assertEquals("UnlayeredContainer", root.getComponentDescriptor());
        assertEquals(null, root.getParentObjectID());
        assertEquals(page, root.getPageInstanceObjectID());
    }

    @Test
    public void aPageGetsATitleInAnotherLanguage() throws Exception {
        ObjectID page = newPage("Maps");
        // The settings bean carries a title and a description per locale. Only German is added, so
        // the English title set by newPage has to stay unchanged.
        WireSettingsBean german = new WireSettingsBean(WireSettingsBean.COMP_LOCALE_SETTINGS);
        german.addLocalizedData(Locale.GERMAN, new LocalizedData("Karten", "Landkarten"));
        WireCommand title = new WireCommand(SetCompositionLocaleCommand.class.getName());
        call(title, SetCompositionLocaleCommand.class, "setComposition", page);
        call(title, SetCompositionLocaleCommand.class, "setLocaleBean", german);
        link.executeCommand(ticket, title);

        PageInstance maps = (PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null).find(page);
        assertEquals("Karten", maps.getTitle(Locale.GERMAN));
        assertEquals("Landkarten", maps.getDescription(Locale.GERMAN));
        assertEquals("Maps", maps.getTitle(Locale.ENGLISH));
    }

    @Test
    public void aPortletIsAllowedOnAPageAndDisallowedAgain() throws Exception {
        ObjectID page = newPage("Sports");
        WireCommand allow = new WireCommand(AllowPortletUsageCommand.class.getName());
        call(allow, AllowPortletUsageCommand.class, "setComposition", page);
        call(allow, AllowPortletUsageCommand.class, "setPortletDescriptorKey", portlet.getObjectID());
        link.executeCommand(ticket, allow);
        // The link home lists the portlet descriptors a page allows. After allow, the first link
        // names the portlet; after disallow, the list is empty.
        LinkPageInstanceToPortletDescriptorHome links = (LinkPageInstanceToPortletDescriptorHome)
            ResourceHomeFactory.getResourceHome(LinkPageInstanceToPortletDescriptorHome.class, null);
        PageInstance sports = (PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null).find(page);
        assertEquals(portlet.getObjectID(), links.findByPageInstance(sports).get(0).getPortletDescriptorObjectID());

        WireCommand disallow = new WireCommand(DisallowPortletUsageCommand.class.getName());
        call(disallow, DisallowPortletUsageCommand.class, "setComposition", page);
        call(disallow, DisallowPortletUsageCommand.class, "setPortletDescriptorKey", portlet.getObjectID());
        link.executeCommand(ticket, disallow);
        assertTrue(links.findByPageInstance(sports).isEmpty());
    }

    @Test
    public void aControlIsRemovedWithItsPortletInstance() throws Exception {
        ObjectID page = newPage("Books");
        WireCommand layout = new WireCommand(AddComponentCommand.class.getName());
        call(layout, AddComponentCommand.class, "setComposition", page);
        call(layout, AddComponentCommand.class, "setComponentType", AddComponentCommand.CONTAINER_NODE);
        ObjectID container = result(link.executeCommand(ticket, layout), AddComponentCommand.class, "getResult");
        WireCommand add = new WireCommand(AddPortletToCompositionCommand.class.getName());
        call(add, AddPortletToCompositionCommand.class, "setComposition", page);
        call(add, AddPortletToCompositionCommand.class, "setComponent", container);
        call(add, AddPortletToCompositionCommand.class, "setPortletDescriptorID", portlet.getObjectID());
        WireResponse added = link.executeCommand(ticket, add);
        ObjectID controlID = result(added, AddPortletToCompositionCommand.class, "getNewControlID");
        // Removing the control also deletes its portlet instance, while the container stays on the
        // page.
        WireCommand remove = new WireCommand(RemoveComponentCommand.class.getName());
        call(remove, RemoveComponentCommand.class, "setComposition", page);
        call(remove, RemoveComponentCommand.class, "setComponent", controlID);
        link.executeCommand(ticket, remove);

        ResourceHome components = ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
        assertEquals(null, components.find(controlID));
        assertEquals(null, ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null)
            .find(result(added, AddPortletToCompositionCommand.class, "getNewPortletInstID")));
        assertEquals(page, ((ComponentInstance) components.find(container)).getPageInstanceObjectID());
    }

    @Test
    public void aPageIsDeletedWithItsLayout() throws Exception {
        ObjectID page = newPage("Travel");
        WireCommand layout = new WireCommand(AddComponentCommand.class.getName());
        call(layout, AddComponentCommand.class, "setComposition", page);
        call(layout, AddComponentCommand.class, "setComponentType", AddComponentCommand.CONTAINER_NODE);
        ObjectID container = result(link.executeCommand(ticket, layout), AddComponentCommand.class, "getResult");
        // Deleting the page also removes its container, so both finds below return null.
        WireCommand delete = new WireCommand(DeleteCompositionCommand.class.getName());
        call(delete, DeleteCompositionCommand.class, "setComposition", page);
        link.executeCommand(ticket, delete);

        assertEquals(null, ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null).find(page));
        assertEquals(null, ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null).find(container));
    }

    @Test
    public void aPageMovesBelowAnotherPageButNotBelowItsOwnChild() throws Exception {
        ObjectID hobbies = newPage("Hobbies");
        ObjectID pets = newPage("Pets");
        // Pets becomes a child of Hobbies. Moving Hobbies below Pets afterwards would put it below
        // its own child, and that move has to come back as a RemoteException whose message holds
        // EJPEC0377E.
        WireCommand transfer = new WireCommand(TransferCompositionCommand.class.getName());
        call(transfer, TransferCompositionCommand.class, "setComposition", pets);
        call(transfer, TransferCompositionCommand.class, "setNewParentComposition", hobbies);
        link.executeCommand(ticket, transfer);
        assertEquals(hobbies, ((PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null).find(pets))
            .getContentParentObjectID());

        WireCommand back = new WireCommand(TransferCompositionCommand.class.getName());
        call(back, TransferCompositionCommand.class, "setComposition", hobbies);
        call(back, TransferCompositionCommand.class, "setNewParentComposition", pets);
        try {
            link.executeCommand(ticket, back);
            fail();
        } catch (RemoteException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("EJPEC0377E"));
        }
    }

    @Test
    public void aControlMovesIntoAnotherContainer() throws Exception {
        ObjectID page = newPage("Recipes");
        WireCommand layout = new WireCommand(AddComponentCommand.class.getName());
        call(layout, AddComponentCommand.class, "setComposition", page);
        call(layout, AddComponentCommand.class, "setComponentType", AddComponentCommand.CONTAINER_NODE);
        ObjectID root = result(link.executeCommand(ticket, layout), AddComponentCommand.class, "getResult");
        // Two columns are nested under the first container. The portlet goes into columns[0] and
        // is then transferred to columns[1], which must become its parent.
        ObjectID[] columns = new ObjectID[2];
        for (int i = 0; i < columns.length; i++) {
            WireCommand column = new WireCommand(AddComponentCommand.class.getName());
            call(column, AddComponentCommand.class, "setComposition", page);
            call(column, AddComponentCommand.class, "setParentComponent", root);
            call(column, AddComponentCommand.class, "setComponentType", AddComponentCommand.CONTAINER_NODE);
            columns[i] = result(link.executeCommand(ticket, column), AddComponentCommand.class, "getResult");
        }
        WireCommand add = new WireCommand(AddPortletToCompositionCommand.class.getName());
        call(add, AddPortletToCompositionCommand.class, "setComposition", page);
        call(add, AddPortletToCompositionCommand.class, "setComponent", columns[0]);
        call(add, AddPortletToCompositionCommand.class, "setPortletDescriptorID", portlet.getObjectID());
        ObjectID controlID = result(link.executeCommand(ticket, add), AddPortletToCompositionCommand.class, "getNewControlID");
        WireCommand transfer = new WireCommand(TransferComponentCommand.class.getName());
        call(transfer, TransferComponentCommand.class, "setComposition", page);
        call(transfer, TransferComponentCommand.class, "setComponent", controlID);
        call(transfer, TransferComponentCommand.class, "setNewParent", columns[1]);
        link.executeCommand(ticket, transfer);

        assertEquals(columns[1], ((ComponentInstance) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null)
            .find(controlID)).getParentObjectID());
    }

    @Test
    public void aVirtualPortalIsCreatedAndDeletedAgain() throws Exception {
        WireCommand create = new WireCommand(CreateVPCommand.class.getName());
        // The context label tenant is what the checks below look for: the unique name
        // wps.vp.tenant and a URL context labelled tenant, both expected to be gone after the
        // delete.
        call(create, CreateVPCommand.class, "setContextLabel", "tenant");
        call(create, CreateVPCommand.class, "setLocale", Locale.ENGLISH, "Tenant", "A tenant's portal");
        ObjectID portal = result(link.executeCommand(ticket, create), CreateVPCommand.class, "getResult");
        WireCommand delete = new WireCommand(DeleteVPCommand.class.getName());
        call(delete, DeleteVPCommand.class, "setObjectID", portal);
        link.executeCommand(ticket, delete);

        assertEquals(null, ResourceHomeFactory.getResourceHome(VirtualPortalDescriptorHome.class, null).find(portal));
        // The cast gives access to findByUniqueNameInAllVPs, which searches every virtual portal.
        // Exactly one content root name remaining shows that the delete left the default portal's
        // names in place.
        UniqueNameDescriptorInternalHome names = (UniqueNameDescriptorInternalHome) ResourceHomeFactory.getResourceHome(UniqueNameDescriptorHome.class, null);
        assertTrue(names.findByUniqueNameInAllVPs("wps.vp.tenant").isEmpty());
        assertEquals(1, names.findByUniqueNameInAllVPs("wps.content.root").size());
        URLMappingContextHome contexts = (URLMappingContextHome) ResourceHomeFactory.getResourceHome(URLMappingContextHome.class, null);
        // Scans the children of the first URL mapping root; none of them may still carry the
        // tenant label.
        for (URLMappingContext context : contexts.findChildren(contexts.findAllRoots().get(0)))
            assertFalse("tenant".equals(context.getLabel()));

        WireCommand deleteDefault = new WireCommand(DeleteVPCommand.class.getName());
        // Deleting the default portal has to fail, and exists afterwards shows that it is still
        // stored.
        call(deleteDefault, DeleteVPCommand.class, "setObjectID", PortalIdDescriptor.getDefaultVPOID());
        try {
            link.executeCommand(ticket, deleteDefault);
            fail();
        } catch (RemoteException e) {
            // the refusal (EJPEC0380E) reaches the client as the command's backend error
            assertTrue(e.getMessage(), e.getMessage().startsWith("EJPEC0203E"));
        }
        assertTrue(ResourceHomeFactory.getResourceHome(VirtualPortalDescriptorHome.class, null).exists(PortalIdDescriptor.getDefaultVPOID()));
    }

    /** Records a call of the command interface's method on the wire, as the scripting client does. */
    private static void call(WireCommand command, Class<?> ifce, String name, Object... args) throws Exception {
        // Matches the interface method by name and argument count only, and takes the first match
        // getMethods yields.
        for (Method method : ifce.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                for (int i = 0; i < args.length; i++) {
                    // ObjectID arguments are replaced in place in the varargs array by their wire
                    // form; all other arguments go as they are.
                    args[i] = args[i] instanceof ObjectID ? ServerMarshall.writeObjectID((ObjectID) args[i]) : args[i];
                }
                command.addMethodCall(new MethodWrapper(method), args);
                return;
            }
        }
        // A name with no method of that argument count fails the test, with the name as the
        // message.
        fail(name);
    }

    private static ObjectID result(WireResponse response, Class<?> ifce, String getter) throws Exception {
        // Looks up the value recorded under the getter's MethodWrapper, so a new wrapper for the
        // same method has to equal the server's key. A getter the interface lacks throws
        // NoSuchMethodException, and a getter with no entry gives null from the map.
        return ServerMarshall.readObjectID((ObjectIDWrapper) response.getResultMap().get(new MethodWrapper(ifce.getMethod(getter))));
    }

    @Test
    public void aSelectedPageComesWithItsWholeSubtree() throws Exception {
        ObjectID selected = newPage("Coast");
        // Traced: for i 0, 1 and 2 the parents are Coast, Bays (below[0]) and Coast. So Bays and
        // Dunes are Coast's children and Capes is Bays' child.
        ObjectID[] below = new ObjectID[3];
        String[] titles = {"Bays", "Capes", "Dunes"};
        for (int i = 0; i < below.length; i++) {
            WireCommand create = new WireCommand(CreateCompositionCommand.class.getName());
            call(create, CreateCompositionCommand.class, "setContentParent", i == 1 ? below[0] : selected);
            call(create, CreateCompositionCommand.class, "setTitle", Locale.ENGLISH, titles[i]);
            below[i] = result(link.executeCommand(ticket, create), CreateCompositionCommand.class, "getResult");
        }
        // Fetches the content model with the ticket and the selected page's wire ID. The returned
        // IDs must be exactly the four pages, so no page from other tests or from the root comes
        // along.
        WireModel model = link.fetchModelObjects(ticket, new ModelIDWrapper(ModelIDWrapper.TYPE_CONTENT,
            new ObjectIDWrapper[0]), Collections.singletonList(ServerMarshall.writeObjectID(selected))).getWireModel(0);

        // the selected page, its child with a child of its own, that grandchild, and the child after them
        Set<ObjectID> wired = new HashSet<ObjectID>();
        for (Iterator<?> it = model.getIterator(); it.hasNext();) {
            wired.add(ServerMarshall.readObjectID(((WireObject) it.next()).getObjectID()));
        }
        assertEquals(new HashSet<ObjectID>(Arrays.asList(selected, below[0], below[1], below[2])), wired);
    }

    @Test
    public void aTicketTheServerDidNotIssueIsRefused() throws Exception {
        ModelIDWrapper portals = new ModelIDWrapper(ModelIDWrapper.TYPE_VIRTUAL_PORTAL, new ObjectIDWrapper[0]);
        try {
            // The ticket is built by the test and was not returned by loginUser. The fetch has to
            // be refused with a message starting EJPXC0003E.
            link.fetchModel(new Ticket(new byte[16], "ann"), portals);
            fail();
        } catch (RemoteException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("EJPXC0003E"));
        }
    }

    @Test
    public void theChangeTrackerReportsTheChangesOfItsObjectsOnly() throws Exception {
        // Five fresh transient content-node IDs; only kept and removed are handed to the tracker
        // as its objects.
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
        // Passes kept as the third argument, the object under which child is created.
        tracker.created(null, child, kept);
        tracker.modified(null, other);
        // The sets are read only after dispose, so the assertions show what the tracker still
        // reports once it is disposed.
        tracker.dispose();

        // created and deleted again leaves no trace, a deleted object is not also modified, a
        // child created under an object modifies that object, an object outside is not reported
        assertEquals(Collections.emptySet(), tracker.getCreated());
        assertEquals(Collections.singleton(removed), tracker.getDeleted());
        assertEquals(Collections.singleton(kept), tracker.getModified());
    }
}
