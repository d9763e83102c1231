/*
 * Supplies the ro locale texts for the four discovery keys, keeping the base bundle's message IDs
 * and placeholder counts.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_ro extends ListResourceBundle {

    /**
     * The value of MSG_ID_NOT_SUPPORTED_1 is split with + across two literals but forms one string
     * ending in {0}.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} nu extinde {1}"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: rezultatul c\u0103ut\u0103rii este gol"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: rezultatul c\u0103ut\u0103rii nu este unic"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: nu se suport\u0103 interfa\u0163a de " +
            "c\u0103utare {0}"

        },
    };
}
