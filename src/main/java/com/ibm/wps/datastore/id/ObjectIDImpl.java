package com.ibm.wps.datastore.id;

import com.ibm.ffdc.FFDC_OMIT;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.utilities.collections.cache.UnmodifiableKey;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.cache.CacheOnMap;
import com.ibm.wps.cache.DemultiplexingCache;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.impl.debug.SQLStatementTracer;
import com.ibm.wps.datastore.util.ResourceTypeUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.identification.IdentificationInternal;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.identification.SerializationExceptionImpl;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.Base26;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Hash;
import com.ibm.wps.util.IntFactory;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.ObjectTypeRegistry;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.WeakHashMap;

public class ObjectIDImpl extends ObjectIDBaseImpl implements UnmodifiableKey, Unmodifiable {
     /**
     * Layout of the first id part: the lower 48 bits hold the machine id,
     * the upper 16 bits a hash of the process id.
     */
    private static final long ID1_MAC = 0x0000FFFFFFFFFFFFL;
    private static final long ID1_PROCESS_SHIFT = 48;

    // length of the binary id data without the VPID prefix
    public static final int    BINARY_OID_DATA_LENGTH = 16 ;
    
    /**
     * Identifying data of this OID; also used as the key in the cache of active OIDs.
     */
    private final CacheKey cacheKey;
    
    private static final long serialVersionUID = -6290000049016398416L;

    private static final Logger logger = LogManager.getLogManager().getLogger(ObjectIDImpl.class);

    /**
     * Clearing the sign bit keeps the index in [0, NUM_LOCKS) for negative hash codes. For -1 the
     * index is 0x7FFFFFFF % NUM_LOCKS instead of a negative remainder.
     */
    public static final int getLockIndex(int hashCode) {
        return (hashCode & 0x7FFFFFFF) % NUM_LOCKS;
    }

    /**
     * Constructs a new object identification. The short VPID is derived from the
     * given virtual portal ID and the object type.
     */
    public ObjectIDImpl(ObjectType type, DatabaseDomain domain, ObjectID vpOid){
        this(type, domain, retrieveShortVPID(vpOid, type));
    }
    
    /**
     * Constructs a new unique object identification for the given short VPID.
     * @param type
     * @param domain
     * @param vpid
     */
    protected ObjectIDImpl(ObjectType type, DatabaseDomain domain, short vpid) {
        super(domain);
        // Both checks run only when assertions are enabled.
        assert domain != null;
        assert checkObjectTypeAndDomain(domain, type);
        
        // An id1Base of 0 means it has not been computed yet. It is computed from the machine id
        // and the process id on first use.
        if(id1Base == 0){
            initID1Base();
        }

        long id2 = 0L;
        long currentTime;
        synchronized (idCountSync) {
            // Only the low 16 bits of the counter are used. When they wrap to 0, a new time is
            // taken, and this includes the very first id. Overflow of the int counter keeps that
            // cycle, since 2^31 is a multiple of 65536.
            long count = (counter++) & ID2_COUNTER;
            if (count == 0L) {
                timeMillis = System.currentTimeMillis();
                // when the counter wraps around to zero, a new time value is taken
            }
            currentTime = timeMillis & ID2_TIME;
            // id2 holds the 48 time bits above the 16 counter bits. For a time of 0x10 and a count
            // of 3, id2 is 0x100003.
            id2 = (currentTime << ID2_TIME_SHIFT) | count;
        }
        
        // The bits are reversed before storing, so the lowest counter bit becomes the highest bit
        // of id2. For example, an id2 of 1 becomes Long.MIN_VALUE.
        long id2_rev = getRevertedLong(id2);

        cacheKey = new CacheKey(type, vpid, id1Base, id2_rev);
        putObjectIDImplIntoWeakHashMap(cacheKey, this);
    }
    
    /**
     * Constructor needed to read already persisted ObjectIDs.
     * @param type The object type of the object identified by this ID. May not be null.
     * @param domain The database domain of the represented object.
     * @param vpOid The virtual portal ID from which the short VPID is derived.
     * @param idAsByteArray The binary representation of the ID.
     */
    private ObjectIDImpl(ObjectType type, DatabaseDomain domain, ObjectID vpOid, byte [] idAsByteArray){
        super(domain);
        // The vpid is derived from vpOid; readInit passes null, which gives 0.
        short vpid = retrieveShortVPID(vpOid, type);
        this.idAsByteArray = idAsByteArray;
        this.cacheKey = new CacheKey(type, vpid, getFirstIDPart(idAsByteArray), getSecondIDPart(idAsByteArray));
        putObjectIDImplIntoWeakHashMap(cacheKey, this);
    }
    
    /**
     * Creates an object identification from its binary representation.
     * @param type The object type of the object identified by this ID. May not be null.
     * @param domain The database domain of the represented object.
     * @param vpid The short VPID of the OID to be created.
     * @param idAsByteArray The binary representation of the ID.
     */
    private ObjectIDImpl(ObjectType type,
                         DatabaseDomain domain, 
                         short vpid, 
                         byte[] idAsByteArray) {
        super(domain);
        this.idAsByteArray = idAsByteArray;
        this.cacheKey = new CacheKey(type, vpid, getFirstIDPart(idAsByteArray), getSecondIDPart(idAsByteArray));
        putObjectIDImplIntoWeakHashMap(cacheKey, this);
    }
    
    /**
     * Extracts the short VPID from the provided ObjectID and ObjectType. If the
     * ObjectType is not VP specific ({@link ResourceTypeUtil#isScopedByVirtualPortal(ObjectType)}
     * returns false) or no ObjectID is given, 0 is used as vpid.
     * 
     * @param vpOid The ObjectID for which the short VPID should be obtained.
     * @param objectType The ObjectType used to decide how to obtain the shortVPID.
     * @return The short VPID of the virtual portal that owns the object represented.
     */
    private static final short retrieveShortVPID(ObjectID vpOid, ObjectType objectType) {
        // -1 is returned only when the lookup throws a DataBackendException, which is logged and
        // not rethrown; the id is then keyed with VPID -1. A vpOid that is not an ObjectIDImpl
        // causes a ClassCastException.
        short vPID = -1;
        if (vpOid != null && ResourceTypeUtil.isScopedByVirtualPortal(objectType)) {                
            try {
                vPID = PortalIdDescriptor.getInstance().getShortVPIDForVP((ObjectIDImpl)vpOid);
            } catch (DataBackendException e) {
                logger.message(100, 
                                "retrieveShortVPID", 
                                DataStoreMessages.INTERNAL_ERROR_0,
                                e);
            }
        } else {
            // no virtual portal given or object type not scoped by a virtual portal
            vPID = 0;
        }
        return vPID;
    }
    
