/*
 * Holds one link from a rater to a mentor as a database item: the rater's user ID, the mentor's
 * user ID and an integer value. Each setter marks the item dirty only when the new value differs
 * from the stored one, so rewriting the same value leaves it clean. PrefMentorSetIterator builds
 * these objects from a set's entries.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

// A mentor of a rater, together with the value given to it.
//	PrefMentorSet holds the set of a rater's mentors.

public class PrefMentor extends PrefDBItem {
    
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
    "(C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Examplesoft."; 

	/**
	 * With no rater, both IDs start at -1 and the value at 0, and the base class gets its
	 * no-argument constructor.
	 */
	public PrefMentor() {
		m_lUserID = -1;
		m_lMentorID = -1;
		m_iValue = 0;
	}
    
    /**
     * Takes both the database and the rater's user ID from rRater, so rRater must not be null.
     */
    public PrefMentor(PrefRater rRater, int mentorID, int value) {
        super(rRater.getDB());
		m_lMentorID = mentorID;
		m_iValue = value;
		m_lUserID = rRater.getID();
	}

	public int getMentorUserID() {
		return m_lMentorID;
	}

	public int getValue() {
		return m_iValue;
	}

	public void setValue(int iValue) {
		if (m_iValue != iValue) {
			m_iValue = iValue;
			setDirty();
		}
	}

	public int getUserID() {
		return m_lUserID;
	}

	/**
	 * Always returns true; the dirty flag changes only when the ID actually differs.
	 */
	public boolean setUserID(int lUserID) {
		if (m_lUserID != lUserID) {
			m_lUserID = lUserID;
			setDirty();
		}
		return true;
	}

	public boolean setMentorUserID(int lMentorID) {
		if (m_lMentorID != lMentorID) {
			m_lMentorID = lMentorID;
			setDirty();
		}
		return true;
	}

	public int getFieldType(String strName) {
		return 1111;
	}

	public boolean getField(String strName, PrefField value) {
		return false;
	}

	public boolean setField(String strName, PrefField value) {
		return false;
	}

	public boolean commit() {
		return false;
	}

	public boolean load() {
		return false;
	}

	public boolean unlock() {
		return false;
	}

	public boolean remove() {
		return false;
	}


	/**
	 * Takes a PrefMentor rather than Object, so this overloads equals and is chosen only where the
	 * argument's static type is PrefMentor. Two mentors match when the base item matches and the
	 * user ID, mentor ID and value are all equal.
	 */
	public boolean equals(PrefMentor rMentor2) {

		if (this == rMentor2) {
			return true;
		}

		return (super.equals(rMentor2)
			&& (getUserID() == rMentor2.getUserID())
			&& (getMentorUserID() == rMentor2.getMentorUserID())
			&& (getValue() == rMentor2.getValue()));

	}

    int m_lUserID;
    int m_lMentorID;

    int m_iValue;
}
