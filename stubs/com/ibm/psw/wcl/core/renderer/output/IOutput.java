/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * what a renderer gives back: the markup of a component (its toString).
 */
package com.ibm.psw.wcl.core.renderer.output;

public interface IOutput {
}
