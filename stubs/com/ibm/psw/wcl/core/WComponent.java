/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a component of the tree: its id, name, children, visibility, attributes and listeners.
 */
package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.skin.AStyleInfo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WComponent implements java.io.Serializable {
    private static int lastId;

    private final String id;
    private String name;
    private WComponent parent;
    private final List children = new ArrayList();
    private final Map attributes = new HashMap();
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private final List commandListeners = new ArrayList();
    private boolean layering;
    private AStyleInfo styleInfo;
    private String fdaTitle, fdaText, shownFDAId;

    public WComponent() {
        synchronized (WComponent.class) { id = "wcl" + (++lastId); }
    }

    public String getID() { return id; }
    /** the name of the component's form parameter; its id until one is set */
    public String getName() { return name != null ? name : id; }
    public void setName(String name) { this.name = name; }

    public WComponent getParent() { return parent; }
    public void add(WComponent child) {
        if (child.parent != null)
            child.parent.children.remove(child);
        child.parent = this;
        children.add(child);
    }
    public int getChildComponentCount() { return children.size(); }
    public WComponent getChildComponent(int index) { return (WComponent) children.get(index); }

    /** the stand-in's components are shown and enabled */
    public boolean isVisible() { return true; }
    /** the stand-in's components set no orientation of their own (renderers take the locale's) */
    public java.awt.ComponentOrientation getComponentOrientation() { return java.awt.ComponentOrientation.UNKNOWN; }
    public boolean isEnabled() { return true; }
    public void setLayering(boolean layering) { this.layering = layering; }

    public String getAttribute(String name) { return (String) attributes.get(name); }
    public void setAttribute(String name, String value) { attributes.put(name, value); }

    public AStyleInfo getStyleInfo() { return styleInfo; }
    public void setStyleInfo(AStyleInfo styleInfo) { this.styleInfo = styleInfo; }

    public String getFDATitle() { return fdaTitle; }
    public String getFDAText() { return fdaText; }
    public String getShownFDAId() { return shownFDAId; }
    public void setShownFDAId(String id) { shownFDAId = id; }

    public void addCommandListener(ICommandListener listener) { commandListeners.add(listener); }
    public boolean hasListeners() { return !commandListeners.isEmpty(); }
    public void addPropertyChangeListener(PropertyChangeListener listener) { changes.addPropertyChangeListener(listener); }
    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        changes.addPropertyChangeListener(property, listener);
    }
    protected void firePropertyChange(String property, Object oldValue, Object newValue) {
        changes.firePropertyChange(property, oldValue, newValue);
    }
    protected void firePropertyChange(String property, int oldValue, int newValue) {
        changes.firePropertyChange(property, oldValue, newValue);
    }

    /** whether the component is of the type (the hash code of its class or a superclass) */
    public boolean isOfType(int type) {
        for (Class c = getClass(); c != null; c = c.getSuperclass())
            if (c.hashCode() == type)
                return true;
        return false;
    }

    /** the component rendered by the renderer that the context's factory names for its class */
    public IOutput getOutput(RenderingContext rc) throws RendererException {
        return rc.getRenderer(this).render(rc, this);
    }

    /** detaches the component and its children */
    public void destroy() {
        if (parent != null)
            parent.children.remove(this);
        parent = null;
        children.clear();
    }
}
