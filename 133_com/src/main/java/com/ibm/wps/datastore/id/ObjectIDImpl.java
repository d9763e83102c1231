package com.ibm.wps.datastore.id;

import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TmpOIDHandleIF;
import com.ibm.wps.datastore.TmpOIDIF;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.util.ResourceTypeUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationInternal;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.ObjectID;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;

/**
 * This class implements the ObjectID interface.
 * An ObjectID consists of three components:
 * <ul><li>resource type</li>
 * <li>#local</li>
 * <li>LPID</li></ul>
 * The local IDs are generated from an internal ID generator.
 * Together with the LPID, the local ID is globally unique.
 */
final public class ObjectIDImpl extends ObjectID implements Serializable, com.ibm.portal.ObjectID, TmpOIDIF {

    // ---------------------------------------------------------------------------
    /**
     * Constants
     **/

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(ObjectIDImpl.class);

    /**
     * The number of bits used for counters.
     */
    private static final int COUNT_BITS = 48;

    /**
     * Mask for the lower COUNT_BITS of a long
     */
    private static final long COUNT_MASK = (1l << COUNT_BITS) - 1;

    /**
     * The index of this installation is hard-coded to zero because it is
     * the most frequent index and normally there is only one installation.
     *
     */
    private static final int THIS_LPID = 0;

    /**
     * The local portal ID shifted left to occupy the bits above COUNT_BITS
     */
    private static final long THIS_LPID_SHIFTED = ((long) THIS_LPID) << COUNT_BITS;

    /**
     * Whether to produce debug output
     */
    private static final boolean DEBUG = false;

    /**
     * The int value of UNSPECIFIED, used as the wildcard in equals.
     */
    private static final int UNSPECIFIED_TYPE = ResourceType.UNSPECIFIED.intValue();

    /**
     * Because we use a cache in read(ResultSet, int, ResourceType) we create ObjectIDs very often. 
     * The master cache key helps to reduce the number of CacheKey creations. 
     */    
    private static final ThreadLocal masterCacheKey = new ThreadLocal();
    /**
     * The construction parameters of the object ID.
     */
    private CacheKey iData = null;

    /**
     * The string form of the object ID.
     */
    private String toString = null;

    /**
     * The local serialized form of the object ID.
     */
    private String localString = null;

    /**
     * The global serialized form of the object ID.
     */
    private String globalString = null;


    /**
     * The root VirtualPortal always has the LPID 0
     */
    private static final int ROOT_VP_LPID = 0;

    // ---------------------------------------------------------------------------
    /**
     * Constructor clients.
     */

    /**
     * Creates a new object ID with a newly generated local ID.
     *
     * @param aResourceType The type of the resource this object ID is referencing.
     * @param oid           The VirtualPortal this object ID is created for.
     *
     */
    public ObjectIDImpl(ResourceType aResourceType, ObjectIDImpl oid)
        throws DataBackendException
    {
        if( aResourceType == null ) {
            throw new IllegalArgumentException("ResourceType must not be 'null'.");
        }

        // Required even when the resource type is not scoped by virtual portals.
        if( oid == null ) {
            throw new IllegalArgumentException("vpOID must not be 'null'.");
        }
        //------------------------------
        // First, get the local ID
        //------------------------------

        // get the count  -- Only use 48 bits of the 64 available from the ID generator.
        long id = (IDFactory.getInstance().getIDGenerator(aResourceType, THIS_LPID).getID() & COUNT_MASK);

        //------------------------------
        // Get now the LPID part of the OID
        //------------------------------
        long lpid= -1;

        // Objects scoped by virtual portals carry the LPID of the given virtual portal. oid is
        // still required to be non-null for other types.
        if (ResourceTypeUtil.isScopedByVirtualPortal(aResourceType)){
        	lpid = IDFactory.getInstance().getPortalIdDescriptor().getExplicitLpidForVP(oid);
        } else {
        	// Objects that are not scoped by virtual portals always get
        	// the lpid of the root portal
        	lpid = ROOT_VP_LPID;
        }

        //------------------------------
        // Construct the portion of the iData long corresponding to the
        // upper 16 bits (occupied by the portal id), and the portion for the lower 48 bits (occupied by the count).
        //------------------------------
        long data = ( lpid << COUNT_BITS) | id;
        // Example: LPID 3 and count 5 give 3 * 2^48 + 5 = 844424930131973. The LPID takes the bits
        // above COUNT_BITS and the count the lower 48.
        iData = new CacheKey(aResourceType, data);
    }

