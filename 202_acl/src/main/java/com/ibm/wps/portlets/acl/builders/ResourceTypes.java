package com.ibm.wps.portlets.acl.builders;

import com.ibm.wps.portlets.acl.AclHelper;
import com.ibm.wps.portlets.acl.AclPortletException;
import com.ibm.wps.portlets.acl.AclResourceImpl;
import com.ibm.wps.portlets.acl.ResourceList;
import com.ibm.wps.portlets.acl.ResourceListBuilder;
import com.ibm.wps.services.authorization.Permission;

/**
 * Builds a ResourceList of root application resource types.
 */
public class ResourceTypes
    extends ResourceListBuilder
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., " +
        "(C) Copyright Example Corp. - All Rights reserved.";

    /**
     * Builds a collection of AclResource representing the root application resource types: <br>
     * Users<br>
     * User Groups<br>
     * Page Groups<br>
     * Pages<br>
     * Portlet Application Groups<br>
     * Portlets<br>
     * Resource Collections<br>
     *
     * @exception    AclPortletException    Thrown on errors accessing deployed instances
     */
    public ResourceList buildResourceList()
        throws AclPortletException
    {
        ResourceList	resources = new ResourceList();

        // Seven fixed wildcard resources, one per root type, added regardless of any filter.
        resources.add( AclResourceImpl.createUsersResourceWildCard(    request, context ) );
        resources.add( AclResourceImpl.createUserGroupWildCard( 	   request, context ) );
        resources.add( AclResourceImpl.createPageGroupWildCard( 	   request, context ) );
        resources.add( AclResourceImpl.createPageWildCard( 		 	   request, context ) );
        resources.add( AclResourceImpl.createPorltetApplicationGroupWildCard( request, context ) );
        resources.add( AclResourceImpl.createPortletWildCard( 	 	   request, context ) );
        resources.add( AclResourceImpl.createResourceCollectionWildCard( request, context ) );
		
        // Admins always get all seven. Other users keep only the types they may delegate.
        if ( !user.isAdmin() )
        {
            AclHelper.filterResources( resources, user, Permission.DELEGATE );
        }        
        
        // Display order comes from ResourceList.sort, not from the insertion order above.
        resources.sort();
        
        return resources;
    }
}
