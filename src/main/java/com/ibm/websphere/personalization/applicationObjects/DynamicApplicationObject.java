package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.RequestContext;

import java.util.Collections;
import java.util.Enumeration;

/**
 * An application object whose properties are not known in advance: a subclass reads and writes
 * them by name through the request's context (request or session attributes, ...). The rule
 * editor lets the author type such property names in.
 */
public abstract class DynamicApplicationObject {

	/** The context of the current request, set by init. */
	protected transient RequestContext context;

	public void init(RequestContext context) {
		this.context = context;
	}

	/** The object is registered and found under its class name. */
	public String getId() {
		return getClass().getName();
	}

	/** No property names are known in advance. */
	public Enumeration keys() {
		return Collections.enumeration(Collections.EMPTY_LIST);
	}

	/**
	 * Properties worked out from the context (such as the session's action and category counts)
	 * are read only: a rule's update leaves them as they are.
	 */
	public void put(String name, Object value) {
	}

	public void remove(String name) {
	}
}
