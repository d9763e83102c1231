/*
 * Holds the SQL text, as public String fields, for two parallel sets of tables: the WMMDB tables,
 * whose members carry a MEMBER_DN, and the WMMLA tables, whose members are keyed through
 * WMMLAEXTID by external id and repository id. The shared WMMMBR, WMMGRPMBR, WMMMBRREL and
 * WMMUSERREG tables also have statements here. Callers take a field, append any fragment it needs
 * (an id list, a filter, an ORDER BY), then bind values to the ? markers in the order they appear.
 * Combined fields are built from earlier fields while the object is constructed. The union queries
 * give every branch the same column list, so values of all types come back in one result set, told
 * apart by a DATATYPE literal.
 */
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
   * Binds five values in column order: WMMDBMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, MEMBER_DN,
   * TRUNC_MEMBER_DN. FindWMMDBMemberByTruncMemberDN and the WMMUR_ lookups match on
   * TRUNC_MEMBER_DN, so the value stored in that column decides whether those lookups find the
   * row.
   */
  public String CreateWMMDBMember = "INSERT INTO WMMDBMBR (WMMDBMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "MEMBER_DN, TRUNC_MEMBER_DN)" + " VALUES" + " (?, ?, ?, ?, ?)";
  /**
   * Takes eleven markers. FindWMMDBAttributeByPrimaryKey and FindWMMDBAttributeByName read back
   * only the first eight columns. FindWMMDBAttributeByName2 and FindWMMDBAllAttributes also return
   * CASE_EXACT_MATCH, DESCRIPTION and APPLICATION_ID.
   */
  public String CreateWMMDBAttribute = "INSERT INTO WMMDBATR (WMMDBATR_ID, NAME, WMMDBADTYP_ID" + ", ISCOMPOSITE, VALUELENGTH, READONLY, MULTIVALUED, CASE_EXACT_MATCH" + ", CLASSNAME" + ", DESCRIPTION" + ", APPLICATION_ID" + ") VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMDBAttributeDataType = "INSERT INTO WMMDBADTYP (WMMDBADTYP_ID, DESCRIPTION)" + " VALUES" + " (?, ?)";
  /**
   * Stores one row per attribute and member type. FindWMMDBAttributeByName2 and
   * FindWMMDBAllAttributes inner join this table, so those queries do not return an attribute that
   * has no row here.
   */
  public String CreateWMMDBAttributeMemberType = "INSERT INTO WMMDBAMTYP (WMMDBATR_ID, APPLICABLE_MBRTYPE" + ", REQUIRED_MBRTYPE)" + " VALUES" + " (?, ?, ?)";
  /**
   * Links one composite attribute id to one component attribute id.
   * FindWMMDBCompositeAttributeByComponentAttribute and
   * FindWMMDBComponentAttributeByCompositeAttribute read this link in opposite directions.
   */
  public String CreateWMMDBCompositeAttribute = "INSERT INTO WMMDBACOMP (COMPOSITE_ID, COMPONENT_ID" + ", REQUIRED_IN_COMP, KEY_IN_COMPATTR)" + " VALUES" + " (?, ?, ?, ?)";
  /**
   * Each composite value gets its own WMMDBACMPV_ID. Its component values are stored in the typed
   * value tables with that id in their COMPOSITE column, which is the key the composite read
   * queries further down use to join them back.
   */
  public String CreateWMMDBCompositeAttributeValue = "INSERT INTO WMMDBACMPV (WMMDBACMPV_ID" + ", WMMDBATR_ID, WMMDBMBR_ID, COMPOSITE_ID, CONTEXT, HAS_CONTEXT)" + " VALUES" + " (?, ?, ?, ?, ?, ?)";
  /**
   * All typed value inserts in this block share one shape: row id, attribute id, data type id,
   * member id, COMPOSITE, value, CONTEXT, HAS_CONTEXT. The ReadAll queries filter on COMPOSITE IS
   * NULL, so a value inserted with a composite id is seen only by the composite queries.
   */
  public String CreateWMMDBAttributeBigintValue = "INSERT INTO WMMDBABVAL (WMMDBABVAL_ID" + ", WMMDBATR_ID" + ", WMMDBADTYP_ID" + ", WMMDBMBR_ID" + ", COMPOSITE" + ", BIGINTVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  /**
   * The clob table keeps its value in a column named BLOBVALUE. dotColumnClobValue and all the
   * blob read queries use the same column name.
   */
  public String CreateWMMDBAttributeClobValue = "INSERT INTO WMMDBACVAL (WMMDBACVAL_ID" + ", WMMDBATR_ID" + ", WMMDBADTYP_ID" + ", WMMDBMBR_ID" + ", COMPOSITE" + ", BLOBVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMDBAttributeDoubleValue = "INSERT INTO WMMDBADVAL (WMMDBADVAL_ID" + ", WMMDBATR_ID" + ", WMMDBADTYP_ID" + ", WMMDBMBR_ID" + ", COMPOSITE" + ", DOUBLEVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMDBAttributeIntegerValue = "INSERT INTO WMMDBAIVAL (WMMDBAIVAL_ID" + ", WMMDBATR_ID" + ", WMMDBADTYP_ID" + ", WMMDBMBR_ID" + ", COMPOSITE" + ", INTEGERVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  /**
   * Here the referenced member's repository id is the ninth marker, after HAS_CONTEXT.
   * CreateWMMLAAttributeReferenceValue binds it sixth, before CONTEXT, so parameter indices must
   * follow each statement's own column list.
   */
  public String CreateWMMDBAttributeReferenceValue = "INSERT INTO WMMDBARVAL (WMMDBARVAL_ID" + ", WMMDBATR_ID" + ", WMMDBADTYP_ID" + ", WMMDBMBR_ID" + ", COMPOSITE" + ", WMMDBMBRREF_EXTID" + ", CONTEXT" + ", HAS_CONTEXT" + ", WMMDBMBRREF_RID" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?, ?)";
  /**
   * Takes nine markers, with LOWER_STRINGVAL bound last as its own value. The statement does not
   * derive it from STRINGVALUE, so the caller must pass both values.
   */
  public String CreateWMMDBAttributeStringValue = "INSERT INTO WMMDBASVAL (WMMDBASVAL_ID" + ", WMMDBATR_ID" + ", WMMDBADTYP_ID" + ", WMMDBMBR_ID" + ", COMPOSITE" + ", STRINGVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ", LOWER_STRINGVAL" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMDBAttributeTimestampValue = "INSERT INTO WMMDBATVAL (WMMDBATVAL_ID" + ", WMMDBATR_ID" + ", WMMDBADTYP_ID" + ", WMMDBMBR_ID" + ", COMPOSITE" + ", TIMESTAMPVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  /**
   * Stores one descendant/ancestor pair. findImmediateAncestor, findImmediateDescendants and their
   * nested forms read these pairs back, starting from either column.
   */
  public String CreateWMMMemberRelationship = "INSERT INTO WMMMBRREL (DESCENDANT_ID, ANCESTOR_ID)" + " VALUES" + " (?, ?)";
  /**
   * MBRGRP_ID holds the group's member id, while REPOSITORY_ID and ALPHANUM_EXTID identify the
   * member. A member is therefore recorded by repository and external id rather than by a WMMDBMBR
   * row id. insertWMMDBMemberToGroup has the same text.
   */
  public String CreateWMMMemberGroupMember = "INSERT INTO WMMGRPMBR (MBRGRP_ID, REPOSITORY_ID, " + "ALPHANUM_EXTID)" + " VALUES" + " (?, ?, ?)";
  /**
   * An LA member row holds only an id and a type; its external ids go into WMMLAEXTID through
   * CreateWMMLAExternalId. The findSpecified LA queries inner join both tables, so they find a
   * member only after both inserts have run.
   */
  public String CreateWMMLAMember = "INSERT INTO WMMLAMBR (WMMLAMBR_ID, MEMBER_TYPE)" + " VALUES" + " (?, ?)";
  /**
   * Several rows can share one WMMLAMBR_ID. Any query that joins WMMLAMBR to WMMLAEXTID then
   * returns one row per external id of that member.
   */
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
  public String CreateWMMLAAttributeReferenceValue = "INSERT INTO WMMLAARVAL (WMMLAARVAL_ID" + ", WMMLAATR_ID" + ", WMMLAADTYP_ID" + ", WMMLAMBR_ID" + ", COMPOSITE" + ", WMMLAMBRREF_EXTID" + ", WMMLAMBRREF_RID" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMLAAttributeStringValue = "INSERT INTO WMMLAASVAL (WMMLAASVAL_ID" + ", WMMLAATR_ID" + ", WMMLAADTYP_ID" + ", WMMLAMBR_ID" + ", COMPOSITE" + ", STRINGVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ", LOWER_STRINGVAL" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?, ?)";
  public String CreateWMMLAAttributeTimestampValue = "INSERT INTO WMMLAATVAL (WMMLAATVAL_ID" + ", WMMLAATR_ID" + ", WMMLAADTYP_ID" + ", WMMLAMBR_ID" + ", COMPOSITE" + ", TIMESTAMPVALUE" + ", CONTEXT" + ", HAS_CONTEXT" + ")" + " VALUES" + " (?, ?, ?, ?, ?, ?, ?, ?)";
  /**
   * SELECT ... FOR UPDATE locks the matched row until the transaction ends, so the lock only lasts
   * beyond this statement when the connection's auto-commit is off. The single marker takes a
   * WMMLAACVAL_ID, and the row's BLOBVALUE is returned.
   */
  public String LockWMMLAAttributeClobValue = "SELECT BLOBVALUE FROM WMMLAACVAL" + " WHERE WMMLAACVAL_ID = ?" + " FOR UPDATE";

  //finds...
  public String FindWMMMemberByMemberUniqueId = "SELECT WMMMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "ALPHANUM_EXTID, REPOSITORY_ID" + " FROM WMMMBR" + " WHERE MEMBER_UNIQUE_ID = ?";
  public String FindWMMMemberByPrimaryKey = "SELECT WMMMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "ALPHANUM_EXTID, REPOSITORY_ID" + " FROM WMMMBR" + " WHERE WMMMBR_ID = ?";
  /**
   * Binds the external id first and the repository id second.
   * DeleteWMMMemberByExtIdAndRepositoryId matches the same pair in the same order.
   */
  public String FindWMMMemberByAlphaNumericExternalIdAndRepositoryId = "SELECT WMMMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "ALPHANUM_EXTID, REPOSITORY_ID" + " FROM WMMMBR" + " WHERE ALPHANUM_EXTID = ? AND REPOSITORY_ID = ?";
  public String FindWMMDBMemberByPrimaryKey = "SELECT WMMDBMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "MEMBER_DN, TRUNC_MEMBER_DN" + " FROM WMMDBMBR" + " WHERE WMMDBMBR_ID = ?";
  public String FindWMMDBMemberByMemberUniqueId = "SELECT WMMDBMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "MEMBER_DN, TRUNC_MEMBER_DN" + " FROM WMMDBMBR" + " WHERE MEMBER_UNIQUE_ID = ?";
  /**
   * Compares TRUNC_MEMBER_DN exactly, with no LOWER or LIKE, so the bound value must have the same
   * form as the value stored by CreateWMMDBMember or updateWMMDBMember.
   */
  public String FindWMMDBMemberByTruncMemberDN = "SELECT WMMDBMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, " + "MEMBER_DN, TRUNC_MEMBER_DN" + " FROM WMMDBMBR" + " WHERE TRUNC_MEMBER_DN = ?";
  /**
   * Joins the user registry to the member table on USER_ID = WMMDBMBR_ID. LOGONPASSWORD and SALT
   * come back as the first two columns, ahead of the five member columns. Because the join is
   * inner, a logon id whose USER_ID has no WMMDBMBR row returns nothing.
   */
  public String FindWMMDBMemberByLogonId = "SELECT T1.LOGONPASSWORD, T1.SALT, T2.WMMDBMBR_ID, T2.MEMBER_TYPE, T2.MEMBER_UNIQUE_ID, T2.MEMBER_DN, T2.TRUNC_MEMBER_DN " + "FROM WMMUSERREG T1, WMMDBMBR T2 " + "WHERE T1.LOGONID=? AND T1.USER_ID = T2.WMMDBMBR_ID";
  /**
   * Returns eight columns only. CASE_EXACT_MATCH, DESCRIPTION and APPLICATION_ID are not read by
   * this query or by FindWMMDBAttributeByName.
   */
  public String FindWMMDBAttributeByPrimaryKey = "SELECT WMMDBATR_ID, NAME, WMMDBADTYP_ID, ISCOMPOSITE" + ", VALUELENGTH, READONLY, MULTIVALUED, CLASSNAME" + " FROM WMMDBATR" + " WHERE WMMDBATR_ID = ?";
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
   * Takes two markers: the attribute id, then the applicable member type.
   */
  public String FindWMMDBAttributeMemberTypeByPrimaryKey = "SELECT WMMDBATR_ID, APPLICABLE_MBRTYPE, REQUIRED_MBRTYPE" + " FROM WMMDBAMTYP" + " WHERE WMMDBATR_ID = ? AND APPLICABLE_MBRTYPE = ?";
  /**
   * Reads the data type id from the attribute's own row. WMMDBADTYP is not joined.
   */
  public String FindWMMDBAttributeDataTypeByWMMDBAttributeId = "SELECT WMMDBADTYP_ID FROM WMMDBATR" + " WHERE WMMDBATR_ID = ?";
  public String FindWMMDBCompositeAttributeByComponentAttribute = "SELECT COMPOSITE_ID FROM WMMDBACOMP" + " WHERE COMPONENT_ID = ?";
  public String FindWMMDBComponentAttributeByCompositeAttribute = "SELECT COMPONENT_ID FROM WMMDBACOMP" + " WHERE COMPOSITE_ID = ?";
  /**
   * Reads one composite value row by its own id. Its component values in the typed tables are not
   * joined here.
   */
  public String FindWMMDBCompositeAttributeValueByPrimaryKey = "SELECT WMMDBATR_ID, WMMDBMBR_ID" + ", COMPOSITE_ID, CONTEXT, HAS_CONTEXT" + " FROM WMMDBACMPV" + " WHERE WMMDBACMPV_ID = ?";
  /**
   * Returns the external ids of a group's members held in one repository. Bind the group id first
   * and the repository id second.
   */
  public String FindWMMMemberGroupMemberByMemberGroupAndRepository = "SELECT ALPHANUM_EXTID FROM WMMGRPMBR" + " WHERE MBRGRP_ID = ? AND REPOSITORY_ID = ?";
  public String FindWMMLAMemberByPrimaryKey = "SELECT WMMLAMBR_ID, MEMBER_TYPE" + " FROM WMMLAMBR" + " WHERE WMMLAMBR_ID = ?";
  /**
   * Returns only the LA member id for an external id and repository id pair.
   * FindWMMLAMemberByPrimaryKey is the query that then gives the member type.
   */
  public String FindWMMLAMemberIdByAlphaNumericExternalIdAndRepositoryId = "SELECT WMMLAMBR_ID FROM WMMLAEXTID WHERE ALPHANUM_EXTID = ? AND REPOSITORY_ID = ?";
  public String FindWMMLAAttributeByPrimaryKey = "SELECT WMMLAATR_ID, NAME, WMMLAADTYP_ID, ISCOMPOSITE" + ", VALUELENGTH, READONLY, MULTIVALUED, CLASSNAME" + " FROM WMMLAATR" + " WHERE WMMLAATR_ID = ?";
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
  /**
   * Takes the same two markers as the DB form: attribute id, then member type.
   */
  public String FindWMMLAAttributeMemberTypeByPrimaryKey = "SELECT WMMLAATR_ID, APPLICABLE_MBRTYPE" + ", REQUIRED_MBRTYPE" + " FROM WMMLAAMTYP" + " WHERE WMMLAATR_ID = ? " + "AND APPLICABLE_MBRTYPE = ?";
  public String FindWMMLAAttributeDataTypeByWMMLAAttributeId = "SELECT WMMLAADTYP_ID FROM WMMLAATR" + " WHERE WMMLAATR_ID = ?";
  public String FindWMMLACompositeAttributeByComponentAttribute = "SELECT COMPOSITE_ID FROM WMMLAACOMP" + " WHERE COMPONENT_ID = ?";
  public String FindWMMLAComponentAttributeByCompositeAttribute = "SELECT COMPONENT_ID FROM WMMLAACOMP" + " WHERE COMPOSITE_ID = ?";
  public String FindWMMLACompositeAttributeValueByPrimaryKey = "SELECT WMMLAATR_ID, WMMLAMBR_ID" + ", COMPOSITE_ID, CONTEXT, HAS_CONTEXT" + " FROM WMMLAACMPV" + " WHERE WMMLAACMPV_ID = ?";

  //gets...
  public String GetWMMDBAttributeDatatypes = "SELECT WMMDBADTYP_ID FROM WMMDBADTYP";
  /**
   * Has no markers and lists every data type id in WMMLAADTYP.
   */
  public String GetWMMLAAttributeDatatypes = "SELECT WMMLAADTYP_ID FROM WMMLAADTYP";

  //deletes...
  public String DeleteWMMLAMember = "DELETE FROM WMMLAMBR WHERE WMMLAMBR_ID = ?";
  /**
   * Deletes from WMMMBR. Rows in WMMDBMBR are removed by their own statement, deleteWMMDBMember.
   */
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
   * Every UNION ALL branch must return the same number of columns in the same order. The integer
   * branch therefore fills STRINGVALUE with a single space and the other value columns with zeros
   * and a fixed timestamp literal, and only INTEGERVALUE carries data. The string starts with "
   * UNION ALL", so it is only valid appended after the first branch.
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
   * Big-integer rows carry DATATYPE 2 here, and the same pairing is used in every union and
   * findSpecified select in this class. Code that switches on DATATYPE depends on this pairing.
   * VALUEINDEX 10 is this branch's own literal.
   */
  public String ReadAllAttributesForMemberWithNoContext_4 = " UNION ALL (SELECT  10 as VALUEINDEX,2 as DATATYPE,  "+
                                                                " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, "+
                                                                " '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, 0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, "+
                                                                "TIMESTAMP('19680204000000') as TIMESTAMPVALUE" +
                                                                " FROM WMMDBATR, WMMDBABVAL" +
                                                                " WHERE WMMDBABVAL.WMMDBMBR_ID  = ? AND WMMDBABVAL.HAS_CONTEXT = 0"+
                                                                " AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID"+
                                                                " AND COMPOSITE IS NULL) ";


	/*
	 * Queries for attribute values stored without a context.
	 */
	public String ReadAllAttributesForMemberWithNoContext_5 = 
		" UNION ALL (SELECT  "  +
			"11 as VALUEINDEX,4 as DATATYPE, " +
				"  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID" + 
				", '' AS REPOSITORY_ID, ' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "  +
				"FROM WMMDBATR, WMMDBATVAL "  +
				"WHERE WMMDBATVAL.WMMDBMBR_ID  = ? AND WMMDBATVAL.HAS_CONTEXT = 0" +
			" AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
			
	/**
	 * Reads references through a LEFT JOIN from WMMDBARVAL to WMMDBMBR on the referenced unique
	 * id. A reference whose target has no WMMDBMBR row still appears, with a null STRINGVALUE,
	 * while MEMBER_EXTID and REPOSITORY_ID carry the stored reference. The join binds to
	 * WMMDBARVAL alone, so its ON clause cannot name WMMDBATR. The trailing ORDER BY sorts the
	 * whole union, so this branch must stay last.
	 */
	public String ReadAllAttributesForMemberWithNoContext_6 = 
		" UNION ALL (SELECT " +
			 "7  as VALUEINDEX, 6 as DATATYPE, " +
				" WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, " +
			 "WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID" + 
				", WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, " + 
			 "WMMDBMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, " + 
			 "TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
			 "FROM WMMDBATR, WMMDBARVAL " +
				"LEFT JOIN WMMDBMBR ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID " +
				"WHERE WMMDBARVAL.WMMDBMBR_ID = ? AND WMMDBARVAL.HAS_CONTEXT = 0"+
			" AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) " + 
		"ORDER BY WMMDBATR_ID ";             

	/**
	 * Built once during construction. The result holds string, integer, double, big-integer,
	 * timestamp and reference values that have HAS_CONTEXT = 0 and no composite, sorted by
	 * attribute id. Each of the six parts has one marker for the member id, so parameters 1 to 6
	 * all take that id. Instance initializers run in source order, so the parts must stay declared
	 * above this field. Assigning a part later does not change the string already built here.
	 */
	public String ReadAllAttributesForMemberWithNoContext = 
		ReadAllAttributesForMemberWithNoContext_1 +
				ReadAllAttributesForMemberWithNoContext_2 +
				ReadAllAttributesForMemberWithNoContext_3 +
				ReadAllAttributesForMemberWithNoContext_4 +
				ReadAllAttributesForMemberWithNoContext_5 +
				ReadAllAttributesForMemberWithNoContext_6;
	/*
	 * Queries for attribute values of one given context.
	 */
	public String ReadAllAttributesForMemberByContext_1 =	
		" (SELECT  "  +
			"7 as VALUEINDEX, 0 as DATATYPE, " +
				" WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID" + 
				", '' AS REPOSITORY_ID, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "  +
				"FROM WMMDBATR, WMMDBASVAL "  +
				"WHERE WMMDBASVAL.WMMDBMBR_ID  = ? AND WMMDBASVAL.CONTEXT = ?"+
			" AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

	/**
	 * The ByContext branches replace HAS_CONTEXT = 0 with CONTEXT = ?. Each branch therefore takes
	 * two markers, the member id followed by the context.
	 */
	public String ReadAllAttributesForMemberByContext_2 = 
		 " UNION ALL (SELECT  "  +
			 "8 as VALUEINDEX,1 as DATATYPE, " +
				 "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, "  +
				 " '' AS MEMBER_EXTID, " +
				 "'' AS REPOSITORY_ID, " +
				 "' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE," +
				 " TIMESTAMP('19680204000000') as TIMESTAMPVALUE " + 
				 "FROM WMMDBATR, WMMDBAIVAL "  +
				 "WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? AND WMMDBAIVAL.CONTEXT = ?"+
			 " AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

	public String ReadAllAttributesForMemberByContext_3 = 
		" UNION ALL (SELECT  " +
			"9 as VALUEINDEX,3 as DATATYPE, " +
				"  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, "  +
				" '' AS MEMBER_EXTID, " +
				"'' AS REPOSITORY_ID, " +
				"' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE," +
				" TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
				"FROM WMMDBATR, WMMDBADVAL "  +
				"WHERE WMMDBADVAL.WMMDBMBR_ID  = ? AND WMMDBADVAL.CONTEXT = ?"+
				" AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

	public String ReadAllAttributesForMemberByContext_4 = 
		" UNION ALL (SELECT  " +
			"10 as VALUEINDEX,2 as DATATYPE, " +
				"  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, "  +
				"'' AS MEMBER_EXTID, '' AS REPOSITORY_ID, " +
				"' '  AS STRINGVALUE, 0 AS INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE," +
				" TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
				"FROM WMMDBATR, WMMDBABVAL "  +
				"WHERE WMMDBABVAL.WMMDBMBR_ID  = ? AND WMMDBABVAL.CONTEXT = ?"+
			" AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

	public String ReadAllAttributesForMemberByContext_5 = 
		" UNION ALL (SELECT  "  +
			"11 as VALUEINDEX,4 as DATATYPE, " +
				"  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID" + 
				", '' AS REPOSITORY_ID, ' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "  +
				"FROM WMMDBATR, WMMDBATVAL "  +
				"WHERE WMMDBATVAL.WMMDBMBR_ID  = ? AND WMMDBATVAL.CONTEXT = ?"+
			" AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

	public String ReadAllAttributesForMemberByContext_6 = 
		" UNION ALL (SELECT " +
			"7  as VALUEINDEX, 6 as DATATYPE, " +
				"WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, " +
				"WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID" + 
				", WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, " + 
				"WMMDBMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, " + 
				"TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
				"FROM WMMDBATR, WMMDBARVAL " +
				"LEFT JOIN WMMDBMBR ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID " +
				"WHERE WMMDBARVAL.WMMDBMBR_ID = ? AND WMMDBARVAL.CONTEXT = ?"+
			" AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) " + 
		"ORDER BY WMMDBATR_ID ";             

	/**
	 * Takes twelve markers in all. Each of the six branches adds its pair in order, so positions
	 * 1, 3, 5, 7, 9 and 11 take the member id, and positions 2, 4, 6, 8, 10 and 12 take the
	 * context.
	 */
	public String ReadAllAttributesForMemberByContext =
		ReadAllAttributesForMemberByContext_1 +
				ReadAllAttributesForMemberByContext_2 +
				ReadAllAttributesForMemberByContext_3 +
				ReadAllAttributesForMemberByContext_4+
				ReadAllAttributesForMemberByContext_5+
				ReadAllAttributesForMemberByContext_6;
		
				
	/*
	 * Queries for attribute values of all contexts; each row carries its CONTEXT.
	 */ 
	public String ReadAllAttributesForMember_1 = 		
		" (SELECT  "  +
			"8 as VALUEINDEX,0 as DATATYPE, " +
				"  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID" + 
				", '' AS REPOSITORY_ID, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "  +
				"FROM WMMDBATR, WMMDBASVAL "  +
				"WHERE WMMDBASVAL.WMMDBMBR_ID  = ? " +
			" AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

	/**
	 * The all-context form adds CONTEXT as the fifth column of every branch and applies no context
	 * filter. Values with a context and values without one both come back.
	 */
	public String ReadAllAttributesForMember_2 = 
		 " UNION ALL (SELECT  "  +
			 "9 as VALUEINDEX,1 as DATATYPE, " +
				 "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, "  +
				 "CONTEXT, "  +
				 "'' AS MEMBER_EXTID, " +
				 "'' AS REPOSITORY_ID, " +
				 "' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE," +
				 " TIMESTAMP('19680204000000') as TIMESTAMPVALUE " + 
				 "FROM WMMDBATR, WMMDBAIVAL "  +
				 "WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? "+
			 " AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

	public String ReadAllAttributesForMember_3 = 
		" UNION ALL (SELECT  " +
			"10 as VALUEINDEX,3 as DATATYPE, " +
				"  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, "  +
				"CONTEXT, " + 
				"'' AS MEMBER_EXTID, " +
				"'' AS REPOSITORY_ID, " +
				"' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE," +
				" TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
				"FROM WMMDBATR, WMMDBADVAL "  +
				"WHERE WMMDBADVAL.WMMDBMBR_ID  = ?"+
				" AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

	public String ReadAllAttributesForMember_4 =
		" UNION ALL (SELECT  " +
			"11 as VALUEINDEX,2 as DATATYPE, " +
				"  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, "  +
				"CONTEXT, "  +
				"'' AS MEMBER_EXTID, '' AS REPOSITORY_ID, " +
				"' '  AS STRINGVALUE, 0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE," +
				" TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
				"FROM WMMDBATR, WMMDBABVAL "  +
				"WHERE WMMDBABVAL.WMMDBMBR_ID  = ? "+
			" AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

	public String ReadAllAttributesForMember_5 = 
		" UNION ALL (SELECT  "  +
			"12 as VALUEINDEX,4 as DATATYPE, " +
				"  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID" + 
				", '' AS REPOSITORY_ID, ' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "  +
				"FROM WMMDBATR, WMMDBATVAL "  +
				"WHERE WMMDBATVAL.WMMDBMBR_ID  = ?" +
			" AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

	
	public String ReadAllAttributesForMember_6 = 
		" UNION ALL (SELECT "  +
		"8  as VALUEINDEX,6 as DATATYPE, " +
		 " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, " + 
		 "WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID" + 
		", WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, " + 
		"WMMDBMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, " + 
		"TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
		 "FROM WMMDBATR, WMMDBARVAL " + 
			"LEFT JOIN WMMDBMBR ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID " +
			"WHERE WMMDBARVAL.WMMDBMBR_ID = ?"+
		" AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) " + 
		"ORDER BY WMMDBATR_ID, CONTEXT ";             

	/**
	 * Takes six markers, all the member id. Sorting by WMMDBATR_ID then CONTEXT keeps every value
	 * of one attribute together, grouped by context. UNION ALL keeps duplicate rows, so a
	 * multivalued attribute returns one row per stored value.
	 */
	public String ReadAllAttributesForMember =
		ReadAllAttributesForMember_1+
				ReadAllAttributesForMember_2+
				ReadAllAttributesForMember_3+
				ReadAllAttributesForMember_4+
				ReadAllAttributesForMember_5+
				ReadAllAttributesForMember_6;

	
	/*
	 * Query builders by member and attribute.
	 * Each query takes a member id and is completed with a list of WMMDBATR_IDs
	 * for one value type. They return the values of all contexts.
	 */
	public String ReadAllStringAttributesForMember  =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.STRINGVALUE," +
		" T1.HAS_CONTEXT," +
		" T1.CONTEXT" +
		" FROM WMMDBASVAL T1," +
		" WMMDBATR T2 " +
		" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND" +
		" T1.WMMDBATR_ID IN ( ";

	/**
	 * Ends with "IN ( ", like the other builders in this block, so the caller must append at least
	 * one attribute id and a closing bracket. For three ids, QEUSTION_MARK + COMMA_QEUSTION_MARK +
	 * COMMA_QEUSTION_MARK + RIGHT_BRACKET gives "IN ( ?,?,?)". The query then has four markers:
	 * the member id first, then the three attribute ids. An empty list would leave "IN ( )", which
	 * SQL rejects.
	 */
	public String ReadAllDoubleAttributesForMember =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.DOUBLEVALUE, T1.HAS_CONTEXT, T1.CONTEXT FROM " +
				"WMMDBADVAL T1," +
				" WMMDBATR T2 " +
				" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND " +
				"  T1.WMMDBMBR_ID = ? AND T1.WMMDBATR_ID IN ( ";

	public String ReadAllIntegerAttributesForMember =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.INTEGERVALUE, T1.HAS_CONTEXT, T1.CONTEXT FROM " +
				"WMMDBAIVAL T1," +
				" WMMDBATR T2 " +
				" WHERE " +
				"T2.WMMDBATR_ID = T1.WMMDBATR_ID AND " +
				"  T1.WMMDBMBR_ID = ? AND T1.WMMDBATR_ID IN ( ";

	public String ReadAllBigIntegerAttributesForMember =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.BIGINTVALUE,  T1.HAS_CONTEXT, T1.CONTEXT " +
				" FROM " +
				"WMMDBABVAL T1," +
				" WMMDBATR T2 " +
				" WHERE " +
				"T2.WMMDBATR_ID = T1.WMMDBATR_ID AND  " +
				"T1.WMMDBMBR_ID = ? AND T1.WMMDBATR_ID IN ( ";

	public String ReadAllTimestampAttributesForMember =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.TIMESTAMPVALUE, T1.HAS_CONTEXT, T1.CONTEXT FROM " +
			"WMMDBATVAL T1," +
			" WMMDBATR T2 " +
			" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND " +
			"T1.WMMDBATR_ID IN ( ";

	/**
	 * Unlike the other builders, the blob query does not end in an IN list and returns every plain
	 * blob value of the member. Its text ends with a space, so ReadMemberAttributesFilter can add
	 * a list. Its column order also differs: CONTEXT is third, CLASSNAME fourth, BLOBVALUE fifth
	 * and HAS_CONTEXT last.
	 */
	public String ReadAllBlobAttributesForMember  =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.CONTEXT, T2.CLASSNAME, T1.BLOBVALUE, T1.HAS_CONTEXT " +
			" FROM " +
			"WMMDBACVAL T1," +
			" WMMDBATR T2 " +
			" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? " +
			" AND COMPOSITE IS NULL AND COMPOSITE IS NULL ";

	/**
	 * Reads only the stored reference, WMMDBMBRREF_EXTID and WMMDBMBRREF_RID, and selects no
	 * MEMBER_DN. Its select list matches ReadAllMemberUIDAttributesForMember.
	 * readMemberReferenceValue is the form that joins WMMDBMBR to get the DN.
	 */
	public String ReadAllMemberDNAttributesForMember  =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.WMMDBMBR_ID, T1.HAS_CONTEXT, T1.CONTEXT, " +
			"T1.WMMDBMBRREF_EXTID," +
			" T1.WMMDBMBRREF_RID " +
			" FROM " +
				"WMMDBARVAL T1," +
				" WMMDBATR T2 " +
				" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID" +
				" AND T1.WMMDBMBR_ID = ? " +
				" AND T1.WMMDBATR_ID IN ( ";

	public String ReadAllMemberUIDAttributesForMember  = 
		 " SELECT T2.NAME, T1.WMMDBATR_ID, T1.WMMDBMBR_ID, T1.HAS_CONTEXT, T1.CONTEXT, " +
		 "T1.WMMDBMBRREF_EXTID," + 
		 " T1.WMMDBMBRREF_RID" + 
		 " FROM WMMDBARVAL T1, WMMDBATR T2  WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? "+
		 "AND T1.WMMDBATR_ID IN ( ";

	
	/*
	 * Query builders by member, context and attribute.
	 */
	public String ReadAllStringAttributesForMemberByContext  =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.STRINGVALUE " +
		"    FROM " +
			"WMMDBASVAL T1," +
			" WMMDBATR T2 " +
			" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID" +
			" AND T1.WMMDBMBR_ID = ?" +
			" AND T1.CONTEXT = ?" +
			" AND T1.WMMDBATR_ID IN ( ";

	/**
	 * The ByContext builders drop HAS_CONTEXT and CONTEXT from the select list, because every row
	 * has the bound context. The markers are the member id, then the context, then the appended
	 * attribute id list.
	 */
	public String ReadAllDoubleAttributesForMemberByContext =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.DOUBLEVALUE " +
			"    FROM " +
			"WMMDBADVAL T1," +
			" WMMDBATR T2 " +
			" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID" +
			" AND T1.WMMDBMBR_ID = ?" +
			" AND T1.CONTEXT = ?" +
			" AND T1.WMMDBATR_ID IN ( ";

	public String ReadAllIntegerAttributesForMemberByContext =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.INTEGERVALUE " +
			"   FROM " +
			"WMMDBAIVAL T1," +
			" WMMDBATR T2 " +
			" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID" +
			" AND T1.WMMDBMBR_ID = ?" +
			" AND T1.CONTEXT = ?" +
			" AND T1.WMMDBATR_ID IN ( ";

	public String ReadAllBigIntegerAttributesForMemberByContext =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.BIGINTVALUE " +
			"    FROM " +
			"WMMDBABVAL T1," +
			" WMMDBATR T2 " +
			" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID" +
			" AND T1.WMMDBMBR_ID = ?" +
			" AND T1.CONTEXT = ?" +
			" AND T1.WMMDBATR_ID IN ( ";

	public String ReadAllTimestampAttributesForMemberByContext =
		" SELECT T2.NAME, T1.WMMDBATR_ID,  T1.TIMESTAMPVALUE" +
		" FROM " +
		"WMMDBATVAL T1," +
		" WMMDBATR T2 " +
		" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ?" +
		" AND T1.CONTEXT = ?" +
		" AND T1.WMMDBATR_ID IN ( ";

	/**
	 * The blob ByContext query takes the member id and the context and no id list. It returns
	 * NAME, WMMDBATR_ID, CLASSNAME and BLOBVALUE, in that order.
	 */
	public String ReadAllBlobAttributesForMemberByContext =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T2.CLASSNAME, T1.BLOBVALUE " +
		" FROM " +
		"WMMDBACVAL T1," +
		" WMMDBATR T2 " +
		" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ?" +
		" AND T1.CONTEXT = ? " +
		" AND COMPOSITE IS NULL AND COMPOSITE IS NULL ";

	public String ReadAllMemberDNAttributesForMemberByContext =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.WMMDBMBR_ID, T1.WMMDBMBRREF_EXTID," +
			" T1.WMMDBMBRREF_RID " +
			"  FROM " +
			" WMMDBARVAL T1," +
			" WMMDBATR T2 " +
			" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID" +
			" AND T1.WMMDBMBR_ID = ?" +
			" AND T1.CONTEXT = ?" +
			" AND T1.WMMDBATR_ID IN ( ";

	public String ReadAllMemberUIDAttributesForMemberByContext  =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.WMMDBMBR_ID, T1.WMMDBMBRREF_EXTID," + 
		" T1.WMMDBMBRREF_RID " + 
		" FROM " +
		" WMMDBARVAL T1," +
		" WMMDBATR T2 " +
		" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID" +
		" AND T1.WMMDBMBR_ID = ?" +
		" AND T1.CONTEXT = ?" +
		" AND T1.WMMDBATR_ID IN ( ";

	/**
	 * The WithNoContext builders fix HAS_CONTEXT = 0 instead of binding a context, so only the
	 * member id comes before the appended id list.
	 */
	public String ReadAllStringAttributesForMemberWithNoContext = 
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.STRINGVALUE " +
		"    FROM " +
		"WMMDBASVAL T1," +
		" WMMDBATR T2 " +
		" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID" +
		" AND T1.WMMDBMBR_ID = ?" + 
		" AND T1.HAS_CONTEXT = 0" +
		" AND T1.WMMDBATR_ID IN ( ";


   /* Read queries */
   public String ReadAllDoubleAttributesForMemberWithNoContext = " SELECT T2.NAME, T1.WMMDBATR_ID, T1.DOUBLEVALUE " +
    		"    FROM WMMDBADVAL T1, WMMDBATR T2  WHERE " +
    		"T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND T1.HAS_CONTEXT = 0 AND T1.WMMDBATR_ID IN ( ";
   
   public String ReadAllIntegerAttributesForMemberWithNoContext = " SELECT T2.NAME, T1.WMMDBATR_ID, T1.INTEGERVALUE " +
         "   FROM WMMDBAIVAL T1, WMMDBATR T2  WHERE " + 
         	"T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND T1.HAS_CONTEXT = 0 AND T1.WMMDBATR_ID IN ( ";

   public String ReadAllBigIntegerAttributesForMemberWithNoContext = " SELECT T2.NAME, T1.WMMDBATR_ID, T1.BIGINTVALUE" +
         "     FROM WMMDBABVAL T1, WMMDBATR T2  WHERE " + 
         	"T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND T1.HAS_CONTEXT = 0 AND T1.WMMDBATR_ID IN ( ";
   
   public String ReadAllTimestampAttributesForMemberWithNoContext = " SELECT T2.NAME, T1.WMMDBATR_ID, " +
         " T1.TIMESTAMPVALUE FROM WMMDBATVAL T1, WMMDBATR T2  WHERE " + 
         	"T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND T1.HAS_CONTEXT = 0 AND T1.WMMDBATR_ID IN ( ";

   public String ReadAllBlobAttributesForMemberWithNoContext = " SELECT T2.NAME, T1.WMMDBATR_ID, T2.CLASSNAME, " + 
   		"T1.BLOBVALUE " +
	 " FROM WMMDBACVAL T1, WMMDBATR T2  WHERE " + 
	 	"T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND T1.HAS_CONTEXT = 0  " +
        "AND COMPOSITE IS NULL AND COMPOSITE IS NULL ";
   
   /**
    * Same select list as ReadAllMemberUIDAttributesForMemberWithNoContext. Neither form joins
    * WMMDBMBR.
    */
   public String ReadAllMemberDNAttributesForMemberWithNoContext = " SELECT T2.NAME, T1.WMMDBATR_ID, T1.WMMDBMBR_ID, T1.WMMDBMBRREF_EXTID, T1.WMMDBMBRREF_RID " +
    		" FROM WMMDBARVAL T1, WMMDBATR T2  WHERE " + 
    			"T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND T1.HAS_CONTEXT = 0 AND T1.WMMDBATR_ID IN ( ";

   public String ReadAllMemberUIDAttributesForMemberWithNoContext = " SELECT T2.NAME, T1.WMMDBATR_ID, T1.WMMDBMBR_ID, " + 
   		"T1.WMMDBMBRREF_EXTID, T1.WMMDBMBRREF_RID " + 
    		"FROM WMMDBARVAL T1, WMMDBATR T2  WHERE " +
    		"T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND T1.HAS_CONTEXT = 0 " +
    		"AND T1.WMMDBATR_ID IN ( ";
   

	/**
	 * Adds an attribute id list to a T1-aliased query that lacks one, such as the blob reads. The
	 * text before it must end in a space, and RIGHT_BRACKET must follow the list.
	 */
	public String ReadMemberAttributesFilter = "AND T1.WMMDBATR_ID IN ( ";
	
	/**
	 * LA counterpart of ReadMemberAttributesFilter, filtering on T1.WMMLAATR_ID.
	 */
	public String ReadLAMemberAttributesFilter = "AND T1.WMMLAATR_ID IN ( ";
   
   /**
    * Uses the T1 and T2 aliases, so it fits only queries that name the value table T1 and the
    * attribute table T2, as the ReadAll...AttributesForMember builders do. It goes after the
    * closing bracket of the IN list.
    */
   public String ReadMemberAttributesOrderByAttributeAndContext = " ORDER BY T2.NAME, T1.CONTEXT ";
   
   public String ReadMemberAttributesOrderByAttribute = " ORDER BY T2.NAME ";
   
   public String SEARCH_BASE_EXPRESSION = "LOWER(MEMBER_DN) LIKE '%?%'";
   
   /**
    * The update statements match only attribute id and member id, not CONTEXT, so every context's
    * row for that pair gets the new value. New values are bound first, then the attribute id, then
    * the member id; the string form takes STRINGVALUE and LOWER_STRINGVAL as its first two
    * markers.
    */
   public  String updateWMMDBAttributeStringValue = "UPDATE WMMDBASVAL SET STRINGVALUE = ?, LOWER_STRINGVAL = ? " +
   																	   "WHERE WMMDBATR_ID = ? AND WMMDBMBR_ID = ? ";

   public  String updateWMMDBAttributeIntegerValue = "UPDATE WMMDBAIVAL SET INTEGERVALUE = ? " +
      "WHERE WMMDBATR_ID = ? AND WMMDBMBR_ID = ? ";
   
   public  String updateWMMDBAttributeDoubleValue = "UPDATE WMMDBADVAL SET DOUBLEVALUE = ? " +
      "WHERE WMMDBATR_ID = ? AND WMMDBMBR_ID = ? ";
   
   public  String updateWMMDBAttributeBigIntegerValue = "UPDATE WMMDBABVAL SET BIGINTVALUE = ? " +
      "WHERE WMMDBATR_ID = ? AND WMMDBMBR_ID = ? ";
   
   public  String updateWMMDBAttributeTimestampValue = "UPDATE WMMDBATVAL SET TIMESTAMPVALUE = ? " +
      "WHERE WMMDBATR_ID = ? AND WMMDBMBR_ID = ? ";

   /**
    * These inserts list columns in a different order from the CreateWMMDB...Value statements:
    * member id comes before data type id, and HAS_CONTEXT before CONTEXT. COMPOSITE is not among
    * the listed columns. Bind values in the order listed here.
    */
   public  String insertWMMDBAttributeStringValue = " INSERT INTO WMMDBASVAL(WMMDBASVAL_ID, WMMDBATR_ID, " +
   		"WMMDBMBR_ID, WMMDBADTYP_ID, STRINGVALUE,    " +
   		"HAS_CONTEXT, CONTEXT, LOWER_STRINGVAL) VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";
   
   public  String insertWMMDBAttributeIntegerValue = " INSERT INTO WMMDBAIVAL(WMMDBAIVAL_ID, WMMDBATR_ID, " +
         "WMMDBMBR_ID, WMMDBADTYP_ID, INTEGERVALUE,   " +
         "HAS_CONTEXT, CONTEXT) VALUES (?, ?, ?, ?, ?, ?,?) ";
   
   public  String insertWMMDBAttributeDoubleValue = " INSERT INTO WMMDBADVAL(WMMDBADVAL_ID, WMMDBATR_ID, " +
         "WMMDBMBR_ID, WMMDBADTYP_ID, DOUBLEVALUE,    " +
         "HAS_CONTEXT, CONTEXT) VALUES (?, ?, ?, ?, ?, ?,?) ";
   
   public  String insertWMMDBAttributeBigIntegerValue = " INSERT INTO WMMDBABVAL(WMMDBABVAL_ID, WMMDBATR_ID, " +
         "WMMDBMBR_ID, WMMDBADTYP_ID, BIGINTVALUE,    " +
         "HAS_CONTEXT, CONTEXT) VALUES (?, ?, ?, ?, ?, ?,?) ";
   
   public  String insertWMMDBAttributeTimestampValue = " INSERT INTO WMMDBATVAL(WMMDBATVAL_ID, WMMDBATR_ID, " +
         "WMMDBMBR_ID, WMMDBADTYP_ID, TIMESTAMPVALUE, " +
         "HAS_CONTEXT, CONTEXT) VALUES (?, ?, ?, ?, ?, ?,?) ";


   public  String insertWMMDBAttributeClobValue = "INSERT INTO WMMDBACVAL (WMMDBACVAL_ID, WMMDBATR_ID, " +
   		"WMMDBMBR_ID, WMMDBADTYP_ID, BLOBVALUE, " +
   		"HAS_CONTEXT, CONTEXT) VALUES (?, ?, ?, ?, ?, ?, ?)";
   
   /**
    * ByDN and ByUniqueId have the same text. Both store WMMDBMBRREF_EXTID as the fifth marker and
    * WMMDBMBRREF_RID as the eighth.
    */
   public  String insertWMMDBAttributeMemberReferenceValueByDN = " INSERT INTO WMMDBARVAL(WMMDBARVAL_ID, WMMDBATR_ID, " +
   		"WMMDBMBR_ID, WMMDBADTYP_ID, WMMDBMBRREF_EXTID, " +
   		"HAS_CONTEXT, CONTEXT, WMMDBMBRREF_RID) VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";
   
   public  String insertWMMDBAttributeMemberReferenceValueByUniqueId = " INSERT INTO WMMDBARVAL(WMMDBARVAL_ID, WMMDBATR_ID, " +
		"WMMDBMBR_ID, WMMDBADTYP_ID, WMMDBMBRREF_EXTID, " +
		"HAS_CONTEXT, CONTEXT, WMMDBMBRREF_RID) VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";

   /**
    * Each context delete binds the attribute id, then the member id, then the context.
    */
   public  String deleteWMMDBAttributeStringValueByContext = " DELETE FROM WMMDBASVAL WHERE " +
   		"WMMDBATR_ID = ? AND WMMDBMBR_ID= ? AND CONTEXT = ? ";

   public  String deleteWMMDBAttributeIntegerValueByContext = " DELETE FROM WMMDBAIVAL WHERE " +
         "WMMDBATR_ID = ? AND WMMDBMBR_ID= ? AND CONTEXT = ? ";
   
   public  String deleteWMMDBAttributeDoubleValueByContext = " DELETE FROM WMMDBADVAL WHERE " +
         "WMMDBATR_ID = ? AND WMMDBMBR_ID= ? AND CONTEXT = ? ";
   
   public  String deleteWMMDBAttributeBigIntegerValueByContext = " DELETE FROM WMMDBABVAL WHERE " +
         "WMMDBATR_ID = ? AND WMMDBMBR_ID= ? AND CONTEXT = ? ";
   
   public  String deleteWMMDBAttributeTimestampValueByContext = " DELETE FROM WMMDBATVAL WHERE " +
         "WMMDBATR_ID = ? AND WMMDBMBR_ID= ? AND CONTEXT = ? ";

   /**
    * Reference deletes bind the member id first and the attribute id second, the reverse of the
    * other value deletes in this block.
    */
   public  String deleteWMMDBAttributeMemberReferenceValueByContext = " DELETE FROM WMMDBARVAL " +
   		"WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ? AND CONTEXT = ? ";

  
   /**
    * With no CONTEXT condition, every row for the attribute and member is deleted, whatever its
    * context.
    */
   public  String deleteWMMDBAttributeStringValue = " DELETE FROM WMMDBASVAL WHERE " +
         "WMMDBATR_ID = ? AND WMMDBMBR_ID = ? ";
   
   public  String deleteWMMDBAttributeIntegerValue = " DELETE FROM WMMDBAIVAL WHERE " +
         "WMMDBATR_ID = ? AND WMMDBMBR_ID = ? ";
   
   public  String deleteWMMDBAttributeDoubleValue = " DELETE FROM WMMDBADVAL WHERE " +
         "WMMDBATR_ID = ? AND WMMDBMBR_ID = ? ";
   
   public  String deleteWMMDBAttributeBigIntegerValue = " DELETE FROM WMMDBABVAL WHERE " +
         "WMMDBATR_ID = ? AND WMMDBMBR_ID = ? ";
   
   public  String deleteWMMDBAttributeTimestampValue = " DELETE FROM WMMDBATVAL WHERE " +
         "WMMDBATR_ID = ? AND WMMDBMBR_ID = ? ";

   public  String deleteWMMDBAttributeMemberReferenceValue = " DELETE FROM WMMDBARVAL " +
   		"WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ? ";
   
   public  String deleteWMMDBAttributeClobValue = "DELETE FROM WMMDBACVAL " +
   		"WHERE WMMDBATR_ID = ? AND WMMDBMBR_ID= ?";
   
   public  String deleteWMMLAAttributeClobValue = "DELETE FROM WMMLAACVAL " +
   		"WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID= ?";
   
   /**
    * Deletes composite value rows by member id, then attribute id. Component values that carry
    * their WMMDBACMPV_ID in COMPOSITE are not named in this statement.
    */
   public String deleteWMMDBCompositeAttributeValue =	" DELETE FROM WMMDBACMPV " +
   		"WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ?";
   
   public String deleteWMMDBCompositeAttributeValueByContext =	" DELETE FROM WMMDBACMPV " +
   		"WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ? AND CONTEXT = ? ";

   /**
    * Gets the ancestor id from a scalar subquery on MEMBER_UNIQUE_ID, so the insert runs as one
    * statement. If no WMMDBMBR row matches, the subquery yields null; if more than one matches,
    * the database raises an error. Bind the descendant id, then the ancestor's unique id.
    */
   public String createParentMemberRelationByUniqueId = 
      " INSERT INTO WMMMBRREL(DESCENDANT_ID, ANCESTOR_ID) " +
      "VALUES (?, (SELECT WMMDBMBR_ID FROM WMMDBMBR WHERE MEMBER_UNIQUE_ID = ?)) ";


   /**
    * Works the same way as createParentMemberRelationByUniqueId, but the ancestor is found by
    * TRUNC_MEMBER_DN, so the same null and multiple-row cases apply.
    */
   public String createParentMemberRelationByTruncDN = 
      " INSERT INTO WMMMBRREL(DESCENDANT_ID, ANCESTOR_ID) " +
      "VALUES (?, (SELECT WMMDBMBR_ID FROM WMMDBMBR WHERE TRUNC_MEMBER_DN = ?)) ";
   
   // Two-step variant of createParentMemberRelationByTruncDN: look up the ancestor id, then insert the relation
   public String createParentMemberRelationByTruncDN1 = 
	   "SELECT WMMDBMBR_ID FROM WMMDBMBR WHERE TRUNC_MEMBER_DN = ?";
   
   /**
    * Binds the descendant id first and the ancestor id second.
    */
   public String createParentMemberRelationByTruncDN2 = "INSERT INTO WMMMBRREL(DESCENDANT_ID, ANCESTOR_ID) VALUES (?, ?)";
   
   

   /**
    * Returns MEMBER_DN and MEMBER_UNIQUE_ID of each ancestor recorded for the bound descendant id.
    * findImmediateAncestor uses the same joins.
    */
   public String findParentMember = 
   " SELECT MEMBER_DN, MEMBER_UNIQUE_ID FROM WMMDBMBR T1, WMMMBRREL T2 " +
   		"WHERE T2.DESCENDANT_ID = ? AND T2.ANCESTOR_ID = T1.WMMDBMBR_ID ";
   
   /**
    * Inner joins on the stored external id, so a reference whose target is not in WMMDBMBR returns
    * no row. The LEFT JOIN in ReadAllAttributesForMemberWithNoContext_6 keeps such references.
    * Bind the member id, then the attribute id.
    */
   public String readMemberReferenceValue=
      " SELECT MEMBER_DN, MEMBER_UNIQUE_ID FROM WMMDBMBR T1, WMMDBARVAL T2 " +
         "WHERE T1.MEMBER_UNIQUE_ID = T2.WMMDBMBRREF_EXTID " +
         "AND T2.WMMDBMBR_ID = ? AND T2.WMMDBATR_ID = ? ";
   
   
   public String readMemberReferenceValueByContext=
      " SELECT MEMBER_DN, MEMBER_UNIQUE_ID FROM WMMDBMBR T1, WMMDBARVAL T2 " +
         "WHERE T1.MEMBER_UNIQUE_ID = T2.WMMDBMBRREF_EXTID " +
         "AND T2.WMMDBMBR_ID = ? AND T2.WMMDBATR_ID = ? AND T2.CONTEXT = ?";
   
   
   public String readMemberReferenceValueWithNoContext=
      " SELECT MEMBER_DN, MEMBER_UNIQUE_ID FROM WMMDBMBR T1, WMMDBARVAL T2 " +
         "WHERE T1.MEMBER_UNIQUE_ID = T2.WMMDBMBRREF_EXTID " +
         "AND T2.WMMDBMBR_ID = ? AND T2.WMMDBATR_ID = ? AND T2.HAS_CONTEXT = 0";

   /**
    * Reads LA references straight from WMMLAARVAL, with CONTEXT and without joining any member
    * table. The stored external id and repository id are returned as they are.
    */
   public String readLAMemberReferenceValue=
      " SELECT WMMLAMBRREF_EXTID, WMMLAMBRREF_RID, CONTEXT FROM WMMLAARVAL " +
         "WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ? ";
   
   
   public String readLAMemberReferenceValueByContext=
      " SELECT WMMLAMBRREF_EXTID, WMMLAMBRREF_RID, CONTEXT FROM WMMLAARVAL " +
         "WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ? AND CONTEXT = ?";
   
   
   public String readLAMemberReferenceValueWithNoContext=
      " SELECT WMMLAMBRREF_EXTID, WMMLAMBRREF_RID, CONTEXT FROM WMMLAARVAL " +
         "WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ? AND HAS_CONTEXT = 0";
   
   
   /**
    * The LA unions have ten columns and no MEMBER_EXTID. A reference row puts WMMLAMBRREF_EXTID
    * into STRINGVALUE and WMMLAMBRREF_RID into REPOSITORY_ID, and the other branches fill
    * REPOSITORY_ID with an empty string. The DATATYPE literals match the DB unions: 0 string, 1
    * integer, 3 double, 2 big integer, 4 timestamp, 6 reference.
    */
   public  String ReadAllAttributesForLAMemberWithNoContext_1 = " (SELECT  5 as VALUEINDEX,  0 as DATATYPE, "+
		   "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID "+
           " FROM WMMLAATR, WMMLAASVAL WHERE WMMLAASVAL.WMMLAMBR_ID  = ? AND WMMLAASVAL.HAS_CONTEXT = 0 AND "+
           "WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
   public  String ReadAllAttributesForLAMemberWithNoContext_2 = " UNION ALL (SELECT  6 as VALUEINDEX,1 as DATATYPE, "+
	   "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " + 
       " FROM WMMLAATR, WMMLAAIVAL WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? AND WMMLAAIVAL.HAS_CONTEXT = 0 AND "+
       "WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
   public  String ReadAllAttributesForLAMemberWithNoContext_3 = " UNION ALL (SELECT  7 as VALUEINDEX,3 as DATATYPE, "+
	   "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " + 
      " FROM WMMLAATR, WMMLAADVAL WHERE WMMLAADVAL.WMMLAMBR_ID  = ? AND WMMLAADVAL.HAS_CONTEXT = 0 AND "+
      "WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
   public  String ReadAllAttributesForLAMemberWithNoContext_4 = " UNION ALL (SELECT  8 as VALUEINDEX,2 as DATATYPE, "+
	   "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, 0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID" + 
       "  FROM WMMLAATR, WMMLAABVAL WHERE WMMLAABVAL.WMMLAMBR_ID  = ? AND WMMLAABVAL.HAS_CONTEXT = 0 AND "+
       "WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
   public  String ReadAllAttributesForLAMemberWithNoContext_5 = " UNION ALL (SELECT  9 as VALUEINDEX,4 as DATATYPE, "+
		   "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, '' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, '' as REPOSITORY_ID " + 
         " FROM WMMLAATR, WMMLAATVAL WHERE WMMLAATVAL.WMMLAMBR_ID  = ? AND WMMLAATVAL.HAS_CONTEXT = 0 AND "+
           "WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
   /**
    * Reference rows carry VALUEINDEX -1. This branch ends with the ORDER BY that sorts the whole
    * union, so it must stay last.
    */
   public  String ReadAllAttributesForLAMemberWithNoContext_6 = " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE, "+
	   " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID " + 
          "FROM WMMLAATR, WMMLAARVAL WHERE WMMLAARVAL.WMMLAMBR_ID = ? AND WMMLAARVAL.HAS_CONTEXT = 0 AND "+
          "WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ORDER BY WMMLAATR_ID ";
   /**
    * Takes six markers, each the LA member id. Rows are sorted by WMMLAATR_ID.
    */
   public String ReadAllAttributesForLAMemberWithNoContext=ReadAllAttributesForLAMemberWithNoContext_1+
   ReadAllAttributesForLAMemberWithNoContext_2+
   ReadAllAttributesForLAMemberWithNoContext_3+
   ReadAllAttributesForLAMemberWithNoContext_4+
   ReadAllAttributesForLAMemberWithNoContext_5+
   ReadAllAttributesForLAMemberWithNoContext_6;
  
   
   public  String ReadAllAttributesForLAMemberByContext_1 = " (SELECT  5 as VALUEINDEX, 0 as DATATYPE, "+
	   " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID "+
       "FROM WMMLAATR, WMMLAASVAL WHERE WMMLAASVAL.WMMLAMBR_ID  = ? AND WMMLAASVAL.CONTEXT = ? AND "+
       "WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
   public  String ReadAllAttributesForLAMemberByContext_2 = " UNION ALL (SELECT  6 as VALUEINDEX, 1 as DATATYPE, "+
	   " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " + 
       " FROM WMMLAATR, WMMLAAIVAL WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? AND WMMLAAIVAL.CONTEXT = ? AND "+
       "WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";


    public String ReadAllAttributesForLAMemberByContext_3 = 
    		" UNION ALL (SELECT  7 as VALUEINDEX, 3 as DATATYPE, " +
    		" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, " +
    		"' '  AS STRINGVALUE, " +
    		"0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, " +
    		"TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " +
    		" FROM WMMLAATR, WMMLAADVAL " +
    		"WHERE WMMLAADVAL.WMMLAMBR_ID  = ?" +
    		" AND WMMLAADVAL.CONTEXT = ?" +
    		" AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
    		
    
    public String ReadAllAttributesForLAMemberByContext_4 = 
    		" UNION ALL (SELECT  8 as VALUEINDEX, 2 as DATATYPE, " +
    		" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, " +
    		"' '  AS STRINGVALUE, " +
    		"0 AS INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, " +
    		"TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " +
    		" FROM WMMLAATR, WMMLAABVAL " +
    		"WHERE WMMLAABVAL.WMMLAMBR_ID  = ? " +
    		"AND WMMLAABVAL.CONTEXT = ? " +
    		"AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
    		
    		
    public String ReadAllAttributesForLAMemberByContext_5 = 
    		" UNION ALL (SELECT  9 as VALUEINDEX, 4 as DATATYPE, " +
    		" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME,  " +
    		"' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, " +
    		"0 as BIGINTVALUE, TIMESTAMPVALUE, '' as REPOSITORY_ID " +
    		" FROM WMMLAATR, WMMLAATVAL " +
    		"WHERE WMMLAATVAL.WMMLAMBR_ID  = ? " +
			"AND WMMLAATVAL.CONTEXT = ? " + 
			"AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";


    public String ReadAllAttributesForLAMemberByContext_6 = 
    	" UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE, " +
    	" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, " +
    	"WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, " +
	    "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "+
 	    "TIMESTAMP('19680204000000') as TIMESTAMPVALUE, " +
	    "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID "+
    	"FROM WMMLAATR, WMMLAARVAL " +
    	" WHERE WMMLAARVAL.WMMLAMBR_ID = ? " +
    	"AND WMMLAARVAL.CONTEXT = ? " + 
    	"AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ORDER BY WMMLAATR_ID ";    		
    

    /**
     * StringBuffer gives the same text as joining with +. The query takes twelve markers,
     * alternating member id and context as in ReadAllAttributesForMemberByContext.
     */
    public String ReadAllAttributesForLAMemberByContext = 
    				new StringBuffer()
    				.append(ReadAllAttributesForLAMemberByContext_1)
    				.append(ReadAllAttributesForLAMemberByContext_2)
    				.append(ReadAllAttributesForLAMemberByContext_3)
    				.append(ReadAllAttributesForLAMemberByContext_4)
    				.append(ReadAllAttributesForLAMemberByContext_5)
    				.append(ReadAllAttributesForLAMemberByContext_6)
    				.toString();


    
    
    /**
     * In each branch of this all-context LA union, CONTEXT is the fifth column, right after NAME.
     */
    public String ReadAllAttributesForLAMember_1 = 
    		" (SELECT  6 as VALUEINDEX, 0 as DATATYPE, " +
    		" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, " +
    		"STRINGVALUE, " +
    		"0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, " +
    		"0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, " +
    		"'' as REPOSITORY_ID " + 
    		" FROM WMMLAATR, WMMLAASVAL " + 
    		"WHERE WMMLAASVAL.WMMLAMBR_ID  = ? " + 
    		" AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

    public String ReadAllAttributesForLAMember_2= 
    		" UNION ALL (SELECT  7 as VALUEINDEX,1 as DATATYPE, " +
    		"  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, " +
    		"' '  AS STRINGVALUE, " +
    		"INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, " + 
    		"TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " +
    		" FROM WMMLAATR, WMMLAAIVAL " +
    		"WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? " + 
    		" AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
    
    public String ReadAllAttributesForLAMember_3 = 
    		" UNION ALL (SELECT  8 as VALUEINDEX,3 as DATATYPE, " + 
    		"  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, " +
    		"' '  AS STRINGVALUE, " +
    		"0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, " +
    		"TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " + 
    		" FROM WMMLAATR, WMMLAADVAL " +
    		"WHERE WMMLAADVAL.WMMLAMBR_ID  = ? " +
    		"AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
    
    
    public String ReadAllAttributesForLAMember_4 = 
    		" UNION ALL (SELECT  9 as VALUEINDEX,2 as DATATYPE, " + 
    		"  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, " + 
    		"' '  AS STRINGVALUE, " + 
    		"0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, "+
    		"TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " +
    		" FROM WMMLAATR, WMMLAABVAL " +
    		"WHERE WMMLAABVAL.WMMLAMBR_ID  = ? " + 
    		" AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

    public String ReadAllAttributesForLAMember_5 = 
    		" UNION ALL (SELECT  10 as VALUEINDEX,4 as DATATYPE, " +  
    		"  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT," +  
    		" ' ' AS STRINGVALUE," +  
    		" 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, "+ 
    	  	"TIMESTAMPVALUE, '' as REPOSITORY_ID " +
    		" FROM WMMLAATR, WMMLAATVAL " + 
    		"WHERE WMMLAATVAL.WMMLAMBR_ID  = ? " + 
    		"AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
    
    
    public String ReadAllAttributesForLAMember_6 = 
    		" UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE, "+
    		" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, " +
  		    "WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, " +
  		    "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "+
 		    "TIMESTAMP('19680204000000') as TIMESTAMPVALUE, " +
 		    "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID " +
    		"FROM WMMLAATR, WMMLAARVAL " +
    		"WHERE WMMLAARVAL.WMMLAMBR_ID = ? " +
    		"AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL)" + 
    		" ORDER BY WMMLAATR_ID, CONTEXT ";
   
    
    /**
     * Takes six markers, all the LA member id. Rows are sorted by WMMLAATR_ID, then CONTEXT.
     */
    public String ReadAllAttributesForLAMember = 
    	new StringBuffer()
    	.append(ReadAllAttributesForLAMember_1)
    	.append(ReadAllAttributesForLAMember_2)
    	.append(ReadAllAttributesForLAMember_3)
    	.append(ReadAllAttributesForLAMember_4)
		.append(ReadAllAttributesForLAMember_5)
    	.append(ReadAllAttributesForLAMember_6)
    	.toString();
    
	
    /**
     * The LA builders mirror the DB ones on WMMLAATR_ID and WMMLAMBR_ID, also end in "IN ( ", and
     * need the same completion. ReadLAMemberAttributesFilter is their list fragment.
     */
    public String ReadAllLAStringAttributesForMember = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.STRINGVALUE, " +
    	"T1.HAS_CONTEXT, T1.CONTEXT " +
    	"FROM WMMLAASVAL T1, WMMLAATR T2 " + 
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? " +
    	"AND T1.WMMLAATR_ID IN ( ";    
    
    public String ReadAllLADoubleAttributesForMember = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.DOUBLEVALUE, T1.HAS_CONTEXT, T1.CONTEXT "+
    	"FROM WMMLAADVAL T1, WMMLAATR T2 " + 
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND "+
    	"  T1.WMMLAMBR_ID = ? AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLAIntegerAttributesForMember = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.INTEGERVALUE, T1.HAS_CONTEXT, T1.CONTEXT " +
    	"FROM WMMLAAIVAL T1, WMMLAATR T2 " + 
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND "+
    	"  T1.WMMLAMBR_ID = ? AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLABigIntegerAttributesForMember = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.BIGINTVALUE, "+ 
    	" T1.HAS_CONTEXT, T1.CONTEXT "+
    	" FROM WMMLAABVAL T1, WMMLAATR T2 " +
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND "+
    	" T1.WMMLAMBR_ID = ? AND T1.WMMLAATR_ID IN ( ";
   
    public String ReadAllLATimestampAttributesForMember = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.TIMESTAMPVALUE, T1.HAS_CONTEXT, T1.CONTEXT " +
    	"FROM WMMLAATVAL T1, WMMLAATR T2 " +
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND " +
    	"T1.WMMLAMBR_ID = ? AND T1.WMMLAATR_ID IN ( ";        
    
    // Check what is in that value!
    public String ReadAllBlobAttributesForLAMember = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.CONTEXT, T2.CLASSNAME, T1.BLOBVALUE, T1.HAS_CONTEXT "+
    	" FROM WMMLAACVAL T1, WMMLAATR T2 " +
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? "+
    	" AND COMPOSITE IS NULL " +
    	"AND COMPOSITE IS NULL ";
    
	// Reading attributes by context.
	
    public String ReadAllLAStringAttributesForMemberByContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.STRINGVALUE     FROM WMMLAASVAL T1, WMMLAATR T2 "+ 
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.CONTEXT = ? "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLADoubleAttributesForMemberByContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.DOUBLEVALUE "+
    	"    FROM WMMLAADVAL T1, WMMLAATR T2 " +
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.CONTEXT = ? "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLAIntegerAttributesForMemberByContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.INTEGERVALUE "+
    	"   FROM WMMLAAIVAL T1, WMMLAATR T2 "+
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.CONTEXT = ? "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLABigIntegerAttributesForMemberByContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.BIGINTVALUE     FROM WMMLAABVAL T1, WMMLAATR T2 "+
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.CONTEXT = ? "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLATimestampAttributesForMemberByContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID,  T1.TIMESTAMPVALUE "+
    	"FROM WMMLAATVAL T1, WMMLAATR T2 "+
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.CONTEXT = ? "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    // Check what is in that value!
    public String ReadAllBlobAttributesForLAMemberByContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T2.CLASSNAME, T1.BLOBVALUE  "+
    	"FROM WMMLAACVAL T1, WMMLAATR T2 " +
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND " +
    	"T1.WMMLAMBR_ID = ? AND T1.CONTEXT = ? "+
    	" AND COMPOSITE IS NULL " +
    	"AND COMPOSITE IS NULL ";
    

	// Reading attributes that have no context (HAS_CONTEXT = 0).
	
    public String ReadAllLAStringAttributesForMemberWithNoContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.STRINGVALUE     FROM WMMLAASVAL T1, WMMLAATR T2 "+  
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.HAS_CONTEXT = 0 "+ 
    	"AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLADoubleAttributesForMemberWithNoContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.DOUBLEVALUE "+
    	"    FROM WMMLAADVAL T1, WMMLAATR T2 " +
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.HAS_CONTEXT = 0 "+
    	"AND T1.WMMLAATR_ID IN ( ";

    public String ReadAllLAIntegerAttributesForMemberWithNoContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.INTEGERVALUE "+
    	"   FROM WMMLAAIVAL T1, WMMLAATR T2 "+
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.HAS_CONTEXT = 0 "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLABigIntegerAttributesForMemberWithNoContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.BIGINTVALUE     FROM WMMLAABVAL T1, WMMLAATR T2 "+
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.HAS_CONTEXT = 0 "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLATimestampAttributesForMemberWithNoContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID,  T1.TIMESTAMPVALUE "+
    	"FROM WMMLAATVAL T1, WMMLAATR T2 "+
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.HAS_CONTEXT = 0 "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    // Check what is in that value!
    public String ReadAllBlobAttributesForLAMemberWithNoContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T2.CLASSNAME, T1.BLOBVALUE  "+
    	"FROM WMMLAACVAL T1, WMMLAATR T2 " +
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND " +
    	"T1.WMMLAMBR_ID = ? AND T1.HAS_CONTEXT = 0 "+
    	" AND COMPOSITE IS NULL " +
    	"AND COMPOSITE IS NULL ";


    public String deleteWMMLAAttributeStringValueByContext = 
    	" DELETE FROM WMMLAASVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID= ? AND CONTEXT = ? ";
    
    public String deleteWMMLAAttributeIntegerValueByContext =
    	" DELETE FROM WMMLAAIVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID= ? AND CONTEXT = ? ";
    
    /**
     * Binds the member id before the attribute id, as the DB reference deletes do. The LA value
     * deletes around it bind the attribute id first.
     */
    public String deleteWMMLAAttributeMemberReferenceValue = 
    	" DELETE FROM WMMLAARVAL WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ? ";
    
    public String deleteWMMLAAttributeMemberReferenceValueByContext =
    	" DELETE FROM WMMLAARVAL WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ? AND CONTEXT = ? ";
    
    public String deleteWMMLAAttributeDoubleValueByContext =
    	" DELETE FROM WMMLAADVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID= ? AND CONTEXT = ? ";    
    
    public String deleteWMMLAAttributeBigIntegerValueByContext =
    	" DELETE FROM WMMLAABVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID= ? AND CONTEXT = ? ";    
    
    public String deleteWMMLAAttributeTimestampValueByContext =
    	" DELETE FROM WMMLAATVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID= ? AND CONTEXT = ? ";    


	/**
	 * With no CONTEXT condition, every row of the attribute for the member is deleted.
	 */
	public String deleteWMMLAAttributeStringValue =
	" DELETE FROM WMMLAASVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";

	public String deleteWMMLAAttributeIntegerValue = 
	" DELETE FROM WMMLAAIVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	
	public String deleteWMMLAAttributeDoubleValue = 
	" DELETE FROM WMMLAADVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	
	public String deleteWMMLAAttributeBigIntegerValue = 
	" DELETE FROM WMMLAABVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	
	public String deleteWMMLAAttributeTimestampValue = 
	" DELETE FROM WMMLAATVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	

	public String deleteWMMLACompositeAttributeValue = 
	" DELETE FROM WMMLAACMPV WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ?";
	
	public String deleteWMMLACompositeAttributeValueByContext = 
	" DELETE FROM WMMLAACMPV WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ? AND CONTEXT = ? ";
	
	/**
	 * Like the DB updates, matches only attribute id and member id. STRINGVALUE and
	 * LOWER_STRINGVAL are bound first, as two separate values.
	 */
	public String updateWMMLAAttributeStringValue =
	"UPDATE WMMLAASVAL SET STRINGVALUE = ?, LOWER_STRINGVAL = ? WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";

	public String updateWMMLAAttributeIntegerValue =
	"UPDATE WMMLAAIVAL SET INTEGERVALUE = ? WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	
	public String updateWMMLAAttributeDoubleValue  = 
	"UPDATE WMMLAADVAL SET DOUBLEVALUE = ? WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	
	public String updateWMMLAAttributeBigIntegerValue  =
	"UPDATE WMMLAABVAL SET BIGINTVALUE = ? WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	
	public String updateWMMLAAttributeTimestampValue =
	"UPDATE WMMLAATVAL SET TIMESTAMPVALUE = ? WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	
	/**
	 * Padded with a space on each side, so they can be placed between two conditions directly; for
	 * example, "A" + AND + "B" gives "A AND B".
	 */
	public String AND = " AND ";
	public String OR = " OR ";
	
	/**
	 * Pieces for building IN lists and grouped conditions; ReadAllDoubleAttributesForMember shows
	 * a worked list.
	 */
	public String LEFT_BRACKET = "(";
	public String RIGHT_BRACKET = ")";
	public String COMMA = ","; 
	public String SINGLE_QUOTE = "'";
	/**
	 * UNION, unlike the UNION ALL used in the ReadAll fields, drops duplicate rows from the
	 * combined result.
	 */
	public String UNION = " UNION ";
	/**
	 * The LIKE wildcard, for building patterns such as those bound to deleteWMMDBMemberChildren or
	 * WMMUR_GET_ALLUSERS_WITH_PATTERN.
	 */
	public String PERCENT = "%";
	public String QEUSTION_MARK = "?";
	public String COMMA_QEUSTION_MARK = ",?";
 
	/**
	 * Same text as CreateWMMMemberGroupMember.
	 */
	public String insertWMMDBMemberToGroup = "INSERT INTO WMMGRPMBR (MBRGRP_ID, REPOSITORY_ID, ALPHANUM_EXTID) values (?, ?, ?)";


	/* Start for attribute Member Reference */
	public String insertWMMLAAttributeMemberReferenceValue = " INSERT INTO WMMLAARVAL(WMMLAARVAL_ID, WMMLAATR_ID, WMMLAMBR_ID, WMMLAADTYP_ID, WMMLAMBRREF_EXTID, HAS_CONTEXT, CONTEXT, WMMLAMBRREF_RID) " +
											"VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";
													
	//Group Membership queries
	public String findIfWMMDBMemberAnImmediateMemberOfGroup = "SELECT MBRGRP_ID FROM WMMGRPMBR WHERE MBRGRP_ID = ? AND REPOSITORY_ID = ? AND ALPHANUM_EXTID = ?";
	/**
	 * A recursive common table expression: RPL starts with the external ids of the group bound
	 * first, then adds the direct members of each listed entry whose unique id belongs to a
	 * WMMDBMBR row that has its own WMMGRPMBR entries. The outer select keeps only the member
	 * whose repository id and external id are bound second and third. Any row returned means that
	 * member belongs to the group at some depth.
	 */
	public String findIfWMMDBMemberANestedMemberOfGroup = "WITH RPL (ALPHANUM_EXTID) AS ( SELECT ALPHANUM_EXTID FROM WMMGRPMBR " +
			"WHERE MBRGRP_ID = ? UNION ALL SELECT CHILD.ALPHANUM_EXTID FROM RPL PARENT, " +
			"WMMGRPMBR CHILD, WMMDBMBR WHERE PARENT.ALPHANUM_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID AND " +
			"WMMDBMBR.WMMDBMBR_ID = CHILD.MBRGRP_ID) SELECT WMMGRPMBR.REPOSITORY_ID, " +
			"WMMGRPMBR.ALPHANUM_EXTID FROM WMMGRPMBR, RPL WHERE WMMGRPMBR.ALPHANUM_EXTID = RPL.ALPHANUM_EXTID " +
			"AND WMMGRPMBR.REPOSITORY_ID = ? AND WMMGRPMBR.ALPHANUM_EXTID = ?";
	/**
	 * The LEFT JOIN keeps members that have no WMMDBMBR row, with null MEMBER_DN, MEMBER_TYPE and
	 * WMMDBMBR_ID.
	 */
	public String findWMMDBImmediateMembersOfGroup = "SELECT REPOSITORY_ID, ALPHANUM_EXTID, MEMBER_DN, MEMBER_TYPE, WMMDBMBR_ID "
			+ "FROM WMMGRPMBR LEFT JOIN WMMDBMBR ON WMMDBMBR.MEMBER_UNIQUE_ID = WMMGRPMBR.ALPHANUM_EXTID  WHERE MBRGRP_ID = ?";
	/**
	 * Keeps those null-DN rows while limiting matched rows to the listed types; the list follows
	 * IN as a bracketed group. If this is appended after "MBRGRP_ID = ?" with AND, SQL precedence
	 * applies the OR to the whole WHERE clause unless LEFT_BRACKET and RIGHT_BRACKET wrap the
	 * fragment.
	 */
	public String findWMMDBMemberOfGroupDNFilter = " MEMBER_DN is NULL OR WMMDBMBR.MEMBER_TYPE IN ";
	/**
	 * Bind the external id, then the repository id. Returns one row for each group the member is
	 * directly in.
	 */
	public String findWMMDBImmediateGroupsForMember = "SELECT REPOSITORY_ID, MEMBER_UNIQUE_ID, MEMBER_DN "
			+ "FROM WMMGRPMBR, WMMDBMBR WHERE ALPHANUM_EXTID = ? AND REPOSITORY_ID = ? AND MBRGRP_ID = WMMDBMBR_ID";
	/**
	 * Uses the same joins as findWMMDBImmediateGroupsForMember, but returns only each group's
	 * unique id and DN, under the aliases EXTID and MBRDN.
	 */
	public String findWMMDBNestedGroupsForMember = "SELECT X.MEMBER_UNIQUE_ID AS EXTID, X.MEMBER_DN AS MBRDN "
			+ "FROM WMMDBMBR X, WMMGRPMBR Y WHERE Y.ALPHANUM_EXTID = ? AND Y.REPOSITORY_ID = ? AND Y.MBRGRP_ID = X.WMMDBMBR_ID";
	

	/**
	 * Removes one membership; bind the group id, then the repository id, then the external id.
	 */
	public String deleteWMMDBMemberFromGroup = "DELETE FROM WMMGRPMBR WHERE MBRGRP_ID = ? AND REPOSITORY_ID = ? AND ALPHANUM_EXTID = ?";
	public String deleteWMMDBMembersFromSpecificGroup = "DELETE FROM WMMGRPMBR WHERE MBRGRP_ID = ?";
	/**
	 * A bracketed pair with spaces on both ends, so several can be joined with OR. Two members
	 * give " (...)  OR  (...) " and four markers: repository id, then external id, for each
	 * member.
	 */
	public String deleteWMMDBMembersFromGroupBasedOnMember = " (REPOSITORY_ID = ? AND ALPHANUM_EXTID = ?) ";
	
	//Ancestor and descendant queries
	public String findImmediateAncestor = "SELECT T1.MEMBER_DN, T1.MEMBER_UNIQUE_ID FROM wmmdbmbr T1, wmmmbrrel T2 WHERE T2.descendant_id = ? AND T2.ancestor_id = T1.wmmdbmbr_id";
	/**
	 * Goes one level up only. The returned ANCESTOR_ID can be bound as the next DESCENDANT_ID to
	 * go one level further.
	 */
	public String findNestedAncestor = "SELECT Y.MEMBER_DN, Y.MEMBER_UNIQUE_ID, X.ANCESTOR_ID FROM WMMMBRREL X, WMMDBMBR Y WHERE X.DESCENDANT_ID = ? AND X.ANCESTOR_ID = Y.WMMDBMBR_ID";
	public String findImmediateDescendants = "SELECT T1.MEMBER_TYPE, T1.MEMBER_DN, T1.MEMBER_UNIQUE_ID "
			+ "FROM wmmdbmbr T1, wmmmbrrel T2 WHERE T2.ancestor_id = ? AND T2.descendant_id = T1.wmmdbmbr_id";
	/**
	 * Goes one level down only. The returned DESCENDANT_ID can be bound as the next ANCESTOR_ID.
	 */
	public String findNestedDescendants = "SELECT Y.MEMBER_TYPE, Y.MEMBER_DN, Y.MEMBER_UNIQUE_ID, X.DESCENDANT_ID FROM WMMMBRREL X, WMMDBMBR Y WHERE X.ANCESTOR_ID = ? AND X.DESCENDANT_ID = Y.WMMDBMBR_ID";
	
	/**
	 * Returns only the ids of direct descendants, with no member columns.
	 */
	public String findDescendantsForMember = "SELECT DESCENDANT_ID FROM WMMMBRREL WHERE ANCESTOR_ID = ?";

	/**
	 * Deletes the member row by id. Relations and memberships are removed by their own statements,
	 * deleteWMMDBMemberAncestorRelation and deleteWMMDBMemberMembership.
	 */
	public String deleteWMMDBMember = "DELETE FROM WMMDBMBR WHERE WMMDBMBR_ID = ?";
	public String deleteWMMDBMemberMembership = "DELETE FROM WMMGRPMBR WHERE ALPHANUM_EXTID = ? AND REPOSITORY_ID = ?";
	/**
	 * LIKE takes the bound value as a pattern, so the caller builds it, for example with PERCENT.
	 * A "%" or "_" inside the bound text also acts as a wildcard.
	 */
	public String deleteWMMDBMemberChildren = "DELETE FROM WMMDBMBR WHERE TRUNC_MEMBER_DN LIKE ?";
	public String deleteWMMDBMemberAncestorRelation = "DELETE FROM WMMMBRREL WHERE DESCENDANT_ID = ?";
	/**
	 * Sets MEMBER_DN and TRUNC_MEMBER_DN in one statement, so lookups on either column see the
	 * same rename. Bind both DN forms, then the member id.
	 */
	public String updateWMMDBMember = "UPDATE WMMDBMBR SET MEMBER_DN = ?, TRUNC_MEMBER_DN = ? WHERE WMMDBMBR_ID = ?";
	/**
	 * Sets only STRINGVALUE for the attribute and member; LOWER_STRINGVAL is not part of this
	 * statement.
	 */
	public String updateWMDDBRDNValue = "UPDATE WMMDBASVAL SET STRINGVALUE = ? WHERE WMMDBATR_ID = ? AND WMMDBMBR_ID = ?";

	/**
	 * Ends with "WHERE ", so the caller appends the fragments below. For example,
	 * findByUniqueIdOrDN_select + findByUniqueIdorDN_whereUniqueId + "(?,?)" selects two members
	 * by unique id.
	 */
	public String findByUniqueIdOrDN_select = "SELECT WMMDBMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, MEMBER_DN, TRUNC_MEMBER_DN FROM WMMDBMBR WHERE ";	
    /**
     * Ends with "= ", so the type value or a marker is appended directly.
     * findByUniqueIdorDN_whereTypeIn takes a bracketed list instead.
     */
    public String findByUniqueIdorDN_whereTypeEqual = "WMMDBMBR.MEMBER_TYPE = ";
	public String findByUniqueIdorDN_whereTypeIn = "WMMDBMBR.MEMBER_TYPE IN ";
	public String findByUniqueIdorDN_whereUniqueId = "WMMDBMBR.MEMBER_UNIQUE_ID IN ";
	public String findByUniqueIdOrDN_whereDN = "TRUNC_MEMBER_DN IN ";
	
	/**
	 * These fragments are qualified with table names, so they fit a FROM list that names both
	 * WMMLAMBR and WMMLAEXTID, as LASearchFromWMMLAMember does.
	 */
	public String findByExtIdAndRepId_whereTypeEqual = "WMMLAMBR.MEMBER_TYPE = ";
	public String findByExtIdAndRepId_whereExtId = "WMMLAEXTID.ALPHANUM_EXTID IN ";
	public String findByExtIdAndRepId_whereRepId = "WMMLAEXTID.REPOSITORY_ID = ";
	
	/**
	 * -100 is also the VALUEINDEX literal of the member-only rows in findSpecifiedMembers,
	 * findSpecifiedLAMembers and findCompositeAttributesForMembers.
	 */
	public static int noTypeConstant = -100;
	public static int memberReferenceTypeConstant = 100;
	/**
	 * Column positions, counted from 1, in the reference selects. In
	 * findSpecifiedMemberReferenceDNAttributesForMembers, column 4 is MEMBER_EXTID, 5 is
	 * REPOSITORY_ID and 9 is STRINGVALUE, the referenced DN. In
	 * findMemberReferenceDNCompositeAttributesForMembers, column 13 is STRINGVALUE. Changing those
	 * select lists shifts these numbers.
	 */
	public static int memberReferenceMemberDNPosition = 9;
	public static int memberReferenceMemberDNCompositePosition = 13;
	public static int memberReferenceMemberExtIdPosition = 4;
	public static int memberReferenceMemberRepositoryIdPosition = 5;
	/**
	 * VALUEINDEX is the first column and DATATYPE the second in every union and findSpecified or
	 * composite select that has both. These JDBC column indices read them.
	 */
	public int COLUMN_INDEX_DATATYPE = 2;
	public int COLUMN_INDEX_VALUEINDEX = 1;
	
	//WMM database
	public String findSpecifiedMembers = "SELECT -100  as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, 0 as WMMDBATR_ID, " +
											"'' as NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
											"FROM WMMDBMBR WHERE 1=1 ";
	/**
	 * All the findSpecified DB selects return the same thirteen columns in the same order, so they
	 * can be joined with UNION and sorted with findSpecifiedAttributesForMembersOrderBy. The text
	 * has no trailing space, so appended filters begin with one, as
	 * findSpecifiedAttributesForMemberAttributeFilter does.
	 */
	public String findSpecifiedStringAttributesForMembers = "SELECT 9  as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, " +
	    											"WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
	    											" FROM WMMDBATR, WMMDBASVAL, WMMDBMBR " +
	    											"WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBASVAL.WMMDBMBR_ID AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";
	public String findSpecifiedIntegerAttributesForMembers = "SELECT 10  as VALUEINDEX, 1 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, " +
	    												"WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' as STRINGVALUE, INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
	    												" FROM WMMDBATR, WMMDBAIVAL, WMMDBMBR " +
	    												"WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBAIVAL.WMMDBMBR_ID AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";
	public String findSpecifiedDoubleAttributesForMembers = "SELECT 11 as VALUEINDEX, 3 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, " +
	   												 "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
	   												" FROM WMMDBATR, WMMDBADVAL, WMMDBMBR " +
	   												"WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBADVAL.WMMDBMBR_ID AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";
	public String findSpecifiedBigIntAttributesForMembers = "SELECT 12 as VALUEINDEX, 2 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, " +
															 "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
															 " FROM WMMDBATR, WMMDBABVAL, WMMDBMBR " +
															 "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBABVAL.WMMDBMBR_ID AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";
	public String findSpecifiedTimestampAttributesForMembers = "SELECT 13 as VALUEINDEX, 4 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, " +
						 "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE " +
						 " FROM WMMDBATR, WMMDBATVAL, WMMDBMBR " +
						 "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBATVAL.WMMDBMBR_ID AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";
	/**
	 * Inner joins REFMBR on the stored external id, so references whose target has no WMMDBMBR row
	 * are left out. Columns 4 and 5 carry the stored reference where the member selects put DN and
	 * unique id.
	 */
	public String findSpecifiedMemberReferenceDNAttributesForMembers = "SELECT 9  as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, " +
	"WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, REFMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
	"FROM WMMDBATR, WMMDBARVAL, WMMDBMBR, WMMDBMBR REFMBR " +
	"WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";
	/**
	 * Same joins as the DN form, but STRINGVALUE is the referenced member's unique id, and rows
	 * are limited to HAS_CONTEXT = 0.
	 */
	public String findSpecifiedMemberReferenceUIDAttributesForMembers = "SELECT 9  as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, " +
	"WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, REFMBR.MEMBER_UNIQUE_ID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
	" FROM WMMDBATR, WMMDBARVAL, WMMDBMBR, WMMDBMBR REFMBR " +
	"WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID AND WMMDBARVAL.HAS_CONTEXT = 0";
	
    /**
     * Expects a bracketed id list after it, for example "(?,?)".
     */
    public String findSpecifiedAttributesForMemberAttributeFilter = " AND WMMDBATR.WMMDBATR_ID IN ";
	/**
	 * Each member row has WMMDBATR_ID 0 and VALUEINDEX -100, so it sorts ahead of that member's
	 * attribute rows whose ids are above 0.
	 */
	public String findSpecifiedAttributesForMembersOrderBy = " ORDER BY WMMDBMBR_ID, WMMDBATR_ID, VALUEINDEX";
	/**
	 * HAS_CONTEXT and CONTEXT are unqualified, so these filters fit selects that join a single
	 * value table. findFilterWithContext ends with "= ", and the context value or a marker must be
	 * appended.
	 */
	public String findFilterWithNoContext = " AND HAS_CONTEXT = 0";
	public String findFilterWithContext = " AND CONTEXT = ";
	
	// WMMLA member and attribute queries
	public String findSpecifiedLAMembers = "SELECT -100  as VALUEINDEX, 0 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, " +
	"ALPHANUM_EXTID,REPOSITORY_ID, 0 as WMMLAATR_ID, '' as NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, " +
	"0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID " +
	" FROM WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
	
	
	/**
	 * The LA findSpecified selects return fifteen columns in the same order. REF_EXTID and
	 * REF_REPOSITORYID are empty except in the reference select.
	 */
	public String findSpecifiedStringAttributesForLAMembers = "SELECT 9  as VALUEINDEX, 0 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, "+
                "ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "+
                "TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID " +
                " FROM WMMLAATR, WMMLAASVAL, WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAASVAL.WMMLAMBR_ID AND "+
                "WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
	
	
	public String findSpecifiedIntegerAttributesForLAMembers = "SELECT 10  as VALUEINDEX,"+ "1 as DATATYPE, "+
	" WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, "+ "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "+
	"NAME, '' as STRINGVALUE, INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, "+
	"'' as REF_EXTID, '' as REF_REPOSITORYID " +
	" FROM WMMLAATR, WMMLAAIVAL, WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAAIVAL.WMMLAMBR_ID AND "+
	"WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID" ;
	
	
	
	public String findSpecifiedDoubleAttributesForLAMembers = "SELECT 11 as VALUEINDEX,"+ "3 as DATATYPE, "+
	" WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, "+ "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "+
	"NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, "+
	"'' as REF_EXTID, '' as REF_REPOSITORYID " +
	" FROM WMMLAATR, WMMLAADVAL, WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAADVAL.WMMLAMBR_ID AND "+
	"WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
	
	public String findSpecifiedBigIntAttributesForLAMembers = "SELECT 12 as VALUEINDEX,"+ "2 as DATATYPE, "+
	" WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, "+ "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "+
	"NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, "+
	"'' as REF_EXTID, '' as REF_REPOSITORYID " +
	" FROM WMMLAATR, WMMLAABVAL, WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAABVAL.WMMLAMBR_ID AND "+
	"WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
	
	public String findSpecifiedTimestampAttributesForLAMembers = "SELECT 13 as VALUEINDEX,"+ "4 as DATATYPE, "+
	" WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, "+ "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "+
	"NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, "+
	"'' as REF_EXTID, '' as REF_REPOSITORYID " +
	" FROM WMMLAATR, WMMLAATVAL, WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAATVAL.WMMLAMBR_ID AND "+
	"WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";


    /**
     * The int literals joined into the text become SQL literals, so the DATATYPE column reads 6.
     * The reference target comes back in REF_EXTID and REF_REPOSITORYID, and STRINGVALUE is empty.
     */
    public String findSpecifiedMemberReferenceAttributesForLAMembers = "SELECT "
                                                                + "-1  as VALUEINDEX,"
                                                                + 6
                                                                + " as DATATYPE, "
                                                                + " WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, WMMLAMBR.MEMBER_TYPE as MEMBER_TYPE, WMMLAEXTID.ALPHANUM_EXTID as ALPHANUM_EXTID, WMMLAEXTID.REPOSITORY_ID as REPOSITORY_ID, "
                                                                + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ''as STRINGVALUE, 0 as INTEGERVALUE, " + 6
                                                                + " as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, "
                                                                + "WMMLAARVAL.WMMLAMBRREF_EXTID as REF_EXTID, WMMLAARVAL.WMMLAMBRREF_RID as REF_REPOSITORYID "
                                                                + " FROM WMMLAATR, WMMLAARVAL, WMMLAMBR, WMMLAEXTID WHERE "
                                                                + "WMMLAMBR.WMMLAMBR_ID = WMMLAARVAL.WMMLAMBR_ID AND "
                                                                + "WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND "
                                                                + "WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

    public String findSpecifiedAttributesForLAMemberAttributeFilter = " AND WMMLAATR.WMMLAATR_ID IN ";

    /**
     * Unlike the DB order, this has no VALUEINDEX key.
     */
    public String findSpecifiedAttributesForLAMembersOrderBy = " ORDER BY WMMLAMBR_ID, WMMLAATR_ID";

    /**
     * Filters composite rows on the composite value's attribute id, WMMDBACMPV.WMMDBATR_ID, not on
     * the component's id.
     */
    public String findSpecifiedCompositeAttributesForMemberAttributeFilter = " AND WMMDBACMPV.WMMDBATR_ID IN ";

    /* Any attribute that WMM handles (String, int, double etc) */
    public String findCompositeAttributesForMembers = "SELECT "
                                               + "-100 as VALUEINDEX, "
                                               + 0
                                               + " as DATATYPE, "
                                               + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                               + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                               + " FROM WMMDBATR, WMMDBACMPV CHILD, WMMDBMBR, WMMDBACMPV, WMMDBATR COMPOSITE WHERE "
                                               + "WMMDBACMPV.WMMDBACMPV_ID = CHILD.COMPOSITE_ID AND "
                                               + "WMMDBATR.WMMDBATR_ID = CHILD.WMMDBATR_ID AND "
                                               + "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                               + "WMMDBACMPV.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

    /**
     * A component value's COMPOSITE column equals the WMMDBACMPV_ID of its composite value. The
     * second WMMDBATR alias, COMPOSITE, supplies that composite attribute's id and name as COMP_ID
     * and COMP_NAME. Every composite DB select returns these seventeen columns in one order, so
     * they can be unioned. The "\t" is only whitespace in the SQL.
     */
    public String findStringCompositeAttributesForMembers = "SELECT " +
                                                     "\t" + 13 +
                                                     " as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                     +
                                                     "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, WMMDBASVAL.STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                     +
                                                     " FROM WMMDBASVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE WHERE "
                                                     +
                                                     "WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                     +
                                                     "WMMDBACMPV.WMMDBACMPV_ID = WMMDBASVAL.COMPOSITE AND "
                                                     +
                                                     "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                                     +
                                                     "WMMDBASVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
    public String findIntegerCompositeAttributesForMembers = "SELECT "
                                                      + "\t" + 14
                                                      + " as VALUEINDEX, "
                                                      + 1
                                                      + " as DATATYPE, "
                                                      + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                      + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, WMMDBAIVAL.INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                      + " FROM WMMDBAIVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE WHERE "
                                                      + "WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                      + "WMMDBACMPV.WMMDBACMPV_ID = WMMDBAIVAL.COMPOSITE AND "
                                                      + "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                                      + "WMMDBAIVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
    public String findDoubleCompositeAttributesForMembers = "SELECT "
                                                     + "\t" + 15
                                                     + " as VALUEINDEX, "
                                                     + 3
                                                     + " as DATATYPE, "
                                                     + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                     + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, WMMDBADVAL.DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                     + " FROM WMMDBADVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE WHERE "
                                                     + "WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                     + "WMMDBACMPV.WMMDBACMPV_ID = WMMDBADVAL.COMPOSITE AND "
                                                     + "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                                     + "WMMDBADVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
    public String findBigIntCompositeAttributesForMembers = "SELECT "
                                                     + "\t" + 16
                                                     + " as VALUEINDEX, "
                                                     + 2
                                                     + " as DATATYPE, "
                                                     + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                     + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, WMMDBABVAL.BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                     + " FROM WMMDBABVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE WHERE "
                                                     + "WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                     + "WMMDBACMPV.WMMDBACMPV_ID = WMMDBABVAL.COMPOSITE AND "
                                                     + "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                                     + "WMMDBABVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
    public String findTimestampCompositeAttributesForMembers = "SELECT "
                                                        + "\t" + 17
                                                        + " as VALUEINDEX, "
                                                        + 4
                                                        + " as DATATYPE, "
                                                        + " WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                        + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, WMMDBATVAL.TIMESTAMPVALUE "
                                                        + " FROM WMMDBATVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE WHERE "
                                                        + "WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                        + "WMMDBACMPV.WMMDBACMPV_ID = WMMDBATVAL.COMPOSITE AND "
                                                        + "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                                        + "WMMDBATVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
    /**
     * Columns 4 and 5 carry the stored reference, and column 13 holds the referenced DN. The inner
     * join to REFMBR leaves out references whose target has no WMMDBMBR row.
     */
    public String findMemberReferenceDNCompositeAttributesForMembers = "SELECT "
                                                                + "\t" + 13
                                                                + " as VALUEINDEX, "
                                                                + 6
                                                                + " as DATATYPE, "
                                                                + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                                + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, REFMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                                + " FROM WMMDBARVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE, WMMDBMBR REFMBR WHERE "
                                                                + "WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                                + "WMMDBACMPV.WMMDBACMPV_ID = WMMDBARVAL.COMPOSITE AND "
                                                                + "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                                                + "WMMDBARVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID " +

                                                                " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";

    public String findMemberReferenceUIDCompositeAttributesForMembers = "SELECT "
                                                                 + "\t" + 13
                                                                 + " as VALUEINDEX, "
                                                                 + 6
                                                                 + " as DATATYPE, "
                                                                 + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                                 + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, REFMBR.MEMBER_UNIQUE_ID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                                 + " FROM WMMDBARVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE, WMMDBMBR REFMBR WHERE "
                                                                 + "WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                                 + "WMMDBACMPV.WMMDBACMPV_ID = WMMDBARVAL.COMPOSITE AND "
                                                                 + "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                                                 + "WMMDBARVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID " +

                                                                 " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";

    /**
     * Sorting by member, composite value, COMPOSITE_ID and then attribute keeps all components of
     * one composite value next to each other, so a reader can group them by watching WMMDBACMPV_ID
     * change. findCompositeObjectAttributeOrderBy has the same text.
     */
    public String findCompositeAttributeOrderBy = " ORDER BY WMMDBMBR_ID, WMMDBACMPV_ID, "
                                           + "\tCOMPOSITE_ID, "
                                           + "\tWMMDBATR_ID ";

    public String findCompositeObjectAttributeOrderBy = " ORDER BY WMMDBMBR_ID, WMMDBACMPV_ID, "
                                                 + "\tCOMPOSITE_ID, "
                                                 + "\tWMMDBATR_ID ";

    /**
     * Qualified with WMMDBACMPV because the composite selects also join a value table that has its
     * own CONTEXT and HAS_CONTEXT columns, so an unqualified name would be ambiguous.
     */
    public String findCompositeFilterWithNoContext = " AND WMMDBACMPV.HAS_CONTEXT = 0";

    public String findCompositeFilterWithContext = " AND WMMDBACMPV.CONTEXT = ";

    /**
     * Returns eight columns and no DATATYPE, so it cannot be unioned with the thirteen-column
     * findSpecified selects.
     */
    public String findSpecifiedClobAttributesForMember = "SELECT "
                                                  + 8
                                                  + " as VALUEINDEX, "
                                                  + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
                                                  + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, BLOBVALUE "
                                                  + " FROM WMMDBATR, WMMDBACVAL, WMMDBMBR WHERE "
                                                  + "WMMDBMBR.WMMDBMBR_ID = WMMDBACVAL.WMMDBMBR_ID AND "
                                                  + "WMMDBACVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

    /**
     * Ends with "WMMDBACVAL.WMMDBMBR_ID = ", so the member id or a marker is appended directly. No
     * member table is joined, so no DN or type comes back.
     */
    public String findClobCompositeAttributesForOneMember = "SELECT "
                                                     + 9
                                                     + " as VALUEINDEX, "
                                                     +
                                                     " WMMDBACVAL.WMMDBMBR_ID, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.NAME as COMP_NAME, COMPOSITE.WMMDBATR_ID as COMP_ID, "
                                                     +
                                                     "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, WMMDBACVAL.BLOBVALUE "
                                                     +
                                                     " FROM WMMDBACVAL, WMMDBATR, WMMDBACMPV, WMMDBATR COMPOSITE WHERE "
                                                     +
                                                     "WMMDBACVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                     +
                                                     "WMMDBACMPV.WMMDBACMPV_ID = WMMDBACVAL.COMPOSITE " +
                                                     "  AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND WMMDBACVAL.WMMDBMBR_ID = ";

    /**
     * LA form of the composite filter, on WMMLAACMPV.WMMLAATR_ID.
     */
    public String findSpecifiedCompositeAttributesForLAMemberAttributeFilter = " AND WMMLAACMPV.WMMLAATR_ID IN ";

    /**
     * The LA composite selects return nineteen columns, ending with REF_EXTID and REF_REPOSID. The
     * join to WMMLAEXTID gives one row per external id of the member.
     */
    public String findStringCompositeAttributesForLAMembers = "SELECT "
                                                       + 13
                                                       + " as VALUEINDEX, "
                                                       + 0
                                                       + " as DATATYPE, "
                                                       + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                       + "WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, WMMLAASVAL.STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID "
                                                       + " FROM WMMLAASVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID WHERE "
                                                       + "WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND "
                                                       + "WMMLAACMPV.WMMLAACMPV_ID = WMMLAASVAL.COMPOSITE AND "
                                                       + "COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND "
                                                       + "WMMLAASVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "
                                                       + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

    public String findIntegerCompositeAttributesForLAMembers = "SELECT "
                                                        + 14
                                                        + " as VALUEINDEX, "
                                                        + 1
                                                        + " as DATATYPE, "
                                                        + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                        + "WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, WMMLAAIVAL.INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID "
                                                        + " FROM WMMLAAIVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID WHERE "
                                                        + "WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND "
                                                        + "WMMLAACMPV.WMMLAACMPV_ID = WMMLAAIVAL.COMPOSITE AND "
                                                        + "COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND "
                                                        + "WMMLAAIVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "
                                                        + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

    public String findDoubleCompositeAttributesForLAMembers = "SELECT "
                                                       + 15
                                                       + " as VALUEINDEX, "
                                                       + 3
                                                       + " as DATATYPE, "
                                                       + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                       + "WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, WMMLAADVAL.DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID "
                                                       + " FROM WMMLAADVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID WHERE "
                                                       + "WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND "
                                                       + "WMMLAACMPV.WMMLAACMPV_ID = WMMLAADVAL.COMPOSITE AND "
                                                       + "COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND "
                                                       + "WMMLAADVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "
                                                       + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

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
     * Groups LA components by member and composite value, the same way
     * findCompositeAttributeOrderBy does for the DB tables.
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
     * Only the unique id list is appended; unlike findWMMMemberUniqueIds, there is no repository
     * marker before it.
     */
    public String findFedMemberByUniqueIds = "SELECT MEMBER_TYPE, MEMBER_UNIQUE_ID, ALPHANUM_EXTID, REPOSITORY_ID " +  
    "FROM WMMMBR " + 
    "WHERE MEMBER_UNIQUE_ID IN ( ";

    /**
     * Value index 9 and data type 6 are returned, and the reference ext id from the reference
     * value table WMMDBARVAL comes back as STRINGVALUE. There is no trailing space, so appended
     * conditions need a leading one.
     */
    public String findSpecifiedMemberReferenceAttributesForMembers = "SELECT 9 "+
    " as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, WMMDBARVAL.WMMDBMBRREF_EXTID as STRINGVALUE, 0 as INTEGERVALUE, "+
    "0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "+
    " FROM WMMDBATR, WMMDBARVAL, WMMDBMBR"+
    " WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID"+
    " AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID" ;

    

    /***********************************************************************************
     *    SEARCH RELATED STRINGS                                                       *
     ***********************************************************************************/
    /**
      * Search query string to find members from database where no attributes involved (string/int/composite etc.)
      *
      */
	public String WMMMBR = "WMMMBR";
    /**
     * Ends with "WHERE ", so the search conditions are appended. Only the four member columns are
     * returned.
     */
    public String searchNoResultAttributesWhere = " SELECT WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE " +
                                                  " FROM WMMDBMBR WHERE ";

    


    /**
      * Column name suffixes for the value columns of the corresponding data types
      *
      */
    public String dotColumnStringValue  = ".STRINGVALUE";
    /**
     * Each suffix follows a table name or alias; for example, "T1" + dotColumnIntegerValue gives
     * "T1.INTEGERVALUE".
     */
    public String dotColumnLowerCaseStringValue  = ".LOWER_STRINGVAL";
    public String dotColumnIntegerValue = ".INTEGERVALUE";
    public String dotColumnBigIntegerValue = ".BIGINTVALUE";
    public String dotColumnDoubleValue = ".DOUBLEVALUE";
    public String dotColumnTimestampValue = ".TIMESTAMPVALUE";
    public String dotColumnMemberReferenceValue = ".WMMDBMBRREF_EXTID";
    public String dotColumnClobValue = ".BLOBVALUE";

    /**
      * The tables used for corresponding data types
      *
      */
    public String TABLE_STRINGVALUE = " WMMDBASVAL ";
    /**
     * Padded with spaces, so each can go straight into a FROM list between other pieces.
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
     * "WHERE 1=1" lets every later condition start with AND.
     */
    public String searchWhere1Equals1 = " WHERE 1=1 ";
    /**
     * Starts with "." so it follows a table name or alias, and ends with AND, so another condition
     * must follow. For example, "WMMDBASVAL" + this gives "WMMDBASVAL.WMMDBMBR_ID =
     * WMMDBMBR.WMMDBMBR_ID AND ".
     */
    public String searchWMMDBMemberJoinCondition  = ".WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID AND ";
    /**
     * Used like the join condition: a table name or alias goes before it, and the attribute id is
     * bound to its marker.
     */
    public String searchWMMDBAttributeIdCondition = ".WMMDBATR_ID = ? AND ";
    /**
     * Ends with an opening quote, so the caller appends the type and SINGLE_QUOTE; for example,
     * "G" gives "WMMDBMBR.MEMBER_TYPE='G'".
     */
    public String searchWMMDBMemberTypeCondition = "WMMDBMBR.MEMBER_TYPE='";
  
    public String LAsearchWMMDBMemberTypeCondition = "WMMLAMBR.MEMBER_TYPE='";

    /**
     * Opens a bracketed subquery. The caller adds its FROM and WHERE parts and closes it with
     * RIGHT_BRACKET.
     */
    public String searchWMMDBMemberSubSelect = " WMMDBMBR.WMMDBMBR_ID IN ( SELECT WMMDBMBR.WMMDBMBR_ID AS WMMDBMBR_ID ";

    /**
     * Opens a bracket after OR, so a RIGHT_BRACKET must follow the grouped conditions.
     */
    public String search_OR_LEFT_BRACKET = " OR ( ";
    
    
    // LA model related strings
    
    
public String LASearchNoResultAttributesWhere = " SELECT ALPHANUM_EXTID FROM WMMLAMBR, WMMLAEXTID WHERE " + 
                                              "WMMLAEXTID.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID AND ";
    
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
    public String dotColumnLAMemberReferenceValue = ".WMMLAMBRREF_EXTID";
    public String LASearchFromWMMLAMember = " FROM WMMLAMBR, WMMLAEXTID ";
    /**
     * The repository id is this fragment's only marker, so it is the first one bound when the
     * fragment opens the conditions.
     */
    public String LASearchWhere = " WHERE WMMLAMBR.WMMLAMBR_ID = " + 
                                                 "WMMLAEXTID.WMMLAMBR_ID AND " + 
                                    "WMMLAEXTID.REPOSITORY_ID = ? ";
    /**
     * Opens an external id list that needs at least one entry and a RIGHT_BRACKET.
     */
    public String LASearchSpecifiedExtIds = " AND WMMLAEXTID.ALPHANUM_EXTID IN ( ";
    public String LASearchWMMDBMemberJoinCondition  = ".WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID AND ";
    public String LASearchWMMDBAttributeIdCondition = ".WMMLAATR_ID = ? AND ";

    /**
     * LA form of searchWMMDBMemberSubSelect; it also needs its FROM, WHERE and closing bracket
     * added.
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
     * Goes after the closing bracket of the id list in FindWMMLAAllCompositeAttributes or
     * FindWMMDBAllCompositeAttributes.
     */
    public String FindWMMLAAllCompositeAttributesOrderBy = " ORDER BY T1.COMPOSITE_ID ";
    public String FindWMMDBAllCompositeAttributesOrderBy = " ORDER BY T1.COMPOSITE_ID ";

    //The following strings are used to get a set of mandatory attributes
    //for an applicable member type.
    public String FindWMMDBMandatoryAttributesForMemberTypes = " SELECT T1. APPLICABLE_MBRTYPE, T2.NAME FROM WMMDBAMTYP T1, WMMDBATR T2 WHERE T1.REQUIRED_MBRTYPE <> 0"
        + " AND T1.WMMDBATR_ID = T2.WMMDBATR_ID ORDER BY APPLICABLE_MBRTYPE ";
    /**
     * Takes one marker, the attribute name. REQUIRED_MBRTYPE <> 0 keeps only the member types that
     * require the attribute.
     */
    public String FindWMMDBMandatoryAttributesForMemberTypesByName =  " SELECT T1. APPLICABLE_MBRTYPE, T2.NAME FROM WMMDBAMTYP T1, WMMDBATR T2 WHERE T2.NAME = ? AND T1.REQUIRED_MBRTYPE <> 0"
            + " AND T1.WMMDBATR_ID = T2.WMMDBATR_ID ORDER BY APPLICABLE_MBRTYPE ";

    /**
     * Wrapped in brackets with one marker, the member type, so it can follow IN as a subquery.
     */
    public String FIND_LA_NAMES_FROM_APPLICABLE_MEMBER_TYPE = "(SELECT NAME FROM WMMLAATR WHERE WMMLAATR_ID IN (SELECT WMMLAATR_ID FROM WMMLAAMTYP WHERE APPLICABLE_MBRTYPE = ?))";
    public String FIND_DB_NAMES_FROM_APPLICABLE_MEMBER_TYPE = "(SELECT NAME FROM WMMDBATR WHERE WMMDBATR_ID IN (SELECT WMMDBATR_ID FROM WMMDBAMTYP WHERE APPLICABLE_MBRTYPE = ?))";

    
    public String findAncestorMemberDNs = null;
    public String findAncestorMemberUniqueIds = null;
    public String findDescendantMemberDNs = null;
    public String findDescendantMemberUniqueIds = null;
    
    /*
     * Query string to update/create logonId and logonPassword
     */
    public String findLogonId = "SELECT WMMUSERREG.LOGONID FROM WMMUSERREG WHERE WMMUSERREG.LOGONID = ?";
    /**
     * Looks up the logon id by user id, where findLogonId checks whether a logon id exists.
     */
    public String findLogonIdByUserId = "SELECT WMMUSERREG.LOGONID FROM WMMUSERREG WHERE WMMUSERREG.USER_ID = ?";
    /**
     * Binds USER_ID, LOGONID, LOGONPASSWORD, SALT in that order. updateLogonIdAndPassword binds
     * USER_ID last.
     */
    public String createLogonIdAndPassword = "INSERT INTO WMMUSERREG (USER_ID, LOGONID, LOGONPASSWORD, SALT) VALUES (?, ?, ?, ?)";
    public String updateLogonIdAndPassword = "UPDATE WMMUSERREG SET LOGONID= ?, LOGONPASSWORD = ?, SALT = ? WHERE USER_ID=?";

    
    
    /*
     * Query Strings to update uniqueId, logonId and logonPassword
     */
    public String updateLAExtId = "UPDATE WMMLAEXTID SET ALPHANUM_EXTID = ? WHERE ALPHANUM_EXTID = ?";
    /**
     * Bind the new external id first and the old one second. There is no REPOSITORY_ID condition,
     * so matching rows in every repository change; updateLAExtId has the same form.
     */
    public String updateAlphaNumExtId = "UPDATE WMMMBR SET ALPHANUM_EXTID = ? WHERE ALPHANUM_EXTID = ?";
    public String updateLogonId = "UPDATE WMMUSERREG SET LOGONID= ? WHERE USER_ID=?";
    /**
     * Sets password and salt in one statement so they change together; the user id is bound last.
     */
    public String updatePassword = "UPDATE WMMUSERREG SET LOGONPASSWORD = ?, SALT = ? WHERE USER_ID=?";
  

    public String dotColumnDBMemberId =".WMMDBMBR_ID";
    public String dotColumnLAMemberId =".WMMLAMBR_ID";
    /**
     * Keywords padded with spaces, so pieces can be joined without adding spacing.
     */
    public String NOTIN = " NOT IN ";
    public String SELECT = " SELECT ";
    public String FROM = " FROM ";
    public String WHERE = " WHERE ";
    
    
    /*
     * Query Strings for user registry lookups
     */
    public String WMMUR_GET_PASSWORD_FROM_LOGONID = "SELECT WMMUSERREG.LOGONPASSWORD, WMMUSERREG.SALT FROM WMMUSERREG WHERE WMMUSERREG.LOGONID=?";
    public String WMMUR_GET_ALLUSERS_WITH_PATTERN = "SELECT WMMUSERREG.LOGONID FROM WMMUSERREG WHERE WMMUSERREG.LOGONID LIKE ?";
    /**
     * The attribute name displayName is written into the text, so only that attribute's string
     * value is read for the bound logon id.
     */
    public String WMMUR_GET_USERDISPLAYNAME = "SELECT T1.STRINGVALUE FROM WMMDBASVAL T1, WMMDBATR T2, WMMUSERREG T3 WHERE T3.LOGONID=? AND T3.USER_ID=T1.WMMDBMBR_ID AND T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T2.NAME='displayName'"; 
    public String WMMUR_GET_UNIQUEUSERID = "SELECT T1.MEMBER_DN FROM WMMDBMBR T1, WMMUSERREG T2 WHERE T2.LOGONID=? AND T2.USER_ID = T1.WMMDBMBR_ID";  
    /**
     * Maps a TRUNC_MEMBER_DN to its logon id through USER_ID.
     */
    public String WMMUR_GET_USERSECURITYNAME = "SELECT T2.LOGONID FROM WMMDBMBR T1, WMMUSERREG T2 WHERE T1.TRUNC_MEMBER_DN=? AND T1.WMMDBMBR_ID=T2.USER_ID";
    public String WMMUR_IS_VALID_USER = "SELECT T1.MEMBER_dn FROM WMMDBMBR T1, WMMUSERREG T2 WHERE T2.LOGONID=? AND T2.USER_ID=T1.WMMDBMBR_ID";
  
    /**
     * Binds a LIKE pattern against TRUNC_MEMBER_DN; the literal 'G' limits results to members of
     * that type.
     */
    public String WMMUR_GET_ALLGROUPS_WITH_PATTERN = "SELECT WMMDBMBR.MEMBER_DN FROM WMMDBMBR WHERE WMMDBMBR.TRUNC_MEMBER_DN LIKE ? AND WMMDBMBR.MEMBER_TYPE='G'";
    public String WMMUR_GET_GROUPDISPLAYNAME = "SELECT T1.STRINGVALUE FROM WMMDBASVAL T1, WMMDBATR T2, WMMDBMBR T3 WHERE T3.TRUNC_MEMBER_DN=? AND T3.MEMBER_TYPE='G' AND T3.WMMDBMBR_ID=T1.WMMDBMBR_ID AND T2.NAME='displayName' AND T2.WMMDBATR_ID=T1.WMMDBATR_ID";
    public String WMMUR_GET_UNIQUEGROUPID = "SELECT WMMDBMBR.MEMBER_DN FROM WMMDBMBR WHERE WMMDBMBR.TRUNC_MEMBER_DN=? AND WMMDBMBR.MEMBER_TYPE='G'";
    /**
     * Finds the member by TRUNC_MEMBER_DN, matches its unique id to ALPHANUM_EXTID in WMMGRPMBR,
     * and returns the DN of each group that lists it directly.
     */
    public String WMMUR_GET_UNIQUEGROUPIDS = "SELECT T1.MEMBER_DN FROM WMMDBMBR T1 WHERE T1.WMMDBMBR_ID IN (SELECT T2.MBRGRP_ID FROM WMMGRPMBR T2, WMMDBMBR T3 WHERE T2.ALPHANUM_EXTID=T3.MEMBER_UNIQUE_ID AND T3.TRUNC_MEMBER_DN=?)";
    public String WMMUR_IS_VALID_UNIQUEUSERID = "SELECT WMMDBMBR.MEMBER_DN FROM WMMDBMBR WHERE WMMDBMBR.TRUNC_MEMBER_DN=? AND WMMDBMBR.MEMBER_TYPE='P'";
    public String WMMUR_GET_GROUPSECURITYNAME = "SELECT WMMDBMBR.MEMBER_DN FROM WMMDBMBR WHERE WMMDBMBR.TRUNC_MEMBER_DN=? AND WMMDBMBR.MEMBER_TYPE='G'";
    /**
     * Follows logon id to USER_ID, then to the member row, then from its MEMBER_UNIQUE_ID to
     * ALPHANUM_EXTID and MBRGRP_ID, and returns each group's DN. Only direct memberships are
     * covered.
     */
    public String WMMUR_GET_GROUPS_FOR_USER = "SELECT T1.MEMBER_DN FROM WMMDBMBR T1 WHERE T1.WMMDBMBR_ID IN (SELECT T3.MBRGRP_ID FROM WMMUSERREG T2, WMMGRPMBR T3, WMMDBMBR T4 WHERE T2.LOGONID=? AND T2.USER_ID=T4.WMMDBMBR_ID AND T4.MEMBER_UNIQUE_ID=T3.ALPHANUM_EXTID)";
    /**
     * Matches the group on MEMBER_DN, where the other WMMUR group lookups use TRUNC_MEMBER_DN.
     * Returns the DNs of direct members that have a WMMDBMBR row.
     */
    public String WMMUR_GET_GROUP_USERS = "SELECT T1.MEMBER_DN FROM WMMDBMBR T1 WHERE T1.MEMBER_UNIQUE_ID IN (SELECT T2.ALPHANUM_EXTID FROM WMMGRPMBR T2, WMMDBMBR T3 WHERE T3.MEMBER_DN=? AND T3.WMMDBMBR_ID=T2.MBRGRP_ID)";
}
