package com.ibm.portal.app.component;

/**
 * This interface can be implemented by components that want to be notified
 * when one of their instances has been created.
 * 
 */
public interface Initialize
{

	/**
	 * This method will be called when the instance specified is created.
	 * 
	 * @param application the application id the instance is used in
	 * @param component the component the instance is based on
	 * @param instance the id of the instance that was just created.
	 */
	public void instanceCreated(String application, String component, String instance);
}
