/*
 * Interns object IDs keyed by an object type and an external reference string, so each live pair
 * has one shared instance. It also converts these IDs to and from a delimited text form and to and
 * from JDBC string columns. Each creation path — findOrCreateID, read(String), and readResolve
 * after Java deserialization — takes one of 1024 striped locks chosen from the reference hash.
 * Under that lock it looks the pair up through a reusable per-thread CacheKey and, if no instance
 * is live, builds one whose constructor registers it. The cache holds instances only weakly, and
 * the database domain lives on the instance, not in the key. So findOrCreateID (given a domain)
 * and read(String) reject a live pair that has a different domain.
 */
package com.ibm.wps.datastore.id;

import com.ibm.ffdc.FFDC_OMIT;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.SerializationExceptionImpl;
import com.ibm.wps.util.Hash;
import com.ibm.wps.util.ObjectTypeRegistry;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.WeakHashMap;

public class ExtIDImpl extends ObjectIDBaseImpl implements Unmodifiable {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(ExtIDImpl.class);
    private static final long serialVersionUID = -3520133366075320999L;
    /**
     * Text form of the reference's UTF-8 bytes, built once by encodeReference. It is transient, so
     * it is rebuilt after deserialization.
     */
    private transient String encodedReference;
    /**
     * Holds type and reference and serves as this instance's own key in activeOIDs, so the weak
     * map entry lasts exactly as long as the ID is reachable.
     */
    private final CacheKey cacheKey;
    @FFDC_OMIT
    private static Map<CacheKey, WeakReference<ExtIDImpl>> activeOIDs;
    /**
     * Per-thread probe key reused for lookups to avoid allocating one per call. It is only used to
     * query activeOIDs and is never stored in it.
     */
    private static final ThreadLocal<CacheKey> masterCacheKey;
    @FFDC_OMIT
    private static final Object[] LOCKS = new Object[1024];
    private static final int LOCK_MASK;
    
    static {
        // All map reads and writes go through the wrapper. 1021 is only the initial capacity of
        // the weak map.
        activeOIDs = new ReadWriteMapWrapper<>(new WeakHashMap<>(1021));
        masterCacheKey = new ThreadLocal<>();
        for (int i = 0; i < LOCKS.length; ++i) {
            LOCKS[i] = new Object();
        }
        // LOCKS.length is 1024, a power of two, so masking with 1023 maps any hash, negative ones
        // included, into 0..1023. For example, -1 & 1023 = 1023 and 2050 & 1023 = 2.
        LOCK_MASK = LOCKS.length - 1;
    }
    
    /**
     * The shown callers hold the stripe lock and have found no live instance first. Because the
     * constructor registers itself, creating one elsewhere would replace the cached entry for the
     * pair.
     */
    private ExtIDImpl(ObjectType type, DatabaseDomain domain, String reference) {
        super(domain);
        if (domain == null) {
            throw new IllegalArgumentException("Parameter databaseDomain must not be null.");
        }
        // checkObjectTypeAndDomain is called only when assertions are enabled.
        assert (checkObjectTypeAndDomain(domain, type));
        // Uses a fresh key rather than the thread's probe key, because the map keeps this key
        // while the probe is overwritten on the next lookup.
        this.cacheKey = new CacheKey(type, reference);
        putExtIDImplIntoWeakHashMap(this.cacheKey, this);
    }
    
