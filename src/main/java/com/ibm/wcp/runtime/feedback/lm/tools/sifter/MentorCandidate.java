package com.ibm.wcp.runtime.feedback.lm.tools.sifter;

/**
*		The MentorCandidate class encapsulates the information for
* a mentor candidate for a user, absolute coverage and mentor id.
*/
public class MentorCandidate
{
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
			"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Example Corp.";
	
	public MentorCandidate(double absCvg, int mentorId)
	{
		absCvg_ = absCvg;
		mentorId_= mentorId;
	}

	public boolean lessThan(MentorCandidate rhs)
	{
		// Orders by coverage first, then by mentor ID on ties. Two candidates with different IDs
		// are therefore never unordered.
		return absCvg_ < rhs.absCvg_ || absCvg_ == rhs.absCvg_ && mentorId_ < rhs.mentorId_;
	}

	/**
	 * Compares IDs only and overloads rather than overrides Object.equals, so collections still
	 * use identity.
	 */
	public boolean equals(MentorCandidate rhs)
	{
		return mentorId_ == rhs.mentorId_;
	}

	double absCvg_;
	int mentorId_;
};
