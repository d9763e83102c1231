package com.ibm.ws.wmm.db.dao;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierData;
import com.ibm.ws.wmm.adapter.datatype.impl.HashExternalMemberIdentifierSet;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.objects.WMMDBAttributeMemberType;
import com.ibm.ws.wmm.objects.WMMDBAttributeValue;
import com.ibm.ws.wmm.objects.WMMDBCompositeAttributeValue;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import javax.naming.NamingException;

/**
 * Base data access object running the lookup queries for attribute,
 * composite, group and member records of the WMM database.
 */
public abstract class WMMAbstractDao extends java.lang.Object implements WMMDataAccessObject
{
	/**
	 * Every finder reads its SQL from this field without a null check, so a subclass must assign
	 * it before any finder runs, or the call ends in a NullPointerException.
	 */
	protected QueryString querySet = null;

	/**
	 * Returns the member type record for the attribute id and member type, or null when no row
	 * matches. If several rows match, each overwrites the last, so the final row wins.
	 */
	public WMMDBAttributeMemberType findWMMDBAttributeMemberTypeByPrimaryKey(int wmmAtrId, String mbrType) throws NamingException, SQLException {
    	final String METHODNAME = "findWMMDBAttributeMemberTypeByPrimaryKey";
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        String findStmt = querySet.FindWMMDBAttributeMemberTypeByPrimaryKey;
        
        // The connection is taken before the try, so if getConnection throws there is nothing to
        // release.
        Connection newConn = getConnection();
        
        PreparedStatement prepStmt = null;
        WMMDBAttributeMemberType aAtrMTRecord = null;
        ResultSet rs = null;
        
        try {
            prepStmt = newConn.prepareStatement(findStmt);
                        
            // Set the WHERE CLAUSE value
            prepStmt.setInt(1, wmmAtrId);
            prepStmt.setString(2, mbrType);
            
                     
            rs = prepStmt.executeQuery();
            
            // Handle the result set
            while (rs.next()) {
                       
                aAtrMTRecord = new WMMDBAttributeMemberType();
              
                //Fill the AttributeMemberType record from the matching row
                aAtrMTRecord.setWmmDBAttributeId(rs.getInt("WMMDBATR_ID"));
                aAtrMTRecord.setApplicableMemberType(rs.getString("APPLICABLE_MBRTYPE"));
                aAtrMTRecord.setRequiredMemberType(rs.getInt("REQUIRED_MBRTYPE"));            
            }           
        } finally {
			// Exceptions from closing are only traced and never reach the caller. An SQLException
			// from the query itself still propagates after this cleanup runs.
			try {
				if (prepStmt != null) {
					prepStmt.close();
				} 
				if (rs != null) {
					rs.close();
				}
				
				//Close the connection
				closeConnection(newConn);
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)){
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
    			}
			}
		}
       	// The exit trace is written only on a normal return, not when the query throws.
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        return aAtrMTRecord;    
    }

	/**
	 * Reads all value rows of one attribute for one member. A first query looks up the attribute's
	 * data type, and that type picks the value table and value column for the second query.
	 */
	public List findWMMDBAttributeValueByWMMDBMemberAndWMMDBAttribute(long aDBMbr, int aDBAtr, boolean isMemberRef) throws NamingException, SQLException {
    	final String METHODNAME = "findWMMDBAttributeValueByWMMDBMemberAndWMMDBAttribute";
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        String findDataTypeStmt = querySet.FindWMMDBAttributeDataTypeByWMMDBAttributeId;        
        StringBuffer findStmt = new StringBuffer();
        Connection newConn = getConnection();
        // Used when the data type query returns no row. If several rows come back, the last one
        // wins.
        String dataType = "STRING" ;
        PreparedStatement prepStmt1 = null;
        PreparedStatement prepStmt2 = null;
        List atrValList = new ArrayList();
        ResultSet rs1 = null;       
        ResultSet rs2 = null;

        try {
            prepStmt1 = newConn.prepareStatement(findDataTypeStmt);
           
           //Obtain the DataType of the Attribute Id
            prepStmt1.setInt(1, aDBAtr);
            //Execute the query
            rs1 = prepStmt1.executeQuery();
            //Handle the result set
            while (rs1.next()) {
                //Store the datatype into a String
                dataType = rs1.getString("WMMDBADTYP_ID").trim();
            }
            
            // The value table is named after the first letter of the data type; member references use the "r" table
            String dtAbbr = dataType.substring(0,1);
            // Member references ignore the data type's letter and use the reference table and its
            // WMMDBMBRREFVALUE column.
            if(isMemberRef)
            	dtAbbr = "r";
            
            // With data type "STRING" this builds SELECT WMMDBASVAL_ID, COMPOSITE, STRINGVALUE,
            // CONTEXT, HAS_CONTEXT FROM WMMDBASVAL WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ?. For
            // a member reference the table becomes WMMDBARVAL.
            findStmt.append("SELECT WMMDBA");
            findStmt.append(dtAbbr.toUpperCase());
            findStmt.append("VAL_ID, COMPOSITE, ");
            if(isMemberRef)
            	findStmt.append("WMMDBMBRREF");
            else
            	findStmt.append(dataType.toUpperCase());
            findStmt.append("VALUE, CONTEXT, HAS_CONTEXT FROM WMMDBA");
            findStmt.append(dtAbbr.toUpperCase());
            findStmt.append("VAL WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ?");
        
            // Only the member and attribute ids are bound. The table and column names are part of
            // the SQL text.
            prepStmt2 = newConn.prepareStatement(findStmt.toString());
            
            // Set the WHERE CLAUSE value
            prepStmt2.setLong(1, aDBMbr);
            prepStmt2.setInt(2, aDBAtr);
                  
            rs2 = prepStmt2.executeQuery();
            
            // Handle the result set
            while (rs2.next()) {
                // The id column name is rebuilt here and must match the one put into the select
                // list above.
                WMMDBAttributeValue aAtrValRecord = new WMMDBAttributeValue();
                //Find all the WMMDBAttributeValue records belonging to the specified attribute and member
                aAtrValRecord.setWmmDBAttributeValueId(rs2.getLong(new StringBuffer().append("WMMDBA").append(dtAbbr.toUpperCase()).append("VAL_ID").toString()));
                aAtrValRecord.setWmmDBAttributeId(aDBAtr);
                // Stores the trimmed type as read from the database, not the upper-cased form used
                // for column names.
                aAtrValRecord.setWmmDBAttributeDataTypeId(dataType);
                aAtrValRecord.setWmmDBMemberId(aDBMbr);      
                aAtrValRecord.setComposite(rs2.getLong("COMPOSITE"));
                // Typed values come through getObject, so their Java class depends on the column
                // type. Member references are always read as strings.
                if(isMemberRef)
					aAtrValRecord.setValue(rs2.getString("WMMDBMBRREFVALUE"));
                else                            
                	aAtrValRecord.setValue(rs2.getObject(new StringBuffer().append(dataType.toUpperCase()).append("VALUE").toString()));
                aAtrValRecord.setContext(rs2.getString("CONTEXT"));
                aAtrValRecord.setHasContext(rs2.getInt("HAS_CONTEXT"));
                //Add the returned WMMDBAttributeValue record into the list to be returned
                atrValList.add(aAtrValRecord);              
            }           
        } finally {
			try {
				if (prepStmt1 != null) {
					prepStmt1.close();
				} 
				if (rs1 != null) {
					rs1.close();
				}
				if (prepStmt2 != null) {
					prepStmt2.close();
				} 
				if (rs2 != null) {
					rs2.close();
				}
				//Close the connection
				closeConnection(newConn);
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)){
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
				}
			}
		}
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        return atrValList;
    } 
	
	/**
	 * Returns the component attribute ids of one composite as Integer objects. The list is empty
	 * when there are none.
	 */
	public List findWMMDBComponentAttributeByCompositeAttribute(int compositeId) throws NamingException, SQLException {
    	final String METHODNAME = "findWMMDBComponentAttributeByCompositeAttribute";
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        String findStmt = querySet.FindWMMDBComponentAttributeByCompositeAttribute;        
        Connection newConn = getConnection();
        
        PreparedStatement prepStmt = null;
        List componentIds = new ArrayList();       
        ResultSet rs = null;

        try {
            prepStmt = newConn.prepareStatement(findStmt);
                        
            // Set the WHERE CLAUSE value
            prepStmt.setInt(1, compositeId);        
            
            rs = prepStmt.executeQuery();
            
            // Handle the result set
            while (rs.next()) {
                int componentId = rs.getInt("COMPONENT_ID"); 
                //Add the returned ComponentAttribute Id into the list to be returned
                componentIds.add(new Integer(componentId));              
            }           
        } finally {
			try {
				if (prepStmt != null) {
					prepStmt.close();
				} 
				if (rs != null) {
					rs.close();
				}
				//Close the connection
				closeConnection(newConn);
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)){
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
    			}
			}
		}
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        return componentIds;
    } 
	
	/**
	 * Returns -1 when the component belongs to no composite. If several rows match, the last one
	 * wins.
	 */
	public int findWMMDBCompositeAttributeByComponentAttribute(int componentId) throws NamingException, SQLException {
    	final String METHODNAME = "findWMMDBCompositeAttributeByComponentAttribute";
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        String findStmt = querySet.FindWMMDBCompositeAttributeByComponentAttribute;        
        Connection newConn = getConnection();
        
        PreparedStatement prepStmt = null;
        int compositeId = -1;       
        ResultSet rs = null;

        try {
            prepStmt = newConn.prepareStatement(findStmt);
                        
            // Set the WHERE CLAUSE value
            prepStmt.setInt(1, componentId);        
            
            rs = prepStmt.executeQuery();
            
            // Handle the result set
            while (rs.next()) {
                compositeId = rs.getInt("COMPOSITE_ID");                           
            }           
        } finally {
			try {
				if (prepStmt != null) {
					prepStmt.close();
				} 
				if (rs != null) {
					rs.close();
				}
				//Close the connection
				closeConnection(newConn);
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)){
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
    			}
			}
		}
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        return compositeId;
    } 
	
	/**
	 * Returns null when no row has this id. The id on the record is taken from the argument, not
	 * read back from the row.
	 */
	public WMMDBCompositeAttributeValue findWMMDBCompositeAttributeValueByPrimaryKey(long compositeValId) throws NamingException, SQLException {
    	final String METHODNAME = "findWMMDBCompositeAttributeValueByPrimaryKey";
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        String findStmt = querySet.FindWMMDBCompositeAttributeValueByPrimaryKey;              
        Connection newConn = getConnection();
        
        PreparedStatement prepStmt = null;
        WMMDBCompositeAttributeValue aCompAtrValRecord = null;
        ResultSet rs = null;
        
        try {
            prepStmt = newConn.prepareStatement(findStmt);
                       
            //Set the WHERE CLAUSE value
            prepStmt.setLong(1, compositeValId);  
                                 
            rs = prepStmt.executeQuery();
            
            // Handle the result set
            while (rs.next()) {
                       
                aCompAtrValRecord = new WMMDBCompositeAttributeValue();
              
                //Fill the CompositeAttributeValue record of the specified CompositeAttributeValueId
                aCompAtrValRecord.setWmmDBCompositeAttributeValueId(compositeValId);
                aCompAtrValRecord.setWmmDBAttributeId(rs.getInt("WMMDBATR_ID"));
                aCompAtrValRecord.setWmmDBMemberId(rs.getLong("WMMDBMBR_ID")); 
                aCompAtrValRecord.setCompositeId(rs.getLong("COMPOSITE_ID"));  
                aCompAtrValRecord.setContext(rs.getString("CONTEXT"));
                aCompAtrValRecord.setHasContext(rs.getInt("HAS_CONTEXT"));            
            }           
        } finally {
			try {
				if (prepStmt != null) {
					prepStmt.close();
				} 
				if (rs != null) {
					rs.close();
				}
				//Close the connection
				closeConnection(newConn);
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)){
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
    			}
			}
		}
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        return aCompAtrValRecord;    
    } 

	/*
	 * Fetch All groups a member belongs to from a repository. 
	 */
	public ExternalMemberIdentifierSet findWMMDBImmediateGroupsForMember(
			String memberId, String repositoryId, String currentRepositoryId) throws NamingException, SQLException {

		// Columns are read by position, so column 2 must hold the external id and column 3 the DN
		// in this query.
		final String METHODNAME = "findWMMDBImmediateGroupsForMember()";
		
		if ( WMMTrace.isLoggable(4L) ) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		
		
		ExternalMemberIdentifierSet result = new HashExternalMemberIdentifierSet();
		
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try	{
			// The connection is taken inside the try, which is why the cleanup below checks it for
			// null. It is closed directly rather than through closeConnection.
			conn = getConnection();
			ps = conn.prepareStatement(querySet.findWMMDBImmediateGroupsForMember);
			ps.setString(1, memberId);
			ps.setString(2, repositoryId);
            rs = ps.executeQuery();
			while(rs.next()) {
				ExternalMemberIdentifier mId = new ExternalMemberIdentifierData();
				// Every group gets the caller's current repository id. The repository id from the
				// row is not used.
				mId.setRepositoryId(currentRepositoryId);
				// The external id is trimmed, but the DN is kept exactly as stored.
				mId.setMemberExtId(rs.getString(2).trim());
				mId.setMemberDN(rs.getString(3));
				result.add(mId);
			}
			
		} finally {
			try {
				if (ps != null){
					ps.close();
				} 
				if (rs != null){
					rs.close();
				}
				
				if ( conn != null ) {
					conn.close();
				}
			} catch (Exception e){
				if ( WMMTrace.isLoggable(1L) ){
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
    			}
			}
		}
		
		if ( WMMTrace.isLoggable(4L) ) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
			
		
		
		return result;
	}
	
	/* 
	 * Fetch the immediate members of a group, limited to the given member types 
	 */
	public ExternalMemberIdentifierSet findWMMDBImmediateMembersOfGroup(long memberId, short[] memberTypes) throws NamingException, SQLException {
		
		// Builds query + AND + ( + DN filter + ( + quoted abbreviations + ) + ). For example, two
		// types abbreviated A and B give ('A','B') inside the inner brackets.
		final String METHODNAME = "findWMMDBImmediateMembersOfGroup()";
		
		if ( WMMTrace.isLoggable(4L) ) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		/*
		 * Create a member type filter based on an initial list of member types
		 */
		StringBuffer memberTypeSQLFilter = new StringBuffer(querySet.findWMMDBImmediateMembersOfGroup.length()+50);
		// The extra 50 characters only size the buffer in advance; it grows if the filter is
		// longer.
		memberTypeSQLFilter.append(querySet.findWMMDBImmediateMembersOfGroup);
		memberTypeSQLFilter.append(querySet.AND);
		memberTypeSQLFilter.append(querySet.LEFT_BRACKET);
		memberTypeSQLFilter.append(querySet.findWMMDBMemberOfGroupDNFilter);
		memberTypeSQLFilter.append(querySet.LEFT_BRACKET);
		
		if (memberTypes == null )
		{
			// A null array means all member types known to MemberTypeHelper.
			memberTypes = MemberTypeHelper.getMemberTypes();
		}
		for (int i=0; i < memberTypes.length; i++ ) 
		{
			// Commas go only between entries, so a single type gives ('A') with no trailing comma.
			if ( i > 0 )
			{
				memberTypeSQLFilter.append(querySet.COMMA);
			}
			memberTypeSQLFilter.append(querySet.SINGLE_QUOTE);
			// The abbreviations are written into the SQL text. Only the group's member id is bound
			// as a parameter.
			memberTypeSQLFilter.append(MemberTypeHelper.getMemberTypeAbbrName(memberTypes[i]));
			memberTypeSQLFilter.append(querySet.SINGLE_QUOTE);
		}
		
		memberTypeSQLFilter.append(querySet.RIGHT_BRACKET);
		memberTypeSQLFilter.append(querySet.RIGHT_BRACKET);
		
		// The full SQL text is traced at level 1 before it runs.
		if ( WMMTrace.isLoggable(1L) ) {
			WMMTrace.trace(
						1L, 
							"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
							METHODNAME, 
							new StringBuffer().append("SQL TO EXECUTE: ").append(memberTypeSQLFilter.toString()).toString()
					);
		}
		
		ExternalMemberIdentifierSet result = new HashExternalMemberIdentifierSet();
		
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			ps = conn.prepareStatement(memberTypeSQLFilter.toString());
			ps.setLong(1, memberId);
            rs = ps.executeQuery();
			while(rs.next()) {
				ExternalMemberIdentifier mId = new ExternalMemberIdentifierData();
				// Unlike the group lookup, each member keeps the repository id read from its own
				// row, trimmed.
				mId.setRepositoryId(rs.getString(1).trim());
				mId.setMemberExtId(rs.getString(2).trim());
				mId.setMemberDN(rs.getString(3));
				result.add(mId);
			}
			
		} finally {
			try {
				if (ps != null){
					ps.close();
				} 
				if (rs != null){
					rs.close();
				}
				
				if ( conn != null )
				{
					conn.close();
				}
			} catch (Exception e) {
				if ( WMMTrace.isLoggable(1L) ) {
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
    			}
			}
		}
		
		if ( WMMTrace.isLoggable(4L) ) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		
		return result;
	}
	
	/*
	 * Get wmm db member record by member unique ID. 
	 */
	public WMMDBMember findWMMDBMemberByMemberUniqueId(String mbrUniqueId) throws NamingException, SQLException {
    	// Returns null when no member has this unique id. If several rows match, the last one
    	// wins.
    	final String METHODNAME = "findWMMDBMemberByMemberUniqueId";
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
    	String findStmt = querySet.FindWMMDBMemberByMemberUniqueId;
        Connection newConn = getConnection();
        
        PreparedStatement prepStmt = null;
        WMMDBMember aDBMemberRecord = null;
        ResultSet rs = null;
        
        try {
            prepStmt = newConn.prepareStatement(findStmt);
                       
            //Set the WHERE CLAUSE value
            prepStmt.setString(1, mbrUniqueId);
                                 
            rs = prepStmt.executeQuery();
            
            // Handle the result set
            while (rs.next()) {
                       
                aDBMemberRecord = new WMMDBMember();
              
                //Fill the DBMember record of the specified Member Unique Id 
                aDBMemberRecord.setWmmDBMemberId(rs.getLong("WMMDBMBR_ID"));
                // The type and unique id are trimmed, while both DN columns are kept as stored.
                aDBMemberRecord.setMemberType(rs.getString("MEMBER_TYPE").trim());
                aDBMemberRecord.setMemberUniqueId(rs.getString("MEMBER_UNIQUE_ID").trim());
                aDBMemberRecord.setMemberDN(rs.getString("MEMBER_DN"));
                aDBMemberRecord.setTruncMemberDN(rs.getString("TRUNC_MEMBER_DN"));              
            }           
        } finally {
			try {
				if (prepStmt != null) {
					prepStmt.close();
				} 
				if (rs != null) {
					rs.close();
				}
				//Close the connection
				closeConnection(newConn);
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)){
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
    			}
			}
		}
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        return aDBMemberRecord;
	   }

}
