package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.state.accessors.url.QueryParameters;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Portal URL written either relative to the current URL context or, if the
 * secure or protected flags changed, as a default POC URL.
 */
public class PocPortalRelativeUrl extends PocURLBase {
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String LOG_CLASS = PocPortalRelativeUrl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    
    /**
     * Object used for tracing the execution.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Supplies the query URL context factory; the constructor reads it once, so each instance
     * keeps the factory it got at construction.
     */
    public interface Context {
        /**
         * Obtains query URL context factory.
         * 
         * @return Factory of relative portal url context (non-null reference)
         */
        UrlContextFactory getQueryUrlContextFactory();
    }

    private final ObjectPool<PooledPocPortalUrl> forgedPortalUrlPool;
    private final UrlContextFactory queryUrlCtxFct;

    /**
     * Context reference.
     * <p>
     * <li>Set in reset method.</li>
     */
    private URLContext allowedContext;

    /**
     * Clone type.
     * <p>
     * <li>Set in reset method.</li>
     */
    private com.ibm.portal.state.Constants.Clone cloneType;

    /**
     * State reference.
     * <p>
     * <li>Set in reset method.</li>
     */
    private StateHolder state;

    /**
     * URLContext reference.
     * <p>
     * <li>Set in reset method.</li>
     * <li>Cleared in dispose method.</li>
     */
    private UrlContext urlCtx;

    /**
     * URLFactory reference.
     * <p>
     * <li>Set in reset method.</li>
     */
    private URLFactory urlFct;

    /**
     * Snapshot of secure flag in the moment of URL creation.
     */
    private boolean bIsSecure;

    /**
     * Snapshot of protected flag in the moment of URL creation.
     */
    private boolean bIsProtected;

    /**
     * The state manager service reference.
     * <p>
     * Set during reset.
     * </p>
     */
    private StateManagerService stateSvc;

    /**
     * The logging flag.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    /**
     * Only the pool is asserted, but the context must also be non-null because its factory is read
     * here.
     */
    protected PocPortalRelativeUrl(ObjectPool<PooledPocPortalUrl> portalUrlPool, Context queryUrlResolverCtx) {
        assert (portalUrlPool != null);

        this.queryUrlCtxFct = queryUrlResolverCtx.getQueryUrlContextFactory();
        this.forgedPortalUrlPool = portalUrlPool;
    }

    /**
     * Disposing dereferences context, state, clone type and urlFactory objects and passed DATA.
     */
    @Override
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

    	// Dispose is only valid after reset: with assertions on, a second dispose or one without a
    	// prior reset fails here. The value Disposer returns replaces the field.
    	assert this.urlCtx != null;
    	this.urlCtx = Disposer.dispose(this.urlCtx);

        this.state = null;
        this.cloneType = null;
        this.urlFct = null;
        this.stateSvc = null;
        this.allowedContext = null;

        super.dispose();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * Checks if snapshot values for secure and protected flags matches current
     * security state during URL creation. These snapshots are obeyed only when
     * secure and protected flags were not re-set explicitly (value of this
     * flags is null).
     * 
     * @return true if no secure state change occurred during URL generation
     */
    protected final boolean flagsMatch() {
        // A flag that was not set explicitly (null) always matches. For example, snapshot secure
        // true with current secure null matches, but current secure FALSE does not, and then a
        // default POC URL is written.
        return flagsMatch(bIsProtected, this.isProtected())
            && flagsMatch(bIsSecure, this.isSecure());
    }

    /**
     * Check null valued flag or two non null valued and identity of them.
     * 
     * @param bSnapshotValue Snapshot value of the flag
     * @param bValue Current flag value, may be null
     * @return Result of flag check
     */
    private static boolean flagsMatch(boolean bSnapshotValue, Boolean bValue) {
        return bValue == null
                || bSnapshotValue == bValue.booleanValue();
    }

