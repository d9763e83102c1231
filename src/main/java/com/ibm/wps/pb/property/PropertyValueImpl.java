package com.ibm.wps.pb.property;

import java.io.Serializable;

/**
 * Pairs a value with the Property metadata that describes it.
 */
public class PropertyValueImpl implements PropertyValue, Serializable
{
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
       " (C) Copyright Example Corp. 2001, 2003 - All Rights reserved." +
       " US Government Users Restricted Rights - Use, duplication or" +
       " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private Property property;
    private Object value;

    /**
     * Leaves property and value null until the setters are called.
     */
    public PropertyValueImpl()
    {

    }

    /**
     * Constructs a new PropertyValue.
     * @param p is the property metadata
     * @param v is the value for the field
     */
    public PropertyValueImpl(Property p, Object v)
    {
        this.property = p;
        this.value = v;
    }

    public Property getProperty()
        {
        return property;
        }

    public Object getValue()
        {
        return value;
        }

    public void setProperty(Property property)
        {
        this.property = property;
        }

    public void setValue(Object value)
        {
        this.value = value;
        }

    /**
     * Embeds the property's own toString dump. A null property or value prints as "null".
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
                buffer.append("\n****PropertyValue dump\n");
                buffer.append("propertyDescription = ").append(this.property).append("\n");
                buffer.append("value = ").append(this.value).append("\n");
                buffer.append("\n****end PropertyValue dump\n");
        return(buffer.toString());
    }
}
