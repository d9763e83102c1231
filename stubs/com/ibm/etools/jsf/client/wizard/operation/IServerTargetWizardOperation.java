// Stand-in for the IDE's Faces Client tooling (com.ibm.etools.jsf.client.wizard.operation), a host
// framework: an operation run again when a project's server target changes, if it is the right one
// for the project.
package com.ibm.etools.jsf.client.wizard.operation;

public interface IServerTargetWizardOperation {
	boolean isCorrectOperation();
}
