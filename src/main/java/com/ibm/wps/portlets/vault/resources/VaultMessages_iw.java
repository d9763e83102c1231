/*
 * Supplies the Hebrew text for the same vault messages under the same keys, chosen by
 * ResourceBundle.getBundle through the iw suffix in the class name. As with any
 * ListResourceBundle, getContents provides the pairs once to build the lookup map, and later
 * lookups only read it.
 */
package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

public class VaultMessages_iw extends ListResourceBundle {
	
	private static final Object[][] resources = {
	// LOCALIZE THE VALUES, DO NOT LOCALIZE THE NAMES
	//Label translations
	{ "MSG_CREDENTIAL_FAILURE_0", "EJPAZ0002E: לא ניתן לשנות את הסמכת המערכת.  נא לעיין ביומן הפורטל כדי לקבל פרטים.\u200f"},
	{ "MSG_CREDENTIAL_SUCCESS_0", "EJPAZ0001I: \u200f הסמכת המערכת שונתה בהצלחה."},
	{ "MSG_INVALID_CHARACTERS_0", "EJPAZ0004W: \u200f שמות מקטעי כספת, תאי כספת ומשאבים אינם יכולים לכלול את תו הניתוב (pipe character)\u200f."},
	{ "MSG_LANG_RETRIEVE_FAILED_0", "EJPAZ0005E: לא ניתן לאחזר את השפות שבהן תומך פורטל זה."},
	{ "MSG_PW_DONT_MATCH_0", "EJPAZ0003W: \u200f הסיסמאות שציינתם אינן זהות."},
	{ "MSG_SEG_DEL_SUCCESS_0", "EJPAZ0010I: \u200f מקטע הכספת נמחק בהצלחה."},
	{ "MSG_SEG_DEL_UNKNOWN_0", "EJPAZ0011E: לא ניתן למחוק את מקטע הכספת.  נא לעיין ביומן הפורטל כדי לקבל פרטים.\u200f"},
	{ "MSG_SEG_MAP_ERROR_0", "EJPAZ0013E: לא ניתן לאחזר את מקטע הכספת.  נא לעיין ביומן הפורטל כדי לקבל פרטים.\u200f"},
	{ "MSG_SEG_NAME_DUPLICATE_0", "EJPAZ0006E: לא נוצר מקטע כספת: מקטע כספת בשם זה כבר קיים."},
	{ "MSG_SEG_NONE_0", "EJPAZ0012E: אין מקטעי כספת להצגה."},
	{ "MSG_SEG_NO_NAME_0", "EJPAZ0007E: לא נוצר מקטע כספת: יש לציין שם של מקטע כספת."},
	{ "MSG_SEG_SUCCESS_0", "EJPAZ0008I: \u200f מקטע הכספת נוצר בהצלחה."},
	{ "MSG_SEG_UNKNOWN_0", "EJPAZ0009E: לא ניתן ליצור את מקטע הכספת.  נא לעיין ביומן הפורטל כדי לקבל פרטים.\u200f"},
	{ "MSG_SLOT_ALREADY_EXISTS_1", "EJPAZ0020E: התא ({0}) כבר קיים."},
	{ "MSG_SLOT_DEL_SUCCESS_0", "EJPAZ0017I: \u200f תא הכספת נמחק בהצלחה."},
	{ "MSG_SLOT_DEL_UNKNOWN_0", "EJPAZ0018E: תא הכספת לא נמחק.  נא לעיין ביומן הפורטל כדי לקבל פרטים.\u200f"},
	{ "MSG_SLOT_FAIL_REMIND_0", "EJPAZ0016W: \u200f תא הכספת לא נוצר.  יש לציין שם תא כספת, מקטע כספת ומשאב.\u200f"},
	{ "MSG_SLOT_SUCCESS_0", "EJPAZ0014I: \u200f תא הכספת נוצר בהצלחה."},
	{ "MSG_SLOT_UNKNOWN_0", "EJPAZ0015E: תא הכספת לא נוצר.  נא לעיין ביומן הפורטל כדי לקבל פרטים.\u200f"},
	{ "MSG_UIDPW_0", "EJPAZ0019W: \u200f תא הכספת לא נוצר.  יש לציין זיהוי משתמש וסיסמה כדי ליצור תא כספת משותף.\u200f"}
	};
	
	/**
	 * Return the Locale Resources.
	 * @return  the locale resources
	 */
	public Object[][] getContents() {
		// Hands back the shared static array directly, so its rows must be treated as read-only.
		return resources;
	}

}
