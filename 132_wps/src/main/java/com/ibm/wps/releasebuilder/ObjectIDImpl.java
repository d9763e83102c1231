package com.ibm.wps.releasebuilder;

import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.TmpOIDHandleIF;
import com.ibm.wps.datastore.TmpOIDIF;
import com.ibm.wps.datastore.util.ResourceTypeUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationInternal;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * default implementation of the portal object ID interface. 
 * 
 * Does not support the unique name 
 */
public final class ObjectIDImpl extends ObjectID implements Serializable, com.ibm.portal.ObjectID, TmpOIDIF
{

	/**
	 * copyright
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	/**
	 * the logger of this class.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(ObjectIDImpl.cachedClass != null ? ObjectIDImpl.cachedClass :
					(ObjectIDImpl.cachedClass = classForName("com.ibm.wps.datastore.id.ObjectIDImpl")));

	/**
	 * The low 48 bits hold the counter and the bits above hold the LPID. For example, LPID 2 with
	 * count 5 gives 2 * 2^48 + 5 = 562949953421317.
	 */
	private static final int COUNT_BITS = 48;
	private static final long COUNT_MASK = (1L << COUNT_BITS) - 1L;
	private static final int UNSPECIFIED_TYPE = ResourceType.UNSPECIFIED.intValue();

	/**
	 * per-thread reusable key for cache lookups
	 */
	private final static ThreadLocal masterCacheKey = new ThreadLocal();

	/**
	 * the cache key for this object id
	 */
	private CacheKey iData;

	/**
	 * Cached String representation for debug info
	 */
	private String toString = null;

	// LPID to Gupid conversion
	private static ArrayList gupids = new ArrayList(100);

	private String localString = null;
	private String globalString = null;

	private static final int ROOT_VP_LPID = 0;

	// class whose logger is used
	static Class cachedClass;

	/**
	 * Index 0 is preset with a 16-byte entry so that write() finds a Gupid for ROOT_VP_LPID
	 * without any decoding.
	 */
	static
	{
		byte[] gupid0 = new byte[16];
		gupids.add(0, gupid0);
	}

	/**
	 * constructor.
	 * 
	 * @param type The <code>ResourceType</code> for the oid.
	 * @param vpOID The virtual portal that scopes resources of the given <tt>type</tt>.
	 * @throws IllegalArgumentException if <code>type == null</code> or <code>vpOID == null</code>.
	 * @throws DataBackendException if no ID can be generated.
	 */
	public ObjectIDImpl(ResourceType type, ObjectIDImpl vpOID)
		throws DataBackendException
	{
		if (type == null)
		{
			throw new IllegalArgumentException("ResourceType must not be 'null'.");
		}
		if (vpOID == null)
		{
			throw new IllegalArgumentException( "vpOID must not be 'null'." );
		} 

		// The counter is masked to 48 bits so it cannot spill into the LPID bits. The generator is
		// always taken for ROOT_VP_LPID, whatever the scope of the type.
		long count = IDFactory.getInstance().getIDGenerator(type, ROOT_VP_LPID).getID() & COUNT_MASK;

		long lpid;
	
		// Only types scoped by a virtual portal carry the portal's LPID. All other types are filed
		// under the root LPID 0.
		if (ResourceTypeUtil.isScopedByVirtualPortal(type))
		{
			lpid = IDFactory.getInstance().getPortalIdDescriptor().getExplicitLpidForVP(vpOID);
		}
		else
		{
			lpid = ROOT_VP_LPID;
		}
		
		iData = new CacheKey( type, lpid << COUNT_BITS | count );
	}

	
	/**
	 * Bits of count above 48 are dropped by the mask rather than carried into the LPID field.
	 */
	public ObjectIDImpl(final ResourceType type, final int lpid, final long count)
	{
		long checkedCount = count & COUNT_MASK;
		if ((checkedCount & COUNT_MASK) != checkedCount)
		{
			throw new IllegalStateException("ID counter overflow");
		}

		iData = new CacheKey(type, (((long) lpid) << COUNT_BITS) | checkedCount);
	}


