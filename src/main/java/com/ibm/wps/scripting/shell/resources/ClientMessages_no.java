/*
 * Supplies the Norwegian texts for the scripting client's messages as a ListResourceBundle: the
 * static table pairs each message key with a pattern, and getContents hands that table to the
 * ResourceBundle machinery, which builds its key lookup from it. Callers look a text up by key and
 * fill its numbered placeholders with arguments; the trailing digit of each key here equals the
 * number of distinct placeholders in its text, so a key ending in _2 expects two arguments. Keys
 * not in this table are resolved through the bundle's parent chain, or end in
 * MissingResourceException.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * The ClientMessages_no resource bundle contains client messages in the Norwegian(no) locale.
 */
public class ClientMessages_no extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this on first lookup rather than at construction, and turns the
	 * returned pairs into a key-to-value map that serves every later getString or getObject call
	 * on this bundle. Each inner array must hold exactly a String key at index 0 and a non-null
	 * value at index 1; a null key or value makes that map building throw NullPointerException. If
	 * a key appeared twice, the later pair would overwrite the earlier one in the map. Because the
	 * map is built from the rows, the order of entries has no effect on which text a key returns.
	 */
	public Object[][] getContents() {
		// Returns the static array itself rather than a copy, so every instance of this bundle
		// exposes the same table. The field is assigned when the class is initialized, which
		// happens before any instance exists, so the returned value is never null here.
		return resources;
	}

    private static final Object[][] resources = {

            {"MSG_ID_ALREADY_LOGGED_IN_0", "EJPXD0002E: Du er allerede logget p\u00e5 portalen."},
            {"MSG_ID_BAD_ATTR_2", "EJPXD0028W: Attributtet {0} er ikke tilgjengelig for elementer av typen {1}."},
            {"MSG_ID_BAD_COMP_NODE_TYPE_1", "EJPXD0009E: Komposisjonsnoden {0,number,integer} er ukjent."},
            {"MSG_ID_BAD_CONT_NODE_TYPE_1", "EJPXD0008E: Innholdstypen {0,number,integer} er ukjent."},
            {"MSG_ID_BAD_INDEX_PATH_1", "EJPXD0024W: Oppgitt {0} er ugyldig."},
            {"MSG_ID_BAD_INT_1", "EJPXD0057W: Den oppgitte verdien {0} er ikke et gyldig numerisk uttrykk. Bare heltall er tillatt."},
            {"MSG_ID_BAD_LOCALE_1", "EJPXD0031W: Den oppgitte spr\u00e5kinformasjonen {0} er ugyldig."},
            {"MSG_ID_BAD_MODEL_TYPE_1", "EJPXD0006E: Modelltypen {0,number,integer} er ukjent."},
            {"MSG_ID_BAD_NLS_SET_1", "EJPXD0029W: Det spr\u00e5kspesifikke attributtet {0} kan ikke endres."},
            {"MSG_ID_BAD_REPO_NODE_TYPE_1", "EJPXD0010E: Datalagernodetypen {0,number,integer} er ukjent."},
            {"MSG_ID_BAD_RESOURCE_TYPE_2", "EJPXD0007E: Ressurstypen {0}, numerisk {1,number,integer}, er ukjent."},
            {"MSG_ID_BEAN_EXISTS_1", "EJPXD0017E: B\u00f8nnen {0} finnes allerede."},
            {"MSG_ID_BEAN_NOT_ENABLED_1", "EJPXD0018E: B\u00f8nnen {0} er ikke aktivert"},
            {"MSG_ID_CONNECT_FAILED_0", "EJPXD0015W: Skriptklienten kunne ikke koble seg til portalen."},
            {"MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0", "EJPXD0067W: Operasjonen st\u00f8ttes ikke for denne nodetypen. Bare sider kan avledes."},
            {"MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1", "EJPXD0066W: Den valgte noden st\u00f8tter ikke kodetypen {0}."},
            {"MSG_ID_CONTENT_NEED_MARKUP_0", "EJPXD0064W: Ingen kodetype er oppgitt."},
            {"MSG_ID_CONTENT_NEED_PARAM_0", "EJPXD0091W: Empty-metoden kan ikke startes for parametere."},
            {"MSG_ID_CONTENT_NEW_LOCALE_0", "EJPXD0063W: Denne funksjonen st\u00f8ttes ikke. Bruk kommandoen \"set <id> title\" for \u00e5 legge til nasjonale innstillinger i innholdet eller portletten."},
            {"MSG_ID_CONTENT_NEW_PARAM_0", "EJPXD0068W: Operasjonen st\u00f8ttes ikke for denne nodetypen. Bruk kommandoen 'setparam' til \u00e5 slette innholdsparametere."},
            {"MSG_ID_CONTENT_NOT_A_THEME_1", "EJPXD0062W: Det oppgitte objektet {0} er ikke et gyldig temaobjekt."},
            {"MSG_ID_CONTENT_URL_ONLY_0", "EJPXD0065W: Operasjonen st\u00f8ttes ikke for denne nodetypen. Den valgte noden er ikke en URL-node."},
            {"MSG_ID_DELETE_NON_LEAF_0", "EJPXD0061W: Den valgte noden kan ikke slettes fordi den inneholder underordnede noder."},
            {"MSG_ID_FIND_MANY_0", "EJPXD0052W: Flere samsvar ble funnet. Resultatet er tvetydig."},
            {"MSG_ID_FIND_NONE_0", "EJPXD0051W: Ingen samsvar ble funnet."},
            {"MSG_ID_INVALID_INDEX_PATH_2", "EJPXD0025W: Indeksen {1,number,integer} i banekomponenten {0,number,integer} er ugyldig."},
            {"MSG_ID_LAYOUT_MISSING_ORIENTATION_0", "EJPXD0070W: Innstilling for orientation er ikke oppgitt."},
            {"MSG_ID_LAYOUT_NEED_PORTLET_1", "EJPXD0075W: Den oppgitte noden {0} er ikke en portlettnode."},
            {"MSG_ID_LAYOUT_NOT_A_SKIN_1", "EJPXD0072W: Det oppgitte objektet {0} er ikke et gyldig temaobjekt."},
            {"MSG_ID_LAYOUT_SELECT_CONTAINER_0", "EJPXD0073W: Ingen container er valgt."},
            {"MSG_ID_LAYOUT_SELECT_NO_CONTROL_0", "EJPXD0074W: Layoutnoden kan ikke opprettes under den valgte layoutnoden som er en kontrolltypenode."},
            {"MSG_ID_LAYOUT_TO_CONTROL_0", "EJPXD0069W: Denne operasjonen er ikke tillatt. Objektet som er oppgitt som et nytt overordnet objekt, er ikke en node av typen container."},
            {"MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2", "EJPXD0071W: Innstillingen for orientation {0} er ukjent. Kjente innstillinger er:\n{1}"},
            {"MSG_ID_LAYOUT_UNSET_WIDTH_0", "EJPXD0095W: Verdien for Width-parameteren er ikke oppgitt."},
            {"MSG_ID_LOGIN_FAILED_1", "EJPXD0016W: P\u00e5loggingen mislyktes: {0}"},
            {"MSG_ID_MISSING_ACTIONSET_0", "EJPXD0045W: Handlingssett er ikke oppgitt."},
            {"MSG_ID_MISSING_ATTR_0", "EJPXD0026W: Et attributtnavn mangler."},
            {"MSG_ID_MISSING_BOOL_0", "EJPXD0054W: Boolsk flagg er ikke oppgitt."},
            {"MSG_ID_MISSING_CACHE_SCOPE_0", "EJPXD0043W: Verdi for hurtigbufferomr\u00e5de er ikke oppgitt."},
            {"MSG_ID_MISSING_CRITERIA_0", "EJPXD0037W: Navn p\u00e5 s\u00f8kekriterium er ikke oppgitt."},
            {"MSG_ID_MISSING_FLAG_0", "EJPXD0041W: Flaggnavn er ikke oppgitt."},
            {"MSG_ID_MISSING_INDEX_0", "EJPXD0039W: Indeksn\u00f8kkelord er ikke oppgitt."},
            {"MSG_ID_MISSING_INT_0", "EJPXD0056W: Numerisk verdi er ikke oppgitt."},
            {"MSG_ID_MISSING_LIST_0", "EJPXD0033W: Listenavn er ikke oppgitt."},
            {"MSG_ID_MISSING_LOCALE_0", "EJPXD0030W: Spr\u00e5kinformasjon er ikke oppgitt."},
            {"MSG_ID_MISSING_LOCALE_LIST_2", "EJPXD0032W: Egenskapen {0} i den oppgitte NLS-filen {1} mangler nasjonal innstilling (locale)."},
            {"MSG_ID_MISSING_MOVE_0", "EJPXD0058W: Parameter for flyttestil er ikke oppgitt."},
            {"MSG_ID_MISSING_OID_0", "EJPXD0019W: Et argument av typen objekt-ID mangler."},
            {"MSG_ID_MISSING_PRINCIPAL_0", "EJPXD0049W: Navn p\u00e5 bruker/brukergruppe er ikke oppgitt."},
            {"MSG_ID_MISSING_PRINCIPAL_STYLE_0", "EJPXD0047W: Stil for bruker/brukergruppe er ikke oppgitt."},
            {"MSG_ID_MISSING_SELECT_0", "EJPXD0022W: Et n\u00f8kkelord mangler i Select-setningen med to argumenter."},
            {"MSG_ID_MISSING_TYPE_0", "EJPXD0035W: Typeinnstilling er ikke oppgitt."},
            {"MSG_ID_NOT_IN_CLIENT_0", "EJPXD0005E: Ikke tilgjengelig i klienten"},
            {"MSG_ID_NOT_LOGGED_IN_0", "EJPXD0001E: Du er ikke logget p\u00e5 portalen."},
            {"MSG_ID_NO_PARENT_0", "EJPXD0021I: Overordnet objekt mangler."},
            {"MSG_ID_NO_SELECTION_0", "EJPXD0020W: Ingen objekter er valgt."},
            {"MSG_ID_PACLIST_MISSING_0", "EJPXD0087W: Et PacList-argument mangler."},
            {"MSG_ID_PACLIST_MODIFIED_0", "EJPXD0089W: Kommandoen kan ikke utf\u00f8res fordi det finnes endringer som venter. Du m\u00e5 lukke eksisterende PacList f\u00f8rst."},
            {"MSG_ID_PACLIST_READ_ONLY_0", "EJPXD0090W: PacList kan ikke redigeres."},
            {"MSG_ID_PORTAL_CONNECT_OFFLINE_0", "EJPXD0093E: MBean for portalskript kan ikke tilkobles."},
            {"MSG_ID_PORTAL_CONNECT_SESSION_0", "EJPXD0092E: Portal-serveren kan ikke tilkobles: Portal-b\u00f8nnen er deaktivert."},
            {"MSG_ID_PORTLET_MISMATCH_0", "EJPXD0094W: Den oppgitte kontrollen inneholder ikke en forekomst av portletten."},
            {"MSG_ID_REPO_NO_MODULE_0", "EJPXD0078W: Ingen tilknyttet web-modul ble funnet."},
            {"MSG_ID_REPO_NO_SERVLET_0", "EJPXD0079W: Ingen tilknyttet servlett ble funnet."},
            {"MSG_ID_REPO_OBJECT_NO_ACL_1", "EJPXD0081W: Det valgte objektet {0} st\u00f8tter ikke tilgangskontrollister (ACL)."},
            {"MSG_ID_REPO_TYPE_NO_ACL_1", "EJPXD0080E: Objekter av typen {0} st\u00f8tter ikke tilgangskontrollister (ACL)."},
            {"MSG_ID_TRANSFER_OFFSPRING_0", "EJPXD0060W: Den valgte noden kan ikke overf\u00f8res til egne underordnede."},
            {"MSG_ID_UNKNOWN_ACTIONSET_2", "EJPXD0046W: Det oppgitte handlingssettet {0} er ukjent. Kjente handlingssett er:\n{1}"},
            {"MSG_ID_UNKNOWN_ATTR_2", "EJPXD0027W: Attributtnavnet {0} er ukjent. Kjente attributter er:\n{1}"},
            {"MSG_ID_UNKNOWN_BOOL_2", "EJPXD0055W: Den oppgitte verdien {0} er ikke et gyldig uttrykk for en boolsk verdi. Tillatte verdier er:\n{1}"},
            {"MSG_ID_UNKNOWN_CACHE_SCOPE_2", "EJPXD0044W: Det oppgitte bufferomr\u00e5det {0} er ukjent. Kjente omr\u00e5deverdier er:\n{1}"},
            {"MSG_ID_UNKNOWN_CRITERIA_2", "EJPXD0038W: Ukjent s\u00f8kekriterium {0}. Kjente kriterier er:\n{1}"},
            {"MSG_ID_UNKNOWN_FLAG_2", "EJPXD0042W: Det oppgitte flagget {0} er ukjent. Kjente flaggnavn er:\n{1}"},
            {"MSG_ID_UNKNOWN_INDEX_2", "EJPXD0040W: Ukjent indeksn\u00f8kkelord {0}, kjente n\u00f8kkelord er:\n{1}"},
            {"MSG_ID_UNKNOWN_KEYWORD_2", "EJPXD0053W: Det oppgitte n\u00f8kkelordet {0} er ukjent. Forventede n\u00f8kkelord er {1}."},
            {"MSG_ID_UNKNOWN_LIST_2", "EJPXD0034W: Det oppgitte listenavnet {0} er ukjent. Kjente listenavn er: \n{1}"},
            {"MSG_ID_UNKNOWN_MOVE_2", "EJPXD0059W: Den oppgitte flyttestilen {0} er ukjent. Kjente verdier er\n: {1}"},
            {"MSG_ID_UNKNOWN_PRINCIPAL_2", "EJPXD0050W: Oppgitt bruker/brukergruppe {0} er ukjent. Kjente verdier for bruker/brukergruppe er:\n{1}"},
            {"MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2", "EJPXD0048W: Den oppgitte stilen for bruker/brukergruppe {0} er ukjent. Kjente stiler er:\n{1}"},
            {"MSG_ID_UNKNOWN_SELECT_2", "EJPXD0023W: Select-n\u00f8kkelordet {0} er ukjent. Kjente n\u00f8kkelord er:\n{1}"},
            {"MSG_ID_UNKNOWN_TYPE_2", "EJPXD0036W: Innstillingen for listetype {0} er ukjent. Gyldige typeinnstillinger er:\n{1}"},
            {"MSG_ID_VP_NEW_LOCALE_0", "EJPXD0096W: Denne funksjonen st\u00f8ttes ikke. Bruk kommandoen \"set <id> title\" for \u00e5 legge til nasjonale innstillinger i det virtuelle portalobjektet."},

        };
}
