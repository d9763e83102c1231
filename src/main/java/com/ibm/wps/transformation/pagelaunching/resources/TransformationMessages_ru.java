/*
 * Supplies the Russian-language texts for the page-launching transformation errors as a list
 * resource bundle. getContents hands the fixed key/value table to ListResourceBundle, which loads
 * it into its lookup map the first time a key is requested. ResourceBundle.getBundle picks this
 * class for Russian locales by its _ru suffix, so callers look a message up by its constant key
 * and get back the localized string, which starts with its message code.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * This class holds error messages for errors that result from the 
 * transformations.
 * 
 */

public class TransformationMessages_ru extends ListResourceBundle {

  /**
   * Each row pairs a lookup key with its text. The keys must match those of the other locale
   * bundles exactly, because a key missing here is looked up in the parent bundle instead. Row
   * order has no effect on lookup, which is why codes such as EJPTQ0012E and EJPTQ0004E appear out
   * of sequence. A null key or value would make the table load fail with a NullPointerException,
   * and a repeated key would keep only the text of the later row.
   */
  private static final Object[][] resources = { 
             { "ERROR_COULD_NOT_ADD_PAGE", 
               "EJPTQ0000E: Не удалось добавить временную страницу."},
             
             { "ERROR_COULD_NOT_ADD_PORTLET",
               "EJPTQ0001E: Не удалось добавить портлет на указанную временную страницу."},
             
             { "ERROR_COULD_NOT_CALL_EXISTS_PAGE", 
               "EJPTQ0002E: Не удалось определить, существует ли указанная временная страница."},
             
             { "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
               "EJPTQ0003E: Не удалось определить, какие страницы открыты для указанной базовой страницы."},
             
             { "ERROR_COULD_NOT_CALL_GET_PAGES",
               "EJPTQ0012E: Не удалось определить, какие временные страницы расположены под указанной точкой расширения."},
               
               
             { "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", 
               "EJPTQ0006E: Не удалось определить заголовки и описания."},
             
             { "ERROR_COULD_NOT_FIND_BASEPAGE",
               "EJPTQ0007E: Не найдена базовая страница, заданная идентификатором определения портлета."},
             
             { "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE",
               "EJPTQ0008E: Базовая страница с указанным ИД определения страницы не является информационной страницей."},
             
             { "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION",
               "EJPTQ0005E: Не удалось выполнить преобразование."},
             
             { "ERROR_COULD_NOT_CREATE_CONTROL_NODE",
               "EJPTQ0010E: Не удалось создать управляющий узел."},
             
             { "ERROR_COULD_NOT_TRANSFORM_NODE",
               "EJPTQ0009E: Не удалось преобразовать узел."},
               
             { "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED",
               "EJPTQ0011E: Открыто максимальное количество временных страниц."},
               
             { "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE",
               "EJPTQ0013E: Значение, указанное в качестве максимального числа открываемых страниц, не является целым числом."},
               
             { "ERROR_DATABACKEND_EXCEPTION",
               "EJPTQ0014E: Возникла исключительная ситуация DataBackEndException."},
             { "ERROR_COULD_NOT_TRAVERSE_MODEL",
               "EJPTQ0004E: Не удалось просмотреть модель."},
             { "ERROR_FACTORY_EXCEPTION",
               "EJPTQ0015E: Возникла исключительная ситуация FactoryException."},
             { "ERROR_TRANSFORMATION_EXCEPTION",
               "EJPTQ0016E: Возникла исключительная ситуация TransformationException."},
             { "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL",
               "EJPTQ0017E: Недопустимое состояние для вызова метода setName() класса TransientPreferenceImpl."},
             { "ERROR_MODEL_EXCEPTION",
               "EJPTQ0018E: Возникла исключительная ситуация ModelException."},
             { "ERROR_MODELFACTORY_EXCEPTION",
               "EJPTQ0019E: Возникла исключительная ситуация ModelFactoryException."},
             { "ERROR_EXCEPTION",
               "EJPTQ0020E: Произошла ошибка."}
  };

  /**
   * ListResourceBundle calls this method, not application code. It returns the static table as it
   * is, and the superclass copies the rows into its own map on first use, so later lookups do not
   * call this method again.
   */
  public Object[][] getContents() {
    return resources;
  }
}
