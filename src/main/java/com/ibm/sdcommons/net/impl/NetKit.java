package com.ibm.sdcommons.net.impl;

import com.ibm.sdcommons.net.http.impl.codecs.ChunkedTransferCodec;
import com.ibm.sdcommons.net.http.impl.codecs.GzipCodec;
import com.ibm.sdcommons.properties.PropertySource;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.text.ParsePosition;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A singleton class which encompasses various aspects of controlling global state for the SURF
 * framework. The class provides mechanisms for controlling feature states, property states, and
 * static NLS messages.
 * 
 * <p>
 * A feature is a Boolean state that controls implementation details, often global in scope.
 * 
 * <p>
 * A property is a value that can be read and set during the execution of the product.
 * 
 * <p>
 * NLS messages are provided in a consistent manner using resource keys and an Object[]. In the
 * event that a required NLS message does not exist for a particular key, the following message
 * is generated:
 * 
 * <p>
 * 
 * <pre>
 *    key.missing requires key-i.e.: surf.impl.missing
 * </pre>
 */
public class NetKit implements PropertySource {
  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

  private static final Log Debug = LogFactory.getLog(NetKit.class);

  // ---------------------------------------------------------------------------
  // Feature Identifiers
  // ---------------------------------------------------------------------------
  public static final String AUTO_READ_HTTP_MESSAGE_BODIES = "http.auto-read-message-bodies";
  public static final String USE_HTTP_STREAM_CODINGS = "http.stream-codings";

  // ---------------------------------------------------------------------------
  // Property Identifiers
  // ---------------------------------------------------------------------------
  public static final String DEBUG_SPEC = "debug.spec";
  public static final String DEBUG_PATH = "debug.path";
  public static final String HTTP_PROTOCOL_TOLERANCE = "http.protocol-tolerance";
  public static final String HTTP_TRANSFER_CODINGS = "http.transfer-codings"; // Map
  /**
   * A case-insensitive Map from content-coding name to codec.
   */
  public static final String HTTP_CONTENT_CODINGS = "http.content-codings";

  // ---------------------------------------------------------------------------
  // Debug Levels
  // ---------------------------------------------------------------------------
  public static final int DEBUG_NONE = 0;
  /**
   * All bits are set, so every debug level is enabled.
   */
  public static final int DEBUG_ALL = ~0;
  /**
   * Bit 24, kept apart from the low HTTP bits so the levels can be combined with OR.
   */
  public static final int DEBUG_MISC = 0x01000000;
  public static final int DEBUG_HTTP_MESSAGES = 0x001;
  public static final int DEBUG_HTTP_TRANSFER_CODINGS = 0x002;

  // ---------------------------------------------------------------------------
  // HTTP Protocol Tolerance Levels
  // ---------------------------------------------------------------------------
  public static final int STRICT_HTTP_TOLERANCE = 0;
  public static final int LENIENT_HTTP_TOLERANCE = 1;

  /**
   * This null initializer must stay above the static block. Static initializers run in textual
   * order, so placing it after the block would wipe out the instance.
   */
  private static NetKit sfInstance = null;

  private Map fFeatures;
  private Map fProperties;
  private ResourceBundle fResourceBundle;

  static {
    // The instance is created eagerly at class load, so getInstance() needs no locking.
    sfInstance = new NetKit();
  }

  private NetKit() {
    // initProperties() must run after initFeatures() and before anything calls getProperty(). If
    // the bundle is missing, getBundle throws and class initialization fails.
    initFeatures();
    initProperties();
    fResourceBundle = ResourceBundle.getBundle("com.ibm.sdcommons.net.impl.resources.messages");
  }

  private void initFeatures() {
    // Keys match regardless of case, in line with the equalsIgnoreCase checks in
    // isFeatureSupported().
    fFeatures = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    setFeatureHelper(AUTO_READ_HTTP_MESSAGE_BODIES, false);
    setFeatureHelper(USE_HTTP_STREAM_CODINGS, true);
  }

