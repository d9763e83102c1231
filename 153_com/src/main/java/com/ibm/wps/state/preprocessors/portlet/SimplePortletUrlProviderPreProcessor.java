/*
 * Re-applies the parameters of the portlet targeted by a simple portlet URL, but only when
 * PortletStateParser has flagged the current URL as one. process consumes that flag, gets a target
 * accessor from the state manager service, skips resource targets, finds the selected page and the
 * target's layout node in it, and resolves an internal portlet window. It then wraps the target's
 * current parameters as an unmodifiable string map, clears them through a portlet accessor
 * controller, and hands the map to BaseParameterController with the window, shared state mapper
 * and accessor factories. Dependencies are fixed at construction, and the checked state and model
 * exceptions caught in process are rethrown as NlsPreProcessorException.
 */
package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.InternalPortletWindowProvider;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.parsers.PortletStateParser;
import com.ibm.wps.state.services.parameters.BaseParameterController;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wps.state.utils.StateHelper;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Processes the parameters of a simple portlet URL: the parameters of the
 * targeted portlet window are cleared and set again through the
 * {@link BaseParameterController}.
 * <p>
 * Resource URLs are not processed.
 */
public class SimplePortletUrlProviderPreProcessor implements PreProcessor {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2012 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

   /**
    * All output of this logger in process is guarded by one isLogging check, made once per call.
    */
   private static final Logger LOGGER =
      LogManager.getLogManager().getLogger(SimplePortletUrlProviderPreProcessor.class);

	/**
	 * The five service fields are final and set once by whichever constructor runs, so an instance
	 * never swaps its services.
	 */
	private final PortalStateManagerServiceHome stateMgrSvcHome;
	private final ContentModelProvider cmProvider;
	private final PortletModelProvider pmProvider;
	private final Identification idSvc;
	private final PortalSharedStateMapperHome sharedStateMapperHome;

	/**
	 * Most services come from the phase context, but the shared state mapper home is looked up by
	 * JNDI name; if that lookup fails, NamingException propagates and no instance is created.
	 */
	public SimplePortletUrlProviderPreProcessor(ProcessingPhaseContext hjtContext) throws NamingException {
		stateMgrSvcHome = hjtContext.getPortalStateManagerServiceHome();
		cmProvider = hjtContext.getContentModelProvider();
		pmProvider = hjtContext.getPortletModelProvider();
		idSvc = hjtContext.getIdentificationService();
		sharedStateMapperHome = (PortalSharedStateMapperHome) new InitialContext().lookup("portal:service/state/PortalSharedStateMapper");
	}
	
	/**
	 * Takes all five dependencies directly and does no JNDI lookup, so an instance can be built
	 * where no naming context is available.
	 */
	SimplePortletUrlProviderPreProcessor(PortalStateManagerServiceHome stateMgrSvcHome, 
			ContentModelProvider cmProvider, PortletModelProvider pmProvider, Identification idSvc, 
			PortalSharedStateMapperHome sharedStateMapperHome) 
	{
		this.stateMgrSvcHome = stateMgrSvcHome;
		this.cmProvider = cmProvider;
		this.pmProvider = pmProvider;
		this.idSvc = idSvc;
		this.sharedStateMapperHome = sharedStateMapperHome;
	}
	
	/**
	 * Maps a public-model window to the internal OM window: a provider is unwrapped first, so an
	 * object that is both a provider and an OM window is unwrapped, not cast; any other type, or
	 * null, yields null.
	 */
	private final PortletWindow getOmWindow(com.ibm.portal.portletmodel.PortletWindow window) {
		PortletWindow endpointWindow = null;
		if (window instanceof InternalPortletWindowProvider) {
			endpointWindow = ((InternalPortletWindowProvider)window).getInternalPortletWindow();
		}
		else if (window instanceof PortletWindow) {
			endpointWindow = (PortletWindow) window;
		}
		return endpointWindow;
	}
	
	/**
	 * Reads the current selection, the ID later resolved as the page, through a selection accessor
	 * that is disposed straight after the read.
	 */
	private ObjectID getSelectionID(StateHolderController controller, PortalStateManagerService psms) throws StateException {
		SelectionAccessorFactory saf = 
			(SelectionAccessorFactory)psms.getAccessorFactory(SelectionAccessorFactory.class);
		SelectionAccessor sa = saf.getSelectionAccessor(controller);
		ObjectID selectionID = sa.getSelection();
		sa.dispose();
		return selectionID;
	}

	/**
	 * Only a LayoutControl yields a window; a container node or null gives null. The portlet model
	 * is fetched for the given page on every call.
	 */
	private final PortletWindow getWindow(HttpServletRequest request, HttpServletResponse response, ContentPage containingPage, LayoutNode layoutNode) throws ModelException {
		PortletWindow window = null;
		if (layoutNode instanceof LayoutControl) {
			LayoutControl control = (LayoutControl) layoutNode;
			window = getOmWindow(pmProvider.getPortletModel(containingPage, request, response).getPortletWindow(control));
		}
		return window;
	}

