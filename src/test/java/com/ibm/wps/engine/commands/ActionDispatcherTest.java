/*
 * Checks that ActionDispatcher.getURL writes the requested legacy portlet mode into the state
 * carried by the URL it returns. The test starts the service manager over an in-memory data store
 * and member manager, builds a bare Jetty request with a response proxy, and puts a fresh state on
 * the request. It then reads the mode back through the portlet target accessor. The steps depend
 * on their order: services come before RunData and state, and the state attribute comes before
 * getURL.
 */
package com.ibm.wps.engine.commands;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.accessors.portlet.LegacyPortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.portal.ObjectID;

import java.lang.reflect.Proxy;

import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.eclipse.jetty.server.Request;
import org.junit.Test;

/**
 * The URL that the action dispatcher builds for a portlet carries the portlet mode that its caller
 * asks for.
 */
public class ActionDispatcherTest {

    @Test
    public void theUrlRequestsTheGivenPortletMode() throws Exception {
        // Derby's error log is sent under target, so runs leave no log file in the working
        // directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:actiondispatcher", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:actiondispatcher-wmm");
        // Services started earlier in the same JVM are torn down first, so init starts from this
        // test's in-memory stores.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        Request request = new Request(null, null);
        // Every response method returns null, so void calls do nothing; a method with a primitive
        // return type would throw NullPointerException.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletResponse.class}, (p, m, args) -> null);
        // The instance is not kept; it is created only for what its constructor does with the
        // request.
        new RunData(request, response, null);
        StateHolderController state = StateHelper.getStateManager().newState();
        // Code that looks up the request's state under this key finds the new, empty state.
        request.setAttribute(StateAccessorController.class.getName(), state);
        ObjectID control = IdentificationMgr.getIdentification().deserialize("Z7_00000000000000000000000030");

        EngineURL url = ActionDispatcher.getURL(request, response, control, null, null, Portlet.Mode.EDIT, null, false);

        PortletTargetAccessorFactory targets = (PortletTargetAccessorFactory) StateHelper.getStateManager().getAccessorFactory(PortletTargetAccessorFactory.class);
        // The legacy Portlet.Mode.EDIT given to getURL must come back as the standard
        // PortletMode.EDIT; the cast expects the factory to hand out the legacy accessor for this
        // state.
        assertEquals(PortletMode.EDIT, ((LegacyPortletTargetAccessor) targets.getPortletTargetAccessor(url.getState())).getRequestedMode());
    }
}
