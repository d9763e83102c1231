/*
 * Converts strings from request parameters into typed values and writes them into JavaBeans
 * through introspected property descriptors. It also orders descriptors by a numeric attribute,
 * finds a bean's primary property and sizes input fields. getObjectFromString is the central step:
 * updateBean, updateBean2 and newObject all convert through it, and it builds a shared table from
 * type names to single-String factories the first time it needs one. The simpleTypes set is filled
 * by the static initializer when the class loads, while the conversion table is filled on the
 * first conversion of a non-empty, non-String value.
 */
package com.ibm.websphere.personalization.utils;

import com.ibm.websphere.personalization.resources.Resource;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/*! \brief Utility class to provide a set of general services for the Java Spect layer
 */

public class SpectUtility {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Maps a wrapper, primitive, java.sql or java.math type name to a Method or Constructor taking
	 * one String; it stays null until getObjectFromString first needs it.
	 */
	private static Hashtable conversionTable;

	/**
	 * Holds Class.getName-style type names plus primitive keywords; the static block at the end of
	 * the class fills it.
	 */
	private static HashSet simpleTypes = new HashSet();

	public static boolean isSimpleType(final String type) {
		return simpleTypes.contains(type);
	}

	/* calls Integer.valueOf for example, to convert to an object */
	public static Object getObjectFromString(final String type, final String value) {
		Object rtn = null;
		// A String type returns the value unchanged, even when it is null or empty, because this
		// test comes before the empty check.
		if (type.equals(String.class.getName())) { return value; }
		// For any other type, null or "" yields null instead of a parse error.
		if (value == null || value.length() < 1) { return rtn; }
		if (conversionTable == null) {
			initializeTable();
		}
		final Object convObj = conversionTable.get(type);
		if (convObj != null) {
			// Any conversion failure, such as "abc" for java.lang.Integer, is caught and silently
			// gives null.
			try {
				if (convObj instanceof Method) {
					final Method mthd = (Method) convObj;
					// Static valueOf is invoked with a null receiver; type "int" with "42" yields
					// a boxed Integer 42, and "boolean" with "yes" yields Boolean.FALSE.
					rtn = mthd.invoke(null, new Object[] { value });
				} else if (convObj instanceof Constructor) {
					final Constructor ctor = (Constructor) convObj;
					rtn = ctor.newInstance(new Object[] { value });
				}
			} catch (final Exception exc) {
			}
		} else {
			// An unregistered type name is reported on standard error and null is returned.
			System.err.println(new StringBuffer().append("could not find [").append(type).append("]").toString());
		}
		return rtn;
	}

	/**
	 * Each wrapper's valueOf(String) is stored under both its class name and its primitive name,
	 * so "int" and "java.lang.Integer" share Integer.valueOf. BigInteger and BigDecimal are
	 * registered through their String constructors, which is why the table holds either Methods or
	 * Constructors.
	 */
	private static void initializeTable() {
		conversionTable = new Hashtable();
		try {
			Class cls;
			Method mthdConv;
			final Class[] mthdArgs = { (String.class) };
			// This array and the next are parallel: index i of one must name the same type as
			// index i of the other.
			final String[] classNames = { "java.lang.Byte", "java.lang.Integer", "java.lang.Boolean", "java.lang.Short", "java.lang.Long", "java.lang.Float", "java.lang.Double" };
			final String[] primitiveNames = { "byte", "int", "boolean", "short", "long", "float", "double" };
			for (int i = 0; i < classNames.length; i++) {
				cls = Class.forName(classNames[i]);
				mthdConv = cls.getMethod("valueOf", mthdArgs);
				conversionTable.put(classNames[i], mthdConv);
				conversionTable.put(primitiveNames[i], mthdConv);
			}
			final String[] valueOfClasses = { "java.sql.Time", "java.sql.Date", "java.sql.Timestamp" };
			for (int i = 0; i < valueOfClasses.length; i++) {
				cls = Class.forName(valueOfClasses[i]);
				mthdConv = cls.getMethod("valueOf", mthdArgs);
				conversionTable.put(valueOfClasses[i], mthdConv);
			}
			Class bigClass = BigInteger.class;
			Constructor bigCtor = bigClass.getConstructor(mthdArgs);
			conversionTable.put("java.math.BigInteger", bigCtor);

			bigClass = BigDecimal.class;
			bigCtor = bigClass.getConstructor(mthdArgs);
			conversionTable.put("java.math.BigDecimal", bigCtor);
		} catch (final Exception exc) {
			// If a lookup fails partway, the entries stored before it remain, and the table is
			// never rebuilt because it is no longer null.
			System.out.println(new StringBuffer().append("SpectUtility.initializeTable: ").append(exc).toString());
		}
	}

