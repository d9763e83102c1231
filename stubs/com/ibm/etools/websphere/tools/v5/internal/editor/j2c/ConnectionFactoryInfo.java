/* Stand-in for the application server tools' editor data of a J2C connection factory
 * (com.ibm.etools.websphere.tools.v5.internal.editor.j2c.ConnectionFactoryInfo): the factory's name,
 * JNDI name, description and category, read from it and copied back. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;

public class ConnectionFactoryInfo {
	private final String name;
	private final String jndiName;
	private final String description;
	private final String category;

	public ConnectionFactoryInfo(J2CConnectionFactory factory) {
		name = factory.getName();
		jndiName = factory.getJndiName();
		description = factory.getDescription();
		category = factory.getCategory();
	}

	public void copyInto(J2CConnectionFactory factory) {
		factory.setName(name);
		factory.setJndiName(jndiName);
		factory.setDescription(description);
		factory.setCategory(category);
	}
}
