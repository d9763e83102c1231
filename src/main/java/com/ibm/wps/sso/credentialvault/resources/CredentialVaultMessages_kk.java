/*
 * Supplies Kazakh text for the credential vault's messages as a ResourceBundle, which the standard
 * lookup picks for the kk locale by the class-name suffix. Each message key maps to one text,
 * which begins with an identifier code and a colon and then gives the localized wording. In each
 * key, the trailing number equals how many numbered placeholders its text uses:
 * STRING_LENGTH_EXCEEDED_3 fills {0}, {1} and {2}, while COMMAND_EXECUTE_ERROR_0 has none. The
 * table is static, so every instance serves the same entries.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle builds its key-to-object lookup from getContents on first access, so this
 * class supplies data and no lookup logic. A key missing here is resolved through the bundle's
 * parent chain, as ResourceBundle does for any locale-specific bundle. A lookup for a key absent
 * from every bundle in that chain throws MissingResourceException. Adding a message means adding
 * one key/value pair to the table. The key's trailing digit should match the placeholders used, so
 * that callers passing arguments by key stay consistent with the rest of the table.
 */
public class CredentialVaultMessages_kk extends ListResourceBundle
{
    /**
     * Returns the static table itself rather than building a new array, so repeated calls yield
     * the same object. ListResourceBundle expects an array of two-element rows, with the key in
     * slot zero and the value in slot one. A null key or value in any row fails when the lookup is
     * built. When two rows share a key, both reach the same lookup map, so only one text survives
     * for that key.
     */
    public Object[][] getContents()
    {
        // The static field is initialised when the class loads, before any instance can call this
        // method, so its later position in the source does not matter. Returning it here exposes
        // every row, including those whose texts hold placeholders that callers must fill with
        // arguments.
        return resources;
    }

