package com.ibm.jsw.taglib;

import java.io.IOException;
import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Handles the generation of a date picker form field on a
 * jsp page.
 */
public class FormDatePickerTag extends FormFieldAttrSupport {
	// JS_VAR_STRING
	public static String jsVarBaseName = "jswFormDatePicker";

	/**
	 * True if this date picker is to show the time fields.
	 */
	private boolean showTime = true;

	/**
	 * True if this date picker is to show the date fields.
	 */
	private boolean showDate = true;

	/**
	 * True if this date picker is to show calendar.
	 */
	private boolean showCalendar = true;

	/**
	 * Specifies how many years pre to backload into the picker.
	 */
	private int numOfYearsBack = 150;

	/**
	 * Specifies how many years into the future to load into the picker.
	 */
	private int numOfYearsForward = 150;

	/**
	 * Locale
	 */
	private Locale locale;

   /**
	 * If specified is displayed directly before the date field.
	 * Defaults to ""
	 */
	private String dateLabel = "";

	/**
	 * Set dateLabel.
	 */
	public void setDateLabel(String tempValue) {
		dateLabel = tempValue;
	}

	/**
	 * Get dateLabel.
	 * @return dateLabel as a String
	 */
	public String getDateLabel() {
		return dateLabel;
	}

	/**
	 * If specified is displayed directly before the time field.
	 * Defaults to ""
	 */
	private String timeLabel = "";

	/**
	 * Set timeLabel.
	 */
	public void setTimeLabel(String tempValue) {
		timeLabel = tempValue;
	}

	/**
	 * Get timeLabel.
	 * @return timeLabel as a String
	 */
	public String getTimeLabel() {
		return timeLabel;
	}

	/**
	 * Set showDate
	 */
	public void setShowDate(boolean tempValue) {
		showDate = tempValue;
	}

	/**
	 * Get showDate
	 * @return boolean
	 */
	public boolean getShowDate() {
		return showDate;
	}

	/**
	 * Set showTime
	 */
	public void setShowTime(boolean tempValue) {
		showTime = tempValue;
	}

	/**
	 * Get showTime
	 * @return boolean
	 */
	public boolean getShowTime() {
		return showTime;
	}

	/**
	 * Set showCalendar
	 */
	public void setShowCalendar(boolean tempValue) {
		showCalendar = tempValue;
	}

	/**
	 * Get showCalendar
	 * @return boolean
	 */
	public boolean getShowCalendar() {
		return showCalendar;
	}

	/**
	 * Specifies how many decreasing years into the past will be displayed in the UI.
	 */
	public void setNumOfYearsBack(int tempValue) {
		numOfYearsBack = tempValue;
	}

	/**
	 * Get numOfYearsBack.
	 */
	public int getNumOfYearsBack() {
	   return numOfYearsBack;
	}

   /**
	 * Specifies how many increasing years into the future will be displayed in the UI.
	 */
	public void setNumOfYearsForward(int tempValue) {
		numOfYearsForward = tempValue;
	}

	/**
	 * Get numOfYearsForward.
	 * @return int
	 */
	public int getNumOfYearsForward() {
		return numOfYearsForward;
	}

	/**
	 * Comma separated list of the date fields to show.
	 */
	private String dateFilter = "";

	/**
	 * Set dateFilter.
	 */
	public void setDateFilter(String tempValue) {
		dateFilter = tempValue;
	}

	/**
	 * Get dateFilter.
	 * @return dateFilter as a String
	 */
	public String getDateFilter() {
		return dateFilter;
	}

	/**
	 * Comma separated list of the time fields to show.
	 */
	private String timeFilter = "";

	/**
	 * Set timeFilter.
	 */
	public void setTimeFilter(String tempValue) {
		timeFilter = tempValue;
	}

	/**
	 * Get timeFilter.
	 * @return timeFilter as a String
	 */
	public String getTimeFilter() {
		return timeFilter;
	}



	/**
	 * Month that is set initially
	 */
	public int initValueMonth = -1;

	/**
	 * Day that is set initially
	 */
	public int initValueDay = -1;

	/**
	 * Year that is set initially
	 */
	public int initValueYear = -1;

	/**
	 * Hour that is set initially
	 */
	public int initValueHour = -1;

	/**
	 * Minute that is set initially
	 */
	public int initValueMinute = -1;

	/**
	 * Method to set the month that is initially set
	 */
	public void setInitValueMonth(int value) {
		initValueMonth = value;
	}

	/**
	 * Method to get the month that is initially set
	 */
	public int getInitValueMonth() {
		return initValueMonth;
	}

	/**
	 * Method to set the day that is initially set
	 */
	public void setInitValueDay(int value) {
		initValueDay = value;
	}

	/**
	 * Method to get the day that is initially set
	 */
	public int getInitValueDay() {
		return initValueDay;
	}

	/**
	 * Method to set the year that is initially set
	 */
	public void setInitValueYear(int value) {
		initValueYear = value;
	}

