/*
 * Collects WebDAV names on top of the extended Constants interface. There are two fixed sets of
 * QName properties, depth value strings, and many element names written as prefixed strings. As
 * interface fields, all of them are implicitly public, static and final. Every String here is a
 * compile-time constant, so javac inlines it into the classes that use it, and those classes must
 * be recompiled when a value changes. The QName sets are unmodifiable HashSets: calling add or
 * remove on them throws UnsupportedOperationException, and their iteration order is unspecified.
 */
package com.ibm.wps.resolver.webdav;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * PROP_ALL holds eleven properties declared in the extended interface, from creationdate to
 * supportedlock. PROP_COMPLETE lists those eleven plus nineteen more, covering flags such as
 * iscollection, naming and href properties, and the ACL-related properties, so it is a superset of
 * PROP_ALL. Both sets hold javax.xml.namespace.QName values, so membership compares namespace URI
 * and local part, not the prefixed strings further down.
 */
public interface Constants extends com.ibm.portal.resolver.webdav.Constants {

	/** Set of the standard WebDAV properties. */
    static final Set<javax.xml.namespace.QName> PROP_ALL = Collections.unmodifiableSet(new HashSet<javax.xml.namespace.QName>(
            Arrays.asList(new javax.xml.namespace.QName[] {
                    PROP_CREATIONDATE, PROP_DISPLAYNAME,
                    PROP_GETCONTENTLANGUAGE, PROP_GETCONTENTLENGTH,
                    PROP_GETCONTENTTYPE, PROP_GETETAG, PROP_GETLASTMODIFIED,
                    PROP_LOCKDISCOVERY, PROP_RESOURCETYPE, PROP_SOURCE,
                    PROP_SUPPORTEDLOCK }
                )));

    /** Set of ALL Properties. */
    static final Set<javax.xml.namespace.QName> PROP_COMPLETE = Collections.unmodifiableSet(new HashSet<javax.xml.namespace.QName>(
            Arrays.asList(new javax.xml.namespace.QName[] {
                    PROP_CREATIONDATE, PROP_DISPLAYNAME,
                    PROP_GETCONTENTLANGUAGE, PROP_GETCONTENTLENGTH,
                    PROP_GETCONTENTTYPE, PROP_GETETAG, PROP_GETLASTMODIFIED,
                    PROP_LOCKDISCOVERY, PROP_RESOURCETYPE, PROP_SOURCE,
                    PROP_SUPPORTEDLOCK, PROP_ISCOLLECTION, PROP_ISHIDDEN,
                    PROP_ISREADONLY, PROP_ISROOT, PROP_ISSTRUCTUREDDOCUMENT,
                    PROP_PARENTNAME, PROP_NAME, PROP_CONTENTCLASS,
                    PROP_DEFAULTDOCUMENT, PROP_HREF, PROP_LASTACCESSED,
                    PROP_ACL, PROP_OWNER, PROP_GROUP,
                    PROP_CURRENT_USER_PRIVILEGE_SET, PROP_ACL_RESTRICTIONS,
                    PROP_INHERITED_ACL_SET, PROP_PRINCIPAL_COLLECTION_SET,
                    PROP_SUPPORTED_PRIVILEGE_SET }
                )));

    /**
     * Depth values as strings. Any code comparing an incoming value against these must use the
     * same spelling, because equals matches only the exact text.
     */
    final String VALUE_DEPTH_0        = "0";
    final String VALUE_DEPTH_1        = "1";
    final String VALUE_DEPTH_INFINITE = "infinite";    
    
