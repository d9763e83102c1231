package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.plugin.PluginAttribute;

import java.util.List;
import java.util.Map;

import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.ModificationItem;

/**
 * LdapRepository defines the interface for the LDAP repository.
 *
 */

public interface LdapRepository extends LdapFactoryUser {

    /**
     * Add the specified value to the existing attribute.
     *
     * @param base the DN of the entry.
     * @param attribute the attribute with the values to be added.
     *
     */
    void addAttribute(String base, Attribute attribute) throws WMMException;

    /**
     * Add an entry into the LDAP server.
     *
     * @param DN the DN of the entry to be created.
     *
     * @param attributes the attributes of the entry to be created.
     *
     * @return the DN after creation.
     *
     */
    String create(String DN, Attributes attributes) throws WMMException;

    /**
     * Create the schema definition for the UUID attribute.
     *
     * @throws NamingException if any naming exception occurs during the creation.
     *
     * @exception WMMException if any other exceptions occur.
     *
     */
    void createUUIDSchema() throws NamingException , WMMException ;

    /**
     * Escape the special characters in the specified string value to ensure the value is a valid component in a distinguished
     * name.
     *
     * @param dataType the data type of the input value.
     *
     * @param value the input value for escaping.
     *
     * @return the escaped string value.
     *
     */
    String escapeSpecialCharacters(short dataType, String value);

    /**
     * Get the search filter for the given attribute name, search operator and the value.
     *
     * @param attributeName the attribute name.
     *
     * @param operator the search operator.
     *
     * @param attributeValue the attribute value for the search.
     *
     */
    String getSearchCondition(String attributeName, short operator, Object attributeValue);

    /**
     * Get the search filter for the given attribute name, search operator and the value in string format.
     *
     * @param attributeName the attribute name.
     *
     * @param operator the search operator.
     *
     * @param attributeValue the attribute value for the search.
     *
     * @return the search condition with the specified parameters.
     *
     */
    String getSearchCondition(String attributeName, short operator, String attributeValue);

    /**
     * Get all the ancestor DNs of the specified DN.
     *
     * @param DN the specified LDAP DN to find the ancestor DNs.
     *
     * @return the list of ancestor DNs.
     *
     */
    List getAncestorDNs(String DN) throws WMMException;

    /**
     * Convert the specified WMM attribute set into the LDAP attribute names.
     *
     * @param type the type of the member.
     *
     * @param attrSet the attribute set specified by the caller.
     *
     * @param includeDN whether includes the 'DN' attribute.
     *
     * @param includeObjectClass whether includes the 'objectClass' attribute.
     *
     * @param includeMemberAttributes whether includes the member attributes.
     *
     * @param includeUUID whether includes the UUID attributes.
     *
     * @return the list of LDAP attribute names.
     *
     */
    String[] getAttributeNames(short type, StringSet attrSet, boolean includeDN,
            boolean includeObjectClass, boolean includeMemberAttributes, boolean includeUUID) throws WMMException;

    /**
     * Get the specified attributes of the entry with the given DN.
     *
     * @param DN the DN of the entry to retrieve attributes.
     *
     * @param attrs the attribute names for which to return the values.
     *
     * @return the attribute collection for the given DN.
     *
     */
    Attributes getAttributes(String DN, String[] attrs) throws WMMException;

    /**
     * Get the specified attributes of the entry with the given DN.
     *
     * @param DN the DN of the entry to retrieve attributes.
     *
     * @param attrs the attribute names for which to return the values.
     *
     * @param retrieveMemberAttributes whether retrieves the member attributes for the entry.
     *
     * @return the attribute collection for the given DN.
     *
     */
    Attributes getAttributes(String DN, String[] attrs, boolean retrieveMemberAttributes) throws WMMException;

    /**
     * Generate the string format of the attribute search conditions.
     *
     * @param dataType the data type.
     *
     * @param criteria the object that contains the necessary information to construct the search condition.
     *
     * @return the string format of the attribute search conditions.
     *
     */
    String getAttributesFilter(short dataType, SearchCriteria criteria) throws WMMException;

    /**
     * Get the DN of the specified member
     *
     * @param id the id of the member
     *
     * @return the DN of the specified member
     *
     */
    String getDN(String id) throws WMMException;

