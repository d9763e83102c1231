// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.HTMLStyle): the
// computed style of one element of the design view, as its neighbours read it.
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;

public interface HTMLStyle {
	/** The value of a property that is not set. */
	int PROPERTY_VALUE_INVALID = 12345678;

	HTMLStyle getParentStyle();

	HTMLStyle getRootStyle();

	CSSStyle getCSSStyle();

	CSSFont getCSSFont();

	int getAlign(int property);

	int getBidiType(int code);

	Color getColor(int property);

	Length getLength(int property);

	int getType(int property);

	String getText(int property);

	int getInteger(int property);

	int getUIType(int property);

	int getWhiteSpace();

	int getDisplayType();

	void update(boolean isFullInit);
}
