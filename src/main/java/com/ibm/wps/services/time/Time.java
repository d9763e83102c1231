package com.ibm.wps.services.time;

/**
 * Holds a process-wide stored time and a coarser copy of it. The coarse copy is recomputed
 * whenever the stored time is set.
 */
public class Time {

	 static volatile long currentTime = System.currentTimeMillis();
	 static int apCurrentTime = getApproxTime(currentTime);

    /**
     * Return the stored current time in milliseconds.
     */
    public static long getCurrentTime()
    {
       return currentTime;
    }
    
    /**
     * Return the stored current time in units of 2048 milliseconds.
     */
    public static int getApproximateCurrentTime()
    {
       return apCurrentTime;
    }

    /**
     * Sets the stored current time and updates the approximate time.
     */
    public static void setCurrentTime( long modifiedTime)
    {
       currentTime = modifiedTime;
       apCurrentTime = getApproxTime(modifiedTime);
    }
    
    /**
     * Approximate time: the milliseconds divided by 2048, truncated to an int.
     */
    public final static int getApproxTime(long time)
    {
        // Shifting right by 11 divides by 2048, so 4096 ms gives 2. The int cast keeps only the
        // low 32 bits of the shifted value.
        return (int)(time >> 11);
    }	
}
