/*
 * Copies HTTP request parameters onto the writable properties of a JavaBean found by
 * introspection. Each property is matched to a parameter named by a dotted prefix plus the
 * property name. storeValues chooses one of three paths for each property. Date types are built by
 * getDateFromRequest from several suffixed parameters. Basic types go through getObjectFromString,
 * which uses a static conversion table filled on first use. Other types either recurse into the
 * nested bean when parameters named "prop." exist, or are looked up in a model array and id
 * property held in the ObjectCache. Values separated by semicolons become arrays.
 */
package com.ibm.jsw.taglib;

import com.ibm.websphere.personalization.log.LogFactory;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.SimpleTimeZone;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * RequestToBeanConverter static class.
 *
 * Converts HTTP request parameters into a bean.
 *
 */
public class RequestToBeanConverter implements JswTagConstants {

    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n© Copyright Example Vendor Inc.  2001, 2002";

    /**
     * Used only to debug-log an unsupported request encoding in storeValues.
     */
    private static final com.ibm.websphere.personalization.log.Logger log = LogFactory.getLog(RequestToBeanConverter.class);

    /**
     * Suffixes added to a date property's parameter name; a property "start" under prefix "order."
     * is read from "order.start_year", "order.start_month", and so on.
     */
    public static final String KEY_YEAR = "_year";

    public static final String KEY_MONTH = "_month";

    public static final String KEY_DAY = "_day";

    public static final String KEY_HOUR = "_hour";

    public static final String KEY_MINUTE = "_minute";

    /**
     * getDateFromRequest treats the value "1" as the afternoon half of a 12-hour clock and any
     * other value as the morning half.
     */
    public static final String KEY_PERIOD = "_period";

    /**
     * Read by getDateFromRequest as a whole number of minutes.
     */
    public static final String KEY_TIMEZONE_OFFSET = "_timezoneOffset";

    /**
     * stores a map of types to conversion methods
     */
    private static Hashtable conversionTable = null;

    /**
     * stores the values from the request in the bean.
     *
     *
     * @param request the request to retrieve the parameters from
     * @param sContext the current servlet context
     * @param obj the bean to fill, if this bean contains beans then the beans
     * will be recursed
     */
    public static void storeValues(HttpServletRequest request, ServletContext sContext, ObjectCache cache, Object obj, boolean bFinal) throws ServletException, ModelHandlerException {
        // Top-level call: with an empty prefix the parameter names are the bare property names.
        storeValues(request, sContext, cache, obj, bFinal, "");
    }

