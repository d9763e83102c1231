package com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper;

import com.ibm.wcp.runtime.feedback.sa.admin.share.IDNamePatternCombo;
import com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor.AsciiString;
import com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor.CacheTableElement;
import com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor.LastInFirstCheckCache;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;
import com.ibm.wcp.runtime.feedback.sa.util.WildcardMatch;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Utility class for processing ID Mapper log records.
 * 
 * @ibm-private
 */
public class IDMapperUtils
{
    static private Logger logger =
        new Logger("com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.IDMapperUtils","NewIDMapper");

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Private so the class is used only through its static methods.
     */
    private IDMapperUtils()
    {
    }

/**
 *  
 * return the browser and platform categories associated with the user agent. 
 * 
 * @param     agentParm                   Agent
 * @param     browserPatternsParm         list of browser name/pattern combos
 * @param     platformPatternsParm        list of platform name/pattern combos
 * @param     browserCache                cache of previously computed browsers
 * @param     platformCache               cache of previously computed platforms
 * 
 * @ibm-private
 * 
 * @return  IDAgentTokenObj
 */
    public static IDAgentTokenObj findBrowsersPlatforms (AsciiString agentParm,
                                                        ArrayList     browserPatternsParm,
                                                        ArrayList     platformPatternsParm,
                                                        LastInFirstCheckCache browserCache,
                                                        LastInFirstCheckCache platformCache)
    {
        IDAgentTokenObj agentTokenObj = new IDAgentTokenObj();
        // This runs outside the try, so a null agentParm throws to the caller instead of falling
        // back to the unknown categories.
        agentTokenObj.agentName = agentParm.getBytes();

        try
          {
            // Compare the agents to the browsers
            if (logger.isDebugEnabled())
              {
                logger.debug("Compare browsers against list of size=" + browserPatternsParm.size());
              }

            // The first matching pattern wins, so list order sets priority when several patterns
            // match the same agent.
            for (int index=0; index < browserPatternsParm.size(); index++)
              {
                // Passing a null cache means every call runs the full wildcard match.
                if (IDMapperUtils.isMatch (agentParm,
                                          ((IDNamePatternCombo)browserPatternsParm.get(index)).getPatternasAsciiString(),
                                          null))
                  {
                    agentTokenObj.browserCategory = ((IDNamePatternCombo)browserPatternsParm.get(index)).name;
                    if (logger.isDebugEnabled())
                      {
                        // "UTF8" is a charset every Java platform must support, so this catch only
                        // satisfies the checked exception. Any failure here only skips the debug
                        // line.
                        try
                          {
                            logger.debug ("Agent name=" + 
                                new String(agentTokenObj.agentName, "UTF8") +
                                "; Determined to be Browser category=" + 
                                agentTokenObj.browserCategory +
                               "; Based on pattern=" +  
                                new String(((IDNamePatternCombo)browserPatternsParm.get(index)).getPatternasAsciiString().getBytes(),
                                     "UTF8"));
                          }
                        catch (UnsupportedEncodingException uee)
                          {
                          }
                      }
                    break; // we have a match
                  }
              }
            // Compare the agents to the platform
            if (logger.isDebugEnabled())
              {
                logger.debug("Compare platforms against list of size=" + platformPatternsParm.size());
              }
            // As with browsers, the first matching platform pattern wins.
            for (int index=0; index < platformPatternsParm.size(); index++)
              {
                if (IDMapperUtils.isMatch(agentParm,
                                          ((IDNamePatternCombo)platformPatternsParm.get(index)).getPatternasAsciiString(),
                                          null))
                  {
                    agentTokenObj.platformCategory = ((IDNamePatternCombo)platformPatternsParm.get(index)).name;
                    if (logger.isDebugEnabled())
                      {
                        try
                         {
                            logger.debug("Agent name=" + 
                                    new String(agentTokenObj.agentName, "UTF8") +
                                    "; Determined to be Platform category=" + 
                                    agentTokenObj.platformCategory +
                                   "; Based on pattern=" +  
                                    new String(((IDNamePatternCombo)platformPatternsParm.get(index)).getPatternasAsciiString().getBytes(),
                                               "UTF8"));
                         }
                       catch (UnsupportedEncodingException uee)
                         {
                         }
                      }
                    break; // we have a match
                  }
              }
          }
        catch (Exception e)
          {
            // An exception in either loop clears both categories, even one already found, so the
            // agent is reported as unknown for both.
            agentTokenObj.browserCategory = null;
            agentTokenObj.platformCategory = null;
            if (logger.isDebugEnabled())
              {
                logger.debug("Exception matching Agent against Browser/Platform lists.  Recover by setting to UNKNOWN browser or agent.  Exception text= ", e);
              }
          }

        // A category stays null when no pattern matched, when its list was empty, or after the
        // exception above. The localized "unknown" string is only loaded in that case.
        if ((agentTokenObj.browserCategory == null) || (agentTokenObj.platformCategory == null))
          {
            // Get the language specific strings for "unknown" browser or platform
            try
              {
                ResourceBundle mProperties =
                    ResourceBundle.getBundle(
                        "com.ibm.wcp.runtime.feedback.sa.DefaultObjects",
                        java.util.Locale.getDefault());


                // The null checks keep a category that was already set, so a failure on the second
                // getString leaves the first value in place.
                if (agentTokenObj.browserCategory == null)
                  {
                  agentTokenObj.browserCategory = mProperties.getString("DC_01_UNKNOWN_BROWSER");
                  }
                if (agentTokenObj.platformCategory == null)
                  {
                  agentTokenObj.platformCategory=  mProperties.getString("DC_02_UNKNOWN_PLATFORM");
                  }
              }
            catch (Exception e)
              {
                if (logger.isDebugEnabled())
                  {
                    logger.debug("Error getting unknown string from resourcebundle, set browser and platform to English 'Unknown'");
                  }
                // The English fallback is used when the bundle or key is missing. The null checks
                // keep any value already taken from the bundle.
                if (agentTokenObj.browserCategory == null)
                  {
                  agentTokenObj.browserCategory = new String("Unknown");
                  }
                if (agentTokenObj.platformCategory == null)
                  {
                  agentTokenObj.platformCategory= new String("Unknown");
                  }
              }
           }

       // Both categories are non-null here on every path that reaches the return.
       return agentTokenObj;
    }


