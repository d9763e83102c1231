package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

/**
 * This class implements the basic functions of the interface
 * {@link com.ibm.etools.webedit.render.style.HTMLStyle}.
 *
 */
public class HTMLStyleImpl extends AbstractHTMLStyle {
	/**
	 * Read only by getImage, and only for property 12.
	 */
	protected boolean inhibitBackgroundImage = false;

	/**
	 * DESCRIPTION: This function returns a value indicating how this
	 * element and the child elements of this element must be aligned.
	 * The possible values are defined in the interface
	 * {@link IStyle}.
	 *
	 * @param property A property in {@link CSSProperties}.
	 * @return How this element and the child elements of this element
	 * must be aligned.
	 */
	public final int getAlign(int property) {
		// invalidHierarcy indicates that the source DOM element of this style
		// has been removed from the document.
		if (invalidHierarcy) return PROPERTY_VALUE_INVALID;
		int align = getAlignSpecified(property);
		// Inheritance is tried only after every local source, including getAlignByDefault, yields
		// PROPERTY_VALUE_INVALID. A subclass fallback that returns a real value therefore blocks
		// inheritance.
		if (align == PROPERTY_VALUE_INVALID && InheritPolicy.inherit(0, property, this)) {
			if (inheritedStyle != null) {
				align = inheritedStyle.getAlign(property, this);
			} else {
				HTMLStyle parent = getParentStyle();
				align = (parent != null)? parent.getAlign(property): PROPERTY_VALUE_INVALID;
			}
		}
		return align;
	}

	/**
	 * Returns the align value from the DOM element corresponds this
	 * object.
	 *
	 * @param property A property ID defined in
	 * com.ibm.etools.webedit.render.style.CSSProperties.
	 */
	protected int getAlignFromElement(int property) {
		return PROPERTY_VALUE_INVALID;
	}

	protected int getAlignByDefault(int property) {
		return PROPERTY_VALUE_INVALID;
	}

	// Resolves the align from this style's own sources, without inheritance.
	private final int getAlignSpecified(int property) {
		int align = cssStyle.getAlign(property);
		if (align == PROPERTY_VALUE_INVALID) {
			align = getAlignFromElement(property);
		}
		if (align == PROPERTY_VALUE_INVALID && defaultCssStyle != null) {
			align = defaultCssStyle.getAlign(property);
		}
		if (align == PROPERTY_VALUE_INVALID) {
			align = getAlignByDefault(property);
		}
		return align;
	}

	/**
	 * This function returns the style of border for the specified
	 * property. The returned type is one of
	 * {@link IStyle#BORDER_STYLE_NOT_SPECIFIED},
	 * {@link IStyle#BORDER_STYLE_NONE},
	 * {@link IStyle#BORDER_STYLE_SOLID},
	 * {@link IStyle#BORDER_STYLE_DOUBLE},
	 * {@link IStyle#BORDER_STYLE_GROOVE},
	 * {@link IStyle#BORDER_STYLE_RIDGE},
	 * {@link IStyle#BORDER_STYLE_INSET},
	 * and {@link IStyle#BORDER_STYLE_OUTSET}.
	 *
	 * @param property A property ID defined in
	 * {@link CSSProperties}.
	 * @return The style of border.
	 */
	public final int getBorderStyle(int property) {
		// invalidHierarcy indicates that the source DOM element of this object
		// has been removed from the document.
		if (invalidHierarcy) return PROPERTY_VALUE_INVALID;
		// No inheritance step. With nothing specified, the result is extraBorderType from
		// getBorderStyleByDefault.
		int style = cssStyle.getBorderStyle(property);
		if (style == PROPERTY_VALUE_INVALID) {
			style = getBorderStyleFromElement(property);
		}
		if (style == PROPERTY_VALUE_INVALID && defaultCssStyle != null) {
			style = defaultCssStyle.getBorderStyle(property);
		}
		if (style == PROPERTY_VALUE_INVALID) {
			style = getBorderStyleByDefault(property);
		}
		return style;
	}

