package com.ibm.wps.propertybroker.core;

public class SourceEntityContainerCacheKey
{

	/**
	 * Constructor that specifies the entity and container Ids
	 * 
	 * @param entityId the entity Id - cannot be <em>null</em>
	 * @param containerId the container Id - cannot be <em>null</em>
	 */
	public SourceEntityContainerCacheKey(Object entityId, Object containerId)
	{
		this.entityId = entityId;
		this.containerId = containerId;

		// Both ids must be non-null, or this throws NullPointerException. % binds before +, and 17
		// * hash is int arithmetic that may wrap before widening to long. Example: entity hash 5
		// and container hash 3 give 5 + 51 = 56. The hash is fixed here, so the ids' hash codes
		// must not change later.
		hash = (int) (this.entityId.hashCode() + 17 * this.containerId.hashCode() % -1363284817L);
	}

	/**
	 * Returns whether two cache keys are the same
	 * 
	 * @param object the object to compare with
	 * @return true if the two objects are the same
	 */
	public boolean equals(Object object)
	{
		if (object == null)
			return false;

		if (object instanceof SourceEntityContainerCacheKey == false)
			return false;

		SourceEntityContainerCacheKey key = (SourceEntityContainerCacheKey) object;

		// Equal ids give equal ids' hash codes and therefore equal hash values.
		if (entityId.equals(key.entityId) && containerId.equals(key.containerId))
			return true;

		return false;
	}

	/**
	 * Returns the hash value for this object which is based on the entity
	 * and container Ids.
	 * 
	 * @return the hash value for this object
	 */
	public int hashCode()
	{
		return hash;
	}

	private Object entityId;
	private Object containerId;
	int hash = 0;

}
