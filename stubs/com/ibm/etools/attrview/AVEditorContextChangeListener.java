package com.ibm.etools.attrview;

// Stand-in for the IDE's attributes view (com.ibm.etools.attrview), a host framework: hears that the
// editor's selection or model changed.
public interface AVEditorContextChangeListener {
	void contextChanged(AVEditorContextChangedEvent event);
}
