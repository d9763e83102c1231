/*
 * Supplies the Korean-locale error messages for the servlet layer as a static table of key and
 * text pairs that ListResourceBundle reads through getContents. ResourceBundle.getBundle picks
 * this class by its _ko suffix when a Korean locale is asked for under the VWATServletMessages
 * base name. Any key absent here is looked up in the parent bundle, when getBundle has set one.
 * Each text starts with its own EJQIF message code, and only the sentence after the colon changes
 * between languages, so a code found in a log is the same whatever locale produced it.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Keeps no instance state of its own. The inherited lookup map is filled lazily on first use from
 * getContents, so all this subclass has to do is hand back the table; getString, getObject and
 * getKeys all come from the parent class.
 */
public class VWATServletMessages_ko extends ListResourceBundle {
    private static final Object[][] resources = {
        { "VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: \uac00\uc0c1 \uc6f9 \uc560\ud50c\ub9ac\ucf00\uc774\uc158 \uad00\ub9ac\uc790 \uc11c\ube44\uc2a4\uac00 \ucd08\uae30\ud654\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
        { "VWA_INACTIVE_0", "EJQIF0007E: \uac00\uc0c1 \uc6f9 \uc560\ud50c\ub9ac\ucf00\uc774\uc158\uc774 \ud65c\uc131 \uc0c1\ud0dc\uac00 \uc544\ub2d9\ub2c8\ub2e4." },
        { "CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: \ucee8\ud14c\uc774\ub108 \uc124\uc815\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."                },
        { "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: \ucee8\ud14c\uc774\ub108 \uc124\uc815 \uc77d\uae30\uc5d0 \ub300\ud55c \uad8c\ud55c\uc774 \uac70\ubd80\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
        { "VWA_ACCESS_DENIED_0", "EJQIF0009E: \uac00\uc0c1 \uc6f9 \uc560\ud50c\ub9ac\ucf00\uc774\uc158\uc744 \uac80\uc0c9\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },
        { "UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: \uac00\uc0c1 \uc6f9 \uc560\ud50c\ub9ac\ucf00\uc774\uc158\uc744 \ucc3e\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4."           },
        { "GET_VWA_FAILED_0", "EJQIF0010E: \uac00\uc0c1 \uc6f9 \uc560\ud50c\ub9ac\ucf00\uc774\uc158\uc744 \uac80\uc0c9\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },
        { "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: VirtualWebApplicationManager \uc11c\ube44\uc2a4\uac00 \uc778\uc2a4\ud134\uc2a4\ud654\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. " },
        { "GET_CURRENT_USER_FAILED_0", "EJQIF0011E: \ud604\uc7ac \uc0ac\uc6a9\uc790\ub97c \uac80\uc0c9\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."   },
        { "EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: URI\uc5d0 \ucee8\ud14d\uc2a4\ud2b8 \ub8e8\ud2b8\uac00 \uc5c6\uc2b5\ub2c8\ub2e4."            },
        { "VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: URL\uc744 \ud638\ucd9c\ud558\ub294 \ub370 \uc0ac\uc6a9\ub41c HTTP \uba54\uc18c\ub4dc\uac00 \ud5c8\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
        { "URI_ACCESS_DENIED_0", "EJQIF0015E: URI\uc5d0 \uc561\uc138\uc2a4\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
        { "APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: \uc560\ud50c\ub9ac\ucf00\uc774\uc158 \ucee8\ud14c\uc774\ub108\uc5d0 \uc561\uc138\uc2a4\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
        { "INVALID_ZONE_B_0", "EJQIF0017E: zone resolver\uac00 \uad6c\uc5ed\uc744 \ucc3e\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },
        { "ZONE_RESOLVER_FAILED_0", "EJQIF0018E: \uad6c\uc5ed\uc744 \ubd84\uc11d\ud558\ub294 \uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
        { "CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: URI\ub97c \uad6c\ubb38 \ubd84\uc11d\ud558\ub294 \uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
        { "ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: \uac00\uc0c1 \uc6f9 \uc560\ud50c\ub9ac\ucf00\uc774\uc158\uc5d0 \ub300\ud55c \uc138\uc158\uc744 \uc124\uc815\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },
        { "PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: \ud504\ub85d\uc2dc \uc694\uccad\uc744 \ud638\ucd9c\ud558\ub294 \uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
        { "PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: \uad6c\uc131\uc774 \uc798\ubabb\ub418\uc5b4 \ud504\ub85d\uc2dc \uc694\uccad\uc744 \ud638\ucd9c\ud558\ub294 \uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
        { "PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: \uc751\ub2f5\uc744 \ucc98\ub9ac\ud558\ub294 \uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
        { "PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: \uad6c\uc131\uc774 \uc798\ubabb\ub418\uc5b4 \uc751\ub2f5\uc744 \ucc98\ub9ac\ud558\ub294 \uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
        { "SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: session handler \ud074\ub798\uc2a4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: session handler \ud074\ub798\uc2a4\uac00 SessionHandler \uc778\ud130\ud398\uc774\uc2a4\uc758 \uc720\ud6a8\ud55c \uad6c\ud604\uc774 \uc544\ub2d9\ub2c8\ub2e4." },
        { "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: session handler \ud074\ub798\uc2a4\ub97c \uc778\uc2a4\ud134\uc2a4\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: session handler \ud074\ub798\uc2a4\ub97c \uc778\uc2a4\ud134\uc2a4\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "SESSION_HANDLER_FAILED_0", "EJQIF0029E: session handler\uac00 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
        { "ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: error handler \ud074\ub798\uc2a4\uac00 ErrorHandler \uc778\ud130\ud398\uc774\uc2a4\uc758 \uc720\ud6a8\ud55c \uad6c\ud604\uc774 \uc544\ub2d9\ub2c8\ub2e4." },
        { "ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: error handler \ud074\ub798\uc2a4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  error handler \ud074\ub798\uc2a4\ub97c \uc778\uc2a4\ud134\uc2a4\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: error handler \ud074\ub798\uc2a4\ub97c \uc778\uc2a4\ud134\uc2a4\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: zone resolver \ud074\ub798\uc2a4\ub97c \ucc3e\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },
        { "ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: zone resolver\uac00 ZoneResolver \uc778\ud130\ud398\uc774\uc2a4\uc758 \uc720\ud6a8\ud55c \uad6c\ud604\uc774 \uc544\ub2d9\ub2c8\ub2e4." },
        { "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: zone resolver \ud074\ub798\uc2a4\ub97c \uc778\uc2a4\ud134\uc2a4\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: zone resolver \ud074\ub798\uc2a4\ub97c \uc778\uc2a4\ud134\uc2a4\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_HANDLER_FAILED_0", "EJQIF0038E: \uc624\ub958 \ud578\ub4e4\ub7ec\ub97c \ud638\ucd9c\ud558\ub294 \uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

        // SendError Exception
        { "SEND_ERROR_FAILED_0", "EJQIF0039E: \uc751\ub2f5\uc5d0 \ub300\ud574 \uc624\ub958\ub97c \ubc1c\uc1a1\ud558\ub294 \uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

        // SPNEGO Exception
        { "SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: SPNEGO \uc778\uc99d \uc2e4\ud589 \uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
    };

    /**
     * Returns the one static table shared by every instance of this class. ListResourceBundle
     * calls this only when its lookup map is first needed and answers every later lookup from that
     * map, so edits to the array after that point are not seen by getString.
     */
    public Object[][] getContents() {
        // The array is returned as is, not copied, so each call yields the same object.
        return resources;
    }
}
