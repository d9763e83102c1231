package com.ibm.ws.wmm.lookaside;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalSearchResponseControl;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.PageControl;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.WMMException;

import java.util.List;

/**
 * This interface defines the look aside window for the core role to obtain user/group information
 * from the backend LookAside Repository.
 * <p>
 * 
 * This interface provides means to get members from an appropriate lookaside repository.
 * It also handles Crud operations for core members.
 * 
 */

public interface LookAsideRepository
{
	
	/**
	 * This method handles all the initialization necessary for a given LookAside adapter.
	 * 
	 * @param repositoryConfiguration The look aside repository configuration
	 * @param supportedMemberTypes The list of member types supported by WMM for this Adapter.
	 * 
	 * @throws WMMException
	 * 
	 */
	public boolean initialize(com.ibm.ws.wmm.configuration.LookAsideRepository repositoryConfiguration,
								List supportedMemberTypes) throws WMMException;
	
	
	/**
	 * This method is invoked for obtaining all the attributes supported by a given lookAsideRepository for
	 * a given member type.
	 * 
	 * @return supported attributes
	 * 
	 * @throws WMMException
	 */
	public StringSet getSupportedAttributes(short objectType) throws WMMException;
	
	
	/**
	 * This method returns whether the adapter supports the attribute name ?
	 * 
	 * @param attributeName Attribute Name
	 * 
	 * @return true if the attribute is supported; false otherwise.
	 */
	public boolean isSupportedAttribute(String attributeName);
	
	
	// ===============================================================================
	
	
	
	/**
	 * @return the member reference attribute names; they help in looking up the identity
	 * in the lookaside repository.
	 * 
	 * @throws WMMException
	 */
	public StringSet getMemberReferenceAttributes() throws WMMException;
	

	
	/**
	 * @param attrDefs
	 *            New Attribute Definitions that need to be added to the backend
	 *            lookAsideRepository.
	 * 
	 * @throws WMMException
	 */
	public void createLookAsideAttributeDefinition(AttributeDefinition attrDefs)
			throws WMMException;
	
	
	// ===============================================================================
	
	
	/**
	 * This method returns all the attribute definitions associated with the repository.
	 * This would be used in cases where the metadata pertaining to the attributes are required.
	 *  
	 * @param objectType
	 * 
	 * @return Entity that contains the complete set of attributes defined in   
	 *        the repository.
	 */
	public AttributeDefinitionSet getAttributeDefinitions(short objectType)
			throws WMMException;
	
	
	/**
	 * @param attributeName Name of the attribute.
	 * 
	 * @return AttributeDefinition entity associated with the attribute name
	 */
	public AttributeDefinition getAttributeDefinition(String attributeName)
			throws WMMException;
	
	
	// ===============================================================================
	
