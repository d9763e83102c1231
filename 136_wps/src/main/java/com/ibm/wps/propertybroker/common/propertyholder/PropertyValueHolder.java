package com.ibm.wps.propertybroker.common.propertyholder;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.PropertyValue;

import java.io.Serializable;

/**
 * Extension to the PropertyValueHolder class from the Standard SPI
 */
public class PropertyValueHolder implements  com.ibm.wps.propertybroker.standard.propertyholder.PropertyValueHolder, Serializable
{
    
    private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private PropertyValue propertyValue;
    
    /** The owning definition id of the property of this value
     */
    private ObjectID cpid = null;        
   
    /**
     * Constructor that sets the PropertyValue; the given id is not used.
     * The definition id is taken from the value's property.
     * @param cpid
     * @param value
     */
    public PropertyValueHolder(ObjectID cpid, PropertyValue value)
    {       
        this.propertyValue = value;       

        // When a value is given, its property must be non-null. A null value leaves the definition
        // id null.
        if (value != null)
         this.cpid = (ObjectID) value.getProperty().getOwningDefinitionId();
    }
   
    /**
     * Constructor that sets the PropertyValue. The definition id
     * is taken from the value's property.
     * @param value
     */
    public PropertyValueHolder(PropertyValue value )
    {       
        this.propertyValue = value;
       
        if (value != null)
            this.cpid = (ObjectID) value.getProperty().getOwningDefinitionId();
    }
    
    
    public PropertyValue getPropertyValue()
    {
        return this.propertyValue;
    }
    
    /**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("\n****begin PropertyValue holder dump\n");
        buf.append("PropertyValue = ").append(propertyValue).append("\n");		
		buf.append("\n****end PropertyValue holder dump\n");
		return buf.toString();
	}

    /**
     * The definition id and property name are required to be the same.
     */
    public boolean equals(Object o)
    {
        if(o instanceof  PropertyValueHolder)
        {
           PropertyValueHolder holder = (PropertyValueHolder)o;

           // Only the definition id and property name take part, so two holders with different
           // values of the same property are equal.
           if((this.cpid == null && holder.cpid == null || this.cpid != null && this.cpid.equals(holder.cpid)) &&
               (this.propertyValue == null ? holder.propertyValue == null : holder.propertyValue != null &&
                this.propertyValue.getProperty().getName().equals(holder.getPropertyValue().getProperty().getName())))
                    return true ;
           else
                return false;
        }
       return false;
    }
    
   
    /**
      * Combines the definition id and property name hash codes.
      */
    public int hashCode()
    {
        long result = 17;
        result = 37 * result + (cpid == null ? 0 : cpid.hashCode());
        result = 37 * result + (propertyValue == null ? 0 : propertyValue.getProperty().getName().hashCode());
        // The cast binds before %, so the long is narrowed to int first and the remainder takes
        // the sign of that int.
        return (int) result % -88216401;
    }
}
