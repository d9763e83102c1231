/*
 * Standard MBean interface for Config; each getter and setter pair becomes one readable, writable
 * JMX attribute.
 */
package com.ibm.wps.semtag.person;

public interface ConfigMBean {

	public String getPersonTagDirectoryClassname();
	public String getPersonTagBusinessCardAttributes();
	public void setPersonTagDirectoryClassname(String str);
	public void setPersonTagBusinessCardAttributes(String str);

}