	/* Used to create new objects like Long, Integer, Boolean, etc using a string argument */
	public static Object newObject(final String className, final String argClass, final String argValue, final ClassLoader loader) {
		// Loads className through the given loader, or the default loader when it is null, then
		// calls its constructor that takes exactly argClass with the argument built by
		// getObjectFromString. For example, ("java.lang.Long", "java.lang.String", "7", null)
		// calls new Long("7"). Any failure is printed and null is returned.
		Object rtn = null;
		try {
			Class beanClass = null;
			if (loader != null) {
				beanClass = Class.forName(className, true, loader);
			} else {
				beanClass = Class.forName(className);
			}
			// argClass is loaded without the given loader, and a primitive keyword such as "int"
			// cannot be loaded by Class.forName, so such a call ends in the catch.
			final Class[] args = { Class.forName(argClass) };
			final Constructor ctor = beanClass.getConstructor(args);
			final Object argObj = getObjectFromString(argClass, argValue);
			rtn = ctor.newInstance(new Object[] { argObj });
		} catch (final Exception exc) {
			System.out.println(new StringBuffer().append("SpectUtility.newObject: ").append(exc).toString());
		}
		return rtn;
	}

	/* Sorts a property descriptor list based upon a particular ibmwcp attribute */
	public static PropertyDescriptor[] sortPropertyDescriptorsBy(final PropertyDescriptor[] properties, final String value) {
		// Sorts in place by exchange: each slot i is compared with every later slot, and the two
		// are swapped when the later one has a smaller Integer attribute or slot i has none. Null
		// and hidden entries are skipped on both sides and stay where they are. With ids [3, none,
		// 1], pass i=0 gives [1, none, 3] and pass i=1 gives [1, 3, none]. An attribute that is
		// not an Integer throws ClassCastException.
		if (properties == null) { return properties; }
		for (int i = 0; i < properties.length - 1; i++) {
			PropertyDescriptor prop1 = properties[i];
			if (prop1 == null || prop1.isHidden()) {
				continue;
			}
			Integer id1 = (Integer) prop1.getValue(value);
			for (int j = i + 1; j < properties.length; j++) {
				final PropertyDescriptor prop2 = properties[j];
				if (prop2 == null || prop2.isHidden()) {
					continue;
				}
				final Integer id2 = (Integer) prop2.getValue(value);
				if (id2 == null) {
					continue;
				}
				if (id1 == null || id1.compareTo(id2) > 0) {
					properties[i] = prop2;
					properties[j] = prop1;
					// After a swap, slot i's new occupant becomes the value compared against the
					// remaining entries.
					prop1 = prop2;
					id1 = id2;
				}
			}
		}
		return properties;
	}

	/* Sorts a property descriptor list based upon a particular ibmwcp attribute */
	public static Vector sortPropertyDescriptorsBy(final Vector properties, final String value) {
		// Same exchange sort as the array overload, applied in place to the Vector's elements.
		if (properties == null) { return properties; }
		for (int i = 0; i < properties.size() - 1; i++) {
			PropertyDescriptor prop1 = (PropertyDescriptor) properties.elementAt(i);
			if (prop1 == null || prop1.isHidden()) {
				continue;
			}
			Integer id1 = (Integer) prop1.getValue(value);
			for (int j = i + 1; j < properties.size(); j++) {
				final PropertyDescriptor prop2 = (PropertyDescriptor) properties.elementAt(j);
				if (prop2 == null || prop2.isHidden()) {
					continue;
				}
				final Integer id2 = (Integer) prop2.getValue(value);
				if (id2 == null) {
					continue;
				}
				if (id1 == null || id1.compareTo(id2) > 0) {
					properties.setElementAt(prop2, i);
					properties.setElementAt(prop1, j);
					prop1 = prop2;
					id1 = id2;
				}
			}
		}
		return properties;
	}

