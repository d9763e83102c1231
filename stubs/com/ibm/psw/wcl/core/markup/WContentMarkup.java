/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a piece of markup given as text.
 */
package com.ibm.psw.wcl.core.markup;

import com.ibm.psw.wcl.core.renderer.IRendererInfo;

import java.util.HashMap;
import java.util.Map;

public class WContentMarkup extends com.ibm.psw.wcl.core.WComponent {
    private final Map markups = new HashMap();
    /** the markup written for a renderer's markup */
    public void setMarkup(String text, IRendererInfo info) { markups.put(String.valueOf(info), text); }
    public String getMarkup(IRendererInfo info) { return (String) markups.get(String.valueOf(info)); }
}
