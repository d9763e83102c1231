/*
 * Holds a portlet window's id, its portlet entity and the id of the composition it sits on. The
 * constructor sets these values, the getters return them, and no method changes them afterwards.
 */
package com.ibm.wps.pe.om.window.impl;

import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;

import org.apache.pluto.om.common.ObjectID;

public class PortletWindowImpl implements PortletWindow {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private ObjectID id;
	private ObjectID compositionId;
	private PortletEntity entity;
	
	public PortletWindowImpl(ObjectID id, PortletEntity entity,
			ObjectID compositionId) {
		this.id = id;
		this.compositionId = compositionId;
		this.entity = entity;
	}

	public ObjectID getId() {
		return id;
	}

	public ObjectID getCompositionId() {
		// The stored composition id is cast to com.ibm.wps.util.ObjectID. It must therefore be
		// that type or null; any other ObjectID implementation throws ClassCastException here.
		return (com.ibm.wps.util.ObjectID)compositionId;
		
	}

	public org.apache.pluto.om.entity.PortletEntity getPortletEntity() {
		return entity;
	}
}
