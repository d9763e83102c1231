package com.ibm.workplace.people.portal.workspace;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.workplace.wpadapter.WpApiAdapter;
import com.ibm.workplace.wpadapter.WpApiAdapterSelector;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.util.CreateUrlCommand;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

/**
 * Static helpers for person menu pages that cache messages and portal URLs in the PageContext.
 */
public class PersonMenuItemUtil {
    private static final Logger _logger = LogManager.getLogManager().getLogger(PersonMenuItemUtil.class);
    private static final String CLASS_NAME = "PersonMenuItemUtil";
	
    /**
     * One adapter is chosen when the class loads and is shared by every call.
     */
    public static WpApiAdapter s_adapter = WpApiAdapterSelector.get();
	
    /**
    * Look up a text message using the JSTL Localization Capabilities.
    * The message that is returned depends on the client's Locale setting
    * and on which resource bundles are available.
    * By-passing the formatting capabilities of the LocaleSupport Class.
    * <br/>
    * Results are cached in the PageContext calling threads.
    *                     
    * @param context  The <b>PageContext</b> of the calling thread, used to set and get cached variables
    * 
    * @param key The <b>String</b> key of the message whose value is returned.
    * 
    * @param basename The resource bundle base name  
    *
    * @return <b>String</b> containing the requested text message.
    */
    public static String getLocalizedMessage(PageContext context, String key, String basename) {
        if (_logger.isLogging(111)) {
            Object[] args = { context, key, basename };
            _logger.entry(111, CLASS_NAME + ".getLocalizedMessage", args);
        }
        String message = null;
	
        // The cache name is key followed directly by basename, for example key "title" and
        // basename "msgs" are stored as "titlemsgs".
        StringBuffer variableName = new StringBuffer(key).append(basename);
        // getAttribute(String) reads page scope only, so the cached message lives for this page
        // and a null result means it is not cached yet.
        message = (String) context.getAttribute(variableName.toString());
        
        // Cache the message so it only needs to be constructed once.
        if (message == null) {
            message = LocaleSupport.getLocalizedMessage(context, key, basename);        
            context.setAttribute(variableName.toString(),message);
        }
	
        if (_logger.isLogging(111))
            _logger.exit(111, CLASS_NAME + ".getLocalizedMessage");
        return message;
    }
    
    /**
    * Get a JSR168 <code>JSR168URLCommand</code> URL string.
    * 
    * @param context  The <b>PageContext</b> of the calling thread, used to get the PortletRequest
    *                   
    * @param appId The <b>String</b> ID of the Portlet Application.
    * 
    * @param portletId The <b>String</b> ID of the Portlet.
    * 
    * @param paramNames The <b>String[]</b> Parameter keys.
    * 
    * @param paramVals The <b>String[]</b> Parameter values, must have same size as paramNames.
    * 
    * @return <b>String</b> containing the requested URL, to respect markup specifics this URL
    *         might need filtering or formatting to Cascading Style Sheets encoding.
    */
    public static String getJSR168PortletURL(        
        PageContext context,            
        String appId,
        String portletId,
        String[] paramNames,
        String[] paramVals       
        ) 
    {           
        if (_logger.isLogging(111)) {
            Object[] args = {
                context,               
                appId,
                portletId,
                paramNames,
                paramVals};
            _logger.entry(111, CLASS_NAME + ".getJSR168PortletURL", args);
        }
        
        // Both casts assume the page runs with wrapped request and response objects; anything else
        // throws ClassCastException.
        HttpServletRequestWrapper  servReq  = (HttpServletRequestWrapper) context.getRequest();
        HttpServletResponseWrapper servResp = (HttpServletResponseWrapper)context.getResponse();

        HashMap params = new HashMap ();
        // paramVals is read at the same index, so it must be at least as long as paramNames; a
        // null paramNames throws NullPointerException.
        for (int i=0; i<paramNames.length; i++){
            // Each value goes in a one-element array because the parameter map holds String[]
            // values.
            String[] theParam = new String[1];
            theParam[0]=paramVals[i];
            // A repeated name replaces the earlier entry, so only its last value is sent.
            params.put (paramNames[i],theParam);
        }
        // The exit trace is written before the URL is created, so it does not cover the adapter
        // call.
        if (_logger.isLogging(111))
            _logger.exit(111, CLASS_NAME + ".getJSR168PortletURL");
        // The adapter gets the parameter map and both IDs unchanged.
        return s_adapter.createJSR168URL(servReq, servResp, appId, portletId, params, (short) 2);       
    }
    
