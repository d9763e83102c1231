package com.ibm.ws.wmm.db.dao;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.naming.NamingException;
import javax.sql.DataSource;

public abstract class WMMAbstractDao implements WMMDataAccessObject {
	/**
	 * Static, so one DataSource is shared by every DAO instance; getDataSource fails until it is
	 * assigned.
	 */
	private static DataSource ds;
	/**
	 * Every query method reads its SQL text from this field, so it must be set before any of them
	 * is called.
	 */
	protected QueryString querySet = null;

	/* (non-Javadoc)
	 * @see com.ibm.ws.wmm.db.dao.WMMDataAccessObject#findWMMMemberGroupMemberByMemberGroupAndRepository(long, java.lang.String)
	 */
	public List findWMMMemberGroupMemberByMemberGroupAndRepository(long mbrGrpId, String reposId)
			throws NamingException, SQLException {
		final String METHODNAME = "findWMMMemberGroupMemberByMemberGroupAndRepository";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

		
		String findStmt = querySet.FindWMMMemberGroupMemberByMemberGroupAndRepository;
		
		Connection newConn = getConnection();
		PreparedStatement prepStmt = null;
		
		List mbrExtIds = new ArrayList();
		ResultSet rs = null;
		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setLong(1, mbrGrpId);
			prepStmt.setString(2, reposId);
			
			rs = prepStmt.executeQuery();
			// Returns an empty list, never null, when the group has no members in that repository.
			while (rs.next()) 
			{
				String mbrExtId = rs.getString("ALPHANUM_EXTID");
				mbrExtIds.add(mbrExtId);		}
		} finally {
			// Errors from closing resources are only traced, never rethrown, so they cannot hide
			// an exception from the query itself.
			try {
				if (prepStmt != null) 
				{
					prepStmt.close();
				
				}
				if (rs != null)
				{
					rs.close();
				}
				closeConnection(newConn);
				
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace
							.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
									msg.toString(),
									WMMMessageHelper
											.generateMsgParms(e));
				}

			}
					
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		
		return  mbrExtIds;
		}
	/* (non-Javadoc)
	 * @see com.ibm.ws.wmm.db.dao.WMMDataAccessObject#doesLogonIdExist(java.lang.String)
	 */
	public boolean doesLogonIdExist(String logonId) throws NamingException, SQLException {
		final String METHODNAME = "doesLogonIdExist";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

		
		String findStmt = querySet.findLogonId;
		
		Connection newConn = getConnection();
		PreparedStatement prepStmt = null;
		boolean doesLogonIdExist = false;
		
		ResultSet rs = null;
		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setString(1, logonId);
			
			rs = prepStmt.executeQuery();
			while (rs.next()) 
			{
				String dbLogonId = rs.getString("LOGONID");
				// The final match is made case-insensitively in Java, whatever comparison the
				// query itself uses.
				if (dbLogonId.equalsIgnoreCase(logonId)) {
					doesLogonIdExist = true;
				}
			}
				
					
		} finally {
			try {
				if (prepStmt != null) 
				{
					prepStmt.close();
				
				}
				if (rs != null)
				{
					rs.close();
				}
				closeConnection(newConn);
				
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace
							.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
									msg.toString(),
									WMMMessageHelper
											.generateMsgParms(e));
				}

			}
					
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
			
		return  doesLogonIdExist;
	}



	public String findLogonIdByUserId(long user_id) throws NamingException, SQLException {
		final String METHODNAME = "findLogonIdByUserId";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

		String dbLogonId = null;
		String findStmt = querySet.findLogonIdByUserId;
		
		Connection newConn = getConnection();
		PreparedStatement prepStmt = null;
		
		ResultSet rs = null;
		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setLong(1, user_id);
						
			rs = prepStmt.executeQuery();
			// If several rows match, the last one read wins. The result is null when no row
			// matches.
			while (rs.next()) 
			{
				dbLogonId = rs.getString("LOGONID");
			}
				
					
		} finally {
			try {
				if (prepStmt != null) 
				{
					prepStmt.close();
				
				}
				if (rs != null)
				{
					rs.close();
				}
				closeConnection(newConn);
				
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace
							.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
									msg.toString(),
									WMMMessageHelper
											.generateMsgParms(e));
				}

			}
					
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
			
		return  dbLogonId;
	}
	
	public void createCURLogonIDAndPassword(long memberId, String logonId, byte[] encryptedPassword, String salt) throws NamingException, SQLException  {
		final String METHODNAME = "createCURLogonIDAndPassword";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

		Connection newConn = getConnection();
		PreparedStatement prepStmt = null;
		
		try {
				String insertStmt = querySet.createLogonIdAndPassword;
			
				prepStmt = newConn.prepareStatement(insertStmt);

				// Parameter order must follow the placeholders in createLogonIdAndPassword: member
				// id, logon id, password bytes, then salt.
				prepStmt.setLong(1, memberId);

				prepStmt.setString(2, logonId);
				prepStmt.setBytes(3, encryptedPassword);
				prepStmt.setString(4, salt);

				prepStmt.executeUpdate();

			
		} finally {
			try {
				if (prepStmt != null)
					prepStmt.close();
				
	            closeConnection(newConn);
			}
			catch (Exception e) {
				if (WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace
							.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
									msg.toString(),
									WMMMessageHelper
											.generateMsgParms(e));
				}

			}
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
	}
	
	public void updateCURLogonIDAndPassword(long memberId, String logonId, byte[] encryptedPassword, String salt) throws NamingException, SQLException  {
		final String METHODNAME = "updateCURLogonIDAndPassword";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

		Connection newConn = getConnection();
		PreparedStatement prepStmt = null;
		
		try {
				String updateStmt = null;
				// The statement is chosen by which values are given: both, logon id only, or
				// password only. The salt is always written along with the password, and the
				// member id is always the last parameter.
				if ((logonId != null) && (encryptedPassword != null)) {
					updateStmt = querySet.updateLogonIdAndPassword;
					prepStmt = newConn.prepareStatement(updateStmt);
					prepStmt.setString(1, logonId);
					prepStmt.setBytes(2, encryptedPassword);
					prepStmt.setString(3, salt);
					prepStmt.setLong(4, memberId);

				}
				else if (logonId != null) {
					updateStmt = querySet.updateLogonId;
					prepStmt = newConn.prepareStatement(updateStmt);
					prepStmt.setString(1, logonId);
					prepStmt.setLong(2, memberId);
				}
				else if (encryptedPassword != null) {
					updateStmt = querySet.updatePassword;
					prepStmt = newConn.prepareStatement(updateStmt);
					prepStmt.setBytes(1, encryptedPassword);
					prepStmt.setString(2, salt);
					prepStmt.setLong(3, memberId);
						
				}

				prepStmt.executeUpdate();

			
		} finally {
			try {
				if (prepStmt != null)
					prepStmt.close();
				
	            closeConnection(newConn);
			}
			catch (Exception e) {
				if (WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace
							.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
									msg.toString(),
									WMMMessageHelper
											.generateMsgParms(e));
				}

			}
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
	}
	

	/**
	 * Format any wildcards.
	 * '*' will be treated as a wildcard
	 * \* is NOT a wildcard
	 * % is escaped so that it is matched literally
	 * @return result
	 */
	public String formatWildCard(String attrValue) {
		// A null value passes through unchanged. Otherwise an unescaped '*' becomes the SQL LIKE
		// wildcard '%', "\*" becomes a literal '*', and a literal '%' is escaped. For example,
		// "a\*b*5%" gives "a*b%5\%".
		if (attrValue == null) {
			return null;
		}
		StringBuffer result = new StringBuffer(attrValue.length());
		char[] str = attrValue.toCharArray();
		int size = attrValue.length();
		
		for (int i = 0; i < size; i++) {
			// A backslash not followed by '*' is copied as is, including a trailing one at the end
			// of the string.
			if (str[i] == '\\') {
				if ((i < size - 1) && (str[i + 1] == '*')) {
					result.append("*");
					// Skips the '*' already consumed as part of the "\*" pair.
					i++;
				}
				else {
					result.append("\\");
				}
			}
			else if (str[i] == '*') {
				result.append("%");
			}
			else if (str[i] == '%') {
				// This relies on the query's LIKE treating backslash as its escape character.
				result.append("\\%");
			}
			else {
				result.append(str[i]);
			}
		}

		return result.toString();
	}


	/**
	 * Not provided at this level; always returns null.
	 */
	public List getAncestors(long memberId, int returnMemberIdType) throws NamingException, SQLException {

	    return null;
	}
	
	/**
	 * Reads the blob attributes of a look-aside member and adds them to the member.
	 * @param laMemberInternalId
	 * @param attributeList ids of the attributes to read; all if null or empty
	 * @param isNullContext 
	 * @param context - if context is not specified, need to get all
	 * @param member
	 * @param classMap
	 */
	public void getBlobAttributesForLAMember(long laMemberInternalId,
			List attributeList, boolean isNullContext, String context,
			ExternalMember member, Map classMap) 
					throws SQLException, NamingException, StreamCorruptedException, ClassNotFoundException, IOException {
		final String METHODNAME = "getBlobAttributesForLAMember";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

		StringBuffer sql = new StringBuffer(256);
		
		// isNullContext takes precedence over context; when it is set, context is ignored both
		// here and when binding parameters.
		if (isNullContext) {
			sql.append(querySet.ReadAllBlobAttributesForLAMemberWithNoContext);
		}
		else if (context == null) {
			sql.append(querySet.ReadAllBlobAttributesForLAMember);
		}
		else {
			sql.append(querySet.ReadAllBlobAttributesForLAMemberByContext);
		}

		// Attribute ids are written as numbers into the SQL text, not bound as parameters. Every
		// element must be an Integer, or the cast throws ClassCastException. For example, ids 3
		// and 7 give the filter text followed by "3,7" and the closing bracket.
		if ((attributeList != null) && !(attributeList.isEmpty())) {
			sql.append(querySet.ReadLAMemberAttributesFilter);
			Integer laAttr = (Integer) attributeList.get(0);
			sql.append(laAttr.intValue());

			for (int i = 1; i < attributeList.size(); i++) {
				laAttr = (Integer) attributeList.get(i);
				sql.append(querySet.COMMA);
				sql.append(laAttr.intValue());
			}

			sql.append(querySet.RIGHT_BRACKET);
		}

		if ((isNullContext) || (context != null)) {
			sql.append(querySet.ReadMemberAttributesOrderByAttribute);
		}
		else {
			sql.append(querySet.ReadMemberAttributesOrderByAttributeAndContext);
		}

		Connection conn = getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			ps = conn.prepareStatement(sql.toString(),
					ResultSet.TYPE_FORWARD_ONLY,
					ResultSet.CONCUR_READ_ONLY);

			ps.setLong(1, laMemberInternalId);
			// Only the by-context query has a second placeholder, so the context is bound only in
			// that case.
			if ((!isNullContext) && (context != null)) {
				ps.setString(2, context);
			}

			rs = ps.executeQuery();
			int prevAttrId = -1;
			int currentAttrId = -1;
			Attribute attr = null;
			ArrayList list = null;

			String attrName = null;

			boolean first = true;

			// This grouping assumes rows arrive sorted by attribute id, which the ORDER BY
			// appended above ensures. Without it, one attribute would be split into several
			// Attribute objects on the member.
			if ((isNullContext) || (context != null)) {
				Attribute attribute = null;
				while (rs.next()) {
					// Grab the next record
					attrName = rs.getString(1);
					currentAttrId = rs.getInt(2);
					// The first flag starts a new Attribute on the first row whatever its id,
					// since prevAttrId's starting value of -1 is not trusted to differ.
					if ((prevAttrId != currentAttrId) || first) {
						// If we have processed an attribute and
						// now have found another, add the previous
						// attribute to the member.
						if (!first) {
							member.addAttribute(attribute);
						}

						// Create a new Attribute object, based on the
						// attribute name
						first = false;
						attribute = Attribute.Factory.getInstance(attrName);
					}

					// Now add the value to the Attribute object
					attribute.addValue(readUserClass(null, rs.getBlob(4)));

					prevAttrId = currentAttrId;
				}

				// Add the last attribute to the member
				if (!first) {
					member.addAttribute(attribute);
				}
			}
			else {
				// Here rows are sorted by attribute and then by context. Each run of rows sharing
				// a context becomes one addValue(context, list) on the ContextAttribute.
				String currentContext = null;
				String prevContext = null;
				ContextAttribute contextAttribute = null;
				boolean newContext = true;

				while (rs.next()) {
					// Grab the next record
					attrName = rs.getString(1);
					currentAttrId = rs.getInt(2);

					if ((prevAttrId != currentAttrId) || first) {
						// If we have processed an attribute and
						// now have found another, add the previous
						// attribute to the member.
						if (!first) {
							contextAttribute.addValue(prevContext, list);
							member.addAttribute(contextAttribute);
						}

						// Create a new Attribute object, based on the
						// attribute name
						contextAttribute = ContextAttribute.Factory
								.getInstance(attrName);
						list = new ArrayList();
						newContext = true;
						first = false;
					}

					// Get the context of this one blob attribute
					currentContext = rs.getString(3);
					if (currentContext == null) {
						// Rows without a context are filed under this default context name.
						currentContext = "com.ibm.websphere.wmm";
					}

					// On the first row of a new attribute there is no previous context to flush,
					// so the list just created is used.
					if (!newContext) {
						if (!currentContext.equals(prevContext)) {
							contextAttribute.addValue(prevContext, list);
							list = new ArrayList();
						}
					}

					// Now add the value to the ArrayList
					list.add(readUserClass(null, rs.getBlob(5)));

					prevAttrId = currentAttrId;
					newContext = false;
					prevContext = currentContext;
				}

				// Add the last values to the context attribute
				if (!first) {
					contextAttribute.addValue(prevContext, list);
					member.addAttribute(contextAttribute);
				}
			}
		}

		finally {
			try {
				if (ps != null) {
					ps.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace
					.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
							METHODNAME, msg.toString(),
							WMMMessageHelper.generateMsgParms(e));
				}
			}
			// The connection is closed in its own try so it is released even when closing the
			// statement or result set throws.
			try {
				if (conn != null) {
					closeConnection(conn);
				}
			}
			catch (Exception e) {}
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
	}

	/**
	 * Reads the blob attributes of a member and adds them to the member.
	 * @param memberInternalId
	 * @param attributeList ids of the attributes to read; all if null or empty
	 * @param isNullContext 
	 * @param context - if context is not specified, need to get all
	 * @param member
	 * @param classMap
	 */
	public void getBlobAttributesForMember(long memberInternalId,
			List attributeList, boolean isNullContext, String context,
			ExternalMember member, Map classMap) 
					throws SQLException, NamingException, StreamCorruptedException, ClassNotFoundException, IOException {
		final String METHODNAME = "getBlobAttributesForMember";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

		StringBuffer sql = new StringBuffer(256);

		if (isNullContext) {
			sql.append(querySet.ReadAllBlobAttributesForMemberWithNoContext);
		}
		else if (context == null) {
			sql.append(querySet.ReadAllBlobAttributesForMember);
		}
		else {
			sql.append(querySet.ReadAllBlobAttributesForMemberByContext);
		}

		if ((attributeList != null) && !(attributeList.isEmpty())) {
			sql.append(querySet.ReadMemberAttributesFilter);
			Integer dbAttr = (Integer) attributeList.get(0);
			sql.append(dbAttr.intValue());

			for (int i = 1; i < attributeList.size(); i++) {
				dbAttr = (Integer) attributeList.get(i);
				sql.append(querySet.COMMA);
				sql.append(dbAttr.intValue());
			}

			sql.append(querySet.RIGHT_BRACKET);
		}

		if ((isNullContext) || (context != null)) {
			sql.append(querySet.ReadMemberAttributesOrderByAttribute);
		}
		else {
			sql.append(querySet.ReadMemberAttributesOrderByAttributeAndContext);
		}

		if (WMMTrace.isLoggable(1L))
		{
			WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
					"getBlobValue sql=" + sql.toString());
		}

		Connection conn = getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			ps = conn.prepareStatement(sql.toString(),
					ResultSet.TYPE_FORWARD_ONLY,
					ResultSet.CONCUR_READ_ONLY);

			ps.setLong(1, memberInternalId);
			if ((!isNullContext) && (context != null)) {
				ps.setString(2, context);
			}

			rs = ps.executeQuery();

			int prevAttrId = -1;
			int currentAttrId = -1;
			Attribute attr = null;
			ArrayList list = null;

			String attrName = null;

			boolean first = true;
			
			// Same grouping as the look-aside method: rows must come sorted by attribute id, or a
			// single attribute ends up split across several Attribute objects.
			if ((isNullContext) || (context != null)) {
				Attribute attribute = null;
				while (rs.next()) {
					// Grab the next record
					attrName = rs.getString(1);
					currentAttrId = rs.getInt(2);
					if ((prevAttrId != currentAttrId) || first) {
						// If we have processed an attribute and
						// now have found another, add the previous
						// attribute to the member.
						if (!first) {
							member.addAttribute(attribute);
						}

						// Create a new Attribute object, based on the
						// attribute name
						first = false;
						attribute = Attribute.Factory.getInstance(attrName);
					}

					// Now add the value to the Attribute object
					attribute.addValue(readUserClass(null, rs.getBlob(4)));

					prevAttrId = currentAttrId;
				}

				// Add the last attribute to the member
				if (!first) {
					member.addAttribute(attribute);
				}
			}
			else {
				String currentContext = null;
				String prevContext = null;
				ContextAttribute contextAttribute = null;
				boolean newContext = true;

				while (rs.next()) {
					// Grab the next record
					attrName = rs.getString(1);
					currentAttrId = rs.getInt(2);

					// Rows are sorted by attribute and then by context. Whenever the context
					// changes, the values gathered so far are flushed into the current
					// ContextAttribute.
					if ((prevAttrId != currentAttrId) || first) {
						// If we have processed an attribute and
						// now have found another, add the previous
						// attribute to the member.
						if (!first) {
							contextAttribute.addValue(prevContext, list);
							member.addAttribute(contextAttribute);
						}

						// Create a new Attribute object, based on the
						// attribute name
						contextAttribute = ContextAttribute.Factory
								.getInstance(attrName);
						list = new ArrayList();
						newContext = true;
						first = false;
					}

					// Get the context of this one blob attribute
					currentContext = rs.getString(3);
					// Rows without a context are filed under this default context name.
					if (currentContext == null) {
						currentContext = "com.ibm.websphere.wmm";
					}
					if (!newContext) {
						if (!currentContext.equals(prevContext)) {
							contextAttribute.addValue(prevContext, list);
							list = new ArrayList();
						}
					}

					// Now add the value to the ArrayList
					list.add(readUserClass(null, rs.getBlob(5)));

					prevAttrId = currentAttrId;
					newContext = false;
					prevContext = currentContext;
				}

				// Add the last values to the context attribute
				if (!first) {
					contextAttribute.addValue(prevContext, list);
					member.addAttribute(contextAttribute);
				}
			}
		} 
		finally {
			try {
				if (ps != null) {
					ps.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace
					.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
							METHODNAME, msg.toString(),
							WMMMessageHelper.generateMsgParms(e));
				}
			}
			// The connection is closed separately so that a failure while closing the statement
			// does not keep it open.
			try {
				if (conn != null) {
					closeConnection(conn);
				}
			}
			catch (Exception e) {
			}
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
	}

	public Connection getConnection() throws NamingException, SQLException {
		return makeConnection();
	}
	
	public DataSource getDataSource() throws NamingException {
		// An unassigned DataSource is reported as a NamingException, in line with how lookup
		// failures are signalled.
		if (ds == null)
			throw new NamingException("DataSource not initialized");
		else
			return ds;
	}


	/**
	 * Not provided at this level; always returns null.
	 */
	public List getDescendants(long memberId, int returnMemberIdType) throws NamingException, SQLException {

		return null;
	}

}
