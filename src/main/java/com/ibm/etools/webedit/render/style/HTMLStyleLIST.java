/*
 * Holds list-level style for ul, ol, dir and menu elements. init classifies the owner's tag once.
 * doUpdateAttr then reads the start and type attributes into startValue and markerType; unordered
 * lists with no usable type pick a marker by nesting depth. getIntegerFromElement and
 * getTypeByDefault return those cached values at positions 53 and 80, which list items read to
 * number and mark themselves. getLengthByDefault supplies vertical margins only to a list not
 * nested in another list, and a horizontal margin on one side chosen by bidi type.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;
import org.w3c.dom.Element;

public class HTMLStyleLIST extends HTMLStyleImpl {

	/**
	 * Used in place of vmargin for positions 23 and 24 when emulateIE() is true.
	 */
	private final static Length vmargin_IE = new Length(18.0F,0);

	private final static Length vmargin = new Length(1.33F,2);
	private final static Length hmargin = new Length(40.0F,0);

	private final static int LIST_UNKNOWN = 0;
	private final static int LIST_OL = 1;
	private final static int LIST_UL = 2;
	private final static int LIST_DIR = 3;
	private final static int LIST_MENU = 4;

	/**
	 * Set by init from the tag name; doUpdateAttr branches on it.
	 */
	private int listType = LIST_UNKNOWN;

	private int startValue = 1;
	private int markerType = 12345678;

	public HTMLStyleLIST() {
	}

	/**
	 * A null owner skips classification and leaves listType as it was. An owner without a DOM
	 * element lands on LIST_UNKNOWN through the caught exception. listType is set before
	 * super.init runs.
	 */
	public void init(StyleOwner owner) {
		String name = null;
		if (owner == null) {
			super.init(owner);
			return;
		}
		try {
			name = owner.getDomElement().getTagName();
		} catch (NullPointerException e) {
			;
		}
		if (name == null) {
			listType = LIST_UNKNOWN;
		} else if (name.equalsIgnoreCase("ol")) {
			listType = LIST_OL;
		} else if (name.equalsIgnoreCase("ul")) {
			listType = LIST_UL;
		} else if (name.equalsIgnoreCase("dir")) {
			listType = LIST_DIR;
		} else if (name.equalsIgnoreCase("menu")) {
			listType = LIST_MENU;
		} else {
			listType = LIST_UNKNOWN;
		}
		super.init(owner);
	}

	/**
	 * Finds the nearest ancestor owner whose style is an HTMLStyleLIST and returns one more than
	 * that style's own level, recursing upward. Example: a ul inside an li inside a top-level ul
	 * gets 1.
	 */
	int getNestLevel() {
		StyleOwner owner = getStyleOwner();
		if (owner != null) {
			StyleOwner p = owner.getParentStyleOwner();
			while (p != null) {
				HTMLStyle parent = p.getStyle();
				if (parent instanceof HTMLStyleLIST) {
					return Math.max(0, 1 + ((HTMLStyleLIST) parent).getNestLevel());
				}
				p = p.getParentStyleOwner();
			}
		}
		return 0;
	}

	protected int doUpdateAttr(boolean changeBkgrnd) {
		int flag = 0;
		Element element = getDomElement();
		if (element == null)
			return flag;

		flag |= doUpdateBidi(element);

		/*
		 * update attributes specialized in list
		 */

		int value;
		// A missing or unparsable start gives 1. For example, start="7" gives 7 and start="abc"
		// gives 1. A change sets bit 0x10.
		String text = element.getAttribute("start");
		if (text != null) {
			try {
				value = Integer.parseInt(text);
			} catch (Exception e) {
				value = 1;
			}
		} else {
			value = 1;
		}
		if (value != startValue) {
			startValue = value;
			flag |= 0x10;
		}

		int marker;

		switch (listType) {
			case LIST_OL :
				marker = 12345678;

				// For ol, the type text is tried as an ordered style first; under rendering option
				// 0 an unordered style is also accepted. If neither matches, the marker is 5.
				text = element.getAttribute("type");
				if (text != null && text.length() > 0) {
					marker = BulletType.judgeOrderedType(text);
					if (marker == 12345678) {
						ViewOption option = getViewOption();
						if (option != null && option.getRenderingOption() == 0) {
							marker = BulletType.judgeUnorderedType(text, true);
						}
					}
				}
				if (marker == 12345678) {
					marker = 5;
				}

				break;
			case LIST_UL :
			case LIST_DIR :
			case LIST_MENU :
				marker = 12345678;

				text = element.getAttribute("type");
				if (text != null && text.length() > 0) {
					// Unordered tags mirror the ol case with the two judge calls swapped.
					marker = BulletType.judgeUnorderedType(text, false);
					if (marker == 12345678) {
						ViewOption option = getViewOption();
						if (option != null && option.getRenderingOption() == 0) {
							marker = BulletType.judgeOrderedType(text);
						}
					}
				}
				if (marker == 12345678) {
					// default marker depends on how deeply the list is nested
					int level = getNestLevel();
					// Example: a top-level ul gets 2, one nested once gets 3, and any deeper
					// nesting gets 4.
					if (level == 0)
						marker = 2;
					else if (level == 1)
						marker = 3;
					else if (level >= 2)
						marker = 4;
					else
						marker = 2;
				}
				break;
			default :
				// LIST_UNKNOWN always gets marker 2.
				marker = 2;
				break;
		}
		if (marker != markerType) {
			markerType = marker;
			flag |= 0x10;
		}

		return flag;
	}

	protected int getDisplayTypeByDefault() {
		return 22;
	}

	protected int getIntegerFromElement(int position) {
		switch (position) {
			case 53 :
				return startValue;
			default :
				return 12345678;
		}
	}

	/**
	 * Positions 23 and 24 get a margin only for a top list. hmargin goes to position 25 unless
	 * bidi type 111 is 4, in which case it goes to 26, so only one side ever gets it.
	 */
	protected Length getLengthByDefault(int position) {
		Length ret = null;
		switch (position) {
			case 23 :
			case 24 :
				if (isTopList()) {
					if (emulateIE()) {
						ret = vmargin_IE;
					} else {
						ret = vmargin;
					}
				}
				break;
			case 25 :
				if (getBidiType(111) != 4)
					ret = hmargin;
				break;
			case 26 :
				if (getBidiType(111) == 4)
					ret = hmargin;
				break;
			case 50 :
			case 51 :
			case 52 :
			case 53 :
				ret = extraBorderWidth;
				break;
		}
		return ret;
	}

	protected int getTypeByDefault(int position) {
		int ret = 12345678;
		switch (position) {
			case 80 :
				ret = markerType;
				break;
		}
		return ret;
	}

	/**
	 * Any ancestor style whose display type is 22, the value getDisplayTypeByDefault returns here,
	 * makes this list non-top.
	 */
	protected boolean isTopList() {
		boolean top = true;
		HTMLStyle p = getParentStyle();
		while (p != null) {
			if (p.getDisplayType() == 22) {
				top = false;
				break;
			}
			p = p.getParentStyle();
		}
		return top;
	}

	/**
	 * Uses the same border choice as the list item style: type 2 with color 4, or type 5 with
	 * color 3. Type or color changes set bit 2 and a width change sets bit 1.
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
						if (option.isExtraBorder(9)) {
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

}
