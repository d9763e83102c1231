package com.ibm.jsw.taglib;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Helper class to convert beans to Java Script Object Notation for inclusion in a dynamic JSP to be sent to a client browser.
 */
public class BeanToJavaScriptConverter {
	private static final String copyright =
		"Licensed Materials - Property of Example Corp\n" +
		"\n" +
		"5724-B88\n" +
		"\n" +
		"© Copyright Example Corp.  2001, 2002";
		
	/**
	 * Nested beans are expanded only while the level is below this value; the top-level call
	 * starts at level 0.
	 */
	public static final int maxRecursionLevels = 1;
	/**
	 * The order of these values is significant: getSetProperties compares them with > to group
	 * text and the date kinds.
	 */
	public static final int _typeOtherObject = 0;
	public static final int _typeText = 1;
	public static final int _typeDate = 2;
	public static final int _typeTime = 3;
	public static final int _typeTimestamp = 4;

	/* Determine how to deal with the property based on the include and exclude property lists */
	private static boolean includeProperty(PropertyDescriptor pd, Vector refProperties, String idProperty) {
		
		// Include all properties if refProperties is null
		if (refProperties == null)
			return true;
		
		// Do not show properties declared as hidden
		if (pd == null || pd.isHidden())
			return false;

		// Do not show write-only properties
		if (pd.getReadMethod() == null)
			return false;
		
		// Always show properties that are named by the "idProperty" specification
		if (pd.getName().equals(idProperty))
			return true;

		// If list of properties are specified, only show the listed properties
		if (!refProperties.contains(pd.getName()))
			return false;
		
		return true;
	}

	// Basic type Public methods
		
	public static int getSupportedPropertyType(PropertyDescriptor pd) {
		// The type is matched by exact class name, and the basic-type check runs first.
		// java.util.Date and java.sql.Date both map to _typeDate, while java.sql.Time and
		// java.sql.Timestamp get their own codes.
		Class propTypeClass =  pd.getPropertyType();
		String propType = BeanSupport.trimType(propTypeClass.getName());
		
		if (BeanSupport.isBasicType(propType)) {
			return _typeText;
		} else if (propType.equals("java.util.Date") || propType.equals("java.sql.Date")) {
			return _typeDate;
		} else if (propType.equals("java.sql.Time")) {
			return _typeTime;
		} else if (propType.equals("java.sql.Timestamp")) { 
			return _typeTimestamp;
		} else {
			return _typeOtherObject;
		}
	}
	
	/**
	 * Generates serialized javascript for an input object. object serialization will not extend beyond beans. 
	 * The object must be an array of 1 or more beans or a single bean. this serializer can not handle
	 * single-dimensional arrays of basic types.
	 *
	 * @param request HttpServletRequest is required to determine the locale to use to format dates.
	 * @param obj The object array of beans or the bean to generat serialized JavaScript from. 
	 * @param name String name of the model class.
	 * @param refProperties Vector list of property names to use to select which properties of the object should be serialized. If null,
	 *	all properties of the object should be serialized.
	 * @param jsVarName String name to assign to the new JavaScript variable
	 * @param idProperty Name of the id property (excluded properties filter do not apply to this property)
	 * @returns String java script object notation.
	 *
	 */
	public static String toJavaScript(HttpServletRequest request, Object obj, String name, Vector refProperties, String jsVarName, String idProperty) throws JspTagException {
		// This overload uses no formats, raw values without enumeration lookup, and level 0.
		return toJavaScript(request, obj, name, refProperties, null, jsVarName, idProperty, false, 0);
	}

	/**
	 * Generates serialized javascript for an input object. object serialization will not extend beyond beans. 
	 * The object must be an array of 1 or more beans or a single bean. this serializer can not handle
	 * single-dimensional arrays of basic types.
	 *
	 * @param request HttpServletRequest is required to determine the locale to use to format dates.
	 * @param obj The object array of beans or the bean to generat serialized JavaScript from. 
	 * @param name String name of the model class.
	 * @param refProperties Vector list of property names to use to select which properties of the object should be serialized. If null,
	 *	all properties of the object should be serialized.
	 * @param refPropertiesFormat String a string array specifying the date format. May be null. Otherwise, must be the same size (in order)
	 *	as refProperties.
 	 *
 	 * The values to be specified in refPropertiesFormat should be one of the following string constants if the intended
 	 * date format is one of the Java JDK defined formats : FULL, LONG, MEDIUM, SHORT, TIMESTAMP, TIMESTAMP_FULL,
 	 * TIMESTAMP_LONG, TIMESTAMP_MEDIUM, TIMESTAMP_SHORT, TIME, TIME_FULL, TIME_LONG, TIME_MEDIUM, TIME_SHORT. The string
 	 * values of the constants are the values of themselves. For example, the string value of SHORT is "SHORT". 
 	 *
 	 * A date pattern string described in the java.text.SimpleDateFormat class may also be specified in refPropertiesFormat.
	 *
 	 * An empty string value will result in the use of the default corresponding constant defined in propType.
	 *
	 * @param jsVarName String name to assign to the new JavaScript variable
	 * @param idProperty Name of the id property (excluded properties filter do not apply to this property)
	 * @returns String java script object notation.
	 *
	 */
	public static String toJavaScript(HttpServletRequest request, Object obj, String name, Vector refProperties, 
		Vector refPropertiesFormat, String jsVarName, String idProperty) throws JspTagException {
		// The values are not replaced by display text, and level 0 marks the top-level object.
		return toJavaScript(request, obj, name, refProperties, refPropertiesFormat, jsVarName, idProperty, false, 0);
	}