	/**
	 * Creates an object ID sharing the cache key of the given one.
	 */
	public ObjectIDImpl(com.ibm.portal.ObjectID id)
	{
		// Shares the same CacheKey instance instead of copying it. This throws ClassCastException
		// if id is not an ObjectIDImpl.
		this(((ObjectIDImpl) id).getCacheKey());
	}
	
	/**
	 * constructor.
	 * 
	 * @param serializedOID String representing the <code>ObjectID</code> in the default encoding.
	 *           Must not be <code>null</code>.
	 */
	protected ObjectIDImpl(String serializedOID)
	{
		this(read(serializedOID));
	}
	
	/**
	 * Constructor by CacheKey
	 * 
	 * @param cacheKey
	 */
	protected ObjectIDImpl(CacheKey cacheKey)
	{
		iData = cacheKey;
	}

	public CacheKey getCacheKey()
	{
		return iData;
	}

	/**
	 * Returns <code>true</code> if both ObjectID objects are equal. Safe for <code>null</code>
	 * objects. <b>WARNING:</b> The resource types are only compared if neither of them is unspecified.
	 * 
	 * @param aObject The ObjectID object to compare with.
	 * @return <code>true</code> if both are equal; <code>false</code> otherwise.
	 */
	public boolean equals(Object aObject)
	{
		boolean logging = logger.isLogging(111);
		if (logging) logger.entry( 111, "equals", aObject, this );

		if (aObject == this)
		{
			if (logging) logger.exit( 111, "equals", true );
			return true;
		}
	
		// Any TmpOIDHandleIF is accepted, and its implementation is cast to ObjectIDImpl for the
		// comparison.
		if (!(aObject instanceof TmpOIDHandleIF))
		{
			if (logging) logger.exit( 111, "equals", false );
			return false;
		}
	
		ObjectIDImpl other = (ObjectIDImpl) ((TmpOIDHandleIF) aObject).getImplementation();

		int myType = iData.getResourceType().intValue();
		int otherType = other.getResourceType().intValue();

		/* 
		 * An unspecified ResourceType matches any other type, so only the value is compared then.
		 */
		if ((myType != otherType) && (myType != UNSPECIFIED_TYPE) && otherType != UNSPECIFIED_TYPE) 
		{
			if (logging) logger.exit( 111, "equals", false );
			return false;
		}
		
		// Only the combined LPID and counter value is compared here, because the type check has
		// already passed.
		boolean result = (iData.getValue() == other.iData.getValue());
		if (logging) logger.exit( 111, "equals", result );

		return result;
	}

	/**
	 * Returns the hash code of this resource id.
	 * 
	 * @return the hash code of this resource id.
	 */
	public int hashCode()
	{
		// Uses only the low 32 bits of the value and ignores the type. It has to ignore the type
		// because equals() treats an unspecified type as matching any type.
		return (int) iData.getValue();
	}

	/**
	 * Returns the string representation. (not recommended to construct)
	 * 
	 * @return the string representation.
	 */
	public String toString()
	{
		// Computed once and then reused. This relies on iData not changing after construction.
		if (toString == null)
		{
			final StringBuffer sb = new StringBuffer(30);
			sb.append(writeLocal());
			sb.append(" [").append(iData.getResourceType()).append(":").append(iData.getValue()).append("]"); 
			toString = sb.toString();
		}
		return toString;
	}

	public ObjectType getObjectType()
	{
		return getResourceType();
	}

	public ResourceType getResourceType()
	{
		return iData.getResourceType();
	}

	public com.ibm.portal.ObjectID getObjectID()
	{
		return this;
	}

	public String getUniqueName()
	{
		return null;
	}

	public void setUniqueName(String newName)
	{
	}

	public int getLPID()
	{
		// Shifts the counter bits away. Only the LPID stored in the upper 16 bits remains.
		return (int) (iData.getValue() >> COUNT_BITS);
	}


