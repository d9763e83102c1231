package com.ibm.wcp.runtime.feedback.lm.tools;

import com.ibm.wcp.runtime.feedback.lm.util.IntList;

import java.util.Random;

/**
 * A list of int ids that can be randomly permuted in place.
 */
public class IDVector extends IntList
{
  /** The copyright */
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
    "ADP Schedule Contract with IBM Corp.";

  /**
   * Permute the id list
   */
  public void permute()
  {
    // Swaps each position with a random one from the whole list. An empty list skips the loop, so
    // the modulo below never divides by zero.
    int length = size();

    Random rand = new Random(System.currentTimeMillis());
    for (int i = 0; i < length; i++)
    {
      // The remainder lies strictly between -length and length, so its absolute value is always a
      // valid index and cannot overflow.
      int j = Math.abs(rand.nextInt() % length);

      // swap entries
      int tmp = get(i);

      put(i, get(j));
      put(j, tmp);
    }
  }

} // class IDVector
