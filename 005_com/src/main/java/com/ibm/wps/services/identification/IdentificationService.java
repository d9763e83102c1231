package com.ibm.wps.services.identification;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.CacheManagerService;
import com.ibm.wps.util.DataBackendException;

/**
 * <p>
 * Service that allows the management of <code>ObjectID</code>s and <code>UniqueNameDescriptor</code>s
 * associated with <code>Resource</code>s.
 * </p>
 */

public class IdentificationService extends Identification
{
    private final static String COPYRIGHT
            = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77,"
            + " (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The Logger used by this class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
		    IdentificationService.identificationServiceClass == null ? (IdentificationService.identificationServiceClass =
						    classForName("com.ibm.wps.services.identification.IdentificationService"))
		    : IdentificationService.identificationServiceClass);

    /**
     * Cache that stores Oids by string.
     */   
    private static volatile Cache iCacheOidByString = null;

    /**
     * Cache that stores Oids by rss
     */   
    private static volatile Cache iCacheOidByRss = null;

    /**
     * Returns a new <code>ObjectID</code> for the given <code>ResourceType</code>.
     */
    public ObjectID createObjectID(ResourceType aResourceType) throws DataBackendException
    {
        com.ibm.wps.util.ObjectID oid = new com.ibm.wps.util.ObjectID(aResourceType);	
	// New ids go into the by-Rss cache only once getOidByRssCache(true) has created it. Ids made
	// before that are never added here.
	if (iCacheOidByRss != null) 
	{
            iCacheOidByRss.put(oid.getCacheKey(), oid);
	}
	return oid;
    }

    /**
     * Associates a <code>String</code> with a <code>Resource</code>.
     */
    public void setUniqueName(ObjectID aObjectID, String aUniqueName)
        throws DuplicateNameException, DataBackendException
    {
        // An ObjectID is required. The name may be null or empty.
        if (aObjectID == null)
        {
             throw new IllegalArgumentException("ObjectID must not be null!");
        }
	// A null or empty name removes this ObjectID's descriptor instead of storing an empty name.
	if((aUniqueName == null) || (aUniqueName.length() == 0))
	{
            UniqueNameDescriptor.delete(aObjectID);
	}
        else 
        {
            UniqueNameDescriptor ud = UniqueNameDescriptor.findByObjectID(aObjectID);
	    if (ud != null)
	    {
		// Setting the current name again returns without touching the backend.
		if ((aUniqueName.equals(ud.getUniqueName())))
		{
		    return;
		}
		// The old descriptor is deleted before the new one is stored, so the ObjectID ends with
		// only the new name.
		UniqueNameDescriptor.delete(aObjectID);
	    }	
            UniqueNameDescriptor old = ud;
            ud = new UniqueNameDescriptor(aUniqueName, aObjectID);
            try
            {
                ud.store();
            }
            catch (DuplicateNameException dne)
            {
                // Put the previous name back so the ObjectID keeps it.
                if (old != null)
                {
                    new UniqueNameDescriptor(old.getUniqueName(), aObjectID).store();
                }
                throw dne;
            }
        } 
    }

    /**
     * Resolves a <code>String</code> to a <code>ObjectID</code>. 
     */
    public ObjectID resolveUniqueName(String aUniqueName)
    {
	ObjectID result = null;
	try 
	{
            // Backend failures are logged and answered with null, so callers see them the same as
            // an unknown name.
            UniqueNameDescriptor descr = UniqueNameDescriptor.findByUniqueName(aUniqueName);
  	    if (descr == null)
            {
                result = null;
            }
            else
            {
                result = descr.getObjectID();
            }
	}
	catch(DataBackendException dbe)
	{
	    // The message includes the unresolved name and the cause.
	    if (logger.isLogging(101))
            {
                logger.message(101, "resolveUniqueNameDescriptor", 
			       DataStoreMessages.COULD_NOT_RESOLVE_UNIQUE_NAME_1, 
			       new Object[] {aUniqueName}, dbe);
            }
	    result = null;
	} 
	return result;
    }
        
    /**
     *  Gets the cache that stores oids by their unique string keys.
     *  @param aCreateOnDemand if true, the cache is created when it doesn't exist yet.
     *  @return The cache that stores oids and their unique string keys or null if it doesn't exist and
     *	        should not be created.
     */	
    public Cache getOidByStringCache(boolean aCreateOnDemand)
    {
        // The cache is fetched from the cache manager only on demand. With aCreateOnDemand false,
        // this returns the current field, possibly null.
        if ((iCacheOidByString == null) && (aCreateOnDemand == true))
	{
	    Object temp = IdentificationService.class;
	    synchronized(temp) 
	    {
		try 
		{
		    CacheManagerService cService = 
			(CacheManagerService) ServiceManager.getService(cacheManagerServiceClass == null ?
								       (cacheManagerServiceClass = classForName("com.ibm.wps.services.cache.CacheManagerService")) :
								       cacheManagerServiceClass, false);
		    // If the cache manager is absent, the field stays null and a later call tries again.
		    if((cService != null) && (iCacheOidByString == null))
		    {
			// Held in a static field, so every instance shares the cache named OidByString.
			iCacheOidByString = cService.getCacheFactory().getCache("OidByString");
		    }
                }
		catch(NullPointerException e)
		{
		    return null;
		}
	    }
	}      
	return iCacheOidByString;
    }    
     
    /**
     *  Gets the cache that stores oids by their rss key.
     *  @param aCreateOnDemand if true, the cache is created when it doesn't exist yet.
     *  @return The cache that stores oids by their rss key or null if it doesn't exist and
     *	        should not be created.
     */	
    public Cache getOidByRssCache(boolean aCreateOnDemand)
    {
        if ((iCacheOidByRss == null) && (aCreateOnDemand == true))
	{
	    Object temp = IdentificationService.class;
	    synchronized(temp) 
	    {
		try 
		{
		    CacheManagerService cService = 
			(CacheManagerService) ServiceManager.getService(cacheManagerServiceClass == null ?
								       (cacheManagerServiceClass = classForName("com.ibm.wps.services.cache.CacheManagerService")) :
								       cacheManagerServiceClass, false);
		    if((cService != null) && (iCacheOidByRss == null))
		    {
			// Held in a static field, so createObjectID in every instance fills this cache once it
			// exists.
			iCacheOidByRss = cService.getCacheFactory().getCache("OidByRss");
		    }
                }
		catch(NullPointerException e)
		{
		    return null;
		}
	    }
	}      
	return iCacheOidByRss;
    } 

    /**
     * Neither field may get an initializer. The logger initializer above assigns
     * identificationServiceClass, and a later "= null" would reset it.
     */
    static Class identificationServiceClass;
    static Class cacheManagerServiceClass;    
    /**
     * Turns a missing class into NoClassDefFoundError so it can be used in static initializers.
     */
    static Class classForName(String className)
    {
	try
	{
	    return Class.forName(className);
	}
	catch (ClassNotFoundException e)
	{
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }    
}
