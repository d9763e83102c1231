/*
 * Supplies the Korean-locale texts of the data store message family as one constant key/value
 * table, served through the standard ListResourceBundle machinery. ResourceBundle.getBundle picks
 * this class for a Korean locale because of the _ko suffix on the base name
 * com.ibm.wps.datastore.resources.DataStoreMessages. ListResourceBundle then calls getContents and
 * builds its lookup table from the rows. Each lookup by a symbolic key returns a pattern that
 * starts with an EJPDB identifier and may hold numbered placeholders that the caller fills with
 * arguments. No state is held beyond the constant table.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Lookup methods such as getString and getKeys are inherited, so this class only provides data. A
 * key with no row here is passed to the parent bundle of the same family, if one is set. If no
 * bundle in the chain has the key, a MissingResourceException results. Because each class in the
 * family is a separate locale, adding a key here does not make it available under other locales.
 */
public class DataStoreMessages_ko extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this the first time a key is looked up, and then works from the
     * table it built. Application code normally reaches the texts through getString rather than by
     * calling this directly. Every row must be a two-element array of a String key followed by its
     * value. A null key or value makes ListResourceBundle throw NullPointerException while it
     * loads the table, so no lookup in this bundle would succeed.
     */
    public Object[][] getContents()
    {
        // Hands back the static array itself rather than a copy, so every call and every bundle
        // instance sees the same rows.
        return contents;
    }
    
    private static final Object[][] contents =
    {
         {"ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: \ud30c\uae30\ub41c IDGenerator[ResourceType = {0}]\uc5d0 \ubd80\uc801\uc808\ud558\uac8c \uc561\uc138\uc2a4\ud588\uc2b5\ub2c8\ub2e4."},
         {"CLEANUP_ERROR_0", "EJPDB0003E: \uc815\ub9ac \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
         {"CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: \uc815\ub9ac \uc8fc\uae30 {0} \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
         {"CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: \ub3d9\uc2dc \uc218\uc815 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
         {"COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: \ud3d0\uae30\ub41c IDGenerators\uc758 \uc77c\ubd80 \ub370\uc774\ud130\uac00 \uc0ad\uc81c\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."},
         {"COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: \uc0c8 \ub85c\uceec \ud3ec\ud138 ID({0})\ub97c \uc0bd\uc785\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: \uc778\ucf54\ub4dc\ub41c \uc624\ube0c\uc81d\ud2b8 ID({0})\ub97c \uc77d\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: ID_TABLE\uc5d0\uc11c \uc77d\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: \uace0\uc720 \uc774\ub984 {0}\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: ID_TABLE\uc744 \uac31\uc2e0\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: \uc2e0\uc784\uc744 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc790\uc6d0\uc774 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
         {"CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: \uc2e0\uc784\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"DATABASE_ACCESS_ERROR_0", "EJPDB0002E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc561\uc138\uc2a4 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
         {"DATABASE_ACCESS_ERROR_1", "EJPDB0001E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc561\uc138\uc2a4 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \ub9c8\uc9c0\ub9c9 SQL \ubb38\uc740 [{0}]\uc785\ub2c8\ub2e4."},
         {"DATABASE_CHANGED_1", "EJPDB0030E: \ub370\uc774\ud130 \uc624\ube0c\uc81d\ud2b8[ObjectID = {0}]\ub97c \uc791\uc131\ud55c \uc774\ud6c4\uc5d0 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uac00 \ubcc0\uacbd\ub418\uc5c8\uc2b5\ub2c8\ub2e4."},
         {"DATASOURCE_NOT_FOUND_1", "EJPDB0061E: {0} \ub370\uc774\ud130\uc18c\uc2a4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: DB2 \ud658\uacbd\uc774 \uc801\uc808\ud558\uac8c \uad6c\uc131\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."},
         {"DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc758 \ub300\uc18c\ubb38\uc790\uac00 \uad6c\ubd84\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
         {"DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc758 \ub300\uc18c\ubb38\uc790\uac00 \uad6c\ubd84\ub429\ub2c8\ub2e4."},
         {"DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc758 \ubb38\uc790 \uc778\ucf54\ub529\uc774 UTF-8\uc774 \uc544\ub2d9\ub2c8\ub2e4."},
         {"DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc758 \ubb38\uc790 \uc778\ucf54\ub529\uc774 \uc62c\ubc14\ub985\ub2c8\ub2e4."},
         {"DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: \uce90\uc2dc\uc758 UniqueName\uc744 UniqueNameDescriptorHome.delete(List)\ub97c \ud1b5\ud574 \uc0ad\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"DUPLICATE_NAME_1", "EJPDB0046E: \uc124\uc815\ud560 \uace0\uc720 \uc774\ub984({0})\uc774 \uc911\ubcf5\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."},
         {"ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: \uc6f9 \ubaa8\ub4c8 [{0}]\uc758 \uc0ad\uc81c\ub97c \uc2e4\ud589\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
         {"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: \uc885\uc18d\uc790 \ud14c\uc774\ube14\uc744 \ucc98\ub9ac\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc870\uce58: {0}."},
         {"ERROR_IGNORED_1", "EJPDB0009E: \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc9c0\ub9cc \ubb34\uc2dc\ub428: [{0}]."},
         {"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: {1} \ub85c\ucf00\uc77c\uc5d0 \ub300\ud55c {0} \ud30c\uc77c\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub610\ub294 {2} \ud0a4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"FILE_NOT_FOUND_1", "EJPDB0017E: {0} \ud30c\uc77c\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"GUPID_FORMAT_INVALID_1", "EJPDB0067E: \uc804\uc5ed\uc801\uc73c\ub85c \uace0\uc720\ud55c \ud3ec\ud138 ID [{0}]\uc758 \ud615\uc2dd\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
         {"HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: ID_TABLE\uc5d0\uc11c \ucd5c\uc0c1\uc704 \ub85c\uceec \ud3ec\ud138 ID\ub97c \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"HOST_NAME_UNKNOWN_2", "EJPDB0086W: \ud638\uc2a4\ud2b8 \uc774\ub984\uc744 \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. {0}\uc774(\uac00) \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uba54\uc2dc\uc9c0: {1}"},
         {"INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: \uc0c8 IDGenerator \ub370\uc774\ud130 \uc0bd\uc785\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."},
         {"INTERNAL_ERROR_0", "EJPDB0013E: \ub0b4\ubd80 \uc624\ub958\uc785\ub2c8\ub2e4."},
         {"INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: ''{0}'' \uc18d\uc131\uc740 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
         {"INVALID_PREFERENCE_DATA_1", "EJPDB0069E: \ud658\uacbd\uc124\uc815 [\ud0a4 = {0}]\uc5d0 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 \ub370\uc774\ud130\uac00 \uc788\uc2b5\ub2c8\ub2e4."},
         {"JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: JNDI \uc774\ub984 {0}\uc5d0 \ubc14\uc778\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: {0} \ud0a4\uc5d0 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 \ud074\ub77c\uc774\uc5b8\ud2b8 \uc815\uc758\uac00 \ud3ec\ud568\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."},
         {"LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: \uac00\uc0c1 \ud3ec\ud138\uc5d0 \uc758\ud574 \ubc94\uc704\uac00 \uc9c0\uc815\ub418\ub294 \uc790\uc6d0 \uc720\ud615({0})\uc758 \ub85c\uceec \ud3ec\ud138 ID\uc758 \uac12\uc73c\ub85c <NULL>\uc744 \ucc3e\uc558\uc2b5\ub2c8\ub2e4."},
         {"MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: \ubcf5\uc218\uc758 \uac12\uc774 \ub9ac\ud134\ub418\uc5c8\uc2b5\ub2c8\ub2e4."},
         {"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: {0} \uc124\uba85\uc5d0 \ub300\ud55c \ud56d\ubaa9\uc744 {1} \ub85c\ucf00\uc77c\uc5d0 \ub300\ud574 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"NO_VALUE_FOUND_3", "EJPDB0039E: {0}, \uc885\uc18d\uc790 {1}, \uc120\ud0dd\uc790 {2}\uc5d0 \ub300\ud574 \uac12\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: \uc624\ube0c\uc81d\ud2b8\uac00 \uc874\uc7ac\ud558\uc9c0\ub9cc \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"OBJECT_NOT_FOUND_0", "EJPDB0031E: \uc624\ube0c\uc81d\ud2b8\ub97c \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"OID_ALLOCATION_FAILED_0", "EJPDB0032E: OID \ud560\ub2f9\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."},
         {"PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: \ud3ec\ud138 ID \ud615\uc2dd\uc774 \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4."},
         {"PORTAL_ID_WAS_NULL_0", "EJPDB0089E: \ud3ec\ud138 ID\uac00 \ube44\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."},
         {"PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: \uc774 JVM\uc758 \ud504\ub85c\uc138\uc2a4 ID\ub97c \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. {0}\uc774(\uac00) \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uba54\uc2dc\uc9c0: {1}"},
         {"RESOURCE_NOT_EXISTS_1", "EJPDB0057E: \uc790\uc6d0({0})\uc774 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
         {"RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: \ub7f0\ud0c0\uc784 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
         {"SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: \uc790\uc6d0 \uc720\ud615 {0}\uc5d0 \ud574\ub2f9\ud558\ub294 \ubc94\uc704 \uc9c0\uc815\ub41c IDGenerator\uac00 \uc815\uc758\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."},
         {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: \uc2e0\uc784\uc744 \ucd94\uac00\ud558\ub294 \uc911\uc5d0 SQL \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
         {"SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: IDFactory\ub97c \ucd08\uae30\ud654\ud560 \ub54c SQL \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
         {"TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: TransactionControl\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: \ud2b8\ub79c\uc7ad\uc158 \ubd84\ub9ac \ub808\ubca8\uc774 READ_COMMITTED\ub85c \uc124\uc815\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ud604\uc7ac \uac12\uc740 {0}\uc785\ub2c8\ub2e4."},
         {"UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc0bd\uc785(INSERT)\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: \uace0\uc720 \uc774\ub984\uc744 \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: \ubd84\uc11d\ud560 \uc218 \uc5c6\ub294 \uc0c1\uc704 <-> \ud558\uc704 \uc8fc\uae30 \uc885\uc18d\uc131\uc73c\ub85c \uc778\ud574 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc790\uc6d0 {0}\uc758 \uc815\ub9ac\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."},
         {"UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: \uc790\uc6d0 \uc720\ud615 {0}\uc5d0 \ud574\ub2f9\ud558\ub294 \ubbf8\uc9c0\uc815 \ubc94\uc704\uc758 IDGenerator\uac00 \uc815\uc758\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."},
         {"USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: UserTransaction\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
         {"VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: \uac00\uc0c1 \ud3ec\ud138 \ub9f5\ud551 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc138\ubd80\uc0ac\ud56d\uc740 \uc911\ucca9\ub41c \uc608\uc678\ub97c \ucc38\uc870\ud558\uc2ed\uc2dc\uc624."},
         {"VP_DOES_NOT_EXIST_0", "EJPDB0092E: \uc694\uccad\ud55c \uac00\uc0c1 \ud3ec\ud138\uc740 \ub354 \uc774\uc0c1 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."}
    };
}
