// Stand-in for the IDE's Faces Client tooling (com.ibm.etools.jsf.client.wizard.server), a host
// framework: told of a project's server target change, it makes the operation that updates the
// project's runtime.
package com.ibm.etools.jsf.client.wizard.server;

import com.ibm.etools.jsf.client.wizard.operation.IServerTargetWizardOperation;

public abstract class ODCServerChangeBaseListener {
	protected abstract IServerTargetWizardOperation createWizard();
}
