/*
 * Supplies Finnish text for the scripting shell's client messages as a ListResourceBundle: one
 * static table pairs each message key with a localized pattern, and getContents hands that table
 * to the ResourceBundle machinery. ResourceBundle.getBundle picks this class by its _fi suffix
 * when a Finnish locale is requested. ListResourceBundle reads the pairs into a lookup map the
 * first time a key is asked for, so the table is read once per bundle instance. Callers then fetch
 * a pattern by key with getString and fill its numbered placeholders, which use MessageFormat
 * syntax.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * The final digit of each key here equals the number of placeholders in its pattern: the _0 keys
 * take no arguments, the _1 keys use only {0}, and the _2 keys use {0} and {1}. A caller
 * formatting a pattern should pass that many arguments, because an unfilled placeholder is left in
 * the output as literal text. If a key is not found in this table, ResourceBundle continues the
 * lookup in the parent bundle that getBundle attached to this one, if there is one. If no bundle
 * in the chain has the key, getString throws MissingResourceException.
 */
public class ClientMessages_fi extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this while it lazily loads its lookup map, not on every getString
	 * call. Each row must be a pair whose first element is a String key. A null key or null value
	 * makes the load throw NullPointerException. If two rows repeat a key, the later row replaces
	 * the earlier one, because the map is filled in table order. A new message is added by adding
	 * a row to the table below; nothing else has to be registered.
	 */
	public Object[][] getContents() {
		// Returns the same static array on every call, so no table is built per call or per bundle
		// instance.
		return resources;
	}

	private static final Object[][] resources = {
		{ "MSG_ID_ALREADY_LOGGED_IN_0",
			"EJPXD0002E: Olet jo kirjautunut portaaliin"
		},
		{ "MSG_ID_BAD_ATTR_2",
			"EJPXD0028W: M\u00e4\u00e4rite {0} ei ole k\u00e4ytett\u00e4viss\u00e4 lajin {1} elementeiss\u00e4."
		},
		{ "MSG_ID_BAD_COMP_NODE_TYPE_1",
			"EJPXD0009E: Rakennesolmun laji {0,number,integer} on tuntematon."
		},
		{ "MSG_ID_BAD_CONT_NODE_TYPE_1",
			"EJPXD0008E: Sis\u00e4lt\u00f6solmun laji {0,number,integer} on tuntematon."
		},
		{ "MSG_ID_BAD_INDEX_PATH_1",
			"EJPXD0024W: M\u00e4\u00e4ritetty {0} on virheellinen."
		},
		{ "MSG_ID_BAD_INT_1",
			"EJPXD0057W: M\u00e4\u00e4ritetty arvo {0} ei ole kelvollinen lukuarvolauseke. Vain kokonaisluvut ovat sallittuja."
		},
		{ "MSG_ID_BAD_LOCALE_1",
			"EJPXD0031W: M\u00e4\u00e4ritetyt paikallistunnustiedot {0} eiv\u00e4t kelpaa."
		},
		{ "MSG_ID_BAD_MODEL_TYPE_1",
			"EJPXD0006E: Mallin laji {0,number,integer} on tuntematon."
		},
		{ "MSG_ID_BAD_NLS_SET_1",
			"EJPXD0029W: Paikallistunnuskohtaisen m\u00e4\u00e4ritteen {0} muokkaus ei onnistu."
		},
		{ "MSG_ID_BAD_REPO_NODE_TYPE_1",
			"EJPXD0010E: Tietovarastosolmun laji {0,number,integer} on tuntematon."
		},
		{ "MSG_ID_BAD_RESOURCE_TYPE_2",
			"EJPXD0007E: Resurssilajin {0} lukuarvo {1,number,integer} on tuntematon."
		},
		{ "MSG_ID_BEAN_EXISTS_1",
			"EJPXD0017E: Bean-komponentti {0} on jo olemassa."
		},
		{ "MSG_ID_BEAN_NOT_ENABLED_1",
			"EJPXD0018E: Bean-komponentti {0} ei ole k\u00e4yt\u00f6ss\u00e4"
		},
		{ "MSG_ID_CONNECT_FAILED_0",
			"EJPXD0015W: Komentosarjaa k\u00e4ytt\u00e4v\u00e4n ty\u00f6aseman portaaliyhteyden muodostus ei onnistunut."
		},
		{ "MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0",
			"EJPXD0067W: T\u00e4m\u00e4 solmulaji ei tue kyseist\u00e4 toimintoa. Vain sivut voidaan johtaa."
		},
		{ "MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1",
			"EJPXD0066W: Valittu solmu ei tue merkint\u00e4kielt\u00e4 {0}."
		},
		{ "MSG_ID_CONTENT_NEED_MARKUP_0",
			"EJPXD0064W: Merkint\u00e4kielt\u00e4 ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_CONTENT_NEED_PARAM_0",
			"EJPXD0091W: Empty-metodikutsu ei voi kohdistua parametreihin."
		},
		{ "MSG_ID_CONTENT_NEW_LOCALE_0",
			"EJPXD0063W: J\u00e4rjestelm\u00e4 ei tue t\u00e4t\u00e4 toimintoa. Voit lis\u00e4t\u00e4 paikallistunnuksia sis\u00e4lt\u00f6\u00f6n tai portaalisovelmaan komennolla set <tunnus> <otsikko>."
		},
		{ "MSG_ID_CONTENT_NEW_PARAM_0",
			"EJPXD0068W: T\u00e4m\u00e4 solmulaji ei tue kyseist\u00e4 toimintoa. Voit tyhjent\u00e4\u00e4 sis\u00e4lt\u00f6parametrit setparam-komennolla."
		},
		{ "MSG_ID_CONTENT_NOT_A_THEME_1",
			"EJPXD0062W: M\u00e4\u00e4ritetty objekti {0} ei ole kelvollinen teemaobjekti."
		},
		{ "MSG_ID_CONTENT_URL_ONLY_0",
			"EJPXD0065W: T\u00e4m\u00e4 solmulaji ei tue kyseist\u00e4 toimintoa. Valittu solmu ei ole URL-solmu."
		},
		{ "MSG_ID_DELETE_NON_LEAF_0",
			"EJPXD0061W: Valitun solmun poisto ei onnistu, koska sill\u00e4 on alisolmuja."
		},
		{ "MSG_ID_FIND_MANY_0",
			"EJPXD0052W: Vastineita on useita. Tulos on moniselitteinen."
		},
		{ "MSG_ID_FIND_NONE_0",
			"EJPXD0051W: Vastinetta ei l\u00f6ydy."
		},
		{ "MSG_ID_INVALID_INDEX_PATH_2",
			"EJPXD0025W: Hakemisto {1,number,integer} hakemistopolkuosassa {0,number,integer} ei kelpaa."
		},
		{ "MSG_ID_LAYOUT_MISSING_ORIENTATION_0",
			"EJPXD0070W: Suunta-asetusta ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_LAYOUT_NEED_PORTLET_1",
			"EJPXD0075W: M\u00e4\u00e4ritetty solmu {0} ei ole portaalisovelman solmu."
		},
		{ "MSG_ID_LAYOUT_NOT_A_SKIN_1",
			"EJPXD0072W: M\u00e4\u00e4ritetty objekti {0} ei ole kelvollinen hahmo-objekti."
		},
		{ "MSG_ID_LAYOUT_SELECT_CONTAINER_0",
			"EJPXD0073W: S\u00e4il\u00f6\u00e4 ei ole valittu."
		},
		{ "MSG_ID_LAYOUT_SELECT_NO_CONTROL_0",
			"EJPXD0074W: Asettelusolmua ei voi luoda valitun asettelusolmun alisolmuksi, koska valittu solmu on ohjausobjekti."
		},
		{ "MSG_ID_LAYOUT_TO_CONTROL_0",
			"EJPXD0069W: T\u00e4m\u00e4 ei ole sallittu toiminto. Uudeksi p\u00e4\u00e4objektiksi m\u00e4\u00e4ritetty objekti on s\u00e4il\u00f6lajin solmu."
		},
		{ "MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2",
			"EJPXD0071W: Suunta-asetus {0} on tuntematon. Tuetut asetukset ovat:\n{1}"
		},
		{ "MSG_ID_LAYOUT_UNSET_WIDTH_0",
			"EJPXD0095W: Leveysparametrin arvoa ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_LOGIN_FAILED_1",
			"EJPXD0016W: Sis\u00e4\u00e4nkirjaus on ep\u00e4onnistunut: {0}"
		},
		{ "MSG_ID_MISSING_ACTIONSET_0",
			"EJPXD0045W: Toimintojoukkoa ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_MISSING_ATTR_0",
			"EJPXD0026W: M\u00e4\u00e4ritteen nimi puuttuu."
		},
		{ "MSG_ID_MISSING_BOOL_0",
			"EJPXD0054W: Totuusarvomerkint\u00e4\u00e4 ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_MISSING_CACHE_SCOPE_0",
			"EJPXD0043W: V\u00e4limuistin laajuusarvoa ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_MISSING_CRITERIA_0",
			"EJPXD0037W: Hakutavan nime\u00e4 ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_MISSING_FLAG_0",
			"EJPXD0041W: Merkinn\u00e4n nime\u00e4 ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_MISSING_INDEX_0",
			"EJPXD0039W: Index-avainsanaa ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_MISSING_INT_0",
			"EJPXD0056W: Lukuarvoa ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_MISSING_LIST_0",
			"EJPXD0033W: Luettelon nime\u00e4 ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_MISSING_LOCALE_0",
			"EJPXD0030W: Paikallistunnustietoja ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_MISSING_LOCALE_LIST_2",
			"EJPXD0032W: Ominaisuus {0} m\u00e4\u00e4ritetyss\u00e4 NLS-tiedostossa {1} ei sis\u00e4ll\u00e4 locale-ominaisuusm\u00e4\u00e4rityst\u00e4."
		},
		{ "MSG_ID_MISSING_MOVE_0",
			"EJPXD0058W: Siirtotyyliparametria ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_MISSING_OID_0",
			"EJPXD0019W: J\u00e4rjestelm\u00e4ss\u00e4 ei ole argumenttia, jonka laji on objektin tunnus."
		},
		{ "MSG_ID_MISSING_PRINCIPAL_0",
			"EJPXD0049W: Osapuolen nime\u00e4 ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_MISSING_PRINCIPAL_STYLE_0",
			"EJPXD0047W: Osapuolen tyyli\u00e4 ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_MISSING_SELECT_0",
			"EJPXD0022W: Kahden argumentin select-komennosta puuttuu avainsana."
		},
		{ "MSG_ID_MISSING_TYPE_0",
			"EJPXD0035W: Lajiasetusta ei ole m\u00e4\u00e4ritetty."
		},
		{ "MSG_ID_NOT_IN_CLIENT_0",
			"EJPXD0005E: Ei ole k\u00e4ytett\u00e4viss\u00e4 ty\u00f6asemassa"
		},
		{ "MSG_ID_NOT_LOGGED_IN_0",
			"EJPXD0001E: Et ole kirjautunut portaaliin"
		},
		{ "MSG_ID_NO_PARENT_0",
			"EJPXD0021I: P\u00e4\u00e4tason objektia ei ole."
		},
		{ "MSG_ID_NO_SELECTION_0",
			"EJPXD0020W: Objektia ei ole valittu."
		},
		{ "MSG_ID_PACLIST_MISSING_0",
			"EJPXD0087W: PacList-argumentti puuttuu."
		},
		{ "MSG_ID_PACLIST_MODIFIED_0",
			"EJPXD0089W: Komennon toteutus ei onnistu, koska j\u00e4rjestelm\u00e4ss\u00e4 on vahvistamattomia muutoksia. Aiemmin luotu PacList-objekti on suljettava."
		},
		{ "MSG_ID_PACLIST_READ_ONLY_0",
			"EJPXD0090W: PacList-objektia ei voi muokata."
		},
		{ "MSG_ID_PORTAL_CONNECT_OFFLINE_0",
			"EJPXD0093E: Portaalin Scripting MBean  -komponenttiyhteyden muodostus ei onnistu."
		},
		{ "MSG_ID_PORTAL_CONNECT_SESSION_0",
			"EJPXD0092E: Portaalipalvelinyhteyden muodostus ei onnistu: Portal-bean-komponentti ei ole k\u00e4yt\u00f6ss\u00e4."
		},
		{ "MSG_ID_PORTLET_MISMATCH_0",
			"EJPXD0094W: M\u00e4\u00e4ritetty ohjausobjekti ei sis\u00e4ll\u00e4 portaalisovelman ilmentym\u00e4\u00e4."
		},
		{ "MSG_ID_REPO_NO_MODULE_0",
			"EJPXD0078W: Liitetty\u00e4 WWW-moduulia ei l\u00f6ydy."
		},
		{ "MSG_ID_REPO_NO_SERVLET_0",
			"EJPXD0079W: Liitetty\u00e4 palvelinsovelmaa ei l\u00f6ydy."
		},
		{ "MSG_ID_REPO_OBJECT_NO_ACL_1",
			"EJPXD0081W: Valittu objekti {0} ei tue k\u00e4ytt\u00f6oikeusluetteloita."
		},
		{ "MSG_ID_REPO_TYPE_NO_ACL_1",
			"EJPXD0080E: Lajin {0} objektit eiv\u00e4t tue k\u00e4ytt\u00f6oikeusluetteloita."
		},
		{ "MSG_ID_TRANSFER_OFFSPRING_0",
			"EJPXD0060W: Valittua solmua ei voi siirt\u00e4\u00e4 sille alisteisen objektin aliobjektiksi."
		},
		{ "MSG_ID_UNKNOWN_ACTIONSET_2",
			"EJPXD0046W: M\u00e4\u00e4ritetty toimintojoukko {0} on tuntematon. Tuetut toimintojoukot ovat:\n{1}"
		},
		{ "MSG_ID_UNKNOWN_ATTR_2",
			"EJPXD0027W: M\u00e4\u00e4ritteen nimi {0} on tuntematon. Tuetut m\u00e4\u00e4ritteiden nimet ovat:\n{1}"
		},
		{ "MSG_ID_UNKNOWN_BOOL_2",
			"EJPXD0055W: M\u00e4\u00e4ritetty arvo {0} ei ole kelvollinen totuusarvolauseke. Sallitut arvot ovat:\n{1}"
		},
		{ "MSG_ID_UNKNOWN_CACHE_SCOPE_2",
			"EJPXD0044W: M\u00e4\u00e4ritetty v\u00e4limuistin laajuus {0} on tuntematon. Tuetut laajuusarvot ovat:\n{1}"
		},
		{ "MSG_ID_UNKNOWN_CRITERIA_2",
			"EJPXD0038W: Hakutapa {0} on tuntematon. Tuetut hakutapojen nimet ovat:\n{1}"
		},
		{ "MSG_ID_UNKNOWN_FLAG_2",
			"EJPXD0042W: M\u00e4\u00e4ritetty merkint\u00e4 {0} on tuntematon. Tuetut merkint\u00f6jen nimet ovat:\n{1}"
		},
		{ "MSG_ID_UNKNOWN_INDEX_2",
			"EJPXD0040W: Tuntematon index-avainsana {0}. Tuetut avainsanat ovat:\n{1}"
		},
		{ "MSG_ID_UNKNOWN_KEYWORD_2",
			"EJPXD0053W: M\u00e4\u00e4ritetty avainsana {0} on tuntematon. Odotetut avainsanat ovat {1}."
		},
		{ "MSG_ID_UNKNOWN_LIST_2",
			"EJPXD0034W: M\u00e4\u00e4ritetty luettelon nimi {0} on tuntematon. Tuetut luettelojen nimet ovat:\n{1}"
		},
		{ "MSG_ID_UNKNOWN_MOVE_2",
			"EJPXD0059W: M\u00e4\u00e4ritetty siirtotyyli {0} on tuntematon. Tunnetut arvot ovat:\n {1}"
		},
		{ "MSG_ID_UNKNOWN_PRINCIPAL_2",
			"EJPXD0050W: M\u00e4\u00e4ritetty osapuoli {0} on tuntematon. Tuetut osapuolen arvot ovat:\n{1}"
		},
		{ "MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2",
			"EJPXD0048W: M\u00e4\u00e4ritetty osapuolen tyyli {0} on tuntematon. Tuetut osapuolen tyylit ovat:\n{1}"
		},
		{ "MSG_ID_UNKNOWN_SELECT_2",
			"EJPXD0023W: Select-avainsana {0} on tuntematon. Tuetut avainsanat ovat:\n{1}"
		},
		{ "MSG_ID_UNKNOWN_TYPE_2",
			"EJPXD0036W: Luettelon lajiasetus {0} on tuntematon. Kelvolliset lajiasetukset ovat:\n{1}"
		},
		{ "MSG_ID_VP_NEW_LOCALE_0",
			"EJPXD0096W: J\u00e4rjestelm\u00e4 ei tue t\u00e4t\u00e4 toimintoa. Voit lis\u00e4t\u00e4 paikallistunnuksia virtuaaliportaalin objektiin komennolla set <tunnus> <otsikko>."
		},
	};
}