	/**
	 * Generates serialized javascript for an input object. object serialization will not extend beyond beans. 
	 * The object must be an array of 1 or more beans or a single bean. this serializer can not handle
	 * single-dimensional arrays of basic types.
	 *
	 * @param request HttpServletRequest is required to determine the locale to use to format dates.
	 * @param obj The object array of beans or the bean to generat serialized JavaScript from. 
	 * @param name String name of the model class.
	 * @param refProperties Vector list of property names to use to select which properties of the object should be serialized. If null,
	 *	all properties of the object should be serialized.
	 * @param refPropertiesFormat String a string array specifying the date format. May be null. Otherwise, must be the same size (in order)
	 *	as refProperties.
	 *
 	 * The values to be specified in refPropertiesFormat should be one of the following string constants if the intended
 	 * date format is one of the Java JDK defined formats : FULL, LONG, MEDIUM, SHORT, TIMESTAMP, TIMESTAMP_FULL,
 	 * TIMESTAMP_LONG, TIMESTAMP_MEDIUM, TIMESTAMP_SHORT, TIME, TIME_FULL, TIME_LONG, TIME_MEDIUM, TIME_SHORT. The string
 	 * values of the constants are the values of themselves. For example, the string value of SHORT is "SHORT". 
 	 *
 	 * A date pattern string described in the java.text.SimpleDateFormat class may also be specified in refPropertiesFormat.
	 *
 	 * An empty string value will result in the use of the default corresponding constant defined in propType.
	 *
	 * @param jsVarName String name to assign to the new JavaScript variable
	 * @param idProperty Name of the id property (excluded properties filter do not apply to this property)
	 * @param bForDisplayOnly Boolean Indicates whether the data output by this method is only to be used for displaying data directly to users
	 *	in a browser. If true, a text value that matches a key of the property's "enumerationValues" entries is replaced by the
	 *	display value of that entry. Otherwise the value is output as is.
	 * @returns String java script object notation.
	 *
	 */
	public static String toJavaScript(HttpServletRequest request, Object obj, String name, Vector refProperties, 
		Vector refPropertiesFormat, String jsVarName, String idProperty, boolean bForDisplayOnly) throws JspTagException {
		return toJavaScript(request, obj, name, refProperties, refPropertiesFormat, jsVarName, idProperty, bForDisplayOnly, 0);
	}
	
