/*
 * Supplies the Turkish text for the property broker's error, warning and status messages as a
 * ListResourceBundle, keyed by constant names. ResourceBundle.getBundle selects this class by its
 * _tr suffix when the requested locale is Turkish. The JDK base class calls getContents once, when
 * it first needs a key, and builds its lookup table from the returned pairs. Each message text
 * starts with an identifier code and may carry numbered placeholders such as {0}, which the code
 * that formats the message must fill in. The class keeps no state apart from the one static table.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * Inherits getString, getObject and getKeys from ListResourceBundle, so lookups go through the
 * table built from getContents. A key missing from this table is passed to the parent bundle that
 * getBundle chained for a more general locale. If no bundle in the chain has the key,
 * MissingResourceException is thrown.
 */
public class PropertyBrokerMessages_tr extends ListResourceBundle {    
    /**
     * The base method is protected, and Java allows an override to widen access, so making it
     * public compiles. Anyone holding the bundle can then read the raw key/value array directly.
     */
    @Override
    public Object[][] getContents() {
        // Returns the same static array on every call and builds nothing new. ListResourceBundle
        // reads it once to fill its lookup map, so the order of the pairs does not affect lookups.
        // If a key appeared twice, the later pair would overwrite the earlier one in that map. A
        // null key or value would make that first lookup throw NullPointerException.
        return resources;
    }
    
