package com.ibm.wcp.runtime.feedback.lm.tools;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDBSQL;
import com.ibm.wcp.runtime.feedback.lm.share.Mentor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefPredictionList;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.tools.sifter.BaseSifter;
import com.ibm.wcp.runtime.feedback.lm.tools.sifter.RatingSifter;
import com.ibm.wcp.runtime.feedback.lm.tools.sifter.SaturnSifter;
import com.ibm.wcp.runtime.feedback.lm.util.IntDoubleTable;
import com.ibm.wcp.runtime.feedback.lm.util.IntIterator;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Properties;

/**
 * This class is a helper class for initializing a minimal context in
 * which to support mentor stats and mentor search diagnostics toolkit.
 * It includes the tasks of starting a db connection, loading an engine,
 * selecting/instantiating a sifter, and generating some data stats.
 */
//------------------------------------------------------------------------------
// class MentorStats
//------------------------------------------------------------------------------
public class MentorStats
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
    "ADP Schedule Contract with IBM Corp.";

  Object          m_mutex = new Object();
  PrefDB          m_pDB;                   // the database connection
  /**
   * Command-line options. init() reads "config", "engine" and "verbose" from them. Verbose is on
   * whenever that key is present, whatever its value.
   */
  Properties      m_property;
  PrefEngine      m_pEngine;
  /**
   * Set by init(). Every print, sift and rebuild method assumes init() returned true.
   */
  BaseSifter      m_pSifter;

  //----------------------------------------------------------------------------
  // ct
  //----------------------------------------------------------------------------
  public MentorStats(Properties prop)
  {
    m_property = prop;
  }

  //----------------------------------------------------------------------------
  // printPoolCoverage
  //
  // @param fp - file
  //----------------------------------------------------------------------------
  public void
  printPoolCoverage(PrintStream fp)
  {
  	m_pSifter.getMentorPoolMgr().printPoolCoverage(fp);
  }

  //----------------------------------------------------------------------------
  // printMentorStats
  //
  // @param lUserID - user id to print stats for
  // @param fp - file
  //----------------------------------------------------------------------------
  public void
  printMentorStats(int lUserID, PrintStream fp)
  {
    // An unknown or unloaded user gets a message on the console, not in fp.
    PrefUser pUser = PrefUser.findUser(m_pDB,lUserID);
    if(pUser != null && pUser.isLoaded())
    {
      // Only mentors from the engine's mentor set are listed.
      Iterator pMentorIter = pUser.getMentors(m_pSifter.getMentorSetID());
      int numMentors = 0;
      fp.println("MentorID    Similarity     Coverage     Items Covered     Total Items     Mentor Value");

      while(pMentorIter.hasNext())
      {
        PrefMentor pMentor = (PrefMentor)pMentorIter.next();
        PrefUser pMentorUser =
          PrefUser.findUser(m_pDB,pMentor.getMentorUserID());
        // A mentor whose user record cannot be loaded is skipped without a line.
        if(pMentorUser != null && pMentorUser.isLoaded())
        {
          int lSimilarity    = m_pEngine.getRaterSimilarity(pUser,pMentorUser);
          Mentor  pMentorInfo=
            m_pSifter.getMentorPoolMgr().getMentorInfo(pMentor.getMentorUserID());
          if(pMentorInfo != null)
             fp.println(pMentor.getMentorUserID() + "      " + lSimilarity +
                      "      " + pMentorInfo.getCoverage() + "      " +
                      pMentorInfo.getNumContributed() + "      " + pMentorInfo.getNumItems()+
                      "      " + pMentor.getValue());
          else
          {
             // A mentor absent from the pool manager still gets a row, with dashes in the coverage
             // columns.
             fp.println(pMentor.getMentorUserID() + "      " + lSimilarity +
                      "      " + "-" + "      " + "-" + "      " + "-"+
                      "      " + pMentor.getValue());
          }
        }
      }
    }
    else
      System.out.println("Invalid user id " + lUserID);
  }

  //----------------------------------------------------------------------------
  // printUserStats
  //
  // @param lUserID - user id to print stats for
  // @param fp - file
  //----------------------------------------------------------------------------
  public void
  printUserStats(int lUserID, PrintStream fp)
  {
    PrefUser pUser = PrefUser.findUser(m_pDB,lUserID);
    if(pUser != null && pUser.isLoaded())
    {
      m_pEngine.printStats(pUser, fp);
    }
    else
      System.out.println("Invalid user id " + lUserID);
  }

  //----------------------------------------------------------------------------
  // siftUser
  //
  // @param lUserID - user id to print sift info for
  // @param fp - file
  //----------------------------------------------------------------------------
  public void
  siftUser(int lUserID, PrintStream fp)
  {
    PrefUser pUser = PrefUser.findUser(m_pDB,lUserID);
    if(pUser != null && pUser.isLoaded())
    {
      m_pSifter.siftUser(pUser, fp);
    }
    else
      System.out.println("Invalid user id " + lUserID);
  }

  //----------------------------------------------------------------------------
  // SiftUserBySimilarity
  //
  // @param lUserID - user id to print sift info for
  // @param fp - file
  //----------------------------------------------------------------------------
  public void
  siftUserBySimilarity(int lUserID, PrintStream fp)
  {
    PrefUser pUser = PrefUser.findUser(m_pDB,lUserID);
    if(pUser != null && pUser.isLoaded())
    {
      m_pSifter.siftUserBySimilarity(pUser, fp);
    }
    else
      System.out.println("Invalid user id " + lUserID);
  }

  //----------------------------------------------------------------------------
  // SiftUserByCoverage
  // 
  // @param lUserID - user id to print sift info for
  // @param fp - file
  //----------------------------------------------------------------------------
  public void
  siftUserByCoverage(int lUserID, PrintStream fp)
  {
    PrefUser pUser = PrefUser.findUser(m_pDB,lUserID);
    if(pUser != null && pUser.isLoaded())
    {
      m_pSifter.siftUserByCoverage(pUser, fp);
    }
    else
      System.out.println("Invalid user id " + lUserID);
  }

  //----------------------------------------------------------------------------
  // rebuildPool - rebuild mentor pool
  //----------------------------------------------------------------------------
  public void
  rebuildPool()
  {
  	m_pSifter.rebuildMentorPool();
  }

  //----------------------------------------------------------------------------
  // printPredictions
  //
  // @param lUserID - user id to print stats for
  // @param fp - file
  //----------------------------------------------------------------------------
  public void printPredictions(int lUserID, PrintStream fp)
  {
    PrefUser pUser = PrefUser.findUser(m_pDB,lUserID);
    if(pUser != null && pUser.isLoaded())
    {
      // Only this option is passed to the engine, not the tool's own properties.
      Properties prop = new Properties();

      // Always redo predictions.
      prop.setProperty("redo_predictions", "1");

      // Both tables map a bucket to a running count, held as a double and cast back to int when
      // printed.
      IntDoubleTable predValCtr = new IntDoubleTable();
      IntDoubleTable confCtr = new IntDoubleTable();

      PrefPredictionList pNewList = m_pEngine.getPredictions(pUser, prop);

      // Sort predictions.
      pNewList.sort(3);

      fp.println("Item ID      Prediction      Confidence");

      int i;
      for (i =  0; i < pNewList.getSize(); i++)
      {
        fp.println(pNewList.get(i).getItemID() + "      " +
                   pNewList.get(i).getlValue() + "      " +
                   pNewList.get(i).getConfidence());

        // Add predition values and confidence values to their respective tables to
        // do some grouping.

        // Group by prediction value
        if (!predValCtr.containsKey(pNewList.get(i).getlValue()))
        {
          predValCtr.put(pNewList.get(i).getlValue(), 1);
        }
        else
        {
          predValCtr.put(pNewList.get(i).getlValue(),
            predValCtr.get(pNewList.get(i).getlValue()) + 1);
        }

        // Group by confidence (in %)
        if (!confCtr.containsKey((int)pNewList.get(i).getConfidence()))
        {
          // Confidence is cut to an int before bucketing, so 87.9 and 87.2 both count under 87.
          confCtr.put((int)pNewList.get(i).getConfidence(), 1);
        }
        else
        {
          confCtr.put((int)pNewList.get(i).getConfidence(),
          confCtr.get((int)pNewList.get(i).getConfidence()) + 1);
        }
      }

      IntIterator it;

      // Display predition values counts:
      it = predValCtr.keys();

      fp.println("Prediction    Count, Total =    " + pNewList.getSize());
      while (it.hasNext())
      {
        i = it.next();
        int val = (int)predValCtr.get(i);
        // Integer division truncates the share: 3 of 7 predictions prints 42. An empty list leaves
        // the table empty, so this never divides by zero.
        fp.println(i + "      " + val + "      " + ((val * 100) / pNewList.getSize()));
      }

      // Display confidence counts:
      it = confCtr.keys();

      fp.println("Confidence    Count, Total =    " + pNewList.getSize());
      while (it.hasNext())
      {
        i = it.next();
        int val = (int)confCtr.get(i);
        fp.println(i + "      " + val + "      " + ((val * 100) / pNewList.getSize()));
      }

      return;
    }
    else
    {
      System.out.println("Invalid user id " + lUserID);
    }
  }

  //----------------------------------------------------------------------------
  // init the mentor stats object
  //----------------------------------------------------------------------------
  public boolean
  init()
  {
    // The "config" value goes to PrefDBSQL as is. A missing key passes null.
    String strFilter = m_property.getProperty("config"); // config file
    m_pDB = new PrefDBSQL(strFilter);
    // Each failing check below returns false and leaves the fields set so far in place. The caller
    // discards the object.
    if(m_pDB == null || !m_pDB.isConnected() )
    {
      System.out.println("Unable to connect to DB\n");
      return false;
    }

    // Verify users are defined
    if (m_pDB.getNumUserIDs() <= 0)
    {
      Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_MENTORSTATS_NO_USERS));
      return false;
    }

    // Verify items are defined
    if (m_pDB.getNumItemIDs() <= 0)
    {
      Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_MENTORSTATS_NO_ITEMS));
      return false;
    }

    // An engine named on the command line takes precedence over the "engine.default" value stored
    // in the database.
    String strValue = m_property.getProperty("engine"); // engine name
    if(strValue == null)
    {
      strValue = m_pDB.getStringConfigValue
              ("engine.default");
      if(strValue == null)
      {
        Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_MENTORSTATS_NO_ENGINE));
        return false;
      }
    }

    // select the engine
    m_pEngine = m_pDB.getEngine(strValue);
    if(null == m_pEngine)
    {
      Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_MENTORSTATS_INVALID_ENGINE),((Object) (strValue))));
      return false;
    }

    // verify the engine can be used for sifting and mentor searching
    if( -1 == m_pEngine.getMentorSetID() )
    {
      Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_MENTORSTATS_INVALID_MENTORGROUP),((Object) (strValue))));
      return false;
    }

    // If we dont have either a transaction family or a rating set, fail.
    if(-1 == m_pEngine.getTransactionFamilyID() && -1 == m_pEngine.getRatingSetID() )
    {
      Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_MENTORSTATS_INVALID_TX_OR_RATINGSET),((Object) (strValue))));
      return false;
    }

    // Establish which Sifter to use.
    if( -1 != m_pEngine.getRatingSetID() )
    {
      // Use the rating sifter if we have a rating set.
      m_pSifter = new RatingSifter(
									m_pEngine,
									m_property.containsKey("verbose") );
    }
    else if(-1 != m_pEngine.getTransactionFamilyID())
    {
      // Otherwiese use the saturn sifter if we have a transaction family.
      m_pSifter = new SaturnSifter(
									m_pEngine,
									m_property.containsKey("verbose") );
    }
    else
    {
      // We don't know how to sift. Fail.
      Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_MENTORSTATS_NO_ACCEPTABLE_ENGINE),((Object) (strValue))));
      return false;
    }

    // The sifter's own init() must also succeed. When an engine has both a rating set and a
    // transaction family, the rating sifter was chosen above.
    return (m_pSifter != null && m_pSifter.init());
  }
} // mentorStats
