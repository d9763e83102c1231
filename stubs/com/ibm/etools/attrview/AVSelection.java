package com.ibm.etools.attrview;

// Stand-in for the IDE's attributes view (com.ibm.etools.attrview), a host framework: what the
// attributes view shows, and the editor it comes from (none unless the selection says).
public interface AVSelection {
	default AVEditorContextProvider getEditorContextProvider() {
		return null;
	}
}