	/**
	 * Generates serialized javascript for an input object. object serialization will not extend beyond beans. 
	 * The object must be an array of 1 or more beans or a single bean. this serializer can not handle
	 * single-dimensional arrays of basic types.
	 *
	 * @param request HttpServletRequest is required to determine the locale to use to format dates.
	 * @param obj The object array of beans or the bean to generat serialized JavaScript from. 
	 * @param name String name of the model class.
	 * @param refProperties Vector list of property names to use to select which properties of the object should be serialized. If null,
	 *	all properties of the object should be serialized.
	 * @param refPropertiesFormat String a string array specifying the date format. May be null. Otherwise, must be the same size (in order)
	 *	as refProperties.
	 *
 	 * The values to be specified in refPropertiesFormat should be one of the following string constants if the intended
 	 * date format is one of the Java JDK defined formats : FULL, LONG, MEDIUM, SHORT, TIMESTAMP, TIMESTAMP_FULL,
 	 * TIMESTAMP_LONG, TIMESTAMP_MEDIUM, TIMESTAMP_SHORT, TIME, TIME_FULL, TIME_LONG, TIME_MEDIUM, TIME_SHORT. The string
 	 * values of the constants are the values of themselves. For example, the string value of SHORT is "SHORT". 
 	 *
 	 * A date pattern string described in the java.text.SimpleDateFormat class may also be specified in refPropertiesFormat.
	 *
 	 * An empty string value will result in the use of the default corresponding constant defined in propType.
	 *
	 * @param jsVarName String name to assign to the new JavaScript variable
	 * @param idProperty Name of the id property (excluded properties filter do not apply to this property)
	 * @param bForDisplayOnly Boolean Indicates whether the data output by this method is only to be used for displaying data directly to users
	 *	in a browser. If true, a text value that matches a key of the property's "enumerationValues" entries is replaced by the
	 *	display value of that entry. Otherwise the value is output as is.
	 * @param level Integer specifying the recursion level relative to the the original object.
	 *
	 * @returns String java script object notation.
	 *
	 */
	public static String toJavaScript(HttpServletRequest request, Object obj, String name, Vector refProperties, Vector refPropertiesFormat, String jsVarName, String idProperty, boolean bForDisplayOnly, int level) throws JspTagException {
		Class beanClass;
		BeanInfo bifo;
		Vector includedProperties;
		PropertyDescriptor propertyDescriptor;
		PropertyDescriptor[] properties;
		int i;
		boolean forDisplayOnly = bForDisplayOnly;
		
		// A null object yields no script at all. A parent refers to a null child as [] instead.
		if (obj == null) {
			return "";
		}

		// This mutates the caller's vectors. The id property is appended to refProperties so it is
		// always serialized, and an empty format is appended to refPropertiesFormat so both lists
		// grow together; an empty format means the default format for the property's type.
		if ((refProperties != null) && (idProperty != null) && !refProperties.contains(idProperty)) {
			refProperties.add(idProperty);
			
			if (refPropertiesFormat != null)
				refPropertiesFormat.add("");
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		OutputStreamWriter out;
		
		try {
		    // The session attribute "shortCharacterEncoding" names the output charset, and the
		    // same name decodes the bytes at line 364 so characters round-trip. Only an
		    // unsupported name falls back to the platform default; a null name makes the
		    // OutputStreamWriter constructor throw.
		    out = new OutputStreamWriter(stream, (String) request.getSession().getAttribute("shortCharacterEncoding"));
		}
		catch (UnsupportedEncodingException e) {
		    out = new OutputStreamWriter(stream);
		}
	
		try {		
			if (obj.getClass().isArray())
				beanClass = obj.getClass().getComponentType();
			else
				beanClass = obj.getClass();
	

			try {
				bifo = Introspector.getBeanInfo(beanClass);
			} catch(IntrospectionException e) {
				throw new JspTagException("Exception introspecting class " + beanClass.getName() + ".");
			}

			bifo.getBeanDescriptor();
		
			includedProperties = new Vector();	
	
			properties = bifo.getPropertyDescriptors();

			// Determine which properties will be included.

			if (properties != null) {
				for (i = 0; i < properties.length; i++) {
					propertyDescriptor = properties[i];
										
					// Determine how to deal with the property based on the include/exclude property
					//	constraints specified in request object.
					
					if (includeProperty(propertyDescriptor, refProperties, idProperty)) {
						int propType = getSupportedPropertyType(propertyDescriptor);

						/*
							Generate objects for attached beans, if any. Perform this only if
							the recursion limit has not been reached.
						*/
				
						if (propType == _typeOtherObject) {
							// maxRecursionLevels is 1, so only beans directly under the top-level
							// object are expanded. At deeper levels the continue also skips the
							// add at the end of the loop, so nested object properties are left out
							// of the closure entirely.
							if (level >= maxRecursionLevels)
								continue;

							// Handle a single property. Call the JavaScript generator method
							//  that is used for top-level data.

							Method getMethod = propertyDescriptor.getReadMethod();
			
							if (getMethod != null) {
								try {
									if (obj.getClass().isArray()) {
										Object[] objArray = (Object[]) obj;

										for (int objNumber = 0; objNumber < objArray.length; objNumber++) {
											// Child definitions are written before this object's
											// function and variable, so the child variable exists
											// when the parent's assignment refers to it. The child
											// variable is jsVarName + property name + element
											// index; for example, "orders" + "customer" + 2 gives
											// "orderscustomer2". Line 541 must build the same
											// name. The child gets no formats and no id property.
											out.write(toJavaScript(request, getMethod.invoke(((Object[]) obj)[objNumber]),
												name + propertyDescriptor.getName(), getChildRefProperties(propertyDescriptor.getName(),
												refProperties), null, jsVarName + propertyDescriptor.getName() + objNumber, null, forDisplayOnly, level + 1));
										}
									} else {
										// For a single bean the child variable always ends in "0",
										// which matches objIndex 0 passed to getSetProperties at
										// line 353.
										out.write(toJavaScript(request, getMethod.invoke(obj), name + propertyDescriptor.getName(),
											getChildRefProperties(propertyDescriptor.getName(), refProperties), null,
											jsVarName + propertyDescriptor.getName() + "0", null, forDisplayOnly, level + 1));
									}
								} catch (IllegalAccessException ex) {
									throw new JspTagException("Illegal access calling " + getMethod.getName() +
										" method on class " + beanClass.getName() + ". Ensure method is public.");
								} catch (InvocationTargetException ex) {
									ex.printStackTrace();
									throw new JspTagException("Exception in " + getMethod.getName() + " method on class " +
										beanClass.getName() + ". Check error log.");
								}
							}
						}
						
						includedProperties.add(propertyDescriptor);
					}
				}
			}
	
			// Define a closure for the current object.
			
			out.write("function jswObject_");
			out.write(name);
			out.write("() {\n");
	
			// Text properties start as "" and all others as null, matching how getSetProperties
			// writes null text values as "".
			for(int propNumber = 0; propNumber < includedProperties.size(); propNumber++) {
				propertyDescriptor = (PropertyDescriptor) includedProperties.get(propNumber);
	
				if (propertyDescriptor != null ) {
					int propType = getSupportedPropertyType(propertyDescriptor);
					
					if (propType == _typeText) {
						out.write("var ");
						out.write(propertyDescriptor.getName());
						out.write(" = \"\";\n");
					} else {
						out.write("var ");
						out.write(propertyDescriptor.getName());
						out.write(" = null;\n");
					}
				}
			}
	
			out.write("}\n");
		
			// Handle arrays by creating an array of closures.
	
			if (obj.getClass().isArray()) {
				// An array becomes a JavaScript array with one closure instance per element,
				// assigned as jsVarName[0], jsVarName[1], and so on.
				out.write("var ");
				out.write(jsVarName);
				out.write(" = [];\n\n");
	
				Object[] objArray = (Object[]) obj;
				
				for(int objNumber = 0; objNumber < objArray.length; objNumber++)
					out.write(getSetProperties(request, objArray[objNumber], objNumber, jsVarName + "[" + objNumber + "]", name, refPropertiesFormat, jsVarName, includedProperties, forDisplayOnly));
			} else {
				out.write("var ");
				out.write(jsVarName);
				out.write(";\n");
				out.write(getSetProperties(request, obj, 0, jsVarName, name, refPropertiesFormat, jsVarName,
					includedProperties, forDisplayOnly));
			}
		
			out.flush();
        }
        catch (IOException e) {
		    throw new JspTagException("Jsp tag error writing to response stream.");
        }
		
        try {
            return stream.toString((String) request.getSession().getAttribute("shortCharacterEncoding"));
        }
        catch (UnsupportedEncodingException e) {
            return stream.toString();
        }
	}

	/**
	 * Helper method called by hellper methods for generating JavaScript definition for array objects and also for generating
	 * definition for non-array data.
 	 *
	 * @param request HttpServletRequest is required to determine the locale to use to format dates.
	 * @param obj Object object whose properties should be placed in output stream.
	 * @param objIndex Integer index if this is an array, 0 otherwise.
	 * @param varReference String reference to the object's properties, includes the index if applicable.
	 * @param name String name of the model class.
	 * @param refPropertiesFormat Vector list of date formats, one per included property. May be null.
	 * @param jsVarName String name to assign to the new JavaScript variable
	 * @param includedProperties Vector list of the property descriptors to output.
	 * @param bForDisplayOnly Boolean Indicates whether the data output by this method is only to be used for displaying data directly to users
	 *	in a browser. If true, a text value that matches a key of the property's "enumerationValues" entries is replaced by the
	 *	display value of that entry. Otherwise the value is output as is.
	 */
	public static String getSetProperties(HttpServletRequest request, Object obj, int objIndex, String varReference, String name, Vector refPropertiesFormat, String jsVarName, Vector includedProperties, boolean bForDisplayOnly) throws JspTagException {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		OutputStreamWriter out;
		
		try {
		    out = new OutputStreamWriter(stream, (String) request.getSession().getAttribute("shortCharacterEncoding"));
		}
		catch (UnsupportedEncodingException e) {
		    out = new OutputStreamWriter(stream);
		}
		
		try {
			Object value = null;
			PropertyDescriptor propertyDescriptor;
			
			// Instantiate a closure for the object.
			
			out.write(varReference);
			out.write(" = new jswObject_");
			out.write(name);
			out.write("();\n");
			
			for(int propNumber = 0; propNumber < includedProperties.size(); propNumber++) {
				String formattedValue = "";
				value = null;
				propertyDescriptor = (PropertyDescriptor) includedProperties.get(propNumber);
	
				if (propertyDescriptor != null ) {
					int propType = getSupportedPropertyType(propertyDescriptor);
					
					// Call the read method
					
					try {
						// A NullPointerException skips only this property. It is thrown when the
						// read method is null (possible when refProperties was null) or when obj
						// is a null array element. The closure still declares the variable, but it
						// is not assigned here.
						value = propertyDescriptor.getReadMethod().invoke(obj);
					} catch (NullPointerException ex) {
						continue;
					} catch (IllegalAccessException ex) {
						throw new JspTagException("Illegal access calling " + propertyDescriptor.getReadMethod().getName() +
							" method. Ensure method is public.");
					} catch (InvocationTargetException ex) {
						ex.printStackTrace();
						throw new JspTagException("Exception in " + propertyDescriptor.getReadMethod().getName() +
							" method. Check error log.");
					}
					
					// This relies on the numeric order of the type constants. A value above
					// _typeOtherObject is text, date, time or timestamp, and a value above
					// _typeText is one of the three date kinds. Renumbering the constants changes
					// this branching.
					if (propType > _typeOtherObject) {
						if (propType > _typeText) {
							// We have a date, time or timestamp type.
							
							out.write(varReference);
							out.write(".");
							out.write(propertyDescriptor.getName());
							out.write(" = ");
							out.write(getDateValue(request, value));
							out.write(";\n");

							try {
								String refDateFormat;
															
								// The format is looked up by the property's position in
								// includedProperties. An index past the end of the vector throws,
								// and that exception is caught below, leaving the formatted value
								// empty.
								if (refPropertiesFormat != null && refPropertiesFormat.get(propNumber) != null)
									refDateFormat = (String) refPropertiesFormat.get(propNumber);
								else
									refDateFormat = "";
																
								// Any failure leaves formattedValue as "". getFormattedDate itself
								// never throws; for a bad pattern or a non-date value it returns
								// an "Invalid date or format string" message, which is then
								// written.
								formattedValue = getFormattedValue(request, value, propType, refDateFormat);
							} catch (Exception e) {
								// formattedValue will be returned as ""
							}
		
							out.write(varReference);
							out.write(".");
							out.write(propertyDescriptor.getName());
							out.write("_formatted");
							out.write(" = \"");
							out.write(formattedValue);
							out.write("\";\n");
						} else {
							out.write(varReference);
							out.write(".");
							out.write(propertyDescriptor.getName());
							out.write(" = ");
							// Each array element is written as a quoted string. String elements
							// are escaped; other elements use String.valueOf. For example, {"a",
							// 5} gives ["a","5"], and a null array gives [].
							if (propertyDescriptor.getPropertyType().isArray()) {
								// Write out array Java Script definition
								
								out.write("[");
								
								if (value != null) {
									Object[] objArray = (Object[]) value;
						
									if (objArray.length > 0) {
										out.write("\"");
										
										if (objArray[0] instanceof String)
											out.write(JswTagSupport.specialCharSafe(( String ) objArray[0], true));
										else
											out.write(String.valueOf(objArray[0]));
										
										out.write("\"");
									}
									
									for(int k = 1; k < objArray.length; k++) {
										out.write(",\"");
										
										if (objArray[k] instanceof String)
											out.write(JswTagSupport.specialCharSafe(( String ) objArray[k], true));
										else
											out.write(String.valueOf(objArray[k]));
										
										out.write("\"");
									}
								}
								
								out.write("]");
							} else {
								// Do not output internal data directly to browser. Try to find a more suitable value if
								//	bForDisplayOnly is true.
								
								if (value != null && bForDisplayOnly) {
									// enumerationValues is read as triples: display value, key,
									// then a third item that is skipped. Keys are compared as text. The
									// loop stops at the first matching key, so the display value
									// is not compared against later keys.
									Object[] enumValues = (Object[]) propertyDescriptor.getValue("enumerationValues");
									
									if (enumValues != null && enumValues.length > 0) {
										for(int i = 0; i < enumValues.length; i += 3) {
											// Entries are triples; replace a matching key (second item) by its display value (first item).
											
											if (value.toString().equals(String.valueOf(enumValues[i + 1]))) {
												value = enumValues[i];
												break;
											}
										}
									}
								}

								out.write("\"");
								
								// A null value is written as an empty quoted string, so text
								// properties never become JavaScript null.
								if (value == null)
									out.write("");
								else if (value instanceof String)
									out.write(JswTagSupport.specialCharSafe(( String ) value, true));
								else
									out.write(String.valueOf(value));
								
								out.write("\"");
							}
							
							out.write(";\n");
						}
					} else {
						// Not one of the basic types: reference the variable generated for the nested object.
						
						out.write(varReference);
						out.write(".");
						out.write(propertyDescriptor.getName());
						out.write(" = ");
						
						// A null nested object is written as an empty array literal and gets no
						// child variable. At line 215 the child call returns "" for it.
						if (value != null) {
							// This must match the variable name built at lines 287 and 292:
							// jsVarName, then property name, then element index.
							out.write(jsVarName);
							out.write(propertyDescriptor.getName());
							out.write(String.valueOf(objIndex));
						} else {
							out.write("[]");
						}
						
						out.write(";\n");
					}
				}
			}
	
			out.write("\n");

			out.flush();
		}
		catch (IOException e) {
		    throw new JspTagException("Jsp tag error writing to response stream.");
		}
		
        try {
            return stream.toString((String) request.getSession().getAttribute("shortCharacterEncoding"));
        }
        catch (UnsupportedEncodingException e) {
            return stream.toString();
        }
	}
	
	// Date time helper methods

	public static final String _DEFAULT = "DEFAULT";
	public static final String _SHORT = "SHORT";
	public static final String _MEDIUM = "MEDIUM";
	public static final String _LONG = "LONG";
	public static final String _FULL = "FULL";
	public static final String _TIME = "TIME";
	public static final String _TIME_SHORT = "TIME_SHORT";
	public static final String _TIME_MEDIUM = "TIME_MEDIUM";
	public static final String _TIME_LONG = "TIME_LONG";
	public static final String _TIME_FULL = "TIME_FULL";
	public static final String _TIMESTAMP = "TIMESTAMP";
	public static final String _TIMESTAMP_SHORT = "TIMESTAMP_SHORT";
	public static final String _TIMESTAMP_MEDIUM = "TIMESTAMP_MEDIUM";
	public static final String _TIMESTAMP_LONG = "TIMESTAMP_LONG";
	public static final String _TIMESTAMP_FULL = "TIMESTAMP_FULL";
	public static final String _defaultDateFormat = "DEFAULT";
	public static final String _defaultTimeFormat = "TIME";
	public static final String _defaultTimestampFormat = "TIMESTAMP";
	public static final String _emptyString = "";

	/**
	 * Return a formatted date.
	 *
	 * @param request HttpServletRequest is required to determine the locale to use to format dates.
	 * @param refDate Object Date object or another object to be formatted. If not date type, this method will not be
	 *	able to successfully format the object.
	 * @param refDateFormat Object It may be a new simple date format string or one of the following constant values:
	 *	DEFAULT, FULL, LONG, MEDIUM, SHORT, TIME, TIMESTAMP, TIMESTAMP_FULL, TIMESTAMP_LONG, TIMESTAMP_MEDIUM, TIMESTAMP_SHORT,
	 *	TIME_FULL, TIME_LONG, TIME_MEDIUM, TIME_SHORT.
	 *
	 * @returns String the date in JDK or pattern-defined format.
	 *
	 */
	public static String getFormattedDate(HttpServletRequest request, Object refDate, Object refDateFormat) {
		Date date = null;
		String formatString = null;
		 
		try {
			date = (Date) refDate;
			formatString = (String) refDateFormat;

			DateFormat formatter = null;
		
			// DEFAULT, MEDIUM, TIME, TIME_MEDIUM, TIMESTAMP and TIMESTAMP_MEDIUM all resolve to
			// the MEDIUM style of their kind. Any string that is not a constant is treated as a
			// SimpleDateFormat pattern, so a misspelled constant is interpreted as a pattern.
			if ( formatString.equals(_DEFAULT))
				formatter = DateFormat.getDateInstance(DateFormat.MEDIUM, request.getLocale());
			else if ( formatString.equals(_SHORT))
				formatter = DateFormat.getDateInstance(DateFormat.SHORT, request.getLocale());
			else if ( formatString.equals(_MEDIUM))
				formatter = DateFormat.getDateInstance(DateFormat.MEDIUM, request.getLocale());
			else if ( formatString.equals(_LONG))
				formatter = DateFormat.getDateInstance(DateFormat.LONG, request.getLocale());
			else if ( formatString.equals(_FULL))
				formatter = DateFormat.getDateInstance(DateFormat.FULL, request.getLocale());
			else if ( formatString.equals(_TIME))
				formatter = DateFormat.getTimeInstance(DateFormat.MEDIUM, request.getLocale());
			else if ( formatString.equals(_TIME_SHORT))
				formatter = DateFormat.getTimeInstance(DateFormat.SHORT, request.getLocale());
			else if ( formatString.equals(_TIME_MEDIUM))
				formatter = DateFormat.getTimeInstance(DateFormat.MEDIUM, request.getLocale());
			else if ( formatString.equals(_TIME_LONG))
				formatter = DateFormat.getTimeInstance(DateFormat.LONG, request.getLocale());
			else if ( formatString.equals(_TIME_FULL))
				formatter = DateFormat.getTimeInstance(DateFormat.FULL, request.getLocale());
			else if ( formatString.equals(_TIMESTAMP))
				formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, request.getLocale());
			else if ( formatString.equals(_TIMESTAMP_SHORT))
				formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, request.getLocale());
			else if ( formatString.equals(_TIMESTAMP_MEDIUM))
				formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, request.getLocale());
			else if ( formatString.equals(_TIMESTAMP_LONG))
				formatter = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, request.getLocale());
			else if ( formatString.equals(_TIMESTAMP_FULL))
				formatter = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, request.getLocale());
			else {
				// Not a default format. Use the given format.
				
				formatter = new SimpleDateFormat(formatString, request.getLocale());
			}
			
			return formatter.format(date);
		} catch (Exception e) {
			return "Invalid date or format string : " + date + " ( " + formatString + " )";
		}
	}
	
	/**
	 * Return a formatted value.
	 *
	 * @param request HttpServletRequest is required to determine the locale to use to format dates.
	 * @param value Date object or another object to be formatted. If not date type, this method will not be
	 *	able to successfully format the object.
	 * @param propType Integer the property type (_typeDate, _typeTime or _typeTimestamp).
	 * @param refDateFormat String a new simple date format string or one of the following constant values:
	 *	DEFAULT, FULL, LONG, MEDIUM, SHORT, TIME, TIMESTAMP, TIMESTAMP_FULL, TIMESTAMP_LONG, TIMESTAMP_MEDIUM, TIMESTAMP_SHORT,
	 *	TIME_FULL, TIME_LONG, TIME_MEDIUM, TIME_SHORT.
	 *
 	 * An empty string value will result in the use of the default format for propType.
	 *
	 * @returns String the date in JDK or pattern-defined format.
	 *
	 */
	public static String getFormattedValue(HttpServletRequest request, Object value, int propType, String refDateFormat) {
		// A null value gives an empty string.
		if (value == null)
			return new String();

		Object orgValue = value;

		// With an empty format, the default is chosen by type: date uses date MEDIUM, time uses
		// time MEDIUM, and timestamp uses date and time MEDIUM. For any other propType the value
		// is left as is and its toString is returned.
		if (_emptyString.equals(refDateFormat)) { 
			if (propType == _typeDate)
				value = getFormattedDate(request, value, _defaultDateFormat);
			else if (propType == _typeTime)
				value = getFormattedDate(request, value, _defaultTimeFormat);
			else if (propType == _typeTimestamp)
				value = getFormattedDate(request, value, _defaultTimestampFormat);
		} else {
			value = getFormattedDate(request, value, refDateFormat);
		}
		
		return value.toString();
	}

	/**
	 * Return a string that represents a date as a Java Script "new Date" function call.
	 *
 	 * The source date is coded as an integer representing the milliseconds from January 1, 1970 00:00:00.
	 *
	 * @param request HttpServletRequest is required to determine the character encoding of the output.
	 * @param value Date object or another object. If not date type, the value is written as a quoted string.
	 *
	 * @returns String the JavaScript expression for the date, or "null" if value is null.
	 *
	 */
	public static String getDateValue(HttpServletRequest request, Object value) throws JspTagException {
		Date date = null;
		String formatString = null;

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		OutputStreamWriter out;
		
		try {
		    out = new OutputStreamWriter(stream, (String) request.getSession().getAttribute("shortCharacterEncoding"));
		}
		catch (UnsupportedEncodingException e) {
		    out = new OutputStreamWriter(stream);
		}
		
		try {
			try {
				if (value != null) {
					// The cast comes before any write, so a non-Date value fails before partial
					// output and falls through to the quoted-string branch.
					date = (Date) value;
					out.write("new Date(");
					// The date is written as epoch milliseconds; for example, the epoch itself
					// becomes new Date(0).
					out.write(String.valueOf(date.getTime()));
					out.write(")");
				} else {
					out.write("null");
				}
			} catch (Exception e) {
				// The fallback string is written without escaping.
				out.write("\"");
				out.write(String.valueOf(value));
				out.write("\"");
			}
			
			out.flush();
		}
		catch (IOException e) {
		    throw new JspTagException("Jsp tag error writing to response stream.");
		}
		
        try {
            return stream.toString((String) request.getSession().getAttribute("shortCharacterEncoding"));
        }
        catch (UnsupportedEncodingException e) {
            return stream.toString();
        }
	}

	/**
	 * Sorts the specified object based on the value of the specified property.
	 *
	 * @param obj Object arrayed bean.
	 * @param pathProperty String name of the property.
	 * @param direction String "ascending" or "descending".
	 * @param pathSeparator String token used to separate values in the pathProperty. Should be returned
	 *	by the model's method to return and array of values for the path property.
	 * @returns Object the sorted array.
	 */
	public static Object getModelFromPathProperty(Object obj, String pathProperty, String direction, String pathSeparator) throws JspTagException {
		Class beanClass;
		BeanInfo bifo;
		Vector includedProperties;
		PropertyDescriptor[] properties;
		int i;
		
		// Only arrays can be sorted. A single bean is rejected rather than returned unchanged.
		if (obj.getClass().isArray())
			beanClass = obj.getClass().getComponentType();
		else
			throw new JspTagException("The model should be an array to use the path property");
		
		try {
			bifo = Introspector.getBeanInfo(beanClass);
		} catch(IntrospectionException e) {
			throw new JspTagException("Exception introspecting class " + beanClass.getName() + ".");
		}

		bifo.getBeanDescriptor();
	
		includedProperties = new Vector();	

		properties = bifo.getPropertyDescriptors();

		Object[] objArray = (Object[]) obj;

		// Bean property names are unique within a BeanInfo, so at most one descriptor matches.
		for (i = 0; i < properties.length; i++) {
			if (properties[i].getName().equals(pathProperty))
				includedProperties.add(properties[i]);
		}
	
		if (includedProperties.size() == 0)
			throw new JspTagException("Specified property not found in model");
			
		// Any direction other than exactly "descending" sorts ascending. The array is sorted in
		// place, and the same array is returned.
		if (direction.equals("descending")) {
			BeanComparatorDescending comparator = new BeanComparatorDescending((PropertyDescriptor) includedProperties.toArray()[0], pathSeparator);
			Arrays.sort(objArray, comparator);
		} else {
			BeanComparatorAscending comparator = new BeanComparatorAscending((PropertyDescriptor) includedProperties.toArray()[0], pathSeparator);
			Arrays.sort(objArray, comparator);
		}
			
		return objArray;
	}
	
	/**
	 * Generate table columns from an array of JavaBeans.
	 *
	 * @param beanClass Class the class of the component in the JavaBean array from which table columns
	 * 	are to be generated.
	 * @param id String the name of the column to assign its IDREF. The default value will be the name
	 *	of the component plus the property name in the bean.
	 * @param property String the tag's data property. The property will be assigned the component name in the
	 *	column array and will be appended with "."+ the property name in the bean.
	 * @param parent TagSupport the parent tag of the generated columns.
	 * @param handler String the name of a JavaScript function (without parenthesis) to call when the edit
	 *	field in this cell is focused, blurred or changed
	 * @param eventType String the event type that triggers a call to the event handler function. Must be one of
	 *	focus, blur and change. This is used so that a funtion can be called not only upon blur or change, but
	 *	anytime the field is focused.
	 * @param pageContext PageContext required to create the column objects
	 * @param sortKey String optional column sort option. May be null.
	 */
	public static void toColumns(Class beanClass, String id, String property, TagSupport parent, String handler, String eventType, PageContext pageContext, String sortKey) {
		BeanInfo bifo;
		PropertyDescriptor propertyDescriptor;
		PropertyDescriptor[] properties;
		
		try {
			bifo = Introspector.getBeanInfo(beanClass);

			bifo.getBeanDescriptor();
			properties = bifo.getPropertyDescriptors();
		
			if (properties == null)
				return;

			properties = BeanSupport.sortPropertyDescriptorsBy(properties, sortKey);

			Object[] emptyParm = new Object[0];
			
			// Determine number of non-hidden, non-arrayed basic and time type columns. Determine width of each column
			//	from that number.
			
			int count = 0;
			int width = 100;
			
			// This count includes properties without a read method, which the second loop skips.
			for(int propIndex = 0; propIndex < properties.length; propIndex++) {
				propertyDescriptor = properties[propIndex];
				Class propTypeClass = propertyDescriptor.getPropertyType();
				String propType = BeanSupport.trimType(propTypeClass.getName());
			
				if (propertyDescriptor != null && !propertyDescriptor.isHidden()) {
					if (BeanSupport.isBasicType(propType) || BeanSupport.isDateType(propType)) {
						if (!propTypeClass.isArray()) {
							count++;
						}
					}
				}
			}
			
			// Integer division spreads 100% across the columns. For example, 3 columns get 33%
			// each, totaling 99%. With no qualifying properties, width stays 100.
			if (count > 0)
				width = width / count;
			
			boolean found = false;
			for(int propIndex = 0; propIndex < properties.length; propIndex++) {
				propertyDescriptor = properties[propIndex];
					
				if (propertyDescriptor == null || propertyDescriptor.isHidden() || propertyDescriptor.getReadMethod() == null)
					continue;

				String propName = propertyDescriptor.getName();
				String toolTip = propertyDescriptor.getShortDescription();
				Class propTypeClass = propertyDescriptor.getPropertyType();
				String propType = BeanSupport.trimType(propTypeClass.getName());

				if ((!BeanSupport.isBasicType(propType)) && (!BeanSupport.isDateType(propType)))
					continue;
			
			    if (propTypeClass.isArray()) {
			    	continue;
			    }

				Method getMethod = propertyDescriptor.getReadMethod();
					
				// Invoke tags to generate text edit field
					
				Object defaultValue = null;
					
				// Each column's id is id + property name, for example "col" + "price" gives
				// "colprice"; the data property is property + "." + property name.
				ListTableColumnTag tag = new ListTableColumnTag();

				tag.setId(id + propName);
				tag.setWidth(width + "%");
				tag.setHeader(propertyDescriptor.getDisplayName());
				tag.setProperty(property + "." + propName);
				tag.setHandler(handler);
				tag.setEventType(eventType);
				tag.setParent(parent);
				tag.setPageContext(pageContext);
					
				tag.doStartTag();
				tag.doEndTag();
			}
			
			return;
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Selects the entries addressed to the child property and strips its prefix. For example, x =
	 * "customer" with ["customer.name", "customer.address.city", "id"] gives ["name",
	 * "address.city"]. When no entry has the prefix, null is returned, and null makes the child
	 * serialize all of its properties rather than none.
	 */
	private static Vector getChildRefProperties(String x, Vector refProperties) {
		// No property list means all properties of the child are serialized.
		if (refProperties == null)
			return null;
		
		Vector v = new Vector();
		String tempString = "";
		
		for(int i = 0; i < refProperties.size(); i++) {
			tempString = (String) refProperties.elementAt(i);
			
			if (tempString.startsWith(x + ".")) {
			    v.addElement(tempString.substring((x + ".").length()));
			}
		}
		
		if (v.size() > 0)
			return v;
		else
			return null;
	}	
}
