package com.ibm.wps.portlets.acl.builders;

import com.ibm.wps.portlets.acl.AclHelper;
import com.ibm.wps.portlets.acl.AclPortletException;
import com.ibm.wps.portlets.acl.AclResource;
import com.ibm.wps.portlets.acl.AclResourceImpl;
import com.ibm.wps.portlets.acl.ResourceList;
import com.ibm.wps.portlets.acl.ResourceListBuilder;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;

/** Builds a list that contains an external ACL object.
 */

public final class ExternalACL extends ResourceListBuilder {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	
	/**
	 * Builds an external ACL object, and returns it in a resource list.
	 * @return ResourceList
	 */
	public ResourceList buildResourceList() throws AclPortletException {
		ResourceList resources = new ResourceList();
        // The list always starts with this one wildcard entry.
        AclResource externalAcl = AclResourceImpl.createExternalACLWildCard(request, context);
        resources.add(externalAcl);
        // Administrators always get the entry. For other users the delegate check may empty the
        // list, and no exception is thrown here.
        if ( !user.isAdmin() ) {
            AclHelper.filterResources(resources, user, Permission.DELEGATE, ObjectType.EXTERNAL_ACL);
        }
        return resources;
	}
}
