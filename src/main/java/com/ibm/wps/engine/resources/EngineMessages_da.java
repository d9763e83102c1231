/*
 * Supplies the Danish texts for the engine's log and error messages as a Java resource bundle.
 * Each entry pairs a lookup key with a message text that starts with its own message code and may
 * hold numbered placeholders such as {0}, which are filled in when the message is formatted. The
 * class keeps no state beyond one static table. The ResourceBundle machinery asks for that table,
 * indexes it, and then answers key lookups from the index.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * The "_da" ending on the class name is what lets ResourceBundle.getBundle pick this class when
 * the Danish locale is requested for the same base bundle name. Extending ListResourceBundle means
 * only getContents must be supplied. The base class turns the returned pairs into its own
 * key-to-value table the first time any key is looked up. A key absent from this table is searched
 * for in the parent bundle chain. If no bundle in the chain has it, getString throws
 * MissingResourceException.
 */
public class EngineMessages_da extends ListResourceBundle
{
 /**
  * Called by ListResourceBundle, not meant for message lookup; callers should use getString or
  * getObject instead. Each returned row must be a two-element array with a String key first and a
  * non-null value second. ListResourceBundle rejects a null key or value with a
  * NullPointerException when it builds its lookup table. If two rows shared a key, the later row
  * would replace the earlier one in that table.
  */
 public Object[][] getContents()
 {
  // Hands back the shared static array itself rather than a copy. ListResourceBundle reads it once
  // into its own table, so lookups made after that first read do not see later edits to the array.
  return resources;
 }

