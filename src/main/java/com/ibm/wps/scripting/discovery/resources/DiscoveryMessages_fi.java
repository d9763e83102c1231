package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Discovery message texts.
 */
public class DiscoveryMessages_fi extends ListResourceBundle {

    /**
     * Keys here must match the base bundle's spelling exactly, or lookups fall through to the base
     * text.
     */
    public Object[][] getContents() {

        return resources;
    }

    /**
     * The messages texts to use.
     */
    private static final Object[][] resources = {

        { "MSG_ID_BAD_INTERFACE_2",

            "EJPXE0001E: {0} ei laajenna objektia {1}"

        },
        { "MSG_ID_FOUND_NOTHING_0",

            "EJPXE0003I: Hakutulos on tyhj\u00E4"

        },
        { "MSG_ID_FOUND_SEVERAL_0",

            "EJPXE0004I: Hakutulos ei ole yksil\u00F6llinen."

        },
        { "MSG_ID_NOT_SUPPORTED_1",

            "EJPXE0002E: hakuliittym\u00E4\u00E4 {0} ei tueta"

        },
    };
}
