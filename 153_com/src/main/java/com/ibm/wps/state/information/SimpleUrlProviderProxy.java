/*
 * Produces portlet URLs through a delegate chosen at reset. When the request carries a fragment
 * selection that keeps render mode and addresses a portlet window, reset takes a
 * PortletURLProviderImpl from its pool at once and hands it the selection. Otherwise no delegate
 * exists until setParameters, write or toString takes a SimplePortletURLProvider. Parameters are
 * forwarded to the delegate immediately, while the action flag, secure flag, mode and window state
 * are buffered in fields and pushed by init on the first write or toString. dispose releases the
 * delegate and clears the per-request state for reuse.
 */
package com.ibm.wps.state.information;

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
import com.ibm.wps.state.StateHolderProvider;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.portlet.PortletURLAccessorFactory;
import com.ibm.wps.state.exceptions.ObjectInstantiationStateException;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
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
 * Delegates to the simple portlet url provider, or to the full portlet url provider
 * when a fragment selection applies.
 */

public class SimpleUrlProviderProxy implements PortletURLProvider20, Identifiable, Disposable, StateHolderProvider{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SimpleUrlProviderProxy.class);

    private final ObjectPool<SimplePortletURLProvider> simpleUrlProviderPool;
    private final ObjectPool<PortletURLProviderImpl> portletURLProviderPool;
    protected final FragmentSelectionService frgSelectionSvc;


    private PortletWindow window;
    private PortletMode currentMode;
    private Boolean allowRelative;
    private HttpServletRequest request;
    private HttpServletResponse response;
    private PortletURLAccessorFactory urlFactory;
    private StateHolder baseState;
    private PortletAccessorFactory portletAccessorFactory;
    private PortletTargetAccessorFactory portletTargetAccessorFactory;
    private SelectionAccessorFactory selectionAccessorFactory;
    private SharedStateMapper sharedStateMapper;
    private URLAccessorFactoryEx urlAccessorFactoryEx;
    /**
     * The fragment selection found by reset; it is non-null only when the full delegate was
     * created for it.
     */
    private FragmentSelection frgSel;
    /**
     * Receives all URL calls; it is null until reset picks the full delegate or setParameters or
     * init takes a simple one.
     */
    private PortletURLProvider20 currentProvider = null;
    /**
     * Set by init. After that, setAction, setSecure, setPortletMode and setWindowState only change
     * fields and are not forwarded until dispose clears the flag and the instance is reset.
     */
    private boolean isFullyInitialized = false;
    private Boolean secure = null;
    private boolean isAction = false;
    private PortletMode mode;
    private WindowState windowState;
    private StateManagerService stateService;
    private boolean bSupportsFragmentIdentifier;

    public SimpleUrlProviderProxy (ObjectPool<SimplePortletURLProvider> simpleUrlProviderPool,
				   ObjectPool<PortletURLProviderImpl> portletURLProviderPool,
    		                   FragmentSelectionService fs) {
	this.simpleUrlProviderPool = simpleUrlProviderPool;
	this.portletURLProviderPool = portletURLProviderPool;
	this.frgSelectionSvc = fs;
    }

    
    
    @Override
    public void dispose() {
	window = null;
	currentMode = null;
	allowRelative = null;
	request = null;
	response = null;
	urlFactory = null;
	baseState = null;
	portletAccessorFactory = null;
	portletTargetAccessorFactory = null;
	selectionAccessorFactory = null;
	sharedStateMapper = null;
	stateService = null;

        frgSel = null;

	// currentProvider is still null here when no URL was produced since the last reset; it is
	// handed to Disposer.tryDispose either way before the reference is dropped.
	Disposer.tryDispose(currentProvider);
        currentProvider = null;

	secure = null;
	isAction = false;
	mode = null;
	windowState = null;
	
	isFullyInitialized = false;
    }


    public void reset(PortletWindow window, 
                      PortletMode currentMode, 
                      Boolean allowRelative,
                      HttpServletRequest request, 
                      HttpServletResponse response,
                      PortletURLAccessorFactory urlFactory,
                      StateHolder baseState,
                      PortletAccessorFactory portletAccessorFactory,
                      URLAccessorFactoryEx urlAccessorFactoryEx, 
                      PortletTargetAccessorFactory portletTargetAccessorFactory, 
                      SelectionAccessorFactory selectionAccessorFactory,
                      SharedStateMapper sharedStateMapper,
                      StateManagerService stateService,
    	    	      boolean bIsFragmentSupportOn
                      ) 
    		throws StateException 
    {	
	final boolean bIsLoggingFinest = LOGGER.isLogging(112);
	
	if (bIsLoggingFinest) {
	    LOGGER.entry(112,"reset",
	    		 new Object[]{
	    		     	window,
	    		     	currentMode,
	    		     	allowRelative,
				request,
				response,
				urlFactory,
				baseState,
				portletAccessorFactory,
				urlAccessorFactoryEx,
				portletTargetAccessorFactory,
				selectionAccessorFactory,
				sharedStateMapper,
			    });
	}
	// Stored only to be passed on to the full delegate in initPortletURLProviderImpl.
	this.bSupportsFragmentIdentifier = bIsFragmentSupportOn;
	this.window = window;
	this.currentMode = currentMode;
	this.allowRelative =  allowRelative;
	this.request = request;
	this.response = response; 
	this.urlFactory = urlFactory;

	this.baseState = baseState;
	this.portletAccessorFactory = portletAccessorFactory;
	this.portletTargetAccessorFactory = portletTargetAccessorFactory;
	this.selectionAccessorFactory = selectionAccessorFactory;
	this.sharedStateMapper = sharedStateMapper;
	this.urlAccessorFactoryEx = urlAccessorFactoryEx;
	this.stateService = stateService;

        // This must run after all fields are assigned, because handleFragmentSelection reads
        // request and initPortletURLProviderImpl passes every stored value to the delegate.
        frgSel = handleFragmentSelection();
        
        // If fragment selection is handled we will delegate the handling to
        // the PortletURLProviderImpl.
        if (frgSel != null) {
            try {
        	currentProvider = initPortletURLProviderImpl();
            } catch (ObjectInstantiationException e) {
        	// A pool failure is wrapped in ObjectInstantiationStateException, so reset throws only
        	// StateException.
        	throw new ObjectInstantiationStateException(e);
            }
        }

    	if ( bIsLoggingFinest )
    	    LOGGER.exit(112, "reset");
    }

    public boolean isSecuritySupported() {
	return true;
    }

    
    @Override
    public void setParameters(Map<String, String[]> pParameters) {
	final boolean bIsLoggingFinest = LOGGER.isLogging(112);
	if ( bIsLoggingFinest )
	    LOGGER.entry(112,"setParameters", new Object[] { StringUtils.printMap(pParameters) });
	    
	try {
	    if (currentProvider == null) {
		SimplePortletURLProvider provider2 = simpleUrlProviderPool.get();
		provider2.reset(window, request, response, allowRelative,
		                urlFactory, null);
		currentProvider = provider2;
	    }
	    currentProvider.setParameters(pParameters);
	} catch (ObjectInstantiationException e) {
	    throw new NlsStateRuntimeException(e, e);
	} catch (StateException e) {
	    throw new NlsStateRuntimeException(e, e);
	}
	if ( bIsLoggingFinest )
	    LOGGER.exit(112,"setParameters");
    }

    /**
     * This form always sets TRUE; the overload taking a Boolean can also set FALSE or null.
     */
    public void setSecure() {
	this.secure = Boolean.TRUE;
    }

    
    @Override
    public void setAction() {
	this.isAction = true;
    }


    @Override
    public void setPortletMode(PortletMode mode) {
	this.mode = mode;
    }


    @Override
    public void setWindowState(WindowState windowState) {
	this.windowState = windowState;
    }


    @Override
    public void setSecure(Boolean secure) {
	this.secure = secure;
    }


    public void setProperties(Map<String, String[]> pProperties) {
	
    }

    @Override
    public void write(Writer out, boolean escapedURL) throws IOException {
    	// init runs at most once per reset; it creates the delegate if needed and pushes the
    	// buffered settings before the first URL is written.
    	if (!isFullyInitialized) {
    	    init();
	}
	currentProvider.write(out, escapedURL);
    }
	

    @Override
    public String toString() {
	// toString cannot throw checked exceptions, so an IOException from init is wrapped in
	// IllegalStateException.
	if (!isFullyInitialized) {
	    try {
		init();
	    }
	    catch (IOException e) {
		throw new IllegalStateException(e);
	    }
	}
	return currentProvider.toString();
    }

    /**
     * Initializes the PortletURLProviderImpl deferred pooling object
     */

    private PortletURLProviderImpl initPortletURLProviderImpl() throws ObjectInstantiationException, StateException {
	// Passes all context stored by reset, including the fragment support flag, and then gives the
	// delegate the selection service and the selection found for this request.
	PortletURLProviderImpl provider2 = portletURLProviderPool.get();
	provider2.reset(window, currentMode, allowRelative, request, response, 
        	        urlAccessorFactoryEx,
        	        baseState, portletAccessorFactory, portletTargetAccessorFactory, 
        		selectionAccessorFactory, sharedStateMapper, stateService,
        		bSupportsFragmentIdentifier);

        provider2.handleFragmentSelection(frgSelectionSvc, frgSel);

        return provider2;
    }


    /**
     * Obtains a SimplePortletURLProvider if no provider exists yet and applies
     * the pending settings to the current provider.
     */
    private void init() throws IOException {
	// Example: after setSecure(TRUE) and setAction() with no parameters, currentProvider is null
	// here. A simple delegate is taken, then setAction and setSecure(TRUE) are called, and
	// setPortletMode and setWindowState receive null because neither was set.
	if (currentProvider == null) {
	    try {
		SimplePortletURLProvider provider2 = simpleUrlProviderPool.get();
		provider2.reset(window, request, response, allowRelative,
		                urlFactory, null);
		currentProvider = provider2;
	    } catch (StateException e) {
		// Checked pool and state failures become IOException to match the signature of write.
		throw new IOException(e);
	    } catch (ObjectInstantiationException e) {
		throw new IOException(e);
	    }
	}
	if (isAction) {
	    currentProvider.setAction();
	}
	currentProvider.setSecure(secure);
	currentProvider.setPortletMode(mode);
	currentProvider.setWindowState(windowState);
	isFullyInitialized = true;
    }


    @Override
    public ObjectID getObjectID() {
	return window.getObjectID();
    }


    protected FragmentSelection handleFragmentSelection() 
		throws StateException { 
        // All three conditions must hold. A selection that does not keep render mode or does not
        // address a portlet window is ignored, and the simple path is used.
        FragmentSelection fs = frgSelectionSvc.getFragmentSelection(request);
        if(fs != null
                && fs.keepRenderMode()
                && fs.isPortletWindow()) {

            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "reset()", "Generating a fragment URL: " + fs);
            }

            return fs;
        }
        return null;
    }

    @Override
    public StateHolder getStateHolder() {
	if(currentProvider instanceof StateHolderProvider){
	    return ((StateHolderProvider)currentProvider).getStateHolder();
	}
        return null;
    }
}
