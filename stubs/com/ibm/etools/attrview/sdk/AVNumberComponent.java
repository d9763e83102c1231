// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a
// component whose value is a number.
package com.ibm.etools.attrview.sdk;

public interface AVNumberComponent extends AVComponent {
}
