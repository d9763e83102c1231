package com.ibm.ws.wmm.util;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.SortControl;

import java.io.Serializable;

/** 
 * @see    com.ibm.websphere.wmm.datatype.Member
 * @see    com.ibm.websphere.wmm.datatype.MemberList
 * @see    com.ibm.websphere.wmm.datatype.MemberSet
 * @see    com.ibm.websphere.wmm.datatype.SortControl
 * @see    com.ibm.websphere.wmm.datatype.SortKey
 */
public interface SortHandler extends Serializable
{
    /**
     * Interface fields are implicitly public static final, so this one factory is created when the
     * interface is initialized and is reached as SortHandler.Factory. WmmSortCompare gets a new
     * handler through it on every comparison.
     */
    static SortHandlerFactory Factory = new SortHandlerFactory();
	/**
	 *	name=compareMembersWithRespectToAttributes
	 *  rvClass=int
	 *  role=compareMembersWithRespectToAttributes is the method compares two Members with respect to 
     *  the specified attributes. 
     *  @param member1 has the type of Member and is required
     *  @param member2 has the type of Member and is required
	 */
	public int compareMembersWithRespectToAttributes(Member member1, Member member2); 

	/**
	 *	name=setSortControl
	 *  rvClass=void
	 *  role=setSortControl is the method to set the sort control.
     *  @param sortControl has the type of SortControl and is required
	 */
	public void setSortControl(SortControl sortControl); 

	/**
	 *	name=getSortControl
	 *  rvClass=SortControl
	 *  role=getSortControl is the method to get the sort control.
	 */
	public SortControl getSortControl(); 

	/**
	 *	name=sortMembers
	 *  rvClass=MemberList
	 *  role=sortMembers is the method sorts a set of members.
     *  @param memberSet has the type of MemberSet and is required
	 */
	public MemberList sortMembers(MemberSet memberSet); 

	/**
	 *	name=sortMembers
	 *  rvClass=MemberList
	 *  role=sortMembers is the method sorts a list of members.
     *  @param memberList has the type of MemberList and is required
	 */
	public MemberList sortMembers(MemberList memberList); 

}
