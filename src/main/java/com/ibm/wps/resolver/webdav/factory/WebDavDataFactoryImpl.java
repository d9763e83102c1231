/*
 * Builds WebDAV data sources and sinks for a URI. Every factory method first looks up a
 * WebdavCommandFactory for the URI through CORLookup, passing the caller's Context. The create
 * sink, update sink and get source are handed over entirely to that command factory. Copy, delete,
 * lock, mkcol, move, propfind, proppatch and unlock instead build a local data source from
 * envParams, which is set once at construction and shared by all of them. Each of those is then
 * primed through reset with the resolved URI, the original URI, the principal, the absolute-URL
 * flag, the filtered parameters, the context and the command factory.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.helper.CORLookup;
import com.ibm.portal.resolver.webdav.commands.Constants;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.data.WebDavDataFactory;
import com.ibm.portal.resolver.webdav.data.WebdavDataSource;
import com.ibm.portal.resolver.webdav.data.helper.DefaultWebDavDataFactory;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class creates a WebDav commands.
 */
public class WebDavDataFactoryImpl extends DefaultWebDavDataFactory implements WebDavDataFactory, DebugParser, Constants {
    /**
     * Copyright statement
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, "
            + "5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009"
            + " - All Rights reserved. US Government Users Restricted Rights"
            + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Source code for the logger
     */
    private static final String LOG_CLASS = WebDavDataFactoryImpl.class.getName();

    /**
     * Level for the logger
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Logger
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Returns a {@link WebdavCommandFactory} for the given {@link URI}.
     * 
     * @param aURI
     *            A {@link URI} for which we want an {@link WebdavCommandFactory}.
     * @return A {@link WebdavCommandFactory} for the given {@link URI}.
     * @throws IOException
     */
    static protected final WebdavCommandFactory getWebdavCommandFactory(URI aURI, Context ctx) throws IOException {
        // The level check is done once and the flag is reused, so the entering and exiting
        // argument arrays are only built when FINER tracing is enabled.
        final boolean fIsLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (fIsLoggable)
            LOGGER.entering(LOG_CLASS, "getWebdavCommandFactory(uri)", new Object[] { aURI });

        WebdavCommandFactory answer;
        try {
            // The lookup is keyed on both the URI and the requested interface class, and the
            // caller's Context is passed through unchanged. Callers treat the result differently:
            // newGetDataSource handles a null factory, while the other methods only assert that it
            // is non-null.
            answer = (WebdavCommandFactory) CORLookup.lookupService(aURI, WebdavCommandFactory.class, ctx);
        } catch (RuntimeException e) {
            // Unchecked exceptions are rethrown as they are. Without this catch, the broader
            // Exception clause below would also catch them and wrap them in an IOException.
            throw e;
        } catch (Exception e) {
            // Any checked exception from the lookup is wrapped in a LocalizedIOException, so the
            // method only has to declare IOException.
            throw new LocalizedIOException(e);
        }

        if (fIsLoggable)
            LOGGER.exiting(LOG_CLASS, "getWebdavCommandFactory(uri)");

        return answer;
    }

    /**
     * Holds the resources the command implementations need. The same instance is handed to every
     * data source this factory constructs.
     */
    private final Parameters envParams;

    /**
     * Constructor
     * @throws NamingException 
     */
    public WebDavDataFactoryImpl() throws NamingException {
        // Creates a JNDI InitialContext and delegates to the InitialContext constructor. A
        // NamingException comes either from creating the context or from the service lookup done
        // in WebDavDataFactoryParameters.
        this(new InitialContext());
    }

    public WebDavDataFactoryImpl(ContentOperationsRegistryDependencies dependencies) {
        // Obtains the POC service home from the registry dependencies instead of JNDI, so this
        // path needs no naming context.
        this(new WebDavDataFactoryParameters(dependencies));
    }

    /**
     * Constructor
     * @param ctx
     */
    public WebDavDataFactoryImpl(InitialContext ctx) throws NamingException {
        // The JNDI lookup of the POC service home happens inside the WebDavDataFactoryParameters
        // constructor, and its NamingException propagates out of here.
        this(new WebDavDataFactoryParameters(ctx));
    }

    /**
     * Constructor
     * @param aEnvParams
     */
    public WebDavDataFactoryImpl(Parameters aEnvParams) {
        // The parameters are stored as given, without a null check. A null value would only
        // surface later, when a data source uses it.
        envParams = aEnvParams;
    }

