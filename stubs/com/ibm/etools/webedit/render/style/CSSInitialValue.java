// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.CSSInitialValue):
// the renderer's table of CSS initial values is not rebuilt, so no property has one.
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

public class CSSInitialValue {
	private static final CSSInitialValue instance = new CSSInitialValue();

	public static CSSInitialValue getInstance() {
		return instance;
	}

	public Length getLength(int property) {
		return null;
	}
}
