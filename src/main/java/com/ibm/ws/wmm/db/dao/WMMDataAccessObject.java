/*
 * Declares the data-access contract for two parallel member stores, whose operation names carry
 * the WMMDB and WMMLA prefixes. It covers creating, looking up, updating and removing members,
 * attributes, attribute data types and member types, composite attributes and their values, group
 * membership and ancestry. Most operations declare NamingException and SQLException, so callers
 * must handle both around each call. Connection handling and data-source and credential accessors
 * sit beside the data operations. A block of String-returning methods supplies SQL text chosen by
 * a short attribute type. Collections are raw List, Map, HashMap and Set, so only implementations
 * fix element types and callers must cast.
 */
package com.ibm.ws.wmm.db.dao;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.objects.WMMDBAttribute;
import com.ibm.ws.wmm.objects.WMMDBAttributeDataType;
import com.ibm.ws.wmm.objects.WMMDBAttributeMemberType;
import com.ibm.ws.wmm.objects.WMMDBAttributeValue;
import com.ibm.ws.wmm.objects.WMMDBCompositeAttribute;
import com.ibm.ws.wmm.objects.WMMDBCompositeAttributeValue;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.objects.WMMLAAttribute;
import com.ibm.ws.wmm.objects.WMMLAAttributeDataType;
import com.ibm.ws.wmm.objects.WMMLAAttributeMemberType;
import com.ibm.ws.wmm.objects.WMMLAAttributeValue;
import com.ibm.ws.wmm.objects.WMMLACompositeAttribute;
import com.ibm.ws.wmm.objects.WMMLACompositeAttributeValue;
import com.ibm.ws.wmm.objects.WMMLAExternalId;
import com.ibm.ws.wmm.objects.WMMLAMember;
import com.ibm.ws.wmm.objects.WMMMember;
import com.ibm.ws.wmm.objects.WMMMemberGroupMember;
import com.ibm.ws.wmm.objects.WMMMemberRelationship;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Every member here is implicitly public and abstract, whether or not the keywords are written, so
 * adding a method forces every implementing class to supply it.
 */
public interface WMMDataAccessObject {

	/* <------------ WMMDB interfaces ---------------> */
	public abstract long createWMMDBMember(final WMMDBMember aMember)
			throws NamingException, SQLException;

	/**
	 * Unlike the plain member create, this also declares WMMException and takes the attribute's
	 * data type as a short beside the value, the same primitive type that
	 * WMMDaoUtil.returnProperClassValue switches on. Member creates return long keys while
	 * attribute creates return int, and the find methods below keep that split, so storing a
	 * member key in an int would narrow it.
	 */
	public abstract long createWMMDBAttributeValue(
			final WMMDBAttributeValue aAttributeValue, final short attrdatatype)
			throws NamingException, SQLException, WMMException;

	public abstract int createWMMDBAttribute(final WMMDBAttribute attribute)
			throws NamingException, SQLException;

	public abstract void createWMMDBAttributeDataType(
			final WMMDBAttributeDataType attributeDataType)
			throws NamingException, SQLException;

	public abstract void createWMMDBAttributeMemberType(
			final WMMDBAttributeMemberType attributeMemberType)
			throws NamingException, SQLException;

	public abstract void createWMMDBCompositeAttribute(
			final WMMDBCompositeAttribute compositeAttribute)
			throws NamingException, SQLException;

	public abstract long createWMMDBCompositeAttributeValue(
			final WMMDBCompositeAttributeValue compositeAttributeValue)
			throws NamingException, SQLException;

	public abstract long createWMMMember(final WMMMember aMember)
			throws NamingException, SQLException;

	/**
	 * Takes the member key as a long and the other end of the relation as a String, so the two
	 * sides of this relation are identified in different forms.
	 */
	public abstract void createParentMemberRelation(final long axaRoleId,
			final String moAppInstId) throws NamingException, SQLException;

	public abstract void createFederationMembers(String federationID,
			String repositoryID, Map map) throws NamingException, SQLException;

	public abstract void deleteWMMMemberByMemberUniqueId(String memberUniqueID)
			throws NamingException, SQLException;

