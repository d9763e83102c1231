/*
 * Supplies the Ukrainian texts of the services layer's log and error messages as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle selects this class for a locale whose
 * language is Ukrainian. It calls getContents once to fill a key-to-text map, which later
 * getString or getObject lookups read. Each entry pairs a symbolic key with a translated pattern
 * that starts with its own message ID and may hold {0}-style placeholders for caller-supplied
 * arguments. Keys absent here are looked up in the parent bundle of the locale chain, if one
 * exists.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * The "_uk" suffix after the base name ServicesMessages is how ResourceBundle.getBundle finds this
 * locale variant, because it appends the locale suffix to the base name in the same package.
 * Renaming the class or moving it out of this package stops it being found, and lookups then
 * quietly fall back to the parent bundle. The bundle is created by reflection, which needs a
 * public no-argument constructor. The implicit default constructor of this public class provides
 * it.
 */
public class ServicesMessages_uk extends ListResourceBundle {

    /**
     * ListResourceBundle calls this lazily on the first key lookup and copies the pairs into an
     * internal hash map, so the array is read once per bundle instance rather than searched on
     * every lookup. A null key or value in any pair raises a NullPointerException at that moment.
     * If a key appeared twice, the later pair would replace the earlier one in the map.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the shared static array itself rather than a copy. This works because the
        // superclass only reads the pairs to build its own map, and all instances of this bundle
        // class read the same array.
        return resources;
    }

    /**
     * Each row is {key, pattern}. In these rows the trailing number of a key gives how many
     * arguments its pattern uses: CLASHING_OBJECT_TYPE_DEFINITION_3 uses {0}, {1} and {2}, while
     * CM_ERROR_CANNOT_COMMIT_0 uses none. Placeholders are bound by index, not by position in the
     * sentence. EXCEPTION_CAUGHT_DURING_CFINIT_2 names {1} before {0}, so callers must keep
     * argument order fixed by index. Doubled apostrophes follow java.text.MessageFormat quoting.
     * Formatting INVALID_NUMERIC_PARAM_WARNING_2 with "x" and "10" gives ключа властивості 'x' ...
     * значення за замовчуванням '10', with one apostrophe each. The "\n" in the PROD_SVC entries
     * puts the list passed as {0} on its own line. Rows are sorted by key, but lookups do not
     * depend on that order because a map is built from them.
     */
    private static final Object[][] resources = { 
    {"ASYNCHBEANS_WRAPPED_EXCEPTION_0", "EJPFD0033I: Рівень AsynchBeans сервера WebSphere Application Server повідомив про виняткову ситуацію."}, 
    {"ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: Ініціалізацію асинхронного завдання оновлення визначень iwidget не виконано."}, 
    {"ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", "EJPFD0093W: Асинхронну операцію оновлення IWidget {0} не виконано через: {1}."}, 
    {"ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", "EJPFD0092W: Асинхронну операцію оновлення шаблона макета сторінки {0} не виконано через: {1}."}, 
    {"ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: Ініціалізацію асинхронного завдання оновлення макета сторінки не виконано."}, 
    {"CACHE_CLEAR_FAILED_1", "EJPFD0061E: Не вдалося очистити розподілений кеш {0}."}, 
    {"CACHE_INITIALIZATION_FAILED_0", "EJPFD0041E: Помилка під час ініціалізації служби CacheManagerService."}, 
    {"CACHE_INITIALIZATION_FAILED_1", "EJPFD0063E: Помилка під час ініціалізації кешу {0}."}, 
    {"CACHE_INVALIDATION_FAILED_1", "EJPFD0060E: Не вдалося анулювати розподілений кеш {0}."}, 
    {"CLASHING_OBJECT_TYPE_DEFINITION_3", "EJPFD0058E: Неможливо зареєструвати новий тип об''єкта [{1}], що створюватиметься, оскільки з цим ім''ям або номером [{0}] вже пов''язано інший тип [{2}]."}, 
    {"CM_CANNOT_GET_CONTENTMAPPINGHOME_0", "EJPFD0069E: Не вдалося отримати інтерфейс ContentMappingHome служби."}, 
    {"CM_CLEAR_CONTENTMAPPINGS_FAILED_1", "EJPFD0071E: Не вдалося очистити перетворення вмісту ресурсу {0}."}, 
    {"CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", "EJPFD0072E: Не вдалося виконати пошук служби {0}."}, 
    {"CM_CREATE_CONTENTMAPPING_FAILED_1", "EJPFD0077E: Під час повідомлення про створення перетворення вмісту в процесі переносу сталася {0}."}, 
    {"CM_ERROR_AMBIGOUS_DEFAULT_0", "EJPFD0101E: Не вдалося оновити інформацію про перетворення матеріалів через те, що використовується декілька перетворень за замовчуванням."}, 
    {"CM_ERROR_AMBIGOUS_ID_1", "EJPFD0100E: Не вдалося оновити інформацію про перетворення матеріалів через повторне використання ідентифікатора ресурсу {0}"}, 
    {"CM_ERROR_AMBIGOUS_PATH_1", "EJPFD0099E: Неможливо оновити інформацію про перетворення матеріалів через повторне використання шляху до ресурсу {0}"}, 
    {"CM_ERROR_AMBIGOUS_SYSTEM_MAPPING_0", "EJPFD0102E: Не вдалося оновити інформацію про перетворення матеріалів через те, що використовується декілька перетворень за замовчуванням."}, 
    {"CM_ERROR_CANNOT_COMMIT_0", "EJPFD0098E: Неможливо оновити інформацію про перетворення матеріалів."}, 
    {"CM_ERROR_CONTENT_ID_NOT_FOUND_1", "EJPFD0104E: У поточних даних про перетворення матеріалів не знайдено вказаний ідентифікатор матеріалів {0}."}, 
    {"CM_ERROR_CONTENT_PATH_NOT_FOUND_1", "EJPFD0103E: У поточних даних про перетворення матеріалів не знайдено вказаний шлях до матеріалів: {0}."}, 
    {"CM_ERROR_MALFORMED_CONTENT_PATH_0", "EJPFD0106E: Вказаний шлях до матеріалів є недійсним."}, 
    {"CM_ERROR_MISSING_ACCESS_RIGHTS_0", "EJPFD0105E: Не вдалося оновити інформацію про перетворення матеріалів через відсутність прав доступу."}, 
    {"CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", "EJPFD0073W: Не вдалося отримати перетворення вмісту для шляху {0}."}, 
    {"CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", "EJPFD0075W: Неможливо отримати провайдер для топології ресурсів вмісту."}, 
    {"CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", "EJPFD0070E: Інтерфейс ContentMappingInfoHome не ініціалізовано."}, 
    {"CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", "EJPFD0076E: Під час переносу перетворень вмісту сталася {0}."}, 
    {"CM_OBJECT_ALLREADY_COMMITED_1", "EJPFD0078E: Об''єкт з ІД ресурсу {0} вже зафіксовано."}, 
    {"CM_PAGE_NOT_FOUND_1", "EJPFD0110E: Не вдалося знайти сторінку з ІД об''єкта {0}."}, 
    {"CM_PROPAGATION_FAILED_TOO_MANY_CHILD_RESOURCES_1", "EJPFD0109E: Інформацію про перетворення матеріалів не було поширено на дочірні сторінки для сторінки {0}, оскільки ця сторінка має забагато дочірніх сторінок."}, 
    {"CM_REMOVE_SYSTEMCONTENTMAPPING_FAILED_1", "EJPFD0096E: Неможливо видалити об''єкт з ІД ресурсу {0}, оскільки це системний запис перетворення матеріалів."}, 
    {"CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", "EJPFD0074E: Не вдалося обробити неоднозначну відповідність найдовшому шляху для вказаного ресурсу вмісту."}, 
    {"DESERIALIZATION_END_OF_INPUT_1", "EJPFD0001E: Спроба прочитати об''єкт після закінчення вводу ({0})."}, 
    {"DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: Неможливо побудувати об''єкт з типом {0} на основі {1}."}, 
    {"DUPLICATE_NAME_EXCEPTION_1", "EJPFD0045W: Об''єкт з ім''ям {0} вже визначений. Система повертає стандартну реалізацію кеша."}, 
    {"DUPLICATE_NAME_IN_DIFFERENT_VP_2", "EJPFD0057E: Унікальне ім''я {0} вже визначено в іншому віртуальному у порталі. ІД цього віртуального порталу {1}."}, 
    {"ERROR_CREATING_DEFAULT_DISPATCHER_0", "EJPFD0036E: Неможливо створити Адміністратора завдань за замовчуванням. Ініціалізація служби не вдалася."}, 
    {"ERROR_CREATING_DISPATCHER_1", "EJPFD0034W: Помилка під час створення Адміністратора завдань ''{0}''. Цей WorkManager буде пропущено."}, 
    {"ERROR_CREATING_WORKAREA_PARTITION_1", "EJPFD0035E: Помилка під час створення розділу робочої області з ім''ям ''{0}''."}, 
    {"ERROR_DISPATCHER_CALL_1", "EJPFD0066E: Помилка під час виклику шаблона {0} диспетчером."}, 
    {"ERROR_FILTER_NOT_FOUND_1", "EJPFD0012E: Помилка під час завантаження списку фільтрів. Фільтр не знайдено: {0}."}, 
    {"ERROR_GETTING_WORKAREA_0", "EJPFD0028E: Служби відображення віртуального порталу не вдалося отримати примірник UserWorkArea за допомогою пошуку JNDI."}, 
    {"ERROR_INTITALIZE_ENGINE_1", "EJPFD0017E: Неможливо ініціалізувати службу: {0}."}, 
    {"ERROR_INVALID_PROPERTY_FORMAT_1", "EJPFD0018E: Неправильний формат властивості: {0}."}, 
    {"ERROR_LOADING_FILTER_1", "EJPFD0011E: Помилка під час завантаження фільтра {0}."}, 
    {"ERROR_LOADING_VP_MAPPING_1", "EJPFD0027E: Служби перетворення віртуального порталу не вдалося отримати з бази даних інформацію про перетворення віртуального порталу для ''{0}''."}, 
    {"ERROR_NAVIGATORSERVICE_LOAD_MARKUPS_0", "EJPFD0009E: Служби NavigatorService не вдалося завантажити розмітки, що підтримуються."}, 
    {"ERROR_NOT_SEND_EVENT_0", "EJPFD0019E: Неможливо відправити подію PORTLET_SETTINGS_EVENT."}, 
    {"ERROR_NO_CLASS_FOR_BUCKET_1", "EJPFD0038E: Неправильна конфігурація RegistryService: для сегмента {0} не визначено жодного класу."}, 
    {"ERROR_OBJECT_NOT_FOUND_IN_CONTEXT_2", "EJPFD0006E: Не вдається знайти об''єкт {0} в контексті JNDI {1}."}, 
    {"ERROR_READING_JNDI_MAPPING_0", "EJPFD0059E: Під час читання запису перетворення імен JNDI сталася невідома помилка."}, 
    {"ERROR_REQUEST_DISPATCHER_NOT_FOUND_1", "EJPFD0005E: RequestDispatcher не знайдено для {0}."}, 
    {"ERROR_UNABLE_TO_INITIALIZE_BUCKET_2", "EJPFD0015E: Служби RegistryService не вдалося ініціалізувати сегмент {0} з класом {1}. Далі йде трасування стеку ....."}, 
    {"ERROR_UNEXCEPTED_EXCEPTION_OCCURRED_0", "EJPFD0010E: Виникла непередбачена виняткова ситуація."}, 
    {"ERROR_WHILE_GETTING_CACHE_1", "EJPFD0026E: Служби перетворення віртуального порталу не вдалося отримати кеш ''{0}''."}, 
    {"ERROR_WHILE_HANDLER_CALL_0", "EJPFD0021E: Помилка під час виклику програми обробки подій."}, 
    {"ERROR_WHILE_SYSTEM_HANDLER_CALL_0", "EJPFD0020E: Помилка під час виклику програми обробки системних подій."}, 
    {"EXCEPTION_CAUGHT_DURING_CFINIT_2", "EJPFD0043W: Під час спроби створити примірник CacheFactory {1} система повернула {0}. Запис конфігурації проігноровано."}, 
    {"EXCEPTION_IN_ASYNCHBEANS_0", "EJPFD0031E: На рівні AsynchBeans сервера WebSphere Application Server сталася помилка."}, 
    {"EXCEPTION_IN_THREADIMPL_0", "EJPFD0032E: Помилка під час виконання об'єкта завдання в Адміністраторі завдань."}, 
    {"FACTORY_NOT_DEFINED_1", "EJPFD0040E: У файлі властивостей не визначено фабрику {0}."}, 
    {"FAILED_INITIALIZE_JNDI_CONTEXT_1", "EJPFD0007E: Не вдалося ініціалізувати контекст JNDI {0}."}, 
    {"FILE_CREATION_FAILED_1", "EJPFD0056W: Неможливо створити файл {0}."}, 
    {"INITIALIZATION_FAILED_0", "EJPFD0016E: Помилка під час ініціалізації служби."}, 
    {"INITIALIZATION_FAILED_1", "EJPFD0064E: Помилка під час ініціалізації служби (ім''я реалізації: {0})."}, 
    {"INVALID_NUMERIC_PARAM_WARNING_2", "EJPFD0024W: Значення ключа властивості ''{0}'' не є числом. Замість нього буде використано значення за замовчуванням ''{1}''."}, 
    {"INVALID_OBJECTID_SUPPIED_1", "EJPFD0047E: Вказано недійсний ідентифікатор об''єкта [{0}]."}, 
    {"INVALID_PARAM_WARNING_3", "EJPFD0025W: Неправильне значення ''{0}'' для ключа властивості ''{1}''. Замість нього буде використано значення за замовчуванням ''{2}''."}, 
    {"INVALID_TASK_PARAMETER_2", "EJPFD0095W: {0} не є припустимим параметром {1}."}, 
    {"LOG_MGR_MBEAN_ERROR_0", "EJPFD0055E: Об'єкт MBean traceService недоступний."}, 
    {"MISSING_MANDATORY_TASK_PARAMETER_1", "EJPFD0094W: Відсутній обов''язковий параметр виклику задачі {0}."}, 
    {"NO_FACTORY_1", "EJPFD0042W: Клас {0} не повернув CacheFactory. Запис проігноровано."}, 
    {"NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", "EJPFD0048E: Неможливо перетворити ідентифікатори тимчасових об'єктів на послідовність байт для глобальної області."}, 
    {"PARAM_MISSING_1", "EJPFD0039E: У файлі властивостей відсутній параметр конфігурації {0}."}, 
    {"PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", "EJPFD0050W: Під час перевірки журналу встановлення виникла виняткова ситуація. Інформація про тимчасові виправлення та пакети виправлень недоступна!"}, 
    {"PROD_SVC_INSTALLED_FEATUREPACKS_1", "EJPFD0067I: Встановлено такі пакети функцій:\n{0}"}, 
    {"PROD_SVC_INSTALLED_FIXES_1", "EJPFD0053I: Встановлено такі проміжні виправлення:\n{0}"}, 
    {"PROD_SVC_INSTALLED_FIXES_REVIEWED_1", "EJPFD0062I: Встановлено наступні виправлення:\n{0}"}, 
    {"PROD_SVC_INSTALLED_FIXPACKS_1", "EJPFD0051I: Встановлено наступні пакети виправлень:\n {0}"}, 
    {"PROD_SVC_NO_FEATUREPACKS_0", "EJPFD0068I: Не встановлено жодного пакета функцій."}, 
    {"PROD_SVC_NO_FIXES_0", "EJPFD0054I: Немає встановлених тимчасових виправлень."}, 
    {"PROD_SVC_NO_FIXPACKS_0", "EJPFD0052I: Немає встановлених пакетів виправлень."}, 
    {"PROD_SVC_NO_WPS_HOME_0", "EJPFD0049W: Не вказано домашній каталог порталу. Інформація про тимчасові виправлення та пакети виправлень недоступна!"}, 
    {"REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", "EJPFD0083I: Асинхронне оновлення визначення IWidget завершено."}, 
    {"REFRESH_IWIDGET_DEFINITIONS_FAILED_0", "EJPFD0084E: Асинхронне оновлення визначення IWidget не виконано."}, 
    {"REFRESH_IWIDGET_DEFINITIONS_STARTED_0", "EJPFD0082I: Розпочато асинхронне оновлення визначення IWidget."}, 
    {"REFRESH_PAGE_LAYOUT_COMPLETED_1", "EJPFD0080I: Асинхронне  оновлення макета сторінки для шаблона \"{0}\" макета сторінки завершено."}, 
    {"REFRESH_PAGE_LAYOUT_FAILED_1", "EJPFD0081E: Асинхронне оновлення макета сторінки для шаблона \"{0}\" макета сторінки не виконано."}, 
    {"REFRESH_PAGE_LAYOUT_STARTED_1", "EJPFD0079I: Асинхронне оновлення макета сторінки для шаблона \"{0}\" макета сторінки запущено."}, 
    {"REGISTERED_IWIDGET_URLS_1", "EJPFD0091I: Зареєстровані наступні URL IWidget: {0}."}, 
    {"REPORT_COMPLETED_AT_1", "EJPFD0086I: Створення звіту завершено в {0}."}, 
    {"REPORT_NUMBER_OF_PROCESSED_ITEMS_1", "EJPFD0090I: Кількість оброблених елементів: {0}."}, 
    {"REPORT_PROCESSED_ITEM_1", "EJPFD0087I: Об''єкт {0} оброблено."}, 
    {"REPORT_STARTED_AT_1", "EJPFD0085I: Створення звіту запущено в {0}."}, 
    {"SA_LOGGER_INIT_FAILED_1", "EJPFD0065E: Неможливо ініціалізувати програму реєстрації SiteAnalyzer {0}."}, 
    {"THEME_LOCATION_FAILED_0", "EJPFD0097E: Не знайдено тему для відображення сторінки. Перейдіть до розділу адміністрування та призначте робочу тему, щоб відновити повну функціональність сайту"}, 
    {"UNABLE_TO_INIT_CACHE_0", "EJPFD0022W: Неможливо ініціалізувати кеш, який підтримує кластери."}, 
    {"UNABLE_TO_INSTATIATE_HANDLER_0", "EJPFD0023W: Неможливо створити примірник програми обробки подій."}, 
    {"UNABLE_TO_SET_VPID_0", "EJPFD0029E: Не вдалося отримати ідентифікатор віртуального порталу в поточному контексті."}, 
    {"USING_DEFAULT_AS_FALLBACK_1", "EJPFD0037W: Викликано Адміністратора завдань ''{0}'', але його не вдалося знайти. Замість нього буде використано стандартний WorkManager."}, 
    {"VIRTUAL_PORTAL_CONTEXT_NOT_FOUND_1", "EJPFD0108E: Не вдається зіставити контекст URL перетворення [{0}] з віртуальним порталом."}, 
    {"VIRTUAL_PORTAL_HOSTNAME_NOT_FOUND_1", "EJPFD0107E: Не вдається зіставити ім''я хосту [{0}] з віртуальним порталом."}, 
    {"WARNING_CONTEXT_PARAMETER_1", "EJPFD0008W: Параметр контексту {0} не враховано."}
    };
}
