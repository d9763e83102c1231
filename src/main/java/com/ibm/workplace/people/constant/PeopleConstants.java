package com.ibm.workplace.people.constant;

import com.ibm.websphere.wmm.MemberServiceAttributeNameConstants;
import com.ibm.websphere.wmm.MemberServiceConstants;

/**
 * Extends the two WMM constant interfaces, so their names can be reached through this type. A
 * constant added here with the same name as an inherited one hides it for every user of
 * PeopleConstants.
 */
public interface PeopleConstants extends MemberServiceAttributeNameConstants, MemberServiceConstants
{
    // PEOPLE ATTRIBUTE Constants
    // PeopleWare Constants
    public static final String MEMBER_IN_DIRECTORY        = "com.ibm.wkplc.people.person.exists.in.directory";
    /**
     * Both keys share the com.ibm.wkplc.people.person.exists.in prefix and differ only in the last
     * segment. Keep that shape if either key is renamed.
     */
    public static final String MEMBER_IN_PAB         = "com.ibm.wkplc.people.person.exists.in.pab";

    /**
     * These values are used as directory attribute names. They must match the names the directory
     * holds exactly, or lookups find nothing.
     */
    public static final String POLICY_ID_ATTR = "ibm-lwpUserPolicy";
    public static final String FORWARD_ADDR_ATTR = "ibm-forwardingEmail";
    public static final String PAB_ID_ATTR = "ibm-personalAddressBookID";
    public static final String MAILING_LIST_LIST_MEMBER = "ibm-mailListMember";
    /**
     * Standard LDAP attribute names, unlike the ibm- prefixed ones above.
     */
    public static final String USER_CERTIFICATE = "userCertificate";
    public static final String USER_SMIME_CERTIFICATE = "userSMIMECertificate";

    //MEMBER TYPE for GROUPS AND USERS
    public static final short MEMBER_TYPE_PERSON_AND_GROUP = 9899;

    /** key to use to get the serviceEnvironmentName to pass to WMM's MemberServiceFactory.createMemberService */
    public static final String SERVICE_ENVIRONMENT_LOCATOR_KEY = "serviceLocatorKey";

    /** key to use to get the PeopleView factory instance */
    public static final String LDAP_PEOPLE_VIEW_FACTORY_KEY = "com.ibm.wkplc.ldap.workspace.LdapPeopleViewFactory";

    /** key to use to get the serviceEnvironmentName to use for the LdapSearchDir */
    public static final String LDAP_SEARCHDIR_SERVICE_ENVIRONMENT_KEY = "LdapSearchDir";

    // GA
    /** PeopleConstants.PEOPLE_GA_STRING_BUNDLE is the name of the NLS properties file */
    public static final String PEOPLE_GA_STRING_BUNDLE = "com.ibm.workplace.people.workspace.nls";

    /** PeopleConstants.ALL_AUTHENTICATED_USERS_WMMID indicates that allowed recipients for a pplui-addressed app should include all authenticated users */
    public static final String ALL_AUTHENTICATED_USERS_WMMID = "All Authenticated";

    /** PeopleConstants.ALL_AUTHENTICATED_USERS_DN indicates that allowed recipients for a pplui-addressed app should include all authenticated users */
    public static final String ALL_AUTHENTICATED_USERS_DN = ALL_AUTHENTICATED_USERS_WMMID;

    /** Anonymous WmmId  */
    public static final String ANONYMOUS_WMMID = "Anonymous";

    /** Anonymous DN */
    public static final String ANONYMOUS_DN = ANONYMOUS_WMMID;

    /** PeopleConstants.ALL_USER_GROUPS_WMMID indicates that allowed recipients for a pplui-addressed app should include all groups */
    public static final String ALL_USER_GROUPS_WMMID = "All User Groups";

    /** PeopleConstants.ALL_USER_GROUPS_DN indicates that allowed recipients for a pplui-addressed app should include all groups */
    public static final String ALL_USER_GROUPS_DN = ALL_USER_GROUPS_WMMID;

    /** People Control IDs */
    public static final String IBM_PORTAL_GROUPS_VIEWER_PAGE        = "ibm.portal.Groups.Viewer";
    /**
     * Each control ID is its page ID with ".Control" appended, e.g. "ibm.portal.Contacts" becomes
     * "ibm.portal.Contacts.Control". Rename both halves of a pair together.
     */
    public static final String IBM_PORTAL_GROUPS_VIEWER_CONTROL     = "ibm.portal.Groups.Viewer.Control";
    public static final String IBM_PORTAL_PEOPLE_FINDER_PAGE        = "ibm.portal.People.Finder";
    public static final String IBM_PORTAL_PEOPLE_FINDER_CONTROL     = "ibm.portal.People.Finder.Control";
    public static final String IBM_PORTAL_PERSON_TAG_PAGE           = "ibm.portal.Person.Tag";
    public static final String IBM_PORTAL_PERSON_TAG_CONTROL        = "ibm.portal.Person.Tag.Control";
    public static final String IBM_PORTAL_DIRECTORY_SEARCH_PAGE     = "ibm.portal.Directory.Search";
    public static final String IBM_PORTAL_DIRECTORY_SEARCH_CONTROL  = "ibm.portal.Directory.Search.Control";
    public static final String IBM_PORTAL_CONTACTS_PAGE             = "ibm.portal.Contacts";
    public static final String IBM_PORTAL_CONTACTS_CONTROL          = "ibm.portal.Contacts.Control";

}
