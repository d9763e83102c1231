package com.ibm.jsw.taglib;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import com.ibm.websphere.personalization.utils.SpectUtility;

/**
 * The bean property rules that the tags and converters share: which property types they show as
 * fields, the order of the properties and the input limits.
 */
public class BeanSupport {

  private static final Set ALPHANUMERIC_TYPES = new HashSet(Arrays.asList(new String[] {
    "java.lang.String", "java.lang.Character", "char", "java.lang.Byte", "byte",
    "java.lang.Short", "short", "java.lang.Integer", "int", "java.lang.Long", "long",
    "java.lang.Float", "float", "java.lang.Double", "double", "java.math.BigInteger",
    "java.math.BigDecimal", "java.net.URL" }));

  private static final Set DATE_TYPES = new HashSet(Arrays.asList(new String[] {
    "java.util.Date", "java.sql.Date", "java.sql.Time", "java.sql.Timestamp" }));

  private static final String PRIMITIVE_CODES = "ZBCSIJFD";

  private static final String[] PRIMITIVE_NAMES = {
    "boolean", "byte", "char", "short", "int", "long", "float", "double" };

  /**
   * The type name of a property, or of its elements when it is an array: "[Ljava.lang.String;"
   * gives "java.lang.String" and "[I" gives "int".
   */
  public static String trimType(String type) {
    int dims = 0;
    while (dims < type.length() && type.charAt(dims) == '[') {
      dims++;
    }
    if (dims == 0) {
      return type;
    }
    String element = type.substring(dims);
    if (element.startsWith("L") && element.endsWith(";")) {
      return element.substring(1, element.length() - 1);
    }
    int code = element.length() == 1 ? PRIMITIVE_CODES.indexOf(element.charAt(0)) : -1;
    return code < 0 ? element : PRIMITIVE_NAMES[code];
  }

  /** Text, number and boolean types: the ones shown in a single field. */
  public static boolean isBasicType(String type) {
    return isAlphaNumericType(type) || isBooleanType(type);
  }

  public static boolean isAlphaNumericType(String type) {
    return ALPHANUMERIC_TYPES.contains(type);
  }

  public static boolean isBooleanType(String type) {
    return type.equals("boolean") || type.equals("java.lang.Boolean");
  }

  public static boolean isDateType(String type) {
    return DATE_TYPES.contains(type);
  }

  /** Orders the properties by the Integer each holds under sortKey, those without one last. */
  public static PropertyDescriptor[] sortPropertyDescriptorsBy(PropertyDescriptor[] properties, String sortKey) {
    if (sortKey == null) {
      return properties;
    }
    return SpectUtility.sortPropertyDescriptorsBy(properties, sortKey);
  }

  /**
   * The input limit of a property: the Integer it holds under limitKey, else the width of the
   * java.sql.Types code it holds under dbTypeKey; -1 when it holds neither.
   */
  public static int calcLimitFromPropertyDescriptor(PropertyDescriptor pd, String limitKey, String dbTypeKey) {
    Integer limit = (Integer) pd.getValue(limitKey);
    if (limit != null && limit.intValue() > 0) {
      return limit.intValue();
    }
    Integer dbType = (Integer) pd.getValue(dbTypeKey);
    if (dbType != null) {
      return SpectUtility.getLengthFromType(dbType.intValue());
    }
    return -1;
  }

  /** Puts the input limit of each property of the model that has one under its name. */
  public static void calcLimitsFromPropertyDescriptors(Hashtable limits, Object model, String limitKey, String dbTypeKey) throws ModelHandlerException {
    if (model == null) {
      return;
    }
    BeanInfo info;
    try {
      info = Introspector.getBeanInfo(model.getClass());
    } catch (IntrospectionException e) {
      throw new ModelHandlerException(e.getMessage());
    }
    PropertyDescriptor[] properties = info.getPropertyDescriptors();
    for (int i = 0; i < properties.length; i++) {
      int limit = calcLimitFromPropertyDescriptor(properties[i], limitKey, dbTypeKey);
      if (limit > 0) {
        limits.put(properties[i].getName(), new Integer(limit));
      }
    }
  }
}
