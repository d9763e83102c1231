/*
 * Supplies the Croatian message texts for the portlet container's log and error messages as a
 * list-based resource bundle, keyed by symbolic message names. Java's ResourceBundle lookup picks
 * this class when the requested locale matches the _hr suffix on the base name, and falls back to
 * a parent bundle for keys not listed here. The static table is the only state and is shared by
 * every instance. The bundle's lookup machinery calls getContents to get the key/text pairs and
 * builds its own map from them, so callers only ask for keys and never touch the array.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Holds no per-instance data, so any number of instances behave alike; lookup, caching and parent
 * fallback are inherited from ListResourceBundle, and the class only supplies the contents.
 */
public class PortletContainerMessages_hr extends ListResourceBundle {

    /*
    *  (non-Javadoc)
    * @see java.util.ListResourceBundle#getContents()
    */
    @Override
    public Object[][] getContents() {
        // Returns the single static array itself rather than a copy, so every instance and every
        // call hands back the same table, and a change to any row would be seen by all of them.
        // The field can be referenced here even though it is declared further down, because a
        // method body may use a static field declared later in the class; it is always initialised
        // before any instance exists. ListResourceBundle reads the rows once to build its lookup;
        // a null key or value in any row makes that step throw NullPointerException.
        return resources;
    }

