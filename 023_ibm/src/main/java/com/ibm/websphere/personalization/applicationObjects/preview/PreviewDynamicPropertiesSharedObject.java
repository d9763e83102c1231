/*
 * Layers a per-instance table of preview properties over the inherited store: put and remove
 * change only the local table, get checks it first and falls back to the superclass, and keys
 * lists only local names. init must be called first, because it creates the table.
 */
package com.ibm.websphere.personalization.applicationObjects.preview;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.applicationObjects.DynamicPropertiesSharedObject;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;
import java.util.Hashtable;

public class PreviewDynamicPropertiesSharedObject extends DynamicPropertiesSharedObject {
	private static final Logger log = LogFactory
			.getLog(PreviewDynamicPropertiesSharedObject.class);
	private static final String className = PreviewDynamicPropertiesSharedObject.class
			.getName();

	private Hashtable attributes;
	
	public PreviewDynamicPropertiesSharedObject() {
	}

	public void init(RequestContext reqContext) {
		super.init(reqContext);
		// Created here rather than in the constructor, so each init discards earlier values.
		this.attributes = new Hashtable();
	}

	public Object get(String name) {

		if (log.isEntryExitEnabled())
			log.entering(className, "get", new Object[] { name });
		
		Object obj = null;

		obj = attributes.get(name);
		// A local entry hides an inherited one of the same name.
		if(obj == null)
			obj = super.get(name);

		
		if (log.isEntryExitEnabled())
			log.exiting(className, "get", obj);
		return obj;
	}

	public Enumeration keys() {

		// Names reachable only through the superclass are not listed.
		return attributes.keys();
	}

	public void put(String name, Object val) {

		if (log.isEntryExitEnabled())
			log.entering(className, "put", new Object[] { name, val });

		// Hashtable throws NullPointerException on a null name or value.
		attributes.put(name, val);

		if (log.isEntryExitEnabled())
			log.exiting(className, "put", "");
		return;
	}

	public void remove(String name) {

		if (log.isEntryExitEnabled())
			log.entering(className, "remove", new Object[] { name });

		attributes.remove(name);

		if (log.isEntryExitEnabled())
			log.exiting(className, "remove", "");
		return;
	}

}
