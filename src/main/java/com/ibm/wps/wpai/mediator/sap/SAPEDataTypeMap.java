/*
 * Translates type codes into EMF data types through two static tables filled once when the class
 * loads. abapMap turns a one-letter ABAP type string into an integer code, and typeMap turns that
 * code into an EDataType. The String overload of getEDataType chains both lookups and returns null
 * if either finds no entry.
 */
package com.ibm.wps.wpai.mediator.sap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Mapping between JCO Data types and EDataTypes.
 */
public class SAPEDataTypeMap {
    /**
     * Keyed by Integer code, and values repeat: codes 2 and 6 both give EBigDecimal, and 0 and 29
     * both give EString.
     */
    private static Map typeMap = new HashMap();

    /**
     * Keys are case-sensitive, so "P" gives 2 while "p" finds nothing.
     */
    private static Map abapMap = new HashMap();

    static {
    	EcorePackage ecorePkg = EcorePackage.eINSTANCE;
    	SapPackage sapPkg = SapPackage.eINSTANCE;
        typeMap.put(new Integer(2), ecorePkg.getEBigDecimal());
        typeMap.put(new Integer(4), ecorePkg.getEByte());
        typeMap.put(new Integer(0), ecorePkg.getEString());
        typeMap.put(new Integer(1), sapPkg.getDate());
        typeMap.put(new Integer(7), ecorePkg.getEFloat());
        typeMap.put(new Integer(8), ecorePkg.getEInt());
        typeMap.put(new Integer(10), ecorePkg.getEByte());
        typeMap.put(new Integer(9), ecorePkg.getEShort());
        typeMap.put(new Integer(6), ecorePkg.getEBigDecimal());
        typeMap.put(new Integer(29), ecorePkg.getEString());
        typeMap.put(new Integer(3), sapPkg.getTime());
        typeMap.put(new Integer(30), ecorePkg.getEByteArray());

        abapMap.put("P", new Integer(2));    // packed number
        abapMap.put("X", new Integer(29)); // hexadecimal field
        abapMap.put("C", new Integer(29)); // character field
        abapMap.put("D", new Integer(1)); // date field
        abapMap.put("F", new Integer(7)); // Real number, floating point
        abapMap.put("I", new Integer(8)); // Integer (4 byte)
        abapMap.put("b", new Integer(10)); // Integer in 1 byte
        abapMap.put("s", new Integer(9)); // Integer in 2 byte
        abapMap.put("N", new Integer(6)); // Numc (a String of numbers)
        abapMap.put("g", new Integer(29)); // String from start pointer, length  
        abapMap.put("T", new Integer(3)); // time field
        abapMap.put("y", new Integer(30)); // hexadecimal field of defined length
        
    }

    /**
     * Boxes the int to match the Integer keys; an unmapped code such as 5 yields null.
     */
    public static EDataType getEDataType(int jcoType) {
        Integer i = new Integer(jcoType);
        if (typeMap.containsKey(i)) {
            return (EDataType) typeMap.get(i);
        } else
            return null;
    }

    public static Integer getJCOType(String abapType) {
        if (abapMap.containsKey(abapType)) {
            return (Integer) abapMap.get(abapType);
        } 
        return null;
    }
    
    public static EDataType getEDataType(String abapType) {
        // Example: "D" gives code 1, which typeMap maps to the package's Date type.
        Integer jcoType = getJCOType(abapType);
        if (jcoType == null)
            return null;
            
        if (typeMap.containsKey(jcoType)) {
            return (EDataType) typeMap.get(jcoType);
        } 
        return null;     
    }

    public static HashSet getAllEDataTypes() {
        // Builds a new HashSet, so duplicate values collapse (12 entries give 9 types) and
        // changing the set leaves typeMap untouched.
        return new HashSet(typeMap.values());
    }
}
