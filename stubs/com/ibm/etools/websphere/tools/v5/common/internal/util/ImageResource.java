/* Stand-in for the application server tools' common UI, a host plug-in (com.ibm.etools.websphere.tools.v5.common.internal.util.ImageResource):
 * its icons are not shipped, so no image is loaded; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.common.internal.util;

import org.eclipse.swt.graphics.Image;

public class ImageResource {
	public static Image getImage(String key) {
		return null;
	}
}
