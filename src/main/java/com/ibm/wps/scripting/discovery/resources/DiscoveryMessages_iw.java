package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_iw extends ListResourceBundle {

    /**
     * For the iw locale, these keys are found here first. Only keys absent from this array are
     * taken from the base bundle.
     */
    public Object[][] getContents() {

        // Values split across lines with + form one compile-time constant string, so the split
        // costs nothing at run time.
        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} does not extend {1}\u200E"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: \u200F \u05EA\u05D5\u05E6\u05D0\u05EA " +
            "\u05D4\u05D7\u05D9\u05E4\u05D5\u05E9 \u05E8\u05D9\u05E7\u05D4"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: \u200F \u05EA\u05D5\u05E6\u05D0\u05EA " +
            "\u05D4\u05D7\u05D9\u05E4\u05D5\u05E9 " +
            "\u05D0\u05D9\u05E0\u05D4 \u05D9\u05D9\u05D7\u05D5\u05D3" +
            "\u05D9\u05EA"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: \u200F \u05DE\u05DE\u05E9\u05E7 \u05D7\u05D9" +
            "\u05E4\u05D5\u05E9 \u05DC\u05D0 \u05E0\u05EA\u05DE\u05DA " +
            "{0}"

        },
    };
}
