/*
 * Serves as the base for commands that call the portal content handler. The constructor reads the
 * auth switch, the timeouts, the server URL, the virtual portal and the project context from the
 * shared cached config. getUri joins these values with the subclass's getUriPath to form the
 * request URI. The static helpers load the configured AuthHandler and ClientProvider by class
 * name, falling back to BasicAuthHandler and DefaultClientProvider. ConfigUtilities.setConfig must
 * run before any command is built, because every setting comes from that shared config.
 */
package com.ibm.wps.scriptportlet.cmdln;

import com.ibm.json.java.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import org.apache.http.HttpRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 * Common functionality for command classes.
 *
 */
public abstract class GenericCommand {
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    private final static String ACCEPT_LANGUAGE = "Accept-Language"; //$NON-NLS-1$
    private final static String DEFAULT_URI_PATH = "/wps/mycontenthandler"; //$NON-NLS-1$
    private final static String SLASH = "/"; //$NON-NLS-1$
    private final static String PROJECT_PREFIX = "$project"; //$NON-NLS-1$
    private final static String URI_PARAMETER = "uri";   //$NON-NLS-1$
    /**
     * Timeout to have http client wait for an HTTP connection.
     */
    protected final int connectTimeout;
    protected final Logger logger = Logger.getLogger();
    protected final boolean performAuth;
    protected final URI scriptPortletServerUri;
    /**
     * Timeout to have http client wait for socket data.
     */
    protected final int socketTimeout;
    protected final String virtualPortalContext;
    protected final String projectContext;

