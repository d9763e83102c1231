/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a renderer: writes a component's markup.
 */
package com.ibm.psw.wcl.core.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

public interface IRenderer {
    IOutput render(RenderingContext rc, Object component) throws RendererException;
}