	/**
	 * Throws IndexOutOfBoundsException if no Gupid has been recorded for this LPID.
	 */
	private byte[] getGupid()
	{
		int tmpLpid = getLPID();
		synchronized (gupids)
		{
			return ((byte[]) gupids.get(tmpLpid));
		}
	}

	private long getCount()
	{
		return iData.getValue() & COUNT_MASK;
	}

	public void writeLocal(StringBuffer aStringBuffer)
	{
		aStringBuffer.append(writeLocal());
	}
	
	/**
	 * Local form is type_lpid_count with no leading delimiter. That absence is how read() tells it
	 * apart from the global form.
	 */
	public String writeLocal()
	{
		if( localString == null )
		{
			StringBuffer sb = new StringBuffer( 10 );
	
			ObjectIDUtils.encode(sb, iData.getResourceType().intValue());
			sb.append(ObjectIDUtils.PERSISTENT_OID_DELIMITER);
			ObjectIDUtils.encode(sb, getLPID());
			sb.append(ObjectIDUtils.PERSISTENT_OID_DELIMITER);
			ObjectIDUtils.encode(sb, getCount());
	
			localString = sb.toString();
		}
		return localString;
	}

	public void write(StringBuffer aStringBuffer)
	{
		aStringBuffer.append(write());
	}

	/**
	 * Global form begins with the delimiter and carries the Gupid in place of the LPID.
	 */
	public String write()
	{
		if( globalString == null )
		{
			StringBuffer sb = new StringBuffer( 40 );
	
			sb.append(ObjectIDUtils.PERSISTENT_OID_DELIMITER);
			ObjectIDUtils.encode(sb, iData.getResourceType().intValue());
			sb.append(ObjectIDUtils.PERSISTENT_OID_DELIMITER);
			ObjectIDUtils.encode(sb, getGupid());
			sb.append(ObjectIDUtils.PERSISTENT_OID_DELIMITER);
			ObjectIDUtils.encode(sb, getCount());
	
			globalString = sb.toString();
		}
		return globalString;
	}



