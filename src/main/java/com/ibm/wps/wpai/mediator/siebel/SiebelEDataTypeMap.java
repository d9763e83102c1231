/*
 * Builds a static lookup once, when the class loads, from Siebel type names such as DTYPE_TEXT to
 * the EDataType objects taken from SiebelPackage.eINSTANCE, then answers lookups by name or for
 * the whole set of values.
 */
package com.ibm.wps.wpai.mediator.siebel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.emf.ecore.EDataType;

/**
 * Maps Siebel data type names to their EMF data types.
 */
public class SiebelEDataTypeMap {
	private static Map typeMap = new HashMap();
	
	static {
		SiebelPackage siebelPkg = SiebelPackage.eINSTANCE;
		if (siebelPkg == null) System.out.println("GEEZ....");
		typeMap.put("DTYPE_PHONE", siebelPkg.getPhone());
		typeMap.put("DTYPE_BOOL", siebelPkg.getBool());
		typeMap.put("DTYPE_CURRENCY", siebelPkg.getCurrency());
		typeMap.put("DTYPE_DATE", siebelPkg.getDate());
		typeMap.put("DTYPE_DATETIME", siebelPkg.getDateTime());
		typeMap.put("DTYPE_UTCDATETIME", siebelPkg.getUTCDateTime());
		typeMap.put("DTYPE_TIME", siebelPkg.getTime());
		typeMap.put("DTYPE_ID", siebelPkg.getId());
		typeMap.put("DTYPE_NUMBER", siebelPkg.getNumber());
		typeMap.put("DTYPE_TEXT", siebelPkg.getText());
		typeMap.put("DTYPE_NOTE", siebelPkg.getNote());
		typeMap.put("DTYPE_INTEGER", siebelPkg.getInteger());
	}

	/**
	 * Constructor for SiebelEDataTypeMap.
	 */
	public SiebelEDataTypeMap() {
		super();
	}
	
	/**
	 * Unknown names, including null, give null rather than an exception.
	 */
	public static EDataType getEDataType(String dataType) {
		if (typeMap.containsKey(dataType))
			return (EDataType)typeMap.get(dataType);
		return null;
	}

	/**
	 * Each call builds a new set, so changing it leaves the map untouched; names that share one
	 * EDataType appear in it once.
	 */
	public static HashSet getAllEDataTypes() {
		return new HashSet(typeMap.values());
	}

}
