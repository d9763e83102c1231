package com.ibm.ws.wmm.db.dao;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.exception.WMMApplicationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.util.Util;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.naming.NamingException;

public abstract class WMMAbstractDao implements WMMDataAccessObject {
	
	protected QueryString querySet = null;
		
	/*
	 * Member retrieval for load adapter when composite attributes are not
	 * passed.
	 */
	public HashMap getWMMLAMembers(int possibleMemberResultSize,
			short memberType, String memberExtFilter, String memberRepFilter,
			String stringAttrFilter, String integerAttrFilter, String doubleAttrFilter,
			String bigintAttrFilter, String timestampAttrFilter, String memberReferenceFilter, String context)
			throws NamingException, SQLException, WMMException {
		final String METHODNAME = "getWMMLAMembers(sql queries)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		HashMap members = new HashMap(possibleMemberResultSize);
		StringBuffer sql = new StringBuffer(5 * (256 + memberExtFilter.length()
				+ memberRepFilter.length() + stringAttrFilter.length()
				+ integerAttrFilter.length() + doubleAttrFilter.length()
				+ bigintAttrFilter.length() + timestampAttrFilter.length()));
		StringBuffer commonFilter = new StringBuffer(256
				+ memberExtFilter.length() + memberRepFilter.length());
		
		StringBuffer contextFilter = new StringBuffer(512);
		if(context != null){
			if("com.ibm.websphere.wmm".equals(context)){
				contextFilter.append(querySet.findFilterWithNoContext);
			}else{
				contextFilter.append(querySet.findFilterWithContext);
				contextFilter.append(querySet.SINGLE_QUOTE);
				contextFilter.append(Util.formatValueForDB(context));
				contextFilter.append(querySet.SINGLE_QUOTE);
			}
		}
		if (memberExtFilter.length() > 0) {
			commonFilter.append(querySet.AND);
			commonFilter.append(querySet.findByExtIdAndRepId_whereTypeEqual);
			commonFilter.append(querySet.SINGLE_QUOTE);
			commonFilter.append(MemberTypeHelper
					.getMemberTypeAbbrName(memberType));
			commonFilter.append(querySet.SINGLE_QUOTE);
			commonFilter.append(querySet.AND);
			commonFilter.append(querySet.findByExtIdAndRepId_whereExtId);
			commonFilter.append(querySet.LEFT_BRACKET);
			commonFilter.append(memberExtFilter);
			commonFilter.append(querySet.RIGHT_BRACKET);
			commonFilter.append(querySet.AND);
			commonFilter.append(querySet.findByExtIdAndRepId_whereRepId);
			commonFilter.append(memberRepFilter);
		}
		if (WMMTrace.isLoggable(1L)) {
			WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "COMMON WHERE: "+commonFilter.toString());
		}
		
		
		//Independent query to make sure this will always be run for both member and member attribute filters
		sql.append(querySet.findSpecifiedLAMembers);
		sql.append(commonFilter.toString());		
		
