package com.ibm.websphere.personalization.workmanager.sample;

import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadAdapterException;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;

public class Sample
{
   private static final String COPYRIGHT = "Licensed Materials - " +
           "Property of Acme Vendor, 5724-E76 and 5724-E77, " +
           "(C) Copyright Acme Vendor Ltd. 2001, 2004 - All Rights reserved. " +
           "US Government Users Restricted Rights - " +
           "Use, duplication or disclosure restricted by GSA " +
           "ADP Schedule Contract with Acme Vendor Ltd.";

   public static void main(String[] args) throws ThreadAdapterException, InterruptedException {
      ThreadFactory factory = new ThreadFactory("com.ibm.wps.WorkManager");
      // The task keeps no fields, so one instance is handed to both adapters below.
      Runnable r = new Runnable()
      {
         public void run()
         {
            System.out.println("I am running !!");
            try
            {
               // Holding each task about three seconds makes the joins below actually wait.
               Thread.sleep(3000);
            }
            catch (InterruptedException e)
            {
               // An interrupt only cuts the pause short, and the task then returns normally.
               e.printStackTrace();
            }
         }
      };
      ThreadAdapter t1 = factory.createThreadAdapter(r);
      ThreadAdapter t2 = factory.createThreadAdapter(r);
      System.out.println("starting two threads");
      t1.start();
      t2.start();
      System.out.println("started two");
      // Both joins return before "joined two" prints, whichever task ends first.
      t1.join();
      t2.join();
      System.out.println("joined two");
      System.out.println("\nDONE!");
   }
}
