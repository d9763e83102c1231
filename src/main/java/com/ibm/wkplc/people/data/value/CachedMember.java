package com.ibm.wkplc.people.data.value;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.wkplc.people.workspace.PeopleUtilities;

import java.io.Serializable;

/**
 *  Value object class to convey cached wmm member, it's attribute names and whether or not the member
 *  exists in the back-end store. The member may or may not exist. Clients of this object *MUST*
 *  call existsInStore() to determine if a member exists in the store.
 */
public class CachedMember
	implements Serializable
{


	private StringSet _attributeNames;	// set of attribute names
	private Member _member;				// wmm Member object
	private boolean _existsInStore;		// this member filter id exists in the store


	/**
	 * CachedMember constructor
	 *
	 *	<p>
	 *	Each property of the CachedMember is cloned before being
	 *	assigned, to ensure that the cached data is not updated
	 * 	directly by a caller.
	 *  Initially when this object is created, it is assumed to represent a member that
	 *	exists in the back-end store.
	 *
	 *	@param member Cached member.
	 * 	@param attributeNames Set of attribute names of cached members.
	 */
	public CachedMember( final Member member, final StringSet attributeNames )
	{

		// This constructor always starts with existsInStore true; use the three-argument form or
		// setExistsInStore to record a member that is not in the store.
		_existsInStore = true;

		// Both the incoming set and member are copied, so later changes by the caller cannot alter
		// the cached data.
		_attributeNames = PeopleUtilities.cloneStringSets( attributeNames );
		_member = PeopleUtilities.cloneMember( member );
	}

	/**
	 * CachedMember constructor.
	 *
	 * <p>
	 * Each property of the CachedMember is cloned before being
	 * assigned, to ensure that the cached data is not updated
	 * directly by a caller.
	 *
	 * @param member Cached member.
     * @param attributeNames Set of attribute names of cached members.
	 * @param existsInStore Boolean flag to indicate if this dn and its attribute exists in the store.
	 */
	public CachedMember( final Member member, final StringSet attributeNames,
				final boolean existsInStore )
	{
		_member = PeopleUtilities.cloneMember( member );
		_attributeNames = PeopleUtilities.cloneStringSets( attributeNames );
		_existsInStore = existsInStore;
	}





	/**
	 * Get the attribute names.
	 */
	public StringSet getAttributeNames() {

		// Returns a copy, so changing it leaves the cached names untouched; use setAttributeNames
		// to update them.
		return PeopleUtilities.cloneStringSets( _attributeNames );
	}

	/**
	 * Get the given member.
	 */
	public Member getMember() {

		// Returns a copy; changes reach the cache only through setMember.
		return PeopleUtilities.cloneMember( _member );
	}

	/**
	 * Checks if this dn and its attribute exists in store.
	 */
	public boolean existsInStore() {

		return _existsInStore;
	}



	/**
	 * Set whether this dn and its attribute exists in store.
	 */
	public void setExistsInStore( boolean exists ) {
		// Only this flag is stored without copying, since a boolean is a plain value.
		_existsInStore = exists;
	}

	/**
	 * Set the given attributeNames value.
	 * @param attributeNames The attributeNames to set.
	 */
	public void setAttributeNames( final StringSet attributeNames ) {
		_attributeNames = PeopleUtilities.cloneStringSets( attributeNames );
	}

	/**
	 * Set the given member.
	 * @param member The member to set.
	 */
	public void setMember( final Member member ) {
		_member = PeopleUtilities.cloneMember( member );
	}

	/**
	 * CachedMember's toString
	 */
	public String toString()
	{
		StringBuffer memberString = new StringBuffer();
		// Prints the stored objects directly, without copying them.
		memberString.append( "Member is " ).append( _member );
		memberString.append( " With attributes " ).append( _attributeNames );
		memberString.append( " Exists in store: " ).append( _existsInStore );
		return memberString.toString();
	}
}
