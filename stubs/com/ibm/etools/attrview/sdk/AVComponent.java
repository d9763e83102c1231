// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a
// component of an attributes page that holds a value.
package com.ibm.etools.attrview.sdk;

public interface AVComponent {

	String getValue();
}
