/*
 * Supplies Turkish error message texts for the credential vault service as a ListResourceBundle.
 * java.util.ResourceBundle picks this class by its _tr suffix when a lookup asks for the base name
 * VaultServiceMessages with a Turkish locale, then calls getContents to fill its key map. Keys are
 * upper-case identifiers. Each value starts with an identifier made of EJPSJ, four digits and E,
 * then a colon and the localized text. Keys not listed here are resolved by ResourceBundle through
 * the bundle's parent chain, not by this class.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 *
 * <p>This is the Credential Vault Service message resource bundle
 * for our feature in Turkish.</p>
 *
 */

public class VaultServiceMessages_tr extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when a key is first looked up, not on every getString call,
     * and copies the pairs into an internal map. A key listed twice therefore keeps the later
     * value, and a null key or value would make that loading throw NullPointerException.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a fresh copy, so every call hands back the
        // same rows. The array is always built before any instance method can run, because the
        // class's static initialisation completes first.
        return resources;
    }


    /**
     * Each row is a two-element pair, key first and message second. Keys are sorted
     * alphabetically, while the EJPSJ numbers are not. In most rows the digit after a key's last
     * underscore equals the number of distinct MessageFormat placeholders in the message. For
     * example, CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2 holds {0} and {1}, and
     * RESOURCE_NOT_EXISTS_1 holds only {0}. Arguments are substituted by index, starting at {0}.
     * The trailing comma after the last row is legal in a Java array initialiser.
     */
    private static final Object[][] resources = {

    {"ACCESS_NOT_ALLOWED_ERROR_0","EJPSJ0001E: Yetkisiz eri\u015fim."},
    {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0","EJPSJ0038E: 'Etkin' olarak i\u015faretlenmi\u015f bir kimlik bilgileri yuvas\u0131ndan edilgen kimlik bilgileri alma giri\u015fiminde bulunuldu."},
    {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0","EJPSJ0039E: Kimlik bilgileri g\u00fcvenlik dizgisi al\u0131namad\u0131."},
    {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2","EJPSJ0026E: B\u00f6l\u00fcm ({0}) yok, bu kasa yuvas\u0131 ({1}) i\u00e7in kimlik bilgisi eklemedi."},
    {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0","EJPSJ0015E: Kimlik bilgisi eklenemedi. Kaynak yok."},
    {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0027E: Kimlik bilgisi eklenemedi, kasa tipi ({0}) salt okunur."},
    {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2","EJPSJ0030E: B\u00f6l\u00fcm ({0}) yok, bu kasa yuvas\u0131 ({1}) i\u00e7in kimlik bilgisi silinemedi."},
    {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0032E: Kimlik bilgisi silinemedi, kasa tipi ({0}) salt okunur."},
    {"CREDENTIAL_NOT_FOUND_1","EJPSJ0016E: Kimlik bilgisi bulunam\u0131yor (kaynak: {0})."},
    {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0034E: Kimlik bilgisi de\u011fi\u015ftirilemedi, kasa tipi ({0}) salt okunur."},
    {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2","EJPSJ0028E: B\u00f6l\u00fcm ({0}) yok, bu kasa yuvas\u0131 ({1}) i\u00e7in kimlik bilgisi al\u0131namad\u0131."},
    {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0","EJPSJ0040E: Kimlik bilgileri nesnesi kullan\u0131ma haz\u0131rlanmad\u0131."},
    {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1","EJPSJ0037E: Kimlik bilgileri yuvas\u0131yla uyumsuz bir kimlik bilgisi tipini alma giri\u015fimde bulunuldu (userSecretType; kullan\u0131c\u0131 g\u00fcvenlik dizgisi tipi)."},
    {"INVALID_RESOURCE_NAME_1","EJPSJ0022E: Kaynak ad\u0131 ({0}) karakteri i\u00e7eremez."},
    {"INVALID_SYSTEMCRED_DN_1","EJPSJ0042E: \"{0}\" \u00f6zelli\u011fi ge\u00e7ersiz. \"{0}\" de\u011ferinin kasa hizmeti \u00f6zellikleri (properties) dosyas\u0131nda ge\u00e7erli bir kullan\u0131c\u0131 oldu\u011funu do\u011frulay\u0131n."},
    {"INVALID_VAULT_SLOT_1","EJPSJ0021E: Kasa yuvas\u0131 ({0}) ge\u00e7ersiz; bu, kullan\u0131c\u0131 taraf\u0131ndan y\u00f6netilen bir kasa yuvas\u0131, ancak bir kullan\u0131c\u0131yla ili\u015fkilendirilmemi\u015f."},
    {"INVALID_VAULT_SLOT_KEY_NAME_1","EJPSJ0023E: Kasa yuvas\u0131 anahtar\u0131 ({0}) karakteri i\u00e7eremez."},
    {"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0","EJPSJ0002E: Kimlik bilgisi eklenmedi. DBMS yok kural d\u0131\u015f\u0131 durumu olu\u015ftu."},
    {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0","EJPSJ0004E: Kimlik bilgisi bulunamad\u0131. DBMS yok kural d\u0131\u015f\u0131 durumu olu\u015ftu."},
    {"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0","EJPSJ0008E: Kaynak eklenmedi. DBMS yok kural d\u0131\u015f\u0131 durumu olu\u015ftu."},
    {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0","EJPSJ0010E: Kaynak bulunamad\u0131. DBMS yok kural d\u0131\u015f\u0131 durumu olu\u015ftu."},
    {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0","EJPSJ0036E: Portal uygulamac\u0131\u011f\u0131 y\u00f6netim ortam\u0131 kimli\u011fi belirtilmeden bir portal uygulamac\u0131\u011f\u0131na ili\u015fkin \u00f6zel kimlik bilgilerini alma giri\u015fimde bulunuldu."},
    {"RESOURCE_ALREADY_EXISTS_1","EJPSJ0013E: Kaynak ({0}) zaten var."},
    {"RESOURCE_NOT_EXISTS_1","EJPSJ0014E: Kaynak ({0}) yok."},
    {"SECRET_TYPE_IS_NOT_SUPPORTED_1","EJPSJ0041E: G\u00fcvenlik dizgisi tipi \"{0}\" desteklenmiyor."},
    {"SEGMENT_DOES_NOT_EXIST_1","EJPSJ0020E: Belirtilen b\u00f6l\u00fcm (kimli\u011fi {0}) yok."},
    {"SLOT_ALREADY_EXISTS_1","EJPSJ0018E: Yuva ({0}) zaten var."},
    {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1","EJPSJ0025E: Kaynak ({0}) kasada yok. Kasa yuvas\u0131 yarat\u0131lamad\u0131."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0","EJPSJ0017E: Kimlik bilgisi ekleme giri\u015fimi s\u0131ras\u0131nda SQL kural d\u0131\u015f\u0131 durumu olu\u015ftu."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0","EJPSJ0011E: Bir kaynak aran\u0131rken SQL kural d\u0131\u015f\u0131 durumu olu\u015ftu."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0","EJPSJ0007E: Kaynak yaratma giri\u015fimi s\u0131ras\u0131nda SQL kural d\u0131\u015f\u0131 durumu olu\u015ftu."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0","EJPSJ0005E: Kimlik bilgisini silme giri\u015fimi s\u0131ras\u0131nda SQL kural d\u0131\u015f\u0131 durumu olu\u015ftu."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0","EJPSJ0009E: Bir kayna\u011f\u0131 silme giri\u015fimi s\u0131ras\u0131nda SQL kural d\u0131\u015f\u0131 durumu olu\u015ftu."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0","EJPSJ0003E: Kimlik bilgisini de\u011fi\u015ftirme giri\u015fimi s\u0131ras\u0131nda SQL kural d\u0131\u015f\u0131 durumu olu\u015ftu."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0","EJPSJ0006E: Kimlik bilgisini alma giri\u015fimi s\u0131ras\u0131nda SQL kural d\u0131\u015f\u0131 durumu olu\u015ftu."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0","EJPSJ0012E: Kaynak listesi al\u0131n\u0131rken SQL kural d\u0131\u015f\u0131 durumu olu\u015ftu."},
    {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0","EJPSJ0035E: Kullan\u0131c\u0131 kimli\u011fi belirtilmeden kullan\u0131c\u0131 kimlik bilgilerini alma giri\u015fiminde bulunuldu."},
    {"VAULT_ADAPTER_DOES_NOT_EXIST_1","EJPSJ0019E: Bu tipte ({0}) kasa ba\u011fda\u015ft\u0131r\u0131c\u0131s\u0131 yok."},

    }; // end resources

}
