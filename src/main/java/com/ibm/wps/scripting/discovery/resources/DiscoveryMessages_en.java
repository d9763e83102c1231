/*
 * Supplies the en locale texts. They match the base DiscoveryMessages values row for row, so
 * lookups for an English locale return the same strings from either class.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_en extends ListResourceBundle {

    /**
     * The trailing comma after the last row is legal in a Java array initializer and adds no empty
     * row.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} does not extend {1}"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: search result is empty"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: search result is not unique"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: unsupported search interface {0}"

        },
    };
}
