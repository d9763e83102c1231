package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_ar extends ListResourceBundle {

    /**
     * The order of the rows does not matter, since lookups go by key.
     */
    public Object[][] getContents() {

        // The field is declared below this method, but it is set during class initialization,
        // before any instance can call this method.
        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: \u200F{0}\u200F \u0644\u0627 \u064A\u0642\u0648\u0645 " +
            "\u0628\u0639\u0631\u0636 \u200F{1}\u200F"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: \u200F\u0646\u062A\u0627\u0626\u062C \u0627\u0644\u0628" +
            "\u062D\u062B \u062E\u0627\u0644\u064A\u0629\u200F"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: \u200F\u0646\u062A\u0627\u0626\u062C \u0627\u0644\u0628" +
            "\u062D\u062B \u063A\u064A\u0631 \u0645\u062A\u0641\u0631\u062F" +
            "\u0629\u200F"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: \u200F\u0648\u0627\u062C\u0647\u0629 \u062A\u0639\u0627" +
            "\u0645\u0644 \u0627\u0644\u0628\u062D\u062B \u063A\u064A\u0631 " +
            "\u0645\u062F\u0639\u0645\u0629 \u200F{0}\u200F"

        },
    };
}
