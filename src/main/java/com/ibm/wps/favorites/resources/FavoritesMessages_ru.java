/*
 * Provides the Russian texts for the favorites messages through java.util.ListResourceBundle,
 * found by ResourceBundle.getBundle through the _ru suffix on the class name. getContents returns
 * one static table, which the bundle turns into its key map the first time a key is requested.
 * Keys not present here resolve through the parent bundle chain.
 */
package com.ibm.wps.favorites.resources;

import java.util.ListResourceBundle;

/**
 * Needs public access and a no-argument constructor, since ResourceBundle creates it reflectively.
 */
public class FavoritesMessages_ru extends ListResourceBundle
{
	/**
	 * Returns the static table directly; ListResourceBundle reads it once to fill its map, so a
	 * null key or value would make that load fail with a NullPointerException.
	 */
	public Object[][] getContents()
	{
		return resources;
	}

	/**
	 * Each pair holds a key and its text, with the key's final digit giving the placeholder count:
	 * BCAST_ONLY_ONE_2 takes {0} and {1}, TSH_BAD_TIME_0 takes none. The EJPTN codes and the name
	 * TransientStateManager stay untranslated so the texts match the other locales. In "\n{0}"
	 * endings, the argument is printed on a new line after the fixed sentence.
	 */
	private static final Object[][] resources =
	{
		{ "BCAST_AREQ_NOT_WRAPPED_0", "EJPTN9901W: Объект запроса действия не является заменителем." },
		{ "BCAST_ARG_IS_NULL_1", "EJPTN9902E: Для обязательного аргумента \"{0}\" указано нулевое значение." },
		{ "BCAST_NO_DETAILS_0", "EJPTN9900W: Сведения об оповещении недоступны." },
		{ "BCAST_ONLY_ONE_2", "EJPTN9903E: Оповещение {0} конфликтует с {1}." },
		{ "CMD_LAUNCH_FAILED_0", "EJPTN0034E: Не удалось запустить закладку." },
		{ "CMD_RESTORE_FAILED_0", "EJPTN0036E: Не удалось восстановить состояние вывода." },
		{ "CMD_SAVE_FAILED_0", "EJPTN0030E: Не удалось создать закладку." },
		{ "CMD_SELECT_FAILED_0", "EJPTN0035E: Не удалось выбрать закладку." },
		{ "CMD_WHAT_PAGE_0", "EJPTN0031E: Не удается определить текущую страницу." },
		{ "ERROR_IMPOSSIBLE_1", "EJPTN0003E: {0}" },
		{ "ERROR_UNFORESEEN_1", "EJPTN0001E: {0}" },
		{ "KEY_IS_NULL_0", "EJPTN0010E: Ключ пуст." },
		{ "LSH_FAILED_TO_NOTIFY_0", "EJPTN0020E: Не удалось отправить уведомление перед сохранением контекста ISC." },
		{ "LSH_FAILED_TO_RESTORE_0", "EJPTN0023E: Не удалось восстановить контекст ISC." },
		{ "LSH_FAILED_TO_RESTORE_1", "EJPTN0024E: Не удалось восстановить контекст ISC.\n{0}" },
		{ "LSH_FAILED_TO_STORE_0", "EJPTN0021E: Не удалось сохранить контекст ISC." },
		{ "LSH_FAILED_TO_STORE_1", "EJPTN0022E: Не удалось сохранить контекст ISC.\n{0}" },
		{ "MISSING_CMD_PARAM_1", "EJPTN0033E: Не указан параметр \"{0}\" команды." },
		{ "NODE_NOT_FAVORITE_1", "EJPTN0008E: Объект \"{0}\" не является сохраненной закладкой." },
		{ "NODE_NOT_FOUND_1", "EJPTN0006E: Узел \"{0}\" не найден." },
		{ "NO_CMD_PARAMS_0", "EJPTN0032E: Не указаны параметры команды." },
		{ "NO_FAVORITES_PARENT_1", "EJPTN0004E: Родительский узел \"{0}\" для закладок не найден." },
		{ "PARENT_NOT_CONTENT_1", "EJPTN0005E: Родительский узел \"{0}\" для закладок не является узлом информационного наполнения." },
		{ "PHASE_CLEANUP_FAILED_1", "EJPTN0040E: Не удалось выполнить процедуру очистки \"{0}\"." },
		{ "TSH_BAD_HANDLE_1", "EJPTN0019E: Указан недопустимый описатель \"{0}\"." },
		{ "TSH_BAD_TIME_0", "EJPTN0018E: Не удалось обратиться к TransientStateManager." },
		{ "TSH_FAILED_TO_DESERIALIZE_0", "EJPTN0016E: Десериализация не выполнена." },
		{ "TSH_FAILED_TO_FETCH_0", "EJPTN0015E: Состояние не было получено." },
		{ "TSH_FAILED_TO_SERIALIZE_1", "EJPTN0013E: Сериализация не выполнена.\n{0}" },
		{ "TSH_FAILED_TO_STORE_0", "EJPTN0014E: Состояние не было сохранено." },
		{ "TSH_FAVORITE_NOT_MALLEABLE_0", "EJPTN0012E: Закладка уже зафиксирована." },
		{ "TSH_STATE_ALREADY_STORED_0", "EJPTN0011E: Состояние уже сохранено." },
		{ "TSH_STATE_NOT_AVAILABLE_0", "EJPTN0017E: Временное состояние больше недоступно." },
		{ "UNAME_NOT_FOUND_1", "EJPTN0007E: Не удалось найти уникальное имя \"{0}\"." },
		{ "WARNING_UNFORESEEN_1", "EJPTN0002W: {0}" }
	};
}