    /**
     * Creates a new object ID. This method should not generally be used.
     * Object IDs are generated automatically.
     *
     * Only for Portal internal migration tasks.
     *
     * @param aResourceType     The ResourceType of the object ID.
     * @param aGlobalPortalID   The LPID of the object ID.
     * @param aCount            The count of the object ID.
     */
    public ObjectIDImpl(ResourceType aResourceType, int aGlobalPortalID, long aCount) {
        //------------------------------
        // Make sure the values are within bounds.
        //------------------------------
        try {
        // The conflict check applies only to the local installation's LPID, because only its
        // generator can hand out the same count later.
        if ((aGlobalPortalID == THIS_LPID) && (IDFactory.getInstance().getIDGenerator(aResourceType, THIS_LPID).canConflict( aCount ))) {
                throw new IllegalArgumentException( "Corrupt object ID [" + "Resource type = " + aResourceType + ", local portal ID = " + aGlobalPortalID +
                    ", count = " + aCount + "]: Will be generated by this installation in the future" );
            }
        }
        catch ( DataBackendException dbe )
        {
            // If the ID table cannot be read, the conflict check is skipped and construction
            // continues.
            logger.message(101, "<init>", DataStoreMessages.COULD_NOT_READ_ID_TABLE_0, dbe);
        }

        // Counts wider than 48 bits are truncated to their lower 48 bits. For example, 2^48 + 5
        // becomes 5.
        aCount &= COUNT_MASK;
        if ((aCount & COUNT_MASK) != aCount) {
            throw new IllegalStateException("ID counter overflow");
        }



        //------------------------------
        // Construct the portion of the iData long corresponding to the
        // upper 16 bits (occupied by the portal id), and the portion for
        // the lower 48 bits (occupied by the count).
        //------------------------------
        iData = new CacheKey( aResourceType, (((long) aGlobalPortalID) << COUNT_BITS) | aCount);
    }

    /**
     * <code>ObjectID</code> clone constructor. Used for automatic
     * conversion of any <code>ObjectID</code> implementation to
     * our implementation (remove dynamic-proxy handlers)
     */
    public ObjectIDImpl(com.ibm.portal.ObjectID aObjectID) {
        // Works only for ObjectIDImpl instances; other implementations fail the cast. The new ID
        // shares the same CacheKey instance.
        this( ((ObjectIDImpl)aObjectID).getCacheKey() );
    }


    /**
     * Creates a new object ID from a serialized string.
     *
     * @param aObjectID The string encoding of the object ID.
     */
    private ObjectIDImpl( String aObjectID) {
        this(read(aObjectID));
    }

    /**
     * Creates a new ObjectID using the given CacheKey
     *
     * @param data
     */
    private ObjectIDImpl(CacheKey data){
       // The key is stored without copying. Callers must not mutate it afterwards, since setData
       // would change this ID's value and hash.
       iData = data;
    }


    /**
     * Returns the CacheKey used for this ObjectID
     *
     * @return  The CacheKey used for this ObjectID
     */
    public CacheKey getCacheKey(){
        // Returns the internal key itself, not a copy.
        return iData;
    }

    // ---------------------------------------------------------------------------
    /**
     * Core methods
     */