	/**
	 * The only delete here that returns a boolean; the other deletes return void and can report
	 * trouble only through their declared exceptions.
	 */
	public abstract boolean deleteWMMLAMember(final long axaRoleID)
			throws NamingException, SQLException;

	public abstract void deleteWMMMemberByAlphaNumericExternalIdAndRepositoryId(
			String externalRoleID, String repositoryID) throws NamingException,
			SQLException;

	public abstract void assignWMMDBMemberToGroup(long axaRoleID,
			String externalMemberGroupID, String memberGroupRepositoryID)
			throws NamingException, SQLException;

	/**
	 * Returns a single ExternalMemberIdentifier rather than a collection, while getAncestors and
	 * getDescendants below take an int count and return raw Lists.
	 */
	public abstract ExternalMemberIdentifier getParentMember(
			final long memberID) throws NamingException, SQLException;

	public abstract List getAncestors(long memberID, int ancestorCount)
			throws NamingException, SQLException;

	public abstract List getDescendants(long memberID, int descendantCount)
			throws NamingException, SQLException;

	/**
	 * Returns void, so whatever it finds can reach the caller only through the
	 * ExternalMemberIdentifierSet passed in, which the caller must create. The short[] of type
	 * codes travels alongside the int count, and the nested variant below has the same shape.
	 */
	public abstract void getWMMDBImmediateDescendants(long memberUniqueID,
			ExternalMemberIdentifierSet immediateDescendants,
			int descendentCount, short[] descendantTypes)
			throws NamingException, SQLException;

	public abstract void getWMMDBNestedDescendants(long memberUniqueID,
			ExternalMemberIdentifierSet allDescendants, int descendentCount,
			short[] descendantTypes) throws NamingException, SQLException;

	public abstract boolean checkIfMemberHasDescendants(long memberUniqueID)
			throws NamingException, SQLException;

	public abstract void unassignWMMDBAllMemberFromSpecificGroup(
			long specificGroupID) throws NamingException, SQLException;

	public abstract void unassignWMMDBMemberFromGroup(long roleID,
			String specificGroupID, String specificGroupRepositoryID)
			throws NamingException, SQLException;

	public abstract void unassignWMMDBMembersFromSpecificGroup(
			long specificGroupID, ExternalMemberIdentifierSet members)
			throws NamingException, SQLException;

	/**
	 * All twelve arguments are positional and most are Strings, so swapping two still compiles;
	 * callers must match this order exactly. Besides the int limit, only the short searchScope and
	 * boolean hasContext are not Strings. The WMMLA variant below has no hasContext parameter, and
	 * its missing final modifiers make no difference to callers.
	 */
	public abstract HashMap getWMMDBMembers(final int searchLimit,
			short searchScope, final String attribute, final String value,
			final String memberDN, final String repositoryId,
			final String memberUniqueId, final String logonId,
			final String federationId, final String context,
			final boolean hasContext, String attributeDataType)
			throws NamingException, SQLException, WMMException;

	public abstract HashMap getWMMLAMembers(int searchLimit,
			short searchScope, String attribute, String value, String memberDn,
			String repositoryId, String memberUniqueId, String logonId,
			String federationId, String context, String attributeDataType)
			throws NamingException, SQLException, WMMException;

	public abstract HashMap getWMMDBMembersWithCompositeAttributes(
			int searchLimit, short searchScope, String attribute, String value,
			String context, boolean[] compositeFlags, boolean hasContext,
			String attributeDataType) throws NamingException, SQLException,
			WMMException;

	public abstract HashMap getWMMLAMembersWithCompositeAttributes(
			int searchLimit, short searchScope, String attribute, String value,
			String context, boolean[] compositeFlags, String attributeDataType)
			throws NamingException, SQLException, WMMException;

	/**
	 * Besides NamingException, SQLException and WMMException, this declares ClassNotFoundException
	 * and IOException, so any code calling it through this interface must also catch or declare
	 * those two.
	 */
	public abstract HashMap getWMMDBMembersWithObjectAttributes(
			int searchLimit, short searchScope, String attribute, String value,
			String context, String attributeDataType)
			throws NamingException, SQLException, WMMException,
				   ClassNotFoundException, 
				   IOException;

