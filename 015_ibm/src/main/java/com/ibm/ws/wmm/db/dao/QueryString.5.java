package com.ibm.ws.wmm.db.dao;

// SQL query string fields and constant values used for WMM membership, attribute and ancestor/descendant lookups.
public abstract class QueryString {

	/* Start for attribute Member Reference */
	public String insertWMMLAAttributeMemberReferenceValue = " INSERT INTO WMMLAARVAL(WMMLAARVAL_ID, WMMLAATR_ID, WMMLAMBR_ID, WMMLAADTYP_ID, WMMLAMBRREF_EXTID, HAS_CONTEXT, CONTEXT, WMMLAMBRREF_RID) " +
											"VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";
													
	//Group Membership queries
	public String findIfWMMDBMemberAnImmediateMemberOfGroup = "SELECT MBRGRP_ID FROM WMMGRPMBR WHERE MBRGRP_ID = ? AND REPOSITORY_ID = ? AND ALPHANUM_EXTID = ?";
	/**
	 * Recursive walk that starts from the direct members of the group given as the first
	 * parameter. It then adds the members of any member whose unique id matches a WMMDBMBR row.
	 * Parameters are group id, repository id and external id. UNION ALL keeps duplicates, so a
	 * member reachable by several paths can return several rows.
	 */
	public String findIfWMMDBMemberANestedMemberOfGroup = "WITH RPL (ALPHANUM_EXTID) AS ( SELECT ALPHANUM_EXTID FROM WMMGRPMBR " +
			"WHERE MBRGRP_ID = ? UNION ALL SELECT CHILD.ALPHANUM_EXTID FROM RPL PARENT, " +
			"WMMGRPMBR CHILD, WMMDBMBR WHERE PARENT.ALPHANUM_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID AND " +
			"WMMDBMBR.WMMDBMBR_ID = CHILD.MBRGRP_ID) SELECT WMMGRPMBR.REPOSITORY_ID, " +
			"WMMGRPMBR.ALPHANUM_EXTID FROM WMMGRPMBR, RPL WHERE WMMGRPMBR.ALPHANUM_EXTID = RPL.ALPHANUM_EXTID " +
			"AND WMMGRPMBR.REPOSITORY_ID = ? AND WMMGRPMBR.ALPHANUM_EXTID = ?";
	/**
	 * The LEFT JOIN keeps members that have no WMMDBMBR row; for them MEMBER_DN, MEMBER_TYPE and
	 * WMMDBMBR_ID come back null.
	 */
	public String findWMMDBImmediateMembersOfGroup = "SELECT REPOSITORY_ID, ALPHANUM_EXTID, MEMBER_DN, MEMBER_TYPE, WMMDBMBR_ID "
			+ "FROM WMMGRPMBR LEFT JOIN WMMDBMBR ON WMMDBMBR.MEMBER_UNIQUE_ID = WMMGRPMBR.ALPHANUM_EXTID  WHERE MBRGRP_ID = ?";
	/**
	 * The null test keeps the members the LEFT JOIN above could not match. A parenthesized type
	 * list must be appended. Because the OR is bare, the caller has to wrap the whole clause
	 * before ANDing it with anything.
	 */
	public String findWMMDBMemberOfGroupDNFilter = " MEMBER_DN is NULL OR WMMDBMBR.MEMBER_TYPE IN ";
	public String findWMMDBImmediateGroupsForMember = "SELECT REPOSITORY_ID, MEMBER_UNIQUE_ID, MEMBER_DN "
			+ "FROM WMMGRPMBR, WMMDBMBR WHERE ALPHANUM_EXTID = ? AND REPOSITORY_ID = ? AND MBRGRP_ID = WMMDBMBR_ID";
	public String findWMMDBNestedGroupsForMember = "SELECT X.MEMBER_UNIQUE_ID AS EXTID, X.MEMBER_DN AS MBRDN "
			+ "FROM WMMDBMBR X, WMMGRPMBR Y WHERE Y.ALPHANUM_EXTID = ? AND Y.REPOSITORY_ID = ? AND Y.MBRGRP_ID = X.WMMDBMBR_ID";
	

	public String deleteWMMDBMemberFromGroup = "DELETE FROM WMMGRPMBR WHERE MBRGRP_ID = ? AND REPOSITORY_ID = ? AND ALPHANUM_EXTID = ?";
	public String deleteWMMDBMembersFromSpecificGroup = "DELETE FROM WMMGRPMBR WHERE MBRGRP_ID = ?";
	/**
	 * Two placeholders per member, bound as repository id and then external id.
	 */
	public String deleteWMMDBMembersFromGroupBasedOnMember = " (REPOSITORY_ID = ? AND ALPHANUM_EXTID = ?) ";
	
