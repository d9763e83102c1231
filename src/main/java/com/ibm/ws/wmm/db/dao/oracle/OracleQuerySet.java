package com.ibm.ws.wmm.db.dao.oracle;

import com.ibm.ws.wmm.db.dao.QueryString;

/**
 * Oracle versions of the SQL held by QueryString. The constructor overwrites the inherited query
 * strings, so any query not reassigned here keeps whatever QueryString gives it. The four
 * hierarchy queries below exist only in this class and use Oracle's CONNECT BY. In Oracle every ''
 * literal in these strings is NULL, not an empty string.
 */
public class OracleQuerySet extends QueryString
{
	// Oracle unique queries
	String findAncestorMemberDNs = " SELECT T1.MEMBER_DN FROM WMMDBMBR T1, "                                                                
		+ "(SELECT DISTINCT ANCESTOR_ID FROM WMMMBRREL START WITH DESCENDANT_ID = ? "               
		+ "CONNECT BY PRIOR ANCESTOR_ID = DESCENDANT_ID) T2 "                                               
		+ " WHERE T1.WMMDBMBR_ID = T2.ANCESTOR_ID ";                                                   
					             
	/**
	 * Same upward walk as findAncestorMemberDNs, but it returns unique ids instead of DNs. It
	 * takes one bind.
	 */
	String findAncestorMemberUniqueIds = " SELECT T1.MEMBER_UNIQUE_ID FROM WMMDBMBR T1, "                
		+ "(SELECT DISTINCT ANCESTOR_ID FROM WMMMBRREL START WITH DESCENDANT_ID = ? "              
		+ "CONNECT BY PRIOR ANCESTOR_ID = DESCENDANT_ID) T2 "                                               
		+ " WHERE T1.WMMDBMBR_ID = T2.ANCESTOR_ID ";                                                          
	                                                                                                
	/**
	 * This walks downward: it starts where ANCESTOR_ID is the bound id and follows each
	 * DESCENDANT_ID as the next ANCESTOR_ID. It returns each descendant at any depth once. The
	 * acyclic rule above applies.
	 */
	String findDescendantMemberDNs = " SELECT T1.MEMBER_DN FROM WMMDBMBR T1, "                                        
		+ "(SELECT DISTINCT DESCENDANT_ID FROM WMMMBRREL START WITH ANCESTOR_ID = ? "                    
		+ "CONNECT BY PRIOR DESCENDANT_ID = ANCESTOR_ID) T2 "                                               
		+ " WHERE T1.WMMDBMBR_ID = T2.DESCENDANT_ID ";                                                         
	                                                                                                
	/**
	 * Same downward walk as findDescendantMemberDNs, returning unique ids. It takes one bind.
	 */
	String findDescendantMemberUniqueIds = " SELECT T1.MEMBER_UNIQUE_ID FROM WMMDBMBR T1, "          
		+ "(SELECT DISTINCT DESCENDANT_ID FROM WMMMBRREL START WITH ANCESTOR_ID = ? "               
		+ "CONNECT BY PRIOR DESCENDANT_ID = ANCESTOR_ID) T2 "                                               
		+ " WHERE T1.WMMDBMBR_ID = T2.DESCENDANT_ID ";               

