/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the skin of the components.
 */
package com.ibm.psw.wcl.core.skin;

import com.ibm.psw.wcl.core.RenderingContext;

import java.util.Iterator;

public interface ISkin {
    /** the URLs of the skin's style sheets */
    Iterator getStyleSheetURLs(RenderingContext rc);
    /** the style settings of a component class */
    AStyleInfo getStyleInfo(Class componentClass);
}
