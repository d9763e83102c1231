package com.ibm.ws.wmm.db.dao;

/*
 * SQL query text fields used for member, attribute, composite, logon and user registry lookups.
 */
public abstract class QueryString
{
	// Queries to retrieve composite attributes of LA members.
	// BIGINT composite members for table WMMLAACMPV, WMMLAABVAL
	public String findBigIntCompositeAttributesForLAMembers = "SELECT 16 as VALUEINDEX, 2 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME,"+
	" WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, WMMLAABVAL.BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID "+
	" FROM WMMLAABVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID"+
	" WHERE WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID"+
	" AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAABVAL.COMPOSITE"+
	" AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID"+
	" AND WMMLAABVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID"+
	" AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
	
	// TIMESTAMP composite members for table WMMLAACMPV, WMMLAATVAL
    public String findTimestampCompositeAttributesForLAMembers = "SELECT 17 as VALUEINDEX, 4 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME,"+
    " WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, WMMLAATVAL.TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID "+
    " FROM WMMLAATVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID"+
    " WHERE WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID"+
    " AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAATVAL.COMPOSITE"+
    " AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID"+
    " AND WMMLAATVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID"+
    " AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
    
    // Member reference composite members for table WMMLAACMPV, WMMLAARVAL    
    public String findMemberReferenceCompositeAttributesForLAMembers = "SELECT -1 as VALUEINDEX, 6 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME,"+
    " WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, WMMLAMBRREF_EXTID as REF_EXTID, WMMLAMBRREF_RID as REF_REPOSID "+
    " FROM WMMLAARVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID"+
    " WHERE WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID"+
    " AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAARVAL.COMPOSITE"+
    " AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID"+
    " AND WMMLAARVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "+
    " AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
    
    /**
     * The three composite queries above return the same columns in the same order, with constant
     * fillers for the value types each one lacks. This ORDER BY names only columns that all three
     * expose under these aliases, so renaming an alias in any one of them breaks the sort.
     */
    public String findLACompositeAttributeOrderBy =  " ORDER BY WMMLAMBR_ID, WMMLAACMPV_ID, " + 
                                                                "\tCOMPOSITE_ID, " + 
                                                                "\tWMMLAATR_ID ";
    
    /**
     * Query string, used to find WMM member uniqueIDs from the uniqueIDs list provided
     */
    public String findWMMMemberUniqueIds = " SELECT ALPHANUM_EXTID, MEMBER_UNIQUE_ID " +
                                              "FROM WMMMBR " +
                                              "WHERE REPOSITORY_ID = ? " +
                                              "AND ALPHANUM_EXTID IN ( ";
    
    /**
     * The caller appends the unique id list and the closing bracket. An empty list would leave
     * invalid SQL.
     */
    public String findFedMemberByUniqueIds = "SELECT MEMBER_TYPE, MEMBER_UNIQUE_ID, ALPHANUM_EXTID, REPOSITORY_ID " +  
    "FROM WMMMBR " + 
    "WHERE MEMBER_UNIQUE_ID IN ( ";

    /**
     * Value index 9 and data type 6 are returned, but the value comes from STRINGVALUE in the
     * string value table WMMDBASVAL. There is no trailing space, so appended conditions need a
     * leading one.
     */
    public String findSpecifiedMemberReferenceAttributesForMembers = "SELECT 9 "+
    " as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, "+
    "0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "+
    " FROM WMMDBATR, WMMDBASVAL, WMMDBMBR"+
    " WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBASVAL.WMMDBMBR_ID"+
    " AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID" ;

    

    /***********************************************************************************
     *    SEARCH RELATED STRINGS                                                       *
     ***********************************************************************************/
    /**
      * Search query string to find members from database where no attributes involved (string/int/composite etc.)
      *
      */
	public String WMMMBR = "WMMMBR";
    /**
     * This ends with WHERE, so at least one condition must be appended.
     */
    public String searchNoResultAttributesWhere = " SELECT WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE " +
                                                  " FROM WMMDBMBR WHERE ";

    


