/*
 * Pairs a mentor ID with a running integer count and an updated flag; incrementCount and setCount
 * change only the count, so callers must set the flag themselves through setUpdated.
 */
package com.ibm.wcp.runtime.feedback.lm.tools.sifter;

public class MentorCount
{
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
			"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Example Corp.";
	int m_mentorID;
	int m_count;

	// tracks whether this count was updated
	boolean m_boolUpdated;
	public MentorCount()
	{
		m_mentorID = 0;
		m_count = 0;
		m_boolUpdated = false;
	}
	/**
	 * Like the no-argument constructor, this starts with the updated flag false, whatever count is
	 * passed in.
	 */
	public MentorCount( int mentorID, int count )
	{
		m_mentorID = mentorID;
		m_count = count;
		m_boolUpdated = false;
	}
	/**
	 * Leaves the updated flag untouched.
	 */
	public void incrementCount()
	{
		m_count++;
	}
	public int getCount()
	{
		return m_count;
	}
	public void setCount(int lCount)
	{
		m_count = lCount;
	}
	public int getID()
	{
		return m_mentorID;
	}
	public boolean isUpdated()
	{
		return m_boolUpdated;
	}
	public void setUpdated( boolean updated )
	{
		m_boolUpdated = updated;
	}
	/**
	 * Same effect as setUpdated(true).
	 */
	public void setUpdated()
	{
		m_boolUpdated = true;
	}

}
