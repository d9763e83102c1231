/*
 * Carries out one scheduled job on behalf of UtilityServlet, which creates one instance per
 * schedule entry with an event id, a slave index and an argument string, and hands it to its event
 * scheduler. run() switches on the event id. Ids 8 to 16 are handled here: some run inline on the
 * calling thread (lazy database write, the three cache purges, cache refresh), while others start
 * Buildstats, Buildvisit or lpsIAA on a thread from LMWorkManagerFactory and return at once. Any
 * other id is passed to the master's notifyEvent together with m_lSlave, and the master forwards
 * it to that sifter slave.
 */
package com.ibm.wcp.runtime.feedback.lm.tools;

import com.ibm.wcp.runtime.feedback.lm.LMWorkManagerFactory;
import com.ibm.wcp.runtime.feedback.lm.tools.mrkbasket.lpsIAA;
import com.ibm.wcp.runtime.feedback.lm.util.LMScheduleHandler;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;

import java.util.Date;
import java.util.Locale;

public class UtilityScheduleHandler extends LMScheduleHandler
{
  /* COPYRIGHT */
  private static final String COPYRIGHT;
   static {
      COPYRIGHT = "Licensed Materials - Property of IBM, " +
         "5724-E76 and 5724-E77, " +
         "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
         "US Government Users Restricted Rights - Use, duplication or " +
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   }

  /**
   * The servlet that created this handler; it supplies the database, the handler whose refresh and
   * lazy-write methods are called, and notifyEvent for slave events.
   */
  UtilityServlet    m_master;
  /**
   * Position in the master's m_slaves list; only the default branch uses it, and utility events
   * built from lps.schedule keys always pass 0.
   */
  int               m_lSlave;
  /**
   * Event id matched by the switch in run() against the EVENT_ID constants of UtilityServlet.
   */
  int               m_lEvent;
  /**
   * Never null: a null constructor argument leaves it empty, and any other value is stored
   * trimmed, so Long.valueOf below never sees surrounding spaces.
   */
  String            args = "";
  
  //----------------------------------------------------------------------------
  UtilityScheduleHandler(UtilityServlet master, int lSlave, int lEvent, String sArgs)
  {
    m_master = master;
    m_lSlave = lSlave;
    m_lEvent = lEvent;
    if(null != sArgs) {
        args = sArgs.trim();
    }
  }
  
