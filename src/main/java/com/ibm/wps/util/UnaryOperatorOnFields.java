package com.ibm.wps.util;

import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.maps.MapAccessor;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Set;

/** Returns calculated String values based on fields defined within
 *  a given class.
 *  <p>
 *  Finds all the public static fields defined on a given class and
 *  exposes those fields and their underlying values, as a {@link String},
 *  as a {@link MapAccessor MapAccessor<String>} thereby allowing a 
 *  given class to be accessed as a map.
 *  </p> 
 */
public class UnaryOperatorOnFields implements Functional.UnaryOperator<Object, String>, MapAccessor<String>
{
    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " + 
        "(C) Copyright Examplesoft Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
	 * Provides field access exposed as a {@link Functional.Generator Generator<String>}.
	 */
	private static final class FieldReference implements Functional.Generator<String>
	{
	    /**
		 * Constructs a new <code>FieldReference</code> instance.
		 *
		 * @param aField value to use when generating values.
		 */
		private FieldReference(final Field aField) { this.field = aField; }

		/** @see com.ibm.utilities.collections.stl.Functional.Generator#generate() */
        public String generate() throws StlException
        {
        	// Static fields need no instance, hence get(null). Any failure to read a field, such
        	// as an IllegalAccessException, returns null, the same as a field whose value is null.
        	try { Object value = this.field.get(null); return value != null ? value.toString() : null; }
        	catch (Exception ex) { return null; }
        }

        /** Field reference used when generating values. */
        private final Field field;
	}

	/** Class name constant. */
	private static final String LOG_CLASS = UnaryOperatorOnFields.class.getName();
	
	/** Log constant. */
	private static final java.util.logging.Level LOG_LEVEL = java.util.logging.Level.FINER;
	
	/** Logger constant. */
	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(LOG_CLASS);

	/**
	 * Initializes a map instance with all public static fields defined
	 * within a given class.
	 * 
	 * @param aClass to use when determining public static field instances.
	 * @param aDups to ensure non-duplicated base class or inherited interface(s) fields are processed.
	 * @param aDst map the field references are added to.
	 * @return map instance containing public static field instances.
	 */
	private static final Map<String, FieldReference> 
		addFields(Class<?> aClass, Set<Class<?>> aDups, final Map<String, FieldReference> aDst)
	{
		// aDups.add is false for a type already visited, so an interface reached by several paths
		// is walked once. A null supertype, from Object or an interface, ends the recursion.
		if(aClass != null && aDups.add(aClass))
		{
			// Supertypes are walked before aClass itself. Keys are simple field names, so when
			// several fields share a name, the one put last replaces the others.
			addFields(aClass.getSuperclass(), aDups, aDst);

			for(Class<?> iface : aClass.getInterfaces())
				addFields(iface, aDups, aDst);

			// getFields returns only public fields, including inherited ones, which the supertype
			// walks above already added, so only static fields declared by aClass itself are taken.
			for (Field field : aClass.getFields()) 
				if(Modifier.isStatic(field.getModifiers()) && field.getDeclaringClass() == aClass)
				{
					String key = field.getName();
					aDst.put(key, new FieldReference(field));
				}
		}

		return aDst;
	}
	
	/**
	 * Constructs a new <code>UnaryOperatorOnFields</code> instance
	 * that will extract all public static fields defined with the
	 * given <code>aClass</code> parameter.
	 * 
	 * @param aClass to extract public static fields for.
	 */
    public UnaryOperatorOnFields(Class<?> aClass)
    {
    	// The assert only runs when assertions are enabled. Without it, a null aClass gives an
    	// empty map, because addFields skips null, and every lookup then returns null.
    	assert aClass != null;
    	
    	this.clz = aClass;
    	// The set of fields is fixed here, but values are read on each lookup through
    	// FieldReference.generate, so later changes to non-final static fields are seen.
    	this.fieldValues = 
    		Maps.unmodifiableMap(
    				addFields(
    					this.clz, 
    					Collections.<Class<?>>newHashSet(), Collections.<String,FieldReference>newHashMap()));
    }

    /**
     * Delegates a call to {@link #unFct(Object)} after converting
     * a non-{@code null} <code>aKey</code> to a {@link String}
     * --by way of an invocation of {@link Object#toString()}--.
     * 
     * @see com.ibm.utilities.collections.maps.MapAccessor#get(java.lang.Object)
	 */
	public String get(Object aKey)
	{
		return this.unFct(aKey != null ? aKey.toString() : null);
	}

	/**
	 * Invoked with the intent to perform an operation over
	 * the parameter <code>key</code>.
	 * 
	 * @param key to furnish.
	 * @return the result of applying this operation to the 
	 * parameter <code>key</code>.
	 * @see Functional.UnaryOperator#unFct(Object)
	 */
	public String unFct(Object key) throws StlException
	{
		String LOG_METHOD = "unFct(key)";
		// Checked once so entering and exiting agree and no argument array is built when FINER is
		// off.
		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		
		if(bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[]{key, this.clz});

		// Keys are field names. get converts its key to a String first, but a direct unFct call
		// with another key type finds nothing unless that key equals a name.
		FieldReference fieldRef = this.fieldValues.get(key);
		String result =  fieldRef != null ? fieldRef.generate() : null;

		if(bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, result);
		return result;
	}

    /**
     * References to the public static fields of the class, keyed by field name.
     */
    private final UnmodifiableMap<String, FieldReference> fieldValues;

	/** The base class or interface this object extracts public static fields for. */
	private final Class<?> clz;
}
