package com.ibm.ws.wmm.db.dao;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.websphere.wmm.exception.WMMApplicationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.util.Util;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import javax.naming.NamingException;

/**
 * Abstract base class for the WMM data access objects.
 */
public abstract class WMMAbstractDao implements com.ibm.ws.wmm.db.dao.WMMDataAccessObject {
    protected QueryString querySet = null;
	      
    public HashMap getWMMDBMembers(int possibleMemberResultSize, short memberType, String memberDNFilter,
			String memberUIDFilter, String stringAttrFilter, String integerAttrFilter, String doubleAttrFilter, 
			String bigintAttrFilter, String timestampAttrFilter, String memberReferenceFilter, boolean isMemberReferenceDN,String context) 
    throws NamingException, SQLException, WMMException
    {
        final String METHODNAME = "getWMMDBMembers(int possibleMemberResultSize, short memberType, String memberDNFilter, String memberUIDFilter,String stringAttrFilter, String integerAttrFilter,String doubleAttrFilter, String bigintAttrFilter,String timestampAttrFilter,String memberReferenceFilter, boolean isMemberReferenceDN,String context)";
        
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        HashMap members = new HashMap(possibleMemberResultSize);
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ExternalMember member = null;

        StringBuffer sql = new StringBuffer(5*(256 + memberDNFilter.length() + memberUIDFilter.length() + 
				stringAttrFilter.length() + integerAttrFilter.length() + doubleAttrFilter.length() + bigintAttrFilter.length() + timestampAttrFilter.length()));
        StringBuffer commonFilter = new StringBuffer(256 + memberDNFilter.length() + memberUIDFilter.length());
        StringBuffer contextFilter = new StringBuffer(512);
        
        if(context!=null){
        	if(context.equals("com.ibm.websphere.wmm")){
        		contextFilter.append(querySet.findFilterWithNoContext);
        	}else{
        		contextFilter.append(querySet.findFilterWithContext);
            	contextFilter.append(querySet.SINGLE_QUOTE);
            	contextFilter.append(Util.formatValueForDB(context));
            	contextFilter.append(querySet.SINGLE_QUOTE);
        	}
        	 
        }

        // Create the filter which will be Common for Both Member DN and Attribute lists.
        if (memberDNFilter.length() > 0 || memberUIDFilter.length() > 0) {

            commonFilter.append(querySet.AND);
            commonFilter.append(querySet.findByUniqueIdorDN_whereTypeEqual);
            commonFilter.append(querySet.SINGLE_QUOTE);
            commonFilter.append(MemberTypeHelper.getMemberTypeAbbrName(memberType));
            commonFilter.append(querySet.SINGLE_QUOTE);
            commonFilter.append(querySet.AND);
            commonFilter.append(querySet.LEFT_BRACKET);
            
            // Create filter for DN's
            if (memberDNFilter.length() > 0) {
                commonFilter.append(querySet.findByUniqueIdOrDN_whereDN);
                commonFilter.append(querySet.LEFT_BRACKET);
                commonFilter.append(memberDNFilter);
                commonFilter.append(querySet.RIGHT_BRACKET);
            }
            
            // Create filter for UniqueID's
            if (memberUIDFilter.length() > 0) {
                if (memberDNFilter.length() > 0) {
                    commonFilter.append(querySet.OR);
                }
                commonFilter.append(querySet.findByUniqueIdorDN_whereUniqueId);
                commonFilter.append(querySet.LEFT_BRACKET);
                commonFilter.append(memberUIDFilter);
                commonFilter.append(querySet.RIGHT_BRACKET);
            }
            
            // Close bracket for DN and UID Filters. 
            commonFilter.append(querySet.RIGHT_BRACKET);
        }
        
        if (WMMTrace.isLoggable(1L)) {
            WMMTrace.trace(1L,"com.ibm.ws.wmm.db.dao.WMMAbstractDao",METHODNAME, 
			"COMMON WHERE: " + commonFilter.toString());
        }
        
        sql.append(querySet.findSpecifiedMembers);
        // Add in the DN and type filters
        sql.append(commonFilter.toString());

        // SQL For Specified Attributes with Same Filter as with the Member DN's
        if (stringAttrFilter.length() > 0) {
                if(sql.length() > 0){
                    sql.append(querySet.UNION);
                }
                sql.append(querySet.findSpecifiedStringAttributesForMembers);
                if(contextFilter.length() > 0){
                	sql.append(contextFilter.toString());
                }
                sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(querySet.LEFT_BRACKET);
                sql.append(stringAttrFilter);
                sql.append(querySet.RIGHT_BRACKET);
                sql.append(commonFilter.toString());
        }

        if (integerAttrFilter.length() > 0) {
                if(sql.length() > 0){
                    sql.append(querySet.UNION);
                }
                sql.append(querySet.findSpecifiedIntegerAttributesForMembers);
                if(contextFilter.length() > 0){
                	sql.append(contextFilter.toString());
                }
                sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(querySet.LEFT_BRACKET);
                sql.append(integerAttrFilter);
                sql.append(querySet.RIGHT_BRACKET);
                sql.append(commonFilter.toString());
        }

        if (doubleAttrFilter.length() > 0) {
                if(sql.length() > 0){
                    sql.append(querySet.UNION);
                }
                sql.append(querySet.findSpecifiedDoubleAttributesForMembers);
                if(contextFilter.length() > 0){
                	sql.append(contextFilter.toString());
                }
                sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(querySet.LEFT_BRACKET);
                sql.append(doubleAttrFilter);
                sql.append(querySet.RIGHT_BRACKET);
                sql.append(commonFilter.toString());
        }
        if (bigintAttrFilter.length() > 0) {
            if(sql.length() > 0){
                sql.append(querySet.UNION);
            }
            sql.append(querySet.findSpecifiedBigIntAttributesForMembers);
            if(contextFilter.length() > 0){
            	sql.append(contextFilter.toString());
            }
            sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
            sql.append(querySet.LEFT_BRACKET);
            sql.append(bigintAttrFilter);
            sql.append(querySet.RIGHT_BRACKET);
            sql.append(commonFilter.toString());
        }        
        if (timestampAttrFilter.length() > 0) {
            if(sql.length() > 0){
                sql.append(querySet.UNION);
            }
            sql.append(querySet.findSpecifiedTimestampAttributesForMembers);
            if(contextFilter.length() > 0){
            	sql.append(contextFilter.toString());
            }
            sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
            sql.append(querySet.LEFT_BRACKET);
            sql.append(timestampAttrFilter);
            sql.append(querySet.RIGHT_BRACKET);
            sql.append(commonFilter.toString());
        }

        if (memberReferenceFilter.length() > 0) {
            if (sql.length() > 0) {
                sql.append(querySet.UNION);
            }
            sql.append(querySet.findSpecifiedMemberReferenceDNAttributesForMembers);
            if (contextFilter.length() > 0) {
            	sql.append(contextFilter.toString());
            }
            sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
            sql.append(querySet.LEFT_BRACKET);
            sql.append(memberReferenceFilter);
            sql.append(querySet.RIGHT_BRACKET);
            sql.append(commonFilter.toString());
        }

        if (sql.length() > 0) {
            sql.append(querySet.findSpecifiedAttributesForMembersOrderBy);
        }
        
        if (WMMTrace.isLoggable(1L)) {
            WMMTrace.trace(1L,"com.ibm.ws.wmm.db.dao.WMMAbstractDao",METHODNAME, 
			"SQL For All Members: " + sql.toString());
        }
        
        if (sql.length() == 0) {
            throw new WMMApplicationException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.dao.WMMAbstractDao",METHODNAME);
        }

        try {
            conn = getConnection();
            ps = conn.prepareStatement(sql.toString());

            long mbrIdCurrent = -1;
            long mbrIdLast = -1;
            long attrCurrent = -1;
            long attrLast = -1;
            int attrType = 0;
            Attribute attribute = null;
            ExternalMemberIdentifier memberId = null;
            boolean newMember = true;

            rs = ps.executeQuery();
            
            while (rs.next()) {
                attrType = rs.getInt(1);

                // In the case of noTypeConstant (meaning no attributes found), this doesn't necessarily mean
                // that we haven't pulled the member itself.  Just, 
                // that we haven't obtained any attributes
                mbrIdCurrent = rs.getLong(3);
                attrCurrent = rs.getLong(7);

                if (mbrIdCurrent != mbrIdLast || newMember) {
                    if (member!=null){
                        members.put(member.getExternalMemberIdentifier(), member);
                    }
                   
                    ExternalMemberIdentifierFactory memberIdFactory = ExternalMemberIdentifier.Factory;
                    memberId = memberIdFactory.getInstance(rs.getString(4), rs.getString(5).trim());
                    ExternalMemberFactory memberFactory = ExternalMember.Factory;
                    member = memberFactory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(6).trim()),memberId);

                    newMember = true;
                }
                if (attrType != querySet.noTypeConstant)  {
                    // this means attributes were pulled for this member
                    if (attrCurrent == attrLast && !newMember) {
                        // keep the same attribute object
                    	attribute = member.removeAttribute(rs.getString(8));
                    } else {
                    	AttributeFactory attributeFactory = Attribute.Factory;
                    	attribute = attributeFactory.getInstance(rs.getString(8));

                    }
                    short dataType = rs.getShort(querySet.COLUMN_INDEX_DATATYPE);
                    attribute.addValue(WMMDaoUtil.returnProperClassValue(rs, attrType, dataType,querySet.memberReferenceMemberExtIdPosition,querySet.memberReferenceMemberRepositoryIdPosition));
                    member.addAttribute(attribute);

                }
                newMember = false;
                mbrIdLast = mbrIdCurrent;
                attrLast = attrCurrent;
            } // end while