	/* Converts an object array to a String[] */
	public static String[] convertToStringArray(final Object arg) {
		// Null gives an empty array, and a String[] is returned as the same object. Any other
		// array is converted element by element with toString.
		String[] rtn = new String[0];
		if (arg == null) { return rtn; }
		if (arg instanceof String[]) { return (String[]) arg; }
		try {
			// For a non-array, Array.getLength throws before the assignment, so the empty array is
			// returned.
			rtn = new String[Array.getLength(arg)];
			for (int i = 0; i < Array.getLength(arg); i++) {
				rtn[i] = Array.get(arg, i).toString();
			}
		} catch (final IllegalArgumentException e) {
		}
		return rtn;
	}

	/**
	 * This method allows a certain amount of undetermined resources to be collected.
	 */
	public static void periodicCleanup() {
		System.gc();
	}

	/* generic method to convert a value from the Database to a string used by the date input */
	public static String dateFormatFromObject(final Object value, final DateFormat dateFormat) {
		// A String is returned unchanged, a Long is read as epoch milliseconds, and a Timestamp is
		// formatted directly. Null or any other type, such as a plain java.util.Date, gives "".
		String rtn = "";
		if (value == null) { return rtn; }
		if (value instanceof String) {
			rtn = (String) value;
		} else if (value instanceof Long) {
			final Long lval = (Long) value;
			rtn = dateFormat.format(new Date(lval.longValue()));
		} else if (value instanceof Timestamp) {
			rtn = dateFormat.format((Date) value);
		}
		return rtn;
	}

	/* Updates a bean with it's parameter data and throws an formatted exception if there is an error. */
	public static void updateBean(final Object beanObj, final PropertyDescriptor[] properties, final Hashtable parameters) throws Exception {
		// For each descriptor, looks up a RequestParm by property name and skips properties with
		// no entry. String content is converted by kind. File fields, marked by ibmwcp.type "file"
		// in any case, become bytes in the platform default charset. Array properties are split on
		// ";" and each piece is converted. Other properties go through getObjectFromString.
		// Non-String content is passed through unchanged.
		for (int i = 0; i < properties.length; i++) {
			final PropertyDescriptor propertyDescriptor = properties[i];
			final String propName = propertyDescriptor.getName();
			final Class propTypeClass = propertyDescriptor.getPropertyType();
			// Class.getName gives forms such as "[Ljava.lang.Integer;" for Integer[] and "[I" for
			// int[].
			String propType = propTypeClass.getName();
			final Method writeMethod = propertyDescriptor.getWriteMethod();
			final RequestParm reqparm = (RequestParm) parameters.get(propName);
			if (reqparm == null) {
				continue;
			}
			Object propValue = reqparm.getContent();
			boolean bFile = false;
			final String fieldType = (String) propertyDescriptor.getValue("ibmwcp.type");
			if (fieldType == null) {
				bFile = false;
			} else if (fieldType.equalsIgnoreCase("file")) {
				bFile = true;
			}
			if (bFile) {
				if (propValue instanceof String) {
					propValue = ((String) propValue).getBytes();
				}
			} else if (propTypeClass.isArray()) {
				if (propValue instanceof String) {
					// class[-L...;]
					if (propType.startsWith("class ")) {
						// Strips the "class " prefix that Class.toString would add.
						propType = propType.substring(6);
					}
					// "[Ljava.lang.Integer;" becomes "Ljava.lang.Integer;" here and
					// "java.lang.Integer" after the next step. A primitive array such as "[I" ends
					// as "I", which is not a conversion-table key.
					if (propType.startsWith("[")) {
						propType = propType.substring(1);
					}
					if (propType.startsWith("L") && propType.endsWith(";")) {
						propType = propType.substring(1, propType.length() - 1);
					}
					// StringTokenizer drops empty pieces, so "1;;2" yields a two-element array,
					// sized by countTokens.
					final StringTokenizer st = new StringTokenizer((String) propValue, ";");
					propValue = Array.newInstance(propTypeClass.getComponentType(), st.countTokens());
					for (int j = 0; st.hasMoreTokens(); j++) {
						Array.set(propValue, j, getObjectFromString(propType, st.nextToken()));
					}
				}
			} else {
				if (propValue instanceof String) {
					propValue = getObjectFromString(propType, (String) propValue);
				}
			}
			// A file property with null content is not written, so the bean keeps its current
			// value. A null for any other property is still passed to the setter.
			if (bFile && propValue == null) {
				continue;
			}
			// Properties without a setter are skipped silently.
			if (writeMethod != null) {
				try {
					writeMethod.invoke(beanObj, new Object[] { propValue });
				} catch (final IllegalArgumentException e) {
					// A type mismatch from invoke is rethrown with the setter's parameter types
					// and the value's class appended, for example "... - (int); java.lang.String".
					// Other reflective exceptions propagate unchanged.
					final Class[] argTypes = writeMethod.getParameterTypes();
					final StringBuffer msg = new StringBuffer(e.getMessage());
					msg.append(" - (");

					for (int j = 0; j < argTypes.length; j++) {
						msg.append(argTypes[j].getName());
						if (j < argTypes.length - 1) {
							msg.append(", ");
						}
					}
					msg.append("); ");
					msg.append(propValue == null ? "null" : propValue.getClass().getName());
					throw new IllegalArgumentException(msg.toString());
				}
			}
		}
	}

