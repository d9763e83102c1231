package com.ibm.etools.portaledit.vctedit;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in of the portal theme tags' visual editing (attribute pages, insert actions and
 * commands). The platform constructs it.
 */
public class VcteditPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.portaledit.vctedit"; //$NON-NLS-1$

	private static VcteditPlugin plugin;

	public VcteditPlugin() {
		super();
		plugin = this;
	}

	public static VcteditPlugin getDefault() {
		return plugin;
	}

	/** Writes the error to the plug-in's log. */
	public void log(Throwable e) {
		getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, String.valueOf(e.getMessage()), e));
	}
}
