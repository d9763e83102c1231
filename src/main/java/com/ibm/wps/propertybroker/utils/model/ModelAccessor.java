package com.ibm.wps.propertybroker.utils.model;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.PortletModelHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationEndpointLocator;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.propertybroker.exceptions.PropertyBrokerModelInvocationException;
import com.ibm.portal.wire.WireLocator;
import com.ibm.portal.wire.WireModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pe.om.window.PortletWindow;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Resolves portal model objects (layout, wire and portlet models) for a page from the request. The
 * content and portlet model providers are looked up through JNDI and cached on the instance.
 */
public class ModelAccessor
{
	private final static String COPYRIGHT =
	    "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
	    "(C) Copyright Example Corp 2001, 2008 - All Rights reserved. US Government Users Restricted Rights " +
	    	"- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger cLogger = LogManager.getLogManager().getLogger(ModelAccessor.class);
	private static ModelAccessor cModelAccessor = null;

    private ContentModelProvider cContentModelProvider = null;
    private PortletModelProvider cPortletModelProvider = null;

    /**
     * Returns singleton object for ModelAccessor.
     */
    public static ModelAccessor getInstance()
    {
    	// Created on the first call and reused afterwards.
    	if (cModelAccessor == null)
    	{
    		cModelAccessor = new ModelAccessor();
    	}
    	return cModelAccessor;
    }

    /**
     * Returns the content model provider from the model service.
     */
    private ContentModelProvider getContentModelProvider() throws ModelException
    {
        // The lookup runs until it succeeds. A NamingException is logged and null is returned, so
        // the next call tries again.
        if(cContentModelProvider == null)
        {
    		try
    		{
				InitialContext initialContext = new InitialContext();
		        ContentModelHome cmHome = (ContentModelHome) initialContext.lookup("portal:service/model/ContentModel");
		        cContentModelProvider = cmHome.getContentModelProvider();
    		}
    		catch (NamingException e)
    		{
                cLogger.message(100, "getContentModelProvider()", PropertyBrokerMessages.EXCEPTION_0, e);
    		}
        }
        return cContentModelProvider;
    }

    /**
     * Returns the portlet model provider from the model service.
     */
    private PortletModelProvider getPortletModelProvider() throws ModelException
    {
        // Same caching and retry behavior as the content model provider.
        if(cPortletModelProvider == null)
        {
    		try
    		{
				InitialContext initialContext = new InitialContext();
		        PortletModelHome pmHome = (PortletModelHome) initialContext.lookup("portal:service/model/PortletModel");
		        cPortletModelProvider = pmHome.getPortletModelProvider();
    		}
    		catch (NamingException e)
    		{
                cLogger.message(100, "getPortletModelProvider()", PropertyBrokerMessages.EXCEPTION_0, e);
    		}
        }
        return cPortletModelProvider;
    }

	/**
	 * Returns the portlet window model object for the portlet window ID
	 *
	 * In order to obtain a portlet window from the layout model, this
	 *   routine first gets the layout model and then performs a lookup
	 *   using the portlet window ID.  The layout locator can be given
	 *   a control ID, not just layout control ID. That is, the locator
	 *   can be used to lookup and return portlet windows.
	 *
	 */
    public PortletWindow getPortletWindow(HttpServletRequest request, HttpServletResponse response,
                                          ObjectID targetWindowID, ObjectID pageOID) throws ModelException
    {
        PortletWindow portletWindowModelObject = null;
        // Returns null, with a trace message, when the page ID is unknown or not a content page.
        LayoutModel layoutModel = getLayoutModel(request, response, pageOID);

        if (layoutModel != null)
        {
        	Locator layoutLocator = layoutModel.getLocator();
            // The layout locator resolves any control ID, so this can return a portlet window
            // directly.
            Object tmpObj = layoutLocator.findByID(targetWindowID);

            assert(tmpObj instanceof LayoutControl);
            portletWindowModelObject = (PortletWindow)tmpObj;
        }
        else
        {
            if(cLogger.isLogging(112))
            { cLogger.text(112,"getPortletWindow","the layout model for page with ObjectID " + pageOID + " is null");}
        }

        return portletWindowModelObject;
    }

    /**
     * Returns a WireLocator instance for the given page.
     */
	public WireLocator getWireLocatorForPage(HttpServletRequest request, HttpServletResponse response, ObjectID pageOID) throws PropertyBrokerModelInvocationException
	{
		// A ModelException is wrapped in PropertyBrokerModelInvocationException. An unresolvable
		// page yields null rather than an exception.
		WireLocator wireLocator = null;
		try
		{
			WireModel wireModel = getWireModel(request, response, pageOID);
			if (wireModel == null)
			{
				return null;
			}
			else
			{
				Locator wm_locator = wireModel.getLocator();
				assert(wm_locator instanceof WireLocator);
				wireLocator = (WireLocator)wm_locator;
			}
		}
		catch (ModelException e)
		{
			throw new PropertyBrokerModelInvocationException(PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0,e);
		}
		return wireLocator;
	}

