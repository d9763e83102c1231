package com.ibm.wps.propertybroker.common.type;

import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Static utility functions to convert and compare types of {@link Property Properties}. 
 */
public class TypeSupport
{
    static private Logger log = LogManager.getLogManager().getLogger( TypeSupport.class );

    /** 
     * Determine if value of <code>fromProperty</code> can be transformed to <code>toProperty</code> 
     * @param fromProperty producing clients property    
     * @param toProperty consuming clients property  
     * @return true if types match and fromProperty publishes and toProperty consumes
     */
    public static boolean canBeTransformed( Property fromProperty, Property toProperty )
    {
        if ((null == fromProperty) || (null == toProperty)) return false;
        // The direction check runs first, so no class loading is attempted for properties whose
        // directions cannot match.
        if (!isProduced( fromProperty ) || !isConsumed( toProperty )) return false;

        boolean exchangeable = canTypeBeTransformed( fromProperty, toProperty );
        
        // The level check avoids building the message string when this trace level is off.
        if (log.isLogging( 112 ))
            log.text( 112, "canBeTransformed", "exchangeable = " + exchangeable );

        return exchangeable;
    }

    /**
     * Determine if types of <code>fromProperty</code> can be transformed to <code>toProperty</code>.   
     * Directions of the properties are ignored.
     * @param fromProperty  producing clients property    
     * @param toProperty    consuming clients property   
     * @return              assignable flag
     */
    public static boolean canTypeBeTransformed( Property fromProperty, Property toProperty )
    {
        if ((null == fromProperty) || (null == toProperty)) return false;

        boolean exchangeable = false;

        if (isAssignableType( fromProperty, toProperty ) && isAssignableClass( fromProperty, toProperty ))
        {
            exchangeable = true;
        }

        if (log.isLogging( 112 ))
            log.text( 112, "canTypeBeTransformed", "exchangeable = " + exchangeable );

        return exchangeable;
    }

    /**
     * Transform the value of <code>fromProperty</code> to <code>toProperty</code>.
     * Assignability of fromProperty to toProperty is tested before transform takes place.  If
     * fromProperty is not assignable to toProperty null is retured. 
     * @param fromProperty  producing clients property
     * @param toProperty    consuming clients property
     * @param value         value to be transformed  
     * @return Object       the transformed value
     */
    public static Object transformValue( Property fromProperty, Property toProperty, Object value )
    {
        if (!canBeTransformed( fromProperty, toProperty ))
            return null;
        // The value is passed through unchanged, so a null result can mean either incompatible
        // properties or a null input value.
        return value;
    }

    /**
     * Transform the value of <code>fromProperty</code> to <code>toProperty</code>.
     * Assignability of fromProperty to toProperty is tested before transform takes place.  If
     * fromProperty is not assignable to toProperty null is retured. 
     * @param fromProperty  producing clients property
     * @param toProperty    consuming clients property
     * @param value         value to be transformed  
     * @return Object       the transformed value
     */
    public static Object transformValueIgnoringDirection( Property fromProperty, Property toProperty, Object value )
    {
        // Unlike transformValue, this skips the OUT/IN direction check and tests only type,
        // namespace and class.
        if (!canTypeBeTransformed( fromProperty, toProperty ))
            return null;
        return value; // no conversion at the moment
    }

    /**
     * Compare types of fromProperty and toProperty for equivalence and xsi:type comapibility.
     * @param fromProperty  producing clients property
     * @param toProperty    consuming clients property
     * @return              equivalence flag
     * @see isAssignableType
     * @see isAssignableClass
     */
    public static boolean areTypesEquivalent( Property fromProperty, Property toProperty )
    {
        if ((null == fromProperty) || (null == toProperty)) return false;

        boolean equivalent = false;

        // Checking assignability both ways means the type and namespace must match, and the two
        // class names must either be equal or resolve to the same loaded class.
        if (isAssignableType( fromProperty, toProperty ) && isAssignableClass( fromProperty, toProperty )
            && isAssignableType( toProperty, fromProperty ) && isAssignableClass( toProperty, fromProperty ))
        {
            equivalent = true;
        }

        if (log.isLogging( 112 ))
        {
            log.text( 112, "areTypeEquivalent", "equivalent = " + equivalent );
            log.text( 112, "areTypeEquivalent", "prop1 = " + fromProperty );
            log.text( 112, "areTypeEquivalent", "prop2 = " + toProperty );
        }

        return equivalent;
    }

