/*
 * Provides the Hungarian messages of the XMLAccess command-line client as rows of key and text for
 * Java's ListResourceBundle. These cover authentication prompts, connection and transfer errors,
 * server results and the full option help. The single static table is passed through getContents
 * to the base class, which indexes it by key. Every text begins with the same identifier used for
 * that key in the other locales, followed by the Hungarian wording. Placeholders in MessageFormat
 * syntax are substituted when the message is formatted.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * Located by the _hu suffix when a Hungarian locale is requested for the XmlAccessMessages base
 * name. Lookups for keys missing from this table continue in the parent bundle.
 */
public class XmlAccessMessages_hu extends ListResourceBundle {
	/**
	 * Word order differs from the other languages, but placeholder numbers stay tied to argument
	 * position. reqError puts {0} before the noun, so status 401 gives "Az XMLAccess kérés 401
	 * http állapotkóddal meghiúsult." connRetry with 2 and 4 ends in "(2 / 4)", using a slash
	 * where the French and Croatian texts use a word. The a(z) forms stand in for the article
	 * because the inserted name is not known in advance.
	 */
	private static final Object[][] resources = {
    {"askForCredential", "EJPXB0023I: A kapcsolat hitelesítést igényel. Adja meg a felhasználót és jelszót."},
    {"askForPassword", "EJPXB0025I: Adja meg a jelszót:"},
    {"askForUsername", "EJPXB0024I: Adja meg a felhasználónevet:"},
    {"attributeMissing", "EJPXB0014E: A következő attribútumok kötelezők: in, user, password."},
    {"completedSuccessfully", "EJPXB0020I: A kérés sikeresen fel lett dolgozva a kiszolgálón."},
    {"connFailed", "EJPXB0009E: Nem lehet csatlakozni a portálhoz."},
    {"connRetry", "EJPXB0008I: Kapcsolat újrapróbálása: ({0,number,integer} / {1,number,integer})"},
    {"errorInFile", "EJPXB0019E: A kiszolgáló válasza hibát jelez. Az XmlAccess hiba állapotáért és részleteiért tekintse meg a(z) {0} fájlt."},
    {"errorNoBackup", "EJPXB0027E: Nem hozható létre a(z) {0} biztonsági mentés fájl."},
    {"errorNoSave", "EJPXB0028I: A titkosított jelszó nem menthető a(z) {0} tulajdonságfájlba."},
    {"errorNoValue", "EJPXB0026E: A(z) {0} tulajdonság a(z) {1} fájlban nem létezik vagy nincs értéke."},
    {"errorOnClient", "EJPXB0016E: Hiba történt az ügyfélen: {0}"},
    {"errorOnServer", "EJPXB0015E: A kiszolgáló válasza hibát jelez."},
    {"fileInError", "EJPXB0003E: Hiba történt a fájl beolvasásakor."},
    {"fileInMsg", "EJPXB0002I: A(z) {0} bemeneti fájl beolvasása"},
    {"fileLockedError", "EJPXB0018E: A(z) {0} fájlt egy másik folyamat zárolja."},
    {"fileNotFoundError", "EJPXB0017E: A(z) {0} fájl nem található."},
    {"fileOutError", "EJPXB0005E: Hiba történt a kimenet írásakor."},
    {"fileOutMsg", "EJPXB0004I: A(z) {0} kimeneti fájl írása"},
    {"recieveError", "EJPXB0013E: Hiba történt a válasz fogadásakor."},
    {"reqError", "EJPXB0012E: Az XMLAccess kérés {0} http állapotkóddal meghiúsult."},
    {"reqOk", "EJPXB0011I: A kérés el lett fogadva."},
    {"sendError", "EJPXB0010E: Hiba történt a kérés elküldésekor."},
    {"urlError", "EJPXB0007E: A portál konfigurációs URL érvénytelen."},
    {"urlMsg", "EJPXB0006I: Csatlakozás a(z) {0} URL címhez"},
    {"usage", "EJPXB0001I: Parancssori paraméterek: \n\t -in <xml bemeneti fájl>\n\t[-user <felhasználónév>]\n\t\tElhagyása esetén a konzolon keresztül lesz lekérdezve\n\t[-password <jelszó>]\n\t\tElhagyása esetén a konzolon keresztül lesz lekérdezve\n\t[-useEncryptedCredentials <fájl>]\n\t\tFelhasználónév és jelszó lekérése tulajdonságfájlból. Fájl frissítése titkosított jelszóval. \n\t[-noUpdateProperties]\n\t\tNe legyen mentve a titkosított jelszó vissza a tulajdonságfájlba.\n\t[-out <kimeneti fájl>]\n\t\talapértelmezés: írás az stdout kimenetre\n\t[-url <portál konfigurációs URL>]\n\t\talapértelmezés: http://localhost/wps/config\n\t[-attempts <max. csatlakozási kísérlet>]\n\t\talapértelmezés: 1 kísérlet, nincs újrapróbálkozás\n\t[-truststore <HTTPS esetén a tanúsítványtároló fájlneve>]\n\t\talapértelmezés: $JAVA_HOME/lib/security/cacerts\n\t[-trustpwd <HTTPS esetén a tanúsítványtároló jelszava>]\n\t\talapértelmezés: <empty>\n\t[-trusttype <HTTPS esetén a tanúsítványtároló fájltípusa>]\n\t\talapértelmezés: jks\n\t[-keystore <HTTPS esetén a kulcstároló fájlneve>]\n\t\talapértelmezés: $JAVA_HOME/lib/security/cacerts\n\t[-keypwd <HTTPS esetén a kulcstároló jelszava>]\n\t\talapértelmezés: <empty>\n\t[-keytype <HTTPS esetén a kulcstároló fájltípusa>]\n\t\talapértelmezés: jks\n\t[-credentialexport]\n\t\thitelesítési titkok exportálásának és importálásának engedélyezése\n\t[-protocol <protokoll>]\n\t\tprotokoll kiválasztása (ha a megadott portál konfigurációs URL \n\t\thttps:, egyébként ez a paraméter figyelmen kívül marad). \n\t\talapértelmezés: SSL\n\t[-encryptionPassphrase <jelmondat>]\n\t\ta hitelesítés titkosításához és visszafejtéséhez használt jelmondat"},
    {"warningInFile", "EJPXB0022W: A kérés sikeresen fel lett dolgozva a kiszolgálón, azonban a program figyelmeztetésekbe ütközött a feldolgozás során. Az XmlAccess figyelmeztetések részleteiért tekintse meg a(z) {0} fájlt."},
    {"warningOnServer", "EJPXB0021W: A kérés sikeresen fel lett dolgozva a kiszolgálón, azonban a program figyelmeztetésekbe ütközött a feldolgozás során."}
  };
  /**
   * Invoked by the ListResourceBundle base class to obtain the rows. Keys and values in them must
   * be non-null for the lookup to load.
   */
  @Override
  public Object[][] getContents() {
    // Returns the same static array on every call, with no copy made.
    return resources;
  }
}
