package com.ibm.wps.pe.pc.std.portal;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps between user info names like <em>user.name.given</em> and the corresponding PUMA attribute such
 * as <em>givenName</em>.
 */
public class UserInformationMapper
{
    /**
     * The user's birthdate.
     */
    public final static String USER_BDATE = "user.bdate";
    
    /** 
     * The user's gender
     */
    public final static String USER_GENDER = "user.gender";
    
    /** 
     * The employer the user is working for
     */
    public final static String USER_EMPLOYER = "user.employer";
    
    /** 
     * The department the user works for
     */
    public final static String USER_DEPARTMENT = "user.department";
    
    /** 
     * The jobtitle of the user
     */
    public final static String USER_JOBTITLE = "user.jobtitle";
    
    /** 
     * The name prefix of the user
     */
    public final static String USER_NAME_PREFIX = "user.name.prefix";
    
    /** 
     * The given name of the user
     */
    public final static String USER_NAME_GIVEN = "user.name.given";
    
    /** 
     * The family name of the user
     */
    public final static String USER_NAME_FAMILY = "user.name.family";
    
    /**
     * The middle name of the user
     */
    public final static String USER_NAME_MIDDLE = "user.name.middle";
    
    /**
     * The name suffix of the user
     */
    public final static String USER_NAME_SUFFIX = "user.name.suffix";
    
    /**
     * The nickname of the user
     */
    public final static String USER_NAME_NICKNAME = "user.name.nickName";
    
    // POSTAL information
    
    
    /**
     * The name of the addressee.
     */
    public final static String USER_HOME_POSTAL_NAME = "user.home-info.postal.name";
    
    /**
     * The street of the addressee.
     */
    public final static String USER_HOME_POSTAL_STREET = "user.home-info.postal.street";
    
    /**
     * The city of the addressee.
     */
    public final static String USER_HOME_POSTAL_CITY = "user.home-info.postal.city";
    
    /**
     * The stateprov of the addressee.
     */
    public final static String USER_HOME_POSTAL_STATE = "user.home-info.postal.stateprov";
    
    /**
     * The postal code of the addressee.
     */
    public final static String USER_HOME_POSTAL_CODE = "user.home-info.postal.postalcode";
    
    /**
     * The country of the addressee.
     */
    public final static String USER_HOME_POSTAL_COUNTRY = "user.home-info.postal.country";
    
    /**
     * The organization of the addressee.
     */
    public final static String USER_HOME_POSTAL_ORG = "user.home-info.postal.organization";

    
    // TELECOM information
    
    
    /**
     * The phone international telecom code. E.g. +49
     */
    public final static String USER_HOME_TELE_TEL_INTCODE = "user.home-info.telecom.telephone.intcode";

    /**
     * The phone local code. E.g. 040
     */
    public final static String USER_HOME_TELE_TEL_LOCCODE = "user.home-info.telecom.telephone.loccode";

    /**
     * The phone number. E.g. 12345678
     */
    public final static String USER_HOME_TELE_TEL_NR = "user.home-info.telecom.telephone.number";
    
    /**
     * The phone extension. E.g. 1234
     */
    public final static String USER_HOME_TELE_TEL_EXT = "user.home-info.telecom.telephone.ext";
    
    /**
     * The phone comment. E.g. 'Private'
     */
    public final static String USER_HOME_TELE_TEL_COMMENT = "user.home-info.telecom.telephone.comment";
    
    /**
     * Fax keys follow the same intcode, loccode, number, ext and comment pattern as the telephone
     * keys; the home fax keys have no entry in ATTRIBUTE_MAPPING.
     */
    public final static String USER_HOME_TELE_FAX_INTCODE = "user.home-info.telecom.fax.intcode";

    /**
     * The fax local code. E.g. 040
     */
    public final static String USER_HOME_TELE_FAX_LOCCODE = "user.home-info.telecom.fax.loccode";

    /**
     * The fax number. E.g. 12345678
     */
    public final static String USER_HOME_TELE_FAX_NR = "user.home-info.telecom.fax.number";
    
