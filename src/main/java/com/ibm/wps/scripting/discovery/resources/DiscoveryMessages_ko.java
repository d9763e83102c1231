package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_ko extends ListResourceBundle {

    /**
     * The ListResourceBundle contract expects a two-dimensional Object array: element 0 of each
     * row is the String key and element 1 is its value.
     */
    public Object[][] getContents() {

        // The field is static final, so every instance of this bundle class shares one array.
        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0}\uC740(\uB294) {1}\uC744(\uB97C) " +
            "\uD655\uC7A5\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: \uAC80\uC0C9 \uACB0\uACFC\uAC00 \uBE44\uC5B4 " +
            "\uC788\uC2B5\uB2C8\uB2E4."

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: \uAC80\uC0C9 \uACB0\uACFC\uAC00 \uACE0\uC720" +
            "\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uB294 \uAC80" +
            "\uC0C9 \uC778\uD130\uD398\uC774\uC2A4 {0}"

        },
    };
}
