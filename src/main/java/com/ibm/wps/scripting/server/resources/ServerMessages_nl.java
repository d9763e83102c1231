/*
 * Supplies the Dutch text for the scripting server's messages as a Java resource bundle, with each
 * key mapped to a string that starts with a fixed EJPXC message ID and may hold {n} placeholders.
 * ResourceBundle.getBundle picks this class by its _nl suffix when a Dutch locale is asked for,
 * and ListResourceBundle then answers key lookups from the table that getContents returns. The
 * keys and message IDs are the same as in the other ServerMessages language bundles shown here, so
 * only the wording changes with the locale.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/**
 * A key that is not in this table is looked up in the parent bundle that ResourceBundle.getBundle
 * links in, and a MissingResourceException results only if no bundle in that chain has it.
 */
public class ServerMessages_nl extends ListResourceBundle {
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the static table itself instead of building one per call; ListResourceBundle
		// copies the pairs into its own lookup map the first time any key is requested.
		return resources;
	}

	/**
	 * Each row pairs a String key with a pattern in java.text.MessageFormat syntax, and the number
	 * at the end of each key equals the count of placeholders in its pattern. For example,
	 * ERROR_AMBIGUOUS_PRINCIPAL_3 fills {0}, {1} and {2}, while BAD_MODEL_TYPE_1 formats its one
	 * argument with {0,number,integer}, so 3.7 is shown as 4. A single quote added to a pattern
	 * would be taken by MessageFormat as a quoting mark rather than printed.
	 */
	private static final Object[][] resources = {

			{ "ERROR_AMBIGUOUS_USER_1",
					"EJPXC0010E: Er kan niet worden vastgesteld wie de opgegeven "
							+ "gebruiker is. De gebruiker {0} is ambigu." },
			{ "ERROR_UNKNOWN_USER_0",
					"EJPXC0009E: Er kan niet worden vastgesteld wie de opgegeven gebruiker is." },
			{
					"ERROR_AMBIGUOUS_PRINCIPAL_3",
					"EJPXC0021E: De principaal {0} is ambigu. Deze komt overeen met {1} gebruiker(s) en {2} groep(en)." },
			{ "ERROR_UNKNOWN_PRINCIPAL_1",
					"EJPXC0020E: De principaal {0} is onbekend." },
			{ "ERROR_INTERNAL0_0", "EJPXC0023E: Een interne fout opgetreden." },
			{ "ERROR_INTERNAL1_0",
					"EJPXC0024E: Interne fout: De Modelfactory is nog niet gemaakt." },
			{ "ERROR_INTERNAL2_0",
					"EJPXC0025E: Interne fout: Het oid mag niet leeg zijn." },
			{
					"ERROR_INTERNAL3_0",
					"EJPXC0026E: Interne fout: De Event broker service is niet geïnitialiseerd." },
			{ "ERROR_INTERNAL4_0",
					"EJPXC0027E: Interne fout: De basiscollectie mag niet null zijn." },
			{
					"ERROR_INTERNAL5_1",
					"EJPXC0028E: Interne fout: Er is geen implementatieklasse gevonden voor de interface {0}." },
			{ "ERROR_INVALID_SESSION_0",
					"EJPXC0018E:   Interne fout: De sessie is ongeldig." },
			{ "USER_ERROR_0", "EJPXC0030E: Fout op afstand." },
			{ "REMOTE_EXCEPTION_0", "EJPXC0029E: Uitzondering op afstand." },
			{
					"ERROR_DURING_LOGIN_0",
					"EJPXC0008E: Er is een fout opgetreden tijdens de aanmelding." },
			{
					"ERROR_DURING_LOGOUT_0",
					"EJPXC0011E: Er is een fout opgetreden tijdens het afmelden. "
							+ "Raadpleeg het logboekbestand voor informatie." },

			{ "EXCEPTION_0",
					"EJPXC0015E: Er is een uitzondering opgetreden. Raadpleeg"
							+ " de geneste uitzondering voor informatie." },
			{
					"ERROR_NO_UNMARSHALL_1",
					"EJPXC0022E: Er is op de server geen vrijgifteproces"
							+ " (unmarshalling) gedefinieerd voor klasse {0}." },
			{
					"ERROR_NO_MARSHALL_1",
					"EJPXC0031E: Er is op de server geen beheerproces (marshalling)"
							+ " gedefinieerd voor klasse {0}." },
			{ "ERROR_UNKNOWN_CPS_TYPE_0",
					"EJPXC0019E:   Interne fout: Het type compositieknooppunt is onbekend." },
			{ "ERROR_OBJECT_NULL_1",
					"EJPXC0017E:   Interne fout: Het object {0} mag niet null zijn." },
			{ "NO_RESOURCE_FOUND_1",
					"EJPXC0016E:   Geen resource met oid {0} gevonden." },

			{ "INVALIDATION_DETAILS_3",
					"EJPXC0013I: De volgende objecten zijn gewijzigd:\n"
							+ "toegevoegd: {0}\ngewijzigd: {1}\ngewist: {2}\n" },
			{ "LOGIN_SUCCESS_1", "EJPXC0012I: Aangemeld als gebruiker {0}." },
			{ "NO_WAS_SECURITY_0",
					"EJPXC0007E:  De WAS-beveiliging is niet actief of de beheerder is niet beschikbaar." },
			{
					"INSUFFICIENT_PERMISSION_0",
					"EJPXC0006E: Het programma kan de gebruiker niet vervangen "
							+ "door onvoldoende machtigingen." },
			{
					"INVALID_LPID_1",
					"EJPXC0014E: De scriptingserver kan de virtuele portal met "
							+ "het opgegeven lpid {0} niet selecteren." },
			{
					"INVALID_PASSWORD_1",
					"EJPXC0005E: De verificatie van gebruiker {0} is mislukt "
							+ "door een ongeldige gebruiker of een ongeldig wachtwoord." },
			{ "BAD_MODEL_TYPE_1",
					"EJPXC0004E: Het modeltype {0,number,integer} is onbekend." },
			{ "INIT_OK_0",
					"EJPXC0001I: De MBean-server van de portal is gestart." },
			{
					"INIT_ERROR_0",
					"EJPXC0002E: Er is een uitzondering opgetreden bij het "
							+ "starten van de scriptingserver voor de portal." },
			{ "INVALID_SESSION_TICKET_0",
					"EJPXC0003E: Het ticketobject is ongeldig." }, };

}
