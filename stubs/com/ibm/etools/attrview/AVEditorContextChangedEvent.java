package com.ibm.etools.attrview;

// Stand-in for the IDE's attributes view (com.ibm.etools.attrview), a host framework: a change of the
// editor's context (why: the editor's own code), from the context provider.
public class AVEditorContextChangedEvent extends AVEvent {
	private static final long serialVersionUID = 1L;

	public AVEditorContextChangedEvent(Object source, int why, AVEditorContextProvider provider) {
		super(source);
	}
}
