/*
 * Looks up portal model objects for the property broker: portlet windows on a page, a page's wire
 * locator, and the communication endpoints declared by a portlet window or portlet definition. A
 * single shared instance holds the content and portlet model providers, which are fetched through
 * JNDI the first time they are needed and kept for later calls. Most public lookups first resolve
 * a page's layout model from the content model, then either search that layout for a window or ask
 * the page's portlet model for an endpoint hierarchy and search it by name, QName or ObjectID.
 * Model failures are mostly logged and reported as null or empty results; only the wire locator
 * lookup rethrows them, wrapped in the broker's own exception.
 */
package com.ibm.wps.propertybroker.utils.model;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentModelLocator;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.PortletModelHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationEndpointHierarchyProvider;
import com.ibm.portal.portletmodel.CommunicationEndpointLocator;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;
import com.ibm.portal.propertybroker.exceptions.PropertyBrokerModelInvocationException;
import com.ibm.portal.wire.Wire;
import com.ibm.portal.wire.WireLocator;
import com.ibm.portal.wire.WireModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.portlet.InternalPortletWindowProvider;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.portletmodel.InternalCommunicationEndpointLocator;
import com.ibm.wps.util.PortletHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

/**
 * Class where models can be retrived.
 */
public class ModelAccessor 
{
    
    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor.";
    
    /** Logger */
    private final static Logger cLogger = LogManager.getLogManager().getLogger(ModelAccessor.class);

    /** Singleton instance **/
    private static ModelAccessor cModelAccessor = null;
    
    /** Provides access to content model objects */
    private ContentModelProvider cContentModelProvider      = null;
    
    /** Provides access to portlet model objects */
    private PortletModelProvider cPortletModelProvider      = null;
    
    /**
     * Singleton access method.
     */
    public static ModelAccessor getInstance()
    {
        // The instance is created only when the field is still null, so the providers it caches
        // outlive single requests.
        if ( cModelAccessor == null )
        {
            cModelAccessor = new ModelAccessor();
        }       
        return cModelAccessor;
    }
        
    /**
     * Access to the content model provider
     * @return
     * @throws ModelException
     */
    private ContentModelProvider getContentModelProvider() throws ModelException
    {
        // The provider is looked up only while the field is null. A failed lookup leaves it null,
        // so the next call tries JNDI again rather than remembering the failure.
        if ( cContentModelProvider == null )
        {
            try
            {
                ContentModelHome contentModelHome = (ContentModelHome) new InitialContext().lookup("portal:service/model/ContentModel");
                cContentModelProvider = contentModelHome.getContentModelProvider();
            }
            catch (NamingException e) 
            {
                // A NamingException is logged and not rethrown, so this method returns null when
                // the lookup fails.
                cLogger.message(100, "getContentModelProvider()", PropertyBrokerMessages.EXCEPTION_0, e);
            } 
        }       
       return cContentModelProvider;
    }
    
    /**
     * Access to the portlet model provider
     * @return
     * @throws ModelException
     */
    private PortletModelProvider getPortletModelProvider() throws ModelException
    {        
        // Same lazy pattern as the content model provider: a JNDI lookup on first use, kept for
        // later calls, retried while it is still null.
        if ( cPortletModelProvider == null )
        {
            try
            {
                PortletModelHome ejb = (PortletModelHome) new InitialContext().lookup("portal:service/model/PortletModel");
                cPortletModelProvider = ejb.getPortletModelProvider();                
            }
            catch (NamingException e) 
            {
                // A failed lookup is logged and null is returned; nothing is thrown for a
                // NamingException.
                cLogger.message(100, "getPortletModelProvider()", PropertyBrokerMessages.EXCEPTION_0, e);
            }
        }
        
        return cPortletModelProvider;
    }

