// Stand-in for the process server's client library (com.ibm.bpc.clientcore): the context a client
// hands to a command.
package com.ibm.bpc.clientcore;

import java.util.Locale;

public interface CommandContext {

    Locale getLocale();
}
