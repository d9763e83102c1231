package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_el extends ListResourceBundle {

    /**
     * Looking up a key that no bundle in the chain holds ends in a MissingResourceException from
     * ResourceBundle.getString, not in a null.
     */
    public Object[][] getContents() {

        // The placeholders {0} and {1} stay in each value however the words around them are
        // ordered. Two arguments given for MSG_ID_BAD_INTERFACE_2 land at {0} and {1} wherever
        // this text places them.
        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: \u03A4\u03BF {0} \u03B4\u03B5\u03BD \u03B5" +
            "\u03C0\u03B5\u03BA\u03C4\u03B5\u03AF\u03BD\u03B5\u03B9 " +
            "\u03C4\u03BF {1}"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: \u03A4\u03B1 \u03B1\u03C0\u03BF\u03C4\u03B5" +
            "\u03BB\u03AD\u03C3\u03BC\u03B1\u03C4\u03B1 \u03B1\u03BD\u03B1" +
            "\u03B6\u03AE\u03C4\u03B7\u03C3\u03B7\u03C2 \u03B5\u03AF\u03BD" +
            "\u03B1\u03B9 \u03BA\u03B5\u03BD\u03AC"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: \u03A4\u03BF \u03B1\u03C0\u03BF\u03C4\u03AD" +
            "\u03BB\u03B5\u03C3\u03BC\u03B1 \u03B1\u03BD\u03B1\u03B6" +
            "\u03AE\u03C4\u03B7\u03C3\u03B7\u03C2 \u03B4\u03B5\u03BD " +
            "\u03B5\u03AF\u03BD\u03B1\u03B9 \u03BC\u03BF\u03BD\u03B1" +
            "\u03B4\u03B9\u03BA\u03CC"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: \u039C\u03B7 " +
            "\u03C5\u03C0\u03BF\u03C3\u03C4\u03B7\u03C1\u03B9\u03B6" +
            "\u03CC\u03BC\u03B5\u03BD\u03BF \u03C0\u03B5\u03C1\u03B9" +
            "\u03B2\u03AC\u03BB\u03BB\u03BF\u03BD \u03B1\u03BD\u03B1" +
            "\u03B6\u03AE\u03C4\u03B7\u03C3\u03B7\u03C2 {0}"

        },
    };
}
