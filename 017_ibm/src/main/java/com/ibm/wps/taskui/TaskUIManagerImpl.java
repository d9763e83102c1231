/*
 * Closes transient task pages and redirects the portal's page selection. Each operation has two
 * forms: one for the standard portlet API (ActionRequest/ActionResponse) and one for the legacy
 * event API (ActionEvent). init must run first: it fills the shared static page launcher, looks up
 * the user management home and the task list cache, and reads whether invalidation is switched on.
 * Both closeDynamicUI variants turn the handle into a page ID and an extension point and pass
 * them, with the servlet request and response, to the page launcher for deletion. They then drop
 * the current user's task list cache entry. Both setPage variants store a redirect selection in
 * the request's navigational state.
 */
package com.ibm.wps.taskui;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.portlet.service.taskui.TaskUIManager;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.taskui.TaskUIHandle;
import com.ibm.portal.taskui.TaskUIManagerException;
import com.ibm.portal.taskui.dynamicui.DynamicPageHandle;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pagelaunching.PageLauncher;
import com.ibm.wps.pagelaunching.PageLauncherAccess;
import com.ibm.wps.pagelaunching.PageLauncherServiceException;
import com.ibm.wps.pe.pc.legacy.event.DispatchableEvent;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.core.InternalPortletResponse;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.processintegration.messages.ProcessIntegrationMessages;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorController;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorFactory;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.GeneralMessages;

import java.util.prefs.Preferences;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * Implements the public and the internal TaskUIManager interfaces together with
 * PortletServiceProvider, whose life cycle is served by init and destroy below.
 */
