// Stand-in for the IDE's web region wizard API (com.ibm.etools.webtools.wizards): a page told when
// the wizard has finished, to write what it adds.
package com.ibm.etools.webtools.wizards;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IWizardFinishListener {
	void performPostFinish(IProgressMonitor monitor) throws InterruptedException;
}
