/*
 * Prepares the portal services over in-memory stores without starting a web server. It then runs
 * the Script class inside a child class loader that defines the scripting classes itself. The
 * script connects an admin client, makes the client beans, logs in, selects the content root,
 * creates a page, selects that page and reads its parent. The test passes when the parent it reads
 * equals the root it selected.
 */
package com.ibm.wps.scripting.server;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.scripting.script.AccessBean;
import com.ibm.wps.scripting.script.ContentBean;
import com.ibm.wps.scripting.script.LayoutBean;
import com.ibm.wps.scripting.script.PacListBean;
import com.ibm.wps.scripting.script.PortalBean;
import com.ibm.wps.scripting.script.RepositoryBean;
import com.ibm.wps.scripting.script.ThemeSkinBean;
import com.ibm.wps.scripting.script.VirtualPortalBean;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;
import com.ibm.ws.scripting.CommonScriptingObject;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * The scripting client's beans, connected to the started portal as the scripting host connects them,
 * run a script that logs in and creates a page. The client runs in a class loader of its own, as in
 * its own process: the client and the server each install their own default command factory.
 */
public class ScriptingClientTest {

    @Test
    public void aScriptCreatesAPageAfterItLogsIn() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());

        // The loader's URLs are the code sources of this test class and of the client beans, so
        // both can be defined from it. Any other class comes from the test's own loader.
        ClassLoader client = new URLClassLoader(new URL[] {Script.class.getProtectionDomain().getCodeSource().getLocation(),
            PortalBean.class.getProtectionDomain().getCodeSource().getLocation()}, getClass().getClassLoader()) {
            // Loads com.ibm.wps.scripting classes child-first, so this loader defines its own
            // copies and their static state, such as the default command factory, is apart from
            // the server's. A class this loader has already defined is returned by
            // findLoadedClass, so each is defined only once. A scripting class outside the two
            // code sources throws ClassNotFoundException from findClass and is not looked up in
            // the parent.
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    return (c != null) ? c : name.startsWith("com.ibm.wps.scripting.") ? findClass(name) : super.loadClass(name, resolve);
                }
            }
        };
        // Sets the thread's context loader before the script runs, so code that looks classes up
        // through it finds the client's copies.
        Thread.currentThread().setContextClassLoader(client);
        // Casts to Callable, which both loaders share because it is a JDK interface. A cast to
        // Script would throw ClassCastException, since the child defines its own Script class.
        String[] result = ((Callable<String[]>) client.loadClass(Script.class.getName()).newInstance()).call();

        assertEquals("the page is a child of the root", result[0], result[1]);
    }

    /** The script, as the host runs it: the host connects its admin client and makes the beans. */
    public static class Script extends CommonScriptingObject implements Callable<String[]> {
        public Script() {
            super(null, null);
        }

        public String[] call() throws Exception {
            Properties connector = new Properties();
            connector.setProperty(AdminClient.CONNECTOR_TYPE, AdminClient.CONNECTOR_TYPE_SOAP);
            connector.setProperty(AdminClient.CONNECTOR_HOST, "localhost");
            connector.setProperty(AdminClient.CONNECTOR_PORT, "8880");
            // Connects over SOAP to port 8880 on localhost and stores the client in the inherited
            // _client field before any bean is made.
            _client = AdminClientFactory.createAdminClient(connector);
            PortalBean portal = new PortalBean();
            ContentBean content = new ContentBean();
            // These beans are made only as the host makes all of them. Of the beans, only portal
            // and content are used afterwards.
            new LayoutBean();
            new RepositoryBean();
            new ThemeSkinBean();
            new AccessBean();
            new PacListBean();
            new VirtualPortalBean();

            portal.login("wpsadmin", "wpsadmin");
            // select returns the selected node's ID as a string. That ID is kept as root so it can
            // be compared with the parent of the new page.
            String root = content.select(content.root());
            String page = content.create("page", "News", "html");
            content.select(page);
            String parent = content.parent();
            portal.logout();
            // The result holds the root first and the page's parent second, in the order the
            // assertion compares them.
            return new String[] {root, parent};
        }
    }
}
