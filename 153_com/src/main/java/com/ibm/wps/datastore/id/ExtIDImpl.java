package com.ibm.wps.datastore.id;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.TmpOIDHandleIF;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.SerializationExceptionImpl;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.WeakHashMap;

/**
 * An ObjectID implementation, that supports external IDs.
 * External IDs are IDs that use their own ID space and are stored directly as strings.
 * <p> 
 * An <code>ObjectID</code> implementation, which represents instances defined by an external
 * reference string and resource type, within a database domain.<br>
 * The database domain is needed to construct the persistent serialized form of this object.<br>
 * The hash code of an instance of this class is the hash code of the external ID string.
 * </p>
 * The <code>ObjectID</code> object can be serialized using java serialization.
 */
public class ExtIDImpl extends ObjectIDBaseImpl {

    private static final Logger logger = LogManager.getLogManager().getLogger(
            ExtIDImpl.extIDImplClass == null ? (ExtIDImpl.extIDImplClass = classForName("com.ibm.wps.datastore.id.ExtIDImpl"))
                    : ExtIDImpl.extIDImplClass);

    /**
     * Caches the encoded form of the reference.
     * 
     * @see #encodeReference(String)
     * @see #decodeReference(String)
     */
    private transient String encodedReference;
    
    /**
     * Holds the resource type and reference. equals, hashCode and the activeOIDs entry all derive
     * from it. It is set once per instance and never mutated, unlike the thread's master key.
     */
    private final CacheKey cacheKey;
    
    /**
     * Use weak references, since we do not want to block garbage collection of entries.
     */
    private static Map activeOIDs = Collections.synchronizedMap(new WeakHashMap());
    
    /**
     * Each thread re-uses one <code>CacheKey</code> instance for lookups in {@link #activeOIDs}.
     */
    private static final ThreadLocal masterCacheKey = new ThreadLocal();
 

    /**
     * Constructor where both reference and resource type can be set.
     * 
     * @param type <code>ObjectType</code>, the resource type of the represented object
     * @param databaseDomain <code>DatabaseDomain</code>, the database domain
     * @param userIID <code>String</code>, the reference of the represented object
     * @throws IllegalArgumentException iff <code>databaseDomain</code> is <code>null</code>
     */
    public ExtIDImpl(ObjectType type, DatabaseDomain databaseDomain, String userIID) {
        super(databaseDomain);
        if (databaseDomain == null) {
            throw new IllegalArgumentException("Parameter databaseDomain must not be null.");
        }
        // CacheKey rejects a null type or reference with IllegalArgumentException. Registering
        // replaces any earlier entry with an equal key, because this constructor does not consult
        // the cache.
        this.cacheKey = new CacheKey(type, userIID);
        putExtIDImplIntoWeakHashMap(this.cacheKey, this);
    } 
    
    /**
     * Constructor, used by {@link #read(String)}.
     * 
     * @param type
     * @param databaseDomain
     * @param userIID
     * @param serialized
     */
    private ExtIDImpl(ObjectType type, DatabaseDomain databaseDomain, String userIID, String serialized) {
        super(databaseDomain);
        if (databaseDomain == null) {
            throw new IllegalArgumentException("Parameter databaseDomain must not be null.");
        }
        // Preset so write() returns the string that was read rather than rebuilding it.
        this.serializedID = serialized;
        this.cacheKey = new CacheKey(type, userIID);
        putExtIDImplIntoWeakHashMap(this.cacheKey, this);
    }
    
    private CacheKey getCacheKey() {
        return this.cacheKey;
    }
    

    /**
     * Returns always <code>0</code>.
     * There is no support for VPIDs in storing identifiers directly as Strings.
     * 
     * @see com.ibm.wps.datastore.TmpOIDIF#getShortVPID()
     */
    public short getShortVPID() {
        return 0;
    }

    /**
     * Returns the resource type.
     */
    public ObjectType getObjectType() {
        return getResourceType();
    }

    /**
     * Returns the resource type given through the constructor.
     */
    public ResourceType getResourceType() {
        return this.cacheKey.type;
    }    

