package com.ibm.wps.wpai.mediator.sap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The different operators that are possible when using parameters in SAP functions.
 * 
 */
public final class OperatorType extends AbstractEnumerator {

  /**
   * Specifies the value of EQ.
   */
  public static final int EQ = 0;

  /**
   * Specifies the value of NE.
   */
  public static final int NE = 1;

  /**
   * Specifies the value of GT.
   */
  public static final int GT = 2;

  /**
   * Specifies the value of LT.
   */
  public static final int LT = 3;

  /**
   * Specifies the value of LE.
   */
  public static final int LE = 4;

  /**
   * Specifies the value of CP.
   */
  public static final int CP = 5;

  /**
   * Specifies the value of NP.
   */
  public static final int NP = 6;

  /**
   * Specifies the value of BT.
   */
  public static final int BT = 7;

  /**
   * Specifies the value of NB.
   */
  public static final int NB = 8;

  /**
   * Specifies the literal of EQ.
   */
  public static final OperatorType EQ_LITERAL = new OperatorType(EQ, "EQ");

  /**
   * Specifies the literal of NE.
   */
  public static final OperatorType NE_LITERAL = new OperatorType(NE, "NE");

  /**
   * Specifies the literal of GT.
   */
  public static final OperatorType GT_LITERAL = new OperatorType(GT, "GT");

  /**
   * Specifies the literal of LT.
   */
  public static final OperatorType LT_LITERAL = new OperatorType(LT, "LT");

  /**
   * Specifies the literal of LE.
   */
  public static final OperatorType LE_LITERAL = new OperatorType(LE, "LE");

  /**
   * Specifies the literal of CP.
   */
  public static final OperatorType CP_LITERAL = new OperatorType(CP, "CP");

  /**
   * Specifies the literal of NP.
   */
  public static final OperatorType NP_LITERAL = new OperatorType(NP, "NP");

  /**
   * Specifies the literal of BT.
   */
  public static final OperatorType BT_LITERAL = new OperatorType(BT, "BT");

  /**
   * Specifies the literal of NB.
   */
  public static final OperatorType NB_LITERAL = new OperatorType(NB, "NB");

  /**
   * An array with the values.
   */
  private static final OperatorType[] VALUES_ARRAY = new OperatorType[] { EQ_LITERAL, NE_LITERAL,
      GT_LITERAL, LT_LITERAL, LE_LITERAL, CP_LITERAL, NP_LITERAL, BT_LITERAL, NB_LITERAL, };

  /**
   * A list of the values.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Constructor for OperatorType.
   * 
   * @param value the value
   * @param name the name
   */
  protected OperatorType(int value, String name) {
    // The names given here ("EQ" to "NB") are the strings get(String) matches. The value of each
    // literal equals its index in VALUES_ARRAY, so VALUES.get(7) is BT_LITERAL.
    super(value, name);
  }

  /**
   * Get the enumerator for a target string.
   * 
   * @param targetName - the target string
   * @return The enumerator with the target string, or null if there is none.
   */
  public static OperatorType get(String targetName) {
    // The comparison is exact and case-sensitive: "BT" yields BT_LITERAL, while "bt" or " BT"
    // yield null. A null name also yields null.
    for (int i = 0; i < VALUES_ARRAY.length; i++) {
      OperatorType result = VALUES_ARRAY[i];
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
  public static OperatorType get(int value) {
    // This switch must list the same constants as VALUES_ARRAY. A literal added to only one of
    // them is found by one lookup and not by the other.
    switch (value) {
    case EQ:
      return EQ_LITERAL;
    case NE:
      return NE_LITERAL;
    case GT:
      return GT_LITERAL;
    case LT:
      return LT_LITERAL;
    case LE:
      return LE_LITERAL;
    case CP:
      return CP_LITERAL;
    case NP:
      return NP_LITERAL;
    case BT:
      return BT_LITERAL;
    case NB:
      return NB_LITERAL;
    }
    // Numbers outside 0 to 8 have no operator and give null.
    return null;
  }

}