  //----------------------------------------------------------------------------
  public void run()
  {
      // r holds the job for whichever branch starts a thread; strArgs is a final local copy that
      // the anonymous Runnables capture, and inside them a local array named args shadows the
      // field.
      Runnable r = null;
      final String strArgs = args;
      long ageTime;
      
      switch(m_lEvent)
          {
              // Run buildstats, buildvisit and the accumulator for daily or nightly runs
          case UtilityServlet.EVENT_ID_LAUNCHPROCESS:
              // Matches case-insensitively anywhere in the string, so "daily", "Nightly run" or
              // "everydaily" all qualify; any other argument, including an empty one, makes this
              // event do nothing.
              if(args.toLowerCase(Locale.ENGLISH).indexOf("daily") != -1 ||
                      args.toLowerCase(Locale.ENGLISH).indexOf("nightly") != -1 )
                  {
                      // The three programs run one after another on the same new thread, each with
                      // a single empty argument rather than the schedule's arguments, so
                      // Buildvisit starts only after Buildstats returns.
                      r = new Runnable() {
                              public void run() {
                                  String args[] = {""};
                                  new Buildstats().main.run(args);
                                  new Buildvisit().main.run(args);
                                  new lpsIAA().main.run(args);
                              }
                          };
                      // If getting the factory or starting the thread throws, the exception is
                      // only logged and run() still returns normally.
                      try {
                          ThreadFactory factory = LMWorkManagerFactory.getThreadFactory();
                          ThreadAdapter t1 = 
                              factory.createThreadAdapter(r);
                          t1.start();
                      }
                      catch(Exception e)
                      {
                          Logger.getLogger("Server").error(e);
                      }
                  }
              break;
              
              // Flush out the database writes
          case UtilityServlet.EVENT_ID_LAZYDBWRITE:
              Logger.getLogger("Server").debug("Starting lazy DB write at "+
                   new Date());
              // Runs on the calling thread, so run() returns only after the write has finished.
              m_master.getHandler().processEventLazyWrite();
              Logger.getLogger("Server").debug("Lazy DB write finished at "+
                  new Date());
              break;

              //   Purge the user cache
          case UtilityServlet.EVENT_ID_PURGEUSERCACHE:
              Logger.getLogger("Server").debug("Starting purge user cache at "+
                  new Date());
              // Set default time to one day
              ageTime = 24L*3600;
              // Worked example: args "7200" gives 7200; args "" or "1d" makes Long.valueOf throw,
              // so db.tune.user_cache_age_time is used, and if that key is absent the one-day
              // default of 86400 stays.
              try
                  {
                      // Use the "args" string as the cache purge time interval
                      ageTime = Long.valueOf(args).longValue();
                  }
              catch (NumberFormatException ex)
                  {
                      // otherwise set it with db.tune.user_cache_age_time
                      Long lTemp = m_master.getDB().getLongConfigValue("db.tune.user_cache_age_time");
                      if (lTemp != null)
                          ageTime = lTemp.longValue();
                  }
              m_master.getDB().getUserMgr().purgeUserCache(ageTime);
              Logger.getLogger("Server").debug("Purge user cache finished at "+
                  new Date());
              break;

              // Clear out the temporary user cache
          case UtilityServlet.EVENT_ID_CLEARTEMPUSERCACHE:
              Logger.getLogger("Server").debug("Starting clear temp user cache at "+
                  new Date());
              // Set default time to one hour
              ageTime = 3600;
              // Same fallback order as the user cache purge: numeric args first, then
              // db.tune.temp_user_cache_age_time, then the 3600 default.
              try
                  {
                      // Use the "args" string as the temp cache purge time interval
                      ageTime = Long.valueOf(args).longValue();
                  }
              catch (NumberFormatException ex)
                  {
                      // otherwise set it with db.tune.temp_user_cache_age_time
                      Long lTemp = 
                          m_master.getDB().getLongConfigValue("db.tune.temp_user_cache_age_time");
                      if (lTemp != null)
                          ageTime = lTemp.longValue();
                  }
              m_master.getDB().getUserMgr().purgeTempUserCache(ageTime);
              Logger.getLogger("Server").debug("Clear temp user cache finished at "+
                  new Date());
              break;

              // Purge stale items
          case UtilityServlet.EVENT_ID_PURGEITEMCACHE:
              Logger.getLogger("Server").debug("Starting purge item cache at "+
                  new Date());
              // Set default time to one day
              ageTime = 24L*3600;
              // Same order again with db.tune.item_cache_age_time and a one-day default; here the
              // purge is called on the database object itself, not on its user manager.
              try
                  {
                      ageTime = Long.valueOf(args).longValue();
                  }
              catch (NumberFormatException ex)
                  {
                      Long lTemp = 
                          m_master.getDB().getLongConfigValue("db.tune.item_cache_age_time");
                      if (lTemp != null)
                         ageTime = lTemp.longValue();
                  }
              
              m_master.getDB().purgeItemCache(ageTime);
              Logger.getLogger("Server").debug("Purge item cache finished at "+
                  new Date());
              break;

              // Sync cache
          case UtilityServlet.EVENT_ID_SYNCCACHE:
              Logger.getLogger("Server").debug("Starting sync cache at "+
                  new Date());
              
              // Comparison is exact apart from case, so "users" or "user item" fall through to the
              // sync-all branch.
              if (args.equalsIgnoreCase("user"))
                  m_master.getHandler().refreshUsers();
              else if (args.equalsIgnoreCase("item"))
                  m_master.getHandler().refreshItems();
              else if (args.equalsIgnoreCase("engine"))
                  m_master.getHandler().refreshEngines();
              else // sync all cache
                  {
                      // Sync-all refreshes engines first, then users, then items; empty args also
                      // lands here.
                      m_master.getHandler().refreshEngines();
                      m_master.getHandler().refreshUsers();
                      m_master.getHandler().refreshItems();
                  }

              Logger.getLogger("Server").debug("Sync cache finished at "+
                  new Date());
              break;

              // Run Buildstats
          case UtilityServlet.EVENT_ID_RUNBUILDSTATS:
              // Unlike launchProcess, the runBuildstats, runBuildvisit and runAccumulator cases
              // pass the schedule's argument string to the program as its single argument, "" when
              // the entry had none.
              r = new Runnable() {
                      public void run() {
                          String args[] = {strArgs};
                          Buildstats prog = new Buildstats();
                          prog.main.run(args);
                      }
                  };
              try {
                  ThreadFactory factory = 
                      LMWorkManagerFactory.getThreadFactory();
                  ThreadAdapter t1 = 
                      factory.createThreadAdapter(r);
                  t1.start();
              }
              catch(Exception e) {
                  Logger.getLogger("Server").error(e);
              }
              break;

              // Run Buildvisit
          case UtilityServlet.EVENT_ID_RUNBUILDVISIT:
              r = new Runnable() {
                      public void run() {
                          String args[] = {strArgs};
                          Buildvisit prog = new Buildvisit();
                          prog.main.run(args);
                      }
                  };
              try {
                  ThreadFactory factory = 
                      LMWorkManagerFactory.getThreadFactory();
                  ThreadAdapter t1 = 
                      factory.createThreadAdapter(r);
                  t1.start();
              }
              catch(Exception e) {
                  Logger.getLogger("Server").error(e);
              }
              break;

              // Run Accumulator
          case UtilityServlet.EVENT_ID_RUNACCUMULATOR:
              r = new Runnable() {
                      public void run() {
                          String args[] = {strArgs};
                          lpsIAA prog = new lpsIAA();
                          prog.main.run(args);
                      }
                  };
              try {
                  ThreadFactory factory = 
                      LMWorkManagerFactory.getThreadFactory();
                  ThreadAdapter t1 = 
                      factory.createThreadAdapter(r);
                  t1.start();
              }
              catch(Exception e) {
                  Logger.getLogger("Server").error(e);
              }
              break;

              // Notify sifter slave
          default:
              // Reached by the ids 2 to 5 that UtilityServlet.addScheduledJobs assigns per slave;
              // the master looks up m_slaves at m_lSlave under its lock and forwards the id unless
              // that slave's stop() returns true.
              m_master.notifyEvent(m_lSlave, m_lEvent);
              break;
          }
     
  }
  
} // class UtilityScheduleHandler
