/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.i18n;

import java.util.Arrays;

/** The repository's messages: no message catalog ships, so a message is its key and its arguments. */
public final class I18NMessages {
  private I18NMessages() { }

  public static String formatMessage(String key, Object[] args) {
    return args == null ? key : key + " " + Arrays.asList(args);
  }
}
