/*
 * Supplies the Russian texts for the engine's log and error messages as a Java list resource
 * bundle, where each row pairs a symbolic key with a message that starts with its own EJPEJ code.
 * ResourceBundle.getBundle picks this class by its _ru suffix when Russian is the requested
 * locale. Callers look a message up by key and never touch the array directly. Some texts hold
 * numbered placeholders such as {0}, {1} and {2}, which stay literal here and are left for the
 * caller to fill in.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

// the easiest way to create a language specific resource bundle is to extend ListResourceBundle
public class EngineMessages_ru extends ListResourceBundle {

   //return the array of resources
   public Object [][] getContents() {
      // Hands the static array itself to ListResourceBundle, which reads it once when the first
      // lookup happens and builds its own key-to-value table. Each row must therefore stay a pair
      // of a String key and a non-null value, because a null in either place makes loading fail
      // with NullPointerException. Lookups match keys exactly and are case-sensitive. If a key is
      // not in this array, the search moves on to any parent bundle that getBundle has linked in,
      // and it ends in MissingResourceException if no bundle holds the key.
      return resources;
   }
   
   //the following contains the names and values of all resources in the bundle
   private static final Object[][] resources = {

	  //EJPEJ0001E
	  {"ERROR_COMMAND_EXCEPTION",
	      "EJPEJ0001E: В команде возникла исключительная ситуация."},
	 
	  //EJPEJ0002E
	  {"ERROR_CREATE_URL",
	      "EJPEJ0002E: Ошибка при выполнении CreateUrlCommand."},
	 
	  //EJPEJ0003E
	  {"ERROR_UPDATE_URL",
	      "EJPEJ0003E: Ошибка при добавлении данных запроса в URL."},
	 
	  //EJPEJ0004E
	  {"ERROR_UNEXPECTED_EXCEPTION",
	      "EJPEJ0004E: Возникла непредвиденная исключительная ситуация."},
	 
	  //EJPEJ0005E
	  {"ERROR_PAC_LOOKUP",
	      "EJPEJ0005E: Не найдены права доступа."},
	 
	   //EJPEJ0006E
	  {"ERROR_CURRENT_PAGE_NOT_FOUND",
	      "EJPEJ0006E: Не найдена текущая страница."},
	 
	  //EJPEJ0007E
	  {"ERROR_PAGE_ID_NOT_FOUND",
	      "EJPEJ0007E: Не найден ИД текущей страницы."},
	 
	  //EJPEJ0008E
	  {"ERROR_CREATE_PAGE_ID_NOT_FOUND",
	      "EJPEJ0008E: Не найден ИД создания страницы."},
	 
	  //EJPEJ0009E
	  {"ERROR_PAGE_NOT_FOUND",
	      "EJPEJ0009E: Страница не найдена."},
	 
	  //EJPEJ0010E
	  {"ERROR_WRONG_PARENT",
	      "EJPEJ0010E: UrlParamTag нужно вызывать в UrlTag или в UrlGenerationTag."},
	 
	  //EJPEJ0011E
	  {"ERROR_WRONG_NAV_ID",
	      "EJPEJ0011E: Не найден указанный ИД узла навигации или корневой ИД."},
	 
	  //EJPEJ0012E
	  {"ERROR_WRONG_CONT_ID",
	      "EJPEJ0012E: Не найдены ИД узла и корневой ИД, соответствующие данному ИД узла информации."},
	 
	  //EJPEJ0013E
	  {"ERROR_CREATEURL_EXECUTION",
	      "EJPEJ0013E: Не удалось выполнить CreateUrlCommand."},
	 
	  //EJPEJ0014E
	  {"ERROR_DESERIALIZE_ROOT",
	      "EJPEJ0014E: Невозможно выполнить десериализацию корневого ИД."},
	 
	  //EJPEJ0015E
	  {"ERROR_DESERIALIZE_NAVNODE",
	      "EJPEJ0015E: Невозможно выполнить десериализацию ИД узла навигации."},
	 
	  //EJPEJ0016E
	  {"ERROR_DESERIALIZE_CONTNODE",
	      "EJPEJ0016E: Не возможно выполнить десериализацию ИД узла информации."},
	 
	  //EJPEJ0017E
	  {"ERROR_DESERIALIZE_COMPNODE",
	      "EJPEJ0017E: Невозможно выполнить десериализацию ИД узла страницы."},
	 
	  //EJPEJ0018E
	  {"ERROR_INVALID_URL",
	      "EJPEJ0018E: Недопустимый формат или аргумент URL."},
	 
	  //EJPEJ0019E
	  {"ERROR_INVALID_URL_STATE_CHANGE",
	      "EJPEJ0019E: URL содержит запрос на недопустимое изменение состояния."},
	 
	  //EJPEJ0020E
	  {"ERROR_INVALID_ARGUMENT",
	      "EJPEJ0020E: Не указан обязательный аргумент. Аргумент = {0}"},
	 
	  //EJPEJ0021E
	  {"ERROR_PORTLET_MODE_CHANGE",
	      "EJPEJ0021E: Не удалось выполнить запрошенное изменение режима портлета."},
	 
	  //EJPEJ0022E
	  {"ERROR_ACTION_DISPATCHER",
	      "EJPEJ0022E: Не удалось вызвать следующий экземпляр портлета: {0} : {1}"},
	 
	  //EJPEJ0023E
	  {"ERROR_CONTAINER_OPERATION",
	      "EJPEJ0023E: Ошибка операции PortletContainer для экземпляра портлета: {0} : {1}"},
	 
	  //EJPEJ0024E
	  {"ERROR_IF_TAG",
	      "EJPEJ0024E: IfTag/UnlessTag: Непредвиденная исключительная ситуация."},
	 
	  //EJPEJ0025E
	  {"ERROR_WRITE_URL",
	      "EJPEJ0025E: Ошибка записи в поток вывода."},
	 
	  //EJPEJ0026E
	  {"ERROR_NOT_VALID_STARTLEVEL",
	      "EJPEJ0026E: StartLevel не является допустимым числом."},
	 
	  //EJPEJ0027E
	  {"ERROR_STARTLEVEL",
	      "EJPEJ0027E: StartLevel менее 1 игнорируется."},
	 
	  //EJPEJ0028E
	  {"ERROR_NOT_VALID_STOPLEVEL",
	      "EJPEJ0028E: StopLevel не является допустимым числом."},
	 
	  //EJPEJ0029E
	  {"ERROR_STOPLEVEL",
	      "EJPEJ0029E: StopLevel менее 1 игнорируется."},
	 
	  //EJPEJ0030E
	  {"ERROR_WRONG_NAV_PARENT",
	      "EJPEJ0030E: NavigationLoopTag должен вызываться в NavigationTag."},
	 
	  //EJPEJ0031E
	  {"ERROR_NOT_VALID_MAXNUMBER",
	      "EJPEJ0031E: MaxNumber не является допустимым числом."},
	 
	  //EJPEJ0032E
	  {"ERROR_MAXNUMBER",
	      "EJPEJ0032E: MaxNumber менее 1 игнорируется."},
	 
	  //EJPEJ0033E
	  {"ERROR_NOT_VALID_BY_1",
	      "EJPEJ0033E: By не является допустимым числом: {0}"},
	 
	   //EJPEJ0035E
	  {"ERROR_OBJECT_INACTIVE",
	      "EJPEJ0035E: UpdateTrigger не удалось запустить монитор, поскольку объект не активен: {0}"},
	 
	  //EJPEJ0036W
	  {"WARNING_OBJECT_INACTIVE",
	       "EJPEJ0036W: UpdateTrigger прерывает работу монитора, поскольку объект стал неактивным: {0}"},
	 
	  //EJPEJ0037E	
	  { "ERROR_TERMINATING_MONITOR_FOR_1", 
		"EJPEJ0037E: UpdateTrigger прерывает работу монитора для {0}"},
	 
	  //EJPEJ0038E
	  { "ERROR_UPT_STOPPING_MONITOR", 
		"EJPEJ0038E: UpdateTimer завершает работу монитора:" },
	 
	  //EJPEJ0039E
	  {"ERROR_NAVIGATION_NODE",
	       "EJPEJ0039E: Невозможно преобразовать указатель узла навигации. Выполнение команды отменено."},
	 
	  //EJPEJ0040E
	  {"ERROR_REFERENCE_COMPONENT",
	      "EJPEJ0040E: Невозможно определить опорный компонент. Выполнение команды продолжено."},
	 
	  //EJPEJ0041E
	  {"ERROR_COMPLETE_COMMAND",
	  	"EJPEJ0041E: Невозможно завершить команду."},
	 
	   //EJPEJ0042E
	  {"ERROR_RUNLEVEL",
	       "EJPEJ0042E: Возникла исключительная ситуация {0}"},
	 
	   //EJPEJ0043E
	  {"ERROR_COMPOSITION_ID",
	       "EJPEJ0043E: Невозможно найти страницу: не найден компонент с OID {0}."},
	 
	  //EJPEJ0044I
	  { "INFO_UNAUTHORIZED_ACCESS_TO_URI", 
		"EJPEJ0044I: Несанкционированный доступ к {0}."},
	 
	  //EJPEJ0045E
	  { "ERROR_FIRE_WINDOW_EVENT", 
		"EJPEJ0045E: Невозможно выполнить событие окна {0}."},
	 
	  //EJPEJ0046W
	  {"WARNING_PAGE_CONTAINER",
	      "EJPEJ0046W: Контейнер страницы {0} не является LayeredContainer."},
	 
	  //EJPEJ0047W
	  {"WARNING_PLACE_CONTAINER",
	      "EJPEJ0047W: Контейнер группы страниц {0} не является LayeredContainer."},
	 
	  //EJPEJ0048W
	  {"WARNING_IVALID_OBJECT_TYPE",
	       "EJPEJ0048W: Недопустимый ObjectType."},
	 
	  //EJPEJ0049E
	  {"ERROR_PD_NOT_FOUND",
	      "EJPEJ0049E: Не найден PortletDescriptor"},
	 
	  //EJPEJ0050W
	  { "WARNING_MISSING_PAGE_GROUP", 
		"EJPEJ0050W: Отсутствует запись списка страниц/групп. Возможно, тег применяется в цикле на странице (в группе)."},
	 
	  //EJPEJ0051E
	  {"ERROR_CONTEXTKEY",
	      "EJPEJ0051E: Не указан параметр contextKey."},
	 
	  //EJPEJ0052E
	  {"ERROR_CHILD_RENDER",
	      "EJPEJ0052E: Невозможно вывести дочерний объект."},
	 
	   //EJPEJ0053E
	  {"ERROR_COMPOSITION_TREE",
	      "EJPEJ0053E: Невозможно вывести дерево страниц."},
	 
	  //EJPEJ0054E
	  {"WARNING_INVALID_ARGUMENT",
	       "EJPEJ0054E: Обнаружен недопустимый аргумент {0}."},
	 
	  //EJPEJ0055E
	  {"ERROR_PATTERN_STYLE",
	      "EJPEJ0055E: Выбран стиль шаблона, однако шаблон не указан."},
	 
	  //EJPEJ0056W
	  {"WARNING_IO_OCCURED",
	       "EJPEJ0056W: Произошла ошибка ввода-вывода."},
	 
	  //EJPEJ0057W
	  {"WARNING_INVALID_STYLE",
	       "EJPEJ0057W: Обнаружен недопустимый стиль {0}."},
	 
	  //EJPEJ0058E
	  {"ERROR_UNKNOWN_PARAMETER",
	       "EJPEJ0058E: Неизвестный параметр {0} для атрибута {1}."},
	 
	  //EJPEJ0059E
	  {"ERROR_IMAGE_LOCATED",
	      "EJPEJ0059E: Не найдено изображение."},
	 
	  //EJPEJ0060E
	  {"ERROR_ITEM",
	       "EJPEJ0060E: {0} должно быть >= {1} и <= {2}."},
	 
	  //EJPEJ0061E
	  {"ERROR_NUMERIC_PARAM",
	      "EJPEJ0061E: {0} должно быть числом."},
	 
	  //EJPEJ0062E
	  {"ERROR_PARENT",
	       "EJPEJ0062E: Предок отличен от PopupMenuItemTag."},
	 
	  //EJPEJ0063E
	  {"ERROR_DATA_BACKEND_EXCEPTION",
	      "EJPEJ0063E: Исключительная ситуация DataBackendException."},
	 
	  //EJPEJ0064E
	  {"ERROR_PORTLET_MODE_TAG",
	       "EJPEJ0064E: Непредвиденная исключительная ситуация при обработке тега режима портлета."},
	 
	  //EJPEJ0065E
	  {"ERROR_PORTLET_INACTIVE",
	      "EJPEJ0065E: Портлет не активен."},
	 
	  //EJPEJ0066E
	  {"ERROR_PORTLET_RENDER",
	      "EJPEJ0066E: Невозможно вывести портлет."},
	 
	  //EJPEJ0067E
	  {"ERROR_TEXTTAG",
	      "EJPEJ0067E: Предок отличен от TextTag."},
	 
	  //EJPEJ0068E
	  {"ERROR_UNEXPECTED_RETURN_CODE",
	      "EJPEJ0068E: От метода получен непредвиденный код возврата {0}."},
	 
	  //EJPEJ0069E
	  {"ERROR_URL_PARSING",
	      "EJPEJ0069E: Ошибка анализа URL, URL= {0}."},
	 
	  //EJPEJ0070E
	  {"ERROR_REQUEST_PROCESSING",
	      "EJPEJ0070E: Исключительная ситуация при обработке запроса."},
	 
	  //EJPEJ0071W
	  {"WARNING_CMN_NOT_FOUND",
	       "EJPEJ0071W: Определение набора символов {0} не найдено в локали {1}."},
	  
	  //EJPEJ0072E
	  { "ERROR_NOT_READ_PROPARTIES", 
		"EJPEJ0072E: Невозможно прочесть puma.properties." },
	  
	  //EJPEJ0073E
	  { "ERROR_NOT_ACCESS_CLASS_PCH", 
		"EJPEJ0073E: Невозможно получить доступ к классу PumaControllerHTML." },
	  
	  //EJPEJ0074E
	  { "ERROR_NOT_INSTANTIATE_PCH", 
		"EJPEJ0074E: Невозможно создать пример для экземпляра PumaControllerHTML." },
	  
	  //EJPEJ0075E
	  { "ERROR_NOT_FOUND_PCH", 
		"EJPEJ0075E: Не найден класс PumaControllerHTML." },
	  
	  //EJPEJ0076E
	  { "ERROR_KEY_NOT_FOUND", 
		"EJPEJ0076E: Ключ {0} не найден в комплекте {1}." },
	  
	  //EJPEJ0077E
	  { "ERROR_NOT_CREATE_URL", 
		"EJPEJ0077E: Данные RunData не найдены. Создать URL невозможно." },
	  
	  //EJPEJ0078E
	  { "ERROR_PID", 
		"EJPEJ0078E: Невозможно получить настроенный портлет с PID= {0}." },
	  
	  //EJPEJ0079E
	  { "ERROR_NO_PROP_FILE_FOUND", 
		"EJPEJ0079E: Не удалось загрузить файл свойств заголовка обратного вызова. Файл свойств {0} не найден." },
	  
	  //EJPEJ0080E
	  {"ERROR_MRE_EXCEPTION",
	      "EJPEJ0080E: Исключительная ситуация MissingResourceException."},
	  
	  //EJPEJ0081E
	  { "ERROR_NOT_AUTHENTICATE_USER", 
		"EJPEJ0081E: Невозможно идентифицировать пользователя {0}." },
	  
	  //EJPEJ0082E
	  { "ERROR_CALLERS_SUBJECT", 
		"EJPEJ0082E: Невозможно получить субъект инициатора." },
	  
	  //EJPEJ0083E
	  { "ERROR_RETRIEVE_USER", 
		"EJPEJ0083E: Невозможно получить DN пользователя." },
	  
	  //EJPEJ0084E
	  { "ERROR_JAAS_LOGIN_FAILED", 
		"EJPEJ0084E: Вход в систему JAAS не выполнен для пользователя {0}." },
	  
	  //EJPEJ0085E
	  { "ERROR_PID_NOT_FOUND_1", 
		"EJPEJ0085E: Не найден PortletDescriptor с идентификатором {0}." },
	  
	  //EJPEJ0086E
	  { "ERROR_SID_NOT_FOUND_1", 
		"EJPEJ0086E: Не найден ServletDescriptor с идентификатором {0}." },
	  
	  //EJPEJ0087E
	  { "ERROR_PAGELAUNCHERSERVICE_0", 
		"EJPEJ0087E: При вызове PageLauncher возникла ошибка." },
	  
	  //EJPEJ0088E
	  { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", 
		"EJPEJ0088E: При вызове PendingTasksInformationAccessor возникла ошибка." },
	  
	  //EJPEJ0089W
	  { "WARNING_COMPOSITIONRENDERTAG", 
		"EJPEJ0089W: Указан устаревший тег wps:CompositionRender." },
	  
	  //EJPEJ0090E
	  { "ERROR_WRONG_CONTROL_ID", 
		"EJPEJ0090E: Не найден управляющий элемент для данного ИД узла страницы." },
	  
	  //EJPEJ0091E
	  { "EXCEPTION_OCCURRED_ERROR_0", 
		"EJPEJ0091E: Возникла исключительная ситуация." }

   };
}
