/*
 * Reads and writes LDAP adapter configuration: how external ids are found and whether they are
 * DNs, the attributes and RDN attribute types for each member type, membership and dynamic-member
 * attributes with their scopes, cache and search limits, and the password attribute.
 * CONDITION_FORMATS builds LDAP filter strings: {0} takes the attribute name and {1} the value.
 * For example, formatting index 2 with "cn" and "a" gives "(&(cn>=a)(!(cn=a)))". That is a strict
 * greater-than built from >= and not-equal; index 3 builds strict less-than the same way. Indexes
 * 0 and 6 are the same equality test, and index 7 is a presence test that ignores {1}.
 */
package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.plugin.PluginConfigManager;

import java.text.MessageFormat;
import java.util.Set;

import javax.naming.directory.Attribute;

/**
 * The configuration manager interface for the LDAP adapter.
 */
public interface LdapConfigManager extends PluginConfigManager
{
	/**
	* search filter constants
	*/
	static final MessageFormat[] CONDITION_FORMATS = new MessageFormat[] { new MessageFormat( "({0}={1})" ), new MessageFormat( "(!({0}={1}))" ), new MessageFormat( "(&({0}>={1})(!({0}={1})))" ), new MessageFormat( "(&({0}<={1})(!({0}={1})))" ), new MessageFormat( "({0}>={1})" ), new MessageFormat( "({0}<={1})" ), new MessageFormat( "({0}={1})" ),
			new MessageFormat( "({0}=*)" )
	};

	/**
	 * Return whatever extIdFilterExpr is setting
	 * 
	 * @return extIdFilterExpr value, could be null
	 */
	public String getExtIdFilterExpr();

	public boolean isExtIdDN();

	public boolean isExtIdWMMAttribute();

	public String getAllMemberTypesFilter();

	/**
	 * This is the setter for the value that getExtIdFilterExpr returns.
	 */
	public void setExtIdFilterExpr( String reg );

	public void setUserRegistry( UserRegistry userreg );

	public UserRegistry getUserRegistry();

	public void setAllMemberTypesFilter( String allMemberTypes );

	public LdapEntry getLdapEntry( short index );

	public boolean isDynamicGroupSupported();

	public void setObjectClassesNotForUpdate( String value );

	public StringSet getObjectClassesNotForUpdate();

	public String[][] getMemberTypeAttributes();

	public boolean isIngoreReadOnlyUpdate();

	public void setExtIdDN( boolean values );

	/**
	 * Paired with getSepcialCharactors, which is spelled differently.
	 */
	public void setSpecialCharactors( char[] value );

	public char[] getSepcialCharactors();

	public void setMemberTypeAttributes( String[][] value );

	public String[] getAllSupportedLDAPAttributes();

	public String[] getSupportedLDAPAttributes( short memberType );

	public boolean areNodesTheSame();

	public boolean areRDNAttrTypesTheSameForWMMAndLDAP();

	public boolean isRDNAttrTypeTheSameForWMMAndLDAP( short memberType );

	public String[][] getWMMRDNAttrTypes();

	public String[][] getWMMRDNAttrTypesForComparison();

	public String[] getPluginRDNAttrTypes( short memberType );

	public String[][] getPluginRDNAttrTypes();

	public String[][] getPluginRDNAttrTypesForComparison();

	public String[] getMemberAttributes();

	public String[] getAllMemberAttributes();

	public String getMembershipAttribute();

	public short getMembershipAttributeScope();

	public String getAllMembersAttribute();

	public short getAllMembersAttributeScope();

	public String getGroupMemberFilter();

	public String getGroupMemberURLFilter();

	public String[] getExtIdArray();

	public Set getAllWMMRDNAttributes();

	public Set getAllPluginRDNAttributes();

	public boolean isCacheGroups();

	public boolean isCacheAttributes();

	public boolean isCacheNames();

	public String getCachesOffLoadDisk();

	public int getSearchBatchSize();

	public int getSearchPageSize();

	public int getSearchResultCacheLimit();

	public int getAttributeSizeCacheLimit();

	/**
	 * Takes the membership attribute as a whole Attribute object rather than a name. It returns a
	 * String and declares WMMSystemException.
	 */
	public String getMemberAttribute( Attribute memberIdAttr ) throws WMMSystemException;

	/**
	 * The scope is looked up by attribute name, so it takes the String that getMemberAttribute
	 * returns.
	 */
	public short getMemberAttributeScope( String memberAttrName );

	public String getMemberGroupAttribute( Attribute groupAttribute ) throws WMMSystemException;

	public short getMemberGroupAttributeScope( String memberGroupAttrName );

	public String[] getMemberGroupAttributes();

	public String[] getDynamicMemberAttributes();

	public String getDynamicMemberAttribute( Attribute groupAttribute ) throws WMMSystemException;

	public void setUpdateGroupMembership( Object o );

	public boolean updateGroupMembership();

	public boolean containMemberAttributes( String[] attrNames );

	public boolean useMembershipAttributeToGetGroupMembers();

	public boolean isServerGenUniqueAttributes( String attrName );

	/**
	 * @return String The LDAP attribute that holds the user password
	 */
	public String getLDAPPasswordAttribute();

}