    /**
     * stores the values from the request in the bean.
     *
     *
     * @param request the request to retrieve the parameters from
     * @param sContext the current servlet context
     * @param obj the bean to fill, if this bean contains beans then the beans
     * will be recursed
     * @param propNamePrefix the "recursed" property name as a request parameter
     */
    public static void storeValues(HttpServletRequest request, ServletContext sContext, ObjectCache cache, Object obj, boolean bFinal, String propNamePrefix) throws ServletException, ModelHandlerException {
        // Also ends recursion when a nested bean's getter returns null, so parameters for that
        // nested bean are ignored.
        if (null == obj) {
            return;
        }

        Logger.traceEntry(sContext, "com.ibm.jsw.taglib.RequestToBeanConverter", "storeValues");

        // The request's encoding is the source charset for re-decoding string values as UTF-8
        // below; UTF-8 is assumed when the request declares none.
        String encoding = request.getCharacterEncoding();
        if (encoding == null) {
            encoding = "UTF-8"; // Default value
        }

        // *******
        // Determine what type of bean we have and see if
        // it has properties
        // *********
        Class beanClass = obj.getClass();
        BeanInfo bifo;
        try {
            // The descriptors include inherited properties and the read-only "class" property; the
            // latter has no setter and is skipped below.
            bifo = Introspector.getBeanInfo(beanClass);
        } catch (IntrospectionException ex) {
            throw new ServletException("Exception introspecting class " + beanClass.getName() + ".");
        }
        bifo.getBeanDescriptor();
        PropertyDescriptor properties[] = bifo.getPropertyDescriptors();
        if (null != properties) {
            // m holds the setter of the current property; m2 is reused for either the nested
            // bean's getter or the id getter of a model class.
            Method m = null, m2 = null;
            boolean bInclude = false;

            // ******
            // Walk through the properties in this bean.
            // ******
            for (int i = 0; i < properties.length; i++) {
                PropertyDescriptor pd = properties[i];

                String propName = pd.getName();
                Class propTypeClass = pd.getPropertyType();
                // Indexed properties with only indexed accessors report a null type and are
                // skipped.
                if (null != propTypeClass) {
                    // propType is the trimmed class name that the BeanSupport checks and the
                    // conversion table are keyed on.
                    String propType = BeanSupport.trimType(propTypeClass.getName());

                    // *****
                    // If we have a setter for this property then set the
                    // corresponding value from
                    // the request
                    // *****
                    m = pd.getWriteMethod();
                    // Every path below, nested-bean recursion included, runs only for properties
                    // that have a setter.
                    if (null != m) {
                        // *****
                        // Get the value for the parameter we are looking
                        // for in the request
                        // *****
                        Object propValue = null;

                        // A non-numeric date part throws NumberFormatException, which is reported
                        // as the localized "globalInvalidValue" message with the property's
                        // display name. A null result means neither a year nor an hour parameter
                        // was sent, so the bean keeps its current value.
                        if (BeanSupport.isDateType(propType)) {
                            try {
                                propValue = getDateFromRequest(propType, propNamePrefix + propName, request, pd, obj);
                            } catch (NumberFormatException nfe) {
                                Object[] msgArgs = { new String(), pd.getDisplayName() };
                                throw new ModelHandlerException(((JswTagUtility) cache.getAttribute("jswTagUtility")).getString("globalInvalidValue", msgArgs));
                            }
                            if (propValue == null) {
                                continue;
                            }
                        } else {
                            if (BeanSupport.isBasicType(propType)) {

                                // A missing parameter leaves the property untouched; an empty
                                // string still goes on to conversion.
                                String propValueString = request.getParameter(propNamePrefix + propName);
                                if (propValueString == null) {
                                    continue;
                                }
                                propValue = JswTagUtility.convertEncoding(propValueString, encoding, "UTF-8");
                                // Array property: "1;2;3" yields an array of length 3, with each
                                // token converted on its own. StringTokenizer skips empty tokens,
                                // so "1;;2" yields length 2.
                                if (propTypeClass.isArray()) {
                                    StringTokenizer st = new StringTokenizer((String) propValue, ";");
                                    propValue = Array.newInstance(propTypeClass.getComponentType(), st.countTokens());

                                    int j = 0;
                                    while (st.hasMoreTokens()) {
                                        Array.set(propValue, j, getObjectFromString(request, cache, pd.getDisplayName(), propType, st.nextToken(), propTypeClass.isPrimitive()));
                                        j++;
                                    }
                                } else {

                                    // For a primitive property, an empty value makes
                                    // getObjectFromString throw rather than return null.
                                    propValue = getObjectFromString(request, cache, pd.getDisplayName(), propType, (String) propValue, propTypeClass.isPrimitive());
                                }
                            } else {

                                // *****
                                // This is a complex property. Check for an
                                // array.
                                // *****
                                String propValueString = request.getParameter(propNamePrefix + propName);
                                // An absent or empty parameter means the property's value can only
                                // come from nested parameters.
                                if (propValueString == null || propValueString.length() == 0) {
                                    //
                                    // No parameter so look for parameters of nested properties
                                    //
                                    propValue = propValueString;

                                    // Arrays of complex type have no nested form, so they are left
                                    // unset.
                                    if (propTypeClass.isArray()) {
                                        continue;
                                    }

                                    bInclude = false;
                                    // A single parameter such as "addr.city" is enough to recurse
                                    // into the bean returned by getAddr().
                                    for (Enumeration e = request.getParameterNames(); e.hasMoreElements(); ) {
                                        String paramName = (String) e.nextElement();
                                        if (paramName.startsWith(propNamePrefix + propName + ".")) {
                                            bInclude = true;
                                            break;
                                        }
                                    }
                                    if (bInclude) {

                                        // *****
                                        // Call back our storeValues method to
                                        // fill this property.
                                        // *****
                                        m2 = pd.getReadMethod();
                                        if (null == m2) {
                                            continue;
                                        }

                                        try {
                                            // The nested bean is filled in place through its
                                            // getter, with the prefix extended by the property
                                            // name and a dot. The outer setter is never called for
                                            // this property.
                                            storeValues(request, sContext, cache, m2.invoke(obj), bFinal, propNamePrefix + propName + ".");
                                        } catch (IllegalAccessException ex) {
                                            throw new ServletException("Illegal access calling " + m2.getName() + " method on class " + beanClass.getName() + ". Ensure method is public.");
                                        } catch (InvocationTargetException ex) {
                                            ex.printStackTrace();
                                            throw new ServletException("Exception in " + m2.getName() + " method on class " + beanClass.getName() + ". Check error log.");
                                        }

                                    }
                                    // Whether or not recursion happened, the setter call below is
                                    // skipped for this property.
                                    continue;
                                }

                                try {
                                    // The bytes of the string in the request encoding are decoded
                                    // again as UTF-8. An unsupported encoding ends the call with
                                    // IllegalStateException.
                                    propValue = new String(propValueString.getBytes(encoding), "UTF-8");
                                } catch (java.io.UnsupportedEncodingException uee) {
                                    log.debug("storeValues", "encoding not supported", uee);
                                    throw new IllegalStateException(uee.getLocalizedMessage());
                                }

                                //
                                // Check if there is a model array for this
                                // property
                                //
                                Object[] modelArray = (Object[]) cache.getAttribute(propNamePrefix + propName + "_internal_model_array");
                                String idProperty = (String) cache.getAttribute(propNamePrefix + propName + "_internal_model_array_idProperty");
                                if (modelArray == null || idProperty == null) {
                                    continue;
                                }

                                Class mbeanClass;
                                // For an array property, ids are matched against elements of the
                                // component class.
                                if (propTypeClass.isArray()) {
                                    mbeanClass = propTypeClass.getComponentType();
                                } else {
                                    mbeanClass = propTypeClass;
                                }
                                BeanInfo mbifo;
                                try {
                                    mbifo = Introspector.getBeanInfo(mbeanClass);
                                } catch (IntrospectionException ex) {
                                    throw new ServletException("Exception introspecting class " + mbeanClass.getName() + ".");
                                }
                                PropertyDescriptor[] pds = mbifo.getPropertyDescriptors();
                                m2 = null;
                                // Finds the getter of the id property on the model class. Its
                                // result is compared with String.equals, so it must return a
                                // String equal to the submitted id.
                                for (int k = 0; k < pds.length; k++) {
                                    PropertyDescriptor tmpPD = pds[k];
                                    if (idProperty.equals(tmpPD.getName())) {
                                        m2 = tmpPD.getReadMethod();
                                        break;
                                    }
                                }
                                //
                                // no id getter, so leave the property unset
                                //
                                if (m2 == null) {
                                    continue;
                                }

                                //
                                // map the ids to the matching model objects
                                //
                                try {
                                    if (propTypeClass.isArray()) {
                                        // With models whose ids are a, b and c, the value "a;c"
                                        // becomes [modelA, modelC]. An unknown id is skipped
                                        // without advancing j, so fewer objects than tokens may be
                                        // placed.
                                        StringTokenizer st = new StringTokenizer((String) propValue, ";");
                                        propValue = Array.newInstance(mbeanClass, st.countTokens());
                                        int j = 0;
                                        while (st.hasMoreTokens()) {
                                            String id = st.nextToken();
                                            for (int m3 = 0; m3 < modelArray.length; m3++) {
                                                if (id.equals(m2.invoke(modelArray[m3]))) {
                                                    Array.set(propValue, j, modelArray[m3]);
                                                    j++;
                                                    break;
                                                }
                                            }
                                        }
                                        // Shrinks the array to the j matched objects, so no
                                        // trailing null slots reach the setter.
                                        Object matched = Array.newInstance(mbeanClass, j);
                                        System.arraycopy(propValue, 0, matched, 0, j);
                                        propValue = matched;
                                    } else {
                                        // On a match the string is replaced by the model object;
                                        // otherwise propValue is still a String and the property
                                        // is skipped.
                                        for (int m3 = 0; m3 < modelArray.length; m3++) {
                                            if (((String) propValue).equals(m2.invoke(modelArray[m3]))) {
                                                propValue = modelArray[m3];
                                                break;
                                            }
                                        }
                                        if (propValue instanceof String) {
                                            continue;
                                        }
                                    }
                                } catch (IllegalAccessException ex) {
                                    throw new ServletException("Illegal access calling " + m2.getName() + " method on class " + mbeanClass.getName() + ". Ensure method is public.");
                                } catch (InvocationTargetException ex) {
                                    ex.printStackTrace();
                                    throw new ServletException("Exception in " + m2.getName() + " method on class " + mbeanClass.getName() + ". Check error log.");
                                }
                            } // class type test
                        } // date type test

                        // ******
                        // Set the value onto the bean
                        // ******
                        if (null == propValue && propTypeClass.isPrimitive()) {
                            continue;
                        }

                        try {
                            m.invoke(obj, propValue);
                        } catch (IllegalAccessException ex) {
                            throw new ServletException("Illegal access calling " + m.getName() + " method on class " + beanClass.getName() + ". Ensure method is public.");
                        } catch (InvocationTargetException ex) {
                            ex.printStackTrace();
                            throw new ServletException("Exception in " + m.getName() + " method on class " + beanClass.getName() + ". Check error log.");
                        }

                        // Traced with both the full parameter name and the converted value after
                        // each successful set.
                        Logger.trace(sContext, 8192L, "com.ibm.jsw.taglib.RequestToBeanConverter", "storeValues", "stored property", new Object[] { propNamePrefix + propName, propValue });
                    }
                }
            }
        }
        Logger.traceExit(sContext, "com.ibm.jsw.taglib.RequestToBeanConverter", "storeValues");
    }

