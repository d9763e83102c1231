/*
 * Holds the Croatian wording of the XMLAccess client's console messages as key and text rows for
 * Java's ListResourceBundle. The resources table is the only state: getContents exposes it, and
 * the base class turns it into a key lookup when the bundle is first queried. Each entry pairs a
 * key with a MessageFormat pattern. The message identifier before each colon is the same as in the
 * French and Hungarian bundles, so only the wording after it differs.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle chooses this class for a Croatian locale because of the _hr suffix on
 * the shared base name. Keys it lacks resolve through the parent bundle.
 */
public class XmlAccessMessages_hr extends ListResourceBundle {
	/**
	 * Rows are {key, pattern}, and placeholders are filled by argument position. errorNoValue
	 * takes the property as {0} and the file as {1}, so the arguments "user" and
	 * "creds.properties" give "Svojstvo user u datoteci creds.properties ne postoji ili nema
	 * vrijednost." after the identifier. connRetry with 1 and 3 ends in "(1 od 3)". The usage row
	 * has no placeholders and lays out its option list with \n and \t.
	 */
	private static final Object[][] resources = {
    {"askForCredential", "EJPXB0023I: Povezivanje zahtijeva provjeru identiteta. Molim navedite korisnika i lozinku."},
    {"askForPassword", "EJPXB0025I: Molim unesite lozinku:"},
    {"askForUsername", "EJPXB0024I: Molim, unesite korisničko ime:"},
    {"attributeMissing", "EJPXB0014E: Potrebni su sljedeći atributi: in, user, password."},
    {"completedSuccessfully", "EJPXB0020I: Zahtjev je uspješno obrađen na poslužitelju."},
    {"connFailed", "EJPXB0009E: Nije moguće povezivanje s portalom."},
    {"connRetry", "EJPXB0008I: Ponovni pokušaj povezivanja: ({0,number,integer} od {1,number,integer})"},
    {"errorInFile", "EJPXB0019E: Odgovor poslužitelja ukazuje na grešku. Za status i detalje XmlAccess greške pogledajte datoteku {0}."},
    {"errorNoBackup", "EJPXB0027E: Ne može se stvoriti datoteka sigurnosne kopije {0}"},
    {"errorNoSave", "EJPXB0028I: Ne može se spremiti šifrirana lozinka u datoteku svojstava {0}"},
    {"errorNoValue", "EJPXB0026E: Svojstvo {0} u datoteci {1} ne postoji ili nema vrijednost."},
    {"errorOnClient", "EJPXB0016E: Dogodila se greška na klijentu: {0}"},
    {"errorOnServer", "EJPXB0015E: Odgovor poslužitelja ukazuje na grešku."},
    {"fileInError", "EJPXB0003E: Dogodila se greška tijekom čitanja datoteke."},
    {"fileInMsg", "EJPXB0002I: Čitanje ulazne datoteke {0}"},
    {"fileLockedError", "EJPXB0018E: Datoteka {0} je zaključana od strane drugog procesa."},
    {"fileNotFoundError", "EJPXB0017E: Datoteka {0} nije nađena."},
    {"fileOutError", "EJPXB0005E: Dogodila se greška prilikom pisanja izlaza."},
    {"fileOutMsg", "EJPXB0004I: Pisanje izlazne datoteke {0}"},
    {"recieveError", "EJPXB0013E: Dogodila se greška prilikom primanja odgovora."},
    {"reqError", "EJPXB0012E: XMLAccess zahtjev nije uspio uz http kod statusa {0}."},
    {"reqOk", "EJPXB0011I: Zahtjev je prihvaćen."},
    {"sendError", "EJPXB0010E: Dogodila se greška prilikom slanju zahtjeva."},
    {"urlError", "EJPXB0007E: URL konfiguracije portala nije ispravan."},
    {"urlMsg", "EJPXB0006I: Povezivanje s URL-om {0}"},
    {"usage", "EJPXB0001I: Parametri reda za naredbe: \n\t -in <xml ulazna datoteka>\n\t[-user <korisničke ime>]\n\t\tAko se izostavi, tražit će se na konzoli\n\t[-password <lozinka>]\n\t\tAko se izostavi, tražit će se na konzoli\n\t[-useEncryptedCredentials <datoteka>]\n\t\tDohvaća korisničko ime i lozinku iz datoteke svojstava. Ažurirajte datoteku sa šifriranom lozinkom.\n\t[-noUpdateProperties]\n\t\tNemoj spremiti šifriranu lozinku natrag u datoteku svojstava.\n\t[-out <output file>]\n\t\tdefault: pisanje u stdout\n\t[-url <portal config URL>]\n\t\tdefault: http://localhost/wps/config\n\t[-attempts <max. pokušaja povezivanja>]\n\t\tdefault: 1 pokušaj bez ponavljanja\n\t[-truststore <naziv datoteke spremišta certifikata za HTTPS>]\n\t\tdefault: $JAVA_HOME/lib/security/cacerts\n\t[-trustpwd <lozinka spremišta certifikata za HTTPS>]\n\t\tdefault: <empty>\n\t[-trusttype <tip datoteke spremišta certifikata za HTTPS>]\n\t\tdefault: jks\n\t[-keystore <naziv datoteke spremišta ključeva za HTTPS>]\n\t\tdefault: $JAVA_HOME/lib/security/cacerts\n\t[-keypwd <lozinka spremišta ključeva za HTTPS>]\n\t\tdefault: <empty>\n\t[-keytype <tip datoteke spremišta ključeva za HTTPS>]\n\t\tdefault: jks\n\t[-credentialexport]\n\t\tomogućava eksport i import vjerodajnica\n\t[-protocol <protocol>]\n\t\tizabire protokol (ako URL konfiguracije portala \n\t\tspecificira https:, u suprotnom, ovaj parametar se zanemaruje).\n\t\tdefault: SSL\n\t[-encryptionPassphrase <rečenica za prolaz>]\n\t\trečenica za prolaz za šifriranje i dešifriranje vjerodajnica"},
    {"warningInFile", "EJPXB0022W: Zahtjev je uspješno obrađen na poslužitelju, ali su se pojavila upozorenja tijekom obrade. Za detalje XmlAccess upozorenja pogledajte datoteku {0}."},
    {"warningOnServer", "EJPXB0021W: Zahtjev je uspješno obrađen na poslužitelju, ali su se pojavila upozorenja tijekom obrade."}
  };
  /**
   * ListResourceBundle calls this when it builds its lookup. Every row must have a non-null key
   * and value, or loading throws NullPointerException.
   */
  @Override
  public Object[][] getContents() {
    // Hands back the static array directly, with no copy, so all calls share one instance.
    return resources;
  }
}
