/*
 * Runs the engine command "ChangeLanguage" against a bare request and checks that it sets the
 * locale in the request's state. The services start over in-memory stores, a RunData and a fresh
 * state are attached to the request, and the command parameter is placed as a request attribute
 * before the command runs. The assertion before the command proves that the locale is not already
 * set.
 */
package com.ibm.wps.engine.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.wps.engine.Constants;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.loader.Loader;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.wps.state.utils.StateHelper;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Locale;

import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.junit.Test;

/**
 * The engine action "ChangeLanguage", loaded from the command path as the action phase loads it,
 * sets the locale that its command parameter names in the request's state.
 */
public class ChangeLanguageTest {

    @Test
    public void theActionSetsTheNamedLocaleInTheRequestsState() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:changelanguage", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:changelanguage-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        Request request = new Request(null, null);
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletResponse.class}, (p, m, args) -> null);
        // RunData.from(request) later returns the run data registered here, so this must come
        // before the command runs.
        new RunData(request, response, null);
        StateHolderController state = StateHelper.getStateManager().newState();
        request.setAttribute(StateAccessorController.class.getName(), state);
        LocaleAccessorFactory locales = StateHelper.getStateManager().getAccessorFactory(LocaleAccessorFactory.class);
        // A new state has no locale, so the final assertion can only pass if the command set it.
        assertNull(locales.getLocaleAccessor(state).getLocale());

        // Command parameters map each parameter name to an array of values; "de_AT" is in
        // language_country form.
        request.setAttribute(Constants.ENGINE_COMMAND_PARAMETER_KEY,
            Collections.singletonMap(Tracker.PARAMETER_HTTP_COMMAND, new String[] {"de_AT"}));
        // The command is looked up by name, as the action phase does, and given the request's run
        // data.
        Loader.loadCommand("ChangeLanguage").execute(RunData.from(request));
        // "de_AT" is split into language "de" and country "AT".
        assertEquals(new Locale("de", "AT"), locales.getLocaleAccessor(state).getLocale());
    }
}
