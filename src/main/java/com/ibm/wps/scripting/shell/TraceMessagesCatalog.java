package com.ibm.wps.scripting.shell;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the trace and log messages.
 */
public class TraceMessagesCatalog
    extends ListResourceBundle
{
    /**
     * Every pattern is "{0}", so each logged entry shows exactly the first argument passed with
     * its key.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each message simply passes through its first parameter.
     *
     */
    static final Object[][] contents =
    {
        // keys match the constants in com.ibm.wps.scripting.shell.Messages
        {"EJPXD0002E", "{0}"},
        {"EJPXD0001I", "{0}"},
        {"EJPXD0004I", "{0}"},
    };
}
