/*
 * Holds only string constants: attribute keys for person records (name parts, photo, title,
 * organization, email, telephone, address), type qualifiers for the email, telephone and address
 * groups, keys for a menu entry's URI and display name, a key flagging directory membership, and a
 * dotted bundle base name. Fields in an interface are implicitly public, static and final, so an
 * implementing class or a static import reads them by simple name.
 */
package com.ibm.wps.semtag.person;

public interface Constants {
    public static final String HCARD_ATTR_FN                             = "fn";
    public static final String HCARD_ATTR_PHOTO                          = "photo";
    public static final String HCARD_ATTR_TITLE                          = "title";
    public static final String HCARD_ATTR_ROLE                           = "role";
    public static final String HCARD_ATTR_ORG                            = "org";
    /**
     * The two name-part keys use underscores, while address part keys such as streetaddress run
     * words together, so callers must match the exact spelling.
     */
    public static final String HCARD_ATTR_N_FAMILY_NAME                  = "family_name";
    public static final String HCARD_ATTR_N_GIVEN_NAME                   = "given_name";
    public static final String HCARD_ATTR_EMAIL                          = "email"; 
    /**
     * Email type values; PREF shares the value pref with the telephone and address PREF constants,
     * so a type string alone does not tell which group it came from.
     */
    public static final String HCARD_ATTR_EMAIL_TYPE_INTERNET            = "internet";
    public static final String HCARD_ATTR_EMAIL_TYPE_X400                = "x400";
    public static final String HCARD_ATTR_EMAIL_TYPE_PREF                = "pref";
    /**
     * Values with the X_ prefix keep an uppercase X, so a case-sensitive comparison such as
     * String.equals will not match x_notes.
     */
    public static final String HCARD_ATTR_EMAIL_TYPE_X_NOTES             = "X_notes";
    public static final String HCARD_ATTR_TEL                            = "tel";
    /**
     * Telephone type values; work, home and pref repeat values from the address types, so a match
     * should pair the type with its tel attribute.
     */
    public static final String HCARD_ATTR_TEL_TYPE_VOICE                 = "voice";
    public static final String HCARD_ATTR_TEL_TYPE_HOME                  = "home";
    public static final String HCARD_ATTR_TEL_TYPE_MSG                   = "msg";
    public static final String HCARD_ATTR_TEL_TYPE_WORK                  = "work";
    public static final String HCARD_ATTR_TEL_TYPE_PREF                  = "pref";
    public static final String HCARD_ATTR_TEL_TYPE_CELL                  = "cell";
    public static final String HCARD_ATTR_TEL_TYPE_VIDEO                 = "video";
    public static final String HCARD_ATTR_TEL_TYPE_PAGER                 = "pager";
    public static final String HCARD_ATTR_TEL_TYPE_BBS                   = "bbs";
    public static final String HCARD_ATTR_TEL_TYPE_MODEM                 = "modem";
    public static final String HCARD_ATTR_TEL_TYPE_CAR                   = "car";
    public static final String HCARD_ATTR_TEL_TYPE_ISDN                  = "isdn";
    public static final String HCARD_ATTR_TEL_TYPE_PCS                   = "pcs";
    public static final String HCARD_ATTR_TEL_TYPE_X_TIELINE             = "X_tieline";
    public static final String HCARD_ATTR_ADR                            = "adr";
    public static final String HCARD_ATTR_ADR_TYPE_INTL                  = "intl";
    public static final String HCARD_ATTR_ADR_TYPE_POSTAL                = "postal";
    public static final String HCARD_ATTR_ADR_TYPE_PARCEL                = "parcel";
    public static final String HCARD_ATTR_ADR_TYPE_WORK                  = "work";
    public static final String HCARD_ATTR_ADR_TYPE_DOM                   = "dom";
    public static final String HCARD_ATTR_ADR_TYPE_HOME                  = "home";
    public static final String HCARD_ATTR_ADR_TYPE_PREF                  = "pref";
    /**
     * Sub-keys naming the parts of a single address, separate from the adr type qualifiers above.
     */
    public static final String HCARD_ATTR_STREET_ADDRESS                 = "streetaddress";
    public static final String HCARD_ATTR_POST_OFFICE_BOX                = "postofficebox";
    public static final String HCARD_ATTR_EXTENDED_ADDRESS               = "extendedaddress";
    public static final String HCARD_ATTR_LOCALITY                       = "locality";
    public static final String HCARD_ATTR_REGION                         = "region";
    public static final String HCARD_ATTR_POSTAL_CODE                    = "postalcode";
    public static final String HCARD_ATTR_COUNTRY_NAME                   = "countryname";
    public static final String HCARD_ATTR_X_BUILDING_NAME                = "X_building_name";
    public static final String HCARD_ATTR_X_BUILDING_FLOOR               = "X_building_floor";
    public static final String HCARD_ATTR_X_OFFICE                       = "X_office";
    
    /**
     * Keys for one menu entry: its target URI and its label.
     */
    public static final String MENU_ITEM_URI                             = "menu_uri";
    public static final String MENU_ITEM_DISPLAYNAME                     = "menu_displayname";
    public static final String PERSON_IN_DIRECTORY                       = "indirectory";
    /**
     * Unlike every other value here, a dotted package-style base name rather than a short key.
     */
    public static final String MENU_ITEM_BUNDLE_BASE_NAME                = "com.ibm.wps.people.javlin.nls.menu";

}
