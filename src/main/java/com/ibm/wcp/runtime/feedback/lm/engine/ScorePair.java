/*
 * Holds two double counters, adjCount_ and count_, both starting at zero; they are package-visible
 * and the class has no methods of its own.
 */
package com.ibm.wcp.runtime.feedback.lm.engine;

public class ScorePair
{
   private final static String     COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   double adjCount_;
   double count_;


    public ScorePair()
    {
        adjCount_=0.0;
        count_=0.0;
    }

}
