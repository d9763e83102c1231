package com.ibm.ws.wmm.db;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.EntryNotFoundException;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import com.ibm.websphere.wmm.exception.WMMApplicationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.common.PasswordEncryptionUtil;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.server.WMMKeyManager;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

public class DatabaseRepository implements MemberRepository
{
    private WMMDataAccessObject baseDao = null;
    private DBAttributeCache attributeManager = null;

    private static String DB_ENCRYPTION_KEY = null;

    /**
     * Fills in the member reference values of an attribute in the database,
     * replacing the values stored before.
     *
     * @param memberId The member to which we need to add this attribute value
     * @param dbAttr   The attribute to add
     * @param attr     The value to add
     *
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    protected void updateMemberReferenceAttribute(long memberId, WMMDBAttributeCacheEntry dbAttr, Attribute attr, Connection conn) throws SQLException, NamingException
    {
        String METHODNAME = "updateMemberReferenceAttribute";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(new Long(memberId), dbAttr, attr));
        }

        ContextAttribute newContextAttr = null;

        // Do the conversion into external format
        if (attr.getValues() != null && !attr.getValues().isEmpty()) {

            if (attr instanceof ContextAttribute) {
                // We need to create a new ContextAttribute that will hold the converted member reference values
                ContextAttribute contextAttr = (ContextAttribute) attr;
                newContextAttr = ContextAttribute.Factory.getInstance(contextAttr.getName());

                String[] contexts = contextAttr.getContexts();

                for (int i = 0; i < contexts.length; i++) {
                    List oldValues = contextAttr.getValues(contexts[i]);

                    if (oldValues != null) {
                        // Create a new list to store the converted values in
                        List newValues = new ArrayList(oldValues.size());
                        for (int k = 0; k < oldValues.size(); k++) {
                            // Convert this value from internal to external format
                            newValues.add(convertMemberReferenceValue((ExternalMemberIdentifier) oldValues.get(k)));
                        }

                        // Add the list of new values to the attribute in the current context
                        newContextAttr.setValues(contexts[i], newValues);
                    } else {
                        // There are no values stored in this context, store null in the new context attr
                        newContextAttr.setValues(contexts[i], null);
                    }
                }
            } else {
                // Attribute is not context specific
                Iterator attVals = attr.getValues().iterator();
                List newValues = new ArrayList();
                while (attVals.hasNext()) {
                    // For each value is has, will need to fill in the stuff
                    // Note that each value is a ExternalMemberIdentifier
                    ExternalMemberIdentifier memberRef = convertMemberReferenceValue((ExternalMemberIdentifier) attVals.next());
                    newValues.add(memberRef);
                }

                // Now replace the list of values with the converted ones
                attr.setValues(newValues);
            }
        }

        conn = baseDao.getConnection();
        PreparedStatement psDelete = null;
        PreparedStatement psInsert = conn.prepareStatement(baseDao.getWMMDBAttributeMemberReferenceValueInsertByDNQuery());

        if (attr instanceof ContextAttribute) {
            // The attribute is context specific, so we need to delete the old values, and insert the context specific ones
            psDelete = conn.prepareStatement(baseDao.getWMMDBAttributeMemberReferenceValueDeleteByContextQuery());
            ContextAttribute contextAttr = newContextAttr;
            String[] contexts = contextAttr.getContexts();

            // First go ahead and delete the old values
            for (int i = 0; i < contexts.length; i++) {
                try {
                    psDelete.clearParameters();
                    psDelete.setLong(1, memberId);
                    psDelete.setInt(2, dbAttr.getAttributeId());
                    psDelete.setString(3, contexts[i]);
                    psDelete.executeUpdate();
                } catch (Exception e) {
                    // No old values stored, no problem
                }
            }

            // Now add the new values
            for (int i = 0; i < contexts.length; i++) {
                List values = contextAttr.getValues(contexts[i]);

                if (values != null) {
                    for (int k = 0; k < values.size(); k++) {
                        // For each value is has, will need to fill in the stuff
                        // Note that each value is a ExternalMemberIdentifier
                        ExternalMemberIdentifier memberReference = (ExternalMemberIdentifier) values.get(k);
                        // Now add the new record
                        psInsert.clearParameters();
                        long key = WMMKeyManager.singleton().getWMMDBKeyForTable(conn, getDataTypeTableName((short) 6).toUpperCase());

                        psInsert.setLong(1, key);
                        psInsert.setInt(2, dbAttr.getAttributeId());
                        psInsert.setLong(3, memberId);
                        psInsert.setString(4, dbAttr.getValueType());
                        psInsert.setString(5, memberReference.getMemberExtId());
                        if ((contexts[i] != null) && !("com.ibm.websphere.wmm".equals(contexts[i]))) {
                            psInsert.setInt(6, 1);
                            psInsert.setString(7, contexts[i]);
                        } else {
                            psInsert.setInt(6, 0);
                            psInsert.setNull(7, Types.VARCHAR);
                        }
                        psInsert.setString(8, memberReference.getRepositoryId());
                        psInsert.executeUpdate();
                    }
                }
            }
        } else {
            // Attribute is not context specific

            try {
                psDelete = conn.prepareStatement(baseDao.getWMMDBAttributeMemberReferenceValueDeleteQuery());
                psDelete.setLong(1, memberId);
                psDelete.setInt(2, dbAttr.getAttributeId());
                psDelete.executeUpdate();
            } catch (Exception e) {
                // No old values stored, no problem
            }

            List values = attr.getValues();

            if (values != null) {
                for (int k = 0; k < values.size(); k++) {
                    // For each value is has, will need to fill in the stuff
                    // Note that each value is a ExternalMemberIdentifier
                    ExternalMemberIdentifier memberReference = (ExternalMemberIdentifier) values.get(k);

                    // Now add the new record

                    psInsert.clearParameters();
                    long key = WMMKeyManager.singleton().getWMMDBKeyForTable(conn, "wmmdbarval");

                    psInsert.setLong(1, key);
                    psInsert.setInt(2, dbAttr.getAttributeId());
                    psInsert.setLong(3, memberId);

                    psInsert.setString(4, dbAttr.getValueType());
                    psInsert.setString(5, memberReference.getMemberExtId());

                    psInsert.setInt(6, 0);
                    psInsert.setNull(7, Types.VARCHAR);
                    psInsert.setString(8, memberReference.getRepositoryId());
                    psInsert.executeUpdate();
                }
            }
        }
        conn.close();

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }
    }

    public boolean validate(short memberServiceAction, ExternalMember member) throws WMMException
    {

        final String METHODNAME = "validate";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        if (memberServiceAction == 0) {
            return validateCreate(member);
        } else if (memberServiceAction == 1) {
            return validateUpdate(member);
        } else if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        return true;
    }

    private boolean validateCreate(ExternalMember member) throws WMMApplicationException
    {
        final String METHODNAME = "validateCreate";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }
        StringSet nameSet = member.getAttributeNames();
        short memberType = member.getMemberType();

        StringSet requiredAttributes = attributeManager.getMandatoryAttributes(memberType);

        if (requiredAttributes != null) {
            StringIterator reqIter = requiredAttributes.iterator();
            while (reqIter.hasNext()) {
                String reqName = reqIter.next();

                if (isAssociationAttribute(reqName)) {
                    continue;
                }

                if (nameSet.contains(reqName)) {
                    continue;
                }

                throw new MissingMandatoryAttributeException("_ERR_MISSING_MANDATORY_ATTRIBUTE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(reqName));
            }
        }

        if (nameSet != null) {
            // Check values' lengths.
            StringIterator aIter = nameSet.iterator();
            while (aIter.hasNext()) {
                String aName = aIter.next();
                WMMDBAttributeCacheEntry laAttr = attributeManager.get(aName);

                if (laAttr == null) {
                    throw new AttributeNotDefinedException(
                        "_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(aName, MemberTypeHelper.getMemberTypeName(memberType)));
                }

                short datatypeID = laAttr.getDataTypeId();

                if ((datatypeID == 0) && (!laAttr.isComposite())) {
                    int valueLength = laAttr.getValueLength();

                    int attrLength = ((String) member.getAttribute(aName).getValue()).length();

                    if (attrLength > valueLength) {
                        throw new InvalidAttributeException("_ERR_INVALID_ATTRIBUTE_VALUE_LENGTH", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(aName,
                                                                                                                                                             new Integer(
                                                                                                                                                                 valueLength)));
                    }
                }

                if (laAttr.isComposite()) {
                    String keyName = laAttr.getKeyComponentName();
                    WMMDBAttributeCacheEntry keyAttr = attributeManager.get(keyName);
                    keyAttr.getAttributeId();

                    List keyValList = null;
                    StringSet reqComponentAttrs = attributeManager.getRequiredComponentAttributeNames(aName);

                    Attribute compAttr = member.getAttribute(aName);

                    List compVal = compAttr.getValues();

                    int listSize = compVal.size();

                    // only lists of more than one value need their key values compared
                    if (listSize > 1) {
                        keyValList = new Vector();
                    }

                    for (int i = 0; i < listSize; i++) {
                        CompositeAttributeValue compValObj = (CompositeAttributeValue) compVal.get(i);

                        // dettermine if all required component attributes
                        // have values
                        boolean reqComponentIn = isRequiredComponentAttributeIn(compValObj, reqComponentAttrs, aName);
                        if (!reqComponentIn) {
                            return false;
                        }

                        Attribute keyAttribute = compValObj.getAttribute(keyName);

                        Object keyVal = null;

                        keyVal = keyAttribute.getValue();

                        if (keyValList != null) {
                            keyValList.add(keyVal);
                        }
                    }

                    // determine if there are duplicate key component
                    // values for composite attributes with
                    // cardinality "1:n"
                    if (keyValList != null) {
                        boolean isDupKey = noDupKeyComponentValue(keyValList);

                        if (!isDupKey) {
                            return false;
                        }
                    }
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        return true;
    }

    private boolean validateUpdate(ExternalMember member) throws WMMApplicationException
    {
        final String METHODNAME = "validateUpdate";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        StringSet nameSet = member.getAttributeNames();
        short memberType = member.getMemberType();

        StringSet supportedAttributes = attributeManager.getSupportedAttributes(memberType);

        // Check values' lengths.
        StringIterator nameIter = nameSet.iterator();
        while (nameIter.hasNext()) {
            String aName = nameIter.next();
            if (!(supportedAttributes.contains(aName))) {
                if (WMMTrace.isLoggable(4L)) {
                    WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", "updateMember attribute not supported" + aName);
                }
                return false;
            }

            WMMDBAttributeCacheEntry laAttr = attributeManager.get(aName);
            if (laAttr != null) {
                short datatypeID = laAttr.getDataTypeId();
                if (((datatypeID == 0)) && (!laAttr.isComposite()))
                {
                    int valueLength = laAttr.getValueLength();

                    Attribute attrObj = member.getAttribute(aName);

                    if (attrObj instanceof ContextAttribute) {
                        String[] context = ((ContextAttribute) attrObj).getContexts();
                        for (int i = 0; i < context.length; i++) {
                            List attrList = ((ContextAttribute) attrObj).getValues(context[i]);
                            for (int j = 0; j < attrList.size(); j++) {
                                int attrLength = ((String) attrList.get(j)).length();

                                if (attrLength > valueLength) {
                                    throw new InvalidAttributeException(
                                        "_ERR_INVALID_ATTRIBUTE_VALUE_LENGTH", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(aName, new Integer(valueLength)));
                                }
                            }
                        }
                    } else {
                        int attrLength = ((String) member.getAttribute(aName).getValue()).length();

                        if (attrLength > valueLength) {
                            throw new InvalidAttributeException(
                                "_ERR_INVALID_ATTRIBUTE_VALUE_LENGTH", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(aName, new Integer(valueLength)));
                        }
                    }
                }
            }
            if (laAttr.isComposite()) {
                String keyName = laAttr.getKeyComponentName();
                WMMDBAttributeCacheEntry keyAttr = attributeManager.get(keyName);
                keyAttr.getAttributeId();

                List keyValList = null;
                StringSet reqComponentAttrs = attributeManager.getRequiredComponentAttributeNames(aName);

                Attribute compAttr = member.getAttribute(aName);

                List compVal = compAttr.getValues();

                int listSize = compVal.size();
                // only lists of more than one value need their key values compared
                if (listSize > 1) {
                    keyValList = new Vector();
                }
                for (int i = 0; i < listSize; i++) {
                    CompositeAttributeValue compValObj = (CompositeAttributeValue) compVal.get(i);

                    // dettermine if all required component attributes
                    // have values
                    boolean reqComponentIn = isRequiredComponentAttributeIn(compValObj, reqComponentAttrs, aName);
                    if (!reqComponentIn) {
                        return false;
                    }

                    Attribute keyAttribute = compValObj.getAttribute(keyName);

                    Object keyVal = null;

                    keyVal = keyAttribute.getValue();

                    if (keyValList != null) {
                        keyValList.add(keyVal);
                    }
                }

                // determine if there are duplicate key component values for
                // composite attributes
                // with cardinality "1:n"
                if (keyValList != null) {
                    boolean isDupKey = noDupKeyComponentValue(keyValList);
                    if (!isDupKey) {
                        return false;
                    }
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }
        return true;
    }

    private byte[] encrypt(String passwd, String strSalt)
    {

        String METHODNAME = "encrypt";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        String strPasswordHash = null;
        if ((strSalt == null) || (strSalt.trim().length() == 0)) {
            strPasswordHash = PasswordEncryptionUtil.hash(passwd).trim();
        } else {
            strPasswordHash = PasswordEncryptionUtil.hash(strSalt.trim() + passwd.trim()).trim();
        }
        byte[] byteNewEncryptedPassword = null;
        byteNewEncryptedPassword = PasswordEncryptionUtil.formatPassword(PasswordEncryptionUtil.encrypt(strPasswordHash, DB_ENCRYPTION_KEY).trim().getBytes());

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        return byteNewEncryptedPassword;
    }

    public ExternalMember checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes, String context) throws WMMException
    {
        final String METHODNAME = "ExternalMember checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName, wmmNodes, requestedAttributes));
        }

        ExternalMember member = null;

        try {
            WMMDBMember dbMember = null;
            boolean passwordMatch = false;

            dbMember = baseDao.findWMMDBMemberByLogonId(userSecurityName);

            if (dbMember == null) {
                throw new EntryNotFoundException(
                    "_ERR_USER_SECURITY_NAME_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes)",
                    WMMMessageHelper
                        .generateMsgParms(userSecurityName));
            }

            if (isDNUnderNodes(dbMember.getMemberDN(), wmmNodes)) {
                // employ algorithm to encrypt and compare against stored password
                byte[] retrievedPassword = dbMember.getLogonPassword();
                String strSalt = dbMember.getSalt();
                // prefix password with salt
                String strPasswordHash = null;
                if ((strSalt == null) || (strSalt.trim().length() == 0)) {
                    strPasswordHash = PasswordEncryptionUtil.hash(password).trim();
                } else {
                    strPasswordHash = PasswordEncryptionUtil.hash(strSalt.trim() + password
                        .trim()).trim();
                }
                byte[] byteNewEncryptedPassword = null;
                byteNewEncryptedPassword = PasswordEncryptionUtil.formatPassword(PasswordEncryptionUtil.encrypt(strPasswordHash, DB_ENCRYPTION_KEY)
                    .trim().getBytes());
                byte[] byteExistingEncryptedPassword = null;
                byteExistingEncryptedPassword = PasswordEncryptionUtil.formatPassword(retrievedPassword);

                if (byteExistingEncryptedPassword != null && byteNewEncryptedPassword != null && byteExistingEncryptedPassword.length == byteNewEncryptedPassword.length) {
                    // compare stored encrypted password against incoming encrypted password
                    int i = 0;
                    for (i = 0; i < byteExistingEncryptedPassword.length && byteExistingEncryptedPassword[i] == byteNewEncryptedPassword[i]; i++)
                        ;
                    if (i == byteExistingEncryptedPassword.length) {
                        passwordMatch = true;
                    }
                }
                if (!passwordMatch) {
                    throw new PasswordCheckFailedException(
                        "_ERR_PASSWORD_CHECK_FAILED", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
                        WMMMessageHelper
                            .generateMsgParms(userSecurityName, "Invalid password."));
                }

                member = getMember(dbMember, requestedAttributes, context);
            }
        } catch (SQLException sqle) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes)",
                                         sqle);
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes)",
                                         ne);
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(member));
        }
        return member;
    }

    /**
     * This internal method checks one if
     * the DN of the userSecurityName is a
     * subset of the DNs listed in the
     * registry definition. Without any nodes, every DN matches.
     *
     * @param dn    - user DN.
     * @param nodes - Only consider the values in these CN's
     */
    private boolean isDNUnderNodes(String dn, StringSet nodes)
    {
        if (nodes == null || nodes.size() == 0) {
            return true;
        }
        StringIterator iter = nodes.iterator();
        while (iter.hasNext()) {
            String node = (iter.next()).trim();
            if (dn.trim().toLowerCase().endsWith(node.toLowerCase())) {
                // node is in list of valid nodes
                return true;
            }
        }

        return false;
    }

}
