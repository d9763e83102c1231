/*
 * Provides the Italian error texts of the resolver as a ListResourceBundle, so that
 * ResourceBundle.getBundle selects this class for locales matching the _it suffix. The only data
 * is one static key/text table. getContents returns that table, from which the bundle builds its
 * lookup and serves texts by key. The keys and the leading EJCBD message IDs are the same as in
 * the sibling locale classes, and only the Italian wording after each ID differs.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Needs to stay public with the default public constructor so that ResourceBundle can create it
 * reflectively.
 */
public class WpResolverImplMessages_it extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this to fill its key map before the first message is looked up.
	 */
	public Object[][] getContents()
	{
		// Returns the static array itself, so every instance shares it and nothing may modify its
		// rows.
		return resources;
	}

	/**
	 * Every row is a {key, text} pair, and the number at the end of a key gives the count of
	 * placeholders, for example three ({0}, {1}, {2}) in URI_3. Texts that take arguments write an
	 * apostrophe as '' (L''origine), which java.text.MessageFormat reduces to a single apostrophe.
	 * Texts without arguments, such as CL_0, write the apostrophe once. GENERAL_1 adds no wording
	 * of its own and only places its single argument after the message ID.
	 */
	static private final Object[][] resources =
	{
		{ "WP_RESOLVER_IMPL_CL_0",
				"EJCBD0002E: Si è verificato un errore durante l'accesso al COR." },
		{ "WP_RESOLVER_IMPL_CPTI_2",
				"EJCBD0015E: La stringa tipo di contenuto primaria [{0}] non corrisponde al tipo previsto [{1}]." },
		{ "WP_RESOLVER_IMPL_CSTI_2",
				"EJCBD0016E: La sottostringa tipo di contenuto [{0}] non corrisponde al tipo previsto [{1}]." },
		{ "WP_RESOLVER_IMPL_CTBM_0",
				"EJCBD0018E: Nella stringa tipo di contenuto manca il token limite." },
		{ "WP_RESOLVER_IMPL_CTI_2",
				"EJCBD0017E: La stringa tipo di contenuto [{0}] non corrisponde al tipo previsto [{1}]." },
		{ "WP_RESOLVER_IMPL_CTM_0",
				"EJCBD0012E: Il tipo di contenuto manca nell'origine dati." },
		{ "WP_RESOLVER_IMPL_CTNB_3",
				"EJCBD0013E: La stringa tipo di contenuto [{0}] non contiene il parametro richiesto [{1}].  Un esempio corretto dovrebbe avere questo aspetto: [{2}]." },
		{ "WP_RESOLVER_IMPL_CTP_1",
				"EJCBD0011E: Impossibile analizzare la stringa tipo di contenuto [{0}] secondo gli standard RFC822 o MIME." },
		{ "WP_RESOLVER_IMPL_DSC_4",
				"EJCBD0020E: L''origine dati implementata da [{0}] non può essere convertita nell''interfaccia [{1}]. URI [{2}] e parametri [{3}]." },
		{ "WP_RESOLVER_IMPL_DSNF_E_2",
				"EJCBD0010E: Impossibile trovare una factory sorgente dati registrata per uno di questi programmi di gestione servizio [{0}] per l''URI [{1}] utilizzando i COR API." },
		{ "WP_RESOLVER_IMPL_DS_3",
				"EJCBD0019E: Non è stato possibile elaborare l''origine dati identificata dall''URI [{0}] e dai parametri [{1}]: [{2}]" },
		{ "WP_RESOLVER_IMPL_FRIENDLY_E_0",
				"EJCBD0008E: Si è verificato un errore durante la determinazione dell'unicità del nome URL intuitivo." },
		{ "WP_RESOLVER_IMPL_FRIENDLY_IU_0",
				"EJCBD0009E: Il nome intuitivo scelto è già in uso." },
		{ "WP_RESOLVER_IMPL_FUPRE_2",
				"EJCBD0023E: L''origine dati [{0}] indirizzata tramite l''URI [{1}] non deve essere acceduta perché Portal è configurato per applicare prefissi URL intuitivi per ogni URL utilizzato per caricare la markup." },
		{ "WP_RESOLVER_IMPL_GENERAL_1", "EJCBD0000E: {0}" },
		{ "WP_RESOLVER_IMPL_HTTP_3",
				"EJCBD0022E: L''accesso all''URL [{0}] ha comportato il codice di stato [{1}] ed il messaggio [{2}]." },
		{ "WP_RESOLVER_IMPL_IR_3",
				"EJCBD0007E: La richiesta [{1}] e la risposta [{2}] non contengono informazioni sufficienti per eseguire la risoluzione del contenuto. È stato possibile decodificare solo parte delle informazioni: {0}." },
		{ "WP_RESOLVER_IMPL_MP_1",
				"EJCBD0005E: Il parametro \"{0}\" non è disponibile." },
		{ "WP_RESOLVER_IMPL_PP_0",
				"EJCBD0006E: Risoluzione di un URI non riuscita. Per informazioni più dettagliate, fare riferimento a SystemOut.log." },
		{ "WP_RESOLVER_IMPL_SSLCLOSE_0",
				"EJCBD0014E: Si è verificato un errore durante la chiusura della connessione SSL." },
		{ "WP_RESOLVER_IMPL_UNT_2",
				"EJCBD0003E: L''oggetto \"{1}\" non è del tipo previsto \"{0}\"." },
		{ "WP_RESOLVER_IMPL_URI_3",
				"EJCBD0021E: Non è stato possibile elaborare l''URI [{0}] ed i parametri [{1}]: [{2}]" },
		{ "WP_RESOLVER_IMPL_USB_1",
				"EJCBD0001E: Il bind \"{0}\" non è supportato." },
		{ "WP_RESOLVER_IMPL_USR_3",
				"EJCBD0004E: La stringa \"{0}\" non è un URI. Analisi non riuscita alla posizione \"{1}\" a causa di: {2}" }, };
}
