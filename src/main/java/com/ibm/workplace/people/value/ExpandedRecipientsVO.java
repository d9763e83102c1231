package com.ibm.workplace.people.value;

import com.ibm.websphere.wmm.datatype.Member;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This class represents a container for recipient processing results.
 *
 */
public class ExpandedRecipientsVO implements Serializable
{
	/**
	 * The unique identifier for this object version.
	 */
	private static final long serialVersionUID = 81985529216486895L;
	
	/**
	 * Properties: 
	 *  			1.  recipientMembers:  A HashSet containing the Member objects expanded from the
	 *                list of proposed Recipients; no two objects in the set are considered equal.
	 *              2.  invalidGroupMembers:  A HashSet containing InvalidGroupMemberVO instances
	 *                describing group members that could not be used as recipients;
	 *                no two objects in the set are considered equal.
	 *              3.  remainingRecipientsToProcess:  A HashSet containing the recipients
	 *                that are yet to be processed.
 	 */
	private HashSet       _recipientMembers        = null;
	/**
	 * The raw sets hold different element types: Member here, InvalidGroupMemberVO in the invalid
	 * set and String in the remaining set. Nothing checks this at compile time, because the Set
	 * parameters are raw too. Serializing this object succeeds only if every element in the three
	 * sets is serializable.
	 */
	private HashSet       _invalidGroupMembers     = null;
	private HashSet       _remainingRecipientsToProcess = null;							
	

	/**
	 * Constructor; allocates memory for the collections of valid and invalid members
	 * used to populate an ExpandedRecipientsVO instance.
	 */
	public ExpandedRecipientsVO()
	{
		// All three sets are created here, so a getter never returns null and the add methods work
		// on a new instance.
		_recipientMembers           = new HashSet<>();
		_invalidGroupMembers        = new HashSet<>();
		_remainingRecipientsToProcess = new HashSet<>();
	}
	/**
	 * @return A HashSet containing the recipient Member objects.
	 */
	public HashSet getRecipientMembers()
	{
		// Returns the live set, not a copy, so changes made by a caller show up in this object.
		return _recipientMembers;
	}

 	/**
	 * @return A HashSet containing all invalid group members; the contents of
	 * the HashSet are instances of
	 * com.ibm.workplace.people.value.InvalidGroupMemberVO.
	 */
	public HashSet getInvalidGroupMembers()
	{
		return _invalidGroupMembers;
	}
 	/**
	 * @return A HashSet containing all recipients that are yet to be processed.
	 */
	public HashSet getRemainingRecipientsToProcess()
	{
		return _remainingRecipientsToProcess;
	}
 	
 	/**
	 * Adds a valid group member prior to processing.
	 * @param rm a Member value object for a valid group member prior to processing.
	 */
	public void addRecipientMember(Member rm)
	{
		_recipientMembers.add( rm );
	}
	
 	/**
	 * Adds a Set of valid group members prior to processing.
	 * @param rms a Set containing Member value objects for valid group members.
	 */
	public void addRecipientMembers(Set rms)
	{
		_recipientMembers.addAll( rms );
	}

	/**
	 * Adds an invalid group member to the collection of invalid group members.
	 * @param gemdm a  InvalidGroupMemberVO containing the information about
	 * an invalid group member.
	 * NOTE:  must already have been created and populated.
	 */
	public void addInvalidGroupMember(
		InvalidGroupMemberVO gemdm)
	{
		// InvalidGroupMemberVO does not override equals or hashCode. Two entries with identical
		// fields are therefore both kept.
		_invalidGroupMembers.add( gemdm );
	}		

	/**
	 * Adds a Set containing invalid group members to the collection of invalid group members.
	 * @param gems a Set containing values corresponding to invalid group members.
	 */
	public void addInvalidGroupMembers(Set gems)
	{
		// addAll throws NullPointerException when gems is null. The same holds for the other
		// Set-taking add methods.
		_invalidGroupMembers.addAll( gems );
	}

	/**
	 * Adds a recipient to the collection of recipients which are yet to be processed.
	 * @param rec a String containing the recipient's email string, mail list reference, or
	 * group reference.
	 */
	public void addRemainingRecipientToProcess(String rec)						
	{
		_remainingRecipientsToProcess.add( rec );
	}

	/**
	 * Adds a Set of recipients which are yet to be processed.
	 * @param recs a Set containing recipients that are yet to be processed.
	 */
	public void addRemainingRecipientsToProcess(Set recs)						
	{
		_remainingRecipientsToProcess.addAll( recs );
	}

}
