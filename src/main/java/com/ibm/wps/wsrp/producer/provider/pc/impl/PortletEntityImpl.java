/*
 * Wraps a portlet entity and replaces its session scope with a window ID whenever one is set,
 * forwarding every other read to the wrapped entity. The PortletEntityCtrl operations are also
 * forwarded. store first checks that the wrapped entity supports them and raises IOException
 * otherwise, while setId, setPortletDefinition and reset cast directly. The window ID can be given
 * at construction or changed later with setWindowID, which alters the scope reported by later
 * calls.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.entity.PortletEntity;

import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.common.PreferenceSet;
import org.apache.pluto.om.entity.PortletEntityCtrl;
import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * 
 * Wraps a PortletEntity and scopes its session to the given window ID
 * when one is set; all other calls are delegated to the wrapped entity.
 *
 */
public class PortletEntityImpl implements Serializable, PortletEntity, PortletEntityCtrl {
	
	/**
	 * Null means no override, so the session scope falls back to the wrapped entity's own scope.
	 */
	private ObjectID windowID = null;
	private PortletEntity portletEntity = null;
	
	public PortletEntityImpl(PortletEntity pEntity, ObjectID winID) {
		windowID = winID;
		portletEntity = pEntity;
	}
	
	/*
	 * overridden method
	 */
	public ObjectID getSessionScope() {
		// A set window ID wins over the entity's scope, so sessions are keyed per window instead
		// of per entity.
		if(windowID!=null){
			return windowID;
		}
		return portletEntity.getSessionScope();
	}
	
	public boolean isStandard(){
		return portletEntity.isStandard();
	}

	public ObjectID getId() {
		return portletEntity.getId();
	}

	public PreferenceSet getPreferenceSet() {
		return portletEntity.getPreferenceSet();
	}

	public com.ibm.wps.pe.om.definition.PortletDefinition getPortletDefinition() {
		return portletEntity.getPortletDefinition();
	}

	public Description getDescription(Locale locale) {
		return portletEntity.getDescription(locale);
	}

	public void store() throws IOException {
		// Forwards only when the wrapped entity implements the control interface; otherwise it
		// raises an IOException naming the entity's class.
		if(this.portletEntity instanceof PortletEntityCtrl){
			((PortletEntityCtrl)this.portletEntity).store();
		} else {
			throw new IOException(
				"Cannot access PortletEntityCtrl.store() method of PortletEntity: "
					+ portletEntity.getClass().getName());
		}
	}
	
	public ObjectID getObjectID() {
		return portletEntity.getObjectID();
	}

	public java.util.Date getCreated() {
		return portletEntity.getCreated();
	}

	public java.util.Date getLastModified() {
		return portletEntity.getLastModified();
	}

	public com.ibm.portal.portletmodel.PortletPreferences getPortletPreferencesLayer() {
		return portletEntity.getPortletPreferencesLayer();
	}

	public com.ibm.portal.MetaData getMetaData() {
		return portletEntity.getMetaData();
	}

	public PortletEntity getParent() {
		return portletEntity.getParent();
	}

	public Boolean getValidationState() {
		return portletEntity.getValidationState();
	}

	public void updateValidationState(boolean newState) {
		portletEntity.updateValidationState(newState);
	}

	public org.apache.pluto.om.entity.PortletApplicationEntity getPortletApplicationEntity() {
		return portletEntity.getPortletApplicationEntity();
	}

	public org.apache.pluto.om.window.PortletWindowList getPortletWindowList() {
		return portletEntity.getPortletWindowList();
	}

	/**
	 * The cast is unchecked, so a wrapped entity without PortletEntityCtrl raises
	 * ClassCastException here and in the two methods below.
	 */
	public void setId(String id) {
		((PortletEntityCtrl) portletEntity).setId(id);
	}

	public void setPortletDefinition(org.apache.pluto.om.portlet.PortletDefinition definition) {
		((PortletEntityCtrl) portletEntity).setPortletDefinition(definition);
	}

	public void reset() throws IOException {
		((PortletEntityCtrl) portletEntity).reset();
	}

	/**
	 * @param objectID the window ID used as session scope
	 */
	public void setWindowID(ObjectID objectID) {
		// Takes effect on the next getSessionScope call; passing null restores the wrapped
		// entity's scope.
		windowID = objectID;
	}
	
	public String toString() {

		// Output starts with a newline, followed by the class name, the window ID and the wrapped
		// entity's own toString on separate lines.
		StringBuffer sb = new StringBuffer(256);
		sb.append("\n");
		sb.append(getClass().getName());
		
		sb.append("\nwindowID: ");
		sb.append(windowID);
		
		sb.append("\nportletEntity:\n");
		sb.append(portletEntity);

		return sb.toString();
	}
	
}
