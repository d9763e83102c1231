package com.ibm.ws.wmm.lookaside.db;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.SchemaViolationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.ContextAttributeData;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.objects.WMMLAAttributeValue;
import com.ibm.ws.wmm.objects.WMMLAMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import javax.naming.NamingException;

/**
 * Look-aside repository backed by database tables. Attribute definitions come from the shared
 * attribute cache, and every read or write goes through the shared data access object.
 */
public class LookAsideAdapter implements LookAsideRepository
{
    /**
     * Both fields are static and shared by all instances. They must be assigned before update is
     * called, because the methods dereference them without a null check.
     */
    public static WMMDataAccessObject baseDao = null;
    private static LAAttributeCache attributeManager = null;

    /**
     * Undo operation
     */
    public boolean undo()
    {
        final String METHODNAME = "undo";
        return false;
    }

    
    /**
     * Updates the member's attributes, creating the member if it is not yet known.
     */
    public void update( short memberType, String extId,
                        String repositoryId, Attributes attributes )
        throws WMMException
    {
        
        final String METHODNAME = "updateMember";
        if ( WMMTrace.isLoggable( 4) )
            WMMTrace.entry( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", "updateMember" );
        
        // set the time stamp
        long time = System.currentTimeMillis();
        Timestamp ts = new Timestamp( time);
        
        // Any caller-supplied modifyTimestamp is dropped and replaced with the current time. The
        // format comes from Timestamp.toString, for example "2000-01-31 13:05:07.25".
        Attribute modifyTimestampAttr = attributes.getAttribute( "modifyTimestamp" );
        if(modifyTimestampAttr!=null)
            attributes.removeAttribute( "modifyTimestamp" );
        AttributeFactory factory = Attribute.Factory;
        attributes.addAttribute( AttributeFactory.getInstance( "modifyTimestamp", ts.toString() ) );
        
        // look up the member
        WMMLAMember laMember = getMemberTableData( extId,repositoryId );
        
        // A null result means no member row exists for this external id and repository. The
        // attributes, including the fresh timestamp, are then written by create.
        if ( laMember == null )
        {
            create( memberType,extId, repositoryId, attributes );
        }
        else
        {
            // An existing member keeps its stored member type, so the memberType argument only
            // matters when the member is created.
            updateAttributes( laMember.getWmmLAMemberId(),laMember.getMemberType(), attributes );
        }
        
        if ( WMMTrace.isLoggable( 4) )
            WMMTrace.exit( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", "updateMember" );
    }


    /**
     * Updates the attribute values for the member
     */
    private void updateAttributes( long memberId,String memberType,Attributes attributes )
    	throws WMMException
    {
        final String METHODNAME = "updateAttributes(long memberId, String memberType, Attribute attributes)";
        if ( WMMTrace.isLoggable( 4) )
            WMMTrace.entry( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", "updateAttributes(long memberId, String memberType, Attribute attributes)",
            		WMMMessageHelper.generateMsgParms( new Long(memberId),memberType,attributes ) );
        
        PreparedStatement psUpdate = null;
        PreparedStatement psDelete = null;
        PreparedStatement psDeleteByContext = null;
        Connection conn = null;
        
        try
        {
            // For each attribute in the Attribute collection update the database
            StringSet nameSet = attributes.getAttributeNames();
            StringIterator iter = nameSet.iterator();

            // Holds the attribute's data type id. 0 is string and 6 is member reference, and the
            // id also selects which query and value table the data access object uses.
            short index = 0;
            String name = null;
            Attribute attr = null;
            int i, j, sqlRC;
            String context = null;
            Object objVal = null;
            WMMLAAttributeCacheEntry laAttr = null;
            int attrId;

            // Names are handled one at a time and each write runs on its own connection. If a
            // later attribute throws, the statements for the earlier ones have already been
            // executed.
            while ( iter.hasNext() )
            {
                 name = iter.next();
                 if ( WMMTrace.isLoggable( 4) )
                    WMMTrace.entry( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
                            "updateAttributes(long memberId, String memberType, Attribute attributes)",
                            WMMMessageHelper.generateMsgParms("attribute to be update: "+name));
                   
                attr = attributes.getAttribute( name );

                // do not proceed if the attribute is not defined
                laAttr = attributeManager.get( name );

                // Every supplied name must be defined in the cache. The error reports the member
                // type by its full name, converted from the abbreviation.
                if(laAttr == null)
                    throw new AttributeNotDefinedException( "_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE", 
                               "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME,
                               WMMMessageHelper.generateMsgParms(name, MemberTypeHelper
                                                        .getMemberTypeNameFromAbbrName(memberType)));
            
                // cannot have any attribute component of a composite attribute specified explicitly
                if ( laAttr.getParentCompositeAttribute() != null )
                {
                    throw new SchemaViolationException( "_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED", 
                                                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                                        METHODNAME,
                                                        WMMMessageHelper.generateMsgParms( name ));
                }

                // check for composite attribute
                if (  laAttr.isComposite() )
                {
                    updateCompositeAttribute( memberId, laAttr, attr, null );
                   
                }
                else
                {                       
                    index = laAttr.getDataTypeId();   
                    
                    // member reference attributes (data type 6) are updated separately
                    if(index == 6)
                    {
                        updateMemberReferenceAttribute(memberId, laAttr, attr, conn);
                        continue;
                    }
                                 
                    // check for simple types 
                    if ( WMMTrace.isLoggable( 4) )
                        WMMTrace.entry( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
                                "updateAttributes(long memberId, String memberType, Attribute attributes)",
                                WMMMessageHelper.generateMsgParms("attribute value is: " +
                                (attr instanceof ContextAttributeData ? ((ContextAttributeData)attr).getAllValues().toString() : attr.getValues().toString())));

                    attrId = laAttr.getAttributeId();
                    if ( attr instanceof ContextAttribute ) // special handling required for context attribute
                    {
                        ContextAttribute contextAttr = (ContextAttribute) attr;

                        String[] contexts = contextAttr.getContexts();
                        // With null or empty contexts nothing is deleted or written for this
                        // attribute. Only the named contexts are replaced; values under other
                        // contexts stay.
                        if ( contexts != null && contexts.length != 0 )
                        {
                            // delete all previous values for this attribute, member and context
                            conn = baseDao.getConnection();
                            
                            String deleteByContextQS = baseDao.getWMMLAAttributeValueDeleteByContextQuery(index);
                            if ( WMMTrace.isLoggable( 4) )
                                WMMTrace.entry( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
                                        "updateAttributes(long memberId, String memberType, Attribute attributes)",
                                         WMMMessageHelper.generateMsgParms( deleteByContextQS));
                            
                            // One prepared delete is reused for each context, with parameters
                            // cleared between runs. Its layout is attribute id, member id,
                            // context.
                            psDeleteByContext = conn.prepareStatement(deleteByContextQS);
                            for ( j = 0; j < contexts.length; j++ )
                            {
                                psDeleteByContext.clearParameters();
                                psDeleteByContext.setInt( 1, attrId );
                                psDeleteByContext.setLong( 2, memberId );
                                psDeleteByContext.setString( 3, contexts[j] );
                                
                                psDeleteByContext.executeUpdate();
                            }
                            psDeleteByContext.close();
                            // Conn close
                            conn.close();
                            conn = null;

                            // Inserts start only after the deletes for every listed context have
                            // run. A context listed twice is therefore deleted once and then
                            // inserted twice.
                            for ( j = 0; j < contexts.length; j++ )
                            {
                                context = contexts[j];
                                objVal = contextAttr.getValues( context );
                                // getValues(context) may give a List or a single object. A List
                                // yields one row per element, and each row is tagged with the
                                // context and a hasContext flag of 1.
                                if ( objVal instanceof List )
                                {
                                    List contextValList = (List)objVal;
                                    for (i = 0; i < contextValList.size(); i++ )
                                    {
                                        WMMLAAttributeValue aVal = new WMMLAAttributeValue();
                                        aVal.setWmmLAAttributeId( attrId );
                                        aVal.setWmmLAAttributeDataTypeId( AttributeTypeID.getDataTypeName(index) );
                                        aVal.setWmmLAMemberId( memberId );
                                        aVal.setValue( contextValList.get(i) );
                                        aVal.setContext( context );
                                        aVal.setHasContext( 1 );
                                        baseDao.createWMMLAAttributeValue(aVal,index);
                                    }
                                }
                                else
                                {
                                    WMMLAAttributeValue aVal = new WMMLAAttributeValue();
                                    aVal.setWmmLAAttributeId( attrId );
                                    aVal.setWmmLAAttributeDataTypeId( AttributeTypeID.getDataTypeName(index) );
                                    aVal.setWmmLAMemberId( memberId );
                                    aVal.setValue( objVal );
                                    aVal.setContext( context );
                                    aVal.setHasContext( 1 );
                                    baseDao.createWMMLAAttributeValue(aVal,index);
                                }
                            }
                        }
                    }
                    else
                    {
                        if ( laAttr.isMultiValued() )
                        {
                            // The existing values are replaced wholesale: every stored value of
                            // this attribute and member is deleted, then each list element is
                            // inserted. An empty list leaves the attribute with no values.
                            List listValues = attr.getValues();
                            // delete the old values
                            conn = baseDao.getConnection();
                            
                            String deleteQS = baseDao.getWMMLAAttributeValueDeleteQuery(index);
                            if ( WMMTrace.isLoggable( 4) )
                                WMMTrace.entry( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
                                        "updateAttributes(long memberId, String memberType, Attribute attributes)",
                                        WMMMessageHelper.generateMsgParms( "Delete query:" + deleteQS));
                            
                            psDelete = conn.prepareStatement(deleteQS);
                            psDelete.setInt( 1, attrId );
                            psDelete.setLong( 2, memberId );
                            psDelete.executeUpdate();
                            psDelete.close();
                            // Conn close
                            conn.close();
                          
                            // insert all new values
                            for ( i = 0; i < listValues.size(); i++ )
                            {
                                WMMLAAttributeValue aVal = new WMMLAAttributeValue();
                                aVal.setWmmLAAttributeId( attrId );
                                aVal.setWmmLAAttributeDataTypeId( laAttr.getValueType().toUpperCase() );
                                aVal.setWmmLAMemberId( memberId );
                                aVal.setValue( listValues.get(i) );
                                baseDao.createWMMLAAttributeValue(aVal,index);
                            }
                        }
                        else
                        {
                            // A single-valued attribute rejects more than one value before any SQL
                            // runs for it. One value or none goes on to the update.
                            if ( attr.size() > 1 )
                            {
                                throw new SchemaViolationException( "_ERR_ATTRIBUTE_NOT_MULTIVALUED", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                        METHODNAME, WMMMessageHelper.generateMsgParms( attr.getName() ) );
                            }
                            objVal  = attr.getValue();
                            conn = baseDao.getConnection();
                            String updateQS = baseDao.getWMMLAAttributeValueUpdateQuery(index);
                            if ( WMMTrace.isLoggable( 4) )
                                WMMTrace.entry( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
                                        "updateAttributes(long memberId, String memberType, Attribute attributes)",
                                        WMMMessageHelper.generateMsgParms( "query to update: " + updateQS));
                             psUpdate = conn.prepareStatement(updateQS);
                            
                            
                                // The value is always parameter 1. For strings (data type 0) the
                                // layout is value, lower-case copy, attribute id, member id. For
                                // other types it is value, attribute id, member id.
                                baseDao.setPreparedStatmentValue(1, index, attr.getName(), psUpdate, objVal);
                           
                            // string values (data type 0) also store a lower-case copy
                            if ( index == 0 )
                            {
                                String lowerCaseValue = null;
                                // A null value stores a null lower-case copy rather than failing
                                // on toLowerCase.
                                if(objVal != null)
                                    lowerCaseValue = ((String)objVal).toLowerCase();
                                
                                psUpdate.setString( 2, lowerCaseValue);
                                psUpdate.setInt( 3, attrId );
                                psUpdate.setLong( 4, memberId );
                            }
                            else
                            {
                                psUpdate.setInt( 2, attrId );
                                psUpdate.setLong( 3, memberId );
                            }
                            sqlRC = psUpdate.executeUpdate();
                            psUpdate.close();
                            // Conn close
                            conn.close();
                            // A zero count means the member has no row for this attribute yet. The
                            // value is then inserted without a context, so a first write and a
                            // later overwrite end in the same single row.
                            if ( sqlRC == 0 ) // means nothing got updated, so do a create
                            {
                                WMMLAAttributeValue aVal = new WMMLAAttributeValue();
                                aVal.setWmmLAAttributeId( attrId );
                                aVal.setWmmLAAttributeDataTypeId( AttributeTypeID.getDataTypeName(index) );
                                aVal.setWmmLAMemberId( memberId );
                                aVal.setValue( objVal );
                                baseDao.createWMMLAAttributeValue(aVal,index);
                            }
                        }
                    }
                }
            }
        }

        catch ( SQLException sqle )
        {
            throw new WMMSystemException( "_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                              METHODNAME, sqle );
        }
        catch ( NamingException ne )
        {
            throw new WMMSystemException( "_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                              METHODNAME, ne );
        }
        finally
        {
            try
            {
                if ( psUpdate != null )
                {
                    psUpdate.close();
                }
                if ( psDelete != null )
                {
                    psDelete.close();
                }
                if ( psDeleteByContext != null )
                {
                    psDeleteByContext.close();
                }

            }
            catch ( Exception e )
            {
            }
            try
            {
                if ( conn != null )
                {
                    baseDao.closeConnection(conn);
                }
            }
            catch ( Exception e )
            {
            }
        }
        if ( WMMTrace.isLoggable( 4) )
            WMMTrace.exit( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", "updateAttributes(long memberId, String memberType, Attribute attributes)" );

    }
    
    /**
     * helper function to update a composite attribute of the member. the
     * function deletes all values of the composite attribute, per context
     * where the attribute has contexts, and then creates the composite
     * attribute values anew.
     */
    private void updateCompositeAttribute( long memberId,
            WMMLAAttributeCacheEntry laAttr, Attribute attr, Connection conn )
            throws WMMException
    {
        final String METHODNAME = "updateCompositeAttribute(long memberId,WMMLAAttributeCacheEntry laAttr,Attribute attr)";
        if ( WMMTrace.isLoggable( 4 ) )
            WMMTrace
                    .entry(
                            4,
                            "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                            "updateCompositeAttribute(long memberId,WMMLAAttributeCacheEntry laAttr,Attribute attr)",
                            WMMMessageHelper.generateMsgParms(
                                    new Long( memberId ), laAttr, attr ) );

        PreparedStatement psDelete = null;

        try
        {
            // we need to delete all composite values for this member and this
            // attribute, then create them anew
            conn = baseDao.getConnection();
            // Context values are deleted per listed context with the layout member id, attribute
            // id, context. They are then recreated only for contexts whose value list is
            // non-empty, so an empty list clears that context.
            if ( attr instanceof ContextAttribute )
            {                
                ContextAttribute contextAttr = (ContextAttribute) attr;
                // delete all composite attributes for this member and this
                // attribute under each context
                String[] contexts = contextAttr.getContexts();
                psDelete = conn.prepareStatement(baseDao.getQuerySet().deleteWMMLACompositeAttributeValueByContext);
                for ( int j = 0; j < contexts.length; j++ )
                {
                    psDelete.clearParameters();
                    psDelete.setLong(1, memberId);
                    psDelete.setInt(2, laAttr.getAttributeId());
                    psDelete.setString(3, contexts[j]);
                    
                    psDelete.executeUpdate();
                }
                psDelete.close();
                psDelete = null;
                // The connection is released before the values are recreated.
                // createCompositeAttribute gets null and has to obtain its own.
                baseDao.closeConnection(conn);
                conn = null;
                for ( int j = 0; j < contexts.length; j++ )
                {                 
                    List contextValues = contextAttr.getValues( contexts[j] );
                    if(contextValues != null && !contextValues.isEmpty())
                        createCompositeAttribute(memberId, laAttr,contextValues,contexts[j], null);
                }     
            }
            else
            {
                // delete all composite attributes of this member and attribute
                psDelete = conn.prepareStatement(baseDao.getQuerySet().deleteWMMLACompositeAttributeValue);
                psDelete.setLong( 1, memberId );
                psDelete.setInt( 2, laAttr.getAttributeId() );
                psDelete.executeUpdate();
                psDelete.close();
                psDelete = null;
                baseDao.closeConnection(conn);
                conn = null;
                createCompositeAttribute(memberId, laAttr,attr.getValues(), null, null);
            }
        }
        catch ( SQLException sqle )
        {
            throw new WMMSystemException( "_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                    METHODNAME, sqle );
        }
        catch ( NamingException ne )
        {
            throw new WMMSystemException( "_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                    METHODNAME, ne );
        }
        finally
        {
            try
            {
                if ( psDelete != null )
                {
                    psDelete.close();
                }
                if ( conn != null )
                    conn.close();
            }
            catch ( Exception ex )
            {
                LogExceptionOnException( "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ex );
            }

        }
        if ( WMMTrace.isLoggable( 4 ) )
            WMMTrace
                    .exit(
                            4,
                            "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                            "updateCompositeAttribute(long memberId,WMMLAAttributeCacheEntry laAttr,Attribute attr)" );
    }    
}