	/**
	 * decodes an object ID from its serialized string form.
	 * 
	 * @param serializedOID the string to decode.
	 * @return the decoded object ID or null if the string cannot be decoded
	 * @throws IllegalArgumentException if the object ID could not be resolved in the backend
	 */
	public static ObjectID read(String serializedOID)
	{
		if (logger.isLogging(111))
		{
			logger.entry(111, "read", new Object[] { serializedOID });
		}
	
		ObjectID result = null;
		
		//  We expect 3 Tokens:
		//  	ResourceType - Gupid - CounterValue 
		//  or
		//  	ResourceType - LPID - CounterValue
		// 		token are separated by ObjectIDUtils.PERSISTENT_OID_DELIMITER chars
		StringTokenizer tokenizer = null;
		// StringTokenizer skips empty tokens, so a leading delimiter still yields exactly 3
		// tokens. Any other count returns null.
		if ((tokenizer = new StringTokenizer(serializedOID, ObjectIDUtils.PERSISTENT_OID_DELIMITER_STR, false)).countTokens() == 3)
		{
			Cache cacheByRss = ((IdentificationInternal) IdentificationMgr.getIdentification()).getOidByRssCache(true);
	
			ObjectIDImpl persOID = null;
			try
			{
				if (serializedOID.charAt(0) == ObjectIDUtils.PERSISTENT_OID_DELIMITER)
				{
					// A leading "_" marks the global form carrying a Gupid
					int intToken = ObjectIDUtils.decodeInt(tokenizer.nextToken());
					ResourceType type = ResourceType.fromInt(intToken);
	
					if ( type == null )
						throw new IllegalArgumentException( "ResourceType [" + intToken + "] is not assigned." );
	
					ObjectIDImpl vpOID = (ObjectIDImpl)VirtualPortalIdentification.getVirtualPortalID(null);
					byte[] tmpGupid = ObjectIDUtils.decode(tokenizer.nextToken(), new byte[10]);
					// The Gupid is mapped to a local LPID through the descriptor and remembered,
					// so that write() can turn the LPID back into the Gupid.
					int lpid = IDFactory.getInstance().getPortalIdDescriptor().getLpid(tmpGupid, vpOID);
					synchronized (gupids)
					{
						while (gupids.size() <= lpid)
						{
							gupids.add(null);
						}
						if (gupids.get(lpid) == null)
						{
							gupids.set(lpid, tmpGupid);
						}
					}
	
					long count = ObjectIDUtils.decodeLong(tokenizer.nextToken());
	
					persOID = new ObjectIDImpl(type, lpid, count);
				}
				else
				{
					int typeToken = ObjectIDUtils.decodeInt(tokenizer.nextToken());
					ResourceType type = ResourceType.fromInt(typeToken);
	
					if ( type == null )
						throw new IllegalArgumentException( "ResourceType [" + typeToken + "] is not assigned." );
	
					int lpid = ObjectIDUtils.decodeInt(tokenizer.nextToken());
	
					// A local-form LPID is accepted only if the descriptor knows it. Otherwise
					// read() returns null through the catch below.
					if (IDFactory.getInstance().getPortalIdDescriptor().existsLpid(lpid))
					{
						long count = ObjectIDUtils.decodeLong(tokenizer.nextToken());
	
						persOID = new ObjectIDImpl(type, lpid, count);
					}
					else
						throw new IllegalArgumentException("Unknown LPID");
				}
	
				// Fill cache
				if (cacheByRss != null)
				{
					// Every decoded OID is put into the RSS cache, keyed by its type and value.
					cacheByRss.put(persOID.getCacheKey(), persOID);
				}
	
				if (logger.isLogging(111))
				{
					logger.exit(111, "read", persOID);
				}
	
				return persOID;
			}
			catch (IllegalArgumentException iae)
			{
				// Malformed input, including illegal digit characters, an unassigned type or an
				// unknown LPID, yields null rather than an exception.
				if (logger.isLogging(111))
				{
					logger.text(111, "read", "Exception: " + iae);
				}
	
				// result is still null here
				return result;
			}
			catch (DataBackendException dbe)
			{
				// Backend failures are logged and then rethrown as IllegalArgumentException, which
				// is the documented contract.
				logger.message(101, "read", DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1, new Object[] { serializedOID }, dbe);
				throw new IllegalArgumentException("Object ID " + serializedOID + " could not be decoded. Check logs for details");
			}
		}
		else
		{
			return result;
		}
	}
	
	public static void write(com.ibm.portal.ObjectID oid, PreparedStatement pstmt, int index)
				throws SQLException
	{
		if (oid instanceof ObjectIDImpl)
		{
			// The combined LPID and counter value is stored as a single BIGINT. A null oid is
			// bound as SQL NULL instead.
			pstmt.setLong(index, ((ObjectIDImpl) oid).iData.getValue());
		}
		else if (oid == null)
		{
			pstmt.setNull(index, Types.BIGINT);
		}
		else
		{
			throw new IllegalArgumentException("ObjectID is of wrong type (" + oid.getClass() + ").");
		}
	}
	
