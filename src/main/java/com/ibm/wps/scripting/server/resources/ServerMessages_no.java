/*
 * Holds the Norwegian wording of the scripting server messages as a ListResourceBundle that
 * ResourceBundle.getBundle selects by the _no suffix. Callers look up a key and get back a string
 * that begins with the same EJPXC message ID as in the other language bundles, followed by text
 * that may contain MessageFormat placeholders. getContents is the only bridge between the static
 * table and the bundle machinery, which reads it lazily on first lookup.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/**
 * Lookups for keys missing here go on to the parent bundle in the family, so each key must be
 * spelled exactly as callers and the sibling bundles spell it.
 */
public class ServerMessages_no extends ListResourceBundle {
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Gives ListResourceBundle the shared static array; the class copies it into an internal
		// map once, so later lookups do not call this method again.
		return resources;
	}

	/**
	 * The trailing number in every key is the number of arguments its pattern expects, as with
	 * ERROR_AMBIGUOUS_PRINCIPAL_3 and its {0}, {1} and {2}. INVALIDATION_DETAILS_3 splits its text
	 * with \n, so arguments 5, 2 and 0 yield a heading line, three labelled lines and a final line
	 * break. Keep keys unique and in String form, because ListResourceBundle stores them in a map
	 * keyed by the key text.
	 */
	private static final Object[][] resources = {

			{ "ERROR_AMBIGUOUS_USER_1",
					"EJPXC0010E: Den oppgitte brukeren kan ikke behandles. Brukeren {0} er tvetydig." },
			{ "ERROR_UNKNOWN_USER_0",
					"EJPXC0009E: Den oppgitte brukeren kan ikke behandles." },
			{
					"ERROR_AMBIGUOUS_PRINCIPAL_3",
					"EJPXC0021E: Bruker/brukergruppen {0} er tvetydig. Den tilsvarer {1} bruker(e) og {2} grupper." },
			{ "ERROR_UNKNOWN_PRINCIPAL_1",
					"EJPXC0020E: Bruker/brukergruppen {0} er ukjent." },
			{ "ERROR_INTERNAL0_0", "EJPXC0023E: Det oppstod en intern feil." },
			{ "ERROR_INTERNAL1_0",
					"EJPXC0024E: Intern feil: Model Factory er ikke opprettet ennå." },
			{ "ERROR_INTERNAL2_0",
					"EJPXC0025E: Intern feil: OIDen til en node kan ikke være null." },
			{ "ERROR_INTERNAL3_0",
					"EJPXC0026E: Intern feil: Event broker-tjenesten er ikke startet." },
			{ "ERROR_INTERNAL4_0",
					"EJPXC0027E: Intern feil: Basissamlingen kan ikke være null." },
			{
					"ERROR_INTERNAL5_1",
					"EJPXC0028E: Intern feil: Ingen implementeringsklasse "
							+ "for grensesnittet {0} ble funnet." },
			{ "ERROR_INVALID_SESSION_0",
					"EJPXC0018E: Intern feil. Sesjonen er ugyldig." },
			{ "USER_ERROR_0", "EJPXC0030E: Ekstern feil." },
			{ "REMOTE_EXCEPTION_0", "EJPXC0029E: Eksternt unntak." },
			{ "ERROR_DURING_LOGIN_0",
					"EJPXC0008E: Det oppstod et unntak under pålogging." },
			{
					"ERROR_DURING_LOGOUT_0",
					"EJPXC0011E: Det oppstod et unntak under avlogging. "
							+ "Du finner detaljert informasjon i loggfilen." },

			{ "EXCEPTION_0",
					"EJPXC0015E: Det oppstod et unntak. Du finner nærmere opplysninger i det nestede unntaket." },
			{
					"ERROR_NO_UNMARSHALL_1",
					"EJPXC0022E: Ingen avorganiseringsprosess er definert "
							+ "på serversiden for klassen {0}." },
			{
					"ERROR_NO_MARSHALL_1",
					"EJPXC0031E: Ingen organiseringsprosess er definert "
							+ "på serversiden for klassen {0}." },
			{ "ERROR_UNKNOWN_CPS_TYPE_0",
					"EJPXC0019E: Intern feil: Typen komposisjonsnode er ukjent." },
			{ "ERROR_OBJECT_NULL_1",
					"EJPXC0017E: Intern feil: Objektet {0} kan ikke være null." },
			{ "NO_RESOURCE_FOUND_1",
					"EJPXC0016E: Det ble ikke funnet noen ressurs med OID {0}." },

			{
					"INVALIDATION_DETAILS_3",
					"EJPXC0013I:  Disse objektene er endret:\n"
							+ "additions: {0}\nmodifications: {1}\ndeletes: {2}\n" },
			{ "LOGIN_SUCCESS_1", "EJPXC0012I: Pålogget som bruker {0}." },
			{
					"NO_WAS_SECURITY_0",
					"EJPXC0007E:  WAS-sikkerhet er ikke aktivert eller ADMIN-brukeren er ikke tilgjengelig." },
			{
					"INSUFFICIENT_PERMISSION_0",
					"EJPXC0006E: Brukeren kan ikke erstattes av "
							+ "programmet fordi tillatelser mangler." },
			{
					"INVALID_LPID_1",
					"EJPXC0014E: Skriptserveren kan ikke velge den virtuelle "
							+ "portalen med den oppgitte logiske portal-IDen (LPID) {0}." },
			{
					"INVALID_PASSWORD_1",
					"EJPXC0005E: Autentisering for brukeren {0} mislyktes "
							+ "på grunn av ugyldig bruker og passord." },
			{ "BAD_MODEL_TYPE_1",
					"EJPXC0004E: Modelltypen {0,number,integer} er ukjent." },
			{ "INIT_OK_0", "EJPXC0001I: Portalserveren MBean er startet." },
			{ "INIT_ERROR_0",
					"EJPXC0002E: Det oppstod et unntak under oppstart "
							+ "av portalskriptserveren." },
			{ "INVALID_SESSION_TICKET_0",
					"EJPXC0003E: Ticket-objektet er ugyldig." }, };

}
