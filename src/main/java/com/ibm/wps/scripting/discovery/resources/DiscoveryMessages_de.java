/*
 * Supplies the de locale texts for the four discovery keys, with {0} and {1} kept in the same
 * count as in the base bundle.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_de extends ListResourceBundle {

    /**
     * Returns the shared static array itself. ListResourceBundle reads it once into its own lookup
     * table.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} ist keine Erweiterung f\u00fcr {1}."

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: Das Suchergebnis ist leer."

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: Das Suchergebnis ist nicht eindeutig."

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: Nicht unterst\u00fctzte Suchschnittstelle: {0}."

        },
    };
}
