/*
 * Sets the trace specification of a server configuration working copy as an undoable edit; the old
 * specification is read in execute just before the new one is written, and undo writes it back.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

public class SetConfigTraceSpecificationCommand extends ConfigurationCommand {
	
	protected String traceSpecification;
	/**
	 * Null until execute runs, so undo called first would write null as the specification.
	 */
	protected String oldTraceSpecification;

	/**
	 * @param config a WebSphere configuration 
	 * @param traceSpecification The new trace specification */
	public SetConfigTraceSpecificationCommand(WPServerConfigurationWorkingCopy config, String traceSpecification) {
		super(config);
		this.traceSpecification = traceSpecification;
	}

	/**
	 * @see Command#execute() */
	public boolean execute() {
		oldTraceSpecification = config.getTraceSpecification();
		config.setTraceSpecification(traceSpecification);
		return true;
	}

	/**
	 * @see ITaskModel#getDescription() */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetConfigTraceSpecificationCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * @see ITaskModel#getLabel() */
	public String getLabel() {
		// The null check chooses between the plain label and the one carrying the specification,
		// avoiding a call to toString on null.
		return ( traceSpecification == null ) ? WebSpherePlugin.getResourceStr("L-SetConfigTraceSpecificationCommandLabel") : WebSpherePlugin.getResourceStr("L-SetConfigTraceSpecificationCommandLabel", traceSpecification.toString());  //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @see Command#undo() */
	public void undo() {
		config.setTraceSpecification(oldTraceSpecification);
	}
}
