// Stand-in for the IDE's EIS tools code-behind naming (com.ibm.etools.webtools.eis.codebehind.model):
// the page code names of a data object, as the access models write them.
package com.ibm.etools.webtools.eis.codebehind.model;

public class NamingConventionForEntities {
	private final String name;

	public NamingConventionForEntities(String name) {
		this.name = name;
	}

	public String mediatorGetterName() {
		return "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Mediator";
	}
}
