package com.ibm.wps.wpai.mediator.sap.oda;

import com.ibm.wps.mediator.MediatorException;

import java.util.List;

/**
 * SAPDiscoveryAgent is an interface that makes it possible for a SAPODA provider
 * to discover and retrieve information about SAP business objects, functions, and groups.
 */
public interface SAPDiscoveryAgent
{


    /**
     * Returns <code>List</code> of <code>SAPBusObjectInfo</code> objects.
     *
     * @param pattern The variable pattern to search for, masked characters are accepted. 
     * For example: SAPSYS*
     * @return List A <code>List</code> of <code>SAPBusObjectInfo</code> objects.
     * @throws MediatorException If an internal error occurs.
     */
    public List findBusinessObjectsByType( String pattern ) throws MediatorException;


	/**
	 * Search for business objects by the ABAP description.
	 *
     *
     * @param pattern The description to search for, masked characters are accepted.
     * For example: SAPSYS*  
     * @return List A <code>List</code> of <code>SAPBusObjectInfo</code> objects.
     * @throws MediatorException If an internal error occurs.
	 */
    public List findBusinessObjectsByDescription(String pattern ) throws MediatorException;


	/**
	 * Get a list business object methods for a given business object type.
	 *
     *
     * @param busObjectType The name of the business object, masked characters are not accepted. 
     * @return List A <code>List</code> of <code>SAPBusObjectMethodInfo</code> objects.
     * @throws MediatorException If an internal error occurs.
	 */
    public List getBusObjectMethods(String busObjectType) throws MediatorException;


	/**
	 * Checks whether this is a valid SAP function.
	 *
     * @param funcName The name of the function, masked characters are not accepted.
     * @return boolean If a valid SAP function.
     * @throws MediatorException If an internal error occurs.
	 */
    public boolean isValidFunction(String funcName) throws MediatorException;


	/**
	 * Search and return a list of functions.
	 *
     * @param pattern The name of the function, masked characters are accepted.
     * For example: SAPSYS* 
	 * 
     * @return List A <code>List</code> of <code>SAPFunctionInfo</code> objects.
     * @throws MediatorException If an internal error occurs.
	 */
    public List findFunctions(String pattern) throws MediatorException;


    /**
     * Search and return a list of function groups.
     * 
     *
     * @param pattern The name of the function group to search for, masked characters are accepted.
     * @return List A <code>List</code> of <code>SAPGroupInfo</code> objects.
     * @throws MediatorException If an internal error occurs.
     */
    public List findGroups(String pattern) throws MediatorException;


	/**
	 * Get a list functions for a given group.
	 *
     * @param groupName The name of the function group.
	 * 
     * @return List A <code>List</code> of <code>SAPFunctionInfo</code> objects.
     * @throws MediatorException If an internal error occurs.
	 */
    public List getFunctionsInGroup(String groupName) throws MediatorException;

}
