package com.ibm.wps.pdm.ui.impl;

import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.ui.PropertyCollection;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.ui.XMLHelper;

/**
 * Holds the four attribute strings of one collection element. labelProperty, name and
 * valueProperty start out null but may not be set to null; scope may be null. Every write locks
 * the UIContext Class object, the same monitor the template classes lock, so mutations across all
 * these classes are serialized.
 */
public class PropertyCollectionImpl implements PropertyCollection
{
    private String labelProperty;
    private String name;
    private String scope;
    private String valueProperty;

    /**
     * Copies through the setters, so cloning an instance whose labelProperty, name or
     * valueProperty is still unset throws UIContextException. The setters re-enter the monitor
     * this method already holds; Java monitors are reentrant, so this cannot deadlock. The strings
     * are shared, which is harmless since they are immutable.
     */
    public Object deepClone()
        throws UIContextException
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            PropertyCollectionImpl propertyCollection = new PropertyCollectionImpl();
            propertyCollection.setLabelProperty(labelProperty);
            propertyCollection.setName(name);
            propertyCollection.setScope(scope);
            propertyCollection.setValueProperty(valueProperty);
            return propertyCollection;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.PropertyCollection#getLabelProperty()
     */
    public String getLabelProperty()
    {
        return labelProperty;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.PropertyCollection#getName()
     */
    public String getName()
    {
        return name;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.PropertyCollection#getScope()
     */
    public String getScope()
    {
        return scope;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.PropertyCollection#getValueProperty()
     */
    public String getValueProperty()
    {
        return valueProperty;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.PropertyCollection#setLabelProperty(java.lang.String)
     */
    public void setLabelProperty(String labelProperty)
        throws UIContextException
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            if (labelProperty == null)
                throw new UIContextException("UIContext.propertyRequired", "labelProperty");
            this.labelProperty = labelProperty;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.PropertyCollection#setName(java.lang.String)
     */
    public void setName(String name)
        throws UIContextException
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            if (name == null)
                throw new UIContextException("UIContext.propertyRequired", "name");
            this.name = name;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.PropertyCollection#setScope(java.lang.String)
     */
    public void setScope(String scope)
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            this.scope = scope;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.PropertyCollection#setValueProperty(java.lang.String)
     */
    public void setValueProperty(String valueProperty)
        throws UIContextException
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            if (valueProperty == null)
                throw new UIContextException("UIContext.propertyRequired", "valueProperty");
            this.valueProperty = valueProperty;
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
        buf.append("<").append("dm").append(":").append("collection");
        
        // Dump attributes.
        buf.append(" ").append("name");
        // name is written even when unset, and StringBuffer renders a null String as the text
        // null.
        buf.append("=\"").append(name).append("\"");
        // Optional attributes are left out when null, so an instance with only name set yields
        // <dm:collection name="x"/>.
        if (labelProperty != null)
        {
            buf.append(" ").append("labelProperty");
            buf.append("=\"").append(labelProperty).append("\"");
        }
        if (scope != null)
        {
            buf.append(" ").append("scope");
            buf.append("=\"").append(scope).append("\"");
        }
        if (valueProperty != null)
        {
            buf.append(" ").append("valueProperty");
            buf.append("=\"").append(valueProperty).append("\"");
        }

        buf.append("/>");
    }
    
    
    // ------ Private methods ---------------------------------------------------------------------
    
    
    // ------ Private data ------------------------------------------------------------------------
    
}
