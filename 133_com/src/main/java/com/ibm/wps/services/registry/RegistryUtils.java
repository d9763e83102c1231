/*
 * Compares two parameter sets by parameter name and reports what was added, changed or removed,
 * for use by the registry classes in this package. The single static method walks the new set once
 * to find additions and changed values, then walks the old set once to find removals, collecting
 * each kind in its own map. The class cannot be instantiated, and its logger is created once when
 * the class loads.
 */
package com.ibm.wps.services.registry;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class RegistryUtils {
	private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted " +
            "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	
	/**
	 * The Class object is looked up by name only while the static field is still null, then cached
	 * in that field.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger( RegistryUtils.registryUtilsClass == null ? (RegistryUtils.registryUtilsClass = classForName("com.ibm.wps.services.registry.RegistryUtils")) : RegistryUtils.registryUtilsClass );


	/**
	 * Private so the class is used only through its static method.
	 */
	private RegistryUtils() {
		super();
	}

	/**
	 * Returns null when the two sets hold the same names with equal values, otherwise a map with
	 * keys settingsAdded, settingsReplaced and settingsRemoved, each mapping a name to a
	 * Parameter. Example: old {a=1, b=2} and new {a=1, b=3, c=4} give added {c→new c}, replaced
	 * {b→old b with value 2} and removed empty. Both arguments must be non-null, since their
	 * iterators are called directly.
	 */
	static Map computeSettingsDifference(ParameterSet oldSettings, ParameterSet newSettings) {
		final boolean tracing = logger.isLogging(112);
		if (tracing) logger.entry(112, "computeSettingsDifference", oldSettings, newSettings);

		Map settingsAdded = null;
		Map settingsReplaced = null;
		Map settingsRemoved = null;

		// figure out changes and new elements
		for (Iterator newSetIterator = newSettings.iterator(); newSetIterator.hasNext();) {
			String key = ((Parameter) newSetIterator.next()).getName();
			if (tracing) logger.text(112, "computeSettingsDifference", "processing new key "+key);
			if (oldSettings.findByParameterName(key) == null) {
				if (tracing) logger.text(112, "computeSettingsDifference", "key was added");
				if (settingsAdded == null)
					settingsAdded = new HashMap();
				settingsAdded.put(key, newSettings.get(key));
			}
			else {
				String newValue = ((Parameter) newSettings.get(key)).getValue();
				String oldValue = ((Parameter) oldSettings.get(key)).getValue();
				if (tracing) logger.text(112, "computeSettingsDifference",
						"value was "+oldValue+", is now "+newValue);

				// Two null values count as equal, while null against non-null counts as a change
				// in either direction, because equals(null) on a non-null old value is false.
				if ((oldValue == null && newValue != null) || (oldValue != null && (!oldValue.equals(newValue)))) {
					if (settingsReplaced == null)
						settingsReplaced = new HashMap();
					// The replaced map keeps the old Parameter, so a caller can see the previous
					// value.
					settingsReplaced.put(key, oldSettings.get(key));
				}
			}
		}

		// figure out removed elements
		for (Iterator orgKeyIterator = oldSettings.iterator(); orgKeyIterator.hasNext();) {
			String key = ((Parameter) orgKeyIterator.next()).getName();
			if (tracing) logger.text(112, "computeSettingsDifference", "processing old key "+key);
			if (newSettings.findByParameterName(key) == null) {
				if (tracing) logger.text(112, "computeSettingsDifference", "key was removed");
				if (settingsRemoved == null)
					settingsRemoved = new HashMap();
				settingsRemoved.put(key, oldSettings.get(key));
			}
		}

		// A category with no entries becomes the shared immutable empty map, so callers must not
		// put anything into these maps.
		if (settingsAdded == null)
			settingsAdded = Collections.EMPTY_MAP;
		if (settingsReplaced == null)
			settingsReplaced = Collections.EMPTY_MAP;
		if (settingsRemoved == null)
			settingsRemoved = Collections.EMPTY_MAP;

		Map eventParams = null;
		// The result map is built only if at least one category has an entry, so null stands for
		// no change at all.
		if (!(settingsAdded.isEmpty() && settingsReplaced.isEmpty() && settingsRemoved.isEmpty())) {
			eventParams = new HashMap();
			eventParams.put("settingsAdded", settingsAdded);
			eventParams.put("settingsReplaced", settingsReplaced);
			eventParams.put("settingsRemoved", settingsRemoved);
		}

		if (tracing) logger.exit(112, "computeSettingsDifference", eventParams);
		return eventParams;
	}
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
	 * the original as its cause, so it can be called from static field initializers.
	 */
	static /* synthetic */ Class classForName(String x0) {
		try {
			return Class.forName(x0);
		} catch (ClassNotFoundException x1) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
		}
	}
	static /* synthetic */ Class registryUtilsClass;
}
