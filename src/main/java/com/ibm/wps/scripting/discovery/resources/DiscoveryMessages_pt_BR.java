/*
 * Supplies the pt_BR locale texts, which ResourceBundle.getBundle prefers over the pt bundle for
 * the pt_BR locale. Keys absent here fall back to pt and then to the base bundle.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_pt_BR extends ListResourceBundle {

    /**
     * The keys mirror the base bundle, so none of these four lookups needs the fallback chain.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} n\u00E3o estende {1}"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: o resultado da procura est\u00E1 vazio"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: o resultado da procura n\u00E3o \u00E9 " +
            "exclusivo"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: interface de procura n\u00E3o-suportada " +
            "{0}"

        },
    };
}
