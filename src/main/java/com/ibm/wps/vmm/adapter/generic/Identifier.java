package com.ibm.wps.vmm.adapter.generic;

/**
 * Defines an Identifier that can be used by an entity. One can have a repositoryID (typically a realm name), and 
 * both a uniqueID and external ID that are internal and external names associated with the entity.
 * THis is based on the definition of WIM identifiers.
 * 
 *
 */
public interface Identifier {

	public String getUniqueName();

	public String getUniqueID();

	public String getExternalName();

	public String getExternalID();

	public String getRepositoryID();
	
	/**
	 * The unique name is the only part of an identifier that can be changed after creation.
	 */
	public void setUniqueName(String uniqueName);

}
