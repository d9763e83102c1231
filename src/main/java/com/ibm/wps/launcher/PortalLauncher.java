package com.ibm.wps.launcher;

import com.ibm.ejs.container.SessionHome;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.WSSecurityHelper;
import com.ibm.websphere.security.auth.WSPrincipal;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;
import com.ibm.websphere.servlet.context.IBMServletContext;
import com.ibm.websphere.wmm.objects.MemberServiceHome;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.Command;
import com.ibm.wps.command.xml.XmlCommand;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.engine.ExtendedLocaleFilter;
import com.ibm.wps.pe.mgr.events.WebModuleEventListener;
import com.ibm.wps.engine.ServletSubstitutionFilter;
import com.ibm.wps.engine.VirtualPortalFilter;
import com.ibm.wps.mappingurl.impl.URLAnalyzer;
import com.ibm.wps.services.ServiceHelper;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.state.filter.StateCleanup;
import com.ibm.ws.asynchbeans.WorkManagerImpl;
import com.ibm.ws.cache.spi.DistributedMapFactory;
import com.ibm.ws.wmm.db.schema.JDBCSqlImport;
import com.ibm.ws.wmm.ejbobjects.JDBCHelperBean;
import com.ibm.ws.wmm.ejbobjects.JDBCHelperHome;
import com.ibm.ws.wmm.objectimpl.MemberServiceBeanBase;
import com.ibm.ws.wmm.server.WMMEJBHelper;
import com.ibm.wsspi.servlet.session.IBMSessionExt;
import com.ibm.wsspi.webcontainer.servlet.IServletContext;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import javax.naming.Context;
import javax.naming.InitialContext;
import org.apache.derby.jdbc.EmbeddedDataSource;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;
import com.ibm.ws.management.LocalApplicationServer;
import com.ibm.ws.portletcontainer.PortletWebModule;
import com.ibm.ws.security.auth.RegistryLoginConfiguration;
import com.ibm.ws.wmm.registry.WMMDAFileRegistryImpl;
import com.ibm.ws.wmm.registry.WMMUserRegistry;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRegistration;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.apache.jasper.servlet.TldScanner;
import org.apache.tomcat.util.descriptor.tld.TldResourcePath;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.apache.jsp.JettyTldPreScanned;
import org.eclipse.jetty.security.Authenticator;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.DefaultIdentityService;
import org.eclipse.jetty.security.DefaultUserIdentity;
import org.eclipse.jetty.security.ServerAuthException;
import org.eclipse.jetty.security.authentication.FormAuthenticator;
import org.eclipse.jetty.security.UserAuthentication;
import org.eclipse.jetty.server.Authentication;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.UserIdentity;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.server.session.DefaultSessionCache;
import org.eclipse.jetty.server.session.NullSessionDataStore;
import org.eclipse.jetty.server.session.Session;
import org.eclipse.jetty.server.session.SessionCache;
import org.eclipse.jetty.server.session.SessionData;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.FilterMapping;
import org.eclipse.jetty.servlet.ServletHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.servlet.Source;
import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.eclipse.jetty.webapp.WebAppContext;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Starts the portal's web application (src/main/webapp) in an embedded servlet container on this
 * machine, with the portal's data store on an embedded database.
 * <p>
 * Usage: <code>PortalLauncher [port [database [webapp]]]</code>; port 0 takes a free port. The
 * server's security is on unless the system property was.security.enabled is false.
 */
public final class PortalLauncher {

    /** the data store service's <code>datasource.name</code> (config/services/DataStoreService.properties) */
    public static final String DATA_SOURCE = "java:comp/env/jdbc/wpsDS";

    /** the portal's context path, the configuration service's <code>uri.context.path</code> */
    public static final String CONTEXT_PATH = "/wps";

    private PortalLauncher() {
    }

    /** the member manager's file registry of the administrators, which the user registry of the server's logins asks first */
    public static final String USER_REGISTRY_FILE = "/config/wmm/xml/wmmWASAdmin.xml";