    /**
     * Convert the WMM user or group DN to LDAP user or group DN.
     *
     * @param DN the WMM DN to be normalized.
     *
     * @return the normalized LDAP DN.
     *
     */
    String getNodeDN(String DN);

    /**
     * Create an LDAP query filter to get groups, which contains the given group
     * as its member.
     *
     * @param DN the DN of the group, which will be used in the filter.
     *
     * @return the filter that can be used in search.
     *
     */
    String getGroupMemberFilter(String DN);

    /**
     * Get the member DN for the given member type, id and attributes.
     *
     * @param type the member type.
     *
     * @param id the id of the member, from which to obtain the DN.
     *
     * @param attributes attributes of the member
     *
     * @return the DN of the member
     *
     */
    String getMemberDN(short type, String id, Attributes attributes) throws WMMException;

    /**
     * Get the member type for the specified LDAP object class attribute.
     *
     * @param objectClass the LDAP object class attribute.
     *
     * @return the member type for the given LDAP object class.
     *
     */
    short getMemberTypeFromObjectClass(Attribute objectClass) throws WMMException;

    /**
     * Parse the specified LDAP DN into the LDAP name.
     *
     * @param DN the specified LDAP DN.
     *
     * @return the name that corresponds to the specified DN.
     *
     */
    Name getName(String DN) throws WMMException;

    /**
     * Get the LDAP search filter for specified member types.
     *
     * @param types the list of the member types.
     *
     * @return the search filter that corresponds to the member types
     *
     */
    String getObjectClassFilter(short[] types);

    /**
     * Get the LDAP search filter for specified member type.
     *
     * @param type the type of the member to be included in the filter.
     *
     * @return the search filter that corresponds to the member type.
     *
     */
    String getObjectClassFilter(short type);

    /**
     * Get the member type of the object with the specified object class.
     *
     * @param objectClassName the object class name of the member type.
     *
     * @return the member type that corresponds to the given object class name.
     *
     */
    short getObjectClassType(String objectClassName) throws WMMException;

    /**
     * Get the octect string for the specified binary attribute value.
     *
     * @param bytes the binary attribute value.
     *
     * @return the octect string that can be used in the search
     *
     */
    String getOctetString(byte[] bytes);

    /**
     * Get the byte array for the string in the octet string format.
     *
     */
    byte[] getOctetString(String value);

    /**
     * Get the parent entry of the specified member/entry.
     *
     * @param DN the DN of the entry.
     *
     * @return the DN of the parent.
     *
     */
    String getParentDN(String DN) throws WMMException;

    /**
     * Get the parent member name for the specified member.
     *
     * @param DN the given member name.
     *
     * @return the parent DN.
     *
     */
    String getParentMemberDN(String DN) throws WMMException;

    /**
     * Check to ensure the UUID schema has been defined or not in the LDAP server.
     *
     * @return true if the schema has been defined, otherwise return false.
     *
     */
    boolean isUUIDSchemaExist() throws WMMException;

    /**
     * Modify the specified attribute of the entry with the given modification operation.
     *
     * @param DN the DN of the entry.
     *
     * @param modOperation the modification operation.
     *
     * @param attribute the attribute to be modified.
     *
     */
    void modifyAttribute(String DN, int modOperation, Attribute attribute) throws WMMException;

    /**
     * List all the attributes for the entry with the specified DN.
     *
     * @param DN the DN.
     *
     * @return the Attributes for the given DN.
     *
     */
    Attributes readAllAttributes(String DN) throws WMMException;

    /**
     * Get the attribute values under the entry DN.
     *
     * @param DN the specified DN.
     *
     * @param attrName the name of the attribute to read.
     *
     * @return the attribute read from the entry.
     *
     */
    Attribute readAttribute(String DN, String attrName) throws WMMException;

    /**
     * List values for specified attributes under the specified DN.
     *
     * @param DN the particular DN.
     *
     * @param attrs the attributes whose values are being listed.
     *
     * @return the attribute read from the LDAP server.
     *
     */
    Attributes readAttributes(String DN, Attributes attrs) throws WMMException;

    /**
     * Remove the specified attribute values from the entry DN.
     *
     * @param DN the DN of the particular entry.
     *
     * @param modItem the attribute specifying the values to be removed.
     *
     */
    void removeAttribute(String DN, Attribute modItem) throws WMMException;

    /**
     * Replace the entire attribute with the specified one.
     *
     * @param base the DN of the entry.
     * @param attribute the new attribute.
     *
     */
    void replaceAttribute(String base, Attribute attribute) throws WMMException;

