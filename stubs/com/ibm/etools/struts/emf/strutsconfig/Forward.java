// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: a <forward> of a
// Struts config file (only the members the project calls).
package com.ibm.etools.struts.emf.strutsconfig;

public interface Forward {
	String getName();
}