    /**
      * Column name suffixes for the value columns of the corresponding data types
      *
      */
    public String dotColumnStringValue  = ".STRINGVALUE";
    /**
     * Pairs with STRINGVALUE in the same string value table.
     */
    public String dotColumnLowerCaseStringValue  = ".LOWER_STRINGVAL";
    public String dotColumnIntegerValue = ".INTEGERVALUE";
    public String dotColumnBigIntegerValue = ".BIGINTVALUE";
    public String dotColumnDoubleValue = ".DOUBLEVALUE";
    public String dotColumnTimestampValue = ".TIMESTAMPVALUE";
    public String dotColumnMemberReferenceValue = ".WMMDBMBRREF_EXTID";
    /**
     * The column read is BLOBVALUE, even though the field name mentions CLOB.
     */
    public String dotColumnClobValue = ".BLOBVALUE";

    /**
      * The tables used for corresponding data types
      *
      */
    public String TABLE_STRINGVALUE = " WMMDBASVAL ";
    /**
     * Each table name is padded with spaces on both sides so it can be concatenated between
     * keywords without adding separators.
     */
    public String TABLE_INTEGERVALUE = " WMMDBAIVAL ";
    public String TABLE_DOUBLEVALUE = " WMMDBADVAL ";
    public String TABLE_BIGINTEGERVALUE = " WMMDBABVAL ";
    public String TABLE_TIMESTAMPVALUE = " WMMDBATVAL ";
    public String TABLE_MEMBER_REFERENCEVALUE = " WMMDBARVAL ";
    public String TABLE_CLOBVALUE = " WMMDBACVAL ";
    public String TABLE_COMPOSITEVALUE = " WMMDBACMPV ";


    public String searchFromWMMDBMember = " FROM WMMDBMBR ";
    /**
     * This condition is always true, so every further condition can be appended the same way and
     * the clause stays valid when none follow.
     */
    public String searchWhere1Equals1 = " WHERE 1=1 ";
    /**
     * The leading dot expects a table name or alias just before it. The trailing AND requires
     * another condition after it.
     */
    public String searchWMMDBMemberJoinCondition  = ".WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID AND ";
    /**
     * One bound parameter, the attribute id, with the same dot and AND rules as the join
     * condition.
     */
    public String searchWMMDBAttributeIdCondition = ".WMMDBATR_ID = ? AND ";
    /**
     * This ends inside an open quote. The caller appends the member type, such as 'G' or 'P' as
     * used below, and the closing quote.
     */
    public String searchWMMDBMemberTypeCondition = "WMMDBMBR.MEMBER_TYPE='";
  
    /**
     * Same open quote as the WMMDBMBR form, but for the LA member table.
     */
    public String LAsearchWMMDBMemberTypeCondition = "WMMLAMBR.MEMBER_TYPE='";

    /**
     * This opens a subselect with "IN (". The caller adds the FROM and WHERE parts and the closing
     * bracket.
     */
    public String searchWMMDBMemberSubSelect = " WMMDBMBR.WMMDBMBR_ID IN ( SELECT WMMDBMBR.WMMDBMBR_ID AS WMMDBMBR_ID ";

    /**
     * The caller must close this bracket.
     */
    public String search_OR_LEFT_BRACKET = " OR ( ";
    
    
    // LA model related strings
    
    
public String LASearchNoResultAttributesWhere = " SELECT ALPHANUM_EXTID FROM WMMLAMBR, WMMLAEXTID WHERE " + 
                                              "WMMLAEXTID.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID AND ";
    
