package com.ibm.wps.command.xml.items;

/**
 * Class used to hold boolean values, which need to be set using updates.
 */
class BooleanHolder
{
    /**
     * String used for an undefined (null) value, rather than true or false
     */
    final static String NULL_BOOL_STRING = "undefined";
    
    /**
     * Null means undefined; Boolean.TRUE and Boolean.FALSE are the only other states.
     */
    private Boolean bool;
    
    /**
     * Constructor that creates the boolean with an explicit value
     */
    BooleanHolder(Boolean bool)
    {
        this.bool = bool;
    }
    
    /**
     * Constructor that takes a string that has been read in from the config file.
     * Any value other than "true" or "false" leaves the value undefined.
     */
    BooleanHolder(String s)
    {
        // The match is exact and case-sensitive, so "True" leaves the value undefined. A null
        // argument throws NullPointerException.
        if (s.equals(Attributes.FALSE)) {
            this.bool = Boolean.FALSE;
        } else if (s.equals(Attributes.TRUE)) {
            this.bool = Boolean.TRUE;
        } else {
            this.bool = null;
        }
    }
    
    /**
     * Returns the boolean value of this holder.  Returns null if the value
     * is undefined
     */
    public Boolean getBooleanValue()
    {
        return this.bool;
    }
    
    /**
     * Round-trips with the String constructor: "true" prints as "true", and an undefined holder
     * prints "undefined", which reads back as undefined.
     */
    public String toString()
    {
        if (bool==null) {
            return NULL_BOOL_STRING;
        } else {
            return bool.toString();
        }
    }
    
    public boolean equals(Object obj)
    {
        if (!(obj instanceof BooleanHolder)) {
            return false;
        }
        BooleanHolder bh = (BooleanHolder) obj;
        if (this.bool==null) {
            // when this.bool is null, the object is equivalent only to another holder with a null bool
            return (bh.bool==null);
        }
        // when this.bool is not null, bool.equals(otherobj) does the work just right
        return this.bool.equals(bh.bool);
    }
    
    public int hashCode()
    {
        if (this.bool==null) {
            // equals treats all undefined holders as equal, so they must share one hash code.
            return 42;                // fixed value for an undefined holder
        } else {
            return this.bool.hashCode();
        }
    }
    
    
}