    /**
     * Compares an AsciiString pattern to a group of patterns in a Vector.
     * Can include the wildcard character `*' in the patterns of the list.
     * 
     * @param pattern          AsciiString pattern to be used in comparison.  contains
     *                         the AsciiString string
     * @param patternList      Vector of patterns against which the original pattern 
     *                         must be compared to determine if it is a match.  Includes 
     *                         the wildcard character `*' in the String position.
     * @param cachelist        Cache of previous matches
     *
     * @ibm-private
     * 
     * @return   boolean          True if the pattern matches a pattern in the patternList
     */
    public static boolean isMatch (AsciiString pattern,
                                   Vector     patternList,
                                   LastInFirstCheckCache cachelist) 
    {
        boolean bMatch = false;
        try 
          {
            if (cachelist == null)
              {
                bMatch = WildcardMatch.isMatch(pattern, patternList);
              }
            else
              {
                // The cache is keyed only on the pattern bytes, not on patternList. A hit returns
                // true whatever list is passed, so each cache must only ever be used with the one
                // list it was filled from.
                bMatch = cachelist.isMatch(pattern.getBytes());
                
                // Only successful matches are stored. A cache miss therefore means "not known",
                // never "known not to match", so the full wildcard check must still run.
                if (!bMatch)
                  {
                    bMatch = WildcardMatch.isMatch(pattern, patternList);
                    if (bMatch)
                      {
                        cachelist.put(pattern.getBytes());
                      }
                  }
              }
            
            if (logger.isDebugEnabled())
              {
                try
                  {
                    logger.debug("isMatch() return= " + bMatch + "; Pattern=" +  new String(pattern.getBytes(), "UTF8").toString()+ "; PatternList=" +patternList.toString());
                  }
                catch (UnsupportedEncodingException uee) {}
              }
          }
        catch (Exception e) 
          {
            // Any exception, including one from the cache or from building the debug message, ends
            // as false, so callers treat errors as "no match".
            if (logger.isDebugEnabled()) 
              {
                logger.debug("Exception matching pattern.  Returning false, no match.  Exeception getMessage is: " + e.getMessage(), e);
              }
            bMatch = false;
          }


        // Return our results
        return bMatch;
    }
  