    /**
     * The LA table names use the same space padding as the WMMDB ones.
     */
    public String LA_TABLE_STRINGVALUE = " WMMLAASVAL ";
    public String LA_TABLE_INTEGERVALUE = " WMMLAAIVAL ";
    public String LA_TABLE_DOUBLEVALUE = " WMMLAADVAL ";
    public String LA_TABLE_BIGINTEGERVALUE = " WMMLAABVAL ";
    public String LA_TABLE_TIMESTAMPVALUE = " WMMLAATVAL ";
    public String LA_TABLE_MEMBER_REFERENCEVALUE = " WMMLAARVAL ";
    public String LA_TABLE_CLOBVALUE = " WMMLAACVAL ";
    public String LA_TABLE_COMPOSITEVALUE = " WMMLAACMPV ";
    public String LA_TABLE_MEMBER = " WMMLAMBR ";
    public String LA_TABLE_MEMBER_EXTID = " WMMLAEXTID ";
    /**
     * This suffix needs a table name or alias before it, like the WMMDB suffixes.
     */
    public String dotColumnLAMemberReferenceValue = ".WMMLAMBRREF_EXTID";
    public String LASearchFromWMMLAMember = " FROM WMMLAMBR, WMMLAEXTID ";
    /**
     * The repository id is the first bound parameter. Any ? in text appended after this clause is
     * numbered after it.
     */
    public String LASearchWhere = " WHERE WMMLAMBR.WMMLAMBR_ID = " + 
                                                 "WMMLAEXTID.WMMLAMBR_ID AND " + 
                                    "WMMLAEXTID.REPOSITORY_ID = ? ";
    /**
     * The caller appends the external id list and the closing bracket.
     */
    public String LASearchSpecifiedExtIds = " AND WMMLAEXTID.ALPHANUM_EXTID IN ( ";
    /**
     * Same dot and AND rules as the WMMDBMBR join condition.
     */
    public String LASearchWMMDBMemberJoinCondition  = ".WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID AND ";
    /**
     * Same dot and AND rules as the WMMDB attribute condition, binding the LA attribute id.
     */
    public String LASearchWMMDBAttributeIdCondition = ".WMMLAATR_ID = ? AND ";

    /**
     * Same open subselect as the WMMDBMBR form, for LA members.
     */
    public String LASearchWMMDBMemberSubSelect = " WMMLAMBR.WMMLAMBR_ID IN ( SELECT WMMLAMBR.WMMLAMBR_ID AS WMMLAMBR_ID ";

    
    //Select all the composite attributes that belong to a set of composite attributes that
    // is defined by the following ID-LIST that follows this string. 
    public String FindWMMLAAllCompositeAttributes = 
        " SELECT" + 
        " T1.COMPOSITE_ID," + 
        " T1.COMPONENT_ID," + 
        " T1.REQUIRED_IN_COMP," + 
        " T1.KEY_IN_COMPATTR," + 
        " T2.NAME AS COMPONENT_NAME," + 
        " T3.NAME AS COMPOSITE_NAME" + 
        " FROM" + 
        " WMMLAACOMP T1," + 
        " WMMLAATR T2," + 
        " WMMLAATR T3" + 
        " WHERE" + 
        " T1.COMPONENT_ID = T2.WMMLAATR_ID" + 
        " AND T1.COMPOSITE_ID = T3.WMMLAATR_ID" + 
        " AND T1.COMPOSITE_ID IN ( ";

    //Select all the composite attributes that belong to a set of composite attributes that
    // is defined by the following ID-LIST that follows this string. 
    public String FindWMMDBAllCompositeAttributes = 
        " SELECT" + 
        " T1.COMPOSITE_ID," + 
        " T1.COMPONENT_ID," + 
        " T1.REQUIRED_IN_COMP," + 
        " T1.KEY_IN_COMPATTR," + 
        " T2.NAME AS COMPONENT_NAME," + 
        " T3.NAME AS COMPOSITE_NAME" + 
        " FROM" + 
        " WMMDBACOMP T1," + 
        " WMMDBATR T2," + 
        " WMMDBATR T3" + 
        " WHERE" + 
        " T1.COMPONENT_ID = T2.WMMDBATR_ID" + 
        " AND T1.COMPOSITE_ID = T3.WMMDBATR_ID" + 
        " AND T1.COMPOSITE_ID IN ( ";

    
    
