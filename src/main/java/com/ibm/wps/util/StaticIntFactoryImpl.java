package com.ibm.wps.util;

/**
 * This factory is useful as it uses static array to hold items in containment. 
 * The API limits range of values which user can create to contain by factory further. 
 * This factory provides singleton instance of itself to be used by users. 
 * 
 * @see com.ibm.wps.util.IntFactory
 * 
 */
public class StaticIntFactoryImpl implements IntFactory
{
   private static final String      COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
   /**
   * The default lower limit of index to use as a 'static' index.
   */
  public static final int DEFAULT_LOWER_LIMIT = -10;

  /**
   * The default upper limit of index to use as a 'static' index.
   */
  public static final int DEFAULT_UPPER_LIMIT = 1024;

  /**
   * Reference to the default singleton instance.
  */
  public static final IntFactory SINGLETON = new StaticIntFactoryImpl();

  /**
   * Cached Integer objects for all values from lowerLimit to upperLimit,
   * the value lowerLimit being stored at index 0.
   */
  protected final Integer intArray[];

  /**
   * The lower limit of the factory range.
   */
  private final int lowerLimit;

  /**
   * The upper limit of the factory range.
   */
  private final int upperLimit;

  /**
   * Constructor: This is a static factory and starts from DEFAULT_LOWER_LIMIT to DEFAULT_UPPER_LIMIT
   */
  public StaticIntFactoryImpl()
  {
    // The default range holds 1035 cached Integers, from -10 to 1024.
    this(DEFAULT_LOWER_LIMIT, DEFAULT_UPPER_LIMIT);
  }

  /**
   * Constructor: It builds a static factory that reuses immutable Integer objects between
   * aLowerLimit/aUpperLimit and returns non reusable Integer objects for values outside of
   * this range.
   * @param aLowerLimit an integer not greater than zero that represents the lower bound of our range.
   * @param aUpperLimit a positive integer that represents the upper bound of our range.
   * REMARK: Try to keep this range as narrow as possible for the sake of memory.
   */
  public StaticIntFactoryImpl(final int aLowerLimit, final int aUpperLimit)
  {
    // The range must include zero: the lower limit may not be positive and the upper limit must be
    // positive.
    if(aLowerLimit > 0)
    {
        throw new IllegalArgumentException("aLowerLimit has to be > 0");
    }

    if(aUpperLimit <= 0)
    {
        throw new IllegalArgumentException("aUpperLimit has to be <= 0");
    }

    this.lowerLimit = aLowerLimit;
    this.upperLimit = aUpperLimit;
    // One slot per value in the inclusive range. For example, -10 to 1024 gives 1024 - (-10) + 1 =
    // 1035 slots.
    intArray = new Integer[aUpperLimit - aLowerLimit + 1];
    for(int i = aLowerLimit; i <= aUpperLimit; i++)
    {
        intArray[i - aLowerLimit] = new Integer(i);
    }
  }

  /**
   * Get an Integer wrapper from the value passed as argument. Either a unique object or a static object
   * are returned. The Integer that is returned is a static instance which may be reused
   * situated between aLowerLimit/aUpperLimit respectively lowerLimit/upperLimit.
   * @param aValue the value of the Integer to get.
   */
  public Integer get(final int aValue)
  {
    if( aValue < this.lowerLimit || aValue > this.upperLimit)
    {
        // Values outside the range get a new object on every call, so identity comparison with ==
        // holds only inside the range.
        return new Integer(aValue);
    }

    // Shifting by lowerLimit maps the range onto indexes from 0. With the defaults, -10 is at
    // index 0 and 0 is at index 10.
    return intArray[aValue - this.lowerLimit];
  }
}