    /** the member manager's configuration (its database repository, member types and attributes file) */
    public static final String MEMBER_MANAGER_FILE = "/config/wmm/xml/wmm.xml";

    /** the member manager database's data source, as the member manager's configuration names it */
    public static final String MEMBER_DATA_SOURCE = "jdbc/wmm";

    /**
     * Binds what the application server gives the member manager: its database (created with the
     * member manager's schema and the portal's members, wmm-data.sql, if new) at jdbc/wmm, the
     * distributed map, and the member service bean's home at ejb/MemberServiceHome (the puma
     * service's member service); the server variable WMM_CONFIG_PATH names the configuration's folder.
     *
     * @param database the member manager's Derby database (a directory, or "memory:name")
     */
    public static void bindMemberManager(String database) throws Exception {
        EmbeddedDataSource members = new EmbeddedDataSource();
        members.setDatabaseName(database);
        members.setCreateDatabase("create");
        Connection con = members.getConnection();
        ResultSet tables = con.getMetaData().getTables(null, null, "WMMDBMBR", null);
        boolean isNew = !tables.next();
        con.close();
        File config = new File(PortalLauncher.class.getResource(MEMBER_MANAGER_FILE).toURI()).getParentFile();
        if (isNew) {
            JDBCSqlImport importer = new JDBCSqlImport("jdbc:derby:" + database, "org.apache.derby.iapi.jdbc.AutoloadedDriver");
            importer.importFile(new File(JDBCSqlImport.class.getResource("wmm-derby.sql").toURI()).getPath());
            importer.importFile(new File(config, "wmm-data.sql").getPath());
            importer.closeConnection();
        }
        Context names = new InitialContext();
        names.rebind(MEMBER_DATA_SOURCE, members);
        names.rebind("services/cache/distributedmap", DistributedMapFactory.getMap("services/cache/distributedmap"));
        names.rebind("ejb/MemberServiceHome", SessionHome.create(MemberServiceHome.class, MemberServiceBeanBase.class));
        names.rebind(WMMEJBHelper.JDBCHELPER_EJB_NAME, SessionHome.create(JDBCHelperHome.class, JDBCHelperBean.class));
        names.close();
        System.setProperty("WMM_CONFIG_PATH", config.getPath());
    }

