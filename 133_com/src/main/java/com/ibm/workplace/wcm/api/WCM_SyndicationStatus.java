package com.ibm.workplace.wcm.api;

import com.aptrix.deployment.subscriber.PlutoSubscriber;
import com.aptrix.deployment.syndicator.PlutoSyndicator;
import com.aptrix.syndication.business.syndicator.SyndicatorTaskManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.logging.Logger;

/**
 * The status of a syndication manager.
 */
public class WCM_SyndicationStatus implements SyndicationStatus
{

   /**
    * Indicates whether or not the syndication manager is running.
    */
   private boolean              m_isRunning     = false;

   /**
    * The date on which the syndication manager last ran.
    */
   private Date                 m_lastRunDate   = null;

   /**
    * The static logger.
    */
   private static Logger        s_log           = WCMLogger.getLogger(WCM_SyndicationStatus.class);

   /**
    * Status is read once here, so the object is a snapshot and does not follow later changes.
    */
   WCM_SyndicationStatus(PlutoSubscriber p_subscriber)
   {      
      SyndicatorTaskManager stm = SyndicatorTaskManager.getInstance();
      // Without a task manager the status reports not running.
      if(stm!=null)
      {
         m_isRunning = stm.isExistingUpdate(p_subscriber.getUpdateId());
      }

      // With no update summary the last run date stays null.
      if (p_subscriber.getUpdateSummary() != null)
      {
         m_lastRunDate = p_subscriber.getUpdateSummary().getFinishedDate();
      }
   }

   /**
    * Same rules as the subscriber constructor, applied to a syndicator.
    */
   WCM_SyndicationStatus(PlutoSyndicator p_syndicator)
   {
      SyndicatorTaskManager stm = SyndicatorTaskManager.getInstance();
      if(stm!=null)
      {
         m_isRunning = stm.isExistingUpdate(p_syndicator.getUpdateId());
      }

      if (p_syndicator.getUpdateSummary() != null)
      {
         m_lastRunDate = p_syndicator.getUpdateSummary().getFinishedDate();
      }
   }

   /**
    * Returns the last run date of syndication manager.
    * 
    * @return the last run date of the syndication manager.
    */
   public Date getLastRunDate()
   {
      return m_lastRunDate;
   }

   /**
    * Returns whether the syndication manager is running.
    * 
    * @return <code>TRUE</code> if and only if the syndication manager is
    *         running.
    */
   public boolean isRunning()
   {
      return m_isRunning;
   }
}
