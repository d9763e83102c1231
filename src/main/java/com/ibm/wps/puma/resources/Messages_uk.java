/*
 * Ukrainian message texts for the PUMA error and status codes, served through Java's resource
 * bundle lookup. The ResourceBundle machinery picks this class when the bundle's base name is
 * requested for a Ukrainian locale and reads its key/value pairs through getContents. Keys missing
 * here are looked up in the parent bundle, if one exists. Each value begins with its message code,
 * followed by translated text whose {n} placeholders are filled by the caller's arguments.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * The PUMA messages in Ukrainian.
 */
public class Messages_uk extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this lazily, on the first key lookup, and copies the pairs into its
   * own map. The same static array is handed back each time, so callers must not modify it.
   */
  public Object[][] getContents() 
  {
    return resources;
  }

  /**
   * Each row is {key, text}. Keys must be non-null Strings and texts non-null, or the bundle's map
   * load fails. Where a key ends in a number, it equals the count of placeholders in the text:
   * ATTRIBUTE_VALIDATION_TOO_LONG_4 uses {0} to {3}, while UNABLE_RETRIEVE_SYSID_0 takes none.
   * When adding an entry, keep this suffix in step with the placeholders so callers pass the right
   * number of arguments. Row order does not affect lookup.
   */
  private static final Object[][] resources =
  {
    {"ADD_FAILED_1", "EJPSG0010E: Не вдалося додати головний елемент {0}"},
    {"ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: Атрибут {0} вже встановлено для користувача {1}"},
    {"ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: Один з вказаних атрибутів не визначений для даного типу учасника.{0}"},
    {"ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: Один або декілька символів атрибута {0} у {1} недопустимі. Набір символів встановлено у {2}, розширення - у {3}."},
    {"ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: Атрибут {0} у {1} не встановлено. Це обов'язковий атрибут."},
    {"ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: Розмір атрибута {0} у {1} занадто великий. він нараховує {2} символа, але максимально припустиме - {3}."},
    {"ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: Розмір атрибута {0} у {1} занадто малий. він нараховує {2} символа, але мінімально необхідно {3}."},
    {"CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: Під час запуску, не вдалося віднайти дані налаштування у WMM."},
    {"DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Проблема середовища забезпечення даними {0}"},
    {"DEFAULT_VAULES_USED_1", "EJPSG0016I: Під час отримання правил перевірки, виникла помилка. Система використала стандартні значення.{0}"},
    {"DELETE_FAILED_1", "EJPSG0011E: Не вдалося видалити головний елемент {0}"},
    {"ERROR_RETRIEVING_REALM", "EJPSG0024E: Під час віднайдення області, виникла виняткова ситуація."},
    {"FAILURE_WHILE_USER_CHECK", "EJPSG0026E: Під час перевірки існування такого користувача, виникла виняткова ситуація."},
    {"FETCH_FAILED_1", "EJPSG0014E: Не вдалося видобути головний елемент {0}"},
    {"FIND_FAILED_1", "EJPSG0013E: Не вдалося знайти головний елемент {0}"},
    {"ID_CHANGE_ERROR_0", "EJPSG0028E: Не можна змінювати ідентифікатор"},
    {"INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: Неправильний критерій пошуку. {0}"},
    {"MEMBERID_NOT_FOUND_1", "EJPSG0003E: Неправильний ідентифікатор учасника.{0}"},
    {"MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: Учасник з таки самим визначним іменем уже існує.{0}"},
    {"MEMBER_NOT_FOUND_1", "EJPSG0002E: Такого учасника немає.{0}"},
    {"MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: Користувач {0} не має необхідних прав доступу для виконання операції {1}"},
    {"MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: Не вказано один або більше обов''язкових атрибутів, що налаштовані для даного типу учасника. {0}"},
    {"NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: Неможливо ініціалізувати службу перевірки. Не визначено UserValidator ({0}) або GroupValidator({1})."},
    {"NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: Для області не визначено жодних вузлів WMM {0}."},
    {"REALM_NOT_DEFINED_1", "EJPSG0021E: Не визначено вказану область {0}."},
    {"REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: Система видалила один або більше обов''язкових атрибутів, налаштованих для даного типу учасника. {0}"},
    {"RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: Виникла виняткова ситуація робочого циклу . {0}"},
    {"SCHEMA_VIOLATION_1", "EJPSG0005E: Один з потрібних Вам атрибутів є компонентом складного атрибута.{0}"},
    {"UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: Не визначено ім'я користувача і/або пароль, що зберігаються у секції сховища реєстраційних даних."},
    {"UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: Неможливо створити тему WAS, використовуючи дане ім''я користувача і пароль.{0}"},
    {"UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: Під час отримання системних реєстраційних даних {0} зі сховища реєстраційних даних, виникла помилка.{1}"},
    {"UPDATE_FAILED_1", "EJPSG0012E: Не вдалося оновити головний елемент {0}"},
    {"USER_ALREADY_EXISTS_1", "EJPSG0025E: Неможливо створити користувача з ідентифікатором {0}, бо такий уже існує."},
    {"VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: Не вдалося віднайти модуль перевірки."}
  };

}
