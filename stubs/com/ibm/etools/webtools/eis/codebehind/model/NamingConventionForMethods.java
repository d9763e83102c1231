// Stand-in for the IDE's EIS tools code-behind naming (com.ibm.etools.webtools.eis.codebehind.model):
// the page code names of a method's data object, as the access models write them.
package com.ibm.etools.webtools.eis.codebehind.model;

public class NamingConventionForMethods extends NamingConventionForEntities {
	public NamingConventionForMethods(String name) {
		super(name);
	}
}
