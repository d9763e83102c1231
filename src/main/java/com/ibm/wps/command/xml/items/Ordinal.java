package com.ibm.wps.command.xml.items;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

/**
 * Ordinal setting of an item among its siblings.
 */
class Ordinal
{

  private static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";



  private final static Logger logger = LogManager.getLogManager().getLogger(Ordinal.class);

  /**
   * The text for a NULL Ordinal value.
   */
  public static final String NULL_VALUE = "undefined";

  /**
   * The text for a FIRST Ordinal value.
   */
  public static final String FIRST_VALUE = "first";

  /**
   * The text for a LAST Ordinal value.
   */
  public static final String LAST_VALUE = "last";

  /**
   * The type for a NULL Ordinal.
   */
  public static final int ORD_UNDEF = 0;

  /**
   * The type for a FIRST Ordinal.
   */
  public static final int ORD_FIRST = 1;

  /**
   * The type for a LAST Ordinal.
   */
  public static final int ORD_LAST = 2;

  /**
   * The type for a POSN Ordinal.
   */
  public static final int ORD_POSN = 3;

  /**
   * The type for a NUM Ordinal.
   */
  public static final int ORD_NUM = 4;

  /**
   * Undefined Ordinal value.
   */
  public static Ordinal UNDEFINED_ORDINAL = new Ordinal(ORD_UNDEF, 0);

  /**
   * First Ordinal value.
   */
  public static Ordinal FIRST_ORDINAL = new Ordinal(ORD_FIRST, 0);

  /**
   * Last Ordinal value.
   */
  public static Ordinal LAST_ORDINAL = new Ordinal(ORD_LAST, 0);

  /**
   * Type for this instance of the Ordinal class. The Ordinal class supports
   * the types Undefined, Defined, First, Last and Positional, and this
   * value is one of these. See ORD_XXX.
   */
  private int type;

  /**
   * The Ordinal value. This is only valid for type ORD_POSN and ORD_NUM. When
   * the type is Positional (ORD_POSN), this value represents a numeric position
   * in the set of Ordinal values defined for the siblings of the node
   * containing this control. When the type is Defined (ORD_NUM) this is taken
   * to be the numeric ordinal value of this control. For the other types, this
   * value is set to 0 and is ignored.
   */
  private int value;

  /**
   * Private ordinal constructor.
   * 
   * @param type the type for this Ordinal instance.
   * @param value the value of this Ordinal instance.
   */
  private Ordinal(int type, int value)
  {
    this.type = type;
    this.value = value;
  }

  /**
   * Constructs an instance of the <code>Ordinal</code> class.
   * 
   * @param s the string with a value of 'undefined', 'first', 'last', '#number'
   *          or an integer.
   */
  public Ordinal(String s) throws NumberFormatException
  {
    // Accepts 'undefined', 'first', 'last', '#n' or a plain integer; any other text falls through
    // to the number case, so a word such as 'middle' throws NumberFormatException.
    type = getOrdinalType(s);
    if (type == ORD_NUM)
    {
      value = Integer.parseInt(s);
    }
    else if (type == ORD_POSN)
    {
      // '#3' gives position 3; a lone '#' leaves an empty string, and parseInt throws
      // NumberFormatException.
      value = Integer.parseInt(s.substring(1));
    }
  }

  /**
   * Creates an Ordinal instance for the specified Integer value.
   * 
   * @param ord the Integer to be used to create the Ordinal instance. Passing
   *          in a null Integer will result in an 'undefined' Ordinal instance.
   */
  public Ordinal(Integer ord)
  {
    // A null Integer gives an undefined ordinal with value 0.
    if (ord == null)
    {
      type = ORD_UNDEF;
    }
    else
    {
      value = ord.intValue();
      type = ORD_NUM;
    }
  }

  /**
   * Creates an Ordinal instance for the specified int value.
   * 
   * @param ord the int value to be used to create the Ordinal instance.
   */
  public Ordinal(int ord)
  {
    value = ord;
    type = ORD_NUM;
  }

  /**
   * Return the Ordinal type for the specified attribute value.
   * 
   * @param s the attribute value.
   * 
   * @return the Ordinal type. See ORD_XXX.
   */
  private int getOrdinalType(String s)
  {
    // The '#' test comes before the keyword checks, so any text that starts with '#' is
    // positional. An empty string makes charAt throw StringIndexOutOfBoundsException, and null
    // throws NullPointerException.
    if (s.charAt(0) == '#')
    {
      return ORD_POSN;
    }
    else if (s.equals(NULL_VALUE))
    {
      return ORD_UNDEF;
    }
    else if (s.equals(FIRST_VALUE))
    {
      return ORD_FIRST;
    }
    else if (s.equals(LAST_VALUE))
    {
      return ORD_LAST;
    }
    else
    {
      // Anything that is not a keyword is treated as a number and left for the caller's parseInt
      // to validate.
      return ORD_NUM;
    }
  }

  /**
   * Compute and return an integer value for the ordinal.
   * 
   * @return this ordinal.
   */
  public Integer computeValue(SiblingInfo siblingInfo)
    throws DataBackendException
  {
    // Only FIRST, LAST and POSN ask siblingInfo for ordinals; UNDEF and NUM never use it.
    switch (type)
    {
      case ORD_UNDEF:
        // return null if undefined
        return null;

      case ORD_FIRST:
        return computeFirstValue(siblingInfo.getSiblingOrdinals());

      case ORD_LAST:
        return computeLastValue(siblingInfo.getSiblingOrdinals());

      case ORD_POSN:
        return computePosValue(siblingInfo.getSiblingOrdinals());

      case ORD_NUM:
        // otherwise create an ordinal with 'value'
        return new Integer(value);

      default:
        // Invalid type, but assume undefined.
        return null;
    }
  }

