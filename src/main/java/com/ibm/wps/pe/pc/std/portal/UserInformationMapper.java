/*
 * Translates portlet user-attribute names, dotted keys such as "user.name.given", into the
 * portal's own attribute names, such as "givenName", using a fixed table built once when the class
 * loads. The static block fills two maps in step through addToMapping: one is keyed by the portlet
 * name and one by the portal name. isAttributeSupported answers from the first map, and
 * getPumaAttribute looks names up in it, returning the input unchanged when there is no entry. All
 * state is static and is written only during class initialization, so later calls only read it.
 */
package com.ibm.wps.pe.pc.std.portal;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so the class keeps no instance state and is used only through its
 * constants and static methods.
 */
public class UserInformationMapper
{
	/**
	 * Names of the form user.<group>.<field> that a portlet uses to request user information. A
	 * constant listed here but absent from the static block, such as this one, is reported as
	 * unsupported and passes through getPumaAttribute unchanged.
	 */
	public static final String USER_BDATE		= "user.bdate";
	public static final String USER_GENDER		= "user.gender";
	public static final String USER_EMPLOYER	= "user.employer";
	public static final String USER_DEPARTMENT	= "user.department";
	public static final String USER_JOBTITLE	= "user.jobtitle";

	public static final String USER_NAME_PREFIX		= "user.name.prefix";
	public static final String USER_NAME_GIVEN		= "user.name.given";
	public static final String USER_NAME_FAMILY		= "user.name.family";
	public static final String USER_NAME_MIDDLE		= "user.name.middle";
	public static final String USER_NAME_SUFFIX		= "user.name.suffix";
	public static final String USER_NAME_NICKNAME	= "user.name.nickName";

	/**
	 * The home-info and business-info groups share the same postal, telecom and online
	 * sub-structure, so each field appears twice, once under each prefix. Only some of these
	 * fields are mapped below.
	 */
	public static final String USER_HOME_POSTAL_NAME	= "user.home-info.postal.name";
	public static final String USER_HOME_POSTAL_STREET	= "user.home-info.postal.street";
	public static final String USER_HOME_POSTAL_CITY	= "user.home-info.postal.city";
	public static final String USER_HOME_POSTAL_STATE	= "user.home-info.postal.stateprov";
	public static final String USER_HOME_POSTAL_CODE	= "user.home-info.postal.postalcode";
	public static final String USER_HOME_POSTAL_COUNTRY	= "user.home-info.postal.country";
	public static final String USER_HOME_POSTAL_ORG		= "user.home-info.postal.organization";

	/**
	 * Each telecom channel (telephone, fax, mobile and pager) carries the same five parts. Of
	 * these, only the number part is given a portal attribute in the static block.
	 */
	public static final String USER_HOME_TELE_TEL_INTCODE	= "user.home-info.telecom.telephone.intcode";
	public static final String USER_HOME_TELE_TEL_LOCCODE	= "user.home-info.telecom.telephone.loccode";
	public static final String USER_HOME_TELE_TEL_NR		= "user.home-info.telecom.telephone.number";
	public static final String USER_HOME_TELE_TEL_EXT		= "user.home-info.telecom.telephone.ext";
	public static final String USER_HOME_TELE_TEL_COMMENT	= "user.home-info.telecom.telephone.comment";

	public static final String USER_HOME_TELE_FAX_INTCODE	= "user.home-info.telecom.fax.intcode";
	public static final String USER_HOME_TELE_FAX_LOCCODE	= "user.home-info.telecom.fax.loccode";
	public static final String USER_HOME_TELE_FAX_NR		= "user.home-info.telecom.fax.number";
	public static final String USER_HOME_TELE_FAX_EXT		= "user.home-info.telecom.fax.ext";
	public static final String USER_HOME_TELE_FAX_COMMENT	= "user.home-info.telecom.fax.comment";

