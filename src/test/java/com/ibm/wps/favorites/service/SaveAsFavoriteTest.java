/*
 * Starts portal services once per class on in-memory stores and places two portlets on the home
 * page with a wire between them. It then gives one window edit mode and a render parameter and
 * saves the home page as a favorite. The tests check the saved copy and restoring it.
 * saveTheHomePage fills static fields that both tests read: the IDs of the home page, its copy,
 * the first control and the two entities, plus the ProtoFavorite mapping originals to copies.
 * Every RunData from runData shares one proxied session, so later requests see what earlier ones
 * stored there.
 */
package com.ibm.wps.favorites.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.dynamicui.InternalDynamicUIManagerAccessTest;
import com.ibm.wps.engine.Constants;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.favorites.ProtoFavorite;
import com.ibm.wps.favorites.commands.RestoreFavoritePageCommand;
import com.ibm.wps.favorites.commands.SavePageAsFavoriteCommand;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pagelaunching.PageLauncherAccess;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pb.wire.Wire;
import com.ibm.wps.pb.wire.WireImpl;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.utils.ObjectIDMapperOnIdentification;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.ObjectIDConstants;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Request;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Saving a page as a favorite: a copy of the page, private to the user, under the favorites
 * parent, with a copy of its layout whose portlet controls hold copies of the portlet entities,
 * and a copy of the page's wire between the copies; restoring it into an extension point.
 */
public class SaveAsFavoriteTest {

    /**
     * The user found by uid wpsadmin, owner of the wire and the user of every request here.
     */
    private static User admin;

    /**
     * The single map-backed session shared by every RunData of this class.
     */
    private static HttpSession session;

    /**
     * home is the saved page and favorite its copy. entity and target are the portlet entities of
     * the Weather and Tides controls, and control is the Weather control.
     */
    private static ObjectID home, favorite, entity, target, control;

    /**
     * Read from the request after the save. It maps original object IDs to copies through
     * getMappedOID and entities to copied entities through getMappedPE.
     */
    private static ProtoFavorite profav;

    @AfterClass
    public static void stop() {
        ServiceManager.destroy(null);
    }

