package com.ibm.portal.serialize;

/** 
 *                                                                    
 * A factory object that creates <code>Serializer</code> objects.
 *                                                                    
 * <p>
 * Note: Different factory objects may produce different <code>Serializer</code>
 * objects for serializing different classes to storage. 
 *
 * @ibm-spi
 *
 */
public interface SerializerFactory {
	/**
	 * The returned Serializer declares no write method, so callers cast it to a writer such as
	 * StringSerializer. A factory may return different objects for different value classes.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with "
			+ "IBM Corp.";

	/** 
	* <p>
	* Returns the <code>Serializer</code> object 
	* used to write a business object of the given class to persistent storage.
	* </p>
	*
	* @param valueClass The class of the object to be serialized.
	* @return A <code>Serializer</code> object used to write the persisted data.
	*/
	public Serializer getSerializer(Class valueClass);
}
