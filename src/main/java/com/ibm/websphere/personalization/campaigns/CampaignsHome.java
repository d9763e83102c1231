/*
 * Finds the campaigns in the content repository whose start and stop window fits the given times,
 * and returns them after a fixed default entry. findCampaignsByStateScopeIdAndTime builds an XPath
 * query over campaign nodes and runs it in the workspace for the request context. It then turns
 * each result node into a CampaignValue through createCampaign.
 */
package com.ibm.websphere.personalization.campaigns;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.utils.SysCmUtility;
import com.ibm.websphere.query.callbacks.XPathDateFormatter;

import java.util.Date;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.QueryManager;
import javax.jcr.query.QueryResultIterator;
import javax.jcr.query.UnsupportedQueryLanguageException;

/**
 *
 * An internal class intended solely for use by the Personalization Rules runtime.
 * 
 */

public class CampaignsHome
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   private final static Logger log = LogFactory.getLog(
      CampaignsHome.class);

   /**
    * Placed at index 0 of every array the finder returns. Its window runs from the epoch to the
    * largest possible Date, so it covers any compare time.
    */
   private static final Campaigns NORMAL_VIEW_CAMPAIGN = new CampaignValue("DEFAULT RULE MAPPING", Integer.MAX_VALUE, 0, new Date(0), new Date(Long.MAX_VALUE));

   /**
    * Returns an array of the found count plus one. If building or running the query throws, it
    * prints the stack trace and returns null.
    */
   public static Campaigns[] findCampaignsByStateScopeIdAndTime(String campaignState, Date startCompareTime, Date stopCompareTime, RequestContext context)
   {
      final String methodName = "findCampaignsByStateScopeIdAndTime";
      Campaigns[] campaignArray = null;
      Workspace workspace = SysCmUtility.getInstance().getWorkspace(context);
      QueryManager queryManager = workspace.getQueryManager();

      javax.jcr.query.Query campaignsQuery = null;
      try
      {
         String startDateFormatted = XPathDateFormatter.getInstance().format(startCompareTime );
         String stopDateFormatted = XPathDateFormatter.getInstance().format(stopCompareTime );
         // Keeps campaigns that start at or before the start time and stop after the stop time.
         // Passing the same Date for both selects the campaigns active at that moment.
         String queryString = new StringBuffer()

            .append("//element(*, ibmpznnt:campaign)")
            .append("[@ibmpzn:start <= \"")
            .append(startDateFormatted)
            .append("\" and @ibmpzn:stop > \"")
            .append(stopDateFormatted)
            .append("\" ]")
            .toString();
         if (log.isDebugEnabled()) log.debug(methodName, "query", queryString);

         campaignsQuery = queryManager.createQuery(queryString, 1);

         QueryResultIterator iterNodes = campaignsQuery.execute();
         // The reported result count is narrowed to int and sets the array length.
         int size = (int)iterNodes.getSize();
         if (log.isDebugEnabled()) log.debug(methodName, new StringBuffer().append("found campaigns=").append(size).toString());
         // add in normal view first
         campaignArray = new Campaigns[size+1];
         campaignArray[0] = NORMAL_VIEW_CAMPAIGN;

         // Each result moves up one slot because slot 0 holds the default. For example, 3 found
         // campaigns fill indexes 1 to 3 of a 4-slot array.
         for (int i= 0; i<size; i++)
         {
            campaignArray[i+1] = createCampaign(iterNodes.nextQueryResult().getNode());
         }

         return campaignArray;
      }

      catch (UnsupportedQueryLanguageException unsupportedQueryLanguageException) { unsupportedQueryLanguageException.printStackTrace(); }
      catch (InvalidQueryException invalidQueryException) { invalidQueryException.printStackTrace(); }
      catch (RepositoryException repositoryException) { repositoryException.printStackTrace(); }

      // Reached only after one of the caught exceptions.
      return null;
   }

   /**
    * Uses the node path as the name. Priority and split are read as longs and narrowed to int, and
    * the stored calendars become Dates through their millisecond values. A missing property makes
    * getProperty throw rather than return a default.
    */
   public static Campaigns createCampaign(Node campaignNode)
      throws PathNotFoundException, RepositoryException
   {
      String name = campaignNode.getPath();
      int priority =(int)campaignNode.getProperty("ibmpzn:priority").getLong();
      int split = (int)campaignNode.getProperty("ibmpzn:split").getLong();
      String description = campaignNode.getProperty("ibmcm:description").getString();
      Date start = new Date(campaignNode.getProperty("ibmpzn:start").getDate().getTimeInMillis());
      Date stop = new Date(campaignNode.getProperty("ibmpzn:stop").getDate().getTimeInMillis());
      return  new CampaignValue(name, priority, split, start, stop);
   }


}