  private void initProperties() {
    fProperties = new TreeMap(String.CASE_INSENSITIVE_ORDER);

    // Coding names are looked up regardless of case, so "Chunked" finds the same codec as
    // "chunked".
    Map transferCodings = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    transferCodings.put("chunked", new ChunkedTransferCodec());
    setProperty(HTTP_TRANSFER_CODINGS, transferCodings);

    Map contentCodings = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    contentCodings.put("gzip", new GzipCodec());
    setProperty(HTTP_CONTENT_CODINGS, contentCodings);
  }

  protected boolean getFeatureHelper(String featureId) {
    // Unboxing throws NullPointerException for an id that was never set. Callers check
    // isFeatureSupported() first.
    return ((Boolean) fFeatures.get(featureId)).booleanValue();
  }

  protected void setFeatureHelper(String featureId, boolean value) {
    fFeatures.put(featureId, new Boolean(value));
  }

  // ---------------------------------------------------------------------------
  // Methods
  // ---------------------------------------------------------------------------

  /**
   * Returns the singleton instance of the NetKit class.
   * 
   * @return The singleton NetKit instance.
   */
  public static NetKit getInstance() {
    return sfInstance;
  }

  /**
   * This method retrieves a text message using NLS.
   * 
   * @param key
   *          the key value used to identify a NLS resource
   * @param inserts
   *          an array of objects to insert into the NLS message
   * 
   * @see java.text.MessageFormat
   */
  public static String getMessage(String key, Object[] inserts) {
    String text = "";

    try {
      // Resource keys carry a ".text" suffix.
      text = getInstance().fResourceBundle.getString(key + ".text");
      if (text != null && inserts != null && inserts.length > 0) {
        // Without inserts the text is returned as stored, with no MessageFormat processing of
        // quotes or braces.
        text = MessageFormat.format(text, inserts);
      }
    } catch (Throwable e) {
      // Any failure, including a missing key or a bad pattern, gives for example
      // "surf.impl.unsupported-feature.missing".
      text = key + ".missing";
    }
    return text;
  }

  /**
   * This method retrieves, formats, localizes, and throws an InternalException.
   * 
   * @param key
   *          the key value used to identify a NLS resource
   * @param inserts
   *          an array of objects to insert into the NLS message
   * @param exception
   *          optional exception
   * 
   * @exception InternalException
   */
  public static void throwInternalException(String key, Object[] inserts, Throwable exception)
      throws InternalException {
    // This always throws. Because the method is declared void, callers still need a return
    // statement after the call to satisfy the compiler.
    throw new InternalException(getMessage(key, inserts), exception);
  }

  /**
   * This method throws an InternalException identifying an unsupported
   * iso8859-1 encoding exception.
   * 
   * @param exception
   *          UnsupportedEncodingException
   */
  public static void throwUnsupportedISO8859Exception(UnsupportedEncodingException exception)
      throws InternalException {
    throwInternalException("surf.internal.unsupported-iso8859-1-encoding",
        new Object[] { exception.getLocalizedMessage() }, exception);
  }

  /**
   * This method retrieves, formats, localizes, and throws a NetKitException.
   * 
   * @param key
   *          the key value used to identify a NLS resource
   * @param inserts
   *          an array of objects to insert into the NLS message
   * @param exception
   *          optional exception
   * 
   * @exception NetKitException
   */
  public static void throwNetKitException(String key, Object[] inserts, Throwable exception)
      throws NetKitException {
    throw new NetKitException(getMessage(key, inserts), exception);
  }

  /**
   * This method retrieves, formats, localizes, and throws a DataMarshallException.
   * 
   * @param key
   *          the key value used to identify a NLS resource
   * @param inserts
   *          an array of objects to insert into the NLS message
   * @param exception
   *          optional exception
   * 
   * @exception DataMarshallException
   */
  public static void throwDataMarshallException(String key, Object[] inserts, Throwable exception)
      throws DataMarshallException {
    throw new DataMarshallException(getMessage(key, inserts), exception);
  }

