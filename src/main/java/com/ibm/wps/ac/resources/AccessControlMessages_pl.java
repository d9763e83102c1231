/*
 * Supplies Polish texts for access-control messages as a java.util.ListResourceBundle, keyed by
 * fixed English identifiers. ResourceBundle.getBundle finds the class through the _pl suffix on
 * its base name and creates it with the public no-argument constructor. When a message is first
 * looked up, the superclass calls getContents and builds its key table from the static two-column
 * array. Each value starts with a message code and may hold numbered placeholders such as {0},
 * which a caller fills in when formatting. Keys missing here are looked up in any parent bundle
 * that getBundle links in. A key found nowhere in that chain raises MissingResourceException.
 */
package com.ibm.wps.ac.resources;

import java.util.ListResourceBundle;

/**
 * Because the class extends ListResourceBundle, only getContents has to be written; the superclass
 * turns its rows into the lookups behind getString, getObject and getKeys. The class name must
 * stay the base name plus _pl, because getBundle derives candidate class names from the base name
 * and the requested locale. Renaming the class stops getBundle from choosing it for Polish
 * locales.
 */
public class AccessControlMessages_pl extends ListResourceBundle {
	/**
	 * The constructor must stay public and take no parameters, because getBundle creates bundle
	 * classes reflectively through such a constructor, and a constructor with parameters alone
	 * would make that step fail. It has nothing to set up, since all the data is in the static
	 * array.
	 */
	public AccessControlMessages_pl() {
	}

	/**
	 * Returns the rows as {key, value} pairs. ListResourceBundle reads element 0 of each row as a
	 * String key and element 1 as the value, and it rejects a null key or value with
	 * NullPointerException when it loads them. The superclass reads these rows when it builds its
	 * lookup table, so getString does not scan this array itself.
	 */
	public Object[][] getContents() {
		// Hands back the shared static array itself, not a copy, so every call returns the same
		// object.
		return resources;
	}

