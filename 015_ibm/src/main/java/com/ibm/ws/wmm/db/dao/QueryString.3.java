package com.ibm.ws.wmm.db.dao;

public abstract class QueryString
{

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

   /**
    * Unlike its siblings this query is complete and has no open IN list. To restrict it to some
    * attributes, append ReadMemberAttributesFilter first. It also returns T2.CLASSNAME ahead of
    * the value.
    */
   public String ReadAllBlobAttributesForMemberWithNoContext = " SELECT T2.NAME, T1.WMMDBATR_ID, T2.CLASSNAME, " + 
   		"T1.BLOBVALUE " +
	 " FROM WMMDBACVAL T1, WMMDBATR T2  WHERE " + 
	 	"T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND T1.HAS_CONTEXT = 0  " +
        "AND COMPOSITE IS NULL AND COMPOSITE IS NULL ";
   
   /**
    * Same columns and tables as ReadAllMemberUIDAttributesForMemberWithNoContext; only whitespace
    * differs.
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
	 * For appending to a query that has no IN list yet. The caller adds the ids and the closing
	 * ")".
	 */
	public String ReadMemberAttributesFilter = "AND T1.WMMDBATR_ID IN ( ";
	
	/**
	 * LA tables key attributes by WMMLAATR_ID, so they need this filter rather than
	 * ReadMemberAttributesFilter.
	 */
	public String ReadLAMemberAttributesFilter = "AND T1.WMMLAATR_ID IN ( ";
   
   /**
    * Sorting by name, then context, keeps each attribute's values adjacent.
    */
   public String ReadMemberAttributesOrderByAttributeAndContext = " ORDER BY T2.NAME, T1.CONTEXT ";
   
   public String ReadMemberAttributesOrderByAttribute = " ORDER BY T2.NAME ";
   
   /**
    * The ? sits inside a quoted literal, so JDBC does not bind it as a parameter. The search text
    * has to be put into the string before it is prepared.
    */
   public String SEARCH_BASE_EXPRESSION = "LOWER(MEMBER_DN) LIKE '%?%'";
   
   /**
    * Bind order is value, lower-cased value, attribute id, member id. Every row for that attribute
    * and member is updated, whatever its context.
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
    * Eight parameters, with LOWER_STRINGVAL last rather than next to STRINGVALUE.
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


   /**
    * The value goes into the BLOBVALUE column that ReadAllBlobAttributesForMemberWithNoContext
    * reads back.
    */
   public  String insertWMMDBAttributeClobValue = "INSERT INTO WMMDBACVAL (WMMDBACVAL_ID, WMMDBATR_ID, " +
   		"WMMDBMBR_ID, WMMDBADTYP_ID, BLOBVALUE, " +
   		"HAS_CONTEXT, CONTEXT) VALUES (?, ?, ?, ?, ?, ?, ?)";
   
   public  String insertWMMDBAttributeMemberReferenceValueByDN = " INSERT INTO WMMDBARVAL(WMMDBARVAL_ID, WMMDBATR_ID, " +
   		"WMMDBMBR_ID, WMMDBADTYP_ID, WMMDBMBRREF_EXTID, " +
   		"HAS_CONTEXT, CONTEXT, WMMDBMBRREF_RID) VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";
   
   /**
    * Text is identical to insertWMMDBAttributeMemberReferenceValueByDN.
    */
   public  String insertWMMDBAttributeMemberReferenceValueByUniqueId = " INSERT INTO WMMDBARVAL(WMMDBARVAL_ID, WMMDBATR_ID, " +
		"WMMDBMBR_ID, WMMDBADTYP_ID, WMMDBMBRREF_EXTID, " +
		"HAS_CONTEXT, CONTEXT, WMMDBMBRREF_RID) VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";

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
    * Member id is bound before attribute id here, the reverse of the other ByContext deletes.
    */
   public  String deleteWMMDBAttributeMemberReferenceValueByContext = " DELETE FROM WMMDBARVAL " +
   		"WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ? AND CONTEXT = ? ";

  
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

   /**
    * Member id first, attribute id second, unlike the other typed deletes.
    */
   public  String deleteWMMDBAttributeMemberReferenceValue = " DELETE FROM WMMDBARVAL " +
   		"WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ? ";
   
   public  String deleteWMMDBAttributeClobValue = "DELETE FROM WMMDBACVAL " +
   		"WHERE WMMDBATR_ID = ? AND WMMDBMBR_ID= ?";
   
   public  String deleteWMMLAAttributeClobValue = "DELETE FROM WMMLAACVAL " +
   		"WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID= ?";
   
   /**
    * Member id first, attribute id second.
    */
   public String deleteWMMDBCompositeAttributeValue =	" DELETE FROM WMMDBACMPV " +
   		"WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ?";
   
   public String deleteWMMDBCompositeAttributeValueByContext =	" DELETE FROM WMMDBACMPV " +
   		"WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ? AND CONTEXT = ? ";