    /**
     * Returns the portlet window for this request with the specified ObjectID.
     */
    public PortletWindow getPortletWindow( HttpServletRequest request, HttpServletResponse response, ObjectID portletWindowObjectID, ObjectID pageObjectID ) throws ModelException
    {
        // The page is resolved first; the window is then searched only within that page's layout,
        // so a window that exists on some other page yields null here.
        LayoutModel layoutModel = getLayoutModel(request, response, pageObjectID);
        PortletWindow portletWindow = null;
        if(layoutModel != null) {
            Locator<LayoutNode> layoutNodeLocator = layoutModel.getLocator();            
            // findByID returns null when no node with this ObjectID is on the page; that null
            // passes through the cast and is returned as is.
            LayoutNode layoutNode = (LayoutNode) layoutNodeLocator.findByID(portletWindowObjectID);
            // Checked only when assertions are enabled; without them, a node that is not a
            // PortletWindow fails in the cast below with a ClassCastException.
            assert layoutNode == null || layoutNode instanceof PortletWindow;
            portletWindow = (PortletWindow) layoutNode;
        } 
        else
        {
            // A missing layout model means the page ObjectID did not resolve to a content page;
            // this is only traced, and null is returned.
            if ( cLogger.isLogging(112) )
            {
                cLogger.text(112, "getPortletWindow", "the layout model for page with ObjectID " + pageObjectID + " is null");
            }
        }
        return portletWindow;
    }
    
    /**
     * Returns the portlet window with the given ObjectID
     * @param request the current servlet request
     * @param response the current servlet response
     * @param portletWindowObjectID the object id of the portlet window
     * @return the portlet window
     */
    public PortletWindow getPortletWindowByID( HttpServletRequest request, HttpServletResponse response, ObjectID portletWindowObjectID )
    {
        if(cLogger.isLogging(112))
        {
            cLogger.entry(112, "getPortletWindowByID", portletWindowObjectID);
        }
        
        // Uses the portlet model API's window type, not the internal PortletWindow type this
        // method returns; the two are bridged through InternalPortletWindowProvider below.
        com.ibm.portal.portletmodel.PortletWindow result = null;
        
        try
        {
            // The admin portlet model is not tied to one page, so the window is searched in its
            // full window list by ObjectID alone, without a page ID.
            AdminPortletModel adminModel = getAdminPortletModel(request, response);
            
            result = (com.ibm.portal.portletmodel.PortletWindow)adminModel.getPortletWindowList().getLocator().findByID(portletWindowObjectID);
        }
        catch(ModelException me)
        {
            // A ModelException leaves result null, which then falls into the non-provider branch
            // and makes the method return null.
            cLogger.message(100, "isTargetWindowOnTargetLayoutModel", PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0, me);
        }
        
        PortletWindow internalPortletWindow = null;
        
        // instanceof is false for null, so an ObjectID that is not found and a window that cannot
        // supply an internal window both end in the else branch and return null.
        if(result instanceof InternalPortletWindowProvider)
        {
            InternalPortletWindowProvider internalWindowProvider = (InternalPortletWindowProvider)result;
            internalPortletWindow = internalWindowProvider.getInternalPortletWindow();
            
            if(cLogger.isLogging(112))
            {
                cLogger.exit(112, "getPortletWindowByID", internalPortletWindow);
            }
        }
        else
        {   
            if(cLogger.isLogging(112))
            {
                cLogger.text(112, "getPortletWindowByID", result + " not of instance " + InternalPortletWindowProvider.class.getName());
                cLogger.exit(112, "getPortletWindowByID", null);
            }
            
            return null;
        }
        
        return internalPortletWindow;
    }
    
    
    /**
     * Gets the WireLocator of the page model with the given page ObjectID
     * @param request the current servlet request
     * @param response the current servlet response
     * @param pageOID the ObjectID of the page
     * 
     * @return the WireLocator
     * @throws PropertyBrokerModelInvocationException
     */
    public WireLocator getWireLocatorForPage(HttpServletRequest request, HttpServletResponse response, ObjectID pageOID) throws PropertyBrokerModelInvocationException
    {
        try {
            // Null means the page ObjectID did not resolve to a content page with a layout model;
            // that null is passed on to the caller unchanged.
            WireModel<Wire> wireModel = getWireModel(request, response, pageOID);
            
            if(wireModel == null)
            {
                return null;
            }
            else
            {
                Locator locator = wireModel.getLocator();
                // Checked only under enabled assertions; otherwise a locator that is not a
                // WireLocator fails in the cast with a ClassCastException.
                assert(locator instanceof WireLocator);
                return (WireLocator) locator;
            }
        }
        catch(ModelException me)
        {
            // Unlike the other public lookups here, model failures are not swallowed: the caller
            // receives them wrapped in a PropertyBrokerModelInvocationException that keeps the
            // original as its cause.
            throw new PropertyBrokerModelInvocationException(PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0, me);
        }
    }
    
