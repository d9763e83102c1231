/*
 * Connects a wrapper portlet to the application portlet it wraps, so the application can exchange
 * property values with other portlets through a property broker service. Registration reads an
 * action descriptor, or asks the application for its actions and properties, and records them with
 * the broker once per session. Incoming actions are routed by the "c2a-action" request parameter.
 * Broadcasts go to other portlets as a "c2a-message|..." portlet message and are also delivered to
 * the wrapped portlet itself. Received messages become action calls or property-provider calls. A
 * per-request delivery counter and an initial-trigger attribute limit how often one request chain
 * can re-enter, and wires may be created or deleted after each delivery.
 */
package com.ibm.wps.pb.wrapper;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.common.ActionHolder;
import com.ibm.wps.pb.common.ActionInvocationData;
import com.ibm.wps.pb.common.ActionInvocationDataImpl;
import com.ibm.wps.pb.common.MultipleActionInvocationData;
import com.ibm.wps.pb.common.PortletMessageData;
import com.ibm.wps.pb.common.PortletRequestProxy;
import com.ibm.wps.pb.portlet.PortletProperties;
import com.ibm.wps.pb.portlet.PropertyListener;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.wps.pb.property.PropertyValueImpl;
import com.ibm.wps.pb.service.PropertyBrokerServiceExtended;
import com.ibm.wps.pb.service.PropertyBrokerServiceInternal;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pb.utils.wsdl.WSDLExtensionsHolder;
import com.ibm.wps.pb.utils.wsdl.WSDLReaderExtension;
import com.ibm.wps.pb.wire.Wire;
import com.ibm.wps.pb.wire.WireImpl;
import com.ibm.portal.ObjectID;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.DefaultPortletMessage;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.MessageListener;
import org.apache.jetspeed.portlet.event.PortletSettingsAttributeEvent;
import org.apache.jetspeed.portlet.service.ContentAccessService;

/*****
*
* Class PortletWrapperUtils implements support functions for the WPS C2A Portlet Wrapper.
*
*****/
public class PortletWrapperUtils {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "+
    "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Example Corp.";
          
    /**
     * Broker used for every registration, lookup and broadcast. Several calls cast it to
     * PropertyBrokerService or PropertyBrokerServiceExtended, so the instance passed in must
     * implement those too.
     */
    private PropertyBrokerServiceInternal pbService = null;
    /**
     * The wrapper portlet seen as ActionListener and PropertyListener. Message deliveries go
     * through these rather than to the application directly, so the wrapper's own dispatch logic
     * runs again on the proxied request.
     */
    private ActionListener portletWrapperAL = null;
    /**
     * Set only when the application portlet implements the matching interface. A null value means
     * the capability is absent, and every caller checks for null before use.
     */
    private ActionListener appActionListener = null;
    private MessageListener appMessageListener = null;
    private PropertyListener portletWrapperPP = null;
    private PropertyListener appPropertyProvider = null;
    private PortletProperties appPortletProperties = null;
    /**
     * Number of deliveries one request may receive before further C2A messages are discarded. The
     * default of 1 is replaced from the broker in the constructor.
     */
    private int maxLoop = 1;
    /**
     * When true, isActionProcessingNecessary skips the already-processed checks and registration
     * runs on every call.
     */
    private boolean forceActionProcessing = false;
    private PortletConfig config = null;
    private String portletName = null;
    private static Logger log =
        LogManager.getLogManager().getLogger(com.ibm.wps.pb.wrapper.PortletWrapperUtils.class);
    private Portlet appPortlet = null;
    private Portlet wrapperPortlet = null;
    
    /**
     * Request attribute holding Boolean true while an action started in this portlet is handled.
     * It is packed into outgoing message data so that receivers reset their loop counters.
     */
    private static final String INITIAL_TRIGGER = "initial-trigger";
    
    private static String STRUTS_PORTLET_CLASS_NAME = "com.ibm.wps.portlets.struts.WpsStrutsPortlet";
    
    /**
     * STRUTS_ACTION_KEY ("spf_strutsAction") carries the encoded Struts action name in the
     * request. STRUTS_ACTION_LISTENER_KEY ("spf_ActionListener") becomes the event's action
     * string.
     */
    private static String STRUTS_PREFIX = "spf_";
    private static String STRUTS_ACTION_KEY = STRUTS_PREFIX + "strutsAction";
    private static String STRUTS_ACTION_LISTENER_KEY = STRUTS_PREFIX + "ActionListener";
    
    /**
     * Characters that struts_encode replaces with the delimiter plus a two-digit hex code. The
     * delimiter is itself in the list, so a literal '!' is escaped as well and decoding stays
     * unambiguous.
     */
    private static final char STRUTS_ENCODE_DELIMITER_CHAR = '!';
    private static final char[] s_invalidCharacters = {
        STRUTS_ENCODE_DELIMITER_CHAR,
        '/',
        '&',
        '?',
        ' '
        };
        
    /**
     * Hex codes parallel to s_invalidCharacters by index. struts_encode and struts_decode
     * translate between the two arrays at the same position.
     */
    private static String[] s_hex_codes;

    static {
        // Each code comes from Integer.toHexString, padded with a leading zero below 16 so every
        // code is exactly two characters, which struts_decode relies on. For '/' (47) this gives
        // "2f". Codes are lowercase and decoding compares them case-sensitively.
        s_hex_codes = new String[s_invalidCharacters.length];
        for (int i=0; i<s_hex_codes.length; i++)
            s_hex_codes[i] =
                ((s_invalidCharacters[i] < 16) ? "0" : "") + 
                Integer.toHexString(s_invalidCharacters[i]);
    }
        
    /**
     * The wrapper portlet must implement both ActionListener and PropertyListener, or the casts
     * throw ClassCastException. The application portlet's interfaces are optional and recorded
     * only when present. maxLoop and forceActionProcessing are read from the broker once here, so
     * instance methods that use these fields do not see later broker changes.
     */
    public PortletWrapperUtils(PortletConfig config,
                               PropertyBrokerServiceInternal pbService,
                               Portlet wrapperPortlet,
                               Portlet appPortlet){
        this.pbService = pbService;
        this.portletWrapperAL = (ActionListener)wrapperPortlet;
        this.portletWrapperPP = (PropertyListener)wrapperPortlet;
        this.appPortlet = appPortlet;
        if(appPortlet instanceof ActionListener)
            this.appActionListener = (ActionListener)appPortlet;
        if(appPortlet instanceof MessageListener)
            this.appMessageListener = (MessageListener)appPortlet;        
        if(appPortlet instanceof PropertyListener)
            this.appPropertyProvider = (PropertyListener)appPortlet;        
        if(appPortlet instanceof PortletProperties)
            this.appPortletProperties = (PortletProperties)appPortlet;	        
        this.wrapperPortlet = wrapperPortlet;
        this.config = config;
        this.portletName = config.getName();
        maxLoop = pbService.getMaxLoop();
        forceActionProcessing = pbService.getForceActionProcessing();
    }
     
    /**
     * Returns false when the application offers nothing to register. Returns true when the broker
     * forces processing. Returns false when the portlet settings or the session already hold
     * "c2a-actions-processed" equal to "true", trimmed and in any case; a settings value of " TRUE
     * " counts as processed. Returns true otherwise.
     */
    private boolean isActionProcessingNecessary(PortletRequest request, PortletSettings portletSettings){
        final String actionFileName = 
            portletSettings.getAttribute("c2a-action-descriptor");

        if (log.isLogging(111)){
            log.text(111, "isActionProcessingNecessary", "Action file name: " + actionFileName);
        }

        // Nothing to process without a property provider, an action descriptor or portlet properties
        if((appPropertyProvider == null) 
            && (actionFileName == null)
            && (appPortletProperties == null)){
            return false;
        }else if(forceActionProcessing){
            return true;
        }else{
            // Actions already processed for these portlet settings
            String actionsProcessed = portletSettings.getAttribute("c2a-actions-processed");
            if(actionsProcessed != null){
                String _actionsProcessed = actionsProcessed.trim().toLowerCase();
                if(_actionsProcessed.equals("true"))
                    return false;
            }
            
            // Actions already processed in this session
            if(request.getPortletSession() != null){
                // The session mark is consulted only when a session exists; without one this check
                // is passed over.
                actionsProcessed = 
                    (String)request.getPortletSession().getAttribute("c2a-actions-processed");
                if(actionsProcessed != null){
                    String _actionsProcessed = actionsProcessed.trim().toLowerCase();
                    if(_actionsProcessed.equals("true"))
                        return false;
                }             
            }
            
            // A broker failure here is only logged, leaving the list empty.
            Action[] actionList = new Action[0];
            try{
                actionList = ((com.ibm.wps.pb.service.PropertyBrokerService)pbService).getAllActions(request, portletSettings);
            }catch(com.ibm.wps.pb.service.PropertyBrokerServiceException e){
                log.message(100, "isActionProcessingNecessary", PropertyBrokerMessages.EXCEPTION_1, 
                                       new Object[]{"PropertyBrokerServiceException"}, e);
            }  
            if(actionList.length == 0)
                return true;
            else
                return true;
        }            
    }
    
