package com.ibm.wps.wpai.mediator.sap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Enumeration used to specify : - if a RDF- Type supports a lookup table - if a property's
 * attribute "IsList" is true - what SAP- Function will be used to access the objects belonging to
 * an RDF- Type The used SAP- Function has to be specified in the attribute "FunctionName".
 * <ul>
 * <li>GetHelpValues - if a list of values, that correspond to a RDF- Type or Property are allowed
 * for usage</li>
 * <li>ExecuteFunction - specifies a function, that returns the values needed to build a RDF-
 * Object</li>
 * <li>ReadTable - specifies a SAP- Table to get the values needed to build a RDF- Object</li>
 * </ul>
 * 
 */
public final class Action extends AbstractEnumerator {

  /**
   * Specifies the value for GetHelpValues.
   */
  public static final int GET_HELP_VALUES = 0;

  /**
   * Specifies the value for ExecuteFunction.
   */
  public static final int EXECUTE_FUNCTION = 1;

  /**
   * Specifies the value for ReadTable.
   */
  public static final int READ_TABLE = 2;

  /**
   * Specifies the literal for GetHelpValues.
   */
  public static final Action GET_HELP_VALUES_LITERAL = new Action(GET_HELP_VALUES, "GetHelpValues");

  /**
   * Specifies the literal for ExecuteFunction.
   */
  public static final Action EXECUTE_FUNCTION_LITERAL = new Action(EXECUTE_FUNCTION,
      "ExecuteFunction");

  /**
   * Specifies the literal for ReadTable.
   */
  public static final Action READ_TABLE_LITERAL = new Action(READ_TABLE, "ReadTable");

  /**
   * An array with the values.
   */
  private static final Action[] VALUES_ARRAY = new Action[] { GET_HELP_VALUES_LITERAL,
      EXECUTE_FUNCTION_LITERAL, READ_TABLE_LITERAL };

  /**
   * A list of the values.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Constructor for Action.
   * 
   * @param value the value
   * @param name the name
   */
  protected Action(int value, String name) {
    // The class is final and the constructor protected, so the three literals below are the only
    // instances. Their names are what get(String) compares against through toString.
    super(value, name);
  }

  /**
   * Get the enumerator for a target string.
   * 
   * @param targetAction - the target string
   * @return The enumerator with the target string, or null if there is none.
   */
  public static Action get(String targetAction) {
    for (int i = 0; i < Action.VALUES_ARRAY.length; ++i) {
      Action result = Action.VALUES_ARRAY[i];
      if (result.toString().equals(targetAction)) {
        return result;
      }
    }
    // Unknown names are reported by returning null, so callers have to check the result.
    return null;
  }

  /**
   * Get the enumerator for a target value.
   * 
   * @param target - number of target value
   * @return The enumerator with the target value, or null if there is none.
   */
  public static Action get(int target) {
    // Only 0, 1 and 2 are known; any other number returns null rather than throwing.
    switch (target) {
    case GET_HELP_VALUES:
      return GET_HELP_VALUES_LITERAL;
    case EXECUTE_FUNCTION:
      return EXECUTE_FUNCTION_LITERAL;
    case READ_TABLE:
      return READ_TABLE_LITERAL;
    }
    return null;
  }

}
