/*
 * Supplies the Kazakh-language command-line messages as a ListResourceBundle, which Java's
 * ResourceBundle lookup picks for the "kk" locale from the class-name suffix. The base bundle's
 * own lookup fetches the key-to-text pairs through getContents. Keys not listed here fall back to
 * the parent bundle in the usual ResourceBundle chain.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * Adds no state or behaviour of its own beyond the table. Keys must match those the base bundle
 * defines so that callers asking by key get this translation instead of the fallback.
 */
public class CommandLineMessages_kk extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this lazily on the first lookup and builds its key map from the
     * result. A null key or value in the table would make that load throw.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the same static array on every call. Reading the field here is valid even though
        // it is declared below, because static initialisation finishes before any instance method
        // runs.
        return resources;
    }
    
    /**
     * Each row is a key/text pair. The trailing digit of a key equals the number of positional
     * placeholders in its text: ERROR_CMDLN_LIST_TYPE_2 carries {0} and {1}, and every _0 key
     * carries none. Every text starts with an EJPRC code whose final letter, E or W, matches the
     * ERROR or WARN key prefix. Rows are sorted by key, but lookup goes through a map, so order
     * has no effect. A repeated key would silently replace the earlier row.
     */
    static private final Object[][] resources = {
        {"ERROR_CMDLN_AUTHN_FAILURE_0", "EJPRC0001E: Бағдарламаны жіберу түпнұсқалық растаманың қатесі себепті орындалмады."},
        {"ERROR_CMDLN_AUTHN_HANDLER_1", "EJPRC0017E: Көрсетілген түпнұсқалық растаманың {0} өңдегіші жасалмайды."},
        {"ERROR_CMDLN_BAD_CONFIG_1", "EJPRC0005E: Пәрмен бір немесе бірнеше конфигурация қателерімен сәтсіз болды.  Мәліметтер үшін журналды көріңіз: ({0})."},
        {"ERROR_CMDLN_BODY_INVALID_JSON_0", "EJPRC0029E: Негізгі мәтін мазмұны жарамды JSON файлы емес."},
        {"ERROR_CMDLN_CLIENT_PROVIDER_0", "EJPRC0018E: Таңдалған клиент провайдерін жасау мүмкін емес."},
        {"ERROR_CMDLN_CMD_FAILED_0", "EJPRC0006E: Пәрмен ерекше жағдаймен сәтсіз болды."},
        {"ERROR_CMDLN_CMD_FAILED_1", "EJPRC0004E: Пәрмен бір немесе бірнеше қателермен сәтсіз болды.  Мәліметтер үшін журналды көріңіз: ({0})."},
        {"ERROR_CMDLN_CMD_FAILED_LOG_0", "EJPRC0007E: Пәрмен ерекше жағдаймен сәтсіз болды.  Толық ақпарат алу үшін, sp-cmdln.log файлын қараңыз."},
        {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: {0} конфигурация мәні жолдың жиымы болуы керек."},
        {"ERROR_CMDLN_CONFIG_BOOLEAN_1", "EJPRC0010E: {0} конфигурация мәні логикалық болуы керек."},
        {"ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: Конфигурация файлы бар және алдын ала жазу рұқсат етілмеді."},
        {"ERROR_CMDLN_CONFIG_INTEGER_1", "EJPRC0011E: {0} конфигурация мәні бүтін сан болуы керек."},
        {"ERROR_CMDLN_CONFIG_JSON_1", "EJPRC0012E: {0} конфигурация мәні JSON нысаны болуы керек."},
        {"ERROR_CMDLN_CONFIG_STRING_1", "EJPRC0013E: {0} конфигурация мәні жол болуы керек."},
        {"ERROR_CMDLN_CONFIG_URL_1", "EJPRC0014E: {0} конфигурация мәні URL мекен-жайы болуы керек."},
        {"ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: Тек қана {0}, {1}, немесе {2} мәндерінің біреуі мазмұндыжылжытатын кезде көрсетілуі керек."},
        {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: Қате {0} конфигурация файлын жүктеуде"},
        {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: Мұрағат мазмұнды кірістіру барысындағы ерекше жағдай.  Шығарып алынған файлдардың тізімі таза болмауы мүмкін."},
        {"ERROR_CMDLN_LIST_FAILED_0", "EJPRC0021E: Нысандар тізімі бір немесе бірнеше қатемен орындалмады."},
        {"ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: Нысан тізімі сәтсіз болды.  Күтілген негізгі мәтіннің мазмұнын алмады."},
        {"ERROR_CMDLN_LIST_TYPE_2", "EJPRC0020E: Тізім нысанының түрі не {0} мәні немесе {1} мәні болуы керек."},
        {"ERROR_CMDLN_LOG_INIT_FAILED_0", "EJPRC0026E: Журнал файлының баптандырылуы сәтсіз болды.  Қалыпты қатеге кіру."},
        {"ERROR_CMDLN_MALFORMED_COMMAND_1", "EJPRC0002E: Дұрыс құрылмаған пәрмен: {0}"},
        {"ERROR_CMDLN_MISSING_ARG_2", "EJPRC0037E: {0} мәні {1} мәнімен бірге тіркелімде мазмұнды жылжытатын кезде қолданылуы керек."},
        {"ERROR_CMDLN_MISSING_ARG_3", "EJPRC0035E: {0}, {1}, немесе {2} мәндерінің біреуі мазмұнды жылжытатын кезде көрсетілуі керек."},
        {"ERROR_CMDLN_MISSING_HTML_1", "EJPRC0032E: Көрсетілген негізгі HTML файлы түбір қалтада жоқ: {0}"},
        {"ERROR_CMDLN_MISSING_ZIP_1", "EJPRC0033E: Көрсетілген алдын ала құрылған ZIP файлы жоқ: {0}"},
        {"ERROR_CMDLN_NO_HTML_ZIP_1", "EJPRC0034E: Алдын ала құрылған ZIP файлы көрсетілген негізгі HTML файлын қамтымайды: {0}"},
        {"ERROR_CMDLN_NO_VPS_0", "EJPRC0023E: Ешқандай виртуалды портал даналары табылмады."},
        {"ERROR_CMDLN_NO_WCM_PROJECTS_0", "EJPRC0024E: Ешқандай WCM жобалар табылмады."},
        {"ERROR_CMDLN_PUSH_FAILED_0", "EJPRC0028E: Бағдарламаны жіберу бір немесе бірнеше қатемен орындалмады."},
        {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0", "EJPRC0030E: Бағдарлама жылжытуы сәтсіз болды.  Күтілген негізгі мәтіннің мазмұнын алмады."},
        {"ERROR_CMDLN_PUSH_REQUIRES_APP_0", "EJPRC0031E: Мазмұн жылжуы алдын ала құрылған ZIP немесе жарамды түбір қалтаны талап етеді."},
        {"ERROR_CMDLN_RESPONSE_PARSE_0", "EJPRC0019E: Жауап беру негізгі мәтінінің талдануы сәтсіз болды."},
        {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0", "EJPRC0038E: Жадты тазалау кезінде қате орын алды."},
        {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: Анықталмаған пәрменнің жол опциялары: {0}"},
        {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: Көрсетілген түбір қалта жоқ; жалғастыру әрекеті."},
        {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: Анықталмаған пәрмен жолының опциясын елемеу: {0} {1}"},
        {"WARN_CMDLN_LOG_STDERR_0", "EJPRC0027W: Журнал қалыпты қатеге жазылды."},
    };
    
}