    public XMLReader getDumpReader(Map aParameters) {
        // The anonymous parser's dump method is empty, so this factory contributes no content of
        // its own to a debug dump.
        return new DebugParserBase(this, aParameters) {
            public void dump(Object o) throws SAXException, IOException {
            }
        };
    }

    /**
     * We're removing the <code>baseURI</code> parameter
     * here as it's only purpose is to define what the {@link URI} is.
     * 
     * @param aParam
     *            A {@link Map} of the original parameters.
     * @return A possibly empty {@link Map} of the parameters to be used for constructing the {@link DataSource} or {@link DataSink}.
     */
    protected Map<String, String[]> getParameters(Map<String, String[]> aParam) throws IOException {
        final boolean fIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (fIsLoggable)
            LOGGER.entering(LOG_CLASS, "getParameters(aParams)", new Object[] { com.ibm.wps.resolver.helper.MapHelper.toString(aParam) });

        Map<String, String[]> answer;
        // A null or empty map is answered with the shared empty map from the collections helper
        // rather than a new map. Callers of reset therefore always receive a non-null map.
        if ((aParam == null) || (aParam.isEmpty()))
            answer = Collections.getEmptyMap();
        else if (aParam.containsKey("baseURI")) {
            // The map is copied before baseURI is removed, so the caller's map is left unchanged.
            // For example, {baseURI:["/dav"], depth:["1"]} becomes {depth:["1"]}.
            answer = new HashMap<String, String[]>(aParam);
            answer.remove("baseURI");
        } else
            answer = aParam;

        if (fIsLoggable)
            LOGGER.exiting(LOG_CLASS, "getParameters(aParams)", com.ibm.wps.resolver.helper.MapHelper.toString(answer));

        return answer;
    }

    /**
     * We're using the {link URI} to construct the xml documents we create. We will use the <code>baseURI</code> parameter to construct the {@link URI} if the parameter has been set, otherwise we'll use the <var>uri</var> parameter.
     * 
     * @param aURI
     * @param aParameters
     * @return A {@link URI}.
     * @throws IOException
     */
    protected URI getURI(URI aURI, Map<String, String[]> aParameters) throws IOException {
        final boolean fIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (fIsLoggable)
            LOGGER.entering(LOG_CLASS, "getURI(aURI, aParams)", new Object[] { aURI, com.ibm.wps.resolver.helper.MapHelper.toString(aParameters) });

        URI answer;
        try {
            // Stays null when no parameters are given, which the emptiness check below treats the
            // same as an absent baseURI.
            String uriString = null;
            if (aParameters != null)
                uriString = com.ibm.portal.resolver.helper.Parameters.getParameter("baseURI", aParameters);

            // A non-empty baseURI wins over the request URI. For example, baseURI "/dav/root"
            // yields the URI /dav/root, while a missing or empty value returns aURI itself.
            if (StringUtils.isStringNonEmpty(uriString))
                answer = new URI(uriString);
            else
                answer = aURI;
        } catch (URISyntaxException e) {
            // A malformed baseURI is reported as an IOException subtype, matching the declared
            // exception.
            throw new URISyntaxIOException(e);
        }

        if (fIsLoggable)
            LOGGER.exiting(LOG_CLASS, "getURI(aURI, aParams)", answer);

        return answer;
    }

    /**
     * Tells whether the generated commands use an absolute URL or an absolute path. This implementation always uses an absolute path.
     * 
     * @param aURI
     *            The {@link URI} for which we are generating the command.
     * @param aParameters
     *            The parameters used to modify the command we are creating.
     * @param aContext
     *            An optional application defined object.
     * @return <code>true</code> if an absolute URL is to be used, <code>false</code> if an absolute path is to be used.
     */
    protected boolean getUseAbsoluteURL(URI aURI, Map<String, String[]> aParameters, Context aContext) {
        // Always returns false, so every source built by this factory is told to use absolute
        // paths regardless of URI, parameters or context.
        return false;
    }

