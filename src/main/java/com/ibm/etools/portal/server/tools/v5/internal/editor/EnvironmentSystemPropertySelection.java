package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.wtp.server.java.core.SystemProperty;

/**
 * Selected property in the environment section's table; null means nothing is selected.
 */
class EnvironmentSystemPropertySelection {
	/**
	 * @param ui	the UI that owns this selection.
	 */
	EnvironmentSystemPropertySelection(JavaServerUI ui) {
		owner = ui;
		selection = null;
	}

	SystemProperty selection;
	private final JavaServerUI owner;
}
