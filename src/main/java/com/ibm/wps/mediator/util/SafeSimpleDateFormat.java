/*
 * SimpleDateFormat whose parse(String) and three-argument format run synchronized on the instance,
 * so threads sharing one format take turns in those calls.
 */
package com.ibm.wps.mediator.util;

import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SafeSimpleDateFormat extends SimpleDateFormat
{
	public SafeSimpleDateFormat(String pattern)
	{
		super(pattern);
	}
	
	@Override
	public synchronized Date parse(String source) throws ParseException
	{
		return super.parse(source);
	}
	
	@Override
	public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos)  
	{
		return super.format(date, toAppendTo, pos);
	}
}
