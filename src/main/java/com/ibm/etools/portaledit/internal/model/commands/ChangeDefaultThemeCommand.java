package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;

import java.util.Iterator;

/** Makes the theme the portal's default theme: its "default" parameter is true, no other theme has one. Undoable. */
public class ChangeDefaultThemeCommand extends ChangeParametersCommand {
	private final ApplicationElement theme;
	private final IbmPortalTopology topology;

	public ChangeDefaultThemeCommand(ApplicationElement theme, IbmPortalTopology topology) {
		this.theme = theme;
		this.topology = topology;
	}

	protected void change() {
		for (Iterator i = ModelUtil.getThemeElements(topology).iterator(); i.hasNext();) {
			remove((ApplicationElement) i.next(), "default"); //$NON-NLS-1$
		}
		ModelUtil.setParameter(parameters(theme), "default", "true"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