	/**
	 * @return a list of the supported attribute datatypes.
	 * 
	 * This is useful to get the list of datatypes that can be parsed by
	 * the lookaside repository.
	 * 
	 * @throws WMMException 
	 */
	public StringSet getLookAsideAttributeDatatypes() throws WMMException;
	
	
	// ===============================================================================
	
	
	/**
	 * SELECT, RETRIEVE (REALM, ID, attributeNames[], returnAttributes)
	 * 
	 * @param realm The realm (or repository ID) whose member is to be fetched.
	 * @param id Identifier for the member to be fetched.
	 * @param attributeNames attributes to use for this member retrieval.
	 * @param objectType The type of the member.
	 * 
	 * @return member Member entity as returned by the repository for a given id
	 * 
	 * @throws WMMException 
	 */
	public ExternalMember get(String realm, String id, StringSet attributeNames,
							String objectType)
								throws WMMException;
	
	
	/**
	 * SELECT, RETRIEVE (REALM, ID, attributeNames[], returnAttributes)
	 * 
	 * @param realm The realm (or repository ID) whose member is to be fetched.
	 * @param id Identifier for the member to be fetched.
	 * @param attributeNames attributes to use for this member retrieval.
	 * 
	 * @return member Member entity as returned by the repository for a given id
	 * 
	 * @throws WMMException 
	 */
	public ExternalMember get(String realm, String id, StringSet attributeNames)
											throws WMMException;
	
	
	// ===============================================================================
	
	
	/**
	 * SELECT, RETRIEVE, SEARCH, FIND
	 * 
	 * @param objectType Entity representing the type of the member as known to repository.
	 * @param searchCriteria Entity that contains attribute and corresponding values to search for.
	 * @param count The number of entities to be returned.
	 * @param timeLimit The amount of time before aborting the search attempt.
	 * @param attrs The attributes to be retrieved for the search attempt.
	 * 
	 * @return memberSet Member entities which matched the search criteria. 
	 * 
	 * @throws WMMException 
	 */
	public ExternalMemberSet search(short objectType, SearchCriteria searchCriteria,
									int count, int timeLimit, StringSet attrs,
									String searchBase, StringSet returnAttributes)
										throws WMMException;
	
	
	// ===============================================================================
	
	
	/**
	 * SELECT, RETRIEVE, SEARCH, FIND
	 * 
	 * perform a search of the realm for a list of members which matches the search
	 * criteria, using the given sort and page controls.
	 * 
	 * @param objectType
	 * @param searchCriteria
	 * @param sortControl
	 * @param pageControl
	 * @param countLimitHint		The number of entities to be returned.
	 * @param timeLimit
	 * @param attrs 			  The attributes to be retrieved in the search.
	 * 
	 * @return search response control holding the members, as returned by the
	 *         repository for a given search criteria
	 */
	public ExternalSearchResponseControl search(short objectType,
												SearchCriteria searchCriteria,
												SortControl sortControl,
												PageControl pageControl,
												int countLimitHint,
												int timeLimit,
												StringSet attrs,
												String searchBase,
												StringSet returnAttributes)
														throws WMMException;
	
	
	// ===============================================================================
	
	
	/**
	 * Get the members with the given ids.
	 * 
	 * @param memberType The type of the members.
	 * @param memberIds Identifiers of the members to be fetched.
	 * @param memberName Member name.
	 * @param attributes Attributes to be returned.
	 * 
	 * @return the matching members.
	 * 
	 * @throws WMMException 
	 */
	public ExternalMemberSet getMembers(short memberType, StringSet memberIds,
			String memberName, StringSet attributes)
			throws WMMException;
	
	/**
	 * Same as the overload above, with an extra rdnPrefix argument that is passed to the
	 * implementation.
	 */
	public ExternalMemberSet getMembers(short memberType, StringSet memberIds,
			String memberName, StringSet attributes, String rdnPrefix)
			throws WMMException;
	
	// ===============================================================================
	
	
	/**
	 * INSERT/ADD/CREATE/UPDATE
	 * 
	 * @param objectType The type of the member as defined by WMM
	 * @param id	 The unique identifier of the member
	 * @param realm	 The realm (or repository ID) of the member
	 * @param attributes	 The attributes that define the member
	 * 
	 * @throws WMMException 
	 */
	public void create(short objectType, String id, String realm, Attributes attributes)
							throws WMMException;
	
	
	/**
	 * INSERT/ADD/CREATE/UPDATE
	 * 
	 * @return boolean indicating the repository was successfully recovered to last saved position after 
	 *         an update failed.
	 * 
	 * @throws WMMException
	 */
	public boolean undo() throws WMMException;
	
	
	// =========================================================================
	
	/**
	 * MODIFY/UPDATE/REMOVE
	 * 
	 * @param oldExternalIdValue The old External Id that is getting changed on the core side.
	 * @param newExternalIdValue The new External Id that is need to be changed on the lookAside side.
	 * 
	 * @throws WMMException 
	 */
	public void updateLookAsideExtId(String oldExternalIdValue,
    								String newExternalIdValue)
    											throws WMMException;
	
	
	// =========================================================================
	
	/**
	 * MODIFY/UPDATE/REMOVE
	 * 
	 * @param realm The realm (or repository ID) where this member is to be deleted.
	 * @param primaryKey Unique primary key of the member to be deleted
	 * 
	 * @throws WMMException 
	 */
	public void remove(String realm, String primaryKey) throws WMMException;
	
	
	/**
	 * MODIFY/UPDATE
	 * 
	 * @param memberType The type of the member as defined by WMM
	 * @param id Unique primary key of the member to be updated
	 * @param realm The realm (or repository ID) where this member is to be updated.
	 * @param attributes The attribute names and values used to update the member's attributes.
	 * 
	 * @throws WMMException
	 */
	public void update(short memberType, String id, String realm,
				Attributes attributes) throws WMMException;

	/**
	 * Checks the given attributes for a member type and reference type, and reports the result as
	 * a boolean; failures are thrown as WMMException.
	 */
	public boolean validate(short memberType, short referenceType, Attributes validatingAttributes) throws WMMException;
	

}
