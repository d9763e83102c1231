/*
 * Decides, for a portlet window and the portlet mode being saved from, whether portlet preferences
 * may be written: 0 means saving is allowed, 3 means saving to the user is allowed, and 1 means
 * saving is denied. canSavePreferences chooses a permission set by mode and checks it against a
 * principal built from the request's user attribute. For every mode except configure, it also
 * requires the portlet entity to be non-transient. When edit-defaults or compatibility mode passes
 * on a page that isExplicitlyDerivedPage reports as explicitly derived,
 * handleExplicitShadowCreation first creates a shadow of the page, and its result becomes the
 * answer.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.controller.ContentModelControllerHome;
import com.ibm.portal.model.controller.ContentModelControllerProvider;
import com.ibm.portal.model.controller.CreationContextBuilderFactory;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.phases.shadowcreation.ShadowCreatorController;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.services.LazyServiceProxy;
import com.ibm.wps.util.DataBackendException;

import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Helper class for figuring out whether portlet preferences can be saved.
 * </p>
 */
public class SavePreferencesHelper
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SavePreferencesHelper.class);

    /**
     * The page instance home is looked up once and shared by all calls; isExplicitlyDerivedPage
     * uses it to load the page for a window's composition ID.
     */
    private static final PageInstanceHome piHome =
       (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class);

    /**
     * This is a proxy for the named content model service, held statically; it is used only to
     * locate the page by ID when a shadow is created.
     */
    private static final ContentModelHome CM_HOME =
        LazyServiceProxy.createServiceProxy(ContentModelHome.class,
                "portal:service/model/ContentModel");

    /**
     * This is a proxy for the named content model controller service; its provider is handed to
     * the shadow creator.
     */
    private static final ContentModelControllerHome CMC_HOME =
        LazyServiceProxy.createServiceProxy(ContentModelControllerHome.class,
                "portal:service/model/controller/ContentModelController");

    /**
     * @param pw the portlet window in question
     * @return 0 if saving is allowed, 3 if saving to the user is allowed,
     * 1 if saving is denied
     */
    public static int canSavePreferences(HttpServletRequest request,
            PortletWindow pw, PortletMode portletMode)
    {
        // Whether tracing is on is cached once, so the entry, text and exit logging below costs
        // nothing when tracing is off.
        boolean b = LOGGER.isLogging(112);
        if (b)
            LOGGER.entry(112, "canSavePreferences", pw);
        
        // The result starts as denied, and each branch assigns it only after every call that can
        // throw. Any exception caught below therefore leaves the answer at 1.
        int retval = 1; // saving denied
        
        AccessControl ac = ACManager.getAccessControl();
        // The principal is built from the request-user attribute, and every permission check in
        // this method is judged against it.
        ACPrincipal user = ac.createPrincipal((User)request.getAttribute("com.ibm.portal.puma.request-user"));
        Identification idManager = IdentificationMgr.getIdentification(); 
        
        if (b)
            LOGGER.text(112, "canSavePreferences",
                    "portletEntity transient: " +
                      idManager.isTransient(pw.getPortletEntity().getObjectID()));
        
        try {
            // (1) configure mode, check ac portlet perms
            if (portletMode.equals(PortletModeHelper.CONFIG_MODE))
            {
                // Configure mode edits the portlet definition itself, so only the definition's
                // edit permissions count here, and entity transience is not checked.
                PermissionCollection editPerms =
                    ac.getPortletDefinitionPermissionFactory().
                    getEditPortletDefinitionPermissions(pw.getPortletDefinition().getObjectID());
                
                boolean hasEditPerms = ac.hasPermission(user,editPerms);
                if (hasEditPerms)
                    retval = 0; // saving allowed
            }
            // (2) edit_defaults or compatibility mode, check ac on instance 
            else if (portletMode.equals(PortletModeHelper.EDIT_DEFAULTS_MODE) || portletMode.equals(PortletModeHelper.COMPATIBILITY_MODE))
            {
                PermissionCollection editPerms = ac.
                getPortletEntityPermissionFactory().getEditPortletInstancePermissions(pw.getCompositionId(),
                        pw.getPortletEntity().getObjectID(), pw.getPortletDefinition().getObjectID());
                
                // A transient entity denies saving whatever its access rights are, and the
                // short-circuit && skips the permission check for it.
                boolean hasEditPerms = (!idManager.isTransient(pw.getPortletEntity().getObjectID()))
                && ac.hasPermission(user,editPerms);
                
                if (hasEditPerms)
                {
                    //  if the page itself is derived.
                    boolean explicitlyDerivedPage = isExplicitlyDerivedPage(pw);    
                    // For example, a page with a parent object ID that is not implicit gets a
                    // shadow first. A page with no parent, or an implicitly derived one, is edited
                    // in place and returns 0.
                    if (!explicitlyDerivedPage)
                        // the page's not derived, so a primitive edit is allowed
                        retval = 0;
                    else  
                    {
                        // this is an explicitly derived page, so a shadow is created first
                        retval = handleExplicitShadowCreation(request,pw);
                    }
                }
                else
                {
                    retval = 1;
                }
            }
            // (3) other modes, check personalize permissions on instance
            else
            {
                PermissionCollection persPerms = ac.
                    getPortletEntityPermissionFactory().getPersonalizePortletInstancePermissions(
                            pw.getCompositionId(), pw.getPortletEntity().getObjectID(),
                            pw.getPortletDefinition().getObjectID());
                
                // Other modes need personalize rights on the instance, again only for a
                // non-transient entity, and success yields 3 so the save goes to the user.
                boolean hasPersPerms = (!idManager.isTransient(pw.getPortletEntity().getObjectID()))
                && ac.hasPermission(user,persPerms);
                
                if (hasPersPerms)
                {
                    retval = 3; // saving to the user allowed
                }
                else
                    retval = 1;
            }
        }
        catch (DataBackendException e)
        {
            // All three checked failures are logged at the same level and answered with denial,
            // because retval is still 1 when they occur.
            LOGGER.message(100,"canSavePreferences",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,e);
        }
        catch (ResourceDeletedException e)
        {
            LOGGER.message(100,"canSavePreferences",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,e);            
        }
        catch (AuthorizationDataException e)
        {
            LOGGER.message(100,"canSavePreferences",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,e);            
        }
        
        if (b)
            LOGGER.exit(112,"canSavePreferences",Integer.valueOf(retval));
        
        return retval;
    }
    
    /**
     * Loads the page instance of the window's composition and returns true only when it has a
     * parent and is not implicit. For example, a parent set with isImplicit false gives true,
     * while a null parent gives false whatever isImplicit says.
     */
    private static boolean isExplicitlyDerivedPage(PortletWindow pw)
    throws DataBackendException
    {
        PageInstance pi = (PageInstance) piHome.find(pw.getCompositionId());
        
        boolean b = (pi.getParentObjectID() != null && !pi.isImplicit());
        
        if (LOGGER.isLogging(112))
            LOGGER.text(112, "isExplicitlyDerivedPage",
                    b +  " for page " + pi);

        return b;
    }    
    
    /**
     * @return what the return from canSavePreferences should be
     * for the given portletwindow.
     */
    private static int
    handleExplicitShadowCreation(HttpServletRequest request, PortletWindow pw)
    {
        boolean b = LOGGER.isLogging(112);
        if (b)
            LOGGER.entry(112, "handleExplicitShadowCreation", pw.getObjectID());
        
        // The result stays denied unless the shadow is created without an exception.
        int retval = 1;

        try
        {
            RunData rd = RunData.from( request );
            
            HttpServletResponse response = rd.getResponse();
            User user = (User) request.getAttribute("com.ibm.portal.puma.request-user");
            // Without a request user, no shadow is made and saving is denied before any content
            // model work is done.
            if (user == null)
            {
                if (b)
                    LOGGER.exit(112, "handleExplicitShadowCreation", "No user found");
                return 1; // don't make people shadow
            }

            // The content page for the window's composition is resolved through the content model
            // built for this request and response.
            ContentPage page = (ContentPage)CM_HOME.getContentModelProvider().getContentModel(request, response).getLocator().
            findByID(pw.getCompositionId());

            ContentModelControllerProvider cmc = CMC_HOME.getContentModelControllerProvider();
            CreationContextBuilderFactory builderFactory = CreationContextBuilderFactory.getInstance();

            ShadowCreatorController shadowCreator = new ShadowCreatorController();

            // The request user is cast to the um User type that the shadow creator takes. A
            // ModelException or DataBackendException from any step falls to the catches below,
            // which return 1.
            shadowCreator.createShadow(pw,
                    page,request, response, null, (com.ibm.portal.um.User) user,
                    cmc, builderFactory, false);

            // Reaching this line means the shadow was created, so saving to it is allowed.
            retval = 0; // allow saving to the new shadow
        }
        catch (ModelException e)
        {
            LOGGER.message(100,"handleExplicitShadowCreation",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,e);
            return 1;
        }
        catch (DataBackendException e)
        {
            LOGGER.message(100,"handleExplicitShadowCreation",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,e);
            return 1;
        }
        
        if (b)
            LOGGER.exit(112,"canSavePreferences",Integer.valueOf(retval));

        return retval;
    }    
}
