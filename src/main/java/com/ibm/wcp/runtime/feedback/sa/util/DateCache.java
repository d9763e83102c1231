package com.ibm.wcp.runtime.feedback.sa.util;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.util.Calendar;

/**
 * Small cache mapping calendar days to ids.
 */
public class DateCache
{ 
   private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
   private static Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.util.DateCache", "Util");
   /**
    * The single shared instance is created lazily by getInstance.
    */
   private static DateCache dateCache = null;

   /**
    * This method is used to return a reference to the one static instance of the
    * class.
    *
    * @return the shared DateCache
    */
   public static synchronized DateCache getInstance()
   {
      if (dateCache == null)
      {
         dateCache = new DateCache();
      }

      return dateCache;
   }

   // Ring buffer of the most recently put days and their ids
   long[] key = {-1, -1, -1, -1, -1};
   /**
    * Keys and values share slots by index. A slot holding -1 has never been written.
    */
   long[] value = {-1, -1, -1, -1, -1};
   /**
    * last is the slot written most recently and next is the slot the next put overwrites, so the
    * five slots hold the five most recent puts.
    */
   int last = key.length - 1;
   int next = 0;

   private int getSucesses = 0;
   private int getAttempts = 0;
   private int puts = 0;

   /**
    * @param cal the day to look up
    * @return the cached id, or -1 if not found
    */
   public synchronized long get(Calendar cal)
   {  
      // Each day gets one number: year*366 + day of year. For 2001, day 60, that is 732366 + 60 =
      // 732426. Days of the year run from 1 to 366, so two different days never share a number.
      long date = cal.get(cal.YEAR) * 366 + cal.get(cal.DAY_OF_YEAR);
      getAttempts++;

      // Searches from newest to oldest: first from last down to slot 0, then from the end of the
      // array down to just after last.
      for (int i = last; i >= 0; i--)
      {
         if (date == key[i])
         {
            getSucesses++;
            return value[i];
         }
      }

      for (int i = key.length - 1; i > last; i--)
      {
         if (date == key[i])
         {
            getSucesses++;
            return value[i];
         }
      }

      return -1;
   }

   // Locked as it updates last and next
   /**
    * Stores the id for the day of the given calendar.
    * @param cal Calendar
    * @param id long
    */
   public synchronized void put(Calendar cal, long id)
   {
      value[next] = id;
      key[next] = cal.get(cal.YEAR) * 366 + cal.get(cal.DAY_OF_YEAR);
      last = next;
      next++;      
      // Wraps to slot 0 so that the oldest entry is overwritten next.
      if (next == key.length)
      {
         next = 0;
      }

      puts++;
   }

   public static void dumpAll()
   {
      // Logs nothing until getInstance has created the cache.
      if (dateCache != null)
      {
         dateCache.dumpStats();
      }
   }

   public void dumpStats()
   {
      logger.logERROR("Get Attempts = " + getAttempts);
      logger.logERROR("Get Sucesses = " + getSucesses);
      logger.logERROR("Puts = " + puts);
   }

   public static void main(String[] args)
   {
      // getInstance is static, so calling it through the field works even while the field is still
      // null.
      DateCache dc = dateCache.getInstance();

      long rc = dc.get(Calendar.getInstance());

      dc.put(Calendar.getInstance(), 1);

      rc = dc.get(Calendar.getInstance());

      logger.logERROR("rc = " + rc);

      dumpAll();
   }
}


// END DateCache.java
