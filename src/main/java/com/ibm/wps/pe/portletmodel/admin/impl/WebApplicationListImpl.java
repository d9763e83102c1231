/*
 * Exposes the registered web modules to one principal, hiding every module that principal may not
 * view. findByID checks the principal's web-module view permissions before it reads the definition
 * from WebModuleRegistry and wraps it through PortletModelFactory. getWebApplication is the
 * throwing variant and turns a null result into a not-found exception. iterator lets access
 * control filter all registered definitions by the display actions and wraps each one only as it
 * is read, while findByUniqueName first resolves the name to an ID.
 */
package com.ibm.wps.pe.portletmodel.admin.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.portletmodel.WebApplication;
import com.ibm.portal.portletmodel.admin.WebApplicationList;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.portletmodel.impl.PortletModelFactory;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.WebModuleRegistry;

import java.util.Iterator;

public class WebApplicationListImpl implements WebApplicationList<WebApplication>, Locator<WebApplication>
{
    /**
     * Logger.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WebApplicationListImpl.class);

    /**
     * User principal for Authorization.
     */
    private final ACPrincipal acPrincipal;
    
    /**
     * AccessControl service.
     */
    private final AccessControl acControl = ACManager.getAccessControl();

    /**
     * Creates the list for the given principal.
     * 
     * @param acPrincipal user principal for Authorization
     */
    public WebApplicationListImpl(ACPrincipal acPrincipal)
    {
        // The principal is fixed at construction; findByID and iterator both filter by it.
        this.acPrincipal = acPrincipal;
        if (LOGGER.isLogging(112))
            LOGGER.exit(112, "WebApplicationListImpl()", acPrincipal.getName());
    }

    /**
     * @see com.ibm.portal.portletmodel.admin.WebApplicationList#findByID(com.ibm.portal.ObjectID)
     */
    public WebApplication findByID(ObjectID objectID)
    {
        final boolean isLogging = LOGGER.isLogging(112);
        if (isLogging)
            LOGGER.entry(112, "findByID()", objectID.toString());

        try
        {
            // Permission is checked before the registry is read, so an ID the principal may not
            // view returns null whether or not the module exists.
            final boolean hasPermission =
                acControl.hasPermission(acPrincipal, acControl.getWebModulePermissionFactory().getViewWebModulePermissions(objectID));

            if (isLogging)
                LOGGER.text(112, "findByID()", "Persmission = " + hasPermission);

            if (!hasPermission)
                return null;

            final WebApplication webApp =
                PortletModelFactory.getWebApplication(WebModuleRegistry.getInstance().getWebApplicationDefinition(
                    objectID));

            if (isLogging)
                LOGGER.exit(112, "findByID()", webApp.toString());
            return webApp;
        }
        catch (AuthorizationDataException exc)
        {
            // A failure to read authorization data is logged at level 100 and treated like a
            // denied permission, returning null.
            if (LOGGER.isLogging(100))
                LOGGER.exit(100, "findByID()", exc.getMessage());
            return null;
        }
    }

    public WebApplication findByUniqueName(String uniqueName)
    {
        // resolveUniqueName maps an assigned unique name to its object ID; when it gives null,
        // findByID is skipped and null is returned.
        ObjectID objectID = IdentificationMgr.getIdentification().resolveUniqueName(uniqueName);
       return (objectID != null) ? findByID(objectID) : null; 
    }

    public WebApplication getWebApplication(ObjectID objectID) throws ModelException, DataException, ObjectNotFoundException
    {
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "getWebApplication()", objectID.toString());

        WebApplication webApp = findByID(objectID);

        // Null from findByID covers both a denied view permission and an authorization data
        // failure, so callers get NlsObjectNotFoundException in either case, with the class and ID
        // as message arguments.
        if (webApp == null)
            throw new NlsObjectNotFoundException(PortletContainerMessages.NOTFOUND_2, new Object[] {WebApplication.class, objectID});

        if (LOGGER.isLogging(112))
            LOGGER.exit(112, "getWebApplication()", webApp.toString());
        return webApp;
    }
    
    /**
     * @see WebApplicationList#iterator()
     */
    public Iterator<WebApplication> iterator() throws ModelException
    {
        final boolean isLogging = LOGGER.isLogging(112);
        if (isLogging)
            LOGGER.entry(112, "iterator()");

        try
        {
            // filterResources is given every registered definition and returns only those the
            // principal may act on with the display actions, so filtering happens before any
            // wrapping.
            final Iterator<WebApplicationDefinition> it =
                acControl.filterResources(acPrincipal, ObjectTypeConstants.WEB_MODULE.getType(), 
                    WebModuleRegistry.getInstance().getWebApplicationDefinitions(), 
                    acControl.getActionFactory().getDisplayResourceActions());

            if (isLogging)
                LOGGER.exit(112, "iterator()");
            return new Iterator<WebApplication>()
            {
                public final boolean hasNext()
                {
                    return it.hasNext();
                }

                public final WebApplication next()
                {
                    // Each definition is wrapped only when next is called, so a caller that stops
                    // early never builds wrappers for the remaining ones.
                    return PortletModelFactory.getWebApplication(it.next());
                }

                public final void remove()
                {
                    throw new UnsupportedOperationException();
                }
            };
        }
        catch (AuthorizationDataException exc)
        {
            // Unlike findByID, an authorization failure here is not swallowed; it is rethrown as
            // NlsModelException with the original message code and arguments.
            throw new NlsModelException(exc.getMessageCode(), exc.getMessageArguments());
        }
        
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.portletmodel.admin.WebApplicationList#getLocator()
     */
    public Locator<WebApplication> getLocator()
    {
        // Returns this because the class implements Locator itself.
        return this;
    }
}
