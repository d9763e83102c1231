// Stand-in for Siebel's Java Data Bean interface (com.siebel.data): a property set, named string
// properties with child property sets.
package com.siebel.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SiebelPropertySet {
	private Map properties = new LinkedHashMap();
	private List children = new ArrayList();
	private Iterator names;

	public int addChild(SiebelPropertySet child) {
		children.add(child);
		return children.size() - 1;
	}

	public SiebelPropertySet copy() {
		SiebelPropertySet copy = new SiebelPropertySet();
		copy.copy(this);
		return copy;
	}

	public boolean copy(SiebelPropertySet other) {
		properties = new LinkedHashMap(other.properties);
		children = new ArrayList();
		for (Iterator it = other.children.iterator(); it.hasNext();) {
			children.add(((SiebelPropertySet) it.next()).copy());
		}
		return true;
	}

	public SiebelPropertySet getChild(int index) {
		return (SiebelPropertySet) children.get(index);
	}

	public int getChildCount() {
		return children.size();
	}

	public String getFirstProperty() {
		names = new ArrayList(properties.keySet()).iterator();
		return getNextProperty();
	}

	public String getNextProperty() {
		return names != null && names.hasNext() ? (String) names.next() : "";
	}

	public String getProperty(String name) {
		return (String) properties.get(name);
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public boolean insertChildAt(SiebelPropertySet child, int index) {
		children.add(index, child);
		return true;
	}

	public boolean propertyExists(String name) {
		return properties.containsKey(name);
	}

	public boolean removeChild(int index) {
		children.remove(index);
		return true;
	}

	public boolean reset() {
		properties.clear();
		children.clear();
		return true;
	}

	public boolean setProperty(String name, String value) {
		properties.put(name, value);
		return true;
	}
}
