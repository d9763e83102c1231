/*
 * Pairs a PropertyValue with the portlet instance id it belongs to and with an owning definition
 * id taken from the value's property. The class is serializable, so holders can be stored or sent
 * along with the action invocation data that holds them. Equality and hashing use the instance id,
 * the definition id and the property's name. The carried value and its change type play no part in
 * them.
 */
package com.ibm.wps.propertybroker.common.propertyholder;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.PropertyValue;

import java.io.Serializable;

public class PropertyValueHolder implements com.ibm.wps.propertybroker.standard.propertyholder.PropertyValueHolder, Serializable {

  // this is to maintain copyright in the binary
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " 
											+"5724-E76, 5724-E77, and 5655-M44, "
											+"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
											+"US Government Users Restricted Rights - "
											+"Use, duplication or disclosure restricted by GSA ADP Schedule "
											+"Contract with Example Vendor";
  
  // the property value
  private PropertyValue propertyValue = null;

  // the CPID of this PropertyValue
  private ObjectID cpid = null;
  
  // the piid of this property value
  private ObjectID piid = null;

  /**
   * Constructor. Creates a property value holder from an ObjectID and a
   * PropertyValue.
   */
  public PropertyValueHolder(ObjectID piid, PropertyValue propertyValue) {

    this.propertyValue = propertyValue;
    this.piid = piid;
    
    // The definition id is derived only when a value is given. With a null value it stays null,
    // and equals then treats two null ids as matching. The cast throws ClassCastException here if
    // the owning definition id is not an ObjectID.
    if (propertyValue != null)
        this.cpid = 
            (ObjectID)propertyValue.getProperty().getOwningDefinitionId();

  }

  public PropertyValue getPropertyValue(){
    return propertyValue;
  }
  
  public ObjectID getPortletId(){
    return piid;
  }
  
  /**
   * Creates a string dump of this object.
   */
  public String toString() {
    // The dump lists the value and the instance id but not the derived definition id.
    StringBuffer buffer = new StringBuffer();
    buffer.append("\n****begin PropertyValue holder dump\n");
    
    // get the PropertyValue
    buffer.append("PropertyValue = ").append(propertyValue).append("\n");
    
    // get the PIID
    buffer.append("piid = ").append(piid).append("\n");

    buffer.append("\n****end PropertyValue holder dump\n");

    return buffer.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {
      
      // instanceof is false for null, so equals(null) returns false without touching any field.
      if (obj instanceof PropertyValueHolder) {
          
          PropertyValueHolder otherPropertyValue = 
              (PropertyValueHolder)obj;
          
          if (
                  (cpid == null && otherPropertyValue.cpid == null) ||
                  (cpid != null && cpid.equals(otherPropertyValue.cpid))
                  )
          {
              // first CPID matches
          }
          else
              return false;
          
          if (
                  (piid == null && otherPropertyValue.piid == null) ||
                  (piid != null && piid.equals(otherPropertyValue.piid))
                  ) 
          {
              // first piid matches
          }
          else 
              return false;
          
          // The third test compares property names only. For example, two holders for property "x"
          // with the same ids, one carrying value 1 and one carrying value 2, are equal.
          if ((propertyValue == null && otherPropertyValue.propertyValue == null) ||
                  (propertyValue != null && otherPropertyValue.propertyValue != null &&
                   propertyValue.getProperty().getName().equals(otherPropertyValue.getPropertyValue().getProperty().getName())))
          {
              // first PropertyValue name matches
          }
          else
              return false;
              
          return true;
          
      }
      
      return false;
      
          
  }
    /**
     * The hash mixes the same three inputs that equals compares, so equal holders get equal hash
     * codes.
     */
    public int hashCode() {
        long hash = 17;
        int largeInt = 0xFABDECAF;
        hash = 37 * hash + ((piid == null ? 0 : piid.hashCode()));
        hash = 37 * hash + ((cpid == null ? 0 : cpid.hashCode()));
        hash = 37 * hash + (propertyValue == null ? 0 : propertyValue.getProperty().getName().hashCode());
        // The cast to int binds before the remainder, so the long is narrowed first. When all
        // three inputs are null, the hash before this line is 861101.
        return (int)hash % largeInt;
    }
  
}
