/*
 * Supplies the Kazakh-language text for a set of error, warning and informational messages, keyed
 * by fixed identifiers. The class is a list-based resource bundle: the Java resource framework
 * calls getContents, which hands back the static key/value table below. Each value starts with a
 * message code followed by the localized sentence, and many contain numbered placeholders such as
 * {0} and {1} that a caller fills in with runtime values. Most keys end in a digit equal to the
 * number of placeholders in their text; for example, USER_NOT_CREATED_2 carries {0} and {1}.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * The _kk suffix follows the ResourceBundle naming convention, so ResourceBundle.getBundle picks
 * this class when the requested locale's language is Kazakh. Keys not found here are looked up in
 * the parent bundle chain that the framework attaches, normally the base bundle of the same
 * family.
 */
public class Messages_kk extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this on the first key lookup and copies the rows into its own map.
     * The array itself is not read again after that, so changing it later would not change the
     * messages this bundle returns.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so any caller that writes
        // into it changes the table seen by every later call to getContents.
        return resources;
    }

    /**
     * Each row is a two-element pair of key and message text. The base class rejects a row whose
     * key or value is null with a NullPointerException. If a key appeared twice, the later row
     * would replace the earlier one. Row order does not affect lookup, because the rows are hashed
     * by key. The trailing comma after the last row is legal in a Java array initializer.
     * Placeholder indices must stay in step with the arguments callers pass. For example,
     * ATTRIBUTE_VALIDATION_TOO_LONG_4 expects four values, {0} through {3}, while the keys ending
     * in _0 expect none.
     */
    private static final Object[][] resources =
    {
        { "ADD_FAILED_1", "EJPSG0010E: {0} тобына әкімші(лер) қосылмады.. Олар түрлі репозиторийлерде болуы мүмкін, яғни жарамсыз."},
        { "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: {0} төлсипаты {1} пайдаланушысында орнатылып қойған"},
        { "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: Көрсетілген төлсипаттардыі біреуі бұл мүше түрі үшін анықталмаған. {0}"},
        { "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: {1} ішіндегі {0} төлсипатының бір немесе бірнеше таңбасы рұқсат етілген таңбаларға сәйкес келмейді. Сипат таңбаларының жинағы {2} мәніне орнатылды, кеңейтім - {3}."},
        { "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: {1} ішіндегі {0} төлсипаты орнатылмаған. Бұл - міндетті төлсипат."},
        { "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: {0} төлсипатының {1} ішіндегі мөлшері тыс үлкен. {2} таңба орнатылды, бірақ {3} ең көп деп анықталды."},
        { "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: {0} төлсипатының {1} ішіндегі мөлшері тым қысқа. {2} таңба орнатылды, бірақ {3} ең аз деп анықталды."},
        { "ATTRIBUTE_VALUE_MISSING_1", "EJPSG0054E: Көрсетілген төлсипаттардың біреуі үшін бірде-бір мән өткен жоқ. {0}"},
        { "CLEANUP_OF_USER_FAILED_1", "EJPSG0038W: {0} пайдаланушысын репозиторийден жою мүмкін болмады."},
        { "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Деректер серверінің ақауы {0}"},
        { "DEFAULT_PARENT_NOT_IN_REALM_2", "EJPSG0041E: {0} саласы мен {1} нысан түріне арналған әдепкі бастапқы DN салаға жатпайды."},
        { "DEFAULT_VAULES_USED_1", "EJPSG0016I: Растау ережелерін алу кезінде қате орын алды. Жүйе әдепкі мәндерді пайдаланды.{0}"},
        { "DELETE_FAILED_1", "EJPSG0011E: {0} атты әкімші жойылмады."},
        { "DN_TOO_LONG_0", "EJPSG0045E: Серверде пайдаланушы жасалды, бірақ DN портал үшін тым ұзын."},
        { "ENTITY_TYPES_NOT_MATCHING_2", "EJPSG0053E: Puma VMM ішінен {0} нысан түріне сұрау жасады, бірақ {1} алды."},
        { "ERROR_RETRIEVING_REALM_0", "EJPSG0024E: Саланы шығару кезінде ерекшелік орын алды."},
        { "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: Пайдаланушы бұрыннан бар ма екенін тексеру барысында ерекшелік орын алды."},
        { "FETCH_FAILED_1", "EJPSG0014E: Fetch әкімшісі сәтсіз болды {0}"},
        { "FILTER_CLASS_NOT_SPECIFIED_0", "EJPSG0042E: Сүзгі үшін сүзгі класы көрсетілмеген."},
        { "FIND_FAILED_1", "EJPSG0013E: Әкімші табылмады {0}"},
        { "ID_CHANGE_ERROR_0", "EJPSG0028E: Идентификаторды алмастырмау керек"},
        { "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: Іздеу тіркелгі деректері жарамсыз. {0}"},
        { "MEMBERID_NOT_FOUND_1", "EJPSG0003E: Сұралған {0} мүше идентификаторы жарамсыз."},
        { "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: Ерекшелейтін аты бірдей мүше бұрыннан бар. RDN төлсипаты {0}"},
        { "MEMBER_NOT_FOUND_1", "EJPSG0002E: Сұралған {0} атты мүше жоқ."},
        { "MEMBER_NOT_IN_REALM_2", "EJPSG0035W: {0} мүшесі {1} саласында жоқ."},
        { "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: {0} пайдаланушысының {1} әрекетін орындауға қажетті құқықтары жоқ"},
        { "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: Бұл мүше түрі үшін теңшелген міндетті төлсипаттардың біреуі немесе бірнешеуі көрсетілмеген. {0}"},
        { "MULTIPLE_DEFAULT_PARENT_DNS_2", "EJPSG0040E: {0} саласы мен {1} нысан түрі үшін бірнеше әдепкі бастапқы DN ангықталған."},
        { "NAME_AND_DEF_ATT_NOT_MATCH_3", "EJPSG0043E: Әдепкі {1} іздеу төлсипаты үшін көрсетілген {0} мәні {2} әкімшісінің атына сәйкес келмейді."},
        { "NOT_APPLICABLE_TO_VIRTUAL_PRINCIPAL_1", "EJPSG0049E: Бұл әдістің шақырылуына {0} виртуалды әкімшісі үшін қолдау көрсетілмейді."},
        { "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: ValidationService баптандыру мүмкін емес. UserValidator ({0}) немесеGroupValidator({1}) анықталмаған."},
        { "NO_SUCH_PAGE_3", "EJPSG0052E: Сұрау {0} бетіне жасалды, ал жарамды бет нөмірлерінің ауқымы {1} және {2} арасында."},
        { "NO_UPDATE_ON_REGISTERED_PROFILE_1", "EJPSG0051E: {0} әкімшісі үшін профиль тіркелгендіктен, жаңартуларға рұқсат жоқ."},
        { "PARENT_DN_NOT_IN_REALM_2", "EJPSG0036W: Теңшелген parentDN {0} {1} саласында жоқ."},
        { "PARENT_DN_NOT_VALID_2", "EJPSG0046E: Көрсетілген бастапқы {0} DN {1} саласы үшін жарамсыз."},
        { "RDN_MUST_NOT_CHANGE_1", "EJPSG0044E: {0} rdn төлсипатын жаңартуға қолдау көрсетілмейді."},
        { "RDN_NOT_SET_1", "EJPSG0048E: Жаңа пайдаланушыны жасаанда, {0} rdn төлсипатын орнату керек."},
        { "REALM_NOT_DEFINED_1", "EJPSG0021E: Көрсетілген {0} саласы анықталмаған."},
        { "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: Жүйе бұл мүше түрі үшін теңшелген міндетті төлсипаттардың біреуін немесе бірнешеуін жойды. {0}"},
        { "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: Мынадай орындау уақытының ерекше жағдайы орын алды: {0}"},
        { "SCHEMA_VIOLATION_1", "EJPSG0005E: Сұрау жасалған төлсипаттардыі біреуі - құрама төлсипаттық құрамдас бөлігі. {0}"},
        { "SORT_CONTROL_NOT_VALID_0", "EJPSG0047E: Көрсетілген сұрыптауды басқару құралы жарамсыз."},
        { "STORE_NOT_DEFINED_1", "EJPSG0050W: {0} қоймасы PumaStoreService ішінде анықталмаған."},
        { "UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: Тіркелгі деректерінің қоймасында сақталған пайдаланушы аты және/немесе құпия сөз мәні нөл."},
        { "UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: Берілген пайдаланушы атымен және құпия сөзбен WAS нысанын жасау мүмкін емес. {0}"},
        { "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: Тіркелгі деректерінің қоймасынан жүйенің {0} тіркелгі деректерін алу кезінде қате орын алды. {1}"},
        { "UPDATE_FAILED_1", "EJPSG0012E: Әкімші жаңартылмады {0}"},
        { "USERNAME_ALREADY_EXISTS_2", "EJPSG0039E: DN {0} болатын пайдаланушыны жасау мүмкін емес, {1} сондай пайдаланушы бар"},
        { "USER_ALREADY_EXISTS_1", "EJPSG0025E: Бұрыннан бар болғандықтан, пайдаланушы идентификаторы {0} пайдаланушыны жасау мүмкін емес."},
        { "USER_NOT_CREATED_2", "EJPSG0037E: {0} пайдаланушысы {1} бағдарлама рөлімен салыстырыла алмады."},
        { "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: Растау құралы шығарылмады."},
    };
}
