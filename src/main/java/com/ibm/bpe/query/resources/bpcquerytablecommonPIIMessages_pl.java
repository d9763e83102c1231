/*
 * Supplies the Polish-language text for the query-table messages as a
 * java.util.ListResourceBundle. The static resources array pairs each lookup key with a message
 * template, and getContents hands that array to the base class. The base class builds its
 * key-to-value table from it on the first lookup. Because the class name ends in _pl,
 * ResourceBundle.getBundle picks it for a Polish locale under the base name without that suffix.
 * Keys not found here are looked up in the parent bundle chain, and getObject throws
 * MissingResourceException if none has them.
 */
package com.ibm.bpe.query.resources;

import java.util.ListResourceBundle;

/**
 * Every lookup goes through the inherited handleGetObject and getKeys, which read the table built
 * from getContents, so this class needs no lookup code of its own. If a key appeared twice in the
 * array, only its last row would take effect, because the inherited table is a map filled row by
 * row. Callers get Object values and must cast them; every value here is a String.
 */
public class bpcquerytablecommonPIIMessages_pl extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this to fill its lookup table, and it is not meant to change
	 * between calls. The result must be an array of two-element rows, each with a String key first
	 * and its value second; a row of another shape breaks loading the bundle.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself on every call, so a new array is not built per
		// call. Rows changed after the first lookup would not show up, since the base class has
		// already copied them into its map.
		return resources;
	}
	
	private static final Object[][] resources = {
		{ "CannotJoin",
      "CWWBQ0330E: Nie mo\u017cna po\u0142\u0105czy\u0107 tabel zapytania {0} i {1}."},
    { "Condition.Parse",
	  "CWWBQ0321E: Podczas analizowania warunku {0} wyst\u0105pi\u0142 nast\u0119puj\u0105cy b\u0142\u0105d: {1}."}, 
	{ "Condition.Parse.Warning",  
	  "CWWBQ0322W: Podczas analizowania warunku {0} zosta\u0142y zwr\u00f3cone nast\u0119puj\u0105ce ostrze\u017cenia: {1}." }, 
	{ "Condition.Provider.Internal", 
	  "CWWBQ0320E: Zosta\u0142 zwr\u00f3cony nast\u0119puj\u0105cy b\u0142\u0105d wewn\u0119trzny dostawcy warunk\u00f3w: {0}"}, 
	{ "NoEntityAttributesSelected", 
	  "CWWBQ0310E: Nie wybrano atrybut\u00f3w jednostki."}, 
	{ "NotSupported", 
	  "CWWBQ0301E: Nast\u0119puj\u0105ca funkcja nie jest obs\u0142ugiwana: {0}."}, 
	{ "Query.Api.ColumnNotFound", 
	  "CWWBQ0005E: Nie znaleziono atrybutu {0} w tabeli zapytania {1}."}, 
	{ "Query.Api.ColumnsReferencedByQueryConditionInvalid", 
	  "CWWBQ0004E: Co najmniej jedna z nast\u0119puj\u0105cych nazw atrybut\u00f3w w warunku zapytania {0} jest niepoprawna dla" +
	  " tabeli zapytania {1}: {2}. Dozwolone s\u0105 nast\u0119puj\u0105ce nazwy atrybut\u00f3w: {3}."}, 
	{ "Query.Api.ConditionInvalid", 
	  "CWWBQ0006E: Warunek {0} jest niepoprawny dla tabeli zapytania {1}."}, 
	{ "Query.Api.InvalidQueryTableKind", 
	  "CWWBQ0507E: Warto\u015b\u0107 {0} parametru kind (rodzaj) jest niepoprawna w odniesieniu do list wdro\u017conych tabel zapytania. Dozwolone rodzaje to: {1}."}, 
	{ "Query.Api.InvalidQueryTableType", 
	  "CWWBQ0502E: Typ tabeli zapytania {1} jest niepoprawny dla tabeli zapytania {0}. Dozwolone typy to: {2}."}, 
	{ "Query.Api.InvalidQueryTableTypeInterval", 
	  "CWWBQ0505E: Dla tabeli zapytania {0} okre\u015blono przedzia\u0142 czasu mi\u0119dzy aktualizacjami. W tym przypadku typ " +
	  "tabeli zapytania {1} nie jest dozwolony. Dozwolony jest tylko typ {2}."}, 
	{ "Query.Api.InvalidQueryTableTypeTablespace", 
	  "CWWBQ0503E: Dla tabeli zapytania {0} okre\u015blono atrybut tablespace. W tym przypadku typ tabeli zapytania {1} nie jest dozwolony. Dozwolone s\u0105 tylko typy {2}."}, 
	{ "Query.Api.InvalidUpdateInterval", 
	  "CWWBQ0504E: Odst\u0119p czasu mi\u0119dzy aktualizacjami {1} jest niepoprawny dla tabeli zapytania {0}. Oczekiwano warto\u015bci b\u0119d\u0105cej nieujemn\u0105 liczb\u0105 ca\u0142kowit\u0105. Je\u015bli warto\u015b\u0107 nie zostanie okre\u015blona, zostanie u\u017cyta warto\u015b\u0107 domy\u015blna {2}."}, 
	{ "Query.Api.ParameterInvalid", 
	  "CWWBQ0011E: Parametr {0} o warto\u015bci {1} typu {2} jest niepoprawny dla atrybutu typu {3}."}, 
	{ "Query.Api.ParameterNotFound", 
	  "CWWBQ0010E: Na nast\u0119puj\u0105cej li\u015bcie parametr\u00f3w udost\u0119pnionych przez u\u017cytkownika nie znaleziono parametru {0}: {1}."}, 
	{ "Query.Api.QueryConditionInvalid", 
	  "CWWBQ0003E: Warunek zapytania {0} jest niepoprawny dla tabeli zapytania {1}. Zwr\u00f3cono nast\u0119puj\u0105ce b\u0142\u0119dy: {2}."}, 
	{ "Query.Api.QueryTableAlreadyExists", 
	  "CWWBQ0509E: Tabela zapytania {0} istnieje w bazie danych. Z tego powodu nie mo\u017cna jej wdro\u017cy\u0107."}, 
	{ "Query.Api.QueryTableExecutionSql", 
	  "CWWBQ0009E: Podczas dzia\u0142ania zapytania {0} wyst\u0105pi\u0142 nast\u0119puj\u0105cy wyj\u0105tek SQL: {1}."}, 
	{ "Query.Api.QueryTableIsReferenced", 
	  "CWWBQ0501E: Tabeli zapytania {0} nie mo\u017cna zdeinstalowa\u0107 ani zaktualizowa\u0107, poniewa\u017c odwo\u0142uj\u0105 si\u0119 do niej inne tabele."}, 
	{ "Query.Api.QueryTableIsReferencedBy", 
	  "CWWBQ0500I: Tabela zapytania {0} jest przywo\u0142ywana przez tabel\u0119 {1}."}, 
	{ "Query.Api.QueryTableKindIsNull", 
	  "CWWBQ0506E: Parametr kind (rodzaj) ma warto\u015b\u0107 NULL. Warto\u015b\u0107 ta jest niepoprawna."}, 
	{ "Query.Api.QueryTableNotFoundForQuery", 
	  "CWWBQ0511E: W bazie danych nie mo\u017cna znale\u017a\u0107 tabeli zapytania {0}. Z tego powodu nie mo\u017cna zwr\u00f3ci\u0107 \u017c\u0105danego atrybutu."}, 
	{ "Query.Api.QueryTableNotFoundForUndeploy", 
	  "CWWBQ0508E: W bazie danych nie mo\u017cna znale\u017a\u0107 tabeli zapytania {0}. Z tego powodu nie mo\u017cna jej zdeinstalowa\u0107."}, 
	{ "Query.Api.QueryTableNotFoundForUpdate", 
	  "CWWBQ0510E: W bazie danych nie mo\u017cna znale\u017a\u0107 tabeli zapytania {0}. Z tego powodu nie mo\u017cna jej zaktualizowa\u0107."}, 
	{ "Query.Api.QueryTableParameterSql", 
	  "CWWBQ0008E: Podczas ustawiania parametru {0} przygotowanej instrukcji {1} wyst\u0105pi\u0142 nast\u0119puj\u0105cy wyj\u0105tek SQL: {2}."}, 
	{ "Query.Api.QueryTablePreparationSql", 
	  "CWWBQ0007E: Podczas przygotowywania instrukcji {0} wyst\u0105pi\u0142 nast\u0119puj\u0105cy wyj\u0105tek SQL: {1}."}, 
	{ "Query.Api.SelectedAttributesInvalid", 
	  "CWWBQ0002E: Co najmniej jeden z nast\u0119puj\u0105cych atrybut\u00f3w na li\u015bcie wyboru jest niepoprawny dla tabeli zapytania {0}: {1}. Dozwolone warto\u015bci to: {2}."}, 
	{ "Query.Api.TypeSetForSupplementalTable", 
	  "CWWBQ0512E: Tabela zapytania {0} jest uzupe\u0142niaj\u0105c\u0105 tabel\u0105 zapytania. Z tego powodu nie wolno ustawia\u0107 typu tabeli zapytania."}, 
	{ "Query.Api.UnknownQueryTable", 
	  "CWWBQ0001E: Nast\u0119puj\u0105ca nazwa tabeli zapytania jest nieznana: {0}."}, 
	{ "Query.Parser.InternalLexicalError", 
	  "CWWBQ0621E: Podczas analizowania warunku {0} wyst\u0105pi\u0142 wewn\u0119trzny b\u0142\u0105d leksykalny.\n" +
	  "Szczeg\u00f3\u0142y b\u0142\u0119du: {1}"}, 
	{ "Query.Parser.LexicalError", 
	  "CWWBQ0620E: Podczas analizowania warunku {0} wyst\u0105pi\u0142 b\u0142\u0105d leksykalny."}, 
		{ "Query.Parser.OrderBy.InternalLexicalError", 
	  "CWWBQ0671E: Podczas analizowania nast\u0119puj\u0105cych atrybut\u00f3w sortowania wyst\u0105pi\u0142 wewn\u0119trzny b\u0142\u0105d leksykalny: {0}. Szczeg\u00f3\u0142y b\u0142\u0119du: {1}"}, 
	{ "Query.Parser.OrderBy.LexicalError", 
	  "CWWBQ0670E: Podczas analizowania nast\u0119puj\u0105cych atrybut\u00f3w sortowania wyst\u0105pi\u0142 b\u0142\u0105d leksykalny:\n{0}"}, 
	{ "Query.Parser.OrderBy.ParsingErrorInMultiLineClauseExpectElement", 
	  "CWWBQ0653E: Podczas analizowania wielowierszowych atrybut\u00f3w sortowania wyst\u0105pi\u0142 b\u0142\u0105d sk\u0142adniowy w wierszu {0} kolumny {1}. Nieoczekiwany element: {2}; oczekiwany element: {3}."}, 
	{ "Query.Parser.OrderBy.ParsingErrorInMultiLineClauseExpectList", 
	  "CWWBQ0654E: Podczas analizowania wielowierszowych atrybut\u00f3w sortowania wyst\u0105pi\u0142 b\u0142\u0105d sk\u0142adniowy w wierszu {0} kolumny {1}. Nieoczekiwany element: {2}. Oczekiwano jednego z nast\u0119puj\u0105cych element\u00f3w: {3}."}, 
	{ "Query.Parser.OrderBy.ParsingErrorInSingleLineClauseExpectElement", 
	  "CWWBQ0651E: Podczas analizowania atrybut\u00f3w sortowania {1} wyst\u0105pi\u0142 b\u0142\u0105d sk\u0142adniowy w kolumnie {0}." +
	  " Nieoczekiwany element: {2}; oczekiwany element: {3}." }, 
	{ "Query.Parser.OrderBy.ParsingErrorInSingleLineClauseExpectList", 
	  "CWWBQ0652E: Podczas analizowania atrybut\u00f3w sortowania {1} wyst\u0105pi\u0142 b\u0142\u0105d sk\u0142adniowy w kolumnie {0}." +
	  " Nieoczekiwany element: {2}. Oczekiwano jednego z nast\u0119puj\u0105cych element\u00f3w: {3}." }, 
	{ "Query.Parser.OrderBy.ValidationErrorInMultiLineClause", 
	  "CWWBQ0902E: Podczas sprawdzania poprawno\u015bci wielowierszowych atrybut\u00f3w sortowania tabeli zapytania {2} wykryto b\u0142\u0105d sprawdzania poprawno\u015bci w wierszu {0} kolumny {1}."},
	{ "Query.Parser.OrderBy.ValidationErrorInSingleLineClause", 
	  "CWWBQ0901E: B\u0142\u0105d sprawdzania poprawno\u015bci kolumny {0} podczas sprawdzania poprawno\u015bci atrybut\u00f3w sortowania {1} tabeli zapytania {2}."}, 
	{ "Query.Parser.ParsingErrorInMultiLineConditionExpectElement", 
	  "CWWBQ0603E: Podczas analizowania wielowierszowego warunku wyst\u0105pi\u0142 b\u0142\u0105d sk\u0142adniowy w wierszu {0} kolumny {1}. Nieoczekiwany element: {2}; oczekiwany element: {3}." }, 
	{ "Query.Parser.ParsingErrorInMultiLineConditionExpectList", 
	  "CWWBQ0604E: Podczas analizowania wielowierszowego warunku wyst\u0105pi\u0142 b\u0142\u0105d sk\u0142adniowy w wierszu {0} kolumny {1}. Nieoczekiwany element: {2}. Oczekiwano jednego z nast\u0119puj\u0105cych element\u00f3w: {3}." }, 
	{ "Query.Parser.ParsingErrorInSingleLineConditionExpectElement", 
	  "CWWBQ0601E: Podczas analizowania warunku {1} wyst\u0105pi\u0142 b\u0142\u0105d sk\u0142adniowy w kolumnie {0}. Nieoczekiwany element: {2}; oczekiwany element: {3}." },
	{ "Query.Parser.ParsingErrorInSingleLineConditionExpectList",
	  "CWWBQ0602E: Podczas analizowania warunku {1} wyst\u0105pi\u0142 b\u0142\u0105d sk\u0142adniowy w kolumnie {0}. Nieoczekiwany element: {2}. Oczekiwano jednego z nast\u0119puj\u0105cych element\u00f3w: {3}." },
	{ "Query.Parser.ValidationErrorInMultiLineCondition",
	  "CWWBQ0702E: Podczas sprawdzania poprawno\u015bci wielowierszowego warunku dla tabeli zapytania {2} wyst\u0105pi\u0142 b\u0142\u0105d w wierszu {0} kolumny {1}."},
	{ "Query.Parser.ValidationErrorInSingleLineCondition",
	  "CWWBQ0701E: Podczas sprawdzania poprawno\u015bci warunku {1} dla tabeli zapytania {2} wyst\u0105pi\u0142 b\u0142\u0105d w kolumnie {0}." },
	{ "Query.Validation.AttachedBuiltInNotAllowed",
	  "CWWBQ1026E: Przy\u0142\u0105czonej predefiniowanej tabeli zapytania {0} nie mo\u017cna u\u017cywa\u0107 z podstawow\u0105 predefiniowan\u0105 tabel\u0105 zapytania {1}." },
	{ "Query.Validation.AuthorizationOnCustomTable",
	  "CWWBQ1019W: Element autoryzacji w uzupe\u0142niaj\u0105cej tabeli zapytania {0} mo\u017ce powodowa\u0107 nieoczekiwane zachowanie." },
	{ "Query.Validation.BPCAuthorizationWithNoContent",
	  "CWWBQ1046E: Tabela zapytania {0} wymaga autoryzacji BPC. Jednak nie wybrano \u017cadnej spo\u015br\u00f3d opcji: Wszyscy, Indywidualnie, Grupa." },
	{ "Query.Validation.BPCSchemaOnCustomTable",
	  "CWWBQ1031W: Uzupe\u0142niaj\u0105ca tabela zapytania {0} korzysta ze schematu bpc: {1}." },
	{ "Query.Validation.BuiltInQueryTableNameUsed",
	  "CWWBQ1006E: Nazwa tabeli zapytania {0} jest ju\u017c u\u017cywana. Podaj unikaln\u0105 nazw\u0119." },
	{ "Query.Validation.BuiltInQueryTableNotAllowed",
	  "CWWBQ1017E: Tabela zapytania {0} ma rodzaj predefined (predefiniowana). Ta sytuacja nie jest obs\u0142ugiwana. (obs\u0142ugiwane rodzaje to z\u0142o\u017cone tabele zapytania i uzupe\u0142niaj\u0105ce tabele zapytania)" },
	{ "Query.Validation.ColumnNameCaseMismatch",
	  "CWWBQ0714E: Niepoprawna wielko\u015b\u0107 liter w nazwie atrybutu {0} dla tabeli zapytania {1}." + 
	  " Poprawna wielko\u015b\u0107 liter dla nazwy atrybutu: {2}." },
	{ "Query.Validation.ColumnNameCaseMismatchWI",
	  "CWWBQ0715E: Niepoprawna wielko\u015b\u0107 liter w nazwie atrybutu {0} dla tabeli zapytania {1}." +
	  " Poprawna wielko\u015b\u0107 liter dla nazwy atrybutu: {2}." },
	{ "Query.Validation.ColumnNameIsReservedKeyword",
	  "CWWBQ1035E: Nazwa atrybutu {0} to zarezerwowane s\u0142owo kluczowe bazy danych. Nie jest to obs\u0142ugiwane." },
	{ "Query.Validation.ColumnNameIsUpperCase",
	  "CWWBQ1039E: Nazwa atrybutu {0} nie jest zapisana wielkimi literami." },
	{ "Query.Validation.ColumnNameLength",
	  "CWWBQ1037E: Liczba znak\u00f3w w nazwie atrybutu {0}: {1}. Maksymalna liczba znak\u00f3w w nazwach atrybut\u00f3w to {2}." },
	{ "Query.Validation.ColumnNameNotValid",
	  "CWWBQ1036E: Nazwa atrybutu {0} jest niepoprawna." },
	{ "Query.Validation.ColumnReferenceNotCorrect",
	  "CWWBQ1025E: W przywo\u0142ywanej tabeli zapytania {2} nie mo\u017cna znale\u017a\u0107 przywo\u0142ywanego atrybutu {1}." +
	  " (atrybut {0})" },
	{ "Query.Validation.ColumnReferenceNotSupported",
	  "CWWBQ1020E: Atrybut {0} nie mo\u017ce odwo\u0142ywa\u0107 si\u0119 do innego atrybutu." +
	  " (uzupe\u0142niaj\u0105ca tabela zapytania: {1})" },
	{ "Query.Validation.ColumnReferenceToWorkItem",
	  "CWWBQ1024E: Atrybut {0} odwo\u0142uje si\u0119 do odwo\u0142ania do tabeli zapytania WORK_ITEM. Ta sytuacja nie jest obs\u0142ugiwana." },
	{ "Query.Validation.ColumnReferencedQueryTableNotDefined",
	  "CWWBQ1009E: Przywo\u0142ywana tabela zapytania {0} nie jest zdefiniowana. (atrybut {1})." },
	{ "Query.Validation.ColumnReferencedQueryTableReferenceMissing",
	  "CWWBQ1041E: Atrybut {0} nie definiuje odwo\u0142ania do tabeli zapytania." },
	{ "Query.Validation.ColumnTypeOnReferenceSet",
	  "CWWBQ1027E: Przywo\u0142ywany atrybut nie mo\u017ce definiowa\u0107 typu (atrybut {0})." },
	  { "Query.Validation.ColumnValueCaseMismatch",
	  "CWWBQ0733E: Warto\u015b\u0107 {0} atrybutu {1} tabeli zapytania {2} zosta\u0142a okre\u015blona przy u\u017cyciu liter o niepoprawnej wielko\u015bci." +
	  " Poprawna wielko\u015b\u0107 liter dla tej warto\u015bci: {3}."},
	{ "Query.Validation.ColumnValueCaseMismatchWI",
	  "CWWBQ0734E: Warto\u015b\u0107 {0} atrybutu {1} tabeli zapytania {2} zosta\u0142a okre\u015blona przy u\u017cyciu liter o niepoprawnej wielko\u015bci." +
	  " Poprawna wielko\u015b\u0107 liter dla tej warto\u015bci: {3}."},
	{ "Query.Validation.ConstantReferenceNotAllowed",
	  "CWWBQ1029E: Atrybut {0} okre\u015bla odwo\u0142anie do sta\u0142ej. Nie jest to dozwolone." },
	{ "Query.Validation.DuplicateColumnName",
	  "CWWBQ1013E: Nazwa atrybutu {0} nie jest unikalna." },
	{ "Query.Validation.DuplicateJoin",
	  "CWWBQ1047E: Istnieje ju\u017c inne \u0142\u0105czenie z tabel\u0105 zapytania {0}. Ta sytuacja nie jest obs\u0142ugiwana." },
	{ "Query.Validation.DuplicateQuerytableRefId",
	  "CWWBQ1016E: Odwo\u0142anie do tabeli zapytania {0} nie jest unikalne." },
	{ "Query.Validation.EmptyListOfValidColumnNames",
	  "CWWBQ0710E: Dla tabeli zapytania {0} znaleziono pust\u0105 list\u0119 poprawnych nazw atrybut\u00f3w." },
	{ "Query.Validation.EmptyListOfValidColumnNamesWI",
	  "CWWBQ0711E: Dla tabeli zapytania {0} znaleziono pust\u0105 list\u0119 poprawnych nazw atrybut\u00f3w." },
	{ "Query.Validation.EmptyListOfValidValues",
	  "CWWBQ0720E: Znaleziono warto\u015b\u0107 symboliczn\u0105 {2}, ale symboliczne warto\u015bci atrybutu s\u0105 niedozwolone dla atrybutu {0} tabeli zapytania {1}." },
	{ "Query.Validation.EmptyListOfValidValuesWI",
	  "CWWBQ0721E: Znaleziono warto\u015b\u0107 symboliczn\u0105 {2}, ale symboliczne warto\u015bci atrybutu s\u0105 niedozwolone dla atrybutu {0} tabeli zapytania {1}." },
	{ "Query.Validation.IncorrectJoinReference",
	  "CWWBQ1021E: W tabeli zapytania {0} zdefiniowano \u0142\u0105czenie mi\u0119dzy t\u0105 tabel\u0105 i tabel\u0105 zapytania {1}. Jednak" +
	  " w przywo\u0142ywanej tabeli zapytania \u0142\u0105czenie z bie\u017c\u0105c\u0105 tabel\u0105 zapytania nie znajduje si\u0119 w tym samym atrybucie." },
	{ "Query.Validation.InvalidColumnName", 
	  "CWWBQ0712E: Nazwa atrybutu {0} jest niepoprawna dla tabeli zapytania {1}.\n" +
	  "Poprawne nazwy atrybut\u00f3w dla tej tabeli zapytania to:\n" + "{2}." },
	{ "Query.Validation.InvalidColumnNameWI",
	  "CWWBQ0713E: Nazwa atrybutu {0} jest niepoprawna dla tabeli zapytania {1}.\n" +
	  "Poprawne nazwy atrybut\u00f3w dla tej tabeli zapytania to:\n" + "{2}." },
	{ "Query.Validation.InvalidColumnNameWICondition", 
	  "CWWBQ0716E: Nazwa atrybutu {0} jest niepoprawna.\n" + 
	  "Poprawne nazwy atrybut\u00f3w w tym kontek\u015bcie:\n" + "{1}." },
	{ "Query.Validation.InvalidTSValue",
	  "CWWBQ0750E: Znaleziono niepoprawn\u0105 warto\u015b\u0107 znacznika czasu {0}. Znacznik czasu musi mie\u0107 format taki jak w nast\u0119puj\u0105cym przyk\u0142adzie:\n" +
	  " TS(''2008-07-31T17:43:29'')." },
	{ "Query.Validation.InvalidValue",
	  "CWWBQ0731E: Warto\u015b\u0107 {0} atrybutu {1} tabeli zapytania {2} jest niepoprawna.\nPoprawne warto\u015bci dla tego atrybutu:\n{3}." },
	{ "Query.Validation.InvalidValueWI",
	  "CWWBQ0732E: Warto\u015b\u0107 {0} atrybutu {1} tabeli zapytania {2} jest niepoprawna.\nPoprawne warto\u015bci dla tego atrybutu:\n{3}." },
	{ "Query.Validation.JoinBetweenPrimaryAttached",
	  "CWWBQ1023E: Przy\u0142\u0105czona przywo\u0142ywana tabela zapytania {0} nie okre\u015bla \u0142\u0105czenia z podstawow\u0105 przywo\u0142ywan\u0105 tabel\u0105 zapytania {1}." },
	{ "Query.Validation.JoinColumnNotFound",
	  "CWWBQ1042E: Nie mo\u017cna znale\u017a\u0107 atrybutu {0} przywo\u0142ywanego w \u0142\u0105czeniu." },
	{ "Query.Validation.JoinColumnNotSet",
	  "CWWBQ1043E: \u0141\u0105czenie nie definiuje atrybutu (numer \u0142\u0105czenia: {0})." },
	{ "Query.Validation.JoinConditionSet",
	  "CWWBQ1028E: Tabela zapytania {0} definiuje \u0142\u0105czenie, kt\u00f3re ustawia warunek. Nie jest to obs\u0142ugiwane." },
	{ "Query.Validation.JoinTargetColumnNotSet",
	  "CWWBQ1045E: \u0141\u0105czenie nie definiuje atrybutu docelowego (numer \u0142\u0105czenia: {0})." },
	{ "Query.Validation.JoinTargetNotBuiltIn",
	  "CWWBQ1022E: Tabela zapytania {0} nie \u0142\u0105czy si\u0119 z tabel\u0105 zapytania, kt\u00f3ra nie by\u0142a predefiniowana" +
	  " (przywo\u0142ywana tabela zapytania {1})." },
	{ "Query.Validation.JoinTargetNotSet",
	  "CWWBQ1044E: \u0141\u0105czenie nie definiuje elementu docelowego (numer \u0142\u0105czenia: {0})." },
	{ "Query.Validation.JoinsNotAllowedOnBpcManaged",
	  "CWWBQ1018E: W z\u0142o\u017conej tabeli zapytania {0} nie mo\u017cna u\u017cywa\u0107 \u0142\u0105cze\u0144." +
	  " \u0141\u0105czenia s\u0105 dozwolone tylko w uzupe\u0142niaj\u0105cych tabelach zapytania."},
	{ "Query.Validation.NoColumnsDefined",
	  "CWWBQ1015W: Nie zdefiniowano \u017cadnych atrybut\u00f3w." },
	{ "Query.Validation.NoNameOnCustomTable",
	  "CWWBQ1040E: Uzupe\u0142niaj\u0105ca tabela zapytania {0} nie okre\u015bla nazwy tabeli bazy danych." },
	{ "Query.Validation.NoQueryTableRefsDefined",
	  "CWWBQ1014W: Nie zdefiniowano \u017cadnych odwo\u0142a\u0144 do tabeli zapytania." },
	{ "Query.Validation.NoSchemaOnCustomTable",
	  "CWWBQ1030W: Uzupe\u0142niaj\u0105ca tabela zapytania {0} nie okre\u015bla schematu." },
	{ "Query.Validation.OrderBy.ColumnNameCaseMismatch",
	  "CWWBQ0914E: Nazw\u0119 atrybutu {0} tabeli zapytania {1} podano przy u\u017cyciu liter o niepoprawnej wielko\u015bci.\n" + 
	  "Poprawna wielko\u015b\u0107 liter dla tego atrybutu to {2}." },
	{ "Query.Validation.OrderBy.ColumnNameCaseMismatchWI",
	  "CWWBQ0915E: Nazw\u0119 atrybutu {0} tabeli zapytania {1} podano przy u\u017cyciu liter o niepoprawnej wielko\u015bci.\n" +
	  "Poprawna wielko\u015b\u0107 liter dla tego atrybutu to {2}." },
	{ "Query.Validation.OrderBy.EmptyListOfValidColumnNames",
	  "CWWBQ0910E: Dla tabeli zapytania {0} znaleziono pust\u0105 list\u0119 poprawnych nazw atrybut\u00f3w." },
	{ "Query.Validation.OrderBy.EmptyListOfValidColumnNamesWI",
	  "CWWBQ0911E: Dla tabeli zapytania {0} znaleziono pust\u0105 list\u0119 poprawnych nazw atrybut\u00f3w." },
	{ "Query.Validation.OrderBy.InvalidColumnName", 
	  "CWWBQ0912E: Dla tabeli zapytania {1} znaleziono niepoprawn\u0105 nazw\u0119 atrybutu {0}.\n" + 
	  "Poprawne nazwy atrybut\u00f3w dla tej tabeli zapytania to:\n {2}." },
	{ "Query.Validation.OrderBy.InvalidColumnNameWI",
	  "CWWBQ0913E: Dla tabeli zapytania {1} znaleziono niepoprawn\u0105 nazw\u0119 atrybutu {0}.\n" +
	  "Poprawne nazwy atrybut\u00f3w dla tej tabeli zapytania to:\n {2}." },
	{ "Query.Validation.OrderBy.UnexpectedException",
	  "CWWBQ0999E: Nieoczekiwany b\u0142\u0105d sprawdzania poprawno\u015bci atrybut\u00f3w sortowania: {0}." },
	{ "Query.Validation.PrimaryQueryTableReferenceCustomTable",
	  "CWWBQ1011E: Podstawowe odwo\u0142anie do tabeli zapytania {0} odwo\u0142uje si\u0119 do uzupe\u0142niaj\u0105cej tabeli zapytania {1}." +
	  " Ta sytuacja nie jest obs\u0142ugiwana." },
	{ "Query.Validation.PrimaryQueryTableReferenceMissing",
	  "CWWBQ1008E: Z\u0142o\u017cona tabela zapytania {0} musi mie\u0107 podstawowe odwo\u0142anie do tabeli zapytania." },
	{ "Query.Validation.PrimaryQueryTableReferenceNotUnique",
	  "CWWBQ1007E: Z\u0142o\u017cona tabela zapytania {0} zawiera wi\u0119cej ni\u017c jedno podstawowe odwo\u0142anie do tabeli zapytania (liczba odwo\u0142a\u0144: {1})" },
	{ "Query.Validation.QueryTableNameIsReservedKeyword",
	  "CWWBQ1032E: Nazwa tabeli zapytania {0} to zarezerwowane s\u0142owo kluczowe bazy danych. Nie jest to obs\u0142ugiwane." },
	{ "Query.Validation.QueryTableNameIsUpperCase",
	  "CWWBQ1038E: Nazwa tabeli zapytania {0} nie jest zapisana wielkimi literami." },
	{ "Query.Validation.QueryTableNameLength",
	  "CWWBQ1034E: Liczba znak\u00f3w w nazwie tabeli zapytania {0}: {1}. Maksymalna liczba znak\u00f3w w nazwach tabel zapytania to {2}." },
	{ "Query.Validation.QueryTableNameNotValid",
	  "CWWBQ1033E: Nazwa tabeli zapytania {0} jest niepoprawna." },
	{ "Query.Validation.QueryTableReferenceBPCManaged",
	  "CWWBQ1012E: Odwo\u0142anie do tabeli zapytania {0} odwo\u0142uje si\u0119 do z\u0142o\u017conej tabeli zapytania {1}. Ta sytuacja nie jest obs\u0142ugiwana." },
	{ "Query.Validation.ReferencedQueryTableNotFound",
	  "CWWBQ1010E: Nie znaleziono przywo\u0142ywanej tabeli zapytania {0} (odwo\u0142anie do tabeli zapytania {1})." },
	{ "Query.Validation.SpecialValueNotSupported",
	  "CWWBQ0751E: Warto\u015b\u0107 specjalna {0} nie jest obs\u0142ugiwana w kontek\u015bcie tabel zapytania." },
	{ "Query.Validation.SyntacticalErrorFound",
	  "CWWBQ1004E: Znaleziono b\u0142\u0105d sk\u0142adniowy (wiersz: {0}, atrybut: {1}): {2}" },
	{ "Query.Validation.SyntacticalWarningFound",
	  "CWWBQ1005W: Znaleziono ostrze\u017cenie dotycz\u0105ce sk\u0142adni (wiersz: {0}, atrybut: {1}): {2}" },
	{ "Query.Validation.UnexpectedException",
	  "CWWBQ0899E: Nieoczekiwany b\u0142\u0105d sprawdzania poprawno\u015bci warunku: {0}." },  
	{ "Query.Validation.UnexpectedType",
	  "CWWBQ0749E: B\u0142\u0105d podczas por\u00f3wnywania typu operandu {0} i typu atrybutu {1} tabeli zapytania {2}," +
	  " poniewa\u017c nie mo\u017cna okre\u015bli\u0107 typu tego atrybutu." },  
	{ "Query.Validation.UnexpectedTypeExpectedBinary",
	  "CWWBQ0744E: Niezgodno\u015b\u0107 typ\u00f3w: Znaleziono operand {0}, ale oczekiwano warto\u015bci binarnej podczas por\u00f3wnywania tego operandu" +
			  " z atrybutem {1} tabeli zapytania {2}." },
	{ "Query.Validation.UnexpectedTypeExpectedBoolean", 
	  "CWWBQ0746E: Niezgodno\u015b\u0107 typ\u00f3w: Znaleziono operand {0}, ale oczekiwano warto\u015bci boolowskiej podczas por\u00f3wnywania tego operandu" +
			  " z atrybutem {1} tabeli zapytania {2}." },
	{ "Query.Validation.UnexpectedTypeExpectedData",
	  "CWWBQ0747E: Niezgodno\u015b\u0107 typ\u00f3w: Znaleziono operand {0}, ale oczekiwano warto\u015bci danych podczas por\u00f3wnywania tego operandu" +
			  " z atrybutem {1} tabeli zapytania {2}." },
	{ "Query.Validation.UnexpectedTypeExpectedFloat",
	  "CWWBQ0742E: Niezgodno\u015b\u0107 typ\u00f3w: Znaleziono operand {0}, ale oczekiwano warto\u015bci liczbowej podczas por\u00f3wnywania tego operandu" +
			  " z atrybutem {1} tabeli zapytania {2}." },
	{ "Query.Validation.UnexpectedTypeExpectedID",
	  "CWWBQ0740E: Niezgodno\u015b\u0107 typ\u00f3w: Znaleziono operand {0}, ale oczekiwano warto\u015bci identyfikatora podczas por\u00f3wnywania tego operandu" +
			  " z atrybutem {1} tabeli zapytania {2}." },
	{ "Query.Validation.UnexpectedTypeExpectedInteger",
	  "CWWBQ0745E: Niezgodno\u015b\u0107 typ\u00f3w: Znaleziono operand {0}, ale oczekiwano warto\u015bci liczbowej podczas por\u00f3wnywania tego operandu" +
			  " z atrybutem {1} tabeli zapytania {2}." },
	{ "Query.Validation.UnexpectedTypeExpectedString", 
	  "CWWBQ0741E: Niezgodno\u015b\u0107 typ\u00f3w: Znaleziono operand {0}, ale oczekiwano warto\u015bci \u0142a\u0144cuchowej podczas por\u00f3wnywania tego operandu" +
			  " z atrybutem {1} tabeli zapytania {2}." },
	{ "Query.Validation.UnexpectedTypeExpectedTimestamp",
	  "CWWBQ0743E: Niezgodno\u015b\u0107 typ\u00f3w: Znaleziono operand {0}, ale oczekiwano warto\u015bci znacznika czasu podczas por\u00f3wnywania tego operandu" +
			  " z atrybutem {1} tabeli zapytania {2}." },
	{ "Query.Validation.ValidationExceptionIsNotValid",
	  "CWWBQ1003E: Podczas sprawdzania poprawno\u015bci modelu tabeli zapytania {0} znaleziono: liczba b\u0142\u0119d\u00f3w: {1}," +
	  " liczba ostrze\u017ce\u0144: {2}, liczba informacji: {3}: {4}." },
	{ "Query.Validation.ValidationIsNotValid",
	  "CWWBQ1002E: Podczas sprawdzania poprawno\u015bci modelu tabeli zapytania {0} znaleziono: liczba b\u0142\u0119d\u00f3w: {1}," +
	  " liczba  ostrze\u017ce\u0144: {2}, liczba informacji: {3}." },
	{ "Query.Validation.ValidationIsValid",
	  "CWWBQ1001I: Poprawno\u015b\u0107 modelu tabeli zapytania {0} zosta\u0142a sprawdzona pomy\u015blnie: liczba ostrze\u017ce\u0144: {1}," +
	  " liczba informacji: {2}." },
	{ "Query.Validation.WrongJoinColumnType",
	  "CWWBQ1048E: Typ atrybutu nie jest zgodny z atrybutem joined. (typ atrybutu {0}, typ atrybutu joined {1}, numer \u0142\u0105czenia {2})" },
	  { "ReferenceToAuthorizationNotAllowed", 
	  "CWWBQ0325E: Odwo\u0142anie do atrybut\u00f3w autoryzacji {0} jest niedozwolone."},
	{ "SortAttributes.InvalidForEntityQuery",
	  "CWWBQ0326E: Nast\u0119puj\u0105ce atrybuty sortowania dla zapytania o jednostk\u0119 s\u0105 niepoprawne: {0}."},
	{ "SortAttributes.Parse",
	  "CWWBQ0323E: Podczas analizowania atrybut\u00f3w sortowania {0} wyst\u0105pi\u0142 nast\u0119puj\u0105cy b\u0142\u0105d: {1}."}, 
	{ "SortAttributes.Parse.Warning",
	  "CWWBQ0324W: Podczas analizowania atrybut\u00f3w sortowania {0} zosta\u0142y zwr\u00f3cone nast\u0119puj\u0105ce ostrze\u017cenia: {1}." }, 
	{ "SourceAttributeFilterInvalid", 
	  "CWWBQ0327E: Okre\u015blony dla opcji metadanych filtr atrybutu source {0} jest niepoprawny."}, 
	{ "Sql", 
	  "CWWBQ0300E: Zwr\u00f3cono nast\u0119puj\u0105cy wyj\u0105tek SQL: {0}." },
	};
}
