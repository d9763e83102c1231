/*
 * Translates a user's directory attributes into the portlet user-attribute names held in the
 * constants below, and reports which of those names the portal can fill. getUserInformationMap
 * reads each raw value through the provider's getAttribute and stores it under the matching
 * constant. The first list method returns exactly the 19 names that map fills, and the second
 * returns fifty further standard names. isAttributeSupported joins both lists but answers true
 * only for names in the first. The mapper keeps nothing but the provider reference, and every call
 * builds a new map or list, so no state carries over between calls.
 */
package com.ibm.wps.pe.pc.std.portal;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserInformationMapper {

    private static final Logger logger = LogManager.getLogManager()
                                                   .getLogger(UserInformationMapper.class);
    /**
     * Source of every value in getUserInformationMap. It stays null when the no-argument
     * constructor is used; the first lookup there then throws, the exception is caught, and an
     * empty map is returned.
     */
    private UserInformationProviderImpl impl = null;

    private static final String         COPYRIGHT                       = "Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

    /**
     * Keys of the user-information map, one per standard attribute name. The two list methods
     * below repeat these values as literals rather than using the constants, so changing a value
     * here does not change those lists and the two must be kept in step. Of this first group,
     * bdate, suffix and nickName are never filled by the map.
     */
    public final static String          USER_BDATE                      = "user.bdate";

    public final static String          USER_GENDER                     = "user.gender";

    public final static String          USER_EMPLOYER                   = "user.employer";

    public final static String          USER_DEPARTMENT                 = "user.department";

    public final static String          USER_JOBTITLE                   = "user.jobtitle";

    public final static String          USER_NAME_PREFIX                = "user.name.prefix";

    public final static String          USER_NAME_GIVEN                 = "user.name.given";

    public final static String          USER_NAME_FAMILY                = "user.name.family";

    public final static String          USER_NAME_MIDDLE                = "user.name.middle";

    public final static String          USER_NAME_SUFFIX                = "user.name.suffix";

    public final static String          USER_NAME_NICKNAME              = "user.name.nickName";

    /**
     * Home address, telephone, fax, mobile, pager and online entries. Of this home group, only the
     * telephone number and the email are filled by getUserInformationMap.
     */
    public final static String          USER_HOME_POSTAL_NAME           = "user.home-info.postal.name";

    public final static String          USER_HOME_POSTAL_STREET         = "user.home-info.postal.street";

    public final static String          USER_HOME_POSTAL_CITY           = "user.home-info.postal.city";

    public final static String          USER_HOME_POSTAL_STATE          = "user.home-info.postal.stateprov";

    public final static String          USER_HOME_POSTAL_CODE           = "user.home-info.postal.postalcode";

    public final static String          USER_HOME_POSTAL_COUNTRY        = "user.home-info.postal.country";

    public final static String          USER_HOME_POSTAL_ORG            = "user.home-info.postal.organization";

    public final static String          USER_HOME_TELE_TEL_INTCODE      = "user.home-info.telecom.telephone.intcode";

    public final static String          USER_HOME_TELE_TEL_LOCCODE      = "user.home-info.telecom.telephone.loccode";

    public final static String          USER_HOME_TELE_TEL_NR           = "user.home-info.telecom.telephone.number";

    public final static String          USER_HOME_TELE_TEL_EXT          = "user.home-info.telecom.telephone.ext";

    public final static String          USER_HOME_TELE_TEL_COMMENT      = "user.home-info.telecom.telephone.comment";

    public final static String          USER_HOME_TELE_FAX_INTCODE      = "user.home-info.telecom.fax.intcode";

    public final static String          USER_HOME_TELE_FAX_LOCCODE      = "user.home-info.telecom.fax.loccode";

    public final static String          USER_HOME_TELE_FAX_NR           = "user.home-info.telecom.fax.number";

    public final static String          USER_HOME_TELE_FAX_EXT          = "user.home-info.telecom.fax.ext";

    public final static String          USER_HOME_TELE_FAX_COMMENT      = "user.home-info.telecom.fax.comment";

    public final static String          USER_HOME_TELE_MOBILE_INTCODE   = "user.home-info.telecom.mobile.intcode";

    public final static String          USER_HOME_TELE_MOBILE_LOCCODE   = "user.home-info.telecom.mobile.loccode";

    public final static String          USER_HOME_TELE_MOBILE_NR        = "user.home-info.telecom.mobile.number";

    public final static String          USER_HOME_TELE_MOBILE_EXT       = "user.home-info.telecom.mobile.ext";

    public final static String          USER_HOME_TELE_MOBILE_COMMENT   = "user.home-info.telecom.mobile.comment";

    public final static String          USER_HOME_TELE_PAGER_INTCODE    = "user.home-info.telecom.pager.intcode";

    public final static String          USER_HOME_TELE_PAGER_LOCCODE    = "user.home-info.telecom.pager.loccode";

    public final static String          USER_HOME_TELE_PAGER_NR         = "user.home-info.telecom.pager.number";

    public final static String          USER_HOME_TELE_PAGER_EXT        = "user.home-info.telecom.pager.ext";

    public final static String          USER_HOME_TELE_PAGER_COMMENT    = "user.home-info.telecom.pager.comment";

    public final static String          USER_HOME_ONLINE_EMAIL          = "user.home-info.online.email";

    public final static String          USER_HOME_ONLINE_URI            = "user.home-info.online.uri";

    /**
     * Business counterparts of the home entries. The map fills street, state, postal code,
     * country, the four telecom numbers and email. Name, city, organization, the intcode, loccode,
     * ext and comment of each telecom kind, and uri stay absent from the map.
     */
    public final static String          USER_BUSINESS_POSTAL_NAME       = "user.business-info.postal.name";

    public final static String          USER_BUSINESS_POSTAL_STREET     = "user.business-info.postal.street";

    public final static String          USER_BUSINESS_POSTAL_CITY       = "user.business-info.postal.city";

    public final static String          USER_BUSINESS_POSTAL_STATE      = "user.business-info.postal.stateprov";

    public final static String          USER_BUSINESS_POSTAL_CODE       = "user.business-info.postal.postalcode";

    public final static String          USER_BUSINESS_POSTAL_COUNTRY    = "user.business-info.postal.country";

    public final static String          USER_BUSINESS_POSTAL_ORG        = "user.business-info.postal.organization";

    public final static String          USER_BUSINESS_TELE_TEL_INTCODE  = "user.business-info.telecom.telephone.intcode";

    public final static String          USER_BUSINESS_TELE_TEL_LOCCODE  = "user.business-info.telecom.telephone.loccode";

    public final static String          USER_BUSINESS_TELE_TEL_NR       = "user.business-info.telecom.telephone.number";

    public final static String          USER_BUSINESS_TELE_TEL_EXT      = "user.business-info.telecom.telephone.ext";

    public final static String          USER_BUSINESS_TELE_TEL_COMMENT  = "user.business-info.telecom.telephone.comment";

    public final static String          USER_BUSINESS_TELE_FAX_INTCODE  = "user.business-info.telecom.fax.intcode";

    public final static String          USER_BUSINESS_TELE_FAX_LOCCODE  = "user.business-info.telecom.fax.loccode";

    public final static String          USER_BUSINESS_TELE_FAX_NR       = "user.business-info.telecom.fax.number";

    public final static String          USER_BUSINESS_TELE_FAX_EXT      = "user.business-info.telecom.fax.ext";

    public final static String          USER_BUSINESS_TELE_FAX_COMMENT  = "user.business-info.telecom.fax.comment";

    public final static String          USER_BUSINESS_TELE_MOBILE_INTCODE = "user.business-info.telecom.mobile.intcode";

    public final static String          USER_BUSINESS_TELE_MOBILE_LOCCODE = "user.business-info.telecom.mobile.loccode";

    public final static String          USER_BUSINESS_TELE_MOBILE_NR    = "user.business-info.telecom.mobile.number";

    public final static String          USER_BUSINESS_TELE_MOBILE_EXT   = "user.business-info.telecom.mobile.ext";

    public final static String          USER_BUSINESS_TELE_MOBILE_COMMENT = "user.business-info.telecom.mobile.comment";

    public final static String          USER_BUSINESS_TELE_PAGER_INTCODE = "user.business-info.telecom.pager.intcode";

    public final static String          USER_BUSINESS_TELE_PAGER_LOCCODE = "user.business-info.telecom.pager.loccode";

    public final static String          USER_BUSINESS_TELE_PAGER_NR     = "user.business-info.telecom.pager.number";

    public final static String          USER_BUSINESS_TELE_PAGER_EXT    = "user.business-info.telecom.pager.ext";

    public final static String          USER_BUSINESS_TELE_PAGER_COMMENT = "user.business-info.telecom.pager.comment";

    public final static String          USER_BUSINESS_ONLINE_EMAIL      = "user.business-info.online.email";

    public final static String          USER_BUSINESS_ONLINE_URI        = "user.business-info.online.uri";

    /**
     * The constructor of the UserInformationMapper class.
     * 
     * @param uiProvider User information Provider.
     */
    public UserInformationMapper(UserInformationProviderImpl uiProvider) {
        // Holds the provider so getUserInformationMap can read raw attributes; the provider's
        // initUserMap builds the mapper through this constructor, passing itself.
        this.impl = uiProvider;
    }

    /**
     * Leaves impl null; see that field for what getUserInformationMap then returns.
     */
    public UserInformationMapper() {
    }

    /**
     * Gets the userInfromation Map.
     * 
     * @return Map which contains the user adapted information.
     */
    public Map getUserInformationMap() {
        // A new map on every call, so nothing is cached here. The provider casts the result to
        // HashMap, so this must stay a HashMap or a subclass of it.
        Map userMap = new HashMap();
        try {
            // Each line copies one directory attribute under its portlet name; for example, sn
            // becomes user.name.family and givenName becomes user.name.given. A HashMap accepts
            // null values, so if the provider returns null the key is still present with a null
            // value. These 19 keys are the same names, in the same order, as
            // getIBMSupportedUserInformationAttributes lists.
            userMap.put(USER_GENDER, this.impl.getAttribute("ibm-gender"));
            userMap.put(USER_EMPLOYER, this.impl.getAttribute("o"));
            userMap.put(USER_DEPARTMENT, this.impl.getAttribute("ou"));
            userMap.put(USER_JOBTITLE, this.impl.getAttribute("ibm-jobTitle"));
            userMap.put(USER_NAME_PREFIX, this.impl.getAttribute("ibm-personalTitle"));
            userMap.put(USER_NAME_GIVEN, this.impl.getAttribute("givenName"));
            userMap.put(USER_NAME_FAMILY, this.impl.getAttribute("sn"));
            userMap.put(USER_NAME_MIDDLE, this.impl.getAttribute("ibm-middleName"));
            userMap.put(USER_HOME_TELE_TEL_NR, this.impl.getAttribute("homePhone"));
            userMap.put(USER_HOME_ONLINE_EMAIL, this.impl.getAttribute("ibm-otherEmail"));
            userMap.put(USER_BUSINESS_POSTAL_STREET, this.impl.getAttribute("street"));
            userMap.put(USER_BUSINESS_POSTAL_STATE, this.impl.getAttribute("stateOrProvinceName"));
            userMap.put(USER_BUSINESS_POSTAL_CODE, this.impl.getAttribute("postalCode"));
            userMap.put(USER_BUSINESS_POSTAL_COUNTRY, this.impl.getAttribute("countryName"));
            userMap.put(USER_BUSINESS_TELE_TEL_NR, this.impl.getAttribute("telephoneNumber"));
            userMap.put(USER_BUSINESS_TELE_FAX_NR, this.impl.getAttribute("facsimileTelephoneNumber"));
            userMap.put(USER_BUSINESS_TELE_MOBILE_NR, this.impl.getAttribute("mobile"));
            userMap.put(USER_BUSINESS_TELE_PAGER_NR, this.impl.getAttribute("pager"));
            userMap.put(USER_BUSINESS_ONLINE_EMAIL, this.impl.getAttribute("ibm-primaryEmail"));
        } catch (Exception e) {
            // A failure stops the copying at the line where it happened. Entries already put stay
            // in the map, later ones are missing, and the partial map is returned instead of the
            // exception.
            logger.text(100, "initUserMap", "Could not retrieve user information", e);
        }
        // Never null; at worst an empty map.
        return userMap;
    }

    /**
     * Gets the list of information attributes, that are supported by the portal.
     * 
     * @return List containing all supported information attributes.
     */
    public List getIBMSupportedUserInformationAttributes() {
        // Built anew on each call, so a caller may change the returned list. It must name exactly
        // the keys getUserInformationMap fills, because isAttributeSupported treats this list as
        // the set of names it answers true for.
        List ibmUserAttributeList = new ArrayList();
        ibmUserAttributeList.add("user.gender");
        ibmUserAttributeList.add("user.employer");
        ibmUserAttributeList.add("user.department");
        ibmUserAttributeList.add("user.jobtitle");
        ibmUserAttributeList.add("user.name.prefix");
        ibmUserAttributeList.add("user.name.given");
        ibmUserAttributeList.add("user.name.family");
        ibmUserAttributeList.add("user.name.middle");
        ibmUserAttributeList.add("user.home-info.telecom.telephone.number");
        ibmUserAttributeList.add("user.home-info.online.email");
        ibmUserAttributeList.add("user.business-info.postal.street");
        ibmUserAttributeList.add("user.business-info.postal.stateprov");
        ibmUserAttributeList.add("user.business-info.postal.postalcode");
        ibmUserAttributeList.add("user.business-info.postal.country");
        ibmUserAttributeList.add("user.business-info.telecom.telephone.number");
        ibmUserAttributeList.add("user.business-info.telecom.fax.number");
        ibmUserAttributeList.add("user.business-info.telecom.mobile.number");
        ibmUserAttributeList.add("user.business-info.telecom.pager.number");
        ibmUserAttributeList.add("user.business-info.online.email");
        return ibmUserAttributeList;
    }

    /**
     * Gets the list of further information attributes from the portlet specification.
     * 
     * @return List containing the further information attributes.
     */
    public List getSpecSupportedUserInformationAttributes() {
        // Fifty further standard names that the map never fills, in a new ArrayList on each call.
        // None of them repeats an entry of the first list.
        List specUserAttributeList = new ArrayList();
        specUserAttributeList.add("user.bdate");
        specUserAttributeList.add("user.name.suffix");
        specUserAttributeList.add("user.name.nickName");
        specUserAttributeList.add("user.home-info.postal.name");
        specUserAttributeList.add("user.home-info.postal.street");
        specUserAttributeList.add("user.home-info.postal.city");
        specUserAttributeList.add("user.home-info.postal.stateprov");
        specUserAttributeList.add("user.home-info.postal.postalcode");
        specUserAttributeList.add("user.home-info.postal.country");
        specUserAttributeList.add("user.home-info.postal.organization");
        specUserAttributeList.add("user.home-info.telecom.telephone.intcode");
        specUserAttributeList.add("user.home-info.telecom.telephone.loccode");
        specUserAttributeList.add("user.home-info.telecom.telephone.ext");
        specUserAttributeList.add("user.home-info.telecom.telephone.comment");
        specUserAttributeList.add("user.home-info.telecom.fax.intcode");
        specUserAttributeList.add("user.home-info.telecom.fax.loccode");
        specUserAttributeList.add("user.home-info.telecom.fax.number");
        specUserAttributeList.add("user.home-info.telecom.fax.ext");
        specUserAttributeList.add("user.home-info.telecom.fax.comment");
        specUserAttributeList.add("user.home-info.telecom.mobile.intcode");
        specUserAttributeList.add("user.home-info.telecom.mobile.loccode");
        specUserAttributeList.add("user.home-info.telecom.mobile.number");
        specUserAttributeList.add("user.home-info.telecom.mobile.ext");
        specUserAttributeList.add("user.home-info.telecom.mobile.comment");
        specUserAttributeList.add("user.home-info.telecom.pager.intcode");
        specUserAttributeList.add("user.home-info.telecom.pager.loccode");
        specUserAttributeList.add("user.home-info.telecom.pager.number");
        specUserAttributeList.add("user.home-info.telecom.pager.ext");
        specUserAttributeList.add("user.home-info.telecom.pager.comment");
        specUserAttributeList.add("user.home-info.online.uri");
        specUserAttributeList.add("user.business-info.postal.name");
        specUserAttributeList.add("user.business-info.postal.city");
        specUserAttributeList.add("user.business-info.postal.organization");
        specUserAttributeList.add("user.business-info.telecom.telephone.intcode");
        specUserAttributeList.add("user.business-info.telecom.telephone.loccode");
        specUserAttributeList.add("user.business-info.telecom.telephone.ext");
        specUserAttributeList.add("user.business-info.telecom.telephone.comment");
        specUserAttributeList.add("user.business-info.telecom.fax.intcode");
        specUserAttributeList.add("user.business-info.telecom.fax.loccode");
        specUserAttributeList.add("user.business-info.telecom.fax.ext");
        specUserAttributeList.add("user.business-info.telecom.fax.comment");
        specUserAttributeList.add("user.business-info.telecom.mobile.intcode");
        specUserAttributeList.add("user.business-info.telecom.mobile.loccode");
        specUserAttributeList.add("user.business-info.telecom.mobile.ext");
        specUserAttributeList.add("user.business-info.telecom.mobile.comment");
        specUserAttributeList.add("user.business-info.telecom.pager.intcode");
        specUserAttributeList.add("user.business-info.telecom.pager.loccode");
        specUserAttributeList.add("user.business-info.telecom.pager.ext");
        specUserAttributeList.add("user.business-info.telecom.pager.comment");
        specUserAttributeList.add("user.business-info.online.uri");
        return specUserAttributeList;
    }

    /**
     * Checks if the given user info parameter is supported in the
     * list of supported Attributes and also in the supplied list of ibm user attributes.
     * 
     * @param userInfo
     * @return true if the user info parameter is supported
     */
    public boolean isAttributeSupported(String userInfo) {

        // Starts false and is only ever set to true, so a later pass cannot undo a match.
        boolean supported = false;

        // Combined list of 69 names: the 19 portal names first, then the 50 specification names.
        List completeAttributeList = new ArrayList();
        completeAttributeList.addAll(getIBMSupportedUserInformationAttributes());
        completeAttributeList.addAll(getSpecSupportedUserInformationAttributes());

        Iterator iter1 = completeAttributeList.iterator();
        // Iterates a separate copy of the portal list and is not reset inside the loop. The 69
        // combined names hold no duplicates, so userInfo matches in the outer loop at most once,
        // and one pass of this iterator is enough.
        Iterator iter2 = getIBMSupportedUserInformationAttributes().iterator();

        // The net effect is membership in the portal list alone. For user.gender, the outer loop
        // matches at index 0, the inner loop matches its first entry, and true is set. For
        // user.bdate, the outer loop matches at index 19, the inner loop walks all 19 portal names
        // without a match, and false is returned. A name in neither list, or null, never matches
        // and also gives false. The break leaves only the inner loop, so the outer loop still runs
        // to the end.
        while (iter1.hasNext()) {
            if (((String) iter1.next()).equals(userInfo)) {
                while (iter2.hasNext()) {
                    if (((String) iter2.next()).equals(userInfo)) {
                        supported = true;
                        break;
                    }
                }
            }
        }

        return supported;
    }
}
