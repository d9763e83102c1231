/*
 * Builds one site analytics record for a single portlet request phase (action, event, render or
 * resource) and later writes it to the JSR portlet site analyzer log, optionally with a business
 * event name. Each public constructor delegates to the private one. That constructor looks up the
 * portlet name, ID, mode, window state and selected page through the model service provider,
 * builds the request URI and a query string of fixed fields plus URL-encoded request parameters,
 * and creates a record that carries the referrer. The event and resource constructors then append
 * the event name or resource ID. log() copies the prepared record on every call, so the same
 * instance can log several business events. When the class-level logging flag is false, all of
 * this is skipped.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.portlet.service.siteanalyzer.ParameterNamesProcessor;
import com.ibm.portal.portlet.service.siteanalyzer.PortletSiteAnalyzerLogger;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.accessors.exceptions.InvalidWindowStateException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlet.service.siteanalyzer.ModelServiceProvider;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.URLUTF8Encoder;
import com.ibm.wsspi.portletcontainer.portlet.PortletUtils;

import java.util.Iterator;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;
import javax.servlet.http.HttpServletRequest;

public class PortletSiteAnalyzerLoggerImpl implements PortletSiteAnalyzerLogger
{

 
    protected static final String COPYRIGHT = 
    	"Licensed Materials - Property of Acme Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
   
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletSiteAnalyzerLoggerImpl.class);

    /**
     * Trace level passed to every entry, text and exit call in this class; tracing runs only while
     * LOGGER reports it is logging at this level.
     */
    private static final int LOG_LEVEL = 112;

    /**
     * Values written into the RequestType= field of the query string; the public constructors pick
     * one each.
     */
    protected static final String REQ_TYPE_ACTION = "action";
    
    protected static final String REQ_TYPE_EVENT = "event";
    
    protected static final String REQ_TYPE_RENDER = "render";
    
    protected static final String REQ_TYPE_RESOURCE = "resource";

    /**
     * Created by the private constructor and never changed afterwards; log() clones it, so each
     * logged event gets its own copy. It stays null when logging is off.
     */
    private SiteAnalyzerLogRecord i_logRecord = null;
    
    /**
     * Portlet URI computed once per request; log() appends "/" and the encoded action name when
     * one is given.
     */
    private String i_reqURI = null;
    
    /**
     * The private constructor fills this first with the fixed fields; the event and resource
     * constructors then append "&"-prefixed pairs. log() only reads it, so every call logs the
     * same query string.
     */
    private StringBuffer i_queryString = new StringBuffer();
    
    /**
     * Read once when the class is initialized, so every instance and every log() call sees the
     * same value.
     */
    private static final boolean m_isLogging = SiteAnalyzerLog.getSiteAnalyzerJSRPortletLogger().isLogging();
    
    /**
     * Creates a site analytics logging instance initialized for the execution of the action event.
     * 
     * @param request action request object
     * @param response action response object
     * @param serviceProvider the Site Analytics model service provider instance
     * @param pnProcessor an optional filter for removing unwanted parameters
     */
    public PortletSiteAnalyzerLoggerImpl(ActionRequest request, ActionResponse response, 
    		ModelServiceProvider serviceProvider, ParameterNamesProcessor pnProcessor)
    {
        // Only fixes the request type; no extra query pairs exist for actions.
        this(request, response, serviceProvider, pnProcessor, REQ_TYPE_ACTION);           
    }
    
    /**
     * Creates a site analytics logging instance initialized for the processing of the event.
     * 
     * @param request event request object
     * @param response event response object
     * @param serviceProvider the Site Analytics model service provider instance
     * @param pnProcessor an optional filter for removing unwanted parameters
     */
    public PortletSiteAnalyzerLoggerImpl(EventRequest request, EventResponse response,
    		ModelServiceProvider serviceProvider, ParameterNamesProcessor pnProcessor)
    {
        this(request, response, serviceProvider, pnProcessor, REQ_TYPE_EVENT);

        // The delegated constructor returned early when logging is off; returning here as well
        // avoids building an event name that is never logged.
        if (m_isLogging == false)
        	return;
        
    	// For an event named orderPlaced, the query string gains "&EventName=orderPlaced" through
    	// appendToQueryString; the name is appended without URL encoding.
    	String eventName = request.getEvent().getName();
    	final String PREFIX_EVENT_NAME = "EventName=";
    	int qs_length = PREFIX_EVENT_NAME.length() + eventName.length();
    	StringBuilder qs = new StringBuilder(qs_length);
    	qs.append(PREFIX_EVENT_NAME).append(eventName);
    	appendToQueryString(qs.toString());	
    }    
    
    /**
     * Creates a site analytics logging instance initialized for the execution of the render event.
     * 
     * @param request render request object
     * @param response render response object
     * @param serviceProvider the Site Analytics model service provider instance
     * @param pnProcessor an optional filter for removing unwanted parameters
     */
    public PortletSiteAnalyzerLoggerImpl(RenderRequest request, RenderResponse response, 
    		ModelServiceProvider serviceProvider, ParameterNamesProcessor pnProcessor)
    {
        this(request, response, serviceProvider, pnProcessor, REQ_TYPE_RENDER);        
    }
    
    /**
     * Creates a site analytics logging instance initialized for the execution of the resource serving event.
     * 
     * @param request resource request object
     * @param response resource response object
     * @param serviceProvider the Site Analytics model service provider instance
     * @param pnProcessor an optional filter for removing unwanted parameters
     */
    public PortletSiteAnalyzerLoggerImpl(ResourceRequest request, ResourceResponse response,
    		ModelServiceProvider serviceProvider, ParameterNamesProcessor pnProcessor)
    {
        this(request, response, serviceProvider, pnProcessor, REQ_TYPE_RESOURCE);
        
        if (m_isLogging == false)
        	return;

    	// With no resource ID set, nothing is appended; with ID "chart", the query string gains
    	// "&ResourceID=chart".
    	String resourceId = request.getResourceID();
    	if (resourceId == null)
    		return;
    	final String PREFIX_RESOURCE_ID = "ResourceID=";
    	int qs_length = PREFIX_RESOURCE_ID.length() + resourceId.length();
    	StringBuilder qs = new StringBuilder(qs_length);
    	qs.append(PREFIX_RESOURCE_ID).append(resourceId);
    	appendToQueryString(qs.toString());
    }    
    
	/**
	 * Creates a site analytics logging instance initialized for the execution of the specified portlet request.
	 * 
	 * @param request portlet request object
	 * @param response portlet response object
	 * @param serviceProvider the Site Analytics model service provider instance
	 * @param pnProcessor an optional filter for removing unwanted parameters
	 */
    private PortletSiteAnalyzerLoggerImpl(PortletRequest request, PortletResponse response,
    		ModelServiceProvider serviceProvider, ParameterNamesProcessor pnProcessor, String requestType)
    {
    	// With logging off, every field keeps its default: i_logRecord and i_reqURI stay null and
    	// i_queryString stays empty.
    	if (m_isLogging == false)
    		return;

        // Caches the trace check so the entry, text and exit calls below don't repeat it.
        boolean entryExit = LOGGER.isLogging(LOG_LEVEL);
        if (entryExit) LOGGER.entry(LOG_LEVEL, "PortletSiteAnalyzerLoggerImpl", new Object[]{requestType});

        // The underlying HTTP request feeds the request URI, the log record and the referrer.
        final HttpServletRequest httpRequest = PortletUtils.getHttpServletRequest(request);
        final String portletMode = request.getPortletMode().toString();

        // The literal "null" defaults keep the length sums and concatenations below working when
        // the model lookup fails; they then appear in the URI and in the PortletPID field.
        String portletName = "null";
        String portletId = "null";
        try
        {
	        // The name is resolved through entity, then definition, then registry; the ID is the
	        // serialized entity object ID. A ModelException leaves any value not yet assigned at
	        // "null" and is only logged.
	        PortletModel portletModel = serviceProvider.getPortletModelProvider().getPortletModel(request, response);
	        PortletEntity portletEntity = portletModel.getPortletEntity(serviceProvider.getPortletModelProvider().getCurrentPortletWindow(request));
	        portletName = PortletRegistry.getInstance().getPortletDefinition(
	        		portletModel.getPortletDefinition(portletEntity).getObjectID()).getName();
	        portletId = SiteAnalyzerLogger.serialize(portletEntity.getObjectID());
        }
        catch (ModelException e)
        {
        	LOGGER.message(100, "PortletSiteAnalyzerLoggerImpl", EngineMessages.ERROR_RETRIEVE_PORTLET_NAME_AND_ID_FAILED_0, e);
        }
        
        // Each window-state failure is logged with the portlet name, and the field keeps the
        // "null" default.
        String portletWindowState = "null";
        try
        {
        	portletWindowState = getPortletWindowState(request, response, serviceProvider);
		}
        catch (StateNotInRequestException e)
        {
        	LOGGER.message(100, "PortletSiteAnalyzerLoggerImpl", EngineMessages.ERROR_RETRIEVE_WINDOW_STATE_FAILED_1, new Object[]{portletName}, e);
		}
        catch (InvalidWindowStateException e)
        {
        	LOGGER.message(100, "PortletSiteAnalyzerLoggerImpl", EngineMessages.ERROR_RETRIEVE_WINDOW_STATE_FAILED_1, new Object[]{portletName}, e);
		}
        catch (StateManagerException e)
        {
        	LOGGER.message(100, "PortletSiteAnalyzerLoggerImpl", EngineMessages.ERROR_RETRIEVE_WINDOW_STATE_FAILED_1, new Object[]{portletName}, e);			
		}
        
        i_reqURI = SiteAnalyzerPortletLogger.getRequestUri(httpRequest, portletId, portletName);
        
        // Returns an empty string when no parameters remain after filtering, which the check
        // further down relies on.
        String parmsQueryString = assembleQueryString(request.getParameterMap(), pnProcessor);
        
        final String PREFIX_PID = "PortletPID=";
        final String PREFIX_PORTLET_MODE = "PortletMode=";
        final String PREFIX_PORTLET_STATE = "PortletState=";
        final String PREFIX_REQUEST_TYPE = "RequestType=";
        final String separator = "&";
        
        // Capacity counts four separators: three between the fixed fields and one before the
        // parameters when there are any.
        int qs_length = PREFIX_PID.length() + portletId.length() +
        				PREFIX_PORTLET_MODE.length() + portletMode.length() +
        				PREFIX_PORTLET_STATE.length() + portletWindowState.length() +
        				PREFIX_REQUEST_TYPE.length() + requestType.length() +
        				parmsQueryString.length() +
        				separator.length() * 4;
        
        StringBuilder qs = new StringBuilder(qs_length);
        
        // For portlet ID abc in view mode, normal state, during render with parameter foo=bar, the
        // result is
        // PortletPID=abc&PortletMode=view&PortletState=normal&RequestType=render&foo=bar.
        qs.append(PREFIX_PID).append(portletId);
        qs.append(separator);
        
        qs.append(PREFIX_PORTLET_MODE).append(portletMode);
        qs.append(separator);
        
        qs.append(PREFIX_PORTLET_STATE).append(portletWindowState);
        qs.append(separator);

        qs.append(PREFIX_REQUEST_TYPE).append(requestType);
        // The separator is added only when there are parameters, so the string never ends with
        // "&".
        if (parmsQueryString.length() > 0)
        	qs.append(separator).append(parmsQueryString);
        		
        // The buffer is still empty here, so the fixed fields come first; the subclass-style
        // appends from the event and resource constructors follow after this constructor returns.
        i_queryString.append(qs);
        
        // The record captures the HTTP request now; its URI and query string are filled in per
        // call by log().
        i_logRecord = new SiteAnalyzerLogRecord(httpRequest);

        ContentNode currentPageNode = null;
        try
        {
        	// A failed lookup is logged, and the referrer is simply left unset.
        	currentPageNode = getContentNode(request, response, serviceProvider);
		}
        catch (ModelException e)
        {
        	LOGGER.message(100, "PortletSiteAnalyzerLoggerImpl", EngineMessages.ERROR_CURRENT_PAGE_NOT_FOUND_0, e);
		}
        
        if (currentPageNode != null)
        {
        	// The referrer is derived from the currently selected page node and the HTTP request.
        	String referrer = SiteAnalyzerPortletLogger.getReferrer(currentPageNode, httpRequest);
        	i_logRecord.setReferrer(referrer);
        }
    
        if (entryExit) LOGGER.text(LOG_LEVEL,
                "PortletSiteAnalyzerLoggerImpl",
                "Initialized site analytics log record is: {0}",
                new Object[]{i_logRecord.toString()});

        if (entryExit) LOGGER.exit(LOG_LEVEL, "PortletSiteAnalyzerLoggerImpl");
    }

	// override
	public boolean isLogging() {
		return m_isLogging;
	}
    
    // override
    public void log(String actionName) 
    {
        // Trace entry and exit run even when site analytics logging is off; only the record work
        // depends on m_isLogging.
        boolean entryExit = LOGGER.isLogging(LOG_LEVEL);
        if (entryExit) LOGGER.entry(LOG_LEVEL, "log", actionName);

        // i_logRecord is non-null only when m_isLogging was true during construction, and since
        // the flag never changes, this guard also protects the clone below.
        if (m_isLogging)
        {
	        // duplicate the log record created during portlet request processing
	        SiteAnalyzerLogRecord logRecord = i_logRecord.clone();

	        // append business event name to request URI
	        if (actionName != null)
	        {
		        // Example: with i_reqURI "/X" and action "checkout", the logged URI becomes
		        // "/X/checkout"; the name is encoded first, so reserved characters can't break the
		        // path.
		        String actionNameUTF8 = URLUTF8Encoder.encode(actionName);
		        // One extra character of capacity for the "/" separator.
		        StringBuilder sb = new StringBuilder(i_reqURI.length() + actionNameUTF8.length() + 1);
		        if (entryExit) LOGGER.text(LOG_LEVEL,
		        		"log",
		        		"Adding business event to request URI section of the site analytics log record.");
		        sb.append(i_reqURI).append("/").append(actionNameUTF8);
		        logRecord.setRequestUri(sb.toString());
	        }
	        else
	        	logRecord.setRequestUri(i_reqURI);
	        
	        // set the query string assembled during portlet request processing
	        logRecord.setQueryString(i_queryString.toString());
	        
	        // log the business event supplemented log record
	        SiteAnalyzerLog.getSiteAnalyzerJSRPortletLogger().log(logRecord);
        }
        
        if (entryExit) LOGGER.exit(LOG_LEVEL, "log");
    }
       
    /**
     * Ignores null or empty input. Otherwise it prefixes "&", which assumes the buffer already
     * holds the fixed fields written by the private constructor.
     */
    private void appendToQueryString(String queryString)
    {
    	if (queryString == null || queryString.length() <= 0)
    		return;

    	StringBuilder sb = new StringBuilder(1 + queryString.length());
    	sb.append("&").append(queryString);
    	i_queryString.append(sb);
    }
    
    /**
     * Walks every request parameter. The optional processor may rename a name, or drop it by
     * returning null. Each value is emitted as encodedName=encodedValue, so multi-valued
     * parameters repeat their name: {a:[1,2], b:[x]} gives "a=1&a=2&b=x", in the map's iteration
     * order.
     */
    private String assembleQueryString(Map<String,String[]> params, ParameterNamesProcessor pnProcessor)
    {
        // build query string from parameters map
        String queryString = null;
        StringBuilder queryStringBuf = new StringBuilder(64);
		Iterator iter = params.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry param = (Map.Entry)iter.next();

			String pName = (String)param.getKey();
			if (pnProcessor != null)
			{
				// The processor sees the raw name before encoding, and the name it returns is what
				// gets encoded and logged.
				pName = pnProcessor.processParameterName(pName);
				
				if (pName == null)
					continue;
			}
			String[] pValues = (String[])param.getValue();
			
			int numValues = pValues.length;

			// encode parameter name
			String encPName = URLUTF8Encoder.encode(pName);
			
			// A parameter with zero values adds neither a pair nor a separator, and no "&" is
			// written before the first pair.
			if (numValues > 0 && queryStringBuf.length() > 0)
				queryStringBuf.append("&");
			
			for (int i = 0; i < numValues; i++)
			{
				// encode parameter value
				String encPValue = URLUTF8Encoder.encode(pValues[i]);
				queryStringBuf.append(encPName).append("=").append(encPValue);
				if (i < numValues - 1)
					queryStringBuf.append("&");
			}
		}
		queryString = queryStringBuf.toString();

		return queryString;
    }
    
    /**
     * Gets a state manager and its portlet accessor, then reads the window state as a string. The
     * finally block disposes the accessor before the manager that produced it, including when a
     * lookup throws, and any exception propagates to the constructor, which logs it.
     */
    private String getPortletWindowState(PortletRequest request, PortletResponse response, 
    		ModelServiceProvider serviceProvider) throws StateNotInRequestException,
                                                InvalidWindowStateException,
                                                StateManagerException
    {
    	String windowState = null;

    	PortletStateManager stateManager = null;
        PortletAccessor portletAccessor = null;
        try
        {
        	stateManager = serviceProvider.getPortletStateManagerService().getPortletStateManager(request, response);

        	portletAccessor = stateManager.getPortletAccessor();

        	windowState = portletAccessor.getWindowState().toString();
        }
        finally
        {
        	if (portletAccessor != null)
        		portletAccessor.dispose();

        	if (stateManager != null)
        		stateManager.dispose();
        }
        
        return windowState;
    }
    
    /**
     * Returns the content node behind the selected navigation node, or null when nothing is
     * selected; the caller then skips the referrer.
     */
    private ContentNode getContentNode(PortletRequest request, PortletResponse response, 
    		ModelServiceProvider serviceProvider) throws ModelException
    {
    	ContentNode contentNode = null;

        NavigationNode navNode = (NavigationNode)serviceProvider.getNavigationSelectionModelProvider()
        		.getNavigationSelectionModel(request, response).getSelectedNode();
        if (navNode != null)
        {
        	contentNode = navNode.getContentNode();
        }
        
        return contentNode;
    }
}