    /**
     * Compares an AsciiString pattern to a group of patterns in an ArrayList.
     * Can include the wildcard character `*' in the patterns of the list.
     * 
     * @param pattern          AsciiString pattern to be used in comparison.  contains
     *                         the AsciiString string
     * @param patternList      ArrayList of patterns against which the original pattern 
     *                         must be compared to determine if it is a match.  Includes 
     *                         the wildcard character `*' in the String position.
     * @param cachelist        Cache of previous matches
     *
     * @ibm-private
     * 
     * @return   boolean          True if the pattern matches a pattern in the patternList
     */
    public static boolean isMatch (AsciiString pattern,
                                   ArrayList     patternList,
                                   LastInFirstCheckCache cachelist) 
    {
        boolean bMatch = false;
        try 
          {
            if (cachelist == null)
              {
                bMatch = WildcardMatch.isMatch(pattern, patternList);
              }
            else
              {
                // The cache is keyed only on the pattern bytes, not on patternList, so a hit is
                // true for any list. One cache must stay paired with one list. Only matches are
                // stored, so a miss always falls through to the wildcard check.
                bMatch = cachelist.isMatch(pattern.getBytes());
                
                if (!bMatch)
                  {
                    bMatch = WildcardMatch.isMatch(pattern, patternList);
                    if (bMatch)
                      {
                        cachelist.put(pattern.getBytes());
                      }
                  }
              }
            
            if (logger.isDebugEnabled())
              {
                try
                  {
                    logger.debug("isMatch() return= " + bMatch + "; Pattern=" +  new String(pattern.getBytes(), "UTF8").toString()+ "; PatternList=" +patternList.toString());
                  }
                catch (UnsupportedEncodingException uee) {}
              }
          }
        catch (Exception e) 
          {
            if (logger.isDebugEnabled()) 
              {
                logger.debug("Exception matching pattern.  Returning false, no match.  Exeception getMessage is: " + e.getMessage(), e);
              }
            bMatch = false;
          }


        // Return our results
        return bMatch;
    }

    /**
     * Compares a byte array pattern to a group of patterns in a Vector.
     * Can include the wildcard character `*' in the patterns of the list.
     * 
     * @param pattern          byte array pattern to be used in comparison
     * @param patternList      Vector of patterns against which the original pattern 
     *                         must be compared to determine if it is a match.  Includes 
     *                         the wildcard character `*' in the String position.
     * @param cachelist        Cache of previous matches
     *
     * @ibm-private
     * 
     * @return   boolean          True if the pattern matches a pattern in the patternList
     */
    public static boolean isMatch (byte[] pattern,
                                   Vector     patternList,
                                   LastInFirstCheckCache cachelist) 

    {
        boolean bMatch = false;
        try 
          {
            if (cachelist == null)
              {
                bMatch = WildcardMatch.isMatch(pattern, patternList);
              }
            else
              {
                // Same rule as the other overloads: the cache holds matching keys only and ignores
                // patternList, so it must be paired with a single list.
                bMatch = cachelist.isMatch(pattern);
                
                if (!bMatch)
                  {
                    bMatch = WildcardMatch.isMatch(pattern, patternList);
                    if (bMatch)
                      {
                        cachelist.put(pattern);
                      }
                  }
              }
            
            if (logger.isDebugEnabled())
              {
                try
                  {
                    logger.debug("isMatch() return= " + bMatch + "; Pattern=" +  new String(pattern, "UTF8").toString()+ "; PatternList=" +patternList.toString());
                  }
                catch (UnsupportedEncodingException uee) {}
              }
          }
        catch (Exception e) 
          {
            if (logger.isDebugEnabled()) 
              {
                logger.debug("Exception matching pattern.  Returning false, no match.  Exeception getMessage is: " + e.getMessage(), e);
              }
            bMatch = false;
          }


        // Return our results
        return bMatch;
    }

