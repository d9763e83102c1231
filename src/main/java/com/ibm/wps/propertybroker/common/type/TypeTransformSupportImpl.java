package com.ibm.wps.propertybroker.common.type;

import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.propertybroker.core.type.Type;
import com.ibm.wps.propertybroker.core.type.TypeTransformSupport;

/**
 * The <b>TypeTransformSupportImpl</b> class realizes the TypeTransformSupport interface for
 * Property-Broker managed properties.
 */
public class TypeTransformSupportImpl implements TypeTransformSupport
{

	private static TypeTransformSupport instance = new TypeTransformSupportImpl();
        
        //constructor is private to enforce singleton behaviour

	private TypeTransformSupportImpl()
	{
	}
        
        /** Property-Broker does not use any external configuration to determine
         * transformations on a singleton object.  As such, we can safely return
         * a single instance here of the TypeTransformSupportImpl.
         * @return the single instance of this class.
         */

	public static TypeTransformSupport getInstance()
	{
		return instance;
	}


	/** Returns the Type for a given Property.
	 * @param p the property to get type for.
	 * @return the type, or null if the property is null.
	 */
	public Type getType(Property p)
	{
		if ( p == null )
			return null;
		return new TypeImpl(p);
	}

	/** Returns a collection of types to which the given type can be transformed.
	 * In the default case, there is no transformation
	 * available, so the type returned just contains the passed in Type.
	 * @param t the type to get the types for.
	 * @return the collection of types (minimally containing the passed in type).
	 */
	public Type[] getTransformableTo(Type t)
	{
		if ( t == null )
			return null;
		Type[] types = new Type[1];
		types[0] = t;
		return types;
	}

	/** Returns a collection of types from which types can be transformed
	 * to the given type.  In the default case, there is no transformation
	 * available, so the type returned just contains the passed in type.
	 * @param t the type to get the types for.
	 * @return the collection of types (minimally containing the passed in type).
	 */
	public Type[] getTransformableFrom(Type t)
	{
		if ( t == null )
			return null;
		Type[] types = new Type[1];
		types[0] = t;
		return types;
	}


	/** Determines if a value of fromType can be transformed (by the method
	 * TypeTransformSupport.transformValue()) to the toType.
	 * @param fromType the type being transformed from.
	 * @param toType the type being transformed to.
	 * @return true if the value can be transformed.
	 */
	public boolean isTransformableTo(Type fromType, Type toType)
	{
		if ( (fromType == null) || (toType == null) )
			return false;
		Property p1 = ((TypeImpl)fromType).prop;
		Property p2 = ((TypeImpl)toType).prop;
		return TypeSupport.canTypeBeTransformed(p1,p2);
	}

	/** Determines if the property is consumed.  This method delegates to
         * {@link com.ibm.wps.propertybroker.common.type.TypeSupport#isConsumed(Property)}.
	 * @param p the property to check.
	 * @return true if the property is consumed, false otherwise.
	 */
	public boolean isConsumed(Property p)
	{
		return TypeSupport.isConsumed(p);
	}

	/** Determines if the property is produced.  This method delegates to
         * {@link com.ibm.wps.propertybroker.common.type.TypeSupport#isProduced(Property)}.
	 * @param p the property to check.
	 * @return true if the property is produced, false otherwise.
	 */
	public boolean isProduced(Property p)
	{
		return TypeSupport.isProduced(p);
	}

	/** Transforms a value based on the given types of the to and from types.
	 * @param fromType the type being transformed from.
	 * @param toType the type being transformed to.
	 * @param value the value to transform.
	 * @return the transformed value.
	 */
	public Object transformValue(Type fromType, Type toType, Object value)
	{
		if ( (fromType == null) || (toType == null) || (value == null) )
			return null;
		Property p1 = ((TypeImpl)fromType).prop;
		Property p2 = ((TypeImpl)toType).prop;
		return TypeSupport.transformValueIgnoringDirection(p1,p2,value); // ignore the direction, instead assume property1
                                                                                 // is being converted to property2
	}

	/** The internal type holder.  The implementation of equals and hashcode
	 * for instances of this type rely on the implementation of Properties.
         * A property, and TypeImpl's are assumed immutable, therefore the
         * hashcode is stored at creation time, and not calculated at each hashcode
         * request.
	 */
	public static class TypeImpl implements Type
	{
		private Property prop;
		int hashcode;

		public TypeImpl(Property p) {
			prop = p;
			// While not ideal, we can get away with setting the hashCode here,
			// because we assume that a Property is immutable.
			hashcode = TypeSupport.getTypeHashCode(p);
		}

		public int hashCode()
		{
			return hashcode;
		}

		public boolean equals(Object other)
		{
			if ( other == null )
				return false;
			else if ( !(other instanceof TypeImpl) )
				return false;
                        else if ( hashcode != other.hashCode() )
                                return false;
			TypeImpl otherType = (TypeImpl) other;
			Property otherProp = otherType.prop;
			return TypeSupport.areTypesEqual( prop,otherProp);
		}
	}
                
        /** Generates a String key for the Property.  The key is generated
         * based on the property's type, namespace, and classname, in that order,
         * delimited with '.'
         *@param property The property from which to generate a key.
         *@return the String representing the key for the property.
         *@throws IllegalArgumentException if the property type, namespace, or class name is
         *invalid, i.e. null or empty.
         */
        public String generatePropertyTypeKey( Property property )
        {
            // Generate a key
            String type, namespace, className;
            String rv = null;
            boolean isPropertyValid = false;
            if ( property != null )
            {
                type = property.getType();
                if ( isStringValid( type ) )
                {
                    namespace = property.getNamespace();
                    if ( isStringValid( namespace ) )
                    {
                        className = property.getClassname();
                        if ( isStringValid( className ) )
                        {
                            rv = type + "." + namespace + "." + className;
                            isPropertyValid = true;
                        }
                    }
                }
            }
            if( !isPropertyValid  )
            {
                throw new IllegalArgumentException("The passed in Property does not appear to be valid.");
            }
            return rv;
        }
        
        private boolean isStringValid( String string )
        {
            boolean rv = true;
            if( string == null || string.trim().equals( "" ) )
                rv = false;
            return rv;
        }
}
