package com.ibm.wps.favorites.service;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.Base64;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.pluto.om.common.Preference;
import org.apache.pluto.om.common.PreferenceSet;

/**
 * Static helpers that keep preferences and serialized state on portlet instances. JSR 168
 * instances hold each value as a collection of strings, while legacy instances hold a single
 * String or byte[] per name, so every method first works out which kind the instance is.
 */
final class PrefsHelper {

	/** Copyright notice. */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/** Logger. */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(PrefsHelper.class);

	/** Trace setPrefs */
	private static final String MTHstp = "setPrefs";

	/** Trace copyPrefs */
	private static final String MTHcpp = "copyPrefs";

	/** Trace storeAsPreference */
	private static final String MTHsap = "storeAsPreference";

	/** Trace fetchFromPreference */
	private static final String MTHffp = "fetchFromPreference";

	/** Special preference name to store serialized request state. */
	public static final String PREF_REQUEST_STATE = PrefsHelper.class.getName()+".PREF_REQUEST_STATE";

	/** Special preference name to store serialized transient state. */
	public static final String PREF_TRANSIENT_STATE = PrefsHelper.class.getName()+".PREF_TRANSIENT_STATE";

	/** Special preference name to store serialized context. */
	public static final String PREF_LEGACY_CONTEXT = PrefsHelper.class.getName()+".PREF_LEGACY_CONTEXT";

	/** Cached copy of PortletInstance home. */
	private static PortletInstanceHome portlet_instance_home;

	/** Private constructor */
	private PrefsHelper() {
		/* no op */
	}

