/*
 * Supplies the Slovak text of the engine's error, warning and information messages as a Java
 * resource bundle. When ResourceBundle.getBundle is asked for the Slovak locale of the
 * EngineMessages base name, the standard lookup finds this class by its name suffix and creates it
 * with the public no-argument constructor. On the first key lookup, ListResourceBundle calls
 * getContents once and copies the key/value pairs into its own table. Each value starts with a
 * message code made of EJPEJ, four digits and a severity letter, followed by the localized text.
 * Keys missing here are resolved through the parent bundle that the lookup chains in.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table, so the bundle machinery can cache and share
 * one instance for every request in this locale.
 */
public class EngineMessages_sk extends ListResourceBundle
{
    /**
     * ResourceBundle.getBundle instantiates bundle classes by reflection and needs a public
     * no-argument constructor. If this constructor became non-public or gained parameters, the
     * Slovak lookup would fail to load this class and would fall back to a less specific bundle.
     */
    public EngineMessages_sk()
    {
        // Only runs the ListResourceBundle setup. The parent bundle used for fallback is attached
        // afterwards by the lookup, not here.
        super();
    }
    
	/**
	 * ListResourceBundle calls this lazily, on the first getObject, getString or getKeys call, and
	 * builds a hash table from the rows. Every row must be a two-element array whose first element
	 * is a non-null String key and whose second element is non-null. A null in either position
	 * makes that first lookup throw a NullPointerException. If a key appears twice, the row loaded
	 * later replaces the earlier one. For example, getString("ERROR_ITEM") yields the EJPEJ0060E
	 * text with its three placeholders still unfilled.
	 */
	public Object[][] getContents()
	{
        // Hands back the static table itself rather than a fresh array. The bundle reads it only
        // once, during its lazy load, so later changes to the array elements would not reach a
        // bundle that has already loaded.
        return resources;
    } 

