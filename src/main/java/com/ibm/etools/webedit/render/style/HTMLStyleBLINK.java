/*
 * Chooses an extra border from the view options. Position types 2 and 3 use option 2; other types
 * use option 6 (with no color), or else option 9. No border is chosen when option is null, or when
 * option 10 is set and the mask type is 2. A change of type or color sets bit 2, and a change of
 * width sets bit 1.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;

class HTMLStyleBLINK extends HTMLStyleImpl {

	protected int getBorderStyleByDefault(int type)
	{
		return extraBorderType;
	}


	protected int getDisplayTypeByDefault() {
	
		return 29;
	}

	
	protected final int doUpdateExtraBorder(boolean force)
	{
		int borderType = 12345678;
		Color borderColor = null;
		Length borderWidth = null;

		int state = 0;

		ViewOption option = getViewOption();
		if (option != null && (!option.isExtraBorder(10) || getMaskType() != 2))
		{
			switch (getPositionType())
			{
				case 2 :
				case 3 :
					if (option.isExtraBorder(2))
					{
						borderType = 2;
						borderColor = ColorPool.getInstance().getDefaultColor(4);
						borderWidth = defaultExtraBorderWidth;
					}
					break;

					default :
				
				if (option.isExtraBorder(6))
				{
					borderType = 8;
					borderColor = null;
					borderWidth = defaultExtraBorderWidth;
				}
				else if (option.isExtraBorder(9))
				{
					borderType = 5;
					borderColor = ColorPool.getInstance().getDefaultColor(3);
					borderWidth = defaultExtraBorderWidth;
				}
			}
		}
		if (extraBorderType != borderType)
		{
			extraBorderType = borderType;
			state |= 2;
		}

		if (!isSameColor(extraBorderColor, borderColor))
			state |= 2;
		// The old pooled color is released even when unchanged, and the newly fetched one,
		// possibly null, is kept in its place.
		ColorPool.getInstance().releaseColor(extraBorderColor);
		extraBorderColor = borderColor;

		if (!isSameLength(extraBorderWidth, borderWidth))
		{
			extraBorderWidth = borderWidth;
			state |= 1;
		}

		return state;
	}
}
