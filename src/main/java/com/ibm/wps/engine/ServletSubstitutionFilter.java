package com.ibm.wps.engine;

import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import javax.naming.InitialContext;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Servlet substitution filter.  This filter reads initialization parameter substitution for the name of the filter.  It
 * pulls specific filter values for these names from the configuration service and the substitution is done based on
 * these values.
 */
public class ServletSubstitutionFilter implements Filter, DebugParser
{

    /**
     * The appropriate copyright notice for this class.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Log level used by Trace.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Message logging and tracing.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ServletSubstitutionFilter.class);

    // name of the filter.  This will determine the prefix for the configuration configuration parameters.
    public static final String PARAM_SUBSTITUTION = "substitution";

    /**
     * Prefix used when the filter has no "substitution" init parameter. It yields configuration
     * keys such as "uri.home.substitution".
     */
    public static final String DEFAULT_SUBSTITUTION = "home";

    // request protocol constants
    public static final String PROTOCOL_HTTP = "http";
    public static final String PROTOCOL_HTTPS = "https";

    // configuration service parameter constants
    public static final String CONFIG_SUBSTITUTION = "substitution";
    /**
     * The full key is "uri.<substitution>.sub_sessionuser". It allows a redirect on a session user
     * alone, without a security context.
     */
    public static final String CONFIG_SUBSTITUTION_ON_SESSION = "sub_sessionuser";
    /**
     * The full key is "uri.<substitution>.protected". When it is absent, the servlet path is
     * derived by inserting "my" after the leading slash.
     */
    public static final String CONFIG_PROTECTED = "protected";
    public static final String CONFIG_URI = "uri";

    private ExtendedAuthenticationService extAuthService;

    private ConfigService configService;

    // the prefix for the configuration service parameters
    private String substitution; 
    // if substitution is enabled
    private boolean substitutionEnabled = false;
    // if substitution is enabled based on the presence of a user in the session
    private boolean substituteIfSessionUserExists = false;
    // the configured value for the protected servlet path
    private String configServletPath;

    /* (non-Javadoc)
     * @see javax.servlet.Filter#destroy()
     */
    public void destroy()
    {
        // Holds no resources to release, so it only traces entry and exit.
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);

