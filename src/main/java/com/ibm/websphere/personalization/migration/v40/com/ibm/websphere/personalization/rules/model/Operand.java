package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.w3c.dom.Element;

/**
 * Class for an operand statement referring to a bean property.
 */
public class Operand extends RuleArtifact implements IAttributeStatement {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, " +
                                            "\u00A9 Copyright Example Vendor Co. 2007 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";
	private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n" +
		                                  "5724-B88\n\n" +
		                                  "\u00A9 Copyright Example Vendor Co.  2001, 2002";
    //IMPORTANT NOTE: if any member variables are added, the hasData() method needs to be updated
    protected PropertyChangeSupport propertyChangeSupport;
    protected String beanName;       //bean to get the property from if applicable
    protected String propertyName;   //property value to use
    protected String propertyType;
    protected String propertyTypeJava;
    protected String pznContextId;
    protected String resourceCollection;

    /**
     * This method  checks to see if this operand has any data in it.
     * @return boolean representing whether there is data (true) or no data (false)
     */
    public boolean hasData()
    {
        // Empty strings count as data, so this is true after initializeFromDOM or reset even when
        // no attribute had a value.
        return (beanName != null)
        		|| (propertyName != null)
        		|| (propertyType != null)
        		|| (propertyTypeJava != null)
        		|| (pznContextId != null)
        		|| (resourceCollection != null);
    }

