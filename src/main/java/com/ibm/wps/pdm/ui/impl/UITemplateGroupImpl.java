/*
 * Wraps a TemplateGroup, handing template storage, naming, ordering and cloning to it, and adds
 * its own feature set plus a UI context id and version. Templates fetched through the group are
 * stamped with the group's version and context id, so isDirty on either object checks against the
 * same UIContext state. Feature-set reads and writes, cloning and default-template changes lock on
 * the UIContext class object. toXML writes a template-group-ref element that names the group and
 * lists each feature as a child element.
 */
package com.ibm.wps.pdm.ui.impl;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.ui.TemplateGroup;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.ui.UITemplate;
import com.ibm.wps.pdm.ui.UITemplateGroup;
import com.ibm.wps.pdm.ui.XMLHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.jetspeed.portlet.PortletRequest;

public class UITemplateGroupImpl implements UITemplateGroup {

    private static final Log log = LogFactory.getLog(UITemplateGroupImpl.class);

    /**
     * Holds feature names as strings, and a HashSet keeps no duplicates;
     * UITemplateImpl.isConfigured matches element features against this set through
     * getFeatureIterator.
     */
    private Set featureSet;

    private TemplateGroup templateGroup;

    /**
     * Together with uiContextId, records which UIContext id and version this group was built for;
     * isDirty compares both.
     */
    private int version;

    private String uiContextId;

    public UITemplateGroupImpl(TemplateGroup templateGroup) {
        this.featureSet = new HashSet();
        this.uiContextId = null;
        this.templateGroup = templateGroup;
    }

    public void addFeature(String feature) {
        synchronized (UIContext.class) {
            featureSet.add(feature);
        }
    }

    public void addUITemplate(String view, UITemplate uiTemplate) {
        templateGroup.addUITemplate(view, uiTemplate);
    }

    public int compareTo(Object o) {
        return templateGroup.compareTo(o);
    }

    public Object deepClone() throws UIContextException {
        synchronized (UIContext.class) {
            // The copy gets a deep clone of the decorated group, the same version and context id,
            // and every feature, all under the UIContext class lock.
            UITemplateGroupImpl uiTemplateGroup = new UITemplateGroupImpl((TemplateGroup) templateGroup.deepClone());
            uiTemplateGroup.setVersion(version);
            uiTemplateGroup.setUIContextId(uiContextId);
            String feature;
            // The update clause adds each feature after the body has read it, so the copy never
            // shares this set.
            for (Iterator i = featureSet.iterator(); i.hasNext(); uiTemplateGroup.addFeature(new String(feature)))
                feature = (String) i.next();

            return uiTemplateGroup;
        }
    }

    public Object getDecoratedObject() {
        return templateGroup;
    }

    public UITemplate getDefaultUITemplate() {
        // Sets this group's version and context id on the template the decorated group returns; a
        // null return would throw NullPointerException here.
        UITemplate uiTemplate = templateGroup.getDefaultUITemplate();
        uiTemplate.setVersion(version);
        uiTemplate.setUIContextId(uiContextId);
        return uiTemplate;
    }

    public Iterator getFeatureIterator() {
        synchronized (UIContext.class) {
            // Iterates a snapshot so callers can walk it outside the lock while addFeature or
            // removeFeature change the live set.
            return new HashSet(featureSet).iterator();
        }
    }

    public String getName() {
        return templateGroup.getName();
    }

    public UITemplate getUITemplate(String view) {
        UITemplate uiTemplate = templateGroup.getUITemplate(view);
        uiTemplate.setVersion(version);
        uiTemplate.setUIContextId(uiContextId);
        return uiTemplate;
    }

    public int getVersion() {
        return version;
    }

    public Iterator getViewIterator() {
        return templateGroup.getViewIterator();
    }

    public boolean isDirty(PortletRequest request) throws UIContextException {
        if (log.isEntryExitEnabled())
            log.trace("isDirty", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "");
        UIContext uiContext = UIContext.getInstance(request);
        if (log.isDebugEnabled())
            log.trace("isDirty", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, (new StringBuffer()).append("Context id: ").append(uiContext.getId()).append(", Context version: ").append(uiContext.getVersion()).append(", This context id: ").append(uiContextId).append(", This context version: ").append(version).toString());
        // Dirty when either the id or the version differs: context "a" at version 3 against this
        // "a" at version 2 gives true; a null uiContextId, as after construction, is dirty against
        // any non-null context id.
        boolean result = !uiContext.getId().equals(uiContextId) || uiContext.getVersion() != version;
        if (log.isEntryExitEnabled())
            log.trace("isDirty", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, (new StringBuffer()).append("result = ").append(result).toString());
        return result;
    }

    public void removeFeature(String feature) {
        synchronized (UIContext.class) {
            featureSet.remove(feature);
        }
    }

    public void setDefaultUITemplate(UITemplate uiTemplate) throws UIContextException {
        synchronized (UIContext.class) {
            templateGroup.setDefaultUITemplate(uiTemplate);
        }
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String toXML() {
        StringBuffer sb = new StringBuffer();
        toXML(0, sb);
        return sb.toString();
    }

    public String toXML(int indentLevel) {
        StringBuffer sb = new StringBuffer();
        toXML(indentLevel, sb);
        return sb.toString();
    }

    /**
     * With feature "f1" the output is an opening dm:template-group-ref tag with name="G", an
     * indented dm:feature child with name="f1", then the closing tag.
     */
    public void toXML(int indentLevel, StringBuffer sb) {
        XMLHelper.indent(indentLevel, sb);
        sb.append("<").append("dm").append(":").append("template-group-ref");
        sb.append(" ").append("name");
        sb.append("=\"").append(getName()).append("\"");
        if (!featureSet.isEmpty()) {
            sb.append(">\n");
            indentLevel += 2;
            String feature;
            // The update clause closes each feature element with a quote, "/>" and a newline once
            // the body has written its opening part.
            for (Iterator i = featureSet.iterator(); i.hasNext(); sb.append("\"/>\n")) {
                feature = (String) i.next();
                XMLHelper.indent(indentLevel, sb);
                sb.append("<").append("dm").append(":").append("feature");
                sb.append(" ").append("name");
                sb.append("=\"").append(feature);
            }

            indentLevel -= 2;
            XMLHelper.indent(indentLevel, sb);
            sb.append("</").append("dm").append(":").append("template-group-ref").append(">");
        } else {
            // With no features the element closes itself and no newline follows.
            sb.append("/>");
        }
    }

    public String getUIContextId() {
        return uiContextId;
    }

    public void setUIContextId(String uiContextId) {
        this.uiContextId = uiContextId;
    }

}
