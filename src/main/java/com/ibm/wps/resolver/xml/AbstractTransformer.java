package com.ibm.wps.resolver.xml;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.collections.Collections;

import java.util.Map;
import java.util.Properties;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Transformer;
import javax.xml.transform.URIResolver;

/**
 * Provides a basis for light-weight transformers.
 */
public abstract class AbstractTransformer extends Transformer {


  /**
   *  Defines the copyright.
   */
  public static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, "
          + "and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights "
          + "reserved. US Government Users Restricted Rights - Use, duplication "
          + "or disclosure restricted by GSA ADP Schedule Contract with "
          + "IBM Corp.";


  /**
   * Defines the logger.
   */
  protected static final Logger LOGGER =
      LogManager.getLogManager().getLogger(AbstractTransformer.class);


  /**
   * Defines the level to use for logging.
   */
  protected static final int LOG_LEVEL = 111;


  /**
   * The map of parameters.
   */
  private final Map<String,Object> parameters = Collections.newHashMap();


  /**
   * The URI resolver.
   */
  private URIResolver resolver;


  /**
   * The error listener.
   */
  private ErrorListener errorListener = DefaultErrorListener.SINGLETON;


  /**
   * The set of output properties.
   */
  private final Properties props = new Properties();


  /**
   * Clears all parameters set for the transformation.
   */
  @Override
  public void clearParameters() {
    parameters.clear();
  }


  /**
   * Get the error event handler in effect for the transformation.
   *
   * @return The current error handler.
   */
  @Override
  public ErrorListener getErrorListener() {
    return errorListener;
  }


  /**
   * Get a <i>copy</i> of the output properties for the transformation. The returned object uses the output
   * properties of this transformer as its defaults, so changes to it do not affect this transformer.
   *
   * @return A copy of the set of output properties in effect for this <code>Transformer</code>.
   */
  @Override
  public Properties getOutputProperties() {
    // The returned object holds no entries of its own; this transformer's properties are only its
    // defaults. getProperty and stringPropertyNames see them, but get, keySet and size do not.
    // Later changes here show through for keys the caller has not set.
    return new Properties(props);
  }


  /**
   * Get the value of an output property that is in effect for the transformation.
   *
   * @param qualifiedName A non-null String that specifies an output property name, which may be namespace qualified.
   * @return The string value of the output property, or null if no property was found.
   */
  @Override
  public String getOutputProperty(final String qualifiedName) throws IllegalArgumentException {
    // getProperty returns only String values, which is why setOutputProperty stores strings.
    return props.getProperty(qualifiedName);
  }


  /**
   * Get a parameter that was explicitly set with {@link #setParameter(String, Object)}. This method will return
   * null if the parameter has not been explicitly set.
   *
   * @param name The local name of the parameter.
   * @return The current value of the parameter. May be null if no parameter has been explicitly set.
   */
  @Override
  public Object getParameter(final String name) {
    return parameters.get(name);
  }


  /**
   * Get an object that will be used to resolve URIs used in <code>document()</code>.
   *
   * @return An object that will resolve URIs, or null.
   */
  @Override
  public URIResolver getURIResolver() {
    return resolver;
  }


  /**
   * Gets the properties used by this transformer.
   *
   * @return the properties used by this transformer.
   *
   * @see #getOutputProperties()
   */
  protected final Properties internalGetOutputProperties() {
    // Unlike getOutputProperties, this returns the live object. Changes to it affect this
    // transformer directly.
    return props;
  }


  /**
   * Resets the transformer to its base configuration.
   *
   * @see #clearParameters()
   * @see #getErrorListener()
   * @see #getOutputProperties()
   * @see #getURIResolver()
   */
  @Override
  public void reset() {
    // After this, state matches a new instance: no parameters, no output properties, no URI
    // resolver, and the default error listener.
    parameters.clear();
    props.clear();
    resolver = null;
    errorListener = DefaultErrorListener.SINGLETON;
  }


  /**
   * Set an instance of the <code>ErrorListener</code> interface for this <code>Transformer</code>.
   *
   * @param listener The new error listener.
   */
  @Override
  public void setErrorListener(final ErrorListener listener) throws IllegalArgumentException {
    this.errorListener = listener;
  }


  /**
   * Replaces the output properties for the transformation.
   *
   * <p>
   * If argument to this function is null, any properties previously set are removed.
   * </p>
   *
   * @param properties A set of output properties that will be used for the transformation.
   */
  @Override
  public void setOutputProperties(final Properties properties) throws IllegalArgumentException {
    // Clearing first means keys absent from the new set do not survive. A null argument leaves no
    // properties. The argument's defaults are copied as well as its own entries.
    final Properties copy = new Properties();
    if (properties != null) {
      for (final String key : properties.stringPropertyNames()) {
        copy.setProperty(key, properties.getProperty(key));
      }
      copy.putAll(properties);
    }
    props.clear();
    props.putAll(copy);
  }


  /**
   * Set an output property that will be in effect for the transformation. A null value removes the property.
   *
   * @param qualifiedName A non-null String that specifies an output property name, which may be namespace qualified.
   * @param value The string value of the output property, or null.
   */
  @Override
  public void setOutputProperty(final String qualifiedName, final String value) throws IllegalArgumentException {
    // Properties rejects null values, so null is mapped to removal.
    if (value != null) {
      props.setProperty(qualifiedName, value);
    } else {
      props.remove(qualifiedName);
    }
  }


  /**
   * Add a parameter for the transformation, replacing any value already set for the name.
   *
   * @param name QName string that specifes the name of the parameter.
   * @param value A value object.
   */
  @Override
  public void setParameter(final String name, final Object value) {
    // A later call with the same name replaces the earlier value. The name is used as the map key
    // exactly as given.
    parameters.put(name, value);
  }


  /**
   * Set an object that will be used to resolve URIs used in <code>document()</code>.
   *
   * @param resolver An object that will resolve URIs.
   */
  @Override
  public void setURIResolver(final URIResolver resolver) {
    this.resolver = resolver;
  }


}
