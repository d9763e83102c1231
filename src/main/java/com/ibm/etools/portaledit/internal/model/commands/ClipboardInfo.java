package com.ibm.etools.portaledit.internal.model.commands;

import org.eclipse.emf.ecore.EObject;

/** Put on the editing domain's clipboard beside the copied or cut elements: the parent they came from. */
public class ClipboardInfo {
	private final EObject parent;

	public ClipboardInfo(EObject parent) {
		this.parent = parent;
	}

	public EObject getParent() {
		return parent;
	}
}
