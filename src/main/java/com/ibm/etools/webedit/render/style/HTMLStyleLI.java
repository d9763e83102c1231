/*
 * Computes a list item's marker type and number from its DOM element and the list around it.
 * doUpdateAttr takes the type from the item's own type attribute, or else from the nearest ul, ol,
 * dir or menu ancestor's style. It takes the number from the value attribute, or else from the
 * previous sibling or the parent. The results are cached in fields that getTypeByDefault and
 * getIntegerFromElement return, so they reflect the element only after doUpdateAttr has run. Each
 * update method returns a bit flag of what changed.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;
import org.w3c.dom.Element;

public class HTMLStyleLI extends HTMLStyleImpl {

	private static final Length moffset = new Length(10.0F,0);
	private static final Length mwidth = new Length(7.0F,0);
	private static final Length mheight = new Length(7.0F,0);

	private Length fIndent = null;

	/**
	 * Starts at 12345678, the value the update code tests for when deciding whether to fall back
	 * to the enclosing list's type.
	 */
	private int fType = 12345678;
	private int fValue = 1;

	private String fText = null;

	public HTMLStyleLI() {
	}

	/**
	 * Starts at the owner's parent, not the owner itself, and climbs until an owner's tag matches
	 * ul, ol, dir or menu, ignoring case. Owners with no element or tag name are passed over.
	 * Returns null when owner is null or no ancestor matches.
	 */
	private StyleOwner getListStyleOwner(StyleOwner owner) {
		StyleOwner p = null;
		if (owner != null) {
			p = owner.getParentStyleOwner();
			while (p != null) {
				Element e = p.getDomElement();
				if (e != null) {
					String tagName = e.getNodeName();
					if (tagName != null) {
						if (tagName.equalsIgnoreCase("ul") || tagName.equalsIgnoreCase("ol") || tagName.equalsIgnoreCase("dir") || tagName.equalsIgnoreCase("menu")) {
							return p;
						}
					}
				}
				p = p.getParentStyleOwner();
			}
		}
		return p;
	}

	protected int doUpdateAttr(boolean changeBkgrnd) {
		int flag = 0;
		Element element = getDomElement();
		if (element == null)
			return flag;

		flag |= doUpdateBidi(element);

		// The old type is kept so that a change can be reported as bit 1 below.
		int type = fType;
		StyleOwner pso = getListStyleOwner(getStyleOwner());
		if (pso == null) {
			fType = 12345678;
		} else {
			String text = element.getAttribute("type");
			ViewOption option = getViewOption();
			if (option != null && option.getRenderingOption() == 0) {
				String name = null;
				// An ancestor owner without a DOM element throws here; name stays null and the
				// unordered branch is taken.
				try {
					name = pso.getDomElement().getNodeName();
				} catch (NullPointerException e) {
					;
				}
				// Under rendering option 0, non-empty type text that judgeOrderedType returns
				// 12345678 for becomes 5 inside ol. Outside ol the same case becomes 2.
				if (name != null && name.equalsIgnoreCase("ol")) {
					fType = BulletType.judgeOrderedType(text);
					if (fType == 12345678 && text != null && text.length() > 0) {
						fType = 5;
					}
				} else {
					fType = BulletType.judgeUnorderedType(text, true);
					if (fType == 12345678 && text != null && text.length() > 0) {
						fType = 2;
					}
				}
				// With no usable type attribute, the item inherits position 80 from the enclosing
				// list's style.
				if (fType == 12345678) {
					HTMLStyle parent = pso.getStyle();
					if (parent != null) {
						fType = parent.getType(80);
					}
				}
			} else {
				// Other rendering options use judgeItemType alone, with no 5 or 2 default for
				// unrecognised text.
				fType = BulletType.judgeItemType(text);
				if (fType == 12345678) {
					HTMLStyle parent = pso.getStyle();
					if (parent != null) {
						fType = parent.getType(80);
					}
				}
			}
		}
		if (type != fType)
			flag |= 1;

		int value = fValue;
		boolean valueSpecified = false;
		// Example: with no value attribute and a previous sibling whose position 53 is 3, this
		// item gets 4. A first item under an HTMLStyleLIST parent with start="5" gets 5.
		String text = element.getAttribute("value");
		if (text != null && text.length() > 0) {
			try {
				// Non-numeric text is ignored by the catch, so numbering falls back as if the
				// attribute were absent.
				fValue = Integer.parseInt(text);
				valueSpecified = true;
			} catch (NumberFormatException e) {
			}
		}
		if (!valueSpecified) {
			HTMLStyle preSib = getPreviousSiblingStyle();
			if (preSib != null) {
				fValue = preSib.getInteger(53);
				if (fValue == 12345678) {
					fValue = 1;
				} else {
					fValue++;
				}
			} else {
				HTMLStyle parent = getParentStyle();
				if (parent != null) {
					fValue = parent.getInteger(53);
					if (fValue == 12345678) {
						fValue = 1;
					}
				} else {
					fValue = 1;
				}
			}
		}
		// A changed number sets both bit 1 and 0x20.
		if (value != fValue)
			flag |= 1 | 0x20;

		return flag;
	}

	protected int getDisplayTypeByDefault() {
		return 3;
	}

	/**
	 * Position 53 is what a following sibling reads to continue the count.
	 */
	protected int getIntegerFromElement(int position) {
		switch (position) {
			case 53 :
				return fValue;
			default :
				return 12345678;
		}
	}

	/**
	 * Positions 37, 44 and 45 are fixed defaults. Positions 50 to 53 share the width chosen by
	 * doUpdateExtraBorder.
	 */
	protected Length getLengthByDefault(int position) {
		Length ret = null;
		switch (position) {
			case 41 :
				ret = fIndent;
				break;
			case 37 :
				ret = moffset;
				break;
			case 44 :
				ret = mwidth;
				break;
			case 45 :
				ret = mheight;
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

	protected String getTextFromElement(int position) {
		return fText;
	}

	protected int getTypeByDefault(int position) {
		int ret = 12345678;
		switch (position) {
			case 80 :
				ret = fType;
				break;
		}
		return ret;
	}

	/**
	 * The border is chosen only when option 10 is off or the mask type is not 2. Position types 2
	 * and 3 get type 2 and default color 4 if option 2 is on; other position types get type 5 and
	 * color 3 if option 9 is on. A changed type or color sets bit 2, and a changed width sets bit
	 * 1.
	 */
	protected int doUpdateExtraBorder(boolean changeBkgrnd) {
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
		// The previous color goes back to ColorPool before the field is overwritten, whether or
		// not it changed.
		ColorPool.getInstance().releaseColor(extraBorderColor);
		extraBorderColor = bdrColor;
		if (!isSameLength(extraBorderWidth, bdrWidth)) {
			extraBorderWidth = bdrWidth;
			flag |= 1;
		}
		return flag;
	}

}
