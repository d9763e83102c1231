/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the tag of a text field. A field whose tag has an id is kept in the foundation tag's object scope
 * under it and found there again; the field is added to the enclosing foundation tag.
 */
package com.ibm.psw.wcl.tags.core.form;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.tags.core.FoundationTag;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

public abstract class WTextEntryTag extends BodyTagSupport {
    /** whether the tag's component was made by this use of the tag */
    protected boolean isCreationTime;
    private String name;
    private String label;

    public abstract WComponent getComponent();

    public void setName(String name) { this.name = name; }
    public void setLabel(String label) { this.label = label; }

    protected void setWTextEntryAttributes(WTextEntry component) {
        if (name != null)
            component.setName(name);
    }

    protected void setAWInputComponentAttributes(AWInputComponent component) {
        if (label != null)
            component.setLabel(label);
    }

    protected Object getComponentFromObjectScope() {
        return getId() == null ? null : pageContext.getAttribute("wcl." + getId(), scope());
    }

    protected void putComponentInObjectScope(WComponent component) {
        if (getId() != null)
            pageContext.setAttribute("wcl." + getId(), component, scope());
    }

    private int scope() {
        FoundationTag core = (FoundationTag) findAncestorWithClass(this, FoundationTag.class);
        String scope = core == null ? "page" : core.getObjectScope();
        return "session".equals(scope) ? PageContext.SESSION_SCOPE
            : "request".equals(scope) ? PageContext.REQUEST_SCOPE : PageContext.PAGE_SCOPE;
    }

    /** adds the component to the enclosing foundation tag; false outside one */
    protected boolean addComponentToContainer(WComponent component) {
        FoundationTag core = (FoundationTag) findAncestorWithClass(this, FoundationTag.class);
        if (core == null)
            return false;
        core.add(component);
        return true;
    }

    protected void reset() {
        isCreationTime = false;
        name = null;
        label = null;
    }
}