	// Oracle variants of the inherited queries
	public OracleQuerySet()
	{
		// BLOBVALUE gets Oracle's EMPTY_BLOB() rather than a bound value, which stores an empty
		// LOB, not NULL. The statement has seven placeholders, in column order without BLOBVALUE:
		// id, attribute id, data type id, member id, composite, context and has-context.
		CreateWMMLAAttributeClobValue = "INSERT INTO WMMLAACVAL " 
			+ "(WMMLAACVAL_ID, WMMLAATR_ID, WMMLAADTYP_ID, WMMLAMBR_ID, COMPOSITE, BLOBVALUE, CONTEXT, HAS_CONTEXT) " 
			+ "VALUES (?, ?, ?, ?, ?, EMPTY_BLOB(), ?, ?)";

		// VALUEINDEX is the 1-based position of the column that holds the row's value. In these
		// member queries STRINGVALUE is column 9, INTEGERVALUE 10, DOUBLEVALUE 11 and BIGINTVALUE
		// 12, which matches the 9 to 12 used by the typed queries below. Adding or moving a column
		// shifts every one of these numbers. Here -100 marks a member row with no attribute value.
		// WHERE 1=1 leaves the text open, so further conditions can each be appended in the form "
		// AND ...".
		findSpecifiedMembers = "SELECT -100 "
									   + " as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, "
									   + "MEMBER_UNIQUE_ID, MEMBER_TYPE, 0 as WMMDBATR_ID, '' as NAME, '' as STRINGVALUE, "
									   + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
									   + "FROM WMMDBMBR "
									   + "WHERE 1=1 ";

		// VALUEINDEX 9 points at STRINGVALUE and DATATYPE 0 marks a string. SYSDATE fills
		// TIMESTAMPVALUE so the column has a date type in every typed query. Its value is the
		// database time at execution, not a stored value. The text ends without a trailing space,
		// so anything appended must begin with one.
		findSpecifiedStringAttributesForMembers = "SELECT 9  "
													   + "as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, "
													   + "MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, STRINGVALUE, "
													   + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
													   + "FROM WMMDBATR, WMMDBASVAL, WMMDBMBR "
													   + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBASVAL.WMMDBMBR_ID "
													   + "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

		// VALUEINDEX 10 points at INTEGERVALUE, with DATATYPE 1.
		findSpecifiedIntegerAttributesForMembers = "SELECT 10 "
														  + " as VALUEINDEX, 1 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, "
														  + "MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' as STRINGVALUE, "
														  + "INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
														  + "FROM WMMDBATR, WMMDBAIVAL, WMMDBMBR "
														  + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBAIVAL.WMMDBMBR_ID "
														  + "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

		// VALUEINDEX 11 points at DOUBLEVALUE. DATATYPE is 3 because 2 is used for big integers.
		findSpecifiedDoubleAttributesForMembers = "SELECT 11 "
														 + "as VALUEINDEX, 3 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, "
														 + "MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' as STRINGVALUE, "
														 + "0 as INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
														 + "FROM WMMDBATR, WMMDBADVAL, WMMDBMBR "
														 + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBADVAL.WMMDBMBR_ID "
														 + "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";
		
		// VALUEINDEX 12 points at BIGINTVALUE, with DATATYPE 2.
		findSpecifiedBigIntAttributesForMembers = "SELECT 12 "
			   + "as VALUEINDEX, 2 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, "
			   + "MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' as STRINGVALUE, "
			   + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
			   + "FROM WMMDBATR, WMMDBABVAL, WMMDBMBR "
			   + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBABVAL.WMMDBMBR_ID "
			   + "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

		// STRINGVALUE is the DN of the referenced member, found through its unique id
		findSpecifiedMemberReferenceDNAttributesForMembers = "SELECT 9  "
				+ "as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
				+ "WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, REFMBR.MEMBER_DN "
				+ "as STRINGVALUE, " 
				+ "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
				+ "FROM WMMDBATR, WMMDBARVAL, WMMDBMBR, WMMDBMBR REFMBR "
				+ "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID "				
				+ "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
				+ " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";
		
		// This is an inner join on REFMBR, unlike the union reads. A reference whose
		// WMMDBMBRREF_EXTID matches no MEMBER_UNIQUE_ID yields no row at all. VALUEINDEX 9 is
		// STRINGVALUE's position, and it holds the referenced member's DN.
		findSpecifiedMemberReferenceUIDAttributesForMembers = "SELECT 9  "
				+ "as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
				+ "WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, REFMBR.MEMBER_DN "
				+ "as STRINGVALUE, " 
				+ "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
				+ "FROM WMMDBATR, WMMDBARVAL, WMMDBMBR, WMMDBMBR REFMBR "
				+ "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID "				
				+ "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
				+ " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";
		
		// -100 marks an LA member row with no attribute value. The join to WMMLAEXTID drops a
		// member that has no WMMLAEXTID row, and it returns a member once for each WMMLAEXTID row
		// it has. The LA typed queries below use the same join. REF_EXTID and REF_REPOSITORYID are
		// NULL here, which keeps the same 15 columns as the LA reference query.
		findSpecifiedLAMembers = "SELECT -100 "
			   + " as VALUEINDEX, 0 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, "
			   + "ALPHANUM_EXTID,REPOSITORY_ID, 0 as WMMLAATR_ID, '' as NAME, '' as STRINGVALUE, "
			   + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REF_EXTID, "
			   + "'' as REF_REPOSITORYID "
			   + "FROM WMMLAMBR, WMMLAEXTID "
			   + "WHERE WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

		// 9 is STRINGVALUE's position here as well, because ALPHANUM_EXTID and REPOSITORY_ID take
		// columns 5 and 6, where the DB member queries have DN and unique id.
		findSpecifiedStringAttributesForLAMembers = "SELECT 9 "
													+ " as VALUEINDEX, 0 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, "
													+ "ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, STRINGVALUE, "
													+ "0 as INTEGERVALUE, 0 as DOUBLEVALUE,"
													+ " 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID "
													+ "FROM WMMLAATR, WMMLAASVAL, WMMLAMBR, WMMLAEXTID "
													+ "WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAASVAL.WMMLAMBR_ID "
													+ "AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
													+ "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

		findSpecifiedIntegerAttributesForLAMembers = "SELECT 10 "
													 + " as VALUEINDEX, 1 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, "
													 + "ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, '' as STRINGVALUE, "
													 + "INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID "
													 + "FROM WMMLAATR, WMMLAAIVAL, WMMLAMBR, WMMLAEXTID "
													 + "WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAAIVAL.WMMLAMBR_ID "
													 + "AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
													 + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

		findSpecifiedDoubleAttributesForLAMembers = "SELECT 11 "
													+ "as VALUEINDEX, 3 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, "
													+ "ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, '' as STRINGVALUE, "
													+ "0 as INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID "														 + "FROM WMMLAATR, WMMLAADVAL, WMMLAMBR, WMMLAEXTID "
													+ "WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAADVAL.WMMLAMBR_ID "
													+ "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
													+ "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
		
		findSpecifiedBigIntAttributesForLAMembers = "SELECT 12 "
			+ "as VALUEINDEX, 2 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, "
			+ "ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, '' as STRINGVALUE, "
			+ "0 as INTEGERVALUE, 0 as DOUBLEVALUE, BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID "														 + "FROM WMMLAATR, WMMLAABVAL, WMMLAMBR, WMMLAEXTID "
			+ "WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAABVAL.WMMLAMBR_ID "
			+ "AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
		
		// -1 is used instead of a column position because the reference is carried in REF_EXTID
		// and REF_REPOSITORYID, columns 14 and 15. STRINGVALUE is NULL.
		findSpecifiedMemberReferenceAttributesForLAMembers = "SELECT -1 "
			 + " as VALUEINDEX, 6 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, WMMLAMBR.MEMBER_TYPE as MEMBER_TYPE, "
			 + "WMMLAEXTID.ALPHANUM_EXTID as ALPHANUM_EXTID, WMMLAEXTID.REPOSITORY_ID as REPOSITORY_ID,"
			 + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ''"
			 + "as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE,"
			 + " 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, WMMLAARVAL.WMMLAMBRREF_EXTID as REF_EXTID, WMMLAARVAL.WMMLAMBRREF_RID as REF_REPOSITORYID "
			 + "FROM WMMLAATR, WMMLAARVAL, WMMLAMBR, WMMLAEXTID "
			 + "WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAARVAL.WMMLAMBR_ID "
			 + "AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			 + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
		
		// WMMDBMBR is joined to supply the member's DN, unique id and type
		findCompositeAttributesForMembers = "SELECT -100 "
												 + "as VALUEINDEX, 0 as DATATYPE, "
												 + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
												 + "WMMDBMBR.MEMBER_DN as MEMBER_DN, "
												 + "WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, "
												 + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
												 + "WMMDBACMPV.WMMDBACMPV_ID, "
												 + "COMPOSITE.WMMDBATR_ID as COMP_ID, "
												 + "COMPOSITE.NAME as COMP_NAME, "
												 + "WMMDBATR.WMMDBATR_ID, "
												 + "WMMDBACMPV.COMPOSITE_ID, "
												 +"WMMDBATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
												 + "FROM WMMDBATR, WMMDBACMPV CHILD, WMMDBMBR, "
												 + "WMMDBACMPV, WMMDBATR COMPOSITE "
												 + "WHERE WMMDBACMPV.WMMDBACMPV_ID = CHILD.COMPOSITE_ID "
												 + "AND WMMDBATR.WMMDBATR_ID = CHILD.WMMDBATR_ID "
												 + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
												 + "AND WMMDBACMPV.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

		// A value belongs to a composite when its COMPOSITE column equals WMMDBACMPV_ID. The
		// COMPOSITE alias of WMMDBATR supplies the composite attribute's id and name. Twelve
		// member and composite columns come first, so STRINGVALUE is column 13, and INTEGERVALUE,
		// DOUBLEVALUE and BIGINTVALUE are 14, 15 and 16.
		findStringCompositeAttributesForMembers = "SELECT \t13 as VALUEINDEX, 0 as DATATYPE, "
													   + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
													   + "WMMDBMBR.MEMBER_DN as MEMBER_DN, "
													   + "WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, "
													   + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
													   + "WMMDBACMPV.WMMDBACMPV_ID, "
													   + "COMPOSITE.WMMDBATR_ID as COMP_ID, "
													   + "COMPOSITE.NAME as COMP_NAME, "
													   + "WMMDBATR.WMMDBATR_ID, "
													   + "WMMDBACMPV.COMPOSITE_ID, "
													   + "WMMDBATR.NAME, WMMDBASVAL.STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
													   + "FROM WMMDBASVAL, WMMDBATR, "
													   + "WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "
													   + "WHERE WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
													   + "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBASVAL.COMPOSITE "
													   + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
													   + "AND WMMDBASVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

		// VALUEINDEX 14 points at INTEGERVALUE, with DATATYPE 1.
		findIntegerCompositeAttributesForMembers = "SELECT \t14 as VALUEINDEX, 1 as DATATYPE, "
													   + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
													   + "WMMDBMBR.MEMBER_DN as MEMBER_DN, "
													   + "WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, "
													   + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
													   + "WMMDBACMPV.WMMDBACMPV_ID, "
													   + "COMPOSITE.WMMDBATR_ID as COMP_ID, "
													   + "COMPOSITE.NAME as COMP_NAME, "
													   + "WMMDBATR.WMMDBATR_ID, "
													   + "WMMDBACMPV.COMPOSITE_ID, "
													   + "WMMDBATR.NAME, '' as STRINGVALUE, WMMDBAIVAL.INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
													   + "FROM WMMDBAIVAL, WMMDBATR, "
													   + "WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "
													   + "WHERE WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
													   + "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBAIVAL.COMPOSITE "
													   + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
													   + "AND WMMDBAIVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
		// VALUEINDEX 15 points at DOUBLEVALUE, with DATATYPE 3.
		findDoubleCompositeAttributesForMembers = "SELECT \t15 as VALUEINDEX, 3 as DATATYPE, "
													   + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
													   + "WMMDBMBR.MEMBER_DN as MEMBER_DN, "
													   + "WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, "
													   + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
													   + "WMMDBACMPV.WMMDBACMPV_ID, "
													   + "COMPOSITE.WMMDBATR_ID as COMP_ID, "
													   + "COMPOSITE.NAME as COMP_NAME, "
													   + "WMMDBATR.WMMDBATR_ID, "
													   + "WMMDBACMPV.COMPOSITE_ID, "
													   + "WMMDBATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, WMMDBADVAL.DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
													   + "FROM WMMDBADVAL, WMMDBATR, "
													   + "WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "
													   + "WHERE WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
													   + "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBADVAL.COMPOSITE "
													   + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
													   + "AND WMMDBADVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
		
		// VALUEINDEX 16 points at BIGINTVALUE, with DATATYPE 2.
		findBigIntCompositeAttributesForMembers = "SELECT \t16 as VALUEINDEX, 2 as DATATYPE, "
			   + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
			   + "WMMDBMBR.MEMBER_DN as MEMBER_DN, "
			   + "WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, "
			   + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
			   + "WMMDBACMPV.WMMDBACMPV_ID, "
			   + "COMPOSITE.WMMDBATR_ID as COMP_ID, "
			   + "COMPOSITE.NAME as COMP_NAME, "
			   + "WMMDBATR.WMMDBATR_ID, "
			   + "WMMDBACMPV.COMPOSITE_ID, "
			   + "WMMDBATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, WMMDBABVAL.BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
			   + "FROM WMMDBABVAL, WMMDBATR, "
			   + "WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "
			   + "WHERE WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
			   + "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBABVAL.COMPOSITE "
			   + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
			   + "AND WMMDBABVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

		// STRINGVALUE is the DN of the referenced member, found through its unique id
		findMemberReferenceDNCompositeAttributesForMembers = "SELECT \t13 as VALUEINDEX, 6 as DATATYPE, "
			   + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
			   + "WMMDBMBR.MEMBER_DN as MEMBER_DN, "
			   + "WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, "
			   + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
			   + "WMMDBACMPV.WMMDBACMPV_ID, "
			   + "COMPOSITE.WMMDBATR_ID as COMP_ID, "
			   + "COMPOSITE.NAME as COMP_NAME, "
			   + "WMMDBATR.WMMDBATR_ID, "
			   + "WMMDBACMPV.COMPOSITE_ID, "
			   + "WMMDBATR.NAME, REFMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
			   + "FROM WMMDBARVAL, WMMDBATR, "
			   + "WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE, WMMDBMBR REFMBR "
			   + "WHERE WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
			   + "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBARVAL.COMPOSITE "
			   + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
			   + "AND WMMDBARVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID "
			   + " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";

		// As in the DN variant, the inner join on REFMBR drops references whose ext id matches no
		// member unique id. VALUEINDEX 13 is STRINGVALUE, which holds the referenced member's DN.
		findMemberReferenceUIDCompositeAttributesForMembers = "SELECT \t13 as VALUEINDEX, 6 as DATATYPE, "
			   + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
			   + "WMMDBMBR.MEMBER_DN as MEMBER_DN, "
			   + "WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, "
			   + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
			   + "WMMDBACMPV.WMMDBACMPV_ID, "
			   + "COMPOSITE.WMMDBATR_ID as COMP_ID, "
			   + "COMPOSITE.NAME as COMP_NAME, "
			   + "WMMDBATR.WMMDBATR_ID, "
			   + "WMMDBACMPV.COMPOSITE_ID, "
			   + "WMMDBATR.NAME, REFMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
			   + "FROM WMMDBARVAL, WMMDBATR, "
			   + "WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE, WMMDBMBR REFMBR "
			   + "WHERE WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
			   + "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBARVAL.COMPOSITE "
			   + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
			   + "AND WMMDBARVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID "
			   + " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";

		// The LA composite queries name the last column REF_REPOSID, while the non-composite LA
		// queries name it REF_REPOSITORYID. Anything that reads it by name must use the name that
		// each query defines.
		findStringCompositeAttributesForLAMembers = "SELECT 13 " 
			+ "as VALUEINDEX, 0 as DATATYPE, "
			+ "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
			+ "MEMBER_TYPE, "
			+ "ALPHANUM_EXTID, "
			+ "REPOSITORY_ID, "
			+ "WMMLAACMPV.WMMLAACMPV_ID, "
			+ "COMPOSITE.WMMLAATR_ID as COMP_ID, "
			+ "COMPOSITE.NAME as COMP_NAME, "
			+ "WMMLAATR.WMMLAATR_ID, "
			+ "WMMLAACMPV.COMPOSITE_ID, "
			+ "WMMLAATR.NAME, WMMLAASVAL.STRINGVALUE, 0 as INTEGERVALUE, "
			+ "0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID "
			+ "FROM WMMLAASVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
			+ "WHERE WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAASVAL.COMPOSITE "
			+ "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID "
			+ "AND WMMLAASVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

		findIntegerCompositeAttributesForLAMembers = "SELECT 14 as VALUEINDEX, 1 as DATATYPE, "
													+ "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
													+ "MEMBER_TYPE, "
													+ "ALPHANUM_EXTID, "
													+ "REPOSITORY_ID, "
													+ "WMMLAACMPV.WMMLAACMPV_ID, "
													+ "COMPOSITE.WMMLAATR_ID as COMP_ID, "
													+ "COMPOSITE.NAME as COMP_NAME, "
													+ "WMMLAATR.WMMLAATR_ID, "
													+ "WMMLAACMPV.COMPOSITE_ID, "
													+ "WMMLAATR.NAME, '' as STRINGVALUE, WMMLAAIVAL.INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID "
													+ "FROM WMMLAAIVAL, WMMLAATR, "
													+ "WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
													+ "WHERE WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
													+ "AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAAIVAL.COMPOSITE "
													+ "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID "
													+ "AND WMMLAAIVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
		findDoubleCompositeAttributesForLAMembers = "SELECT 15 as VALUEINDEX, 3 as DATATYPE, "
													+ "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
													+ "MEMBER_TYPE, "
													+ "ALPHANUM_EXTID, "
													+ "REPOSITORY_ID, "
													+ "WMMLAACMPV.WMMLAACMPV_ID, "
													+ "COMPOSITE.WMMLAATR_ID as COMP_ID, "
													+ "COMPOSITE.NAME as COMP_NAME, "
													+ "WMMLAATR.WMMLAATR_ID, "
													+ "WMMLAACMPV.COMPOSITE_ID, "
													+ "WMMLAATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, WMMLAADVAL.DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID "
													+ "FROM WMMLAADVAL, WMMLAATR, "
													+ "WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
													+ "WHERE WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
													+ "AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAADVAL.COMPOSITE "
													+ "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID "
													+ "AND WMMLAADVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

		findBigIntCompositeAttributesForLAMembers = "SELECT 16 as VALUEINDEX, 2 as DATATYPE, "
			+ "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
			+ "MEMBER_TYPE, "
			+ "ALPHANUM_EXTID, "
			+ "REPOSITORY_ID, "
			+ "WMMLAACMPV.WMMLAACMPV_ID, "
			+ "COMPOSITE.WMMLAATR_ID as COMP_ID, "
			+ "COMPOSITE.NAME as COMP_NAME, "
			+ "WMMLAATR.WMMLAATR_ID, "
			+ "WMMLAACMPV.COMPOSITE_ID, "
			+ "WMMLAATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, WMMLAABVAL.BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID "
			+ "FROM WMMLAABVAL, WMMLAATR, "
			+ "WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
			+ "WHERE WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAABVAL.COMPOSITE "
			+ "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID "
			+ "AND WMMLAABVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

		// value index -1 rows carry the referenced member's ext id and repository id in REF_EXTID and REF_REPOSID
		findMemberReferenceCompositeAttributesForLAMembers = "SELECT -1 as VALUEINDEX, 6 as DATATYPE, "
			+ "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
			+ "MEMBER_TYPE, "
			+ "ALPHANUM_EXTID, "
			+ "REPOSITORY_ID, "
			+ "WMMLAACMPV.WMMLAACMPV_ID, "
			+ "COMPOSITE.WMMLAATR_ID as COMP_ID, "
			+ "COMPOSITE.NAME as COMP_NAME, "
			+ "WMMLAATR.WMMLAATR_ID, "
			+ "WMMLAACMPV.COMPOSITE_ID, "
			+ "WMMLAATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, "
			+ "0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, WMMLAMBRREF_EXTID as REF_EXTID, WMMLAMBRREF_RID as REF_REPOSID "
			+ "FROM WMMLAARVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
			+ "WHERE WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAARVAL.COMPOSITE "
			+ "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID "
			+ "AND WMMLAARVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID  AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

		// Rows come from WMMDBASVAL, the string value table, and are tagged DATATYPE 6 with
		// VALUEINDEX -1. The stored string comes back in STRINGVALUE at column 9.
		findSpecifiedMemberReferenceAttributesForMembers = "SELECT -1 "
			 + " as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, "
			 + "MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, STRINGVALUE, "
			 + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "		
			 + "FROM WMMDBATR, WMMDBASVAL, WMMDBMBR "
			 + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBASVAL.WMMDBMBR_ID "
			 + "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";
		// immediate members of the group with the given MBRGRP_ID
		findWMMDBImmediateMembersOfGroup = "SELECT REPOSITORY_ID, ALPHANUM_EXTID, MEMBER_DN, MEMBER_TYPE, WMMDBMBR_ID " 
			+ "FROM WMMGRPMBR, WMMDBMBR "
			+ "WHERE  WMMDBMBR.MEMBER_UNIQUE_ID(+) = WMMGRPMBR.ALPHANUM_EXTID AND MBRGRP_ID = ?";
		

		// union queries reading all attributes of a member
		// no context
		ReadAllAttributesForMemberWithNoContext_1 = " SELECT "
			+ " 7 as VALUEINDEX, "
			+ " 0 as DATATYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
			+ "STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
			+ "FROM WMMDBATR, WMMDBASVAL "
			+ "WHERE WMMDBASVAL.WMMDBMBR_ID  = ? "
			+ "AND WMMDBASVAL.HAS_CONTEXT = 0 "
			+ "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
			+ "AND COMPOSITE IS NULL ";
		// In this union VALUEINDEX again names the value column: STRINGVALUE is 7, INTEGERVALUE 8,
		// DOUBLEVALUE 9, BIGINTVALUE 10 and TIMESTAMPVALUE 11. The reference branch also uses 7
		// because its value is the DN in STRINGVALUE. Every branch must keep the same column count
		// and a compatible type at each position, which is why the fillers 0, 0.0, ' ' and SYSDATE
		// appear. ' ' is a one-space string, while '' would be NULL. COMPOSITE IS NULL keeps
		// values that belong to a composite out of the result; the composite queries read those by
		// joining on that column.
		ReadAllAttributesForMemberWithNoContext_2 = " UNION ALL (SELECT "
			+ " 8 as VALUEINDEX, "
			+ " 1 as DATATYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
			+ "' ' "
			+ " AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
			+ "FROM WMMDBATR, WMMDBAIVAL "
			+ "WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? "
			+ "AND WMMDBAIVAL.HAS_CONTEXT = 0 "
			+ "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
			+ "AND COMPOSITE IS NULL) ";
		ReadAllAttributesForMemberWithNoContext_3 = " UNION ALL (SELECT "
			+ " 9 as VALUEINDEX, "
			+ " 3 as DATATYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
			+ "' ' "
			+ " AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
			+ "FROM WMMDBATR, WMMDBADVAL "
			+ "WHERE WMMDBADVAL.WMMDBMBR_ID  = ? "
			+ "AND WMMDBADVAL.HAS_CONTEXT = 0 "
			+ "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
			+ "AND COMPOSITE IS NULL) ";
		
		ReadAllAttributesForMemberWithNoContext_4 = " UNION ALL (SELECT "
			+ " 10 as VALUEINDEX, "
			+ "2 as DATATYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
			+ "' ' "
			+ " AS STRINGVALUE, 0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
			+ "FROM WMMDBATR, WMMDBABVAL "
			+ "WHERE WMMDBABVAL.WMMDBMBR_ID  = ? "
			+ "AND WMMDBABVAL.HAS_CONTEXT = 0 "
			+ "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
			+ "AND COMPOSITE IS NULL) ";
		
		ReadAllAttributesForMemberWithNoContext_5 = " UNION ALL (SELECT "
			+ " 11 as VALUEINDEX, "
			+ "4 as DATATYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
			+ "' ' "
			+ "AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "
			+ "FROM WMMDBATR, WMMDBATVAL "
			+ "WHERE WMMDBATVAL.WMMDBMBR_ID  = ? "
			+ "AND WMMDBATVAL.HAS_CONTEXT = 0 "
			+ "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
			+ "AND COMPOSITE IS NULL) ";
		
		// The (+) makes this an outer join on WMMDBMBR. A reference whose ext id matches no
		// MEMBER_UNIQUE_ID still comes back, with NULL in STRINGVALUE. MEMBER_EXTID and
		// REPOSITORY_ID still hold the stored reference.
		ReadAllAttributesForMemberWithNoContext_6 = " UNION ALL (SELECT"
			+ " 7  as VALUEINDEX, 6 as DATATYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
			+ "NAME, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, "
			+ "WMMDBMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
			+ "FROM WMMDBATR, WMMDBARVAL, WMMDBMBR "
			+ "WHERE  WMMDBMBR.MEMBER_UNIQUE_ID(+) = WMMDBARVAL.WMMDBMBRREF_EXTID "
			+ "AND  WMMDBARVAL.WMMDBMBR_ID = ? "
			+ "AND WMMDBARVAL.HAS_CONTEXT = 0 "
			+ "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
			+ "AND COMPOSITE IS NULL) ORDER BY WMMDBATR_ID ";

		// The six pieces must be joined in this order. Only _1 lacks a leading UNION ALL, and only
		// _6 carries the ORDER BY. That ORDER BY sits outside the last parenthesised branch, so it
		// sorts the whole union by the WMMDBATR_ID alias. Each branch has its own placeholder, so
		// the statement takes six binds, all of them the member id.
		ReadAllAttributesForMemberWithNoContext = new StringBuffer()
			.append(ReadAllAttributesForMemberWithNoContext_1)
			.append(ReadAllAttributesForMemberWithNoContext_2)
			.append(ReadAllAttributesForMemberWithNoContext_3)
			.append(ReadAllAttributesForMemberWithNoContext_4)
			.append(ReadAllAttributesForMemberWithNoContext_5)
			.append(ReadAllAttributesForMemberWithNoContext_6)
			.toString();


		// by context
		ReadAllAttributesForMemberByContext_1 = " SELECT "
		+ " 7 as VALUEINDEX, 0 as DATATYPE,  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
		+ "STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
		+ "FROM WMMDBATR, WMMDBASVAL "
		+ "WHERE WMMDBASVAL.WMMDBMBR_ID  = ? "
		+ "AND WMMDBASVAL.CONTEXT = ? "
		+ "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
		+ "AND COMPOSITE IS NULL ";
		ReadAllAttributesForMemberByContext_2 = " UNION ALL ("
		+ "SELECT "
		+ " 8 as VALUEINDEX, 1 as DATATYPE,  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
		+ "NAME,  '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
		+ "' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
		+ "FROM WMMDBATR, WMMDBAIVAL "
		+ "WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? "
		+ "AND WMMDBAIVAL.CONTEXT = ? "
		+ "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
		+ "AND COMPOSITE IS NULL) ";
		ReadAllAttributesForMemberByContext_3 = " UNION ALL ("
		+ "SELECT "
		+ " 9 as VALUEINDEX, 3 as DATATYPE,  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
		+ "NAME,  '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
		+ "' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
		+ "FROM WMMDBATR, WMMDBADVAL "
		+ "WHERE WMMDBADVAL.WMMDBMBR_ID  = ? "
		+ "AND WMMDBADVAL.CONTEXT = ? "
		+ "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
		+ "AND COMPOSITE IS NULL) ";
		
		ReadAllAttributesForMemberByContext_4 = " UNION ALL ("
		+ "SELECT "
		+ " 10 as VALUEINDEX,"
		+ "2 as DATATYPE,   WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
		+ "NAME, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
		+ "' '  AS STRINGVALUE, 0 AS INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
		+ "FROM WMMDBATR, WMMDBABVAL "
		+ "WHERE WMMDBABVAL.WMMDBMBR_ID  = ? "
		+ "AND WMMDBABVAL.CONTEXT = ? "
		+ "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
		+ "AND COMPOSITE IS NULL) ";
		ReadAllAttributesForMemberByContext_5 = " UNION ALL ("
		+ "SELECT "
		+ " 11 as VALUEINDEX,"
		+ "4 as DATATYPE,   WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
		+ "NAME, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
		+ "' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "
		+ "FROM WMMDBATR, WMMDBATVAL "
		+ "WHERE WMMDBATVAL.WMMDBMBR_ID  = ? "
		+ "AND WMMDBATVAL.CONTEXT = ? "
		+ "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
		+ "AND COMPOSITE IS NULL) ";
		
		ReadAllAttributesForMemberByContext_6 = " UNION ALL (SELECT"
		+ " 7  as VALUEINDEX, 6 as DATATYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
		+ "NAME, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, "
		+ "WMMDBMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
		+ "FROM WMMDBATR, WMMDBARVAL, WMMDBMBR "
		+ "WHERE WMMDBMBR.MEMBER_UNIQUE_ID(+) =  WMMDBARVAL.WMMDBMBRREF_EXTID "
		+ "AND WMMDBARVAL.WMMDBMBR_ID = ? "
		+ "AND WMMDBARVAL.CONTEXT = ? "
		+ "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
		+ "AND COMPOSITE IS NULL) ORDER BY WMMDBATR_ID ";
		
		// The pieces are assembled the same way as above, but every branch has two placeholders,
		// member id and then context. The twelve binds therefore go in pairs: 1 and 2 for the
		// string branch, 3 and 4 for integers, and so on up to 11 and 12 for member references.
		ReadAllAttributesForMemberByContext = new StringBuffer()
			.append(ReadAllAttributesForMemberByContext_1)
			.append(ReadAllAttributesForMemberByContext_2)
			.append(ReadAllAttributesForMemberByContext_3)
			.append(ReadAllAttributesForMemberByContext_4)
			.append(ReadAllAttributesForMemberByContext_5)
			.append(ReadAllAttributesForMemberByContext_6)
			.toString();


		// with context
		ReadAllAttributesForMember_1 = " SELECT "
		+ " 8 as VALUEINDEX,"
		+ "  0 as DATATYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, "
		+ "'' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
		+ "STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
		+ "FROM WMMDBATR, WMMDBASVAL "
		+ "WHERE WMMDBASVAL.WMMDBMBR_ID  = ? "
		+ " AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
		+ "AND COMPOSITE IS NULL ";
		// With CONTEXT inserted as column 5, every value column moves one place right. The indexes
		// therefore run 8 to 12 here instead of 7 to 11.
		ReadAllAttributesForMember_2 =" UNION ALL ("
		+ "SELECT "
		+ " 9 as VALUEINDEX,"
		+ " 1 as DATATYPE,  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
		+ "' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
		+ "FROM WMMDBATR, WMMDBAIVAL "
		+ "WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? "
		+ " AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
		+ "AND COMPOSITE IS NULL) ";
		ReadAllAttributesForMember_3 =" UNION ALL ("
		+ "SELECT "
		+ " 10 as VALUEINDEX,"
		+ "3 as DATATYPE,   WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
		+ "' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
		+ "FROM WMMDBATR, WMMDBADVAL "
		+ "WHERE WMMDBADVAL.WMMDBMBR_ID  = ? "
		+ "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
		+ "AND COMPOSITE IS NULL) ";
		
		ReadAllAttributesForMember_4 =" UNION ALL ("
		+ "SELECT "
		+ " 11 as VALUEINDEX,"
		+ "2 as DATATYPE,   WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
		+ "' '  AS STRINGVALUE, 0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
		+ "FROM WMMDBATR, WMMDBABVAL "
		+ "WHERE WMMDBABVAL.WMMDBMBR_ID  = ? "
		+ " AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
		+ "AND COMPOSITE IS NULL) ";
		
		ReadAllAttributesForMember_5 =" UNION ALL ("
		+ "SELECT "
		+ " 12 as VALUEINDEX,"
		+ "4 as DATATYPE,   WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, "
		+ "' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "
		+ "FROM WMMDBATR, WMMDBATVAL "
		+ "WHERE WMMDBATVAL.WMMDBMBR_ID  = ? "
		+ "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
		+ "AND COMPOSITE IS NULL) ";
		
		ReadAllAttributesForMember_6 = " UNION ALL ("
		+ "SELECT"
		+ " 8  as VALUEINDEX, 6 as DATATYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
		+ "NAME, CONTEXT, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, "
		+ "WMMDBMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE "
		+ "FROM WMMDBATR, WMMDBARVAL, WMMDBMBR "
		+ "WHERE WMMDBMBR.MEMBER_UNIQUE_ID(+) =  WMMDBARVAL.WMMDBMBRREF_EXTID "
		+ "AND WMMDBARVAL.WMMDBMBR_ID = ? "
		+ "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
		+ "AND COMPOSITE IS NULL) ORDER BY WMMDBATR_ID, CONTEXT ";
		
		// This statement takes six binds, all of them the member id. Rows come back for every
		// context, sorted by attribute id and then CONTEXT, so one attribute's values arrive
		// together.
		ReadAllAttributesForMember = new StringBuffer()
			.append(ReadAllAttributesForMember_1)
			.append(ReadAllAttributesForMember_2)
			.append(ReadAllAttributesForMember_3)
			.append(ReadAllAttributesForMember_4)
			.append(ReadAllAttributesForMember_5)
			.append(ReadAllAttributesForMember_6)
			.toString();

		// LA versions of the above (no context)
		ReadAllAttributesForLAMemberWithNoContext_1 =" SELECT "
			+ " 5 as VALUEINDEX, "
			+" 0 as DATATYPE, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REPOSITORY_ID "
			+ " FROM WMMLAATR, WMMLAASVAL "
			+ "WHERE WMMLAASVAL.WMMLAMBR_ID  = ? "
			+"AND WMMLAASVAL.HAS_CONTEXT = 0 "
			+"AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND COMPOSITE IS NULL ";
		// For LA members the value columns start at column 5, with REPOSITORY_ID last at column
		// 10. The indexes therefore run 5 to 9.
		ReadAllAttributesForLAMemberWithNoContext_2 =" UNION ALL ("
			+"SELECT "
			+" 6 as VALUEINDEX,"
			+"1 as DATATYPE,   WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
			+"' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
			+"FROM WMMLAATR, WMMLAAIVAL "
			+"WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? "
			+"AND WMMLAAIVAL.HAS_CONTEXT = 0 "
			+"AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND COMPOSITE IS NULL) ";
		ReadAllAttributesForLAMemberWithNoContext_3 =" UNION ALL ("
			+"SELECT "
			+" 7 as VALUEINDEX,"
			+"3 as DATATYPE,   WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
			+"' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
			+"FROM WMMLAATR, WMMLAADVAL "
			+"WHERE WMMLAADVAL.WMMLAMBR_ID  = ? "
			+"AND WMMLAADVAL.HAS_CONTEXT = 0 "
			+"AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND COMPOSITE IS NULL) ";
		ReadAllAttributesForLAMemberWithNoContext_4 =" UNION ALL ("
			+"SELECT "
			+" 8 as VALUEINDEX,"
			+"2 as DATATYPE,   WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
			+"' '  AS STRINGVALUE, 0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
			+"FROM WMMLAATR, WMMLAABVAL "
			+"WHERE WMMLAABVAL.WMMLAMBR_ID  = ? "
			+ "AND WMMLAABVAL.HAS_CONTEXT = 0 "
			+"AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND COMPOSITE IS NULL) ";
		
		ReadAllAttributesForLAMemberWithNoContext_5 =" UNION ALL ("
			+"SELECT "
			+" 9 as VALUEINDEX,"
			+"4 as DATATYPE,   WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
			+ "'' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, '' as REPOSITORY_ID  "
			+"FROM WMMLAATR, WMMLAATVAL "
			+"WHERE WMMLAATVAL.WMMLAMBR_ID  = ? "
			+ "AND WMMLAATVAL.HAS_CONTEXT = 0 "
			+"AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND COMPOSITE IS NULL) ";
		
		// -1 is used instead of a column position because the reference is split between
		// STRINGVALUE, which holds the referenced ext id, and REPOSITORY_ID, which holds its
		// repository id. Nothing is joined to resolve the reference, so a reference to an unknown
		// member still returns a row.
		ReadAllAttributesForLAMemberWithNoContext_6 =" UNION ALL ("
			+"SELECT -1 "
			+" as VALUEINDEX,"
			+"6 as DATATYPE, "
			+" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
			+"WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID "
			+"FROM WMMLAATR, WMMLAARVAL "
			+"WHERE WMMLAARVAL.WMMLAMBR_ID = ? "
			+ "AND WMMLAARVAL.HAS_CONTEXT = 0 "
			+"AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND COMPOSITE IS NULL) ORDER BY WMMLAATR_ID ";
		
		// The same assembly order applies: only _1 lacks UNION ALL and only _6 carries the ORDER
		// BY. There are six binds, all of them the member id.
		ReadAllAttributesForLAMemberWithNoContext = new StringBuffer()
			.append(ReadAllAttributesForLAMemberWithNoContext_1)
			.append(ReadAllAttributesForLAMemberWithNoContext_2)
			.append(ReadAllAttributesForLAMemberWithNoContext_3)
			.append(ReadAllAttributesForLAMemberWithNoContext_4)
			.append(ReadAllAttributesForLAMemberWithNoContext_5)
			.append(ReadAllAttributesForLAMemberWithNoContext_6)
			.toString();


		// by context
		ReadAllAttributesForLAMemberByContext_1 = " SELECT "
		+ " 5 as VALUEINDEX,"
		+" 0 as DATATYPE,  "
		+"WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REPOSITORY_ID "
		+"FROM WMMLAATR, WMMLAASVAL "
		+"WHERE WMMLAASVAL.WMMLAMBR_ID  = ? "
		+ "AND WMMLAASVAL.CONTEXT = ? "
		+"AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
		+ "AND COMPOSITE IS NULL ";
		ReadAllAttributesForLAMemberByContext_2 =" UNION ALL ("
			+"SELECT "
			+" 6 as VALUEINDEX,"
			+" 1 as DATATYPE,  "
			+"WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
			+"' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REPOSITORY_ID "
			+"FROM WMMLAATR, WMMLAAIVAL "
			+"WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? "
			+ "AND WMMLAAIVAL.CONTEXT = ? "
			+"AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND COMPOSITE IS NULL) ";
		ReadAllAttributesForLAMemberByContext_3 =" UNION ALL ("
		+"SELECT "
		+" 7 as VALUEINDEX,"
		+" 3 as DATATYPE,  "
		+"WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
		+"' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
		+"FROM WMMLAATR, WMMLAADVAL "
		+"WHERE WMMLAADVAL.WMMLAMBR_ID  = ? "
		+ "AND WMMLAADVAL.CONTEXT = ? "
		+"AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
		+ "AND COMPOSITE IS NULL) ";
		
		ReadAllAttributesForLAMemberByContext_4 =" UNION ALL ("
		+"SELECT "
		+" 8 as VALUEINDEX,"
		+" 2 as DATATYPE,  "
		+"WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
		+"' '  AS STRINGVALUE, 0 AS INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
		+"FROM WMMLAATR, WMMLAABVAL "
		+"WHERE WMMLAABVAL.WMMLAMBR_ID  = ? "
		+ "AND WMMLAABVAL.CONTEXT = ? "
		+"AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
		+ "AND COMPOSITE IS NULL) ";
		
		ReadAllAttributesForLAMemberByContext_5 =" UNION ALL ("
		+"SELECT "
		+" 9 as VALUEINDEX,"
		+" 4 as DATATYPE,  "
		+"WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
		+ " ' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, '' as REPOSITORY_ID  "
		+"FROM WMMLAATR, WMMLAATVAL "
		+"WHERE WMMLAATVAL.WMMLAMBR_ID  = ? "
		+ "AND WMMLAATVAL.CONTEXT = ? "
		+"AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
		+ "AND COMPOSITE IS NULL) ";

		ReadAllAttributesForLAMemberByContext_6 =" UNION ALL ("
		+"SELECT -1 "
		+" as VALUEINDEX,"
		+"6 as DATATYPE, "
		+" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
		+"WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID "
		+"FROM WMMLAATR, WMMLAARVAL "
		+" WHERE WMMLAARVAL.WMMLAMBR_ID = ? "
		+ "AND WMMLAARVAL.CONTEXT = ? "
		+"AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
		+ "AND COMPOSITE IS NULL) ORDER BY WMMLAATR_ID ";
		
		// This statement has twelve binds, taken in pairs of member id then context, one pair per
		// branch in the order 1 to 6.
		ReadAllAttributesForLAMemberByContext = new StringBuffer()
			.append(ReadAllAttributesForLAMemberByContext_1)
			.append(ReadAllAttributesForLAMemberByContext_2)
			.append(ReadAllAttributesForLAMemberByContext_3)
			.append(ReadAllAttributesForLAMemberByContext_4)
			.append(ReadAllAttributesForLAMemberByContext_5)
			.append(ReadAllAttributesForLAMemberByContext_6)
			.toString();
			

		// with context
		ReadAllAttributesForLAMember_1 = " SELECT "
		+" 6 as VALUEINDEX, 0 as DATATYPE,  "
		+"WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
		+"FROM WMMLAATR, WMMLAASVAL "
		+"WHERE WMMLAASVAL.WMMLAMBR_ID  = ? "
		+ " AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
		+ "AND COMPOSITE IS NULL ";
		// With CONTEXT as column 5, the LA indexes run 6 to 10.
		ReadAllAttributesForLAMember_2 =" UNION ALL ("
			+"SELECT "
			+" 7 as VALUEINDEX, 1 as DATATYPE,  "
			+"WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
			+"' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
			+"FROM WMMLAATR, WMMLAAIVAL "
			+"WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? "
			+ " AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND COMPOSITE IS NULL) ";
		ReadAllAttributesForLAMember_3 =" UNION ALL ("
			+"SELECT "
			+" 8 as VALUEINDEX, 3 as DATATYPE,  "
			+"WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
			+"' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
			+"FROM WMMLAATR, WMMLAADVAL "
			+"WHERE WMMLAADVAL.WMMLAMBR_ID  = ? "
			+ "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND COMPOSITE IS NULL) ";
			
		ReadAllAttributesForLAMember_4 =" UNION ALL ("
			+"SELECT "
			+" 9 as VALUEINDEX, 2 as DATATYPE,  "
			+"WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
			+"' '  AS STRINGVALUE, 0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
			+"FROM WMMLAATR, WMMLAABVAL "
			+"WHERE WMMLAABVAL.WMMLAMBR_ID  = ? "
			+ " AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND COMPOSITE IS NULL) ";
			
		ReadAllAttributesForLAMember_5 =" UNION ALL ("
			+"SELECT "
			+" 10 as VALUEINDEX,4 as DATATYPE,   "
			+"WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
			+ "' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, '' as REPOSITORY_ID  "
			+"FROM WMMLAATR, WMMLAATVAL "
			+"WHERE WMMLAATVAL.WMMLAMBR_ID  = ? "
			+ "AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
			+ "AND COMPOSITE IS NULL) ";
			
		ReadAllAttributesForLAMember_6 =" UNION ALL ("
		+"SELECT -1 "
		+" as VALUEINDEX,"
		+"6 as DATATYPE, "
		+" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
		+"WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, SYSDATE as TIMESTAMPVALUE, WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID "
		+"FROM WMMLAATR, WMMLAARVAL "
		+"WHERE WMMLAARVAL.WMMLAMBR_ID = ? "
		+"AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
		+ "AND COMPOSITE IS NULL) ORDER BY WMMLAATR_ID, CONTEXT ";
		
		// This statement takes six binds, all of them the member id. Rows come back for every
		// context, sorted by attribute id and then CONTEXT.
		ReadAllAttributesForLAMember = new StringBuffer()
			.append(ReadAllAttributesForLAMember_1)
			.append(ReadAllAttributesForLAMember_2)
			.append(ReadAllAttributesForLAMember_3)
			.append(ReadAllAttributesForLAMember_4)
			.append(ReadAllAttributesForLAMember_5)
			.append(ReadAllAttributesForLAMember_6)
			.toString();
	}
}
