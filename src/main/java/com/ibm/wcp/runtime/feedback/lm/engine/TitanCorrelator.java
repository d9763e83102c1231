/*
 * Computes Pearson correlation either between two raters, over the items both rated with a
 * seen-rated value, or between one rater and each item's average rating. An init method walks the
 * ratings under the raters' locks and accumulates sums, from which it derives means, variances,
 * covariance and rho. Results are then read through getters. getWeight scales rho by a
 * shared-ratings factor. computeScaleSkew lazily runs a second pass to fit rater1 ≈ skew + scale ×
 * rater2, so init must have run first for its means and variances to hold.
 */
package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.share.PrefIRating;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIRatingIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;

/**
 * Each instance holds one result set, which the next init call overwrites; the constructor taking
 * only the engine leaves all statistics at 0 until init is called.
 */
public class TitanCorrelator
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";

	TitanEngine m_pEngine;
	PrefRater m_pRater1;
	PrefRater m_pRater2;

	double m_rho;

	double m_mean1;
	double m_mean2;
	double m_variance1;
	double m_variance2;
	double m_covariance;
	int m_count;
	int m_count1;
	/**
	 * m_count is the number of pairs that enter the sums; m_count1 and m_count2 are the totals for
	 * each side, and getWeight uses them.
	 */
	int m_count2;

	double m_skew;
	/**
	 * A skew and scale that are both 0 mean "not yet computed"; each init resets them so
	 * computeScaleSkew refits against the new data.
	 */
	double m_scale;

	public TitanCorrelator(TitanEngine pEngine)
	{
		m_pEngine = pEngine;
		m_count = 0;
		m_skew = 0;
		m_scale = 0;
	}

	public TitanCorrelator(TitanEngine pEngine, PrefRater rater1, PrefRater rater2)
	{
		m_pEngine = pEngine;
		m_pRater1 = rater1;
		m_pRater2 = rater2;
		m_count = 0;
		m_skew = 0;
		m_scale = 0;

		init(rater1, rater2);
	}

	public TitanCorrelator(TitanEngine pEngine, PrefRater rater)
	{
		m_pEngine = pEngine;
		m_skew = 0;
		m_scale = 0;

		init(rater);
	}

	public void init(PrefRater rater1, PrefRater rater2)
	{
		double dTemp, val1, val2, rho = 0;
		
		m_pRater1 = rater1;
		m_pRater2 = rater2;
		m_skew = 0;
		m_scale = 0;
		m_rho = 0;
		m_mean1 = 0;
		m_mean2 = 0;
		m_variance1 = 0;
		m_variance2 = 0;
		m_covariance = 0;
		m_count1 = m_pRater1.getNumRatings();
		m_count2 = m_pRater2.getNumRatings();

		PrefRater pRater1 = rater1;
		PrefRater pRater2 = rater2;
		boolean boolSwapped = false;

		// Iterates the rater with fewer ratings and looks each item up in the other. The sums are
		// swapped back afterwards so mean1 and variance1 still describe rater1; crossSum is
		// symmetric and needs no swap.
		if(rater1.getNumRatings() > rater2.getNumRatings())
		{
			boolSwapped = true;
			PrefRater rTemp = pRater1;
			pRater1 = pRater2;
			pRater2 = rTemp;
		}

		m_count = 0;
		double sumSq1 = 0;
		double sumSq2 = 0;
		double crossSum = 0;
		double sum1 = 0;
		double sum2 = 0;
		
		// Store the locks in desired order
		Object lock1, lock2;
		// Locking the lower ID first gives every thread the same order for a given pair, so two
		// correlators on the same raters cannot deadlock by locking them in opposite order.
		if(pRater1.getID() < pRater2.getID())
		{
			lock1 = pRater1.getMutex();
			lock2 = pRater2.getMutex();
		}
		else
		{
			lock1 = pRater2.getMutex();
			lock2 = pRater1.getMutex();			
		}

		// Obtain the locks in desired order
		synchronized(lock1)
		{
			synchronized(lock2)
			{

				PrefIRatingIterator pRatings1 = pRater1.getRatingsI(m_pEngine.getRatingSetID());
				pRater1.getDB();

				while (pRatings1.hasMoreElements())
				{
					PrefIRating rating1 = pRatings1.getRating();
					int itemID = pRatings1.nextElement();

					// Only values the rating set counts as seen-rated enter the sums; an item is
					// paired only if both sides pass this test.
					if (m_pEngine.getPrivate().getRatingSetInfo().isSeenRated((short)rating1.getValue()))
					{
						PrefIRating pRating2 = pRater2.getRatingI(itemID, m_pEngine.getRatingSetID());
					
						if (pRating2 != null && m_pEngine.getPrivate().getRatingSetInfo().isSeenRated((short)pRating2.getValue()))
						{
							val1 = rating1.getValue();
							val2 = pRating2.getValue();
					
							sumSq1 += val1*val1;
							sumSq2 += val2*val2;
							crossSum += val1*val2;
					
							sum1 += val1;
							sum2 += val2;
						
							m_count++;
						}
					}
				}
			}
		}

		if( boolSwapped )
		{
			dTemp = sumSq1; sumSq1 = sumSq2; sumSq2 = dTemp;
			dTemp = sum1; sum1 = sum2; sum2 = dTemp;
		}

		// With no shared seen ratings, the means, variances and rho stay at 0.
		if( m_count != 0 )
		{
			m_mean1 = sum1 / m_count;
			m_mean2 = sum2 / m_count;
			// These use the population form E[x²] − E[x]². For pairs (1,2),(3,4): the means are 2
			// and 3, variance1 = 10/2 − 4 = 1, variance2 = 20/2 − 9 = 1, covariance = 14/2 − 6 =
			// 1, so rho = 1.
			m_variance1 = sumSq1 / m_count - m_mean1 * m_mean1;
			m_variance2 = sumSq2 / m_count - m_mean2 * m_mean2;
			m_covariance = crossSum / m_count - m_mean1 * m_mean2;

			// Two constant sides count as perfectly correlated. A single constant side gives 0,
			// which avoids dividing by a zero variance.
			if( m_variance1 == 0 && m_variance2 == 0 )
				m_rho = 1.0;
			else if( m_variance1 == 0 || m_variance2 == 0 )
				m_rho = 0;
			else
				m_rho = m_covariance / Math.sqrt(m_variance1 * m_variance2);
		}
	}

	public void init(PrefRater rater)
	{
		double val1, val2, rho = 0;

		m_pRater1 = rater;
		m_pRater2 = null;
		m_skew = 0;
		m_scale = 0;
		m_rho = 0;
		m_mean1 = 0;
		m_mean2 = 0;
		m_variance1 = 0;
		m_variance2 = 0;
		m_covariance = 0;
		m_count1 = m_pRater1.getNumRatings();
		// With no second rater, count2 is the number of items in the rater's database. getWeight
		// then uses the rater's rating count times that item total.
		m_count2 = rater.getDB().getNumItemIDs();

		PrefRater pRater1 = m_pRater1;

		m_count = 0;
		double sumSq1 = 0;
		double sumSq2 = 0;
		double crossSum = 0;
		double sum1 = 0;
		double sum2 = 0;

		// Hold the rater's lock while iterating its ratings
		synchronized(pRater1.getMutex())
		{
				PrefIRatingIterator pRatings1 = pRater1.getRatingsI(m_pEngine.getRatingSetID());
				pRater1.getDB();
		
				while (pRatings1.hasMoreElements())
				{
					PrefIRating rating1 = pRatings1.getRating();
					int itemID = pRatings1.nextElement();
		
					if (m_pEngine.getPrivate().getRatingSetInfo().isSeenRated((short)rating1.getValue()))
					{
						val1 = rating1.getValue();
						// The item's average rating stands in for the second rater's value on
						// every seen-rated item.
						val2 = getEngine().getPrivate().getAverageRating(itemID);
		
						sumSq1 += val1*val1;
						sumSq2 += val2*val2;
						crossSum += val1*val2;
		
						sum1 += val1;
						sum2 += val2;
		
						m_count++;
					}
				}
			}

		if( m_count != 0 )
		{
			m_mean1 = sum1 / m_count;
			m_mean2 = sum2 / m_count;
			m_variance1 = sumSq1 / m_count - m_mean1 * m_mean1;
			m_variance2 = sumSq2 / m_count - m_mean2 * m_mean2;
			m_covariance = crossSum / m_count - m_mean1 * m_mean2;

			if( m_variance1 == 0 && m_variance2 == 0 )
				m_rho = 1.0;
			else if( m_variance1 == 0 || m_variance2 == 0 )
				m_rho = 0;
			else
				m_rho = m_covariance / Math.sqrt(m_variance1 * m_variance2);
		}
	}

	public double getCorrelation()
	{
		return m_rho;
	}

	public double getMean1()
	{
		return m_mean1;
	}

	public double getMean2()
	{
		return m_mean2;
	}

	public double getVariance1()
	{
		return m_variance1;
	}

	public double getVariance2()
	{
		return m_variance2;
	}

	public double getCovariance()
	{
		return m_covariance;
	}

	public int getCount()
	{
		return m_count;
	}

	public int getCount1()
	{
		return m_count1;
	}

	public int getCount2()
	{
		return m_count2;
	}

	public double getSkew()
	{
		computeScaleSkew();
		return m_skew;
	}

	public double getScale()
	{
		computeScaleSkew();
		return m_scale;
	}

	public double getWeight()
	{
    	double numRatingsProd = (double) m_count1 * m_count2;
    
	    // Returns 0 when either count is 0, so the division below never has a zero denominator.
	    if( numRatingsProd == 0 )
			return 0;

	    double dNumItems = m_pRater1.getDB().getNumItemIDs();
		double power = getEngine().getPrivate().getWeightSharedPower();
		// For example, 100 items, 5 shared pairs and counts of 10 and 20 give 100 × 5 / 200 = 2.5,
		// which is raised to the engine's shared power.
		double sharedRatingsSimilarity = Math.pow(dNumItems * getCount() / numRatingsProd, power);
	
		return getCorrelation() * sharedRatingsSimilarity;
	}

	public boolean computeScaleSkew()
	{
		if( m_skew == 0 && m_scale == 0 )
		{
			if( !(m_variance1 > 0 && m_variance2 > 0) )
			{
				// If rater1 is constant, the fit predicts mean1 everywhere. If only rater2 is
				// constant, it falls back to the identity mapping.
				if( m_variance1 <= 0 )
				{
					m_scale = 0;
					m_skew = m_mean1;
				}
				else
				{
					m_scale = 1.0;
					m_skew = 0;
				}
			}
			else
			{
				double dTemp, val1, val2;
				double cross = 0;
				double sumSqDev2 = 0;

				// Store the locks in desired order
				Object lock1, lock2;
				if(m_pRater2 == null)
				{
					// Only one rater: its own lock is enough
					lock1 = m_pRater1.getMutex();
					// Java monitors are reentrant, so locking the same object twice is harmless.
					lock2 = lock1;
				}
				else if(m_pRater1.getID() < m_pRater2.getID())
				{
					lock1 = m_pRater1.getMutex();
					lock2 = m_pRater2.getMutex();
				}
				else
				{
					lock1 = m_pRater2.getMutex();
					lock2 = m_pRater1.getMutex();			
				}

				// Obtain the locks in desired order
				synchronized(lock1)
				{
					synchronized(lock2)
					{
						PrefIRatingIterator pRatings1 = m_pRater1.getRatingsI(m_pEngine.getRatingSetID());
						m_pRater1.getDB();

						while (pRatings1.hasMoreElements())
						{
							PrefIRating rating1 = pRatings1.getRating();
							int itemID = pRatings1.nextElement();
	
							if (m_pEngine.getPrivate().getRatingSetInfo().isSeenRated((short)rating1.getValue()))
							{
								// Repeats init's pairing rules so that exactly the same pairs
								// enter the fit.
								if( m_pRater2 != null )
								{
									PrefIRating pRating2 = m_pRater2.getRatingI(itemID, m_pEngine.getRatingSetID());
								
									if (pRating2 != null && m_pEngine.getPrivate().getRatingSetInfo().isSeenRated((short)pRating2.getValue()))
									{
										val1 = rating1.getValue();
										val2 = pRating2.getValue();
		
										dTemp = val2 - m_mean2;
										sumSqDev2 += dTemp * dTemp;
										cross += dTemp * val1;
									}
								}
								else
								{
									val1 = rating1.getValue();
									val2 = getEngine().getPrivate().getAverageRating(itemID);
		
									dTemp = val2 - m_mean2;
									sumSqDev2 += dTemp * dTemp;
									cross += dTemp * val1;
								}
							}
						}
						// Least-squares slope of val1 on val2. For pairs (1,2),(3,4) with mean2 =
						// 3: sumSqDev2 = 2, cross = −1 + 3 = 2, scale = 1, skew = 2 − 3 = −1, so
						// val1 = val2 − 1.
						m_scale = cross / sumSqDev2;
						m_skew = m_mean1 - m_mean2 * m_scale;
					}
				}
			}
			return true;
	    }
	    return true;
	}

	private TitanEngine getEngine()
	{
		return m_pEngine;
	}
}