    static private final Object[][] resources = {

		{ "EXCEPTION_ON_DO_HEADERS_1","EJPPG1137E: Izuzetak se dogodio za vrijeme RENDER_HEADERS poziva na prozoru portleta {0}." },
		{ "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2","EJPPG0260E: Klasa implementacije {1} za portlet servisa {0} ne smije implementirati vi\u0161estruka su\u010delja dobavlja\u010da."},
		{ "PORTLETSERVICE_FACTORY_NOT_INST_2","EJPPG0253E: PortletServiceFactory {0} se ne mo\u017ee uspostaviti za servis portleta {1}."},
		{ "PORTLETSERVICE_IMPL_NOT_FOUND_2","EJPPG0259E: Klasa implementacije {1} za servis portleta {0} nije na\u0111ena."},
		{ "PORTLETSERVICE_JNDI_ACCESS_FAILED_0","EJPPG0262E: Ne mo\u017ee se pristupiti JNDI direktoriju."},
		{ "PORTLETSERVICE_JNDI_BIND_FAILED_1","EJPPG0263E: Ne mo\u017ee se registrirati servis portleta {0} u JNDI-u."},
		{ "PORTLETSERVICE_JNDI_UNBIND_FAILED_1","EJPPG0264E: Ne mo\u017ee se odregistrirati servis portleta {0} iz JNDI-a."},
		{ "PORTLETSERVICE_NOT_INITIALIZED_1","EJPPG0266E: Gre\u0161ka se dogodila za vrijeme inicijaliziranja servisa portleta {0}."},
		{ "PORTLETSERVICE_NOT_INSTANTIATED_1","EJPPG0265E: Ne mo\u017ee se uspostaviti servis portleta {0}."},
		{ "PORTLETSERVICE_NOT_REGISTERED_1","EJPPG0250E: Zahtijevani servis portleta {0} nije registriran."},
		{ "PORTLETSERVICE_NO_PROVIDER_2","EJPPG0261E: Klasa implementacije {1} za portlet servisa {0} mora implementirati su\u010delje dobavlja\u010da."},
		{ "PORTLETSERVICE_WRONG_CLASSLOADER_2","EJPPG0267W: Od servisa portleta je zahtijevano su\u010delje {0} kori\u0161tenjem neto\u010dnog punitelja klase {1}. Su\u010delja i implementacije servisa portleta se ne smiju pakirati s portletima."},
		{ "PORTLETSERVICE_WRONG_TYPE_2","EJPPG0258E: Servis portleta {0} nije zahtijevanog tipa; mora implementirati {1}."},

		{ "CMPF_ERROR_INITIALIZING_FILTER_1","EJPPG0104E: Gre\u0161ka za  vrijeme inicijalizacije filtera portala {0}"},
		{ "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0","EJPPG0102E: Ime filtera i ime klase moraju biti definirani u konfiguracijskoj datoteci filtera portleta."},
		{ "CMPF_FILTER_NOT_FOUND_1","EJPPG0105E: Filter portleta {0} nije definiran."},
		{ "CMPF_KEY_OF_PARAMETER_WRONG_1","EJPPG0103E: Svaki parametar filtera mora zapo\u010deti s imenom filtera iza kojeg slijedi ''{0}''"},
		{ "CMPF_METHOD_NOT_SUPPORTED_1","EJPPG0100W: Metoda {0} definirana u konfiguracijskoj datoteci filtera portleta nije podr\u017eana i bit \u0107e zanemarena."},
		{ "CMPF_NO_CLASSNAME_DEFINIED_0","EJPPG0101E: Filter ne slijedi definicija klase filtera iz konfiguracijske datoteke filtera portleta."},
		{ "ERROR_RUNNING_WORK_OBJECT_1","EJPPG1103E: Gre\u0161ka upravljanja poslom poslu\u017eitelja aplikacije za vrijeme rada objekta {0}."},
		{ "POM_EXCEPTION_ON_START_NOTFICATION_1","EJPPG0022W: Izuzetak se dogodio za vrijeme obra\u0111ivanja obavijesti pokretanja aplikacije {0}" },
		{ "POM_EXCEPTION_ON_STOP_NOTFICATION_1","EJPPG0023W: Izuzetak se dogodio za vrijeme obra\u0111ivanja obavijesti obustavljanja rada aplikacije {0}" },
		{ "INVALID_EXPIRY_VALUE_2","EJPPG1048E: Portlet {1} je postavio neva\u017ee\u0107u vrijednost {0} za svojstvo EXPIRATION_CACHE. Vrijednost mora prikazivati cijeli broj."},
		{ "POM_CANNOT_UPDATE_VALIDATION_1","EJPPG0021W: Provjera valjanosti za entitet portleta {0} se ne mo\u017ee a\u017eurirati" },
		{ "POM_ERROR_LOADING_PARENT_ENTITY_1","EJPPG0020E: Dijeljene preference za entitet portleta {0} se ne mo\u017ee napuniti." },
		{ "POM_ERROR_LOAD_VALIDATOR_1","EJPPG0013E: Gre\u0161ka pri u\u010ditavanju validatora preferenci za portlet {0}." },
		{ "POM_ERROR_PORTLET_ALREADY_DELETED_0","EJPPG0016E: Pristupanje portletu koji je ve\u0107 obrisan." },
		{ "POM_WAS_APP_NOT_REGISTERED_IN_WP_1","EJPPG0024I: Web aplikacija s korijenskim kontekstom {0} je razmje\u0161tena u poslu\u017eitelj aplikacije ali nije registrirana kod portala." },
		{ "POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2","EJPPG0025I: Portlet {0} s korijenom konteksta {1} je razmje\u0161ten u poslu\u017eitelja aplikacije ali nije registriran u portalu." },
		{ "POM_WEBAPP_UNAVAILABLE_1","EJPPG0017E: Web aplikacija  za korijen konteksta {0} je nedostupna" },
		{ "POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2","EJPPG0027W: Portlet {0} s korijenom konteksta {1} je registriran s portalom ali nije dostupan u poslu\u017eitelju aplikacije." },
		{ "FACTORY_CANNOT_DESTROY_1","EJPPG0159W: Problem obustave rada FactoryManagera: Interna tvornica {0} se ne mo\u017ee uni\u0161titi." },
		{ "FACTORY_NOT_FOUND_1","EJPPG0151E: Gre\u0161ka inicijalizacije FactoryManagera: Interna tvornica {0} se ne mo\u017ee kreirati." },
		{ "INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2","EJPPG1005E: Neva\u017ee\u0107i filter {0} definiran za {1}."},
		{ "PORTLET_ERROR_OCCURED_2","EJPPG1039E: Portlet izvijestio o HTTP gre\u0161ci: {0} {1}"},
		{ "POM_EXCEPTION_READING_CACHE_DATA_1","EJPPG0029W: Izuzetak se dogodio za vrijeme \u010ditanja opsega predmemorije iz portleta {0}."},
		{ "POM_UNDEFINED_PARAM_REFERENCE_2","EJPPG0028W: Javni parametar {0} referenciran od MBean portleta {1} nije definiran sadr\u017eanom aplikacijom portleta."},
		{ "COULD_NOT_FIND_INCLUDE_RESOURCE_1","EJPPG1009E: Resurs {0} se ne mo\u017ee prona\u0107i."},
		{ "COULD_NOT_FIND_PORTLET_ACTION_0","EJPPG1032E: Nikakav objekt akcije portleta nije na\u0111en u sesiji."},
		{ "COULD_NOT_FIND_RESOURCE_BUNDLE_2","EJPPG1013E: Ne mo\u017ee se na\u0107i snop resursa {0} u aplikaciji portleta {1}."},
		{ "COULD_NOT_READ_DATA_OBJECT_1","EJPPG1015E: Ne mo\u017ee se \u010ditati objekt podataka portleta za ime {0}."},
		{ "COULD_NOT_WRITE_DATA_OBJECT_1","EJPPG1014E: Ne mo\u017ee se pisati objekt podataka portleta za ime {0}."},
		{ "INVALID_CONFIG_2","EJPPG1130E: Postavka konfiguracije {1} za klju\u010d {0} je neva\u017ee\u0107a."},
		{ "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3","EJPPG1006E: Filter {0} definiran u klju\u010du resursa {1} mora biti podklasa od {2}."},
		{ "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2","EJPPG1007E: Filter {0} definiran u klju\u010du resursa {1} se ne mo\u017ee uspostaviti."},
		{ "PPR_DISABLED_0","EJPPG1043W: Funkcija usporednog prikazivanja portleta je isklju\u010dena." },
		{ "SESSION_ATTR_NOT_SERIALIZABLE_2","EJPPG1123W: Gre\u0161ka u  programiranju je otkrivena u portletu: Atribut sesije s imenom {0} i tip {1} nije serijaliziran." },
		{ "SESSION_ATTR_SERIALIZATION_FAILED_2","EJPPG1124W: Gre\u0161ka u programiranju otkrivena je u portletu: Atribut sesije s imenom {0} i tip {1} deklarira se kao je serijaliziran, ali se ne mo\u017ee serijalizirati."},
		{ "SESSION_INVALIDATION_FAILED_1","EJPPG1125W: Sesija za web modul portleta s korijenom konteksta {0} se ne mo\u017ee o\u010distiti kada je sesija portala bila neva\u017ee\u0107a."},
		{ "UNABLE_CHANGE_PORTLET_MODE_2","EJPPG1021E: Ne mo\u017ee se  promijeniti portlet {0} u na\u010din {1}."},
		{ "UNABLE_FIND_REQUEST_DISPATCHER_1","EJPPG1038E: Portletu {0} se ne mo\u017ee pristupiti iz  poslu\u017eitelja aplikacije."},
		{ "UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2","EJPPG1029E: Ne mo\u017ee uklju\u010diti stati\u010dki naslov portleta {0} ({1})"},
		{ "UNABLE_SET_COOKIE_1","EJPPG1047W: Portlet ne mo\u017ee postaviti cookie {0}: Odgovor ve\u0107  predan."},
		{ "UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0","EJPPG1026E: Odgovor je bio prerano predan. Portleti ne mogu postaviti zaglavlja ili postaviti kola\u010di\u0107e."},
		{ "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1","EJPPG1004E: Ne mogu se pohraniti postavke aplikacije portleta za aplikaciju {0}."},
		{ "UNABLE_STORE_PORTLET_INSTANCE_DATA_1","EJPPG1016E: Ne mo\u017ee se  pohraniti instanca podataka portleta za entitet portleta {0}."},
		{ "UNABLE_STORE_PORTLET_SETTINGS_1","EJPPG1020E: Ne mogu se  pohraniti postavke portleta za portlet {0}."},
		{ "UNABLE_TO_FIND_WORKMANAGER_1","EJPPG1100E: Ne mo\u017ee na\u0107i upravitelja radnog optere\u0107enja za ime {0}."},
		{ "UNABLE_TO_FINISH_EVENT_EXECUTION_0","EJPPG1035E: Obrada doga\u0111aja portleta je prekinuta jer je  otkrivena beskona\u010dna petlja doga\u0111aja."},

		{ "CANCEL_PIPE_READ_1","EJPPG1113E: Izlazna cijev za prozor portleta {0} je opozvana za vrijeme \u010ditanja izlaza za portlet koji je prikazan u usporednoj niti.",},
		{ "CANCEL_PIPE_WRITE_1","EJPPG1111E: Izlaz za prozor portleta {0}, koji se prikazuje u usporednoj niti, se ne mo\u017ee uklju\u010diti u stranicu portala, vjerojatno zato jer se timeout dogodio prije no \u0161to je portlet proizveo izlaz.",},
		{ "CANNOT_CLONE_PPR_REQUEST_0","EJPPG1132W: Ne mo\u017ee klonirati zahtjev. Usporedno prikazivanje bit \u0107e onemogu\u0107eno za taj zahtjev.",},
		{ "ERROR_CLOSE_WRITER_0","EJPPG1108E: I/O gre\u0161ka se dogodila za vrijeme zatvaranja interne cijevi portleta koji je prikazan asinkrono.",},
		{ "ERROR_DURING_EVENT_PROCESSING_0","EJPPG1122E: Gre\u0161ka se dogodila za  vrijeme obra\u0111ivanja doga\u0111aja portleta.",},
		{ "ERROR_DURING_LAZY_APP_START_1","EJPPG1134E: Ne mo\u017ee se pokrenuti aplikacija {0}.",},
		{ "ERROR_DURING_OID_SERIALIZATION_1","EJPPG1135E: Ne mo\u017ee se serijalizirati ObjectID {0}.",},
		{ "ERROR_DURING_PORTLET_METHOD_2","EJPPG1126E: Gre\u0161ka se dogodila dok je metodu {1} obra\u0111ivao portlet {0}.",},
		{ "ERROR_READING_PUBLIC_RENDER_PARAMETER_1","EJPPG1133E: Ne mo\u017ee se \u010ditati  javni parametar prikaza od  portleta {0}.",},
		{ "ERROR_TRANSFER_RESPONSE_0","EJPPG1127E: Gre\u0161ka se dogodila kod ispisivanja zaglavlja portleta ili sadr\u017eaja.",},
		{ "INIT_PIPE_0","EJPPG1121E: Ne mo\u017ee se dohvatiti cijev za usporedno prikazivanje.",},
		{ "PARALLEL_RENDERING_PORTLET_ERROR_1","EJPPG1106E: Gre\u0161ka se dogodila  dok je prozor portala {0} bio asinkrono prikazivan.",},
		{ "PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1","EJPPG1129E: Ne mo\u017ee se registrirati servis spremnika portleta {0} u JNDI-u.",},
		{ "TIMEOUT_READING_FROM_PIPE_1","EJPPG1110E: Timeout se  dogodio kod \u010ditanja izlaza za prozor portleta {0} koji je prikazan u usporednoj niti. Izlaz portleta ne\u0107e biti prikazan.",},
		{ "WASPC_ERROR_CALLING_PORTLET_1","EJPPG1131E: WebSphere Application Server nai\u0161ao je na gre\u0161ku koja se dogodila za vrijeme obra\u0111ivanja  portleta {0}.",},

		{ "CANCEL_AWAITING_THREAD_0","EJPPG1120W: Dovr\u0161ene niti nisu bile registrirane. Ne mo\u017ee \u010dekati da izvo\u0111enje niti zavr\u0161i.",},
		{ "INVALID_CONFIG_NEGATIVE_2","EJPPG1118W: Neva\u017ee\u0107a postavka konfiguracije usporednog prikazivanja {0}: Vrijednost ne smije biti negativna; koristiti default vrijednost {1}.",},
		{ "INVALID_CONFIG_NOT_POSITIVE_2","EJPPG1117W: Neva\u017ee\u0107a postavka konfiguracije usporednog prikazivanja {0}: Vrijednost ne smije biti negativna; koristiti default vrijednost {1}.",},
		{ "JOB_STOPPED_BY_ANOTHER_PROCESS_1","EJPPG1115E: Usporedna nit za prikazivanje prozora portleta {0} bila je neo\u010dekivano zavr\u0161ena.",},
		{ "NOTFOUND_2","EJPPG1128E: Objekt tipa {0} s identifikacijom {1} se ne mo\u017ee na\u0107i.",},
		{ "PLM_DISABLE_REQUEST_4","EJPPG3001W: Pra\u0107enje u\u010ditavanja portleta je onemogu\u0107ilo portlet s objectID: {0}, ime portleta: {1}, ime WAR datoteke: {2}, ime prikaza EAR datoteke: {3} jer je portlet prema\u0161io maksimalan broj zahtjeva.",},
		{ "PLM_DISABLE_TIME_4","EJPPG3002W: Pra\u0107enje u\u010ditavanja portleta je onemogu\u0107ilo portlet s ID-om objekta: {0}, imenom portleta: {1}, imenom WAR datoteke: {2}, imenom prikaza EAR datoteke: {3} jer je portlet prema\u0161io prosje\u010dno vrijeme odgovora. ",},
		{ "PLM_ENABLE_SELFHEALING_4","EJPPG3003I: Pra\u0107enje u\u010ditavanja portleta je ponovno omogu\u0107ilo portlet s ID-om objekta: {0}, imenom portleta: {1}, imenom WAR datoteke: {2}, imenom prikaza EAR datoteke: {3} jer je broj zahtjeva za portletom pao ispod granice reaktivacije. ",},
		{ "PORTLET_MODEL_PROVIDER_EXCEPTION_0","EJPPG2001E: Desio se izuzetak prilikom poku\u0161aja primanja trenutnog korisni\u010dkog objekta u PortletModelProvider{0}.",},
		{ "TEMPORARY_PORTLETSESSION_CREATED_1","EJPPG1017W: Privremena sesija portleta bila je kreirana za portlet {0} jer je odgovor ve\u0107 predam. Sadr\u017eaji sesije bit \u0107e izgubljeni nakon dovr\u0161enja zahtjeva. .",},

		{ "TIMEOUT_AWAITING_THREAD_1","EJPPG1119W: Timeout se dogodio za vrijeme \u010dekanja da izvo\u0111enje niti zavr\u0161i. Razmotrite promjenu postavki za {0}.",},
    };
}