	protected int getBorderStyleFromElement(int property) {
		return PROPERTY_VALUE_INVALID;
	}

	protected int getBorderStyleByDefault(int property) {
		return extraBorderType;
	}

	/**
	 * DESCRIPTION : Returns the <CODE>Color</CODE> for the specified property.
	 * @param property A property defined in {@link CSSProperties}.
	 * @return The <CODE>Color</CODE> for the specified property.
	 */
	public final Color getColor(int property) {
		if (invalidHierarcy) return null;
		Color color = getColorSpecified(property);
		// Same order as getAlign: own sources first, then inheritedStyle or the parent, and only
		// when InheritPolicy allows.
		if (color == null && InheritPolicy.inherit(2, property, this)) {
			if (inheritedStyle != null) {
				color = inheritedStyle.getColor(property, this);
			} else {
				HTMLStyle parent = getParentStyle();
				color = (parent != null? parent.getColor(property): null);
			}
		}
		return color;
	}
	
	/**
	 * Returns the color value from the DOM element corresponds this
	 * object.
	 *
	 * @param property A property ID.
	 */
	protected Color getColorFromElement(int property) {
		// For 50 to 53 this is consulted before the default CSS, so extraBorderColor overrides the
		// default stylesheet color for those properties.
		switch (property) {
		case 50:
		case 51:
		case 52:
		case 53:
			return extraBorderColor;
		default:
			return null;
		}
	}

	protected Color getColorByDefault(int property) {
		return null;
	}

	/**
	 * Resolves the color from this style's own sources, without inheritance.
	 */
	private final Color getColorSpecified(int property) {
		Color color = cssStyle.getColor(property);
		if (color == null) {
			color = getColorFromElement(property);
		}
		if (color == null && defaultCssStyle != null) {
			color = defaultCssStyle.getColor(property);
		}
		if (color == null) {
			color = getColorByDefault(property);
		}
		return color;
	}
	
	/**
	 * This method returns the {@link CSSFont} computed from
	 * the "font" and the parent style.
	 */
	public final CSSFont getCSSFont() {
		// Computed once and cached. This method never recomputes a non-null font.
		if (this.font == null) {
			if (getParentStyle() != null && InheritPolicy.inherit(3, 38, this)) {
				CSSFont parentFont = getParentStyle().getCSSFont();
				this.font = createFont(parentFont, false, 0);
			} else {
				CSSFont parentFont = null;
				ViewOption vo = getViewOption();
				if (vo != null) {
					FontAttr fa = vo.getBaseFontPropotional();
					if (fa != null) {
						CSSFontPool pool = CSSFontPool.getInstance();
						// Base font taken from the pool only to seed createFont, then released
						// below, so each getFont here has a matching releaseFont.
						parentFont = pool.getFont(fa.getFace(), 0, 400, new Length(fa.getPoints(), 7));
					}
				}
				this.font = createFont(parentFont, false, 0);
				if (parentFont != null) {
					CSSFontPool.getInstance().releaseFont(parentFont);
				}
			}
		}
		return this.font;
	}

	/**
	 * DESCRIPTION : Returns the display type of this element.
	 * @return The display type.
	 */
	public final int getDisplayType() {
		// A detached element reports 2 here, not PROPERTY_VALUE_INVALID.
		if (invalidHierarcy) return 2;
		int displayType = cssStyle.getDisplayType();
		if (displayType == PROPERTY_VALUE_INVALID) {
			displayType = getDisplayTypeFromElement();
		}
		if (displayType == PROPERTY_VALUE_INVALID && defaultCssStyle != null) {
			displayType = defaultCssStyle.getDisplayType();
		}
		if (displayType == PROPERTY_VALUE_INVALID) {
			displayType = getDisplayTypeByDefault();
		}
		return displayType;
	}
	protected int getDisplayTypeFromElement() {
		return PROPERTY_VALUE_INVALID;
	}
	protected int getDisplayTypeByDefault() {
		// Gives 2 while the style sticks to inline, 13 otherwise.
		return (isStickToInline()? 2: 13);
	}

