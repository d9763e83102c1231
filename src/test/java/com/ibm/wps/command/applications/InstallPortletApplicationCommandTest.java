/*
 * Runs the portlet application commands against services started once on an in-memory store. The
 * server install root points at a temporary directory, so tests can inspect the files that
 * installed WARs leave there. war() builds a WAR in memory from the shared web.xml and a given
 * portlet.xml. Tests make separate applications by renaming the application id and the portlet
 * name with String.replace. Each test installs through a command and then checks the result
 * through the resource homes and the install directory. All tests share the static admin user and
 * install root, and each uses its own context root or WAR name.
 */
package com.ibm.wps.command.applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.command.Command;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.QueryPortletCommand;
import com.ibm.wps.command.portlets.SetPortletCachingSettingsCommand;
import com.ibm.wps.command.puma.CreateUserCommand;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.puma.Puma;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A portlet application (a web module with its web.xml and portlet.xml) is read and installed by
 * the application commands through the deployment service; a WAR is also installed on the
 * application server (the stand-in of this process).
 */
public class InstallPortletApplicationCommandTest {

    /**
     * A minimal Servlet 2.4 descriptor that goes into every generated WAR or resource root; it
     * sets only a display name.
     */
    private static final String WEB_XML = "<?xml version=\"1.0\"?>\n"
        + "<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.4\"><display-name>Hello</display-name></web-app>\n";

    /**
     * A descriptor with one portlet, application id hello.app and portlet HelloPortlet. Tests
     * replace hello.app and Hello to make new applications; for example, replacing Hello with
     * Greeting gives GreetingPortlet with the title Greeting.
     */
    public static final String PORTLET_XML = "<?xml version=\"1.0\"?>\n"
        + "<portlet-app xmlns=\"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd\" version=\"1.0\" id=\"hello.app\">"
        + "<portlet><portlet-name>HelloPortlet</portlet-name><portlet-class>javax.portlet.GenericPortlet</portlet-class>"
        + "<supports><mime-type>text/html</mime-type><portlet-mode>VIEW</portlet-mode></supports>"
        + "<portlet-info><title>Hello</title></portlet-info></portlet></portlet-app>\n";

    /**
     * Install root set as was.install.root before the services start; WAR installs are checked
     * under it, and so is their removal.
     */
    private static File installed;

    /**
     * The wpsadmin user, looked up once after start-up; it runs every command here except the
     * caching attempt made as carl.
     */
    private static User admin;

