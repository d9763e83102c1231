// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.CSSStyleUtil): only
// the members the project calls; reads a length written in an attribute, pixels by default.
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

public class CSSStyleUtil {

	public static Length getLengthFromString(String text) {
		return new Length(text, 0);
	}
}