    private static final Object[][] resources = 
    {
    { "ERROR_ACTION_DISPATCHER", "EJPEJ0022E: Nebolo mo\u017En\u00E9 zavola\u0165 túto in\u0161tanciu portletu: {0} : {1}" },
    { "ERROR_CALLERS_SUBJECT", "EJPEJ0082E: Nebolo mo\u017En\u00E9 z\u00EDska\u0165 subjekt volajúceho." },
    { "ERROR_CHILD_RENDER", "EJPEJ0052E: Nie je mo\u017En\u00E9 interpretova\u0165 potomka." },
    { "ERROR_COMMAND_EXCEPTION", "EJPEJ0001E: Nastala v\u00FDnimka pr\u00EDkazu." },
    { "ERROR_COMPLETE_COMMAND", "EJPEJ0041E: Pr\u00EDkaz nebol dokon\u010Den\u00FD." },
    { "ERROR_COMPOSITION_ID", "EJPEJ0043E: Kompoz\u00EDciu nebolo mo\u017En\u00E9 lokalizova\u0165: Komponent s id objektu {0} nie je mo\u017En\u00E9 n\u00E1js\u0165." },
    { "ERROR_COMPOSITION_TREE", "EJPEJ0053E: Strom kompoz\u00EDcie nebolo mo\u017En\u00E9 interpretova\u0165." },
    { "ERROR_CONTAINER_OPERATION", "EJPEJ0023E: Chyba po\u010das oper\u00E1cie PortletContainer pre in\u0161tanciu portletu: {0} : {1}" },
    { "ERROR_CONTEXTKEY", "EJPEJ0051E: Nebol zadaný parameter contextKey." },
    { "ERROR_CREATEURL_EXECUTION", "EJPEJ0013E: Spustenie CreateUrlCommand bolo neúspešné." },
    { "ERROR_CREATE_PAGE_ID_NOT_FOUND", "EJPEJ0008E: Nebolo mo\u017En\u00E9 n\u00E1js\u0165 id vytvorenia str\u00E1nky." },
    { "ERROR_CREATE_URL", "EJPEJ0002E: Nastala chyba po\u010Das sp\u00FA\u0161\u0165ania CreateUrlCommand." },
    { "ERROR_CURRENT_PAGE_NOT_FOUND", "EJPEJ0006E: Nebolo mo\u017En\u00E9 n\u00E1js\u0165 aktu\u00E1lnu str\u00E1nku." },
    { "ERROR_DATA_BACKEND_EXCEPTION", "EJPEJ0063E: Nastala DataBackendException." },
    { "ERROR_DESERIALIZE_COMPNODE", "EJPEJ0017E: Nebolo mo\u017En\u00e9 deserializova\u0165 id uzla \u0161truktúry." },
    { "ERROR_DESERIALIZE_CONTNODE", "EJPEJ0016E: Nebolo mo\u017En\u00e9 deserializova\u0165 id uzla obsahu." },
    { "ERROR_DESERIALIZE_NAVNODE", "EJPEJ0015E: Nebolo mo\u017En\u00e9 deserializova\u0165 id uzla navig\u00e1cie." },
    { "ERROR_DESERIALIZE_ROOT", "EJPEJ0014E: Nebolo mo\u017En\u00e9 deserializova\u0165 id kore\u0148a." },
    { "ERROR_FIRE_WINDOW_EVENT", "EJPEJ0045E: Nie je mo\u017En\u00E9 nap\u00E1li\u0165 udalos\u0165 okna {0}." },
    { "ERROR_IF_TAG", "EJPEJ0024E: IfTag/UnlessTag: Nastala neo\u010Dak\u00E1van\u00E1 v\u00FDnimka." },
    { "ERROR_IMAGE_LOCATED", "EJPEJ0059E: Obraz nebolo mo\u017En\u00E9 lokalizova\u0165." },
    { "ERROR_INVALID_ARGUMENT", "EJPEJ0020E: O\u010Dak\u00E1van\u00FD argument nebol zadan\u00FD. Argument = {0}" },
    { "ERROR_INVALID_URL", "EJPEJ0018E: Dan\u00E1 url m\u00E1 neplatný formát alebo argument." },
    { "ERROR_INVALID_URL_STATE_CHANGE", "EJPEJ0019E: Dan\u00E1 url obsahuje neplatn\u00FA po\u017Eadovan\u00FA zmenu stavu." },
    { "ERROR_ITEM", "EJPEJ0060E: {0} musí by\u0165 >= {1} a <= {2}." },
    { "ERROR_JAAS_LOGIN_FAILED", "EJPEJ0084E: Prihlásenie JAAS bolo pre užívate\u013Ea {0} neúspešné." },
    { "ERROR_KEY_NOT_FOUND", "EJPEJ0076E: K\u013E\u00FA\u010D {0} nebolo mo\u017En\u00E9 n\u00E1js\u0165 v bal\u00ED\u010Dku {1}." },
    { "ERROR_MAXNUMBER", "EJPEJ0032E: MaxNumber men\u0161ie ne\u017E 1 je ignorovan\u00E9." },
    { "ERROR_MRE_EXCEPTION", "EJPEJ0080E: Nastala MissingResourceException." },
    { "ERROR_NAVIGATION_NODE", "EJPEJ0039E: Pr\u00EDru\u010Dka pre uzol navig\u00E1cie nebola identifikovan\u00E1. Spustenie pr\u00EDkazu bolo zru\u0161en\u00E9." },
    { "ERROR_NOT_ACCESS_CLASS_PCH", "EJPEJ0073E: Nie je mo\u017En\u00FD prístup do triedy PumaControllerHTML." },
    { "ERROR_NOT_AUTHENTICATE_USER", "EJPEJ0081E: Nebolo mo\u017En\u00E9 autentifikova\u0165 užívate\u013Ea {0}." },
    { "ERROR_NOT_CREATE_URL", "EJPEJ0077E: Nena\u0161li sa žiadne RunData. Nie je mo\u017En\u00E9 vytvori\u0165 url." },
    { "ERROR_NOT_FOUND_PCH", "EJPEJ0075E: Nie je mo\u017En\u00E9 n\u00E1js\u0165 CLASS PumaControllerHTML." },
    { "ERROR_NOT_INSTANTIATE_PCH", "EJPEJ0074E: Nie je mo\u017En\u00E9 in\u0161tancializova\u0165 in\u0161tanciu PumaControllerHTML." },
    { "ERROR_NOT_READ_PROPARTIES", "EJPEJ0072E: Nie je mo\u017En\u00E9 \u010D\u00EDta\u0165 zo súboru vlastností" },
    { "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By je neplatné \u010D\u00EDslo: {0}" },
    { "ERROR_NOT_VALID_MAXNUMBER", "EJPEJ0031E: MaxNumber je neplatné \u010D\u00EDslo." },
    { "ERROR_NOT_VALID_STARTLEVEL", "EJPEJ0026E: StartLevel je neplatné \u010D\u00EDslo." },
    { "ERROR_NOT_VALID_STOPLEVEL", "EJPEJ0028E: StopLevel je neplatné \u010D\u00EDslo." },
    { "ERROR_NO_PROP_FILE_FOUND", "EJPEJ0079E: Nepodarilo sa zavies\u0165 súbor vlastností hlavi\u010Dky spätných volaní. Nena\u0161iel sa žiadny profil {0}." },
    { "ERROR_NUMERIC_PARAM", "EJPEJ0061E: {0} musí by\u0165 numerické." },
    { "ERROR_OBJECT_INACTIVE", "EJPEJ0035E: UpdateTrigger nem\u00F4\u017Ee spusti\u0165 monitor, preto\u017Ee objekt je neakt\u00EDvny: {0}" },
    { "ERROR_PAC_LOOKUP", "EJPEJ0005E: Vyh\u013Eadanie prístupových povolení bolo neúspešné." },
    { "ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Nastala chyba po\u010Das vyvolania PageLauncher." },
    { "ERROR_PAGE_ID_NOT_FOUND", "EJPEJ0007E: Nebolo mo\u017En\u00E9 n\u00E1js\u0165 id aktu\u00E1lnej str\u00E1nky." },
    { "ERROR_PAGE_NOT_FOUND", "EJPEJ0009E: Str\u00E1nka nebola n\u00E1jden\u00E1." },
    { "ERROR_PARENT", "EJPEJ0062E: Rodi\u010D nie je PopupMenuItemTag." },
    { "ERROR_PATTERN_STYLE", "EJPEJ0055E: Štýl vzoru bol vybraný, ale nebol zadaný žiadny vzor." },
    { "ERROR_PD_NOT_FOUND", "EJPEJ0049E: PortletDescriptor nebol n\u00E1jden\u00FD." },
    { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Nastala chyba po\u010Das vyvolania PendingTasksInformationAccessor." },
    { "ERROR_PID", "EJPEJ0078E: Nebolo mo\u017En\u00E9 z\u00EDska\u0165 konkrétny portlet s PID= {0}." },
    { "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Nebolo mo\u017En\u00e9 n\u00e1js\u0165 PortletDescriptor s id {0}." },
    { "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: Nie je mo\u017En\u00E9 prida\u0165 portlet do kontajnera s id {0}" },
    { "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: Nie je mo\u017En\u00E9 presun\u00FA\u0165 portlet do uzla \u0161trukt\u00FAry s id {0}" },
    { "ERROR_PORTLET_INACTIVE", "EJPEJ0065E: Portlet bol nastaven\u00FD na neaktívny." },
    { "ERROR_PORTLET_MODE_CHANGE", "EJPEJ0021E: Po\u017Eadovan\u00E1 zmena re\u017Eimu portletu bola neúspešná." },
    { "ERROR_PORTLET_MODE_TAG", "EJPEJ0064E: Nastala neo\u010Dak\u00E1van\u00E1 v\u00FDnimka po\u010das spracovania zna\u010Dky re\u017Eimu portletu." },
    { "ERROR_PORTLET_RENDER", "EJPEJ0066E: Portlet nebolo mo\u017En\u00E9 interpretova\u0165." },
    { "ERROR_REFERENCE_COMPONENT", "EJPEJ0040E: Nie je mo\u017En\u00E9 ur\u010Di\u0165 komponent referencie. Spustenie pr\u00EDkazu pokra\u010Duje." },
    { "ERROR_REQUEST_PROCESSING", "EJPEJ0070E: Nastala výnimka po\u010Das spracovania po\u017Eiadavky." },
    { "ERROR_RETRIEVE_USER", "EJPEJ0083E: Nebolo mo\u017En\u00E9 z\u00EDska\u0165 DN užívate\u013Ea." },
    { "ERROR_RUNLEVEL", "EJPEJ0042E: Nastala v\u00FDnimka {0}" },
    { "ERROR_SEMAPHORE_NOT_AVAILABLE_0", "EJPEJ0096E: St\u00E1le sa sprac\u00FAva predch\u00E1dzaj\u00FAca po\u017eiadavka. Chv\u00EDľu po\u010Dkajte a sk\u00FAste znova." },
    { "ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Nebolo mo\u017En\u00e9 n\u00e1js\u0165 ServletDescriptor s id {0}." },
    { "ERROR_STARTLEVEL", "EJPEJ0027E: StartLevel men\u0161ia ne\u017E 1 je ignorovan\u00E1." },
    { "ERROR_STOPLEVEL", "EJPEJ0029E: StopLevel ni\u017E\u0161ia ne\u017E 1 je ignorovan\u00E1." },
    { "ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger ukon\u010Duje monitor pre: {0}" },
    { "ERROR_TEXTTAG", "EJPEJ0067E: Rodi\u010D nie je TextTag." },
    { "ERROR_UNEXPECTED_EXCEPTION", "EJPEJ0004E: Nastala neo\u010Dak\u00E1van\u00E1 v\u00FDnimka." },
    { "ERROR_UNEXPECTED_RETURN_CODE", "EJPEJ0068E: Neo\u010Dak\u00E1van\u00FD n\u00E1vratový k\u00F3d {0} z metódy." },
    { "ERROR_UNKNOWN_PARAMETER", "EJPEJ0058E: Neznámy parameter {0} pre atribút {1}." },
    { "ERROR_UPDATE_URL", "EJPEJ0003E: Nastala chyba po\u010Das pridávania údajov dotazu do url." },
    { "ERROR_UPT_STOPPING_MONITOR", "EJPEJ0038E: UpdateTimer zastavuje monitor:" },
    { "ERROR_URL_PARSING", "EJPEJ0069E: Problém analýzy url, URL= {0}." },
    { "ERROR_WRITE_URL", "EJPEJ0025E: Zlyhal zápis do výstupného toku." },
    { "ERROR_WRONG_CONTROL_ID", "EJPEJ0090E: Nebolo mo\u017En\u00E9 n\u00E1js\u0165 riadenie pre dan\u00FD id uzla kompoz\u00EDcie." },
    { "ERROR_WRONG_CONT_ID", "EJPEJ0012E: Nebolo mo\u017En\u00e9 n\u00e1js\u0165 id uzla alebo kore\u0148a, ktorý by zodpovedal danému id uzla obsahu." },
    { "ERROR_WRONG_NAV_ID", "EJPEJ0011E: Dan\u00fd id uzla navig\u00e1cie alebo id kore\u0148a nie je mo\u017En\u00e9 n\u00e1js\u0165." },
    { "ERROR_WRONG_NAV_PARENT", "EJPEJ0030E: NavigationLoopTag sa musí vola\u0165 vnútri NavigationTag." },
    { "ERROR_WRONG_PARENT", "EJPEJ0010E: UrlParamTag sa musí vola\u0165 vnútri UrlTag alebo UrlGenerationTag." },
    { "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Nastala výnimka." },
    { "INFO_PORTLETACTION_GET_0", "EJPEJ0092I: Akcia portletu by sa mala zada\u0165 ako po\u017eiadavka POST." },
    { "INFO_UNAUTHORIZED_ACCESS_TO_URI", "EJPEJ0044I: Neopr\u00E1vnen\u00FD prístup do {0}." },
    { "WARNING_CMN_NOT_FOUND", "EJPEJ0071W: Nebolo mo\u017En\u00E9 n\u00E1js\u0165 defin\u00EDciu znakovej sady pre {0} v miestnom nastavení {1}." },
    { "WARNING_COMPOSITIONRENDERTAG", "EJPEJ0089W: Bola pou\u017Eitá odmietnutá zna\u010Dka wps:CompositionRender." },
    { "WARNING_INVALID_ARGUMENT", "EJPEJ0054E: Bol zaznamenaný neplatný argument {0}." },
    { "WARNING_INVALID_STYLE", "EJPEJ0057W: Bol zaznamenaný neplatný štýl {0}." },
    { "WARNING_IO_OCCURED", "EJPEJ0056W: Nastala chyba I/O." },
    { "WARNING_IVALID_OBJECT_TYPE", "EJPEJ0048W: Neplatný ObjectType." },
    { "WARNING_MISSING_PAGE_GROUP", "EJPEJ0050W: Chýbajúca polo\u017Eka zoznamu str\u00E1nky/skupiny. Je táto zna\u010Dka spustená v slu\u010Dke str\u00E1nky (skupiny)?" },
    { "WARNING_OBJECT_INACTIVE", "EJPEJ0036W: UpdateTrigger ukon\u010Duje monitor, preto\u017Ee objekt sa stal neakt\u00EDvnym: {0}" },
    { "WARNING_PAGE_CONTAINER", "EJPEJ0046W: Kontajner str\u00E1nky {0} nie je LayeredContainer." },
    { "WARNING_PLACE_CONTAINER", "EJPEJ0047W: Kontajner miesta {0} nie je LayeredContainer." },
    { "WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: PortletEntity vymazan\u00E1." },
    };
    
}
