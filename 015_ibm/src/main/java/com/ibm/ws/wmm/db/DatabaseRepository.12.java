package com.ibm.ws.wmm.db;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.DuplicateLogonIdException;
import com.ibm.websphere.wmm.exception.RemoveRequiredAttributeException;
import com.ibm.websphere.wmm.exception.SchemaViolationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.common.PasswordEncryptionUtil;
import com.ibm.ws.wmm.common.SecurityHelper;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.server.WMMKeyManager;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

/**
 * Data access for all member repository functions.
 *
 */
public class DatabaseRepository implements MemberRepository
{

    private WMMDataAccessObject baseDao = null;
    /* Database attributes and their metadata for all supported member types. */
    private DBAttributeCache attributeManager = null;

    /**
     * Size of the per-data-type statement arrays below. Every data type id returned by the
     * attribute cache must be below this value, or indexing the arrays fails.
     */
    private static short MAXDATATYPES = 10;

    /**
     * Writes the member's attributes to the value tables, one table and statement set per data
     * type id. Simple attributes are written first on one connection. Composite and member
     * reference attributes come next, then the logon ID and password. Statements are prepared
     * lazily and reused for every attribute of the same data type.
     */
    public void updateAttributes(long memberId, short memberType, ExternalMember member) throws WMMException{
        final String METHODNAME = "updateAttributes";
        if (WMMTrace.isLoggable(4))
            WMMTrace.entry(4, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

        // Slot i holds the statement for data type id i, or null if no attribute of that type has
        // been seen yet.
        PreparedStatement[] psUpdate = new PreparedStatement[MAXDATATYPES];
        PreparedStatement[] psInsert = new PreparedStatement[MAXDATATYPES];
        PreparedStatement[] psDelete = new PreparedStatement[MAXDATATYPES];
        PreparedStatement[] psDeleteByContext = new PreparedStatement[MAXDATATYPES];

        Connection conn = null;
        int sqlRC = -1;

        try
        {
            conn = baseDao.getConnection();

            // Get all the attributes.

            Attributes attrs = member.getAttributes();
            StringSet attributeNames = attrs.getAttributeNames();

            ArrayList curAttributes = new ArrayList();
            boolean isLogonIdPresent = false;
            boolean isLogonPasswordPresent = false;

            // The logon ID and password are collected here for updateLogonAndPassword, which runs
            // only after the value tables are written.
            Attribute logonId = attrs.getAttribute(SecurityHelper.getUserSecurityNameAttribute());
            if(logonId != null){
                curAttributes.add(logonId);
                isLogonIdPresent = true;
            }

            Attribute logonPassword = attrs.getAttribute(SecurityHelper.getPasswordAttribute());
            if(logonPassword != null){
                curAttributes.add(logonPassword);
                isLogonPasswordPresent = true;
            }

            StringIterator iter = attributeNames.iterator();

            Attribute attr = null;
            String context = null;
            Object val = null;


            List contextValues = null;

            List compositeAttributes = new ArrayList();
            List memberRefAttributes = new ArrayList();
            WMMDBAttributeCacheEntry dbAttr = null;

            while (iter.hasNext())
            {
                attr = member.getAttribute( iter.next() );
                String name = attr.getName();

                // in order to prevent that password in curAttributes.

                if(SecurityHelper.getPasswordAttribute().equals(name)){
                    // The password never reaches the value tables. It is stored only through
                    // updateLogonAndPassword. The logon ID is not skipped, so it is written both
                    // here and there.
                    continue;
                }

                boolean isCurAttribute = false;
                if(name.equalsIgnoreCase(SecurityHelper.getUserSecurityNameAttribute()) ||
                        name.equalsIgnoreCase(SecurityHelper.getPasswordAttribute())){
                    isCurAttribute = true;
                }

                // Names are matched in the cache exactly as given. An unknown name stops the whole
                // update with an exception.
                dbAttr = attributeManager.get(name);

                // Validate the attribute for having the correct ID
                if (dbAttr == null)
                {
                    throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(attr.getName(), MemberTypeHelper.getMemberTypeName(memberType)));
                }

                // A component of a composite attribute can only be written through its parent
                // composite attribute.
                if (dbAttr.getParentCompositeAttribute() != null)
                {
                    // Can't specify child attribute of composite type as an attribute of member.
                    throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED", "com.ibm.ws.wmm.db.DatabaseRepository",
                                                       METHODNAME, WMMMessageHelper.generateMsgParms(attr.getName()));
                }

                // The data type selects the value table and its prepared statements.
                short index = dbAttr.getDataTypeId();

                // Member reference attributes are updated after the loop.
                if (index == 6){
                    // Deferred so that the member reference updates run after this method's
                    // connection is released.
                    memberRefAttributes.add(attr);
                    continue;
                }

                if (dbAttr.isComposite()){
                    // Deferred for the same reason: updateCompositeAttribute works on its own
                    // connection.
                    compositeAttributes.add(attr);
                    continue;
                }

                // When attribute has context, should delete first for this context.
                if (attr instanceof ContextAttribute){
                	
                // Put all the data into the table
                ContextAttribute contextAttr = (ContextAttribute) attr;

                // Replace all the context data to DB.
                String[] contexts = contextAttr.getContexts();

                // Each listed context has its stored rows replaced. Contexts not listed in the
                // attribute keep their existing rows.
                for (int k = 0; k < contexts.length; k++){
                	context = contexts[k];
                    contextValues = contextAttr.getValues(context);

                    // Prepared once per data type and reused for later attributes. clearParameters
                    // keeps one attribute's bindings from leaking into the next.
                    if (psDeleteByContext[index] == null){
                        psDeleteByContext[index] = conn.prepareStatement(baseDao.getWMMDBAttributeValueDeleteByContextQuery(index));
                    }
                    psDeleteByContext[index].clearParameters();
                    psDeleteByContext[index].setInt(1, dbAttr.getAttributeId());
                    psDeleteByContext[index].setLong(2, memberId);
                    psDeleteByContext[index].setString(3, context);
                    try{
                    	psDeleteByContext[index].executeUpdate();
                    }catch(SQLException sqle){
                    }

                    // A null or empty value list for a context leaves that context with no rows,
                    // which clears it.
                    if (contextValues == null || contextValues.isEmpty()){
                        continue;
                    }

                    if (psInsert[index] == null){
                    	psInsert[index] = conn.prepareStatement(baseDao.getWMMDBAttributeValueInsertQuery(index));
                    }

                    // Every value gets its own row and a fresh key from the key manager. The key
                    // is drawn from the data type's table name in upper case.
                    for(int i = 0; i < contextValues.size(); i++){
                    	// get the new key
                        long key = WMMKeyManager.singleton().getWMMDBKeyForTable(conn, getDataTypeTableName(index).toUpperCase());
                        psInsert[index].clearParameters();
                        psInsert[index].setLong(1, key);
                        psInsert[index].setInt(2, dbAttr.getAttributeId());
                        psInsert[index].setLong(3, memberId);
                        psInsert[index].setString(4, dbAttr.getValueType());
                        // The DAO binds the value with the setter that suits the data type.
                        baseDao.setPreparedStatmentValue(5, index, attr.getName(), psInsert[index], contextValues.get(i));
                        // Rows written for a context carry 1 in this column. Rows written without
                        // a context carry 0.
                        psInsert[index].setInt(6, 1);
                        psInsert[index].setString(7, context);
                        // String values also store a lower case copy.
                        if (index == 0) {
                            String lowerCaseValue = null;
                            if (contextValues.get(i) != null)
                            	lowerCaseValue = ((String)contextValues.get(i)).toLowerCase();
                            // A null value stores a null lower case copy rather than failing.
                            psInsert[index].setString(8, lowerCaseValue);
                        }
                        psInsert[index].executeUpdate();
                    }
                   }
                }else{
                // Update Normal Case -----------------------------------------------------------------------------------------------

                    if (dbAttr.isMultiValued() == false)
	                    {
	                        // A single-valued attribute is written from getValue only.
	                        val = attr.getValue();
	                        if (psUpdate[index] == null)
	                        {

	                        	psUpdate[index] = conn.prepareStatement(baseDao.getWMMDBAttributeValueUpdateQuery(index));
	                        }

	                        psUpdate[index].clearParameters();

	                        // The parameter layout depends on the type. Strings bind value, lower
	                        // case copy, attribute id, member id; other types bind value,
	                        // attribute id, member id.
	                        baseDao.setPreparedStatmentValue(1, index, attr.getName(), psUpdate[index], val);
	                        if (index == 0) {
	                            String lowerCaseValue = null;
	                            if (val != null)
	                            	lowerCaseValue = ((String)val).toLowerCase();
	                        	psUpdate[index].setString(2, lowerCaseValue);
		                        psUpdate[index].setInt(3, dbAttr.getAttributeId());
		                        psUpdate[index].setLong(4, memberId);
	                        } else {
		                        psUpdate[index].setInt(2, dbAttr.getAttributeId());
		                        psUpdate[index].setLong(3, memberId);
	                        }

	                        // This is the number of rows updated. Zero means the member had no row
	                        // for this attribute yet.
	                        sqlRC = psUpdate[index].executeUpdate();
	                        // No existing value row was updated, so insert one.
	                        if (sqlRC == 0){
	                            if (psInsert[index] == null){
	                                psInsert[index] = conn.prepareStatement(baseDao.getWMMDBAttributeValueInsertQuery(index));
	                            }

	                            // get the new key
	                            long key = WMMKeyManager.singleton().getWMMDBKeyForTable(conn, getDataTypeTableName(index).toUpperCase());
	                            psInsert[index].clearParameters();
	                            psInsert[index].setLong(1, key);
	                            psInsert[index].setInt(2, dbAttr.getAttributeId());
	                            psInsert[index].setLong(3, memberId);
	                            psInsert[index].setString(4, dbAttr.getValueType());
	                            baseDao.setPreparedStatmentValue(5, index, attr.getName(), psInsert[index], val);
	                            // 0 marks a row written without a context.
	                            psInsert[index].setInt(6, 0);
	                            psInsert[index].setString(7, context);
		                        if (index == 0) {
		                            String lowerCaseValue = null;
		                            if (val != null)
		                            	lowerCaseValue = ((String)val).toLowerCase();
	                            	psInsert[index].setString(8, lowerCaseValue);
		                        }

	                            psInsert[index].executeUpdate();
	                        }
	                    }
	                    else
	                    {
	                        // always delete the previous data before insert.
	                        List listValues = attr.getValues();

	                        // Throw an exception if there are more than two values for a non multi Value attribute.
	                        if (dbAttr.isMultiValued() == false && listValues != null && listValues.size() > 2)
	                        {
	                            throw new SchemaViolationException("_ERR_ATTRIBUTE_NOT_MULTIVALUED", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(attr.getName()));
	                        }

	                        // This deletes every stored row of the attribute for the member before
	                        // the new values are inserted, so the list fully replaces the old one.
	                        if (psDelete[index] == null)
	                        {

	                        	psDelete[index] = conn.prepareStatement(baseDao.getWMMDBAttributeValueDeleteQuery(index));
	                        }

	                        psDelete[index].clearParameters();
	                        psDelete[index].setInt(1, dbAttr.getAttributeId());
	                        psDelete[index].setLong(2, memberId);
	                        psDelete[index].executeUpdate();
	                        // A null value list leaves the attribute with no rows.
	                        if (listValues == null) continue;

	                        if (psInsert[index] == null)
	                        {

	                        	psInsert[index] = conn.prepareStatement(baseDao.getWMMDBAttributeValueInsertQuery(index));
	                        }

	                        // Each list element becomes its own row with its own key, in list
	                        // order.
	                        for (int k = 0; k < listValues.size(); k++)
	                        {

	                            psInsert[index].clearParameters();
	                            // get the new key
	                            long key = WMMKeyManager.singleton().getWMMDBKeyForTable(conn, getDataTypeTableName(index).toUpperCase());
	                            psInsert[index].setLong(1, key);
	                            psInsert[index].setInt(2, dbAttr.getAttributeId());
	                            psInsert[index].setLong(3, memberId);
	                            psInsert[index].setString(4, dbAttr.getValueType());
	                            baseDao.setPreparedStatmentValue(5, index, attr.getName(), psInsert[index], listValues.get(k));
	                            psInsert[index].setInt(6, 0);
	                            psInsert[index].setString(7, context);
	                            if (index == 0) {
	                                String lowerCaseValue = null;
	                                if (listValues.get(k) != null)
	                                    lowerCaseValue = ((String)listValues.get(k)).toLowerCase();
	                                psInsert[index].setString(8, lowerCaseValue);
	    	                    }
	                            psInsert[index].executeUpdate();
	                        }// end of for
	                    }// else.
                    }
            }// end of top while.

            // release the connection before the remaining updates
            conn.close();
            // Cleared so the finally block does not close it again. The helpers below get null and
            // open their own connections.
            conn = null;

            // for Composite Attributes
            for (int i = 0; i < compositeAttributes.size(); i++){
            	attr = (Attribute) compositeAttributes.get(i);
                dbAttr = attributeManager.get(attr.getName());
                // The connection passed here is null. The method obtains its own.
                updateCompositeAttribute(memberId, dbAttr, attr, conn);
            }

            // Now for member reference attributes.
            for (int i = 0; i < memberRefAttributes.size(); i++){
            	attr = (Attribute) memberRefAttributes.get(i);
                dbAttr = attributeManager.get(attr.getName());
                updateMemberReferenceAttribute(memberId, dbAttr, attr, conn);
            }

            if (isLogonIdPresent || isLogonPasswordPresent) {
                // Runs only when the logon ID or password was part of the update, after all value
                // tables are written.
                updateLogonAndPassword(memberId, curAttributes);
            }

        }
        catch (SQLException sqle2)
        {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, sqle2);
        }
        catch (NamingException ne)
        {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ne);
        }
        finally
        {
            try
            {
                // All four statement arrays are closed here on success and on failure.
                for (int i=0; i < MAXDATATYPES; i++ )
                {
                    if ( psUpdate[i] != null )
                    {
                        psUpdate[i].close();
                    }
                    if ( psInsert[i] != null )
                    {
                        psInsert[i].close();
                    }
                    if ( psDelete[i] != null )
                    {
                        psDelete[i].close();
                    }
                    if ( psDeleteByContext[i] != null )
                    {
                        psDeleteByContext[i].close();
                    }
                }
            }
            catch (Exception e)
            {
                // read nor write.
                LogExceptionOnException("com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
            }

            try
            {
                // Still non-null only when the method failed before the connection was released
                // above.
                if (conn != null)
                {
                    baseDao.closeConnection(conn);
                }
            }
            catch (Exception e)
            {
                // read nor write.
                LogExceptionOnException("com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
            }
        }

        if (WMMTrace.isLoggable(4))
            WMMTrace.exit(4, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }

    /**
     * Replaces the stored values of one composite attribute. Old rows are deleted on a fresh
     * connection, which is then closed before createCompositeAttribute writes the new values.
     */
    private void updateCompositeAttribute(long memberId, WMMDBAttributeCacheEntry dbAttr, Attribute attr, Connection conn) throws WMMException
    {
        String METHODNAME = "updateCompositeAttribute(long memberId, WMMDBAttributeCacheEntry dbAttr, Attribute attr)";
        if (WMMTrace.isLoggable(4))
            WMMTrace.entry(4, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(new Long(memberId), dbAttr, attr));

        PreparedStatement psDelete = null;

        try
        {
            // The conn argument is overwritten, so the caller's value is never used.
            conn = baseDao.getConnection();
            if (attr instanceof ContextAttribute)
            {	
                // Put all the data into the table
                ContextAttribute contextAttr = (ContextAttribute) attr;

                // Replace all the context data to DB.
                String[] contexts = contextAttr.getContexts();

                // delete all old context, put all new context.
                psDelete = conn.prepareStatement(baseDao.getQuerySet().deleteWMMDBCompositeAttributeValueByContext);
                // One delete per listed context. Contexts that are not listed keep their stored
                // values.
                for (int contextCount = 0; contextCount < contexts.length; contextCount++)
                {
                   psDelete.clearParameters();
                   psDelete.setLong(1, memberId);
                   psDelete.setInt(2, dbAttr.getAttributeId());
                   psDelete.setString(3, contexts[contextCount]);
                   psDelete.executeUpdate();
                }

                psDelete.close();
                psDelete= null;

                // close first connection. because following method need it.
                baseDao.closeConnection(conn);
                // Cleared so the finally block does not close the released connection a second
                // time.
                conn = null;

                for (int k = 0; k < contexts.length; k++)
                {
                    List contextValues = contextAttr.getValues(contexts[k]);
                    // A context with no values stays deleted and gets no new rows.
                    if (contextValues == null || contextValues.isEmpty())
                    {
                        continue;
                    }
                    createCompositeAttribute(memberId, dbAttr, contextValues, contexts[k], null);
                }
            }
            else
            {
                // for common attribute, delete all old value, insert new value.
                psDelete = conn.prepareStatement(baseDao.getQuerySet().deleteWMMDBCompositeAttributeValue);
                psDelete.setLong(1, memberId);
                psDelete.setInt(2, dbAttr.getAttributeId());
                psDelete.executeUpdate();

                psDelete.close();
                psDelete= null;

                // close first connection. because following method need it.
                baseDao.closeConnection(conn);
                conn = null;
                
                // Without contexts, every stored value of the attribute is replaced by getValues.
                createCompositeAttribute(memberId, dbAttr, attr.getValues(), null, null);
            }
        }
        catch (SQLException sqle)
        {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, sqle);
        }
        catch (NamingException ne)
        {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ne);
        }
        finally
        {
            try
            {
                if (psDelete != null) psDelete.close();
                if (conn != null)  conn.close();
            }
            catch (Exception e)
            {
                // read nor write.
                LogExceptionOnException("com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
            }
        }

        if (WMMTrace.isLoggable(4))
            WMMTrace.exit(4, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }

    /**
     * Creates or updates the member's logon ID and password record from the attributes in
     * curAttributes. Names match case-insensitively. If a name appears twice, the last match wins.
     */
    protected void updateLogonAndPassword(long memberId, ArrayList curAttributes) throws WMMException{
        String METHODNAME = "updateLogonAndPassword";

        String logonId = null;
        String logonPassword = null;

        for(int i = 0; i < curAttributes.size(); i++){
            Attribute attr = (Attribute)curAttributes.get(i);
            if(attr.getName().equalsIgnoreCase(SecurityHelper.getUserSecurityNameAttribute())){
                logonId = (String)attr.getValue();
            }
            if(attr.getName().equalsIgnoreCase(SecurityHelper.getPasswordAttribute())){
                logonPassword = (String)attr.getValue();
            }
        }

        //  update CUR, if both are null, then we do not need update CUR.
        if(logonId != null || logonPassword != null){

            try{                
                String salt = null;
                byte[] encryptedPassword = null;

                // Each password change gets a newly generated salt. With no password in the
                // update, a null hash and a null salt are passed on.
                if (logonPassword != null) {
                    salt = PasswordEncryptionUtil.generateSalt();

                    encryptedPassword = encrypt(logonPassword, salt);
                }
                //  for duplicate test, we need get the old loginID.
                String oldLogonId = baseDao.findLogonIdByUserId(memberId);
                if(oldLogonId != null){
                    // Case is ignored here, so changing only the letter case of the logon ID skips
                    // the duplicate check.
                    if(oldLogonId.equalsIgnoreCase( logonId )){
                        // logon ID unchanged, no duplicate check needed
                        baseDao.updateCURLogonIDAndPassword(memberId, logonId, encryptedPassword, salt);
                    }else{
                        // A different logon ID must not already belong to another member.
                        if(baseDao.doesLogonIdExist(logonId) == true){
                            throw new DuplicateLogonIdException("_ERR_DUPLICATE_LOGONID", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(logonId));
                        }
                        baseDao.updateCURLogonIDAndPassword(memberId, logonId, encryptedPassword, salt);
                    }
                }else{
                    // initial create.
                    if(baseDao.doesLogonIdExist(logonId) == true){
                        throw new DuplicateLogonIdException("_ERR_DUPLICATE_LOGONID", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(logonId));
                    }
                    baseDao.createCURLogonIDAndPassword(memberId, logonId, encryptedPassword, salt);
                }
            }
            catch (SQLException sqle)
            {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, sqle);
            }
            catch (NamingException ne)
            {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ne);
            }
        }
    }

    /**
     * @see com.ibm.websphere.wmm.adapter.MemberRepository#updateMember(ExternalMember)
     */
    public ExternalMemberIdentifier updateMember(ExternalMember member) throws WMMException{
        // Required attributes may be left out of an update, but may not be set to no value.
        final String METHODNAME = "ExternalMemberIdentifier updateMember(ExternalMember member)";
        if (WMMTrace.isLoggable(4))
            WMMTrace.entry(4, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(member));

        // The stored member row supplies the member type and the database id used for every write
        // below.
        WMMDBMember dbMember = getMemberTableData(member.getExternalMemberIdentifier());
        short memberType = MemberTypeHelper.getMemberTypeFromAbbrName(dbMember.getMemberType());

        StringSet nameSet = member.getAttributeNames();

        /* A required attribute may not be set to no value. */

        StringSet requiredAttributes = attributeManager.getMandatoryAttributes(memberType);
        // Only required attributes included in this update are checked. Those left out keep their
        // stored values.
        if (requiredAttributes != null)
        {
            StringIterator reqIter = requiredAttributes.iterator();

            while (reqIter.hasNext())
            {
                String reqName = reqIter.next();
                if (nameSet.contains(reqName) == true)
                {
                    Attribute attr = member.getAttribute(reqName);
                    Object oVal = attr.getValue();
                    // A required attribute that is present but has a null value counts as a
                    // removal and is rejected.
                    if (null == oVal)
                        throw new RemoveRequiredAttributeException("_ERR_REMOVE_REQUIRED_ATTRIBUTE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(reqName));
                }
            }
        }

        // Always stamp the member with the current time as modify timestamp.
        long time = System.currentTimeMillis();
        Timestamp ts = new Timestamp(time);

        // Any caller-supplied modifyTimestamp is dropped, so the stored value is always this
        // server time.
        Attribute modifyTimestampAttr = member.getAttribute("modifyTimestamp");
        if (modifyTimestampAttr != null){
        	member.removeAttribute("modifyTimestamp");
        }
        AttributeFactory factory = Attribute.Factory;
        // Stored as the text of Timestamp.toString, in yyyy-mm-dd hh:mm:ss.fffffffff form.
        member.addAttribute(factory.getInstance("modifyTimestamp", ts.toString()));

        // If the update results in a rename operation, get the new RDN from the
        // attributes and rename the member in the DB.
        String[] memberRDNAttrTypes = MemberTypeHelper.getMemberRDNAttrTypes(memberType);
        String newRDNValue = null;
        // The first RDN attribute type in the member type's order that is present and non-null
        // decides the new RDN.
        for (int i = 0; i < memberRDNAttrTypes.length; i++){
            if (nameSet.contains(memberRDNAttrTypes[i]) == true){
                Attribute RDNAttr = member.getAttribute(memberRDNAttrTypes[i]);
                if (RDNAttr != null)
                {
                    newRDNValue = (String) RDNAttr.getValue();
                    break;
                }
            }
        }

        // Attributes are written against the stored member id before any rename takes place.
        updateAttributes(dbMember.getWmmDBMemberId(), memberType, member);

        ExternalMemberIdentifier returnExtId = null;

        if (newRDNValue != null)
        {
            // Renaming yields the identifier that is returned.
            returnExtId = renameMember(member.getExternalMemberIdentifier(), newRDNValue);
        }
        else
        {
            // Without a rename, the caller's identifier is returned, filled with the stored unique
            // id and DN.
            returnExtId = member.getExternalMemberIdentifier();
            // Set the unique ID and DN in the returned external ID from the dbMember
            returnExtId.setMemberExtId(dbMember.getMemberUniqueId());
            returnExtId.setMemberDN(dbMember.getMemberDN());
        }

        if (WMMTrace.isLoggable(4))
            WMMTrace.exit(4, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(returnExtId));

        return returnExtId;
    }
}
