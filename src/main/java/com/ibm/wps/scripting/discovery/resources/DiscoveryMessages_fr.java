/*
 * Supplies the fr locale texts for the four discovery keys, keeping the base bundle's message IDs
 * and placeholders.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_fr extends ListResourceBundle {

    /**
     * In MSG_ID_BAD_INTERFACE_2 the apostrophe is doubled. java.text.MessageFormat turns a doubled
     * quote into one quote when formatting.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} ne s''\u00E9tend pas {1}"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: Le r\u00E9sultat de la recherche est vide"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: Le r\u00E9sultat de la recherche n'est pas unique"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: Interface de recherche non support\u00E9e {0}"

        },
    };
}
