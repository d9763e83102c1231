/*
 * Lists page groups and their pages as one flat resource list. Each page group the user may
 * delegate appears in name order and is followed directly by its own delegable pages, also in name
 * order. The builder's filter is passed into the query command instead of being applied
 * afterwards. The command's groups are narrowed by the delegate-permission helper, and then each
 * group's pages are looked up, narrowed and sorted in turn. The list is never sorted as a whole,
 * which keeps each group's pages right after that group.
 */
package com.ibm.wps.portlets.acl.builders;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.pagegroups.PageGroupStub;
import com.ibm.wps.command.pagegroups.QueryPageGroupListCommand;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.portlets.acl.AclHelper;
import com.ibm.wps.portlets.acl.AclPortletException;
import com.ibm.wps.portlets.acl.AclResourceImpl;
import com.ibm.wps.portlets.acl.ResourceList;
import com.ibm.wps.portlets.acl.ResourceListBuilder;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Builds a list of page groups.
 */
public class PageGroups extends ResourceListBuilder {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	
     /**
      * Queries and returns the page groups in alphabetical order, each followed by
      * its pages in alphabetical order.
      * @return ResourceList
      * @throws AclPortletException
      */
	public ResourceList buildResourceList() throws AclPortletException {
		List pageGroups = null;
		ResourceList resources = null;
		QueryPageGroupListCommand cmd = null;
        try {
            cmd = new QueryPageGroupListCommand();
            cmd.setUser((User) user.getPrincipal());
            // filter type 1 matches by name, filter type 2 by modification date
            if ( filter != null ) {
                // Unlike the application builders, a filter of any other type leaves the command
                // unrestricted instead of excluding everything.
                if ( filter.getType() == 1 ) {
                    cmd.setNamePattern((String) filter.getData());
                }
                else if ( filter.getType() == 2 ) {
                    cmd.setModificationDate((Date) filter.getData());
                }
            }
            cmd.execute();
            
            // Groups on which the user holds any right are taken here; the narrowing to delegate
            // rights happens below.
            pageGroups = cmd.getListWithAnyRights();  
        }
        catch (CommandException e) {
        	throw new AclPortletException("ErrorAccessInstance");
        }
		        
        // collect the page groups in a map keyed by object key
        Iterator i = null;
		PageGroupStub pg = null;
        // Groups are keyed by object key so the permission helper can work on the key set view,
        // where removing a key also removes that group from the map.
        HashMap groupsMap = new HashMap();
        i = pageGroups.iterator();
        while(i.hasNext()) {
        	pg = (PageGroupStub)i.next();
        	groupsMap.put(pg.getObjectKey(), pg);
        }
        // keep only the page groups the user may delegate
        AclHelper.filterCollection(groupsMap.keySet(), user, Permission.DELEGATE, ObjectType.PAGE_GROUP);
        ArrayList sortedGroups = new ArrayList();
        sortedGroups.addAll(groupsMap.values());
        // String.compareTo orders by character code, so uppercase names sort first: "Zeta" comes
        // before "alpha".
        Collections.sort(sortedGroups, new Comparator() { // alpha sorting
            public int compare(Object a, Object b) {
                return ((PageGroupStub) a).getName().compareTo(((PageGroupStub) b).getName());
            }
        });
        
        // now, go back through and get the child pages
        resources = new ResourceList();
        i = sortedGroups.iterator();
        while ( i.hasNext() ) {
			pg = (PageGroupStub)i.next();
			// The group is added before its pages so that its pages follow it in the list.
			resources.add(AclResourceImpl.createUsing(pg, request, context));        
			// filter pages
			HashMap pageMap = new HashMap();
			ArrayList sortedPages = new ArrayList();
			Iterator pageIterator = null;
			try {
			    // Page keys are resolved one at a time; a key with no stored page comes back null
			    // and is skipped.
			    List pages = pg.getAllPages();
			    pageIterator = pages.iterator();
			    while (pageIterator.hasNext()) {
			        ObjectKey pageKey = (ObjectKey) pageIterator.next();
			        PageInstance page = PageInstance.find(pageKey);
			        if ( page != null )
			            pageMap.put(page.getObjectID(), page);
			    }
			} 
			catch (DataBackendException e) {
				// A single failed page lookup aborts the whole build and discards the groups
				// already added.
				throw new AclPortletException("ErrorAccessInstance");
			}
			// A fresh map is made for each group, so a page shared by two groups is listed under
			// each of them.
			AclHelper.filterCollection(pageMap.keySet(), user, Permission.DELEGATE, ObjectType.PAGE);
			sortedPages.addAll(pageMap.values());
			Collections.sort(sortedPages, new Comparator() {
				public int compare(Object a, Object b) {
					return ((PageInstance) a).getName().compareTo(((PageInstance) b).getName());
				}
			});
			pageIterator = sortedPages.iterator();
			PageInstance pageInstance = null;
			while (pageIterator.hasNext()) {
				pageInstance = (PageInstance) pageIterator.next();
				resources.add(AclResourceImpl.createUsing(pageInstance, request, context));
			}        
        }
        // An empty command result gives an empty list rather than an error.
        return resources;
	}
}
