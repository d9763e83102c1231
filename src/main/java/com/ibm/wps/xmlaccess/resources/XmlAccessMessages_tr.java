/*
 * Supplies Turkish text for the XML access command-line client as a ListResourceBundle, where each
 * row pairs a lookup key with its message string. The standard ResourceBundle lookup calls
 * getContents to read the table and then answers getString or getObject by key. Keys not found
 * here are resolved through the bundle's parent chain, if the lookup has set one. Several messages
 * hold MessageFormat-style placeholders such as {0}, so callers must substitute arguments before
 * showing them. The large usage entry is a complete help text, built from concatenated lines with
 * tabs for indentation.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the _tr suffix when asked for a Turkish locale, and
 * creates it by reflection. For that to work the class must stay public and keep a public
 * no-argument constructor, which here is the implicit default one. Renaming the class or its
 * package would stop the locale lookup from finding it.
 */
public class XmlAccessMessages_tr extends ListResourceBundle {

    /**
     * ListResourceBundle calls this method to build its key index, normally once, when the first
     * key is looked up. Each row must be a two-element pair with a String key first and a non-null
     * value second. A null key or value makes loading fail with a NullPointerException, and a
     * wrong element type fails with a ClassCastException. Keys should be unique because the index
     * keeps one value per key.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static table directly, so every call sees the same rows. The keys
        // must match, letter for letter, the spellings the caller passes, including recieveError.
        // For example, connRetry takes two arguments formatted as whole numbers, so the values 2
        // and 5 appear as 2 and 5 in the retry message. errorNoValue needs two arguments, {0} and
        // {1}, while most other placeholders need only {0}.
        return resources;
    }

    /*   List of Resources. Key - Value */
    private static final Object[][] resources = {
            {"usage", "EJPXB0001I: Komut sat\u0131r\u0131 de\u011fi\u015ftirgeleri: \n"
                + "\t -in <xml giri\u015f dosyas\u0131>\n"
                + "\t[-user <kullan\u0131c\u0131 ad\u0131>]\n"
                + "\t\tAtlan\u0131rsa, konsol \u00fczerinden sorgulan\u0131r\n"
                + "\t[-password <parola>]\n"
                + "\t\tAtlan\u0131rsa, konsol \u00fczerinden sorgulan\u0131r\n"
                + "\t[-useEncryptedCredentials <dosya>]\n"
                + "\t\tKullan\u0131c\u0131 ad\u0131 ve parola \u00f6zellikler dosyas\u0131ndan al\u0131n\u0131r. Dosya, \u015fifelenmi\u015f parolayla g\u00fcncellenir.\n"
                + "\t[-noUpdateProperties]\n"
                + "\t\t\u015eifelenmi\u015f parola \u00f6zellikler dosyas\u0131na geri saklanmaz.\n"
                + "\t[-out <\u00e7\u0131k\u0131\u015f dosyas\u0131>]\n"
                + "\t\tvarsay\u0131lan: standart \u00e7\u0131k\u0131\u015fa yaz\u0131l\u0131r\n" + "\t[-url <portal yap\u0131land\u0131rmas\u0131 URL>]\n"
                + "\t\tvarsay\u0131lan: http://localhost/wps/config\n"
                + "\t[-attempts <ba\u011flanma giri\u015fimi \u00fcst s\u0131n\u0131r\u0131>]\n"
                + "\t\tvarsay\u0131lan: 1 giri\u015fim, yeniden deneme yok\n"
                + "\t[-truststore <HTTPS i\u00e7in g\u00fcvenilirlik deposunun dosya ad\u0131>]\n"
                + "\t\tvarsay\u0131lan: $JAVA_HOME/lib/security/cacerts\n"
                + "\t[-trustpwd <HTTPS i\u00e7in g\u00fcvenilirlik deposunun parolas\u0131>]\n"
                + "\t\tvarsay\u0131lan: <empty>\n"
                + "\t[-trusttype <HTTPS i\u00e7in g\u00fcvenilirlik deposunun dosya tipi>]\n"
                + "\t\tvarsay\u0131lan: jks\n"
                + "\t[-keystore <HTTPS i\u00e7in anahtar deposunun dosya ad\u0131>]\n"
                + "\t\tvarsay\u0131lan: $JAVA_HOME/lib/security/cacerts\n"
                + "\t[-keypwd <HTTPS i\u00e7in anahtar deposunun parolas\u0131>]\n"
                + "\t\tvarsay\u0131lan: <empty>\n"
                + "\t[-keytype <HTTPS i\u00e7in anahtar deposunun dosya tipi>]\n"
                + "\t\tvarsay\u0131lan: jks\n"
                + "\t[-credentialexport]\n"
                + "\t\tkimlik bilgisi g\u00fcvenlik dizgilerinin d\u0131\u015fa ve i\u00e7e aktar\u0131lmas\u0131n\u0131 etkinle\u015ftirir\n"
                + "\t[-protocol <protokol>]\n"
                + "\t\tprotokol\u00fc se\u00e7er (portal yap\u0131land\u0131rmas\u0131 UTL adresi https:'yi belirtiyorsa;\n"
                + "\t\tbelirtmiyorsa, bu de\u011fi\u015ftirge yoksay\u0131l\u0131r).\n" + "\t\tdefault: SSL\n"
                + "\t[-encryptionPassphrase <ge\u00e7i\u015ft\u00fcmceci\u011fi>]\n"
                + "\t\tkimlik bilgisi \u015fifrelemesi ve \u015fifre a\u00e7\u0131lmas\u0131 i\u00e7in ge\u00e7i\u015f t\u00fcmceci\u011fi"},

            {"fileInMsg", "EJPXB0002I: {0} giri\u015f dosyas\u0131 okunuyor"},
            {"fileInError", "EJPXB0003E: Dosya okunurken bir hata olu\u015ftu"},
            {"fileOutMsg", "EJPXB0004I: {0} \u00e7\u0131k\u0131\u015f dosyas\u0131 yaz\u0131l\u0131yor"},
            {"fileOutError", "EJPXB0005E: Dosya yaz\u0131l\u0131rken bir hata olu\u015ftu"},
            {"urlMsg", "EJPXB0006I: {0} URL adresine ba\u011flan\u0131l\u0131yor."},
            {"urlError", "EJPXB0007E: Portal yap\u0131land\u0131rmas\u0131 URL adresi ge\u00e7ersiz."},
            {"connRetry", "EJPXB0008I: Ba\u011flant\u0131 yeniden deneniyor: ({0,number,integer} / {1,number,integer})"},
            {"connFailed", "EJPXB0009E: Portala ba\u011flan\u0131lamad\u0131."},
            {"sendError", "EJPXB0010E: \u0130stek g\u00f6nderilirken bir hata olu\u015ftu"},
            {"reqOk", "EJPXB0011I: \u0130stek kabul edildi."},
            {"reqError", "EJPXB0012E: XMLAccess iste\u011fi http durum kodu {0} ile ba\u015far\u0131s\u0131z oldu."},
            {"recieveError", "EJPXB0013E: Yan\u0131t al\u0131n\u0131rken bir hata olu\u015ftu"},
            {"attributeMissing", "EJPXB0014E: \u015eu \u00f6znitelikler gereklidir: in, user, password."},
            {"errorOnServer", "EJPXB0015E: Sunucu yan\u0131t\u0131 bir hatay\u0131 g\u00f6steriyor."},
            {"errorOnClient", "EJPXB0016E: \u0130stemcide bir hata olu\u015ftu: {0}"},
            {"fileNotFoundError", "EJPXB0017E: {0} dosyas\u0131 bulunamad\u0131."},
            {"fileLockedError", "EJPXB0018E: {0} dosyas\u0131 ba\u015fka bir i\u015flem taraf\u0131ndan kilitlendi."},
            {"errorInFile","EJPXB0019E: Sunucu yan\u0131t\u0131 bir hatay\u0131 g\u00f6steriyor. XmlAccess hatas\u0131n\u0131n durumu ve ayr\u0131nt\u0131lar\u0131 i\u00e7in {0} dosyas\u0131na bak\u0131n."},
            {"completedSuccessfully","EJPXB0020I: \u0130stek sunucuda ba\u015far\u0131yla i\u015flendi."},
            {"warningOnServer","EJPXB0021W: \u0130stek sunucuda ba\u015far\u0131yla i\u015flendi, ancak i\u015fleme s\u0131ras\u0131nda uyar\u0131lar saptand\u0131."},
            {"warningInFile","EJPXB0022W: \u0130stek sunucuda ba\u015far\u0131yla i\u015flendi, ancak i\u015fleme s\u0131ras\u0131nda uyar\u0131lar saptand\u0131. XmlAccess uyar\u0131lar\u0131n\u0131n ayr\u0131nt\u0131lar\u0131 i\u00e7in {0} dosyas\u0131na bak\u0131n."},
            {"askForCredential", "EJPXB0023I: Ba\u011flant\u0131 kimlik do\u011frulanmas\u0131 gerektiriyor. L\u00fctfen kullan\u0131c\u0131 ad\u0131 ve parola belirtin."},
            {"askForUsername", "EJPXB0024I: L\u00fctfen kullan\u0131c\u0131 ad\u0131n\u0131 girin:"},
            {"askForPassword", "EJPXB0025I: L\u00fctfen parolay\u0131 girin:"},
            {"errorNoValue", "EJPXB0026E: {1} dosyas\u0131nda {0} \u00f6zelli\u011fi yok ya da de\u011feri yok."},
            {"errorNoBackup", "EJPXB0027E: {0} yedek dosyas\u0131 yarat\u0131lam\u0131yor."},
            {"errorNoSave", "EJPXB0028I: \u015eifrelenmi\u015f parola {0} \u00f6zellikler dosyas\u0131na yaz\u0131lam\u0131yor"}
    };
}