    /**
     * Tests for equality.
     *
     * An ObjectID is equal to another ObjectID item if their internal
     * long values are equal and their resource types match or one of them
     * is unspecified. This decouples equality from Java object instantiation.
     */
    public boolean equals(Object aObject) {

        //------------------------------
        // First check the simple case
        //------------------------------
        if (aObject == this){ return true; }

        // we need a handle to get the implementation
        if( !(aObject instanceof TmpOIDHandleIF) ) {
            // Equality needs access to the implementation through TmpOIDHandleIF. Other objects
            // never compare equal.
            return false;
        }

        //------------------------------
        // Now get the implementations
        //------------------------------
        ObjectIDImpl implementation = (ObjectIDImpl) ((TmpOIDHandleIF)aObject).getImplementation();

        //------------------------------
        // Now compare the resource types, ignoring unspecified ones
        //------------------------------
        int myResourceType = iData.getResourceType().intValue();
        int otherResourceType = implementation.getResourceType().intValue();
        // UNSPECIFIED on either side acts as a wildcard. Equality then rests on the long value
        // alone.
        if (myResourceType != otherResourceType &&
            myResourceType != UNSPECIFIED_TYPE &&
            otherResourceType != UNSPECIFIED_TYPE) {
            return false;
        }

        //------------------------------
        // And now compare the values
        //------------------------------
        boolean result = iData.getValue() == implementation.iData.getValue();
        return result;
    }

    /**
     * Returns a hash code for the ObjectID.
     * The hash code is the lower 32 bits of the long value of iData.
     */
    public int hashCode() {
        // Only the value is hashed, not the resource type, so IDs that are equal through an
        // UNSPECIFIED type still hash alike. The LPID bits above bit 31 are dropped, so LPID
        // 1/count 5 and LPID 0/count 5 both hash to 5.
        return (int)iData.getValue();
    }

    /**
     * Two-part string for intra-server representation.
     * This format is only intended for use in internal data structures
     * of a single server installation.
     */
    public String toString() {
        // Built lazily. Concurrent callers may each build it, but they produce the same string,
        // because iData is set only by the constructors.
        if ( toString == null ) {
            // create resulting string
            final StringBuffer sb = new StringBuffer(30);
            sb.append(writeLocal());
            sb.append(" [").append(iData.getResourceType()).append(":").append(iData.getValue()).append("]");
            toString = sb.toString();
        }
        return toString;
    }

    /**
     * @see com.ibm.portal.ObjectID#getObjectType()
     */
    public ObjectType getObjectType() {
        return getResourceType();
    }

    /**
     * @see com.ibm.portal.ObjectID#getResourceType()
     */
    public ResourceType getResourceType() {
        return iData.getResourceType();
    }

    /**
     * See <code>com.ibm.wps.datastore.TmpOIDIF.getObjectID()</code> for details.
     *
     * @see com.ibm.wps.datastore.TmpOIDIF#getObjectID()
     */
    public com.ibm.portal.ObjectID getObjectID() {
        return this;
    }


    public String getUniqueName() {
        final IdentificationInternal identification = (IdentificationInternal) IdentificationMgr.getIdentification();
        final Cache oidUniqueNameCache = identification.getOIDUniqueNameCache(false);
        String result = null;
        Object hit = null;
        if (oidUniqueNameCache != null) {
            // try the cache
            hit = oidUniqueNameCache.get(this);
            if (hit instanceof UniqueNameDescriptor) {
                result = ((UniqueNameDescriptor) hit).getUniqueName();
            }
        }
        // NO_UNIQUE_NAME is a negative-cache entry. It records that the database holds no unique
        // name for this ID.
        if (hit == Identification.NO_UNIQUE_NAME && logger.isLogging(112)) {
            logger.text(112, "getUniqueName", "Cache hit was placeholder 'NO_UNIQUE_NAME'.");
        }
        // Skip the database when a negative entry is cached. Otherwise query on a miss.
        if (hit != Identification.NO_UNIQUE_NAME && result == null) {
            try {
                // Get the unique name descriptor through its resource home
                UniqueNameDescriptorHome udHome = (UniqueNameDescriptorHome)
                        ResourceHomeFactory.getResourceHome(UniqueNameDescriptorHome.class, null);
                UniqueNameDescriptor uniqueName = udHome.findByObjectID(this);
                if (uniqueName != null) {
                    result = uniqueName.getUniqueName();
                    // stuff new descriptor into caches
                    if (oidUniqueNameCache != null) {
                        // Cache in both directions: by ID for this method and by name for
                        // read(String).
                        oidUniqueNameCache.put(this, uniqueName);
                        oidUniqueNameCache.put(result, uniqueName);
                    }
                } else {
                    if (oidUniqueNameCache != null) {
                        oidUniqueNameCache.put(this, Identification.NO_UNIQUE_NAME);
                    }
                }
            } catch (DataBackendException dbe) {
                // On a backend error nothing is cached and null is returned, so the next call
                // queries again.
                logger.message(101, "getUniqueName", DataStoreMessages.UNABLE_TO_RETRIEVE_UNIQUE_NAME_0, dbe);
            }
        }
        return result;
    }

