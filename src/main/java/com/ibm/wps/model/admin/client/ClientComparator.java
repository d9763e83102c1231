package com.ibm.wps.model.admin.client;

import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.model.client.ClientDescriptorProvider;

import java.util.Comparator;

/**
 * Compares two client objects by the ordinal of their descriptors. Implements
 * Java Comparator interface. 
 */
class ClientComparator implements Comparator
{
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
    	"(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    	"GSA ADP Schedule Contract with IBM Corp.";

    /** the comparator instance */    
    public static final Comparator INSTANCE = new ClientComparator();
        
    /**
     * Utility class. does not have a public constructor.
     */
    private ClientComparator()
    {
    }
    
    /**
     * Both arguments must be ClientDescriptorProvider instances, otherwise the casts throw
     * ClassCastException.
     */
    public int compare(Object o1, Object o2)
    {
        ClientDescriptor e1 = ((ClientDescriptorProvider)o1).getClientDescriptor();        
        ClientDescriptor e2 = ((ClientDescriptorProvider)o2).getClientDescriptor();
        
        // Sorts by ascending ordinal, so ordinals 3 and 5 give -2 and the first client comes
        // first.
        return e1.getOrdinal() - e2.getOrdinal();
    }
}
