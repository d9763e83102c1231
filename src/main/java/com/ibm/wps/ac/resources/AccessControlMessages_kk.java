/*
 * Supplies the Kazakh-language texts for access-control messages, such as role, principal and
 * resource errors, as a key-to-text table that java.util.ResourceBundle can find by name. The
 * class hands one static two-column array to the inherited ListResourceBundle logic, which turns
 * it into a lookup. Callers then ask the bundle for a key with getString and never touch the array
 * directly. Each text starts with a message code and may hold numbered argument slots for the
 * caller to fill in.
 */
package com.ibm.wps.ac.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class only by its name: the base name plus the _kk locale
 * suffix, in this package. Renaming or moving the class therefore stops the Kazakh texts from
 * being found. getBundle also needs a public no-argument constructor to create it, and the
 * implicit default constructor meets that need. A key missing from this table is looked up in the
 * parent bundle chain that getBundle builds. A key found in no bundle makes getString throw
 * MissingResourceException.
 */
public class AccessControlMessages_kk extends ListResourceBundle {

	/**
	 * ListResourceBundle calls getContents when a bundle first needs its entries, not on every
	 * lookup, and copies the pairs into its own map. Every row must therefore be a two-element
	 * array with a String key first and the text second. A null key or value in any row makes that
	 * load fail with NullPointerException, so one bad row breaks every lookup in this locale.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static table itself, so every call yields the same array object and
		// no copy is made here. The array is already filled in when this runs, even though its
		// field is declared below this method. Static final fields are set during class
		// initialization, which finishes before any instance exists to receive the call.
		return resources;
	}

	/**
	 * Each row is a key paired with its text. The digit ending a key matches how many argument
	 * slots the text uses: _0 keys use none, _1 keys use {0}, and NOT_ALLOWED_ERROR_4 uses {0}
	 * through {3}. Slots are filled by position, not by order in the text, so
	 * ROLE_INSTANCE_MODIFICATION_ERROR_2, given arguments ("A", "B"), shows B@A. In MessageFormat
	 * patterns a lone quote starts literal text, which is why ''{1}'' writes real apostrophes
	 * around a filled value. Every text here starts with an EJPSB code, and row order has no
	 * effect on lookup.
	 */
	private static final Object[][] resources = {
		{"ACTIONSETS_LOAD_ERROR_0", "EJPSB0093E: Дректер қоймасынан барлық ActionSets жиындарын шығарп алу кеізде қиыс жағдай орын алды."},
		{"ACTIONSET_DETERMINATION_ERROR_1", "EJPSB0024E: Көрсетілген идентификаторы/ аты бар {0} ActionSet жиыны ортада жоқ."},
		{"ACTIONSET_IDS_EXHAUSTED_ERROR_0", "EJPSB0065E: Пайдаланушы ActionSets жиындары үшін барлық идентификаторлар таусылды."},
		{"ACTIONSET_LOAD_ERROR_1", "EJPSB0025E: {0} ActionSet жиынын жүктеу кезінде қиыс жағдай орын алды."},
		
		{"ACTIONS_LOAD_ERROR_0", "EJPSB0063E: Деректер қорынан барлық әрекеттерді шығарып алу кезінде қате орын алды."},
		{"ACTION_DETERMINATION_ERROR_1", "EJPSB0080E: {0} көрсетілген идентификаторы/аты бар әрекет ортада жоқ."},
		{"ACTION_IDS_EXHAUSTED_ERROR_0", "EJPSB0066E: Пайдаланушы әрекеттері үшін барлық идентификаторлар таусылды."},
		{"ACTION_NAME_ALREADY_EXISTS_1", "EJPSB0085E: {0} әрекет аты деректер қоймасында бұрыннан бар."},
		{"ACTION_NOT_FOUND_ERROR_1", "EJPSB0082E: {0} әрекеті деректер қоймасынан табылмады."},
		{"ACUC_INVALIDATION_FAILED_1", "EJPSB0127W: AccessControlUserContext кэшінің жарамсыздығы келесі үшін сәтсіз: {0}."},
		{"ACUC_WORK_MANAGER_NOT_FOUND_ERROR_1", "EJPSB0116E: WorkAreaPartitionManager басқарушысы табылмады. JNDI жолы: {0} болды."},
		{"ACUC_WORK_MANAGER_PARTITION_NOT_FOUND_ERROR_1", "EJPSB0117E: {0} WorkArea бөлімі табылмады. "},
		
		{"ALL_ROLE_MAPPING_DELETION_ERROR_2", "EJPSB0041E: {1} ObjectID идентификаторы бар ресурстағы {0} ActionSet ID идентификаторы бар рөлінің барлық рөл салыстыруларын жою кезінде қиыс жағдай орын алды."},
		{"ALL_ROLE_MAPPING_FOR_PRINCIPAL_DELETION_ERROR_1", "EJPSB0121E: {0} әкімшісінің барлық рөлдерінің салыстыруларын жою кезінде қиыс жағдай орын алды."},
		{"AMBIGUOUS_COMMAND_PARAMETER_1", "EJPSB0062E: {0} пәрмен параметрі бір мәнді емес."},
		
		{"AMBIGUOUS_RESULT_FOR_VIRTUAL_RESOURCE_ERROR_1", "EJPSB0111E: {0} виртуалдық ресурстың ObjectID идентификаторы сұрауы ол анықталған бірнеше егеліктерден сұралды."},
		{"APPLICATION_LOADMEMBERS_ERROR_1", "EJPSB0130E: {0} ObjectID идентификаторлары бар бағдарламалардағы мүшелерді жүктеу кезінде қиыс жағдай орын алды."},
		{"APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1", "EJPSB0095E: {0} аты бар бағдарлама рөлі деректер қорында бұрыннан бар."},
		{"APPLICATION_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1", "EJPSB0122E: Теңшеу егелігінде {0} бағдарлама рөлін жасау мүмкін емес."},
		{"APPLICATION_ROLE_CREATION_ERROR_1", "EJPSB0097E: {0} аты бар бағдарлама рөлін жасау кезінде қиыс жағдай орын алды."},
		{"APPLICATION_ROLE_DELETION_ERROR_1", "EJPSB0098E: {0} ObjectID идентификаторы бар бағдарлама рөлін жою кезінде қиыс жағдай орын алды."},
		{"APPLICATION_ROLE_LOADPACROLES_ERROR_1", "EJPSB0100E: {0} ObjectID идентификаторы бар бағдарлама рөлінде бар рөлдерді жүктеу кезінде қиыс жағдай орын алды."},
		{"APPLICATION_ROLE_LOAD_BY_NAMES_ERROR_0", "EJPSB0151E: Рөл аттарына негізделген бағдарлама рөлдерін жүктеу кезінде қиыс жағдай орын алды."},
		{"APPLICATION_ROLE_LOAD_BY_ROLE_INSTANCES_ERROR_0", "EJPSB0149E: Рөл даналарына негізделген бағдарлама рөлдерін жүктеу кезінде қиыс жағдай орын алды."},
		{"APPLICATION_ROLE_LOAD_ERROR_1", "EJPSB0099E: {0} бағдарлама рөлін жүктеу кезінде қиыс жағдай орын алды."},
		{"APPLICATION_ROLE_MAPPING_CREATION_ERROR_2", "EJPSB0103E: {0} ObjectID идентификаторы бар бағдарлама рөлінде {1} әкімшісі үшін бағдарлама рөлінің салыстыруын жасау кезінде қиыс жағдай орын алды."},
		{"APPLICATION_ROLE_MAPPING_DELETION_ERROR_2", "EJPSB0104E: {0} ObjectID идентификаторы бар бағдарлама рөінде {1} әімшісі үшін бағдарлама рөлінің салыстыруын жою кезінде қиыс жағдай орын алды."},
		{"APPLICATION_ROLE_MAPPING_LOAD_ERROR_0", "EJPSB0150E: Салыстырылған әкімшілерді бағдарлама рөлдеріне жүктеу кезінде қиыс жағдай орын алды."},
		{"APPLICATION_ROLE_MAPPING_LOAD_ERROR_1", "EJPSB0105E: {0} ObjectID идентификаторы бар бағдарлама рөлінің салыстырылған әкімшілерін жүктеу кезінде қиыс жағдай орын алды."},
		{"APPLICATION_ROLE_MODIFICATION_ERROR_1", "EJPSB0102E: {0} ObjectID идентификаторы бар бағдарлама рөлін өзгерту кезінде қиыс жағдай орын алды."},
		{"APPLICATION_ROLE_MUTING_NOT_POSSIBLE_1", "EJPSB0129E: Ескі дерекқор себебінен {0} егелігіне бағдарлама рөлдерінің дыбысын өшіру мүмкін емес."},
		{"APPLICATION_ROLE_NOT_FOUND_ERROR_1", "EJPSB0096E: {0} аты бар бағдарлама рөлі деректер қоймасынан табылмады."},
		{"APPLICATION_ROLE_UPDATE_ERROR_1", "EJPSB0101E: {0} бағдарлама рөлін жаңарту кезінде қиыс жағдай орын алды."},
		{"AUTHORIZATION_DATA_EXCEPTION_0", "EJPSB0057E: Деректердің түпнұсқалығын растау кезінде қиыс жағдай орын алды."},
		{"AUTHORIZATION_MODEL_EXCEPTION_0", "EJPSB0058E: Тапсырманы орындау мүмкін емес."},
		
		{"BLOCK_NOT_ALLOWED_ERROR_1", "EJPSB0045E: ПАЙДАЛАНУШЫ_ТОБЫ түріндегі (түбірлік егелігі {0}) ресурста құрсаулауды өзгерту мүмкін емес."},
		{"CANNOT_REMOVE_AUTHOR_FROM_MANAGER_ROLE_ERROR_2", "EJPSB0162E: Әкімші сол ресурстың авторы болғандықтан, {0} Басқарушы рөлінен {1} элементте алып тастау мүмкін емес. "},
		{"CREATE_RESOURCE_UNDER_GROUP_ERROR_1", "EJPSB0046E: Басты лемент ретінде пайдаланушы тобымен ресурс жасау мүмкін емес (ресурс {0})."},
		{"CREATE_ROLE_MAPPING_ERROR_2", "EJPSB0037E: {1} ObjectID идентификаторы бар {0} элементіне рөл салыстыруын жасау кезінде қиыс жағдай орын алды."},
		{"CREATE_SHARED_RESOURCE_ERROR_2", "EJPSB0090E: ({0} ObjectID идентификаторы бар) ортақ ресурсты ({1} ObjectID идентификаторы бар) жеке ресурс шеңберінде жасау мүмкін емес."},
		{"CREATE_USER_ERROR_0", "EJPSB0047E: PAC куәлігінде пайдаланушы нысанын тіркеу мүмкін емес."},
		
		{"DEFAULT_PARENT_NOT_VALID_ERROR_2", "EJPSB0084E: {0} әдепкі басты {1} ResourceType ресурсының элементі жарамды виртуалды басты элементтердің құрамында жоқ."},
		{"DELETE_ALL_ROLES_ERROR_1", "EJPSB0055E: {0} ресурсындағы барлық рөлдерді жою кезінде қате орын алды."},
		{"DELETE_OBSOLETE_USERS_ERROR_1", "EJPSB0131E: Жойылатын пайдаланушылар тізімінде ескірмеген пайдаланушы бар: {0}."},
		{"DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0", "EJPSB0145E: Тәелді ресурстар рөл құрсаулауды қолдамайды."},
		{"DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0", "EJPSB0144E: Тәуелді ресурстарды жеке ресурстар ретінде тіркеу мүмкін емес."},
		
		{"DOMAIN_ADMINISTRATOR_NOT_DEFINED_1", "EJPSB0108E: {0} егелігінің порталға қатынасты басқаруының егелік теңшелімін оқу кезінде қиыс жағдай орын алды."},
		{"DOMAIN_ADMINISTRATOR_NOT_FOUND_1", "EJPSB0107E: Әкімшінің/әкімшілік топтың егелігін {0} шығарып алу кезінде қиыс жағдай орын алды."},
		{"DOMAIN_ADMIN_ROLE_MAPPING_TO_BE_DELETED_1", "EJPSB0128E: {0} егелігінің әкімші пайдаланушылары немесе топтары егелігінің рөл салыстыруын жою мүмкін емес."},
		{"DOMAIN_CONFIG_NOT_DEFINED_0", "EJPSB0109E: Қызмет баптандыруында ешқандай егелік теңшелім табылмады"},
		{"DOMAIN_NOT_DEFINED_ERROR_1", "EJPSB0112E: Сілтеме жасалған {0} дереккқор егелігі жүйеде анықталмады."},
		{"DOMAIN_NOT_IN_CONTEXT_ERROR_2", "EJPSB0110E: {1} егелігінің операциясы тек {0} егеліктерінен тұратын мәтінмәнде сұралды."},
		{"DOMAIN_NOT_RETRIEVABLE_ERROR_1", "EJPSB0114E: {0} ObjectID идентификаторы бар дерекқор егелігін дерекқор қатесі себебінен шығарып алу мүмкін болмады."},
		{"DOMAIN_OBJECT_HANDLER_NOT_AVAILABLE_0", "EJPSB0133E: Бірлестік қызметі үшін ешқандай DomainObjectMembershipHandler өңдегіші қол жетімді емес."},
		{"DOMAIN_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1", "EJPSB0143E: {0} гелік рөлін теңшеу егелігінде жасау мүмкін емес."},
		{"DOMAIN_ROLE_CREATION_ERROR_1", "EJPSB0141E: {0} аты бар егелік рөлді жасау кезінде қиыс жағдай орын алды."},
		{"DOMAIN_ROLE_DELETION_ERROR_1", "EJPSB0142E: {0} ObjectID идентификаторы бар егелік рөлді жою кезінде қиыс жағдай орын алды."},
		{"DOMAIN_ROLE_LOAD_ERROR_1", "EJPSB0136E: {0} егелік рөлін жүктеу кезінде қиыс жағдай орын алды."},
		{"DOMAIN_ROLE_MAPPING_CREATION_ERROR_2", "EJPSB0138E: {1} бағдарламасының {0} ObjectID идентификаторы бар егелік рөлінде егелік рөлінің салыстырылуын жасау кезінде қиыс жағдай орны алды."},
		{"DOMAIN_ROLE_MAPPING_DELETION_ERROR_2", "EJPSB0139E: {1} бағдарламасының рөлі үшін {0} ObjectID идентификаторы бар егелік рөлінен егелік рөлінің салыстыруын жою кезінде қиыс жағдай орын алды."},
		{"DOMAIN_ROLE_MAPPING_LOAD_ERROR_1", "EJPSB0137E: {0} ObjectID идентификаторы бар егелік рөліне салыстырылған бағдарлама рөлдерін жүктеу кезінде қиыс жағдай орны алды."},
		{"DOMAIN_ROLE_MODIFICATION_ERROR_1", "EJPSB0140E: {0} ObjectID идентификаторы бар егелік рөлді өзгерту кезінде қиыс жағдай орын алды."},
		{"DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3", "EJPSB0134W: ''{1}'' рөлін {0} ObjectID идентификаторы бар егелік нысаны үшін жасау мүмкін емес, себебі ''{2}'' параметрінің мәні жоқ."},
		{"DOMAIN_ROLE_NOT_FOUND_ERROR_1", "EJPSB0135E: {0} ObjectID идентификаторы бар егелік рөлін деректер қоймасынан табу мүмкін болмады."},
		{"DOMAIN_VIRTUAL_ROOT_NOT_DEFINED_ERROR_2", "EJPSB0113E: {1} виртуалдық түбірлік ресурс {0} егелігі үшін жүйеде анықталмаған."},
		{"DRAFT_MARKED_DELETED_IN_PROJECT_PUBLISH_INFO_1", "EJPSB0157I: {0} ObjectID идентификаторы бар ресурс жоба жариялау процесінде жойылған болып белгіленген, бірақ сәйкес жарияланған портал беті жоқ. Жобаның жариялау кезінде жоба ауқымының жойылу белгілеуіші еленбейді."},
		{"EXTERNALIZATION_DEACTIVATED_ERROR_0", "EJPSB0032E: Сыртқы қатынастау бақылашы анықталмаған."},
		{"EXTERNALIZATION_IN_DOMAIN_NOT_ALLOWED_ERROR_1", "EJPSB0124E: {0} егелігіндегі ресурстарды сырттату мүмкін емес."},
		{"EXTERNALIZE_PRIVATE_ERROR_1", "EJPSB0035E: Жеке ресурсты ({0} ObjectID идентификаторы бар) сыртқысына ауыстыру мүмкін емес."},
		{"ILLEGAL_DEPENDENT_CHILD_RESOURCE_0", "EJPSB0152E: Тәуелді ресурстарды тәуелсіз ресурстардың төменгі жағында жасау мүмкін емес."},
		{"INCOMPATIBLE_AGGREGATION_MODES_2", "EJPSB0126W: {0} және {1} ресурс түрлері бір компьютер түріне жатса да, түрлі жинақтау күйлерін анықтайды."},
		{"INTERNALIZE_EACL_RESOURCE_ERROR_0", "EJPSB0043E: Сыртқы қатынас бақылауы виртуалдық ресурсының интернализациялауы қолданбайды."},
		{"INTERNAL_ERROR_0", "EJPSB0060E: Ішкі қате."},
		{"INVALID_AGGREGATION_TYPE_1", "EJPSB0068E: {0} ResourceType түріне анықталған жинақтау түрі анықталмаған."},
		{"LOAD_ACTIONSETS_ERROR_0", "EJPSB0015E: Деректер қорынан барлық ActionSets жинақтарын жүктеу кезінде қиыс жағдай орын алды."},
		{"LOAD_ALL_RESOURCES_ERROR_0", "EJPSB0048E: PAC куәлігінде тіркелген барлық ресурстарды жүктеу кезінде қате орын алды."},		
		{"LOAD_ASSIGNED_APPLICATION_ROLES_ERROR_1", "EJPSB0106E: {0} әкімшісіне тағайындалған бағдарлама рөлдерін жүктеу кезінде қиыс жағдай орын алды."},
		{"LOAD_ASSIGNED_ROLES_ERROR_1", "EJPSB0039E: {0} идентификаторы бар әкімшіге тағайындалған барлық рөлдерді жүктеу кезінде қате орын алды."},
		{"LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1", "EJPSB0072E: {0} ResourceType ресурсына тәуелді барлық ResourceTypes ресурстарын жүктеу кезінде қате орын алды."},
		{"LOAD_INHERITING_RESOURCE_TYPES_ERROR_1", "EJPSB0071E: {0} ResourceType ресурсынан иеленген барлық ResourceTypes ресурстарын жүктеу кезінде қате орын алды."},
		{"LOAD_PARENT_RESOURCE_ERROR_1", "EJPSB0077E: {0} идентификаторы бар виртуалды басты ресурс табылмады."},
		{"LOAD_RESOURCE_TYPES_ERROR_0", "EJPSB0070E: Барлық ResourceTypes түрлерін жүктеу кезінде қате орын алды."},
		{"LOAD_RESOURCE_TYPE_ERROR_1", "EJPSB0076E: {0} ResourceType түрін жүктеу кезінде қате орын алды."},
		{"LOAD_VIRTUAL_PARENTS_ERROR_1", "EJPSB0069E: {0} ResourceType түріне барлық жарамды басты виртуалды элементтерді жүктеу кезінде қате орын алды."},
		
		{"MISSING_PARAMETER_EXCEPTION_1", "EJPSB0056E: Жоқ параметр: {0}."},
		{"MODIFY_STATE_ERROR_1", "EJPSB0053E: {0} ресурсының күйін өзгерту кезінде қиыс жағдай орын алды."},
		{"MOVE_CHANGED_EXTERNAL_STATE_ERROR_2", "EJPSB0042E: Ресурсты жаңа басты элементінің (ObjectID идентификаторы:{1}) астына жылжыту арқылы (ObjectID идентификаторы: {0}) ресурстың сыртқы құрылысын жасауын өзгерту қолданбайды."},
		{"MOVE_RESOURCE_ERROR_2", "EJPSB0089E: {0} ObjectID идентификаторы бар ресурсты {1} ObjectID идентификаторы бар бастысына жылжыту кезінде қиыс жағдай орын алды."},
		{"MOVE_SHARED_RESOURCE_ERROR_2", "EJPSB0031E: ({0} ObjectID идентификаторы бар) ортақ ресурсты {1} сыртқы ObjectID идентификаторы бар басты жеке ресурсқа жылжыту мүмкін емес."},
		{"MULTIPLE_DOMAINS_ERROR_1", "EJPSB0115E: {0} операциясын бір егелік ішінде орындау мүмкін емес."},
		{"NON_DEPENDENT_RESOURCE_NOT_REGISTERED_1", "EJPSB0153E: {0} ObjectID идентификаторы бар ресурс табылмады, себебі ол тәуелді ресурс ретінде тіркелген немесе мүлде тіркелмеген."},
		{"NOT_ALLOWED_ERROR_4", "EJPSB0091E: {0} аты және {1} ObjectID идентификаторы бар әкімші {2} операциясын жасауға рұқсаты жоқ, себебі оның келесі рұқсаттары жоқ:{3}."},
		{"NOT_ALLOWED_EXCEPTION_0", "EJPSB0059E: Пайдаланушыға мына тапсырманы орындауға рұқсат берілмеген."},
		{"NOT_FOUND_EXCEPTION_0", "EJPSB0061E: Ресурс табылмаған қате пайда болды."},
		{"NO_ACTIONSET_FOUND_ERROR_1", "EJPSB0028E: {0} ActionSet табылмады."},
		{"NO_PRINCIPAL_FOUND_ERROR_1", "EJPSB0027E: {0} идентификаторы бар әкімші табылмады."},
		{"NO_PRINCIPAL_FOUND_ERROR_2", "EJPSB0026E: {0} аты және {1} ресурс түрі бар әкімші табылмады."},
		{"NO_SUPERTYPE_ASSOCIATED_ERROR_1", "EJPSB0073E: {0} ResourceType түрі үшін ешқандай байланысты SuperType түр жоқ."},
		{"OPTIMIZATION_ROOT_RESOURCE_NOT_FOUND_IN_DOMAIN_2", "EJPSB0120W: {0} оңтайландырудың түбірлік ресурсы {1} егелігінен табылмады."},
		{"OWNER_NULL_ERROR_1", "EJPSB0030E: Жеке ресурс ({0} ObjectID идентификаторы бар) иеленушісі нөл болуы мүмкін емес."},
		{"PARENTID_EQUALS_RESOURCEID_1", "EJPSB0079E: {0} ID идентификаторы бар виртаулды ресурс жасау кезінде шеңбер ресурсына сілтеме пайда болды."},
		{"PARENT_DETERMINATION_ERROR_1", "EJPSB0004E: {0} ObjectID идентификаторы бар ресурс үшін әдепкі виртуалды басты анықталмаған."},
		{"PARENT_RESOURCE_NOT_VIRTUAL_0", "EJPSB0078E: Басты элемент ресурстың ВИРТУАЛДЫ түрі емес."},
		{"PRINCIPAL_CREATION_ERROR_1", "EJPSB0006E: {0} ObjectID идентификаторы бар әкімшіні жасау кезінде қиыс жағай орын алды."},
		{"PRINCIPAL_CREATION_ERROR_2", "EJPSB0005E: {0} атымен әкімшіні және {1} әкімші түрін жасау кезінде қиыс жағдай орын алды."},
		{"PRINCIPAL_DELETION_ERROR_1", "EJPSB0022E: {0} ObjectID идентификаторы бар әкімшіні жою кезінде қиыс жағдай орын алды."},
		{"PRINCIPAL_DELETION_ERROR_2", "EJPSB0023E: {0} аты бар әкімшіні және {1} ресурс түрін жою кезінде қиыс жағдай орын алды."},
		{"PRINCIPAL_LOAD_ERROR_1", "EJPSB0020E: {0} ObjectID идентификаторы бар әкімшіні жүктеу кезінде қиыс жағдай орын алды."},
		{"PRINCIPAL_LOAD_ERROR_2", "EJPSB0021E: {0} аты бар әкімшіні және {1} ресурс түрін жүктеу кезінде қиыс жағдай орын алды."},
		{"PRINCIPAL_NOT_FOUND_EXCEPTION_0", "EJPSB0092E: Әкімші қатені тапқан жоқ."},
		{"PRINCIPAL_RETRIEVE_MAPPED_ROLES_1", "EJPSB0014E: {0} ObjectID идентификаторы бар әкімшінің салыстырылған рөлдерін жүктеу кезінде қиыс жағдай орын алды."},
		{"PRIVATE_ABOVE_SHARED_ERROR_1", "EJPSB0051E: Ортақ еншілестері болса, {0} ортақ ресурсты жеке ресурсқа ауыстыру мүмкін емес."},
		{"PRIVATE_RESOURCES_DELETION_ERROR_1", "EJPSB0029E: {0} ObjectID идентификаторы бар әкімші иеленетін ресурстарды жою кезінде қиыс жағдай орын алды."},
		{"PROTECTED_RESOURCE_MISMATCH_IN_PROJECT_PUBLISH_ERROR_1", "EJPSB0160E: {0} ObjectID идентификаторы бар портал қатынасын басқару қорғалған ресурсын жариялау мүмкін емес. Сәйкес емес ObjectID идентификаторлары бар жарияланған ресурс бар."},
		{"PUMA_SERVICE_NOT_AVAILABLE_0", "EJPSB0132E: Пайдаланушыларды басқару қызмет (PUMA) қол жетімді емес. Қатынасты басқару қызметін іске қосу мүмкін емес."},
		{"RESOURCES_LOAD_BY_OWNER_ERROR_1", "EJPSB0040E: {0} ObjectID идентификаторы бар кімші иеленетін ресурстарды жүктеу кезінде қиыс жағдай орын алды."},
		{"RESOURCES_LOAD_BY_OWNER_ERROR_2", "EJPSB0019E: {0} ресурс түрлерін иеленетін {1} ObjectID идентификаторы бар әкімші ресурстарын жүктеу кезінде қиыс жағдай орын алды."},
		{"RESOURCES_LOAD_BY_PARENTS_ERROR_1", "EJPSB0034E: {0} ObjectID идентификаторлары барлық ресурстарды жүктеу кезінде қиыс жағдай орын алды."},
		{"RESOURCETYPE_DETERMINATION_ERROR_1", "EJPSB0081E: Көрсетілген {0} ID идентификаторы/аты бар ResourceType түрі ортада жоқ."},
		{"RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1", "EJPSB0086E: {0} бірегей идентификаторы бар ResourceType түрі деректер қоймасында бұрыннан бар."},
		{"RESOURCE_ALREADY_EXISTS_ERROR_1", "EJPSB0088E: {0} аты бар ресурс деректер қорында бұрыннан бар."},
		{"RESOURCE_CREATION_ERROR_1", "EJPSB0001E: {0} нысан идентификаторы бар ресурсты жасау кезінде қиыс жағдай орын алды."},
		{"RESOURCE_DELETION_ERROR_1", "EJPSB0003E: {0} ObjectID идентификаторы бар ресурсты жою кезінде қиыс жағдай орын алды."},
		{"RESOURCE_DRAFT_CLEANUP_AFTER_PUBLISH_FAILED_WARN_2", "EJPSB0161W: ObjectID {0} бар ресурс жарияланды. Сәйкес жоба ресурстарын тазалау қиыс жағдай хабарымен сәтсіз болды: {1}"},
		{"RESOURCE_IS_DEPENDENT_1", "EJPSB0147E: {0} ObjectID идентификаторы бар ресурс тәуелді ресурс ретінде тіркелген және оны қорғалған ресурс ретінде жүктеу мүмкін емес."},
		{"RESOURCE_IS_NON_DEPENDENT_1", "EJPSB0148E: {0} ObjectID идентификаторы бар ресурс тәуелсіз ресурс ретінде тіркелген, және оны тәуелді қорғалған ресурс ретінде жүктеу мүмкін емес."},
		{"RESOURCE_LOAD_BY_INTERNALOID_ERROR_1", "EJPSB0017E: {0} ішкі ObjectID идентификаторы бар ресурсты жүктеу кезінде қиыс жағдай орын алды."},
		{"RESOURCE_LOAD_BY_PARENT_AND_TYPE_ERROR_2", "EJPSB0118E: {1} түріндегі {0} ObjectID идентификаторы бар еншілес ресурстарды жүктеу кезінде қиыс жағдай орын алды."},
		{"RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1", "EJPSB0049E: {0} ресурс түрі бар ресурсты жүктеу кезінде қиыс жағдай орын алды."},
		{"RESOURCE_LOAD_ERROR_1", "EJPSB0002E: {0} нысан идентификаторы бар ресурсты жүктеу кезінде қиыс жағдай орын алды."},
		{"RESOURCE_MODIFICTION_ERROR_1", "EJPSB0018E: {0} сыртқы ObjectID идентификаторы бар ресурсты жаңарту кезінде қиыс жағдай орын алды."},
		{"RESOURCE_MODIFICTION_IN_PROJECT_NOT_ALLOWED_ERROR_1", "EJPSB0155E: {0} ObjectID идентификаторы бар ресурсты жобада өзгерту мүмкін емес."},
		{"RESOURCE_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_1", "EJPSB0156E: {0} ObjectID идентификаторы бар ресурс түрін жоба жарияланып жатқан кезде сәйкес портал бетінен табу мүмкін емес."},
		{"RESOURCE_NOT_IN_DOMAIN_2", "EJPSB0154E: {0} ObjectID идентификаторы бар ресурс табылмады, себебі ол {1} егелігіне жатпайды."},
		{"RESOURCE_NOT_REGISTERED_1", "EJPSB0146E: {0} ObjectID идентификаторы бар ресурс ағымдағы уақытта порталға қатынасу бақылауында тіркелмеген."},
		{"RESOURCE_PARENT_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_2", "EJPSB0159E: {0} ObjectID идентификаторы бар портал қатынасын басқару қорғалған ресурсын жариялау мүмкін емес. {1} ObjectID идентификаторы бар оның басты элементін жариланған ресурс түрінде табу мүмкін емес."},
		{"RESOURCE_PUBLISH_FAILED_DRAFT_PROTRES_MISSING_2", "EJPSB0163E: ObjectID {0} бар бетті {1} жобада жариялау мүмкін емес. Жоба бетінің ресурсы жоқ, осы беттің қорғалған ресурсын табу мүмкін емес."},
		{"RESOURCE_PUBLISH_FAILED_IN_PROJECT_PUBLISH_ERROR_2", "EJPSB0158E: {0} ObjectID идентификаторы бар портал қатынасын басқару қорғалған ресурсын жариялау мүмкін емес. Қиыс жағдай туралы егжей-тегжейлі хабар: {1}"},
		{"RESOURCE_TO_BE_DELETED_NOT_FOUND_1", "EJPSB0123W: {0} ObjectID идентификаторы бар ресурсты жою мүмкін емес, себебі оны табу мүмкін емес."},
		{"RESOURCE_TYPE_CREATION_ERROR_1", "EJPSB0074E: {0} ResourceType түрін жасау кезінде қате орын алды."},
		{"RESOURCE_TYPE_MODIFICATION_ERROR_1", "EJPSB0075E: {0} ResourceType түрін өзгерту кезінде қате орын алды."},
		{"RESOURCE_TYPE_NOT_FOUND_ERROR_1", "EJPSB0083E: {0} ResourceType түрі деректер қоймасынан табылмады."},
		{"ROLE_CREATED_ON_PRIVATE_RESOURCE_2", "EJPSB0119E: {0} ObjectID идентификаторы бар егелік {1} егелігі болмауы керек."},
		{"ROLE_DOMAIN_LOAD_ERROR_2", "EJPSB0010E: {0} ActionSet идентификаторы бар рөл егелігін {1} ObjectID идентификаторы бар ресурстан жүктеу кезінде қиыс жағдай орын алды."},
		{"ROLE_INSTANCE_CREATION_ERROR_2", "EJPSB0007E: {0} ActionSet идентификаторы бар рөлдің данасын {1} ObjectID идентификаторы бар ресурсында жасау кезінде қиыс жағдай орын алды."},
		{"ROLE_INSTANCE_DELETION_ERROR_2", "EJPSB0008E: {0} ActionSet идентификаторы бар рөлдің данасын {1} ObjectID идентификаторы бар ресурстан жою кезінде қиыс жағдай орын алды."},
		{"ROLE_INSTANCE_LOAD_ALL_ERROR_1", "EJPSB0036E: {0} ObjectID идентификаторы бар ішкі ресурстарға рөл даналарын жүктеу кезінде қиыс жағдай орын алды."},
		{"ROLE_INSTANCE_LOAD_ERROR_1", "EJPSB0033E: {0} ObjectID идентификаторы бар ресурсқа барлық рөл даналарын жүктеу кезінде қиыс жағдай орын алды."},
		{"ROLE_INSTANCE_LOAD_ERROR_2", "EJPSB0009E: {0} ActionSet идентификаторы бар рөлдің данасын {1} ObjectID идентификаторы бар ресурстан жүктеу кезінде қиыс жағдай орын алды."},
		{"ROLE_INSTANCE_MODIFICATION_ERROR_2", "EJPSB0050E: {1}@{0} рөлін өзгерту кезінде қиыс жағдай орын алды."},
		{"ROLE_MAPPING_CREATION_ERROR_3", "EJPSB0011E: {0} ActionSet ID идентификаторы бар рөл салыстыруын {1} ObjectID идентификаторы бар ресурсында {2} әкімшілері үшін жасау кезінде қиыс жағдай орны алды."},
		{"ROLE_MAPPING_DELETION_ERROR_3", "EJPSB0012E: {0} ActionSet ID идентификаторы бар рөл салыстыруын {1} ObjectID идентификаторы бар ресурсынан {2} әкімшілері үшін жою кезінде қиыс жағдай орын алды."},
		{"ROLE_ON_USER_ERROR_1", "EJPSB0044E: ПАЙДАЛАНУШЫ түріндегі (түбірлік егелігі {0})ресурста рөл жасау мүмкін емес."},
		{"ROLE_RETRIEVE_MAPPED_PRINCIPALS_2", "EJPSB0013E: {0} ObjectID идентификаторы және {1} аты бар рөл данасына салыстырылған әкімшілерді жүктеу кезінде қиыс жағдай орын алды."},
		{"ROLE_TYPE_NOT_ALLOWED_FOR_ANONYMOUS_USER_2", "EJPSB0125E: Аты жөні көрсетілмеген пайдаланушыларға {0} түрінің рөлдерін {1} ресурс түрлері үшін тағайындауға тыйым салынған."},
		{"SHARED_UNDER_PRIVATE_ERROR_1", "EJPSB0052E: Басты элементі жеке болса, {0} жеке ресурсын ортақ ресурсқа ауыстыру мүмкін емес."},
		{"STATE_EXTERNALIZE_ERROR_1", "EJPSB0054E: Сыртқа ресурстың күйін (ObjectID идентификаторы: {0}) ауыстыру мүмкін емес."},
		{"SYSTEM_ACTIONSET_MODIFICATION_ERROR_1", "EJPSB0087E: {0} ActionSet жиынының жүйесін өзгрту рұқсат етілмеген"},
		{"SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1", "EJPSB0094E: {0} жүйелік ActionSet жиыны деректер қорынан табылмады."},
		{"SYSTEM_ACTION_NOT_FOUND_ERROR_1", "EJPSB0064E: {0} жүйе әрекеті деректер қорынан табылмады."},
		{"SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1", "EJPSB0067E: {0} Жүйелік ResourceType түрі деректер қорынан табылмады."},
		{"WCM_RESOURCE_MORE_THAN_ONE_OWNER_WARN_2", "EJPSB0165W: {0} id идентификаторы бар мазмұн элементінің ресурсында анықталған бірнеше иесі бар: {1}. Қосымша иеленушілер еленбейді."},
		{"WRITE_OPERATION_FOR_TRANSIENT_OID_NOT_SUPPORTED_1", "EJPSB0164E: Уақытша ресурс {0} үшін қатынасты басқару элементі туралы ақпаратты жазуға әрекет жасалды."},
		{"WRONG_TYPEOF_PRINCIPAL_ERROR_2", "EJPSB0016E: {0} әкімші түрі {1} ObjectID идентификаторы бар әкімші үшін белгісіз."}
	};
}
