/*
 * Points the theme at the skin by writing the skin's unique name into the theme's "defaultskinref"
 * parameter. The write happens in the change hook that ChangeParametersCommand runs.
 */
package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;

/** Makes the skin the theme's default skin (its "defaultskinref" parameter). Undoable. */
public class ChangeDefaultSkinForThemeCommand extends ChangeParametersCommand {
	private final ApplicationElement theme;
	private final ApplicationElement skin;

	public ChangeDefaultSkinForThemeCommand(ApplicationElement theme, ApplicationElement skin) {
		this.theme = theme;
		this.skin = skin;
	}

	protected void change() {
		ModelUtil.setParameter(parameters(theme), "defaultskinref", skin.getUniqueName()); //$NON-NLS-1$
	}
}