    /**
     * Compares a byte array pattern to a group of patterns in an ArrayList.
     * Can include the wildcard character `*' in the patterns of the list.
     * 
     * @param pattern          byte array pattern to be used in comparison
     * @param patternList      ArrayList of patterns against which the original pattern 
     *                         must be compared to determine if it is a match.  Includes 
     *                         the wildcard character `*' in the String position.
     * @param cachelist        Cache of previous matches
     *
     * @ibm-private
     * 
     * @return   boolean          True if the pattern matches a pattern in the patternList
     */
    public static boolean isMatch (byte[] pattern,
                                   ArrayList     patternList,
                                   LastInFirstCheckCache cachelist) 
    {
        boolean bMatch = false;
        try 
          {
            if (cachelist == null)
              {
                bMatch = WildcardMatch.isMatch(pattern, patternList);
              }
            else
              {
                // Same rule: cached keys are positive matches only, independent of the list passed
                // in.
                bMatch = cachelist.isMatch(pattern);
                
                if (!bMatch)
                  {
                    bMatch = WildcardMatch.isMatch(pattern, patternList);
                    if (bMatch)
                      {
                        cachelist.put(pattern);
                      }
                  }
              }
            
            if (logger.isDebugEnabled())
              {
                try
                  {
                    logger.debug("isMatch() return= " + bMatch + "; Pattern=" +  new String(pattern, "UTF8").toString()+ "; PatternList=" +patternList.toString());
                  }
                catch (UnsupportedEncodingException uee) {}
              }
          }
        catch (Exception e) 
          {
            if (logger.isDebugEnabled()) 
              {
                logger.debug("Exception matching pattern.  Returning false, no match.  Exeception getMessage is: " + e.getMessage(), e);
              }
            bMatch = false;
          }


        // Return our results
        return bMatch;
    }


    /** 
     * Gets the match of a byte[] key in a list of cacheElements. 
     *                                                       
     *  @param pattern      Pattern to try to find a match to a cacheElement.   
     *  @param patternList  Pattern list
     *  @param cachelist    locally cached pattern list
     *  @return cacheElement  A copy of the matched element keyed by the pattern,
     *                        or null if there is no match.
     */
    public static CacheTableElement getMatch (byte[]              pattern, 
                                              ArrayList           patternList, 
                                              LastInFirstCheckCache cachelist)

    {
        CacheTableElement matchedCacheElement = null;
        
        try 
          {
            if (cachelist == null)
              {
                matchedCacheElement = WildcardMatch.getMatch(pattern, patternList);
                if (matchedCacheElement != null)
                  {
                    // Even without a cache, the result is re-keyed by the pattern, so callers get
                    // the same key shape whichever path is taken.
                    matchedCacheElement = new CacheTableElement(pattern, matchedCacheElement.value);
                  }
              }
            else
              {
                // A cache hit is returned exactly as the cache holds it. Only a miss builds a new
                // element.
                matchedCacheElement = cachelist.getMatch(pattern);
                
                if (matchedCacheElement == null)
                  {
                    matchedCacheElement = WildcardMatch.getMatch(pattern, patternList);
                    if (matchedCacheElement != null)
                    {
                        // store a copy keyed by the pattern in the local cache
                        matchedCacheElement = new CacheTableElement(pattern, matchedCacheElement.value);
                        cachelist.putCacheElement(matchedCacheElement);
                    }
                  }
              }
            
            if (logger.isDebugEnabled())
              {
                try
                  {
                    logger.debug("isMatch() return= " + matchedCacheElement + "; Pattern=" +  new String(pattern, "UTF8").toString()+ "; PatternList=" +patternList.toString());
                  }
                catch (UnsupportedEncodingException uee) {}
              }
          }
        catch (Exception e) 
          {
            if (logger.isDebugEnabled()) 
              {
                logger.debug("Exception matching pattern.  Returning false, no match.  Exeception getMessage is: " + e.getMessage(), e);
              }
            matchedCacheElement = null;
          }


        // Return our results
        return matchedCacheElement;
        
    }
    
    /** 
     * Gets all matches of a byte[] key in a list of cacheElements. 
     *                                                       
     *  @param pattern      Pattern to try to find a match to a cacheElement.   
     *  @param patternList  Pattern list
     *  @param cachelist    locally cached pattern list (not consulted)
     *  @return cacheElement  Copies of all matched elements keyed by the pattern,
     *                        or null if there is no match.
     */
    public static CacheTableElement[] getMatches(
    		byte[] pattern,
            ArrayList patternList,
            LastInFirstCheckCache cachelist)