  /**
   * This method retrieves, formats, localizes, and throws a DataFormatException.
   * 
   * @param key
   *          the key value used to identify a NLS resource
   * @param inserts
   *          an array of objects to insert into the NLS message
   * @param exception
   *          optional exception
   * @param source
   *          the source value that was being parsed
   * @param errorIndex
   *          the index location in the input at which the error occurred
   * 
   * @exception DataFormatException
   */
  public static void throwDataFormatException(String key, Object[] inserts, Throwable exception,
      String source, int errorIndex) throws DataFormatException {
    throw new DataFormatException(getMessage(key, inserts), source, errorIndex, exception);
  }

  /**
   * This method retrieves, formats, localizes, and throws a DataFormatException.
   * 
   * @param key
   *          the key value used to identify a NLS resource
   * @param inserts
   *          an array of objects to insert into the NLS message
   * @param exception
   *          optional exception
   * @param source
   *          the array of characters that were the source of the parsing error
   * @param position
   *          a parse position object containing the index of the error; obtained
   *          from a java.text.Format implementation
   * 
   * @exception DataFormatException
   */
  public static void throwDataFormatException(String key, Object[] inserts, Throwable exception,
      char[] source, ParsePosition position) throws DataFormatException {
    throw new DataFormatException(getMessage(key, inserts), source, position, exception);
  }

  /**
   * Returns a boolean value identifying the state of a feature.
   * 
   * @param featureId
   *          feature identifier.
   * @return true if the feature is activated otherwise false.
   * 
   * @exception NetKitException
   *              if the feature identifier is not recognized.
   */
  public boolean isFeatureEnabled(String featureId) throws NetKitException {
    if (isFeatureSupported(featureId)) {
      return getFeatureHelper(featureId);
    } else {
      throwNetKitException("surf.impl.unsupported-feature", new Object[] { featureId }, null);
    }
    // This line is only reached to satisfy the compiler, since the call above always throws.
    return false;
  }

  /**
   * Sets the value of a feature.
   * 
   * @param featureId
   *          feature identifier.
   * @param value
   *          feature value.
   * 
   * @exception NetKitException
   *              if the feature identifier is not recognized.
   */
  public void setFeature(String featureId, boolean value) throws NetKitException {
    if (isFeatureSupported(featureId)) {
      setFeatureHelper(featureId, value);
    } else {
      throwNetKitException("surf.impl.unsupported-feature", new Object[] { featureId }, null);
    }
  }

  /**
   * Returns true if the feature is supported.
   * 
   * @param featureId
   *          feature identifier.
   * @return true if the feature is supported, false if the feature is not supported.
   */
  public boolean isFeatureSupported(String featureId) {
    // A null featureId throws NullPointerException.
    return (featureId.equalsIgnoreCase(AUTO_READ_HTTP_MESSAGE_BODIES)
        || featureId.equalsIgnoreCase(USE_HTTP_STREAM_CODINGS));
  }

  // ---------------------------------------------------------------------------
  // PropertySource Methods
  // ---------------------------------------------------------------------------

  /**
   * Returns the value of a property.
   * 
   * @param propertyId
   *          property identifier.
   * @return The current value of the property.
   * 
   */
  @Override
  public Object getProperty(String propertyId) {
    // Unlike features, property ids are not validated. An unknown id returns null, and so does
    // HTTP_PROTOCOL_TOLERANCE until it is set.
    return fProperties.get(propertyId);
  }

  /**
   * Sets the value of a property.
   * 
   * @param propertyId
   *          property identifier.
   * @param value
   *          property value.
   */
  @Override
  public void setProperty(String propertyId, Object value) {
    // Any id is accepted, and a previous value is replaced.
    fProperties.put(propertyId, value);
  }

} // class NetKit
