package com.ibm.ws.wmm.db;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.OperationNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.adapter.datatype.impl.HashExternalMemberIdentifierSet;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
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
 * Member repository backed by the WMM database tables; every lookup goes through baseDao, and SQL
 * and naming failures are rethrown as WMM exceptions.
 */
public class DatabaseRepository implements MemberRepository {

    private WMMDataAccessObject baseDao = null;

    private String respositoryUUID = null;

    /**
     * Returns the WMMDBACMPV_ID values, as Long, for one member and attribute, or an empty list
     * when no row matches. A non-null compositeId takes precedence and context is then ignored.
     * The context "com.ibm.websphere.wmm" selects only rows with HAS_CONTEXT = 0, and a null
     * context matches rows of any context.
     */
    private List getCompositeAttributeIds(long memberId, int attributeId, String context, Long compositeId) throws WMMException {

        final String METHODNAME = "getCompositeAttributeIds";
        List results = new ArrayList();
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", "getCompositeAttributeIds");

        Connection conn = null;
        // Set only for the HAS_CONTEXT = 0 query, which has two placeholders, so the binding step
        // below must not bind a third one.
        boolean nullContext = false;
        String query = null;
        if (compositeId != null) {
            query = "SELECT WMMDBACMPV_ID FROM WMMDBACMPV WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ? AND COMPOSITE_ID=? ";
        } else {
            if (context != null) {
                if (context.equals("com.ibm.websphere.wmm")) {
                    nullContext = true;
                    query = "SELECT WMMDBACMPV_ID FROM WMMDBACMPV WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ? AND HAS_CONTEXT = 0 ";
                } else
                    query = "SELECT WMMDBACMPV_ID FROM WMMDBACMPV WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ? AND CONTEXT = ? ";
            } else
                query = "SELECT WMMDBACMPV_ID FROM WMMDBACMPV WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ?  ";

        }

        ResultSet rs = null;
        PreparedStatement ps = null;

        try {
            conn = baseDao.getConnection();
            ps = conn.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY,
                                       ResultSet.CONCUR_READ_ONLY);
            ps.setLong(1, memberId);
            ps.setInt(2, attributeId);
            if (compositeId != null) {
                ps.setLong(3, compositeId.longValue());
            } else {
                // A third parameter is bound only for the CONTEXT = ? query. The bindings must
                // stay in step with the query chosen above, or the statement fails with too many
                // or too few parameters.
                if (!nullContext)
                    if (context != null)
                        ps.setString(3, context);
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                long val = rs.getLong(1);
                results.add(new Long(val));
            }
            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", "getCompositeAttributeIds");
            }