    /**
     * Returns the portlet window with the given ObjectID on the page with the given ObjectID.
     */
    public PortletWindow getPortletWindowOnPage( HttpServletRequest request, HttpServletResponse response, ObjectID portletWindowObjectID, ObjectID pageObjectID )
    {
        // Read once so that the entry and both exit traces are decided by the same trace level.
        boolean isTraceEnabled=cLogger.isLogging(112);
        if ( isTraceEnabled )
        {
            cLogger.entry(112,"getPortletWindowOnPage",portletWindowObjectID,pageObjectID);
        }
        
        PortletWindow result=null;
        
        try
        {
            
            LayoutModel layoutModel = getLayoutModel(request, response, pageObjectID);
            // An unknown page, or an ID that is not a content page, returns null early, and the
            // exit trace is still written.
            if ( layoutModel == null )
            {
                if ( isTraceEnabled )
                {
                    cLogger.exit(112,"getPortletWindowOnPage",result);
                }
                return result;
            }
            
            Locator<LayoutNode> layoutNodeLocator = layoutModel.getLocator();            
            assert(layoutNodeLocator instanceof ControlLocator);                        
            // Returns null when the window ObjectID is not part of this page's layout.
            LayoutNode layoutNode = (LayoutNode) layoutNodeLocator.findByID( portletWindowObjectID );
            
            // Any found node is cast to PortletWindow directly; a layout node of another kind
            // raises ClassCastException, which the ModelException handler below does not catch.
            result=(PortletWindow)layoutNode;            
        }
        catch(ModelException me)
        {
            // A ModelException is logged and result stays null, so a failure looks the same to the
            // caller as a window that was not found.
            cLogger.message(100, "isTargetWindowOnTargetLayoutModel", PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0, me);           
        }
        
        if ( isTraceEnabled )
        {
            cLogger.exit(112,"getPortletWindowOnPage",result);
        }
        
        return result;
    }
    
    
    /**
     * Returns the portlet windows on the given page that have a target with the given QName.
     */
    public List<PortletWindow> getMatchingTargetPortletWindowsOnPage( HttpServletRequest request, HttpServletResponse response, ObjectID pageID, QName targetQName )
    {
        boolean isTraceEnabled=cLogger.isLogging(112);
        if ( isTraceEnabled )
        {
            cLogger.entry(112,"getMatchingTargetPortletWindowsOnPage",new Object[]{pageID,targetQName});
        }
        
        // The list is created before any lookup, so callers get an empty, non-null list when the
        // page is unknown or the model fails before any match.
        List<PortletWindow> result=new ArrayList<PortletWindow> ();
        
        try
        {
            LayoutModel layoutModel = getLayoutModel(request, response, pageID);
            if ( layoutModel == null )
            {
                if ( isTraceEnabled )
                {
                    cLogger.exit(112,"getMatchingTargetPortletWindowsOnPage",result);
                }
                return result;
            }
                        
            Locator<LayoutNode> layoutNodeLocator = layoutModel.getLocator();            
            assert(layoutNodeLocator instanceof ControlLocator);
            
            ControlLocator controlLocator=(ControlLocator) layoutNodeLocator;
            // Covers every control in the page's layout, not only those under one container, so
            // each window on the page is tested once.
            ListModel allControlsOnPage = controlLocator.findAllControls();
            
            if ( isTraceEnabled )
            {
                cLogger.text(112,"getMatchingTargetPortletWindowsOnPage","allControlsOnPage : "+allControlsOnPage);
            }
            
            Iterator iter=allControlsOnPage.iterator();
            
            CommunicationEndpointProvider ceProvider=null;
            InternalCommunicationEndpointLocator ceLocator=null;
            
            while ( iter.hasNext() )
            {
                LayoutControl control=(LayoutControl)iter.next();
                // Each control is cast to PortletWindow; a control of another kind would raise
                // ClassCastException, which is not caught here.
                ceProvider=getCommunicationEndpointHierarchy(request, response,(PortletWindow)control);
                // A window whose page portlet model does not offer endpoint hierarchies yields
                // null and is skipped, not counted as a match.
                if ( ceProvider == null )
                {
                    continue;
                }
                ceLocator=(InternalCommunicationEndpointLocator)ceProvider.getLocator();
                // A window matches when its endpoint hierarchy declares a target with exactly this
                // QName; for example, if two of three windows declare it, the list holds those two
                // in the order findAllControls iterates them.
                if ( ceLocator.findTargetByQName(targetQName) != null )
                {
                    result.add((PortletWindow)control);
                }
            }
        }
        catch(ModelException me)
        {
            // A ModelException stops the loop; windows matched before the failure stay in the
            // returned list, so the result can be partial.
            cLogger.message(100, "isTargetWindowOnTargetLayoutModel", PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0, me);
        }
        
        if ( isTraceEnabled )
        {
            cLogger.exit(112,"getMatchingTargetPortletWindowsOnPage",result);
        }
        
        return result;
    }  
    
