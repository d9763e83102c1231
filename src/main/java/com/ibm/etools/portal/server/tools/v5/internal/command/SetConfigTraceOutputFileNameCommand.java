/*
 * Sets the trace output file name of a server configuration working copy as an undoable edit.
 * execute records the previous name before writing the new one, and undo writes the recorded name
 * back; calling undo without a prior execute writes null.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

public class SetConfigTraceOutputFileNameCommand extends ConfigurationCommand {
	 
	protected String traceOutputFileName;
	protected String oldTraceOutputFileName;

	/**
	 * @param config a WebSphere configuration 
	 * @param traceOutputFileName The new trace output file name */
	public SetConfigTraceOutputFileNameCommand(WPServerConfigurationWorkingCopy config, String traceOutputFileName) {
		super(config);
		this.traceOutputFileName = traceOutputFileName;
	}

	/**
	 * @see Command#execute() */
	public boolean execute() {
		// Captured first so that undo can reverse the change.
		oldTraceOutputFileName = config.getTraceOutputFileName();
		config.setTraceOutputFileName(traceOutputFileName);
		return true;
	}

	/**
	 * @see ITaskModel#getDescription() */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetConfigTraceOutputFileNameCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * @see ITaskModel#getLabel() */
	public String getLabel() {
		// With a null name the label uses its key alone; otherwise the name is passed as the
		// label's argument.
		return ( traceOutputFileName == null ) ? WebSpherePlugin.getResourceStr("L-SetConfigTraceOutputFileNameCommandLabel") : WebSpherePlugin.getResourceStr("L-SetConfigTraceOutputFileNameCommandLabel", traceOutputFileName.toString());  //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @see Command#undo() */
	public void undo() {
		config.setTraceOutputFileName(oldTraceOutputFileName);
	}
}