    /**
     * Registers the application's actions and properties when isActionProcessingNecessary allows
     * it. If the broker already holds actions for these settings, they are patched in place:
     * missing NLS info is filled in and the property provider action is added if absent. Otherwise
     * actions are built from the descriptor and the application and registered in one call. Both
     * paths mark the session with "c2a-actions-processed" = "true", so later calls in the session
     * return early. Any exception in the body is logged with the portlet name and swallowed.
     */
    public void registerActionsIfNecessary(PortletSettings portletSettings, 
                                           PortletRequest request,
                                           PortletResponse response,
                                           PortletContext context){        
        if(isActionProcessingNecessary(request, portletSettings)){
            String actionFileName = portletSettings.getAttribute("c2a-action-descriptor");
            
            // Forced reprocessing applies only with a non-blank descriptor and a settings value of
            // "false". Existing registrations are then removed before the lookup below.
            if ((actionFileName != null) && (!actionFileName.trim().equals(""))) {
                boolean processAgain = false;
                String actionsProcessed = portletSettings.getAttribute("c2a-actions-processed");
                if(actionsProcessed != null){
                    String _actionsProcessed = actionsProcessed.trim().toLowerCase();
                    if(_actionsProcessed.equals("false"))
                        processAgain = true;
                }
                
                if(processAgain){
                    if (log.isLogging(111)){
                        log.text(111, "registerActionsIfNecessary", "Action file processing is forced.");
                    }
                    
                     // Only a session not yet marked "true" triggers the unregister, which keeps
                     // it to once per session.
                     boolean alreadyProcessed = false;
                     if(request.getPortletSession() != null){
                         String _alreadyProcessed = (String)request.getPortletSession().getAttribute("c2a-actions-processed");
                         if(_alreadyProcessed != null)
                             alreadyProcessed = _alreadyProcessed.trim().toLowerCase().equals("true");
                     }else{
                         alreadyProcessed = true; // without a session, never unregister
                     }
                     
                     if(!alreadyProcessed){
                         if (log.isLogging(111)){
                             log.text(111, "registerActionsIfNecessary", "Processing action file for first time in this session.");
                         }
                         
	                     // Unregistration uses the request's own settings rather than the
	                     // portletSettings argument. A broker failure is logged and registration
	                     // continues.
	                     try{
	                         ((com.ibm.wps.pb.service.PropertyBrokerService)pbService).unregisterActions(request, request.getPortletSettings());
	                     }catch(com.ibm.wps.pb.service.PropertyBrokerServiceException e){
	                         log.message(100, "registerActionsIfNecessary", PropertyBrokerMessages.EXCEPTION_1, 
	                                                new Object[]{"PropertyBrokerServiceException"}, e);
	                     }
                    }                     
                }
            }
            
            // create and register C2A Actions if any have been declared, also Property Provider Action
            // if implemented by App Portlet.
            try{
                       
                // Current registrations decide which path runs. A lookup failure is logged and
                // treated as no registrations, which leads to the descriptor path.
                Action[] actionList = new Action[0];
                try{
                    actionList = ((com.ibm.wps.pb.service.PropertyBrokerService)pbService).getAllActions(request, portletSettings);
                }catch(com.ibm.wps.pb.service.PropertyBrokerServiceException e){
                    log.message(100, "registerActionsIfNecessary", PropertyBrokerMessages.EXCEPTION_1, 
                                           new Object[]{"PropertyBrokerServiceException"}, e);
                }

                Action[] aactionArray = new Action[0];
                if(actionList.length != 0){ // actions are already registered
                	if (log.isLogging(111)){
                        log.text(111, "registerActionsIfNecessary", "Actions may have been registered outside of wrapper, will be updated if required.");
                    }
                    aactionArray = actionList;
                    
                    // A missing "c2a-nls-file" attribute falls back to "nls.c2a".
                    String nlsFileName = portletSettings.getAttribute("c2a-nls-file");
                    if(nlsFileName == null)
                        nlsFileName = "nls.c2a";
                        
                    // Collect actions lacking NLS info and note whether the property provider action exists
                    boolean ppActionPresent = false;
                    ArrayList updateAAL = new ArrayList();
                    // A type 23 action is the property provider action and is only noted. Any
                    // other action whose NLS file is null or empty gets localization info from the
                    // settings locales and is queued for updateActions. Actions that already name
                    // an NLS file are left as they are.
                    for(int i=0; i<aactionArray.length; i++){
                        if(aactionArray[i].getType() != 23){
                            // Update NLS info.
                            String oldNlsFileName = ((com.ibm.wps.pb.property.ActionImpl)aactionArray[i]).getNlsFileName();
                            if((oldNlsFileName == null) || oldNlsFileName.equals("")){
                                ((com.ibm.wps.pb.property.ActionImpl)aactionArray[i]).setLocalizationInfo(nlsFileName, context, 
                                                                                        PortletUtils.getLocales(portletSettings));
                                updateAAL.add(aactionArray[i]);
                            }
                        }else{
                            ppActionPresent = true;
                        }                
                    }
                    
                    // Update NLS info for actions that require it
                    com.ibm.wps.pb.property.Action[] updateActions = 
                        (com.ibm.wps.pb.property.Action[])updateAAL.toArray(new com.ibm.wps.pb.property.Action[0]);
                    // The application's own actions and properties are added on this path only
                    // when some action needed NLS patching. When none did, PortletProperties is
                    // not consulted here.
                    if(updateActions.length > 0){
                    	if (log.isLogging(111)){
                            log.text(111, "registerActionsIfNecessary", "Some actions were registered outside of wrapper, updating NLS info.");
                        }
                       ((PropertyBrokerServiceExtended)pbService).updateActions(request,
                                                                                portletSettings,
                                                                                updateActions);
                    	
                        if(appPortletProperties != null){
                        	Action[] _aa = appPortletProperties.listActions(portletSettings);
                            if((_aa != null) && (_aa.length > 0)){
                                ((PropertyBrokerServiceExtended)pbService).addActions(request, portletSettings, _aa);
                            }
                            Property[] pa = appPortletProperties.listProperties(portletSettings);
                            if((pa != null) && (pa.length > 0)){
	                            ((com.ibm.wps.pb.service.PropertyBrokerService)pbService).registerProperties(
	                                                                    request, portletSettings, pa); 
                        	}
                        }
                                                                       
                    }else{
                    	if (log.isLogging(111)){
                            log.text(111, "registerActionsIfNecessary", "No actions were registered outside of wrapper, no updates necessary");
                        }
                    }
                    
                    // A PropertyListener application needs the setProperties action. It is added
                    // only if the scan above found no type 23 action, so repeated calls on this
                    // path do not add it twice.
                    if((appPropertyProvider != null) && (!ppActionPresent)){
                    	if (log.isLogging(111)){
                            log.text(111, "registerActionsIfNecessary", "Portlet implements PropertyListener but special action was not found, will register now.");
                        }
                    	// Created with an empty property list and added on its own through
                    	// addActions, rather than by re-registering every action.
                    	Action ppSetProperties =
                            ActionImpl.createPPsetPropertiesAction(request, context, new Property[0]);
                        Action[] ta = new Action[1];
                        ta[0] = ppSetProperties;
                        ((PropertyBrokerServiceExtended)pbService).addActions(request, portletSettings, ta);
                    }
                    
                    // Record that Actions and Properties have been processed in this session.
                    if(request.getPortletSession() != null)
                        request.getPortletSession().setAttribute("c2a-actions-processed", "true");
                    
                    // Returning here skips the descriptor path entirely.
                    return;
                }else{                
                	if (log.isLogging(111)){
                         log.text(111, "registerActionsIfNecessary", "No actions registered");
                    }
                    // Register all actions found in the action file
                    if(actionFileName != null){
                    	if (log.isLogging(111)){
                             log.text(111, "registerActionsIfNecessary", "Reading actions from:" + actionFileName);
                        }

                        InputStream actionFileIS = null;
                        // Relative paths are resolved inside the application portlet's context. A
                        // missing resource logs and returns without registering or marking the
                        // session, so the next call tries again.
                        if (PortletUtils.isRelativeURL(actionFileName)) {
                            actionFileIS = appPortlet.getPortletConfig().getContext().getResourceAsStream(actionFileName);
                            if(actionFileIS == null){
                                log.text(101, "registerActionsIfNecessary", 
                                    "Could not load wsdl file as input stream: " + actionFileName + ". Cannot register actions.");
                                return;
                            }
                        }else{
                        // Non-relative URLs are read through the ContentAccessService
                        try {
                            // Any failure here is only logged. actionFileIS stays null, and the
                            // descriptor is then parsed by name alone.
                            ContentAccessService caservice = 
                                (ContentAccessService) appPortlet.getPortletConfig().getContext().getService(
                                        ContentAccessService.class);
                            URLConnection conn = caservice.getURL(actionFileName, request, response).openConnection();
                            // Add the headers a portlet would send for this request to the remote access.
                            PortletUtils.stampHeadersOnURLConnection(conn, request);

                            actionFileIS = conn.getInputStream();
                        } catch(Throwable t) {                           
                            log.text(100, "registerActionsIfNecessary", 
                                "Exception encountered accessing action file using ContentAccessService: " + actionFileName, t);
                        }
                        }
                        
                        // The parser gets the opened stream when there is one, and otherwise only
                        // the name. The stream is closed right after parsing, and a close failure
                        // is just logged.
                        WSDLExtensionsHolder c2aBinding = null;
                        if (actionFileIS != null)
                            c2aBinding = WSDLReaderExtension.getWSDLExtensions(actionFileName, actionFileIS);
                        else
                            c2aBinding = WSDLReaderExtension.getWSDLExtensions(actionFileName);
                        
                        if(actionFileIS != null){
                            try{
                                actionFileIS.close();
                            }catch(IOException e){
                                log.text(100, "registerActionsIfNecessary", 
                                    "Unexpected exception closing input stream for URL: " 
                                    + actionFileName, e);

                            }
                         }                       
                         
                        aactionArray = c2aBinding.getActions();
                        c2aBinding.getProperties();
                        
                        if (log.isLogging(111)){
                            log.text(111, "registerActionsIfNecessary", 
                                    "Action array length, binding style:", 
                                    new Object[] {new Integer(aactionArray.length),
                                        c2aBinding.getBindingStyle() } );
                        }

                        // The binding style is only logged. "struts" and "default", in any case,
                        // are accepted; any other value logs a warning naming the style. The
                        // actions below are processed the same way in every case.
                        if (c2aBinding.getBindingStyle().equalsIgnoreCase("struts")) {
                        	if (log.isLogging(111)){
                                log.text(111, "registerActionsIfNecessary", "Struts binding style");
                            }
                            
                        } else if (c2aBinding.getBindingStyle().equalsIgnoreCase("default")) {
                        	if (log.isLogging(111)){
                                log.text(111, "registerActionsIfNecessary", "Default binding style");
                            }
                        } else {
                            log.message(101, "registerActionsIfNecessary", 
                                PropertyBrokerMessages.INVALID_BINDING_STYLE_USING_DEFAULT_1,
                                new Object[]{ c2aBinding.getBindingStyle() });
                        }

                        String nlsFileName = portletSettings.getAttribute("c2a-nls-file");
                        if(nlsFileName == null)
                            nlsFileName = "nls.c2a";

                        // Every descriptor action is stamped with these settings as owner and
                        // given the NLS file, the portlet context and the settings locales before
                        // registration.
                        for(int i=0; i<aactionArray.length; i++){
                            // Set the Owner Id
                            ((ActionImpl)aactionArray[i]).setOwnerId(portletSettings);
                            // Inject Local Context
                            ((ActionImpl)aactionArray[i]).setLocalizationInfo(nlsFileName, context,
                                                                              PortletUtils.getLocales(portletSettings));
                        }
                    }                   
                    
                    // Application actions are appended after the descriptor actions. For example,
                    // 2 descriptor actions and 3 from listActions give a 5-element array, with the
                    // application's actions at indexes 2 to 4.
                    if(appPortletProperties != null){
                        Action[] _aa = appPortletProperties.listActions(portletSettings);
                        if((_aa != null) && (_aa.length > 0)){
                            Action[] _taa = new Action[aactionArray.length + _aa.length];
                            for(int i=0; i<aactionArray.length; i++){
                                _taa[i] = aactionArray[i];
                            }
                            for(int i=aactionArray.length; i<aactionArray.length + _aa.length; i++){
                                _taa[i] = _aa[i-aactionArray.length];
                            }
                            aactionArray = _taa;
                        }                        
                    }

                    // Add the property provider action to the end of this list
                    if(appPropertyProvider != null){
                        Action ppSetProperties =
                            ActionImpl.createPPsetPropertiesAction(request, context, new Property[0]);
                        // Copying into an array one element longer puts setProperties last, at
                        // index aactionArray.length. After the five actions in the example above,
                        // it sits at index 5.
                        Action[] ta = new Action[aactionArray.length + 1];
                        for(int i=0; i<aactionArray.length; i++){
                            ta[i] = aactionArray[i];
                        }
                        ta[aactionArray.length] = ppSetProperties;
                        aactionArray = ta;            
                    }                    
                    
                    // Register actions; portlet properties only if none were registered before
                    Property[] existingProperties =
                        ((com.ibm.wps.pb.service.PropertyBrokerService)pbService).getProperties(request, portletSettings);
                    
                    boolean propertiesExist = false;
                    if((existingProperties != null) && (existingProperties.length > 0))
                        propertiesExist = true;                     
                     
                    ((com.ibm.wps.pb.service.PropertyBrokerService)pbService).registerActions(
                                                            request, portletSettings, aactionArray);
                    
                    if((appPortletProperties != null) && !propertiesExist){
                        Property[] pa = appPortletProperties.listProperties(portletSettings);
                        if((pa != null) && (pa.length > 0)){
                            ((com.ibm.wps.pb.service.PropertyBrokerService)pbService).registerProperties(
                                                                    request, portletSettings, pa);                            	
                        }
                    }
                    
                    // Record that Actions and Properties have been processed in this session.
                    if(request.getPortletSession() != null)
                        request.getPortletSession().setAttribute("c2a-actions-processed", "true");                    
                }
            }catch(Exception e){
                // Nothing is marked in the session on failure, so a later request retries the
                // whole registration.
                log.message(100, "registerActionsIfNecessary", PropertyBrokerMessages.EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_0, 
                                       new Object[]{this.portletName}, e);
                return;
            }
        }
    }
    
