package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.ClientDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;

import java.util.Iterator;

/**
 * <p>
 * Public class to provide some easy access to the ClientRegistry 
 * </p>
 * 
 */
public class ClientRegistry {

   /**
    * Sets the license and copyright statements
    */

   private final static String COPYRIGHT
   = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
     + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
     + "US Government Users Restricted Rights - Use, duplication or "
     + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   /**  private Logger */
   private static final Logger logger = LogManager.getLogManager().getLogger(ClientRegistry.class);

	
   /**
    * <p>The bucket holding the client descriptors.</p>
    */
   private static Bucket cBucket = ((RegistryService) ServiceManager.getService(RegistryService.class)).getBucket(ClientDescriptorHome.class);

	/**
	 * <p>returns the first client descriptor matching
	 * the given user agent pattern</p>
	 *
	 * @param pPattern (String) a pattern to apply to user agent entries to find a description
	 * @return (ClientDescriptor) the first matching entry in the bucket.
	 */
	public static ClientDescriptor getEntry(String pPattern) {
		String method = "getEntry";
		boolean trace = logger.isLogging(110);
		if (trace)
			logger.entry(110, method, pPattern);

		if (trace)
			logger.text(110, method, "ClientRegistry.getEntry(pattern) was called with pattern '" + pPattern + "'");

		// A null pattern returns null without consulting the bucket.
		if (pPattern == null) {
			if (trace)
				logger.exit(110, method);
			return null;
		}

		// The bucket's iteration order decides the result. When several descriptors match, only
		// the first is returned.
		for (Iterator iter = cBucket.getEntries(); iter.hasNext(); )
		{
			ClientDescriptor cd = (ClientDescriptor)iter.next();
            if (cd.matchUserAgentPattern(pPattern)) {
            	if (trace)
            		logger.exit(110, method, cd);
                return cd;
            }
		}

		if (trace)
			logger.exit(110, method);
		// No match gives null, the same as a null pattern.
		return null;
	}
	
	
	/**
	 * <p>returns an iterator of all client descriptors</p>
	 *
	 * @return iterator of all known client descriptors.
	 */
	public static Iterator getEntries() {
		return cBucket.getEntries();
	}


	/**
	 * <p>reloads the bucket of client descriptors</p>
	 */
	public static void reload() {
		cBucket.reload();
	}

    /**
     * Reload with the given object ID.
     * 
     * @param id
     */
    public static void reload(ObjectID id) {
       // A null id is ignored rather than passed to the bucket.
       if (id != null)
         cBucket.reload(id);
    }
    
    /**
     * For adding observer directly to bucket
     * 
     * @param observer
     */
    public static void addObserver(Observer observer) {
        // cBucket is set once when the class loads. Only addObserver checks it for null; the other
        // methods use it directly.
        if(cBucket != null) 
        	cBucket.addObserver(observer);
    }
    
}
