package com.ibm.wps.portlets.acl.builders;

import com.ibm.wps.portlets.acl.AclHelper;
import com.ibm.wps.portlets.acl.AclPortletException;
import com.ibm.wps.portlets.acl.AclResourceImpl;
import com.ibm.wps.portlets.acl.ResourceList;
import com.ibm.wps.portlets.acl.ResourceListBuilder;
import com.ibm.wps.services.authorization.Permission;

/**
 * Builds a ResourceList of AclResource objects that represent "special subjects":
 * all authenticated users and anonymous users.
 */
public class SpecialSubjects
    extends ResourceListBuilder
{
    private static final String     COPYRIGHT =
        "Licensed Materials - Property of Example Corp., " +
        "(C) Copyright Example Corp. - All Rights reserved.";
       
    public SpecialSubjects()
    {
    	// empty constructor
    }

    /**
     * Builds a collection of AclResource representing the special subjects such as
     * authenticated users.  If the user is not admin, special subjects the user has no
     * permission to delegate on are excluded from the list.
     *
     * @exception    AclPortletException    Thrown on errors accessing deployed instances
     */
	public ResourceList	buildResourceList()
		throws AclPortletException
	{
		ResourceList	resources = new ResourceList();
	
		// add special Subjects based on user's delegate authority
		resources.add( AclResourceImpl.createAuthenticatedUserWildCard( request, context ) );
		// Exactly two entries before filtering: authenticated and anonymous.
		resources.add( AclResourceImpl.createAnonymousUserWildCard( request,context) );
		
		// Admins always receive both entries. A non-admin may receive one, or an empty list.
		if ( !user.isAdmin() )
		{
			AclHelper.filterResources( resources, user, Permission.DELEGATE );
		}
		
		return resources;
	}
}
