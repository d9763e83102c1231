/*
 * Supplies the Ukrainian-language texts for the deployment manager's error, warning and info
 * messages as a Java resource bundle. The class holds one static table of key and text pairs and
 * hands it to the ListResourceBundle base class through getContents. The base class reads that
 * table when a key is first looked up and answers later lookups from its own map. Other locale
 * bundles are expected to use the same keys, so a key missing here is resolved through the parent
 * bundle chain that ResourceBundle.getBundle builds from the base name.
 */
package com.ibm.wps.pe.mgr.deployment.resources;

import java.util.ListResourceBundle;

/**
 * The "_uk" suffix is how ResourceBundle.getBundle picks this class for the "uk" locale when asked
 * for the DeploymentManagerMessages base name in this package. Extending ListResourceBundle means
 * only getContents has to be written; key lookup, key enumeration and parent fallback come from
 * the base class. Renaming the class or moving the package would stop getBundle from finding it,
 * and lookups would silently fall back to a parent bundle.
 */
public class DeploymentManagerMessages_uk extends ListResourceBundle {
	/**
	 * Returns the shared static table itself, not a fresh array on each call. ListResourceBundle
	 * calls this when it builds its lookup map, which normally happens once per bundle instance. A
	 * null key or null text in any row would make that build fail with a NullPointerException, so
	 * every row must hold two non-null strings.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is a pair: the lookup key first and the display text second. The text starts with a
	 * message code and then carries placeholders {0}, {1} and so on, which callers fill by index.
	 * A MessageFormat pass would turn the doubled apostrophe in entries such as
	 * DPM_STD_RESOURCE_BOUNDLE_ERROR_2 into one apostrophe. The trailing digit of a key tracks how
	 * many arguments its text takes; for example, DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4 uses
	 * {0} to {3}. That text places {3} before {2}, so callers must pass arguments by index and not
	 * by their order in the sentence. If a key appeared twice, the later row would replace the
	 * earlier one in the base class's map.
	 */
	private static final Object[][] resources = {
			// DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3
			// DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3
			{
					"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
					"EJPPF0170E: Сталась помилка.  XML-елемент портлет-програми {0} має атрибут uid={1}, який вже існує у збереженій абстрактній портлет-програмі {2}." },
			{
					"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
					"EJPPF0169E: Сталась помилка.  XML-елемент портлет-програми {0} має атрибут uid={1}, який вже існує у збереженій конкретній портлет-програмі {2}." },
			// DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3
			{
					"DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3",
					"EJPPF0002E: Помилка у файлі portlet.xml портлет-програми {0}.  В XML-елемента портлета {1} дублюється атрибут з ідентифікатором {2}." },
			// DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3
			{
					"DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3",
					"EJPPF0003E: Помилка у файлі portlet.xml портлет-програми {0}.  В XML-елементі конкретного портлета {1} дублюється атрибут href={2}." },
			// DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3
			{
					"DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3",
					"EJPPF0004E: Помилка у файлі portlet.xml портлет-програми {0}.  В XML-елементі конкретного портлета {1} атрибут href={2} не є посиланням на існуючий ідентифікатор абстрактного портлету." },
			// DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1
			{
					"DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1",
					"EJPPF0005E: Не вдалося завантажити клас {0} з JAR-файлу." },
			// DPM_CLASS_NOT_FOUND_ERROR_1
			{ "DPM_CLASS_NOT_FOUND_ERROR_1",
					"EJPPF0006E: Клас {0} не знайдено." },
			// DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3
			// DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3
			{
					"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
					"EJPPF0168E: Сталась помилка.  XML-елемент конкретноїпортлет-програми {0} має атрибут uid={1}, який вже існує у збереженій абстрактній портлет-програмі {2}." },
			{
					"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
					"EJPPF0167E: Сталась помилка.  XML-елемент конкретної портлет-програми {0} має атрибут uid={1}, який вже існує у збереженій конкретній портлет-програмі {2}." },
			// DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3
			{
					"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3",
					"EJPPF0008E: Сталася помилка.  XML-елемент конкретної портлет-програми {0} містить такий же атрибут uid={1}, як і XML-елемент портлет-програми {2}." },
			// DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3
			{
					"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3",
					"EJPPF0166E: Сталася помилка.  XML-елемент конкретної портлет-програми {0} має такий же атрибут uid={1}, як XML-елемент конкретної портлет-програми {2}." },
			// DPM_DELETE_TEMP_FILE_INFO_1
			{ "DPM_DELETE_TEMP_FILE_INFO_1",
					"EJPPF0171I: Неможливо видалити тимчасовий файл {0}." },
			// DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1
			{ "DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1",
					"EJPPF0009E: Недоступний менеджер розгортання типу {0}." },
			// DPM_INSTANTIATION_ERROR_0
			{ "DPM_INSTANTIATION_ERROR_0",
					"EJPPF0100E: Помилка при ініціації. Див. наступні повідомлення." },
			// DPM_MANIFEST_FILE_MISSING_WARNING_1
			{
					"DPM_MANIFEST_FILE_MISSING_WARNING_1",
					"EJPPF0102W: У WAR-файлі, видобутому у ({0}), немає файлу MANIFEST.MF. Коректний WAR-файл повинен містити файл META-INF/MANIFEST.MF." },
			// DPM_MANIFEST_PARSING_ERROR_0
			{
					"DPM_MANIFEST_PARSING_ERROR_0",
					"EJPPF0101E: Помилка під час виконання синтаксичного аналізу Manifest-файлу." },
			// DPM_NO_CLASS_DEF_FOUND_ERROR_1
			{ "DPM_NO_CLASS_DEF_FOUND_ERROR_1",
					"EJPPF0011E: Не знайдено визначення класу {0}." },
			// DPM_NULL_POINTER_EXCEPTION_ERROR_0
			{
					"DPM_NULL_POINTER_EXCEPTION_ERROR_0",
					"EJPPF0012E: Сталася помилка.  Виняткова ситуація: невизначений вказівник.  Див. наступні повідомлення." },
			// DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0
			{
					"DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0",
					"EJPPF0013E: Помилка дескриптора.  Неможливо співставити вказані нижче портлети з відповідними сервлетами." },
			// DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1
			{
					"DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1",
					"EJPPF0150I: Ідентифікатори портлетів: {0}." },
			// DPM_PA_INFO_STATUS_INFO_1
			{ "DPM_PA_INFO_STATUS_INFO_1",
					"EJPPF0151I: Дескриптор - статус для {0}:" },
			// DPM_PB_GENERAL_DB_ERROR_0
			{
					"DPM_PB_GENERAL_DB_ERROR_0",
					"EJPPF0176E: Виникла виняткова ситуація у процесі реєстрації посередника властивостей." },
			// DPM_PB_GENERAL_IO_ERROR_0
			{
					"DPM_PB_GENERAL_IO_ERROR_0",
					"EJPPF0175E: Виникла виняткова ситуація у процесі реєстрації посередника властивостей." },
			// DPM_PB_MALFORMED_URL_ERROR_1
			{
					"DPM_PB_MALFORMED_URL_ERROR_1",
					"EJPPF0173E: Неправильне місце знаходження файлу WSDL ''{0}'', вказане у файлі portlet.xml для посередника властивостей." },
			// DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1
			{
					"DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1",
					"EJPPF0179E: Виникла проблема під час обробки портлета з ObjectID {0} для посередника властивостей." },
			// DPM_PB_WSDL_REGISTRATION_ERROR_0
			{
					"DPM_PB_WSDL_REGISTRATION_ERROR_0",
					"EJPPF0174E: Не вдалося виконати синтаксичний аналіз та реєстрацію WSDL посередника властивостей." },
			// DPM_PB_WSDL_UNREGISTRATION_ERROR_0
			{
					"DPM_PB_WSDL_UNREGISTRATION_ERROR_0",
					"EJPPF0177E: Не вдалося відмінити реєстрацію WSDL посередника властивостей." },
			// DPM_PORTLET_APP_ADD_ACL_ERROR_2
			{
					"DPM_PORTLET_APP_ADD_ACL_ERROR_2",
					"EJPPF0014E: Помилка при наданні користувачеві {1} прав доступу до портлет-програми {0}." },
			// DPM_PORTLET_APP_CLASS_LOAD_ERROR_2
			{
					"DPM_PORTLET_APP_CLASS_LOAD_ERROR_2",
					"EJPPF0015E: Помилка під час читання портлет-програми {0}.  Не вдалось завантажити клас {1}." },
			// DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2
			{
					"DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2",
					"EJPPF0016E: Не вдалося клонувати портлет-програму {0}.  Користувачеві {1} не були надані права доступу до портлет-програми." },
			// DPM_PORTLET_APP_CLONE_ERROR_1
			{ "DPM_PORTLET_APP_CLONE_ERROR_1",
					"EJPPF0017E: Не вдалося клонувати портлет-програму {0}." },
			// DPM_PORTLET_APP_DELETE_ERROR_1
			{ "DPM_PORTLET_APP_DELETE_ERROR_1",
					"EJPPF0018E: Не вдалося видалити портлет-програму {0}." },
			// DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3
			{
					"DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3",
					"EJPPF0020E: Помилка при наданні користувачеві {2} прав доступу до портлету {1} портлет-програми {0}." },
			// DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3
			{
					"DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3",
					"EJPPF0021E: Помилка під час читання портлет-програми {0}.  В портлеті {1} елемента XML атрибут href={2} містить неправильний шлях до файлу web.xml." },
			// DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3
			{
					"DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3",
					"EJPPF0022E: Помилка під час читання портлет-програми {0}. В XML-елементі портлета {1} атрибут href={2} посилається на неправильний ідентифікатор портлета." },
			// DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3
			{
					"DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3",
					"EJPPF0023E: Помилка при знятті прав доступу користувача {2} на портлет {1} портлет-програми {0}." },
			// DPM_PORTLET_APP_READ_ERROR_1
			{ "DPM_PORTLET_APP_READ_ERROR_1",
					"EJPPF0024E: Помилка під час читання портлет-програми {0}." },
			// DPM_PORTLET_APP_REMOVE_ACL_ERROR_2
			{
					"DPM_PORTLET_APP_REMOVE_ACL_ERROR_2",
					"EJPPF0025E: Помилка під час зняття прав доступу користувача {1} на портлет-програму {0}." },
			// DPM_PORTLET_DELETE_ERROR_1
			{ "DPM_PORTLET_DELETE_ERROR_1",
					"EJPPF0026E: Не вдалося видалити портлет-програму {0}." },
			// DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2
			{
					"DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2",
					"EJPPF0027E: Не вдалося видалити портлет {0}.  Не вдалось скасувати права доступу користувача {1} до портлету." },
			// DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2
			{
					"DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
					"EJPPF0028E: Помилка перед виконанням синтаксичного аналізу файлу portlet.xml.  Не знайдено зовнішній ресурс означення типу документа (DTD) (Публічний ідентифікатор: {0}, Системний ідентифікатор: {1})." },
			// DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2
			{
					"DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
					"EJPPF0029E: Помилка перед виконанням синтаксичного аналізу файлу portlet.xml.  Немає доступу до зовнішнього ресурсу означення типу документа (DTD) (Публічний ідентифікатор: {0}, Системний ідентифікатор: {1})." },
			// DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2
			{
					"DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2",
					"EJPPF0030E: Помилка у файлі portlet.xml.  Не знайдено файл означення типу документа (DTD) {0} (Публічний ідентифікатор: {1})." },
			// DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2
			{
					"DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
					"EJPPF0031E: Помилка перед виконанням синтаксичного аналізу файлу portlet.xml.  Не знайдено зовнішній ресурс означення типу документа (DTD) {0} (Публічний ідентифікатор: {1})." },
			// DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2
			{ "DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2",
					"EJPPF0032E: Помилка у файлі portlet.xml.  Елемент {0}={1} дублюється." },
			// DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1
			{ "DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1",
					"EJPPF0152I: portlet.xml - статус елемента {0}:" },
			// DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2
			{
					"DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2",
					"EJPPF0033E: Помилка у файлі portlet.xml.  Елемент {0}={1} є неправильним." },
			// DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2
			{
					"DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2",
					"EJPPF0034E: Помилка у файлі portlet.xml.  Неправильне значення {0} елемента {1}." },
			// DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2
			{
					"DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2",
					"EJPPF0035E: Помилка у файлі portlet.xml.  Елемент {0}={1} задано в неправильному форматі. Пропущено символ #." },
			// DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1
			{ "DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1",
					"EJPPF0036E: Помилка у файлі portlet.xml.  Відсутній елемент {0}." },
			// DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2
			{
					"DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2",
					"EJPPF0178E: Не вдалося завантажити пакет ресурсів {0} для регіональної специфікації {1}." },
			// DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2
			{
					"DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
					"EJPPF0037E: Помилка у файлі portlet.xml.  Атрибут {0} елемента {1} відсутній або неправильний." },
			// DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1
			{
					"DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
					"EJPPF0038E: Помилка у файлі portlet.xml.  Елемент {0} відсутній або неправильний." },
			// DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1
			{
					"DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
					"EJPPF0039E: Помилка у файлі portlet.xml.  Для елемента {0} не вказано значення, або значення неправильне." },
			// DPM_PORTLET_XML_PARSE_ERROR_0
			{
					"DPM_PORTLET_XML_PARSE_ERROR_0",
					"EJPPF0040E: Помилка у файлі portlet.xml.  Синтаксичний аналіз закінчився невдало." },
			// DPM_PORTLET_XML_PARSING_ERROR_0
			{
					"DPM_PORTLET_XML_PARSING_ERROR_0",
					"EJPPF0041E: Помилка перед виконанням синтаксичного аналізу файлу portlet.xml." },
			// DPM_PORTLET_XML_SERVLET_REFS_INFO_2
			{ "DPM_PORTLET_XML_SERVLET_REFS_INFO_2",
					"EJPPF0153I: portlet.xml: {0}: {1}" },
			// DPM_RESOURCE_NO_DIRECTORY_ERROR_1
			{ "DPM_RESOURCE_NO_DIRECTORY_ERROR_1",
					"EJPPF0042E: Ресурс {0} не є каталогом." },
			// DPM_SERVLET_DELETE_ERROR_1
			{ "DPM_SERVLET_DELETE_ERROR_1",
					"EJPPF0098E: Не вдалося видалити сервлет {0}." },
			// DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0
			{
					"DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
					"EJPPF0156W: Знайдено більш ніж один дескриптор портлет-програми (PortletApplicationDescriptor)." },
			// DPM_STD_INVALID_WEB_XML_DOCUMENT_0
			{ "DPM_STD_INVALID_WEB_XML_DOCUMENT_0",
					"EJPPF0159E: Документ webXmlDocument був порожнім." },
			// DPM_STD_PROCESS_WAR_FILE_ERROR_1
			{ "DPM_STD_PROCESS_WAR_FILE_ERROR_1",
					"EJPPF0158E: Помилка під час обробки WAR-файлу {0}." },
			// DPM_STD_RESOURCE_BOUNDLE_ERROR_2
			{
					"DPM_STD_RESOURCE_BOUNDLE_ERROR_2",
					"EJPPF0164E: Обов''язковий параметр {0} для портлету {1} не вказаний у пакеті ресурсів." },
			// DPM_STD_RESOURCE_BOUNDLE_INFO_2
			{
					"DPM_STD_RESOURCE_BOUNDLE_INFO_2",
					"EJPPF0163I: Необов''язковий параметр {0} для портлета {1} не вказано у пакеті ресурсів." },
			// DPM_STD_SAX_EXCEPTION_0
			{ "DPM_STD_SAX_EXCEPTION_0",
					"EJPPF0161E: Потоковий синтаксичний аналізатор SAX повідомив про виняткову ситуацію." },
			// DPM_STD_SAX_WARNING_0
			{ "DPM_STD_SAX_WARNING_0",
					"EJPPF0162W: Потоковий синтаксичний аналізатор SAX видав попередження." },
			// DPM_STD_TARGET_WAR_INVALID_1
			{ "DPM_STD_TARGET_WAR_INVALID_1",
					"EJPPF0160E: Цільовий WAR-файл {0} не є дійсним." },
			// DPM_STD_UPDATE_CHILD_APP_ERROR_1
			{
					"DPM_STD_UPDATE_CHILD_APP_ERROR_1",
					"EJPPF0157E: Помилка під час оновлення підпорядкованої програми {0}." },
			// DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0
			{
					"DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0",
					"EJPPF0180E: Під час обробки web.xml у файлі WAR сталася помилка." },
			// DPM_STD_ZIP_ERROR_1
			{ "DPM_STD_ZIP_ERROR_1",
					"EJPPF0165E: Помилка під час архівування файлу {0}." },
			// DPM_WAR_DIR_READ_ERROR_1
			{ "DPM_WAR_DIR_READ_ERROR_1",
					"EJPPF0044E: Помилка під час читання з WAR-файла в каталозі {0}." },
			// DPM_WAR_EXTRACT_STREAM_ERROR_2
			{
					"DPM_WAR_EXTRACT_STREAM_ERROR_2",
					"EJPPF0172E: Неможливо розпакувати WAR-файл {0} до тимчасового каталогу {1}." },
			// DPM_WAR_FILES_MISSING_ERROR_0
			{ "DPM_WAR_FILES_MISSING_ERROR_0",
					"EJPPF0047E: Помилка під час читання з вибраного WAR-файлу.  Даний файл не є правильним архівом портлет-програми. Відсутні файли portlet.xml, web.xml, *.class або *.jar. Перегляньте попередні повідомлення в журналі." },
			// DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1
			{
					"DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1",
					"EJPPF0053E: Помилка під час читання файлу portlet.xml з WAR-файлу {0} та виведення його у вихідний потік." },
			// DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0
			{ "DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0",
					"EJPPF0055E: Помилка під час читання з WAR-файлу.  Відсутні файли ресурсів *.war або *.jar." },
			// DPM_WAR_XML_FILE_MISSING_ERROR_1
			{
					"DPM_WAR_XML_FILE_MISSING_ERROR_1",
					"EJPPF0056E: Помилка під час читання з WAR-файлу.  Відсутній XML-файл {0}." },
			// DPM_WAR_ZIP_CLOSE_ERROR_1
			{
					"DPM_WAR_ZIP_CLOSE_ERROR_1",
					"EJPPF0057E: Помилка при читанні з WAR-файлу {0}.  Не вдалось закрити файл." },
			// DPM_WAR_ZIP_OPEN_ERROR_1
			{
					"DPM_WAR_ZIP_OPEN_ERROR_1",
					"EJPPF0058E: Помилка при читанні з WAR-файлу {0}.  Не вдалось відкрити файл." },
			// DPM_WAR_ZIP_READ_ENTRY_ERROR_2
			{
					"DPM_WAR_ZIP_READ_ENTRY_ERROR_2",
					"EJPPF0059E: Помилка при читанні з WAR-файлу {0}.  Не знайдено запис {1}." },
			// DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1
			{
					"DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1",
					"EJPPF0060E: Помилка при читанні portlet.xml з WAR-файлу {0}." },
			// DPM_WEB_MODULE_ADD_ACL_ERROR_2
			{
					"DPM_WEB_MODULE_ADD_ACL_ERROR_2",
					"EJPPF0062E: Помилка при наданні користувачеві {1} прав доступу до веб-модуля {0}." },
			// DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3
			{
					"DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3",
					"EJPPF0063E: Не вдалося створити портлет-програму {1} для веб-модуля {0}.  Користувачеві {2} не були надані права доступу до портлет-програми." },
			// DPM_WEB_MODULE_CREATE_APP_ERROR_1
			{ "DPM_WEB_MODULE_CREATE_APP_ERROR_1",
					"EJPPF0064E: Не вдалося створити портлет-програму для веб-модуля {0}." },
			// DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1
			{
					"DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1",
					"EJPPF0065E: Не вдалося видалити з системи веб-модуль {0}.  Веб-модуль все ще містить портлет-програми." },
			// DPM_WEB_MODULE_DELETE_ERROR_1
			{ "DPM_WEB_MODULE_DELETE_ERROR_1",
					"EJPPF0066E: Не вдалося видалити веб-модуль {0}." },
			// DPM_WEB_MODULE_INSTALL_ERROR_1
			{ "DPM_WEB_MODULE_INSTALL_ERROR_1",
					"EJPPF0067E: Не вдалося встановити веб-модуль з WAR-файлу {0}." },
			// DPM_WEB_MODULE_REMOVE_ACL_ERROR_2
			{
					"DPM_WEB_MODULE_REMOVE_ACL_ERROR_2",
					"EJPPF0070E: Помилка при знятті прав доступу користувача {1} до веб-модуля {0}." },
			// DPM_WEB_MODULE_UPDATE_ERROR_2
			{ "DPM_WEB_MODULE_UPDATE_ERROR_2",
					"EJPPF0071E: Не вдалося оновити веб-модуль {0} з WAR-файлу {1}." },
			// DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2
			{
					"DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2",
					"EJPPF0072E: Не вдалося оновити веб-модуль {0} з WAR-файлу {1}.  Не всі портлет-програми знайдено." },
			// DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4
			{
					"DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4",
					"EJPPF0073E: Не вдалося оновити веб-модуль {0} з WAR-файлу {1}.  Ідентифікатор UID {3} портлет-програми не відповідає ідентифікатору UID {2} веб-модуля." },
			// DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3
			{
					"DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3",
					"EJPPF0074E: Не вдалося оновити веб-модуль {0} з WAR-файлу {1}.  Конкретна портлет-програма {2} не була збережена." },
			// DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2
			{
					"DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2",
					"EJPPF0075E: Не вдалося оновити веб-модуль {0} з WAR-файлу {1}.  Конкретні портлети не були створені або оновлені." },
			// DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2
			{
					"DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2",
					"EJPPF0076E: Не вдалося оновити веб-модуль {0} з WAR-файлу {1}.  Портлети не були створені або оновлені." },
			// DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2
			{
					"DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
					"EJPPF0077E: Помилка перед виконанням синтаксичного аналізу файлу web.xml.  Не знайдено зовнішній ресурс означення типу документа (DTD) (Публічний ідентифікатор: {0}, Системний ідентифікатор: {1})." },
			// DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2
			{
					"DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
					"EJPPF0078E: Помилка перед виконанням синтаксичного аналізу файлу web.xml.  Немає доступу до зовнішнього ресурсу означення типу документа (DTD) (Публічний ідентифікатор: {0}, Системний ідентифікатор: {1})." },
			// DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2
			{
					"DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2",
					"EJPPF0079E: Помилка у web.xml.  Не знайдено файл означення типу документа (DTD) {0} (Публічний ідентифікатор: {1})." },
			// DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2
			{
					"DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
					"EJPPF0080E: Помилка перед виконанням синтаксичного аналізу файлу web.xml.  Не знайдено зовнішній ресурс означення типу документа (DTD) {0} (Публічний ідентифікатор: {1})." },
			// DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2
			{ "DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2",
					"EJPPF0081E: Помилка у web.xml.  Елемент {0}={1} дублюється." },
			// DPM_WEB_XML_ELEMENT_STATUS_INFO_1
			{ "DPM_WEB_XML_ELEMENT_STATUS_INFO_1",
					"EJPPF0154I: web.xml - статус елемента {0}:" },
			// DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2
			{
					"DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
					"EJPPF0082E: Помилка у web.xml.  Атрибут {0} елемента {1} відсутній або неправильний." },
			// DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1
			{
					"DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
					"EJPPF0083E: Помилка у web.xml.  Елемент {0} відсутній або неправильний." },
			// DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1
			{
					"DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
					"EJPPF0084E: Помилка у web.xml.  Значення для елемента {0} не вказано, або воно неправильне." },
			// DPM_WEB_XML_PARSE_ERROR_0
			{ "DPM_WEB_XML_PARSE_ERROR_0",
					"EJPPF0085E: Помилка у web.xml.  Синтаксичний аналіз закінчився невдало." },
			// DPM_WEB_XML_SERVLET_IDS_INFO_2
			{ "DPM_WEB_XML_SERVLET_IDS_INFO_2",
					"EJPPF0155I: web.xml: {0}: {1}" },
			// DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2
			{
					"DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2",
					"EJPPF0086E: Помилка у web.xml.  Не знайдено сервлет {0} для відображення {1}." },
			// DPM_XFORM_APP_CLASS_LOAD_ERROR_2
			{
					"DPM_XFORM_APP_CLASS_LOAD_ERROR_2",
					"EJPPF0519E: Помилка під час читання програми перетворень {0}. Не вдалося завантажити клас {1}." },
			// DPM_XFORM_APP_DELETE_ERROR_1
			{ "DPM_XFORM_APP_DELETE_ERROR_1",
					"EJPPF0511E: Не вдалося видалити перетворення {0}." },
			// DPM_XFORM_APP_READ_ERROR_1
			{
					"DPM_XFORM_APP_READ_ERROR_1",
					"EJPPF0520E: Помилка під час читання програми перетворень {0}." },
			// DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3
			{
					"DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3",
					"EJPPF0513E: Помилка під час надання користувачеві {2} прав доступу до перетворення {1} програми перетворень {0}." },
			// DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0
			{
					"DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
					"EJPPF0501E: Виявлено більш ніж один дескриптор портлет-програм (TransformationApplicationDescriptor)." },
			// DPM_XFORM_DELETE_ERROR_1
			{ "DPM_XFORM_DELETE_ERROR_1",
					"EJPPF0512E: Не вдалося видалити перетворення {0}." },
			// DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2
			{
					"DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2",
					"EJPPF0514E: Не вдалося видалити перетворення {0} failed. Не вдалось скасувати права доступу користувача {1} до трансформації." },
			// DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2
			{
					"DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2",
					"EJPPF0509E: Обов''язковий параметр {0} для перетворення {1} не є вказано у пакеті ресурсів." },
			// DPM_XFORM_RESOURCE_BOUNDLE_INFO_2
			{
					"DPM_XFORM_RESOURCE_BOUNDLE_INFO_2",
					"EJPPF0508I: Необов''язковий параметр {0} для перетворення {1} не є вказано у пакеті ресурсів." },
			// DPM_XFORM_SAX_EXCEPTION_0
			{ "DPM_XFORM_SAX_EXCEPTION_0",
					"EJPPF0506E: Потоковий синтаксичний аналізатор SAX повідомив про виняткову ситуацію." },
			// DPM_XFORM_SAX_WARNING_0
			{ "DPM_XFORM_SAX_WARNING_0",
					"EJPPF0507W: Потоковий синтаксичний аналізатор SAX видав попередження." },
			// DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1
			{
					"DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
					"EJPPF0521E: Помилка у transformation.xml. Елемент {0} відсутній або неправильний." },
			// DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0
			{
					"DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0",
					"EJPPF0516E: Помилка у transformation.xml. Синтаксичний аналіз закінчився невдало." },
			// DPM_XFORM_UPDATE_CHILD_APP_ERROR_1
			{
					"DPM_XFORM_UPDATE_CHILD_APP_ERROR_1",
					"EJPPF0502E: Помилка під час оновлення програми-нащадка {0}." },
			// DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2
			{
					"DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2",
					"EJPPF0215E: Не вдалося оновити веб-модуль {0} з WAR-файлу {1}. Трансформації не були створені або оновлені." },
			// DPM_XFORM_XML_PARSING_ERROR_0
			{
					"DPM_XFORM_XML_PARSING_ERROR_0",
					"EJPPF0500E: Помилка під час виконання синтаксичного аналізу файлу transformation.xml." },
			// DPM_XML_PARSE_XERCES_ERROR_0
			{
					"DPM_XML_PARSE_XERCES_ERROR_0",
					"EJPPF0094E: Внутрішня помилка.  Синтаксичний аналізатор використовує неправильну версію Xerces." },
			// DPM_XML_READ_ENCODING_ERROR_0
			{ "DPM_XML_READ_ENCODING_ERROR_0",
					"EJPPF0095E: Помилка при читанні кодування XML-файлу." },

	};

}
