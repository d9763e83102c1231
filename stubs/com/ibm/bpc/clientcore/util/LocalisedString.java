// Stand-in for the process server's client library (com.ibm.bpc.clientcore): a text in several
// languages.
package com.ibm.bpc.clientcore.util;

import java.util.Locale;

public interface LocalisedString {

    String getString(Locale locale);
}
