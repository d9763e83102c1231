package com.ibm.ws.wmm.db;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.DuplicateLogonIdException;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.websphere.wmm.exception.SchemaViolationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierArrayList;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.common.PasswordEncryptionUtil;
import com.ibm.ws.wmm.common.SecurityHelper;
import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionData;
import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionSetFactory;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.db.dao.QueryString;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.objects.WMMDBCompositeAttributeValue;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public class DatabaseRepository implements MemberRepository {
    /**
     * Data access object for the member tables
     */
    private WMMDataAccessObject baseDao = null;
    /**
     * Holds the currently defined attributes
     */
    private DBAttributeCache attributeManager = null;

    /**
     * Writes one composite value row per entry in values, then its component rows under that row's
     * id. memberVal is reused, so every row for this call shares the member, attribute, context
     * and parent composite id. An empty values list writes nothing. When a later entry fails, rows
     * for earlier entries are already written, and this method does not remove them.
     */
    protected void createCompositeAttribute(long memberId,
                                            WMMDBAttributeCacheEntry dbAttr,
                                            List values,
                                            String context,
                                            Long parentCompositeAttributeValue) throws WMMException {
        final String METHODNAME = "createCompositeAttribute";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        WMMDBCompositeAttributeValue memberVal = null;

        try {
            long newParentCompositeAttributeValueId;

            memberVal = new WMMDBCompositeAttributeValue();
            memberVal.setWmmDBMemberId(memberId);
            memberVal.setWmmDBAttributeId(dbAttr.getAttributeId());

            // The default context "com.ibm.websphere.wmm" is stored the same way as no context,
            // with hasContext 0 and no context value.
            if (context != null && !"com.ibm.websphere.wmm".equals(context)) {
                memberVal.setContext(context);
                memberVal.setHasContext(1);
            } else {
                memberVal.setHasContext(0);
            }

            if (parentCompositeAttributeValue != null) {
                memberVal.setCompositeId(parentCompositeAttributeValue);
            }

            StringSet componentSet = null;
            componentSet = dbAttr.getComponentAttributeSet();

            // A composite with no components cannot hold a value, so it is rejected before any row
            // is written.
            if (componentSet == null || componentSet.isEmpty()) {
                throw new InvalidAttributeException("_ERR_INVALID_ATTRIBUTE",
                                                    "com.ibm.ws.wmm.db.DatabaseRepository",
                                                    METHODNAME,
                                                    WMMMessageHelper.generateMsgParms(dbAttr.getName()));
            }

            String[] componentAttributes = dbAttr.getComponentAttributes();

            for (int j = 0; j < values.size(); j++) {
                CompositeAttributeValue val = (CompositeAttributeValue)values.get(j);
                StringSet valueAttributeNames = val.getAttributeNames();

                // Verify that all of the attributes are valid
                for (StringIterator valueIterator = valueAttributeNames.iterator(); //
                valueIterator.hasNext();) {
                    String compName = valueIterator.next();

                    // All names in this value are checked before its composite row is created, so
                    // an undefined component name writes nothing for this value.
                    if (!componentSet.contains(compName)) {
                        throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED",
                                                               "com.ibm.ws.wmm.db.DatabaseRepository",
                                                               METHODNAME,
                                                               WMMMessageHelper.generateMsgParms(compName));
                    }

                }

                // Create the composite attribute value and then create all of the component
                // attributes
                newParentCompositeAttributeValueId = baseDao.createWMMDBCompositeAttributeValue(memberVal);

                // This loop goes over the defined components, not the names in the value. An
                // absent optional component is skipped. An absent required component throws after
                // the composite row for this value has been written.
                for (int i = 0; i < componentAttributes.length; i++) {
                    WMMDBAttributeCacheEntry dbCompAttr = attributeManager.get(componentAttributes[i]);

                    Attribute attr = val.getAttribute(componentAttributes[i]);

                    if (attr == null) {
                        if (!dbCompAttr.isRequiredInComposite()) {
                            continue;
                        }

                        throw new SchemaViolationException("_ERR_MISSING_REQUIRED_COMPONENT_ATTRIBUTE",
                                                           "com.ibm.ws.wmm.db.DatabaseRepository",
                                                           METHODNAME,
                                                           WMMMessageHelper.generateMsgParms(dbCompAttr.getName()));
                    }

                    List listValues = attr.getValues();

                    // Composite components are created recursively
                    if (dbCompAttr.isComposite()) {
                        // Nested components get a null context, which is stored as hasContext 0.
                        // The new composite row id becomes their parent, so each level hangs under
                        // the row created just above it.
                        createCompositeAttribute(memberId,
                                                 dbCompAttr,
                                                 listValues,
                                                 null,
                                                 new Long(newParentCompositeAttributeValueId));
                    } else {
                        createAttribute(memberId,
                                        dbCompAttr,
                                        listValues,
                                        null,
                                        new Long(newParentCompositeAttributeValueId));
                    }

                }

            }

        } catch (SQLException sqle) {
            // SQL and naming errors are wrapped, so callers only ever see WMMException types.
            throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         sqle);
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne);
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }
    }

    /**
     * Stores the logon id and password of a new member. Names are matched without regard to case,
     * and if a name occurs more than once the last value wins. Without a logon id nothing is
     * written, even when a password is given.
     */
    protected void createLogonAndPassword(long memberId,
                                          ArrayList curAttributes) throws WMMException {
        final String METHODNAME = "createLogonAndPassword";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        String logonId = null;
        String logonPassword = null;

        /**
         * Get the two attributes, logonId and password
         * from the curAttributes array.
         */
        for (int i = 0; i < curAttributes.size(); i++) {

            Attribute attr = (Attribute)curAttributes.get(i);
            if (attr.getName().equalsIgnoreCase(SecurityHelper.getUserSecurityNameAttribute()))
                logonId = (String)attr.getValue();

            if (attr.getName().equalsIgnoreCase(SecurityHelper.getPasswordAttribute()))
                logonPassword = (String)attr.getValue();
        }

        if (logonId != null) {
            try {
                // The duplicate check runs before the insert, so an existing logon id fails
                // without writing a row.
                if (baseDao.doesLogonIdExist(logonId)) {
                    throw new DuplicateLogonIdException("_ERR_DUPLICATE_LOGONID",
                                                        "com.ibm.ws.wmm.db.DatabaseRepository",
                                                        METHODNAME,
                                                        WMMMessageHelper.generateMsgParms(logonId));
                } else {
                    String salt = null;
                    byte[] encryptedPassword = null;
                    // A member with no password gets a null hash and a null salt. Otherwise a new
                    // salt is made for each member, and the same salt is passed to encrypt and
                    // stored with the result.
                    if (logonPassword != null) {
                        salt = PasswordEncryptionUtil.generateSalt();
                        encryptedPassword = encrypt(logonPassword, salt);
                    }
                    baseDao.createCURLogonIDAndPassword(memberId,
                                                        logonId,
                                                        encryptedPassword,
                                                        salt);
                }
            } catch (SQLException sqle) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                             METHODNAME,
                                             sqle);
            } catch (NamingException ne) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                             METHODNAME,
                                             ne);
            }

        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }
    }

    public boolean createExtId(String memberDN,
                               String extId) throws WMMException {
        return false;
    }

    public void createExtIds(Map membrDNs_extIds) throws WMMException {

    }

    /**
     * Checks mandatory attributes, rejects a duplicate DN, writes the member row and its parent
     * link, and then stores all attributes. The member passed in is changed, because its
     * timestamps are replaced, and its own identifier is what is returned.
     */
    public ExternalMemberIdentifier createMember(ExternalMember member) throws WMMException {
        final String METHODNAME = "ExternalMemberIdentifiercreateMember";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(member));
        }

        // Verify the mandatory attributes are present. If not, throw an exception.
        StringSet nameSet = member.getAttributeNames();
        StringSet requiredAttributes = attributeManager.getMandatoryAttributes(member.getMemberType());

        if (requiredAttributes != null) {
            for (StringIterator reqIter = requiredAttributes.iterator(); reqIter.hasNext();) {
                String reqName = reqIter.next();

                // Mandatory names for which isAssociationAttribute is true are not required on the
                // member itself.
                if (!isAssociationAttribute(reqName) && !nameSet.contains(reqName)) {
                    throw new MissingMandatoryAttributeException("_ERR_MISSING_MANDATORY_ATTRIBUTE",
                                                                 "com.ibm.ws.wmm.db.DatabaseRepository",
                                                                 METHODNAME,
                                                                 WMMMessageHelper.generateMsgParms(reqName));
                }
            }
        }

        String memberType = MemberTypeHelper.getMemberTypeAbbrName(member.getMemberType());
        String memberDN = member.getExternalMemberIdentifier().getMemberDN();

        try {
            // The duplicate DN check comes before any insert, so a clash leaves no partial member.
            checkDuplicateDN(memberDN);

            String uuid = member.getExternalMemberIdentifier().getMemberExtId();
            // The parent identifier must be present, because its DN is read here without a null
            // check.
            String parentMember = member.getParentExternalMemberIdentifier().getMemberDN();

            WMMDBMember wmmDbMember = new WMMDBMember();
            wmmDbMember.setMemberType(memberType);
            wmmDbMember.setMemberUniqueId(uuid);
            wmmDbMember.setMemberDN(memberDN);

            long memberId = baseDao.createWMMDBMember(wmmDbMember);

            // Make the parent child relationship
            baseDao.createParentMemberRelation(memberId, parentMember);

            long time = System.currentTimeMillis();
            Timestamp ts = new Timestamp(time);

            Attribute createTimestampAttr = member.getAttribute("createTimestamp");
            Attribute modifyTimestampAttr = member.getAttribute("modifyTimestamp");

            // Any createTimestamp or modifyTimestamp from the caller is removed first, so the
            // stored values are always the server time and are not added twice.
            if (createTimestampAttr != null) {
                member.removeAttribute("createTimestamp");
            }

            if (modifyTimestampAttr != null) {
                member.removeAttribute("modifyTimestamp");
            }

            // Both timestamps get the same instant, in Timestamp.toString form "yyyy-mm-dd
            // hh:mm:ss.fffffffff". They are added before createAttributes so they are stored with
            // the other attributes.
            member.addAttribute(AttributeFactory.getInstance("createTimestamp", ts.toString()));
            member.addAttribute(AttributeFactory.getInstance("modifyTimestamp", ts.toString()));

            createAttributes(memberId, member);

        } catch (SQLException sqle) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         sqle);
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne);
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms
                          (member.getExternalMemberIdentifier()));
        }

        return member.getExternalMemberIdentifier();
    }

    /**
     * Builds a list of the ids of composite attributes that apply to memberType, each id followed
     * by whatever appendCompositeAttribute adds. Every id after the first is preceded by ", ".
     * Returns null when no composite applies. In that case compositeTypes is left as passed in,
     * because it is only reset to all false when the first match is found. The order follows the
     * key set of the cache map.
     */
    private StringBuffer getAllCompositeAttributesQuery(short memberType, boolean[] compositeTypes) {
        StringBuffer compositeQuery = null;
        boolean compositeTypeInit = false;
        if (attributeManager.getCompositeAttributes() != null
            && !attributeManager.getCompositeAttributes().isEmpty()) {
            Iterator iter = attributeManager.getCompositeAttributes().keySet().iterator();
            while (iter.hasNext()) {
                String compositeName = (String)iter.next();
                WMMDBAttributeCacheEntry dbAttr = attributeManager.get(compositeName);
                if (dbAttr != null && dbAttr.isApplicableForMemeberType(memberType)) {
                    if (compositeTypeInit == false) {
                        for (int i = 0; i < compositeTypes.length; i++)
                            compositeTypes[i] = false;

                        compositeTypeInit = true;
                        compositeQuery = new StringBuffer(256);
                        compositeQuery.append(dbAttr.getAttributeId());
                    } else {
                        compositeQuery.append(", ");
                        compositeQuery.append(dbAttr.getAttributeId());
                    }

                    appendCompositeAttribute(dbAttr, compositeQuery, compositeTypes);
                }
            }
            return compositeQuery;
        } else {
            return compositeQuery;
        }

    }

    public ExternalMemberIdentifierList getAncestorIdentifiers(ExternalMemberIdentifier id,
                                                               short scope,
                                                               short returnedIdType) throws WMMException {
        final String METHODNAME = "getAncestorIdentifiers()";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        WMMDBMember member;

        try {
            // The external id is preferred when present, and the DN is used only when it is null.
            if (id.getMemberExtId() == null) {
                member = baseDao.findWMMDBMemberByTruncMemberDN(id.getMemberDN());
            } else {
                member = baseDao.findWMMDBMemberByMemberUniqueId(id.getMemberExtId());
            }
        } catch (NamingException e1) {
            throw new WMMSystemException(
                                         "_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         e1);
        } catch (SQLException e) {
            // A lookup that fails with an SQL error is reported as member not found, naming the DN
            // if there is one and otherwise the external id.
            if (id.getMemberDN() != null) {
                Object[] param = { id.getMemberDN() };
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                  "com.ibm.ws.wmm.db.DatabaseRepository",
                                                  METHODNAME,
                                                  param);

            } else {
                Object[] param = { id.getMemberExtId() };
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                  "com.ibm.ws.wmm.db.DatabaseRepository",
                                                  METHODNAME,
                                                  param);
            }
        }

        if (member == null) {
            if (id.getMemberDN() != null) {
                Object[] param = { id.getMemberDN() };
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                  "com.ibm.ws.wmm.db.DatabaseRepository",
                                                  METHODNAME,
                                                  param);
            } else {
                Object[] param = { id.getMemberExtId() };
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                  "com.ibm.ws.wmm.db.DatabaseRepository",
                                                  METHODNAME,
                                                  param);
            }
        }

        ExternalMemberIdentifierList returnList = new ExternalMemberIdentifierArrayList();

        String memberDN = member.getMemberDN();

        // Walk up the DN, one RDN at a time
        for (int pos = memberDN.indexOf(",") + 1; pos > 0; pos = memberDN.indexOf(",", pos) + 1) {
            try {
                member = baseDao.findWMMDBMemberByTruncMemberDN(memberDN.substring(pos));
            } catch (NamingException e1) {
                throw new WMMSystemException(
                                             "_ERR_NAMING_EXCEPTION",
                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                             METHODNAME,
                                             e1);
            } catch (SQLException e) {
                Object[] param = { memberDN.substring(pos + 1) };
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                  "com.ibm.ws.wmm.db.DatabaseRepository",
                                                  METHODNAME,
                                                  param);
            }

            returnList.add(ExternalMemberIdentifierFactory.getInstance(member.getMemberDN(), member.getMemberUniqueId()));
            // A scope of 0 returns only the direct parent. Any other value walks up to the last
            // RDN.
            if (scope == 0)
                break;
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        return returnList;
    }

    public StringSet getAttributeDatatypes() throws WMMException {
        return attributeManager.getAttributeDatatypes();
    }

    /**
     * Looks up the definition that the adapter supports for the specified attribute name.
     * 
     * @param attributeName The name of the attribute.
     * @return The definition of the attribute, or null if the attribute is not defined.
     * 
     * @exception WMMException If the user registry has a problem with retrieving the definition of
     *                this attribute.
     */
    public AttributeDefinition getAttributeDefinition(String attributeName) throws WMMException {
        final String METHODNAME = "AttributeDefinition getAttributeDefinition(String attributeName)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(attributeName));
        }

        WMMDBAttributeCacheEntry cacheEntry = attributeManager.get(attributeName);

        if (cacheEntry == null) {
            return null;
        }

        AttributeDefinition attr = new AttributeDefinitionData();
        attr.setName(attributeName);

        Map metaData = new HashMap();
        String attrDataType = cacheEntry.getValueType();

        if (attrDataType != null) {
            metaData.put("datatype", attrDataType);

            // valueLength is only given for STRING attributes.
            if (attrDataType.equals("STRING")) {
                metaData.put("valueLength", String.valueOf(cacheEntry.getValueLength()));
            }
        }

        if (cacheEntry.isComposite()) {
            metaData.put("isCompositeAttribute", "1");
            metaData.put("keyComponentName", cacheEntry.getKeyComponentName());
        } else {
            metaData.put("isCompositeAttribute", "0");
        }

        if (cacheEntry.isReadOnly()) {
            metaData.put("readOnly", "1");
        } else {
            metaData.put("readOnly", "0");
        }

        if (cacheEntry.isMultiValued()) {
            metaData.put("multiValued", "1");
        } else {
            metaData.put("multiValued", "0");
        }

        if (cacheEntry.isCaseExactMatch()) {
            metaData.put("caseExactMatch", "1");
        } else {
            metaData.put("caseExactMatch", "0");
        }

        String description = cacheEntry.getDescription();

        if (description != null) {
            metaData.put("description", description);
        }

        metaData.put("applicationId", cacheEntry.getApplicationId());

        // required and keyInComposite are only set for an attribute that is a component of a
        // composite.
        if (cacheEntry.getParentCompositeAttribute() != null) {
            metaData.put("parentCompositeAttribute", cacheEntry.getParentCompositeAttribute());

            if (cacheEntry.isRequiredInComposite()) {
                metaData.put("required", "1");
            } else {
                metaData.put("required", "0");
            }

            if (cacheEntry.isKeyInComposite()) {
                metaData.put("keyInComposite", "1");
            } else {
                metaData.put("keyInComposite", "0");
            }
        }

        if (cacheEntry.getClassName() != null) {
            metaData.put("className", cacheEntry.getClassName());
        }

        metaData.put("applicableMemberTypes", cacheEntry.getApplicableMemberTypeIds());

        if (cacheEntry.getRequiredForMemberTypeIds() != null) {
            metaData.put("requiredForMemberTypes", cacheEntry.getRequiredForMemberTypeIds());
        } else {
            // An empty array is stored in place of null, so readers of requiredForMemberTypes
            // never see a missing entry.
            metaData.put("requiredForMemberTypes", new short[0]);
        }

        attr.setMetaData(metaData);

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        return attr;
    }

    /**
     * An invalid member type returns an empty set without touching the database. For a valid one,
     * each name found is resolved through getAttributeDefinition, so the definitions come from the
     * cache and not from the query.
     */
    public AttributeDefinitionSet getAttributeDefinitions(short memberType) throws WMMException {
        final String METHODNAME = "AttributeDefinitionSet getAttributeDefinitions(short memberType)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(new Short(memberType)));
        }

        AttributeDefinitionSet attrDefs = AttributeDefinitionSetFactory.getInstance();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            if (MemberTypeHelper.isValidMemberType(memberType)) {
                conn = baseDao.getConnection();
                QueryString querySet = baseDao.getQuerySet();
                String query = querySet.FIND_DB_NAMES_FROM_APPLICABLE_MEMBER_TYPE;
                ps = conn.prepareStatement(query);
                ps.setString(1, MemberTypeHelper.getMemberTypeAbbrName(memberType));
                rs = ps.executeQuery();

                while (rs.next()) {
                    attrDefs.add(getAttributeDefinition(rs.getString(1)));
                }
            }
        } catch (SQLException se) {
            throw new com.ibm.websphere.wmm.exception.WMMSystemException("_ERR_SQL_EXCEPTION",
                                                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                                                         METHODNAME,
                                                                         se);
        } catch (NamingException ne) {
            throw new com.ibm.websphere.wmm.exception.WMMSystemException("_ERR_SQL_EXCEPTION",
                                                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                                                         METHODNAME,
                                                                         ne);
        } finally {
            // The statement is closed before the connection. A close failure is only logged, so it
            // neither replaces the result nor hides an exception already thrown.
            try {
                if (ps != null) {
                    ps.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                LogExceptionOnException("com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        return attrDefs;
    }

}