    /**
     * Row order has no effect on lookup, since rows are read into a map by key. Placeholders such
     * as {0} are numbered by argument position, not by where they appear in the text, so
     * CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2 can use {1} before {0}. When such texts are formatted
     * with java.text.MessageFormat, a doubled apostrophe prints one apostrophe, so ''{0}'' shows
     * the argument between single quotes. A lone apostrophe would instead begin a quoted section
     * and leave the following placeholder unreplaced. The backslash-quote sequences are plain Java
     * string escapes and print as double quotes.
     */
    private static final Object[][] resources = {
    {"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: Көрсетілген {0} класы com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN нысанын кеңейтпейді. Жүйе қойма адаптерінің {1} түрін жүктей алмады."},
    {"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2", "EJPSK0039E: CredentialManager: тіркелгі деректерінің {1} түрі үшін тіркелгі деректерінің {0} класын баптандыру мүмкін болмады."},
    {"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2", "EJPSK0040E: CredentialManager: тіркелгі деректерінің {1} түрі үшін тіркелгі деректерінің {0} класы данасын жасау мүмкін болмады."},
    {"COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: Пәрменді орындау барысындағы қате."},
    {"CONFIGFILE_NOT_FOUND_2", "EJPSK0012I: {0} теңшелім файлы табылмады. {1} қойма адаптері үшін жүйе әдепкі шифрлау шығуына әдепкі мәнді орнатады."},
    {"COULD_NOT_LOAD_ENCRYPTION_EXIT_1", "EJPSK0014E: Жүйе {0} қойма адаптері үшін шифрлаудан шығу әдісін жүктей алмады."},
    {"CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: Тіркелгі деректерінің құпиясы орнатылмаған."},
    {"CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: slotID \"{0}\" үшін CredentialSlot шығару мүмкін емес."},
    {"CVM_1", "EJPSK0501E: Мынадай қате орын алды: {0}"},
    {"DESTROYMENT_NOT_SUCCESSFUL_1", "EJPSK0009E: ''{0}'' Қойма адаптерін орналастыру сәтсіз болды."},
    {"DOMAIN_NOT_RETRIEVABLE_ERROR_1", "EJPSK0052E: Дерекқор қатесіне байланысты {0} нысан идентификаторы үшін дерекқор доменін шығару мүмкін болмады."},
    {"ENCRYPTION_FAILED_1", "EJPSK0061E: Тіркелгі деректерін шифрлау/шифрын алу мына хабармен сәтсіз аяқталды: {0}"},
    {"ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: PD ішіне тіркелгі деректерін қосу барысында қате орын алды"},
    {"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: AccessManager қойма ресурсын жасау барысында қате орын алды"},
    {"ERROR_DURING_LOGIN_0", "EJPSK0001E: Жүйеге кіру барысында қате орын алды."},
    {"ERROR_DURING_LOGOUT_0", "EJPSK0002E: Жүйеден шығу барысында қате орын алды."},
    {"ERROR_IN_PDURL_1", "EJPSK0007E: Рdurl алу барысында қате орын алды: {0}"},
    {"FAILED_TO_ADD_CREDENTIAL_NO_ACCESS_RIGHTS_VAULT_SLOT_0", "EJPSK0067E: Пайдаланушы тіркелгі деректерін қосқан жоқ. Пайдаланушы қойма ұяшығына кіре алмайды."},
    {"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Жүйе тіркелгі деректерін қосқан жоқ. Пайдаланушы немесе портлет данасы қойма ұяшығына қатынаса алмайды."},
    {"FAILED_TO_DELETE_CREDENTIAL_NO_ACCESS_RIGHTS_VAULT_SLOT_0", "EJPSK0064E: Пайдаланушы тіркелгі деректерін жоя алмады. Пайдаланушының қойма ұяшығына қатынасу рұқсаты жоқ."},
    {"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: Жүйе тіркелгі деректерін жойған жоқ. Пайдаланушы қойма ұяшығына кіре алмайды."},
    {"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: Жүйе \"{0}\" тіркелгі деректері түрінің данасын жасаған жоқ."},
    {"FAILED_TO_MODIFY_CREDENTIAL_NO_ACCESS_RIGHTS_VAULT_SLOT_0", "EJPSK0065E: Пайдаланушы тіркелгі деректерін өзгерткен жоқ. Пайдаланушының қойма ұяшығына қатынасу рұқсаты жоқ."},
    {"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Жүйе тіркелгі деректерін өзгерткен жоқ. Пайдаланушы немесе портлет данасы қойма ұяшығына қатынаса алмайды."},
    {"FAILED_TO_RETRIEVE_CREDENTIAL_NO_ACCESS_RIGHTS_VAULT_SLOT_0", "EJPSK0066E: Пайдаланушыға тіркелгі деректерін шығару рұқсаты берілмеген. Пайдаланушы қойма ұяшығына кіре алмайды."},
    {"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Жүйе тіркелгі деректерін шығарған жоқ. Пайдаланушы немесе портлет данасы қойма ұяшығына қатынаса алмайды."},
    {"FAILED_TO_RETRIEVE_VAULT_SLOT_1", "EJPSK0036E: Жүйе \"{0}\" ұяшық идентификаторы үшін тіркелгі деректері ұяшығының теңшелімін шығарған жоқ."},
    {"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2", "EJPSK0013I: Жүйе {0} класын {1} қойма адаптеріне арналған шифрлаудан шығу ретінде пайдаланады."},
    {"IMPORT_FAILED_1", "EJPSK0063E: Импорт орындалу ортасының ''{0}'' ерекшелігімен сәтсіз аяқталды."},
    {"INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0279E: ''{0}'' Қойма адаптерін баптандыру сәтсіз болды."},
    {"INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1", "EJPSK0054E: Қойма қызметі баптандырылмады. ''{0}'' JNDIатауын тіркеу мүмкін болмады."},
    {"INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: Қойма адаптерінің {0} түрін баптандыру әрекеті жасалғанда, ерекшелік орын алды. Жүйе қойма адаптерін жүктей алмады."},
    {"INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2", "EJPSK0051I: {0} адаптер түріне арналған \"{1}\" домен түрі теңшелмеген. Жүйе ''шығарылым'' доменін әдепкі қылады."},
    {"INVALID_MIGRATION_USER_1", "EJPSK0057E: Тіркелгі деректерін көшіру үшін көрсетілген ''{0}'' пайдаланушысына рұқсат тағайындау мүмкін болмады."},
    {"MIGRATION_NOT_ALLOWED_FOR_USER_1", "EJPSK0058E: Орындаушы ''{0}'' пайдаланушысына тіркелгі деректерін көшіруге рұқсат берілмеген."},
    {"MIGRATION_REQUIRES_SSL_0", "EJPSK0059E: Тіркелгі деректерін көшіру үшін SSL байланысын пайдалану керек"},
    {"MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: Әрекетті сәтсіз жүзеге асыру мүмкін бомлады. Жоқ параметр: {0}."},
    {"NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1", "EJPSK0050I: Адаптердің {0} түрі үшін домен мәні орнатылмаған. Жүйе ''шығарылым'' доменін әдепкі қылады."},
    {"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: {0} адаптер түрі үшін бірде-бір реттеу ресурсыныңжалаушасы орнатылған жоқ. Жүйе Жалған мәнін әдепкі қылады."},
    {"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: {0} адаптер түрі үшін бірде-бір тек оқу жалаушасы орнатылған жоқ. Жүйе Ақиқат мәнін әдепкі қылады."},
    {"PASSPHRASE_TOO_SHORT_1", "EJPSK0060E: Көрсетілген рұқсат сөзі көрсетілген {0} биттік keyLength үшін тым қысқа."},
    {"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: Саясат директорының жұмысын аяқтау әрекеті сәтсіз болды."},
    {"REQUEST_DOES_NOT_CONTAIN_CPIID_0", "EJPSK0004I: Портлет сұрауында жарамды Портлет нысанының ObjectID идентификаторы жоқ."},
    {"RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: \"{0}\" ресурсы \"{1}\" сегментінде жоқ.  Жүйе қойма адаптеріне кіре алу үшін, ондай ресурс бар болу керек."},
    {"SECRET_TYPE_NOT_SUPPORTED_2", "EJPSK0053E: Идентификаторы={0} құпяи түріне \"{1}\" қойма адаптерінде қолдау көрсетілмейді."},
    {"SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: Орындалмады - сегменттер тұрақты."},
    {"SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: \"{0}\" атты сегмент бұрыннан бар."},
    {"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: \"{0}\" деген сегмент жоқ. Жүйе қойма ұяшығын жасай алмайды."},
    {"SLOT_CREATION_FAILED_0", "EJPSK0045E: Тіркелгі деректерінің ұяшығын жасау мүмкін болмады."},
    {"SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1", "EJPSK0056E: \"{0}\" атты берілген сегмент пайдаланушымен салыстырылмағандықтан, Тіркелгі деректерінің қоймасын жасау мүмкін болмады."},
    {"SLOT_USER_NOT_MATCHING_2", "EJPSK0062W: Нақты көрсетілген ''{0}'' ұяшық пайдаланушысы және шифры алынған ''{1}'' сәйкес келмейді"},
    {"STRING_LENGTH_EXCEEDED_3", "EJPSK0055W: {0} жолының ұзындығы {1} таңбадан асады. Жол \"{2}\" мәніне дейін қысқартылды."},
    {"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: Жүйе пайдаланушысының DN ''{0}'' сипаттық мәні жарамсыз. DN мәні қойма қызметінің сипаттар файлында жарамды екенін тексеріңіз."},
    {"USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: Tivoli пайдалану мүмкіндігін реттегішке арналған пайдаланушы аты немесе құпия сөз мәні нөл."},
    {"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: Жүйе \"{0}\" қойма ұяшығын жойды, бірақ тиісті тіркелгі деректерінің \"{1}\" сегменті жоқ."},
    {"VA_COULD_NOT_LOADED_1", "EJPSK0024E: Қойма адаптерінің {0} түрін жүктеу мүмкін болмады."},
    {"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: Жүйе қойма адаптерінің орындалу түрлерін таба алмады. Бір немесе бірнеше қойма ендіруін енгізіңіз."},
    {"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: Жүйе {0} сегментін жүктей алмады. {1} деген адаптер файлы жоқ."},
    {"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: {1} сипаттар файлында \"{0}\" директивасы қажет. Жүйе қойма адаптерінің {2} түрін жүктей алмады."},
    {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: Жүйе көрсетілген {0} класын таба алмады. Жүйе қойма адаптерінің {1} түрін жүктей алмады. Теңшелген класс файлы портал серверінің класс жолында бар екенін тексеріңіз."},
    {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: Қойма адаптерінің реттегіші қойма адаптерінің {0} класының данасын жасай алмады. Жүйе қойма адаптерінің {1} түрін жүктей алмады. Кластың абстрактілі емес екенін тексеріңіз."},
    {"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: Көрсетілген {0} класы үшін Қойма адаптерінің нөл аргументті құрастырғышқа қатынасу құқығы жоқ. Жүйе қойма адаптерінің {1} түрін жүктей алмады. Класс пен оның нөл аргументті құрастырғышы қоғамдық екенін тексеріңіз."},
    {"VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: Қойма адаптерінің {0} түрі сәтті жүктелді: {1}"}
    };
}
