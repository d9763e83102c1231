// Stand-in for org.eclipse.draw2d.ColorConstants (GEF's draw2d, which no registry serves): the
// named colors that the tool plug-ins use.
package org.eclipse.draw2d;

import org.eclipse.swt.graphics.Color;

public interface ColorConstants {
	Color red = new Color(null, 255, 0, 0);
	Color blue = new Color(null, 0, 0, 255);
}
