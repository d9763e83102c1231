package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.EntryNotFoundException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException;
import com.ibm.websphere.wmm.exception.MultipleEntriesFoundException;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import com.ibm.websphere.wmm.exception.WMMException;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
*
* LdapBean extends LdapFactoryUser
*
*/
public interface LdapBean extends LdapFactoryUser
{
	/**
	* Assigns an existing entry in the LDAP server as a member of
	* this group.
	* @param id new member identifier (MemberDN or EXT_ID or UNIQUE_ID)
	*
	*/
	public void assignMember( ExternalMemberIdentifier id ) throws WMMException;

	/**
	* Assigns a set of existing entries under the same ancestor in the LDAP server
	* as members of this member.
	*
	* @param ids = EntryIdentifier array (MemberDN | EXT_ID | UNIQUE_ID )
	*        memberType member attribute session type {short}
	*/
	public void assignMembers( ExternalMemberIdentifierSet ids, short memberType ) throws WMMException;

	/**
	 * Creates from an ExternalMember. The overload below takes an explicit DN, member type and
	 * JNDI attributes instead.
	 */
	public void create( ExternalMember member ) throws WMMException;

	/**
	 * attrs here are javax.naming.directory.Attributes, already in LDAP form, not WMM attributes.
	 */
	public void create( String dn, short memberType, Attributes attrs ) throws WMMException;

	/**
	 * Short form of the findByDN overload below, without wmmAttrs or the two cache flags.
	 */
	public LdapBean findByDN( String dn ) throws WMMException;

	/**
	 * @param wmmAttrs the wmm attributes to retrieve.
	 * @param bFoundGroups determines if the retrieved groups for an identifier are added
	 *                     to the cache
	 * @param bFoundAttrs determines if the retrieved attributes for an identifier are added
	 *                     to the cache
	 */
	public LdapBean findByDN( String dn, StringSet wmmAttrs, boolean bFoundGroups, boolean bFoundAttrs ) throws WMMException;

	/**
	 * Short form of the findByExtId overload below, without wmmAttrs or the two cache flags.
	 */
	public LdapBean findByExtId( String extId ) throws WMMException;

	/**
	 * @param wmmAttrs the wmm attributes to retrieve.
	 * @param bFoundGroups determines if the retrieved groups for an identifier are added
	 *                     to the cache
	 * @param bFoundAttrs determines if the retrieved attributes for an identifier are added
	 *                     to the cache
	 */
	public LdapBean findByExtId( String extId, StringSet wmmAttrs, boolean bFoundGroups, boolean bFoundAttrs ) throws WMMException;

	/**
	 * Short form of the findByMemberDN overload below, without wmmAttrs or the two cache flags.
	 */
	public LdapBean findByMemberDN( String memberDN ) throws WMMException;

	/**
	 * @param wmmAttrs the wmm attributes to retrieve.
	 * @param bFoundGroups determines if the retrieved groups for an identifier are added
	 *                     to the cache
	 * @param bFoundAttrs determines if the retrieved attributes for an identifier are added
	 *                     to the cache
	 */
	public LdapBean findByMemberDN( String memberDN, StringSet wmmAttrs, boolean bFoundGroups, boolean bFoundAttrs ) throws WMMException;

	/**
	 * Short form of the findByMemberId overload below, without wmmAttrs or the two cache flags.
	 */
	public LdapBean findByMemberId( ExternalMemberIdentifier id ) throws WMMException;

	/**
	 * @param wmmAttrs the wmm attributes to retrieve.
	 * @param bFoundGroups determines if the retrieved groups for an identifier are added
	 *                     to the cache
	 * @param bFoundAttrs determines if the retrieved attributes for an identifier are added
	 *                     to the cache
	 */
	public LdapBean findByMemberId( ExternalMemberIdentifier id, StringSet wmmAttrs, boolean bFoundGroups, boolean bFoundAttrs ) throws WMMException;

	/**
	 * The group finders declare MemberNotFoundException and MemberTypeNotSupportedException
	 * separately from WMMException. They take a single bFoundMembers flag instead of the groups
	 * and attributes flags.
	 */
	public LdapBean findGroupByDN( String dn, StringSet wmmAttrs, boolean bFoundMembers ) throws MemberNotFoundException, MemberTypeNotSupportedException, WMMException;

	public LdapBean findGroupByExtId( String extId, StringSet wmmAttrs, boolean bFoundMembers ) throws MemberNotFoundException, MemberTypeNotSupportedException, WMMException;

	public LdapBean findGroupByMemberDN( String memberDN, StringSet wmmAttrs, boolean bFoundMembers ) throws MemberNotFoundException, MemberTypeNotSupportedException, WMMException;

	public LdapBean findGroupByMemberId( ExternalMemberIdentifier id, StringSet wmmAttrs, boolean bFoundMembers ) throws MemberNotFoundException, MemberTypeNotSupportedException, WMMException;

	/**
	 * Returns the WMM datatype Attributes. getLdapAttributes returns the JNDI Attributes. Both
	 * types share a simple name, so this one is written out in full.
	 */
	public com.ibm.websphere.wmm.datatype.Attributes getWmmAttributes();

