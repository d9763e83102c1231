package com.ibm.wps.datastore;

import java.util.Collection;

/** 
 * WebModuleDescriptor
 * 
 * Represents a web module which is deployed on the WAS Server
 */
public interface WebModuleDescriptor extends Resource { 
	
	String getFileName();
	
	void setFileName(String fileName);
	
	/**
	 * The context root is the key of WebModuleDescriptorHome.findByContextRoot, which returns a
	 * single entry.
	 */
	String getContextRoot();
	
	void setContextRoot(String contextRoot);
	
	String getWASDisplayName();
	
	void setWASDisplayName(String displayName);
	
	String getWebModuleName();
	
	void setWebModuleName(String name);
	
	/**
	 * WebModuleDescriptorHome.findAllActive is documented to return only entries where this flag
	 * is true.
	 */
	boolean isActive();
	
	void setActive(boolean active);
		
	boolean isRemovable();
	
	void setRemovable(boolean removable);

	boolean isJSRType();
	
	void setJSRType(boolean jsr);
	
	boolean isAnonymousSession();
	
	void setAnonymousSession(boolean useAnonymous);
	
	boolean isPredeployed();
	
	void setPredeployed(boolean predeployed);
	
	/**
	 * The GUID is the key of WebModuleDescriptorHome.findByGUID, which returns a single entry.
	 */
	String getGUID();
	
	void setGUID(String guid);

	
	/**
	 * @return major version number or null for undefined
	 */
	public Integer getMajorVersion(); 

	/**
	 * @param version can be null for an undefined value
	 */
	public void setMajorVersion(Integer version);

	/**
	 * @return minor version number or null for undefined
	 */
	public Integer getMinorVersion();

	/**
	 * @param version can be null for an undefined value
	 */
	public void setMinorVersion(Integer version);
	
	
	/**
	 * User Attributes
	 * <p>
	 * The getUserAttributes method returns the attributes.<br>
	 * The isUserAttributeAvailable can be used to check if a particular attribute is available.<br>
	 * The setUserAttribute can be used to directly add an attribute.<br>
	 * The removeUserAttribute can be used to remove an attribute.<br>
	 * The removeUserAttributes method removes all the attributes.<br>
	 */

	Collection getUserAttributes();

	boolean isUserAttributeAvailable(String attributeName);

	/**
	 * Only a name is passed, so a user attribute is either present or absent.
	 */
	void setUserAttribute(String attributeName);

	void removeUserAttribute(String attributeName);

	void removeUserAttributes();	
}
