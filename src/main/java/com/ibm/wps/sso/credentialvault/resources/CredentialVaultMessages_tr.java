/*
 * Supplies Turkish texts for the credential vault messages as a ListResourceBundle, so
 * ResourceBundle.getBundle returns it when asked for the base name
 * com.ibm.wps.sso.credentialvault.resources.CredentialVaultMessages with a Turkish locale. The
 * inherited lookup calls getContents, turns the key/text pairs into a map, and answers getString
 * by key. Keys this table lacks fall through to the parent bundle in the locale chain. The texts
 * carry numbered placeholders that the caller fills in after lookup.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * The lookup machinery is all inherited from ListResourceBundle, so the class only has to supply
 * the table and needs no constructor or state of its own. The suffix after the last underscore is
 * what ties the class to the Turkish locale when getBundle searches for candidate names.
 */
public class CredentialVaultMessages_tr extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it first needs a key and builds its lookup map from the
     * rows returned. Each row must hold exactly a String key and then its value. A null key or
     * value in any row makes that map building throw a NullPointerException, and a repeated key
     * would leave only one of its texts reachable.
     */
    public Object[][] getContents()
    {
        // Hands back the shared static table itself rather than a new array, so every instance of
        // this bundle reads the same rows. Because resources is a static field, it is filled when
        // the class is initialized, before any instance can call this method, so the result is
        // never null.
        return resources;
    }

    /**
     * Each row pairs a key with a text that begins with an EJPSK number and a letter. Every key
     * ends in a number equal to the count of distinct placeholders its text uses. For example,
     * RESOURCE_NOT_EXIST_IN_SEGMENT_2 uses {1} and {0}, and
     * VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3 uses {0}, {1} and {2}. When such a
     * text is run through java.text.MessageFormat, {n} becomes argument n in any order, and a
     * placeholder that appears twice, as in SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1, is filled
     * twice from one argument. The doubled quote in VaultAdapter''i prints as one apostrophe under
     * MessageFormat, whereas a lone quote there would start a quoted run and keep the placeholders
     * after it from being replaced. The comma after the last row is allowed by Java array
     * initializers and adds no empty row.
     */
    private static final Object resources[][] = {
            {"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: {0} {1} için belirtilen sınıf com.ibm.wps.services.credentialvault.VaultAdapter''i kapsamıyor. Kasa bağdaştırıcısı tipi {0} yüklenemedi."}, 
            {"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0", "EJPSK0039E: CredentialManager: Kimlik bilgileri sınıfı kullanıma hazırlanamadı."}, 
            {"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0", "EJPSK0040E: CredentialManager: Kimlik bilgileri sınıfının somut örneği yaratılamadı."}, 
            {"COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: Komut yürütülürken hata oluştu."}, 
            {"CONFIGFILE_NOT_FOUND_1", "EJPSK0012I: {0} yapılanış dosyası bulunamadı. DefaultEncryptionExit varsayılan değeri kullanılıyor."}, 
            {"COULD_NOT_CREATE_VIRTUAL_SLOT_0", "EJPSK0003E: Sanal yuva cVirtualSlotObject_UserJaasSubject yaratılamadı"}, 
            {"COULD_NOT_LOAD_ENCRYPTION_EXIT_0", "EJPSK0014E: Şifreleme çıkışı yüklenemedi."}, 
            {"CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: Kimlik bilgileri güvenlik dizgisi tanımlanmadı."}, 
            {"CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: \"{0}\" yuva kimliğine ilişkin kimlik bilgileri yuvası alınamadı."}, 
            {"CVM_1","EJPSK0501E: {0}"},
            {"ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: Policy Director olanağına kimlik bilgisi eklenirken hata oluştu"}, 
            {"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: AccessManager kasa kaynağı yaratılırken hata oluştu"}, 
            {"ERROR_DURING_LOGIN_0", "EJPSK0001E: Oturum açma sırasında hata oluştu."}, 
            {"ERROR_DURING_LOGOUT_0", "EJPSK0002E: Oturum kapatma sırasında hata oluştu."}, 
            {"ERROR_IN_PDURL_1", "EJPSK0007E: Policy Director URL adresinde hata: {0}"}, 
            {"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0", "EJPSK0004E: credentialvault.getDefaultSegmentId komutu yürütülürken kural dışı durum oluştu."}, 
            {"EXCEPTION_REFRESHING_PDCONTEXT_1", "EJPSK0011E: Policy Director bağlamı yenilenirken kural dışı durum oluştu: {0}"}, 
            {"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Kimlik bilgisi eklenemedi. Kullanıcı ya da portal uygulamacığı yönetim ortamı kasa yuvasına erişemiyor."}, 
            {"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: Kimlik bilgisi silinemedi. Kullanıcı kasa yuvasına erişemiyor."}, 
            {"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: Sistem \"{0}\" kimlik bilgileri tipinin somut örneğini yaratamadı."}, 
            {"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Kimlik bilgisi değiştirilemedi. Kullanıcı ya da portal uygulamacığı yönetim ortamı kasa yuvasına erişemiyor."}, 
            {"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Kimlik bilgisi alınamadı. Kullanıcı ya da portal uygulamacığı yönetim ortamı kasa yuvasına erişemiyor."}, 
            {"FAILED_TO_RETRIEVE_VAULT_SLOT_0", "EJPSK0036E: Kimlik bilgileri yuvası yapılanışı alınamadı."}, 
            {"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1", "EJPSK0013I: Şifreleme çıkışı için {0} sınıfı kullanılacak."}, 
            {"INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0009E: {0} kullanıma hazırlama işlemi başarısız oldu."}, 
            {"INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: {0} kasa bağdaştırıcısı tipini kullanıma hazırlama girişimi sırasında kural dışı durum oluştu. Kasa bağdaştırıcısı yüklenemedi."}, 
            {"MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: Komut yürütülemedi. Eksik değiştirge: {0}."}, 
            {"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: {0} bağdaştırıcı tipi için kaynak yönetme işareti belirlenmedi. Varsayılan olarak False değeri kullanıyor."}, 
            {"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: {0} bağdaştırıcı tipi için salt okunur işareti belirlenmedi. Varsayılan olarak True değeri kullanıyor."}, 
            {"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: Policy Director olanağının sona erdirilmesi başarısız oldu."}, 
            {"RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: \"{1}\" bölümünde \"{0}\" kaynağı yok.  Kasa yuvasına erişilebilmesi için kaynağın varolması gerekir."}, 
            {"SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: Gerçekleştirilmedi - Bölümler değişmez türde."}, 
            {"SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: \"{0}\" adlı bir bölüm zaten var."}, 
            {"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: \"{0}\" bölümü yok. Kasa yuvası yaratılamıyor."}, 
            {"SLOT_CREATION_FAILED_0", "EJPSK0045E: Yuva yaratılamadı: Vault.createVaultSlot(slot) başarısız oldu."}, 
            {"SLOT_MODIFICATION_FAILED_0", "EJPSK0047E: Yapılanış tanımlanamadı: Vault.modifyVaultSlot başarısız oldu."}, 
            {"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: {0} özellik değeri geçersiz. {0} değerinin kasa hizmeti özellikleri (properties) dosyasında geçerli bir kullanıcı olduğunu doğrulayın."}, 
            {"USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: Erişim yöneticisi için kullanıcı adı ya da parola boş değerli."}, 
            {"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: \"{0}\" kasa yuvası silindi. \"{1}\" bölümü yok."}, 
            {"VA_COULD_NOT_LOADED_1", "EJPSK0024E: {0} kasa bağdaştırıcısı tipi yüklenemedi."}, 
            {"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: Kasa bağdaştırıcısı uygulama tipleri bulunamadı. Bir ya da daha çok kasa uygulaması girin."}, 
            {"VA_NOT_LOADED_NO_POROPERTY_KEY_2", "EJPSK0038E: \"{0}\" kasa bağdaştırıcısı tipi yüklenemedi. \"{1}\" anahtarı boş ya da bulunamadı."}, 
            {"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: {0} bölümü yüklenemedi. {1} bağdaştırıcı tipi yok."}, 
            {"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: {1} özellikler (properties) dosyasında \"{0}\" yönergesi bulunmalıdır. Kasa bağdaştırıcısı tipi {2} yüklenemedi."}, 
            {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: {0} {1} için belirtilen sınıf bulunamadı. Kasa bağdaştırıcısı tipi {0} yüklenemedi. Sınıf dosyasının portal sunucusu sınıf yolunda (classpath) bulunduğunu doğrulayın."}, 
            {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: Kasa bağdaştırıcısı yöneticisi {0} {1} kasa bağdaştıcısı tipini somutlaştıramadı. Kasa bağdaştırıcısı tipi {0} yüklenemedi. Sınıfın soyut sınıf olmadığını doğrulayın."}, 
            {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2", "EJPSK0019E: Kasa bağdaştıcısı yöneticisinin {0} {1} için belirtilen sınıfa ilişkin sıfır bağımsız değişkenli oluşturucuya erişimi yok. Kasa bağdaştırıcısı tipi {0} yüklenemedi. Sınıfın genel kullanıma açık (public) olduğunu doğrulayın."}, 
            {"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: Kasa bağdaştıcısı yöneticisi {0} {1} için belirtilen sınıfa ilişkin sıfır bağımsız değişkenli oluşturucuya erişemiyor. Kasa bağdaştırıcısı tipi \"{0}\" yüklenemedi. Sınıfın genel kullanıma açık (public) olduğunu doğrulayın."}, 
            {"VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: {0} kasa bağdaştırıcısı tipi başarıyla yüklendi: {1}"},
            
    };
}