	public static void writeVPRanges(final int[] lpids, PreparedStatement pstmt, int offset)
		throws SQLException
	{
		if(lpids.length == 0)
		{
			throw new IllegalArgumentException("No lpid was found in lpid array when binding SQL parameters");
		}

		
		// binds the lowest and highest value of each LPID range
		int localOffset = offset;
		for(int i = 0; i < lpids.length; i++)
		{
			// Each LPID takes two parameters. For LPID 1 the bounds are 281474976710656 and
			// 562949953421311, which cover every counter in that portal.
			pstmt.setLong(localOffset++, ((long) lpids[i]) << COUNT_BITS);
			pstmt.setLong(localOffset++, ((((long)lpids[i]) + 1) << COUNT_BITS)-1 );
		}
	}
	
	
	public static ObjectID read(ResultSet resultset, int index, ResourceType type)
		throws SQLException
	{
		long value = resultset.getLong(index);
	
		if (resultset.wasNull())
		{
			return null;
		}
	
		// no cache lookup for these ObjectID types
		Cache cache = null;
		// These two types never go through the cache and always get a fresh instance.
		if (!ResourceType.CACHE.equals(type) && !ResourceType.VIRTUAL_PORTAL_DEFINITION.equals(type))
		{
			cache = ((IdentificationInternal) IdentificationMgr.getIdentification()).getOidByRssCache(true);
		}
	
		if (cache == null)
		{
			return new ObjectIDImpl(new CacheKey(type, value));
		}
	
		// One key per thread is reused for lookups to avoid allocating a key per row. The
		// thread-local keeps concurrent readers from overwriting each other's key.
		CacheKey ck = (CacheKey) masterCacheKey.get();
	
		if (ck == null)
		{
			ck = new CacheKey(type, value);
			masterCacheKey.set(ck);
		}
		else
		{
			ck.setData(type, value);
		}
	
		ObjectIDImpl oid = (ObjectIDImpl) cache.get(ck);
	
		if (oid == null)
		{
			// The key must be cloned before it is stored, because the master key is overwritten on
			// the next lookup from this thread.
			oid = new ObjectIDImpl((CacheKey) ck.clone());
			cache.put(oid.getCacheKey(), oid);
		}
	
		return oid;
	}
	
	public void dump(StringBuffer aStringBuffer)
	{
		aStringBuffer.append(this.toString());
	}
	
	public Object getImplementation()
	{
		return this;
	}

/**
 * Cache key for object IDs
 */
static final public class CacheKey implements Cloneable, Serializable
{

	/**
	 * Value of this cache
	 * 
	 * (concatenated lpid + counter value)
	 */
	private long value;

	/**
	 * The ResourceType of this cache
	 */
	private ResourceType type;

	/**
	 * cached hash code
	 */
	private int hash;


	/**
	 * generated serial ID
	 */
	private static final long serialVersionUID = -5427597697791603438L;

	/**
	 * Constructor
	 */
	public CacheKey(ResourceType type, long value)
	{
		this.value = value;
		this.type = type;
		this.hash = getHashCode();
	}

	/**
	 * Compares value and resource type.
	 */
	final public boolean equals(Object obj)
	{
		
		// Throws ClassCastException for a non-CacheKey argument.
		CacheKey other = (CacheKey) obj;
		return (other.value == value) && (other.type.intValue() == type.intValue());
	}

	/**
	 * Cache hash code.
	 */
	final public int hashCode()
	{
		return hash;
	}

	/**
	 * Calculates the hash code of this key.
	 */
	final public int getHashCode()
	{
		// Shift the value and use the lower 7 bits for the Resource type
		return (int) ((this.value << 7) | ((type.intValue() < 0)?(127):(type.intValue())));
	}

	/**
	 * @return the PortalObject type of this cache
	 */
	public ObjectType getObjectType()
	{
		return getResourceType();
	}

	/**
	 * @return the ResourceType of this cache
	 */
	final public ResourceType getResourceType()
	{
		return type;
	}

	/**
	 * @return the value of this cache
	 */
	final public long getValue()
	{
		return this.value;
	}

	/**
	 * @param type ResourceType of the key
	 * @param value the value of this cache
	 */
	final public  void setData(ResourceType type, long value)
	{
		// The hash has to be recomputed here, because a stale hash would make reused lookup keys
		// miss.
		this.value = value;
		this.type = type;
		this.hash = getHashCode();
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
	{
		Object o;

		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			logger.text(100, "CacheKey.clone()", "ERROR: CacheKey.clone() failed!");
			o = null;
		}

		return o;
	}

	public String toString()
	{
		return "[" + this.value + " / " + this.type.toString() + "]";
	}

}


	/**
	 * ClassNotFoundException is rethrown as an Error because this is called while initializing the
	 * static logger.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
