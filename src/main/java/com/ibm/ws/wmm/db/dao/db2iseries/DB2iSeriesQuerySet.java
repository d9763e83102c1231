/*
 * Holds SQL for the iSeries flavour of DB2 that walks member links in WMMMBRREL, where each row
 * ties a DESCENDANT_ID to a direct ANCESTOR_ID. Every string is a recursive common table
 * expression bound with a single member id. RPL starts from that id's direct neighbours, and each
 * recursive pass joins RPL to WMMMBRREL again to reach one more level. The final SELECT DISTINCT
 * maps the gathered ids through WMMDBMBR to either MEMBER_DN or MEMBER_UNIQUE_ID and drops the
 * repeats left by UNION ALL.
 */
package com.ibm.ws.wmm.db.dao.db2iseries;

import com.ibm.ws.wmm.db.dao.QueryString;

public class DB2iSeriesQuerySet extends QueryString
{
		
	/**
	 * Climbs toward ancestors. With links 5→4 and 4→2, binding 5 gives RPL rows 4 and then 2, so
	 * the DNs of members 4 and 2 come back.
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
	 * Same climb as above, returning MEMBER_UNIQUE_ID values.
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
	 * Descends instead: the seed picks rows whose ANCESTOR_ID is the bound id, and each pass adds
	 * children of ids already in RPL.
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
