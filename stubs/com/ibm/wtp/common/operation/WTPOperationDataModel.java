// Stand-in for the IDE's operation data model (com.ibm.wtp.common.operation), a host framework: the
// settings of an operation by property name (a value set, else the model's default; a subclass may
// act when one is set, and listeners are told), the models nested in it by name, their checks and allowed values, and the project it
// works on (subclasses name it). Property names are not checked here.
package com.ibm.wtp.common.operation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WTPOperationDataModel implements WTPOperationDataModelListener {
	private final Map values = new HashMap();
	private final List listeners = new ArrayList();
	private final Map nestedModels = new HashMap();

	/** Names the properties the model holds; a subclass adds its own. */
	protected void initValidBaseProperties() {
	}

	/** Makes the models nested in this one; a subclass adds its own. */
	protected void initNestedModels() {
	}

	/** Whether a value was set for the property (else it has its default). */
	public boolean isSet(String propertyName) {
		return values.containsKey(propertyName);
	}

	/** Tells the listeners that the property changed. */
	protected void notifyListeners(String propertyName, Object oldValue, Object newValue) {
		notifyListeners(propertyName);
	}

	/** A change of a model this one listens to (such as a nested one) is handed on to its listeners as it is. */
	public void propertyChanged(WTPOperationDataModelEvent event) {
		fire(event);
	}

	/** The operation that works from this model; none unless a subclass names it. */
	public WTPOperation getDefaultOperation() {
		return null;
	}

	/** Names a property; names are not checked here. */
	protected void addValidBaseProperty(String propertyName) {
	}

	/** The value set for the property, else its default. */
	public Object getProperty(String propertyName) {
		return values.containsKey(propertyName) ? values.get(propertyName) : getDefaultProperty(propertyName);
	}

	protected Object getDefaultProperty(String propertyName) {
		return null;
	}

	/** Sets the value and tells the listeners. */
	public void setProperty(String propertyName, Object value) {
		doSetProperty(propertyName, value);
		notifyListeners(propertyName);
	}

	public void addListener(WTPOperationDataModelListener listener) {
		listeners.add(listener);
	}

	public void removeListener(WTPOperationDataModelListener listener) {
		listeners.remove(listener);
	}

	protected void notifyListeners(String propertyName) {
		fire(new WTPOperationDataModelEvent(this, propertyName, WTPOperationDataModelEvent.PROPERTY_CHG));
	}

	private void fire(WTPOperationDataModelEvent event) {
		for (int i = 0; i < listeners.size(); i++) {
			((WTPOperationDataModelListener) listeners.get(i)).propertyChanged(event);
		}
	}

	public IStatus validateProperty(String propertyName) {
		return doValidateProperty(propertyName);
	}

	protected IStatus doValidateProperty(String propertyName) {
		return Status.OK_STATUS;
	}

	/** Whether the settings are valid; a subclass checks its properties. */
	public boolean isValid() {
		return true;
	}

	/** The values the property may take; none unless a subclass names them. */
	public Object[] getValidPropertyValues(String propertyName) {
		return doGetValidPropertyValues(propertyName);
	}

	protected Object[] doGetValidPropertyValues(String propertyName) {
		return new Object[0];
	}

	/** Stores the value; a subclass may do more when a property is set. */
	protected boolean doSetProperty(String propertyName, Object value) {
		values.put(propertyName, value);
		return true;
	}

	/** The value as an int, 0 when it is not set. */
	public int getIntProperty(String propertyName) {
		Object value = getProperty(propertyName);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public void setIntProperty(String propertyName, int value) {
		setProperty(propertyName, Integer.valueOf(value));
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

	/** Nests another model under the name. */
	public boolean addNestedModel(String modelName, WTPOperationDataModel model) {
		nestedModels.put(modelName, model);
		return true;
	}

	public WTPOperationDataModel getNestedModel(String modelName) {
		return (WTPOperationDataModel) nestedModels.get(modelName);
	}

	/** The project the operation works on; none unless a subclass names it. */
	public IProject getTargetProject() {
		return null;
	}
}
