package com.ibm.wps.services.queryservice;

import com.ibm.portal.ObjectType;

import java.util.Collection;

/**
 * Represents the result of a query.
 */
public interface QueryResult {

	/**
	 * Add all elements of the given QueryResult to this QueryResult.
	 * 
	 * @param queryResult The QueryResult which should be added to this QueryResult.
	 */
	public void addAll(QueryResult queryResult);
	
	/**
	 * Remove all elements of this QueryResult.
	 */
	public void clear();
	
	/**
	 * Returns this QueryResults size
	 * @return size of this queryResult 
	 */
	public int size();
	
	/**
	 * Returns the ObjectType of this QueryResult. 
	 * 
	 * @return ObjectType of this QueryResult.
	 */
	public ObjectType getObjectType();
	
	/**
	 * Holds the localized objects the query found. QueryHelper reads them through the getter
	 * before converting them to displayable objects.
	 */
	public void setLocalizedObjectCollection(Collection localizedObjectCollection);
	
	public Collection getLocalizedObjectCollection(); 
}
