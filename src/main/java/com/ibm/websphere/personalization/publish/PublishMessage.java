/*
 * Holds a message key and its arguments, and turns them into localized text through
 * PublishMessages. Arguments that are themselves publish messages are localized first, in the same
 * locale, so messages can nest to any depth.
 */
package com.ibm.websphere.personalization.publish;

import java.util.Locale;

/**
 * A publish message is a message that can be localized, and that has
 * parameters within it that might be other publish messages.
 */
public class PublishMessage {
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  private String _key;
  private Object[] _arguments;

  public PublishMessage(String key, Object[] arguments) {
    _key = key;
    _arguments = arguments;
  }

  public String getMessage(Locale locale) {
    PublishMessages pm = new PublishMessages(locale);
    Object[] newArgs = null;
    // Null arguments stay null and are passed to getString as null, rather than as an empty array.
    if (_arguments != null) {
      newArgs = new Object[_arguments.length];
      for (int i = 0; i < newArgs.length; i++) {
        if (_arguments[i] instanceof PublishMessage) {
          // Recursion: a nested message becomes its localized string before the outer message is
          // formatted.
          newArgs[i] = ((PublishMessage)_arguments[i]).getMessage(locale);
        } else {
          newArgs[i] = _arguments[i];
        }
      }
    }

    return pm.getString(_key, newArgs);
  }

  /**
   * Builds unlocalized text: key "k" with arguments {a,b} gives "k [a,b]", an empty array gives "k
   * []" and null arguments give "k [null]".
   */
  protected String debugMessage(Locale locale) {
    String message = _key + " [";
    if (_arguments != null) {
      if (_arguments.length > 0) message+=_arguments[0];
      for (int i = 1; i < _arguments.length; i++) {
        message+=","+_arguments[i];
      }
    } else {
      message+="null";
    }
    message+="]";
    return message;
  }

  public String toString() {
    return getMessage(Locale.getDefault());
  }
}
