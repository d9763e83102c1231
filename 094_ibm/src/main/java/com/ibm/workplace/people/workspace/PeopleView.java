package com.ibm.workplace.people.workspace;

import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.workplace.people.exception.MaxResultsExceededException;
import com.ibm.workplace.people.exception.PeopleException;

/**
 * The PeopleView interface declares the methods associated with
 * this Workplace interface.
 */
public interface PeopleView {
  //// Declared methods for this interface
  
	/**
	* The nameSearch method will search by attributes based
	* on a matching string.  This is used to support auto-completion.
	* The return attributes are used to specify which attributes you 
	* need in you final return object.  If null is sent in, the 
	* default attributes will be returned.
	* 
	* You can specify a max result the client may need.  If the maxResults
	* is larger then is allowed in the configuration, always use the maximum
	* allowed and do not throw the max results exception.  This is used
	* as a safe guard.
	* 
	* Note that display name and external id will always be returned and do not
	* have to be specified in the return attributes.
	*
	* @param includeFlag 			The type of Member to include in the nameSearch.  This 
	*                    			will be the ORed Types from the flags from the com.ibm.websphere.wmm.datatype.Member interface.
	* @param searchString 			This is the string to look for inside matching attributes.
	* @param searchAttributes 		This is the servers attributes to look in.  If this is passed in as null, the internally mapped 
	*                       		attribute names from the server will be returned
	* @param returnAttributes 		This is the attributes that the server will return.  If this is passed in as null, the internally 
	*								mapped attribute names from the server will be returned.
	* @param maxResults				The max results requested by the client.  Should always use the max allowed in the server,
	*								if this value is too large.  Return a -1 to return all results allowed by the configuration.
	*
	* @exception PeopleException
	* @exception MaxResultsExceededException
	*
	* @return The list of members found in the search and the unique ids mapping to them.  Can 
	*			return null if nothing found.
	* 
	* 
	*/
	public MemberSet nameSearch(short includeFlag, String searchString, String []searchAttributes, String []returnAttributes, int maxResults) throws PeopleException, MaxResultsExceededException;
}