    /**
     * Returns the communication endpoint in the new model API
     * @param request
     * @param response
     * @param portletWindowOID
     * @param pageOID
     * @param ceName
     */
    public CommunicationEndpoint getCommunicationEndPoint(HttpServletRequest request, HttpServletResponse response, ObjectID portletWindowOID, ObjectID pageOID, String ceName)
    {
        CommunicationEndpoint endPoint = null;
        
        try
        {
            // Resolves the window on the given page first; a window that is not on that page never
            // reaches the endpoint lookup.
            PortletWindow portletWindow = getPortletWindow(request, response, portletWindowOID, pageOID);
            
            if(portletWindow != null)
            {
                // Delegates to the window-and-name overload, which catches its own ModelExceptions
                // and returns null on failure.
                endPoint = getCommunicationEndpoint(request, response, portletWindow, ceName);
            }
            else
            {
                if ( cLogger.isLogging(112) )
                {
                    cLogger.text(112, "getCommunicationEndpoint", "portlet window with ObjectID " + portletWindowOID + " cannot be found in model for page with ObjectID " + pageOID);
                }
            }
        }
        catch(ModelException me)
        {
            // Only a ModelException raised while resolving the window reaches this handler;
            // endPoint then stays null.
            cLogger.message(100, "getCommunicationEndpoint", PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0, me);
        }
        
        return endPoint;
    }
    

