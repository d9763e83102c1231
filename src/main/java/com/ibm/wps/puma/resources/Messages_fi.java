/*
 * Supplies the Finnish texts for the message keys of the English and Spanish tables, loaded by
 * ResourceBundle.getBundle for a Finnish locale. ListResourceBundle obtains the key and text pairs
 * from getContents on first use and answers later lookups from its own map. Codes EJPSG0001 to
 * EJPSG0034 appear once each, matching the codes used for the same keys in the other languages.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * No other state or method is needed, because ListResourceBundle supplies handleGetObject and
 * getKeys from the pairs. A key absent here is resolved through the parent bundle, if there is
 * one.
 */
public class Messages_fi extends ListResourceBundle {
	/*
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Called by ListResourceBundle, not by the code that produces messages; that code goes
		// through getString or getObject on the bundle.
		return resources;
	}

	/**
	 * Each key and its text sit on separate lines inside their braces, but every entry is the same
	 * two-element row as in the other locale classes. Word order differs from English while the
	 * indices stay fixed: USER_ALREADY_EXISTS_1 formatted with user01 gives Käyttäjää, jonka
	 * käyttäjätunnus on user01, ei voi luoda, koska se on jo luotu järjestelmään. Only the
	 * DEFAULT_VAULES_USED_1 text carries a code ending in I; all others end in E.
	 */
	private static final Object[][] resources = {
			{
					"ADD_FAILED_1",
					"EJPSG0010E: Osapuolen lisäys ei onnistunut {0}" },
			{
					"ATTRIBUTE_ALREADY_SET_2",
					"EJPSG0030E: Määrite {0} on jo asetettu käyttäjälle {1}." },
			{
					"ATTRIBUTE_NOT_DEFINED_1",
					"EJPSG0007E: Yhtä määritetyistä määritteistä ei ole määritetty tälle jäsenlajille.{0}" },
			{
					"ATTRIBUTE_VALIDATION_INPUT_INVALID_4",
					"EJPSG0033E: Ainakin yksi määritteen {0} merkeistä kohteessa {1} ei ole sallittu merkki. Merkistö on {2} ja tunniste {3}." },
			{
					"ATTRIBUTE_VALIDATION_NOT_SET_2",
					"EJPSG0034E: Määritettä {0} kohteessa {1} ei ole asetettu. Tämä on pakollinen määrite." },
			{
					"ATTRIBUTE_VALIDATION_TOO_LONG_4",
					"EJPSG0032E: Määritteen {0} koko kohteessa {1} on liian suuri. {2} merkkiä on asetettu, mutta {3} on määritetty enimmäismääräksi." },
			{
					"ATTRIBUTE_VALIDATION_TOO_SHORT_4",
					"EJPSG0031E: Määrite {0} kohteessa {1} on liian lyhyt. {2} merkkiä on asetettu, mutta {3} on määritetty vähimmäismääräksi." },
			{
					"CONFIGURATION_DATA_NULL_ERROR_0",
					"EJPSG0022E: Kokoonpanotietojen nouto WMM-kohteesta ei onnistunut aloituksen aikana." },
			{
					"DATA_BACKEND_EXCEPTION_1",
					"EJPSG0015E: Taustaverkossa on ongelma {0}" },
			{
					"DEFAULT_VAULES_USED_1",
					"EJPSG0016I: Tarkistussääntöjen vastaanottamisen aikana on ilmennyt virhe. Järjestelmä käytti oletusarvoja. {0}" },
			{
					"DELETE_FAILED_1",
					"EJPSG0011E: Osapuolen poisto ei onnistunut {0}" },
			{
					"ERROR_RETRIEVING_REALM",
					"EJPSG0024E: Poikkeus noudettaessa resurssialuetta." },
			{
					"FAILURE_WHILE_USER_CHECK",
					"EJPSG0026E: Poikkeus tarkistettaessa, onko käyttäjä jo olemassa." },
			{
					"FETCH_FAILED_1",
					"EJPSG0014E: Osapuolen nouto ei onnistunut {0}" },
			{
					"FIND_FAILED_1",
					"EJPSG0013E: Osapuolen haku ei onnistunut {0}" },
			{
					"ID_CHANGE_ERROR_0",
					"EJPSG0028E: Tunnusta ei saa muuttaa" },
			{
					"INVALID_SEARCH_CRITERIA_1",
					"EJPSG0008E: Epäkelpo hakuehto. {0}" },
			{
					"MEMBERID_NOT_FOUND_1",
					"EJPSG0003E: Pyydetty jäsenen tunnus ei kelpaa.{0}" },
			{
					"MEMBER_ALREADY_EXISTS_1",
					"EJPSG0004E: Jäsen, jolla sama täsmennetty nimi, on jo luotu.{0}" },
			{
					"MEMBER_NOT_FOUND_1",
					"EJPSG0002E: Pyydettyä jäsentä ei ole.{0}" },
			{
					"MISSING_ACCESS_RIGHTS_2",
					"EJPSG0029E: Käyttäjällä {0} ei ole toiminnon {1} suorittamiseen tarvittavia oikeuksia." },
			{
					"MISSING_MANDATORY_ATTRIBUTE_1",
					"EJPSG0006E: Vähintään yhtä tälle jäsenlajille määritetyistä pakollisista määritteistä ei ole määritetty. {0}" },
			{
					"NO_GROUP_OR_USER_VALIDATOR_DEFINED_2",
					"EJPSG0020E: Tarkistuspalvelun aloitus ei onnistunut. UserValidator ({0}) tai GroupValidator({1}) on määrittämättä." },
			{
					"NO_WMM_NODES_FOR_REALM_1",
					"EJPSG0023E: Resurssialueelle {0} ei ole määritetty WMM-solmuja." },
			{
					"REALM_NOT_DEFINED_1",
					"EJPSG0021E: Määritettyä resurssialuetta {0} ei ole määritetty." },
			{
					"REMOVE_MANDATORY_ATTRIBUTE_1",
					"EJPSG0009E: Järjestelmä on poistanut ainakin yhden tälle jäsenlajille määritetyistä pakollisista määritteistä. {0}" },
			{
					"RUNTIME_ERROR_OCCURRED_1",
					"EJPSG0001E: Ajonaikainen virhe. {0}" },
			{
					"SCHEMA_VIOLATION_1",
					"EJPSG0005E: Yksi pyydetyistä määritteistä on yhdistelmämääritteen komponentti.{0}" },
			{
					"UNABLE_RETRIEVE_SYSID_0",
					"EJPSG0018E: Valtuustietojen varastopaikkaan tallennettu käyttäjätunnus ja/tai salasana on tyhjä." },
			{
					"UNABLE_RETRIEVE_SYSID_1",
					"EJPSG0019E: WAS-aiheen luonti annetun käyttäjätunnuksen ja salasanan avulla ei onnistunut.{0}" },
			{
					"UNABLE_RETRIEVE_SYSID_2",
					"EJPSG0017E: Virhe vastaanotettaessa järjestelmän valtuustietoja {0} valtuustietojen varastosta.{1}" },
			{
					"UPDATE_FAILED_1",
					"EJPSG0012E: Osapuolen päivitys ei onnistunut {0}" },
			{
					"USER_ALREADY_EXISTS_1",
					"EJPSG0025E: Käyttäjää, jonka käyttäjätunnus on {0}, ei voi luoda, koska se on jo luotu järjestelmään." },
			{
					"VALIDATOR_RETRIEVAL_FAILED",
					"EJPSG0027E: Tarkistusohjelman nouto ei onnistunut." } };
}