    /**
     * Search under the specified base with the given filter and filter arguments.
     *
     */
    NamingEnumeration search(String base, int searchScope, String filterExpr, Object[] filterArgs, String[] attrIDs)
            throws WMMException;

    /**
     * Search under the specified base, letting the server return at most countLimit entries
     * within timeLimit.
     *
     * @param base the DN of the entry where the search starts.
     *
     * @param searchScope the search scope.
     *
     * @param filterExpr the LDAP search filter.
     *
     * @param filterArgs the arguments to be applied to the filter expression.
     *
     * @param attrIDs the attributes list to return.
     *
     * @param timeLimit the time limit for search.
     *
     * @param countLimit the maximum count limit for search.
     *
     * @return the list of the search results with the specified filter arguments.
     *
     */
    NamingEnumeration search(String base, int searchScope, String filterExpr, Object[] filterArgs, String[] attrIDs,
            int timeLimit, int countLimit) throws WMMException;

    /**
     * Search under the specified base with the given filter.
     *
     * @param base the DN of the entry where the search starts.
     * @param searchScope the search scope.
     * @param filterExpr the LDAP search filter.
     * @param attributes the attributes list to return.
     *
     */
    NamingEnumeration search(String base, int searchScope, String filterExpr, String[] attributes)
            throws WMMException;

    /**
     * Make the search call under the specified DN with the given retrieval attributes.
     *
     * @param base the DN of the entry where the search starts.
     * @param searchScope the search scope.
     * @param filterExpr the LDAP search filter.
     * @param attrs the attributes list to return.
     * @param returnedObjFlags whether the objects are returned.
     *
     */
    NamingEnumeration search(String base, int searchScope, String filterExpr, String[] attrs, boolean returnedObjFlags)
            throws WMMException;

    /**
     * Search under the specified base, letting the server return at most countLimit entries
     * within timeLimit.
     *
     * @param base the DN of the entry where the search starts.
     *
     * @param searchScope the search scope.
     *
     * @param filterExpr the LDAP search filter.
     *
     * @param attrIDs the attributes list to return.
     *
     * @param timeLimit the time limit for search.
     *
     * @param countLimit the maximum count limit for search.
     *
     */
    NamingEnumeration search(String base, int searchScope, String filterExpr, String[] attrIDs, int timeLimit,
            int countLimit) throws WMMException;

    /**
     * Perform the search under the specified DN with the filter based on
     * the input attributes to match.
     *
     * @param base the DN of the entry where the search starts.
     * @param matchingAttributes the attributes to match.
     * @param attributesToReturn the attributes list to return.
     *
     * @return a naming enumeration of matching entries with the specified
     *         attributes.
     *
     */
    NamingEnumeration search(String base, Attributes matchingAttributes, String[] attributesToReturn)
            throws WMMException;

    /**
     * Update attributes for the specified DN with the given modification operation.
     *
     * @param DN the DN of the entry.
     *
     * @param modOperation the modification operation.
     *
     * @param attributes the attributes to be updated.
     *
     */
    void update(String DN, int modOperation, Attributes attributes) throws WMMException;

    /**
     * Update the group entry with the specified member.
     *
     * @param groupDN the distinguished name of the LDAP group entry.
     *
     * @param memberDN the distinguished name of the member.
     *
     */
    void updateGroupMember(String groupDN, String memberDN) throws WMMException;

    /**
     * Construct the AttributeDefinition object for the specified attribute.
     *
     * @param attribute the plugin attribute.
     *
     * @return the AttributeDefinition for the specified attribute.
     *
     */
    AttributeDefinition getAttributeDefiniation(PluginAttribute attribute);

    /**
     * Check if the specified member is under the given base in the directory.
     *
     * @param type the type of the member.
     *
     * @param DN the DN of the member to be checked.
     *
     * @param base the DN of the base, which is used to check the member under or not.
     *
     * @return true if the member is under the base in the directory. Otherwise, it returns false.
     *
     */
    boolean isMemberUnderBase(short type, String DN, String base);

    /**
     * Check whether the specified DN belongs to the LDAP node.
     */
    boolean isLdapNode(String DN);

    /**
     * Get the member type based on the specified DN.
     *
     * @param DN the DN of the member.
     *
     * @return the member type that corresponds to the given DN.
     *
     */
    short getMemberType(String DN) throws WMMException;

