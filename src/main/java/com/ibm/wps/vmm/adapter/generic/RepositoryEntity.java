package com.ibm.wps.vmm.adapter.generic;

import java.util.Map;

/**
 * A RepositoryEntity is in effect reading a candidate returned from search. It needs to support returning an Identifier
 * for the entity and a set of attributes. The {@code getAttributes} method might interpret the list of attributes requested
 * and run the necessary code to extract the attribute value from the repository.
 * It may also return additional attributes (such as uid) - the adapter will check if it was requested, and if not 
 * will remove it from the result. 
 * 
 *
 */
public interface RepositoryEntity {

	/**
	 * Returns an identifier for this entity. Returning a cached result on this method is acceptable.
	 * 
	 * @return an identifier for an entity in this repository.
	 */
	Identifier getIdentifier();

	/**
	 * Returns the value of an attribute  - this may return more attributes than requested.
	 * 
	 * @return a map of attributes for this entity.     
	 */
	Map<String, ? extends Object> getAttributes();

	/**
	 * Returns an entity type, one of Person, PersonAccount or Group.
	 * 
	 * @return entity type. Sub types are allowed (this has no impact on the registry logic). The entity type
	 * should be mapped in the {@code objectClassMapping} so that the reverse mapping returns well formed entity types. 
	 */
	String getEntityType();
}
