/*
 * Hands out state parameter services for portal pages and portlet windows. For a page ID and a
 * window ID, it resolves the page through the content model's locator, finds the window in that
 * page's layout model, casts it to the internal portlet window type and builds a
 * PortletWindowStateParameterServiceImpl. A public portlet window is converted through getOmWindow
 * instead, and a content page alone yields a ContentNodeStateParameterServiceImpl. Every service
 * created here gets the same state manager service, state holder, shared state mapper and
 * parameter controller that were passed to the constructor. dispose disposes that shared state
 * manager service.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateParameterException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.portal.state.service.parameters.ContentNodeStateParameterService;
import com.ibm.portal.state.service.parameters.PortletWindowStateParameterService;
import com.ibm.portal.state.service.parameters.StateParameterService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.InternalPortletWindowProvider;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.services.parameters.exceptions.NlsInvalidPortletWindowException;
import com.ibm.wps.state.services.parameters.exceptions.NlsStateParameterException;

public class StateParameterServiceImpl
    implements StateParameterService
{
    /**
     * Only stores the collaborators; nothing is looked up until one of the getters is called.
     */
    public StateParameterServiceImpl(final StateManagerService stateManagerService,
                                     final StateHolder stateHolder,
                                     final BaseParameterController controller, 
                                     final ContentModel contentModel,
                                     final SharedStateMapper sharedStateMapper)
    {
        this.state = stateHolder;
        this.controller = controller;
        this.stateManagerService = stateManagerService;
        this.model = contentModel;
        this.mapper = sharedStateMapper;
    }

    /**
     * This implementation is protected and not mandatory so that extending classes may override it.
     *
     * @param window The PortletWindow for which a service should be created.
     * @param contentPage The content page for which a service should be created.
     * @return A new PortletWindowStateParameterService for the given window and page.
     */
    protected PortletWindowStateParameterService getService( final PortletWindow window, 
                                                      final ContentPage contentPage)
    {
        // Each call returns a new instance bound to the given window and page, sharing this
        // object's state holder, mapper, controller and state manager service.
        return new PortletWindowStateParameterServiceImpl( stateManagerService, contentPage, this.state, window, mapper, controller );
    }
    
    @Override
    public PortletWindowStateParameterService getPortletWindowStateParameterService(ObjectID portletWindowId, ObjectID pageId) throws StateParameterException {
    	
    	PortletWindowStateParameterService service = null;
    	try {
    		// An unknown page ID comes back as null rather than an exception, while a node that is
    		// not a page makes getContentPage throw NlsStateParameterException.
    		final ContentPage page = getContentPage(pageId, this.model);
    		if(page != null) {
    			// The window ID is searched only in this page's layout model; if it is not found
    			// there, getLayoutControl returns null and a null window is passed on to
    			// getService.
    			service = getService(getPortletWindow(getLayoutControl(portletWindowId, page, model)), page);
    		}
    		else {
                // No service is built for an unknown page: the case is only logged and the method
                // returns null, so callers must check the result.
                if(cLogger.isLogging(112))
                {
                    cLogger.text(112, "addParameters()",  
                                 "The given pageID {0} was not found in the content model.", 
                                    new Object[] {pageId});
                }
    		}
    	}
    	catch (ModelException ex) 
    	{
        	// Failures of the content or layout model lookups are reported under the generic
        	// cannot-set-parameters message, with the cause attached.
        	throw new NlsStateParameterException(StateHandlingMessages.FWST_CANNOT_SET_PARAMETERS_0, ex);
        } 
    	catch (StateException ex) 
        {
        	throw new NlsStateParameterException(StateHandlingMessages.FWST_CANNOT_SET_PARAMETERS_0, ex);
        }
        
        
        // Null when the page ID was not found in the content model.
        return service;
    }
    
    @Override
    public PortletWindowStateParameterService getPortletWindowStateParameterService(com.ibm.portal.portletmodel.PortletWindow portletWindow, ContentPage contentPage) throws StateParameterException {
    	
        
        // getOmWindow returns null when the public window is neither an
        // InternalPortletWindowProvider nor an internal PortletWindow itself.
        PortletWindow omWindow = getOmWindow(portletWindow);
        if (omWindow == null) 
        {
            if(cLogger.isLogging(110))
            {
                cLogger.text(112, "getPortletWindowStateParameterService", "com.ibm.portal.portletmodel.PortletWindow {0} could not be mapped to the internal object model window.");
            }
        	// Unlike the ObjectID variant, a window that cannot be mapped is an error here, not a
        	// null result.
        	throw new NlsInvalidPortletWindowException(portletWindow);
        }
        
        // The page is not checked or resolved here; it goes straight to the new service.
        return this.getService(omWindow, contentPage);
        
    }
    
    @Override
    public ContentNodeStateParameterService getContentNodeStateParameterService(ContentPage contentPage) {
        // Page-level parameters need no window lookup, so this variant does no model access and
        // returns a new service on every call.
        return new ContentNodeStateParameterServiceImpl(stateManagerService, contentPage, this.state, mapper, controller);
    }

    /**
     * Disposes the underlying state manager service.
     */
    @Override
    public void dispose()
    {
        stateManagerService.dispose();
    }
    
    
    protected LayoutControl getLayoutControl(ObjectID id, ContentPage contentPage, ContentModel model) throws ModelException 
    {        
        // These preconditions are checked only when assertions are enabled.
        assert id != null;
        assert contentPage != null;
        assert model != null;
        if(cLogger.isLogging(112))
        {
            cLogger.entry(112, "getLayoutControl()", new Object[] { id, contentPage, model });
        }
        
        Object obj;
        
        // Only the layout model of the given page is searched, so a control that exists only on
        // another page is not found.
        obj = model.getLayoutModel(contentPage).getLocator().findByID(id);
        // A null lookup result and an object that is not a LayoutControl both yield null, because
        // instanceof is false for null.
        LayoutControl result = obj instanceof LayoutControl ? (LayoutControl)obj : null;
        
        if(cLogger.isLogging(112))
        {
            cLogger.exit(112, "getLayoutControl()", result);
        }
        return result;
        
    }

    /**
     * Resolves the ID in the whole content model. An unknown ID gives null and a page node gives
     * the page. Any other node type raises NlsStateParameterException, naming the expected PAGE
     * type and the actual type.
     */
    protected ContentPage getContentPage(ObjectID id, ContentModel model) throws ModelException, StateParameterException 
    {        
        
        if(cLogger.isLogging(112))
        {
            cLogger.entry(112, "getContentPage()", new Object[] { id, model });
        }
        
        ContentNode contentNode;
        
        contentNode = (ContentNode)model.getLocator().findByID(id);
        
        // an unknown page is reported to the caller as null
        if (contentNode == null)
        {
            return null;
        }
        
        if (contentNode instanceof ContentPage) 
        {            
            ContentPage contentPage = (ContentPage)contentNode;
            
            if(cLogger.isLogging(112))
            {
                cLogger.exit(112, "getContentPage()", contentPage);
            }
            return contentPage;
        } 
        else
        {
            throw new NlsStateParameterException(StateHandlingMessages.FWST_WRONG_CONTENT_NODE_TYPE_2,
                                              new Object[] { ContentNodeType.PAGE,
                                                             contentNode.getContentNodeType() });
        } 
    
    }    

    /**
     * Relies on the layout control object also implementing the internal PortletWindow type: any
     * other object makes the cast throw ClassCastException, while null passes through as null.
     */
    protected PortletWindow getPortletWindow(LayoutControl lc) 
    {
        /* Every time getPortletWindow is being called, the LayoutControl hopefully is a
         * Portlet Control. Therefore we return just the casted LayoutControl.
         */
        return (PortletWindow)lc;
    }
    
    /**
     * Returns a reference to an internal portlet window object given a public one.
     * If this is not possible, (e.g. the given portlet window does not implement an
     * internal interface), null is returned.
     * @param portletWindow The portlet window to be tested.
     * @return An internal reference of portletWindow.
     */    
    protected PortletWindow getOmWindow(com.ibm.portal.portletmodel.PortletWindow portletWindow)
    {
        assert portletWindow != null;
        
        // Read once, so the entry and exit traces below are either both written or both skipped.
        boolean isLogging = cLogger.isLogging(112);
        
        if(isLogging)
        {
            cLogger.entry(112, "getOmWindow", new Object[] { portletWindow });
        }        
        PortletWindow omWindow = null;
        // The provider check comes first, so an object that is both a provider and an internal
        // window is converted through getInternalPortletWindow rather than cast.
        if (portletWindow instanceof InternalPortletWindowProvider)
        {
            InternalPortletWindowProvider ipwp = (InternalPortletWindowProvider)portletWindow;
            omWindow = ipwp.getInternalPortletWindow();
        }
        else if(portletWindow instanceof PortletWindow)
        {
        	omWindow = (PortletWindow)portletWindow;
        }
        if(isLogging)
        {
            cLogger.exit(112, "getOmWindow", omWindow);
        }
        return omWindow;
    }   
    
    private final StateHolder state;
    private final BaseParameterController controller;
    /**
     * Passed to every service created here, and disposed by dispose().
     */
    private final StateManagerService stateManagerService;
    /**
     * Used only to resolve page IDs and their layout models; the other getters take the page from
     * the caller.
     */
    private final ContentModel model;
    private final SharedStateMapper mapper;
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";    
    private static final Logger cLogger = LogManager.getLogManager().getLogger(StateParameterServiceImpl.class);

}
