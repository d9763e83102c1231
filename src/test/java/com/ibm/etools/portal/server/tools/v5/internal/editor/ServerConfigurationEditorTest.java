/*
 * Exercises the environment editor page with no running IDE. A WPSConfigurationModel loaded from
 * an empty server folder in a temp directory backs a real configuration working copy. Dynamic
 * proxies play the IDE's server, configuration, configuration type, editor site and editor input.
 * The factory is first asked whether it offers its page for the portal configuration id and for a
 * plain one, and then the page is created and initialized with the proxied input. A system
 * property added through the page's editor must pass through the command manager, which here runs
 * each command at once and records it so the test can undo it.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.WPTestServerWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.wpsconfig.WPSConfigurationModel;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.IServerConfigurationType;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.java.core.SystemProperty;
import com.ibm.wtp.server.ui.editor.ICommandManager;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.eclipse.ui.IEditorSite;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The server editor's pages as the IDE opens them: a page factory offers its page for a portal
 * configuration, the page is initialized with the editor input, and a change made through the
 * page's editor runs as a command on the configuration working copy.
 */
public class ServerConfigurationEditorTest {
    /**
     * TemporaryFolder gives each test a fresh root directory and deletes it afterwards, so a
     * loaded configuration never carries over into another run.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The IDE's side: an object of the interface answering each method by name from the map. */
    @SuppressWarnings("unchecked")
    private static <T> T host(Class<T> type, Map<String, Object> answers) {
        // Each interface method returns the map's value for its name, or null when the name is
        // absent. Arguments are ignored, so overloads of one name share one answer, and a method
        // with a primitive return type needs an entry, since a null answer for it cannot be
        // unboxed.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type},
                (proxy, method, args) -> answers.get(method.getName()));
    }

    @Test
    public void environmentPageAddsASystemPropertyThroughTheCommandManager() throws Exception {
        File dir = tmp.getRoot();
        // Only the empty server folder of the cells/nodes/servers layout is created, so the model
        // starts with no system properties, which the zero count after undo relies on.
        new File(dir, "cells/cell1/nodes/node1/servers/WebSphere_Portal").mkdirs();
        WPSConfigurationModel model = new WPSConfigurationModel();
        model.load(dir.getPath());
        WPServerConfigurationWorkingCopy config = new WPServerConfigurationWorkingCopy();
        config.setConfigModel(model);

        Map<String, Object> answers = new HashMap<>();
        answers.put("getId", "com.ibm.websphere.portal.v5.configuration");
        // The type proxy reads the same map, so its getId returns the same portal id as the
        // configuration; shouldCreatePage is checked against that id below.
        answers.put("getServerConfigurationType", host(IServerConfigurationType.class, answers));
        // getDelegate hands the page the real working copy, so an edit made through the page
        // reaches the loaded model.
        answers.put("getDelegate", config);
        IServerConfiguration serverConfig = host(IServerConfiguration.class, answers);
        Map<String, Object> serverAnswers = new HashMap<>();
        serverAnswers.put("getDelegate", new WPTestServerWorkingCopy());
        IServer server = host(IServer.class, serverAnswers);

        List<ITask> executed = new ArrayList<>();
        // Usable as a lambda, so ICommandManager has a single abstract method. This one executes
        // each command at once with a null progress monitor and wraps any failure in
        // IllegalStateException so the test fails. Only a command that ran without error is
        // recorded.
        ICommandManager commands = command -> {
            try {
                command.execute(null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            executed.add(command);
        };
        Map<String, Object> inputAnswers = new HashMap<>();
        inputAnswers.put("getServer", server);
        inputAnswers.put("getServerConfiguration", serverConfig);
        inputAnswers.put("getServerConfigurationCommandManager", commands);
        // An explicit false, so the page sees a writable configuration rather than a null answer.
        inputAnswers.put("isServerConfigurationReadOnly", false);

        ConfigurationEnvironmentEditorFactory factory = new ConfigurationEnvironmentEditorFactory();
        assertTrue(factory.shouldCreatePage(server, serverConfig));
        Map<String, Object> plainServer = new HashMap<>();
        plainServer.put("getId", "com.ibm.websphere.v5.configuration");
        plainServer.put("getServerConfigurationType", host(IServerConfigurationType.class, plainServer));
        // A configuration whose type id is the plain v5 one, not the portal one, must not get the
        // page.
        assertFalse(factory.shouldCreatePage(server, host(IServerConfiguration.class, plainServer)));
        ConfigurationEnvironmentEditorPage page = (ConfigurationEnvironmentEditorPage) factory.createPage();
        // The editor site answers every call with null; only the editor input carries answers.
        page.init(host(IEditorSite.class, new HashMap<>()), host(IServerEditorPartInput.class, inputAnswers));

        // One addition through the page's property editor must produce exactly one executed
        // command and one matching property in the model.
        page.spEditor.addSystemProperty(new SystemProperty("com.example.trace", "on"));
        assertEquals(1, executed.size());
        List<Property> properties = model.getSystemProperties("com.example.trace");
        assertEquals(1, properties.size());
        assertEquals("on", properties.get(0).getValue());

        // Undoing the recorded command removes the property again, so the command holds its own
        // way back.
        executed.get(0).undo();
        assertEquals(0, model.getSystemProperties("com.example.trace").size());
    }
}
