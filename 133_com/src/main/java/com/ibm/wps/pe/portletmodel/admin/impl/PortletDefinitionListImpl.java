package com.ibm.wps.pe.portletmodel.admin.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ResourceType;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.admin.PortletDefinitionList;
import com.ibm.portal.portletmodel.admin.PortletDefinitionLocator;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.portletmodel.impl.MappedListModel;
import com.ibm.wps.pe.portletmodel.impl.PortletModelFactory;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.util.EmptyListModel;

import java.util.Iterator;

/**
 * Portlet definitions visible to one principal. This class also serves as its own locator, so
 * lookups use the same principal and access control.
 */
public class PortletDefinitionListImpl implements PortletDefinitionList,
		PortletDefinitionLocator
{
	public static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, " +
		    "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. " +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Lazily resolved class references used for logging and error messages
    static Class portletDefinitionListImplClass;
    static Class portletDefinitionClass;

    private static final Logger logger = LogManager.getLogManager().getLogger(portletDefinitionListImplClass == null ? (portletDefinitionListImplClass = classForName("com.ibm.wps.pe.portletmodel.admin.impl.PortletDefinitionListImpl")) : portletDefinitionListImplClass);

    private final ACPrincipal acPrincipal;
    private final AccessControl acControl;

    @SuppressWarnings("unused")
	private PortletDefinitionListImpl()
    {
        acControl = ACManager.getAccessControl();
        acPrincipal = null;
    }

    public PortletDefinitionListImpl(ACPrincipal acPrincipal)
    {
        acControl = ACManager.getAccessControl();
        this.acPrincipal = acPrincipal;
        final boolean isLogging = logger.isLogging(112);

        if (isLogging)
        	logger.entry(112, "<init>", acPrincipal);

        if (isLogging)
        	logger.exit(112, "<init>");
    }

    /**
     * A null portlet, or a portlet with no servlet definition, throws IllegalArgumentException.
     * Without view permission on the owning web module, the shared empty list is returned rather
     * than an error.
     */
    public ListModel getAllForPortlet(final Portlet portlet)
        throws ModelException, DataException
    {
        final boolean isLogging = logger.isLogging(112);

        if (isLogging)
        	logger.entry(112, "getAllForPortlet()", portlet);
        if (portlet == null)
            throw new IllegalArgumentException();

        final ServletDefinition servletDefinition = ServletRegistry.getInstance().getServletDefinition(portlet.getObjectID());

        if (servletDefinition == null)
            throw new IllegalArgumentException();

        try
        {
            if (!acControl.hasPermission(acPrincipal, acControl.getWebModulePermissionFactory().getViewWebModulePermissions(servletDefinition.getWebApplicationDefinition().getId())))
            {
            	if (isLogging)
            		logger.exit(112, "getAllForPortlet()", "no permission");
                return EmptyListModel.INSTANCE;
            }

            // The registry read and the display filter run in getBaseIterator, not here. An
            // authorization failure during that filtering is raised from that call, not from this
            // method.
            return new MappedListModel()
            {
                protected Iterator getBaseIterator()
                    throws ModelException
                {
                    try
                    {
                        return acControl.filterResources(acPrincipal, ResourceType.PORTLET_DEFINITION, PortletRegistry.getInstance().getPortletDefinitionsOfServletDefinition(servletDefinition), acControl.getActionFactory().getDisplayResourceActions());
                    }
                    catch (AuthorizationDataException e)
                    {
                        // Wrapped the same way as the outer catch, so the message code and
                        // arguments reach the caller unchanged.
                        throw new NlsModelException(e.getMessageCode(), e.getMessageArguments(), e);
                    }
                }

                protected Object mapObject(Object object)
                {
                    return PortletModelFactory.getPortletDefinition((PortletDefinition)object);
                }
            };
        }
        catch (AuthorizationDataException e)
        {
            throw new NlsModelException(e.getMessageCode(), e.getMessageArguments(), e);
        }
    }

    /**
     * Returns null when the id is not a portlet definition, is unknown, lacks view-information
     * permission, or the check fails. A null oid throws NullPointerException.
     */
    public Object findByID(ObjectID oid)
    {
        final boolean isLogging = logger.isLogging(112);
        if (isLogging)
        	logger.entry(112, "findByID()", oid.toString());
        com.ibm.portal.portletmodel.PortletDefinition portletModelPortletDefinition = null;
        try
        {
            // Ids of any other resource type skip the registry lookup and fall through to null.
            if (ResourceType.PORTLET_DEFINITION.equals(oid.getObjectType()))
            {
                PortletDefinition portletDefinition = PortletRegistry.getInstance().getPortletDefinition(oid);
                if (portletDefinition != null)
                {
                    boolean hasPermission = acControl.hasPermission(acPrincipal, acControl.getPortletDefinitionPermissionFactory().getViewPortletDefinitionInformationPermissions(oid));
                   
                   
                    if (isLogging)
                    	 logger.text(112, "findByID()", "hasPermission = " + hasPermission);
                    if (hasPermission)
                        portletModelPortletDefinition = PortletModelFactory.getPortletDefinition(portletDefinition);
                }
            }
        }
        catch (AuthorizationDataException e)
        {
            // The authorization failure is logged at level 100 and swallowed, so callers get the
            // same null as for a missing definition.
            if (logger.isLogging(100))
            	logger.text(100, "findByID()", "Exception occurred", e);
        }

        if (isLogging)
        	logger.exit(112, "findByID()", portletModelPortletDefinition);
        return portletModelPortletDefinition;
    }

    /**
     * A name that cannot be deserialized yields null, the same result as an unknown id.
     */
    public Object findByUniqueName(String uniqueName)
    {
        ObjectID oid = null;
        try
        {
            oid = IdentificationMgr.getIdentification().deserialize(uniqueName);
        }
        catch (SerializationException e)
        {
            if (logger.isLogging(100))
            	logger.text(100, "findByUniqueName()", "Exception occurred", e);
            return null;
        }
        return findByID(oid);
    }

    /**
     * Turns every null from findByID into NlsObjectNotFoundException, so a denied definition is
     * reported the same way as a missing one. The message arguments are the interface class and
     * the id.
     */
    public com.ibm.portal.portletmodel.PortletDefinition getPortletDefinition(ObjectID oid)
        throws ModelException, DataException, ObjectNotFoundException
    {
        com.ibm.portal.portletmodel.PortletDefinition ret = (com.ibm.portal.portletmodel.PortletDefinition)findByID(oid);
        if (ret == null)
            throw new NlsObjectNotFoundException(PortletContainerMessages.NOTFOUND_2, new Object[] {
                (portletDefinitionClass == null ? (portletDefinitionClass = classForName("com.ibm.portal.portletmodel.PortletDefinition")) : portletDefinitionClass), oid
            });
        return ret;
    }

    /**
     * Filtering happens once, when this method is called. The returned iterator then maps each
     * remaining definition as it is read, and it rejects remove.
     */
    public Iterator iterator()
        throws ModelException
    {
        try
        {
            // This uses display actions, a different check from the view-information permission
            // that findByID uses for a single definition.
            final Iterator filtered = acControl.filterResources(acPrincipal, ResourceType.PORTLET_DEFINITION, PortletRegistry.getInstance().getPortletDefinitions(), acControl.getActionFactory().getDisplayResourceActions());
            return new Iterator()
            {
                

                public final boolean hasNext()
                {
                    return filtered.hasNext();
                }

                public final Object next()
                {
                    return PortletModelFactory.getPortletDefinition((PortletDefinition)filtered.next());
                }

                public final void remove()
                {
                    throw new UnsupportedOperationException();
                }

            };
        }
        catch (AuthorizationDataException e)
        {
            throw new NlsModelException(e.getMessageCode(), e.getMessageArguments(), e);
        }
    }

    /**
     * Lookups through the locator share this object's principal and access control.
     */
    public Locator getLocator()
    {
        return this;
    }

    static Class classForName( final String name)
    {
      try 
      {
        return Class.forName(name); 
      }
      catch (ClassNotFoundException e)
      {
         throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
      }
    }

}
