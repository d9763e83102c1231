/*
 * Integer codes grouped by prefix: ATTR_ for attributes, LIST_ for lists and FLAG_ for flags, plus
 * TYPE_, MOVE_ and PRINCIPAL_ codes. As interface fields they are compile-time constants, so they
 * can serve as switch case labels, as LIST_ACTION_SET does in AccessHandling.getList.
 */
package com.ibm.wps.scripting.script;

// Summary ===================================================================

// Codes used internally to represent command line keywords and resource types.

interface Attributes {
    
    // Attributes
    public static final int ATTR_COMMON_NAME       = 1;
    public static final int ATTR_ID                = 2;
    public static final int ATTR_UNIQUE_NAME       = 3;
    public static final int ATTR_TYPE              = 4;
    public static final int ATTR_POSITION          = 5;
    public static final int ATTR_NAME              = 6;
    public static final int ATTR_DEFAULT_LOCALE    = 7;

    public static final int ATTR_TITLE             = 11;
    public static final int ATTR_SHORT_TITLE       = 12;
    public static final int ATTR_DESCRIPTION       = 13;
    public static final int ATTR_KEYWORDS          = 14; 

    /**
     * List codes in this block start at 21, above the attribute codes 1 to 14.
     */
    public static final int LIST_LOCALE            = 21;
    public static final int LIST_MARKUP            = 22;

    public static final int LIST_PARAM             = 23;
    public static final int LIST_ALLOWEDPORTLETS   = 24;

    public static final int ATTR_THEME          = 101;
    public static final int ATTR_THEME_NAME     = 102;
    public static final int ATTR_SHAREABLE      = 103;
    public static final int ATTR_SCOPE          = 104;
    
    public static final int FLAG_ACTIVE         = 110;
    public static final int FLAG_SHAREABLE      = 111;
    public static final int FLAG_ALL_PORTLETS   = 112;
    public static final int FLAG_BOOKMARKABLE   = 113;

    public static final int ATTR_SKIN           = 201;
    public static final int ATTR_SKIN_NAME      = 202;
    public static final int ATTR_WIDTH          = 203;
    public static final int ATTR_ORIENTATION    = 204;
    public static final int ATTR_PORTLET_DEF    = 205;
    public static final int ATTR_PORTLET_ENT    = 206; 

    public static final int FLAG_MODIFIABLE     = 210;
    public static final int FLAG_DELETABLE      = 211;

    public static final int ATTR_VERSION        = 302;
    public static final int ATTR_CONTEXT_ROOT   = 303;
    public static final int ATTR_RESOURCE_ROOT  = 304;
    public static final int ATTR_PARENT_SERVLET = 305;

    public static final int LIST_ALL_THEMENAMES = 430;
    public static final int LIST_ALL_SKINNAMES  = 431;

    public static final int FLAG_INHERITANCE   = 501;
    public static final int FLAG_PROPAGATION   = 502;
    /**
     * AccessKeywords maps every action-set and role-type list keyword to this value.
     */
    public static final int LIST_ACTION_SET    = 505;

    public static final int ATTR_CACHE_SCOPE         = 600;
    public static final int ATTR_CACHE_EXPIRATION    = 601;
    public static final int ATTR_CACHE_DYNAMIC       = 602;

    public static final int FLAG_SHARED        = 610;
    public static final int FLAG_NONSHARED     = 611;
    
    /**
     * This is the only negative code.
     */
    public static final int FLAG_NEVER         = -1;
    /**
     * These two flag codes sit just after ATTR_SCOPE in the 100 range, which they share with the
     * ATTR_ and FLAG_ codes 101 to 113.
     */
    public static final int FLAG_PRIVATE       = 105;
    public static final int FLAG_PUBLIC        = 106;

    public static final int TYPE_VP      = 700;
    public static final int ATTR_LPID    = 701;
    public static final int ATTR_REALM   = 702;

    /**
     * Values are unique only within a group. MOVE_ABSOLUTE and ATTR_UNIQUE_NAME are both 3, so a
     * code has meaning only next to the keyword map or switch that produced it.
     */
    public static final int MOVE_ABSOLUTE   = 3;
    public static final int MOVE_RELATIVE   = 4;

    /**
     * PRINCIPAL_NAME shares 5 with ATTR_POSITION, and PRINCIPAL_INDEX shares 7 with
     * ATTR_DEFAULT_LOCALE.
     */
    public static final int PRINCIPAL_NAME    = 5;
    public static final int PRINCIPAL_SPECIAL = 6;
    public static final int PRINCIPAL_INDEX   = 7;

}
