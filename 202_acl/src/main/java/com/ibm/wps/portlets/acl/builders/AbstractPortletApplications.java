/*
 * Builds the access-control resource list of abstract portlet applications that the current user
 * may delegate. buildResourceList runs a portal command as the user and keeps each application
 * that include accepts under the builder's filter. It then narrows the survivors through the
 * delegate-permission helper, wraps each one as a resource and sorts the list. The user, filter,
 * request and context fields from the base builder must be set before building, because user is
 * dereferenced without a check.
 */
package com.ibm.wps.portlets.acl.builders;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.GetPortletApplicationsCommand;
import com.ibm.wps.portlets.acl.AclHelper;
import com.ibm.wps.portlets.acl.AclPortletException;
import com.ibm.wps.portlets.acl.AclResource;
import com.ibm.wps.portlets.acl.AclResourceImpl;
import com.ibm.wps.portlets.acl.ResourceList;
import com.ibm.wps.portlets.acl.ResourceListBuilder;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds a resource list of abstract portlet applications
 *
 */
public class AbstractPortletApplications extends ResourceListBuilder {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	
    // filter type 1 matches by name, filter type 2 by modification date
    private boolean include(ApplicationDescriptorStub stub) {
        // With no filter set, every application qualifies.
        if (filter == null)
            return true;
        // Any type other than 1 or 2, such as the 3 that a UserFilter reports, rejects every
        // application, so the built list comes back empty.
        if (filter.getType() == 1) {
            // Case-insensitive substring test: with filter data "mail", an application named
            // "WebMail Suite" lowercases to "webmail suite" and matches.
            return (stub.getName().toLowerCase().indexOf(((String) filter.getData()).toLowerCase()) >= 0);
        } else if (filter.getType() == 2) {
            // An application modified exactly on the filter date compares as 0 and is kept.
            return stub.getLastModified().compareTo((Date) filter.getData()) >= 0;
        } else
            return false;
    }
    /**
     * Queries and returns a resource list of abstract portlet applications, 
     * which allows for filtered searches.
     * @return ResourceList
     */
    public ResourceList buildResourceList() throws AclPortletException {
        GetPortletApplicationsCommand command = new GetPortletApplicationsCommand();
        // The principal is cast to User, so a principal of another type fails here with a
        // ClassCastException.
        command.setUser((User) user.getPrincipal());
        try {
        	command.execute();
        }
        catch (CommandException e) {
        	// A command failure reaches the caller as the "ErrorAccessInstance" key, with the
        	// command's message attached.
        	throw new AclPortletException("ErrorAccessInstance",e.getMessage());
        }
        Map map = command.getAbstractApplicationsList();
        Iterator iterator = map.values().iterator();
        ApplicationDescriptorStub ads = null;
        // Applications are keyed by object key, so two stubs that share a key collapse into the
        // later one.
        HashMap apps = new HashMap();
        while (iterator.hasNext()) {
            ads = (ApplicationDescriptorStub) iterator.next();
            if (include(ads))
                apps.put(ads.getObjectKey(), ads);
        }
        // now filter further for delegated apps
        AclHelper.filterCollection(apps.keySet(), user, Permission.DELEGATE, ObjectType.PORTLET_APPLICATION);
        // The values are read after the helper was given the key set view, so any key it removed
        // has already taken its entry out of the map.
        iterator = apps.values().iterator();
        ResourceList resources = new ResourceList();
        while (iterator.hasNext()) {
            ads = (ApplicationDescriptorStub) iterator.next();
            AclResource r = AclResourceImpl.createUsing(ads, request, context);
            resources.add(r);
        }
        // An empty result is returned as an empty list, not as an error.
        resources.sort();
        return resources;
    }
}