    /**
     * Gets an object from a string based on the specified type
     *
     * @param request the request to retrieve the parameters from
     * @param cache the current page object cache
     * @param propName the name of the property
     * @param type fully qualified class name of the type
     * @param value value of the property as a string
     */
    public static Object getObjectFromString(HttpServletRequest request, ObjectCache cache, String propName, String type, String value, boolean isPrimitive) throws ModelHandlerException {

        // * **
        // set an initial return value
        // * **
        Object rtn = null;

        // * **
        // Just return a string
        // * **
        if (type.equals("java.lang.String")) {
            // Strings are returned as given, even when null or empty.
            return value;
        }
        // * **
        // if no value is specified, fail for a primitive type, otherwise
        // just return null
        // * **
        else if (value == null || value.length() < 1) {
            // A primitive has no null form, so a missing value is an error; for object types null
            // is returned and later passed to the setter.
            if (isPrimitive) {
                Object[] msgArgs = { new String(), propName };

                throw new ModelHandlerException(((JswTagUtility) cache.getAttribute("jswTagUtility")).getString("globalInvalidValue", msgArgs));
            } else {
                return rtn;
            }
        }

        // * **
        // Just return a character from the first char.
        // * **
        else if (type.equals("java.lang.Character") || type.equals("char")) {
            // Only the first character is kept: "abc" becomes 'a'.
            return new Character(value.charAt(0));
        }

        // * **
        // this is a class that needs to be initialized or needs a conversion
        // method called on it
        // * **
        else {

            // * **
            // if the conversion table has not been set up, then initialize the
            // table
            // * **
            if (conversionTable == null) {
                // Built on the first conversion that needs it and shared by all later calls.
                initializeTable();
            }

            // A type with no entry is not converted, and null is returned.
            Object convObj = conversionTable.get(type);

            if (convObj != null) {
                try {
                    if (convObj instanceof Method) {
                        Method mthd = (Method) convObj;

                        // A static valueOf, so the target is null. For "int", "42" becomes Integer
                        // 42, which the reflective setter call unboxes. Boolean.valueOf yields
                        // false for any text other than "true" in any case.
                        rtn = mthd.invoke(null, (Object) value);
                    } else if (convObj instanceof Constructor) {

                        Constructor ctor = (Constructor) convObj;

                        // BigInteger, BigDecimal and URL are built through their String
                        // constructors.
                        rtn = ctor.newInstance(new Object[] { value });
                    }

                } catch (Exception e) {

                    // Any failure, such as "abc" for an int, where the NumberFormatException
                    // arrives wrapped in InvocationTargetException, becomes the localized
                    // invalid-value message with the value and property name.
                    Object[] msgArgs = { value, propName };
                    throw new ModelHandlerException(((JswTagUtility) cache.getAttribute("jswTagUtility")).getString("globalInvalidValue", msgArgs));
                }

            }

            return rtn;
        }

    }

