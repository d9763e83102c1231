package com.ibm.wps.services.vpmapping;

import com.ibm.portal.ObjectID;
import com.ibm.wps.services.ServiceManager;

/**
 * Static access to the virtual portal mapping service.
 */
public class VirtualPortalMapping
{
	 
      //===============================================
      //==== Static MEMBER VARIABLES   =================
      //===============================================
      
    private static VirtualPortalMappingService cService;

      //===============================================
      //==== Static INITIALIZATION  ====================
      //===============================================

    static
    {
        // Looked up once when the class is loaded. All static methods below share this instance
        // and add no logic of their own.
        cService = (VirtualPortalMappingService)ServiceManager.getService( VirtualPortalMappingService.class, true);
    }
    
      //===============================================
      //==== PUBLIC API                 ===============
      //===============================================
    
	/**
	 * Fetches the realm for a given virtual portal ID.
	 * @param aVirtualPortalID The virtual portal id.
	 * @return String Returns the realm name being used for this virtual portal ID.
	 * @throws VirtualPortalMappingException
	 */    
    public static String getRealmForVirtualPortalID( ObjectID aVirtualPortalID)
    throws VirtualPortalMappingException
    {
        // Delegates directly. Any VirtualPortalMappingException from the service is passed through
        // unchanged.
        return( cService.getRealmForVirtualPortalID(aVirtualPortalID));
    }

	/**
	 * Fetches the virtual portal ID for a given LPID.
	 * @param aLPID The LPID.
	 * @return ObjectID Returns the virtual portal ID for this LPID.
	 * @throws VirtualPortalMappingException
	 */    
    public static ObjectID getVirtualPortalIDForLPID( int aLPID)
    throws VirtualPortalMappingException
    {
        // The LPID is a plain int, so there is no null case. Failures to resolve it arrive as the
        // service's exception.
        return( cService.getVirtualPortalIDForLPID(aLPID) );
    }
	/**
	 * Fetches the LPID.
	 * @return int Returns the LPID.
	 */    
    public static int getLPID()
    {
        // Takes no virtual portal ID and, unlike the lookups around it, declares no checked
        // exception.
        return( cService.getLPID() );
    }
	
	/**
	 * Fetches the LPID for a given virtual portal ID.
	 * @param aVirtualPortalID The virtual portal id.
	 * @return int Returns the LPID.
	 * @throws VirtualPortalMappingException
	 */    
    public static int getLPIDForVirtualPortalID( ObjectID aVirtualPortalID)
    throws VirtualPortalMappingException
	{
		// The reverse direction of getVirtualPortalIDForLPID, delegated unchanged to the service.
		return( cService.getLPIDForVirtualPortalID(aVirtualPortalID) );
    }
	
	/**
	 * Fetches the realm.
	 * @return String Returns the realm name.
	 * @throws VirtualPortalMappingException
	 */    
    public static String getRealm()
    throws VirtualPortalMappingException
    {
        // Takes no virtual portal ID, unlike getRealmForVirtualPortalID, but it may still fail
        // with the mapping exception.
        return( cService.getRealm() );
    }

	/**
	 * This API removes an entry from the cache for a given 
	 * virtual portal ID.
	 * @param aVirtualPortalID The virtual portal id.
	 * @throws VirtualPortalMappingException
	 */     
    public static void clearVirtualPortalIDFromCache(ObjectID aVirtualPortalID)
    throws VirtualPortalMappingException
    {
        // Removes only the entry for this ID. Use clearCache to drop every entry.
        cService.clearVirtualPortalIDFromCache(aVirtualPortalID);
    }

	/** 
	 * This API clears all cache entries for virtual portals.
	 */
    public static void clearCache()
    {
        // Clears all virtual portal entries at once and declares no checked exception.
        cService.clearCache();  
    }
    
	/**
	 * Fetches the hostname for a given virtual portal ID.
	 * @param aVirtualPortalID The virtual portal id.
	 * @return String Returns the hostname of this virtual portal ID.
	 * @throws VirtualPortalMappingException
	 */        
    public static String getHostnameForVirtualPortalID (ObjectID aVirtualPortalID)
    throws VirtualPortalMappingException
    {
        return( cService.getHostnameForVirtualPortalID(aVirtualPortalID) );
    }
    
	/**
	 * Fetches the virtual portal ID for a given hostname.
	 * @param aHostname the hostname
	 * @return ObjectID Returns the virtual portal id.
	 * @throws VirtualPortalMappingException
	 */        
    public static ObjectID getVirtualPortalIDForHostname (String aHostname)
    throws VirtualPortalMappingException
    {
        // The reverse of getHostnameForVirtualPortalID, delegated unchanged to the service.
        return( cService.getVirtualPortalIDForHostname(aHostname) );
    }
        
	/**
	 * Check for existence of a hostname.
	 * @param aHostname the hostname
	 * @return Returns true if host name exists, false if not.
	 * @throws VirtualPortalMappingException
	 */        
    public static boolean checkForHostname (final String aHostname)
    throws VirtualPortalMappingException
    {
        // The parameter is final here only. The service receives the same reference.
        return( cService.checkForHostname(aHostname) );
    }

}
