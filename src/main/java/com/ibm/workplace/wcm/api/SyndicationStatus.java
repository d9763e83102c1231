package com.ibm.workplace.wcm.api;

import java.util.Date;

/**
 * This is the description of what is going on with the
 * syndication daemon, and when it last ran.
 *
 */

public interface SyndicationStatus
{
  /**
   * Is the syndication daemon running?
   */
  public boolean isRunning();  
  
  /**
   * When did the syndication daemon last run its checks? 
   */
  public Date getLastRunDate();  
}