    /**
     * Binds the global extension registry, the data store and the member manager (its database is
     * the data store's name with "-wmm"), sets up the server's logins over the
     * portal's user registry, and starts the container with the web application and the server's
     * web security (with server security on, system property was.security.enabled).
     *
     * @param port     the local port, 0 for a free one
     * @param database the Derby database (a directory, or "memory:name")
     * @param webapp   the web application's directory
     * @return the started server
     */
    public static Server start(int port, String database, String webapp) throws Exception {
        GlobalExtensionRegistry.bind();
        boolean isNew = LocalDataStore.bind(database, DATA_SOURCE);
        // the application server's repository of installed applications lies beside the data store
        if (System.getProperty("was.install.root") == null) {
            System.setProperty("was.install.root", database.startsWith("memory:")
                    ? Files.createTempDirectory("installedApps").toString() : database + "-installedApps");
        }
        bindMemberManager(database + "-wmm");
        // the server's default work manager (the health monitor's producer works on it)
        new InitialContext().rebind("wm/default", new WorkManagerImpl("wm/default"));
        // the process server (a plain stand-in) with the travel sample's process deployed: its
        // business process EJB and its human task manager (ConfigService's processintegration.htmJndiName)
        com.ibm.bpe.api.LocalProcessServer processServer = new com.ibm.bpe.api.LocalProcessServer();
        processServer.deploy("TravelRequestProcess1", "TravelRequestInput", "approveRequest", "ApprovalStatus", "approvalStatus", "approver");
        new InitialContext().rebind("java:comp/env/ejb/BusinessProcessHome", processServer);
        new InitialContext().rebind("java:comp/env/htm/TaskManagerDelegate", processServer.getTaskManager());
        WMMDAFileRegistryImpl registry = new WMMUserRegistry();
        Properties registrySettings = new Properties();
        registrySettings.setProperty("wasAdminFileLoc", PortalLauncher.class.getResource(USER_REGISTRY_FILE).toString());
        registry.initialize(registrySettings);
        RegistryLoginConfiguration.install(registry);
        // the server's component that reads its variables and the custom properties of its
        // resource environment providers (the reverse proxy servlet's host alias mapping)
        new ServiceHelper().initialize(null);
        Server server = new Server(new InetSocketAddress("localhost", port));
        // the application server's context: the portal's wrapper servlets (the WSRP consumer's
        // proxy portlets) are added to it
        WebAppContext context = new ApplicationServerWebApp(webapp, CONTEXT_PATH);
        // the portal's classes are on the launcher's class path
        context.setParentLoaderPriority(true);
        context.setSecurityHandler(new ServerSecurityHandler());
        // the session's ID is written into URLs of this server only: a portlet's redirect to
        // another server, made inside the portal's session, carries none
        context.getSessionHandler().setCheckingRemoteSessionIdEncoding(true);
        // the JSP engine (the theme and skin views) starts with the web application
        addJspEngine(context);
        server.setHandler(new ContextHandlerCollection(context));
        server.start();
        addEngineFilters(context);
        startWebModules(server);
        // on a new data store, the base configuration (left out with the system property deploy.portlets=false)
        if (isNew && !"false".equals(System.getProperty("deploy.portlets"))) {
            deployPortlets((String) registry.getUsers("*", 1).getList().get(0));
        }
        return server;
    }

    /**
     * The base configuration in XML access format, in wps.home's config/work, with the message
     * keys of its configuration steps: the administration portlets' request, then the others'.
     */
    private static final String[][] BASE_CONFIGURATION = {
        {"DeployAdminPortlets.xml", "Config.deploy.admin.portlets"}, {"DeployPortlets.xml", "Config.deploy.portlets"}};

    /**
     * Runs the base configuration's requests through the portal's XML access as the server's
     * administrator (the unique ID of the first administrator of its user registry): each shipped
     * portlet application in installableApps is deployed as a predeployed module, which the web
     * container starts, and its portlets are placed on the pages that the request makes.
     */
    private static void deployPortlets(String administrator) throws Exception {
        ResourceBundle messages = ResourceBundle.getBundle("com.ibm.wps.config.logging.resources.InstallAndConfigMessages");
        User user = Puma.findUserById(administrator);
        File work = new File(Config.getParameters().getString("wps.home"), "config/work");
        for (String[] step : BASE_CONFIGURATION) {
            System.out.println(messages.getString(step[1]));
            XmlCommand request = new XmlCommand();
            request.setUser(user);
            request.setInputSource(new InputSource(new File(work, step[0]).toURI().toString()));
            StringWriter result = new StringWriter();
            request.setOutputWriter(result);
            request.execute();
            boolean ok = request.getExecuteStatus() == Command.CMD_OK;
            System.out.println(messages.getString(step[1] + (ok ? ".success" : ".failure")) + (ok ? "" : ": " + result));
        }
    }

