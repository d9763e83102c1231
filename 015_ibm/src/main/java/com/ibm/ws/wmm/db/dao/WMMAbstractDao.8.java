package com.ibm.ws.wmm.db.dao;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierData;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.FederationMember;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.naming.NamingException;

public abstract class WMMAbstractDao implements WMMDataAccessObject
{
	/**
	 * Static, so every DAO instance in the class loader shares one user id and one password.
	 */
	private static String uid;
	private static String password;
	//Abstract class specific queries
	protected QueryString querySet = null;

	
	/**
	 * Index is the operator code passed to getSearchORClause. Codes 0-5 are comparisons, 6 is LIKE
	 * with backslash as the escape character, and 7 takes no bind value. A literal % or _ in a
	 * LIKE value must be preceded by a backslash.
	 */
	protected static final String searchOperators[] = { " = ? ", " <> ? ", " > ? ",
													 " < ? ", " >= ? ", " <= ? ",
													 " LIKE ? ESCAPE '\\' " ,
													 " IS NOT NULL "};

	public Set getFederationMembers(StringSet uniqueIdSet)
	throws NamingException,SQLException
	{
		String METHODNAME = "Set getFederationUniqueIds(StringSet)";
		if(WMMTrace.isLoggable(4L))
		{WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}

		Connection conn = null;
		PreparedStatement ps = null;
		int size = uniqueIdSet.size();
		StringBuffer sql = new StringBuffer(2*size + 128);
		//String in bind parameters : ?, ?, ... ,?
		sql.append(querySet.findFedMemberByUniqueIds);
		// Exactly one placeholder is written even for an empty set, and then no value is bound.
		// Callers must pass at least one id. With 3 ids the list reads "?", ", ?", ", ?" and then
		// the bracket.
		sql.append(querySet.QEUSTION_MARK);
		for(int i=1; i<size; i++)
		{sql.append(querySet.COMMA_QEUSTION_MARK);}
		sql.append(querySet.RIGHT_BRACKET);

		if(WMMTrace.isLoggable(4L))
		{WMMTrace.trace(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "SQL = "+sql.toString());}

		ResultSet rs = null;
		try
		{
			conn = getConnection();
			ps = conn.prepareStatement(sql.toString(),ResultSet.TYPE_FORWARD_ONLY,
									   ResultSet.CONCUR_READ_ONLY);

			String uuid;
			int i = 1;

			StringIterator iter = uniqueIdSet.iterator();
			while(iter.hasNext())
			{
				uuid = iter.next();
				if(WMMTrace.isLoggable(4L))
				{WMMTrace.trace(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "uniqueId = "+uuid);}
				// Placeholders are numbered from 1 in iteration order. This matches the count
				// written into the SQL above.
				ps.setString(i++, uuid);
			}

			rs = ps.executeQuery();
			FederationMember aFedMbr;
			//HashSet of FederationMember
			Set results = new HashSet();
			while(rs.next())
			{
				// Column 4 is passed before column 3. The argument order follows the
				// FederationMember constructor, not the select list.
				aFedMbr = new FederationMember(MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(1)),
	        								   rs.getString(2),
	        								   rs.getString(4),
	        								   rs.getString(3));
	    		results.add(aFedMbr);
			}
			if(WMMTrace.isLoggable(4L))
			{WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}
			return results;
		}
		finally
		{
			// A failure while closing is only traced, at level 1. It never replaces the returned
			// value or an SQLException already on its way out.
			try{
				if(ps!=null) {ps.close();}
				if(rs != null) {rs.close();}
				if(conn!=null) {conn.close();}
			}catch(Exception e)
			{
			   	if(WMMTrace.isLoggable(1L))
				{
			   		StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection" + " : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
					msg.toString(), WMMMessageHelper.generateMsgParms(e));
			    }
			}
		}
	}

	public Map getFederationUniqueIds(String repositoryId, List extIds)
	throws NamingException,SQLException
	{
		String METHODNAME = "Map getFederationUniqueIds(String, List)";
		if(WMMTrace.isLoggable(4L))
		{WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}

		Connection conn = null;
		PreparedStatement ps = null;
		int size = extIds.size();
		StringBuffer sql = new StringBuffer(2*size + 128);
		//String in bind parameters : ?, ?, ... ,?
		sql.append(querySet.findWMMMemberUniqueIds);
		// The first placeholder belongs to the repository id inside findWMMMemberUniqueIds. The
		// list written here holds only the external ids, which bind from 2 onward.
		sql.append(querySet.QEUSTION_MARK);
		for(int i=1; i<extIds.size(); i++)
		{sql.append(querySet.COMMA_QEUSTION_MARK);}
		sql.append(querySet.RIGHT_BRACKET);

		if(WMMTrace.isLoggable(4L))
		{WMMTrace.trace(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							"SQL = "+sql.toString());}

		String uuid = null;
		String extId = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			ps = conn.prepareStatement(sql.toString(),ResultSet.TYPE_FORWARD_ONLY,
									   ResultSet.CONCUR_READ_ONLY);
			// With 2 external ids the statement has 3 bind values: the repository id at 1 and the
			// ids at 2 and 3.
			ps.setString(1, repositoryId);
			int i = 2;
			Iterator iter = extIds.iterator();
			while(iter.hasNext())
			{
				extId = (String)iter.next();
				if(WMMTrace.isLoggable(4L))
				{WMMTrace.trace(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
									"extId = "+ extId);}
				ps.setString(i++, extId);
			}

			rs = ps.executeQuery();
			//Size the map to the number of requested ids
			HashMap results = new HashMap(size);
			while(rs.next())
			{
				// Column 1 is the key. If two rows share a key, the later row replaces the earlier
				// one.
				results.put(rs.getString(1),rs.getString(2));
			}

			if(WMMTrace.isLoggable(4L))
			{WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}

			return results;
		}
		finally
		{
			try{
				if(ps!=null) ps.close();
				if(rs != null) {rs.close();}
				if(conn!=null) conn.close();
			}catch(Exception e)
			{
			   	if(WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection" + " : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
					msg.toString(), WMMMessageHelper.generateMsgParms(e));
			   }
			}
		}
	}



	public ExternalMemberIdentifier getParentMember(long memberId)
	throws NamingException,SQLException
	{
		String METHODNAME = "ExternalMemberIdentifier getParentMember(long)";
		if(WMMTrace.isLoggable(4L))
		{WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			ps = conn.prepareStatement(querySet.findParentMember,
									   ResultSet.TYPE_FORWARD_ONLY,
									   ResultSet.CONCUR_READ_ONLY);
			ps.setLong(1, memberId);
			rs = ps.executeQuery();
			if(WMMTrace.isLoggable(4L))
			{WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}

			// Only the first row is used. No row gives null rather than an exception.
			if(rs.next())
			{
				return ExternalMemberIdentifierFactory.getInstance(rs.getString(1),
									   rs.getString(2));
			}
			else
			{return null;}
		}
		finally
		{
			try{
				if(rs != null) {rs.close();}
				if(ps!=null) {ps.close();}
				if(conn!=null) {conn.close();}
			}catch(Exception e)
			{
			    if(WMMTrace.isLoggable(1L))
			    {
			    	StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection" + " : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
					msg.toString(), WMMMessageHelper.generateMsgParms(e));
			    }
			}
		}
	}

	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @return Returns the querySet object.
	 */
	public QueryString getQuerySet() {
		return querySet;
	}

	/**
	 * Codes 0-6 give "column operator", as in "NAME = ? ". Code 7 gives a condition that is always
	 * true. Any other code, including a negative one, throws ArrayIndexOutOfBoundsException.
	 */
	public String getSearchORClause(final String columnName, final short operator)
	{
		StringBuffer result = new StringBuffer(128);
		// operator 7 matches every row, so no column condition is built
		if(operator == 7)
		{return " 1 = 1 ";}

		result.append(columnName);
		result.append(searchOperators[operator]);
		return result.toString();
	}

	public String getSpecifiedAttributesForLAMembersQuery(final short dataType)
	{
		// This is only the initial capacity. The buffer grows if the chosen query is longer.
		StringBuffer strbuf = new StringBuffer(querySet.findSpecifiedMemberReferenceAttributesForLAMembers.length() + querySet.findFilterWithNoContext.length());

		// Codes 0-4 and 6 select a table-specific query. Any other code, 5 included, returns only
		// the filter suffix.
		switch(dataType)
		{
			case 0:
				strbuf.append(querySet.findSpecifiedStringAttributesForLAMembers);
				break;
			case 1:
				strbuf.append(querySet.findSpecifiedIntegerAttributesForLAMembers);
				break;
			case 2:
				strbuf.append(querySet.findSpecifiedBigIntAttributesForLAMembers);
			break;

			case 3:
				strbuf.append(querySet.findSpecifiedDoubleAttributesForLAMembers);
				break;
			case 4:
				strbuf.append(querySet.findSpecifiedTimestampAttributesForLAMembers);
				break;
			case 6:
				strbuf.append(querySet.findSpecifiedMemberReferenceAttributesForLAMembers);

				break;
			default:

				break;
		}
		strbuf.append(querySet.findFilterWithNoContext);
		return strbuf.toString();
	}

	public String getSpecifiedAttributesForMembersQuery(final short dataType)
	{
		// This is only the initial capacity. The buffer grows if the chosen query is longer.
		StringBuffer strbuf = new StringBuffer(querySet.findSpecifiedMemberReferenceAttributesForMembers.length() + querySet.findFilterWithNoContext.length());

		switch(dataType)
		{
			case 0:
					strbuf.append(querySet.findSpecifiedStringAttributesForMembers);
					break;
			case 1:
					strbuf.append(querySet.findSpecifiedIntegerAttributesForMembers);
					break;
			case 2:
				strbuf.append(querySet.findSpecifiedBigIntAttributesForMembers);
			break;
			case 3:
					strbuf.append(querySet.findSpecifiedDoubleAttributesForMembers);
					break;
			case 4:
					strbuf.append(querySet.findSpecifiedTimestampAttributesForMembers);
					break;
			case 6:
					strbuf.append(querySet.findSpecifiedMemberReferenceAttributesForMembers);
					break;
			default:

					break;
		}



		strbuf.append(querySet.findFilterWithNoContext);
		return strbuf.toString();
	}

	/**
	 * @return Returns the uid.
	 */
	public String getUserId() {
		return uid;
	}

	public StringSet getWMMDBAttributeDatatypes()
	throws NamingException,SQLException
	{
		String METHODNAME = "getWMMDBAttributeDatatypes";
		if(WMMTrace.isLoggable(4L))
		{WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}


		// The connection is obtained before the try, so if getConnection throws, there is nothing
		// to close.
		Connection newConn = getConnection();
		PreparedStatement prepStmt = null;
		StringSet datatypes = StringSet.Factory.getInstance();
		ResultSet rs = null;

		try
		{
			String selectStmt = querySet.GetWMMDBAttributeDatatypes;
			prepStmt = newConn.prepareStatement(selectStmt);
			rs = prepStmt.executeQuery();

			while(rs.next())
			{
				// Values are trimmed, so padded CHAR columns compare equal to plain strings.
				datatypes.add(rs.getString(1).trim());
			}
		}
		finally
		{
			try
			{
				if(prepStmt != null)
					prepStmt.close();
				if(rs != null)
				{rs.close();}
				// Unlike the other methods, this one releases the connection through
				// closeConnection rather than conn.close.
				closeConnection(newConn);
			}
		 	catch(Exception e)
			{
		   		if(WMMTrace.isLoggable(1L))
				{
		   			StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection" + " : ");
					msg.append(e.toString());
		   			WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
		   			msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if(WMMTrace.isLoggable(4L))
		{WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}
		return datatypes;
	}

	public String getWMMDBAttributeMemberReferenceValueDeleteByContextQuery()
	{ return querySet.deleteWMMDBAttributeMemberReferenceValueByContext;}

	public String getWMMDBAttributeMemberReferenceValueDeleteQuery()
	{ return querySet.deleteWMMDBAttributeMemberReferenceValue;}

	public String getWMMDBAttributeMemberReferenceValueInsertByDNQuery()
		{ return querySet.insertWMMDBAttributeMemberReferenceValueByDN; }

	public String getWMMDBAttributeMemberReferenceValueInsertByUniqueIdQuery()
		{ return querySet.insertWMMDBAttributeMemberReferenceValueByUniqueId; }

	/**
	 * Only codes 0-4 have a by-context delete. Any other code returns null, and the caller gets no
	 * statement.
	 */
	public String getWMMDBAttributeValueDeleteByContextQuery(final short dataType)
	{
		switch(dataType)
		{
			case 0:
				return querySet.deleteWMMDBAttributeStringValueByContext;
			case 1:
				return querySet.deleteWMMDBAttributeIntegerValueByContext;
			case 2:
				return querySet.deleteWMMDBAttributeBigIntegerValueByContext;
			case 3:
				return querySet.deleteWMMDBAttributeDoubleValueByContext;
			case 4:
                return querySet.deleteWMMDBAttributeTimestampValueByContext;
			default:
				return null;
		}
	}

	public String getWMMDBAttributeValueDeleteQuery(final short dataType)
	{
		switch(dataType)
		{
			case 0:
				return querySet.deleteWMMDBAttributeStringValue;
			case 1:
				return querySet.deleteWMMDBAttributeIntegerValue;
			case 2:
				return querySet.deleteWMMDBAttributeBigIntegerValue;
			case 3:
				return querySet.deleteWMMDBAttributeDoubleValue;
            case 4 :
                return querySet.deleteWMMDBAttributeTimestampValue;
            // Codes 5 and 7 share the same CLOB statement.
            case 5 :
                return querySet.deleteWMMDBAttributeClobValue;
            case 7 :
                return querySet.deleteWMMDBAttributeClobValue;
            default:
                return null;
		}
	}

	public String getWMMDBAttributeValueInsertQuery(final short dataType)
	{
		switch(dataType)
		{
			case 0:
				return querySet.insertWMMDBAttributeStringValue;
			case 1:
				return querySet.insertWMMDBAttributeIntegerValue;
			case 2:
				return querySet.insertWMMDBAttributeBigIntegerValue;
			case 3:
				return querySet.insertWMMDBAttributeDoubleValue;
			case 4 :
                return querySet.insertWMMDBAttributeTimestampValue;
			// Codes 5 and 7 share the same CLOB insert.
			case 5 :
                return querySet.insertWMMDBAttributeClobValue;
			case 7 :
                return querySet.insertWMMDBAttributeClobValue;
            default:
                return null;
		}
	}

	/**
	 * Only codes 0-4 can be updated in place. Any other code returns null.
	 */
	public String getWMMDBAttributeValueUpdateQuery(final short dataType)
	{
		switch(dataType)
		{
			case 0:
				return querySet.updateWMMDBAttributeStringValue;
			case 1:
				return querySet.updateWMMDBAttributeIntegerValue;
			case 2:
				return querySet.updateWMMDBAttributeBigIntegerValue;
			case 3:
				return querySet.updateWMMDBAttributeDoubleValue;
			case  4 :
                return querySet.updateWMMDBAttributeTimestampValue;
			default:
				return null;
		}
	}

	public String getWMMDBCompositeAttributeValueDeleteQuery()
	{ return querySet.deleteWMMDBCompositeAttributeValue;}

	/**
	 * Rows are appended to the caller's list. It is never cleared here, so repeated calls
	 * accumulate entries.
	 */
	public void getWMMDBImmediateAncestors(long memberId,
										   ExternalMemberIdentifierList memberIdentifiers,
										   final int returnedIdType)
	throws NamingException,SQLException
	{
		String METHODNAME = "getWMMDBImmediateAncestors()";
		if(WMMTrace.isLoggable(4L))
		{WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			ps = conn.prepareStatement(querySet.findImmediateAncestor);
			ps.setLong(1, memberId);
			rs = ps.executeQuery();
			while(rs.next())
			{
				ExternalMemberIdentifier mbrExtId = new ExternalMemberIdentifierData();
				mbrExtId.setMemberDN(rs.getString(1));
				// Column 2 is trimmed and column 1 is not, so DNs keep any trailing blanks.
				mbrExtId.setMemberExtId(rs.getString(2).trim());

				memberIdentifiers.add(mbrExtId);

			}

		}
		finally
		{
			try
			{
				if(ps!=null) {ps.close();}
				if(rs != null) {rs.close();}
				if(conn!=null) {conn.close();}
			} catch(Exception e)
			{
			   	if(WMMTrace.isLoggable(1L))
			    {
			   		StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection" + " : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
					msg.toString(), WMMMessageHelper.generateMsgParms(e));
			    }
			}
		}
		if(WMMTrace.isLoggable(4L))
		{WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}
	}

	public void getWMMDBImmediateDescendants(final long memberId, ExternalMemberIdentifierSet memberIdentifiers, final int returnedIdType, short[] returnedMemberTypes) throws NamingException,SQLException
	{

		String METHODNAME = "getWMMDBImmediateAncestors()";
		if(WMMTrace.isLoggable(4L))
		{WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			ps = conn.prepareStatement(querySet.findImmediateDescendants);
			ps.setLong(1, memberId);
			rs = ps.executeQuery();
			while(rs.next())
			{
				// A null filter means every member type. It is replaced once, on the first row,
				// and stays non-null after that.
				if(returnedMemberTypes == null) {returnedMemberTypes = MemberTypeHelper.getMemberTypes();}
				short mbrType = MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(1).trim()); //membertype
				// Types are filtered here, after the query, so rows of other types are still read
				// from the database.
				if( MemberTypeHelper.contains(returnedMemberTypes, mbrType) )
				{
					ExternalMemberIdentifier mbrExtId = ExternalMemberIdentifier.Factory.getInstance(rs.getString(2).trim(),
									   rs.getString(3).trim());
					// The set is supplied by the caller and only added to here.
					memberIdentifiers.add(mbrExtId);
				}
			}
		}
		finally
		{
			try{
				if(ps!=null) {ps.close();}
				if(rs != null) {rs.close();}
				if(conn!=null) {conn.close();}
   			} catch(Exception e) {
				if(WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection" + " : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
					msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}
		if(WMMTrace.isLoggable(4L)) {WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}
	}

}
