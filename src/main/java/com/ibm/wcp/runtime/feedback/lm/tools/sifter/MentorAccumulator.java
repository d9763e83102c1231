package com.ibm.wcp.runtime.feedback.lm.tools.sifter;

import com.ibm.wcp.runtime.feedback.lm.share.PrefIMentor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.util.Comparator;
import com.ibm.wcp.runtime.feedback.lm.util.Utilities;

import java.util.ArrayList;

/**
*  This class is used to accumulate mentors for a given user,
*  and keep them incrementally sorted. The underlying storage is an
*  ArrayList of PrefIMentors. A PrefIMentor contains the mentor ID,
*  its similarity value, and a couple of flags. This
*  class also has a reference to a PrefUser, that is used to write entries
*  in the relation table.
*/
public class MentorAccumulator
{
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
			"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Example Corp.";
	
	/**
	* Constructor
	* @param toUser The user to whom we will write the mentors list.
	* @param lSetID The type of the mentor set we use to write.
	* @param lMax Maximun number of mentors in the set.
	*/
	public MentorAccumulator( PrefUser toUser, int lSetID, int lMax )
	{
		// lMax must be at least 1. With 0, addMentor's full-list check reads index zero of an
		// empty list and throws.
		m_lSetID = lSetID;
		m_lMaxMentors = lMax;
		m_pUser = toUser;
		m_boolDirty = false;

		// we clear the existing mentor set
		m_currMentors = new ArrayList(m_lMaxMentors);
		// The stored set is cleared here, before anything is added. If flush is never called, or
		// nothing was added, the user is left with an empty set.
		m_pUser.clearMentors(m_lSetID);
	}

	/** 
	* Write the accumulated mentors to the user. Nothing will
	* be written if nothing changed since creation.
	*/
	public void flush()
	{
		// m_boolDirty is never reset, so a second flush calls addMentor again for every entry.
		if (m_boolDirty)
		{
			for (int i = 0; i < m_currMentors.size(); i++)
			{
				PrefIMentor mentor = (PrefIMentor) m_currMentors.get(i);
				// The measure is truncated to an int when written, e.g. 0.87 becomes 0 and 3.9
				// becomes 3.
				m_pUser.addMentor(mentor.getMentorUserID(),
						(int)mentor.getValue(),
						m_lSetID);
			}
		}
	}

	/**
	* Order the list, from lowest similarity to highest.
	*/
	public void orderList()
	{
		if (m_currMentors.size() == 0) return;

		// we sort from lowest measure to highest measure
		Utilities.sort( m_currMentors, new Comparator()
		{
			public boolean compare(Object o1,Object o2)
			{
				// Ascending order keeps the lowest measure at index zero, which addMentor relies
				// on to choose the entry to replace.
				return((PrefIMentor)o1).getValue() <
				((PrefIMentor)o2).getValue();
			}
		});
	}

	/** 
	* Add or update a mentor. A new mentor is appended while the list
	*  is not full, otherwise it replaces the one at index zero (the
	*  lowest measure). The list is then incrementally sorted.
	* @param mentor The mentor to add/update.
	* @param fValue The similarity/distance measure for this mentor.
	*/
	public void addMentor(PrefUser mentor, float fValue)
	{
		// list is full and its weakest mentor beats this one: nothing to do
		if (m_currMentors.size() == m_lMaxMentors &&
				((PrefIMentor) m_currMentors.get(0)).getValue() > fValue)
			return;

		// This is set even when the mentor is already listed with the same value and nothing
		// changes.
		m_boolDirty = true;

		// check if we already have this mentor
		int iPos = find(mentor.getID());
		// On a full list, a listed mentor whose new value is below the one at index zero is
		// rejected by the check above and keeps its old value.
		if (iPos == -1)
		{
			// the new mentor is inserted
			PrefIMentor newMentor = new PrefIMentor(mentor.getID(), fValue, 0L, true, false);
			if (m_currMentors.size() < m_lMaxMentors)
				m_currMentors.add(newMentor);
			else
				m_currMentors.set(0, newMentor);

			// Re-sorting after a replacement puts the new lowest measure back at index zero.
			orderList();
		}
		else
		if (((PrefIMentor) m_currMentors.get(iPos)).getValue() != fValue)
		{
			((PrefIMentor) m_currMentors.get(iPos)).setValue(fValue);
			orderList();
		}
	}

	/**
	* Find a mentor given its ID.
	* @param lID The mentor ID we want to search.
	* @return The index where the mentor is stored, -1 if not found.
	*/
	public int find(int lID)
	{
		// Linear search, so each addMentor costs O(n) in the list size.
		for (int i = 0; i < m_currMentors.size(); i++)
		{
			if (((PrefIMentor) m_currMentors.get(i)).getMentorUserID() == lID)
				return i;
		}
		return -1;
	}

	/* ----------------------------------------------------------------------- */
	/*                                                                         */
	/*                        M E M B E R  V A R I A B L E S                   */
	/*                                                                         */
	/* ----------------------------------------------------------------------- */

	// underlying list of mentors
	ArrayList m_currMentors;

	// The user for whom we accumulate
	PrefUser m_pUser;

	// Maximum number of mentors in the list
	int m_lMaxMentors;

	// Mentor set ID
	int m_lSetID;

	// Dirty flag
	boolean m_boolDirty;
};
