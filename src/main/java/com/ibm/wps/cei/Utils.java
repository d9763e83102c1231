package com.ibm.wps.cei;

import java.util.Map;

/**
 * Provides the NULL_OBJECTS table for the package.
 */
public class Utils {

    /**
     * Maps each primitive class to its zero or false wrapper, e.g. int.class to 0; other classes
     * have no entry and get returns null.
     */
    public static final Map NULL_OBJECTS = getNullObjects();

	/**
	 * Returns the default initial values for the primitive Class=>(wrapper) mapping.
	 *
	 * @return Map contains the primitive types and their zero values
	 */
	protected static Map 	getNullObjects() {
		Map m = CollectionFactory.newMap();
		m.put(byte.class, 	new Byte((byte) 0));
		m.put(short.class, 	new Short((short) 0));
		m.put(long.class, 	new Long(0L));
		m.put(int.class, 	new Integer(0));
		m.put(boolean.class, Boolean.FALSE);
		m.put(float.class, 	new Float(0.0f));
		m.put(double.class, new Double(0.0d));
		m.put(char.class, 	new Character((char) 0));
		return m;
	}
}
