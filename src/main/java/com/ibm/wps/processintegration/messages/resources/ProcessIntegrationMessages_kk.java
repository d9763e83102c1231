/*
 * Supplies the locale-specific text for the process-integration error messages as fixed key–value
 * pairs that Java's resource-bundle lookup serves. When a caller asks ResourceBundle.getBundle for
 * the base name with a locale whose language is "kk", this class is selected by its name suffix,
 * and keys it lacks fall back to the parent bundle in the chain. The only state is the static
 * table, which getContents hands to ListResourceBundle, and that class builds its lookup from it.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle does the lookup, caching and parent fallback, so this subclass only has to
 * supply the table. A key found neither here nor in any parent makes getString throw
 * MissingResourceException.
 */
public class ProcessIntegrationMessages_kk extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it first needs a key and copies every row into its own
     * map, reading index 0 as the key and index 1 as the value. The array itself is returned, not
     * a copy, and its rows are already filled because static fields are set when the class loads,
     * before any instance method can run.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is a two-element pair: a String key and its message text. In every row, the number
     * at the end of the key equals the number of distinct placeholders in the text. For example,
     * TASK_PAGE_MAPPING_CREATION_FAILED_4 uses {0} through {3}, and the _0 keys use none, so
     * callers must pass that many arguments. Placeholders need not appear in numeric order;
     * PROPERTYNOTSET_2 puts {1} before {0} to suit the sentence. If the text is formatted with
     * java.text.MessageFormat, each doubled single quote, as in ''{0}'', prints as one quote and
     * the placeholder is still filled. Each text starts with an EJPTI code ending in E, and rows
     * are sorted by key, not by that code.
     */
    private static final Object[][] resources = { 
            {"CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: ''{0}'' функциясы шақырылғанда, байланыс қатесі орын алды."}, 
            {"CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: ''{0}'' класында мәтінмән жоқ."}, 
            {"CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: ''{0}'' класының мәтінмәні ''{2}'' класы күткен ''{1}'' түріне сәйкес келмейді."}, 
            {"CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: Пәрменнің орындалуы көп дегенде ''{0}'' элементті күтуде, бірақ нақты саны - ''{1}''."}, 
            {"CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: Ешбір элемент таңдалмады."}, 
            {"CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: Сұралған әрекет үшін рұқсат қажет."}, 
            {"CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: ''{1}'' класының нысанында ''{0}'' сипаты орнатылмаған."}, 
            {"CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: ''{0}'' пәрмені орындалатын нысанның түрі - ''{1}'', бірақ ''{2}'' түрі күтіледі."}, 
            {"CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: ''{0}'' тапсырма үлгісі ad hoc тапсырма үлгісі болып табылмайды."}, 
            {"CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: ''{0}'' шақырылғанда, қате қайтарылды."}, 
            {"CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: ''{0}'' сұрауы жасалып жатқанда, қате орын алды."}, 
            {"CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: ''{0}'' шақырылғанда, қате орын алды."}, 
            {"CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: ''{0}'' сұрауы жасалып жатқанда, қате орын алды."}, 
            {"CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: ''{0}'' үлгісі үшін өңдеу мысалын бастау үшін пайдаланушының рұқсаты болу керек."}, 
            {"CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: Жарамдылық мерзімінің басы ''{1}'' болатын ''{0}'' өңдеу үлгісін табу мүмкін болмады."}, 
            {"CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: ''{0}'' өңдеу үлгісі үшін қол жетімді SVG көрсетілімі жоқ."}, 
            {"ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: Негізгі ресурсқа қосылу барысында біраз байланыс ерекшелігі орын алды."}, 
            {"ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: Уақытша бетті жою мүмкін болмады."}, 
            {"ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: Бағытту өзгерту таңдауын орнату мүмкін болмады."}, 
            {"ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: Негізгі нысан EJB жасау әрекеті сәтсіз болды."}, 
            {"ERROR_IO_EXCEPTION_0", "EJPTI0006E: Біраз IOException ерекшелігі орын алды."}, 
            {"ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: Біраз ModelException ерекшелігі орын алды."}, 
            {"ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: JNDI атының ажыратымдылығында біраз қателер орын алды."}, 
            {"INVALID_TASK_PAGE_IDENTIFIER_1", "EJPTI0013E: Берілген тапсырма бетінің {0} сілтемесі ObjectID порталына немесе бірегей атауға шешілмейді."}, 
            {"INVALID_TASK_PAGE_MAPPING_CONFIG_1", "EJPTI0024E: {0} тапсырма бетінің теңшелімін WP Config қызметінен оқу барысында қате орын алды. Бұл жазба еленбейді."}, 
            {"LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: Жергілікті EJB {0} пайдалану мүмкін емес."}, 
            {"PROCESS_ENGINE_CONFIG_NOT_FOUND_1", "EJPTI0012E: {0} деген өңдеу машинасының теңшелімін табу мүмкін болмады."}, 
            {"QUERY_FAILED_ERROR_2", "EJPTI0010E: {1} қызметінде {0} сұрауын өңдеу мүмкін емес."}, 
            {"QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: {0} API {1} орналасуында табылмады"}, 
            {"REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: Қашықтағы EJB {0} пайдалану мүмкін емес."}, 
            {"REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: {0} API интерфейсі табылмады."}, 
            {"TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: {0} тапсырма бетіне және тапсырма үлгісінің {1} идентификаторына арналған тапсырма бетінің салыстырмасын жасау мүмкін болмады."}, 
            {"TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: {0} тапсырма бетіне, {1} бағдарлама атына, {2} аттар кеңістігіне және {3} тапсырма үлгісінің атауына арналған тапсырма бетінің салыстырмасын жасау мүмкін болмады."}, 
            {"TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: {0} тапсырма бетінің салыстырмасын жою мүмкін болмады."}, 
            {"TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: {0} нысан идентификаторымен анықталатын тапсырма бетінің салыстырмасын дерекқордан шығару мүмкін болмады."}, 
            {"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: {0} бағдарламасына арналған тапсырма бетінің салыстырмаларын дерекқордан шығару мүмкін болмады."}, 
            {"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: {0} тапсырма бетіне арналған тапсырма бетінің салыстырмаларын дерекқордан шығару мүмкін болмады."}, 
            {"TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: {0} тапсырма үлгісінің атауымен анықталатын тапсырма бетінің салыстырмасын дерекқордан шығару мүмкін болмады."}, 
            {"TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: {0} бағдарлама атымен, {1} аттар кеңістігімен және {2} тапсырма үлгісінің атауымен анықталатын тапсырма бетінің салыстырмасын дерекқордан шығарумүмкін болмады."}, 
            {"TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: {0} нысан идентификаторымен анықталатын тапсырма бетінің салыстырмасын дерекқордан табу мүмкін болмады."}, 
            {"TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: {0} тапсырма бетінің салыстырмасын жаңарту мүмкін болмады."}, 
        };

}
