/*
 * Same shape as the first defensive mode, plus a page response time threshold and its tag name.
 * getParallelPortlets returns null, so render starts no jobs and performService renders every
 * portlet on this thread.
 */
package com.ibm.wps.pe.ext.ppr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class DefensiveMode_2 extends ParallelRenderMode 
{
    private static Map portletRenderTimesTable;

    private static int portletRenderTimeMark;
    private static int threadpoolWorkloadMark;
    private static int pageResponseTimeMark;

    public static final String TIMES_TABLE = "com.ibm.wps.pe.pc.portletRenderTimesTable";
    public static final String PAGE_RESPONSE_TIME_MARK_TAG = "pageResponseTimeMark";

    //Not implemented: no portlets are selected for parallel rendering.
    public ArrayList getParallelPortlets
      (Collection allPortletsOnPage, HttpServletRequest request) 
    {
return null;
    }
}