    /**
     * Only an event named "c2a-enable" has any effect. Its value turns the flag off when it equals
     * "false" in any case, and on for any other value, including null. Any other event returns
     * c2aEnabled unchanged. For example, a true flag with event value "FALSE" returns false.
     */
    public boolean toggleC2AEnabledFlagIfNecessary(boolean c2aEnabled, PortletSettingsAttributeEvent psevent){
    
        if(log.isLogging(111))
            log.entry(111, "toggleC2AEnabledFlagIfNecessary", psevent);
    
        // Change Local Flag
        if(psevent.getName().equals("c2a-enable")){
            boolean newC2aEnabled = true;
            if("false".equalsIgnoreCase(psevent.getValue())){
                newC2aEnabled = false;
            }
            if(!newC2aEnabled && c2aEnabled){
                c2aEnabled = false;
            }else if(newC2aEnabled && !c2aEnabled){
                c2aEnabled = true;
            }
        }
        
        if(log.isLogging(111))
            log.exit(111,"toggleC2AEnabledFlagIfNecessary" + c2aEnabled);
        
        return c2aEnabled;
    }    
    
    /**
     * Applies the same rule to the "c2a-enable" settings attribute. A missing attribute counts as
     * enabled, so the result is true unless the value is "false" in any case.
     */
    public boolean toggleC2AEnabledFlagIfNecessary(boolean c2aEnabled, PortletSettings settings){
    
        if(log.isLogging(111))
            log.entry(111, "toggleC2AEnabledFlagIfNecessary", settings);
        
        boolean newC2aEnabled = true;
        String newC2aFlag = settings.getAttribute("c2a-enable");
        if("false".equalsIgnoreCase(newC2aFlag))
            newC2aEnabled = false;
            
        if(!newC2aEnabled && c2aEnabled){
            c2aEnabled = false;
        }else if(newC2aEnabled && !c2aEnabled){
            c2aEnabled = true;
        }
        
        if(log.isLogging(111))
            log.exit(111,"toggleC2AEnabledFlagIfNecessary" + c2aEnabled);
        
        return c2aEnabled;
    }
     
    /**
     * Loop check against the maxLoop captured at construction, not the broker's current value.
     */
    public boolean C2AMessageProcessed(PortletRequest request){

        return _C2AMessageProcessed(request, maxLoop);
    }
    
    /**
     * Reports whether this request has received at least maxLoop C2A deliveries, as counted in the
     * "c2a-message-received" request attribute. No attribute means no delivery yet and returns
     * false. With maxLoop 2, counts of null and 1 give false and a count of 2 gives true.
     */
    private static boolean _C2AMessageProcessed(final PortletRequest request, int maxLoop){
        if(log.isLogging(111))
            log.entry(111, "C2AMessageProcessed", request);
            
        boolean flag = false;
        Integer calledCount = (Integer)request.getAttribute("c2a-message-received");
        if(calledCount != null){
            // Loop detection: the message counts as processed once maxLoop is reached
            if(calledCount.intValue() >= maxLoop)
                flag = true;
        }
        
        if(log.isLogging(111))
            log.exit(111,"C2AMessageProcessed", new Boolean(flag));

        return flag;
    }
    
    public void setC2AMessageProcessed(PortletRequest request){
        _setC2AMessageProcessed(request);
    }
    
    /**
     * Increments the delivery counter, creating it at 1 on first use. Callers run this after each
     * delivery, so the next _C2AMessageProcessed check sees it.
     */
    private static void _setC2AMessageProcessed(final PortletRequest request){
        if(log.isLogging(111))
            log.entry(111, "setC2AMessageProcessed", request);
        
        Integer calledCount = (Integer)request.getAttribute("c2a-message-received");
        if(calledCount == null){        
            calledCount = new Integer(1);
            request.setAttribute("c2a-message-received",
                                 calledCount);
        }else{       
            calledCount = new Integer(calledCount.intValue() + 1);
            request.setAttribute("c2a-message-received",
                                 calledCount);
        }
        
        if(log.isLogging(111))
            log.exit(111,"setC2AMessageProcessed", calledCount);
    }
    
    public void clearC2AMessageProcessed(PortletRequest request){
        _clearC2AMessageProcessed(request);
    }
    
    /**
     * Removing the counter makes the request start again at zero deliveries. It is called when an
     * initial trigger begins a new chain.
     */
    private static void _clearC2AMessageProcessed(final PortletRequest request){
        if(log.isLogging(111))
            log.entry(111, "clearC2AMessageProcessed", request);

        request.removeAttribute("c2a-message-received");
        
        if(log.isLogging(111))
            log.exit(111,"clearC2AMessageProcessed");
    }
    
    /**
     * True only when the attribute holds Boolean true; an absent attribute means false.
     */
    private static boolean isInitialTrigger(PortletRequest request){
        if(log.isLogging(111))
            log.entry(111, "isInitialTrigger", request);
            
        boolean flag = false;
        Boolean initialTrigger = (Boolean)request.getAttribute(INITIAL_TRIGGER);        
        if(initialTrigger != null)
            flag = initialTrigger.booleanValue();
            
        if(log.isLogging(111))
            log.exit(111,"isInitialTrigger", new Boolean(flag));
            
        return flag;
    }
    
    /**
     * dispatchActionPerformed sets this before a locally started action and clears it afterwards,
     * around the broadcast and local branches.
     */
    private static void setInitialTrigger(PortletRequest request){
        if(log.isLogging(111))
            log.entry(111, "setInitialTrigger", request);
            
        request.setAttribute(INITIAL_TRIGGER, new Boolean(true));
        
        if(log.isLogging(111))
            log.exit(111,"setInitialTrigger");
    }
    
    private static void clearInitialTrigger(PortletRequest request){
        if(log.isLogging(111))
            log.entry(111, "clearInitialTrigger", request);
            
        request.removeAttribute(INITIAL_TRIGGER);
        
        if(log.isLogging(111))
            log.exit(111,"clearInitialTrigger");            
    }
    
    
    /**
     * Handles a broadcast started in this portlet. The data is sent to other portlets first; then,
     * if sending produced message data, the same data is delivered to this portlet and its wires
     * are updated. A null reference makes _propagateActionData return null, so nothing is invoked
     * on self.
     */
    public void propagateActionDataIncludingSelf(ActionEvent event, String messageType, String actionDataRef)
        throws PortletException {
        if(log.isLogging(111))
            log.entry(111, "propagateActionDataIncludingSelf", 
                      new Object[] {event, messageType, actionDataRef});

        DefaultPortletAction action = (DefaultPortletAction)event.getAction();
        PortletRequest request = event.getRequest();
        PortletAdapter portlet = (PortletAdapter)event.getPortlet();
        
        // Propagate change to other portlets
        PortletMessageData messageData = _propagateActionData(request, config, messageType, actionDataRef);
        
        // Invoke the action on self directly on the portlet, not through the wrapper's actionPerformed()
        if(messageData != null)
            invokeActionOnSelf(event, messageData);
        
        if(log.isLogging(111))
            log.exit(111,"propagateActionDataIncludingSelf");            
    }
        
