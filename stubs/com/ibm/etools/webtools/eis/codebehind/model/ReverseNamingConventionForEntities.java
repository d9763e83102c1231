// Stand-in for the IDE's EIS tools code-behind naming (com.ibm.etools.webtools.eis.codebehind.model):
// the data object's field name from its getter in the page code, the access models' "get" + name.
package com.ibm.etools.webtools.eis.codebehind.model;

public class ReverseNamingConventionForEntities {
	private final String getter;

	public ReverseNamingConventionForEntities(String getter) {
		this.getter = getter;
	}

	public String sdoDataFieldName() {
		String name = getter.startsWith("get") ? getter.substring(3) : getter;
		return name.length() == 0 ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}
}
