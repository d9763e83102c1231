package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_pl extends ListResourceBundle {

    /**
     * A row can be added here without other changes, but a key present only in this class is found
     * only for the pl locale.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} nie rozszerza {1}"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: Wynik wyszukiwania jest pusty"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: Wynik wyszukiwania nie jest unikalny"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: Nieobs\u0142ugiwany interfejs wyszukiwania {0}"

        },
    };
}