    /**
     * As all ObjectIDs should only resemble this implementation no
     * other implementation should be returned by this method.
     *
     * @see com.ibm.wps.datastore.TmpOIDHandleIF#getImplementation()
     */
    public Object getImplementation() {
        return this;
    }

    public void setUniqueName(java.lang.String aName)
        throws ConcurrentModificationException, DataBackendException, DuplicateNameException
    {
        IdentificationMgr.getIdentification().setUniqueName(this, aName);
    }

    // ---------------------------------------------------------------------------
    /**
     * Getter
     */

    /**
     * Returns the local portal ID part of the ID.
     */
    public int getLPID() {
        // Example: 844424930131973 >> 48 gives LPID 3.
        return (int)(iData.getValue() >> COUNT_BITS);
    }

    /**
     * Returns the GlobalPortalID part of the ID.
     */
    private byte[] getGupid() throws DataBackendException {
        // The GUPID is looked up from the LPID and may need the database.
        return IDFactory.getInstance().getPortalIdDescriptor().getGupid( getLPID() );
    }

    /**
     * Returns the count part of the ID.
     */
    private long getCount() {
        // Example: 844424930131973 & COUNT_MASK gives count 5.
        return iData.getValue() & COUNT_MASK;
    }

    // ---------------------------------------------------------------------------
    /**
     * Marshalling methods
     */

    /**
     * Serializes the object ID into the given StringBuffer as 3-part encoded string
     * that is meant to be dereferenced in the same installation of the
     * Catalog Server where the ID was generated.
     *
     * @param aStringBuffer  The StringBuffer that the encoded string will be
     *                       appended to.
     */
    public void writeLocal(StringBuffer aStringBuffer) {
        aStringBuffer.append(writeLocal());
    }

    /**
     * Returns a 3-part serialized form of the object ID that is meant
     * to be dereferenced in the same installation of the Catalog Server
     * where the ID was generated.
     * The local format is a compact bitstring that is used to identify
     * resources inside a single installation of the WebSphere Portal.
     * The syntax of the local form is: <resource-type>_<lpid>_<counter>
     */
    public String writeLocal()
    {
        // Cached after the first call. The result has the form <type>_<lpid>_<count>, with each
        // part encoded by ObjectIDUtils.
        if (localString == null)
        {
            // create resulting string
            final StringBuffer sb = new StringBuffer(10);
            // 1. write resource type
            ObjectIDUtils.encode(sb, iData.getResourceType().intValue());
            sb.append('_');
            // 2. write LPID
            ObjectIDUtils.encode( sb, getLPID());
            sb.append('_');
            // 3. write Count
            ObjectIDUtils.encode( sb, getCount());
            localString = sb.toString();
        }
        return localString;
    }

    /**
     * Serializes the object ID into the given StringBuffer as 4-part encoded string
     * that is suitable for uniquely identifying the ID in all other installation
     * of the Catalog Server.
     *
     * @param aStringBuffer  The StringBuffer that the encoded string will be
     *                       appended to.
     */
    public void write(StringBuffer aStringBuffer) {
        aStringBuffer.append(write());
    }