    //Select all the attributes.
    public String FindWMMLAAllAttributes = 
        "SELECT T1.WMMLAATR_ID, T1.NAME, T1.WMMLAADTYP_ID, T1.ISCOMPOSITE, T1.VALUELENGTH, T1.READONLY, T1.MULTIVALUED, T1.CLASSNAME, T1.CASE_EXACT_MATCH, T1.DESCRIPTION," + 
        " T1.APPLICATION_ID, T3.APPLICABLE_MBRTYPE, T3.REQUIRED_MBRTYPE " + 
        " FROM WMMLAATR T1, WMMLAAMTYP T3 " + 
        " WHERE T1.WMMLAATR_ID = T3.WMMLAATR_ID ORDER BY T1.WMMLAATR_ID";
    
    //Select all the attributes.
    public String FindWMMDBAllAttributes = 
        "SELECT T1.WMMDBATR_ID, T1.NAME, T1.WMMDBADTYP_ID, T1.ISCOMPOSITE, T1.VALUELENGTH, T1.READONLY, T1.MULTIVALUED, T1.CLASSNAME, T1.CASE_EXACT_MATCH, T1.DESCRIPTION, " + 
        " T1.APPLICATION_ID, T3.APPLICABLE_MBRTYPE, T3.REQUIRED_MBRTYPE " + 
        " FROM WMMDBATR T1, WMMDBAMTYP T3 " + 
        " WHERE T1.WMMDBATR_ID = T3.WMMDBATR_ID ORDER BY T1.WMMDBATR_ID";

    /**
     * Append this only after the caller has closed the IN list that the composite query leaves
     * open.
     */
    public String FindWMMLAAllCompositeAttributesOrderBy = " ORDER BY T1.COMPOSITE_ID ";
    /**
     * Same placement rule as the LA form.
     */
    public String FindWMMDBAllCompositeAttributesOrderBy = " ORDER BY T1.COMPOSITE_ID ";

    //The following strings are used to get a set of mandatory attributes
    //for an applicable member type.
    public String FindWMMDBMandatoryAttributesForMemberTypes = " SELECT T1. APPLICABLE_MBRTYPE, T2.NAME FROM WMMDBAMTYP T1, WMMDBATR T2 WHERE T1.REQUIRED_MBRTYPE <> 0"
        + " AND T1.WMMDBATR_ID = T2.WMMDBATR_ID ORDER BY APPLICABLE_MBRTYPE ";
    /**
     * The single parameter is the attribute name. REQUIRED_MBRTYPE <> 0 keeps only required
     * attributes.
     */
    public String FindWMMDBMandatoryAttributesForMemberTypesByName =  " SELECT T1. APPLICABLE_MBRTYPE, T2.NAME FROM WMMDBAMTYP T1, WMMDBATR T2 WHERE T2.NAME = ? AND T1.REQUIRED_MBRTYPE <> 0"
            + " AND T1.WMMDBATR_ID = T2.WMMDBATR_ID ORDER BY APPLICABLE_MBRTYPE ";

    /**
     * The brackets let this stand directly as a subquery after IN or NOTIN. The one parameter is
     * the applicable member type.
     */
    public String FIND_LA_NAMES_FROM_APPLICABLE_MEMBER_TYPE = "(SELECT NAME FROM WMMLAATR WHERE WMMLAATR_ID IN (SELECT WMMLAATR_ID FROM WMMLAAMTYP WHERE APPLICABLE_MBRTYPE = ?))";
    public String FIND_DB_NAMES_FROM_APPLICABLE_MEMBER_TYPE = "(SELECT NAME FROM WMMDBATR WHERE WMMDBATR_ID IN (SELECT WMMDBATR_ID FROM WMMDBAMTYP WHERE APPLICABLE_MBRTYPE = ?))";

    
    /**
     * These four are null in this class, so they only carry a query where other code assigns one.
     */
    public String findAncestorMemberDNs = null;
    public String findAncestorMemberUniqueIds = null;
    public String findDescendantMemberDNs = null;
    public String findDescendantMemberUniqueIds = null;
    
