// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.HTMLStyleIconText):
// the style of an element shown as an icon with text, and its default icon.
package com.ibm.etools.webedit.render.style;

public class HTMLStyleIconText extends HTMLStyleICON {
	protected HTMLObject defaultIcon;
}