	/**
	 * Ancestor results are written into an ExternalMemberIdentifierList, whereas the descendant
	 * methods above fill an ExternalMemberIdentifierSet, so the two kinds of call cannot share one
	 * caller-built collection.
	 */
	public abstract void getWMMDBImmediateAncestors(long descendentRoleID,
			ExternalMemberIdentifierList immediateAncestors,
			int requiredNoAncestors) throws NamingException, SQLException;

	public abstract void getWMMDBNestedAncestors(long descendentRoleID,
			ExternalMemberIdentifierList allAncestors, int requiredNoAncestors)
			throws NamingException, SQLException;

	/**
	 * Takes the external id, repository id and unique id all as Strings, and returns a new set
	 * rather than filling one passed in, unlike the getWMMDB ancestor and descendant methods.
	 */
	public abstract ExternalMemberIdentifierSet findWMMDBImmediateGroupsForMember(
			String externalRoleID, String repositoryID, String memberUniqueId)
			throws NamingException, SQLException;

	public abstract ExternalMemberIdentifierSet findWMMDBNestedGroupsForMember(
			String externalRoleID, String repositoryID, String memberUniqueId)
			throws NamingException, SQLException;

	public abstract ExternalMemberIdentifierSet findWMMDBImmediateMembersOfGroup(
			long groupID, short[] memberTypes) throws NamingException,
			SQLException;

	public abstract ExternalMemberIdentifierSet findWMMDBNestedMembersOfGroup(
			long groupID, short[] memberTypes) throws NamingException,
			SQLException;

	public abstract boolean isWMMDBMemberAnImmediateMemberOfGroup(
			long memberID, String groupID, String groupRepositoryID)
			throws NamingException, SQLException;

	public abstract boolean isWMMDBMemberANestedMemberOfGroup(long memberID,
			String groupID, String groupRepositoryID) throws NamingException,
			SQLException;

	public abstract void removeWMMMemberAncestorRelationship(
			long specificRoleID) throws NamingException, SQLException;

	/**
	 * Overloads the HashMap-returning getWMMDBMembers: passing an ExternalMemberIdentifierSet
	 * selects this version. It returns an array and is the only method here that declares
	 * MissingMandatoryAttributeException.
	 */
	public abstract WMMDBMember[] getWMMDBMembers(
			ExternalMemberIdentifierSet memberIdentifiers) throws NamingException,
			SQLException, 
			MissingMandatoryAttributeException;

	/**
	 * The new values arrive as a raw Hashtable alongside the int attribute id. Hashtable rejects
	 * null keys and values, so a caller building it must leave absent fields out rather than map
	 * them to null.
	 */
	public abstract void updateWMMDBAttribute(
			final Hashtable newDTOAttributeObject, final int attrID)
			throws SQLException, NamingException;

	public abstract WMMDBAttribute findWMMDBAttributeByName(final String aName)
			throws NamingException, SQLException;

	public abstract WMMDBAttribute findWMMDBAttributeByPrimaryKey(final int id)
			throws NamingException, SQLException;

	public abstract WMMDBAttributeMemberType findWMMDBAttributeMemberTypeByPrimaryKey(
			final int id, final String memberType) throws NamingException,
			SQLException;

	public abstract WMMDBMember findWMMDBMemberByLogonId(final String logonId)
			throws NamingException, SQLException;

	public abstract WMMDBMember findWMMDBMemberByTruncMemberDN(
			final String memberDN) throws NamingException, SQLException;

	public abstract WMMDBMember findWMMDBMemberByMemberUniqueId(
			final String memberUniqueID) throws NamingException, SQLException;

	public abstract WMMDBMember findWMMDBMemberByPrimaryKey(
			final long axaRoleId) throws NamingException, SQLException;

	public abstract WMMMember findWMMMemberByPrimaryKey(
			final long axaRoleId) throws NamingException, SQLException;

	public abstract WMMMember findWMMMemberByAlphaNumericExternalIdAndRepositoryId(
			final String externalRoleID, final String externalRoleRepositoryID)
			throws NamingException, SQLException;

	public abstract WMMMember findWMMMemberByMemberUniqueId(final String uniqueId)
			throws NamingException, SQLException;

	public abstract List findWMMMemberGroupMemberByMemberGroupAndRepository(
			final long axaRoleID, final String ownerUniqueId)
			throws NamingException, SQLException;

