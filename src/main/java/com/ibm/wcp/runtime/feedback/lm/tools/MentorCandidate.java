package com.ibm.wcp.runtime.feedback.lm.tools;

//------------------------------------------------------------------------------
// class MentorCandidate
//
// Hold the information about a mentor whos coverage must be measured
// as part of the pool maintenance operation.
//------------------------------------------------------------------------------
public class MentorCandidate
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
    "ADP Schedule Contract with IBM Corp.";

  double absCvg_;
  int mentorId_;

  public MentorCandidate(double absCvg, int mentorId)
  {
    absCvg_ = absCvg;
    mentorId_ = mentorId;
  }

  /**
   * Orders by coverage ascending, then by mentor id, so two candidates with different ids never
   * compare as tied.
   */
  public boolean lessThan(MentorCandidate rhs)
  {
    return (absCvg_ < rhs.absCvg_ ||
           (absCvg_ == rhs.absCvg_ && mentorId_ < rhs.mentorId_));
  }

  /**
   * Compares ids only and ignores coverage. It overloads Object.equals rather than overriding it,
   * so collections keep their own equality.
   */
  public boolean equals(MentorCandidate rhs)
  {
    return mentorId_ == rhs.mentorId_;
  }
};