    /**
     * Each inner array is one pair: a String key at index 0 and the Turkish message text at index
     * 1. The compiler turns the backslash-u escapes into real characters, so the source stays
     * ASCII while the runtime strings hold Turkish letters. In the examples here, the trailing
     * digit of a key matches the number of placeholders in its text. For example, ILLEGAL_STATE_0
     * has none, SERVICE_NOT_FOUND_1 uses {0}, and CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3 uses {0},
     * {1} and {2}, which are not in order within the sentence. Keep that match when adding or
     * editing an entry, so that callers pass the right number of arguments.
     */
    private static final Object[][] resources = { {
        "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1",
        "EJPKB0120E: Uygulama portal uygulamac\u0131\u011f\u0131 s\u0131n\u0131f\u0131 ba\u015flang\u0131\u00e7 (init) de\u011fi\u015ftirgesi kullan\u0131larak belirtilmelidir: {0}." },
        {
        "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",
        "EJPKB0140E: Uygulama portal uygulamac\u0131\u011f\u0131 kullan\u0131ma haz\u0131rlanamad\u0131: {0}." },
        {
        "SERVICE_NOT_FOUND_1",
        "EJPKB0110E: Hizmet bulunamad\u0131: {0}." },
        {
        "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",
        "EJPKB0130E: Uygulama portal uygulamac\u0131\u011f\u0131 s\u0131n\u0131f\u0131n\u0131n somut \u00f6rne\u011fi yarat\u0131lamad\u0131: {0}." },
        {
        "ILLEGAL_STATE_0",
        "EJPKB0090E: Y\u00fcr\u00fctme ortam\u0131 ge\u00e7ersiz bir durum saptad\u0131." },
        {
        "INVALID_PORTLET_MODE_1",
        "EJPKB0080E: Portal uygulamac\u0131\u011f\u0131 kipi bu i\u015flem i\u00e7in ge\u00e7erli de\u011fil: {0}." },
        {
        "PARAMETER_ALREADY_SET_0",
        "EJPKB0078E: De\u011fi\u015ftirge zaten tan\u0131ml\u0131." },
        {
        "MISSING_PROPERTY_VALUE_0",
        "EJPKB0075E: \u00d6zellik de\u011feri eksik." },
        {
        "MISSING_INPUT_PARAMETER_1",
        "EJPKB0070E: Eksik giri\u015f de\u011fi\u015ftirgesi: {0}." },
        {
        "EMPTY_OR_NULL_METHOD_PARAMETER_0",
        "EJPKB0077E: Y\u00f6ntem i\u00e7in gerekli bir de\u011fi\u015ftirge bo\u015f de\u011ferli ya da bo\u015f." },
        {
        "MISSING_ACCESS_RIGHTS_1",
        "EJPKB0060E: Eri\u015fim haklar\u0131 eksik: {0}." },
        {
        "MISSING_RESOURCE_EXCEPTION_1",
        "EJPKB0050E: Kaynak paketi y\u00fcklenirken kural d\u0131\u015f\u0131 durum olu\u015ftu: {0}." },
        {
        "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",
        "EJPKB0055E: Temada kayna\u011f\u0131 yerini bulma giri\u015fimi s\u0131ras\u0131nda kural d\u0131\u015f\u0131 durum olu\u015ftu: {0}." },
        {
        "INITIALIZATION_EXCEPTION_0",
        "EJPKB0034E: Kullan\u0131ma haz\u0131rlama s\u0131ras\u0131nda kural d\u0131\u015f\u0131 durum olu\u015ftu." },
        {
        "EXCEPTION_PARSING_WSDL_1",
        "EJPKB0035E: WSDL dosyas\u0131 ayr\u0131\u015ft\u0131r\u0131l\u0131rken ya da yeri bulunurken kural d\u0131\u015f\u0131 durum olu\u015ftu: {0}." },
        {
        "EXCEPTION_PARSING_PARAMETER_VALUE_2",
        "EJPKB0040E: De\u011fi\u015ftirge de\u011feri ayr\u0131\u015ft\u0131r\u0131l\u0131rken kural d\u0131\u015f\u0131 durum olu\u015ftu: {0}: {1}." },
        {
        "EXCEPTION_REGISTERING_FROM_WSDL_0",
        "EJPKB0037E: WSDL giri\u015f ak\u0131m\u0131ndan ayr\u0131\u015ft\u0131r\u0131lan \u00f6zellikler ve i\u015flemler kaydedilirken kural d\u0131\u015f\u0131 durum olu\u015ftu." },
        {
        "EXCEPTION_UNREGISTERING_WSDL_METADATA_1",
        "EJPKB0038E: Bu portal uygulamac\u0131\u011f\u0131 tan\u0131t\u0131c\u0131s\u0131na ili\u015fkin \u00f6zellikler ve i\u015flemlerin kayd\u0131 kald\u0131r\u0131l\u0131rken kural d\u0131\u015f\u0131 durum olu\u015ftu: {0}." },
        {
        "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",
        "EJPKB0036E: WSDL giri\u015f ak\u0131m\u0131 ayr\u0131\u015ft\u0131r\u0131l\u0131rken kural d\u0131\u015f\u0131 durum olu\u015ftu." },
        {
        "UNKNOWN_EXCEPTION_1",
        "EJPKB0030E: Bilinmeyen bir kural d\u0131\u015f\u0131 durum olu\u015ftu: {0}" },
        {
        "UNSUPPORTED_ACTION_CLASS_1",
        "EJPKB0250E: \u0130\u015flem s\u0131n\u0131f\u0131 desteklenmiyor: {0}." },
        {
        "PROTOCOL_ERROR_ACTION_NOT_FOUND_1",
        "EJPKB0190E: Protokol hatas\u0131: Portal uygulamac\u0131\u011f\u0131 i\u015flemi bulunamad\u0131: {0}." },
        {
        "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
        "EJPKB0170E: Protokol hatas\u0131: Portal uygulamac\u0131\u011f\u0131 ActionListener arabirimini ger\u00e7ekle\u015ftirmiyor: {0}." },
        {
        "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1",
        "EJPKB0210E: Protokol hatas\u0131: Portal uygulamac\u0131\u011f\u0131 {0}: \u0130\u015flem veri ba\u015fvurusu bo\u015f de\u011ferli." },
        {
        "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",
        "EJPKB0220E: Protokol hatas\u0131: Portal uygulamac\u0131\u011f\u0131 {0}: Hedef \u00f6zellik bulunamad\u0131." },
        {
        "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
        "EJPKB0160E: Protokol hatas\u0131: Portal uygulamac\u0131\u011f\u0131 PropertyListener arabirimini ger\u00e7ekle\u015ftirmiyor: {0}." },
        {
        "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",
        "EJPKB0200E: Protokol hatas\u0131: Portal uygulamac\u0131\u011f\u0131 {0}: \u0130leti tipi tan\u0131nm\u0131yor: {1}." },
        {
        "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
        "EJPKB0175E: Protokol hatas\u0131: Portal uygulamac\u0131\u011f\u0131 MessageListener arabirimini ger\u00e7ekle\u015ftirmiyor: {0}." },
        {
        "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",
        "EJPKB0180E: Protokol hatas\u0131: Portal uygulamac\u0131\u011f\u0131 {0}: \u0130\u015flem tipi tan\u0131nm\u0131yor: {1}." },
        {
        "INVALID_ACTION_TYPE_1",
        "EJPKB0714E: \u0130\u015flem tipi ge\u00e7ersiz: {0}." },
        {
        "ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0",
        "EJPKB0987E: Propertybroker i\u015flem etkinle\u015ftirme durumuna eri\u015firken bir sorun saptad\u0131." },
        {
        "ERROR_SETUP_CROSSPAGE_DELIVERY_0",
        "EJPKB0983E: Sayfalar aras\u0131 i\u015flem teslimi ayarlan\u0131rken propertybroker bir hata saptad\u0131." },
        {
        "EXCEPTION_INVOKING_CONTAINER_0",
        "EJPKB0981E: Propertybroker ta\u015f\u0131y\u0131c\u0131y\u0131 \u00e7a\u011f\u0131r\u0131rken kural d\u0131\u015f\u0131 durum saptand\u0131." },
        {
        "COMMAND_NOT_READY_0",
        "EJPKB0032E: Komut haz\u0131r olmad\u0131\u011f\u0131 i\u00e7in Property Broker komutu y\u00fcr\u00fctemedi." },
        {
        "EXCEPTION_0",
        "EJPKB0010E: Bir kural d\u0131\u015f\u0131 durum olu\u015ftu." },
        {
        "EXCEPTION_ACCESSING_DATASTORE_0",
        "EJPKB0022E: Property Broker veri deposuna eri\u015firken kural d\u0131\u015f\u0131 durum saptad\u0131." },
        {
        "ERROR_DISPATCHING_PROPERTY_0",
        "EJPKB0986E: Bir \u00f6zellik da\u011f\u0131t\u0131l\u0131rken propertybroker bir hata saptad\u0131." },
        {
        "FAILED_TO_DELETE_PROPERTIES_0",
        "EJPKB0615E: \u00d6zellikler silinemedi." },
        {
        "CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3",
        "EJPKB0993E: {0} de\u011fi\u015ftirgesi {2} ba\u011f tan\u0131m\u0131 i\u00e7in ge\u00e7ersiz {1} s\u0131n\u0131f ad\u0131n\u0131 belirtiyor." },
        {
        "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",
        "EJPKB0689E: Aktar\u0131m kanal\u0131 \u00f6znitelikleri, aktar\u0131m kanal\u0131 tipi i\u00e7in do\u011fru tan\u0131mlanmad\u0131." },
        {
        "AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2",
        "EJPKB0999E: Propertybroker, d\u00f6ng\u00fc durumunu \u00f6nlemek amac\u0131yla, {1} portal uygulamac\u0131\u011f\u0131 penceresi i\u00e7in {0} ileti\u015fim hedefini \u00e7a\u011f\u0131rmad\u0131." },
        {
        "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",
        "EJPKB0930E: \u00d6zellik de\u011fi\u015ftirme olay\u0131 ge\u00e7ersiz: {0}." },
        {
        "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0",
        "EJPKB0810E: \u0130\u015flem da\u011f\u0131t\u0131c\u0131 eklentisi listesi ayr\u0131\u015ft\u0131r\u0131lamad\u0131." },
        {
        "CONVERSION_TO_LEGACY_ACTION_FAILED_1",
        "EJPKB0966E: Kal\u0131t i\u015flem bi\u00e7imine d\u00f6n\u00fc\u015ft\u00fcr\u00fclemedi: {0}." },
        {
        "INVALID_PAGE_CONTEXT_FILTER_TYPE_1",
        "EJPKB0900E: Sayfa ba\u011flam\u0131 s\u00fczge\u00e7 tipi ge\u00e7ersiz: {0}." },
        {
        "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",
        "EJPKB0920E: Aktar\u0131m kanal\u0131n\u0131n kaynak ya da hedef sayfas\u0131 temel sayfayla e\u015fle\u015fmiyor." },
        {
        "PROPERTY_BROKER_ALREADY_EXISTS_0",
        "EJPKB0800E: Bir Property Broker somut \u00f6rne\u011fi zaten var." },
        {
        "EXCEPTION_1",
        "EJPKB0020E: Bir kural d\u0131\u015f\u0131 durum olu\u015ftu: {0}." },
        {
        "EXCEPTION_CHECKING_PERMISSIONS_0",
        "EJPKB0024E: Property Broker izinleri denetlerken kural d\u0131\u015f\u0131 durum saptad\u0131." },
        {
        "FAILED_TO_STORE_PROPERTIES_0",
        "EJPKB0600E: \u00d6zellikler saklanamad\u0131." },
        {
        "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",
        "EJPKB0860E: Bu portal uygulamac\u0131\u011f\u0131 tan\u0131t\u0131c\u0131s\u0131 i\u00e7in \u00f6zellik yarat\u0131lamad\u0131: {0}." },
        {
        "INVALID_BINDING_STYLE_USING_DEFAULT_1",
        "EJPKB1030W: Belirtilen ba\u011f tan\u0131mlama bi\u00e7emi ge\u00e7ersiz: {0}. Varsay\u0131lan ba\u011f tan\u0131mlama bi\u00e7emi kullan\u0131l\u0131yor." },
        {
        "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",
        "EJPKB0685E: Kimli\u011fi do\u011frulanm\u0131\u015f t\u00fcm kullan\u0131c\u0131lar i\u00e7in ge\u00e7erli olan aktar\u0131m kanallar\u0131 (genel aktar\u0131m kanallar\u0131) y\u00fcklenemedi." },
        {
        "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",
        "EJPKB0910E: Temel sayfada aktar\u0131m kanal\u0131n\u0131n kaynak ya da hedef portal uygulamac\u0131\u011f\u0131 yok." },
        {
        "FAILED_TO_STORE_ACTIONS_0",
        "EJPKB0620E: \u0130\u015flemler saklanamad\u0131." },
        {
        "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0",
        "EJPKB0885E: \u0130\u00e7 Property Broker hizmeti i\u00e7in ba\u015fvuru al\u0131namad\u0131." },
        {
        "ERROR_REGISTERING_EVENTS_1",
        "EJPKB0998E: {0} portal uygulamac\u0131\u011f\u0131 i\u00e7in olay kayd\u0131 s\u0131ras\u0131nda bir sorun olu\u015ftu." },
        {
        "FAILED_TO_CREATE_WIRE_0",
        "EJPKB0650E: Aktar\u0131m kanal\u0131 yarat\u0131lamad\u0131." },
        {
        "INVALID_BINDING_OPTION_FOR_PARAMETER_2",
        "EJPKB1060W: {1} ba\u011f tan\u0131mlama se\u00e7ene\u011fi bu de\u011fi\u015ftirge i\u00e7in ge\u00e7ersiz: {0}." },
        {
        "FAILED_TO_LOAD_PROPERTIES_0",
        "EJPKB0610E: \u00d6zellikler y\u00fcklenemedi." },
        {
        "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",
        "EJPKB0940E: Nesne s\u0131n\u0131f\u0131, kal\u0131t ya da standart portal uygulamac\u0131\u011f\u0131 iste\u011fiyle e\u015fle\u015fmiyor: {0}." },
        {
        "ERROR_RENDERING_C2A_TARGET_0",
        "EJPKB0994E: Propertybroker Click 2 Action i\u015flemi hedeflerini g\u00f6r\u00fcnt\u00fclerken bir sorun saptad\u0131." },
        {
        "MORE_THAN_ONE_PART_MATCHING_PARAM_1",
        "EJPKB0520E: Bu de\u011fi\u015ftirgeyle e\u015fle\u015fen birden \u00e7ok k\u0131s\u0131m \u00f6\u011fesi var: {0}." },
        {
        "OBJECT_IS_NOT_AN_OBJECT_ID_1",
        "EJPKB0944E: Nesne s\u0131n\u0131f\u0131, nesne tan\u0131t\u0131c\u0131s\u0131 s\u0131n\u0131f\u0131yla e\u015fle\u015fmiyor: {0}." },
        {
        "EXCEPTION_UTILIZING_WIREMODEL_0",
        "EJPKB0979E: Propertybroker WireModel'e eri\u015firken kural d\u0131\u015f\u0131 durum saptand\u0131." },
        {
        "FAILED_TO_ACTIVATE_ACTIONS_0",
        "EJPKB0642E: \u0130\u015flemler etkinle\u015ftirilemedi." },
        {
        "FAILED_TO_LOAD_ALL_USER_WIRES_0",
        "EJPKB0680E: T\u00fcm kullan\u0131c\u0131lar i\u00e7in ge\u00e7erli olan aktar\u0131m kanallar\u0131 (genel aktar\u0131m kanallar\u0131) y\u00fcklenemedi." },
        {
        "ERROR_DISPATCHING_TARGET_EVENT_3",
        "EJPKB1003E: {0} adl\u0131 hedef olay de\u011feri {2} olan {1} portal uygulamac\u0131\u011f\u0131 penceresine da\u011f\u0131t\u0131l\u0131rken propertybroker bir hata saptad\u0131." },
        {
        "INVALID_PROPERTY_OR_ACTION_1",
        "EJPKB0750E: Bir \u00f6zellik, de\u011fi\u015ftirge ya da i\u015flem ge\u00e7ersiz: {0}." },
        {
        "ERROR_DISPATCHING_WIRE_0",
        "EJPKB0984E: Bir aktar\u0131m kanal\u0131 da\u011f\u0131t\u0131l\u0131rken propertybroker bir hata saptad\u0131." },
        {
        "LOCALE_LIST_IS_EMPTY_0",
        "EJPKB0805E: \u00dclke de\u011ferleri listesi bo\u015f." },
        {
        "EXACTLY_ONE_PARAMETER_EXPECTED_1",
        "EJPKB0540E: Bu i\u015flem i\u00e7in tek bir de\u011fi\u015ftirge bekleniyor: {0}." },
        {
        "MISSING_BINDING_FOR_OUTPUT_2",
        "EJPKB0490E: {1} i\u015flemine ili\u015fkin {0} \u00e7\u0131k\u0131\u015f\u0131nda ba\u011f tan\u0131mlama \u00f6\u011fesi eksik." },
        {
        "EXCEPTION_REGISTERING_ACTIONS_0",
        "EJPKB0153E: \u0130\u015flemler kaydedilirken kural d\u0131\u015f\u0131 durum saptand\u0131." },
        {
        "FAILED_TO_LOAD_WIRES_0",
        "EJPKB0670E: Aktar\u0131m kanallar\u0131 y\u00fcklenemedi." },
        {
        "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",
        "EJPKB0460E: {0} de\u011fi\u015ftirgesi k\u0131s\u0131m \u00f6\u011fesiyle e\u015flenemiyor. E\u015flem benzersiz de\u011fil." },
        {
        "MISSING_EXTENSION_FOR_INPUT_BINDING_1",
        "EJPKB0440E: Ba\u011f tan\u0131mlama giri\u015fi i\u00e7in uzant\u0131 eksik: {0}." },
        {
        "FAILED_TO_CREATE_PROPERTY_0",
        "EJPKB0862E: \u00d6zellik yarat\u0131lamad\u0131." },
        {
        "COMMAND_EXECUTION_EXCEPTION_0",
        "EJPKB0031E: Property Broker bir komutu y\u00fcr\u00fct\u00fcrken kural d\u0131\u015f\u0131 durum saptad\u0131." },
        {
        "FAILED_TO_LOAD_ACTIONS_0",
        "EJPKB0630E: \u0130\u015flemler y\u00fcklenemedi." },
        {
        "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1",
        "EJPKB0972E: Standart \u00f6zellik de\u011feri bi\u00e7imine d\u00f6n\u00fc\u015ft\u00fcr\u00fclemedi: {0}." },
        {
        "ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0",
        "EJPKB0996E: Hedefi \u00e7a\u011f\u0131rma komutu y\u00fcr\u00fct\u00fcl\u00fcrken propertybroker bir sorun saptad\u0131." },
        {
        "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",
        "EJPKB0880E: De\u011fi\u015ftirge yarat\u0131lamad\u0131." },
        {
        "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",
        "EJPKB0970E: Kal\u0131t de\u011fi\u015ftirge bi\u00e7imine d\u00f6n\u00fc\u015ft\u00fcr\u00fclemedi: {0}." },
        {
        "COMMUNICATION_DISPATCHER_UNAVAILABLE_1",
        "EJPKB1090W: CommunicationDispatcherProvider {0}, bir CommunicationDispatcher d\u00f6nd\u00fcrmedi. Bu CommunicationDispatcherProvider i\u00e7in i\u015fleme atlanacak. " },
        {
        "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",
        "EJPKB0155E: Bu portal uygulamac\u0131\u011f\u0131na ili\u015fkin i\u015flemler ya da \u00f6zellikler i\u015flenirken kural d\u0131\u015f\u0131 durum saptand\u0131: {0}." },
        {
        "MORE_THAN_ONE_EXTENSION_1",
        "EJPKB0550E: Bu i\u015flem i\u00e7in birden \u00e7ok uzant\u0131 bulundu: {0}." },
        {
        "BOUNDTO_ATTR_VALUE_INVALID_2",
        "EJPKB0480E: {0} de\u011fi\u015ftirgesi boundTo \u00f6zniteli\u011fi i\u00e7in ge\u00e7ersiz bir de\u011fer belirtiyor: {1}." },
        {
        "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
        "EJPKB1050W: Dizgi d\u0131\u015f\u0131 tipler de\u011fi\u015ftirgenin de\u011feri olarak tan\u0131mlanamaz: {0}." },
        {
        "NO_COMMUNICATION_SOURCE_FOUND_ERROR_2",
        "EJPKB0991E: Propertybroker {1} portal uygulamac\u0131\u011f\u0131 tan\u0131mlamas\u0131na ili\u015fkin {0} adl\u0131 ileti\u015fim kayna\u011f\u0131n\u0131 bulurken bir sorun saptad\u0131." },
        {
        "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",
        "EJPKB0950E: \u00d6zellik de\u011fi\u015ftirme tipi ge\u00e7ersiz: {0}." },
        {
        "MISSING_BINDING_EXTENSION_1",
        "EJPKB0400E: \u0130\u015flem i\u00e7in ba\u011f tan\u0131mlama uzant\u0131s\u0131 sa\u011flanmad\u0131: {0}." },
        {
        "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",
        "EJPKB0470E: {0} de\u011fi\u015ftirgesi {1} k\u0131s\u0131m \u00f6\u011fesiyle e\u015flenemiyor. K\u0131s\u0131m \u00f6\u011fesi bulunamad\u0131." },
        {
        "FAILED_TO_LOAD_USER_WIRES_1",
        "EJPKB0675E: Bu kullan\u0131c\u0131 i\u00e7in aktar\u0131m kanallar\u0131 y\u00fcklenemedi: {0}." },
        {
        "MISSING_BINDING_FOR_INPUT_2",
        "EJPKB0430E: {1} i\u015flemine ili\u015fkin {0} giri\u015finde ba\u011f tan\u0131mlama \u00f6\u011fesi eksik." },
        {
        "INVALID_WIRE_TYPE_1",
        "EJPKB0700E: Aktar\u0131m kanal\u0131 tipi ge\u00e7ersiz: {0}." },
        {
        "MORE_THAN_ONE_BINDING_EXTENSION_1",
        "EJPKB0410E: \u0130\u015flem i\u00e7in birden \u00e7ok ba\u011f tan\u0131mlama uzant\u0131s\u0131 sa\u011fland\u0131: {0}." },
        {
        "NO_COMMUNICATION_TARGET_FOUND_ERROR_2",
        "EJPKB0988E: Propertybroker {1} portal uygulamac\u0131\u011f\u0131 tan\u0131mlamas\u0131na ili\u015fkin {0} adl\u0131 ileti\u015fim hedefini bulurken bir sorun saptad\u0131." },
        {
        "PAGE_CONTEXT_ALREADY_SET_0",
        "EJPKB0905E: Sayfa ba\u011flam\u0131 zaten tan\u0131ml\u0131." },
        {
        "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",
        "EJPKB0960E: Standart \u00f6zellik bi\u00e7imine d\u00f6n\u00fc\u015ft\u00fcr\u00fclemedi: {0}." },
        {
        "INVALID_PARAMETER_BINDING_TYPE_1",
        "EJPKB0710E: De\u011fi\u015ftirge ba\u011f tan\u0131m\u0131 tipi ge\u00e7ersiz: {0}." },
        {
        "PORTLET_NOT_ENABLED_0",
        "EJPKB2001I: Portal uygulamac\u0131\u011f\u0131 Property Broker hizmetini kullanacak bi\u00e7imde etkinle\u015ftirilmedi." },
        {
        "ACCESS_DENIED_EXCEPTION_0",
        "EJPKB0033E: Eri\u015fim verilmedi kural d\u0131\u015f\u0131 durumu olu\u015ftu." },
        {
        "ERROR_DISPATCHING_ACTION_0",
        "EJPKB0985E: Bir i\u015flem da\u011f\u0131t\u0131l\u0131rken propertybroker bir hata saptad\u0131." },
        {
        "INVALID_PROPERTY_CHANGE_TYPE_1",
        "EJPKB0716E: \u00d6zellik de\u011fi\u015ftirme tipi ge\u00e7ersiz: {0}." },
        {
        "INVALID_ATTRIBUTE_VALUE_2",
        "EJPKB0975E: {1} de\u011feri bu \u00f6znitelik i\u00e7in ge\u00e7ersiz: {0}." },
        {
        "CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2",
        "EJPKB1004E: Diziselle\u015ftirilemez bilgi y\u00fck\u00fc {0}, {1} olay hedefine da\u011f\u0131t\u0131lamaz." },
        {
        "EXCEPTION_UTILIZING_MODEL_0",
        "EJPKB0978E: Propertybroker Model API'ya eri\u015firken kural d\u0131\u015f\u0131 durum saptand\u0131." },
        {
        "NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3",
        "EJPKB0989E: Propertybroker, {2} portal uygulamas\u0131 tan\u0131mlamas\u0131 i\u00e7in kaydettirilen {1} i\u015flemine ili\u015fkin {0} de\u011fi\u015ftirgesini bulamad\u0131." },
        {
        "ERROR_DISPATCHING_COMMUNICATION_TARGET_2",
        "EJPKB1001E: {1} penceresi i\u00e7in {0} ileti\u015fim hedefi da\u011f\u0131t\u0131l\u0131rken bir hata olu\u015ftu." },
        {
        "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",
        "EJPKB0962E: Kal\u0131t \u00f6zellik bi\u00e7imine d\u00f6n\u00fc\u015ft\u00fcr\u00fclemedi: {0}." },
        {
        "ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1",
        "EJPKB0997E: {0} olay\u0131n\u0131n portal uygulamac\u0131\u011f\u0131 i\u00e7in kaydedilmesi denenen yerel k\u0131sm\u0131 nokta imiyle bitmemelidir. " },
        {
        "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1",
        "EJPKB1020W: Portal uygulamac\u0131\u011f\u0131na y\u00f6nelik ileti bir d\u00f6ng\u00fcye neden olabilece\u011fi i\u00e7in at\u0131ld\u0131: {0}." },
        {
        "SESSION_DOES_NOT_EXIST_0",
        "EJPKB1010W: Oturum yok." },
        {
        "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",
        "EJPKB0968E: Standart de\u011fi\u015ftirge bi\u00e7imine d\u00f6n\u00fc\u015ft\u00fcr\u00fclemedi: {0}." },
        {
        "CANNOT_HANDLE_COMMUNICATION_TARGET_1",
        "EJPKB1000E: Bir Propertybroker da\u011f\u0131t\u0131c\u0131s\u0131 {0} ileti\u015fim hedefini i\u015fleyemiyor." },
        {
        "FAILED_TO_DEACTIVATE_ACTIONS_0",
        "EJPKB0644E: \u0130\u015flemler ge\u00e7ersiz k\u0131l\u0131namad\u0131." },
        {
        "NO_EXTENSION_INFO_FOUND_1",
        "EJPKB0976E: {0} WSDL dosyas\u0131nda ge\u00e7erli bir Property Broker uzant\u0131s\u0131 bilgisi bulunamad\u0131. L\u00fctfen WSDL dosyas\u0131n\u0131 do\u011frulay\u0131n." },
        {
        "EVENT_PHASE_ONLY_0",
        "EJPKB0100E: Bu i\u015fleme yaln\u0131zca olay a\u015famas\u0131nda izin verilir." },
        {
        "FAILED_TO_DELETE_ACTIONS_0",
        "EJPKB0640E: \u0130\u015flemler silinemedi." },
        {
        "MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3",
        "EJPKB1080W: Portal uygulamac\u0131\u011f\u0131 tan\u0131mlamas\u0131 tan\u0131t\u0131c\u0131s\u0131 {0} olan kaynak portal uygulamac\u0131\u011f\u0131 birden \u00e7ok PropertyBroker i\u015flemi ayarlad\u0131. De\u011feri {2} olan i\u015flem ad\u0131 de\u011fi\u015ftirgesi {1}, PropertyBroker i\u015flemlerinde dikkate al\u0131nmayacak." },
        {
        "OPERATION_TYPE_NOT_ONEWAY_1",
        "EJPKB0530E: {0} i\u015flemi tek y\u00f6nl\u00fc bir i\u015flem de\u011fil." },
        {
        "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1",
        "EJPKB0150E: Bu portal uygulamac\u0131\u011f\u0131na ili\u015fkin i\u015flemler ya da \u00f6zelliklerin kayd\u0131 kald\u0131r\u0131l\u0131rken kural d\u0131\u015f\u0131 durum saptand\u0131: {0}." },
        {
        "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",
        "EJPKB0450E: Giri\u015f ba\u011f tan\u0131m\u0131 {1} i\u00e7in {0} uzant\u0131 s\u0131n\u0131f\u0131 tan\u0131nm\u0131yor." },
        {
        "EXCEPTION_UTILIZING_PORTLETMODEL_0",
        "EJPKB0980E: Propertybroker PortletModel'e eri\u015firken kural d\u0131\u015f\u0131 durum saptand\u0131." },
        {
        "ERROR_DISPATCHING_SOURCE_EVENT_3",
        "EJPKB1002E: De\u011feri {2} olan {1} portal uygulamac\u0131\u011f\u0131 penceresinden {0} adl\u0131 kaynak olay da\u011f\u0131t\u0131l\u0131rken propertybroker bir hata saptad\u0131." },
        {
        "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",
        "EJPKB0510E: \u00c7\u0131k\u0131\u015f ba\u011f tan\u0131m\u0131 {1} i\u00e7in {0} uzant\u0131 s\u0131n\u0131f\u0131 tan\u0131nm\u0131yor." },
        {
        "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1",
        "EJPKB0870E: Bu portal uygulamac\u0131\u011f\u0131 tan\u0131t\u0131c\u0131s\u0131 i\u00e7in i\u015flem yarat\u0131lamad\u0131: {0}." },
        {
        "UNKNOWN_BINDING_EXTENSION_2",
        "EJPKB0420E: {1} i\u015flemi i\u00e7in ba\u011f tan\u0131mlama uzant\u0131s\u0131 \u00f6\u011fesi {0} tan\u0131nm\u0131yor." },
        {
        "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",
        "EJPKB0820E: \u0130\u015flem da\u011f\u0131t\u0131c\u0131 eklentisi listesi bo\u015f." },
        {
        "MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1",
        "EJPKB0990E: {0} i\u015flemi i\u00e7in birden \u00e7ok giri\u015f de\u011fi\u015ftirgesi tan\u0131ml\u0131." },
        {
        "ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0",
        "EJPKB0995E: Hedefi \u00e7a\u011f\u0131rma komutu i\u00e7in URL adresi al\u0131n\u0131rken propertybroker bir sorun saptad\u0131." },
        {
        "ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0",
        "EJPKB0992E: Propertybroker portal uygulamac\u0131\u011f\u0131 ya da sayfa ba\u011flam\u0131 verilerine eri\u015firken bir sorun saptad\u0131." },
        {
        "ACTION_TYPE_ATTR_VALUE_INVALID_2",
        "EJPKB0560E: {0} i\u015flem \u00f6\u011fesine ili\u015fkin \u00f6znitelik tipinin de\u011feri ge\u00e7ersiz: {1}." },
        {
        "CANNOT_OBTAIN_USER_FROM_OBJECT_1",
        "EJPKB0942E: Nesne s\u0131n\u0131f\u0131, kullan\u0131c\u0131 nesnesinin elde edilebilece\u011fi s\u0131n\u0131flar k\u00fcmesiyle e\u015fle\u015fmiyor: {0}." },
        {
        "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",
        "EJPKB0840E: Kullan\u0131labilecek bir i\u015flem da\u011f\u0131t\u0131c\u0131 eklentisi yok." },
        {
        "INVALID_DIRECTION_TYPE_1",
        "EJPKB0712E: Y\u00f6n ge\u00e7ersiz: {0}." },
        {
        "ERROR_SETUP_PAGECONTEXT_DELIVERY_0",
        "EJPKB0982E: Sayfa ba\u011flam\u0131 teslimi ayarlan\u0131rken propertybroker bir hata saptad\u0131." },
        {
        "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",
        "EJPKB0500E: \u00c7\u0131k\u0131\u015f ba\u011f tan\u0131m\u0131nda uzant\u0131 eksik: {0}." },
        {
        "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1",
        "EJPKB0830E: \u0130\u015flem da\u011f\u0131t\u0131c\u0131 eklentisinin somut \u00f6rne\u011fi yarat\u0131lamad\u0131: {0}." },
        {
        "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",
        "EJPKB0974E: Kal\u0131t \u00f6zellik de\u011feri bi\u00e7imine d\u00f6n\u00fc\u015ft\u00fcr\u00fclemedi: {0}." },
        {
        "CONVERSION_TO_STANDARD_ACTION_FAILED_1",
        "EJPKB0964E: Standart i\u015flem bi\u00e7imine d\u00f6n\u00fc\u015ft\u00fcr\u00fclemedi: {0}." },
        {
        "FAILED_TO_CREATE_ACTION_0",
        "EJPKB0872E: \u0130\u015flem yarat\u0131lamad\u0131." },
        {
        "FAILED_TO_DELETE_WIRE_0",
        "EJPKB0660E: Aktar\u0131m kanal\u0131 silinemedi." },
        {
        "NO_PARTS_FOUND_1",
        "EJPKB0977E: {0} i\u015flemi i\u00e7in ileti k\u0131sm\u0131 bulunamad\u0131. WSDL dosyas\u0131 ge\u00e7ersiz." },
        {
        "ORPHAN_WIRE_DATA_DETECTED_1",
        "EJPKB1070W: Nesne tan\u0131t\u0131c\u0131s\u0131 {0} olan aktar\u0131m kanal\u0131 var olmayan bir kaynak \u00f6zelli\u011fe ya da hedef i\u015fleme g\u00f6nderme yap\u0131yor." } };
}