   /**
    * The subquery must return at most one row. If no member has that unique id, ANCESTOR_ID
    * receives NULL.
    */
   public String createParentMemberRelationByUniqueId = 
      " INSERT INTO WMMMBRREL(DESCENDANT_ID, ANCESTOR_ID) " +
      "VALUES (?, (SELECT WMMDBMBR_ID FROM WMMDBMBR WHERE MEMBER_UNIQUE_ID = ?)) ";


   public String createParentMemberRelationByTruncDN = 
      " INSERT INTO WMMMBRREL(DESCENDANT_ID, ANCESTOR_ID) " +
      "VALUES (?, (SELECT WMMDBMBR_ID FROM WMMDBMBR WHERE TRUNC_MEMBER_DN = ?)) ";
   
   // Two-step variant of createParentMemberRelationByTruncDN: look up the ancestor id, then insert the relation
   public String createParentMemberRelationByTruncDN1 = 
	   "SELECT WMMDBMBR_ID FROM WMMDBMBR WHERE TRUNC_MEMBER_DN = ?";
   
   /**
    * Binds the descendant id, then the ancestor id read by createParentMemberRelationByTruncDN1.
    */
   public String createParentMemberRelationByTruncDN2 = "INSERT INTO WMMMBRREL(DESCENDANT_ID, ANCESTOR_ID) VALUES (?, ?)";
   
   

   /**
    * The inner join can return several rows if a descendant has more than one ancestor relation.
    */
   public String findParentMember = 
   " SELECT MEMBER_DN, MEMBER_UNIQUE_ID FROM WMMDBMBR T1, WMMMBRREL T2 " +
   		"WHERE T2.DESCENDANT_ID = ? AND T2.ANCESTOR_ID = T1.WMMDBMBR_ID ";
   
   /**
    * Inner join on the stored external id, so a reference whose target has no WMMDBMBR row is not
    * returned.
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
    * Returns the stored reference id, repository id and context without joining to a member table.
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
    * Every branch of the union returns the same ten columns in the same order, with constants
    * filling unused slots. VALUEINDEX is the 1-based column that holds the real value: STRINGVALUE
    * is column 5, INTEGERVALUE 6, DOUBLEVALUE 7, BIGINTVALUE 8, TIMESTAMPVALUE 9. DATATYPE codes
    * used: 0 string, 1 integer, 2 big integer, 3 double, 4 timestamp, 6 reference.
    */
   public  String ReadAllAttributesForLAMemberWithNoContext_1 = " (SELECT  5 as VALUEINDEX,  0 as DATATYPE, "+
		   "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID "+
           " FROM WMMLAATR, WMMLAASVAL WHERE WMMLAASVAL.WMMLAMBR_ID  = ? AND WMMLAASVAL.HAS_CONTEXT = 0 AND "+
           "WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
   /**
    * Starts with UNION ALL, so it can only follow part _1. Duplicate rows are kept.
    */
   public  String ReadAllAttributesForLAMemberWithNoContext_2 = " UNION ALL (SELECT  6 as VALUEINDEX,1 as DATATYPE, "+
	   "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " + 
       " FROM WMMLAATR, WMMLAAIVAL WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? AND WMMLAAIVAL.HAS_CONTEXT = 0 AND "+
       "WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
   /**
    * The double branch has DATATYPE 3 but VALUEINDEX 7; the two numbers follow different orders.
    */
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
    * VALUEINDEX is -1 because a reference spreads over STRINGVALUE and REPOSITORY_ID. The ORDER BY
    * sorts the whole union, so it must stay at the end of the last part.
    */
   public  String ReadAllAttributesForLAMemberWithNoContext_6 = " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE, "+
	   " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID " + 
          "FROM WMMLAATR, WMMLAARVAL WHERE WMMLAARVAL.WMMLAMBR_ID = ? AND WMMLAARVAL.HAS_CONTEXT = 0 AND "+
          "WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ORDER BY WMMLAATR_ID ";
   /**
    * Built once at construction from the parts above, and Java requires them to be declared first.
    * Reassigning a part later does not change this string. The statement has six markers, each
    * bound to the same member id.
    */
   public String ReadAllAttributesForLAMemberWithNoContext=ReadAllAttributesForLAMemberWithNoContext_1+
   ReadAllAttributesForLAMemberWithNoContext_2+
   ReadAllAttributesForLAMemberWithNoContext_3+
   ReadAllAttributesForLAMemberWithNoContext_4+
   ReadAllAttributesForLAMemberWithNoContext_5+
   ReadAllAttributesForLAMemberWithNoContext_6;
  
   
   /**
    * Each branch binds two parameters: member id, then context.
    */
   public  String ReadAllAttributesForLAMemberByContext_1 = " (SELECT  5 as VALUEINDEX, 0 as DATATYPE, "+
	   " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID "+
       "FROM WMMLAATR, WMMLAASVAL WHERE WMMLAASVAL.WMMLAMBR_ID  = ? AND WMMLAASVAL.CONTEXT = ? AND "+
       "WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
   public  String ReadAllAttributesForLAMemberByContext_2 = " UNION ALL (SELECT  6 as VALUEINDEX, 1 as DATATYPE, "+
	   " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " + 
       " FROM WMMLAATR, WMMLAAIVAL WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? AND WMMLAAIVAL.CONTEXT = ? AND "+
       "WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

}
