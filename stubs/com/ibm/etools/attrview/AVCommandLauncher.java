// Stand-in for the IDE's attributes view (com.ibm.etools.attrview), a host framework: runs the
// commands of the attributes view's parts in the editor they change.
package com.ibm.etools.attrview;

public interface AVCommandLauncher {

	void launch(Object command);
}
