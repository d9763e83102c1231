package com.ibm.wps.util;

import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.PortalIdDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.core.IDGeneratorFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;

/**
 * ObjectID is a unique identifier for an object in the Portal.
 * <br>
 * It consists of two parts - type and value:
 * <ol>
 * <li>the type attribute is a constant that specifies what type of object this Object ID refers to.</li>
 * <li>the value is the encoded local and reusable part of the ObjectID.</li>
 * </ol>
 */
public class ObjectID implements java.io.Serializable, com.ibm.portal.ObjectID, org.apache.pluto.om.common.ObjectID {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Widgets, 5724-E76 and 5724-E77, (C) Copyright Acme Widgets 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.util.ObjectID.class);
    
    /** Number of lower value bits representing count */
    private static final int COUNT_BITS = 48;

    /** Mask for extracting the count meaning lower bits */
    private static final long COUNT_MASK = (1L << COUNT_BITS) - 1;

    /** Local portal ID used for "this portal" */
    private static final int THIS_LPID = 0;

    /** Null LPID shifted one step upwards */
    private static final long THIS_LPID_SHIFTED = THIS_LPID << COUNT_BITS;

    /** Debug code enabled? (Set to false in the Java source! Otherwise the compiler won't perform code elimination.) */
    private static final boolean DEBUG = false;

    /** Constant for UNSPECIFIED_TYPE */
    private static final int UNSPECIFIED_TYPE = com.ibm.portal.ResourceType.UNSPECIFIED.intValue(); 

    /** Delimiter character */
    private static final char DELIMITER = '_';
    /** Delimiter string */
    private static final String DELIMITER_STR = new Character(DELIMITER).toString();

    /**
     * Per-thread probe key reused by read(ResultSet, int, ResourceType) so that a cache lookup per
     * row allocates nothing. It is overwritten on every call, so it must never be put into a cache
     * or handed to an ObjectID.
     */
    private static final ThreadLocal masterCacheKey = new ThreadLocal();

    /**
     * Contains type of object and the content-encoded ID in one long value
     */
    private CacheKey iData = null;
    
    /**
     * Lazily built result of writeLocal. It stays valid because iData is only assigned in
     * constructors.
     */
    private String toString = null;
    
    /**
     * Creates a new object ID of the given type with a count taken from the ID generator.
     */
    public ObjectID(com.ibm.portal.ResourceType type) throws DataBackendException {
    	// perform simple verification
    	if( type == null ) {
    		throw new IllegalArgumentException("ResourceType must not be 'null'.");
    	}

        // The ID generator ensures the uniqueness of this object ID
        long count = IDGeneratorFactory.getInstance().getIDGenerator(type).getID();

        // Mask count so that it appears on the lower word of the long
        // This ensures we don't overwrite the LPID part which appears in the higher word:
        count = count & COUNT_MASK;
        // Now add our "this portal" LPID value to it:
        count |= THIS_LPID_SHIFTED;

        // Set object ID
        iData = new CacheKey(type, count);
    }
    
    /**
     * Creates an object ID from its parts. For the local portal, rejects counts that
     * the ID generator could still produce in the future. Does not store the object ID.
     */
    ObjectID(com.ibm.portal.ResourceType type, int lpid, long count) {
        // A backend failure while asking the generator is only logged, so the ID is still built,
        // just without the conflict check.
        try {
            // Only IDs of this portal (LPID 0) share the local generator's count space. IDs with
            // another LPID come from other portals and cannot clash with it.
            if (lpid == THIS_LPID) {

                // Find out if the generator could potentially generate this object ID
                if (IDGeneratorFactory.getInstance().getIDGenerator(type).canConflict(count)) {
                    // read(String) catches this exception, treats the string as not an encoded ID
                    // and falls back to a unique-name lookup.
                    throw new IllegalArgumentException(
                            "Corrupt object ID [Resource type = "
                                    + type
                                    + ", local portal ID = " + lpid
                                    + ", count = " + count + "]: Will be generated by this installation in the future");
                }
            }
        } catch (DataBackendException dbe) {
            logger.message(101, "<init>", DataStoreMessages.COULD_NOT_READ_ID_TABLE_0, dbe);
        }

        if ((count & COUNT_MASK) != count) { throw new IllegalStateException("ID counter overflow"); }

        // The LPID goes into the top 16 bits and the count into the low 48. For example, LPID 1
        // and count 5 give (1 << 48) | 5 = 281474976710661.
        long data = COUNT_MASK & count;
        data |= ((long) lpid) << (COUNT_BITS);

        // Set object ID
        iData = new CacheKey(type, data);
    }
   
    /** Copy c'tor (reuses internal value objects) */
    public ObjectID(ObjectID id) {
        // Shares the other ID's CacheKey instance rather than copying it.
        this(id.getCacheKey());
    }
    
    /**
     * Resolves the string via read(String), either as an encoded object ID or as a unique name.
     */
    protected ObjectID( String s ) {
    	// Throws IllegalArgumentException when the string is neither an encoded ID nor a known
    	// unique name. The new ID shares the resolved ID's CacheKey.
    	this(read(s));
	}
    
    private ObjectID(CacheKey cacheKey) {
        iData = cacheKey;
    }
 
    public CacheKey getCacheKey() {
        return iData;
    }

    public boolean equals(Object aObject) {
        if (aObject == this) {
            return true;
        }

        if (aObject instanceof ObjectID == false) {
            return false;
        }

        ObjectID anotherOID = (ObjectID) aObject;
        int myType = iData.getResourceType().intValue();
        int anotherType = anotherOID.getResourceType().intValue();
        if( myType != anotherType )
        {
            // 
            // Allow equality checks with unspecified resource type.
            // 
            if( (myType == UNSPECIFIED_TYPE) || (anotherType == UNSPECIFIED_TYPE) ) {
                // no difference in resource ID matters
                // --> fall through
            }
            // 
            // "Classic" behaviour: different resource ID mean not equal.
            // 
            else {
                // yes, they're really different -> oids not equal
                return false;
            }
        }
        // Compatible resource types -> check value
        return iData.getValue() == anotherOID.iData.getValue();
    }

    /**
     * Must ignore the resource type: equals lets UNSPECIFIED match any type, and equal IDs need
     * equal hashes. The int cast keeps only the low 32 bits, so the LPID in bits 48 to 63 never
     * affects the hash, and IDs that differ only in LPID collide.
     */
    public int hashCode() {
        // NOTE: we need to be very careful when overwriting hashCode for all kind of objects. unless you 
        // know what you are doing be careful with hashCode and equals to avoid mal functioning code.
        return (int) (iData.getValue());
    }

    public String toString() {
        // Construct lazily and only once
        if (toString == null) {
            StringBuffer sbToString = new StringBuffer(30);
            writeLocal(sbToString);
            toString = sbToString.toString();
        }
        return toString;
    }

	public com.ibm.portal.ResourceType getResourceType() {
        return iData.getResourceType();
    }

    /**
     * Returns null both when no unique name is stored and when the lookup fails. The failure is
     * only logged.
     */
    public String getUniqueName() {
        try {
            final UniqueNameDescriptor uniqueName = UniqueNameDescriptor.findByObjectID(this);

            if (uniqueName == null) {
                return null;
            }
            return uniqueName.getUniqueName();
        } catch (DataBackendException dbe) {
            logger.message(101, "getUniqueName", DataStoreMessages.UNABLE_TO_RETRIEVE_UNIQUE_NAME_0, dbe);
            return null;
        }
    }

    /**
     * Stores the name at once. A name already in use surfaces as DuplicateNameException.
     */
    public void setUniqueName(String newName) throws DataBackendException, DuplicateNameException {
        final UniqueNameDescriptor uniqueName = new UniqueNameDescriptor(newName, this);
        uniqueName.store();
    }

    private int getLpid() {
        // Arithmetic shift down to the top 16 bits. For example, value 281474976710661 gives LPID
        // 1.
        return (int) (iData.getValue() >> COUNT_BITS);
    }

    /**
     * Gets Global Portal ID for the contained LPID.
     */
    private byte[] getGupid() throws DataBackendException {
        // Throws IllegalStateException rather than returning null when the LPID has no descriptor.
        final PortalIdDescriptor pid = PortalIdDescriptor.findByLpid(getLpid());
        if (pid == null) { 
            throw new IllegalStateException("Internal error: ObjectID with unknown LPID!");
        }
        return pid.getGupid();
    }

    /** Encoding: Pure long, next to LPID representation */
    private long getCount() {
        return iData.getValue() & COUNT_MASK;
    }

    /**
     * Returns the character used to delimit the parts of an ObjectID's text encoding.
     * 
     * @return the delimiter character
     */
    public static char getDelimiter() {
        return DELIMITER;
    }

    /**
     * Appends a textual encoding for the local portal, only items that have really been
     * created on the local portal can be encoded with this method which will omit
     * resolving the LPID into a global portal ID.
     */
    public void writeLocal(final StringBuffer sb) {
        // Produces type_lpid_count with no leading delimiter. read(String) recognises this form
        // because its first character is not the delimiter. The LPID only has meaning inside this
        // installation.
        ObjectIDUtils.encode(sb, iData.getResourceType().intValue());
        sb.append(DELIMITER);
        ObjectIDUtils.encode(sb, getLpid());
        sb.append(DELIMITER);
        ObjectIDUtils.encode(sb, getCount());
    }

    public void write(StringBuffer sb) {
        try {
            // The leading delimiter marks the global form, type_gupid_count. StringTokenizer skips
            // it, so read(String) still sees three tokens and uses the first character to pick the
            // GUPID branch.
            sb.append(DELIMITER);
            ObjectIDUtils.encode(sb, iData.getResourceType().intValue());
            sb.append(DELIMITER);
            ObjectIDUtils.encode(sb, getGupid());
            sb.append(DELIMITER);
            ObjectIDUtils.encode(sb, getCount());

        } catch (DataBackendException e) {
            if (logger.isLogging(100)) {
                logger.message(100, "write", GeneralMessages.EXCEPTION_0, e);
            }
            // Backend failures become unchecked because write declares no checked exception.
            throw new RuntimeException("Internal database error - Check the logs for details!");
        }
    }

    public static ObjectID read(String s) {

        // Checked first. Both encoded IDs and unique names are cached under the exact string they
        // were read from.
        Cache cacheByString = IdentificationMgr.getIdentification().getOidByStringCache(true);
        if (cacheByString != null) {
            // A cache for performance
            final ObjectID oid = (ObjectID) cacheByString.get(s);
            if (oid != null) {
                return oid;
            }
        }

        final StringTokenizer tokenizer = new StringTokenizer(s, DELIMITER_STR /* delimiter */, false /* return delimiters */);

        // Any other token count cannot be an encoded ID and goes straight to the unique-name
        // lookup.
        if (tokenizer.countTokens() == 3) {
        	Cache cacheByRss = IdentificationMgr.getIdentification().getOidByRssCache(true);
            try {
                ObjectID result = null;
                if (s.charAt(0) == DELIMITER) {
                    final ResourceType type = ResourceType.fromInt(ObjectIDUtils.decodeInt(tokenizer.nextToken()));
                    byte[] gupid = ObjectIDUtils.decode(tokenizer.nextToken(), new byte[10]);
                    // findOrCreateByGupid gives a portal not seen before a local LPID, so reading
                    // a global ID can add a portal descriptor.
                    final PortalIdDescriptor portalID = PortalIdDescriptor.findOrCreateByGupid(gupid);
                    final int lpid = portalID.getLpid();
                    long count = ObjectIDUtils.decodeLong(tokenizer.nextToken());

                    result = new ObjectID(type, lpid, count);
                } else {
                    final ResourceType type = ResourceType.fromInt(ObjectIDUtils.decodeInt(tokenizer.nextToken()));
                    final int lpid = ObjectIDUtils.decodeInt(tokenizer.nextToken());
                    // Unlike the global form, the local form only accepts LPIDs that already have
                    // a descriptor and never creates one.
                    PortalIdDescriptor descriptor = PortalIdDescriptor.findByLpid(lpid);
                    if (descriptor == null) {
                        throw new IllegalArgumentException("Unknown LPID");
                    }

                    long count = ObjectIDUtils.decodeLong(tokenizer.nextToken());

                    result = new ObjectID(type, lpid, count);
                }
                
                if (cacheByString != null) {
                    cacheByString.put(s, result);
                }
                if ( cacheByRss != null ) {
                	// Also cached by CacheKey, so later lookups by type and packed value can find
                	// this instance.
                	cacheByRss.put(result.getCacheKey(), result);
                }
                return result;

            } catch (IllegalArgumentException iae) {
                // Decoding failures are only logged and then fall through, so a unique name that
                // happens to contain two delimiters can still be resolved.
                if (logger.isLogging(111)) {
                    logger.text(111, "read", "Exception: " + iae);
                }
            } catch (DataBackendException dbe) {
                    logger.message(101, "read", DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1, new Object[] { s }, dbe);
                throw new IllegalArgumentException("Object ID " + s + " could not be decoded. Check logs for details");
            }
        }

        try {
            final UniqueNameDescriptor uniqueNameDesc = UniqueNameDescriptor.findByUniqueName(s);
            if (uniqueNameDesc != null) {
                // Unique-name results go only into the string cache, not into the CacheKey cache.
                final ObjectID result = (ObjectID) uniqueNameDesc.getObjectID();
                if (cacheByString != null) {
                    cacheByString.put(s, result);
                }
                return result;
            }
            
            throw new IllegalArgumentException("Object ID " + s + " could not be decoded and is not a unique name");
        } catch (DataBackendException dbe) {
            logger.message(101, "getUniqueName", DataStoreMessages.UNABLE_TO_RETRIEVE_UNIQUE_NAME_0, dbe);
            throw new IllegalArgumentException("Object ID " + s + " could not be decoded. Check logs for details");
        }
    }

    public static void write(ObjectID object, PreparedStatement stmt, int column) throws SQLException {
        if (object == null) {
            // Only the packed LPID/count value is stored. The resource type is not persisted and
            // must be supplied again to read(ResultSet, int, ResourceType).
            stmt.setNull(column, Types.BIGINT);
        } else {
            stmt.setLong(column, object.iData.getValue());
        }
    }

    public static ObjectID read(ResultSet result, int column, ResourceType type) throws SQLException {
        // getLong returns 0 for SQL NULL, so only wasNull tells NULL apart from LPID 0 with count
        // 0.
        long value = result.getLong(column);

        if (result.wasNull()) {
            // NULL value
            return null;
        }

        // The cache flag is false only for the CACHE resource type.
        Cache cache = IdentificationMgr.getIdentification().getOidByRssCache(!type.equals(ResourceType.CACHE));
        
        if ( cache == null ) {
            // Anonymous cache key because caching deactivated
            return new ObjectID(new CacheKey(type, value));
        } else {
            // get or reuse master cache key
            CacheKey ck = (CacheKey) masterCacheKey.get();
            if ( ck == null ) {
                ck = new CacheKey(type, value);
                masterCacheKey.set(ck);
            } else {
                // Reuses this thread's probe. setData also recomputes the hash the cache lookup
                // relies on.
                ck.setData(type, value);
            }
            
            ObjectID oid = (ObjectID) cache.get(ck);
            if ( oid == null ) {
                // not found ? -> create new
                oid = new ObjectID((CacheKey) ck.clone());
                // Stored under a clone because the probe ck is overwritten by this thread's next
                // call. Storing ck itself would silently change the key of an entry already in the
                // cache.
                cache.put(oid.getCacheKey(), oid);
            }
            return oid;
        }
    }

    public void dump(StringBuffer sb) {
        writeLocal(sb);
        sb.append(" [").append(iData.getResourceType()).append(":").append(iData.getValue()).append("]");
    }
    
    /**
     * Cache key of resource type and packed value. Unlike ObjectID.equals, it compares types
     * exactly, so an UNSPECIFIED key never matches a typed one.
     */
    private final static class CacheKey implements Cloneable, Serializable {
    	
    	private long value;
    	
    	private ResourceType type;
    	
    	private int hash;
    	
    	public CacheKey(ResourceType type, long value) {
    		this.value = value;
    		this.type = type;
    		// The hash is cached, so every change to value or type must recompute it, as setData
    		// does.
    		this.hash = getHashCode();
    	}

        public final boolean equals(Object obj) {
            final CacheKey other = (CacheKey) obj;
            
            return ((other.value == this.value) &&
            		(other.type.intValue() == type.intValue()));
        }

    	public final int hashCode() {
    		return hash;
    	}
    	
    	private final int getHashCode() {
    		// The value is shifted up 7 bits with the type number in the low bits, and every
    		// negative type number maps to 64. For example, value 5 and type 3 give (5 << 7) | 3 =
    		// 643.
    		return (int) ((value << 7) | (type.intValue()<0?64 : (long) type.intValue()));
    	}
    	
		private final ResourceType getResourceType() {
			return type;
		}
		
		private final long getValue() {
			return value;
		}
    	
    	private final void setData(ResourceType type, long value) {
    		this.value = value;
    		this.type = type;
    		this.hash = getHashCode();
    	}
    	
    	/**
    	 * Shallow copy: the clone shares the ResourceType reference and keeps the precomputed
    	 * hash.
    	 */
    	public Object clone() {
    		Object result = null;
    		try {
    			result = super.clone();
    		} catch (final CloneNotSupportedException e) {
    			// this should never happen since we are Cloneable
    			System.out.println("ERROR: CacheKey.clone() failed!");
    		}
    		return result;
    	}
        
        public String toString() {
            return "["+ value + " / " + type.toString()+"]";
        }
    }
}
