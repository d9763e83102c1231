package com.ibm.ws.wmm.db.dao;

/**
 *	SQL statement fields for inserts, lookups, deletes and attribute reads
 *	on the WMM member and attribute tables.
 */
public abstract class QueryString
{
  //creates...
  public String CreateWMMMember = "INSERT INTO WMMMBR (WMMMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "ALPHANUM_EXTID, REPOSITORY_ID)" + " VALUES" + " (?, ?, ?, ?, ?)";
  /**
   * The fields are public and not final, so a subclass or caller can assign different SQL. Every
   * statement binds positionally, in the column order written.
   */
  public String CreateWMMDBMember = "INSERT INTO WMMDBMBR (WMMDBMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "MEMBER_DN, TRUNC_MEMBER_DN)" + " VALUES" + " (?, ?, ?, ?, ?)";
  public String CreateWMMDBAttribute = "INSERT INTO WMMDBATR (WMMDBATR_ID, NAME, WMMDBADTYP_ID" + ", ISCOMPOSITE, VALUELENGTH, READONLY, MULTIVALUED, CASE_EXACT_MATCH" + ", CLASSNAME" + ", DESCRIPTION" + ", APPLICATION_ID" + ") VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMDBAttributeDataType = "INSERT INTO WMMDBADTYP (WMMDBADTYP_ID, DESCRIPTION)" + " VALUES" + " (?, ?)";
  public String CreateWMMDBAttributeMemberType = "INSERT INTO WMMDBAMTYP (WMMDBATR_ID, APPLICABLE_MBRTYPE" + ", REQUIRED_MBRTYPE)" + " VALUES" + " (?, ?, ?)";
  public String CreateWMMDBCompositeAttribute = "INSERT INTO WMMDBACOMP (COMPOSITE_ID, COMPONENT_ID" + ", REQUIRED_IN_COMP, KEY_IN_COMPATTR)" + " VALUES" + " (?, ?, ?, ?)";
  public String CreateWMMDBCompositeAttributeValue = "INSERT INTO WMMDBACMPV (WMMDBACMPV_ID" + ", WMMDBATR_ID, WMMDBMBR_ID, COMPOSITE_ID, CONTEXT, HAS_CONTEXT)" + " VALUES" + " (?, ?, ?, ?, ?, ?)";
  /**
   * Every eight-parameter value insert uses one layout: row id, attribute id, data type id, member
   * id, composite, value, context, has-context. The typed value is always parameter 6.
   */
  public String CreateWMMDBAttributeBigintValue = "INSERT INTO WMMDBABVAL (WMMDBABVAL_ID" + ", WMMDBATR_ID" + ", WMMDBADTYP_ID" + ", WMMDBMBR_ID" + ", COMPOSITE" + ", BIGINTVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMDBAttributeClobValue = "INSERT INTO WMMDBACVAL (WMMDBACVAL_ID" + ", WMMDBATR_ID" + ", WMMDBADTYP_ID" + ", WMMDBMBR_ID" + ", COMPOSITE" + ", BLOBVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMDBAttributeDoubleValue = "INSERT INTO WMMDBADVAL (WMMDBADVAL_ID" + ", WMMDBATR_ID" + ", WMMDBADTYP_ID" + ", WMMDBMBR_ID" + ", COMPOSITE" + ", DOUBLEVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMDBAttributeIntegerValue = "INSERT INTO WMMDBAIVAL (WMMDBAIVAL_ID" + ", WMMDBATR_ID" + ", WMMDBADTYP_ID" + ", WMMDBMBR_ID" + ", COMPOSITE" + ", INTEGERVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  /**
   * WMMDBMBRREF_RID is the ninth and last parameter here, after HAS_CONTEXT, while the WMMLA
   * reference insert binds its RID seventh.
   */
  public String CreateWMMDBAttributeReferenceValue = "INSERT INTO WMMDBARVAL (WMMDBARVAL_ID" + ", WMMDBATR_ID" + ", WMMDBADTYP_ID" + ", WMMDBMBR_ID" + ", COMPOSITE" + ", WMMDBMBRREF_EXTID" + ", CONTEXT" + ", HAS_CONTEXT" + ", WMMDBMBRREF_RID" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?, ?)";
  /**
   * LOWER_STRINGVAL is the ninth parameter and is stored as bound. Nothing in this statement
   * derives it from STRINGVALUE, so the two agree only if the caller binds the lower-cased value.
   */
  public String CreateWMMDBAttributeStringValue = "INSERT INTO WMMDBASVAL (WMMDBASVAL_ID" + ", WMMDBATR_ID" + ", WMMDBADTYP_ID" + ", WMMDBMBR_ID" + ", COMPOSITE" + ", STRINGVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ", LOWER_STRINGVAL" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMDBAttributeTimestampValue = "INSERT INTO WMMDBATVAL (WMMDBATVAL_ID" + ", WMMDBATR_ID" + ", WMMDBADTYP_ID" + ", WMMDBMBR_ID" + ", COMPOSITE" + ", TIMESTAMPVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  /**
   * The descendant is bound first and the ancestor second, so swapping the arguments records the
   * inverse relationship.
   */
  public String CreateWMMMemberRelationship = "INSERT INTO WMMMBRREL (DESCENDANT_ID, ANCESTOR_ID)" + " VALUES" + " (?, ?)";
  /**
   * Parameter order here is group id, repository id, external id. The WMMMBR statements take
   * external id before repository id.
   */
  public String CreateWMMMemberGroupMember = "INSERT INTO WMMGRPMBR (MBRGRP_ID, REPOSITORY_ID, " + "ALPHANUM_EXTID)" + " VALUES" + " (?, ?, ?)";
  public String CreateWMMLAMember = "INSERT INTO WMMLAMBR (WMMLAMBR_ID, MEMBER_TYPE)" + " VALUES" + " (?, ?)";
  public String CreateWMMLAExternalId = "INSERT INTO WMMLAEXTID (WMMLAMBR_ID, ALPHANUM_EXTID, REPOSITORY_ID)" + " VALUES" + " (?, ?, ?)";
  public String CreateWMMLAAttribute = "INSERT INTO WMMLAATR (WMMLAATR_ID, NAME, WMMLAADTYP_ID" + ", ISCOMPOSITE, VALUELENGTH, READONLY, MULTIVALUED, CASE_EXACT_MATCH" + ", CLASSNAME" + ", DESCRIPTION" + ", APPLICATION_ID" + ") VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMLAAttributeDataType = "INSERT INTO WMMLAADTYP (WMMLAADTYP_ID, DESCRIPTION)" + " VALUES" + " (?, ?)";
  public String CreateWMMLAAttributeMemberType = "INSERT INTO WMMLAAMTYP (WMMLAATR_ID, APPLICABLE_MBRTYPE" + ", REQUIRED_MBRTYPE)" + " VALUES" + " (?, ?, ?)";
  public String CreateWMMLACompositeAttribute = "INSERT INTO WMMLAACOMP (COMPOSITE_ID, COMPONENT_ID" + ", REQUIRED_IN_COMP, KEY_IN_COMPATTR)" + " VALUES" + " (?, ?, ?, ?)";
  public String CreateWMMLACompositeAttributeValue = "INSERT INTO WMMLAACMPV (WMMLAACMPV_ID" + ", WMMLAATR_ID, WMMLAMBR_ID, COMPOSITE_ID, CONTEXT, HAS_CONTEXT)" + " VALUES" + " (?, ?, ?, ?, ?, ?)";
  public String CreateWMMLAAttributeBigintValue = "INSERT INTO WMMLAABVAL (WMMLAABVAL_ID" + ", WMMLAATR_ID" + ", WMMLAADTYP_ID" + ", WMMLAMBR_ID" + ", COMPOSITE" + ", BIGINTVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMLAAttributeClobValue = "INSERT INTO WMMLAACVAL (WMMLAACVAL_ID" + ", WMMLAATR_ID" + ", WMMLAADTYP_ID" + ", WMMLAMBR_ID" + ", COMPOSITE" + ", BLOBVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMLAAttributeDoubleValue = "INSERT INTO WMMLAADVAL (WMMLAADVAL_ID" + ", WMMLAATR_ID" + ", WMMLAADTYP_ID" + ", WMMLAMBR_ID" + ", COMPOSITE" + ", DOUBLEVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMLAAttributeIntegerValue = "INSERT INTO WMMLAAIVAL (WMMLAAIVAL_ID" + ", WMMLAATR_ID" + ", WMMLAADTYP_ID" + ", WMMLAMBR_ID" + ", COMPOSITE" + ", INTEGERVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  /**
   * Unlike the WMMDB reference insert, this one binds WMMLAMBRREF_RID seventh, before CONTEXT and
   * HAS_CONTEXT, so the two reference inserts cannot share parameter-binding code.
   */
  public String CreateWMMLAAttributeReferenceValue = "INSERT INTO WMMLAARVAL (WMMLAARVAL_ID" + ", WMMLAATR_ID" + ", WMMLAADTYP_ID" + ", WMMLAMBR_ID" + ", COMPOSITE" + ", WMMLAMBRREF_EXTID" + ", WMMLAMBRREF_RID" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMLAAttributeStringValue = "INSERT INTO WMMLAASVAL (WMMLAASVAL_ID" + ", WMMLAATR_ID" + ", WMMLAADTYP_ID" + ", WMMLAMBR_ID" + ", COMPOSITE" + ", STRINGVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ", LOWER_STRINGVAL" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMLAAttributeTimestampValue = "INSERT INTO WMMLAATVAL (WMMLAATVAL_ID" + ", WMMLAATR_ID" + ", WMMLAADTYP_ID" + ", WMMLAMBR_ID" + ", COMPOSITE" + ", TIMESTAMPVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  /**
   * FOR UPDATE locks the selected row until the transaction ends, so it only holds off other
   * writers when run with auto-commit off, in the same transaction as the write that follows. The
   * column is BLOBVALUE even though the table holds clob values.
   */
  public String LockWMMLAAttributeClobValue = "SELECT BLOBVALUE FROM WMMLAACVAL" + " WHERE WMMLAACVAL_ID = ?" + " FOR UPDATE";

  //finds...
  public String FindWMMMemberByMemberUniqueId = "SELECT WMMMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "ALPHANUM_EXTID, REPOSITORY_ID" + " FROM WMMMBR" + " WHERE MEMBER_UNIQUE_ID = ?";
  public String FindWMMMemberByPrimaryKey = "SELECT WMMMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "ALPHANUM_EXTID, REPOSITORY_ID" + " FROM WMMMBR" + " WHERE WMMMBR_ID = ?";
  public String FindWMMMemberByAlphaNumericExternalIdAndRepositoryId = "SELECT WMMMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "ALPHANUM_EXTID, REPOSITORY_ID" + " FROM WMMMBR" + " WHERE ALPHANUM_EXTID = ? AND REPOSITORY_ID = ?";
  public String FindWMMDBMemberByPrimaryKey = "SELECT WMMDBMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "MEMBER_DN, TRUNC_MEMBER_DN" + " FROM WMMDBMBR" + " WHERE WMMDBMBR_ID = ?";
  public String FindWMMDBMemberByMemberUniqueId = "SELECT WMMDBMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "MEMBER_DN, TRUNC_MEMBER_DN" + " FROM WMMDBMBR" + " WHERE MEMBER_UNIQUE_ID = ?";
  /**
   * Matches TRUNC_MEMBER_DN by equality, so the caller must bind the truncated DN, not MEMBER_DN.
   */
  public String FindWMMDBMemberByTruncMemberDN = "SELECT WMMDBMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "MEMBER_DN, TRUNC_MEMBER_DN" + " FROM WMMDBMBR" + " WHERE TRUNC_MEMBER_DN = ?";
  /**
   * Unlike the other member finds, this one returns the password and salt first, so the member
   * columns sit at positions 3 to 7. The inner join returns no row for a logon id without a
   * matching WMMDBMBR row.
   */
  public String FindWMMDBMemberByLogonId = "SELECT T1.LOGONPASSWORD, T1.SALT, T2.WMMDBMBR_ID, T2.MEMBER_TYPE, T2.MEMBER_UNIQUE_ID, T2.MEMBER_DN, T2.TRUNC_MEMBER_DN " + "FROM WMMUSERREG T1, WMMDBMBR T2 " + "WHERE T1.LOGONID=? AND T1.USER_ID = T2.WMMDBMBR_ID";
  /**
   * Does not return CASE_EXACT_MATCH, DESCRIPTION or APPLICATION_ID, although the insert writes
   * them.
   */
  public String FindWMMDBAttributeByPrimaryKey = "SELECT WMMDBATR_ID, NAME, WMMDBADTYP_ID, ISCOMPOSITE" + ", VALUELENGTH, READONLY, MULTIVALUED, CLASSNAME" + " FROM WMMDBATR" + " WHERE WMMDBATR_ID = ?";
  /**
   * Returns only the attribute's own columns. The Name2 join below adds CASE_EXACT_MATCH,
   * DESCRIPTION, APPLICATION_ID and the member types. Because it is an inner join, it returns one
   * row per member type and no row at all for an attribute without a WMMDBAMTYP entry.
   */
  public String FindWMMDBAttributeByName = "SELECT WMMDBATR_ID, NAME, WMMDBADTYP_ID, ISCOMPOSITE" + ", VALUELENGTH, READONLY, MULTIVALUED, CLASSNAME" + " FROM WMMDBATR" + " WHERE NAME = ?";
  /**
   * Query that joins the WMMDBATR and WMMDBAMTYP tables, so the WMMDBAMTYP
   * entries come back with the attribute.
   */
  public String FindWMMDBAttributeByName2 = 
    "SELECT T1.WMMDBATR_ID, T1.NAME, T1.WMMDBADTYP_ID, T1.ISCOMPOSITE, T1.VALUELENGTH, T1.READONLY, T1.MULTIVALUED, T1.CLASSNAME, T1.CASE_EXACT_MATCH, T1.DESCRIPTION,  T1.APPLICATION_ID, T3.APPLICABLE_MBRTYPE,T3.REQUIRED_MBRTYPE " + 
    " FROM WMMDBATR T1, WMMDBAMTYP T3 " + 
    " WHERE T1.NAME = ?  AND T1.WMMDBATR_ID = T3.WMMDBATR_ID " +
    "ORDER BY T1.WMMDBATR_ID";
  /**
   * Both the attribute id and the applicable member type must be bound, in that order.
   */
  public String FindWMMDBAttributeMemberTypeByPrimaryKey = "SELECT WMMDBATR_ID, APPLICABLE_MBRTYPE, REQUIRED_MBRTYPE" + " FROM WMMDBAMTYP" + " WHERE WMMDBATR_ID = ? AND APPLICABLE_MBRTYPE = ?";
  public String FindWMMDBAttributeDataTypeByWMMDBAttributeId = "SELECT WMMDBADTYP_ID FROM WMMDBATR" + " WHERE WMMDBATR_ID = ?";
  /**
   * There is no ORDER BY, so when several rows match, their order is unspecified.
   */
  public String FindWMMDBCompositeAttributeByComponentAttribute = "SELECT COMPOSITE_ID FROM WMMDBACOMP" + " WHERE COMPONENT_ID = ?";
  public String FindWMMDBComponentAttributeByCompositeAttribute = "SELECT COMPONENT_ID FROM WMMDBACOMP" + " WHERE COMPOSITE_ID = ?";
  public String FindWMMDBCompositeAttributeValueByPrimaryKey = "SELECT WMMDBATR_ID, WMMDBMBR_ID" + ", COMPOSITE_ID, CONTEXT, HAS_CONTEXT" + " FROM WMMDBACMPV" + " WHERE WMMDBACMPV_ID = ?";
  public String FindWMMMemberGroupMemberByMemberGroupAndRepository = "SELECT ALPHANUM_EXTID FROM WMMGRPMBR" + " WHERE MBRGRP_ID = ? AND REPOSITORY_ID = ?";
  public String FindWMMLAMemberByPrimaryKey = "SELECT WMMLAMBR_ID, MEMBER_TYPE" + " FROM WMMLAMBR" + " WHERE WMMLAMBR_ID = ?";
  /**
   * Reads the external-id table, which gives only the member id. The member type needs a second
   * lookup by primary key.
   */
  public String FindWMMLAMemberIdByAlphaNumericExternalIdAndRepositoryId = "SELECT WMMLAMBR_ID FROM WMMLAEXTID WHERE ALPHANUM_EXTID = ? AND REPOSITORY_ID = ?";
  public String FindWMMLAAttributeByPrimaryKey = "SELECT WMMLAATR_ID, NAME, WMMLAADTYP_ID, ISCOMPOSITE" + ", VALUELENGTH, READONLY, MULTIVALUED, CLASSNAME" + " FROM WMMLAATR" + " WHERE WMMLAATR_ID = ?";
  /**
   * Returns only the attribute's own columns. The Name2 join below adds the remaining columns and
   * member types, but returns one row per member type and nothing for an attribute without a
   * WMMLAAMTYP entry.
   */
  public String FindWMMLAAttributeByName = "SELECT WMMLAATR_ID, NAME, WMMLAADTYP_ID, ISCOMPOSITE" + ", VALUELENGTH, READONLY, MULTIVALUED, CLASSNAME" + " FROM WMMLAATR" + " WHERE NAME = ?";
    /**
   * Query that joins the WMMLAATR and WMMLAAMTYP tables, so the WMMLAAMTYP
   * entries come back with the attribute.
   */
  public String FindWMMLAAttributeByName2 = 
    "SELECT T1.WMMLAATR_ID, T1.NAME, T1.WMMLAADTYP_ID, T1.ISCOMPOSITE, T1.VALUELENGTH, T1.READONLY, T1.MULTIVALUED, T1.CLASSNAME, T1.CASE_EXACT_MATCH, T1.DESCRIPTION, " +  
    "T1.APPLICATION_ID, T3.APPLICABLE_MBRTYPE, T3.REQUIRED_MBRTYPE " + 
    " FROM WMMLAATR T1, WMMLAAMTYP T3 " + 
    " WHERE T1.NAME = ? AND T1.WMMLAATR_ID = T3.WMMLAATR_ID " +
    "ORDER BY T1.WMMLAATR_ID";
  public String FindWMMLAAttributeMemberTypeByPrimaryKey = "SELECT WMMLAATR_ID, APPLICABLE_MBRTYPE" + ", REQUIRED_MBRTYPE" + " FROM WMMLAAMTYP" + " WHERE WMMLAATR_ID = ? " + "AND APPLICABLE_MBRTYPE = ?";
  public String FindWMMLAAttributeDataTypeByWMMLAAttributeId = "SELECT WMMLAADTYP_ID FROM WMMLAATR" + " WHERE WMMLAATR_ID = ?";
  public String FindWMMLACompositeAttributeByComponentAttribute = "SELECT COMPOSITE_ID FROM WMMLAACOMP" + " WHERE COMPONENT_ID = ?";
  public String FindWMMLAComponentAttributeByCompositeAttribute = "SELECT COMPONENT_ID FROM WMMLAACOMP" + " WHERE COMPOSITE_ID = ?";
  public String FindWMMLACompositeAttributeValueByPrimaryKey = "SELECT WMMLAATR_ID, WMMLAMBR_ID" + ", COMPOSITE_ID, CONTEXT, HAS_CONTEXT" + " FROM WMMLAACMPV" + " WHERE WMMLAACMPV_ID = ?";

  //gets...
  public String GetWMMDBAttributeDatatypes = "SELECT WMMDBADTYP_ID FROM WMMDBADTYP";
  /**
   * There is no WHERE clause, so every data type id in the table is returned.
   */
  public String GetWMMLAAttributeDatatypes = "SELECT WMMLAADTYP_ID FROM WMMLAADTYP";

  //deletes...
  public String DeleteWMMLAMember = "DELETE FROM WMMLAMBR WHERE WMMLAMBR_ID = ?";
  public String DeleteWMMMemberByMemberUniqueId = "DELETE FROM WMMMBR WHERE MEMBER_UNIQUE_ID=?";
  public String DeleteWMMMemberByExtIdAndRepositoryId = "DELETE FROM WMMMBR WHERE ALPHANUM_EXTID = ? AND REPOSITORY_ID=?";

  //ReadAllAttributesForMemberWithNoContext...
  public String ReadAllAttributesForMemberWithNoContext_1 = " (SELECT  7 as VALUEINDEX, 0 as DATATYPE, "+
                                                              " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, "+
                                                              "'' AS MEMBER_EXTID, '' AS REPOSITORY_ID, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, "+
                                                              "TIMESTAMP('19680204000000') as TIMESTAMPVALUE" +
                                                              " FROM WMMDBATR, WMMDBASVAL" +
                                                              " WHERE WMMDBASVAL.WMMDBMBR_ID  = ? AND WMMDBASVAL.HAS_CONTEXT = 0"+
                                                              " AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID"+
                                                              " AND COMPOSITE IS NULL) ";

  /**
   * These four fragments form one query only when concatenated in order _1 to _4. _1 opens with a
   * bare parenthesised SELECT and each later one begins with UNION ALL, so none after _1 can run
   * alone. Each fragment holds one placeholder, the member id, which the caller binds once per
   * fragment: four times for the full union.
   */
  public String ReadAllAttributesForMemberWithNoContext_2 = " UNION ALL (SELECT  8 as VALUEINDEX, 1 as DATATYPE, "+
                                                              " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, "+
                                                              "'' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, "+
                                                              "TIMESTAMP('19680204000000') as TIMESTAMPVALUE" +
                                                              " FROM WMMDBATR, WMMDBAIVAL" +
                                                              " WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? AND WMMDBAIVAL.HAS_CONTEXT = 0"+
                                                              " AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID"+
                                                              " AND COMPOSITE IS NULL) ";

  // datatype is 3 NOT 2 for doubles; DO NOT TOUCH
  public String ReadAllAttributesForMemberWithNoContext_3 = " UNION ALL (SELECT  9 as VALUEINDEX, 3 as DATATYPE, "+
                                                                " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, "+
                                                                " '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, "+
                                                                "TIMESTAMP('19680204000000') as TIMESTAMPVALUE" +
                                                                " FROM WMMDBATR, WMMDBADVAL" +
                                                                " WHERE WMMDBADVAL.WMMDBMBR_ID  = ? AND WMMDBADVAL.HAS_CONTEXT = 0"+
                                                                " AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID"+
                                                                " AND COMPOSITE IS NULL) ";

  /**
   * Bigint rows carry DATATYPE 2 and VALUEINDEX 10. The other branches use 0 and 7 for strings, 1
   * and 8 for integers, and 3 and 9 for doubles. Columns a branch does not hold are filled with
   * constants, so a reader must pick the value column by DATATYPE or VALUEINDEX, never by testing
   * for a non-zero or non-blank value. Only rows with HAS_CONTEXT = 0 and a null COMPOSITE are
   * read.
   */
  public String ReadAllAttributesForMemberWithNoContext_4 = " UNION ALL (SELECT  10 as VALUEINDEX,2 as DATATYPE,  "+
                                                                " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, "+
                                                                " '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, 0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, "+
                                                                "TIMESTAMP('19680204000000') as TIMESTAMPVALUE" +
                                                                " FROM WMMDBATR, WMMDBABVAL" +
                                                                " WHERE WMMDBABVAL.WMMDBMBR_ID  = ? AND WMMDBABVAL.HAS_CONTEXT = 0"+
                                                                " AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID"+
                                                                " AND COMPOSITE IS NULL) ";

}
