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
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.Constants;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.utils.StateHelper;

import java.util.Locale;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Copies the selection and locale carried by a mapped PortalURL into the navigational state.
 * Requests without a "PortalURL" request attribute, or whose URL names no resource, leave the
 * state untouched.
 */
public class URLMappingPreProcessor implements PreProcessor, Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
    		"(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " +
    		"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Standard logging facility.
	 * 
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(URLMappingPreProcessor.class);

	/**
	 * The home interface of the state manager service.
	 * 
	 */
	protected final PortalStateManagerServiceHome stateManagerHome;
	
	private static final String JNDI_NAME_STATE_MANAGER_HOME
		= "portal:service/state/PortalStateManager";

	/**
	 * Constructor.
	 * 
	 * The state manager service home is looked up via JNDI.
	 * 
	 * @throws IllegalStateException if the state manager service home could not be obtained
	 */
	public URLMappingPreProcessor(final ProcessingPhaseContext context) {
		// A failed lookup ends construction with an IllegalStateException that keeps the
		// NamingException as its cause, so no instance exists with an unset home.
		try {
			final Context envContext = new InitialContext();
			stateManagerHome = (PortalStateManagerServiceHome)envContext.lookup(JNDI_NAME_STATE_MANAGER_HOME);
		} catch (final NamingException e) {
			final IllegalStateException ise = new IllegalStateException("State manager service lookup failed.");
			ise.initCause(e);
			throw ise;
		}
	}
	
	/**
	 * Constructor.
	 * 
	 * Allows to specify the state manager home directly.
	 * 
	 * @param context
	 * @param stateManagerHome the state manager service home to use
	 */
	public URLMappingPreProcessor(final ProcessingPhaseContext context,
			final PortalStateManagerServiceHome stateManagerHome) {
		// No JNDI lookup happens here; the given home is stored as passed.
		this.stateManagerHome = stateManagerHome;
	}

	public void process(final HttpServletRequest httpRequest, final HttpServletResponse httpResponse, final StateHolderController state) throws PreProcessorException {
		assert httpRequest != null;
		assert httpResponse != null;
		assert state != null;

		if (LOGGER.isLogging(111)) {
			LOGGER.entry(111, "processSelection()", httpRequest, StateHelper.writeState(state));
		}
		
		// Only this request attribute is consulted. When it is missing, the method just logs entry
		// and exit.
		final PortalURL portalUrl = (PortalURL)httpRequest.getAttribute("PortalURL");
        
		if (portalUrl != null) {
			if (LOGGER.isLogging(112)) {
				LOGGER.text(112, "processSelection()", "PortalURL {0} object found in request.", new Object[] {portalUrl});
			}

			final ObjectID refResID = portalUrl.getReferencedResourceID();
			
			if (refResID != null) {
				
				// Virtual portal mappings are not processed here.
				if (this.isVPMapping(refResID)) {
					if (LOGGER.isLogging(111)) {
						LOGGER.exit(111, "process()", "Ignoring URL mapping as it points to a virtual portal.");
					}
					// Returns before the exit log below, so the final state is not logged for
					// virtual portal mappings.
					return;
				}
				
				try {
					// A service instance is obtained per request and must be disposed in the
					// finally below, even when selection or locale processing throws.
					final StateManagerService portalStateManagerService = this.stateManagerHome.getPortalStateManagerService(httpRequest, httpResponse);
					
					try {
						// Selection is applied before the locale; if it throws, the locale from
						// the URL is not applied.
						this.processSelection(refResID, state, portalStateManagerService);
						
						final Locale locale = portalUrl.getLocale();
						if (locale != null) {
							this.processLocale(locale, state, portalStateManagerService);
						}
					} finally {
						portalStateManagerService.dispose();
					}
				} catch (final StateException e) {
					// The service is already disposed here. Every StateException from the service
					// lookup, selection or locale surfaces wrapped in one preprocessor exception.
					throw new NlsPreProcessorException(this , e );
				}
			}
		}

		if (LOGGER.isLogging(111)) {
			LOGGER.exit(111, "process()", StateHelper.writeState(state));
		}
	}
	
	/**
	 * Sets the selection as specified by the given <code>ObjectID</code>.
	 * 
	 * @param selectionResID selection resource ID to set
	 * @param state the state to set the resource ID in
	 * @param stateManagerService the state manager instance to talk to
	 * @throws CannotInsertSelectionNodeException if selection resource ID cannot be inserted
	 * @throws InvalidSelectionNodeIdException if selection resource ID is invalid
	 */
	protected void processSelection(final ObjectID selectionResID, final StateHolderController state, final StateManagerService stateManagerService) throws UnknownAccessorTypeException, CannotInstantiateAccessorException, CannotInsertSelectionNodeException, InvalidSelectionNodeIdException {
		assert selectionResID != null;
		assert state != null;
		assert stateManagerService != null;
		
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, "processSelection()", selectionResID);
		}

		final SelectionAccessorFactory factory = stateManagerService.getAccessorFactory(SelectionAccessorFactory.class);
		final SelectionAccessorController selectionCtrl = factory.getSelectionAccessorController(state);

		try {
			// The selection from the URL mapping is only applied if the state
			// does not contain selection information yet.
			if (selectionCtrl.getSelection() == null) {
				// An existing selection always wins; the mapping only fills an empty selection.
				selectionCtrl.setSelection(selectionResID);
			} else {
				if (LOGGER.isLogging(112)) {
					LOGGER.text(112, "processSelection()", "Selection change ignored as state already contains selection information.");
				}
			}
		} finally {
			// The controller is disposed whether or not setSelection throws.
			selectionCtrl.dispose();
		}

		if (LOGGER.isLogging(112)) {
			LOGGER.exit(112, "processSelection()");
		}
	}

	/**
	 * Sets the locale in the state as specified in the portal URL.
	 * 
	 * @param locale locale to be processed
	 * @param state state to be updated
	 * @param stateManagerService the state manager instance to talk to
	 */
	protected void processLocale(final Locale locale, final StateHolderController state, final StateManagerService stateManagerService) throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
		assert locale != null;
		assert state != null;
		assert stateManagerService != null;
		
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, "processLocale()", locale);
		}

		final LocaleAccessorFactory localeAccessorFactory = stateManagerService.getAccessorFactory(LocaleAccessorFactory.class);
		final LocaleAccessorController localeCtrl = localeAccessorFactory.getLocaleAccessorController(state);
		
		try {
			// Unlike the selection, the locale is overwritten even if the state already holds one.
			localeCtrl.setLocale(locale);
		} finally {
			localeCtrl.dispose();
		}

		if (LOGGER.isLogging(112)) {
			LOGGER.exit(112, "processLocale()");
		}
	}
	
	/**
	 * Detects virtual portal mappings, which are not processed here.
	 * 
	 * @param objectID
	 * @return <code>true</code> if the <code>ObjectID</code> represents a virtual
	 *         portal mapping URL.
	 */
	protected boolean isVPMapping(final ObjectID objectID) {
		final String uniqueName = objectID.getUniqueName();
		// This is an exact, case-sensitive match on one unique name; an ID without a unique name
		// is never treated as a virtual portal mapping.
		return (uniqueName != null) && ("wps.content.root".equals(uniqueName));
	}
}
