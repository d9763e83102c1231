package com.ibm.wps.services.vpmapping;

import com.ibm.portal.ObjectID;

/**
 * Mapping between hostnames of virtual portals, realms for virtual portals and
 * LPIDs for virtual portals.
 */
public interface VirtualPortalMappingService extends VirtualPortalHostnameProvider 
{
	
    /**
     * Fetches the virtual portal ID for a given unique name.
     */
    public abstract ObjectID getVirtualPortalIDForUniqueName (String aHostname)
    throws VirtualPortalMappingException;
    
	/**
	 * @param aVirtualPortalID The virtual portal id.
	 * @return String Returns the realm name being used for this virtual portal ID.
	 * @throws VirtualPortalMappingException
	 */        
	public abstract String getRealmForVirtualPortalID (ObjectID aVirtualPortalID)
    throws VirtualPortalMappingException;
  
	/**
	 * @return int Returns the LPID.
	 */       
    public abstract int getLPID ();
	
	/**
	 * @param aVirtualPortalID The virtual portal id.
	 * @return int Returns the LPID.
	 * @throws VirtualPortalMappingException
	 */        
	public abstract int getLPIDForVirtualPortalID (ObjectID aVirtualPortalID)
    throws VirtualPortalMappingException;
	
    /**  
	 * @return String Returns the realm name.
	 * @throws VirtualPortalMappingException
	 */
	public abstract String getRealm ()
    throws VirtualPortalMappingException;

	/**
	 * This API fetches the virtual portal ID associated with a given LPID.
	 * @param aLPID The LPID 
	 * @return ObjectID Returns the virtual portal ID for this LPID.
	 * @throws VirtualPortalMappingException
	 */     
	public abstract ObjectID getVirtualPortalIDForLPID(int aLPID)
    throws VirtualPortalMappingException;

	/**
	 * This API removes an entry from the cache for a given 
	 * virtual portal ID.
	 * @param aHostID The virtual portal id.
	 * @throws VirtualPortalMappingException
	 */     
	public abstract void clearVirtualPortalIDFromCache (ObjectID aHostID)
    throws VirtualPortalMappingException;

	/** 
	 * This API clears all cache entries for virtual portals.
	 */
    public abstract void clearCache ();
    
	/**
	 * This API fetches the hostname for a given virtual portal ID.
	 * @param aVirtualPortalID The virtual portal id.
	 * @return String Returns the hostname corresponding to a given virtual portal ID.
	 * @throws VirtualPortalMappingException
	 */        
    public abstract String getHostnameForVirtualPortalID (ObjectID aVirtualPortalID)
    throws VirtualPortalMappingException;
    
	/**
	 * Fetches the virtual portal ID for a given hostname.
	 * @param aHostname the hostname
	 * @return ObjectID Returns the virtual portal id.
	 * @throws VirtualPortalMappingException
	 */        
    public abstract ObjectID getVirtualPortalIDForHostname (String aHostname)
    throws VirtualPortalMappingException;
    
	/**
	 * Check for existence of a hostname.
	 * @param aHostname the hostname
	 * @return boolean Returns true if host exists, false if not.
	 * @throws VirtualPortalMappingException
	 */        
    public abstract boolean checkForHostname (String aHostname)
    throws VirtualPortalMappingException;

}
