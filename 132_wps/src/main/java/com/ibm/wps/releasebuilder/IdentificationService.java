/*
 * Issues object IDs for the current virtual portal, links them to unique names in the datastore,
 * tells transient IDs from persistent ones, and turns IDs into strings and back. Three
 * virtual-portal-aware caches sit in front of the datastore: one maps both an ObjectID and its
 * unique name to the same UniqueNameDescriptor, one maps serialized strings to parsed IDs, and one
 * receives each newly created persistent ID under its cache key. createObjectID, setUniqueName and
 * resolveUniqueName each have a cached and an uncached variant that share one internal method and
 * pass a flag to getCache. When getCache returns null, the datastore alone is used. Datastore
 * homes and the default virtual portal ID are looked up once and kept in static fields.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TmpOIDHandleIF;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.datastore.id.PortalIdDescriptor;
import com.ibm.wps.datastore.id.RecreatableTransientObjectID;
import com.ibm.wps.datastore.id.TransientObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationInternal;
import com.ibm.wps.services.identification.SerializationExceptionImpl;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.DataBackendException;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 *
 * IdentificationService creates, serializes and resolves object IDs and
 * unique names, with optional caching of the results.
 *
 */
public class IdentificationService extends Identification implements IdentificationInternal {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The class object is fetched through classForName on first use and kept in
     * identificationServiceClass, so the logger is named after this class.
     */
    private final static Logger logger = LogManager.getLogManager().getLogger( IdentificationService.identificationServiceClass == null ? (identificationServiceClass = classForName( "com.ibm.wps.releasebuilder.IdentificationService" )) : IdentificationService.identificationServiceClass );

    /**
     * Holds two entries per linked ID: ObjectID to UniqueNameDescriptor, and unique name string to
     * that same descriptor; an ObjectID whose name was removed maps to the NO_UNIQUE_NAME marker
     * instead.
     */
    private static VirtualPortalAwareCache oidUniqueNameCache = new VirtualPortalAwareCache( "com.ibm.wps.datastore.services.Identification.OidAndUniqueName.cache" );

    // OID string handle caching
    private static VirtualPortalAwareCache serializedOidStringCache = new VirtualPortalAwareCache( "com.ibm.wps.datastore.services.Identification.SerializedOidString.cache" );

    // ResultSet-to-OID caching
    private static VirtualPortalAwareCache resultSetCache = new VirtualPortalAwareCache( "com.ibm.wps.datastore.services.Identification.ResultSet.cache" );

    /**
     * Filled on the first call to getUniqueNameDescriptorHome and then shared by all instances,
     * since the field is static.
     */
    private static UniqueNameDescriptorHome iUniqueNameDescriptorHome = null;

    /**
     * Virtual portal ID for LPID 0, read once by getDefaultVPOID and reused afterwards.
     */
    private static ObjectIDImpl defaultVPOID = null;

    /**
     * Lazily looks up the unique name descriptor home.
     */
    private UniqueNameDescriptorHome getUniqueNameDescriptorHome() {
        if (iUniqueNameDescriptorHome == null)
            iUniqueNameDescriptorHome = (UniqueNameDescriptorHome) ResourceHomeFactory.getResourceHome( uniqueNameDescriptorHomeClass == null ? (uniqueNameDescriptorHomeClass = classForName( "com.ibm.wps.datastore.UniqueNameDescriptorHome" )) : uniqueNameDescriptorHomeClass, null );
        return iUniqueNameDescriptorHome;
    }