    /**
     * Puts the engine's request filters in front of the engine servlet: on the public home, the
     * servlet substitution (a logged-in user's redirect to the protected home, with the path that
     * he asked for); then the state cleanup around each request, inside it the URL mapping filter
     * (a URL mapping context's portal URL), the virtual portal of the host name and the locale
     * filter. Their init (or class) reads the portal's services, which the engine servlet starts
     * after the container has started the filters of web.xml; so they are added once the web
     * application (and with it the engine servlet) has started. They also run on a request that
     * web.xml's file serving filter forwards to the engine servlet.
     */
    private static void addEngineFilters(WebAppContext context) throws Exception {
        ServletHandler handler = context.getServletHandler();
        for (Class<? extends Filter> type : Arrays.asList(ServletSubstitutionFilter.class, StateCleanup.class,
                URLAnalyzer.class, VirtualPortalFilter.class, ExtendedLocaleFilter.class)) {
            FilterHolder holder = handler.newFilterHolder(Source.EMBEDDED);
            holder.setHeldClass(type);
            FilterMapping mapping = new FilterMapping();
            mapping.setFilterName(holder.getName());
            if (type == ServletSubstitutionFilter.class) {
                // the public home (uri.home.public); the protected home is where it sends the user
                mapping.setPathSpec("/portal/*");
            } else {
                mapping.setServletName("portal");
            }
            mapping.setDispatcherTypes(EnumSet.of(DispatcherType.REQUEST, DispatcherType.FORWARD));
            handler.addFilter(holder, mapping);
            holder.start();
            holder.initialize();
        }
    }

    /**
     * The application server's web security: with server security on, a request to a path that
     * web.xml protects is made by the user whose web login set the single sign-on cookie, or whom
     * its HTTP basic credentials log in (wrong ones are refused), and its thread runs with his
     * subject as the caller and run-as subject. Without either, the form login of web.xml's login
     * configuration takes the request: its URL goes into the WASReqURL cookie and the browser to the
     * form login page (without a login configuration the request is refused). On any other path the
     * cookie or valid credentials give the request its user too (the security's use of available
     * authentication data on unprotected URIs); without them it stays anonymous.
     */
    private static final class ServerSecurityHandler extends ConstraintSecurityHandler implements Authenticator {
        /** the form login page of web.xml's login configuration, or null */
        private String loginPage;

        ServerSecurityHandler() {
            setAuthenticator(this);
            setIdentityService(new DefaultIdentityService() {
                @Override
                public Object associate(UserIdentity user) {
                    setSubject(user == null ? null : user.getSubject());
                    return null;
                }

                @Override
                public void disassociate(Object previous) {
                    setSubject(null);
                }
            });
        }

