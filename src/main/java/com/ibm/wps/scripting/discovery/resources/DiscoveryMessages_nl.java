/*
 * Supplies the nl locale texts for the four discovery keys, matching the base bundle's message IDs
 * and placeholders row for row.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_nl extends ListResourceBundle {

    /**
     * Values are returned unformatted, so placeholders such as {0} stay literal until a caller
     * formats them.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} is geen uitbreiding van {1}"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: Zoekresultaat is leeg"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: Zoekresultaat is niet uniek"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: Niet ondersteunde zoekinterface {0}"

        },
    };
}
