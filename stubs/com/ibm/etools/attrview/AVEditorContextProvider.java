// Stand-in for the IDE's attributes view (com.ibm.etools.attrview), a host framework: the editor
// whose selection the attributes view shows.
package com.ibm.etools.attrview;

public interface AVEditorContextProvider {

	AVSelection getSelection();
}
