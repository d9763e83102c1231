/*
 * Looks up localized strings for the portlet tools from a bundle loaded once when the class
 * initializes, and formats them with MessageFormat arguments when asked.
 */
package com.ibm.etools.jsf.client.portlet.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceHandler {

  private static final String BUNDLE_NAME = "com.ibm.etools.jsf.client.portlet.nls.ODCPortletTools";
  private static final ResourceBundle RESOURCE_BUNDLE =  ResourceBundle.getBundle( BUNDLE_NAME );

  private ResourceHandler() {
    // Do not instantiate
  }

  public static String getString( String key ) {
    try {
      return RESOURCE_BUNDLE.getString( key );
    } catch( MissingResourceException e ) {
      // A missing key does not throw: for example "abc" comes back as "!abc!".
      return '!' + key + '!';
    }
  }

  public static String getString( String key, Object[] arguments ) {
    try {
      // A pattern that MessageFormat rejects falls back to the unformatted string.
      return MessageFormat.format(getString(key), arguments);
    } catch (IllegalArgumentException e) {
      return getString(key);
    }
  }

}
