/*
 * Supplies Danish texts for the portal engine's error, warning and information messages as a
 * ListResourceBundle, keyed by symbolic names such as ERROR_PAGE_NOT_FOUND.
 * ResourceBundle.getBundle picks this class for a Danish locale by the _da suffix on its name, and
 * the bundle then calls getContents to build its key lookup. Callers fetch a text with getString
 * and fill its numbered placeholders, typically through MessageFormat. The table is a static array
 * built when the class loads, and nothing here changes it afterwards.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state beyond the shared static table, so every instance answers the same way. A key
 * that is missing here is looked up in the parent bundle that ResourceBundle.getBundle links in,
 * if there is one. If no bundle in that chain has the key, getString throws
 * MissingResourceException, so a key added to callers must be added to a bundle in the chain as
 * well.
 */
public class EngineMessages_da extends ListResourceBundle {

    private static final Object[][] resources = {

                {"ERROR_ACTION_DISPATCHER", "EJPEJ0022E: Kan ikke kalde f\u00f8lgende forekomst af miniportalen: {0} : {1}"},
                {"ERROR_CALLERS_SUBJECT", "EJPEJ0082E: Kan ikke hente oplysninger om opkalder."},
                {"ERROR_CHILD_RENDER", "EJPEJ0052E: Kan ikke gengive det underordnede element."},
                {"ERROR_COMMAND_EXCEPTION", "EJPEJ0001E: Der er opst\u00e5et en kommandoundtagelse."},
                {"ERROR_COMPLETE_COMMAND", "EJPEJ0041E: Kommandoen kan ikke afsluttes."},
                {"ERROR_COMPOSITION_ID", "EJPEJ0043E: Kompositionen kan ikke findes: Komponenten med objekt-id {0} findes ikke."},
                {"ERROR_COMPOSITION_TREE", "EJPEJ0053E: Kompositionstr\u00e6strukturen kan ikke gengives."},
                {"ERROR_CONTAINER_OPERATION", "EJPEJ0023E: Fejl under PortletContainer-handlingen til forekomsten af miniportalen: {0} : {1}"},
                {"ERROR_CONTEXTKEY", "EJPEJ0051E: Ingen contextKey-parameter angivet."},
                {"ERROR_CREATEURL_EXECUTION", "EJPEJ0013E: CreateUrlCommand er ikke udf\u00f8rt."},
                {"ERROR_CREATE_PAGE_ID_NOT_FOUND", "EJPEJ0008E: Kan ikke finde oprettelseside-id'en."},
                {"ERROR_CREATE_URL", "EJPEJ0002E: Der er opst\u00e5et en fejl under udf\u00f8relse af CreateUrlCommand."},
                {"ERROR_CURRENT_PAGE_NOT_FOUND", "EJPEJ0006E: Kan ikke finde den aktuelle side."},
                {"ERROR_DATA_BACKEND_EXCEPTION", "EJPEJ0063E: DataBackendException fundet."},
                {"ERROR_DESERIALIZE_COMPNODE", "EJPEJ0017E: Kan ikke fjerne seriel kompositionsnode-id."},
                {"ERROR_DESERIALIZE_CONTNODE", "EJPEJ0016E: Kan ikke fjerne seriel indholdsnode-id."},
                {"ERROR_DESERIALIZE_NAVNODE", "EJPEJ0015E: Kan ikke fjerne seriel navigeringsnode-id."},
                {"ERROR_DESERIALIZE_ROOT", "EJPEJ0014E: Kan ikke fjerne seriel rod-id."},
                {"ERROR_FIRE_WINDOW_EVENT", "EJPEJ0045E: Kan ikke starte vinduesaktivitet {0}."},
                {"ERROR_IF_TAG", "EJPEJ0024E: IfTag/UnlessTag: Der er opst\u00e5et en uventet undtagelse."},
                {"ERROR_IMAGE_LOCATED", "EJPEJ0059E: Billedet findes ikke."},
                {"ERROR_INVALID_ARGUMENT", "EJPEJ0020E: Det forventede argument er ikke angivet. Argument = {0}"},
                {"ERROR_INVALID_URL", "EJPEJ0018E: Den angivne URL har et ugyldigt format eller argument."},
                {"ERROR_INVALID_URL_STATE_CHANGE", "EJPEJ0019E: Den angivne URL indeholder en ugyldig status\u00e6ndring."},
                {"ERROR_ITEM", "EJPEJ0060E: {0} skal v\u00e6re >= {1} og <= {2}."},
                {"ERROR_JAAS_LOGIN_FAILED", "EJPEJ0084E: JAAS-logon er ikke udf\u00f8rt for brugeren {0}."},
                {"ERROR_KEY_NOT_FOUND", "EJPEJ0076E: N\u00f8glen {0} findes ikke i bundtet {1}."},
                {"ERROR_MAXNUMBER", "EJPEJ0032E: Et MaxNumber mindre end 1 ignoreres."},
                {"ERROR_MRE_EXCEPTION", "EJPEJ0080E: Der er opst\u00e5et en MissingResourceException."},
                {"ERROR_NAVIGATION_NODE", "EJPEJ0039E: Navigeringsnodens guide kan ikke opl\u00f8ses. Kommandoen annulleres."},
                {"ERROR_NOT_ACCESS_CLASS_PCH", "EJPEJ0073E: Kan ikke f\u00e5 adgang til klassen PumaControllerHTML."},
                {"ERROR_NOT_AUTHENTICATE_USER", "EJPEJ0081E: Brugeren {0} kan ikke valideres."},
                {"ERROR_NOT_CREATE_URL", "EJPEJ0077E: Der findes ingen RunData. URL kan ikke oprettes."},
                {"ERROR_NOT_FOUND_PCH", "EJPEJ0075E: Kan ikke finde klassen PumaControllerHTML."},
                {"ERROR_NOT_INSTANTIATE_PCH", "EJPEJ0074E: Kan ikke oprette en forekomst af PumaControllerHTML."},
                {"ERROR_NOT_READ_PROPARTIES", "EJPEJ0072E: Kan ikke l\u00e6se puma.properties."},
                {"ERROR_NOT_VALID_BY_1", "EJPEJ0033E: Ugyldigt tal for By: {0}"},
                {"ERROR_NOT_VALID_MAXNUMBER", "EJPEJ0031E: Ugyldigt tal for MaxNumber."},
                {"ERROR_NOT_VALID_STARTLEVEL", "EJPEJ0026E: Ugyldigt nummer for StartLevel."},
                {"ERROR_NOT_VALID_STOPLEVEL", "EJPEJ0028E: Ugyldigt nummer for StopLevel."},
                {"ERROR_NO_PROP_FILE_FOUND", "EJPEJ0079E: Egenskabsfilen til callback-headeren er ikke indl\u00e6st. Der er ikke fundet nogen propfile {0}."},
                {"ERROR_NUMERIC_PARAM", "EJPEJ0061E: {0} skal v\u00e6re numerisk."},
                {"ERROR_OBJECT_INACTIVE", "EJPEJ0035E: UpdateTrigger kan ikke starte overv\u00e5gningen, fordi objektet er inaktivt: {0}"},
                {"ERROR_PAC_LOOKUP", "EJPEJ0005E: Adgangstilladelserne findes ikke."},
                {"ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Der er opst\u00e5et en fejl under start af PageLauncher."},
                {"ERROR_PAGE_ID_NOT_FOUND", "EJPEJ0007E: Kan ikke finde den aktuelle side-id."},
                {"ERROR_PAGE_NOT_FOUND", "EJPEJ0009E: Siden findes ikke."},
                {"ERROR_PARENT", "EJPEJ0062E: Det overordnede element er ikke PopupMenuItemTag."},
                {"ERROR_PATTERN_STYLE", "EJPEJ0055E: M\u00f8nsterudseendet er valgt, men der er ikke angivet et m\u00f8nster."},
                {"ERROR_PD_NOT_FOUND", "EJPEJ0049E: PortletDescriptor ikke fundet."},
                {"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Der er opst\u00e5et en fejl under start af PendingTasksInformationAccessor."},
                {"ERROR_PID", "EJPEJ0078E: Kan ikke hente den konkrete miniportal med PID= {0}."},
                {"ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Kan ikke finde PortletDescriptor med id {0}."},
                {"ERROR_PORTLET_INACTIVE", "EJPEJ0065E: Miniportalen er angivet til at v\u00e6re inaktiv."},
                {"ERROR_PORTLET_MODE_CHANGE", "EJPEJ0021E: Den anmodede \u00e6ndring i miniportalens tilstand er ikke udf\u00f8rt."},
                {"ERROR_PORTLET_MODE_TAG", "EJPEJ0064E: Der er opst\u00e5et en uventet undtagelse ved behandling af miniportalens tilstandskode."},
                {"ERROR_PORTLET_RENDER", "EJPEJ0066E: Miniportalen kan ikke gengives."},
                {"ERROR_REFERENCE_COMPONENT", "EJPEJ0040E: Kan ikke finde referencekomponenten. Kommandoen forts\u00e6tter."},
                {"ERROR_REQUEST_PROCESSING", "EJPEJ0070E: Der er opst\u00e5et en undtagelse under behandling af anmodningen."},
                {"ERROR_RETRIEVE_USER", "EJPEJ0083E: Kan ikke hente brugers\u00e6rnavn."},
                {"ERROR_RUNLEVEL", "EJPEJ0042E: Der er opst\u00e5et en undtagelse {0}"},
                {"ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Kan ikke finde ServletDescriptor med id {0}."},
                {"ERROR_STARTLEVEL", "EJPEJ0027E: Et StartLevel mindre end 1 ignoreres."},
                {"ERROR_STOPLEVEL", "EJPEJ0029E: Et StopLevel mindre end 1 ignoreres."},
                {"ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger afslutter overv\u00e5gningen af: {0}"},
                {"ERROR_TEXTTAG", "EJPEJ0067E: Det overordnede element er ikke TextTag"},
                {"ERROR_UNEXPECTED_EXCEPTION", "EJPEJ0004E: Der er opst\u00e5et en undtagelse."},
                {"ERROR_UNEXPECTED_RETURN_CODE", "EJPEJ0068E: Uventet returkode {0} fra metode."},
                {"ERROR_UNKNOWN_PARAMETER", "EJPEJ0058E: Ukendt parameter {0} til attribut {1}."},
                {"ERROR_UPDATE_URL", "EJPEJ0003E: Der er opst\u00e5et en fejl under tilf\u00f8jelse af foresp\u00f8rgselsdata til URL."},
                {"ERROR_UPT_STOPPING_MONITOR", "EJPEJ0038E: UpdateTimer stopper overv\u00e5gningen:"},
                {"ERROR_URL_PARSING", "EJPEJ0069E: URL-analyseproblem. URL= {0}."},
                {"ERROR_WRITE_URL", "EJPEJ0025E: Fejl ved skrivning til outputstr\u00f8m."},
                {"ERROR_WRONG_CONTROL_ID", "EJPEJ0090E: Kan ikke finde kontrolfunktionen for den angivne kompositionsnode-id."},
                {"ERROR_WRONG_CONT_ID", "EJPEJ0012E: Kan ikke finde den node-id og rod-id, der svarer til den angivne indholdsnode-id."},
                {"ERROR_WRONG_NAV_ID", "EJPEJ0011E: Den angivne navigeringsnode-id eller rod-id findes ikke."},
                {"ERROR_WRONG_NAV_PARENT", "EJPEJ0030E: NavigationLoopTag skal kaldes inde fra NavigationTag."},
                {"ERROR_WRONG_PARENT", "EJPEJ0010E: UrlParamTag skal kaldes inde fra UrlTag eller UrlGenerationTag."},
                {"EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Der er opst\u00e5et en undtagelse."},
                {"INFO_UNAUTHORIZED_ACCESS_TO_URI", "EJPEJ0044I: Uautoriseret adgang til {0}."},
                {"WARNING_CMN_NOT_FOUND", "EJPEJ0071W: Kan ikke finde tegns\u00e6tdefinition til {0} i sprogkonvention {1}."},
                {"WARNING_COMPOSITIONRENDERTAG", "EJPEJ0089W: Den frar\u00e5dede wps:CompositionRender-kode er brugt."},
                {"WARNING_INVALID_ARGUMENT", "EJPEJ0054E: Ugyldigt argument {0} fundet."},
                {"WARNING_INVALID_STYLE", "EJPEJ0057W: Ugyldig type {0} fundet."},
                {"WARNING_IO_OCCURED", "EJPEJ0056W: Der er opst\u00e5et en I/O-fejl."},
                {"WARNING_IVALID_OBJECT_TYPE", "EJPEJ0048W: Ugyldig ObjectType."},
                {"WARNING_MISSING_PAGE_GROUP", "EJPEJ0050W: Manglende side/gruppelisteindgang. Udf\u00f8res denne kode i en side(gruppe)l\u00f8kke?"},
                {"WARNING_OBJECT_INACTIVE", "EJPEJ0036W: UpdateTrigger afslutter overv\u00e5gningen, fordi objektet er blevet inaktivt: {0}"},
                {"WARNING_PAGE_CONTAINER", "EJPEJ0046W: Sidens opbevaringssted {0} er ikke et LayeredContainer."},
                {"WARNING_PLACE_CONTAINER", "EJPEJ0047W: Webstedets opbevaringssted {0} er ikke et LayeredContainer."}

    };

    /**
     * Required by ListResourceBundle, which reads the returned pairs when it builds its key map,
     * so any key a caller needs must appear in this array. Returns the static array itself rather
     * than a copy, so repeated calls and all instances of the class see the same rows.
     */
    public Object[][] getContents() {
        // The array is filled once by the static initializer, so this call never returns null or
        // an empty table.
        return resources;
    }
}