	public abstract WMMDBCompositeAttributeValue findWMMDBCompositeAttributeValueByPrimaryKey(
			final long compositeAttrValueId) throws NamingException,
			SQLException;

	public abstract List findWMMDBComponentAttributeByCompositeAttribute(
			final int compositeAttributeId) throws NamingException,
			SQLException;

	/**
	 * Returns a single int for a component id, while the method above returns a List for a
	 * composite id, so the types allow many components per composite but give back one composite
	 * per component.
	 */
	public abstract int findWMMDBCompositeAttributeByComponentAttribute(
			final int componentAttributeId) throws NamingException,
			SQLException;

	public abstract List findWMMDBAttributeValueByWMMDBMemberAndWMMDBAttribute(
			final long axaRoleID, final int attributeID,
			final boolean returnComposite) throws NamingException, SQLException;

	public abstract StringSet getWMMDBAttributeDatatypes()
			throws NamingException, SQLException;

	public abstract void createWMMMemberRelationship(
			final WMMMemberRelationship membershipRelationship)
			throws NamingException, SQLException;

	public abstract void createWMMMemberGroupMember(
			final WMMMemberGroupMember memberGroupMember)
			throws NamingException, SQLException;

	public abstract void removeWMMDBMember(final WMMDBMember aMember)
			throws NamingException, SQLException;

	public abstract void removeWMMDBMemberMembership(String roleUniqueID,
			String groupUniqueID) throws NamingException, SQLException;

	/**
	 * The four-argument updateWMMDBMember further down overloads this one; the two differ in
	 * arity, so the compiler picks by argument count.
	 */
	public abstract void updateWMMDBMember(long memberID,
			String copyMemberExternalUniqueID) throws NamingException,
			SQLException;

	/**
	 * getConnection and makeConnection have identical signatures and the interface does not tell
	 * them apart, so check the implementation before swapping one for the other. closeConnection
	 * takes a Connection and declares only SQLException, without NamingException.
	 */
	public abstract Connection getConnection() throws NamingException,
			SQLException;

	public abstract Connection makeConnection() throws NamingException,
			SQLException;

	public abstract void closeConnection(Connection axaConn) 
			throws SQLException;

	/**
	 * getDataSource declares NamingException but not SQLException, while setDataSource and the
	 * user id and password getters and setters declare nothing. These pairs are how callers supply
	 * the data source and credentials to an implementing object.
	 */
	public abstract DataSource getDataSource() throws NamingException;

	public abstract void setDataSource(DataSource axaDatasource);

	public abstract String getUserId();

	public abstract void setUserId(String aAxaUid);

	public abstract String getPassword();

	public abstract void setPassword(String aAxaPwd);

	public abstract void updateWMMDBMember(long memberId,
			String accessObjectUniqueId, long groupId,
			String groupAccessObjectUniqueId) throws NamingException,
			SQLException;

	/**
	 * getQuerySet and formatWildCard declare no checked exceptions. QueryString is resolved from
	 * this package, since no import names it.
	 */
	public abstract QueryString getQuerySet();

	public abstract String formatWildCard(final String attribName);

	/* <------------ WMMLA interfaces ------------> */
	public abstract long createWMMLAMember(final WMMLAMember aMember)
			throws NamingException, SQLException;

	/**
	 * The WMMLA block mirrors the WMMDB block above and keeps the same return-type split: long for
	 * members, attribute values and composite attribute values, int for attributes, and void for
	 * data types, member types and composite attributes.
	 */
	public abstract long createWMMLAAttributeValue(
			final WMMLAAttributeValue aAttributeValue,
			final short attributeType) throws NamingException, SQLException, WMMException;

	public abstract int createWMMLAAttribute(final WMMLAAttribute attribute)
			throws NamingException, SQLException;

	public abstract void createWMMLAAttributeDataType(
			final WMMLAAttributeDataType attributeDataType)
			throws NamingException, SQLException;

	public abstract void createWMMLAAttributeMemberType(
			final WMMLAAttributeMemberType attributeMemberType)
			throws NamingException, SQLException;

	public abstract void createWMMLACompositeAttribute(
			final WMMLACompositeAttribute compositeAttribute)
			throws NamingException, SQLException;

