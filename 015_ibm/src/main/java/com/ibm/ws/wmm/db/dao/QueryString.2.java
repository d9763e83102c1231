package com.ibm.ws.wmm.db.dao;

/**
 * SQL fragment strings and the combined query strings that read attributes for a member,
 * with and without a context.
 */
public abstract class QueryString {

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
	 * The LEFT JOIN binds to WMMDBARVAL alone. A reference whose target has no WMMDBMBR row is
	 * still returned, with STRINGVALUE null instead of MEMBER_DN. This branch must stay last,
	 * because its trailing ORDER BY sorts the whole UNION ALL, not just this SELECT.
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
	 * Instance fields initialize in textual order, so this concatenation has to stay below every
	 * part it reads. Each branch binds one parameter, the member id.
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
	 * VALUEINDEX is the 1-based position of the column holding the real value. VALUEINDEX,
	 * DATATYPE, WMMDBATR_ID, NAME, MEMBER_EXTID and REPOSITORY_ID come first, so STRINGVALUE is 7,
	 * INTEGERVALUE 8, DOUBLEVALUE 9, BIGINTVALUE 10 and TIMESTAMPVALUE 11. Every other value
	 * column carries a literal, so all branches keep the same column count, order and types.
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

	/**
	 * This branch shares VALUEINDEX 7 with the string branch, so only DATATYPE 6 tells a reference
	 * row apart. It must stay last for its ORDER BY.
	 */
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
	 * Six branches with two placeholders each give twelve parameters. They bind in pairs, member
	 * id then context, in branch order.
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
	 * CONTEXT is inserted as the fifth column, which shifts each VALUEINDEX up by one: string 8,
	 * integer 9, double 10, big integer 11, timestamp 12.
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

	
	/**
	 * Sorting by WMMDBATR_ID and then CONTEXT keeps all contexts of one attribute on adjacent
	 * rows.
	 */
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
	 * Six parameters, every one the member id.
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
	 * These strings end inside "IN ( ", so the caller must also append the closing parenthesis. An
	 * empty id list leaves "IN ( )", which is not valid SQL. HAS_CONTEXT and CONTEXT are returned
	 * so rows with and without a context can be told apart.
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
	 * This one takes no attribute list and is complete as it stands; it returns every blob value
	 * of the member. CONTEXT is the third column, ahead of CLASSNAME, unlike the column order of
	 * the other builders.
	 */
	public String ReadAllBlobAttributesForMember  =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T1.CONTEXT, T2.CLASSNAME, T1.BLOBVALUE, T1.HAS_CONTEXT " +
			" FROM " +
			"WMMDBACVAL T1," +
			" WMMDBATR T2 " +
			" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? " +
			" AND COMPOSITE IS NULL AND COMPOSITE IS NULL ";

	/**
	 * Only the raw reference ids are returned. Unlike the combined queries, nothing here joins
	 * WMMDBMBR for MEMBER_DN.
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

	/**
	 * Same text as the DN query above, so both return identical rows for the same ids.
	 */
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
	 * Parameters bind member id first, then context. The ids appended after "IN ( " are literal
	 * text and take no placeholders.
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
	 * Complete as written: two parameters, member id then context, and no attribute list.
	 */
	public String ReadAllBlobAttributesForMemberByContext =
		" SELECT T2.NAME, T1.WMMDBATR_ID, T2.CLASSNAME, T1.BLOBVALUE " +
		" FROM " +
		"WMMDBACVAL T1," +
		" WMMDBATR T2 " +
		" WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ?" +
		" AND T1.CONTEXT = ? " +
		" AND COMPOSITE IS NULL AND COMPOSITE IS NULL ";

	/**
	 * Only the raw reference ids are returned, without the target's MEMBER_DN. The caller binds
	 * member id, then context.
	 */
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
	 * Only rows stored with HAS_CONTEXT = 0 match, and just the member id is bound.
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

}
