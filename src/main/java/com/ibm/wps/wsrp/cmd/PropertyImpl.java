package com.ibm.wps.wsrp.cmd;

import com.ibm.wps.command.wsrp.Property;

/**
 * Implements the API version of a property. 
 * As the portal API has been designed to better handle properties we have a more complex object here.
 *
 */
public class PropertyImpl implements Property
{

    /**
	 * The property name.
	 */
	String name = null;

    /**
     * 2-character ISO-639 language code of the language of
     * the stringValue. If the xml:lang attribute present
     * on Property value entries this must not be null.
     * If the xml:lang attribute is not present, the value
     * must be null
     */
    String language = null;

    /**
     * Holds a non-null value as string if this property is represented as string.
     */
    String stringValue = null;

    /**
     * The property value.
     */
    Object value = null;

    /**
     * Creates a new property object with a value for this property.
     *
     * If the value is a String it is also kept as the string value of this property.
     */
    public PropertyImpl(final String name, final Object value) {
        this(name, value, null);
    }

    /**
     * Creates a new property object with an assigned value of a specific language. 
     * If the language parameter is <code>null</code> either a non-string value or a
     * string value in default locale is assumed.
     *
     */
    public PropertyImpl(final String name, final Object value, final String language) {
        this.name = name;
        this.value = value;
        // Only a String value sets stringValue. Other values are rendered through toString when
        // read.
        if(value != null && value instanceof String) {
            this.stringValue = (String)value;
        }
        this.language = language;
    }

    /**
     * Creates a new property with the data from a WSRP property. 
     */
    public PropertyImpl(oasis.names.tc.wsrp.v1.types.Property property)
    {
        if(property != null)
        {
            setName(property.getName());
            setLanguage(property.getLang());
            // The WSRP string value is stored both as the value and as the string value.
            setValue(property.getStringValue());
        }
    }

    /**
     * Returns the name of this property.
     * @return The name of this property.
     */
    public String getName() { return this.name; }
	
	/**
     * Returns the property as string. If a value object is available it will be dynamically converted to a string.
	 * The result of the conversion does not need to be the same as the string value returned here!
     * @return The property as string.
     */
    public String getStringValue()
    {
    	if(this.stringValue != null)
		{
			return this.stringValue;
		}
		else if(this.value != null)
		{
			// A non-string value is converted again on every call.
			return this.value.toString();
		}
		else
		{
			return null;
		}
    }

	/**
	 * Returns the value of the this property. The object returned is probably not of an atomic type as object
	 * is a java Object and can be anything, for example a complex java bean. Thats also the reason why 
	 * there is a <code>getStringValue</code> method.
	 */
	public Object getValue()
	{
		return this.value;
	}

    /**
     * Returns the language of the property. 
     * 2-character ISO-639 language code of the language of
     * the value.
     * @return The language string of this property.
     */
    public String getLanguage() { return this.language; }
    

    public void setName(final String newValue) {
        this.name = newValue;    
    }

    /**
     * Modifies the language property of this Property object. The new language must be
     * either a valid ISO-639 language code or <code>null</code>.
     *
     * @param newValue The new language for this property.
     */
    public void setLanguage(final String newValue) {
        this.language = newValue;    
    }

    /**
     * Modifies the value of the property. A String value is also kept as the string value.
     */
     public void setValue(final Object newValue) {
         this.value = newValue;
        // A non-String value clears the previous stringValue, so getStringValue renders the
        // new value through toString.
        if(newValue instanceof String) {
            this.stringValue = (String)newValue;
        } else {
            this.stringValue = null;
        }
    }

    /**
     * Returns whether another Property object has the same properties as this one. 
     * The compare routine allows for <code>null</code> values.
     * @param o The Property object to compare together.
     * @return <code>true</code> if the parameter object is a Property object and has the same values.
     * @see Property#equals(java.lang.Object)
     */
    public boolean equals(Object o)
    {
        boolean result = false;
        // Any Property implementation can compare equal, not only PropertyImpl.
        if (o != null && o instanceof Property)
        {
            Property p = (Property)o;
            result =
                    isEqual(p.getName(), this.name)
                        && isEqual(p.getLanguage(), this.language)
                        && isEqual(p.getStringValue(), this.getStringValue())
                        && isEqual(p.getValue(), this.value);
        }
        return result;
    }

    /**
     * Returns a hash code consistent with <code>equals</code>.
     */
    public int hashCode()
    {
        int h = (this.name == null) ? 0 : this.name.hashCode();
        h = 31 * h + ((this.language == null) ? 0 : this.language.hashCode());
        h = 31 * h + ((this.value == null) ? 0 : this.value.hashCode());
        return h;
    }

    /**
     * Null-safe comparison of two objects.
     */
    private static boolean isEqual(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Returns a nice formatted string of this property.
     *
     * @return The string representation of this property.
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer(128);
        s.append("Property:[");
        s.append("name: ");
        s.append(this.name);
        s.append(", lang: ");
        s.append(this.language);
        s.append(", val: ");
        // Prints the raw value, not stringValue. The two can differ after setValue with a
        // non-String value.
        s.append(this.value);
        s.append("]");
        return s.toString();
    }

}