    @BeforeClass
    public static void startServices() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        installed = Files.createTempDirectory("installedApps").toFile();
        // Set before ServiceManager.init so that the started services see this install root.
        System.setProperty("was.install.root", installed.getPath());
        LocalDataStore.bind("memory:wps-install", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-install-wmm");
        GlobalExtensionRegistry.bind();
        // Stops services already running in this JVM, so that init starts them on this class's
        // store.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());

        // wpsadmin administers the portal, and so the web modules and portlets
        admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);
    }

    /**
     * Builds a WAR in memory holding WEB-INF/web.xml and WEB-INF/portlet.xml, both in UTF-8;
     * close() writes the ZIP's central directory, which is why the bytes are taken only after it.
     */
    public static byte[] war(String portletXml) throws Exception {
        ByteArrayOutputStream war = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(war);
        zip.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
        zip.write(WEB_XML.getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("WEB-INF/portlet.xml"));
        zip.write(portletXml.getBytes("UTF-8"));
        zip.close();
        return war.toByteArray();
    }

    /** The application information of a WAR: its portlet.xml's application and portlets. */
    @Test
    public void aWarsPortletApplicationIsRead() throws Exception {
        GetPortletApplicationInfoCommand info = new GetPortletApplicationInfoCommand();
        info.setUser(admin);
        // The WAR is read from a byte stream; nothing is written to disk.
        info.setInputStream(new ByteArrayInputStream(war(PORTLET_XML)));
        info.execute();

        // One portlet element in portlet.xml gives one info entry, named by its portlet-name.
        assertEquals(1, info.getPortletInfo().size());
        assertEquals("HelloPortlet", ((AppPortletInfo) info.getPortletInfo().get(0)).getName());
    }

    /** A web module given by context root and resource root is stored with its application and portlet. */
    @Test
    public void anInstalledPortletApplicationIsStored() throws Exception {
        // Lays out an unpacked web module, root/WEB-INF with both descriptors, so it can be
        // installed by resource root rather than by stream.
        File root = Files.createTempDirectory("hello").toFile();
        File webInf = new File(root, "WEB-INF");
        webInf.mkdirs();
        Files.write(new File(webInf, "web.xml").toPath(), WEB_XML.getBytes("UTF-8"));
        Files.write(new File(webInf, "portlet.xml").toPath(), PORTLET_XML.getBytes("UTF-8"));

        InstallPortletApplicationCommand install = new InstallPortletApplicationCommand();
        install.setUser(admin);
        install.setContextRoot("/hello");
        install.setResourceRoot(root.getAbsolutePath());
        // Installing from a context root and resource root, with no stream, marks the module as
        // predeployed; the WAR-stream install in the next test does not.
        install.execute();

        WebModuleDescriptor web = ((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null))
            .findByContextRoot("/hello");
        assertNotNull(web);
        assertTrue(web.isPredeployed());
        // The stub that install returns names the web module itself.
        assertEquals(web.getObjectID(), install.getNewApplicationStub().getObjectID());
        List<ApplicationDescriptor> apps = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null))
            .findByWebModule(web);
        assertEquals(1, apps.size());
        List<?> portlets = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null))
            .findByApplicationDescriptor(apps.get(0));
        assertEquals(1, portlets.size());
        assertEquals("HelloPortlet", ((PortletDescriptor) portlets.get(0)).getPortletName());

        QueryPortletCommand query = new QueryPortletCommand();
        query.setUser(admin);
        // QueryPortletCommand finds the stored portlet by the ObjectKey made from its descriptor's
        // ObjectID.
        query.setPortletKey(com.ibm.wps.command.ObjectKey.getObjectKey(((PortletDescriptor) portlets.get(0)).getObjectID()));
        query.execute();
        assertEquals("HelloPortlet", query.getPortletStub().getName());
        assertEquals(Command.CMD_OK, query.getExecuteStatus());
    }

    /** A WAR stream is stored with its portlet and installed on the application server: its files are in the server's directory. */
    @Test
    public void aWarIsInstalledOnTheApplicationServer() throws Exception {
        InstallPortletApplicationCommand install = new InstallPortletApplicationCommand();
        install.setUser(admin);
        // With a file name and a stream, the WAR is installed on the server, and the file name
        // becomes the WAR directory inside the EAR checked below.
        install.setFilename("greeting.war");
        // Renames hello.app to greeting.app and every Hello to Greeting, so this application has
        // its own id and the portlet GreetingPortlet.
        install.setInputStream(new ByteArrayInputStream(war(PORTLET_XML.replace("hello.app", "greeting.app").replace("Hello", "Greeting"))));
        install.execute();

        WebModuleDescriptor web = ((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null))
            .find(install.getNewApplicationStub().getObjectID());
        assertFalse(web.isPredeployed());
        List<ApplicationDescriptor> apps = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null))
            .findByWebModule(web);
        List<?> portlets = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null))
            .findByApplicationDescriptor(apps.get(0));
        assertEquals("GreetingPortlet", ((PortletDescriptor) portlets.get(0)).getPortletName());
        // The server's layout is install root / display name + .ear / WAR file name / WEB-INF, for
        // example <display name>.ear/greeting.war/WEB-INF/portlet.xml.
        assertTrue(new File(installed, web.getWASDisplayName() + ".ear/greeting.war/WEB-INF/portlet.xml").isFile());
    }

    /** A removed WAR is gone from the data store (web module, application, portlet, their protected resources) and from the server's directory. */
    @Test
    public void anInstalledWarIsRemoved() throws Exception {
        InstallPortletApplicationCommand install = new InstallPortletApplicationCommand();
        install.setUser(admin);
        install.setFilename("farewell.war");
        install.setInputStream(new ByteArrayInputStream(war(PORTLET_XML.replace("hello.app", "farewell.app").replace("Hello", "Farewell"))));
        install.execute();
        WebModuleDescriptorHome webs = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);
        WebModuleDescriptor web = webs.find(install.getNewApplicationStub().getObjectID());
        ApplicationDescriptor app = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null))
            .findByWebModule(web).get(0);
        PortletDescriptor portlet = (PortletDescriptor) ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null))
            .findByApplicationDescriptor(app).get(0);
        // The EAR directory is kept so the test can show afterwards that delete removes it.
        File ear = new File(installed, web.getWASDisplayName() + ".ear");
        assertTrue(ear.isDirectory());
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        // After install the portlet has a protected resource; the loop after delete checks that it
        // is gone, along with those of the module and the application.
        assertNotNull(resources.findByExternalResource(portlet.getObjectID()));
        // the portlet is placed on the home page's layout container
        PortletInstance instance = ((PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)).create(portlet);
        instance.store();
        ComponentInstanceHome components = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class);
        // The page and the parent component are found by deserializing their serialized
        // identifiers.
        ComponentInstance control = components.create((PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class).find(
            IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030")), ComponentInstanceHome.CD_CONTROL,
            components.find(IdentificationMgr.getIdentification().deserialize("Z7_00000000000000000000000040")));
        control.setPortletInstance(instance);
        control.store();

        DeletePortletApplicationCommand delete = new DeletePortletApplicationCommand();
        delete.setUser(admin);
        delete.setApplicationStub(install.getNewApplicationStub());
        // Deletes through the stub that install returned, which names the web module.
        delete.execute();

        assertNull(webs.find(web.getObjectID()));
        assertNull(((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null)).find(app.getObjectID()));
        assertNull(((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null)).find(portlet.getObjectID()));
        // None of the three descriptors keeps a protected resource.
        for (com.ibm.portal.ObjectID id : new com.ibm.portal.ObjectID[] {web.getObjectID(), app.getObjectID(), portlet.getObjectID()}) {
            assertNull(resources.findByExternalResource(id));
        }
        // The control that held the portlet's instance is gone as well.
        assertNull(components.find(control.getObjectID()));
        // The EAR directory on the server side is removed too.
        assertFalse(ear.exists());
    }

    /**
     * The web application commands as the XML access's web module item runs them: a module's
     * application is read from its resource root, its WAR installed, its portlet's caching set (a user
     * without rights on the portlet is refused),
     * the WAR updated with another portlet and the module deleted.
     */
    @Test
    public void aWebApplicationIsReadInstalledUpdatedAndDeleted() throws Exception {
        // The names web.app and WebPortlet keep this module apart from those of the other tests.
        String xml = PORTLET_XML.replace("hello.app", "web.app").replace("Hello", "Web");
        File root = Files.createTempDirectory("web").toFile();
        new File(root, "WEB-INF").mkdirs();
        Files.write(new File(root, "WEB-INF/web.xml").toPath(), WEB_XML.getBytes("UTF-8"));
        Files.write(new File(root, "WEB-INF/portlet.xml").toPath(), xml.getBytes("UTF-8"));
        // Reads the unpacked resource root, whereas GetPortletApplicationInfoCommand above read a
        // stream.
        GetApplicationInfoCommand info = new GetApplicationInfoCommand();
        info.setUser(admin);
        info.setResourceRoot(root.getAbsolutePath());
        info.execute();
        assertEquals("WebPortlet", ((AppPortletInfo) info.getPortletInfo().get(0)).getName());

        InstallWebApplicationCommand install = new InstallWebApplicationCommand();
        install.setUser(admin);
        install.setFilename("web.war");
        install.setInputStream(new ByteArrayInputStream(war(xml)));
        install.execute();
        WebModuleDescriptorHome webs = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);
        WebModuleDescriptor web = webs.find(install.getNewApplicationStub().getObjectID());
        PortletDescriptor portlet = portlets(web).get(0);
        ServletDescriptorHome servlets = (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);

        // The admin creates carl so that a real user exists for the refused caching attempt.
        CreateUserCommand create = new CreateUserCommand();
        create.setCaller(admin);
        create.setUserID("carl");
        create.setPassword("secret");
        create.setGivenName("Carl");
        create.setFamilyName("Clerk");
        create.execute();
        SetPortletCachingSettingsCommand caching = new SetPortletCachingSettingsCommand();
        caching.setUser((User) Puma.findUserByAttribute("uid", "carl").get(0));
        // The stub is built from the portlet's servlet descriptor, where the expiry and shared
        // settings are read back.
        caching.setPortletStub(new PortletStub(servlets.findByPortletDesciptor(portlet)));
        caching.setExpires(60);
        try {
            caching.execute();
            fail("a user without rights set the caching");
        } catch (MissingAccessRightsException expected) {
            // The refused command left the expiry at 0.
            assertEquals(0, servlets.findByPortletDesciptor(portlet).getExpires());
        }
        caching = new SetPortletCachingSettingsCommand();
        caching.setUser(admin);
        caching.setPortletStub(new PortletStub(servlets.findByPortletDesciptor(portlet)));
        caching.setExpires(60);
        // A new command, run by the admin, sets an expiry of 60 and shared caching; both are read
        // back from a fresh lookup of the servlet.
        caching.setShared(true);
        caching.execute();
        ServletDescriptor servlet = servlets.findByPortletDesciptor(portlet);
        assertEquals(60, servlet.getExpires());
        assertTrue(servlet.isShared());

        UpdateWebApplicationCommand update = new UpdateWebApplicationCommand();
        update.setUser(admin);
        update.setFilename("web.war");
        update.setInputStream(new ByteArrayInputStream(war(xml.replace("WebPortlet", "NewPortlet"))));
        // The update targets the installed module by its stub, and the new WAR renames WebPortlet
        // to NewPortlet.
        update.setApplicationStub(install.getNewApplicationStub());
        update.execute();
        // portlets(web) queries again, so it sees the stored name after the update.
        assertEquals("NewPortlet", portlets(web).get(0).getPortletName());

        DeleteWebApplicationCommand delete = new DeleteWebApplicationCommand();
        delete.setUser(admin);
        delete.setApplicationStub(install.getNewApplicationStub());
        delete.execute();
        assertNull(webs.find(web.getObjectID()));
        // Deleting the web application removes the module record and its EAR directory.
        assertFalse(new File(installed, web.getWASDisplayName() + ".ear").exists());
    }

    /**
     * Returns the portlets of the module's first application; get(0) throws if the module has no
     * application.
     */
    private static List<PortletDescriptor> portlets(WebModuleDescriptor web) throws Exception {
        ApplicationDescriptor app = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null))
            .findByWebModule(web).get(0);
        return ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null)).findByApplicationDescriptor(app);
    }
}
