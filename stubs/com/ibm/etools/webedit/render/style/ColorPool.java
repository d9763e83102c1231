// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.ColorPool): the
// renderer's shared display colors are not rebuilt, so it hands out none.
package com.ibm.etools.webedit.render.style;

import org.eclipse.swt.graphics.Color;

public class ColorPool {
	private static final ColorPool instance = new ColorPool();

	public static ColorPool getInstance() {
		return instance;
	}

	public Color createColor(int r, int g, int b) {
		return null;
	}

	public Color createColor(String htmlColor, boolean isSystem) {
		return null;
	}

	public Color getDefaultColor(int systemColor) {
		return null;
	}

	public void releaseColor(Color color) {
	}
}
