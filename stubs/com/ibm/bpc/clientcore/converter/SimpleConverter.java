// Stand-in for the process server's client library (com.ibm.bpc.clientcore): turns a bean's value
// into the text a client shows.
package com.ibm.bpc.clientcore.converter;

import java.util.Locale;

public interface SimpleConverter {

    String getAsString(Object value, Locale locale);
}