	//Ancestor and descendant queries
	public String findImmediateAncestor = "SELECT T1.MEMBER_DN, T1.MEMBER_UNIQUE_ID FROM wmmdbmbr T1, wmmmbrrel T2 WHERE T2.descendant_id = ? AND T2.ancestor_id = T1.wmmdbmbr_id";
	public String findNestedAncestor = "SELECT Y.MEMBER_DN, Y.MEMBER_UNIQUE_ID, X.ANCESTOR_ID FROM WMMMBRREL X, WMMDBMBR Y WHERE X.DESCENDANT_ID = ? AND X.ANCESTOR_ID = Y.WMMDBMBR_ID";
	public String findImmediateDescendants = "SELECT T1.MEMBER_TYPE, T1.MEMBER_DN, T1.MEMBER_UNIQUE_ID "
			+ "FROM wmmdbmbr T1, wmmmbrrel T2 WHERE T2.ancestor_id = ? AND T2.descendant_id = T1.wmmdbmbr_id";
	public String findNestedDescendants = "SELECT Y.MEMBER_TYPE, Y.MEMBER_DN, Y.MEMBER_UNIQUE_ID, X.DESCENDANT_ID FROM WMMMBRREL X, WMMDBMBR Y WHERE X.ANCESTOR_ID = ? AND X.DESCENDANT_ID = Y.WMMDBMBR_ID";
	
	public String findDescendantsForMember = "SELECT DESCENDANT_ID FROM WMMMBRREL WHERE ANCESTOR_ID = ?";

	public String deleteWMMDBMember = "DELETE FROM WMMDBMBR WHERE WMMDBMBR_ID = ?";
	public String deleteWMMDBMemberMembership = "DELETE FROM WMMGRPMBR WHERE ALPHANUM_EXTID = ? AND REPOSITORY_ID = ?";
	/**
	 * The LIKE pattern comes from the caller, so any wildcard must already be in the parameter.
	 * Without one, only an exact truncated DN matches.
	 */
	public String deleteWMMDBMemberChildren = "DELETE FROM WMMDBMBR WHERE TRUNC_MEMBER_DN LIKE ?";
	public String deleteWMMDBMemberAncestorRelation = "DELETE FROM WMMMBRREL WHERE DESCENDANT_ID = ?";
	/**
	 * DN and truncated DN are set together because lookups and subtree deletes match on
	 * TRUNC_MEMBER_DN.
	 */
	public String updateWMMDBMember = "UPDATE WMMDBMBR SET MEMBER_DN = ?, TRUNC_MEMBER_DN = ? WHERE WMMDBMBR_ID = ?";
	public String updateWMDDBRDNValue = "UPDATE WMMDBASVAL SET STRINGVALUE = ? WHERE WMMDBATR_ID = ? AND WMMDBMBR_ID = ?";

	public String findByUniqueIdOrDN_select = "SELECT WMMDBMBR_ID, MEMBER_TYPE, MEMBER_UNIQUE_ID, MEMBER_DN, TRUNC_MEMBER_DN FROM WMMDBMBR WHERE ";	
    /**
     * These fragments follow findByUniqueIdOrDN_select, whose trailing WHERE has no condition of
     * its own, so at least one must be appended.
     */
    public String findByUniqueIdorDN_whereTypeEqual = "WMMDBMBR.MEMBER_TYPE = ";
	public String findByUniqueIdorDN_whereTypeIn = "WMMDBMBR.MEMBER_TYPE IN ";
	public String findByUniqueIdorDN_whereUniqueId = "WMMDBMBR.MEMBER_UNIQUE_ID IN ";
	public String findByUniqueIdOrDN_whereDN = "TRUNC_MEMBER_DN IN ";
	
	public String findByExtIdAndRepId_whereTypeEqual = "WMMLAMBR.MEMBER_TYPE = ";
	public String findByExtIdAndRepId_whereExtId = "WMMLAEXTID.ALPHANUM_EXTID IN ";
	public String findByExtIdAndRepId_whereRepId = "WMMLAEXTID.REPOSITORY_ID = ";
	