	/** Sets the parameters of a simple portlet URL again on the targeted portlet window.
	 */
	@Override
	public void process(HttpServletRequest request, HttpServletResponse response, 
								StateHolderController controller) throws PreProcessorException {
      // The check is read once so the entry and exit traces are either both written or both
      // skipped.
      final boolean logging = LOGGER.isLogging(112);

      if( logging ) { // if logging is enabled
      	LOGGER.entry(112, "process", new Object[]  { StateHelper.writeState(controller) } );
      }
		
      // Boolean.TRUE.equals treats a null flag as false. The flag is reset before the try block,
      // so it is consumed even if the processing below throws.
      if (Boolean.TRUE.equals(PortletStateParser.isSimplePortletURL())) {
			PortletStateParser.resetSimplePortletURL();
			
			try {
				PortalStateManagerService psms = stateMgrSvcHome.getPortalStateManagerService(request, response);
				
				PortletTargetAccessorFactory fact = (PortletTargetAccessorFactory) psms
						.getAccessorFactory(com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory.class);
				// A null accessor means no target, and nothing is done; dispose is only called in
				// the non-null branch.
				PortletTargetAccessor process = fact.getPortletTargetAccessor(controller);
				if (process != null) {
					try {
						
						// A resource target is left untouched and only traced.
						if (!TargetType.PORTLET_RESOURCE.equals(process.getTargetType()))
						{
							ObjectID target = process.getObjectID();
							// Without a target object ID there are no parameters to re-apply.
							if( target != null ) {
								ObjectID selection = getSelectionID(controller, psms);
								ContentModel cm = cmProvider.getContentModel(request, response);
								ContentNode node = (ContentNode) cm.getLocator().findByID(selection);
								// If the selection does not resolve to a ContentPage, the
								// parameters are left as they are.
								if (node instanceof ContentPage) {
									ContentPage page = (ContentPage) node;
									// The target is looked up only in the selected page's layout
									// model; if it is not found there, ln is null, getWindow
									// returns null and a null window is passed to setParameters.
									LayoutNode ln = (LayoutNode) cm.getLayoutModel(page).getLocator()
										.findByID(target);
									com.ibm.wps.pe.om.window.PortletWindow omWindow = null;
									// A layout node that is itself an OM window is used directly;
									// otherwise getWindow resolves it.
									if (ln instanceof com.ibm.wps.pe.om.window.PortletWindow) { 
										omWindow = (com.ibm.wps.pe.om.window.PortletWindow)ln;
									}
									else {
										omWindow = getWindow(request, response, page, ln);										
									}
									SharedStateMapper ssm = sharedStateMapperHome.getSharedStateMapper(request, response);
									PortletAccessorFactory paf = (PortletAccessorFactory)psms.getAccessorFactory(PortletAccessorFactory.class);
									PortletAccessorController pac = paf.getPortletAccessorController(target, controller);
									try {
										// The string map is built from the parameters before the
										// clear below, and both go through the same controller.
										UnmodifiableMap parameters = Maps.unmodifiableStringMap(pac.getParameters());
										/* Clear the parameters so that they can be set
										 * again right away.
										 */
										pac.getParameters().clear();
										BaseParameterController.INSTANCE.setParameters(parameters, 
												controller, omWindow, ssm, psms, idSvc, fact, paf, false);
									}
									finally {
										// The controller is disposed even when setParameters
										// throws.
										pac.dispose();
									}
								}
							}
						}
						else
						{
							if( logging ) { // if logging is enabled
						      	LOGGER.text(112, "process", "Detected a ResourceURL, do not get active.");
							}
						}
						
					}
					finally {
						// The target accessor is disposed on every path, including the
						// resource-URL branch.
						process.dispose();
					}
				}
			}
			catch (StateManagerException sme) {
				// Each caught checked exception is wrapped in an NlsPreProcessorException with
				// this preprocessor as its source.
				throw new NlsPreProcessorException(this, sme);
			}
			catch (UnknownAccessorTypeException uate) {
				throw new NlsPreProcessorException(this, uate);
			}
			catch (CannotInstantiateAccessorException ciae) {
				throw new NlsPreProcessorException(this, ciae);
			}
			catch (StateException se) {
				throw new NlsPreProcessorException(this, se);
			}
			catch (ModelException e) {
				throw new NlsPreProcessorException(this, e);
			}
		}
		
      // The after-state trace is written whether or not the URL was flagged, but not when an
      // exception leaves process.
      if( logging ) { // if logging is enabled
         LOGGER.text(112, "process", "state after the processing: [{0}]", 
        		 new Object[]{StateHelper.writeState(controller)});
         LOGGER.exit(112, "process");
      }
	}
}
