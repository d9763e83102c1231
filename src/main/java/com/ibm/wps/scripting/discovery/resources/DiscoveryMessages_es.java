/*
 * Supplies the es locale texts for the four discovery keys. Each value opens with the same EJPXE
 * message ID as the base bundle, so the ID does not change with the language.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_es extends ListResourceBundle {

    /**
     * The rows are listed in key order, not ID order. Since lookup goes by key, reordering them
     * changes nothing.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} no ampl\u00eda {1}"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: El resultado de la b\u00fasqueda est\u00e1 vac\u00edo."

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: El resultado de la b\u00fasqueda no es exclusivo"

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: Interfaz de b\u00fasqueda no soportada {0}"

        },
    };
}
