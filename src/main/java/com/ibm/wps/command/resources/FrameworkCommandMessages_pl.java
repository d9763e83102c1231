/*
 * Supplies the Polish texts for a set of command messages as a Java resource bundle. Each entry
 * pairs a lookup key with a text that starts with an EJPEC message code and may contain numbered
 * placeholders such as {0}. The _pl suffix on the class name lets ResourceBundle.getBundle pick
 * this class when it resolves a Polish locale. ListResourceBundle calls getContents, which hands
 * over the static resources table, and builds its key-to-text lookup from that table. Callers then
 * read a text by key and supply their own values for its placeholders.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection when it searches for a Polish bundle,
 * so the class must stay public and keep its implicit public no-argument constructor. A request
 * for a regional Polish locale such as pl_PL, with no more specific bundle, also lands here. A key
 * that is absent from this table is looked up in the parent bundle of the chain, if there is one.
 * If no bundle in the chain has the key, getString throws MissingResourceException. Renaming the
 * class or moving its package would therefore break lookup silently at run time rather than at
 * compile time.
 */
public class FrameworkCommandMessages_pl extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this method lazily on the first key lookup for a bundle instance,
	 * and it does so under synchronization, so normally once per instance. Each row is copied into
	 * a hash map keyed by its first element. A null key or a null value makes that load throw
	 * NullPointerException. If a key appears twice, the later row replaces the earlier one without
	 * any error. Every key in the table below is distinct, so every row is reachable.
	 */
	public Object[][] getContents()
	{
		// The same static array is returned on every call, and no copy is made. The static
		// initializer fills the array when the class is initialized, which happens before any
		// instance can exist, so this method never returns null.
		return resources;
	}

	static private final Object[][] resources = {
        { "ABSCPRP_2", "EJPEC0301E: {0}: Nie mo\u017cna przygotowa\u0107 \u017c\u0105danego uk\u0142adu strony o kluczu {1}." },
        { "ADMCROI_2", "EJPEC0363E: {0}: Zmiany j\u0119zyka znacznik\u00f3w s\u0105 dozwolone tylko dla uk\u0142adu g\u0142\u00f3wnego. Uk\u0142ad o identyfikatorze {1} nie jest uk\u0142adem g\u0142\u00f3wnym." },
        { "ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: Us\u0142uga AdminUniqueNamesMappingService jest niedost\u0119pna." },
        { "BACKEND_1", "EJPEC0203E: {0}: Wyst\u0105pi\u0142 wyj\u0105tek w zapleczu danych." },
        { "BACKEND_THEME_3", "EJPEC0209E: {0}: Wyst\u0105pi\u0142 wyj\u0105tek w zapleczu danych. Sk\u00f3ra {1} nie jest przypisana do kompozycji {2}." },
        { "CANNOT_DELETE_ROOT_0", "EJPEC0615E: Nie mo\u017cna usun\u0105\u0107 kontekstu g\u0142\u00f3wnego." },
        { "CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: Nie mo\u017cna usun\u0105\u0107 etykiety. Musi istnie\u0107 co najmniej jedna etykieta kontekstu." },
        { "CCMNOURL_1", "EJPEC0326E: {0}: Adresy URL mo\u017cna ustawia\u0107 tylko w uk\u0142adach typu EXTERNAL_URL i INTERNAL_URL." },
        { "CPFULL_1", "EJPEC0309E: {0}: Do elementu nadrz\u0119dnego nie mo\u017cna doda\u0107 nowego elementu potomnego. Element nadrz\u0119dny jest pe\u0142ny." },
        { "CPNOADD_2", "EJPEC0312E: {0}: Dodawanie nie powiod\u0142o si\u0119: Nie mo\u017cna doda\u0107 elementu potomnego do elementu nadrz\u0119dnego z kluczem: {1}. Zmiany zosta\u0142y wycofane." },
        { "CPNOMX_2", "EJPEC0318E: {0}: Mieszanie kontener\u00f3w i element\u00f3w steruj\u0105cych jest niedozwolone w przypadku elementu nadrz\u0119dnego z kluczem {1}." },
        { "CPSNOCTL_3", "EJPEC0330E: {0}: Nie znaleziono elementu steruj\u0105cego w uk\u0142adzie strony {1} dla portletu {2}." },
        { "CPSNORT_2", "EJPEC0329E: {0}: Nie znaleziono g\u0142\u00f3wnego elementu agregacji dla uk\u0142adu strony {1}." },
        { "CPSNPA_1", "EJPEC0332E: {0}: Brak obiektu ApplicationInstance." },
        { "CPSNPI_1", "EJPEC0331E: {0}: Brak obiektu PortletInstance." },
        { "CREMK6_1", "EJPEC0515E: {0}: Istnieje ju\u017c j\u0119zyk znacznik\u00f3w o tej nazwie." },
        { "CXNOAC_1", "EJPEC0323E: {0}: Nie mo\u017cna doda\u0107 portletu do komponentu. W tym uk\u0142adzie strony portlety nie s\u0105 dozwolone." },
        { "CXNOPRY_2", "EJPEC0322E: {0}: Nie znaleziono \u017cadnego wpisu w rejestrze portlet\u00f3w dla portletu {1}." },
        { "CXSHAPP_2", "EJPEC0324E: {0}: Portlet {1} wsp\u00f3\u0142u\u017cytkuje instancj\u0119 aplikacji z innym portletem i znajduje si\u0119 ju\u017c w tym uk\u0142adzie strony. Portlety, kt\u00f3re wsp\u00f3\u0142u\u017cytkuj\u0105 instancje aplikacji, mog\u0105 wyst\u0119powa\u0107 w uk\u0142adzie strony tylko raz." },
        { "CYCLIC_2", "EJPEC0377E: Nie mo\u017cna przenie\u015b\u0107 uk\u0142adu strony o kluczu {0} poni\u017cej uk\u0142adu strony o kluczu {1}: Nowy nadrz\u0119dny uk\u0142ad strony jest elementem potomnym przenoszonego uk\u0142adu strony." },
        { "DB_PROBLEM1_0", "EJPEC0610E: Nie mo\u017cna uzyska\u0107 dost\u0119pu do kontekstu. Wyst\u0105pi\u0142 problem z baz\u0105 danych." },
        { "DB_PROBLEM2_0", "EJPEC0611E: Wyst\u0105pi\u0142 problem z baz\u0105 danych." },
        { "DCANA_2", "EJPEC0333E: {0}: Uk\u0142ad strony o identyfikatorze {1} nie jest uk\u0142adem g\u0142\u00f3wnym (ustawianie i usuwanie atrybut\u00f3w jest dozwolone tylko w przypadku uk\u0142adu g\u0142\u00f3wnego)." },
        { "INRNCPD_2", "EJPEC0338E: {0}: Nie mo\u017cna znale\u017a\u0107 deskryptora komponentu dla klasy komponentu {1}." },
        { "INVALID_INPUT_KEY_1", "EJPEC0618E: Niepoprawny klucz wej\u015bciowy: [{0}]" },
        { "INVALID_INPUT_PARAMETER_3", "EJPEC0380E: Nie mo\u017cna wykona\u0107 komendy {0}: Warto\u015b\u0107 {2} parametru wej\u015bciowego {1} jest niepoprawna." },
        { "INVALID_INPUT_PARAMETER_TYPE_3", "EJPEC0381E: Nie mo\u017cna wykona\u0107 komendy {0}: Parametr wej\u015bciowy {1} nie jest parametrem oczekiwanego typu {2}." },
        { "INVALID_LABEL_0", "EJPEC0613E: Etykieta zawiera niepoprawne znaki." },
        { "INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: Niepoprawne ustawienie do usuni\u0119cia. [{0}]" },
        { "JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: Nie mo\u017cna tworzy\u0107 \u0142\u0105cznik\u00f3w mi\u0119dzy portletami standardowymi i wcze\u015bniejszymi wersjami portlet\u00f3w." },
        { "LABEL_LIST_EMPTY_0", "EJPEC0616E: Lista etykiet nie mo\u017ce by\u0107 pusta." },
        { "MISSING_INPUT_PARAMETER_2", "EJPEC0379E: Nie mo\u017cna wykona\u0107 komendy {0}: Wymagany parametr wej\u015bciowy nie zosta\u0142 okre\u015blony. Nale\u017cy poda\u0107 przynajmniej jeden z nast\u0119puj\u0105cych parametr\u00f3w wej\u015bciowych: {1}." },
        { "MISSING_PARAMETER_0", "EJPEC0612E: Brak parametru." },
        { "MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: Brak parametru: {0}." },
        { "NOCOMP_3", "EJPEC0339E: {0}: Nie mo\u017cna znale\u017a\u0107 komponentu o identyfikatorze obiektu {1} w uk\u0142adzie strony {2}." },
        { "NOLCE_1", "EJPEC0307E: {0}: Kontenery LayeredContainer w uk\u0142adach stron innych ni\u017c systemowe s\u0105 niedozwolone." },
        { "NOTMOD_1", "EJPEC0304E: {0}: Nie mo\u017cna pobra\u0107 modelu drzewa z fabryki." },
        { "NOT_ALLOWED1_0", "EJPEC0603E: U\u017cytkownik nie ma uprawnie\u0144 do zmiany etykiety." },
        { "NOT_ALLOWED2_0", "EJPEC0604E: U\u017cytkownik nie ma uprawnie\u0144 do dodania etykiety." },
        { "NOT_ALLOWED3_0", "EJPEC0605E: U\u017cytkownik nie ma uprawnie\u0144 do usuni\u0119cia etykiety. " },
        { "NOT_ALLOWED4_0", "EJPEC0606E: U\u017cytkownik nie ma uprawnie\u0144 do przypisania adresu URL portalu." },
        { "NOT_ALLOWED5_0", "EJPEC0607E: U\u017cytkownik nie ma uprawnie\u0144 do anulowania przypisania adresu URL portalu." },
        { "NOT_ALLOWED6_0", "EJPEC0608E: U\u017cytkownik nie ma uprawnie\u0144 do ponownego przypisania adresu URL portalu." },
        { "NOT_ALLOWED7_0", "EJPEC0609E: U\u017cytkownik nie ma uprawnie\u0144 do utworzenia kontekstu." },
        { "NOT_ALLOWED8_0", "EJPEC0619E: U\u017cytkownik nie ma uprawnie\u0144 do zniszczenia kontekstu." },
        { "NO_PERMISSION_4", "EJPEC0378E: Nie mo\u017cna wykona\u0107 komendy {0}: U\u017cytkownik nie ma wystarczaj\u0105cych uprawnie\u0144 do wszystkich obiekt\u00f3w, na kt\u00f3re wp\u0142ywa ta komenda. Szczeg\u00f3\u0142y: ID u\u017cytkownika: {1}. Obiekt powoduj\u0105cy niepowodzenie: {2}. Specjalne atrybuty obiektu: {3}." },
        { "NO_SHARED_FLAG_ON_PARENT_2", "EJPEC0360E: {0}: Nie mo\u017cna utworzy\u0107 jawnego wyprowadzenia z niewsp\u00f3\u0142u\u017cytkowanego uk\u0142adu o identyfikatorze {1}." },
        { "NO_UNIQUE_NAME_SET_0", "EJPEC0906E: Nie ustawiono w us\u0142udze AdminUniqueNamesMappingService unikalnej nazwy dla portletu logowania." },
        { "OBJECT_NOT_FOUND_3", "EJPEC0382E: Nie mo\u017cna wykona\u0107 komendy {0}: Nie mo\u017cna znale\u017a\u0107 obiektu o identyfikatorze {1}. Prawdopodobne przyczyny to usuni\u0119cie obiektu lub odebranie uprawnie\u0144 do tego obiektu. Typ obiektu: {2}." },
        { "PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}: Nie mo\u017cna znale\u017a\u0107 akcji portletu o identyfikatorze {1}." },
        { "PP_INVALID_ACCESS_2", "EJPEC0809E: {0}: U\u017cytkownik {1} nie ma uprawnie\u0144 do wykonywania komendy." },
        { "PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}: U\u017cytkownik {1} nie ma uprawnie\u0144 do personalizowania zestawu akcji {2}." },
        { "PP_MISSING_PAA_PERMISSIONS_4", "EJPEC0815E: {0}: U\u017cytkownik nie ma uprawnie\u0144 do administrowania okre\u015blonym powi\u0105zaniem mi\u0119dzy stron\u0105 a akcj\u0105. U\u017cytkownik {1} nie ma wystarczaj\u0105cych uprawnie\u0144 do strony {2} lub definicji portletu {3}." },
        { "PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}: U\u017cytkownik {1} nie ma uprawnie\u0144 do personalizowania zestawu w\u0142a\u015bciwo\u015bci portletu {2}." },
        { "PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}: U\u017cytkownik {1} nie ma uprawnie\u0144 do personalizowania \u0142\u0105cznika {2}." },
        { "PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}: Nie znaleziono identyfikator\u00f3w akcji {1}." },
        { "PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}: Nie znaleziono w\u0142a\u015bciwo\u015bci portletu {1} o nazwie {2}." },
        { "PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}: Nie znaleziono parametr\u00f3w portletu dla akcji {1}." },
        { "PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}: Nie znaleziono w\u0142a\u015bciwo\u015bci portletu {1}." },
        { "PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}: Nie znaleziono \u0142\u0105cznika zgodnego z okre\u015blonym identyfikatorem uk\u0142adu strony {1}." },
        { "QDLCNRL_1", "EJPEC0700E: {0}: Nie mo\u017cna pobra\u0107 deskryptora LanguageDescriptor." },
        { "RCCNORM_1", "EJPEC0341E: {0}: Usuwanie ukrytych w\u0119z\u0142\u00f3w nawigacji jest niedozwolone." },
        { "SWCNOSH_3", "EJPEC0347E: {0}: Komponenty o kluczu {1} i {2} nie wsp\u00f3\u0142u\u017cytkuj\u0105 tego samego kontenera nadrz\u0119dnego (lub nie maj\u0105 elementu nadrz\u0119dnego). Zamiana jest mo\u017cliwa tylko w ramach tego samego kontenera." },
        { "SWCSWPF_4", "EJPEC0351E: {0}: Nie powiod\u0142a si\u0119 zamiana komponent\u00f3w o kluczu {2} i {3} elementu nadrz\u0119dnego {1}." },
        { "SWPINPAR_3", "EJPEC0352E: {0}: Uk\u0142ady strony o identyfikatorach ID1={1} i ID2={2} nie maj\u0105 tego samego elementu nadrz\u0119dnego w hierarchii tre\u015bci." },
        { "SWPNONN_3", "EJPEC0353E: {0}: Nie mo\u017cna znale\u017a\u0107 ukrytego w\u0119z\u0142a nawigacji dla uk\u0142adu o identyfikatorze {1} lub u\u017cytkownik {2} nie ma uprawnie\u0144." },
        { "TCCNOTX_1", "EJPEC0354E: {0}: Nie mo\u017cna przekaza\u0107 elementu g\u0142\u00f3wnego uk\u0142adu strony na inn\u0105 pozycj\u0119." },
        { "TRANSACTION_ROLLEDBACK_2", "EJPEC0002E: Transakcja zosta\u0142a ustawiona w stan wycofywania zmian. Identyfikator bie\u017c\u0105cego w\u0105tku to {1}, kontekst transakcji = {0}." },
        { "TXXNADD_1", "EJPEC0359E: {0}: Nie mo\u017cna doda\u0107 komponentu z poprzedniego elementu nadrz\u0119dnego. Wykonywanie zatrzymano." },
        { "TXXNOLN_3", "EJPEC0357E: {0}: Nie mo\u017cna po\u0142\u0105czy\u0107 komponentu o kluczu {1} z jednym z jego element\u00f3w potomnych. Klucz elementu potomnego = {2}." },
        { "TXXNREM_1", "EJPEC0358E: {0}: Nie mo\u017cna usun\u0105\u0107 komponentu z poprzedniego elementu nadrz\u0119dnego. Wykonywanie zatrzymano." },
        { "VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: Nie powiod\u0142o si\u0119 pobranie identyfikatora OID portalu wirtualnego." },
        { "VP_REDIRECTION_COMPUTATION_FAILED_0", "EJPEC0903E: Nie powiod\u0142o si\u0119 obliczanie adresu URL przekierowania na potrzeby logowania w portalu wirtualnym." },
        { "VP_REDIRECTION_STATE_EXCEPTION_1", "EJPEC0904E: Podczas obliczania adresu URL przekierowania wyst\u0105pi\u0142 wyj\u0105tek stanu {0}." }
	};
}
