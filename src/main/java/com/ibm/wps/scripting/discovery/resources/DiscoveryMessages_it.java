/*
 * Supplies the it locale texts for the four discovery keys, each with the same message ID and
 * number of placeholders as the base bundle.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_it extends ListResourceBundle {

    /**
     * ResourceBundle.getBundle selects this class by its _it suffix for a matching locale, then
     * chains to the base bundle as its parent.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} non estende {1}"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: il risultato della ricerca \u00E8 vuoto"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: il risultato della ricerca non \u00E8 univoco"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: interfaccia di ricerca non supportata {0}"

        },
    };
}
