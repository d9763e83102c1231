/*
 * Looks up localized strings for one locale from a resource bundle that is loaded only when first
 * needed. A missing key falls back to an optional nested bundle, and after that to a marker built
 * from the key. Both getString overloads go through getStringForKey, which calls getBundle and, on
 * a miss, keyNotFound. The nested bundle uses its own locale and bundle name, so setNestedBundle
 * can chain bundles into a fallback list.
 */
package com.ibm.websphere.personalization.i18n;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * NLS-able bundle base
 */
public abstract class AbstractBundle implements Serializable {
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final Logger log = LogFactory.getLog(AbstractBundle.class);


  /**
   * getDefaultBundleName runs inside this constructor, before subclass field initializers, so an
   * override must not rely on subclass instance state.
   */
  public AbstractBundle(Locale locale) {
    _locale = locale;
    _bundleName = this.getDefaultBundleName();
  }

  public AbstractBundle(Locale locale, String bundleName) {
    _locale = locale;
    _bundleName = bundleName;
  }

  public void setNestedBundle(AbstractBundle bundle) {
    _nestedBundle = bundle;
  }

  protected abstract String getDefaultBundleName();

  protected String getStringForMissingKey(String key) {
    // For key "title" this yields "!title", so a missing text stays visible in the output.
    return "!" + key;
  }

  protected String keyNotFound(String key) {
    // The nested bundle does its own lookup and fallback, and returns null if the key is missing
    // there too; the caller then applies this object's missing-key marker.
    if (_nestedBundle != null) {
      return _nestedBundle.getStringForKey(key);
    }
    return null;
  }

  protected ResourceBundle getBundle() {
    // The bundle stays null without a bundle name, so every lookup falls through to the marker;
    // ResourceBundle.getBundle throws MissingResourceException if no bundle is found.
    if (_resourceBundle == null && _bundleName != null) {
      _resourceBundle = ResourceBundle.getBundle(_bundleName, _locale);
    }
    return _resourceBundle;
  }

  protected String getStringForKey(String key) {
    if (log.isEntryExitEnabled()) {
      log.entering(AbstractBundle.class.getName(), "getStringForKey", key);
    }
    String value = null;
    ResourceBundle bundle = getBundle();
    if (bundle != null) {
      try {
        // A missing key surfaces as MissingResourceException, which is turned into the
        // nested-bundle fallback.
        value = bundle.getString(key);
      } catch (MissingResourceException e) {
        value = keyNotFound(key);
      }
    }
    if (log.isEntryExitEnabled()) {
      log.exiting(AbstractBundle.class.getName(), "getStringForKey", value);
    }
    return value;
  }

  public String getString(String key) {
    String value = getStringForKey(key);
    if (value == null) {
      value = getStringForMissingKey(key);
    }
    return value;
  }

  public String getString(String key, Object[] args) {
    String value = getStringForKey(key);
    if (value != null) {
      if (args != null && args.length > 0) {
        // With null or empty args the pattern comes back unformatted, so braces and quotes stay
        // literal; "Total {0}" with {"5"} becomes "Total 5".
        value = MessageFormat.format(value, args);
      }
    } else {
      value = getStringForMissingKey(key);
    }
    return value;
  }

  public Locale getLocale() {
    return _locale;
  }

  /**
   * Transient, so after deserialization it is null and getBundle reloads it on the next lookup.
   */
  private transient ResourceBundle _resourceBundle = null;
  private String _bundleName = null;
  private Locale _locale = null;
  private AbstractBundle _nestedBundle = null;

}