    /**
     * The array is built lazily from the two id parts. The field is transient, so a deserialized
     * instance rebuilds it.
     */
    private final byte [] getBinaryData(){
        if(idAsByteArray == null){
            // Array has not yet been computed.           
            idAsByteArray = getBinaryData(cacheKey.id1, cacheKey.id2);
        }
        return idAsByteArray;
    }
    
    private static final byte[] getVPIDBytes(final short shortVPID) {
        // little endian: low byte first
        byte[] result = new byte[2];
        // Example: VPID 0x0102 gives {0x02, 0x01}. write(ObjectID, ...) and writeVPRange use the
        // same byte order for the stored prefix.
        result[0] = (byte) (shortVPID & 0xFF);
        result[1] = (byte) ((shortVPID & 0xFF00) >> 8);
        
        return result;
    }
    
    private static final short getVPID(byte[] binaryVPID, final int startIndex, final int length) {
        short result = 0;
        final int endIndex = startIndex + length;
        // little endian!
        for (int i = startIndex; i < endIndex; i++) {
            // Each byte is masked to 0..255 before shifting, so a negative byte does not spread
            // sign bits. With length 2, the bytes {0x02, 0x01} give 0x0102.
            result |= (short) (binaryVPID[i] & 0xFF) << (8 * (i - startIndex));
        }
        return result;
    }
    
    /**
     * The binary representation of the two id parts: the inverse of getFirstIDPart and
     * getSecondIDPart, each part least significant byte first.
     */
    private static final byte[] getBinaryData(long id1, long id2) {
        final byte[] result = new byte[16];
        for (int i = 0; i < 8; i++) {
            result[i] = (byte) (id1 >>> (8 * i));
            result[i + 8] = (byte) (id2 >>> (8 * i));
        }
        return result;
    }

    private static final long getFirstIDPart(byte[] idAsBinArray) {
        long result = 0L;
        final int FIRST_ID_PART_LENGTH = 8; // byte
        
        // Bytes 0..7 are read least significant first, for example {1,0,0,0,0,0,0,0} gives 1.
        for (int i = 0; i < FIRST_ID_PART_LENGTH; i++) {
            result |= ((long) (idAsBinArray[i] & 0xFF)) << (8 * i);
        }
        return result;
    }
    
