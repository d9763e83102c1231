/*
 * Supplies the base texts for the four discovery message keys. ResourceBundle.getBundle falls back
 * to this class when no locale-suffixed sibling matches, and each sibling falls back to it for any
 * key it lacks.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages extends ListResourceBundle {

    /**
     * ListResourceBundle calls this on the first lookup to load the key/value rows.
     */
    public Object[][] getContents() {

        // The static array is set when the class is initialized, before any instance exists, so
        // this never returns null.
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