	/**
	 * Get cached copy of the PortletInstance home.
	 * @return PortletInstance Home
	 */
	private static final PortletInstanceHome getPIHome() {
		if (portlet_instance_home == null) {
			// The home is looked up once and kept in a static field, and later calls reuse it.
			portlet_instance_home = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);
		}
		return portlet_instance_home;
	}

	private static final boolean isJsrPortlet(PortletInstance pi) {
		// The registry's portlet definition decides JSR 168 versus legacy, and with it the storage
		// format used here.
		return PortletRegistry.getInstance().getPortletDefinition(pi.getPortletDescriptorObjectID()).isStandard();
	}

	/**
	 * Populate a (native) preference set with values from an equivalent
	 * (JSR 168) set.
	 * Assume that the hierarchy has been resolved so that all preferences
	 * in the PreferenceSet are non-hierarchical.
	 * @param pe PortletEntity ObjectID
	 * @param prefset PreferenceSet
	 * @throws DataBackendException if an error occurs within the data storage layer
	 * @throws ConcurrentModificationException if the resource has been modified concurrently
	 */

	public static final void setPrefs(final ObjectID pe, final PreferenceSet prefset)
		throws DataBackendException, ConcurrentModificationException {
			boolean tracehigh=LOGGER.isLogging(112);
			if(tracehigh){
				LOGGER.entry(112, MTHstp, pe, prefset);
			}
			PortletInstance target = (PortletInstance)getPIHome().find(pe);
			boolean jsr = isJsrPortlet(target);
			if(tracehigh){
				StringBuffer sb = new StringBuffer(200);
				sb.append(jsr?"JSR 168":"legacy").append(" portlet instance ").append(target);
				LOGGER.text(112, MTHstp, sb.toString());
			}
			Iterator iter = prefset.iterator();
			// All existing preferences are cleared first, so any name missing from prefset is
			// dropped from the target. Nothing is persisted until store() at the end.
			target.removePreferences();
			while (iter.hasNext()) {
				Preference pref = (Preference) (iter.next());
				String name = pref.getName();
				// A preference with no value set is skipped, so after the clear above it ends up
				// absent on the target.
				if (pref.isValueSet()) {
					Iterator vals = pref.getValues();
					if (jsr) {
						Collection c = new ArrayList();
						while (vals.hasNext()) {
							// String.valueOf stores a null value as the text "null".
							c.add(String.valueOf(vals.next()));
						}
						if(tracehigh){
							LOGGER.text(112, MTHstp, new StringBuffer().append("JSR 168 preference \"").append(name).append("\" = ").append(c).toString());
						}
						target.setPreference(pref.getName(), c);
						// Only JSR 168 instances get the read-only flag copied across.
						target.setPreferenceReadOnly(pref.getName(), pref.isReadOnly());
					} else {
						// A legacy preference holds one value, so only the first is stored. Any
						// further values are only logged.
						Object val = vals.next();
						if (!(val instanceof String) && !(val instanceof byte[])) {
							if(LOGGER.isLogging(110)){
								LOGGER.text(110, MTHstp, new StringBuffer().append("invalid type for legacy preference: ").append(val==null?"null":val.getClass().getName()).toString());
							}
							// Anything other than String or byte[] is stored in its string form,
							// and null becomes "null".
							val = String.valueOf(val);
						}
						if(tracehigh){
							LOGGER.text(112, MTHstp, new StringBuffer().append("legacy preference \"").append(name).append("\" = ").append(val).toString());
						}
						target.setPreference(pref.getName(), val);
						if (vals.hasNext() && LOGGER.isLogging(110)) {
							LOGGER.text(110, MTHstp, "invalid multivalued legacy preference");
						}
					}
				} else {
					if(tracehigh){
						LOGGER.text(112, MTHstp, new StringBuffer().append("preference not set: ").append(name).toString());
					}
				}
			}
			if(tracehigh){
				LOGGER.text(112, MTHstp, "storing modifications");
			}
			// The clear and all writes are persisted in this one call. Its DataBackendException or
			// ConcurrentModificationException reaches the caller.
			target.store();
			if(tracehigh){
				LOGGER.exit(112, MTHstp, target);
			}
		}

	/**
	 * Copy preferences.
	 * @param origid Source ObjectID
	 * @param copyid Target ObjectID
	 * @throws DataBackendException if an error occurs within the data storage layer
	 * @throws ConcurrentModificationException if the resource has been modified concurrently
	 */

	public static final void copyPrefs(final ObjectID origid, final ObjectID copyid)
		throws DataBackendException, ConcurrentModificationException {
			PortletInstance source = (PortletInstance)getPIHome().find(origid);
			PortletInstance target = (PortletInstance)getPIHome().find(copyid);
			// Only the source instance's type picks the copy format. The target's type is not
			// checked.
			boolean jsr = isJsrPortlet(source);
			Iterator iter = source.getPreferenceNames().iterator();
			// The target is cleared first, so it ends up with exactly the source's preference
			// names.
			target.removePreferences();
			while (iter.hasNext()) {
				String name = (String) (iter.next());
				if (jsr) {
					target.setPreference(name, source.getPreferenceValue(name));
					target.setPreferenceReadOnly(name, source.isPreferenceReadOnly(name));
				} else {
					// The legacy path copies values only, with no read-only flags.
					target.setPreference(name, source.getPreferenceValueAsObject(name)); /* may return either String or byte[] */
				}
			}
			target.store();
		}

	/**
	 * Serialize a Map.
	 * @param what
	 * @return byte[]
	 * @throws IOException
	 */

	public static final byte[] serialize(final Map what)
		throws IOException {
			byte[] data = null;
			// A null map yields null, which deserialize turns back into null.
			if (what != null) {
				// 16384 is only the starting buffer capacity, and the buffer grows as needed.
				ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
				ObjectOutputStream oas = new ObjectOutputStream(baos);
				oas.writeObject(what);
				// Closing flushes the object stream before its bytes are taken.
				oas.close();
				data = baos.toByteArray();
			}
			return data;
		}

	/**
	 * Reverse the behavior of serialize().
	 * @param data
	 * @param cl ClassLoader (may be null)
	 * @return Map
	 * @throws IOException, ClassNotFoundException
	 */

	public static final Map deserialize(final byte[] data, final ClassLoader cl)
		throws IOException, ClassNotFoundException {
			Map what = null;
			if (data != null) {
				ObjInStream ois = new ObjInStream(data, cl);
				Object state = ois.readObject();
				ois.close();
				// The cast throws ClassCastException if the stream holds something other than a
				// Map.
				what = (Map) state;
			}
			return what;
		}

	/**
	 * Store Request State.
	 * @param pe ObjectID of the PortletEntity
	 * @param state serialized Request State
	 * @exception DataBackendException
	 * @exception ConcurrentModificationException
	 */

	public static final void storeRequestState(ObjectID pe, byte[] state)
		throws DataBackendException, ConcurrentModificationException {
			storeAsPreference(pe, PREF_REQUEST_STATE, state);
		}

	/**
	 * Store Transient State.
	 * @param pe ObjectID of the PortletEntity
	 * @param state serialized Transient State
	 * @exception DataBackendException
	 * @exception ConcurrentModificationException
	 */

	public static final void storeTransientState(ObjectID pe, byte[] state)
		throws DataBackendException, ConcurrentModificationException {
			storeAsPreference(pe, PREF_TRANSIENT_STATE, state);
		}

	/**
	 * Store Legacy Context.
	 * @param pe ObjectID of the PortletEntity
	 * @param state serialized Legacy Context
	 * @exception DataBackendException
	 * @exception ConcurrentModificationException
	 */

	public static final void storeLegacyContext(ObjectID pe, byte[] state)
		throws DataBackendException, ConcurrentModificationException {
			storeAsPreference(pe, PREF_LEGACY_CONTEXT, state);
		}

	/**
	 * Store some state data as a preference.
	 * @param pe ObjectID of PortletEntity
	 * @param pref name of special preference to use
	 * @param data (serialized) Map of data
	 * @throws DataBackendException, ConcurrentModificationException
	 */

	private static final void storeAsPreference(ObjectID pe, String pref, byte[] data)
		throws DataBackendException, ConcurrentModificationException {

			boolean tracehigh=LOGGER.isLogging(112);

			if(tracehigh){
				LOGGER.entry(112, MTHsap, new Object[]{pe,pref,data});
			}
			PortletInstance target = (PortletInstance)getPIHome().find(pe);
			boolean jsr = isJsrPortlet(target);
			if(tracehigh){
				StringBuffer sb = new StringBuffer(200);
				sb.append(jsr?"JSR 168":"legacy").append(" portlet instance ").append(target);
				LOGGER.text(112, MTHsap, sb.toString());
			}
			if (jsr) {
				// JSR 168 preferences hold strings, so the bytes are Base64-encoded and the
				// preference is marked read-only. Legacy instances store the raw byte[].
				String encoded = Base64.encode(data);
				target.setPreference(pref, encoded);
				target.setPreferenceReadOnly(pref, true);
			} else {
				target.setPreference(pref, data);
			}
			if(tracehigh){
				LOGGER.text(112, MTHsap, "storing modifications");
			}
			target.store();
			if(tracehigh){
				LOGGER.exit(112, MTHsap);
			}
		}

	/**
	 * Retrieve the Request State.
	 * @param pe ObjectID of the PortletEntity
	 * @return byte[] containing serialized Request State (or null if not set)
	 * @exception DataBackendException
	 */

	public static final byte[] retrieveRequestState(ObjectID pe)
		throws DataBackendException {
			return fetchFromPreference(pe, PREF_REQUEST_STATE);
		}

	/**
	 * Retrieve the Transient State.
	 * @param pe ObjectID of the PortletEntity
	 * @return byte[] containing serialized Transient State (or null if not set)
	 * @exception DataBackendException
	 */

	public static final byte[] retrieveTransientState(ObjectID pe)
		throws DataBackendException {
			return fetchFromPreference(pe, PREF_TRANSIENT_STATE);
		}

	/**
	 * Retrieve the Legacy Context.
	 * @param pe ObjectID of the PortletEntity
	 * @return byte[] containing serialized Legacy Context (or null if not set)
	 * @exception DataBackendException
	 */

	public static final byte[] retrieveLegacyContext(ObjectID pe)
		throws DataBackendException {
			return fetchFromPreference(pe, PREF_LEGACY_CONTEXT);
		}

	/**
	 * Fetch some state data from a (hidden) preference.
	 * @param pe ObjectID of PortletEntity
	 * @param pref special preference holding the data
	 * @return serialized object (or null if not set)
	 * @throws DataBackendException
	 */

	private static final byte[] fetchFromPreference(ObjectID pe, String pref)
		throws DataBackendException {

			boolean tracehigh=LOGGER.isLogging(112);

			if(tracehigh){
				LOGGER.entry(112, MTHffp, pe);
			}
			PortletInstance target = (PortletInstance)getPIHome().find(pe);
			boolean jsr = isJsrPortlet(target);
			if(tracehigh){
				StringBuffer sb = new StringBuffer(200);
				sb.append(jsr?"JSR 168":"legacy").append(" portlet instance ").append(target);
				LOGGER.text(112, MTHffp, sb.toString());
			}
			byte[] state = null;
			if (jsr) {
				Collection values = target.getPreferenceValue(pref);
				// Anything other than exactly one value, or a legacy value that is not a byte[],
				// yields null.
				if (values != null && values.size() == 1) {
					String encoded = (String) (values.iterator().next());
					state = Base64.decode(encoded);
				}
			} else {
				Object value = target.getPreferenceValueAsObject(pref);
				if (value instanceof byte[]) {
					state = (byte[]) value;
				}
			}
			if(tracehigh){
				LOGGER.exit(112, MTHffp, state);
			}
			return state;
		}

	/* STATIC INNER CLASS FOR DESERIALIZING */

	public static final class ObjInStream extends ObjectInputStream {
		private ClassLoader class_loader;
		public ObjInStream(final byte[] data, final ClassLoader loader)
			throws IOException {
				super(new ByteArrayInputStream(data));
				// With no loader given, classes resolve through the loader that loaded
				// ObjInStream.
				if (loader != null)
					class_loader = loader;
				else
					class_loader = getClass().getClassLoader();
			}
		protected final Class resolveClass(final ObjectStreamClass descr)
			throws ClassNotFoundException {
				// Every class in the stream is loaded through the chosen loader, by its stream
				// name.
				return Class.forName(descr.getName(), false, class_loader);
			}
	}

}
