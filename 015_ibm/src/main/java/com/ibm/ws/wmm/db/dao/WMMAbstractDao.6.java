package com.ibm.ws.wmm.db.dao;

import com.ibm.ws.wmm.objects.WMMLAAttributeValue;
import com.ibm.ws.wmm.objects.WMMLACompositeAttributeValue;
import com.ibm.ws.wmm.objects.WMMLAMember;
import com.ibm.ws.wmm.objects.WMMMember;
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
 * Base for the finder methods. Each call opens its own connection with getConnection and releases
 * it in finally through closeConnection, so no connection is held between calls. The SQL text
 * comes from querySet.
 */
public abstract class WMMAbstractDao implements WMMDataAccessObject {

	/**
	 * Must be assigned before any finder runs, since every finder reads its statement text from
	 * it.
	 */
	protected QueryString querySet = null;

	/**
	 * Looks up the attribute values of an LA member for one attribute. The value
	 * table is chosen from the first letter of the attribute's data type, or the
	 * member reference table when isMemberRef is set.
	 */
	public List findWMMLAAttributeValueByWMMLAMemberAndWMMLAAttribute(
			long aLAMbr, int aLAAtr, boolean isMemberRef) throws NamingException,
			SQLException {

		final String METHODNAME = "findWMMLAAttributeValueByWMMLAMemberAndWMMLAAttribute";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findDataTypeStmt = querySet.FindWMMLAAttributeDataTypeByWMMLAAttributeId;

		StringBuffer findStmt = new StringBuffer();
  

		// Create the connection
		Connection newConn = getConnection();

		// Fallback used when the attribute has no data type row. If several rows match, the loop
		// keeps the last one.
		String dataType = "STRING";

		PreparedStatement prepStmt1 = null;
		PreparedStatement prepStmt2 = null;

		List atrValList = new ArrayList();

		ResultSet rs1 = null;
		ResultSet rs2 = null;

		try {

			// Get the WMMLAAttribute DataType
			prepStmt1 = newConn.prepareStatement(findDataTypeStmt);
			prepStmt1.setInt(1, aLAAtr);
			rs1 = prepStmt1.executeQuery();

			while (rs1.next()) {
				// Must be non-empty after trim, because its first letter is taken below.
				dataType = rs1.getString("WMMLAADTYP_ID")
						.trim();
			}

			// Get the DataType abbreviation to table name
			String dtAbbr = dataType.substring(0, 1);
			
			// Member references are always read from the "R" table, whatever the attribute's data
			// type.
			if(isMemberRef)
				dtAbbr = "r";

			// Find the WMMLAAttributeValue Information
			findStmt
					.append("SELECT WMMLAA");
			// The table and column names are built from the data type text and only the two ids
			// are bound as parameters, so the data type must name an existing table and column.
			// For "STRING" this builds SELECT WMMLAASVAL_ID, COMPOSITE, STRINGVALUE, CONTEXT,
			// HAS_CONTEXT FROM WMMLAASVAL WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ?.
			findStmt
					.append(dtAbbr.toUpperCase());
			findStmt
					.append("VAL_ID, COMPOSITE, ");
			
			if(isMemberRef)
			{
				findStmt
						.append("WMMLAMBRREF_EXTID, WMMLAMBRREF_RID, CONTEXT, HAS_CONTEXT FROM WMMLAA");
			}
			else
			{
				findStmt
						.append(dataType.toUpperCase());
				findStmt
						.append("VALUE, CONTEXT, HAS_CONTEXT FROM WMMLAA");
				}
				
				findStmt
						.append(dtAbbr.toUpperCase());
				findStmt
						.append("VAL WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ?");

			prepStmt2 = newConn.prepareStatement(findStmt.toString());
			prepStmt2.setLong(1, aLAMbr);
			prepStmt2.setInt(2, aLAAtr);
			rs2 = prepStmt2.executeQuery();

			while (rs2.next()) {
				WMMLAAttributeValue aAtrValRecord = new WMMLAAttributeValue();
				// This column name must be built exactly as in the SELECT list above, or the
				// lookup by name fails.
				aAtrValRecord.setWmmLAAttributeValueId(rs2
						.getLong("WMMLAA"+dtAbbr.toUpperCase()+"VAL_ID"));

				// The attribute id, data type and member id come from the arguments and the first
				// query, not from this row.
				aAtrValRecord.setWmmLAAttributeId(aLAAtr);

				aAtrValRecord.setWmmLAAttributeDataTypeId(dataType);

				aAtrValRecord.setWmmLAMemberId(aLAMbr);

				aAtrValRecord.setComposite(rs2
						.getLong("COMPOSITE"));

				if(isMemberRef)
				{
					aAtrValRecord.setWmmLAMemberReferenceExternalId(
							rs2.getString("WMMLAMBRREF_EXTID"));
					aAtrValRecord.setWmmLAMemberReferenceRId(
							rs2.getString("WMMLAMBRREF_RID"));
				}
				else
				{
					// Read without a fixed type, so the Java class of the value follows the
					// driver's mapping for that column.
					aAtrValRecord.setValue(rs2.getObject(dataType.toUpperCase()+"VALUE"));
				}
				
				aAtrValRecord.setContext(rs2
						.getString("CONTEXT"));

				aAtrValRecord.setHasContext(rs2
						.getInt("HAS_CONTEXT"));

				atrValList.add(aAtrValRecord);
			}

		} finally {
			try {
				if (prepStmt1 != null)
					prepStmt1.close();

				if (rs1 != null)
					rs1.close();

				if (prepStmt2 != null) 
					prepStmt2.close();
				
				if (rs2 != null)
					rs2.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		// Not reached when the try block throws, so exit is traced only on normal return.
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the List
		return atrValList;
	}

	/**
	 * Returns the component attribute ids of one composite attribute as Integer objects. The list
	 * is empty, never null, when there are none.
	 */
	public List findWMMLAComponentAttributeByCompositeAttribute(
			int compositeId) throws NamingException, SQLException {

		final String METHODNAME = "findWMMLAComponentAttributeByCompositeAttribute";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMLAComponentAttributeByCompositeAttribute;
		

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the component attribute ids
		List componentIds = new ArrayList();

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setInt(1, compositeId);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				int componentId = rs.getInt("COMPONENT_ID");
				componentIds.add(new Integer(componentId));
			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the List
		return componentIds;
	}

	/**
	 * Returns the composite attribute id that contains the given component, or -1 when there is
	 * none. If several rows match, the last one read wins.
	 */
	public int findWMMLACompositeAttributeByComponentAttribute(
			int componentId) throws NamingException, SQLException {

		final String METHODNAME = "findWMMLACompositeAttributeByComponentAttribute";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMLACompositeAttributeByComponentAttribute;

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the composite attribute id, -1 if none
		int compositeId = -1;

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setInt(1, componentId);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				compositeId = rs.getInt("COMPOSITE_ID");
			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the composite attribute id
		return compositeId;
	}

	/**
	 * Returns null when no row has this key. The id set on the result is the argument, not a
	 * column value.
	 */
	public WMMLACompositeAttributeValue findWMMLACompositeAttributeValueByPrimaryKey(
			long compositeValId) throws NamingException, SQLException {

		final String METHODNAME = "findWMMLACompositeAttributeValueByPrimaryKey";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMLACompositeAttributeValueByPrimaryKey;

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the WMMLACompositeAttributeValue information
		WMMLACompositeAttributeValue aCompAtrValRecord = null;

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setLong(1, compositeValId);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				// Get the WMMLACompositeAttributeValue Information
				aCompAtrValRecord = new WMMLACompositeAttributeValue();
				aCompAtrValRecord
						.setWmmLACompositeAttributeValueId(compositeValId);

				aCompAtrValRecord.setWmmLAAttributeId(rs
						.getInt("WMMLAATR_ID"));

				aCompAtrValRecord.setWmmLAMemberId(rs
						.getLong("WMMLAMBR_ID"));

				aCompAtrValRecord.setCompositeId(rs.getLong("COMPOSITE_ID"));

				aCompAtrValRecord.setContext(rs
						.getString("CONTEXT"));

				aCompAtrValRecord
						.setHasContext(rs
								.getInt("HAS_CONTEXT"));

			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the WMMLACompositeAttributeValue object
		return aCompAtrValRecord;
	}

	/**
	 * Looks up the LAMember by primary key 
	 *  
	 */
	public WMMLAMember findWMMLAMemberByPrimaryKey(long wmmLAMemberId)
			throws NamingException, SQLException {

		final String METHODNAME = "findWMMLAMemberByPrimaryKey";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMLAMemberByPrimaryKey;

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the WMMLAMember information
		WMMLAMember aLAMemberRecord = null;

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setLong(1, wmmLAMemberId);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				// Get the WMMLAMember Information
				aLAMemberRecord = new WMMLAMember();
				aLAMemberRecord.setWmmLAMemberId(rs
						.getLong("WMMLAMBR_ID"));

				aLAMemberRecord.setMemberType(rs.getString(
						"MEMBER_TYPE").trim());

			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the WMMLAMember object
		return aLAMemberRecord;
	}

	/**
	 * Returns -1 when no member matches. If several rows match, the last one read wins.
	 */
	public long findWMMLAMemberIdByAlphaNumericExternalIdAndRepositoryId(
			String alphaNumExtId, String reposId) throws NamingException,
			SQLException {

		final String METHODNAME = "findWMMLAMemberIdByAlphaNumericExternalIdAndRepositoryId";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMLAMemberIdByAlphaNumericExternalIdAndRepositoryId;

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the WMMLAMember id, -1 if none
		long laMemberId = -1;

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setString(1, alphaNumExtId);
			prepStmt.setString(2, reposId);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				// Get the WMMLAMember Id
				laMemberId = rs
						.getLong("WMMLAMBR_ID");
			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the WMMLAMember Id
		return laMemberId;
	}

	/**
	 * Looks up the member by alpha numeric external id and repository id.
	 *  
	 */
	public WMMMember findWMMMemberByAlphaNumericExternalIdAndRepositoryId(
			String alphaNumExtId, String reposId) throws NamingException,
			SQLException {

		final String METHODNAME = "findWMMMemberByAlphaNumericExternalIdAndRepositoryId";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMMemberByAlphaNumericExternalIdAndRepositoryId;

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the WMMMember information
		WMMMember aMemberRecord = null;

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setString(1, alphaNumExtId);
			prepStmt.setString(2, reposId);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				// Get the WMMMember information
				aMemberRecord = new WMMMember();
				aMemberRecord.setWmmMemberId(rs
						.getLong("WMMMBR_ID"));

				aMemberRecord.setMemberType(rs.getString(
						"MEMBER_TYPE").trim());

				aMemberRecord.setMemberUniqueId(rs
						.getString("MEMBER_UNIQUE_ID"));

				aMemberRecord
						.setAlphaNumericExternalId((rs
								.getString("ALPHANUM_EXTID"))
								.trim());

				aMemberRecord.setRepositoryId((rs
						.getString("REPOSITORY_ID")).trim());

			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the WMMMember object
		return aMemberRecord;
	}

	/**
	 * Returns null when no member has this unique id. Type, external id and repository id are
	 * trimmed, so those columns must not be null.
	 */
	public WMMMember findWMMMemberByMemberUniqueId(String mbrUID)
			throws NamingException, SQLException {

		final String METHODNAME = "findWMMMemberByMemberUniqueId";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMMemberByMemberUniqueId;

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the WMMMember information
		WMMMember aMemberRecord = null;

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setString(1, mbrUID);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				// Get the WMMMember Information
				aMemberRecord = new WMMMember();
				aMemberRecord.setWmmMemberId(rs
						.getLong("WMMMBR_ID"));

				aMemberRecord.setMemberType(rs.getString(
						"MEMBER_TYPE").trim());

				aMemberRecord.setMemberUniqueId(rs
						.getString("MEMBER_UNIQUE_ID"));

				aMemberRecord
						.setAlphaNumericExternalId((rs
								.getString("ALPHANUM_EXTID"))
								.trim());

				aMemberRecord.setRepositoryId((rs
						.getString("REPOSITORY_ID")).trim());

			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the WMMMember record
		return aMemberRecord;
	}

	/**
	 * Returns null when no row has this key. Unlike the other member lookups, external id and
	 * repository id are stored here without trimming.
	 */
	public WMMMember findWMMMemberByPrimaryKey(long wmmMemberId)
			throws NamingException, SQLException {

		final String METHODNAME = "findWMMMemberByPrimaryKey";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMMemberByPrimaryKey;

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the WMMMember information
		WMMMember aMemberRecord = null;

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setLong(1, wmmMemberId);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				// Get the WMMMember record Information
				aMemberRecord = new WMMMember();
				aMemberRecord.setWmmMemberId(rs
						.getLong("WMMMBR_ID"));

				aMemberRecord.setMemberType(rs.getString(
						"MEMBER_TYPE").trim());

				aMemberRecord.setMemberUniqueId(rs
						.getString("MEMBER_UNIQUE_ID"));

				aMemberRecord.setAlphaNumericExternalId(rs
						.getString("ALPHANUM_EXTID"));

				aMemberRecord.setRepositoryId(rs
						.getString("REPOSITORY_ID"));

			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the WMMMember record
		return aMemberRecord;
	}

}
