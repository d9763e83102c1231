/* Stand-in for ICU4J's draft package com.ibm.icux.util (GlobalizationPreferences): no registry serves
 * the draft; the served ICU4J holds its released form, com.ibm.icu.util.GlobalizationPreferences,
 * which this class is. */
package com.ibm.icux.util;

public class GlobalizationPreferences extends com.ibm.icu.util.GlobalizationPreferences {
}
