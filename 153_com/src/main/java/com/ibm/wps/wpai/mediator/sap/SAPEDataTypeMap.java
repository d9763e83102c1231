package com.ibm.wps.wpai.mediator.sap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;

/***************************************************************************
 * This class provides a mapping between JCo TypeInformation and corresponding EDataTypes
 * <ul>
 * <li> BigDecimal -> EBigDecimal </li>
 * <li> Date -> Date (Special type defined in APIs)</li>
 * <li> Time -> Time (Special type defined in APIs)</li>
 * <li> String or so -> EString </li>
 * <li> ... </li>
 * </ul>
 * In case that this class does not contain a mapping from JCO- Type to ESAPDataType will be
 * specified (No Mapping = XML- File incomplete or segDef- Design wrong) For further information on
 * supported JCoDatatypes, have a look at the class JCoMetaData.
 * 
 * 
 */
public class SAPEDataTypeMap {

  /*************************************************************************
   * A hash map used to provide a mapping between SAP Type System and the MOF-Representation This
   * map maps from int(JCoType) to Datatype(EDataType)
   */
  private static Map typeMap = new HashMap();

  /**************************************************************************
   * A hash map to supply a type map of ABAPType to its corresponding Java- Type This map maps from
   * a data type String(ABAPType) to an Integer (JCoType)
   */
  private static Map abapMap = new HashMap();

  static {
    // maps the jco types to the corresponding ecore types
    EcorePackage ecorePack = EcorePackage.eINSTANCE;
    // The keys of typeMap are JCo type codes. Every code stored in abapMap below must also be a
    // key here, or getEDataType(String) returns null for that ABAP type.
    SapPackage wpaiPack = SapPackage.eINSTANCE;
    // Several codes share one EDataType (2 and 6, 4 and 10, 0 and 29). The 12 entries therefore
    // give only 9 distinct types in getAllEDataTypes.
    typeMap.put(new Integer(2), ecorePack.getEBigDecimal());
    typeMap.put(new Integer(4), ecorePack.getEByte());
    typeMap.put(new Integer(0), ecorePack.getEString());
    typeMap.put(new Integer(1), wpaiPack.getDate());
    typeMap.put(new Integer(7), ecorePack.getEFloat());
    typeMap.put(new Integer(8), ecorePack.getEInt());
    typeMap.put(new Integer(10), ecorePack.getEByte());
    typeMap.put(new Integer(9), ecorePack.getEShort());
    typeMap.put(new Integer(6), ecorePack.getEBigDecimal());
    typeMap.put(new Integer(29), ecorePack.getEString());
    typeMap.put(new Integer(3), wpaiPack.getTime());
    typeMap.put(new Integer(30), ecorePack.getEByteArray());

    // maps the abap types to corresponding jco types
    abapMap.put("P", new Integer(2));
    // "X", "C" and "g" all map to code 29 and so to EString. The ABAP keys are case-sensitive, so
    // "B" finds nothing while "b" does.
    abapMap.put("X", new Integer(29));
    abapMap.put("C", new Integer(29));
    abapMap.put("D", new Integer(1));
    abapMap.put("F", new Integer(7));
    abapMap.put("I", new Integer(8));
    abapMap.put("b", new Integer(10));
    abapMap.put("s", new Integer(9));
    abapMap.put("N", new Integer(6));
    abapMap.put("g", new Integer(29));
    abapMap.put("T", new Integer(3));
    abapMap.put("y", new Integer(30));
  }

  /**
   * This method is to be used in a SAPClass to get a reference to the ESAPDataType that is able to
   * hold the JCoType. if no mapping is found, null will be returned
   * 
   * @param jcoType The Type of the JCo datatypes(has to be listed in JCoMetaData)
   * @return An EDataType, that is defined to hold the data corresponding to the given jcoType
   */
  public static EDataType getEDataType(int jcoType) {

    // Codes without an entry, e.g. 5, give null instead of an exception.
    Integer i = new Integer(jcoType);
    if (typeMap.containsKey(i)) {
      return (EDataType) typeMap.get(i);
    }
    return null;

  }

  /**
   * This method is to be used when the SAPClassInstanceCreator calls the Factory to create the
   * corresponding EObjects with the datatype specified in the SegDef
   * 
   * @param abapType the abap_Type from the SegDef(types are defined in JCoMetaData)
   * @return The corresponding JCoType corresponding to the given abapType
   */
  public static Integer getJCOType(String abapType) {
    // HashMap accepts null keys, so a null abapType simply misses and returns null.
    if (abapMap.containsKey(abapType)) {
      return (Integer) abapMap.get(abapType);
    }
    return null;
  }

  /**
   * This method returns the EDataType, that corresponds to the data- type of a passed ABAP Data
   * Type.
   * 
   * @param abapType the ABAP type
   * @return The EDataType for the specified ABAP Type, null if calling the method was not successful
   */
  public static EDataType getEDataType(String abapType) {
    // This is a two-step lookup, first from ABAP type to JCo code and then from JCo code to
    // EDataType. A miss in either step yields null.
    Integer s = getJCOType(abapType);
    if (s == null) {
      return null;
    }
    else if (typeMap.containsKey(s)) {
      return ((EDataType) typeMap.get(s));
    }
    else {
      return null;
    }
  }

  /**
   * This method is to be used by the SegDefConsistencyCheck to check certain conditions at the
   * moment only to check if an SAPObject or an SAP attribute has an unsupported datatype
   * 
   * @return a set with all registerd EDataTypes
   */

  public static HashSet getAllEDataTypes() {
    // A new set is built on each call, so changing it does not alter typeMap. Duplicate EDataTypes
    // collapse into one entry.
    return new HashSet(typeMap.values());
  }
}