        if (isLogging)
            LOGGER.entry(LOG_LEVEL, "destroy");
        if (isLogging)
            LOGGER.exit(LOG_LEVEL, "destroy");
    }

    /**
     * Called to invoke the next entity in the filter chain.
     * 
     * @param request The request being made to the entity.
     * @param response The response to the request invocation.
     * @param chain The filter chain for this request.
     * 
     * @throws ServletException If there is a servlet error.
     * @throws IOException If there is an IO error.
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
        ServletException
    {
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);

        if (isLogging)
            LOGGER.entry(LOG_LEVEL, "doFilter");

        // init always leaves substitution non-null, so the chain continues exactly when no
        // redirect was sent. After sendRedirect the response is committed, and later filters and
        // the servlet must not run.
        if (this.substitution != null && ! servletSubstitution((HttpServletRequest) request, (HttpServletResponse)response)) {
            chain.doFilter(request, response);
        }

        if (isLogging)
            LOGGER.exit(LOG_LEVEL, "doFilter");
    }

    /**
     * Return an XMLReader that works on the current state of the state module. 
     * 
     * @param aParameterMap A map containing parameter for the requested dump mode. 
     * @see org.xml.sax.XMLReader
     * @return The new XMLReader
     */
    public XMLReader getDumpReader(Map aParameterMap) {
        return new DebugParserBase(this, aParameterMap) {
            public void dump(Object aObject) throws SAXException, IOException {
                // The debug dump exposes only the authentication service reference.
                dumpObject("extAuthService", extAuthService);
            }
        };
    }

    /**
     * Initialize the servlet substitution filter
     * 
     * @param filterConfig the configuration for this filter.
     * @throws ServletException if there is an error reading the configurable parameters.
     */
    public void init(FilterConfig filterConfig) throws ServletException
    {
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);

        if (isLogging)
            LOGGER.entry(LOG_LEVEL, "init", new Object[]{filterConfig});

        //subsstitution filter init parameter queried to get the value of prefix used to fetch 
        //cpnfiguration parameters
        this.substitution = filterConfig.getInitParameter(PARAM_SUBSTITUTION);
        // Every configuration key below is built from this prefix, so changing the init parameter
        // moves all three keys together.
        if (this.substitution == null)
            this.substitution = DEFAULT_SUBSTITUTION;

        // Get the enable flag.
        this.substitutionEnabled = Config.getParameters().getBoolean(CONFIG_URI + "." + substitution
            + "." + CONFIG_SUBSTITUTION, false);

        if (isLogging)
            LOGGER.text(LOG_LEVEL, "init", "URI Servlet Substitution enabled: " + substitutionEnabled);

        // Detet if we are to substitute only if a user is in the session
        substituteIfSessionUserExists = Config.getParameters().getBoolean(CONFIG_URI + "." +
            substitution +  "." + CONFIG_SUBSTITUTION_ON_SESSION, false);

        if (isLogging)
            LOGGER.text(LOG_LEVEL, "init", "URI Servlet Substitution enabled if only user in session: " + substituteIfSessionUserExists);

        // Detect servlet path where protected content is stored.
        this.configServletPath = Config.getParameters().getString(CONFIG_URI + "." + substitution + "." + CONFIG_PROTECTED);
        // A configured value of "myportal" becomes "/myportal", so appending it after the context
        // path always gives exactly one separator.
        if (configServletPath != null && ! configServletPath.startsWith("/")) {
            configServletPath = "/" + configServletPath;
        }
        
        // Obtain reference to the authentication services
        extAuthService = getExtendedAuthenticationService();
        // Checked only when assertions are enabled. Lookup failures have already ended init with a
        // ServletException.
        assert (extAuthService != null);
        
        // Load configuration service
        configService = (ConfigService) ServiceManager.getService(ConfigService.class, true);
        // Checked only when assertions are enabled.
        assert (configService != null);

        if (isLogging)
            LOGGER.exit(LOG_LEVEL, "init");
    }

    /**
     * Provides a string representation of this filter.
     * 
     * @return The string representation of this filter.
     */
    public String toString()
    {
        return Helper.toString(this);
    }

    /**
     * Substitute the servlet path of the current request with the configured servlet path, if the user is logged in.
     * This is used to swap between two different rendering engines. On substitution the request will be redirected,
     * hence the calling filter will be aborted. One use case for servlet substitution is provided in the Portal context.
     * 
     * @param request The request to check for servlet substitution.
     * @param response 
     * @return True if a substitution was made, false otherwise.
     * @throws ServletException 
     */
    private boolean servletSubstitution(HttpServletRequest request, HttpServletResponse response) throws ServletException
    {
        boolean substituted = false;
        
        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL); 
        
        // When disabled, the method returns false without touching the session or the security
        // context, so every request passes through.
        if (substitutionEnabled) { // if redirection is enabled
            try {
                assert (extAuthService !=  null);

                if (isLogging) {
                    LOGGER.text(LOG_LEVEL, "servletSubstitution", "is substituteIfSessionUserExists enabled " + this.substituteIfSessionUserExists);
                    // Recomputes the same checks as the test below, for tracing only.
                    LOGGER.text(LOG_LEVEL, "servletSubstitution", "security context? " + extAuthService.isUserLoggedIn(request) + " or user in session ?" + (this.substituteIfSessionUserExists && (request.getSession(false) != null && request.getSession(false).getAttribute("com.ibm.wps.util.session_user") != null)));
                }
                // Redirect when the security context has a logged-in user. If session-user
                // substitution is enabled, an existing session carrying the session user attribute
                // also triggers it. getSession(false) keeps this check from creating sessions.
                if (extAuthService.isUserLoggedIn(request) || (this.substituteIfSessionUserExists && (request.getSession(false) != null && request.getSession(false).getAttribute("com.ibm.wps.util.session_user") != null))) { // User logged in or User exists in session
                    if (isLogging) {
                        LOGGER.text(LOG_LEVEL, "servletSubstitution", "Authenticated user found by security context " + extAuthService.isUserLoggedIn(request) + " or user in session " + (this.substituteIfSessionUserExists && (request.getSession(false) != null && request.getSession(false).getAttribute("com.ibm.wps.util.session_user") != null)));
                    }
                    String redirectUrl = getRedirectUrl(request);
                    redirectUrl = response.encodeRedirectURL(redirectUrl);
                    // This commits the response, so once true is returned the caller skips the
                    // rest of the chain.
                    response.sendRedirect(redirectUrl);
                    substituted = true;
                    if (isLogging) {
                        LOGGER.text(LOG_LEVEL, "servletSubstitution", "Authenticated user found, redirecting to " + redirectUrl);
                    }
                }
            }
            catch (SecurityContextNotRetrievableException sfe) {
                // The method declares only ServletException, so both the security-context failure
                // and a redirect IO failure are wrapped.
                throw new ServletException(sfe);
            }
            catch (IOException e) {
                throw new ServletException(e);
            }
        }
        return substituted;
    }

    /**
     * Generate the redirect url, based on the current request.
     * 
     * @param request The current (unauthenticated) request.
     * @return An internal Http URL.
     */
    private String getRedirectUrl(HttpServletRequest request) {
        // Example: context path "/wps", servlet path "/portal", path info "/a" and query "x=1",
        // with no configured protected path, give the host prefix followed by
        // "/wps/myportal/a?x=1".
        ServerData serverData = new ServerData(request.getServerName(), request.getServerPort(), request.isSecure());
        // This is an initial capacity only; the buffer grows if the host prefix and inserted
        // characters exceed it.
        StringBuffer redirectUrl = new StringBuffer(request.getRequestURL().length() + 5);
        // The prefix follows the channel the request arrived on, so the redirect keeps HTTP or
        // HTTPS.
        if (request.isSecure()) {
            redirectUrl.append(serverData.getHostHTTPS());
        }
        else {
            redirectUrl.append(serverData.getHostHTTP());
        }
        redirectUrl.append(request.getContextPath());
        String servletPath = this.configServletPath;
        if (servletPath == null) {
            // replaceFirst treats "/" as a pattern and changes only the leading slash, so
            // "/portal" becomes "/myportal".
            servletPath = request.getServletPath().replaceFirst("/", "/my");
        }
        redirectUrl.append(servletPath);
        // Path info and query are carried over unchanged, so the substituted servlet sees the same
        // resource and parameters.
        if (request.getPathInfo() != null) {
            redirectUrl.append(request.getPathInfo());
        }
        if (request.getQueryString() != null) {
            redirectUrl.append('?');
            redirectUrl.append(request.getQueryString());
        }
        return redirectUrl.toString();
    }

    /**
     * Obtain reference to the authentication services
     * @throws ServletException 
     */
    private ExtendedAuthenticationService getExtendedAuthenticationService() throws ServletException {
        try {
            InitialContext ctx = new InitialContext();
            // JNDI name of the global extension registry.
            final IExtensionRegistry registry = (IExtensionRegistry) ctx.lookup("services/extensionregistry/global");
             
            final IExtensionPoint pt = registry.getExtensionPoint("com.ibm.portal.auth.extensions.AuthenticationServiceExtension");
  
            IExtension extension = pt.getExtension("com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl");
            IConfigurationElement elements[] = extension.getConfigurationElements();
            // Only the first configuration element is used. An empty array or a missing extension
            // throws, and the catch below wraps it.
            IConfigurationElement config = elements[0];
            Object obj = config.createExecutableExtension("class");

            return (ExtendedAuthenticationService)obj;
        }
        catch (Exception e) {
            // Any failure here, including lookup or class-loading errors, makes init fail with a
            // ServletException.
            throw new ServletException(e);
        }        
    }
}
