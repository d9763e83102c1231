/*
 * Provides the Swedish texts for the XmlAccess client's messages under the same keys as the other
 * locale bundles, served by the standard ResourceBundle lookup when Swedish is the resolved
 * locale. A static table built at class load is exposed through getContents, and the bundle
 * framework builds its key map from it on first use. Callers then fetch each text by key and fill
 * its numbered placeholders.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * The _sv suffix is what lets ResourceBundle.getBundle pick this class; keys not defined here
 * resolve through the parent bundle.
 */
public class XmlAccessMessages_sv extends ListResourceBundle {

	/**
	 * Keys must be non-null Strings and texts non-null, or loading the table throws; a duplicate
	 * key would silently replace the earlier row. In reqError, {0} has no format type, so an
	 * argument of 500 is inserted as its plain string form, giving "...med http-statuskoden 500.".
	 * In connRetry, arguments 1 and 3 give "(1 för 3)". The usage entry is built by concatenating
	 * constant literals, so it remains one string whose \n and \t escapes produce the indented
	 * option lines.
	 */
	private static final Object[][] resources = new Object[][] { {
			"askForCredential",
			"EJPXB0023I: Autentisering kr\u00e4vs f\u00f6r anslutningen. Ange ett anv\u00e4ndarnamn och l\u00f6senord." },

	{ "askForPassword", "EJPXB0025I: Ange l\u00f6senordet:" },

	{ "askForUsername", "EJPXB0024I: Ange anv\u00e4ndarnamn:" },

	{
			"attributeMissing",
			"EJPXB0014E: F\u00f6ljande attribut kr\u00e4vs: in, anv\u00e4ndare, l\u00f6senord." },

	{ "completedSuccessfully",
			"EJPXB0020I: Beg\u00e4ran bearbetades p\u00e5 servern." },

	{ "connFailed",
			"EJPXB0009E: Det gick inte att ansluta till portal." },

	{ "connRetry",
			"EJPXB0008I: F\u00f6rs\u00f6ker att ansluta igen: ({0,number,integer} f\u00f6r {1,number,integer})" },

	{
			"errorInFile",
			"EJPXB0019E: Serversvaret visar p\u00e5 ett fel. Status och detaljinformation om XMLAccess-fel finns i filen {0}." },

	{ "errorNoBackup",
			"EJPXB0027E: S\u00e4kerhetskopiefilen {0} kan inte skapas" },

	{
			"errorNoSave",
			"EJPXB0028I: Det g\u00e5r inte att spara det krypterade l\u00f6senordet i egenskapsfilen {0}" },

	{
			"errorNoValue",
			"EJPXB0026E: Egenskapen {0} i filen {1} finns inte eller saknar v\u00e4rde." },

	{ "errorOnClient", "EJPXB0016E: Ett fel intr\u00e4ffade p\u00e5 klienten: {0}" },

	{ "errorOnServer", "EJPXB0015E: Serversvaret visar p\u00e5 ett fel." },

	{ "fileInError", "EJPXB0003E: Ett fel intr\u00e4ffade n\u00e4r filen l\u00e4stes." },

	{ "fileInMsg", "EJPXB0002I: L\u00e4ser indatafilen {0}" },

	{ "fileLockedError",
			"EJPXB0018E: Filen {0} \u00e4r l\u00e5st av en annan process." },

	{ "fileNotFoundError", "EJPXB0017E: Filen {0} hittades inte." },

	{ "fileOutError",
			"EJPXB0005E: Ett fel intr\u00e4ffade n\u00e4r utdata skrevs." },

	{ "fileOutMsg", "EJPXB0004I: Skriver utdatafilen {0}" },

	{ "recieveError",
			"EJPXB0013E: Ett fel intr\u00e4ffade n\u00e4r svaret togs emot." },

	{
			"reqError",
			"EJPXB0012E: XMLAccess-beg\u00e4ran misslyckades med http-statuskoden {0}." },

	{ "reqOk", "EJPXB0011I: Beg\u00e4ran godtogs." },

	{ "sendError",
			"EJPXB0010E: Ett fel intr\u00e4ffade n\u00e4r beg\u00e4ran skickades." },

	{ "urlError",
			"EJPXB0007E: Portalkonfigurationens URL \u00e4r ogiltig." },

	{ "urlMsg", "EJPXB0006I: Ansluter till URL-adressen {0}" },

	{
			"usage",
			"EJPXB0001I: Kommandoradsparametrar: \n"
					+ "\t -in <xml indatafil>\n"
					+ "\t[-user <anv\u00e4ndarnamn>]\n"
					+ "\t\tKommer att s\u00f6kas via konsolen om den utel\u00e4mnas\n"
					+ "\t[-password <l\u00f6senord>]\n"
					+ "\t\tKommer att s\u00f6kas via konsolen om den utel\u00e4mnas\n"
					+ "\t[-useEncryptedCredentials <fil>]\n"
					+ "\t\tH\u00e4mtar namn och l\u00f6senord fr\u00e5n egenskapsfilen. Uppdatera filen med krypterade l\u00f6senord.\n"
					+ "\t[-noUpdateProperties]\n"
					+ "\t\tSpara inte det krypterade l\u00f6senordet i egenskapsfilen.\n"
					+ "\t[-out <utdatafil>]\n"
					+ "\t\tdefault: skriv till stdout\n"
					+ "\t[-url <portalkonfigurations-URL>]\n"
					+ "\t\tdefault: http://localhost/wps/config\n"
					+ "\t[-attempts <max. anslutningsf\u00f6rs\u00f6k>]\n"
					+ "\t\tdefault: 1 f\u00f6rs\u00f6k, inga omf\u00f6rs\u00f6k\n"
					+ "\t[-truststore <filnamn f\u00f6r tillf\u00f6rlitligt lager f\u00f6r HTTPS>]\n"
					+ "\t\tdefault: $JAVA_HOME/lib/security/cacerts\n"
					+ "\t[-trustpwd <l\u00f6senord f\u00f6r tillf\u00f6rlitligt lager f\u00f6r >]\n"
					+ "\t\tdefault: <empty>\n"
					+ "\t[-trusttype <filtyp f\u00f6r tillf\u00f6rlitligt lager f\u00f6r HTTPS>]\n"
					+ "\t\tdefault: jks\n"
					+ "\t[-keystore <filnamnet f\u00f6r nyckellagret f\u00f6r HTTPS>]\n"
					+ "\t\tdefault: $JAVA_HOME/lib/security/cacerts\n"
					+ "\t[-keypwd <l\u00f6senord f\u00f6r nyckellagret f\u00f6r HTTPS>]\n"
					+ "\t\tdefault: <empty>\n"
					+ "\t[-keytype <filtyp f\u00f6r nyckellagret f\u00f6r HTTPS>]\n"
					+ "\t\tdefault: jks\n"
					+ "\t[-credentialexport]\n"
					+ "\t\taktiverar export och import av kreditivhemligheter\n"
					+ "\t[-protocol <protokoll>]\n"
					+ "\t\tv\u00e4ljer protokoll (om portalens konfigurerade URL \n"
					+ "\t\tanger https:, annars ignoreras parametern).\n"
					+ "\t\tdefault: SSL\n"
					+ "\t[-encryptionPassphrase <l\u00f6senmening>]\n"
					+ "\t\tl\u00f6senmening f\u00f6r kryptering/dekryptering av kreditiv" },

	{
			"warningInFile",
			"EJPXB0022W: Beg\u00e4ran bearbetades p\u00e5 servern, men varningsmeddelanden mottogs under bearbetningen. Detaljinformation om XMLAccess-varningar finns i filen {0}." },

	{
			"warningOnServer",
			"EJPXB0021W: Beg\u00e4ran bearbetades p\u00e5 servern, men varningsmeddelanden mottogs under bearbetningen." }, };

	/**
	 * Public and parameterless because getBundle instantiates the class reflectively; the body
	 * only calls the ListResourceBundle constructor.
	 */
	public XmlAccessMessages_sv() {
		super();
	}

	/**
	 * Returns the shared static array directly. ListResourceBundle reads it once, when it first
	 * needs a value, and indexes the pairs into its own map.
	 */
	@Override
	public Object[][] getContents() {
		return resources;
	}
}
