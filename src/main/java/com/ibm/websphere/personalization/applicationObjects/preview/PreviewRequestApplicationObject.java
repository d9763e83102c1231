/*
 * Shadows request attributes with a private Hashtable: put and remove touch only that table, and
 * get reads it first, falling back to the superclass lookup when a name is absent there. init must
 * run before any other method, because the table stays null until then.
 */
package com.ibm.websphere.personalization.applicationObjects.preview;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.applicationObjects.RequestApplicationObject;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Preview application object for the REQUEST scope. Attributes are kept in a
 * local table instead of the real request.
 */
public class PreviewRequestApplicationObject extends RequestApplicationObject {
	
  private static final Logger log = LogFactory.getLog(PreviewRequestApplicationObject.class);
  private static final String className = PreviewRequestApplicationObject.class.getName();
	
  private Hashtable attributes;

  public void init(RequestContext ctx) {
	super.init(ctx);
	// Each init starts a fresh, empty table, dropping values put in an earlier cycle.
	attributes = new Hashtable();
  }

  /**
   * Get an object.
   */
  public Object get(String attrName) {
	final String methodName = "get";
	if (log.isEntryExitEnabled()) {
	  log.entering(className, methodName, new Object[] {attrName});
	}
	Object attrValue = null;
	attrValue = attributes.get(attrName);
	// Hashtable holds no null values, so null here means the name was never put locally.
	if (attrValue == null) {
	  attrValue = super.get(attrName);
	}
	if (log.isEntryExitEnabled()) {
	  log.exiting(className, methodName, attrValue);
	}
	return attrValue;
  }

  /**
   * Get keys
   */
  public Enumeration keys() {
	return attributes.keys();
  }

  /**
   * Put object
   */
  public void put(String name, Object value) {
	final String methodName = "put";
	if (log.isEntryExitEnabled()) {
	  log.entering(className, methodName, new Object[] {name, value});
	}
	// Hashtable throws NullPointerException for a null name or value.
	attributes.put(name, value);
	if (log.isEntryExitEnabled()) {
	  log.exiting(className, methodName, "");
	}
  }
  
  /**
   * Remove object
   */
  public void remove(String name) {
	final String methodName = "remove";
	  if (log.isEntryExitEnabled()) {
		log.entering(className, methodName, new Object[] {name});
	}
	// Only the local entry goes; a later get may still return the superclass value for this name.
	attributes.remove(name);
	if (log.isEntryExitEnabled()) {
	  log.exiting(className, methodName, "");
	}
  }

}
