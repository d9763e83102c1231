package com.ibm.wps.engine.commands;

import com.ibm.portal.URL;
import com.ibm.portal.WpsException;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.pe.Codec;
import com.ibm.wps.engine.pe.ParameterEncoder;
import com.ibm.wps.engine.pe.StateManager;
import com.ibm.wps.engine.pe.factory.CodecFactory;
import com.ibm.wps.engine.pe.factory.ParameterEncoderFactory;
import com.ibm.wps.engine.pe.factory.StateManagerFactory;
import com.ibm.wps.engine.pe.util.ParameterMerger;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.information.FactoryAccess;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.pe.pc.portal.DynamicInformationProviderImpl;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.util.InvalidURLException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.PortletRegistry;
import com.ibm.wps.util.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletException;
import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.pluto.PortletContainerException;

/**
 * This class implements the action dispatcher.
 * <p>
 * The action dispatcher applies window state and mode changes requested
 * in the URL, passes portlet actions to the portlet container and
 * merges request parameters into the stored render parameters.
 * It also builds the URLs that trigger this command.
 * </p>
 */
public class ActionDispatcherJSR extends Command
{
	/** Marker value meaning "use the previous value" in URLs. */
	private final static String VALUE_PREVIOUS = "-";

	/**
	 * Request attribute key holding the dummy value written into generated URLs.
	 */
	private final static String REQUEST_DUMMY_KEY = "wps.engine.ActionDispatcher.dvalue";

	//-----------------------------------------------------------------------
	// Constants
	//-----------------------------------------------------------------------
	private static final String CLASS_NAME = StringUtils.nameOf(ActionDispatcherJSR.class);

	//-----------------------------------------------------------------------
	// Members
	//-----------------------------------------------------------------------
	private static final Logger logger = LogManager.getLogManager().getLogger(ActionDispatcher.class);

