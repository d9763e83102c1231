// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.CSSStyle): the CSS
// values set on one element, kept by the renderer's property codes; a value never set reads as
// HTMLStyle.PROPERTY_VALUE_INVALID, or null.
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class CSSStyle {
	private static final int TEXT = 0, INTEGER = 1, LENGTH = 2, ALIGN = 3, BIDI = 4, BORDER = 5, COLOR = 6,
			IMAGE = 7, TYPE = 8, UI = 9, URI = 10, SINGLE = 11;
	private static final int FONT_WEIGHT = 0, DISPLAY = 1, POSITION = 2, WHITE_SPACE = 3;
	private final Map values = new HashMap();
	private StyleOwner owner;

	private Object get(int kind, int code) {
		return values.get(new Long(((long) kind << 32) | (code & 0xffffffffL)));
	}

	private void set(int kind, int code, Object value) {
		Long key = new Long(((long) kind << 32) | (code & 0xffffffffL));
		if (value == null)
			values.remove(key);
		else
			values.put(key, value);
	}

	private int getInt(int kind, int code) {
		Integer i = (Integer) get(kind, code);
		return i == null ? HTMLStyle.PROPERTY_VALUE_INVALID : i.intValue();
	}

	private void setInt(int kind, int code, int value) {
		set(kind, code, value == HTMLStyle.PROPERTY_VALUE_INVALID ? null : new Integer(value));
	}

	public void setStyleOwner(StyleOwner owner) {
		this.owner = owner;
	}

	public void clear() {
		values.clear();
	}

	public void dispose() {
		values.clear();
		owner = null;
	}

	public String getText(int code) {
		return (String) get(TEXT, code);
	}

	public void setText(int code, String text) {
		set(TEXT, code, text);
	}

	public int getInteger(int code) {
		return getInt(INTEGER, code);
	}

	public void setInteger(int code, int value) {
		setInt(INTEGER, code, value);
	}

	public Length getLength(int code) {
		return (Length) get(LENGTH, code);
	}

	public void setLength(int code, Length length) {
		set(LENGTH, code, length);
	}

	public int getAlign(int code) {
		return getInt(ALIGN, code);
	}

	public void setAlign(int code, int align) {
		setInt(ALIGN, code, align);
	}

	public int getBidiType(int code) {
		return getInt(BIDI, code);
	}

	public int getBorderStyle(int code) {
		return getInt(BORDER, code);
	}

	public void setBorderStyle(int code, int style) {
		setInt(BORDER, code, style);
	}

	public Color getColor(int code) {
		return (Color) get(COLOR, code);
	}

	public void setColor(int code, Color color) {
		set(COLOR, code, color);
	}

	public Image getImage(int code) {
		return (Image) get(IMAGE, code);
	}

	public void setUri(int code, String uri) {
		set(URI, code, uri);
	}

	public int getType(int code) {
		return getInt(TYPE, code);
	}

	public void setType(int code, int type) {
		setInt(TYPE, code, type);
	}

	public int getUIType(int code) {
		return getInt(UI, code);
	}

	public String getFontWeight() {
		return (String) get(SINGLE, FONT_WEIGHT);
	}

	public void setFontWeight(String weight) {
		set(SINGLE, FONT_WEIGHT, weight);
	}

	public int getDisplayType() {
		return getInt(SINGLE, DISPLAY);
	}

	public int getPositionType() {
		return getInt(SINGLE, POSITION);
	}

	public void setPositionType(int code, int type) {
		setInt(SINGLE, POSITION, type);
	}

	public int getWhiteSpace() {
		return getInt(SINGLE, WHITE_SPACE);
	}
}
