/*
 * Supplies Turkish text for the engine's error, warning and info messages as a Java resource
 * bundle, so that ResourceBundle.getBundle can pick it for a Turkish locale under the base name
 * EngineMessages. The bundle holds a single static table of key/text pairs. getContents hands that
 * table to ListResourceBundle, which builds its own lookup from it on first use. Callers look up a
 * message by key, such as ERROR_PAGE_NOT_FOUND_0, and get back a string that starts with a message
 * code, such as EJPEJ0009E, followed by the translated text. Any {n} placeholders in that string
 * are left for the caller to fill in.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so the only member needed is getContents; key lookup, the key set
 * and the fallback to parent bundles all come from the library. Java's ResourceBundle naming rules
 * tie this class to its family: the _tr suffix marks it as the Turkish member of the
 * EngineMessages family. A key missing here is then searched for in the family's less specific
 * bundles along the parent chain. Renaming the class or moving its package breaks that lookup with
 * no compile error.
 */
public class EngineMessages_tr extends ListResourceBundle
{
    /**
     * ListResourceBundle calls getContents when it builds its lookup table, and it does so once
     * per bundle instance rather than on each getString call. Changing the returned data after
     * that point has no effect on lookups already made through this instance. Callers should go
     * through getString or getObject, not this method, so that the lookup and fallback rules
     * apply.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so every call gives the same object.
        // The array is filled in by the class's static initializer before any instance exists, so
        // it is fully built by the time this line runs, even though the field is declared further
        // down. If this line returned null, or a row held a null key or a null text, the bundle
        // could not build its lookup table.
        return resources;
    }

    private static final Object[][] resources = {
        { "ERROR_ACTION_DISPATCHER_2" ,                    "EJPEJ0022E: Bu portal uygulamac\u0131\u011f\u0131 y\u00F6netim ortam\u0131 \u00E7a\u011Fr\u0131lamad\u0131: {0} : {1}" },
        { "ERROR_CALLERS_SUBJECT_0" ,                      "EJPEJ0082E: \u00C7a\u011F\u0131rana ili\u015Fkin \u00F6zne bilgileri al\u0131namad\u0131." },
        { "ERROR_CHILD_RENDER_0" ,                         "EJPEJ0052E: Alt \u00F6\u011Fe g\u00F6rsel olarak ger\u00E7ekle\u015Ftirilemiyor." },
        { "ERROR_COMMAND_EXCEPTION_0" ,                    "EJPEJ0001E: Komut kural d\u0131\u015F\u0131 durumu olu\u015Ftu." },
        { "ERROR_COMPLETE_COMMAND_0" ,                     "EJPEJ0041E: Komut tamamlanamad\u0131." },
        { "ERROR_COMPOSITION_ID_1" ,                       "EJPEJ0043E: Olu\u015Fum bulunam\u0131yor: {0} nesne tan\u0131t\u0131c\u0131l\u0131 bile\u015Fen bulunamad\u0131." },
        { "ERROR_COMPOSITION_TREE_0" ,                     "EJPEJ0053E: Olu\u015Fum a\u011Fac\u0131 g\u00F6rsel olarak ger\u00E7ekle\u015Ftirilemedi." },
        { "ERROR_CONTAINER_OPERATION_2" ,                  "EJPEJ0023E: Bu portal uygulamac\u0131\u011f\u0131 y\u00F6netim ortam\u0131na ili\u015Fkin PortletContainer (portal uygulamac\u0131\u011f\u0131 ta\u015F\u0131y\u0131c\u0131s\u0131) i\u015Flemi s\u0131ras\u0131nda hata olu\u015Ftu: {0} : {1}" },
        { "ERROR_CONTEXTKEY_0" ,                           "EJPEJ0051E: contextKey de\u011Fi\u015Ftirgesi belirtilmedi." },
        { "ERROR_CREATEURL_EXECUTION_0" ,                  "EJPEJ0013E: CreateUrlCommand (Url yaratma komutu) y\u00FCr\u00FCt\u00FClmesi ba\u015Far\u0131s\u0131z oldu." },
        { "ERROR_CREATE_PAGE_ID_NOT_FOUND_0" ,             "EJPEJ0008E: Sayfa yaratma tan\u0131t\u0131c\u0131s\u0131 bulunamad\u0131." },
        { "ERROR_CREATE_URL_0" ,                           "EJPEJ0002E: CreateUrlCommand (URL yaratma komutu) y\u00FCr\u00FCt\u00FCl\u00FCrken hata olu\u015Ftu." },
        { "ERROR_CURRENT_PAGE_NOT_FOUND_0" ,               "EJPEJ0006E: Y\u00FCr\u00FCrl\u00FCkteki sayfa bulunamad\u0131." },
        { "ERROR_DATA_BACKEND_EXCEPTION_0" ,               "EJPEJ0063E: DataBackendException (veri arka ucu kural d\u0131\u015F\u0131 durumu) olu\u015Ftu." },
        { "ERROR_DESERIALIZE_COMPNODE_0" ,                 "EJPEJ0017E: D\u00FCzen d\u00FC\u011F\u00FCm\u00FC tan\u0131t\u0131c\u0131s\u0131 dizisel bi\u00E7imden geri \u00E7evrilemedi." },
        { "ERROR_DESERIALIZE_CONTNODE_0" ,                 "EJPEJ0016E: \u0130\u00E7erik d\u00FC\u011F\u00FCm\u00FC tan\u0131t\u0131c\u0131s\u0131 dizisel bi\u00E7imden geri \u00E7evrilemedi." },
        { "ERROR_DESERIALIZE_NAVNODE_0" ,                  "EJPEJ0015E: Dola\u015Fma d\u00FC\u011F\u00FCm\u00FC tan\u0131t\u0131c\u0131s\u0131 dizisel bi\u00E7imden geri \u00E7evrilemedi." },
        { "ERROR_DESERIALIZE_ROOT_0" ,                     "EJPEJ0014E: K\u00F6k tan\u0131t\u0131c\u0131s\u0131 dizisel bi\u00E7imden geri \u00E7evrilemedi." },
        { "ERROR_FIRE_WINDOW_EVENT_1" ,                    "EJPEJ0045E: Pencere olay\u0131 {0} yay\u0131nlanam\u0131yor." },
        { "ERROR_IF_TAG_0" ,                               "EJPEJ0024E: IfTag/UnlessTag: Beklenmeyen bir kural d\u0131\u015F\u0131 durum olu\u015Ftu." },
        { "ERROR_IMAGE_LOCATED_0" ,                        "EJPEJ0059E: G\u00F6r\u00FCnt\u00FCn\u00FCn yeri bulunam\u0131yor." },
        { "ERROR_INVALID_ARGUMENT_1" ,                     "EJPEJ0020E: Beklenen bir ba\u011F\u0131ms\u0131z de\u011Fi\u015Fken belirtilmedi. Ba\u011F\u0131ms\u0131z de\u011Fi\u015Fken = {0}" },
        { "ERROR_INVALID_URL_0" ,                          "EJPEJ0018E: Belirtilen URL adresinin bi\u00E7imi ge\u00E7ersiz ya da ge\u00E7ersiz bir ba\u011F\u0131ms\u0131z de\u011Fi\u015Fkeni var." },
        { "ERROR_INVALID_URL_STATE_CHANGE_0" ,             "EJPEJ0019E: Belirtilen URL adresi ge\u00E7ersiz bir durum de\u011Fi\u015Fikli\u011Fi iste\u011Fi i\u00E7eriyor." },
        { "ERROR_ITEM_3" ,                                 "EJPEJ0060E: {0} >= {1} ve <= {2} olmal\u0131d\u0131r." },
        { "ERROR_JAAS_LOGIN_FAILED_1" ,                    "EJPEJ0084E: JAAS oturum a\u00E7ma {0} adl\u0131 kullan\u0131c\u0131 i\u00E7in ba\u015Far\u0131s\u0131z oldu." },
        { "ERROR_KEY_NOT_FOUND_2" ,                        "EJPEJ0076E: {0} anahtar\u0131 {1} kod paketinde bulunamad\u0131." },
        { "ERROR_MAXNUMBER_0" ,                            "EJPEJ0032E: MaxNumber (\u00FCst s\u0131n\u0131r) de\u011Feri 1'den k\u00FC\u00E7\u00FCkse yoksay\u0131l\u0131r." },
        { "ERROR_MRE_EXCEPTION_0" ,                        "EJPEJ0080E: MissingResourceException (kaynak eksik kural d\u0131\u015F\u0131 durumu) olu\u015Ftu." },
        { "ERROR_NAVIGATION_NODE_0" ,                      "EJPEJ0039E: Dola\u015Fma d\u00FC\u011F\u00FCm\u00FC k\u0131lavuzu \u00E7\u00F6z\u00FClemedi. Komutun y\u00FCr\u00FCt\u00FClmesini iptal edin." },
        { "ERROR_NOT_ACCESS_CLASS_PCH_0" ,                 "EJPEJ0073E: PumaControllerHTML s\u0131n\u0131f\u0131na eri\u015Filemiyor." },
        { "ERROR_NOT_AUTHENTICATE_USER_1" ,                "EJPEJ0081E: Bu kullan\u0131c\u0131n\u0131n kimli\u011Fi do\u011Frulanamad\u0131: {0}." },
        { "ERROR_NOT_CREATE_URL_0" ,                       "EJPEJ0077E: RunData bulunamad\u0131. URL yarat\u0131lam\u0131yor." },
        { "ERROR_NOT_FOUND_PCH_0" ,                        "EJPEJ0075E: CLASS PumaControllerHTML bulunam\u0131yor." },
        { "ERROR_NOT_INSTANTIATE_PCH_0" ,                  "EJPEJ0074E: PumaControllerHTML somut \u00F6rne\u011Fi yarat\u0131lam\u0131yor." },
        { "ERROR_NOT_READ_PROPARTIES_0" ,                  "EJPEJ0072E: \u00D6zellik dosyas\u0131 okunam\u0131yor" },
        { "ERROR_NOT_VALID_BY_1" ,                         "EJPEJ0033E: Dola\u015Fma etiketlerini kayd\u0131rmak i\u00E7in belirtilen de\u011Fi\u015Ftirge ge\u00E7erli bir say\u0131 de\u011Fil: {0}" },
        { "ERROR_NOT_VALID_MAXNUMBER_0" ,                  "EJPEJ0031E: MaxNumber (\u00FCst s\u0131n\u0131r) ge\u00E7erli bir say\u0131 de\u011Fil." },
        { "ERROR_NOT_VALID_STARTLEVEL_0" ,                 "EJPEJ0026E: StartLevel (ba\u015Flang\u0131\u00E7 d\u00FCzeyi) ge\u00E7erli bir say\u0131 de\u011Fil." },
        { "ERROR_NOT_VALID_STOPLEVEL_0" ,                  "EJPEJ0028E: StopLevel (durdurma d\u00FCzeyi) ge\u00E7erli bir say\u0131 de\u011Fil." },
        { "ERROR_NO_PROP_FILE_FOUND_1" ,                   "EJPEJ0079E: Geri \u00E7a\u011F\u0131r\u0131m \u00FCstbilgisi \u00F6zellikler (properties) dosyas\u0131 y\u00FCklenemedi. {0} dosyas\u0131 bulunamad\u0131." },
        { "ERROR_NUMERIC_PARAM_1" ,                        "EJPEJ0061E: {0} say\u0131sal olmal\u0131d\u0131r." },
        { "ERROR_OBJECT_INACTIVE_1" ,                      "EJPEJ0035E: UpdateTrigger (g\u00FCncelleme tetikleyicisi) izleyiciyi ba\u015Flatamad\u0131; nesne etkin de\u011Fil: {0}" },
        { "ERROR_PAC_LOOKUP_0" ,                           "EJPEJ0005E: Eri\u015Fim dizinleri ara\u015Ft\u0131r\u0131lamad\u0131." },
        { "ERROR_PAGELAUNCHERSERVICE_0" ,                  "EJPEJ0087E: PageLauncher (sayfa ba\u015Flat\u0131c\u0131) \u00E7a\u011Fr\u0131l\u0131rken hata olu\u015Ftu" },
        { "ERROR_PAGE_ID_NOT_FOUND_0" ,                    "EJPEJ0007E: Y\u00FCr\u00FCrl\u00FCkteki sayfa tan\u0131t\u0131c\u0131s\u0131 bulunamad\u0131." },
        { "ERROR_PAGE_NOT_FOUND_0" ,                       "EJPEJ0009E: Sayfa bulunamad\u0131." },
        { "ERROR_PARENT_0" ,                               "EJPEJ0062E: \u00DCst \u00F6\u011Fe PopupMenuItemTag de\u011Fil." },
        { "ERROR_PATTERN_STYLE_0" ,                        "EJPEJ0055E: \u00D6r\u00FCnt\u00FC bi\u00E7emi se\u00E7ildi, ancak \u00F6r\u00FCnt\u00FC belirtilmedi." },
        { "ERROR_PD_NOT_FOUND_0" ,                         "EJPEJ0049E: PortletDescriptor (portal uygulamas\u0131 tan\u0131mlay\u0131c\u0131) bulunamad\u0131." },
        { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0" ,      "EJPEJ0088E: PendingTasksInformationAccessor \u00E7a\u011Fr\u0131l\u0131rken hata olu\u015Ftu" },
        { "ERROR_PID_1" ,                                  "EJPEJ0078E: PID de\u011Feri {0} olan somut portal uygulamac\u0131\u011f\u0131 al\u0131namad\u0131." },
        { "ERROR_PID_NOT_FOUND_1" ,                        "EJPEJ0085E: {0} tan\u0131t\u0131c\u0131l\u0131 PortletDescriptor (portal uygulamac\u0131\u011f\u0131 tan\u0131mlay\u0131c\u0131) bulunamad\u0131." },
        { "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1" ,   "EJPEJ0094E: Portal uygulamac\u0131\u011f\u0131 {0} tan\u0131t\u0131c\u0131l\u0131 ta\u015F\u0131y\u0131c\u0131ya eklenemiyor." },
        { "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1" ,  "EJPEJ0095E: Portal uygulamac\u0131\u011f\u0131 {0} tan\u0131t\u0131c\u0131l\u0131 yerle\u015Fim d\u00FCzeni d\u00FC\u011F\u00FCm\u00FCne ta\u015F\u0131nam\u0131yor" },
        { "ERROR_PORTLET_INACTIVE_0" ,                     "EJPEJ0065E: Portal uygulamac\u0131\u011f\u0131 Etkin De\u011Fil olarak tan\u0131mland\u0131." },
        { "ERROR_PORTLET_MODE_CHANGE_0" ,                  "EJPEJ0021E: \u0130stenen portal uygulamac\u0131\u011f\u0131 kipi de\u011Fi\u015Ftikli\u011Fi ba\u015Far\u0131s\u0131zl\u0131kla sonu\u00E7land\u0131." },
        { "ERROR_PORTLET_MODE_TAG_0" ,                     "EJPEJ0064E: Bir portal uygulamac\u0131\u011f\u0131 kipi etiketi i\u015Flenirken beklenmeyen kural d\u0131\u015F\u0131 durum olu\u015Ftu." },
        { "ERROR_PORTLET_RENDER_0" ,                       "EJPEJ0066E: Portal uygulamac\u0131\u011f\u0131 g\u00F6rsel olarak ger\u00E7ekle\u015Ftirilemedi." },
        { "ERROR_REFERENCE_COMPONENT_0" ,                  "EJPEJ0040E: Ba\u015Fvuru bile\u015Feni saptanamad\u0131. Komutun y\u00FCr\u00FCt\u00FClmesine devam ediliyor." },
        { "ERROR_REQUEST_PROCESSING_0" ,                   "EJPEJ0070E: \u0130stek i\u015Flenirken kural d\u0131\u015F\u0131 durum olu\u015Ftu." },
        { "ERROR_RETRIEVE_USER_0" ,                        "EJPEJ0083E: Kullan\u0131c\u0131 ay\u0131rt edici ad\u0131 (DN) al\u0131namad\u0131." },
        { "ERROR_RUNLEVEL_1" ,                             "EJPEJ0042E: Bir kural d\u0131\u015F\u0131 durum olu\u015Ftu {0}" },
        { "ERROR_SET_VIRTUAL_PORTAL_2" ,                   "EJPEJ0097E: Sanal portal tan\u0131t\u0131c\u0131s\u0131 (ObjectID; nesne tan\u0131t\u0131c\u0131s\u0131) {0} \u015Fu istek s\u0131ras\u0131nda bir threadlocal de\u011Fi\u015Fkeninde saklanamad\u0131: {1}." },
        { "ERROR_SID_NOT_FOUND_1" ,                        "EJPEJ0086E: {0} tan\u0131t\u0131c\u0131l\u0131 ServletDescriptor (sunucu uygulamac\u0131\u011f\u0131 tan\u0131mlay\u0131c\u0131) bulunamad\u0131." },
        { "ERROR_STARTLEVEL_0" ,                           "EJPEJ0027E: StartLevel (ba\u015Flang\u0131\u00E7 d\u00FCzeyi) de\u011Feri 1'den k\u00FC\u00E7\u00FCkse yoksay\u0131l\u0131r." },
        { "ERROR_STOPLEVEL_0" ,                            "EJPEJ0029E: StopLevel (durdurma d\u00FCzeyi) de\u011Feri 1'den k\u00FC\u00E7\u00FCkse yoksay\u0131l\u0131r." },
        { "ERROR_TERMINATING_MONITOR_FOR_1" ,              "EJPEJ0037E: UpdateTrigger (g\u00FCncelleme tetikleyicisi) {0} i\u00E7in izleyiciyi sonland\u0131r\u0131yor" },
        { "ERROR_TEXTTAG_0" ,                              "EJPEJ0067E: \u00DCst \u00F6\u011Fe TextTag de\u011Fil." },
        { "ERROR_UNEXPECTED_EXCEPTION_0" ,                 "EJPEJ0004E: Beklenmeyen bir kural d\u0131\u015F\u0131 durum olu\u015Ftu." },
        { "ERROR_UNEXPECTED_RETURN_CODE_1" ,               "EJPEJ0068E: Y\u00F6ntemden beklenmeyen d\u00F6n\u00FC\u015F kodu {0} al\u0131nd\u0131." },
        { "ERROR_UNKNOWN_PARAMETER_2" ,                    "EJPEJ0058E: {1} \u00F6zniteli\u011Fi i\u00E7in tan\u0131nmayan de\u011Fi\u015Ftirge: {0}." },
        { "ERROR_UPDATE_URL_0" ,                           "EJPEJ0003E: URL adresine sorgu verileri eklenirken hata olu\u015Ftu." },
        { "ERROR_UPT_STOPPING_MONITOR_0" ,                 "EJPEJ0038E: UpdateTimer (g\u00FCncelleme zamanlay\u0131c\u0131s\u0131) izleyiciyi durduruyor:" },
        { "ERROR_URL_PARSING_1" ,                          "EJPEJ0069E: URL ayr\u0131\u015Ft\u0131rma sorunu, URL= {0}." },
        { "ERROR_VIRTUAL_PORTAL_URL_3" ,                   "EJPEJ0098E: Sanal portal (nesne tan\u0131t\u0131c\u0131s\u0131: {0}) bir anasistem ad\u0131 ({1}) ve {2} URL e\u015Flemiyle tan\u0131mland\u0131. Anasistem ad\u0131 ve URL e\u015Flemi ayn\u0131 sanal portala ait de\u011Fil." },
        { "ERROR_WRITE_URL_0" ,                            "EJPEJ0025E: \u00C7\u0131k\u0131\u015F ak\u0131m\u0131na yaz\u0131lamad\u0131." },
        { "ERROR_WRONG_CONTROL_ID_0" ,                     "EJPEJ0090E: Belirtilen olu\u015Fum d\u00FC\u011F\u00FCm\u00FC tan\u0131t\u0131c\u0131s\u0131na ili\u015Fkin denetim \u00F6\u011Fesi bulunamad\u0131." },
        { "ERROR_WRONG_CONT_ID_0" ,                        "EJPEJ0012E: Belirtilen i\u00E7erik d\u00FC\u011F\u00FCm\u00FC tan\u0131t\u0131c\u0131s\u0131na kar\u015F\u0131l\u0131k gelen d\u00FC\u011F\u00FCm tan\u0131t\u0131c\u0131s\u0131 ve k\u00F6k tan\u0131t\u0131c\u0131s\u0131 bulunamad\u0131." },
        { "ERROR_WRONG_NAV_ID_0" ,                         "EJPEJ0011E: Belirtilen dola\u015Fma d\u00FC\u011F\u00FCm\u00FC tan\u0131t\u0131c\u0131s\u0131 ya da k\u00F6k tan\u0131t\u0131c\u0131s\u0131 bulunamad\u0131." },
        { "ERROR_WRONG_NAV_PARENT_0" ,                     "EJPEJ0030E: NavigationLoopTag bir NavigationTag i\u00E7inde \u00E7a\u011Fr\u0131lmal\u0131d\u0131r." },
        { "ERROR_WRONG_PARENT_0" ,                         "EJPEJ0010E: UrlParamTag bir UrlTag ya da UrlGenerationTag i\u00E7inde \u00E7a\u011Fr\u0131lmal\u0131d\u0131r." },
        { "EXCEPTION_OCCURRED_ERROR_0" ,                   "EJPEJ0091E: Kural d\u0131\u015F\u0131 durum olu\u015Ftu." },
        { "INFO_PORTLETACTION_GET_0" ,                     "EJPEJ0092I: Portal uygulamac\u0131\u011F\u0131 i\u015Flemi POST iste\u011Fi olarak yay\u0131nlanmal\u0131d\u0131r" },
        { "INFO_UNAUTHORIZED_ACCESS_TO_URI_1" ,            "EJPEJ0044I: {0} i\u00E7in yetkisiz eri\u015Fim." },
        { "WARNING_CMN_NOT_FOUND_2" ,                      "EJPEJ0071W: {1} \u00FClke de\u011Ferinde {0} i\u00E7in karakter k\u00FCmesi (charset) tan\u0131mlamas\u0131 bulunamad\u0131." },
        { "WARNING_COMPOSITIONRENDERTAG_0" ,               "EJPEJ0089W: Kullan\u0131mdan kald\u0131r\u0131lan wps:CompositionRender etiketi kullan\u0131ld\u0131." },
        { "WARNING_DESERIALIZE_COMPNODE_1" ,               "EJPEJ0100W: D\u00FCzen d\u00FC\u011F\u00FCm\u00FC tan\u0131t\u0131c\u0131s\u0131 dizisel bi\u00E7imden geri \u00E7evrilemedi: {0}" },
        { "WARNING_DESERIALIZE_CONTNODE_1" ,               "EJPEJ0099W: \u0130\u00E7erik d\u00FC\u011F\u00FCm\u00FC tan\u0131t\u0131c\u0131s\u0131 dizisel bi\u00E7imden geri \u00E7evrilemedi: {0}" },
        { "WARNING_INVALID_ARGUMENT_1" ,                   "EJPEJ0054E: Ge\u00E7ersiz ba\u011F\u0131ms\u0131z de\u011Fi\u015Fken {0} saptand\u0131." },
        { "WARNING_INVALID_STYLE_1" ,                      "EJPEJ0057W: Ge\u00E7ersiz bi\u00E7im {0} saptand\u0131." },
        { "WARNING_IO_OCCURED_0" ,                         "EJPEJ0056W: G/\u00C7 hatas\u0131 olu\u015Ftu." },
        { "WARNING_IVALID_OBJECT_TYPE_0" ,                 "EJPEJ0048W: ObjectType (nesne tipi) ge\u00E7ersiz." },
        { "WARNING_MISSING_PAGE_GROUP_0" ,                 "EJPEJ0050W: Sayfa/grup liste giri\u015Fi eksik. Bu etiket bir sayfa (grup) d\u00F6ng\u00FCs\u00FCnde mi \u00E7al\u0131\u015F\u0131yor?" },
        { "WARNING_OBJECT_INACTIVE_1" ,                    "EJPEJ0036W: UpdateTrigger (g\u00FCncelleme tetikleyicisi) izleyiciyi sonland\u0131r\u0131yor; nesne etkinli\u011Fini yitirdi: {0}" },
        { "WARNING_PAGE_CONTAINER_1" ,                     "EJPEJ0046W: {0} sayfa ta\u015F\u0131y\u0131c\u0131s\u0131 LayeredContainer (katmanl\u0131 ta\u015F\u0131y\u0131c\u0131) de\u011Fil." },
        { "WARNING_PLACE_CONTAINER_1" ,                    "EJPEJ0047W: {0} yer ta\u015F\u0131y\u0131c\u0131s\u0131 LayeredContainer (katmanl\u0131 ta\u015F\u0131y\u0131c\u0131) de\u011Fil." },
        { "WARNING_PORTLETENTITY_DELETED_0" ,              "EJPEJ0093W: PortletEntity (portal uygulamac\u0131\u011f\u0131 varl\u0131\u011F\u0131) silindi." },
    };
}
