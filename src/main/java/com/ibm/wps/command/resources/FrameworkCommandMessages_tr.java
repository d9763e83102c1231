/*
 * Supplies the Turkish text for the command framework's error messages as a fixed table of key and
 * message pairs that the standard Java resource bundle machinery reads. Code asking
 * ResourceBundle.getBundle for this base name with a Turkish locale gets this class, looks up a
 * message by its key, and usually fills its numbered placeholders with MessageFormat. All state is
 * the one static table. The bundle's lookup calls getContents on first use, so nothing has to be
 * called first. Keys not listed here fall back to the parent bundle, and a lookup fails with
 * MissingResourceException only when no bundle in the chain has the key.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * The class name, with its _tr suffix, is what ties it to the Turkish locale.
 * ResourceBundle.getBundle builds candidate names from the base name plus language and country
 * suffixes, so renaming the class or moving the package hides these messages. A Turkish lookup
 * then silently falls back to the parent bundle's text. ListResourceBundle supplies all the lookup
 * logic: getObject, getString and getKeys all read from the map built out of getContents. Apart
 * from getContents this class needs no other methods, and it stores nothing beyond the one table,
 * which is built once when the class loads.
 */
public class FrameworkCommandMessages_tr extends ListResourceBundle {

    /**
     * Returns the same static array on every call. ListResourceBundle calls this once and copies
     * each row into its own key map. Because of that copy, the row order in the table has no
     * effect on lookups. Each row must be exactly two elements long, with a String key in slot 0
     * and its value in slot 1; the bundle's loader treats slot 0 as the key and slot 1 as the
     * value. A null key or value in either slot makes that first load throw instead of returning a
     * message, so every row has to be complete before the bundle is used.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    private static final Object[][] resources = { 
    { "ABSCPRP_2", "EJPEC0301E: {0}: \u0130stenen olu\u015fum (anahtar\u0131 {1}) haz\u0131rlanamad\u0131."},
    { "ADMCROI_2", "EJPEC0363E: {0}: Bi\u00e7imleme dili de\u011fi\u015fikliklerine yaln\u0131zca k\u00f6k olu\u015fumda izin verilir. {1} kimlikli olu\u015fum k\u00f6k olu\u015fum de\u011fil."},
    { "ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: AdminUniqueNamesMappingService kullan\u0131lam\u0131yor."},
    { "BACKEND_1", "EJPEC0203E: {0}: Veri arka ucunda bir kural d\u0131\u015f\u0131 durum olu\u015ftu."},
    { "BACKEND_THEME_3", "EJPEC0209E: {0}: Veri arka ucunda bir kural d\u0131\u015f\u0131 durum olu\u015ftu. {1} d\u0131\u015fy\u00fcz\u00fc {2} temas\u0131yla atanmad\u0131."},
    { "CANNOT_DELETE_ROOT_0", "EJPEC0615E: K\u00f6k ba\u011flam\u0131 silinemez."},
    { "CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: Etiket silinemez. Ba\u011flam\u0131n en az bir etiketi olmal\u0131d\u0131r."},
    { "CCMNOURL_1", "EJPEC0326E: {0}:  URL adresleri yaln\u0131zca EXTERNAL_URL ya da INTERNAL_URL tipli olu\u015fumlarda tan\u0131mlanabilir"},
    { "CPFULL_1", "EJPEC0309E: {0}:  \u00dcst bile\u015fene yeni alt bile\u015fen eklenemiyor. \u00dcst bile\u015fen dolu."},
    { "CPNOADD_2", "EJPEC0312E: {0}: Ekleme ba\u015far\u0131s\u0131z oldu: Alt bile\u015fen \u00fcst bile\u015fene (anahtar\u0131 {1}) eklenemedi. Geriye i\u015flendi."},
    { "CPNOMX_2", "EJPEC0318E: {0}: {1} anahtarl\u0131 \u00fcst bile\u015fene denetim \u00f6\u011fesi ve ta\u015f\u0131y\u0131c\u0131 eklenmesine izin verilmiyor."},
    { "CPSNOCTL_3", "EJPEC0330E: {0}: {2} portal uygulamac\u0131\u011f\u0131na ili\u015fkin {1} olu\u015fumunda denetim \u00f6\u011fesi bulunamad\u0131."},
    { "CPSNORT_2", "EJPEC0329E: {0}: {1} olu\u015fumu i\u00e7in k\u00fcme k\u00f6k\u00fc bulunamad\u0131."},
    { "CPSNPA_1", "EJPEC0332E: {0}: Uygulama y\u00f6netim ortam\u0131 (ApplicationInstance) nesnesi yok."},
    { "CPSNPI_1", "EJPEC0331E: {0}: Portal uygulamac\u0131\u011f\u0131 y\u00f6netim ortam\u0131 (PortletInstance) nesnesi yok."},
    { "CREMK6_1", "EJPEC0515E: {0}: Bu ad\u0131 ta\u015f\u0131yan bir bi\u00e7imleme dili zaten var."},
    { "CXNOAC_1", "EJPEC0323E: {0}: Bile\u015fene portal uygulamac\u0131\u011f\u0131 eklenemiyor. Bu olu\u015fumda bu portal uygulamac\u0131\u011f\u0131na izin verilmiyor."},
    { "CXNOPRY_2", "EJPEC0322E: {0}: {1} portal uygulamac\u0131\u011f\u0131na ili\u015fkin kay\u0131tta giri\u015f bulunamad\u0131."},
    { "CXSHAPP_2", "EJPEC0324E: {0}: {1} portal uygulamac\u0131\u011f\u0131 ba\u015fka bir portal uygulamac\u0131\u011f\u0131yla ayn\u0131 uygulama y\u00f6netim ortam\u0131n\u0131 payla\u015f\u0131yor ve bu olu\u015fumda zaten tan\u0131ml\u0131. Uygulama y\u00f6netim ortamlar\u0131n\u0131 payla\u015fan portal uygulamac\u0131klar\u0131 bir olu\u015fumda bir tane olabilir."},
    { "CYCLIC_2", "EJPEC0377E: {0} anahtarl\u0131 olu\u015fum {1} anahtarl\u0131 olu\u015fumun alt\u0131na ta\u015f\u0131nam\u0131yor: Yeni \u00fcst olu\u015fum, ta\u015f\u0131nacak olu\u015fumun alt \u00f6\u011fesi."},
    { "DB_PROBLEM1_0", "EJPEC0610E: Ba\u011flama eri\u015filemiyor. Veritaban\u0131 sorunu."},
    { "DB_PROBLEM2_0", "EJPEC0611E: Veritaban\u0131 sorunu."},
    { "DCANA_2", "EJPEC0333E: {0}: {1} kimlikli olu\u015fum k\u00f6k olu\u015fum de\u011fil! (\u00d6znitelik ayarlama ve silme i\u015flemleri yaln\u0131zca k\u00f6k olu\u015fum \u00fczerinde ger\u00e7ekle\u015ftirilebilir.)"},
    { "INRNCPD_2", "EJPEC0338E: {0}: {1} bile\u015fen s\u0131n\u0131f\u0131na ili\u015fkin bile\u015fen tan\u0131mlay\u0131c\u0131 bulunam\u0131yor."},
    { "INVALID_INPUT_KEY_1", "EJPEC0618E: Giri\u015f anahtar\u0131 ge\u00e7ersiz: [{0}]"},
    { "INVALID_INPUT_PARAMETER_3", "EJPEC0380E: {0} komutu y\u00fcr\u00fct\u00fclemiyor: {1} giri\u015f de\u011fi\u015ftirgesinin de\u011feri olan {2} ge\u00e7ersiz."},
    { "INVALID_INPUT_PARAMETER_TYPE_3", "EJPEC0381E: {0} komutu y\u00fcr\u00fct\u00fclemiyor: {1} giri\u015f de\u011fi\u015ftirgesi beklenen {2} tipinde de\u011fil."},
    { "INVALID_LABEL_0", "EJPEC0613E: Etiket ge\u00e7ersiz karakterler i\u00e7eriyor."},
    { "INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: Kald\u0131rmak i\u00e7in ayar ge\u00e7ersiz. [{0}]"},
    { "JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: Standart ve kal\u0131t portal uygulamac\u0131klar\u0131 aras\u0131nda aktar\u0131m kanal\u0131 yarat\u0131lamaz."},
    { "LABEL_LIST_EMPTY_0", "EJPEC0616E: Etiket listesi bo\u015f olamaz."},
    { "MISSING_INPUT_PARAMETER_2", "EJPEC0379E: {0} komutu y\u00fcr\u00fct\u00fclemiyor: Gerekli bir giri\u015f de\u011fi\u015ftirgesi belirtilmedi. \u015eu giri\u015f de\u011fi\u015ftirgelerinden en az biri belirtilmelidir: {1}."},
    { "MISSING_PARAMETER_0", "EJPEC0612E: De\u011fi\u015ftirge Eksik"},
    { "MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: De\u011fi\u015ftirge eksik: {0}."},
    { "NOCOMP_3", "EJPEC0339E: {0}: {2} olu\u015fumunda {1} nesne kimlikli bir bile\u015fen bulunam\u0131yor."},
    { "NOLCE_1", "EJPEC0307E: {0}: Sistem d\u0131\u015f\u0131 olu\u015fumlarda katmanl\u0131 ta\u015f\u0131y\u0131c\u0131 (LayeredContainer) kullan\u0131lamaz."},
    { "NOTMOD_1", "EJPEC0304E: {0}: \u00dcreticiden a\u011fa\u00e7 modeli al\u0131namad\u0131."},
    { "NOT_ALLOWED1_0", "EJPEC0603E: Kullan\u0131c\u0131n\u0131n etiketi de\u011fi\u015ftirme izni yok."},
    { "NOT_ALLOWED2_0", "EJPEC0604E: Kullan\u0131c\u0131n\u0131n etiketi ekleme izni yok."},
    { "NOT_ALLOWED3_0", "EJPEC0605E: Kullan\u0131c\u0131n\u0131n etiketi kald\u0131rma izni yok."},
    { "NOT_ALLOWED4_0", "EJPEC0606E: Kullan\u0131c\u0131n\u0131n Portal URL adresini atama izni yok."},
    { "NOT_ALLOWED5_0", "EJPEC0607E: Kullan\u0131c\u0131n\u0131n Portal URL adresi atamas\u0131n\u0131 kald\u0131rma izni yok."},
    { "NOT_ALLOWED6_0", "EJPEC0608E: Kullan\u0131c\u0131n\u0131n Portal URL adresini yeniden atama izni yok."},
    { "NOT_ALLOWED7_0", "EJPEC0609E: Kullan\u0131c\u0131n\u0131n ba\u011flam\u0131 yaratma izni yok."},
    { "NOT_ALLOWED8_0", "EJPEC0619E: Kullan\u0131c\u0131n\u0131n ba\u011flam\u0131 yok etme izni yok."},
    { "NO_PERMISSION_4", "EJPEC0378E: {0} komutu y\u00fcr\u00fct\u00fclemiyor: Kullan\u0131c\u0131n\u0131n, komutun etkiledi\u011fi t\u00fcm nesneler \u00fczerinde yeterli izni yok. Ayr\u0131nt\u0131lar: Kullan\u0131c\u0131 kimli\u011fi: {1}. Sorunun olu\u015ftu\u011fu nesne: {2}. \u00d6zel nesne \u00f6znitelikleri: {3}"},
    { "NO_SHARED_FLAG_ON_PARENT_2", "EJPEC0360E: {0}: Payla\u015f\u0131lamaz olarak tan\u0131ml\u0131 {1} kimlikli olu\u015fumdan belirtik t\u00fcrev yarat\u0131lamaz"},
    { "NO_UNIQUE_NAME_SET_0", "EJPEC0906E: AdminUniqueNamesMappingService'de Login Portlet (Oturum A\u00e7 portal uygulamac\u0131\u011f\u0131) i\u00e7in benzersiz ad tan\u0131mlanmad\u0131."},
    { "OBJECT_NOT_FOUND_3", "EJPEC0382E: {0} komutu y\u00fcr\u00fct\u00fclemiyor: {1} kimlikli nesne bulunamad\u0131. Nesnenin kald\u0131r\u0131lm\u0131\u015f olmas\u0131 ya da bu nesne \u00fczerindeki izinlerin iptal edilmi\u015f olmas\u0131 bu hataya neden olabilir. Nesne tipi: {2}"},
    { "PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}: {1} kimlikli portal uygulamac\u0131\u011f\u0131 i\u015flemi bulunamad\u0131."},
    { "PP_INVALID_ACCESS_2", "EJPEC0809E: {0}: {1} kimlikli kullan\u0131c\u0131n\u0131n komutu y\u00fcr\u00fctme izni yok."},
    { "PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}: {1} kimlikli kullan\u0131c\u0131n\u0131n {2} i\u015flem k\u00fcmesi \u00fczerinde ki\u015fiselle\u015ftirme haklar\u0131 yok."},
    { "PP_MISSING_PAA_PERMISSIONS_4", "EJPEC0815E: {0}: Kullan\u0131c\u0131n\u0131n belirtilen sayfa i\u015flemi ili\u015fkisini denetlemesine izin verilmiyor. Kullan\u0131c\u0131 {1}, g\u00f6nderme yap\u0131lan {2} sayfas\u0131 ya da {3} portal uygulamac\u0131\u011f\u0131 tan\u0131mlamas\u0131 \u00fczerinde yeterli izinlere sahip de\u011fil."},
    { "PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}: {1} kimlikli kullan\u0131c\u0131n\u0131n {2} portal uygulamac\u0131\u011f\u0131 \u00f6zellik k\u00fcmesi \u00fczerinde ki\u015fiselle\u015ftirme haklar\u0131 yok."},
    { "PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}: {1} kimlikli kullan\u0131c\u0131n\u0131n {2} aktar\u0131m kanal\u0131 \u00fczerinde ki\u015fiselle\u015ftirme haklar\u0131 yok."},
    { "PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}: {1} i\u015flemi i\u00e7in i\u015flem kimlikleri bulunamad\u0131."},
    { "PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}: {2} ad\u0131n\u0131 ta\u015f\u0131yan {1} portal uygulamac\u0131\u011f\u0131 \u00f6zelli\u011fi i\u00e7in portal uygulamac\u0131\u011f\u0131 \u00f6zellikleri bulunamad\u0131."},
    { "PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}: {1} i\u015flemi i\u00e7in portal uygulamac\u0131\u011f\u0131 de\u011fi\u015ftirgeleri bulunamad\u0131."},
    { "PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}: {1} portal uygulamac\u0131\u011f\u0131 \u00f6zelli\u011fi i\u00e7in portal uygulamac\u0131\u011f\u0131 \u00f6zellikleri bulunamad\u0131."},
    { "PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}: Belirtilen {1} olu\u015fum kimli\u011fiyle e\u015fle\u015fen aktar\u0131m kanal\u0131 bulunamad\u0131."},
    { "QDLCNRL_1", "EJPEC0700E: {0}: LanguageDescriptor (dil tan\u0131mlay\u0131c\u0131) al\u0131namad\u0131."},
    { "RCCNORM_1", "EJPEC0341E: {0}: \u00d6rt\u00fck dola\u015fma d\u00fc\u011f\u00fcmlerinin kald\u0131r\u0131lmas\u0131na izin verilmez!"},
    { "SWCNOSH_3", "EJPEC0347E: {0}: Anahtarlar\u0131 {1} ve {2} olan bile\u015fenler ayn\u0131 \u00fcst ta\u015f\u0131y\u0131c\u0131y\u0131 payla\u015fm\u0131yor (ya da \u00fcst ta\u015f\u0131y\u0131c\u0131lar\u0131 yok). De\u011fi\u015f toku\u015f i\u015flemi yaln\u0131zca ayn\u0131 ta\u015f\u0131y\u0131c\u0131 i\u00e7inde yap\u0131labilir."},
    { "SWCSWPF_4", "EJPEC0351E: {0}: {1} \u00fcst bile\u015feninde {2} ya da {3} anahtarl\u0131 bile\u015fenler i\u00e7in de\u011fi\u015f toku\u015f i\u015flemi ba\u015far\u0131s\u0131z oldu!"},
    { "SWPINPAR_3", "EJPEC0352E: {0}: \u0130\u00e7erik s\u0131rad\u00fczeninde kimlikleri {1} ve {2} olan iki olu\u015fumun \u00fcst \u00f6\u011fesi ayn\u0131 de\u011fil."},
    { "SWPNONN_3", "EJPEC0353E: {0}: {1} kimlikli olu\u015fuma ili\u015fkin \u00f6rt\u00fck dola\u015fma d\u00fc\u011f\u00fcm\u00fc bulunamad\u0131 ya da {2} kimlikli kullan\u0131c\u0131n\u0131n izni yok."},
    { "TCCNOTX_1", "EJPEC0354E: {0}: Olu\u015fumun k\u00f6k\u00fc ba\u015fka bir konuma aktar\u0131lam\u0131yor."},
    { "TRANSACTION_ROLLEDBACK_2", "EJPEC0002E: Hareket geriye i\u015fleme durumuna ayarland\u0131. Y\u00fcr\u00fcrl\u00fckteki i\u015f par\u00e7ac\u0131\u011f\u0131 kimli\u011fi {1}, hareket ba\u011flam\u0131 = {0}."},
    { "TXXNADD_1", "EJPEC0359E: {0}: Bile\u015fen eski \u00fcst bile\u015fenden eklenemiyor. Y\u00fcr\u00fctme durduruldu."},
    { "TXXNOLN_3", "EJPEC0357E: {0}: {1} anahtarl\u0131 bile\u015fen alt bile\u015fenlerinden birine ba\u011flanam\u0131yor. Alt bile\u015fen anahtar\u0131 = {2}."},
    { "TXXNREM_1", "EJPEC0358E: {0}: Bile\u015fen eski \u00fcst bile\u015fenden kald\u0131r\u0131lam\u0131yor. Y\u00fcr\u00fctme durduruldu."},
    { "VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: Sanal portal OID de\u011ferinin al\u0131nmas\u0131 ba\u015far\u0131s\u0131z oldu."},
    { "VP_REDIRECTION_COMPUTATION_FAILED_0", "EJPEC0903E: Sanal Portal oturumu a\u00e7ma yeniden y\u00f6nlendirme URL adresinin hesaplanmas\u0131 ba\u015far\u0131s\u0131z oldu."},
    { "VP_REDIRECTION_STATE_EXCEPTION_1", "EJPEC0904E: Yeniden y\u00f6nlendirme URL adresi hesaplan\u0131rken durum kural d\u0131\u015f\u0131 durumu olu\u015ftu: {0}"},

    };
}