    {
      // Stays null unless at least one match is found. The catch resets it to null on any
      // exception.
      CacheTableElement[] matchedCacheElement = null;

      try {
          // The cachelist argument is never read here; every call rescans the whole list.
          ArrayList matches = WildcardMatch.getMatches(pattern, patternList);
          // No matches leave the result null, not an empty array. Callers must null-check. A null
          // from WildcardMatch.getMatches would throw here and also end as null through the catch.
          if (matches.size() > 0) {
              matchedCacheElement = new CacheTableElement[matches.size()];
              // make a copy of each match keyed by the pattern
              for (int i = 0; i < matches.size(); i++) {
                  matchedCacheElement[i] = new CacheTableElement(
                          pattern,
                           ((CacheTableElement) matches.get(i)).value);
              }
          }

          if (logger.isDebugEnabled()) {
              try {
                  logger.debug(
                          "isMatch() return= "
                              + matchedCacheElement
                              + "; Pattern="
                              + new String(pattern, "UTF8").toString()
                              + "; PatternList="
                              + patternList.toString());
              } catch (UnsupportedEncodingException uee) {
              }
          }
      } catch (Exception e) {
          if (logger.isDebugEnabled()) {
              logger.debug(
                  "Exception matching pattern.  Returning false, no match.  Exeception getMessage is: "
                      + e.getMessage(),
                  e);
          }
          matchedCacheElement = null;
      }

      // Return our results
      return matchedCacheElement;

  }
    
    
    /**
     * Compares an AsciiString pattern to a wildcard pattern.  Can include the wildcard character `*' in the wildCardpattern.
     * 
     * @param pattern          AsciiString pattern to be used in comparison.  contains
     *                         the AsciiString string
     * @param wildCardpattern  AsciiString pattern against which the original pattern
     *                         must be compared to determine if it is a match.  Includes 
     *                         the wildcard character `*'
     * @param cachelist        Cache of previous matches
     *
     * @ibm-private
     * 
     * @return   boolean          True if the pattern matches the wildCardpattern
     */
    public static boolean isMatch (AsciiString    pattern,
                                   AsciiString      wildCardpattern,
                                   LastInFirstCheckCache cachelist)  
    {
        boolean bMatch = false;
        try 
          {
            if (cachelist == null)
              {
                bMatch = WildcardMatch.isMatch(pattern, wildCardpattern);
              }
            else
              {
                // The cache ignores wildCardpattern, so a key cached against one wildcard answers
                // true for any other. Keep one cache per wildcard pattern.
                bMatch = cachelist.isMatch(pattern.getBytes());
                
                if (!bMatch)
                  {
                    bMatch = WildcardMatch.isMatch(pattern, wildCardpattern);
                    if (bMatch)
                      {
                        cachelist.put(pattern.getBytes());
                      }
                  }
              }
            
            if (logger.isDebugEnabled())
              {
                try
                  {
                    logger.debug("isMatch() return= " + bMatch + "; Pattern=" +  new String(pattern.getBytes(), "UTF8").toString()+ "; WildCardPattern=" +wildCardpattern);
                  }
                catch (UnsupportedEncodingException uee) {}
              }
          }
        catch (Exception e) 
          {
            if (logger.isDebugEnabled()) 
              {
                logger.debug("Exception matching pattern.  Returning false, no match.  Exeception getMessage is: " + e.getMessage(), e);
              }
            bMatch = false;
          }


        // Return our results
        return bMatch;
    }                                   
    

    /**
     * Compares a byte array pattern to a wildcard pattern.  Can include the wildcard character `*' in the wildCardpattern.
     * 
     * @param pattern          byte array pattern to be used in comparison
     * @param wildCardpattern  byte array pattern against which the original pattern
     *                         must be compared to determine if it is a match.  Includes 
     *                         the wildcard character `*'
     * @param cachelist        Cache of previous matches
     *
     * @ibm-private
     * 
     * @return   boolean          True if the pattern matches the wildCardpattern
     */
    public static boolean isMatch (byte[] pattern,
                                   byte[]   wildCardpattern,
                                   LastInFirstCheckCache cachelist) 
    {
        boolean bMatch = false;
        try 
          {
            if (cachelist == null)
              {
                bMatch = WildcardMatch.isMatch(pattern, wildCardpattern);
              }
            else
              {
                // The cache ignores wildCardpattern, so a key cached against one wildcard answers
                // true for any other. Keep one cache per wildcard pattern.
                bMatch = cachelist.isMatch(pattern);
                
                if (!bMatch)
                  {
                    bMatch = WildcardMatch.isMatch(pattern, wildCardpattern);
                    if (bMatch)
                      {
                        cachelist.put(pattern);
                      }
                  }
              }
            
            if (logger.isDebugEnabled())
              {
                try
                  {
                    logger.debug("isMatch() return= " + bMatch + "; Pattern=" +  new String(pattern, "UTF8").toString()+ "; WildCardPattern=" +wildCardpattern);
                  }
                catch (UnsupportedEncodingException uee) {}
              }
          }
        catch (Exception e) 
          {
            if (logger.isDebugEnabled()) 
              {
                logger.debug("Exception matching pattern.  Returning false, no match.  Exeception getMessage is: " + e.getMessage(), e);
              }
            bMatch = false;
          }


        // Return our results
        return bMatch;
    }