	/**
	 * Equals the VALUEINDEX literal -100 given to base member rows, which carry no attribute
	 * value.
	 */
	public static int noTypeConstant = -100;
	public static int memberReferenceTypeConstant = 100;
	public static int memberReferenceMemberDNPosition = 9;
	public static int memberReferenceMemberDNCompositePosition = 13;
	public static int memberReferenceMemberExtIdPosition = 4;
	public static int memberReferenceMemberRepositoryIdPosition = 5;
	/**
	 * These are 1-based JDBC column indexes: VALUEINDEX is column 1 and DATATYPE column 2 in every
	 * findSpecified query.
	 */
	public int COLUMN_INDEX_DATATYPE = 2;
	public int COLUMN_INDEX_VALUEINDEX = 1;
	
	//WMM database
	public String findSpecifiedMembers = "SELECT -100  as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, 0 as WMMDBATR_ID, " +
											"'' as NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
											"FROM WMMDBMBR WHERE 1=1 ";
	/**
	 * Every findSpecified...ForMembers query returns the same thirteen columns in the same order,
	 * filling absent values with literals, so their rows share one shape. VALUEINDEX equals the
	 * 1-based column that holds the real value: string 9, integer 10, double 11, bigint 12,
	 * timestamp 13. Reordering columns breaks that mapping.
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
	/**
	 * DATATYPE codes do not follow VALUEINDEX order: bigint is 2 while double is 3.
	 */
	public String findSpecifiedBigIntAttributesForMembers = "SELECT 12 as VALUEINDEX, 2 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, " +
															 "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
															 " FROM WMMDBATR, WMMDBABVAL, WMMDBMBR " +
															 "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBABVAL.WMMDBMBR_ID AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";
	public String findSpecifiedTimestampAttributesForMembers = "SELECT 13 as VALUEINDEX, 4 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, " +
						 "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE " +
						 " FROM WMMDBATR, WMMDBATVAL, WMMDBMBR " +
						 "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBATVAL.WMMDBMBR_ID AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";
	/**
	 * Member reference rows put the referenced extId in column 4, its repository id in column 5
	 * and its DN in column 9, matching the memberReference...Position constants. The inner join on
	 * REFMBR drops references whose target has no WMMDBMBR row.
	 */
	public String findSpecifiedMemberReferenceDNAttributesForMembers = "SELECT 9  as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, " +
	"WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, REFMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
	"FROM WMMDBATR, WMMDBARVAL, WMMDBMBR, WMMDBMBR REFMBR " +
	"WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";
	/**
	 * Unlike the DN variant, this query already limits rows to HAS_CONTEXT = 0.
	 */
	public String findSpecifiedMemberReferenceUIDAttributesForMembers = "SELECT 9  as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, " +
	"WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, REFMBR.MEMBER_UNIQUE_ID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE " +
	" FROM WMMDBATR, WMMDBARVAL, WMMDBMBR, WMMDBMBR REFMBR " +
	"WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID AND WMMDBARVAL.HAS_CONTEXT = 0";
	
    /**
     * Fragments ending in "IN " need a parenthesized list appended, and those ending in "= " a
     * single value. Fragments starting with AND assume a WHERE clause already exists.
     */
    public String findSpecifiedAttributesForMemberAttributeFilter = " AND WMMDBATR.WMMDBATR_ID IN ";
	/**
	 * Sorting by member, then attribute, then VALUEINDEX keeps each member's rows together. The
	 * base row's VALUEINDEX of -100 sorts ahead of values 9 to 13 that share its attribute id of
	 * 0.
	 */
	public String findSpecifiedAttributesForMembersOrderBy = " ORDER BY WMMDBMBR_ID, WMMDBATR_ID, VALUEINDEX";
	public String findFilterWithNoContext = " AND HAS_CONTEXT = 0";
	public String findFilterWithContext = " AND CONTEXT = ";
	
	// WMMLA member and attribute queries
	public String findSpecifiedLAMembers = "SELECT -100  as VALUEINDEX, 0 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, " +
	"ALPHANUM_EXTID,REPOSITORY_ID, 0 as WMMLAATR_ID, '' as NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, " +
	"0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID " +
	" FROM WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
	
	
	/**
	 * The WMMLA variants share a fifteen-column shape. Member type moves to column 4 and extId and
	 * repository id to columns 5 and 6. Empty REF_EXTID and REF_REPOSITORYID are added as columns
	 * 14 and 15. Value columns stay at 9 to 13, so VALUEINDEX keeps its meaning.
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
	
	
}
