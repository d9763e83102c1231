/*
 * Maps PeopleSoft field type names, alone or joined to a format name by an underscore, onto EMF
 * data types, in a table filled once when the class loads. Every character and long character key
 * maps to the Ecore string type; number, signed number, date, time, date-time and image keys map
 * to data types from the PeopleSoft package. Lookups go through getEDataType, while
 * getAllEDataTypes yields the distinct types in use.
 */
package com.ibm.wps.wpai.mediator.peoplesoft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;

public class PeoplesoftEDataTypeMap {

    /**
     * Keys are type or type_format strings and values are EDataType objects; only the static block
     * below fills it.
     */
    private static Map typeMap = new HashMap();
    static {
        PeoplesoftPackage pkg = PeoplesoftPackage.eINSTANCE;
        if (pkg == null){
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

        typeMap.put("LONG_CHARACTER",EcorePackage.eINSTANCE.getEString());
        typeMap.put("LONG_CHARACTER_NO_FORMAT",EcorePackage.eINSTANCE.getEString());
        
        typeMap.put("NUMBER", pkg.getNumber());
        typeMap.put("NUMBER_NO_FORMAT", pkg.getNumber());
        // Unlike the other number keys, the raw binary format maps to the Ecore Double object type
        // instead of the package's number type.
        typeMap.put("NUMBER_RAW_BINARY",EcorePackage.eINSTANCE.getEDoubleObject());
        
        typeMap.put("SIGNED_NUMBER", pkg.getSignedNumber());
        typeMap.put("SIGNED_NUMBER_NO_FORMAT", pkg.getSignedNumber());
        
        typeMap.put("DATE",pkg.getDate());
        typeMap.put("DATE_NO_FORMAT",pkg.getDate());
        
        typeMap.put("TIME",pkg.getTime());
        typeMap.put("TIME_NO_FORMAT",pkg.getTime());
        
        
        typeMap.put("DATE_TIME",pkg.getDateTime());
        // Seconds and microseconds formats get their own date-time types, while plain and
        // no-format date-time share one.
        typeMap.put("DATE_TIME_SECONDS", pkg.getDateTimeSeconds());
        typeMap.put("DATE_TIME_MICROSECONDS", pkg.getDateTimeMicroseconds());
        typeMap.put("DATE_TIME_NO_FORMAT",pkg.getDateTime());
        
        typeMap.put("IMAGE", pkg.getImage());
        typeMap.put("IMAGE_NO_FORMAT", pkg.getImage());
        
    }

    /**
     * Exact, case-sensitive match; an unlisted combination such as "DATE_SECONDS", or null, yields
     * null.
     */
    public static EDataType getEDataType(String psftType) {
        
        if(typeMap.containsKey(psftType)){
            return (EDataType) typeMap.get(psftType);
        } else {
            
            return null;
        }

    }
    
    /**
     * Copies the values into a new set, so the shared string type appears once.
     */
    public static HashSet getAllEDataTypes(){
        return new HashSet(typeMap.values());
        
    }
}
