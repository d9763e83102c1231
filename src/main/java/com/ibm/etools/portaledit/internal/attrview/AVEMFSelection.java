/*
 * Attribute view selection that also exposes the underlying JFace selection.
 */
package com.ibm.etools.portaledit.internal.attrview;

import com.ibm.etools.attrview.AVSelection;

import org.eclipse.jface.viewers.ISelection;

public interface AVEMFSelection extends AVSelection {
	public ISelection getSelection();
}
