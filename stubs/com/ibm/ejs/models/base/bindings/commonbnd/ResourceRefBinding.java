// Stand-in for the application server's bindings model (com.ibm.ejs.models.base.bindings.commonbnd), a
// host's model: a resource reference bound to a JNDI name.
package com.ibm.ejs.models.base.bindings.commonbnd;

public interface ResourceRefBinding {
	String getJndiName();

	void setJndiName(String jndiName);
}
