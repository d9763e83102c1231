package com.ibm.portal;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Indicates what type of change in a resource has occurred.
 */ 
public class InvalidationType implements Serializable
{
    /**
     * A null representation
     */
    public static final InvalidationType UNKNOWN = new InvalidationType( 0, "UNKNOWN" );
    
    /**
     * Indicates an object has been created.
     */
    
    public static final InvalidationType CREATED = new InvalidationType( 1, "CREATED" );
    
    
    /**
     * Indicates an object has been deleted
     */
    
    public static final InvalidationType DELETED = new InvalidationType( 2, "DELETED" );

    
    /** 
     * Indicates some change in an object's topology has occurred like 
     * new objects have been added to the composite or objects have been removed
     * from the composite. Note, that this does not indicate changes to a node's
     * direct attributes.
     */
    
    public static final InvalidationType MODIFIED_TOPOLOGY = new InvalidationType( 3, "MODIFIED_TOPOLOGY" );
	
	
    /**
     * Indicates some change in an object's attributes has occured. Note, that
     * it is not guaranteed, that these modifications are accessible through the
     * object's attributes. It may differ from object to object, what the 
     * change actually is. For some objects a cache may need to be flushed or
     * a resource may need to be reloaded.
     */
 
    public static final InvalidationType MODIFIED_ATTRIBUTES = new InvalidationType( 4, "MODIFIED_ATTRIBUTES" );

    

 	/**
	 * The copyright statement.
	 */
	private static final String COPYRIGHT = 
	   "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
	   "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
	   "US Government Users Restricted Rights - Use, duplication or " +
	   "disclosure restricted by GSA ADP Schedule Contract with " +
	   "IBM Corp.";

    /**
     * Utility list of possible types, indexed by their numeric value
     */
    private static final InvalidationType[] TYPES = {
		UNKNOWN,
		CREATED,
		DELETED,
		MODIFIED_TOPOLOGY,
		MODIFIED_ATTRIBUTES   
    };


    /**
     * The numeric value that represents this type.
     */
     
    private final int iValue;
    
    
    /**
     * The description of this type to be used with toString()
     */
     
    private final String iDescription;
  
    
    /**
     * Generic Ctor for initializing the value and its name.
     */
    
    private InvalidationType( int aValue, String aDescription  )
    {
        // The value doubles as the index into TYPES, so each constant's value must equal its
        // position there.
        this.iValue = aValue;	
        this.iDescription = aDescription;	
    }
    
    
    /**
     * Overrides the object's toString method.
     */
    
    public String toString()
    {
        // Returns the constant's name, e.g. "DELETED" for the value 2.
        return iDescription;
    }
    
    /**
     * Replaces a deserialized instance with the matching constant.
     */
    private Object readResolve() throws ObjectStreamException
    {
        // Without this, deserializing would create a new instance, and == checks against the
        // constants would fail.
        try
        {
            // TYPES is built from the constants declared above it. Static fields initialize in
            // declaration order, so TYPES must stay after them or it would hold nulls.
            return TYPES[ iValue ];
        }
        catch ( final IndexOutOfBoundsException exc )
        {
            // A stored value outside 0 to 4, for example 7 or -1, fails deserialization instead of
            // yielding a stray instance.
            throw new InvalidObjectException( "InvalidationType: Invalid InvalidationType" );
        }
    }
    
}
