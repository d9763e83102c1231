// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.InheritPolicy):
// which kinds of values a style takes from its parent (as in CSS: alignment, color, font, white
// space and direction; not lengths, types or images), read straight from the parent style.
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class InheritPolicy {

	/** kind: 0 align, 2 color, 3 font, 4 image, 6 length, 8 type, 10 white space, 11 direction. */
	public static boolean inherit(int kind, int property, AbstractHTMLStyle style) {
		return kind == 0 || kind == 2 || kind == 3 || kind == 10 || kind == 11;
	}

	/** Nothing is cached, so an update never changes what is inherited. */
	public static boolean updateInheritedStyle(AbstractHTMLStyle style, InheritedStyle inherited) {
		return false;
	}

	/** The values a style inherits: its parent's. */
	public static class InheritedStyle {

		public int getAlign(int property, HTMLStyleImpl style) {
			HTMLStyle parent = style.getParentStyle();
			return parent == null ? HTMLStyle.PROPERTY_VALUE_INVALID : parent.getAlign(property);
		}

		public int getBidi(int code, AbstractHTMLStyle style) {
			HTMLStyle parent = style.getParentStyle();
			return parent == null ? HTMLStyle.PROPERTY_VALUE_INVALID : parent.getBidiType(code);
		}

		public Color getColor(int property, HTMLStyleImpl style) {
			HTMLStyle parent = style.getParentStyle();
			return parent == null ? null : parent.getColor(property);
		}

		public Image getImage(int property, HTMLStyleImpl style) {
			HTMLStyle parent = style.getParentStyle();
			return parent instanceof HTMLStyleImpl ? ((HTMLStyleImpl) parent).getImage(property) : null;
		}

		public Length getLength(int property, HTMLStyleImpl style) {
			HTMLStyle parent = style.getParentStyle();
			return parent == null ? null : parent.getLength(property);
		}

		public int getType(int property, HTMLStyleImpl style) {
			HTMLStyle parent = style.getParentStyle();
			return parent == null ? HTMLStyle.PROPERTY_VALUE_INVALID : parent.getType(property);
		}

		public int getWhiteSpace(HTMLStyleImpl style) {
			HTMLStyle parent = style.getParentStyle();
			return parent == null ? HTMLStyle.PROPERTY_VALUE_INVALID : parent.getWhiteSpace();
		}
	}
}
