package com.ibm.wps.resolver.service;

import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.service.PortalPocService;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.resolver.impl.cor.ContextFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ccpp.Profile;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/*
 * Default implementation of portal POC service interface.
 */
public class PortalPocServiceImpl // NOSONAR
extends PocServiceOnRequestImpl
implements PortalPocService, DebugParser
{

    /**
     * Constant field containing the IBM copyright statement.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";


    private static final String LOG_CLASS = PortalPocServiceImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private final ObjectPool<? super PortalPocServiceImpl> pool;
    private final PortalStateManagerServiceHome psh;
    private final ContextFactory ctxFct;
    private StateManagerService stateSvc;
    // lazily created resolver context, cleared on dispose
    private ServletContext corCtx;

    /**
     * Request cache key of this service.
     */
    public static final String KEY_REQUEST_CACHE =
        "{BD9AF122-E856-4da2-AD2E-14D4A6CBADCA}";

    /*
     * Logging flag used to decide whether log information gets generated or not.
     */
    private boolean bIsLogging;


    public PortalPocServiceImpl(final ObjectPool<? super PortalPocServiceImpl> aPool,
                                final Context aCtx)
    throws IOException
    {
        super(aCtx);
        // Captured once per instance. reset() reads it again because a pooled instance can outlive
        // a change of the logger level.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (this.bIsLogging)
            LOGGER.entering(LOG_CLASS,
                            "PortalPocServiceImpl(aPool, aCtx)", new Object[]{aPool, aCtx});

        this.pool = aPool;
        this.ctxFct = aCtx.getContextFactory();
        this.psh = aCtx.getPortalStateManagerServiceHome();

        // These checks only run with assertions enabled. Otherwise a null context member surfaces
        // later, in internalCreateContext() or newStateManagerService().
        assert this.pool != null;
        assert this.ctxFct != null;
        assert this.psh != null;

        if (this.bIsLogging)
            LOGGER.exiting(LOG_CLASS, "PortalPocServiceImpl(aPool, aCtx)");
    }

    @Override
    public void dispose()
    {
        // dispose() is only valid on an instance bound by reset(). Disposing twice, or disposing
        // one that was never reset, trips this check.
        assert this.stateSvc != null;

        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

        // reset() asserts stateSvc is null, so the value assigned back here must be null for the
        // pooled instance to be reused.
        this.stateSvc = Disposer.dispose(this.stateSvc);
        // The cached context was built from the old request and response, so it must not reach the
        // next request.
        this.corCtx = null;

        super.dispose();
        // Returning to the pool is the last step. All request-bound fields are cleared before it,
        // because the pool may hand the instance out again right away.
        this.pool.put(this);

        if (this.bIsLogging)
            LOGGER.exiting(LOG_CLASS, "dispose()");
    }


    @Override
    public ServletContext getContext()
    {
        // The context is built on first use from the currently bound request and response, then
        // cached until dispose().
        if (this.corCtx == null)
            this.corCtx = this.internalCreateContext();
        return this.corCtx;
    }


    @Override
    public XMLReader getDumpReader(final Map aMap)
    {
        // This wraps the parent's dump reader and adds the state manager service to the debug
        // dump. It may be null if the service is not bound.
        return new DebugParserBase(this, aMap, super.getDumpReader(aMap)) {

            @Override
            public void dump(final Object aObj)
            throws SAXException,
                   IOException
            {
                dumpObject("stateSvc", PortalPocServiceImpl.this.stateSvc);
            }
        };
    }


    /*
     * Return the <code>Profile</code> representation, e.g. <code>CCPP.Profile</code>
     * or <code>UAProf.Profile</code>, of a resolver context. The <code>Profile</code>
     * enables a resolver user to identify the device class, capabilities of the client
     * device or the user's application preferences.
     *
     * @return the resolver <code>Profile</code> instance or <code>null</code> if there
     * is no associated profile
     */
    public Profile getProfile()
    {
        // This uses the request bound by the last reset(), so it is only meaningful between
        // reset() and dispose().
        return this.getProfile(this.getRequest());
    }


    /*
     * Create the context on an online resolver service association.
     *
     * @return on an online resolver service association a new resolver
     * context instance
     */
    @Override
    protected ServletContext internalCreateContext()
    {
        assert this.ctxFct != null;
        // This needs a bound request and response, so it must only run after reset().
        return this.ctxFct.newContext(this.getRequest(), this.getResponse());
    }


    protected StateManagerService newStateManagerService(final HttpServletRequest aReq,
                                                         final HttpServletResponse aResp)
    throws StateManagerException
    {
        assert this.psh != null;
        assert aReq != null;
        assert aResp != null;

        return this.psh.getPortalStateManagerService(aReq, aResp);
    }


    /*
     * Bind the service to the given request/response pair.
     *
     * @param aReq the current request from the client
     * @param aResp the current response for the client
     * @exception StateException in case reset fails
     */
    public void reset(final HttpServletRequest aReq,
                      final HttpServletResponse aResp)
    throws StateException,
           IOException,
           SecurityContextNotRetrievableException
    {
        assert aReq != null;
        assert aResp != null;
        // Only a fresh or disposed instance may be bound. A second reset() without dispose() would
        // leak the previous state manager service.
        assert this.stateSvc == null;

        // Re-read on every bind, so a pooled instance follows the current logger level.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
            LOGGER.entering(LOG_CLASS,
                            "reset(req, resp)",
                            new Object[]{Helper.getClass(aReq), Helper.getClass(aResp)});

        // The state manager service must exist before internalReset(), which receives it.
        this.stateSvc = this.newStateManagerService(aReq, aResp);
        assert this.stateSvc != null;

        this.internalReset(aReq, aResp, this.stateSvc);

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "reset(req, resp)");
    }


    /**
     * Interface used to describe required context.
     */
    public interface Context
    extends PocServiceOnRequestImpl.Context
    {

        /**
         * Return <code>PortalStateManagerServiceHome</code> instance.
         *
         * @return <code>PortalStateManagerServiceHome</code> instance
         */
        PortalStateManagerServiceHome getPortalStateManagerServiceHome();
    }
}
