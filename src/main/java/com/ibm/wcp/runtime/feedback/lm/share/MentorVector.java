/*
 * Holds Mentor objects and computes summary figures over them: tally asks each mentor to recount,
 * getStats and getContributionStats fill a DoubleStats with the mean and standard deviation of
 * coverage or contribution count, and getThreshold derives a cutoff from the coverage figures.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.tools.sifter.DoubleStats;

import java.util.Iterator;
import java.util.Vector;

/**
 *  This class is used for computing and storing mentor coverage
 */
public class MentorVector extends Vector
{
	private final static String COPYRIGHT = 
				"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
				"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

public void tally()
{
	// Every element must be a Mentor; the casts here throw otherwise.
	for( Iterator it = iterator(); it.hasNext(); )
		((Mentor)it.next()).tally();
}
public boolean getStats( DoubleStats stats )
{
	double sum = 0, sum2 = 0;
	int count = 0;
	stats.mean = 0;
	stats.stdDev = 0;
	for( Iterator it = iterator(); it.hasNext(); count++ )
	{
		double coverage = ((Mentor)it.next()).getCoverage();
		sum += coverage;
		sum2 += ( coverage * coverage );
	}
	// An empty vector leaves mean and deviation at 0 and returns false.
	if( count == 0 )
		return false;

	else
	{
		stats.mean = sum / count;
		// Population standard deviation from the running sums: coverages 2 and 4 give sum 6, sum2
		// 20, mean 3 and sqrt(10 - 9) = 1.
		stats.stdDev = Math.sqrt( sum2 / count - stats.mean * stats.mean );
		return true;
	}
}
public boolean getContributionStats( DoubleStats stats )
{
	double sum = 0, sum2 = 0;
	int count = 0;
	stats.mean = 0;
	stats.stdDev = 0;
	for( Iterator it = iterator(); it.hasNext(); count++ )
	{
		double dContribution = ((Mentor)it.next()).getNumContributed();
		sum += dContribution;
		sum2 += ( dContribution * dContribution );
	}
	if( count == 0 )
		return false;

	else
	{
		stats.mean = sum / count;
		stats.stdDev = Math.sqrt( sum2 / count - stats.mean * stats.mean );
		return true;
	}
}
public double getThreshold()
{
	DoubleStats		stats = new DoubleStats();
						getStats(stats);
	// Mean minus 1.5 standard deviations, floored at a fifth of the mean: mean 3 with deviation 1
	// gives 1.5, and with deviation 2 gives 0, which is raised to 0.6; an empty vector gives 0.
	double 			threshold = stats.mean - 1.5 * stats.stdDev;
	if( threshold < stats.mean / 5 )
		threshold = stats.mean / 5;
	return threshold;
}
}
