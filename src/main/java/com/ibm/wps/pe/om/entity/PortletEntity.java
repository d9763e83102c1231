package com.ibm.wps.pe.om.entity;

import com.ibm.portal.ObjectID;

/**
 * Enhancements to the object model portlet
 * entity interface.
 */

public interface PortletEntity
    extends org.apache.pluto.om.entity.PortletEntity, com.ibm.portal.Identifiable, com.ibm.portal.TimeStamped
{
    /** @return the portal's object ID of this entity */
    public ObjectID getId();

    public com.ibm.wps.pe.om.definition.PortletDefinition getPortletDefinition();

    /**
     * The entity's own layer of portlet preferences.
     */
    public com.ibm.portal.portletmodel.PortletPreferences getPortletPreferencesLayer();

    public com.ibm.portal.MetaData getMetaData();

    
	/**
	 * Return session scope
	 * @return the session scope
	 */
    public ObjectID getSessionScope();

	/**
	 * Returns whether the portlet is standard compliant or not. 
	 * @return whether the portlet is standard compliant or not
	 */
	public boolean isStandard();
    
    public PortletEntity getParent();
    
    /**
     * The return type is boxed, so unboxing it directly throws NullPointerException if null comes
     * back.
     */
    public Boolean getValidationState();

    /**
     * Takes a primitive, so it cannot set the state back to null.
     */
    public void updateValidationState(boolean newState);
}
