/*
 * Builds the resource list of concrete portlet applications the user may delegate, reading every
 * application descriptor from the datastore instead of going through a command. include rejects
 * non-concrete descriptors before the filter test. The kept ones are keyed by object ID and
 * narrowed through the delegate-permission helper, and what remains is wrapped as resources and
 * sorted.
 */
package com.ibm.wps.portlets.acl.builders;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.portlets.acl.AclHelper;
import com.ibm.wps.portlets.acl.AclPortletException;
import com.ibm.wps.portlets.acl.AclResourceImpl;
import com.ibm.wps.portlets.acl.ResourceList;
import com.ibm.wps.portlets.acl.ResourceListBuilder;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Builds a resource list of concrete portlet applications.
 */
public class ConcretePortletApplications extends ResourceListBuilder {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	
	// filter type 1 matches by name, filter type 2 by modification date
	private boolean include(ApplicationDescriptor ad) {
        // The concrete check runs before the null-filter shortcut, so even an unfiltered build
        // never lists abstract descriptors.
        if (!ad.isConcrete()) {
            return false;
        }
        if (filter == null) {
            return true;
        }
        if (filter.getType() == 1) {
			// Same case-insensitive substring rule as for names elsewhere: data "port" matches
			// "MyPortal Apps".
			return ad.getName().toLowerCase().indexOf(((String) filter.getData()).toLowerCase()) >= 0;
        } else if (filter.getType() == 2) {
			return ad.getLastModified().compareTo((Date) filter.getData()) >= 0;
        } else {
            // Any filter type other than 1 or 2 excludes every descriptor, leaving an empty list.
            return false;
        }
	}

	/**
	 * Queries and builds a resource list of concrete portlet applications, allowing for
	 * filtered searches.
	 * @return ResourceList
     * @throws AclPortletException
	 */
	public ResourceList buildResourceList() throws AclPortletException {
		ApplicationDescriptor app_array[] = null;
		try {
            app_array = ApplicationDescriptor.findAll();
        }
        catch (DataBackendException e) {
            // The backend exception's detail is dropped; only the "ErrorAccessInstance" key
            // reaches the caller.
            throw new AclPortletException("ErrorAccessInstance");
        }
        ApplicationDescriptor ad = null;
        // Descriptors are keyed by object ID, so duplicates of one ID keep only the last one seen.
        HashMap apps = new HashMap();
        for (int i = 0; i < app_array.length; ++i) {
            ad = app_array[i]; 
            if (include(ad))
                apps.put(ad.getObjectID(), ad);
        }
        // now filter further for delegated apps
        AclHelper.filterCollection(apps.keySet(), user, Permission.DELEGATE, ObjectType.PORTLET_APPLICATION);
		// The values are read after the permission step, which worked on the key set view, so keys
		// it removed no longer appear here.
		Iterator iterator = apps.values().iterator();
        ResourceList resources = new ResourceList();
        while (iterator.hasNext()) {
            ad = (ApplicationDescriptor) iterator.next();
            resources.add(AclResourceImpl.createUsing(ad, request, context));
        }
        resources.sort();
        return resources;
	}
}