    /**
     * initializes the map of object types to conversion methods
     *
     */
    private static void initializeTable() {
        // Filled into a local table and published only at the end, so callers never see a
        // half-built conversionTable field.
        Hashtable table = new Hashtable();

        try {

            Class[] mthdArgs = { Class.forName("java.lang.String") };
            Class cls;
            Method mthdConv;

            // Parallel arrays: index i pairs each wrapper class with its primitive name, so "int"
            // and "java.lang.Integer" share Integer.valueOf(String).
            String[] classNames = { "java.lang.Byte", "java.lang.Integer", "java.lang.Boolean", "java.lang.Short", "java.lang.Long", "java.lang.Float", "java.lang.Double" };
            String[] primitiveNames = { "byte", "int", "boolean", "short", "long", "float", "double" };

            // If a lookup fails, the loop stops, and only the entries added before the failure are
            // kept.
            for (int i = 0; i < classNames.length; i++) {
                cls = Class.forName(classNames[i]);
                mthdConv = cls.getMethod("valueOf", mthdArgs);

                table.put(classNames[i], mthdConv);
                table.put(primitiveNames[i], mthdConv);
            }

            Class bigClass = Class.forName("java.math.BigInteger");

            table.put("java.math.BigInteger", bigClass.getConstructor(mthdArgs));

            bigClass = Class.forName("java.math.BigDecimal");
            table.put("java.math.BigDecimal", bigClass.getConstructor(mthdArgs));

            bigClass = Class.forName("java.net.URL");

            // A malformed URL makes the constructor throw, which getObjectFromString reports as an
            // invalid value.
            table.put("java.net.URL", bigClass.getConstructor(mthdArgs));

        }

        catch (ClassNotFoundException e) {
        }

        catch (NoSuchMethodException e) {
        }

        conversionTable = table;
    }

