/*
 * Drives WPTestServerWorkingCopy.modifyModules against a real v5.1 configuration model loaded from
 * a temp folder, with proxies playing the IDE's server, configuration, working copy and modules.
 * All of these proxies answer from one shared map. The tests then inspect the applications
 * installed in the model and the memento store of the configuration working copy, whose entries
 * join a factory id and a module id.
 */
package com.ibm.etools.portal.server.tools.v51;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ibm.etools.portal.server.tools.v51.internal.wpsconfig.WPSConfigurationModel;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Adding an enterprise application to the v5.1 test server installs it in the server's v5.1 configuration. */
public class WPTestServerModulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The IDE's side: an object of the interface answering each method by name from the map. */
    @SuppressWarnings("unchecked")
    private static <T> T host(Class<T> type, Map<String, Object> answers) {
        // Each interface method returns the map's value for its name, or null when absent;
        // arguments are ignored.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type},
                (proxy, method, args) -> answers.get(method.getName()));
    }

    private WPSConfigurationModel model;
    private WPServerConfigurationWorkingCopy config;
    private WPTestServerWorkingCopy server;
    /**
     * Read by every proxy built in load, so "Shop" is at once the module's name and id, and "ears"
     * its factory id.
     */
    private final Map<String, Object> answers = new HashMap<>();

    @Before
    public void load() throws Exception {
        File dir = tmp.getRoot();
        new File(dir, "cells/cell1/nodes/node1/servers/WebSphere_Portal").mkdirs();
        model = new WPSConfigurationModel();
        model.load(dir.getPath());
        config = new WPServerConfigurationWorkingCopy();
        config.setConfigModel(model);

        answers.put("getName", "Shop");
        answers.put("getFactoryId", "ears");
        answers.put("getId", "Shop");
        answers.put("getWorkingCopyDelegate", config);
        // Both the working copy and the configuration proxies read this same map, whose
        // getWorkingCopyDelegate gives the real config; through them the server reaches the loaded
        // model.
        answers.put("getWorkingCopy", host(IServerConfigurationWorkingCopy.class, answers));
        answers.put("getServerConfiguration", host(IServerConfiguration.class, answers));
        // The temp root also serves as the server's temp directory.
        answers.put("getTempDirectory", new Path(dir.getPath()));
        server = new WPTestServerWorkingCopy();
        server.initialize(host(IServer.class, answers));
    }

    @Test
    public void addsAnEnterpriseApplicationToTheConfiguration() throws Exception {
        server.modifyModules(new IModule[] {host(IEnterpriseApplication.class, answers)}, null, new NullProgressMonitor());
        assertNotNull(model.getInstalledApp("Shop"));
        // The memento joins factory id and module id with a colon: "ears" and "Shop" give
        // "ears:Shop".
        assertEquals("ears:Shop", config.getMementoStore().getMemento("Shop"));
        // After a real application is added, the placeholder flag is expected to be off.
        assertFalse(config.getIsEnabledPlaceHolder());
    }

    @Test
    public void theProjectsOwnWpsReplacesTheDefaultOneUntilItIsRemoved() throws Exception {
        IModule shop = host(IEnterpriseApplication.class, answers);
        // A copy, so the wps module differs from shop only in name and id while the original map
        // still answers "Shop" for the shop proxy.
        Map<String, Object> named = new HashMap<>(answers);
        named.put("getName", "wps");
        named.put("getId", "wps");
        IModule wps = host(IEnterpriseApplication.class, named);
        server.modifyModules(new IModule[] {shop}, null, new NullProgressMonitor());
        // One call both adds the project's wps and removes Shop.
        server.modifyModules(new IModule[] {wps}, new IModule[] {shop}, new NullProgressMonitor());
        assertNull(model.getInstalledApp("Shop"));
        assertNull(config.getMementoStore().getMemento("Shop"));
        assertEquals("ears:wps", config.getMementoStore().getMemento("wps"));
        // While the project's own wps is installed, no wps.war memento is expected.
        assertNull(config.getMementoStore().getMemento("wps.war"));

        // Removing the project's wps is expected to bring back a wps application whose first web
        // module has uri wps.war, recorded under wps.war with the NON_DEPLOY_PROJECT marker, while
        // the wps memento disappears.
        server.modifyModules(null, new IModule[] {wps}, new NullProgressMonitor());
        assertEquals("wps.war", model.getInstalledApp("wps").getApplicationDeployment().getModules().get(0).getUri());
        assertEquals("NON_DEPLOY_PROJECT:wps", config.getMementoStore().getMemento("wps.war"));
        assertNull(config.getMementoStore().getMemento("wps"));
    }
}