 /**
  * Keys are sorted alphabetically, and in each entry the number ending the key equals the count of
  * placeholders in its text. For example, ERROR_ITEM_3 uses {0}, {1} and {2}, while keys ending in
  * _0 take no arguments. Texts are written for java.text.MessageFormat, so a doubled apostrophe,
  * as in "id''en", prints as one apostrophe. A single apostrophe would instead start quoted text
  * and keep later placeholders from being filled. The Unicode escapes stand for non-ASCII letters
  * and keep the source file plain ASCII. Entries split with + are joined into one string when the
  * class is compiled.
  */
 private final static Object[][] resources =
 {
  { "ERROR_ACTION_DISPATCHER_2", "EJPEJ0022E: Kan ikke kalde f\u00F8lgende forekomst af miniportalen: {0} : {1}" },
  { "ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: Kan ikke hente emnet for den kaldende." },
  { "ERROR_CHILD_RENDER_0", "EJPEJ0052E: Kan ikke gengive underordnet element." },
  { "ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: Der er opst\u00E5et en kommandoundtagelse." },
  { "ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: Kommandoen kan ikke udf\u00F8res." },
  { "ERROR_COMPOSITION_ID_1", "EJPEJ0043E: Kompositionen kan ikke indl\u00E6ses: Komponenten med objekt-id {0} findes ikke." },
  { "ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: Kompositionstr\u00E6strukturen kan ikke gengives." },
  { "ERROR_CONTAINER_OPERATION_2", "EJPEJ0023E: Fejl under PortletContainer-funktion for miniportalforekomst: {0} : {1}" },
  { "ERROR_CONTEXTKEY_0", "EJPEJ0051E: Ingen contextKey-parameter angivet." },
  { "ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: CreateUrlCommand er ikke udf\u00F8rt." },
  { "ERROR_CREATE_PAGE_ID_NOT_FOUND_0", "EJPEJ0008E: Kan ikke finde sideoprettelses-id." },
  { "ERROR_CREATE_URL_0", "EJPEJ0002E: Der er opst\u00E5et en fejl under udf\u00F8relse af CreateUrlCommand." },
  { "ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: Kan ikke finde den aktuelle side." },
  { "ERROR_DATA_BACKEND_EXCEPTION_0", "EJPEJ0063E: Der er opst\u00E5et en DataBackendException." },
  { "ERROR_DESERIALIZE_COMPNODE_0", "EJPEJ0017E: Kan ikke afserialisere layoutnode-id." },
  { "ERROR_DESERIALIZE_CONTNODE_0", "EJPEJ0016E: Kan ikke afserialisere indholdsnode-id." },
  { "ERROR_DESERIALIZE_NAVNODE_0", "EJPEJ0015E: Kan ikke afserialisere navigeringsnode-id." },
  { "ERROR_DESERIALIZE_ROOT_0", "EJPEJ0014E: Kan ikke afserialisere rod-id." },
  { "ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: Kan ikke starte vinduesaktivitet {0}." },
  { "ERROR_IF_TAG_0", "EJPEJ0024E: IfTag/UnlessTag: Der er opst\u00E5et en uventet undtagelse." },
  { "ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: Billedet findes ikke." },
  { "ERROR_INVALID_ARGUMENT_1", "EJPEJ0020E: Et forventet argument er ikke angivet. Argument = {0}" },
  { "ERROR_INVALID_URL_0", "EJPEJ0018E: Den angivne URL har et ugyldigt format eller argument." },
  { "ERROR_INVALID_URL_STATE_CHANGE_0", "EJPEJ0019E: Den angivne URL indeholder en ugyldig anmodning om tilstands\u00E6ndring." },
  { "ERROR_ITEM_3", "EJPEJ0060E: {0} skal v\u00E6re >= {1} og <= {2}." },
  { "ERROR_JAAS_LOGIN_FAILED_1", "EJPEJ0084E: JAAS-logon er ikke udf\u00F8rt for brugeren {0}." },
  { "ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: N\u00F8glen {0} findes ikke i bundtet {1}." },
  { "ERROR_MAXNUMBER_0", "EJPEJ0032E: MaxNumber mindre end 1 ignoreres." },
  { "ERROR_MRE_EXCEPTION_0", "EJPEJ0080E: Der er opst\u00E5et en MissingResourceException." },
  { "ERROR_NAVIGATION_NODE_0", "EJPEJ0039E: Navigeringsnodeguiden kan ikke fortolkes. Kommandoen annulleres." },
  { "ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: Kan ikke oprette adgang til klassen PumaControllerHTML." },
  { "ERROR_NOT_AUTHENTICATE_USER_1", "EJPEJ0081E: Kan ikke validere brugeren {0}." },
  { "ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: Der findes ingen RunData. URL kan ikke oprettes." },
  { "ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: Kan ikke finde klassen PumaControllerHTML." },
  { "ERROR_NOT_INSTANTIATE_PCH_0", "EJPEJ0074E: Kan ikke oprette forekomst af PumaControllerHTML." },
  { "ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: Egenskabsfilen kan ikke l\u00E6ses" },
  { "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By er ikke et gyldigt tal: {0}" },
  { "ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: MaxNumber er ikke et gyldigt tal." },
  { "ERROR_NOT_VALID_STARTLEVEL_0", "EJPEJ0026E: StartLevel er ikke gyldigt tal." },
  { "ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: StopLevel er ikke et gyldigt tal." },
  { "ERROR_NO_PROP_FILE_FOUND_1", "EJPEJ0079E: Kan ikke indl\u00E6se egenskabsfilen til callback-topteksten."
    + "Der er ikke fundet nogen propfile {0}." },
  { "ERROR_NUMERIC_PARAM_1", "EJPEJ0061E: {0} skal v\u00E6re numerisk." },
  { "ERROR_OBJECT_INACTIVE_1", "EJPEJ0035E: UpdateTrigger kan ikke starte overv\u00E5gningen, fordi objektet er inaktivt: {0}" },
  { "ERROR_PAC_LOOKUP_0", "EJPEJ0005E: Adgangstilladelserne er ikke sl\u00E5et op." },
  { "ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Der er opst\u00E5et en fejl under start af PageLauncher." },
  { "ERROR_PAGE_ID_NOT_FOUND_0", "EJPEJ0007E: Kan ikke finde den aktuelle side-id." },
  { "ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: Siden findes ikke." },
  { "ERROR_PARENT_0", "EJPEJ0062E: Det overordnede element er ikke PopupMenuItemTag." },
  { "ERROR_PATTERN_STYLE_0", "EJPEJ0055E: M\u00F8nsterudseendet er valgt, men der er ikke angivet et m\u00F8nster." },
  { "ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: PortletDescriptor findes ikke." },
  { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Der er opst\u00E5et en fejl under start af PendingTasksInformationAccessor." },
  { "ERROR_PID_1", "EJPEJ0078E: Kan ikke hente den konkrete miniportal med PID= {0}." },
  { "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Kan ikke finde PortletDescriptor med id''en {0}." },
  { "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: Miniportalen kan ikke tilf\u00F8jes til opbevaringsstedet med id''en {0}" },
  { "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: Miniportalen kan ikke flyttes til layout-noden med id''en {0}" },
  { "ERROR_PORTLET_INACTIVE_0", "EJPEJ0065E: Miniportalen er angivet til at v\u00E6re inaktiv." },
  { "ERROR_PORTLET_MODE_CHANGE_0", "EJPEJ0021E: Den anmodede \u00E6ndring af miniportalens tilstand er ikke udf\u00F8rt." },
  { "ERROR_PORTLET_MODE_TAG_0", "EJPEJ0064E: Der er opst\u00E5et en uventet undtagelse ved behandling af miniportalens tilstandskode." },
  { "ERROR_PORTLET_RENDER_0", "EJPEJ0066E: Miniportalen kan ikke gengives." },
  { "ERROR_REFERENCE_COMPONENT_0", "EJPEJ0040E: Kan ikke bestemme referencekomponent. Kommandoen forts\u00E6tter." },
  { "ERROR_REQUEST_PROCESSING_0", "EJPEJ0070E: Der er opst\u00E5et en undtagelse under behandling af anmodningen." },
  { "ERROR_RETRIEVE_USER_0", "EJPEJ0083E: Kan ikke hente bruger-DN." },
  { "ERROR_RUNLEVEL_1", "EJPEJ0042E: Der er opst\u00E5et en undtagelse {0}" },
  { "ERROR_SET_VIRTUAL_PORTAL_2", "EJPEJ0097E: Den virtuelle portal-id (ObjectID) {0} kan ikke gemmes i en variabel af typen threadlocal"
    + " under f\u00F8lgende anmodning {1}." },
  { "ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Kan ikke finde ServletDescriptor med id''en {0}." },
  { "ERROR_STARTLEVEL_0", "EJPEJ0027E: StartLevel mindre end 1 ignoreres." },
  { "ERROR_STOPLEVEL_0", "EJPEJ0029E: StopLevel mindre end 1 ignoreres." },
  { "ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger afslutter overv\u00E5gning for {0}" },
  { "ERROR_TEXTTAG_0", "EJPEJ0067E: Det overordnede element er ikke TextTag." },
  { "ERROR_UNEXPECTED_EXCEPTION_0", "EJPEJ0004E: Der er opst\u00E5et en uventet undtagelse." },
  { "ERROR_UNEXPECTED_RETURN_CODE_1", "EJPEJ0068E: Uventet returkode {0} fra metode." },
  { "ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: Ukendt parameter {0} til attribut {1}." },
  { "ERROR_UPDATE_URL_0", "EJPEJ0003E: Der er opst\u00E5et en fejl under tilf\u00F8jelse af foresp\u00F8rgselsdata til URL'en." },
  { "ERROR_UPT_STOPPING_MONITOR_0", "EJPEJ0038E: UpdateTimer stopper overv\u00E5gningen:" },
  { "ERROR_URL_PARSING_1", "EJPEJ0069E: URL-analyseproblem, URL= {0}." },
  { "ERROR_VIRTUAL_PORTAL_URL_3", "EJPEJ0098E: Den virtuelle portal (ObjectID: {0}) defineres via et v\u00E6rtsnavn({1}) og en URL-mapping {2}. V\u00E6rtsnavnet og URL-mappingen h\u00F8rer ikke til den samme virtuelle port." },
  { "ERROR_WRITE_URL_0", "EJPEJ0025E: Skrivning til outputstr\u00F8m ikke udf\u00F8rt." },
  { "ERROR_WRONG_CONTROL_ID_0", "EJPEJ0090E: Kan ikke finde kontrolfunktionen for den angivne kompositionsnode-id." },
  { "ERROR_WRONG_CONT_ID_0", "EJPEJ0012E: Kan ikke finde den node-id og rod-id, der svarer til den angivne indholdsnode-id." },
  { "ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: Den angivne navigeringsnode-id eller rod-id findes ikke." },
  { "ERROR_WRONG_NAV_PARENT_0", "EJPEJ0030E: NavigationLoopTag skal kaldes inde fra NavigationTag." },
  { "ERROR_WRONG_PARENT_0", "EJPEJ0010E: UrlParamTag skal kaldes inde fra UrlTag eller UrlGenerationTag." },
  { "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Der er opst\u00E5et en undtagelse." },
  { "INFO_PORTLETACTION_GET_0", "EJPEJ0092I: Miniportalens funktion skal udf\u00F8res som en POST-anmodning." },
  { "INFO_UNAUTHORIZED_ACCESS_TO_URI_1", "EJPEJ0044I: Uautoriseret adgang til {0}." },
  { "WARNING_CMN_NOT_FOUND_2", "EJPEJ0071W: Kan ikke finde tegns\u00E6tdefinition for {0} i sprogkonvention {1}." },
  { "WARNING_COMPOSITIONRENDERTAG_0", "EJPEJ0089W: Den frar\u00E5dede wps:CompositionRender-kode er brugt." },
  { "WARNING_DESERIALIZE_COMPNODE_1", "EJPEJ0100W: Kan ikke afserialisere layoutnode-id: {0}" },
  { "WARNING_DESERIALIZE_CONTNODE_1", "EJPEJ0099W: Kan ikke afserialisere indholdsnode-id: {0}" },
  { "WARNING_INVALID_ARGUMENT_1", "EJPEJ0054E: Ugyldigt argument {0} fundet." },
  { "WARNING_INVALID_STYLE_1", "EJPEJ0057W: Ugyldigt udseende {0} fundet." },
  { "WARNING_IO_OCCURED_0", "EJPEJ0056W: Der er opst\u00E5et en I/O-fejl." },
  { "WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: Ugyldig ObjectType." },
  { "WARNING_MISSING_PAGE_GROUP_0", "EJPEJ0050W: Manglende side/gruppe-listeindgang."
    + " Udf\u00F8res denne kode i en side(gruppe)l\u00F8kke?" },
  { "WARNING_OBJECT_INACTIVE_1", "EJPEJ0036W: UpdateTrigger afslutter overv\u00E5gningen, fordi objektet er blevet inaktivt: {0}" },
  { "WARNING_PAGE_CONTAINER_1", "EJPEJ0046W: Sidens opbevaringssted {0} er ikke et LayeredContainer." },
  { "WARNING_PLACE_CONTAINER_1", "EJPEJ0047W: Pladsopbevaringsstedet {0} er ikke et LayeredContainer." },
  { "WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: PortletEntity slettet." }, };

}
