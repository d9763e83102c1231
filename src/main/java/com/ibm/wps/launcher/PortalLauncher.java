package com.ibm.wps.launcher;

import com.ibm.ejs.container.SessionHome;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.WSSecurityHelper;
import com.ibm.websphere.security.auth.WSPrincipal;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.servlet.context.IBMServletContext;
import com.ibm.websphere.wmm.objects.MemberServiceHome;
import com.ibm.wps.engine.ExtendedLocaleFilter;
import com.ibm.wps.services.ServiceHelper;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.state.filter.StateCleanup;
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

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import javax.security.auth.Subject;
import javax.servlet.Filter;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.security.Authenticator;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.DefaultIdentityService;
import org.eclipse.jetty.security.DefaultUserIdentity;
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

    /** the member manager's file registry of the administrators, the user registry of the server's logins */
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
        LocalDataStore.bind(database, DATA_SOURCE);
        bindMemberManager(database + "-wmm");
        WMMDAFileRegistryImpl registry = new WMMDAFileRegistryImpl();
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
        return server;
    }

    /**
     * Puts the engine's request filters in front of the engine servlet: the state cleanup around
     * each request, inside it the locale filter. Their init looks up the portal's services, which
     * the engine servlet starts after the container has started the filters of web.xml; so they
     * are added once the web application (and with it the engine servlet) has started.
     */
    private static void addEngineFilters(WebAppContext context) throws Exception {
        ServletHandler handler = context.getServletHandler();
        for (Class<? extends Filter> type : Arrays.asList(StateCleanup.class, ExtendedLocaleFilter.class)) {
            FilterHolder holder = handler.newFilterHolder(Source.EMBEDDED);
            holder.setHeldClass(type);
            FilterMapping mapping = new FilterMapping();
            mapping.setFilterName(holder.getName());
            mapping.setServletName("portal");
            handler.addFilter(holder, mapping);
            holder.start();
            holder.initialize();
        }
    }

    /**
     * The application server's web security: with server security on, a request to a path that
     * web.xml protects is made by the user whose web login set the single sign-on cookie (without
     * one it is refused), and its thread runs with his subject as the caller and run-as subject.
     */
    private static final class ServerSecurityHandler extends ConstraintSecurityHandler implements Authenticator {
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
        }

        public String getAuthMethod() {
            return "LTPA";
        }

        public void prepareRequest(ServletRequest request) {
        }

        public Authentication validateRequest(ServletRequest request, ServletResponse response, boolean mandatory) {
            Cookie[] cookies = ((HttpServletRequest) request).getCookies();
            for (int i = 0; mandatory && cookies != null && i < cookies.length; i++) {
                Subject subject = RegistryLoginConfiguration.getSingleSignOnSubject(
                        RegistryLoginConfiguration.SSO_COOKIE.equals(cookies[i].getName()) ? cookies[i].getValue() : null);
                if (subject != null) {
                    WSPrincipal user = subject.getPrincipals(WSPrincipal.class).iterator().next();
                    return new UserAuthentication(getAuthMethod(), new DefaultUserIdentity(subject, user, new String[0]));
                }
            }
            return Authentication.UNAUTHENTICATED;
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

    /** Starts the JSP engine with the web application. */
    private static void addJspEngine(final WebAppContext context) {
        context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        context.addBean(new AbstractLifeCycle() {
            @Override
            protected void doStart() throws Exception {
                new JettyJasperInitializer().onStartup(null, context.getServletContext());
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
