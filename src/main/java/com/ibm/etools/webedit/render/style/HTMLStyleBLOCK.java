/*
 * Block display style. Its extra border follows the same option checks as HTMLStyleBLINK, except
 * that positions other than 2 and 3 consult only option 9. Type or color changes set bit 2, and
 * width changes set bit 1.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;

class HTMLStyleBLOCK extends HTMLStyleImpl {
			
	protected int getDisplayTypeByDefault() {
	
		return 1;
	}

	protected int doUpdateExtraBorder(boolean force) {
		int borderType = 12345678;
		Color borderColor = null;
		Length borderWidth = null;

		int state = 0;

		ViewOption option = getViewOption();
		if (option != null && (!option.isExtraBorder(10) || getMaskType() != 2)) {
			switch (getPositionType()) {
				case 2 :
				case 3:
					if (option.isExtraBorder(2)) {
						borderType = 2;
						borderColor = ColorPool.getInstance().getDefaultColor(4);
						borderWidth = defaultExtraBorderWidth;
					}
					break;

				default:
					if (option.isExtraBorder(9)) {
						borderType = 5;
						borderColor = ColorPool.getInstance().getDefaultColor(3);
						borderWidth = defaultExtraBorderWidth;
					}
					break;
			}
		}
		if (extraBorderType != borderType) {
			extraBorderType = borderType;
			state |= 2;
		}
		if (!isSameColor(extraBorderColor, borderColor))
			state |= 2;
		// The previous pooled color is released on every call before the new choice replaces it.
		ColorPool.getInstance().releaseColor(extraBorderColor);
		extraBorderColor = borderColor;
		if (!isSameLength(extraBorderWidth, borderWidth)) {
			extraBorderWidth = borderWidth;
			state |= 1;
		}

		return state;
	}

}
