/*
 * Supplies the no locale texts for the four discovery keys, each prefixed with the same message ID
 * as the base bundle.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_no extends ListResourceBundle {

    /**
     * If a key appeared twice in these rows, only one of its values could be reached through
     * lookup.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} utvider ikke {1}"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: S\u00F8keresultatet er tomt"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: S\u00F8keresultatet er ikke unikt."

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: Ikke-st\u00F8ttet brukergrensesnitt {0}"

        },
    };
}
