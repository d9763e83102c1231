/*
 * Base for pooled portlet URL providers. reset binds an instance to a portlet window, request,
 * response and accessor factories; createURL then builds the URL whose state the mode, window
 * state and security setters change; write and toString render it. Mode and window-state changes
 * each go through a fresh portlet accessor controller built on the URL's state and disposed after
 * the change. dispose releases the URL, clears the per-use fields and returns the instance to the
 * pool it was built with, so the order is reset, createURL, setters and write, then dispose.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.Disposable;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.MissingSharedStateIdException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessorController;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.services.parameters.BaseParameterController;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.ccpp.ProfileFactory;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Abstract implementation of the PortletURLProvider interface.
 * </p>
 * 
 */
public class AbstractPortletURLProviderImpl<E extends AbstractPortletURLProviderImpl> implements Identifiable,
        Disposable, com.ibm.wps.state.preprocessors.Constants, Constants {
     private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and "
             + "5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
             + "US Government Users Restricted Rights - Use, duplication or disclosure "
             + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(AbstractPortletURLProviderImpl.class);
    protected static final BaseParameterController PARAM_CTRL = BaseParameterController.INSTANCE;

    /**
     * Reused by every toString call; it is reset before each serialization and closed before its
     * text is read.
     */
    protected final CharWriter buffer = new CharWriter();
    /**
     * Reusable escaping wrapper; write with escapeXml set points it at the caller's writer through
     * reset and closes it after each use.
     */
    protected final ResettableWriter escapeXmlWriter = new ResettableXmlEscapeWriter(new LeafWriter());

    /**
     * Pool given at construction; dispose puts this instance back into it, which is why E is the
     * concrete subclass type.
     */
    protected final ObjectPool<E> pool;
    protected PortletWindow portletWindow;

    protected PortletTargetAccessorFactory targetAccessorFactory;
    protected PortletAccessorFactory portletFactory;
    protected EngineUrlEx url;
    protected PortletMode currentMode;
    /**
     * Set once at construction and kept across pool reuse, unlike the fields dispose clears.
     */
    protected final ProfileFactory profileFactory;

    /**
     * Bound by reset for the current use and passed by createURL to the URL factory; cleared in
     * dispose.
     */
    protected HttpServletRequest request;
    protected HttpServletResponse response;

    protected SharedStateMapper sharedStateMapper;

    /**
     * Only the pool and profile factory are set here; every per-use field stays null until reset
     * runs.
     */
    public AbstractPortletURLProviderImpl(final ObjectPool<E> pool, final ProfileFactory profileFactory) {
        this.pool = pool;
        this.profileFactory = profileFactory;
    }

    /**
     * Helper function for creating an appropriate
     * {@link PortletTargetAccessorController} for the given controller and
     * request.
     * 
     * @return the target accessor controller
     */
    protected PortletTargetAccessorController getTargetController(final StateHolderController controller,
            final HttpServletRequest requestToUse) {
        
        // Delegates to the factory stored by reset, so this needs reset to have run and dispose
        // not yet.
        return this.targetAccessorFactory.getPortletTargetAccessorController(requestToUse, controller);
    }

    /**
     * Helper function for creating an appropriate
     * {@link PortletTargetAccessorController} for the given controller.
     * 
     * @return the target accessor controller
     */
    protected PortletTargetAccessorController getTargetController(final StateHolderController controller) {
        return this.targetAccessorFactory.getPortletTargetAccessorController(controller);
    }

    /**
     * <p>
     * Getter for the {@link SharedStateAccessorController} of the bucket
     * identified by <code>sharedStateId</code>.
     * </p>
     * 
     * @param sharedStateId
     *            id of the bucket to retrieve the access to.
     * @return SharedStateAccessorController bucket accessor controller or
     *         <code>null</code> if the shared state id is missing.
     */
    protected SharedStateAccessorController getSharedStateAccessorController(final String sharedStateId,
            final StateHolderController controller) {
        // A missing shared state id is not treated as an error: the exception is caught, logged
        // when tracing is on, and null is returned, so callers must check the result.
        SharedStateAccessorController result = null;

        try {
            result = this.portletFactory.getSharedStateAccessorController(sharedStateId, controller);
        } catch (MissingSharedStateIdException e) {
            if (cLogger.isLogging(110)) {
                cLogger.text(112, "getSharedStateAccessorController", "Missing shared state bucket id.", e);
            }
        }

        return result;
    }

    /**
     * <p>
     * Create a new target accessor for the given <code>holder</code>.
     * </p>
     * 
     * @param holder
     *            the state holder to access.
     * @return {@link PortletTargetAccessor} for the given
     *         <code>holder</code>.
     */
    protected PortletTargetAccessor getTargetAccessor(final StateHolder holder) {
        return targetAccessorFactory.getPortletTargetAccessor(holder);
    }

    /**
     * <p>
     * Create a portlet accessor controller.
     * </p>
     * <p>
     * <b>Note:</b> <i>This should be invoked only once a new
     * {@link StateHolderController} is availabe, therefore it should be only
     * used in write()-methods.</i>
     * </p>
     */
    protected PortletAccessorController getPortletController() {
        // Built on the state of the URL from createURL; getState is null before that. Each call
        // creates a new controller, which the caller disposes when done.
        return this.portletFactory.getPortletAccessorController(portletWindow.getObjectID(), getState());
    }

    /**
     * The URL is disposed before its reference is dropped, and the instance goes back to the pool
     * only after its fields are cleared, so a pooled instance holds no request, response or window
     * from its last use; the pool and profile factory are kept.
     */
    @Override
    public void dispose() {
        // Dispose accessors used by this provider implementation.
        Disposer.dispose(url);

        // Null out instance fields.
        url = null;
        this.targetAccessorFactory = null;
        request = null;
        response = null;
        sharedStateMapper = null;
        portletWindow = null;
        currentMode = null;
        sharedStateMapper = null;

        // Return the implementation to the pool.
        pool.put((E) this);
    }

    @Override
    public ObjectID getObjectID() {
        // Identity comes from the bound window, so this is only valid between reset and dispose.
        return this.portletWindow.getObjectID();
    }

    public StateHolderController getState() {
        // Null until createURL has assigned the URL and again after dispose; toString checks for
        // this before dumping state.
        return this.url != null ? this.url.getState() : null;
    }

    /**
     * Only stores references for this use; it does not build the URL, so createURL must follow
     * before the setters or write are used.
     */
    public void reset(final PortletWindow portletWindow, final PortletMode currentMode,
            final HttpServletRequest request, final HttpServletResponse response, final URLAccessorFactoryEx accessorFactory,
            final PortletAccessorFactory portletFactory, final PortletTargetAccessorFactory targetAccessorFactory,
            final SharedStateMapper sharedStateMapper) throws StateException {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "reset()", new Object[] {portletWindow});
        }

        // Save provided new request and response.
        this.portletWindow = portletWindow;
        this.request = request;
        this.response = response;
        this.sharedStateMapper = sharedStateMapper;

        // Save the passed in current mode.
        this.currentMode = currentMode;

        // Save target accessor factory for later use.
        this.targetAccessorFactory = targetAccessorFactory;
        this.portletFactory = portletFactory;

        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "reset()");
        }
    }

    protected void createURL(final URLAccessorFactoryEx accessorFactory, final StateHolder stateHolder,
            final Boolean allowRelative, final com.ibm.portal.state.Constants.Clone clone) throws StateException {
        boolean trace = cLogger.isLogging(112);
        if (trace) {
            cLogger.entry(112, "createURL",
                    new Object[] {accessorFactory, stateHolder, allowRelative});
        }
        // Three-way choice: null uses the factory's default, TRUE passes ALLOW_RELATIVE_URLS and
        // FALSE passes DISALLOW_RELATIVE_URLS. Because equals compares values, a Boolean created
        // separately with value true still takes the TRUE branch.
        if (allowRelative == null) {
            this.url = accessorFactory.newURL(this.request, this.response, stateHolder, clone);
        } else if (allowRelative.equals(Boolean.TRUE)) {
            this.url = accessorFactory.newURL(this.request, this.response, stateHolder,
                    URLContextConstants.ALLOW_RELATIVE_URLS, clone);
        } else if (allowRelative.equals(Boolean.FALSE)) {
            this.url = accessorFactory.newURL(this.request, this.response, stateHolder,
                    URLContextConstants.DISALLOW_RELATIVE_URLS, clone);
        }

        // Every branch assigns url, so this holds for any allowRelative value as long as the
        // factory returns a URL.
        assert this.url != null;

        if (trace) {
            // The whole state is serialized here, so this runs only when tracing is on.
            cLogger.text(112, "createURL()", StateHelper.writeState(this.url.getState()));
        }
    }

    /**
     * Set the mode attached with the provided portlet.
     * 
     * @param mode
     *            javax.portlet.PortletMode the mode to be set on the specified
     *            portlet.
     */
    public void setPortletMode(PortletMode mode) {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "setPortletMode()", mode);
        }

        // A null mode leaves the URL state untouched and is only logged.
        if (mode != null) {
            // If the portlet is in compatibility mode and an edit mode
            // change is requested, stay in compatibility mode.
            if (PortletModeHelper.COMPATIBILITY_MODE.equals(this.currentMode) && PortletMode.EDIT.equals(mode)) {
                mode = PortletModeHelper.COMPATIBILITY_MODE;
            }

            // A new controller per change, disposed in finally so it is released even if setting
            // the mode throws.
            PortletAccessorController controller = getPortletController();
            try {
                controller.setPortletMode(mode);
            } finally {
                controller.dispose();
            }
        } else if (cLogger.isLogging(112)) {
            cLogger.text(112, "setPortletMode()", "Mode was null");
        }

        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "setPortletMode()");
        }
    }

    /**
     * Fixed at true here; the setSecure methods act on the URL from createURL.
     */
    public boolean isSecuritySupported() {
        return true;
    }

    public void setSecure() {
        // Same effect as setSecure(Boolean.TRUE), without the trace entry and exit.
        this.url.setSecure(Boolean.TRUE);
    }

    public void setSecure(final Boolean secure) {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "setSecure()", secure);
        }

        // The Boolean is handed to the URL as given, including null.
        this.url.setSecure(secure);

        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "setSecure()");
        }
    }

    public void setWindowState(WindowState state) {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "setWindowState()", state);
        }

        // Same controller pattern as setPortletMode, without any remapping; a null state changes
        // nothing.
        if (state != null) {
            PortletAccessorController controller = getPortletController();
            try {
                controller.setWindowState(state);
            } finally {
                controller.dispose();
            }
        } else if (cLogger.isLogging(112)) {
            cLogger.text(112, "setWindowState()", "State was null or 'new String(\"null\")'");
        }

        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "setWindowState()");
        }
    }

    /**
     * Does nothing in this implementation.
     * 
     * @param values
     *            name/value pairs of parameters.
     */
    public void setProperties(final Map<String, String[]> values) {
    }

    @Override
    public String toString() {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "toString()");
        }

        try {
            // The state dump is logged only under trace and only once createURL has run.
            if (cLogger.isLogging(112)) {
                StateHolderController controller = getState();
                if (controller == null) {
                    cLogger.text(112, "toString()",
                            "New state is not yet available, write() or toString() have not yet been called.");
                } else {
                    cLogger.text(112, "toString()", "Encoded state: \n"
                            + StateHelper.writeState(controller));
                    cLogger.text(112, "toString()", "State holder internals: "
                            + controller.toString());
                }
            }

            // The buffer is shared across calls, so it is reset first, written without XML
            // escaping, and closed before its text is read.
            this.buffer.reset();
            write(this.buffer, false);
            this.buffer.close();

            final String s = this.buffer.toString();
            if (cLogger.isLogging(110)) {
                cLogger.exit(110, "toString()", s);
            }

            return s;
        } catch (IOException e) {
            cLogger.text(100, "toString()", "URL could not be serialized.", e);
            return "";
        }
    }

    public void write(final Writer writer, final boolean escapeXml) throws IOException {

        // Escaping routes output through the shared escaping writer aimed at the caller's writer;
        // finallyClose runs on it even when writing fails.
        if (escapeXml) {
            try {
                this.escapeXmlWriter.reset(writer);
                write(this.escapeXmlWriter);
            } finally {
                Disposer.finallyClose(this.escapeXmlWriter);
            }
        } else {
            write(writer);
        }
    }

    protected void write(final Writer writer) throws IOException {
        // A StateException from the URL is rethrown wrapped in NlsStateIOException, so callers
        // handle one exception path.
        try {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "write", "Writing portlet URL with state {0}",
                        new Object[] {StateHelper.writeState(this.url.getState())});
            }

            this.url.writeCopy(writer);
        } catch (StateException se) {
            throw new NlsStateIOException(se);
        }
    }

}
