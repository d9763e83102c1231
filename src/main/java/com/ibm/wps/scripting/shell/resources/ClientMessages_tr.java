/*
 * Supplies the Turkish texts for the scripting client's messages as a fixed table of key and
 * pattern pairs. ResourceBundle.getBundle picks this class by its _tr name suffix when the
 * requested locale is Turkish, then calls getContents once to build its key lookup. Callers fetch
 * a pattern by key and fill its numbered placeholders, typically with java.text.MessageFormat. The
 * only state is the static table, which is built when the class is initialised and never changed
 * by the shown code.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * Lookup by key goes through the inherited ListResourceBundle methods, so this class needs only
 * getContents. A key that is not in this table is looked up in the parent bundle that
 * ResourceBundle.getBundle links in, if one exists. If no bundle in that chain has the key,
 * getString throws MissingResourceException rather than returning null.
 */
public class ClientMessages_tr extends ListResourceBundle
{
    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Hands back the shared static array itself, not a copy, so every instance reports the
        // same rows. ListResourceBundle reads the rows into its own map the first time a key is
        // requested. A null key or null value in any row would make that load throw
        // NullPointerException. A key listed twice would leave only one of its texts reachable.
        return resources;
    }

    private final static Object[][] resources = {
        { "MSG_ID_ALREADY_LOGGED_IN_0", "EJPXD0002E:  portalda oturum açmış durumdasınız"},
        { "MSG_ID_BAD_ATTR_2", "EJPXD0028W: {0} özniteliği {1} tipindeki öğeler için kullanılamaz"},
        { "MSG_ID_BAD_COMP_NODE_TYPE_1", "EJPXD0009E: Oluşum düğümü tipi {0,number,integer} bilinmiyor"},
        { "MSG_ID_BAD_CONT_NODE_TYPE_1", "EJPXD0008E: İçerik düğümü tipi {0,number,integer} bilinmiyor"},
        { "MSG_ID_BAD_INDEX_PATH_1", "EJPXD0024W: Belirtilen {0} yanlış biçimde."},
        { "MSG_ID_BAD_INT_1", "EJPXD0057W: Belirtilen {0} değeri geçerli bir sayısal ifade değil. Yalnızca tamsayı değerler kullanılabilir."},
        { "MSG_ID_BAD_LOCALE_1", "EJPXD0031W: Belirtilen ülke değeri bilgisi {0} geçersiz."},
        { "MSG_ID_BAD_MODEL_TYPE_1", "EJPXD0006E: Model tipi {0,number,integer} bilinmiyor."},
        { "MSG_ID_BAD_NLS_SET_1", "EJPXD0029W: Ülke değerine özgü {0} özniteliği değiştirilemez"},
        { "MSG_ID_BAD_REPO_NODE_TYPE_1", "EJPXD0010E: Havuz düğümü tipi {0,number,integer} bilinmiyor"},
        { "MSG_ID_BAD_RESOURCE_TYPE_2", "EJPXD0007E: Kaynak tipi {0}, sayısal {1,number,integer} bilinmiyor."},
        { "MSG_ID_BEAN_EXISTS_1", "EJPXD0017E: {0} bean zaten var"},
        { "MSG_ID_BEAN_NOT_ENABLED_1", "EJPXD0018E: {0} bean etkinleştirilmedi"},
        { "MSG_ID_CONNECT_FAILED_0", "EJPXD0015W: Komut dosyası istemcisi portala bağlanamadı."},
        { "MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0", "EJPXD0067W: İşlem bu düğüm tipi için desteklenmiyor. Yalnızca sayfalar türetilebilir."},
        { "MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1", "EJPXD0066W: Seçilen düğüm {0} biçimleme dilini desteklemiyor."},
        { "MSG_ID_CONTENT_NEED_MARKUP_0", "EJPXD0064W: Biçimleme dili belirtilmedi."},
        { "MSG_ID_CONTENT_NEED_PARAM_0", "EJPXD0091W: Değiştirgeler için empty yöntemi çağrılamaz."},
        { "MSG_ID_CONTENT_NEW_LOCALE_0", "EJPXD0063W: Bu işlev desteklenmiyor. İçeriğe ya da portal uygulamacığına ülke değerleri eklemek için \"set <kimlik> title\" komutunu kullanın."},
        { "MSG_ID_CONTENT_NEW_PARAM_0", "EJPXD0068W: İşlem bu düğüm tipi için desteklenmiyor. İçerik değiştirgelerini temizlemek için setparam komutunu kullanın."},
        { "MSG_ID_CONTENT_NOT_A_THEME_1", "EJPXD0062W: Belirtilen {0} nesnesi geçerli bir tema nesnesi değil."},
        { "MSG_ID_CONTENT_URL_ONLY_0", "EJPXD0065W: İşlem bu düğüm tipi için desteklenmiyor. Seçilen düğüm bir URL düğümü değil."},
        { "MSG_ID_DELETE_NON_LEAF_0", "EJPXD0061W: Seçilen düğüm silinemez; alt düğümleri var."},
        { "MSG_ID_FIND_MANY_0", "EJPXD0052W: Birden çok eşleşme bulundu. Sonuç belirsiz."},
        { "MSG_ID_FIND_NONE_0", "EJPXD0051W: Eşleşme bulunamadı."},
        { "MSG_ID_INVALID_INDEX_PATH_2", "EJPXD0025W: {1,number,integer} dizini (yol bileşeni {0,number,integer}) geçersiz."},
        { "MSG_ID_LAYOUT_MISSING_ORIENTATION_0", "EJPXD0070W: Yön ayarı belirtilmedi."},
        { "MSG_ID_LAYOUT_NEED_PORTLET_1", "EJPXD0075W: Belirtilen {0} düğümü bir portal uygulamacığı düğümü değil."},
        { "MSG_ID_LAYOUT_NOT_A_SKIN_1", "EJPXD0072W: Belirtilen {0} nesnesi geçerli bir dışyüz nesnesi değil."},
        { "MSG_ID_LAYOUT_SELECT_CONTAINER_0", "EJPXD0073W: Taşıyıcı seçilmedi."},
        { "MSG_ID_LAYOUT_SELECT_NO_CONTROL_0", "EJPXD0074W: Düzen düğümü, denetim öğesi tipinde bir düğüm olan seçili düğüm altında yaratılamaz."},
        { "MSG_ID_LAYOUT_TO_CONTROL_0", "EJPXD0069W: Bu işleme izin verilmez. Yeni üst nesne olarak belirtilen nesne, taşıyıcı tipinde bir düğüm değil."},
        { "MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2", "EJPXD0071W: Yön ayarı {0} bilinmiyor. Tanınan ayarlar şunlardır:\n{1}"},
        { "MSG_ID_LAYOUT_UNSET_WIDTH_0", "EJPXD0095W: Width değiştirgesi için değer belirtilmelidir."},
        { "MSG_ID_LOGIN_FAILED_1", "EJPXD0016W: Oturum açma başarısız oldu: {0}"},
        { "MSG_ID_MISSING_ACTIONSET_0", "EJPXD0045W: İşlem kümesi belirtilmedi."},
        { "MSG_ID_MISSING_ATTR_0", "EJPXD0026W: Bir öznitelik adı eksik."},
        { "MSG_ID_MISSING_BOOL_0", "EJPXD0054W: Boole işareti belirtilmedi."},
        { "MSG_ID_MISSING_CACHE_SCOPE_0", "EJPXD0043W: Önbellek kapsamı değeri belirtilmedi."},
        { "MSG_ID_MISSING_CRITERIA_0", "EJPXD0037W: Arama ölçütü adı belirtilmedi."},
        { "MSG_ID_MISSING_FLAG_0", "EJPXD0041W: İşaret adı belirtilmedi."},
        { "MSG_ID_MISSING_INDEX_0", "EJPXD0039W: Dizin anahtar sözcüğü belirtilmedi."},
        { "MSG_ID_MISSING_INT_0", "EJPXD0056W: Sayısal değer belirtilmedi."},
        { "MSG_ID_MISSING_LIST_0", "EJPXD0033W: Liste adı belirtilmedi."},
        { "MSG_ID_MISSING_LOCALE_0", "EJPXD0030W: Ülke değeri bilgisi belirtilmedi."},
        { "MSG_ID_MISSING_LOCALE_LIST_2", "EJPXD0032W: Belirtilen {1} NLS dosyasındaki {0} özelliğinin ülke değeri (locale) özellik ayarı yok."},
        { "MSG_ID_MISSING_MOVE_0", "EJPXD0058W: Taşıma biçemi değiştirgesi belirtilmedi."},
        { "MSG_ID_MISSING_OID_0", "EJPXD0019W: Nesne kimliği tipinde bir bağımsız değişken eksik"},
        { "MSG_ID_MISSING_PRINCIPAL_0", "EJPXD0049W: Birincil kullanıcı adı belirtilmedi."},
        { "MSG_ID_MISSING_PRINCIPAL_STYLE_0", "EJPXD0047W: Birincil kullanıcı biçemi belirtilmedi."},
        { "MSG_ID_MISSING_SELECT_0", "EJPXD0022W: İki bağımsız değişkenli bir select deyiminde bir anahtar sözcük eksik."},
        { "MSG_ID_MISSING_TYPE_0", "EJPXD0035W: Tip ayarı belirtilmedi."},
        { "MSG_ID_NOT_IN_CLIENT_0", "EJPXD0005E:  istemcide kullanılamıyor"},
        { "MSG_ID_NOT_LOGGED_IN_0", "EJPXD0001E:  portalda oturum açmadınız"},
        { "MSG_ID_NO_PARENT_0", "EJPXD0021I: Üst nesne yok."},
        { "MSG_ID_NO_SELECTION_0", "EJPXD0020W: Nesne seçilmedi."},
        { "MSG_ID_PACLIST_MISSING_0", "EJPXD0087W: Bir PacList bağımsız değişkeni eksik."},
        { "MSG_ID_PACLIST_MODIFIED_0", "EJPXD0089W: Beklemede olan değişiklikler nedeniye komut yürütülemiyor. Önce varolan PacList kapatılmalıdır."},
        { "MSG_ID_PACLIST_READ_ONLY_0", "EJPXD0090W: PacList düzenlenemez."},
        { "MSG_ID_PORTAL_CONNECT_OFFLINE_0", "EJPXD0093E: Portal Scripting MBean ile bağlantı kurulamıyor."},
        { "MSG_ID_PORTAL_CONNECT_SESSION_0", "EJPXD0092E: Portal sunucusuyla bağlantı kurulamıyor: Portal bean geçersiz kılındı."},
        { "MSG_ID_PORTLET_MISMATCH_0", "EJPXD0094W: Belirtilen denetim öğesi portal uygulamacığına ilişkin bir yönetim ortamını içermiyor."},
        { "MSG_ID_REPO_NO_MODULE_0", "EJPXD0078W: İlişkili bir Web birimi bulunamadı."},
        { "MSG_ID_REPO_NO_SERVLET_0", "EJPXD0079W: İlişkili bir sunucu uygulamacığı bulunamadı."},
        { "MSG_ID_REPO_OBJECT_NO_ACL_1", "EJPXD0081W: Seçilen {0} nesnesi ACL listelerini desteklemiyor."},
        { "MSG_ID_REPO_TYPE_NO_ACL_1", "EJPXD0080E: {0} tipindeki nesneler ACL listelerini desteklemez."},
        { "MSG_ID_TRANSFER_OFFSPRING_0", "EJPXD0060W: Seçilen düğüm kendi alt düğümüne aktarılamaz."},
        { "MSG_ID_UNKNOWN_ACTIONSET_2", "EJPXD0046W: Belirtilen işlem kümesi {0} bilinmiyor. Tanınan işlem kümeleri şunlardır:\n{1}"},
        { "MSG_ID_UNKNOWN_ATTR_2", "EJPXD0027W: {0} öznitelik adı bilinmiyor. Tanınan öznitelik adları şunlardır:\n{1}"},
        { "MSG_ID_UNKNOWN_BOOL_2", "EJPXD0055W: Belirtilen {0} değeri, bir Boole değerinin geçerli bir ifadesi değil. İzin verilen değerler şunlardır:\n{1}"},
        { "MSG_ID_UNKNOWN_CACHE_SCOPE_2", "EJPXD0044W: Belirtilen önbellek kapsamı {0} bilinmiyor. Tanınan kapsam değerleri şunlardır:\n{1}"},
        { "MSG_ID_UNKNOWN_CRITERIA_2", "EJPXD0038W: Arama ölçütü {0} bilinmiyor. Tanınan ölçüt adları şunlardır:\n{1}"},
        { "MSG_ID_UNKNOWN_FLAG_2", "EJPXD0042W: Belirtilen {0} işareti bilinmiyor. Tanınan işaret adları şunlardır:\n{1}"},
        { "MSG_ID_UNKNOWN_INDEX_2", "EJPXD0040W: Dizin anahtar sözcüğü {0} bilinmiyor. Tanınan anahtar sözcükler şunlardır:\n{1}"},
        { "MSG_ID_UNKNOWN_KEYWORD_2", "EJPXD0053W: Belirtilen {0} arama sözcüğü bilinmiyor, beklenen anahtar sözcükler şunlardır: {1}."},
        { "MSG_ID_UNKNOWN_LIST_2", "EJPXD0034W: Belirtilen liste adı {0} bilinmiyor. Tanınan liste adları şunlardır:\n{1}"},
        { "MSG_ID_UNKNOWN_MOVE_2", "EJPXD0059W: Belirtilen taşıma biçemi {0} bilinmiyor. Tanınan değerler şunlardır:\n{1}"},
        { "MSG_ID_UNKNOWN_PRINCIPAL_2", "EJPXD0050W: Belirtilen birincil kullanıcı {0} bilinmiyor. Tanınan birincil kullanıcı değerleri şunlardır:\n{1}"},
        { "MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2", "EJPXD0048W: Belirtilen birincil kullanıcı biçemi {0} bilinmiyor. Tanınan birincil kullanıcı biçemleri şunlardır:\n{1}"},
        { "MSG_ID_UNKNOWN_SELECT_2", "EJPXD0023W: select anahtar sözcüğü {0} bilinmiyor. Tanınan anahtar sözcükler şunlardır:\n{1}"},
        { "MSG_ID_UNKNOWN_TYPE_2", "EJPXD0036W: Liste tipi ayarı {0} bilinmiyor. Geçerli tip ayarları şunlardır:\n{1}"},
        { "MSG_ID_VP_NEW_LOCALE_0", "EJPXD0096W: Bu işlev desteklenmiyor. Salan portal nesnesine ülke değerleri eklemek için \"set <kimlik> title\" komutunu kullanın."}
    };
}
