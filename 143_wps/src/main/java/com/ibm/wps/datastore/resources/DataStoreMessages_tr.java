/*
 * Supplies Turkish message texts for the data store's errors, warnings and notices as a
 * java.util.ListResourceBundle, mapping each constant key to a localized pattern.
 * ResourceBundle.getBundle picks this class when the requested locale is Turkish, calls
 * getContents once, and then answers getString or getObject lookups from the loaded entries. Keys
 * not found here are looked up in the parent bundle for the same base name. The numeric suffix on
 * a key matches how many placeholders its pattern takes; for example COLUMN_DOES_NOT_EXIST_3 uses
 * {0}, {1} and {2}. With java.text.MessageFormat, a doubled quote such as ''{0}'' prints one
 * literal quote on each side of the substituted value.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Contains the externalized messages for exceptions and error messages for the
 * data store module. This is the Turkish variant of the resource bundle.
 * 
 */
public class DataStoreMessages_tr extends ListResourceBundle
{
    
    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Hands back the shared static table itself rather than a copy. ListResourceBundle reads
        // it once, on first lookup, into its own key-to-value map, so later changes to the array
        // would not reach bundles that are already loaded. While that map is built, a row with a
        // null key or null value raises NullPointerException. Each row must therefore hold exactly
        // a String key followed by its message.
        return resources;
    }

    /**
     * The static array of resources. The first element of each row is the key
     * with which the resource can be looked up, and the second element is the
     * message. The convention is that the messages start with an EJPXX#### code
     * which uniquely identifies the message, where the first part is the unique
     * prefix of the component (EJPDB for the data store), and the second part
     * (####) is a four-digit unique number within the component. The third
     * part is a character which qualifies the exception or error; I for
     * information, W for a warning, E for a "real" error or exception.
     */
    private static final Object[][] resources = {
        { "CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: \u00d6nbellek anahtar\u0131n\u0131n e\u015fkopyalanmas\u0131 ba\u015far\u0131s\u0131z oldu!" },
        { "CANNOT_ACCESS_DOMAIN_TRACKER_1", "EJPDB0107E: {0} veritaban\u0131 etki alan\u0131na ili\u015fkin izleme cinine eri\u015fim verilmedi." },
        { "CANNOT_INSTANTIATE_CLASS_1", "EJPDB0147E: {0} s\u0131n\u0131f\u0131n\u0131n somut \u00f6rne\u011fi yarat\u0131lamad\u0131." },
        { "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", "EJPDB0106E: {0} veritaban\u0131 etki alan\u0131na ili\u015fkin izleme cini somutla\u015ft\u0131r\u0131lamad\u0131." },
        { "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", "EJPDB0105E: Veritaban\u0131 etki alan\u0131 izleme cininin s\u0131n\u0131f\u0131 bulunamad\u0131." },
        { "CANNOT_READ_MAPPING_FILE_1", "EJPDB0122W: Yerel portal tan\u0131t\u0131c\u0131lar\u0131yla genel benzersiz portal tan\u0131t\u0131c\u0131lar\u0131 aras\u0131ndaki e\u015flemeyi i\u00e7eren \u00f6zellik dosyas\u0131 [{0}] okunamad\u0131." },
        { "CANNOT_RETRIEVE_APP_ID_0", "EJPDB0155W: Uygulama tan\u0131t\u0131c\u0131s\u0131 al\u0131n\u0131rken hata olu\u015ftu, atlan\u0131yor..." },
        { "CANNOT_START_CLEANUP_SERVICE_0", "EJPDB0148I: ResourceCleaner ba\u015flat\u0131lam\u0131yor: Portal hizmetleri ba\u015flat\u0131lmad\u0131!" },
        { "CLEANUP_ERROR_0", "EJPDB0003E: Temizlik s\u0131ras\u0131nda hata olu\u015ftu." },
        { "CLEANUP_OF_RESOURCE_FAILED_1", "EJPDB0168E: Silinecek kayna\u011f\u0131n (nesne tan\u0131t\u0131c\u0131s\u0131 [{0}]) temizleme i\u00e7in ge\u00e7erli oldu\u011fu saptand\u0131, ancak kaynak silinemedi." },
        { "CLEANUP_RESOURCES_FOUND_FOR_DELETION_1", "EJPDB0180I: Kaynak temizleyici cini {0} kayna\u011f\u0131n temizlik i\u00e7in ge\u00e7erli oldu\u011funu saptad\u0131." },
        { "CLEANUP_RESOURCES_PROCESSED_2", "EJPDB0181I: Kaynak temizleyici cini {0} / {1} kayna\u011f\u0131 i\u015fledi." },
        { "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: {0} temizlik \u00e7evrimi s\u0131ras\u0131nda hata olu\u015ftu." },
        { "COLUMN_DOES_NOT_EXIST_3", "EJPDB0135W: {2} veritaban\u0131 etki alan\u0131nda {1} \u00e7izelgesine ili\u015fkin {0} kolonunun var oldu\u011fu do\u011frulamak i\u00e7in ger\u00e7ekle\u015ftirilen denetim ba\u015far\u0131s\u0131zl\u0131kla sonu\u00e7land\u0131." },
        { "CONCURRENT_MODIFICATION_1", "EJPDB0170E: Ko\u015futzamanl\u0131 bir de\u011fi\u015ftirme nedeniyle, veri nesnesine [Nesne Tan\u0131t\u0131c\u0131s\u0131 = {0}] ili\u015fkin g\u00fcncellemeler kal\u0131c\u0131 k\u0131l\u0131namad\u0131." },
        { "CONCURRENT_MODIFICATION_2", "EJPDB0178E: Ko\u015futzamanl\u0131 bir de\u011fi\u015ftirme nedeniyle, veri nesnesi [{0}] yarat\u0131lamad\u0131 ya da de\u011fi\u015ftirilemedi. Bilinen son durumundan sonra yarat\u0131lm\u0131\u015f ya da de\u011fi\u015ftirilmi\u015f. Veritaban\u0131nda y\u00fcr\u00fcrl\u00fckteki durum [{1}]." },
        { "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Ko\u015futzamanl\u0131 de\u011fi\u015ftirme kural d\u0131\u015f\u0131 durumu olu\u015ftu." },
        { "COULD_NOT_CREATE_UNIQUE_NAME_2", "EJPDB0097E: Veritaban\u0131 etki alan\u0131 saptanamad\u0131\u011f\u0131ndan, {1} benzersiz tan\u0131t\u0131c\u0131s\u0131 i\u00e7in ''{0}'' benzersiz ad\u0131 yarat\u0131lamad\u0131." },
        { "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", "EJPDB0144E: Kaynak ana arabirimi {0} i\u00e7in veritaban\u0131 etki alanlar\u0131 saptanamad\u0131. Kullan\u0131labilecek t\u00fcm veritaban\u0131 etki alanlar\u0131 kullan\u0131l\u0131yor." },
        { "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", "EJPDB0119E: [{0}] nesne tan\u0131t\u0131c\u0131s\u0131n\u0131n veritaban\u0131 etki alan\u0131 elde edilemedi." },
        { "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Kodlanm\u0131\u015f nesne tan\u0131t\u0131c\u0131s\u0131 ({0}) okunamad\u0131." },
        { "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Benzersiz ad {0} bulunamad\u0131." },
        { "CREATE_OF_FED_RES_HOME_FAILED_1", "EJPDB0146E: [{0}] i\u00e7in birle\u015fik kaynak ana sayfas\u0131 yarat\u0131lamad\u0131; varsay\u0131lan veritaban\u0131 etki alan\u0131na ili\u015fkin kaynak ana sayfas\u0131 d\u00f6nd\u00fcr\u00fcl\u00fcyor." },
        { "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Kimlik bilgisi eklenemedi, kaynak yok." },
        { "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Kimlik bilgisi bulunamad\u0131." },
        { "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Veritaban\u0131 eri\u015fimi s\u0131ras\u0131nda hata olu\u015ftu." },
        { "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Veritaban\u0131 eri\u015fimi s\u0131ras\u0131nda hata olu\u015ftu. Son SQL deyimi [{0}]." },
        { "DATABASE_ACCESS_ERROR_3", "EJPDB0098E: Veritaban\u0131 eri\u015fimi s\u0131ras\u0131nda hata olu\u015ftu. Hareketi durumu [{0}], genel tan\u0131t\u0131c\u0131s\u0131 [{1}] ve yerel tan\u0131t\u0131c\u0131s\u0131 [{2}]." },
        { "DATABASE_ACCESS_ERROR_4", "EJPDB0099E: Veritaban\u0131 eri\u015fimi s\u0131ras\u0131nda hata olu\u015ftu. Son SQL deyimi [{0}]. Hareketi durumu [{1}], genel tan\u0131t\u0131c\u0131s\u0131 [{2}] ve yerel tan\u0131t\u0131c\u0131s\u0131 [{3}]." },
        { "DATABASE_TRANSIENT_ERROR_0", "EJPDB0201E: Veritaban\u0131 eri\u015fimi s\u0131ras\u0131nda ge\u00e7ici bir hata olu\u015ftu. Ba\u015far\u0131s\u0131z olan i\u015flemin yeniden denenmesi sorunu \u00e7\u00f6zebilir." },
        { "DATABASE_TRANSIENT_ERROR_1", "EJPDB0200E: Veritaban\u0131 eri\u015fimi s\u0131ras\u0131nda ge\u00e7ici bir hata olu\u015ftu. Son SQL deyimi [{0}]. Ba\u015far\u0131s\u0131z olan i\u015flemin yeniden denenmesi sorunu \u00e7\u00f6zebilir." },
        { "DATABASE_TRANSIENT_ERROR_3", "EJPDB0202E: Veritaban\u0131 eri\u015fimi s\u0131ras\u0131nda ge\u00e7ici bir hata olu\u015ftu. Hareketi durumu [{0}], genel tan\u0131t\u0131c\u0131s\u0131 [{1}] ve yerel tan\u0131t\u0131c\u0131s\u0131 [{2}]. Ba\u015far\u0131s\u0131z olan i\u015flemin yeniden denenmesi sorunu \u00e7\u00f6zebilir." },
        { "DATABASE_TRANSIENT_ERROR_4", "EJPDB0203E: Veritaban\u0131 eri\u015fimi s\u0131ras\u0131nda ge\u00e7ici bir hata olu\u015ftu. Son SQL deyimi [{0}]. Hareketi durumu [{1}], genel tan\u0131t\u0131c\u0131s\u0131 [{2}] ve yerel tan\u0131t\u0131c\u0131s\u0131 [{3}]. Ba\u015far\u0131s\u0131z olan i\u015flemin yeniden denenmesi sorunu \u00e7\u00f6zebilir." },
        { "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: Gerekli olan {0} veri kayna\u011f\u0131 bulunam\u0131yor." },
        { "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: DB2 ortam\u0131 do\u011fru yap\u0131land\u0131r\u0131lmad\u0131." },
        { "DB_ACCESS_FOR_UNBOUND_RESOURCE_1", "EJPDB0138E: {0} kayna\u011f\u0131 i\u00e7in veritaban\u0131na eri\u015fme giri\u015fiminde bulundu, ancak bu kaynak hen\u00fcz hi\u00e7bir veritaban\u0131 etki alan\u0131na atanmam\u0131\u015f." },
        { "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: Veritaban\u0131 b\u00fcy\u00fck ve k\u00fc\u00e7\u00fck harfe duyarl\u0131 de\u011fil." },
        { "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: Veritaban\u0131 b\u00fcy\u00fck ve k\u00fc\u00e7\u00fck harfe duyarl\u0131." },
        { "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: Veritaban\u0131n\u0131n karakter kodlamas\u0131 UTF-8 de\u011fil." },
        { "DB_CHARACTER_ENCODING_TEST_FAILED_3", "EJPDB0165W: [{0}] veritaban\u0131 etki alan\u0131n\u0131n karakter kodlamas\u0131 yanl\u0131\u015f; beklenen [{2}] kod sayfas\u0131 yerine [{1}] kod sayfas\u0131n\u0131 kullan\u0131yor." },
        { "DB_CHARACTER_ENCODING_TEST_FAILED_5", "EJPDB0166W: [{0}] veritaban\u0131 etki alan\u0131n\u0131n karakter kodlamas\u0131 yanl\u0131\u015f. Beklenen de\u011ferler bir [{4}] i\u00e7erebilecekken, [{3}] de\u011fi\u015ftirge k\u0131sm\u0131nda [{2}] anahtar\u0131 i\u00e7in [{1}] de\u011feri ayarland\u0131." },
        { "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: Veritaban\u0131n\u0131n karakter kodlamas\u0131 do\u011fru." },
        { "DB_CHECKS_FAILED_0", "EJPDB0160E: Veritaban\u0131 katman\u0131na ili\u015fkin tutarl\u0131l\u0131k denetimleri ba\u015far\u0131s\u0131zl\u0131kla sonu\u00e7land\u0131." },
        { "DB_LAYOUT_TEST_FAILED_0", "EJPDB0159E: Veritaban\u0131 yerle\u015fim d\u00fczeni do\u011fru de\u011fil." },
        { "DB_LAYOUT_TEST_FAILED_1", "EJPDB0167W: [{0}] veritaban\u0131 etki alan\u0131n\u0131n veritaban\u0131 yerle\u015fim d\u00fczeni yanl\u0131\u015f." },
        { "DB_LAYOUT_TEST_SUCCESSFUL_0", "EJPDB0158I: Veritaban\u0131 yerle\u015fim d\u00fczeni do\u011fru." },
        { "DB_PAGE_LOCK_TEST_FAILED_0", "EJPDB0096W: Veritaban\u0131n\u0131n sayfa kilidi ayarlar\u0131 yanl\u0131\u015f." },
        { "DB_PAGE_LOCK_TEST_FAILED_3", "EJPDB0164W: [{2}] veritaban\u0131 etki alan\u0131ndaki [{1}] \u00e7izelgesine ili\u015fkin [{0}] dizininin sayfa kilidi ayarlar\u0131 yanl\u0131\u015f." },
        { "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", "EJPDB0095I: Veritaban\u0131n\u0131n sayfa kilidi ayarlar\u0131 do\u011fru." },
        { "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: \u00d6nbelle\u011fe ili\u015fkin benzersiz ad UniqueNameDescriptorHome.delete(List) ile silinemez." },
        { "DIFFERENT_DOMAIN_ALREADY_SET_3", "EJPDB0126E: [{0}] nesne tan\u0131t\u0131c\u0131s\u0131n\u0131n veritaban\u0131 etki alan\u0131 bilgisini de\u011fi\u015ftirme giri\u015fiminde bulunuldu. [{1}] olarak ayarl\u0131yken, [{2}] olarak ayarlamaya \u00e7al\u0131\u015f\u0131ld\u0131." },
        { "DIFFERENT_PERSISTER_ALREADY_SET_3", "EJPDB0137E: [{0}] i\u00e7in kal\u0131c\u0131 saklay\u0131c\u0131 somutlamas\u0131 de\u011fi\u015fimi giri\u015fiminde bulunuldu. Bu somutlama [{1}] veritaban\u0131 etki alan\u0131n kal\u0131c\u0131 saklay\u0131c\u0131s\u0131na ayarl\u0131, ancak [{2}] veritaban\u0131 etki alan\u0131n\u0131n kal\u0131c\u0131 saklay\u0131c\u0131s\u0131na ayarlama giri\u015fiminde bulunuldu." },
        { "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", "EJPDB0127E: [{0}] nesne tan\u0131t\u0131c\u0131s\u0131n\u0131n kaynak tipini de\u011fi\u015ftirme giri\u015fiminde bulunuldu. [{1}] olarak ayarl\u0131yken, [{2}] olarak ayarlamaya \u00e7al\u0131\u015f\u0131ld\u0131." },
        { "DOMAINS_NOT_AVAILABLE_0", "EJPDB0130E: Birden \u00e7ok veritaban\u0131 etki alan\u0131 \u015fu an kullan\u0131lam\u0131yor." },
        { "DOMAIN_AVAILABLE_AGAIN_1", "EJPDB0118I: {0} veritaban\u0131 etki alan\u0131 kullan\u0131labilir duruma geldi." },
        { "DOMAIN_INFO_MISSING_1", "EJPDB0132E: {0} nesne tan\u0131t\u0131c\u0131s\u0131na ili\u015fkin veritaban\u0131 etki alan\u0131 bilgisi al\u0131nam\u0131yor." },
        { "DOMAIN_NOT_AVAILABLE_1", "EJPDB0101E: {0} veritaban\u0131 etki alan\u0131 \u015fu an kullan\u0131lam\u0131yor." },
        { "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", "EJPDB0103E: {0} veritaban\u0131 etki alan\u0131na ili\u015fkin DomainTracker cini ba\u015flat\u0131lamad\u0131." },
        { "DOMAIN_TRACKER_INIT_FAILED_1", "EJPDB0109E: {0} veritaban\u0131 etki alan\u0131na ili\u015fkin izleme cininin kullan\u0131ma haz\u0131rlanmas\u0131 ba\u015far\u0131s\u0131z oldu." },
        { "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", "EJPDB0116W: Veritaban\u0131 etki alan\u0131 izleme cini i\u00e7in iki giri\u015fim aras\u0131ndaki bekleme s\u00fcresi {0} varsay\u0131lan de\u011ferine ayarland\u0131." },
        { "DUPLICATE_NAME_1", "EJPDB0046E: Ayarlanacak benzersiz ad ({0}) yinelenen bir ad." },
        { "DUPLICATE_NAME_3", "EJPDB0169E: [{0}] benzersiz ad\u0131 yinelenen bir ad oldu\u011fu i\u00e7in nesne tan\u0131t\u0131c\u0131s\u0131 [{1}] olan kayna\u011fa atanam\u0131yor. Bu ad nesne tan\u0131t\u0131c\u0131s\u0131 [{2}] olan kayna\u011fa atanm\u0131\u015f." },
        { "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Web mod\u00fcl\u00fc [{0}] silinirken hata olu\u015ftu." },
        { "ERROR_DURING_PAGE_PUBLISH_1", "EJPDB0186E: {0} sayfas\u0131 yay\u0131nlan\u0131rken hata olu\u015ftu." },
        { "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Ba\u011f\u0131ml\u0131 \u00e7izelge i\u015flenirken hata olu\u015ftu. \u0130\u015flem \u015fuydu: {0}." },
        { "ERROR_IGNORED_1", "EJPDB0009E: Hata olu\u015ftu, ancak yoksay\u0131ld\u0131: [{0}]." },
        { "ERROR_IN_REGEXP_1", "EJPDB0094E: ''{0}'' olana\u011fan ifadesi ge\u00e7ersiz." },
        { "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", "EJPDB0108E: {0} veritaban\u0131 etki alan\u0131na ili\u015fkin izleme cini yarat\u0131l\u0131rken bir hata olu\u015ftu." },
        { "ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4", "EJPDB0187E: {0} sayfas\u0131n\u0131n yay\u0131nlanmas\u0131 {2} adl\u0131 taslak kaynak ve {3} adl\u0131 yay\u0131nlanm\u0131\u015f kaynakta {1} benzersiz ad\u0131yla ilgili bir belirsizlik olu\u015fturaca\u011f\u0131ndan sayfa yay\u0131nlanam\u0131yor." },
        { "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0156W: Genel hareket dinleyici hata ay\u0131klama mod\u00fcl\u00fc kaydettirilirken kural d\u0131\u015f\u0131 durum olu\u015ftu, atlan\u0131yor..." },
        { "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0157W: Genel hareket dinleyici hata ay\u0131klama mod\u00fcl\u00fcn\u00fcn kayd\u0131 kald\u0131r\u0131l\u0131rken kural d\u0131\u015f\u0131 durum olu\u015ftu, atlan\u0131yor..." },
        { "FETCH_SIZE_SETTING_1", "EJPDB0154I: Sonu\u00e7 k\u00fcmesine ili\u015fkin getirme b\u00fcy\u00fckl\u00fc\u011f\u00fc {0} olarak ayarl\u0131." },
        { "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: {1} \u00fclke de\u011ferine ili\u015fkin {0} dosyas\u0131 bulunamad\u0131. Ya da {2} anahtar\u0131 bulunamad\u0131." },
        { "FILE_NOT_FOUND_1", "EJPDB0017E: {0} dosyas\u0131 bulunamad\u0131." },
        { "FRIENDLY_NAME_AMBIGUITY_2", "EJPDB0184E: {1} kullan\u0131m\u0131 kolay ad\u0131yla ilgili kullan\u0131m\u0131 kolay ad belirsizli\u011fi nedeniyle, {0} sayfas\u0131n\u0131n yay\u0131nlanmas\u0131 ba\u015far\u0131s\u0131z oldu." },
        { "GLOBAL_TRANSACTION_SETTING_1", "EJPDB0150I: T\u00fcm veritaban\u0131 i\u015flemleri i\u00e7in genel hareket kullan\u0131m\u0131 {0} olarak ayarl\u0131." },
        { "HOST_NAME_UNKNOWN_2", "EJPDB0086W: Anasistem ad\u0131 al\u0131nam\u0131yor. Bir {0} yay\u0131nland\u0131. \u0130leti: {1}" },
        { "INCORRECT_DB_ENCODING_SETTING_1", "EJPDB0161I: Yanl\u0131\u015f veritaban\u0131 kodlamas\u0131n\u0131 yoksayma ayar\u0131 i\u00e7in {0} de\u011feri tan\u0131mland\u0131." },
        { "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", "EJPDB0143E: \u00dclke de\u011feri-DB2 harmanlama ad\u0131 e\u015flemesinin kullan\u0131ma haz\u0131rlanmas\u0131 bir hataya neden oldu." },
        { "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", "EJPDB0104E: Veritaban\u0131 etki alan\u0131 \u00fcreticisinin kullan\u0131ma haz\u0131rlanmas\u0131 bir hataya neden oldu." },
        { "INTERNAL_ERROR_0", "EJPDB0013E: \u0130\u00e7 hata." },
        { "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", "EJPDB0131E: Bir veri giri\u015fi hem ola\u011fan nesne tan\u0131t\u0131c\u0131s\u0131 ({0}), hem de dizgiye dayal\u0131 nesne tan\u0131t\u0131c\u0131s\u0131 ({1}) i\u00e7eriyor." },
        { "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: {0} \u00f6zniteli\u011fi desteklenmiyor." },
        { "INVALID_DATABASE_DOMAIN_IDS_1", "EJPDB0113W: [{0}] kaynak tipi i\u00e7in atanm\u0131\u015f veritaban\u0131 etki alanlar\u0131 okunurken bir hata olu\u015ftu." },
        { "INVALID_OBJECT_TYPE_1", "EJPDB0176E: {0} nesne tipi, verili kapsamda ge\u00e7ersiz." },
        { "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Tercih [anahtar = {0}] ge\u00e7ersiz veri i\u00e7eriyor." },
        { "JDBC_SPEC_LEVEL_TOO_LOW_5", "EJPDB0179W: {4} veritaban\u0131 etki alan\u0131n\u0131n JDBC s\u00fcr\u00fcc\u00fcs\u00fc, gereken JDBC belirtimi d\u00fczeyini ger\u00e7ekle\u015ftirmiyor. JDBC {0}.{1} gerekliyken JDBC {2}.{3} bulundu." },
        { "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", "EJPDB0128E: JNDI ad\u0131 [{0}] farkl\u0131 bir nesneye [{1}] ba\u011fl\u0131." },
        { "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: JNDI ad\u0131 {0} ba\u011flanamad\u0131." },
        { "JNDI_NAME_NOT_UNBOUND_1", "EJPDB0129W: {0} JNDI ad\u0131n\u0131n ba\u011f\u0131 kald\u0131r\u0131lamaz." },
        { "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: {0} anahtar\u0131 ge\u00e7ersiz bir istemci tan\u0131mlamas\u0131 i\u00e7eriyor." },
        { "LISTENER_NOTIFICATION_FAILED_1", "EJPDB0182W: Kaynak temizleme cini, {0} tan\u0131t\u0131c\u0131l\u0131 kaynakta de\u011fi\u015fiklik yap\u0131ld\u0131\u011f\u0131n\u0131 bir dinleyiciye bildiremedi." },
        { "LOCALE_FALLBACK_SETTING_1", "EJPDB0149I: Sorgular i\u00e7in yedek \u00fclke de\u011feri {0} olarak ayarl\u0131." },
        { "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", "EJPDB0121E: Yerel portal tan\u0131t\u0131c\u0131s\u0131yla genel benzersiz portal tan\u0131t\u0131c\u0131s\u0131 aras\u0131nda e\u015fleme olmad\u0131\u011f\u0131ndan, kal\u0131t yerel portal tan\u0131t\u0131c\u0131s\u0131 [{0}] ara\u015ft\u0131r\u0131lam\u0131yor." },
        { "LPID_TO_GUPID_MAPPING_MISSING_2", "EJPDB0133E: {1} nesne tan\u0131t\u0131c\u0131s\u0131 i\u00e7in, {0} yerel portal tan\u0131t\u0131c\u0131s\u0131n\u0131n genel benzersiz portal tan\u0131t\u0131c\u0131s\u0131na e\u015flemesi eksik." },
        { "MACHINE_ID_NOT_SET_1", "EJPDB0139E: Sunucu makine tan\u0131t\u0131c\u0131s\u0131 ''verikayna\u011f\u0131.makinetan\u0131t\u0131c\u0131s'' ayarlanmad\u0131. Y\u00fcr\u00fcrl\u00fckteki de\u011feri [{0}]." },
        { "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", "EJPDB0115W: [{0}] kaynak tipi i\u00e7in birden \u00e7ok veritaban\u0131 etki alan\u0131 atamas\u0131 var. Kayda ge\u00e7irilen ilk etki alan\u0131 e\u015flemesi [{2}] ve yeni etki alan\u0131 e\u015flemesi [{1}]." },
        { "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0", "EJPDB0173E: Tek bir de\u011fer beklenirken birden \u00e7ok de\u011fer d\u00f6nd\u00fcr\u00fcld\u00fc." },
        { "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1", "EJPDB0183E: Tek bir de\u011fer beklenirken birden \u00e7ok de\u011fer ({0}) d\u00f6nd\u00fcr\u00fcld\u00fc." },
        { "NEITHER_OID_NOR_UNIQUE_NAME_1", "EJPDB0124E: Belirtilen [{0}] dizgisi ne bir nesne tan\u0131t\u0131c\u0131s\u0131 olarak dizisel bi\u00e7imden geri \u00e7evrilebildi ne de benzersiz bir ad olarak \u00e7\u00f6z\u00fclebildi." },
        { "NO_DOMAINS_ASSIGNED_1", "EJPDB0100E: [{0}] kaynak tipi i\u00e7in veritaban\u0131 etki alanlar\u0131 saptanamad\u0131. Kullan\u0131labilecek t\u00fcm veritaban\u0131 etki alanlar\u0131 kullan\u0131l\u0131yor." },
        { "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: {1} \u00fclke de\u011feri i\u00e7in {0} tan\u0131m giri\u015fi bulunamad\u0131." },
        { "NO_RESOURCE_HOME_ASSIGNED_2", "EJPDB0110E: [{1}] kaynak tipi i\u00e7in kaynak ana nesnesi atanmad\u0131\u011f\u0131ndan, [{0}] nesne tan\u0131t\u0131c\u0131s\u0131n\u0131n veritaban\u0131 etki alan\u0131 elde edilirken hata olu\u015ftu." },
        { "NO_RESOURCE_HOME_RETURNED_2", "EJPDB0111E: \u0130stenen kaynak ana arabirimi [{0}] ve veritaban\u0131 etki alan\u0131 [{1}] i\u00e7in kaynak ana nesnesi d\u00f6nd\u00fcr\u00fclmedi." },
        { "NO_VALUE_FOUND_3", "EJPDB0039E: {0} i\u00e7in de\u011fer bulunamad\u0131, ba\u011f\u0131ml\u0131 {1}, se\u00e7ici {2}." },
        { "OBJECTS_NOT_FOUND_1", "EJPDB0172E: Baz\u0131 nesneler ({0} ile tan\u0131t\u0131lan) veritaban\u0131nda bulunamad\u0131." },
        { "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Nesne var, ancak veritaban\u0131nda bulunamad\u0131." },
        { "OBJECT_EXISTS_BUT_NOT_FOUND_2", "EJPDB0174E: {0} ile tan\u0131t\u0131lan nesne veritaban\u0131nda var, ancak tipi {1} de\u011fil." },
        { "OBJECT_NOT_FOUND_0", "EJPDB0031E: Nesne veritaban\u0131nda bulunamad\u0131." },
        { "OBJECT_NOT_FOUND_1", "EJPDB0171E: Nesne ({0} ile tan\u0131t\u0131lan) veritaban\u0131nda bulunamad\u0131." },
        { "PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0151I: De\u011fi\u015ftirge imleyici say\u0131s\u0131 \u00fcst s\u0131n\u0131r\u0131 {0} olarak ayarl\u0131." },
        { "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Portal tan\u0131t\u0131c\u0131s\u0131n\u0131n bi\u00e7imi ge\u00e7ersiz." },
        { "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: Portal tan\u0131t\u0131c\u0131s\u0131 bo\u015f de\u011ferli." },
        { "PORT_DEF_LOOKUP_ERROR_1", "EJPDB0175E: {0} portal uygulamac\u0131\u011f\u0131 tan\u0131mlamas\u0131 aran\u0131rken veritaban\u0131 katman\u0131nda bir hata olu\u015ftu." },
        { "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: Bu JVM ile ilgili i\u015flem tan\u0131t\u0131c\u0131s\u0131 al\u0131namad\u0131. Bir {0} yay\u0131nland\u0131. \u0130leti: {1}" },
        { "RELEASE_CAUSED_ERROR_1", "EJPDB0102E: {0} veritaban\u0131 etki alan\u0131na y\u00f6nelik veritaban\u0131 ba\u011flant\u0131s\u0131n\u0131n serbest b\u0131rak\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu." },
        { "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: Kaynak ({0}) yok." },
        { "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Y\u00fcr\u00fctme zaman\u0131 kural d\u0131\u015f\u0131 durumu olu\u015ftu." },
        { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", "EJPDB0125E: Var olan nesne tan\u0131t\u0131c\u0131s\u0131 [{0}] ve veritaban\u0131ndan okunan nesne tan\u0131t\u0131c\u0131s\u0131 ayn\u0131, ancak veritaban\u0131 etki alan\u0131lar\u0131 farkl\u0131. Veritaban\u0131ndan okunan nesne tan\u0131t\u0131c\u0131s\u0131n\u0131n veritaban\u0131 etki alan\u0131 [{1}]." },
        { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", "EJPDB0120E: Var olan nesne tan\u0131t\u0131c\u0131s\u0131 [{0}] ve dizisel bi\u00e7imden geri \u00e7evrilen nesne tan\u0131t\u0131c\u0131s\u0131 [{1}] ayn\u0131, ancak veritaban\u0131 etki alan\u0131lar\u0131 farkl\u0131. Dizisel bi\u00e7imden geri \u00e7evrilen nesne tan\u0131t\u0131c\u0131s\u0131n\u0131n veritaban\u0131 etki alan\u0131 [{2}]." },
        { "SCHEDULER_TASK_NOT_CREATED_1", "EJPDB0140E: Temizli cini kullan\u0131ma haz\u0131rlanamad\u0131. {0}" },
        { "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: Kimlik bilgisi eklenirken SQL kural d\u0131\u015f\u0131 durumu saptand\u0131." },
        { "TABLE_LAYOUT_DETERMINATION_FAILED_2", "EJPDB0136E: \u00c7izelge yerle\u015fim d\u00fczenini saptama giri\u015fimi, {1} veritaban\u0131 etki alan\u0131ndaki {0} \u00e7izelgesi i\u00e7in ba\u015far\u0131s\u0131zl\u0131kla sonu\u00e7land\u0131." },
        { "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: TransactionControl bulunam\u0131yor." },
        { "TRANSACTION_TIMEOUT_SETTING_1", "EJPDB0153I: A\u00e7\u0131k hareketlere ili\u015fkin zamana\u015f\u0131m\u0131 {0} olarak ayarlanacak." },
        { "TXHELPER_START_FAILED_0", "EJPDB0134E: TransactionHelper yard\u0131mc\u0131 program s\u0131n\u0131f\u0131 kullan\u0131ma haz\u0131rlanam\u0131yor." },
        { "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Hareket yal\u0131tma d\u00fczeyi READ_COMMITTED olarak ayarlanmad\u0131. Y\u00fcr\u00fcrl\u00fckteki de\u011fer {0}." },
        { "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Veritaban\u0131na ekleme (INSERT) yap\u0131lamad\u0131." },
        { "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Benzersiz ad al\u0131namad\u0131." },
        { "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0", "EJPDB0162E: Kesinle\u015ftirme giri\u015fimi s\u0131ras\u0131nda, hareket beklenmeyen bir \u015fekilde geriye i\u015flendi." },
        { "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", "EJPDB0123E: Benzersizlik k\u0131s\u0131t\u0131na ayk\u0131r\u0131l\u0131k olu\u015fturaca\u011f\u0131 i\u00e7in [{0}] kayna\u011f\u0131n\u0131n saklanmas\u0131 s\u0131ras\u0131nda bir hata olu\u015ftu." },
        { "UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3", "EJPDB0163E: [{2}] nesne tipi i\u00e7in benzersiz adlar desteklenmedi\u011finden, [{1}] nesne tan\u0131t\u0131c\u0131s\u0131na [{0}] benzersiz ad\u0131 atanamaz." },
        { "UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3", "EJPDB0185E: Bir kayna\u011f\u0131n proje kapsam\u0131nda olmas\u0131, di\u011ferinin olmamas\u0131 nedeniyle, {0} benzersiz ad\u0131n\u0131n {1} kayna\u011f\u0131ndan {2} kayna\u011f\u0131na atanmas\u0131 ba\u015far\u0131s\u0131z oldu." },
        { "UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4", "EJPDB0188W: {0} sayfas\u0131 i\u00e7in bir taslak yarat\u0131ld\u0131\u011f\u0131nda, {2} kayna\u011f\u0131n\u0131n {1} benzersiz ad\u0131, {3} adl\u0131 taslak kaynakta kullan\u0131mda oldu\u011fu i\u00e7in kald\u0131r\u0131ld\u0131." },
        { "UNKNOWN_DBMS_1", "EJPDB0141E: {0} veritaban\u0131 y\u00f6netim sistemi desteklenen bir sistem olarak tan\u0131namad\u0131." },
        { "UNKNOWN_RESOURCE_TYPE_1", "EJPDB0114W: [{0}] adl\u0131 kaynak tipi i\u00e7in veritaban\u0131 etki alan\u0131 atamalar\u0131 okunurken bir hata olu\u015ftu." },
        { "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: \u00c7\u00f6z\u00fclemeyen bir \u00fcst \u00f6\u011fe <-> alt \u00f6\u011fe \u00e7evrimi ba\u011f\u0131ml\u0131l\u0131\u011f\u0131 nedeniyle, {0} veritaban\u0131 kayna\u011f\u0131 temizli\u011fi ba\u015far\u0131s\u0131z oldu." },
        { "UNSAFE_TO_RELEASE_UNIQUE_NAME_2", "EJPDB0142W: Kullan\u0131labilirlik denetimi s\u0131ras\u0131nda olu\u015fan bir hata nedeniyle, {0} benzersiz ad\u0131n\u0131 (nesne tipi {1}) serbest b\u0131rakmak g\u00fcvenli de\u011fil." },
        { "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: Kullan\u0131c\u0131 hareketi bulunam\u0131yor." },
        { "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Sanal Portal e\u015flemesi s\u0131ras\u0131nda bir hata olu\u015ftu. Ayr\u0131nt\u0131lar i\u00e7in, kural d\u0131\u015f\u0131 durum zincirine bak\u0131n." },
        { "VP_DOES_NOT_EXIST_0", "EJPDB0092E: \u0130stenen sanal portal art\u0131k veritaban\u0131nda yok." },
        { "WRONG_DATABASE_DOMAIN_ASSIGNED_2", "EJPDB0112W: [{0}] nesne tan\u0131t\u0131c\u0131s\u0131n\u0131n veritaban\u0131 etki alan\u0131 bilgisi [{1}] ge\u00e7ersiz." }
    };

}