	public abstract long createWMMLACompositeAttributeValue(
			final WMMLACompositeAttributeValue compositeAttributeValue)
			throws NamingException, SQLException;

	/**
	 * createWMMLAExternalId has no WMMDB counterpart in this interface.
	 */
	public abstract void createWMMLAExternalId(final WMMLAExternalId externalId)
			throws NamingException, SQLException;

	public abstract List findWMMLAAttributeValueByWMMLAMemberAndWMMLAAttribute(
			final long axaRoleID, final int attributeID,
			final boolean returnComposite) throws NamingException, SQLException;

	public abstract WMMLAAttribute findWMMLAAttributeByPrimaryKey(final int id)
			throws NamingException, SQLException;

	public abstract WMMLAAttribute findWMMLAAttributeByName(
			final String aAttribName) throws NamingException, SQLException;

	public abstract WMMLAAttributeMemberType findWMMLAAttributeMemberTypeByPrimaryKey(
			final int id, final String memberType) throws NamingException,
			SQLException;

	public abstract WMMLAMember findWMMLAMemberByPrimaryKey(final long axaRoleId)
			throws NamingException, SQLException;

	/**
	 * Returns a bare long key rather than a member object. A lookup that finds nothing can
	 * therefore be signalled only by some long value or an exception, and the implementation
	 * decides which.
	 */
	public abstract long findWMMLAMemberIdByAlphaNumericExternalIdAndRepositoryId(
			final String externalRoleID, final String repositoryID)
			throws NamingException, SQLException;

	public abstract void updateWMMLAAttribute(
			final Hashtable newDTOAttributeObject, final int attrID)
			throws SQLException, NamingException;

	public abstract StringSet getWMMLAAttributeDatatypes()
			throws NamingException, SQLException;

	public abstract List findWMMLAComponentAttributeByCompositeAttribute(
			final int compositeAttributeId) throws NamingException,
			SQLException;

	public abstract int findWMMLACompositeAttributeByComponentAttribute(
			final int componentAttributeId) throws NamingException,
			SQLException;

	public abstract WMMLACompositeAttributeValue findWMMLACompositeAttributeValueByPrimaryKey(
			final long compositeAttrValueId) throws NamingException,
			SQLException;

	/**
	 * Results can reach the caller only through the ExternalMember and Map passed in, since the
	 * return type is void. StreamCorruptedException is a subclass of IOException, so a caller that
	 * catches both must put the StreamCorruptedException clause first, or the compiler rejects it
	 * as unreachable.
	 */
	public abstract void getBlobAttributesForLAMember(long memberId, List attributeNames,
			boolean hasContext, String context, ExternalMember member, Map attributes)
			throws SQLException, 
				   NamingException, 
				   StreamCorruptedException,
				   ClassNotFoundException,
				   IOException;

	public abstract void getBlobAttributesForMember(long memberId, List attributeNames,
			boolean hasContext, String context, ExternalMember member, Map attributes)
			throws SQLException, 
				   NamingException, 
				   StreamCorruptedException, 
				   ClassNotFoundException, 
				   IOException;

	/**
	 * Takes a StringSet and returns a raw Set, while getFederationUniqueIds takes a repository id
	 * and a raw List and returns a raw Map; both leave element types to implementations.
	 */
	public abstract Set getFederationMembers(StringSet uniqueIds)
			throws NamingException, SQLException;

	public abstract Map getFederationUniqueIds(String repositoryId, List externalIds)
			throws NamingException, SQLException;

	/**
	 * These query-string methods declare no checked exceptions, so an implementation cannot throw
	 * SQLException or NamingException from them. Those taking a short return text per attribute
	 * type, and the rest return one text each.
	 */
	public abstract String getSearchORClause(String attributeName, short attributeType);

	public abstract String getSpecifiedAttributesForLAMembersQuery(short attributeType);

	public abstract String getSpecifiedAttributesForMembersQuery(short attributeType);

	public abstract String getWMMDBAttributeMemberReferenceValueDeleteByContextQuery();

	public abstract String getWMMDBAttributeMemberReferenceValueDeleteQuery();

	public abstract String getWMMDBAttributeMemberReferenceValueInsertByDNQuery();

	public abstract String getWMMDBAttributeMemberReferenceValueInsertByUniqueIdQuery();

