package com.ibm.wcm.resource.wizards.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * A Hashtable whose keys() and elements() follow the order in which the keys were first put.
 * Column value mappings are kept in one, so the generated code and the wizard pages list them in
 * the order the user entered them.
 */
public class OrderedHashtable extends Hashtable {

	private final List order = new ArrayList();

	public synchronized Object put(Object key, Object value) {
		Object old = super.put(key, value);
		if (old == null)
			order.add(key);
		return old;
	}

	public synchronized Object remove(Object key) {
		Object old = super.remove(key);
		if (old != null)
			order.remove(key);
		return old;
	}

	public synchronized void clear() {
		super.clear();
		order.clear();
	}

	public synchronized Enumeration keys() {
		return Collections.enumeration(new ArrayList(order));
	}

	public synchronized Enumeration elements() {
		List values = new ArrayList(order.size());
		for (int i = 0; i < order.size(); i++)
			values.add(get(order.get(i)));
		return Collections.enumeration(values);
	}

	public synchronized Object clone() {
		OrderedHashtable copy = new OrderedHashtable();
		for (int i = 0; i < order.size(); i++)
			copy.put(order.get(i), get(order.get(i)));
		return copy;
	}
}
