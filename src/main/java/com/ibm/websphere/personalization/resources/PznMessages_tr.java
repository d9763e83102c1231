/*
 * Supplies Turkish text for message keys such as EJPVP0001E, as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle finds this class by adding the _tr locale suffix to the base bundle
 * name and creates it through its public no-argument constructor. On the first key lookup, the
 * superclass calls getContents and copies the static key/value table into its own hash map. Later
 * getString or getObject calls are answered from that map. A key missing here is handed on to
 * whatever parent bundle getBundle linked to this one. The only state is the static final table,
 * built once when the class is initialized.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public and keep its exact name, because getBundle builds the candidate class
 * name from the base name plus the locale suffix and loads it by reflection. If the class were
 * renamed, Turkish-locale lookups would not find it and would fall back to the other candidate
 * bundles in the chain.
 */
public class PznMessages_tr extends ListResourceBundle {
    /**
     * The constructor has to be public and take no arguments, because bundle classes are created
     * reflectively by the ResourceBundle loading machinery. A constructor that required arguments
     * would stop this class from loading as a bundle at all.
     */
    public PznMessages_tr() {
        // Runs ListResourceBundle's constructor, which leaves the superclass lookup map unset.
        // That map is filled lazily on the first key access, not during construction, so creating
        // the bundle does no table work.
        super();
    }

    /**
     * ListResourceBundle's lazy loader calls this and walks each row. It casts index 0 to a String
     * key, takes index 1 as the value and puts both into a hash map. A row with a null key or null
     * value makes that load throw NullPointerException, and a non-String key throws
     * ClassCastException. If two rows share a key, the later row's value is kept, because each put
     * replaces the earlier mapping. Lookups on this instance never call this method again once the
     * map exists.
     */
    @Override
    public Object[][] getContents() {
        // Returns the same static table on every call, so every instance of this bundle reads
        // identical contents. Class initialization finishes before any constructor runs, so the
        // field is always assigned by the time this executes and never returns null.
        return resources;
    }