    /**
     * Returns the layout model
     * @param layoutModelID the id of the layout model
     * @return the layout model
     * @throws ModelException
     */
    private LayoutModel<LayoutNode> getLayoutModel( HttpServletRequest request, HttpServletResponse response, ObjectID layoutModelID ) throws ModelException
    {       
        ContentModel contentModel;
 
        // With a response, the content model comes from the cached provider for this request and
        // response pair; without one, the model already associated with the request is used
        // instead.
        if (response != null)
        {
            contentModel = getContentModelProvider().getContentModel(request, response);
        }
        else
        {
            // Without a response, take the content model bound to the request
            contentModel = ModelUtil.from(request).getContentModel();
        }
        
        // The page ID is looked up in the content model's locator, and the result may be any
        // content node or null.
        Object obj = ((Locator<ContentPage>)contentModel.getLocator()).findByID(layoutModelID);
        
        // Only a ContentPage has a layout model; any other node kind and a missing node both
        // produce null, which every caller here treats as a page that is not there.
        if(obj != null && obj instanceof ContentPage)
        {
            ContentPage contentPage = (ContentPage)obj;
            LayoutModel<LayoutNode> layoutModel = contentModel.getLayoutModel( contentPage );
            return layoutModel;
        }
        return null;
    }
    
    /**
     * Returns the WireModel for the layoutModelID
     * @param request
     * @param response
     * @param layoutModelID
     * @throws ModelException
     */
    private WireModel<Wire> getWireModel( HttpServletRequest request, HttpServletResponse response, ObjectID layoutModelID ) throws ModelException
    {     
        // Both a failed page lookup and a non-page ID lead to the null branch below.
        LayoutModel<LayoutNode> layoutModel = getLayoutModel(request, response, layoutModelID);
        
        if(layoutModel != null)
        {
            WireModel<Wire> wireModel = layoutModel.getWireModel();
            return wireModel;
        }
        else
        {
            return null;
        }     
    }
    
    /**
     * Retrieve the portlet model for the page with the given ObjectID
     * @return the per request portlet model object
     * @throws ModelException thrown upon portlet model invocation exceptions
     */
    @SuppressWarnings("unused")
    private PortletModel getPortletModel( HttpServletRequest request, HttpServletResponse response, ObjectID portletEntityId ) throws ModelException
    {
        ContentModel contentModel = getContentModelProvider().getContentModel(request, response);     
        Object contentPage = ((Locator<ContentPage>)contentModel.getLocator()).findByID(portletEntityId);
        assert( contentPage instanceof ContentPage);
        
        PortletModel portletModel = getPortletModelProvider().getPortletModel( (ContentPage) contentPage, request, response); 
        return portletModel;
    }
    
    /**
     * Retrieve the portlet model for the page with the given ObjectID
     * @return the per request portlet model object
     * @throws ModelException thrown upon portlet model invocation exceptions
     */
    @SuppressWarnings("unused")
    private PortletModel getPortletModel( PortletRequest request, PortletResponse response, ObjectID portletEntityId ) throws ModelException
    {
        return getPortletModel( PortletUtils.getHttpServletRequest(request), PortletUtils.getHttpServletResponse(response), portletEntityId );
    }
    
    /**
     * Get the portlet model using the {@link AdminPortletModel} scoping
     */
    private AdminPortletModel getAdminPortletModel( HttpServletRequest request, HttpServletResponse response ) throws ModelException
    {
        // Scoped to the given request and response; getPortletWindowByID uses it to find windows
        // without naming a page.
        return getPortletModelProvider().getAdminPortletModel( request, response );
    }
    
    /**
     * retrieves the CommunicationEndpoint hierarchy for this portlet window 
     * @param portletWindow this portlet object's ce hierarchy
     * @return CommunicationEndpointProvider the communication endpoint provider for this hierarchy of ce's
     */
    public CommunicationEndpointProvider getCommunicationEndpointHierarchy(PortletRequest portletRequest, PortletResponse portletResponse, PortletWindow portletWindow) throws ModelException
    {
        boolean isTraceEnabled=cLogger.isLogging(111);
        if ( isTraceEnabled )
        {
            cLogger.entry(111,"getCommunicationEndpointHierarchyForPortletEntity",new Object[]{portletWindow});
        }
        
        CommunicationEndpointProvider result = getCommunicationEndpointHierarchy( PortletUtils.getHttpServletRequest(portletRequest), PortletUtils.getHttpServletResponse(portletResponse), portletWindow );
        
        if ( isTraceEnabled )
        {
            cLogger.exit(111,"getCommunicationEndpointHierarchyForPortletEntity",result);
        }
        
        return result;
    }
    
