/*
 * Supplies Arabic-locale text for the vault service's error messages as a fixed table of key and
 * pattern pairs that Java's ResourceBundle machinery reads. getContents hands the static table to
 * ListResourceBundle, which loads it once into its own lookup map on the first key request and
 * answers later getString or getObject calls from that map. Each pattern begins with a fixed
 * message ID such as EJPSJ0001E, followed by localized text that may hold numbered placeholders.
 * No state changes after class initialization, and nothing here needs calls in any particular
 * order.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Because the class name ends in _ar, ResourceBundle.getBundle selects it for an Arabic locale
 * when the base name matches this class name without that suffix. Any key not found in this table
 * is looked up in the parent bundle the loader chains behind it, so a key missing here falls back
 * rather than failing at once. Changing the class name or package would break that automatic
 * selection.
 */
public class VaultServiceMessages_ar extends ListResourceBundle {

    /**
     * ListResourceBundle calls this the first time a key is requested and copies the rows into a
     * hash map, so the order of rows has no effect on lookup. If two rows share a key, the later
     * row replaces the earlier one in that map. A null key or null value in any row makes that
     * load throw a NullPointerException, so every row must hold two non-null strings.
     */
    @Override
    public Object[][] getContents() {
        // The same static array is returned on every call. The field is fully built when the class
        // is initialized, so its declaration below this method causes no ordering problem at run
        // time.
        return resources;
    }