	/**
	 * Method to get the year that is initially set
	 */
	public int getInitValueYear() {
		return initValueYear;
	}

	/**
	 * Method to set the hour that is initially set
	 */
	public void setInitValueHour(int value) {
		initValueHour = value;
	}

	/**
	 * Method to get the hour that is initially set
	 */
	public int getInitValueHour() {
		return initValueHour;
	}

	/**
	 * Method to set the minutes that is initially set
	 */
	public void setInitValueMinute(int value) {
		initValueMinute = value;
	}

	/**
	 * Method to get the minutes that is initially set
	 */
	public int getInitValueMinute() {
		return initValueMinute;
	}

	/* Return an array of localized months
	 *
	 */
	public String getMonths() {
		String[] months;
		// Uses the locale that doStartTag reads from the request. This method, getPeriods and
		// getDays therefore depend on doStartTag having set it first.
		DateFormatSymbols symbols = new DateFormatSymbols(locale);
		months = symbols.getMonths();
		String monthStrings = "[";

		// DateFormatSymbols.getMonths() returns 13 entries, and the 13th is empty for Gregorian
		// calendars, so the loop stops one short. Example: 13 entries give 12 quoted names and 11
		// commas, because no comma is added after index length-2.
		for(int i=0;i<months.length-1;i++) {
			monthStrings += "\"";
			// Escaped because each name is written inside a double-quoted JavaScript string.
			monthStrings += JswTagSupport.specialCharSafe(months[i],true);
			monthStrings += "\"";
			if (i != months.length-2)
				monthStrings += ",";
		}
		monthStrings +="]";
		return monthStrings;
	}

	/*
	 * Return an array of localized periods:  ante meridiem string then post meridiem string
	 */
	public String getPeriods() {
		String[] ampm;
		DateFormatSymbols symbols = new DateFormatSymbols(locale);
		ampm = symbols.getAmPmStrings();
		String ampmStrings = "[";
		for(int i=0;i<ampm.length;i++) {	// length is 2 : am then pm
			ampmStrings += "\"";
			ampmStrings += JswTagSupport.specialCharSafe(ampm[i],true);
			ampmStrings += "\"";
			// A comma follows every element except the last, giving a two-element array such as
			// ["AM","PM"].
			if (i != ampm.length-1)
				ampmStrings += ",";
		}
		ampmStrings += "]";
		return ampmStrings;
	}

	/*
	 * Return an array of localized weekday names
	 */
	public String getDays() {

		String[] weekdays;
		DateFormatSymbols symbols = new DateFormatSymbols(locale);
		weekdays = symbols.getWeekdays();

		String weekdaysStrings = "[";
		// Index 0 of getWeekdays() is empty, and entries 1 to 7 follow the Calendar constants,
		// Sunday through Saturday. The result is a 7-element array starting with Sunday.
		for(int i = 1; i < weekdays.length; ++i) {
			weekdaysStrings += "\"";
			weekdaysStrings += JswTagSupport.specialCharSafe(weekdays[i],true);
			weekdaysStrings += "\"";
			if (i != weekdays.length-1)
				weekdaysStrings += ",";
		}
		weekdaysStrings += "]";

		return weekdaysStrings;

	}




	/**
	 * These two methods set what to display in the date picker. By passing in a comma deliminted
	 * string of field tokens, we can state which fields will show or hide
	 */

	/* A dateFilter is a representation of what date fields the date picker will display.
	 * It may contain one or more of the following strings
	 * 	"MONTH", "DAY", "YEAR",
	 */
	public String setJsDateFilters() {

		String result = "";
		// Tokens are compared exactly, with case and spaces kept, so "MONTH, DAY" enables only the
		// month. Unknown tokens are ignored.
		StringTokenizer st = new StringTokenizer(getDateFilter(), ",");
		String token = "";
		boolean showMonth = false;
		boolean showDay = false;
		boolean showYear = false;

		while(st.hasMoreTokens()) {
			token = st.nextToken();
			if (token.equals("MONTH"))
				showMonth = true;
			else if (token.equals("DAY"))
				showDay = true;
			else if (token.equals("YEAR"))
				showYear = true;
		}

		// All three calls are always emitted, and any field not named becomes false. A filter of
		// just "," hides month, day and year.
		result += getJsVarName() + ".setShowMonth(" + showMonth + ");\n";
		result += getJsVarName() + ".setShowDay(" + showDay + ");\n";
		result += getJsVarName() + ".setShowYear(" + showYear + ");";

		return result;
	}

