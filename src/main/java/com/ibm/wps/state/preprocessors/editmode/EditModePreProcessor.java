/*
 * Turns off the portal page edit mode for a request when edit mode is on but the user management
 * profile reports no current user. process obtains a per-request StateManagerService, asks a page
 * mode accessor whether EDIT is active, and only then looks up the current user; if that user is
 * null, a page mode controller sets EDIT inactive on the same StateHolderController. The service,
 * accessor and controller are each disposed in finally blocks. PumaException and StateException
 * are wrapped in NlsPreProcessorException. The service homes come from a Dependencies object,
 * which the no-argument constructor fills by JNDI lookups.
 */
package com.ibm.wps.state.preprocessors.editmode;

import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.pagemode.PageMode;
import com.ibm.portal.state.accessors.pagemode.PageModeAccessor;
import com.ibm.portal.state.accessors.pagemode.PageModeAccessorController;
import com.ibm.portal.state.accessors.pagemode.PageModeAccessorFactory;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.utils.StateHelper;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EditModePreProcessor implements PreProcessor {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    private static final String LOG_CLASS = EditModePreProcessor.class.getName();
    /**
     * Entry and exit tracing runs only at FINER; each method checks isLoggable once, so
     * StateHelper.writeState is not called when tracing is off.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * All four homes are set once in the constructor from Dependencies and never reassigned, so
     * one instance can serve many requests.
     */
    private final PortalStateManagerServiceHome stateServiceHome;
    
    private final PumaHome userHome;

    private final NavigationModelHome navigationModelHome;

    private final ContentMetaDataModelHome metaDataModelHome;

    /**
     * Interface for dependency injection.
     */
    public interface Dependencies {
        /**
         * Every getter must return a non-null home; the constructor asserts this for all four.
         */
        PortalStateManagerServiceHome getStateServiceHome();
        PumaHome getPumaHome();
        NavigationModelHome getNavigationModelHome();
        ContentMetaDataModelHome getMetaDataModelHome();
    } 
    
    /**
     * Default implementation for interface for dependency injection.
     */
    private static class DefaultDependencies implements Dependencies {
                
        private final PortalStateManagerServiceHome stateServiceHome;
        
        private final PumaHome userHome;

        private final NavigationModelHome navigationModelHome;

        private final ContentMetaDataModelHome metaDataModelHome;
        
        /**
         * Any failed lookup throws NamingException out of the constructor, so no processor is
         * built; a bound object of another type fails the cast with ClassCastException instead.
         */
        public DefaultDependencies(final Context context) throws NamingException {
            
            this.stateServiceHome = (PortalStateManagerServiceHome)context.lookup("portal:service/state/PortalStateManager");            
            assert this.stateServiceHome != null;
            
            this.userHome = (PumaHome)context.lookup("portal:service/usermanagement/Puma");
            assert this.userHome != null;
            
            this.navigationModelHome = (NavigationModelHome)context.lookup("portal:service/model/NavigationModel");
            assert this.navigationModelHome != null;
            
            this.metaDataModelHome = (ContentMetaDataModelHome)context.lookup("portal:service/model/ContentMetaDataModel");
            assert this.metaDataModelHome != null;
        }
        
        public PortalStateManagerServiceHome getStateServiceHome() {
            return this.stateServiceHome;
        }

        public PumaHome getPumaHome() {
            return this.userHome;
        }

        public NavigationModelHome getNavigationModelHome() {
            return this.navigationModelHome;
        }

        public ContentMetaDataModelHome getMetaDataModelHome() {
            return this.metaDataModelHome;
        }
        
    }
    
    /**
     * Public default constructor.
     * 
     * @throws NamingException
     */
    public EditModePreProcessor() throws NamingException {
        // Uses a fresh InitialContext, so the portal JNDI names must resolve in the calling
        // environment.
        this(new DefaultDependencies(new InitialContext()));
    }
    
    /**
     * Constructor for dependency injection.
     * @param dependencies an implementation of the interface for dependency injection.
     */
    public EditModePreProcessor(final Dependencies dependencies) {
        // The assertions only run with assertions enabled; otherwise a null argument fails with
        // NullPointerException at the first getter call.
        assert dependencies != null;
        
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "EditModePreProcessor()");
        }
        
        this.stateServiceHome      = dependencies.getStateServiceHome();
        assert this.stateServiceHome != null;
        this.userHome              = dependencies.getPumaHome();
        assert this.userHome != null;
        this.navigationModelHome   = dependencies.getNavigationModelHome();
        assert this.navigationModelHome != null;
        this.metaDataModelHome     = dependencies.getMetaDataModelHome();
        assert this.metaDataModelHome != null;
        
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "EditModePreProcessor()");
        }
    }

	public void process(HttpServletRequest request,
    				    HttpServletResponse response,
    				    StateHolderController state) throws PreProcessorException {
	
        assert request != null;
        assert response != null;
        assert state != null;
        
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "process(state)", StateHelper.writeState(state));
        }
		
		// One outer try turns failures from the service, the state check, the switch and the user
		// lookup into a single exception type.
		try {
        
			// Get portal state manager service and state to manipulate
            final StateManagerService stateService = this.stateServiceHome.getPortalStateManagerService(request, response);
            
            assert stateService != null;
            
            // The inner finally disposes the service even when the check or the switch throws, and
            // always before the exception is wrapped.
            try {
                // The user is looked up only while edit mode is active, so ordinary requests make
                // no call to the user profile.
                if (isEditModeActive(state, stateService)) {
                    final User user = getCurrentUser();
                    // A non-null user leaves the state untouched; only a null user leads to the
                    // switch.
                    if (user == null) {
                        editModeOff(state, stateService);
                    }
                }
            } finally {
                stateService.dispose();
            }
            // Logged only on success; when an exception is wrapped, no exiting record is written.
            if (isLoggable) {
                LOGGER.exiting(LOG_CLASS, "process(state)", StateHelper.writeState(state));
            }
        } catch (final PumaException e) {
            
            throw new NlsPreProcessorException(this, e);
            
        } catch (final StateException e) {
            
            throw new NlsPreProcessorException(this, e);
            
        }
   		
	}
	
	/**
	 * Reads the mode through the read-only PageModeAccessor built for this state holder; the
	 * result is logged before the accessor is disposed in finally.
	 */
	private boolean isEditModeActive(final StateHolderController state, 
                                     final StateManagerService stateService) throws StateException {
       
        assert state != null;
        assert stateService != null;
      
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "isEditModeActive()");
        }
       
        final PageModeAccessorFactory factory = stateService.getAccessorFactory(PageModeAccessorFactory.class);
        assert factory != null;
        final PageModeAccessor accessor = factory.getPageModeAccessor(state);
        assert accessor != null;
        
        try {
            
            final boolean isActive = accessor.isActive(PageMode.EDIT);
            if (isLoggable) {
                LOGGER.exiting(LOG_CLASS, "isEditModeActive()", isActive);
            }
            return isActive;
        
        } finally {
            accessor.dispose();
        }
    }
	
	/**
	 * Needs the writable PageModeAccessorController rather than the accessor, because it changes
	 * the passed state holder in place; process then logs that changed state on exit.
	 */
	private void editModeOff(final StateHolderController state, 
			                 final StateManagerService stateService) throws StateException {
	   
        assert state != null;
        assert stateService != null;
     
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "editModeOff()");
        }
        
        final PageModeAccessorFactory factory = stateService.getAccessorFactory(PageModeAccessorFactory.class);
        assert factory != null;
        final PageModeAccessorController controller = factory.getPageModeAccessorController(state);
        assert controller != null;
        
        try {
            
            // Turn off edit mode
            controller.setActive(PageMode.EDIT, false);
            
            if (isLoggable) {
                LOGGER.exiting(LOG_CLASS, "editModeOff()");
            }
        
        } finally {
            controller.dispose();
        }
	}

    /**
     * Returns whatever the profile from PumaHome reports, including null, which process reads as
     * no current user.
     */
    private User getCurrentUser() throws PumaException {

        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "getCurrentUser()");
        }
        
        final User user = this.userHome.getProfile().getCurrentUser();
        
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "getCurrentUser()", user);
        }
        
        return user;
       
    }
}
