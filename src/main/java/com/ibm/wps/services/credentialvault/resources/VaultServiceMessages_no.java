/*
 * Supplies the Norwegian text for the credential vault's error messages, keyed by constant strings
 * that callers pass when they report a failure. Java's ResourceBundle lookup picks this class by
 * the "_no" suffix on the base bundle name and then calls getContents to build its key map. Each
 * text begins with a message code such as EJPSJ0014E, so a failure can be matched across languages
 * by code alone. The digit that ends each key gives how many numbered placeholders, {0} and up,
 * the text expects.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * The ListResourceBundle parent class does the actual lookup. A key missing here is looked for in
 * the parent bundles that getBundle chains behind this one, and getObject throws
 * MissingResourceException only when no bundle in that chain has it.
 */
public class VaultServiceMessages_no extends ListResourceBundle 
{	
	/**
	 * Returns the shared static table, not a copy. ListResourceBundle reads it once, on the first
	 * lookup, and keeps its own map from then on. Every row must be a key and value pair, because
	 * a null key or value stops that load with a NullPointerException.
	 */
	public Object[][] getContents() 
	{
		return resources;
	}

	/**
	 * Keys are matched by name, so row order does not matter; that is why EJPSJ0003E can sit above
	 * EJPSJ0002E. A key must be spelled exactly as callers pass it, trailing digit included, or it
	 * is never found. Worked example: RESOURCE_NOT_EXISTS_1 takes one argument, so filling {0}
	 * with "Demo" gives "EJPSJ0014E: Ressursen (Demo) finnes ikke." Keys ending in _2, such as
	 * CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2, take the segment as {0} and the vault slot as
	 * {1}. Keys ending in _0 hold no placeholder.
	 */
	private static final Object[][] resources = 
	{
		// Messages.
		{"ACCESS_NOT_ALLOWED_ERROR_0",					"EJPSJ0001E: Uautorisert tilgang."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0","EJPSJ0003E: SQL-unntak inntraff ved forsøk på å endre legitimasjon."},
		{"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0",				"EJPSJ0002E: Systemet la ikke til legitimasjon. Ikke noe DBMS-unntak inntraff."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",		"EJPSJ0005E: SQL-unntak inntraff ved forsøk på å slette legitimasjon."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",	"EJPSJ0006E: SQL-unntak inntraff ved forsøk på å hente legitimasjon."},
		{"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",				"EJPSJ0004E: Systemet finner ikke legitimasjon. Ikke noe DBMS-unntak inntraff."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",		"EJPSJ0007E: SQL-unntak inntraff ved forsøk på å opprette en ressurs."},
		{"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0",				"EJPSJ0008E: Systemet la ikke til ressurs. Ikke noe DBMS-unntak inntraff."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",		"EJPSJ0009E: SQL-unntak inntraff ved forsøk på å slette en ressurs."},
		{"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",				"EJPSJ0010E: Systemet finner ikke ressurs. Ikke noe DBMS-unntak inntraff."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",	"EJPSJ0011E: SQL-unntak inntraff ved søk etter ressurs."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0","EJPSJ0012E: SQL-unntak inntraff ved henting av ressursliste."},
		{"RESOURCE_ALREADY_EXISTS_1",							"EJPSJ0013E: Ressursen ({0}) finnes allerede."},
		{"RESOURCE_NOT_EXISTS_1",								"EJPSJ0014E: Ressursen ({0}) finnes ikke."},
		{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",			"EJPSJ0015E: Systemet kunne ikke legge til legitimasjon. Ressursen finnes ikke."},
		{"CREDENTIAL_NOT_FOUND_1",								"EJPSJ0016E: Systemet finner ikke legitimasjon (ressurs: {0})."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",		"EJPSJ0017E: SQL-unntak inntraff ved forsøk på å legge til legitimasjon."},
		{"SLOT_ALREADY_EXISTS_1",								"EJPSJ0018E: Cellen ({0}) finnes allerede."},
		{"VAULT_ADAPTER_DOES_NOT_EXIST_1",						"EJPSJ0019E: Hvelvadaptertypen {0} finnes ikke"},
		{"INVALID_VAULT_SLOT_1",								"EJPSJ0021E: Hvelvcellen ({0}) er ikke gyldig. Den styres av brukeren og er ikke tilknyttet en bruker."},
		{"SEGMENT_DOES_NOT_EXIST_1",							"EJPSJ0020E: Det oppgitte segmentet med IDen ({0}) finnes ikke."},
		{"INVALID_VAULT_SLOT_KEY_NAME_1",                       "EJPSJ0023E: Hvelvcellenøkkelen kan ikke inneholde tegnet {0}."},
		{"INVALID_RESOURCE_NAME_1",                             "EJPSJ0022E: Ressursnavnet kan ikke inneholde tegnet {0}." },
		{"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1",              "EJPSJ0025E: Ressursen ({0}) finnes ikke i hvelvet.  Hvelvcellen kunne ikke opprettes." },
		{"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",			"EJPSJ0026E: Segmentet ({0}) finnes ikke. Legitimasjon kunne ikke tilføyes for VaultSlot ({1})."},
		{"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",		"EJPSJ0027E: Legitimasjonen kunne ikke tilføyes. Hvelvtypen ({0}) er skrivebeskyttet."},
		{"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",		"EJPSJ0028E: Segmentet({0}) finnes ikke. Legitimasjonen kunne ikke hentes for VaultSlot ({1})."},
		{"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",		"EJPSJ0030E: Segmentet ({0}) finnes ikke. Legitimasjon kunne ikke slettes for VaultSlot ({1})."},
		{"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",	"EJPSJ0032E: Legitimasjonen kunne ikke slettes. Hvelvtypen ({0}) er skrivebeskyttet."},
		{"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",	"EJPSJ0034E: Legitimasjonen kunne ikke endres. Hvelvtypen ({0}) er skrivebeskyttet."},
		{"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",		"EJPSJ0035E: Det ble forsøkt å hente en brukerlegitimasjon uten å oppgi en bruker-ID."},
		{"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",		"EJPSJ0036E: Det ble forsøkt å hente en privat portlettlegitimasjon uten å oppgi en portlettforekomst-ID."},
		{"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",	"EJPSJ0037E: Det ble forsøkt å hente en legitimasjonstype som ikke er kompatible med legitimasjonscellen ({0})."},
		{"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",	"EJPSJ0038E: Det ble forsøkt å hente en passive legitimasjon fra en legitimasjonscelle som er merket som 'aktiv'."},
		{"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",    				"EJPSJ0039E: Legitimasjonshemmelighet kunne ikke hentes."},
		{"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",		"EJPSJ0040E: Legitimasjonsobjektet kunne ikke klargjøres."},
		{"SECRET_TYPE_IS_NOT_SUPPORTED_1",						"EJPSJ0041E: Hemmelig type \"{0}\" støttes ikke."},
		{"INVALID_SYSTEMCRED_DN_1",		                    	"EJPSJ0042E: Egenskapen {0}\" er ugyldig.  Sørg for at verdien til \"{0}\" er en gyldig bruker i filen for celletjenesteegenskaper."}
	};
	
}
