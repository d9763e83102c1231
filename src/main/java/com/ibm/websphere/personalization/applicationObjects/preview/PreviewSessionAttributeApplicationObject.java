/*
 * Stands in for session attributes with a private Hashtable, so writes made through put and remove
 * never reach the superclass scope, while get still consults the superclass for names not stored
 * locally. Calls before init fail, since the table is created there, and entry/exit tracing wraps
 * get, put and remove when the logger enables it.
 */
package com.ibm.websphere.personalization.applicationObjects.preview;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.applicationObjects.SessionAttributeApplicationObject;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Preview application object for the SESSION ATTRIBUTE scope. Attributes are kept
 * in a local table instead of the real session.
 */
public class PreviewSessionAttributeApplicationObject extends SessionAttributeApplicationObject {
  
  private static final Logger log = LogFactory.getLog(PreviewSessionAttributeApplicationObject.class);
  private static final String className = PreviewSessionAttributeApplicationObject.class.getName();
	
  private Hashtable attributes;

  public void init(RequestContext ctx) {
	super.init(ctx);
	// A new table per init means local values last only until the next init call.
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
	if (attrValue == null) {
	  // Example: after put("a", x), get("a") returns x, while get("b") with no local entry returns
	  // whatever super.get("b") yields.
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
	// Lists only locally put names, so names that get resolves through the superclass are not
	// included.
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
	attributes.remove(name);
	if (log.isEntryExitEnabled()) {
	  log.exiting(className, methodName, "");
	}
  }

}
