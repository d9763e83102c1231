/*
 * Maps virtual portal IDs to and from their realm, LPID, unique name and hostname, and works out
 * the hostname of an incoming HTTP request. Each lookup first reads one of several caches obtained
 * in init, and on a miss reads the datastore through a resource home and stores the answer. Empty
 * answers are stored as marker values (a realm marker string, or the identity-compared NULL_STR)
 * so that later calls skip the database. The current virtual portal comes from
 * VirtualPortalIdentification, and getRealm and getLPID build on it. Hostnames of requests come
 * from the lazily loaded provider extensions, falling back to the request's server name; destroy
 * disposes that provider list.
 */
package com.ibm.wps.services.vpmapping;

import com.ibm.portal.Disposable;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServerInfo;
import com.ibm.wps.datastore.ServerInfoHome;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.IntFactory;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.eclipse.Platform;

import java.util.Collection;
import java.util.EventListener;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Implements mapping from Unique Virtual Portal IDs to and from various
 * needed values.
 */
public class VirtualPortalMappingServiceImpl extends Service implements VirtualPortalMappingService, VirtualPortalHostnameProvider{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Ltd, "+"5724-E76,"+" 5655-R17, and 5655-M44, "+
                                            "(C) Copyright Example Ltd. " + "2001"+", " +"2007"+
                                            " - All Rights reserved. US Government Users Restricted Rights"+
                                            " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract"+
                                            " with Example Ltd.";

    /**
     * Tracing logger for the mapping methods, which log at level 110.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(VirtualPortalMappingServiceImpl.class);

    /**
     * Logger used by the request-hostname helpers, which log at LOG_LEVEL.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(VirtualPortalMappingServiceImpl.class);

    /**
     * Detail logging level for the "Got ... from cache/database" text messages and for all
     * hostname-resolution logging.
     */
    protected static final int LOG_LEVEL = 0x6f;

    /**
     * Cached in place of a null realm so that "no realm" can be told apart from "not cached yet".
     * It is compared with equals, so it is matched by content.
     */
    private static final String NO_REALM_IDENTIFIER = "~~~NO~REALM~DEFINED~~~";

    /**
     * Names passed to the cache factory in init; each name selects one shared cache.
     */
    private static final String VPID_TO_REALM_CACHE = "com.ibm.wps.services.vpmapping.VirtualPortalIDToRealmCache";
    private static final String VPID_TO_LPID_CACHE = "com.ibm.wps.services.vpmapping.VirtualPortalIDToURLCache";
    private static final String LPID_TO_VPID_CACHE = "com.ibm.wps.services.vpmapping.URLToVirtualPortalIDCache";
    private static final String HOSTNAME_TO_VPID_CACHE = "com.ibm.wps.services.vpmapping.HostnameToVirtualPortalIDCache";
    private static final String VPID_TO_HOSTNAME_CACHE = "com.ibm.wps.services.vpmapping.VirtualPortalIDCacheToHostname";
   private static final String CHECK_FOR_HOSTNAME_CACHE = "com.ibm.wps.services.vpmapping.CheckForHostnameCache";

    /**
    * Private object to avoid builtin nulls to be evaluated to false when caching null values.
    */
    private static final String NULL_STR=new String();

    /**
     * Caches filled by init; all of them stay null until init runs, so every lookup method depends
     * on init having completed.
     */
    private Cache vpIdToRealm;
    private Cache vpIdToLpid;
    private Cache lpidToVpId;
    private Cache uniqueNameToVpId;
    private Cache vpIdToHostname;
    private Cache hostnameToVpId;
    private Cache checkForHostname;

    // Host Name handling
    private ListModel hostNameProviders;


