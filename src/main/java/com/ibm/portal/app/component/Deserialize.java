package com.ibm.portal.app.component;

import com.ibm.wps.app.cai.CompositeApplication;

/**
 * Called once for a whole composite application, not for a single component instance as in
 * Deserializable.
 */
public interface Deserialize {
		
	
		/**
		 * <p>
		 * Called after a Composite Application has finished deserializing. 
		 * <p>
		 * 
		 * @param instanceId The ID of the Composite Application.
		 * @param parameter An additional string parameter.
		 * @param compositeApplication A CompositeApplication object 
		 * 		  produced by the serialization.
		 */
	public void deserialize (String instanceId, String parameter, CompositeApplication compositeApplication);

}
