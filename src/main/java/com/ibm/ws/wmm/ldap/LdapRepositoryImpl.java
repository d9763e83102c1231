/*
 * Maps WMM DNs, attribute names, values and search criteria to LDAP DNs, filters and JNDI calls,
 * and maps LDAP results back the other way. Directory calls go through the connection from
 * getLdapConnection(). Mapping rules such as nodes, RDN types, attribute names and object-class
 * filters come from getLdapConfigManager(); both getters are inherited. JNDI NamingExceptions are
 * wrapped in WMM exceptions, chiefly MemberNotFoundException, MaxResultsExceededException and
 * WMMSystemException. Node mapping treats the LDAP node array and the WMM node array as parallel,
 * pairing them by index. Values cross the boundary through getLdapValue and getWmmValue, which
 * switch on each attribute's configured data type.
 */
package com.ibm.ws.wmm.ldap;

import com.ibm.gqlparser.GQLNode;
import com.ibm.websphere.security.EntryNotFoundException;
import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException;
import com.ibm.websphere.wmm.exception.MaxResultsExceededException;
import com.ibm.websphere.wmm.exception.MemberAlreadyExistsException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.SchemaViolationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.common.DataTypeHelper;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionFactory;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.AttributesFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.datatype.impl.gql.ldap.LDAPHelper;
import com.ibm.ws.wmm.plugin.PluginAttribute;
import com.ibm.ws.wmm.plugin.PluginEntry;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * The only field is the name-search filter factory. The connection and the configuration are
 * reached through inherited getters on each call, so this class copies neither into fields of its
 * own.
 */
public class LdapRepositoryImpl extends LdapFactoryUserImpl implements LdapRepository {
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.LdapRepositoryImpl";
    /**
     * Builds the LDAP filter for a name-search string inside getAttributesFilter. It is created
     * once in the constructor and receives this repository.
     */
    private NameSearchFilterFactory nsf = null;

    public LdapRepositoryImpl(LdapFactory ldapFactory) {
        super(ldapFactory);
        this.nsf = new NameSearchFilterFactory(this);
    }

    /**
     * Delegates with JNDI modification code 1, DirContext.ADD_ATTRIBUTE, so the given values are
     * added to whatever values the entry already has.
     */
    public void addAttribute(String DN, Attribute attribute) throws WMMException {
        this.modifyAttribute(DN, 1, attribute);
    }

    /**
     * Creates the entry through createSubcontext and closes the returned context at once, so no
     * context stays open per created entry; the input DN is returned unchanged. An existing entry
     * becomes MemberAlreadyExistsException. NameNotFoundException, raised when part of the name
     * such as the parent cannot be resolved, becomes MemberNotFoundException. Any other naming
     * failure becomes WMMSystemException.
     */
    public String create(String DN, Attributes attributes) throws WMMException {
        String METHODNAME = "void create(String DN, Attributes attributes)";

        try {
            DirContext subCtx = this.getLdapConnection().createSubcontext(DN, attributes);
            subCtx.getNameInNamespace();
            subCtx.close();
            return DN;
        } catch (NameAlreadyBoundException e) {
            WMMTrace.trace(8L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "void create(String DN, Attributes attributes)", e.toString(true));
            throw new MemberAlreadyExistsException("_ERR_MEMBER_ALREADY_EXISTS", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "void create(String DN, Attributes attributes)", WMMMessageHelper.generateMsgParms(DN));
        } catch (NameNotFoundException e) {
            WMMTrace.trace(8L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "void create(String DN, Attributes attributes)", e.toString(true));
            throw new MemberNotFoundException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "void create(String DN, Attributes attributes)", WMMMessageHelper.generateMsgParms(e.toString(true)));
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "void create(String DN, Attributes attributes)", WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
    }

