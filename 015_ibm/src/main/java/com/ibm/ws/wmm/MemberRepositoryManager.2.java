package com.ibm.ws.wmm;

import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.DynamicAttributeNotSupportedException;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionFactory;
import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionSetFactory;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.ContextAttributeFactory;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.uniqueid.UniqueMemberIdentifierGenerator;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is the starter point of all the APIs called by all the layers.<br> 
 * It saves reference to the configured repositories and attribute manger. Requests are processed by calling the corresponding repository.
 * 
 * */
public class MemberRepositoryManager {
	

	/**
	 * This is a reference to the attribute manager.
	 * */
	private AttributeManager attributeManager = null;
		
		
	/**
	 * Reference to the UniqueMemberIdentifierGenerator class. This class generates UUID.
	 * */
	private UniqueMemberIdentifierGenerator uuidGenerator = null;
	
	/**
	 * Index of the repository configured to create the dynamic attribute definition. 
	 * */
	private int defaultDynamicAttributeRepository = -1;
	
	/**
	 * Flag to indicate if horizontal partitioning is in use.
	 * */
	private boolean horizontalPartitioning = false;	
	
	/**
	 * Hashmap to store attribute definitions for the dynamic attributes, keyed by attribute name.
	 * */
	private HashMap attrDefMap = null;
	
	/**
	 * The attribute definitions of the dynamic attributes, per member type.
	 */
	private AttributeDefinitionSet[] memberTypeAttrDef = null;
	
		
	/**
	 * String for the location of the attributes file.
	 */
	private String configFileName = null;
	
	
	/**Internal reference of the repositories*/
	protected MemberRepository[] repositories;
	
	/**Internal reference of the repositories configuration beans*/
	protected RepositoryConfiguration[] repositoryConfigurations = null;

	/**
	 * Static, so one value is shared by every instance; createFedUUID writes federation table rows
	 * only when it is true.
	 */
	private static boolean EJBInitializer = false;

	/**Internal reference to the federation*/
	protected FederationRepository federationAdapter = null;

