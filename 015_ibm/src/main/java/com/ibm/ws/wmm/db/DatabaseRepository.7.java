package com.ibm.ws.wmm.db;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.configuration.NodeMap;
import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.InitializationException;
import com.ibm.websphere.wmm.exception.InvalidInitPropertyException;
import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.websphere.wmm.exception.SchemaViolationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.common.PasswordEncryptionUtil;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.ejbobjects.JDBCHelper;
import com.ibm.ws.wmm.ejbobjects.JDBCHelperLocal;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.server.WMMEJBHelper;
import com.ibm.ws.wmm.util.Util;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * The <code>DatabaseRepository</code> class is responsible for obtaining
 * external member information from the configured database tables and returning
 * it to the requester. Requests may be to retrieve a given set of members.
 */
public class DatabaseRepository implements MemberRepository
{
    private WMMDataAccessObject baseDao = null;
    private DBAttributeCache attributeManager = null;
    private DataSource dataSource = null;
    private String respositoryUUID = null;
    private String[] defaultBaseDNs = null;
    private int dbMbrRetrievalLimit = 200;
    private static String DB_ENCRYPTION_KEY = null;
    
    /**
     * The <code>initialize</code> method reads the repository configuration,
     * sets up the data access object with its data source and obtains the
     * attribute cache.
     * 
     * @param repositoryConfiguration
     *            the database adapter configuration data
     * @return boolean true if initialization was successful
     * @exception WMMSystemException
     *                unexpected system exception
     * @exception InitializationException
     *                initialization failed.
     */
    public boolean initialize(ProfileRepository repositoryConfiguration, List supportedMemberTypes) throws WMMException
    {
        final String METHODNAME = "initialize";
        
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           DatabaseRepository.class.getName(), METHODNAME);
        }

        /*
         * Extract configuration settings from the ProfileRepository object.
         */

        Map envProperties = repositoryConfiguration.getProperties();
        respositoryUUID = repositoryConfiguration.getRepositoryUUID();
        String ds = (String) envProperties.get("dataSourceName");
        String dbType = (String) envProperties.get("databaseType");
        String dbUserId = (String) envProperties.get("userId");
        String dbUserPassword = (String) envProperties.get("userPassword");
        String className = (String) envProperties.get("dataAccessManagerClassName");
        
        // The value must be an Integer, because it is cast and unboxed. When it is absent, the
        // limit stays at 200 members per query.
        Integer mbrRetrLimit = (Integer) envProperties.get("memberRetrievalLimit");
        if(mbrRetrLimit != null)
            dbMbrRetrievalLimit = mbrRetrLimit;
        
        List nodeMap = repositoryConfiguration.getNodeMap();
        // Any nodeMap entry with an invalid DN makes initialize fail with InitializationException.
        defaultBaseDNs = getDefaultNodeValue(nodeMap, true);
        
        String encryption_key = "1234567890abcdef";  // default encryption_key       
        
        if(envProperties.get("dbEncryptionKey") != null) {
              
        	encryption_key = (String) envProperties.get("dbEncryptionKey");
        }
            
        
        try
               { 	
        		// DB_ENCRYPTION_KEY is static, so every instance shares it, and the most recent
        		// initialize call sets it. The configured value, or the built-in default, goes
        		// through PasswordEncryptionUtil.decrypt first. Only a NullPointerException from
        		// that call makes the code fall back to the raw value.
        		DB_ENCRYPTION_KEY = PasswordEncryptionUtil.decrypt(encryption_key.trim(), null).trim(); 
        		
               }
        catch (NullPointerException keyException) {
        		/*
        		 * A key that cannot be decrypted is used as given; it must
        		 * then be 16 characters long.
        		 */
        		DB_ENCRYPTION_KEY = encryption_key;
        		
        		// The raw key is only used if it is exactly 16 characters long. Any other length
        		// stops initialization with InvalidInitPropertyException naming dbEncryptionKey.
        		if((DB_ENCRYPTION_KEY.length() != 16)) {
        			if (WMMTrace.isLoggable(2048L)){
        			    WMMTrace.trace(4L,
        			            DatabaseRepository.class.getName(), 
        			            METHODNAME, 
        			            "The length of encryption key needs to be 16 characters");
        			}       		
        			 throw new InvalidInitPropertyException("_ERR_INVALID_INIT_PROPERTY", 
                             DatabaseRepository.class.getName(), 
                             METHODNAME,
                             WMMMessageHelper.generateMsgParms("dbEncryptionKey"));
        		}
        }       
        
        // salt_length must also be an Integer. It is passed to PasswordEncryptionUtil, not kept in
        // this instance.
        if(envProperties.get("salt_length") != null) {
        			int salt_length = (Integer)envProperties.get("salt_length");
					PasswordEncryptionUtil.setSaltLength(salt_length);
        	 }          
        
        boolean nonWMMEJB = false;
  
        try {
           
            /*
             * Pass the data source name and database type to the local
             * JDBCHelper EJB, falling back to the remote one. If neither is
             * available, a non-WMM data source is in use.
             */
            try {
                // The data source name and database type are handed first to the local JDBCHelper.
                // If that throws, they go to the remote one. If both fail, no error is raised and
                // initialization goes on.
                JDBCHelperLocal jdbcHelper = WMMEJBHelper.getJDBCHelperLocal();
                jdbcHelper.setDataSourceName(ds);
                jdbcHelper.setDBType(dbType);
            }catch (Exception localEx) {
                try {
                    JDBCHelper jdbcHelper = WMMEJBHelper.getJDBCHelper();
                    jdbcHelper.setDataSourceName(ds);
                    jdbcHelper.setDBType(dbType);
                } catch (Exception fallbackEx) {
                    nonWMMEJB = true;
                }
                
            }

            /*
             * Instantiate an instance of the access plugin class.
             */

            baseDao =  (WMMDataAccessObject)
                Class.forName(className).newInstance();
    
            /*
             * Get DataSource
             */

            if (dataSource == null) {
                // The data source is looked up only when none is set yet. Calling initialize again
                // keeps the first data source, even if dataSourceName has changed.
                dataSource = WMMEJBHelper.getDataSource(ds);
            }
            baseDao.setDataSource(dataSource);
          
            
         } catch (NamingException ne) {
           throw new WMMSystemException(
                    "_ERR_NAMING_EXCEPTION", 
                    DatabaseRepository.class.getName(), 
                    METHODNAME,
                    ne);
        } catch (Exception e) {
            throw new InitializationException(
                    "_ERR_INITIALIZATION_EXCEPTION", 
                    DatabaseRepository.class.getName(), 
                    METHODNAME,
                    WMMMessageHelper.generateMsgParms(e.toString()),
                    e);            
        }
        
        // The attribute cache is obtained only after baseDao has its data source. The cache is
        // created with this DAO.
        attributeManager = DBAttributeCache.singleton(baseDao);
        
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          DatabaseRepository.class.getName(), METHODNAME);
        }

        return true;
    }

    /**
     * The <code>getPersonByAccountName</code> method is not supported by this
     * repository and always returns <code>null</code>.
     * 
     * @param accountName
     *            The account name of the requested person member.
     * @param realmName
     *            The realm name of the requested person member.
     * @param attributeNames
     *            The names of attributes to be retrieved.
     * @return always <code>null</code>
     * @exception WMMException
     *                never thrown by this implementation
     */
    public ExternalMember getPersonByAccountName(String accountName,
                                                 String realmName,
                                                 StringSet attributeNames)
            throws WMMException
    {
        final String METHODNAME = "getPersonByAccountName()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           DatabaseRepository.class.getName(), METHODNAME);
        }

        // This method never looks anything up and always returns null.
        ExternalMember oMember = null;

        
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          DatabaseRepository.class.getName(), METHODNAME);
        }
        
        return oMember;
    }

    /**
     * The <code>getMembers</code> method obtains member data for a specified
     * set of members.
     * 
     * @param memberType
     *            The member type of the requested members.
     * @param ids
     *            An <code>ExternalMemberIdentifierSet</code> containing the
     *            identifiers for which data values are sought.
     * @param attributeNames
     *            The names of attributes to be retrieved; all supported
     *            attributes of the member type if <code>null</code>.
     * @param context
     *            The context in which the request is executed.
     * @return the requested member data, with the requested attributes
     * @exception WMMException
     *                an attribute is not defined or invalid, a member key is
     *                missing, or the database access failed
     */
    public ExternalMemberSet getMembers(short memberType, 
                                        ExternalMemberIdentifierSet ids,
                                        StringSet attributeNames,
                                        String context) throws WMMException
    {
        final String METHODNAME = "getMembers( ...context)";

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           DatabaseRepository.class.getName(),
                           METHODNAME);
        }
        /*
         * Flag to indicate whether the repositorySpecificIdentifier attribute
         * needs to be generated and added to the attribute list of the
         * ExternalMember object. This attribute holds the member's DN.
         */
        boolean bNeedsNativeID = false;
        
        if ((attributeNames)!=null && attributeNames.contains("repositorySpecificIdentifier"))
        {
            /*
             * Remove the repositorySpecificIdentifier from the attributes
             * being retrieved; it is added to the results below.
             */
            attributeNames.remove("repositorySpecificIdentifier");
            bNeedsNativeID = true;
        }

        ExternalMemberSet result = null;
        StringBuffer stringQuery = null;
        StringBuffer integerQuery = null;
        StringBuffer doubleQuery = null;
        StringBuffer bigintQuery = null;
        StringBuffer timestampQuery = null;
        StringBuffer memberReferenceQuery = null;
        StringBuffer clobQuery = null;
        StringBuffer compositeQuery = null;
        // This flag is never changed in this method. Every DAO call below is made with true.
        boolean memberReferenceTypeIsDN = true;
        boolean compositeTypeInit = false;

        boolean[] compositeTypes = new boolean[AttributeTypeID.types.length];
        
        // When ids is null or empty, an empty set is returned without touching the database.
        // Attribute names are not checked in that case. repositorySpecificIdentifier has already
        // been removed from the caller's set above.
        if ((ids != null) && (ids.size() > 0))
        {
            result = ExternalMemberSet.Factory.getInstance(ids.size());

            stringQuery = new StringBuffer(256);
            integerQuery = new StringBuffer(256);
            doubleQuery = new StringBuffer(256);
            bigintQuery = new StringBuffer(256);
            timestampQuery = new StringBuffer(256);
            memberReferenceQuery = new StringBuffer(256);
            clobQuery = new StringBuffer(256);
            compositeQuery = new StringBuffer(256);

            /*
             * If attributes were not specified, obtain the list of all supported
             * attributes for the specified member type.
             */

            if (attributeNames == null)
            {
                attributeNames = attributeManager.getSupportedAttributes(memberType);
            }
             
            if (attributeNames != null)
            {
                StringIterator strIter = attributeNames.iterator();                            
                String attrName = null;
                
                while  (strIter.hasNext())
                {
                
                    attrName = strIter.next();
                    /*
                     * Skip the association attributes (e.g. parentMember);
                     * they are not queried here.
                     */
                    if (isAssociationAttribute(attrName))
                    {
                        continue;
                    }
                    
                    WMMDBAttributeCacheEntry dbAttr = attributeManager.get(attrName);
                    
                    // An unknown attribute fails the whole request before any database access. It
                    // does not just get left out.
                    if (dbAttr == null)
                    {
                        throw new AttributeNotDefinedException(
                                "_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE", 
                                DatabaseRepository.class.getName(), 
                                METHODNAME,
                                WMMMessageHelper.generateMsgParms(
                                        attrName,
                                        MemberTypeHelper.getMemberTypeName(memberType)));
                    }
                    
                    /*
                     * If attribute is component attribute of a composite, reject request
                     * and have client specify it's parent.
                     */
                    if (dbAttr.getParentCompositeAttribute() != null)
                    {
                        throw new SchemaViolationException(
                                "_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED", 
                                DatabaseRepository.class.getName(), 
                                METHODNAME,
                                WMMMessageHelper.generateMsgParms(attrName));
                    }
                    
                    /*
                     * If it's a CompositeAttribute, we call a separate query method to obtain
                     * component attributes.
                     */
                    if (dbAttr.isComposite())
                    {
                        // compositeTypes is cleared only once, before the first composite
                        // attribute. The markers from all composite attributes in the request add
                        // up.
                        if (!compositeTypeInit)
                        {
                            for (int i=0; i<AttributeTypeID.types.length; i++)
                                compositeTypes[i] = false;
                            
                            compositeTypeInit = true;
                        }
                        
                        compositeQuery.append(", ");
                        compositeQuery.append(dbAttr.getAttributeId());
                        // appendCompositeAttribute adds the component columns and marks the data
                        // types they use in compositeTypes. The composite query is later run with
                        // these markers.
                        appendCompositeAttribute(dbAttr, compositeQuery, compositeTypes);
                    }
                    /*
                     * else it's plain old "scalar" attribute
                     */
                    else
                    {
                        short typeId = dbAttr.getDataTypeId();
                        // The type id decides which query carries the column. Ids 5 and 7 both go
                        // to the object (CLOB) query. Any id not listed here is skipped without an
                        // error, so that attribute is never returned.
                        switch (typeId)
                        {
                            case 0: // string
                                stringQuery.append(", ");
                                stringQuery.append(dbAttr.getAttributeId());
                                break;
                            case 1: // integer
                                integerQuery.append(", ");
                                integerQuery.append(dbAttr.getAttributeId());
                                break;
                            case 2: // bigint
                                bigintQuery.append(", ");
                                bigintQuery.append(dbAttr.getAttributeId());
                                break;                              
                            case 3: // double
                                doubleQuery.append(", ");
                                doubleQuery.append(dbAttr.getAttributeId());
                                break;
                            case 4: // timestamp
                                timestampQuery.append(", ");
                                timestampQuery.append(dbAttr.getAttributeId());
                                break;
                            case 6: // member reference
                                memberReferenceQuery.append(", ");
                                memberReferenceQuery.append(dbAttr.getAttributeId());
                                break;
                            case 5: // object
                                clobQuery.append(", ");
                                clobQuery.append(dbAttr.getAttributeId());
                                break;
                            case 7: // object
                                clobQuery.append(", ");
                                clobQuery.append(dbAttr.getAttributeId());
                                break;
                            default:                                    
                            
                        }
                    }
                }
            }
            
            /*
             * Now we remove leading ",'s
             */

            if (stringQuery.length()>0)
                stringQuery.delete(0,", ".length());
            if (integerQuery.length()>0)    
                integerQuery.delete(0,", ".length());
            if (doubleQuery.length()>0)
                doubleQuery.delete(0, ", ".length());
            if (bigintQuery.length()>0) 
                bigintQuery.delete(0, ", ".length());
            if (timestampQuery.length()>0)
                timestampQuery.delete(0, ", ".length());
            if (memberReferenceQuery.length()>0)
                memberReferenceQuery.delete(0, ", ".length());
            if (clobQuery.length()>0)
                clobQuery.delete(0, ", ".length());
            if (compositeQuery.length()>0)
                compositeQuery.delete(0, ", ".length());
            
            /*
             * Build the quoted lists of unique identifiers and DNs, in
             * batches of at most dbMbrRetrievalLimit members.
             */

            StringBuffer sqlDN;
            StringBuffer sqlUid;

            ExternalMemberIdentifier oMember = null;
                        
            int limitCounter = 0;
            ExternalMemberIdentifierIterator itr = ids.iterator();
            List sqlDNList = new ArrayList();
            List sqlUidList = new ArrayList();
            sqlDN = new StringBuffer(256);
            sqlUid = new StringBuffer(256);
                        
            while (itr.hasNext())
            {
                // Ids are split into batches of at most dbMbrRetrievalLimit, one query per batch.
                // When a batch is full, this iteration only closes it and does not consume an id;
                // the pending id starts the next batch. With a limit of 200 and 450 ids, the
                // batches hold 200, 200 and 50 ids. With exactly 400 ids there are two batches,
                // because the loop ends before a third one is opened.
                if(limitCounter < dbMbrRetrievalLimit)
                {
                    oMember = itr.next();
                    
                    /*
                     * If unique identifier was passed in, then use
                     * unique identifier
                     * otherwise, use dn
                     */
                        
                    if (oMember.getMemberExtId() != null)
                    {
                        // Every entry is written as ", 'value'". The value is escaped by
                        // Util.formatValueForDB, so the list can go straight into an SQL IN clause
                        // once the first ", " is removed.
                        sqlUid.append(", ");
                        sqlUid.append("'");
                        // A member with an external id is looked up by that id only, and its DN is
                        // ignored. A member with neither an id nor a DN fails the whole request
                        // with MissingMandatoryAttributeException, and no batch is queried.
                        sqlUid.append(Util.formatValueForDB(oMember.getMemberExtId()));
                        sqlUid.append("'");
                    }
                    else
                    {
                        if (oMember.getMemberDN() != null)
                        {   
                            sqlDN.append(", ");
                            sqlDN.append("'");
                            // DNs are compared in their truncated form, as produced by
                            // Util.getTruncatedDN. getMemberTableData uses the same form.
                            sqlDN.append(Util.formatValueForDB(
                                            Util.getTruncatedDN(oMember.getMemberDN())));
                            sqlDN.append("'");
                        }
                        else
                            throw new MissingMandatoryAttributeException(
                                "_ERR_MISSING_MEMBER_KEY_VALUES",
                                DatabaseRepository.class.getName(),
                                METHODNAME);
                    }
                    limitCounter++;
                }
                else
                {
                    sqlDNList.add(sqlDN);
                    sqlUidList.add(sqlUid);
                    sqlDN = new StringBuffer(256);
                    sqlUid = new StringBuffer(256);
                    limitCounter = 0;
                }
                
            }
            
            // The last batch is closed here and is always added, even when it is empty. A batch
            // where every id used a DN still yields an empty uid list, and the reverse also holds.
            // sqlDNList and sqlUidList therefore always have the same size and are read by the
            // same index.
            sqlDNList.add(sqlDN);
            sqlUidList.add(sqlUid);
            
            /*
             * Query the members batch by batch.
             */
            for(int i=0; i<sqlDNList.size(); i++)
            {
                StringBuffer dnSQL = (StringBuffer)sqlDNList.get(i);
                StringBuffer uidSQL = (StringBuffer)sqlUidList.get(i);
                
                if (dnSQL.length()>0)
                    dnSQL.delete(0, ", ".length());
                
                if (uidSQL.length()>0)
                    uidSQL.delete(0, ", ".length());
              
              try
                {
                // ids.size() is the size of the whole request, not of this batch. The DN and uid
                // lists passed here are already stripped of their leading separator.
                HashMap mbrResults = baseDao.getWMMDBMembers(ids.size(),
                                                             memberType,
                                                             dnSQL.toString(),
                                                             uidSQL.toString(),
                                                             stringQuery.toString(),
                                                             integerQuery.toString(),
                                                             doubleQuery.toString(),
                                                             bigintQuery.toString(),
                                                             timestampQuery.toString(),
                                                             memberReferenceQuery.toString(),
                                                             memberReferenceTypeIsDN,
                                                             context);

                HashMap mbrCompResults = null;
                // The composite and object queries only run when at least one attribute of that
                // kind was requested. Otherwise their result maps stay null and the merge below
                // skips them.
                if (compositeQuery.length() > 0)
                {
                    mbrCompResults = baseDao.getWMMDBMembersWithCompositeAttributes(
                            ids.size(),
                            memberType,
                            dnSQL.toString(),
                            uidSQL.toString(),
                            compositeQuery.toString(),
                            compositeTypes,
                            memberReferenceTypeIsDN,
                            context); 
                }

                HashMap mbrClobResults = null;
                if (clobQuery.length() > 0)
                {
                    try
                    {
                        mbrClobResults = baseDao.getWMMDBMembersWithObjectAttributes(
                                ids.size(),
                                memberType,
                                dnSQL.toString(),					
                                uidSQL.toString(),
                                clobQuery.toString(),
                                context);
                    }
                    catch(IOException ioe)
                    {
                        throw new WMMSystemException(
                                "_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS", 
                                DatabaseRepository.class.getName(), 
                                METHODNAME, ioe);
                    }
                    catch (ClassNotFoundException cnfe)
                    {
                        throw new WMMSystemException(
                                "_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS", 
                                DatabaseRepository.class.getName(), 
                                METHODNAME, cnfe);
                    }
                }

                ExternalMemberIdentifier memberId = null;
                ExternalMember member = null;
                ExternalMember compMember = null;
                ExternalMember clobMember = null;
                // Only the members returned by the base query reach the result. Composite and
                // object rows are merged in by the same identifier key. A member that appears only
                // in mbrCompResults or mbrClobResults is dropped.
                Iterator iter = mbrResults.keySet().iterator();
                
                while (iter.hasNext())
                {
                    memberId = (ExternalMemberIdentifier) iter.next();
                    member = (ExternalMember) mbrResults.get(memberId);
                    if (mbrCompResults != null)
                    {
                        compMember = (ExternalMember) mbrCompResults.get(memberId);
                        if (compMember != null)
                        {
                            member.addAttributes(compMember.getAttributes());
                        }
                    }
                    
                    if (mbrClobResults != null)
                    {
                        clobMember = (ExternalMember) mbrClobResults.get(memberId);
                        if (clobMember != null)
                        {
                            member.addAttributes(clobMember.getAttributes());
                        }
                    }
                    
                    /* Tag the result with this repository's id. */
                    member.getExternalMemberIdentifier().setRepositoryId(respositoryUUID);
    
                    /*
                     * Add the member's DN as the repositorySpecificIdentifier
                     * attribute.
                     */
                    if (bNeedsNativeID)
                    {
                        // The DN is taken from the identifier key returned by the DAO. A member
                        // without a DN there gets no repositorySpecificIdentifier attribute.
                        String mbrDN = memberId.getMemberDN();
                        if (mbrDN != null)
                        {
                            Attribute attr =  Attribute
                                    .Factory
                                    .getInstance(
                                            "repositorySpecificIdentifier",
                                            mbrDN);
                          
                            member.addAttribute(attr);
                        }
                    }
                    
    
                    result.add(member); 
                }//while
                }
                catch(SQLException sqle)
                {
                    throw new WMMSystemException(
                        "_ERR_SQL_EXCEPTION",
                        DatabaseRepository.class.getName(),
                        METHODNAME,
                        sqle);
                }
                catch(NamingException ne)
                {
                    throw new WMMSystemException(
                            "_ERR_NAMING_EXCEPTION",
                            DatabaseRepository.class.getName(),
                            METHODNAME,
                            ne);
                }
            } // for loop for getting WMMDBMembers ends here
            if (WMMTrace.isLoggable(4L))
            {
                WMMTrace.exit(4L, 
                              DatabaseRepository.class.getName(),
                              METHODNAME);
            }
            return result;
       
        }
        else
        {
            result = ExternalMemberSet.Factory.getInstance();

            /*
             * No identifiers given: trace it and return an empty set.
             */
            if (WMMTrace.isLoggable(8L))
            {
                WMMTrace.trace(8L, 
                               DatabaseRepository.class.getName(),
                               METHODNAME, 
                               "No members specified.");
            }
            return result;
        }              
    }
   
    /**
     * This method retrieves the Member table data of a member from the
     * database repository.
     * 
     * @param memberExtId
     *            The member extId object which can be either a unique id or a DN
     *            of a member
     * @return WMMDBMember object
     * 
     * @exception WMMSystemException
     *                the exception is thrown when any other underlying errors
     *                occurred
     * @exception MemberNotFoundException
     *                The identifier does not identify a valid member in
     *                repositories
     */
    private WMMDBMember getMemberTableData(ExternalMemberIdentifier memberExtId)
            throws WMMSystemException, MemberNotFoundException
    {
        final String METHODNAME = "getMemberTableData";

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                    DatabaseRepository.class.getName(),
                    METHODNAME);
        }

        WMMDBMember dbMember;
        
        try
        {
            // Identifier type 0 means a DN lookup on its truncated form. Every other type is
            // looked up by the unique id.
            if (memberExtId.getIdentifierType() == 0) // DN identifier
            {
                dbMember = baseDao.findWMMDBMemberByTruncMemberDN(Util.getTruncatedDN(memberExtId.getMemberDN()));
            }
            else
            {
                dbMember = baseDao.findWMMDBMemberByMemberUniqueId(memberExtId.getMemberExtId());
            }
     
            // A missing row becomes MemberNotFoundException. Only SQL and naming failures are
            // wrapped in WMMSystemException.
            if (dbMember == null)
            {
                throw new MemberNotFoundException(
                        "_ERR_MEMBER_NOT_FOUND", 
                        DatabaseRepository.class.getName(),
                        METHODNAME,
                        WMMMessageHelper.generateMsgParms(memberExtId));
            }    
            
            if (WMMTrace.isLoggable(4L))
            {
                WMMTrace.exit(4L, 
                              DatabaseRepository.class.getName(),
                              METHODNAME);
            }
            return dbMember;
        }
        catch (SQLException sqle)
        {
            throw new WMMSystemException(
                    "_ERR_SQL_EXCEPTION",
                    DatabaseRepository.class.getName(),
                    METHODNAME,
                    sqle);
        }
        catch(NamingException ne)
        {
            throw new WMMSystemException(
                    "_ERR_NAMING_EXCEPTION",
                    DatabaseRepository.class.getName(),
                    METHODNAME,
                    ne);
        }
    }//getMemberTableData

    /**
     * The <code>getPersonByAccountName</code> method is not supported by this
     * repository and always returns <code>null</code>.
     * 
     * @param accountName
     *            The account name of the requested person member.
     * @param realmName
     *            The realm name of the requested person member.
     * @param attributeNames
     *            The names of attributes to be retrieved.
     * @param context
     *            The context in which request is to be executed.
     * @return always <code>null</code>
     * @exception WMMException
     *                never thrown by this implementation
     */
    public ExternalMember getPersonByAccountName(String accountName,
                                                 String realmName,
                                                 StringSet attributeNames,
                                                 String context)
            throws WMMException
    {
        final String METHODNAME = "getPersonByAccountName()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           DatabaseRepository.class.getName(), METHODNAME);
        }
        // Like the three-argument form, this always returns null and ignores context.
        ExternalMember oMember = null;
  
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          DatabaseRepository.class.getName(), METHODNAME);
        }
        
        return oMember;
    }

    /**
     * The <code>getSupportedAttributes</code> method obtains the names of all
     * attributes that the repository supports for the given member type.
     * 
     * @param memberTypeId
     *            The id of the member type.
     * @return a set of supported attributes.
     * @exception WMMException
     *                the attributes could not be obtained
     */
    public StringSet getSupportedAttributes(short memberTypeId)
            throws WMMException
    {
        // This depends on initialize having set attributeManager. Called earlier, it would
        // dereference null.
        return attributeManager.getSupportedAttributes(memberTypeId);
    }

    
    /**
     * The <code>getDefaultNodeValue</code> method obtains the formatted nodes
     * from a list of Nodemaps as specified in the ProfileRepository object
     * 
     * @param pluginNodeMaps
     *            A list of Nodemap objects from which the nodes are extracted.
     * @param isPluginNode
     *            true to take the plugin node of each Nodemap, false to take
     *            its node.
     * @return the nodes, one per Nodemap
     * @exception InitializationException
     *                the list is missing or holds an invalid DN
     */
    private String[] getDefaultNodeValue(List pluginNodeMaps, boolean isPluginNode) throws InitializationException
    {
        final String METHODNAME = "getDefaultNodeValue()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           DatabaseRepository.class.getName(),
                           METHODNAME);
        }
        
        // A missing node map is a configuration error. An empty list gives an empty array.
        if (pluginNodeMaps == null)
        {
            throw new InitializationException(
                    "_ERR_INVALID_INIT_PROPERTY", 
                    DatabaseRepository.class.getName(), 
                    METHODNAME,
                    WMMMessageHelper.generateMsgParms("nodeMap"));
        }
      
        int nodeNumber = pluginNodeMaps.size();
        String[] nodes = new String[nodeNumber];
        String node = null;
        try
        {
            for(int i=0; i<nodeNumber; i++)
            {
                NodeMap nodeMap = (NodeMap)pluginNodeMaps.get(i);
                
                if(isPluginNode)                
                    node = nodeMap.getPluginNode();
                else
                    node = nodeMap.getNode();
                // A Nodemap without a node keeps null in its slot, so the array always has one
                // entry per Nodemap, in list order.
                if (node != null)
                {
                    // Nodes are normalized with MemberDNHelper.formatDN. A malformed DN turns into
                    // InitializationException for nodeMap.
                    node = MemberDNHelper.formatDN(node);
                }
                nodes[i] = node;
            }
        }
        catch (InvalidMemberDNException e)
        {
            throw new InitializationException(
                    "_ERR_INVALID_INIT_PROPERTY",
                    DatabaseRepository.class.getName(), 
                    METHODNAME,
                    WMMMessageHelper.generateMsgParms("nodeMap"),
                    e);
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          DatabaseRepository.class.getName(),
                          METHODNAME);
        }
        return nodes;
    }
    
    // Helper methods
    
    private boolean isAssociationAttribute(String attributeName)
    { 
        // attributeName must not be null. Only these three exact, case-sensitive names count as
        // association attributes.
        if (attributeName.equals("parentMember") ||
                attributeName.equals("ancestorMembers") ||
                attributeName.equals("memberType"))
            return true;
        else 
            return false;
    }

}