	/* A timeFilter is a representation of what time fields the date picker will display.
	 * It may contain one or more of the following strings
	 * 	"HOUR", "MINUTE", "SECOND",
	*/
	public String setJsTimeFilters() {

		String result = "";
		// Same matching rules as the date filter. For example, "HOUR,MINUTE" leaves the seconds
		// hidden.
		StringTokenizer st = new StringTokenizer(getTimeFilter(), ",");
		String token = "";
		boolean showHour = false;
		boolean showMinute = false;
		boolean showSecond = false;

		while(st.hasMoreTokens()) {
			token = st.nextToken();
			if (token.equals("HOUR"))
				showHour = true;
			else if (token.equals("MINUTE"))
				showMinute = true;
			else if (token.equals("SECOND"))
				showSecond = true;
		}

		result += getJsVarName() + ".setShowHour(" + showHour + ");\n";
		result += getJsVarName() + ".setShowMinute(" + showMinute + ");\n";
		result += getJsVarName() + ".setShowSecond(" + showSecond + ");";

		return result;
	}


	/* This method will return the localized order of the date fields on the date picker
	 */
	public String getDateOrder() {

		return getString ("formDatePickerDate");

	}


	/* This method will return the localized order of the time fields on the date picker
	 */
	public String getTimeOrder() {

		return getString ("formDatePickerTime");

	}


	/**
	 * Write the Start of the Form element.
	 */
	public int doStartTag() throws JspTagException {

		final String METHOD_NAME = "doStartTag";
		Logger.traceEntry(pageContext.getServletContext(), this, METHOD_NAME);

		try {
			// The nearest enclosing FormParent decides the output shape. Without one, this tag
			// writes a whole script block and renders itself; with one, it only registers with the
			// parent.
			FormParent parent =
				(FormParent) TagSupport.findAncestorWithClass(
					this,
					 FormParent.class);
			JspWriter out = pageContext.getOut();

			// Grab the locale for localizing the months, days and periods (am/pm)
			locale = pageContext.getRequest().getLocale();

			if (parent == null) {
				out.println("<script>");
			}
			out.print("var ");
			out.print(getJsVarName());
			out.print(" = new jswFormDatePicker(\"");
			// jsString passes null through, and JspWriter prints a null String as "null", so an
			// unset value appears as the text null inside the quotes.
			out.print(jsString(getId()));
			out.print("\", \"");
			out.print(jsString(getDateLabel()));
			out.print("\", \"");
			out.print(jsString(getTimeLabel()));
			out.print("\", \"");
			out.print(jsString(getProperty()));
			out.print("\", \"");
			out.print(jsString(getTooltip()));
			out.print("\", ");
			// Arguments are positional, so adding or reordering one here shifts every argument
			// after it.
			out.print(getTabIndex());
			out.print(",");
			out.print(getShowLabel());
			out.print(",");
			out.print(getShowDate());
			out.print(",");
			out.print(getShowTime());
			out.print(",");
			out.print(getShowCalendar());
			out.print(",");
			out.print(getNumOfYearsBack());
			out.print(",");
			out.print(getNumOfYearsForward());
			out.print(",\"");
			out.print(getDateOrder());
			out.print("\",\"");
			out.print(getTimeOrder());
			out.print("\",");
			// Each initValue field stays -1 unless its setter was called.
			out.print(getInitValueMonth());
			out.print(",");
			out.print(getInitValueDay());
			out.print(",");
			out.print(getInitValueYear());
			out.print(",");
			out.print(getInitValueHour());
			out.print(",");
			out.print(getInitValueMinute());
			out.println(");");

			// Skipped for an empty filter, so in that case no setShow* calls are emitted at all.
			if(!"".equals(dateFilter))
				out.println(setJsDateFilters());

			if(!"".equals(timeFilter))
				out.println(setJsTimeFilters());

			out.print(getJsVarName());
			out.print(".setStrings(");
			// getMonths, getDays and getPeriods read the locale set above, so they must run after
			// it.
			out.print(getMonths());
			out.print(",");
			out.print(getDays());
			out.print(",");
			out.print(getPeriods());
			out.println(");");


			// Refers to this tag's variable, so it must come after the declaration above.
			if (parent != null) {
				out.print(parent.getJsVarName());
				out.print(".addElement(");
				out.print(getJsVarName());
				out.println(");");
			}
			// Emits calls on this variable and registers the property with the enclosing form. It
			// has to follow the declaration and precede writeHtml.
			super.doPostConstructPreWriteHtml();

			if (parent == null) {
				// Rendering comes last so every setting emitted above is applied first.
				out.print(getJsVarName());
				out.println(".writeHtml();");
				out.println("</script>");
			}

		} catch (IOException ex) {
			throw new JspTagException("Jsp tag error writing to response stream.");
		}
		// Not reached when an exception is thrown, so a failed write leaves no exit trace.
		Logger.traceExit(pageContext.getServletContext(), this, METHOD_NAME);
		// The tag body is never evaluated.
		return SKIP_BODY;
	}

	/**
	 * Continue evaluating the page.
	 */
	public int doEndTag() throws JspTagException {
		return EVAL_PAGE;
	}

	// Escapes a value for use inside a JavaScript string literal
	private static String jsString(String value) {
		return value == null ? null : JswTagSupport.specialCharSafe(value, true);
	}
}
