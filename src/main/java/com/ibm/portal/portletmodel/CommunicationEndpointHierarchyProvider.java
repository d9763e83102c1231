package com.ibm.portal.portletmodel;

import com.ibm.portal.ModelException;

/**
 * Enables portlet entities and portlet definitions to track their provider and receiver hierarchy for event generation and receiving events.
 * 
 * The hierarchy is returned as a {@link CommunicationEndpointProvider}.
 * 
 * @see PortletDefinition
 * @see PortletEntity
 * 
 */
public interface CommunicationEndpointHierarchyProvider {

	/**
	 * The communication endpoint provider hierarchy of this portlet entity.
	 * 
	 * See also the description of {@link CommunicationEndpointProvider}.
	 * 
	 * @param entity
	 *          the entity that this hierarchical information will be provided for
	 * @return the communication endpoint provider for the entity
	 * @throws ModelException
	 *           the resolution of the hierarchy of this portlet entity failed
	 */
	public CommunicationEndpointProvider getCommunicationEndpointHierarchy(PortletEntity entity) throws ModelException;

	/**
	 * The communication endpoint provider hierarchy of this portlet definition.
	 * 
	 * See also the description of {@link CommunicationEndpointProvider}
	 * 
	 * @param portletDefinition
	 *          the portlet definition this endpoint provider will be provided for
	 * @return the communication endpoint provider for the portlet definition
	 * @throws ModelException
	 *           the resolution of the hierarchy failed
	 */
	public CommunicationEndpointProvider getCommunicationEndpointHierarchy(PortletDefinition portletDefinition) throws ModelException;

}
