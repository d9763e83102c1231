/*
 * Supplies the Slovenian text of the credential vault messages as a ListResourceBundle, holding
 * one static table that pairs each message key with its translated text. Its only member is
 * getContents, which hands that table to the ResourceBundle machinery; callers then read entries
 * by key through getString or getObject. Each text opens with a message identifier and carries
 * numbered placeholders such as {0} that calling code fills in. A key missing from this table is
 * looked up in the parent bundles that ResourceBundle.getBundle chains in, and a key that none of
 * them holds ends in MissingResourceException.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * This is a resource bundle class containing the messages used by the
 * com.ibm.wps.sso.credentialvault package.
 *
 * Each message key ends with "_x" where x is the number of variable {x}'s expected.
 */
public class CredentialVaultMessages_sl extends ListResourceBundle {

        /**
         * ResourceBundle.getBundle chooses this table because the class name ends in the language
         * suffix _sl, so no locale check is needed here. The ListResourceBundle contract expects
         * each row to be a two-element pair: a String key first, then the value returned for that
         * key, here always a String, so getString works on every key. Renaming a key breaks every
         * caller that asks for the old name, because lookups match the key text exactly.
         */
        public Object[][] getContents() {
                // Returns the same static array on every call, not a copy, so code that writes
                // into the returned rows changes the text for every later reader. The field is
                // declared below this method but is static, so it is filled when the class
                // initializes, before any instance can call this method.
                return s_resources;
        }

