/*
 * Supplies Czech message texts for the portal engine as a ListResourceBundle, so that
 * ResourceBundle.getBundle can choose it for a Czech locale because of the _cs suffix on the class
 * name. The class holds one static table of key/text pairs, and getContents hands it to the
 * ListResourceBundle machinery, which builds its key lookup from it. Callers ask for a text by
 * key, not by the number inside the text. A key that is missing here is then looked for in
 * whatever parent bundle the loader has attached. If no bundle in that chain has the key,
 * getString throws MissingResourceException.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * This class contains the message identifiers and Czech texts for the messages of the portal engine.
 */
public class EngineMessages_cs extends ListResourceBundle
{
    private final static Object[][] resources = {

            { "ERROR_COMMAND_EXCEPTION_0",
                    "EJPEJ0001E: Do\u0161lo k v\u00fdjimce p\u0159\u00edkazu." },

            { "ERROR_CREATE_URL_0",
                    "EJPEJ0002E: P\u0159i prov\u00e1d\u011bn\u00ed p\u0159\u00edkazu CreateUrlCommand do\u0161lo k chyb\u011b." },

            { "ERROR_UPDATE_URL_0",
                    "EJPEJ0003E: P\u0159i p\u0159id\u00e1v\u00e1n\u00ed dotazovac\u00edch dat do adresy URL do\u0161lo k chyb\u011b." },

            { "ERROR_UNEXPECTED_EXCEPTION_0",
                    "EJPEJ0004E: Do\u0161lo k neo\u010dek\u00e1van\u00e9 v\u00fdjimce." },

            { "ERROR_PAC_LOOKUP_0",
                    "EJPEJ0005E: Vyhled\u00e1n\u00ed p\u0159\u00edstupov\u00fdch opr\u00e1vn\u011bn\u00ed se nezda\u0159ilo." },

            { "ERROR_CURRENT_PAGE_NOT_FOUND_0",
                    "EJPEJ0006E: Aktu\u00e1ln\u00ed str\u00e1nka nebyla nalezena." },

            { "ERROR_PAGE_ID_NOT_FOUND_0",
                    "EJPEJ0007E: ID aktu\u00e1ln\u00ed str\u00e1nky nebylo nalezeno." },

            { "ERROR_CREATE_PAGE_ID_NOT_FOUND_0",
                    "EJPEJ0008E: ID vytvo\u0159en\u00e9 str\u00e1nky nebylo nalezeno." },

            { "ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: Str\u00e1nka nebyla nalezena." },

            { "ERROR_WRONG_PARENT_0",
                    "EJPEJ0010E: P\u0159\u00edznak UrlParamTag mus\u00ed b\u00fdt vol\u00e1n uvnit\u0159 UrlTag nebo UrlGenerationTag." },

            { "ERROR_WRONG_NAV_ID_0",
                    "EJPEJ0011E: ID dan\u00e9ho naviga\u010dn\u00edho uzlu nebo ID ko\u0159ene nebylo nalezeno." },

            { "ERROR_WRONG_CONT_ID_0",
                    "EJPEJ0012E: ID uzlu ani ID ko\u0159ene, je\u017e by odpov\u00eddala ID dan\u00e9ho obsahov\u00e9ho uzlu, nebyla nalezena." },

            { "ERROR_CREATEURL_EXECUTION_0",
                    "EJPEJ0013E: Proveden\u00ed p\u0159\u00edkazu CreateUrlCommand se nezda\u0159ilo." },

            { "ERROR_DESERIALIZE_ROOT_0",
                    "EJPEJ0014E: ID ko\u0159ene nelze deserializovat." },

            { "ERROR_DESERIALIZE_NAVNODE_0",
                    "EJPEJ0015E: ID naviga\u010dn\u00edho uzlu nelze deserializovat." },

            { "ERROR_DESERIALIZE_CONTNODE_0",
                    "EJPEJ0016E: ID obsahov\u00e9ho uzlu nelze deserializovat." },

            { "ERROR_DESERIALIZE_COMPNODE_0",
                    "EJPEJ0017E: ID uzlu rozvr\u017een\u00ed nelze deserializovat." },

            { "ERROR_INVALID_URL_0",
                    "EJPEJ0018E: Dan\u00e1 adresa URL m\u00e1 neplatn\u00fd form\u00e1t nebo argument." },

            { "ERROR_INVALID_URL_STATE_CHANGE_0",
                    "EJPEJ0019E: Dan\u00e1 adresa URL obsahuje neplatn\u00fd po\u017eadavek na zm\u011bnu stavu." },

            { "ERROR_INVALID_ARGUMENT_1",
                    "EJPEJ0020E: Nebyl zad\u00e1n o\u010dek\u00e1van\u00fd argument. Argument = {0}" },

            { "ERROR_PORTLET_MODE_CHANGE_0",
                    "EJPEJ0021E: Po\u017eadovan\u00e1 zm\u011bna re\u017eimu portletu se nezda\u0159ila." },

            { "ERROR_ACTION_DISPATCHER_2",
                    "EJPEJ0022E: Nelze volat tuto instanci portletu: {0} : {1}" },

            { "ERROR_CONTAINER_OPERATION_2",
                    "EJPEJ0023E: Chyba p\u0159i operaci PortletContainer pro instanci portletu: {0} : {1}" },

            { "ERROR_IF_TAG_0",
                    "EJPEJ0024E: IfTag/UnlessTag: Do\u0161lo k neo\u010dek\u00e1van\u00e9 v\u00fdjimce." },

            { "ERROR_WRITE_URL_0",
                    "EJPEJ0025E: Z\u00e1pis do v\u00fdstupn\u00edho proudu se nezda\u0159il." },

            { "ERROR_NOT_VALID_STARTLEVEL_0",
                    "EJPEJ0026E: StartLevel nen\u00ed platn\u00e9 \u010d\u00edslo." },

            { "ERROR_STARTLEVEL_0",
                    "EJPEJ0027E: Hodnota StartLevel, kter\u00e1 je men\u0161\u00ed ne\u017e 1, je ignorov\u00e1na." },

            { "ERROR_NOT_VALID_STOPLEVEL_0",
                    "EJPEJ0028E: StopLevel nen\u00ed platn\u00e9 \u010d\u00edslo." },

            { "ERROR_STOPLEVEL_0",
                    "EJPEJ0029E: Hodnota StopLevel, kter\u00e1 je men\u0161\u00ed ne\u017e 1, je ignorov\u00e1na." },

            { "ERROR_WRONG_NAV_PARENT_0",
                    "EJPEJ0030E: P\u0159\u00edznak NavigationLoopTag mus\u00ed b\u00fdt vol\u00e1n uvnit\u0159 p\u0159\u00edznaku" },

            { "ERROR_NOT_VALID_MAXNUMBER_0",
                    "EJPEJ0031E: MaxNumber nen\u00ed platn\u00e9 \u010d\u00edslo." },

            { "ERROR_MAXNUMBER_0",
                    "EJPEJ0032E: Hodnota MaxNumber, kter\u00e1 je men\u0161\u00ed ne\u017e 1, je ignorov\u00e1na." },

            { "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By nen\u00ed platn\u00e9 \u010d\u00edslo: {0}" },

            { "ERROR_OBJECT_INACTIVE_1",
                    "EJPEJ0035E: Operace UpdateTrigger nemohla spustit sledov\u00e1n\u00ed, proto\u017ee objekt je neaktivn\u00ed: {0}" },

            { "ERROR_TERMINATING_MONITOR_FOR_1",
                    "EJPEJ0037E: Operace UpdateTrigger ukon\u010duje sledov\u00e1n\u00ed pro {0}" },

            { "ERROR_UPT_STOPPING_MONITOR_0",
                    "EJPEJ0038E: Operace UpdateTimer zastavuje sledov\u00e1n\u00ed:" },

            { "ERROR_NAVIGATION_NODE_0",
                    "EJPEJ0039E: Nelze vy\u0159e\u0161it pr\u016fvodce naviga\u010dn\u00edho uzlu. Prov\u00e1d\u011bn\u00ed p\u0159\u00edkazu zru\u0161eno." },

            { "ERROR_REFERENCE_COMPONENT_0",
                    "EJPEJ0040E: Nelze ur\u010dit referen\u010dn\u00ed komponentu. Prov\u00e1d\u011bn\u00ed p\u0159\u00edkazu pokra\u010duje." },

            { "ERROR_COMPLETE_COMMAND_0",
                    "EJPEJ0041E: P\u0159\u00edkaz nelze dokon\u010dit." },

            { "ERROR_COMPOSITION_ID_1",
                    "EJPEJ0043E: Kompozici nelze vyhledat: komponentu s ID objektu {0} nelze nal\u00e9zt." },

            { "ERROR_RUNLEVEL_1", "EJPEJ0042E: Do\u0161lo k v\u00fdjimce {0}" },

            { "ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: Nelze spustit ud\u00e1lost okno {0}." },

            { "ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: PortletDescriptor nebyl nalezen." },

            { "ERROR_CONTEXTKEY_0", "EJPEJ0051E: Nebyl zad\u00e1n parametr contextKey." },

            { "ERROR_CHILD_RENDER_0", "EJPEJ0052E: Pod\u0159\u00edzen\u00fd prvek nelze zn\u00e1zornit." },

            { "ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: Kompozi\u010dn\u00ed strom nelze zn\u00e1zornit." },

            { "ERROR_PATTERN_STYLE_0",
                    "EJPEJ0055E: Byl vybr\u00e1n styl vzorku, ale nebyl zad\u00e1n \u017e\u00e1dn\u00fd vzorek." },

            { "ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: Nezn\u00e1m\u00fd parametr {0} pro atribut {1}." },

            { "ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: Obr\u00e1zek nelze vyhledat." },

            { "ERROR_PORTLET_INACTIVE_0",
                    "EJPEJ0065E: Portlet byl nastaven jako neaktivn\u00ed." },

            { "ERROR_ITEM_3", "EJPEJ0060E: {0} mus\u00ed b\u00fdt >= {1} a <= {2}." },

            { "ERROR_NUMERIC_PARAM_1",
                    "EJPEJ0061E: {0} mus\u00ed b\u00fdt \u010d\u00edseln\u00fd \u00fadaj." },

            { "ERROR_PARENT_0",
                    "EJPEJ0062E: Nad\u0159\u00edzen\u00fd prvek nen\u00ed p\u0159\u00edznak PopupMenuItemTag." },

            { "ERROR_DATA_BACKEND_EXCEPTION_0",
                    "EJPEJ0063E: Do\u0161lo k v\u00fdjimce DataBackendException." },

            { "ERROR_PORTLET_MODE_TAG_0",
                    "EJPEJ0064E: P\u0159i zpracov\u00e1n\u00ed re\u017eimov\u00e9ho p\u0159\u00edznaku portletu do\u0161lo k neo\u010dek\u00e1van\u00e9 v\u00fdjimce." },

            { "ERROR_PORTLET_RENDER_0",
                    "EJPEJ0066E: Portlet nelze vykreslit." },

            { "ERROR_TEXTTAG_0",
                    "EJPEJ0067E: Nad\u0159\u00edzen\u00fd prvek nen\u00ed p\u0159\u00edznak TextTag." },

            { "ERROR_UNEXPECTED_RETURN_CODE_1",
                    "EJPEJ0068E: Neo\u010dek\u00e1van\u00fd n\u00e1vratov\u00fd k\u00f3d {0} z metody." },

            { "ERROR_URL_PARSING_1",
                    "EJPEJ0069E: P\u0159i anal\u00fdze adresy URL do\u0161lo k probl\u00e9mu, URL= {0}." },

            { "ERROR_REQUEST_PROCESSING_0",
                    "EJPEJ0070E: P\u0159i zpracov\u00e1n\u00ed \u017e\u00e1dosti do\u0161lo k v\u00fdjimce." },

            { "ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: Nelze na\u010d\u00edst soubor vlastnost\u00ed" },

            { "ERROR_NOT_ACCESS_CLASS_PCH_0",
                    "EJPEJ0073E: Nelze z\u00edskat p\u0159\u00edstup k t\u0159\u00edd\u011b PumaControllerHTML." },

            { "ERROR_NOT_INSTANTIATE_PCH_0", "EJPEJ0074E: Nelze vytvo\u0159it instanci PumaControllerHTML," },

            { "ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: Nelze nal\u00e9zt t\u0159\u00eddu PumaControllerHTML." },

            { "ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: Kl\u00ed\u010d {0} nebyl v bal\u00edku {1} nalezen." },

            { "ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: Nebyla nalezena RunData. URL nelze vytvo\u0159it." },

            { "ERROR_RETRIEVE_USER_0",
                    "EJPEJ0083E: Nelze na\u010d\u00edst DN u\u017eivatele." },

            { "ERROR_PID_1",
                    "EJPEJ0078E: Nebylo mo\u017en\u00e9 z\u00edskat konkr\u00e9tn\u00ed portlet s PID= {0}." },

            { "ERROR_NO_PROP_FILE_FOUND_1",
                    "EJPEJ0079E: Na\u010dten\u00ed souboru vlastnost\u00ed se z\u00e1hlav\u00edm zp\u011btn\u00e9ho vol\u00e1n\u00ed se nezda\u0159ilo. Soubor vlastnost\u00ed {0} nebyl nalezen." },

            { "ERROR_MRE_EXCEPTION_0",
                    "EJPEJ0080E: Do\u0161lo k v\u00fdjimce MissingResourceException." },

            { "ERROR_NOT_AUTHENTICATE_USER_1",
                    "EJPEJ0081E: Nelze ov\u011b\u0159it u\u017eivatele {0}." },

            { "ERROR_CALLERS_SUBJECT_0",
                    "EJPEJ0082E: P\u0159edm\u011bt volaj\u00edc\u00edho nelze z\u00edskat." },

            { "ERROR_JAAS_LOGIN_FAILED_1",
                    "EJPEJ0084E: Pro u\u017eivatele {0} se nezda\u0159ilo p\u0159ihl\u00e1\u0161en\u00ed JAAS." },

            { "ERROR_PID_NOT_FOUND_1",
                    "EJPEJ0085E: PortletDescriptor s ID {0} nebyl nalezen." },

            { "ERROR_SID_NOT_FOUND_1",
                    "EJPEJ0086E: ServletDescriptor s ID {0} nebyl nalezen." },

            { "ERROR_PAGELAUNCHERSERVICE_0",
                    "EJPEJ0087E: B\u011bhem vyvol\u00e1n\u00ed PageLauncher do\u0161lo k chyb\u011b." },

            { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0",
                    "EJPEJ0088E: B\u011bhem vyvol\u00e1n\u00ed PendingTasksInformationAccessor do\u0161lo k chyb\u011b." },

            { "ERROR_WRONG_CONTROL_ID_0",
                    "EJPEJ0090E: Ovl\u00e1dac\u00ed prvek pro dan\u00e9 ID kompozi\u010dn\u00edho uzlu nelze naj\u00edt." },
                    
            { "WARNING_PORTLETENTITY_DELETED_0",
              "EJPEJ0093W: Odstran\u011bn PortletEntity." },

            { "WARNING_INVALID_STYLE_1",
                    "EJPEJ0057W: Byl zji\u0161t\u011bn neplatn\u00fd styl {0}." },

            { "WARNING_IO_OCCURED_0",
                    "EJPEJ0056W: Do\u0161lo k chyb\u011b vstupu/v\u00fdstupu." },

            { "WARNING_INVALID_ARGUMENT_1",
                    "EJPEJ0054E: Byl zji\u0161t\u011bn neplatn\u00fd argument {0}." },

            { "WARNING_IVALID_OBJECT_TYPE_0",
                    "EJPEJ0048W: Neplatn\u00fd typ objektu." },

            { "WARNING_OBJECT_INACTIVE_1",
                    "EJPEJ0036W: Operace UpdateTrigger ukon\u010duje sledov\u00e1n\u00ed, proto\u017ee objekt se stal neaktivn\u00edm: {0}" },

            { "WARNING_PAGE_CONTAINER_1",
                    "EJPEJ0046W: Jde o str\u00e1nkov\u00fd kontejner {0}, nikoli o LayeredContainer." },

            { "WARNING_PLACE_CONTAINER_1",
                    "EJPEJ0047W: Um\u00edst\u011bte kontejner {0}, nikoli LayeredContainer." },

            { "WARNING_MISSING_PAGE_GROUP_0",
                    "EJPEJ0050W: Chyb\u00ed str\u00e1nka/polo\u017eka seznamu skupin. Neb\u011b\u017e\u00ed tento p\u0159\u00edznak str\u00e1nky (skupiny) ve smy\u010dce?" },

            { "INFO_UNAUTHORIZED_ACCESS_TO_URI_1",
                    "EJPEJ0044I: Neautorizovan\u00fd p\u0159\u00edstup k {0}." },

            { "WARNING_CMN_NOT_FOUND_2",
                    "EJPEJ0071W: Nelze nal\u00e9zt definici znakov\u00e9 sady pro {0} v n\u00e1rodn\u00edm prost\u0159ed\u00ed {1}." },

            { "WARNING_COMPOSITIONRENDERTAG_0",
                    "EJPEJ0089W: Byla pou\u017eita zam\u00edtnut\u00e1 zna\u010dka wps:CompositionRender." },
            { "EXCEPTION_OCCURRED_ERROR_0",
              "EJPEJ0091E: Do\u0161lo k v\u00fdjimce." },
            { "INFO_PORTLETACTION_GET_0",
              "EJPEJ0092I: Akce portletu by m\u011bla b\u00fdt vyd\u00e1na jako po\u017eadavek POST" },
            { "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", 
              "EJPEJ0094E: Portlet nemohl b\u00fdt p\u0159id\u00e1n do kontejneru s ID {0}" },
            { "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", 
              "EJPEJ0095E: Portlet nelze p\u0159esunout do uzlu rozvr\u017een\u00ed s ID {0}" },
            {"ERROR_VIRTUAL_PORTAL_URL_3","EJPEJ0098E: Virtu\u00e1ln\u00ed port\u00e1l (ObjectID: {0}) "+
            		"je definov\u00e1n n\u00e1zvem hostitele ({1}) a mapov\u00e1n\u00edm URL {2}. N\u00e1zev hostitele a mapov\u00e1n\u00ed URL nepat\u0159\u00ed k t\u00e9mu\u017e "+
            		"virtu\u00e1ln\u00edmu port\u00e1lu."},
            { "ERROR_SET_VIRTUAL_PORTAL_2",
                      "EJPEJ0097E: ID virtu\u00e1ln\u00edho port\u00e1lu (ObjectID) {0} nelze ulo\u017eit v "+
                      "lok\u00e1ln\u00ed prom\u011bnn\u00e9 podprocesu v r\u00e1mci tohoto po\u017eadavku: {1}."},
            { "WARNING_DESERIALIZE_CONTNODE_1",
                      "EJPEJ0099W: Nelze deserializovat ID uzlu obsahu: {0}" },
                      
            { "WARNING_DESERIALIZE_COMPNODE_1",
                      "EJPEJ0100W: Nelze deserializovat ID uzlu rozvr\u017een\u00ed: {0}" }

    };

    /**
     * ListResourceBundle calls this method when it builds its lookup map, normally once per bundle
     * instance at the first key request. After that, lookups read from that map and not from the
     * array. Keys are therefore fixed once the first lookup has run, and a row added to the array
     * later would not be found through that instance. The same two-dimensional array serves every
     * instance, because the field is static.
     */
    public Object[][] getContents()
    {
        // The stored array itself is returned, not a copy. The final modifier only stops the field
        // from being pointed at another array; it does not stop callers from changing the
        // elements. Code that calls getContents directly must treat the result as read-only,
        // because any change is seen by every instance of this bundle.
        return resources;
    }

}
