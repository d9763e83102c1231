/*
 * Supplies the Hungarian texts of the query table error, warning and information messages as a
 * `ListResourceBundle`. `ResourceBundle.getBundle` selects this class for a Hungarian locale
 * because its name is a base name followed by the `_hu` suffix. It then reads the key/value pairs
 * that `getContents` returns. A caller looks a message up by its key and fills the `{n}`
 * placeholders with its own arguments, typically through `MessageFormat`. The static table is the
 * only state; there is no required call order beyond the bundle machinery calling `getContents`.
 */
package com.ibm.bpe.query.resources;

import java.util.ListResourceBundle;

/**
 * Hungarian messages of the query table component.
 */
public class bpcquerytablecommonPIIMessages_hu
    extends ListResourceBundle {

  private static final Object[][] resources = {
      { "Sql",
          "CWWBQ0300E: A k\u00F6vetkez\u0151 SQL kiv\u00E9tel ker\u00FClt visszaad\u00E1sra: {0}." },

      {
          "NotSupported",
          "CWWBQ0301E: A k\u00F6vetkez\u0151 szolg\u00E1ltat\u00E1s nem t\u00E1mogatott: {0}." },

      { "SortAttributes.Parse", "CWWBQ0323E: A k\u00F6vetkez\u0151 hiba t\u00F6rt\u00E9nt a(z) {0} rendezi attrib\u00FAtumok \u00E9rtelmez\u00E9se k\u00F6zben: {1}." },

      {
          "NoEntityAttributesSelected",
          "CWWBQ0310E: Nem ker\u00FCltek egyedattrib\u00FAtumok kiv\u00E1laszt\u00E1sra." },

      { "CannotJoin",
          "CWWBQ0330E: A(z) {0} \u00E9s a(z) {1} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1k nem kapcsolhat\u00F3k \u00F6ssze." },

      {
          "Condition.Provider.Internal",
          "CWWBQ0320E: A k\u00F6vetkez\u0151 felt\u00E9tel szolg\u00E1ltat\u00F3 bels\u0151 hiba ker\u00FClt visszaad\u00E1sra: {0}." },

      {
          "Condition.Parse",
          "CWWBQ0321E: A k\u00F6vetkez\u0151 hiba t\u00F6rt\u00E9nt a(z) {0} felt\u00E9tel \u00E9rtelmez\u00E9se k\u00F6zben: {1}." },

      {
          "Condition.Parse.Warning",
          "CWWBQ0322W: A k\u00F6vetkez\u0151 figyelmeztet\u00E9sek ker\u00Fcltek visszak\u00FCld\u00E9sre a(z) {0} felt\u00E9tel \u00E9rtelmez\u00E9se k\u00F6zben: {1}." },

      {
          "SortAttributes.Parse.Warning",
          "CWWBQ0324W: A k\u00F6vetkez\u0151 figyelmeztet\u00E9sek ker\u00Fcltek visszak\u00FCld\u00E9sre a(z) {0} rendez\u00E9si attrib\u00FAtum \u00E9rtelmez\u00E9se k\u00F6zben: {1}." },

      {
          "ReferenceToAuthorizationNotAllowed",
          "CWWBQ0325E: Hivatkoz\u00E1s a(z) {0} jogosults\u00E1gi attrib\u00FAtumokra nem enged\u00E9lyezett." },

      {
          "SortAttributes.InvalidForEntityQuery",
          "CWWBQ0326E: Egy egyed lek\u00E9rdez\u00E9shez megadott k\u00F6vetkez\u0151 rendez\u00E9si attrib\u00FAtumok \u00E9rv\u00E9nytelenek: {0}." },

      { "SourceAttributeFilterInvalid",
          "CWWBQ0327E: A(z) {0} forr\u00E1s attrib\u00FAtum sz\u0171r\u0151, amely a metaadat param\u00E9terekhez van megadva, \u00E9rv\u00E9nytelen." },

      { "Query.Api.InvalidQueryTableType",
          "CWWBQ0502E: A(z) {1} lek\u00E9rdez\u00E9si t\u00E1bla t\u00EDpus nem \u00E9rv\u00E9nyes a(z) {0} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1hoz. Az enged\u00E9lyezett t\u00EDpusok a k\u00F6vetkez\u0151k: {2}." },
      {
          "Query.Api.InvalidQueryTableTypeInterval",
          "CWWBQ0505E: A(z) {0} lek\u00E9rdez\u00E9st\u00E1bl\u00E1hoz megad\u00E1sra ker\u00FClt egy friss\u00EDt\u00E9si id\u0151k\u00F6z. Ebben az esetben a(z) {1} lek\u00E9rdez\u00E9si t\u00E1bla t\u00EDpus nem enged\u00E9lyezett. Csak a(z) {2} t\u00EDpus enged\u00E9lyezett." },
      {
          "Query.Api.InvalidQueryTableTypeTablespace",
          "CWWBQ0503E: Egy t\u00E1blater\u00FClet lett megadva a(z) {0} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1hoz. Ebben az esetben a(z) {1} lek\u00E9rdez\u00E9si t\u00E1bla t\u00EDpus nem enged\u00E9lyezett. Csak a(z) {2} t\u00EDpusok enged\u00E9lyezettek." },
      {
          "Query.Api.QueryTableIsReferenced",
          "CWWBQ0501E: A(z) {0} lek\u00E9rdez\u00E9si t\u00E1bla telep\u00EDt\u00E9se nem sz\u00FCntethet\u0151 meg, vagy nem friss\u00EDthet\u0151, mivel azokra m\u00E1s t\u00E1bl\u00E1k utalnak." },
      {
          "Query.Api.InvalidUpdateInterval",
          "CWWBQ0504E: A(z) {1} friss\u00EDt\u00E9si id\u0151tartam \u00E9rv\u00E9nytelen a(z) {0} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1hoz. A rendszer egy nem negat\u00EDv eg\u00E9sz sz\u00E1m\u00FA \u00E9rt\u00E9ket v\u00E1r. Ha nincs \u00E9rt\u00E9k megadva, akkor a(z) {2} alap\u00E9rtelmezett \u00E9rt\u00E9k ker\u00FCl felhaszn\u00E1l\u00E1sra." },
      { "Query.Api.QueryTableIsReferencedBy",
          "CWWBQ0500I: A(z) {0} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1ra a(z) {1} t\u00E1bla hivatkozik." },
      {
          "Query.Api.QueryTableAlreadyExists",
          "CWWBQ0509E: A(z) {0} lek\u00E9rdez\u00E9si t\u00E1bla l\u00E9tezik az adatb\u00E1zisban. Ez\u00E9rt nem lehet telep\u00EDteni." },
      {
          "Query.Api.QueryTableNotFoundForUndeploy",
          "CWWBQ0508E: A(z) {0} lek\u00E9rdez\u00E9si t\u00E1bla nem tal\u00E1lhat\u00F3 az adatb\u00E1zisban. Ez\u00E9rt nem lehet a telep\u00EDt\u00E9s\u00E9t elt\u00E1vol\u00EDtani." },
      {
          "Query.Api.QueryTableNotFoundForUpdate",
          "CWWBQ0510E: A(z) {0} lek\u00E9rdez\u00E9si t\u00E1bla nem tal\u00E1lhat\u00F3 az adatb\u00E1zisban. Ez\u00E9rt nem lehet friss\u00EDteni." },
      {
          "Query.Api.QueryTableKindIsNull",
          "CWWBQ0506E: A \"kind\" param\u00E9ter null\u00E9rt\u00E9k\u0171, amely nem \u00E9rv\u00E9nyes." },
      {
          "Query.Api.InvalidQueryTableKind",
          "CWWBQ0507E: A(z) {0} fajta nem \u00E9rv\u00E9nyes a telep\u00EDtett lek\u00E9rdez\u00E9si t\u00E1bl\u00E1k felsorol\u00E1s\u00E1hoz. Az enged\u00E9lyezett fajt\u00E1k a k\u00F6vetkez\u0151k: {1}." },
      {
          "Query.Api.QueryTableNotFoundForQuery",
          "CWWBQ0511E: A(z) {0} lek\u00E9rdez\u00E9si t\u00E1bla nem tal\u00E1lhat\u00F3 az adatb\u00E1zisban. Ez\u00E9rt a k\u00E9rt attrib\u00FAtum nem adhat\u00F3 vissza." },
      { "Query.Api.UnknownQueryTable",
          "CWWBQ0001E: A k\u00F6vetkez\u0151 lek\u00E9rdez\u00E9si t\u00E1bla neve ismeretlen: {0}." },
      { "Query.Api.SelectedAttributesInvalid",
          "CWWBQ0002E: A kiv\u00E1laszt\u00E1si lista k\u00F6vetkez\u0151 attrib\u00FAtumainak legal\u00E1bb egyike \u00E9rv\u00E9nytelen a(z) {0} lek\u00E9rdez\u00E9st\u00E1bl\u00E1hoz: {1}. Az enged\u00E9lyezett \u00E9rt\u00E9kek a k\u00F6vetkez\u0151k: {2}." },
      { "Query.Api.ColumnNotFound",
          "CWWBQ0005E: A(z) {0} attrib\u00FAtum nem tal\u00E1lhat\u00F3 a(z) {1} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1ban." },

      { "Query.Api.ConditionInvalid",
          "CWWBQ0006E: A(z) {0} felt\u00E9tel \u00E9rv\u00E9nytelen a(z) {1} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1hoz." },

      { "Query.Api.QueryTableExecutionSql",
          "CWWBQ0009E: A k\u00F6vetkez\u0151 SQL kiv\u00E9tel t\u00F6rt\u00E9nt a(z) {0} lek\u00E9rdez\u00E9s fut\u00E1sa k\u00F6zben: {1}." },

      { "Query.Api.QueryTablePreparationSql",
          "CWWBQ0007E: A k\u00F6vetkez\u0151 SQL kiv\u00E9tel t\u00F6rt\u00E9nt a(z) {0} utas\u00EDt\u00E1s el\u0151k\u00E9sz\u00EDt\u00E9se k\u00F6zben: {1}." },

      { "Query.Api.QueryTableParameterSql",
          "CWWBQ0008E: A k\u00F6vetkez\u0151 SQL kiv\u00E9tel t\u00F6rt\u00E9nt a(z) {0} param\u00E9ter a(z) {1} el\u0151k\u00E9sz\u00EDtett utas\u00EDt\u00E1son be\u00E1ll\u00EDt\u00E1sa k\u00F6zben: {2}." },

      { "Query.Api.ColumnsReferencedByQueryConditionInvalid",
          "CWWBQ0004E: A(z) {0} lek\u00E9rdez\u00E9si felt\u00E9telben a k\u00F6vetkez\u0151 attrib\u00FAtum nevek \u00E9rv\u00E9nytelenek a(z) {1} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1hoz: {2}. Az enged\u00E9lyezett attrib\u00FAtum nevek: {3}." },

      { "Query.Api.QueryConditionInvalid",
          "CWWBQ0003E: A(z) {0} lek\u00E9rdez\u00E9si felt\u00E9tel \u00E9rv\u00E9nytelen a(z) {1} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1hoz. A k\u00F6vetkez\u0151 hib\u00E1kr\u00F3l \u00E9rkezett visszajelz\u00E9s: ''{2}''." },

      { "Query.Api.ParameterNotFound",
          "CWWBQ0010E: A(z) {0} param\u00E9ter nem tal\u00E1lhat\u00F3 a k\u00F6vetkez\u0151, a felhaszn\u00E1l\u00F3 \u00E1ltal megadott param\u00E9terek list\u00E1jban: {1}." },

      { "Query.Api.ParameterInvalid",
          "CWWBQ0011E: A(z) {0} param\u00E9ter {2} t\u00EDpus\u00FA {1} \u00E9rt\u00E9k \u00E9rv\u00E9nytelen egy {3} t\u00EDpus\u00FA attrib\u00FAtumhoz." },

      { "Query.Api.TypeSetForSupplementalTable",
          "CWWBQ0512E: A(z) {0} lek\u00E9rdez\u00E9si t\u00E1bla egy kieg\u00E9sz\u00EDt\u0151 lek\u00E9rdez\u00E9si t\u00E1bla. Ebb\u0151l ered\u0151en a lek\u00E9rdez\u00E9st\u00E1bla t\u00EDpust nem szabad be\u00E1ll\u00EDtani." },

      { "Query.Parser.LexicalError",
          "CWWBQ0620E: Egy lexik\u00E1lis hiba t\u00F6rt\u00E9nt a(z) {0} felt\u00E9tel \u00E9rtelmez\u00E9se k\u00F6zben." },

      { "Query.Parser.InternalLexicalError",
          "CWWBQ0621E: Egy bels\u0151 lexik\u00E1lis hiba t\u00F6rt\u00E9nt a(z) {0} felt\u00E9tel \u00E9rtelmez\u00E9se k\u00F6zben.\nHiba r\u00E9szletei: {1}" },

      { "Query.Parser.ParsingErrorInSingleLineConditionExpectElement",
          "CWWBQ0601E: Egy szintaktikai hiba t\u00F6rt\u00E9nt a(z) {0} oszlopban a(z) {1} felt\u00E9tel \u00E9rtelmez\u00E9se k\u00F6zben. A v\u00E1ratlan elem a(z) {2}; a v\u00E1rt elem a(z) {3}." },

      { "Query.Parser.ParsingErrorInSingleLineConditionExpectList",
          "CWWBQ0602E: Egy szintaktikai hiba t\u00F6rt\u00E9nt a(z) {0} oszlopban a(z) {1} felt\u00E9tel \u00E9rtelmez\u00E9se k\u00F6zben. A v\u00E1ratlan elem a(z) {2}; a v\u00E1rt elem a(z) {3}." },

      { "Query.Parser.ParsingErrorInMultiLineConditionExpectElement",
          "CWWBQ0603E: Egy szintaktikai hiba t\u00F6rt\u00E9nt a(z) {1} oszlop {0} sor\u00E1ban egy t\u00F6bbsoros felt\u00E9tel \u00E9rtelmez\u00E9se k\u00F6zben. A v\u00E1ratlan elem a(z) {2}; a v\u00E1rt elem a(z) {3}." },

      { "Query.Parser.ParsingErrorInMultiLineConditionExpectList",
          "CWWBQ0604E: Egy szintaktikai hiba t\u00F6rt\u00E9nt a(z) {1} oszlop {0} sor\u00E1ban egy t\u00F6bbsoros felt\u00E9tel \u00E9rtelmez\u00E9se k\u00F6zben. A v\u00E1ratlan elem a(z) {2}; a v\u00E1rt elem a(z) {3}." },

      { "Query.Parser.ValidationErrorInSingleLineCondition",
          "CWWBQ0701E: Egy hiba t\u00F6rt\u00E9nt a(z) {0} oszlopban m\u00EDg a(z) {2} lek\u00E9rdez\u00E9si t\u00E1bla {1} felt\u00E9tele \u00E9rv\u00E9nyes\u00EDt\u00E9sre ker\u00FClt." },

      { "Query.Parser.ValidationErrorInMultiLineCondition",
          "CWWBQ0702E: Egy hiba t\u00F6rt\u00E9nt a(z) {1} oszlop {0} sor\u00E1ban egy t\u00F6bbsoros felt\u00E9tel a(z) {2} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1hoz \u00E9rv\u00E9nyes\u00EDt\u00E9se k\u00F6zben." },

      { "Query.Parser.OrderBy.ParsingErrorInSingleLineClauseExpectElement",
          "CWWBQ0651E: Egy szintaktikai hiba t\u00F6rt\u00E9nt a(z) {0} oszlopban, mik\u00F6zben a(z) {1} rendez\u00E9si attrib\u00FAtumok \u00E9rtelmez\u00E9sre ker\u00Fcltek. A v\u00E1ratlan elem a(z) {2}; a v\u00E1rt elem a(z) {3}." },

      { "Query.Parser.OrderBy.ParsingErrorInSingleLineClauseExpectList",
          "CWWBQ0652E: Egy szintaktikai hiba t\u00F6rt\u00E9nt a(z) {0} oszlopban, mik\u00F6zben a(z) {1} rendez\u00E9si attrib\u00FAtumok \u00E9rtelmez\u00E9sre ker\u00Fcltek. A v\u00E1ratlan elem a(z) {2}; a v\u00E1rt elem a(z) {3}." },

      { "Query.Parser.OrderBy.ParsingErrorInMultiLineClauseExpectElement",
          "CWWBQ0653E: Egy szintaktikai hiba t\u00F6rt\u00E9nt a(z) {1} oszlop {0} sor\u00E1ban egy t\u00F6bbsoros rendez\u00E9si attrib\u00FAtum \u00E9rtelmez\u00E9se k\u00F6zben. A v\u00E1ratlan elem a(z) {2}; a v\u00E1rt elem a(z) {3}." },

      { "Query.Parser.OrderBy.ParsingErrorInMultiLineClauseExpectList",
          "CWWBQ0654E: Egy szintaktikai hiba t\u00F6rt\u00E9nt a(z) {1} oszlop {0} sor\u00E1ban egy t\u00F6bbsoros rendez\u00E9si attrib\u00FAtum \u00E9rtelmez\u00E9se k\u00F6zben. A v\u00E1ratlan elem a(z) {2}; a v\u00E1rt elem a(z) {3}." },

      { "Query.Parser.OrderBy.ValidationErrorInSingleLineClause",
          "CWWBQ0901E: A rendszer \u00E9rv\u00E9nyes\u00EDt\u00E9si hib\u00E1t tal\u00E1lt a(z) {0} oszlopban a(z) ''{2}'' lek\u00E9rdez\u00E9st\u00E1bla ''{1}'' rendez\u00E9si attrib\u00FAtumainak \u00E9rv\u00E9nyes\u00EDt\u00E9se k\u00F6zben." },

      { "Query.Parser.OrderBy.ValidationErrorInMultiLineClause",
          "CWWBQ0902E: A rendszer \u00E9rv\u00E9nyes\u00EDt\u00E9si hib\u00E1t tal\u00E1lt a(z) {0}. sor {1} oszlop\u00E1ban a(z) ''{2}'' lek\u00E9rdez\u00E9st\u00E1bl\u00E1hoz tartoz\u00F3 t\u00F6bbsoros rendez\u00E9si attrib\u00FAtumok \u00E9rv\u00E9nyes\u00EDt\u00E9se k\u00F6zben." },

      { "Query.Parser.OrderBy.LexicalError",
          "CWWBQ0670E: Egy lexik\u00E1lis hiba t\u00F6rt\u00E9nt a k\u00F6vetkez\u0151 rendez\u00E9si attrib\u00FAtumok \u00E9rtelmez\u00E9se k\u00F6zben:\n{0}" },

      { "Query.Parser.OrderBy.InternalLexicalError",
          "CWWBQ0671E: Egy bels\u0151 lexik\u00E1lis hiba t\u00F6rt\u00E9nt a k\u00F6vetkez\u0151 rendez\u00E9si attrib\u00FAtumok \u00E9rtelmez\u00E9se k\u00F6zben:{0} Hiba r\u00E9szletei: {1}" },

      {
          "Query.Validation.InvalidValue",
          "CWWBQ0731E: A(z) {1} attrib\u00FAtum {0} \u00E9rt\u00E9ke a(z) {2} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1hoz \u00E9rv\u00E9nytelen. \nAz attrib\u00FAtum \u00E9rv\u00E9nyes \u00E9rt\u00E9kei a k\u00F6vetkez\u0151k:\n{3}." },

      {
          "Query.Validation.InvalidValueWI",
          "CWWBQ0732E: A(z) {1} attrib\u00FAtum {0} \u00E9rt\u00E9ke a(z) {2} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1hoz \u00E9rv\u00E9nytelen. \nAz attrib\u00FAtum \u00E9rv\u00E9nyes \u00E9rt\u00E9kei a k\u00F6vetkez\u0151k:\n{3}." },

      {
          "Query.Validation.InvalidTSValue",
          "CWWBQ0750E: A rendszer \u00E9rv\u00E9nytelen id\u0151pecs\u00E9t \u00E9rt\u00E9ket ({0}) tal\u00E1lt. Az id\u0151pecs\u00E9tnek az al\u00E1bbi p\u00E9lda szerint kell fel\u00E9p\u00FClnie:\nTS(''2008-07-31T17:43:29'')." },

      { "Query.Validation.InvalidColumnName",
          "CWWBQ0712E: A(z) {0} attrib\u00FAtumn\u00E9v \u00E9rv\u00E9nytelen a(z) {1} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1hoz. \nA lek\u00E9rdez\u00E9st\u00E1bla \u00E9rv\u00E9nyes attrib\u00FAtumnevei a k\u00F6vetkez\u0151k\n{2}." },

      { "Query.Validation.InvalidColumnNameWI",
          "CWWBQ0713E: A(z) {1} lek\u00E9rdez\u00E9si t\u00E1bla {0} attrib\u00FAtum neve \u00E9rv\u00E9nytelen. \nA lek\u00E9rdez\u00E9st\u00E1bla \u00E9rv\u00E9nyes attrib\u00FAtumnevei a k\u00F6vetkez\u0151k\n{2}." },

      {
          "Query.Validation.ColumnNameCaseMismatch",
          "CWWBQ0714E: A(z) {1} lek\u00E9rdez\u00E9si t\u00E1bla {0} attrib\u00FAtum neve helytelen kis-/nagybet\u0171s \u00EDr\u00E1sm\u00F3d eset haszn\u00E1lat\u00E1val lett megadva. Az attrib\u00FAtumn\u00E9v \u00E9rv\u00E9nyes esete: {2}." },

      {
          "Query.Validation.ColumnNameCaseMismatchWI",
          "CWWBQ0715E: A(z) {1} lek\u00E9rdez\u00E9si t\u00E1bla {0} attrib\u00FAtum neve helytelen kis-/nagybet\u0171s \u00EDr\u00E1sm\u00F3d eset haszn\u00E1lat\u00E1val lett megadva. Az attrib\u00FAtumn\u00E9v \u00E9rv\u00E9nyes esete: {2}." },

      { "Query.Validation.InvalidColumnNameWICondition",
          "CWWBQ0716E: A(z) {0} attrib\u00FAtumn\u00E9v \u00E9rv\u00E9nytelen. \nA kontextusban az \u00E9rv\u00E9nyes attrib\u00FAtum nevek\n{1}." },

      {
          "Query.Validation.EmptyListOfValidColumnNames",
          "CWWBQ0710E: Az \u00E9rv\u00E9nyes attrib\u00FAtum nevek egy \u00FCres list\u00E1ja tal\u00E1lhat\u00F3 a(z) {0} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1hoz." },

      {
          "Query.Validation.EmptyListOfValidColumnNamesWI",
          "CWWBQ0711E: Az \u00E9rv\u00E9nyes attrib\u00FAtum nevek egy \u00FCres list\u00E1ja tal\u00E1lhat\u00F3 a(z) {0} lek\u00E9rdez\u00E9si t\u00E1bl\u00E1hoz." },

      {
          "Query.Validation.EmptyListOfValidValues",
          "CWWBQ0720E: A(z) {2} szimbolikus \u00E9rt\u00E9ket tal\u00E1lta a rendszer, de a szimbolikus attrib\u00FAtum \u00E9rt\u00E9kek nem enged\u00E9lyezettek a(z) {1} lek\u00E9rdez\u00E9si t\u00E1bla {0} attrib\u00FAtum\u00E1hoz." },

      {
          "Query.Validation.EmptyListOfValidValuesWI",
          "CWWBQ0721E: A(z) {2} szimbolikus \u00E9rt\u00E9ket tal\u00E1lta a rendszer, de a szimbolikus attrib\u00FAtum \u00E9rt\u00E9kek nem enged\u00E9lyezettek a(z) {1} lek\u00E9rdez\u00E9si t\u00E1bla {0} attrib\u00FAtum\u00E1hoz." },

      { "Query.Validation.ValidationIsValid",
          "CWWBQ1001I: A(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bla-modell sikeresen \u00E9rv\u00E9nyes\u00EDt\u00E9sre ker\u00FClt: {1} figyelmeztet\u00E9s, {2} inform\u00E1ci\u00F3s \u00FCzenet." },

      { "Query.Validation.ValidationIsNotValid",
          "CWWBQ1002E: A(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bla-modell a k\u00F6vetkez\u0151 tal\u00E1latokkal \u00E9rv\u00E9nyes\u00EDt\u00E9sre ker\u00FClt: {1} hiba, {2} figyelmeztet\u00E9s, {3} inform\u00E1ci\u00F3s \u00FCzenet." },

      { "Query.Validation.ValidationExceptionIsNotValid",
          "CWWBQ1003E: A(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bla-modell a k\u00F6vetkez\u0151 tal\u00E1latokkal \u00E9rv\u00E9nyes\u00EDt\u00E9sre ker\u00FClt: {1} hiba, {2} figyelmeztet\u00E9s, {3} inform\u00E1ci\u00F3s \u00FCzenet: {4}" },

      { "Query.Validation.SyntacticalErrorFound",
          "CWWBQ1004E: A rendszer szintaktikai hib\u00E1t tal\u00E1lt ({0}. sor, {1} attrib\u00FAtum): {2}" },

      { "Query.Validation.SyntacticalWarningFound",
          "CWWBQ1005W: A rendszer szintaktikai figyelmeztet\u00E9st tal\u00E1lt ({0}. sor, {1} attrib\u00FAtum): {2}" },

      {
          "Query.Validation.BuiltInQueryTableNameUsed",
          "CWWBQ1006E: A(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bla-n\u00E9v m\u00E1r haszn\u00E1latban van. Adjon meg egy egyedi nevet." },

      { "Query.Validation.PrimaryQueryTableReferenceMissing",
          "CWWBQ1008E: A(z) ''{0}'' \u00F6sszetett lek\u00E9rdez\u00E9st\u00E1bl\u00E1nak rendelkeznie kell egy els\u0151dleges lek\u00E9rdez\u00E9st\u00E1bla-hivatkoz\u00E1ssal." },

      { "Query.Validation.PrimaryQueryTableReferenceNotUnique",
          "CWWBQ1007E: A(z) ''{0}'' \u00F6sszetett lek\u00E9rdez\u00E9st\u00E1bla t\u00F6bb els\u0151dleges lek\u00E9rdez\u00E9st\u00E1bla-hivatkoz\u00E1st tartalmaz (hivatkoz\u00E1sok: ''{1}'')" },

      { "Query.Validation.ReferencedQueryTableNotFound",
          "CWWBQ1010E: A(z) ''{0}'' hivatkozott lek\u00E9rdez\u00E9st\u00E1bla nem tal\u00E1lhat\u00F3 (''{1}'' lek\u00E9rdez\u00E9st\u00E1bla-hivatkoz\u00E1s)." },

      { "Query.Validation.PrimaryQueryTableReferenceCustomTable",
          "CWWBQ1011E: A(z) ''{0}'' els\u0151dleges lek\u00E9rdez\u00E9st\u00E1bla-hivatkoz\u00E1s a(z) ''{1}'' kieg\u00E9sz\u00EDt\u0151 lek\u00E9rdez\u00E9st\u00E1bl\u00E1ra hivatkozik. Ez nem t\u00E1mogatott." },

      {
          "Query.Validation.QueryTableReferenceBPCManaged",
          "CWWBQ1012E: A(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bla-hivatkoz\u00E1s a(z) ''{1}'' \u00F6sszetett lek\u00E9rdez\u00E9st\u00E1bl\u00E1ra hivatkozik. Ez nem t\u00E1mogatott." },

      { "Query.Validation.DuplicateColumnName",
          "CWWBQ1013E: A(z) ''{0}'' attrib\u00FAtumn\u00E9v nem egyedi." },

      {
          "Query.Validation.NoQueryTableRefsDefined",
          "CWWBQ1014W: Nem ker\u00FCltek megad\u00E1sra lek\u00E9rdez\u00E9st\u00E1bla-hivatkoz\u00E1sok." },

      { "Query.Validation.NoColumnsDefined",
          "CWWBQ1015W: Nem ker\u00FCltek megad\u00E1sra attrib\u00FAtumok." },

      { "Query.Validation.DuplicateQuerytableRefId",
          "CWWBQ1016E: A(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bla-hivatkoz\u00E1s nem egyedi." },

      {
          "Query.Validation.BuiltInQueryTableNotAllowed",
          "CWWBQ1017E: A(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bla el\u0151re meghat\u00E1rozott t\u00EDpus\u00FA. Ez nem t\u00E1mogatott. (A t\u00E1mogatott t\u00EDpusok: \u00F6sszetett \u00E9s kieg\u00E9sz\u00EDt\u0151 lek\u00E9rdez\u00E9st\u00E1bl\u00E1k)" },

      {
          "Query.Validation.JoinsNotAllowedOnBpcManaged",
          "CWWBQ1018E: A(z) ''{0}'' \u00F6sszetett lek\u00E9rdez\u00E9st\u00E1bl\u00E1ban nem haszn\u00E1lhat\u00F3k \u00F6sszekapcsol\u00E1si m\u0171veletek. Az \u00F6sszekapcsol\u00E1si m\u0171veletek haszn\u00E1lata csak a kieg\u00E9sz\u00EDt\u0151 lek\u00E9rdez\u00E9st\u00E1bl\u00E1kban enged\u00E9lyezett." },

      {
          "Query.Validation.AuthorizationOnCustomTable",
          "CWWBQ1019W: A(z) ''{0}'' kieg\u00E9sz\u00EDt\u0151 lek\u00E9rdez\u00E9st\u00E1bl\u00E1hoz tartoz\u00F3 jogosults\u00E1gi elem nem v\u00E1rt viselked\u00E9st eredm\u00E9nyezhet." },

      { "Query.Validation.ColumnReferenceToWorkItem",
          "CWWBQ1024E: A(z) ''{0}'' attrib\u00FAtum a WORK_ITEM lek\u00E9rdez\u00E9st\u00E1bla-hivatkoz\u00E1sra mutat. Ez nem t\u00E1mogatott." },

      { "Query.Validation.JoinTargetNotBuiltIn",
          "CWWBQ1022E: A(z) ''{0}'' lek\u00E9rdez\u00E9si t\u00E1bla egy el\u0151re meg nem hat\u00E1rozott lek\u00E9rdez\u00E9si t\u00E1bl\u00E1hoz l\u00E9pett be (''{1}'' hivatkozott lek\u00E9rdez\u00E9si t\u00E1bla)." },

      { "Query.Validation.JoinBetweenPrimaryAttached",
          "CWWBQ1023E: A(z) ''{0}'' csatolt hivatkozott lek\u00E9rdez\u00E9st\u00E1bla nem hat\u00E1roz meg bel\u00E9p\u00E9st a(z) ''{1}'' els\u0151dlegesen hivatkozott lek\u00E9rdez\u00E9st\u00E1bl\u00E1hoz." },

      { "Query.Validation.JoinConditionSet",
          "CWWBQ1028E: A(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bla egy felt\u00E9telt be\u00E1ll\u00EDt\u00F3 \u00F6sszekapcsol\u00E1st hat\u00E1roz meg. Ez nem t\u00E1mogatott." },

      { "Query.Validation.ColumnReferenceNotSupported",
          "CWWBQ1020E: A(z) ''{0}'' attrib\u00FAtumnak nem szabad m\u00E1sik attrib\u00FAtumra hivatkoznia. (''{1}'' kieg\u00E9sz\u00EDt\u0151 lek\u00E9rdez\u00E9st\u00E1bla)" },

      { "Query.Validation.IncorrectJoinReference",
          "CWWBQ1021E: A(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bla egy \u00F6nmaga \u00E9s a(z) ''{1}'' lek\u00E9rdez\u00E9st\u00E1bla k\u00F6z\u00F6tti \u00F6sszekapcsol\u00E1st hat\u00E1roz meg. A hivatkozott lek\u00E9rdez\u00E9st\u00E1bl\u00E1t az aktu\u00E1lis lek\u00E9rdez\u00E9st\u00E1bl\u00E1val \u00F6sszek\u00F6t\u0151 \u00F6sszekapcsol\u00E1s azonban nem ugyanarra az attrib\u00FAtumra \u00E9p\u00FCl." },

      { "Query.Validation.ColumnReferenceNotCorrect",
          "CWWBQ1025E: A(z) ''{1}'' hivatkozott attrib\u00FAtum nem tal\u00E1lhat\u00F3 a(z) ''{2}'' hivatkozott lek\u00E9rdez\u00E9st\u00E1bl\u00E1ban. (''{0}'' attrib\u00FAtum)" },

      { "Query.Validation.ConstantReferenceNotAllowed",
          "CWWBQ1029E: A(z) ''{0}'' attrib\u00FAtum konstanshivatkoz\u00E1st hat\u00E1roz meg. Ez nem enged\u00E9lyezett." },

      { "Query.Validation.NoNameOnCustomTable",
          "CWWBQ1040E: A(z) ''{0}'' kieg\u00E9sz\u00EDt\u0151 lek\u00E9rdez\u00E9st\u00E1bla nem hat\u00E1rozza meg egy adatb\u00E1zist\u00E1bla nev\u00E9t." },

      { "Query.Validation.BPCAuthorizationWithNoContent",
          "CWWBQ1046E: A(z) ''{0}'' lek\u00E9rdez\u00E9si t\u00E1bla bpc jogosults\u00E1got ig\u00E9nyel. de a mindenki, egy\u00E9n \u00E9s csoport k\u00F6z\u00FCl egyik sem lett ellen\u0151rizve." },

      { "Query.Validation.JoinTargetNotSet",
          "CWWBQ1044E: Az \u00F6sszekapcsol\u00E1s nem hat\u00E1roz meg c\u00E9lt ({0}. sz\u00E1m\u00FA \u00F6sszekapcsol\u00E1s)." },

      { "Query.Validation.JoinTargetColumnNotSet",
          "CWWBQ1045E: Az \u00F6sszekapcsol\u00E1s nem hat\u00E1roz meg c\u00E9lattrib\u00FAtumot ({0}. sz\u00E1m\u00FA \u00F6sszekapcsol\u00E1s)." },

      { "Query.Validation.DuplicateJoin",
          "CWWBQ1047E: Egy m\u00E1sik bel\u00E9p\u00E9s ''{0}'' lek\u00E9rdez\u00E9si t\u00E1bl\u00E1ba m\u00E1r l\u00E9tezik. Ez nem t\u00E1mogatott." },

      { "Query.Validation.WrongJoinColumnType",
          "CWWBQ1048E: Az attrib\u00FAtum t\u00EDpusa nem egyezik az bel\u00E9p\u00E9si attrib\u00FAtummal. (''{0}'' attrib\u00FAtum t\u00EDpusa, ''{1}'' bel\u00E9pett attrib\u00FAtum t\u00EDpusa, bel\u00E9p\u00E9s sz\u00E1ma: ''{2}'')" },

      { "Query.Validation.ColumnReferencedQueryTableReferenceMissing",
          "CWWBQ1041E: A(z) ''{0}'' attrib\u00FAtum nem hat\u00E1roz meg lek\u00E9rdez\u00E9st\u00E1bl\u00E1ra mutat\u00F3 hivatkoz\u00E1st." },

      { "Query.Validation.QueryTableNameNotValid",
          "CWWBQ1033E: A(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bla-n\u00E9v nem \u00E9rv\u00E9nyes." },

      { "Query.Validation.QueryTableNameLength",
          "CWWBQ1034E: A(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bla-n\u00E9v ''{1}'' karakterb\u0151l \u00E1ll. A lek\u00E9rdez\u00E9st\u00E1bl\u00E1k nev\u00E9t {2} karakterre kell korl\u00E1tozni." },

      { "Query.Validation.QueryTableNameIsUpperCase",
          "CWWBQ1038E: A(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bla-n\u00E9v nem nagybet\u0171s \u00EDr\u00E1sm\u00F3d\u00FA." },

      { "Query.Validation.QueryTableNameIsReservedKeyword",
          "CWWBQ1032E: A(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bla-n\u00E9v egy fenntartott adatb\u00E1zis-kulcssz\u00F3. Ez nem t\u00E1mogatott." },

      { "Query.Validation.ColumnNameNotValid",
          "CWWBQ1036E: A(z) ''{0}'' attrib\u00FAtumn\u00E9v nem \u00E9rv\u00E9nyes." },

      { "Query.Validation.ColumnNameLength",
          "CWWBQ1037E: A(z) ''{0}'' attrib\u00FAtumn\u00E9v ''{1}'' karakterb\u0151l \u00E1ll. Az attrib\u00FAtumok nev\u00E9t {2} karakterre kell korl\u00E1tozni." },

      { "Query.Validation.ColumnNameIsUpperCase",
          "CWWBQ1039E: A(z) ''{0}'' attrib\u00FAtumn\u00E9v nem nagybet\u0171s \u00EDr\u00E1sm\u00F3d\u00FA." },

      { "Query.Validation.ColumnNameIsReservedKeyword",
          "CWWBQ1035E: A(z) ''{0}'' attrib\u00FAtumn\u00E9v egy fenntartott adatb\u00E1zis-kulcssz\u00F3. Ez nem t\u00E1mogatott." },

      { "Query.Validation.NoSchemaOnCustomTable",
          "CWWBQ1030W: A(z) ''{0}'' kieg\u00E9sz\u00EDt\u0151 lek\u00E9rdez\u00E9st\u00E1bla nem hat\u00E1roz meg s\u00E9m\u00E1t." },

      { "Query.Validation.BPCSchemaOnCustomTable",
          "CWWBQ1031W: A(z) ''{0}'' kieg\u00E9sz\u00EDt\u0151 lek\u00E9rdez\u00E9st\u00E1bla a bpc s\u00E9m\u00E1t haszn\u00E1lja: ''{1}''." },

      { "Query.Validation.ColumnTypeOnReferenceSet",
          "CWWBQ1027E: A hivatkozott attrib\u00FAtumnak nem szabad t\u00EDpust meghat\u00E1roznia (''{0}'' attrib\u00FAtum)." },

      { "Query.Validation.ColumnReferencedQueryTableNotDefined",
          "CWWBQ1009E: A(z) ''{0}'' hivatkozott lek\u00E9rdez\u00E9st\u00E1bla nincs meghat\u00E1rozva. (''{1}'' attrib\u00FAtum)." },

      // Generic error message in case of unexpected exceptions
      { "Query.Validation.UnexpectedException",
          "CWWBQ0899E: V\u00E1ratlan felt\u00E9tel\u00E9rv\u00E9nyes\u00EDt\u00E9si hiba: ''{0}''." },

      { "Query.Validation.OrderBy.EmptyListOfValidColumnNames",
          "CWWBQ0910E: A rendszer az \u00E9rv\u00E9nyes attrib\u00FAtumnevek \u00FCres list\u00E1j\u00E1t tal\u00E1lta a(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bl\u00E1hoz." },

      { "Query.Validation.OrderBy.EmptyListOfValidColumnNamesWI",
          "CWWBQ0911E: A rendszer az \u00E9rv\u00E9nyes attrib\u00FAtumnevek \u00FCres list\u00E1j\u00E1t tal\u00E1lta a(z) ''{0}'' lek\u00E9rdez\u00E9st\u00E1bl\u00E1hoz." },

      { "Query.Validation.OrderBy.InvalidColumnName",
          "CWWBQ0912E: A rendszer a(z) ''{0}'' \u00E9rv\u00E9nytelen attrib\u00FAtumnevet tal\u00E1lta a(z) ''{1}'' lek\u00E9rdez\u00E9st\u00E1bl\u00E1hoz.\nA lek\u00E9rdez\u00E9st\u00E1bla \u00E9rv\u00E9nyes attrib\u00FAtumnevei a k\u00F6vetkez\u0151k:\n{2}." },

      { "Query.Validation.OrderBy.InvalidColumnNameWI",
          "CWWBQ0913E: A rendszer a(z) ''{0}'' \u00E9rv\u00E9nytelen attrib\u00FAtumnevet tal\u00E1lta a(z) ''{1}'' lek\u00E9rdez\u00E9st\u00E1bl\u00E1hoz.\nA lek\u00E9rdez\u00E9st\u00E1bla \u00E9rv\u00E9nyes attrib\u00FAtumnevei a k\u00F6vetkez\u0151k:\n{2}." },

      { "Query.Validation.OrderBy.ColumnNameCaseMismatch",
          "CWWBQ0914E: A(z) ''{1}'' lek\u00E9rdez\u00E9st\u00E1bla ''{0}'' attrib\u00FAtumneve \u00E9rv\u00E9nytelen kis-/nagybet\u0171s \u00EDr\u00E1sm\u00F3ddal ker\u00FClt megad\u00E1sra.\nAz attrib\u00FAtum \u00E9rv\u00E9nyes kis-/nagybet\u0171s \u00EDr\u00E1sm\u00F3dja a k\u00F6vetkez\u0151: ''{2}''." },

      { "Query.Validation.OrderBy.ColumnNameCaseMismatchWI",
          "CWWBQ0915E: A(z) ''{1}'' lek\u00E9rdez\u00E9st\u00E1bla ''{0}'' attrib\u00FAtumneve \u00E9rv\u00E9nytelen kis-/nagybet\u0171s \u00EDr\u00E1sm\u00F3ddal ker\u00FClt megad\u00E1sra.\nAz attrib\u00FAtum \u00E9rv\u00E9nyes kis-/nagybet\u0171s \u00EDr\u00E1sm\u00F3dja a k\u00F6vetkez\u0151: ''{2}''." },

      { "Query.Validation.OrderBy.UnexpectedException",
          "CWWBQ0999E: V\u00E1ratlan \u00E9rv\u00E9nyes\u00EDt\u00E9si hiba a rendez\u00E9si attrib\u00FAtumok ellen\u0151rz\u00E9s\u00E9n\u00E9l: ''{0}''." },

      { "Query.Validation.SpecialValueNotSupported",
          "CWWBQ0751E: A(z) {0} speci\u00E1lis \u00E9rt\u00E9k haszn\u00E1lata a lek\u00E9rdez\u00E9st\u00E1bl\u00E1k vonatkoz\u00E1s\u00E1ban nem t\u00E1mogatott." },

      { "Query.Validation.AttachedBuiltInNotAllowed",
          "CWWBQ1026E: A(z) ''{0}'' csatolt el\u0151re meghat\u00E1rozott lek\u00E9rdez\u00E9st\u00E1bl\u00E1t nem szabad a(z) ''{1}'' els\u0151dleges el\u0151re meghat\u00E1rozott lek\u00E9rdez\u00E9st\u00E1bl\u00E1val egy\u00FCtt haszn\u00E1lni." },

      { "Query.Validation.ColumnValueCaseMismatch",
          "CWWBQ0733E: A(z) {2} lek\u00E9rdez\u00E9si t\u00E1bla {1} attrib\u00FAtum\u00E1nak {0} \u00E9rt\u00E9ke helytelen kis-/nagybet\u0171s \u00EDr\u00E1sm\u00F3d eset haszn\u00E1lat\u00E1val lett megadva. Az \u00E9rt\u00E9k \u00E9rv\u00E9nyes esete: {3}." },

      { "Query.Validation.ColumnValueCaseMismatchWI",
          "CWWBQ0734E: A(z) {2} lek\u00E9rdez\u00E9si t\u00E1bla {1} attrib\u00FAtum\u00E1nak {0} \u00E9rt\u00E9ke helytelen kis-/nagybet\u0171s \u00EDr\u00E1sm\u00F3d eset haszn\u00E1lat\u00E1val lett megadva. Az \u00E9rt\u00E9k \u00E9rv\u00E9nyes esete: {3}." },

      { "Query.Validation.JoinColumnNotFound",
          "CWWBQ1042E: A(z) ''{0}'' hivatkozott attrib\u00FAtum nem tal\u00E1lhat\u00F3 az \u00F6sszekapcsol\u00E1sban." },

      { "Query.Validation.JoinColumnNotSet",
          "CWWBQ1043E: Az \u00F6sszekapcsol\u00E1s nem hat\u00E1roz meg attrib\u00FAtumot ({0}. sz\u00E1m\u00FA \u00F6sszekapcsol\u00E1s)." },

      { "Query.Validation.UnexpectedType",
          "CWWBQ0749E: Hiba t\u00F6rt\u00E9nt a(z) ''{0}'' operandus \u00E9s a(z) ''{2}'' lek\u00E9rdez\u00E9st\u00E1bla ''{1}'' attrib\u00FAtum\u00E1nak t\u00EDpus\u00F6sszehasonl\u00EDt\u00E1sa k\u00F6zben, mivel a k\u00E9rd\u00E9ses attrib\u00FAtum t\u00EDpusa nem hat\u00E1rozhat\u00F3 meg." },

      // Expected type messages
      { "Query.Validation.UnexpectedTypeExpectedID",
          "CWWBQ0740E: T\u00EDpuselt\u00E9r\u00E9s: a rendszer a(z) ''{0}'' operandust tal\u00E1lta, azonban az operandus \u00E9s a(z) ''{2}'' lek\u00E9rdez\u00E9st\u00E1bla ''{1}'' attrib\u00FAtum\u00E1nak \u00F6sszehasonl\u00EDt\u00E1sa eset\u00E9n azonos\u00EDt\u00F3 \u00E9rt\u00E9ket v\u00E1rt." },

      { "Query.Validation.UnexpectedTypeExpectedString",
          "CWWBQ0741E: T\u00EDpuselt\u00E9r\u00E9s: a rendszer a(z) ''{0}'' operandust tal\u00E1lta, azonban az operandus \u00E9s a(z) ''{2}'' lek\u00E9rdez\u00E9st\u00E1bla ''{1}'' attrib\u00FAtum\u00E1nak \u00F6sszehasonl\u00EDt\u00E1sa eset\u00E9n karaktersorozat \u00E9rt\u00E9ket v\u00E1rt." },

      { "Query.Validation.UnexpectedTypeExpectedFloat",
          "CWWBQ0742E: T\u00EDpuselt\u00E9r\u00E9s: a rendszer a(z) ''{0}'' operandust tal\u00E1lta, azonban az operandus \u00E9s a(z) ''{2}'' lek\u00E9rdez\u00E9st\u00E1bla ''{1}'' attrib\u00FAtum\u00E1nak \u00F6sszehasonl\u00EDt\u00E1sa eset\u00E9n numerikus \u00E9rt\u00E9ket v\u00E1rt." },

      { "Query.Validation.UnexpectedTypeExpectedTimestamp",
          "CWWBQ0743E: T\u00EDpuselt\u00E9r\u00E9s: a rendszer a(z) ''{0}'' operandust tal\u00E1lta, azonban az operandus \u00E9s a(z) ''{2}'' lek\u00E9rdez\u00E9st\u00E1bla ''{1}'' attrib\u00FAtum\u00E1nak \u00F6sszehasonl\u00EDt\u00E1sa eset\u00E9n id\u0151pecs\u00E9t \u00E9rt\u00E9ket v\u00E1rt." },

      { "Query.Validation.UnexpectedTypeExpectedBinary",
          "CWWBQ0744E: T\u00EDpuselt\u00E9r\u00E9s: a rendszer a(z) ''{0}'' operandust tal\u00E1lta, azonban az operandus \u00E9s a(z) ''{2}'' lek\u00E9rdez\u00E9st\u00E1bla ''{1}'' attrib\u00FAtum\u00E1nak \u00F6sszehasonl\u00EDt\u00E1sa eset\u00E9n bin\u00E1ris \u00E9rt\u00E9ket v\u00E1rt." },

      { "Query.Validation.UnexpectedTypeExpectedInteger",
          "CWWBQ0745E: T\u00EDpuselt\u00E9r\u00E9s: a rendszer a(z) ''{0}'' operandust tal\u00E1lta, azonban az operandus \u00E9s a(z) ''{2}'' lek\u00E9rdez\u00E9st\u00E1bla ''{1}'' attrib\u00FAtum\u00E1nak \u00F6sszehasonl\u00EDt\u00E1sa eset\u00E9n numerikus \u00E9rt\u00E9ket v\u00E1rt." },

      { "Query.Validation.UnexpectedTypeExpectedBoolean",
          "CWWBQ0746E: T\u00EDpuselt\u00E9r\u00E9s: a rendszer a(z) ''{0}'' operandust tal\u00E1lta, azonban az operandus \u00E9s a(z) ''{2}'' lek\u00E9rdez\u00E9st\u00E1bla ''{1}'' attrib\u00FAtum\u00E1nak \u00F6sszehasonl\u00EDt\u00E1sa eset\u00E9n logikai \u00E9rt\u00E9ket v\u00E1rt." },

      { "Query.Validation.UnexpectedTypeExpectedData",
          "CWWBQ0747E: T\u00EDpuselt\u00E9r\u00E9s: a rendszer a(z) ''{0}'' operandust tal\u00E1lta, azonban az operandus \u00E9s a(z) ''{2}'' lek\u00E9rdez\u00E9st\u00E1bla ''{1}'' attrib\u00FAtum\u00E1nak \u00F6sszehasonl\u00EDt\u00E1sa eset\u00E9n adat\u00E9rt\u00E9ket v\u00E1rt." },

  };

  /**
   * `ListResourceBundle` calls this method when it first needs a key and builds its own
   * key-to-value map from the returned pairs. If a key appeared twice, the later row would replace
   * the earlier one in that map, and a null key or value would raise a `NullPointerException`
   * while the map is built. A key absent from this table is looked up in the parent bundle chain,
   * such as the bundle without a locale suffix. If no bundle in the chain has the key, the lookup
   * throws `MissingResourceException`.
   */
  @Override
  public Object[][] getContents() {
    // Returns the same static array on every call, without copying it, so every caller and every
    // bundle instance shares one table. Any change made to the returned array or its rows would
    // therefore be seen by every later caller of this method.
    return resources;
  }
}