    /**
     * retrieves the CommunicationEndpoint hierarchy for this portlet window 
     * @param portletWindow this portlet object's ce hierarchy
     * @return CommunicationEndpointProvider the communication endpoint provider for this hierarchy of ce's
     */
    private CommunicationEndpointProvider getCommunicationEndpointHierarchy( HttpServletRequest request, HttpServletResponse response, PortletWindow portletWindow ) throws ModelException
    {
        boolean isTraceEnabled=cLogger.isLogging(111);
        if ( isTraceEnabled )
        {
            cLogger.entry(111,"getCommunicationEndpoints",new Object[]{portletWindow});
        }
        
        // The content model is always taken from the provider here, even if the response is null,
        // unlike getLayoutModel, which falls back to the request-bound model.
        ContentModel contentModel = getContentModelProvider().getContentModel(request, response);     
        
        ContentModelLocator contentLocator=(ContentModelLocator) contentModel.getLocator();
        // The window's composition ID names the page that holds it; that page picks which portlet
        // model is asked for endpoints.
        ObjectID layoutModelID = portletWindow.getCompositionId();
        
        Object contentPage=contentLocator.findByID(layoutModelID);
        
        // The found object is cast straight to ContentPage. A non-page node raises
        // ClassCastException, while null is passed to the provider as is.
        PortletModel portletModel = getPortletModelProvider().getPortletModel( (ContentPage) contentPage, request, response); 
        CommunicationEndpointProvider result = null;
         
        // A portlet model that cannot provide endpoint hierarchies leaves result null, which
        // callers treat as a window with no endpoints.
        if(portletModel instanceof CommunicationEndpointHierarchyProvider)
        {
            CommunicationEndpointHierarchyProvider hierarchyProvider=(CommunicationEndpointHierarchyProvider)portletModel;
            
            // The flag is read from the portlet definition, so it applies to every window of that
            // portlet.
            String injvmDynamicEventsEnabledAtEntityLevel=PortletHelper.getMagicFlag(portletWindow.getPortletDefinition(), "com.ibm.portal.dynamicevents.entitylevel");
            
            if ( isTraceEnabled )
            {
                cLogger.text(111,"getCommunicationEndpoints","flag com.ibm.portal.dynamicevents.entitylevel : "+injvmDynamicEventsEnabledAtEntityLevel);
            }
            
            // Only the text true in any letter case, such as TRUE or True, selects the per-entity
            // hierarchy; a missing flag or any other value falls back to the hierarchy of the
            // portlet definition.
            if ( "true".equalsIgnoreCase(injvmDynamicEventsEnabledAtEntityLevel) )
            {
                result=hierarchyProvider.getCommunicationEndpointHierarchy(portletWindow.getPortletEntity());
            }
            else
            {
                result=hierarchyProvider.getCommunicationEndpointHierarchy(portletWindow.getPortletDefinition());
                
            }
        }
        
        if ( isTraceEnabled )
        {
            cLogger.exit(111,"getCommunicationEndpoints",result);
        }
        
        return result;     
    }
    
    /**
     * retrieves the CommunicationEndpointProvider for this portlet definition
     * @param portletDefinition this portlet objects communication endpoint provider
     * @return CommunicationEndpointProvider
     */
    private CommunicationEndpointProvider getCommunicationEndpointHierarchy( PortletRequest request, PortletResponse response, PortletDefinition portletDefinition ) throws ModelException
    {
        // Converts the portlet request and response to servlet ones through PortletUtils and
        // delegates to the servlet-based definition overload.
        return getCommunicationEndpointHierarchy( PortletUtils.getHttpServletRequest(request), PortletUtils.getHttpServletResponse(response), portletDefinition );
    }