    /**
     * Returns a 4-part serialized form of the object ID that is suitable for
     * uniquely identifying the ID in all other installation of the Catalog Server.
     * The 4-part form is a compact bitstring that is used to identify
     * resources across different installations of the WebSphere Portal.
     * The syntax of the serialized form is: _<resource-type>_<gupid>_<counter>
     */
    public String write()
    {
        // globalString stays null when the GUPID lookup fails, so a later call tries again.
        if (globalString == null)
        {
            // create resulting string
            final StringBuffer sb = new StringBuffer(40);
            try {
                // 1. write separator
                sb.append('_');
                // 2. write resource type
                ObjectIDUtils.encode(sb, iData.getResourceType().intValue());
                sb.append('_');
                // 3. write GUPID
                ObjectIDUtils.encode(sb, getGupid());
                sb.append('_');
                // 4. write Count
                ObjectIDUtils.encode(sb, getCount());
            }
            catch( DataBackendException e ) {
                if( logger.isLogging(100) ) {
                    logger.message( 100, "write", GeneralMessages.EXCEPTION_0, e );
                }
                // The checked backend error is turned into an unchecked one, because this method
                // declares no exceptions.
                throw new RuntimeException("Internal database error - Check the logs for details!");
            }
            globalString = sb.toString();
        }
        return globalString;
    }

