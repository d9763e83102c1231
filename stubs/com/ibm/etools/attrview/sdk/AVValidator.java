// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: checks a
// value before it is set.
package com.ibm.etools.attrview.sdk;

public interface AVValidator {

	boolean isValid(AVData data);
}
