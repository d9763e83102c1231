package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

public class Messages_iw extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this to build its key lookup, so each key must appear once. It
	 * returns the shared static array itself, so callers must not change its rows.
	 */
	public Object[][] getContents() {
		return resources;
	}
	/**
	 * Each row is a key and its text. Where a key ends in a number, that number matches the count
	 * of placeholders in the text: ADD_FAILED_1 uses only {0}, and the _4 validation keys use {0}
	 * through {3}. FAILURE_WHILE_USER_CHECK and VALIDATOR_RETRIEVAL_FAILED have no suffix and no
	 * placeholders. The three UNABLE_RETRIEVE_SYSID keys are told apart only by that suffix, and
	 * their message codes do not follow the same order.
	 */
	private static final Object[][] resources = { 
		{"ADD_FAILED_1",	"EJPSG0010E: הוספת בעל ההרשאות נכשלה {0}"},
		{"ATTRIBUTE_ALREADY_SET_2",	"EJPSG0030E: The attribute {0} is already set at user {1}\u200e"},
		{"ATTRIBUTE_NOT_DEFINED_1",	"EJPSG0007E: אחד המאפיינים שצוינו אינו מוגדר עבור סוג חבר זה.\u200f {0}"},
		{"ATTRIBUTE_VALIDATION_INPUT_INVALID_4","EJPSG0033E: תו או תווים במאפיין {0}  ב-{1}  אינם תואמים לתווים המותרים. מערכת התווים המוגדרת היא {2},\u200f הסיומת היא {3} .\u200f"},
		{"ATTRIBUTE_VALIDATION_NOT_SET_2","EJPSG0034E: המאפיין {0} ב-{1} לא הוגדר. זהו מאפיין חובה."},
		{"ATTRIBUTE_VALIDATION_TOO_LONG_4","EJPSG0032E: גודל המאפיין {0} ב-{1}  גדול מדי. {2} תווים הוגדרו, אך המקסימום המוגדר הוא {3}."},
		{"ATTRIBUTE_VALIDATION_TOO_SHORT_4","EJPSG0031E: גודל המאפיין {0} ב-{1} קטן מדי. {2} תווים הוגדרו, אך המינימום המוגדר הוא {3}."},
		{"CONFIGURATION_DATA_NULL_ERROR_0","EJPSG0022E: The ConfigurationData could not be retrieved from WMM during startup.\u200e"},
		{"DATA_BACKEND_EXCEPTION_1",	"EJPSG0015E: Data Backend Problem {0}\u200e"},
		{"DEFAULT_VAULES_USED_1","EJPSG0016I: אירעה שגיאה באחזור כללי האימות.\u200f המערכת משתמש בערכי ברירת המחדל.\u200f {0}"},
		{"DELETE_FAILED_1",	"EJPSG0011E: מחיקת בעל ההרשאות נכשלה {0}"},
		{"ERROR_RETRIEVING_REALM_0","EJPSG0024E: אירעה שגיאה באחזור המיתחם.\u200f"},
		{"FAILURE_WHILE_USER_CHECK","EJPSG0026E: אירעה שגיאה בניסיון לבדוק אם המשתמש כבר קיים.\u200f"},
		{"FETCH_FAILED_1",	"EJPSG0014E: אחזור בעל ההרשאות נכשל {0}"},
		{"FIND_FAILED_1",	"EJPSG0013E: איתור בעל ההרשאות נכשל {0}"},
		{"ID_CHANGE_ERROR_0","EJPSG0028E: אין לשנות את הזיהוי"},
		{"INVALID_SEARCH_CRITERIA_1","EJPSG0008E: הקריטריון לחיפוש אינו חוקי. {0}"},
		{"MEMBERID_NOT_FOUND_1",	"EJPSG0003E: זיהוי החבר המבוקש אינו חוקי.\u200f {0}"},
		{"MEMBER_ALREADY_EXISTS_1",	"EJPSG0004E: חבר עם אותו שם נבדל כבר קיים.\u200f מאפיין RDN {0}"},
		{"MEMBER_NOT_FOUND_1",	"EJPSG0002E: החבר המבוקש אינו קיים.\u200f {0}"},
		{"MEMBER_NOT_IN_REALM_2",	"EJPSG0035W: החבר {0} אינו כלול במיתחם {1}.\u200f"},
		{"MISSING_ACCESS_RIGHTS_2",	"EJPSG0029E: למשתמש  {0} אין ההרשאות הדרושות לביצוע הפעולה \u200f {1}"},
		{"MISSING_MANDATORY_ATTRIBUTE_1","EJPSG0006E: אחד או יותר מהמאפיינים הדרושים המוגדרים עבור סוג חבר זה לא צוין.\u200f {0}"},
		{"NO_GROUP_OR_USER_VALIDATOR_DEFINED_2","EJPSG0020E: Unable to init ValidationService.\u200e UserValidator ({0}) or GroupValidator({1}) is not defined.\u200e"},		
		{"NO_WMM_NODES_FOR_REALM_1","EJPSG0023E: לא הוגדרו צומתי WMM עבור המיתחם {0}.\u200f"},
		{"REALM_NOT_DEFINED_1","EJPSG0021E: המיתחם שצוין {0} אינו מוגדר.\u200f"},
		{"REMOVE_MANDATORY_ATTRIBUTE_1","EJPSG0009E: המערכת סילקה אחד או יותר מהמאפיינים הדרושים המוגדרים עבור סוג חבר זה.\u200f {0}"},
		{"RUNTIME_ERROR_OCCURRED_1","EJPSG0001E: אירעה שגיאת זמן-ריצה.\u200f {0}"},
		{"SCHEMA_VIOLATION_1",	"EJPSG0005E: אחד המאפיינים המבוקשים הוא רכיב של מאפיין מורכב.\u200f {0}"},
		{"UNABLE_RETRIEVE_SYSID_0","EJPSG0018E: לשם המשתמש ו/או הסיסמה המאוחסנת בכספת ההסמכות יש ערך null.\u200f"},
		{"UNABLE_RETRIEVE_SYSID_1","EJPSG0019E: Unable to create WAS Subject with given username and password.\u200e {0}"},
		{"UNABLE_RETRIEVE_SYSID_2","EJPSG0017E: אירעה שגיאה באחזור הסמכת המערכת {0} מכספת ההסמכות.\u200f {1}"},
		{"UPDATE_FAILED_1",	"EJPSG0012E: עדכון בעל ההרשאות נכשל {0}"},
		{"USER_ALREADY_EXISTS_1","EJPSG0025E: לא ניתן ליצור את המשתמש עם זיהוי המשתמש {0} מפני שהוא כבר קיים.\u200f"},
		{"VALIDATOR_RETRIEVAL_FAILED","EJPSG0027E: אחזור המאמת נכשל.\u200f"},
    };
}