    private static final long getSecondIDPart(byte[] idAsBinArray) {
        long result = 0L;
        final int SECOND_ID_PART_LENGHT = 8; // byte
        final int START_POS = 8;
        
        // Bytes 8..15 are read the same way, so the array must hold at least 16 bytes or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < SECOND_ID_PART_LENGHT; i++) {
            result |= ((long) (idAsBinArray[i + START_POS] & 0xFF)) << (8 * i);
        }
        return result;
    }

    /*
     * This operation reverts the sequence of bits.
     */
    private final long getRevertedLong(long id) {
        long revertedId = 0L;
        for (int i = 0; i < 64; ++i) {
            if ((id & (1L << i)) != 0) {
                // Bit i of the input sets bit 63 - i of the result, because Long.MIN_VALUE >>> i
                // has only that bit set.
                revertedId |=  Long.MIN_VALUE >>> i ;
            }
        }
        
        return revertedId;
    }
    
    private CacheKey getCacheKey(){
        return this.cacheKey;
    }
    
    public short getShortVPID() {
        return getCacheKey().vpid;
    }
    
    public ObjectType getObjectType() {
        return getCacheKey().type;
    }
   
    /**
     * @deprecated The {@link ResourceType} class should no longer be used.
     * @return the ResourceType of this ObjectID.
     */
    public ResourceType getResourceType() {
        // The deprecated-caller logging runs only when assertions are enabled. If the call
        // returned false, an AssertionError would follow.
        assert logger.identifyDeprecatedMethodCaller(101,
                                                     "getResourceType",
                                                     "PUBLIC API com.ibm.portal.ObjectID.getObjectType()");
        return (ResourceType) getObjectType();
    }
    
    /**
     * If the object type is not yet set (UNSPECIFIED), this method sets it.
     * If the new type has the same ordinal value as the old one, nothing happens.
     * Otherwise a DataBackendException is thrown.
     * @param type The new object type; must not be null or UNSPECIFIED.
     */
    private synchronized void setObjectType(ObjectType type) throws DataBackendException {
        if (type == null) {
            throw new IllegalArgumentException("Parameter type must not be null.");
        }
        if (UNSPECIFIED_TYPE == type.getOrdinalValue()) {
            throw new IllegalArgumentException("Parameter type must not be ResourceType.UNSPECIFIED.");
        }
        // The type can be set only once, starting from UNSPECIFIED, so toString is reset as well.
        // The cache entry does not need to move, because the type is not part of the key hash.
        if (getCacheKey().type.getOrdinalValue() == UNSPECIFIED_TYPE) {
            getCacheKey().type = type;
            // the serialized IDs changes when a resource type is added
            setSerializedID(null); 
            setSerializedIDWithDomain(null);
            clearToString();
        } else if (getCacheKey().type.getOrdinalValue() != type.getOrdinalValue()){
            // earlier existing value is not equal to second value 
            // and is not allowed to be changed anymore, so throw an exception.
            if (logger.isLogging(100)) {
                logger.message(100,
                               "setResourceType",
                               DataStoreMessages.DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3,
                               new Object[]{this, getCacheKey().type, type});
            }
            throw new DataBackendException(DataStoreMessages.DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3,
                                           new Object[]{this, getCacheKey().type, type});
        }
    }
    
    /**
     * Checks whether two ObjectIDImpl instances represent the same object.
     * @param obj The instance of ObjectIDImpl to compare.
     * @return True, if the two instances represent the same object, otherwise false.
     */
    public boolean equals(Object obj) {
        // database domains are not compared
        boolean ret = false;
        if (this == obj) {
            ret = true;
        } else if (obj instanceof ObjectIDImpl) {
            ObjectIDImpl other = (ObjectIDImpl) obj;
            ret = getCacheKey().equals(other.getCacheKey());
        } else if (obj instanceof ObjectIDImplEquivalent) {
            ret = ObjectIDImplEquivalentUtil.equals((ObjectIDImplEquivalent) obj, this);
        }
        return ret;
    }
    
    /**
     * The result is cached. If two threads build it at the same time, both produce equal strings.
     * The "Z" prefix marks this format, and readV6xOID strips it.
     */
    public String write() {
        if (serializedID == null) {
            StringBuilder b = new StringBuilder(35);
            b.append("Z");
            b.append(writeInLegacyFormat());
            serializedID = b.toString().intern();
        }
        
        return serializedID;
    }
    
    /**
     * Returns a string of the form "T_D64IDEC"
     * where T is the encode of the ObjectType value
     * and D64IDEC is the encode of the BinaryRepresentation value
     * @return The encoded string
     */
    public String writeInLegacyFormat() {
        StringBuilder b = new StringBuilder(35);
        ObjectIDUtils.encode(b, getCacheKey().getObjectType().getOrdinalValue());
        b.append('_');
        // the encoded OID does not contain the VPID
        ObjectIDUtils.encode(b, getBinaryData());
        return b.toString();
    }

    /**
     * Appends the local form of this ID, the legacy form that leaves out the VPID.
     */
    public void writeLocal(StringBuffer aStringBuffer) {
        aStringBuffer.append(writeInLegacyFormat());
    }

    public String writeUUID() {
        return Base26.encode(getCacheKey().type.getOrdinalValue(), getCacheKey().id1, getCacheKey().id2);
    }
    
    public String writeWithDatabaseDomain() throws SerializationException {
        String ret = null; 
        // The format is Z<type>_<domain>o<binary>. readV6xOID recognises it by a single 'o' in the
        // part after the underscore.
        if (serializedIDWithDomain == null) {
            StringBuilder b = new StringBuilder(40);
            b.append("Z");
            ObjectIDUtils.encode(b, getCacheKey().getObjectType().getOrdinalValue());
            b.append('_');
            // the encoded OID does not contain the VPID
            DatabaseDomain domain = getDatabaseDomain();
            if (domain == null) {
                // there is no datastore domain yet, we must identify it before serializing.
                try {
                    // The domain found here is used only for the string; it is not stored in this
                    // OID.
                    domain = IdentificationMgr.getIdentification().getDatabaseDomain(this);
                } catch (DataBackendException e) {
                    MessageCode message = DataStoreMessages.COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1;
                    throw new SerializationExceptionImpl(message, new Object[] {this},e);
                }
                if (domain == null) {
                    MessageCode message = DataStoreMessages.COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1;
                    throw new SerializationExceptionImpl(message, new Object[] {this},null);
                }
            }
            b.append(ObjectIDUtils.encodeDatabaseDomain(domain));
            b.append('o');
            ObjectIDUtils.encode(b, getBinaryData());
            ret = b.toString();
            serializedIDWithDomain = ret;  
        } else {
            ret = serializedIDWithDomain;
        }
        
        return ret;
    }
    
    private final void setSerializedIDWithDomain(String domain) {
        serializedIDWithDomain = domain;
    }

    private transient String serializedIDWithDomain = null;
 
    /**
     * Read in an object ID from a String that was written out by the write method.
     * @return The read in object id, or null if the reference could not be decoded.
     * @param referenceToDecode the encoding of an ObjectIDImpl.
     */
    public static ObjectID read(String referenceToDecode) throws SerializationException {
        
        final boolean isLogging = logger.isLogging(112);

        if (isLogging) {
            logger.entry(112, "read", referenceToDecode);
        }

        // The current format is tried first. An IllegalArgumentException from either decoder is
        // only logged, and null is returned when neither format applies. A SerializationException
        // from either decoder propagates.
        ObjectIDImpl ret = null;
        try {
            ret = readV6xOID(referenceToDecode);
        } catch (IllegalArgumentException e) {
            if (isLogging) {
                logger.text(112, "read", "Exception occured trying to read as V6 OID.", e);
            }
        }
        
        if (ret == null) {
            if (isLogging) {
                logger.text(112, "read", "Trying to read as V5 OID.");
            }
            
            try {
                ret = readV5xOID(referenceToDecode);
            } catch (IllegalArgumentException e) {
                if (isLogging) {
                    logger.text(112, "read", "Exception occured trying to read as V5 OID.", e);
                }
            }
        }
        
        if (isLogging) {
            logger.exit(112, "read", ret);
        }
        
        
        return ret;
        
    }
    
    private static ObjectIDImpl readV5xOID(String referenceToDecode) throws SerializationException {
        ObjectIDImpl ret = null;
        int index = referenceToDecode.indexOf('_');

        if (index != -1) {
        
            StringTokenizer tokenizer = new StringTokenizer(referenceToDecode, ObjectIDUtils.LEGACY_OID_DELIMITER_STR, false);
            int numTokens = tokenizer.countTokens();
            int numUnderscores = ObjectIDUtils.countCharactersInString(referenceToDecode, '_');
            
            // we just have to handle tokens with two or three underscores
            if (numTokens == 3 && (numUnderscores == 2 || numUnderscores == 3)) {
                ObjectType type = ObjectTypeRegistry.fromInt(ObjectIDUtils.decodeInt(tokenizer.nextToken()));
                if (type == null) {
                    if (logger.isLogging(112)) {
                        logger.text(112, "readV5xOID", "ObjectType was null.");
                    }
                } else {
                
                    
                    byte[] vpidBytes = null;
                    if (referenceToDecode.charAt(0) == '_') {
                        // the first part is encoded directly in the reference
                        vpidBytes = ObjectIDUtils.decode(tokenizer.nextToken(), new byte[10]);
                    } else {
                        if (numUnderscores == 2) {
                            int wpIDNum = ObjectIDUtils.decodeInt(tokenizer.nextToken());
                            IdentificationInternal id = (IdentificationInternal) IdentificationMgr.getIdentification();
                            byte[] gupidata = id.lookupGUPID(wpIDNum);
                            if (gupidata == null) {
                                MessageCode message = DataStoreMessages.LPID_TO_GUPID_MAPPING_MISSING_2;
                                throw new SerializationExceptionImpl(message, new Object[]{IntFactory.SINGLETON.get(wpIDNum), referenceToDecode}, null);
                            }
                            
                            vpidBytes = gupidata;
                        } else {
                            // this is not a valid ObjectID
                            return null;
                        }

                    }
                    
                    // the UUID part is encoded in reversed order
                    StringBuilder uuidBytesReverted = new StringBuilder(tokenizer.nextToken());
                    ObjectIDUtils.reverseAfter(uuidBytesReverted, 0);
                    
                    byte[] uuidbData = ObjectIDUtils.decode(uuidBytesReverted.toString(), new byte[6]);
                    // The mapped bytes are followed by the 6 decoded bytes in a 16-byte array, so
                    // the mapped data must not exceed 10 bytes. No domain is known in this format.
                    byte[] binaryData = new byte[16];
                    System.arraycopy(vpidBytes, 0, binaryData, 0, vpidBytes.length);
                    System.arraycopy(uuidbData, 0, binaryData, vpidBytes.length, uuidbData.length);
                    ret = ObjectIDImpl.instantiateOID(binaryData, type, null, referenceToDecode);
                }
            }
        }
        
        return ret;
    }
    
    private static ObjectIDImpl readV6xOID(String referenceToDecode) throws SerializationException {
        ObjectIDImpl ret = null;
        DatabaseDomain domain = null;
        int index = referenceToDecode.indexOf('_');
        if (index != -1) {
            // two underscores are not allowed anymore as then this would not be an
            // OID of this version.
            StringTokenizer tokenizer = new StringTokenizer(referenceToDecode, ObjectIDUtils.PERSISTENT_OID_DELIMITER_1_STR, false);
            int numTokens = tokenizer.countTokens();
            int numUnderscores = ObjectIDUtils.countCharactersInString(referenceToDecode, '_');
           
            // we just have to handle tokens with one underscore
            if (numTokens == 2 && numUnderscores == 1) {
                ObjectType type = null;
                String encType = tokenizer.nextToken();
                
                boolean hasPrefix = false;
                
                if (referenceToDecode.startsWith("Z")) {
                    encType = encType.substring(1);
                    hasPrefix = true;
                }
                
                // A multi-character type encoding with a leading zero, such as "01", is rejected;
                // "0" alone is allowed. An empty type, as in "Z_...", is rejected too.
                if (encType.startsWith("0") && !("0".equals(encType))) {
                    type = null;
                } else if (encType.length() == 0) {
                    type = null;
                } else {
                    type = ObjectTypeRegistry.fromInt(ObjectIDUtils.decodeInt(encType));
                }
                if (type == null) {
                    if (logger.isLogging(112)) {
                        logger.text(112, "readV6xOID", "ObjectType was null.");
                    }
                } else {
                    String binaryDataStr = tokenizer.nextToken();
                    
                    // determine whether the part is the part with the database domain
                    if (ObjectIDUtils.countCharactersInString(binaryDataStr, 'o') == 1) {
                        StringTokenizer domainTokenizer = new StringTokenizer(binaryDataStr, ObjectIDUtils.PERSISTENT_OID_DELIMITER_2_STR, false);
                        
                        if (domainTokenizer.countTokens() == 2) {
                            String encDomain = domainTokenizer.nextToken();
                            domain = ObjectIDUtils.decodeDatabaseDomain(encDomain);

                            binaryDataStr = domainTokenizer.nextToken();
                        }
                        // An 'o' form whose domain cannot be decoded, or that does not split into
                        // two tokens, yields null.
                        if (domain == null) {
                            // do not know how to decode this oid
                            return null;
                        }
                    }
                    
                    
                    // Only a 26-character binary part is decoded into the 16 data bytes; any other
                    // length yields null.
                    if (binaryDataStr.length() == 26) {
                        ret = ObjectIDImpl.instantiateOID(ObjectIDUtils.decode(binaryDataStr, new byte[BINARY_OID_DATA_LENGTH]), type, domain, referenceToDecode);
                        // Only strings with the "Z" prefix match the output of write() and
                        // writeWithDatabaseDomain(), so only those are cached as the string form.
                        // If an existing instance was returned, its cached string is replaced.
                        if (hasPrefix) {
                            if (domain == null) {
                                ret.setSerializedID(referenceToDecode);
                            } else {
                                ret.setSerializedIDWithDomain(referenceToDecode);
                            }
                        }
                    } 
                 }
            }                
        }
        
        return ret;
    }

    /**
     * @param binData The BinaryData bytes. 
     * @param type
     * @param domain 
     * @return ObjectIDImpl instance
     */
    private static ObjectIDImpl instantiateOID(byte[] binData, ObjectType type, DatabaseDomain domain, String referenceToDecode) throws SerializationException {
        // second step of OID creation: obtain Virtual Portal ObjectID
        ObjectID vPortalID = null;
        // The string form carries no VPID. VP-scoped types take the VPID of
        // getVirtualPortalID(null); all other types take the VPID of the default virtual portal.
        if (ResourceTypeUtil.isScopedByVirtualPortal(type)) {
            vPortalID = VirtualPortalIdentification.getVirtualPortalID(null);
        } else {
            try {
                vPortalID = PortalIdDescriptor.getDefaultVPOID();
            } catch (DataBackendException e) {
                if (logger.isLogging(112)) {
                    logger.text(112, 
                                "instantiateOID", 
                                "Serialization was not successful. Virtual Portal cannot be determined.", 
                                new Object[] {referenceToDecode},
                                e);
                }
                throw new SerializationExceptionImpl(DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1,
                                             new Object[] {referenceToDecode},
                                             e);
            }
        }
        // compute the short VPID out of the virtual portal ID
        short vpid = retrieveShortVPID(vPortalID, type);
        CacheKey key = getOrCreateMasterCacheKey(type, vpid, getFirstIDPart(binData), getSecondIDPart(binData));
        boolean isNotNew = false;
        ObjectIDImpl ret = null;
        // Lookup and creation happen under the same lock stripe, chosen from the key hash, so two
        // threads decoding the same id cannot both create an instance. The new instance builds its
        // own CacheKey; the thread's master key is used only for the lookup.
        synchronized(LOCKS[getLockIndex(key.myHashCode)]) {
            ret = getObjectIDImplFromWeakHashMap(key);
            if (ret == null) {
                ret = new ObjectIDImpl(type, domain, vpid, binData);
            } else {
                isNotNew = true;
            }
        }
        // An existing instance is reconciled with the caller's data. A missing domain is filled
        // in, a different domain raises an exception, and an UNSPECIFIED type is replaced by the
        // caller's type.
        if (isNotNew) {
            // check the database domain
            if (domain != null) {
                DatabaseDomain returnedDomain = ret.getDatabaseDomain();
                if (returnedDomain != null && !returnedDomain.equals(domain)) {
                    logger.message(100,
                                   "instantiateOID",
                                   DataStoreMessages.SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3,
                                   new Object[]{ret, referenceToDecode, domain},
                                   new Exception()
                                   );
                    throw new SerializationExceptionImpl(DataStoreMessages.SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3,
                                              new Object[]{ret, referenceToDecode, domain},
                                              null);
                }
                
                if (returnedDomain == null) {
                    try {
                        ret.setDatabaseDomain(domain);
                    } catch (DataBackendException e) {
                        logger.message(100,
                                       "instantiateOID",
                                       DataStoreMessages.SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3,
                                       new Object[]{ret, referenceToDecode, domain},
                                       e);
                        throw new SerializationExceptionImpl(DataStoreMessages.SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3,
                                new Object[]{ret, referenceToDecode, domain},
                                e);
                    }
                }
            }
            
            boolean callSetResourceType = false;
            // An UNSPECIFIED type from the caller never overwrites a known type. A different known
            // type makes setObjectType throw, and that is turned into a SerializationException.
            if (type.getOrdinalValue() != UNSPECIFIED_TYPE) {
                if (ret.getCacheKey().type.getOrdinalValue() != type.getOrdinalValue()) {
                    callSetResourceType = true;
                }
            }
            
            if (callSetResourceType) {
                try {
                    ret.setObjectType(type);
                } catch (DataBackendException e) {
                    logger.message(100,
                                   "instantiateOID",
                                   DataStoreMessages.DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3,
                                   new Object[]{ret, ret.getCacheKey().type, type},
                                   e);
                    throw new SerializationExceptionImpl(DataStoreMessages.DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3,
                                                         new Object[]{ret, ret.getCacheKey().type, type},
                                                         e);
                }
            }
        }
        return ret;
    }
    
    public static ObjectID readInit(String referenceToDecode) {
        final boolean isLogging = logger.isLogging(111);
        
        if (isLogging) {
            logger.entry(111, "readInit", new Object[] {referenceToDecode});
        }

        ObjectIDImpl ret = null;
        StringTokenizer tokenizer = new StringTokenizer(referenceToDecode, ObjectIDUtils.PERSISTENT_OID_DELIMITER_1_STR, false);
        
        // null is returned unless the string splits into exactly two tokens. An unknown type
        // throws IllegalArgumentException, which is logged and rethrown.
        if (tokenizer.countTokens() == 2) {
            try {
                String encType = tokenizer.nextToken();
                if (referenceToDecode.startsWith("Z")) {
                    encType = encType.substring(1);
                }
                ObjectType type = ObjectTypeRegistry.fromInt(ObjectIDUtils.decodeInt(encType));
                if (type == null) {
                    throw new IllegalArgumentException("ObjectType [" + ObjectIDUtils.decodeInt(encType) + "] is not assigned.");
                }
                
                final byte[] binData = ObjectIDUtils.decode(tokenizer.nextToken(), new byte[BINARY_OID_DATA_LENGTH]);
                // The VPID is always 0 here, because retrieveShortVPID(null, ...) and the
                // constructor with vpOid null both give 0, so the lookup and the new instance
                // share one key. A found instance is returned as it is, without reconciling its
                // domain or type.
                final CacheKey tempKey = getOrCreateMasterCacheKey(type, retrieveShortVPID(null, type), getFirstIDPart(binData), getSecondIDPart(binData));
                synchronized (LOCKS[getLockIndex(tempKey.myHashCode)]) {
                    ret = getObjectIDImplFromWeakHashMap(tempKey);
                    if (ret == null) {
                        ret = new ObjectIDImpl(type, DatabaseDomain.DOMAIN_DEFAULT, null, binData);
                    }
                }
            } catch (IllegalArgumentException e) {
                if (isLogging) {
                    logger.text(111, "readInit", "Exception occured.", e);
                }
                throw e;
            }
        }

        if (isLogging) {
            logger.exit(111, "readInit", ret);
        }
        
        return ret;
    }
    
    /**
     * This key identifies an OID by both id parts, the VPID and the type. Its fields are not
     * final, so a thread's master key can be reused and setObjectType can fill in the type.
     */
    private final static class CacheKey implements Cloneable, Serializable {
        private static final long serialVersionUID = 1765977964245610545L;
        
        /**
         * Ordinal value of the UNSPECIFIED object type, computed only once.
         */
        private final static int RESOURCE_TYPE_UNSPECIFIED_INT_VALUE = ObjectTypeConstants.UNSPECIFIED.getType().getOrdinalValue(); 

        private long id1;
        private long id2;
        private ObjectType type;
        private short vpid;
        private transient int myHashCode;
        
        /**
         * Creates a CacheKey instance with the provided values and calculates
         * its hash code.
         * @param type
         * @param vpid
         * @param id1
         * @param id2
         */
        public CacheKey(ObjectType type, short vpid, long id1, long id2) {
            setData(type, vpid, id1, id2);
        }
        
        /**
         * Sets the new values in this cache key and recomputes the hash code.
         * @param type
         * @param vpid
         * @param id1
         * @param id2
         */
        public final void setData(ObjectType type, short vpid, long id1, long id2) {
            this.id1 = id1;
            this.id2 = id2;
            this.type = type;
            this.vpid = vpid;
            computeHash();
        }
        
        /**
         * Compares both id parts, the VPID and the object type; an UNSPECIFIED
         * type matches any type.
         * @param obj
         * @return true, if the keys are equal
         */
        public final boolean equals(Object obj) {
            boolean success = false;
            if (obj == this) {
                success = true;
            } else if (obj instanceof CacheKey) {
                CacheKey other = (CacheKey) obj;
                // An UNSPECIFIED type on either side matches any type. A lookup with UNSPECIFIED
                // therefore finds an id of any type that has the same id parts and VPID.
                success = (this.id2 == other.id2) && (this.id1 == other.id1) && 
                          (this.vpid == other.vpid) &&
                          ((this.type.getOrdinalValue() == other.type.getOrdinalValue()) || 
                           (this.type.getOrdinalValue() == RESOURCE_TYPE_UNSPECIFIED_INT_VALUE) ||
                           (other.type.getOrdinalValue() == RESOURCE_TYPE_UNSPECIFIED_INT_VALUE));
            }
            
            return success;
        }
       
        public final int hashCode() {
            
            return myHashCode; 
        }
        
        /**
         *  Computes the hash code out of the member components while minimizing method calls.
         */
        private final void computeHash() {
            // The object type is left out of the hash because equals lets UNSPECIFIED match any
            // type, and equal keys must hash alike. It also means setObjectType can change the
            // type of a key already in the cache without moving its entry.
            myHashCode = Hash.hash(Hash.hash(Hash.hash(Hash.hash(), this.id2), this.vpid), this.id1);
        }
        
        public final ObjectType getObjectType() {
            return type;
        }
        
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                logger.message(100, "CacheKey.clone()", DataStoreMessages.CACHE_KEY_CLONING_FAILED_0, e);
                return null;
            }
        }

        public String toString() {
            return "[" + id1 + ":" + id2 + "@" + vpid + " / " + type + "]";
        }
    }

    /**
     * The stored column holds the 2 VPID bytes, low byte first, then the 16 data bytes, 18 bytes
     * in all. A null id binds SQL NULL, an external ID its serialized form (more than 18 bytes, as
     * read() tells them apart), and other ObjectID classes are rejected. A traced
     * statement also receives write() for its trace output.
     */
    public static void write(ObjectID _jid, PreparedStatement pstm, int fieldNum) throws SQLException {
        if (_jid instanceof ObjectIDImpl) {
            ObjectIDImpl id = (ObjectIDImpl) _jid;
          
            byte[] b = id.getBinaryData();
            short vpid = id.getCacheKey().vpid;
            byte[] result = new byte[18];
            for (int i=0; i<2; i++) {
                result[i] = (byte) ((vpid >> ( 8 * i )) & 0xFF);
            }
            System.arraycopy(b, 0, result, 2,b.length);
            if (SQLStatementTracer.logger.isLogging(112) && pstm instanceof SQLStatementTracer) {
                ((SQLStatementTracer) pstm).setBytes(fieldNum++,result, id.write());
            } else {
                pstm.setBytes(fieldNum++, result);
            }
        } else if (_jid instanceof ExtIDImpl) {
            // the virtual principals (the anonymous user, all authenticated users) are external IDs
            pstm.setBytes(fieldNum, ((ExtIDImpl) _jid).write().getBytes(StandardCharsets.UTF_8));
        } else if (_jid != null) {
            throw new IllegalArgumentException("ObjectID is of wrong type (" + _jid.getClass() + ").");
        } else {
            pstm.setNull(fieldNum++, Types.BINARY);
        }
    }
    
    public static ObjectID read(ResultSet rs, int fieldNum, ObjectType type) throws SQLException, DataBackendException {
        return read(rs, fieldNum, type, null);
    }
    public static ObjectID read(ResultSet rs, int fieldNum, ObjectType type, DatabaseDomain domain) throws SQLException, DataBackendException {
        byte[] binaryOID = rs.getBytes(fieldNum++);
        ObjectIDImpl ret = null;
        CacheKey temp = null;
        if (binaryOID == null) {
            return null;
        } 
        // Only 18-byte values are accepted. Here the VPID comes from the stored prefix, unlike
        // string ids, where it comes from the virtual portal context.
        if (binaryOID != null && binaryOID.length == 18) {
             
            short vpid = getVPID(binaryOID, 0, 2);
            byte[] uuidBinary = new byte[BINARY_OID_DATA_LENGTH];
           
            // copy the id part following the VPID prefix
            System.arraycopy(binaryOID, 2, uuidBinary, 0, uuidBinary.length);
            if (!rs.wasNull()) {
                // This is the same find-or-create under the stripe lock as in instantiateOID. For
                // an existing instance, a missing domain is filled in and an UNSPECIFIED type is
                // replaced; conflicts raise DataBackendException.
                temp = getOrCreateMasterCacheKey(type, vpid, getFirstIDPart(uuidBinary), getSecondIDPart(uuidBinary));
                boolean success = true;
                boolean isNotNew = false;
                synchronized (LOCKS[getLockIndex(temp.myHashCode)]) {
                    ret = getObjectIDImplFromWeakHashMap(temp);
                    if (ret == null) {
                        ret = new ObjectIDImpl(type, domain, vpid, uuidBinary);
                    } else {
                        isNotNew = true;
                    }
                }
                if (isNotNew) {
                    if (domain != null) {
                        if (ret.getDatabaseDomain() == null) {
                            try {
                                ret.setDatabaseDomain(domain);
                            } catch (DataBackendException e) {
                                success = false;
                                if (logger.isLogging(100)) {
                                    logger.message(100,
                                                   "read(ResultSet, int, ObjectType, DatabaseDomain)",
                                                   DataStoreMessages.SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2,
                                                   new Object[]{ret, domain},
                                                   e);
                                }
                                throw new DataBackendException(DataStoreMessages.SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2,
                                        new Object[]{ret, domain},
                                        e);
                            }
                        } else if (!domain.equals(ret.getDatabaseDomain())) {
                            success = false;
                            if (logger.isLogging(100)) {
                                logger.message(100,
                                               "read(ResultSet, int, ObjectType, DatabaseDomain)",
                                               DataStoreMessages.SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2,
                                               new Object[]{ret, domain});
                            }
                            throw new DataBackendException(DataStoreMessages.SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2,
                                    new Object[]{ret, domain});
                        }
                    }
                    if (success) {
                        boolean callSetResourceType = false;
                        int ordinalValue = type.getOrdinalValue();
                        if (ordinalValue != UNSPECIFIED_TYPE) {
                            if (ret.getCacheKey().type.getOrdinalValue() != ordinalValue) {
                                callSetResourceType = true;
                            }
                        }
                        
                        if (callSetResourceType) {
                            ret.setObjectType(type);
                        }
                    }
                }
                
            }
        } else {
            // an external ID as write() stores it
            try {
                ObjectID extID = ExtIDImpl.read(new String(binaryOID, StandardCharsets.UTF_8));
                if (extID != null) {
                    return extID;
                }
            } catch (SerializationException e) {
                throw new SQLException(e.getMessage(), e);
            }
           throw new IllegalArgumentException("Wrong number of bytes for OID: " + binaryOID.length);
        }
        return ret;
    }
    
    /**
     * Returns the hash code of this instance.
     * @return The hash code of the cache key.
     */
    public int hashCode() {
        // Hash code of object refers to its hash code
        // of the cache key
        return getCacheKey().hashCode();
    }
   
    protected String toStringInternal() {
        StringBuilder builder = new StringBuilder(60);
        
        builder.append("[ObjectIDImpl '").append(this.write()).append("', ");
        builder.append(getCacheKey().type);
        if (ResourceTypeUtil.isScopedByVirtualPortal(getCacheKey().type)) {
            builder.append(", VP: ").append(getCacheKey().vpid);
        }
        builder.append(", ").append(this.getDatabaseDomain()).append(", ");
        
        builder.append("DB: ");        
        // The bytes are shown as stored: the VPID low byte first, a dash, then the data bytes. A
        // VPID of 1 starts with "0100-".
        appendBytesInHex(builder, getVPIDBytes(getCacheKey().vpid), false);
        builder.append('-');
        appendBytesInHex(builder, getBinaryData(), false);
        
        appendAdditionalToStringInformationInternal(builder);
        builder.append("]");

        return builder.toString();
    }
    
    protected void appendAdditionalToStringInformationInternal(StringBuilder builder) {
        // do nothing.
    }
    
    /**
     * A null builder is replaced by one sized for two digits per byte, and invertSequence writes
     * the last byte first. For example, byte -85 is masked to 171 and written as "AB".
     */
    private static final StringBuilder appendBytesInHex(StringBuilder builder, byte[] bytes, final boolean invertSequence) {
        if (builder == null) {
            final int HEX_DIGITS_PER_BYTE = 2;
            builder = new StringBuilder(bytes.length * HEX_DIGITS_PER_BYTE);
        }
        
        if (invertSequence) {
            for (int i = bytes.length - 1; i >= 0; i--) {
                // unsigned value (java values are signed)
                int unsignedValue = bytes[i] & 0xFF;
                    
                builder.append(getHexDigit(unsignedValue / 16));
                builder.append(getHexDigit(unsignedValue % 16));
            }
        } else {
            for (int i = 0; i < bytes.length; i++) {
                int unsignedValue = bytes[i] & 0xFF;
                
                builder.append(getHexDigit(unsignedValue / 16));
                builder.append(getHexDigit(unsignedValue % 16));
            }
        }
        
        return builder;
    }
    
    private static final char getHexDigit(final int num) {
        final char result;
        
        if (num < 0 || num > 0xF) {
            throw new IllegalArgumentException("The specified number (" + num + ") is not in the range of a hexadecimal digit [0..15].");
        } else {
            switch (num) {
                // Letters are mapped explicitly so they come out upper case, whereas
                // Character.forDigit gives lower case. Only 0..9 reach forDigit.
                case 0xA:
                    result = 'A';
                    break;
                case 0xB:
                    result = 'B';
                    break;
                case 0xC:
                    result = 'C';
                    break;
                case 0xD:
                    result = 'D';
                    break;
                case 0xE:
                    result = 'E';
                    break;
                case 0xF:
                    result = 'F';
                    break;
                default:
						result = Character.forDigit( num, 16 );
            }
        }
        return result;
    }
    
    /**
     * Two parameters are bound, fieldNum and fieldNum + 1: the VPID prefix followed by 16 zero
     * bytes, and the prefix followed by 16 0xFF bytes. In a byte-wise comparison, every 18-byte id
     * with that VPID lies between them. For example, VP id 0x0102 gives 02 01 00..00 and 02 01
     * FF..FF.
     */
    public static void writeVPRange(int vpID, PreparedStatement pstm ,int fieldNum) throws SQLException {
        byte[] start = new byte[ 2 + BINARY_OID_DATA_LENGTH];
        start[0] = (byte)(vpID & 0x000000FF);// less significant byte of vp is byte[0] of objectID
        start[1] = (byte)((vpID & 0x0000FF00) >> 8 & 0xFF);
        pstm.setBytes(fieldNum++, start);
        byte[] end = new byte[2 + BINARY_OID_DATA_LENGTH];
        end[0] = (byte)(vpID & 0x000000FF);
        end[1] = (byte)((vpID & 0x0000FF00) >> 8 & 0xFF);
        
        for (int i = 2; i < end.length; i++) {
            end[i] = (byte) 0xFF;
        }
        pstm.setBytes(fieldNum++, end);
    }
    
    public static void writeVPID(int vpid, PreparedStatement pstm, int fieldNum) throws SQLException {
        // Values outside the short range keep only their low 16 bits, so 65537 becomes 1.
        pstm.setShort(fieldNum, (short)vpid); 
        
    }

    /**
     * The binary representation of the id. It is created when first needed.
     */
    private transient byte [] idAsByteArray;

    /**
     * Counts the ids created within the current time value.
     */
    private static int counter = 0;
    /**
     * counter and timeMillis are read and changed only under idCountSync.
     */
    private static long timeMillis = System.currentTimeMillis();
    private static Object idCountSync = new Object();
    
    /**
     * First id part shared by all ids created in this process.
     */
    protected static long id1Base = 0L;

    /**
     * In id2 the upper 48 bits hold the time and the lower 16 bits the counter.
     */
    private static final long ID2_TIME = 0x0000FFFFFFFFFFFFL;
    private static final long ID2_TIME_SHIFT = 16;
    private static final long ID2_COUNTER = 0x000000000000FFFFL;

    public static final int BINARY_OID_DATA_PREFIX_LENGTH = 2;
    
    public static final int NUM_LOCKS = Algorithm.next_prime(1000); 

    @FFDC_OMIT
    private final static Object[] LOCKS = new Object[NUM_LOCKS];
    
    static {
        // There is one lock object per stripe, and getLockIndex maps each key hash to one of them.
        for (int i=0; i<LOCKS.length; i++) {
            LOCKS[i] = new Object();
        }
    }
    
    /**
     * Initialize field id1Base from the machine id and the process id.
     */
    protected void initID1Base() {

        // The machine id is parsed as hexadecimal; a non-hex value, or one beyond the signed long
        // range, throws NumberFormatException. This local variable shadows the static field, which
        // is assigned only at the end.
        long id1Base = Long.parseLong(DataStore.getMachineID(), 16);
        if ( id1Base == 0 ) {
            // if MAC address is 00:00:00:00:00:00, any 
            // big number might have some information.
            id1Base = -1; 
        }
        // If the process id cannot be obtained by reflection, the current time is used instead;
        // any Throwable from that lookup is ignored.
        String vmid0 = Long.toString(System.currentTimeMillis());;
        try {
            Class<?> class_ = Class.forName("com.ibm.ejs.ras.RasHelper");
            Method method_ = class_.getMethod("getProcessId", (Class[]) null);
            vmid0 = (String) method_.invoke((Object) null, (Object[]) null);
        } catch (Throwable e) {
            // ignore
        }

        // The upper 16 bits come from the low 16 bits of the hashCode of the process-id string,
        // and the lower 48 bits come from the machine id. When the machine id 0 has been replaced
        // by -1, those 48 bits are all ones.
        ObjectIDImpl.id1Base = (((long) (vmid0.hashCode() & 0xffff))
                << ObjectIDImpl.ID1_PROCESS_SHIFT)
                | (id1Base & ObjectIDImpl.ID1_MAC);
    }
    
    private Object readResolve() throws ObjectStreamException {
        
        
        // OIDs must exist just once in memory. Only this class may create new instances!
        // Furthermore, this must be the instance that is in the Object ID Cache.
        ObjectIDImpl ret = null;
        // myHashCode is transient and is 0 after deserialization. It must be recomputed before the
        // lock index and the cache lookup, or both would use the wrong hash.
        getCacheKey().computeHash();
        
        // If an instance with this key is already cached, that instance is returned, so at most
        // one live instance exists per key. Otherwise this instance is registered under its own
        // key.
        synchronized(LOCKS[getLockIndex(this.cacheKey.myHashCode)]) {
            ret = getObjectIDImplFromWeakHashMap(getCacheKey());
            if (ret == null) {
                ret = this;
                putObjectIDImplIntoWeakHashMap(ret.getCacheKey(), ret);
            }
        }

        return ret;
    
    }
    
    /**
     * Each segment is a WeakHashMap keyed by CacheKey with WeakReference values, so the cache
     * keeps neither the key nor the OID alive.
     */
    private final static class CacheGenerator implements Functional.Generator<Cache<CacheKey, WeakReference<ObjectIDImpl>>> {
        private final int size;

        private CacheGenerator(final int size) {
            this.size = size;
        }

        public Cache<CacheKey, WeakReference<ObjectIDImpl>> generate() {
            return (Cache) new CacheOnMap(
                    null,
                    new ReadWriteMapWrapper<CacheKey, WeakReference<ObjectIDImpl>>(
                            new WeakHashMap<CacheKey, WeakReference<ObjectIDImpl>>(this.size)));
        }
    }

    /**
     * For 2000 entries, Math.sqrt gives about 44.7, which is truncated to 44 before the next prime
     * is taken. Each segment is then sized from cacheSize divided by the segment count.
     */
    private final static Cache<CacheKey, WeakReference<ObjectIDImpl>> createCache(final int cacheSize) {
        // the cache is split into a prime number of segments, about the square root of the cache size
        final int numSegments = Algorithm.next_prime( (int) Math.sqrt(cacheSize));

        return (Cache) new DemultiplexingCache(
                        numSegments,
                        null,
                        new CacheGenerator( Algorithm.next_prime( cacheSize / numSegments)));
    }
    
    private static final boolean USE_DEMULTIPLEXER = true;

    @FFDC_OMIT
    private static Cache<CacheKey, WeakReference<ObjectIDImpl>> activeOIDs = null;
    
    
    static {
        activeOIDs = createCache(2000);
    }
    

    /**
     * Per-thread key used to search for entries in the activeOIDs cache, so that
     * no new CacheKey has to be created for each lookup.
     */
    private static final ThreadLocal<CacheKey> masterCacheKey = new ThreadLocal<CacheKey>();
    
    /**
     * null is returned both when no entry exists and when the OID has been collected but its entry
     * has not yet been cleared.
     */
    private final static ObjectIDImpl getObjectIDImplFromWeakHashMap(final CacheKey id) {
        ObjectIDImpl ret = null;
        final WeakReference<ObjectIDImpl> reference = activeOIDs.get(id);
        if (reference != null)
            ret = reference.get();
        return ret;
    }
    
    /**
     * The key must be the OID's own cacheKey, and it must not change afterwards. The segment maps
     * hold keys weakly, so the entry lives only as long as something keeps that key reachable,
     * which the OID does through its cacheKey field.
     */
    private final static void putObjectIDImplIntoWeakHashMap(final CacheKey id, final ObjectIDImpl oid) {
        activeOIDs.put(id, new WeakReference<ObjectIDImpl>(oid));
    }

    /**
     * The returned key is shared by every lookup on the calling thread and is overwritten by that
     * thread's next call. Use it only for lookups. Never store it in the cache or keep it, since a
     * later call changes its fields and its hash.
     */
    private final static CacheKey getOrCreateMasterCacheKey(ObjectType type, short vpid, long id1, long id2) {
        CacheKey key = masterCacheKey.get();
        if (key == null) {
            key = new CacheKey(type, vpid, id1, id2);
            masterCacheKey.set(key);
        } else {
            key.setData(type, vpid, id1, id2);
        }
        return key;
    }
    
    /**
     * This returns the instance itself instead of a copy, so a clone never creates a second
     * instance for the same id.
     */
    public ObjectIDImpl clone() {
        return this;
    }
    
}
