/*
 * Supplies the Italian texts of the query-table message catalog as a Java resource bundle, mapping
 * each symbolic key to a message pattern. ResourceBundle.getBundle picks this class when the
 * requested locale is Italian and the base name matches the class name without the _it suffix. The
 * inherited ListResourceBundle lookup calls getContents once, loads the key and value pairs into a
 * map, and answers getString or getObject by key. Each pattern carries numbered placeholders that
 * the caller fills in when formatting. The texts cover query API calls, condition and
 * sort-attribute parsing, and validation of query-table models.
 */
package com.ibm.bpe.query.resources;

import java.util.ListResourceBundle;

public class bpcquerytablecommonPIIMessages_it extends ListResourceBundle {
    
    /**
     * ListResourceBundle calls this method the first time any key is looked up. It copies each
     * row's first element, cast to String, as the key and the second element as the value into its
     * own map. A null key or value in a row fails with a NullPointerException, and a key that is
     * not a String fails with a ClassCastException. If two rows had the same key, the later row
     * would win, because putting a key into the map again replaces the earlier value. The object
     * keeps no other state, so the shared instance that getBundle caches can serve every caller.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the static array itself, so every call sees the same rows. The static
        // initializer fills this array when the class is initialized, before any instance exists,
        // so the field being declared below the method does no harm. Row order has no effect on
        // lookup, because the inherited code finds values by key. The rows are kept in ascending
        // key order, and new rows can follow that order.
        return resources;
    }

    /**
     * Each row holds a key and a pattern in MessageFormat syntax. A doubled apostrophe prints one
     * apostrophe, and {n} takes argument n by its index, not by where it stands in the text. For
     * example, Query.Api.ColumnNotFound with arguments COL and T1 yields "L'attributo COL non è
     * stato trovato nella tabella query T1.", and ''{0}'' with argument X yields 'X'.
     * Query.Api.InvalidQueryTableType puts {1} before {0}, yet callers still pass the table name
     * first. A single apostrophe would open a quoted run and hide the placeholders after it.
     */
    private static final Object[][] resources = {
        { "CannotJoin",
        "CWWBQ0330E: Le tabelle query {0} e {1} non possono essere unite." },
        
        { "Condition.Parse",
            "CWWBQ0321E: Il seguente errore si \u00E8 verificato durante l''analisi della condizione {0}: {1}." },
        
        { "Condition.Parse.Warning",
            "CWWBQ0322W: Le seguenti avvertenze sono state restituite durante l''analisi della condizione {0}: {1}." },
        
        { "Condition.Provider.Internal",
            "CWWBQ0320E: \u00C8 stato restituito il seguente errore interno del fornitore di condizioni: {0}" },
        
        { "NoEntityAttributesSelected", "CWWBQ0310E: Non \u00E8 stato selezionato alcun attributo entit\u00E0." },
        
        { "NotSupported", "CWWBQ0301E: La seguente funzione non \u00E8 supportata: {0}." },
        
        { "Query.Api.ColumnNotFound",
            "CWWBQ0005E: L''attributo {0} non \u00E8 stato trovato nella tabella query {1}." },
        
        { "Query.Api.ColumnsReferencedByQueryConditionInvalid",
            "CWWBQ0004E: Uno o pi\u00F9 dei seguenti nomi attributo nella condizione di query {0} non sono validi per la tabella query {1}: {2}. I nomi attributo consentiti sono {3}." },
        
        { "Query.Api.ConditionInvalid",
            "CWWBQ0006E: La condizione {0} non \u00E8 valida per la tabella query {1}." },
        
        { "Query.Api.InvalidQueryTableKind",
            "CWWBQ0507E: Il tipo {0} non \u00E8 valido per elencare le tabelle query distribuite. I tipi consentiti sono {1}." },
        
        { "Query.Api.InvalidQueryTableType",
            "CWWBQ0502E: Il tipo di tabella query {1} non \u00E8 valido per la tabella query {0}. I tipi consentiti sono {2}." },
        
        { "Query.Api.InvalidQueryTableTypeInterval",
            "CWWBQ0505E: Per la tabella query {0}, \u00E8 specificato un intervallo di aggiornamento. In tal caso, il tipo di tabella query {1} non \u00E8 consentito. \u00C8 consentito solo il tipo {2}." },
        
        { "Query.Api.InvalidQueryTableTypeTablespace",
            "CWWBQ0503E: Uno spazio tabella \u00E8 specificato per la tabella query {0}. In tal caso, il tipo di tabella query {1} non \u00E8 consentito. Sono consentiti solo i tipi {2}." },
        
        { "Query.Api.InvalidUpdateInterval",
            "CWWBQ0504E: L''intervallo di aggiornamento {1} non \u00E8 valido per la tabella query {0}. \u00C8 previsto un valore intero non negativo. Se non \u00E8 specificato alcun valore, viene utilizzato il valore predefinito {2}." },
        
        { "Query.Api.ParameterInvalid",
            "CWWBQ0011E: Il parametro {0} con il valore {1} del tipo {2} non \u00E8 valido per un attributo del tipo {3}." },
        
        { "Query.Api.ParameterNotFound",
            "CWWBQ0010E: Il parametro {0} non \u00E8 stato trovato nel seguente elenco di parametri forniti dall''utente: {1}." },
        
        { "Query.Api.QueryConditionInvalid",
            "CWWBQ0003E: La condizione di query {0} non \u00E8 valida per la tabella query {1}. Sono stati restituiti i seguenti errori: {2}." },
        
        { "Query.Api.QueryTableAlreadyExists",
            "CWWBQ0509E: La tabella query {0} esiste nel database. Di conseguenza, non pu\u00F2 essere distribuita." },
        
        { "Query.Api.QueryTableExecutionSql",
            "CWWBQ0009E: La seguente eccezione SQL si \u00E8 verificata durante l''esecuzione della query {0}: {1}." },
        
        { "Query.Api.QueryTableIsReferenced",
            "CWWBQ0501E: Non \u00E8 possibile annullare la distribuzione o aggiornare la tabella query {0} perch\u00E9 ad essa fanno riferimento altre tabelle query." },
        
        { "Query.Api.QueryTableIsReferencedBy",
            "CWWBQ0500I: La tabella query {0} \u00E8 oggetto di riferimento da parte della tabella {1}." },
        
        { "Query.Api.QueryTableKindIsNull",
            "CWWBQ0506E: Il parametro \"kind\" \u00E8 null, per cui non \u00E8 valido." },
        
        { "Query.Api.QueryTableNotFoundForQuery",
            "CWWBQ0511E: Impossibile trovare la tabella query {0} nel database. Di conseguenza, l''attributo richiesto non pu\u00F2 essere restituito." },
        
        { "Query.Api.QueryTableNotFoundForUndeploy",
            "CWWBQ0508E: Impossibile trovare la tabella query {0} nel database. Di conseguenza, non \u00E8 possibile annullarne la distribuzione." },
        
        { "Query.Api.QueryTableNotFoundForUpdate",
            "CWWBQ0510E: Impossibile trovare la tabella query {0} nel database. Di conseguenza, non pu\u00F2 essere aggiornata." },
        
        { "Query.Api.QueryTableParameterSql",
            "CWWBQ0008E: La seguente eccezione SQL si \u00E8 verificata durante l''impostazione del parametro {0} nell''istruzione preparata {1}: {2}." },
        
        { "Query.Api.QueryTablePreparationSql",
            "CWWBQ0007E: Si \u00E8 verificata la seguente eccezione SQL durante la preparazione dell''istruzione {0}: {1}." },
        
        { "Query.Api.SelectedAttributesInvalid",
            "CWWBQ0002E: Uno o pi\u00F9 dei seguenti attributi nell''elenco di selezione non sono validi per la tabella query {0}: {1}. I valori consentiti sono {2}." },
        
        { "Query.Api.TypeSetForSupplementalTable",
            "CWWBQ0512E: La tabella query {0} \u00E8 una tabella query supplementare. Di conseguenza, non deve essere impostato il tipo di tabella query." },
        
        { "Query.Api.UnknownQueryTable",
            "CWWBQ0001E: Il seguente nome tabella query \u00E8 sconosciuto: {0}." },
        
        { "Query.Parser.InternalLexicalError",
            "CWWBQ0621E: Si \u00E8 verificato un errore di lessico interno durante l''analisi della condizione {0}.\nDettagli dell''errore: {1}" },
        
        { "Query.Parser.LexicalError",
            "CWWBQ0620E: Si \u00E8 verificato un errore di lessico durante l''analisi della condizione {0}." },
        
        { "Query.Parser.OrderBy.InternalLexicalError",
            "CWWBQ0671E: Si \u00E8 verificato un errore di lessico interno durante l''analisi dei seguenti attributi di ordinamento: {0}. Dettagli dell''errore: {1}" },
        
        { "Query.Parser.OrderBy.LexicalError",
            "CWWBQ0670E: Si \u00E8 verificato un errore di lessico durante l''analisi dei seguenti attributi di ordinamento: \n {0}" },
        
        { "Query.Parser.OrderBy.ParsingErrorInMultiLineClauseExpectElement",
            "CWWBQ0653E: Si \u00E8 verificato un errore di sintassi nella riga {0} della colonna {1} durante l''analisi degli attributi di ordinamento a pi\u00F9 righe. L''elemento imprevisto \u00E8 {2}; l''elemento previsto \u00E8 {3}." },
        
        { "Query.Parser.OrderBy.ParsingErrorInMultiLineClauseExpectList",
            "CWWBQ0654E: Si \u00E8 verificato un errore di sintassi nella riga {0} della colonna {1} durante l''analisi degli attributi di ordinamento a pi\u00F9 righe. L''elemento imprevisto \u00E8 {2}; l''elemento previsto \u00E8 uno dei seguenti: {3}." },
        
        { "Query.Parser.OrderBy.ParsingErrorInSingleLineClauseExpectElement",
            "CWWBQ0651E: Si \u00E8 verificato un errore di sintassi nella colonna {0} durante l''analisi degli attributi di ordinamento {1}. L''elemento imprevisto \u00E8 {2}; l''elemento previsto \u00E8 {3}." },
        
        { "Query.Parser.OrderBy.ParsingErrorInSingleLineClauseExpectList",
            "CWWBQ0652E: Si \u00E8 verificato un errore di sintassi nella colonna {0} durante l''analisi degli attributi di ordinamento {1}. L''elemento imprevisto \u00E8 {2}; l''elemento previsto \u00E8 uno dei seguenti: {3}." },
        
        { "Query.Parser.OrderBy.ValidationErrorInMultiLineClause",
            "CWWBQ0902E: Errore di convalida trovato nella riga {0} colonna {1} durante la convalida degli attributi di ordinamento a pi\u00F9 righe per la tabella query ''{2}''." },
        
        { "Query.Parser.OrderBy.ValidationErrorInSingleLineClause",
            "CWWBQ0901E: Errore di convalida rilevato nella colonna {0} durante la convalida degli attributi di ordinamento ''{1}'' per la tabella query ''{2}''." },
        
        { "Query.Parser.ParsingErrorInMultiLineConditionExpectElement",
            "CWWBQ0603E: Un errore di sintassi si \u00E8 verificato alla riga {0} della colonna {1} durante l''analisi di una condizione a pi\u00F9 righe. L''elemento imprevisto \u00E8 {2}; l''elemento previsto \u00E8 {3}." },
        
        { "Query.Parser.ParsingErrorInMultiLineConditionExpectList",
            "CWWBQ0604E: Un errore di sintassi si \u00E8 verificato alla riga {0} della colonna {1} durante l''analisi di una condizione a pi\u00F9 righe. L''elemento imprevisto \u00E8 {2}; l''elemento previsto \u00E8 uno dei seguenti: {3}." },
        
        { "Query.Parser.ParsingErrorInSingleLineConditionExpectElement",
            "CWWBQ0601E: Si \u00E8 verificato un errore di sintassi nella colonna {0} durante l''analisi della condizione {1}. L''elemento imprevisto \u00E8 {2}; l''elemento previsto \u00E8 {3}." },
        
        { "Query.Parser.ParsingErrorInSingleLineConditionExpectList",
            "CWWBQ0602E: Si \u00E8 verificato un errore di sintassi nella colonna {0} durante l''analisi della condizione {1}. L''elemento imprevisto \u00E8 {2}; l''elemento previsto \u00E8 uno dei seguenti: {3}." },
        
        { "Query.Parser.ValidationErrorInMultiLineCondition",
            "CWWBQ0702E: Si \u00E8 verificato un errore alla riga {0} della colonna {1} durante la convalida di una condizione a pi\u00F9 righe per la tabella query {2}." },
        
        { "Query.Parser.ValidationErrorInSingleLineCondition",
            "CWWBQ0701E: Si \u00E8 verificato un errore nella colonna {0} durante la convalida della condizione {1} per la tabella query {2}." },
        
        { "Query.Validation.AttachedBuiltInNotAllowed",
        "CWWBQ1026E: La tabella query predefinita associata ''{0}'' non deve essere utilizzata con la tabella query predefinita primaria ''{1}''." },
        
        { "Query.Validation.AuthorizationOnCustomTable",
        "CWWBQ1019W: L''elemento di autorizzazione sulla tabella query aggiuntiva ''{0}'' potrebbe avere un comportamento imprevisto." },
        
        { "Query.Validation.BPCAuthorizationWithNoContent",
        "CWWBQ1046E: La tabella query ''{0}'' richiede un''autorizzazione bpc. ma nessuna opzione tra everybody, individual, group \u00E8 stata selezionata." },
        
        { "Query.Validation.BPCSchemaOnCustomTable",
        "CWWBQ1031W: La tabella query aggiuntiva ''{0}'' utilizza lo schema bpc: ''{1}''." },
        
        { "Query.Validation.BuiltInQueryTableNameUsed",
        "CWWBQ1006E: Il nome della tabella query ''{0}'' \u00E8 gi\u00E0 utilizzato. Fornire un nome univoco." },
        
        { "Query.Validation.BuiltInQueryTableNotAllowed",
        "CWWBQ1017E: La tabella query ''{0}'' non \u00E8 di tipo predefinita. Ci\u00F2 non \u00E8 supportato. (I tipi supportati sono tabelle query composte e aggiuntive)" },
        
        { "Query.Validation.ColumnNameCaseMismatch",
            "CWWBQ0714E: Il nome attributo {0} per la tabella query {1} \u00E8 specificato con maiuscole/minuscole non corrette. Il formato corretto delle lettere per il nome \u00E8 {2}." },
        
        { "Query.Validation.ColumnNameCaseMismatchWI",
            "CWWBQ0715E: Il nome attributo {0} per la tabella query {1} \u00E8 specificato con maiuscole/minuscole non corrette. Il formato corretto delle lettere per il nome \u00E8 {2}." },
        
        { "Query.Validation.ColumnNameIsReservedKeyword",
        "CWWBQ1035E: Il nome di attributo ''{0}'' \u00E8 una parola chiave del database riservata. Ci\u00F2 non \u00E8 supportato" },
        
        { "Query.Validation.ColumnNameIsUpperCase",
        "CWWBQ1039E: Il nome di attributo ''{0}'' non \u00E8 in maiuscolo." },
        
        { "Query.Validation.ColumnNameLength",
        "CWWBQ1037E: Il nome di attributo ''{0}'' presenta ''{1}'' carattere. I nomi di attributo devono essere limitati a {2} caratteri." },
        
        { "Query.Validation.ColumnNameNotValid",
        "CWWBQ1036E: Il nome di attributo ''{0}'' non \u00E8 valido." },
        
        { "Query.Validation.ColumnReferenceNotCorrect",
        "CWWBQ1025E: Impossibile trovare l''attributo di riferimento ''{1}'' nella tabella query di riferimento ''{2}''.(attributo ''{0}'')" },
        
        { "Query.Validation.ColumnReferenceNotSupported",
        "CWWBQ1020E: L''attributo ''{0}'' non deve fare riferimento ad un altro attributo. (tabella query aggiuntiva ''{1}'')" },
        
        { "Query.Validation.ColumnReferenceToWorkItem",
        "CWWBQ1024E: L''attributo ''{0}'' fa riferimento al riferimento della tabella query WORK_ITEM. Ci\u00F2 non \u00E8 supportato." },
        
        { "Query.Validation.ColumnReferencedQueryTableNotDefined",
        "CWWBQ1009E: La tabella query di riferimento ''{0}'' non \u00E8 definita. (attributo ''{1}'')." },
        
        { "Query.Validation.ColumnReferencedQueryTableReferenceMissing",
        "CWWBQ1041E: L''attributo ''{0}'' non definisce un riferimento ad una tabella query." },
        
        { "Query.Validation.ColumnTypeOnReferenceSet",
        "CWWBQ1027E: Un attributo di riferimento non deve definire un tipo (attributo ''{0}'')." },
        
        { "Query.Validation.ColumnValueCaseMismatch",
            "CWWBQ0733E: Il valore {0} per l''attributo {1} della tabella query {2} \u00E8 specificato utilizzando maiuscole/minuscole non corrette. Il formato corretto delle lettere per il valore \u00E8 {3}." },
        
        { "Query.Validation.ColumnValueCaseMismatchWI",
            "CWWBQ0734E: Il valore {0} per l''attributo {1} della tabella query {2} \u00E8 specificato utilizzando maiuscole/minuscole non corrette. Il formato corretto delle lettere per il valore \u00E8 {3}." },
        
        { "Query.Validation.ConstantReferenceNotAllowed",
        "CWWBQ1029E: L''attributo ''{0}'' specifica un riferimento costante. Ci\u00F2 non \u00E8 consentito." },
        
        { "Query.Validation.DuplicateColumnName",
        "CWWBQ1013E: Il nome attributo ''{0}'' non \u00E8 univoco." },
        
        { "Query.Validation.DuplicateJoin", 
        "CWWBQ1047E: Esiste gi\u00E0 un''altra unione con la tabella query ''{0}''. Ci\u00F2 non \u00E8 supportato." },

        { "Query.Validation.DuplicateQuerytableRefId",
        "CWWBQ1016E: Il riferimento alla tabella query ''{0}'' non \u00E8 univoco." },
        
        { "Query.Validation.EmptyListOfValidColumnNames",
            "CWWBQ0710E: \u00C8 stato trovato un elenco vuoto di nomi attributo per la tabella query {0}." },
        
        { "Query.Validation.EmptyListOfValidColumnNamesWI",
            "CWWBQ0711E: \u00C8 stato trovato un elenco vuoto di nomi attributo per la tabella query {0}." },
        
        { "Query.Validation.EmptyListOfValidValues",
        "CWWBQ0720E: \u00C8 stato trovato il valore simbolico {2}, ma i valori degli attributi simbolici non sono consentiti per l''attributo {0} della tabella query {1}." },
        
        { "Query.Validation.EmptyListOfValidValuesWI",
        "CWWBQ0721E: \u00C8 stato trovato il valore simbolico {2}, ma i valori degli attributi simbolici non sono consentiti per l''attributo {0} della tabella query {1}." },
        
        { "Query.Validation.IncorrectJoinReference",
        "CWWBQ1021E: La tabella query ''{0}'' definisce un''unione tra essa e la tabella query ''{1}''. L''unione sulla tabella query di riferimento alla tabella query corrente non si trova sullo stesso attributo." },
        
        { "Query.Validation.InvalidColumnName",
            "CWWBQ0712E: Il nome attributo {0} non \u00E8 valido per la tabella query {1}.\nI nomi attributo validi per questa tabella sono \n {2}." },
        
        { "Query.Validation.InvalidColumnNameWI",
            "CWWBQ0713E: Il nome attributo {0} per la tabella query {1} non \u00E8 valido.\nI nomi attributo validi per questa tabella sono \n {2}." },
        
        { "Query.Validation.InvalidColumnNameWICondition",
            "CWWBQ0716E: Il nome attributo {0} non \u00E8 valido. \nI nomi attributo validi in questo contesto sono \n{1}." },
        
        { "Query.Validation.InvalidTSValue",
            "CWWBQ0750E: Valore data/ora errato {0} trovato; la data/ora avr\u00E0 il seguente aspetto in questo esempio:\n TS(''2008-07-31T17:43:29'')." },
        
        { "Query.Validation.InvalidValue",
            "CWWBQ0731E: Il valore {0} per l''attributo {1} della tabella query {2} non \u00E8 valido. \nI valori validi per questo attributo sono \n{3}." },
        
        { "Query.Validation.InvalidValueWI",
            "CWWBQ0732E: Il valore {0} per l''attributo {1} della tabella query {2} non \u00E8 valido. \nI valori validi per questo attributo sono \n{3}." },
        
        { "Query.Validation.JoinBetweenPrimaryAttached",
            "CWWBQ1023E: La tabella query di riferimento associata ''{0}'' non specifica un''unione alla tabella query di riferimento primaria ''{1}''." },
        
        { "Query.Validation.JoinColumnNotFound",
        "CWWBQ1042E: Impossibile rilevare l''attributo di riferimento ''{0}'' nell''unione." },
        
        { "Query.Validation.JoinColumnNotSet",
        "CWWBQ1043E: L''unione non definisce un attributo (numero di unione {0})."},

        { "Query.Validation.JoinConditionSet",
        "CWWBQ1028E: La tabella query ''{0}'' definisce un''unione che imposta una condizione. Ci\u00F2 non \u00E8 supportato." },
        
        { "Query.Validation.JoinTargetColumnNotSet",
        "CWWBQ1045E: L''unione non definisce un attributo di destinazione (numero di unione {0})."},

        { "Query.Validation.JoinTargetNotBuiltIn",
        "CWWBQ1022E: La tabella query ''{0}'' non stabilisce un''unione con una tabella query non predefinita (tabella query di riferimento ''{1}'')." },
        
        { "Query.Validation.JoinTargetNotSet",
        "CWWBQ1044E: L''unione non definisce una destinazione (numero di unione {0})."},
        
        { "Query.Validation.JoinsNotAllowedOnBpcManaged",
        "CWWBQ1018E: Impossibile utilizzare le unioni nella tabella query composta ''{0}''. Le unioni sono consentite soltanto nelle tabelle query aggiuntive." },
        
        { "Query.Validation.NoColumnsDefined", "CWWBQ1015W: Nessun attributo definito." },
        
        { "Query.Validation.NoNameOnCustomTable",
        "CWWBQ1040E: La tabella query aggiuntiva ''{0}'' non specifica un nome della tabella database." },
        
        { "Query.Validation.NoQueryTableRefsDefined", "CWWBQ1014W: Non viene definito alcun riferimento alla tabella query." },
        
        { "Query.Validation.NoSchemaOnCustomTable",
        "CWWBQ1030W: La tabella query aggiuntiva ''{0}'' non specifica uno schema." },
        
        { "Query.Validation.OrderBy.ColumnNameCaseMismatch",
            "CWWBQ0914E: Nome di attributo ''{0}'' per la tabella query ''{1}'' specificato nel formato di testo errato.\nIl formato di testo valido per questo attributo \u00E8 ''{2}''." },
        
        { "Query.Validation.OrderBy.ColumnNameCaseMismatchWI",
            "CWWBQ0915E: Nome di attributo ''{0}'' per la tabella query ''{1}'' specificato nel formato di testo errato.\nIl formato di testo valido per questo attributo \u00E8 ''{2}''." },
        
        { "Query.Validation.OrderBy.EmptyListOfValidColumnNames",
            "CWWBQ0910E: Elenco vuoto dei nomi di attributo validi rilevato per la tabella query ''{0}''." },
        
        { "Query.Validation.OrderBy.EmptyListOfValidColumnNamesWI",
            "CWWBQ0911E: Elenco vuoto dei nomi di attributo validi rilevato per la tabella query ''{0}''." },
        
        { "Query.Validation.OrderBy.InvalidColumnName",
            "CWWBQ0912E: Nome di attributo non valido ''{0}'' rilevato per la tabella query ''{1}''.\nI nomi di attributo validi per questa tabella query sono:\n{2}." },
        
        { "Query.Validation.OrderBy.InvalidColumnNameWI",
            "CWWBQ0913E: Nome di attributo non valido ''{0}'' rilevato per la tabella query ''{1}''.\nI nomi di attributo validi per questa tabella query sono:\n{2}." },
        
        { "Query.Validation.OrderBy.UnexpectedException",
        "CWWBQ0999E: Errore di convalida degli attributi di ordinamento imprevisto: ''{0}''." },
        
        { "Query.Validation.PrimaryQueryTableReferenceCustomTable",
        "CWWBQ1011E: Il riferimento alla tabella query primario ''{0}'' fa riferimento alla tabella query aggiuntiva ''{1}''. Ci\u00F2 non \u00E8 supportato." },
        
        { "Query.Validation.PrimaryQueryTableReferenceMissing",
        "CWWBQ1008E: La tabella query composta ''{0}'' deve presentare un riferimento alla tabella query primario." },
        
        { "Query.Validation.PrimaryQueryTableReferenceNotUnique",
        "CWWBQ1007E: La tabella query composta ''{0}'' contiene pi\u00F9 riferimenti alla tabella query primari (riferimenti: ''{1}'')" },
        
        { "Query.Validation.QueryTableNameIsReservedKeyword",
        "CWWBQ1032E: Il nome della tabella query ''{0}'' \u00E8 una parola chiave del database riservata. Ci\u00F2 non \u00E8 supportato" },
        
        { "Query.Validation.QueryTableNameIsUpperCase",
        "CWWBQ1038E: Il nome della tabella query ''{0}'' non \u00E8 in maiuscolo." },
        
        { "Query.Validation.QueryTableNameLength",
        "CWWBQ1034E: Il nome della tabella query ''{0}'' presenta ''{1}'' carattere. I nomi della tabella query devono essere limitati a {2} caratteri." },
        
        { "Query.Validation.QueryTableNameNotValid",
        "CWWBQ1033E: Il nome della tabella query ''{0}'' non \u00E8 valido." },
        
        { "Query.Validation.QueryTableReferenceBPCManaged",
        "CWWBQ1012E: Il riferimento alla tabella query ''{0}'' fa riferimento alla tabella query composta ''{1}''. Ci\u00F2 non \u00E8 supportato." },
        
        { "Query.Validation.ReferencedQueryTableNotFound",
        "CWWBQ1010E: La tabella query di riferimento ''{0}'' non \u00E8 stata trovata (riferimento alla tabella query ''{1}'' )." },
        
        { "Query.Validation.SpecialValueNotSupported",
            "CWWBQ0751E: Il valore speciale {0} non \u00E8 supportato nel contesto delle tabelle query." },
        
        { "Query.Validation.SyntacticalErrorFound", 
            "CWWBQ1004E: \u00C8 stato rilevato un errore di sintassi (riga: {0}, attributo: {1}): {2}" },
        
        { "Query.Validation.SyntacticalWarningFound",
            "CWWBQ1005W: \u00C8 stata rilevata un''avvertenza di sintassi (riga: {0}, attributo: {1}): {2}" },
        
        { "Query.Validation.UnexpectedException", "CWWBQ0899E: Errore di convalida della condizione imprevisto: ''{0}''." },
        
        { "Query.Validation.UnexpectedType",
        "CWWBQ0749E: Errore durante il confronto del tipo di operando ''{0}'' e del tipo di attributo ''{1}'' della tabella query ''{2}'' poich\u00E9 non \u00E8 stato possibile determinare il tipo di tale attributo." },
        
        { "Query.Validation.UnexpectedTypeExpectedBinary",
        "CWWBQ0744E: Corrispondenza assente di tipo: \u00E8 stato trovato l''operando ''{0}'' ma \u00E8 stato previsto il valore binario durante il confronto di questo operando a fronte dell''attributo ''{1}'' della tabella query ''{2}''." },
        
        { "Query.Validation.UnexpectedTypeExpectedBoolean",
        "CWWBQ0746E: Corrispondenza assente di tipo: \u00E8 stato trovato l''operando ''{0}'' ma \u00E8 stato previsto il valore booleano durante il confronto di questo operando a fronte dell''attributo ''{1}'' della tabella query ''{2}''." },
        
        { "Query.Validation.UnexpectedTypeExpectedData",
        "CWWBQ0747E: Corrispondenza assente di tipo: \u00E8 stato trovato l''operando ''{0}'' ma \u00E8 stato previsto il valore dati durante il confronto di questo operando a fronte dell''attributo ''{1}'' della tabella query ''{2}''." },
        
        { "Query.Validation.UnexpectedTypeExpectedFloat",
        "CWWBQ0742E: Corrispondenza assente di tipo: \u00E8 stato trovato l''operando ''{0}'' ma \u00E8 stato previsto il valore numerico durante il confronto di questo operando a fronte dell''attributo ''{1}'' della tabella query ''{2}''." },
        
        { "Query.Validation.UnexpectedTypeExpectedID",
        "CWWBQ0740E: Corrispondenza assente di tipo: \u00E8 stato trovato l''operando ''{0}'' ma \u00E8 stato previsto il valore ID durante il confronto di questo operando a fronte dell''attributo ''{1}'' della tabella query ''{2}''." },
        
        { "Query.Validation.UnexpectedTypeExpectedInteger",
        "CWWBQ0745E: Corrispondenza assente di tipo: \u00E8 stato trovato l''operando ''{0}'' ma \u00E8 stato previsto il valore numerico durante il confronto di questo operando a fronte dell''attributo ''{1}'' della tabella query ''{2}''." },
        
        { "Query.Validation.UnexpectedTypeExpectedString",
        "CWWBQ0741E: Corrispondenza assente di tipo: \u00E8 stato trovato l''operando ''{0}'' ma \u00E8 stato previsto il valore stringa durante il confronto di questo operando a fronte dell''attributo ''{1}'' della tabella query ''{2}''." },
        
        { "Query.Validation.UnexpectedTypeExpectedTimestamp",
        "CWWBQ0743E: Corrispondenza assente di tipo: \u00E8 stato trovato l''operando ''{0}'' ma \u00E8 stato previsto il valore data/ora durante il confronto di questo operando a fronte dell''attributo ''{1}'' della tabella query ''{2}''." },
        
        { "Query.Validation.ValidationExceptionIsNotValid",
        "CWWBQ1003E: Modello della tabella query ''{0}'' convalidato con {1} errori, {2} avvertenze e {3} informazioni: {4}" },
        
        { "Query.Validation.ValidationIsNotValid", 
        "CWWBQ1002E: Il modello della tabella query convalidato ''{0}'' con {1} errori, {2} avvertenze, {3} informazioni." },
        
        { "Query.Validation.ValidationIsValid",
        "CWWBQ1001I: Modello della tabella query ''{0}'' convalidato correttamente: {1} avvertenze, {2} informazioni." },
        
        { "Query.Validation.WrongJoinColumnType",
        "CWWBQ1048E: Il tipo dell''attributo non corrisponde all''attributo unito. (tipo dell''attributo ''{0}'', tipo dell''attributo unito ''{1}'', numero di unione ''{2}'')" },
        
        { "ReferenceToAuthorizationNotAllowed", "CWWBQ0325E: Il riferimento agli attributi di autorizzazione {0} non \u00E8 consentito." },
        
        { "SortAttributes.InvalidForEntityQuery", "CWWBQ0326E: I seguenti attributi di ordinamento specificati per una query entit\u00E0 non sono validi: {0}." },
        
        { "SortAttributes.Parse",
            "CWWBQ0323E: Il seguente errore si \u00E8 verificato durante l''analisi degli attributi di ordinamento {0}: {1}." },
        
        { "SortAttributes.Parse.Warning",
            "CWWBQ0324W: Le seguenti avvertenze sono state restituite durante l''analisi degli attributi di ordinamento {0}: {1}." },
        
        { "SourceAttributeFilterInvalid", "CWWBQ0327E: Il filtro degli attributi di origine {0}, specificato per le opzioni dei metadati, non \u00E8 valido." },
        
        { "Sql", "CWWBQ0300E: \u00C8 stata restituita la seguente eccezione SQL: {0}." } };
}