    /**
     * Gets the VPOID.
     */
    private static ObjectIDImpl getVPOID() {
        ObjectIDImpl returnVPOID;
        // When the virtual portal identification service is registered, the current virtual portal
        // comes from it; otherwise new IDs fall back to the default portal with LPID 0.
        if (ServiceManager.getService( virtualPortalIdentificationServiceClass == null ? (virtualPortalIdentificationServiceClass = classForName( "com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService" )) : virtualPortalIdentificationServiceClass ) != null) {
            returnVPOID = (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID( null );
        } else {
            returnVPOID = getDefaultVPOID();
        }
        return returnVPOID;
    }

    /**
     * Retrieves the DefaultVPOID.
     */
    private static ObjectIDImpl getDefaultVPOID() {
        if (defaultVPOID == null) {
            try {
                VirtualPortalDescriptorHome virtualPortalDescriptorHome = (VirtualPortalDescriptorHome) ResourceHomeFactory.getResourceHome( virtualPortalDescriptorHomeClass == null ? (virtualPortalDescriptorHomeClass = classForName( "com.ibm.wps.datastore.VirtualPortalDescriptorHome" )) : virtualPortalDescriptorHomeClass, null );
                // LPID 0 is taken as the default virtual portal; its descriptor's ObjectID is
                // stored in the static field for all later calls.
                defaultVPOID = (ObjectIDImpl) virtualPortalDescriptorHome.findByLPID( 0 ).getObjectID();
            } catch (DataBackendException ex) {
                // The backend failure is raised as an Error because getVPOID, the only caller,
                // declares no checked exceptions.
                throw new Error( "Could not retrieve default VP", ex );
            }
        }
        return defaultVPOID;
    }

    public IdentificationService() {
    }

    /**
     * @see IdentificationService#createObjectID(ResourceType)
     */
    public ObjectID createObjectID(ResourceType resourceType) throws DataBackendException {
        return createObjectIDInternal( resourceType, true );
    }

    /**
     * @see IdentificationService#createObjectIDUncached(ResourceType)
     */
    public ObjectID createObjectIDUncached(ResourceType resourceType) throws DataBackendException {
        return createObjectIDInternal( resourceType, false );
    }

    /**
     * Create an Object Id
     *
     * @param resourceType
     * @param useCaching
     * @return <code>ObjectID</code>
     * @throws DataBackendException
     */
    private ObjectID createObjectIDInternal(ResourceType resourceType, boolean useCaching) throws DataBackendException {

        // Each persistent ID is bound to the virtual portal that is current when it is created.
        ObjectIDImpl vpOID = getVPOID();
        ObjectIDImpl oid = new ObjectIDImpl( resourceType, vpOID );
        // The new ID is stored under its cache key only if getCache(useCaching) yields a cache;
        // the uncached variant passes false.
        if (resultSetCache.getCache( useCaching ) != null)
            resultSetCache.put( oid.getCacheKey(), oid );
        return oid;
    }

    /**
     * @see IdentificationService#createTransientObjectID(ResourceType)
     */
    public ObjectID createTransientObjectID(ResourceType resourceType) throws DataBackendException {
        // Transient IDs are neither stored nor cached here; isTransient and serialize recognize
        // them by their type alone.
        return new TransientObjectID( resourceType );
    }

    /**
     * @see IdentificationService#createTransientObjectID(ResourceType,
     *      String)
     */
    public ObjectID createTransientObjectID(ResourceType resourceType, String reference) throws DataBackendException {
        // The reference string is kept in the ID and read back later by getReferenceString.
        return new RecreatableTransientObjectID( resourceType, reference );
    }

    /**
     * @see IdentificationService#setUniqueName(ObjectID, String)
     */
    public void setUniqueName(ObjectID oid, String uniqueName) throws DuplicateNameException, DataBackendException {
        setUniqueNameInternal( oid, uniqueName, true );
    }

    /**
     * @see IdentificationService#setUniqueNameUncached(ObjectID,
     *      String)
     */
    public void setUniqueNameUncached(ObjectID oid, String uniqueName) throws DuplicateNameException, DataBackendException {
        setUniqueNameInternal( oid, uniqueName, false );
    }

    /**
     * Set unique name.
     *
     * @param oid
     * @param uniqueName
     * @param useCaching
     * @throws DuplicateNameException
     * @throws DataBackendException
     */
    private void setUniqueNameInternal(ObjectID oid, String uniqueName, boolean useCaching) throws DuplicateNameException, DataBackendException {

        // null check
        if (oid == null)
            throw new IllegalArgumentException( "ObjectID must not be null!" );

        // argument check
        if (oid instanceof TransientObjectID || oid instanceof RecreatableTransientObjectID)
            throw new IllegalArgumentException( "Transient object IDs must not be linked to unique names." );

        // Stays null when neither cache nor datastore holds a mapping, which sends the code
        // straight to creating a new one.
        UniqueNameDescriptor uniqueNameDesc = null;

        // A null or empty name means remove the existing link, and any other name creates or
        // replaces it; for removal, the datastore delete is skipped when the cache already marks
        // the ID with NO_UNIQUE_NAME.
        if (uniqueName != null && uniqueName.length() != 0) {

            // create/update entry
            // optimize by - first try to find in cache
            // if that doesn't succeed, do a db find
            Object hit = null;
            if (oidUniqueNameCache.getCache( useCaching ) != null) {
                hit = oidUniqueNameCache.getCache( useCaching ).get( oid );
                // Only a descriptor counts as a hit; a NO_UNIQUE_NAME marker leaves uniqueNameDesc
                // null but makes hit non-null, so the datastore lookup below is skipped and a new
                // mapping is created directly.
                if (hit instanceof UniqueNameDescriptor) {
                    uniqueNameDesc = (UniqueNameDescriptor) hit;
                }
            }
            // Cache miss or no cache at all: fall back to the datastore.
            if (hit == null)
                uniqueNameDesc = getUniqueNameDescriptorHome().findByObjectID( oid );

            // if we have a old unique name, that differs from the desired
            // replace it
            if (uniqueNameDesc != null) {

                // only try update if name is different
                if (uniqueName.equals( uniqueNameDesc.getUniqueName() ))
                    return; // no difference, we're done

                // remove uniquename mapping (unique to ObjectID AND uniquename)
                getUniqueNameDescriptorHome().delete( oid );

                // invalidate cache
                if (oidUniqueNameCache.getCache( useCaching ) != null) {
                    // The old descriptor is read before invalidation so that its name key can be
                    // dropped too; otherwise the old name would keep resolving to this ID from the
                    // cache.
                    UniqueNameDescriptor tmp = (UniqueNameDescriptor) oidUniqueNameCache.getCache( useCaching ).get( oid );
                    if (tmp != null) {
                        // invalidate mapping ObjectID --> UniqueName
                        oidUniqueNameCache.getCache( useCaching ).invalidate( oid );
                        // invalidate mapping UniqueName --> ObjectID
                        oidUniqueNameCache.getCache( useCaching ).invalidate( tmp.getUniqueName() );
                    }
                }
            }

            // create new mapping (ObjectId --> UniqueName)
            uniqueNameDesc = getUniqueNameDescriptorHome().create( uniqueName, oid );
            // Persists the mapping before the cache is updated, so if storing throws, the cache is
            // left without the new descriptor.
            uniqueNameDesc.storeUniqueName();

            // update cache
            if (oidUniqueNameCache.getCache( useCaching ) != null) {
                // Both directions are cached, so resolveUniqueName and later calls for this oid
                // are served without the datastore.
                oidUniqueNameCache.getCache( useCaching ).put( oid, uniqueNameDesc );
                oidUniqueNameCache.getCache( useCaching ).put( uniqueName, uniqueNameDesc );
            }
        } else if (oidUniqueNameCache.getCache( useCaching ) == null || oidUniqueNameCache.getCache( useCaching ).get( oid ) != NO_UNIQUE_NAME) {

            // remove uniquename mapping (unique to ObjectID AND uniquename)
            getUniqueNameDescriptorHome().delete( oid );

            // invalidate cache
            if (oidUniqueNameCache.getCache( useCaching ) != null) {

                // The old entry is read before it is overwritten with NO_UNIQUE_NAME so that its
                // name key can be invalidated; the ID key itself is replaced rather than
                // invalidated.
                UniqueNameDescriptor tmp = (UniqueNameDescriptor) oidUniqueNameCache.getCache( useCaching ).get( oid );
                if (tmp != null) {
                    // invalidate mapping only #2: uniquename --> ObjectID
                    oidUniqueNameCache.getCache( useCaching ).invalidate( tmp.getUniqueName() );
                }
                // mark cache entry with no unique name specific value
                oidUniqueNameCache.getCache( useCaching ).put( oid, NO_UNIQUE_NAME );
            }
        }
    }

    /**
     * @see IdentificationService#resolveUniqueName(String)
     */
    public com.ibm.portal.ObjectID resolveUniqueName(String uniqueName) {
        return resolveUniqueNameInternal( uniqueName, true );
    }

    /**
     * @see IdentificationService#resolveUniqueNameUncached(String)
     */
    public com.ibm.portal.ObjectID resolveUniqueNameUncached(String uniqueName) {
        return resolveUniqueNameInternal( uniqueName, false );
    }

    /**
     * Unique name should get resolved.
     *
     * @param uniqueName
     * @param useCaching
     * @return ObjectID
     */
    private ObjectID resolveUniqueNameInternal(String uniqueName, boolean useCaching) {

        try {

            UniqueNameDescriptor uniqueNameDesc = null;
            if (oidUniqueNameCache.getCache( useCaching ) != null) {
                // The name key points to the same descriptor object as the ID key, so this one
                // lookup yields the ObjectID.
                uniqueNameDesc = (UniqueNameDescriptor) oidUniqueNameCache.getCache( useCaching ).get( uniqueName );
            }
            if (uniqueNameDesc == null) {
                uniqueNameDesc = getUniqueNameDescriptorHome().findByUniqueName( uniqueName );
                // A datastore hit fills both directions; a miss is not cached, so each lookup of
                // an unknown name reaches the datastore again.
                if (uniqueNameDesc != null && oidUniqueNameCache.getCache( useCaching ) != null) {
                    oidUniqueNameCache.getCache( useCaching ).put( uniqueNameDesc.getUniqueName(), uniqueNameDesc );
                    oidUniqueNameCache.getCache( useCaching ).put( uniqueNameDesc.getObjectID(), uniqueNameDesc );
                }
            }

            // An unknown name gives null rather than an exception.
            if (uniqueNameDesc == null)
                return null;

            return uniqueNameDesc.getObjectID();
        } catch (DataBackendException dbe) {
            // tolerate and return null
            if (logger.isLogging( 101 )) {

                // The failure is logged only when level 101 is enabled; the caller then sees null,
                // the same as for an unknown name.
                logger.message( 101, "resolveUniqueNameDescriptor", DataStoreMessages.COULD_NOT_RESOLVE_UNIQUE_NAME_1, new Object[]{uniqueName}, dbe );
            }
            return null;
        }
    }

    /**
     * @see IdentificationService#isTransient(Identifiable)
     */
    public boolean isTransient(Identifiable id) {

        // null check
        if (id == null)
            throw new IllegalArgumentException( "Identifiable must not be null!" );

        // An ID counts as transient only if it is one of the two transient types; any other type
        // counts as non-transient.
        return (id.getObjectID() instanceof TransientObjectID || id.getObjectID() instanceof RecreatableTransientObjectID);
    }

    /**
     * @see IdentificationService#getNonTransient(Collection)
     */
    public List getNonTransient(Collection identifiables) {

        // null check
        if (identifiables == null)
            throw new IllegalArgumentException( "Collection must not be null!" );

        List resultList = new ArrayList();
        Iterator iter = identifiables.iterator();
        Identifiable id;

        while (iter.hasNext()) {

            // Input order is kept; a null element makes isTransient throw
            // IllegalArgumentException, and a non-Identifiable element fails the cast.
            id = (Identifiable) iter.next();
            if (!isTransient( id ))
                resultList.add( id );
        }

        return resultList;
    }

    /**
     * @see IdentificationService#getTransient(Collection)
     */
    public List getTransient(Collection identifiables) {

        // null check
        if (identifiables == null)
            throw new IllegalArgumentException( "Collection must not be null!" );

        List resultList = new ArrayList();
        Iterator iter = identifiables.iterator();
        Identifiable id;

        while (iter.hasNext()) {

            // Mirror of getNonTransient with the test reversed, so each element lands in exactly
            // one of the two lists.
            id = (Identifiable) iter.next();
            if (isTransient( id ))
                resultList.add( id );
        }
        return resultList;
    }

    /**
     * @see IdentificationService#serialize(ObjectID, boolean)
     */
    public String serialize(ObjectID oid, boolean crossPortals) throws SerializationException {

        String serializedOID = null;

        // argument check
        if (!crossPortals) {
            // Local form: each of the four accepted types writes itself with writeLocal. Anything
            // else, including null, raises SerializationExceptionImpl.
            if (oid instanceof TransientObjectID) {
                TransientObjectID impl = (TransientObjectID) oid;
                serializedOID = impl.writeLocal();

            } else if (oid instanceof RecreatableTransientObjectID) {
                RecreatableTransientObjectID impl = (RecreatableTransientObjectID) oid;
                serializedOID = impl.writeLocal();

            } else if (oid instanceof ObjectIDImpl) {
                ObjectIDImpl impl = (ObjectIDImpl) oid;
                serializedOID = impl.writeLocal();

            } else if (oid instanceof TmpOIDHandleIF) {
                // The handle's implementation must be an ObjectIDImpl for this cast to succeed.
                ObjectIDImpl impl = (ObjectIDImpl) ((TmpOIDHandleIF) oid).getImplementation();
                serializedOID = impl.writeLocal();
            } else { // cause an exception
                throw new SerializationExceptionImpl( ServicesMessages.INVALID_OBJECTID_SUPPIED_1, new Object[]{oid}, null );
            }
        } else {
            try {
                // Only ObjectIDImpl can be written in the cross-portal form; the
                // ClassCastException from any other type, TmpOIDHandleIF included, is turned into
                // a SerializationExceptionImpl below.
                ObjectIDImpl impl = (ObjectIDImpl) oid;
                serializedOID = impl.write();
            } catch (ClassCastException ccx) {

                // Both transient types get a dedicated message, because they cannot be serialized
                // across portals.
                if (oid instanceof TransientObjectID) {
                    throw new SerializationExceptionImpl( ServicesMessages.NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0,
                        null, null );
                } else if (oid instanceof RecreatableTransientObjectID) {
                    throw new SerializationExceptionImpl( ServicesMessages.NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0,
                        null, null );
                } else {
                    throw new SerializationExceptionImpl( ServicesMessages.INVALID_OBJECTID_SUPPIED_1, new Object[]{oid}, null );
                }
            }
        }

        return serializedOID;
    }

    /**
     * @see IdentificationService#serialize(ObjectID,
     *      StringBuffer, boolean)
     */
    public void serialize(ObjectID oid, StringBuffer sb, boolean crossPortals) throws SerializationException {
        // The string is built before anything is appended, so on SerializationException the buffer
        // is left unchanged.
        sb.append( serialize( oid, crossPortals ) );
    }

    /**
     * @see IdentificationService#serialize(ObjectID, PrintWriter,
     *      boolean)
     */
    public void serialize(ObjectID oid, PrintWriter pw, boolean crossPortals) throws SerializationException {
        // Nothing is written when serialization fails, and the writer is not flushed here.
        pw.write( serialize( oid, crossPortals ) );
    }

    /**
     * @see IdentificationService#deserialize(String, int)
     */
    public ObjectID deserialize(String inputString, int offset) throws SerializationException {

        // check preconditions
        if (offset < 0 || inputString == null || inputString.length() == 0)
            throw new SerializationExceptionImpl( ServicesMessages.DESERIALIZATION_END_OF_INPUT_1, new Object[]{inputString}, null );

        // try to find an already existing ObjectID
        int separatorIndex = inputString.indexOf( '#', offset + 1 );
        // The token runs from offset to the next '#' found after offset, or to the end of the
        // input. Example: for "abc#def", offset 0 gives separatorIndex 3 and encoded "abc", while
        // offset 4 finds no later '#' and gives "def". A '#' at offset itself belongs to the
        // token, since the search starts one past it.
        String encoded = (separatorIndex < 0) ? inputString.substring( offset ) : inputString.substring( offset, separatorIndex );

        // Deserialization always asks for the cache with true; a hit skips parsing altogether.
        if (serializedOidStringCache.getCache( true ) != null) {

            ObjectID oid = (ObjectID) serializedOidStringCache.getCache( true ).get( encoded );
            if (oid != null)
                return oid;
        }

        // object instantiation
        ObjectID result = null;

        // BEGIN dereferencing operation...

        // 1) try to instantiate from persistent data
        try {
            // The three readers are tried in this order, and each signals a non-matching string
            // with IllegalArgumentException. Only the last reader's failure is reported, wrapped
            // in SerializationExceptionImpl.
            result = ObjectIDImpl.read( encoded );
        } catch (IllegalArgumentException iae) {
        }

        // 2) try to instantiate from non-persistent data
        if (result == null) {
            try {
                result = TransientObjectID.read( encoded );
            } catch (IllegalArgumentException iae) {
            }
        }

        // 3) try to instantiate from non-persistent data
        if (result == null) {
            try {
                result = RecreatableTransientObjectID.read( encoded );
            } catch (IllegalArgumentException iax) {
                throw new SerializationExceptionImpl( DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1, new Object[]{encoded}, iax );
            }
        }

        // END dereferencing operation...

        // populate cache
        if (result != null && serializedOidStringCache.getCache( true ) != null)
            serializedOidStringCache.getCache( true ).put( encoded, result );

        return result;
    }

    /**
     * @see IdentificationService#getVirtualPortalObjectID(ObjectID)
     */
    public ObjectID getVirtualPortalObjectID(ObjectID oid) throws DataBackendException {

        // get LPID
        int lpid;
        // The LPID is taken from whichever of the four ID types is passed.
        if (oid instanceof ObjectIDImpl) {
            lpid = ((ObjectIDImpl) oid).getLPID();
        } else if (oid instanceof TransientObjectID) {
            lpid = ((TransientObjectID) oid).getLPID();
        } else if (oid instanceof RecreatableTransientObjectID) {
            lpid = ((RecreatableTransientObjectID) oid).getLPID();
        } else if (oid instanceof TmpOIDHandleIF) {
            // The handle is unwrapped, and its implementation must be an ObjectIDImpl.
            ObjectIDImpl impl = (ObjectIDImpl) ((TmpOIDHandleIF) oid).getImplementation();
            lpid = impl.getLPID();
        } else {
            // Null and unknown types end here; the message includes the object's string form,
            // which is "null" for null.
            throw new IllegalArgumentException( new StringBuffer().append( "An invalid object was given: " ).append( oid ).toString() );
        }

        // evaluate OID
        com.ibm.wps.datastore.id.IDFactory.getInstance().getPortalIdDescriptor();
        // Maps the LPID to the matching virtual portal ID through PortalIdDescriptor.
        return PortalIdDescriptor.getVPOID( lpid );
    }

    /**
     * @return the current result set id cache
     */
    public Cache getOidByRssCache(boolean createCache) {
        // createCache is handed to getCache, just as the useCaching flag is elsewhere, so the
        // result may be null; the two accessors below work the same way.
        return resultSetCache.getCache( createCache );
    }

    /**
     * @return the current oid by string cache
     */
    public Cache getOidByStringCache(boolean createCache) {
        return serializedOidStringCache.getCache( createCache );
    }

    /**
     * @return the current OID+UniqueName cache
     */
    public Cache getOIDUniqueNameCache(boolean createCache) {
        return oidUniqueNameCache.getCache( createCache );
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.services.identification.IdentificationInternal#getReferenceString(com.ibm.portal.ObjectID)
     */
    public String getReferenceString(com.ibm.portal.ObjectID oid) {
        // Only RecreatableTransientObjectID carries a reference; any other ID, or null, gives
        // null.
        String result = null;
        if (oid instanceof RecreatableTransientObjectID) {
            result = ((RecreatableTransientObjectID) oid).getReference();
        }
        return result;
    }

    // Class loading
    static Class identificationServiceClass;

    /**
     * These Class fields are filled lazily by the ternary expressions above on the first use of
     * each class.
     */
    static Class uniqueNameDescriptorHomeClass;

    static Class virtualPortalIdentificationServiceClass;

    static Class virtualPortalDescriptorHomeClass;

    /**
     * Turns a missing class into NoClassDefFoundError, so the method can be used in static
     * initializers and expressions that declare no checked exceptions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName( className );
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