    /**
     * Tries to convert the given string to an object ID.
     *   1. 3-part format corresponding to the format of the <code>writeLocal()</code> method
     *   2. 4-part format corresponding to the format of the <code>write()</code> method
     *   3. unique name
     * Note, that unique names of unique names are not supported and just cause
     * a lookup of the initial unique name in the database.
     *
     * @see     #toString
     * @see     #writeLocal
     * @see     com.ibm.wps.datastore.UniqueNameDescriptor
     * @exception   IllegalArgumentException    if the given string does not
     *          correspond to one of the above formats
     * @return  an object ID
     */
    public static ObjectID read(String aObjectID) {
        if( logger.isLogging(111) ) {
            logger.entry( 111, "read", new Object[] { aObjectID } );
        }

        //------------------------------
        // 1) Check first object id cache
        //------------------------------
        final IdentificationInternal identification = (IdentificationInternal) IdentificationMgr.getIdentification();
        // A string that was already resolved returns its cached ID without decoding.
        final Cache oidByStringCache = identification.getOidByStringCache(true);
        ObjectID oidResult;
        if (oidByStringCache!= null){
            oidResult = (ObjectID) oidByStringCache.get(aObjectID);
            if (oidResult != null){
                return oidResult;
            }
        }

        //------------------------------
        // 2) Check unique name cache
        //------------------------------
        final Cache oidUniqueNameCache = identification.getOIDUniqueNameCache(true);
        Object cacheHit = null;
        if (oidUniqueNameCache != null){
            cacheHit = oidUniqueNameCache.get(aObjectID);
        }
        UniqueNameDescriptor uniqueNameDesc = null;
        if (cacheHit instanceof UniqueNameDescriptor){
            uniqueNameDesc = (UniqueNameDescriptor) cacheHit;
        }
        // A unique-name hit is returned only when the string cache is enabled. Otherwise the
        // lookup goes on to decoding.
        if (oidByStringCache != null && uniqueNameDesc != null){
            return (ObjectID) uniqueNameDesc.getObjectID();
        }

        StringTokenizer st = null;
        // Both the local and the global form must give three tokens here. StringTokenizer skips
        // empty tokens, so the leading separator of the global form adds none.
        if ( ((st = new StringTokenizer( aObjectID, ObjectIDUtils.PERSISTENT_OID_DELIMITER_STR, false )).countTokens()) == 3) {
            //------------------------------
            // Try to decode the serialized form
            //------------------------------
           final Cache  cache = identification.getOidByRssCache(true);
           try {
                ObjectIDImpl oid = null;
                // A leading '_' marks the global form written by write(). The local form from
                // writeLocal() starts with the resource type.
                if( aObjectID.charAt(0) == '_' ) {
                    //------------------------------
                    // Global format
                    //------------------------------
                    int resourceTypeValue = ObjectIDUtils.decodeInt(st.nextToken());
                    // fromInt returns null for unassigned type values. The resulting
                    // IllegalArgumentException falls through to the unique-name lookup.
                    ResourceType resourceType = ResourceType.fromInt(resourceTypeValue);
                    if( resourceType == null ) {
                        throw new IllegalArgumentException("ResourceType ["+resourceTypeValue+"] is not assigned.");
                    }
                    ObjectIDImpl vpOID = (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null);
                    // The GUPID is decoded into a 10-byte buffer.
                    byte[] gupid = ObjectIDUtils.decode(st.nextToken(), new byte[10]);
                    int lpid =-1;

                    if (ResourceTypeUtil.isScopedByVirtualPortal(resourceType)){
                    	// For types scoped by virtual portals, the GUPID is resolved to an LPID
                    	// relative to the current virtual portal.
                    	lpid = IDFactory.getInstance().getPortalIdDescriptor().getLpid( gupid, vpOID );
                    } else {
                    	try {
                    	    // If the resource type is not scoped by virtual portals the lpid
                    	    // is resolved against the root portal
							lpid = IDFactory.getInstance().getPortalIdDescriptor().getLpid(gupid, (ObjectIDImpl)VirtualPortalMapping.getVirtualPortalIDForLPID(ROOT_VP_LPID));
						} catch (VirtualPortalMappingException vpmx) {
							// Converted to IllegalArgumentException so that it reaches the
							// unique-name lookup like other decoding failures.
							throw new IllegalArgumentException( "ObjectID of root portal can not be retrieved." );
						}
                    }
                    long count =  ObjectIDUtils.decodeLong( st.nextToken() );
                    // This goes through the bounds-checking constructor. A count that this
                    // installation may still generate is rejected with IllegalArgumentException
                    // and falls through to the unique-name lookup.
                    oid = new ObjectIDImpl(resourceType, lpid, count);
                }
                else
                {
                    //------------------------------
                    // Local format
                    //------------------------------
                    int resourceTypeValue = ObjectIDUtils.decodeInt(st.nextToken());
                    ResourceType resourceType = ResourceType.fromInt(resourceTypeValue);
                    if( resourceType == null ) {
                        throw new IllegalArgumentException("ResourceType ["+resourceTypeValue+"] is not assigned.");
                    }
                    int lpid = ObjectIDUtils.decodeInt( st.nextToken() );
                    // In the local form, only LPIDs known to the portal ID descriptor are
                    // accepted.
                    if( !IDFactory.getInstance().getPortalIdDescriptor().existsLpid(lpid) ) {
                        throw new IllegalArgumentException( "Unknown LPID" );
                    }
                    long count = ObjectIDUtils.decodeLong( st.nextToken() );
                    oid = new ObjectIDImpl( resourceType, lpid, count);
                }
                //------------------------------
                // update cache entry if caching is enabled
                //------------------------------
                if (cache != null){
                    // Decoded IDs are cached by CacheKey in the RSS cache, not by string. The
                    // string cache is filled only for unique names.
                    cache.put(oid.getCacheKey(), oid);
                }
                if( logger.isLogging(111) ) {
                logger.exit( 111, "read", oid );
                }
                return oid;
            }
            catch (IllegalArgumentException iae){
                if( logger.isLogging(111) ) {
                    logger.text( 111, "read", "Exception: " + iae );
                }
                // fall through to the unique name lookup
            }
            catch ( DataBackendException dbe )
            {
                logger.message( 101, "read", DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1, new Object[] {aObjectID}, dbe );
                // Backend failures do not fall through to the unique-name lookup.
                throw new IllegalArgumentException( "Object ID " + aObjectID + " could not be decoded. Check logs for details" );
            }
        }
        try {
            //------------------------------
            // Try to resolve unique name
            //------------------------------
            UniqueNameDescriptorHome udHome = (UniqueNameDescriptorHome)
               ResourceHomeFactory.getResourceHome(UniqueNameDescriptorHome.class, null);
            uniqueNameDesc = udHome.findByUniqueName(aObjectID);
            if (uniqueNameDesc != null)
            {
                ObjectIDImpl result = (ObjectIDImpl)uniqueNameDesc.getObjectID();
                if( logger.isLogging(111) ) {
                    logger.exit( 111, "read", result );
                }
                // stuff new descriptor into caches
                if (oidUniqueNameCache != null)
                {
                    // Cache by name and by ID, the same pairing that getUniqueName() uses.
                    oidUniqueNameCache.put(aObjectID, uniqueNameDesc);
                    oidUniqueNameCache.put(result, uniqueNameDesc);
                }
                if (oidByStringCache != null)
                {
                    oidByStringCache.put(aObjectID, result);
                }
                return result;
            }
            else
            {
                // Only DataBackendException is caught below, so this propagates to the caller.
                throw new IllegalArgumentException( "Object ID " + aObjectID + " could not be decoded and is not a unique name" );
            }
        }
        catch (DataBackendException dbe)
        {
            logger.message(101, "getUniqueName", DataStoreMessages.UNABLE_TO_RETRIEVE_UNIQUE_NAME_0, dbe);
            throw new IllegalArgumentException( "Object ID " + aObjectID + " could not be decoded. Check logs for details" );
        }
    }