    /**
     * Builds a PortletMessageData from the reference, this instance's id, and the remember,
     * forget, global-wire and initial-trigger flags, then sends it as a DefaultPortletMessage
     * whose text is "c2a-message|" followed by the data's string form. dispatchMessageReceived
     * reverses this by stripping the prefix and separator. Returns the data, or null when the
     * reference is null. AccessDeniedException is rethrown as PortletException.
     */
    private static PortletMessageData _propagateActionData(PortletRequest request,
                                      PortletConfig config,
                                      String messageType,
                                      String actionDataRef)
        throws PortletException{
        if(log.isLogging(111))
            log.entry(111, "_propagateActionData", new Object[] {request, config, messageType, actionDataRef});

        if(actionDataRef == null){
            log.message(100, "_propagateActionData", PropertyBrokerMessages.PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1,
                                   new Object[]{config.getName()});
            if(log.isLogging(111))
                log.exit(111,"_propagateActionData");
            return null;
        }else{
        	if (log.isLogging(111)){
                log.text(111, "_propagateActionData", "Action data reference: " + actionDataRef);
            }
        }
        
        // These flags come from the originating request's parameters and travel inside the
        // message, so receivers apply the same wire handling.
        boolean c2aRememberAction = isC2ARememberAction(request);
        boolean c2aForgetAction = isC2AForgetAction(request);
        boolean forGlobalWires = forGlobalWires(request);
        boolean initialTrigger = isInitialTrigger(request);
        // The sender id is this portlet instance's id as a string, the same form that
        // dispatchMessageReceived compares against.
        String senderId = PortletUtils.getPiid(request).toString();
        PortletMessageData messageData = new PortletMessageData(messageType,
                                                       actionDataRef,
                                                       senderId,
                                                       c2aRememberAction,
                                                       c2aForgetAction,
                                                       forGlobalWires,
                                                       initialTrigger
                                                       );
        StringBuffer sb = new StringBuffer("c2a-message");
        sb.append("|");
        sb.append(messageData.toString());
        
        DefaultPortletMessage msg = new DefaultPortletMessage(sb.toString());
        
        if(log.isLogging(111))
            log.text(111, "_propagateActionData", "DefaultPortletMessage : " + msg);
        
        try{
            // A null portlet name is passed as the target. The sender id inside the data lets
            // dispatchMessageReceived ignore a copy that reaches the sender.
            config.getContext().send(null, msg, request);
        }catch(AccessDeniedException ex){
            log.message(100, "_propagateActionData", PropertyBrokerMessages.ACCESS_DENIED_EXCEPTION_0, ex);
            throw new PortletException("Unable to send message", ex);
        }
            
        if(log.isLogging(111))
            log.exit(111,"_propagateActionData", messageData);
        return messageData;
    }
    
    /**
     * Static form for callers without an instance. It sends and then invokes on self, but it
     * ignores the returned action and makes no wire update.
     */
    public static void propagateActionDataIncludingSelf(com.ibm.wps.pb.service.PropertyBrokerServiceInternal pbService,
                                      PortletRequest request,
                                      PortletConfig config,
                                      Portlet portlet,
                                      ActionListener portletWrapperAL,
                                      PropertyListener portletWrapperPP,
                                      String messageType,
                                      String actionDataRef)
        throws PortletException {
        PortletMessageData messageData = _propagateActionData(request,
                          config,
                          messageType,
                          actionDataRef);

        if(messageData == null)
            return;
            
        _invokeActionOnSelf(request,
                            portlet,
                            portletWrapperAL,
                            portletWrapperPP,
                            messageData,
                            pbService);
                            
        return;
    }
    
    /**
     * Sends the message to other portlets only; no action is invoked on this portlet.
     */
    public static void propagateActionData(com.ibm.wps.pb.service.PropertyBrokerServiceInternal pbService,
                                      PortletRequest request,
                                      PortletConfig config,
                                      String messageType,
                                      String actionDataRef)
        throws PortletException {        
        // Propagate change to other portlets
        _propagateActionData(request, config, messageType, actionDataRef);            
    }
    
    /**
     * Delivers a message this portlet sent itself and returns the action and source property it
     * chose, or null. An initial trigger resets the delivery counter first. If this instance has a
     * property provider action for the value, values go to the wrapper's setProperties and other
     * actions are skipped; an action is still picked, only so it can be reported for wire updates.
     * Otherwise one action is picked and delivered through the wrapper's ActionListener. Unknown
     * message types return null.
     */
    private static ActionPropertyHolder _invokeActionOnSelf(PortletRequest request,
                                                            Portlet portlet, 
                                                            ActionListener portletWrapperAL,
                                                            PropertyListener portletWrapperPP,
                                                            PortletMessageData messageData,
                                                            PropertyBrokerServiceInternal pbService)
        throws PortletException{

        String msgType = messageData.getMessageType();        
        ActionPropertyHolder chosenAPH = null;
        
        // Initial trigger, clear message processed flag
        if(isInitialTrigger(request))
            _clearC2AMessageProcessed(request);
        
        if(!_C2AMessageProcessed(request, pbService.getMaxLoop())){
        
            if(msgType.equals("c2a-broadcast-message")){
                String ref = messageData.getRefParam();
                if(log.isLogging(111))
                    log.text(111, "_invokeActionOnSelf", "Action data ref:"+ref);
                
                // The reference resolves to one ActionInvocationData held by the broker. It is
                // wrapped in a one-element array so the same property provider routine serves both
                // message types.
                ActionInvocationData actionData =
                (ActionInvocationData)pbService.getActionInvocationData(request, ref);
                
                ActionInvocationData[] aidArray = new ActionInvocationData[1];
                aidArray[0] = actionData;
                
                boolean ppFound = messageToPropertyProviderDelivery(aidArray, request, portletWrapperPP);
                
                if(!ppFound){
                    ActionHolder[] actions =
                        actionData.getActionsForPortletInstance(PortletUtils.getPiid(request));
                    
                    // pickOneAction chooses among this instance's actions for the value. A null
                    // result means no delivery and no counter increment.
                    ActionHolder action = ActionHolder.pickOneAction(actions);
                    if(action != null){
                        chosenAPH = new ActionPropertyHolder(action.getAction(),
                                                                                 actionData.getPropertyValue().getProperty());
                        messageToActionDelivery(actionData.getPropertyValue(), action, 
                                                    request, portlet, portletWrapperAL);
                        _setC2AMessageProcessed(request);
                    }
                }else{
                    // Pick an action only to record it for the wire update
                    ActionHolder[] actions =
                        actionData.getActionsForPortletInstance(PortletUtils.getPiid(request));
    
                    ActionHolder action = ActionHolder.pickOneAction(actions);
                    if(action != null){
                        chosenAPH = new ActionPropertyHolder(action.getAction(), 
                                                                                 actionData.getPropertyValue().getProperty());
                        _setC2AMessageProcessed(request);
                    }
                }
            }else if(msgType.equals("c2a-multiple-source-broadcast-message")){
                // MultipleActionInvocationData passed by reference
                String ref = messageData.getRefParam();
                if(log.isLogging(111))
                    log.text(111, "_invokeActionOnSelf", "Action data ref: " + ref);
    
                MultipleActionInvocationData actionsData =
                (MultipleActionInvocationData)pbService.getActionInvocationData(request, ref);
                
                // Only invocation data addressed to this portlet instance is used; a null array
                // leaves chosenAPH null.
                ActionInvocationData[] actionDataArray =
                        actionsData.getActionDataForPortletInstance(PortletUtils.getPiid(request));
                
                if(actionDataArray != null){
                	boolean ppFound = messageToPropertyProviderDelivery(actionDataArray, request, portletWrapperPP);
                    if(!ppFound){                        
                        PortletUtils.getCpid(request.getPortletSettings());
                        ObjectID piid = PortletUtils.getPiid(request);
                        
                        // Property provider delivery looked at every entry of the array, but
                        // action delivery uses only the one entry picked for this instance.
                        ActionInvocationData actionData = 
                            ActionInvocationDataImpl.pickOneActionDataForPortletInstance(actionDataArray, piid);
                        
                        ActionHolder actionH = (actionData == null)?
                                null:
                                ActionHolder.pickOneAction(
                                    actionData.getActionsForPortletInstance(piid));
                        
                        if(actionH != null){
                            chosenAPH = new ActionPropertyHolder(actionH.getAction(), 
                                                                     actionData.getPropertyValue().getProperty());
                            messageToActionDelivery(actionData.getPropertyValue(), actionH, 
                                                        request, portlet, portletWrapperAL);
                            _setC2AMessageProcessed(request);
                        }
                    }else{
                        // Pick an action only to record it for the wire update
                        PortletUtils.getCpid(request.getPortletSettings());
                        ObjectID piid = PortletUtils.getPiid(request);
                        
                        ActionInvocationData actionData = 
                            ActionInvocationDataImpl.pickOneActionDataForPortletInstance(actionDataArray, piid);
                        
                        ActionHolder actionH = (actionData == null)?
                                null:
                                ActionHolder.pickOneAction(
                                    actionData.getActionsForPortletInstance(piid));
                        
                        chosenAPH = new ActionPropertyHolder(actionH.getAction(), 
                                                                 actionData.getPropertyValue().getProperty());
                        _setC2AMessageProcessed(request);
                    }
                }
            }
        }else{
            // At the loop limit the delivery is discarded with a warning naming the portlet, and
            // null is returned, so the caller makes no wire update.
            log.message(101, "_invokeActionOnSelf", 
                                        PropertyBrokerMessages.DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1, 
                                        new Object[]{portlet.getPortletConfig().getName()});
            if(log.isLogging(111))
                log.exit(111,"_invokeActionOnSelf");
        }
        
        return chosenAPH;
    }
    
    /**
     * When an action was chosen, a wire between its source property and that action is created or
     * deleted, according to the flags carried in the message data.
     */
    private void invokeActionOnSelf(ActionEvent event, PortletMessageData messageData) throws PortletException{
        ActionPropertyHolder actionProperty =
            _invokeActionOnSelf(event.getRequest(),
                                event.getPortlet(),
                                portletWrapperAL,
                                portletWrapperPP,
                                messageData,
                                pbService);
        // Update Wires as necessary    
        if(actionProperty != null)
            updateWiresIfNecessary(event.getRequest(),
                                   actionProperty.getProperty(), 
                                   actionProperty.getAction(), 
                                   messageData.getRememberAction(),
                                   messageData.getForgetAction(), 
                                   messageData.getForGlobalWires());
                
    }
    
