/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the factory that names the renderer class of each component class and markup.
 */
package com.ibm.psw.wcl.core.renderer;

public interface IRendererFactory {
    void registerRenderer(Class componentClass, Class rendererClass, RendererInfo info) throws RendererException;
    IRenderer getRenderer(Class componentClass, IRendererInfo info) throws RendererException;
}