    /**
     * Adds a listener for property changes.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChangeSupport().addPropertyChangeListener(listener);
    }

    /**
     * Generates the rule artifact to the given XML DOM Element parent.
     * @param parent The given XML DOM Element parent.
     */
    public void generateContentsToDOM(Element parent)
    {
        String str = getBeanName();
        // Null and empty values are skipped, so an attribute missing on read stays missing on
        // write. The attributes go on the parent element itself, not on a child.
        if ((str != null) && (str.length() > 0))
            parent.setAttribute("beanName", str);
        str = getPropertyName();
        if ((str != null) && (str.length() > 0))
            parent.setAttribute("propertyName", str);
        str =  getPropertyType();
        if ((str != null) && (str.length() > 0))
            parent.setAttribute("propertyType", str);
        str =  getPropertyTypeJava();
        if ((str != null) && (str.length() > 0))
            parent.setAttribute("propertyTypeJava", str);
        str =  getPznContextId();
        if ((str != null) && (str.length() > 0))
            parent.setAttribute("pznContextId", str);
        str = getResourceCollection();
       	if ((str != null) && (str.length() > 0))
        	parent.setAttribute("resourceCollection", str);
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getBeanName() {
        return beanName;
    }

    /** 
     * getPropertyChangeEvent method.  Subclasses should override this to return
     * specific event objects corresponding to the property name.
     */
    protected PropertyChangeEvent getPropertyChangeEvent(String propertyName, Object value) {
        PropertyChangeEvent evt = null;
        // No event is built until listener support exists, and only the two type properties
        // produce one; any other name gives null. The old value is read here, so call this before
        // changing the property.
        if (propertyChangeSupport != null) {
            if ("propertyType".equals(propertyName)) {
                String oldType = getPropertyType();
                evt = new PropertyChangeEvent(this, propertyName, oldType, value);
            } else if ("propertyTypeJava".equals(propertyName)) {
                String oldType = getPropertyTypeJava();
                evt = new PropertyChangeEvent(this, propertyName, oldType, value);
            }
        }
        return evt;
    }

    /** 
     * getPropertyChangeSupport method.
     */
    protected PropertyChangeSupport getPropertyChangeSupport() {
        // Created on demand, normally by adding or removing a listener. Until then the setters
        // fire no events.
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new PropertyChangeSupport(this);
        }
        return propertyChangeSupport;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getPropertyName() {
        return propertyName;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getPropertyType() {
        return propertyType;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getPropertyTypeJava() {
        return propertyTypeJava;
    }

    public java.lang.String getPznContextId() {
        return pznContextId;
    }

    public java.lang.String getResourceCollection() {
        return resourceCollection;
    }
    /** 
     * Initializes the rule artifact based on the passed XML DOM Element node.
     * @param element The passed XML DOM Element node.
     */
    public void initializeFromDOM(Element element)
    {
        // DOM getAttribute returns an empty string for a missing attribute, so every field is
        // non-null afterwards.
        setBeanName(element.getAttribute("beanName"));
        setPropertyName(element.getAttribute("propertyName"));
        setPropertyType(element.getAttribute("propertyType"));
        setPropertyTypeJava(element.getAttribute("propertyTypeJava"));
        setPznContextId(element.getAttribute("pznContextId"));
        setResourceCollection(element.getAttribute("resourceCollection"));
    }

    /**
     * Checks to see if the bean property is valid, that is, both the beanName and
     * the propertyName are set (not null).
     * @return boolean - true if the bean property is valid, false otherwise
     */
    public boolean isBeanPropertyValid()
    {
        // Empty strings pass; only a null bean name or property name fails.
        boolean valid = ((getBeanName() != null)
        				|| ("".equals(getBeanName())));
        if (valid)
            valid = ((getPropertyName() != null)
            		|| ("".equals(getPropertyName())));
        return valid;
    }

    /**
     * This method indicates whether this operand is current or relative.
     * @return boolean true if current, false if relative
     */
    public boolean isCurrentInstance()
    {
        return true;
    }

    /**
     * Checks to see if this operand is valid (bean and property)
     * @return boolean - true if both the bean and property are valid,
     * false otherwise
     */
    public boolean isValid()
    {
        return isBeanPropertyValid();
    }


    /**
     * Removes a listener for property changes.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChangeSupport().removePropertyChangeListener(listener);
    }

    /**
     * @param newBeanName java.lang.String
     */
    public void setBeanName(String newBeanName) {
        String oldBeanName = getBeanName();
        beanName = newBeanName;

        // PropertyChangeSupport sends no notification when the old and new values are equal and
        // non-null.
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(new PropertyChangeEvent(this, "beanName", oldBeanName, newBeanName));
        }
    }

    /**
     * Sets whether this Operand is an instance of the trigger or the target.  The value is
     * ignored; an operand is always a current instance.
     * @param bCurrentInstance - true if target, false if trigger
     */
    public void setCurrentInstance(boolean bCurrentInstance)
    {
    }

    /**
     * @param newPropertyName java.lang.String
     */
    public void setPropertyName(String newPropertyName) {
        // Unlike beanName and the two type setters, this fires no change event. The same holds for
        // pznContextId and resourceCollection.
        this.propertyName = newPropertyName;
    }

    /**
     * @param newPropertyType java.lang.String
     */
    public void setPropertyType(String newPropertyType) {
        String oldType = getPropertyType();
        propertyType = newPropertyType;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(new PropertyChangeEvent(this, "propertyType", oldType, newPropertyType));
        }
    }

    /**
     * @param newPropertyTypeJava java.lang.String
     */
    public void setPropertyTypeJava(String newPropertyTypeJava) {
        String oldType = getPropertyTypeJava();
        propertyTypeJava = newPropertyTypeJava;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(new PropertyChangeEvent(this, "propertyTypeJava", oldType, newPropertyTypeJava));
        }
    }

    public void setPznContextId(String newPznContextId) {
        this.pznContextId = newPznContextId;
    }

    public void setResourceCollection(String newResourceCollection) {
      this.resourceCollection = newResourceCollection;
    }

    /**
     * Gets the default tag name for this object.
     * @return java.lang.String The default tag name
     */
    public String getDefaultTagName() {
        return "operand";
    }

    /**
     * Sets fields to empty strings rather than null, so hasData stays true. resourceCollection is
     * left unchanged. Listeners, if any, see the bean name and both type changes.
     */
    public void reset() {
        setBeanName("");
        setPropertyName("");
        setPropertyTypeJava("");
        setPropertyType("");
        setPznContextId("");
    }
}
