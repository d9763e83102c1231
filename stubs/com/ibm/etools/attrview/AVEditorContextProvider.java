package com.ibm.etools.attrview;

// Stand-in for the IDE's attributes view (com.ibm.etools.attrview), a host framework: the editor
// whose selection the attributes view shows, with its model watcher and command launcher.
public interface AVEditorContextProvider {
	AVSelection getSelection();

	AVEditorWatcher getEditorWatcher();

	AVCommandLauncher getCommandLauncher();

	String getEditorId();

	String[] getSelectionHints();

	void addContextChangeListener(AVEditorContextChangeListener listener);

	void removeContextChangeListener(AVEditorContextChangeListener listener);
}
