/*
 * Supplies the Slovak-language message texts for the portlet container as a ListResourceBundle, so
 * a locale lookup through java.util.ResourceBundle.getBundle with this class's base name and
 * Slovak resolves here by the "_sk" name suffix. The single static table holds key/text pairs, and
 * getContents hands it to ListResourceBundle, which builds its own lookup map from it the first
 * time a key is requested. Keys missing here fall back to the parent bundle in the standard
 * ResourceBundle chain. Callers then fill in the numbered placeholders in the returned text
 * themselves.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

//
// Source File:  PortletContainerMessages_sk.java
//
public class PortletContainerMessages_sk extends ListResourceBundle
{

	/**
	 * Called by ListResourceBundle rather than by application code; the superclass reads the
	 * returned rows once, on first lookup, and stores each pair in an internal map, so every later
	 * getString or getObject call is a map lookup and not a scan of this array. Each row must have
	 * exactly two elements, a String key followed by its value. A null key or null value makes
	 * that loading step throw NullPointerException. If a key appears twice, the later row replaces
	 * the earlier one, because the map is filled in array order.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static table directly, not a new array per call. Because the
		// superclass copies the pairs into its own map on first use, the strings a caller receives
		// come from that map, not from this array.
		return resources;
	}

	private static final Object[][] resources =
		{

			{"CANCEL_AWAITING_THREAD_0", 
			 "EJPPG1120W: Dokon\u010den\u00e9 vl\u00e1kno nebolo registrovan\u00e9. Nie je mo\u017en\u00e9 \u010daka\u0165, k\u00fdm sa dokon\u010dia be\u017eiace vl\u00e1kna."},

			{"CANCEL_PIPE_READ_1", 
			 "EJPPG1113E: Pri na\u010d\u00edtavan\u00ed v\u00fdstupu pre portlet, ktor\u00fd je interpretovan\u00fd v paralelnom vl\u00e1kne bola zru\u0161en\u00e1 v\u00fdstupn\u00e1 r\u00fara pre okno portletu {0}."},

			{"CANCEL_PIPE_WRITE_1", 
			 "EJPPG1111E: V\u00fdstup pre okno portletu {0}, ktor\u00fd je interpretovan\u00fd v paralelnom vl\u00e1kne nie je mo\u017en\u00e9 zahrn\u00fa\u0165 do port\u00e1lovej str\u00e1nky pravdepodobne kv\u00f4li uplynutiu vyhraden\u00e9ho \u010dasu pred vytvoren\u00edm v\u00fdstupu portletom."},

			{"CMPF_ERROR_INITIALIZING_FILTER_1",
			 "EJPPG0104E: Chyba po\u010das inicializ\u00e1cie filtra portletu {0}"},

			{"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0",
			 "EJPPG0102E: V konfigura\u010dnom s\u00fabore filtra portletu mus\u00ed by\u0165 definovan\u00fd n\u00e1zov a trieda filtra."},

			{"CMPF_FILTER_NOT_FOUND_1",
			 "EJPPG0105E: Filter portletu {0} nebol definovan\u00fd."},

			{"CMPF_KEY_OF_PARAMETER_WRONG_1",
			 "EJPPG0103E: Ka\u017ed\u00fd parameter filtra mus\u00ed za\u010d\u00edna\u0165 n\u00e1zvom filtra, za ktor\u00fdm nasleduje ''{0}''"},

			{"CMPF_METHOD_NOT_SUPPORTED_1",
			 "EJPPG0100W: Met\u00f3da {0} zadefinovan\u00e1 v konfigura\u010dnom s\u00fabore filtra portletu nie je podporovan\u00e1 a bude ignorovan\u00e1"},

			{"CMPF_NO_CLASSNAME_DEFINIED_0",
			 "EJPPG0101E: V konfigura\u010dnom s\u00fabore filtra portletu nenasleduje za filtrom defin\u00edcia triedy filtra."},

			{"COULD_NOT_FIND_INCLUDE_RESOURCE_1",
			 "EJPPG1009E: Prostriedok {0} nebolo mo\u017en\u00e9 n\u00e1js\u0165."},

			{"COULD_NOT_FIND_PORTLET_ACTION_0",
			 "EJPPG1032E: V rel\u00e1cii nebol n\u00e1jden\u00fd \u017eiadny objekt akcie portletu."},

			{"COULD_NOT_FIND_RESOURCE_BUNDLE_2",
			 "EJPPG1013E: Nie je mo\u017en\u00e9 n\u00e1js\u0165 s\u00fabor prostriedkov {0} v aplik\u00e1cii portletu {1}."},

			{"COULD_NOT_READ_DATA_OBJECT_1",
			 "EJPPG1015E: Nebolo mo\u017en\u00e9 na\u010d\u00edta\u0165 objekt \u00fadajov portletu pre n\u00e1zov {0}."},

			{"COULD_NOT_WRITE_DATA_OBJECT_1",
			 "EJPPG1014E: Nebolo mo\u017en\u00e9 zap\u00edsa\u0165 d\u00e1tov\u00e9 objekt portletu pre n\u00e1zov {0}."},

			{"ERROR_CLOSE_WRITER_0",
			 "EJPPG1108E: Pri zatv\u00e1ran\u00ed internej r\u00fary pre portlet, ktor\u00fd je interpretovan\u00fd asynchr\u00f3nne nastala I/O chyba."},

			{"ERROR_DURING_EVENT_PROCESSING_0",
			 "EJPPG1122E: Nastala chyba po\u010das spracovania udalosti portletu."},

			{"ERROR_DURING_PORTLET_METHOD_2",
			 "EJPPG1126E: Po\u010das sprac\u00favania met\u00f3dy {1} portletom {0} nastala chyba."},

			{"ERROR_RUNNING_WORK_OBJECT_1",
			 "EJPPG1103E: Chyba riadenia pr\u00e1ce aplika\u010dn\u00e9ho servera pri spusten\u00ed pracovn\u00e9ho objektu {0}."},

			{"ERROR_TRANSFER_RESPONSE_0",
			 "EJPPG1127E: Pri vypisovan\u00ed hlavi\u010diek portletu alebo obsahu nastala chyba."},

			{"FACTORY_CANNOT_DESTROY_1",
			 "EJPPG0159W: Probl\u00e9m pri vypnut\u00ed aplik\u00e1cie FactoryManager: Nie je mo\u017en\u00e9 ukon\u010di\u0165 intern\u00fa triedu factory {0}."},

			{"FACTORY_NOT_FOUND_1",
			 "EJPPG0151E: Chyba pri inicializ\u00e1cii aplik\u00e1cie FactoryManager: Nie je mo\u017en\u00e9 vytvori\u0165 intern\u00fa triedu factory {0}."},

			{"INIT_PIPE_0",
			 "EJPPG1121E: Nebolo mo\u017en\u00e9 z\u00edska\u0165 r\u00faru pre paraleln\u00fa interpret\u00e1ciu."},

			{"INVALID_CONFIG_NEGATIVE_2",
			 "EJPPG1118W: Neplatn\u00e9 nastavenie konfigur\u00e1cie paralelnej interpret\u00e1cie {0}: Hodnota mus\u00ed by\u0165 kladn\u00e1; pou\u017eitie predvolenej hodnoty {1}."},

			{"INVALID_CONFIG_NOT_POSITIVE_2",
			 "EJPPG1117W: Neplatn\u00e9 nastavenie konfigur\u00e1cie paralelnej interpret\u00e1cie {0}: Hodnota nesmie by\u0165 z\u00e1porn\u00e1; pou\u017eitie predvolenej hodnoty {1}."},

			{"INVALID_EXPIRY_VALUE_2",
			 "EJPPG1048E: Portlet {1} nastavil neplatn\u00fa hodnotu {0} pre vlastnos\u0165 EXPIRATION_CACHE. Hodnota mus\u00ed predstavova\u0165 cel\u00e9 \u010d\u00edslo."},

			{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2",
			 "EJPPG1005E: Neplatn\u00fd filter {0} definovan\u00fd pre {1}."},

			{"JOB_STOPPED_BY_ANOTHER_PROCESS_1",
			 "EJPPG1115E: Paraleln\u00e9 vl\u00e1kno na interpretovanie okna portletu {0} bolo neo\u010dak\u00e1vane ukon\u010den\u00e9."},

			{"NOTFOUND_2",
			 "EJPPG1128E: Objekt typu {0} s identifik\u00e1ciou {1} nebolo mo\u017en\u00e9 n\u00e1js\u0165."},

			{"PARALLEL_RENDERING_PORTLET_ERROR_1",
			 "EJPPG1106E: Nastala chyba po\u010das asynchr\u00f3nnej interpret\u00e1cie okna portletu {0}."},

			{"POM_CANNOT_UPDATE_VALIDATION_1",
			 "EJPPG0021W: \u00dadaje na overenie platnosti pre entitu portletu {0} nie je mo\u017en\u00e9 aktualizova\u0165"},

			{"POM_ERROR_LOADING_PARENT_ENTITY_1",
			 "EJPPG0020E: Zdie\u013ean\u00e9 preferencie pre portletov\u00fa entitu{0} nie je mo\u017en\u00e9 zavies\u0165."},

			{"POM_ERROR_LOAD_VALIDATOR_1",
			 "EJPPG0013E: Pri na\u010d\u00edtan\u00ed valid\u00e1tora preferenci\u00ed pre portlet {0} nastala chyba."},

			{"POM_ERROR_PORTLET_ALREADY_DELETED_0",
			 "EJPPG0016E: Pr\u00edstup k portletu, ktor\u00fd bol vymazan\u00fd."},

			{"POM_WEBAPP_UNAVAILABLE_1",
			 "EJPPG0017E: Webov\u00e1 aplik\u00e1cia pre hlavn\u00fd kontextov\u00fd adres\u00e1r {0} je nedostupn\u00e1."},

			{"PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1",
			 "EJPPG1129E: Nie je mo\u017en\u00e9 registrova\u0165 slu\u017ebu kontajnera portletu {0} v rozhran\u00ed JNDI."},

			{"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2",
			 "EJPPG0260E: Implementa\u010dn\u00e1 trieda {1} pre slu\u017ebu portletu {0} nesmie implementova\u0165 viacero rozhran\u00ed poskytovate\u013ea."},

			{"PORTLETSERVICE_FACTORY_NOT_INST_2",
			 "EJPPG0253E: Nebolo mo\u017en\u00e9 vytvori\u0165 in\u0161tanciu PortletServiceFactory {0} pre slu\u017ebu portletu {1}."},

			{"PORTLETSERVICE_IMPL_NOT_FOUND_2",
			 "EJPPG0259E: Trieda implement\u00e1cie {1} pre slu\u017ebu portletu{0} nebola n\u00e1jden\u00e1."},

			{"PORTLETSERVICE_JNDI_ACCESS_FAILED_0",
			 "EJPPG0262E: Pr\u00edstup k JNDI adres\u00e1ru nie je mo\u017en\u00fd."},

			{"PORTLETSERVICE_JNDI_BIND_FAILED_1",
			 "EJPPG0263E: Nie je mo\u017en\u00e9 zaregistrova\u0165 slu\u017ebu portletu {0} v JNDI."},

			{"PORTLETSERVICE_JNDI_UNBIND_FAILED_1",
			 "EJPPG0264E: Nie je mo\u017en\u00e9 odregistrova\u0165 slu\u017ebu portletu {0} z JNDI."},

			{"PORTLETSERVICE_NOT_INITIALIZED_1",
			 "EJPPG0266E: Pri inicializ\u00e1cii slu\u017eby portletu {0} nastala chyba."},

			{"PORTLETSERVICE_NOT_INSTANTIATED_1",
			 "EJPPG0265E: Nebolo mo\u017en\u00e9 vytvori\u0165 in\u0161tanciu slu\u017eby portletu {0}."},

			{"PORTLETSERVICE_NOT_REGISTERED_1",
			 "EJPPG0250E: Po\u017eadovan\u00e1 slu\u017eba portletu {0} nie je registrovan\u00e1."},

			{"PORTLETSERVICE_NO_PROVIDER_2",
			 "EJPPG0261E: Implementa\u010dn\u00e1 trieda {1} pre slu\u017ebu portletu {0} mus\u00ed implementova\u0165 rozhranie poskytovate\u013ea."},

			{"PORTLETSERVICE_WRONG_CLASSLOADER_2",
			 "EJPPG0267W: Slu\u017eba portletu bola po\u017eadovan\u00e1 pre rozhranie {0} pomocou nespr\u00e1vneho zav\u00e1dza\u010da triedy {1}. Rozhrania slu\u017eby portletu a implement\u00e1cie nesm\u00fa by\u0165 zabalen\u00e9 s portletmi."},

			{"PORTLETSERVICE_WRONG_TYPE_2",
			 "EJPPG0258E: Slu\u017eba portletu {0} nie je po\u017eadovan\u00e9ho typu; je potrebn\u00e9 implementova\u0165 {1}."},

			{"PORTLET_ERROR_OCCURED_2",
			 "EJPPG1039E: HTTP spr\u00e1va o chybe z portletu: {0} {1}"},

			{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2",
			 "EJPPG1007E: Nie je mo\u017en\u00e9 vytvori\u0165 in\u0161tanciu filtra {0} definovan\u00e9ho v k\u013e\u00fa\u010di prostriedkov {1}."},

			{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3",
			 "EJPPG1006E: Filter {0} definovan\u00fd v k\u013e\u00fa\u010di prostriedkov {1} mus\u00ed by\u0165 podtriedou {2}."},

			{"PPR_DISABLED_0", 
			 "EJPPG1043W: Funkcia paralelnej interpret\u00e1cie portletu bola vypnut\u00e1."},

			{"SESSION_ATTR_NOT_SERIALIZABLE_2",
			 "EJPPG1123W: V portlete bola zisten\u00e1 programovacia chyba: Atrib\u00fat rel\u00e1cie s n\u00e1zvom {0} a typu {1} sa ned\u00e1 serializova\u0165."},

			{"SESSION_ATTR_SERIALIZATION_FAILED_2",
			 "EJPPG1124W: V portlete bola zisten\u00e1 programovacia chyba: Atrib\u00fat rel\u00e1cie s n\u00e1zvom {0} a typu {1} deklaruje, \u017ee sa d\u00e1 serializova\u0165, av\u0161ak ned\u00e1 sa."},

			{"SESSION_INVALIDATION_FAILED_1",
			 "EJPPG1125W: Rel\u00e1ciu pre webov\u00fd modul portletu s hlavn\u00fdm kontextov\u00fdm adres\u00e1rom {0} nie je mo\u017en\u00e9 vy\u010disti\u0165 ke\u010f je zru\u0161en\u00e1 platnos\u0165 rel\u00e1cie port\u00e1lu."},

			{"TEMPORARY_PORTLETSESSION_CREATED_1",
			 "EJPPG1017W: Pre portlet {0} bola vytvoren\u00e1 do\u010dasn\u00e1 rel\u00e1cia, preto\u017ee odozva je u\u017e potvrden\u00e1. Po dokon\u010den\u00ed po\u017eiadavky sa obsah rel\u00e1cie strat\u00ed."},

			{"TIMEOUT_AWAITING_THREAD_1",
			 "EJPPG1119W: Po\u010das \u010dakania na dokon\u010denie be\u017eiacich vl\u00e1kien uplynul vyhraden\u00fd \u010das. Mali by ste zmeni\u0165 nastavenie pre {0}."},

			{"TIMEOUT_READING_FROM_PIPE_1",
			 "EJPPG1110E: Pri na\u010d\u00edtan\u00ed v\u00fdstupu pre okno portletu {0}, ktor\u00fd je interpretovan\u00fd v paralelnom vl\u00e1kne uplynul vyhraden\u00fd \u010das. V\u00fdstup portletu sa nezobraz\u00ed."},

			{"UNABLE_CHANGE_PORTLET_MODE_2",
			 "EJPPG1021E: Nie je mo\u017en\u00e9 prepn\u00fa\u0165 portlet {0} do re\u017eimu {1}."},

			{"UNABLE_FIND_REQUEST_DISPATCHER_1",
			 "EJPPG1038E: K portletu {0} nie je mo\u017en\u00fd pr\u00edstup v aplika\u010dnom serveri."},

			{"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2",
			 "EJPPG1029E: Nie je mo\u017en\u00e9 zahrn\u00fa\u0165 statick\u00fd nadpis portletu {0} ({1})"},

			{"UNABLE_SET_COOKIE_1",
			 "EJPPG1047W: Portlet nem\u00f4\u017ee nastavi\u0165 s\u00fabor cookie {0}: Odozva je u\u017e potvrden\u00e1."},

			{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0",
			 "EJPPG1026E: Odozva bola pred\u010dasne potvrden\u00e1. Portlety nem\u00f4\u017eu nastavi\u0165 hlavi\u010dky alebo s\u00fabory cookie."},

			{"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1",
			 "EJPPG1004E: Nie je mo\u017en\u00e9 ulo\u017ei\u0165 nastavenia aplik\u00e1cie portletu {0}."},

			{"UNABLE_STORE_PORTLET_INSTANCE_DATA_1",
			 "EJPPG1016E: Nie je mo\u017en\u00e9 ulo\u017ei\u0165 \u00fadaje o in\u0161tancii portletu pre entitu portletu {0}."},

			{"UNABLE_STORE_PORTLET_SETTINGS_1",
			 "EJPPG1020E: Nie je mo\u017en\u00e9 ulo\u017ei\u0165 nastavenia portletu pre portlet {0}."},

			{"UNABLE_TO_FIND_WORKMANAGER_1",
			 "EJPPG1100E: Nie je mo\u017en\u00e9 n\u00e1js\u0165 workload manager pre n\u00e1zov {0}."},

			{"UNABLE_TO_FINISH_EVENT_EXECUTION_0",
			 "EJPPG1035E: Spracovanie udalosti portletu bolo preru\u0161en\u00e9, preto\u017ee bola zisten\u00e1 nekone\u010dn\u00e1 slu\u010dka udalosti."},

		};
}
