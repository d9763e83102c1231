/* Stand-in for the application server that hosts the portal (a host program, not rebuilt here): the
 * one server of this process, with the cell, node and server names of AdminServiceFactory's admin
 * service, whose MBeans an admin client reaches in this process:
 * - ConfigService: an in-memory configuration repository (the cell, its node and server with the SOAP
 *   connector address localhost:was.soap.port, default 8880, and a Deployment object for each installed
 *   application). Changes take effect at once, so save and discard have nothing left to do.
 * - AppManagement: runs install, redeploy and uninstall one after another on its own thread and
 *   reports each with websphere.admin.appmgmt notifications (InProgress, then Completed or Failed).
 *   Install expands the EAR and its WARs into a directory it owns, <was.install.root, default
 *   java.io.tmpdir/was-installedApps>/<application>.ear (the destination's server variables are not
 *   known here); uninstall deletes it. Start and stop register and unregister the application's
 *   Application MBean and send its j2ee.state notifications to the extended listeners; the server's web
 *   container (set by the program that hosts it) runs the started application's web modules at the
 *   context roots of its META-INF/application.xml. The install root is the server's repository: the
 *   applications installed there earlier are installed and started again when the server starts.
 * The portal's own application "wps" is installed and running from the start. Its admin connector, once
 * started, lets the admin clients of other processes reach its MBeans at localhost:was.soap.port (the JDK's
 * JMX remote connector over RMI stands in for SOAP). Its admin clients hand an
 * object to the MBeans, and the answer back, as it is, or as a serialized copy where the other side's class
 * loader has its own copy of the class (as a remote SOAP connector would). */
package com.ibm.ws.management;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.application.AppNotification;
import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.StandardEmitterMBean;
import javax.management.StandardMBean;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;

public final class LocalApplicationServer {
    private static final String APPMGMT = "websphere.admin.appmgmt";
    private static final String WEB_XML = "+WEB-INF/web.xml";
    private static LocalApplicationServer instance;

    /** The server's web container, which runs the web module in the folder at the context root. */
    public interface WebContainer {
        void start(String contextRoot, File module) throws Exception;

        void stop(String contextRoot) throws Exception;
    }

    /** The management interface of the server's and the applications' MBeans. */
    public interface Named {
        String getName();
    }

    public static synchronized LocalApplicationServer getInstance() {
        if (instance == null) {
            instance = new LocalApplicationServer();
        }
        return instance;
    }

    /** Whether the server runs in this process. */
    public static synchronized boolean isStarted() {
        return instance != null;
    }

