/*
 * Starts the portal's services over in-memory Derby stores and builds a session-backed request for
 * the admin user. It then turns the first child of the content root into an extension point by
 * giving it a transformation instance whose servlet class is the page launcher's
 * TransformationImpl. Each of the three tests launches a transient page into that node: one
 * directly through the dynamic UI manager, one through the favorites' restore command, and one
 * through LaunchTransientPageCommand loaded by name. All of them share the static request,
 * response and home ID set up once in extensionPoint, and nothing resets launcher state between
 * tests.
 */
package com.ibm.wps.dynamicui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.um.PumaHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptorHome;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptorHome;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.TransformationInstanceHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.engine.Constants;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.favorites.commands.RestoreFavoritePageCommand;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pagelaunching.PageLauncherAccess;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.utils.ObjectIDMapperOnIdentification;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.transformation.pagelaunching.TransformationImpl;
import com.ibm.wps.util.StringUtils;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Request;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The dynamic UI manager, handed out by the factory service that services.properties starts,
 * launches a page into an extension point (the home page, made a dynamic node) through the
 * page launcher's transformation assigned to that node (a transient copy of the base page), and
 * closes it again.
 */
public class InternalDynamicUIManagerAccessTest {

    /**
     * Shared by every test. It is built once in extensionPoint, with a proxied session and the
     * admin user as request user.
     */
    private static Request request;

    private static HttpServletResponse response;

    /**
     * ID of the page that serves both as the base page to launch and as the extension point it is
     * launched into.
     */
    private static ObjectID home;

    /** The home page made a dynamic node whose transformation is the page launcher's. */
    @BeforeClass
    public static void extensionPoint() throws Exception {
        // Sends Derby's error log under target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:dynamicui", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:dynamicui-wmm");
        // The data source and member manager are bound under the JNDI names the services look up.
        // Any services left by another class are then destroyed before init, so this class runs on
        // its own stores.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        // a request user is set only in a session (the model asserts it)
        java.util.Map<String, Object> attributes = new java.util.HashMap<>();
        // Only getId, getAttribute, setAttribute and removeAttribute are handled. Every other
        // method returns null, which a dynamic proxy cannot hand back for a primitive return type,
        // so such methods need their own case before the code under test calls them.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(InternalDynamicUIManagerAccessTest.class.getClassLoader(), new Class[] {HttpSession.class},
            (p, m, args) -> m.getName().equals("getId") ? "session" : m.getName().equals("getAttribute") ? attributes.get(args[0])
                : m.getName().equals("setAttribute") ? attributes.put((String) args[0], args[1])
                : m.getName().equals("removeAttribute") ? attributes.remove(args[0]) : null);
        // A Jetty Request with no channel or input that overrides only getSession, so every call
        // gets the same proxied session whatever the create flag is.
        request = new Request(null, null) {
            @Override
            public HttpSession getSession(boolean create) {
                return session;
            }
        };
        // Finds the admin user through PUMA from JNDI and stores it under the attribute the portal
        // reads as the request's user.
        request.setAttribute("com.ibm.portal.puma.request-user", ((PumaHome) new InitialContext().lookup(PumaHome.JNDI_NAME))
            .getLocator().findUserByIdentifier("uid=wpsadmin,o=defaultWIMFileBasedRealm"));
        // Boolean methods answer false and int methods answer 0, so primitive-returning calls
        // don't fail on null; all other methods return null.
        response = (HttpServletResponse) Proxy.newProxyInstance(InternalDynamicUIManagerAccessTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, (p, m, args) -> m.getReturnType() == boolean.class ? Boolean.FALSE
                : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        // The new instance is dropped, so only its constructor's side effects matter here: they
        // are what lets ModelUtil.from and, in the command tests, RunData.from work on this
        // request.
        new RunData(request, response, null);
        ContentModel<ContentNode> content = ModelUtil.from(request, response).getContentModel();
        // The first child of the content root is taken as the home page; next() throws if the root
        // has no children.
        home = content.getChildren(content.getRoot()).next().getObjectID();
        launchesInto(home);
    }

    /** Makes the page a dynamic node whose transformation is the page launcher's: an extension point. */
    public static void launchesInto(ObjectID extensionPoint) throws Exception {
        // Creates a web module, a servlet in it, a transformation application and a descriptor
        // over both, and finally an instance. Each one is stored before the next is created from
        // it.
        WebModuleDescriptor module = ((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class)).create();
        module.setFileName("launch.war");
        module.setContextRoot("/launch");
        module.store();
        ServletDescriptor servlet = ((ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)).create(module);
        servlet.setServletName("launches");
        servlet.setServletMapping("/launches");
        servlet.setServletWebXMLName("launches");
        // This class name on the servlet is what makes the transformation the page launcher's.
        servlet.setClassName(TransformationImpl.class.getName());
        servlet.store();
        TransformationApplicationDescriptor app = ((TransformationApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationApplicationDescriptorHome.class)).create(module);
        app.store();
        TransformationDescriptor descriptor = ((TransformationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationDescriptorHome.class)).create(servlet, app);
        descriptor.setTransformationName("launches");
        descriptor.store();
        TransformationInstance instance = ((TransformationInstanceHome) ResourceHomeFactory.getResourceHome(TransformationInstanceHome.class)).create(descriptor);
        instance.store();

        // Storing the instance's ID on the page is what makes the page a dynamic node.
        PageInstance page = (PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class).find(extensionPoint);
        page.setTransformationInstanceObjectID(instance.getObjectID());
        page.store();
    }