	/**
	 * This function returns the text color. If the text color is not
	 * specified, this function returns the text color of the parent style.
	 *
	 * @return The foreground color, or <code>null</code>.
	 */
	public final Color getFGColor() {
		Color color = getColor(10);
		if (color == null) {
			// Asks the parent directly, even where InheritPolicy refused inheritance in getColor.
			// The parent must be an HTMLStyleImpl or the cast throws.
			HTMLStyleImpl parent = (HTMLStyleImpl)getParentStyle();
			if (parent != null) {
				color = parent.getColor(10);
			}
		}
		return color;
	}

	/**
	 * Returns an image for the given property.
	 * @return The {@link Image} object if a specified image are
	 * found.
	 */
	public final Image getImage(int property) {
		if (invalidHierarcy) return null;
		// Short-circuits before any source, so while inhibitBackgroundImage is set, property 12 is
		// null even when this style's own CSS specifies an image.
		if (inhibitBackgroundImage && property == 12) return null;
		Image image = this.cssStyle.getImage(property);
		if (image == null) {
			// Unlike the other getters, inheritance is tried before the element, default CSS and
			// fallback sources, so an ancestor's CSS image wins over this element's own defaults.
			if (InheritPolicy.inherit(4, property, this)) {
				if (inheritedStyle != null) {
					image = inheritedStyle.getImage(property, this);
				} else {
					HTMLStyle parent = getParentStyle();
					// Climbs until an image is found, reading only each ancestor's cssStyle and
					// never its element or default values.
					while (image == null && parent != null) {
						CSSStyle cs = parent.getCSSStyle();
						if (cs != null) {
							image = cs.getImage(property);
						}
						parent = parent.getParentStyle();
					}
				}
			}
		}
		if (image == null) {
			image = getImageFromElement(property);
		}
		if (image == null && defaultCssStyle != null) {
			image = defaultCssStyle.getImage(property);
		}
		if (image == null) {
			image = getImageByDefault(property);
		}
		return image;
	}

	protected Image getImageByDefault(int property) {
		return null;
	}
	protected Image getImageFromElement(int property) {
		return null;
	}

	/**
	 * This function returns the integer value specified by the argument
	 * "property".
	 *
	 * @param property A property ID defined in
	 * {@link CSSProperties}.
	 * @return The value or <code>PROPERTY_VALUE_INVALID</code> if not specified.
	 */
	public final int getInteger(int property) {
		if (invalidHierarcy) return PROPERTY_VALUE_INVALID;
		// No inheritance and no fallback hook. Resolution order is own CSS, element, then default
		// CSS.
		int wordwrap = cssStyle.getInteger(property);
		if (wordwrap != PROPERTY_VALUE_INVALID) return wordwrap;
		wordwrap = getIntegerFromElement(property);
		return wordwrap != PROPERTY_VALUE_INVALID || defaultCssStyle == null?
			wordwrap: defaultCssStyle.getInteger(property);
	}

	protected int getIntegerFromElement(int property) {
		return PROPERTY_VALUE_INVALID;
	}

	/**
	 * Returns the {@link Length} for the property
	 * specified by the parameter.
	 *
	 * @param property A property ID defined in {@link CSSProperties}.
	 * @return The value in {@link Length}.
	 */
	public final Length getLength(int property) {
		if (invalidHierarcy) return null;
		Length length = cssStyle.getLength(property);
		if (length == null) {
			// When own CSS has no length for 50 to 53 but does give a border style other than 1,
			// the default CSS length and then the CSS initial value are used before the element
			// value.
			switch (property) {
			case 50:
			case 51:
			case 52:
			case 53:
				int borderStyle = cssStyle.getBorderStyle(property);
				if (borderStyle != 1 &&
						borderStyle != PROPERTY_VALUE_INVALID) {
					if (defaultCssStyle != null) {
						length = defaultCssStyle.getLength(property);
					}
					if (length == null) {
						length = CSSInitialValue.getInstance().getLength(property);
					}
				}
				break;
			}
		}
		if (length == null) {
			length = getLengthFromElement(property);
		}
		if (length == null && defaultCssStyle != null) {
			length = defaultCssStyle.getLength(property);
		}
		if (length == null) {
			length = getLengthByDefault(property);
		}
		// Inheritance runs only after every local source fails. For 50 to 53, getLengthByDefault
		// returns extraBorderWidth, so those inherit only when extraBorderWidth is null.
		if (length == null && InheritPolicy.inherit(6, property, this)) {
			if (inheritedStyle != null) {
				length = inheritedStyle.getLength(property, this);
			} else {
				HTMLStyle parent = getParentStyle();
				length = (parent != null? parent.getLength(property): null);
			}
		}
		return length;
	}

