/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * makes the HTML fragments that renderers build.
 */
package com.ibm.psw.wcl.core.renderer.output.html;

public class HTMLDocumentFactory {
    public HTMLDocumentFragmentWrapper createHTMLDocumentFragmentWrapper() { return new HTMLDocumentFragmentWrapper(); }
}
