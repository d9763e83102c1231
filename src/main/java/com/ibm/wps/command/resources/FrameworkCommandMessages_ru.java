/*
 * Supplies the Russian-language texts of the framework's command error messages as a
 * java.util.ListResourceBundle, so ResourceBundle.getBundle can pick this class by its _ru suffix
 * when the requested locale is Russian. The only data is a static table of key and text pairs, and
 * getContents hands that table to the ListResourceBundle machinery, which reads it on the first
 * lookup and answers getString or getObject calls from it. Each text starts with an EJPEC message
 * identifier ending in E and may hold numbered placeholders such as {0} and {1} that the caller
 * fills in. A lookup for a key that is not in the table goes to whatever parent bundle getBundle
 * has chained in and fails with MissingResourceException if none has it.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/** 
 * Framework ResourceBundle Ru, containing command messages
 */

public class FrameworkCommandMessages_ru extends ListResourceBundle
{
	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// ListResourceBundle calls this once, on the first lookup, and copies every pair into its
		// own map, so the table is read only then. Because that copy is a map, a key listed twice
		// would keep only the text of its later entry, and a null key or text would make that
		// first lookup throw NullPointerException. The order of the rows does not affect lookups;
		// the alphabetical order only makes keys easier to find.
		return resources;
	}
	static private final Object[][] resources =
	{
	{
		"ABSCPRP_2",         "EJPEC0301E: {0}: Невозможно подготовить запрошенную страницу с ключом {1}."
	},
	{
		"ADMCROI_2",   "EJPEC0363E: {0}: Язык описаний можно изменить только для корневой страницы. Страница с ИД = {1} не является корневой."
	},
	{
		"ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0",  "EJPEC0905E: Служба AdminUniqueNamesMappingService недоступна."
	},
	{
		"BACKEND_1",  "EJPEC0203E: {0}: Исключительная ситуация в базовой программе данных."
	},
	{
		"BACKEND_THEME_3",  "EJPEC0209E: {0}: Исключительная ситуация в базовой программе данных. Оболочка {1} не связана с темой {2}."
	},
	{
		"CANNOT_DELETE_ROOT_0",  "EJPEC0615E: Невозможно удалить корневой контекст."
	},
	{
		"CANNOT_REMOVE_LAST_LABEL_0",  "EJPEC0614E: Невозможно удалить метку. В контексте должна быть по крайней мере одна метка."
	},
	{
		"CCMNOURL_1",        "EJPEC0326E: {0}:  URL можно задавать только для страниц типа EXTERNAL_URL и INTERNAL_URL"
	},
	{
		"CPFULL_1",  "EJPEC0309E: {0}:  Невозможно добавить новый дочерний компонент в родительский. Родительский компонент заполнен."
	},
	{
		"CPNOADD_2",  "EJPEC0312E: {0}: Добавление не выполнено: невозможно добавить потомка к родительскому компоненту с ключом {1}. Откат."
	},
	{
		"CPNOMX_2",  "EJPEC0318E: {0}: Одновременное применение элементов управления и контейнеров для предка с ключом {1} запрещено."
	},
	{
		"CPSNOCTL_3",    "EJPEC0330E: {0}: Не найден элемент управления для страницы {1} портлета {2}."
	},
	{
		"CPSNORT_2",    "EJPEC0329E: {0}: Не найден AggregationRoot для страницы {1}."
	},
	{
		"CPSNPA_1",    "EJPEC0332E: {0}: Не найден объект ApplicationInstance."
	},
	{
		"CPSNPI_1",    "EJPEC0331E: {0}: Не найден объект PortletInstance."
	},
	{
		"CREMK6_1",   "EJPEC0515E: {0}: Язык описания с таким именем уже существует."
	},
	{
		"CXNOAC_1",  "EJPEC0323E: {0}: Невозможно добавить портлет к компоненту. Портлет недопустим на этой странице."
	},
	{
		"CXNOPRY_2",  "EJPEC0322E: {0}: В реестре портлетов отсутствует запись для портлета {1}."
	},
	{
		"CXSHAPP_2",  "EJPEC0324E: {0}: Портлет {1} использует экземпляр приложения совместно с другим портлетом, уже используемым на этой странице. На странице может присутствовать только один из портлетов, совместно использующих экземпляр приложения."
	},
	{
		"CYCLIC_2",  "EJPEC0377E: Поместить композицию с ключом {0} ниже композиции с ключом {1} нельзя: новая родительская композиция - потомок перемещаемой композиции."
	},
	{
		"DB_PROBLEM1_0",  "EJPEC0610E: Невозможно создать контекст. Ошибка базы данных."
	},
	{
		"DB_PROBLEM2_0",  "EJPEC0611E: Ошибка базы данных."
	},
	{
		"DCANA_2",   "EJPEC0333E: {0}: Страница с ИД {1} не является корневой. (Установка и удаление атрибутов разрешается только для корневой страницы)."
	},
	{
		"INRNCPD_2",  "EJPEC0338E: {0}: Не найден дескриптор компонента для класса компонента {1}."
	},
	{
		"INVALID_INPUT_KEY_1",  "EJPEC0618E: Неверный входной ключ: [{0}]"
	},
	{
		"INVALID_INPUT_PARAMETER_3",  "EJPEC0380E: Выполнить команду {0} невозможно: значение {2} входного параметра {1} недопустимо."
	},
	{
		"INVALID_INPUT_PARAMETER_TYPE_3",  "EJPEC0381E: Выполнить команду {0} невозможно: входной параметр {1} не относится к ожидаемому типу {2}."
	},
	{
		"INVALID_LABEL_0",  "EJPEC0613E: Метка содержит недопустимые символы."
	},
	{
		"INVALID_SETTING_TO_REMOVE_1",  "EJPEC0617E: Для удаления выбран недопустимый параметр. [{0}]"
	},
	{
		"JSR_LEGACY_NOT_COMPLIANT_0",  "EJPEC0814E: Невозможно создать проводник между стандартным портлетом и устаревшим портлетом."
	},
	{
		"LABEL_LIST_EMPTY_0",  "EJPEC0616E: Заголовок не может быть пустым."
	},
	{
		"MISSING_INPUT_PARAMETER_2",  "EJPEC0379E: Не удалось выполнить команду {0}: Не указан обязательный входной параметр. Должен быть указан хотя бы один из следующих параметров: {1}."
	},
	{
		"MISSING_PARAMETER_0",  "EJPEC0612E: Отсутствует параметр."
	},
	{
		"MISSING_PARAMETER_EXCEPTION_1",  "EJPEC0901E: Отсутствует параметр: {0}."
	},
	{
		"NOCOMP_3",   "EJPEC0339E: {0}: Не найден компонент с ИД объекта {1} на странице {2}."
	},
	{
		"NOLCE_1",   "EJPEC0307E: {0}: LayeredContainer не допускается в несистемной странице."
	},
	{
		"NOTMOD_1",  "EJPEC0304E: {0}: Невозможно получить от фабрики модель дерева."
	},
	{
		"NOT_ALLOWED1_0",  "EJPEC0603E: Пользователю запрещено изменять метку."
	},
	{
		"NOT_ALLOWED2_0",  "EJPEC0604E: Пользователю запрещено добавлять метку."
	},
	{
		"NOT_ALLOWED3_0",  "EJPEC0605E: Пользователю запрещено удалять метку."
	},
	{
		"NOT_ALLOWED4_0",  "EJPEC0606E: Пользователю запрещено назначать URL портала."
	},
	{
		"NOT_ALLOWED5_0",  "EJPEC0607E: Пользователю запрещено отменять назначение URL портала."
	},
	{
		"NOT_ALLOWED6_0",  "EJPEC0608E: Пользователю запрещено переназначать URL портала."
	},
	{
		"NOT_ALLOWED7_0",  "EJPEC0609E: Пользователю запрещено создавать контекст."
	},
	{
		"NOT_ALLOWED8_0",  "EJPEC0619E: Пользователю запрещено уничтожать контекст."
	},
	{
		"NO_PERMISSION_4",  "EJPEC0378E: Выполнить команду {0} невозможно: у пользователя нет необходимых прав доступа ко всем объектам, используемым командой. Сведения: ИД пользователя - {1}. Объект, послуживший причиной сбоя, - {2}. Специальные атрибуты объекта - {3}"
	},
	{
		"NO_SHARED_FLAG_ON_PARENT_2",  "EJPEC0360E: {0}: Невозможно явно создать потомка страницы с ИД = {1}, совместное использование которой запрещено"
	},
	{
		"NO_UNIQUE_NAME_SET_0",  "EJPEC0906E: Для портлета входа в систему в AdminUniqueNamesMappingService не указано уникальное имя."
	},
	{
		"OBJECT_NOT_FOUND_3",  "EJPEC0382E: Выполнить команду {0} невозможно: объект с ИД {1} не найден. В число возможных причин входят следующие: объект был удален или права доступа к объекту были отозваны. Тип объекта: {2}"
	},
	{
		"PP_ACTION_NOT_FOUND_2",  "EJPEC0804E: {0}: не найдено действие портлета с ИД действия {1}."
	},
	{
		"PP_INVALID_ACCESS_2",  "EJPEC0809E: {0}: У пользователя {1} нет прав доступа на выполнение команды."
	},
	{
		"PP_MISSING_ACTION_PERMISSIONS_3",  "EJPEC0811E: {0}: У пользователя {1} нет прав доступа на персонализацию для набора действий {2}."
	},
	{
		"PP_MISSING_PAA_PERMISSIONS_4",  "EJPEC0815E: {0}: Пользователю не разрешено управлять указанной связью действия страницы. У пользователя {1} нет необходимых прав доступа к указанной странице {2} или определению портлета {3}."
	},
	{
		"PP_MISSING_PORTLET_PERMISSIONS_3",  "EJPEC0810E: {0}: У пользователя {1} нет прав доступа на персонализацию для набора свойств портлета {2}."
	},
	{
		"PP_MISSING_WIRES_PERMISSIONS_3",  "EJPEC0812E: {0}: У пользователя {1} нет прав доступа на персонализацию для проводника {2}."
	},
	{
		"PP_NO_ACTION_IDS_FOUND_2",  "EJPEC0803E: {0}: Не найден ИД действия для действия {1}."
	},
	{
		"PP_NO_NAMED_PORTLET_PROPERTIES_3",  "EJPEC0807E: {0}: Не найдены свойства портлета для свойства {1} с именем {2}."
	},
	{
		"PP_NO_PORTLET_PARMS_2",  "EJPEC0805E: {0}: Не найдены параметры портлета для действия {1}."
	},
	{
		"PP_NO_PORTLET_PROPERTIES_2",  "EJPEC0806E: {0}: Не найдены свойства портлета для свойства {1}."
	},
	{
		"PP_NO_WIRE_ID_FOUND_2",  "EJPEC0813E: {0}: Не найден проводник, соответствующий указанному ИД страницы {1}."
	},
	{
		"QDLCNRL_1",  "EJPEC0700E: {0}: Не удалось получить LanguageDescriptor."
	},
	{
		"RCCNORM_1", "EJPEC0341E: {0}: Запрещено удалять неявные узлы навигации!"
	},
	{
		"SWCNOSH_3",  "EJPEC0347E: {0}: Компоненты с ключами {1} и {2} не используют общий родительский контейнер (либо вообще не имеют контейнера). Обмен возможен только внутри одного контейнера."
	},
	{
		"SWCSWPF_4",   "EJPEC0351E: {0}: Не удалось выполнить обмен в родительском компоненте {1} компонентов с ключами {2} и {3}!"
	},
	{
		"SWPINPAR_3", "EJPEC0352E: {0}: Страницы с ID1={1} и ID2={2} имеют разных предков в иерархии информации."
	},
	{
		"SWPNONN_3", "EJPEC0353E: {0}: Не найден неявный узел навигации для страницы с ИД {1}, либо у пользователя {2} нет необходимых прав доступа."
	},
	{
		"TCCNOTX_1",  "EJPEC0354E: {0}: Невозможно переместить корень страницы."
	},
	{
		"TRANSACTION_ROLLEDBACK_2",  "EJPEC0002E: Транзакция переведена в состояние отката. Текущий ИД нити {1}, контекст транзакции = {0}."
	},
	{
		"TXXNADD_1",   "EJPEC0359E: {0}: Невозможно добавить компонент из старого предка. Операция прервана."
	},
	{
		"TXXNOLN_3",   "EJPEC0357E: {0}: Невозможно связать компонент с ключом {1} с одним из его потомков. Ключ потомка {2}."
	},
	{
		"TXXNREM_1",   "EJPEC0358E: {0}: Невозможно удалить компонент из старого предка. Операция прервана."
	},
	{
		"VP_OID_RETRIEVAL_FAILED_0",  "EJPEC0902E: Извлечь VP OID не удалось."
	},
	{
		"VP_REDIRECTION_COMPUTATION_FAILED_0",  "EJPEC0903E: Вычислить URL перенаправления входа в систему VP не удалось."
	},
	{
		"VP_REDIRECTION_STATE_EXCEPTION_1",  "EJPEC0904E: При вычислении URL для перенаправления возникла исключительная ситуация {0}."
	}
	};
}
