/*
 * Stand-in for the locale utilities (com.ibm.lcu), outside code that is not to be had:
 * the Minguo calendar; ICU4J's calendar does the work.
 */
package com.ibm.lcu.util;

public class TaiwaneseCalendar extends com.ibm.icu.util.TaiwanCalendar {
}