    /**
     * The class named by authenticationHandler is loaded reflectively and needs a public
     * no-argument constructor. Any failure, such as an unknown class, a class that is not an
     * AuthHandler, or a constructor error, is logged and replaced by a BasicAuthHandler, so the
     * result is never null.
     */
    protected static AuthHandler getAuthHandler() {
        AuthHandler result = null;
        // name starts empty so the error message still has a value if getString throws before name
        // is assigned.
        String name = "";
        try {
            name = ConfigUtilities.getString(ConfigUtilities.getConfig(), ConfigUtilities.AUTHENTICATION_HANDLER, BasicAuthHandler.class.getName());
            final Class<?> clazz = Class.forName(name);
            result = (AuthHandler) clazz.newInstance();
        } catch (final Exception e) {
            Logger.getLogger().log(CommandLineMessages.ERROR_CMDLN_AUTHN_HANDLER_1.formatMessage(name), e);
            result = new BasicAuthHandler();
        }
        return result;
    }
    /**
     * Returns an HTTP client. Delegates to a named {@link ClientProvider} if one
     * is configured, else default settings applied.
     * 
     * @param uri Remote resource to access
     * 
     * @return Open session
     * 
     * @throws Exception 
     */
    protected static CloseableHttpClient getClient(final URI uri) throws Exception {
        CloseableHttpClient client = (CloseableHttpClient) null;
        try {
            final String name = ConfigUtilities.getString(ConfigUtilities.getConfig(), ConfigUtilities.CLIENT_PROVIDER, DefaultClientProvider.class.getName());
            // This follows the same reflective pattern. A missing class, a class that is not a
            // ClientProvider, or a provider whose getClient throws all fall back to
            // DefaultClientProvider. Only an exception thrown by that fallback reaches the caller.
            final ClientProvider provider = (ClientProvider) Class.forName(name).newInstance();
            client = provider.getClient(uri);
        } catch (final Exception e) {
            Logger.getLogger().log(CommandLineMessages.ERROR_CMDLN_CLIENT_PROVIDER_0.formatMessage(), e);
            client = new DefaultClientProvider().getClient(uri);
        }
        return client;
    }
    /**
     * home is not read here. getUrlOrPrompt may block on standard input when scriptPortletServer
     * is absent or empty. It throws IOException when the value cannot be turned into a URI, which
     * aborts construction.
     */
    public GenericCommand(final File home) throws Exception {
        final JSONObject source = ConfigUtilities.getConfig();
        this.performAuth = ConfigUtilities.getBoolean(source, ConfigUtilities.PERFORM_AUTH, true);
        this.socketTimeout = (int) ConfigUtilities.getLong(source, ConfigUtilities.SOCKET_TIMEOUT, 15000);
        this.connectTimeout = (int) ConfigUtilities.getLong(source, ConfigUtilities.CONNECT_TIMEOUT, 15000);
        this.scriptPortletServerUri = ConfigUtilities.getUrlOrPrompt(source, ConfigUtilities.SCRIPT_PORTLET_SERVER, Messages.getString("GenericCommand.2")); //$NON-NLS-1$
        // virtualPortalContext wins, with virtualPortalID as the fallback, and the field is null
        // when neither is set. The inner call is evaluated first, so a non-string virtualPortalID
        // throws even when virtualPortalContext is present.
        this.virtualPortalContext = ConfigUtilities.getString(source, ConfigUtilities.VIRTUAL_PORTAL_CONTEXT, ConfigUtilities.getString(source,
                ConfigUtilities.VIRTUAL_PORTAL_ID, null));
        this.projectContext = ConfigUtilities.getString(source, ConfigUtilities.PROJECT_CONTEXT, null);
    }
    /**
     * Apply globalization encoding to request.
     */
    protected void addAcceptedLanguages(final HttpRequest request) {
        StringBuilder header = new StringBuilder();
        final Locale defaultLocale = Locale.getDefault();
        if (defaultLocale != null) {
            final String lang = defaultLocale.getLanguage();
            header.append(lang);
            final String country = defaultLocale.getCountry();
            if ((country != null) && (country.length() > 0)) {
                // For example, locale fr_CA gives "fr-CA,fr" and then ",en" is added, giving
                // "fr-CA,fr,en". en_US gives "en-US,en" with nothing added. A locale with no
                // country, such as de, gives "de,en".
                header = header.append('-').append(country).append(',').append(lang);
            }
        }
        if ((defaultLocale == null) || !Locale.ENGLISH.getLanguage().equals(defaultLocale.getLanguage())) {
            header.append(',').append(Locale.ENGLISH.getLanguage());
        }
        final String tmp = header.toString();
        request.addHeader(GenericCommand.ACCEPT_LANGUAGE, tmp);
        this.logger.log("Accept-Language: " + tmp); //$NON-NLS-1$
    }
    /**
     * Returns appropriate URI.
     * 
     * @return URI to call
     * 
     * @throws URISyntaxException
     * @throws IOException 
     */
    @SuppressWarnings("nls")
    public URI getUri() throws URISyntaxException, IOException {
        // A configured contenthandlerPath replaces the default path entirely; the virtual portal
        // and project segments are then appended to it.
        String uriVersionPath = ConfigUtilities.getString(ConfigUtilities.getConfig(), ConfigUtilities.CONTENTHANDLER_PATH, GenericCommand.DEFAULT_URI_PATH);
        if ((this.virtualPortalContext != null) && (this.virtualPortalContext.length() > 0)) {
            uriVersionPath = uriVersionPath + GenericCommand.SLASH + this.virtualPortalContext;
        }
        if ((this.projectContext != null) && (this.projectContext.length() > 0)) {
            // For example, with the default path, virtual portal "vp1" and project "p2", the path
            // becomes /wps/mycontenthandler/vp1/$project/p2.
            uriVersionPath = uriVersionPath + GenericCommand.SLASH + GenericCommand.PROJECT_PREFIX + GenericCommand.SLASH + this.projectContext;
        }
        // Only the scheme, host and port are taken from the server URI; its path and query are
        // dropped. The subclass's sub-path is sent as the "uri" query parameter.
        return new URIBuilder()
                .setScheme(this.scriptPortletServerUri.getScheme())
                .setHost(this.scriptPortletServerUri.getHost())
                .setPort(this.scriptPortletServerUri.getPort())
                .setPath(uriVersionPath)
                .setParameter(GenericCommand.URI_PARAMETER, getUriPath())
                .build();
    }
    /**
     * Returns command's servlet sub-path.
     * 
     * @return URI's final portion
     */
    @SuppressWarnings("nls")
    public abstract String getUriPath();
    /**
     * Processing point.
     * 
     * @return Json result to be relayed to user, or null
     */
    public abstract JSONObject invoke();
    /**
     * Confirms whether operation can run to completion.
     * 
     * @return True if config data reflects success, else false
     * 
     * @throws Exception 
     */
    public abstract boolean validateConfig() throws Exception;
}
