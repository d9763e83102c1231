// Stand-in for the page designer's HTMLPreferenceManager (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.editor.preference;

/** The editor's preferences: no font is set, so the callers take the default faces. */
public class HTMLPreferenceManager {
  private static final HTMLPreferenceManager INSTANCE = new HTMLPreferenceManager();

  public static HTMLPreferenceManager getInstance() { return INSTANCE; }

  /** The preference font faces of the proportional or fixed font; empty when none is set. */
  public String[] getFont(boolean fixed, int encoding, int index) { return new String[0]; }

  /** The preference font size in points. */
  public int getFontSize() { return 12; }

  /** The bidi digit preference; 0: none set. */
  public int getBidiDigitMode() { return 0; }
}
