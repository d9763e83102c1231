/*
 * Gives the cs locale texts for the four discovery keys. Each one begins with the same message ID
 * as the base bundle.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_cs extends ListResourceBundle {

    /**
     * Each row must hold a non-null String key and a non-null value, or ListResourceBundle throws
     * while loading the rows.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} neroz\u0161i\u0159uje {1}"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: v\u00fdsledek hled\u00e1n\u00ed je pr\u00e1zdn\u00fd"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: v\u00fdsledek hled\u00e1n\u00ed nen\u00ed jedine\u010dn\u00fd"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: nepodporovan\u00e9 rozhran\u00ed vyhled\u00e1v\u00e1n\u00ed {0}"

        },
    };
}
