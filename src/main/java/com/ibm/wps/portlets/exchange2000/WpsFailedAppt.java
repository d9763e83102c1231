/*
 * Holds, as plain strings, the fields of one appointment entry: subject, location, details,
 * all-day flag, month, date and year text, and start and stop hour, minute and AM/PM. It exposes
 * them only through getters, so an instance does not change after it is built.
 */
package com.ibm.wps.portlets.exchange2000;

public class WpsFailedAppt
{
	private String subject = "";
	private String location = "";
	private String details = "";
	private String allDayEvent = "";
	private String monthText = "";
	private String dateText = "";
	private String yearText = "";
	private String startHour = "";
	private String startMinute = "";
	private String startAmPm = "";
	private String stopHour = "";
	private String stopMinute = "";
	private String stopAmPm = "";

	/**
	 * Parameter order differs from field order: the date parts come before allDayEvent, and
	 * details is last. Arguments are stored as given, so a null replaces the "" default.
	 */
	public WpsFailedAppt(String subject, String location, String monthText, String dateText, String yearText, String allDayEvent, String startHour, String startMinute, String startAmPm, String stopHour, String stopMinute, String stopAmPm, String details)
	{
		this.subject = subject;
		this.location = location;
		this.details = details;

		this.allDayEvent = allDayEvent;
		this.monthText = monthText;
		this.dateText = dateText;
		this.yearText = yearText;
		this.startHour = startHour;
		this.startMinute = startMinute;
		this.startAmPm = startAmPm;
		this.stopHour = stopHour;
		this.stopMinute = stopMinute;
		this.stopAmPm = stopAmPm;
	}

	public String getSubject()
	{
		return this.subject;
	}

	public String getLocation()
	{
		return this.location;
	}

	public String getDetails()
	{
		return this.details;
	}

	public String getAllDayEvent()
	{
		return this.allDayEvent;
	}

	public String getMonthText()
	{
		return this.monthText;
	}

	public String getDateText()
	{
		return this.dateText;
	}

	public String getYearText()
	{
		return this.yearText;
	}

	public String getStartHour()
	{
		return this.startHour;
	}

	public String getStartMinute()
	{
		return this.startMinute;
	}

	public String getStartAmPm()
	{
		return this.startAmPm;
	}

	public String getStopHour()
	{
		return this.stopHour;
	}

	public String getStopMinute()
	{
		return this.stopMinute;
	}

	public String getStopAmPm()
	{
		return this.stopAmPm;
	}
}