    @Override
    public WebdavDataSource newCopyDataSource(URI aURI, String aPrincipal, Map<String, String[]> aParameters, String aMethod, Context aContext) throws IOException, SAXException, ResolutionException {
        final boolean fIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (fIsLoggable)
            LOGGER.entering(LOG_CLASS, "newCopyDataSource(uri, mode, params, mimeType, ctx)", new Object[] { aURI, aPrincipal, com.ibm.wps.resolver.helper.MapHelper.toString(aParameters), aMethod });

        // The command factory is resolved first, so a lookup failure aborts before any data source
        // is created.
        WebdavCommandFactory factory = getWebdavCommandFactory(aURI, aContext);
        assert factory != null;

        // A fresh instance is created per call. It only becomes usable after reset supplies its
        // URIs, principal, parameters, context and command factory.
        CopyDataSourceImpl answer = new CopyDataSourceImpl(envParams);
        // reset receives the resolved URI (baseURI or aURI) first and the original request URI
        // second, followed by the parameters with baseURI removed. The same argument order is used
        // by every locally built source below.
        answer.reset(getURI(aURI, aParameters), aURI, aPrincipal, getUseAbsoluteURL(aURI, aParameters, aContext), getParameters(aParameters), aContext, factory);

        if (fIsLoggable)
            LOGGER.exiting(LOG_CLASS, "newCopyDataSource(uri, mode, params, mimeType, ctx)", answer);

        return answer;
    }

    @Override
    public DataSink newCreateDataSink(URI aURI, String aMode, Map<String, String[]> aParameters, String aMethod, Context aContext) throws IOException, ResolutionException {
        // These assertions only take effect when assertions are enabled. Otherwise a null URI or
        // context reaches the lookup unchecked.
        assert aURI != null;
        assert aContext != null;

        final boolean fIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (fIsLoggable)
            LOGGER.entering(LOG_CLASS, "newCreateDataSink(uri, mode, params, mimeType, ctx)", new Object[] { aURI, aMode, com.ibm.wps.resolver.helper.MapHelper.toString(aParameters), aMethod });

        WebdavCommandFactory factory = getWebdavCommandFactory(aURI, aContext);
        assert factory != null;
        // Creation is handed over entirely to the command factory. The raw parameters, including
        // any baseURI, are passed through, and aMode is passed where the other methods pass a
        // principal.
        final DataSink answer = factory.createWebdavCreateDataSink(aURI, aMode, aParameters, aMethod, aContext);

        if (fIsLoggable)
            LOGGER.exiting(LOG_CLASS, "newCreateDataSink(uri, mode, params, mimeType, ctx)", answer);

        return answer;
    }

    @Override
    public WebdavDataSource newDeleteDataSource(URI aURI, String aPrincipal, Map<String, String[]> aParameters, String aMethod, Context aContext) throws IOException {
        final boolean fIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (fIsLoggable)
            LOGGER.entering(LOG_CLASS, "newDeleteDataSource(uri, mode, params, mimeType, ctx)", new Object[] { aURI, aPrincipal, com.ibm.wps.resolver.helper.MapHelper.toString(aParameters), aMethod });

        WebdavCommandFactory factory = getWebdavCommandFactory(aURI, aContext);
        assert factory != null;

        DeleteDataSourceImpl answer = new DeleteDataSourceImpl(envParams);
        answer.reset(getURI(aURI, aParameters), aURI, aPrincipal, getUseAbsoluteURL(aURI, aParameters, aContext), getParameters(aParameters), aContext, factory);

        if (fIsLoggable)
            LOGGER.exiting(LOG_CLASS, "newDeleteDataSource(uri, mode, params, mimeType, ctx)", answer);

        return answer;
    }

    @Override
    public DataSource newGetDataSource(URI aURI, String aPrincipal, Map<String, String[]> aParameters, Context aContext) throws IOException, ResolutionException {
        assert aURI != null;
        assert aContext != null;

        final boolean fIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (fIsLoggable)
            LOGGER.entering(LOG_CLASS, "newGetDataSource(uri, mode, params, ctx)", new Object[] { aURI, aPrincipal, com.ibm.wps.resolver.helper.MapHelper.toString(aParameters) });

        final DataSource answer;
        WebdavCommandFactory factory = getWebdavCommandFactory(aURI, aContext);
        // This is the only method that tolerates a missing command factory. It returns null
        // instead of failing.
        if (factory != null) {
            if (fIsLoggable)
                LOGGER.log(LOG_LEVEL, "Found a [{0}] for URI [{1}], dispatching to get a [{2}].", new Object[] { WebdavCommandFactory.class, aURI, DataSource.class });
            answer = factory.createWebdavDataSource(aURI, aPrincipal, aParameters, aContext);
        } else {
            if (fIsLoggable)
                LOGGER.log(LOG_LEVEL, "We could not find a [{0}] for URI [{1}].", new Object[] { WebdavCommandFactory.class, aURI });
            // The null result is returned to the caller, so callers of newGetDataSource must
            // handle null.
            answer = null;
        }

        if (fIsLoggable)
            LOGGER.exiting(LOG_CLASS, "newGetDataSource(uri, mode, params, ctx)", answer);

        return answer;
    }

