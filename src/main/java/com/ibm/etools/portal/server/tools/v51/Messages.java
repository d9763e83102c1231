/*
 * Looks up strings in the messages bundle, which is loaded once at class initialization; a missing
 * key comes back wrapped in exclamation marks, so "title" gives "!title!".
 */
package com.ibm.etools.portal.server.tools.v51;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
  private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.v51.messages";
  private static final ResourceBundle
  RESOURCE_BUNDLE =
      ResourceBundle.getBundle(BUNDLE_NAME);

  private Messages() {
  }

  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      return '!' + key + '!';
    }
  }
}