    /*
     * Query string to update/create logonId and logonPassword
     */
    public String findLogonId = "SELECT WMMUSERREG.LOGONID FROM WMMUSERREG WHERE WMMUSERREG.LOGONID = ?";
    /**
     * The user registry joins below pair USER_ID with WMMDBMBR.WMMDBMBR_ID, so USER_ID holds the
     * member's database id rather than its unique id.
     */
    public String findLogonIdByUserId = "SELECT WMMUSERREG.LOGONID FROM WMMUSERREG WHERE WMMUSERREG.USER_ID = ?";
    public String createLogonIdAndPassword = "INSERT INTO WMMUSERREG (USER_ID, LOGONID, LOGONPASSWORD, SALT) VALUES (?, ?, ?, ?)";
    /**
     * USER_ID is the last parameter here but the first in the insert above, so the two statements
     * cannot share one parameter-binding sequence.
     */
    public String updateLogonIdAndPassword = "UPDATE WMMUSERREG SET LOGONID= ?, LOGONPASSWORD = ?, SALT = ? WHERE USER_ID=?";

    
    
    /*
     * Query Strings to update uniqueId, logonId and logonPassword
     */
    public String updateLAExtId = "UPDATE WMMLAEXTID SET ALPHANUM_EXTID = ? WHERE ALPHANUM_EXTID = ?";
    /**
     * The new id is the first parameter and the old id is the second, as in updateLAExtId.
     */
    public String updateAlphaNumExtId = "UPDATE WMMMBR SET ALPHANUM_EXTID = ? WHERE ALPHANUM_EXTID = ?";
    public String updateLogonId = "UPDATE WMMUSERREG SET LOGONID= ? WHERE USER_ID=?";
    /**
     * USER_ID is again the last parameter.
     */
    public String updatePassword = "UPDATE WMMUSERREG SET LOGONPASSWORD = ?, SALT = ? WHERE USER_ID=?";
  

    public String dotColumnDBMemberId =".WMMDBMBR_ID";
    public String dotColumnLAMemberId =".WMMLAMBR_ID";
    /**
     * The space padding lets these keywords be concatenated without separators.
     */
    public String NOTIN = " NOT IN ";
    public String SELECT = " SELECT ";
    public String FROM = " FROM ";
    public String WHERE = " WHERE ";
    
    
    /*
     * Query Strings for user registry lookups
     */
    public String WMMUR_GET_PASSWORD_FROM_LOGONID = "SELECT WMMUSERREG.LOGONPASSWORD, WMMUSERREG.SALT FROM WMMUSERREG WHERE WMMUSERREG.LOGONID=?";
    /**
     * LIKE applies the wildcards contained in the bound value itself.
     */
    public String WMMUR_GET_ALLUSERS_WITH_PATTERN = "SELECT WMMUSERREG.LOGONID FROM WMMUSERREG WHERE WMMUSERREG.LOGONID LIKE ?";
    /**
     * The display name is found by the fixed attribute name displayName.
     */
    public String WMMUR_GET_USERDISPLAYNAME = "SELECT T1.STRINGVALUE FROM WMMDBASVAL T1, WMMDBATR T2, WMMUSERREG T3 WHERE T3.LOGONID=? AND T3.USER_ID=T1.WMMDBMBR_ID AND T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T2.NAME='displayName'"; 
    public String WMMUR_GET_UNIQUEUSERID = "SELECT T1.MEMBER_DN FROM WMMDBMBR T1, WMMUSERREG T2 WHERE T2.LOGONID=? AND T2.USER_ID = T1.WMMDBMBR_ID";  
    /**
     * The match is on TRUNC_MEMBER_DN, not MEMBER_DN, so the bound value must be in the form
     * stored in that column.
     */
    public String WMMUR_GET_USERSECURITYNAME = "SELECT T2.LOGONID FROM WMMDBMBR T1, WMMUSERREG T2 WHERE T1.TRUNC_MEMBER_DN=? AND T1.WMMDBMBR_ID=T2.USER_ID";
    public String WMMUR_IS_VALID_USER = "SELECT T1.MEMBER_dn FROM WMMDBMBR T1, WMMUSERREG T2 WHERE T2.LOGONID=? AND T2.USER_ID=T1.WMMDBMBR_ID";
  
