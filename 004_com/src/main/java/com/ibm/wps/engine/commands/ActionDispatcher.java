package com.ibm.wps.engine.commands;

import com.ibm.portal.URL;
import com.ibm.portal.WpsException;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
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
import com.ibm.wps.util.Parameters;
import com.ibm.wps.util.PortletRegistry;
import com.ibm.wps.util.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletException;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.pluto.PortletContainerException;

/**
 * 
 * <p>This command dispatchs portlet actions.</p>
 * 
 */
public class ActionDispatcher extends Command
{
    private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, " +
      "5724-E76 and 5724-E77, " +
      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     *  Name of this class
     */
    private final static String CLASS_NAME = StringUtils.nameOf(ActionDispatcher.class);
	/**
	 * "-" in a mode or state parameter requests a return to the previous value.
	 */
	private static final String VALUE_PREVIOUS = "-";
    
    /**
     * Request attribute that passes the advanced dummy value from execute to getURL within the
     * same request.
     */
    private static final String REQUEST_DUMMY_KEY = "wps.engine.ActionDispatcher.dvalue";
    
    private final static Logger logger = LogManager.getLogManager().getLogger(ActionDispatcher.class);
    
    public void execute(final RunData aRunData) throws WpsException
    {
        final boolean tracing = logger.isLogging(111);
        if (tracing) logger.entry(111, "execute", aRunData);
        
        // read the Action reference from the given parameter object
        final String reference = Tracker.getParameter(aRunData, Tracker.PARAMETER_ACTION_REFERENCE, false);

        // read the dummy parameter value
        final String dummyField = Tracker.getParameter(aRunData, Tracker.PARAMETER_DUMMY, false);
        
        ObjectID compositionID, componentID, portletID;
        // NumberFormatException is a subclass of IllegalArgumentException. Both catches turn a bad
        // composition, component or portlet id into the same InvalidURLException.
        try 
        {
            // get the composition
            compositionID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_COMPOSITION);
            // get the component ID which is related to the action
            componentID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_COMPONENT);
            portletID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_PORTLET);
        }
        catch (NumberFormatException formatException)
        {
            // we cann't verify the composition, component or portlet ID.
            // So we handle the problem as an invalid URL as well.
            
            // throw the new expetion
            throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL, new Object[0],formatException);
        }
        catch (IllegalArgumentException illegalArgumentException)
        {
            // we cann't verify the composition, component or portlet ID.
            // So we handle the problem as an invalid URL as well.
            
            // throw the new expetion
            throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL, new Object[0],illegalArgumentException);
        }
        
        // get the composition mapping
        final CompositionMap compositionMap = CompositionMap.from(aRunData);   

        // get the dynamic information provider
        final DynamicInformationProviderImpl provider = (DynamicInformationProviderImpl) 
            FactoryAccess.getLegacyDynamicProvider(aRunData.getRequest());

        // get corresponding portlet window
        PortletWindow portletWindow = null;
            
        // Advance the dummy value as a single digit cycling 0,1,...,9,0,1,...
        // An unparsable value restarts the cycle at 0.
        if( dummyField != null && dummyField.length()>0){
            Integer newDummyValue=null;
            try{
                // Examples: "7" gives 8, "9" gives 0, "23" gives 4. A negative value stays
                // negative: "-3" gives -3, then -2, then -2.
                int d = Integer.parseInt(dummyField);
                d %= 10;
                d++;
                d %= 10;
                newDummyValue = new Integer(d);
            }
            catch (NumberFormatException ex){
                newDummyValue = new Integer(0);
            }
            // Set only when the dummy parameter was present. Otherwise getURL falls back to 0.
            aRunData.setAttribute(REQUEST_DUMMY_KEY,newDummyValue);
        }  

        // only dispatch if an action had been requested
        if (reference != null)
        {
            // The window is looked up only when an action reference is present; otherwise it stays
            // null.
            portletWindow = PortletRegistry.getPortletWindow( portletID,  
                                                            componentID,
                                                            compositionID, compositionMap.get(compositionID));
            try {
                // initialize the portlet container interface with the given portlet window
                provider.initActionHandling( portletWindow );

                // prepare the parameters map
                final java.util.HashMap parameters = new java.util.HashMap();
                
                // store the portlet window
                parameters.put("portletWindowInstance", portletWindow);

                // store the action reference
                parameters.put("actionReference", reference);

                // store the servlet request as well
                parameters.put("request", aRunData.getRequest());
                      
                // get the session partition ID prior to the execution of the action
                final String oldPartitionID = Tracker.getSessionPartitionID(aRunData);

                try {
                    // execute action
                    PortletContainer.perform(LegacyPortletContainer.Event.PORTLET_ACTION, 
                            aRunData.getRequest(), 
                            aRunData.getResponse(), 
                            parameters);
                    
                    if (oldPartitionID != null && !oldPartitionID.equals(Tracker.getSessionPartitionID(aRunData)))
                    {
                        // initialize the page
                        PortletContainer.initPage( Collections.EMPTY_LIST, 
                            Collections.EMPTY_LIST, 
                            aRunData.getRequest(), 
                            aRunData.getResponse() );
                    }
                }
                catch (PortletException portletException)
                {
                    // log the implementation exception
                    logger.message (100, 
                                    "execute(RunData)", 
                                    EngineMessages.ERROR_ACTION_DISPATCHER, 
                                    new Object[]{ portletID, portletException.getMessage()}, 
                                    portletException);
                }
                catch (PortletContainerException containerException)
                {
                    // log the exception
                    logger.message (100, 
                                    "execute(RunData)", 
                                    EngineMessages.ERROR_CONTAINER_OPERATION, 
                                    new Object[]{ portletID, containerException.getMessage()}, 
                                    containerException);
                }
            }
            catch (IllegalStateException exception)
            {
                // throw the new expetion
                throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL_STATE_CHANGE, new Object[0],exception);
            }
        } 

        /*
         * Handle portlet state transition.
         */
        
        // get the portlet state
        org.apache.jetspeed.portlet.PortletWindow.State state =
                                  Tracker.getParameterPortletState(aRunData, Tracker.PARAMETER_PORTLET_STATE,false);
        // State changes run whether or not an action was dispatched.
        if (state != null) 
        {
            ChangePortletState.change( aRunData, compositionID, componentID, state );
        }
        /*
         * Handle portlet mode transition.
         */

        String mode = Tracker.getParameter( aRunData, Tracker.PARAMETER_PORTLET_MODE, false );
        if (mode != null) 
        {
            if (VALUE_PREVIOUS.equals(mode))
            {
                // A null mode asks ChangePortletMode to restore the previous mode.
                ChangePortletMode.change(aRunData, compositionID, componentID, portletID, null);
            }
            else
            {
                final Portlet.Mode portletMode =
                        Tracker.getParameterPortletMode(aRunData, Tracker.PARAMETER_PORTLET_MODE, false);
                
                // A mode value that cannot be parsed changes nothing here.
                if (portletMode != null)
                    ChangePortletMode.change(aRunData, compositionID, componentID, portletID, portletMode);
            }
            
            // re-get check mode
            mode = Tracker.getParameter( aRunData, Tracker.PARAMETER_PORTLET_MODE, false );
            if ( mode != null )
            {
            	boolean isChangeRequired = true;
                final Portlet.ModeModifier modifier = provider.getPortletModeModifier();
                // a CURRENT modifier means the portlet keeps its mode
                if (modifier == Portlet.ModeModifier.CURRENT)
                {
                	isChangeRequired = false;
                }
            	
                if (isChangeRequired)
                	{
                    // only a return to the previous mode is valid here
                    if ( !VALUE_PREVIOUS.equals( mode ) )
                    {
                        throw new IllegalArgumentException ("URL invalid: Invalid mode encountered = " + mode );
                    }
                    ChangePortletMode.change (aRunData, compositionID, componentID, portletID, null);
                	}
                }
            }
        
        // Not reached when an exception leaves execute, so no exit trace is written then.
        if (tracing) logger.exit(111, "execute");
    }

    public static URL getURL(final RunData aRunData,
        final ObjectID aRootContainerID, 
        final ObjectID aSelectionID,
        final ObjectID aCompositionID,
        final ObjectID aComponentID,
        final ObjectID aPortletID,
        final String aReference,
        final org.apache.jetspeed.portlet.PortletWindow.State aState,
        final org.apache.jetspeed.portlet.Portlet.Mode aMode,
        final Map aParameters,
        final boolean  aReturnURI)
    {
        // Uses this class's own command abbreviation. The protected overload lets a caller supply
        // a different one.
        return getURL(aRunData, aRootContainerID, aSelectionID, aCompositionID, aComponentID, aPortletID,
                      aReference, aState, aMode, aParameters, aReturnURI, getCommandAbbreviate());
    }

    protected static URL getURL(final RunData aRunData,
        final ObjectID aRootContainerID, 
        final ObjectID aSelectionID,
        final ObjectID aCompositionID,
        final ObjectID aComponentID,
        final ObjectID aPortletID,
        final String aReference,
        final org.apache.jetspeed.portlet.PortletWindow.State aState,
        final org.apache.jetspeed.portlet.Portlet.Mode aMode,
        final Map aParameters,
        final boolean  aReturnURI,
        final String aCommandAbbreviate)
    {
        final boolean tracing = logger.isLogging(111);
        if (tracing) logger.entry(111, "getURL", 
                new Object[] {"aRunData",aRunData,"aRootContainerID", ObjectIDUtils.dump( aRootContainerID), 
                    "aSelectionID", ObjectIDUtils.dump( aSelectionID), 
                    "aCompositionID", ObjectIDUtils.dump( aCompositionID), 
                    "aPortletID", ObjectIDUtils.dump( aPortletID), "aReference", aReference,
                    "aState", aState, "aParameters", aParameters, "aReturnURI",new Boolean(aReturnURI)});
        
        // Checked only after the entry trace, so a null run data is still traced.
        if (aRunData == null)
            throw new IllegalArgumentException("ActionDispatcher: Argument \"aRunData\" cannot be null!");
        
        DynamicURL url = new DynamicURL(aRunData); 

        // the portlet information
        if (Tracker.getPortletSolo(aRunData) != null && Tracker.getPreviousSelectionRoot(aRunData) != null
            && aReturnURI && Tracker.getPortletMode(aRunData, aComponentID) == Portlet.Mode.VIEW)
        {
            // prepend the previous URL nodes
            Tracker.appendSelection(aRunData, url, 
                Tracker.getPreviousSelectionRoot(aRunData), Tracker.getPreviousSelectionNode(aRunData), true);

            // now remove the current portlet state
            url.addPathData(Tracker.PARAMETER_PORTLET_STATE, VALUE_PREVIOUS);
        }
        else
        {
            // Both ids are needed for an explicit selection; with either one null the current
            // selection is appended instead.
            if (aRootContainerID != null && aSelectionID != null)
                // prepend the root container instead of the rest of the URL
                Tracker.appendSelection(aRunData, url, aRootContainerID, aSelectionID, true);
            else
                Tracker.appendSelection(aRunData, url, null, null, false);
        }
        
        // the command
        url.addPathData(Tracker.PARAMETER_COMMAND, aCommandAbbreviate);

        // add the reference
        if (aReference != null)
            url.addPathData(Tracker.PARAMETER_ACTION_REFERENCE, aReference);
        
        // support the portlet state
        if (aState != null)
            Tracker.appendPortletState(aRunData, url, aState);

        // support the portlet mode
        if (aMode != null)
            Tracker.appendPortletMode(aRunData, url, aMode);
        
        // request a return to the previous portlet mode, except for a VIEW mode portlet in solo mode
        if ( aReturnURI && (Tracker.getPortletSolo(aRunData) == null || Tracker.getPortletMode(aRunData, aComponentID) != Portlet.Mode.VIEW))
            url.addPathData(Tracker.PARAMETER_PORTLET_MODE, "-");
        
        ObjectID compositionID, componentID;
        componentID = aComponentID;
        compositionID = aCompositionID;
        
        // add the catalog enteries
        url.addPathData(Tracker.PARAMETER_COMPOSITION, compositionID);
        url.addPathData(Tracker.PARAMETER_COMPONENT, componentID);
        url.addPathData(Tracker.PARAMETER_PORTLET, aPortletID);

        // add the dummy parameter
        if(aRunData.getClient().isCapableOf(Capability.FRAGMENT))
        {
            // add the Integer dummy parameter
            final Integer newDummyValue = (Integer)aRunData.getAttribute(REQUEST_DUMMY_KEY);
            // No advanced value exists when the request carried no dummy parameter, so 0 starts
            // the cycle.
            if (newDummyValue == null)
            {
                // default dummy value
                url.addPathData(Tracker.PARAMETER_DUMMY, new Integer(0).toString());
            }
            else
            {
                // use new URL
                url.addPathData(Tracker.PARAMETER_DUMMY, newDummyValue.toString());
            }
        }
        
        // re-append the state information
        Tracker.appendState(aRunData, url);

        // if there is a parameter data table now, then add the parameter pairs
        if (aParameters != null)
        {
            final Iterator iter = aParameters.keySet().iterator();
            while(iter.hasNext())
            {
                Object name = iter.next();
                Object value = aParameters.get(name);
                // Values must be a String or a String array; any other type fails the cast below.
                // Names and values are encoded with the response.
                if (value instanceof String)
                {
                    // compute string parameter
                    url.addQueryData(Parameters.encode(aRunData.getResponse(), name.toString()), Parameters.encode(aRunData.getResponse(), value.toString()));
                }
                else
                {
                    // Each array element becomes a separate query pair under the same name.
                    String[] values = (String[]) value;
                    for (int i=0;i< values.length;i++)
                    {
                        url.addQueryData(Parameters.encode(aRunData.getResponse(), name.toString()), Parameters.encode(aRunData.getResponse(), values[i]));
                    }
                }
                
            }
        }

        // add the fragment identifier
        if (aRunData.getClient().isCapableOf(Capability.FRAGMENT))
            url.addFragmentIdentifier(aComponentID.toString());

        if (tracing) logger.exit(111, "getURL", url);
        
        return url;
    }
	
    public static URL getURL(final RunData aRunData,
        final ObjectID aCompositionID,
        final ObjectID aComponentID,
        final ObjectID aPortletID,
        final String aReference,
        final org.apache.jetspeed.portlet.PortletWindow.State aState,
        final org.apache.jetspeed.portlet.Portlet.Mode aMode,
        final Map aParameters, 
        final boolean aReturnURI)
    {
         // With null root and selection, the current selection is appended unless the solo VIEW
         // case applies.
         return getURL(aRunData, null, null, aCompositionID, aComponentID, aPortletID,
                       aReference, aState, aMode, aParameters, aReturnURI);
    }    

    // Returns the abbreviated command name of this class.
	private static String getCommandAbbreviate()
	{
		// Derived from the class name through the loader, so renaming the class changes the
		// command written into URLs.
		return Loader.abbreviateCommand(CLASS_NAME);
	}
}
