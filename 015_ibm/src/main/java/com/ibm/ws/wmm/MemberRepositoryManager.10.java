package com.ibm.ws.wmm;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.ConfigurationData;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMApplicationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionData;
import com.ibm.ws.wmm.datatype.impl.AttributeSearchConditionsFactory;
import com.ibm.ws.wmm.datatype.impl.MemberTypeAttributeMapFactory;
import com.ibm.ws.wmm.datatype.impl.SearchConditionFactory;
import com.ibm.ws.wmm.datatype.impl.SearchCriteriaFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * The MemberRepositoryManager manages member entries across multiple
 * repositories and routes requests to the correct target repository.
 */
public class MemberRepositoryManager {

	private AttributeManager attributeManager = null;
	
	protected int inNumRepositories;
    protected RepositoryConfiguration[]
        repositoryConfigurations = null;
	
	/**
	 * supportedMemberTypes
	 */
	private Hashtable hshSupportedMemberTypes = null;
	private SupportedMemberTypeInfo[] supportedMemberTypes = null;

	private ConfigurationData configData = null;

	private UserRegistry userReg = null;
	
	/**
	 * Resolves an account name to a member DN through the user registry. Returns null when the
	 * registry cannot be reached or no user matches, and throws when the name matches more than
	 * one user.
	 */
	private String getMemberDNByAccountName(String accountName) throws WMMException {
		final String METHODNAME = "getMemberDNByAccountName(String accountName)";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
						WMMMessageHelper.generateMsgParms(accountName));
		}
		
		String userDN = null;
		// The registry is looked up on first use and then cached. A failed lookup leaves userReg
		// null, so the next call tries the lookup again instead of failing for good.
		if(userReg == null){
			try{
				//
				// Initialize the naming context and look up the user registry
				//
				Context ctx = new InitialContext();
	            
				Object objRef = ctx.lookup("UserRegistry");
	            
				userReg = (UserRegistry) PortableRemoteObject.narrow(objRef, UserRegistry.class);
			}catch (Exception e) {
				if (WMMTrace.isLoggable(4L)) {
					StringBuffer msg = new StringBuffer(100);
					msg.append("WAS Security Server is not found: ").append(WMMMessageHelper.generateMsgParms(e.toString()));
		 			WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, msg.toString());		 				
				}
			}//end catch
			
			if (userReg == null) {
				return null;
			}//end if
			
		}//end if
		String userId = null; 
		
		// Asking for at most 2 users is enough to tell a unique match from an ambiguous one
		// without fetching every match.
		try{
			//get unique user
			Result result = 
				userReg.getUsers(accountName, 2);
			
            //Check to see if the search returned any users at all, if so, continue to process.            
            List users = result.getList();

            if (users == null || users.size() == 0) {
            	if (WMMTrace.isLoggable(4L)) {
            		StringBuffer msg = new StringBuffer(100);
            		msg.append("No user found with accountName ").append(accountName);
            		WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, msg.toString());
            	}
            	return null;
            }

            if (users.size() > 1) {
                // Throw an exception, the account name is not unique.
                throw new WMMSystemException("_ERR_ACCOUNTNAME_NOT_UNIUQE", 4L, "com.ibm.ws.wmm.MemberRepositoryManager", 
                        METHODNAME, WMMMessageHelper.generateMsgParms(accountName));
            }

            // users.size == 1			
			userId = (String) users.get( 0 );
		} catch(Exception e) {    
            throw new WMMSystemException("_ERR_GENERIC", 4L, "com.ibm.ws.wmm.MemberRepositoryManager",
                                         METHODNAME, WMMMessageHelper.generateMsgParms(e.toString()));
		}//end catch
		
			
		// translate the user's unique id
		if(configData != null && configData.getValue("WMMUR")!=null){
            String wmmUniqueUserIdAttr = MRMWrapper.getWMMURAttributes("wmmUniqueUserIdAttr");

			// When WMMUR is configured but this attribute is null or empty, userDN stays null and
			// the method returns null.
			if(wmmUniqueUserIdAttr != null && wmmUniqueUserIdAttr.length() != 0){
			if(wmmUniqueUserIdAttr.equalsIgnoreCase("memberDN")){
				userDN = userId;
			}else if(wmmUniqueUserIdAttr.equalsIgnoreCase("repositorySpecificIdentifier")){
			
				userDN = getMemberIdentifier(userId).getMemberDN();
			}else{
				
                SearchConditionFactory conditionFactory = SearchCondition.Factory;
				SearchCondition sc = conditionFactory.getInstance();
				sc.setComparisonOperator((short) 0);
				sc.setValue(userId);
				
                AttributeSearchConditionsFactory conditionsFactory = AttributeSearchConditions.Factory;
				AttributeSearchConditions asc = conditionsFactory.getInstance(wmmUniqueUserIdAttr);
				asc.addSearchCondition(sc);
						
                SearchCriteriaFactory criteriaFactory = SearchCriteria.Factory;
                SearchCriteria scri = criteriaFactory.getInstance();
				scri.addAttributeSearchConditions(asc);
								
                StringSetFactory stringSetFactory = StringSet.Factory;
				StringSet returnAttrs = stringSetFactory.getInstance();
								
				// A limit of 2 works the same way as the registry query: one hit is the answer and
				// a second hit means the id is not unique.
				MemberSet ms = search((short) 0, scri, returnAttrs, 0, 2);
				
				if (ms == null || ms.size() == 0) return null;
				
				if (ms.size() > 1) {
		            throw new WMMSystemException("_ERR_ACCOUNTNAME_NOT_UNIUQE", 4L, "com.ibm.ws.wmm.MemberRepositoryManager", 
		                    METHODNAME, WMMMessageHelper.generateMsgParms(accountName));
		        }
				
				userDN = ms.iterator().next().getMemberIdentifier().getMemberDN();								
			
			}//end if else
			}//end if

		}else{
			// Without WMMUR configuration, the registry's unique id is used directly as the DN.
			userDN = userId;
		}//end if else					
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
		}
		return userDN;
	}


	/**
	 * Type 1 is requested from the repository as type 2. Every other value passes through
	 * unchanged.
	 */
	private short getRepositoryReturnIdType(short returnIdType)
	{
		// Return id type 1 is fetched from the repository as return id type 2.
		if (returnIdType == 1)
		{
			returnIdType = 2;
		}
		
		return returnIdType;
	}

	/**
	 * Returns the SUBSET of attributes that are supported by the specified
	 * repository.
	 */
	private StringSet getSupportedAttributes(MemberTypeAttributeMap memberTypeAttributeMap, int reposIndex, short memberType)
	{
        StringSetFactory stringSetFactory = StringSet.Factory;
        StringSet supportedAttrs = stringSetFactory.getInstance();
		StringSet attributes = memberTypeAttributeMap.getAttributeNames(memberType);
		
		if(attributes != null)
		{
		    StringIterator attrIterator = attributes.iterator();
		
		    while (attrIterator.hasNext())
		    {
			    String attr = attrIterator.next();
			    
			    try 
			    {
				    if (isAttributeSupportedByRepository(reposIndex, attr, memberType))
				    {
					    supportedAttrs.add(attr);
				    }
			    }
			    catch (AttributeNotDefinedException e)
			    {
			    }
		    }
		
		    }
		return supportedAttrs;
	}

	

	private SupportedMemberTypeInfo getSupportedMemberType(String memberType)
	{
		// Returns null for an unregistered type name. A null name throws NullPointerException
		// because the table is a Hashtable.
		return (SupportedMemberTypeInfo) hshSupportedMemberTypes.get(memberType);
	}


	private SupportedMemberTypeInfo getSupportedMemberType(short memberTypeID)
	{
		// The id is used directly as an array index, so an id outside the configured range throws
		// ArrayIndexOutOfBoundsException.
		return supportedMemberTypes[memberTypeID];
	}

	/**
	 * Returns a SUBSET of the memberTypeAttributeMap, i.e. only the
	 * attributes supported by the specified repository, for each
	 * specified member type.
	 */
	private MemberTypeAttributeMap getSupportedMemberTypeAttributeMap(MemberTypeAttributeMap memberTypeAttributeMap, int reposIndex)
	{
        // Attributes not defined for a member type are silently dropped. Every member type still
        // gets an entry in the new map, even if none of its attributes are supported.
        short[] memberTypes = memberTypeAttributeMap.getMemberTypes();

        MemberTypeAttributeMapFactory mapFactory = MemberTypeAttributeMap.Factory;
        MemberTypeAttributeMap supportedTypeAttrMap = mapFactory.getInstance(memberTypes.length);

		for (int i = 0; i < memberTypes.length; i++)
		{
			short memberType = memberTypes[i];

			StringSet attributes = memberTypeAttributeMap.getAttributeNames(memberType);

	        StringIterator attrIterator = attributes.iterator();

			while (attrIterator.hasNext())
			{
		        String attr = attrIterator.next();

				try 
				{
					if (isAttributeSupportedByRepository(reposIndex, attr, memberType))
					{
			    		supportedTypeAttrMap.addAttributeName(memberType, attr);
		    		}
				}
				catch (AttributeNotDefinedException e)
				{
				}
			}
		}

		return supportedTypeAttrMap;
	}

	/**
	 * Returns the target repository for the specified repository ID. 
	 */
	private int getTargetRepositoryByRepositoryId(String repositoryId) throws WMMApplicationException
	{
		final String METHODNAME = "getTargetRepositoryByRepositoryId(String repositoryId)";
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
						WMMMessageHelper.generateMsgParms(repositoryId));
		}

		// Ids are compared after trimming and ignoring case. A null repositoryId never matches and
		// ends in InvalidArgumentException.
		for (int i=0; i < repositoryConfigurations.length; i++) {
			String reposUUID = repositoryConfigurations[i].getUUID();
			
			if (reposUUID != null && repositoryId != null) {
				if (reposUUID.trim().equalsIgnoreCase(repositoryId.trim())) {
					
					if (WMMTrace.isLoggable(4L)) {
						WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
								WMMMessageHelper.generateMsgParms(new Integer(i)));
					}
					
					return i;
				}//end if reposUUID equals
			}//end if
		}//end for
		
		// if we have not returned by now.. error condition.
		throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager", "getTargetRepositoryByRepositoryId(String repositoryId)",
				WMMMessageHelper.generateMsgParms("repositoryId"));
	}

	/**
	 * Returns the target repository information for the specified membershipDN. 
	 */
	private int getTargetRepository(String membershipDN) throws MemberNotFoundException
	{
		final String METHODNAME = "getTargetRepository";
        if (membershipDN != null) {
            // The DN is lowercased and then matched by suffix, so a node containing uppercase
            // letters can never match. For example, "cn=joe,o=ibm" ends with "o=ibm". The first
            // repository with a matching node wins, so repository order decides overlapping nodes.
            // Only the first inNumRepositories entries are searched.
            membershipDN = membershipDN.toLowerCase();
            for (int i = 0; i < inNumRepositories; i++) {
             	String[] wmmNodes = repositoryConfigurations[i].getWmmNodesForComparsion();
                  
                for (int j = 0; j < wmmNodes.length; j++) {
                       if (membershipDN.endsWith(wmmNodes[j]))
                               return i;
                   }
            }
        }
        //if we have not returned by now 
        throw new MemberNotFoundException("_ERR_INVALID_ARGUMENT",
                "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(membershipDN));
	}

	private AttributeDefinition getWMMAttributeDefinition(short memberType, String attributeName)
		throws WMMException {
			
	    final String METHODNAME = "getWMMAttributeDefinition";
	    
	    if (WMMTrace.isLoggable(4L)) {
		    WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "getWMMAttributeDefinition");
	    }
		
		AttributeCacheEntry cacheEntry = attributeManager.getAttribute(memberType, attributeName);
		
		// Callers such as getSupportedAttributes catch this exception to skip attributes that are
		// not defined for the member type.
		if (cacheEntry == null)
		{
			throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE", "com.ibm.ws.wmm.MemberRepositoryManager", "getWMMAttributeDefinition",
					WMMMessageHelper.generateMsgParms(attributeName, MemberTypeHelper.getMemberTypeName(memberType)));
		}
		
		/*convert info from cacheEntry.getAttribute() AttributeMetaData to AttributeDefinition*/
		
		// create object
		AttributeDefinition attrDef = new AttributeDefinitionData( );
		
		// set name
		attrDef.setName(attributeName);
		
		// set MetaData
		AttributeMetaData data = cacheEntry.getAttribute();
		Map metaData = new HashMap( );
		
		// set dataType
		String attrDataType = data.getValueType();
		if ( attrDataType != null ) {
		    metaData.put("datatype", attrDataType );
		    
		    // add valueLength only if attr data type is 'String'
		    if(attrDataType.toUpperCase( ).equals( "STRING" ) ) {			    
		        // The value length is only recorded for STRING types, matched regardless of case.
		        // Other types carry no valueLength key.
		        metaData.put("valueLength", String.valueOf( data.getValueLength( ) ) );
		    }
		}
		
		// set others
		metaData.put("isCompositeAttribute", String.valueOf( data.isComposite( ) ) );
		metaData.put("readOnly", String.valueOf( data.isReadOnly( ) ) );
		metaData.put("multiValued", String.valueOf( data.isMultiValued( ) ) );
		
		// assign metadata
		attrDef.setMetaData( metaData );
		
		if (WMMTrace.isLoggable(4L)) {
		    WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "getWMMAttributeDefinition");
		}

		// return
		return attrDef;
		
	}
	
}