    /**
     * Looks for property provider actions among this instance's actions in every entry, and
     * appends each matched value to the "c2a-pp-setProperties-data" request attribute. If any
     * matched, the wrapper's setProperties receives the whole accumulated array once, after the
     * loop. Returns whether any matched. A null array returns false without calling anything.
     */
    private static boolean  messageToPropertyProviderDelivery(ActionInvocationData[] actionDataArray,
                                PortletRequest request,
                                PropertyListener portletWrapperPP){

        if(log.isLogging(111))
            log.entry(111, "messageToPropertyProviderDelivery", new Object[] {actionDataArray, request});
        
        boolean ppFound = false;
        if(actionDataArray != null){
            PortletUtils.getCpid(request.getPortletSettings());
            ObjectID piid = PortletUtils.getPiid(request);
        
            for(int i=0; i<actionDataArray.length; i++){    
	            ActionHolder[] actions =
	                    actionDataArray[i].getActionsForPortletInstance(piid);                
	                ActionHolder[] ppMatch = ActionHolder.pickPropertyProviderActions(actions);
                
	            for(int j=0; j<ppMatch.length; j++){
                	ppFound = true;
                    _transformAndBindDataForPropertyProvider(actionDataArray[i].getPropertyValue(), ppMatch[j], request);
	            }
            }
            if(ppFound)
              // Other, non property provider actions are not processed.
                portletWrapperPP.setProperties(request,
                    (PropertyValue[])request.getAttribute("c2a-pp-setProperties-data"));
        }
        
        if(log.isLogging(111))
            log.exit(111,"messageToPropertyProviderDelivery", new Boolean(ppFound));
        
        return ppFound;
    }
                    
    /**
     * Turns a source value into an action on this portlet. A PortletRequestProxy over the request
     * receives the bound data, and the event goes to the wrapper's ActionListener. Because
     * "c2a-action" is set to "c2a-message-action", dispatchActionPerformed passes the event to the
     * application and then propagates out parameters.
     */
    private static void messageToActionDelivery(PropertyValue source, ActionHolder actionH,
                                                PortletRequest request,
                                                Portlet portlet,
                                                ActionListener portletWrapperAL)
        throws PortletException{
        if(log.isLogging(111))
            log.entry(111, "messageToActionDelivery", new Object[] {source, actionH});
        
        Action action = actionH.getAction();
        String sourceVal = (String)source.getValue();

        // Invoke the action on self through the wrapper's action listener with a proxied request
        String actionName = action.getName();
        com.ibm.wps.pb.common.PortletRequestProxy reqProxy = new com.ibm.wps.pb.common.PortletRequestProxy(request);
        DefaultPortletAction portletAction = new DefaultPortletAction(actionName);
        
        // Read params and set appropriately based on context of portlet
	    _transformAndBindData(source, actionH, reqProxy, portletAction);
        
        // Set after binding, so dispatchActionPerformed routes the proxied event to its
        // message-action branch.
        reqProxy.setParameter("c2a-action", "c2a-message-action");
        
        // For Struts actions we need to key the spf_strutsAction parameter with the name of the particular action
        // and key the ActionEvent with the Struts Action Listener.
        ActionEventWrapper actionEvent = new ActionEventWrapper(portlet, reqProxy, portletAction);

        // A Struts action (type 24) gets STRUTS_ACTION_LISTENER_KEY as its action string, while
        // its encoded name goes into the proxy's spf_strutsAction parameter. Other actions use
        // their plain name.
        actionEvent.setActionString(
            (actionH.getAction().getType() == 24) ?
                _constructStrutsActionName(reqProxy, actionName):
                actionName);
                
        portletWrapperAL.actionPerformed(actionEvent);
        
        if(log.isLogging(111))
            log.exit(111,"messageToActionDelivery");
    }
    
    /**
     * Propagates the values of the out parameters of the executed action
     * to the property broker, which broadcasts them to the listening portlets.
     * Invoked after performing the action.
     * @param request
     * @param actionName
     * @param event 
     */
    public void propagateOutParameters(PortletRequest request,
                                       String actionName,
                                       ActionEvent event) throws PortletException {
        if(log.isLogging(111))
            log.entry(111, "propagateOutParameters", new Object[] {request, actionName, event});        
        
        PortletAction pa = event.getAction();
                    
        if(log.isLogging(111))
            log.text(111, "propagateOutParameters", "Action name:" + actionName);
        
        // The executed action is looked up by name among this portlet's registered actions. A
        // broker failure, or no matching name, logs and returns without broadcasting.
        Action[] actions = new Action[0];
        try{
            actions = ((com.ibm.wps.pb.service.PropertyBrokerService)pbService).getAllActions(request, request.getPortletSettings());
        }catch(com.ibm.wps.pb.service.PropertyBrokerServiceException e){
            log.message(100, "propagateOutParameters", PropertyBrokerMessages.EXCEPTION_1, 
                                   new Object[]{"PropertyBrokerServiceException"}, e);
            if(log.isLogging(111))
                log.exit(111,"propagateOutParameters");
            return;
        }
        
        Action action = getMatchingAction(actionName,  actions);
        if(action == null){
            log.message(100, "propagateOutParameters", PropertyBrokerMessages.PROTOCOL_ERROR_ACTION_NOT_FOUND_1, 
                                                new Object[]{portletName});
            if(log.isLogging(111))
                log.exit(111,"propagateOutParameters");
            return;
        }
        
        Parameter[] params = action.getParameters();        
        if(params != null){
            ArrayList outPropertyList = new ArrayList();
            for(int i=0; i<params.length; i++){
                // Each parameter that is not in-only is read back from where it was bound: a
                // request attribute, a request parameter, a session attribute, or the
                // DefaultPortletAction's parameter map. An unrecognised binding leaves the value
                // null, and null values are not broadcast.
                if(params[i].getProperty().getDirection() != 41){ // not an in-only parameter
                    Property property = params[i].getProperty();
                    String paramName = property.getName();
                    if(log.isLogging(111))
                        log.text(111, "propagateOutParameters", "Found out parameter: " + paramName);
                    Object value = null;
                    String boundTo = params[i].getBoundTo();
                    if(boundTo.equals("request-attribute")){
                        value = request.getAttribute(paramName);
                    }else if(boundTo.equals("request-parameter")){
                        value = request.getParameter(paramName);
                    }else if(boundTo.equals("session")){
                        value = request.getPortletSession().getAttribute(paramName);
                    }else if(boundTo.equals("action")){
                        if(pa instanceof DefaultPortletAction){
                            DefaultPortletAction a = (DefaultPortletAction)pa;
                            // Read action property for paramName
                            value = (a.getParameters()).get(paramName);
                        }else{
                            if(log.isLogging(111))
                                log.text(111, "propagateOutParameters",
                                    "Action is not instance of DefaultPortletAction - cannot retrieve out param value for param:"
                                    + paramName);
                            break;
                        }
                    }
                    
                    if(value != null){
                        if(log.isLogging(111)){
                            log.text(111, "propagateOutParameters",
                                    "Value of out parameter: " + value);
                        }
                        // The value is paired with the parameter's declared property, so listeners
                        // receive it under that property.
                        PropertyValueImpl source = new PropertyValueImpl();
                        source.setProperty(property);
                        source.setValue(value);
                        outPropertyList.add(source);
                    }
                }   
            }
                
            // The broker's changedProperties runs only when at least one value was found, with
            // this portlet's config as the sender. Both broker exceptions are logged and not
            // rethrown.
            PropertyValue[] outPropValues = (PropertyValue[])outPropertyList.toArray(new PropertyValue[0]);
            if(outPropValues.length > 0){
                try{
	                ((com.ibm.wps.pb.service.PropertyBrokerService)pbService).changedProperties(request, config,outPropValues);
                }catch( com.ibm.wps.pb.service.IllegalStateException e){
                    log.message(100, "propagateOutParameters", PropertyBrokerMessages.ILLEGAL_STATE_0);                
                }catch(com.ibm.wps.pb.service.PropertyBrokerServiceException e){
                    log.message(100, "propagateOutParameters", PropertyBrokerMessages.EXCEPTION_1, 
                            new Object[]{"PropertyBrokerServiceException"}, e);
                }
            }
        }
        
        if(log.isLogging(111))
            log.exit(111,"propagateOutParameters");
    }
    
    /**
     * Returns the first action whose name equals name exactly, case-sensitively, or null when none
     * does or the array is empty.
     */
    private Action getMatchingAction(String name, Action[] actions){
        if(log.isLogging(111))
            log.entry(111, "getMatchingAction", name);
            
        Action matched = null;
        for(int i=0; i<actions.length; i++){
            if((actions[i].getName()).equals(name)){
                matched = actions[i];
                break;
            }
        }
        
        if(log.isLogging(111))
            log.exit(111,"getMatchingAction", matched);
        
        return matched;
    }
    
    public void transformAndBindData(PropertyValue source, ActionHolder actionH, 
                                        PortletRequestProxy request,
                                        PortletAction paction){
        _transformAndBindData(source, actionH, request, paction);
    }
    
