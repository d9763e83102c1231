/*
 * Supplies the hu locale texts. In MSG_ID_BAD_INTERFACE_2, {0} and {1} sit inside a longer
 * sentence, but they keep the same argument order as the base text.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_hu extends ListResourceBundle {

    /**
     * Every call returns the same static array, so callers must not modify its rows.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: A(z) {0} nem terjeszti ki a k\u00F6vetkez\u0151t: {1}"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: A keres\u00E9s eredm\u00E9nye \u00FCres"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: a keres\u00E9si eredm\u00E9ny nem egyedi"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: Nem t\u00E1mogatott keres\u00E9si fel\u00FClet: {0}"

        },
    };
}