    /**
     * Write an ObjectID to the PreparedStatement at a specified index.
     *
     * @param   aObjectID       The ObjectID to write (may be null)
     * @param   aStatement      The PreparedStatement to write to.
     * @param   aIndex          The index in the PreparedStatement
     * @exception SQLException Thrown in case of any SQL Exception (including
     *                      if the value is NULL and setNull throws an Exception)
     * @exception IllegalArgumentException  Thrown if any parameter other than aStatement
     *                      is of wrong type
     */
    public static void write( com.ibm.portal.ObjectID aObjectID,
                              PreparedStatement aStatement,
                              int aIndex)
        throws SQLException
   {
        //------------------------------
        // Check if ObjectID is non NULL
        //------------------------------
        if( aObjectID instanceof ObjectIDImpl ) {
            //------------------------------
            // Get ObjectID long value
            //------------------------------
            aStatement.setLong(aIndex, (((ObjectIDImpl) aObjectID).iData).getValue());
        }
        else if( aObjectID == null ) {
            // A null ID is bound as SQL NULL of type BIGINT, matching the null that
            // read(ResultSet, ...) returns on NULL.
            aStatement.setNull(aIndex, Types.BIGINT );
        }
        else {
             // Only ObjectIDImpl is accepted, because its long value is what gets stored.
             throw new IllegalArgumentException( "ObjectID is of wrong type (" + aObjectID.getClass() + ")." );
        }
    }

    /**
     * Write the lpids from the query router restriction to the
     * prepared statement
     *
     * @param aLPIDs         the lpids from the restriction
     * @param   aStatement      the PreparedStatement to write to.
     * @param   aIndex          the index in the PreparedStatement
     * @exception SQLException Thrown in case of any SQL Exception (including
     *                      if the value is NULL and setNull throws an Exception)
     */

    public static void writeVPRanges( int[] aLPIDs, PreparedStatement aStatement, int aIndex )
       throws SQLException
    {
        // An empty array would bind no range at all, so it is rejected.
        if( aLPIDs.length == 0 )
        {
          throw new IllegalArgumentException("No lpid was found in lpid array when binding SQL parameters");
        }

        int currentIndex = aIndex;
        for( int i = 0; i < aLPIDs.length; i++ )
        {
          // set the range boundaries of each vp
          aStatement.setLong( currentIndex++, ((long) aLPIDs[i] ) << COUNT_BITS);
          aStatement.setLong( currentIndex++, (((long) (aLPIDs[i]+1)) << COUNT_BITS)-1);
        }
    }