	/**
	 * This method converts any composite attribute that contains one or more member reference attributes.
	 * 
	 * @param attr the attribute including possible composite attributes containing member reference attributes
	 * @param memberTypeId the id of the member type for the entity
	 * @param repositoryIndex the repository for which the attributes in the entity should be valid.
	 * 
	 * @return the attribute with any composite attributes that contained member reference attributes converted 
	 * to be valid for the repository
	 */
	private Attribute convertCompositeMemberReferenceAttribute(Attribute attr, short memberTypeId, int repositoryIndex) throws AttributeNotDefinedException, WMMException {
		// if the composite attribute has one value go one way, otherwise go the other way.
		if (attr.size() == 1) {
			
			/*
			 * Get the composite value of the attribute
			 * If any of the sub-attributes are reference attributes: 
			 * 		replace by calling ConvertMemberReferenceAttributes
			 * if any of the sub-attributes are composite:
			 * 		replace by calling convertComposite recursively
			 * This only gets called when attr.size == 1.  By definition that
			 * means that there's only one value in the retrieved attribute
			 */			
			CompositeAttributeValue val = (CompositeAttributeValue)attr.getValue();
			
			for (StringIterator iter = val.getAttributeNames().iterator(); iter.hasNext();) {
				String name = iter.next();
				
				// does the cache have the attribute definition
				AttributeCacheEntry entry = attributeManager.getAttribute(memberTypeId, name);
				// Only entries cached as reference attributes for this member type are converted.
				// An unknown name, where the entry is null, falls through to the composite check.
				// Nested references are never treated as look-aside.
				if (entry != null && entry.isReferenceAttribute()) {
					// replace reference attributes and put in new ones
					// remove the attribute, convert it, set it and put it back in
					Attribute refAttr = val.removeAttribute(name);
					
					// convert references, and we don't look aside
					refAttr.setValues(convertMemberReferenceAttributes(refAttr.getValues(), repositoryIndex, false));

					// replace the attribute with the new one
					val.addAttribute(refAttr);
				} else {
					// might be composite
					if (val.getAttribute(name).getValue() instanceof CompositeAttributeValue) {
						// The sub-attribute is removed and re-added in converted form; recursion
						// uses the same member type to look up nested definitions.
						Attribute refAttr = val.removeAttribute(name);
						val.addAttribute(convertCompositeMemberReferenceAttribute(refAttr, memberTypeId, repositoryIndex));
					}				
				}
			}
			
			// The composite value is changed in place, so the same attribute object is returned.
			return attr;
			
		} else {
			
			// get the composite attribute values
			List values = attr.getValues();
			
			// With several values, each CompositeAttributeValue in the list is converted in place;
			// a value of another type fails the cast.
			for ( int i=0; i<values.size(); i++ ) {
				
				/*
				 * Per value, per sub-attribute of specified composite:
				 * if any of the sub-attributes is a reference: 
				 * 		replace by calling ConvertMemberReferenceAttributes
				 * if any of the sub-attributes are composite:
				 * 		replace by calling convertComposite recursively
				 */
				CompositeAttributeValue val = (CompositeAttributeValue)values.get(i);
	
				for (StringIterator iter = val.getAttributeNames().iterator(); iter.hasNext();) {
					String name = iter.next();
					
					// does the cache have the attribute definition
					AttributeCacheEntry entry = attributeManager.getAttribute(memberTypeId, name);
					
					if (entry != null && entry.isReferenceAttribute()) {
						// replace reference attributes and put in new ones
						// remove the attribute, convert it, set it and put it back in
						Attribute refAttr = val.removeAttribute(name);
						
						// convert references, and we don't look aside
						refAttr.setValues(convertMemberReferenceAttributes(refAttr.getValues(), repositoryIndex, false));

						// replace the attribute with the new one
						val.addAttribute(refAttr);
					} else {
						// might be composite
						if (val.getAttribute(name).getValue() instanceof CompositeAttributeValue) {
							Attribute refAttr = val.removeAttribute(name);
							val.addAttribute(convertCompositeMemberReferenceAttribute(refAttr, memberTypeId, repositoryIndex));
						}		
					}
				}
			}

			return attr;
			
		}
		
	}

	/**
	 * This method converts the incoming attribute to one whose references are now valid for the provided repository.
	 * 
	 * @param anAttr the incoming attribute which may have member reference values
	 * @param reposIndex the index of the repository for which the attribute needs to be valid.
	 * @param isLookAsideAttribute whether the attribute belongs to the lookaside repository
	 * 
	 * @return the converted Attribute whose references are now valid for the provided repository
	 */
	private Attribute convertMemberReferenceAttribute(Attribute anAttr, int reposIndex, boolean isLookAsideAttribute) throws WMMException {
		
		// use this string when throwing exceptions
		String METHODNAME = "convertMemberReferenceAttribute";
		
		// Entry trace
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, 
				"com.ibm.ws.wmm.MemberRepositoryManager", 
				"convertMemberReferenceAttribute");		
		
		try {
            // A context attribute is rebuilt as a new object rather than changed in place; the
            // caller must use the returned attribute.
            if (anAttr instanceof ContextAttribute) {
                ContextAttribute contextAttr = (ContextAttribute) anAttr;
                String[] contexts = contextAttr.getContexts();
                ContextAttribute newContextAttr = ContextAttribute.Factory.getInstance(anAttr.getName());
                for (int i = 0; i < contexts.length; i++) {
                    // Each context's values are converted separately, so a reference under one
                    // context is never mixed with another's.
                    newContextAttr.setValues(contexts[i], convertMemberReferenceAttributes(contextAttr.getValues(contexts[i]), reposIndex, isLookAsideAttribute));
                }
                if (WMMTrace.isLoggable(4L))
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "convertMemberReferenceAttribute");
                return newContextAttr;
            }
            else {
				/*
				 * Call the private util method convertMemberReferenceAttributes to do
				 * the work of converting the IDs.
				 */
				Attribute newAttr = Attribute.Factory.getInstance(anAttr.getName(), 
                        convertMemberReferenceAttributes(anAttr.getValues(), reposIndex, isLookAsideAttribute));

				// exit trace
				if (WMMTrace.isLoggable(4L))
					WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "convertMemberReferenceAttribute");
	
