/*
 * Builds a readable name for a role instance and stores it on that instance. rebuildRoleName loads
 * the role's action set and protected resource, then joins the action set name, the resource type,
 * a label for the resource and the resource's external OID. The flag decides which of two orders
 * these parts take. The label is the resource's unique name when it has one; otherwise getTitle
 * looks up a title in a way that depends on the resource type. Backend, concurrent-modification
 * and title-lookup failures are all rethrown as AuthorizationDataException with no message
 * parameters.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.wcm.portal.search.results.SearchResult;
import com.ibm.wcm.portal.search.results.SearchResultLookup;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Hashtable;
import java.util.Locale;

public class ResourceTitleManager
    {

    private	static final String	COPYRIGHT =
		"Licensed Materials - Property of Examplecorp, 5724-E76 and 5724-E77, " +
		"(C) Copyright Examplecorp Inc. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with " +
		"Examplecorp Inc.";

	/**
	 * Holds the Class for the logger; the static initializer below assigns it on first use, so
	 * classForName runs once while the class is initialized.
	 */
	static Class resourceTitleManagerClass;
        
	private	static Logger logger =	LogManager.getLogManager().getLogger(
		resourceTitleManagerClass == null
			?	resourceTitleManagerClass =	 classForName("com.ibm.wps.ac.impl.ResourceTitleManager") 
			:	resourceTitleManagerClass
);

    /**
     * A shared, empty parameter array passed to every AuthorizationDataException thrown in this
     * class, since the chosen message takes no arguments.
     */
    private static Object [] EMTY = new Object[] {};
        
    /**
     * Take action set name A, type T, label L and external OID O. With isReorderRoleNames true the
     * name becomes "T/L/O@A"; with it false the name becomes "A@T/L/O". If no label is found, L is
     * empty, so the name becomes "T//O@A" or "A@T//O".
     */
    static void rebuildRoleName(RoleInstance roleInstance, boolean isReorderRoleNames)
        throws AuthorizationDataException
        {
        try
            {
            ActionSetDescriptor actionSetDescriptor = ActionSetDescriptor.find(roleInstance.getActionSetOID());
            ProtectedResource protRes = ProtectedResource.find(roleInstance.getProtectedResourceOID());
                                    
            // associate descriptive information with this role instance
            StringBuffer name = new StringBuffer(200);
            if (isReorderRoleNames)
                {
                name.append(protRes.getResourceType().toString());
                name.append('/');
                getName(protRes.getExternalOID(), name);
                name.append('/');
                name.append(protRes.getExternalOID().toString());
                name.append('@');
                name.append(actionSetDescriptor.getName());
                }
            else
                {
                name.append(actionSetDescriptor.getName());
                name.append('@');
                name.append(protRes.getResourceType().toString());
                name.append('/');
                getName(protRes.getExternalOID(), name);
                name.append('/');
                name.append(protRes.getExternalOID().toString());
                }

            // The buffer was created above and is never null, so setName and store always run;
            // store persists the role instance, and its failures reach the catch blocks below.
            if (name != null)
                {
                roleInstance.setName(name.toString());
                roleInstance.store();
                }
            }
        catch (DataBackendException e)
            {
            // chain data backend exception in authz. data exception
            throw new AuthorizationDataException(
                AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, EMTY, e);
            }
    	catch (ConcurrentModificationException e)
            {
            // chain concurrent modification exception in authz. data exception
            throw new AuthorizationDataException(
                AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, EMTY, e);            
            }
        }


    /**
     * Appends the unique name when the OID carries one; otherwise it hands off to getTitle, which
     * may append nothing.
     */
    private static void getName(ObjectID resource,
                                StringBuffer name)
        throws AuthorizationDataException
        {
        if (resource.getUniqueName() != null)
            {
            name.append(resource.getUniqueName());
            }
        else
            {
            getTitle(resource, name);
            }
        }


    /**
     * Tests the resource type against each supported type in turn. A type that matches no branch
     * leaves title null, so nothing is appended to the buffer. Any exception, whether checked or
     * runtime, is wrapped in an AuthorizationDataException.
     */
    private static void getTitle(ObjectID resource, StringBuffer name)
        throws AuthorizationDataException
        {
        String title = null;
        try
            {
            // Every localized title in this method uses the localizer's default locale, not a
            // per-request locale, so the stored role names depend on that default.
            Locale locale = Localizer.getDefault();
            if (resource.getResourceType().equals(ResourceType.URL_MAPPING_CONTEXT))
                {
                URLMappingContext context = URLMappingContext.find(resource);
                title = context.getLabel();
                }
            else if (resource.getResourceType().equals(ResourceType.CONTENT_NODE))
                {
                title = CompositionUtil.getTitleForComposition(resource, locale);
                }
            else if (resource.getResourceType().equals(ResourceType.PORTLET_APPLICATION_DEFINITION))
                {
                // Portlet application definitions and portlet definitions both resolve their
                // titles through stubs built from the object key, using the default locale.
                ApplicationDescriptorStub portletapp = new ApplicationDescriptorStub(ObjectKey.getObjectKey(resource));
                title = portletapp.determineTitle(locale);
                }
            else if (resource.getResourceType().equals(ResourceType.PORTLET_DEFINITION))
                {
                PortletStub pstub = new PortletStub(ObjectKey.getObjectKey(resource));
                title = pstub.determineTitle(locale);
                }
            else if (resource.getResourceType().equals(ResourceType.WEB_MODULE))
            	{
				ApplicationDescriptorStub webModule = new ApplicationDescriptorStub(
										ObjectKey.getObjectKey(resource));
				// A web module's label is the file name from its web module descriptor rather than
				// a localized title.
				title = webModule.getWebModuleDescriptor().getFileName();
            	}
            else if (resource.getResourceType().equals(ResourceType.PORTLET_ENTITY))
                {
                // A portlet entity's label joins the title of its portlet definition and the title
                // of its containing composition with '@'. For portlet title P and page title G,
                // this gives "P@G".
                String nodeTitle = null;
                StringBuffer buffer = new StringBuffer(100);
                PortletInstance pinst = PortletInstance.find(resource);
                // Only the first component instance that find returns is used to find the
                // containing composition; an empty result would throw here and be wrapped as an
                // AuthorizationDataException.
                ComponentInstance cinst = ComponentInstance.find(pinst)[0];
                ObjectID portletDef = pinst.getPortletDescriptorObjectID();
                PortletStub pstub = new PortletStub(ObjectKey.getObjectKey(portletDef));
                buffer.append(pstub.determineTitle(locale));
                buffer.append("@");
                nodeTitle = CompositionUtil.getTitleForComposition(cinst.getObjectID(), locale);
                buffer.append(nodeTitle);
                // portlet title and title of the containing component, joined by '@'
                title = buffer.toString();
                }
            else if (resource.getResourceType().equals(ResourceType.USER_GROUP))
				{
				// The all-authenticated-users and all-user-groups OIDs are compared first, and
				// their names come from the access control's virtual groups. Any other group is
				// looked up by id in the group manager, and its common name is used.
				if (ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals(resource))
					{
					title = ACManager.getAccessControl().getAllAuthenticatedUserGroup().getName();
					}
				else if (ObjectIDConstants.ALL_USER_GROUPS.equals(resource))
					{
					title = ACManager.getAccessControl().getAllUserGroups().getName();
					}
				else
					{
					Principal	group = GroupManager.instance().
						findById(resource);
					title			= group.getCommonName();
					}
				}
            else if (resource.getResourceType().equals(ResourceType.WPCP_DIRECTORY))
            	{
          	   	// handle WPCP Directory	
          	   	SearchResultLookup lookup = new SearchResultLookup(ResourceType.WPCP_DIRECTORY);
          	   	// Each of the five content types below follows the same pattern: a lookup typed by
          	   	// resource type fetches the search result, and the title is read from the
          	   	// "wpcpmetadata.title" attribute. A missing attribute yields null, and nothing is
          	   	// appended.
          	   	SearchResult result = lookup.get(resource);
          	   	Hashtable attributes = result.getAttributes();
          	   	title = (String) attributes.get("wpcpmetadata.title");
            	}
            else if (resource.getResourceType().equals(ResourceType.WPCP_EDITION))
            	{
          	   	// handle WPCP Edition	
          	   	SearchResultLookup lookup = new SearchResultLookup(ResourceType.WPCP_EDITION);
          	   	SearchResult result = lookup.get(resource);
          	   	Hashtable attributes = result.getAttributes();
          	   	title = (String) attributes.get("wpcpmetadata.title");
            	}
            else if (resource.getResourceType().equals(ResourceType.WPCP_PROJECT))
            	{
          	   	// handle WPCP Project	
          	   	SearchResultLookup lookup = new SearchResultLookup(ResourceType.WPCP_PROJECT);
          	   	SearchResult result = lookup.get(resource);
          	   	Hashtable attributes = result.getAttributes();
          	   	title = (String) attributes.get("wpcpmetadata.title");
            	}
            else if (resource.getResourceType().equals(ResourceType.WPCP_RESOURCE_COLLECTION))
				{
				// handle WPCP Resource Collection	
				SearchResultLookup lookup = new SearchResultLookup(ResourceType.WPCP_RESOURCE_COLLECTION);
				SearchResult result = lookup.get(resource);
				Hashtable attributes = result.getAttributes();
				title = (String) attributes.get("wpcpmetadata.title");
				}
            else if (resource.getResourceType().equals(ResourceType.WPCP_RESOURCE))
				{
				// handle WPCP Resource    	
				SearchResultLookup lookup = new SearchResultLookup(ResourceType.WPCP_RESOURCE);
				SearchResult result = lookup.get(resource);
				Hashtable attributes = result.getAttributes();
				title = (String) attributes.get("wpcpmetadata.title");
				}
            else if (resource.getResourceType().equals(ResourceType.VIRTUAL))
			    {
			    // A virtual resource's label is the name of its protected resource, obtained
			    // through the resource manager's cache-backed lookup by external ID.
			    ResourceManager rm = AccessControlDataManagement.getResourceManager();
			    title = rm.getResourceByExternalID(resource).getName();
			    }
     
            // Only a non-null title is appended, so the name keeps its surrounding '/' separators
            // even when the label is empty.
            if (title != null)
                {
                name.append(title);
                }
            }
        catch (WpsException e)
            {
            // chain exeptions
            throw new AuthorizationDataException(
                AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, EMTY, e);
            }
        catch (Exception e)
            {
            // chain exceptions
            throw new AuthorizationDataException(
                AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, EMTY, e);
            }
        }
		

	/**
	 * Resolves the class with the given name; used to obtain the
	 * class passed to the log manager.
	 */
	static Class classForName(String name)
		{
		// Wraps ClassNotFoundException in NoClassDefFoundError so this method can run inside the
		// static logger initializer, which cannot throw a checked exception.
		try
			{
			// Class.forName may never return null
			return	Class.forName(name);
			}
		catch (ClassNotFoundException e)
			{
			// we can't recover from exceptions here
			// re-throw as Error to avoid propagation of
			// checked exceptions to calling method
			throw	new NoClassDefFoundError(e.getMessage());
			}
		}	

    }