	/*
	 * Updates a bean with it's parameter data and throws an formatted exception if there is an error. The data can be
	 * either a RequestParm object or an Object
	 */
	public static void updateBean2(final Object beanObj, final PropertyDescriptor[] properties, final java.util.Map parameters) throws Exception {
		// Follows the same steps as updateBean, except that a map value may be a RequestParm,
		// whose content is unwrapped, or any other object, which is used as is.
		for (int i = 0; i < properties.length; i++) {
			final PropertyDescriptor propertyDescriptor = properties[i];
			final String propName = propertyDescriptor.getName();
			final Class propTypeClass = propertyDescriptor.getPropertyType();
			String propType = propTypeClass.getName();
			final Method writeMethod = propertyDescriptor.getWriteMethod();
			final Object parm = parameters.get(propName);
			if (parm == null) {
				continue;
			}
			Object propValue = null;
			if (parm instanceof RequestParm) {
				propValue = ((RequestParm) parm).getContent();
			} else {
				propValue = parm;
			}
			boolean bFile = false;
			final String fieldType = (String) propertyDescriptor.getValue("ibmwcp.type");
			if (fieldType == null) {
				bFile = false;
			} else if (fieldType.equalsIgnoreCase("file")) {
				bFile = true;
			}
			if (bFile) {
				if (propValue instanceof String) {
					propValue = ((String) propValue).getBytes();
				}
			} else if (propTypeClass.isArray()) {
				if (!propTypeClass.isPrimitive() && propValue instanceof String) {
					// class[-L...;]
					if (propType.startsWith("class ")) {
						propType = propType.substring(6);
					}
					if (propType.startsWith("[")) {
						propType = propType.substring(1);
					}
					if (propType.startsWith("L") && propType.endsWith(";")) {
						propType = propType.substring(1, propType.length() - 1);
					}
					final StringTokenizer st = new StringTokenizer((String) propValue, ";");
					propValue = Array.newInstance(propTypeClass.getComponentType(), st.countTokens());
					for (int j = 0; st.hasMoreTokens(); j++) {
						Array.set(propValue, j, getObjectFromString(propType, st.nextToken()));
					}
				}
			} else {
				if (propValue instanceof String) {
					propValue = getObjectFromString(propType, (String) propValue);
				}
			}
			if (bFile && propValue == null) {
				continue;
			}
			if (writeMethod != null) {
				try {
					writeMethod.invoke(beanObj, new Object[] { propValue });
				} catch (final IllegalArgumentException e) {
					final Class[] argTypes = writeMethod.getParameterTypes();
					final StringBuffer msg = new StringBuffer(e.getMessage());
					msg.append(" - (");

					for (int j = 0; j < argTypes.length; j++) {
						msg.append(argTypes[j].getName());
						if (j < argTypes.length - 1) {
							msg.append(", ");
						}
					}
					msg.append("); ");
					msg.append(propValue == null ? "null" : propValue.getClass().getName());
					throw new IllegalArgumentException(msg.toString());
				}
			}
		}
	}