    /**
     * gets a date from the request
     *
     * @param type type of date to create
     * @param name name of the attribute to retrieve from the request
     * @param request the http request containing the date information
     * @param pd the Property descriptor for this date
     * @param obj the bean holding the current value of the date
     */

    public static Object getDateFromRequest(String type, String name, ServletRequest request, PropertyDescriptor pd, Object obj) throws ServletException {

        // Each date part is a separate parameter: the property's full name plus one of the KEY_
        // suffixes.
        String dateYear = request.getParameter(name + KEY_YEAR);

        String dateMonth = request.getParameter(name + KEY_MONTH);

        String dateDay = request.getParameter(name + KEY_DAY);

        String dateHour = request.getParameter(name + KEY_HOUR);

        String dateMin = request.getParameter(name + KEY_MINUTE);

        String datePeriod = request.getParameter(name + KEY_PERIOD);

        String dateTimezoneOffset = request.getParameter(name + KEY_TIMEZONE_OFFSET);

        // Only a year or an hour marks a date as submitted; month, day or minute alone are
        // ignored.
        if ((dateYear == null) && (dateHour == null)) {
            return null;
        }

        Object value;
        try {
            // The bean's current value supplies defaults for any part not submitted. The property
            // must have a getter.
            value = pd.getReadMethod().invoke(obj);
        } catch (IllegalAccessException ex) {
            throw new ServletException("Illegal access calling " + pd.getReadMethod().getName() + " method. Ensure method is public.");
        } catch (InvocationTargetException ex) {
            ex.printStackTrace();
            throw new ServletException("Exception in " + pd.getReadMethod().getName() + " method. Check error log.");
        }

        // With no current value, the defaults come from the present time in the default time zone.
        GregorianCalendar c = new GregorianCalendar();

        if (value != null) {
            if (type.equals("java.util.Date")) {
                c.setTime((Date) value);
            } else if (type.equals("java.sql.Date")) {
                // The java.sql types are reduced to their millisecond value so that one calendar
                // handles all four types.
                Date tempDate = new Date(((java.sql.Date) value).getTime());
                c.setTime(tempDate);
            } else if (type.equals("java.sql.Time")) {
                Date tempDate = new Date(((Time) value).getTime());
                c.setTime(tempDate);
            } else if (type.equals("java.sql.Timestamp")) {
                Date tempDate = new Date(((Timestamp) value).getTime());
                c.setTime(tempDate);
            } // else/if
        }

        int y = c.get(Calendar.YEAR);

        if (dateYear != null) {
            // A non-numeric part throws NumberFormatException, which storeValues turns into a
            // ModelHandlerException.
            y = (new Integer(dateYear)).intValue();
        }

        int mn = c.get(Calendar.MONTH);

        if (dateMonth != null) {
            // Used as a Calendar month, which is zero-based: "0" is January.
            mn = (new Integer(dateMonth)).intValue();
        }

        int d = c.get(Calendar.DATE);

        if (request.getParameter(name + KEY_DAY) != null) {
            d = (new Integer(request.getParameter(name + KEY_DAY))).intValue();
        }

        int h = c.get(Calendar.HOUR_OF_DAY);

        if (dateHour != null) {
            // Without a period parameter, the hour is taken as a 24-hour value.
            h = (new Integer(dateHour)).intValue();

            if (null != datePeriod) {
                // Afternoon: 3 becomes 15, and 12 stays 12 (noon). Morning: 12 becomes 0
                // (midnight), and other hours are unchanged.
                if ("1".equals(datePeriod)) {
                    if (h != 12) {
                        h += 12;
                    }
                } else {
                    if (h == 12) {
                        h -= 12;
                    }
                }

            }

        }

        int mi = c.get(Calendar.MINUTE);

        if (request.getParameter(name + KEY_MINUTE) != null) {
            mi = (new Integer(request.getParameter(name + KEY_MINUTE))).intValue();
        }

        int z = c.get(Calendar.ZONE_OFFSET);
        if (dateTimezoneOffset != null) {
            // flip the sign and convert from minutes to milliseconds
            z = (new Integer(dateTimezoneOffset)).intValue() * (-1) * 60 * 1000;
        }

        // Seconds are set to zero. The calendar is lenient, so out-of-range parts roll over: day
        // 32 of month 0 gives February 1.
        GregorianCalendar cal = new GregorianCalendar(y, mn, d, h, mi, 0);
        if (!cal.getTimeZone().equals(TimeZone.getDefault())) {
            cal.set(Calendar.ZONE_OFFSET, z);
        }
        Date date = cal.getTime();
        if (cal.getTimeZone().useDaylightTime()) {
            if (!cal.getTimeZone().inDaylightTime(date)) {
                if (!cal.getTimeZone().equals(TimeZone.getDefault())) {
                    date.setTime(date.getTime() + ((SimpleTimeZone) cal.getTimeZone()).getDSTSavings());
                }
            }
        }

        // The result has the same type as the property, as a copy of the computed milliseconds; a
        // type other than the four date types yields null.
        if (type.equals("java.util.Date")) {
            return date;
        } else if (type.equals("java.sql.Date")) {
            return new java.sql.Date(date.getTime());
        } else if (type.equals("java.sql.Time")) {
            return new Time(date.getTime());
        } else if (type.equals("java.sql.Timestamp")) {
            return new Timestamp(date.getTime());
        } else {
            return null;
        }

    }

}
