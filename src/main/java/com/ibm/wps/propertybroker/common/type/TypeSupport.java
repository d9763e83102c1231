package com.ibm.wps.propertybroker.common.type;

import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * The <b>TypeSupport</b> class contains methods to determine if two properties are
 * compatible, or equivalent.
 */
public class TypeSupport
{
	private static Logger log = LogManager.getLogManager().getLogger(TypeSupport.class);

	/** This method determines whether a "produced" property can be
	 * transformed to a "consumed" property. A property can be transformed
	 * if the produced property has direction OUT, the consumed property has direction IN,
	 * and the type of the produced property can be transformed to the type of the consumed property.
	 * @param producedProp the property that will produce a value to transform, whose
	 * <b>Direction</b> type property should be <b>Direction.OUT</b>
	 * @param consumedProp the property that will consume the transformed value, whose
	 * <b>Direction</b> type property should be <b>Direction.IN</b>
	 * @return true if transformation is possible.
	 */
	public static boolean canBeTransformed(Property producedProp, Property consumedProp)
	{
		if ((producedProp == null) || (consumedProp == null)) return false;
		boolean exchangeable = false;
		if (isProduced(producedProp) && isConsumed(consumedProp))
		{
			exchangeable = canTypeBeTransformed(producedProp, consumedProp);
			if (log.isLogging(112))
				log.text(112, "canBeTransformed", "exchangeable = " + exchangeable);
			return exchangeable;
		}
		return false;
	}

	/** This method determines whether a property can be
	 * transformed to another property, from a type point of view only; directions are ignored.
	 * The type and namespace must match, and the class of prop1 must be assignable to the class of prop2.
	 * @param prop1 the property that will produce a value to transform
	 * @param prop2 the property that will consume the transformed value
	 * @return true if transformation is possible.
	 */
	public static boolean canTypeBeTransformed(Property prop1, Property prop2)
	{
		if ((prop1 == null) || (prop2 == null)) return false;
		boolean exchangeable = false;
		if (isAssignableType(prop1, prop2) && isAssignableClass(prop1, prop2))
		{
			exchangeable = true;
		}
		if (log.isLogging(112))
			log.text(112, "canTypeBeTransformed", "exchangeable = " + exchangeable);
		return exchangeable;
	}

	/** This method transfers a value from a property to another one. The type of the
	 * produced value must be compatible with the type defined on the produced property. As such,
	 * this method should be used with the canBeTransformed() method to insure proper functionality.
	 * @param producedProp the property that will produce a value to transform, whose
	 * <b>Direction</b> type property should be <b>Direction.OUT</b>
	 * @param consumedProp the property that will consume the transformed value, whose
	 * <b>Direction</b> type property should be <b>Direction.IN</b>
	 * @param producedVal the value to be transformed
	 * @return the transformed value if transformation is possible, null otherwise.
	 */
	public static Object transformValue(Property producedProp, Property consumedProp, Object producedVal)
	{
		if (!canBeTransformed(producedProp, consumedProp))
		{
			return null;
		}
		return producedVal;
	}

	/** This method transfers a value from a property to another one. The type of the
	 * produced value must be compatible with the type defined on the produced property. As such,
	 * this method should be used with the canTypeBeTransformed() method to insure proper functionality.
	 * The difference between this methods and the previous one lies in the fact that directions are here
	 * ignored.
	 * @param producedProp the property that will produce a value to transform
	 * @param consumedProp the property that will consume the transformed value
	 * @param producedVal the value to be transformed
	 * @return the transformed value if transformation is possible, null otherwise.
	 */
	public static Object transformValueIgnoringDirection(Property producedProp, Property consumedProp, Object producedVal)
	{
		if (!canTypeBeTransformed(producedProp, consumedProp))
		{
			return null;
		}
		return producedVal;
	}

	/** This method determines whether two properties are type-equivalent. For two
	 * properties to be equivalent, prop1 must be assignable to prop2 and
	 * prop2 must be assignable to prop1, both by type and by class.
	 * @param prop1 the first type property to test
	 * @param prop2 the second type property to test
	 * @return true if the two properties are equivalent
	 */
	public static boolean areTypesEquivalent(Property prop1, Property prop2)
	{
		if ((prop1 == null) || (prop2 == null)) return false;
		boolean equivalent = false;
		if (isAssignableType(prop1, prop2) && isAssignableClass(prop1, prop2) && isAssignableType(prop2, prop1) && isAssignableClass(prop2, prop1))
		{
			equivalent = true;
		}
		if (log.isLogging(112))
		{
			log.text(112, "areTypeEquivalent", "equivalent = " + equivalent);
			log.text(112, "areTypeEquivalent", "prop1 = " + prop1);
			log.text(112, "areTypeEquivalent", "prop2 = " + prop2);
		}
		return equivalent;
	}

