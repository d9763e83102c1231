/*
 * Wraps an engine URL made by a URLFactory together with the selection accessor controller
 * obtained for that URL's own state. Selection URI and query parameters are read and changed
 * through the controller, while writing, secure and protected flags, fragment IDs and the state
 * itself go to the engine URL. The public reset must run before any other call, since it creates
 * the engine URL first and then the controller from it. dispose releases both, and writeDispose
 * writes and then disposes, so after writing the instance has to be reset again before reuse. Mode
 * is fixed to view and a digest is never kept.
 */
package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.exceptions.CannotInsertSelectionNodeException;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.utilities.streams.Writable;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.accessors.selection.SelectionAccessorControllerImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Portal URL wrapping an engine URL and the selection accessor controller of its state.
 */
public class PocPortalUrl implements Constants, Writable, DebugParser, EngineURL, PocURL {
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String LOG_CLASS = PocPortalUrl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * allocated engine URL 
     * 
     * <li>Set in public reset method.</li>
     * <li>Reset in dispose method.</li>
     */
    private EngineURL engineURL;

    /**
     * the helper class wrapping selection
     * 
     * <li>Set in public reset method.</li>
     * <li>Reset in dispose method.</li>
     */
    private SelectionAccessorControllerImpl selCtrl;

    /**
     * The logging flag.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Copies the URI and the query parameters of the addressable.
     */
    @Override
    public final void setAddressable(final Addressable addressable)
            throws StateException, URISyntaxException {
        // The selection is taken from the addressable's URI, then its parameters are merged into
        // the controller's map with putAll, so a name present in both ends up with the
        // addressable's values and names only in the controller's map stay.
        assert (this.selCtrl != null);
        this.selCtrl.setSelection(addressable.getURI());

        // Put copy of the query parameters
        this.selCtrl
                .getParameters()
                .putAll(addressable.getParameters());
    }

