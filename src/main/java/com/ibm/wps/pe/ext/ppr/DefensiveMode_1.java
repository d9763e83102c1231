/*
 * Render mode that declares a render-times table, its attribute key and two thresholds, and whose
 * getParallelPortlets returns null. ParallelRenderManager.render then starts no jobs, so every
 * portlet on the page renders serially.
 */
package com.ibm.wps.pe.ext.ppr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class DefensiveMode_1 extends ParallelRenderMode 
{
    private static Map portletRenderTimesTable;

    private static int portletRenderTimeMark;
    private static int threadpoolWorkloadMark;

    public static final String TIMES_TABLE = "com.ibm.wps.pe.pc.portletRenderTimesTable";

    //Not implemented: no portlets are selected for parallel rendering.
    public ArrayList getParallelPortlets
      (Collection allPortletsOnPage, HttpServletRequest request) 
    {
return null;
    }
}
