// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.CSSStyleMapper):
// the renderer's mapping of a CSS declaration onto its property codes is not rebuilt, so it maps
// nothing and reports no update.
package com.ibm.etools.webedit.render.style;

import org.w3c.dom.css.CSSStyleDeclaration;

public class CSSStyleMapper {

	public static int map(CSSStyle style, CSSStyleDeclaration declaration) {
		return 0;
	}
}