public class TaskUIManagerImpl
implements TaskUIManager, com.ibm.wps.portletservice.taskui.TaskUIManager, PortletServiceProvider
{
    private static final Logger log = LogManager.getLogManager().getLogger(TaskUIManagerImpl.class);

    /** Holds copyright statement. */
    public static final String  COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
            + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor 2001, 2007 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication " //$NON-NLS-1$
            + "or disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
            + "Example Vendor."; //$NON-NLS-1$

    private static final String REDIRECT_PARAMETER = "com.ibm.wps.taskui.redirecturl"; //$NON-NLS-1$
    /**
     * Assigned by every init call and read by both closeDynamicUI methods; being static, it is
     * shared by all instances, so the value from the latest init is the one used.
     */
    public static PageLauncher  pageLauncher;
    
    private final StateManagerService stateService = (StateManagerService) ServiceManager.getService(StateManagerService.class, true);
    private final Identification identification = IdentificationMgr.getIdentification();

    /**
     * Stays null if the JNDI lookup in init fails; cachingEnabled is then false and
     * invalidateTaskListCache never dereferences it.
     */
    private PumaHome                     puma = null;
    private Cache                        taskListCache = null;
    /**
     * Name under which init requests the cache from the cache factory; its entries are invalidated
     * per user key in invalidateTaskListCache.
     */
    private static final String          LIST_PAGE_CACHE_NAME = "com.ibm.wps.processintegration.TaskListCache"; //$NON-NLS-1$
    private static final String          CACHE_INVALIDATION_ENABLED = "processintegration.enable.cacheinvalidation"; //$NON-NLS-1$
    /**
     * Cache key used instead of a user ObjectID when the profile reports no current user.
     */
    private static final String          ANONYMOUS_USER_ID = "anonymous"; //$NON-NLS-1$

    /** true, if the Puma home and the taskListCache are available. */
    private boolean cachingEnabled;
    /** true, if the processintegration.enable.cacheinvalidation property is not set to false. */
    private boolean cacheInvalidationEnabled;

    /**
     * Synchronized so concurrent init calls do not interleave their assignments of puma,
     * taskListCache and the flags. The prefs argument is only traced. A failed lookup does not
     * abort init: the exception is logged and caching is switched off.
     */
    public synchronized void init(Preferences prefs)
    {
        if (log.isLogging(112))
        {
            log.entry(112, "init", prefs);
        }

        pageLauncher = PageLauncherAccess.getPageLauncher();

        try
        {
            puma = (PumaHome) new InitialContext().lookup("portal:service/usermanagement/Puma"); //$NON-NLS-1$
        }
        catch (NamingException e)
        {
            log.message(100, "init", GeneralMessages.EXCEPTION_0, e); //$NON-NLS-1$
        }

        this.taskListCache = CacheManager.getCacheFactory().getCache(LIST_PAGE_CACHE_NAME);
        // Both lookups must have produced a value. If either is null, for example because the Puma
        // lookup threw and left puma null, caching is disabled.
        this.cachingEnabled = ((this.puma != null) && (this.taskListCache != null));
        
        if (log.isLogging(112))
        {
            log.exit(112, "init", "cachingEnabled: " + this.cachingEnabled);
        }

        // Defaults to true, so invalidation stays on unless the configuration sets this property
        // to false. It is read after the exit trace, so that trace reports only cachingEnabled.
        this.cacheInvalidationEnabled = Config.getParameters().getBoolean(CACHE_INVALIDATION_ENABLED, true);
    }

    public void destroy()
    {
    }

    /**
     * Closes the transient page behind the handle during a portlet action; the internal request
     * and response wrappers supply the servlet objects that the page launcher works with.
     */
    public void closeDynamicUI(ActionRequest actionRequest, ActionResponse actionResponse,
                                           TaskUIHandle transientPage)
    	throws TaskUIManagerException
    {
        if (log.isLogging(112))
        {
            log.entry(112, "closeDynamicUI", transientPage); //$NON-NLS-1$
        }
        
        ObjectID objId = null;
        try
        {
            InternalPortletRequest portletRequest = PortletUtils.getInternalRequest(actionRequest);
            InternalPortletResponse portletResponse = PortletUtils.getInternalResponse(actionResponse);
            ObjectID extensionPoint = null;

            // A DynamicPageHandle carries a configuration name that must first be resolved to an
            // ObjectID, whereas a TaskUIHandleImpl already holds both IDs. A null handle matches
            // neither branch and reaches deletePage with both IDs null.
            if (transientPage instanceof DynamicPageHandle)
            {
                extensionPoint = identification.resolveUniqueName(((DynamicPageHandle)transientPage).getConfigurationName());
                objId = ((DynamicPageHandle)transientPage).getPageID();
            }
            else if (transientPage instanceof TaskUIHandle)
            {
                extensionPoint = ((TaskUIHandleImpl)transientPage).getExtensionPointID();
                objId = ((TaskUIHandleImpl)transientPage).getTransientPageID();
            }        
            
            HttpServletRequest httpServletRequest=portletRequest.getHttpServletRequest();
            HttpServletResponse httpServletResponse=portletResponse.getHttpServletResponse();

            pageLauncher.deletePage(httpServletRequest, httpServletResponse, objId, extensionPoint);
        }
        catch (PageLauncherServiceException e)
        {
            throw new TaskUIManagerExceptionImpl(ProcessIntegrationMessages.ERROR_COULD_NOT_SET_SELECTION_0, e);
        }
        finally
        {
            // Runs in finally, so the current user's task list entry is dropped even when
            // deletePage fails and the wrapped exception propagates.
            invalidateTaskListCache();
        }

        if (log.isLogging(112))
        {            
            log.exit(112, "closeDynamicUI", objId);
        }
    }
    
    /**
     * Legacy-event counterpart of the method above with the same handle logic; the servlet request
     * and response come from the event, which is cast to DispatchableEvent.
     */
    public void closeDynamicUI(ActionEvent actionEvent, TaskUIHandle transientPage)
    	throws TaskUIManagerException
    {
        if (log.isLogging(112))
        {
            log.entry(112, "closeDynamicUI", transientPage); //$NON-NLS-1$
        }
        
        ObjectID objId = null;
        try
        {
            ObjectID extensionPoint = null;
            
            if (transientPage instanceof DynamicPageHandle)
            {
                extensionPoint = identification.resolveUniqueName(((DynamicPageHandle)transientPage).getConfigurationName());
                objId = ((DynamicPageHandle)transientPage).getPageID();
            }
            else if (transientPage instanceof TaskUIHandle)
            {
                extensionPoint = ((TaskUIHandleImpl)transientPage).getExtensionPointID();
                objId = ((TaskUIHandleImpl)transientPage).getTransientPageID();
            }        
            
            DispatchableEvent event = (DispatchableEvent) actionEvent;
            HttpServletRequest httpServletRequest=event.getDispatchRequest();
            HttpServletResponse httpServletResponse=event.getDispatchResponse(); 
                    
            pageLauncher.deletePage(httpServletRequest, httpServletResponse, objId, extensionPoint);
        }
        catch (PageLauncherServiceException e)
        {
            throw new TaskUIManagerExceptionImpl(ProcessIntegrationMessages.ERROR_COULD_NOT_SET_SELECTION_0, e);
        }
        finally
        {
            // As in the other variant, invalidation happens whether or not the deletion succeeded.
            invalidateTaskListCache();
        }

        if (log.isLogging(112))
        {            
            log.exit(112, "closeDynamicUI", objId);
        }
    }

    /**
	 * Invalidates the task list cache entry of the current user.
	 */
	private void invalidateTaskListCache()
	{
	    if(log.isLogging(112))
        {
            log.entry(112, "invalidateTaskListCache", //$NON-NLS-1$
                       Boolean.valueOf(cachingEnabled), Boolean.valueOf(cacheInvalidationEnabled));
        }
	    
	    Object currentUserId = null;
	    // cachingEnabled guards against a null puma or cache. This also covers calls made before
	    // init, when both flags still hold their default false.
	    if (this.cachingEnabled && this.cacheInvalidationEnabled)
	    {
	        // Only the entry keyed by the user of the current profile is invalidated; entries of
	        // other users stay in the cache.
	        PumaProfile profile = this.puma.getProfile();
	        try
            {
                Identifiable currentUser = profile.getCurrentUser();
                if (log.isLogging(112))
                {
                    log.text(112, "invalidateTaskListCache", "currentUser: " + currentUser); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // Example: for a request with no current user, the entry under "anonymous" is
                // invalidated; for a logged-in user, the key is that user's ObjectID.
                if (currentUser == null)
                {
                    currentUserId = ANONYMOUS_USER_ID;
                }
                else
                {
                    currentUserId = currentUser.getObjectID();
                }
                
                this.taskListCache.invalidate(currentUserId);                
            }
            catch (PumaException e)
            {
                // The PumaException is logged and swallowed, so the finally blocks calling this
                // method are not interrupted by it; currentUserId then traces as null.
                log.message(100, "invalidateTaskListCache", GeneralMessages.EXCEPTION_0, e); //$NON-NLS-1$
            }
	    }
	    
	    if (log.isLogging(112))
        {
            log.exit(112, "invalidateTaskListCache", currentUserId);
        }
	}

	/*
     * @see com.ibm.wps.portletservice.taskui.TaskUIManager#setPage(javax.portlet.ActionRequest, javax.portlet.ActionResponse, com.ibm.portal.ObjectID)
     */
    public void setPage(ActionRequest request, ActionResponse response, ObjectID pageID)
        throws TaskUIManagerException
    {
        // Records pageID as the redirect selection in the navigational state belonging to this
        // HTTP request; nothing is written to the response here.
        try
        {
            HttpServletRequest httpRequest = PortletUtils.getInternalRequest(request).getHttpServletRequest();

            StateManager stateManager = StateHelper.getStateManager();
            StateAccessorFactory stateFactory = 
                (StateAccessorFactory ) stateManager.getAccessorFactory(StateAccessorFactory.class);

            RedirectAccessorFactory redirectFactory = 
                (RedirectAccessorFactory) stateManager.getAccessorFactory(RedirectAccessorFactory.class);

            // The state accessor factory yields the state holder controller for the request, and
            // the redirect factory builds its controller on top of it.
            RedirectAccessorController redirectController = redirectFactory.getRedirectController(
                stateFactory.getStateController().getStateHolderController(httpRequest));

            // dispose runs in finally, so the controller is released even if setting the selection
            // throws.
            try {
                redirectController.setRedirectSelection(pageID);
            } finally {
                redirectController.dispose();
            }
            
        } 
        catch (StateManagerException sme)
        {
            // Both state exception types are wrapped with the same message code, so callers see
            // one TaskUIManagerException whichever step failed.
            throw new TaskUIManagerExceptionImpl(ProcessIntegrationMessages.ERROR_COULD_NOT_SET_SELECTION_0, sme); 
        } 
        catch (StateException se)
        {
            throw new TaskUIManagerExceptionImpl(ProcessIntegrationMessages.ERROR_COULD_NOT_SET_SELECTION_0, se);
        }
    }

    /*
     * @see com.ibm.wps.portletservice.taskui.TaskUIManager#setPage(org.apache.jetspeed.portlet.event.ActionEvent, com.ibm.portal.ObjectID)
     */
    public void setPage(ActionEvent event, ObjectID pageID)
     throws TaskUIManagerException
    {
        // Same redirect logic as the portlet-API setPage; only the source of the HTTP request
        // differs, taken from the event cast to DispatchableEvent.
        try
        {
            DispatchableEvent dispEvent = (DispatchableEvent) event;

            HttpServletRequest httpRequest = dispEvent.getDispatchRequest();
            HttpServletResponse httpResponse = null;

            StateManager stateManager = StateHelper.getStateManager();
            StateAccessorFactory stateFactory = 
                (StateAccessorFactory ) stateManager.getAccessorFactory(StateAccessorFactory.class);

            RedirectAccessorFactory redirectFactory = 
                (RedirectAccessorFactory) stateManager.getAccessorFactory(RedirectAccessorFactory.class);

            RedirectAccessorController redirectController = redirectFactory.getRedirectController(
                stateFactory.getStateController().getStateHolderController(httpRequest));

            try {
                redirectController.setRedirectSelection(pageID);
            } finally {
                redirectController.dispose();
            }
            
        } 
        catch (StateManagerException sme)
        {
            throw new TaskUIManagerExceptionImpl(ProcessIntegrationMessages.ERROR_COULD_NOT_SET_SELECTION_0, sme); 
        } 
        catch (StateException se)
        {
            throw new TaskUIManagerExceptionImpl(ProcessIntegrationMessages.ERROR_COULD_NOT_SET_SELECTION_0, se);
        }
    }
    
}
