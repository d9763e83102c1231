/*
 * Holds the Slovenian versions of the XmlAccess client's messages under the same 28 keys as the
 * Slovak and Swedish bundles in this package, so one key lookup yields the text for whichever
 * locale ResourceBundle resolves. The table is a static array filled at class load and handed to
 * the bundle framework through getContents, which turns the pairs into a key map on first use. The
 * texts keep the fixed identifier prefix and the numbered placeholders that callers fill at format
 * time.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * Selected by ResourceBundle.getBundle through the _sl suffix; any key absent here is looked up in
 * the parent bundle instead.
 */
public class XmlAccessMessages_sl extends ListResourceBundle {

	/**
	 * Rows pair a String key with its text, and keys must match exactly what callers request,
	 * including the spelling recieveError. Placeholders are positional, so errorNoValue with
	 * arguments "user" and "a.properties" puts "user" at {0} and "a.properties" at {1} wherever
	 * the sentence places them. The usage entry is split into adjacent literals joined with +.
	 * Because all of them are constants, they fold into one string and the entry stays a single
	 * value. Option names such as -in and -user are kept verbatim.
	 */
	private static final Object[][] resources = new Object[][] { {
			"askForCredential",
			"EJPXB0023I: Povezava zahteva overjanje. Podajte uporabnika in geslo." },

			{ "askForPassword", "EJPXB0025I: Vnesite geslo:" },

			{ "askForUsername", "EJPXB0024I: Vnesite uporabni\u0161ko ime:" },

			{
					"attributeMissing",
					"EJPXB0014E: Naslednji atributi so zahtevani: in, user, password." },

			{ "completedSuccessfully",
					"EJPXB0020I: Zahteva na stre\u017eniku je bila uspe\u0161no obdelana." },

			{ "connFailed",
					"EJPXB0009E: Povezave s portalom ni bilo mogo\u010de vzpostaviti." },

			{ "connRetry",
					"EJPXB0008I: Vnovi\u010den poskus povezave : ({0,number,integer} od {1,number,integer})" },

			{
					"errorInFile",
					"EJPXB0019E: Odgovor stre\u017enika ka\u017ee na napako. Za status in podrobnosti napake XmlAccess glejte datoteko {0}." },

			{ "errorNoBackup",
					"EJPXB0027E: Varnostne datoteke {0} ni mogo\u010de izdelati." },

			{
					"errorNoSave",
					"EJPXB0028I: \u0160ifriranega gesla ni mogo\u010de shraniti v datoteko lastnosti {0}." },

			{
					"errorNoValue",
					"EJPXB0026E: Lastnost {0} v datoteki {1} ne obstaja ali nima vrednosti." },

			{ "errorOnClient",
					"EJPXB0016E: Na odjemalcu {0} je pri\u0161lo do napake" },

			{ "errorOnServer",
					"EJPXB0015E: Odgovor stre\u017enika ka\u017ee na napako." },

			{ "fileInError",
					"EJPXB0003E: Med branjem datoteke je pri\u0161lo do napake." },

			{ "fileInMsg", "EJPXB0002I: Branje vhodne datoteke {0}" },

			{ "fileLockedError",
					"EJPXB0018E: Datoteko {0} je zaklenil drug proces." },

			{ "fileNotFoundError",
					"EJPXB0017E: Datoteke {0} ni bilo mogo\u010de najti." },

			{ "fileOutError",
					"EJPXB0005E: Med zapisovanjem izhodnih podatkov je pri\u0161lo do napake." },

			{ "fileOutMsg", "EJPXB0004I: Zapisovanje izhodne datoteke {0}" },

			{ "recieveError",
					"EJPXB0013E: Med sprejemanjem odgovora je pri\u0161lo do napake." },

			{
					"reqError",
					"EJPXB0012E: Zahteva XMLAccess ni uspela in je vrnila statusno kodo http {0}." },

			{ "reqOk", "EJPXB0011I: Zahteva je bila sprejeta." },

			{ "sendError",
					"EJPXB0010E: Med po\u0161iljanjem zahteve je pri\u0161lo do napake." },

			{ "urlError",
					"EJPXB0007E: URL konfiguracije portala ni veljaven." },

			{ "urlMsg", "EJPXB0006I: Povezovanje z URL-jem {0}" },

			{
					"usage",
					"EJPXB0001I: Parametri ukazne vrstice: \n"
							+ "\t -in <xml input file>\n"
							+ "\t[-user <user name>]\n"
							+ "\t\t\u010ce je izpu\u0161\u010den, se izvede poizvedba prek konzole\n"
							+ "\t[-password <password>]\n"
							+ "\t\t\u010ce je izpu\u0161\u010den, se izvede poizvedba prek konzole\n"
							+ "\t[-useEncryptedCredentials < file>]\n"
							+ "\t\tPridobite uporabni\u0161ko ime in geslo iz datoteke lastnosti. Posodobite datoteko s \u0161ifriranim geslom.\n"
							+ "\t[-noUpdateProperties]\n"
							+ "\t\t\u0160ifriranega gesla ne shranite nazaj v datoteko lastnosti.\n"
							+ "\t[-out <output file>]\n"
							+ "\t\tprivzetek: zapi\u0161i v stdout\n"
							+ "\t[-url <portal config URL>]\n"
							+ "\t\tprivzetek: http://localhost/wps/config\n"
							+ "\t[-attempts <max. connection attempts>]\n"
							+ "\t\tprivzetek: 1 poskus brez vnovi\u010dnih poskusov\n"
							+ "\t[-truststore < file name of the trust store for HTTPS>]\n"
							+ "\t\tprivzetek: $JAVA_HOME/lib/security/cacerts\n"
							+ "\t[-trustpwd <password for the trust store for HTTPS>]\n"
							+ "\t\tprivzetek: <empty>\n"
							+ "\t[-trusttype < file type of the trust store for HTTPS>]\n"
							+ "\t\tprivzetek: jks\n"
							+ "\t[-keystore < file name of the key store for HTTPS>]\n"
							+ "\t\tprivzetek: $JAVA_HOME/lib/security/cacerts\n"
							+ "\t[-keypwd <password for the key store for HTTPS>]\n"
							+ "\t\tprivzetek: <empty>\n"
							+ "\t[-keytype < file type of the key store for HTTPS>]\n"
							+ "\t\tprivzetek: jks\n"
							+ "\t[-credentialexport]\n"
							+ "\t\tomogo\u010da izva\u017eanje in uva\u017eanje skritih podatkov poverilnic\n"
							+ "\t[-protocol <protocol>]\n"
							+ "\t\tizbere protokol (\u010de je podan URL za konfiguriranje portala, \n"
							+ "\t\thttps:, sicer pa je ta parameter prezrt).\n"
							+ "\t\tprivzetek: SSL\n"
							+ "\t[-encryptionPassphrase <passphrase>]\n"
							+ "\t\tgeslo za \u0161ifriranje in de\u0161ifriranje poverilnic"
            },

			{
					"warningInFile",
					"EJPXB0022W: Zahteva na stre\u017eniku je bila uspe\u0161no obdelana, vendar so bila med obdelavo izdana opozorila. Za podrobnosti o opozorilih XmlAccess glejte datoteko {0}." },

			{
					"warningOnServer",
					"EJPXB0021W: Zahteva na stre\u017eniku je bila uspe\u0161no obdelana, vendar so bila med obdelavo izdana opozorila." },

    };

	/**
	 * getBundle creates the bundle through a public no-argument constructor, so this one must stay
	 * public and parameterless; it only delegates to ListResourceBundle.
	 */
	public XmlAccessMessages_sl() {
		super();
	}

	/**
	 * Hands back the static array itself. The pairs are copied into the bundle's lookup map on the
	 * first getString or getObject call, so the array is read once per bundle instance.
	 */
	@Override
	public Object[][] getContents() {
		return resources;
	}
}
