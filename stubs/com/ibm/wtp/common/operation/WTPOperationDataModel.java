// Stand-in for the IDE's operation data model (com.ibm.wtp.common.operation), a host framework: the
// settings of an operation by property name (a value set, else the model's default), and the
// project it works on (subclasses name it).
package com.ibm.wtp.common.operation;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;

public class WTPOperationDataModel {
	private final Map values = new HashMap();

	/** The value set for the property, else its default. */
	public Object getProperty(String propertyName) {
		return values.containsKey(propertyName) ? values.get(propertyName) : getDefaultProperty(propertyName);
	}

	protected Object getDefaultProperty(String propertyName) {
		return null;
	}

	public void setProperty(String propertyName, Object value) {
		values.put(propertyName, value);
	}

	public boolean getBooleanProperty(String propertyName) {
		return Boolean.TRUE.equals(getProperty(propertyName));
	}

	public void setBooleanProperty(String propertyName, boolean value) {
		setProperty(propertyName, Boolean.valueOf(value));
	}

	public String getStringProperty(String propertyName) {
		Object value = getProperty(propertyName);
		return value == null ? null : value.toString();
	}

	/** The project the operation works on; none unless a subclass names it. */
	public IProject getTargetProject() {
		return null;
	}
}
