/*
 * Supplies the Catalan texts for the servlet's error messages as a ListResourceBundle, which
 * ResourceBundle.getBundle picks for a Catalan locale through the _ca suffix of the class name.
 * All lookups go through getContents, which hands the static resources table to
 * ListResourceBundle. Calls such as getString("GET_VWA_FAILED_0") then read the text from that
 * table. Each row pairs a key ending in _0 with a text that starts with a message ID. The IDs run
 * from EJQIF0001E to EJQIF0041E, one per row in ascending order, so a logged line can be matched
 * to the same entry in any language.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * This class contains the Catalan messages used by the VWATServlet
 */
public class VWATServletMessages_ca extends ListResourceBundle {

    //- Resources table ---------------------------------------------------------------------
    @Override
    public Object[][] getContents()
    {
        // ListResourceBundle calls this when the bundle is first searched and builds its key
        // lookup from the rows, so every key must be a non-null String and every value non-null,
        // and a repeated key would keep only one of its texts. The array returned is the static
        // table itself, shared by every instance, so its rows must not be written to. Some keys
        // share one text: VWA_ACCESS_DENIED_0 and GET_VWA_FAILED_0 differ only in their IDs
        // EJQIF0009E and EJQIF0010E. HOST_NOT_FOUND_0 alone has a {0} placeholder, filled with the
        // URI by MessageFormat. Its apostrophes are doubled, which MessageFormat prints as one
        // each, while \' in the other rows is a plain apostrophe in a Java string.
        return resources;
    }

    /* ---------------------------------------------------------------------
     * Resources           
     * --------------------------------------------------------------------- */

    private static final Object[][] resources = 
    {
        {"SERVLET_INIT_0", "EJQIF0001E: No s\'ha pogut inicialitzar la miniaplicaci\u00F3 invertida del proxy." },
        {"VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: No s\'ha pogut inicialitzar el Virtual Web Application Manager." },
        {"PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: S\'ha proporcionat un nom no v\u00E0lid al Puma Admin Home." },
        {"PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: No s\'ha pogut trobar el Puma Admin Home." },
        {"CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: No s\'ha pogut trobar la configuraci\u00F3 del contenidor." },
        {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: No teniu perm\u00EDs per llegir la configuraci\u00F3 del contenidor." },
        {"VWA_INACTIVE_0", "EJQIF0007E: El Virtual Web Application no est\u00E0 actiu." },
        {"UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: No s\'ha pogut trobar el Virtual Web Application." },
        {"VWA_ACCESS_DENIED_0", "EJQIF0009E: No s\'ha pogut recuperar el Virtual Web Application." },
        {"GET_VWA_FAILED_0", "EJQIF0010E: No s\'ha pogut recuperar el Virtual Web Application." },
        {"GET_CURRENT_USER_FAILED_0", "EJQIF0011E: No s\'ha pogut recuperar l\'usuari actual." },
        {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: No s\'ha pogut instanciar el servei VirtualWebApplicationManager " },
        {"EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: L\'URI no t\u00E9 arrel de context." },
        {"VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: No est\u00E0 perm\u00E8s el m\u00E8tode HTTP utilitzat per invocar l\'URL." },
        {"URI_ACCESS_DENIED_0", "EJQIF0015E: S\'ha produ\u00EFt un error en accedir a l\'URI." },
        {"APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: S\'ha produ\u00EFt un error en accedir al contenidor de l\'aplicaci\u00F3." },
        {"INVALID_ZONE_B_0", "EJQIF0017E: La resoluci\u00F3 de zona no ha pogut trobar la zona." },
        {"ZONE_RESOLVER_FAILED_0", "EJQIF0018E: S\'ha produ\u00EFt una excepci\u00F3 en resoldre la zona." },
        {"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: S\'ha produ\u00EFt una excepci\u00F3 en analitzar l\'URI." },
        {"ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: No s\'ha pogut establir una sessi\u00F3 al Virtual Web Application." },
        {"PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: S\'ha produ\u00EFt una excepci\u00F3 en invocar la sol\u00B7licitud de proxy." },
        {"PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: S\'ha produ\u00EFt una excepci\u00F3 en invocar la sol\u00B7licitud de proxy perqu\u00E8 la configuraci\u00F3 \u00E9s incorrecta." },
        {"PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: S\'ha produ\u00EFt una excepci\u00F3 en processar la resposta." },
        {"PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: S\'ha produ\u00EFt una excepci\u00F3 en processar la resposta perqu\u00E8 la configuraci\u00F3 \u00E9s incorrecta." },
        {"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: No s\'ha trobat la classe de gestor de sessi\u00F3." },
        {"SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: La classe de gestor de sessi\u00F3 no \u00E9s una implementaci\u00F3 v\u00E0lida per a la interf\u00EDcie SessionHandler." },
        {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: No s\'ha pogut instanciar la classe de gestor de sessi\u00F3." },
        {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: No s\'ha pogut instanciar la classe de gestor de sessi\u00F3." },
        {"SESSION_HANDLER_FAILED_0", "EJQIF0029E: El gestor de sessi\u00F3 ha fallat." },
        {"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: La classe de gestor d\'error no \u00E9s una implementaci\u00F3 v\u00E0lida per a la interf\u00EDcie ErrorHandler." },
        {"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: No s\'ha trobat la classe de gestor d\'error." }, 
        {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  No s\'ha pogut instanciar la classe de gestor d\'error." }, 
        {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: No s\'ha pogut instanciar la classe de gestor d\'error." }, 
        {"ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: La resoluci\u00F3 de zona no \u00E9s una implementaci\u00F3 v\u00E0lida per a la interf\u00EDcie ZoneResolver." }, 
        {"ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: No s\'ha trobat la classe de resoluci\u00F3 de zona." }, 
        {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: No s\'ha pogut instanciar la classe de resoluci\u00F3 de zona." }, 
        {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: No s\'ha pogut instanciar la classe de resoluci\u00F3 de zona." }, 
        {"ERROR_HANDLER_FAILED_0", "EJQIF0038E: S\'ha produ\u00EFt una excepci\u00F3 en invocar el gestor d\'error." }, 
        {"SEND_ERROR_FAILED_0", "EJQIF0039E: S\'ha produ\u00EFt una excepci\u00F3 en enviar un error a la resposta." },
        {"SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: S\'ha produ\u00EFt una excepci\u00F3 en fer l\'autenticaci\u00F3 SPNEGO." },
        {"HOST_NOT_FOUND_0", "EJQIF0041E: No s\'\'ha pogut trobar la informaci\u00F3 d\'\'amfitri\u00F3 per a l\'\'URI {0}." },
    }; 
}
