// Stand-in for the IDE's attributes view (com.ibm.etools.attrview), a host framework: the
// extension that gives the view's contents for an editor.
package com.ibm.etools.attrview;

public abstract class AbstractAttributesViewContributor {

	public void aboutToBeShown(AttributesView view) {
	}

	public void aboutToBeHidden(AttributesView view) {
	}

	public abstract AVContents getContentsFor(AttributesView view, AVEditorContextProvider provider);

	public abstract void viewDestroyed(AttributesView view);
}
