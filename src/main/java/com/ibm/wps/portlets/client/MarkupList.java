package com.ibm.wps.portlets.client;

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

/**
 * MarkupList holds the list of markup descriptors, sorted by name.
 */
public class MarkupList
{
    static private final String COPYRIGHT =
	"Licensed Materials - Property of Sample Vendor, 5724-B88, " +
	"(C) Copyright Sample Vendor 2001, 2002 - All Rights reserved.";
    
    private Vector list = new Vector();
    
    /**
     * Constructs the object list.
     * Does a database query for MarkupDescriptor objects.
     * It will use the collator of the given locale to sort the markup descriptors.
     */
    public MarkupList(Locale locale)
    throws DataBackendException
    {
        // The order from findAll is discarded by the sort below, except among names the collator
        // treats as equal.
        MarkupDescriptor[] markups = ((MarkupDescriptorInternalHome) DatastoreUtil.getMarkupDescriptorHome()).findAll().toArray(new MarkupDescriptor[0]);
        for( int n = 0; n < markups.length; n++ )
        {
            list.addElement(markups[n]);
        }

        // Order the list by using the collation sequence
        Collator coll = Collator.getInstance(locale);
        // PRIMARY strength ignores case and accent differences, so names such as "html" and "HTML"
        // sort as equal.
        coll.setStrength(Collator.PRIMARY);
        // Collections.sort is stable, so names that compare equal keep the order findAll returned.
        Collections.sort(list, new MarkupsComparator(coll));
    }
    
    /**
     * Returns an Iterator to iterate through the list of the markup descriptors.
     */
    public Iterator iterator()
    {
        return list.iterator();
    }
    
    /**
     * Returns a markup descriptor with a given object ID
     */
    public MarkupDescriptor get(ObjectID oid)
    {
        MarkupDescriptor rc = null;
        Iterator it = list.iterator();
        // A null oid returns null without scanning; the first match wins.
        while( it.hasNext() && rc == null && oid != null )
        {
            MarkupDescriptor elem = (MarkupDescriptor)it.next();
            if( oid.equals(elem.getObjectID()) )
            {
                rc = elem;
            }
        }
        return rc;
    }
    
    /**
     * Returns a markup descriptor with a given name
     */
    public MarkupDescriptor getByName(String name)
    {
        MarkupDescriptor rc = null;
        Iterator it = list.iterator();
        while( it.hasNext() && rc == null && name != null )
        {
            MarkupDescriptor elem = (MarkupDescriptor)it.next();
            // Exact, case-sensitive comparison, unlike the collator used for sorting.
            if( name.equals(elem.getName()) )
            {
                rc = elem;
            }
        }
        return rc;
    }
    
    /**
     * Orders markup descriptors by name alone, using the collator of the locale passed to the
     * constructor.
     */
    private class MarkupsComparator implements Comparator
    {
        private Collator coll;
        
        public MarkupsComparator(Collator c)
        {
            coll = c;
        }
        
        public int compare(Object o1, Object o2)
        {
            return coll.compare(((MarkupDescriptor)o1).getName(),
                                ((MarkupDescriptor)o2).getName());
        }
    }
}