    /**
     * Only members of type 'G' are returned.
     */
    public String WMMUR_GET_ALLGROUPS_WITH_PATTERN = "SELECT WMMDBMBR.MEMBER_DN FROM WMMDBMBR WHERE WMMDBMBR.TRUNC_MEMBER_DN LIKE ? AND WMMDBMBR.MEMBER_TYPE='G'";
    public String WMMUR_GET_GROUPDISPLAYNAME = "SELECT T1.STRINGVALUE FROM WMMDBASVAL T1, WMMDBATR T2, WMMDBMBR T3 WHERE T3.TRUNC_MEMBER_DN=? AND T3.MEMBER_TYPE='G' AND T3.WMMDBMBR_ID=T1.WMMDBMBR_ID AND T2.NAME='displayName' AND T2.WMMDBATR_ID=T1.WMMDBATR_ID";
    public String WMMUR_GET_UNIQUEGROUPID = "SELECT WMMDBMBR.MEMBER_DN FROM WMMDBMBR WHERE WMMDBMBR.TRUNC_MEMBER_DN=? AND WMMDBMBR.MEMBER_TYPE='G'";
    /**
     * In WMMGRPMBR, MBRGRP_ID holds the group's WMMDBMBR_ID and ALPHANUM_EXTID holds the member's
     * MEMBER_UNIQUE_ID. This query walks from a member to the groups it belongs to.
     */
    public String WMMUR_GET_UNIQUEGROUPIDS = "SELECT T1.MEMBER_DN FROM WMMDBMBR T1 WHERE T1.WMMDBMBR_ID IN (SELECT T2.MBRGRP_ID FROM WMMGRPMBR T2, WMMDBMBR T3 WHERE T2.ALPHANUM_EXTID=T3.MEMBER_UNIQUE_ID AND T3.TRUNC_MEMBER_DN=?)";
    /**
     * Only members of type 'P' count as valid unique user ids.
     */
    public String WMMUR_IS_VALID_UNIQUEUSERID = "SELECT WMMDBMBR.MEMBER_DN FROM WMMDBMBR WHERE WMMDBMBR.TRUNC_MEMBER_DN=? AND WMMDBMBR.MEMBER_TYPE='P'";
    public String WMMUR_GET_GROUPSECURITYNAME = "SELECT WMMDBMBR.MEMBER_DN FROM WMMDBMBR WHERE WMMDBMBR.TRUNC_MEMBER_DN=? AND WMMDBMBR.MEMBER_TYPE='G'";
    public String WMMUR_GET_GROUPS_FOR_USER = "SELECT T1.MEMBER_DN FROM WMMDBMBR T1 WHERE T1.WMMDBMBR_ID IN (SELECT T3.MBRGRP_ID FROM WMMUSERREG T2, WMMGRPMBR T3, WMMDBMBR T4 WHERE T2.LOGONID=? AND T2.USER_ID=T4.WMMDBMBR_ID AND T4.MEMBER_UNIQUE_ID=T3.ALPHANUM_EXTID)";
    /**
     * This runs the group membership join in reverse. It finds the group by MEMBER_DN, while the
     * other group lookups here match TRUNC_MEMBER_DN.
     */
    public String WMMUR_GET_GROUP_USERS = "SELECT T1.MEMBER_DN FROM WMMDBMBR T1 WHERE T1.MEMBER_UNIQUE_ID IN (SELECT T2.ALPHANUM_EXTID FROM WMMGRPMBR T2, WMMDBMBR T3 WHERE T3.MEMBER_DN=? AND T3.WMMDBMBR_ID=T2.MBRGRP_ID)";

}
