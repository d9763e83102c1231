/*
 * Czech variant of the single sign-on message bundle, which ResourceBundle.getBundle finds through
 * the _cs suffix; any key missing here would resolve from the SSOMessages parent. The texts are
 * stored as literal accented characters rather than escapes, so the source must be compiled with
 * an encoding that preserves them.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_cs extends ListResourceBundle
{
    /**
     * Carries all eleven base keys and their EJPSE identifiers. Each _1 entry keeps exactly one
     * {0} placeholder, matching the argument count encoded in its key suffix, and each _0 entry
     * has none.
     */
    static private final Object[][] resources = {
        {"CLASS_NOT_FOUND_0", "EJPSE0010E: Nelze najít Class SiteMinderSessionIdPrincipal nebo SiteMinderSessionID"},
        {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: Objekt \"{0}\" nelze umístit do sady činitelů."},
        {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: Parametry Session, SessionSpec, či Session objektu SiteMinder nelze odebrat z činitelů."},
        {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: Při přidání informaci o žádosti SSM do sdíleného stavu došlo k chybě."},
        {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: Při přidávání informace žádosti WebSeal (Request Information) došlo k chybě."},
        {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Při spouštění obslužné rutiny zpětného volání došlo k chybě."},
        {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: Při odebírání zpětného volání SSM ze sdíleného stavu došlo k chybě."},
        {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: Při odebírání zpětného volání WebSeal ze sdíleného stavu došlo k chybě."},
        {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: Nelze načíst informaci o žádosti SSM z objektu CallbackHandler."},
        {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: Nelze načíst informace o žádosti WebSeal z objektu CallbackHandler:"},
        {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: Nelze najít uživatele \"{0}\""}
    };

    /** (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the shared static array, which ListResourceBundle loads into its lookup when the
        // bundle is first used.
        return resources;
    }
}