    @Override
    public WebdavDataSource newLockDataSource(URI aURI, String aPrincipal, Map<String, String[]> aParameters, String aMethod, Context aContext) throws IOException, SAXException,
            ResolutionException {
        final boolean fIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (fIsLoggable)
            LOGGER.entering(LOG_CLASS, "newLockDataSource(uri, mode, params, mimeType, ctx)", new Object[] { aURI, aPrincipal, com.ibm.wps.resolver.helper.MapHelper.toString(aParameters), aMethod });

        WebdavCommandFactory factory = getWebdavCommandFactory(aURI, aContext);
        assert factory != null;

        // Built the same way as the copy source: shared envParams, then reset with the resolved
        // URI, the filtered parameters and the looked-up command factory.
        LockDataSourceImpl answer = new LockDataSourceImpl(envParams);
        answer.reset(getURI(aURI, aParameters), aURI, aPrincipal, getUseAbsoluteURL(aURI, aParameters, aContext), getParameters(aParameters), aContext, factory);

        if (fIsLoggable)
            LOGGER.exiting(LOG_CLASS, "newLockDataSource(uri, mode, params, mimeType, ctx)", answer);

        return answer;
    }

    @Override
    public WebdavDataSource newMkColDataSource(URI aURI, String aPrincipal, Map<String, String[]> aParameters, String aMethod, Context aContext) throws IOException, SAXException {
        final boolean fIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (fIsLoggable)
            LOGGER.entering(LOG_CLASS, "newMkColDataSource(uri, mode, params, mimeType, ctx)", new Object[] { aURI, aPrincipal, com.ibm.wps.resolver.helper.MapHelper.toString(aParameters), aMethod });

        WebdavCommandFactory factory = getWebdavCommandFactory(aURI, aContext);
        assert factory != null;

        // Built like the other local sources. Its exit trace, unlike theirs, does not log the
        // returned object.
        MkColDataSourceImpl answer = new MkColDataSourceImpl(envParams);
        answer.reset(getURI(aURI, aParameters), aURI, aPrincipal, getUseAbsoluteURL(aURI, aParameters, aContext), getParameters(aParameters), aContext, factory);

        if (fIsLoggable)
            LOGGER.exiting(LOG_CLASS, "newMkColDataSource(uri, mode, params, mimeType, ctx)");

        return answer;
    }

    @Override
    public WebdavDataSource newMoveDataSource(URI aURI, String aPrincipal, Map<String, String[]> aParameters, String aMethod, Context aContext) throws IOException, SAXException {
        final boolean fIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (fIsLoggable)
            LOGGER.entering(LOG_CLASS, "newMoveDataSource(uri, mode, params, mimeType, ctx)", new Object[] { aURI, aPrincipal, com.ibm.wps.resolver.helper.MapHelper.toString(aParameters), aMethod });

        WebdavCommandFactory factory = getWebdavCommandFactory(aURI, aContext);
        assert factory != null;

        // Same construction and reset sequence as copy, using a MoveDataSourceImpl.
        MoveDataSourceImpl answer = new MoveDataSourceImpl(envParams);
        answer.reset(getURI(aURI, aParameters), aURI, aPrincipal, getUseAbsoluteURL(aURI, aParameters, aContext), getParameters(aParameters), aContext, factory);

        if (fIsLoggable)
            LOGGER.exiting(LOG_CLASS, "newMoveDataSource(uri, mode, params, mimeType, ctx)", answer);

        return answer;
    }

    @Override
    public WebdavDataSource newPropFindDataSource(URI aURI, String aPrincipal, Map<String, String[]> aParameters, String aMethod, Context aContext) throws IOException, SAXException {
        final boolean fIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (fIsLoggable)
            LOGGER.entering(LOG_CLASS, "newPropFindDataSource(uri, mode, params, mimeType, ctx)", new Object[] { aURI, aPrincipal, com.ibm.wps.resolver.helper.MapHelper.toString(aParameters), aMethod });

        WebdavCommandFactory factory = getWebdavCommandFactory(aURI, aContext);
        assert factory != null;

        // Same construction and reset sequence, using a PropFindDataSourceImpl.
        PropFindDataSourceImpl answer = new PropFindDataSourceImpl(envParams);
        answer.reset(getURI(aURI, aParameters), aURI, aPrincipal, getUseAbsoluteURL(aURI, aParameters, aContext), getParameters(aParameters), aContext, factory);

        if (fIsLoggable)
            LOGGER.exiting(LOG_CLASS, "newPropFindDataSource(uri, mode, params, mimeType, ctx)", answer);

        return answer;
    }

