package com.ibm.wps.state.keymanager;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.pool.Instantiator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.keymanager.caching.LRUGroupCache;
import com.ibm.wps.state.keymanager.exceptions.CannotCreateKeyException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.keymanager.exceptions.NlsCannotCreateKeyException;
import com.ibm.wps.state.utils.CharData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * A default implementation of the <code>KeyManager</code> interface.
 * </p>
 * 
 * <p>
 * The implementation is based on two cooperatively working caches: a group
 * cache holding the key-value pairs, and a work cache holding the objects
 * associated with the current group identifier.
 * </p>
 * 
 */
public class KeyManagerImpl implements KeyManager, Serializable, Identifiable,
		DebugParser {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
			+ "with IBM Corp.";

	private static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(KeyManagerImpl.class);

	/**
	 * An object ID for instances which are not part of a group yet.
	 */
	private static transient final ObjectID DUMMY_ID = new DummyObjectID();

	/**
	 * A dummy object ID implementation.
	 */
	private static class DummyObjectID implements ObjectID, Serializable {

		private static final long serialVersionUID = 1L;

		private static final String DUMMY_NAME = "dummy";

		/**
		 * @see com.ibm.portal.ObjectID#getObjectID()
		 */
		public ObjectID getObjectID() {
			return this;
		}

		/**
		 * @see com.ibm.portal.ObjectID#getResourceType()
		 * @deprecated
		 */
		public ResourceType getResourceType() {
			return ResourceType.UNSPECIFIED;
		}

		/**
		 * @see com.ibm.portal.ObjectID#getObjectType()
		 */
		public ObjectType getObjectType() {
			// Delegates to the deprecated getResourceType, so both methods report
			// ResourceType.UNSPECIFIED.
			return getResourceType();
		}

		/**
		 * @see com.ibm.portal.ObjectID#getUniqueName()
		 */
		public String getUniqueName() {
			return DUMMY_NAME;
		}
	}

	/**
	 * The key generator instance attached to this key manager.
	 */
	protected final Instantiator keyGenerator;

	/**
	 * A reference to our group cache.
	 */
	protected final LRUGroupCache iGroupCache;

	/**
	 * A working reference to the cache containing the objects belonging to the
	 * given group.
	 */
	protected transient Cache iWorkCache;

	/**
	 * The object ID of the current group.
	 */
	protected ObjectID groupId;

	/**
	 * Constructor taking a group cache and a key generator instance as argument.
	 * 
	 * @param keyGenerator
	 *            A key generating instantiator.
	 * @param iGroupCache
	 *            A cache for groups.
	 */
	public KeyManagerImpl(final Instantiator keyGenerator,
			final LRUGroupCache iGroupCache) {
		this.keyGenerator = keyGenerator;
		this.iGroupCache = iGroupCache;
		// Until reset is called the manager reports the shared dummy ID as its group, so
		// getObjectID does not return null on a fresh instance.
		this.groupId = DUMMY_ID;
	}

	/**
	 * @see com.ibm.wps.state.keymanager.KeyManager#reset(com.ibm.wps.state.keymanager.Group)
	 */
	public void reset(final Group group) {

		// groupId is the serialized half of this pair and iWorkCache is transient. readObject
		// repeats this same lookup from groupId, so the two must always be set together.
		groupId = group.getObjectID();
		iWorkCache = iGroupCache.getObjects(groupId);
	}

	/**
	 * @see com.ibm.wps.state.keymanager.KeyMapper#getKey(com.ibm.wps.state.utils.CharData,
	 *      com.ibm.portal.ObjectID)
	 */
	public CharData getKey(final CharData value, final ObjectID identity)
			throws
			CannotCreateKeyException
	{
		final boolean logging = LOGGER.isLogging(112);

		if (logging) {
			LOGGER.entry(112, "getKey()", new Object[] {
					value, identity });
		}

		try {
			// On a hit, the key already stored for an equal value is reused rather than a new one
			// being generated, so identical values share one key.
			CharData key = (CharData) iGroupCache.getKey(value);

			if (key != null) {

				if (logging) {
					LOGGER.text(112, "getKey()",
							"Returning key (from cache): " + key.toString());

				}

				final CharData val = (CharData) iGroupCache.getValue(key);

				// The value cached under the key is checked against the requested value. On a
				// mismatch the requested value is stored instead, so the work cache, when present,
				// holds the caller's data either way.
				if (value.equals(val)) {

					if (iWorkCache != null) {
						iWorkCache.put(key, val);
					}

				} else {

					// This should never happen!
					LOGGER.text(101, "getKey()",
							"Key manager cache got inconsistent!");
					if (iWorkCache != null) {
						iWorkCache.put(key, new ValueImpl(value));
					}
				}
			} else {
				// On a miss a fresh key comes from the instantiator. The four reflective failures
				// it can raise are all wrapped as NlsCannotCreateKeyException below.
				key = (CharData) this.keyGenerator.newObject();
				final ValueImpl val = new ValueImpl(value);

				// Without a work cache (reset not yet called) the generated key is still returned,
				// but the mapping is not recorded here.
				if (this.iWorkCache != null) {
					this.iWorkCache.put(key, val);
					if (logging) {
						LOGGER.text(112, "getKey()",
								"Returning key (generated): " + key.toString());
					}
				} else {
					if (logging) {
						LOGGER
								.text(
										112,
										"getKey()",
										"Work cache is null. Key-value mapping cannot be stored.");
					}
				}
			}

			return key;
		} catch (final IllegalAccessException e) {
			throw new NlsCannotCreateKeyException(e);
		} catch (final InstantiationException e) {
			throw new NlsCannotCreateKeyException(e);
		} catch (final ExceptionInInitializerError e) {
			throw new NlsCannotCreateKeyException(e);
		} catch (final SecurityException e) {
			throw new NlsCannotCreateKeyException(e);
		}
	}

	/**
	 * @see com.ibm.wps.state.keymanager.KeyMapper#getValue(com.ibm.wps.state.utils.CharData)
	 */
	public CharData getValue(final CharData key) {
		final boolean logging = LOGGER.isLogging(112);
		if (logging)
			LOGGER.entry(112, "getValue()", key);

		// Resolution reads only the group cache and does not depend on reset. A null result is
		// passed through to the caller.
		final CharData value = (CharData) this.iGroupCache.getValue(key);

		if (logging) {
			LOGGER.text(112, "getValue()",
					"Returning value (from cache): " + value);
		}

		return value;
	}

	/**
	 * Reconstructs the object from the given object stream.
	 * 
	 * @param in
	 *            A given object stream.
	 * @throws IOException
	 */
	private void readObject(final java.io.ObjectInputStream in)
			throws IOException, ClassNotFoundException
	{
		// groupId and the group cache must be restored first, because the work cache lookup below
		// needs both.
		in.defaultReadObject();

		// The work cache is transient, so look it up again.
		this.iWorkCache = iGroupCache.getObjects(groupId);
	}

	/**
	 * @see com.ibm.portal.Identifiable#getObjectID()
	 */
	public ObjectID getObjectID() {
		return groupId;
	}

	/**
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(final Map beans) {
		return (new DebugParserBase(this, beans) {

			public void dump(final Object obj) throws SAXException, IOException {
				dumpObject("group ID", KeyManagerImpl.this.groupId);
				dumpObject("group cache", KeyManagerImpl.this.iGroupCache);
			}
		});
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return Helper.toString(getClass().getName(), this);
	}
}
