/*
 * Wraps a LanguageDescriptor so command callers see only its locale, its title for a given locale
 * and its string form. Every method forwards to the wrapped descriptor, which the constructor
 * refuses to accept as null.
 */
package com.ibm.wps.command.language;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.datastore.LanguageDescriptor;

import java.util.Locale;

public class LanguageDescriptorStub {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private LanguageDescriptor _descriptor = null;

    /**
     * Package-private, so only classes in this package, such as the query commands, build stubs. A
     * null descriptor fails here with CommandException rather than later in a forwarding call.
     */
    LanguageDescriptorStub(LanguageDescriptor descriptor) throws CommandException {
        if (descriptor == null)
            throw new CommandException(null, "LanguageDescriptor is null!");
        else
            _descriptor = descriptor;
    }

    public Locale getLocale() {
        return _descriptor.getLocale();
    }

    public String toString() {
        return _descriptor.toString();
    }

    public String getTitle(Locale aLocale) {
        return _descriptor.getTitle(aLocale);
    }
}
