package com.ibm.etools.attrview.sdk;

// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a
// component whose value is on or off.
public interface AVBooleanComponent extends AVComponent {
	boolean getBoolean();
}
