/* Stand-in for the IDE's Java server tools UI plug-in, a host plug-in (com.ibm.wtp.server.java.ui.JavaImages): its
 * icons are not shipped, so no image is loaded; only the members the project calls. */
package com.ibm.wtp.server.java.ui;

import org.eclipse.swt.graphics.Image;

public class JavaImages {
	public static Image getImage(String key) {
		return null;
	}
}
