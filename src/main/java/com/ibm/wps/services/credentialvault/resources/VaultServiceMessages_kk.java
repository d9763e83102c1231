/*
 * Supplies kk-locale texts for credential vault errors as a ListResourceBundle. The JDK's
 * ResourceBundle lookup picks this class by its _kk suffix when that locale is requested. It then
 * calls getContents to read the key/value pairs held in the static array. Each value starts with
 * an EJPSJ code ending in E, followed by the localized sentence. Curly-brace markers such as {0}
 * are placeholders that the caller's formatting fills from its arguments.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Being a ListResourceBundle, the class needs only getContents. The inherited getString and
 * getObject look keys up in the table built from that array. A key absent here is sought in a
 * parent bundle if one is linked, and ResourceBundle throws MissingResourceException when none has
 * it.
 */
public class VaultServiceMessages_kk extends ListResourceBundle {

   /**
    * Each row is a two-element pair of key and message. The keys are sorted alphabetically and
    * each appears once, though their order has no effect on lookup. The digit at the end of every
    * key equals the number of distinct placeholders in its text. For example,
    * ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3 uses {0}, {1} and {2}, so a caller must pass
    * three arguments. The SQL_EXCEPTION keys end in _0 and take none. INVALID_SYSTEMCRED_DN_1
    * shows that the count is of distinct indexes rather than occurrences: {0} appears twice, so
    * one argument fills both spots. Adding a message means keeping that suffix in step with its
    * placeholders and reusing the same key in every locale's bundle. The trailing NON-NLS markers
    * tell string-externalization tooling to leave these literals alone.
    */
   static final private Object[][] resources = 
   {
      {"ACCESS_NOT_ALLOWED_ERROR_NO_USER_1", "EJPSJ0001E: \"{0}\" Тіркелгі деректерінің ұяшығына рұқсатсыз қатынасу. Пайдаланушы көрсетілмеген."}, //$NON-NLS-1$
      {"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2", "EJPSJ0002E: \"{0}\" Тіркелгі деректерінің ұяшығына рұқсатсыз қатынасу. \"{1}\" пайдаланушысы бұл ұяшықтың иесі емес."}, //$NON-NLS-1$
      {"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3", "EJPSJ0044E: \"{0}\" Тіркелгі деректерінің ұяшығына рұқсатсыз қатынасу. Портлеті \"{2}\" болатын \"{1}\" пайдаланушысы бұл ұяшыққа қатынаса алмайды."}, //$NON-NLS-1$
      {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0", "EJPSJ0038E: Белсенді деген жалауша қойылған тіркелгі дерегінің ұяшығынан белсенсіз тіркелгі дерегін шығару әрекеті жасалды."}, //$NON-NLS-1$
      {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", "EJPSJ0039E: Тіркелгі дерегінің құпиясын шығару мүмкін болмады."}, //$NON-NLS-1$
      {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2", "EJPSJ0026E: ({0}) деген сегмент жоқ, тіркелгі деректерін VaultSlot ({1}) үшін қосу мүмкін болмады."}, //$NON-NLS-1$
      {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPSJ0015E: Жүйе тіркелгі деректерін қоса алмады. Ресурсы жоқ."}, //$NON-NLS-1$
      {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0027E: Тіркелгі дерегін қоймаға қосу мүмкін болмады, ({0}) деген қойма түрі тек оқуға арналған."}, //$NON-NLS-1$
      {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", "EJPSJ0030E: ({0}) деген сегмент жоқ, тіркелгі деректерін VaultSlot ({1}) үшін жою мүмкін болмады."}, //$NON-NLS-1$
      {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0032E: Тіркелгі дерегін қоймаға жою мүмкін болмады, ({0}) деген қойма түрі тек оқуға арналған."}, //$NON-NLS-1$
      {"CREDENTIAL_NOT_FOUND_1", "EJPSJ0016E: Жүйе тіркелгі деректерін тала алмады (ресурс: {0})."}, //$NON-NLS-1$
      {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0034E: Тіркелгі дерегін қоймаға өзгерту мүмкін болмады, ({0}) деген қойма түрі тек оқуға арналған."}, //$NON-NLS-1$
      {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2", "EJPSJ0028E: ({0}) деген сегмент жоқ, тіркелгі деректерін VaultSlot ({1}) үшін шығару мүмкін болмады."}, //$NON-NLS-1$
      {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", "EJPSJ0040E: Тіркелгі дерегінің нысанын баптандыру мүмкін болмады."}, //$NON-NLS-1$
      {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", "EJPSJ0037E: Тіркелгі дерегінің ұяшығымен үйлесімсіз тіркелгі дерегін шығару әрекеті жасалды. Сақталған құпия түрінің идентификаторы - \"{0}\"."}, //$NON-NLS-1$
      {"INVALID_RESOURCE_NAME_1", "EJPSJ0022E: Ресурстың атауында ({0}) таңбасы болмауы мүмкін."}, //$NON-NLS-1$
      {"INVALID_SYSTEMCRED_DN_1", "EJPSJ0042E: \"{0}\" сипаты жарамсыз.  \"{0}\" мәні Қойма қызметінің сипаттары файлында жарамды пайдаланушы екенін тексеріңіз."}, //$NON-NLS-1$
      {"INVALID_VAULT_SLOT_1", "EJPSJ0021E: ({0}) қойма ұяшығы жарамсыз, оны пайдаланушы реттейді және оған байланысты пайдаланушысы жоқ."}, //$NON-NLS-1$
      {"INVALID_VAULT_SLOT_KEY_NAME_1", "EJPSJ0023E: Қойма ұяшығының кілтінде ({0}) таңбасы болмау керек."}, //$NON-NLS-1$
      {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0004E: Жүйе тіркелгі деректерін тала алмады. DBMS ерешелігі орын алған жоқ."}, //$NON-NLS-1$
      {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0010E: Жүйе ресурсты таба алмады. DBMS ерешелігі орын алған жоқ."}, //$NON-NLS-1$
      {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", "EJPSJ0036E: Портлет данасының идентификаторын көрсетпей, портлеттің жеке тіркелгі дерегін шығару әрекеті жасалды."}, //$NON-NLS-1$
      {"RESOURCE_ALREADY_EXISTS_1", "EJPSJ0013E: Ресурс ({0}) бұрыннан бар."}, //$NON-NLS-1$
      {"RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: ({0}) ресурсы жоқ."}, //$NON-NLS-1$
      {"SECRET_NOT_SET_INCOMPATIBLE_SLOT_2", "EJPSJ0043E: Тіркелгі дерегінің ұяшығымен үйлесімсіз ({0}) түрінің құпиясын орнату әрекеті жасалды. Ұяшық құпиясы түрінің идентификаторы - \"{1}\"."}, //$NON-NLS-1$
      {"SECRET_TYPE_IS_NOT_SUPPORTED_1", "EJPSJ0041E: \"{0}\" құпия түріне қолдау көрсетілмейді."}, //$NON-NLS-1$
      {"SEGMENT_DOES_NOT_EXIST_1", "EJPSJ0020E: Идентификаторы ({0}) деп көрсетілген сегмент жоқ."}, //$NON-NLS-1$
      {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", "EJPSJ0025E: ({0}) деген ресурс қоймада жоқ.  Қойма ұяшығын жасау мүмкін бомлады."}, //$NON-NLS-1$
      {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPSJ0017E: Тіркелгі деректерін қосу әрекеті кезінде SQL ерекшелігі орын алды."}, //$NON-NLS-1$
      {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", "EJPSJ0011E: Ресурсты тексеру кезінде SQL ерекшелігі орын алды."}, //$NON-NLS-1$
      {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", "EJPSJ0007E: Тіркелгі деректерін жасау әрекеті кезінде SQL ерекшелігі орын алды."}, //$NON-NLS-1$
      {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", "EJPSJ0005E: Тіркелгі деректерін жою әрекеті кезінде SQL ерекшелігі орын алды."}, //$NON-NLS-1$
      {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", "EJPSJ0009E: Ресурсты жою әрекеті кезінде SQL ерекшелігі орын алды."}, //$NON-NLS-1$
      {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", "EJPSJ0003E: Тіркелгі деректерін өзгерту әрекеті кезінде SQL ерекшелігі орын алды."}, //$NON-NLS-1$
      {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", "EJPSJ0006E: Тіркелгі деректерін шығару әрекеті кезінде SQL ерекшелігі орын алды."}, //$NON-NLS-1$
      {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", "EJPSJ0012E: Ресурстар тізімін шығару кезінде SQL ерекшелігі орын алды."}, //$NON-NLS-1$
      {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", "EJPSJ0035E: Пайдаланушы идентификаторын көрсетпей, пайдаланушының тіркелгі дерегін шығару әрекеті жасалды."}, //$NON-NLS-1$
      {"VAULT_ADAPTER_DOES_NOT_EXIST_1", "EJPSJ0019E: Ондай түр ({0}) қойма адаптері жоқ."}, //$NON-NLS-1$
   };
   
      
   /**
    * @see java.util.ListResourceBundle#getContents()
    */
   public Object[][] getContents() {
      // The shared static array is handed back itself rather than a copy. ListResourceBundle reads
      // it into its own lookup table when first queried, and every instance of this class returns
      // the same rows.
      return resources;
   }
}