	/**
	 * Applies requested window state and mode changes, dispatches the action
	 * to the portlet container if an action reference is present, and otherwise
	 * merges the request parameters into the stored render parameters.
	 *
	 * @param aRunData 	The <code>RunData</code> object to hold the context data space for the command.
	 * @throws WpsException 
	 */
	public void execute(RunData aRunData) throws WpsException
	{
		// Tracing is checked once and the same flag guards the matching exit call, so entry and
		// exit are logged as a pair.
		boolean tracing = logger.isLogging(111);
		if (tracing)
		{
			logger.entry(111, "execute", aRunData);
		}

		// -------------------------------------------------------------------
		// 1. Get important parameters
		// -------------------------------------------------------------------

		// The action reference tells whether an action is to be dispatched
		String actionReference = Tracker.getParameter(aRunData, Tracker.PARAMETER_ACTION_REFERENCE, false);
		// The dummy field is optional; when it is absent or empty, no dummy value is stored in
		// step 3 and getURL falls back to 0.
		String dummyField = Tracker.getParameter(aRunData, Tracker.PARAMETER_DUMMY, false);
		ObjectID compositionID, dynamicPortletID, staticPortletID;

		// Malformed composition, component or portlet ids in the URL are reported as an
		// invalid-URL error instead of escaping as unchecked exceptions.
		try
		{
			compositionID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_COMPOSITION);
			dynamicPortletID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_COMPONENT);
			staticPortletID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_PORTLET);
		}
		catch (NumberFormatException e)
		{
			throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL, new Object[] {}, e);
		}
		catch (IllegalArgumentException e)
		{
			throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL, new Object[] {}, e);
		}

		CompositionMap compositionMap = CompositionMap.from(aRunData);

		DynamicInformationProviderImpl provider = (DynamicInformationProviderImpl) FactoryAccess
			.getDynamicProvider(aRunData.getRequest());
        
        PortletWindow portletWindow = null;
        
        // 2. Look up the portlet window
        portletWindow = PortletRegistry.getPortletWindow(
                                            staticPortletID, dynamicPortletID, 
                                                compositionID, 
                                                    compositionMap.get(compositionID));
        
        // 3. Advance the dummy value used in generated URLs
        if (dummyField != null && dummyField.length() > 0)
        {
            Integer newDummyValue = null;
            try
            {
                // The dummy value cycles through 0..9. For example, "7" becomes 8 and "9" becomes
                // 0, while "-3" gives -3 % 10 = -3, then -2, which stays -2.
                int d = Integer.parseInt(dummyField);
                // Reducing before the increment keeps d++ from overflowing. Integer.MAX_VALUE % 10
                // is 7, which then becomes 8.
                d = d % 10;
                d++;
                d = d % 10;
                newDummyValue = new Integer(d);
            }
            catch (java.lang.NumberFormatException ex)
            {
                // Non-numeric text, or a number outside the int range (parseInt throws for both),
                // restarts the cycle at 0.
                newDummyValue = new Integer(0);
            }

            // Store the new dummy value in the request
            aRunData.setAttribute(REQUEST_DUMMY_KEY, newDummyValue);
        }

        // check for modification of window states
        org.apache.jetspeed.portlet.PortletWindow.State state = Tracker.getParameterPortletState(
                                    aRunData, Tracker.PARAMETER_PORTLET_STATE, false);                                                        
        
        // the action changes the stored window state
        if (state != null)
        {                
            // The window state change is applied before the mode change and before the action is
            // dispatched in step 4, so both later steps run against the new state.
            ChangePortletState.change(aRunData, compositionID, dynamicPortletID, state);
        }
        
        // check for modification of modes
        String mode = Tracker.getParameter(aRunData, Tracker.PARAMETER_PORTLET_MODE, false);
        
        if (null != mode)
        {
            /*
               If no window state change is requested and the requested mode equals
               the previous mode, ChangePortletMode is called with a null mode;
               otherwise it switches directly to the requested mode.
             */
            org.apache.jetspeed.portlet.Portlet.Mode _mode = Tracker.getParameterPortletMode(                                                                    
                                                            aRunData, Tracker.PARAMETER_PORTLET_MODE, false);


            // The previous mode is read per portlet window id, so the window found in step 2 must
            // exist here.
            org.apache.jetspeed.portlet.Portlet.Mode _previousMode = Tracker.getPortletMode(                                                                    
                                                            aRunData, (ObjectID)portletWindow.getId(), 1);
                                                                                                                                                    
            // A state change in the same request always forces the explicit mode, even when it
            // equals the previous mode.
            if ((state == null) && (_previousMode != null) && _previousMode.equals(_mode))
            {
                ChangePortletMode.change(aRunData, compositionID, dynamicPortletID, staticPortletID, null);
            }
            else
            {
                ChangePortletMode.change(aRunData, compositionID, dynamicPortletID, staticPortletID, _mode);                            
            }                            
        }
        
        // --------------------------------------------------------
        // 4. Process the action, only when an action reference is given
        // --------------------------------------------------------
        if (actionReference != null)
        {
            try
            {
                 // Action handling is initialised for this window before the container is invoked.
                 // An IllegalStateException from here or from the calls below is turned into an
                 // invalid-URL error.
                 provider.initActionHandling(portletWindow);
                                    
                // These keys are the properties passed with the action event to the portlet
                // container.
                HashMap properties = new HashMap();
                properties.put("portletWindowInstance", portletWindow);
                properties.put("actionReference", actionReference);
                properties.put("request", aRunData.getRequest());
                
                // in a standalone window (popup) the page has to be
                // initialized after the action
                String standaloneWindow = 
                    Tracker.getSessionPartitionID(aRunData);

                try
                {
                    // invoke the main method of the portlet container
                    PortletContainer.perform(LegacyPortletContainer.Event.PORTLET_ACTION, 
                            aRunData.getRequest(), aRunData.getResponse(),
                            properties);
                    
                    // A non-null session partition id marks a standalone window; only then is the
                    // page initialised, with empty lists, after the action.
                    if (standaloneWindow != null)
                        PortletContainer.initPage(Collections.EMPTY_LIST, 
                                                    Collections.EMPTY_LIST, 
                                                    aRunData.getRequest(),
                                                    aRunData.getResponse());
                }
                catch(PortletException e)
                {
                    // A failing portlet action is only logged, so execute still returns normally
                    // and the request continues.
                    logger.message(100,
                                   "execute(RunData)", 
                                   EngineMessages.ERROR_ACTION_DISPATCHER,
                                   new Object[] {staticPortletID, e.getMessage()}, 
                                   e);
                }
                catch(PortletContainerException e)
                {
                    logger.message(100,
                                   "execute(RunData)",
                                   EngineMessages.ERROR_CONTAINER_OPERATION, 
                                   new Object[]{staticPortletID, e.getMessage()},
                                   e);
                }
            }
            catch(IllegalStateException e)
            {                
                    // Throw a InvalidURLException to display the invalid URL error page
                    throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL_STATE_CHANGE, new Object[]{}, e);                
            }
        }
		// --------------------------------------------------------------------
		// 5. Without an action, merge the request parameters into the
		//    stored render parameter map
		// --------------------------------------------------------------------
        else
        {
            // The window is looked up again with the same ids as in step 2.
            portletWindow = PortletRegistry.getPortletWindow(
                            staticPortletID, dynamicPortletID, 
                                compositionID, 
                                    compositionMap.get(compositionID));
            
            // Set the target portlet id to the request attributes
            ((ServletRequest) aRunData.getRequest()).setAttribute("com.ibm.wps.engine.pe.targetportletid", (com.ibm.portal.ObjectID)portletWindow.getId());

            // When the request carries no parameters, the stored render parameters stay unchanged.
            Map parameterMap = ((ServletRequest) aRunData.getRequest()).getParameterMap();
            
            if (parameterMap != null && !parameterMap.isEmpty())
            {                        
                StateManagerFactory smf 
                    = com.ibm.wps.engine.pe.factory.FactoryAccess
                            .getStateManagerFactory();
                StateManager sm = smf.getStateManager();
                
                Map renderStateMap = sm.getRenderStateMap(aRunData.getRequest());
                // Render parameters are stored per portlet window id. The entry is null when
                // nothing has been stored yet for this window.
                Map renderParameterMap = (Map) renderStateMap.get((ObjectID)portletWindow.getId());
                
                // store a copy of the old render parameter map in the request
                if (renderParameterMap != null)
                    ((ServletRequest) aRunData.getRequest()).setAttribute(
                            "com.ibm.wps.engine.pe.umnenderparammap", 
                            new HashMap(renderParameterMap));
                
                // now merge the old map with the new one.
                Map tempParameterMap = ParameterMerger.merge(renderParameterMap, parameterMap);
        
                // and store the result in the render state map
                renderStateMap.put((ObjectID)portletWindow.getId(), tempParameterMap);
            }   
        }
        	
		if (tracing)
		{
			logger.exit(111, "execute");
		}
	}
    
	/**
	 * Returns the command name.
	 *
	 * @return		The command's name used for dispatching.
	 */
	static String getCommandName()
	{
		return Loader.abbreviateCommand(CLASS_NAME);
	}

	/**
	 * Returns a <code>URL</code> that can be embedded into a HTML page in order to execute an application engine 'Action'.
	 *
	 * @param aRunData			The <code>RunData</code> object.
	 * @param aRootContainerID	The portal selection root.
	 * @param aSelectionID		The portal selection node.
	 * @param aCompositionID	Identifies the composition containing the component.
	 * @param aComponentID		Identifies the component to dispatch the action.
	 * @param aParameters		Maps names of parameters (<code>String</code>) to their values 
	 *							(<code>String[]</code>) that will be passed to the component.
	 * @param aReturnURI Whether the URL returns to the previous mode (and, in solo view, to the previous selection)
	 * @return	A URL that can be embedded into a HTML page to execute an action.
	 */
	public static URL getURL(	RunData aRunData,
								ObjectID aRootContainerID,
								ObjectID aSelectionID,
								ObjectID aCompositionID,
								ObjectID aComponentID,
								ObjectID aPortletID,
								String aReference,
								org.apache.jetspeed.portlet.PortletWindow.State aState,
                                Portlet.Mode aMode,
								Map aParameters,
								boolean aReturnURI)
	{
		// The public overload always uses this class's command abbreviation; subclasses pass their
		// own through the protected overload.
		return getURL(aRunData, aRootContainerID, aSelectionID, aCompositionID, aComponentID, aPortletID, aReference, aState, aMode, aParameters, aReturnURI, getCommandAbbreviate()); 
	}

	/**
	 * Allows for sub-classing of the command to provide a different mapping url.
	 * @param aRunData			The <code>RunData</code> object.
	 * @param aRootContainerID	The portal selection root.
	 * @param aSelectionID		The portal selection node.
	 * @param aCompositionID	Identifies the composition containing the component.
	 * @param aComponentID		Identifies the component to dispatch the action.
	 * @param aParameters		Maps names of parameters (<code>String</code>) to their values 
	 *							(<code>String[]</code>) that will be passed to the component.
	 * @param aReturnURI Whether the URL returns to the previous mode (and, in solo view, to the previous selection)
	 * @param aCommandAbbreviate The command will placed in the url's command section. The command
	 * dispatcher will dispatch this command. 
	 * @return	A URL that can be embedded into a HTML page to execute an action.
	 */
	protected static URL getURL(	RunData aRunData,
									ObjectID aRootContainerID,
									ObjectID aSelectionID,
									ObjectID aCompositionID,
									ObjectID aComponentID,
									ObjectID aPortletID,
									String aReference,
									org.apache.jetspeed.portlet.PortletWindow.State aState,
                                    Portlet.Mode aMode,
									Map aParameters,
									boolean aReturnURI,
									String aCommandAbbreviate)
	{
		boolean tracing = logger.isLogging(111);
		if (tracing)
		{
			logger.entry(	111,
							"getURL",
							new Object[] {
								"aRunData",
								aRunData,
								"aRootContainerID",
								ObjectIDUtils.dump(aRootContainerID),
								"aSelectionID",
								ObjectIDUtils.dump(aSelectionID),
								"aCompositionID",
								ObjectIDUtils.dump(aCompositionID),
								"aPortletID",
								ObjectIDUtils.dump(aPortletID),
								"aReference",
								aReference,
								"aState",
								aState,
                                "aParameters",
                                aParameters,
								"aReturnURI",
								new Boolean(aReturnURI)});
		}

		// --------------------------------------------------------------------
		// 1. take context data from the RunData object
		// 2. build URL
		// --------------------------------------------------------------------
		if (aRunData == null)
		{
			// RunData is needed for the composition map, the client capabilities and the response
			// encoding below.
			throw new IllegalArgumentException("ActionDispatcher: Argument \"aRunData\" cannot be null!");
		}
		
		CompositionMap compositionMap = CompositionMap.from(aRunData);        
        PortletWindow portletWindow = PortletRegistry.getPortletWindow(	
        		                                    aPortletID, 
        		                                    aComponentID, 
                                                    aCompositionID, 
                                                    compositionMap.get(aCompositionID));
        
        // The window must exist for the given portlet, component and composition ids, because the
        // URL is built around its id.
        DynamicURL url = new DynamicURL(aRunData,(ObjectID) portletWindow.getId());
        
		// is solo active 
		if (	(Tracker.getPortletSolo(aRunData) != null) 
			&&	(Tracker.getPreviousSelectionRoot(aRunData) != null)
			&& aReturnURI 
			&& (Tracker.getPortletMode(aRunData, aComponentID) == Portlet.Mode.VIEW))
		{
			// "jump" back to the previous selection root and node
			Tracker.appendSelection(
				aRunData,
				url,
				Tracker.getPreviousSelectionRoot(aRunData),
				Tracker.getPreviousSelectionNode(aRunData),
				true);
				
            // Together with the jump back, the window state is reset to its previous value.
            url.addPathData(Tracker.PARAMETER_PORTLET_STATE, VALUE_PREVIOUS);
		}
		else if ((aRootContainerID != null) && (aSelectionID != null))
		{
			// put selection to parameter map
			Tracker.appendSelection(aRunData, url, aRootContainerID, aSelectionID, true);
		}
		else
		{
			// Without a full selection pair, the selection is appended without explicit root or
			// node.
			Tracker.appendSelection(aRunData, url, null, null, false);
		}


		// Set the command abbreviate command
		url.addPathData(Tracker.PARAMETER_COMMAND, aCommandAbbreviate);

		// A null reference yields a URL that only changes state, mode or render parameters when
		// followed.
		if (aReference != null)
		{
			url.addPathData(Tracker.PARAMETER_ACTION_REFERENCE, aReference);
		}
        
        // Add portlet state. 
        if (aState !=null)
        {
            Tracker.appendPortletState(aRunData, url, aState);
        }
            
        if (aMode != null)
        {            
            Tracker.appendPortletMode(aRunData, url, aMode);
        }

		// add previous-mode parameter if necessary
        if (aReturnURI 
        	&& !((Tracker.getPortletSolo(aRunData) != null) && (Tracker.getPortletMode(aRunData, aComponentID) == Portlet.Mode.VIEW)))
        {
            url.addPathData(Tracker.PARAMETER_PORTLET_MODE, VALUE_PREVIOUS);
		}
        
        // portlet window identification parameters
 		url.addPathData(Tracker.PARAMETER_COMPOSITION, aCompositionID);
		url.addPathData(Tracker.PARAMETER_COMPONENT, aComponentID);
		url.addPathData(Tracker.PARAMETER_PORTLET, aPortletID);
        
		// Add the dummy value to the url for clients supporting fragments
		if (aRunData.getClient().isCapableOf(org.apache.jetspeed.portlet.Capability.FRAGMENT))
		{
			// The value was stored by execute earlier in this request. When it is absent, 0 is
			// used so the parameter is always present for fragment-capable clients.
			Integer newDummyValue=(Integer) aRunData.getAttribute(REQUEST_DUMMY_KEY); 
 
			if (newDummyValue == null)
			{
				newDummyValue = new Integer(0);
			}
			url.addPathData(Tracker.PARAMETER_DUMMY, newDummyValue.toString());
		}        
        
		// Add the portal context (state) to the URL.
		Tracker.appendState(aRunData, url);

		// --------------------------------------------------------------------
		// 3. process aParameters: encode them into the URL
		// --------------------------------------------------------------------
		if (aParameters != null)
		{
			CodecFactory codecFactory = com.ibm.wps.engine.pe.factory.FactoryAccess.getCodecFactory();
			// Parameter values are encoded with the response character encoding.
			Codec codec = codecFactory.getCodec(aRunData.getResponse().getCharacterEncoding());
			
			ParameterEncoderFactory parameterEncoderFactory = com.ibm.wps.engine.pe.factory.FactoryAccess
				.getParameterEncoderFactory();
			ParameterEncoder parameterEncoder = parameterEncoderFactory.getParameterEncoder();

			// With an action reference, parameters are encoded as action parameters for the
			// portlet action. Without one, they become render parameters, which execute merges in
			// step 5.
			if (aReference != null)
			{
				parameterEncoder.encodeActionParameter((ObjectID)portletWindow.getId(), aParameters, url, codec);
			}
			else
			{
                parameterEncoder.encodeRenderParameter((ObjectID)portletWindow.getId(), aParameters, url, codec);
			}
		}

		// add fragment identifier
		if (aRunData.getClient().isCapableOf(org.apache.jetspeed.portlet.Capability.FRAGMENT ))
		{
			// The fragment is the component id, so aComponentID must not be null for
			// fragment-capable clients.
			url.addFragmentIdentifier(aComponentID.toString());
		}

		if (tracing)
		{
			logger.exit(111, "getURL", url);
		}

		return url;
	}

	/**
	 * Same as the full <code>getURL</code> without selection root and selection node.
	 */
	public static URL getURL(	RunData aRunData,
								ObjectID aCompositionID,
								ObjectID aComponentID,
								ObjectID aPortletID,
								String aReference,
								org.apache.jetspeed.portlet.PortletWindow.State aState,
                                Portlet.Mode aMode,
                                Map aParameters,
								boolean aReturnURI)
	{
		// Passing null root and selection leads to the solo branch or the fallback selection,
		// never the explicit-selection branch.
		return getURL(aRunData, null, null, aCompositionID, aComponentID, aPortletID, aReference, aState, aMode, aParameters, aReturnURI);
	}

	/**
	 * Returns the command name.
	 *
	 * @return		The command's name used for dispatching.
	 */
	private static String getCommandAbbreviate()
	{
		return Loader.abbreviateCommand(CLASS_NAME);
	}
}
