/*
 * Supplies Hungarian text for the credential vault's messages as a Java ListResourceBundle:
 * getContents hands the static key/value table to the ResourceBundle machinery, which builds its
 * lookup map from it the first time a key is requested. Callers never read the array directly;
 * they ask the bundle for a key and receive the matching string. Each value begins with a message
 * code of the form EJPSK plus four digits and a severity letter, followed by the translated text,
 * and may hold numbered placeholders such as {0} and {1} for the caller to fill in.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * The _hu suffix on the class name is what lets ResourceBundle.getBundle choose this bundle for a
 * Hungarian locale. Any key not found here is then looked up in the parent bundle that getBundle
 * links, if one exists. The class keeps no instance state, so every instance serves the same
 * shared table.
 */
public class CredentialVaultMessages_hu extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this when it builds its lookup, and the returned pairs are copied
	 * into a hash map keyed by the first element. The order of rows therefore does not affect
	 * lookup, but a key repeated later in the table would replace the earlier value. A null key or
	 * null value in any row makes that loading step throw a NullPointerException.
	 */
	public Object[][] getContents() {
		// The field is static final and is set when the class is initialised, which happens before
		// any instance exists, so this never returns null even though the field is declared below
		// the method.
		return resources;
	}

	private static final Object[][] resources = {
		{
			"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: A(z) {0} {1} param\u00E9terhez megadott oszt\u00E1ly nem terjed ki "
				+ "az com.ibm.wps.services.credentialvault.VaultAdapter \u00E9rt\u00E9kre. A rendszer nem k\u00E9pes bet\u00F6lteni a(z) {0} t\u00E1r"
				+ "adapter t\u00EDpust."
		}, {
			"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0", "EJPSK0039E: CredentialManager: Nem siker\u00FClt inicializ\u00E1lni az azonos\u00EDt\u00F3osz"
				+ "t\u00E1lyt."
		}, {
			"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0", "EJPSK0040E: CredentialManager: Nem siker\u00FClt p\u00E9ld\u00E1nyos\u00EDtani az azonos\u00EDt\u00F3oszt\u00E1"
				+ "lyt."
		}, {
			"COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: Hiba t\u00F6rt\u00E9nt a hiba v\u00E9grehajt\u00E1sakor."
		}, {
			"CONFIGFILE_NOT_FOUND_1", "EJPSK0012I: A k\u00F6vetkez\u0151 konfigur\u00E1ci\u00F3s f\u00E1jl nem tal\u00E1lhat\u00F3 meg: {0}. A "
				+ "rendszer alap\u00E9rtelmez\u00E9se: DefaultEncryptionExit."
		}, {
			"COULD_NOT_CREATE_VIRTUAL_SLOT_0", "EJPSK0003E: Nem hozhat\u00F3 l\u00E9tre a cVirtualSlotObject_UserJaasSubject virtu\u00E1lis cella"
		}, {
			"COULD_NOT_LOAD_ENCRYPTION_EXIT_0", "EJPSK0014E: A rendszer nem tudta bet\u00F6lteni a titkos\u00EDt\u00E1si kil\u00E9p\u00E9si pontot."
		}, {
			"CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: Az azonos\u00EDt\u00F3 titka nincs be\u00E1ll\u00EDtva."
		}, {
			"CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: Nem lehet lek\u00E9rni a(z) \"{0}\" cellaazonos\u00EDt\u00F3 CredentialSlot \u00E9rt\u00E9k\u00E9t."
		}, {
			"CVM_1", "EJPSK0501E: {0}"
		}, {
			"ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: Hiba t\u00F6rt\u00E9nt a hiteles\u00EDt\u00E9si adatoknak a PD-be felv\u00E9tele sor\u00E1n"
		}, {
			"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: Hiba t\u00F6rt\u00E9nt az AccessManager t\u00E1rer\u0151forr\u00E1s l\u00E9trehoz\u00E1sa k\u00F6zben"
		}, {
			"ERROR_DURING_LOGIN_0", "EJPSK0001E: Hiba t\u00F6rt\u00E9nt a bejelentkez\u00E9s sor\u00E1n."
		}, {
			"ERROR_DURING_LOGOUT_0", "EJPSK0002E: Hiba t\u00F6rt\u00E9nt a kijelentkez\u00E9s sor\u00E1n."
		}, {
			"ERROR_IN_PDURL_1", "EJPSK0007E: Hiba a pdurl-ben: {0}"
		}, {
			"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0", "EJPSK0004E: Kiv\u00E9tel t\u00F6rt\u00E9nt a credentialvault.getDefaultSegmentId parancs v\u00E9grehajt\u00E1sa sor\u00E1n."
		}, {
			"EXCEPTION_REFRESHING_PDCONTEXT_1", "EJPSK0011E: Kiv\u00E9tel t\u00F6rt\u00E9nt a k\u00F6vetkez\u0151 PDContext friss\u00EDt\u00E9sekor: {0}"
		}, {
			"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: A rendszer nem tudta felvenni a hiteles\u00EDt\u00E9si adatokat. A "
				+ "felhaszn\u00E1l\u00F3 vagy a port\u00E1l kisalkalmaz\u00E1s nem k\u00E9pes el\u00E9rni a t\u00E1rcell\u00E1t."
		}, {
			"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: A rendszer nem tudta t\u00F6r\u00F6lni a hiteles\u00EDt\u00E9si adatokat."
				+ " A felhaszn\u00E1l\u00F3 nem k\u00E9pes el\u00E9rni a t\u00E1rcell\u00E1t."
		}, {
			"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: A rendszer nem tudta p\u00E9ld\u00E1nyos\u00EDtani a(z) \"{0}\" azonos\u00EDt\u00F3t\u00EDpust."
		}, {
			"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: A rendszer nem tudta m\u00F3dos\u00EDtani a hiteles\u00EDt\u00E9si "
				+ "adatokat. A felhaszn\u00E1l\u00F3 vagy a port\u00E1l kisalkalmaz\u00E1s nem k\u00E9pes el\u00E9rni a t\u00E1rcell\u00E1t."
		}, {
			"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: A rendszer nem tudta lek\u00E9rni a hiteles\u00EDt\u00E9"
				+ "si adatokat. A felhaszn\u00E1l\u00F3 vagy a port\u00E1l kisalkalmaz\u00E1s nem k\u00E9pes el\u00E9rni a t\u00E1rcell\u00E1t."
		}, {
			"FAILED_TO_RETRIEVE_VAULT_SLOT_0", "EJPSK0036E: A rendszer nem tudta lek\u00E9rni a hiteles\u00EDt\u00E9si adatcella konfigur\u00E1ci\u00F3j\u00E1t."
		}, {
			"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1", "EJPSK0013I: A rendszer a(z) {0} oszt\u00E1lyt fogja haszn\u00E1lni titkos\u00EDt\u00E1si kil\u00E9p\u00E9si pontk\u00E9nt."
		}, {
			"INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0009E: A(z) {0} inicializ\u00E1l\u00E1sa sikertelen volt."
		}, {
			"INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: Kiv\u00E9tel t\u00F6rt\u00E9nt a(z) {0} t\u00E1radapter inicializ\u00E1l\u00E1si k\u00EDs\u00E9rlete k\u00F6zben. A "
				+ "rendszer nem tudta bet\u00F6lteni a t\u00E1radaptert."
		}, {
			"MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: A parancsot nem siker\u00FClt v\u00E9grehajtani. Hi\u00E1nyz\u00F3 param\u00E9ter: {0}."
		}, {
			"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: Nem lett be\u00E1ll\u00EDtva fel\u00FCgyeleti jelz\u00E9s a k\u00F6vetkez\u0151 a"
				+ "daptert\u00EDpushoz: {0}. A rendszer alap\u00E9rtelmez\u00E9se a Hamis."
		}, {
			"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: Nem lett be\u00E1ll\u00EDtva csak olvashat\u00F3 jelz\u00E9s a k\u00F6vetkez\u0151 ada"
				+ "ptert\u00EDpushoz: {0}. A rendszer alap\u00E9rtelmez\u00E9se az Igaz."
		}, {
			"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: Az Ir\u00E1nyelv kezel\u0151 le\u00E1ll\u00EDt\u00E1sa sikertelen volt."
		}, {
			"RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: A(z) \"{0}\" er\u0151forr\u00E1s nem l\u00E9tezik a(z) \"{1}\" szegmensben. Az er"
				+ "\u0151forr\u00E1snak l\u00E9teznie kell ahhoz, hogy a rendszer el tudja \u00E9rni a t\u00E1rcell\u00E1t."
		}, {
			"SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: Nincs megval\u00F3s\u00EDtva - A szegmensek nem cser\u00E9lhet\u0151k."
		}, {
			"SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: M\u00E1r l\u00E9tezik \"{0}\" nev\u0171 szegmens."
		}, {
			"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: A k\u00F6vetkez\u0151 szegmens nem l\u00E9tezik: \"{0}\". A "
				+ "rendszer nem tudja l\u00E9trehozni a t\u00E1rcell\u00E1t."
		}, {
			"SLOT_CREATION_FAILED_0", "EJPSK0045E: A cell\u00E1t nem siker\u00FClt l\u00E9trehozni: Vault.createVaultSlot(slot) meghi\u00FAsult."
		}, {
			"SLOT_MODIFICATION_FAILED_0", "EJPSK0047E: A konfigur\u00E1ci\u00F3t nem siker\u00FClt be\u00E1ll\u00EDtani: Vault.modifyVaultSlot meghi\u00FAsult."
		}, {
			"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: \u00C9rv\u00E9nytelen tulajdons\u00E1g\u00E9rt\u00E9k: {0}. Gy\u0151z\u0151dj\u00F6n meg "
				+ "r\u00F3la, hogy a(z) {0} \u00E9rt\u00E9k egy \u00E9rv\u00E9nyes felhaszn\u00E1l\u00F3 a t\u00E1rszolg\u00E1ltat\u00E1s tulajdons\u00E1gf\u00E1"
				+ "jlj\u00E1ban."
		}, {
			"USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: A hozz\u00E1f\u00E9r\u00E9s-kezel\u0151 felhaszn\u00E1l\u00F3neve vagy jelszava nem be\u00E1ll\u00EDtott \u00E9rt\u00E9k."
		}, {
			"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: A rendszer t\u00F6r\u00F6lte a(z) \"{0}\" t\u00E1rcell\u00E1t. A(z) \"{1}\""
				+ " szegmens nem l\u00E9tezik."
		}, {
			"VA_COULD_NOT_LOADED_1", "EJPSK0024E: A(z) {0} t\u00E1radapter bet\u00F6lt\u00E9se sikertelen volt."
		}, {
			"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: A rendszer nem tal\u00E1lja a t\u00E1radapter implement\u00E1ci\u00F3s t\u00EDpusokat."
				+ " Adjon meg egy vagy t\u00F6bb t\u00E1rimplement\u00E1ci\u00F3t."
		}, {
			"VA_NOT_LOADED_NO_POROPERTY_KEY_2", "EJPSK0038E: A(z) \"{0}\" t\u00E1radapter t\u00EDpust nem siker\u00FClt bet\u00F6lteni."
				+ " A(z) \"{1}\" kulcs \u00FCres volt, vagy nem tal\u00E1lhat\u00F3."
		}, {
			"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: A rendszer nem tudja bet\u00F6lteni a k\u00F6vetkez\u0151 szegmenst: {0}."
				+ " A k\u00F6vetkez\u0151 adaptert\u00EDpus nem l\u00E9tezik: {1}."
		}, {
			"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: A(z) \"{0}\" utas\u00EDt\u00E1sra "
				+ "sz\u00FCks\u00E9g van a(z) {1} tulajdons\u00E1gf\u00E1jlban. A rendszer nem k\u00E9pes bet\u00F6lteni a(z) {2} "
				+ "t\u00E1radapter t\u00EDpust."
		}, {
			"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: A rendszer nem tal\u00E1lta meg a(z) {0} {1} param\u00E9terhez "
				+ "megadott oszt\u00E1lyt. A rendszer nem k\u00E9pes bet\u00F6lteni a(z) {0} t\u00E1ra"
				+ "dapter t\u00EDpust.  Ellen\u0151rizze, hogy az oszt\u00E1lyf\u00E1jl megtal\u00E1lhat\u00F3-e a port\u00E1lki"
				+ "szolg\u00E1l\u00F3 classpath param\u00E9ter\u00E9ben."
		}, {
			"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: A "
				+ "t\u00E1radapter kezel\u0151 nem tudta p\u00E9ld\u00E1nyos\u00EDtani a(z) {0} {1} t\u00E1radapter t\u00EDp"
				+ "ust. A rendszer nem k\u00E9pes bet\u00F6lteni a(z) {0} t\u00E1radapter t\u00EDpust.  Ellen\u0151rizze"
				+ ", hogy az oszt\u00E1ly nem absztrakt-e."
		}, {
			"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2", "EJPSK0019E: A t\u00E1"
				+ "radapter kezel\u0151 nem jogosult el\u00E9rni a(z) {0} {1} param\u00E9terhez megadott z\u00E9r\u00F3 argume"
				+ "ntum\u00FA konstruktort. A rendszer nem k\u00E9pes bet\u00F6lteni a(z) {0} t\u00E1radapter t\u00EDpust"
				+ ".  Ellen\u0151rizze, hogy az oszt\u00E1ly nyilv\u00E1nos-e."
		}, {
			"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: A "
				+ "t\u00E1radapter kezel\u0151 nem tudja el\u00E9rni a(z) \"{0}\" \"{1}\" param\u00E9terhez megadott z\u00E9r\u00F3 argum"
				+ "entum\u00FA konstruktort. A rendszer nem k\u00E9pes bet\u00F6lteni a(z) \"{0}\" t\u00E1radapter t"
				+ "\u00EDpust. Ellen\u0151rizze, hogy az oszt\u00E1ly nyilv\u00E1nos-e."
		}, {
			"VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: A(z) {0} t\u00E1radapter t\u00EDpus bet\u00F6lt\u00E9se sikeresen megt\u00F6rt\u00E9nt: {1}"
		}
	};
}
