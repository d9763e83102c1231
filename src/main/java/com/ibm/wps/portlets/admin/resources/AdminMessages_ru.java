/*
 * Supplies the Russian texts of the admin portlets' messages as a ListResourceBundle, where each
 * key maps to a string that opens with its own message code, such as EJPAB0050E.
 * ResourceBundle.getBundle picks this class for a Russian locale by the _ru suffix of its name.
 * The base class calls getContents once and copies the key and text pairs into its own lookup
 * table, so later getString calls never read the array again. Texts that need values carry
 * {0}-style placeholders in java.text.MessageFormat syntax, and the caller fills them in.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own. A key missing from this table is looked up in the parent bundles that
 * getBundle chains behind it. getString throws MissingResourceException only when no bundle in
 * that chain has the key.
 */
public class AdminMessages_ru extends ListResourceBundle
{
   /**
    * Returns the single static array instead of building a new one on each call. While
    * ListResourceBundle loads the array into its map, a null key or value would throw
    * NullPointerException, and a repeated key would keep only the last text.
    */
   public Object[][] getContents()
   {
      return resources;
   }

   /**
    * Each row is a {key, text} pair, and every key here is unique. The digit at the end of a key
    * equals the number of placeholders its text uses: localizedsettings_LOCALIZER_NOT_FOUND_2
    * takes {0} and {1}, and the _0 keys take none. For example, formatting
    * localizedsettings_TITLE_TOOLONG_1 with the argument 255 replaces {0} with 255, so the text
    * states a maximum allowed title length of 255. Most codes end in E. Only search_EXCEEDED_0 and
    * search_NORESULTS_QUERY_0 end in I, and the second of these also repeats a second code inside
    * its text.
    */
   static private final Object[][] resources = {
      { "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: В запросе не найден тег AdminNavHelper.  Для того чтобы данный портлет мог быть показан на странице, необходимо, чтобы в теме содержался тег AdminNavHelper." },
      { "contextinfo_NOT_FOUND_0", "EJPAB0060E: Информация контекста запуска не найдена в запросе. Этот портлет требует информацию контекста запуска в параметрах запроса." },
      { "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  Возникла ошибка. Нажмите кнопку \"Готово\" для закрытия страницы." },         
      { "customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E:  У вас нет необходимых прав доступа для выполнения действия. Обратитесь к администратору." },
      { "loadClass_ACCESS_ERROR_0", "EJPAB0019E: Возникла исключительная ситуация, связанная с несанкционированным доступом. На консоли Integrated Solutions невозможно показать справку по портлету администрирования." },
      { "loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: Класс ISCHelp не найден. На консоли Integrated Solutions невозможно показать справку по портлету администрирования." },
      { "loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: В конструкторе выдана исключительная ситуация. На консоли Integrated Solutions невозможно показать справку по портлету администрирования." },        
      { "loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: Не найден класс, применяемый целевым классом. На консоли Integrated Solutions невозможно показать справку по портлету администрирования." },
      { "loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: В статической процедуре инициализации выдана исключительная ситуация. На консоли Integrated Solutions невозможно показать справку по портлету администрирования." },                      
      { "loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Ошибка инициализации. На консоли Integrated Solutions невозможно показать справку по портлету администрирования." },         
      { "loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Ошибка при вызове метода. На консоли Integrated Solutions невозможно показать справку по портлету администрирования." },      
      { "loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: Целевой метод AdminPortlethelp() не найден. На консоли Integrated Solutions невозможно показать справку по портлету администрирования." },          
      { "loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Возникла непредвиденная ошибка. На консоли Integrated Solutions невозможно показать справку по портлету администрирования." },
            
      { "localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Действие не выполнено, так как произошла внутренняя ошибка." },
      { "localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: Не найден класс {0}." },
      { "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: Не удалось создать класс ResourceLocalizedInfo." },
      { "localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: Описание слишком длинное. Максимально допустимая длина равна {0}." },
      { "localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: Не задано описание." },
      { "localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: Не задан заголовок." },
      { "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Не удалось получить локаль по умолчанию для этого ресурса." },
      { "localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: Не удалось найти область действия {0} класса ResourceLocalizedInfo {1}." },
      { "localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: Не найдет ИД объекта ресурса." },
      { "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: Отсутствует ИД объекта ресурса." },
      { "localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: Заголовок слишком длинный. Максимально допустимая длина равна {0}." },

      { "search_CCNOTBESET_0", "EJPAB0005E: Условие не может быть выбрано" },     
      { "search_CNOTVALID_0", "EJPAB0004E: Опция условия поиска не найдена" }, 
      { "search_EMPTYVALUE_0", "EJPAB0006E: Исходные данные не должны быть пустыми."},
      { "search_EXCEEDED_0", "EJPAB0022I: Результат поиска был усечен в соответствии с максимальным числом отображаемых элементов. Это значение можно изменить на странице конфигурации."},
      { "search_INVALIDDATA_0", "EJPAB0007E: Введенные данные недопустимы"},          
      { "search_NOCC_0", "EJPAB0003E: Условие не найдено" }, 
      { "search_NORESULTS_ERROR_0", "EJPAB0010E: Результаты не найдены, так как в SearchableManager возникла внутренняя ошибка." },    
      { "search_NORESULTS_QUERY_0", "EJPAB0009I: ADMN0009I: Результаты, соответствующие условию поиска, не найдены." },  
      { "search_NORTSC_0", "EJPAB0001E: Тип ресурса или класс поиска не указан, в теге, возможно, отсутствуют некоторые обязательные атрибуты" },    
      { "search_NOSI_0", "EJPAB0002E: Экземпляр поиска не найден или не создан" }, 
      { "search_TOOMUCHDATA_0", "EJPAB0008E: Число результатов поиска превышает ограничение на максимальное число элементов службы поиска." },
      
      { "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Этот портлет требует, чтобы версия сервера портала была не ниже {0}.  Текущая версия сервера портала - {1}." }
   };
}