	/*
	 * Copies a bean of unknown type to another of the same type. It is assumed that their both instances of the same
	 * class.
	 */
	public static void copyBean(final Object resourceFrom, final Object resourceTo) {
		// Introspects only the source's class and copies every property that has both a getter and
		// a setter, handing the getter's result to the setter without cloning it. The first
		// failure is printed and stops the loop, and properties already copied stay copied.
		if (resourceFrom == null || resourceTo == null) { return; }
		PropertyDescriptor[] properties = null;
		try {
			final Class beanClass = resourceFrom.getClass();
			final BeanInfo bifo = Introspector.getBeanInfo(beanClass);
			properties = bifo.getPropertyDescriptors();
			final Object[] emptyParm = new Object[0];
			for (int i = 0; i < properties.length; i++) {
				final PropertyDescriptor propertyDescriptor = properties[i];
				final Method readMethod = propertyDescriptor.getReadMethod();
				final Method writeMethod = propertyDescriptor.getWriteMethod();
				if (readMethod != null && writeMethod != null) {
					final Object value = readMethod.invoke(resourceFrom, emptyParm);
					writeMethod.invoke(resourceTo, new Object[] { value });
				}
			}
		} catch (final Exception exc) {
			System.out.println(new StringBuffer().append("SpectUtility.copyBean: ").append(exc).toString());
		}
	}

	/* Returns the primary PropertyDescriptor */
	public static PropertyDescriptor getPrimaryDescriptor(final BeanInfo beanInfo, final PropertyDescriptor[] properties) {
		// Reads the bean descriptor's "resourceIdPropertyName" attribute and returns the first
		// descriptor with that name. The result is null when the attribute is absent or no name
		// matches.
		PropertyDescriptor primaryPD = null;
		if (beanInfo == null || properties == null) { return primaryPD; }
		final BeanDescriptor beanDesc = beanInfo.getBeanDescriptor();
		final String resIdName = (String) beanDesc.getValue("resourceIdPropertyName");
		for (int i = 0; i < properties.length; i++) {
			final PropertyDescriptor pdesc = properties[i];
			if (pdesc.getName().equals(resIdName)) {
				primaryPD = pdesc;
				break;
			}
		}
		return primaryPD;
	}

	/* Returns the primary PropertyDescriptor */
	public static PropertyDescriptor getPrimaryDescriptor(final String beanName, final ClassLoader loader) {
		// Falls back to the first descriptor when none is marked primary. An empty descriptor
		// array, a class that cannot load or an introspection error is printed, and null is
		// returned.
		PropertyDescriptor primaryPD = null;
		try {
			Class beanClass = null;
			if (loader != null) {
				beanClass = Class.forName(beanName, true, loader);
			} else {
				beanClass = Class.forName(beanName);
			}
			final BeanInfo bifo = Introspector.getBeanInfo(beanClass);
			final PropertyDescriptor[] properties = bifo.getPropertyDescriptors();
			primaryPD = getPrimaryDescriptor(bifo, properties);
			if (primaryPD == null) {
				primaryPD = properties[0];
			}
		} catch (final Exception exc) {
			System.out.println(new StringBuffer().append("SpectUtility.getPrimaryDescriptor2: ").append(exc).toString());
		}
		return primaryPD;
	}

	/* Returns the max length from the PropertyDescriptor */
	public static int getDescriptorMaxLength(final PropertyDescriptor propertyDescriptor) {
		// Starts at 50 and lets ibmwcp.length override it. ibmwcp.dbtype is consulted only when
		// ibmwcp.length is present and below 1; otherwise a present ibmwcp.scale adds 2. The
		// result is then clamped to 1..255. For example, length 0 with dbtype Types.TIME gives 8,
		// length 8 with a scale gives 10, and length 300 gives 255.
		int maxLength = 50;
		Integer ms = (Integer) propertyDescriptor.getValue("ibmwcp.length");
		if (ms != null) {
			maxLength = ms.intValue();
		}
		if (maxLength < 1) {
			final Integer dbtype = (Integer) propertyDescriptor.getValue("ibmwcp.dbtype");
			if (dbtype != null) {
				maxLength = getLengthFromType(dbtype.intValue());
			}
		} else {
			ms = (Integer) propertyDescriptor.getValue("ibmwcp.scale");
			if (ms != null) {
				maxLength += 2;
			}
		}
		if (maxLength < 1) {
			maxLength = 50;
		}
		if (maxLength > 255) {
			maxLength = 255;
		}
		return maxLength;
	}

