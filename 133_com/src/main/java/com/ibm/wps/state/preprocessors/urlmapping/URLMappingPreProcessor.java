package com.ibm.wps.state.preprocessors.urlmapping;

import com.ibm.portal.ObjectID;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.CannotInsertSelectionNodeException;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.locale.LocaleAccessorController;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.Constants;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.utils.StateHelper;

import java.util.Locale;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This PreProcessor supports URL mappings by evaluating PortalURL objects which
 * may be found in the current request object.
 * 
 * <p>A {@link PortalURL} object is expected in the request attribute
 * "PortalURL".</p>
 * 
 * <p>If such an object can be found in the current request the resource
 * selection which might be available in it
 * (see {@link PortalURL#getReferencedResourceID()}) is written into
 * portal state unless the state already contains a selection. In addition
 * supplied locale information is also set into portal state.</p>
 * 
 * <p>Any errors in doing so will raise the {@link NlsPreProcessorException} 
 * causing processing of the current HttpServletRequest object to be stopped.</p>
 * 
 * <p>URL mappings addressing the virtual portal URL mapping <i>wps.content.root</i> 
 * are ignored by this PreProcessor. This is not an error. Instead this URL mapping
 * simply refers to the portal itself and thereby doesn't point to any resource contained 
 * in portal.</p>
 */
public class URLMappingPreProcessor implements PreProcessor, Constants {

	/**
     * Logger instance
     */
    private final static Logger LOGGER =
        LogManager.getLogManager().getLogger(
            URLMappingPreProcessor.class);
	
    /**
     * This field keeps a {@link PortalStateManagerServiceHome} instance.
     */
    protected final PortalStateManagerServiceHome stateManagerHome;
    
    private static final String JNDI_NAME_STATE_MANAGER_HOME =
        "portal:service/state/PortalStateManager"; //$NON-NLS-1$
    
    /**
     * Constructor for this preprocessor.
     * 
     * @param ctx processing phase context
     */
    public URLMappingPreProcessor(ProcessingPhaseContext ctx) {
        // get necessary services
        try { 
            // A failed lookup becomes an unchecked IllegalStateException with the NamingException
            // as its cause, so the preprocessor cannot be built without JNDI.
            InitialContext internalCtx = new InitialContext();
            stateManagerHome =
                (PortalStateManagerServiceHome) internalCtx.lookup(
                    JNDI_NAME_STATE_MANAGER_HOME);       
        } catch (NamingException ne) {
            IllegalStateException  e = 
                new IllegalStateException("State manager service lookup failed.");
            e.initCause(ne);
            throw e;
        }
    }
    
    /**
     * Constructor for this preprocessor.
     * 
     * @param ctx processing phase context
     * @param stateManagerHome a {@link PortalStateManagerServiceHome} instance
     */
    public URLMappingPreProcessor(ProcessingPhaseContext ctx,
        PortalStateManagerServiceHome stateManagerHome) {
        // Uses the given home as is, without a lookup or null check. The context is not stored
        // here either.
        this.stateManagerHome = stateManagerHome;
    }

    /**
     * @see com.ibm.portal.state.PreProcessor#process(javax.servlet.http.HttpServletRequest, com.ibm.portal.state.StateHolderController)
     */
    public void process(HttpServletRequest httpServletRequest, StateHolderController controller) 
        throws PreProcessorException {

        assert (httpServletRequest != null); 
        assert (controller != null);
        
        if (LOGGER.isLogging(111))
            LOGGER.entry(111,"processSelection()", httpServletRequest, StateHelper.writeState(controller));
        
        // Without a PortalURL attribute the request passes through with its state unchanged.
        PortalURL portalURL = (PortalURL) httpServletRequest.getAttribute("PortalURL");
        	
        if (portalURL != null) {
            
            if(LOGGER.isLogging(112)) {
                LOGGER.text(112,"processSelection()",
                    "PortalURL {0} object found in request.", 
                    new Object[]{portalURL});
            }
        
            // Locale handling is nested under this check. A URL without a referenced resource
            // never sets the locale, even if it carries one.
            ObjectID selection = portalURL.getReferencedResourceID();

            // extract page info ID if found in URL
            if (selection != null) {

                // a mapping pointing to the portal root is ignored
                if (isVPMapping(selection)) {
                    if (LOGGER.isLogging(111)) {
                        LOGGER.exit(111,"process()",
                            "Ignoring URL mapping as it points to a virtual portal.");
                    }
                    return;
                }
            
                try {
                    HttpServletResponse httpServletResponse = RunData.from(httpServletRequest).getResponse();
                    
                    StateManagerService stateManagerService =
                        stateManagerHome.getPortalStateManagerService(
                            httpServletRequest,httpServletResponse);
                    
                    // The selection is set before the locale. The service is disposed in the
                    // finally block even if either step throws.
                    try {
                        // set the selection object
                        processSelection(selection, controller, stateManagerService);
                        
                        // inspect the PortalURL to see if a locale is present
                        Locale locale = portalURL.getLocale();
                        // The locale is applied even when processSelection kept an existing
                        // selection.
                        if (locale != null) {
                            // if yes - set it in the Portal state
                            processLocale(locale, controller, stateManagerService);
                        }
                    } finally {
                        stateManagerService.dispose();
                    }
                } catch (StateException se) {
                    throw new NlsPreProcessorException(this,se);
                }
            }
        }
        
        if(LOGGER.isLogging(111)) {
            LOGGER.exit(111,"process()",StateHelper.writeState(controller));
        }
    }
    
    /**
     * Sets the given ID as selection into the provided controller unless the
     * state already contains a selection.
     * 
     * @param selection the Id of the object to selected
     * @param controller the controller to set the selection id into
     * @param stateManagerService a State manager service to access the selection accessor to set the
     *			 selection
     * 
     * @throws UnknownAccessorTypeException if no selection accessor factory is known
     * 
     * @throws CannotInstantiateAccessorException to signal that an accessor with a given identifier
     * 		   could not be instantiated.
     */
    protected void processSelection(ObjectID selection,
    					StateHolderController controller, StateManagerService stateManagerService)
        throws UnknownAccessorTypeException,
        CannotInstantiateAccessorException,
        CannotInsertSelectionNodeException,
        InvalidSelectionNodeIdException  {

        assert(selection != null);
        assert(controller != null);
        assert(stateManagerService != null);
        
        if (LOGGER.isLogging(112))
        	LOGGER.entry(112, "processSelection()", selection);

        // get selection accessor and set it into the current state
        SelectionAccessorFactory saFactory =
            (SelectionAccessorFactory) stateManagerService.getAccessorFactory(SelectionAccessorFactory.class);
        SelectionAccessorController controllerAccessor =
            saFactory.getSelectionAccessorController(controller);
        try {
            // set the selection object
            ObjectID sel = controllerAccessor.getSelection();
            // An existing selection always wins. The URL mapping only fills in a selection when
            // the state has none.
            if (sel == null) {
                controllerAccessor.setSelection(selection);
            }
            else {
                if (LOGGER.isLogging(112))
                    LOGGER.text(112,"processSelection()",
					"Selection change ignored as state already contains selection information.");
            }
        }
        finally {
            // Disposed on both paths, including when setSelection throws on an invalid or
            // non-insertable node.
            controllerAccessor.dispose();
        }
        
        if (LOGGER.isLogging(112))
        	LOGGER.exit(112, "processSelection()");
    }

    /**
     * Sets the provided locale object as current one into the provided controller.
     * 
     * @param locale a locale instance
     * @param controller the controller to set the locale into
     * @param stateManagerService a State manager service to access the locale accessor
     */
    protected void processLocale(Locale locale, StateHolderController controller,
        StateManagerService stateManagerService) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException  {

        assert(locale != null);
        assert(controller != null);
        assert(stateManagerService != null);
        
        if (LOGGER.isLogging(112))
        	LOGGER.entry(112, "processLocale()", locale);

        // get locale accessor and set it into the current state
        LocaleAccessorFactory laFactory = 
            (LocaleAccessorFactory) stateManagerService.getAccessorFactory(
                LocaleAccessorFactory.class);
        LocaleAccessorController controllerAccessor = 
            laFactory.getLocaleAccessorController(controller);
        try{
            // set the locale
            controllerAccessor.setLocale(locale);
        } finally {
            controllerAccessor.dispose();
        }
        
        if (LOGGER.isLogging(112))
        	LOGGER.exit(112, "processLocale()");
    }
    
    /**
     * Checks whether the given object ID would map to the portals root page.
     * 
     * @param id some object id
     * 
     * @return <b>true</b> if id identifies the portal root, <b>false</b> otherwise.
     */
    protected boolean isVPMapping(ObjectID id) {
    	
    	// Requires a non-null ID. process() only calls this after checking the selection for null.
    	final String uniqueName = id.getUniqueName();
    	// The match is exact and case-sensitive on the unique name. IDs without a unique name
    	// never count as the root.
    	return uniqueName != null && "wps.content.root".equals(uniqueName);
    }
}
