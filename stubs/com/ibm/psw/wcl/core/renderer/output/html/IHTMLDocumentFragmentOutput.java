/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a renderer's HTML output.
 */
package com.ibm.psw.wcl.core.renderer.output.html;

import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLElement;

public interface IHTMLDocumentFragmentOutput extends com.ibm.psw.wcl.core.renderer.output.IOutput {
    /** puts the content into the element */
    void appendContentFragment(HTMLElement parent);
    /** puts the elements for the page head into the fragment */
    void appendHeadFragment(Node fragment);
    String serializeHeadFragment();
    String serializeContentFragment();
}