	public abstract String getWMMDBAttributeValueDeleteByContextQuery(short attributeType);

	public abstract String getWMMDBAttributeValueDeleteQuery(short attributeType);

	public abstract String getWMMDBAttributeValueInsertQuery(short attributeType);

	public abstract String getWMMDBAttributeValueUpdateQuery(short attributeType);

	public abstract String getWMMDBCompositeAttributeValueDeleteQuery();

	public abstract String getWMMDBReadAllAttributesForMemberByContextQuery(short attributeType);

	public abstract String getWMMDBReadAllAttributesForMemberQuery(short attributeType);

	public abstract String getWMMDBReadAllAttributesForMemberWithNoContextQuery(short attributeType);

	public abstract String getWMMDBReadMemberReferenceAttributeValueByContextQuery();

	public abstract String getWMMDBReadMemberReferenceAttributeValueQuery();

	public abstract String getWMMDBReadMemberReferenceAttributeValueWithNoContextQuery();

	public abstract String getWMMDBReadMemberReferenceDNAttributeValueByContextQuery();

	public abstract String getWMMDBReadMemberReferenceDNAttributeValueQuery();

	public abstract String getWMMDBReadMemberReferenceDNAttributeValueWithNoContextQuery();

	public abstract String getWMMDBReadMemberReferenceUIDAttributeValueByContextQuery();

	public abstract String getWMMDBReadMemberReferenceUIDAttributeValueQuery();

	public abstract String getWMMDBReadMemberReferenceUIDAttributeValueWithNoContextQuery();

	public abstract String getWMMLAAttributeMemberReferenceValueDeleteByContextQuery();

	public abstract String getWMMLAAttributeMemberReferenceValueDeleteQuery();

	/**
	 * The WMMLA member-reference insert is a single method, while the WMMDB side splits it into
	 * ByDN and ByUniqueId forms. The WMMLA block also has no value insert query taking a type,
	 * unlike getWMMDBAttributeValueInsertQuery.
	 */
	public abstract String getWMMLAAttributeMemberReferenceValueInsertQuery();

	public abstract String getWMMLAAttributeValueDeleteByContextQuery(short attributeType);

	public abstract String getWMMLAAttributeValueDeleteQuery(short attributeType);

	public abstract String getWMMLAAttributeValueUpdateQuery(short attributeType);

	public abstract String getWMMLAReadAllAttributesForMemberByContextQuery(short attributeType);

	public abstract String getWMMLAReadAllAttributesForMemberQuery(short attributeType);

	public abstract String getWMMLAReadAllAttributesForMemberWithNoContextQuery(short attributeType);

	public abstract String getWMMLAReadMemberReferenceAttributeValueByContextQuery();

	public abstract String getWMMLAReadMemberReferenceAttributeValueQuery();

	public abstract String getWMMLAReadMemberReferenceAttributeValueWithNoContextQuery();

	/**
	 * Takes a caller-owned PreparedStatement, a parameter index, a short code, a String and the
	 * value as Object, so the compiler does not check the value against the code. It declares
	 * WMMException beside SQLException.
	 */
	public abstract void setPreparedStatmentValue(int prepStmntIndex, short js, String rootValue,
		                                          PreparedStatement prepStmnt, Object value)
		                   throws SQLException, 
		                          WMMException;

	/**
	 * Declared public but not abstract, which in an interface means the same as the abstract
	 * methods above. The user comes as a long key, the password as a byte array, and the logon id
	 * and unique id as Strings; the create method below takes the same four arguments.
	 */
	public void updateCURLogonIDAndPassword( long userId, String logonId, byte[] password, String uniqueId )
                    throws NamingException, SQLException;
		    
    public void createCURLogonIDAndPassword( long userId, String logonId, byte[] password, String uniqueId )
                    throws NamingException, SQLException;
		                    
	/**
	 * java.lang.String is written out in full but is the same type as String elsewhere. This
	 * method looks up by long user id, while doesLogonIdExist below takes the logon id as a String
	 * and returns only a boolean.
	 */
	public java.lang.String findLogonIdByUserId(long userId)throws NamingException, SQLException;
	
	public boolean doesLogonIdExist(String logonId)throws NamingException, SQLException;
}