	/**
	 * Most element names come as a pair. The LOCAL constant is the bare name, and the QNAME
	 * constant prefixes it with "dav:", so editing the local name updates both.
	 */
	String WEBDAV_ACTIVELOCK_LOCAL = "activelock";
	/**
	 * These are plain prefixed strings, not QName objects. A match against parsed XML works only
	 * where the document uses the same "dav" prefix, because no namespace URI is attached.
	 */
	String WEBDAV_ACTIVELOCK_QNAME = "dav" + ":" + WEBDAV_ACTIVELOCK_LOCAL;
	String WEBDAV_ALLPROP_LOCAL = "allprop";
	String WEBDAV_ALLPROP_QNAME = "dav" + ":" + WEBDAV_ALLPROP_LOCAL;
	String WEBDAV_COLLECTION_LOCAL = "collection";
	String WEBDAV_COLLECTION_QNAME = "dav" + ":" + WEBDAV_COLLECTION_LOCAL;
	/**
	 * Media type, not an element name; it is the only non-name string in this group.
	 */
	String WEBDAV_CONTENT_TYPE = "application/xml";
	/**
	 * Property names that are never used alone have no LOCAL partner and spell the local part
	 * inline, as this one does.
	 */
	String WEBDAV_CONTENTCLASS_QNAME = "dav" + ":" + "contentclass";
	String WEBDAV_CREATIONDATE_QNAME = "dav" + ":" + "creationdate";
	String WEBDAV_DEFAULTDOCUMENT_QNAME = "dav" + ":" + "defaultdocument";
	String WEBDAV_DEPTH_LOCAL = "depth";
	String WEBDAV_DEPTH_QNAME = "dav" + ":" + WEBDAV_DEPTH_LOCAL;
	String WEBDAV_DISPLAYNAME_QNAME = "dav" + ":" + "displayname";
	String WEBDAV_DST_LOCAL = "dst";
	String WEBDAV_DST_QNAME = "dav" + ":" + WEBDAV_DST_LOCAL;
	String WEBDAV_EXCLUSIVE_LOCAL = "exclusive";
	String WEBDAV_EXCLUSIVE_QNAME = "dav" + ":" + WEBDAV_EXCLUSIVE_LOCAL;
	String WEBDAV_GETCONTENTLANGUAGE_QNAME = "dav" + ":" + "getcontentlanguage";
	String WEBDAV_GETCONTENTLENGTH_QNAME = "dav" + ":" + "getcontentlength";
	String WEBDAV_GETCONTENTTYPE_QNAME = "dav" + ":" + "getcontenttype";
	String WEBDAV_GETETAG_QNAME = "dav" + ":" + "getetag";
	String WEBDAV_GETLASTMODIFIED_QNAME = "dav" + ":" + "getlastmodified";
	String WEBDAV_HREF_QNAME = "dav" + ":" + "href";
	String WEBDAV_ISCOLLECTION_QNAME = "dav" + ":" + "iscollection";
	String WEBDAV_ISHIDDEN_QNAME = "dav" + ":" + "ishidden";
	String WEBDAV_ISREADONLY_QNAME = "dav" + ":" + "isreadonly";
	String WEBDAV_ISROOT_QNAME = "dav" + ":" + "isroot";
	String WEBDAV_ISSTRUCTUREDDOCUMENT_QNAME = "dav" + ":" 	+ "isstructureddocument";
	String WEBDAV_KEEPALIVE_LOCAL = "keepalive";
	String WEBDAV_KEEPALIVE_QNAME = "dav" + ":" + WEBDAV_KEEPALIVE_LOCAL;
	String WEBDAV_LASTACCESSED_QNAME = "dav" + ":" + "lastaccessed";
	String WEBDAV_LINK_LOCAL = "link";
	String WEBDAV_LINK_QNAME = "dav" + ":" + WEBDAV_LINK_LOCAL;
	String WEBDAV_LOCKDISCOVERY_QNAME = "dav" + ":" + "lockdiscovery";
	String WEBDAV_LOCKENTRY_LOCAL = "lockentry";
	String WEBDAV_LOCKENTRY_QNAME = "dav" + ":" + WEBDAV_LOCKENTRY_LOCAL;
	String WEBDAV_LOCKINFO_LOCAL = "lockinfo";
	String WEBDAV_LOCKINFO_QNAME = "dav" + ":" + WEBDAV_LOCKINFO_LOCAL;
	String WEBDAV_LOCKSCOPE_LOCAL = "lockscope";
	String WEBDAV_LOCKSCOPE_QNAME = "dav" + ":" + WEBDAV_LOCKSCOPE_LOCAL;
	String WEBDAV_LOCKTOKEN_LOCAL = "locktoken";
	String WEBDAV_LOCKTOKEN_QNAME = "dav" + ":" + WEBDAV_LOCKTOKEN_LOCAL;
	String WEBDAV_LOCKTYPE_LOCAL = "locktype";
	String WEBDAV_LOCKTYPE_QNAME = "dav" + ":" + WEBDAV_LOCKTYPE_LOCAL;
	String WEBDAV_MULTISTATUS_LOCAL = "multistatus";
	String WEBDAV_MULTISTATUS_QNAME = "dav" + ":" + WEBDAV_MULTISTATUS_LOCAL;
	String WEBDAV_NAME_QNAME = "dav" + ":" + "name";
	String WEBDAV_OMIT_LOCAL = "omit";
	String WEBDAV_OMIT_QNAME = "dav" + ":" + WEBDAV_OMIT_LOCAL;
	String WEBDAV_OWNER_LOCAL = "owner";
	String WEBDAV_OWNER_QNAME = "dav" + ":" + WEBDAV_OWNER_LOCAL;
	String WEBDAV_PARENTNAME_QNAME = "dav" + ":" + "parentname";
	String WEBDAV_PROP_LOCAL = "prop";
	String WEBDAV_PROP_QNAME = "dav" + ":" + WEBDAV_PROP_LOCAL;
	String WEBDAV_PROPERTYBEHAVIOR_LOCAL = "propertybehavior";
	String WEBDAV_PROPERTYBEHAVIOR_QNAME = "dav" + ":" 	+ WEBDAV_PROPERTYBEHAVIOR_LOCAL;
	String WEBDAV_PROPERTYUPDATE_LOCAL = "propertyupdate";
	String WEBDAV_PROPERTYUPDATE_QNAME = "dav" + ":" + WEBDAV_PROPERTYUPDATE_LOCAL;
	String WEBDAV_PROPFIND_LOCAL = "propfind";
	String WEBDAV_PROPFIND_QNAME = "dav" + ":" + WEBDAV_PROPFIND_LOCAL;
	String WEBDAV_PROPNAME_LOCAL = "propname";
	String WEBDAV_PROPNAME_QNAME = "dav" + ":" + WEBDAV_PROPNAME_LOCAL;
	String WEBDAV_PROPSTAT_LOCAL = "propstat";
	String WEBDAV_PROPSTAT_QNAME = "dav" + ":" + WEBDAV_PROPSTAT_LOCAL;
	String WEBDAV_REMOVE_LOCAL = "remove";
	String WEBDAV_REMOVE_QNAME = "dav" + ":" + WEBDAV_REMOVE_LOCAL;
	String WEBDAV_RESOURCETYPE_QNAME = "dav" + ":" + "resourcetype";
	String WEBDAV_RESPONSE_LOCAL = "response";
	String WEBDAV_RESPONSE_QNAME = "dav" + ":" + WEBDAV_RESPONSE_LOCAL;
	String WEBDAV_RESPONSEDESCRIPTION_LOCAL = "responsedescription";
	String WEBDAV_RESPONSEDESCRIPTION_QNAME = "dav" + ":" 	+ WEBDAV_RESPONSEDESCRIPTION_LOCAL;
	String WEBDAV_SET_LOCAL = "set";
	String WEBDAV_SET_QNAME = "dav" + ":" + WEBDAV_SET_LOCAL;
	String WEBDAV_SHARED_LOCAL = "shared";
	String WEBDAV_SHARED_QNAME = "dav" + ":" + WEBDAV_SHARED_LOCAL;
	String WEBDAV_SOURCE_QNAME = "dav" + ":" + "source";
	String WEBDAV_SRC_LOCAL = "src";
	String WEBDAV_SRC_QNAME = "dav" + ":" + WEBDAV_SRC_LOCAL;
	String WEBDAV_STATUS_LOCAL = "status";
	String WEBDAV_STATUS_QNAME = "dav" + ":" + WEBDAV_STATUS_LOCAL;
	String WEBDAV_SUPPORTEDLOCK_QNAME = "dav" + ":" + "supportedlock";
	String WEBDAV_TIMEOUT_LOCAL = "timeout";
	String WEBDAV_TIMEOUT_QNAME = "dav" + ":" + WEBDAV_TIMEOUT_LOCAL;
	String WEBDAV_WRITE_LOCAL = "write";
	String WEBDAV_WRITE_QNAME = "dav" + ":" + WEBDAV_WRITE_LOCAL;
    /**
     * ACL element and property names follow the same "dav:" prefix rule but define no LOCAL
     * constants.
     */
    String WEBDAV_ACL_QNAME = "dav" + ":" + "acl";
    String WEBDAV_ACE_QNAME = "dav" + ":" + "ace";
    String WEBDAV_DENY_QNAME = "dav" + ":" + "deny";
    String WEBDAV_GRANT_QNAME = "dav" + ":" + "grant";
    String WEBDAV_INHERITED_QNAME = "dav" + ":" + "inherited";
    String WEBDAV_PROTECTED_QNAME = "dav" + ":" + "protected";
    String WEBDAV_PRINCIPAL_QNAME = "dav" + ":" + "principal";
    /**
     * These three names, authenticated, unauthenticated and all, make up the unmodifiable
     * PREDEFINED_PRINCIPALS set below. A contains check on that set matches only these exact
     * prefixed strings, so a principal written with another prefix is not recognised.
     */
    String WEBDAV_AUTHENTICATED_QNAME = "dav" + ":" + "authenticated";
    String WEBDAV_UNAUTHENTICATED_QNAME = "dav" + ":" + "unauthenticated";
    String WEBDAV_ALL_QNAME = "dav" + ":" + "all";
    String WEBDAV_GROUP_QNAME = "dav" + ":" + "group";
    /**
     * Hyphenated local names are kept exactly as written, since string comparison is exact.
     */
    String WEBDAV_CURRENT_USER_PRIVILEGE_SET_QNAME = "dav" + ":" + "current-user-privilege-set";
    String WEBDAV_SUPPORTED_PRIVILEGE_SET_QNAME = "dav" + ":" + "supported-privilege-set";
    String WEBDAV_SUPPORTED_PRIVILEGE_QNAME = "dav" + ":" + "supported-privilege";
    String WEBDAV_PRIVILEGE_QNAME = "dav" + ":" + "privilege";
    String WEBDAV_ABSTRACT_QNAME = "dav" + ":" + "abstract";
    String WEBDAV_DESCRIPTION_QNAME = "dav" + ":" + "description";
    String WEBDAV_ACL_RESTRICTIONS_QNAME = "dav" + ":" + "acl-restrictions";
    String WEBDAV_DENY_BEFORE_GRANT_QNAME = "dav" + ":" + "deny-before-grant";
    String WEBDAV_GRANT_ONLY_QNAME = "dav" + ":" + "grant-only";
    String WEBDAV_NO_INVERT_QNAME = "dav" + ":" + "no-invert";
    String WEBDAV_REQUIRED_PRINCIPAL_QNAME = "dav" + ":" + "required-principal";
    String WEBDAV_INHERITED_ACL_SET_QNAME = "dav" + ":" + "inherited-acl-set";
    String WEBDAV_PRINCIPAL_COLLECTION_SET_QNAME = "dav" + ":" + "principal-collection-set";
	
    /** Predefined principals. Authenticated, unauthenticated, and all. Members are QNames starting
     * with dav prefix */
	public final Set<String> PREDEFINED_PRINCIPALS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(new String[] { 
			WEBDAV_AUTHENTICATED_QNAME, WEBDAV_UNAUTHENTICATED_QNAME,
			WEBDAV_ALL_QNAME })));

}
