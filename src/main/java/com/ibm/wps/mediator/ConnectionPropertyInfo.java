package com.ibm.wps.mediator;

import java.util.ArrayList;
import java.util.List;

/**
 * This class describes a property needed to connect to the data source.
 */
public class ConnectionPropertyInfo {
    
   private String name;
   private String defaultValue;
   private String description;
   private List choices;
   private boolean required = false;
   
    public ConnectionPropertyInfo(String name, String value) {
       this.name = name;
       this.defaultValue = value;
       this.choices = new ArrayList();
    }
    
   public String getName() {
       return name;
   }
   
   /**
    * Returns defaultValue. Its setter is setDefaultValue, and the class has no setValue.
    */
   public String getValue() {
       return defaultValue;
   }
   
   public void setDefaultValue(String value) {
       this.defaultValue = value;
   }
   
    public String getDescription() {
       return description;
    }
    
    public void setDescription(String desc) {
       this.description = desc;
    }
    
    public boolean isRequired() {
       return required;
    }
    
    public void setRequired(boolean required) {
       this.required = required;
    }
    
    /**
         * Return the list of predetermined values for the property. If no 
         * predetermined values exist, then this method will return an empty list.
     * @return a list of predetermined values for the property.
     */
    public List getChoices() {
       // Returns the list held by this object, not a copy. The constructor starts it empty and
       // nothing else here fills it, so it is never null.
       return choices;
    }
}