    /** The user saves the home page, an extension point, as a favorite. */
    @BeforeClass
    public static void saveTheHomePage() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:favorites", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:favorites-wmm");
        // Destroying first discards services another test class may have left initialized, so init
        // starts on the stores bound just above.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);
        // two portlet controls in the home page's layout container, the user's wire between them
        home = IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030");
        InternalDynamicUIManagerAccessTest.launchesInto(home);
        ComponentInstance weather = place("Weather", admin);
        ComponentInstance targetControl = place("Tides", admin);
        control = weather.getObjectID();
        entity = weather.getPortletInstanceObjectID();
        target = targetControl.getPortletInstanceObjectID();
        WireImpl wire = new WireImpl();
        wire.setUserId(admin.getObjectID());
        wire.setSourcePageId(home);
        wire.setTargetPageId(home);
        wire.setSourcePortletId(entity);
        wire.setTargetPortletId(target);
        // Besides the entities, the wire records each entity's portlet descriptor, looked up
        // through portlet().
        wire.setSourceCpid(portlet(entity));
        wire.setTargetCpid(portlet(target));
        // createWires must report success with true.
        assertTrue(WireImpl.createWires(null, admin, new Wire[] {wire}));

        Map<String, Object> attributes = new HashMap<>();
        // getId answers "session", and attributes go to the map; put's result is ignored because
        // setAttribute is void. Every other method answers null.
        session = (HttpSession) Proxy.newProxyInstance(SaveAsFavoriteTest.class.getClassLoader(), new Class[] {HttpSession.class},
            (p, m, args) -> m.getName().equals("getId") ? "session" : m.getName().equals("getAttribute") ? attributes.get(args[0])
                : m.getName().equals("setAttribute") ? attributes.put((String) args[0], args[1]) : null);
        RunData rd = runData(session, admin);
        // the window's request state: edit mode and a render parameter
        PortletAccessorController window = StateHelper.getStateManager().getAccessorFactory(PortletAccessorFactory.class)
            .getPortletController(control, StateHelper.getCurrentStateController(rd.getRequest()));
        window.setPortletMode(PortletMode.EDIT);
        // This state is set on rd's request, the same request the save command executes on below.
        window.getParameters().put("city", new String[] {"Paris"});
        window.dispose();
        // the home page is selected; the command saves it with the registered favorites service
        SelectionAccessorController selection = StateHelper.getStateManager()
            .getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessorController(StateHelper.getCurrentStateController(rd.getRequest()));
        selection.setSelection(home);
        selection.dispose();
        new SavePageAsFavoriteCommand().execute(rd);
        // The command leaves its ProtoFavorite as a request attribute, which is how the test
        // reaches the ID mapping.
        profav = (ProtoFavorite) rd.getRequest().getAttribute(TSConstants.ATTR_PROTO_FAVORITE);
        favorite = profav.getMappedOID(home);
    }

    @Test
    public void thePageIsCopiedUnderTheFavoritesWithItsLayout() throws Exception {
        PageInstanceHome pages = (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class);
        ComponentInstanceHome components = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class);
        // the shipped favorites parent
        ObjectID favorites = IdentificationMgr.getIdentification().resolveUniqueName("wps.My Favorites");
        // the user's next request: the favorite is a child of the favorites parent
        RunData next = runData(session, admin);
        // The content model is built for a new request with the same user and session.
        ContentModel<ContentNode> content = ModelUtil.from(next.getRequest(), next.getResponse()).getContentModel();
        // Only the first child is inspected, so the favorite must come first under the favorites
        // parent.
        ContentNode saved = content.getChildren(content.getLocator().findByID(favorites)).next();
        assertEquals(favorite, saved.getObjectID());
        assertEquals("Home", saved.getTitle(Locale.ENGLISH));
        List<?> layout = components.findByPageInstance((PageInstance) pages.find(favorite));
        // Three components are expected in the copied layout, among them the copy of the Weather
        // control looked up next.
        assertEquals(3, layout.size());
        ObjectID copiedControl = profav.getMappedOID(control);
        ObjectID copiedEntity = components.find(copiedControl).getPortletInstanceObjectID();
        // The copied control must hold a new entity rather than share the original, and the
        // mapping must record exactly that pair.
        assertNotEquals(entity, copiedEntity);
        assertEquals(copiedEntity, profav.getMappedPE(entity));
        // the page's wire is copied to the favorite, between the copied entities
        Wire[] wires = WireImpl.loadWires(null, admin, favorite);
        // Exactly one wire is expected on the favorite. Both ends point at copied entities, and
        // the target page is the favorite, not home.
        assertEquals(1, wires.length);
        assertEquals(copiedEntity, wires[0].getSourcePortletId());
        assertEquals(profav.getMappedPE(target), wires[0].getTargetPortletId());
        assertEquals(favorite, wires[0].getTargetPageId());
        // the copied entity holds the window's request state, to be restored with the favorite
        Map<?, ?> requestState = PrefsHelper.deserialize(PrefsHelper.retrieveRequestState(copiedEntity), null);
        // Under the null key the stored array is expected to be normal then edit, the latter being
        // the mode set in saveTheHomePage.
        assertArrayEquals(new String[] {"normal", "edit"}, (String[]) requestState.get(null));
        assertArrayEquals(new String[] {"Paris"}, (String[]) requestState.get("city"));
    }

    /** A control of a portlet in the home page's layout container, the portlet viewable by the user. */
    private static ComponentInstance place(String name, User user) throws Exception {
        // Stores a JSR 168 portlet under the given name and places a control for it on the home
        // page.
        PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet(name, PortletAPIVersion.JSR_168, null);
        ComponentInstance control = ComponentRenderTagTest.placeOnHomePage(portlet);
        // Looks up the role for the portlet's protected resource with ACTION_SET_USER; linking the
        // user to it is what makes the portlet viewable by that user.
        RoleInstance role = ((RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null)).find(
            ((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null))
                .findByExternalResource(portlet.getObjectID()).getObjectID(), ObjectIDConstants.ACTION_SET_USER);
        ((LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null))
            .create(user.getObjectID(), role.getObjectID()).store();
        return control;
    }

    private static ObjectID portlet(ObjectID entity) throws Exception {
        // Maps an entity ID to the ID of the portlet descriptor behind it.
        return ((PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class).find(entity)).getPortletDescriptorObjectID();
    }

    /**
     * The restore with select on launches the favorite into the extension point and selects the
     * launched (transient) page, whose window of the saved portlet gets the saved request state.
     */
    @Test
    public void theFavoriteIsRestoredIntoTheExtensionPointAndSelected() throws Exception {
        RunData rd = runData(session, admin);
        ObjectIDMapper ids = new ObjectIDMapperOnIdentification();
        Map<String, String[]> parameters = new HashMap<>();
        // rfp.pg names the favorite, rfp.xp names the extension point (home), and rfp.sl asks for
        // selection. IDs are passed in their mapper-serialized form, and the map reaches the
        // command as a request attribute.
        parameters.put("rfp.pg", new String[] {ids.get(favorite)});
        parameters.put("rfp.xp", new String[] {ids.get(home)});
        parameters.put("rfp.sl", new String[] {"true"});
        rd.getRequest().setAttribute(Constants.ENGINE_COMMAND_PARAMETER_KEY, parameters);
        new RestoreFavoritePageCommand().execute(rd);
        Iterator<?> launched = PageLauncherAccess.getPageLauncher().getLaunchedPages(rd.getRequest(), rd.getResponse(), home);
        Identifiable selected = (Identifiable) ModelUtil.from(rd.getRequest(), rd.getResponse()).getNavigationSelectionModel().getSelectedNode();
        // The first page launched into home must be the node the navigation selection model
        // reports as selected.
        assertEquals(launched.next(), selected.getObjectID());
        PortletWindow[] windows = PortletUtils.getPortletWindowsOnPage(rd.getRequest());
        // Two windows are expected on the selected page; the first must carry the saved edit mode
        // and city parameter.
        assertEquals(2, windows.length);
        PortletAccessor window = StateHelper.getStateManager().getAccessorFactory(PortletAccessorFactory.class)
            .getPortlet(windows[0].getId(), StateHelper.getCurrentState(rd.getRequest()));
        assertEquals(PortletMode.EDIT, window.getPortletMode());
        assertArrayEquals(new String[] {"Paris"}, window.getParameters().get("city"));
    }

    private static RunData runData(HttpSession session, User user) throws Exception {
        // A Jetty request with no channel or input. Only getSession is overridden, ignoring create
        // and returning the shared session.
        Request request = new Request(null, null) {
            @Override
            public HttpSession getSession(boolean create) {
                return session;
            }
        };
        request.setAttribute("com.ibm.portal.puma.request-user", user);
        // Stores a fresh state from the state manager under the StateAccessorController class
        // name, so each RunData starts from a new state.
        request.setAttribute(StateAccessorController.class.getName(), StateHelper.getStateManager().newState());
        // A proxy method with a primitive return type cannot return null, so boolean methods
        // answer false and int methods answer 0. Other methods answer null.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(SaveAsFavoriteTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, (p, m, args) -> m.getReturnType() == boolean.class ? Boolean.FALSE
                : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        RunData rd = new RunData(request, response, null);
        // The user is set both as a request attribute and on the RunData.
        rd.setUser(user);
        return rd;
    }
}
