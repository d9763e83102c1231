package com.ibm.wps.portlets.acl.builders;

import com.ibm.wps.portlets.acl.AclHelper;
import com.ibm.wps.portlets.acl.AclPortletException;
import com.ibm.wps.portlets.acl.AclResourceImpl;
import com.ibm.wps.portlets.acl.ResourceList;
import com.ibm.wps.portlets.acl.ResourceListBuilder;
import com.ibm.wps.portlets.acl.UserFilter;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.apache.regexp.RE;

/**
 * Builds a ResourceList of all the users.
 * Users that the user does not have authority to delegate are filtered
 * out.
 * If the current user is admin then the user list is not filtered.
 */
public  class   UserSearch
    extends     ResourceListBuilder
{
    private static final String     COPYRIGHT =
        "Licensed Materials - Property of Example Corp., " +
        "(C) Copyright Example Corp. - All Rights reserved.";

    /**
     * Builds a collection of AclResource objects that represent the users of the system.
     * User filtering applied if necessary.
     *
     * @exception    AclPortletException    Thrown on errors accessing deployed instances
     */
    public ResourceList  buildResourceList()
        throws AclPortletException
    {
        String  searchString    = null;
        String  limitToGroup    = null;
        
        // 3 = user search filter
        if( filter != null && filter.getType() == 3 )
        {
            // A type 3 filter must be a UserFilter, or this cast throws ClassCastException.
            searchString    = ((UserFilter)filter).getSearchString();
            limitToGroup    = ((UserFilter)filter).getGroup();
        }
        
        ResourceList    resources = new ResourceList();

        HashMap         userMap = new HashMap();
        
        // A group restriction takes precedence. The search string is then matched only against
        // members of the found groups.
        if( limitToGroup != null && !limitToGroup.trim().equals( "" ) )
        {
            // Filter by group membership
            GroupManager    gm = GroupManager.instance();
            Vector          groups = gm.findByAttribute( limitToGroup );
            
            if( groups == null || groups.size() == 0 )
            {
                // No matching group is an error rather than an empty result.
                throw new AclPortletException( "ErrorGroupNotFound" );
            }
            else
            {
                for( Iterator groupIterator = groups.iterator(); groupIterator.hasNext(); )
                {
                    // userMap is keyed by user id, so a member of several matched groups appears
                    // once.
                    findUsersInGroup( userMap, (Group)groupIterator.next(), searchString );
                }
            }
        }
        else
        {
            Vector          users = null;
            UserManager     um = UserManager.instance();
            
            if( searchString != null && !searchString.trim().equals( "" ) )
            {
                // Unlike UserGroups, the search string is passed on as given, without added
                // asterisks.
                users = um.findByAttribute( "cn", searchString );
            }
            else
            {
                users = um.findAll();
            }
            for( Iterator userIterator = users.iterator(); userIterator.hasNext(); )
            {
                // This local user shadows the field. The requesting user is reached below through
                // this.user.
                User        user = (User)userIterator.next();

                userMap.put( user.getId(), AclResourceImpl.createUsing( user, request, context ) );
            }
        }
        
        // Add the united list to the collection
        resources.addAll( userMap.values() );
        
        // Admins see every user found. Others keep only users they may delegate on.
        if( !this.user.isAdmin() )
        {
            AclHelper.filterResources( resources, this.user, Permission.DELEGATE, ObjectType.USER );
        }
        
        resources.sort();
        
        // An empty result, whether from the search or from delegate filtering, is reported as an
        // error. Callers never receive an empty list.
        if( resources.size() == 0 )
        {
            throw new AclPortletException( "ErrorUserNotFound" );
        }
        
        return resources;
    }
    
    /**
     * Finds all users that match the searchString in a given group
     */
    private void        findUsersInGroup( HashMap userMap, Group group, String searchString )
    {
        Vector              users = group.getUsers();
        User                user;
        Iterator    userIterator = users.iterator();
        
        // A null or blank search string returns every member of the group.
        if( searchString != null && !searchString.trim().equals( "" ) )
        {
            // Search for specific users
            for( ; userIterator.hasNext(); )
            {
                user = (User)userIterator.next();
                if( matchString( user.getCommonName(), searchString ) )
                {
                    userMap.put( user.getId(), AclResourceImpl.createUsing( user, request, context ) );
                }
            }
        }
        else
        {
            // Get all users from the group
            for( ; userIterator.hasNext(); )
            {
                user = (User)userIterator.next();
                userMap.put( user.getId(), AclResourceImpl.createUsing( user, request, context ) );
            }
        }
    }
    
    /**
     * Filters a string and returns true if it meets the search string filter
     */
    private boolean     matchString( String source, String search )
    {
        try
        {
            // The simple search pattern is converted to a full regular expression before matching
            // the common name.
            RE              regexp = new RE( RE.simplePatternToFullRegularExpression( search ) );
            
            return regexp.match( source );
        }
        catch( Exception e )
        {
            // An invalid pattern, or any other failure, counts as no match and excludes the user.
            return false;
        }
    }
}
