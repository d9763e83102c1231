package com.ibm.wps.wpai.mediator.sap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The types of parameters of SAP functions are listed here.
 * 
 */
public final class ParamType extends AbstractEnumerator {

  /**
   * Specifies the value of IMPORT.
   */
  public static final int IMPORT = 0;

  /**
   * Specifies the value of EXPORT.
   */
  public static final int EXPORT = 1;

  /**
   * Specifies the value of TABLE.
   */
  public static final int TABLE = 2;

  /**
   * Specifies the literal of IMPORT.
   */
  public static final ParamType IMPORT_LITERAL = new ParamType(IMPORT, "Import");

  /**
   * Specifies the literal of EXPORT.
   */
  public static final ParamType EXPORT_LITERAL = new ParamType(EXPORT, "Export");

  /**
   * Specifies the literal of TABLE.
   */
  public static final ParamType TABLE_LITERAL = new ParamType(TABLE, "Table");

  /**
   * An array with the values.
   */
  private static final ParamType[] VALUES_ARRAY = new ParamType[] { IMPORT_LITERAL,
      EXPORT_LITERAL, TABLE_LITERAL,

  };

  /**
   * A list of the values.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Constructor for ParamType.
   * 
   * @param value the value
   * @param name the name
   */
  protected ParamType(int value, String name) {
    // The literal names are mixed case ("Import", not "IMPORT"), and get(String) compares against
    // exactly these.
    super(value, name);
  }

  /**
   * Get the enumerator for a target string.
   * 
   * @param targetName - the target string
   * @return The enumerator with the target string, or null if there is none.
   */
  public static ParamType get(String targetName) {
    // The match is case-sensitive, so get("Table") finds TABLE_LITERAL but get("TABLE") returns
    // null, as does a null argument.
    for (int i = 0; i < VALUES_ARRAY.length; i++) {
      ParamType result = VALUES_ARRAY[i];
      if (result.toString().equals(targetName)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Get the enumerator for a target value.
   * 
   * @param value - number of target value
   * @return The enumerator with the target value, or null if there is none.
   */
  public static ParamType get(int value) {
    // Only 0, 1 and 2 map to a literal; any other value returns null.
    switch (value) {
    case IMPORT:
      return IMPORT_LITERAL;
    case EXPORT:
      return EXPORT_LITERAL;
    case TABLE:
      return TABLE_LITERAL;
    }
    return null;
  }

}
