/*
 * Undoable command that turns JSP source debugging on or off on a test server working copy. It
 * keeps the previous flag from execute so that undo can restore it.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPTestServerWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

public class SetJspSrcDebugCommand extends InstanceCommand {
	protected boolean jspSrcDebug;

	/**
	 * Set by execute. Before execute it is false, so an undo without a prior execute turns the
	 * flag off.
	 */
	protected boolean oldJspSrcDebug;

	public SetJspSrcDebugCommand(WPTestServerWorkingCopy instance,
				       boolean jspSrcDebug) {
		super(instance);
		this.jspSrcDebug = jspSrcDebug;
	}

	public boolean execute() {
		oldJspSrcDebug = instance.getIsEnableJspSrcDebug();
		instance.setIsEnableJspSrcDebug(jspSrcDebug);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin
				.getResourceStr("L-SetJspSrcDebugCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-SetJspSrcDebugCommandLabel",
				String.valueOf(jspSrcDebug));
	}

	public void undo() {
		instance.setIsEnableJspSrcDebug(oldJspSrcDebug);
	}
}
