/*
 * Maps lookup keys, a PeopleSoft field type name alone or joined by an underscore to a format
 * suffix (for example "DATE_TIME_SECONDS"), to EMF data types. A static initializer fills one
 * shared map once, when the class loads. Character and long character keys map to Ecore's string
 * type, and the other keys map to types from the PeopleSoft package. Callers then read single
 * entries or the set of distinct types.
 */
package com.ibm.wps.wpai.mediator.peoplesoft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;

public class PeoplesoftEDataTypeMap {
	
	/**
	 * Filled only by the static block below; every value is an EDataType, so the cast in
	 * getEDataType holds.
	 */
	private static Map typeMap = new HashMap();
	static {
		
		PeoplesoftPackage peoplesoftPackage = PeoplesoftPackage.eINSTANCE;
		if ( peoplesoftPackage == null){
			System.out.println("GEEZ....");
		}
		
		typeMap.put("CHARACTER", EcorePackage.eINSTANCE.getEString());
		typeMap.put("CHARACTER_NO_FORMAT", EcorePackage.eINSTANCE.getEString());
		typeMap.put("CHARACTER_NAME", EcorePackage.eINSTANCE.getEString());
		typeMap.put("CHARACTER_SSN", EcorePackage.eINSTANCE.getEString());
		typeMap.put("CHARACTER_UPPER", EcorePackage.eINSTANCE.getEString());
		typeMap.put("CHARACTER_MIXED_CASE", EcorePackage.eINSTANCE.getEString());
		typeMap.put("CHARACTER_NUMBER_ONLY", EcorePackage.eINSTANCE.getEString());
		typeMap.put("CHARACTER_SIN", EcorePackage.eINSTANCE.getEString());
		typeMap.put("CHARACTER_CUSTOM", EcorePackage.eINSTANCE.getEString());
		typeMap.put("CHARACTER_PHONE", EcorePackage.eINSTANCE.getEString());
		typeMap.put("CHARACTER_ZIP", EcorePackage.eINSTANCE.getEString());
		typeMap.put("CHARACTER_RAW_BINARY", EcorePackage.eINSTANCE.getEString());
		typeMap.put("CHARACTER_PHONE_INTERNATIONAL", EcorePackage.eINSTANCE.getEString());
		typeMap.put("CHARACTER_ZIP_INTERNATIONAL", EcorePackage.eINSTANCE.getEString());
		typeMap.put("LONG_CHARACTER", EcorePackage.eINSTANCE.getEString());
		typeMap.put("LONG_CHARACTER_NO_FORMAT", EcorePackage.eINSTANCE.getEString());
		typeMap.put("NUMBER", peoplesoftPackage.getNumber());
		typeMap.put("NUMBER_NO_FORMAT", peoplesoftPackage.getNumber());
		// This is the only NUMBER key that maps to Ecore's boxed double instead of the package's
		// number type.
		typeMap.put("NUMBER_RAW_BINARY", EcorePackage.eINSTANCE.getEDoubleObject());
		typeMap.put("SIGNED_NUMBER", peoplesoftPackage.getSignedNumber());
		typeMap.put("SIGNED_NUMBER_NO_FORMAT", peoplesoftPackage.getSignedNumber());
		typeMap.put("DATE", peoplesoftPackage.getDate());
		typeMap.put("DATE_NO_FORMAT", peoplesoftPackage.getDate());
		typeMap.put("TIME", peoplesoftPackage.getTime());
		typeMap.put("TIME_NO_FORMAT", peoplesoftPackage.getTime());
		typeMap.put("DATE_TIME", peoplesoftPackage.getDateTime());
		// Seconds and microseconds formats get their own types, while DATE_TIME_NO_FORMAT falls
		// back to the plain date-time type.
		typeMap.put("DATE_TIME_SECONDS", peoplesoftPackage.getDateTimeSeconds());
		typeMap.put("DATE_TIME_MICROSECONDS", peoplesoftPackage.getDateTimeMicroseconds());
		typeMap.put("DATE_TIME_NO_FORMAT", peoplesoftPackage.getDateTime());
		typeMap.put("IMAGE", peoplesoftPackage.getImage());
		typeMap.put("IMAGE_NO_FORMAT", peoplesoftPackage.getImage());
		
	}
	/**
	 * Unknown keys, including null, return null.
	 */
	public static EDataType getEDataType(String key){
		if ( typeMap.containsKey(key)){
		return (EDataType) typeMap.get(key);
		}
		else return null;
		
	}
	/**
	 * Copying the values into a new set collapses shared entries, so all string-mapped keys
	 * contribute a single EString.
	 */
	public static HashSet getAllEDataTypes(){
		return new HashSet(typeMap.values());
	}

}
