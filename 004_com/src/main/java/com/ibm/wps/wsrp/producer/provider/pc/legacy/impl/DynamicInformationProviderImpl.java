package com.ibm.wps.wsrp.producer.provider.pc.legacy.impl;

import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.PortletLayoutWindow;
import com.ibm.wps.pe.pc.legacy.cs.information.ResourceURLProvider;
import com.ibm.wps.pe.pc.legacy.portal.PortletLayoutWindowImpl;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.producer.util.MapUtils;
import com.ibm.wps.wsrp.producer.util.ProducerConstants;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.WindowStates;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import oasis.names.tc.wsrp.v1.types.ClientData;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.NamedString;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.UserContext;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;

/**
 * Implementation of the DynamicInformationProvider interface that can be used to
 * retrieve access to context dependent information. It provides access to
 * information lookup and URL creation.
 * The instance is filled from the wsrp request data that is stored as a
 * request attribute.
 */
public class DynamicInformationProviderImpl 
	implements  DynamicInformationProvider, 
                ResourceURLProvider,
                ProducerConstants
{
    private static final String COPYRIGHT = Version.COPYRIGHT;
    
    /**
     * is this request for retrieving another convenience mode (e.g. edit, help,
     * etc.).
     */
    private boolean isPortletMenuRequest = false;
    
    /** The partition identifier. */
    private String partitionID = null;
    
    /**
     * The locales found in the request (ordered by user preference).
     */
    private Locale[] locales = null;
    
	private HttpServletRequest servletRequest = null;

    /**
     * The wsrp Provider. This is used to create the urls.
     */
    private Provider provider = null;

    /**
     * The RegistrationContext as provided in the wsrp request.
     * Contains information about the environment of the consumer.
     * It's optional and is possibly null.
     */
    private RegistrationContext regContext = null;

    /**
     * The wsrp RuntimeContext provided in the wsrp request.
     */
    private RuntimeContext runtimeContext = null;
    
    /**
     * The wsrp UserContext provided in the wsrp request.
     * It's optional and is possibly null.
     */
    private UserContext userContext = null;

    /**
     * The wsrp MarkupParams provided in the wsrp request.
     */
    private MarkupParams markupParams = null;

    /**
     * the portlet mode as requested by the wsrp consumer.
     */
    private Portlet.Mode requestedMode = null;

    /**
     * The mode to which the portlet window was changed. This could the current
     * mode or the previous mode.
     */
    private Portlet.Mode changedMode = null;
    
    /**
     * The ModeTracker contains all the modes like the currentMode and
     * the previousMode of a portletWindow.
     */
    private ModeTracker modeTracker = null;
    
    /**
     * The portlet modes derived from the validNewModes of the markupParams.
     */
    private Set acceptableModes = new HashSet();

    /**
     * The wsrp window state as provided in the markupParams.
     */
    private String wsrpState = "";

    /**
     * The PortletContext.
     * This is contains the handle for this portlet instance.
     */
    private PortletContext portletContext = null;

    /**
     * The MIME Type to use for the portlet content.
     */
    private String[] mimeTypes = null;

    /**
     * The markup character sets to use for the portlet content.
     */
    private String[] markupCharacterSets = null;
    
    /**
     * The interactionState to use for the request.
     * This is only filled for a performInteraction call.
     */
    private String interactionState = null;

    /**
     * The orginal wsrpRequest.
     * This can be a getMarkup or a performInteraction request
     */
    private Object wsrpRequest = null;

    /**
     * The parameter storage returned by getParameterMap().
     */
    private Map urlParams = new HashMap();
        
    /**
     * The InformationProviderData contains a subset of objects this provider uses.
     */
    private InformationProviderData infoProviderData = null;
    
	/**
	 * trace_high is read once per instance, so a change of trace level after construction does not
	 * affect this object.
	 */
	private final Logger logger = LogManager.getLogManager().getLogger(DynamicInformationProviderImpl.class);
	
	/** <code>trace_high</code> is <code>true</code> if high level tracing is enabled. */
	private boolean trace_high = logger.isLogging(112);	
	
	// Method names for logging
	private static final String CONSTRUCTOR	 				= "Constructor";
	private static final String GET_PORTLET_URI 			= "getPortletURI";
	private static final String GET_RETURN_PORTLET_URI 		= "getReturnPortletURI";
	private static final String INIT                        = "init";
	private static final String GET_WEBAPP_BASE_DIR	 		= "getWebAppBaseDir";
    private static final String GET_PORTLET_LAYOUT_WINDOW	= "getPortletLayoutWindow";
    private static final String FIND_CLIENT_ENTRY   		= "findClientEntry";
    private static final String CREATE_PORTLET_URI   		= "createPortletURI";
	private static final String ENCODE_URL   				= "encodeURL";
    private static final String GET_PROTOCOL_HOST_AND_PORT	= "getProtocolHostAndPort";

    /**
     * Construct with container provided information.
     * @param request The HttpServletRequest containing the information used
     *                to initialize this provider.
     */
	public DynamicInformationProviderImpl(HttpServletRequest request)
	{
		// The guard avoids building log calls when high level tracing is off.
		if (trace_high)
			logger.entry(112, CONSTRUCTOR);
            
        // init must run first because it sets wsrpRequest, provider and modeTracker, which
        // everything below reads.
        try 
        {
            // initialize the provider as this is used to create the urls
            // and is part of the data we need
    		init(request);
            
            // Initialize the provider specific data.
            if (wsrpRequest instanceof _getMarkup) 
            {
                // get the parts of the getMarkupRequest that we need
                _getMarkup markupRequest = (_getMarkup) wsrpRequest;
                // getMarkup carries no interaction params, so only the fields shared with blocking
                // interactions are copied.
                portletContext = markupRequest.getPortletContext();
                regContext = markupRequest.getRegistrationContext();
                runtimeContext = markupRequest.getRuntimeContext();
                userContext = markupRequest.getUserContext();
                markupParams = markupRequest.getMarkupParams();
            }
            else if (wsrpRequest instanceof _performBlockingInteraction)
            {
                // get the parts of the performInteractionRequest that we need
                _performBlockingInteraction blockingInteractionRequest = (_performBlockingInteraction) wsrpRequest;
                portletContext = 
                  blockingInteractionRequest.getPortletContext();
                regContext = 
                  blockingInteractionRequest.getRegistrationContext();
                runtimeContext = 
                  blockingInteractionRequest.getRuntimeContext();
                userContext = 
                  blockingInteractionRequest.getUserContext();
                // Only the blocking interaction path sets interactionState; for getMarkup it stays
                // null.
                interactionState = 
                  blockingInteractionRequest.getInteractionParams()
                                            .getInteractionState();
                markupParams = 
                  blockingInteractionRequest.getMarkupParams();
            } 
            else 
            {
                // Only getMarkup and performBlockingInteraction are supported; any other request
                // type ends initialization here.
                throw new WSRPException(ProviderMessages.UNSUPPORTED_WSRP_REQUEST_TYPE,
                                        new Object[]{wsrpRequest});
            }  	
            
            // copy state from the markupParams
            // save the requestedMode for later reference
            requestedMode = Modes.getPortletModeFromWsrpMode(Modes.fromValue(markupParams.getMode()));
                            
            // fill the acceptedModes set
            String[] validNewModes = markupParams.getValidNewModes();
            // validNewModes is optional; when it is absent, acceptableModes stays empty.
            if(validNewModes != null)
            {
                for (int i=0; i<validNewModes.length; i++)
                {
                    // Each WSRP mode string is mapped to a portlet mode; duplicates collapse
                    // because this is a set.
                    acceptableModes.add(Modes.getPortletModeFromWsrpMode(Modes.fromValue(validNewModes[i])));
                }
            }
            // locales
            locales = getLocales(markupParams.getLocales()); 
            // character sets
            markupCharacterSets = markupParams.getMarkupCharacterSets();
            // state
            String winStateString  = markupParams.getWindowState();
            // The window state is kept as the raw WSRP string, without conversion to a portlet
            // state.
            wsrpState = winStateString;
        	// copy the mime types, if they are available in the markupParams
            String[] currentMimeTypes = markupParams.getMimeTypes();
            // mimeTypes is replaced only when the consumer sent some; otherwise it keeps its
            // previous value, initially null.
            if(currentMimeTypes != null)
                mimeTypes = currentMimeTypes;
            
        }
        catch (WSRPException e) 
        {
            // Initialization failures are logged at level 100 and swallowed. The object is still
            // built, with only the fields that were set before the failure. Later calls may then
            // meet null fields.
            logger.message(100, 
                           CONSTRUCTOR,
                           ProviderMessages.INITIALIZATION_FAILED_1,
                           new Object[]{"dynamic information provider"},
                           e);
        }       
        if (trace_high)
			logger.exit(112, CONSTRUCTOR);
    }
    
    /**
     * Start the action handling.
     */
    public void initActionHandling(PortletWindow portletWindow)
    {
        // we don't have to do anything here
    }
    
    /**
     * Stop the action handling.
     */
    public void destroyActionHandling()
    {
        // we don't have to do anything here
    }
        
    /**
     * Retrieve the highest priority locale.
     * @return the highest priority locale
     */
    public Locale getLocale()
    {
        // Index 0 is the highest priority locale because getLocales(String[]) keeps the consumer's
        // order.
        return locales[0];
    }
    
    /**
     * Retrieve a collection of locales, prioritized by user preference. If no
     * accepted locales exist, null will be returned.
     * @return the collection of locales
     */
    public Collection getLocales()
    {
        Collection col = null;
        // An empty locale list gives null here, not an empty collection.
        if ( locales != null && locales.length > 0 )
        {
        	ArrayList collection = new ArrayList();
        	for ( int x = 0; x < locales.length; x++ )
            {
            	collection.add(locales[x]);	
            }
            col = collection;
        }
        return col;
    }
    
    /**
     * Retrieve the content type, the first mime type of the markupParams.
     * @return the content type
     */
    public String getContentType()
    {
        // The first mime type sent by the consumer is used as the content type.
        return mimeTypes[0];
    }
    
    /**
     * Retrieve the character set from the markupParams.
     * If there are several character sets only 
     * the first one will be returned.
     * @return the character set
     */
    public String getCharacterSet()
    {
        // Only the first character set is used; any others are ignored.
        return markupCharacterSets[0];
    }
    
    /**
     * Get the context path of the web application from the stored request.
     * @return the base directory
     */
    public String getWebAppBaseDir()
    {
    	if (trace_high)
			logger.text(112, GET_WEBAPP_BASE_DIR,
						"WebApp base directory = " + servletRequest.getContextPath());		
			
		return servletRequest.getContextPath();
    }
    
    /**
     * Get the web application's base directory. This is version
     * that accepts a HttpServletRequest
     * @param request the current HttpServletRequest object.
     * @return The base directory as a String.
     */
    public String getWebAppBaseDir(HttpServletRequest request)
    {
    	if (trace_high)
			logger.text(112, GET_WEBAPP_BASE_DIR,
						"WebApp base directory = " + request.getContextPath());		
			
		return request.getContextPath();
    }
    
    /**
     * Return the map of the parameters.
     */    
    public Map getParameterMap()
    {
        return urlParams;    
    }

    /**
     * Modifies the key in a key value pair in the parameters. If a value exists
     * for the old key, it is stored under the new key instead.
     * @param oldKey the old key that should be modified.
     * @param newKey the new key to be used.
     */
    public void modifyParameterKey(String oldKey,
                                   String newKey)
    {
        // get the value for the oldKey
        Object existingValue = urlParams.get(oldKey);
        // Only a non-null value is moved. If newKey already holds a value, it is overwritten.
        if (existingValue != null)
        {
            urlParams.remove(oldKey);
            urlParams.put(newKey, existingValue);
        }
    }     
    
    /**
     * Return a portlet layout window for the object id references by the technology
     * specific window settings.
     *
     * @param portletWindow The current portlet window.
     * @return         The protlet layout information.
     */
    public PortletLayoutWindow getPortletLayoutWindow(
        PortletWindow           portletWindow
    )
    {
    	if (trace_high)
			logger.entry(112, GET_PORTLET_LAYOUT_WINDOW);
            
        // the consumer handles the layout; the state is taken from
        // the mode tracker
        if (trace_high)
			logger.text(112, GET_PORTLET_LAYOUT_WINDOW,
						"WindowState = " + modeTracker.getState());					
               
        if (trace_high)
			logger.exit(112, GET_PORTLET_LAYOUT_WINDOW);	            
            
        // The consumer does the layout, so only the composition id and the tracker's state are
        // passed on.
        return new PortletLayoutWindowImpl(null, (ObjectID)portletWindow.getCompositionId(), modeTracker.getState());
    }
        
    /**
     * This method creates a URI for a portlet in the given portlet window.
     * The provider MAY currently support only String types as parameter values.
     * <br><br>
     * For a description of the args see getPortletURI() in PortletURIProvider.
     */
    public String getPortletURI(
        PortletWindow portletWindow,
        org.apache.jetspeed.portlet.PortletWindow.State portletState,
        Map params)
    {
        // With no mode and no action reference, this always builds a render URL in the current
        // mode.
        return createPortletURI(portletWindow, 
                                null, 
                                portletState, 
                                null, 
                                params,
                                false);
    }

    /**
     * This method creates a URI for a portlet in the given portlet window.
     * The actionreference is added to the parameters of the encoded url.
     * The provider MAY currently support only String types as parameter values.
     * <br><br>
     * For a description of the args see getPortletURI() in PortletURIProvider.
     */
    public String getPortletURI(
        PortletWindow portletWindow,
        org.apache.jetspeed.portlet.PortletWindow.State portletState,
        String actionreference,        
        Map params)
    {
        return createPortletURI(portletWindow, 
                                null, 
                                portletState, 
                                actionreference, 
                                params,
                                false);
    }

    /**
     * This method creates a URI for a portlet in the given portlet window.
     * The actionreference is added to the parameters of the encoded url.
     * The provider MAY currently support only String types as parameter values.
     * <br><br>
     * For a description of the args see getPortletURI() in PortletURIProvider.
     */
    public String getPortletURI(
        PortletWindow portletWindow,
        Portlet.Mode portletMode,
        org.apache.jetspeed.portlet.PortletWindow.State portletState,
        String actionreference, 
        Map params)
    {
        return createPortletURI(portletWindow, 
                                portletMode, 
                                portletState, 
                                actionreference, 
                                params,
                                false);		
    }
    
    public String getReturnPortletURI(PortletWindow portletWindow,
                                      String actionreference,                                      
                                      Map params)
    {	
    	if (trace_high)
			logger.entry(112, GET_RETURN_PORTLET_URI);	
            
		// The mode is the previous one and the state is left null, so determineWsrpState picks the
		// tracker's previous state because isReturnURI is true.
		String portletURI = createPortletURI(portletWindow, 
								             getPreviousPortletMode(portletWindow), 
								             null, 
								             actionreference,
								             params,
								             true);		
        
        if (trace_high)
			logger.exit(112, GET_RETURN_PORTLET_URI);	            

        return portletURI;
    }
    
    /**
     * Creates the actual portletURI.
     *
     * @param portletWindow the current portlet window
     * @param portletMode the desired portlet mode
     * @param portletState the desired window state
     * @param actionreference the actionreference, see above
     * @param parameters the Map of parameters to embed into the URL.
     * @param isReturnURI true if the URL returns to the previous mode
    */
    private String createPortletURI(PortletWindow portletWindow, 
                                    Portlet.Mode portletMode,
                                    org.apache.jetspeed.portlet.PortletWindow.State portletState,
                                    String actionreference, 
                                    Map parameters,
                                    boolean isReturnURI)
    {    	
    	if (trace_high)
			logger.entry(112, CREATE_PORTLET_URI); 		
       
		// the URL that's going to be returned
        String portletURI = null;
        
        // A null mode is passed on to the URL composer when the caller asked for no mode.
        String wsrpPortletMode = null;        
        // convert the portletMode
        if (portletMode != null)
           wsrpPortletMode = Modes.getWsrpModeFromPortletMode(portletMode).toString();

        // convert the windowState.
        // if we have no target state, take the current state from the
        // modeTracker. If we have a state, then it should go into the url
        String windowState = determineWsrpState(portletState, isReturnURI);
            
        // Both branches change the caller's map in place. Single String values are turned into
        // arrays, and marker keys are added before the map is serialized. With an action
        // reference, the map becomes the interaction state of a blocking action URL. Without one,
        // it becomes the navigational state of a render URL.
        try
        {
        	// set the actionReference
        	// action reference means a blockingAction url
        	if (actionreference != null)
			{
				// check if the parameters is set. If not, create an empty map
				if (parameters == null)
					parameters = new HashMap();
				else 
                {
                    // first convert any single string entries into the arrays
                    // this is needed to let the conversion afterwards work
                    MapUtils.convertStringValuesToStringArrayValues(parameters);
                }
                
                // add the actionReference to the parameters
                parameters.put("wsrp.legacy.action.reference", actionreference);
                
                // and indicate that this url must be handled with possible
                // mode handling
                if (isReturnURI)
                {
                    // add the setPreviousMode indicator
                    parameters.put("wsrp.legacy.previous.mode","true");
                    // make sure the user goes to the current state.
                    modeTracker.setPreviousModeHandling();
                }
                
            	// create an encoded parameter string
                String interactionState =
					MapUtils.serializeAndEncode(parameters);

            	// we have a parameter string.
	            // create a url for it.
                String navigationalState = null;
	            // create an blockingInteraction url
	            portletURI = provider.getURLComposer().createBlockingActionURL(wsrpPortletMode, navigationalState, interactionState, windowState, false, runtimeContext, portletContext, userContext);
            }
            else 
            {
                // On the render path the parameters become the navigational state; no interaction
                // state is sent.
                String navigationalState = null;
                
				// check if the parameters is set. If not, create an empty map
				if (parameters == null)
					parameters = new HashMap();
                else 
                {
                    // first convert any single string entries into the arrays
                    // this is needed to let the conversion afterwards work
                    MapUtils.convertStringValuesToStringArrayValues(parameters);
                }                             
                
                // Creating a return URL already switches the shared mode tracker to previous-mode
                // handling, whether or not the URL is ever followed.
                if (isReturnURI)
                {
                    parameters.put("wsrp.legacy.previous.mode","true");
                    // make sure the user goes to the current state.
                    modeTracker.setPreviousModeHandling();
                }
                                
            	// create an encoded parameter string
                navigationalState =
					MapUtils.serializeAndEncode(parameters);
                
                // The URL carries the current runtime, portlet and user context from the
                // consumer's request.
                portletURI = provider.getURLComposer().createRenderURL(wsrpPortletMode, navigationalState, windowState, false, runtimeContext, portletContext, userContext);                                
            }
        } 
        catch (Exception e) 
        {
            // log the exception
            logger.message(100, 
                           CREATE_PORTLET_URI,
                           ProviderMessages.CREATE_URL_FAILED,
                           new Object[]{"createURI"},
                           e);
        }
                
        if (trace_high)
			logger.exit(112, CREATE_PORTLET_URI, portletURI);
        
        // Null when URL composition threw; the exception has already been logged.
        return portletURI;
    }
    
    /**
     * Redirects are not performed by this provider.
     *
     * @param redirectURL the actual url to redirect to.
     */
    public void sendRedirect(String redirectURL) 
        throws IOException
    {
        // intentionally does nothing
    }
    

    /**
     * get the current Mode of the portlet.
     */
    public Portlet.Mode getPortletMode(PortletWindow portletWindow)
    {
        // The mode tracker comes from InformationProviderData, so mode changes here are seen by
        // whoever shares that tracker.
        return modeTracker.getCurrentMode();
    }

    /**
     * get the mode that is currently "above" the current mode.
     */
    public Portlet.Mode getPreviousPortletMode(PortletWindow portletWindow)
    {
        return modeTracker.getPreviousMode();
    }

    /**
     * Changes the Mode of the portlet.
     *
     * @param portletWindow
     * @param modeModifier
     */
    public void changePortletMode(PortletWindow portletWindow, 
            org.apache.jetspeed.portlet.Portlet.ModeModifier modeModifier) 
			throws WpsException
    {	
    	// set the mode that we set to. This is needed later
        if (modeModifier == Portlet.ModeModifier.REQUESTED)
		{
        	// if the wsrpRequestedMode is not null, set it
			if(requestedMode == null)
				;
			else
			{
				// REQUESTED only has an effect when the consumer sent a mode; with a null
				// requestedMode nothing is pushed and changedMode keeps its old value.
				changedMode = requestedMode;
                // signal the modetracker that we are in a setting mode.
                modeTracker.pushMode(requestedMode);
			}
		} 
        else if (modeModifier == Portlet.ModeModifier.CURRENT)
            // null indicates that there is nothing to do on this mode anymore
            changedMode = null;
		else if (modeModifier == Portlet.ModeModifier.PREVIOUS) 
        {
			// Going back compares the previous mode with the one the consumer asked for. If they
			// match, changedMode is cleared, the same result as CURRENT. The tracker is popped in
			// either case.
			changedMode = modeTracker.getPreviousMode();
            // if the previousMode equals the requestedMode
            if (changedMode.equals(requestedMode)) {
                changedMode = null;
            }
            // tell the mode tracker that we want to go back one mode.
            modeTracker.popMode();
		}			
    }
    
    /**
     * Changes the State of the portlet.
     *
     * @param portletWindow the current window
     * @param aState the state to change to
     */
    public void changePortletWindowState(
        PortletWindow portletWindow, 
        org.apache.jetspeed.portlet.PortletWindow.State aState) 
    {
        // just set the new state into the modeTracker.
        modeTracker.setState(aState);
    }
    
    /**
     * This method creates the Client entry for the current request.
     * @return Client the current client.
     */
    public Client findClientEntry()
    {
    	// highest level tracing
    	if (trace_high)
			logger.entry(112, FIND_CLIENT_ENTRY);	
            
    	// These defaults are kept when there are no markup params or no client data.
    	String userAgent = "not specified";
		String mimeType = "text/html";
		String markup = "html";
		
    	ClientImpl client = null;        

        if (markupParams != null)
        {
            // take the user-agent from the clientData, if available
    		ClientData clientData = markupParams.getClientData();
    		// Without client data the user agent stays "not specified".
    		if (clientData != null)
    			userAgent = clientData.getUserAgent();
    		// take the first mimeType of the list 
    		// as the preferred mime type
    		mimeType = markupParams.getMimeTypes(0);
        }
		
    	if (trace_high)
			logger.exit(112, FIND_CLIENT_ENTRY);	
            
        // Construct a ClientImpl without any client specific information        
        return new ClientImpl(userAgent, mimeType);
    }

    /**
     * Set the partition identifier
     */
    public void setPartitionID(String partitionID) 
    {
        this.partitionID = partitionID;
    }

    /**
     * Get the partition identifier.
     */
    public String getPartitionID() 
    {
        return partitionID;
    }

    /**
     * Set the fact the current request is for returning a portlet menu.
     */
    public void setPortletMenuRequest() 
    {
        isPortletMenuRequest = true;
    }

    /**
     * Parse the given locale strings into Locale objects, keeping their order.
     * <br><br>
     * If no locales are given, the return value is null.
     *
     * @return the array of locales, or null if the given array is empty.
     */
    private Locale[] getLocales(String[] locales)
    {
    	Locale[] returnLocales = null;
    	
    	// An empty input array gives null rather than an empty array.
    	if ( locales.length > 0 )
        {
        	ArrayList localeArray = new ArrayList();
        	
        	for ( int x = 0; x < locales.length; x++ )
            {
            	// Each string is parsed in turn, so the output order matches the input order.
            	localeArray.add(LocaleUtils.parseLocale(locales[x]));	
            }
            returnLocales = new Locale[localeArray.size()];
            localeArray.toArray(returnLocales);
        }
        return returnLocales;
    }


    /**
     * @see DynamicInformationProvider#encodeURL(String)
     */
    public String encodeURL(String path)
    {
    	if (trace_high)
			logger.entry(112, ENCODE_URL, path);	
        
        // A null path yields an empty string without asking the URL composer.
        if (path == null)
        {
            if (trace_high)
                logger.exit(112, ENCODE_URL, "empty string returned");	
            
            return "";
        }
        
        // Any path containing "://" counts as absolute and is passed on unchanged; anything else
        // is prefixed with this request's scheme, host, port and context path.
        String absoluteURL = null;
        
        // Determine if the relative path is already absolute
        if (path.indexOf("://") == -1)
        {
            StringBuffer buffer = new StringBuffer(getProtocolHostAndPort());
            buffer.append(getWebAppBaseDir());
            // A slash is added only when the path lacks one, so "/img/a.gif" does not produce a
            // double slash.
            if (!path.startsWith("/")) {
                buffer.append("/");
            }
            buffer.append(path);
            absoluteURL = buffer.toString();
        }
        else
        {
            absoluteURL = path;
        }
        
        if (trace_high)
			logger.text(112, ENCODE_URL,
						"absoluteURL: " + absoluteURL);	

        // The secure flag follows the consumer's secureClientCommunication setting from the markup
        // params.
        String result = provider.getURLComposer().createResourceURL(absoluteURL, 
                                                                    false,
                                                                    markupParams.isSecureClientCommunication(),
                                                                    null,
                                                                    null,
                                                                    null);
        
        if (trace_high)
			logger.exit(112, ENCODE_URL, result);	
        
        return result;
    }

    /** 
     * Initialize this instance. Create and initialize all internal variables.
     * @param request The original HttpServletRequest containing the
     *                modifications.
     */
    private void init(HttpServletRequest request)
        throws WSRPException
    {
        // high level tracing
    	if (trace_high)
			logger.entry(112, INIT);	
        
        // Stored before any check, so getWebAppBaseDir works even when a later check throws.
        servletRequest = request;
                
        // get the InformationProviderData stored as request attribute
        infoProviderData = 
            (InformationProviderData)request.getAttribute("wsrp.internal.info.provider.data");
        // The attribute is read once and then removed from the request. A second provider built
        // from the same request therefore fails this check. The checks run in order, and the first
        // missing value throws, leaving later fields null.
        if (infoProviderData == null)
        {
            throw new WSRPException(ProviderMessages.SERVLET_PARAMETER_MISSING,
                                    new Object[]{"wsrp.internal.info.provider.data"});
        }
        // Remove it so that we don't use it again.
        request.removeAttribute("wsrp.internal.info.provider.data");
        
        // get wsrp Provider
        provider = infoProviderData.getProvider();
        if (provider == null)
        {
            throw new WSRPException(ProviderMessages.SERVLET_PARAMETER_MISSING,
                                    new Object[]{"wsrp provider"});
        }
        
        // and set the original request
        wsrpRequest = infoProviderData.getRequest();
        // The constructor accepts only _getMarkup or _performBlockingInteraction objects here.
        if (wsrpRequest == null)
        {
            throw new WSRPException(ProviderMessages.SERVLET_PARAMETER_MISSING,
                                    new Object[]{"wsrp request"});
        }
        
        // or set the modeTracker
        modeTracker = infoProviderData.getModeTracker();
        if (modeTracker == null)
        {
            throw new WSRPException(ProviderMessages.SERVLET_PARAMETER_MISSING,
                                    new Object[]{"modeTracker"});
        }
        
        if (trace_high)
			logger.exit(112, INIT);	        
    }
    
    /**
     * Extract the form parameters from the array of NamedStrings
     * and put them into a hashmap. Put them into a string array.
     */
    private static Map getFormParameters(NamedString[] params)
    {
        // Each value is wrapped in a one-element array. When names repeat, the later entry
        // replaces the earlier one. A null input gives an empty map.
        HashMap tmp = new HashMap();
        if (params != null)
        {
            String[] values; 
            for (int i=0; i<params.length; i++)
            {
                values = new String[1];
                values[0] = params[i].getValue();
                tmp.put(params[i].getName(),
                        values);
            }
            return tmp;
        }
        return tmp;
    }
    
    /**
     * Maps the state from an IBM portletState to a wsrpState.
     * It checks if the method was called with an explicity state
     * to use. If so, that call will override the setting that
     * is already in the modetracker.
     */
    private String determineWsrpState(org.apache.jetspeed.portlet.PortletWindow.State aState, 
                                      boolean isReturnURI)
    {
        String wsrpState = null;
        
        // Precedence: an explicit state wins. Otherwise a return URI takes the tracker's previous
        // state, and any other URI takes its current state.
        if (aState == null) 
        {
            // check if this is supposed to be a return URI.
            if (isReturnURI)
            {
                // take the previous state
                wsrpState = 
                    WindowStates.getWsrpStateFromPortletState(
                        modeTracker.getPreviousState()).toString();
            } 
            else
            {
                // get the actual current state
                wsrpState = 
                    WindowStates.getWsrpStateFromPortletState(
                        modeTracker.getState()).toString();
            }
        } 
        else 
        {
            // take the one passed
            wsrpState = 
                WindowStates.getWsrpStateFromPortletState(aState).toString();
        }
        
        return wsrpState;
    }
    
    /**
     * Returns the protocol, host and port part of the requested URL,
     * i.e. everything before the first '/' following "://".
     */
    private String getProtocolHostAndPort() 
    {
    	if (trace_high)
			logger.entry(112, GET_PROTOCOL_HOST_AND_PORT);	
            
        
        // first we need to get the original request
        String requestedUrl = servletRequest.getRequestURL().toString();
        if (trace_high)
            logger.text(112, GET_PROTOCOL_HOST_AND_PORT,
                        "original requested URL: " + requestedUrl);	
            
        
        // skip "protocol://" in the URL
        int endOfProtocol = requestedUrl.indexOf("://") + 3;
        // get the next slash, it marks the end of the protocol&host[&port]
        int endOfHost = requestedUrl.indexOf("/", endOfProtocol);
        
        String result = requestedUrl.substring(0, endOfHost);
        
        if (trace_high)
			logger.exit(112, GET_PROTOCOL_HOST_AND_PORT, result);	
            
        return result;
    }

    /* Loads the class with the given name.
    */
static Class class$(String className)
{
    // This is a helper that loads a class by name and turns ClassNotFoundException into
    // NoClassDefFoundError.
    try
    {
        return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
        throw new NoClassDefFoundError(e.getMessage());
    }
}

}