    private final MBeanServer mbeans = MBeanServerFactory.newMBeanServer();
    private final String cell;
    private final String node;
    private final String process;
    private final int soapPort = Integer.getInteger("was.soap.port", 8880);
    private final File installRoot = new File(System.getProperty("was.install.root",
            new File(System.getProperty("java.io.tmpdir"), "was-installedApps").getPath()));
    private final Map<String, ConfigObject> objects = new LinkedHashMap<String, ConfigObject>();
    private final ConfigObject root;
    private final Repository repository = new Repository();
    private final NotificationBroadcasterSupport appMgmtEvents = new NotificationBroadcasterSupport();
    private final List<Object[]> extendedListeners = new CopyOnWriteArrayList<Object[]>();
    private final ExecutorService tasks = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "AppManagement");
        t.setDaemon(true);
        return t;
    });
    private final ObjectName appMgmtName;
    private Registry adminRegistry;
    private JMXConnectorServer adminConnector;
    private int counter;
    private long sequence;
    private volatile WebContainer webContainer;

    private LocalApplicationServer() {
        AdminService admin = AdminServiceFactory.getAdminService();
        cell = admin.getCellName();
        node = admin.getNodeName();
        process = admin.getProcessName();
        root = create(null, "Cell", cell);
        ConfigObject server = create(create(root, "Node", node), "Server", process);
        AttributeList address = new AttributeList();
        address.add(new Attribute("host", "localhost"));
        address.add(new Attribute("port", soapPort));
        create(server, "SOAPConnector", null).attributes.put("SOAP_CONNECTOR_ADDRESS", configure(null, "EndPoint", address));
        try {
            register("Server", process, new StandardMBean((Named) () -> process, Named.class));
            register("ConfigService", "ConfigService", new StandardMBean(repository, ConfigService.class));
            appMgmtName = register("AppManagement", "AppManagement",
                    new StandardEmitterMBean(new Applications(), AppManagement.class, appMgmtEvents));
            deploy("wps", new String[] {"wps.war"}, null);
            setRunning("wps", true);
            File[] installed = installRoot.listFiles((dir, name) -> name.endsWith(".ear"));
            for (int i = 0; installed != null && i < installed.length; i++) {
                String app = installed[i].getName().substring(0, installed[i].getName().length() - ".ear".length());
                deploy(app, installed[i].list((dir, name) -> name.endsWith(".war")), installed[i]);
                setRunning(app, true);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the web container, which then runs the web modules of the running applications. */
    public void setWebContainer(WebContainer container) throws Exception {
        webContainer = container;
        for (Object app : new Applications().listApplications(null, null)) {
            if (mbeans.isRegistered(name("Application", (String) app))) {
                runModules((String) app, true);
            }
        }
    }

    public int getSoapPort() {
        return soapPort;
    }

    public ConfigService getConfigService() {
        return repository;
    }

    /** The server's MBeans, that its admin clients reach. */
    public MBeanServer getMBeanServer() {
        return mbeans;
    }

    /** The address of the admin connector of the server at host and port. */
    public static String adminConnectorURL(String host, int port) {
        return "service:jmx:rmi://" + host + ":" + port + "/jndi/rmi://" + host + ":" + port + "/jmxrmi";
    }

    /** Opens the server's admin connector on this machine at was.soap.port, for the admin clients of other processes. */
    public synchronized void startAdminConnector() throws IOException {
        if (System.getProperty("java.rmi.server.hostname") == null) {
            System.setProperty("java.rmi.server.hostname", "localhost");
        }
        RMIServerSocketFactory local = port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
        adminRegistry = LocateRegistry.createRegistry(soapPort, null, local);
        adminConnector = JMXConnectorServerFactory.newJMXConnectorServer(new JMXServiceURL(adminConnectorURL("localhost", soapPort)),
                Collections.singletonMap(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, local), mbeans);
        adminConnector.start();
    }

    public AdminClient createAdminClient(final Properties props) {
        return new AdminClient() {
            public Set queryNames(ObjectName name, QueryExp query) {
                return mbeans.queryNames(name, query);
            }

            public Object getAttribute(ObjectName name, String attribute) throws Exception {
                return mbeans.getAttribute(name, attribute);
            }

            public Object invoke(ObjectName name, String operation, Object[] params, String[] signature)
                    throws javax.management.InstanceNotFoundException, javax.management.MBeanException, javax.management.ReflectionException,
                    ConnectorException {
                Object[] passed = (params == null) ? null : new Object[params.length];
                for (int i = 0; passed != null && i < passed.length; i++) {
                    passed[i] = across(params[i], LocalApplicationServer.class.getClassLoader());
                }
                return across(mbeans.invoke(name, operation, passed, signature), Thread.currentThread().getContextClassLoader());
            }

            public void addNotificationListener(ObjectName name, NotificationListener l, NotificationFilter f, Object handback)
                    throws javax.management.InstanceNotFoundException {
                mbeans.addNotificationListener(name, l, f, handback);
            }

            public void removeNotificationListener(ObjectName name, NotificationListener l)
                    throws javax.management.InstanceNotFoundException, ListenerNotFoundException {
                mbeans.removeNotificationListener(name, l);
            }

            public void addNotificationListenerExtended(ObjectName name, NotificationListener l, NotificationFilter f, Object handback) {
                // Unlike WebSphere, where an extended listener hears the notifications of every
                // MBean the name matches, including ones registered later, this stub keeps the
                // registration only for state(), so the listener hears nothing but the j2ee.state
                // notifications of applications starting and stopping.
                extendedListeners.add(new Object[] {name, l, f, handback});
            }

            public void removeNotificationListenerExtended(ObjectName name, NotificationListener l) throws ListenerNotFoundException {
                boolean found = false;
                for (Object[] e : extendedListeners) {
                    if (e[0].equals(name) && e[1] == l) {
                        found = extendedListeners.remove(e);
                    }
                }
                if (!found) {
                    throw new ListenerNotFoundException(name.toString());
                }
            }

            public Properties getConnectorProperties() {
                return props;
            }

            public String getDomainName() {
                return "WebSphere";
            }
        };
    }

    /**
     * An object as the connector hands it to the other side: the object itself where that side's class
     * loader knows its class, else its serialized copy made of that side's classes (a client that runs
     * in its own class loader, as the calling thread's context class loader names it).
     */
    private static Object across(Object o, final ClassLoader side) throws ConnectorException {
        try {
            if (o == null || side == null || Class.forName(o.getClass().getName(), false, side) == o.getClass()) {
                return o;
            }
        } catch (ClassNotFoundException e) {
            return o; // the other side has no copy of the class to make
        }
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
                out.writeObject(o);
            }
            try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())) {
                protected Class<?> resolveClass(java.io.ObjectStreamClass desc) throws ClassNotFoundException {
                    return Class.forName(desc.getName(), false, side);
                }
            }) {
                return in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new ConnectorException(e);
        }
    }

    // ---- MBeans

    private ObjectName name(String type, String name) throws javax.management.MalformedObjectNameException {
        return new ObjectName("WebSphere:type=" + type + ",name=" + name + ",cell=" + cell + ",node=" + node + ",process=" + process);
    }

    private ObjectName register(String type, String name, Object mbean) throws Exception {
        return mbeans.registerMBean(mbean, name(type, name)).getObjectName();
    }

    /** Registers or unregisters the application's MBean and tells the extended listeners. */
    private void setRunning(final String app, boolean running) throws Exception {
        ObjectName on = name("Application", app);
        if (running == mbeans.isRegistered(on)) {
            return;
        }
        if (running) {
            state(on, "j2ee.state.starting");
            runModules(app, true);
            register("Application", app, new StandardMBean((Named) () -> app, Named.class));
            state(on, "j2ee.state.running");
        } else {
            state(on, "j2ee.state.stopping");
            runModules(app, false);
            mbeans.unregisterMBean(on);
            state(on, "j2ee.state.stopped");
        }
    }

    /** Starts or stops the application's web modules in the web container. */
    private void runModules(String app, boolean run) throws Exception {
        Object dir = ((ConfigObject) deployment(app).attributes.get("deployedObject")).attributes.get("binariesURL");
        if (webContainer == null || dir == null) {
            return;
        }
        NodeList webs = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File((String) dir, "META-INF/application.xml")).getElementsByTagName("web");
        for (int i = 0; i < webs.getLength(); i++) {
            Element web = (Element) webs.item(i);
            String root = web.getElementsByTagName("context-root").item(0).getTextContent().trim();
            if (run) {
                webContainer.start(root, new File((String) dir, web.getElementsByTagName("web-uri").item(0).getTextContent().trim()));
            } else {
                webContainer.stop(root);
            }
        }
    }

    private void state(ObjectName app, String type) {
        Notification n = new Notification(type, app, next(), type);
        for (Object[] l : extendedListeners) {
            if (((ObjectName) l[0]).apply(app) && (l[2] == null || ((NotificationFilter) l[2]).isNotificationEnabled(n))) {
                ((NotificationListener) l[1]).handleNotification(n, l[3]);
            }
        }
    }

    private synchronized long next() {
        return ++sequence;
    }

    private void report(String task, String status, String message) {
        Notification n = new Notification(APPMGMT, appMgmtName, next(), message);
        n.setUserData(new AppNotification(task, null, status, message, null));
        appMgmtEvents.sendNotification(n);
    }

    private interface Task {
        void run() throws Exception;
    }

    /** Runs an application management task on the server's thread and reports it. */
    private void submit(final String task, final String app, final Task body) {
        tasks.execute(() -> {
            report(task, AppNotification.STATUS_INPROGRESS, task + " " + app);
            try {
                body.run();
                report(task, AppNotification.STATUS_COMPLETED, task + " " + app + " completed");
            } catch (Exception e) {
                report(task, AppNotification.STATUS_FAILED, e.toString());
            }
        });
    }

    // ---- applications

    private synchronized ConfigObject deployment(String app) {
        for (ConfigObject o : objects.values()) {
            if (o.type.equals("Deployment") && app.equals(o.attributes.get("name"))) {
                return o;
            }
        }
        return null;
    }

    private synchronized List<ConfigObject> modules(String app) throws AdminException {
        ConfigObject d = deployment(app);
        if (d == null) {
            throw new AdminException("Application " + app + " is not installed");
        }
        return (List<ConfigObject>) ((ConfigObject) d.attributes.get("deployedObject")).attributes.get("modules");
    }

    private synchronized void deploy(String app, String[] wars, File dir) {
        ConfigObject deployment = create(root, "Deployment", app);
        ConfigObject application = create(deployment, "ApplicationDeployment", null);
        application.attributes.put("binariesURL", dir == null ? null : dir.getAbsolutePath());
        application.attributes.put("classloader", create(application, "Classloader", null));
        List<ConfigObject> modules = new ArrayList<ConfigObject>();
        for (String war : wars) {
            ConfigObject module = create(application, "WebModuleDeployment", null);
            module.attributes.put("uri", war);
            module.attributes.put("virtualHost", "default_host");
            modules.add(module);
        }
        application.attributes.put("modules", modules);
        deployment.attributes.put("deployedObject", application);
    }

    /** Expands the EAR into the application's directory, each WAR in it into a directory of its own name. */
    private String[] expand(String earPath, File dir) throws IOException {
        delete(dir);
        unzip(new File(earPath), dir);
        List<String> wars = new ArrayList<String>();
        for (File f : dir.listFiles()) {
            if (f.isFile() && f.getName().endsWith(".war")) {
                File archive = new File(dir, f.getName() + ".tmp");
                Files.move(f.toPath(), archive.toPath(), StandardCopyOption.REPLACE_EXISTING);
                unzip(archive, f);
                archive.delete();
                wars.add(f.getName());
            }
        }
        return wars.toArray(new String[0]);
    }

    private static void unzip(File archive, File dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(archive))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null;) {
                File f = new File(dir, e.getName());
                if (e.isDirectory()) {
                    f.mkdirs();
                } else {
                    f.getParentFile().mkdirs();
                    Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        f.delete();
    }

    private final class Applications implements AppManagement {
        public void installApplication(final String earPath, final String app, Hashtable prefs, String workspaceID) {
            // The options Hashtable and the workspace are ignored here, whereas WebSphere's
            // install reads its install options from that table; every WAR is installed mapped to
            // default_host.
            submit("InstallApplication", app, () -> {
                if (deployment(app) != null) {
                    throw new AdminException("Application " + app + " is already installed");
                }
                File dir = new File(installRoot, app + ".ear");
                deploy(app, expand(earPath, dir), dir);
            });
        }

        /** Replaces the application's files; its configuration stays. The server reports it as an install. */
        public void redeployApplication(final String earPath, final String app, Hashtable prefs, String workspaceID) {
            submit("InstallApplication", app, () -> {
                modules(app);
                boolean running = mbeans.isRegistered(name("Application", app));
                setRunning(app, false);
                expand(earPath, new File(installRoot, app + ".ear"));
                setRunning(app, running);
            });
        }

        public void uninstallApplication(final String app, Hashtable prefs, String workspaceID) {
            submit("UninstallApplication", app, () -> {
                ConfigObject d = deployment(app);
                if (d == null) {
                    throw new AdminException("Application " + app + " is not installed");
                }
                setRunning(app, false);
                Object dir = ((ConfigObject) d.attributes.get("deployedObject")).attributes.get("binariesURL");
                if (dir != null) {
                    delete(new File((String) dir));
                }
                remove(d);
            });
        }

        public String startApplication(final String app, Hashtable prefs, String workspaceID) throws AdminException {
            return change(app, true);
        }

        public String stopApplication(String app, Hashtable prefs, String workspaceID) throws AdminException {
            return change(app, false);
        }

        private String change(final String app, final boolean running) throws AdminException {
            modules(app);
            // In this stub the start or stop runs later on the AppManagement thread and the call
            // returns at once, a failure showing only as a Failed notification; WebSphere's
            // startApplication and stopApplication return after the application has changed state.
            tasks.execute(() -> {
                try {
                    setRunning(app, running);
                } catch (Exception e) {
                    report(running ? "StartApplication" : "StopApplication", AppNotification.STATUS_FAILED, e.toString());
                }
            });
            return process;
        }

        public boolean checkIfAppExists(String app, Hashtable prefs, String workspaceID) {
            return deployment(app) != null;
        }

        public Vector listApplications(Hashtable prefs, String workspaceID) {
            Vector names = new Vector();
            synchronized (LocalApplicationServer.this) {
                for (ConfigObject o : objects.values()) {
                    if (o.type.equals("Deployment")) {
                        names.add(o.attributes.get("name"));
                    }
                }
            }
            return names;
        }

        /** The task data: the web modules' virtual hosts (MapWebModToVH). */
        public Vector getApplicationInfo(String app, Hashtable prefs, String workspaceID) throws AdminException {
            List<ConfigObject> modules = modules(app);
            // This stub returns the MapWebModToVH task only, where WebSphere returns every
            // deployment task of the application.
            String[][] data = new String[modules.size() + 1][];
            data[0] = new String[] {"webMod", "virtualHost"};
            for (int i = 0; i < modules.size(); i++) {
                ConfigObject m = modules.get(i);
                data[i + 1] = new String[] {m.attributes.get("uri") + WEB_XML, (String) m.attributes.get("virtualHost")};
            }
            Vector tasks = new Vector();
            tasks.add(new AppDeploymentTask("MapWebModToVH", data));
            return tasks;
        }

        public void setApplicationInfo(String app, Hashtable prefs, String workspaceID, Vector tasks) throws AdminException {
            List<ConfigObject> modules = modules(app);
            for (Object t : tasks) {
                if (t != null && ((AppDeploymentTask) t).getName().equals("MapWebModToVH")) {
                    String[][] data = ((AppDeploymentTask) t).getTaskData();
                    for (int row = 1; row < data.length; row++) {
                        for (ConfigObject m : modules) {
                            if (data[row][0].equals(m.attributes.get("uri") + WEB_XML)) {
                                m.attributes.put("virtualHost", data[row][1]);
                            }
                        }
                    }
                }
            }
        }
    }

    // ---- configuration repository

    private static final class ConfigObject {
        final String id;
        final String type;
        final ConfigObject parent;
        final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

        ConfigObject(String id, String type, ConfigObject parent) {
            this.id = id;
            this.type = type;
            this.parent = parent;
        }

        boolean within(ConfigObject scope) {
            return this == scope || parent != null && parent.within(scope);
        }
    }

    private synchronized ConfigObject create(ConfigObject parent, String type, String name) {
        String path = parent == null ? "cells/" + cell : parent.id.substring(0, parent.id.indexOf('|'));
        if (name != null && parent != null) {
            path += "/" + type.toLowerCase() + "s/" + name;
        }
        ConfigObject o = new ConfigObject(path + "|" + type.toLowerCase() + ".xml#" + type + "_" + (++counter), type, parent);
        if (name != null) {
            o.attributes.put("name", name);
        }
        objects.put(o.id, o);
        return o;
    }

    private synchronized void remove(ConfigObject o) {
        for (Iterator<ConfigObject> it = objects.values().iterator(); it.hasNext();) {
            if (it.next().within(o)) {
                it.remove();
            }
        }
        if (o.parent != null) {
            for (Map.Entry<String, Object> e : o.parent.attributes.entrySet()) {
                if (e.getValue() == o) {
                    e.setValue(null);
                } else if (e.getValue() instanceof List) {
                    ((List) e.getValue()).remove(o);
                }
            }
        }
    }

    /** Sets attributes from an attribute list: a nested list configures a child object, a name refers to an object. */
    private synchronized ConfigObject configure(ConfigObject owner, String type, AttributeList attributes) {
        ConfigObject o = owner != null ? owner : create(null, type, null);
        for (Object a : attributes) {
            String name = ((Attribute) a).getName();
            if (!name.equals("configDataId") && !name.equals("configDataType")) {
                o.attributes.put(name, in(o, name, ((Attribute) a).getValue(), o.attributes.get(name)));
            }
        }
        return o;
    }

    private Object in(ConfigObject owner, String name, Object value, Object old) {
        if (value instanceof AttributeList) {
            return configure(old instanceof ConfigObject ? (ConfigObject) old : create(owner, typeOf(name), null), null, (AttributeList) value);
        } else if (value instanceof ObjectName) {
            return objects.get(ConfigServiceHelper.getConfigDataId((ObjectName) value));
        } else if (value instanceof List) {
            List list = new ArrayList();
            for (Object v : (List) value) {
                list.add(in(owner, name, v, null));
            }
            return list;
        }
        return value;
    }

    private static String typeOf(String attributeName) {
        return Character.toUpperCase(attributeName.charAt(0)) + attributeName.substring(1);
    }

    /** A child object as its attribute list (nested) or as its name. */
    private Object out(Object value, boolean nested) {
        if (value instanceof ConfigObject) {
            ConfigObject o = (ConfigObject) value;
            if (!nested) {
                return ConfigServiceHelper.createObjectName(o.id, o.type, (String) o.attributes.get("name"));
            }
            AttributeList list = new AttributeList();
            list.add(new Attribute("configDataId", o.id));
            list.add(new Attribute("configDataType", o.type));
            for (Map.Entry<String, Object> e : o.attributes.entrySet()) {
                list.add(new Attribute(e.getKey(), out(e.getValue(), true)));
            }
            return list;
        } else if (value instanceof List) {
            ArrayList list = new ArrayList();
            for (Object v : (List) value) {
                list.add(out(v, nested));
            }
            return list;
        }
        return value;
    }

    private final class Repository implements ConfigService {
        private ConfigObject find(ObjectName id) throws ConfigServiceException {
            ConfigObject o = id == null ? null : objects.get(ConfigServiceHelper.getConfigDataId(id));
            if (o == null) {
                throw new ConfigServiceException("No configuration object " + id);
            }
            return o;
        }

        public Object getAttribute(Session session, ObjectName id, String attributeName) throws ConfigServiceException {
            synchronized (LocalApplicationServer.this) {
                return out(find(id).attributes.get(attributeName), true);
            }
        }

        public Object getAttribute(Session session, ObjectName id, String attributeName, boolean applyDefault) throws ConfigServiceException {
            // applyDefault is ignored: an attribute never set gives null here, where WebSphere's
            // config service with applyDefault true gives the attribute's default value.
            return getAttribute(session, id, attributeName);
        }

        public ObjectName createConfigData(Session session, ObjectName parent, String attributeName, String type, AttributeList attributes)
                throws ConfigServiceException {
            synchronized (LocalApplicationServer.this) {
                ConfigObject owner = find(parent);
                ConfigObject o = configure(create(owner, type, null), null, attributes);
                Object old = owner.attributes.get(attributeName);
                if (old instanceof List) {
                    ((List) old).add(o);
                } else {
                    owner.attributes.put(attributeName, o);
                }
                return (ObjectName) out(o, false);
            }
        }

        /** Child objects as names, or as attribute lists when includeAll. */
        public AttributeList getAttributes(Session session, ObjectName id, String[] attributeNames, boolean includeAll)
                throws ConfigServiceException {
            synchronized (LocalApplicationServer.this) {
                ConfigObject o = find(id);
                AttributeList list = new AttributeList();
                for (String name : attributeNames == null ? o.attributes.keySet().toArray(new String[0]) : attributeNames) {
                    list.add(new Attribute(name, out(o.attributes.get(name), includeAll)));
                }
                return list;
            }
        }

        public void setAttributes(Session session, ObjectName id, AttributeList attributes) throws ConfigServiceException {
            configure(find(id), null, attributes);
        }

        public ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query)
                throws ConfigServiceException {
            String type = ConfigServiceHelper.getConfigDataType(pattern);
            ConfigObject within = scope == null ? null : find(scope);
            List<ObjectName> found = new ArrayList<ObjectName>();
            synchronized (LocalApplicationServer.this) {
                for (ConfigObject o : objects.values()) {
                    if ((type.equals("*") || type.equals(o.type)) && (within == null || o.within(within))) {
                        found.add((ObjectName) out(o, false));
                    }
                }
            }
            return found.toArray(new ObjectName[0]);
        }

        /** A containment path "Type=name:Type=name", each step within the objects of the one before. */
        public ObjectName[] resolve(Session session, String containmentPath) {
            List<ConfigObject> scopes = null;
            synchronized (LocalApplicationServer.this) {
                for (String step : containmentPath.split(":")) {
                    String[] typeAndName = step.split("=", 2);
                    List<ConfigObject> found = new ArrayList<ConfigObject>();
                    for (ConfigObject o : objects.values()) {
                        if (o.type.equals(typeAndName[0]) && (typeAndName.length == 1 || typeAndName[1].isEmpty()
                                || typeAndName[1].equals(o.attributes.get("name"))) && withinAny(o, scopes)) {
                            found.add(o);
                        }
                    }
                    scopes = found;
                }
            }
            ObjectName[] names = new ObjectName[scopes.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = (ObjectName) out(scopes.get(i), false);
            }
            return names;
        }

        private boolean withinAny(ConfigObject o, List<ConfigObject> scopes) {
            if (scopes == null) {
                return true;
            }
            for (ConfigObject s : scopes) {
                if (o.within(s)) {
                    return true;
                }
            }
            return false;
        }

        public void addElement(Session session, ObjectName id, String attributeName, Object value, int index) throws ConfigServiceException {
            synchronized (LocalApplicationServer.this) {
                ConfigObject o = find(id);
                Object old = o.attributes.get(attributeName);
                List list = old instanceof List ? (List) old : new ArrayList();
                list.add(index < 0 || index > list.size() ? list.size() : index, in(o, attributeName, value, null));
                o.attributes.put(attributeName, list);
            }
        }

        public void deleteConfigData(Session session, ObjectName id) throws ConfigServiceException {
            remove(find(id));
        }

        public void save(Session session, boolean overwriteOnConflict) {
        }

        public void discard(Session session) {
        }
    }
}
