package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * This represents a mentor by its mentor user ID and value.
 */
public class PrefIMentor {

  private static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  int m_lMentorID;                 // Mentor UserID
  float m_fValue;

  /**
   * Creates a mentor with default values.
   */
  public PrefIMentor() {
    m_lMentorID = -1;
    m_fValue = 0;
  }
  
  /**
   * Creates a mentor with the given ID and value; the other arguments are ignored.
   */
  public PrefIMentor(int lItemID, float fValue, long timeStamp, boolean dirty, boolean loaded) {
    m_lMentorID = lItemID;
    m_fValue = fValue;
  }	

  /**
   * Creates a mentor with the given ID and value; the other arguments are ignored.
   */
  public PrefIMentor(int lItemID, float fValue, long timeStamp, boolean dirty) {
	 this(lItemID, fValue, timeStamp, dirty, false);
   }

  /**
   * Creates a mentor with the given ID and value; the time stamp is ignored.
   */
  public PrefIMentor(int lItemID, float fValue, long timeStamp) {
	 this(lItemID, fValue, timeStamp, false, false);
   }


  PrefIMentor(PrefMentor mentor) {
    m_lMentorID = mentor.getMentorUserID();
    m_fValue = mentor.getValue();
  }	

  public int getMentorUserID() {return m_lMentorID;}
  public float getValue() {return m_fValue;}
  /**
   * No time stamp or state is stored, so these return constants; setTimestamp discards its
   * argument.
   */
  public long getTimeStamp() {return 0;}
  public boolean isDirty() {return false;}
  public boolean isLoaded() {return true;}

  public void setValue(float fValue) {m_fValue = fValue;}
  public void setTimestamp(long timeStamp) {}

  public void makeMentor(PrefRater rater, PrefMentor r) {
    r.setDB(rater.getDB());
    r.setUserID(rater.getID());
    // The cast truncates toward zero: 2.9 becomes 2 and -1.5 becomes -1.
    r.setValue((int)getValue());
    r.setMentorUserID(getMentorUserID());
    // The update time is the moment the copy is made.
    r.setLastUpdateTime(System.currentTimeMillis());
	 // isLoaded is always true here, so r is always marked loaded.
	 if (isLoaded()) {
		 r.setLoaded();
	 }
    // r is marked clean last, after all the setters above have run.
    r.setClean();
  }

  /**
   * Floats are compared exactly. This is an overload, not an override of Object.equals.
   */
  public boolean equals(PrefIMentor mentor) {
    return (m_fValue == mentor.m_fValue
    && m_lMentorID == mentor.m_lMentorID);
  }

  /**
   * Mentors are ordered by value alone; the ID is ignored.
   */
  public boolean lessThan(PrefIMentor x) {
      return m_fValue < x.getValue();
  }
}
