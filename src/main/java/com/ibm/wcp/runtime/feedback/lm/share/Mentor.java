package com.ibm.wcp.runtime.feedback.lm.share;

/**
 *  This class contains information about mentors' coverage to be used for measuring expert level
 */
public abstract class Mentor 
{
	private final static String COPYRIGHT = 
				"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
				"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// Mentor's PrefUser object
	PrefUser m_pMentor;

	// Info about mentor's coverage
	double m_coverage;

	// Table identifier
	int	   m_tableId;

public Mentor( PrefUser pMentor, int tableId )
{
	m_pMentor = pMentor;
	// Coverage stays 0 until setCoverage is called. MentorVector's statistics read this value.
	m_coverage = 0;
	m_tableId = tableId;
}
public PrefUser getMentor()
{
	return m_pMentor;
}
public double getCoverage()
{
	return m_coverage;
}
public void setCoverage( double coverage )
{
	m_coverage = coverage;
}
/**
 * Subclasses keep the contribution and item counts that tally computes.
 */
public abstract void tally();
public abstract int getNumContributed();
public abstract int getNumItems();
public abstract void add();
public abstract void remove();
}