    /**
     * Resets accessor with required context with some portal secure and protection flags snapshot
     * 
     * @param bIsSecure Portal secure flag snapshot
     * @param bIsProtected Portal protected flag snapshot
     * @param serverCtx Server context for the relative URL context (non-null reference)
     * @param aState URL state passed on to the default POC URL
     * @param allowedContext URL context passed on to the default POC URL
     * @param cloneType Clone type passed on to the default POC URL
     * @param urlFct Factory for creating PortalUrl instances
     * @param digest Digest
     * @param stateSvc State manager service passed on to the default POC URL
     * @throws IOException In case of I/O operation failure
     * 
     * @see com.ibm.wps.state.phases.UrlContextFactory#newUrlContext(boolean, boolean, ServerContext)
     */
    public void reset(boolean bIsSecure, boolean bIsProtected,
    		final ServerContext serverCtx,
    		final StateHolder aState,
    		final URLContext allowedContext,
    		final com.ibm.portal.state.Constants.Clone cloneType,
    		final URLFactory urlFct,
    		final String digest,
    		StateManagerService stateSvc
        ) throws IOException {
        assert (serverCtx != null);

        // Re-read on every reset so a reused instance follows the current log level rather than
        // the one it had when it was created.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(isSecure, isProtected, aSvrCtx, aState, aAllowedCtx, "
                    + "aType, aUrlFct, aDigest, aStateSvc)", new Object[] {
            		bIsSecure,
            		bIsProtected,
            		Helper.getClass(serverCtx),
            		aState,
            		allowedContext,
                    cloneType,
                    Helper.getClass(urlFct),
                    digest,
                    Helper.getClass(stateSvc)
                });
        }

        super.reset(digest);

        // These snapshots are compared with the current flags in writeURL.
        this.bIsSecure = bIsSecure;
        this.bIsProtected = bIsProtected;

        // The URL context is built from the snapshot flags, so its prefix is right only while the
        // current flags still match them. This is why writeURL falls back when they differ.
        this.urlCtx = this.queryUrlCtxFct.newUrlContext(bIsSecure, bIsProtected, serverCtx);
        assert (this.urlCtx != null);

        this.state = aState;
        this.cloneType = cloneType;
        this.urlFct = urlFct;
        this.stateSvc = stateSvc;
        this.allowedContext = allowedContext;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(isSecure, isProtected, aSvrCtx, aState, aAllowedCtx, "
                    + "aType, aUrlFct, aDigest, aStateSvc)");
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * <p>Filters the mode and digest parameters from the source.</p>
     * 
     * @param name Parameter name
     * @param value Parameter value
     * @param visitor Query parameter visitor for aggregation
     * @throws IOException In case of I/O operation failure
     */
    @Override
    protected final void visit(String name,
            String value,
            QueryParameters.Visitor visitor) throws IOException{
        // Mode and digest never reach the visitor. The relative URL does not carry them as query
        // parameters.
        if (!"mode".equals(name) && !"digest".equals(name)) {
            super.visit(name, value, visitor);
        }
    }

    /**
     * <p>Dynamic portal URL gets constructed using caller supplied context.</p>
     * 
     * @throws IOException In case of I/O operation failure
     */
    @Override
    protected final Writer writeURL(Writer out, boolean bEscapeXML) throws IOException {
        assert (out != null);
        assert (this.urlCtx != null);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "writeURL(out, bEscapeXML)", new Object[] {out, Boolean.valueOf(bEscapeXML)});
        }

        // The relative form is used only when the explicit secure and protected flags agree with
        // the snapshot this URL context was created for.
        if (flagsMatch()) {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeURL(out, bEscapeXML)", "Creating a relative URL.");
            }
            this.urlCtx.writePrefix(out, this.isSecure(), this.isProtected(), bEscapeXML);
            this.urlCtx.writeSuffix(out, this, null, bEscapeXML);
        } else {
            // Fall back if URL flags doesn't match.
            // Writes a default POC URL.
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeURL(out, bEscapeXML)",
                        "Flags: [{0}], [{1}], [{2}], [{3}], creating a default POC URL.", new Object[] {
                                Boolean.valueOf(this.bIsProtected),
                                this.isProtected(),
                                Boolean.valueOf(this.bIsSecure),
                                this.isSecure()
                            });
            }
            try {
                // Assumes every pooled instance is a PocPortalUrl.
                PocPortalUrl portalUrl = (PocPortalUrl) this.forgedPortalUrlPool.get();

                // Reset must come first, because the setters below assert that the engine URL and
                // the selection controller exist.
                portalUrl
                    .reset(this.state, this.allowedContext, this.cloneType, this.urlFct, this.stateSvc);

                // PocPortalUrl only accepts null or "view" here, so any other mode fails its
                // assertion when assertions are on.
                portalUrl.setMode(this.getMode());

                // Suppress previous(snapshot) secure and protected flags
                portalUrl.setProtected(this.isProtected());
                // The current explicit flags replace the ones the snapshot was created with, so
                // the fallback URL reflects the change.
                portalUrl.setSecure(this.isSecure());

                // Copy a URI value
                portalUrl.setURI(this.getURI());

                // Copy retained query parameters
                portalUrl
                    .getParameters()
                    .putAll(this.getParameters());

                // This writes the borrowed URL and disposes it, even if the write throws.
                portalUrl.writeDispose(out);
            } catch (ObjectInstantiationException e) {
                throw new NlsObjectInstantiationException(e);
            } catch (StateException e) {
                // Wrapped so the state failure fits the IOException this method declares.
                throw new LocalizedIOException(e);
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "writeURL(out, bEscapeXML)");
        }
        return out;
    }
}
