package com.ibm.wps.propertybroker.core.type;

import com.ibm.portal.propertybroker.property.Property;

/**
 * An instance of this class will provide support in assigning types
 * to connectable elements. The user may request the type of a given property
 * and the types it can be transformed to or from. Similarly, the user can ask
 * whether a source type is transformable to a target type and transform values
 * between types.
 * 
 */
public interface TypeTransformSupport
{
	/**
	 * Retrieves the type of the given property.
	 * 
	 */
	public Type getType(Property property);

	/**
	 * Retrieves the set of types that represent the types transformable to
	 * the given type.
	 * 
	 */
	public Type[] getTransformableTo(Type type);

	/**
	 * Retrieves the set of types that represent the types transformable
	 * from the given type.
	 * 
	 */
	public Type[] getTransformableFrom(Type type);

	/**
	 * Responds whether the given source type is transformable to the
	 * given target type.
	 * 
	 */
	public boolean isTransformableTo(Type sourceType, Type targetType);
	
	/**
	 * Responds whether a given property can act as a consumer.
	 * 
	 */
	public boolean isConsumed(Property property);
	
	/**
	 * Responds whether a given property can act as a producer.
	 * 
	 */
	public boolean isProduced(Property property);

	/**
	 * Transforms a value of type <code>fromType</code> to a value of type
	 * <code>toType</code> if there exists a transformation to that end.
	 * 
	 */
	public Object transformValue(Type fromType, Type toType, Object value);

	/**
	 * Generates the property type key for the given property.
	 */
	public String generatePropertyTypeKey(Property property);

}
