package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;

import java.util.Iterator;

/** Makes the skin the portal's default skin: its "default" parameter is true, no other skin has one. Undoable. */
public class ChangeDefaultSkinCommand extends ChangeParametersCommand {
	private final ApplicationElement skin;
	private final IbmPortalTopology topology;

	public ChangeDefaultSkinCommand(ApplicationElement skin, IbmPortalTopology topology) {
		this.skin = skin;
		this.topology = topology;
	}

	protected void change() {
		for (Iterator i = ModelUtil.getSkinElements(topology).iterator(); i.hasNext();) {
			remove((ApplicationElement) i.next(), "default"); //$NON-NLS-1$
		}
		ModelUtil.setParameter(parameters(skin), "default", "true"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
