// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: an item
// of a choice, shown by its display string, standing for its value.
package com.ibm.etools.attrview.sdk;

public interface AVValueItem {

	String getDisplayString();

	String getValue();

	boolean isAvailable();

	boolean matches(String value);
}
