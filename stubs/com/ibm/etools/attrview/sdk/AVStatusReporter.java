package com.ibm.etools.attrview.sdk;

// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: shows
// a validator's verdict in the view's status line.
public interface AVStatusReporter {
	void report(AVValidator validator);
}