    /**
     * Compares this for equality to an <code>ExtIDImpl</code> or <code>TmpOIDHandleIF</code> object instance, 
     * which must have the same reference and the same <code>ObjectType</code>, unless one of the
     * types is <code>UNSPECIFIED</code>.
     * <code>DatabaseDomain</code> info is not compared.
     * 
     * @see com.ibm.portal.ObjectID#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        boolean ret = false;
        if (this == o) {
            ret = true;
        } else if (o instanceof ExtIDImpl) {
            ExtIDImpl compareOID = (ExtIDImpl) o;
            ret = this.cacheKey.equals(compareOID.cacheKey);
        } else if (o instanceof TmpOIDHandleIF) {
            Object implementation = ((TmpOIDHandleIF) o).getImplementation();
            if (implementation instanceof ExtIDImpl) {
                ret = equals(implementation);
            }
        }
        return ret;
    }

    /**
     * Method to instantiate the <code>ObjectID</code> from a serialized String.
     * 
     * @param serialized
     * @return <code>ObjectID</code>, the instance
     * @throws SerializationException iff the parameter string is 
     * not in the correct format for a serialized representation 
     * of this class, or if the same oid exists already but with
     * a different database domain.
     */
    public static ExtIDImpl read(String serialized) throws SerializationException {
        if (logger.isLogging(112)) {
            logger.entry(112, "read(String)", serialized);
        }
        // StringTokenizer skips empty tokens, so doubled delimiters collapse. An empty part lowers
        // the count below 3 and is rejected.
        StringTokenizer st = new StringTokenizer(serialized, ObjectIDUtils.PERSISTENT_EXTID_DELIMITER_STR);
        if (st.countTokens() != 3) {
            // Number of said tokens must be exactly 3.
            throw new SerializationExceptionImpl(DataStoreMessages.INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1, new Object[] { serialized }, null);
        }
        // Token order is type, database domain, reference, the same order write() produces.
        ResourceType objectType = ResourceType.fromInt(ObjectIDUtils.decodeInt(st.nextToken()));
        DatabaseDomain dbDomain = ObjectIDUtils.decodeDatabaseDomain(st.nextToken());
        // Checked here so that the equals call on dbDomain below cannot fail on null.
        if (dbDomain == null) {
            throw new SerializationExceptionImpl(DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1, new Object[] { serialized }, null);
        }
        String reference = null;
        try {
            reference = decodeReference(st.nextToken());
        } catch (UnsupportedEncodingException uee) {
            throw new SerializationExceptionImpl(DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1, new Object[] { serialized }, uee);
        }
        // to avoid redundant objects, we first check the hashtable for a matching id
        ExtIDImpl result = null;
        CacheKey tmpCacheKey = getOrCreateMasterCacheKey(objectType, reference);
        // A hit means an instance with the same reference is alive. Its type must match, unless
        // either type is UNSPECIFIED. The hit is returned instead of creating a duplicate.
        result = getExtIDImplFromWeakHashMap(tmpCacheKey);
        if (result == null) {
            result = new ExtIDImpl(objectType, dbDomain, reference, serialized);
        } else {
            // Compare databaseDomainID of the OID in the cache with the new serialized form
            if (!dbDomain.equals(result.getDatabaseDomain())) {
                if (logger.isLogging(100)) {
                    logger.message(100, "read(String)", DataStoreMessages.SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3, 
                            new Object[] { result, serialized, dbDomain }, new Exception() /* For stack trace info */ );
                }
                throw new SerializationExceptionImpl(DataStoreMessages.SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3, new Object[] { result, serialized, dbDomain }, null);
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "read(String)", result);
        }
        return result;
    }