        static void setSubject(Subject subject) {
            WSSubject.setCallerSubject(subject);
            try {
                WSSubject.setRunAsSubject(subject);
            } catch (WSSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected boolean checkSecurity(Request request) {
            return WSSecurityHelper.isServerSecurityEnabled() && super.checkSecurity(request);
        }

        public void setConfiguration(AuthConfiguration configuration) {
            loginPage = configuration.getInitParameter(FormAuthenticator.__FORM_LOGIN_PAGE);
        }

        /** the method of web.xml's login configuration; until it is read, the single sign-on's */
        @Override
        public String getAuthMethod() {
            return super.getAuthMethod() == null ? "LTPA" : super.getAuthMethod();
        }

        public void prepareRequest(ServletRequest request) {
        }

        public Authentication validateRequest(ServletRequest request, ServletResponse response, boolean mandatory) throws ServerAuthException {
            HttpServletRequest httpRequest = (HttpServletRequest) request;
            Cookie[] cookies = httpRequest.getCookies();
            for (int i = 0; cookies != null && i < cookies.length; i++) {
                Subject subject = RegistryLoginConfiguration.getSingleSignOnSubject(
                        RegistryLoginConfiguration.SSO_COOKIE.equals(cookies[i].getName()) ? cookies[i].getValue() : null);
                if (subject != null) {
                    WSPrincipal user = subject.getPrincipals(WSPrincipal.class).iterator().next();
                    return new UserAuthentication(getAuthMethod(), new DefaultUserIdentity(subject, user, new String[0]));
                }
            }
            String authorization = httpRequest.getHeader("Authorization");
            Subject subject = basicLogin(authorization);
            if (subject != null) {
                WSPrincipal user = subject.getPrincipals(WSPrincipal.class).iterator().next();
                return new UserAuthentication(getAuthMethod(), new DefaultUserIdentity(subject, user, new String[0]));
            }
            if (!mandatory || loginPage == null || authorization != null) {
                return Authentication.UNAUTHENTICATED;
            }
            StringBuffer url = httpRequest.getRequestURL();
            if (httpRequest.getQueryString() != null) {
                url.append('?').append(httpRequest.getQueryString());
            }
            Cookie original = new Cookie("WASReqURL", url.toString());
            original.setPath("/");
            HttpServletResponse httpResponse = (HttpServletResponse) response;
            httpResponse.addCookie(original);
            try {
                httpResponse.sendRedirect(httpResponse.encodeRedirectURL(httpRequest.getContextPath() + loginPage));
            } catch (IOException e) {
                throw new ServerAuthException(e);
            }
            return Authentication.SEND_CONTINUE;
        }

        /**
         * The subject that a request's HTTP basic credentials (as the personalization publish tools
         * send them) log in through the server's login, null without them or for wrong ones.
         */
        private static Subject basicLogin(String authorization) {
            if (authorization == null || !authorization.startsWith("Basic ")) {
                return null;
            }
            try {
                String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
                LoginContext login = new LoginContext("WSLogin", new WSCallbackHandlerImpl(credentials[0], credentials.length > 1 ? credentials[1] : ""));
                login.login();
                return login.getSubject();
            } catch (LoginException | IllegalArgumentException e) {
                return null;
            }
        }

        public boolean secureResponse(ServletRequest request, ServletResponse response, boolean mandatory, Authentication.User user) {
            return true;
        }
    }

    /**
     * Starts a portlet web application next to the portal on the running server, as the
     * application server does with an installed portlet WAR: the portal's container dispatches to
     * it across contexts.
     *
     * @param server      the server that {@link #start} returned
     * @param contextRoot the application's context root, e.g. "/Weather"
     * @param webapp      the application's directory
     * @return the started application
     */
    public static WebAppContext startPortletApplication(Server server, String contextRoot, String webapp) throws Exception {
        WebAppContext context = new PortletApplicationContext(webapp, contextRoot);
        // the portlet classes and the container's portlet servlet are on the launcher's class path
        context.setParentLoaderPriority(true);
        // the application server's JSP engine serves the application's views too
        addJspEngine(context);
        ((ContextHandlerCollection) server.getHandler()).addHandler(context);
        context.start();
        // the application server's portlet container serves the portlets of its portlet.xml
        PortletWebModule.start(context, contextRoot, new File(webapp));
        return context;
    }

    /**
     * Makes the server's container the application server's web container, which runs the web modules
     * of the applications that the application server starts (those installed earlier at once), and
     * the portal's active predeployed modules from their folders.
     */
    private static void startWebModules(Server server) throws Exception {
        WebContainer container = new WebContainer(server);
        LocalApplicationServer.getInstance().setWebContainer(container);
        EventBroker.addListener(container);
        for (WebModuleDescriptor module : ((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null)).findAllActive()) {
            container.started(module);
        }
    }

    /**
     * The application server's web container: it runs each web module it is handed from the module's
     * folder, one at a context root, and a predeployed module of the portal when the portal starts it
     * (the module's folder is its path), until the portal stops it.
     */
    private static final class WebContainer implements LocalApplicationServer.WebContainer, WebModuleEventListener {
        private final Server server;
        private final Map<String, WebAppContext> modules = new HashMap<String, WebAppContext>();

        WebContainer(Server server) {
            this.server = server;
        }

        public synchronized void start(String contextRoot, File module) throws Exception {
            WebAppContext running = modules.get(contextRoot);
            if (running == null || !new File(running.getWar()).equals(module)) {
                stop(contextRoot);
                // the container's classes, whichever thread (a request's, the server's) hands the module on
                Thread thread = Thread.currentThread();
                ClassLoader loader = thread.getContextClassLoader();
                thread.setContextClassLoader(PortalLauncher.class.getClassLoader());
                try {
                    modules.put(contextRoot, startPortletApplication(server, contextRoot, module.getPath()));
                } finally {
                    thread.setContextClassLoader(loader);
                }
            }
        }

        public synchronized void stop(String contextRoot) throws Exception {
            WebAppContext context = modules.remove(contextRoot);
            if (context != null) {
                PortletWebModule.stop(new File(context.getWar()));
                context.stop();
                ((ContextHandlerCollection) server.getHandler()).removeHandler(context);
            }
        }

        public void started(WebModuleDescriptor module) {
            try {
                if (module.isPredeployed() && module.getPath() != null && server.isRunning()) {
                    start(module.getContextRoot(), new File(module.getPath()));
                }
            } catch (Exception e) {
                Logger.getLogger(PortalLauncher.class.getName()).log(Level.WARNING, "The web module at " + module.getContextRoot() + " did not start", e);
            }
        }

        public void stopped(WebModuleDescriptor module) {
            try {
                if (module.isPredeployed() && server.isRunning()) {
                    stop(module.getContextRoot());
                }
            } catch (Exception e) {
                Logger.getLogger(PortalLauncher.class.getName()).log(Level.WARNING, "The web module at " + module.getContextRoot() + " did not stop", e);
            }
        }
    }

    /**
     * Starts the JSP engine with the web application. Where the application maps no tag library to the
     * standard portlet tags' URI, the server's portlet container gives its own (pe/std-portlet.tld).
     */
    private static void addJspEngine(final WebAppContext context) {
        context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        context.addBean(new AbstractLifeCycle() {
            @Override
            protected void doStart() throws Exception {
                new JettyJasperInitializer() {
                    @Override
                    public TldScanner newTldScanner(ServletContext servletContext, boolean namespaceAware, boolean validate, boolean blockExternal) {
                        Collection<URL> tlds = (Collection<URL>) servletContext.getAttribute("org.eclipse.jetty.tlds");
                        return new JettyTldPreScanned(servletContext, namespaceAware, validate, blockExternal,
                                tlds == null ? Collections.<URL>emptySet() : tlds) {
                            @Override
                            public void scanJars() {
                                super.scanJars();
                                try {
                                    if (!getUriTldResourcePathMap().containsKey("http://java.sun.com/portlet")) {
                                        parseTld(new TldResourcePath(PortalLauncher.class.getResource("/pe/std-portlet.tld"), null));
                                    }
                                } catch (IOException | SAXException e) {
                                    throw new IllegalStateException(e);
                                }
                            }
                        };
                    }
                }.onStartup(null, context.getServletContext());
                // tag handlers serve one page, as on the application server: the portal's tags
                // keep request state (the portlet render tag's state holder) until release
                context.getServletHandler().getServlet("jsp").setInitParameter("enablePooling", "false");
            }
        });
    }

    /**
     * A web application whose servlet context is the application server's: it adds servlets
     * while it runs, and the portal's object model asks it for its class loader.
     */
    private static class ApplicationServerWebApp extends WebAppContext {
        ApplicationServerWebApp(String webapp, String contextRoot) {
            super(webapp, contextRoot);
            _scontext = new ApplicationServerContext();
            // the application server's sessions (the engine's session listener invalidates one in all applications)
            SessionCache sessions = new DefaultSessionCache(getSessionHandler()) {
                @Override
                public Session newSession(HttpServletRequest request, SessionData data) {
                    return new ServerSession(getSessionHandler(), request, data);
                }

                @Override
                public Session newSession(SessionData data) {
                    return new ServerSession(getSessionHandler(), null, data);
                }
            };
            sessions.setSessionDataStore(new NullSessionDataStore());
            getSessionHandler().setSessionCache(sessions);
        }

        /** The session's id in a URL's path is the server's, as on the application server: its files and servlets see the path without it. */
        @Override
        public void doHandle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
            String uri = baseRequest.getRequestURI();
            int id = uri == null || baseRequest.getDispatcherType() != DispatcherType.REQUEST ? -1 : uri.toLowerCase().indexOf(";jsessionid=");
            if (id >= 0) {
                String query = baseRequest.getQueryString();
                baseRequest.setURIPathQuery(uri.substring(0, id) + (query == null ? "" : "?" + query));
            }
            super.doHandle(target, baseRequest, request, response);
        }

        private static final class ServerSession extends Session implements IBMSessionExt {
            ServerSession(SessionHandler handler, HttpServletRequest request, SessionData data) {
                super(handler, request, data);
            }

            public void invalidateAll(boolean remote) {
                getSessionHandler().getSessionIdManager().invalidateAll(getId());
            }
        }

        private final class ApplicationServerContext extends WebAppContext.Context implements IServletContext, IBMServletContext {
            public void addDynamicServlet(String servletName, String servletClass, String mappingURI, Properties initParameters) {
                ServletHolder holder = new ServletHolder();
                holder.setName(servletName);
                holder.setClassName(servletClass);
                // the legacy admin servlet comes with no init parameters
                for (String name : initParameters == null ? Collections.<String>emptySet() : initParameters.stringPropertyNames()) {
                    holder.setInitParameter(name, initParameters.getProperty(name));
                }
                getServletHandler().addServletWithMapping(holder, inContext(mappingURI));
            }

            /** A path without leading slash, as the portal stores servlet mappings, is one in the context. */
            @Override
            public RequestDispatcher getRequestDispatcher(String path) {
                return super.getRequestDispatcher(path == null ? null : inContext(path));
            }

            private String inContext(String path) {
                return path.startsWith("/") ? path : "/" + path;
            }

            /**
             * The application's servlets: the server's own file serving (the container's default
             * servlet at "/") is none of them, as on the application server.
             */
            @Override
            public Map<String, ? extends ServletRegistration> getServletRegistrations() {
                Map<String, ? extends ServletRegistration> servlets = new HashMap<>(super.getServletRegistrations());
                servlets.remove("default");
                return servlets;
            }

            public void removeDynamicServlet(String servletName) {
                // nothing of the portal removes a wrapper servlet; the application's stop does
                throw new UnsupportedOperationException("removeDynamicServlet");
            }

            public void loadServlet(String servletName) throws ServletException {
                getServletHandler().getServlet(servletName).getServlet();
            }
        }
    }