    /**
     * Reads an <code>ObjectID</code> from the <code>ResultSet</code>.
     *
     * @param   aResultSet      The ResultSet to read from.
     * @param   aIndex          The index in the ResultSet
     * @param   aResourceType   The type of resource that shall be found at the OID
     * @exception SQLException Thrown in case of any SQL Exception
     * @return The ObjectID
     *
     */
    public static ObjectID read( ResultSet aResultSet,
                                 int aIndex,
                                 ResourceType aResourceType)
        throws SQLException
    {
        // getLong returns 0 for SQL NULL, so wasNull() is what tells NULL apart from a real 0.
        long id = aResultSet.getLong(aIndex);
        //------------------------------
        // Check if ID is null
        //------------------------------
        if( aResultSet.wasNull() ) {
            return null;
        }

        Cache cache = null;
        //------------------------------------------------------------------
        // If the type is CACHE the lots of oids will be created very often
        // We do not put this in the replication cache. Neither we use the
        // replication cache if we have a VIRTUAL_PORTAL_DEFINITION oid.
        //------------------------------------------------------------------        
        if (!aResourceType.equals(ResourceType.CACHE) && !aResourceType.equals(ResourceType.VIRTUAL_PORTAL_DEFINITION)){
            cache = ((IdentificationInternal)IdentificationMgr.getIdentification()).getOidByRssCache(true);
        }
        ObjectIDImpl oid = null;
        if (cache == null){
            oid = new ObjectIDImpl(new CacheKey(aResourceType, id));
        }
        else {
           // The per-thread master key is only a lookup probe, reused so that no CacheKey is
           // allocated per row. Mutating it with setData works only because each thread has its
           // own instance and it is never stored.
           CacheKey ck = (CacheKey) masterCacheKey.get();
           if (ck == null){
               ck = new CacheKey(aResourceType, id);
               masterCacheKey.set(ck);
           } else {
               ck.setData(aResourceType, id);
           }
           oid = (ObjectIDImpl) cache.get(ck);
           if (oid == null) {
               // Store a clone, never the master key: the next call on this thread mutates the
               // master key, which would change the hash of a key already held by the cache.
               oid = new ObjectIDImpl((CacheKey)ck.clone());
               cache.put(oid.getCacheKey(), oid);
            }
        }
        return oid;
    }

    /**
     * Appends the string form of this ObjectID to the given buffer.
     */
    public void dump(StringBuffer aBuffer) {
        aBuffer.append(toString());
    }

    //==========================================================================
    /**
     * Cache key used in caching ObjectIDImpl's.
     */
    static final class CacheKey implements Cloneable, Serializable
    {
        private long value; // 64 bits compact info: portal id + counter
        private ResourceType type;
        /**
         * Precomputed so that cache lookups do not recompute it.
         */
        private int hash;

        /**
         * default constructor
         * @param type  resource type
         * @param value long value
         */
        public CacheKey( ResourceType type, long value) {
           this.value = value;
           this.type = type;
           hash = getHashCode();
        }

        /*
         * @see java.lang.Object#equals(java.lang.Object)
         */
        public final boolean equals( Object obj)
        {
            CacheKey other = (CacheKey) obj;
            // ResourceType.equals() without calling another method
            return (other.value == this.value) && (other.type.intValue() == this.type.intValue());
        }

        /**
         * @see java.lang.Object#hashCode()
         */
        public final int hashCode()
        {
            return hash;
        }

        /**
         * Calculates hashcode from <code>value</code> and the resource type
         * @return hash code
         */
        public final int getHashCode() {
            // The value is shifted left by 7 bits and the type is ORed into the low bits. Negative
            // types map to 127. Example: value 5 and type 3 give (5 << 7) | 3 = 643.
            return (int) ((value << 7) | (type.intValue() < 0 ? 127 : type.intValue()));
        }

        /**
         * Getter for resource type
         * @return the resource type
         */
        public final ResourceType getResourceType( )
        {
            return type;
        }

        /**
         * Getter for <code>value</code>
         * @return <code>value</code>
         */
        public final long getValue() {
           return value;
        }

        /**
         * Sets the data of this cache key.
         * @param resourceType
         * @param value
         */
        public final void setData(ResourceType resourceType, long value){
            this.value = value;
            type = resourceType;
            // The hash is cached, so it has to be recomputed whenever value or type changes.
            hash = getHashCode();
        }

        /**
         * @see java.lang.Object#clone()
         */
        public Object clone()
        {
            Object o = null;
            try
            {
                // Cloneable is implemented, so super.clone() is not expected to throw here. The
                // shallow copy carries value, type and the cached hash.
                o = super.clone(); 
            }
            catch (CloneNotSupportedException e)
            {
                ObjectIDImpl.logger.text( 100, "CacheKey.clone()", "ERROR: CacheKey.clone() failed!" );                
            }
            return o;
        }

        /**
         * A nice string representation 
         * @see java.lang.Object#toString()
         */
        public String toString()
        {
            return "[" + value + " / " + type.toString() + "]"; 
        }
    }
}
