/* Stand-in for the application server tools' editor data of a J2C resource adapter
 * (com.ibm.etools.websphere.tools.v5.internal.editor.j2c.J2CResourceAdapterInfo): the adapter's name
 * and description, read from it and copied back. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;

public class J2CResourceAdapterInfo {
	private final String name;
	private final String description;

	public J2CResourceAdapterInfo(J2CResourceAdapter adapter) {
		name = adapter.getName();
		description = adapter.getDescription();
	}

	public void copyInto(J2CResourceAdapter adapter) {
		adapter.setName(name);
		adapter.setDescription(description);
	}
}