    /**
     * The fax extension. E.g. 1234
     */
    public final static String USER_HOME_TELE_FAX_EXT = "user.home-info.telecom.fax.ext";
    
    /**
     * The fax comment. E.g. 'Private'
     */
    public final static String USER_HOME_TELE_FAX_COMMENT = "user.home-info.telecom.fax.comment";
    
    /**
     * None of the home mobile keys is mapped, so getPumaAttribute returns each unchanged and
     * isAttributeSupported reports false.
     */
    public final static String USER_HOME_TELE_MOBILE_INTCODE = "user.home-info.telecom.mobile.intcode";

    /**
     * The mobile local code. E.g. 040
     */
    public final static String USER_HOME_TELE_MOBILE_LOCCODE = "user.home-info.telecom.mobile.loccode";

    /**
     * The mobile number. E.g. 12345678
     */
    public final static String USER_HOME_TELE_MOBILE_NR = "user.home-info.telecom.mobile.number";
    
    /**
     * The mobile extension. E.g. 1234
     */
    public final static String USER_HOME_TELE_MOBILE_EXT = "user.home-info.telecom.mobile.ext";
    
    /**
     * The mobile comment. E.g. 'Private'
     */
    public final static String USER_HOME_TELE_MOBILE_COMMENT = "user.home-info.telecom.mobile.comment";
    
    /**
     * The home pager keys are likewise unmapped.
     */
    public final static String USER_HOME_TELE_PAGER_INTCODE = "user.home-info.telecom.pager.intcode";

    /**
     * The pager local code. E.g. 040
     */
    public final static String USER_HOME_TELE_PAGER_LOCCODE = "user.home-info.telecom.pager.loccode";

    /**
     * The pager number. E.g. 12345678
     */
    public final static String USER_HOME_TELE_PAGER_NR = "user.home-info.telecom.pager.number";
    
    /**
     * The pager extension. E.g. 1234
     */
    public final static String USER_HOME_TELE_PAGER_EXT = "user.home-info.telecom.pager.ext";
    
    /**
     * The pager comment. E.g. 'Private'
     */
    public final static String USER_HOME_TELE_PAGER_COMMENT = "user.home-info.telecom.pager.comment";
    
    /**
     * Home email is mapped in ATTRIBUTE_MAPPING; the home URI key on the next line is not.
     */
    public final static String USER_HOME_ONLINE_EMAIL = "user.home-info.online.email";
    public final static String USER_HOME_ONLINE_URI = "user.home-info.online.uri";
    
    // BUSINESS infos

    // POSTAL information
    
    /**
     * The name of the addressee.
     */
    public final static String USER_BUSINESS_POSTAL_NAME = "user.business-info.postal.name";
    
    /**
     * The street of the addressee.
     */
    public final static String USER_BUSINESS_POSTAL_STREET = "user.business-info.postal.street";
    
    /**
     * The city of the addressee.
     */
    public final static String USER_BUSINESS_POSTAL_CITY = "user.business-info.postal.city";
    
    /**
     * The stateprov of the addressee.
     */
    public final static String USER_BUSINESS_POSTAL_STATE = "user.business-info.postal.stateprov";
    
    /**
     * The postal code of the addressee.
     */
    public final static String USER_BUSINESS_POSTAL_CODE = "user.business-info.postal.postalcode";
    
    /**
     * The country of the addressee.
     */
    public final static String USER_BUSINESS_POSTAL_COUNTRY = "user.business-info.postal.country";
    
    /**
     * The organization of the addressee.
     */
    public final static String USER_BUSINESS_POSTAL_ORG = "user.business-info.postal.organization";

    
    // TELECOM information
    
    
    /**
     * The phone international telecom code. E.g. +49
     */
    public final static String USER_BUSINESS_TELE_TEL_INTCODE = "user.business-info.telecom.telephone.intcode";

    /**
     * The phone local code. E.g. 040
     */
    public final static String USER_BUSINESS_TELE_TEL_LOCCODE = "user.business-info.telecom.telephone.loccode";

