/*
 * doUpdateAttr reads the hspace, vspace, bgcolor, width and height attributes into fields, setting
 * bit 1 for any changed length and bit 2 for a changed color. The lookup methods return these by
 * position, with a default width of 100 in unit 1. Under rendering option 0, doIgnoreStyle saves
 * the CSS values at positions 25 and 26 into the margin fields and clears positions 23 to 26 in
 * cssStyle. getLengthFromElement returns those saved margins only while cssStyle has no length at
 * 31. dispose returns the background color to ColorPool.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;
import org.w3c.dom.Element;

class HTMLStyleMARQUEE extends HTMLStyleImpl {

	private Length default_width = new Length(100.0F, 1);
	private Length extra_vmargin = null;
	private Length extra_hmargin = null;
	private Length width = null;
	private Length height = null;
	private Length margin_left = null;
	private Length margin_right = null;
	private Color background_color = null;

	public HTMLStyleMARQUEE() {
	}

	public void dispose() {
		ColorPool.getInstance().releaseColor(background_color);
		background_color = null;
		super.dispose();
	}

	protected int doUpdateAttr(boolean changeBkgrnd) {
		int flag = 0;

		Element element = getDomElement();
		if (element == null)
			return flag;

		flag |= doUpdateBidi(element);

		Length child;
		String text;

		// Each length attribute follows this pattern: keep the old value, reparse, and set bit 1
		// if null became non-null or the values differ. Example: hspace going from "5" to empty
		// sets bit 1.
		child = extra_hmargin;
		text = element.getAttribute("hspace");
		if (text != null && text.length() > 0) {
			extra_hmargin = new Length(text, 0);
		} else {
			extra_hmargin = null;
		}
		if (child == null) {
			if (extra_hmargin != null)
				flag |= 1;
		} else {
			if (!child.equals(extra_hmargin))
				flag |= 1;
		}

		child = extra_vmargin;
		text = element.getAttribute("vspace");
		if (text != null && text.length() > 0) {
			extra_vmargin = new Length(text, 0);
		} else {
			extra_vmargin = null;
		}
		if (child == null) {
			if (extra_vmargin != null)
				flag |= 1;
		} else {
			if (!child.equals(extra_vmargin))
				flag |= 1;
		}

		// The old color is compared by identity with the newly created one, then released to
		// ColorPool regardless of the result.
		Color rgb = background_color;
		text = element.getAttribute("bgcolor");
		if (text != null && text.length() > 0) {
			background_color = ColorPool.getInstance().createColor(text, false);
		} else {
			background_color = null;
		}
		if (rgb!=background_color)
			flag |= 2;
		ColorPool.getInstance().releaseColor(rgb);
		rgb = null;

		child = width;
		text = element.getAttribute("width");
		if (text != null && text.length() > 0) {
			width = new Length(text, 0);
		} else {
			width = null;
		}
		if (child == null) {
			if (width != null)
				flag |= 1;
		} else {
			if (!child.equals(width))
				flag |= 1;
		}

		child = height;
		text = element.getAttribute("height");
		if (text != null && text.length() > 0) {
			height = new Length(text, 0);
		} else {
			height = null;
		}
		if (child == null) {
			if (height != null)
				flag |= 1;
		} else {
			if (!child.equals(height))
				flag |= 1;
		}

		return flag;
	}

	/**
	 * Every position answers with extraBorderType, which is set by doUpdateExtraBorder.
	 */
	protected int getBorderStyleByDefault(int position) {
		return extraBorderType;
	}

	/**
	 * Only position 12 answers, with the bgcolor color.
	 */
	protected Color getColorFromElement(int position) {
		Color ret = null;
		switch (position) {
			case 12 :
				ret = background_color;
				break;
		}
		return ret;
	}

	protected Color getColorByDefault(int position) {
		Color ret = null;
		switch (position) {
			case 50 :
			case 51 :
			case 52 :
			case 53 :
				ret = extraBorderColor;
				break;
		}
		return ret;
	}

	protected int getDisplayTypeByDefault() {
		return 27;
	}

	/**
	 * margin_left and margin_right are filled only by doIgnoreStyle. A null cssStyle also yields
	 * no margin.
	 */
	protected Length getLengthFromElement(int position) {
		Length ret = null;
		switch (position) {
			case 31 :
				ret = width;
				break;
			case 32 :
				ret = height;
				break;
			case 25 :
				// stored margins apply only when no CSS width is given
				if (cssStyle == null || cssStyle.getLength(31) != null)
					break;
				ret = margin_left;
				break;
			case 26 :
				if (cssStyle == null || cssStyle.getLength(31) != null)
					break;
				ret = margin_right;
				break;
		}
		return ret;
	}

	protected Length getLengthByDefault(int position) {
		Length ret = null;
		switch (position) {
			case 31 :
				ret = default_width;
				break;
			case 50 :
			case 51 :
			case 52 :
			case 53 :
				ret = extraBorderWidth;
				break;
			// Positions 180 to 183 expose the vspace and hspace lengths.
			case 180 :
			case 181 :
				ret = extra_vmargin;
				break;
			case 182 :
			case 183 :
				ret = extra_hmargin;
				break;
		}
		return ret;
	}

	/**
	 * Unlike the list styles, position types other than 2 and 3 check option 5 first, giving type
	 * 8 and getExtraBorderColor(); option 9 with type 5 and color 3 applies only when option 5 is
	 * off.
	 */
	protected final int doUpdateExtraBorder(boolean changeBkgrnd) {
		int flag = 0;

		int bdrType = 12345678;
		Color bdrColor = null;
		Length bdrWidth = null;
		ViewOption option = getViewOption();
		if (option != null) {
			if (!option.isExtraBorder(10)||getMaskType()!=2) {
				switch (getPositionType()) {
					case 2 :
					case 3 :
						if (option.isExtraBorder(2)) {
							bdrType = 2;
							bdrColor = ColorPool.getInstance().getDefaultColor(4);
							bdrWidth = defaultExtraBorderWidth;
						}
						break;
					default :
						if (option.isExtraBorder(5)) {
							bdrType = 8;
							bdrColor = getExtraBorderColor();
							bdrWidth = defaultExtraBorderWidth;
						} else if (option.isExtraBorder(9)) {
							bdrType = 5;
							bdrColor = ColorPool.getInstance().getDefaultColor(3);
							bdrWidth = defaultExtraBorderWidth;
						}
						break;
				}
			}
		}
		if (extraBorderType != bdrType) {
			extraBorderType = bdrType;
			flag |= 2;
		}
		if (!isSameColor(extraBorderColor, bdrColor)) {
			flag |= 2;
		}
		ColorPool.getInstance().releaseColor(extraBorderColor);
		extraBorderColor = bdrColor;
		if (!isSameLength(extraBorderWidth, bdrWidth)) {
			extraBorderWidth = bdrWidth;
			flag |= 1;
		}
		return flag;
	}

	/**
	 * The margins are copied out before positions 25 and 26 are cleared; reversing the order would
	 * lose them.
	 */
	protected final void doIgnoreStyle() {
		ViewOption option = getViewOption();
		if (option != null && option.getRenderingOption() == 0) {

			if (cssStyle != null) {
				margin_left = cssStyle.getLength(25);
				margin_right = cssStyle.getLength(26);
				cssStyle.setLength(23, null);
				cssStyle.setLength(24, null);
				cssStyle.setLength(25, null);
				cssStyle.setLength(26, null);
			}

		}
	}

}
