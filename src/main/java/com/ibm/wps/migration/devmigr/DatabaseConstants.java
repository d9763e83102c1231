/*
 * Holds the table, column and attribute names that PortalDevUsers and WMMDevUsers use to build
 * their SQL. Both classes implement this interface, so the names can be used there without a
 * prefix. The WPS names describe the portal user tables that are read, and the WMM names describe
 * the member, attribute and user-registry tables that are read and written.
 */
package com.ibm.wps.migration.devmigr;

public interface DatabaseConstants {
    
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005"+
        " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA"+
        " ADP Schedule Contract with IBM Corp.";
    
    /** Constants for WPS and WMM database schemas */
    // Database types
    public static final String DB_TYPE_DB2        = "db2";
    /**
     * Each database type constant is a short lowercase identifier, one per supported database
     * product.
     */
    public static final String DB_TYPE_ZDB2       = "db2_390";
    public static final String DB_TYPE_ORACLE     = "oracle";
    public static final String DB_TYPE_SQLSERVER  = "sqlserver";
    public static final String DB_TYPE_CLOUDSCAPE = "cloudscape";
    public static final String DB_TYPE_INFORMIX   = "informix";
    
    public static final String NULL_OBJ           = "<NULL>";
    // WPS Database
    public static final String DB_WPS_TABLE_USER    = "USER_DESC";
    /**
     * Holds one row per user attribute, joined to USER_DESC through USER_DESC_OID.
     */
    public static final String DB_WPS_TABLE_USER_DD = "USER_DESC_DD";
    // WMM Database
    public static final String DB_WMM_TABLE_MBR     = "WMMDBMBR";
    /**
     * Maps attribute names such as userPassword and uid to their numeric attribute IDs.
     */
    public static final String DB_WMM_TABLE_ATTR    = "WMMDBATR";
    /**
     * Holds string attribute values per member; WMMDevUsers both reads uid values from it and
     * inserts password values into it.
     */
    public static final String DB_WMM_TABLE_ATTS    = "WMMDBASVAL";
    public static final String DB_WMM_TABLE_UREG    = "WMMUSERREG";

    // WPS database columns
    public static final String DB_WPS_COL_USER_ATID = "USER_DESC_OID";
    /**
     * Both this and DB_WPS_COL_USER_DN are NAME, but each is qualified by a different table in the
     * portal query, so they refer to different columns.
     */
    public static final String DB_WPS_COL_USER_ATTR = "NAME";
    public static final String DB_WPS_COL_USER_ATTV = "VALUE";
    public static final String DB_WPS_COL_USER_UID  = "OID";
    public static final String DB_WPS_COL_USER_DN   = "NAME";
    /**
     * Value of the NAME column that marks the password row among a user's attributes.
     */
    public static final String DB_WPS_ATTR_PW       = "userPassword";
    
    // WMM database columns
    public static final String DB_WMM_COL_MBR_DN      = "TRUNC_MEMBER_DN";
    /**
     * Member ID shared by the member, attribute value and user registry tables and used to join
     * them.
     */
    public static final String DB_WMM_COL_MBR_ID      = "WMMDBMBR_ID";
    public static final String DB_WMM_COL_MBR_TYPE    = "MEMBER_TYPE";
    public static final String DB_WMM_COL_ATTR_ID     = "WMMDBATR_ID";
    public static final String DB_WMM_COL_ATTR_TYPE   = "WMMDBADTYP_ID";
    public static final String DB_WMM_COL_ATTR_NAME   = "NAME";
    public static final String DB_WMM_COL_ATTR_SID    = "WMMDBASVAL_ID";
    public static final String DB_WMM_COL_ATTR_VAL    = "STRINGVALUE";
    /**
     * Lower-cased copy of STRINGVALUE, written alongside it on insert.
     */
    public static final String DB_WMM_COL_ATTR_LVAL   = "LOWER_STRINGVAL";
    public static final String DB_WMM_COL_UREG_ID     = "USER_ID";
    /**
     * LOGONID receives the uid attribute value, not the DN.
     */
    public static final String DB_WMM_COL_UREG_DN     = "LOGONID";
    public static final String DB_WMM_COL_UREG_PW     = "LOGONPASSWORD";
    public static final String DB_WMM_COL_UREG_SLT    = "SALT";
    public static final String DB_WMM_ATTR_PW         = "userPassword";
    
}