    /**
     * The phone number. E.g. 12345678
     */
    public final static String USER_BUSINESS_TELE_TEL_NR = "user.business-info.telecom.telephone.number";
    
    /**
     * The phone extension. E.g. 1234
     */
    public final static String USER_BUSINESS_TELE_TEL_EXT = "user.business-info.telecom.telephone.ext";
    
    /**
     * The phone comment. E.g. 'Private'
     */
    public final static String USER_BUSINESS_TELE_TEL_COMMENT = "user.business-info.telecom.telephone.comment";
    
    /**
     * Among the business fax keys only the number has a mapping, to facsimileTelephoneNumber.
     */
    public final static String USER_BUSINESS_TELE_FAX_INTCODE = "user.business-info.telecom.fax.intcode";

    /**
     * The fax local code. E.g. 040
     */
    public final static String USER_BUSINESS_TELE_FAX_LOCCODE = "user.business-info.telecom.fax.loccode";

    /**
     * The fax number. E.g. 12345678
     */
    public final static String USER_BUSINESS_TELE_FAX_NR = "user.business-info.telecom.fax.number";
    
    /**
     * The fax extension. E.g. 1234
     */
    public final static String USER_BUSINESS_TELE_FAX_EXT = "user.business-info.telecom.fax.ext";
    
    /**
     * The fax comment. E.g. 'Private'
     */
    public final static String USER_BUSINESS_TELE_FAX_COMMENT = "user.business-info.telecom.fax.comment";
    
    /**
     * Only the business mobile number is mapped, to mobile.
     */
    public final static String USER_BUSINESS_TELE_MOBILE_INTCODE = "user.business-info.telecom.mobile.intcode";

    /**
     * The mobile local code. E.g. 040
     */
    public final static String USER_BUSINESS_TELE_MOBILE_LOCCODE = "user.business-info.telecom.mobile.loccode";

    /**
     * The mobile number. E.g. 12345678
     */
    public final static String USER_BUSINESS_TELE_MOBILE_NR = "user.business-info.telecom.mobile.number";
    
    /**
     * The mobile extension. E.g. 1234
     */
    public final static String USER_BUSINESS_TELE_MOBILE_EXT = "user.business-info.telecom.mobile.ext";
    
    /**
     * The mobile comment. E.g. 'Private'
     */
    public final static String USER_BUSINESS_TELE_MOBILE_COMMENT = "user.business-info.telecom.mobile.comment";
    
    /**
     * Only the business pager number is mapped, to pager.
     */
    public final static String USER_BUSINESS_TELE_PAGER_INTCODE = "user.business-info.telecom.pager.intcode";

    /**
     * The pager local code. E.g. 040
     */
    public final static String USER_BUSINESS_TELE_PAGER_LOCCODE = "user.business-info.telecom.pager.loccode";

    /**
     * The pager number. E.g. 12345678
     */
    public final static String USER_BUSINESS_TELE_PAGER_NR = "user.business-info.telecom.pager.number";
    
    /**
     * The pager extension. E.g. 1234
     */
    public final static String USER_BUSINESS_TELE_PAGER_EXT = "user.business-info.telecom.pager.ext";
    
    /**
     * The pager comment. E.g. 'Private'
     */
    public final static String USER_BUSINESS_TELE_PAGER_COMMENT = "user.business-info.telecom.pager.comment";
    
    /**
     * Business email is mapped; the business URI key below is not, so it passes through
     * getPumaAttribute unchanged.
     */
    public final static String USER_BUSINESS_ONLINE_EMAIL = "user.business-info.online.email";
    public final static String USER_BUSINESS_ONLINE_URI = "user.business-info.online.uri";
    


    /**
     * The attribute map
     */
    private static final Map ATTRIBUTE_MAPPING = new HashMap();