            return results;
        } catch (SQLException sqle) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         "getCompositeAttributeIds",
                                         sqle);
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         "getCompositeAttributeIds",
                                         ne);
        } finally {
            // The result set is closed before its statement. Close failures are swallowed so they
            // cannot replace the returned list or the exception already being thrown.
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
                if (ps != null) {
                    ps.close();
                    ps = null;
                }
            } catch (Exception e) {
            }

            // Kept in its own try so the connection is still handed back to baseDao when closing
            // the result set or statement fails.
            try {
                if (conn != null) {
                    baseDao.closeConnection(conn);
                    conn = null;
                }
            } catch (Exception e) {
            }
        }
    }

    protected String getDataTypeColumnName(short dataTypeId) {
        return AttributeTypeID.getColumnName(dataTypeId);
    }

    public static short getDataTypeId(String valueType)
    {
        return AttributeTypeID.getDataTypeID(valueType);
    }

    protected String getDataTypeTableName(short dataTypeId) {
        return AttributeTypeID.getTableName(dataTypeId);
    }

    /**
     * Only scope 0 (immediate) and scope 1 (nested) are accepted. Any other scope throws
     * InvalidArgumentException, but only after the member lookup, so an unknown member is reported
     * first.
     */
    public ExternalMemberIdentifierSet getDescendantIdentifiers(ExternalMemberIdentifier id, short scope, short returnIdType, short[] returnedMemberTypes)
                    throws WMMException {
        final String METHODNAME = "getDescendantIdentifiers()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

        WMMDBMember member = null;
        try {
            // When both are present, the ext id is used for the lookup and the DN is ignored.
            if (id.getMemberExtId() == null)
                member = baseDao.findWMMDBMemberByTruncMemberDN(id.getMemberDN());
            else
                member = baseDao.findWMMDBMemberByMemberUniqueId(id.getMemberExtId());
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                    "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME,
                    e);
        } catch (SQLException e) {
            // A SQL failure during lookup is reported as member-not-found, not as a system error.
            // The message names the DN when one is set, otherwise the ext id.
            if (id.getMemberDN() != null) {
                Object[] param = new Object[1];
                param[0] = id.getMemberDN();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param,
                        e);
            } else {
                Object[] param = new Object[1];
                param[0] = id.getMemberExtId();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param,
                        e);
            }
        }
        if (member == null) {
            if (id.getMemberDN() != null) {
                Object[] param = new Object[1];
                param[0] = id.getMemberDN();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param);
            } else {
                Object[] param = new Object[1];
                param[0] = id.getMemberExtId();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param);
            }
        }

        // we reach here, the member is found in our repository hence should get the descendants
        ExternalMemberIdentifierSet returnSet = new HashExternalMemberIdentifierSet();
        // Descendants are written into returnSet by the DAO, so an empty set, not null, is
        // returned when there are none.
        if (scope == 0) {
            try {
                baseDao.getWMMDBImmediateDescendants(member.getWmmDBMemberId(),
                                                     returnSet,
                                                     returnIdType,
                                                     returnedMemberTypes);
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            } catch (SQLException e) {
                Object[] param = new Object[1];
                param[0] = member.getMemberDN();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param,
                        e);

            }
        } else if (scope == 1) {
            try {
                baseDao.getWMMDBNestedDescendants(member.getWmmDBMemberId(),
                                                  returnSet,
                                                  returnIdType,
                                                  returnedMemberTypes);
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            } catch (SQLException e) {
                Object[] param = new Object[1];
                param[0] = member.getMemberDN();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param,
                        e);

            }
        } else {
            // The trace exit is written here because the throw skips the exit trace at the end of
            // the method.
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
            throw new InvalidArgumentException("_ERR_INVALID_MODE_SPECIFIED",
                    "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME);
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

        return returnSet;
    }

    public String getExtId(String memberDN) throws WMMException {
        final String METHODNAME = "getExtId";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        String extId = null;
        try {

            // MemberNotFoundException is not one of the caught types, so it leaves this method
            // unchanged. A missing member never yields a null ext id.
            WMMDBMember aMember = baseDao.findWMMDBMemberByTruncMemberDN(memberDN);
            if(aMember==null) {
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                 "com.ibm.ws.wmm.db.DatabaseRepository",
                                 METHODNAME,
                                 WMMMessageHelper.generateMsgParms(memberDN));
            }

            if (aMember != null)
                extId = aMember.getMemberUniqueId();
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne);
        } catch (SQLException se) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         se);
        }
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

        return extId;
    }

    /**
     * Returns the groups of a member, immediate or nested. When baseId is given, only groups that
     * isMemberUnderBase accepts for the hierarchy scope are kept.
     */
    public ExternalMemberIdentifierSet getGroupIdentifiersForMember(ExternalMemberIdentifier id, ExternalMemberIdentifier baseId, GroupScope scope, short returnIdType)
                    throws WMMException {
        final String METHODNAME = "getGroupIdentifiersForMember()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

        String memberUUID = null;
        // The repository id always comes from the caller's identifier, even when the member is
        // resolved by DN.
        String memberRepository = id.getRepositoryId();
        // An ext id is passed to the group query as given and is not checked against the member
        // table. Only the DN path can raise member-not-found.
        if (id.getMemberExtId() != null)
            memberUUID = id.getMemberExtId();
        else {
            try {
                WMMDBMember member = baseDao.findWMMDBMemberByTruncMemberDN(id.getMemberDN());
                if (member == null) {
                    Object[] param = new Object[1];
                    param[0] = id.getMemberDN();
                    throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                            "com.ibm.ws.wmm.db.DatabaseRepository",
                            METHODNAME,
                            param);
                }
                memberUUID = member.getMemberUniqueId();
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            } catch (SQLException e) {
                Object[] param = new Object[1];
                param[0] = id.getMemberDN();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param,
                        e);
            }
        }

        ExternalMemberIdentifierSet result = null;

        // A null scope, or a membership scope other than 1, gives immediate groups only.
        if (scope != null && scope.getGroupMembershipScope() == 1) {
            try {
                result = baseDao.findWMMDBNestedGroupsForMember(memberUUID, memberRepository, respositoryUUID);
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            } catch (SQLException e) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            }
        } else {
            try {
                result = baseDao.findWMMDBImmediateGroupsForMember(memberUUID, memberRepository, respositoryUUID);
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            } catch (SQLException e) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            }
        }

        // With no scope, hierarchy scope 0 is passed to isMemberUnderBase.
        short hierarchyScope = 0;
        if (scope != null) {
            hierarchyScope = scope.getMembershipHierarchyScope();
        }
        ExternalMemberIdentifierSet newResult = ExternalMemberIdentifierSet.Factory.getInstance();
        // resolve the base DN and keep only the groups under it
        if (baseId != null) {
            String baseDN = baseId.getMemberDN();
            // An empty DN counts as missing, so the base DN is then resolved from the base's ext
            // id.
            if (baseDN == null || baseDN.length() == 0)
                baseDN = getMemberDN(baseId.getMemberExtId());
            if (result == null || result.size() == 0) {
                // do nothing
            } else {
                ExternalMemberIdentifierIterator iter = result.iterator();
                while (iter.hasNext()) {
                    ExternalMemberIdentifier aMbrId = (ExternalMemberIdentifier)iter.next();
                    String aMbrDN = aMbrId.getMemberDN();
                    if (isMemberUnderBase(hierarchyScope, aMbrDN, baseDN))
                        newResult.add(aMbrId);
                }
            }
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
            return newResult;
        }
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        return result;

    }

    /**
     * A member that is found but is not of type "G" raises OperationNotSupportedException. Lookup
     * failures and unknown members are reported as in getDescendantIdentifiers. A null memberTypes
     * means all member types.
     */
    public ExternalMemberIdentifierSet getGroupMemberIdentifiers(ExternalMemberIdentifier groupId, GroupScope scope, short returnIdType, short[] memberTypes)
                    throws WMMException {
        final String METHODNAME = "getGroupMemberIdentifiers()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

        // add/fix the member types
        if (memberTypes == null)
            memberTypes = MemberTypeHelper.getMemberTypes();

        WMMDBMember groupExt = null;
        try {
            if (groupId.getMemberExtId() == null)
                groupExt = baseDao.findWMMDBMemberByTruncMemberDN(groupId.getMemberDN());
            else
                groupExt = baseDao.findWMMDBMemberByMemberUniqueId(groupId.getMemberExtId());
            // Thrown inside the try but not caught there, so the caller sees it directly. A null
            // groupExt skips this check and is handled after the try.
            if (groupExt != null && !("G".equals(groupExt.getMemberType()))) {
                // check to see if it is a group
                throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                                                "com.ibm.ws.wmm.db.DatabaseRepository",
                                                METHODNAME,
                                                WMMMessageHelper.generateMsgParms(METHODNAME,
                                                                                  MemberTypeHelper.getMemberTypeNameFromAbbrName(groupExt.getMemberType())));

            }
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                    "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME,
                    e);
        } catch (SQLException e) {
            if (groupId.getMemberDN() != null) {
                Object[] param = new Object[1];
                param[0] = groupId.getMemberDN();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param,
                        e);
            } else {
                Object[] param = new Object[1];
                param[0] = groupId.getMemberExtId();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param,
                        e);
            }
        }

        if (groupExt == null) {
            if (groupId.getMemberDN() != null) {
                Object[] param = new Object[1];
                param[0] = groupId.getMemberDN();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param);
            } else {
                Object[] param = new Object[1];
                param[0] = groupId.getMemberExtId();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param);
            }
        }

        ExternalMemberIdentifierSet result = null;

        // Same scope rule as for group lookups: only membership scope 1 gives nested members, and
        // a null scope gives immediate members.
        if (scope != null && scope.getGroupMembershipScope() == 1) {
            try {
                result = baseDao.findWMMDBNestedMembersOfGroup(groupExt.getWmmDBMemberId(), memberTypes);
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            } catch (SQLException e) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            }
        } else {
            try {
                result = baseDao.findWMMDBImmediateMembersOfGroup(groupExt.getWmmDBMemberId(), memberTypes);
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            } catch (SQLException e) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            }
        }
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        return result;

    }

    public ExternalMemberIdentifierSet getGroupMemberIdentifiersAll(ExternalMemberIdentifierSet groupIds, GroupScope scope, short returnIdType, short[] memberTypes)
                    throws WMMException {
        final String METHODNAME = "getGroupIdentifiersAll()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        // not implemented; always returns null
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        return null;
    }

    public ExternalMemberIdentifierSet getGroupMemberIdentifiersAny(ExternalMemberIdentifierSet groupIds, GroupScope scope, short returnIdType, short[] memberTypes)
                    throws WMMException {
        final String METHODNAME = "getGroupIdentifiersAny()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        // not implemented; always returns null
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        return null;
    }

    /**
     * Gathers the members of a group with the requested attributes. A null map means all member
     * types are asked for, with no attribute names.
     */
    public ExternalMemberSet getGroupMembers(ExternalMemberIdentifier groupId, GroupScope scope, MemberTypeAttributeMap memberTypeAndAttributes)
                    throws WMMException {
        final String METHODNAME = "getGroupMembers()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(groupId,
                                                                                                 scope,
                                                                                                 memberTypeAndAttributes));
        short[] returnMemberTypes = null;
        if (memberTypeAndAttributes != null)
            returnMemberTypes = memberTypeAndAttributes.getMemberTypes();
        else
            returnMemberTypes = MemberTypeHelper.getMemberTypes();

        // Entries stay null when no map is given, so getMembers is then called with null attribute
        // names.
        StringSet[] attributeList = new StringSet[returnMemberTypes.length];
        if (memberTypeAndAttributes != null)
        {
            for (int i = 0; i < returnMemberTypes.length; i++)
                attributeList[i] = memberTypeAndAttributes.getAttributeNames(returnMemberTypes[i]);
        }

        ExternalMemberSet members = ExternalMemberSet.Factory.getInstance();
        ExternalMemberIdentifierSet memberIdSet = getGroupMemberIdentifiers(groupId,
                                                                            scope,
                                                                            (short) 3,
                                                                            returnMemberTypes);
        // One getMembers call per member type. Each call gets the full identifier set plus that
        // single type, and a null result for a type is skipped.
        for (int i = 0; i < returnMemberTypes.length; i++) {
            short[] memberType = new short[1];
            memberType[0] = returnMemberTypes[i];
            // This context string is the value that getCompositeAttributeIds treats as "no
            // context" (HAS_CONTEXT = 0).
            ExternalMemberSet resultSet = getMembers(memberType[0], memberIdSet, attributeList[i], "com.ibm.websphere.wmm");
            if (resultSet != null)
                members.addAll(resultSet);

        }
        // If fewer members were resolved than identifiers found, each identifier without a DN is
        // added as a bare member that carries only its identifier. Identifiers that have a DN but
        // were not resolved are not added, so the result can still be smaller than the identifier
        // set.
        if (memberIdSet.size() > members.size()) {

            ExternalMember member = null;

            ExternalMemberIdentifierIterator iter = memberIdSet.iterator();
            ExternalMemberIdentifier memberId = null;
            while (iter.hasNext()) {
                memberId = (ExternalMemberIdentifier)iter.next();
                if (memberId.getMemberDN() == null) {
                    member = ExternalMember.Factory.getInstance();
                    member.setExternalMemberIdentifier(memberId);
                    members.add(member);
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(members));
        return members;
    }
}