    /**
     * Finds the first occurrence of a pattern (needle) in a byte array (haystack)
     * at or after the given index, and returns the index just before the needle starts.
     *
     * @param needle         Pattern to be searched for in the haystack
     * @param haystack       Target bytes in which the needle is searched
     * @param iIndexInHaystack    The index at which the search starts
     *                             
     * 
     * @return int               The index one before the start of the needle in the haystack
     *                           if the needle is found, -1 if not found
     * 
     * @ibm-private
     */
    public static int firstIndexBefore (byte[] needle,
                                        byte[] haystack,
                                        int iIndexInHaystack)   
      {
        // -1 is returned for not found and for any exception.
        int iLastIndexOfSessionID = -1;
        try
          {
            // The result is derived from firstIndexAfter: the index past the needle minus (needle
            // length + 1), which is the start of the needle minus one. With "id=" found in
            // "a;id=5", 5 - 4 = 1, the ';' just before the needle.
            iLastIndexOfSessionID = firstIndexAfter(needle, haystack, iIndexInHaystack);
            if (iLastIndexOfSessionID != -1)
              {
                // A needle found at index 0 gives 0 - 1 = -1, the same value used for not found,
                // so callers cannot tell the two apart.
                iLastIndexOfSessionID = iLastIndexOfSessionID - (needle.length + 1);
              }
          }
       catch(Exception e)
          {
              iLastIndexOfSessionID = -1;
          }

          return iLastIndexOfSessionID;
      } 
    
    /**
     * Finds the first occurrence of a pattern (needle) in a byte array (haystack)
     * at or after the given index, and returns the index just past the needle.
     *
     * @param needle         Pattern to be searched for in the haystack
     * @param haystack       Target bytes in which the needle is searched
     * @param iIndexInHaystack    The index at which the search starts
     *                             
     * 
     * @return int         The index one past the end of the needle in the haystack if the needle is 
     *                     found, -1 if not found
     * 
     * @ibm-private
     */
    public static int firstIndexAfter (byte[] needle,
                                        byte[]    haystack,
                                        int iIndexInHaystack)
    {
        // -1 means not found. It is also what every exception in the search maps to.
        int iFirstIndexOfSessionID = -1;
        try
          {
            int iFirstMatchedByte = 0;
            boolean bMatch = false;
            
            // A match restarts the needle at index 0 on every outer step. The for-increment runs
            // after the body, so both the found and the not-found branches leave haystackIndex one
            // short of where the next step should start.
            for (int haystackIndex = iIndexInHaystack, needleIndex=0; (haystackIndex < haystack.length) && !bMatch; haystackIndex++, needleIndex=0)
              {
                if (haystack[haystackIndex] == needle[needleIndex])
                {
                    // we found the start of a potential match.
                    iFirstMatchedByte = haystackIndex;
                    // lets make sure that we exhaust the entire needle
                    haystackIndex++;
                    needleIndex++;
                    // If the haystack ends partway through the needle, the read past its end
                    // throws. The catch below turns that into -1, the same result as not found. An
                    // empty needle fails the same way, on the needle[0] read, and so does a
                    // negative start index.
                    while (needleIndex < needle.length)
                      {
                        if (haystack[haystackIndex] == needle[needleIndex])
                          {
                            haystackIndex++;
                            needleIndex++;
                          }
                        else
                          {
                            break;
                          }
                      }
                    if (needleIndex == needle.length)
                      {
                        // we found the end of the needle
                        iFirstIndexOfSessionID =  haystackIndex;  // position one past last char of the needle
                        bMatch = true; // the enclosing for() will effectively exit on the next iteration
                      }
                    else
                      {
                        // didn't find the needle; the loop increment resumes at the char after the first matched char
                        haystackIndex = iFirstMatchedByte;
                        needleIndex = 0;
                      }
                }
                
              }

          }
     catch(Exception e)
        {
          iFirstIndexOfSessionID = -1;
        }

        return iFirstIndexOfSessionID;
    } 

}
