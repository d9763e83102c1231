package com.ibm.wps.portlets.acl.builders;

import com.ibm.wps.portlets.acl.AclHelper;
import com.ibm.wps.portlets.acl.AclPortletException;
import com.ibm.wps.portlets.acl.AclResource;
import com.ibm.wps.portlets.acl.AclResourceImpl;
import com.ibm.wps.portlets.acl.ResourceList;
import com.ibm.wps.portlets.acl.ResourceListBuilder;
import com.ibm.wps.services.authorization.Permission;

/**
 * Builds a ResourceList of a single AclResource object that represents
 * the entire portal.  The portal resource is only added to the ResourceList
 * if the current user has manage permission.
 */
public final class Portal
    extends ResourceListBuilder
{
	private static final String COPYRIGHT = 	
		"Licensed Materials - Property of Example Corp., " +
		"(C) Copyright Example Corp. - All Rights reserved.";
    
    /**
     * Default constructor
     */
    public Portal()
    {
        // empty constructor
    }

    /**
     * Implements parent abstract method.
     * Adds AclResource that represents the whole portal to the ResourceList
     * only if the current user has manage permission
     * @return ResourceList
     *
     * @exception    AclPortletException    Thrown on errors accessing deployed instances
     */
    public ResourceList  buildResourceList()
    	throws AclPortletException
    {
        // Portal
        ResourceList    resources = new ResourceList();
        // The wildcard is built first because the permission lookup needs the resource itself.
        AclResource     portal    = AclResourceImpl.createPortalWildCard( request, context );

        // Without manage permission the result is an empty list, not an exception.
        if( AclHelper.getPermissions( user, portal, 3 ).hasPermission( Permission.MANAGE ) )
        {
            resources.add( portal );
        }
        
        return resources;
    }
}
