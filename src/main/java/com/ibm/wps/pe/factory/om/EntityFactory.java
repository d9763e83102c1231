package com.ibm.wps.pe.factory.om;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.pe.om.entity.PortletEntity;

import org.apache.pluto.factory.Factory;

/**
 * EntityFactoryAccess resolves this interface once, by name, in its static initializer. A rename
 * must be matched in that string.
 */
public interface EntityFactory extends Factory {

	String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

	/**
	 * Creates and returns an implementation of <code>PortletEntity</code>
	 * 
	 * @param instance
	 *            a <code>PortletInstance</code> object
	 * @return a Portlet Entity
	 */
	public PortletEntity getPortletEntity(PortletInstance instance);


	/**
	 * Returns a clone of <code>PortletEntity</code>
	 * 
	 * @param entity
	 *            a <code>PortletEntity</code> object
	 * @return a clone of <code>PortletEntity</code> object
	 */
	public PortletEntity clonePortletEntity(PortletEntity entity);
}
