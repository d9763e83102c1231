/*
 * Runs one Runnable on two threads from a ThreadFactory, starting both before joining either, so
 * they overlap and main waits for both.
 */
package com.ibm.websphere.personalization.workmanager.sample;

import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadAdapterException;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;

public class Sample
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724S31, © Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static void main(String[] args) throws ThreadAdapterException, InterruptedException
	{
		ThreadFactory factory = new ThreadFactory("com.ibm.wps.WorkManager");

		// Both adapters share this one Runnable; it keeps no fields, so the two runs don't
		// interfere.
		Runnable r = new Runnable()
		{
			public void run()
			{
				System.out.println("I am running !!");
				try
				{
					// Each run lasts about three seconds, so the joins below visibly wait.
					Thread.sleep(3000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		};

		ThreadAdapter t1 = factory.createThreadAdapter(r);
		ThreadAdapter t2 = factory.createThreadAdapter(r);

		System.out.println("starting two threads");
		// Both starts come before any join; joining t1 before starting t2 would take about six
		// seconds instead of three.
		t1.start();
		t2.start();
		System.out.println("started two");
		t1.join();
		t2.join();
		System.out.println("joined two");

		System.out.println("\nDONE!");
	}
}