    /**
     * Returns a String containing all atomic data which are necessary to serialize this object.
     * 
     * @see com.ibm.portal.ObjectID#write()
     */
    public String write() {
        if (null == serializedID) {
            /* Construct String in Persistent ExtID format. */
            
            // The serialized form consists of the encoded OID type, two delimiters,
            // the encoded DB domain ID and the encoded reference.
            StringBuffer idSB = new StringBuffer(cacheKey.value.length() + 7 + getDatabaseDomain().getDatabaseDomainID().length());
            try {
                // Encode type
                ObjectIDUtils.encode(idSB, cacheKey.type.intValue());
                idSB.append(ObjectIDUtils.PERSISTENT_EXTID_DELIMITER_STR);
                // Encode DB Domain ID
                idSB.append(ObjectIDUtils.encodeDatabaseDomain(this.getDatabaseDomain()));
                
                idSB.append(ObjectIDUtils.PERSISTENT_EXTID_DELIMITER_STR); 
                // Encode reference
                idSB.append(encodeReference(cacheKey.value)); 
            } catch (UnsupportedEncodingException uee) {
                // Should never happen.
                logger.message(100, "write()", DataStoreMessages.INTERNAL_ERROR_0, uee);
            }
            
            // Cached in a transient field, so it is rebuilt once after Java deserialization.
            serializedID = idSB.toString();
        }
        return serializedID;
    }

    /**
     * Encode the given reference according to the rules laid down in {@link ObjectIDUtils}.
     * If no cached value exists, then a new string is generated from the reference; else the
     * cached value is directly returned.
     * 
     * @param reference
     * @return The encoded reference
     * @throws UnsupportedEncodingException
     */
    private String encodeReference(String reference) throws UnsupportedEncodingException {
        if (null == this.encodedReference) {
            // Capacity hint only. For example, a 10 character reference starts at 17. Non-ASCII
            // characters take several UTF-8 bytes, and the buffer then grows.
            StringBuffer eRef = new StringBuffer((int)(1.7000000000000002 * reference.length()));
            // The result is cached and the parameter is ignored on later calls. That is correct
            // only because the reference passed is always cacheKey.value, which never changes for
            // an instance.
            ObjectIDUtils.encode(eRef, reference.getBytes("UTF-8"));
            this.encodedReference = eRef.toString();
        }
        return this.encodedReference;
    }

    /**
     * @param reference A String representing the encoded reference.
     * @return The decoded reference
     * @throws UnsupportedEncodingException 
     */
    private static String decodeReference(String reference) throws UnsupportedEncodingException {
        // UTF-8 mirrors encodeReference, so write() followed by read(String) returns the same
        // reference.
        return new String(ObjectIDUtils.decode(reference, null /* new byte array is returned */), "UTF-8");
    }
    
    /**
     * Calls {@link #write()}.
     * @see com.ibm.portal.ObjectID#write(java.lang.StringBuffer)
     * @see #write()
     */
    public void write(StringBuffer buffer) {
        buffer.append(this.write());
    }

    /**
     * Calls {@link #toString()} and appends the result to the given <code>StringBuffer</code>.
     * 
     * @see com.ibm.wps.datastore.TmpOIDHandleIF#dump(java.lang.StringBuffer)
     * @see #toString()
     */
    public void dump(StringBuffer buffer) {
        buffer.append(this.toString());
    }

    /**
     * Sets the reference to the <code>PreparedStatement</code> column in the passed index.
     * <p>The use of this method is restricted to <code>ExtIDImpl</code> instances.
     *   It will throw an <code>IllegalArgumentException</code> for all other types.</p>
     *        
     * @param id the <code>ObjectID</code> that needs to be serialized
     * @param preparedStatement the <code>PreparedStatement</code> to write the parameters
     * @param columnIndex  index of values to be set
     * 
     * @throws SQLException  iff any database exception occurs
     * @throws IllegalArgumentException iff the given <code>ObjectID</code> instance is 
     *            not an instance of <code>ExtIDImpl</code>
     */
    public static void write(ObjectID id, PreparedStatement preparedStatement, int columnIndex) throws SQLException {
        // check if the object ID has the right class:
        if (id instanceof ExtIDImpl) {
            ExtIDImpl extID = (ExtIDImpl) id;
            
            // write the reference to the statement
            preparedStatement.setString(columnIndex, extID.cacheKey.value);
        } else if (id == null) {
            // write null to the statement
            preparedStatement.setNull(columnIndex, java.sql.Types.VARCHAR);
        } else {
            throw new IllegalArgumentException("ObjectID is of wrong type (" + id.getClass() + ").");
        }
    }
    
