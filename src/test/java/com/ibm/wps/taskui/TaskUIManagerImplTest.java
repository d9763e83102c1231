/*
 * Starts the portal services and looks up the task UI manager through its portlet service home. It
 * then calls setPage with proxy portlet request and response objects. The action request leads
 * only to a Jetty request that carries a fresh state as an attribute. The test reads that same
 * state's redirect selection to find the page it passed.
 */
package com.ibm.wps.taskui;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.taskui.TaskUIManager;
import com.ibm.portal.state.StateHolderController;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.core.InternalPortletResponse;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorFactory;
import com.ibm.wps.state.accessors.state.Constants;
import com.ibm.wps.state.utils.StateHelper;

import java.lang.reflect.Proxy;

import javax.naming.InitialContext;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;

import org.eclipse.jetty.server.Request;
import org.junit.Test;

/**
 * The task UI manager, a portlet service of the registry, sets the page that a task page's portlet
 * action sends the user to next as the redirect selection of the request's state.
 */
public class TaskUIManagerImplTest {

    @Test
    public void aPortletActionSetsThePageToGoToNext() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:taskui", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:taskui-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        try {
            // The JNDI name is "portletservice/" plus the interface's class name; the home then
            // hands out the service for that interface.
            TaskUIManager manager = (TaskUIManager) ((PortletServiceHome) new InitialContext()
                .lookup("portletservice/" + TaskUIManager.class.getName())).getPortletService(TaskUIManager.class);
            StateHolderController state = StateHelper.getStateManager().newState();
            final Request request = new Request(null, null);
            // The state is reached only through this request attribute, so whatever setPage writes
            // lands in the state object the test keeps.
            request.setAttribute(Constants.STATE_CONTROLLER_ATTRIBUTE, state);
            // Only getHttpServletRequest gets an answer, the Jetty request, and every other method
            // returns null; implementing InternalPortletRequest as well lets code that casts the
            // portlet request to it succeed.
            ActionRequest action = (ActionRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ActionRequest.class, InternalPortletRequest.class},
                (p, m, a) -> m.getName().equals("getHttpServletRequest") ? request : null);
            // Every method of the response returns null, and it also implements
            // InternalPortletResponse for the same cast.
            ActionResponse response = (ActionResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ActionResponse.class, InternalPortletResponse.class}, (p, m, a) -> null);

            // A transient content node ID; no stored page is needed, since the test only compares
            // IDs.
            ObjectID page = IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE);
            manager.setPage(action, response, page);
            // Reads the redirect accessor over the same state object, so an equal ID shows that
            // setPage wrote there.
            assertEquals(page, StateHelper.getStateManager()
                .getAccessorFactory(RedirectAccessorFactory.class).getRedirectAccessor(state).getRedirectSelection());
        } finally {
            ServiceManager.destroy(null);
        }
    }
}
