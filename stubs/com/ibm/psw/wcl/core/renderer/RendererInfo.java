/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the markups a renderer is registered for.
 */
package com.ibm.psw.wcl.core.renderer;

public class RendererInfo implements IRendererInfo {
    /** every HTML variant */
    public static final RendererInfo HTML_ALL = new RendererInfo("html");

    private final String markup;

    public RendererInfo(String markup) { this.markup = markup; }

    public String toString() { return markup; }
}
