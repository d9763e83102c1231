/*
 * Holds one entry that could not be used as a recipient: the containing group, the member
 * reference, the originating recipient entry and a numeric problem code. Instances are collected
 * in ExpandedRecipientsVO's set of invalid group members, and since equals is not overridden, two
 * instances with equal fields both stay in that set.
 */
package com.ibm.workplace.people.value;

import java.io.Serializable;

/**
 * This class represents a person in a personal group; the containing group
 * and reason for failure are also included as attributes.
 *
 */
public class InvalidGroupMemberVO implements Serializable
{
	private static final long serialVersionUID = 81985529216486895L;
	
	private String      _recipientEntry;
	private String      _containingGroup;
	private String      _invalidMember;
	private int         _problemCode;
		
	/**
	 * Problem codes 0 to 3 are stored in _problemCode; the -1 set by the no-argument constructor
	 * means no code has been set yet.
	 */
	public static final int MEMBER_LACKS_MAILADDRESS         = 0;
	public static final int MEMBER_HAS_INVALID_MAILADDRESS   = 1;
	public static final int MEMBER_NOT_FOUND                 = 2;
	public static final int ORPHANED_PERSONAL_GROUP_MEMBER_REFERENCE = 3;


	public InvalidGroupMemberVO() {
			_recipientEntry 	= null;
			_containingGroup	= null;
			_invalidMember		= null;
			_problemCode		= -1;
		}
		
	/**
	 * Only the problem code and containing group are set; the invalid member and recipient entry
	 * stay null.
	 */
	public InvalidGroupMemberVO(int illness, String group) {
			_problemCode		= illness;
			_containingGroup	= group;
		}

	/**
	 * The recipient entry stays null until setRecipientEntry is called.
	 */
	public InvalidGroupMemberVO(int illness, String group, String invalid) {
			_problemCode		= illness;
			_containingGroup	= group;
			_invalidMember		= invalid;
		}

	
	public String getContainingGroup() {
		return _containingGroup;
	}

	public String getInvalidMember() {
		return _invalidMember;
	}

	public int getProblemCode() {
		return _problemCode;
	}
	
	public String getRecipientEntry() {
		return _recipientEntry;
	}
	
	
	public void setContainingGroup( String containingGroup ) {
		_containingGroup = containingGroup;
	}

	public void setInvalidMember( String invalidMember ) {
		_invalidMember = invalidMember;
	}		

	public void setProblemCode( int problemCode ) {
		_problemCode = problemCode;
	}
	
	public void setRecipientEntry( String recipientEntry ) {
		_recipientEntry = recipientEntry;
	}
}