    /** A portlet web application, served by the application server. */
    private static final class PortletApplicationContext extends ApplicationServerWebApp {
        PortletApplicationContext(String webapp, String contextRoot) {
            super(webapp, contextRoot);
            // the portal's container dispatches to the application with the portal's request: it
            // keeps the portal's session, which the portal's code that the portlet calls reads
            setSessionHandler(new SessionHandler() {
                @Override
                public void doScope(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
                    if (baseRequest.getSessionHandler() == null || baseRequest.getSessionHandler() == this) {
                        super.doScope(target, baseRequest, request, response);
                    } else {
                        nextScope(target, baseRequest, request, response);
                    }
                }
            });
        }
    }

    public static void main(String[] args) throws Exception {
        // the portal's server runs with its security on (-Dwas.security.enabled=false turns it off)
        if (System.getProperty("was.security.enabled") == null) {
            System.setProperty("was.security.enabled", "true");
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String database = args.length > 1 ? args[1] : "target/wpsdb";
        String webapp = args.length > 2 ? args[2] : "src/main/webapp";
        Server server = start(port, database, webapp);
        // the application server's admin connector (was.soap.port), for the scripting client of another process;
        // the portal runs without it where another server holds the port
        try {
            LocalApplicationServer.getInstance().startAdminConnector();
        } catch (IOException e) {
            System.out.println("No admin connector: " + e);
        }
        System.out.println("Portal started: " + server.getURI());
        server.join();
    }
}