    /**
     * retrieves the CommunicationEndpointProvider for this portlet definition
     * @param portletDefinition this portlet objects communication endpoint provider
     * @return CommunicationEndpointProvider
     */
    private CommunicationEndpointProvider getCommunicationEndpointHierarchy( HttpServletRequest request, HttpServletResponse response, PortletDefinition portletDefinition ) throws ModelException
    {
        boolean isTraceEnabled=cLogger.isLogging(111);
        if ( isTraceEnabled )
        {
            cLogger.entry(111,"getCommunicationEndpoints",new Object[]{portletDefinition});
        }
               
        // The portlet model is requested with a null page, so the endpoints found depend only on
        // the portlet definition and not on any page or window.
        PortletModel portletModel = getPortletModelProvider().getPortletModel(null, request, response);
        CommunicationEndpointProvider result = null;
         
        if(portletModel instanceof CommunicationEndpointHierarchyProvider)
        {           
            // Without hierarchy support in the returned model, result stays null and is returned
            // as such.
            result=((CommunicationEndpointHierarchyProvider)portletModel).getCommunicationEndpointHierarchy(portletDefinition);
        }
        
        if ( isTraceEnabled )
        {
            cLogger.exit(111,"getCommunicationEndpoints",result);
        }
        
        return result;     
    }
    
    /**
     * @param portletDefinition
     * @param ceName
     * @return CommunicationEndpoint interface 
     */
    public CommunicationEndpoint getCommunicationEndpoint(PortletRequest portletRequest, PortletResponse portletResponse, PortletDefinition portletDefinition, String ceName)
    {
        // Converts the portlet request and response through PortletUtils; errors are handled in
        // the servlet overload, which logs them and returns null.
        return getCommunicationEndpoint(PortletUtils.getHttpServletRequest(portletRequest), PortletUtils.getHttpServletResponse(portletResponse), portletDefinition, ceName);
    }

    /**
     * @param portletDefinition
     * @param ceName
     * @return CommunicationEndpoint interface 
     */
     public CommunicationEndpoint getCommunicationEndpoint(HttpServletRequest request, HttpServletResponse response, PortletDefinition portletDefinition, String ceName)
     {
         boolean isTraceEnabled=cLogger.isLogging(111);
         if ( isTraceEnabled )
         {
             cLogger.entry(111,"getCommunicationEndpoint",new Object[]{portletDefinition,ceName});
         }
         
         CommunicationEndpoint result=null;
         try
         {
             // Uses the page-independent hierarchy of the definition, so the same name gives the
             // same endpoint whichever page the portlet is on.
             CommunicationEndpointProvider ceProvider= getCommunicationEndpointHierarchy(request, response, portletDefinition);
                          
             CommunicationEndpointLocator locator=null;
             
             // instanceof is false for null, so a missing hierarchy and one that cannot be
             // searched by name both leave result null, and only the trace tells them apart.
             if ( ceProvider instanceof CommunicationEndpointLocator )
             {
                 locator=(CommunicationEndpointLocator) ceProvider;
                 // findByName returns whatever the locator finds for ceName, so an unknown name
                 // gives the locator's own not-found result.
                 result=locator.findByName(ceName);
             }
             else
             {
                 if ( isTraceEnabled )
                 {
                     cLogger.text(111,"getCommunicationEndpoint",ceProvider+" is not of instance "+CommunicationEndpointLocator.class.getName());
                 }
             }
         }
         catch(ModelException me)
         {
             // A ModelException from the hierarchy lookup or the name search is logged, and null
             // is returned rather than thrown.
             cLogger.message(100, "getCommunicationEndpoint", PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0, me);
         }
         
         if ( isTraceEnabled )
         {
             cLogger.exit(111,"getCommunicationEndpoint",result);
         }
         
         return result;
     }