    /**
     * Binds a source value for the first parameter of the target action that is not out-only and
     * that matches. Binding depends on the action type and the parameter's boundTo. Type 24 uses a
     * request parameter for String values. Types 21 and 22 honour request-parameter,
     * request-attribute and session. Only type 21 may bind to a DefaultPortletAction. When no
     * parameter matches, a protocol error is logged.
     */
    public static void _transformAndBindData(PropertyValue source, ActionHolder actionH, 
                                        PortletRequestProxy request,
                                        PortletAction paction){
        if(log.isLogging(111))
            log.entry(111, "transformAndBindData", new Object[] {source, actionH});
        
        Action action = actionH.getAction();
        Wire wire = actionH.getWire();

        Parameter[] params = action.getParameters();
        Property sourceProperty = source.getProperty();
        
        Object sourceVal = source.getValue();
            
        boolean propMatch = false;
        String name = null;
        for(int i=0; i<params.length; i++){
        Property property = params[i].getProperty();
            if(property.getDirection() != 42){ // not an out-only parameter
                // A parameter matches if the wire names it as target or, failing that, if its
                // qualified type equals the source property's type.
                if((wire != null) && WireImpl.targetMatch(wire, params[i])){ // use qualified types
                    propMatch = true;
                }else if(PropertyImpl.isSameQualifiedType(sourceProperty, property)){
                    propMatch = true;
                }
                
                if(propMatch){
                    if(log.isLogging(111))
                        log.text(111, "transformAndBindData", "Source property matches target action property");
                    name = property.getName();
                    String boundTo = params[i].getBoundTo();
                    if(log.isLogging(111))
                        log.text(111, "transformAndBindData", "boundTo :" + boundTo);
                                        
                    // For type 24, any boundTo other than request-parameter is reported as
                    // invalid, but the String value is still set as a request parameter.
                    // Non-String values are only reported.
                    if(action.getType() == 24){
                        if(sourceVal instanceof String){
                            if(boundTo.equals("request-parameter")){
                                request.setParameter(name, (String)sourceVal);
                            }else{
                                log.message(101, "transformAndBindData", 
                                    PropertyBrokerMessages.INVALID_BINDING_OPTION_FOR_PARAMETER_2, 
                                    new Object[]{name, boundTo});
                                request.setParameter(name, (String)sourceVal);
                            }
                        }else{
                            log.message(101, "transformAndBindData", 
                                PropertyBrokerMessages.NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1, 
                                new Object[]{name});
                        }
                        
                    }else if((action.getType() ==  21)
                        || (action.getType() == 22)){
                        // A non-String value bound to a request parameter logs a warning and
                        // returns at once, leaving the action unbound.
                        if(boundTo.equals("request-parameter")){                        
                            if(sourceVal instanceof String){
                                request.setParameter(name, (String)sourceVal);
                            }else{
                                log.message(101, "transformAndBindData", 
                                    PropertyBrokerMessages.NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1, 
                                    new Object[]{name});
                                if(log.isLogging(111))
                                    log.exit(111,"transformAndBindData");
                                return;
                            }
                        }else if(boundTo.equals("request-attribute")){
                            request.setAttribute(name, (String)sourceVal);
                        }else if(boundTo.equals("session")){
                            // Session binding stores the value as it is, so non-String values are
                            // accepted here, unlike for request parameters.
                            request.getPortletSession().setAttribute(name, sourceVal);
                        }else if(boundTo.equals("action")){
                            // Binding to the action is supported for C2A actions only
                            if(action.getType() == 21){
                                // Binding to the action requires a DefaultPortletAction. Any other
                                // action class logs an error and returns.
                                if(paction instanceof DefaultPortletAction){
                                    DefaultPortletAction dpa = (DefaultPortletAction)paction;
                                    dpa.addParameter(name, sourceVal);
                                }else{
                                    log.message(100, "transformAndBindData", 
                                       PropertyBrokerMessages.UNSUPPORTED_ACTION_CLASS_1,
                                       new Object[]{paction.getClass().getName()});
                                    if(log.isLogging(111))
                                        log.exit(111,"transformAndBindData");
                                    return;
                                }
                           }else{
                               	log.message(101, "transformAndBindData", 
                                    PropertyBrokerMessages.INVALID_BINDING_OPTION_FOR_PARAMETER_2, 
                                    new Object[]{name, boundTo});
                                if(log.isLogging(111))
                                    log.exit(111,"transformAndBindData");
                                return;
                           }
                        }
                    }
                     // The break ends the search after the first matching parameter, even when the
                     // action type had no binding rule for it.
                     break; 
                }
            }
        }
        
        if(!propMatch)
            log.message(100, "transformAndBindData", PropertyBrokerMessages.PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1, 
                                                new Object[]{ source.getProperty()});
        
        if(log.isLogging(111))
            log.exit(111,"transformAndBindData");
    }

    public void transformAndBindDataForPropertyProvider(PropertyValue source, ActionHolder actionH, 
                                                     PortletRequest request){
        _transformAndBindDataForPropertyProvider(source, actionH, request);
    }
                                                    
    /**
     * Finds the matching parameter the same way as _transformAndBindData. Instead of binding it,
     * the method appends a PropertyValue to the "c2a-pp-setProperties-data" request attribute;
     * that value carries the target parameter's property and the source value. boundTo is only
     * logged. At most one value is added per call.
     */
    public static void _transformAndBindDataForPropertyProvider(PropertyValue source, ActionHolder actionH, 
                                                     PortletRequest request){
         if(log.isLogging(111))
            log.entry(111, "transformAndBindDataForPropertyProvider", new Object[] {source, actionH});
            
        Action action = actionH.getAction();
        Wire wire = actionH.getWire();
        
        Parameter[] params = action.getParameters();
        Property sourceProperty = source.getProperty();

        Object sourceVal = source.getValue();
            
        boolean propMatch = false;
        String name = null;
        for(int i=0; i<params.length; i++){
        Property property = params[i].getProperty();
            if(property.getDirection() != 42){ // not an out-only parameter
                if((wire != null) && WireImpl.targetMatch(wire, params[i])){ // use qualified types
                    propMatch = true;
                }else if(PropertyImpl.isSameQualifiedType(sourceProperty, property)){
                    propMatch = true;
                }
                
                if(propMatch){
                    if(log.isLogging(111))
                        log.text(111, "transformAndBindDataForPropertyProvider", "Source property matches target action property");
                    
                    name = property.getName();
                    
                    String boundTo = params[i].getBoundTo();
                    if(log.isLogging(111))
                        log.text(111, "transformAndBindDataForPropertyProvider", "boundTo :" + boundTo);
                                        
                    // The stored value uses the target's property rather than the source's, so
                    // setProperties sees the names this portlet declared.
                    PropertyValueImpl propVal = new PropertyValueImpl();
                    propVal.setProperty(property);
                    propVal.setValue(sourceVal);
                    
                    // Append the new value to the property values already stored in the
                    // request, where the property provider call picks them up.
                    
                    PropertyValue[] pvaOld =
                        (PropertyValue[])request.getAttribute("c2a-pp-setProperties-data");
                    
                    // The array is copied into one that is one element longer, so values from
                    // earlier calls in the same request are kept. For example, an attribute with 2
                    // values becomes a 3-value array with the new value at index 2.
                    PropertyValue[] pva = null;
                    if(pvaOld != null){
                        pva = new PropertyValue[pvaOld.length + 1];
                        for(int j=0; j<pvaOld.length; j++){
                            pva[j] = pvaOld[j];
                        }
                        pva[pvaOld.length] = propVal;
                    }else{
                        pva = new PropertyValue[1];
                        pva[0] = propVal;
                    }
                    request.setAttribute("c2a-pp-setProperties-data", pva);
                    break;
                }
            }
        }
        
        if(!propMatch)
            log.message(100, "transformAndBindDataForPropertyProvider", PropertyBrokerMessages.PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1, 
                                                new Object[]{ source.getProperty()});
        
        if(log.isLogging(111))
            log.exit(111,"transformAndBindDataForPropertyProvider");
    }

    /**
     * Invoked by the WPS C2A Wrapper. This is the entry point
     * when portlet receives an actionEvent.
     * @param event 
     */
    public void dispatchActionPerformed(ActionEvent event) throws PortletException {
        if(log.isLogging(111))
            log.entry(111, "dispatchActionPerformed");
                
        PortletRequest request = event.getRequest();
        // The "c2a-action" parameter selects the route; without it the request is an ordinary
        // application action.
        String c2aActionType = request.getParameter("c2a-action");

        if(c2aActionType != null){                
        if(log.isLogging(111))
            log.text(111, "dispatchActionPerformed", "C2A action type: " + c2aActionType);
            // Local actions and both broadcast kinds run between setInitialTrigger and
            // clearInitialTrigger. Messages built during them carry the initial-trigger flag, so
            // receivers reset their loop counters.
            if (c2aActionType.equals("c2a-local-action")) {
                // Set the initial-trigger attribute in the portlet request
                setInitialTrigger(event.getRequest());
                dispatchLocalAction(event);
                clearInitialTrigger(request);
                
            }else if(c2aActionType.equals("c2a-message-action")){                
                // This branch is reached when messageToActionDelivery re-enters through the
                // wrapper. The application handles the event, and then the action's out parameters
                // are broadcast. The cast requires a DefaultPortletAction.
                if (appActionListener != null) {
                    // Application Actions Listener.
                    appActionListener.actionPerformed(event);
                    String actionName = ((DefaultPortletAction)event.getAction()).getName();
                    propagateOutParameters(request, actionName, event);
                }else{
                    // Without an application ActionListener the event is dropped with a protocol
                    // error, and no out parameters are propagated.
                    log.message(100, "dispatchActionPerformed", 
                        PropertyBrokerMessages.PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1,
                        new Object[] { portletName });
                }
            }else if(c2aActionType.equals("c2a-broadcast-action")){
                // Both broadcast kinds read the data reference from "c2a-data-reference". A
                // missing reference is logged in _propagateActionData and nothing is sent.
                String actionDataRef = request.getParameter("c2a-data-reference");
                // Set the initial-trigger attribute in the portlet request
                setInitialTrigger(event.getRequest());
                propagateActionDataIncludingSelf(event, "c2a-broadcast-message", actionDataRef);
                clearInitialTrigger(request);
            }else if(c2aActionType.equals("c2a-multiple-source-broadcast-action")){
                String actionDataRef = request.getParameter("c2a-data-reference");
                // Set the initial-trigger attribute in the portlet request
                setInitialTrigger(event.getRequest());
                propagateActionDataIncludingSelf(event, "c2a-multiple-source-broadcast-message", actionDataRef);
                clearInitialTrigger(request);
            }else{
                // An unknown "c2a-action" value is logged as a protocol error, and no listener is
                // called.
                log.message(100, "dispatchActionPerformed",
                    PropertyBrokerMessages.PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2,
                    new Object[] { portletName, c2aActionType });
            }
        }else{
            // Application Actions Listener.
            if(log.isLogging(111))
                log.text(111, "dispatchActionPerformed", "Application action");
    
            // Out parameters are broadcast after the application has handled the event, so values
            // it wrote into the request, session or action can be read back.
            if (appActionListener != null) {
                // Set the initial-trigger attribute in the portlet request
                setInitialTrigger(event.getRequest());
                // event is passed as-is
                appActionListener.actionPerformed(event);
                // Calculate the action name, taking Struts actions into account
                String actionName = null;
                Object action = event.getAction();

                // The action name is taken in this order: the decoded spf_strutsAction parameter,
                // then the DefaultPortletAction's name, then the event's action string. For
                // example, "a!2fb" in the parameter yields "a/b".
                String strutsActionName = event.getRequest().getParameter(STRUTS_ACTION_KEY);
                if (strutsActionName != null)
                    actionName = struts_decode(strutsActionName);
                else if (action != null && action instanceof DefaultPortletAction)
                    actionName = ((DefaultPortletAction)event.getAction()).getName();
                else
                    actionName = event.getActionString();                               
                propagateOutParameters(request, actionName, event);
            } else {
                log.message(100, "actionPerformed", 
                    PropertyBrokerMessages.PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1,
                    new Object[] { portletName });
            }
        }
        if(log.isLogging(111))
            log.exit(111,"dispatchActionPerformed");
    }
    