	/* Converts a string to an integer and returns the given default if it could not be converted */
	public static int convertStringToInt(final String val, final int defVal) {
		// Null or unparsable input returns the default; for example, ("12x", -1) gives -1.
		int rtn = defVal;
		try {
			rtn = Integer.parseInt(val);
		} catch (final Exception exc) {
		}
		return rtn;
	}

	/* Tests to see if a particular attribute exists in one of the property descriptors */
	public static boolean propertyDescriptorsHaveAttributeBy(final PropertyDescriptor[] properties, final String value) {
		// Returns true at the first non-null, non-hidden descriptor that carries a non-null value
		// for the attribute name.
		boolean hasType = false;
		if (properties == null) { return hasType; }
		for (int i = 0; i < properties.length; i++) {
			final PropertyDescriptor prop1 = properties[i];
			if (prop1 == null || prop1.isHidden()) {
				continue;
			}
			final Object type = prop1.getValue(value);
			if (type != null) {
				hasType = true;
				break;
			}
		}
		return hasType;
	}

	/**
	 * Maps a java.sql.Types code to a display width; codes not listed, such as VARCHAR, keep 50,
	 * and TIMESTAMP gives 26.
	 */
	public static int getLengthFromType(final int type) {
		int length = 50;
		switch (type) {
		case Types.NUMERIC:
		case Types.DECIMAL:
			length = 5;
			break;
		case Types.INTEGER:
		case Types.REAL:
			length = 10;
			break;
		case Types.SMALLINT:
			length = 6;
			break;
		case Types.BIGINT:
		case Types.FLOAT:
		case Types.DOUBLE:
			length = 20;
			break;
		case Types.LONGVARCHAR:
			length = 255;
			break;
		case Types.DATE:
			length = 10;
			break;
		case Types.TIME:
			length = 8;
			break;
		case Types.TIMESTAMP:
			length = 26;
			break;
		}
		return length;
	}

	/* Method to get the property descriptors of a bean */
	public static Vector getPropertyDescriptors(final String beanName, final ClassLoader loader) {
		// The Vector holds at most one element, the primary descriptor, and is empty when
		// getPrimaryDescriptor returns null.
		final Vector propertyDescList = new Vector(1);

		final PropertyDescriptor primaryPD = getPrimaryDescriptor(beanName, loader);
		if (primaryPD != null) {
			propertyDescList.addElement(primaryPD);
		}

		return propertyDescList;
	}

	/*
	 * returns a string representation of resource data. The format is {Display Name1=value1},{Display Name2=value2}
	 */
	public static String resourceToString(final Vector propertyDescList, final Resource resource) throws IllegalAccessException, InvocationTargetException {
		// With descriptors "Name" and "Id" returning "a" and 5, the result is "{{Name=a},{Id=5}}".
		// Descriptors without a getter are skipped. A getter's own exception surfaces as
		// InvocationTargetException.
		final Object[] emptyParm = new Object[0];

		final StringBuffer data = new StringBuffer("{");
		for (int i = 0; i < propertyDescList.size(); i++) {
			final PropertyDescriptor pd = (PropertyDescriptor) propertyDescList.elementAt(i);
			final Method readMethod = pd.getReadMethod();
			if (readMethod == null) {
				continue;
			}
			if (i > 0) {
				data.append(",");
			}
			data.append(new StringBuffer().append("{").append(pd.getDisplayName()).append("=").append(readMethod.invoke(resource, emptyParm).toString()).append("}").toString());
		}
		data.append("}");

		return data.toString();
	}

	static {
		// Runs once when the class loads; wrapper names come from getName, and primitives are
		// added as their keywords.
		simpleTypes.add(Boolean.class.getName());
		simpleTypes.add(String.class.getName());
		simpleTypes.add(Timestamp.class.getName());
		simpleTypes.add(Time.class.getName());
		simpleTypes.add(java.sql.Date.class.getName());
		simpleTypes.add(Integer.class.getName());
		simpleTypes.add(Long.class.getName());
		simpleTypes.add(Short.class.getName());
		simpleTypes.add(Float.class.getName());
		simpleTypes.add(Double.class.getName());
		simpleTypes.add(BigInteger.class.getName());
		simpleTypes.add(BigDecimal.class.getName());
		simpleTypes.add("byte");
		simpleTypes.add("int");
		simpleTypes.add("boolean");
		simpleTypes.add("short");
		simpleTypes.add("long");
		simpleTypes.add("float");
		simpleTypes.add("double");
	}
}
