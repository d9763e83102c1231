/*
 * Searches the user directory for groups and returns them as resources. A type-4 filter supplies a
 * common-name search string, while a missing or blank string lists all groups. Special groups are
 * dropped, non-administrators see only groups they may delegate, and an empty outcome is raised as
 * an error rather than returned as an empty list.
 */
package com.ibm.wps.portlets.acl.builders;

import com.ibm.wps.portlets.acl.AclHelper;
import com.ibm.wps.portlets.acl.AclPortletException;
import com.ibm.wps.portlets.acl.AclResourceImpl;
import com.ibm.wps.portlets.acl.GroupFilter;
import com.ibm.wps.portlets.acl.ResourceList;
import com.ibm.wps.portlets.acl.ResourceListBuilder;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;

import java.util.Iterator;
import java.util.Vector;

/**
 * Builds a resource list of group information, allowing for filtered searches
 */
public class GroupSearch extends ResourceListBuilder {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	
	/**
	 * Queries and returns a resourceList containing group information
	 * @return ResourceList
	 */
	public ResourceList buildResourceList() throws AclPortletException {
		String searchString = null;
        // filter type 4 carries a group search string
        if (filter != null && filter.getType() == 4) {
            // Only a type-4 filter is cast to GroupFilter; any other filter type is ignored and
            // the search falls back to all groups.
            searchString  = ((GroupFilter) filter).getSearchString();
        }
        Vector groups = null;
        // Whitespace-only input such as "   " trims to empty and lists every group.
        if ( searchString != null && !searchString.trim().equals("")) {
            groups = GroupManager.instance().findByAttribute("cn", searchString);
        } else {
            groups = GroupManager.instance().findAll();
        }
		ResourceList resources = new ResourceList();
        Iterator groupIterator = groups.iterator();
        while (groupIterator.hasNext()) {
            Group group = (Group) groupIterator.next();
            // Checked by common name, so a special group never appears whatever the search string.
            if (!AclHelper.isSpecialGroup(((Principal) group).getCommonName())) {
                resources.add(AclResourceImpl.createUsing(group, request, context));
            }
        }
        // Administrators skip the delegate filter and see every non-special group that was found.
        if ( !user.isAdmin() ) {
            AclHelper.filterResources(resources, user, Permission.DELEGATE, ObjectType.USER_GROUP);
        }
        // Checked after permission filtering, so a non-administrator who may delegate none of the
        // matches gets "ErrorGroupNotFound" even when groups exist.
        if ( resources.size() == 0 ) {
            throw new AclPortletException("ErrorGroupNotFound");
		}
        resources.sort();
        return resources;
	}
}
