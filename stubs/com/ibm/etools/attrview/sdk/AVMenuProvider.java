// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: what gives
// a browse part the menu of its browse button.
package com.ibm.etools.attrview.sdk;

public interface AVMenuProvider {
}
