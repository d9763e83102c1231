/*
 * Gets modifiable copies of a portlet window's layout control and of its portlet entity, working
 * through a content model controller created anew by the provider on each call. The lookups run
 * only when the window exposes a component instance outside the customization domain and its page
 * has a parent. In that case the modifiable layout control is fetched first, and the portlet
 * entity is then reached through it. When commit is true the controller is disposed and null is
 * returned, and a commit happens only if both modifiable nodes were obtained. When commit is false
 * and no exception occurs, the open controller is returned and the caller must dispose of it.
 */
package com.ibm.wps.engine.phases.shadowcreation;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModelController;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModelController;
import com.ibm.portal.content.ModifiableContentNode;
import com.ibm.portal.model.controller.ContentModelControllerProvider;
import com.ibm.portal.model.controller.CreationContextBuilderFactory;
import com.ibm.portal.portlet.ModifiablePortletEntity;
import com.ibm.portal.portlet.PortletModelController;
import com.ibm.portal.um.User;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.layout.ComponentInstanceProvider;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Holds no instance state, so every call works only on the controller it creates itself.
 */
public class ShadowCreatorController implements ShadowCreator
{
    /** Copyright statement */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
            "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Example Corp.";
    
    /**
     * Logger
     */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(ShadowCreatorController.class);

    
    @Override
    public ContentModelController<ContentNode, ModifiableContentNode> createShadow(PortletWindow portletWindow, ContentPage position, HttpServletRequest request, HttpServletResponse response, PortletEntity portletEntity, User user, ContentModelControllerProvider provider, CreationContextBuilderFactory builderFactory, boolean commit)
        throws ModelException, DataBackendException
    {
        // Checks once whether trace level 112 is enabled, so each later trace call only needs a
        // boolean test.
        boolean loggerIsLogging = LOGGER.isLogging(112);
        
        if (loggerIsLogging) 
        {
          LOGGER.entry(112, "createShadow", new Object[] {portletWindow, position, request, response, portletEntity, user, provider, builderFactory}); 
        }

        /*
         * Get the modifiable content model controller
         */
        ContentModelController<ContentNode, ModifiableContentNode> contentModelController = provider.createContentModelController(request, response);
        
        // The finally block disposes the controller when commit is true, and also whenever a lookup
        // or the commit throws.
        boolean shadowCompleted = false;
        try 
        {
            /*
             * Create ModifiableLayoutControl and ModifiablePortletEntity if necessary
             */
            if (portletWindow instanceof ComponentInstanceProvider)
            {
                // A window that is not a ComponentInstanceProvider skips all lookups: the
                // controller is still created and, with commit false, it is returned with nothing
                // changed.
                ComponentInstance componentInstance = ((ComponentInstanceProvider) portletWindow).getComponentInstance();
                
                if (loggerIsLogging) 
                {
                  LOGGER.text(112, "createShadow", "componentInstance: [{0}]", new Object[] {componentInstance});
                }

                /*
                 * If the component instance belongs to the customization domain
                 * then no need to create a shadow of the window or the portlet
                 * entity.
                 */
                DatabaseDomain domain = IdentificationMgr.getIdentification().getDatabaseDomain(componentInstance.getObjectID());
                          
                // Controls in the customization domain get no modifiable copies and no commit,
                // even when commit is true, but the finally block still disposes the controller in
                // that case.
                if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(domain))
                {
                    if (loggerIsLogging) 
                    {
                      LOGGER.text(112, "createShadow", "No need to create a shadow as control is already in CUSTOMIZATION domain");
                    }
                }
                else
                {
                    // With a null parent nothing is fetched or committed; only a trace line is
                    // written.
                    ContentNode parent = contentModelController.getParent(position);
                    
                    if (parent != null)
                    {
                        LayoutModelController layoutModelController = contentModelController.getLayoutModelController(position);
                        
                        // The window's object ID is used directly as the ID of its layout control
                        // within the page's layout model.
                        LayoutControl layoutControl = (LayoutControl) layoutModelController.getLocator().findByID(portletWindow.getObjectID());
                        
                        // The returned node is only logged here; the call matters because it goes
                        // through the same controller that may be committed below.
                        LayoutControl modifiableControl = (LayoutControl) layoutModelController.getModifiableNode(layoutControl);
                        
                        if (loggerIsLogging) 
                        {
                          LOGGER.text(112, "createShadow", "modifiableControl: [{0}]", new Object[] {modifiableControl});
                        }

                        PortletModelController portletModelController = layoutModelController.getPortletModelController();
                        
                        // Goes from the layout control to its window, from the window to its
                        // entity, then from the entity to its modifiable node, all through the
                        // portlet model controller taken from the layout model controller.
                        ModifiablePortletEntity personalizedEntity = (ModifiablePortletEntity) portletModelController.getModifiableNode(portletModelController.getPortletEntity((PortletWindow) portletModelController.getPortletWindow(layoutControl)));
                        
                        if (loggerIsLogging) 
                        {
                          LOGGER.text(112, "createShadow", "personalizedEntity: [{0}]", new Object[] {personalizedEntity});
                        }
                	    
                        // This is the only path that commits, and it runs only after both
                        // modifiable nodes were obtained.
                        if (commit)
                        {
                          contentModelController.commit();
                        }
                        
                    }
                    else
                    {
                        if (loggerIsLogging) 
                        {
                          LOGGER.text(112, "createShadow", "Could not find the parent");
                        }
                    }
                }
            }
            // Set only once the whole try block has finished, so any exception leaves it false.
            shadowCompleted = true;
        }
        finally
        {
            // Disposes on commit or on failure. For example, if commit is false and findByID
            // throws, shadowCompleted stays false, so the controller is disposed and the exception
            // propagates. With commit false and success, the controller stays open for the caller.
            if (commit || !shadowCompleted)
            {
                contentModelController.dispose();
            }
        }
        
        // A true commit flag yields null even when nothing was committed: a customization-domain
        // control, a null parent or a non-provider window.
        ContentModelController<ContentNode, ModifiableContentNode> result = (commit? null: contentModelController);
        
        if (loggerIsLogging) 
        {
          LOGGER.exit(112, "createShadow", result);
        }

        return result;
    }
}
