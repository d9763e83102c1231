/*
 * Supplies the Turkish text for the same administration portlet messages as the Swedish bundle,
 * under identical keys, so a caller asks for one key whatever the locale. ResourceBundle.getBundle
 * selects this class by its _tr suffix for a Turkish locale, and ListResourceBundle builds its
 * lookup from the pairs that getContents returns. Only one static table is held, and nothing has
 * to be called first.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle leaves getContents as the only method to write. If a key is absent,
 * getString falls back to a parent bundle when one is linked and otherwise throws
 * MissingResourceException.
 */
public class AdminMessages_tr extends ListResourceBundle
{

    /**
     * Each inner array pairs a String key with its Turkish message. A null key or null message
     * makes the base class throw when it builds its lookup from this array.
     */
    public Object[][] getContents()
    {
        // Returns the one static array shared by every instance rather than a fresh copy. Because
        // the field is static, it is filled when the class initializes, before this method can
        // run, even though its declaration comes later in the source.
        return resources;
    }

    private static final Object[][] resources =
    {
        { "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: İstekte AdminNavHelper bulunamadı. Bu portal uygulamacığının görüntülenebilmesi için temada AdminNavHelper etiketi olmalıdır.",
        },
        { "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  Bir hata oluştu, sayfadan çıkmak için \"Bitti\" düğmesini tıklatın.",
        },
        { "customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E:  Bu işlemi gerçekleştirmek için gereken erişim haklarına sahip değilsiniz. Lütfen denetimcinize başvurun.",
        },
        { "loadClass_ACCESS_ERROR_0", "EJPAB0019E: Yetkisiz erişim kural dışı durumu oluştu; Integrated Solutions Console'daki (Tümleşik Çözümler Konsolu) bir denetim portal uygulamacığına ilişkin yardım bilgileri görüntülenemiyor.",
        },
        { "loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: ISCHelp sınıfı bulunamadı; Integrated Solutions Console'daki (Tümleşik Çözümler Konsolu) bir denetim portal uygulamacığına ilişkin yardım bilgileri görüntülenemiyor.",
        },
        { "loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: Oluşturucuda yürütüm kural dışı durumu yayınlandı; Integrated Solutions Console'daki (Tümleşik Çözümler Konsolu) bir denetim portal uygulamacığına ilişkin yardım bilgileri görüntülenemiyor.",
        },
        { "loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: Hedeflenen sınıfın bağımlı olduğu bir sınıf bulunamadı; Integrated Solutions Console'daki (Tümleşik Çözümler Konsolu) bir denetim portal uygulamacığına ilişkin yardım bilgileri görüntülenemiyor.",
        },
        { "loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: Durağan kullanıma hazırlayıcıda yürütüm kural dışı durumu yayınlandı; Integrated Solutions Console'daki (Tümleşik Çözümler Konsolu) bir denetim portal uygulamacığına ilişkin yardım bilgileri görüntülenemiyor.",
        },
        { "loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Somutlaştırma hatası oluştu; Integrated Solutions Console'daki (Tümleşik Çözümler Konsolu) bir denetim portal uygulamacığına ilişkin yardım bilgileri görüntülenemiyor.",
        },
        { "loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Yöntem çağırma hatası oluştu; Integrated Solutions Console'daki (Tümleşik Çözümler Konsolu) bir denetim portal uygulamacığına ilişkin yardım bilgileri görüntülenemiyor.",
        },
        { "loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: Hedeflenen AdminPortlethelp() yöntemi bulunamadı; Integrated Solutions Console'daki (Tümleşik Çözümler Konsolu) bir denetim portal uygulamacığına ilişkin yardım bilgileri görüntülenemiyor.",
        },
        { "loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Bilinmeyen bir hata oluştu; Integrated Solutions Console'daki (Tümleşik Çözümler Konsolu) bir denetim portal uygulamacığına ilişkin yardım bilgileri görüntülenemiyor.",
        },
        { "localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Bir iç hata nedeniyle işlem başarısız oldu.",
        },
        { "localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: {0} sınıfı bulunamadı.",
        },
        { "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: ResourceLocalizedInfo sınıfı yaratılamadı.",
        },
        { "localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: Tanım çok uzun; uzunluk üst sınırı: {0}.",
        },
        { "localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: Tanım boş.",
        },
        { "localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: Başlık boş.",
        },
        { "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Bu kaynakla ilgili varsayılan ülke değeri alınamadı.",
        },
        { "localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: ResourceLocalizedInfo sınıfı kapsamı {0} (kapsam kimliği {1}) bulunamadı.",
        },
        { "localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: Kaynak nesne kimliği bulunamadı.",
        },
        { "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: Kaynak nesne kimliği sağlanmadı.",
        },
        { "localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: Başlık çok uzun; uzunluk üst sınırı: {0}.",
        },
        { "search_CCNOTBESET_0", "EJPAB0005E: Koşul seçilemiyor",
        },
        { "search_CNOTVALID_0", "EJPAB0004E: Arama koşulu seçeneği geçersiz",
        },
        { "search_EMPTYVALUE_0", "EJPAB0006E: Giriş boş olamaz",
        },
        { "search_INVALIDDATA_0", "EJPAB0007E: Girilen veri geçersiz",
        },
        { "search_NOCC_0", "EJPAB0003E: Koşul bulunamadı",
        },
        { "search_NORESULTS_ERROR_0", "EJPAB0010E: SearchableManager'daki bir iç hata nedeniyle sonuç bulunamadı.",
        },
        { "search_NORESULTS_QUERY_0", "EJPAB0009I: Arama sorgusu koşulu sonuç döndürmedi.",
        },
        { "search_NORTSC_0", "EJPAB0001E: Kaynak tipi ya da aranabilir sınıf belirtilmedi; etikette bazı gerekli öznitelikler eksik olabilir.",
        },
        { "search_NOSI_0", "EJPAB0002E: Aranabilir bir yönetim ortamı bulunamıyor ya da yaratılamıyor",
        },
        { "search_TOOMUCHDATA_0", "EJPAB0008E: Arama sonuçlarının sayısı, arama altyapısının izin verdiği öğe sayısı üst sınırını aşıyor.",
        },
        { "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Bu portal uygulamacığı en az {0} sürümlü bir portal sunucusu gerektirir. Portal sunucusunun yürürlükteki sürümü {1}.",
        },
    };
}
