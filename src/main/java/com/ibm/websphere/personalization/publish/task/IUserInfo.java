package com.ibm.websphere.personalization.publish.task;

/**
 * IUserInfo is an interface representing a user name.  This interface exists to 
 * abstract the various ways in which a viewer can be represented in a publish task.
 */
public interface IUserInfo 
{
	/**
	 * Interface fields are implicitly public, static and final.
	 */
	static final String COPYRIGHT = IConstants.COPYRIGHT;
	
	/**
	 * @return a string which uniquely identifies a viewer
	 */
	String getUserName();
}
