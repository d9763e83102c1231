/*
 * Supplies the uk locale's texts for the page-launching transformation error keys through the
 * standard ListResourceBundle lookup. ResourceBundle.getBundle picks this class by its name suffix
 * and calls getContents to fill its key map. Any key not listed here is looked up in the parent
 * bundle instead.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * Each of the 21 values starts with an EJPTQ code from 0000E to 0020E, and each code appears once.
 * A logged message can therefore be matched to its key whatever the language, since the other
 * locale bundles use the same code for the same key.
 */
public class TransformationMessages_uk extends ListResourceBundle
{

	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy, so callers must treat it as
		// read-only.
		return resources;
	}
	
	/**
	 * Rows are sorted by key, not by code. Each row must be a key–value pair with non-null
	 * entries, because ListResourceBundle rejects nulls when it builds its lookup. The Cyrillic
	 * text is stored as literal characters, so the compiler's source encoding must match the
	 * file's encoding or the messages will be garbled.
	 */
	private static final Object[][] resources =
	{
		{"ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE","EJPTQ0008E: Базова сторінка, визначена ідентифікатором означення сторінки, не належить до типу сторінки вмісту."},
		{"ERROR_COULD_NOT_ADD_PAGE","EJPTQ0000E: Не вдалося додати перехідну сторінку."},
		{"ERROR_COULD_NOT_ADD_PORTLET","EJPTQ0001E: Не вдалося додати портлет до вказаної перехідної сторінки."},
		{"ERROR_COULD_NOT_CALL_EXISTS_PAGE","EJPTQ0002E: Не вдалося визначити, чи існує вказана перехідна сторінка."},
		{"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES","EJPTQ0003E: Не вдалося визначити запущені сторінки для вказаної базової сторінки."},
		{"ERROR_COULD_NOT_CALL_GET_PAGES","EJPTQ0012E: Не вдалося визначити перехідні сторінки для вказаної точки розширення."},
		{"ERROR_COULD_NOT_CREATE_CONTROL_NODE","EJPTQ0010E: Не вдалося створити контрольний вузол."},
		{"ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS","EJPTQ0006E: Не вдалося визначити заголовки та означення."},
		{"ERROR_COULD_NOT_FIND_BASEPAGE","EJPTQ0007E: Не вдалося знайти базову сторінку, визначену ідентифікатором означення портлету."},
		{"ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION","EJPTQ0005E: Не вдалося здійснити операцію перетворення."},
		{"ERROR_COULD_NOT_TRANSFORM_NODE","EJPTQ0009E: Не вдалося перетворити вузол."},
		{"ERROR_COULD_NOT_TRAVERSE_MODEL","EJPTQ0004E: Не вдалося пройти модель."},
		{"ERROR_DATABACKEND_EXCEPTION","EJPTQ0014E: Виникла виняткова ситуація у DataBackEndException."},
		{"ERROR_EXCEPTION","EJPTQ0020E: Виникла помилка."},
		{"ERROR_FACTORY_EXCEPTION","EJPTQ0015E: Виникла виняткова ситуація конструктора (FactoryException)."},
		{"ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL","EJPTQ0017E: Метод setName() у класі TransientPreferenceImpl було викликано під час недозволеного стану."},
		{"ERROR_MODELFACTORY_EXCEPTION","EJPTQ0019E: Сталася виняткова ситуація конструктора моделей (ModelFactoryException)."},
		{"ERROR_MODEL_EXCEPTION","EJPTQ0018E: Сталася виняткова ситуація моделі (ModelException)."},
		{"ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED","EJPTQ0011E: Запуск додаткових перехідних сторінок заборонено."},
		{"ERROR_TRANSFORMATION_EXCEPTION","EJPTQ0016E: Виникла виняткова ситуація перетворення (TransformationException)."},
		{"ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE","EJPTQ0013E: Не вдалося провести синтаксичний аналіз за типом цілого числа для значення, вказаного для максимальної кількості сторінок, які можна запустити."}
	};
}