	public static final String USER_HOME_TELE_MOBILE_INTCODE	= "user.home-info.telecom.mobile.intcode";
	public static final String USER_HOME_TELE_MOBILE_LOCCODE	= "user.home-info.telecom.mobile.loccode";
	public static final String USER_HOME_TELE_MOBILE_NR			= "user.home-info.telecom.mobile.number";
	public static final String USER_HOME_TELE_MOBILE_EXT		= "user.home-info.telecom.mobile.ext";
	public static final String USER_HOME_TELE_MOBILE_COMMENT	= "user.home-info.telecom.mobile.comment";

	public static final String USER_HOME_TELE_PAGER_INTCODE		= "user.home-info.telecom.pager.intcode";
	public static final String USER_HOME_TELE_PAGER_LOCCODE		= "user.home-info.telecom.pager.loccode";
	public static final String USER_HOME_TELE_PAGER_NR			= "user.home-info.telecom.pager.number";
	public static final String USER_HOME_TELE_PAGER_EXT			= "user.home-info.telecom.pager.ext";
	public static final String USER_HOME_TELE_PAGER_COMMENT		= "user.home-info.telecom.pager.comment";

	public static final String USER_HOME_ONLINE_EMAIL			= "user.home-info.online.email";
	public static final String USER_HOME_ONLINE_URI				= "user.home-info.online.uri";

	public static final String USER_BUSINESS_POSTAL_NAME	= "user.business-info.postal.name";
	public static final String USER_BUSINESS_POSTAL_STREET	= "user.business-info.postal.street";
	public static final String USER_BUSINESS_POSTAL_CITY	= "user.business-info.postal.city";
	public static final String USER_BUSINESS_POSTAL_STATE	= "user.business-info.postal.stateprov";
	public static final String USER_BUSINESS_POSTAL_CODE	= "user.business-info.postal.postalcode";
	public static final String USER_BUSINESS_POSTAL_COUNTRY	= "user.business-info.postal.country";
	public static final String USER_BUSINESS_POSTAL_ORG		= "user.business-info.postal.organization";

	public static final String USER_BUSINESS_TELE_TEL_INTCODE	= "user.business-info.telecom.telephone.intcode";
	public static final String USER_BUSINESS_TELE_TEL_LOCCODE	= "user.business-info.telecom.telephone.loccode";
	public static final String USER_BUSINESS_TELE_TEL_NR		= "user.business-info.telecom.telephone.number";
	public static final String USER_BUSINESS_TELE_TEL_EXT		= "user.business-info.telecom.telephone.ext";
	public static final String USER_BUSINESS_TELE_TEL_COMMENT	= "user.business-info.telecom.telephone.comment";

	public static final String USER_BUSINESS_TELE_FAX_INTCODE	= "user.business-info.telecom.fax.intcode";
	public static final String USER_BUSINESS_TELE_FAX_LOCCODE	= "user.business-info.telecom.fax.loccode";
	public static final String USER_BUSINESS_TELE_FAX_NR		= "user.business-info.telecom.fax.number";
	public static final String USER_BUSINESS_TELE_FAX_EXT		= "user.business-info.telecom.fax.ext";
	public static final String USER_BUSINESS_TELE_FAX_COMMENT	= "user.business-info.telecom.fax.comment";

	public static final String USER_BUSINESS_TELE_MOBILE_INTCODE	= "user.business-info.telecom.mobile.intcode";
	public static final String USER_BUSINESS_TELE_MOBILE_LOCCODE	= "user.business-info.telecom.mobile.loccode";
	public static final String USER_BUSINESS_TELE_MOBILE_NR			= "user.business-info.telecom.mobile.number";
	public static final String USER_BUSINESS_TELE_MOBILE_EXT		= "user.business-info.telecom.mobile.ext";
	public static final String USER_BUSINESS_TELE_MOBILE_COMMENT	= "user.business-info.telecom.mobile.comment";

	public static final String USER_BUSINESS_TELE_PAGER_INTCODE		= "user.business-info.telecom.pager.intcode";
	public static final String USER_BUSINESS_TELE_PAGER_LOCCODE		= "user.business-info.telecom.pager.loccode";
	public static final String USER_BUSINESS_TELE_PAGER_NR			= "user.business-info.telecom.pager.number";
	public static final String USER_BUSINESS_TELE_PAGER_EXT			= "user.business-info.telecom.pager.ext";
	public static final String USER_BUSINESS_TELE_PAGER_COMMENT		= "user.business-info.telecom.pager.comment";

