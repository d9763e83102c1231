package com.ibm.wps.portlets.acl.builders;

import com.ibm.wps.portlets.acl.AclHelper;
import com.ibm.wps.portlets.acl.AclPortletException;
import com.ibm.wps.portlets.acl.AclResourceImpl;
import com.ibm.wps.portlets.acl.ResourceList;
import com.ibm.wps.portlets.acl.ResourceListBuilder;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Builds a ResourceList of all the user groups.
 * UserGroups that the user does not have authority to delegate are filtered
 * out.
 * If the current user is admin then the UserGroup list is not filtered.
 */
public  class   UserGroups
    extends     ResourceListBuilder
{
    private static final String     COPYRIGHT =
        "Licensed Materials - Property of Example Corp., " +
        "(C) Copyright Example Corp. - All Rights reserved.";

    /**
     * Builds a collection of AclResource objects that represent all the UserGroups.
     * User filtering applied if necessary.  Filter includes All-authenticated and
     * All-anonymous user groups.
     *
     * @exception    AclPortletException    Thrown on errors accessing deployed instances
     */
    public ResourceList  buildResourceList()
        throws AclPortletException
    {
    	ResourceList	resources = new ResourceList();
    	
        resources.add( AclResourceImpl.createAuthenticatedUserWildCard( request, context ) );
        resources.add( AclResourceImpl.createAnonymousUserWildCard( request, context ) );    		

        // The two special wildcards are filtered for every user, admin included. The group list
        // below is filtered for non-admins only.
        AclHelper.filterResources( resources, user, Permission.DELEGATE );
		        
        // 1 = name filter
        boolean     doFilter = filter != null && filter.getType() == 1;
        String      filterString = doFilter? (String)filter.getData(): null;
        
        // A null, empty or whitespace-only filter string counts as no filter.
        doFilter = doFilter && filterString != null && !filterString.trim().equals( "" );
        
        GroupManager    gm = GroupManager.instance();
        Vector          groups = null;
        
        if( doFilter )
        {
            // The pattern is wrapped in asterisks so the text can match anywhere in cn.
            groups = gm.findByAttribute( "cn", "*" + filterString + "*" );
        }
        else
        {
        	groups = gm.findAll();
        }
        
        Group       group = null;
        TreeMap     userGroupCountMap = new TreeMap();
        
        for( Iterator groupIterator = groups.iterator(); groupIterator.hasNext(); )
        {
            group = (Group)groupIterator.next();
            
            // Groups that AclHelper treats as special are skipped. Special entries come only from
            // the two wildcards added above.
            if( !AclHelper.isSpecialGroup( group.getCommonName() ) )
            {
                resources.add( AclResourceImpl.createUsing( group, request, context ) );
            }
        }
        
        if( !user.isAdmin() )
        {
        	// Only non-admins are restricted to groups they may delegate.
        	AclHelper.filterResources( resources, user, Permission.DELEGATE, ObjectType.USER_GROUP );
        }
        
        resources.sort();
        return resources;
    }
}
