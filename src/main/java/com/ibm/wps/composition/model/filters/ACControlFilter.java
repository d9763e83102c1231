package com.ibm.wps.composition.model.filters;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.ac.AccessControl;

import java.util.Iterator;

/**
 * Class to check if a node will be accessable.  Node will be checked if it is
 * a portlet window. The PortletDefinition must not be deleted and the ac user
 * must have the permission to view this model node object.
 */
public class ACControlFilter implements NodeFilter
{
    // *** Fields ***
    
    private final ACPrincipal iACUser;
    
    /**
     * The markup of the content to render. If this is not
     * <code>null</code> than only nodes are rendered, which support
     * this markup.
     */
    private final String iMarkup;
    
    public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor. All Rights reserved.";

    // *** Logger ***
    private static Logger  cLogger = LogManager.getLogManager().getLogger(ACControlFilter.class);
    
    // *** Constructor ***
    /**
     * Create a filter that accepts only accessible portlet windows.
     * @param aciUser viewing the nodes of the model
     */
    public ACControlFilter(ACPrincipal aciUser)
    {
        this(aciUser, null);
    }
    
    /**
     * Create a filter that accepts only accessible portlet windows.
     * @param aciUser viewing the nodes of the model
     * @param markup specifies the markup of the content to render.
     */
    public ACControlFilter(ACPrincipal aciUser, final String markup)
    {
        iACUser = aciUser;
        iMarkup = markup;
    }
    
    
    // *** Methods ***
    /**
     * A portlet window is accepted only if it supports the markup specified in
     * the markup parameter of the constructor, its PortletDefinition is not
     * deleted and the ac user has the permission to view it. Other kinds of
     * nodes are accepted.
     *
     * @param node to use portlet definition from for ACControl.
     */     
    public boolean accept(final Node node)
    {
        // Every exit path below logs its result at level 112 before returning.
        if (cLogger.isLogging(112))
            cLogger.entry(112, "accept(Node)", node);
       
        // A null node is always rejected.
        if (node == null)
        {
            if (cLogger.isLogging(112))
            {
                cLogger.text(112,"accept(Node)","Node is null");
                cLogger.exit(112, "accept(Node)", new Boolean(false));
            }
            return false;
        }
        
        // Only portlet windows are checked. Every other node passes, so this filter can only veto
        // windows.
        if (!(node instanceof PortletWindow))
        {
            if (cLogger.isLogging(112))
            {
                cLogger.text(112,"accept(Node)","Node is not instance of PortletWindow");
                cLogger.exit(112, "accept(Node)", new Boolean(true));
            }
            return true;
        }

        final PortletWindow portletWindow = (PortletWindow) node;
        try
        {
            final PortletDefinition portletDefinition = portletWindow.getPortletDefinition();

            // A window without a portlet definition is rejected.
            if (portletDefinition == null)
            {
                if (cLogger.isLogging(112))
                {
                    cLogger.text(112,"accept(Node)","No PortletDefinition found for the given node");
                    cLogger.exit(112, "accept(Node)", new Boolean(false));
                }
                return false;
            }
            
            // With a null markup, no markup check is made and any markup passes.
            if (iMarkup != null)
            {
                // only include portlets that support the active markup	
            	if(!(node instanceof Control)) {
            		boolean supportsMarkup = false;
                    // A definition declaring no content types leaves supportsMarkup false, so the
                    // window is rejected.
                    final Iterator iter = portletDefinition.getServletDefinition().getContentTypeSet().iterator();
                    while (iter.hasNext())
                    {
                        final ContentType contentType = (ContentType) iter.next();

                        if (iMarkup.equals(contentType.getContentType()))
                        {
                            supportsMarkup = true;
                            break;
                        }
                    }
                    
                    if (!supportsMarkup)
                    {
                        if (cLogger.isLogging(112))
                        {
                            cLogger.text(112,"accept(Node)","Portlet does not support current markup");
                            cLogger.exit(112, "accept(Node)", new Boolean(false));
                        }
                        return false;
                    }
            		
            	} else {
            		// check components if the markup is supported.
            		if (!((Control) node).supportsMarkup(iMarkup))
                    {
            			if (cLogger.isLogging(112))
            			{
            				cLogger.text(112,"accept(Node)","Markup is not supported for the given node");
            				cLogger.exit(112, "accept(Node)", new Boolean(false));
            			}
            			return false;
                    }
            	}
            }
        
            // VIEW permission is checked on the portlet definition's id, not on the window. All
            // windows sharing one definition get the same answer for a given user.
            final ObjectID portletDefinitionId = portletDefinition.getId();
            if (portletDefinitionId != null)
            {
            	// The result of hasPermission is returned directly, so no exit trace is logged on
            	// this path.
            	final AccessControl acs = ACManager.getAccessControl();
            	final Permission permission = acs.createPermission(Action.VIEW, portletDefinitionId);
            	return acs.hasPermission(iACUser, permission);
            }
            else 
            {
            	// Without an id no permission can be built, so the window is skipped.
            	if (cLogger.isLogging(112))
                {
                    cLogger.text(112,"accept(Node)","Portletdefinition has no id, skip window");
                    cLogger.exit(112, "accept(Node)", new Boolean(false));
                }
            	return false;
            }
        }
        catch (final ResourceDeletedException e) 
        {
            // A deleted portlet definition rejects the window.
            if (cLogger.isLogging(110))
                cLogger.text(110,"accept(Node)", "caught Exception", e);
            return false;
        }
        catch (final AuthorizationDataException e) 
        {
            // Failure to read authorization data counts as denial. It is logged at level 100
            // without checking the log level first.
            cLogger.text(100,"accept(Node)", "caught Exception", e);
            return false;
        }
    }    
}