				return newAttr;
			}	
		} catch (ClassCastException e) {
			// invalid attribute
			throw new InvalidAttributeException(
						"_ERR_ATTRIBUTE_INVALID_DATA_TYPE", 
						"com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, 
						WMMMessageHelper.generateMsgParms(anAttr.getName()));
		}
	}

	/**
	 * This method converts a list of any member reference parms to make them valid for the provided repository.
	 * 
	 * @param attributeValues The list of values in the entity to be converted.
	 * @param reposIndex The index of the repository which they should be valid for.
	 * @param isLookAsideAttribute whether the values belong to the lookaside repository
	 * 
	 * @return the converted list where any unknown member references have been resolved to known ones.
	 */
	private List convertMemberReferenceAttributes(List attributeValues, int reposIndex, boolean isLookAsideAttribute) throws WMMException 
	{
		// use this string when throwing exceptions
		String METHODNAME = "convertMemberReferenceAttributes";
		
		// Entry trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
				"com.ibm.ws.wmm.MemberRepositoryManager", 
				"convertMemberReferenceAttributes");
		}

		List newValues = new ArrayList();

		// The output keeps the input order, one converted identifier per value; an empty list
		// gives an empty list. A value that is not a MemberIdentifier raises ClassCastException,
		// which convertMemberReferenceAttribute reports as an invalid data type.
		Iterator curVals = attributeValues.iterator();
		
		while (curVals.hasNext()) {
			
			// Get the current MembIdent
			MemberIdentifier memberId = (MemberIdentifier)curVals.next();
			
			if (horizontalPartitioning) {
				String memberDN = memberId.getMemberDN();	
				String memberUUID = memberId.getMemberUniqueId();
				
				// potential new member id
				ExternalMemberIdentifier newmemberId = null;
				String memberExtId = null;
						
				// get the repository that owns the entry for the given group member DN
				int memberReferenceProfileIndex = -1;		
				// The DN takes precedence over the unique id. A value that carries both is
				// resolved by DN and its unique id is not used.
				if (memberDN != null) { 
					// we have a member DN
					memberReferenceProfileIndex = getTargetRepository(memberDN);
					// A reference owned by another repository, or any look-aside reference, needs
					// that owner's extId. It is fetched from the owning repository because the
					// incoming identifier may not carry one, and a missing extId fails the whole
					// list.
					if (isLookAsideAttribute ||  memberReferenceProfileIndex != reposIndex) {

						// need to call repository to get extId because we may not have one
						memberExtId = getRepository(memberReferenceProfileIndex).getExtId(memberDN);
						if (memberExtId == null) {
							Object[] param = {memberDN};
							throw new MemberNotFoundException(
								"_ERR_MEMBER_DN_NOT_FOUND", 
								"com.ibm.ws.wmm.MemberRepositoryManager",
								METHODNAME, 
								param);
						} 
						// extId was found, so create new Member ID
						newmemberId = ExternalMemberIdentifier.Factory.getInstance(
												memberDN, memberExtId, repositoryConfigurations[memberReferenceProfileIndex].getUUID());
					
					} else {
						/*
						 * Else we do not need to call the child to get the extId.  The member is
						 * owned by the target repository, so the extId is left empty.
						 */
						newmemberId = ExternalMemberIdentifier.Factory.getInstance(
											memberDN, null, repositoryConfigurations[memberReferenceProfileIndex].getUUID());

					}
					
				} else if (memberUUID != null) {
					
					// going to get the repository data based on the federation table.
					Map memberFedData = federationAdapter.get(memberUUID, null);

					// The federation table row for the unique id gives the owning repository id
					// and the extId. A reference given only by unique id is resolved through this
					// row, not through a DN lookup.
					String repositoryUUID = (String)memberFedData.get("repositoryId");
					memberExtId = (String)memberFedData.get("extId");					
					
					// get the repository index based on the UUID
					memberReferenceProfileIndex = getTargetRepositoryByRepositoryId(repositoryUUID);
					// When the owner differs from the target or the value is look-aside, the DN is
					// read from the owner so the target gets a full reference. Otherwise only the
					// extId is kept and the DN stays null.
					if (isLookAsideAttribute || memberReferenceProfileIndex != reposIndex) {
					
						// get the DN from the repository
						memberDN = getRepository(memberReferenceProfileIndex).getMemberDN(memberExtId);
						
						newmemberId = ExternalMemberIdentifier.Factory.getInstance(
														memberDN, memberExtId, repositoryUUID);							

					} else {

						// do not need repository callout to get DN since we are going to set it to null 
						// even if we did get it, so leave it with a null value.
						
						newmemberId = ExternalMemberIdentifier.Factory.getInstance(
												null, memberExtId, repositoryUUID);							

					}

				} else {
					// not member DN and no member unique id
					Object[] param = {memberId};
					throw new MemberNotFoundException(
						"_ERR_MISSING_MEMBER_KEY_VALUES", 
						"com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, 
						param);
				}
			
				// add the new member id to the list.
				newValues.add(newmemberId);

			} else {
				// Without partitioning every reference is stamped with the target repository's
				// UUID. A look-aside value lacking a unique id gets its extId from that same
				// target repository instead.
				if (isLookAsideAttribute && memberId.getMemberUniqueId() == null) {
					// get the extId for the account, since it's in the lookaside profile
					// for which there may not be a generated extId
					String memberExtId = getRepository(reposIndex).getExtId(memberId.getMemberDN());

					// try filling person account member id in target
					newValues.add(ExternalMemberIdentifier.Factory.getInstance(
						memberId.getMemberDN(), memberExtId, repositoryConfigurations[reposIndex].getUUID()));					

				} else {
					// keep the member's DN and unique id for the target repository
					newValues.add(ExternalMemberIdentifier.Factory.getInstance(
						memberId.getMemberDN(), memberId.getMemberUniqueId(), repositoryConfigurations[reposIndex].getUUID()));
				}
			}
			
		}

		// exit trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "convertMemberReferenceAttributes");
		}
		
		// return the values
		return newValues;
	}

	/**
	 * This method is to create an attribute definition to be used exclusively by a member type. 
	 *  </p>
	 *  If this is a non-partition environment, the definition is created in the first repository.
	 *  </p>
	 *  If it is a partitioned environment, the definition is created in the repository named by 
	 *  path, or in the default dynamic attribute repository when no path is given.
	 *  </p>
	 *  The definition is then cached and written to the attributes file.
	 * 
	 * @param attributeDefinition Attribute definition object
	 * @param path the id of the target repository, or null
	 */
	public void createAttributeDefinition(AttributeDefinition attributeDefinition, String path) throws RemoteException, WMMException {
		// use this string when throwing exceptions
		String METHODNAME = "API: createAttributeDefinition(com.ibm.websphere.wmm.datatype.AttributeDefinition attributeDefinition, String path)";

				
		// Entry trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
				"com.ibm.ws.wmm.MemberRepositoryManager", 
				METHODNAME,
				WMMMessageHelper.generateMsgParms(attributeDefinition, path));
		}
		
		// A null definition is rejected before any repository is touched.
		if (attributeDefinition == null){
			throw new InvalidArgumentException(
				"_ERR_INVALID_ARGUMENT", 
				"com.ibm.ws.wmm.MemberRepositoryManager",
				METHODNAME, 
				WMMMessageHelper.generateMsgParms("attributeDefinition"));
		 }
		
		
		int index = -1;
		
		
		if (path != null) {
			// path names the target repository
			index = getTargetRepositoryByRepositoryId(path);
		}
	
		boolean created = false;
		
		// Without horizontal partitioning the index from the path lookup is overwritten. The
		// definition always goes to repository 0.
		if(!isHorizontalPartitioning()) {

			/* 
			 * With Vertical Partitioning only a single 
			 * vertical child is allowed.  Set index to hold 
			 * value of 0. 
			 */
			index = 0; 
			
			
			/*
			 * If the repository does not support dynamic attribute definitions throw DynamicAttributeNotSupportedException
			 */
			if(! repositoryConfigurations[index].isDynamicAttributesSupported()) {
				throw new DynamicAttributeNotSupportedException("_ERR_DYNAMIC_ATTRIBUTE_NOT_SUPPORTED", 
						"com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, 
						WMMMessageHelper.generateMsgParms(repositoryConfigurations[index].getUUID()));
			}
			
			getRepository(index).createAttributeDefinition(attributeDefinition);
			created = true;

		} else {
			//if path= null, the default Dynamic Attribute Repository has to be used.
			//if defaultDynamicAttributeRepository not set then repository should NOT support Dynamic Attribute definitions
			//if the repository does not support dynamic attribute definitions throw DynamicAttributeNotSupportedException   	 	
			if( path == null ) {
				// -1 means no default dynamic attribute repository is configured. A value of 0 or
				// more is an index into repositories.
				if(defaultDynamicAttributeRepository > -1) {
					//This has to be the index of the repository that supports dynamic attributes
					getRepository(defaultDynamicAttributeRepository).createAttributeDefinition(attributeDefinition);
					created = true;
					index = defaultDynamicAttributeRepository;
				} else {
					// There is no target repository here, so the error names the first
					// repository's UUID.
					throw new DynamicAttributeNotSupportedException("_ERR_DYNAMIC_ATTRIBUTE_NOT_SUPPORTED", 
							"com.ibm.ws.wmm.MemberRepositoryManager",
							METHODNAME, 
							WMMMessageHelper.generateMsgParms(repositoryConfigurations[0].getUUID()));
				}
			} else {
				//If the target repository does not support dynamic attribute definitions, throw DynamicAttributeNotSupportedException
				if(! repositoryConfigurations[index].isDynamicAttributesSupported()) {
					throw new DynamicAttributeNotSupportedException("_ERR_DYNAMIC_ATTRIBUTE_NOT_SUPPORTED", 
							"com.ibm.ws.wmm.MemberRepositoryManager",
							METHODNAME, 
							WMMMessageHelper.generateMsgParms(repositoryConfigurations[index].getUUID()));
				} else {
					//Invoke the dynamic attribute definition API on the MemberRepository
					getRepository(index).createAttributeDefinition(attributeDefinition); 
					created = true;
				}
			}
		}
		
		if (created) {
			// add the attribute data into the attribute manager and the map.
			AttributeMetaData attrMeta = new AttributeMetaData( 
				attributeDefinition.getName());
										
			// get the meta data for later
			Map metaData = attributeDefinition.getMetaData();
			short[] memberTypes = (short[]) metaData.get("applicableMemberTypes");
	
			// new up an entry.            
			AttributeCacheEntry entry = new AttributeCacheEntry();
			
			String datatype = (String) metaData.get("datatype");
			attrMeta.setValueType(datatype);
			entry.setAttribute(attrMeta);
									
			boolean[] supportedReposByAttribute = new boolean[repositories.length];
			// Only the repository that received the definition is marked as supporting it. That is
			// 0 when not partitioned, the default dynamic repository when no path is given, or the
			// repository named by path.
			supportedReposByAttribute[index] = true;
			
			entry.setSupportedRepositories(supportedReposByAttribute);
			// The datatype is matched without regard to case, so "MemberIdentifier" and
			// "memberidentifier" both mark the entry as a reference attribute. That flag is what
			// makes the composite conversion rewrite its values.
			if(datatype != null && datatype.toUpperCase().equals("MEMBERIDENTIFIER")){
				entry.setReferenceAttribute(true);
			}
			// build a copy of the definition that holds only the metadata to keep
			AttributeDefinition tempAttrDef = AttributeDefinition.Factory.getInstance();
			// Only name, member types, required types, value length, datatype and multiValued are
			// kept in the cached copy; other metadata is dropped.
			tempAttrDef.setName(attributeDefinition.getName());
			Map tempMetaData = new HashMap();
			// transfer the important metadata
			tempMetaData.put("applicableMemberTypes", metaData.get("applicableMemberTypes"));
			String requiredMT = (String)metaData.get("requiredForMemberTypes");
			if(requiredMT != null) {
				tempMetaData.put("requiredForMemberTypes", requiredMT);
			} 
			String tempValueLength = (String)metaData.get("valueLength");
			if(tempValueLength != null) {
				tempMetaData.put("valueLength", tempValueLength);
			}
			tempMetaData.put("datatype", metaData.get("datatype"));
			String multiValued = (String)metaData.get("multiValued");
			// A definition with no multiValued entry is stored as "1".
			if(multiValued == null) {
				multiValued = "1";
			}
			tempMetaData.put("multiValued", multiValued);

                        tempAttrDef.setMetaData(tempMetaData);
			
			if(memberTypes != null) {
				// Each member type id indexes memberTypeAttrDef directly, so ids must be within
				// that array's bounds. The same entry object is shared by all listed member types.
				for(int i=0; i<memberTypes.length; i++) {
					attributeManager.putAttribute(memberTypes[i], attributeDefinition.getName(), entry);
					// get existing set of anatds
					// add this attributeDefinition to the set
					AttributeDefinitionSet attrDefSet = memberTypeAttrDef[memberTypes[i]];
										
					// The first dynamic definition for a member type starts a new set; later ones
					// are added to it.
					if (attrDefSet == null) {
						attrDefSet = AttributeDefinitionSet.Factory.getInstance();
					}
					
					attrDefSet.add(tempAttrDef);
					// update the anatds in this memberTypeAttrDef structure
					memberTypeAttrDef[memberTypes[i]] = attrDefSet;
				}
			} else {
				// no member types given: register for member types 0 to 3
				attributeManager.putAttribute((short) 0, attributeDefinition.getName(), entry);
				attributeManager.putAttribute((short) 1, attributeDefinition.getName(), entry);
				attributeManager.putAttribute((short) 2, attributeDefinition.getName(), entry);
				attributeManager.putAttribute((short) 3, attributeDefinition.getName(), entry);
			}
				
			// add the attribute definition to the map.
			attrDefMap.put(attributeDefinition.getName(), tempAttrDef);
		
			// update the config file with the new attribute
			try {
				// The whole map, including the new definition, is written to the attributes file.
				this.writeWmmAttributeXML(attrDefMap, configFileName);		
			} catch (WMMException e) {
				// remove the attribute definiiton from the map and rethrow
				attrDefMap.remove(attributeDefinition.getName());
				// Only the attrDefMap entry is removed before rethrowing. The repository
				// definition, the attribute manager entries and the per-type sets already updated
				// are left as they are.
				throw e;
			}
		}
		
		// exit trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
						   "com.ibm.ws.wmm.MemberRepositoryManager", 
						   "API: createAttributeDefinition(com.ibm.websphere.wmm.datatype.AttributeDefinition attributeDefinition, String path)");
		}

	}
	
	/**
	 * This method generates the corresponding extId of the person account.
	 * 
	 * @param memberDN the dn of of the person account
	 * @param reposIndex the index in the repository config of the associated repository
	 * 
	 * @return the generated extId, or null if none is generated or it could not be stored.
	 */
	private String createFedExtId(String memberDN, int reposIndex) throws WMMException{
		// use this string when throwing exceptions
		String METHODNAME = "createFedExtId";

		
		// Entry trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
				"com.ibm.ws.wmm.MemberRepositoryManager", 
				METHODNAME);
		}

		
		String extId = null;
		
		// An extId is generated only when the repository is configured for it; otherwise null is
		// returned without any repository call.
		if (repositoryConfigurations[reposIndex].isWmmGenerateExtId()){
			// generate UUID
			extId = uuidGenerator.createUUID(memberDN);
			
			// write UUID and memberDN to the table, return extId 
			boolean isExtIdCreated = getRepository(reposIndex).createExtId(memberDN, extId);
			
			
			// A failed store gives null, the same result as when no extId is generated, so callers
			// cannot tell the two apart.
			if (!isExtIdCreated)
				return null;
		
		}

		
		// exit trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
				"com.ibm.ws.wmm.MemberRepositoryManager", 
				METHODNAME);
		}
		
		return extId;
	}
	
	/**
	 * This method generates the corresponding UUID of the person account based on member DN 
	 * and external Id. The flow for generating UUID:
	 * <br>1. extId is not null: UUID = uuidGenerator.getUUID(memberDN).
	 * <br>2. extId is null and WMM_GenerateExtId = true: extId = uuidGenerator.getUUID(memberDN), 
	 * 		  which is written to the repository and returned as the UUID.
	 * <br>3. extId is null and WMM_GenerateExtId = false: a WMMSystemException is thrown.
	 * 
	 * @param memberDN The member DN of person account
	 * @param reposIndex Index of the person account repository in the configuration
	 * @param extId The external Id of an account.
	 * 
	 * @return Returns the unqiue identifier.
	 */
	private String createFedUUID(String memberDN, int reposIndex, String extId) throws WMMException 
	{
		// use this string when throwing exceptions
		String METHODNAME = "String createFedUUID(String memberDN, int reposIndex, String extId)";
		
		// Entry trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
				"com.ibm.ws.wmm.MemberRepositoryManager", 
				"String createFedUUID(String memberDN, int reposIndex, String extId)",
				WMMMessageHelper.generateMsgParms(memberDN, new Integer(reposIndex), extId));
		}

		String uuid = null;
		
		// With no extId and generation enabled, the generated id is stored as the extId and also
		// returned as the unique id, so both are equal. With generation disabled, a missing extId
		// is an error.
		if (extId == null){
			 if (repositoryConfigurations[reposIndex].isWmmGenerateExtId()) {
				extId = uuidGenerator.getUUID(memberDN);
				getRepository(reposIndex).createExtId(memberDN, extId);

				uuid = extId;
			 } else {
				throw new WMMSystemException("_ERR_EXT_ID_NOT_RETURNED", 
	 					   "com.ibm.ws.wmm.MemberRepositoryManager",
	 					   "String createFedUUID(String memberDN, int reposIndex, String extId)");
			 }	
		} else {
			// When an extId already exists, the unique id is derived from the DN alone and the
			// extId is kept as given.
			uuid = uuidGenerator.getUUID(memberDN);  
		}

		// add the entry into the federation table
		if(EJBInitializer) {
			
			// The row links the unique id to the repository UUID and extId;
			// convertMemberReferenceAttributes later reads it back by unique id.
			federationAdapter.create(this.getMemberTypeFromMemberDN(memberDN), uuid, repositoryConfigurations[reposIndex].getUUID(), extId);
			
		}
		
		// exit trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
				"com.ibm.ws.wmm.MemberRepositoryManager", 
				"String createFedUUID(String memberDN, int reposIndex, String extId)",
				WMMMessageHelper.generateMsgParms(uuid));
		}
		
		return uuid;
	}
	
	
}
