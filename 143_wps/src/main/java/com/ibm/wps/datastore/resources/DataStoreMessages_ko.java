/*
 * Supplies Korean-locale text for data-store log and exception messages as a
 * java.util.ListResourceBundle, mapping symbolic keys to message strings. ResourceBundle.getBundle
 * selects this class when the requested locale is Korean and the base name is this package and
 * class name without the _ko suffix. On the first key lookup, ListResourceBundle calls
 * getContents, loads the pairs into a hash table, and answers getString or getObject from that
 * table. Keys absent here are resolved through the parent bundle chain, if one is set. The single
 * static array is the only state, and every instance shares it.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Instances declare no fields of their own, so the only per-instance state is the lookup table
 * that ListResourceBundle builds from getContents. Creating one is therefore cheap, and
 * ResourceBundle.getBundle normally caches the loaded bundle per base name and locale, so callers
 * usually share one instance.
 */
public class DataStoreMessages_ko extends ListResourceBundle {

    /**
     * Returns the shared static table itself on every call, not a fresh copy. ListResourceBundle
     * reads it once to fill its key-to-value map, the first time a key is looked up or the keys
     * are listed. Each row must therefore be a two-element array with a String key first and the
     * value second. A null key or value in any row makes that loading step fail with
     * NullPointerException. Here every row pairs a non-null key with a non-null string, so loading
     * succeeds.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Rows are key/value pairs sorted by key, but lookup goes through a hash map, so reordering
     * rows does not change any result. Keys end in a number that, in rows such as
     * DATABASE_ACCESS_ERROR_4 ({0} to {3}), COLUMN_DOES_NOT_EXIST_3 ({0} to {2}) and
     * CLEANUP_ERROR_0 (none), equals the count of arguments the text expects. That suffix also
     * keeps same-stem variants distinct, as with CONCURRENT_MODIFICATION_1 and _2. Each value
     * starts with an EJPDB message ID. When formatted with java.text.MessageFormat, a doubled
     * apostrophe such as ''{0}'' prints as one quote around the argument. The field is set at
     * class initialization, before any instance exists, so declaring it after getContents does not
     * affect what that method returns.
     */
    private static final Object[][] resources = {
            {
                    "CACHE_KEY_CLONING_FAILED_0",
                    "EJPDB0145E: \uce90\uc2dc \ud0a4 \ubcf5\uc81c\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "CANNOT_ACCESS_DOMAIN_TRACKER_1",
                    "EJPDB0107E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 {0}\uc758 \ud2b8\ub798\ud0b9 \ub514\uba3c\uc5d0 \ub300\ud55c \uc561\uc138\uc2a4\uac00 \uac70\ubd80\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
            {
                    "CANNOT_INSTANTIATE_CLASS_1",
                    "EJPDB0147E: {0} \ud074\ub798\uc2a4\ub97c \uc778\uc2a4\ud134\uc2a4\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1",
                    "EJPDB0106E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 {0}\uc758 \ud2b8\ub798\ud0b9 \ub514\uba3c\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0",
                    "EJPDB0105E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 \ud2b8\ub798\ud0b9 \ub514\uba3c\uc758 \ud074\ub798\uc2a4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "CANNOT_READ_MAPPING_FILE_1",
                    "EJPDB0122W: \ub85c\uceec \ud3ec\ud138 ID\uc640 \uae00\ub85c\ubc8c \uace0\uc720 \ud3ec\ud138 ID \uc0ac\uc774\uc758 \ub9f5\ud551\uc774 \ud3ec\ud568\ub41c \ud2b9\uc131 \ud30c\uc77c [{0}]\uc744(\ub97c) \uc77d\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "CANNOT_RETRIEVE_APP_ID_0",
                    "EJPDB0155W: \uc560\ud50c\ub9ac\ucf00\uc774\uc158 ID\ub97c \uac80\uc0c9\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc0dd\ub7b5 \uc911..." },
            {
                    "CANNOT_START_CLEANUP_SERVICE_0",
                    "EJPDB0148I: ResourceCleaner\ub97c \uc2dc\uc791\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ud3ec\ud138 \uc11c\ube44\uc2a4\uac00 \uc2dc\uc791\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." },
            {
                    "CLEANUP_ERROR_0",
                    "EJPDB0003E: \uc815\ub9ac \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "CLEANUP_OF_RESOURCE_FAILED_1",
                    "EJPDB0168E: \uc624\ube0c\uc81d\ud2b8 ID\uac00 [{0}]\uc778 \uc790\uc6d0\uc774 \uc815\ub9ac\uc5d0 \uc720\ud6a8\ud55c \uac83\uc73c\ub85c \uc2dd\ubcc4\ub418\uc5c8\uc9c0\ub9cc \uc0ad\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "CLEANUP_RESOURCES_FOUND_FOR_DELETION_1",
                    "EJPDB0180I: \uc790\uc6d0 \ud074\ub9ac\ub108 \ub514\uba3c\uc774 {0} \uc790\uc6d0\uc774 \uc815\ub9ac\uc5d0 \uc720\ud6a8\ud55c \uac83\uc73c\ub85c \uc2dd\ubcc4\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "CLEANUP_RESOURCES_PROCESSED_2",
                    "EJPDB0181I: \uc790\uc6d0 \ud074\ub9ac\ub108 \ub514\uba3c\uc774 {0}/{1} \uc790\uc6d0\uc744 \ucc98\ub9ac\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "CLEANUP_RESOURCE_CYCLE_1",
                    "EJPDB0072E: \uc815\ub9ac \uc8fc\uae30 {0} \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "COLUMN_DOES_NOT_EXIST_3",
                    "EJPDB0135W: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 {2}\uc5d0 \ud14c\uc774\ube14 {1}\uc758 \uc5f4 {0}\uc774(\uac00) \uc874\uc7ac\ud558\ub294\uc9c0 \ud655\uc778\uc774 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "CONCURRENT_MODIFICATION_1",
                    "EJPDB0170E: \ub3d9\uc2dc \uc218\uc815\uc73c\ub85c \uc778\ud574 \ub370\uc774\ud130 \uc624\ube0c\uc81d\ud2b8 [ObjectID = {0}]\uc758 \uc5c5\ub370\uc774\ud2b8\ub97c \uc9c0\uc18d\uc2dc\ud0ac \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "CONCURRENT_MODIFICATION_2",
                    "EJPDB0178E: \ub3d9\uc2dc \uc218\uc815\uc73c\ub85c \uc778\ud574 \ub370\uc774\ud130 \uc624\ube0c\uc81d\ud2b8 [{0}]\uc744(\ub97c) \uc791\uc131 \ub610\ub294 \uc218\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub9c8\uc9c0\ub9c9 \uc54c\ub824\uc9c4 \uc0c1\ud0dc \uc774\ud6c4\uc5d0 \uc791\uc131\ub418\uc5c8\uac70\ub098 \uc218\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c\uc758 \ud604\uc7ac \uc0c1\ud0dc\ub294 [{1}]\uc785\ub2c8\ub2e4." },
            {
                    "CONCURRENT_MODIFICATION_EXCEPTION_0",
                    "EJPDB0047E: \ub3d9\uc2dc \uc218\uc815 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "COULD_NOT_CREATE_UNIQUE_NAME_2",
                    "EJPDB0097E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc744 \uacb0\uc815\ud560 \uc218 \uc5c6\uc5b4\uc11c \uc624\ube0c\uc81c\ud2b8 ID {1}\uc5d0 \ub300\ud55c \uace0\uc720 \uc774\ub984 ''{0}''\uc744(\ub97c) \uc791\uc131\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1",
                    "EJPDB0144E: \uc790\uc6d0 \ud648 \uc778\ud130\ud398\uc774\uc2a4 {0}\uc5d0 \ub300\ud55c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc744 \uacb0\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub300\uc2e0 \uc0ac\uc6a9 \uac00\ub2a5\ud55c \ubaa8\ub4e0 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc744 \uc0ac\uc6a9\ud569\ub2c8\ub2e4." },
            {
                    "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1",
                    "EJPDB0119E: \uc624\ube0c\uc81d\ud2b8 ID [{0}]\uc758 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc744 \uac00\uc838\uc624\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "COULD_NOT_READ_ENCODED_OID_1",
                    "EJPDB0049W: \uc778\ucf54\ub4dc\ub41c \uc624\ube0c\uc81d\ud2b8 ID({0})\ub97c \uc77d\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "COULD_NOT_RESOLVE_UNIQUE_NAME_1",
                    "EJPDB0048W: \uace0\uc720 \uc774\ub984 {0}\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "CREATE_OF_FED_RES_HOME_FAILED_1",
                    "EJPDB0146E: [{0}]\uc5d0 \ub300\ud55c \ud1b5\ud569 \uc790\uc6d0 \ud648\uc744 \uc791\uc131\ud558\ub294 \ub370 \uc2e4\ud328\ud558\uc5ec \uae30\ubcf8 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc758 \uc790\uc6d0 \ud648\uc73c\ub85c \ub418\ub3cc\uc544\uac14\uc2b5\ub2c8\ub2e4." },
            {
                    "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
                    "EJPDB0058E: \uc2e0\uc784\uc744 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc790\uc6d0\uc774 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
            {
                    "CREDENTIAL_NOT_FOUND_0",
                    "EJPDB0059E: \uc2e0\uc784 \uc815\ubcf4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "DATABASE_ACCESS_ERROR_0",
                    "EJPDB0002E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc561\uc138\uc2a4 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "DATABASE_ACCESS_ERROR_1",
                    "EJPDB0001E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc561\uc138\uc2a4 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \ub9c8\uc9c0\ub9c9 SQL \ubb38\uc740 [{0}]\uc785\ub2c8\ub2e4." },
            {
                    "DATABASE_ACCESS_ERROR_3",
                    "EJPDB0098E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc561\uc138\uc2a4 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \ud2b8\ub79c\uc7ad\uc158\uc740 \uc0c1\ud0dc [{0}], \uae00\ub85c\ubc8c ID [{1}], \ub85c\uceec ID ID [{2}]\uc785\ub2c8\ub2e4." },
            {
                    "DATABASE_ACCESS_ERROR_4",
                    "EJPDB0099E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc561\uc138\uc2a4 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \ub9c8\uc9c0\ub9c9 SQL \ubb38\uc740 [{0}]\uc785\ub2c8\ub2e4. \ud2b8\ub79c\uc7ad\uc158\uc740 \uc0c1\ud0dc [{1}], \uae00\ub85c\ubc8c ID [{2}], \ub85c\uceec ID ID [{3}]\uc785\ub2c8\ub2e4." },
            {
                    "DATABASE_TRANSIENT_ERROR_0",
                    "EJPDB0201E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc561\uc138\uc2a4 \uc911 \uc784\uc2dc \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc2e4\ud328\ud55c \uc870\uce58\ub97c \uc7ac\uc2dc\ub3c4\ud558\uba74 \ubb38\uc81c\uc810\uc774 \ud574\uacb0\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "DATABASE_TRANSIENT_ERROR_1",
                    "EJPDB0200E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc561\uc138\uc2a4 \uc911 \uc784\uc2dc \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \ub9c8\uc9c0\ub9c9 SQL \ubb38\uc740 [{0}]\uc785\ub2c8\ub2e4. \uc2e4\ud328\ud55c \uc870\uce58\ub97c \uc7ac\uc2dc\ub3c4\ud558\uba74 \ubb38\uc81c\uc810\uc774 \ud574\uacb0\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "DATABASE_TRANSIENT_ERROR_3",
                    "EJPDB0202E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc561\uc138\uc2a4 \uc911 \uc784\uc2dc \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \ud2b8\ub79c\uc7ad\uc158\uc740 \uc0c1\ud0dc [{0}], \uae00\ub85c\ubc8c ID [{1}], \ub85c\uceec ID ID [{2}]\uc785\ub2c8\ub2e4. \uc2e4\ud328\ud55c \uc870\uce58\ub97c \uc7ac\uc2dc\ub3c4\ud558\uba74 \ubb38\uc81c\uc810\uc774 \ud574\uacb0\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "DATABASE_TRANSIENT_ERROR_4",
                    "EJPDB0203E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc561\uc138\uc2a4 \uc911 \uc784\uc2dc \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \ub9c8\uc9c0\ub9c9 SQL \ubb38\uc740 [{0}]\uc785\ub2c8\ub2e4. \ud2b8\ub79c\uc7ad\uc158\uc740 \uc0c1\ud0dc [{1}], \uae00\ub85c\ubc8c ID [{2}], \ub85c\uceec ID ID [{3}]\uc785\ub2c8\ub2e4. \uc2e4\ud328\ud55c \uc870\uce58\ub97c \uc7ac\uc2dc\ub3c4\ud558\uba74 \ubb38\uc81c\uc810\uc774 \ud574\uacb0\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "DATASOURCE_NOT_FOUND_1",
                    "EJPDB0061E: \ud544\uc218 \ub370\uc774\ud130 \uc18c\uc2a4 {0}\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0",
                    "EJPDB0070E: DB2 \ud658\uacbd\uc774 \uc801\uc808\ud558\uac8c \uad6c\uc131\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." },
            {
                    "DB_ACCESS_FOR_UNBOUND_RESOURCE_1",
                    "EJPDB0138E: {0} \uc790\uc6d0\uc774 \uc544\uc9c1 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc5d0 \uc9c0\uc815\ub418\uc9c0 \uc54a\uc558\ub294\ub370 \uc774 \uc790\uc6d0\uc5d0 \ub300\ud55c \ub370\uc774\ud130\ubca0\uc774\uc2a4\ub97c \uc561\uc138\uc2a4\ud558\ub824\ub294 \uc2dc\ub3c4\uac00 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "DB_CASE_SENSITIVITY_TEST_FAILED_0",
                    "EJPDB0083W: \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc758 \ub300\uc18c\ubb38\uc790\uac00 \uad6c\ubd84\ub429\ub2c8\ub2e4." },
            {
                    "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0",
                    "EJPDB0082I: \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc758 \ub300\uc18c\ubb38\uc790\uac00 \uad6c\ubd84\ub429\ub2c8\ub2e4." },
            {
                    "DB_CHARACTER_ENCODING_TEST_FAILED_0",
                    "EJPDB0085W: \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc758 \ubb38\uc790 \uc778\ucf54\ub529\uc774 UTF-8\uc774 \uc544\ub2d9\ub2c8\ub2e4." },
            {
                    "DB_CHARACTER_ENCODING_TEST_FAILED_3",
                    "EJPDB0165W: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 [{0}]\uc758 \ubb38\uc790 \uc778\ucf54\ub529\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc73c\uba70 \uc608\uc0c1\ud55c [{2}] \ub300\uc2e0 \ucf54\ub4dc \ud398\uc774\uc9c0 [{1}]\uc744(\ub97c) \uc0ac\uc6a9\ud569\ub2c8\ub2e4." },
            {
                    "DB_CHARACTER_ENCODING_TEST_FAILED_5",
                    "EJPDB0166W: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 [{0}]\uc758 \ubb38\uc790 \uc778\ucf54\ub529\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc608\uc0c1\ud55c \uac12\uc774 [{4}] \uc911 \ud558\ub098\ub9cc \ud3ec\ud568\ud560 \uc218 \uc788\ub294 \ub9e4\uac1c\ubcc0\uc218 \uc139\uc158 [{3}]\uc758 \ud0a4 [{2}]\uc5d0 \ub300\ud574 [{1}] \uac12\uc774 \uc124\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
            {
                    "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0",
                    "EJPDB0084I: \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc758 \ubb38\uc790 \uc778\ucf54\ub529\uc774 \uc62c\ubc14\ub985\ub2c8\ub2e4." },
            {
                    "DB_CHECKS_FAILED_0",
                    "EJPDB0160E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub808\uc774\uc5b4\uac00 \uc62c\ubc14\ub978\uc9c0 \uac80\uc0ac\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "DB_LAYOUT_TEST_FAILED_0",
                    "EJPDB0159E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub808\uc774\uc544\uc6c3\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
            {
                    "DB_LAYOUT_TEST_FAILED_1",
                    "EJPDB0167W: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 [{0}]\uc758 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub808\uc774\uc544\uc6c3\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
            {
                    "DB_LAYOUT_TEST_SUCCESSFUL_0",
                    "EJPDB0158I: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub808\uc774\uc544\uc6c3\uc774 \uc62c\ubc14\ub985\ub2c8\ub2e4." },
            {
                    "DB_PAGE_LOCK_TEST_FAILED_0",
                    "EJPDB0096W: \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc758 \ud398\uc774\uc9c0 \uc7a0\uae08 \uc124\uc815\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
            {
                    "DB_PAGE_LOCK_TEST_FAILED_3",
                    "EJPDB0164W: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 [{2}]\uc5d0\uc11c \ud14c\uc774\ube14 [{1}]\uc758 \uc0c9\uc778 [{0}]\uc5d0 \ub300\ud55c \ud398\uc774\uc9c0 \uc7a0\uae08 \uc124\uc815\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
            {
                    "DB_PAGE_LOCK_TEST_SUCCESSFUL_0",
                    "EJPDB0095I: \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc758 \ud398\uc774\uc9c0 \uc7a0\uae08 \uc124\uc815\uc774 \uc62c\ubc14\ub985\ub2c8\ub2e4." },
            {
                    "DELETE_CACHE_NAME_NOT_POSSIBLE_0",
                    "EJPDB0081E: \uce90\uc2dc\uc758 UniqueName\uc744 UniqueNameDescriptorHome.delete(List)\ub97c \ud1b5\ud574 \uc0ad\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "DIFFERENT_DOMAIN_ALREADY_SET_3",
                    "EJPDB0126E: \uc624\ube0c\uc81d\ud2b8 ID [{0}]\uc758 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 \uc815\ubcf4\ub97c \ubcc0\uacbd\ud558\ub824\ub294 \uc2dc\ub3c4\uac00 \uc788\uc5c8\uc2b5\ub2c8\ub2e4. \uc774\ubbf8 [{1}](\uc73c)\ub85c \uc124\uc815\ub418\uc5b4 \uc788\ub294\ub370 [{2}](\uc73c)\ub85c \uc124\uc815\ud558\ub824\uace0 \ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "DIFFERENT_PERSISTER_ALREADY_SET_3",
                    "EJPDB0137E: [{0}]\uc5d0 \ub300\ud55c persister \uad6c\ud604\uc744 \uc804\ud658\ud558\ub824\ub294 \uc2dc\ub3c4\uac00 \uc788\uc5c8\uc2b5\ub2c8\ub2e4. \uc774\ubbf8 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 [{1}]\uc758 persister\ub85c \uc124\uc815\ub418\uc5c8\uc73c\uba70 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 [{2}]\uc758 persister\ub85c \uc124\uc815\ud558\ub824\ub294 \uc2dc\ub3c4\uac00 \uc788\uc5c8\uc2b5\ub2c8\ub2e4." },
            {
                    "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3",
                    "EJPDB0127E: \uc624\ube0c\uc81d\ud2b8 ID [{0}]\uc758 \uc790\uc6d0 \uc720\ud615\uc744 \ubcc0\uacbd\ud558\ub824\ub294 \uc2dc\ub3c4\uac00 \uc788\uc5c8\uc2b5\ub2c8\ub2e4. \uc774\ubbf8 [{1}](\uc73c)\ub85c \uc124\uc815\ub418\uc5b4 \uc788\ub294\ub370 [{2}](\uc73c)\ub85c \uc124\uc815\ud558\ub824\uace0 \ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "DOMAINS_NOT_AVAILABLE_0",
                    "EJPDB0130E: \ubc30\uc218 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc744 \ud604\uc7ac \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "DOMAIN_AVAILABLE_AGAIN_1",
                    "EJPDB0118I: {0} \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc744 \ub2e4\uc2dc \uc0ac\uc6a9\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "DOMAIN_INFO_MISSING_1",
                    "EJPDB0132E: \uc624\ube0c\uc81d\ud2b8 ID {0}\uc758 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 \uc815\ubcf4\ub97c \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "DOMAIN_NOT_AVAILABLE_1",
                    "EJPDB0101E: {0} \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc744 \ud604\uc7ac \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "DOMAIN_TRACKER_CANNOT_BE_STARTED_1",
                    "EJPDB0103E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 {0}\uc5d0 \ub300\ud55c DomainTracker \ub514\uba3c\uc744 \uc2dc\uc791\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "DOMAIN_TRACKER_INIT_FAILED_1",
                    "EJPDB0109E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 {0}\uc758 \ud2b8\ub798\ud0b9 \ub514\uba3c \ucd08\uae30\ud654\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1",
                    "EJPDB0116W: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 \ud2b8\ub798\ud0b9 \ub514\uba3c\uc5d0 \ub300\ud55c \ub450 \uc2dc\ub3c4 \uc0ac\uc774\uc758 \ub300\uae30 \uc2dc\uac04\uc774 \uae30\ubcf8\uac12 {0}(\uc73c)\ub85c \uc124\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
            {
                    "DUPLICATE_NAME_1",
                    "EJPDB0046E: \uc124\uc815\ud560 \uace0\uc720 \uc774\ub984({0})\uc774 \uc911\ubcf5\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "DUPLICATE_NAME_3",
                    "EJPDB0169E: \uace0\uc720 \uc774\ub984 [{0}]\uc774(\uac00) \uc911\ubcf5\ub418\ubbc0\ub85c \uc624\ube0c\uc81d\ud2b8 ID [{1}]\uc758 \uc790\uc6d0\uc5d0 \uc774 \uc774\ub984\uc744 \uc9c0\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc624\ube0c\uc81d\ud2b8 ID [{2}]\uc758 \uc790\uc6d0\uc5d0 \uc774\ubbf8 \uc9c0\uc815\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "ERROR_DURING_DELETION_OF_WEB_MODULE_1",
                    "EJPDB0065E: \uc6f9 \ubaa8\ub4c8 [{0}]\uc758 \uc0ad\uc81c\ub97c \uc2e4\ud589\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "ERROR_DURING_PAGE_PUBLISH_1",
                    "EJPDB0186E: {0} \ud398\uc774\uc9c0\ub97c \uacf5\uac1c\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1",
                    "EJPDB0037E: \uc885\uc18d\uc790 \ud14c\uc774\ube14\uc744 \ucc98\ub9ac\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc870\uce58: {0}." },
            {
                    "ERROR_IGNORED_1",
                    "EJPDB0009E: \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc9c0\ub9cc \ubb34\uc2dc\ub428: [{0}]" },
            {
                    "ERROR_IN_REGEXP_1",
                    "EJPDB0094E: ''{0}'' \uc77c\ubc18 \ud45c\ud604\uc2dd\uc774 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
            {
                    "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1",
                    "EJPDB0108E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 {0}\uc758 \ud2b8\ub798\ud0b9 \ub514\uba3c\uc744 \uc791\uc131\ud560 \ub54c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4",
                    "EJPDB0187E: \uc774\ub807\uac8c \ud558\uba74 \ucd08\uc548 \uc790\uc6d0 {2} \ubc0f \uacf5\uac1c\ub41c \uc790\uc6d0 {3}\uc5d0\uc11c \uace0\uc720 \uc774\ub984 {0}\uc5d0 \ub300\ud55c \ubaa8\ud638\uc131\uc744 \ub3c4\uc785\ud560 \uac83\uc774\ubbc0\ub85c {1} \ud398\uc774\uc9c0\ub97c \uacf5\uac1c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
                    "EJPDB0156W: \uae00\ub85c\ubc8c \ud2b8\ub79c\uc7ad\uc158 \ub9ac\uc2a4\ub108 \ub514\ubc84\uadf8 \ubaa8\ub4c8\uc744 \ub4f1\ub85d\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc0dd\ub7b5 \uc911..." },
            {
                    "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
                    "EJPDB0157W: \uae00\ub85c\ubc8c \ud2b8\ub79c\uc7ad\uc158 \ub9ac\uc2a4\ub108 \ub514\ubc84\uadf8 \ubaa8\ub4c8\uc744 \ub4f1\ub85d \ucde8\uc18c\ud558\ub294 \uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc0dd\ub7b5 \uc911..." },
            {
                    "FETCH_SIZE_SETTING_1",
                    "EJPDB0154I: \uacb0\uacfc \uc138\ud2b8\uc758 \ud398\uce58 \ud06c\uae30\uac00 {0}(\uc73c)\ub85c \uc124\uc815\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3",
                    "EJPDB0014W: {1} \ub85c\ucf00\uc77c\uc5d0 \ub300\ud55c {0} \ud30c\uc77c\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub610\ub294 {2} \ud0a4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "FILE_NOT_FOUND_1",
                    "EJPDB0017E: {0} \ud30c\uc77c\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "FRIENDLY_NAME_AMBIGUITY_2",
                    "EJPDB0184E: \uc774\ub984 {1}\uc5d0 \ub300\ud55c \uc774\ub984 \ubaa8\ud638\uc131\uc73c\ub85c \uc778\ud574 \ud398\uc774\uc9c0 {0}\uc744(\ub97c) \uacf5\uac1c\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "GLOBAL_TRANSACTION_SETTING_1",
                    "EJPDB0150I: \ubaa8\ub4e0 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc870\uc791\uc5d0 \ub300\ud55c \uae00\ub85c\ubc8c \ud2b8\ub79c\uc7ad\uc158 \uc0ac\uc6a9\uc774 {0}(\uc73c)\ub85c \uc124\uc815\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "HOST_NAME_UNKNOWN_2",
                    "EJPDB0086W: \ud638\uc2a4\ud2b8 \uc774\ub984\uc744 \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. {0}\uc774(\uac00) \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uba54\uc2dc\uc9c0: {1}" },
            {
                    "INCORRECT_DB_ENCODING_SETTING_1",
                    "EJPDB0161I: \uc798\ubabb\ub41c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc778\ucf54\ub529\uc744 \ubb34\uc2dc\ud558\ub294 \uc124\uc815\uc744 {0}(\uc73c)\ub85c \uc124\uc815\ud569\ub2c8\ub2e4." },
            {
                    "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0",
                    "EJPDB0143E: DB2 \uc815\ub82c \uc774\ub984 \ub9f5\ud551\uc73c\ub85c \ub85c\ucf00\uc77c\uc744 \ucd08\uae30\ud654\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0",
                    "EJPDB0104E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 \ud329\ud1a0\ub9ac\uc758 \ucd08\uae30\ud654\ub85c \uc778\ud574 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "INTERNAL_ERROR_0",
                    "EJPDB0013E: \ub0b4\ubd80 \uc624\ub958" },
            {
                    "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2",
                    "EJPDB0131E: \ub370\uc774\ud130 \ud56d\ubaa9\uc5d0 \uc77c\ubc18 \uc624\ube0c\uc81d\ud2b8 ID {0} \ubc0f \ubb38\uc790\uc5f4 \uae30\ubc18 \uc624\ube0c\uc81d\ud2b8 ID {1}\uc774(\uac00) \ub458 \ub2e4 \ub4e4\uc5b4 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "INVALID_ATTRIBUTE_SPECIFIED_1",
                    "EJPDB0091E: ''{0}'' \uc18d\uc131\uc740 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
            {
                    "INVALID_DATABASE_DOMAIN_IDS_1",
                    "EJPDB0113W: \uc790\uc6d0 \uc720\ud615 [{0}]\uc5d0 \ub300\ud574 \uc9c0\uc815\ub41c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc744 \uc77d\ub294 \ub3c4\uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "INVALID_OBJECT_TYPE_1",
                    "EJPDB0176E: ObjectType {0}\uc774(\uac00) \ud574\ub2f9 \ubc94\uc704\uc5d0 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
            {
                    "INVALID_PREFERENCE_DATA_1",
                    "EJPDB0069E: \ud658\uacbd \uc124\uc815 [\ud0a4 = {0}]\uc5d0 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 \ub370\uc774\ud130\uac00 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "JDBC_SPEC_LEVEL_TOO_LOW_5",
                    "EJPDB0179W: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 {4}\uc758 JDBC \ub4dc\ub77c\uc774\ubc84\uac00 \ud544\uc218 JDBC \uc2a4\ud399 \ub808\ubca8\uc744 \uad6c\ud604\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. JDBC {0}.{1}\uc774(\uac00) \ud544\uc694\ud558\uc9c0\ub9cc JDBC {2}.{3}\uc774(\uac00) \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2",
                    "EJPDB0128E: JNDI \uc774\ub984 [{0}]\uc774(\uac00) \uc774\ubbf8 \ub2e4\ub978 \uc624\ube0c\uc81d\ud2b8 [{1}]\uc5d0 \uc5f0\uacb0\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
            {
                    "JNDI_NAME_NOT_BOUND_1",
                    "EJPDB0093E: JNDI \uc774\ub984 {0}\uc5d0 \ubc14\uc778\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "JNDI_NAME_NOT_UNBOUND_1",
                    "EJPDB0129W: JNDI \uc774\ub984 {0}\uc5d0 \ubc14\uc778\ub4dc \ud574\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1",
                    "EJPDB0016W: {0} \ud0a4\uc5d0 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 \ud074\ub77c\uc774\uc5b8\ud2b8 \uc815\uc758\uac00 \ud3ec\ud568\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "LISTENER_NOTIFICATION_FAILED_1",
                    "EJPDB0182W: \uc790\uc6d0 \ud074\ub9ac\ub108 \ub514\ubaac\uc740 \uc624\ube0c\uc81d\ud2b8 ID {0}\uc758 \uc790\uc6d0\uc758 \ubcc0\uacbd\uc0ac\ud56d\uc5d0 \ub300\ud574 \ub9ac\uc2a4\ub108\uc5d0\uac8c \uc54c\ub9ac\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "LOCALE_FALLBACK_SETTING_1",
                    "EJPDB0149I: \uc870\ud68c\uc5d0 \ub300\ud55c \ub85c\ucf00\uc77c \ud3f4\ubc31\uc774 {0}(\uc73c)\ub85c \uc124\uc815\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "LOOKUP_OF_LPID_WITHOUT_MAPPING_1",
                    "EJPDB0121E: \ub85c\uceec \ud3ec\ud138 ID\uc640 \uae00\ub85c\ubc8c \uace0\uc720 \ud3ec\ud138 ID \uc0ac\uc774\uc5d0 \ub9f5\ud551\uc774 \uc5c6\uc73c\ubbc0\ub85c \ub808\uac70\uc2dc \ub85c\uceec \ud3ec\ud138 ID [{0}]\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "LPID_TO_GUPID_MAPPING_MISSING_2",
                    "EJPDB0133E: \uc624\ube0c\uc81d\ud2b8 ID {1}\uc5d0 \ub300\ud574 \uae00\ub85c\ubc8c \uace0\uc720 \ud3ec\ud138 ID\uc5d0 \ub300\ud55c \ub85c\uceec \ud3ec\ud138 ID {0}\uc758 \ub9f5\ud551\uc774 \ub204\ub77d\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
            {
                    "MACHINE_ID_NOT_SET_1",
                    "EJPDB0139E: \uc11c\ubc84 \uc2dc\uc2a4\ud15c ID ''datasource.machineid''\uac00 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \ud604\uc7ac \uac12\uc740 [{0}]\uc785\ub2c8\ub2e4." },
            {
                    "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3",
                    "EJPDB0115W: \uc790\uc6d0 \uc720\ud615 [{0}]\uc5d0 \ub300\ud55c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc758 \uc9c0\uc815\uc774 \uc5ec\ub7ec \uac1c\uc785\ub2c8\ub2e4. \uccab \ubc88\uc9f8 \ub4f1\ub85d\ub41c \ub3c4\uba54\uc778 \ub9f5\ud551\uc740 [{2}]\uc774\uace0 \uc0c8 \ub3c4\uba54\uc778 \ub9f5\ud551\uc740 [{1}]\uc785\ub2c8\ub2e4." },
            {
                    "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0",
                    "EJPDB0173E: \ud55c \uac12\ub9cc \uc608\uc0c1\ud560 \ub54c \uc5ec\ub7ec \uac12\uc774 \ub9ac\ud134\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
            {
                    "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1",
                    "EJPDB0183E: \ud55c \uac12\ub9cc \uc608\uc0c1\ud560 \ub54c \uc5ec\ub7ec \uac12 {0}\uc774(\uac00) \ub9ac\ud134\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
            {
                    "NEITHER_OID_NOR_UNIQUE_NAME_1",
                    "EJPDB0124E: \uc9c0\uc815\ub41c \ubb38\uc790\uc5f4 [{0}]\uc740(\ub294) \uc624\ube0c\uc81d\ud2b8 ID\ub85c \uc5ed\uc9c1\ub82c\ud654\ub418\uac70\ub098 \uace0\uc720 \uc774\ub984\uc73c\ub85c \ud574\uc11d\ub420 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "NO_DOMAINS_ASSIGNED_1",
                    "EJPDB0100E: \uc790\uc6d0 \uc720\ud615 [{0}]\uc5d0 \ub300\ud55c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc744 \uacb0\uc815\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4. \ub300\uc2e0 \uc0ac\uc6a9 \uac00\ub2a5\ud55c \ubaa8\ub4e0 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc744 \uc0ac\uc6a9\ud569\ub2c8\ub2e4." },
            {
                    "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2",
                    "EJPDB0015W: {0} \uc124\uba85\uc5d0 \ub300\ud55c \ud56d\ubaa9\uc744 {1} \ub85c\ucf00\uc77c\uc5d0 \ub300\ud574 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "NO_RESOURCE_HOME_ASSIGNED_2",
                    "EJPDB0110E: \uc790\uc6d0 \uc720\ud615 [{1}]\uc5d0 \uc9c0\uc815\ub41c \uc790\uc6d0 \ud648\uc774 \uc5c6\uc73c\ubbc0\ub85c \uc624\ube0c\uc81d\ud2b8 ID [{0}]\uc758 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc744 \uac00\uc838\uc624\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "NO_RESOURCE_HOME_RETURNED_2",
                    "EJPDB0111E: \uc694\uccad\ub41c \uc790\uc6d0 \ud648 \uc778\ud130\ud398\uc774\uc2a4 [{0}] \ubc0f \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 [{1}]\uc5d0 \ub300\ud574 \ub9ac\ud134\ub41c \uc790\uc6d0 \ud648 \uc624\ube0c\uc81d\ud2b8\uac00 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "NO_VALUE_FOUND_3",
                    "EJPDB0039E: {0}, \uc885\uc18d\uc790 {1}, \uc120\ud0dd\uc790 {2}\uc5d0 \ub300\ud574 \uac12\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "OBJECTS_NOT_FOUND_1",
                    "EJPDB0172E: \uc77c\ubd80 \uc624\ube0c\uc81d\ud2b8({0}(\uc73c)\ub85c \uc2dd\ubcc4\ub428)\ub97c \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "OBJECT_EXISTS_BUT_NOT_FOUND_0",
                    "EJPDB0060E: \uc624\ube0c\uc81d\ud2b8\uac00 \uc874\uc7ac\ud558\uc9c0\ub9cc \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "OBJECT_EXISTS_BUT_NOT_FOUND_2",
                    "EJPDB0174E: {0}(\uc73c)\ub85c \uc2dd\ubcc4\ub41c \uc624\ube0c\uc81d\ud2b8\uac00 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc788\uc9c0\ub9cc {1} \uc720\ud615\uc774 \uc544\ub2d9\ub2c8\ub2e4." },
            {
                    "OBJECT_NOT_FOUND_0",
                    "EJPDB0031E: \uc624\ube0c\uc81d\ud2b8\ub97c \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "OBJECT_NOT_FOUND_1",
                    "EJPDB0171E: \uc624\ube0c\uc81d\ud2b8({0}(\uc73c)\ub85c \uc2dd\ubcc4\ub428)\ub97c \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "PARAM_MARKER_AMOUNT_SETTING_1",
                    "EJPDB0151I: \ub9e4\uac1c\ubcc0\uc218 \ud45c\uc2dc\uc790\uc5d0 \ub300\ud55c \ucd5c\ub300 \uc218\uac00 {0}(\uc73c)\ub85c \uc124\uc815\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "PORTAL_ID_ILLEGAL_FORMAT_0",
                    "EJPDB0090E: \ud3ec\ud138 ID \ud615\uc2dd\uc774 \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
            {
                    "PORTAL_ID_WAS_NULL_0",
                    "EJPDB0089E: \ud3ec\ud138 ID\uac00 \ube44\uc5b4 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "PORT_DEF_LOOKUP_ERROR_1",
                    "EJPDB0175E: \ud3ec\ud2c0\ub9bf \uc815\uc758 {0}\uc744(\ub97c) \ucc3e\uc744 \ub54c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub808\uc774\uc5b4\uc5d0\uc11c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2",
                    "EJPDB0087W: \uc774 JVM\uc758 \ud504\ub85c\uc138\uc2a4 ID\ub97c \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. {0}\uc774(\uac00) \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uba54\uc2dc\uc9c0: {1}" },
            {
                    "RELEASE_CAUSED_ERROR_1",
                    "EJPDB0102E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 {0}\uc5d0 \ub300\ud55c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc5f0\uacb0\uc744 \ud574\uc81c\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "RESOURCE_NOT_EXISTS_1",
                    "EJPDB0057E: \uc790\uc6d0({0})\uc774 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
            {
                    "RUNTIME_EXCEPTION_OCCURRED_0",
                    "EJPDB0033E: \ub7f0\ud0c0\uc784 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2",
                    "EJPDB0125E: \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \uc77d\uc740 \uae30\uc874 \uc624\ube0c\uc81d\ud2b8 ID [{0}] \ubc0f \uc624\ube0c\uc81d\ud2b8 ID\ub294 \ub3d9\uc77c\ud558\uc9c0\ub9cc \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc740 \uc11c\ub85c \ub2e4\ub985\ub2c8\ub2e4. \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \uc77d\uc740 \uc624\ube0c\uc81d\ud2b8 ID\ub294 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 [{1}]\uc758 ID\uc785\ub2c8\ub2e4." },
            {
                    "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3",
                    "EJPDB0120E: \uae30\uc874 \uc624\ube0c\uc81d\ud2b8 ID [{0}] \ubc0f \uc5ed\uc9c1\ub82c\ud654\ub41c \uc624\ube0c\uc81d\ud2b8 ID [{1}]\uc774(\uac00) \uac19\uc9c0\ub9cc \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc740 \uc11c\ub85c \ub2e4\ub985\ub2c8\ub2e4. \uc5ed\uc9c1\ub82c\ud654\ub41c \uc624\ube0c\uc81d\ud2b8 ID\ub294 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 [{2}]\uc758 \uc624\ube0c\uc81d\ud2b8 ID\uc785\ub2c8\ub2e4." },
            {
                    "SCHEDULER_TASK_NOT_CREATED_1",
                    "EJPDB0140E: \uc815\ub9ac \ub514\uba3c\uc758 \ucd08\uae30\ud654\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. {0}" },
            {
                    "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
                    "EJPDB0066E: \uc2e0\uc784 \uc815\ubcf4\ub97c \ucd94\uac00\ud558\ub294 \uc911\uc5d0 SQL \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "TABLE_LAYOUT_DETERMINATION_FAILED_2",
                    "EJPDB0136E: \ud14c\uc774\ube14 \ub808\uc774\uc544\uc6c3 \ud310\ubcc4\uc774 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 {1}\uc758 \ud14c\uc774\ube14 {0}\uc5d0 \ub300\ud574 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "TRANSACTIONCONTROL_NOT_FOUND_0",
                    "EJPDB0088E: TransactionControl\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "TRANSACTION_TIMEOUT_SETTING_1",
                    "EJPDB0153I: \uc5f4\ub9b0 \ud2b8\ub79c\uc7ad\uc158\uc758 \uc81c\ud55c\uc2dc\uac04\uc774 {0}(\uc73c)\ub85c \uc124\uc815\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4." },
            {
                    "TXHELPER_START_FAILED_0",
                    "EJPDB0134E: TransactionHelper \uc720\ud2f8\ub9ac\ud2f0 \ud074\ub798\uc2a4\ub97c \ucd08\uae30\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1",
                    "EJPDB0063W: \ud2b8\ub79c\uc7ad\uc158 \ubd84\ub9ac \ub808\ubca8\uc774 READ_COMMITTED\ub85c \uc124\uc815\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ud604\uc7ac \uac12\uc740 {0}\uc785\ub2c8\ub2e4." },
            {
                    "UNABLE_TO_INSERT_REASON_UNKNOWN_0",
                    "EJPDB0036E: \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc0bd\uc785(INSERT)\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0",
                    "EJPDB0068E: \uace0\uc720 \uc774\ub984\uc744 \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0",
                    "EJPDB0162E: \ucee4\ubbf8\ud2b8\ud560 \ub54c \ud2b8\ub79c\uc7ad\uc158\uc774 \uc608\uae30\uce58 \uc54a\uac8c \ub864\ubc31\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
            {
                    "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1",
                    "EJPDB0123E: \uace0\uc720 \uc81c\ud55c\uc870\uac74\uc5d0 \uc704\ubc18\ub418\ubbc0\ub85c [{0}] \uc790\uc6d0\uc744 \uc800\uc7a5\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3",
                    "EJPDB0163E: \uace0\uc720 \uc774\ub984 [{0}]\uc774(\uac00) \uc624\ube0c\uc81d\ud2b8 \uc720\ud615 [{2}]\uc5d0 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc73c\ubbc0\ub85c \uc774 \uc774\ub984\uc744 \uc624\ube0c\uc81d\ud2b8 ID [{1}]\uc5d0 \uc9c0\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3",
                    "EJPDB0185E: \ud558\ub098\uc758 \uc790\uc6d0\uc774 \ud504\ub85c\uc81d\ud2b8 \ubc94\uc704 \uc9c0\uc815\ub418\uace0 \ub2e4\ub978 \uc790\uc6d0\uc774 \ubc94\uc704 \uc9c0\uc815\ub418\uc9c0 \uc54a\uc558\uc73c\ubbc0\ub85c {1} \uc790\uc6d0\uc5d0\uc11c {2} \uc790\uc6d0\uc73c\ub85c \uace0\uc720 \uc774\ub984 {0}\uc744(\ub97c) \ub2e4\uc2dc \uc9c0\uc815\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4",
                    "EJPDB0188W: {0} \ud398\uc774\uc9c0\uc5d0 \ub300\ud55c \ucd08\uc548\uc774 \uc791\uc131\ub418\uc5c8\uc744 \ub54c, \ucd08\uc548\uc73c\ub85c \ub41c \uc790\uc6d0 {3}\uc5d0\uc11c \uc774\ubbf8 \uc0ac\uc6a9 \uc911\uc774\ubbc0\ub85c {2} \uc790\uc6d0\uc758 \uace0\uc720 \uc774\ub984 {1}\uc774(\uac00) \uc81c\uac70\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
            {
                    "UNKNOWN_DBMS_1",
                    "EJPDB0141E: {0} \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uad00\ub9ac \uc2dc\uc2a4\ud15c\uc740 \uc9c0\uc6d0\ub418\ub294 \uc2dc\uc2a4\ud15c\uc73c\ub85c \ud310\ub2e8\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "UNKNOWN_RESOURCE_TYPE_1",
                    "EJPDB0114W: \uc774\ub984 [{0}]\uc758 \uc790\uc6d0 \uc720\ud615\uc5d0 \ub300\ud55c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 \uc9c0\uc815\uc744 \uc77d\ub294 \ub3c4\uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "UNRESOLVABLE_OBJECT_CYCLE_1",
                    "EJPDB0071E: \ubd84\uc11d\ud560 \uc218 \uc5c6\ub294 \uc0c1\uc704 <-> \ud558\uc704 \uc8fc\uae30 \uc885\uc18d\uc131\uc73c\ub85c \uc778\ud574 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc790\uc6d0 {0}\uc758 \uc815\ub9ac\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
            {
                    "UNSAFE_TO_RELEASE_UNIQUE_NAME_2",
                    "EJPDB0142W: \uac00\uc6a9\uc131 \ud655\uc778 \uc911\uc5d0 \ubc1c\uc0dd\ud55c \uc624\ub958\ub85c \uc778\ud574 \uace0\uc720 \uc774\ub984 {0}(\uc624\ube0c\uc81d\ud2b8 \uc720\ud615 {1})\uc744(\ub97c) \uc81c\uacf5\ud558\ub294 \uac83\uc774 \uc548\uc804\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
            {
                    "USERTRANSACTION_NOT_FOUND_0",
                    "EJPDB0062E: UserTransaction\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
            {
                    "VIRTUAL_PORTAL_MAPPING_ERROR_0",
                    "EJPDB0080E: \uac00\uc0c1 \ud3ec\ud138 \ub9f5\ud551 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc138\ubd80\uc0ac\ud56d\uc740 \uc911\ucca9\ub41c \uc608\uc678\ub97c \ucc38\uc870\ud558\uc2ed\uc2dc\uc624." },
            {
                    "VP_DOES_NOT_EXIST_0",
                    "EJPDB0092E: \uc694\uccad\ud55c \uac00\uc0c1 \ud3ec\ud138\uc740 \ub354 \uc774\uc0c1 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
            {
                    "WRONG_DATABASE_DOMAIN_ASSIGNED_2",
                    "EJPDB0112W: \uc624\ube0c\uc81d\ud2b8 ID [{0}]\uc5d0 \uc798\ubabb\ub41c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778 \uc815\ubcf4 [{1}]\uc774(\uac00) \uc788\uc2b5\ub2c8\ub2e4." }, };
}