    /**
     * Returns the portlet window for this portletWindowID
     *
     */
    public PortletWindow getPortletWindowOnPage (HttpServletRequest request, HttpServletResponse response,
    											 ObjectID portletWindowID, ObjectID pageOID)
    {
        // Unlike getPortletWindow, a ModelException here is logged and null is returned.
        boolean tracing = cLogger.isLogging(112);
        final String methodName = "getPortletWindowOnPage";
        if (tracing) cLogger.entry(112,methodName,portletWindowID,pageOID);

        PortletWindow portletWindow = null;

        try
        {
        	//  Get a handle to the layout model for this page
	        LayoutModel layoutModel = getLayoutModel(request, response, pageOID);

	        if (layoutModel != null)
	        {
	        //  Get a handle to the layout locator for this layout model
	        Locator layoutLocator = layoutModel.getLocator();
	        assert (layoutLocator instanceof ControlLocator);
	        //  Find the LayoutControl (i.e., the PortletWindow) for the targetWindowID
	        portletWindow = (PortletWindow)layoutLocator.findByID(portletWindowID);
	        }
        }
        catch (ModelException e)
        {
            cLogger.message(100,"isTargetWindowOnTargetLayoutModel",PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0,e);
        }

        if (tracing) cLogger.exit(112,methodName,portletWindow);

        return portletWindow;
    }

    /**
     * Looks up the CommunicationEndpoint by name for the portlet window
     * on the given page.
     * @return the endpoint, or null if it cannot be determined
     */
	public CommunicationEndpoint getCommunicationEndPoint(HttpServletRequest request, HttpServletResponse response,
			ObjectID portletWindowOID, ObjectID pageOID, String endpointName)
    {
    	// Returns null when the window cannot be found or the model throws. Otherwise the result
    	// of findByName is returned as is.
    	try
    	{
    		PortletWindow portletWindow = getPortletWindow(request, response, portletWindowOID, pageOID);

	        if (portletWindow != null)
	        {
    	        PortletModel portletModel  = getPortletModel(request, response, pageOID);
				// Endpoints come from the portlet definition behind the window, so every window of
				// the same definition sees the same endpoints.
				CommunicationEndpointLocator commEPLoc = portletModel.getPortletDefinition(portletWindow).getEndpointProvider().getLocator();
				return commEPLoc.findByName(endpointName);
	        }
	        else
	        {
                if(cLogger.isLogging(112))
                {  cLogger.text(112, "getCommunicationEndpoint", "portlet window with ObjectID " + portletWindowOID + " cannot be found in model for page with ObjectID " + pageOID); }
	        }
    	}
    	catch (ModelException me)
    	{
            //   Log this error, but return null
            cLogger.message(100,"getCommunicationEndpoint", PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0,me);
        }
        return null;
    }

    /**
     * Looks up the CommunicationEndpoint by name for the given portlet window on its page.
     * @return the endpoint, or null if it cannot be determined
     */
    public CommunicationEndpoint getCommunicationEndpoint(HttpServletRequest request, HttpServletResponse response,
            PortletWindow portletWindow, String endpointName)
    {
        return getCommunicationEndPoint(request, response, portletWindow.getId(), portletWindow.getCompositionId(), endpointName);
    }

    /**
     * Looks up the CommunicationEndpoint by object ID for the given portlet window on its page.
     * @return the endpoint, or null if it cannot be determined
     */
    public CommunicationEndpoint getCommunicationEndpoint(HttpServletRequest request, HttpServletResponse response,
            PortletWindow portletWindow, ObjectID endpointID)
    {
        try
        {
            return (CommunicationEndpoint) getPortletModel(request, response, portletWindow.getCompositionId())
                    .getPortletDefinition(portletWindow).getEndpointProvider().getLocator().findByID(endpointID);
        }
        catch (ModelException me)
        {
            cLogger.message(100, "getCommunicationEndpoint", PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0, me);
            return null;
        }
    }

    /**
     * Determines and returns the layout model for the page.
     */
    private LayoutModel getLayoutModel(HttpServletRequest request, HttpServletResponse response, ObjectID pageOID) throws ModelException
    {
    	ContentModel contentModel = null;

        // With a response, the content model comes from the provider. Without one, it is taken
        // from the request through ModelUtil, so callers that have no response can still resolve
        // the page.
        if (response != null)
        {
            contentModel = getContentModelProvider().getContentModel(request, response);
        }
        else
        {
            contentModel = ModelUtil.from(request).getContentModel();
        }

        Locator contentLocator = contentModel.getLocator();
        Object tmpObj = contentLocator.findByID(pageOID);

        // Returns null both for unknown IDs and for IDs that resolve to something other than a
        // ContentPage.
        if (tmpObj == null || !(tmpObj instanceof ContentPage))
        {
        	return null;
        }
        ContentPage contentPage = (ContentPage)tmpObj;

        return contentModel.getLayoutModel( contentPage );
    }

    /**
     * Determines and returns the wire model for the page.
     */
    private WireModel getWireModel(HttpServletRequest request, HttpServletResponse response, ObjectID pageOID) throws ModelException
    {
        // Stays null when the page has no layout model.
        WireModel wireModel = null;
        LayoutModel layoutModel = getLayoutModel(request, response, pageOID);
        if (layoutModel != null)
        {
            wireModel = layoutModel.getWireModel();
        }
        return wireModel;
    }

    /**
     * Determines and returns the portlet model for the page.
     */
    private PortletModel getPortletModel(HttpServletRequest request, HttpServletResponse response, ObjectID pageOID) throws ModelException
    {
        // Always goes through the content model provider, even when response is null, unlike
        // getLayoutModel.
        ContentModelProvider contentModelProvider = getContentModelProvider();
        ContentModel contentModel = contentModelProvider.getContentModel(request, response);

        Locator contentModelLocator = contentModel.getLocator();

        Object contentObject = contentModelLocator.findByID(pageOID);
        // pageOID must identify a ContentPage here.
        assert(contentObject instanceof ContentPage);
        ContentPage contentPage = (ContentPage)contentObject;

        PortletModelProvider portletModelProvider = getPortletModelProvider();
        return portletModelProvider.getPortletModel(contentPage, request, response);
    }

}
