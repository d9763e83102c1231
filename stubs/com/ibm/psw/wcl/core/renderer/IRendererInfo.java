/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the markup a renderer writes.
 */
package com.ibm.psw.wcl.core.renderer;

public interface IRendererInfo {
}