	public Attributes getLdapAttributes();

	public ExternalMember getExternalMember() throws WMMException;

	public ExternalMember getExternalMember( StringSet attrs ) throws WMMException;

	/**
	 * The attribute names can be given as a StringSet or as a String array.
	 */
	public ExternalMember get( StringSet attrs ) throws WMMException;

	public ExternalMember get( String[] attrs ) throws WMMException;

	/**
	 * Finds all descendants for an entry in the Ldap Server.
	 * return null if no node found under current node.
	 * @param ancestorType -- ancestor member type to return (short).
	 *
	 * @return descendant (<tt><b>StringSet</b></tt>) dn array owned
	 *         by the caller.
	 * @exception WMMException if any failure occurs.
	 *
	 */
	public StringSet getAllDescendants( short ancestorType ) throws WMMException;

	/**
	 * Finds ancestors of an entry by the specified scope and member types.
	 * 
	 * @param ancestorType -- ancestor member type to return (short).
	 * @param memberScope  search scope.
	 *
	 * @return ancestor identifiers list owned by the caller.
	 * @exception WMMException if any failure occurs.
	 */
	public ExternalMemberIdentifierList getAncestorIdentifiers( short ancestorType, short memberScope ) throws WMMException;

	/**
	 * Finds descendants for an entry in the Ldap Server.
	 *
	 * @param memberType member type to return.
	 * @param searchScopePddirective search scope.
	 * @param wmmAttributes member types to include.
	 * @return member identifiers set owned by the caller.
	 *
	 * @exception WMMException if any failure occurs.
	 *
	 */
	public ExternalMemberIdentifierSet getDescendantIdentifiers( short memberType,
			short searchScopePddirective,
			short[] wmmAttributes ) throws WMMException;

	public String getDN();

	public String getExtId();

	public void setExtId( String extId );

	public ExternalMemberIdentifierSet getGroupIdentifiers( ExternalMemberIdentifier memberId, GroupScope scope, short memberType ) throws WMMException;

	public ExternalMemberIdentifierSet getGroupMemberIdentifiers( GroupScope scope, short memberType, short[] memberTypes ) throws WMMException;

	/**
	 * Takes the attributes to return per member type. getMembers takes one StringSet for all
	 * types.
	 */
	public ExternalMemberSet getGroupMembers( GroupScope scope, MemberTypeAttributeMap attrsByMemberTypeMap ) throws WMMException;

	public ExternalMemberSet getGroups( ExternalMemberIdentifier memberId, GroupScope scope, StringSet wmmAttrs ) throws WMMException;

	public LdapEntry getLdapEntry();

	public String getMemberDN();

	public void setMemberDN( String memberDN );

	/**
	 * These are used for setting state of this object/bean.
	 */
	public ExternalMemberIdentifier getMemberId();

	public void setMemberId( ExternalMemberIdentifier id );

	public ExternalMemberSet getMembers( short memberType, ExternalMemberIdentifierSet childMemberIdSet, StringSet wmmAttrs ) throws WMMException;

	public short getMemberType();

	public void setMemberType( short memberType );

	public boolean hasDescendant() throws WMMException;

	public boolean isMemberInAllGroups( ExternalMemberIdentifierSet groupIdSet, GroupScope scope ) throws WMMException;

	public boolean isMemberInAnyGroup( ExternalMemberIdentifierSet groupIdSet, GroupScope scope ) throws WMMException;

	public boolean isMemberInGroup( ExternalMemberIdentifier groupId, GroupScope scope ) throws WMMException;

	public void move( ExternalMemberIdentifier newContainerId ) throws WMMException;

	public ExternalMemberIdentifierSet remove( boolean recursive ) throws WMMException;

	public void rename( String dn ) throws WMMException;

	public void reset();

	/**
	 * countLimit and timeLimit are ints here. LdapConnection keeps its count limit as a long.
	 */
	public ExternalMemberSet search( short memberType, SearchCriteria criteria, int countLimit, int timeLimit, StringSet wmmAttrs ) throws WMMException;

	public void setDN( String dn );

	public void unassignMember( ExternalMemberIdentifier memberId ) throws WMMException;

	public void unassignMembers( ExternalMemberIdentifierSet memberIds ) throws WMMException;

	public void update( ExternalMember member ) throws WMMException;

	public void update( Attributes mods ) throws WMMException;

	public Attribute getObjectClassAttribute();

	public void setObjectClassAttribute( Attribute oclAttr );

	public String getRepositoryUUID();

	public void setRepositoryUUID( String uuid );

	/**
	 * Checks the password for the member represented by the userName.
	 * 
	 * @param userName the identifier of the caller to check. This may be a DN or extId.
	 * @param password the password to check against the native repo for the found member represented by the userName
	 * @param dataAttrs the data attributes to put into the returned ExternalMember
	 * @param credAttrs the credential attributes to put into the returned ExternalMember
	 * 
	 * @return the found ExternalMember represented by the userName
	 */
	public ExternalMember checkPassword( String userName, String password, StringSet dataAttrs, StringSet credAttrs ) throws EntryNotFoundException,
	  PasswordCheckFailedException,
	  MultipleEntriesFoundException,
	  WMMException;

}
