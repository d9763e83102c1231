/*
 * Reports whether a locale's text runs right-to-left, by asking AWT's ComponentOrientation for the
 * locale's orientation; the class is a static helper that cannot be instantiated.
 */
package com.ibm.websphere.personalization.util;

import java.awt.ComponentOrientation;
import java.util.Locale;

public class BidiUtil
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724S31, © Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private BidiUtil()
  {
  }

  public static boolean isBidi(Locale pLocale)
  {
    ComponentOrientation co = ComponentOrientation.getOrientation(pLocale);
    // Any orientation that is not left-to-right counts as bidi, and a null orientation falls
    // through to false.
    if (co != null)
      return !co.isLeftToRight();
    return false;
  }
}
