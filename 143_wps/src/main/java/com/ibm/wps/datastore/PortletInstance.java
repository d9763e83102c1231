package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.drafts.ResourceDraft;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * An implementation independent representation of objects that represent a portlet instance. They contain portlet
 * preferences and parameters needed for a portlet.
 */
public interface PortletInstance extends ResourceDraft, PreferencesSupport, LegacyPreferencesSupport, Cloneable {

	/**
	 * Associates the PortletDescriptor with this portlet instance.
	 *
	 * @param portletDescriptorObjectID The object id of portlet descriptor
	 */
	public void setPortletDescriptorObjectID(ObjectID portletDescriptorObjectID);

	/**
	 * Returns the ObjectID for the PortletDescriptor associated with this portlet instance.
	 *
	 * @return The ObjectID for the PortletDescriptor.
	 */
	public ObjectID getPortletDescriptorObjectID();

	/**
	 * Returns an ObjectID of the ObjectType #PORTLET_INSTANCE that contains all
	 * properties which
	 * are accessible by all other portlets.
	 * Used for storing the Session Scope Data.
	 */
	public ObjectID getSessionScopeObjectID();

	/**
	 * Gets the instance Handle for the handle with respect to the component instances that is in the
	 * branch.
	 *
	 * @return the WSCInstance handle
	 */
	public String getWscInstanceHandle();

	/**
	 * sets the instance Handle for the handle with respect to the component instances that is in the
	 * branch.
	 */
	public void setWscInstanceHandle(String wscHandle);

	/**
	 * Has the portlet been defined as WSRP provided.
	 */
	public boolean isWspProvided();

	/**
	 * This is the setter for isWspProvided. PortletDescriptor has its own flag with the same name,
	 * set through PortletDescriptor.setWspProvided.
	 */
	public void setWspProvided(boolean wspProvided);

	/**
	 * Has the portlet instances been offered as WSRP.
	 */
	public boolean isWspProducerOffered();

	/**
	 * This is the setter for isWspProducerOffered, a separate flag from isWspProvided that
	 * PortletInstanceHome.findProducerOffered queries.
	 */
	public void setWspProducerOffered(boolean wspProducerOffered);

	/**
	 * Gets the object id of the parent of this portlet instance.
	 *
	 * @return the object id of the parent
	 */
	public ObjectID getParentObjectID();

	/**
	 * Gets the object id of the preferences scope. which is another portlet instance that is going
	 * to control the persistence of the preferences used by the portlet.
	 *
	 * @return the object id of the preferences scope object.
	 */
	public ObjectID getPreferencesScope();

	/**
	 * Resets the parent and the preferences scope for a portlet instance.
	 *
	 * @param parentId the new parent object id
	 * @param preferencesScopeId the new preferences scope object id
	 */
	public void setParentObjectIDAndPreferencesScope(ObjectID parentId, ObjectID preferencesScopeId);

	/**
	 * Get the portlet validation base.
	 *
	 * @return the portlet validation base.
	 */
	public String getValidationBase();

	/**
	 * Set the portlet validation base.
	 *
	 * @param portletResourceValidationBase the portlet validation base
	 */
	public void setValidationBase(String portletResourceValidationBase);

	/**
	 * Set the portlet validation state.
	 *
	 * @param state the portlet validation state
	 */
	public void setValidationState(Boolean state);

	/**
	 * Get the portlet validation state.
	 *
	 * @return the portlet validation state.
	 */
	public Boolean getValidationState();

	/**
	 * Gets the data driven Attribute
	 *
	 * @return the value if the JSRData
	 */
	public boolean isJsrData();

	/**
	 * Sets the data driven Attribute
	 *
	 */
	public void setJsrData(boolean jsrData);

	/**
	 * Sets the PoolInstance Attribute
	 *
	 */
	public void setPoolInstance(boolean poolInstance);

	/**
	 * Gets the PoolInstance Attribute
	 *
	 * @return the value of the Pool Instance
	 */
	public boolean isPoolInstance();

	/**
	 * The flag chooses whether the last-modified date is updated with this store.
	 * ConcurrentModificationException here is the com.ibm.wps.util type from the imports, not the
	 * java.util one, so catching java.util's does not intercept it.
	 */
	public void store(boolean updateLastModifyDate) throws ConcurrentModificationException, DataBackendException;

	/**
	 * Duplicates the PortletInstance.
	 */
	PortletInstance duplicate();
}
