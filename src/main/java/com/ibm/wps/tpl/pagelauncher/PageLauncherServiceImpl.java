/*
 * Lets portlets launch, delete, check and list pages through two caller APIs: the legacy event
 * API, where an ActionEvent is cast to DispatchableEvent, and the standard portlet API, where
 * PortletUtils unwraps ActionRequest and ActionResponse. Both routes end in a servlet request and
 * response that are handed to the shared PageLauncher. After a page is launched, launchPage can
 * publish property values for it through the property broker context passing service, converting
 * legacy values to the standard type first. All state is static and is set in init. init must
 * therefore succeed before any other method runs, or the calls hit null references.
 */
package com.ibm.wps.tpl.pagelauncher;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.apiconvert.APIConverterFactory;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.wps.pagelaunching.PageLauncher;
import com.ibm.wps.pagelaunching.PageLauncherAccess;
import com.ibm.wps.pagelaunching.PageLauncherServiceException;
import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.wps.pe.pc.legacy.event.DispatchableEvent;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.core.InternalPortletResponse;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.portletservice.pagelaunching.PageLauncherService;
import com.ibm.wps.propertybroker.common.property.PropertyConversionUtils;
import com.ibm.wps.propertybroker.standard.service.PropertyBrokerContextPassingService;

import java.util.Iterator;
import java.util.prefs.Preferences;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.event.ActionEvent;

