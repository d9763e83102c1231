/* Stand-in for the application server tools' plug-in, a host plug-in (com.ibm.etools.websphere.tools.internal.WebSpherePluginGraphicResources):
 * its icons are not shipped, so no image is loaded; only the members the project calls. */
package com.ibm.etools.websphere.tools.internal;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class WebSpherePluginGraphicResources {
	public static Image getImage(String key) {
		return null;
	}

	public static ImageDescriptor getImageDescriptor(String key) {
		return null;
	}
}