    /**
     * This method instantiates an <code>ExtIDImpl</code> object from the database.
     * This method is intended to read object IDs that are written to a database, and thus
     * written using the {@link #write(ObjectID, PreparedStatement, int)} method.
     * 
     * @param resultSet The result set to read from
     * @param columnIndex The index of the column to read the result from
     * @param resourceType to identify the object (e.g. User, group)
     * 
     * @return ObjectID instantiated from the database.
     * @throws SQLException
     * @see #read(ResultSet, int, ResourceType, DatabaseDomain)
     */
    public static ObjectID read(ResultSet resultSet, int columnIndex, ResourceType resourceType) throws SQLException {
        return read(resultSet, columnIndex, resourceType, null);
    }

    /**
     * This method instantiates an <code>ExtIDImpl</code> object from the database.
     * This method is intended to read object IDs that are written to a database, and thus
     * written using the {@link #write(ObjectID, PreparedStatement, int)} method.
     * 
     * @param resultSet The result set to read from
     * @param columnIndex The index of the column to read the result from
     * @param type ResourceType of resulting ObjectID (e.g. User, group)
     * @param dbDomain the DatabaseDomain of a newly created ObjectID, the default one when null
     * 
     * @return ObjectID instantiated from the database.
     * @throws SQLException
     */
    public static ObjectID read(ResultSet resultSet, int columnIndex, ResourceType type, DatabaseDomain dbDomain) throws SQLException {
        // at first instantiate the id from the result set
        String objectID = resultSet.getString(columnIndex);
        // Per JDBC, wasNull must be checked right after the getString call for this column.
        if (resultSet.wasNull()) {
            return null;
        }
        ExtIDImpl result = null;
        CacheKey tmpKey = getOrCreateMasterCacheKey(type, objectID);
        result = getExtIDImplFromWeakHashMap(tmpKey);
        // On a hit, the passed domain is neither used nor compared. On a miss, a null domain gives
        // the default domain.
        if (result == null) {
            result = new ExtIDImpl(type, dbDomain != null ? dbDomain : DatabaseDomain.DOMAIN_DEFAULT, objectID, null);
        }
        return result;  
    }

    /**
     * Returns the hash code of this object.
     * The hashCode is calculated only from the reference.
     * 
     * @see Object#hashCode()
     */
    public int hashCode() {
        // Built from the reference only, so keys whose types match through UNSPECIFIED still hash
        // alike, as equals requires.
        return this.cacheKey.getHashCode();
    }


    /**
     * Appends a new reasonable text for this ObjectID including information about the reference,
     * the resource type and the database domain.
     * 
     * @see java.lang.Object#toString()
     */
    protected String toStringInternal() {
        StringBuffer buf = new StringBuffer(80);
        buf.append("[ExtIDImpl '");
        // write() may throw, for example once setDatabaseDomain(null) has erased the domain. The
        // catch keeps toString usable.
        try {
            buf.append(this.write());
        } catch (Exception e) {
            buf.append("No serialized version (Error during creation)");
        }
        buf.append("' [").append(this.cacheKey.value).append(" / ").append(this.getResourceType());
        buf.append(", Domain: ").append(this.getDatabaseDomain()).append("]]");
        return buf.toString();
    }
    
    public void writeLocal(StringBuffer buffer){
        this.write(buffer);    
    }
    
    public String getReference(){
        return this.cacheKey.value;
    }
    