    /**
     * Fetches every cache by name and fails the whole init with a VirtualPortalMappingException
     * naming the first cache that came back null. Then it registers the identification service as
     * an event listener with the broker. The cache checks run before the registration, so a
     * missing cache means no listener is added.
     */
    public void init(Properties prop) throws Exception {
        boolean bTrace = logger.isLogging(110);

        if (bTrace) {
            logger.entry(110, "init", "properties : " + prop);
        }

        CacheFactory cf = CacheManager.getCacheFactory();

        vpIdToRealm   = cf.getCache(VPID_TO_REALM_CACHE);
        vpIdToLpid    = cf.getCache(VPID_TO_LPID_CACHE);
        lpidToVpId    = cf.getCache(LPID_TO_VPID_CACHE);
        uniqueNameToVpId = cf.getCache(LPID_TO_VPID_CACHE);
        hostnameToVpId = cf.getCache(HOSTNAME_TO_VPID_CACHE);
        vpIdToHostname = cf.getCache(VPID_TO_HOSTNAME_CACHE);
        checkForHostname = cf.getCache(CHECK_FOR_HOSTNAME_CACHE);

        if (vpIdToRealm == null) {
            throw new VirtualPortalMappingException( ServicesMessages.ERROR_WHILE_GETTING_CACHE_1,
                    new Object[]{"Virtual Portal ID to Realm cache"});
        }
        if (vpIdToLpid == null) {
            throw new VirtualPortalMappingException( ServicesMessages.ERROR_WHILE_GETTING_CACHE_1,
                    new Object[]{"Virtual Portal ID to URL cache"});
        }
        if (lpidToVpId == null) {
            throw new VirtualPortalMappingException( ServicesMessages.ERROR_WHILE_GETTING_CACHE_1,
                    new Object[]{"URL to Virtual Portal ID cache"});
        }
        if (uniqueNameToVpId == null) {
            throw new VirtualPortalMappingException( ServicesMessages.ERROR_WHILE_GETTING_CACHE_1,
                    new Object[]{"UniqueName to Virtual Portal ID cache"});
        }
        if (hostnameToVpId == null) {
            throw new VirtualPortalMappingException( ServicesMessages.ERROR_WHILE_GETTING_CACHE_1,
            new Object[]{"Hostname to Virtual Portal ID cache"});
        }
        if (vpIdToHostname == null) {
            throw new VirtualPortalMappingException( ServicesMessages.ERROR_WHILE_GETTING_CACHE_1,
            new Object[]{"Virtual Portal ID to Hostname cache"});
        }
        if (checkForHostname == null) {
            throw new VirtualPortalMappingException( ServicesMessages.ERROR_WHILE_GETTING_CACHE_1,
                    new Object[]{"Check for Hostname cache"});
        }

        // The identification service is cast to EventListener, so it must implement that interface
        // or this line throws ClassCastException.
        VirtualPortalIdentificationService s = (VirtualPortalIdentificationService)ServiceManager.getService(VirtualPortalIdentificationService.class, true);
        EventBrokerService eventBroker = (EventBrokerService)ServiceManager.getService(EventBrokerService.class, true);
        eventBroker.addListener((EventListener) s);

        if (bTrace) {
            logger.exit(110, "init");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.vpmapping.VirtualPortalMappingService#getVirtualPortalIDForUniqueName(java.lang.String)
     */
    public ObjectID getVirtualPortalIDForUniqueName(
        String uniqueName)
        throws VirtualPortalMappingException {

        // Keys are unique name strings and values are ObjectIDs. A miss reads the unique-name
        // descriptor and caches its object ID.
        Cache c = uniqueNameToVpId;

        boolean bTrace   = logger.isLogging(110);
        if (bTrace) {
            logger.entry(110, "getVirtualPortalIDForUniqueName", "Unique name : " + uniqueName);
        }

        // A cached null cannot be told apart from a miss, so only non-null IDs avoid the database.
        ObjectID vpId = (ObjectID)c.get(uniqueName);

        if (vpId == null) {
            try {

                // The lookup and the cache write share the try block, so a DataBackendException
                // leaves nothing cached and is rethrown wrapped with the unique name.
                vpId = getUniqueNameDescriptorHome().findByUniqueName(uniqueName).getObjectID();
                c.put(uniqueName,vpId);

            } catch (DataBackendException e) {
                vpId = null;
                throw new VirtualPortalMappingException(
                    ServicesMessages.ERROR_LOADING_VP_MAPPING_1,
                    new Object[] {"Unique Name: "+  uniqueName },
                    e);
            }
        }

        if (bTrace) {
            logger.exit(110, "getVirtualPortalIDForUniqueName", "ObjectID : " + vpId);
        }
        return vpId;
    }

    /**
     * @see com.ibm.wps.services.vpmapping.VirtualPortalMappingService#getRealmForVirtualPortalID(com.ibm.portal.ObjectID)
     */
    public String getRealmForVirtualPortalID(
            ObjectID _virtualPortalID)
                throws VirtualPortalMappingException
    {
        // Realm cache values are either a real realm or NO_REALM_IDENTIFIER. For example, the
        // first call for a portal with no realm reads null from its descriptor and caches the
        // marker. The second call hits the marker and returns null without touching the database.
        Cache c = vpIdToRealm;

        boolean bTrace   = logger.isLogging(110);
        boolean bDetata  = logger.isLogging(LOG_LEVEL);

        if (bTrace) {
            logger.entry(110, "getRealmDataForVirtualPortalID", "Virtual Portal ID : " + _virtualPortalID);
        }

        String vpRealm = (String)c.get(_virtualPortalID);

        // This check has to come before the null test below; otherwise a portal with no realm
        // would be read from the database on every call.
        if (NO_REALM_IDENTIFIER.equals(vpRealm)) {

            vpRealm = null;

            if (bTrace) {
                logger.exit(110, "getRealmDataForVirtualPortalID", "return Realm : " + vpRealm);
            }
            return vpRealm;
        }

        if (bDetata) {
            logger.text(LOG_LEVEL, "getRealmDataForVirtualPortalID", "Got realm from cache : " + vpRealm);
        }

        if (vpRealm == null) {
            try {
                if (bDetata) {
                    logger.text(LOG_LEVEL, "getRealmDataForVirtualPortalID", "Get realm from database");
                }
                // Loads the descriptor by virtual portal ID. If the backend fails, the exception
                // message uses the ID's unique name.
                VirtualPortalDescriptor vpid = getVirtualPortalHome().find(_virtualPortalID);

                vpRealm = vpid.getRealm();

                if (bDetata) {
                    logger.text(LOG_LEVEL, "getRealmDataForVirtualPortalID", "Got realm from database : " + vpRealm);
                }

                // The marker replaces null because the cache cannot usefully hold null.
                if (vpRealm == null) {
                    c.put(_virtualPortalID,NO_REALM_IDENTIFIER);
                }
                    else {
                    c.put(_virtualPortalID,vpRealm);
                }
            } catch (DataBackendException e) {
                vpRealm = null;
                throw new VirtualPortalMappingException(
                    ServicesMessages.ERROR_LOADING_VP_MAPPING_1,
                    new Object[] { "VPID: " + _virtualPortalID.getUniqueName()},
                    e);
            }
        }

        if (bTrace) {
            logger.exit(110, "getRealmDataForVirtualPortalID", "return Realm : " + vpRealm);
        }
        return vpRealm;
    }

    /**
     * @see com.ibm.wps.services.vpmapping.VirtualPortalMappingService#getVirtualPortalIDForLPID(int)
     */
    public ObjectID getVirtualPortalIDForLPID(int lpID)
        throws VirtualPortalMappingException
    {
       // Boxes through IntFactory so that lookups use the same Integer keys that
       // getLPIDForVirtualPortalID and clearVirtualPortalIDFromCache produce.
       return getVirtualPortalIDForLPID(IntFactory.SINGLETON.get(lpID));
    }

    private ObjectID getVirtualPortalIDForLPID(Integer lpID)
        throws VirtualPortalMappingException
    {
        // Reverse of getLPIDForVirtualPortalID. The Integer LPID is the key and the virtual portal
        // ObjectID is the value.
        Cache c = lpidToVpId;

        boolean bTrace   = logger.isLogging(110);
        boolean bDetata  = logger.isLogging(LOG_LEVEL);


        if (bTrace) {
            logger.entry(110, "getVirtualPortalIDForlpID", "lpID : " + lpID);
        }

        ObjectID id = (ObjectID)c.get(lpID);

        if (bDetata) {
            logger.text(LOG_LEVEL, "getVirtualPortalIDForlpID", "Got ID from cache : " + id);
        }

        if (id == null) {

            if (bDetata) {
                logger.text(LOG_LEVEL, "getVirtualPortalIDForlpID", "Get ID from database");
            }
            try {
                // Only a successful backend read reaches the cache put below. A
                // DataBackendException is rethrown wrapped with the LPID.
                id = getVirtualPortalHome().findByLPID(lpID).getObjectID();
            } catch (DataBackendException e) {
                id = null;
                throw new VirtualPortalMappingException(
                    ServicesMessages.ERROR_LOADING_VP_MAPPING_1,
                    new Object[] { "lpID: " + lpID },
                    e);
            }

            if (bDetata) {
                logger.text(LOG_LEVEL, "getVirtualPortalIDForlpID", "Got ID from database : " + id);
            }

            // Stores the ID under the boxed LPID. clearVirtualPortalIDFromCache removes it again
            // under the same boxed key.
            c.put(lpID,id);

        }

        if (bTrace) {
            logger.exit(110, "getVirtualPortalIDForlpID", "return id : " + id);
        }

        return id;
    }

    public int getLPIDForVirtualPortalID(
        ObjectID vpId)
        throws VirtualPortalMappingException
    {
        // Values are Integers. A hit returns the unboxed value; a miss reads the descriptor's
        // LPID, caches it boxed and returns it.
        Cache c = vpIdToLpid;

        boolean bTrace  = logger.isLogging(110);
        boolean bDetata = logger.isLogging(LOG_LEVEL);

        if (bTrace) {
            logger.entry(110, "getLPIDForVirtualPortalID", "id : " + vpId);
        }

        Integer lpidObj = (Integer)c.get(vpId);

        if (bDetata) {
            logger.text(LOG_LEVEL, "getLPIDForVirtualPortalID", "Got LPID from cache : " + lpidObj);
        }

        // Stays 0 only if the method ends by throwing. Every normal path assigns it from the cache
        // or from the database.
        int lpID = 0;

        if (lpidObj == null) {
            try {
                if (bDetata) {
                    logger.text(LOG_LEVEL, "getLPIDForVirtualPortalID", "Get LPID from database");
                }

                VirtualPortalDescriptor vpid = getVirtualPortalHome().find(vpId);

                lpID = vpid.getLPID();

                // Boxed via IntFactory so the cached value matches the keys used in the LPID-to-ID
                // cache.
                lpidObj = IntFactory.SINGLETON.get(lpID);


                c.put(vpId, lpidObj);

                if (bDetata) {
                    logger.text(LOG_LEVEL, "getLPIDForVirtualPortalID", "Got LPID from database : " + lpidObj);
                }

            } catch (DataBackendException e) {
                lpID = 0;
                throw new VirtualPortalMappingException(
                    ServicesMessages.ERROR_LOADING_VP_MAPPING_1,
                    new Object[] { "VPID: " + vpId.getUniqueName()},
                    e);
            }

        }
        else {
            // Cache hit. For example, a cached Integer 7 returns 7 without any database access.
            lpID = lpidObj.intValue();
        }

        if (bTrace) {
            logger.exit(110, "getLPIDForVirtualPortalID", "return lpid : " + lpID);
        }

        return lpID;
    }

    /*
     * @see com.ibm.wps.services.vpmapping.VirtualPortalMappingService#getVirtualPortalID()
     */
    public ObjectID getVirtualPortalID()
    {
        boolean bTrace  = logger.isLogging(110);

        if (bTrace) {
            logger.entry(110, "getVirtualPortalID");
        }

        // The current portal is not cached in this class; it is read from
        // VirtualPortalIdentification each time and may be null.
        ObjectID id = VirtualPortalIdentification.getVirtualPortalID(null);

        if (bTrace) {
            logger.exit(110, "getVirtualPortalID", "return ObjectID : " + id);
        }

        return id;
    }

    /*
     * @see com.ibm.wps.services.vpmapping.VirtualPortalMappingService#getRealm()
     */
    public String getRealm()
            throws VirtualPortalMappingException
    {
        boolean bTrace  = logger.isLogging(110);

        if (bTrace) {
            logger.entry(110, "getRealm");
        }
        // With no current virtual portal the realm is null and no lookup is done.
        ObjectID vpID = getVirtualPortalID();

        String vpRealm = null;
        if (vpID != null)
        {
            vpRealm = getRealmForVirtualPortalID(vpID);
        }

        if (bTrace) {
            logger.exit(110, "getRealm", "return Realm : " + vpRealm);
        }

        return vpRealm;
    }

    /**
     * @see com.ibm.wps.services.vpmapping.VirtualPortalMappingService#getLPID()
     */
    public int getLPID()
    {
        // Returns 0 when there is no current virtual portal.
        boolean bTrace  = logger.isLogging(110);

        if (bTrace) {
            logger.entry(110, "getLPID");
        }

        ObjectID vpID = getVirtualPortalID();

        int lpid = 0;
        if (vpID != null)
        {
            try{
                lpid = getLPIDForVirtualPortalID(vpID);
            } catch (VirtualPortalMappingException vpme){
                // This method declares no checked exceptions, so a mapping failure is rethrown
                // unchecked, keeping the message and cause.
                throw new RuntimeException(vpme.getMessage(),vpme);
            }

        }

        if (bTrace) {
            logger.exit(110, "getLPID", "return lpID : " + lpid);
        }

        return lpid;
    }


    /**
     * @see com.ibm.wps.services.vpmapping.VirtualPortalMappingService#setVirtualPortalID(com.ibm.portal.ObjectID)
     */
    public void setVirtualPortalID(ObjectID vpID)
    throws VirtualPortalMappingException
    {
        boolean bTrace  = logger.isLogging(110);

        if (bTrace) {
            // vpID is dereferenced only when tracing is on. The call below itself receives vpID
            // unchanged.
            logger.entry(110, "setVirtualPortalID", "VPID : " + vpID.getUniqueName());
        }

        // Sets the value that getVirtualPortalID, getRealm and getLPID later read.
        VirtualPortalIdentification.setVirtualPortalID(null, vpID);

        if (bTrace) {
            logger.exit(110, "setVirtualPortalID");
        }
    }

    /**
     * Evict any values for the given virtual portal ID from the cache.
     * @param vpId Virtual portal ID, must not be <code>null</code>.
     * @throws VirtualPortalMappingException 
     */
    public void clearVirtualPortalIDFromCache(ObjectID vpId) throws VirtualPortalMappingException
    {
        boolean bTrace  = logger.isLogging(110);

        if (bTrace) {
            logger.entry(110, "clearVirtualPortalIDFromCache", "vpID : " + vpId.getUniqueName());
        }

        // The LPID is needed to build the key for the reverse cache. It is looked up before any
        // invalidation; on a miss this may read the database and cache the value, which is then
        // removed two lines down. If that lookup throws, none of the three caches is touched.
        int origLpid = getLPIDForVirtualPortalID(vpId);
        Integer origLpidInt = IntFactory.SINGLETON.get(origLpid);

        vpIdToRealm.invalidate(vpId);
        // Uses the IntFactory-boxed LPID so it matches the key stored by
        // getVirtualPortalIDForLPID.
        lpidToVpId.invalidate(origLpidInt);
        vpIdToLpid.invalidate(vpId);

        if (bTrace) {
            logger.exit(110, "clearVirtualPortalIDFromCache");
        }

    }


    /**
     * @see com.ibm.wps.services.vpmapping.VirtualPortalMappingService#clearCache()
     */
    public void clearCache()
    {
        boolean bTrace  = logger.isLogging(110);

        if (bTrace) {
            logger.entry(110, "clearCache");
        }

        // Empties the realm cache and both LPID caches for all portals, instead of evicting one ID
        // as clearVirtualPortalIDFromCache does.
        vpIdToRealm.clear();
        vpIdToLpid.clear();
        lpidToVpId.clear();

        if (bTrace) {
            logger.exit(110, "clearCache");
        }
    }

    /**
     * The resource home is looked up on each call rather than held in a field.
     */
    private VirtualPortalDescriptorHome getVirtualPortalHome()
    {
        return (VirtualPortalDescriptorHome)ResourceHomeFactory.getResourceHome(VirtualPortalDescriptorHome.class,null);
    }

    private UniqueNameDescriptorHome getUniqueNameDescriptorHome() {
        return (UniqueNameDescriptorHome)ResourceHomeFactory.getResourceHome(UniqueNameDescriptorHome.class, null);
    }

    /**
     * @see com.ibm.wps.services.vpmapping.VirtualPortalMappingService#getHostnameForVirtualPortalID(com.ibm.portal.ObjectID)
     */
    public String getHostnameForVirtualPortalID(ObjectID vpID)
    throws VirtualPortalMappingException
    {
        // Keys are virtual portal IDs and values are hostnames or NULL_STR. A null vpID skips all
        // lookups and returns null.
        String hostName = null;
        Cache c = hostnameToVpId;
        boolean bTrace  = logger.isLogging(110);

        if (bTrace) {
            logger.entry(110, "getHostnameForVirtualPortalID", "VPID : " + vpID);
        }

        if (vpID != null)
        {
            // Check for already mapped Hostname
            hostName = (String)c.get(vpID);

            if (hostName == null) {
                // The portal ID is serialized to its string form because server info rows refer to
                // the portal by that string context. The row is then looked up with server type
                // 200000.
                try
                {
                    // Retrieve the VP ID identification context
                    String vpIDS = IdentificationMgr.getIdentification().serialize(vpID);

                    // Retrieve the hostname from the DB for this ID
                    if (vpIDS != null)
                    {
                        ServerInfoHome serverInfoHome=(ServerInfoHome)ResourceHomeFactory.getResourceHome(ServerInfoHome.class,null, DatabaseDomain.DOMAIN_RELEASE);
                        ServerInfo serverInfo = serverInfoHome.findByServerTypeAndReferencedVPContext(200000, vpIDS);

                        // No matching server info, or a row with a null host, both lead to caching
                        // NULL_STR.
                        if (serverInfo!=null)
                            hostName=serverInfo.getHost();
                        if (hostName != null)
                        {
                            // Add this mapping to the _hostnameToVpId cache.
                            c.put(vpID,hostName);
                        }
                        else {
                            // Negative result cached so repeated calls for a portal without a
                            // hostname do not query the database. If serialization returned null,
                            // nothing is cached and null is returned.
                            c.put(vpID, NULL_STR);
                        }
                    }
                }
                catch (SerializationException e)
                {
                    throw new VirtualPortalMappingException( ServicesMessages.NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0, new Object[]{}, e);
                }
                catch (DataBackendException e)
                {
                    throw new VirtualPortalMappingException( ServicesMessages.DATA_BACKEND_EXCEPTION, new Object[]{}, e);
                }
            } else {
                // Identity comparison, so only the sentinel instance itself is turned back into
                // null and no stored hostname is mistaken for it.
                if (hostName == NULL_STR) {
                    hostName = null;
                }

            }
        }

        if (bTrace) {
            logger.exit(110, "getHostnameForVirtualPortalID", "Hostname : " + hostName);
        }
        return hostName;
    }

    /**
     * @see com.ibm.wps.services.vpmapping.VirtualPortalMappingService#getVirtualPortalIDForHostname(java.lang.String)
     */
    public ObjectID getVirtualPortalIDForHostname(String hostName)
    throws VirtualPortalMappingException
    {
        // Keys are hostnames and values are ObjectIDs or NULL_STR. This is the reverse of
        // getHostnameForVirtualPortalID.
        Cache c = vpIdToHostname;
        ObjectID vpID = null;
        boolean bTrace  = logger.isLogging(110);

        if (bTrace) {
            logger.entry(110, "getVirtualPortalIDForHostname", "Hostname : " + hostName);
        }

        // Check for already mapped VP ID
        Object obj =c.get(hostName);

        if (obj == null) {
            try
            {
                // Retrieve the VP ID for this hostname from the database
                ServerInfoHome serverInfoHome=(ServerInfoHome)ResourceHomeFactory.getResourceHome(ServerInfoHome.class,null, DatabaseDomain.DOMAIN_RELEASE);
                ServerInfo serverInfo=null;
                // Uses the same server type 200000 as the reverse lookup. The row's referenced
                // context string is deserialized back into an ObjectID.
                serverInfo = serverInfoHome.findByServerTypeAndHostname(200000, hostName);
                if (serverInfo!=null)
                {
                    String vpIDS = serverInfo.getReferencedVPContext();
                    try
                    {
                        vpID = IdentificationMgr.getIdentification().deserialize(vpIDS);
                    }
                    catch (SerializationException e)
                    {
                        // A deserialization failure is rethrown with the offending context string
                        // and nothing is cached for this hostname.
                        throw new VirtualPortalMappingException( ServicesMessages.DESERIALIZATION_END_OF_INPUT_1, new Object[]{vpIDS}, e);
                    }
                    // Add this mapping to the cache.
                    c.put(hostName,vpID);
                }
                else {
                    // An unknown hostname is cached as NULL_STR so the next call returns null
                    // without a query.
                    c.put(hostName,NULL_STR);
                }
            }
            catch (DataBackendException e)
            {
                throw new VirtualPortalMappingException( ServicesMessages.DATA_BACKEND_EXCEPTION, new Object[]{}, e);
            }
        } else {
            // Identity check against the sentinel. Any other cached object is an ObjectID.
            if (obj != NULL_STR) {
            vpID = (ObjectID)obj;
            }
        }

        if (bTrace) {
            logger.exit(110, "getVirtualPortalIDForHostname", "VpID : " + vpID);
        }
        return vpID;

    }

	/**
	 * @see com.ibm.wps.services.vpmapping.VirtualPortalMappingService#checkForHostname(java.lang.String)
	 */
	public boolean checkForHostname(String hostName)
		throws VirtualPortalMappingException {
		// Only positive answers are cached, as the string "hostnameAlreadyExists". A hostname that
		// is not found returns false and is queried again on the next call.
		Cache c = checkForHostname;
		boolean bTrace  = logger.isLogging(110);
		boolean res = false;

		if (bTrace) {
			logger.entry(110, "getVirtualPortalIDForHostname", "Hostname : " + hostName);
		}
		Object obj =c.get(hostName);
		if (obj == null) {
			try	{
				// Check whether a virtual portal server already uses this hostname
				ServerInfoHome serverInfoHome=(ServerInfoHome)ResourceHomeFactory.getResourceHome(ServerInfoHome.class,null, DatabaseDomain.DOMAIN_RELEASE);
				// Scans every server info row of type 200000 and compares hosts with
				// case-sensitive equals. The scan stops at the first match.
				Collection c1 = serverInfoHome.findByServerType(200000);
				Iterator i = c1.iterator();
				while (i.hasNext()) {
					ServerInfo info = (ServerInfo)i.next();
					if (info.getHost().equals(hostName)) {
						res = true;
						c.put(hostName, "hostnameAlreadyExists");
						break;
					}
				}
				// The return inside the try means the DataBackendException from the query or the
				// iteration is the only failure converted below.
				return res;
			} catch (DataBackendException e) {
				throw new VirtualPortalMappingException(ServicesMessages.DATA_BACKEND_EXCEPTION, new Object[]{}, e);
			}
		} else {
			// Any cached value other than the marker string gives false. Only the marker is ever
			// written by this method.
			String str = (String)obj;
			if (str.equals("hostnameAlreadyExists"))
				return true;
			else
				return false;
		}
	}
	
    
    /**
     * Returns the server hostname, taking the http request into account.
     * 
     * @param request a request object - should not be <code>null</code>.
     * @return The server Name.
     */
    private String internalGetHostname(HttpServletRequest request) {
        // Gives the hostname reported by the provider extensions priority over the request's own
        // server name.
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging)
            LOGGER.entry(LOG_LEVEL, "internalGetServerName(request)");

        // Null here means no provider answered, or loading the providers failed.
        String hostName = extensionsGetHostname(request);

        if (hostName != null) {
            if (logging)
                LOGGER.text(LOG_LEVEL, "internalGetServerName(request)", "Using the hostname from the extensions: [{0}].", new Object[] { hostName });
        } else {
            hostName = defaultGetServerName(request);
        }

        if (logging)
            LOGGER.exit(LOG_LEVEL, "internalGetServerName(request)", hostName);
        return hostName;
    }

    /**
     * Get the hostname from the extensions.
     * 
     * @param request a request object - must not be <code>null</code>.
     * @return The host name or <code>null</code>. 
     */
    private String extensionsGetHostname(HttpServletRequest request) {
        // Asks each provider in list order. The first non-null, non-empty answer wins, so an empty
        // string counts as "no answer" and the next provider is tried.
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        
        String extensionHostname = null;
        try {
            // This local shadows the field. The list comes from the synchronized loader, so the
            // providers are created at most once while the field stays set.
            ListModel hostNameProviders = loadHostNameProviders();

            for (Iterator iter = hostNameProviders.iterator(); iter.hasNext();) {
                VirtualPortalHostnameProvider provider = (VirtualPortalHostnameProvider) iter.next();

                assert(provider != null);
                if (logging)
                    LOGGER.text(LOG_LEVEL, "extensionsGetServerName(request)", "Trying to get the hostname via [{0}].", new Object[] { provider.getClass().getName() });

                extensionHostname = provider.getHostname(request);
                
                if (extensionHostname != null && extensionHostname.length() > 0)
                    return extensionHostname;
            }
        } catch (ModelException e) {
            // A ModelException is logged at level 100 rather than rethrown, so hostname resolution
            // falls back to the request's server name.
            LOGGER.text(100, "extensionsGetServerName(request)", "Error accessing the hostname", e);
        }

        return null;
    }

    /**
     * Get ther servername from the request object.
     * 
     * @param request a request object - must not be <code>null</code>.
     * @return the server name as returned by the {@link HttpServletRequest#getServerName()} method.
     */
    private String defaultGetServerName(HttpServletRequest request) {
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging)
            LOGGER.entry(LOG_LEVEL, "defaultGetServerName");

        assert(request != null);
        // The servlet container's server name for the request, typically taken from the Host
        // header or the server's own name.
        final String serverName = request.getServerName();

        if (logging)
            LOGGER.exit(LOG_LEVEL, "defaultGetServerName", serverName);
        return serverName;
    }

