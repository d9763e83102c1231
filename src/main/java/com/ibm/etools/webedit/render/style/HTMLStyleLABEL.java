/*
 * Styles label elements with an extra border chosen from view options. doUpdateExtraBorder picks a
 * border type, color and width from the position type and view options, stores them in the
 * inherited extraBorder fields and returns change flags. getBorderStyleByDefault then reports the
 * stored type for every border property.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;

public class HTMLStyleLABEL extends HTMLStyleImpl {

	protected int getBorderStyleByDefault(int property) {
		return extraBorderType;
	}

	protected int getDisplayTypeByDefault() {
		// Display type 26 when isStickToInline holds, otherwise 13.
		return (isStickToInline()) ? 26 : 13;
	}

	/**
	 * Bit 2 marks a type or color change and bit 1 a width change. Position types 2 and 3 can get
	 * only type 2; the others get type 8 with getExtraBorderColor when option 4 is on, otherwise
	 * type 5 when option 9 is on. With no view option, or no matching option, type, color and
	 * width are cleared.
	 */
	protected final int doUpdateExtraBorder(boolean shouldClear) {
		int updateflags = 0;
		int type = 12345678;
		Color styleColor = null;
		Length width = null;

		ViewOption view = getViewOption();
		if (view != null) {
			// no extra border while this label is shown masked
			if (!view.isExtraBorder(10) || getMaskType() != 2) {
				switch (getPositionType()) {
					case 2 :
					case 3 :
						if (view.isExtraBorder(2)) {
							type = 2;
							styleColor = ColorPool.getInstance().getDefaultColor(4);
							width = defaultExtraBorderWidth;
						}
						break;
					default :
						if (view.isExtraBorder(4)) {
							type = 8;
							styleColor = getExtraBorderColor();
							width = defaultExtraBorderWidth;
						} else if (view.isExtraBorder(9)) {
							type = 5;
							styleColor = ColorPool.getInstance().getDefaultColor(3);
							width = defaultExtraBorderWidth;
						}
						break;
				}
			}
		}

		if (extraBorderType != type) {
			extraBorderType = type;
			updateflags |= 2;
		}
		if (!isSameColor(extraBorderColor, styleColor)) {
			updateflags |= 2;
		}
		// The previous color goes back to ColorPool on every call, and the new one is kept until
		// the next call.
		ColorPool.getInstance().releaseColor(extraBorderColor);
		extraBorderColor = styleColor;

		if (!isSameLength(extraBorderWidth, width)) {
			extraBorderWidth = width;
			updateflags |= 1;
		}

		return updateflags;
	}

}
