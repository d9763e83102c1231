package com.ibm.wps.wpai.mediator.sap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Sign is used in SapParameter to specify if a value is allowed or not.
 * 
 */
public final class Sign extends AbstractEnumerator {

  /**
   * Specifies the value for INCLUDE.
   */
  public static final int INCLUDE = 0;

  /**
   * Specifies the value for EXCLUDE.
   */
  public static final int EXCLUDE = 1;

  /**
   * Specifies the literal for INCLUDE.
   */
  public static final Sign INCLUDE_LITERAL = new Sign(INCLUDE, "Include");

  /**
   * Specifies the literal for EXCLUDE.
   */
  public static final Sign EXCLUDE_LITERAL = new Sign(EXCLUDE, "Exclude");

  /**
   * An array with the values.
   */
  private static final Sign[] VALUES_ARRAY = new Sign[] { INCLUDE_LITERAL, EXCLUDE_LITERAL };

  /**
   * A list of the values.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Constructor for Sign.
   * 
   * @param value the value
   * @param name the name
   */
  protected Sign(int value, String name) {
    // There are exactly two instances, named "Include" and "Exclude", and get(String) compares
    // against these names.
    super(value, name);
  }

  /**
   * Get the enumerator for a target string.
   * 
   * @param targetSign - the target string
   * @return The enumerator with the target string, or null if there is none.
   */
  public static Sign get(String targetSign) {
    // The match is on the full, case-sensitive name. The SAP letters "I" and "E" returned by
    // getSAPName are not accepted here and give null.
    for (int i = 0; i < Sign.VALUES_ARRAY.length; ++i) {
      Sign result = Sign.VALUES_ARRAY[i];
      if (result.toString().equals(targetSign)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Get the enumerator for a target value.
   * 
   * @param target - number of target value
   * @return The enumerator with the target value, or null if there is none.
   */
  public static Sign get(int target) {
    // Only 0 and 1 map to a literal; any other value returns null.
    switch (target) {
    case INCLUDE:
      return INCLUDE_LITERAL;
    case EXCLUDE:
      return EXCLUDE_LITERAL;
    }
    return null;
  }

  /**
   * Returns specific characters according to the value. INCLUDE means "I" and EXCLUDE means "E". If
   * the value is neither INCLUDE nor EXCLUDE, null is returned.
   * 
   * @return specific character to the value
   */
  public String getSAPName() {
    // This maps the sign to the one-letter code, e.g. INCLUDE_LITERAL gives "I".
    if (this.getValue() == INCLUDE) {
      return "I";
    }
    else if (this.getValue() == EXCLUDE) {
      return "E";
    }
    return null;
  }

}