	/**
	 * Get length style from HTML element.
	 */
	protected Length getLengthFromElement(int property) {
		return null;
	}

	/**
	 * Get default length for given property.
	 * The border widths default to the extra border width.
	 */
	protected Length getLengthByDefault(int property) {
		switch (property) {
		case 50:
		case 51:
		case 52:
		case 53:
			return extraBorderWidth;
		}
		return null;
	}

	/**
	 * This function returns the position type of the element.
	 * The return value is <CODE>int</CODE> that is one of the following:
	 * <CODE>{@link IStyle#POSITION_STATIC}</CODE>;
	 * <CODE>{@link IStyle#POSITION_ABSOLUTE}</CODE>;
	 * <CODE>{@link IStyle#POSITION_RELATIVE}</CODE>.
	 *
	 */
	public final int getPositionType() {
		if (invalidHierarcy) return PROPERTY_VALUE_INVALID;
		int position = cssStyle.getPositionType();
		if (position == PROPERTY_VALUE_INVALID) {
			position = getPositionTypeFromElement();
		}
		if (position == PROPERTY_VALUE_INVALID && defaultCssStyle != null) {
			position = defaultCssStyle.getPositionType();
		}
		if (position == PROPERTY_VALUE_INVALID) {
			position = getPositionTypeByDefault();
		}
		return position;
	}

	protected int getPositionTypeFromElement() {
		return PROPERTY_VALUE_INVALID;
	}
	protected int getPositionTypeByDefault() {
		return PROPERTY_VALUE_INVALID;
	}

	/**
	 * DESCRIPTION: Returns the text value (such as a URL) for the given property.
	 */
	public final String getText(int property) {
		if (invalidHierarcy) return null;
		String text = cssStyle.getText(property);
		if (text == null) {
			text = getTextFromElement(property);
		}
		return text;
	}
	
	protected String getTextFromElement(int property) {
		return null;
	}