    /**
     * Bootstrap the map from user attributes to PUMA attributes.
     */
    static
    {
        // These represent the current mapping to PUMA "standard" user info names.
        // Note that not all attributes are supported.

        ATTRIBUTE_MAPPING.put("user.gender", "ibm-gender");
        // Keys in this block are string literals, not the constants above; each literal currently
        // equals its constant's value, so changing a constant's string without changing the
        // literal here silently drops that attribute's mapping.
        ATTRIBUTE_MAPPING.put("user.employer", "o");
        ATTRIBUTE_MAPPING.put("user.department", "ou");
        ATTRIBUTE_MAPPING.put("user.jobtitle", "ibm-jobTitle");
        ATTRIBUTE_MAPPING.put("user.name.prefix", "ibm-personalTitle");
        ATTRIBUTE_MAPPING.put("user.name.given", "givenName");
        ATTRIBUTE_MAPPING.put("user.name.family", "sn");
        // No entry follows for user.bdate, user.name.suffix or user.name.nickName, so
        // getPumaAttribute returns those names unchanged even though constants exist for them.
        ATTRIBUTE_MAPPING.put("user.name.middle", "ibm-middleName");
        
        // Of all home-info keys only the telephone number and email have entries; every postal,
        // fax, mobile, pager and URI key under home-info passes through unmapped.
        ATTRIBUTE_MAPPING.put("user.home-info.telecom.telephone.number", "homePhone");
        ATTRIBUTE_MAPPING.put("user.home-info.online.email", "ibm-otherEmail");
        
        // Business postal name, city and organization have no entries; only street, state or
        // province, postal code and country are mapped.
        ATTRIBUTE_MAPPING.put("user.business-info.postal.street", "street");
        ATTRIBUTE_MAPPING.put("user.business-info.postal.stateprov", "stateOrProvinceName");
        ATTRIBUTE_MAPPING.put("user.business-info.postal.postalcode", "postalCode");
        ATTRIBUTE_MAPPING.put("user.business-info.postal.country", "countryName");
        // Each business telecom channel maps only its number; the intcode, loccode, ext and
        // comment keys stay unmapped.
        ATTRIBUTE_MAPPING.put("user.business-info.telecom.telephone.number", "telephoneNumber");
        ATTRIBUTE_MAPPING.put("user.business-info.telecom.fax.number", "facsimileTelephoneNumber");
        ATTRIBUTE_MAPPING.put("user.business-info.telecom.mobile.number", "mobile");
        ATTRIBUTE_MAPPING.put("user.business-info.telecom.pager.number", "pager");
        ATTRIBUTE_MAPPING.put("user.business-info.online.email", "ibm-primaryEmail");
    }

    /**
     * Check whether the user attribute is in the Map keys.
     * 
     * @param userInfo User attribute to check.
     * 
     * @return True if the key or attribute is found. False otherwise.
     */
    public static boolean isAttributeSupported(String userInfo)
    {
        // True only for keys put in the static block. The map is filled during class
        // initialization, which completes before this method can run, and no method here writes to
        // it afterwards. A null argument returns false.
        return ATTRIBUTE_MAPPING.containsKey(userInfo);
    }

    /**
     * Get the set of supported user attributes
     * 
     * @return Set of supported user attribute names.
     */
    public static Set getSupportedAttributes()
    {
        // Returns the map's own key view, not a copy; removing an element from it removes that
        // mapping for every caller of this class, and adding to it throws
        // UnsupportedOperationException.
        return ATTRIBUTE_MAPPING.keySet();
    }

    /**
     * Map the supplied user attribute name to a corresponding PUMA attribute name.
     * 
     * @param userInfo User attribute to look up.
     * 
     * @return The corresponding PUMA attribute, or the supplied name if there is no mapping.
     */
    public static String getPumaAttribute(String userInfo)
    {
        // Unmapped names come back unchanged: user.name.given yields givenName, while user.bdate
        // yields user.bdate. Use isAttributeSupported to tell a real mapping from this
        // passthrough.
        String result = (String) ATTRIBUTE_MAPPING.get(userInfo);
        // A null argument also takes this branch and comes back as null.
        if (result == null)
        {
            result = userInfo;
        }
        return result;
    }
}
