/*
 * Wraps a portlet's layout control so that it can sit as a leaf in a navigation tree under the
 * navigation node of the page it lives on. The control must also be a portlet window, and the
 * constructor casts it once. Identity, title, description, locales, markups, metrics and skin are
 * forwarded to the control. Portlet-window data, equality and hash code are forwarded to the
 * window view. The navigation node is used only as the parent and as the source of the content
 * node.
 */
package com.ibm.wps.model.pvc.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutMetrics;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.model.pvc.PortletNavigationNode;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.Date;
import java.util.Locale;

public class PortletNavigationNodeImpl implements PortletNavigationNode, PortletWindow, LayoutControl {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    
    /**
     * Single source of all forwarded calls; the same object is also held below as a portlet
     * window.
     */
    private final LayoutControl control;
    
    /**
     * the control, viewed as PortletWindow
     */
    private final PortletWindow portletWindow;
    
    /**
     * Navigation node of the page that holds this portlet, reported as the parent.
     */
    private final NavigationNode navNode;
    
    public PortletNavigationNodeImpl(LayoutControl control, NavigationNode navNode) {
        this.control = control;
        // The cast runs at construction, so a control that is not a PortletWindow fails here with
        // ClassCastException rather than on a later call.
        this.portletWindow = (PortletWindow) control;
        this.navNode = navNode;
    }
    
    /**
     * UnifiedNavigationModelImpl.getParent returns this value for portlet nodes.
     */
    public Object getParent() {
        return navNode;
    }
    
    /**
     * The content node is the page's, not the portlet's, because it comes from the parent
     * navigation node.
     */
    public ContentNode getContentNode() {
        return navNode.getContentNode();
    }
    
    public ObjectID getObjectID() {
        return control.getObjectID();
    }
    
    public String getTitle(final Locale locale) {
        return control.getTitle(locale);
    }
    
    public PortletEntity getScopedPortletEntity(final ObjectID caid) {
        return portletWindow.getScopedPortletEntity(caid);
    }
    
    public String getDescription(final Locale locale) {
        return control.getDescription(locale);
    }
    
    public ListModel<Locale> getLocales() {
        return control.getLocales();
    }
    
    public Object getPortletPreference(String key) {
        // Reads the entity's preference set by key on every call; nothing is cached here.
        return ((PortletWindow) control).getPortletEntity().getPreferenceSet().get(key);
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Always uses the US locale, giving text such as "Title ( PORTLET , id )" whatever locale
        // the caller uses.
        sb.append(getTitle(java.util.Locale.US));
        sb.append(" ( PORTLET , ");
        sb.append(getObjectID());
        sb.append(" )");
        return sb.toString();
    }
    
    /**
     * Unwraps the other wrapper and compares windows, so two wrappers around the same window under
     * different navigation nodes are equal, and a bare window can be compared directly with a
     * wrapper.
     */
    public boolean equals(Object o) {
        if (o instanceof PortletNavigationNodeImpl) {
            o = ((PortletNavigationNodeImpl) o).portletWindow;
        }
        return portletWindow.equals(o);
    }
    
    public ObjectID getCompositionId() {
        return portletWindow.getCompositionId();
    }
    
    /**
     * Same object as getObjectID, reached through the window view instead of the control view.
     */
    public ObjectID getId() {
        return portletWindow.getObjectID();
    }
    
    public PortletEntity getPortletEntity() {
        return portletWindow.getPortletEntity();
    }
    
    public PortletDefinition getPortletDefinition() {
        return portletWindow.getPortletDefinition();
    }
    
    /**
     * Hashes the wrapped window, which keeps it consistent with equals.
     */
    public int hashCode() {
        return portletWindow.hashCode();
    }
    
    // Layout control methods
    
    public ListModel<String> getMarkups() throws ModelException, DataException {
        return control.getMarkups();
    }
    
    public CompositionMetrics getMetrics() throws ModelException, DataException {
        return control.getMetrics();
    }
    
    public LayoutMetrics getLayoutMetrics() throws ModelException, DataException {
        return control.getLayoutMetrics();
    }
    
    public Skin getSkin() {
        return control.getSkin();
    }
    
    public String getTemplateName() {
        return control.getTemplateName();
    }
    
    public boolean supportsMarkup(Markup markup) throws ModelException {
        return control.supportsMarkup(markup);
    }
    
    public boolean supportsMarkup(String markupName) throws ModelException {
        return control.supportsMarkup(markupName);
    }
    
    public Date getCreated() {
        return portletWindow.getCreated();
    }
    
    public Date getLastModified() {
        return portletWindow.getLastModified();
    }
}