    /**
     * Returns the cached instance for type and reference, or creates one, in the default domain
     * when domain is null. Throws IllegalArgumentException when domain is not null and the cached
     * instance has a different domain.
     */
    public static ExtIDImpl findOrCreateID(ObjectType type, DatabaseDomain domain, String reference) {
        // Built outside the lock, since the probe key belongs to the current thread only. The
        // key's constructor rejects a null type or reference.
        final CacheKey keyLookup = getOrCreateMasterCacheKey(type, reference);
        boolean instanceAlreadyCreated = false;
        ExtIDImpl foundOid;
        synchronized (ExtIDImpl.LOCKS[reference.hashCode() & ExtIDImpl.LOCK_MASK]) {
            foundOid = getExtIDImplFromWeakHashMap(keyLookup);
            if (foundOid == null) {
                foundOid = new ExtIDImpl(type, domain != null ? domain : DatabaseDomain.DOMAIN_DEFAULT, reference);
            }
            else {
                instanceAlreadyCreated = true;
            }
        }
        // Checked after the lock is released, and a null domain accepts any cached instance. For
        // example, an ID first made with the default domain and then asked for with another
        // non-null domain throws here, while a null-domain request returns it.
        if (instanceAlreadyCreated && domain != null && !foundOid.getDatabaseDomain().equals(domain)) {
            throw new IllegalArgumentException(new StringBuilder().append("Cannot instantiate ExtIDImpl with DatabaseDomain [").append(domain).append("] ").append("because an instance with same ObjectType [").append(type).append("] and external ID String [").append(reference).append("] exists with a different DatabaseDomain [").append(foundOid.getDatabaseDomain()).append("] set.").toString());
        }
        return foundOid;
    }
    
    /**
     * Used by read(String) for input starting with 'Z'. It keeps that exact string as
     * serializedID, so write() returns it unchanged instead of rebuilding it.
     */
    private ExtIDImpl(ObjectType type, DatabaseDomain domain, String reference, String serializedID) {
        super(domain);
        if (domain == null) {
            throw new IllegalArgumentException("Parameter databaseDomain must not be null.");
        }
        assert (checkObjectTypeAndDomain(domain, type));
        this.serializedID = serializedID;
        this.cacheKey = new CacheKey(type, reference);
        putExtIDImplIntoWeakHashMap(this.cacheKey, this);
    }
    
    private CacheKey getCacheKey() {
        return this.cacheKey;
    }
    
    public short getShortVPID() {
        return 0;
    }
    
    public ObjectType getObjectType() {
        return this.cacheKey.type;
    }
    
    public ResourceType getResourceType() {
        // The deprecation trace runs only with assertions enabled. The cast throws
        // ClassCastException when the stored type is not a ResourceType.
        assert (logger.identifyDeprecatedMethodCaller(101, "getResourceType", "PUBLIC API com.ibm.portal.ObjectID.getObjectType()"));
        return (ResourceType)this.cacheKey.type;
    }
    