    /**
     * Handles action coming from the action descriptor, such as setProperties() 
     * of an app portlet implementing Property Provider.
     * @param event 
     */
    private void dispatchLocalAction(ActionEvent event) throws PortletException {
        // Uses the invocation data behind "c2a-data-reference" and only its first action holder,
        // so the data must hold at least one. For a type 23 action, the value goes to the
        // wrapper's setProperties and wires are updated. Otherwise the value is bound into a
        // request proxy and passed to the application's ActionListener in a new event, after which
        // wires are updated and out parameters propagated.
        if(log.isLogging(111))
            log.entry(111, "dispatchLocalAction");
        
        // Read wire info from action data reference; only the first action is used
        PortletRequest request = event.getRequest();
        String actionDataRef = request.getParameter("c2a-data-reference");
        ActionInvocationData actionData =
            (ActionInvocationData)pbService.getActionInvocationData(event.getRequest(), actionDataRef);
            
        ActionHolder[] actionHA = actionData.getActions();
        ActionHolder actionH = actionHA[0];

        Action action = actionH.getAction();
        PropertyValue source = actionData.getPropertyValue();
        String sourceVal = (String)source.getValue();

        String actionName = action.getName();
        
        // Wire flags come from request parameters here, whereas dispatchMessageReceived takes them
        // from the message data.
        boolean c2aRememberAction = isC2ARememberAction(request);
        boolean c2aForgetAction = isC2AForgetAction(request);
        boolean forGlobalWires = forGlobalWires(request);
        
        // Check for P-P action.
        boolean ppFound = false;        
        if(action.getType() == 23){
            ppFound = true;
        }

        if(ppFound){
            _transformAndBindDataForPropertyProvider(source, actionH, event.getRequest());
            portletWrapperPP.setProperties(request,
                    (PropertyValue[])request.getAttribute("c2a-pp-setProperties-data"));
       
            // Update Wires as necessary
            updateWiresIfNecessary(request, source.getProperty(), action, 
                                   c2aRememberAction, c2aForgetAction, forGlobalWires);
                                   
        }else{
	        // Read params and set appropriately based on context of portlet
	        com.ibm.wps.pb.common.PortletRequestProxy requestProxy = new com.ibm.wps.pb.common.PortletRequestProxy(request);
	        // The original event's action is passed for binding, so values bound to the action
	        // land on the same object that the wrapper event carries.
	        _transformAndBindData(source, actionH, requestProxy, event.getAction());
	        
	        if (appActionListener != null) {
                // The wrapper event combines the original portlet and action with the proxy, so
                // the application sees the bound parameters.
                ActionEventWrapper eventWrapper = new ActionEventWrapper(event.getPortlet(), requestProxy, event.getAction());
                
                // For Struts actions we need to key the spf_strutsAction parameter with the name of the particular action
                // and key the ActionEvent with the Struts Action Listener.
                eventWrapper.setActionString(
                        (actionH.getAction().getType() == 24) ?
                            _constructStrutsActionName(requestProxy, actionName):
                            actionName);
    
                appActionListener.actionPerformed(eventWrapper);
	            
	            // Update Wires as necessary
	            updateWiresIfNecessary(request, source.getProperty(), action, c2aRememberAction, c2aForgetAction, forGlobalWires);
	            
	            propagateOutParameters(request, actionName, eventWrapper);
	        } else {
	            log.message(100, "dispatchLocalAction", 
	                    PropertyBrokerMessages.PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1,
	                    new Object[] { portletName });
	        }
	    }
        
        if(log.isLogging(111))
            log.exit(111,"dispatchLocalAction");
    }

    /**
     * Invoked by the WPS C2A Wrapper. This is the entry point
     * when portlet receives a DefaultPortletMessage.
     * A message can be C2A or not. If it is not C2A, 
     * it is redirected to the app portlet.
     * @param event 
     */
    public void dispatchMessageReceived(MessageEvent event) throws PortletException {
        if(log.isLogging(111))
            log.entry(111, "dispatchMessageReceived");            
    
        // Check if message is C2A or not (simply by its type, no deep check)
        PortletMessage msg = event.getMessage();
        if(msg instanceof DefaultPortletMessage){
        	if (log.isLogging(111)){
                log.text(111, "dispatchMessageReceived", "Received DefaultPortletMessage");
            }
            DefaultPortletMessage c2aMsg = (DefaultPortletMessage)msg;
            String message = c2aMsg.getMessage();
            // Only text that starts with "c2a-message" is treated as C2A. The substring drops that
            // prefix plus one separator character, so "c2a-message|X" yields "X".
            if(message.indexOf("c2a-message") == 0){
                String msgString = message.substring("c2a-message".length() + 1);
                if(log.isLogging(111))
                    log.text(111, "dispatchMessageReceived", "C2A message string : " + msgString);
                
                PortletMessageData messageData =
                PortletMessageData.fromString(msgString);
                // When the sender's instance id equals this instance's, processing ends, so a
                // portlet never acts on its own broadcast here. Self delivery happens only through
                // _invokeActionOnSelf.
                String senderId = messageData.getSenderId();
                String myId = PortletUtils.getPiid(event.getRequest()).toString();
                
                // If message comes from this portlet, ignore it.               
                if(myId.equals(senderId)){
                	if (log.isLogging(111)){
                        log.text(111, "dispatchMessageReceived", "Sender and receiver of message are the same: " + senderId);
                    }
                    
                    if(log.isLogging(111))
                        log.exit(111,"dispatchMessageReceived");
                    
                    return;
                }
                                                
                String msgType = messageData.getMessageType();
                
                boolean c2aRememberAction = messageData.getRememberAction();
                boolean c2aForgetAction = messageData.getForgetAction();
                boolean forGlobalWires = messageData.getForGlobalWires();
                boolean initialTrigger = messageData.isInitialTrigger();

                // A message from an initial trigger resets this request's counter before the loop
                // check.
                if(initialTrigger)
                    _clearC2AMessageProcessed(event.getRequest());
                
                if(log.isLogging(111))
                    log.text(111, "dispatchMessageReceived", 
                        "C2A message type: " + msgType + ", sender id: " + senderId);
                
                if(msgType.equals("c2a-broadcast-message")){
                    String ref = messageData.getRefParam();
                    if(log.isLogging(111))
                        log.text(111, "dispatchMessageReceived", "action data reference:"+ref);
                    
                     ActionInvocationData actionData =
                        (ActionInvocationData)pbService.getActionInvocationData(event.getRequest(), ref);
                    ActionHolder[] actions =
                        actionData.getActionsForPortletInstance(PortletUtils.getPiid(event.getRequest()));
                        
                    // With no action for this instance, the broadcast is ignored silently. Under
                    // the loop limit, property provider delivery is tried first and action
                    // delivery is the fallback; then the counter is incremented and wires are
                    // updated. At the limit the message is discarded with a warning.
                    ActionHolder action = ActionHolder.pickOneAction(actions);
                    if(action != null){
                        if(!C2AMessageProcessed(event.getRequest())){
                            ActionInvocationData[] aidArray = new ActionInvocationData[1];
                            aidArray[0] = actionData;
                            
                            boolean ppFound = messageToPropertyProviderDelivery(aidArray, event.getRequest(), portletWrapperPP);
                            if(!ppFound)
                                messageToActionDelivery(actionData.getPropertyValue(), action, 
                                                     event.getRequest(), event.getPortlet(), portletWrapperAL);
                                                     
                            _setC2AMessageProcessed(event.getRequest());
                            updateWiresIfNecessary(event.getRequest(), actionData.getPropertyValue().getProperty(), action.getAction(), 
                                                   c2aRememberAction, c2aForgetAction, forGlobalWires);
                        }else{
                            // drop the message on the floor
                            log.message(101, "dispatchMessageReceived", 
                                PropertyBrokerMessages.DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1, 
                                new Object[]{portletName});
                            if(log.isLogging(111))
                                log.exit(111,"dispatchMessageReceived");
                            return;
                        }
                    }                    
                }else if(msgType.equals("c2a-multiple-source-broadcast-message")){
                    // MultipleActionInvocationData passed by reference
                    String ref = messageData.getRefParam();
                    if(log.isLogging(111))
                        log.text(111, "dispatchMessageReceived", "Action data reference:"+ref);
                    
                    MultipleActionInvocationData actionsData =
                        (MultipleActionInvocationData)pbService.getActionInvocationData(event.getRequest(), ref);
                        
                    PortletUtils.getCpid(event.getRequest().getPortletSettings());
                    ObjectID piid = PortletUtils.getPiid(event.getRequest());

                    // Only entries addressed to this instance are considered. A null or empty
                    // array ignores the message, and a missing action is logged as a protocol
                    // error.
                    ActionInvocationData[] actionDataArray = actionsData.getActionDataForPortletInstance(piid);
                    if((actionDataArray != null) && (actionDataArray.length > 0)){
                        ActionInvocationData actionData = 
                            ActionInvocationDataImpl.pickOneActionDataForPortletInstance(actionDataArray, piid);
                    
                        ActionHolder actionH = (actionData == null)?
                                null:
                                ActionHolder.pickOneAction(
                                    actionData.getActionsForPortletInstance(piid));
                    
                        if(actionH != null){
                            if(!C2AMessageProcessed(event.getRequest())){
                                
                                // Property provider delivery sees every entry for this instance,
                                // while action delivery uses only the picked entry.
                                boolean ppFound = messageToPropertyProviderDelivery(actionDataArray, event.getRequest(), portletWrapperPP);
                                if(!ppFound)
                                    messageToActionDelivery(actionData.getPropertyValue(), 
                                                                actionH, 
                                                                event.getRequest(),
                                                                event.getPortlet(), 
                                                                portletWrapperAL);
                                
                                _setC2AMessageProcessed(event.getRequest());
                                updateWiresIfNecessary(event.getRequest(), actionData.getPropertyValue().getProperty(), 
                                                       actionH.getAction(), c2aRememberAction, c2aForgetAction, forGlobalWires);
                            }else{
                                // drop the message on the floor
                                log.message(101, "dispatchMessageReceived", 
                                    PropertyBrokerMessages.DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1, 
                                    new Object[]{portletName});
                                if(log.isLogging(111))
                                    log.exit(111,"dispatchMessageReceived");
                                return;
                            }                            
                        }else{
                            log.message(100, "dispatchMessageReceived", 
                                                PropertyBrokerMessages.PROTOCOL_ERROR_ACTION_NOT_FOUND_1, 
                                                new Object[]{portletName});
                        }
                    }
                }else{
                    log.message(100, "dispatchMessageReceived", 
                                                PropertyBrokerMessages.PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2, 
                                                new Object[]{portletName, msgType});
                }
            }else{
                // DefaultPortletMessage text without the C2A prefix goes unchanged to the
                // application's MessageListener. Without a listener, the message is only traced.
                if(log.isLogging(111))
                    log.text(111, "dispatchMessageReceived", "Message intended for app portlet:" + portletName);
                
                // Message sent to app portlet
                if(appMessageListener != null){
                    // Event is passed as-is
                    appMessageListener.messageReceived(event);
                // If App Portlet not implementing MessageListener
                }else{
                    if(log.isLogging(111))
                        log.text(111, "dispatchMessageReceived", "App portlet does not implement messageListener: " 
                                    + portletName);
                }           
            }
        }else{
            // Messages that are not DefaultPortletMessage instances are forwarded to the
            // application in the same way.
            if(log.isLogging(111))
                log.text(111, "dispatchMessageReceived", "Message intended for app portlet:" + portletName);
        
            if(appMessageListener != null){
                // event is passed as-is
                appMessageListener.messageReceived(event);
            }else{
                if(log.isLogging(111))
                    log.text(111, "dispatchMessageReceived", "App portlet does not implement messageListener: " 
                                + portletName);
            }
        }
        
        if(log.isLogging(111))
            log.exit(111,"dispatchMessageReceived");
    }
            
