/*
 * Supplies the Czech-language personalization messages as a java.util.ListResourceBundle. A
 * ResourceBundle.getBundle lookup for a Czech locale finds this class through its _cs name suffix.
 * Each entry pairs a message ID key with its localized text, and the text repeats the ID as a
 * prefix so the code stays visible in the displayed string. On the first lookup the base class
 * calls getContents, copies the pairs into its own map, and answers later getString calls from
 * that map. Keys not held here are searched in the parent bundle of the chain, and a
 * MissingResourceException follows if no bundle holds them.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * Ressourcenbundle für Pznressourcen
 */


public class PznMessages_cs extends ListResourceBundle {
    
    /**
     * This is the one abstract method ListResourceBundle requires, and it returns the static table
     * itself rather than building a new array, so every call yields the same object. The base
     * class reads it when its lookup map is first needed, not on each getString call. Each inner
     * array must hold exactly two elements, a String key and a non-null value, because a null in
     * either place makes the base class throw NullPointerException while loading. If a key
     * appeared twice, the later pair would replace the earlier one in the map.
     */
    public Object[][] getContents() {
        // The resources field is a static final initialized when the class loads, which happens
        // before any instance method can run. The reference is therefore never null here, even
        // though the field is declared below this method.
        return resources;
    }

    private static final Object[][] resources = {
    /* Meldungen, die im Konfigurationsmodus verwendet werden */
    {"EJPVP0001E", "EJPVP0001E: Do\u0161lo k nezn\u00e1m\u00e9 chyb\u011b p\u0159i ukl\u00e1d\u00e1n\u00ed portletu. Kontaktujte administr\u00e1tora syst\u00e9mu." },
    {"EJPVP0002E", "EJPVP0002E: Nelze ulo\u017eit u\u017eivatelsk\u00e9 p\u0159edvolby. Kontaktujte administr\u00e1tora syst\u00e9mu." },
    {"EJPVP0003E", "EJPVP0003E: Nelze ulo\u017eit u\u017eivatelsk\u00e9 p\u0159edvolby, proto\u017ee portlet byl zm\u011bn\u011bn. Restartujte v\u00e1\u0161 aplika\u010dn\u00ed server port\u00e1lu WebSphere Portal a operaci zopakujte." },
    {"EJPVP0004E", "EJPVP0004E: Tento portlet nebyl konfigurov\u00e1n. Neexistuj\u00ed \u017e\u00e1dn\u00e1 nastaven\u00ed k zobrazen\u00ed."},
    {"EJPVP0010E", "EJPVP0010E: Nen\u00ed ur\u010deno \u017e\u00e1dn\u00e9 um\u00edst\u011bn\u00ed pro JSP \u0161ablony podrobnost\u00ed." }, 
    {"EJPVP0011E", "EJPVP0011E: Nelze ulo\u017eit va\u0161e nastaven\u00ed do datab\u00e1ze, proto\u017ee portlet byl zm\u011bn\u011bn. Restartujte v\u00e1\u0161 aplika\u010dn\u00ed server port\u00e1lu WebSphere Portal a operaci zopakujte." }, 
    {"EJPVP0012E", "EJPVP0012E: Konfigurace tohoto portletu nebo p\u0159izp\u016fsoben\u00ed se zm\u011bnila v pr\u016fb\u011bhu prov\u00e1d\u011bn\u00ed \u00fapravy. Pokud k tomu op\u011bt dojde, zadejte re\u017eim Konfigurace je\u0161t\u011b jednou a kontaktujte sv\u00e9ho administr\u00e1tora syst\u00e9mu." }, 
    {"EJPVP0013E", "EJPVP0013E: Je t\u0159eba ur\u010dit vlastnost titulku prost\u0159edku" }, 
    {"EJPVP0014E", "EJPVP0014E: Je t\u0159eba ur\u010dit vlastnost podrobnost\u00ed" },
    {"EJPVP0015E", "EJPVP0015E: Je t\u0159eba ur\u010dit vlastnost kategorizace" },
    {"EJPVP0016E", "EJPVP0016E: Nelze se p\u0159ipojit k \u00falo\u017ei\u0161ti Personalizace." },
    
    /* Meldungen, die beim Speichern von Portletparametern verwendet werden */
    {"EJPVP0101E", "EJPVP0101E: Vyskytla se chyba p\u0159i ukl\u00e1d\u00e1n\u00ed nastaven\u00ed konfigurace. Zkuste operaci znovu." }, 
    
    /* Fehlermeldungen f\u00fcr Fehler beim Erstellen eines Zielverzeichnis\speicherorts */
    {"EJPVP0202E", "EJPVP0202E: C\u00edlov\u00e1 cesta \"{0}\" ji\u017e neexistuje." },
    
    /* Fehlermeldungen f\u00fcr Fehler beim Kopieren */
    {"EJPVP0301E", "EJPVP0301E: Kv\u016fli chyb\u011b nebylo mo\u017en\u00e9 okop\u00edrovat zadanou(\u00e9) polo\u017eku(y)." },
    {"EJPVP0303E", "EJPVP0303E: Polo\u017eka s cestou {0} ji\u017e existuje." },
    
    /* Fehlermeldungen f\u00fcr Fehler beim L\u00f6schen */
    {"EJPVP0401E", "EJPVP0401E: K odstran\u011bn\u00ed t\u00e9to polo\u017eky(\u017eek) nem\u00e1te opr\u00e1vn\u011bn\u00ed." },
    {"EJPVP0402E", "EJPVP0402E: P\u0159i odstra\u0148ov\u00e1n\u00ed polo\u017eky/polo\u017eek do\u0161lo k nezn\u00e1m\u00e9 chyb\u011b." },
    
    /* Fehlermeldungen f\u00fcr Fehler beim Verschieben */
    {"EJPVP0501E", "EJPVP0501E: P\u0159i p\u0159esouv\u00e1n\u00ed polo\u017eky/polo\u017eek do \"{0}\" do\u0161lo k nezn\u00e1m\u00e9 chyb\u011b." },
    {"EJPVP0502E", "EJPVP0502E: Vybran\u00fd c\u00edl je jednou z polo\u017eek, kter\u00e9 se p\u0159esouvaj\u00ed." },
    {"EJPVP0503E", "EJPVP0503E: Polo\u017eka s cestou {0} ji\u017e existuje." },

    
    /* Fehlermeldungen f\u00fcr Fehler beim Import */
    {"EJPVP0601E", "EJPVP0601E: P\u0159i p\u0159enosu souboru do\u0161lo k nezn\u00e1m\u00e9 chyb\u011b." },
    {"EJPVP0602E", "EJPVP0602E: Soubor nelze p\u0159en\u00e9st. P\u0159en\u00e1\u0161en\u00fd soubor mus\u00ed m\u00edt jednu z n\u00e1sleduj\u00edc\u00edch p\u0159\u00edpon: {0}." },
    {"EJPVP0603E", "EJPVP0603E: Soubor nelze p\u0159en\u00e9st. P\u0159i \u010dten\u00ed obsahu souboru do\u0161lo k chyb\u011b." },
    {"EJPVP0604E", "EJPVP0604E: Nem\u00e1te opr\u00e1vn\u011bn\u00ed p\u0159en\u00e9st \"{0}\" do tohoto um\u00edst\u011bn\u00ed." },
    {"EJPVP0605E", "EJPVP0605E: Soubor \"{0}\" neexistuje." },
    {"EJPVP0606E", "EJPVP0606E: Soubor nebo soubory k importu ji\u017e v pracovn\u00edm prostoru existuj\u00ed." },
    
    /* Fehlermeldungen f\u00fcr Fehler beim Erstellen einer Version */
    {"EJPVP0701E", "EJPVP0701E: P\u0159i vytv\u00e1\u0159en\u00ed verze do\u0161lo k nezn\u00e1m\u00e9 chyb\u011b." },
    {"EJPVP0702E", "EJPVP0702E: Nem\u00e1te opr\u00e1vn\u011bn\u00ed vytvo\u0159it verzi \"{0}\"." },
    {"EJPVP0703E", "EJPVP0703E: Verze se \u0161t\u00edtkem \"{0}\" ji\u017e existuje." },
    
    /* Fehlermeldungen f\u00fcr Fehler beim Wiederherstellen einer Version */
    {"EJPVP0801E", "EJPVP0801E: P\u0159i obnov\u011b verze do\u0161lo k nezn\u00e1m\u00e9 chyb\u011b." },
    {"EJPVP0802E", "EJPVP0802E: Nem\u00e1te opr\u00e1vn\u011bn\u00ed obnovit verzi \"{0}\" v tomto um\u00edst\u011bn\u00ed \"{1}\"." },
    
    /* Meldungen, die beim Publizieren verwendet werden */
    {"EJPVP1001E", "EJPVP1001E: Nelze za\u010d\u00edt publikovat. Kontaktujte administr\u00e1tora syst\u00e9mu." },
    {"EJPVP1002E", "EJPVP1002E: Lok\u00e1ln\u00ed slu\u017eba publikov\u00e1n\u00ed nebyla dostupn\u00e1 (''{0}'')." },
    {"EJPVP1003E", "EJPVP1003E: \u00dakol publikov\u00e1n\u00ed nemohl b\u00fdt spu\u0161t\u011bn: ''{0}''" },
    {"EJPVP1004E", "EJPVP1004E: Vzd\u00e1len\u00fd publika\u010dn\u00ed server nelze kontaktovat (''{0}'')." },
    {"EJPVP1005E", "EJPVP1005E: Autorizace se nezda\u0159ila - zkontrolujte jm\u00e9no u\u017eivatele a heslo." },
    
    /* Meldungen, die in der Konfigurationstechnologie verwendet werden */
    {"EJPVP1104E", "EJPVP1104E: Objekt je odemknut a zm\u011bny nelze ulo\u017eit." },
    
    /* Meldungen, die im vom Servlet gesteuerten Konfigurations-Code verwendet werden */
    {"EJPVP1201E", "EJPVP1201E: Do\u0161lo k nezn\u00e1m\u00e9 chyb\u011b." },
    {"EJPVP1202E", "EJPVP1202E: K proveden\u00ed zadan\u00e9 operace nem\u00e1te opr\u00e1vn\u011bn\u00ed."},
    {"EJPVP1203E", "EJPVP1203E: \u00dalo\u017ei\u0161t\u011b operaci nepodporuje." },
    {"EJPVP1204E", "EJPVP1204E: Prost\u0159edek nelze vytvo\u0159it pod t\u00edmto ko\u0159enov\u00fdm uzlem" },
    // EJPVP13xxE are validation messages
    
    {"EJPVP1301E", "EJPVP1301E: Mus\u00ed b\u00fdt zad\u00e1n n\u00e1zev." },
    {"EJPVP1302E", "EJPVP1302E: N\u00e1zev je p\u0159\u00edli\u0161 dlouh\u00fd. N\u00e1zev mus\u00ed b\u00fdt krat\u0161\u00ed ne\u017e {0} znak\u016f a tento n\u00e1zev obsahuje {1} znak\u016f." },
    {"EJPVP1303E", "EJPVP1303E: Neplatn\u00fd n\u00e1zev. N\u00e1zev obsahuje tento nepovolen\u00fd znak, resp. tyto nepovolen\u00e9 znaky: ''{0}''" },
    {"EJPVP1304E", "EJPVP1304E: N\u00e1zev ''{0}'' je neplatn\u00fd. Pro tento objekt mus\u00edte zadat platn\u00fd n\u00e1zev." },
    
    {"EJPVP1305E", "EJPVP1305E: Do\u0161lo k chyb\u011b p\u0159i vytv\u00e1\u0159en\u00ed ud\u00e1losti ''{0}''." },   
    {"EJPVP1306E", "EJPVP1306E: Do\u0161lo k chyb\u011b p\u0159i ukl\u00e1d\u00e1n\u00ed ud\u00e1losti ''{0}''." },
    {"EJPVP1307E", "EJPVP1307E: Do\u0161lo k chyb\u011b p\u0159i vytv\u00e1\u0159en\u00ed profilu n\u00e1hledu ''{0}''." },
    {"EJPVP1308E", "EJPVP1308E: Do\u0161lo k chyb\u011b p\u0159i ukl\u00e1d\u00e1n\u00ed profilu n\u00e1hledu ''{0}''." },
    {"EJPVP1309E", "EJPVP1309E: Do\u0161lo k chyb\u011b p\u0159i vytv\u00e1\u0159en\u00ed pravidla ''{0}''." },
    {"EJPVP1310E", "EJPVP1310E: Do\u0161lo k chyb\u011b p\u0159i ukl\u00e1d\u00e1n\u00ed pravidla ''{0}''." },
    {"EJPVP1311E", "EJPVP1311E: Do\u0161lo k chyb\u011b p\u0159i vytv\u00e1\u0159en\u00ed kampan\u011b ''{0}''." },
    {"EJPVP1312E", "EJPVP1312E: Do\u0161lo k chyb\u011b p\u0159i ukl\u00e1d\u00e1n\u00ed kampan\u011b ''{0}''." },
    {"EJPVP1313E", "EJPVP1313E: Do\u0161lo k chyb\u011b p\u0159i vytv\u00e1\u0159en\u00ed mapov\u00e1n\u00ed pravidla ''{0}''." },
    {"EJPVP1314E", "EJPVP1314E: Do\u0161lo k chyb\u011b p\u0159i ukl\u00e1d\u00e1n\u00ed mapov\u00e1n\u00ed pravidla ''{0}''." },
    {"EJPVP1315E", "EJPVP1315E: Do\u0161lo k chyb\u011b p\u0159i vytv\u00e1\u0159en\u00ed definice publika\u010dn\u00edho serveru ''{0}''." },
    {"EJPVP1316E", "EJPVP1316E: Do\u0161lo k chyb\u011b p\u0159i ukl\u00e1d\u00e1n\u00ed definice publika\u010dn\u00edho serveru ''{0}''." },
    {"EJPVP1317E", "EJPVP1317E: Do\u0161lo k chyb\u011b p\u0159i vytv\u00e1\u0159en\u00ed objektu aplikace ''{0}''." },
    {"EJPVP1318E", "EJPVP1318E: Do\u0161lo k chyb\u011b p\u0159i ukl\u00e1d\u00e1n\u00ed objektu aplikace ''{0}''." },
    {"EJPVP1319E", "EJPVP1319E: Do\u0161lo k chyb\u011b p\u0159i vytv\u00e1\u0159en\u00ed obsahu ''{0}''." },    
    {"EJPVP1320E", "EJPVP1320E: Do\u0161lo k chyb\u011b p\u0159i ukl\u00e1d\u00e1n\u00ed obsahu ''{0}''." },
    {"EJPVP1321E", "EJPVP1321E: Do\u0161lo k chyb\u011b p\u0159i vytv\u00e1\u0159en\u00ed slo\u017eky ''{0}''." },
    {"EJPVP1322E", "EJPVP1322E: Do\u0161lo k chyb\u011b p\u0159i ukl\u00e1d\u00e1n\u00ed slo\u017eky ''{0}''." },
    {"EJPVP1323E", "EJPVP1323E: Slo\u017eka nazvan\u00e1 ''{0}'' ji\u017e existuje." },
    {"EJPVP1324E", "EJPVP1324E: Objekt nelze vytvo\u0159it, proto\u017ee byl odebr\u00e1n c\u00edl z \u00falo\u017ei\u0161t\u011b: ''{0}''." },
    {"EJPVP1325E", "EJPVP1325E: Je nutno uv\u00e9st n\u00e1zev t\u0159\u00eddy pro tento objekt aplikace." },
    {"EJPVP1326E", "EJPVP1326E: Je nutno uv\u00e9st kl\u00ed\u010d relace pro tento objekt aplikace." },
    {"EJPVP1327E", "EJPVP1327E: T\u0159\u00eddu objektu aplikace ''{0}'' nelze nal\u00e9zt. Uve\u010fte platnou t\u0159\u00eddu pro tento objekt aplikace." },
    {"EJPVP1328E", "EJPVP1328E: Datum ukon\u010den\u00ed kampan\u011b mus\u00ed n\u00e1sledovat za datem zah\u00e1jen\u00ed kampan\u011b." },
    {"EJPVP1329E", "EJPVP1329E: Zadan\u00e1 kolekce ''{0}'' neexistuje." },
    {"EJPVP1330E", "EJPVP1330E: Je t\u0159eba ur\u010dit n\u00e1zev profilu n\u00e1hledu." },
    {"EJPVP1331E", "EJPVP1331E: Objekt aplikace ''{0}'' neexistuje." },
    {"EJPVP1332E", "EJPVP1332E: Uveden\u00e1 adresa URL c\u00edlov\u00e9ho publika\u010dn\u00edho serveru nen\u00ed \u0159\u00e1dn\u011b sestaven\u00e1 adresa." },
    {"EJPVP1333E", "EJPVP1333E: Je nutno uv\u00e9st t\u0159\u00eddu prost\u0159edk\u016f pro tuto kolekci prost\u0159edk\u016f." },
    {"EJPVP1334E", "EJPVP1334E: Je nutno uv\u00e9st t\u0159\u00eddu dom\u00e9ny pro tuto kolekci prost\u0159edk\u016f." },
    {"EJPVP1335E", "EJPVP1335E: Je nutno zadat t\u0159\u00eddu vedouc\u00edho pro tuto kolekci prost\u0159edk\u016f." },
    {"EJPVP1336E", "EJPVP1336E: Do\u0161lo k chyb\u011b p\u0159i na\u010d\u00edt\u00e1n\u00ed kolekc\u00ed prost\u0159edk\u016f." },
    {"EJPVP1337E", "EJPVP1337E: Do\u0161lo k nezn\u00e1m\u00e9 chyb\u011b p\u0159i p\u0159\u00edstupu k \u00falo\u017ei\u0161ti obsahu: {0}." },
    {"EJPVP1338E", "EJPVP1338E: Nelze vytvo\u0159it dynamickou vlastnost ''{0}''" },  
    {"EJPVP1339E", "EJPVP1339E: Do\u0161lo k chyb\u011b p\u0159i pokusu o odstran\u011bn\u00ed dynamick\u00e9 vlastnosti ''{0}''." },
    {"EJPVP1340E", "EJPVP1340E: Pro toto mapov\u00e1n\u00ed pravidla mus\u00ed b\u00fdt uveden obsah." },
    {"EJPVP1341E", "EJPVP1341E: Pro toto mapov\u00e1n\u00ed pravidla mus\u00ed b\u00fdt uvedeno pravidlo." },
    {"EJPVP1342E", "EJPVP1342E: Datum zah\u00e1jen\u00ed mapov\u00e1n\u00ed pravidla: {1} mus\u00ed p\u0159edch\u00e1zet datum ukon\u010den\u00ed mapov\u00e1n\u00ed pravidla: {0}." },
    {"EJPVP1343E", "EJPVP1343E: Mapov\u00e1n\u00ed pravidla nem\u016f\u017ee za\u010d\u00edt: {0}  p\u0159ed datem zah\u00e1jen\u00ed kampan\u011b: {1}." },
    {"EJPVP1344E", "EJPVP1344E: Datum ukon\u010den\u00ed mapov\u00e1n\u00ed pravidla: {0} nem\u016f\u017ee p\u0159ekra\u010dovat datum ukon\u010den\u00ed kampan\u011b: {1}." },
    {"EJPVP1345E", "EJPVP1345E: Nelze nal\u00e9zt nad\u0159\u00edzenou kampa\u0148 tohoto mapov\u00e1n\u00ed pravidla." },
    {"EJPVP1346E", "EJPVP1346E: Je nutno uv\u00e9st platn\u00e9 pravidlo pro seznam u\u017eivatel\u016f." },
    {"EJPVP1347E", "EJPVP1347E: Je nutno ur\u010dit platn\u00e9 pravidlo k proveden\u00ed." },
    {"EJPVP1348E", "EJPVP1348E: Pravidlo ''{0}'' neozna\u010duje pravidlo, tak\u017ee jej nelze upravit." },
    {"EJPVP1349E", "EJPVP1349E: Pravidlo ''{0}'' nebylo definov\u00e1no, tak\u017ee jej nelze upravit." },
    {"EJPVP1350E", "EJPVP1350E: P\u0159ed ulo\u017een\u00edm dokon\u010dete v\u0161echny neplatn\u00e9 odkazy (ozna\u010den\u00e9 \u010dervenou hv\u011bzdi\u010dkou)." },
    {"EJPVP1351E", "EJPVP1351E: Nelze se p\u0159ihl\u00e1sit k \u00falo\u017ei\u0161ti IBM CM. Kontaktujte administr\u00e1tora syst\u00e9mu." },
    {"EJPVP1352E", "EJPVP1352E: Do\u0161lo k chyb\u011b p\u0159i na\u010d\u00edt\u00e1n\u00ed pravidel." },
    {"EJPVP1353E", "EJPVP1353E: Aritmetick\u00fd v\u00fdraz obsahuje chybu. Ujist\u011bte se, \u017ee je vybr\u00e1n nejm\u00e9n\u011b jeden neaktu\u00e1ln\u00ed prost\u0159edek." },
    {"EJPVP1354E", "EJPVP1354E: Vybran\u00fd atribut nen\u00ed platn\u00fd." },
    {"EJPVP1355E", "EJPVP1355E: Mus\u00ed b\u00fdt ur\u010den atribut" },
    {"EJPVP1356E", "EJPVP1356E: Zadejte atribut p\u0159ed ur\u010den\u00edm vyhodnocen\u00ed." },
    {"EJPVP1357E", "EJPVP1357E: Zadejte atribut p\u0159ed ur\u010den\u00edm hodnoty." },
    {"EJPVP1358E", "EJPVP1358E: Nebyly nalezeny prost\u0159edky P\u0159izp\u016fsoben\u00ed (Personalization). Dbejte na to, aby aktu\u00e1ln\u00ed projekt m\u011bl spr\u00e1vn\u00e9 cesty k prost\u0159edk\u016fm." },
    {"EJPVP1359E", "EJPVP1359E: Nebyla zad\u00e1na \u017e\u00e1dn\u00e1 hodnota." },
    {"EJPVP1360E", "EJPVP1360E: Vybran\u00e9 akce vrac\u00ed r\u016fzn\u00e9 datov\u00e9 typy. Zajist\u011bte, aby vr\u00e1cen\u00e1 data byla stejn\u00e9ho typu." },
    {"EJPVP1361E", "EJPVP1361E: Neplatn\u00e1 e-mailov\u00e1 adresa. Zadejte platnou e-mailovou adresu." },
    {"EJPVP1362E", "EJPVP1362E: Odesilatel nem\u016f\u017ee m\u00edt v\u00edce ne\u017e jednu e-mailovou adresu." },
    {"EJPVP1363E", "EJPVP1363E: Neplatn\u00e9 URI. Zadejte platn\u00e9 URI." },
    {"EJPVP1364E", "EJPVP1364E: Aritmetick\u00fd v\u00fdraz nen\u00ed platn\u00fd." },
    {"EJPVP1365E", "EJPVP1365E: Nezadali jste n\u00e1zev profilu." },
    {"EJPVP1366E", "EJPVP1366E: Text nesm\u00ed obsahovat \u017e\u00e1dn\u00fd z n\u00e1sleduj\u00edc\u00edch znak\u016f: \\\\/:*?'<>|+#%&." },
    {"EJPVP1367E", "EJPVP1367E: N\u00e1zev zadan\u00e9ho profilu nen\u00ed jedine\u010dn\u00fd." },
    {"EJPVP1368E", "EJPVP1368E: Zadejte atribut p\u0159ed ur\u010den\u00edm akce." },
    {"EJPVP1369E", "EJPVP1369E: Nebyla ur\u010dena \u017e\u00e1dn\u00e1 krit\u00e9ria pro \u0159azen\u00ed u vybran\u00e9 volby \u0159azen\u00ed." },
    {"EJPVP1370E", "EJPVP1370E: Limit mus\u00ed b\u00fdt kladn\u00e9 cel\u00e9 \u010d\u00edslo." },
    {"EJPVP1371E", "EJPVP1371E: Do\u0161lo k chyb\u011b p\u0159i kontaktov\u00e1n\u00ed serveru FileNet." },
    {"EJPVP1372E", "EJPVP1372E: Objekt s n\u00e1zvem ''{0}'' ji\u017e existuje. Uve\u010fte jin\u00fd n\u00e1zev." },
    
    {"EJPVP1400E", "EJPVP1400E: N\u00e1zev nesm\u00ed p\u0159ekro\u010dit maxim\u00e1ln\u00ed d\u00e9lku {0} znak\u016f. Chcete-li pokra\u010dovat, zkra\u0165te n\u00e1zev." },
    {"EJPVP1401E", "EJPVP1401E: N\u00e1zev t\u0159\u00eddy nesm\u00ed p\u0159ekro\u010dit maxim\u00e1ln\u00ed povolenou d\u00e9lku {0} znak\u016f. Chcete-li pokra\u010dovat, zkra\u0165te n\u00e1zev." },
    {"EJPVP1402E", "EJPVP1402E: Popis je p\u0159\u00edli\u0161 dlouh\u00fd. Popisy mus\u00ed b\u00fdt krat\u0161\u00ed ne\u017e {0} znak\u016f a tento popis obsahuje {1} znak\u016f." },
    {"EJPVP1403E", "EJPVP1403E: Cesta k odkazovan\u00e9mu obsahu je p\u0159\u00edli\u0161 dlouh\u00e1. Mus\u00edte vybrat obsah s d\u00e9lkou cesty men\u0161\u00ed ne\u017e 240 znak\u016f." },
    {"EJPVP1404E", "EJPVP1404E: Cesta k odkazovan\u00e9mu pravidlu je p\u0159\u00edli\u0161 dlouh\u00e1. Mus\u00edte vybrat pravidlo s d\u00e9lkou cesty men\u0161\u00ed ne\u017e 240 znak\u016f." },
    

    /* Erfolgsmeldungen */
    {"EJPVP5001I", "EJPVP5001I: P\u0159edvolby byly \u00fasp\u011b\u0161n\u011b ulo\u017eeny." },
    {"EJPVP5002I", "EJPVP5002I: Konfigurace portletu byla \u00fasp\u011b\u0161n\u011b ulo\u017eena." },

    {"EJPVP5003I", "EJPVP5003I: V redak\u010dn\u00edm syst\u00e9mu P\u0159izp\u016fsoben\u00ed (Personalization) se v\u00e1m nezobrazuj\u00ed \u017e\u00e1dn\u00e9 projekty."},

    {"EJPVP5101I", "EJPVP5101I: Nastaven\u00ed byla \u00fasp\u011b\u0161n\u011b ulo\u017eena." },

    {"EJPVP5301I", "EJPVP5301I: Polo\u017eka(y) zkop\u00edrov\u00e1na(y) \u00fasp\u011b\u0161n\u011b." },

    {"EJPVP5401I", "EJPVP5401I: Zadan\u00e1 polo\u017eka nebo polo\u017eky byly \u00fasp\u011b\u0161n\u011b odstran\u011bny." },

    {"EJPVP5501I", "EJPVP5501I: Zadan\u00e1 polo\u017eka nebo polo\u017eky byly \u00fasp\u011b\u0161n\u011b p\u0159esunuty do \"{0}\"." },

    {"EJPVP5601I", "EJPVP5601I: Soubor \u00fasp\u011b\u0161n\u011b p\u0159enesen." },
    {"EJPVP5602I", "EJPVP5602I: Soubor \u00fasp\u011b\u0161n\u011b p\u0159enesen. Jeden nebo v\u00edce objekt\u016f bylo p\u0159enosem p\u0159eps\u00e1no." },

    {"EJPVP5701I", "EJPVP5701I: Verze byla \u00fasp\u011b\u0161n\u011b vytvo\u0159ena." },


    {"EJPVP5801I", "EJPVP5801I: Verze byla \u00fasp\u011b\u0161n\u011b obnovena." },

    {"EJPVP6001I", "EJPVP6001I: \u00dakol publikov\u00e1n\u00ed byl spu\u0161t\u011bn. {0}"},

    {"EJPVP6201I", "EJPVP6201I: Byla vytvo\u0159ena nov\u00e1 polo\u017eka: \"{0}\"."},
    {"EJPVP6202I", "EJPVP6202I: K dispozici je {0} nov\u00fdch polo\u017eek."},
    {"EJPVP6203I", "EJPVP6203I: Operace byla \u00fasp\u011b\u0161n\u011b dokon\u010dena."},


    /* Generische Fehlermeldung */
    {"EJPVP9999E", "EJPVP9999E: Do\u0161lo k nezn\u00e1m\u00e9 chyb\u011b. Kontaktujte administr\u00e1tora syst\u00e9mu." }
    
    };
}
