package com.ibm.wps.pdm.ui.impl;

import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.ui.TemplateGroup;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.ui.UITemplate;
import com.ibm.wps.pdm.ui.XMLHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Maps view names to templates, with a fallback default. Identity, ordering and hash use the name
 * only, so a null name makes compareTo and hashCode throw NullPointerException.
 */
public class TemplateGroupImpl implements TemplateGroup
{
    public TemplateGroupImpl(String name)
    {
        this.name = name;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.TemplateGroup#addUITemplate(java.lang.String, com.ibm.wps.pdm.ui.UITemplate)
     */
    public void addUITemplate(String view, UITemplate uiTemplate)
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            // A second mapping for the same view replaces the first.
            uiTemplateMap.put(view, uiTemplate);
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o)
    {
        TemplateGroup tempGroup = (TemplateGroup)o;
        // Throws ClassCastException for any argument that is not a TemplateGroup.
        return name.compareTo(tempGroup.getName());
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIContext#deepClone()
     */
    public Object deepClone()
        throws UIContextException
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            // Throws UIContextException when no default template was ever set, because the setter
            // rejects null. The clone's default is its mapped copy of the same template, or its
            // own deep copy when the default is not mapped.
            TemplateGroupImpl templateGroup = new TemplateGroupImpl(name);
            templateGroup.setDefaultUITemplate(defaultUITemplate);
            templateGroup.uiTemplateMap = new HashMap();
            UITemplate clonedDefault = null;
            for (Iterator iter = uiTemplateMap.keySet().iterator(); iter.hasNext(); )
            {
                String view = (String)iter.next();
                UITemplate uiTemplate = (UITemplate)uiTemplateMap.get(view);
                // The nested addUITemplate re-enters the monitor already held here, which
                // reentrant monitors allow.
                UITemplate clonedTemplate = (UITemplate)uiTemplate.deepClone();
                if (uiTemplate == defaultUITemplate)
                {
                    clonedDefault = clonedTemplate;
                }
                templateGroup.addUITemplate(new String(view), clonedTemplate);
            }
            templateGroup.setDefaultUITemplate(clonedDefault != null ? clonedDefault : (UITemplate)defaultUITemplate.deepClone());
            return templateGroup;
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        else if (!(o instanceof TemplateGroup))
        {
            return false;
        }
        else
        {
            TemplateGroup templateGroup = (TemplateGroup)o;
            // Any TemplateGroup implementation with the same name is equal, which keeps equals
            // consistent with hashCode.
            return templateGroup.getName().equals(name);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.TemplateGroup#getDefaultUITemplate()
     */
    public UITemplate getDefaultUITemplate()
    {
        return defaultUITemplate;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.TemplateGroup#getName()
     */
    public String getName()
    {
        return name;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.TemplateGroup#getUITemplate(java.lang.String)
     */
    public UITemplate getUITemplate(String view)
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            UITemplate uiTemplate = (UITemplate)uiTemplateMap.get(view);
            // A view with no mapping, or mapped to null, resolves to the default, which is null until
            // setDefaultUITemplate is called.
            return (uiTemplate == null ? defaultUITemplate : uiTemplate);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.TemplateGroup#getViewIterator()
     */
    public Iterator getViewIterator()
    {
        // Read-only view: remove() throws UnsupportedOperationException. It is backed by the live
        // map and is not locked, so adding a view while iterating can make the iterator fail.
        return Collections.unmodifiableSet(uiTemplateMap.keySet()).iterator();
    }
    
    /**
     * Return a hash code value for this object.
     *
     * @return a hash code value.
     */
    public int hashCode()
    {
        return name.hashCode();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.TemplateGroup#setDefaultUITemplate(com.ibm.wps.pdm.ui.UITemplate)
     */
    public void setDefaultUITemplate(UITemplate defaultUITemplate)
        throws UIContextException
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            if (defaultUITemplate == null)
            {
                throw new UIContextException("UIContext.propertyRequired", "defaultTemplate");
            }
            this.defaultUITemplate = defaultUITemplate;
        }
    }
    
    /**
     * Return the XML representation of this object with default indentation.
     *
     * @return the XML representation of this object.
     */
    public String toXML()
    {
        StringBuffer buf = new StringBuffer();
        toXML(0, buf);
        return buf.toString();
    }
    
    /**
     * Return the XML representation of this object with the specified indentation level.
     *
     * @param indent the indentation level.
     * @return the XML representation of this object.
     */
    public String toXML(int indent)
    {
        StringBuffer buf = new StringBuffer();
        toXML(indent, buf);
        return buf.toString();
    }
    
    /**
     * Append the XML representation of this object with the specified indentation level to the
     * specified StringBuffer.
     *
     * @param indent the indentation level.
     * @param buf the StringBuffer to append to.
     */
    public void toXML(int indent, StringBuffer buf)
    {
        XMLHelper.indent(indent, buf);
        buf.append("<").append("dm").append(":").append("template-group");
        
        // Dump attributes.
        buf.append(" ").append("name");
        buf.append("=\"").append(name).append("\"");
        buf.append(" ").append("defaultTemplate");
        // Requires a default template; without one this dereference throws NullPointerException.
        // The start tag always ends with ">\n" and is always closed below, even when there are no
        // mappings.
        buf.append("=\"").append(defaultUITemplate.getName()).append("\">\n");
        indent += 2;
        
        // Iterate over view to template mappings.
        Iterator iter = uiTemplateMap.keySet().iterator();
        while (iter.hasNext())
        {
            String view = (String)iter.next();
            UITemplate uiTemplate = (UITemplate)uiTemplateMap.get(view);
            
            XMLHelper.indent(indent, buf);
            buf.append("<").append("dm").append(":").append("template-group-mapping");
            buf.append(" ").append("view");
            buf.append("=\"").append(view).append("\">\n");
            indent += 2;
            
            uiTemplate.toXML(indent, buf);
            buf.append("\n");
            
            indent -= 2;
            XMLHelper.indent(indent, buf);
            buf.append("</").append("dm").append(":").append("template-group-mapping").append(">\n");
        }
        
        indent -= 2;
        XMLHelper.indent(indent, buf);
        buf.append("</").append("dm").append(":").append("template-group").append(">");
    }

    
    // ------ Private Methods ---------------------------------------------------------------------
    
    
    // ------ Private data ------------------------------------------------------------------------

    private UITemplate defaultUITemplate = null;
    private String name;
    private Map uiTemplateMap = new HashMap();
    
}