        /**
         * Keys follow the class comment's rule that the trailing number counts the placeholders
         * the text expects: VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3 uses {0}, {1}
         * and {2}, and CREDENTIAL_SECRET_NOT_SET_0 uses none. Placeholders bind by index, not by
         * their place in the sentence; INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2 shows {1} before
         * {0}, so the caller's second argument appears first. Under java.text.MessageFormat a
         * doubled apostrophe, as in ''{0}'', prints one literal quote on each side of the
         * argument, while a single apostrophe would begin a quoted section and stop {0} from being
         * replaced.
         */
        private static final Object[][] s_resources = {
{ "VA_COULD_NOT_LOADED_1","EJPSK0024E: Tipa prilagojevalnika varne shrambe {0} ni mogo\u010de nalo\u017eiti."},
{ "INIT_VA_TYPE_COULD_NOT_LOADED_1","EJPSK0022E: Med poskusom inicializacije tipa prilagojevalnika varne shrambe {0} je pri\u0161lo do izjemnega stanja. Sistem ni mogel nalo\u017eiti prilagojevalnika varne shrambe."},
{ "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0","EJPSK0025E: Sistem ni mogel najti tipov izvedb prilagojevalnika za varno shrambo. Vnesite eno ali ve\u010d izvedb varne shrambe."},
{ "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2","EJPSK0018E: Sistem ni na\u0161el podanega razreda  {0}. Sistem ni mogel nalo\u017eiti tipa prilagojevalnika varnih shramb {1}. Prepri\u010dajte se, da je konfigurirana datoteka razreda v razredni poti stre\u017enika portala."},
{ "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2","EJPSK0020E: Upravljalnik prilagojevalnika varnih shramb ni mogel izdelati primerka razreda prilagojevalnika varnih shramb {0}. Sistem ni mogel nalo\u017eiti tipa prilagojevalnika varnih shramb {1}. Prepri\u010dajte se, da razred ni abstrakten."},
{ "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2","EJPSK0027E: Sistem ni mogel nalo\u017eiti segmenta {0}. Tip prilagojevalnika {1} ne obstaja."},
{ "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2","EJPSK0017E: Podani razred {0} ne zajema com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN. Sistem ni mogel nalo\u017eiti tipa prilagojevalnika varnih shramb {1}."},
{ "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3","EJPSK0026E: Direktiva \"{0}\" je zahtevana  v datoteki lastnosti {1}. Sistem ni mogel nalo\u017eiti tipa prilagojevalnika varnih shramb {2}."},
{ "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1","EJPSK0016I: Oznaka virov za upravljanje ni dolo\u010dena za tip vmesnika {0}. Privzetek sistema je False."},
{ "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2","EJPSK0021E: Upravljalnik prilagojevalnika  varne shrambe nima dostopa do graditelja ni\u010delnih argumentov za podani razred {0}. Sistem ni mogel nalo\u017eiti tipa prilagojevalnika varnih shramb {1}. Prepri\u010dajte se, da sta razred in njegov graditelj ni\u010delnega argumenta javna."},
{ "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1","EJPSK0015I: Za tip prilagojevalnika {0} oznaka samo za branje ni dolo\u010dena. Privzetek sistema je True."},
{ "VA_TYPE_SUCCESSFULLY_LOADED_2","EJPSK0023I: Tip prilagojevalnika varne shrambe {0} je uspe\u0161no nalo\u017een: {1}."},
{ "COULD_NOT_LOAD_ENCRYPTION_EXIT_1","EJPSK0014E: Sistem ni uspel nalo\u017eiti  \u0161ifrirnega izhoda za prilagojevalnik varne shrambe {0}."},
{ "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2","EJPSK0013I: Sistem uporabi razred {0} kot  \u0161ifrirni izhod za prilagojevalnik varne shrambe {1}."},
{ "CONFIGFILE_NOT_FOUND_2","EJPSK0012I: Konfiguracijske datoteke {0} ni mogo\u010de najti. Privzetek sistema postane privzeti \u0161ifrirni izhod prilagojevalnika varne shrambe {1}."},

{"STRING_LENGTH_EXCEEDED_3","EJPSK0055W: Dol\u017eina niza {0} presega {1} znakov. Niz je izrezan na dol\u017eino \"{2}\"."},

{"INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1","EJPSK0054E: Inicializacija storitve za varno shrambo ni uspela. Imena JNDI ''{0}'' ni mogo\u010de registrirati."},
{"INITIALIZATION_NOT_SUCCESSFUL_1","EJPSK0279E: Inicializacija prilagojevalnika varnih shramb ''{0}'' ni uspela."},
{"DESTROYMENT_NOT_SUCCESSFUL_1","EJPSK0009E: Uni\u010denje vmesnika shrambe ''{0}'' ni uspelo."},
{"NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1","EJPSK0050I: Vrednost domene za tip prilagojevalnika {0} ni nastavljena.  Privzetek sistema postane domena ''izdaja''."},
{"INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2","EJPSK0051I: Vrednost domene \"{1}\" za tip prilagojevalnika {0} ni konfigurirana. Privzetek sistema postane domena ''izdaja''."},
{"SECRET_TYPE_NOT_SUPPORTED_2","EJPSK0053E: Tip tajnosti z id={0} v  prilagojevalniku varnih shramb \"{1}\" ni podprt."},
{"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2","EJPSK0035W: Sistem je izbrisal re\u017eo varne shrambe \"{0}\", vendar ustrezen segment poverilnice \"{1}\" ne obstaja."},
{"SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1","EJPSK0056E: Re\u017ee poverilnic ni mogo\u010de izdelati, ker dani segment z imenom \"{0}\" ni uporabni\u0161ko preslikan."},
{"INVALID_MIGRATION_USER_1","EJPSK0057E: Podanemu uporabniku ''{0}'' ni bilo mogo\u010de dodeliti dovoljenja za selitev poverilnice."},
{"MIGRATION_NOT_ALLOWED_FOR_USER_1","EJPSK0058E: Izvajajo\u010d uporabnik ''{0}'' nima dovoljenja za selitev poverilnice."},
{"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1","EJPSK0028E: Neveljavna vrednost lastnosti DN ''{0}'' uporabnika sistema. Prepri\u010dajte se, da je v datoteki lastnosti za storitve varne shrambe vrednost DN veljavna."},
{"MIGRATION_REQUIRES_SSL_0","EJPSK0059E: Za selitev poverilnice morate uporabiti povezavo SSL."},
{"PASSPHRASE_TOO_SHORT_1","EJPSK0060E: Podano geslo je prekratko za podano dol\u017eino klju\u010da {0} bitov."},
{"SLOT_USER_NOT_MATCHING_2","EJPSK0062W: Izredno podan uporabnik re\u017ee ''{0}'' in de\u0161ifriran ''{1}'' se ne ujemata."},
{"CREDENTIAL_SECRET_NOT_SET_0","EJPSK0048E: Tajnost poverilnic ni nastavljena."},
{"DOMAIN_NOT_RETRIEVABLE_ERROR_1","EJPSK0052E: Domene baze podatkov za ID objekta {0} ni mogo\u010de priklicati zaradi napake baze podatkov."},
{"ENCRYPTION_FAILED_1","EJPSK0061E: \u0160ifriranje/de\u0161ifriranje poverilnic ni uspelo in je vrnilo sporo\u010dilo: {0}"},
{"IMPORT_FAILED_1","EJPSK0063E: Postopek uva\u017eanja ni uspel in je vrnil izjemno stanje izvajalnega okolja ''{0}''."},
{"CVM_1","EJPSK0501E: Pri\u0161lo je do naslednje napake: {0}"},

		{ "CREDENTIAL_SLOT_NOT_RETRIEVED_1" , "EJPSK0041E: Priklic CredentialSlot za slotID \"{0}\"  ni mogo\u010d." },
		{ "FAILED_TO_RETRIEVE_VAULT_SLOT_1" , "EJPSK0036E: Sistem ni uspel priklicati  konfiguracije re\u017ee poverilnice za re\u017eo z ID-jem \"{0}\"." },

	{ "ERROR_ADDING_CREDENTIAL_TO_PD_0" , "EJPSK0005E: Med dodajanjem poverilnice v PD je pri\u0161lo do napake." },
	{ "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0" , "EJPSK0006E: Med izdelavo vira varne shrambe  AccessManager je pri\u0161lo do napake." },
	{ "ERROR_DURING_LOGIN_0" , "EJPSK0001E: Med prijavo je pri\u0161lo do napake." },
	{ "ERROR_DURING_LOGOUT_0" , "EJPSK0002E: Med odjavo je pri\u0161lo do napake." },
	{ "ERROR_IN_PDURL_1" , "EJPSK0007E: Do napake je pri\u0161lo med branjem pdurl: {0}" },
	{ "USERNAME_OR_PASSWORD_NULL_0" , "EJPSK0008E: Uporabni\u0161ko ime ali geslo za Tivoli Access Manager je ni\u010delno." },
	{ "REQUEST_DOES_NOT_CONTAIN_CPIID_0" , "EJPSK0004I: Zahteva portalskega program\u010dka ne vsebuje veljavnega ID-ja objekta za entiteto portalskega program\u010dka." },

	{ "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0" , "EJPSK0010E: Zaustavitev Upravnika na\u010del ni uspela." },
	{ "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1" , "EJPSK0029E: Segment \"{0}\" ne obstaja. Sistem ne more izdelati re\u017ee varne shrambe." },
	{ "RESOURCE_NOT_EXIST_IN_SEGMENT_2" , "EJPSK0030E: Vir \"{0}\" v segmentu  \"{1}\" ne obstaja.  Vir mora obstajati, preden sistem dostopi do re\u017ee varne shrambe." },
	{ "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0" , "EJPSK0031E: Sistem ni uspel dodati poverilnice. Uporabnik ali primerek portalskega program\u010dka ne more priti do re\u017ee varne shrambe." },
	{ "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0" , "EJPSK0032E: Sistem ni uspel priklicati poverilnice. Uporabnik ali primerek portalskega program\u010dka ne more priti do re\u017ee varne shrambe." },
	{ "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0" , "EJPSK0033E: Sistem ni uspel izbrisati poverilnice. Uporabnik ne more priti do re\u017ee varne shrambe." },
	{ "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0" , "EJPSK0034E: Sistem ni uspel spremeniti poverilnice. Uporabnik ali primerek portalskega program\u010dka ne more priti do re\u017ee varne shrambe." },
	{ "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1" , "EJPSK0037E: Sistem ni uspel izdelati primerka tipa poverilnice \"{0}\"." },
	{ "COMMAND_EXECUTE_ERROR_0" , "EJPSK0044E: Med izvajanjem ukaza je pri\u0161lo do napake." },
	{ "SEGMENT_ALREADY_EXISTS_1" , "EJPSK0043E: Segment z imenom \"{0}\" \u017ee obstaja." },
	{ "SLOT_CREATION_FAILED_0" , "EJPSK0045E: Re\u017ee poverilnic ni mogo\u010de izdelati." },
	{ "SEGMENTS_ARE_IMMUTABLE_0" , "EJPSK0046E: Ni izvedeno - segmenti so nespremenljivi." },
	{ "MISSING_PARAMETER_EXCEPTION_1" , "EJPSK0042E: Izvedba operacije ni uspela. Manjka parameter: {0}." },
	{ "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2" , "EJPSK0039E: CredentialManager: Razreda  poverilnice {0} za tip poverilnice {1} ni mogo\u010de inicializirati." },
	{ "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2" , "EJPSK0040E: CredentialManager: Izdelava primerka razreda poverilnice {0} za tip poverilnice {1} ni mogo\u010da." },


	};

}
