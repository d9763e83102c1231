/*
 * Supplies Catalan texts for the PUMA user-management messages as a ListResourceBundle. A
 * ResourceBundle lookup reaches getContents, which hands back the static key/text table. Each text
 * begins with an EJPSG message ID ending in E, W or I. A text may hold java.text.MessageFormat
 * placeholders such as {0}, which callers fill with arguments when formatting.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * Catalan PUMA messages.
 */
public class Messages_ca extends ListResourceBundle {

	/**
	 * Public and argument-free so ResourceBundle.getBundle can create this bundle by reflection
	 * when the Catalan locale is requested; it adds nothing beyond the superclass constructor.
	 */
	public Messages_ca() {
		super();
	}

	/**
	 * ListResourceBundle calls this on the first key lookup and copies the pairs into its own map,
	 * so later lookups do not come back here. The static array itself is returned, not a copy. A
	 * null key or text in it makes that first lookup throw NullPointerException, and for a
	 * repeated key the later row wins.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is a key followed by its Catalan text. Where a key ends in _N, N equals the number
	 * of placeholders in the text, {0} up to {N-1}, and that count must stay in step when a text
	 * is edited. For example, NO_SUCH_PAGE_3 with arguments 7, 1 and 5 formats to "...per a la
	 * pàgina 7, però els números de pàgina vàlids són del 1 al 5." Texts with placeholders write
	 * each apostrophe as two quotes, because MessageFormat reads a lone quote as the start of
	 * quoted text that would swallow the placeholders after it. Texts with no placeholders use a
	 * single apostrophe. Non-ASCII letters are written as Unicode escapes so the source stays
	 * ASCII. Rows are kept in key order, which has no effect on lookup, and long texts are split
	 * with + and joined at compile time.
	 */
	private static final Object[][] resources = {
			{"ADD_FAILED_1","EJPSG0010E: No s''han pogut afegir principals al grup {0}. Pot ser que siguin en un altre dip\u00f2sit, la "
					+ "qual cosa no est\u00e0 permesa."},
			{"ATTRIBUTE_ALREADY_SET_2","EJPSG0030E: L''atribut {0} ja est\u00e0 definit a l''usuari {1}."},
			{"ATTRIBUTE_NOT_DEFINED_1","EJPSG0007E: Un dels atributs especificats no est\u00e0 definit per a aquest tipus de membre. {0}"},
			{"ATTRIBUTE_VALIDATION_INPUT_INVALID_4","EJPSG0033E: Un car\u00e0cter, o m\u00e9s d''un car\u00e0cter, de l''atribut {0} de {1} "
					+ "no es correspon amb els car\u00e0cters permesos. El joc de car\u00e0cters de la propietat definit \u00e9s {2} i "
					+ "l''extensi\u00f3 \u00e9s {3}."},
			{"ATTRIBUTE_VALIDATION_NOT_SET_2","EJPSG0034E: No s''ha definit l''atribut {0} de {1}. Aquest atribut \u00e9s obligatori."},
			{"ATTRIBUTE_VALIDATION_TOO_LONG_4","EJPSG0032E: L''atribut {0} de {1} \u00e9s massa gran. S''han definit {2} car\u00e0cters, "
					+ "per\u00f2 el valor m\u00e0xim \u00e9s {3}."},
			{"ATTRIBUTE_VALIDATION_TOO_SHORT_4","EJPSG0031E: L''atribut {0} de {1} \u00e9s massa curt. S''han definit {2} car\u00e0cters, "
					+ "per\u00f2 el valor m\u00ednim \u00e9s {3}."},
			{"ATTRIBUTE_VALUE_MISSING_1","EJPSG0054E: Per a un dels atributs especificats no s''ha passat cap valor.{0}"},
			{"CLEANUP_OF_USER_FAILED_1","EJPSG0038W: No s''ha pogut eliminar l''usuari {0} del dip\u00f2sit."},
			{"CONFIGURATION_DATA_NULL_ERROR_0","EJPSG0022E: No s'ha pogut recuperar ConfigurationData del WMM durant l'engegada."},
			{"DATA_BACKEND_EXCEPTION_1","EJPSG0015E: Problema del programa de fons de dades {0}"},
			{"DEFAULT_PARENT_NOT_IN_REALM_2","EJPSG0041E: El DN pare per defecte per al domini {0} i el tipus d''entitat {1} no "
					+ "pertany al domini."},
			{"DEFAULT_VAULES_USED_1","EJPSG0016I: S''ha produ\u00eft un error en rebre les regles de validaci\u00f3. El sistema ha "
					+ "utilitzat els valors per defecte. {0}"},
			{"DELETE_FAILED_1","EJPSG0011E: La supressi\u00f3 del principal ha fallat {0}"},
			{"DN_TOO_LONG_0","EJPSG0045E: L'usuari s'ha creat en segon pla, per\u00f2 el DN \u00e9s massa llarg per al portal."},
			{"ENTITY_TYPES_NOT_MATCHING_2","EJPSG0053E: Puma ha sol\u00b7licitat el tipus d''entitat {0} des de VMM per\u00f2 ha "
					+ "rebut {1}."},
			{"ERROR_RETRIEVING_REALM_0","EJPSG0024E: S'ha produ\u00eft una excepci\u00f3 en recuperar el domini."},
			{"FAILURE_WHILE_USER_CHECK","EJPSG0026E: S'ha produ\u00eft una excepci\u00f3 en comprovar si ja existeix l'usuari."},
			{"FETCH_FAILED_1","EJPSG0014E: La recollida del principal ha fallat {0}"},
			{"FILTER_CLASS_NOT_SPECIFIED_0","EJPSG0042E: No s'ha especificat cap classe de filtre per a un filtre."},
			{"FIND_FAILED_1","EJPSG0013E: La cerca del principal ha fallat {0}"},
			{"ID_CHANGE_ERROR_0","EJPSG0028E: No es pot alterar l'ID."},
			{"INVALID_SEARCH_CRITERIA_1","EJPSG0008E: Els criteris de cerca no s\u00f3n v\u00e0lids. {0}"},
			{"MEMBERID_NOT_FOUND_1","EJPSG0003E: L''ID de membre sol\u00b7licitat no \u00e9s v\u00e0lid. {0}"},
			{"MEMBER_ALREADY_EXISTS_1","EJPSG0004E: Ja existeix un membre amb el mateix nom distingit. Atribut d''RDN {0}"},
			{"MEMBER_NOT_FOUND_1","EJPSG0002E: El membre sol\u00b7licitat no existeix. {0}"},
			{"MEMBER_NOT_IN_REALM_2","EJPSG0035W: El membre {0} no \u00e9s al domini {1}."},
			{"MISSING_ACCESS_RIGHTS_2","EJPSG0029E: L''usuari {0} no t\u00e9 els drets necessaris per realitzar l''acci\u00f3 {1}."},
			{"MISSING_MANDATORY_ATTRIBUTE_1","EJPSG0006E: No s''ha especificat un o m\u00e9s d''un dels atributs obligatoris configurats "
					+ "per a aquest tipus de membre. {0}"},
			{"MULTIPLE_DEFAULT_PARENT_DNS_2","EJPSG0040E: Per al domini {0} i el tipus d''entitat {1}, hi ha diversos DNS pare definits."},
			{"NAME_AND_DEF_ATT_NOT_MATCH_3","EJPSG0043E: El valor {0} especificat per a l''atribut de cerca per defecte {1} no "
					+ "coincideix amb el nom del principal {2}."},
			{"NOT_APPLICABLE_TO_VIRTUAL_PRINCIPAL_1","EJPSG0049E: La invocaci\u00f3 d''aquest m\u00e8tode no est\u00e0 permesa per al "
					+ "principal virtual {0}."},
			{"NO_GROUP_OR_USER_VALIDATOR_DEFINED_2","EJPSG0020E: No es pot inicialitzar ValidationService. No s''ha definit "
					+ "UserValidator ({0}) o GroupValidator({1})."},
			{"NO_SUCH_PAGE_3","EJPSG0052E: S''ha fet una sol\u00b7licitud per a la p\u00e0gina {0}, per\u00f2 els n\u00fameros de "
					+ "p\u00e0gina v\u00e0lids s\u00f3n del {1} al {2}."},
			{"NO_UPDATE_ON_REGISTERED_PROFILE_1","EJPSG0051E: Com que hi ha un perfil registrat per al principal {0} no es permeten "
					+ "actualitzacions."},
			{"NO_WMM_NODES_FOR_REALM_1","EJPSG0023E: No hi ha cap node del WMM definit per al domini {0}."},
			{"PARENT_DN_NOT_IN_REALM_2","EJPSG0036W: El DN pare configurat {0} no es al domini {1}."},
			{"PARENT_DN_NOT_VALID_2","EJPSG0046E: El DN pare {0} especificat no \u00e9s v\u00e0lid per al domini {1}."},
			{"RDN_MUST_NOT_CHANGE_1","EJPSG0044E: L''atribut rdn {0} no es pot actualitzar."},
			{"RDN_NOT_SET_1","EJPSG0048E: Quan creeu un usuari nou, l''atribut rdn {0} ha d''estar definit."},
			{"REALM_NOT_DEFINED_1","EJPSG0021E: El domini especificat {0} no est\u00e0 definit."},
			{"REMOVE_MANDATORY_ATTRIBUTE_1","EJPSG0009E: El sistema ha eliminat un o m\u00e9s d''un dels atributs obligatoris "
					+ "configurats per a aquest tipus de membre. {0}"},
			{"RUNTIME_ERROR_OCCURRED_1","EJPSG0001E: S''ha produ\u00eft una excepci\u00f3 d''execuci\u00f3. {0}"},
			{"SCHEMA_VIOLATION_1","EJPSG0005E: Un dels atributs sol\u00b7licitats \u00e9s un component d''un atribut compost. {0}"},
			{"SORT_CONTROL_NOT_VALID_0","EJPSG0047E: El control de classificaci\u00f3 especificat no \u00e9s v\u00e0lid."},
			{"STORE_NOT_DEFINED_1","EJPSG0050W: No s''ha definit el magatzem {0} a PumaStoreService."},
			{"UNABLE_RETRIEVE_SYSID_0","EJPSG0018E: El nom d'usuari i/o la contrasenya emmagatzemats a la ranura de magatzem de "
					+ "credencials s\u00f3n nuls."},
			{"UNABLE_RETRIEVE_SYSID_1","EJPSG0019E: No es pot crear l''assumpte del WAS amb el nom d''usuari i la contrasenya indicats. {0}"},
			{"UNABLE_RETRIEVE_SYSID_2","EJPSG0017E: S''ha produ\u00eft un error en rebre la credencial del sistema {0} del magatzem "
					+ "de credencials. {1}"},
			{"UPDATE_FAILED_1","EJPSG0012E: L''actualitzaci\u00f3 del principal ha fallat {0}"},
			{"USERNAME_ALREADY_EXISTS_2","EJPSG0039E: L''usuari amb el DN {0} no es pot crear perqu\u00e8 ja existeix un usuari amb el mateix nom {1}."},
			{"USER_ALREADY_EXISTS_1","EJPSG0025E: No es pot crear l''usuari amb l''ID d''usuari {0} perqu\u00e8 ja existeix."},
			{"USER_NOT_CREATED_2","EJPSG0037E: No s''ha pogut assignar l''usuari {0} al rol d''aplicaci\u00f3 {1}."},
			{"VALIDATOR_RETRIEVAL_FAILED","EJPSG0027E: La recuperaci\u00f3 del validador ha fallat."}
	};

}
