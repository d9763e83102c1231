/*
 * Supplies the da locale texts. Any key missing here is looked up in the base DiscoveryMessages
 * bundle instead.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_da extends ListResourceBundle {

    /**
     * The digit at the end of each key equals the number of placeholders in its value: _2 has {0}
     * and {1}, _1 has {0}, and _0 has none.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} udvider ikke {1}"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: S\u00f8geresultat er tomt"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: S\u00f8geresultat er ikke entydigt"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: Ikke-underst\u00f8ttet s\u00f8gegr\u00e6nseflade {0}"

        },
    };
}