    /**
     * Compares through equalsInternal in partial mode, in which the type test cannot reject, so
     * equality rests on the reference string alone and matches hashCode.
     */
    public boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (other instanceof ExtIDImpl) {
            ExtIDImpl toCompareTo = (ExtIDImpl)other;
            result = this.cacheKey.equalsInternal(toCompareTo.cacheKey, true);
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * Parses type, domain and encoded reference joined by the persistent delimiter, with an
     * optional leading 'Z' on the type. Malformed input yields null instead of an exception; only
     * a domain clash with a live instance throws.
     */
    public static ExtIDImpl read(String serializedID) throws SerializationException {
        boolean isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "read(String)", serializedID);
        }
        ExtIDImpl objectID = null;
        StringTokenizer tokenizer = new StringTokenizer(serializedID, ObjectIDUtils.PERSISTENT_EXTID_DELIMITER_STR);
        // StringTokenizer skips empty tokens, so input with an empty part or an extra part fails
        // this count and yields null.
        if (tokenizer.countTokens() == 3) {
            boolean serializedSerId = false;
            String typeString = tokenizer.nextToken();
            // 'Z' marks the form that write() produces; without it, the text is the
            // writeInLegacyFormat form.
            if (typeString.startsWith("Z")) {
                typeString = typeString.substring(1);
                serializedSerId = true;
            }
            ObjectType objectType;
            // A type text with a leading zero, other than '0' itself, gives no type. So does a
            // bare 'Z' token, which is empty once the 'Z' is removed. Either way the method
            // returns null.
            if (typeString.startsWith("0") && !"0".equals(typeString)) {
                objectType = null;
            } else if (typeString.length() == 0) {
                objectType = null;
            } else {
                objectType = ObjectTypeRegistry.fromInt(ObjectIDUtils.decodeInt(typeString));
            }
            DatabaseDomain databaseDomain = ObjectIDUtils.decodeDatabaseDomain(tokenizer.nextToken());
            if (databaseDomain != null && objectType != null) {
                try {
                    // Decoded before locking, so the stripe comes from the plain reference just as
                    // in findOrCreateID. If decoding throws, objectID is still null.
                    String reference = decodeReference(tokenizer.nextToken());
                    boolean instanceAlreadyCreated = false;
                    synchronized (ExtIDImpl.LOCKS[reference.hashCode() & ExtIDImpl.LOCK_MASK]) {
                        final CacheKey keyLookup = getOrCreateMasterCacheKey(objectType, reference);
                        objectID = getExtIDImplFromWeakHashMap(keyLookup);
                        if (objectID == null) {
                            // Only 'Z' input is kept as the cached serialized form. For legacy
                            // input, write() builds the 'Z' form later.
                            if (serializedSerId) {
                                objectID = new ExtIDImpl(objectType, databaseDomain, reference, serializedID);
                            }
                            else {
                                objectID = new ExtIDImpl(objectType, databaseDomain, reference);
                            }
                        }
                        else {
                            instanceAlreadyCreated = true;
                        }
                    }
                    // The lookup key ignores the domain, so a live instance with the same type and
                    // reference but another domain makes this input unreadable.
                    if (instanceAlreadyCreated && !databaseDomain.equals(objectID.getDatabaseDomain())) {
                        if (logger.isLogging(100)) {
                            logger.message(100, "read(String)", DataStoreMessages.SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3, new Object[] { objectID, serializedID, databaseDomain }, new Exception());
                        }
                        throw new SerializationExceptionImpl(DataStoreMessages.SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3, new Object[] { objectID, serializedID, databaseDomain }, null);
                    }
                } catch (UnsupportedEncodingException e) {
                    if (isLogging) {
                        logger.text(112, "read(String)", "Exception during decoding.", e);
                    }
                }
            } else if (isLogging) {
                logger.text(112, "read(String)", "databaseDomain [{0}] or type [{1}] was null.", new Object[] { databaseDomain, objectType });
            }
        }
        if (isLogging) {
            logger.exit(112, "read(String)", objectID);
        }
        return objectID;
    }
    
    /**
     * Built lazily as 'Z' followed by the legacy text, then interned and cached in serializedID.
     * The capacity is one more than in writeInLegacyFormat to fit the 'Z'.
     */
    public String write() {
        if (this.serializedID == null) {
            StringBuilder serIdBuilder = new StringBuilder(this.cacheKey.value.length() + 8 + this.getDatabaseDomain().getDatabaseDomainID().length());
            serIdBuilder.append("Z");
            serIdBuilder.append(this.writeInLegacyFormat());
            this.serializedID = serIdBuilder.toString().intern();
        }
        return this.serializedID;
    }
    
    public String writeInLegacyFormat() {
        // Only the starting size; the builder grows as needed.
        StringBuilder serIdBuilder = new StringBuilder(this.cacheKey.value.length() + 7 + this.getDatabaseDomain().getDatabaseDomainID().length());
        try {
            ObjectIDUtils.encode(serIdBuilder, this.cacheKey.type.getOrdinalValue());
            serIdBuilder.append(ObjectIDUtils.PERSISTENT_EXTID_DELIMITER_STR).append(ObjectIDUtils.encodeDatabaseDomain(this.getDatabaseDomain())).append(ObjectIDUtils.PERSISTENT_EXTID_DELIMITER_STR).append(this.encodeReference(this.cacheKey.value));
        } catch (UnsupportedEncodingException e) {
            logger.message(100, "write()", DataStoreMessages.INTERNAL_ERROR_0, e);
        }
        return serIdBuilder.toString();
    }
    
    /**
     * The argument is read only on the first call, and later calls return the cached text. The
     * shown caller always passes cacheKey.value.
     */
    private String encodeReference(final String reference) throws UnsupportedEncodingException {
        if (this.encodedReference == null) {
            final StringBuilder encodeBuffer = new StringBuilder((int)(reference.length() * 1.7));
            ObjectIDUtils.encode(encodeBuffer, reference.getBytes("UTF-8"));
            this.encodedReference = encodeBuffer.toString();
        }
        return this.encodedReference;
    }
    
    /**
     * Reverses encodeReference: the decoded bytes are read back as UTF-8.
     */
    private static String decodeReference(final String encodedReference) throws UnsupportedEncodingException {
        return new String(ObjectIDUtils.decode(encodedReference, null), "UTF-8");
    }
    
    /**
     * Stores the raw reference string, not its encoded or serialized form. Null becomes SQL NULL,
     * and any other ObjectID class is rejected.
     */
    public static void write(ObjectID objectID, PreparedStatement statement, int jdbcIndex) throws SQLException {
        if (objectID instanceof ExtIDImpl) {
            statement.setString(jdbcIndex, ((ExtIDImpl)objectID).cacheKey.value);
        } else {
            if (objectID != null) {
                throw new IllegalArgumentException(new StringBuilder().append("ObjectID is of wrong type (").append(objectID.getClass()).append(").").toString());
            }
            statement.setNull(jdbcIndex, Types.VARCHAR);
        }
    }
    
    /**
     * Passes no domain, so a new ID gets the default domain and an existing one is returned
     * whatever its domain.
     */
    public static ObjectID read(ResultSet resultSet, int index, ObjectType objectType) throws SQLException {
        return read(resultSet, index, objectType, null);
    }
    
    public static ObjectID read(ResultSet resultSet, int index, ObjectType objectType, DatabaseDomain databaseDomain) throws SQLException {
        ObjectID objectID = null;
        String referenceString = resultSet.getString(index);
        // SQL NULL yields null. Otherwise the ID is found or created with the given domain, or the
        // default one.
        if (!resultSet.wasNull()) {
            objectID = findOrCreateID(objectType, databaseDomain, referenceString);
        }
        return objectID;
    }
    
    /**
     * Hashes the reference only, so IDs that equals treats as equal across types still hash alike.
     */
    public int hashCode() {
        return this.cacheKey.hashCode();
    }
    
    /**
     * write() is guarded so that toString keeps working even if building the serialized form
     * fails.
     */
    protected String toStringInternal() {
        final StringBuilder sb = new StringBuilder(80);
        sb.append("[ExtIDImpl '");
        try {
            sb.append(this.write());
        } catch (Exception e) {
            sb.append("No serialized version (Error during creation)");
        }
        sb.append("', ").append(this.getObjectType()).append(", ").append(this.cacheKey.value).append(", ").append(this.getDatabaseDomain()).append("]");
        return sb.toString();
    }
    
    public String getReference() {
        return this.cacheKey.value;
    }
    
    /**
     * Returns null both when no entry exists and when the instance was collected before its entry
     * was purged.
     */
    private static ExtIDImpl getExtIDImplFromWeakHashMap(CacheKey keyLookup) {
        ExtIDImpl result = null;
        WeakReference<ExtIDImpl> weakRef = activeOIDs.get(keyLookup);
        if (weakRef != null) {
            result = weakRef.get();
        }
        return result;
    }
    
    /**
     * Replaces any earlier weak reference stored under an equal key.
     */
    private static void putExtIDImplIntoWeakHashMap(CacheKey key, ExtIDImpl objectID) {
        activeOIDs.put(key, new WeakReference<ExtIDImpl>(objectID));
    }
    
    /**
     * The returned key is shared by every lookup on this thread and changes on the next call.
     * Callers must use it at once and never store it.
     */
    private static CacheKey getOrCreateMasterCacheKey(ObjectType type, String reference) {
        CacheKey cacheKey = masterCacheKey.get();
        if (cacheKey == null) {
            cacheKey = new CacheKey(type, reference);
            masterCacheKey.set(cacheKey);
        } else {
            cacheKey.setData(type, reference);
        }
        return cacheKey;
    }
    
    /**
     * Java deserialization yields a new object. This returns the live instance for the same key if
     * there is one, so interning survives serialization; otherwise it registers the copy. The
     * domain is not compared here.
     */
    private Object readResolve() throws ObjectStreamException {
        // myHashCode is transient and reads as 0 after deserialization, so it must be recomputed
        // before the key is used in the map.
        getCacheKey().computeHash();
        ExtIDImpl result;
        // Same stripe as findOrCreateID and read(String), since all three hash the same reference
        // string.
        synchronized (ExtIDImpl.LOCKS[getCacheKey().getValue().hashCode() & ExtIDImpl.LOCK_MASK]) {
            result = getExtIDImplFromWeakHashMap(this.getCacheKey());
            if (result != null) {
                return result;
            }
            result = this;
            putExtIDImplIntoWeakHashMap(result.cacheKey, result);
        }
        return result;
    }
    
    /**
     * Pairs a type with a reference and identifies an ID as well as keying the map. Its hash
     * depends only on the reference and is cached in myHashCode, so computeHash must run after any
     * change.
     */
    private static final class CacheKey implements Cloneable, Serializable {
        private static final long serialVersionUID = 7024947258624080835L;
        private transient int myHashCode;
        private String value;
        private ObjectType type;
        
        public CacheKey(ObjectType type, String value) {
            this.setData(type, value);
        }
        
        public boolean equals(Object o) {
            return this.equalsInternal(o, false);
        }
        
        /**
         * With partial false, the type ordinals must match. With partial true, the type test never
         * rejects. Either way the reference strings must be equal.
         */
        public boolean equalsInternal(Object o, boolean partial) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof CacheKey)) {
                return false;
            }
            final CacheKey otherKey = (CacheKey)o;
            final int typeValueA = this.type.getOrdinalValue();
            final int typeValueB = otherKey.type.getOrdinalValue();
            // The second half needs both ordinals equal to UNSPECIFIED_TYPE, so it is false
            // whenever they differ. Thus only partial false can stop here. For example, ordinals 3
            // and 5 with partial true fall through to the value comparison.
            if (typeValueA != typeValueB && (!partial || typeValueA == ObjectIDBaseImpl.UNSPECIFIED_TYPE && typeValueB == ObjectIDBaseImpl.UNSPECIFIED_TYPE)) {
                return false;
            }
            return this.value.equals(otherKey.value);
        }
        
        public final int hashCode() {
            return this.myHashCode;
        }
        
        private final void computeHash() {
            // Derived from the reference only, through Hash, which keeps it consistent with both
            // comparison modes.
            this.myHashCode = Hash.hash(Hash.hash(), this.value);
        }
        
        public final String getValue() {
            return this.value;
        }
        
        /**
         * Mutable so the per-thread probe key can be reused. Keys already in the map are not
         * changed through it by the shown code.
         */
        public final void setData(ObjectType type, String value) {
            if (type == null) {
                throw new IllegalArgumentException("Parameter type must not be null.");
            }
            if (value == null) {
                throw new IllegalArgumentException("Parameter value must not be null.");
            }
            this.value = value;
            this.type = type;
            this.computeHash();
        }
        
        /**
         * Shallow copy. CacheKey is Cloneable, so Object.clone does not throw and the null branch
         * is not reached.
         */
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                ExtIDImpl.logger.message(100, "CacheKey.clone()", DataStoreMessages.INTERNAL_ERROR_0, e);
                return null;
            }
        }
        
        public String toString() {
            return new StringBuilder().append("[").append(this.value).append(" / ").append(this.type.toString()).append("]").toString();
        }
    }
}