  /**
   * Computes a value for the first of the specified siblings. If there are no
   * specified siblings, this will return the ordinal value 100. Otherwise, the
   * value will be 100 less than the value of the first existing sibling.
   */
  private Integer computeFirstValue(int[] siblingOrdinals)
  {
    // The guard avoids building the array string when this trace level is off.
    if (logger.isLogging(112))
    {
      logger.entry(112, "computeFirstValue",
          intArrayToString(siblingOrdinals));
    }

    Integer result;
    if (siblingOrdinals.length == 0)
    {
      result = new Integer(100);
    }
    else
    {
      // This steps 100 below the first entry: [250, 400] gives 150, and [50] gives -50, so the
      // result may be zero or negative.
      result = new Integer(siblingOrdinals[0] - 100);
    }

    if (logger.isLogging(112))
    {
      logger.exit(112, "computeFirstValue", result);
    }

    return result;
  }

  /**
   * Computes a value for the last of the specified siblings. If there are no
   * specified siblings, this will return the ordinal value 100. Otherwise, the
   * value will be 100 greater than the value of the last existing sibling.
   */
  private Integer computeLastValue(int[] siblingOrdinals)
  {
    if (logger.isLogging(112))
    {
      logger.entry(112, "computeLastValue",
          intArrayToString(siblingOrdinals));
    }

    Integer result;
    if (siblingOrdinals.length == 0)
    {
      result = new Integer(100);
    }
    else
    {
      // This steps 100 above the final entry: [250, 400] gives 500.
      result =
        new Integer(siblingOrdinals[siblingOrdinals.length - 1] + 100);
    }

    if (logger.isLogging(112))
    {
      logger.exit(112, "computeLastValue", result);
    }

    return result;
  }

  /**
   * Computes a value for the specified position inside of the siblings. If there
   * are no specified siblings, this will return the ordinal value 100. If the
   * position is less than or equal to 1, the value will be <code>
   * computeFirstValue</code>. If the position is greater than the number of
   * siblings, the value will be <code>computeLastValue</code>. Otherwise, the
   * value will be the average of the value of the sibling previous to the
   * position (i.e. the value of the sibling with physical offset position-1) and
   * the value of the sibling after the position (i.e. the value sibling with
   * physical offset position).
   */
  private Integer computePosValue(int[] siblingOrdinals)
  {
    if (logger.isLogging(112))
    {
      logger.entry(112, "computePosValue",
          intArrayToString(siblingOrdinals));
    }

    Integer result;
    // Positions of 1 or less fall back to first, and positions past the end fall back to last.
    // With no siblings, every position therefore yields 100.
    if (value <= 1)
    {
      result = computeFirstValue(siblingOrdinals);
    }
    else if (value > siblingOrdinals.length)
    {
      result = computeLastValue(siblingOrdinals);
    }
    else
    {
      // For '#3' on [100, 200, 300], indices 2 and 1 are used and give (300 + 200) / 2 = 250.
      // Integer division truncates, so neighbours 100 and 101 give 100.
      int lower = siblingOrdinals[value - 1];
      // position 1 = array index 0
      int higher = siblingOrdinals[value - 2];
      result = new Integer((lower + higher) / 2);
    }

    if (logger.isLogging(112))
    {
      logger.exit(112, "computePosValue", result);
    }

    return result;
  }

  /**
   * Whether the computed value is zero or below, so that the siblings must be renumbered before
   * it is used. An undefined ordinal has no value and is never negative.
   */
  public boolean isNegative(SiblingInfo siblingInfo) throws DataBackendException
  {
    Integer result = computeValue(siblingInfo);
    return result != null && result.intValue() <= 0;
  }

  /**
   * Returns a string representation of the Ordinal object.
   * 
   * @return a string representation of the Ordinal.
   */
  public String toString()
  {
    // POSN and NUM produce '#n' and 'n', the forms the String constructor parses, so new
    // Ordinal(toString()) rebuilds the same type and value.
    switch (type)
    {
      case ORD_UNDEF:
        return NULL_VALUE;

      case ORD_FIRST:
        return FIRST_VALUE;

      case ORD_LAST:
        return LAST_VALUE;

      case ORD_POSN:
        return new StringBuffer().append("#")
          .append(Integer.toString(value)).toString();

      case ORD_NUM:
        return Integer.toString(value);

      default:
        // We have an constructor error if we get here
        return null;
    }
  }

  /**
   * Returns a string representation of the specified array of ints.
   * 
   * @param v the int array.
   * 
   * @return a string representation of the array.
   */
  private static String intArrayToString(int[] v)
  {
    // Five characters per entry is only the starting capacity; the buffer grows for longer
    // numbers.
    StringBuffer sb = new StringBuffer(v.length * 5);

    sb.append("[");
    for (int i = 0; i < v.length; ++i)
    {
      if (i > 0)
      {
        sb.append(",");
      }
      sb.append(v[i]);
    }
    sb.append("]");

    return sb.toString();
  }

  /**
   * The interface implemented by objects that will request the sibling ordinal
   * values.
   */
  static interface SiblingInfo
  {

    /**
     * Returns an array of the sibling ordinals.
     * 
     * @return an array of sibling ordinals.
     */
    int[] getSiblingOrdinals() throws DataBackendException;
  }
}