    /**
     * Return the host name providers. Do the lazy class loading if necessary.
     * 
     * @return A <code>ListModel</code> with the host name providers.
     */
    private final synchronized ListModel loadHostNameProviders() {
        if (hostNameProviders == null) {
            // Instantiates every extension registered under this extension point id, reading the
            // class from the "class" attribute.
            hostNameProviders = Platform.createInstances("com.ibm.portal.resolver.friendly.VirtualPortalHostnameProvider", "class", true);
        }

        assert(hostNameProviders != null);
        return hostNameProviders;
    }
    
    /**
     * Get the hostname using the extensions.
     * 
     * @param req <code>HttpServletRequest</code> that was passed to the portal.
     * @return The hostname or <code>null</code> when not known.
     */
    public String getHostname(HttpServletRequest req) {
        return getHostnameFromRequest(req);
    }

    /**
     * Utility method to get the <em>servername</em> in the context of a Virtual Portal.
     * <br>This method takes various settings to calculate servername to be used in the context of a virtual portal.
     *
     * @param request           The Http Servlet Request
     * @return A String specifying the server name.
     */
    public String getHostnameFromRequest(HttpServletRequest request) {
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging)
            LOGGER.entry(LOG_LEVEL, "getHostName");

        String hostName = internalGetHostname(request);

        if (logging)
            LOGGER.exit(LOG_LEVEL, "getHostName", hostName);
        return hostName;
    }

    @Override
    protected void destroy() throws Exception {
        if (hostNameProviders != null && hostNameProviders instanceof Disposable) {
            ((Disposable) hostNameProviders).dispose();
        }
        hostNameProviders = null;
        super.destroy();
    }
}
