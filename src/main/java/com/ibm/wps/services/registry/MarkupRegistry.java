/*
 * Gives static access to the markup descriptors held in the registry service's bucket for
 * MarkupDescriptorHome. The bucket is fetched once when the class is initialized and shared by
 * every method. Entries can be found by exact name or by ObjectID, listed, or reloaded from the
 * bucket.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.datastore.MarkupDescriptorHome;
import com.ibm.wps.services.ServiceManager;

import java.util.Iterator;

public class MarkupRegistry
	{
	
	/**
	 * Returns a markup entry matching the specified name.
	 * @param name name of the markup
	 */
	    
    public static MarkupDescriptor getEntry(String name)
    	{
    	// Does a linear scan of the bucket's entries, so the cost grows with the number of
    	// markups.
    	Iterator m = cBucket.getEntries();
    	while (m.hasNext())
    		{
    		MarkupDescriptor md = (MarkupDescriptor)m.next();
    		// The match is exact and case-sensitive, and the first matching entry wins; for
    		// example "HTML" does not match "html".
    		if (md.getName().equals(name))
    			return md;
    		}
    	// Returned when no entry has the name, including when the bucket is empty.
    	return null;
    	}


    public static MarkupDescriptor getEntry(ObjectID oid)
    	{
    	// Looks the entry up directly by id and casts it, rather than scanning the entries.
    	return (MarkupDescriptor)cBucket.getEntry(oid);
    	}


    public static void reload()
    	{
    	// Reloads the shared bucket, so later getEntry and getEntries calls see the refreshed
    	// data.
    	cBucket.reload();
    	}
	
    public static Iterator getEntries()
    	{
    	return cBucket.getEntries();
    	}
   
    /**
     * Initialized once per class load, and both lookup paths read from this same bucket.
     */
    private static Bucket cBucket
        = ((RegistryService)ServiceManager.getService(RegistryService.class)).getBucket(MarkupDescriptorHome.class);

 	private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	}