    /**
     * Resets the URL: creates the engine URL from the given state (or without a state if it is
     * null) and obtains the selection accessor controller for the engine URL state.
     * 
     * <p>Assertions check that the engine URL and the selection controller are not set yet.</p>
     * 
     * @throws StateException if the engine URL or the selection controller cannot be created
     */
    public void reset(
		    final StateHolder state,
		    final URLContext context,
		    final com.ibm.portal.state.Constants.Clone cloneType,
		    final URLFactory urlFct, 
		    final StateManagerService stateSvc
	    ) throws StateException {
        // The instance must not hold an engine URL or a controller, which means a previous use
        // must have ended with dispose or writeDispose before this reset.
        assert (urlFct != null);
        assert (this.engineURL == null);
        assert (this.selCtrl == null);

        // Recomputed on every reset so that an instance reused after construction follows the
        // logger's current level, not the one in force when it was created.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aState, aCtx, aType, urlFct, aSvc)", new Object[] {
                    Helper.getClass(state),
                    Helper.getClass(context),
                    cloneType,
                    Helper.getClass(urlFct),
                    Helper.getClass(stateSvc)
                });
        }

        // A null state selects the factory overload that takes no state; otherwise the given state
        // is passed with the context and clone type.
        if (state != null) {
            this.engineURL = urlFct.newURL(state, context, cloneType);
        } else {
            this.engineURL = urlFct.newURL(context, cloneType);
        }
        assert (this.engineURL != null);
        // Must follow engine URL creation, because the controller is built from the engine URL's
        // state, not from the caller's state.
        reset(stateSvc);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aState, aCtx, aType, urlFct, aSvc)");
        }
    }

    protected void reset(StateManagerService stateSvc) 
    	throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
        assert (this.engineURL != null);
        assert (stateSvc != null);
        assert (this.selCtrl == null);

        // The controller is tied to this state holder controller of the engine URL, so selection
        // and parameter calls on this object act on the state the engine URL carries.
        final StateHolderController engineSafeU = this.engineURL.getState();
        assert (engineSafeU != null);

        SelectionAccessorFactory selFct = stateSvc
                .getAccessorFactory(SelectionAccessorFactory.class);
        // The cast fails with a ClassCastException if the factory hands back a controller of
        // another class.
        this.selCtrl = (SelectionAccessorControllerImpl)
        	selFct.getSelectionAccessorController(
        		engineSafeU
            );
        assert (this.selCtrl != null);
    }

    @Override
    public void dispose() {
        assert (this.selCtrl != null);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

        // The controller is released before the engine URL whose state it was obtained from.
        this.selCtrl = Disposer.dispose(this.selCtrl);

        this.engineURL = Disposer.dispose(this.engineURL);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * Writes the URL without XML escaping and disposes this instance.
     * 
     * @see com.ibm.portal.state.URL#write(java.io.Writer)
     */
    @Override
    public final Writer writeDispose(Writer out) throws IOException, OutputMediatorException, PostProcessorException {
    	return this.writeDispose(out, false);
    }
    
    @Override
    public final Writer writeDispose(Writer out, boolean escapeXMLAttr)
        throws IOException, OutputMediatorException, PostProcessorException {

    	assert this.engineURL != null;
        try {
            // The field is cleared before writing so the engine URL's own writeDispose is the only
            // thing that releases it; the dispose in the finally block then passes null for the
            // engine URL and still releases the controller, even when writing throws.
            final EngineURL url = engineURL;
            this.engineURL = null;
            
            return url.writeDispose(out, escapeXMLAttr);
        } finally {
            dispose();
        }
    }

    /**
     * Writes a copy of the URL without XML escaping.
     */
    public final Writer writeCopy(Writer out) throws IOException, OutputMediatorException, PostProcessorException, DocumentModelException {
        return this.writeCopy(out, false);
    }

    @Override
    public final Writer writeCopy(Writer out, boolean escapeXMLAttr)
	    throws IOException, OutputMediatorException, PostProcessorException, DocumentModelException {
	
		// Unlike writeDispose, this leaves the engine URL and controller in place, so the URL can
		// be written or changed again afterwards.
		assert engineURL != null;
		return engineURL.writeCopy(out, escapeXMLAttr);
	}

    /**
     * @return 'view'
     */
    public final String getMode() {
        // Constant regardless of setMode, since view is the only mode this URL supports.
        return "view";
    }

    /**
     * {@inheritDoc}
     * @param mode
     */
    @Override
    public final void setMode(String mode) {
        // Under assertions only null or view is accepted; any value is otherwise ignored and
        // getMode still returns view.
        assert (mode == null || "view".equals(mode));

        /* no other mode available */
    }

    /**
     * @return null
     */
    public final String getDigest() {
        // Always null, and setDigest discards its argument, so a digest never reaches the written
        // URL.
        return null;
    }

    public final void setDigest(String digest) {
        /* digest is not supported */
    }

    @Override
    public final void setSecure(Boolean aSecure) {
        // A null Boolean is passed on unchanged to the engine URL rather than being turned into
        // false.
        assert (this.engineURL != null);
        this.engineURL.setSecure(aSecure);
    }

    @Override
    public final void setProtected(Boolean aProtected) {
        // Same pass-through as setSecure, including null.
        assert (this.engineURL != null);
        this.engineURL.setProtected(aProtected);
    }

    /**
     * Returns the selection URI.
     * @throws URISyntaxException 
     * 
     * @see com.ibm.portal.state.URL#getURI()
     */
    public final URI getURI() {
        assert (this.selCtrl != null);
        try {
            // getURI declares no checked exceptions, so an invalid selection node id or a
            // malformed URI surfaces as an unchecked RuntimeException wrapping the cause.
            return this.selCtrl.getSelectionURI();
        } catch (InvalidSelectionNodeIdException | URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the selection URI.
     * @throws CannotInsertSelectionNodeException 
     * 
     * @see com.ibm.portal.state.URL#setURI(java.net.URI)
     */
    @Override
    public final void setURI(URI uri) throws CannotInsertSelectionNodeException {
        assert (this.selCtrl != null);
        // The selection is set on the controller, so the URI changes the engine URL's state
        // instead of a separate field.
        this.selCtrl.setSelection(uri);
    }

    @Override
    public final Map<String,String[]> getParameters() {
        assert (this.selCtrl != null);
        // Every parameter helper below reads and writes through this method, so they all work on
        // the controller's map rather than on a copy held here.
        return this.selCtrl.getParameters();
    }

    /**
     * 
     * @param name
     * @return parameter value
     */
    public final String getParameter(String name) {
        // Delegates to MapHelper with the controller's map; what a missing or multi-valued name
        // yields is decided by MapHelper.
        return MapHelper.getParameter(name, this.getParameters());
    }

    public final String getParameter(String name, String defVal) {
        return MapHelper.getParameter(name, this.getParameters(), defVal);
    }

    public final String[] getParameters(String name) {
        // Delegate
        return MapHelper.getParameters(name, this.getParameters());
    }

    public final String[] getParameters(String name, String[] defVal) {
        // Delegate
        return MapHelper.getParameters(name, this.getParameters(), defVal);
    }

    /**
     * Adds to the controller's map via MapHelper, as opposed to setParameter, which goes through
     * MapHelper's set operation on the same map.
     */
    public final void addParameter(String name, String val) {
        // Delegate
        MapHelper.addParameter(name, val, this.getParameters());
    }

    public final void addParameters(String name, String[] val) {
        // Delegate
        MapHelper.addParameters(name, val, this.getParameters());
    }

    public final void setParameter(String name, String val) {
        // Delegate
        MapHelper.setParameter(name, val, this.getParameters());
    }

    public void setParameters(String name, String[] val) {
        // Delegate
        MapHelper.setParameters(name, val, this.getParameters());
    }

    /**
     * Returns whatever MapHelper gives back for the removed name, taken from the controller's map.
     */
    public final String[] removeParameter(String name) {
        // Delegate
        return MapHelper.removeParameter(name, this.getParameters());
    }
    
    public XMLReader getDumpReader(final Map context) {
        return new DebugParserBase(this, context) {
            public void dump(Object object) throws SAXException, IOException {
                // Only the engine URL is dumped; the selection controller does not appear in the
                // debug output.
                dumpObject("engineURL", PocPortalUrl.this.engineURL);
            }
        };
    }

	@Override
	public String toString() {
		// Under assertions this fails after writeDispose or dispose, because the engine URL is
		// gone by then.
		assert engineURL != null;
	    return engineURL.toString();
	}

    @Override
    public final StateHolderController getState() {
        // Returns the engine URL's state holder controller, the same one the selection controller
        // was obtained for during reset.
        assert (this.engineURL != null);
        return this.engineURL.getState();
    }
	
	public final void write(Writer out) {
		assert engineURL != null;
		// Writes without disposing, so this instance keeps its engine URL and controller.
		engineURL.write(out);
	}

	@Override
	public final void addFragmentID(String id) {
		assert (this.engineURL != null);
		// Fragment IDs go straight to the engine URL; the selection controller takes no part in
		// them.
		this.engineURL.addFragmentID(id);
	}

}