            if (member!=null){
                  members.put(member.getExternalMemberIdentifier(), member);
            }
        } finally {
            try {
                 if (ps!=null) ps.close();
                 if(rs!=null) rs.close();
                 if (conn!=null) conn.close();
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L))  {
                    StringBuffer exception = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    exception.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                            exception.toString(), WMMMessageHelper.generateMsgParms(e)
                    );
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return members;
    }

        public WMMDBMember[] getWMMDBMembers(ExternalMemberIdentifierSet ids)
                    throws MissingMandatoryAttributeException, 
                    NamingException, SQLException  {
                final String METHODNAME = "getWMMDBMembers(com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet ids)";
                if (WMMTrace.isLoggable(4L)) {
                    WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
                }
        
                WMMDBMember[] members = new WMMDBMember[ids.size()];
                Connection conn = null;
                PreparedStatement ps = null;
                ResultSet rs = null;
                
                StringBuffer sql = new StringBuffer(256);
        StringBuffer sqlDN = new StringBuffer(256);
        StringBuffer sqlUid = new StringBuffer(256);
        sql.append(querySet.findByUniqueIdOrDN_select);
        int i = 0;

        // Create the filter.
        ExternalMemberIdentifierIterator itr = ids.iterator();
        while (itr.hasNext()){
            ExternalMemberIdentifier member = itr.next();
            if (member.getMemberExtId() != null && sqlUid.length() > 0) {
                sqlUid.append(querySet.COMMA);
                sqlUid.append(querySet.SINGLE_QUOTE);
                sqlUid.append(Util.formatValueForDB(member.getMemberExtId()));
                sqlUid.append(querySet.SINGLE_QUOTE);
            } else if (member.getMemberDN() != null && sqlDN.length() > 0) {
                sqlDN.append(querySet.COMMA);
                sqlDN.append(querySet.SINGLE_QUOTE);
                sqlDN.append(Util.formatValueForDB(Util.getTruncatedDN(member.getMemberDN())));
                sqlDN.append(querySet.SINGLE_QUOTE);
            } else if (member.getMemberExtId() != null) {
                sqlUid.append(querySet.findByUniqueIdorDN_whereUniqueId);
                sqlUid.append(querySet.LEFT_BRACKET);
                sqlUid.append(querySet.SINGLE_QUOTE);
                sqlUid.append(Util.formatValueForDB(member.getMemberExtId()));
                sqlUid.append(querySet.SINGLE_QUOTE);
            } else if (member.getMemberDN() != null) {
                sqlDN.append(querySet.findByUniqueIdOrDN_whereDN);
                sqlDN.append(querySet.LEFT_BRACKET);
                sqlDN.append(querySet.SINGLE_QUOTE);
                sqlDN.append(Util.formatValueForDB(Util.getTruncatedDN(member.getMemberDN())));
                sqlDN.append(querySet.SINGLE_QUOTE);
            } else {
                // neither unique id nor DN specified
                throw new MissingMandatoryAttributeException("_ERR_MISSING_MEMBER_KEY_VALUES", "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
            }
        }

        // Close the Filter
        if (sqlDN.length() == 0 && sqlUid.length() == 0) {
            // no key known at all
            throw new MissingMandatoryAttributeException("_ERR_MISSING_MEMBER_KEY_VALUES", "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        if (sqlUid.length() > 0) {
            sqlUid.append(querySet.RIGHT_BRACKET);
            if (sqlDN.length() > 0) {
                sqlUid.append(querySet.OR);
            }
            sql.append(sqlUid.toString());
        }
        if (sqlDN.length() > 0) {
            sqlDN.append(querySet.RIGHT_BRACKET);
            sql.append(sqlDN.toString());
        }

                if (WMMTrace.isLoggable(1L)) {
                    WMMTrace.trace(1L,"com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                    METHODNAME, "SQL For All Members: " + sql.toString());
                }

        try {
            conn = this.getConnection();
            ps = conn.prepareStatement(sql.toString());
           rs = ps.executeQuery();

            while (rs.next()) {
                members[i] = new WMMDBMember();
                members[i].setWmmDBMemberId(rs.getLong(1));
                members[i].setMemberType(rs.getString(2).trim());
                members[i].setMemberUniqueId(rs.getString(3).trim());
                members[i].setMemberDN(rs.getString(4));
                members[i].setTruncMemberDN(rs.getString(5));
                i++;
            }
        } finally {
            try {
                if (ps != null) ps.close();
                if (rs!= null) rs.close();
                if (conn != null) conn.close();
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L))  {
                    StringBuffer exception = new StringBuffer ("Unexpected error when closing the prepared statement or the connection : ");
                    exception.append(e.toString());                  
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                            exception.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return members;
    }
    
    
    
}