    /**
     * Adds an attribute type to the server schema first, then an auxiliary object class that lists
     * it under MAY; the class refers to the attribute, so this order is needed. Each step catches
     * NameAlreadyBoundException and only traces it, so calling again on a server that already has
     * either definition does not fail. Other NamingExceptions propagate to the caller unwrapped,
     * as the throws clause allows.
     */
    public void createUUIDSchema() throws NamingException, WMMException {
        String METHODNAME = "createUUIDSchema()";
        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "createUUIDSchema()");
        }

        // The true flag makes attribute IDs case-insensitive within this set.
        Attributes attrs = new BasicAttributes(true);
        attrs.put("NUMERICOID", "1.3.18.0.2.4.2323");
        attrs.put("NAME", "ibm-appUUID");
        attrs.put("DESC", "An string to uniquely identify an entry. It is unique for all entries, static, not reused. The format of this string may follow the string form for a DCE-style UUID (e.g. 1D919000-C758-1C34-92BD-001212121212). Uniqueness is not enforced by server implementations.");
        attrs.put("EQUALITY", "2.5.13.5");
        attrs.put("ORDERING", "2.5.13.6");
        attrs.put("SYNTAX", "1.3.6.1.4.1.1466.115.121.1.15 {255}");
        attrs.put("SINGLE-VALUE", "true");
        // The schema root is obtained once and reused for both definitions.
        DirContext schema = this.getLdapConnection().getSchema("");

        try {
            schema.createSubcontext("AttributeDefinition/ibm-appUUID", attrs);
        } catch (NameAlreadyBoundException e) {
            if(WMMTrace.isLoggable(2048L)) {
                WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "createUUIDSchema()", "ibm-appUUID attribute already exists.");
            }
        }

        // A fresh set replaces the attribute definition, so none of its keys are carried into the
        // class definition.
        attrs = new BasicAttributes(true);
        attrs.put("NUMERICOID", "1.3.18.0.2.6.475");
        attrs.put("NAME", "ibm-appUUIDAux");
        attrs.put("DESC", "Auxiliary class for unique static not-reused entry identifier.");
        attrs.put("SUP", "top");
        attrs.put("AUXILIARY", "true");
        attrs.put("MAY", "(ibm-appUUID)");

        try {
            schema.createSubcontext("ClassDefinition/ibm-appUUIDAux", attrs);
        } catch (NameAlreadyBoundException e) {
            if(WMMTrace.isLoggable(2048L)) {
                WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "createUUIDSchema()", "ibm-appUUIDAux class already exists.");
            }
        }

        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "createUUIDSchema()");
        }

    }

    /**
     * Returns the LDAP DNs that lie strictly between the given DN and the first plugin node
     * containing it, nearest ancestor first. Null or blank input, and a DN that is itself a node,
     * return null. An empty list means the direct parent is a node. If no node is met on the way
     * up, every ancestor down to a single-component name is listed.
     */
    public List getAncestorDNs(String DN) throws WMMException {
        String METHODNAME = "getAncestorDNs";
        if(DN != null && DN.trim().length() != 0) {
            String[] ldapNodes = this.getLdapConfigManager().getPluginNodes();

            int tokens;
            for(tokens = 0; tokens < ldapNodes.length; ++tokens) {
                if(DN.equalsIgnoreCase(ldapNodes[tokens])) {
                    return null;
                }
            }

            List ancestorDNs = new ArrayList();
            String parentDN = null;

            try {
                NameParser nameParser = this.getLdapConnection().getNameParser();
                Name name = nameParser.parse(DN);
                // tokens starts at the highest index. With an LDAP name parser index 0 is the
                // rightmost RDN, so each remove drops the most specific remaining RDN. Example:
                // nodes {"o=c"} and DN "cn=a,ou=b,o=c" give "ou=b,o=c" on the first pass. On the
                // next pass "o=c" matches the node, so the result is ["ou=b,o=c"].
                tokens = name.size() - 1;

                while(tokens > 0) {
                    name.remove(tokens);
                    parentDN = name.toString();

                    // The node test is a case-insensitive text comparison with the parsed name's
                    // string form, so a node written with different spacing does not match.
                    for(int i = 0; i < ldapNodes.length; ++i) {
                        if(parentDN.equalsIgnoreCase(ldapNodes[i])) {
                            return ancestorDNs;
                        }
                    }

                    ancestorDNs.add(parentDN);
                    --tokens;
                }

                return ancestorDNs;
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "getAncestorDNs", WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        } else {
            return null;
        }
    }

    /**
     * Builds the list of LDAP attribute IDs to request for a read. The base set is either the
     * mapped LDAP names of the requested WMM names, with unmapped ones dropped, or, when no names
     * are given, the supported LDAP attributes. Flags then add the external id attribute (unless
     * the id is the DN) and objectClass, and add or strip the group member attributes and the
     * membership attribute. Duplicates collapse in the HashSet, and the array order is
     * unspecified.
     */
    public String[] getAttributeNames(short memberType, StringSet wmmAttrNames, boolean retrieveExtId, boolean retrieveObjCls, boolean retrieveGrpMbrAttrs, boolean retrieveMemberOfAttrs) throws WMMException {
        String METHODNAME = "getAttributeNames";
        Set attrNames = new HashSet();
        String wmmAttrName;
        String attrName;
        if(wmmAttrNames != null) {
            attrNames = new HashSet(wmmAttrNames.size() + 2);
            StringIterator iter = wmmAttrNames.iterator();

            while(iter.hasNext()) {
                wmmAttrName = iter.next();
                attrName = this.getLdapConfigManager().getPluginAttributeName(wmmAttrName);
                if(attrName != null) {
                    attrNames.add(attrName);
                }
            }
        } else {
            String[] supportedAttributes = null;
            // Member type 4 selects the union over all types; any other value selects that type's
            // own list. A null list leaves the set empty.
            if(memberType == 4) {
                supportedAttributes = this.getLdapConfigManager().getAllSupportedLDAPAttributes();
            } else {
                supportedAttributes = this.getLdapConfigManager().getSupportedLDAPAttributes(memberType);
            }

            if(supportedAttributes != null) {
                attrNames = new HashSet(supportedAttributes.length);

                for(int i = 0; i < supportedAttributes.length; ++i) {
                    attrNames.add(supportedAttributes[i]);
                }
            }
        }

        if(retrieveExtId && !this.getLdapConfigManager().isExtIdDN()) {
            attrNames.add(this.getLdapConfigManager().getExtIdName());
        }

        if(retrieveObjCls) {
            attrNames.add("objectClass");
        }

        // Stripping runs after the base set is built, so member attributes are removed even when
        // the caller named them explicitly in wmmAttrNames.
        String[] groupMemberAttrNames = this.getLdapConfigManager().getAllMemberAttributes();

        for(int i = 0; i < groupMemberAttrNames.length; ++i) {
            if(retrieveGrpMbrAttrs) {
                attrNames.add(groupMemberAttrNames[i]);
            } else {
                attrNames.remove(groupMemberAttrNames[i]);
            }
        }

        // The same add-or-strip rule applies to the membership attribute, which is a single name
        // rather than a list.
        if(retrieveMemberOfAttrs) {
            attrNames.add(this.getLdapConfigManager().getMembershipAttribute());
        } else {
            attrNames.remove(this.getLdapConfigManager().getMembershipAttribute());
        }

        // When RDNs are translated and the WMM and LDAP RDN types differ, the LDAP attributes
        // behind the WMM RDN types are requested too. getMemberDN reuses supplied attributes that
        // hold them, so it does not need a second LDAP read to rebuild the RDN.
        if(this.getLdapConfigManager().isTranslateRDN() && !this.getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP()) {
            if(memberType == 4) {
                Set RDNAttrSet = this.getLdapConfigManager().getAllWMMRDNAttributes();
                Iterator iter = RDNAttrSet.iterator();

                while(iter.hasNext()) {
                    String wmmRDNAttr = (String)iter.next();
                    attrName = this.getLdapConfigManager().getPluginAttributeName(wmmRDNAttr);
                    if(attrName != null) {
                        attrNames.add(attrName);
                    }
                }
            } else if(!this.getLdapConfigManager().isRDNAttrTypeTheSameForWMMAndLDAP(memberType)) {
                String[] RDNAttrs = this.getLdapConfigManager().getRDNAttrTypes(memberType);

                for(int j = 0; j < RDNAttrs.length; ++j) {
                    String ldapAttr = this.getLdapConfigManager().getPluginAttributeName(RDNAttrs[j]);
                    if(ldapAttr != null) {
                        attrNames.add(ldapAttr);
                    }
                }
            }
        }

        // Passing a zero-length array lets toArray allocate a String[] of the right size.
        String[] attributes = new String[0];
        attributes = (String[])attrNames.toArray(attributes);
        return attributes;
    }

    /**
     * Convenience form that lets the connection answer from its cache.
     */
    public Attributes getAttributes(String name, String[] attrIds) throws WMMException {
        return this.getAttributes(name, attrIds, true);
    }

    /**
     * Reads the named attributes of one entry through the connection and passes readFromCache on
     * unchanged. An invalid DN and an unknown DN both become MemberNotFoundException carrying the
     * DN, so callers see one exception type for both cases. Other naming failures become
     * WMMSystemException.
     */
    public Attributes getAttributes(String name, String[] attrIds, boolean readFromCache) throws WMMException {
        String METHODNAME = "Attributes getAttributes(String name, String[] attrIds)";
        Attributes attributes = null;

        try {
            attributes = this.getLdapConnection().getAttributes(name, attrIds, readFromCache);
            return attributes;
        } catch (InvalidNameException e) {
            WMMTrace.trace(8L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Attributes getAttributes(String name, String[] attrIds)", e.toString(true));
            throw new MemberNotFoundException("_ERR_LDAP_DN_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Attributes getAttributes(String name, String[] attrIds)", WMMMessageHelper.generateMsgParms(name));
        } catch (NameNotFoundException e) {
            WMMTrace.trace(8L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Attributes getAttributes(String name, String[] attrIds)", e.toString(true));
            throw new MemberNotFoundException("_ERR_LDAP_DN_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Attributes getAttributes(String name, String[] attrIds)", WMMMessageHelper.generateMsgParms(name));
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Attributes getAttributes(String name, String[] attrIds)", WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
    }

    /**
     * Builds the full LDAP search filter for a member type and its criteria. The member type's
     * object-class filter is the base in every path. Attribute conditions come either from the GQL
     * node, rendered by LDAPHelper, or from the per-attribute condition stacks, and they are ANDed
     * with the base. A name-search string, if present, is ANDed around the whole result. Null
     * criteria return the type filter alone, before the exit trace.
     */
    public String getAttributesFilter(short memberType, SearchCriteria searchCriteria) throws WMMException {
        String METHODNAME = "String getAttributesFilter(short memberType, SearchCriteria searchCriteria)";
        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "String getAttributesFilter(short memberType, SearchCriteria searchCriteria)", WMMMessageHelper.generateMsgParms(new Short(memberType), searchCriteria));
        }

        String filter = null;
        String memberTypeFilter = this.getObjectClassFilter(memberType);
        StringBuffer attrsFilter = new StringBuffer();
        GQLNode gqlNode = null;
        if(searchCriteria == null) {
            return memberTypeFilter;
        }

        if((gqlNode = searchCriteria.getGQLNode()) != null) {
            gqlNode.genSearchString(new LDAPHelper(this), attrsFilter);
            // 40 and 41 are '(' and ')'. Output that does not both start and end with them is
            // wrapped, so it can sit as one term inside the AND built below. Text such as "(a)(b)"
            // starts and ends with parentheses and is left as it is.
            if(attrsFilter.charAt(0) != 40 || attrsFilter.charAt(attrsFilter.length() - 1) != 41) {
                attrsFilter.insert(0, '(');
                attrsFilter.append(')');
            }
        } else {
            StringSet searchAttrs = searchCriteria.getSearchAttributes();
            // With no search attributes only the type filter remains. attrsFilter stays empty, so
            // the AND below is skipped.
            if(searchAttrs.size() == 0) {
                filter = memberTypeFilter;
            } else {
                StringIterator iter = searchAttrs.iterator();
                attrsFilter = new StringBuffer();

                while(iter.hasNext()) {
                    String searchAttr = iter.next();
                    // Each WMM search attribute is mapped to its plugin attribute, which supplies
                    // both the LDAP name and the data type used to convert the values.
                    PluginAttribute ldapAttr = this.getLdapConfigManager().getPluginAttribute(searchAttr);
                    String ldapAttrName = ldapAttr.getPluginAttributeName();
                    StringBuffer attrFilter = new StringBuffer();
                    AttributeSearchConditions attrSearchConditions = searchCriteria.getAttributeSearchConditions(searchAttr);

                    // Elements are popped from the end of the stack: Short elements are operators
                    // and SearchCondition elements are terms. bracketCount counts the closing
                    // parentheses owed at the end, and conditionCount counts the terms seen since
                    // the last operator. An operator that arrives after two or more terms closes
                    // the open group with ')' and adds nothing to bracketCount. Otherwise the
                    // operator consumes one pending term and adds one owed bracket.
                    int bracketCount = 0;
                    int conditionCount = 0;
                    while(!attrSearchConditions.empty()) {
                        Object element = attrSearchConditions.removeLastElement();
                        if(element instanceof Short) {
                            if(conditionCount > 1) {
                                attrFilter.append(")");
                                conditionCount = 0;
                            } else {
                                if(conditionCount > 0) {
                                    --conditionCount;
                                }

                                ++bracketCount;
                            }

                            String operator = LdapHelper.getOperatorExpression(((Short)element).shortValue());
                            attrFilter.append(operator);
                        } else {
                            // Any element that is neither an operator nor a condition aborts the
                            // whole filter with InvalidSearchCriteriaException.
                            if(!(element instanceof SearchCondition)) {
                                throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "String getAttributesFilter(short memberType, SearchCriteria searchCriteria)");
                            }

                            SearchCondition condition = (SearchCondition)element;
                            // The value is first converted by getLdapValue for the attribute's
                            // data type, then escaped and formatted by getSearchCondition.
                            attrFilter.append(this.getSearchCondition(ldapAttrName, condition.getComparisonOperator(), this.getLdapValue(ldapAttr, condition.getValue())));
                            ++conditionCount;
                        }
                    }

                    // Owed brackets are closed once the stack is empty. Example: the stack [A, B,
                    // op] pops op first (bracketCount 1, operator text appended), then B and A
                    // (conditionCount 2). The result is the operator text, term B, term A and one
                    // ')'.
                    for(int i = 0; i < bracketCount; ++i) {
                        attrFilter.append(")");
                    }

                    attrsFilter.append(attrFilter.toString());
                }
            }
        }

        if(attrsFilter.length() > 0) {
            // Example: type filter "(objectClass=person)" and attribute filter "(sn=Doe)" give
            // "(&(objectClass=person)(sn=Doe))". When there are several attributes, their filters
            // are simply concatenated inside the same AND.
            filter = (new StringBuffer()).append("(").append("&").append(memberTypeFilter).append(attrsFilter.toString()).append(")").toString();
        } else {
            filter = memberTypeFilter;
        }

        String nameSearch;
        // The name-search filter is ANDed outside everything else, so a name search narrows the
        // type and attribute filter rather than replacing it.
        if((nameSearch = searchCriteria.getNameSearchString()) != null) {
            String nameSearchFilter = this.nsf.getFilter(nameSearch);
            String newFilter = (new StringBuffer()).append("(").append("&").append(nameSearchFilter).append(filter).append(")").toString();
            filter = newFilter;
        }

        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "String getAttributesFilter(short memberType, SearchCriteria searchCriteria)", WMMMessageHelper.generateMsgParms(filter));
        }

        return filter;
    }

    /**
     * Returns the LDAP node whose WMM counterpart matches the given DN. The input is lower-cased
     * and compared with getWmmNodesForComparison, and a match needs position 0 plus an equal,
     * non-zero length. Any DN that is not exactly such a node gives null; null or empty input is
     * returned as it is.
     */
    public String getNodeDN(String nodeMemberDN) {
        if(nodeMemberDN == null || nodeMemberDN.length() == 0) {
            return nodeMemberDN;
        } else {
            String[] wmmNodesForComparison = this.getLdapConfigManager().getWmmNodesForComparison();
            String memberDNForComparison = nodeMemberDN.toLowerCase();

            int pos;
            int n = wmmNodesForComparison.length;

            for(int i = 0; i < n; ++i) {
                pos = memberDNForComparison.indexOf(wmmNodesForComparison[i]);
                if(pos > -1 && pos == 0 && wmmNodesForComparison[i].length() > 0 && wmmNodesForComparison[i].length() == nodeMemberDN.length()) {
                    // The LDAP and WMM node arrays are read as parallel: index i of one pairs with
                    // index i of the other.
                    String[] ldapNodes = this.getLdapConfigManager().getPluginNodes();
                    return ldapNodes[i];
                }
            }

            return null;
        }
    }

    /**
     * Maps a WMM member DN to its LDAP DN by swapping the WMM node suffix for the LDAP node at the
     * same index. Null input, or a configuration where all nodes are the same, returns the input
     * untouched; otherwise the input is trimmed first. Example: WMM node "o=wmm", LDAP node
     * "o=ldap", input "cn=x,o=wmm". The node is found at position 5, and 10 - 5 equals its length,
     * so "cn=x," gets "o=ldap" appended. Input that matches no node comes back trimmed but
     * otherwise unchanged.
     */
    public String getDN(String memberDN) throws WMMException {
        String METHODNAME = "String getDN(String memberDN)";
        if(memberDN != null && !this.getLdapConfigManager().areNodesTheSame()) {
            memberDN = memberDN.trim();
            boolean isUnderNode = false;
            StringBuffer DNBuf = new StringBuffer(memberDN);
            String[] ldapNodes = this.getLdapConfigManager().getPluginNodes();
            String[] wmmNodesForComparison = this.getLdapConfigManager().getWmmNodesForComparison();
            String memberDNForComparison = memberDN.toLowerCase();
            String ldapNode = null;
            int n = wmmNodesForComparison.length;

            for(int i = 0; i < n; ++i) {
                int pos = memberDNForComparison.indexOf(wmmNodesForComparison[i]);
                // Position 0 is reached when the input equals a node, which returns the LDAP node
                // at once, or when the WMM node is empty, since indexOf of an empty string is 0.
                // In the empty-node case the LDAP node is appended after a comma, so "cn=x"
                // becomes "cn=x,o=ldap", or nothing is added if that LDAP node is empty too.
                if(pos > -1) {
                    if(pos == 0) {
                        if(wmmNodesForComparison[i].length() > 0 && wmmNodesForComparison[i].length() == memberDN.length()) {
                            return ldapNodes[i];
                        }

                        if(ldapNodes[i].length() > 0) {
                            ldapNode = (new StringBuffer()).append(",").append(ldapNodes[i]).toString();
                        } else {
                            ldapNode = ldapNodes[i];
                        }

                        isUnderNode = true;
                    } else if(memberDN.length() - pos == wmmNodesForComparison[i].length()) {
                        DNBuf = new StringBuffer(DNBuf.substring(0, pos));
                        ldapNode = ldapNodes[i];
                        isUnderNode = true;
                        break;
                    }
                }
            }

            if(ldapNode != null) {
                DNBuf.append(ldapNode);
            }

            return DNBuf.toString();
        } else {
            return memberDN;
        }
    }

    /**
     * Fills the configured pattern through MessageFormat, so {0} in the pattern is replaced by the
     * member DN. The DN is inserted as given, with no LDAP filter escaping at this point.
     */
    public String getGroupMemberFilter(String groupMemberDN) {
        Object[] args = new Object[]{groupMemberDN};
        String groupMemberFilter = this.getLdapConfigManager().getGroupMemberFilter();
        return (new MessageFormat(groupMemberFilter)).format(args);
    }

    /**
     * Reverse of getDN: turns an LDAP DN into the WMM member DN in two steps. First, if RDN types
     * differ and translation is on, the LDAP RDN is replaced by one built from the member type's
     * WMM RDN types. Then the LDAP node suffix is swapped for the matching WMM node. Null input
     * gives null. The DN is returned as it is when both the nodes and the RDN types are the same.
     */
    public String getMemberDN(short memberType, String DN, Attributes attrs) throws WMMException {
        String METHODNAME = "String getMemberDN(short memberType, String DN, Attributes attrs)";
        if(DN == null) {
            return null;
        } else {
            boolean bAreNodesTheSame = this.getLdapConfigManager().areNodesTheSame();
            boolean bAreRDNAttrTypesTheSame = this.getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP();
            if(bAreNodesTheSame && bAreRDNAttrTypesTheSame) {
                return DN;
            } else {
                boolean isUnderNode = false;
                StringBuffer memberDNBuf = new StringBuffer(DN);
                String[] ldapNodesForComparison = this.getLdapConfigManager().getPluginNodesForComparison();
                String[] wmmNodes = this.getLdapConfigManager().getWmmNodes();
                String DNForComparison = DN.toLowerCase();
                String wmmNode = null;
                String[][] pluginRDNAttrTypesForComparison;
                if(!bAreRDNAttrTypesTheSame && this.getLdapConfigManager().isTranslateRDN()) {
                    this.getLdapConfigManager().getPluginRDNAttrTypes();
                    pluginRDNAttrTypesForComparison = this.getLdapConfigManager().getPluginRDNAttrTypesForComparison();
                    String[][] wmmRDNAttrTypes = this.getLdapConfigManager().getWMMRDNAttrTypes();
                    MemberDNHelper.getRDNAttrTypesByRDNComponents(MemberDNHelper.getRDNComponents(MemberDNHelper.getRDN(DN)));
                    if(MemberTypeHelper.isValidMemberType(memberType) && !this.getLdapConfigManager().isRDNAttrTypeTheSameForWMMAndLDAP(memberType)) {
                        // The RDN type tables are indexed by member type, which is why the
                        // isValidMemberType check comes first.
                        int numOfRDNAttrs = pluginRDNAttrTypesForComparison[memberType].length;
                        String[] RDNValues = new String[numOfRDNAttrs];
                        String[] RDNAttrNames = new String[numOfRDNAttrs];

                        // The LDAP attribute names are looked up from the WMM RDN types position
                        // by position, so RDNValues lines up with wmmRDNAttrTypes for replaceRDN.
                        for(int i = 0; i < numOfRDNAttrs; ++i) {
                            RDNAttrNames[i] = this.getLdapConfigManager().getPluginAttributeName(wmmRDNAttrTypes[memberType][i]);
                        }

                        Attributes tempAttrs = null;
                        // The passed attributes are reused only if they hold the first RDN
                        // attribute. Otherwise one extra LDAP read fetches all of them, which
                        // getAttributeNames avoids by requesting these attributes in advance.
                        if(attrs != null && attrs.get(RDNAttrNames[0]) != null) {
                            tempAttrs = attrs;
                        } else {
                            if(WMMTrace.isLoggable(2048L)) {
                                WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "String getMemberDN(short memberType, String DN, Attributes attrs)", "make ldap call to get RDN");
                            }

                            tempAttrs = this.getAttributes(DN, RDNAttrNames);
                        }

                        // If the read returns nothing, the RDN stays as it is in LDAP. An
                        // attribute that is missing leaves a null slot in RDNValues. Only the
                        // first value of each attribute is used, cast to String.
                        if(tempAttrs != null && tempAttrs.size() > 0) {
                            try {
                                for(int j = 0; j < numOfRDNAttrs; ++j) {
                                    Attribute attr = tempAttrs.get(RDNAttrNames[j]);
                                    if(attr != null) {
                                        RDNValues[j] = (String)attr.get();
                                    }
                                }
                            } catch (NamingException e) {
                                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "String getMemberDN(short memberType, String DN, Attributes attrs)", WMMMessageHelper.generateMsgParms(e.toString(true)));
                            }

                            memberDNBuf = new StringBuffer(LdapHelper.replaceRDN(DN, wmmRDNAttrTypes[memberType], RDNValues));
                            // The node search below runs on the rebuilt DN, so the comparison form
                            // is refreshed to match it.
                            DNForComparison = memberDNBuf.toString().toLowerCase();
                        }
                    }
                }

                if(!bAreNodesTheSame) {
                    int n = ldapNodesForComparison.length;

                    for(int i = 0; i < n; ++i) {
                        // Example: LDAP node "o=ldap" paired with WMM node "o=wmm", DN
                        // "cn=x,o=ldap". The position is 5, not 0, so "cn=x," is kept and "o=wmm"
                        // is appended after the loop. A match at position 0 against a non-empty
                        // node returns that WMM node directly.
                        int pos = DNForComparison.indexOf(ldapNodesForComparison[i]);
                        if(pos > -1) {
                            if(pos != 0) {
                                memberDNBuf = new StringBuffer(memberDNBuf.substring(0, pos));
                                wmmNode = wmmNodes[i];
                                isUnderNode = true;
                                break;
                            }

                            if(ldapNodesForComparison[i].length() > 0) {
                                return wmmNodes[i];
                            }

                            wmmNode = wmmNodes[i];
                            isUnderNode = true;
                        }
                    }
                }

                // Without a node match the input DN is returned as given.
                if(!isUnderNode) {
                    return DN;
                } else {
                    // An empty WMM node places the member at the WMM root, so the comma left by
                    // the cut is dropped instead of a node being appended: "cn=x,o=ldap" becomes
                    // "cn=x".
                    if(wmmNode != null && wmmNode.length() != 0) {
                        memberDNBuf.append(wmmNode);
                    } else if(wmmNode != null) {
                        memberDNBuf = new StringBuffer(memberDNBuf.substring(0, memberDNBuf.length() - 1));
                    }

                    return memberDNBuf.toString();
                }
            }
        }
    }

    /**
     * Tries the member types in configuration order and returns the first one whose defining
     * object classes include any value of the attribute, compared without case; a later type that
     * would also match is never reached. Types without an LDAP entry are skipped. The attribute's
     * values are enumerated again for each type. A null attribute, or no match at all, returns 4.
     */
    public short getMemberTypeFromObjectClass(Attribute objClassAttr) throws WMMSystemException {
        String METHODNAME = "short getMemberTypeFromObjectClass(Attribute objClassAttr)";
        if(objClassAttr == null) {
            return 4;
        } else {
            try {
                short[] memberTypes = this.getLdapConfigManager().getMemberTypes();

                for(int i = 0; i < memberTypes.length; ++i) {
                    short memberType = memberTypes[i];
                    LdapEntry ldapEntry = this.getLdapConfigManager().getLdapEntry(memberTypes[i]);
                    if(ldapEntry != null) {
                        List defineObjClsList = ldapEntry.getDefineObjectClasses();
                        NamingEnumeration nenu = objClassAttr.getAll();

                        while(nenu.hasMoreElements()) {
                            String objectClass = (String)nenu.nextElement();
                            if(objectClass != null) {
                                for(int j = 0; j < defineObjClsList.size(); ++j) {
                                    if(objectClass.equalsIgnoreCase((String)defineObjClsList.get(j))) {
                                        return memberType;
                                    }
                                }
                            }
                        }
                    }
                }

                return 4;
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "short getMemberTypeFromObjectClass(Attribute objClassAttr)", WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }
    }

    /**
     * Parses with the connection's own parser and returns a Name object rather than a string;
     * getAllGroups uses these objects as map keys.
     */
    public Name getName(String DN) throws WMMException {
        String METHODNAME = "Name getName(String DN)";

        try {
            NameParser parser = this.getLdapConnection().getNameParser();
            return parser.parse(DN);
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Name getName(String DN)", WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
    }

    /**
     * Concatenates each type's search filter and ORs them when there is more than one. A single
     * type gives its filter unchanged, and an empty array gives "". Example: "(objectClass=a)" and
     * "(objectClass=b)" give "(|(objectClass=a)(objectClass=b))".
     */
    public String getObjectClassFilter(short[] memberTypes) {
        String METHODNAME = "String getObjectClassFilter(short[] memberTypes)";
        StringBuffer filter = new StringBuffer();
        String filterExpr = "";

        for(int i = 0; i < memberTypes.length; ++i) {
            LdapEntry ldapEntry = this.getLdapConfigManager().getLdapEntry(memberTypes[i]);
            filter.append(ldapEntry.getSearchFilter());
        }

        if(memberTypes.length > 1) {
            filterExpr = (new StringBuffer()).append("(").append("|").append(filter.toString()).append(")").toString();
        } else {
            filterExpr = filter.toString();
        }

        return filterExpr;
    }

    /**
     * Single-type form; the type's configured search filter is returned as stored, with no
     * wrapping.
     */
    public String getObjectClassFilter(short memberType) {
        LdapEntry ldapEntry = this.getLdapConfigManager().getLdapEntry(memberType);
        return ldapEntry.getSearchFilter();
    }

    /**
     * Reads the class definition from the schema and classifies it by which attribute IDs it
     * carries. ABSTRACT gives 1, AUXILIARY gives 3, and STRUCTURAL or none of these gives 2. IDs
     * are compared without case, and one later in the enumeration overrides an earlier one. A
     * class missing from the schema surfaces as WMMSystemException.
     */
    public short getObjectClassType(String objectClass) throws WMMException {
        String METHODNAME = "short getObjectClassType(String objectClass)";
        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "short getObjectClassType(String objectClass)", WMMMessageHelper.generateMsgParms(objectClass));
        }

        try {
            DirContext schema = this.getLdapConnection().getSchema("");
            DirContext objSchema = (DirContext)schema.lookup((new StringBuffer()).append("ClassDefinition/").append(objectClass).toString());
            Attributes objattrs = objSchema.getAttributes("");
            short objClsType = 2;

            NamingEnumeration ae = objattrs.getAll();
            while(ae.hasMoreElements()) {
                Attribute attr = (Attribute)ae.nextElement();
                if("AUXILIARY".equalsIgnoreCase(attr.getID())) {
                    attr.contains("true");
                    objClsType = 3;
                } else if("ABSTRACT".equalsIgnoreCase(attr.getID())) {
                    attr.contains("true");
                    objClsType = 1;
                } else if("STRUCTURAL".equalsIgnoreCase(attr.getID())) {
                    attr.contains("true");
                    objClsType = 2;
                }
            }

            if(WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "short getObjectClassType(String objectClass)", WMMMessageHelper.generateMsgParms(new Short(objClsType)));
            }

            return objClsType;
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "short getObjectClassType(String objectClass)", WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
    }

    /**
     * Encodes bytes as lower-case hex, two digits per byte. Masking with 255 stops sign extension,
     * so byte -1 gives "ff" rather than "ffffffff", and a single digit gets a leading zero.
     * Example: {10, -1} gives "0aff". An empty array gives "".
     */
    public String getOctetString(byte[] bytesArr) {
        String METHODNAME = "String getOctetString(byte[] bytesArr)";
        String retVal = "";
        String dblByte = "";

        for(int i = 0; i < bytesArr.length; ++i) {
            dblByte = Integer.toHexString(bytesArr[i] & 255);
            if(dblByte.length() == 1) {
                dblByte = (new StringBuffer()).append("0").append(dblByte).toString();
            }

            retVal = (new StringBuffer()).append(retVal).append(dblByte).toString();
        }

        return retVal;
    }

    /**
     * Decodes hex pairs into bytes. The array length is half the string length rounded down, so a
     * trailing odd digit is ignored: "0aff" gives {10, -1}, and "abc" gives the single byte 0xab.
     * A pair that is not hex throws NumberFormatException, which getLdapValue turns into
     * InvalidAttributeException.
     */
    public byte[] getOctetString(String hexStr) {
        String METHODNAME = "byte[] getOctetString(String hexStr)";
        byte[] byteArr = new byte[hexStr.length() / 2];
        int count = 0;

        for(int i = 0; i < hexStr.length() - 1; i += 2) {
            String retVal = hexStr.substring(i, i + 2);
            int intVal = Integer.parseInt(retVal, 16);
            byteArr[count] = (byte)intVal;
            ++count;
        }

        return byteArr;
    }

    /**
     * Returns the DN with its highest-index name component removed. Null, blank and node DNs
     * return null, so nothing above a configured LDAP node is reported as a parent.
     */
    public String getParentDN(String DN) throws WMMException {
        String METHODNAME = "String getParentDN(String DN)";
        if(DN != null && DN.trim().length() != 0) {
            String[] ldapNodes = this.getLdapConfigManager().getPluginNodes();

            for(int i = 0; i < ldapNodes.length; ++i) {
                if(DN.equalsIgnoreCase(ldapNodes[i])) {
                    return null;
                }
            }

            String parentDN = null;

            try {
                NameParser nameParser = this.getLdapConnection().getNameParser();
                Name name = nameParser.parse(DN);
                name.remove(name.size() - 1);
                parentDN = name.toString();
                return parentDN;
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "String getParentDN(String DN)", WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        } else {
            return null;
        }
    }

    /**
     * Same rule as getParentDN but for WMM member DNs, with the WMM nodes as the stop set; the DN
     * is still parsed with the LDAP connection's parser.
     */
    public String getParentMemberDN(String memberDN) throws WMMException {
        String METHODNAME = "String getParentMemberDN(String memberDN)";
        if(memberDN != null && memberDN.trim().length() != 0) {
            String[] wmmNodes = this.getLdapConfigManager().getWmmNodes();

            for(int i = 0; i < wmmNodes.length; ++i) {
                if(memberDN.equalsIgnoreCase(wmmNodes[i])) {
                    return null;
                }
            }

            String parentMemberDN = null;

            try {
                NameParser nameParser = this.getLdapConnection().getNameParser();
                Name name = nameParser.parse(memberDN);
                name.remove(name.size() - 1);
                parentMemberDN = name.toString();
                return parentMemberDN;
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "String getParentMemberDN(String memberDN)", WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        } else {
            return null;
        }
    }

    /**
     * Reports true only if both the attribute definition and the auxiliary class created by
     * createUUIDSchema are found. Any NamingException, including a failure to read the schema at
     * all, is reported as false rather than thrown.
     */
    public boolean isUUIDSchemaExist() throws WMMException {
        String METHODNAME = "isUUIDSchemaExist";
        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "isUUIDSchemaExist");
        }

        boolean result = false;

        try {
            DirContext schema = this.getLdapConnection().getSchema("");
            schema.lookup("AttributeDefinition/ibm-appUUID");
            schema.lookup("ClassDefinition/ibm-appUUIDAux");
            result = true;
        } catch (NamingException e) {
            result = false;
        }

        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "isUUIDSchemaExist", WMMMessageHelper.generateMsgParms(new Boolean(result)));
        }

        return result;
    }

    /**
     * Wraps one attribute in a case-insensitive set and applies it with the given JNDI
     * modification code: 1 add, 2 replace, 3 remove, as used by the three helpers.
     */
    public void modifyAttribute(String DN, int mode_op, Attribute attribute) throws WMMException {
        String METHODNAME = "modifyAttribute(String DN, int mode_op, Attribute attribute)";

        try {
            Attributes attributes = new BasicAttributes(true);
            attributes.put(attribute);
            this.getLdapConnection().modifyAttributes(DN, mode_op, attributes);
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "modifyAttribute(String DN, int mode_op, Attribute attribute)", WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
    }

    /**
     * Reads every attribute of the entry, with no ID list. A null or blank DN is rejected before
     * any LDAP call. Unlike getAttributes, a missing entry here becomes WMMSystemException, not
     * MemberNotFoundException.
     */
    public Attributes readAllAttributes(String aDN) throws WMMException {
        String METHODNAME = "Attributes readAllAttributes(String aDN)";
        if(aDN != null && aDN.trim().length() != 0) {
            Attributes attributes = null;

            try {
                attributes = this.getLdapConnection().getAttributes(aDN);
                return attributes;
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Attributes readAllAttributes(String aDN)", WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        } else {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Attributes readAllAttributes(String aDN)");
        }
    }

    /**
     * A blank DN is an error, but a blank attribute name simply returns null. The result is also
     * null when the entry lacks the attribute, because Attributes.get returns null in that case.
     */
    public Attribute readAttribute(String aDN, String attributeName) throws WMMException {
        String METHODNAME = "Attribute readAttribute(String aDN, String attributeName)";
        if(aDN != null && aDN.trim().length() != 0) {
            if(attributeName != null && attributeName.trim().length() != 0) {
                String[] returnedAttrs = new String[]{attributeName};
                Attributes attributes = this.getAttributes(aDN, returnedAttrs);
                return attributes.get(attributeName);
            } else {
                return null;
            }
        } else {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Attribute readAttribute(String aDN, String attributeName)");
        }
    }

    /**
     * Only the IDs of inputAttributes are used, as the list of attributes to fetch; their values
     * are ignored.
     */
    public Attributes readAttributes(String aDN, Attributes inputAttributes) throws WMMException {
        String METHODNAME = "Attributes readAttributes(String aDN, Attributes inputAttributes)";
        if(aDN != null && aDN.trim().length() != 0) {
            Attributes attributes = null;
            String[] attributeNames = LdapHelper.getAttributeIds(inputAttributes);
            attributes = this.getAttributes(aDN, attributeNames);
            return attributes;
        } else {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Attributes readAttributes(String aDN, Attributes inputAttributes)");
        }
    }

    /**
     * Code 3 is DirContext.REMOVE_ATTRIBUTE. When values are given only those values are removed;
     * when none are given the whole attribute is removed.
     */
    public void removeAttribute(String DN, Attribute attribute) throws WMMException {
        this.modifyAttribute(DN, 3, attribute);
    }

    /**
     * Code 2 is DirContext.REPLACE_ATTRIBUTE, which sets the attribute to exactly the given
     * values.
     */
    public void replaceAttribute(String aDN, Attribute attribute) throws WMMException {
        this.modifyAttribute(aDN, 2, attribute);
    }

    /**
     * Uses the connection's default time and count limits; the count limit is narrowed to int.
     */
    public NamingEnumeration search(String name, int scope, String filterExpr, Object[] filterArgs, String[] attributesToReturn) throws WMMException {
        return this.search(name, scope, filterExpr, filterArgs, attributesToReturn, this.getLdapConnection().getTimeLimit(), (int)this.getLdapConnection().getCountLimit());
    }

    /**
     * Builds SearchControls and hands filterExpr and filterArgs to the connection's search. The
     * returning-object flag is off only for a non-null, empty attribute list. A missing base
     * becomes MemberNotFoundException, and a SizeLimitExceededException thrown by the call becomes
     * MaxResultsExceededException. An exception raised later, while the caller iterates the
     * enumeration, is outside this try block and is not converted here.
     */
    public NamingEnumeration search(String name, int scope, String filterExpr, Object[] filterArgs, String[] attributesToReturn, int timeLimit, int countLimit) throws WMMException {
        String METHODNAME = "NamingEnumeration search(String name, int scope, String filterExpr, Object[] filterArgs, String[] attributesToReturn, int timeLimit, int countLimit)";
        SearchControls controls = new SearchControls();
        controls.setTimeLimit(timeLimit);
        controls.setCountLimit(countLimit);
        controls.setSearchScope(scope);
        controls.setReturningAttributes(attributesToReturn);
        if(attributesToReturn != null && attributesToReturn.length <= 0) {
            controls.setReturningObjFlag(false);
        } else {
            controls.setReturningObjFlag(true);
        }

        NamingEnumeration neu = null;

        try {
            neu = this.getLdapConnection().search(name, filterExpr, filterArgs, controls);
            return neu;
        } catch (NameNotFoundException e) {
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "NamingEnumeration search(String name, int scope, String filterExpr, Object[] filterArgs, String[] attributesToReturn, int timeLimit, int countLimit)", WMMMessageHelper.generateMsgParms(name));
        } catch (NamingException e) {
            if(e instanceof SizeLimitExceededException) {
                throw new MaxResultsExceededException(e.toString(), 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "NamingEnumeration search(String name, int scope, String filterExpr, Object[] filterArgs, String[] attributesToReturn, int timeLimit, int countLimit)");
            } else {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "NamingEnumeration search(String name, int scope, String filterExpr, Object[] filterArgs, String[] attributesToReturn, int timeLimit, int countLimit)", WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }
    }

    /**
     * Filter search with the connection's default limits and the cache allowed.
     */
    public NamingEnumeration search(String name, int scope, String filter, String[] attributesToReturn) throws WMMException {
        return this.search(name, scope, filter, attributesToReturn, this.getLdapConnection().getTimeLimit(), (int)this.getLdapConnection().getCountLimit());
    }

    /**
     * Filter search with the connection's default limits and an explicit cache choice.
     */
    public NamingEnumeration search(String name, int scope, String filter, String[] attributesToReturn, boolean readFromCache) throws WMMException {
        return this.search(name, scope, filter, attributesToReturn, this.getLdapConnection().getTimeLimit(), (int)this.getLdapConnection().getCountLimit(), readFromCache);
    }

    /**
     * Filter search with explicit limits; the cache is allowed.
     */
    public NamingEnumeration search(String name, int scope, String filter, String[] attributesToReturn, int timeLimit, int countLimit) throws WMMException {
        return this.search(name, scope, filter, attributesToReturn, timeLimit, countLimit, true);
    }

    /**
     * Same controls and error mapping as the filter-argument search, but the filter is used as
     * given, and readFromCache tells the connection whether it may answer from its cache.
     */
    public NamingEnumeration search(String name, int scope, String filter, String[] attributesToReturn, int timeLimit, int countLimit, boolean readFromCache) throws WMMException {
        String METHODNAME = "NamingEnumeration search(String name, int scope, String filter, String[] attributesToReturn, int timeLimit, int countLimit)";
        SearchControls controls = new SearchControls();
        controls.setTimeLimit(timeLimit);
        controls.setCountLimit(countLimit);
        controls.setSearchScope(scope);
        controls.setReturningAttributes(attributesToReturn);
        if(attributesToReturn != null && attributesToReturn.length <= 0) {
            controls.setReturningObjFlag(false);
        } else {
            controls.setReturningObjFlag(true);
        }

        try {
            return this.getLdapConnection().search(name, filter, controls, readFromCache);
        } catch (NameNotFoundException e) {
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "NamingEnumeration search(String name, int scope, String filter, String[] attributesToReturn, int timeLimit, int countLimit)", WMMMessageHelper.generateMsgParms(name));
        } catch (NamingException e) {
            if(e instanceof SizeLimitExceededException) {
                throw new MaxResultsExceededException(e.toString(), 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "NamingEnumeration search(String name, int scope, String filter, String[] attributesToReturn, int timeLimit, int countLimit)");
            } else {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "NamingEnumeration search(String name, int scope, String filter, String[] attributesToReturn, int timeLimit, int countLimit)", WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }
    }

    /**
     * Attribute-match search that uses the connection's own controls; the error mapping is the
     * same as in the filter searches.
     */
    public NamingEnumeration search(String name, Attributes matchingAttributes, String[] attributesToReturn) throws WMMException {
        String METHODNAME = "NamingEnumeration search(String name, Attributes matchingAttributes, String[] attributesToReturn)";

        try {
            return this.getLdapConnection().search(name, matchingAttributes, attributesToReturn);
        } catch (NameNotFoundException e) {
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "NamingEnumeration search(String name, Attributes matchingAttributes, String[] attributesToReturn)", WMMMessageHelper.generateMsgParms(name));
        } catch (NamingException e) {
            if(e instanceof SizeLimitExceededException) {
                throw new MaxResultsExceededException(e.toString(), 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "NamingEnumeration search(String name, Attributes matchingAttributes, String[] attributesToReturn)");
            } else {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "NamingEnumeration search(String name, Attributes matchingAttributes, String[] attributesToReturn)", WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }
    }

    /**
     * Applies a whole attribute set with one modification code, unlike modifyAttribute, which
     * sends a single attribute.
     */
    public void update(String DN, int modifyOption, Attributes attributes) throws WMMException {
        String METHODNAME = "update(String DN, int modifyOption, Attributes attributes)";

        try {
            this.getLdapConnection().modifyAttributes(DN, modifyOption, attributes);
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "update(String DN, int modifyOption, Attributes attributes)", WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
    }

    /**
     * Rewrites the member reference in every group that lists oldDN. It searches each search base
     * of member type 1 with the group member filter. For each group found it removes oldDN and,
     * when newDN is not null, adds newDN; with newDN null the member is only removed. Both DNs are
     * first normalised with LdapHelper.formatDN, so the filter and the attribute values use the
     * same form.
     */
    public void updateGroupMember(String oldDN, String newDN) throws WMMException {
        String METHODNAME = "updateGroupMember(String oldDN, String newDN)";
        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "updateGroupMember(String oldDN, String newDN)", WMMMessageHelper.generateMsgParms(oldDN, newDN));
        }

        this.getLdapConfigManager().getMemberAttributes();
        oldDN = LdapHelper.formatDN(oldDN);
        if(newDN != null) {
            newDN = LdapHelper.formatDN(newDN);
        }

        String filter = this.getGroupMemberFilter(oldDN);
        String[] searchBases = this.getLdapConfigManager().getLdapEntry((short)1).getSearchBases();
        String grpMbrAttrName = this.getLdapConfigManager().getMemberAttributes()[0];
        ModificationItem removeAttr = new ModificationItem(3, new BasicAttribute(grpMbrAttrName, oldDN));
        ModificationItem[] modifAttrs = null;
        // The prepared list, add before remove, serves groups whose member attribute is the first
        // configured one; other groups get their own list below.
        if(newDN != null) {
            ModificationItem addAttr = new ModificationItem(1, new BasicAttribute(grpMbrAttrName, newDN));
            modifAttrs = new ModificationItem[]{addAttr, removeAttr};
        } else {
            modifAttrs = new ModificationItem[]{removeAttr};
        }

        for(int i = 0; i < searchBases.length; ++i) {
            String searchBase = searchBases[i];
            // Subtree scope (2) with only objectClass returned, since objectClass is all that is
            // needed to choose each group's member attribute.
            NamingEnumeration nenu = this.search(searchBase, 2, filter, LdapConstants.LDAP_ATTR_OBJECTCLASS_ARRAY);

            while(nenu.hasMoreElements()) {
                SearchResult thisEntry = (SearchResult)nenu.nextElement();
                if(thisEntry != null) {
                    String entryName = thisEntry.getName();
                    if(entryName != null && entryName.trim().length() != 0) {
                        Attributes attrs = thisEntry.getAttributes();
                        // prepareDN builds the DN for the modify call from the result name and the
                        // search base.
                        String DN = LdapHelper.prepareDN(entryName, searchBase);
                        ModificationItem[] attrsTobeModify = null;
                        // getMemberAttribute chooses the member attribute for this entry from its
                        // objectClass values. When that attribute differs from the first
                        // configured member attribute, a separate modification list is built for
                        // it.
                        String thisMbrAttrName = this.getLdapConfigManager().getMemberAttribute(attrs.get("objectClass"));
                        if(!grpMbrAttrName.equalsIgnoreCase(thisMbrAttrName)) {
                            // This group stores its members in a different attribute
                            ModificationItem thisRemoveAttr = new ModificationItem(3, new BasicAttribute(thisMbrAttrName, oldDN));
                            ModificationItem[] thisModifAttrs = null;
                            if(newDN != null) {
                                ModificationItem thisAddAttr = new ModificationItem(1, new BasicAttribute(thisMbrAttrName, newDN));
                                thisModifAttrs = new ModificationItem[]{thisAddAttr, thisRemoveAttr};
                            } else {
                                thisModifAttrs = new ModificationItem[]{thisRemoveAttr};
                            }

                            attrsTobeModify = thisModifAttrs;
                        } else {
                            attrsTobeModify = modifAttrs;
                        }

                        // A failure is traced only at level 4 and otherwise swallowed, so the
                        // method returns normally even if some groups still hold oldDN.
                        try {
                            this.getLdapConnection().modifyAttributes(DN, attrsTobeModify);
                        } catch (NamingException e) {
                            if(WMMTrace.isLoggable(4L)) {
                                WMMTrace.trace(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "updateGroupMember(String oldDN, String newDN)", (new StringBuffer()).append("Updating group ").append(DN).append("failed due to: ").append(e.toString()).toString());
                            }
                        }
                    }
                }
            }
        }

        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "updateGroupMember(String oldDN, String newDN)");
        }

    }

    /**
     * Copies a plugin attribute's properties into an AttributeDefinition's metadata map under
     * fixed keys. Boolean flags are stored as the strings "1" and "0", the value length as an
     * Integer, and the data type as its name from DataTypeHelper.
     */
    public AttributeDefinition getAttributeDefiniation(PluginAttribute pluginAttr) {
        String METHODNAME = "AttributeDefinition getAttributeDefiniation(PluginAttribute pluginAttr)";
        AttributeDefinitionFactory factory = AttributeDefinition.Factory;
        AttributeDefinition attrDefinition = AttributeDefinitionFactory.getInstance();
        attrDefinition.setName(pluginAttr.getWmmAttributeName());
        HashMap metaData = new HashMap();
        metaData.put("applicableMemberTypes", pluginAttr.getApplicableMemberTypes());
        metaData.put("requiredForMemberTypes", pluginAttr.getRequiredMemberTypes());
        metaData.put("datatype", DataTypeHelper.getDataTypeName(pluginAttr.getDataType()));
        metaData.put("readOnly", pluginAttr.isReadOnly()?"1":"0");
        metaData.put("caseExactMatch", pluginAttr.isCaseExactlyMatch()?"1":"0");
        metaData.put("multiValued", pluginAttr.isMultiValued()?"1":"0");
        metaData.put("valueLength", new Integer(pluginAttr.getValueLength()));
        metaData.put("description", pluginAttr.getDescription());
        metaData.put("className", pluginAttr.getClassName());
        attrDefinition.setMetaData(metaData);
        return attrDefinition;
    }

    /**
     * Puts a backslash before each character that appears in the configured special list. '*'
     * (code 42) is left as it is when the operator is 6, and a character already preceded by a
     * backslash (code 92) is not escaped again. Example with '(' in the list: "a(b" gives "a\(b",
     * while "a\(b" stays unchanged. A null value gives null.
     */
    public String escapeSpecialCharacters(short operator, String attributeValue) {
        if(attributeValue == null) {
            return null;
        } else {
            StringBuffer result = new StringBuffer();
            char[] str = attributeValue.toCharArray();
            int size = attributeValue.length();
            char[] specialChars = this.getLdapConfigManager().getSepcialCharactors();

            for(int i = 0; i < size; ++i) {
                // The previous-character check looks at the input, not the output, so a backslash
                // added here does not stop the next character from being escaped: "((" gives
                // "\(\(".
                for(int j = 0; j < specialChars.length; ++j) {
                    if(str[i] == specialChars[j] && (operator != 6 || specialChars[j] != 42) && (i > 0 && str[i - 1] != 92 || i == 0)) {
                        result.append("\\");
                    }
                }

                result.append(str[i]);
            }

            return result.toString();
        }
    }

    /**
     * Escapes the string form of the value and formats it with the condition pattern for the
     * operator, where {0} is the attribute name and {1} the escaped value. The operator indexes
     * CONDITION_FORMATS directly, so it must lie inside that array. A null value fails at
     * toString.
     */
    public String getSearchCondition(String attributeName, short operator, Object attributeValue) {
        attributeValue = this.escapeSpecialCharacters(operator, attributeValue.toString());
        Object[] arguments = new Object[]{attributeName, attributeValue};
        return LdapConfigManager.CONDITION_FORMATS[operator].format(arguments);
    }

    /**
     * String form of the same method. A null value stays null after escaping and is handed to the
     * formatter as null.
     */
    public String getSearchCondition(String attributeName, short operator, String attributeValue) {
        attributeValue = this.escapeSpecialCharacters(operator, attributeValue);
        Object[] arguments = new Object[]{attributeName, attributeValue};
        return LdapConfigManager.CONDITION_FORMATS[operator].format(arguments);
    }

    /**
     * Tests a member DN against one base or, when baseMemberDN is null, against every WMM node.
     * Scope 1 checks the immediate parent: the text after the first comma must equal the base,
     * ignoring case. So "cn=a,o=x" is under "o=x", but "cn=a,ou=b,o=x" is not. Other scopes accept
     * any DN that ends with the base and is longer than it, so a base is never under itself.
     */
    public boolean isMemberUnderBase(short scope, String memberDN, String baseMemberDN) {
        if(memberDN == null) {
            return false;
        } else {
            String[] baseMemberDNs = null;
            if(baseMemberDN != null) {
                baseMemberDNs = new String[1];
                baseMemberDNs[0] = baseMemberDN;
            } else {
                baseMemberDNs = this.getLdapConfigManager().getWmmNodes();
            }

            int n = baseMemberDNs.length;

            for(int i = 0; i < n; ++i) {
                String base = baseMemberDNs[i].toLowerCase();
                if(scope == 1) {
                    // 44 is ','. A DN without a comma yields itself as the parent, which then
                    // fails the length test.
                    String parentMemberDN = memberDN.substring(memberDN.indexOf(44) + 1, memberDN.length()).toLowerCase();
                    if(base.equals(parentMemberDN) && memberDN.length() > base.length()) {
                        return true;
                    }
                } else if(memberDN.toLowerCase().endsWith(base) && memberDN.length() > base.length()) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Exact, case-insensitive match against the configured LDAP nodes; null is never a node.
     */
    public boolean isLdapNode(String DN) {
        if(DN == null) {
            return false;
        } else {
            String[] ldapNodes = this.getLdapConfigManager().getPluginNodes();
            int n = ldapNodes.length;

            for(int i = 0; i < n; ++i) {
                if(DN.equalsIgnoreCase(ldapNodes[i])) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Reads only objectClass and classifies it. An entry for which no objectClass is returned maps
     * to 4.
     */
    public short getMemberType(String DN) throws WMMException {
        Attributes retrievedAttrs = this.getAttributes(DN, LdapConstants.LDAP_ATTR_OBJECTCLASS_ARRAY);
        return this.getMemberTypeFromObjectClass(retrievedAttrs.get("objectClass"));
    }

    /**
     * Returns the WMM node paired by index with the LDAP node equal to DN, ignoring case, or null
     * when DN is not an LDAP node.
     */
    public String getWmmNode(String DN) {
        if(DN == null) {
            return null;
        } else {
            String[] ldapNodes = this.getLdapConfigManager().getPluginNodes();
            int n = ldapNodes.length;

            for(int i = 0; i < n; ++i) {
                if(DN.equalsIgnoreCase(ldapNodes[i])) {
                    String[] wmmNodes = this.getLdapConfigManager().getWmmNodes();
                    return wmmNodes[i];
                }
            }

            return null;
        }
    }

    /**
     * Looks the DN up in the configured user registry and wraps the returned security name as the
     * accountName attribute. No registry, or EntryNotFoundException from the registry, gives null.
     * Any other exception becomes WMMSystemException with the generic error key.
     */
    public com.ibm.websphere.wmm.datatype.Attribute getAccountName(String DN) throws WMMSystemException {
        String METHODNAME = "String getAccountName(String DN)";
        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "String getAccountName(String DN)", WMMMessageHelper.generateMsgParms(DN));
        }

        if(this.getLdapConfigManager().getUserRegistry() == null) {
            return null;
        } else {
            String accountName = null;

            try {
                UserRegistry userRegistry = this.getLdapConfigManager().getUserRegistry();
                accountName = userRegistry.getUserSecurityName(DN);
            } catch (EntryNotFoundException e) {
                if(WMMTrace.isLoggable(2048L)) {
                    WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "String getAccountName(String DN)", (new StringBuffer()).append("The account name for person '").append(DN).append("' is not found.").toString());
                }

                if(WMMTrace.isLoggable(4L)) {
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "String getAccountName(String DN)", WMMMessageHelper.generateMsgParms(null));
                }

                return null;
            } catch (Exception e) {
                throw new WMMSystemException("_ERR_GENERIC", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "String getAccountName(String DN)", WMMMessageHelper.generateMsgParms(e.toString()));
            }

            if(WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "String getAccountName(String DN)", WMMMessageHelper.generateMsgParms(accountName));
            }

            AttributeFactory factory = com.ibm.websphere.wmm.datatype.Attribute.Factory;
            return AttributeFactory.getInstance("accountName", accountName);
        }
    }

    /**
     * Converts a WMM value into the form LDAP stores, based on the attribute's WMM data type; a
     * null attribute or a null value is returned unchanged. Bad values are rejected here, before
     * any directory call that uses them. A string that is too long gives SchemaViolationException.
     * Non-numeric strings for types 1 and 2, bad hex, and member identifiers without a DN give
     * InvalidAttributeException.
     */
    public Object getLdapValue(PluginAttribute pluginAttribute, Object value) throws WMMException {
        String METHODNAME = "Object getLdapValue(PluginAttribute pluginAttribute, Object value)";
        Object ldapValue = null;
        String wmmAttributeName = pluginAttribute != null ? pluginAttribute.getWmmAttributeName() : null;
        if(pluginAttribute != null && value != null) {
            short dataType = pluginAttribute.getDataType();
            String ldapDataType = pluginAttribute.getPluginDataType();
            switch(dataType) {
                case 0:
                    String stringValue = value.toString();
                    // A length limit of 0 or less means no limit. Example: limit 5 rejects
                    // "abcdef" (6 characters) but accepts "abcde".
                    if(pluginAttribute.getValueLength() > 0 && stringValue.length() > pluginAttribute.getValueLength()) {
                        throw new SchemaViolationException("_ERR_INVALID_ATTRIBUTE_VALUE_LENGTH", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Object getLdapValue(PluginAttribute pluginAttribute, Object value)", WMMMessageHelper.generateMsgParms(wmmAttributeName, new Integer(pluginAttribute.getValueLength())));
                    }

                    // An attribute named unicodePwd is encoded by LdapHelper.encodePassword
                    // regardless of its LDAP data type. An OctetString attribute takes the value
                    // as hex and stores the decoded bytes.
                    if("unicodePwd".equalsIgnoreCase(pluginAttribute.getPluginAttributeName())) {
                        ldapValue = LdapHelper.encodePassword(stringValue);
                    } else if("OctetString".equalsIgnoreCase(ldapDataType)) {
                        try {
                            ldapValue = this.getOctetString(stringValue);
                        } catch (Exception e) {
                            throw new InvalidAttributeException("_ERR_INVALID_ATTRIBUTE", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Object getLdapValue(PluginAttribute pluginAttribute, Object value)", WMMMessageHelper.generateMsgParms(wmmAttributeName), e);
                        }
                    } else {
                        ldapValue = stringValue;
                    }
                    break;
                case 1:
                    // Only String inputs are checked by parsing; a Number or any other object goes
                    // straight to toString. The parsed result is discarded and the original text
                    // is sent, so "007" is sent as "007".
                    if(value instanceof String) {
                        try {
                            Integer.parseInt((String)value);
                        } catch (NumberFormatException e) {
                            throw new InvalidAttributeException("_ERR_INVALID_ATTRIBUTE", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Object getLdapValue(PluginAttribute pluginAttribute, Object value)", WMMMessageHelper.generateMsgParms(wmmAttributeName));
                        }
                    }

                    ldapValue = value.toString();
                    break;
                case 2:
                    if(value instanceof String) {
                        try {
                            Long.parseLong((String)value);
                        } catch (NumberFormatException e) {
                            throw new InvalidAttributeException("_ERR_INVALID_ATTRIBUTE", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Object getLdapValue(PluginAttribute pluginAttribute, Object value)", WMMMessageHelper.generateMsgParms(wmmAttributeName));
                        }
                    }

                    ldapValue = value.toString();
                    break;
                case 4:
                    // A Timestamp becomes generalized time through getLDAPGeneralTime. Anything
                    // else is passed on as its string form without any check.
                    if(value instanceof Timestamp) {
                        Timestamp timeStamp = (Timestamp)value;
                        ldapValue = this.getLDAPGeneralTime(timeStamp);
                    } else {
                        ldapValue = value.toString();
                    }
                    break;
                case 6:
                    // The value must be an ExternalMemberIdentifier with a member DN. That DN is
                    // mapped to the LDAP DN through the LdapBean lookup when RDN translation
                    // applies, because getDN only swaps node suffixes and cannot change an RDN.
                    // Otherwise the mapping goes through getDN.
                    if(!(value instanceof ExternalMemberIdentifier)) {
                        throw new InvalidAttributeException("_ERR_INVALID_ATTRIBUTE", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Object getLdapValue(PluginAttribute pluginAttribute, Object value)", WMMMessageHelper.generateMsgParms(wmmAttributeName));
                    }

                    ExternalMemberIdentifier memberId = (ExternalMemberIdentifier)value;
                    String memberDN = memberId.getMemberDN();
                    if(memberDN != null) {
                        if(!this.getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() && this.getLdapConfigManager().isTranslateRDN()) {
                            LdapBean bean = this.getLdapBean().findByMemberDN(memberDN);
                            ldapValue = bean.getDN();
                        } else {
                            ldapValue = this.getDN(memberDN);
                        }
                        break;
                    }

                    throw new InvalidAttributeException("_ERR_INVALID_ATTRIBUTE", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Object getLdapValue(PluginAttribute pluginAttribute, Object value)", WMMMessageHelper.generateMsgParms(wmmAttributeName));
                case 7:
                    // For an OctetString attribute the value is cast to String and hex-decoded. A
                    // non-String value fails the cast inside the try and is reported as
                    // InvalidAttributeException. Otherwise the object is passed through unchanged.
                    if("OctetString".equalsIgnoreCase(ldapDataType)) {
                        try {
                            ldapValue = this.getOctetString((String)value);
                        } catch (Exception e) {
                            throw new InvalidAttributeException("_ERR_INVALID_ATTRIBUTE", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Object getLdapValue(PluginAttribute pluginAttribute, Object value)", WMMMessageHelper.generateMsgParms(wmmAttributeName), e);
                        }
                    } else {
                        ldapValue = value;
                    }
                    break;
                default:
                    ldapValue = value.toString();
            }

            return ldapValue;
        } else {
            ldapValue = value;
            return ldapValue;
        }
    }

    /**
     * A new SimpleDateFormat is made on each call because that class is not safe to share across
     * threads. The Timestamp's sub-second part is dropped, and getWmmValue reads a value ending in
     * Z back as UTC.
     */
    public String getLDAPGeneralTime(Timestamp timeStamp) {
        // Fourteen digits plus a literal 'Z', formatted in UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss'Z'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(timeStamp);
    }

    /**
     * Inverse of getLdapValue: converts a value read from LDAP into its WMM form by data type; a
     * null attribute or value is returned unchanged. Strings longer than the configured length are
     * truncated with a trace rather than rejected, so reads do not fail on length.
     */
    public Object getWmmValue(PluginAttribute pluginAttribute, Object value) throws WMMException {
        String METHODNAME = "Object getWmmValue(PluginAttribute pluginAttribute, Object value)";
        if(pluginAttribute != null && value != null) {
            Object wmmValue = null;
            short dataType = pluginAttribute.getDataType();
            String ldapDataType = pluginAttribute.getPluginDataType();
            StringBuffer msg;
            switch(dataType) {
                case 0:
                    if("OctetString".equalsIgnoreCase(ldapDataType)) {
                        // OctetString values arrive as byte arrays and are returned as lower-case
                        // hex, the reverse of the decoding in getLdapValue; the length limit does
                        // not apply to them.
                        wmmValue = this.getOctetString((byte[])value);
                    } else {
                        String stringValue = value.toString();
                        // Example: limit 5 turns "abcdefg" into "abcde". A limit of 0 or less
                        // keeps the full text.
                        if(pluginAttribute.getValueLength() > 0 && stringValue.length() > pluginAttribute.getValueLength()) {
                            stringValue = stringValue.substring(0, pluginAttribute.getValueLength());
                            if(WMMTrace.isLoggable(2048L)) {
                                msg = new StringBuffer(80);
                                msg.append("The value of attribute '").append(pluginAttribute.getWmmAttributeName()).append("' is truncated.");
                                WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Object getWmmValue(PluginAttribute pluginAttribute, Object value)", msg.toString());
                            }
                        }

                        wmmValue = stringValue;
                    }
                    break;
                case 1:
                    // A non-numeric or out-of-range value throws NumberFormatException, which
                    // reaches the caller unwrapped; the same holds for type 2 with Long.
                    wmmValue = new Integer(value.toString());
                    break;
                case 2:
                    wmmValue = new Long(value.toString());
                    break;
                case 4:
                    // Turns LDAP generalized time (yyyyMMddHHmmss[Z]) into the Timestamp format
                    StringBuffer timestampString = new StringBuffer(value.toString());
                    // Each insert index counts the characters added before it. The raw form
                    // YYYYMMDDhhmmss becomes YYYY-MM-DD hh:mm:ss after the five inserts, and a
                    // trailing zone letter, if any, stays at the end.
                    timestampString.insert(4, "-");
                    timestampString.insert(7, "-");
                    timestampString.insert(10, " ");
                    timestampString.insert(13, ":");
                    timestampString.insert(16, ":");
                    // 122 and 90 are 'z' and 'Z'. A value without a trailing zone letter is read as
                    // local time; one with it is read as UTC.
                    if(timestampString.charAt(timestampString.length() - 1) != 122 && timestampString.charAt(timestampString.length() - 1) != 90) {
                        wmmValue = Timestamp.valueOf(timestampString.toString());
                    } else {
                        // The zone letter is dropped and the space turned into 'T' so that
                        // LocalDateTime.parse accepts the ISO form, which is then fixed to UTC.
                        wmmValue = Timestamp.from(LocalDateTime.parse(timestampString.substring(0, timestampString.length() - 1).replace(' ', 'T')).toInstant(ZoneOffset.UTC));
                    }
                    break;
                case 6:
                    // The value must be a String DN. A known DN gives the bean's member id. An
                    // unknown DN falls back to an identifier built from the DN mapped by
                    // getMemberDN with type 4 and no attributes, so a reference to an entry the
                    // bean cannot find still yields a value.
                    String DN = (String)value;

                    try {
                        LdapBean ldapBean = this.getLdapBean().findByDN(DN);
                        wmmValue = ldapBean.getMemberId();
                    } catch (MemberNotFoundException e) {
                        if(WMMTrace.isLoggable(2048L)) {
                            msg = new StringBuffer(80);
                            msg.append("DN '").append(DN).append("' is not found in LDAP repository '").append(pluginAttribute.getWmmAttributeName()).append(".");
                            WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Object getWmmValue(PluginAttribute pluginAttribute, Object value)", msg.toString());
                        }

                        String memberDN = this.getMemberDN((short)4, DN, null);
                        ExternalMemberIdentifierFactory factory = ExternalMemberIdentifier.Factory;
                        wmmValue = ExternalMemberIdentifierFactory.getInstance(memberDN, null);
                    }
                    break;
                case 7:
                    // Values of type 7 are returned exactly as read.
                    wmmValue = value;
                    break;
                default:
                    wmmValue = value.toString();
            }

            return wmmValue;
        } else {
            return value;
        }
    }

    /**
     * Returns a map from group DN to the attributes read, for each entry under the member type 1
     * search bases that matches the member URL filter. The dynamic member attributes are appended
     * to the requested list, so their URL values are in each map entry; a null list requests only
     * them. A DN found under two bases keeps the entry read last.
     */
    public Map getAllDynamicGroups(String[] attributesToReturn) throws WMMException {
        String METHODNAME = "Map getAllDynamicGroups(String[] attributesToReturn)";
        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Map getAllDynamicGroups(String[] attributesToReturn)", WMMMessageHelper.generateMsgParms(WMMTraceHelper.printObjectArray(attributesToReturn)));
        }

        String[] dynaMbrAttrNames = this.getLdapConfigManager().getDynamicMemberAttributes();
        if(attributesToReturn == null) {
            attributesToReturn = dynaMbrAttrNames;
        } else {
            String[] temp = attributesToReturn;
            attributesToReturn = new String[temp.length + dynaMbrAttrNames.length];
            // The two arrays are joined without removing duplicates, so a name requested in both
            // is passed to the search twice.
            System.arraycopy(temp, 0, attributesToReturn, 0, temp.length);
            System.arraycopy(dynaMbrAttrNames, 0, attributesToReturn, temp.length, dynaMbrAttrNames.length);
        }

        HashMap dynamicGroupsMap = new HashMap();
        String[] searchBases = this.getLdapConfigManager().getLdapEntry((short)1).getSearchBases();
        String uRLFilter = this.getLdapConfigManager().getGroupMemberURLFilter();
        int n = searchBases.length;

        for(int i = 0; i < n; ++i) {
            String searchBase = searchBases[i];
            NamingEnumeration urls = this.search(searchBase, 2, uRLFilter, attributesToReturn);

            while(urls.hasMoreElements()) {
                SearchResult thisEntry = (SearchResult)urls.nextElement();
                if(thisEntry != null) {
                    String entryName = thisEntry.getName();
                    if(entryName != null && entryName.trim().length() != 0) {
                        String DN = LdapHelper.prepareDN(entryName, searchBase);
                        String extId = null;
                        Attributes attributes = thisEntry.getAttributes();
                        dynamicGroupsMap.put(DN, attributes);
                    }
                }
            }
        }

        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Map getAllDynamicGroups(String[] attributesToReturn)", WMMMessageHelper.generateMsgParms(dynamicGroupsMap));
        }

        return dynamicGroupsMap;
    }

    /**
     * Collects every entry of one member type across its search bases into a map keyed by the
     * lower-cased full DN. DNs that differ only in case collapse into one key, and the entry read
     * last wins. The search uses the type's own filter with subtree scope.
     */
    public Map getAllMembers(short memberType, String[] attributesToReturn) throws WMMException {
        String METHODNAME = "Map getAllMembers(short memberType, String[] attributesToReturn)";
        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Map getAllMembers(short memberType, String[] attributesToReturn)", WMMMessageHelper.generateMsgParms(new Short(memberType), WMMTraceHelper.printObjectArray(attributesToReturn)));
        }

        HashMap memberMap = null;
        memberMap = new HashMap();
        LdapEntry ldapEntry = this.getLdapConfigManager().getLdapEntry(memberType);
        String filter = ldapEntry.getSearchFilter();
        String[] searchBases = ldapEntry.getSearchBases();
        int n = searchBases.length;

        for(int i = 0; i < n; ++i) {
            String searchBase = searchBases[i];
            NamingEnumeration urls = this.search(searchBase, 2, filter, attributesToReturn);

            while(urls.hasMoreElements()) {
                SearchResult thisEntry = (SearchResult)urls.nextElement();
                if(thisEntry != null) {
                    String entryName = thisEntry.getName();
                    String DN = LdapHelper.prepareDN(entryName, searchBase).toLowerCase();
                    Attributes attributes = thisEntry.getAttributes();
                    memberMap.put(DN, attributes);
                }
            }
        }

        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Map getAllMembers(short memberType, String[] attributesToReturn)", WMMMessageHelper.generateMsgParms(memberMap));
        }

        return memberMap;
    }

    /**
     * Maps each group's parsed Name to its external id. It reads directly from LDAP (readFromCache
     * false) and requests only the external id attribute. A missing id is stored as "" because a
     * Hashtable does not accept null values. The map is traced after each search base, so the
     * trace shows the running total.
     */
    public Map getAllGroups() throws WMMException {
        String METHODNAME = "Map getAllGroups()";
        Hashtable groupMap = new Hashtable();
        LdapEntry ldapEntry = this.getLdapConfigManager().getLdapEntry((short)1);
        String filter = ldapEntry.getSearchFilter();
        String[] searchBases = ldapEntry.getSearchBases();
        int n = searchBases.length;

        for(int i = 0; i < n; ++i) {
            String searchBase = searchBases[i];
            NamingEnumeration urls = this.search(searchBase, 2, filter, this.getLdapConfigManager().getExtIdArray(), false);

            while(urls.hasMoreElements()) {
                SearchResult thisEntry = (SearchResult)urls.nextElement();
                if(thisEntry != null) {
                    String entryName = thisEntry.getName();
                    String DN = LdapHelper.prepareDN(entryName, searchBase);
                    Name name = this.getName(DN);
                    // Passing the search result's attributes lets getExtId avoid a second read.
                    // getExtId may remove the id attribute from that set, which is not used again
                    // here.
                    String extId = this.getExtId(DN, thisEntry.getAttributes());
                    if(extId == null) {
                        extId = "";
                    }

                    groupMap.put(name, extId);
                }
            }

            if(WMMTrace.isLoggable(2048L)) {
                WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "Map getAllGroups()", (new StringBuffer()).append("Get all groups: ").append(groupMap).toString());
            }
        }

        return groupMap;
    }

    /**
     * Runs each LDAP URL held in the attribute as a search and collects the DNs found into one
     * set. Values that do not parse are skipped without a trace. A missing scope, or any scope
     * other than base, one or sub, gives base scope (0), and a missing filter matches any entry. A
     * null attribute gives an empty set.
     */
    public StringSet getMemberURLQueryResult(Attribute groupMemberURLs) throws WMMException {
        String METHODNAME = "StringSet getMemberURLQueryResult(javax.naming.directory.Attribute groupMemberURLs)";
        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "StringSet getMemberURLQueryResult(javax.naming.directory.Attribute groupMemberURLs)", WMMMessageHelper.generateMsgParms(groupMemberURLs));
        }

        StringSetFactory factory = StringSet.Factory;
        StringSet memberDNs = StringSetFactory.getInstance();
        if(groupMemberURLs != null) {
            try {
                NamingEnumeration enu = groupMemberURLs.getAll();

                while(enu.hasMoreElements()) {
                    LdapURL ldapURL = new LdapURL((String)enu.nextElement());
                    if(ldapURL.parsedOK()) {
                        int searchScope = 0;
                        String scopeBuf = ldapURL.get_scope();
                        if(scopeBuf != null) {
                            if(scopeBuf.compareToIgnoreCase("base") == 0) {
                                searchScope = 0;
                            } else if(scopeBuf.compareToIgnoreCase("one") == 0) {
                                searchScope = 1;
                            } else if(scopeBuf.compareToIgnoreCase("sub") == 0) {
                                searchScope = 2;
                            }
                        }

                        String searchFilter = ldapURL.get_filter();
                        if(searchFilter == null) {
                            searchFilter = "(objectClass=*)";
                        }

                        String searchBase = ldapURL.get_dn();
                        String[] attributesToReturn = ldapURL.get_attributes();
                        // The URL's base DN and attribute list are used as given; a null attribute
                        // list asks SearchControls for all attributes.
                        NamingEnumeration nenu = this.search(searchBase, searchScope, searchFilter, attributesToReturn);

                        while(nenu.hasMoreElements()) {
                            SearchResult thisEntry = (SearchResult)nenu.nextElement();
                            if(thisEntry != null) {
                                String DN = LdapHelper.prepareDN(thisEntry.getName(), searchBase);
                                memberDNs.add(DN);
                            }
                        }
                    }
                }
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "StringSet getMemberURLQueryResult(javax.naming.directory.Attribute groupMemberURLs)", WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }

        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "StringSet getMemberURLQueryResult(javax.naming.directory.Attribute groupMemberURLs)", WMMMessageHelper.generateMsgParms(memberDNs));
        }

        return memberDNs;
    }

    /**
     * Decides whether DN would be returned by any of the parsed member URLs, by running each URL's
     * search narrowed to the DN's RDN. Only the first result of each search is compared with DN,
     * ignoring case, and the first match ends the loop. URLs that did not parse are skipped, and a
     * null array gives false.
     */
    public boolean isMemberInURLQuery(LdapURL[] groupMemberURLs, String DN) throws WMMException {
        String METHODNAME = "boolean isMemberInURLQuery(javax.naming.directory.Attribute groupMemberURLs String DN)";
        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "boolean isMemberInURLQuery(javax.naming.directory.Attribute groupMemberURLs String DN)", WMMMessageHelper.generateMsgParms(groupMemberURLs, DN));
        }

        boolean result = false;
        if(groupMemberURLs != null) {
            for(int i = 0; i < groupMemberURLs.length; ++i) {
                LdapURL ldapURL = groupMemberURLs[i];
                if(ldapURL.parsedOK()) {
                    int searchScope = ldapURL.get_searchScope();
                    String searchFilter = ldapURL.get_filter();
                    if(searchFilter == null) {
                        searchFilter = MemberDNHelper.getRDN(DN);
                    } else {
                        // With URL filter F and RDN R the search filter becomes "(&(F)(R))".
                        // Without a URL filter the RDN alone is used.
                        searchFilter = (new StringBuffer()).append("(&(").append(searchFilter).append(")(").append(MemberDNHelper.getRDN(DN)).append("))").toString();
                    }

                    String searchBase = ldapURL.get_dn();
                    // An empty attribute list turns off the returning-object flag in search, so
                    // only names come back, which is all the DN comparison needs.
                    String[] attributesToReturn = new String[0];
                    NamingEnumeration nenu = this.search(searchBase, searchScope, searchFilter, attributesToReturn);
                    if(nenu.hasMoreElements()) {
                        SearchResult thisEntry = (SearchResult)nenu.nextElement();
                        if(thisEntry != null) {
                            String returnedDN = LdapHelper.prepareDN(thisEntry.getName(), searchBase);
                            if(DN.equalsIgnoreCase(returnedDN)) {
                                result = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        if(WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "boolean isMemberInURLQuery(javax.naming.directory.Attribute groupMemberURLs String DN)", WMMMessageHelper.generateMsgParms(new Boolean(result)));
        }

        return result;
    }

    /**
     * Gets a member's external id. When the id is the DN itself, the DN is returned upper-cased
     * without any read. Otherwise the id attribute is read if no attributes were given. More than
     * one value is an error; a single value goes through getWmmValue and its string form is
     * returned.
     */
    public String getExtId(String DN, Attributes attributes) throws WMMException {
        String METHODNAME = "getExtId(String DN, javax.naming.directory.Attributes attributes)";
        if(this.getLdapConfigManager().isExtIdDN()) {
            return DN.toUpperCase();
        } else {
            if(attributes == null) {
                String[] returnedAttrs = new String[]{this.getLdapConfigManager().getExtIdName()};
                attributes = this.getLdapRepository().getAttributes(DN, returnedAttrs);
            }

            Attribute extIdAttribute = null;
            if(this.getLdapConfigManager().isCacheGroups()) {
                // With group caching on, a value under the literal ID "extId" is taken and removed
                // first. If it is present it is returned as stored, without going through
                // getWmmValue.
                extIdAttribute = attributes.remove("extId");
                if(extIdAttribute != null) {
                    try {
                        return (String)extIdAttribute.get();
                    } catch (NamingException e) {
                        throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "getExtId(String DN, javax.naming.directory.Attributes attributes)", WMMMessageHelper.generateMsgParms(e.toString(true)));
                    }
                }
            }

            // The id attribute is kept in the set when it is also a WMM attribute and removed
            // otherwise; the removal changes the caller's Attributes object.
            if(this.getLdapConfigManager().isExtIdWMMAttribute()) {
                extIdAttribute = attributes.get(this.getLdapConfigManager().getExtIdName());
            } else {
                extIdAttribute = attributes.remove(this.getLdapConfigManager().getExtIdName());
            }

            if(extIdAttribute == null) {
                return null;
            } else {
                PluginAttribute extIdAttr = this.getLdapConfigManager().getExtIdAttribute();
                // More than one value is a system error that names the LDAP attribute.
                if(extIdAttribute.size() > 1) {
                    throw new WMMSystemException("_ERR_EXT_ID_HAS_MULTIPLE_VALUES", "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "getExtId(String DN, javax.naming.directory.Attributes attributes)", WMMMessageHelper.generateMsgParms(extIdAttr.getPluginAttributeName()));
                } else {
                    try {
                        Object result = this.getWmmValue(extIdAttr, extIdAttribute.get());
                        if(result == null) {
                            return null;
                        } else {
                            return result.toString();
                        }
                    } catch (NamingException e) {
                        throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "getExtId(String DN, javax.naming.directory.Attributes attributes)", WMMMessageHelper.generateMsgParms(e.toString(true)));
                    }
                }
            }
        }
    }

    /**
     * Parses each value of the attribute as an LdapURL and keeps only those that parse, tracing
     * the rest. A null attribute gives an empty array, never null.
     */
    public LdapURL[] getLdapURLs(Attribute attr) throws WMMException {
        String METHODNAME = "getLdapURLs(javax.naming.directory.Attributes attr)";
        List ldapURLList = new ArrayList(attr != null ? attr.size() : 0);
        LdapURL[] ldapURLs = new LdapURL[0];
        if(attr != null) {
            try {
                NamingEnumeration enu = attr.getAll();

                while(enu.hasMoreElements()) {
                    LdapURL ldapURL = new LdapURL((String)enu.nextElement());
                    if(ldapURL.parsedOK()) {
                        ldapURLList.add(ldapURL);
                    } else if(WMMTrace.isLoggable(2048L)) {
                        WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "getLdapURLs(javax.naming.directory.Attributes attr)", (new StringBuffer()).append("Member URL query: ").append(ldapURL.get_url()).append(" is invalid and ingored.").toString());
                    }
                }
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "getLdapURLs(javax.naming.directory.Attributes attr)", WMMMessageHelper.generateMsgParms(e.toString(true)));
            }

            ldapURLs = (LdapURL[])ldapURLList.toArray(ldapURLs);
        }

        return ldapURLs;
    }

    /**
     * Converts an entry's LDAP attributes into WMM attributes for the given member type. Each LDAP
     * ID is mapped to its WMM name through the type's plugin entry and kept if no names were
     * requested, if it is among them ignoring case, or if the only name requested is
     * repositorySpecificIdentifier. accountName, for member type 0, and
     * repositorySpecificIdentifier, which is the DN, are added when requested. A member type with
     * no plugin entry returns an empty set without them.
     */
    public com.ibm.websphere.wmm.datatype.Attributes getWmmAttributes(String DN, short memberType, Attributes attributes, StringSet wmmAttributeNames) throws WMMException {
        String METHODNAME = "getWmmAttributes(short memberType, Attributes attributes, StringSet wmmAttributeNames)";
        AttributesFactory factory = com.ibm.websphere.wmm.datatype.Attributes.Factory;
        com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = AttributesFactory.getInstance();
        if(attributes != null && attributes.size() > 0) {
            PluginEntry ldapEntry = this.getLdapConfigManager().getPluginEntry(memberType);
            if(ldapEntry == null) {
                return wmmAttributes;
            }

            try {
                NamingEnumeration neu = attributes.getAll();

                while(neu.hasMoreElements()) {
                    Attribute attribute = (Attribute)neu.next();
                    String attributeName = attribute.getID();
                    if(attributeName.endsWith(";binary")) {
                        // The ";binary" suffix is cut before the lookup, so "jpegPhoto;binary" is
                        // looked up as "jpegPhoto".
                        attributeName = attributeName.substring(0, attributeName.indexOf(";binary"));
                    }

                    String wmmAttrName = ldapEntry.getWmmAttributeName(attributeName);
                    // A request for repositorySpecificIdentifier alone therefore brings back every
                    // mapped attribute as well as the identifier.
                    if(wmmAttributeNames == null || wmmAttributeNames.containsIgnoreCase(wmmAttrName) || wmmAttributeNames.size() == 1 && wmmAttributeNames.contains("repositorySpecificIdentifier")) {
                        PluginAttribute pluginAttr = this.getLdapConfigManager().getPluginAttribute(wmmAttrName);
                        if(pluginAttr != null) {
                            com.ibm.websphere.wmm.datatype.Attribute wmmAttr = null;
                            // Multi-valued attributes convert every value in order. Single-valued
                            // ones use only the first value, and any further values are dropped.
                            if(pluginAttr.isMultiValued()) {
                                ArrayList values = new ArrayList();
                                int n = attribute.size();

                                for(int i = 0; i < n; ++i) {
                                    values.add(this.getWmmValue(pluginAttr, attribute.get(i)));
                                }

                                AttributeFactory factory1 = com.ibm.websphere.wmm.datatype.Attribute.Factory;
                                wmmAttr = AttributeFactory.getInstance(wmmAttrName, values);
                            } else {
                                AttributeFactory factory1 = com.ibm.websphere.wmm.datatype.Attribute.Factory;
                                wmmAttr = AttributeFactory.getInstance(wmmAttrName, this.getWmmValue(pluginAttr, attribute.get()));
                            }

                            wmmAttributes.addAttribute(wmmAttr);
                        }
                    }
                }
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapRepositoryImpl", "getWmmAttributes(short memberType, Attributes attributes, StringSet wmmAttributeNames)", WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }

        // The account name comes from the user registry, not from the LDAP attributes, and only
        // when it is requested by name; a null name set does not trigger it.
        if(memberType == 0 && wmmAttributeNames != null && wmmAttributeNames.contains("accountName")) {
            com.ibm.websphere.wmm.datatype.Attribute accountNameAttr = this.getAccountName(DN);
            if(accountNameAttr != null) {
                wmmAttributes.addAttribute(accountNameAttr);
            }
        }

        if(wmmAttributeNames != null && wmmAttributeNames.contains("repositorySpecificIdentifier")) {
            AttributeFactory factory1 = com.ibm.websphere.wmm.datatype.Attribute.Factory;
            com.ibm.websphere.wmm.datatype.Attribute specificID = AttributeFactory.getInstance("repositorySpecificIdentifier", DN);
            wmmAttributes.addAttribute(specificID);
        }

        return wmmAttributes;
    }

    /**
     * Turns a WMM RDN, possibly multi-valued, into an LDAP filter. Each "name=value" part becomes
     * "(ldapName=value)", with the name mapped ignoring case and the value escaped with operator
     * 6, so '*' is left unescaped. Parts with no '=' after their first character, or with no LDAP
     * mapping, are dropped. Example: "cn=J*+uid=x", with both names mapping to themselves, gives
     * "(&(cn=J*)(uid=x))".
     */
    public String getLdapRDNFilter(String wmmRDNFilter) {
        StringBuffer ldapRDNFilter = new StringBuffer();
        ArrayList RDNs = new ArrayList();
        char[] RDNChars = wmmRDNFilter.toCharArray();
        int startPos = 0;

        int i;
        // Split a multi-valued RDN on unescaped '+'
        for(i = 0; i < RDNChars.length; ++i) {
            if(RDNChars[i] == 43 && RDNChars[i - 1] != 92) {
                RDNs.add(wmmRDNFilter.substring(startPos, i));
                startPos = i + 1;
            }
        }

        RDNs.add(wmmRDNFilter.substring(startPos));

        for(i = 0; i < RDNs.size(); ++i) {
            String RDN = (String)RDNs.get(i);
            int pos = RDN.indexOf('=');
            if(pos > 0) {
                String RDNName = RDN.substring(0, pos);
                String RDNValue = this.escapeSpecialCharacters((short)6, RDN.substring(pos + 1));
                String ldapRDNName = this.getLdapConfigManager().getPluginAttributeNameByIgnoreCase(RDNName);
                if(ldapRDNName != null) {
                    ldapRDNFilter.append("(").append(ldapRDNName).append("=").append(RDNValue).append(")");
                }
            }
        }

        // The wrap test counts the parts before mapping, so a single part that survives is still
        // wrapped in "(&...)" when other parts were dropped.
        if(RDNs.size() > 1) {
            ldapRDNFilter.insert(0, "(&").append(")");
        }

        return ldapRDNFilter.toString();
    }

    /**
     * Removes every configured member attribute from the given set in place; null is ignored.
     */
    public void removeMemberAttributes(Attributes attrs) {
        if(attrs != null) {
            String[] mbrAttrs = this.getLdapConfigManager().getMemberAttributes();

            for(int i = 0; i < mbrAttrs.length; ++i) {
                attrs.remove(mbrAttrs[i]);
            }

        }
    }

    /**
     * Text for traces, with the password attribute masked. The set is cloned before the value is
     * replaced, so the caller's attributes keep the real password.
     */
    public String printAttributes(Attributes attrs) {
        if(attrs == null) {
            return "null";
        } else {
            String ldapPwdAttr = this.getLdapConfigManager().getLDAPPasswordAttribute();
            if(ldapPwdAttr != null) {
                if(attrs.get(ldapPwdAttr) == null) {
                    return attrs.toString();
                } else {
                    Attributes filteredAttrs = (Attributes)attrs.clone();
                    BasicAttribute attr = new BasicAttribute(ldapPwdAttr);
                    attr.add("*******");
                    filteredAttrs.put(attr);
                    return filteredAttrs.toString();
                }
            } else {
                return attrs.toString();
            }
        }
    }

    /**
     * Trace text for a modification list, in the form "[a, b]". Items on the password attribute
     * are rebuilt with a masked value and keep their operation code. Null items print as "null",
     * and a null array gives null rather than text.
     */
    public String printModificationItem(ModificationItem[] array) {
        if(array == null) {
            return null;
        } else {
            StringBuffer result = new StringBuffer();
            String ldapPwdAttr = this.getLdapConfigManager().getLDAPPasswordAttribute();
            result.append("[");

            for(int i = 0; i < array.length; ++i) {
                ModificationItem obj = array[i];
                if(obj != null) {
                    Attribute attr = obj.getAttribute();
                    if(attr != null && attr.getID().equalsIgnoreCase(ldapPwdAttr)) {
                        BasicAttribute pwdAttr = new BasicAttribute(ldapPwdAttr, "*******");
                        result.append(new ModificationItem(obj.getModificationOp(), pwdAttr));
                    } else {
                        result.append(obj);
                    }
                } else {
                    result.append("null");
                }

                if(i != array.length - 1) {
                    result.append(", ");
                }
            }

            result.append("]");
            return result.toString();
        }
    }
}
