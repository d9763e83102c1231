package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.resources;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A class representing the underlying model for a Rule bean.
 * It is used internally to set/get data for a rule bean.
 */
public class CTARule {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724S31, \u00a9 Copyright Examplesoft Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    public static final String RULECONTEXTID_PROPERTY_NAME = "ruleContextId";
    public static final String RULETYPE_PROPERTY_NAME = "ruleType";
    public static final String RULEIMPL_PROPERTY_NAME = "ruleImpl";
    public static final String RULEBODY_PROPERTY_NAME = "ruleBody";
    public static final String RULEDESCRIPTION_PROPERTY_NAME = "ruleDescription";
    public static final String CONTENTTYPE_PROPERTY_NAME = "contentType";

    protected String contentType = null;    
    protected String ruleImpl = null;
    protected String ruleContextId = null;
    protected String ruleType = null;
    protected String ruleBody = null;
    /**
     * Only setRuleBody sets this, and it does so even when the value is null. That lets callers
     * tell an explicit null body from one never set. Nothing in this class clears it.
     */
    protected boolean ruleBodyExplicitlySet = false;
    protected String ruleDescription = null;
    /**
     * Stays null until the first put, so every access below must handle null. Hashtable rejects
     * null keys and values: put with either throws NullPointerException. get(null) returns null
     * before the first put and throws after it.
     */
    protected Hashtable dynamicProperties;

    public CTARule(){
    }

    /**
     * Creates a new reference using the rule name provided.
     *
     * @param id id
     */
    public CTARule(String id) {
        // The class has no setter for ruleContextId, so this constructor is the only place here
        // that assigns it.
        ruleContextId = id;
    }

    /**
     * Returns the id of the rule
     *
     * @return (the id).
     */
    public String getId() {
        // Calling toString on a String returns the same value, so this always equals
        // getRuleContextId().
        if (ruleContextId != null) {
            return ruleContextId.toString();
        }
        else {
            return null;
        }
    }
    
    /**
     * Get the contentType.
     * @return the contentType.
     */
    public String getContentType() {
        return contentType;
    }
	  
    /**
     * Sets the contentType.
     * @param value The contentType to set
     */
    public void setContentType(String value) {
        this.contentType = value;
    }

    
    /**
     * Get the ruleImpl.
     * @return the ruleImpl.
     */
    public String getRuleImpl() {
        return ruleImpl;
    }
	  
    /**
     * Sets the ruleImpl.
     * @param value The ruleImpl to set
     */
    public void setRuleImpl(String value) {
        this.ruleImpl = value;
    }
	  
	
    /**
     * Get the ruleContextId.
     * @return the ruleContextId.
     */
    public String getRuleContextId() {
        return ruleContextId;
    }
	  
    

    /**
     * Get the ruleType.
     * @return the ruleType.
     */
    public String getRuleType() {
        return ruleType;
    }
	  
    /**
     * Sets the ruleType.
     * @param value The ruleType to set
     */
    public void setRuleType(String value) {
        this.ruleType = value;
    }
	  
    
    /**
     * Get the ruleBody.
     * @return the ruleBody.
     */
    public String getRuleBody() {
        return ruleBody;
    }
	  
    /**
     * Sets the ruleBody.
     * @param value The ruleBody to set
     */
    public void setRuleBody(String value) {
        this.ruleBodyExplicitlySet = true;
        this.ruleBody = value;
    }
	  
    
    /**
     * Get the ruleDescription.
     * @return the ruleDescription.
     */
    public String getRuleDescription() {
        return ruleDescription;
    }
	  
    /**
     * Sets the ruleDescription.
     * @param value The ruleDescription to set
     */
    public void setRuleDescription(String value) {
        this.ruleDescription = value;
    }
	  
    public Object get(String name) {

        if(dynamicProperties != null) {
            return dynamicProperties.get(name);
        } else {
            return null;
        }
    }

    public void put(String name, Object value) {

        if(dynamicProperties == null) {
            dynamicProperties = new Hashtable();
        }
        dynamicProperties.put(name, value);

    }

    /**
     * Removing before any put does nothing.
     */
    public void remove(String name) {
        if(dynamicProperties != null) {
            dynamicProperties.remove(name);
        } 
    }

    /**
     * Returns an empty enumeration when nothing has been put, so callers never receive null.
     */
    public Enumeration keys() {
        if(dynamicProperties != null) {
            return dynamicProperties.keys();
        } else {
            return new Vector().elements( );
        }
    }
}