    @AfterClass
    public static void stop() {
        // Tears the services down, so the next test class can init them against its own stores.
        ServiceManager.destroy(null);
    }

    @Test
    public void aPageIsLaunchedIntoTheExtensionPointAndClosed() throws Exception {
        InternalDynamicUIManager manager = InternalDynamicUIManagerAccess.getInternalDynamicUIManager();
        // home is passed both as the page to launch and as the extension point; the last two
        // arguments are null.
        ObjectID launched = manager.addPage(request, response, home, home, null, null);
        // The launched page is a transient copy, so its ID differs from the base page's.
        assertNotEquals(home, launched);
        assertTrue(PageLauncherAccess.getPageLauncher().existsPage(request, response, launched, home));
        // After removal the launcher must no longer know the page under the same extension point.
        manager.removePage(request, response, launched, home);
        assertFalse(PageLauncherAccess.getPageLauncher().existsPage(request, response, launched, home));
    }

    /** The favorites' restore command, loaded as the engine loads commands, launches the favorite page it is given into its extension point. */
    @Test
    public void aFavoriteIsRestoredIntoTheExtensionPoint() throws Exception {
        // Turns object IDs into the string form the restore command's parameters carry.
        ObjectIDMapper ids = new ObjectIDMapperOnIdentification();
        Map<String, String[]> parameters = new HashMap<>();
        // rfp.pg and rfp.xp both name home, as the favorite page and as the extension point;
        // rfp.sl is passed as "false".
        parameters.put("rfp.pg", new String[] {ids.get(home)});
        parameters.put("rfp.xp", new String[] {ids.get(home)});
        parameters.put("rfp.sl", new String[] {"false"});
        // The loaded command reads its parameters from this request attribute.
        request.setAttribute(Constants.ENGINE_COMMAND_PARAMETER_KEY, parameters);
        // the engine's request selects a page (its state pre-processor: the home page), whose
        // windows' request state the command restores
        StateHolderController state = StateHelper.getStateManager().newState();
        SelectionAccessorController selection = StateHelper.getStateManager()
            .getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessorController(state);
        // The selection is written into the new state and the controller is disposed before the
        // state is put on the request.
        selection.setSelection(home);
        selection.dispose();
        // The request's state is stored under the accessor controller's class name.
        request.setAttribute(StateAccessorController.class.getName(), state);
        // the command as the engine's action loads it: by its abbreviated name, from the command path
        Loader.loadCommand(Loader.abbreviateCommand(StringUtils.nameOf(RestoreFavoritePageCommand.class))).execute(RunData.from(request));
        // Takes the pages launched into home; at least one must exist, and the first must be known
        // to the launcher.
        Iterator<?> launched = PageLauncherAccess.getPageLauncher().getLaunchedPages(request, response, home);
        assertTrue(launched.hasNext());
        assertTrue(PageLauncherAccess.getPageLauncher().existsPage(request, response, (ObjectID) launched.next(), home));
    }

    /**
     * A navigation link of type "launch" (NavigationUrlTag) writes the engine action
     * LaunchTransientPageCommand for a page marked to be launched as transient: loaded from the
     * command path, it launches the page into the extension node and selects the launched page.
     */
    @Test
    public void theNavigationsLaunchActionLaunchesThePageAndSelectsIt() throws Exception {
        Identification ids = IdentificationMgr.getIdentification();
        Map<String, String[]> parameters = new HashMap<>();
        // Here the IDs are serialized through Identification rather than through the
        // ObjectIDMapper the favorites test uses.
        parameters.put("dynamicui.pageid", new String[] {ids.serialize(home)});
        parameters.put("dynamicui.extensionnodeid", new String[] {ids.serialize(home)});
        request.setAttribute(Constants.ENGINE_COMMAND_PARAMETER_KEY, parameters);
        // A fresh state with no selection, so any selection read afterwards can only have been
        // written by the command.
        StateHolderController state = StateHelper.getStateManager().newState();
        request.setAttribute(StateAccessorController.class.getName(), state);
        Loader.loadCommand("LaunchTransientPageCommand").execute(RunData.from(request));
        // Reads back the selection that the command wrote into the state.
        ObjectID selected = StateHelper.getStateManager()
            .getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessor(state).getSelection();
        // The selected page is the launched copy, not the base page.
        assertNotEquals(home, selected);
        assertTrue(PageLauncherAccess.getPageLauncher().existsPage(request, response, selected, home));
    }
}
