package com.ibm.ws.wmm.lookaside.db;

/**
 * Holds the query set. Specifying it here will make changing
 * syntax simplier.
 */
public interface QuerySet {

	/**
	 * The parameters are bound in this order: member id, then attribute id. The padding spaces
	 * allow the text to be joined with other SQL.
	 */
	public String DELETE_COMPOSITE_ATTRIBUTE_VALUE =
		" DELETE FROM WMMLAACMPV WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ? ";

	/**
	 * This query has no DISTINCT, so a name is returned once for each matching WMMLAARVAL row.
	 */
	public String FIND_ALL_MEMBERREF_ATTRIBUTES =
	    "SELECT T1.NAME FROM WMMLAATR T1, WMMLAARVAL T2 WHERE T1.WMMLAATR_ID = T2.WMMLAATR_ID";
	}
