/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the style settings of a component.
 */
package com.ibm.psw.wcl.core.skin;

import com.ibm.psw.wcl.core.RenderingContext;

public abstract class AStyleInfo implements java.io.Serializable {
    /** the CSS class of a style descriptor, null if none */
    public abstract String getCssString(RenderingContext rc, String descriptorId);
    /** a property of a style descriptor, null if not set */
    public abstract Object getStyleValue(String descriptorId, String property);

    private final java.util.Map descriptors = new java.util.HashMap();
    /** a style descriptor, null if none */
    public StyleDescriptor getStyleDescriptor(String descriptorId) { return (StyleDescriptor) descriptors.get(descriptorId); }
    public void addStyleDescriptor(StyleDescriptor descriptor) { descriptors.put(descriptor.getID(), descriptor); }
}
