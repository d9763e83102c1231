/*
 * Supplies the Catalan text for the command-line tool's error and warning messages as a list
 * resource bundle. ResourceBundle.getBundle picks this class when the requested locale is Catalan
 * and calls getContents once to build its key lookup. After that, getString returns the entry for
 * a key. Each key ends in the number of placeholders its message takes. Each value begins with a
 * message ID whose last letter, E or W, matches the ERROR or WARN prefix of the key.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * The _ca suffix is what ties this class to the Catalan locale in ResourceBundle's candidate-name
 * search, so renaming the class or moving its package breaks lookup; it must stay public with a
 * public no-argument constructor, here the implicit one, so getBundle can create it by reflection.
 */
public class CommandLineMessages_ca extends ListResourceBundle
{
    /**
     * Returns the shared static array itself, not a copy; each inner array must be exactly a key
     * string followed by its value, and a null key or value makes ListResourceBundle throw
     * NullPointerException when it loads the table.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Entries whose key ends in _1, _2 or _3 hold that many MessageFormat placeholders, counting
     * up from {0}, and write each apostrophe twice because MessageFormat treats a lone one as a
     * quote; for example, formatting ERROR_CMDLN_MISSING_ARG_2 with A and B yields "EJPRC0037E: A
     * s'ha d'utilitzar junt amb B quan es publiqui contingut." Entries ending in _0 have no
     * placeholders and use single apostrophes, so they read correctly only when printed as they
     * are.
     */
    private static final Object[][] resources = {
    {"ERROR_CMDLN_AUTHN_FAILURE_0","EJPRC0001E: L'aplicaci\u00f3 push ha fallat a causa d'un error d'autenticaci\u00f3."},
    {"ERROR_CMDLN_AUTHN_HANDLER_1","EJPRC0017E: No s''ha pogut crear el controlador d''autenticaci\u00f3 especificat {0}."},
    {"ERROR_CMDLN_BAD_CONFIG_1","EJPRC0005E: L''ordre ha fallat amb un o m\u00e9s errors de configuraci\u00f3.  Consulteu el registre per veure''n els detalls: ({0})."},
    {"ERROR_CMDLN_BODY_INVALID_JSON_0","EJPRC0029E: El contingut del cos no \u00e9s un objecte JSON v\u00e0lid."},
    {"ERROR_CMDLN_CLIENT_PROVIDER_0","EJPRC0018E: No s'ha pogut crear el prove\u00efdor de client triat."},
    {"ERROR_CMDLN_CMD_FAILED_0","EJPRC0006E: L'ordre ha fallat amb l'excepci\u00f3."},
    {"ERROR_CMDLN_CMD_FAILED_1","EJPRC0004E: L''ordre ha fallat amb un o m\u00e9s errors.  Consulteu el registre per veure''n els detalls: ({0})."},
    {"ERROR_CMDLN_CMD_FAILED_LOG_0","EJPRC0007E: L'ordre ha fallat amb l'excepci\u00f3.  Consulteu el fitxer sp-cmdln.log per obtenir m\u00e9s informaci\u00f3 descriptiva de l'error."},
    {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1","EJPRC0009E: El valor de configuraci\u00f3 {0} ha de ser una matriu de s\u00e8ries."},
    {"ERROR_CMDLN_CONFIG_BOOLEAN_1","EJPRC0010E: El valor de configuraci\u00f3 {0} ha de ser un valor boole\u00e0."},
    {"ERROR_CMDLN_CONFIG_EXISTS_0","EJPRC0016E: El fitxer de configuraci\u00f3 existeix i no es permet sobreescriure'l."},
    {"ERROR_CMDLN_CONFIG_INTEGER_1","EJPRC0011E: El valor de configuraci\u00f3 {0} ha de ser un enter."},
    {"ERROR_CMDLN_CONFIG_JSON_1","EJPRC0012E: El valor de configuraci\u00f3 {0} ha de ser un objecte JSON."},
    {"ERROR_CMDLN_CONFIG_STRING_1","EJPRC0013E: El valor de configuraci\u00f3 {0} ha de ser una s\u00e8rie."},
    {"ERROR_CMDLN_CONFIG_URL_1","EJPRC0014E: El valor de configuraci\u00f3 {0} ha de ser un URL."},
    {"ERROR_CMDLN_CONFLICTING_ARGS_3","EJPRC0036E: Nom\u00e9s un de {0}, {1}, o {2} s''ha d''especificar quan es trameti contingut per Push."},
    {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1","EJPRC0039E: S''ha produ\u00eft un error durant la c\u00e0rrega del fitxer de configuraci\u00f3 {0}"},
    {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0","EJPRC0025E: S'ha produ\u00eft una excepci\u00f3 mentre es registrava el contingut de l'arxiu.  \u00c9s possible que la llista de fitxers extrets no sigui precisa."},
    {"ERROR_CMDLN_LIST_FAILED_0","EJPRC0021E: La llista d'objectes ha fallat amb un o m\u00e9s errors."},
    {"ERROR_CMDLN_LIST_FAILED_BODY_0","EJPRC0022E: La llista d'objectes ha fallat.  No s'ha rebut el contingut de cos esperat."},
    {"ERROR_CMDLN_LIST_TYPE_2","EJPRC0020E: El tipus d''objecte de llista ha de ser {0} o {1}."},
    {"ERROR_CMDLN_LOG_INIT_FAILED_0","EJPRC0026E: La inicialitzaci\u00f3 del fitxer de registre ha fallat.  El registre donar\u00e0 un error est\u00e0ndard."},
    {"ERROR_CMDLN_MALFORMED_COMMAND_1","EJPRC0002E: Ordre amb format incorrecte: {0}"},
    {"ERROR_CMDLN_MISSING_ARG_2","EJPRC0037E: {0} s''ha d''utilitzar junt amb {1} quan es publiqui contingut."},
    {"ERROR_CMDLN_MISSING_ARG_3","EJPRC0035E: Un de {0}, {1}, o {2} s''ha d''especificar quan es trameti contingut per Push."},
    {"ERROR_CMDLN_MISSING_HTML_1","EJPRC0032E: El fitxer HTML especificat principal no existeix a la carpeta arrel: {0}"},
    {"ERROR_CMDLN_MISSING_ZIP_1","EJPRC0033E: El fitxer ZIP especificat precompilat no existeix: {0}"},
    {"ERROR_CMDLN_NO_HTML_ZIP_1","EJPRC0034E: El fitxer ZIP precompilat no cont\u00e9 el fitxer HTML principal: {0}"},
    {"ERROR_CMDLN_NO_VPS_0","EJPRC0023E: No s'ha trobat cap inst\u00e0ncia de portal virtual."},
    {"ERROR_CMDLN_NO_WCM_PROJECTS_0","EJPRC0024E: No s'ha trobat cap projecte WCM."},
    {"ERROR_CMDLN_PUSH_FAILED_0","EJPRC0028E: L'aplicaci\u00f3 push ha fallat a causa d'un o m\u00e9s errors."},
    {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0","EJPRC0030E: L'aplicaci\u00f3 push ha fallat.  No s'ha rebut el contingut de cos esperat."},
    {"ERROR_CMDLN_PUSH_REQUIRES_APP_0","EJPRC0031E: Un push de contingut requereix un ZIP precompilat o una carpeta arrel v\u00e0lida."},
    {"ERROR_CMDLN_RESPONSE_PARSE_0","EJPRC0019E: Ha fallat l'an\u00e0lisi del cos de resposta."},
    {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0","EJPRC0038E: S'ha produ\u00eft un problema durant la neteja de mem\u00f2ria."},
    {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1","EJPRC0003E: Opcions de l\u00ednia d''ordres no reconegudes: {0}"},
    {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0","EJPRC0008W: La carpeta arrel especificada no existeix; s'est\u00e0 intentant continuar."},
    {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2","EJPRC0015W: S''est\u00e0 ignorant l''opci\u00f3 de l\u00ednia d''ordres no reconeguda: {0} {1}"},
    {"WARN_CMDLN_LOG_STDERR_0","EJPRC0027W: El registre ha donat un error est\u00e0ndard."},
    };
}
