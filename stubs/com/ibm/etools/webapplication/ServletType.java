// Stand-in for the IDE's web application model (com.ibm.etools.webapplication), a host framework:
// the <servlet-class> of a servlet.
package com.ibm.etools.webapplication;

public interface ServletType extends WebType {
	String getClassName();
}
