package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.ByteArrayOutputStream;

import org.eclipse.core.runtime.IPath;

/**
 * The XML access request that sets up a portal project on a version 5 test portal: the placeholder
 * web module, from its folder under the server's temporary directory, that the project's own portal
 * configuration is then sent against.
 */
public class WpsV5PortalProjectSetupXml extends WpsV5PortletSetupXml {
	protected String contextRoot;
	protected IPath placeholderPath;
	protected IPath placeholderWarPath;

	public WpsV5PortalProjectSetupXml() {
		super(false);
	}

	public void setContextRoot(String contextRoot) { this.contextRoot = contextRoot; }
	public void setPlaceholderPath(IPath placeholderPath) { this.placeholderPath = placeholderPath; }
	public void setPlaceholderWarPath(IPath placeholderWarPath) { this.placeholderWarPath = placeholderWarPath; }

	/** The request, or null when the placeholder's folder is not set. */
	public ByteArrayOutputStream create() {
		if (placeholderWarPath == null)
			return null;
		placeholderWarPath.toFile().mkdirs();
		String name = placeholderPath == null ? "placeholder" : placeholderPath.lastSegment();
		createPortal().appendChild(createWebApp(name, placeholderWarPath.toString(), contextRoot));
		return write();
	}
}
