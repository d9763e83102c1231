/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the renderer factory, a map from (component class, markup) to renderer class; a class without a
 * renderer of its own is rendered by its nearest superclass's. It starts with the library's own
 * renderers of its containers, forms, fields, links and markup.
 */
package com.ibm.psw.wcl.core.renderer;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.form.WTimeChooser;
import com.ibm.psw.wcl.core.markup.WContentMarkup;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.renderers.core.html.HTMLContainerRenderer;
import com.ibm.psw.wcl.renderers.form.html.HTMLFormRenderer;
import com.ibm.psw.wcl.renderers.form.html.HTMLTextEntryRenderer;
import com.ibm.psw.wcl.renderers.form.html.HTMLTimeChooserRenderer;
import com.ibm.psw.wcl.renderers.markup.html.HTMLContentMarkupRenderer;
import com.ibm.psw.wcl.renderers.markup.html.HTMLHyperlinkRenderer;

import java.util.HashMap;
import java.util.Map;

public class DefaultRendererFactory implements IRendererFactory {
    private final Map renderers = new HashMap();

    public DefaultRendererFactory() {
        Class[][] defaults = {
            { WContainer.class, HTMLContainerRenderer.class }, { WForm.class, HTMLFormRenderer.class },
            { WTextEntry.class, HTMLTextEntryRenderer.class }, { WTimeChooser.class, HTMLTimeChooserRenderer.class },
            { WHyperlink.class, HTMLHyperlinkRenderer.class }, { WContentMarkup.class, HTMLContentMarkupRenderer.class } };
        for (int i = 0; i < defaults.length; i++)
            renderers.put(defaults[i][0].getName() + "|" + RendererInfo.HTML_ALL, defaults[i][1]);
    }

    public synchronized void registerRenderer(Class componentClass, Class rendererClass, RendererInfo info)
        throws RendererException {
        if (componentClass == null || rendererClass == null)
            throw new RendererException("component and renderer classes are required");
        renderers.put(componentClass.getName() + "|" + info, rendererClass);
    }

    public synchronized IRenderer getRenderer(Class componentClass, IRendererInfo info) throws RendererException {
        for (Class c = componentClass; c != null; c = c.getSuperclass()) {
            Class rendererClass = (Class) renderers.get(c.getName() + "|" + info);
            if (rendererClass != null) {
                try {
                    return (IRenderer) rendererClass.newInstance();
                } catch (Exception e) {
                    throw new RendererException(rendererClass.getName() + ": " + e);
                }
            }
        }
        throw new RendererException("no renderer for " + componentClass.getName());
    }
}
