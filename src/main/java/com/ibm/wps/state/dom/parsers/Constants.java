/*
 * Holds the shared strings for selector parsing. Because interface fields are compile-time
 * constants, Java copies their values into the classes that use them, so any change here needs
 * those classes recompiled too.
 */
package com.ibm.wps.state.dom.parsers;

/**
 * This class defines the constants used by the selectors SAX implementation.
 *
 * <p><b>File:</b>Constants.java</p>
 * <p><b>Package:</b>com.ibm.wps.state.dom.parsers</p>
 *
 * @see SelectorReader
 */
public interface Constants
{
 public static final String ABSOLUTE_SELECTION    = "absolute";
 public static final String RELATIVE_SELECTION    = "relative";
 public static final String SELECTOR              = "selector";
 public static final String EQUALITY              = "equals";
 public static final String NAME                  = "name";
 public static final String VALUE                 = "value";
 public static final String SUBSTITUTION          = "subst";
 /**
  * TRUE and FALSE are lowercase text, not Boolean values; String.equals against them is
  * case-sensitive and will not match "True".
  */
 public static final String TRUE                  = "true";
 public static final String FALSE                 = "false";
 public static final String ALL_NODES             = "all";
 public static final String REGEX                 = "regex";
 public static final String STRGCMP               = "select";
}