	private static final Object[][] resources = { { "ACTIONSETS_LOAD_ERROR_0", //$NON-NLS-1$
			"EJPSB0093E: Wyst\u0105pi\u0142 wyj\u0105tek podczas pobierania wszystkich zestaw\u00f3w akcji ze sk\u0142adnicy danych." }, //$NON-NLS-1$
			{ "ACTIONSET_DETERMINATION_ERROR_1", //$NON-NLS-1$
					"EJPSB0024E: W \u015brodowisku nie istnieje zestaw akcji o podanym identyfikatorze lub nazwie {0}." }, //$NON-NLS-1$
			{ "ACTIONSET_IDS_EXHAUSTED_ERROR_0", //$NON-NLS-1$
					"EJPSB0065E: Wyczerpano wszystkie identyfikatory dla niestandardowych zestaw\u00f3w akcji." }, //$NON-NLS-1$
			{ "ACTIONSET_LOAD_ERROR_1", //$NON-NLS-1$
					"EJPSB0025E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania zestawu akcji {0}." }, //$NON-NLS-1$
			{ "ACTIONS_LOAD_ERROR_0", //$NON-NLS-1$
					"EJPSB0063E: Wyst\u0105pi\u0142 wyj\u0105tek podczas pobierania wszystkich akcji ze sk\u0142adnicy danych." }, //$NON-NLS-1$
			{ "ACTION_DETERMINATION_ERROR_1", //$NON-NLS-1$
					"EJPSB0080E: W \u015brodowisku nie istnieje akcja o podanym identyfikatorze lub nazwie {0}." }, //$NON-NLS-1$
			{ "ACTION_IDS_EXHAUSTED_ERROR_0", //$NON-NLS-1$
					"EJPSB0066E: Wyczerpano wszystkie identyfikatory dla niestandardowych akcji." }, //$NON-NLS-1$
			{ "ACTION_NAME_ALREADY_EXISTS_1", //$NON-NLS-1$
					"EJPSB0085E: Nazwa akcji {0} ju\u017c istnieje w sk\u0142adnicy danych." }, //$NON-NLS-1$
			{ "ACTION_NOT_FOUND_ERROR_1", //$NON-NLS-1$
					"EJPSB0082E: W sk\u0142adnicy danych nie znaleziono akcji {0}." }, //$NON-NLS-1$
			{ "ACUC_INVALIDATION_FAILED_1", //$NON-NLS-1$
					"EJPSB0127W: Nie powiod\u0142o si\u0119 uniewa\u017cnienie pami\u0119ci podr\u0119cznej AccessControlUserContext dla: {0}." }, //$NON-NLS-1$
			{ "ACUC_WORK_MANAGER_NOT_FOUND_ERROR_1", //$NON-NLS-1$
					"EJPSB0116E: Nie znaleziono mened\u017cera WorkAreaPartitionManager. \u015acie\u017cka JNDI: {0}." }, //$NON-NLS-1$
			{ "ACUC_WORK_MANAGER_PARTITION_NOT_FOUND_ERROR_1", //$NON-NLS-1$
					"EJPSB0117E: Nie znaleziono partycji obszaru roboczego {0}. " }, //$NON-NLS-1$
			{ "ALL_ROLE_MAPPING_DELETION_ERROR_2", //$NON-NLS-1$
					"EJPSB0041E: Wyst\u0105pi\u0142 wyj\u0105tek podczas usuwania wszystkich odwzorowa\u0144 roli o identyfikatorze zestawu akcji {0} dotycz\u0105cych zasobu o identyfikatorze obiektu {1}." }, //$NON-NLS-1$
			{ "ALL_ROLE_MAPPING_FOR_PRINCIPAL_DELETION_ERROR_1", //$NON-NLS-1$
					"EJPSB0121E: Wyst\u0105pi\u0142 wyj\u0105tek podczas usuwania wszystkich odwzorowa\u0144 roli dla elementu g\u0142\u00f3wnego {0}." }, //$NON-NLS-1$
			{ "AMBIGUOUS_COMMAND_PARAMETER_1", //$NON-NLS-1$
					"EJPSB0062E: Parametr komendy {0} jest niejednoznaczny." }, //$NON-NLS-1$
			{ "AMBIGUOUS_RESULT_FOR_VIRTUAL_RESOURCE_ERROR_1", //$NON-NLS-1$
					"EJPSB0111E: Wyst\u0105pi\u0142o \u017c\u0105danie dotycz\u0105ce identyfikatora obiektu zasobu wirtualnego {0} w przypadku wielu domen, w kt\u00f3rych jest on zdefiniowany." }, //$NON-NLS-1$
			{ "APPLICATION_LOADMEMBERS_ERROR_1", //$NON-NLS-1$
					"EJPSB0130E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania zawartych element\u00f3w aplikacji o nast\u0119puj\u0105cych identyfikatorach obiekt\u00f3w: {0}." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1", //$NON-NLS-1$
					"EJPSB0095E: W sk\u0142adnicy danych istnieje ju\u017c rola aplikacji o nazwie {0}." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1", //$NON-NLS-1$
					"EJPSB0122E: Nie mo\u017cna utworzy\u0107 roli aplikacji {0} w domenie dostosowania." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_CREATION_ERROR_1", //$NON-NLS-1$
					"EJPSB0097E: Wyst\u0105pi\u0142 wyj\u0105tek podczas tworzenia roli aplikacji o nazwie {0}." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_DELETION_ERROR_1", //$NON-NLS-1$
					"EJPSB0098E: Wyst\u0105pi\u0142 wyj\u0105tek podczas usuwania roli aplikacji o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_LOADPACROLES_ERROR_1", //$NON-NLS-1$
					"EJPSB0100E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania r\u00f3l zawartych w roli aplikacji o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_LOAD_BY_NAMES_ERROR_0", //$NON-NLS-1$
					"EJPSB0151E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania r\u00f3l aplikacji wed\u0142ug nazw r\u00f3l." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_LOAD_BY_ROLE_INSTANCES_ERROR_0", //$NON-NLS-1$
					"EJPSB0149E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania r\u00f3l aplikacji wed\u0142ug instancji r\u00f3l." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_LOAD_ERROR_1", //$NON-NLS-1$
					"EJPSB0099E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania roli aplikacji {0}." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_MAPPING_CREATION_ERROR_2", //$NON-NLS-1$
					"EJPSB0103E: Wyst\u0105pi\u0142 wyj\u0105tek podczas tworzenia odwzorowania roli aplikacji o identyfikatorze obiektu {0} dla element\u00f3w g\u0142\u00f3wnych {1}." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_MAPPING_DELETION_ERROR_2", //$NON-NLS-1$
					"EJPSB0104E: Wyst\u0105pi\u0142 wyj\u0105tek podczas usuwania odwzorowania roli aplikacji o identyfikatorze obiektu {0} dla element\u00f3w g\u0142\u00f3wnych {1}." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_MAPPING_LOAD_ERROR_0", //$NON-NLS-1$
					"EJPSB0150E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania odwzorowanych nazw u\u017cytkownik\u00f3w dla r\u00f3l aplikacji." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_MAPPING_LOAD_ERROR_1", //$NON-NLS-1$
					"EJPSB0105E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania odwzorowanych element\u00f3w g\u0142\u00f3wnych dla roli aplikacji o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_MODIFICATION_ERROR_1", //$NON-NLS-1$
					"EJPSB0102E: Wyst\u0105pi\u0142 wyj\u0105tek podczas modyfikowania roli aplikacji o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_MUTING_NOT_POSSIBLE_1", //$NON-NLS-1$
					"EJPSB0129E: Wyciszanie r\u00f3l aplikacji nie jest mo\u017cliwe w przypadku domeny {0} ze wzgl\u0119du na stary schemat bazy danych." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_NOT_FOUND_ERROR_1", //$NON-NLS-1$
					"EJPSB0096E: Nie mo\u017cna znale\u017a\u0107 roli aplikacji o nazwie {0} w sk\u0142adnicy danych." }, //$NON-NLS-1$
			{ "APPLICATION_ROLE_UPDATE_ERROR_1", //$NON-NLS-1$
					"EJPSB0101E: Wyst\u0105pi\u0142 wyj\u0105tek podczas aktualizowania roli aplikacji {0}." }, //$NON-NLS-1$
			{ "AUTHORIZATION_DATA_EXCEPTION_0", //$NON-NLS-1$
					"EJPSB0057E: Wyst\u0105pi\u0142 wyj\u0105tek danych autoryzacji." }, //$NON-NLS-1$
			{ "AUTHORIZATION_MODEL_EXCEPTION_0", //$NON-NLS-1$
					"EJPSB0058E: Nie mo\u017cna wykona\u0107 zadania." }, //$NON-NLS-1$
			{ "BLOCK_NOT_ALLOWED_ERROR_1", //$NON-NLS-1$
					"EJPSB0045E: Nie mo\u017cna zmieni\u0107 bloku dla zasobu, kt\u00f3rego typem jest grupa u\u017cytkownik\u00f3w (USER_GROUP). Katalog g\u0142\u00f3wny domeny: {0}." }, //$NON-NLS-1$
			{ "CANNOT_REMOVE_AUTHOR_FROM_MANAGER_ROLE_ERROR_2", //$NON-NLS-1$
					"EJPSB0162E: Nie mo\u017cna usun\u0105\u0107 u\u017cytkownika o nazwie {0} z roli mened\u017cera w zasobie {1}, poniewa\u017c jest to jednocze\u015bnie autor tego zasobu. " }, //$NON-NLS-1$
			{ "CREATE_RESOURCE_UNDER_GROUP_ERROR_1", //$NON-NLS-1$
					"EJPSB0046E: Nie mo\u017cna utworzy\u0107 zasobu, kt\u00f3rego elementem nadrz\u0119dnym jest grupa u\u017cytkownik\u00f3w (zas\u00f3b: {0})." }, //$NON-NLS-1$
			{ "CREATE_ROLE_MAPPING_ERROR_2", //$NON-NLS-1$
					"EJPSB0037E: Wyst\u0105pi\u0142 wyj\u0105tek podczas tworzenia odwzorowania roli dla {0} (identyfikator obiektu: {1})." }, //$NON-NLS-1$
			{ "CREATE_SHARED_RESOURCE_ERROR_2", //$NON-NLS-1$
					"EJPSB0090E: Nie mo\u017cna utworzy\u0107 wsp\u00f3\u0142u\u017cytkowanego zasobu (o identyfikatorze obiektu {0}) w ramach zasobu prywatnego (o identyfikatorze obiektu {1})." }, //$NON-NLS-1$
			{ "CREATE_USER_ERROR_0", //$NON-NLS-1$
					"EJPSB0047E: Nie mo\u017cna zarejestrowa\u0107 obiektu u\u017cytkownika w komponencie kontroli dost\u0119pu do portalu." }, //$NON-NLS-1$
			{ "DEFAULT_PARENT_NOT_VALID_ERROR_2", //$NON-NLS-1$
					"EJPSB0084E: Domy\u015blny element nadrz\u0119dny {0} typu zasobu {1} nie zosta\u0142 zawarty w poprawnych wirtualnych elementach nadrz\u0119dnych." }, //$NON-NLS-1$
			{ "DELETE_ALL_ROLES_ERROR_1", //$NON-NLS-1$
					"EJPSB0055E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas usuwania wszystkich r\u00f3l dotycz\u0105cych zasobu {0}." }, //$NON-NLS-1$
			{ "DELETE_OBSOLETE_USERS_ERROR_1", //$NON-NLS-1$
					"EJPSB0131E: Lista u\u017cytkownik\u00f3w do usuni\u0119cia zawiera u\u017cytkownika, kt\u00f3ry nie jest przestarza\u0142y: {0}." }, //$NON-NLS-1$
			{ "DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0", //$NON-NLS-1$
					"EJPSB0145E: Zasoby zale\u017cne nie obs\u0142uguj\u0105 blok\u00f3w r\u00f3l." }, //$NON-NLS-1$
			{ "DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0", //$NON-NLS-1$
					"EJPSB0144E: Nie mo\u017cna zarejestrowa\u0107 zasob\u00f3w zale\u017cnych jako zasob\u00f3w prywatnych." }, //$NON-NLS-1$
			{ "DOMAIN_ADMINISTRATOR_NOT_DEFINED_1", //$NON-NLS-1$
					"EJPSB0108E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania konfiguracji domeny na potrzeby komponentu kontroli dost\u0119pu do portalu dla domeny {0}." }, //$NON-NLS-1$
			{ "DOMAIN_ADMINISTRATOR_NOT_FOUND_1", //$NON-NLS-1$
					"EJPSB0107E: Wyst\u0105pi\u0142 wyj\u0105tek podczas pobierania to\u017csamo\u015bci administratora / grupy administrator\u00f3w domeny {0}." }, //$NON-NLS-1$
			{ "DOMAIN_ADMIN_ROLE_MAPPING_TO_BE_DELETED_1", //$NON-NLS-1$
					"EJPSB0128E: Nie mo\u017cna usun\u0105\u0107 odwzorowania roli dla administratora lub grupy administrator\u00f3w domeny {0}." }, //$NON-NLS-1$
			{ "DOMAIN_CONFIG_NOT_DEFINED_0", //$NON-NLS-1$
					"EJPSB0109E: Nie znaleziono konfiguracji domeny we w\u0142a\u015bciwo\u015bciach inicjowania us\u0142ugi" }, //$NON-NLS-1$
			{ "DOMAIN_NOT_DEFINED_ERROR_1", //$NON-NLS-1$
					"EJPSB0112E: Przywo\u0142ywana domena bazy danych {0} nie jest zdefiniowana w systemie." }, //$NON-NLS-1$
			{ "DOMAIN_NOT_IN_CONTEXT_ERROR_2", //$NON-NLS-1$
					"EJPSB0110E: Za\u017c\u0105dano wykonania operacji dotycz\u0105cej domeny {1} w kontek\u015bcie, kt\u00f3ry zawiera tylko domeny {0}." }, //$NON-NLS-1$
			{ "DOMAIN_NOT_RETRIEVABLE_ERROR_1", //$NON-NLS-1$
					"EJPSB0114E: Nie mo\u017cna pobra\u0107 domeny bazy danych dla identyfikatora obiektu {0} z powodu b\u0142\u0119du bazy danych." }, //$NON-NLS-1$
			{ "DOMAIN_OBJECT_HANDLER_NOT_AVAILABLE_0", //$NON-NLS-1$
					"EJPSB0133E: Brak dost\u0119pnego uchwytu DomainObjectMembershipHandler dla us\u0142ugi Community." }, //$NON-NLS-1$
			{ "DOMAIN_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1", //$NON-NLS-1$
					"EJPSB0143E: Nie mo\u017cna utworzy\u0107 roli domeny {0} w domenie dostosowania." }, //$NON-NLS-1$
			{ "DOMAIN_ROLE_CREATION_ERROR_1", //$NON-NLS-1$
					"EJPSB0141E: Wyst\u0105pi\u0142 wyj\u0105tek podczas tworzenia roli domeny o nazwie {0}." }, //$NON-NLS-1$
			{ "DOMAIN_ROLE_DELETION_ERROR_1", //$NON-NLS-1$
					"EJPSB0142E: Wyst\u0105pi\u0142 wyj\u0105tek podczas usuwania roli domeny o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "DOMAIN_ROLE_LOAD_ERROR_1", //$NON-NLS-1$
					"EJPSB0136E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania roli domeny {0}." }, //$NON-NLS-1$
			{ "DOMAIN_ROLE_MAPPING_CREATION_ERROR_2", //$NON-NLS-1$
					"EJPSB0138E: Wyst\u0105pi\u0142 wyj\u0105tek podczas tworzenia odwzorowania roli domeny na rol\u0119 domeny o identyfikatorze obiektu {0} dla roli aplikacji {1}." }, //$NON-NLS-1$
			{ "DOMAIN_ROLE_MAPPING_DELETION_ERROR_2", //$NON-NLS-1$
					"EJPSB0139E: Wyst\u0105pi\u0142 wyj\u0105tek podczas usuwania odwzorowania roli domeny na rol\u0119 domeny o identyfikatorze obiektu {0} dla roli aplikacji {1}." }, //$NON-NLS-1$
			{ "DOMAIN_ROLE_MAPPING_LOAD_ERROR_1", //$NON-NLS-1$
					"EJPSB0137E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania odwzorowanych r\u00f3l aplikacji dla roli domeny o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "DOMAIN_ROLE_MODIFICATION_ERROR_1", //$NON-NLS-1$
					"EJPSB0140E: Wyst\u0105pi\u0142 wyj\u0105tek podczas modyfikowania roli domeny o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3", //$NON-NLS-1$
					"EJPSB0134W: Nie mo\u017cna utworzy\u0107 roli ''{1}'' dla domeny z identyfikatorem obiektu {0}, poniewa\u017c nie podano warto\u015bci parametru ''{2}''." }, //$NON-NLS-1$
			{ "DOMAIN_ROLE_NOT_FOUND_ERROR_1", //$NON-NLS-1$
					"EJPSB0135E: W sk\u0142adnicy danych nie mo\u017cna znale\u017a\u0107 roli domeny z identyfikatorem obiektu {0}." }, //$NON-NLS-1$
			{ "DOMAIN_VIRTUAL_ROOT_NOT_DEFINED_ERROR_2", //$NON-NLS-1$
					"EJPSB0113E: Wirtualny zas\u00f3b g\u0142\u00f3wny {1} domeny {0} nie jest zdefiniowany w systemie." }, //$NON-NLS-1$
			{ "DRAFT_MARKED_DELETED_IN_PROJECT_PUBLISH_INFO_1", //$NON-NLS-1$
					"EJPSB0157I: Zas\u00f3b o identyfikatorze ObjectID {0} zosta\u0142 oznaczony jako usuni\u0119ty w trakcie procesu publikowania projektu, ale nie istnieje odpowiadaj\u0105ca mu opublikowana strona portalu. Znacznik usuni\u0119cia w zasi\u0119gu projektu zostanie zignorowany podczas publikowania projektu." }, //$NON-NLS-1$
			{ "EXTERNALIZATION_DEACTIVATED_ERROR_0", //$NON-NLS-1$
					"EJPSB0032E: Nie zdefiniowano zewn\u0119trznego mened\u017cera dost\u0119pu." }, //$NON-NLS-1$
			{ "EXTERNALIZATION_IN_DOMAIN_NOT_ALLOWED_ERROR_1", //$NON-NLS-1$
					"EJPSB0124E: Zasob\u00f3w w domenie {0} nie mo\u017cna obejmowa\u0107 kontrol\u0105 zewn\u0119trzn\u0105." }, //$NON-NLS-1$
			{ "EXTERNALIZE_PRIVATE_ERROR_1", //$NON-NLS-1$
					"EJPSB0035E: Zasobu prywatnego (o identyfikatorze obiektu {0}) nie mo\u017cna obj\u0105\u0107 kontrol\u0105 zewn\u0119trzn\u0105." }, //$NON-NLS-1$
			{ "ILLEGAL_DEPENDENT_CHILD_RESOURCE_0", //$NON-NLS-1$
					"EJPSB0152E: Nie mo\u017cna utworzy\u0107 zasob\u00f3w zale\u017cnych w ramach zasob\u00f3w niezale\u017cnych." }, //$NON-NLS-1$
			{ "INCOMPATIBLE_AGGREGATION_MODES_2", //$NON-NLS-1$
					"EJPSB0126W: Typy zasob\u00f3w {0} oraz {1} definiuj\u0105 r\u00f3\u017cne tryby agregacji, mimo \u017ce nale\u017c\u0105 do tego samego nadtypu." }, //$NON-NLS-1$
			{ "INTERNALIZE_EACL_RESOURCE_ERROR_0", //$NON-NLS-1$
					"EJPSB0043E: Obj\u0119cie wewn\u0119trzn\u0105 kontrol\u0105 dost\u0119pu zewn\u0119trznej kontroli dost\u0119pu do zasob\u00f3w wirtualnych nie jest obs\u0142ugiwane." }, //$NON-NLS-1$
			{ "INTERNAL_ERROR_0", //$NON-NLS-1$
					"EJPSB0060E: Wyst\u0105pi\u0142 b\u0142\u0105d wewn\u0119trzny." }, //$NON-NLS-1$
			{ "INVALID_AGGREGATION_TYPE_1", //$NON-NLS-1$
					"EJPSB0068E: Typ agregacji zdefiniowany dla typu zasobu {0} nie zosta\u0142 zdefiniowany." }, //$NON-NLS-1$
			{ "LOAD_ACTIONSETS_ERROR_0", //$NON-NLS-1$
					"EJPSB0015E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania wszystkich zestaw\u00f3w akcji ze sk\u0142adnicy danych." }, //$NON-NLS-1$
			{ "LOAD_ALL_RESOURCES_ERROR_0", //$NON-NLS-1$
					"EJPSB0048E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas \u0142adowania wszystkich zasob\u00f3w zarejestrowanych w komponencie kontroli dost\u0119pu do portalu." }, //$NON-NLS-1$
			{ "LOAD_ASSIGNED_APPLICATION_ROLES_ERROR_1", //$NON-NLS-1$
					"EJPSB0106E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania r\u00f3l aplikacji przypisanych do elementu g\u0142\u00f3wnego {0}." }, //$NON-NLS-1$
			{ "LOAD_ASSIGNED_ROLES_ERROR_1", //$NON-NLS-1$
					"EJPSB0039E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas \u0142adowania wszystkich r\u00f3l przypisanych do elementu g\u0142\u00f3wnego o identyfikatorze {0}." }, //$NON-NLS-1$
			{ "LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1", //$NON-NLS-1$
					"EJPSB0072E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas \u0142adowania wszystkich typ\u00f3w zasob\u00f3w, kt\u00f3re s\u0105 zale\u017cne od typu zasobu {0}." }, //$NON-NLS-1$
			{ "LOAD_INHERITING_RESOURCE_TYPES_ERROR_1", //$NON-NLS-1$
					"EJPSB0071E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas \u0142adowania wszystkich typ\u00f3w zasob\u00f3w, kt\u00f3re dziedzicz\u0105 z typu zasobu {0}." }, //$NON-NLS-1$
			{ "LOAD_PARENT_RESOURCE_ERROR_1", //$NON-NLS-1$
					"EJPSB0077E: Nie znaleziono wirtualnego zasobu nadrz\u0119dnego o identyfikatorze {0}." }, //$NON-NLS-1$
			{ "LOAD_RESOURCE_TYPES_ERROR_0", //$NON-NLS-1$
					"EJPSB0070E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas \u0142adowania wszystkich typ\u00f3w zasob\u00f3w." }, //$NON-NLS-1$
			{ "LOAD_RESOURCE_TYPE_ERROR_1", //$NON-NLS-1$
					"EJPSB0076E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas \u0142adowania typu zasobu {0}." }, //$NON-NLS-1$
			{ "LOAD_VIRTUAL_PARENTS_ERROR_1", //$NON-NLS-1$
					"EJPSB0069E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas \u0142adowania wszystkich daj\u0105cych si\u0119 zastosowa\u0107 wirtualnych element\u00f3w nadrz\u0119dnych dla typu zasobu {0}." }, //$NON-NLS-1$
			{ "MISSING_PARAMETER_EXCEPTION_1", //$NON-NLS-1$
					"EJPSB0056E: Brak parametru: {0}." }, //$NON-NLS-1$
			{ "MODIFY_STATE_ERROR_1", //$NON-NLS-1$
					"EJPSB0053E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas modyfikowania stanu zasobu {0}." }, //$NON-NLS-1$
			{ "MOVE_CHANGED_EXTERNAL_STATE_ERROR_2", //$NON-NLS-1$
					"EJPSB0042E: Nie jest obs\u0142ugiwana zmiana stanu obejmowania zasobu kontrol\u0105 zewn\u0119trzn\u0105 (identyfikator obiektu: {0}) polegaj\u0105ca na przeniesieniu go do nowego elementu nadrz\u0119dnego (identyfikator obiektu: {1})." }, //$NON-NLS-1$
			{ "MOVE_RESOURCE_ERROR_2", //$NON-NLS-1$
					"EJPSB0089E: Wyst\u0105pi\u0142 wyj\u0105tek podczas przenoszenia zasobu o identyfikatorze obiektu {0} do elementu nadrz\u0119dnego o identyfikatorze obiektu {1}." }, //$NON-NLS-1$
			{ "MOVE_SHARED_RESOURCE_ERROR_2", //$NON-NLS-1$
					"EJPSB0031E: Nie mo\u017cna przenie\u015b\u0107 zasobu wsp\u00f3\u0142u\u017cytkowanego (o identyfikatorze obiektu {0}) do prywatnego zasobu nadrz\u0119dnego o zewn\u0119trznym identyfikatorze obiektu {1}." }, //$NON-NLS-1$
			{ "MULTIPLE_DOMAINS_ERROR_1", //$NON-NLS-1$
					"EJPSB0115E: Operacj\u0119 {0} mo\u017cna wykona\u0107 tylko w obr\u0119bie jednej domeny." }, //$NON-NLS-1$
			{ "NON_DEPENDENT_RESOURCE_NOT_REGISTERED_1", //$NON-NLS-1$
					"EJPSB0153E: Zas\u00f3b o identyfikatorze ObjectID {0} nie zosta\u0142 znaleziony, poniewa\u017c zosta\u0142 zarejestrowany jako zas\u00f3b zale\u017cny lub nie zosta\u0142 zarejestrowany." }, //$NON-NLS-1$
			{ "NOT_ALLOWED_ERROR_4", //$NON-NLS-1$
					"EJPSB0091E: Wykonanie operacji {2} przez element g\u0142\u00f3wny o nazwie {0} i identyfikatorze obiektu {1} jest niedozwolone, poniewa\u017c nie ma on nast\u0119puj\u0105cych uprawnie\u0144: {3}." }, //$NON-NLS-1$
			{ "NOT_ALLOWED_EXCEPTION_0", //$NON-NLS-1$
					"EJPSB0059E: U\u017cytkownik nie ma uprawnie\u0144 do wykonywania tej czynno\u015bci." }, //$NON-NLS-1$
			{ "NOT_FOUND_EXCEPTION_0", //$NON-NLS-1$
					"EJPSB0061E: Wyst\u0105pi\u0142 b\u0142\u0105d - nie znaleziono zasobu." }, //$NON-NLS-1$
			{ "NO_ACTIONSET_FOUND_ERROR_1", //$NON-NLS-1$
					"EJPSB0028E: Nie mo\u017cna znale\u017a\u0107 zestawu akcji {0}." }, //$NON-NLS-1$
			{ "NO_PRINCIPAL_FOUND_ERROR_1", //$NON-NLS-1$
					"EJPSB0027E: Nie mo\u017cna znale\u017a\u0107 elementu g\u0142\u00f3wnego o identyfikatorze ID {0}." }, //$NON-NLS-1$
			{ "NO_PRINCIPAL_FOUND_ERROR_2", //$NON-NLS-1$
					"EJPSB0026E: Nie mo\u017cna znale\u017a\u0107 elementu g\u0142\u00f3wnego o nazwie {0} i typie zasobu {1}." }, //$NON-NLS-1$
			{ "NO_SUPERTYPE_ASSOCIATED_ERROR_1", //$NON-NLS-1$
					"EJPSB0073E: Z typem zasobu {0} nie jest powi\u0105zany \u017caden nadtyp." }, //$NON-NLS-1$
			{ "OPTIMIZATION_ROOT_RESOURCE_NOT_FOUND_IN_DOMAIN_2", //$NON-NLS-1$
					"EJPSB0120W: Nie znaleziono zasobu g\u0142\u00f3wnego optymalizacji {0} w domenie {1}." }, //$NON-NLS-1$
			{ "OWNER_NULL_ERROR_1", //$NON-NLS-1$
					"EJPSB0030E: W\u0142a\u015bciciel prywatnego zasobu (o identyfikatorze obiektu {0}) nie mo\u017ce mie\u0107 warto\u015bci NULL." }, //$NON-NLS-1$
			{ "PARENTID_EQUALS_RESOURCEID_1", //$NON-NLS-1$
					"EJPSB0079E: Wyst\u0119puje odwo\u0142anie cykliczne do zasobu podczas tworzenia zasobu wirtualnego o identyfikatorze {0}." }, //$NON-NLS-1$
			{ "PARENT_DETERMINATION_ERROR_1", //$NON-NLS-1$
					"EJPSB0004E: Nie zdefiniowano domy\u015blnego wirtualnego elementu nadrz\u0119dnego dla zasobu o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "PARENT_RESOURCE_NOT_VIRTUAL_0", //$NON-NLS-1$
					"EJPSB0078E: Zas\u00f3b nadrz\u0119dny nie jest zasobem typu wirtualnego (VIRTUAL)." }, //$NON-NLS-1$
			{ "PRINCIPAL_CREATION_ERROR_1", //$NON-NLS-1$
					"EJPSB0006E: Wyst\u0105pi\u0142 wyj\u0105tek podczas tworzenia elementu g\u0142\u00f3wnego o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "PRINCIPAL_CREATION_ERROR_2", //$NON-NLS-1$
					"EJPSB0005E: Wyst\u0105pi\u0142 wyj\u0105tek podczas tworzenia elementu g\u0142\u00f3wnego o nazwie {0} i typie {1}." }, //$NON-NLS-1$
			{ "PRINCIPAL_DELETION_ERROR_1", //$NON-NLS-1$
					"EJPSB0022E: Wyst\u0105pi\u0142 wyj\u0105tek podczas usuwania elementu g\u0142\u00f3wnego o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "PRINCIPAL_DELETION_ERROR_2", //$NON-NLS-1$
					"EJPSB0023E: Wyst\u0105pi\u0142 wyj\u0105tek podczas usuwania elementu g\u0142\u00f3wnego o nazwie {0} i typie zasobu {1}." }, //$NON-NLS-1$
			{ "PRINCIPAL_LOAD_ERROR_1", //$NON-NLS-1$
					"EJPSB0020E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania elementu g\u0142\u00f3wnego o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "PRINCIPAL_LOAD_ERROR_2", //$NON-NLS-1$
					"EJPSB0021E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania elementu g\u0142\u00f3wnego o nazwie {0} i typie zasobu {1}." }, //$NON-NLS-1$
			{ "PRINCIPAL_NOT_FOUND_EXCEPTION_0", //$NON-NLS-1$
					"EJPSB0092E: B\u0142\u0105d - nie znaleziono elementu g\u0142\u00f3wnego." }, //$NON-NLS-1$
			{ "PRINCIPAL_RETRIEVE_MAPPED_ROLES_1", //$NON-NLS-1$
					"EJPSB0014E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania odwzorowanych r\u00f3l dla nazwy u\u017cytkownika o identyfikatorze obiektu {0} ." }, //$NON-NLS-1$
			{ "PRIVATE_ABOVE_SHARED_ERROR_1", //$NON-NLS-1$
					"EJPSB0051E: Nie mo\u017cna transformowa\u0107 zasobu wsp\u00f3\u0142u\u017cytkowanego {0} w zas\u00f3b prywatny, je\u015bli ma on wsp\u00f3\u0142u\u017cytkowane elementy podrz\u0119dne." }, //$NON-NLS-1$
			{ "PRIVATE_RESOURCES_DELETION_ERROR_1", //$NON-NLS-1$
					"EJPSB0029E: Wyst\u0105pi\u0142 wyj\u0105tek podczas usuwania zasob\u00f3w nale\u017c\u0105cych do elementu g\u0142\u00f3wnego o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "PROTECTED_RESOURCE_MISMATCH_IN_PROJECT_PUBLISH_ERROR_1", //$NON-NLS-1$
					"EJPSB0160E: Nie mo\u017cna opublikowa\u0107 zasobu o identyfikatorze ObjectID {0} chronionego mechanizmem kontroli dost\u0119pu do portalu. Istnieje opublikowany zas\u00f3b o niezgodnym identyfikatorze ObjectID." }, //$NON-NLS-1$
			{ "PUMA_SERVICE_NOT_AVAILABLE_0", //$NON-NLS-1$
					"EJPSB0132E: Us\u0142uga zarz\u0105dzania u\u017cytkownikami (PUMA) jest niedost\u0119pna. Nie mo\u017cna uruchomi\u0107 us\u0142ugi kontroli dost\u0119pu." }, //$NON-NLS-1$
			{ "RESOURCES_LOAD_BY_OWNER_ERROR_1", //$NON-NLS-1$
					"EJPSB0040E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania zasob\u00f3w nale\u017c\u0105cych do elementu g\u0142\u00f3wnego o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "RESOURCES_LOAD_BY_OWNER_ERROR_2", //$NON-NLS-1$
					"EJPSB0019E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania zasob\u00f3w typu {0}, nale\u017c\u0105cych do elementu g\u0142\u00f3wnego o identyfikatorze obiektu {1}." }, //$NON-NLS-1$
			{ "RESOURCES_LOAD_BY_PARENTS_ERROR_1", //$NON-NLS-1$
					"EJPSB0034E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania wszystkich zasob\u00f3w wed\u0142ug nadrz\u0119dnych identyfikator\u00f3w obiekt\u00f3w {0}." }, //$NON-NLS-1$
			{ "RESOURCETYPE_DETERMINATION_ERROR_1", //$NON-NLS-1$
					"EJPSB0081E: W \u015brodowisku nie istnieje typ zasobu o podanym identyfikatorze lub nazwie {0}." }, //$NON-NLS-1$
			{ "RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1", //$NON-NLS-1$
					"EJPSB0086E: Typ zasobu o unikalnym identyfikatorze {0} ju\u017c istnieje w sk\u0142adnicy danych." }, //$NON-NLS-1$
			{ "RESOURCE_ALREADY_EXISTS_ERROR_1", //$NON-NLS-1$
					"EJPSB0088E: Zas\u00f3b o nazwie {0} ju\u017c istnieje w sk\u0142adnicy danych." }, //$NON-NLS-1$
			{ "RESOURCE_CREATION_ERROR_1", //$NON-NLS-1$
					"EJPSB0001E: Wyst\u0105pi\u0142 wyj\u0105tek podczas tworzenia zasobu o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "RESOURCE_DELETION_ERROR_1", //$NON-NLS-1$
					"EJPSB0003E: Wyst\u0105pi\u0142 wyj\u0105tek podczas usuwania zasobu o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "RESOURCE_DRAFT_CLEANUP_AFTER_PUBLISH_FAILED_WARN_2", //$NON-NLS-1$
					"EJPSB0161W: Zas\u00f3b o identyfikatorze ObjectID {0} zosta\u0142 opublikowany. Procedura czyszcz\u0105ca odpowiadaj\u0105cych mu zasob\u00f3w roboczych zako\u0144czy\u0142a si\u0119 niepowodzeniem z nast\u0119puj\u0105cym komunikatem wyj\u0105tku: {1}" }, //$NON-NLS-1$
			{ "RESOURCE_IS_DEPENDENT_1", //$NON-NLS-1$
					"EJPSB0147E: Zas\u00f3b o identyfikatorze ObjectID {0} jest zarejestrowany jako zas\u00f3b zale\u017cny i nie mo\u017ce zosta\u0107 za\u0142adowany jako zas\u00f3b chroniony." }, //$NON-NLS-1$
			{ "RESOURCE_IS_NON_DEPENDENT_1", //$NON-NLS-1$
					"EJPSB0148E: Zas\u00f3b o identyfikatorze ObjectID {0} jest zarejestrowany jako zas\u00f3b niezale\u017cny i nie mo\u017ce zosta\u0107 za\u0142adowany jako zale\u017cny zas\u00f3b chroniony." }, //$NON-NLS-1$
			{ "RESOURCE_LOAD_BY_INTERNALOID_ERROR_1", //$NON-NLS-1$
					"EJPSB0017E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania zasobu o wewn\u0119trznym identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "RESOURCE_LOAD_BY_PARENT_AND_TYPE_ERROR_2", //$NON-NLS-1$
					"EJPSB0118E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania zasob\u00f3w podrz\u0119dnych wzgl\u0119dem zasobu o identyfikatorze obiektu {0} i typie {1}." }, //$NON-NLS-1$
			{ "RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1", //$NON-NLS-1$
					"EJPSB0049E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania zasobu typu {0}." }, //$NON-NLS-1$
			{ "RESOURCE_LOAD_ERROR_1", //$NON-NLS-1$
					"EJPSB0002E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania zasobu o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "RESOURCE_MODIFICTION_ERROR_1", //$NON-NLS-1$
					"EJPSB0018E: Wyst\u0105pi\u0142 wyj\u0105tek podczas aktualizowania zasobu o zewn\u0119trznym identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "RESOURCE_MODIFICTION_IN_PROJECT_NOT_ALLOWED_ERROR_1", //$NON-NLS-1$
					"EJPSB0155E: W projekcie nie mo\u017cna zmodyfikowa\u0107 zasobu o identyfikatorze ObjectID {0}." }, //$NON-NLS-1$
			{ "RESOURCE_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_1", //$NON-NLS-1$
					"EJPSB0156E: W trakcie publikowania projektu nie mo\u017cna znale\u017a\u0107 zasobu o identyfikatorze ObjectID {0} dla odpowiadaj\u0105cej strony portalu." }, //$NON-NLS-1$
			{ "RESOURCE_NOT_IN_DOMAIN_2", //$NON-NLS-1$
					"EJPSB0154E: Zas\u00f3b o identyfikatorze obiektu {0} nie zosta\u0142 znaleziony, poniewa\u017c nie nale\u017cy on do domeny {1}." }, //$NON-NLS-1$
			{ "RESOURCE_NOT_REGISTERED_1", //$NON-NLS-1$
					"EJPSB0146E: Zas\u00f3b o identyfikatorze obiektu {0} nie jest obecnie zarejestrowany w kontroli dost\u0119pu do portalu." }, //$NON-NLS-1$
			{ "RESOURCE_PARENT_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_2", //$NON-NLS-1$
					"EJPSB0159E: Nie mo\u017cna opublikowa\u0107 zasobu o identyfikatorze ObjectID {0} chronionego mechanizmem kontroli dost\u0119pu do portalu. Jego zasobu nadrz\u0119dnego o identyfikatorze ObjectID {1} nie mo\u017cna znale\u017a\u0107 jako opublikowanego zasobu." }, //$NON-NLS-1$
			{ "RESOURCE_PUBLISH_FAILED_DRAFT_PROTRES_MISSING_2", //$NON-NLS-1$
					"EJPSB0163E: Strony o identyfikatorze ObjectID {0} nie mo\u017cna opublikowa\u0107 w projekcie {1}. Brakuje roboczego zasobu strony i nie mo\u017cna znale\u017a\u0107 chronionego zasobu dla tej strony." }, //$NON-NLS-1$
			{ "RESOURCE_PUBLISH_FAILED_IN_PROJECT_PUBLISH_ERROR_2", //$NON-NLS-1$
					"EJPSB0158E: Nie mo\u017cna opublikowa\u0107 zasobu o identyfikatorze ObjectID {0} chronionego mechanizmem kontroli dost\u0119pu do portalu. Szczeg\u00f3\u0142owy komunikat wyj\u0105tku: {1}" }, //$NON-NLS-1$
			{ "RESOURCE_TO_BE_DELETED_NOT_FOUND_1", //$NON-NLS-1$
					"EJPSB0123W: Nie mo\u017cna usun\u0105\u0107 zasobu o identyfikatorze obiektu {0}, poniewa\u017c nie zosta\u0142 on znaleziony." }, //$NON-NLS-1$
			{ "RESOURCE_TYPE_CREATION_ERROR_1", //$NON-NLS-1$
					"EJPSB0074E: Wyst\u0105pi\u0142 wyj\u0105tek podczas tworzenia typu zasobu {0}." }, //$NON-NLS-1$
			{ "RESOURCE_TYPE_MODIFICATION_ERROR_1", //$NON-NLS-1$
					"EJPSB0075E: Wyst\u0105pi\u0142 wyj\u0105tek podczas modyfikowania typu zasobu {0}." }, //$NON-NLS-1$
			{ "RESOURCE_TYPE_NOT_FOUND_ERROR_1", //$NON-NLS-1$
					"EJPSB0083E: W sk\u0142adnicy danych nie znaleziono typu zasobu {0}." }, //$NON-NLS-1$
			{ "ROLE_CREATED_ON_PRIVATE_RESOURCE_2", //$NON-NLS-1$
					"EJPSB0119E: Domen\u0105 zasobu o identyfikatorze obiektu {0} nie mo\u017ce by\u0107 domena {1}." }, //$NON-NLS-1$
			{ "ROLE_DOMAIN_LOAD_ERROR_2", //$NON-NLS-1$
					"EJPSB0010E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania domeny r\u00f3l o identyfikatorze zestawu akcji {0} dotycz\u0105cej zasobu o identyfikatorze obiektu {1}." }, //$NON-NLS-1$
			{ "ROLE_INSTANCE_CREATION_ERROR_2", //$NON-NLS-1$
					"EJPSB0007E: Wyst\u0105pi\u0142 wyj\u0105tek podczas tworzenia instancji roli o identyfikatorze zestawu akcji {0} dotycz\u0105cej zasobu o identyfikatorze obiektu {1}." }, //$NON-NLS-1$
			{ "ROLE_INSTANCE_DELETION_ERROR_2", //$NON-NLS-1$
					"EJPSB0008E: Wyst\u0105pi\u0142 wyj\u0105tek podczas usuwania instancji roli o identyfikatorze zestawu akcji {0} dotycz\u0105cej zasobu o identyfikatorze obiektu {1}." }, //$NON-NLS-1$
			{ "ROLE_INSTANCE_LOAD_ALL_ERROR_1", //$NON-NLS-1$
					"EJPSB0036E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania instancji r\u00f3l dla zasob\u00f3w wewn\u0119trznych o identyfikatorach obiekt\u00f3w {0}." }, //$NON-NLS-1$
			{ "ROLE_INSTANCE_LOAD_ERROR_1", //$NON-NLS-1$
					"EJPSB0033E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania wszystkich instancji r\u00f3l dotycz\u0105cych zasobu o identyfikatorze obiektu {0}." }, //$NON-NLS-1$
			{ "ROLE_INSTANCE_LOAD_ERROR_2", //$NON-NLS-1$
					"EJPSB0009E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania instancji roli o identyfikatorze zestawu akcji ID {0} dotycz\u0105cej zasobu o identyfikatorze obiektu {1}." }, //$NON-NLS-1$
			{ "ROLE_INSTANCE_MODIFICATION_ERROR_2", //$NON-NLS-1$
					"EJPSB0050E: Wyst\u0105pi\u0142 wyj\u0105tek podczas modyfikowania roli {1}@{0}." }, //$NON-NLS-1$
			{ "ROLE_MAPPING_CREATION_ERROR_3", //$NON-NLS-1$
					"EJPSB0011E: Wyst\u0105pi\u0142 wyj\u0105tek podczas tworzenia odwzorowania roli o identyfikatorze zestawu akcji ID {0} dotycz\u0105cej zasobu o identyfikatorze obiektu {1} dla element\u00f3w g\u0142\u00f3wnych {2}." }, //$NON-NLS-1$
			{ "ROLE_MAPPING_DELETION_ERROR_3", //$NON-NLS-1$
					"EJPSB0012E: Wyst\u0105pi\u0142 wyj\u0105tek podczas usuwania odwzorowania roli o identyfikatorze zestawu akcji {0} dotycz\u0105cej zasobu o identyfikatorze obiektu {1} dla element\u00f3w g\u0142\u00f3wnych {2}." }, //$NON-NLS-1$
			{ "ROLE_ON_USER_ERROR_1", //$NON-NLS-1$
					"EJPSB0044E: Nie mo\u017cna utworzy\u0107 roli dotycz\u0105cej zasobu typu U\u017cytkownik (USER). Katalog g\u0142\u00f3wny domeny: {0}." }, //$NON-NLS-1$
			{ "ROLE_RETRIEVE_MAPPED_PRINCIPALS_2", //$NON-NLS-1$
					"EJPSB0013E: Wyst\u0105pi\u0142 wyj\u0105tek podczas \u0142adowania odwzorowanych element\u00f3w g\u0142\u00f3wnych dla instancji roli o identyfikatorze obiektu {0} i nazwie {1}." }, //$NON-NLS-1$
			{ "ROLE_TYPE_NOT_ALLOWED_FOR_ANONYMOUS_USER_2", //$NON-NLS-1$
					"EJPSB0125E: Nie jest dozwolone przypisywanie r\u00f3l typu {0} do zasob\u00f3w typu {1} u\u017cytkownikom anonimowym." }, //$NON-NLS-1$
			{ "SHARED_UNDER_PRIVATE_ERROR_1", //$NON-NLS-1$
					"EJPSB0052E: Nie mo\u017cna transformowa\u0107 zasobu prywatnego {0} w zas\u00f3b wsp\u00f3\u0142u\u017cytkowany, je\u015bli jego element nadrz\u0119dny jest prywatny." }, //$NON-NLS-1$
			{ "STATE_EXTERNALIZE_ERROR_1", //$NON-NLS-1$
					"EJPSB0054E: Transformowanie stanu zasobu obj\u0119tego kontrol\u0105 zewn\u0119trzn\u0105 (identyfikator obiektu: {0}) nie jest mo\u017cliwe." }, //$NON-NLS-1$
			{ "SYSTEM_ACTIONSET_MODIFICATION_ERROR_1", //$NON-NLS-1$
					"EJPSB0087E: Modyfikacja systemowego zestawu akcji {0} jest niedozwolona." }, //$NON-NLS-1$
			{ "SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1", //$NON-NLS-1$
					"EJPSB0094E: W sk\u0142adnicy danych nie znaleziono systemowego zestawu akcji {0}." }, //$NON-NLS-1$
			{ "SYSTEM_ACTION_NOT_FOUND_ERROR_1", //$NON-NLS-1$
					"EJPSB0064E: W sk\u0142adnicy danych nie znaleziono akcji systemowej {0}." }, //$NON-NLS-1$
			{ "SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1", //$NON-NLS-1$
					"EJPSB0067E: W sk\u0142adnicy danych nie znaleziono systemowego typu zasobu {0}." }, //$NON-NLS-1$
			{ "WCM_RESOURCE_MORE_THAN_ONE_OWNER_WARN_2", //$NON-NLS-1$
					"EJPSB0165W: Dla zasobu elementu tre\u015bci o identyfikatorze {0} zdefiniowano wi\u0119cej ni\u017c jednego w\u0142a\u015bciciela: {1}. Dodatkowi w\u0142a\u015bciciele s\u0105 ignorowani." }, //$NON-NLS-1$
			{ "WRITE_OPERATION_FOR_TRANSIENT_OID_NOT_SUPPORTED_1", //$NON-NLS-1$
					"EJPSB0164E: Podj\u0119to pr\u00f3b\u0119 zapisania informacji o kontroli dost\u0119pu dotycz\u0105cych zasobu przej\u015bciowego {0}." }, //$NON-NLS-1$
			{ "WRONG_TYPEOF_PRINCIPAL_ERROR_2", //$NON-NLS-1$
					"EJPSB0016E: Nieznany typ {0} elementu g\u0142\u00f3wnego o identyfikatorze obiektu {1}." } //$NON-NLS-1$
	};
}
