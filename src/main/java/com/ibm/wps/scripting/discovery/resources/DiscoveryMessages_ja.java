package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_ja extends ListResourceBundle {

    /**
     * ListResourceBundle calls this on the first lookup and caches the pairs, so later changes to
     * the array are not seen.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} \u304C {1} \u3092\u5C55\u958B\u3057\u307E" +
            "\u305B\u3093"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: \u691C\u7D22\u7D50\u679C\u304C\u7A7A\u3067" +
            "\u3059"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: \u691C\u7D22\u7D50\u679C\u304C\u56FA\u6709" +
            "\u3067\u306F\u3042\u308A\u307E\u305B\u3093"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: \u30B5\u30DD\u30FC\u30C8\u3055\u308C\u306A" +
            "\u3044\u691C\u7D22\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7" +
            "\u30FC\u30B9 {0}"

        },
    };
}