    @Override
    public WebdavDataSource newPropPatchDataSource(URI aURI, String aPrincipal, Map<String, String[]> aParameters, String aMethod, Context aContext) throws IOException, SAXException,
            ResolutionException {
        final boolean fIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (fIsLoggable)
            LOGGER.entering(LOG_CLASS, "newPropPatchDataSource(uri, mode, params, mimeType, ctx)", new Object[] { aURI, aPrincipal, com.ibm.wps.resolver.helper.MapHelper.toString(aParameters), aMethod });

        WebdavCommandFactory factory = getWebdavCommandFactory(aURI, aContext);
        assert factory != null;

        // Same construction and reset sequence, using a PropPatchDataSourceImpl.
        PropPatchDataSourceImpl answer = new PropPatchDataSourceImpl(envParams);
        answer.reset(getURI(aURI, aParameters), aURI, aPrincipal, getUseAbsoluteURL(aURI, aParameters, aContext), getParameters(aParameters), aContext, factory);

        if (fIsLoggable)
            LOGGER.exiting(LOG_CLASS, "newPropPatchDataSource(uri, mode, params, mimeType, ctx)", answer);

        return answer;
    }

    @Override
    public WebdavDataSource newUnlockDataSource(URI aURI, String aPrincipal, Map<String, String[]> aParameters, String aMethod, Context aContext) throws IOException, SAXException,
            ResolutionException {
        final boolean fIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (fIsLoggable)
            LOGGER.entering(LOG_CLASS, "newUnlockDataSource(uri, mode, params, mimeType, ctx)", new Object[] { aURI, aPrincipal, com.ibm.wps.resolver.helper.MapHelper.toString(aParameters), aMethod });

        WebdavCommandFactory factory = getWebdavCommandFactory(aURI, aContext);
        assert factory != null;

        // Same construction and reset sequence, using an UnlockDataSourceImpl.
        UnlockDataSourceImpl answer = new UnlockDataSourceImpl(envParams);
        answer.reset(getURI(aURI, aParameters), aURI, aPrincipal, getUseAbsoluteURL(aURI, aParameters, aContext), getParameters(aParameters), aContext, factory);

        if (fIsLoggable)
            LOGGER.exiting(LOG_CLASS, "newUnlockDataSource(uri, mode, params, mimeType, ctx)", answer);

        return answer;
    }

    @Override
    public DataSink newUpdateDataSink(URI aURI, String aPrincipal, Map<String, String[]> aParameters, String aMethod, Context aContext) throws IOException, ResolutionException {
        final boolean fIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (fIsLoggable)
            LOGGER.entering(LOG_CLASS, "newUpdateDataSink(uri, mode, params, mimeType, ctx)", new Object[] { aURI, aPrincipal, com.ibm.wps.resolver.helper.MapHelper.toString(aParameters), aMethod });

        WebdavCommandFactory factory = getWebdavCommandFactory(aURI, aContext);
        assert factory != null;
        // The update sink comes straight from the command factory. The parameters are not filtered
        // through getParameters and the URI is not resolved through getURI.
        DataSink answer = factory.createWebdavUpdateDataSink(aURI, aPrincipal, aParameters, aMethod, aContext);

        if (fIsLoggable)
            LOGGER.exiting(LOG_CLASS, "newUpdateDataSink(uri, mode, params, mimeType, ctx)", answer);

        return answer;
    }

    @Override
    public String toString() {
        // String rendering is delegated to the shared logging Helper.
        return Helper.toString(this);
    }

    /**
     * The Parameters defines parameters which is required by our Command implementations.
     * 
     */
    public static interface Parameters extends
            // Command implementations
            PropFindDataSourceImpl.Parameters, PropPatchDataSourceImpl.Parameters, CopyDataSourceImpl.Parameters, MoveDataSourceImpl.Parameters, DeleteDataSourceImpl.Parameters,
            MkColDataSourceImpl.Parameters, LockDataSourceImpl.Parameters, UnlockDataSourceImpl.Parameters {

    }
}