	/**
	 * Returns the type value for the given property, or
	 * {@link #PROPERTY_VALUE_INVALID} if none is found.
	 */
	public int getType(int property) {
		if (invalidHierarcy) return PROPERTY_VALUE_INVALID;
		int type;
		// Property 150 merges every source with mergeTextDecoration instead of taking the first
		// valid one. Own CSS merges with the element value, default CSS with the fallback value,
		// then those two results, then the parent's value.
		if (property == 150) {
			int parentTextDecoration = PROPERTY_VALUE_INVALID;
			if (InheritPolicy.inherit(8, property, this)) {
				HTMLStyle parent = getParentStyle();
				if (parent != null) {
					// Recurses through the parent's getType and ignores inheritedStyle, unlike the
					// other branches.
					parentTextDecoration = parent.getType(property);
				}
			}
			int localType = (this.cssStyle == null? PROPERTY_VALUE_INVALID: this.cssStyle.getType(property));
			int localTextDecoration = getTypeFromElement(property);
			int propetionalType = (defaultCssStyle == null? PROPERTY_VALUE_INVALID: defaultCssStyle.getType(property));
			int propetionalTextDecoration = getTypeByDefault(property);
			localType = mergeTextDecoration(localType, localTextDecoration);
			propetionalType = mergeTextDecoration(propetionalType, propetionalTextDecoration);
			type = mergeTextDecoration(localType, propetionalType);
			type = mergeTextDecoration(type, parentTextDecoration);
			return type;
		} else if (property == 80) {
			type = this.cssStyle.getType(property);
			if (type == PROPERTY_VALUE_INVALID) 
				type = getTypeFromElement(property);
			
			if (type == PROPERTY_VALUE_INVALID && defaultCssStyle != null) 
				type = defaultCssStyle.getType(property);
			if (type == PROPERTY_VALUE_INVALID) {
				type = getTypeByDefault(property);
			}
			if (type == PROPERTY_VALUE_INVALID && InheritPolicy.inherit(8, property, this)) {
				if (inheritedStyle != null) {
					type = inheritedStyle.getType(property, this);
				} else {
					HTMLStyle parent = getParentStyle();
					while (type == PROPERTY_VALUE_INVALID && parent != null) {
						CSSStyle cs = parent.getCSSStyle();
						if (cs != null) type = cs.getType(property);
						parent = parent.getParentStyle();
					}
				}
				// Property 80 falls back to 2 only when inheritance is allowed. Otherwise it can
				// still return PROPERTY_VALUE_INVALID.
				if (type == PROPERTY_VALUE_INVALID) {
					type = 2;
				}
			}
			return type;
		}

		type = this.cssStyle.getType(property);
		if (type == PROPERTY_VALUE_INVALID) {
			// For other properties, inheritance comes before this element's own element, default
			// CSS and fallback values.
			if (InheritPolicy.inherit(8, property, this)) {
				if (inheritedStyle != null) {
					type = inheritedStyle.getType(property, this);
				} else {
					HTMLStyle parent = getParentStyle();
					while (type == PROPERTY_VALUE_INVALID && parent != null) {
						CSSStyle cs = parent.getCSSStyle();
						if (cs != null) {
							type = cs.getType(property);
						}
						// Ancestors that are AbstractHTMLStyle also contribute their default CSS
						// before the walk moves up a level.
						if (type == PROPERTY_VALUE_INVALID && parent instanceof AbstractHTMLStyle) {
							AbstractHTMLStyle abstractParent = (AbstractHTMLStyle)parent;
							if (abstractParent.defaultCssStyle != null) {
								type = abstractParent.defaultCssStyle.getType(property);
							}
						}
						parent = parent.getParentStyle();
					}
				}
			}
		}
		if (type != PROPERTY_VALUE_INVALID) return type;
		type = getTypeFromElement(property);
		if (type == PROPERTY_VALUE_INVALID && defaultCssStyle != null) {
			type = defaultCssStyle.getType(property);
		}
		if (type == PROPERTY_VALUE_INVALID) {
			type = getTypeByDefault(property);
		}
		return type;
	}
	
	/**
	 * Returns the type value taken from the DOM element for the given property.
	 *
	 * @param property A property ID defined in
	 * {@link CSSProperties}.
	 * @return The type value or <CODE>{@link #PROPERTY_VALUE_INVALID}</CODE>.
	 */
	protected int getTypeFromElement(int property) {
		return PROPERTY_VALUE_INVALID;
	}
	protected int getTypeByDefault(int property) {
		return PROPERTY_VALUE_INVALID;
	}
	
	/**
	 * Returns a value for the property specified
	 * by the parameter. This function accepts the following
	 * values:
	 * <CODE>{@link CSSProperties#OVERFLOW_HORIZONTAL}</CODE>;
	 * <CODE>{@link CSSProperties#OVERFLOW_VERTICAL}</CODE>;
	 * <CODE>{@link CSSProperties#CLIP_TOP}</CODE>;
	 * <CODE>{@link CSSProperties#CLIP_RIGHT}</CODE>;
	 * <CODE>{@link CSSProperties#CLIP_BOTTOM}</CODE>;
	 * <CODE>{@link CSSProperties#CLIP_LEFT}</CODE>.
	 *
	 * @param property A property ID defined in
	 * {@link CSSProperties}.
	 * @return The type value or <CODE>{@link #PROPERTY_VALUE_INVALID}</CODE>.
	 */
	public final int getUIType(int property) {
		if (invalidHierarcy) return PROPERTY_VALUE_INVALID;
		// Only own CSS and the element are consulted; there is no default CSS, fallback or
		// inheritance.
		int type = cssStyle.getUIType(property);
		if (type != PROPERTY_VALUE_INVALID) return type;
		return getUITypeFromElement(property);
	}