public class PageLauncherServiceImpl implements PageLauncherService, com.ibm.wps.portlet.service.pagelaunching.PageLauncherService, PortletServiceProvider
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Static, so every instance shares it. init sets it, and each launch, delete, exists and
     * listing method uses it, so it is null until init has run.
     */
    private static PageLauncher pageLauncher;
    /**
     * Home obtained over JNDI in init. It is only used there, to fetch propertyBrokerService.
     */
    private static PortletServiceHome portletServiceHome = null;
    /**
     * Receives the property values that launchPage and setPageContext publish for a page. It is
     * null until init succeeds, so setPageContext must not run before init.
     */
    private static com.ibm.wps.propertybroker.standard.service.PropertyBrokerContextPassingService propertyBrokerService;

    public PageLauncherServiceImpl()
    {
        // Default constructor. For init processing see
        // init(Preferences)
    }

    /**
     * <p>
     * Initializes the Portlet Service: obtains the page launcher and looks up
     * the property broker context passing service.
     * </p>
     * @param config preferences
     * @throws PortletServiceUnavailableException if the service lookup fails
     */
    public synchronized void init(Preferences config) throws PortletServiceUnavailableException
    {
        // Only the NamingException from the JNDI lookup is caught and wrapped. Any other exception
        // from PageLauncherAccess or getPortletService propagates as thrown.
        try
        {
            pageLauncher = PageLauncherAccess.getPageLauncher();
            
            Context ctx = new InitialContext();
            // The JNDI name is portletservice/ followed by the fully qualified service interface
            // name. The home found there is then asked for an implementation of that same
            // interface.
            portletServiceHome = (PortletServiceHome) ctx.lookup("portletservice/com.ibm.wps.propertybroker.standard.service.PropertyBrokerContextPassingService");
            propertyBrokerService = (com.ibm.wps.propertybroker.standard.service.PropertyBrokerContextPassingService)portletServiceHome.getPortletService(com.ibm.wps.propertybroker.standard.service.PropertyBrokerContextPassingService.class);
        }
        catch (NamingException exc)
        {
            // Wraps the naming failure as the PortletServiceUnavailableException that init
            // declares. The message comes from the ERROR_SERVICE_INIT_EXCEPTION code, and the
            // NamingException is kept as the cause.
            throw new PortletServiceUnavailableExceptionImpl(PageLauncherMessages.ERROR_SERVICE_INIT_EXCEPTION, exc);
        }
    }

    /**
     * <p>
     * Destroys the Portlet Service.
     * </p>
     */
    public void destroy()
    {
        // no implementation necessary
    }

    /**
     * Legacy-event variant. The event must be a DispatchableEvent or the cast throws
     * ClassCastException. Its dispatch request and response are what PageLauncher works on. No
     * parent node is passed, so PageLauncher receives null for it.
     */
    public ObjectID launchPage(ActionEvent evt, ObjectID pageDefinitionID, ObjectID extensionPointID, Localized localeInformation, PropertyValue[] properties) throws PageLauncherServiceException
    {
        DispatchableEvent dEvt = (DispatchableEvent) evt;
        HttpServletRequest httpRequest = dEvt.getDispatchRequest();
        HttpServletResponse httpResponse = dEvt.getDispatchResponse();

        // The page is created before any properties are set, because the property broker call
        // needs the new page's ID.
        ObjectID pageID = pageLauncher.launchPage(httpRequest, httpResponse, pageDefinitionID, null, extensionPointID, localeInformation);

        // A null properties array skips the broker call, so the page is launched without context
        // values.
        if (properties != null)
        {
            setPageContext(evt, pageID, properties);
        }

        return pageID;
    }

    /**
     * Standard portlet API variant. PortletUtils turns the portlet request and response into their
     * internal forms to reach the servlet objects, and here the caller may supply a parent node.
     */
    public ObjectID launchPage(ActionRequest evt, ActionResponse resp, ObjectID pageDefinitionID, ObjectID parentNodeID, ObjectID extensionPointID, Localized localeInformation, com.ibm.portal.propertybroker.property.PropertyValue[] properties)
            throws PageLauncherServiceException
    {
        InternalPortletRequest iprequest = PortletUtils.getInternalRequest(evt);
    	InternalPortletResponse ipresponse = PortletUtils.getInternalResponse(resp);
    	HttpServletRequest httpRequest = iprequest.getHttpServletRequest();
    	HttpServletResponse httpResponse = ipresponse.getHttpServletResponse();

        ObjectID pageID = pageLauncher.launchPage(httpRequest, httpResponse, pageDefinitionID, parentNodeID, extensionPointID, localeInformation);

        if (properties != null)
        {
            // These values already have the broker's standard type, so this overload passes them
            // on without conversion.
            setPageContext(evt, resp, pageID, properties);
        }

        return pageID;
    }

    /**
     * Same flow as the ID-based legacy launch, except that the page definition and the extension
     * point are given by name and PageLauncher resolves them.
     */
    public ObjectID launchPage(ActionEvent evt, String pageDefinitionName, String extensionPointName, Localized localeInformation, PropertyValue[] properties) throws PageLauncherServiceException
    {
        DispatchableEvent dEvt = (DispatchableEvent) evt;
        HttpServletRequest httpRequest = dEvt.getDispatchRequest();
        HttpServletResponse httpResponse = dEvt.getDispatchResponse();

        ObjectID pageID = pageLauncher.launchPage(httpRequest, httpResponse, pageDefinitionName, null, extensionPointName, localeInformation);

        if (properties != null)
        {
            setPageContext(evt, pageID, properties);
        }

        return pageID;
    }

    /**
     * Name-based counterpart of the standard-API launch. It also forwards the caller's parent
     * node.
     */
    public ObjectID launchPage(ActionRequest evt, ActionResponse resp, String pageDefinitionName, ObjectID parentNodeID, String extensionPointName, Localized localeInformation, com.ibm.portal.propertybroker.property.PropertyValue[] properties)
            throws PageLauncherServiceException
    {
        InternalPortletRequest iprequest = PortletUtils.getInternalRequest(evt);
        InternalPortletResponse ipresponse = PortletUtils.getInternalResponse(resp);
    	HttpServletRequest httpRequest = iprequest.getHttpServletRequest();
    	HttpServletResponse httpResponse = ipresponse.getHttpServletResponse();

        ObjectID pageID = pageLauncher.launchPage(httpRequest, httpResponse, pageDefinitionName, parentNodeID, extensionPointName, localeInformation);

        if (properties != null)
        {
            setPageContext(evt, resp, pageID, properties);
        }

        return pageID;
    }

	/**
	 * Every deletePage, existsPage and getLaunchedPages overload does the same two things. It
	 * turns the caller's request objects into a servlet request and response, then forwards the
	 * remaining arguments unchanged to the matching PageLauncher method. Results and
	 * PageLauncherServiceException pass back untouched.
	 */
	public void deletePage(ActionEvent evt, ObjectID pageID, ObjectID extensionPointID) throws PageLauncherServiceException
	{
		DispatchableEvent dEvt = (DispatchableEvent)evt;
		HttpServletRequest httpRequest = dEvt.getDispatchRequest();
		HttpServletResponse httpResponse = dEvt.getDispatchResponse();
		pageLauncher.deletePage(httpRequest, httpResponse, pageID, extensionPointID);
	}

	public void deletePage(ActionEvent evt, ObjectID pageID, String extensionPointName) throws PageLauncherServiceException
	{
		DispatchableEvent dEvt = (DispatchableEvent)evt;
		HttpServletRequest httpRequest = dEvt.getDispatchRequest();
		HttpServletResponse httpResponse = dEvt.getDispatchResponse();
		pageLauncher.deletePage(httpRequest, httpResponse, pageID, extensionPointName);
	}

	/**
	 * Portlet-API deletion. The ActionResponse is needed only to reach the servlet response that
	 * PageLauncher requires.
	 */
	public void deletePage(ActionRequest evt, ActionResponse resp, ObjectID pageID, ObjectID extensionPointID) throws PageLauncherServiceException
	{
        InternalPortletRequest iprequest = PortletUtils.getInternalRequest(evt);
        InternalPortletResponse ipresponse = PortletUtils.getInternalResponse(resp);
    	HttpServletRequest httpRequest = iprequest.getHttpServletRequest();
    	HttpServletResponse httpResponse = ipresponse.getHttpServletResponse();
		pageLauncher.deletePage(httpRequest, httpResponse, pageID, extensionPointID);
	}

	public void deletePage(ActionRequest evt, ActionResponse resp, ObjectID pageID, String extensionPointName) throws PageLauncherServiceException
	{
        InternalPortletRequest iprequest = PortletUtils.getInternalRequest(evt);
        InternalPortletResponse ipresponse = PortletUtils.getInternalResponse(resp);
    	HttpServletRequest httpRequest = iprequest.getHttpServletRequest();
    	HttpServletResponse httpResponse = ipresponse.getHttpServletResponse();
		pageLauncher.deletePage(httpRequest, httpResponse, pageID, extensionPointName);
		
	}

	/**
	 * Returns PageLauncher's answer directly. Nothing is cached, so each call asks PageLauncher
	 * again.
	 */
	public boolean existsPage(ActionEvent evt, ObjectID pageID, ObjectID extensionPointID) throws PageLauncherServiceException
	{
		DispatchableEvent dEvt = (DispatchableEvent)evt;
		HttpServletRequest httpRequest = dEvt.getDispatchRequest();
		HttpServletResponse httpResponse = dEvt.getDispatchResponse();
		return pageLauncher.existsPage(httpRequest, httpResponse, pageID, extensionPointID);
	}

	public boolean existsPage(ActionEvent evt, ObjectID pageID, String extensionPointName) throws PageLauncherServiceException
	{
		DispatchableEvent dEvt = (DispatchableEvent)evt;
		HttpServletRequest httpRequest = dEvt.getDispatchRequest();
		HttpServletResponse httpResponse = dEvt.getDispatchResponse();
		return pageLauncher.existsPage(httpRequest, httpResponse, pageID, extensionPointName);
	}

	public boolean existsPage(ActionRequest evt, ActionResponse resp, ObjectID pageID, ObjectID extensionPointID) throws PageLauncherServiceException
	{
        InternalPortletRequest iprequest = PortletUtils.getInternalRequest(evt);
        InternalPortletResponse ipresponse = PortletUtils.getInternalResponse(resp);
    	HttpServletRequest httpRequest = iprequest.getHttpServletRequest();
    	HttpServletResponse httpResponse = ipresponse.getHttpServletResponse();
		return pageLauncher.existsPage(httpRequest, httpResponse, pageID, extensionPointID);
	}

	public boolean existsPage(ActionRequest evt, ActionResponse resp, ObjectID pageID, String extensionPointName) throws PageLauncherServiceException
	{
        InternalPortletRequest iprequest = PortletUtils.getInternalRequest(evt);
        InternalPortletResponse ipresponse = PortletUtils.getInternalResponse(resp);
    	HttpServletRequest httpRequest = iprequest.getHttpServletRequest();
    	HttpServletResponse httpResponse = ipresponse.getHttpServletResponse();
		return pageLauncher.existsPage(httpRequest, httpResponse, pageID, extensionPointName);
	}

	/**
	 * Publishes legacy property values for pageID. Each element is converted in order and keeps
	 * its index, so values[i] matches properties[i]. For example, three legacy values become a
	 * three-element standard array.
	 */
	public void setPageContext(ActionEvent evt, ObjectID pageID, PropertyValue[] properties) throws PageLauncherServiceException 
    {
    	DispatchableEvent dEvt = (DispatchableEvent)evt;
    	HttpServletRequest httpRequest = dEvt.getDispatchRequest();
    	HttpServletResponse httpResponse = dEvt.getDispatchResponse();
		
    	com.ibm.portal.propertybroker.property.PropertyValue[] values = null;
    	PropertyValue legacyValue = null;
    	com.ibm.portal.propertybroker.property.PropertyValue standardValue = null;
    	
        // convert the legacy property values to the standard property broker type
        if (properties != null)
		{
			// A null properties array leaves values as null, and that null is then passed to
			// changedProperties. launchPage never calls this with null, because it checks first.
			values = new com.ibm.portal.propertybroker.property.PropertyValue[properties.length];
			
	        for (int i = 0; i < properties.length; i++)
	        {
	           	legacyValue = properties[i];
	           	standardValue = PropertyConversionUtils.convertToStandardPropertyValue(legacyValue);
	            values[i] = standardValue;
	        }			
		}
		
		// The broker expects a standard ActionRequest, so the legacy event's request is first
		// converted through APIConverterFactory.
		propertyBrokerService.changedProperties(APIConverterFactory.getInstance().getActionRequest(evt.getRequest()), pageID, values);
	}

    /**
     * Standard-API variant. The values are passed to the broker exactly as given, including null.
     */
    public void setPageContext(ActionRequest evt, ActionResponse resp, ObjectID pageID, com.ibm.portal.propertybroker.property.PropertyValue[] properties) throws PageLauncherServiceException 
    {
    	propertyBrokerService.changedProperties(evt, pageID, properties);
    }

	/**
	 * Returns the raw Iterator from PageLauncher over pages launched from this definition at this
	 * extension point. PageLauncher decides its element type.
	 */
	public Iterator getLaunchedPages(ActionEvent evt, ObjectID pageDefinitionID, ObjectID extensionPointID) throws PageLauncherServiceException
	{
		DispatchableEvent dEvt = (DispatchableEvent)evt;
		HttpServletRequest httpRequest = dEvt.getDispatchRequest();
		HttpServletResponse httpResponse = dEvt.getDispatchResponse();
		return pageLauncher.getLaunchedPages(httpRequest, httpResponse, pageDefinitionID, extensionPointID);
	}

	/**
	 * Name-based form: PageLauncher resolves both the page definition and the extension point
	 * names.
	 */
	public Iterator getLaunchedPages(ActionEvent evt, String pageDefinitionName, String extensionPointName) throws PageLauncherServiceException
	{
		DispatchableEvent dEvt = (DispatchableEvent)evt;
		HttpServletRequest httpRequest = dEvt.getDispatchRequest();
		HttpServletResponse httpResponse = dEvt.getDispatchResponse();
		return pageLauncher.getLaunchedPages(httpRequest, httpResponse, pageDefinitionName, extensionPointName);
	}
	
	public Iterator getLaunchedPages(ActionRequest evt, ActionResponse resp, ObjectID pageDefinitionID, ObjectID extensionPointID) throws PageLauncherServiceException
	{
        InternalPortletRequest iprequest = PortletUtils.getInternalRequest(evt);
        InternalPortletResponse ipresponse = PortletUtils.getInternalResponse(resp);
    	HttpServletRequest httpRequest = iprequest.getHttpServletRequest();
    	HttpServletResponse httpResponse = ipresponse.getHttpServletResponse();
		return pageLauncher.getLaunchedPages(httpRequest, httpResponse, pageDefinitionID, extensionPointID);
	}
	
	public Iterator getLaunchedPages(ActionRequest evt, ActionResponse resp, String pageDefinitionName, String extensionPointName) throws PageLauncherServiceException
	{
        InternalPortletRequest iprequest = PortletUtils.getInternalRequest(evt);
        InternalPortletResponse ipresponse = PortletUtils.getInternalResponse(resp);
    	HttpServletRequest httpRequest = iprequest.getHttpServletRequest();
    	HttpServletResponse httpResponse = ipresponse.getHttpServletResponse();
		return pageLauncher.getLaunchedPages(httpRequest, httpResponse, pageDefinitionName, extensionPointName);
	}

	/**
	 * With no page definition argument, PageLauncher is asked for every page it reports at the
	 * extension point alone.
	 */
	public Iterator getLaunchedPages(ActionEvent evt, ObjectID extensionPointID) throws PageLauncherServiceException
	{
		DispatchableEvent dEvt = (DispatchableEvent)evt;
		HttpServletRequest httpRequest = dEvt.getDispatchRequest();
		HttpServletResponse httpResponse = dEvt.getDispatchResponse();
		return pageLauncher.getLaunchedPages(httpRequest, httpResponse, extensionPointID);
	}

	public Iterator getLaunchedPages(ActionEvent evt, String extensionPointName) throws PageLauncherServiceException
	{
		DispatchableEvent dEvt = (DispatchableEvent)evt;
		HttpServletRequest httpRequest = dEvt.getDispatchRequest();
		HttpServletResponse httpResponse = dEvt.getDispatchResponse();
		return pageLauncher.getLaunchedPages(httpRequest, httpResponse, extensionPointName);
	}

	public Iterator getLaunchedPages(ActionRequest evt, ActionResponse resp, ObjectID extensionPointID) throws PageLauncherServiceException
	{
        InternalPortletRequest iprequest = PortletUtils.getInternalRequest(evt);
        InternalPortletResponse ipresponse = PortletUtils.getInternalResponse(resp);
    	HttpServletRequest httpRequest = iprequest.getHttpServletRequest();
    	HttpServletResponse httpResponse = ipresponse.getHttpServletResponse();
		return pageLauncher.getLaunchedPages(httpRequest, httpResponse, extensionPointID);
	}

	/**
	 * Name-based counterpart of the previous overload, for portlet API callers.
	 */
	public Iterator getLaunchedPages(ActionRequest evt, ActionResponse resp, String extensionPointName) throws PageLauncherServiceException
	{
        InternalPortletRequest iprequest = PortletUtils.getInternalRequest(evt);
        InternalPortletResponse ipresponse = PortletUtils.getInternalResponse(resp);
    	HttpServletRequest httpRequest = iprequest.getHttpServletRequest();
    	HttpServletResponse httpResponse = ipresponse.getHttpServletResponse();
		return pageLauncher.getLaunchedPages(httpRequest, httpResponse, extensionPointName);
	}
    
}
