package com.ibm.websphere.personalization.campaigns.web;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.utils.SysCmUtility;
import com.ibm.websphere.query.callbacks.CmPathUtil;
import com.ibm.websphere.query.callbacks.XPathDateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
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

public class RuleMappingsHome
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   private final static Logger log = LogFactory.getLog(
      RuleMappingsHome.class);

   /**
    * Returns the spot's default mapping first, when it exists, followed by the query results in
    * query order. Returns null, not an empty array, when the query or the repository fails.
    */
   public static RuleMappings[] findRuleMappingsByStateSpotScopeIdAndDate(String spotName, Date startCompareTime, Date stopCompareTime, RequestContext context)
   {
      final String methodName = "findRuleMappingsByStateSpotScopeIdAndDate";
      RuleMappings[] ruleMappingsArray = null;
      Workspace workspace = SysCmUtility.getInstance().getWorkspace(context);
      QueryManager queryManager = workspace.getQueryManager();

      javax.jcr.query.Query mappingsQuery = null;
      
      // format the dates outside the try 
      String startDateFormatted = XPathDateFormatter.getInstance().format(startCompareTime );
      String stopDateFormatted = XPathDateFormatter.getInstance().format(stopCompareTime );
      
      try
      {
         // normalize the path
         spotName = CmPathUtil.normalizePath(spotName);

         String queryString = new StringBuffer()

            .append("//element(*, ibmpznnt:ruleSpotMapping) ")
            .append("[@ibmpzn:contentSpotPath = \"")
            // double any quotes so the spot name stays inside the string literal
            .append(spotName == null ? null : spotName.replace("\"", "\"\""))
            .append("\" and @ibmpzn:start <= \"")
            .append(startDateFormatted)
            .append("\" and @ibmpzn:stop > \"")
            .append(stopDateFormatted)
            .append("\" ]")

            .toString();

         if (log.isDebugEnabled()) log.debug(methodName, queryString);

         mappingsQuery = queryManager.createQuery(queryString, 1);

         QueryResultIterator iterNodes = mappingsQuery.execute();
         int size = (int)iterNodes.getSize();
         if (log.isDebugEnabled()) log.debug(methodName, new StringBuffer().append("found rulemappings=").append(size).toString());

         // One slot beyond the query results leaves room for the default mapping.
         List ruleMappingsList = new ArrayList(size+1);

         // now first grab the default rule mapping for this spot

         // the default rule mapping is in the closet which represents the spotname

         String defaultRuleMappingPath = CmPathUtil.combinePaths(
               "/",
               new StringBuffer().append(spotName).append("/ibmpzn:defaultRuleMapping").toString());
   
   
         if (log.isDebugEnabled()) log.debug(methodName, new StringBuffer().append("defaultRuleMappingPath = ").append(defaultRuleMappingPath).toString());
         // A missing default node is not an error, and the query results are still returned. A
         // PathNotFoundException thrown while reading the default node's properties is also caught
         // here.
         try
         {
            Node defaultRuleMapping = workspace.getNodeByAbsPath(defaultRuleMappingPath);
            // createRuleMapping returns null for a node without a spot or rule path, and that null
            // is left out of the list and the returned array.
            RuleMappings defaultMapping = createRuleMapping(defaultRuleMapping);
            if (defaultMapping != null) ruleMappingsList.add(defaultMapping);
         }
         catch (PathNotFoundException e)
         {
            // no default rule mapping here
         }
         catch (ItemNotFoundException e)
         {
            // no default rule mapping here
         }

         // The iterator is read exactly size times, so size must equal the number of results.
         for (int i= 0; i<size; i++)
         {
            ruleMappingsList.add(createRuleMapping(iterNodes.nextQueryResult().getNode()));
         }

         // The list order is kept, so the default mapping, when present, is at index 0.
         ruleMappingsArray = (RuleMappings[])ruleMappingsList.toArray(new RuleMappings[ruleMappingsList.size()]);

      }

      catch (UnsupportedQueryLanguageException unsupportedQueryLanguageException) { unsupportedQueryLanguageException.printStackTrace(); }
      catch (InvalidQueryException invalidQueryException) { invalidQueryException.printStackTrace(); }
      catch (PathNotFoundException pnfException) { pnfException.printStackTrace(); }
      catch (RepositoryException repositoryException) { repositoryException.printStackTrace(); }

      // The same null is returned when any exception above was caught, after its stack trace was
      // printed.
      return ruleMappingsArray;
   }

   /**
    * recursively add all elements whose type match nodeTypeName until we reach maxLevel
    * @param parent
    * @param matchEntriesList
    * @param nodeTypeName
    * @param searchDeep false to search top level only
    * @param maxLevel negative to search all levels
    * @throws RepositoryException
    */
   private static void addNodesToList(Node parent, List matchEntriesList, String nodeTypeName, boolean searchDeep, int maxLevel) throws RepositoryException
   {
      // add this node type to the list of matches  if it is of the desired type
      if (parent.isNodeType(nodeTypeName))
      {
         matchEntriesList.add(createRuleMapping(parent));
      }

      // now recurse the children, if there are any
      if (searchDeep && (maxLevel<0 || maxLevel > 0))
      {
         if (parent.hasNodes())
         {
            for (NodeIterator nodes = parent.getNodes();  nodes.hasNext(); )
            {
               Node childNode = nodes.nextNode();
               // search one level at a time; the remaining depth shrinks with each call
               addNodesToList(childNode, matchEntriesList, nodeTypeName, true, maxLevel-1);
            }
         }
      }
   }

   /**
    * Returns null when either the spot path or the rule path reads as null. Otherwise the node
    * path is the mapping id and the parent node's path is the campaign name.
    */
   public static RuleMappings createRuleMapping(Node mappingNode)
      throws PathNotFoundException, RepositoryException
   {
      RuleMappings ruleMappings = null;
      String spotName = CmUtility.getStringPropertyValue(mappingNode, "ibmpzn:contentSpotPath");
      String ruleContextId = CmUtility.getStringPropertyValue(mappingNode, "ibmpzn:rulePath");
      if (spotName == null || ruleContextId == null)
      {
         if (log.isDebugEnabled()) log.debug("createRuleMapping", "diregarding empty default mapping", new Object[] {mappingNode.getPath(), mappingNode});
      }
      else
      {

         // spotName is non-null here, so a mapping counts as default only when its spot path is
         // empty or all whitespace.
         boolean isDefault = (spotName == null || spotName.trim().length() == 0);
         String ruleMappingId =  mappingNode.getPath();
         String campaignName = mappingNode.getParent().getPath();
         Long mappingSplit = CmUtility.getLongPropertyValue(mappingNode, "ibmpzn:split");
   
         // A missing split becomes 0, and a split outside the int range is truncated by intValue.
         int mappingSplitValue = 0;
         if (mappingSplit != null) mappingSplitValue = mappingSplit.intValue();
         Date mappingStart = CmUtility.getDatePropertyValue(mappingNode, "ibmpzn:start");
         // Either date may come back null, in which case the resulting mapping's isValid returns
         // false.
         Date mappingStop = CmUtility.getDatePropertyValue(mappingNode, "ibmpzn:stop");
         ruleMappings = new RuleMappingValue(ruleMappingId, campaignName, spotName, ruleContextId, mappingSplitValue, mappingStart, mappingStop, isDefault);
      }
      return  ruleMappings;
   }

}