	protected int getUITypeFromElement(int property) {
		return PROPERTY_VALUE_INVALID;
	}
	
	/**
	 * Returns the white-space value of this style, inherited from the
	 * parent style when not specified.
	 *
	 * @return The white-space value.
	 */
	public final int getWhiteSpace() {
		if (invalidHierarcy) return PROPERTY_VALUE_INVALID;
		int whiteSpace = cssStyle.getWhiteSpace();
		if (whiteSpace == PROPERTY_VALUE_INVALID) {
			whiteSpace = getWhiteSpaceFromElement();
		}
		if (whiteSpace == PROPERTY_VALUE_INVALID && defaultCssStyle != null) {
			whiteSpace = defaultCssStyle.getWhiteSpace();
		}
		if (whiteSpace == PROPERTY_VALUE_INVALID) {
			whiteSpace = getWhiteSpaceByDefault();
		}
		// Inheritance is checked with property 0 and only after the fallback also gives
		// PROPERTY_VALUE_INVALID.
		if (whiteSpace == PROPERTY_VALUE_INVALID && InheritPolicy.inherit(10, 0, this)) {
			if (inheritedStyle != null) {
				whiteSpace = inheritedStyle.getWhiteSpace(this);
			} else {
				HTMLStyle parent = getParentStyle();
				whiteSpace = (parent != null? parent.getWhiteSpace(): PROPERTY_VALUE_INVALID);
			}
		}
		return whiteSpace;
	}
	
	protected int getWhiteSpaceFromElement() {
		return PROPERTY_VALUE_INVALID;
	}
	
	protected int getWhiteSpaceByDefault() {
		return PROPERTY_VALUE_INVALID;
	}
	
	public void flush() {
	}

	protected void checkHierarcy() {
		// This implementation always marks the hierarchy valid.
		invalidHierarcy = false;
	}
	/**
	 * Returns true if the document has no doctype or its public id is
	 * HTML 4.01 Transitional.
	 */
	protected final boolean isLegacyDoctype() {
		Element domElement = getDomElement();
		if (domElement != null) {
			Document d = domElement.getOwnerDocument();
			if (d != null) {
				DocumentType dt = d.getDoctype();
				// A document with no doctype counts as legacy. A missing element or owner document
				// gives false.
				if (dt == null) return true;
				String pId = dt.getPublicId();
				// The public id is compared ignoring case.
				if (pId != null && pId.equalsIgnoreCase("-//W3C//DTD HTML 4.01 Transitional//EN")) {
					return true;
				}
			}
		}
		return false;
	}
	
	// stickToInline will be changed if stylesheet changes.
	private boolean stickToInline = true;
	/**
	 * Caches stickToInline until clearCheckedStickToInline resets it.
	 */
	private boolean checkedStickToInline = false;
	
	public void clearCheckedStickToInline() {
		checkedStickToInline = false;
	}
	
	public boolean isStickToInline() {
		if (!checkedStickToInline) {
			// False only when all four hold: cssStyle exists, property 31 has a length, emulateIE
			// is on and the doctype is legacy.
			if (cssStyle == null || cssStyle.getLength(31) == null || !emulateIE() || !isLegacyDoctype()) {
				stickToInline = true;
			} else {
				stickToInline = false;
			}
			checkedStickToInline = true;
		}
		return stickToInline;
	}

	protected int doUpdateAttr(boolean updateCSS) {
		// Clearing the cache before delegating makes the next isStickToInline call re-evaluate
		// against the updated style.
		clearCheckedStickToInline(); // css or style changes.
		return super.doUpdateAttr(updateCSS);
	}
}