    // Helper to check if remembering the wire is necessary                                                          
    private static boolean isC2ARememberAction(PortletRequest request){
        // Only the value "true", trimmed and in any case, enables remembering; an absent or other
        // value means false. The two helpers below read "c2a-forget-action" and "c2a-global-wire"
        // by the same rule.
        String _c2aRememberAction = request.getParameter("c2a-remember-action");
        boolean c2aRememberAction = false;
        if((_c2aRememberAction != null) && ("true".equalsIgnoreCase(_c2aRememberAction.trim())))
            c2aRememberAction = true;
            
        if(log.isLogging(111))
            log.exit(111,"isC2ARememberAction", "" + c2aRememberAction);
        
        return c2aRememberAction;
    }          
    
    // Helper to check if forgetting the wire is necessary                                                           
    private static boolean isC2AForgetAction(PortletRequest request){
        String _c2aForgetAction = request.getParameter("c2a-forget-action");
        boolean c2aForgetAction = false;
        if((_c2aForgetAction != null) && ("true".equalsIgnoreCase(_c2aForgetAction.trim())))
            c2aForgetAction = true;
            
        if(log.isLogging(111))
            log.exit(111,"isC2AForgetAction", "" + c2aForgetAction);
        
        return c2aForgetAction;
    }
    
    // Helper to check if the wire is for global or env wires                                                           
    private static boolean forGlobalWires(PortletRequest request){
        String _forGlobal = request.getParameter("c2a-global-wire");
        boolean forGlobal = false;
        if((_forGlobal != null) && ("true".equalsIgnoreCase(_forGlobal.trim())))
            forGlobal = true;
            
        if(log.isLogging(111))
            log.exit(111,"forGlobalWires", "" + forGlobal);
        
        return forGlobal;
    }

    /**
     * Remember takes precedence: with both flags set, a wire is created and the forget flag is
     * ignored. forGlobalWires is passed through to the broker. Failures to create or delete a wire
     * are logged and not rethrown.
     */
    private void updateWiresIfNecessary(PortletRequest request, Property source, Action action, 
        boolean c2aRememberAction, boolean c2aForgetAction, boolean forGlobalWires){
        if(log.isLogging(111))
            log.entry(111, "updateWiresIfNecessary");
                        
        if(c2aRememberAction){                    
            try{
                ((com.ibm.wps.pb.service.PropertyBrokerServiceExtended)pbService).createWire(
                    request, source, action, forGlobalWires);
            }catch(com.ibm.wps.pb.service.PropertyBrokerServiceException e){
                log.message(100, "updateWiresIfNecessary", PropertyBrokerMessages.FAILED_TO_CREATE_WIRE_0, e);
            }
        }else if(c2aForgetAction){
            try{
                ((PropertyBrokerServiceExtended)pbService).deleteWire(
                    request, source, action, forGlobalWires);
            }catch(com.ibm.wps.pb.service.PropertyBrokerServiceException e){
                log.message(100, "updateWiresIfNecessary", PropertyBrokerMessages.FAILED_TO_DELETE_WIRE_0, e);
            }
        }
        
        if(log.isLogging(111))
            log.exit(111,"updateWiresIfNecessary");
    }
    
    /**
     * Escapes each character found in s_invalidCharacters as the delimiter followed by its hex
     * code, growing the buffer by two per match. For "a/b", the '/' at index 1 becomes '!' and
     * "2f" is inserted after it, giving "a!2fb". The original string is returned when nothing
     * matched.
     */
    private static String struts_encode(String orig){
        if(log.isLogging(111))
            log.entry(111, "struts_encode", orig);

        String encoded = orig;
        
        boolean modified = false;
        boolean match = false;
        
        int count = orig.length();
        StringBuffer buffer = new StringBuffer(orig);
        int searchIndex = 0;
        int c = 0;
        // Replace each invalid character by the delimiter followed by its two-digit hex code
        for (c = 0; c < count; ){
            char aChar = buffer.charAt(c);
            match = false;
            for(searchIndex = 0; !match && (searchIndex < s_invalidCharacters.length); searchIndex++) {
                if (aChar == s_invalidCharacters[searchIndex]){
                    modified = true;
                    match = true;
                    // c and count both advance past the inserted code, so scanning resumes after
                    // the escape and still reaches the end of the longer buffer.
                    buffer.setCharAt(c++, STRUTS_ENCODE_DELIMITER_CHAR);
                    buffer.insert(c, s_hex_codes[searchIndex]);
                    c += 2;
                    count += 2;
                 }
            }
            
            if (!match)
                c++;
        }
        
        if(modified)
            encoded = buffer.toString();
        
        if(log.isLogging(111))
            log.exit(111, "struts_encode", encoded);
            
        return encoded;    
    }
    
    /**
     * Reverses struts_encode. It searches orig for delimiters while editing a separate buffer;
     * bufferOffset converts orig positions into buffer positions as each decoded escape shrinks
     * the buffer by two. A delimiter not followed by a known two-character code is kept. For
     * "a!2fb", the delimiter at index 1 is followed by "2f", so buffer index 1 becomes '/' and
     * indexes 2 and 3 are deleted, giving "a/b" with bufferOffset -2.
     */
    private static String struts_decode(String orig){
    
        String methodName = "struts_decode";
        if(log.isLogging(111))
            log.entry(111, methodName, orig);
            
        String decoded = orig;
        
        boolean modified = false;
        boolean match = false;
        
        int count = orig.length();
        int bufferOffset = 0;
        int searchIndex = 0;
        int lookupIndex = 0;
        char[] hexCodeChars = new char[2];
        String hexCode;
        StringBuffer buffer = new StringBuffer(orig);
        
        searchIndex = orig.indexOf(STRUTS_ENCODE_DELIMITER_CHAR,searchIndex);
        while (searchIndex >= 0){
            // searchIndex + 2 < count ensures that both code characters exist in orig; a delimiter
            // closer to the end is left as it is.
            if(searchIndex + 2 < count){
                hexCodeChars[0] = orig.charAt(searchIndex + 1);
                hexCodeChars[1] = orig.charAt(searchIndex + 2);
                hexCode = new String(hexCodeChars);

                match = false;

                for(lookupIndex = 0; !match && (lookupIndex < s_hex_codes.length); lookupIndex++) {
                    if (hexCode.equals(s_hex_codes[lookupIndex])){
                        match = true;
                        modified = true;
                        // searchIndex moves past the delimiter here, so the next search starts on
                        // the code characters. Those are hex digits and never the delimiter.
                        buffer.setCharAt(searchIndex++ + bufferOffset,
                                         s_invalidCharacters[lookupIndex]);
                        buffer.delete(searchIndex + bufferOffset, searchIndex + bufferOffset + 2);
                        bufferOffset -= 2;
                     }
                }
                
                if (!match)
                    searchIndex++;
            }else{
                // too close to the end for an escape sequence, skip the delimiter
                searchIndex++;
            }
            
            searchIndex = orig.indexOf(STRUTS_ENCODE_DELIMITER_CHAR,searchIndex);
        }
        
        if(modified)
            decoded = buffer.toString();
        
        if(log.isLogging(111))
            log.exit(111, methodName, decoded);
            
        return decoded;    
    }
    
    public String constructStrutsActionName(PortletRequestProxy reqProxy, String actionName){
        return _constructStrutsActionName(reqProxy, actionName);
    }
    
    /**
     * Puts the encoded action name into the proxy's spf_strutsAction parameter and returns the
     * fixed STRUTS_ACTION_LISTENER_KEY, which callers use as the event's action string. For
     * example, action "a b" is stored as "a!20b".
     */
    public static String _constructStrutsActionName(PortletRequestProxy reqProxy, String actionName){
        if(log.isLogging(111))
            log.entry(111, "constructStrutsActionName", actionName);

        String strutsActionName = null;
                   
        strutsActionName = STRUTS_ACTION_LISTENER_KEY; 

        // The encoded Struts action name travels in the spf_strutsAction parameter
        reqProxy.setParameter(STRUTS_ACTION_KEY, struts_encode(actionName));

        if(log.isLogging(111))
            log.exit(111, "constructStrutsActionName", strutsActionName);
            
        return strutsActionName;               
    }
    
    /**
     * Pairs the action chosen during self delivery with the source property that triggered it, so
     * invokeActionOnSelf can update wires after _invokeActionOnSelf returns.
     */
    private static class ActionPropertyHolder{

        private Action action = null;
        private Property property = null;
        
        private ActionPropertyHolder(Action action, Property property){
            this.action = action;
            this.property = property;
        }
        
        private Action getAction(){
            return action;
        }
        
        private Property getProperty(){
            return property;
        }
    }
}