    /**
     * The replacement for an object after deserialization, so that
     * already known ObjectIDs stay unique.
     * 
     * @return <code>this</code> except if the ObjectID was already known
     * @throws ObjectStreamException 
     */
    private Object readResolve() throws ObjectStreamException {
        ExtIDImpl ret = null;
        
        // The cacheKey comes from the stream, including its stored hash. String.hashCode is
        // defined by the language, so the hash is valid in this JVM. A live instance wins
        // regardless of its domain.
        ExtIDImpl oid = getExtIDImplFromWeakHashMap(this.getCacheKey());
        if (oid != null) {
            ret = oid;
        } else {
            // Add this oid to the HashMap only if not already available
            ret = this;
            putExtIDImplIntoWeakHashMap(ret.cacheKey, ret);
        }
        return ret;
    }
    
    
    private final static ExtIDImpl getExtIDImplFromWeakHashMap(CacheKey tmpKey) {
        ExtIDImpl oid = null;
        WeakReference ref = (WeakReference) activeOIDs.get(tmpKey);
        if (ref != null) {
            // The referent may already be cleared, and then null is returned just as for a missing
            // entry.
            oid = (ExtIDImpl) ref.get();
        }
        return oid;
    }
    
    
    private final static void putExtIDImplIntoWeakHashMap(CacheKey tmpKey, ExtIDImpl oid) {
        activeOIDs.put(tmpKey, new WeakReference(oid));
    }
    
    
    /**
     * Creates (if necessary) and modifies the ThreadLocal variable
     * where <code>ExtIDImpl</code> instances can re-use their
     * {@link CacheKey}.
     * 
     * @param type
     * @param value
     * @return The thread's {@link #masterCacheKey} object.
     */
    private final static CacheKey getOrCreateMasterCacheKey(ResourceType type, String value) {
        // The returned key is overwritten by the next call on this thread.
        CacheKey ret = (CacheKey) masterCacheKey.get();
        if (ret == null) {
            ret = new CacheKey(type, value);
            // Now set the static ThreadLocal variable
            // only if nothing went wrong!
            masterCacheKey.set(ret);
        } else {
            ret.setData(type, value);
        }
        return ret;
    }  
    

    /**
     * Key of {@link #activeOIDs}, made of the reference and the resource type.
     */
    private final static class CacheKey implements Cloneable, Serializable {

        private String value;
        private ResourceType type;
        private int hash;
        
        
        public CacheKey(ObjectType type, String value) {
            if (type == null) {
                throw new IllegalArgumentException("Parameter type must not be null.");
            } else if (value == null) {
                throw new IllegalArgumentException("Parameter value must not be null.");
            }
            this.value = value;
            // A type that is not a ResourceType fails here with ClassCastException.
            this.type = (ResourceType) type;
            this.hash = this.getHashCode();
        }
        
        public boolean equals(Object obj) {
            final boolean result;
            final CacheKey other;
            if (obj == this) {
                result = true;
            } else if (obj instanceof CacheKey) {
                // An UNSPECIFIED type matches any type; the values must always be equal.
                other = (CacheKey) obj;
                // An UNSPECIFIED type on either side acts as a wildcard.
                result = (
                            ( (this.type.intValue() == other.type.intValue()) 
                           || (this.type.intValue() == UNSPECIFIED_TYPE) 
                           || (other.type.intValue() == UNSPECIFIED_TYPE)   
                            ) 
                            && (this.value.equals(other.value)) 
                        );
            } else {
                result = false;
            }
            return result;
        }
        
        public final int hashCode() {
            // Cached because hashing happens on every map lookup. setData recomputes it, so a key
            // must not be changed while it is stored in a map.
            return this.hash;
        }

        public final int getHashCode() {
            return this.value.hashCode();
        }

        public final ObjectType getObjectType() {
            return this.type;
        }

        public final String getValue() {
            return this.value;
        }
        
        public final void setData(ObjectType type, String value) {
            if (type == null) {
                throw new IllegalArgumentException("Parameter type must not be null.");
            } else if (value == null) {
                throw new IllegalArgumentException("Parameter value must not be null.");
            }
            this.value = value;
            this.type = (ResourceType) type;
            // Reset here as well, so the reused master key hashes for its new value.
            this.hash = this.getHashCode();
        }
        
        public Object clone() {
            Object result;
            try {
                // Cannot fail, because this class implements Cloneable. The catch is a formality.
                result = super.clone();
            } catch (CloneNotSupportedException e) {
                // should never happen.
                logger.message(100, "CacheKey.clone()", DataStoreMessages.INTERNAL_ERROR_0, e);
                result = null;
            }
            return result;
        }
        
        public String toString() {
            return "[" + this.value + " / " + this.type.toString() + "]";
        }

    }

/**
 * Filled on first use by the logger initializer, then reused.
 */
static Class extIDImplClass;

}