    /**
    *
    * Get a Portal URL string built with a <code>CreateUrlCommand</code>.
    * <br/>
    * Results are cached in the PageContext calling threads.
    *
    * @param context  The <b>PageContext</b> of the calling thread, used to set and get cached variables.
    * 
    * @param attributeName The <b>String</b> attribute name under which the URL is cached in the 
    *                             PageContext object, by using different names you can cache
    *                             multiple URLs.
    *                             
    * @param compositionNodeId The <b>String</b> serialized <code>ObjectID</code> of the composition node
    *                             
    * @param contentNodeId The <b>String</b> serialized <code>ObjectID</code> of the content node
    *                             
    * @param windowState The <b>String</b> window state of the result Portlet.
    *                             
    * @param layoutState The <b>String</b> PAC check value; when null, <code>requestId</code> and
    *                             <code>newWindow</code> are not applied.
    *                             
    * @param requestId The <b>boolean</b> telling whether the URL carries a request ID.
    *                             
    * @param newWindow This <code>boolean</code> telling whether the Portlet content is
    *                             displayed in a new window.
    *                             
    * @param parameterNames The <b>String[]</b> request keys, may be null, must otherwise match in size and order that of
    *                             <code>parameterValues</code>.
    *                             
    * @param parameterValues The <b>String[]</b> request values, must always match in size and order that of
    *                             <code>parameterNames</code>.
    *                             
    * @return <b>String</b> with the requested Portal URL, or null if it could not be created.
    */
    public static String getPortalURL(
        PageContext context,
        String attributeName,
        String compositionNodeId,
        String contentNodeId, 
        String windowState,
        String layoutState,
        boolean requestId,
        boolean newWindow,
        String[] parameterNames,
        String[] parameterValues             
        ) 
    {  
        if (_logger.isLogging(111)) {
            Object[] args = {
                context,
                attributeName,
                compositionNodeId,
                contentNodeId, 
                windowState,
                layoutState,
                new Boolean(requestId),
                new Boolean(newWindow),
                parameterNames,
                parameterValues};
            _logger.entry(111, CLASS_NAME + ".getPortalURL", args);
        }
        String returnUrl = null;
		
        // The cache is keyed on attributeName alone, so a hit returns the URL stored earlier under
        // that name even if the node IDs, state or parameters passed now differ.
        returnUrl = (String) context.getAttribute(attributeName);
        if (returnUrl == null) {
            ObjectID ocompositionNode = null;
            ObjectID ocontentNode = null;
            try {
                // Both IDs are read before the command is built, so a SerializationException from
                // either leaves returnUrl null, and nothing is cached, so the next call with this
                // attribute name tries again.
                ocompositionNode = ((ObjectID.Deserializer) SerializationMgr.getSerialization().getStringDeserializerFactory(compositionNodeId, 0).getDeserializer(ObjectID.Deserializer.class)).readObjectID();
                ocontentNode = ((ObjectID.Deserializer) SerializationMgr.getSerialization().getStringDeserializerFactory(contentNodeId, 0).getDeserializer(ObjectID.Deserializer.class)).readObjectID();				
                CreateUrlCommand urlCommand = new CreateUrlCommand();
                urlCommand.setRunData(RunData.from(context.getRequest()));
                urlCommand.setCompositionNode(ocompositionNode);
                urlCommand.setContentNode(ocontentNode);  
                urlCommand.setPortletWindowState(windowState);           
				
                // With a null layoutState the requestId and newWindow arguments are ignored.
                if (layoutState != null)
                {
                    urlCommand.setPacCheck(layoutState); 
                    urlCommand.setRequestID(requestId);
                    urlCommand.setNewWindow(newWindow);                                                         
                }
				
                // A null parameterNames adds no query data; otherwise parameterValues must be at
                // least as long, or indexing it throws ArrayIndexOutOfBoundsException.
                if (parameterNames!=null) {
                    for (int i=0;i<parameterNames.length;++i){
                        urlCommand.addQueryData(parameterNames[i],parameterValues[i]);
                    }
                }
				
                if (_logger.isLogging(111)) 
                    _logger.text(111, "getPortalURL", "urlCommand: " + urlCommand);				

                // execute() has to run before getURL(), which reads the URL the command produced.
                urlCommand.execute();
				
                returnUrl = urlCommand.getURL().toString();
                // Only a URL that was built is cached; both catch paths below leave the attribute
                // unset and the method returns null.
                context.setAttribute(attributeName, returnUrl);
            }
            catch (SerializationException se) {
                if (_logger.isLogging(111))  {
                    _logger.text(111, "getPortalURL", "cought SerializationException in getPortalUrl" +se);
                }
            }
            catch (CommandException ce){
                if (_logger.isLogging(111))  {
                    _logger.text(111, "getPortalURL", "cought CommandException in getPortalUrl" +ce);
                }				
            }
        }
        if (_logger.isLogging(111))
            _logger.exit(111, CLASS_NAME + ".getPortalURL");
        return returnUrl;
    }

}