	/** This method determines whether two properties have identical types. For two
	 * properties to be identical, they must have
	 * the same type, namespace, and classname.
	 * @param prop1 the first type property to test
	 * @param prop2 the second type property to test
	 * @return true if the two properties are identical
	 */
	public static boolean areTypesEqual(Property prop1, Property prop2)
	{
		if ((prop1 == null) || (prop2 == null)) return false;
		boolean identical = false;
		if ((prop1.getType().trim().equals(prop2.getType().trim())) && (prop1.getNamespace().trim().equals(prop2.getNamespace().trim())) && (prop1.getClassname().trim().equals(prop2.getClassname().trim())))
		{
			identical = true;
		}
		if (log.isLogging(112))
		{
			log.text(112, "areTypesEqual", "identical = " + identical);
			log.text(112, "areTypesEqual", "prop1 = " + prop1);
			log.text(112, "areTypesEqual", "prop2 = " + prop2);
		}
		return identical;
	}

	/** Returns a hashcode for the type of the given property.  The hash code is derived from
	 * the type, namespace, and classname of the property.
	 * @param prop the property
	 * @return the int hashcode.
	 */
	public static int getTypeHashCode(Property prop)
	{
		if (prop == null) return 0;
		int hashcode = 0;
		String type = prop.getType();
		String namespace = prop.getNamespace();
		String classname = prop.getClassname();
		hashcode += ((type == null) ? 0 : type.trim().hashCode());
		hashcode += ((namespace == null) ? 0 : (17 * namespace.trim().hashCode()));
		hashcode += ((classname == null) ? 0 : (17 * classname.trim().hashCode()));
		if (log.isLogging(112))
			log.text(112, "getTypeHashCode", "hashcode = " + hashcode);
		return hashcode;
	}

	/** This method determines whether the type (including namespace) of prop1 can be
	 * assigned to prop2, i.e. whether both properties have the same type and namespace.
	 * @param prop1 the first property to test
	 * @param prop2 the second property to test
	 * @return true if the type and namespace of both properties match
	 */
	public static boolean isAssignableType(Property prop1, Property prop2)
	{
		if ((prop1 == null) || (prop2 == null)) return false;
		boolean assignable = false;
		if ((prop1.getType().trim().equals(prop2.getType().trim())) && (prop1.getNamespace().trim().equals(prop2.getNamespace().trim())))
		{
			assignable = true;
		}
		if (log.isLogging(112))
		{
			log.text(112, "isAssignableType", "assignable = " + assignable);
			log.text(112, "isAssignableType", "prop1 = " + prop1);
			log.text(112, "isAssignableType", "prop2 = " + prop2);
		}
		return assignable;
	}

	/** This method determines whether the classname of prop1 can be
	 * assigned to prop2. Basically, this method determines whether the class of prop1
	 * is the same as or a subclass of the class of prop2.
	 * @param prop1 the first property to test
	 * @param prop2 the second property to test
	 * @return true if the class of prop1 can be assigned to prop2
	 */
	public static boolean isAssignableClass(Property prop1, Property prop2)
	{
		if ((prop1 == null) || (prop2 == null)) return false;
		boolean assignable = false;
		String classname1 = prop1.getClassname().trim();
		String classname2 = prop2.getClassname().trim();
		if (classname1.equals(classname2))
		{
			assignable = true;
		}
		if (!assignable)
		{
			// okay, now it gets trickier to determine if the classes are related
			try
			{
				Class class1 = Class.forName(classname1);
				Class class2 = Class.forName(classname2);
				if (class2.isAssignableFrom(class1))
				{
					assignable = true;
				}
			}
			catch (Exception e)
			{
				log.text(111, "isAssignableClass", "Exception", e);
			}
		}
		if (log.isLogging(112))
		{
			log.text(112, "isAssignableClass", "assignable = " + assignable);
			log.text(112, "isAssignableClass", "prop1 = " + prop1);
			log.text(112, "isAssignableClass", "prop2 = " + prop2);
		}
		return assignable;
	}

	/** This method determines whether the property direction is <b>Direction.OUT</b>.
	 * @param prop the property
	 * @return true if the property direction is <b>Direction.OUT</b>
	 */
	public static boolean isProduced(Property prop)
	{
		if (prop == null) return false;
		return prop.getDirection().equals(Direction.OUT);
	}

	/** This method determines whether the property direction is <b>Direction.IN</b>.
	 * @param prop the property
	 * @return true if the property direction is <b>Direction.IN</b>
	 */
	public static boolean isConsumed(Property prop)
	{
		if (prop == null) return false;
		return prop.getDirection().equals(Direction.IN);
	}
}
