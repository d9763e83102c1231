/*
 * Type-safe EMF enumerator with two shared literals, Include (0) and Exclude (1); the get
 * overloads turn a name or an int into one of those literals, and getSAPName gives the one-letter
 * code sent to SAP.
 */
package com.ibm.wps.wpai.mediator.sap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class Sign
    extends AbstractEnumerator
{
  public static final int INCLUDE =
      0;

  public static final int EXCLUDE =
      1;

  protected Sign(int value, String name) {
    super(value, name);
  }

  public static final Sign INCLUDE_LITERAL =
      new Sign(INCLUDE, "Include");

  public static final Sign EXCLUDE_LITERAL =
      new Sign(EXCLUDE, "Exclude");

  private static final Sign[] VALUES_ARRAY =
      new Sign[] {
      INCLUDE_LITERAL,
      EXCLUDE_LITERAL
  };

  public static final List VALUES =
      Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Compares against each literal's toString, which for an AbstractEnumerator is its name, so the
   * match is exact and case-sensitive: "Exclude" gives EXCLUDE_LITERAL, while "exclude" or null
   * gives null.
   */
  public static Sign get(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      Sign result = VALUES_ARRAY[i];

      if (result.toString().equals(name)) {
        return result;
      }
    }

    return null;
  }

  /**
   * Any value other than 0 or 1 falls through to null.
   */
  public static Sign get(int value) {
    switch (value) {
      case INCLUDE:
        return INCLUDE_LITERAL;

      case EXCLUDE:
        return EXCLUDE_LITERAL;
    }

    return null;
  }

  /**
   * This returns the SAP name of the enum, the value to pass into SAP RFCs
   * 
   */
  public String getSAPName() {
    if (getValue() == INCLUDE) {
      return "I";
    }
    else if (getValue() == EXCLUDE) {
      return "E";
    }
    else {
      return null;
    }
  }
}
