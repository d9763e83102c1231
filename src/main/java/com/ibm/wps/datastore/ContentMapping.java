package com.ibm.wps.datastore;

import com.ibm.wps.datastore.drafts.ResourceDraft;

/**
 * Interface for the Content Mapping.
 *
 * @ibm-api
 */
public interface ContentMapping extends ResourceDraft {

	/**
	 * Returns the Content ID which is being mapped to 
	 *   a Resource or Skin descriptor.
	 * @return content id
	 */
	public	String getContentID();

	
	/**
	 * Sets the content id for this content mapping.
	 * @param cid contentID
	 */
	public	 void setContentID(String cid);
		
	/**
	 * Returns the Content Path which is being mapped to
	 *   a Resource or Skin descriptor (used for CBE Translation).
	 * @return  content path
	 */
	public	String getContentPath();

	
	/**
	 * Set the content path for this content mapping.
	 * @param cp content path
	 */
	public	 void setContentPath(String cp);
	
	/**
	 * Returns the object identifier for the resource by this content
	 *  mapping maps. If this content mapping is mapped on a resource,
	 *  a mapping shall not exist, and this method returns null.
	 * @return object identifier of mapped resource, or null if 
	 *  this is a mapping on resource
	 */
	public	com.ibm.portal.ObjectID getResourceOID();

	/**
	 * Returns a scope of a mapping.
	 * @return Scope URI of this mapping.
	 */
	public	String getScope();
	
	/**
	 * Sets a scope of a mapping.
	 * @param scope scope of mapping
	 */
	public	void setScope(String scope);
	
	/**
	 * Returns if this mapping is mapping (or re-mapping) a
	 * default (no scope) mapping of a content ID. This flag is
	 * only used when the scope is set to the default (?) scope.
	 * @return is this a default mapping of a content ID.
	 */
	public boolean isDefault();
	
	/**
	 * Returns if this mapping is a pre-defined system mapping.
	 * @return is this a pre-defined system mapping. Always
	 *  false if the scope is not ?.
	 */
	public boolean isSystem();
	
	/**
	 * Sets if this mapping is mapping (or re-mapping) a
	 * default (no scope) mapping of a content ID. This flag is
	 * only used when the scope is set to the default (?) scope.
	 * @param isDefaultMapping is this mapping a custom default mapping
	 */
	public void setDefault(boolean isDefaultMapping);
	
	/**
	 * Sets if this mapping is a pre-defined system mapping.
	 * @param isSyst pre-defined system mapping. Always
	 *  false if the scope is not ?.
	 */
	public void setSystem(boolean isSyst);
		
	/**
     * Returns the delegated role name.
     * @return delegated role name
	 */
	public String getDelegatedRoleName();
	
	/**
	 * Sets the delegated role name.
	 * @param drn delegated role name
	 */
	public void setDelegatedRoleName(String drn);

	/**
	 * Returns true if this mapping is an asserting mapping.
     * @return if this mapping is asserting mapping or not
     */
	public boolean isAsserting();

	/**
	 * Sets if this content mapping is asserting or not.
	 * @param asserting this mapping if asserting
	 */
	public void setAsserting(boolean asserting);

}
