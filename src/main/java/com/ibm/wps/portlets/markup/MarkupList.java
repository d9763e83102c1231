/*
 * Loads every markup descriptor from the datastore once, at construction, and keeps them in a list
 * sorted by name under the collation rules of the given locale. Callers then walk the sorted list
 * with iterator, or look up one entry by object ID or by exact name. Both lookups are linear scans
 * that stop at the first match.
 */
package com.ibm.wps.portlets.markup;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.datastore.internal.MarkupDescriptorInternalHome;
import com.ibm.wps.util.DataBackendException;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

/** Provides information about all Markups, sorted by name. */
public class MarkupList {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 0000-X00, (C) Copyright Example Corp. - All Rights reserved.";

	private Vector list = new Vector();
	
	public MarkupList(Locale locale) throws DataBackendException {
		MarkupDescriptor[] markups = ((MarkupDescriptorInternalHome) DatastoreUtil.getMarkupDescriptorHome()).findAll().toArray(new MarkupDescriptor[0]);		
        for (int n = 0; n<markups.length; n++) {
        	list.addElement(markups[n]);
        }
                
        // sort the results        
        Collator coll = Collator.getInstance(locale);
        // PRIMARY strength ignores case and accent differences, so "wml" and "WML" compare as
        // equal. Equal names keep their datastore order because Collections.sort is stable.
        coll.setStrength(Collator.PRIMARY);
        
        Collections.sort(list, new MarkupsComparator(coll));
	}
	
	public Iterator iterator() {
		return list.iterator();
	}
	
	public MarkupDescriptor get(ObjectID oid) {
		MarkupDescriptor rc = null;
		
		// A null oid makes the loop condition false before any element is read, so the result is
		// null. It is also null when no descriptor's ID equals oid.
		for (Iterator it = list.iterator(); it.hasNext() && rc == null && oid != null;) {
			MarkupDescriptor elem = (MarkupDescriptor)it.next();
			if (oid.equals(elem.getObjectID()))
				rc = elem;
		}
		return rc;
	}
	
	public MarkupDescriptor getByName(String name) {
		MarkupDescriptor rc = null;
		
		// Matching is exact and case-sensitive, unlike the sort order, so a name differing only in
		// case is not found; a null name yields null.
		for (Iterator it = list.iterator(); it.hasNext() && rc == null && name != null;) {
			MarkupDescriptor elem = (MarkupDescriptor)it.next();
			if (name.equals(elem.getName()))
				rc = elem;
		}
		return rc;
	}

    private class MarkupsComparator implements Comparator {
        private Collator coll;

        public MarkupsComparator(Collator c) {
            coll = c;
        }

        public int compare(Object o1, Object o2) {
            return coll.compare(((MarkupDescriptor) o1).getName(), ((MarkupDescriptor) o2).getName());
        }

    }
	
	
}
