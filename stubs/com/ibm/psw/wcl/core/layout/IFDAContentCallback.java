/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the keyboard (full device access) content of a component.
 */
package com.ibm.psw.wcl.core.layout;

import com.ibm.psw.wcl.core.RenderingContext;

import java.util.Vector;

public interface IFDAContentCallback {
    Vector getFDAContents(RenderingContext rc);
    String getFDAId();
}
