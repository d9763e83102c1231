/*
 * Boots the portal services in-process, with no HTTP server: it binds an in-memory data store
 * under the JNDI name, binds a member manager and the extension registry, and then initializes the
 * ServiceManager. An installed portlet is then provided as a web service, found by querying the
 * web services, withdrawn, and the query is found empty. The two public static helpers log the
 * administrator in and install a one-portlet application, and the WSRP consumer test calls them as
 * well.
 */
package com.ibm.wps.command.wsrp.producer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.applications.InstallPortletApplicationCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.puma.Puma;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/** An administrator provides a portlet as a WSRP web service, finds it among the web services, and withdraws it. */
public class WebServiceCommandsTest {

    @Test
    public void portletIsProvidedQueriedAndWithdrawn() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // The data store and the member manager get databases of their own, so this test does not
        // share data with the other portal tests in the same JVM.
        LocalDataStore.bind("memory:wsrpprovide", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wsrpprovide-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());
        User admin = administrator();
        ObjectID portlet = installedPortlet(admin, "Clock").getObjectID();

        ProvideWebServiceCommand provide = new ProvideWebServiceCommand();
        provide.setUser(admin);
        provide.setPortlet(portlet);
        provide.execute();
        // Providing the portlet creates exactly one portlet instance of its descriptor; the lookup
        // goes from the descriptor home to that descriptor and then to its instances.
        assertEquals(1, ((PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class))
            .findByPortletDescriptor((PortletDescriptor) ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).find(portlet)).size());
        assertTrue(webServices(admin).contains(portlet));

        WithdrawWebServiceCommand withdraw = new WithdrawWebServiceCommand();
        withdraw.setUser(admin);
        withdraw.setPortlet(portlet);
        withdraw.execute();
        // Withdrawing the only provided portlet leaves the query with no web services at all, not
        // just without this one.
        assertTrue(webServices(admin).isEmpty());
    }

    /**
     * Runs the web services query as the given user and collects the object ID of each PortletStub
     * it answers; the list is empty when nothing is provided.
     */
    private static List<ObjectID> webServices(User admin) throws Exception {
        QueryWebServicesCommand query = new QueryWebServicesCommand();
        query.setUser(admin);
        query.setLocale(Locale.ENGLISH);
        query.execute();
        List<ObjectID> ids = new ArrayList<>();
        for (Iterator<?> it = query.getWebServices().iterator(); it.hasNext();) {
            ids.add(((PortletStub) it.next()).getObjectID());
        }
        return ids;
    }

    /** The administrator wpsadmin, who holds the Administrator role on the portal's root virtual resource. */
    public static User administrator() throws Exception {
        // Takes the first user whose uid attribute is wpsadmin.
        return (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);
    }

    /** Installs a portlet application with the one portlet of the given name as the given user, and answers the portlet. */
    public static PortletDescriptor installedPortlet(User admin, String name) throws Exception {
        // Every call gets a fresh temporary folder, so the descriptor files of one install never
        // overwrite those of another, even though the context root "/" + name repeats.
        Path root = Files.createTempDirectory(name);
        Files.createDirectories(root.resolve("WEB-INF"));
        Files.write(root.resolve("WEB-INF/web.xml"), ("<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.4\"><display-name>" + name + "</display-name></web-app>").getBytes("UTF-8"));
        // The portlet.xml declares one GenericPortlet whose portlet name and title both equal
        // name, in an application with the id name + ".app".
        Files.write(root.resolve("WEB-INF/portlet.xml"), ("<portlet-app xmlns=\"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd\" version=\"1.0\" id=\"" + name + ".app\"><portlet><portlet-name>" + name
            + "</portlet-name><portlet-class>javax.portlet.GenericPortlet</portlet-class><supports><mime-type>text/html</mime-type>"
            + "<portlet-mode>VIEW</portlet-mode></supports><portlet-info><title>" + name + "</title></portlet-info></portlet></portlet-app>").getBytes("UTF-8"));
        InstallPortletApplicationCommand install = new InstallPortletApplicationCommand();
        install.setUser(admin);
        install.setContextRoot("/" + name);
        install.setResourceRoot(root.toString());
        install.execute();
        // Walks from the context root to its web module, then to the first application descriptor
        // of that module and to its first portlet descriptor; with one portlet in portlet.xml this
        // is the portlet just installed.
        return (PortletDescriptor) ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null))
            .findByApplicationDescriptor(((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null))
                .findByWebModule(((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null))
                    .findByContextRoot("/" + name)).get(0)).get(0);
    }
}
