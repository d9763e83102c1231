package com.ibm.wps.datastore.id;

import com.ibm.ffdc.FFDC_OMIT;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.util.ResourceTypeUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.SerializationExceptionImpl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectTypeRegistry;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.WeakHashMap;

/**
 * Instances of class {@link RecreatableTransientObjectID} uniquely reference
 * a resource, that is identified by its {@link ObjectType} and an UTF-8
 * string. It provides a guaranteed 1:1 mapping between those two.
 * <p>
 * It internally uses a caching strategy to return the same instance for existing
 * mappings instead of creating a new one every time. However the cache is
 * not based on strong reference, objects no longer used, are garbage collected.
 * Therefore <code>equals()</code> implementations, that use reference
 * comparison can be used.
 */
public class RecreatableTransientObjectID implements ObjectID, TransientID, Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights"
            + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -8996802667621423405L;

    private static final Logger logger = LogManager.getLogManager().getLogger(RecreatableTransientObjectID.class);

    private String encodedReference;
    /**
     * The ID holds its own key strongly, and activeOIDs has weak keys, so the cache entry stays in
     * place while this ID is reachable.
     */
    private final CacheKey cacheKey;
    private String toString;
    /**
     * Lazily built and cached; the first successful writeLocal() call fixes the value for the life
     * of the instance.
     */
    private String writeLocal;

    /**
     * Instances of class {@link CacheKey} are used as keys in the cache.
     */
    private static final class CacheKey implements Cloneable, Serializable {

        private static final long serialVersionUID = -2445245615670257167L;

        /**
         * type and reference are never null, because both the constructor and setData reject null.
         */
        private String reference;
        private ObjectType type;
        private short vpid;

        private int hash;

        /**
         * The hash is computed once here, so the fields may change only through setData, which
         * recomputes it.
         */
        public CacheKey(final ObjectType type, final String reference, short vpid) {
            if (type == null) {
                throw new IllegalArgumentException("Parameter type must not be null.");
            }
            if (reference == null) {
                throw new IllegalArgumentException("Parameter reference must not be null.");
            }
            this.type = type;
            this.reference = reference;
            this.vpid = vpid;
            hash = getHashCode();

        }

        /**
         * @see java.lang.Object#equals(Object)
         */
        public boolean equals(Object obj) {

            // Handle identity.
            if (obj == this) {
                return true;
            }

            // Check class membership.
            if (!(obj instanceof CacheKey)) {
                return false;
            }

            // Compare values.
            final CacheKey objCacheKey = (CacheKey) obj;
            // The same type and reference under different vpids are different keys.
            return type.equals(objCacheKey.type) && reference.equals(objCacheKey.reference) && vpid == objCacheKey.vpid;
        }

        /**
         * @see java.lang.Object#hashCode()
         */
        public final int hashCode() {
            return hash;
        }

        private final int getHashCode() {
            // vpid is not part of the hash. Keys for one reference in several virtual portals
            // share a hash and are told apart only by equals.
            return reference.hashCode() + type.hashCode();
        }

        /**
         * Returns the resource instance's type.
         * 
         * @return the resource instance's type.
         */
        public final ObjectType getObjectType() {
            return type;
        }

        /**
         * Sets all required data (for the recreatable-id) in one turn.
         * 
         * @param type
         * @param reference
         * @param vpid
         */
        public final void setData(final ObjectType type, final String reference, short vpid) {
            if (type == null) {
                throw new IllegalArgumentException("Parameter type must not be null.");
            }
            if (reference == null) {
                throw new IllegalArgumentException("Parameter reference must not be null.");
            }
            this.type = type;
            this.reference = reference;
            this.vpid = vpid;
            // This must follow the field updates. A stale hash would make lookups with the reused
            // thread-local key miss.
            this.hash = this.getHashCode();
        }

        /**
         * @see Object#clone()
         */
        public Object clone() {
            Object clonedInstance;
            try {
                // CacheKey implements Cloneable, so super.clone() does not throw here. The copy is
                // shallow: it shares type and reference.
                clonedInstance = super.clone();
            } catch (CloneNotSupportedException e) {
                logger.message(100, "CacheKey.clone()", DataStoreMessages.INTERNAL_ERROR_0,
                        e);
                clonedInstance = null;
            }
            return clonedInstance;
        }

        /**
         *@see java.lang.Object#toString()
         */
        public String toString() {
            return "[" + reference + " / " + vpid + "/" + type.toString() + "]";
        }

    }

    /**
     * Per-thread cache key that is reused for lookups in the active oid collection.
     */
    private static final ThreadLocal<CacheKey> masterCacheKey = new ThreadLocal<CacheKey>();

    /**
     * The cache, that contains all active {@link RecreatableTransientObjectID}s.
     */
    @FFDC_OMIT
    private static Map<CacheKey, WeakReference<RecreatableTransientObjectID>> activeOIDs = new ReadWriteMapWrapper<CacheKey, WeakReference<RecreatableTransientObjectID>>(
            new WeakHashMap<CacheKey, WeakReference<RecreatableTransientObjectID>>(509));

    /**
     * Construct a new instance of {@link RecreatableTransientObjectID} identified by it's ObjectType.
     * 
     * @param type
     *            the recreatable id's type
     * @param reference
     *            the id's reference
     * @param vpid
     *            the short vpid of the vp id object
     */
    public RecreatableTransientObjectID(final ObjectType type, final String reference, short vpid) {
        // This constructor does no lookup. It always registers itself, replacing any cached entry
        // for an equal key.
        this.cacheKey = new CacheKey(type, reference, vpid);
        RecreatableTransientObjectID.putOIDIntoWeakHashMap(this.cacheKey, this);
    }

    /**
     * Construct a new instance of {@link RecreatableTransientObjectID} identified by it's ObjectType.
     * 
     * @param type
     *            the recreatable id's type
     * @param vpid
     *            the short vpid of the vp id object
     * @param reference
     *            the id's reference
     * @param encodedReference
     *            the already encoded form of the reference
     */
    private RecreatableTransientObjectID(final ObjectType type, short vpid, final String reference,
            final String encodedReference) {
        // The encoded form comes from the parsed string, so writeLocal() can reuse it without
        // encoding the reference again.
        this.encodedReference = encodedReference;
        this.cacheKey = new CacheKey(type, reference, vpid);
        RecreatableTransientObjectID.putOIDIntoWeakHashMap(this.cacheKey, this);
    }

    /**
     * Creates or returns an existing instance of a {@link RecreatableTransientObjectID} for the given <code>ObjetType</code>/<code>reference</code> pair.
     * 
     * @return the fully initialized instance.
     */
    public static RecreatableTransientObjectID createRecreatableTransientObjectID(final ObjectType type, final String reference,
            ObjectID vpidObjectId) {

        // The trace flag is read once so that entry and exit logging stay paired.
        boolean trace = logger.isLogging(112);
        if (trace)
            logger.entry(112,
                    "createRecreatableTransientObjectID",
                    new Object[] {
                            type,
                            reference,
                            vpidObjectId
                    });

        RecreatableTransientObjectID oid = null;
        // short version of the vpid
        short shortVPID = -1;

        // The result is -1 when the virtual portal lookup fails.
        shortVPID = retrieveShortVPID(vpidObjectId, type);

        // The thread-local key is used only for the lookup and saves one allocation per call. The
        // constructor below creates its own key, because this one is overwritten by the next call
        // on this thread.
        final CacheKey cacheKey = getOrCreateMasterCacheKey(type, reference, shortVPID);
        oid = RecreatableTransientObjectID.getOIDFromWeakHashMap(cacheKey);
        if (oid == null) {
            oid = new RecreatableTransientObjectID(type, reference, shortVPID);
        }

        if (trace)
            logger.exit(112, "createRecreatableTransientObjectID", oid);

        return oid;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.ObjectID#getObjectType()
     */
    public ObjectType getObjectType() {
        return this.cacheKey.type;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.ObjectID#getResourceType()
     */
    public ResourceType getResourceType() {
        // This throws ClassCastException if the object type is not also a ResourceType.
        return (ResourceType) getObjectType();
    }

    /**
     * @return null
     */
    public String getUniqueName() {
        return null;
    }

    /**
     * @return this
     */
    public ObjectID getObjectID() {
        return this;
    }

    /**
     * Returns the short virtual portal id related to this <code>ObjectID</code>
     * 
     * @return the short virtual portal id
     */
    public int getShortVPID() {
        // The short is widened to int. -1 means the virtual portal lookup failed when the ID was
        // created.
        return cacheKey.vpid;
    }

    /**
     * Returns the reference to the resource instance
     * 
     * @return the reference
     */
    public String getReference() {
        return this.cacheKey.reference;
    }

    /**
     * Returns the recreatable id's cache key
     * 
     * @return the cache key
     */
    private final CacheKey getCacheKey() {
        return this.cacheKey;
    }

    /**
     * Compares this {@link RecreatableTransientObjectID} with
     * <code>other</code> and returns <code>true</code> if this
     * instances ObjectType and reference is equal to the ObjectType and
     * reference of <code>other</code>.
     * 
     * @param other
     *            the other instance
     * @return <code>true</code> if the reference and objiect type are
     *         equal
     */
    public boolean equals(final Object other) {
        // Equality is by value, so a deserialized copy that was not resolved to the cached
        // instance still compares equal.
        if (other instanceof RecreatableTransientObjectID) {
            final RecreatableTransientObjectID otherOid = (RecreatableTransientObjectID) other;
            if (this.cacheKey.equals(otherOid.cacheKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is the same hash as the cache key, so equal IDs hash alike.
     */
    public int hashCode() {
        // The hash code corresponds to the one of the cache key.
        return this.cacheKey.hash;
    }

    /**
     * Returns a string representation of this instance
     */
    public String toString() {
        // Initialize the string representation on demand.
        // Allow multiple initializations of String instance variable!
        if (this.toString == null) {
            final StringBuilder builder = new StringBuilder(60);
            builder.append("[RecreatableTransientObjectID ");

            try {
                // A failure to build the local form is only logged. The string is still built from
                // the other fields.
                builder.append(this.writeLocal());
            } catch (SerializationException e) {
                if (logger.isLogging(111))
                    logger.text(111, "toString", e.getMessage(), e);
            }

            builder.append(":").append(this.cacheKey.type.toString()).append(":").append(this.cacheKey.vpid).append(":")
                    .append(this.cacheKey.reference).append("]");

            // No synchronization is really required. :-)
            this.toString = builder.toString();
        }
        return this.toString;
    }

    /**
     * Creates a new instance of {@link RecreatableTransientObjectID} from the given
     * <code>string</code> representation.
     * 
     * @param string
     *            a data String
     * @return a new <code>RecreatableTransientObjectID</code> or <code>null</code>
     *         if the input string does not contain a valid RecreatableTransientObjectID
     * @throws SerializationException
     *             if serialisation failed because of an internal exception
     */
    public static RecreatableTransientObjectID read(final java.lang.String string) throws SerializationException {

        RecreatableTransientObjectID oid = null;
        RecreatableTransientObjectID cachedOID;

        // The input is split on RECREATABLE_TRANSIENT_OID_DELIMITER_STR, the counterpart of the
        // separators appended by writeLocal().
        final StringTokenizer tokenizer = new StringTokenizer(string, ObjectIDUtils.RECREATABLE_TRANSIENT_OID_DELIMITER_STR);
        final int tokenCount = tokenizer.countTokens();

        // Any token count other than three gives null. So does an unknown type ordinal or a
        // missing UTF-8 charset.
        if (tokenCount == 3) {
            String objectTypeToken = tokenizer.nextToken();

            // The leading "Z" is optional, so strings with or without it both parse.
            if (objectTypeToken.startsWith("Z")) {
                objectTypeToken = objectTypeToken.substring(1);
            }

            // If the ordinal maps to no type, type is null and the method returns null.
            ObjectType type = ObjectTypeRegistry.fromInt(ObjectIDUtils.decodeInt(objectTypeToken));

            if (type != null) {
                String tokenShortVPID = tokenizer.nextToken();
                // This reverses encodeShort, so negative vpids such as -1 come back unchanged.
                short shortVPID = decodeShort(tokenShortVPID);

                String encodedRef = tokenizer.nextToken();
                try {
                    String reference = decodeReference(encodedRef);

                    // The lookup reuses the thread-local key. On a miss, the private constructor
                    // registers a fresh key.
                    final CacheKey cacheKey = getOrCreateMasterCacheKey(type, reference, shortVPID);
                    cachedOID = RecreatableTransientObjectID.getOIDFromWeakHashMap(cacheKey);
                    if (cachedOID == null) {
                        oid = new RecreatableTransientObjectID(type, shortVPID, reference, encodedRef);
                    } else {
                        oid = cachedOID;
                    }

                } catch (UnsupportedEncodingException e) {
                    // could not locate the Encoding to use, so just return null
                    oid = null;
                }
            }
        }

        return oid;
    }

    /**
     * Construct a string representation of the {@link RecreatableTransientObjectID}
     * 
     * @return the string rep
     */
    public String writeLocal() throws SerializationException {
        // The layout is "Z", the encoded type ordinal, 'u', the encoded vpid, 'u', then the
        // encoded UTF-8 reference. A concurrent first call builds an equal string twice, and
        // either result may be kept.
        if (this.writeLocal == null) {
            StringBuilder oidString = new StringBuilder(this.cacheKey.reference.length() + 7);
            try {
                oidString.append("Z");
                ObjectIDUtils.encode(oidString, this.cacheKey.type.getOrdinalValue());
                // read() requires exactly three tokens after splitting on its delimiter. These
                // separators and the encoded parts must agree with that delimiter.
                oidString.append('u');
                this.encodeShort(oidString, this.cacheKey.vpid);
                oidString.append('u');
                oidString.append(this.encodeReference(this.cacheKey.reference));
            } catch (UnsupportedEncodingException e) {
                // A missing UTF-8 charset is reported as a SerializationException with no result
                // cached.
                throw new SerializationExceptionImpl(DataStoreMessages.INTERNAL_ERROR_0, null, e);
            }

            this.writeLocal = oidString.toString();
        }
        return this.writeLocal;
    }

    /**
     * Encodes the UTF-8 bytes of a reference; the result is cached.
     * 
     * @param reference
     *            the reference to encode
     * @return the encoded reference
     * @throws UnsupportedEncodingException
     */
    private String encodeReference(String reference) throws UnsupportedEncodingException {
        // The first result is cached whatever the argument, so call this only with
        // this.cacheKey.reference.
        if (this.encodedReference == null) {
            // The 1.7 factor only sizes the buffer up front. StringBuilder grows if the encoding
            // turns out longer.
            final StringBuilder builder = new StringBuilder((int) (reference.length() * 1.7000000000000002));
            ObjectIDUtils.encode(builder, reference.getBytes("UTF-8"));
            this.encodedReference = builder.toString();
        }

        return this.encodedReference;
    }

    /**
     * Decodes a reference previously encoded by encodeReference.
     * 
     * @param ref
     *            the encoded reference
     * @return the decoded reference
     * @throws UnsupportedEncodingException
     */
    private static String decodeReference(String ref) throws UnsupportedEncodingException {

        String reference = null;
        // UTF-8 is the charset encodeReference uses, so the reference round-trips exactly.
        reference = new String(ObjectIDUtils.decode(ref, null), "UTF-8");

        return reference;
    }

    /**
     * Encodes a short (16bit), using the complement strategy also used for long encoding
     * 
     * @param buffer
     *            the buffer the encoded value is appended to
     * @param shortVal
     *            the short which is to be encoded
     */
    private void encodeShort(StringBuilder buffer, short shortVal) {
        // Widening to long lets Short.MAX_VALUE - shortVal run without short overflow. For
        // example, -1 becomes 32768 and -32768 becomes 65535, so encoded values stay in 0..65535.
        long longVal = shortVal;

        if (longVal < 0) {
            // negative values are stored as their complement above Short.MAX_VALUE
            // todo: maybe we could use signed short directly and add this sign info in front of the byte array???
            longVal = (Short.MAX_VALUE) - longVal;
        }
        ObjectIDUtils.encode(buffer, longVal);
    }

    /**
     * Decodes a short, previously encoded by encodeShort
     * 
     * @param shortString
     *            the encoded short which is to be decoded
     * @return the short
     */
    private static short decodeShort(String shortString) {

        long decodedLong = ObjectIDUtils.decodeLong(shortString);

        // This undoes encodeShort. For example, 32768 gives 32767 - 32768 = -1, while 0..32767
        // stay as they are.
        if (decodedLong > Short.MAX_VALUE) {
            // values above Short.MAX_VALUE are complements of negative shorts
            decodedLong = Short.MAX_VALUE - decodedLong;
        }
        return (short) decodedLong;
    }

    /**
     * Retrieves the short VPID from a given object ID. Takes care about the object type, as some type should not be bound to any virtual portal.
     * 
     * @param oid
     *            the object we want to retrieve the short vpid object
     * @param type
     *            the type
     * @return the short vpid if it seems sensefull to provide one for the given type
     */
    private static final short retrieveShortVPID(ObjectID oid, final ObjectType type) {
        // initialize vpid to illegal number
        short shortVPID = -1;
        PortalIdDescriptor portalIdDescriptor;
        try {
            // A missing id, or a type not scoped by virtual portal, is mapped to the default
            // virtual portal's id.
            if (oid == null || !ResourceTypeUtil.isScopedByVirtualPortal(type)) {
                oid = PortalIdDescriptor.getDefaultVPOID();
            }
            // getShortVPIDForVP needs an ObjectIDImpl. Any other ObjectID implementation makes the
            // cast throw ClassCastException.
            portalIdDescriptor = PortalIdDescriptor.getInstance();

            // retrieve the short vpid from the portalIdDescriptor
            shortVPID = portalIdDescriptor.getShortVPIDForVP((ObjectIDImpl) oid);
        } catch (DataBackendException e) {
            // The failure is only logged, and the caller gets -1.
            logger.message(100, "retrieveShortVPID", DataStoreMessages.INTERNAL_ERROR_0, e);
        }
        return shortVPID;
    }

    /**
     * When we're being deserialized, any OID is served from the active OIDs cache, if already present.
     * Otherwise this instance is returned.
     * 
     * @return an {@link RecreatableTransientObjectID} instance equivalent to <code>this</code>
     * @throws ObjectStreamException
     */
    private Object readResolve() throws ObjectStreamException {
        // Resolving to the cached instance keeps one live instance per key within this JVM. An
        // instance with no live counterpart is returned as is and is not added to activeOIDs.
        RecreatableTransientObjectID resultObject = this;
        RecreatableTransientObjectID localObject;

        if ((localObject = RecreatableTransientObjectID.getOIDFromWeakHashMap(this.getCacheKey())) != null) {
            resultObject = localObject;
        }
        return resultObject;
    }

    /**
     * Returns the OID, that matches <code>key</code>.
     * 
     * @param key
     * @return the OID, that matches <code>key</code>, or <code>null</code>, if no such OID exists.
     */
    private static final RecreatableTransientObjectID getOIDFromWeakHashMap(
            final CacheKey key) {

        RecreatableTransientObjectID result = null;
        // null results either when there is no entry or when the referent was collected but its
        // entry is not yet expunged.
        WeakReference weakRef = RecreatableTransientObjectID.activeOIDs.get(key);
        if (weakRef != null) {
            result = (RecreatableTransientObjectID) weakRef.get();
        }
        return result;
    }

    /**
     * Puts the OID <code>value</code> into the OID cache with key <code>key</code>.
     * 
     * @param key
     *            the key
     * @param value
     *            the OID
     */
    private static final void putOIDIntoWeakHashMap(final CacheKey key, final RecreatableTransientObjectID value) {
        // The value must stay a WeakReference. A strong value would reach its own key through
        // cacheKey and keep the WeakHashMap entry alive forever.
        RecreatableTransientObjectID.activeOIDs.put(key, new WeakReference<RecreatableTransientObjectID>(value));
    }

    /**
     * Returns the current thread's master cache key, filled with the given data.
     * 
     * @param type
     * @param reference
     * @param shortVPID
     * @return the master cache key of the current thread
     */
    private static final CacheKey getOrCreateMasterCacheKey(
            final ObjectType type, final String reference, short shortVPID) {

        // Each thread mutates only its own key. The returned key is overwritten by the next call
        // on this thread, so it must never be stored in activeOIDs or kept.
        CacheKey result = RecreatableTransientObjectID.masterCacheKey.get();

        if (result == null) {
            result = new CacheKey(type, reference, shortVPID);
            RecreatableTransientObjectID.masterCacheKey.set(result);
        } else {
            // key already available in thread local
            result.setData(type, reference, shortVPID);
        }

        return result;
    }

}
