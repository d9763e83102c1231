package com.ibm.etools.portal.server.tools.v5.internal.editor;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.swt.graphics.Point;

/**
 * A selection page's node whose wizard is made on first use by createWizard and kept.
 */
abstract class WizardNode implements IWizardNode {
	private IWizard wizard;

	public abstract IWizard createWizard();

	public IWizard getWizard() {
		if (wizard == null)
			wizard = createWizard();
		return wizard;
	}

	public boolean isContentCreated() {
		return wizard != null;
	}

	public Point getExtent() {
		return new Point(-1, -1);
	}

	public void dispose() {
		if (wizard != null)
			wizard.dispose();
	}
}
