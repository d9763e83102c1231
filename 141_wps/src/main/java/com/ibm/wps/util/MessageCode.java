package com.ibm.wps.util;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Message id (code).
 */
public class MessageCode implements Serializable {
  /**
   * Creates a message code for a key in the given resource bundle.
   * 
   * @param code      The message code.
   * @param resource  The name of the resource bundle.
   * @param msgKey    The message key.
   * @param cl        The class loader used to load the resource bundle.
   */
  public MessageCode(String code, String resource, String msgKey, ClassLoader cl) {
    this.code = code;
    this.resource = resource;
    this.msgKey = msgKey;
    this.classLoader = cl;
  }
  
  /**
   * Returns the message code.
   * 
   * @return  The message code.
   */
  public String getCode() {
    return code;
  }
  
  /**
   * Returns the message key.
   * 
   * @return  The message key without resource prefix.
   */
  public String getKey() {
    return msgKey;
  }
  
  /**
   * Gets the resource bundle for input locale.
   * @param  l  The locale.
   * @return  The resource bundle that matches the input locale.
   */
  public ResourceBundle getResourceBundle(Locale l) {
    // The class loader field is transient, so after deserialization it is null and getBundle
    // throws NullPointerException; formatMessage turns that into the default text.
    return ResourceBundle.getBundle(this.resource, l, this.classLoader);
  }
  
  /**
   * Returns the resource name.
   * @return  The resource name.
   */
  public String getResourceName() {
    return this.resource;
  }
  
  private final Locale getLocale() {
    // This is read on every call, so a later change of the JVM default locale affects later
    // messages.
    return Locale.getDefault();
  }
  
  public String formatMessage() {
    return formatMessage(getLocale());
  }
  
  /**
   * Formats the message in the default (server) locale.
   *
   * @param   args    The extra list of arguments.
   * @return  The string of the formatted message.
   */
  public String formatMessage(Object[] args) {
    return formatMessage(getLocale(), args);
  }
  
  public String formatMessage(Locale l) {
    return formatMessage(l, null);
  }
  
  /**
   * Formats the message in the client locale.
   *
   * @param   l       Message locale.
   * @param   args    The extra list of arguments.
   * @return  The string of the formatted message.
   */
  public String formatMessage(Locale l, Object[] args) {
    // Protect all internal code from throwing exceptions to the caller
    try {
      String sMsg = null;
      ResourceBundle resourceBundle = getResourceBundle(l);
      if (resourceBundle != null) {
        // A missing key makes getString throw MissingResourceException rather than return null,
        // and the catch below then yields the default text.
        sMsg = resourceBundle.getString(msgKey);
      }
      
      if (sMsg != null) {
        // With null args the pattern comes back untouched, so "It''s {0}" stays as written; any
        // args array, even an empty one, gives "It's {0}".
        if (args == null) {
          return sMsg;
        } else {
          // use java.text to format arguments inside the message
          return MessageFormat.format(sMsg, args);
        }
      } else {
        return defaultMessage(l, args);
      }
    } catch (Throwable e) {
      // Catching Throwable also covers patterns that MessageFormat rejects, so every overload
      // always returns a string.
      return defaultMessage(l, args);
    }
  }
  
  // copy original objects
  private Object[] copy(Object[] args) {
    return (Object[]) args.clone();
  }
  
  /**
   * For example, code "E1", key "k" and args {5, "x"} give "Unspecified message E1 (k) with
   * parameters 5 x". Null or empty args drop the parameter part.
   */
  private String defaultMessage(Locale l, Object[] args) {
    StringBuffer message = new StringBuffer();
    message.append("Unspecified message ").append(code).append(" (")
    .append(msgKey).append(")");
    if ((args != null) && args.length > 0) {
      message.append(" with parameters");
      for (int i = 0; i < args.length; i++) {
        message.append(" ").append(args[i]);
      }
    }
    
    return message.toString();
  }
  
  /**
   * Returns a string representation of the object. The message key is returned.
   * @return The message key (without resource prefix).
   */
  public String toString() {
    // Returns the key, not the code.
    return msgKey;
  }
  
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, " +
    "5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All " +
    "Rights reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA " +
    "ADP Schedule Contract with Example Vendor.";
  
  // Message code.
  private final String code;
  
  // get the resource bundle to read message from resource property file.
  private final String resource;
  
  // Message key.
  private final String msgKey;
  
  /**
   * Message prefix for error message.
   */
  public static final char ERROR = 'E';
  
  /**
   * Message prefix for warning message.
   */
  public static final char WARNING = 'W';
  
  /**
   * Message prefix for informational message.
   */
  public static final char INFO = 'I';
  
  /**
   * Message prefix for trace.
   */
  public static final char TRACE = 'T';
  
  /**
   * The ClassLoader for the API caller
   */
  private transient ClassLoader classLoader;
}
