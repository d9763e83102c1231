/*
 * Holds DB2 SQL for walking the member hierarchy stored in WMMMBRREL, where each row links a
 * DESCENDANT_ID to a direct ANCESTOR_ID. Each string is a recursive common table expression whose
 * only parameter is one member id. It seeds RPL with that id's direct neighbours, then repeatedly
 * joins RPL back to WMMMBRREL to move one level further per pass. The outer SELECT DISTINCT joins
 * the collected ids to WMMDBMBR and returns either MEMBER_DN or MEMBER_UNIQUE_ID, removing the
 * duplicates that UNION ALL keeps.
 */
package com.ibm.ws.wmm.db.dao.db2;

import com.ibm.ws.wmm.db.dao.QueryString;

public class DB2QuerySet extends QueryString
{
		
	/**
	 * Walks upward. Example: if member 3's parent is 2 and 2's parent is 1, the seed yields 2, the
	 * next pass yields 1, and the result is the DNs of members 2 and 1; member 3 appears only if
	 * some relation leads back to it.
	 */
	String findAncestorMemberDNs  = " WITH RPL ( ANCESTOR_ID ) AS ( " +
    											 "SELECT ROOT.ANCESTOR_ID " +
    													   "FROM WMMMBRREL ROOT " +
    													  "WHERE ROOT.DESCENDANT_ID = ? " +
    											 " UNION ALL " +
    											 "SELECT CHILD.ANCESTOR_ID " +
    													   "FROM RPL PARENT, WMMMBRREL CHILD " +
    													   "WHERE PARENT.ANCESTOR_ID = CHILD.DESCENDANT_ID " +
    											 ")" +
    							 "SELECT DISTINCT WMMDBMBR.MEMBER_DN " +
    							 			  "FROM RPL, WMMDBMBR " +
    							 			  " WHERE WMMDBMBR.WMMDBMBR_ID = RPL.ANCESTOR_ID ";
    							 
	/**
	 * Same upward walk, but it returns MEMBER_UNIQUE_ID instead of the DN.
	 */
	String findAncestorMemberUniqueIds  = " WITH RPL ( ANCESTOR_ID ) AS ( " +
			 									   "SELECT ROOT.ANCESTOR_ID " +
			 											  "FROM WMMMBRREL ROOT " +
			 											  "WHERE ROOT.DESCENDANT_ID = ? " +
			 									   " UNION ALL " +
			 									   "SELECT CHILD.ANCESTOR_ID " +
			 											  "FROM RPL PARENT, WMMMBRREL CHILD " +
			 											  "WHERE PARENT.ANCESTOR_ID = CHILD.DESCENDANT_ID " +
			 									   ")" +
			 					"SELECT DISTINCT WMMDBMBR.MEMBER_UNIQUE_ID " +
		 			  							   "FROM RPL, WMMDBMBR " +
		 			  							   " WHERE WMMDBMBR.WMMDBMBR_ID = RPL.ANCESTOR_ID "; 
							 
	/**
	 * Walks downward: the seed takes rows whose ANCESTOR_ID is the given id, and each pass adds
	 * the children of ids already found.
	 */
	String findDescendantMemberDNs  = " WITH RPL ( DESCENDANT_ID ) AS ( " +
										  "SELECT ROOT.DESCENDANT_ID " +
										  "FROM WMMMBRREL ROOT " +
										  "WHERE ROOT.ANCESTOR_ID = ? " +
										  " UNION ALL " +
										  "SELECT CHILD.DESCENDANT_ID " +
										  "FROM RPL PARENT, WMMMBRREL CHILD " +
										  "WHERE PARENT.DESCENDANT_ID = CHILD.ANCESTOR_ID " +
										  ")" +
										"SELECT DISTINCT WMMDBMBR.MEMBER_DN " +
									 			   "FROM RPL, WMMDBMBR " +
									 			   " WHERE WMMDBMBR.WMMDBMBR_ID = RPL.DESCENDANT_ID ";
	
	String findDescendantMemberUniqueIds  = " WITH RPL ( DESCENDANT_ID ) AS ( " +
												  "SELECT ROOT.DESCENDANT_ID " +
												  "FROM WMMMBRREL ROOT " +
												  "WHERE ROOT.ANCESTOR_ID = ? " +
												  " UNION ALL " +
												  "SELECT CHILD.DESCENDANT_ID " +
												  "FROM RPL PARENT, WMMMBRREL CHILD " +
												  "WHERE PARENT.DESCENDANT_ID = CHILD.ANCESTOR_ID " +
												  ")" +
												"SELECT DISTINCT WMMDBMBR.MEMBER_UNIQUE_ID " +
											 			   "FROM RPL, WMMDBMBR " +
											 			   " WHERE WMMDBMBR.WMMDBMBR_ID = RPL.DESCENDANT_ID ";
	
}