		/*
		 * String Attributes
		 */
		if (stringAttrFilter.length() > 0) {
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findSpecifiedStringAttributesForLAMembers);
			if(contextFilter.length() > 0){				
				sql.append(contextFilter.toString());
			}
			sql.append(querySet.findSpecifiedAttributesForLAMemberAttributeFilter);
			sql.append(querySet.LEFT_BRACKET);
			sql.append(stringAttrFilter);
			sql.append(querySet.RIGHT_BRACKET);			
			sql.append(commonFilter.toString());
		}

		/*
		 * Integer Attributes
		 */
		if (integerAttrFilter.length() > 0) {
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findSpecifiedIntegerAttributesForLAMembers);
			if(contextFilter.length() > 0){				
				sql.append(contextFilter.toString());
			}
			sql.append(querySet.findSpecifiedAttributesForLAMemberAttributeFilter);
			sql.append(querySet.LEFT_BRACKET);
			sql.append(integerAttrFilter);
			sql.append(querySet.RIGHT_BRACKET);
			
			sql.append(commonFilter.toString());
		}

		/*
		 * Double Attributes
		 */
		if (doubleAttrFilter.length() > 0) {
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findSpecifiedDoubleAttributesForLAMembers);
			if(contextFilter.length() > 0){				
				sql.append(contextFilter.toString());
			}
			sql.append(querySet.findSpecifiedAttributesForLAMemberAttributeFilter);
			sql.append(querySet.LEFT_BRACKET);
			sql.append(doubleAttrFilter);
			sql.append(querySet.RIGHT_BRACKET);
			
			sql.append(commonFilter.toString());
		}

		/*
		 * Bigint Attributes
		 */
		if (bigintAttrFilter.length() > 0) {
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findSpecifiedBigIntAttributesForLAMembers);
			if(contextFilter.length() > 0){				
				sql.append(contextFilter.toString());
			}
			sql.append(querySet.findSpecifiedAttributesForLAMemberAttributeFilter);
			sql.append(querySet.LEFT_BRACKET);
			sql.append(bigintAttrFilter);
			sql.append(querySet.RIGHT_BRACKET);
			sql.append(commonFilter.toString());
		}

		/*
		 * Timestamp Attributes
		 */
		if (timestampAttrFilter.length() > 0) {
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findSpecifiedTimestampAttributesForLAMembers);
			if(contextFilter.length() > 0){				
				sql.append(contextFilter.toString());
			}
			sql.append(querySet.findSpecifiedAttributesForLAMemberAttributeFilter);
			sql.append(querySet.LEFT_BRACKET);
			sql.append(timestampAttrFilter);
			sql.append(querySet.RIGHT_BRACKET);
			sql.append(commonFilter.toString());

		}

		/*
		 * MemberReference Attributes
		 */
		if (memberReferenceFilter.length() > 0) {
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findSpecifiedMemberReferenceAttributesForLAMembers);
			if(contextFilter.length() > 0){				
				sql.append(contextFilter.toString());
			}
			sql.append(querySet.findSpecifiedAttributesForLAMemberAttributeFilter);
			sql.append(querySet.LEFT_BRACKET);
			sql.append(memberReferenceFilter);
			sql.append(querySet.RIGHT_BRACKET);
			
			sql.append(commonFilter.toString());
		}

		if (sql.length() > 0) {
			sql.append(querySet.findSpecifiedAttributesForLAMembersOrderBy);
		}		
		if (WMMTrace.isLoggable(1L)) {
			WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "SQL For All Members: "+sql.toString());
		}

		if (sql.length() == 0) {
			throw new WMMApplicationException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			ps = conn.prepareStatement(sql.toString());
			rs = ps.executeQuery();
			long mbrIdLast = -1L;
			long attrLast = -1L;
			long attrCurrent = -1L;
			boolean newMember = true;
			ExternalMember member = null;
			while (rs.next()) {
				int attrType = rs.getInt(1);
				long mbrIdCurrent = rs.getLong(3);
				attrCurrent = rs.getLong(7);
				if (mbrIdCurrent != mbrIdLast || newMember) {
					if (member != null)
						members.put(member.getExternalMemberIdentifier(),
								member);
					ExternalMemberIdentifier memberId = ExternalMemberIdentifier.Factory
							.getInstance();
					memberId.setMemberExtId(rs.getString(5).trim());
					memberId.setRepositoryId(rs.getString(6).trim());
					member = ExternalMember.Factory.getInstance(
							MemberTypeHelper.getMemberTypeFromAbbrName(rs
									.getString(4).trim()), memberId);
					newMember = true;
				}
				if (attrType != QueryString.noTypeConstant) {
					Attribute attribute;
					if (attrCurrent == attrLast && !newMember) {
						attribute = member.removeAttribute(rs.getString(8));						
					} else
						attribute = Attribute.Factory.getInstance(rs.getString(8));
					short dataType = rs.getShort(querySet.COLUMN_INDEX_DATATYPE);
					attribute.addValue(WMMDaoUtil.returnProperClassValue(rs, attrType,dataType,14,15));					
					member.addAttribute(attribute);
				}
				newMember = false;
				mbrIdLast = mbrIdCurrent;
				attrLast = attrCurrent;
			}
			if (member != null)
				members.put(member.getExternalMemberIdentifier(), member);
		} finally {
			try {
				if (ps != null)
					ps.close();
				if (rs != null)
					rs.close();
				if(conn!=null)
					conn.close();
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg
							.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		return members;
	}

	public HashMap getWMMLAMembersWithCompositeAttributes(
			int possibleMemberResultSize, short memberType,
			String memberExtFilter, String memberRepFilter,
			String compositeAttributeFilter, boolean[] compositeAttributeTypes, String context)
			throws NamingException, SQLException, WMMException {
		final String METHODNAME = "getWMMLAMembersWithCompositeAttributes(int possibleMemberResultSize, short memberType,"
				+ "String memberExtFilter, String memberRepFilter,"
				+ "String compositeAttributeFilter, boolean[] compositeAttributeTypes,\tString context)";
		if (WMMTrace.isLoggable(4L)) {
			Object[] obj = new Object[7];
			obj[0] = new Integer(possibleMemberResultSize);
			obj[1] = new Short(memberType);
			obj[2] = memberExtFilter;
			obj[3] = memberRepFilter;
			obj[4] = compositeAttributeFilter;
			obj[5] = compositeAttributeTypes;
			obj[6] = context;
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, obj);
		}
		HashMap members = new HashMap(possibleMemberResultSize);
		StringBuffer sql = new StringBuffer(1024);
		StringBuffer commonFilter = new StringBuffer(256
				+ memberExtFilter.length() + memberRepFilter.length());
		
		StringBuffer contextFilter = new StringBuffer(512);
		if(context != null){
			if("com.ibm.websphere.wmm".equals(context)){
				contextFilter.append(querySet.findFilterWithNoContext);
			}else{
				contextFilter.append(querySet.findFilterWithContext);
				contextFilter.append(querySet.SINGLE_QUOTE);
				contextFilter.append(Util.formatValueForDB(context));
				contextFilter.append(querySet.SINGLE_QUOTE);
			}
		}
		
		if (memberExtFilter.length() > 0 && memberRepFilter.length() > 0) {
			commonFilter.append(querySet.findSpecifiedCompositeAttributesForLAMemberAttributeFilter);
			commonFilter.append(querySet.LEFT_BRACKET);
			commonFilter.append(compositeAttributeFilter);
			commonFilter.append(querySet.RIGHT_BRACKET);
			commonFilter.append(commonFilter.toString());
			
			if(contextFilter.length() > 0){				
				commonFilter.append(contextFilter.toString());
			}
			
			commonFilter.append(querySet.AND);
			commonFilter.append(querySet.findByExtIdAndRepId_whereTypeEqual);
			commonFilter.append(querySet.SINGLE_QUOTE);
			commonFilter.append(MemberTypeHelper
					.getMemberTypeAbbrName(memberType));
			commonFilter.append(querySet.SINGLE_QUOTE);
			commonFilter.append(querySet.AND);
			commonFilter.append(querySet.findByExtIdAndRepId_whereExtId);
			commonFilter.append(querySet.LEFT_BRACKET);
			commonFilter.append(memberExtFilter);
			commonFilter.append(querySet.RIGHT_BRACKET);
			commonFilter.append(querySet.AND);
			commonFilter.append(querySet.findByExtIdAndRepId_whereRepId);
			commonFilter.append(memberRepFilter);
		}
		if (WMMTrace.isLoggable(1L)) {
			WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "COMMON WHERE: "+commonFilter.toString());
		}
		if (compositeAttributeTypes[0]) {// string
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findStringCompositeAttributesForLAMembers);
		}
		if (compositeAttributeTypes[1]) {// integer
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findIntegerCompositeAttributesForLAMembers);
		}
		if (compositeAttributeTypes[3]) {// double
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findDoubleCompositeAttributesForLAMembers);
		}
		if (compositeAttributeTypes[2]) {// bigint
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findBigIntCompositeAttributesForLAMembers);
		}
		if (compositeAttributeTypes[4]) {// timestamp
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findTimestampCompositeAttributesForLAMembers);
		}
		if (compositeAttributeTypes[6]) {// member reference
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findMemberReferenceCompositeAttributesForLAMembers);
		}
		if (sql.length() > 0) {
			sql.append(querySet.findLACompositeAttributeOrderBy);
		}
		if (WMMTrace.isLoggable(1L)) {
			WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "SQL For All Members: "+sql.toString());
		}
		if (sql.length() == 0) {
			throw new WMMApplicationException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
					METHODNAME);
		}

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			ps = conn.prepareStatement(sql.toString());
			rs = ps.executeQuery();
			long mbrIdLast = -1L;
			long attrLast = -1L;			
			long attrCurrent = -1L;
			long compAttrLast = -1L;
			long compAttrCurrent = -1L;
			long compositeReference = -1L;
			boolean newMember = true;
			ExternalMember member = null;
			HashMap compAttrs = new HashMap();
			HashMap compAttrNames = new HashMap();
			List topCompAttr = new ArrayList();
			HashMap compAttrChildren = new HashMap();
			List compChildren = null;
			String childAttrStr = null; // child key value for children list
			String currentCompStr = null; // comp key value for comp map
			while (rs.next()) {
				int attrType = rs.getInt(1);
				long mbrIdCurrent = rs.getLong(3);
				compAttrCurrent = rs.getLong(7);
				attrCurrent = rs.getLong(10);

				if (mbrIdCurrent != mbrIdLast || newMember) {
					if (member != null) {
						Attributes attributes = WMMDaoUtil.returnCompositeAttributes(topCompAttr,
								compAttrs, compAttrNames, compAttrChildren);
						member.addAttributes(attributes);
						members.put(member.getExternalMemberIdentifier(),
								member);
					}
					ExternalMemberIdentifier memberId = ExternalMemberIdentifier.Factory
							.getInstance();
					memberId.setMemberExtId(rs.getString(5).trim());
					memberId.setRepositoryId(rs.getString(6).trim());
					member = ExternalMember.Factory.getInstance(
							MemberTypeHelper.getMemberTypeFromAbbrName(rs
									.getString(4).trim()), memberId);
					newMember = true;
					compAttrs.clear();
					compAttrNames.clear();
					topCompAttr.clear();
					compAttrChildren.clear();
				}

				if (attrType != QueryString.noTypeConstant) {
					currentCompStr = Long.toString(compAttrCurrent);
					CompositeAttributeValue value = (CompositeAttributeValue) compAttrs
							.get(currentCompStr);
					if (value == null) {
						value = CompositeAttributeValue.Factory.getInstance();
					}

					// set up top composite list, composite attribute map, and
					// children list here.
					compositeReference = rs.getLong(11);
					if (!rs.wasNull()) {
						childAttrStr = Long.toString(compositeReference);
						compChildren = (List) compAttrChildren
								.get(childAttrStr);
						if (compChildren == null) {
							compChildren = new ArrayList();
						}
						compChildren.add(currentCompStr);
						compAttrChildren.put(childAttrStr, compChildren);
					} else {
						if (compAttrCurrent != compAttrLast) {
							topCompAttr.add(currentCompStr);
						}
					}
					Attribute attribute = null;
					if (attrCurrent == attrLast && !newMember) {
						attribute = value.removeAttribute(rs.getString(12));
					} else
						attribute = Attribute.Factory.getInstance(rs.getString(12));
					short dataType = rs.getShort(querySet.COLUMN_INDEX_DATATYPE);					
					attribute.addValue(WMMDaoUtil.returnProperClassValue(rs, attrType,dataType,18,19));					
					value.addAttribute(attribute);
					compAttrNames.put(currentCompStr, rs.getString(9));
					compAttrs.put(currentCompStr, value);
				}

				newMember = false;
				mbrIdLast = mbrIdCurrent;
				compAttrLast = compAttrCurrent;
				attrLast = attrCurrent;
			}
			if (member != null) {
				// deal with the last entry
				Attributes attributes = WMMDaoUtil.returnCompositeAttributes(topCompAttr, compAttrs,
						compAttrNames, compAttrChildren);
				member.addAttributes(attributes);
				members.put(member.getExternalMemberIdentifier(), member);
			}
		} finally {
			try {
				if (ps != null)
					ps.close();
				if (rs != null)
					rs.close();
				if(conn !=null)
					conn.close();
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg
							.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, WMMMessageHelper
					.generateMsgParms(members));
		}
		return members;
	}

}
