package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * Ukrainian ("uk") variant of the XmlCommandMessages bundle. ResourceBundle.getBundle selects this
 * class by the _uk suffix of its name. Any key not listed here is looked up in the parent bundle
 * instead, so each key must be spelled exactly as the lookup string, including odd spellings such
 * as WIILDCARD_NOT_ALLOWED_2.
 */
public class XmlCommandMessages_uk extends ListResourceBundle 
{

  /**
   * ListResourceBundle calls this on the first key lookup and builds its key table from the
   * returned pairs. A null key or a null message anywhere in the array makes that load fail with a
   * NullPointerException, so every row needs both parts.
   */
  public Object[][] getContents() 
  {
    // The array is filled by the static initializer when the class loads, so it is complete before
    // the first lookup can reach this call.
    return resources;
  }

  private static final Object[][] resources = 
  {
    // Error for actions (especially delete) not allowed for certain resources
    {
      "ACTION_NOT_ALLOWED_FOR_2", 
      "EJPXA0057E: Операція {0} не дозволена для {1} ресурсів."
    },
    // Error for command not allowed in certain mode
    {
      "ACTION_NOT_ALLOWED_IN_MODE_2", 
      "EJPXA0018E: Операція {0} не дозволена в режимі {1}."
    },
    // Error for unmodifiable attributes
    {
      "ATTRIBUTE_UNMODIFIABLE_2", 
      "EJPXA0086E: Конфігураційні дані {0} ресурсів {1} неможливо модифікувати після створення ресурсу."
    },
    // 3 arguments: attribute(s), a different attribute, and that 
    // one's specific value to watch for
    {
      "ATTR_MANDATORY_FOR_ATTR_VALUE_3", 
      "EJPXA0115E: Ви повинні вказати конфігураційні дані {0}, якщо атрибут {1} має значення {2}."
    },
    // 3 arguments: attributes, a different attribute, and that 
    // one's specific value to watch for
    {
      "ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3", 
      "EJPXA0114E: Ви не можете вказати конфігураційні дані {0}, якщо атрибут {1} має значення {2}."
    },
    // AuthDataException
    {
      "AUTH_DATA_EXCEPTION_1", 
      "EJPXA0139E: Помилка при доступі до даних вповноваження для {0}."
    },
    // Error for authentication failure
    {
      "AUTH_FAILED_1", 
      "EJPXA0005E: Визначення повноважень користувача {0} не вдалося."
    },
    // Error for schema and DTD of a different version than this 
    // version of the code
    {
      "BACKLEVEL_SCHEMA_2", 
      "EJPXA0157E: XML-схема або DTD-означення {0} / {1} відповідає попередній редакції порталу WebSphere. Ви повинні привести свій XML-скрипт у відповідність до нового формату."
    },
    // 2 Arguments:  the OID they provided, and the OID of the parent 
    // they tried to switch into
    {
      "CANNOT_CHANGE_PARENT_2", 
      "EJPXA0162E: Неможливо перенести сторінку (objectID {0}) до її власної сторінки-нащадка (objectID {1})."
    },
    // 1 argument: tag name
    {
      "CANNOT_CREATE_ITEM_1", 
      "EJPXA0044E: Сталася помилка при обробці тега {0}."
    },
    // 1 Argument: Attribute name
    {
      "CANNOT_DECODE_PARAM_1", 
      "EJPXA0113E: Неможливо декодувати значення параметра {0}. Значення двійкових параметрів повинні бути в кодуванні Base64."
    },
    // 0 arguments
    {
      "CANNOT_DELETE_SYSTEM_RESOURCE_0", 
      "EJPXA0153W: Неможливо видалити системний ресурс."
    },
    // error loading class
    {
      "CANNOT_LOAD_CLASS_2", 
      "EJPXA0034E: Сталася помилка при завантаженні програмного коду {0} для оборбки XML-тега {1}."
    },
    // Arguments: XML schema requested
    {
      "CANNOT_LOAD_ENGINE_1", 
      "EJPXA0031E: Не вдається завантажити програмний код обробки схеми {0}."
    },
    // Cannot load URL
    {
      "CANNOT_LOAD_URL_1", 
      "EJPXA0107E: Ресурс для URL {0} не вдалося прочитати."
    },
    // Error for reading from input stream
    {
      "CANNOT_READ_FROM_STREAM_0", 
      "EJPXA0051E: Не вдалося прочитати запит XML."
    },
    // Error for writing to output stream
    {
      "CANNOT_WRITE_TO_STREAM_0", 
      "EJPXA0027E: Не вдалося записати XML-відповідь."
    },
    // Error if attempting to include resources nested in a resource
    // that doesn't take nested resources
    {
      "CHILD_ACTION_NOT_ALLOWED_2", 
      "EJPXA0020E: Ресурси з операцією {1} не можуть містити вкладені ресурси з операцією {0}."
    },
    // indicates that resources are involved in a circular
    // reference
    {
      "CIRC_REFS_2", 
      "EJPXA0160W: Циклічне посилання між ресурсами {0}: {1}."
    },
    // Error for failure reading configuration
    {
      "CONFIG_NOT_RETRIEVED_0", 
      "EJPXA0033E: Сталася помилка при читанні конфігурації ресурсу."
    },
    // Error where duplicate object ids
    {
      "DUPLICATE_OID_1", 
      "EJPXA0140E: Не унікальний атрибут objectid {0}."
    },
    // Error for failure locating resource
    {
      "ERROR_DURING_LOCATE_0", 
      "EJPXA0026E: Сталася помилка при пошуку ресурсу."
    },
    // Error for failure processing XML document
    {
      "ERROR_DURING_PROCESSING_0", 
      "EJPXA0001E: Сталася помилка при обробці запиту конфігурації XML."
    },
    {
      "ERROR_LOADING_ALL_1", 
      "EJPXA0017E: Сталася помилка під час віднайдення всіх ресурсів {0}."
    },
    // found it, but got an error; arguments: oid string
    {
      "ERROR_LOADING_OID_1", 
      "EJPXA0129E: Сталася помилка при читанні ресурса з ідентифікатором об''єкта {0}."
    },
    // Error for failure processing resources
    {
      "ERROR_PROCESSING_RESOURCE_0", 
      "EJPXA0043E: Сталася помилка при створенні чи оновленні ресурсу."
    },
    // Error for trying to update a resource based on an ambiguously
    // identifying non-ObjectID attribute
    {
      "IDENTIFICATION_NOT_UNIQUE_0", 
      "EJPXA0066E: Неможливо однозначно ідентифікувати ресурс. Більш ніж один ресурс відповідає атрибутам, що задані у вхідному XML."
    },
    // Error for parsing failure
    {
      "INPUT_SYNTAX_ERROR_0", 
      "EJPXA0050E: Синтаксична помилка у вхідних даних: вхідний XML не відповідає XML-схемі."
    },
    {
      "INPUT_SYNTAX_ERROR_AT_2", 
      "EJPXA0049E: Синтаксична помилка у вхідних даних в рядку {0}, стовпчику {1}: вхідний XML не відповідає XML-схемі."
    },
    // Error for invalid authorization header
    // the input argument is the invalid header
    {
      "INVALID_AUTHHEADER_1", 
      "EJPXA0004E: Неправильний заголовок аутентифікації {0} в запиті конфігурації XML."
    },
    // Error for invalid objectid
    {
      "INVALID_OID_1", 
      "EJPXA0145E: Значення {0} не є коректним ідентифікатором об''єкта."
    },
    // Error for a resource nested in the wrong parent
    // Arguments: subresource, parent
    {
      "INVALID_PARENT_2", 
      "EJPXA0064E: Неправильна структура XML: ресурси {0} повинні бути вкладені в ресурси {1}."
    },
    // Error for a shadow-parentref that does not refer to the parent
    {
      "INVALID_PARENT_REF_0", 
      "EJPXA0071E: Атрибут shadow-parentref не може описувати елемент, відмінний від батьківського компонента."
    },
    // Error for invalid password
    // argument is the userid provided in the authorization header
    {
      "INVALID_PASSWORD_1", 
      "EJPXA0009E: Неправильний пароль для користувача {0}."
    },
    {
      "INVALID_ROLE_BLOCKS_1", 
      "EJPXA0151W: Конфігурація блоку ролі, що визначена для ресурсу {0}, є неправильною і була виправлена автоматично."
    },
    // Invalid value for attribute
    // Arguments: the attribute value, the attribute name
    {
      "INVALID_VALUE_FOR_ATTR_2", 
      "EJPXA0056E: Значення {0} є недійсним для атрибута {1}."
    },
    {
      "ITEM_DISABLED_1", 
      "EJPXA0165E: {0} відключений."
    },
    // Error for trying to delete a resource that doesn't exist
    {
      "ITEM_NOT_DELETABLE_0", 
      "EJPXA0053W: Неможливо знайти ресурс для видалення; можливо, він вже видалений."
    },
    // Error for trying to update a resource that doesn't exist
    {
      "ITEM_NOT_FOUND_0", 
      "EJPXA0025E: Ресурс не знайдено в порталі; або він не існує, або Ви не вказали ідентифікуючий атрибут у вхіднному XML."
    },
    // Output for logging mode
    {
      "LOGGING_REQUEST_1", 
      "EJPXA0003I: Запит конфігурації XML протоколюється в {0}."
    },
    // Badly formed URL
    // The passed-in URL
    {
      "MALFORMED_URL_1", 
      "EJPXA0106E: URL {0} недійсний."
    },
    // Error for missing authorization header
    {
      "MISSING_AUTHHEADER_0", 
      "EJPXA0006E: Заголовок аутентифікації відсутній. Аутентифікація є обов'язковою для доступу до інтерфейсу конфігурації XML."
    },
    // Error for trying to add an element where required attributes
    // are missing
    // There are 2 arguments:  the name of the element being created,
    // and the name of the attributes missing
    {
      "NEED_ATTRS_IN_TAG_2", 
      "EJPXA0068E: Для створення елемента {0} необхідні такі конфігураційні дані: {1}."
    },
    // Error for trying to add a resource where required attributes
    // are missing
    // There are 2 arguments:  the name of the resource being created,
    // and the name of the attributes missing
    {
      "NEED_ATTRS_TO_CREATE_2", 
      "EJPXA0067E: Для створення ресурсу {0} необхідні такі конфігураційні дані: {1}."
    },
    // Error for trying to create a cloned portlet without a servletref attribute
    {
      "NEED_SRVL_TO_CREATE_PORTLET_0", 
      "EJPXA0091E: Атрибут servletref необхідний для створення клонованого портлету. Якщо Ви хочете розгорнути WAR без створення клонів, упевніться, що імена та ідентифікатори в дескрипторі WAR-файла співпадають з іменами та ідентифікаторами, що вказані у XML-запиті."
    },
    // Error for NLSProperties file without a specific prefix
    // Arguments:     Name of a file that must
    // have a specific prefix but didn't,
    // The prefix
    {
      "NLS_PROPS_NOT_FOUND_2", 
      "EJPXA0159W: Файл властивостей {0} не містить параметрів регіональної специфікації з префіксом {1}."
    },
    {
      "NONEXISTENT_OID_1", 
      "EJPXA0141E: Не вдалося знайти ресурс з ідентифікатором об''єкта {0}."
    },
    {
      "NONEXISTENT_ROLE_1", 
      "EJPXA0163W: Роль {0} не існує."
    },
    // Input resource does not correspond to a directory among
    // previously deployed portlets.
    // Argument: the URL.
    {
      "NOT_A_DIRECTORY_1", 
      "EJPXA0183E: URL {0} не вказує на каталог згідно з вимогою попередньо розгорнутих портлетів. Виправте URL."
    },
    {
      "NOT_A_DIRECTORY_EX_1", 
      "EJPXA0185W: URL {0} не вказує на каталог згідно з вимогою попередньо розгорнутих портлетів. Потрібно виправити URL."
    },
    // Error for a URL not resolving to a file.
    // Argument: the URL.
    {
      "NOT_A_FILE_1", 
      "EJPXA0184E: URL {0} не вказує на файл. Виправте URL."
    },
    // Non-fatal error for a URL not resolving to a file.
    // Argument: the URL.
    {
      "NOT_A_FILE_EX_1", 
      "EJPXA0186W: URL {0} не вказує на файл. Потрібно виправити URL."
    },
    // Error for no engine for requested schema
    {
      "NO_ENGINE_FOR_SCHEMA_1", 
      "EJPXA0030E: Схема {0} є неправильною для запиту конфігурації XML."
    },
    // Error for missing schema
    // Parameter is name of the attribute
    {
      "NO_SCHEMA_1", 
      "EJPXA0029E: Запит XML не описує схему. Кореневий елемент повинен містити атрибут {0}."
    },
    // Error for trying to specify element to be included as child of a resource
    // that doesn't take nested resources
    {
      "NO_SUBELEMENTS_FOR_ACTION_1", 
      "EJPXA0019E: Ресурси з операцією {0} не можуть містити вкладені описи ресурсів."
    },
    // Error for loading a resource
    {
      "OBJ_NOT_FOUND_1", 
      "EJPXA0062E: Сталася помилка при завантаженні ресурсу {0}."
    },
    // Error for trying to load a resource after creating it
    // Arguments: None
    {
      "OBJ_NOT_FOUND_AFTER_CREAT_0", 
      "EJPXA0089E: Створення ресурсу не вдалося: Неможливо віднайти ресурс у сховищі даних порталу."
    },
    {
      "OID_WRONG_TYPE_3", 
      "EJPXA0144E: Ідентифікатор об''єкта {0} посилається на ресурс {1}, але повинен посилатись на ресурс {2}."
    },
    // Parameter type allowed only for certain resources
    {
      "PARAMETER_ALLOWED_2", 
      "EJPXA0112E: Параметр типу {0} дозволений лише для ресурсів {1}."
    },
    // Error if a syntactical XML analyzer is not available or doesn't support necessary functions
    {
      "PARSER_CFG_ERROR_0", 
      "EJPXA0048E: Синтаксичний аналізатор XML не вдалося створити або він не підтримує необхідних функцій. Впевніться, що Ви використовуєте правильну бібліотеку Xerces."
    },
    // Error where user can't be found
    {
      "PRINCIPAL_NOT_FOUND_1", 
      "EJPXA0013E: Не вдалося знайти користувача чи групу з ідентифікатором {0} у сховищі даних порталу; можливо тому, що він не існує."
    },
    // Message for echo mode
    {
      "PROCESSING_ECHO_0", 
      "EJPXA0002I: Запит конфігурації XML обробляється в режимі ECHO."
    },
    {
      "RB_CANNOT_READ_FILE_0", 
      "EJPXA0180E: Неможливо прочитати файл."
    },
    {
      "RB_INPUTERROR_1", 
      "EJPXA0182E: Введіння неправильних XML з конфігурації випуску з параметром {0}."
    },
    {
      "RB_IOERROR_1", 
      "EJPXA0181E: Помилка вводіння-виводіння у файлі {0}."
    },
    {
      "RB_OUTPUT_ERR_0", 
      "EJPXA0178E: Сталася помилка під час обробки."
    },
    {
      "RB_SERVICES_NOT_INIT_0", 
      "EJPXA0179E: Неможливо ініціалізувати служби."
    },
    {
      "RB_USAGE_0", 
      "EJPXA0177I: Параметри командного рядка: \n\t-inNew <new release input file>\n\t-inOld <old release input file>\n\t[-out <output file>]"
    },
    {
      "RESOURCE_IN_WRONG_CONTEXT_2", 
      "EJPXA0150E: Ресурс було знайдено, але у невідповідному контексті. У вхідному XML він розміщений в {0}, але в порталі він розміщений в {1}."
    },
    {
      "RESOURCE_UNMODIFIABLE_1", 
      "EJPXA0090W: Неможливо модифікувати ресурси {0}. Існуючі параметри залишені без змін."
    },
    // Error for a resource required by an update that is not found
    {
      "RES_MUST_EXIST_FOR_UPDATE_1", 
      "EJPXA0061E: Ресурс {0} є необхідним для оновлення конфігурації, але він не знайдений в порталі."
    },
    {
      "ROLE_EXISTS_1", 
      "EJPXA0164W: Роль {0} вже існує."
    },
    {
      "SCHEMA_NOT_FOUND_1", 
      "EJPXA0155E: Не вдається завантажити схему {0}."
    },
    // Undefined setting; arguments: setting name, default value used
    {
      "SETTING_NOT_FOUND_ASSUMING_2", 
      "EJPXA0158W: Конфігураційний параметр {0} не визначений. Використано стандартне значення {1}."
    },
    // Error for creating resources in a resource whose secret type
    // is not userid-password
    {
      "SLOT_MUST_HAVE_PASSWORD_2", 
      "EJPXA0120E: Допускається лише створення ресурсів {0} в ресурсах {1} з секретним типом userid-password."
    },
    // 1 argument: resource type
    {
      "TYPE_CANNOT_BE_PRIVATE_1", 
      "EJPXA0149E: Неправильне визначення прав доступу: Ресурси типу {0} не можуть бути приватними."
    },
    // Symbolic object ID not defined in the input XML
    {
      "UNDEFINED_OID_1", 
      "EJPXA0143E: Символьний ідентифікатор об''єкта {0} не визначений у вхідному XML. В режимі генерування ідентифікатора об''єкта всі ідентифікатори об''єктів, на які містяться посилання у вхідному XML, повинні бути описані в тому ж XML."
    },
    // Error for trying to delete undeletable attributes of a resource
    {
      "UNDELETABLE_ATTR_2", 
      "EJPXA0127E: Неможливо видалити конфігураційні дані {0} ресурсів {1}."
    },
    // Error where attempt is made to use a non-unique name in clone tag
    {
      "UNIQUENAME_ALREADY_USED_1", 
      "EJPXA0142E: Унікальне ім''я {0} вже використовується в порталі."
    },
    // Error for schema and DTD that is not recognized
    // i.e. not version according to supported version list.
    {
      "UNKNOWN_SCHEMA_2", 
      "EJPXA0156E: XML-схема або зовнішній об''єкт {0} / {1} не визначений в інтерфейсі конфігурації XML. Можливо, Ви вказали неправильну схему для запитів XML. В запиті XML не можна використовувати зовнішні об''єкти."
    },
    // WAR file contains specific embedded resource that is not
    // described in XML input.
    // Args:  1) Name of the WAR file, 2) name of the embedded resource
    {
      "UNKNOWN_WAR_CONTENT_2", 
      "EJPXA0154W: WAR-файл портлетів {0} містить ресурс {1}, але ресурс не визначений у вхідному XML."
    },
    // Error for user not found
    // argument is the userid (or whatever the principal is) not found
    {
      "USERID_NOT_FOUND_1", 
      "EJPXA0007E: Користувач з ідентифікатором {0} не знайдений в порталі."
    },
    {
      "USERID_NOT_UNIQUE_1", 
      "EJPXA0008E: Ідентифікатор користувача {0} неоднозначний: в порталі знайдено більше ніж один користувач з таким ідентифікатором."
    },
    // Error for not authorized
    // argument is the userid that isn't authorized
    {
      "USER_NOT_AUTHORIZED_1", 
      "EJPXA0010E: Користувач {0} не вповноважений використовувати інтерфейс конфігурації XML."
    },
    // User or group that cannot be read; its configuration data
    // is not updated
    {
      "USER_NOT_FOUND_NOUPDATE_2", 
      "EJPXA0060W: Не вдається прочитати користувача чи групу з ідентифікатором {0} у сховищі даних порталу; можливо, що їх не існує. Відповідні дані конфігурації {1} не будуть оновлені."
    },
    // Error for a web module that we were unable to activate
    //  Parameter: The name of the web module
    {
      "WEBAPP_NOT_STARTED_1", 
      "EJPXA0161W: Веб-модуль {0} не вдалося активувати. Будь ласка, перегляньте попередні повідомлення для встановлення причин і, можливо, здійснення коригуючих заходів."
    },
    // Error for trying to use a wildcard character where it is not allowed.
    // Arguments: the wildcard character, the resource type
    {
      "WIILDCARD_NOT_ALLOWED_2", 
      "EJPXA0016E: Використання символу маски {0} не дозволене для {1} ресурсів."
    },
    // Error for trying to use wildcard character with an operation
    // that does not support it
    // Argument is list of the allowed operations
    {
      "WILDCARD_SUPPORT_1", 
      "EJPXA0023E: Символи маски дозволені лише в таких операціях: {0}."
    },
    {
      "XML_BUSY_0", 
      "EJPXA0166E: Інтерфейс конфігурації XML наразі виконує інший запит. Будь ласка, спробуйте пізніше."
    }
  };
}
