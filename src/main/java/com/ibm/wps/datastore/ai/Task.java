package com.ibm.wps.datastore.ai;

import com.ibm.wps.datastore.Resource;

/**
 * The resource interface of a task.
 */
@SuppressWarnings("SpellCheckingInspection")
public interface Task
extends Resource
{
  /**
   * Return the name.
   */
  public String getName();

  /**
   * Return the task class.
   */
  public String getTaskClass();

  /**
   * Set the day of the month (1-31) when to execute or '*' for execution every day in a month.
   */
  public void setDayOfMonth(String dayOfMonth);

  /**
   * Return the day of the month (1-31) when to execute or '*' for execution every day in a month.
   */
  public String getDayOfMonth();

  /**
   * Set the day of the week (SUN,MON,TUE,WED,THU,FRI,SAT) when to execute or '*' for execution 
   * every day in a week.
   */
  public void setDayOfWeek(String dayOfWeek);

  /**
   * Return the day of the week (SUN,MON,TUE,WED,THU,FRI,SAT) when to execute or '*' for execution 
   * every day in a week.
   */
  public String getDayOfWeek();

  /**
   * Set the time of the day (i.e 02:00 for 2am) when to execute or '*' for every hour of a day.
   */
  public void setStartTime(String startTime);

  /**
   * Return the time of the day (i.e 02:00 for 2am) when to execute or '*' for every hour of a day.
   */
  public String getStartTime();
}
