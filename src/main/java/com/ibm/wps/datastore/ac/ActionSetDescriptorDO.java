/*
 * Holds the stored fields of an action set descriptor: name, numeric id, action count and
 * per-locale title and description. It exposes the locale map through LocaleDO, appends the fields
 * after the base text in toStringBuffer, and compares them after the base check in equals.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;

/**
 * Represents a set of actions defined and implemented by an <code>ActionSet</code>.
 * Instances of <code>ActionSetDescriptorDO</code> are stored permanently in the
 * database.
 */
public class ActionSetDescriptorDO extends DataObject implements DataObject.LocaleDO {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public String name;
	public int id;
	/**
	 * Defaults to zero, so a new descriptor defines no action ids until a count is set.
	 */
	public int actions = 0;
	/**
	 * Two slots per locale, matching LOD_N_ENTRIES; ActionSetDescriptor uses index 0 for the title
	 * and 1 for the description.
	 */
	public LocaleDataMap localeData = new LocaleDataMap(2); // title, description

	/* (non-Javadoc)
	 * @see com.ibm.wps.datastore.core.DataObject.LocaleDO#getLocaleData()
	 */
	public DependantMap getLocaleData() {
		// Returns the field itself, so changes made through it change this object's locale data.
		return localeData;
	}

	public void toStringBuffer(StringBuffer buffer) {
		super.toStringBuffer(buffer);
		buffer.append("\tID: ").append(id);
		DataObject.newLine(buffer);
		buffer.append("\tactions: ").append(actions);
		DataObject.newLine(buffer);
		buffer.append("\tname: ").append(name);
		DataObject.newLine(buffer);
		buffer.append("\tlocaleData: ");
		localeData.printLocaleData(buffer);
		DataObject.newLine(buffer);
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof ActionSetDescriptorDO))
			return false;
		ActionSetDescriptorDO other = (ActionSetDescriptorDO) obj;
		// Equal only when the base state, name, action count, id and locale data all match.
		return super.equals(obj)
			&& DataObject.equal(name, other.name)
			&& actions == other.actions
			&& id == other.id
			&& DataObject.equal(localeData, other.localeData);
	}
}
