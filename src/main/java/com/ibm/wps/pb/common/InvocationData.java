package com.ibm.wps.pb.common;

import com.ibm.portal.ObjectID;

/**
 *  Interface for invocation data.  Invocation data holds a property value
 * 	and the property providers it applies to.
 */

public interface InvocationData  {
    
	/**
	*	Retrieve the current property value of the property on which the 
	*	action was performed.
	*    
	*	@return the property value
	*/
	public Object[] getPropertyValue();
	
	/**
	*	Retrieve an array containing all of the property providers.
	*    
	*	@return array of property provider holders
	*/
	public PropertyProviderHolder[] getPropertyProviders();
	
	/**
	 * Looks up the property provider held for the given portlet instance id.
	 */
	public PropertyProviderHolder findPropertyProvider(ObjectID piid);
}