     /**
      * @param portletWindow
      * @param ceName
      * @return CommunicationEndpoint interface
      */
     public CommunicationEndpoint getCommunicationEndpoint( HttpServletRequest request, HttpServletResponse response, PortletWindow portletWindow, String ceName )
     {
         boolean isTraceEnabled=cLogger.isLogging(111);
         if ( isTraceEnabled )
         {
             cLogger.entry(111,"getCommunicationEndpoint",new Object[]{portletWindow,ceName});
         }
         
         CommunicationEndpoint result=null;
         try
         {
             // The hierarchy depends on the window's page and on the entity-level flag of its
             // portlet definition, so two windows of the same portlet can give different endpoints
             // for one name.
             CommunicationEndpointProvider ceProvider= getCommunicationEndpointHierarchy( request, response, portletWindow );
             
             CommunicationEndpointLocator locator=null;
             
             // A null provider or one that is not a locator skips the name search and returns
             // null.
             if ( ceProvider instanceof CommunicationEndpointLocator )
             {
                 locator=(CommunicationEndpointLocator) ceProvider;
                 result=locator.findByName(ceName);
             }
             else
             {
                 if ( isTraceEnabled )
                 {
                     cLogger.text(111,"getCommunicationEndpoint",ceProvider+" is not of instance "+CommunicationEndpointLocator.class.getName());
                 }
             }
         }
         catch(ModelException me)
         {
             // Model failures are logged here, and the caller sees only a null result.
             cLogger.message(100, "getCommunicationEndpoint", PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0, me);
         }
         
         if ( isTraceEnabled )
         {
             cLogger.exit(111,"getCommunicationEndpoint",result);
         }
         
         return result;
     }
    
     /**
      * Portlet-API entry for an endpoint lookup by ObjectID; the request and response are
      * converted through PortletUtils and handling is left to the servlet overload below.
      */
     public CommunicationEndpoint getCommunicationEndpoint(PortletRequest portletRequest, PortletResponse portletResponse, PortletWindow portletWindow, ObjectID ceId)
     {
         return getCommunicationEndpoint(PortletUtils.getHttpServletRequest(portletRequest), PortletUtils.getHttpServletResponse(portletResponse), portletWindow, ceId);
     }
     
     /**
      * @param portletWindow
      * @param ceId
      * @return CommunicationEndpoint interface
      */
     public CommunicationEndpoint getCommunicationEndpoint(HttpServletRequest request, HttpServletResponse response, PortletWindow portletWindow, ObjectID ceId)
     {
         boolean isTraceEnabled=cLogger.isLogging(111);
         
         if ( isTraceEnabled )
         {
             cLogger.entry(111,"getCommunicationEndpoint",new Object[]{portletWindow,ceId});
         }
         
         CommunicationEndpoint result=null;
         
         try
         {
             // Uses the same window-based hierarchy as the name lookup, with the same entity-level
             // or definition-level choice.
             CommunicationEndpointProvider ceProvider= getCommunicationEndpointHierarchy( request, response, portletWindow );
             
             CommunicationEndpointLocator locator=null;
             
             if ( ceProvider instanceof CommunicationEndpointLocator )
             {
                 locator=(CommunicationEndpointLocator) ceProvider;
                 // findByID gives a general object, cast to CommunicationEndpoint; an ID that is
                 // not found gives null, while an object of another type raises
                 // ClassCastException, which is not caught here.
                 result=(CommunicationEndpoint)locator.findByID(ceId);         
             }
             else
             {
                 if ( isTraceEnabled )
                 {
                     cLogger.text(111,"getCommunicationEndpoint",ceProvider+" is not of instance "+CommunicationEndpointLocator.class.getName());
                 }
             }
         }
         catch(ModelException me)
         {
            // Only ModelExceptions are caught and logged; result stays null in that case.
            cLogger.message(100, "getCommunicationEndpoint", PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0, me);
         }
         
         if ( isTraceEnabled )
         {
             cLogger.exit(111,"getCommunicationEndpoint",result);
         }
         
         return result;
     }
    
}