    /**
     * Compare types of fromProperty and toProperty for equality  
     * @param fromProperty  producing clients property
     * @param toProperty    consuming clients property
     * @return              equivalence flag
     */
    public static boolean areTypesEqual( Property fromProperty, Property toProperty )
    {
        if ((null == fromProperty) || (null == toProperty)) return false;

        boolean identical = false;

        // getType, getNamespace and getClassname must be non-null, or trim() throws
        // NullPointerException. Surrounding whitespace is ignored, but the comparison is
        // case-sensitive.
        if (fromProperty.getType().trim().equals( toProperty.getType().trim() )
            && fromProperty.getNamespace().trim().equals( toProperty.getNamespace().trim() )
            && fromProperty.getClassname().trim().equals( toProperty.getClassname().trim() ))
        {
            identical = true;
        }

        if (log.isLogging( 112 ))
        {
            log.text( 112, "areTypesEqual", "identical = " + identical );
            log.text( 112, "areTypesEqual", "prop1 = " + fromProperty );
            log.text( 112, "areTypesEqual", "prop2 = " + toProperty );
        }

        return identical;
    }

    /**
     * returns type hash code of property
     * @param property  the property
     * @return          hash code
     */
    public static int getTypeHashCode( Property property )
    {
        if (null == property) return 0;

        int hashcode = 0;

        String type = property.getType();
        String namespace = property.getNamespace();
        String classname = property.getClassname();

        // A null part adds 0 here, whereas the comparison methods call trim() and would throw on
        // the same null.
        hashcode += (null == type) ? 0 : type.trim().hashCode();
        // Namespace and classname share the weight 17, so swapping their values gives the same
        // hash. For example, type hash 5, namespace hash 2 and classname hash 3 give 5 + 34 + 51 =
        // 90. The int sums wrap silently on overflow.
        hashcode += (null == namespace) ? 0 : (17 * namespace.trim().hashCode());
        hashcode += (null == classname) ? 0 : (17 * classname.trim().hashCode());

        if (log.isLogging( 112 ))
            log.text( 112, "getTypeHashCode", "hashcode = " + hashcode );

        return hashcode;

    }

    /**
     * Compare type and namespace of fromProperty to toProperty for assignment compatibility.
     * @param fromProperty  producing clients property
     * @param toProperty    consuming clients property
     * @return              assignability flag
     */
    public static boolean isAssignableType( Property fromProperty, Property toProperty )
    {
        if ((null == fromProperty) || (null == toProperty)) return false;

        boolean assignable = false;

        // Only type and namespace are compared here; the Java class is checked separately by
        // isAssignableClass.
        if (fromProperty.getType().trim().equals( toProperty.getType().trim() )
            && fromProperty.getNamespace().trim().equals( toProperty.getNamespace().trim() ))
        {
            assignable = true;
        }

        if (log.isLogging( 112 ))
        {
            log.text( 112, "isAssignableType", "assignable = " + assignable );
            log.text( 112, "isAssignableType", "prop1 = " + fromProperty );
            log.text( 112, "isAssignableType", "prop2 = " + toProperty );
        }
        return assignable;
    }

    /**
     * Compare class of fromProperty to toProperty for assignment compatibility (java assignment types).
     * @param fromProperty  producing clients property
     * @param toProperty    consuming clients property
     * @return              assignability flag
     */
    public static boolean isAssignableClass( Property fromProperty, Property toProperty )
    {
        if ((null == fromProperty) || (null == toProperty)) return false;

        boolean assignable = false;

        String class1 = fromProperty.getClassname().trim();
        String class2 = toProperty.getClassname().trim();

        // Equal names match without loading either class, so identical class names that cannot be
        // loaded still count as assignable.
        if (class1.equals( class2 ))
        {
            assignable = true;
        }

        if (!assignable)
        {
            try
            {
                // Class.forName resolves both names through the class loader of TypeSupport, so a
                // class visible only to a portlet's own loader fails to load; the exception is
                // then caught and the result stays false.
                Class from = Class.forName( class1 );
                Class to = Class.forName( class2 );
                // The direction is consumer-from-producer: a producer of a subclass may feed a
                // consumer declaring its superclass or interface, but not the other way round.
                if (to.isAssignableFrom( from ))
                {
                    assignable = true;
                }
            } catch (Exception e)
            {
                // This is logged at level 111 without an isLogging guard, so every failed class
                // lookup reaches the logger.
                log.text( 111, "isAssignableClass", "Exception", e );
            }
        }

        if (log.isLogging( 112 ))
        {
            log.text( 112, "isAssignableClass", "assignable = " + assignable );
            log.text( 112, "isAssignableClass", "prop1 = " + fromProperty );
            log.text( 112, "isAssignableClass", "prop2 = " + toProperty );
        }

        return assignable;
    }

    /**
     * Checks whether the direction of the property is {@link Direction#OUT}
     * @param property producing clients property
     * @return          true if the property is produced
     */
    public static boolean isProduced( Property property )
    {
        if (null == property) return false;
        // getDirection must not return null. Any direction other than OUT counts as not produced.
        return property.getDirection().equals( Direction.OUT );
    }

    /**
     * Checks whether the direction of the property is {@link Direction#IN}
     * @param property  consuming clients property
     * @return          true if the property is consumed
     */
    public static boolean isConsumed( Property property )
    {
        if (null == property) return false;
        // getDirection must not return null. Any direction other than IN counts as not consumed.
        return property.getDirection().equals( Direction.IN );
    }

}