    /**
     * Get the WMM DN for the given LDAP DN.
     *
     * @param DN the LDAP DN to be normalized.
     *
     * @return the WMM DN for the input LDAP DN.
     *
     */
    String getWmmNode(String DN);

    /**
     * Get the account name for the person account.
     *
     * @param LDAPDN the distinguished name of the person account.
     *
     */
    com.ibm.websphere.wmm.datatype.Attribute getAccountName(String LDAPDN) throws WMMException;

    /**
     * Get an equivalent LDAP attribute value based on the specified plugin
     * attribute and WMM attribute value.
     *
     * @param pAttr the plugin attribute.
     *
     * @param attrValue the attribute value for the specified ID.
     *
     * @return the LDAP attribute value.
     *
     */
    Object getLdapValue(PluginAttribute pAttr, Object attrValue) throws WMMException;

    /**
     * Convert from LDAP attribute value to the WMM attribute value.
     *
     * @param pAttr the plugin attribute.
     *
     * @param LdapValue the attribute value for the specified ID.
     *
     * @return the WMM attribute value.
     *
     */
    Object getWmmValue(PluginAttribute pAttr, Object LdapValue) throws WMMException;

    /**
     * Return all the dynamic groups.
     *
     * @param DN the DNs.
     *
     * @return map containing the dynamic groups.
     *
     */
    Map getAllDynamicGroups(String[] DN) throws WMMException;

    /**
     * Return the query result of the memberURL attribute.
     *
     */
    StringSet getMemberURLQueryResult(Attribute memberURL) throws WMMException;

    /**
     * Get an external ID from the specified LDAP entry.
     *
     * @param DN the LDAP DN of the entry.
     *
     * @param entry the LDAP entry.
     *
     * @return the external ID read from the LDAP entry.
     *
     */
    String getExtId(String DN, Attributes entry) throws WMMException;

    /**
     * Get all members.
     *
     * @param groupScope the group membership scope.
     *
     * @param DN the DNs.
     *
     * @return the map that contains all the members.
     *
     */
    Map getAllMembers(short groupScope, String[] DN) throws WMMException;

    /**
     * Get all groups.
     *
     * @return all the groups in the map object.
     *
     */
    Map getAllGroups() throws WMMException;

    /**
     * Convert LDAP attributes to a WMM attributes.
     *
     * @param DN the DN of the LDAP entry.
     *
     * @param type the member type.
     *
     * @param ldapAttrs the LDAP attributes read from the entry.
     *
     * @param attrsToReturn the attribute IDs to be returned.
     *
     * @return the WMM attributes that correspond to the given LDAP attributes.
     *
     */
    com.ibm.websphere.wmm.datatype.Attributes getWmmAttributes(String DN, short type, Attributes ldapAttrs,
            StringSet attrsToReturn) throws WMMException;

    /**
     * Check to see whether the specified member is included in the memberURL query result.
     *
     * @param ldapURLs the LDAP URLs to be checked.
     *
     * @param memberDN the DN of the member.
     *
     * @return true if the specified member is included in the member URL query result. Otherwise, return false.
     *
     */
    boolean isMemberInURLQuery(LdapURL[] ldapURLs, String memberDN) throws WMMException;

    /**
     * Get all the LDAP URLs from the specified attribute value.
     *
     */
    LdapURL[] getLdapURLs(Attribute attributeValue) throws WMMException;

    /**
     * Get the query filter with the RDN and node info.
     *
     * @param DN the DN for which to create the filter.
     *
     * @return the filter based on the DN.
     *
     */
    String getLdapRDNFilter(String DN);

    /**
     * Remove all group and role membership attributes from the specified attribute collection.
     *
     * @param allAttrs the attribute collection. This parameter can not be null.
     *
     */
    void removeMemberAttributes(Attributes allAttrs);

    /**
     * Print the attribute collection into the string format.
     *
     * @param attrs the attribute collection to be printed. This parameter can not be null.
     *
     * @return the string format of the attribute collection.
     *
     */
    String printAttributes(Attributes attrs);

    /**
     * Print the modification items into the string format.
     *
     * @param modItems the modification items to be printed. This parameter can not be null.
     *
     * @return the string format of the modification items.
     *
     */
    String printModificationItem(ModificationItem[] modItems);
}
