/*
 * Supplies the Ukrainian-language text for the engine's error, warning and information messages as
 * a java.util.ListResourceBundle. The class holds one static table of key and message pairs and
 * passes it to the ListResourceBundle machinery through getContents, which the base class calls
 * when it first needs to look up a key. Callers are expected to reach it through
 * ResourceBundle.getBundle, using the base name ending in EngineMessages and a locale whose
 * language is uk, because the standard bundle search matches on that suffix. Keys then resolve to
 * the strings below, and a key absent here is looked up further along the bundle's parent chain.
 * Nothing in the class changes after it is loaded.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Bundle lookups depend on this exact class name, which is the base name plus the language code
 * uk. Renaming it, moving it to another package or dropping the suffix stops
 * ResourceBundle.getBundle from finding these translations for that locale. The implicit public
 * no-argument constructor must stay, because the standard loader creates bundle classes by
 * reflection.
 */
public class EngineMessages_uk
    extends ListResourceBundle
{

  /**
   * Each row is a two-element array holding a key and then its message. Code asks the bundle for
   * text by these keys, so a key must match exactly, case included. Each message starts with a
   * message code such as EJPEJ0022E, followed by the translated text. Numbered placeholders such
   * as {0}, {1} and {2} follow java.text.MessageFormat syntax. For ERROR_ITEM, the arguments 5, 1
   * and 10 would yield text saying the value 5 must be >= 1 and <= 10. Row order has no effect on
   * lookup, because ListResourceBundle copies the pairs into a hash map. A duplicated key would
   * let the later row replace the earlier one, and a null key or value makes the first lookup
   * throw NullPointerException.
   */
  private static final Object[][] resources = 
  {
    { "ERROR_ACTION_DISPATCHER",            "EJPEJ0022E: Неможливо викликати примірник портлету: {0} : {1}" },
    { "ERROR_CALLERS_SUBJECT",              "EJPEJ0082E: Неможливо отримати тему від абонента." },
    { "ERROR_CHILD_RENDER",                 "EJPEJ0052E: Неможливо виконати перетворення нащадка." },
    { "ERROR_COMMAND_EXCEPTION",            "EJPEJ0001E: Виняткова ситуація з командою." },
    { "ERROR_COMPLETE_COMMAND",             "EJPEJ0041E: Виконання команди не завершено." },
    { "ERROR_COMPOSITION_ID",               "EJPEJ0043E: Неможливо визначити структуру: Не знайдено компонент з ідентифікатором об'єкту {0}." },
    { "ERROR_COMPOSITION_TREE",             "EJPEJ0053E: Неможливо виконати перетворення дерева структури." },
    { "ERROR_CONTAINER_OPERATION",          "EJPEJ0023E: Помилка під час роботи контейнера портлетів PortletContainer для примірника портлету: {0} : {1}" },
    { "ERROR_CONTEXTKEY",                   "EJPEJ0051E: Не вказано параметр ключа контексту contextKey." },
    { "ERROR_CREATEURL_EXECUTION",          "EJPEJ0013E: Не вдалося виконати команду створення URL CreateUrlCommand." },
    { "ERROR_CREATE_PAGE_ID_NOT_FOUND",     "EJPEJ0008E: Неможливо знайти ідентифікатор сторінки створення." },
    { "ERROR_CREATE_URL",                   "EJPEJ0002E: При виконанні команди створення URL (CreateUrlCommand) сталася помилка." },
    { "ERROR_CURRENT_PAGE_NOT_FOUND",       "EJPEJ0006E: Неможливо знайти поточну сторінку." },
    { "ERROR_DATA_BACKEND_EXCEPTION",       "EJPEJ0063E: Сталася виняткова ситуація у середовищі забезпечення даними DataBackendException." },
    { "ERROR_DESERIALIZE_COMPNODE",         "EJPEJ0017E: Неможливо розкодувати послідовність ідентифікатора вузла структури." },
    { "ERROR_DESERIALIZE_CONTNODE",         "EJPEJ0016E: Неможливо розкодувати послідовність ідентифікатора вузла вмісту." },
    { "ERROR_DESERIALIZE_NAVNODE",          "EJPEJ0015E: Неможливо розкодувати послідовність ідентифікатора вузла навігації." },
    { "ERROR_DESERIALIZE_ROOT",             "EJPEJ0014E: Неможливо розкодувати послідовність ідентифікатора кореневого елементу." },
    { "ERROR_FIRE_WINDOW_EVENT",            "EJPEJ0045E: Неможливо запустити подію вікна {0}." },
    { "ERROR_IF_TAG",                       "EJPEJ0024E: Теги IfTag/UnlessTag: Виникла непередбачена виняткова ситуація." },
    { "ERROR_IMAGE_LOCATED",                "EJPEJ0059E: Неможливо знайти зображення." },
    { "ERROR_INVALID_ARGUMENT",             "EJPEJ0020E: Не вказано очікуваний аргумент. Аргумент = {0}" },
    { "ERROR_INVALID_URL",                  "EJPEJ0018E: Вказаний URL має неправильний формат або аргумент." },
    { "ERROR_INVALID_URL_STATE_CHANGE",     "EJPEJ0019E: У вказаному URL міститься неправильний запит на зміну стану." },
    { "ERROR_ITEM",                         "EJPEJ0060E: Значення {0} повинно бути >= {1} та <= {2}." },
    { "ERROR_JAAS_LOGIN_FAILED",            "EJPEJ0084E: Не вдалося виконати вхід користувача {0} на сервер JAAS." },
    { "ERROR_KEY_NOT_FOUND",                "EJPEJ0076E: Ключ {0} не знайдено у пакеті {1}." },
    { "ERROR_MAXNUMBER",                    "EJPEJ0032E: Не приймається значення максимальної кількості MaxNumber менше 1." },
    { "ERROR_MRE_EXCEPTION",                "EJPEJ0080E: Сталася виняткова ситуація через відсутність ресурсу (MissingResourceException)." },
    { "ERROR_NAVIGATION_NODE",              "EJPEJ0039E: Неможливо визначити напрямник вузла навігації. Виконання команди скасовано." },
    { "ERROR_NOT_ACCESS_CLASS_PCH",         "EJPEJ0073E: Немає доступу до класу PumaControllerHTML." },
    { "ERROR_NOT_AUTHENTICATE_USER",        "EJPEJ0081E: Неможливо аутентифікувати користувача {0}." },
    { "ERROR_NOT_CREATE_URL",               "EJPEJ0077E: Не знайдено даних виконання RunData. Неможливо створити URL." },
    { "ERROR_NOT_FOUND_PCH",                "EJPEJ0075E: Клас не знайдено: PumaControllerHTML." },
    { "ERROR_NOT_INSTANTIATE_PCH",          "EJPEJ0074E: Неможливо встановити примірник класу PumaControllerHTML,"  },
    { "ERROR_NOT_READ_PROPARTIES",          "EJPEJ0072E: Неможливо прочитати puma.properties." },
    { "ERROR_NOT_VALID_BY_1",               "EJPEJ0033E: Подано недійсне значення: {0}" },
    { "ERROR_NOT_VALID_MAXNUMBER",          "EJPEJ0031E: Подано недійсне значення максимальної кількості MaxNumber." },
    { "ERROR_NOT_VALID_STARTLEVEL",         "EJPEJ0026E: Подано недійсне значення початкового рівня StartLevel." },
    { "ERROR_NOT_VALID_STOPLEVEL",          "EJPEJ0028E: Подано недійсне значення кінцевого рівня StopLevel." },
    { "ERROR_NO_PROP_FILE_FOUND",           "EJPEJ0079E: Не вдалося завантажити файл властивостей заголовку зворотного виклику. Не знайдено файлу властивостей {0}." },
    { "ERROR_NUMERIC_PARAM",                "EJPEJ0061E: Значення {0} повинно бути числовим."},
    { "ERROR_OBJECT_INACTIVE",              "EJPEJ0035E: Ініціатор оновлень UpdateTrigger не може запустити спостереження, оскільки об'єкт неактивний: {0}" },
    { "ERROR_PAC_LOOKUP",                   "EJPEJ0005E: Не вдалося знайти права доступу." },
    { "ERROR_PAGELAUNCHERSERVICE_0",        "EJPEJ0087E: Помилка під час виклику запуску сторінок PageLauncher." },
    { "ERROR_PAGE_ID_NOT_FOUND",            "EJPEJ0007E: Неможливо знайти ідентифікатор поточної сторінки." },
    { "ERROR_PAGE_NOT_FOUND",               "EJPEJ0009E: Сторінку не знайдено." },
    { "ERROR_PARENT",                       "EJPEJ0062E: Батьківський елемент не є тегом PopupMenuItemTag." },
    { "ERROR_PATTERN_STYLE",                "EJPEJ0055E: Вибрано стиль з візерунком, але візерунок не вказано." },
    { "ERROR_PD_NOT_FOUND",                 "EJPEJ0049E: Не знайдено дескриптор портлету PortletDescriptor." },
    { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Помилка під час виклику доступу до інформації завдань у черзі PendingTasksInformationAccessor." },
    { "ERROR_PID",                          "EJPEJ0078E: Неможливо отримати конкретний портлет з ідентифікатором PID= {0}." },
    { "ERROR_PID_NOT_FOUND_1",              "EJPEJ0085E: Не знайдено дескриптор портлету PortletDescriptor з ідентифікатором {0}."},
    { "ERROR_PORTLET_INACTIVE",             "EJPEJ0065E: Портлет переведено в неактивний режим." },
    { "ERROR_PORTLET_MODE_CHANGE",          "EJPEJ0021E: Не вдалося змінити режим портлету згідно запиту." },
    { "ERROR_PORTLET_MODE_TAG",             "EJPEJ0064E: При обробці тегу режиму портлету сталася непередбачена виняткова ситуація." },
    { "ERROR_PORTLET_RENDER",               "EJPEJ0066E: Неможливо виконати перетворення портлету." },
    { "ERROR_REFERENCE_COMPONENT",          "EJPEJ0040E: Неможливо визначити компонент посилання. Виконання команди триває." },
    { "ERROR_REQUEST_PROCESSING",           "EJPEJ0070E: Під час обробки запиту сталася виняткова ситуація." },
    { "ERROR_RETRIEVE_USER",                "EJPEJ0083E: Неможливо віднайти визначене ім'я (DN) користувача." },
    { "ERROR_RUNLEVEL",                     "EJPEJ0042E: Виникла виняткова ситуація {0}" },
    { "ERROR_SID_NOT_FOUND_1",              "EJPEJ0086E: Не знайдено дескриптор сервлету ServletDescriptor з ідентифікатором {0}."},
    { "ERROR_STARTLEVEL",                   "EJPEJ0027E: Не приймається значення початкового рівня StartLevel менше 1." },
    { "ERROR_STOPLEVEL",                    "EJPEJ0029E: Не приймається значення кінцевого рівня StopLevel менше 1." },
    { "ERROR_TERMINATING_MONITOR_FOR_1",    "EJPEJ0037E: Ініціатор оновлень UpdateTrigger припиняє спостереження за: {0}" },
    { "ERROR_TEXTTAG",                      "EJPEJ0067E: Батьківський елемент не є тегом TextTag." },
    { "ERROR_UNEXPECTED_EXCEPTION",         "EJPEJ0004E: Виникла непередбачувана виняткова ситуація." },
    { "ERROR_UNEXPECTED_RETURN_CODE",       "EJPEJ0068E: Від методу отримано непередбачений зворотний код {0}." },
    { "ERROR_UNKNOWN_PARAMETER",            "EJPEJ0058E: Невідомий параметр {0} для атрибуту {1}." },
    { "ERROR_UPDATE_URL",                   "EJPEJ0003E: При додаванні даних запиту до URL сталася помилка." },
    { "ERROR_UPT_STOPPING_MONITOR",         "EJPEJ0038E: Таймер оновлень UpdateTimer зупиняє спостереження:" },
    { "ERROR_URL_PARSING",                  "EJPEJ0069E: Проблема із синтаксичним аналізом URL, URL= {0}." },
    { "ERROR_WRITE_URL",                    "EJPEJ0025E: Не вдалося здійснити запис у вихідний потік." },
    { "ERROR_WRONG_CONTROL_ID",             "EJPEJ0090E: Неможливо знайти активний елемент для вказаного ідентифікатора вузла структури." },
    { "ERROR_WRONG_CONT_ID",                "EJPEJ0012E: Неможливо знайти ідентифікатор вузла та кореневого елемента, що відповідають ідентифікатору даного вузла вмісту." },
    { "ERROR_WRONG_NAV_ID",                 "EJPEJ0011E: Неможливо знайти ідентифікатор вказаного вузла чи кореневого елемента." },
    { "ERROR_WRONG_NAV_PARENT",             "EJPEJ0030E: Тег NavigationLoopTag може викликатися лише зсередини тегу NavigationTag." },
    { "ERROR_WRONG_PARENT",                 "EJPEJ0010E: Тег UrlParamTag може викликатися лише зсередини тегу UrlTag або UrlGenerationTag." },
    { "EXCEPTION_OCCURRED_ERROR_0",         "EJPEJ0091E: Сталася виняткова ситуація."},

    { "INFO_UNAUTHORIZED_ACCESS_TO_URI",    "EJPEJ0044I: Неуповноважений доступ до {0}." },

    { "WARNING_CMN_NOT_FOUND",              "EJPEJ0071W: Неможливо знайти означення таблиці символів для {0} у регіональній специфікації {1}." },
    { "WARNING_COMPOSITIONRENDERTAG",       "EJPEJ0089W: Застарілий тег wps: використовувався тег CompositionRender."},
    { "WARNING_INVALID_ARGUMENT",           "EJPEJ0054E: Знайдено недійсний аргумент {0}." },
    { "WARNING_INVALID_STYLE",              "EJPEJ0057W: Знайдено недійсний стиль {0}." },
    { "WARNING_IO_OCCURED",                 "EJPEJ0056W: Сталася помилка введення/виводу." },
    { "WARNING_IVALID_OBJECT_TYPE",         "EJPEJ0048W: Недійсний тип об'єкту ObjectType." },
    { "WARNING_MISSING_PAGE_GROUP",         "EJPEJ0050W: Відсутній запис у переліку сторінок/груп. Чи даний тег виконується у циклі сторінок (груп)?"},
    { "WARNING_OBJECT_INACTIVE",            "EJPEJ0036W: Ініціатор оновлень UpdateTrigger припиняє спостереження, оскільки об'єкт став неактивним: {0}" },
    { "WARNING_PAGE_CONTAINER",             "EJPEJ0046W: Контейнер сторінки {0} не є багатошаровим (LayeredContainer)." },
    { "WARNING_PLACE_CONTAINER",            "EJPEJ0047W: Контейнер місця {0} не є багатошаровим (LayeredContainer)." }
  };

  /**
   * ListResourceBundle calls this once per bundle instance, when the first getString, getObject or
   * getKeys call needs its lookup table, and then caches the resulting map. Later lookups do not
   * come back here, so any edit made to the array after that point has no effect on an already
   * loaded bundle. A key missing from the table makes getString try the parent bundles, and it
   * throws MissingResourceException if none of them has the key either.
   */
  public Object[][] getContents()
  {
    // The same static array is returned on every call, not a copy. The base class only reads it,
    // copying each key and value pair into its own map, so the array's contents are what every
    // bundle instance of this class serves.
    return resources;
  }
}