	public static final String USER_BUSINESS_ONLINE_EMAIL			= "user.business-info.online.email";
	public static final String USER_BUSINESS_ONLINE_URI				= "user.business-info.online.uri";
	
   /**
    * This is the forward table, keyed by portlet name. With the default load factor of 0.75, the
    * initial capacity of 30 is rounded up to 32 buckets, which hold 24 entries before resizing.
    * That is more than the 19 added below.
    */
   private static final Map<String, String> PORTLET_API_TO_PUMA = new HashMap<String, String>(30);

   /**
    * This is the reverse table, keyed by the portal attribute name and filled alongside the
    * forward one.
    */
   private static final Map<String, String> PUMA_TO_PORTLET_API = new HashMap<String, String>(30);

   /**
    * This block runs after the two map fields are initialized because it comes later in the
    * source. Placing it above their declarations would make addToMapping hit null maps.
    */
   static
   {
       // Each portal name appears once in this list, so the reverse map gets one entry per call
       // and neither map loses a pair to an overwrite.
       addToMapping(USER_GENDER, "ibm-gender");
       addToMapping(USER_EMPLOYER, "o");
       addToMapping(USER_DEPARTMENT, "ou");
       addToMapping(USER_JOBTITLE, "ibm-jobTitle");
       addToMapping(USER_NAME_PREFIX, "ibm-personalTitle");
       addToMapping(USER_NAME_GIVEN, "givenName");
       addToMapping(USER_NAME_FAMILY, "sn");
       addToMapping(USER_NAME_MIDDLE, "ibm-middleName");
       addToMapping(USER_HOME_TELE_TEL_NR, "homePhone");
       addToMapping(USER_HOME_ONLINE_EMAIL, "ibm-otherEmail");
       addToMapping(USER_BUSINESS_POSTAL_STREET, "street");
       addToMapping(USER_BUSINESS_POSTAL_STATE, "stateOrProvinceName");
       addToMapping(USER_BUSINESS_POSTAL_CODE, "postalCode");
       addToMapping(USER_BUSINESS_POSTAL_COUNTRY, "countryName");
       addToMapping(USER_BUSINESS_TELE_TEL_NR, "telephoneNumber");
       addToMapping(USER_BUSINESS_TELE_FAX_NR, "facsimileTelephoneNumber");
       addToMapping(USER_BUSINESS_TELE_MOBILE_NR, "mobile");
       addToMapping(USER_BUSINESS_TELE_PAGER_NR, "pager");
       addToMapping(USER_BUSINESS_ONLINE_EMAIL, "ibm-primaryEmail");
   }

   /**
    * Whether the user attribute is one the portal fills for portlets (one of the mapped names).
    */
   public static boolean isAttributeSupported( final String portletApiName )
   {
       // For example, "user.name.family" is a key here and yields true, while "user.bdate" and
       // "user.name.suffix" have no entry and yield false.
       return PORTLET_API_TO_PUMA.containsKey( portletApiName );
   }

   /**
    * Writes both directions so the two maps stay inverses of each other. Repeating a portlet name
    * would replace its forward entry but leave the old reverse entry in place.
    */
   private static void addToMapping( final String portletApiName,
                                     final String pumaName )
   {
       PORTLET_API_TO_PUMA.put(portletApiName, pumaName);
       PUMA_TO_PORTLET_API.put(pumaName, portletApiName);
   }

   public static String getPumaAttribute( final String portletApiName )
   {
       // For example, "user.business-info.telecom.mobile.number" gives "mobile", while an unmapped
       // name gives null here and falls into the branch below.
       String result = PORTLET_API_TO_PUMA.get(portletApiName);

       if (result == null)
       {
           // Unmapped names are returned as they are, so any non-null name passed in yields a
           // non-null name. A null argument finds no entry and comes back as null.
           result = portletApiName;
       }

       return result;
   }
}