    private static final Object[][] resources = { { "ACCESS_NOT_ALLOWED_ERROR_NO_USER_1",
                                                   "EJPSJ0001E: \u063A\u064A\u0631 \u0645\u0635\u0631\u062D \u0628\u0627\u0644\u0627\u062A\u0635\u0627\u0644 \u0628\u0627\u0644\u062E\u0627\u0646\u0629 \"{0}\". \u0644\u0645 \u064A\u062A\u0645 \u062A\u062D\u062F\u064A\u062F \u0645\u0633\u062A\u062E\u062F\u0645." },
                                                   { "ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2",
                                                     "EJPSJ0002E: \u063A\u064A\u0631 \u0645\u0635\u0631\u062D \u0628\u0627\u0644\u0627\u062A\u0635\u0627\u0644 \u0628\u0627\u0644\u062E\u0627\u0646\u0629 \"{0}\". \u0627\u0644\u0645\u0627\u0644\u0643 \"{1}\" \u0644\u0627 \u064A\u0645\u0644\u0643 \u0647\u0630\u0647 \u0627\u0644\u062E\u0627\u0646\u0629." },
                                                   { "ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3",
                                                     "EJPSJ0044E: \u063A\u064A\u0631 \u0645\u0635\u0631\u062D \u0628\u0627\u0644\u0627\u062A\u0635\u0627\u0644 \u0628\u0627\u0644\u062E\u0627\u0646\u0629 \"{0}\". \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645 \"{1}\" \u0645\u0639 portlet \"{2}\" \u0644\u0627 \u064A\u062A\u0648\u0627\u0641\u0631 \u0644\u062F\u064A\u0647 \u0627\u0645\u0643\u0627\u0646\u064A\u0629 \u0627\u0644\u062A\u0648\u0635\u0644 \u0644\u0647\u0630\u0647 \u0627\u0644\u062E\u0627\u0646\u0629." },
                                                   { "ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
                                                     "EJPSJ0038E: \u0645\u062D\u0627\u0648\u0644\u0629 \u0627\u0633\u062A\u0639\u0627\u062F\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0639\u062A\u0645\u0627\u062F \u0641\u0639\u0627\u0644\u0629 \u0645\u0646 \u062E\u0627\u0646\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0639\u062A\u0645\u0627\u062F \u064A\u062A\u0645 \u062A\u0639\u0644\u064A\u0645\u0647\u0627 \u0639\u0644\u0649 \u0627\u0646\u0647\u0627 \u0641\u0639\u0627\u0644\u0629." },
                                                   { "CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
                                                     "EJPSJ0039E: \u0644\u0627 \u064A\u0645\u0643\u0646 \u0627\u0633\u062A\u0639\u0627\u062F\u0629 \u0633\u0631\u064A\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F." },
                                                   { "CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
                                                     "EJPSJ0026E: \u0627\u0644\u0645\u0642\u0637\u0639 ({0}) \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F\u060C \u0644\u0627 \u064A\u0645\u0643\u0646 \u0627\u0636\u0627\u0641\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F \u0627\u0644\u0649 VaultSlot ({1})." },
                                                   { "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
                                                     "EJPSJ0015E: \u0644\u0645 \u064A\u062A\u0645\u0643\u0646 \u0627\u0644\u0646\u0638\u0627\u0645 \u0645\u0646 \u0627\u0636\u0627\u0641\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0639\u062A\u0645\u0627\u062F. \u200F\u0627\u0644\u0645\u0635\u062F\u0631 \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F.\u200F" },
                                                   { "CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",
                                                     "EJPSJ0027E: \u0644\u0627 \u064A\u0645\u0643\u0646 \u0627\u0636\u0627\u0641\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F\u060C \u0646\u0648\u0639 vault ({0}) \u0647\u0648 \u0644\u0644\u0642\u0631\u0627\u0621\u0629 \u0641\u0642\u0637." },
                                                   { "CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
                                                     "EJPSJ0030E: \u0627\u0644\u0645\u0642\u0637\u0639 ({0}) \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F\u060C \u0644\u0627 \u064A\u0645\u0643\u0646 \u062D\u0630\u0641 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F \u0627\u0644\u0649 VaultSlot ({1})." },
                                                   { "CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",
                                                     "EJPSJ0032E: \u0644\u0627 \u064A\u0645\u0643\u0646 \u062D\u0630\u0641 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F\u060C \u0646\u0648\u0639 vault ({0}) \u0647\u0648 \u0644\u0644\u0642\u0631\u0627\u0621\u0629 \u0641\u0642\u0637." },
                                                   { "CREDENTIAL_NOT_FOUND_1",
                                                     "EJPSJ0016E: \u0644\u0645 \u064A\u062A\u0645\u0643\u0646 \u0627\u0644\u0646\u0638\u0627\u0645 \u0645\u0646 \u0627\u064A\u062C\u0627\u062F \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F: (\u0627\u0644\u0645\u0635\u062F\u0631: {0})." },
                                                   { "CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",
                                                     "EJPSJ0034E: \u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u0639\u062F\u064A\u0644 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F\u060C \u0646\u0648\u0639 vault ({0}) \u0647\u0648 \u0644\u0644\u0642\u0631\u0627\u0621\u0629 \u0641\u0642\u0637." },
                                                   { "CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
                                                     "EJPSJ0028E: \u0627\u0644\u0645\u0642\u0637\u0639 ({0}) \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F\u060C \u0644\u0627 \u064A\u0645\u0643\u0646 \u0627\u0633\u062A\u0639\u0627\u062F\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F \u0627\u0644\u0649 VaultSlot ({1})." },
                                                   { "CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",
                                                     "EJPSJ0040E: \u0644\u0627 \u064A\u0645\u0643\u0646 \u0628\u062F\u0621 \u062A\u0634\u063A\u064A\u0644 \u0639\u0646\u0635\u0631 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F." },
                                                   { "CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",
                                                     "EJPSJ0037E: \u0645\u062D\u0627\u0648\u0644\u0629 \u0627\u0633\u062A\u0639\u0627\u062F\u0629 \u0646\u0648\u0639 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0639\u062A\u0645\u0627\u062F \u063A\u064A\u0631 \u0645\u062A\u0648\u0627\u0641\u0642 \u0645\u0639 \u062E\u0627\u0646\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F. \u0647\u0648\u064A\u0629 \u0646\u0648\u0639 \u0627\u0644\u0633\u0631\u064A\u0629 \u0627\u0644\u0645\u062E\u0632\u0646 \u0647\u064A \"{0}\"." },
                                                   { "INVALID_RESOURCE_NAME_1",
                                                     "EJPSJ0022E: \u0644\u0627 \u064A\u0645\u0643\u0646 \u0623\u0646 \u064A\u062D\u062A\u0648\u064A \u0627\u0633\u0645 \u0627\u0644\u0645\u0635\u062F\u0631 \u0639\u0644\u0649 \u0627\u0644\u062D\u0631\u0641 ({0})." },
                                                   { "INVALID_SYSTEMCRED_DN_1",
                                                     "EJPSJ0042E: \u062E\u0627\u0635\u064A\u0629 \"{0}\" \u063A\u064A\u0631 \u0635\u062D\u064A\u062D\u0629.  \u200F\u0628\u0631\u062C\u0627\u0621 \u0627\u0644\u062A\u0623\u0643\u062F \u0645\u0646 \u0623\u0646 \u0642\u064A\u0645\u0629 \u200F\"\u200F{0}\u200F\"\u200F \u0647\u064A \u0645\u0633\u062A\u062E\u062F\u0645 \u0635\u062D\u064A\u062D \u0641\u064A \u0645\u0644\u0641 \u062E\u0635\u0627\u0626\u0635 \u200FVault Service Properties File." },
                                                   { "INVALID_VAULT_SLOT_1",
                                                     "EJPSJ0021E: \u062E\u0627\u0646\u0629 Vault \u200E({0})\u200E \u063A\u064A\u0631 \u0635\u062D\u064A\u062D\u0629\u060C \u064A\u062A\u0645 \u0627\u062F\u0627\u0631\u062A\u0647 \u0628\u0648\u0627\u0633\u0637\u0629 \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645 \u0648\u0644\u064A\u0633 \u0644\u0647 \u0645\u0633\u062A\u062E\u062F\u0645 \u0645\u0631\u0641\u0642 \u0628\u0647." },
                                                   { "INVALID_VAULT_SLOT_KEY_NAME_1",
                                                     "EJPSJ0023E: \u0644\u0627 \u064A\u0645\u0643\u0646 \u0623\u0646 \u064A\u062D\u062A\u0648\u064A \u0645\u0641\u062A\u0627\u062D \u062E\u0627\u0646\u0629 Vault \u0639\u0644\u0649 \u0627\u0644\u062D\u0631\u0641 ({0})." },
                                                   { "NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",
                                                     "EJPSJ0004E: \u0644\u0645 \u064A\u062A\u0645\u0643\u0646 \u0627\u0644\u0646\u0638\u0627\u0645 \u0645\u0646 \u0627\u064A\u062C\u0627\u062F \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F. \u200F\u0644\u0645 \u062A\u062D\u062F\u062B \u0623\u062E\u0637\u0627\u0621 \u200FDBMS." },
                                                   { "NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",
                                                     "EJPSJ0010E: \u0644\u0645 \u064A\u062A\u0645\u0643\u0646 \u0627\u0644\u0646\u0638\u0627\u0645 \u0645\u0646 \u0627\u064A\u062C\u0627\u062F \u0627\u0644\u0645\u0635\u062F\u0631. \u200F\u0644\u0645 \u062A\u062D\u062F\u062B \u0623\u062E\u0637\u0627\u0621 \u200FDBMS." },
                                                   { "PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",
                                                     "EJPSJ0036E: \u0645\u062D\u0627\u0648\u0644\u0629 \u0627\u0633\u062A\u0639\u0627\u062F\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0639\u062A\u0645\u0627\u062F portlet \u062E\u0627\u0635\u0629  \u0628\u062F\u0648\u0646 \u062A\u062D\u062F\u064A\u062F \u0647\u0648\u064A\u0629 \u0646\u0633\u062E\u0629 portlet." },
                                                   { "RESOURCE_ALREADY_EXISTS_1",
                                                     "EJPSJ0013E: \u0627\u0644\u0645\u0635\u062F\u0631 ({0}) \u0645\u0648\u062C\u0648\u062F \u0628\u0627\u0644\u0641\u0639\u0644." },
                                                   { "RESOURCE_NOT_EXISTS_1",
                                                     "EJPSJ0014E: \u0627\u0644\u0645\u0635\u062F\u0631 ({0}) \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F." },
                                                   { "SECRET_NOT_SET_INCOMPATIBLE_SLOT_2",
                                                     "EJPSJ0043E: \u0645\u062D\u0627\u0648\u0644 \u062A\u062D\u062F\u064A\u062F \u0633\u0631 \u0645\u0646 \u0627\u0644\u0646\u0648\u0639 ({0}) \u064A\u0639\u062F \u063A\u064A\u0631 \u0645\u062A\u0648\u0627\u0641\u0642 \u0644\u062E\u0627\u0646\u0629 \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F. \u0647\u0648\u064A\u0629 \u0646\u0648\u0639 \u0627\u0644\u0633\u0631 \u0644\u0644\u062E\u0627\u0646\u0629 \u0647\u0648 \"{1}\"." },
                                                   { "SECRET_TYPE_IS_NOT_SUPPORTED_1",
                                                     "EJPSJ0041E: \u0644\u0627 \u064A\u062A\u0645 \u0639\u062F\u0645 \u0646\u0648\u0639 \u0627\u0644\u0633\u0631\u064A\u0629 \"{0}\"." },
                                                   { "SEGMENT_DOES_NOT_EXIST_1",
                                                     "EJPSJ0020E: \u0627\u0644\u0645\u0642\u0637\u0639 \u0627\u0644\u0645\u062D\u062F\u062F \u0628\u0627\u0644\u0647\u0648\u064A\u0629 ({0}) \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F." },
                                                   { "SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1",
                                                     "EJPSJ0025E: \u0627\u0644\u0645\u0635\u062F\u0631 ({0}) \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F \u0641\u064A vault.  \u200F\u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u0643\u0648\u064A\u0646 \u062E\u0627\u0646\u0629 \u0627\u0644\u0645\u0639\u062A\u0645\u062F\u064A\u0646.\u200F" },
                                                   { "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
                                                     "EJPSJ0017E: \u062D\u062F\u062B \u062E\u0637\u0623 SQL \u0639\u0646\u062F \u0645\u062D\u0627\u0648\u0644\u0629 \u0627\u0636\u0627\u0641\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0639\u062A\u0645\u0627\u062F." },
                                                   { "SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",
                                                     "EJPSJ0011E: \u062D\u062F\u062B \u062E\u0637\u0623 SQL \u0639\u0646\u062F \u0645\u062D\u0627\u0648\u0644\u0629 \u0627\u0644\u062A\u062D\u0642\u0642 \u0645\u0646 \u0645\u0635\u062F\u0631." },
                                                   { "SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",
                                                     "EJPSJ0007E: \u062D\u062F\u062B \u062E\u0637\u0623 SQL \u0639\u0646\u062F \u0645\u062D\u0627\u0648\u0644\u0629 \u062A\u0643\u0648\u064A\u0646 \u0645\u0635\u062F\u0631." },
                                                   { "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",
                                                     "EJPSJ0005E: \u062D\u062F\u062B \u062E\u0637\u0623 SQL \u0639\u0646\u062F \u0645\u062D\u0627\u0648\u0644\u0629 \u062D\u0630\u0641 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0639\u062A\u0645\u0627\u062F." },
                                                   { "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",
                                                     "EJPSJ0009E: \u062D\u062F\u062B \u062E\u0637\u0623 SQL \u0639\u0646\u062F \u0645\u062D\u0627\u0648\u0644\u0629 \u062D\u0630\u0641 \u0645\u0635\u062F\u0631." },
                                                   { "SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",
                                                     "EJPSJ0003E: \u062D\u062F\u062B \u062E\u0637\u0623 SQL \u0639\u0646\u062F \u0645\u062D\u0627\u0648\u0644\u0629 \u062A\u0639\u062F\u064A\u0644 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0639\u062A\u0645\u0627\u062F." },
                                                   { "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",
                                                     "EJPSJ0006E: \u062D\u062F\u062B \u062E\u0637\u0623 SQL \u0639\u0646\u062F \u0645\u062D\u0627\u0648\u0644\u0629 \u0627\u0633\u062A\u0639\u0627\u062F\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0639\u062A\u0645\u0627\u062F." },
                                                   { "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",
                                                     "EJPSJ0012E: \u062D\u062F\u062B \u062E\u0637\u0623 SQL \u0639\u0646\u062F \u0645\u062D\u0627\u0648\u0644\u0629 \u0627\u0633\u062A\u0639\u0627\u062F\u0629 \u0643\u0634\u0641 \u0627\u0644\u0645\u0635\u0627\u062F\u0631." },
                                                   { "USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",
                                                     "EJPSJ0035E: \u0645\u062D\u0627\u0648\u0644\u0629 \u0627\u0633\u062A\u0639\u0627\u062F\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0639\u062A\u0645\u0627\u062F \u0645\u0633\u062A\u062E\u062F\u0645 \u0628\u062F\u0648\u0646 \u062A\u062D\u062F\u064A\u062F \u0647\u0648\u064A\u0629  \u0645\u0633\u062A\u062E\u062F\u0645." },
                                                   { "VAULT_ADAPTER_DOES_NOT_EXIST_1",
                                                     "EJPSJ0019E: \u0645\u0648\u0641\u0642 Vault \u0628\u0627\u0644\u0646\u0648\u0639 ({0}) \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F." } };

}
