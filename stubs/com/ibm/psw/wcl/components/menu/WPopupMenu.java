/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a menu that pops up from its launcher button (or from the link that holds it). Its commands are
 * triggered by the page URL carrying the menu's ID and the command (the stand-in dispatches none).
 */
package com.ibm.psw.wcl.components.menu;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.markup.WContentMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.trigger.ITrigger;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class WPopupMenu extends WContainer {
    private final IMenuModel model;
    private String description;

    public WPopupMenu(IMenuModel model) { this.model = model; }

    public IMenuModel getModel() { return model; }
    public String getDescription() { return description; }

    public WContainer getParent() { return (WContainer) super.getParent(); }

    /** the form that holds the menu, null if none */
    public WForm getForm() {
        for (WComponent c = super.getParent(); c != null; c = c.getParent())
            if (c instanceof WForm)
                return (WForm) c;
        return null;
    }

    /** the hidden field that carries the chosen command with a form */
    public WComponent getInputComponent() {
        WContentMarkup field = new WContentMarkup();
        field.setMarkup("<input type=\"hidden\" name=\"wclSaveCmd" + getID() + "\">", RendererInfo.HTML_ALL);
        return field;
    }

    public ITrigger getTrigger(Object triggerFactory, final String command) {
        return new ITrigger() {
            public String getURL(Properties parameters) {
                StringBuffer url = new StringBuffer("?").append(getID()).append('=').append(command);
                for (Iterator i = parameters.entrySet().iterator(); i.hasNext();) {
                    Map.Entry e = (Map.Entry) i.next();
                    try {
                        url.append('&').append(URLEncoder.encode((String) e.getKey(), "UTF-8")).append('=')
                           .append(URLEncoder.encode((String) e.getValue(), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException x) {
                        throw new IllegalStateException(x);
                    }
                }
                return url.toString();
            }
        };
    }
}
