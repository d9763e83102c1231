/*
 * Supplies the Ukrainian text for the model layer's messages as a ListResourceBundle, so a
 * ResourceBundle lookup for a Ukrainian locale can load this class by its _uk suffix. The lookup
 * calls getContents, turns the key and text pairs into its own key map, and then answers getString
 * calls by key. Any key not found here falls through to whatever parent bundle the locale chain
 * supplies.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection, so it relies on the implicit public
 * no-argument constructor and must stay public and non-abstract.
 */
public class ModelMessages_uk extends ListResourceBundle
{
  /**
   * Hands back the single static array shared by every instance. ListResourceBundle reads each row
   * as a key and value pair. A null key or value makes that load fail with a NullPointerException,
   * and if a key were repeated, the later row would replace the earlier one.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Each row is a key followed by its text, and each text opens with its own code before the
   * Ukrainian sentence. The number after the key's last underscore matches how many placeholders
   * the text holds: ASK_DB_FIRST_0 has none, NOTFOUND_2 has {0} and {1}. The placeholders are
   * positional rather than in reading order, so RELOAD_OBJECT_3 shows argument {2} before {0} and
   * {1}. Under java.text.MessageFormat the doubled apostrophes become a single apostrophe. Rows
   * are sorted by key for reading only, because lookup goes through a map and does not depend on
   * their order.
   */
  private static final Object[][] resources = {
    { "ASK_AC_FIRST_0"
    , "EJPEG0113I: Змінено порядок пошуку. Спочатку пошук буде виконано в системі керування доступом."},
    { "ASK_DB_FIRST_0"
    , "EJPEG0112I: Змінено порядок пошуку. Спочатку пошук буде виконано в базі даних."},
    { "CANNOT_CREATE_LIST_MODEL_3"
    , "EJPEG0213E: Не вдалося створити модель списку для типу {0}, режиму {1} та контексту {2}."},
    { "CANNOT_CREATE_TREE_MODEL_3"
    , "EJPEG0214E: Не вдалося створити модель дерева для типу {0}, режиму {1} та контексту {2}."},
    { "CREATE_USER_MODEL_0"
    , "EJPEG0314E: Неможливо створити модель користувачів. Модель для створення оболонки є невизначеною."},
    { "CTX_OID_NULL_1"
    , "EJPEG0215E: Ідентифікатор об''єкта контексту не може бути порожнім для типу моделі {0}."},
    { "INSTANTIATE_0"
    , "EJPEG0310E: Неможливо створити примірник моделі URL-адреси відображення. Кореневий елемент не існує в базі даних."},
    { "INVEXC_0"
    , "EJPEG0302E: Неправильний виклик програми анулювання моделі: не вказано тип моделі."},
    { "LABEL_USED2_1"
    , "EJPEG0308E: Мітка {0} вже використовується для цього контексту."},
    { "LABEL_USED_1"
    , "EJPEG0306E: Мітка {0} вже використовується для іншого нащадка батьківського контексту."},
    { "LANGUAGE_0"
    , "EJPEG0105E: Під час отримання мов, які підтримуються порталом, виникла виняткова ситуація."},
    { "LANGUAGE_GET_1"
    , "EJPEG0106E: Неможливо знайти мову {0} у списку мов порталу."},
    { "LOGEXCP_0"
    , "EJPEG0111E: Виникла непередбачена виняткова ситуація."},
    { "MAPPINGURLMODEL_INVALIDATE_0"
    , "EJPEG0317E: Під час анулювання моделі URL-адреси відображення сталася помилка."},
    { "MARKUPXCP_2"
    , "EJPEG0107E: Під час виклику методу supportsMarkup() розмітки {0} для об''єкта {1} сталася помилка."},
    { "META_DATA_NAMES_1"
    , "EJPEG0322E: Під час збирання імен об''єднаних об''єктів метаданих для рівнів {0} виникла виняткова ситуація. Буде повернено порожній список."},
    { "MODELACCESS_2"
    , "EJPEG0301E: Під час виклику ModelFactory для доступу до моделей з метою їх анулювання виникла виняткова ситуація. Тип моделі - {0}, ідентифікатор об''єкта елемента, що спричинив анулювання - {1}."},
    { "MODEL_NOTFOUND_1"
    , "EJPEG0323E: Не вдалося знайти модель з типом {0}."},
    { "MODEL_NOT_FOUND_2"
    , "EJPEG0320E: Для сторінки {0} модель не знайдено. Початкова сторінка: {1}."},
    { "NOTFOUND_1"
    , "EJPEG0110E: Не вдалося знайти об''єкт з ідентифікатором {0}."},
    { "NOTFOUND_2"
    , "EJPEG0104E: Неможливо знайти об''єкт типу {0} з ідентифікатором {1}."},
    { "NOTFOUND_NAME_2"
    , "EJPEG0103E: Неможливо знайти об''єкт з типом {0} та ім''ям {1}."},
    { "NO_CONTEXT_1"
    , "EJPEG0309E: Контекст з міткою {0} не існує."},
    { "OBTAIN_MAPPINGURLMODEL_0"
    , "EJPEG0316E: Неможливо отримати модель URL-адреси глобального відображення."},
    { "PROVIDER_CANNOT_RETURN_MODEL_0"
    , "EJPEG0324E: Постачальнику моделей не вдалося повернути вказану модель, оскільки параметри вводу не відповідають очікуваним типам HttpServletRequest та HttpServletResponse відповідно."},
    { "RELOAD_0"
    , "EJPEG0100E: Під час повторного завантаження моделі виникла виняткова ситуація."},
    { "RELOAD_2"
    , "EJPEG0101E: Під час повторного завантаження моделі з типом {0} у режимі ізоляції {1} виникла виняткова ситуація."},
    { "RELOAD_OBJECT_3"
    , "EJPEG0102E: Під час повторного завантаження об''єкта {2} у моделі з типом {0} у режимі ізоляції {1} виникла виняткова ситуація."},
    { "REQUEST_NOT_FOUND_0"
    , "EJPEG0321E: У динамічному контексті не знайдено жодного запиту."},
    { "RETRIEVE_CHILDREN_0"
    , "EJPEG0305E: Не вдалося отримати нащадків."},
    { "RETRIEVE_CONTEXT_0"
    , "EJPEG0312E: Неможливо отримати контекст URL-адреси відображення. Помилка під час доступу до бази даних."},
    { "RETRIEVE_OBJECT_0"
    , "EJPEG0313E: Неможливо отримати об'єкт, призначений контексту."},
    { "SKIN_ALL_0"
    , "EJPEG0108E: Під час отримання списку оболонок виникла виняткова ситуація."},
    { "SKIN_ALL_1"
    , "EJPEG0109E: Під час отримання списку оболонок теми {0} виникла виняткова ситуація."},
    { "UNTRANSLATED_1"
    , "EJPEG0000E: Неперекладене повідомлення: {0}."},
    { "UTILLIST_3"
    , "EJPEG0209E: Не вдалося створити примірник моделі списку з типом {0}. Режим ізоляції - {1}, контекст {2}."},
    { "UTILLOCD_2"
    , "EJPEG0212E: Не вдалося відобразити опис об''єкта. Об''єкт не має опису ні для клієнтської регіональної специфікації {0}, ні для регіональної специфікації порталу за замовчуванням {1}."},
    { "UTILLOCT_2"
    , "EJPEG0211E: Не вдалося відобразити заголовок об''єкта. Об''єкт не має заголовку ні для клієнтської регіональної специфікації {0}, ні для регіональної специфікації порталу за замовчуванням {1}."},
    { "UTILTREE_3"
    , "EJPEG0210E: Не вдалося створити примірник моделі дерева з типом {0}. Режим ізоляції моделі - {1}, контекст - {2}."}
  };
}
