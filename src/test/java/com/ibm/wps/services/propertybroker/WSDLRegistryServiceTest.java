/*
 * Installs a portlet application from a temporary resource root holding web.xml, portlet.xml and a
 * WSDL file, through the same install command a deployment runs. It then reads back the property
 * broker actions stored for the installed portlet. The portlet finds its WSDL through a preference
 * whose value is a path under the resource root. The descriptor homes lead from the context root
 * to the portlet's object ID, and loadActions reads the actions stored under it.
 */
package com.ibm.wps.services.propertybroker;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.command.applications.InstallPortletApplicationCommand;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.store.PropertyBrokerDataStoreAccess;
import com.ibm.wps.propertybroker.tools.PropertyBrokerWSDLInfoTest;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.puma.Puma;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The WSDL registry service as the deployment uses it: installing a portlet whose preference names
 * its property broker WSDL registers the WSDL's actions for the portlet.
 */
public class WSDLRegistryServiceTest {

    /**
     * The rule gives each run an empty folder, deleted afterwards, that serves as the web module's
     * resource root.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void anInstalledPortletsWSDLActionsAreRegistered() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // These in-memory database names belong to this test alone, so its rows are not shared
        // with other test classes.
        LocalDataStore.bind("memory:wps-wsdl", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wsdl-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());

        File root = dir.getRoot();
        new File(root, "WEB-INF").mkdirs();
        new File(root, "wsdl").mkdirs();
        Files.write(new File(root, "WEB-INF/web.xml").toPath(), ("<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.4\">"
            + "<display-name>Orders</display-name></web-app>").getBytes("UTF-8"));
        // The wsdllocation preference value /wsdl/orders.wsdl is resolved against the resource
        // root, and the next write puts the WSDL at exactly that place.
        Files.write(new File(root, "WEB-INF/portlet.xml").toPath(), ("<portlet-app xmlns=\"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd\""
            + " version=\"1.0\" id=\"orders.app\"><portlet><portlet-name>OrderPortlet</portlet-name>"
            + "<portlet-class>javax.portlet.GenericPortlet</portlet-class>"
            + "<supports><mime-type>text/html</mime-type><portlet-mode>VIEW</portlet-mode></supports>"
            + "<portlet-info><title>Orders</title></portlet-info><portlet-preferences><preference>"
            + "<name>com.ibm.portal.propertybroker.wsdllocation</name><value>/wsdl/orders.wsdl</value>"
            + "</preference></portlet-preferences></portlet></portlet-app>").getBytes("UTF-8"));
        Files.write(new File(root, "wsdl/orders.wsdl").toPath(), PropertyBrokerWSDLInfoTest.WSDL.getBytes("UTF-8"));

        // get(0) needs at least one user with uid wpsadmin in the member store; an empty list
        // throws IndexOutOfBoundsException.
        User admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);

        InstallPortletApplicationCommand install = new InstallPortletApplicationCommand();
        install.setUser(admin);
        install.setContextRoot("/orders");
        install.setResourceRoot(root.getAbsolutePath());
        // The user, context root and resource root are all set before execute.
        install.execute();

        WebModuleDescriptorHome webHome = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);
        // The path runs from the context root to the web module, from the module to its first
        // application, and from the application to its first portlet. Each get(0) holds here
        // because the install created exactly one application and one portlet.
        PortletDescriptor portlet = (PortletDescriptor) ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null))
            .findByApplicationDescriptor(((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null))
                .findByWebModule(webHome.findByContextRoot("/orders")).get(0)).get(0);
        // The single action and its parameter's property name, "order", come from the WSDL written
        // above.
        Action[] actions = PropertyBrokerDataStoreAccess.loadActions(admin, portlet.getObjectID());
        assertEquals(1, actions.length);
        assertEquals("showOrderAction", actions[0].getName());
        assertEquals("order", actions[0].getParameters()[0].getProperty().getName());
        // what removing the web module asks first
        WSDLRegistry.unregisterWSDLMetadata(portlet.getObjectID(), admin);
    }
}
