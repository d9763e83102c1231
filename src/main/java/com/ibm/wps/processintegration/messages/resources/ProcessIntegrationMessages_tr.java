/*
 * Supplies the Turkish texts for the Process Integration error messages as a ListResourceBundle,
 * so a ResourceBundle lookup for a Turkish locale resolves each message key to a localised text.
 * The keys and EJPTI codes match those of the other language bundles, with only the wording
 * translated. The trailing number in each key gives the count of numbered placeholders in its
 * text: TASK_PAGE_MAPPING_CREATION_FAILED_4 fills {0} through {3}. Unlike the Swedish texts, many
 * Turkish texts wrap placeholders or suffixes in doubled apostrophes, as in ''{0}''. That matters
 * only if the strings are run through java.text.MessageFormat, where two apostrophes print as one.
 * A single apostrophe would instead start a quoted run and keep the placeholders after it from
 * being filled in.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Turkish message resources for Process Integration.
 */
public class ProcessIntegrationMessages_tr extends ListResourceBundle {

    /**  (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Hands back the same static array on every call; ListResourceBundle copies its pairs into
        // an internal map on the first key lookup, so the array is read once per bundle instance.
        // The field below is initialised when the class loads, so it is already set before this
        // method can run. Every pair must hold a String key and a non-null text, because
        // ListResourceBundle rejects null entries while building its map. Keys must stay identical
        // to those in the other language bundles, because a key missing here is looked up in the
        // parent bundle instead. When editing a text, keep each doubled apostrophe doubled. For
        // example, ''{0}'' with argument X prints 'X' under MessageFormat, while '{0}' would print
        // {0} literally.
        return resources;
    }

    /**
     * Contains the value of the Resources
     */
    private static final Object[][] resources = {

        { "ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: Temeldeki kayna\u011fa ba\u011flanma giri\u015fimi s\u0131ras\u0131nda bir ileti\u015fim kural d\u0131\u015f\u0131 durumu olu\u015ftu."},

        { "ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: Temeldeki varl\u0131k EJB'si yarat\u0131lamad\u0131."},

        { "ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: Bir JNDI ad\u0131 \u00e7\u00f6z\u00fcl\u00fcrken hata olu\u015ftu."},

        { "ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: Ge\u00e7ici sayfa silinemedi."},

        { "ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: Yeniden y\u00f6nlendirme se\u00e7imi tan\u0131mlanamad\u0131."},

        { "ERROR_IO_EXCEPTION_0", "EJPTI0006E: Bir G\u00c7 kural d\u0131\u015f\u0131 durumu olu\u015ftu."},

        { "ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: Bir ModelException (model kural d\u015f\u0131 durumu) olu\u015ftu."},

        { "REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: Uzak EJB''ye ({0}) eri\u015filemiyor."},

        { "LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: Yerel local EJB''ye ({0}) eri\u015filemiyor."},

        { "QUERY_FAILED_ERROR_2", "EJPTI0010E: {1} hizmetinde {0} sorgusu i\u015flenemiyor."},

        { "QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: {0} API {1} yerinde bulunam\u0131yor"},

        { "PROCESS_ENGINE_CONFIG_NOT_FOUND_1",
                    "EJPTI0012E: {0} adl\u0131 s\u00fcre\u00e7 altyap\u0131s\u0131 yap\u0131lan\u0131\u015f\u0131 bulunam\u0131yor."},

        { "INVALID_TASK_PAGE_IDENTIFIER_1",
                    "EJPTI0013E: Verili g\u00f6rev sayfas\u0131 ba\u015fvurusu {0}, bir portal nesne tan\u0131t\u0131c\u0131s\u0131na ya da benzersiz ada \u00e7\u00f6z\u00fclm\u00fcyor."},

        { "TASK_PAGE_MAPPING_CREATION_FAILED_4",
                    "EJPTI0014E: G\u00f6rev sayfas\u0131 {0}, uygulama ad\u0131 {1}, ad alan\u0131 {2} ve g\u00f6rev \u015fablonu ad\u0131 {3} i\u00e7in g\u00f6rev \u015fablonu e\u015flemi yarat\u0131lamad\u0131."},

        { "TASK_PAGE_MAPPING_CREATION_FAILED_2",
                    "EJPTI0015E: G\u00f6rev sayfas\u0131 {0} ve g\u00f6rev \u015fablonu tan\u0131t\u0131c\u0131s\u0131 {1} i\u00e7in g\u00f6rev \u015fayfas\u0131 e\u015flemi yarat\u0131lamad\u0131."},

        { "TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: G\u00f6rev \u015fablonu e\u015flemi {0} silinemedi."},

        { "TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: G\u00f6rev \u015fablonu e\u015flemi {0} g\u00fcncellenemedi."},

        { "TASK_PAGE_MAPPING_LOOKUP_FAILED_3",
                    "EJPTI0018E: Uygulama ad\u0131 {0}, ad alan\u0131 {1} ve g\u00f6rev \u015fablonu ad\u0131 {2} ile tan\u0131t\u0131lan g\u00f6rev sayfas\u0131 e\u015flemi veritaban\u0131ndan al\u0131namad\u0131."},

        { "TASK_PAGE_MAPPING_LOOKUP_FAILED_1",
                    "EJPTI0019E: G\u00f6rev \u015fablonu tan\u0131t\u0131c\u0131s\u0131 {0} ile tan\u0131t\u0131lan g\u00f6rev sayfas\u0131 e\u015flemi veritaban\u0131ndan al\u0131namad\u0131."},

        { "TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1",
                    "EJPTI0020E: {0} uygulamas\u0131na ili\u015fkin g\u00f6rev sayfas\u0131 e\u015flemleri veritaban\u0131ndan al\u0131namad\u0131."},

        { "TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1",
                    "EJPTI0021E: {0} g\u00f6rev sayfas\u0131na ili\u015fkin g\u00f6rev sayfas\u0131 e\u015flemleri veritaban\u0131ndan al\u0131namad\u0131."},

        { "TASK_PAGE_MAPPING_LOAD_FAILED_1",
                    "EJPTI0022E: Nesne tan\u0131t\u0131c\u0131s\u0131 {0} ile tan\u0131t\u0131lan g\u00f6rev sayfas\u0131 e\u015flemi veritaban\u0131ndan al\u0131namad\u0131."},

        { "TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: Nesne tan\u0131t\u0131c\u0131s\u0131 {0} ile tan\u0131t\u0131lan g\u00f6rev sayfas\u0131 e\u015flemi veritaban\u0131nda bulunamad\u0131."},

        { "INVALID_TASK_PAGE_MAPPING_CONFIG_1",
                    "EJPTI0024E: G\u00f6rev sayfas\u0131 e\u015flemi {0} WP Config Service''ten okunurken hata olu\u015ftu. Bu giri\u015f yoksay\u0131l\u0131yor."},

        { "REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: {0} API bulunamad\u0131."},

        { "CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: ''{0}'' \u00e7a\u011fr\u0131ld\u0131\u011f\u0131nda bir hata d\u00f6d\u00f6nd\u00fcr\u00fcld\u00fc."},

        { "CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: ''{0}'' sorgusu \u00e7al\u0131\u015ft\u0131r\u0131ld\u0131\u011f\u0131nda bir hata olu\u015ftu."},

        { "CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1",
                    "EJPTI0028E: Kullan\u0131c\u0131n\u0131n ''{0}'' \u015fablonu i\u00e7in s\u00fcre\u00e7 e\u015fg\u00f6r\u00fcn\u00fcm\u00fc ba\u015flatma yetkisi olmal\u0131d\u0131r."},

        { "CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2",
                    "EJPTI0029E: Ge\u00e7erlilik ba\u015flang\u0131c\u0131 tarihi ''{1}'' olan ''{0}'' s\u00fcre\u00e7 \u015fablonu bulunamad\u0131."},

        { "CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1",
                    "EJPTI0030E: ''{0}'' s\u00fcre\u00e7 \u015fablonu i\u00e7in SVG g\u00f6sterimi yok."},

        { "CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1",
                    "EJPTI0032E: ''{0}'' g\u00f6rev \u015fablonu anl\u0131k \u015fablon de\u011fil."},

        { "CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: ''{0}'' \u00e7a\u011fr\u0131ld\u0131\u011f\u0131nda bir hata olu\u015ftu."},

        { "CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: ''{0}'' sorgusu \u00e7al\u0131\u015ft\u0131r\u0131ld\u0131\u011f\u0131nda bir hata olu\u015ftu."},

        { "CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: ''{0}'' i\u015flevi \u00e7a\u011fr\u0131ld\u0131\u011f\u0131nda ileti\u015fim hatas\u0131 olu\u015ftu."},

        { "CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: ''{0}'' s\u0131n\u0131f\u0131 ba\u011flam i\u00e7ermiyor."},

        { "CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: ''{0}''s\u0131n\u0131f\u0131n\u0131n ba\u011flam\u0131, ''{2}'' s\u0131n\u0131f\u0131n\u0131n bekledi\u011fi ''{1}'' tipiyle e\u015fle\u015fmiyor."},

        { "CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2",
                    "EJPTI0038E: Komut somutlamas\u0131 en \u00e7ok ''{0}'' \u00f6\u011fe beklerken ger\u00e7ek say\u0131 ''{1}''."},

        { "CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: Hi\u00e7bir \u00f6\u011fe se\u00e7ilmedi."},

        { "CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: \u0130stenen i\u015flem i\u00e7in yetki gerekiyor."},

        { "CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: ''{1}'' s\u0131n\u0131f\u0131n\u0131n nesnesindeki ''{0}'' \u00f6zelli\u011fi ayarl\u0131 de\u011fil."},

        { "CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: ''{0}'' komutunun amac\u0131 ''{1}'' tipi \u00fczerinde i\u015flem g\u00f6rmek, ancak ''{2}'' tipi bekleniyor."} };

}