    /**
     * Rows are {key, message} pairs, and each message begins with its own key and a colon, so the
     * identifier appears in the displayed text. Non-ASCII letters are written as Unicode escape
     * sequences, which the compiler translates before parsing, so the source stays ASCII while
     * runtime strings hold the Turkish letters. In the EJPVP1366E row, the four source backslashes
     * become two runtime backslashes, and the backslash-apostrophe escape becomes one apostrophe.
     * Placeholders like {0} and doubled apostrophes follow java.text.MessageFormat syntax:
     * formatting ''{0}'' with argument abc gives 'abc'.
     */
    private static final Object[][] resources = {
        { "EJPVP0001E", "EJPVP0001E: Portal uygulamac\u0131\u011f\u0131 saklan\u0131rken bilinmeyen bir hata olu\u015ftu.  Sistem denetimcinize ba\u015fvurun." },
        { "EJPVP0002E", "EJPVP0002E: Kullan\u0131c\u0131 tercihleri saklanam\u0131yor.  Sistem denetimcinize ba\u015fvurun." },
        { "EJPVP0003E", "EJPVP0003E: Portal uygulamac\u0131\u011f\u0131 de\u011fi\u015ftirildi\u011fi i\u00e7in kullan\u0131c\u0131 tercihleri saklanam\u0131yor.  WebSphere Portal uygulama sunucunuzu yeniden ba\u015flat\u0131n ve yeniden deneyin." },
        { "EJPVP0004E", "EJPVP0004E: Bu portal uygulamac\u0131\u011f\u0131 yap\u0131land\u0131r\u0131lmam\u0131\u015f.  G\u00f6r\u00fcnt\u00fclenecek ayar yok." },
        { "EJPVP0010E", "EJPVP0010E: Ayr\u0131nt\u0131lar \u015fablonu JSP i\u00e7in yer belirtilmedi." },
        { "EJPVP0011E", "EJPVP0011E: Portal uygulamac\u0131\u011f\u0131 de\u011fi\u015ftirildi\u011fi i\u00e7in ayarlar\u0131n\u0131z veritaban\u0131na saklanam\u0131yor.  WebSphere Portal uygulama sunucunuzu yeniden ba\u015flat\u0131n ve yeniden deneyin." },
        { "EJPVP0012E", "EJPVP0012E: Siz d\u00fczenleme i\u015flemi yaparken bu portal uygulamac\u0131\u011f\u0131n\u0131n ya da Ki\u015fiselle\u015ftirme'nin yap\u0131lan\u0131\u015f\u0131 de\u011fi\u015ftirildi.  L\u00fctfen yap\u0131lan\u0131\u015f kipine yeniden girin ve bu sorun yeniden olu\u015fursa sistem denetimcinize ba\u015fvurun." },
        { "EJPVP0013E", "EJPVP0013E: Kaynak ba\u015fl\u0131\u011f\u0131 \u00f6zniteli\u011fi belirtilmelidir." },
        { "EJPVP0014E", "EJPVP0014E: Ayr\u0131nt\u0131 \u00f6zniteli\u011fi belirtilmelidir." },
        { "EJPVP0015E", "EJPVP0015E: Kategori olu\u015fturma \u00f6zniteli\u011fi belirtilmelidir." },
        { "EJPVP0016E", "EJPVP0016E: Ki\u015fiselle\u015ftirme havuzuna ba\u011flan\u0131lamad\u0131." },
        { "EJPVP0101E", "EJPVP0101E: Yap\u0131lan\u0131\u015f ayarlar\u0131 saklan\u0131rken bir hata olu\u015ftu.  L\u00fctfen yeniden deneyin." },
        { "EJPVP0202E", "EJPVP0202E: Hedef yol \"{0}\" art\u0131k yok." },
        { "EJPVP0301E", "EJPVP0301E: Bir hata nedeniyle, belirtilen \u00f6\u011fe ya da \u00f6\u011feler kopyalanamad\u0131." },
        { "EJPVP0303E", "EJPVP0303E: Yolu {0} olan bir \u00f6\u011fe zaten var." },
        { "EJPVP0401E", "EJPVP0401E: Bu \u00f6\u011feyi ya da \u00f6\u011feleri silme izniniz yok." },
        { "EJPVP0402E", "EJPVP0402E: \u00d6\u011fe ya da \u00f6\u011feler silinirken bilinmeyen bir hata olu\u015fu." },
        { "EJPVP0501E", "EJPVP0501E: \u00d6\u011fe ya da \u00f6\u011feler \"{0}\" hedefine ta\u015f\u0131n\u0131rken bilinmeyen bir hata olu\u015ftu." },
        { "EJPVP0502E", "EJPVP0502E: Se\u00e7ilen hedef, ta\u015f\u0131nmakta olan \u00f6\u011felerden biri." },
        { "EJPVP0503E", "EJPVP0503E: Yolu {0} olan bir \u00f6\u011fe zaten var." },
        { "EJPVP0601E", "EJPVP0601E: Dosya yukar\u0131 y\u00fcklenirken bilinmeyen bir hata olu\u015ftu." },
        { "EJPVP0602E", "EJPVP0602E: Dosya yukar\u0131 y\u00fcklenemedi.  Yukar\u0131 y\u00fcklenecek dosyan\u0131n uzant\u0131s\u0131 \u015funlardan biri olmal\u0131d\u0131r: {0}." },
        { "EJPVP0603E", "EJPVP0603E: Dosya yukar\u0131 y\u00fcklenemedi.  Dosyan\u0131n i\u00e7eri\u011fi okunurken bir hata olu\u015ftu." },
        { "EJPVP0604E", "EJPVP0604E: Bu yerde \"{0}\" \u00f6\u011fesini yukar\u0131 y\u00fckleme izniniz yok." },
        { "EJPVP0605E", "EJPVP0605E: \"{0}\" dosyas\u0131 yok." },
        { "EJPVP0606E", "EJPVP0606E: \u0130\u00e7e aktar\u0131lacak \u00f6\u011fe ya da \u00f6\u011feler \u00e7al\u0131\u015fma alan\u0131nda zaten var." },
        { "EJPVP0701E", "EJPVP0701E: S\u00fcr\u00fcm yarat\u0131l\u0131rken bilinmeyen bir hata olu\u015ftu." },
        { "EJPVP0702E", "EJPVP0702E: \"{0}\" i\u00e7in s\u00fcr\u00fcm olu\u015fturma izniniz yok." },
        { "EJPVP0703E", "EJPVP0703E: \"{0}\" etiketli bir s\u00fcr\u00fcm zaten var." },
        { "EJPVP0801E", "EJPVP0801E: S\u00fcr\u00fcm geri y\u00fcklenirken bilinmeyen bir hata olu\u015ftu." },
        { "EJPVP0802E", "EJPVP0802E: \"{0}\" s\u00fcr\u00fcm\u00fcn\u00fc (\"{1}\" yerinde) geri y\u00fckleme izniniz yok." },
        { "EJPVP1001E", "EJPVP1001E: Yay\u0131nlama ba\u015flat\u0131lam\u0131yor.  Sistem denetimcinize ba\u015fvurun." },
        { "EJPVP1002E", "EJPVP1002E: Yerel yay\u0131nlama hizmeti kullan\u0131lam\u0131yor (''{0}'')." },
        { "EJPVP1003E", "EJPVP1003E: Yay\u0131nlama i\u015fi ba\u015flat\u0131lamad\u0131: ''{0}''" },
        { "EJPVP1004E", "EJPVP1004E: Uzak yay\u0131nlama sunucusuyla ileti\u015fim kurulamad\u0131 (''{0}'')" },
        { "EJPVP1005E", "EJPVP1005E: Yetki do\u011frulamas\u0131 ba\u015far\u0131s\u0131z oldu - Kullan\u0131c\u0131 ad\u0131n\u0131z\u0131 ve parolan\u0131z\u0131 denetleyin." },
        { "EJPVP1104E", "EJPVP1104E: Nesnenin kilidi a\u00e7\u0131ld\u0131 ve de\u011fi\u015fiklikler saklanam\u0131yor." },
        { "EJPVP1201E", "EJPVP1201E: Bilinmeyen bir hata olu\u015ftu." },
        { "EJPVP1202E", "EJPVP1202E: Belirtilen i\u015flemi ger\u00e7ekle\u015ftirme izniniz yok." },
        { "EJPVP1203E", "EJPVP1203E: Havuz bu i\u015flemi desteklemiyor." },
        { "EJPVP1204E", "EJPVP1204E: Bu kaynak bu k\u00f6k d\u00fc\u011f\u00fcm alt\u0131nda yarat\u0131lam\u0131yor." },
        { "EJPVP1301E", "EJPVP1301E: Bir ad belirtilmelidir." },
        { "EJPVP1302E", "EJPVP1302E: Ad \u00e7ok uzun.  Adlar {0} karakterden az olmal\u0131d\u0131r, bu ad {1} karakter i\u00e7eriyor." },
        { "EJPVP1303E", "EJPVP1303E: Ad ge\u00e7ersiz.  Ad, kullan\u0131lmas\u0131 yasak olan \u015fu karakterleri i\u00e7eriyor: ''{0}''" },
        { "EJPVP1304E", "EJPVP1304E: ''{0}'' ad\u0131 ge\u00e7ersiz.  Bu nesne i\u00e7in ge\u00e7erli bir ad belirtmelisiniz." },
        { "EJPVP1305E", "EJPVP1305E: ''{0}'' olay\u0131 yarat\u0131l\u0131rken hata olu\u015ftu." },
        { "EJPVP1306E", "EJPVP1306E: ''{0}'' olay\u0131 saklan\u0131rken hata olu\u015ftu." },
        { "EJPVP1307E", "EJPVP1307E: ''{0}'' \u00f6nizleme tan\u0131t\u0131m\u0131 yarat\u0131l\u0131rken hata olu\u015ftu." },
        { "EJPVP1308E", "EJPVP1308E: ''{0}'' \u00f6nizleme tan\u0131t\u0131m\u0131 saklan\u0131rken hata olu\u015ftu." },
        { "EJPVP1309E", "EJPVP1309E: ''{0}'' kural\u0131 yarat\u0131l\u0131rken hata olu\u015ftu." },
        { "EJPVP1310E", "EJPVP1310E: ''{0}'' kural\u0131 saklan\u0131rken hata olu\u015ftu." },
        { "EJPVP1311E", "EJPVP1311E: ''{0}'' kampanyas\u0131 yarat\u0131l\u0131rken hata olu\u015ftu." },
        { "EJPVP1312E", "EJPVP1312E: ''{0}'' kampanyas\u0131 saklan\u0131rken hata olu\u015ftu." },
        { "EJPVP1313E", "EJPVP1313E: ''{0}'' kural e\u015flemi yarat\u0131l\u0131rken hata olu\u015ftu." },
        { "EJPVP1314E", "EJPVP1314E: ''{0}'' kural e\u015flemi saklan\u0131rken hata olu\u015ftu." },
        { "EJPVP1315E", "EJPVP1315E: ''{0}'' yay\u0131nlama sunucusu tan\u0131mlamas\u0131 yarat\u0131l\u0131rken hata olu\u015ftu." },
        { "EJPVP1316E", "EJPVP1316E: ''{0}'' yay\u0131nlama sunucusu tan\u0131mlamas\u0131 saklan\u0131rken hata olu\u015ftu." },
        { "EJPVP1317E", "EJPVP1317E: ''{0}'' uygulama nesnesi yarat\u0131l\u0131rken hata olu\u015ftu." },
        { "EJPVP1318E", "EJPVP1318E: ''{0}'' uygulama nesnesi saklan\u0131rken hata olu\u015ftu." },
        { "EJPVP1319E", "EJPVP1319E: ''{0}'' i\u00e7erik noktas\u0131 yarat\u0131l\u0131rken hata olu\u015ftu." },
        { "EJPVP1320E", "EJPVP1320E: ''{0}'' i\u00e7erik noktas\u0131 saklan\u0131rken hata olu\u015ftu." },
        { "EJPVP1321E", "EJPVP1321E: ''{0}'' adl\u0131 klas\u00f6r yarat\u0131l\u0131rken hata olu\u015ftu." },
        { "EJPVP1322E", "EJPVP1322E: ''{0}'' klas\u00f6r\u00fc saklan\u0131rken hata olu\u015ftu." },
        { "EJPVP1323E", "EJPVP1323E: ''{0}'' adl\u0131 bir klas\u00f6r zaten var." },
        { "EJPVP1324E", "EJPVP1324E: Havuzdaki hedef kald\u0131r\u0131ld\u0131\u011f\u0131 i\u00e7in nesne yarat\u0131lam\u0131yor: ''{0}''." },
        { "EJPVP1325E", "EJPVP1325E: Bu uygulama nesnesi i\u00e7in bir s\u0131n\u0131f ad\u0131 belirtmelisiniz." },
        { "EJPVP1326E", "EJPVP1326E: Bu uygulama nesnesi i\u00e7in bir oturum anahtar\u0131 belirtmelisiniz." },
        { "EJPVP1327E", "EJPVP1327E: ''{0}'' uygulama nesnesi s\u0131n\u0131f\u0131n\u0131n yeri belirlenemedi.  Bu uygulama nesnesi i\u00e7in ge\u00e7erli bir s\u0131n\u0131f belirtin." },
        { "EJPVP1328E", "EJPVP1328E: Kampanya biti\u015f tarihi kampanya ba\u015flama tarihinden sonra olmal\u0131d\u0131r." },
        { "EJPVP1329E", "EJPVP1329E: Belirtilen ''{0}'' derlemi yok." },
        { "EJPVP1330E", "EJPVP1330E: \u00d6nizleme tan\u0131t\u0131m\u0131 ad\u0131 belirtmelisiniz." },
        { "EJPVP1331E", "EJPVP1331E: Uygulama nesnesi ''{0}'' yok." },
        { "EJPVP1332E", "EJPVP1332E: Belirtilen hedef yay\u0131nlama sunucusu URL adresi, do\u011fru bi\u00e7imli bir URL de\u011fil." },
        { "EJPVP1333E", "EJPVP1333E: Bu kaynak derlemi i\u00e7in bir kaynak s\u0131n\u0131f\u0131 belirtmelisiniz." },
        { "EJPVP1334E", "EJPVP1334E: Bu kaynak derlemi i\u00e7in bir etki alan\u0131 s\u0131n\u0131f\u0131 belirtmelisiniz." },
        { "EJPVP1335E", "EJPVP1335E: Bu kaynak derlemi i\u00e7in bir y\u00f6netici s\u0131n\u0131f\u0131 belirtmelisiniz." },
        { "EJPVP1336E", "EJPVP1336E: Kaynak gruplar\u0131 al\u0131n\u0131rken hata olu\u015ftu." },
        { "EJPVP1337E", "EJPVP1337E: \u0130\u00e7erik havuzuna eri\u015filirken bilinmeyen bir hata olu\u015ftu: {0}" },
        { "EJPVP1338E", "EJPVP1338E: Devingen \u00f6zellik ''{0}'' yarat\u0131lam\u0131yor" },
        { "EJPVP1339E", "EJPVP1339E: Devingen ''{0}'' \u00f6zelli\u011fini silme giri\u015fimi s\u0131ras\u0131nda hata olu\u015ftu." },
        { "EJPVP1340E", "EJPVP1340E: Bu kural e\u015flemi i\u00e7in bir i\u00e7erik noktas\u0131 belirtilmelidir." },
        { "EJPVP1341E", "EJPVP1341E: Bu kural e\u015flemi i\u00e7in bir kural belirtilmelidir." },
        { "EJPVP1342E", "EJPVP1342E: Kural e\u015fleme ba\u015flama tarihi ({1}) biti\u015f tarihinden ({0}) \u00f6nce olmal\u0131d\u0131r." },
        { "EJPVP1343E", "EJPVP1343E: Kural e\u015fleme kampanyan\u0131n ba\u015flama tarihinden ({1}) \u00f6nce ba\u015flat\u0131lamaz ({0})." },
        { "EJPVP1344E", "EJPVP1344E: Kural e\u015fleme biti\u015f tarihi ({0}) kampanya biti\u015f tarihinden ({1}) sonra olamaz." },
        { "EJPVP1345E", "EJPVP1345E: Bu kural e\u015fleminin \u00fcst kampanyas\u0131 bulunam\u0131yor." },
        { "EJPVP1346E", "EJPVP1346E: Kullan\u0131c\u0131 listesi i\u00e7in ge\u00e7erli bir kural belirtilmelidir." },
        { "EJPVP1347E", "EJPVP1347E: Y\u00fcr\u00fctmek i\u00e7in ge\u00e7erli bir kural belirtilmelidir." },
        { "EJPVP1348E", "EJPVP1348E: ''{0}'' kural\u0131 bir kural tipi belirtmedi\u011fi i\u00e7in d\u00fczenlenemez." },
        { "EJPVP1349E", "EJPVP1349E: ''{0}'' kural tipi tan\u0131mlanmad\u0131\u011f\u0131 i\u00e7in kural d\u00fczenlenemez." },
        { "EJPVP1350E", "EJPVP1350E: Saklamadan \u00f6nce, ge\u00e7ersiz (k\u0131rm\u0131z\u0131 y\u0131ld\u0131z imi) ba\u011flant\u0131lar\u0131n t\u00fcm\u00fcn\u00fc tamamlay\u0131n." },
        { "EJPVP1351E", "EJPVP1351E: IBM CM havuzunda oturum a\u00e7\u0131lam\u0131yor.  Sistem denetimcinize ba\u015fvurun." },
        { "EJPVP1352E", "EJPVP1352E: Kurallar al\u0131n\u0131rken hata olu\u015ftu." },
        { "EJPVP1353E", "EJPVP1353E: Aritmetik ifadede bir hata var. Y\u00fcr\u00fcrl\u00fckteki kaynak olmayan en az bir kayna\u011f\u0131n se\u00e7ilmi\u015f olmas\u0131na dikkat edin." },
        { "EJPVP1354E", "EJPVP1354E: Se\u00e7ilen \u00f6znitelik ge\u00e7ersiz." },
        { "EJPVP1355E", "EJPVP1355E: \u00d6znitelik belirtilmelidir." },
        { "EJPVP1356E", "EJPVP1356E: De\u011ferlendirme belirtmeden \u00f6nce bir \u00f6znitelik belirtin." },
        { "EJPVP1357E", "EJPVP1357E: De\u011fer belirtmeden \u00f6nce bir \u00f6znitelik belirtin." },
        { "EJPVP1358E", "EJPVP1358E: Ki\u015fiselle\u015ftirme kayna\u011f\u0131 bulunamad\u0131. Y\u00fcr\u00fcrl\u00fckteki projenin kaynak yollar\u0131n\u0131 do\u011frulay\u0131n." },
        { "EJPVP1359E", "EJPVP1359E: De\u011fer girilmedi." },
        { "EJPVP1360E", "EJPVP1360E: Se\u00e7ilen i\u015flemler farkl\u0131 veri tipleri d\u00f6nd\u00fcr\u00fcr. D\u00f6nd\u00fcr\u00fclen verilerin ayn\u0131 tipte olmas\u0131na dikkat edin." },
        { "EJPVP1361E", "EJPVP1361E: E-posta adresi ge\u00e7ersiz.  L\u00fctfen ge\u00e7erli bir e-posta adresi girin." },
        { "EJPVP1362E", "EJPVP1362E: G\u00f6nderenin birden \u00e7ok e-posta adresi olamaz." },
        { "EJPVP1363E", "EJPVP1363E: URI ge\u00e7ersiz.  L\u00fctfen ge\u00e7erli bir URI girin." },
        { "EJPVP1364E", "EJPVP1364E: Aritmetik ifade ge\u00e7ersiz."},
        { "EJPVP1365E", "EJPVP1365E: Tan\u0131t\u0131m ad\u0131 girmediniz." },
        { "EJPVP1366E", "EJPVP1366E: Metin \u015fu karakterleri i\u00e7eremez: \\\\/:*?\'<>|+#%&"},
        { "EJPVP1367E", "EJPVP1367E: Girdi\u011finiz tan\u0131t\u0131m ad\u0131 benzersiz de\u011fil." },
        { "EJPVP1368E", "EJPVP1368E: \u0130\u015flem belirtmeden \u00f6nce bir \u00f6znitelik belirtin."},
        { "EJPVP1369E", "EJPVP1369E: Se\u00e7ilen s\u0131ralama se\u00e7ene\u011fi i\u00e7in s\u0131ralama \u00f6l\u00e7\u00fct\u00fc belirtilmedi." },
        { "EJPVP1370E", "EJPVP1370E: S\u0131n\u0131r art\u0131 bir tamsay\u0131 olmal\u0131d\u0131r." },
        { "EJPVP1371E", "EJPVP1371E: FileNet sunucusuyla ileti\u015fim kurulurken hata saptand\u0131." },
        { "EJPVP1372E", "EJPVP1372E: ''{0}'' adl\u0131 bir nesne zaten var.  L\u00fctfen ba\u015fka bir ad belirtin." },
        { "EJPVP1400E", "EJPVP1400E: Ad, karakter say\u0131s\u0131 \u00fcst s\u0131n\u0131r\u0131 olan {0} karakterden uzun olamaz. Devam etmek i\u00e7in ad\u0131 k\u0131salt\u0131n." },
        { "EJPVP1401E", "EJPVP1401E: S\u0131n\u0131f ad\u0131, karakter say\u0131s\u0131 \u00fcst s\u0131n\u0131r\u0131 olan {0} karakterden uzun olamaz. Devam etmek i\u00e7in ad\u0131 k\u0131salt\u0131n." },
        { "EJPVP1402E", "EJPVP1402E: Tan\u0131m \u00e7ok uzun.  Tan\u0131mlar {0} karakterden az olmal\u0131d\u0131r, bu tan\u0131m {1} karakter i\u00e7eriyor." },
        { "EJPVP1403E", "EJPVP1403E: G\u00f6nderme yap\u0131lan i\u00e7erik noktas\u0131na ili\u015fkin yol \u00e7ok uzun.  Yol uzunlu\u011fu 240 karakterden az olan bir i\u00e7erik noktas\u0131 se\u00e7melisiniz." },
        { "EJPVP1404E", "EJPVP1404E: G\u00f6nderme yap\u0131lan kurala ili\u015fkin yol \u00e7ok uzun.  Yol uzunlu\u011fu 240 karakterden az olan bir kural se\u00e7melisiniz." },
        { "EJPVP5001I", "EJPVP5001I: Tercihler ba\u015far\u0131yla sakland\u0131." },
        { "EJPVP5002I", "EJPVP5002I: Portal uygulamac\u0131\u011f\u0131 yap\u0131lan\u0131\u015f\u0131 ba\u015far\u0131yla sakland\u0131." },
        { "EJPVP5003I", "EJPVP5003I: Ki\u015fiselle\u015ftirme yazma sisteminde sizin taraf\u0131n\u0131zdan g\u00f6r\u00fclebilecek hi\u00e7bir \u00e7al\u0131\u015fma alan\u0131 yok." },
        { "EJPVP5101I", "EJPVP5101I: Ayarlar ba\u015far\u0131yla sakland\u0131" },
        { "EJPVP5301I", "EJPVP5301I: \u00d6\u011fe ya da \u00f6\u011feler ba\u015far\u0131yla kopyaland\u0131." },
        { "EJPVP5401I", "EJPVP5401I: Belirtilen \u00f6\u011fe ya da \u00f6\u011feler ba\u015far\u0131yla silindi." },
        { "EJPVP5501I", "EJPVP5501I: Belirtilen \u00f6\u011fe ya da \u00f6\u011feler \"{0}\" hedefine ba\u015far\u0131yla ta\u015f\u0131nd\u0131." },
        { "EJPVP5601I", "EJPVP5601I: Dosyan\u0131n yukar\u0131 y\u00fcklenmesi ba\u015far\u0131l\u0131 oldu." },
        { "EJPVP5602I", "EJPVP5602I: Dosyan\u0131n yukar\u0131 y\u00fcklenmesi ba\u015far\u0131l\u0131 oldu.  Bu i\u015flem sonucunda bir ya da daha \u00e7ok nesnenin \u00fczerine yaz\u0131ld\u0131." },
        { "EJPVP5701I", "EJPVP5701I: S\u00fcr\u00fcm ba\u015far\u0131yla yarat\u0131ld\u0131." },
        { "EJPVP5801I", "EJPVP5801I: S\u00fcr\u00fcm ba\u015far\u0131yla geri y\u00fcklendi." },
        { "EJPVP6001I", "EJPVP6001I: Yay\u0131nlama i\u015fi ba\u015flat\u0131ld\u0131. {0}" }, 
        { "EJPVP6201I", "EJPVP6201I: Yeni bir \u00f6\u011fe yarat\u0131ld\u0131: \"{0}\"." },
        { "EJPVP6202I", "EJPVP6202I: Kullan\u0131labilecek {0} yeni \u00f6\u011fe var." },
        { "EJPVP6203I", "EJPVP6203I: \u0130\u015flem ba\u015far\u0131yla tamamland\u0131." },
        { "EJPVP9999E", "EJPVP9999E: Bilinmeyen bir hata olu\u015ftu.  Sistem denetimcinize ba\u015fvurun." },
    };
}
