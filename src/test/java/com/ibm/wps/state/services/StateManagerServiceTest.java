package com.ibm.wps.state.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.outputmediators.DeltaOutputMediator;
import com.ibm.wps.state.resourceserving.ResourceURLCloneProvider;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.io.StringWriter;

import javax.portlet.PortletMode;

import org.eclipse.jetty.server.Request;
import org.junit.BeforeClass;
import org.junit.Test;

/** The state manager service started from the shipped settings, as the engine servlet asks it for its state manager. */
public class StateManagerServiceTest {

    private static StateManager manager;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:state", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        manager = StateHelper.getStateManager();
    }

    @Test
    public void aStateWrittenIntoAUrlIsReadBack() throws Exception {
        StateHolderController state = manager.newState();
        ObjectID page = IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE);
        SelectionAccessorFactory selections = manager.getAccessorFactory(SelectionAccessorFactory.class);
        SelectionAccessorController selection = selections.getSelectionAccessorController(state);
        selection.setSelection(page);
        selection.dispose();
        ScreenTemplateAccessorFactory screens = manager.getAccessorFactory(ScreenTemplateAccessorFactory.class);
        ScreenTemplateAccessorController screen = screens.getScreenTemplateAccessorController(state);
        screen.setScreenTemplate("Home");
        screen.dispose();

        // the default codec c0 writes the state as one URL-safe path segment
        StringWriter url = new StringWriter();
        manager.getOutputMediator().write(state, url);
        String token = url.toString();
        assertTrue(token, token.matches("[A-Za-z0-9_!*.~-]+"));

        // the input mediator reads it back from a request's path: the codec's ID, then the state
        Request request = new Request(null, null);
        request.setPathInfo("/c0/" + token);
        StateHolderController read = manager.newState();
        manager.getInputMediator().read(request, read);
        assertEquals(page, selections.getSelectionAccessor(read).getSelection());
        assertEquals("Home", screens.getScreenTemplateAccessor(read).getScreenTemplate());

        // a smart copy that selects another screen: in a URL, the base state and the change as a
        // delta, behind the delta codec's ID (dl2) and its subcodec's (d1); read back with the change
        StateHolderController copy = state.newState(Constants.SMART_COPY);
        screen = screens.getScreenTemplateAccessorController(copy);
        screen.setScreenTemplate("Login");
        screen.dispose();
        DeltaOutputMediator output = (DeltaOutputMediator) manager.getOutputMediator();
        String delta = output.writeDelta(copy, new StringWriter()).toString();
        assertTrue(delta, delta.matches("d1/[A-Za-z0-9_!*.~-]+/?"));
        request.setPathInfo("/c0/" + token + "/dl2/" + delta);
        read = manager.newState();
        manager.getInputMediator().read(request, read);
        assertEquals(page, selections.getSelectionAccessor(read).getSelection());
        assertEquals("Login", screens.getScreenTemplateAccessor(read).getScreenTemplate());
    }

    /**
     * A resource URL's state is a copy filtered by the resource's cache level: at portlet level the
     * requesting portlet keeps its state and the others lose theirs; at full level no portlet state
     * stays; the selection stays at both.
     */
    @Test
    public void aResourceUrlStateKeepsWhatItsCacheLevelAllows() throws Exception {
        StateHolderController state = manager.newState();
        Identification ids = IdentificationMgr.getIdentification();
        ObjectID page = ids.createTransientObjectID(ResourceType.CONTENT_NODE);
        ObjectID mine = ids.createTransientObjectID(ResourceType.NAVIGATION_NODE);
        ObjectID other = ids.createTransientObjectID(ResourceType.NAVIGATION_NODE);
        SelectionAccessorFactory selections = manager.getAccessorFactory(SelectionAccessorFactory.class);
        SelectionAccessorController selection = selections.getSelectionAccessorController(state);
        selection.setSelection(page);
        selection.dispose();
        PortletAccessorFactory portlets = manager.getAccessorFactory(PortletAccessorFactory.class);
        for (ObjectID window : new ObjectID[] {mine, other}) {
            PortletAccessorController portlet = portlets.getPortletAccessorController(window, state);
            portlet.setPortletMode(PortletMode.EDIT);
            portlet.dispose();
        }
        ResourceURLCloneProvider clones = ((StateManagerImpl) manager).getResourceURLCloneProvider();

        StateHolderController copy = state.newState(clones.getResourceURLClone("cacheLevelPortlet", mine, null));
        assertEquals(page, selections.getSelectionAccessor(copy).getSelection());
        assertEquals(PortletMode.EDIT, portlets.getPortletAccessor(mine, copy).getPortletMode());
        assertEquals(PortletMode.VIEW, portlets.getPortletAccessor(other, copy).getPortletMode());

        copy = state.newState(clones.getResourceURLClone("cacheLevelFull", mine, null));
        assertEquals(page, selections.getSelectionAccessor(copy).getSelection());
        assertEquals(PortletMode.VIEW, portlets.getPortletAccessor(mine, copy).getPortletMode());
    }
}
