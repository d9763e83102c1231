package com.ibm.wcp.runtime.feedback.lm.tools;

//------------------------------------------------------------------------------
// class RatingAccum.
//
// holds sufficient statistics for a set of ratings.
//------------------------------------------------------------------------------
public class RatingAccum
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
    "ADP Schedule Contract with IBM Corp.";

	double m_total    = 0.0;
	double m_totalSqd = 0.0;
	double m_ratablity;
	int m_count         = 0;

	public
	RatingAccum()
	{
	}

  /**
   * Accumulate statistics for averaging
   *
   * @param val The value with which to accumulate statistics
   */
  public void
  accum(double val)
  {
    m_total += val;
    // The running sum of squares lets the variance be computed without keeping the values.
    m_totalSqd  += val*val;
    m_count++;
  }

  /**
   * compute the average
   *
   * @return The average
   */
  public double
  getAverage()
  {
    // With no values accumulated, the average and the variance are both 0 rather than NaN.
    if (m_count != 0)
      return m_total/m_count;
    else
      return 0;
  }

  /**
   * Get the count of values accumulated so far
   *
   * @return The count
   */
  public int
  getCount()
  {
    return m_count;
  }

  /**
   * Get the total of values accumulated so far
   *
   * @return The total
   */
  public double
  getTotal()
  {
    return m_total;
  }

  /**
   * Get the total score square values accumulated so far
   *
   * @return The total square
   */
  public double
  getTotalSquares()
  {
    return m_totalSqd;
  }

  /**
   * Get the variance of accumulated values
   *
   * @return The variance
   */
  public double
  getVariance()
  {
    // Population variance, dividing by n: values 2 and 4 give total 6 and squares 20, so (20 -
    // 36/2) / 2 = 1.
    if (m_count != 0)
      return (m_totalSqd - m_total*m_total / m_count) / m_count;
    else
      return 0;
  }
}
