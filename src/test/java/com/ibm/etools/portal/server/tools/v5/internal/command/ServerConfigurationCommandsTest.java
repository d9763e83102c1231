/*
 * Each test loads a configuration folder with one WebSphere_Portal server into a
 * WPSConfigurationModel and wraps it in a WPServerConfigurationWorkingCopy. It then runs server
 * editor commands against the working copy and reads the results back from the model. The commands
 * cover host aliases, system properties, HTTP transports, modules of an installed application,
 * database providers with their data sources, ws.ext.dirs entries and extra classpath entries.
 * Most tests then call undo and check that the earlier values return in their earlier order.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.wpsconfig.WPSConfigurationModel;
import com.ibm.etools.websphere.tools.v5.internal.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.v5.internal.util.HttpTransportInfo;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.java.core.SystemProperty;
import java.io.File;
import java.lang.reflect.Proxy;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The server editor's add, edit and module commands change the loaded configuration; the undo of an add or an edit restores it. */
public class ServerConfigurationCommandsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private WPSConfigurationModel model;
    private WPServerConfigurationWorkingCopy config;

    /**
     * Runs before each test on that test's own temporary folder, so no test sees changes made by
     * another.
     */
    @Before
    public void load() {
        File dir = tmp.getRoot();
        new File(dir, "cells/cell1/nodes/node1/servers/WebSphere_Portal").mkdirs();
        model = new WPSConfigurationModel();
        model.load(dir.getPath());
        config = new WPServerConfigurationWorkingCopy();
        config.setConfigModel(model);
    }

    @Test
    public void addsAHostAliasByPositionAndASystemPropertyByValueAndUndoesThem() {
        AddHostAliasCommand alias = new AddHostAliasCommand(config, new HostAliasInfo("localhost", "9081"));
        AddSystemPropertyCommand property = new AddSystemPropertyCommand(config, new SystemProperty("wps.home", "/opt/wps"));
        alias.execute(new NullProgressMonitor());
        property.execute(new NullProgressMonitor());
        // The alias is read back from the default_host virtual host at position 0, and the system
        // property is looked up by name with the first match taken.
        assertEquals("localhost:9081", model.getHostAlias(model.getVirtualHost("default_host"), 0).getHostname() + ":"
                + model.getHostAlias(model.getVirtualHost("default_host"), 0).getPort());
        assertEquals("/opt/wps", model.getSystemProperties("wps.home").get(0).getValue());

        alias.undo();
        property.undo();
        // Undoing the alias leaves default_host with no aliases, which shows the add created the
        // only one; the property undo is checked by name and value together.
        assertEquals(0, model.getVirtualHost("default_host").getAliases().size());
        assertNull(model.getSystemProperty("wps.home", "/opt/wps"));
    }

    @Test
    public void editsAnHttpTransportAndUndoesTheEdit() {
        // Transport 0 starts as *:9080 without SSL; the edit replaces the host, port and SSL flag
        // at that index, and undo must bring all three back.
        config.addHttpTransport(new HttpTransportInfo(null, "*", 9080, false, false));
        EditHttpTransportCommand command = new EditHttpTransportCommand(config, 0, new HttpTransportInfo(null, "localhost", 9443, true, false));
        command.execute(new NullProgressMonitor());
        assertEquals("localhost:9443 true", model.getHttpTransport(0).getAddress().getHost() + ":"
                + model.getHttpTransport(0).getAddress().getPort() + " " + model.getHttpTransport(0).isSslEnabled());

        command.undo();
        assertEquals("*:9080 false", model.getHttpTransport(0).getAddress().getHost() + ":"
                + model.getHttpTransport(0).getAddress().getPort() + " " + model.getHttpTransport(0).isSslEnabled());
    }

    @Test
    public void removesAChildModuleOfTheServerConfigurationOfItsTaskModel() {
        // Two modules of one application are added, so removing one leaves a list of size 1 whose
        // remaining URI can be checked.
        model.addWebModule("PortalEAR", "/ears/PortalEAR.ear", "portal.war", null);
        model.addWebModule("PortalEAR", "/ears/PortalEAR.ear", "admin.war", null);
        // Every method of the server proxy returns the working copy, so whatever the command asks
        // of the server configuration, it gets config.
        final IServerConfigurationWorkingCopy server = (IServerConfigurationWorkingCopy) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {IServerConfigurationWorkingCopy.class}, (proxy, method, args) -> config);
        ConfigRemoveChildModuleCommand command = new ConfigRemoveChildModuleCommand(config, "PortalEAR", "portal.war");
        // The task model maps only the id server-configuration to the proxy; any other id yields
        // null.
        command.setTaskModel(id -> "server-configuration".equals(id) ? server : null);
        command.execute(new NullProgressMonitor());
        assertEquals(1, model.getInstalledApp("PortalEAR").getApplicationDeployment().getModules().size());
        assertEquals("admin.war", model.getInstalledApp("PortalEAR").getApplicationDeployment().getModules().get(0).getUri());
    }

    @Test
    public void undoOfADatabaseRemovalPutsItsDataSourcesBackInOrder() {
        com.ibm.ejs.models.base.resources.jdbc.JDBCProvider provider = new com.ibm.ejs.models.base.resources.jdbc.JDBCProvider();
        // addDatabase returns the provider's index, which RemoveDatabaseCommand takes along with
        // the same leading argument.
        int index = config.addDatabase(1, provider);
        for (String name : new String[] {"a", "b", "c"}) {
            com.ibm.ejs.models.base.resources.jdbc.DataSource ds = new com.ibm.ejs.models.base.resources.jdbc.DataSource();
            ds.setName(name);
            // Each data source is added with -1 as its position; the undo check below expects them
            // back in the order they were added, a, b, c.
            config.addDataSource(1, -1, provider, ds, false);
        }
        RemoveDatabaseCommand command = new RemoveDatabaseCommand(config, 1, index);
        command.execute(new NullProgressMonitor());
        assertEquals(0, config.getDataSourceList(provider).size());
        command.undo();
        // The names are concatenated so that one string comparison checks both the count and the
        // order.
        String names = "";
        for (Object ds : config.getDataSourceList(provider))
            names += ((com.ibm.ejs.models.base.resources.jdbc.DataSource) ds).getName();
        assertEquals("abc", names);
    }

    /**
     * Concatenates the values of every system property of the given name in model order, so "abc"
     * means three entries in exactly that order.
     */
    private String values(String name) {
        String values = "";
        for (com.ibm.websphere.models.config.properties.Property p : model.getSystemProperties(name))
            values += p.getValue();
        return values;
    }

    @Test
    public void undoOfARemoveOrAnEditPutsTheEntryBackInItsPlace() {
        // The property x is added before the ws.ext.dirs entries, so those entries do not start
        // the property list.
        config.addSystemProperty(-1, "x", "1");
        for (String path : new String[] {"a", "b", "c"}) {
            config.addSystemProperty(-1, "ws.ext.dirs", path);
            config.addClasspathEntry(-1, path);
        }
        RemoveWsExtDirsEntryCommand dir = new RemoveWsExtDirsEntryCommand(config, "b");
        dir.execute(new NullProgressMonitor());
        assertEquals("ac", values("ws.ext.dirs"));
        dir.undo();
        assertEquals("abc", values("ws.ext.dirs"));

        // The edit finds the property by its old name and value and changes only that entry, so z
        // takes a's place at the front.
        EditSystemPropertyCommand edit = new EditSystemPropertyCommand(config, new SystemProperty("ws.ext.dirs", "a"), new SystemProperty("ws.ext.dirs", "z"));
        edit.execute(new NullProgressMonitor());
        assertEquals("zbc", values("ws.ext.dirs"));
        edit.undo();
        assertEquals("abc", values("ws.ext.dirs"));

        RemoveClasspathEntryCommand entry = new RemoveClasspathEntryCommand(config, "b");
        entry.execute(new NullProgressMonitor());
        entry.undo();
        // Removing an absent entry and undoing that removal is checked only through the reorder
        // result below, which needs the list to be back at [a, b, c].
        RemoveClasspathEntryCommand missing = new RemoveClasspathEntryCommand(config, "missing");
        missing.execute(new NullProgressMonitor());
        missing.undo();
        // Entries 0 and 2 trade places: [a, b, c] becomes [c, b, a] and not [b, c, a], so the
        // command swaps the two entries rather than moving one.
        ReorderClasspathEntryCommand reorder = new ReorderClasspathEntryCommand(config, 0, 2);
        reorder.execute(new NullProgressMonitor());
        assertEquals("[c, b, a]", model.getExtraClasspath().toString());
        reorder.undo();
        assertEquals("[a, b, c]", model.getExtraClasspath().toString());
    }
}
