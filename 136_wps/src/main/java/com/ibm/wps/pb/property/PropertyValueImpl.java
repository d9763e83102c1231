package com.ibm.wps.pb.property;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;

import java.io.Serializable;

/**
 *  This class contains the property description and property value of a given property.
 */
public class PropertyValueImpl implements PropertyValue, Serializable
{    
    /**
     * Constructor.
     */
    public PropertyValueImpl()
    {
    }
    
    /**
     * Constructor.
     */
    public PropertyValueImpl( final Property property, 
                              final Object value )
    {
        // A null property is logged and rejected; a null value is allowed.
        if( property == null )
        {
            log.message( 100, "PropertyValueImpl", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[] { } );
            throw new IllegalArgumentException("A required input is null.");
        }
        this.property = property;
        // The change type keeps its default "UNSPECIFIED".
        this.value = value;
    }

    /**
     * Constructor.
     */
    public PropertyValueImpl( final Property property, 
                              final Object value,
                              final String changeType )
    {
        // Nulls are checked first so they get the null-input message rather than the
        // invalid-change-type one.
        if( property == null || changeType == null)
        {
            log.message( 100, "PropertyValueImpl", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[] { } );
            throw new IllegalArgumentException("A required input is null.");
        }
        this.property = property;
        this.value = value;
        
        // Property and value are already assigned, but the exception means the instance never
        // reaches the caller.
        if ( !validateChangeType( changeType ))
        {
            log.message( 100, "PropertyValueImpl", PropertyBrokerMessages.INVALID_PROPERTY_VALUE_CHANGE_TYPE_1, 
                new Object[] { changeType } );
            throw new IllegalArgumentException( "Change type is not valid: " + changeType );
        }
        this.changeType = changeType;
    }
    
    /**
     * Returns the description of the property.
     * 
     * @return The property from which the new property instance was created.
     */
    public Property getProperty() 
    {
        return this.property;
    }
    
    /**
     *  Return the value of the property.
     *
     *  @return Returns the value of this property instance.
     *  	    The type of the property follows the definition from the Property object.
     */
    public Object getValue()
    {
        return this.value;
    }
    
    /**
     *  Return the change type.
     * 
     *  @return String the constant for created, updated, deleted, queried or unspecified
     */
    public String getChangeType()
    {
        return this.changeType;
    }

//****************************************************************************
//***  Setters
//****************************************************************************

    public void setProperty( final Property property ) 
    {
        // Unlike the constructors, this accepts null.
        this.property = property;
    }
    
    public void setValue( final Object value )
    {
        // Null is accepted; a null value is a legitimate property value here.
        this.value = value;
    }

    /**
     *  Set the change type of the property value. Can't be null or an unknown value.
     * 
     *  @param changeType String the constant for created, updated, deleted, queried or unspecified.
     */
    public void setChangeType( final String changeType )
    {
        // Null is rejected too, since validateChangeType returns false for it.
        if ( !validateChangeType( changeType ))
        {
            log.message( 100, "setChangeType", PropertyBrokerMessages.INVALID_PROPERTY_VALUE_CHANGE_TYPE_1, new Object[] { changeType } );
            throw new IllegalArgumentException( "Change type is not valid: " + changeType );
        }

        this.changeType = changeType;
    }
    
    public org.xml.sax.XMLReader getDumpReader( final java.util.Map args)
    {
        return new com.ibm.wps.state.logging.DebugParserBase( this, args )
        {
            public void dump( final Object obj ) throws org.xml.sax.SAXException, java.io.IOException
            {
                dumpObject( "value", value );
                dumpString( "changeType", changeType );
                dumpObject( "propertyDescription", property );
            }
        };
    }

    public String toString()
    {
        return com.ibm.wps.state.logging.Helper.toString( this );
    }

    /**
     * Returns true only for exact, case-sensitive matches of the five constants; null and
     * "updated" return false.
     */
    public static boolean validateChangeType( final String changeType )
    {
        boolean rCode = false;
        
        if ( log.isLogging( 112 ))
        {
            log.entry( 112, "validateChangeType", changeType );
        }
        
        if ( changeType != null )
        {
            if( changeType.equals( "CREATED" )   ||
                changeType.equals( "UPDATED" )   || 
                changeType.equals( "DELETED" )   ||
                changeType.equals( "QUERIED" )   ||
                changeType.equals( "UNSPECIFIED" ))
            {
                rCode = true;
            }

            // The exit trace is written only for non-null input, though the entry trace is always
            // written.
            if ( log.isLogging( 112 ))
            {
                log.exit( 112, "validateChangeType", "" + rCode );
            }
        }

        return rCode;
    }
    
   private Property property;
   private Object value;

   /**
    * The two-argument and no-argument constructors leave this default in place.
    */
   private String changeType = "UNSPECIFIED";
   
   // ============================
   // Class Attributes
   // ============================  
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +  
        "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights " + 
        "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
         
    protected static Logger log = LogManager.getLogManager().getLogger( com.ibm.wps.pb.property.PropertyValueImpl.class );
}
