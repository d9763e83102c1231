/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a renderer that cannot be registered or cannot render.
 */
package com.ibm.psw.wcl.core.renderer;

public class RendererException extends Exception {
    public RendererException(String message) { super(message); }
}
