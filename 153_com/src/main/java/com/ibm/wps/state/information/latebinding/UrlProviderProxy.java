/*
 * Collects URL settings (secure flag, portlet mode, window state) and delays building the real URL
 * provider until toString or write renders the URL. reset stores the request context and
 * factories. setAction at once installs a pooled full provider built from that context.
 * setParameters and rendering fall back to a pooled late-binding provider when no delegate exists
 * yet. init pushes the buffered secure, mode and window-state values onto whichever delegate is
 * current, then marks the proxy initialized. dispose drops the context and the delegate and clears
 * the flag, so the instance can be reset and used again.
 */
package com.ibm.wps.state.information.latebinding;

import com.ibm.portal.Disposable;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.information.PortletURLProviderImpl;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.StringUtils;
import com.ibm.wsspi.portletcontainer.services.information.PortletURLProvider20;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An instance of {@link PortletURLProvider20} API which postpones the encoding
 * logic till toString or write is called.
 */
public class UrlProviderProxy implements PortletURLProvider20, Identifiable, Disposable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(UrlProviderProxy.class);

    /**
     * Passed unchanged to both kinds of delegate; being a Boolean it may be null, and null is
     * forwarded as is.
     */
    private Boolean allowRelative;
    private StateHolder baseState;
    private boolean bSupportsFragmentIdentifier;
    private PortletMode currentMode;

    /**
     * Delegate doing actual job.
     */
    private PortletURLProvider20 currentProvider = null;
    /**
     * Set by init once the buffered values reach the delegate; toString and write check it so init
     * runs at most once per reset/dispose cycle.
     */
    private boolean isFullyInitialized = false;
    private final ObjectPool<LateBindingPortletURLProvider> lateBindingUrlProviderPool;
    /**
     * Buffered by setPortletMode and applied by init; a null value is still forwarded to the
     * delegate's setPortletMode.
     */
    private PortletMode mode; // can be null

    private PortletAccessorFactory portletAccessorFactory;
    private PortletTargetAccessorFactory portletTargetAccessorFactory;
    private final ObjectPool<PortletURLProviderImpl> portletURLProviderPool;
    private HttpServletRequest request;
    private HttpServletResponse response;

    /**
     * Stays null unless setSecure is called; init forwards it to the delegate either way.
     */
    private Boolean secure = null; // can be null
    private SelectionAccessorFactory selectionAccessorFactory;
    private SharedStateMapper sharedStateMapper;
    private StateManagerService stateService;
    private URLAccessorFactoryEx urlFactory;
    private PortletWindow window;

    private WindowState windowState; // can be null

    /**
     * The first pool supplies plain-link delegates (used by setParameters and init), the second
     * supplies full providers (used by setAction).
     */
    public UrlProviderProxy(ObjectPool<LateBindingPortletURLProvider> pLateBindingUrlProviderPool,
                            ObjectPool<PortletURLProviderImpl> pPortletURLProviderPool) {
        this.lateBindingUrlProviderPool = pLateBindingUrlProviderPool;
        this.portletURLProviderPool = pPortletURLProviderPool;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.Disposable#dispose()
     */
    @Override
    public void dispose() {
        // Context references are cleared so nothing request-scoped outlives the current use of
        // this proxy.
        this.window = null;
        this.currentMode = null;
        this.allowRelative = null;
        this.request = null;
        this.response = null;
        this.urlFactory = null;
        this.baseState = null;
        this.portletAccessorFactory = null;
        this.portletTargetAccessorFactory = null;
        this.selectionAccessorFactory = null;
        this.sharedStateMapper = null;
        this.stateService = null;

        // The delegate, which is still null if no URL was built, is handed to Disposer before the
        // reference is dropped.
        Disposer.tryDispose(this.currentProvider);
        this.currentProvider = null;

        this.secure = null;
        this.mode = null;
        this.windowState = null;
        // Clearing the flag means the next toString or write after a new reset runs init again.
        this.isFullyInitialized = false;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.Identifiable#getObjectID()
     */
    @Override
    public ObjectID getObjectID() {
        // Reads from the window set by reset, so this only works between reset and dispose; when
        // window is null it throws a NullPointerException.
        return this.window.getObjectID();
    }

    /**
     * Ensures a delegate exists, creating a late-binding one if neither setAction nor
     * setParameters has made one. It then copies the buffered secure, mode and window-state values
     * onto that delegate.
     */
    private void init() throws IOException {
        if (this.currentProvider == null) {
            // plain link
            try {
                final LateBindingPortletURLProvider locale = this.lateBindingUrlProviderPool.get();
                locale.reset(this.window, this.request, this.response, this.allowRelative, this.currentMode);
                this.currentProvider = locale;
                
            } catch (StateException e) {
                // Checked pool and state failures are wrapped in IOException so write can pass
                // them on; toString wraps them again as unchecked.
                throw new IOException(e);
            } catch (ObjectInstantiationException e) {
                throw new IOException(e);
            }
        }

        // apply secure
        this.currentProvider.setSecure(this.secure);

        // apply mode
        this.currentProvider.setPortletMode(this.mode);

        // apply window state
        this.currentProvider.setWindowState(this.windowState);

        this.isFullyInitialized = true;

    }

    public boolean isSecuritySupported() {

        // Always reports that security is not supported, whatever setSecure was given.
        return false;
    }

    /**
     * Only records the context used later to build delegates; no delegate is created here, and the
     * buffered secure, mode and window-state values are left as they are.
     */
    public void reset(PortletWindow window, PortletMode currentMode, Boolean allowRelative,
                      HttpServletRequest request, HttpServletResponse response, URLAccessorFactoryEx urlFactory,
                      StateHolder baseState, PortletAccessorFactory portletAccessorFactory,
                      PortletTargetAccessorFactory portletTargetAccessorFactory,
                      SelectionAccessorFactory selectionAccessorFactory, SharedStateMapper sharedStateMapper,
                      StateManagerService stateService, boolean bSupportsFragmentIdentifier) throws StateException {
        // The level check is done once so the argument array is only built when tracing is on.
        final boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "reset", new Object[] {
                            window, currentMode, allowRelative, request,
                            response, urlFactory, baseState,
                            portletAccessorFactory,
                            portletTargetAccessorFactory,
                            selectionAccessorFactory, sharedStateMapper });
        }

        this.bSupportsFragmentIdentifier = bSupportsFragmentIdentifier;

        this.window = window;
        this.currentMode = currentMode;
        this.allowRelative = allowRelative;
        this.request = request;
        this.response = response;
        this.urlFactory = urlFactory;
        this.baseState = baseState;
        this.portletAccessorFactory = portletAccessorFactory;
        this.portletTargetAccessorFactory = portletTargetAccessorFactory;
        this.selectionAccessorFactory = selectionAccessorFactory;
        this.sharedStateMapper = sharedStateMapper;
        this.stateService = stateService;

        if (logging) {
            LOGGER.exit(112, "reset");
        }

    }

    @Override
    public void setAction() {

        try {
            // Each call takes a fresh full provider from the pool, primes it with the stored
            // context, and replaces whatever delegate was current.
            final PortletURLProviderImpl delegate = this.portletURLProviderPool.get();
            delegate.reset(this.window, this.currentMode, this.allowRelative, this.request, this.response, this.urlFactory,
                           this.baseState, this.portletAccessorFactory, this.portletTargetAccessorFactory,
                           this.selectionAccessorFactory, this.sharedStateMapper, this.stateService,
                           this.bSupportsFragmentIdentifier);
            delegate.setAction();
            this.currentProvider = delegate;
        } catch (ObjectInstantiationException e) {
            // Pool and state failures are rethrown unchecked because this method declares no
            // checked exceptions.
            throw new IllegalStateException(e);
        } catch (StateException e) {
            throw new IllegalStateException(e);
        }

    }

    @Override
    public void setParameters(Map<String, String[]> parms) {
        final boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "setParameters", new Object[] { StringUtils.printMap(parms) });
        }

        try {
            // Creates the same kind of late-binding delegate that init would, so parameters set
            // before any render go to it; a later setAction replaces it.
            if (this.currentProvider == null) {
                final LateBindingPortletURLProvider delegate = this.lateBindingUrlProviderPool.get();
                delegate.reset(this.window, this.request, this.response, this.allowRelative, this.currentMode);
                this.currentProvider = delegate;
                
            }
            this.currentProvider.setParameters(parms);
        } catch (ObjectInstantiationException e) {
            throw new IllegalStateException(e);
        } catch (StateException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        if (logging) {
            LOGGER.exit(112, "setParameters");
        }
    }

    @Override
    public void setPortletMode(PortletMode mode) {
        // Only buffered; it takes effect when init runs on the first render, and calls made after
        // that render do not reach the delegate.
        this.mode = mode;

    }

    /**
     * Properties are dropped and never reach a delegate.
     */
    public void setProperties(Map<String, String[]> properties) {
        // properties are ignored
    }

    public void setSecure() {
        // Same effect as setSecure(Boolean.TRUE).
        this.secure = Boolean.TRUE;

    }

    @Override
    public void setSecure(Boolean secure) {
        this.secure = secure;

    }

    @Override
    public void setWindowState(WindowState state) {
        // Buffered like the mode; applied once by init.
        this.windowState = state;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // toString cannot throw checked exceptions, so an IOException from init is wrapped in
        // IllegalStateException.
        if (!this.isFullyInitialized) {
            try {
                init();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        return this.currentProvider.toString();
    }

    @Override
    public void write(Writer out, boolean escapeXML) throws IOException {
        if (!this.isFullyInitialized) {
            // Lazy initialization here lets every setter call made before the first write still
            // affect the rendered URL.
            init();
        }
        this.currentProvider.write(out, escapeXML);

    }

}
