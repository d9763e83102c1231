/*
 * Runs an interactive console tool for inspecting mentor search engines. LMMain copies options
 * from the inherited g_prop set into fields, then loops in displayMenu, reading one-letter choices
 * from standard input. Choosing E builds a MentorStats from the properties and keeps it in
 * g_pStats only if its init succeeds; every other action first checks g_pStats and asks for an
 * engine if it is missing. Report actions prompt for a user id and an output target through
 * promptForFile, run one MentorStats call, then flush and close the target unless it is
 * System.out.
 */
package com.ibm.wcp.runtime.feedback.lm.tools;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.util.LMApp;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * This class is used to launch the mentor stats tool. It provides an interactive
 * menu for diagnosing LikeMinds engines used for mentor search: mentor and user
 * stats, mentor pool coverage, sifting and predictions.
 */
public class MentorStatsApp extends LMApp
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
    "ADP Schedule Contract with IBM Corp.";

  boolean shuttingdown;
  String g_strConfFile       = "";               // configuration file
  String g_uidFile           = "";               // uid file
  String g_testXactionFile   = "";               // test xaction data
  boolean g_boolVerbose      = false;
  /**
   * Default number of searches; processCmdLineArgs replaces it when a non-empty searchCount
   * property is given.
   */
  int g_searchCount          = 100000; // 100K random user searches
  int g_minXactions          = 10;      // at least 10 test xactions
  boolean g_boolCustomId     = false;
  String g_strDelimiter ;
  /**
   * Stays null until selectEngine succeeds; each menu action tests it before calling into
   * MentorStats.
   */
  MentorStats g_pStats;
  TreeSet    targetUsers;
  /**
   * One reader is shared by prompt and promptForFile because a BufferedReader reads ahead, so a
   * second reader over System.in could swallow lines meant for the first.
   */
  private static final BufferedReader g_reader = new BufferedReader(new InputStreamReader(System.in));

  // sift methods
  public static final int SIFT_TYPE_STD        = 0;
  /**
   * These values match the numbers offered by the sift prompt in siftUser; any other number, 0
   * included, falls to the default branch and runs the standard sift.
   */
  public static final int SIFT_TYPE_SIMILARITY = 1;
  public static final int SIFT_TYPE_COVERAGE   = 2;

  //----------------------------------------------------------------------------
  // initFromUids
  //
  // @param targetUsers - set to contain the target users
  // @param db - db connection
  // @param uidStr - input stream of uids to load
  // @param minXactions - minimum number of transactions/rating per user to consider
  //
  // Insert loaded users into the target users set.
  //----------------------------------------------------------------------------
  public void
  initFromUids(Set targetUsers, PrefDB db, DataInputStream uidStr, int minXactions)
  {
    // Reads 4-byte big-endian ints until the stream ends; EOFException is the normal exit, and any
    // other IOException prints a trace and stops, keeping the users already added. The targetUsers
    // parameter hides the field of the same name.
    try
    {
      while(true)
      {
        int uid    = uidStr.readInt();
        PrefUser testUser = PrefUser.findUser(db, uid);
        // Ids that are not found or not loaded are reported on the console and left out of the
        // set.
        if( testUser != null && testUser.isLoaded() )
        {
          if (g_boolVerbose)
            System.out.println(uid + " ok");

          targetUsers.add(testUser);
        }
        else
          System.out.println("uid " + uid + " not loaded??");
      }
    }
    catch(EOFException e)
    {} // end of the uid stream
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  //----------------------------------------------------------------------------
  // processCmdLineArgs
  //----------------------------------------------------------------------------
  public void processCmdLineArgs()
  {
    // Absent properties leave these fields null; MentorStats reads its own keys from the same
    // property set.
    g_strConfFile = g_prop.getProperty("conf");
    g_strDelimiter = g_prop.getProperty("delimiter") ;
    if( g_prop.containsKey("customId") )
      g_boolCustomId    = true;
    g_uidFile         = g_prop.getProperty("uidFile");
    g_testXactionFile = g_prop.getProperty("testXactionFile");

    // if the searchCount is not set, the default is already set
    String strRet = g_prop.getProperty("searchCount");
    // A missing or empty value keeps the default, and a non-numeric value makes Integer.parseInt
    // throw NumberFormatException out of this method.
    if( strRet != null && !strRet.equals("") )
      g_searchCount = Integer.parseInt(strRet);

    if( g_prop.containsKey("verbose") )
      g_boolVerbose = true;
  }

  public void selectEngine()
  {
    // MentorStats.init reads the "config", "engine" and "verbose" properties, connects to the
    // database and picks a sifter.
    g_pStats = new MentorStats(g_prop);
    if( !g_pStats.init() )
    {
      System.out.println("Unable initialize Mentor stats object\n");
      // A failed init also discards any engine chosen earlier, so every action is blocked until a
      // later selection succeeds.
      g_pStats = null;
    }
  }

  public void displayMentorInfo()
  {
  	 if(g_pStats == null)
  	 {
  	 	prompt("\n\tNo engine selected to analyze. Select engine first ");
  	 	return;
  	 }

     System.out.println("\nPrint mentor stats for user ");
     String strUser  = prompt ("\n\tEnter User ID : ");   // search user id
     // A null result means the user cancelled; the report is skipped, but the pause prompt still
     // runs.
     PrintStream pFile  = promptForFile ("\tDo you want to save the output to a file ? [y]");

     // Display mentor stats for the user
     if (pFile != null)
     {
       try
       {
	      // Only a non-numeric id is caught here; a numeric id that names no loaded user is
	      // reported by MentorStats on System.out, even when the output goes to a file.
	      g_pStats.printMentorStats(Integer.parseInt(strUser),pFile);
       }
       catch (NumberFormatException e)
       {
         System.out.println("\n\tInvalid User ID " + strUser);
       }
     }

     // Only file streams are closed, because closing System.out would break all later console
     // output.
     if ( pFile != null && !pFile.equals(System.out) )
     {
       pFile.flush();
       pFile.close();
     }
     prompt("Press enter to continue ");
  }

  //----------------------------------------------------------------------------
  // displayUserInfo
  //----------------------------------------------------------------------------
  public void displayUserInfo()
  {
  	 if(g_pStats == null)
  	 {
  	 	prompt("\n\tNo engine selected to analyze. Select engine first ");
  	 	return;
  	 }

  	 System.out.println("\nPrint user stats  ");
     String strUser  = prompt ("\n\tEnter User ID : ");   // search user id
     PrintStream pFile  = promptForFile ("\tDo you want to save the output to a file ? [y]");

     // Display user stats
     if(pFile != null)
     {
       try
       {
	      g_pStats.printUserStats(Integer.parseInt(strUser),pFile);
       }
       catch (NumberFormatException e)
       {
         System.out.println("\n\tInvalid User ID " + strUser);
       }
     }

     if ( pFile != null && !pFile.equals(System.out) )
     {
       pFile.flush();
       pFile.close();
     }
     prompt("Press enter to continue ");
  }
  
  //----------------------------------------------------------------------------
  // displayPredictions
  //----------------------------------------------------------------------------
  public void displayPredictions()
  {
  	 if(g_pStats == null)
  	 {
  	 	prompt("\n\tNo engine selected to analyze. Select engine first ");
  	 	return;
  	 }

  	 System.out.println("\nPrint predictionss for user ");
     String strUser  = prompt ("\n\tEnter User ID : ");   // search user id
     PrintStream pFile  = promptForFile ("\tDo you want to save the output to a file ? [y]");

     // Display predictions for the user
     if(pFile != null)
     {
       try
       {
	      g_pStats.printPredictions(Integer.parseInt(strUser),pFile);
       }
       catch (NumberFormatException e)
       {
         System.out.println("\n\tInvalid User ID " + strUser);
       }
     }

     if ( pFile != null && !pFile.equals(System.out) )
     {
       pFile.flush();
       pFile.close();
     }
     prompt("Press enter to continue ");
  }

  //----------------------------------------------------------------------------
  // printCoverage
  //
  // Write mentor pool coverage info.
  //----------------------------------------------------------------------------
  void
  printCoverage()
  {
  	if (g_pStats == null)
  	{
  		prompt("\n\tNo engine selected to analyze. Select engine first ");
  		return;
  	}

  	// Pool coverage needs no user id, so the output target is the only prompt.
  	PrintStream pFile  = promptForFile ("\tDo you want to save the output to a file ? [y]");
    if (pFile != null)
	    g_pStats.printPoolCoverage(pFile);

    if (pFile != null && !pFile.equals(System.out))
    {
      pFile.flush();
      pFile.close();
    }

    prompt("Press enter to continue ");
  }

  //----------------------------------------------------------------------------
  // rebuildMentorPool
  //
  // Rebuild mentor pool from scratch.
  //----------------------------------------------------------------------------
  void rebuildMentorPool()
  {
  	if(g_pStats == null)
  	{
  		prompt("\n\tNo engine selected to analyze. Select engine first ");
  		return;
  	}

  	// Works through the sifter's rebuild directly and writes no report, so no output target is
  	// asked for.
  	g_pStats.rebuildPool();
  	prompt("Press enter to continue ");
  }

  //----------------------------------------------------------------------------
  // siftUser
  //
  // Display user stats about the sifting process.
  //----------------------------------------------------------------------------
  void
  siftUser()
  {
  	if(g_pStats == null)
  	{
  		prompt("\n\tNo engine selected to analyze. Select engine first ");
  		return;
  	}

    System.out.println("\nUser to sift ");
    String strUser  = prompt ("\n\tEnter User ID : ");   // search user id
    PrintStream pFile  = promptForFile ("\tDo you want to save the output to a file ? [y]");
    // The sift method is asked before either input is parsed, so both are checked together below.
    String strType  = prompt ("\n\tSift Method ( Similarity = 1, Coverage = 2  )");
    int iType, iUser;
    // Either bad number closes the file just opened, so an aborted sift does not leave the file
    // open.
    try
    {
      iUser = Integer.parseInt(strUser);
      iType = Integer.parseInt(strType);
    }
    catch (NumberFormatException e)
    {
      if ( pFile != null && !pFile.equals(System.out) )
        pFile.close();
      prompt("\n\tInvalid User ID or sift method. Press enter to continue ");
      return;
    }

    if (pFile != null)
    {
    	switch( iType )
    	{
    		case SIFT_TYPE_SIMILARITY:
    			g_pStats.siftUserBySimilarity(iUser,pFile);
    			break;
    		case SIFT_TYPE_COVERAGE:
    			g_pStats.siftUserByCoverage(iUser,pFile);
    			break;
    		default:
    			g_pStats.siftUser(iUser,pFile);
    			break;
    	}
    }

    if ( pFile != null && !pFile.equals(System.out) )
    {
      pFile.flush();
      pFile.close();
    }
    prompt("Press enter to continue ");
  }

  PrintStream
  promptForFile(String pstrPropmt)
  {
    System.out.println(pstrPropmt);
    BufferedReader reader = g_reader;

    String strAns;

    try
    {
      strAns = reader.readLine().trim().toLowerCase(Locale.ENGLISH);
    }
    catch(java.io.IOException e)
    { e.printStackTrace(); return null; }

    // An empty answer or one starting with "y" goes on to ask for a file; any other answer, for
    // example "no", sends output to the console.
    if(!strAns.equals("") && !strAns.startsWith("y"))
      return System.out;
    else
    {
      String strFile = prompt ("\n\tFile name ");
      PrintStream pFile = null;
      boolean     append = false;

       // if file exists prompt
       if ( (new File(strFile)).exists() )
       {
         // Shown only when the named file already exists; a new file is created without asking.
         String strPrompt = "\n\tOverwrite file(t), append(a), none(n) "+strFile + " ? [a/t/n] ";
         strAns = prompt (strPrompt);
         strAns = strAns.toLowerCase(Locale.ENGLISH).trim();
         // An empty answer or one starting with "n" cancels; "a" appends, and any other answer,
         // for example "t", overwrites because append stays false.
         if ( strAns.equals("") || strAns.startsWith("n") )
             return null;
         else if ( strAns.startsWith("a") )
           append = true;
       }

       // An empty file name falls through to the final return null, which cancels the report.
       if (!strFile.equals(""))
       {
         try
         {
           // FileOutputStream throws FileNotFoundException when the path cannot be opened, for
           // example a directory or a file without write access, leaving pFile null for the check
           // below.
           pFile = new PrintStream(new FileOutputStream(strFile,append));
         }
         catch (FileNotFoundException e)
         {
         }
         if (null == pFile)
         {
           String strPrompt = "\n\tUnable to open  file "+strFile;
           prompt (strPrompt);
           return null;
         }
         // The separator line marks where this report starts within the appended file.
         if ( append )
           pFile.println("\n----------------------------------------------------------------------------\n");
         return pFile;
       }
    }
    // no file name given
    return null;
  }

  /**
   * Prompt user for a specific action and return the user's response.
   *
   * @param pstrPrompt The prompt to display
   * @return The entered input string
   */
  public String
  prompt (String pstrPrompt)
  {
    System.out.print(pstrPrompt + " : ");
    BufferedReader reader = g_reader;

    try
    {
      // Input is trimmed, so an answer of only spaces counts as empty; on IOException the empty
      // string is returned.
      return reader.readLine().trim();
    }
    catch(java.io.IOException e)
    { e.printStackTrace(); return ""; }
  }

  /* Clear screen to display an effect of "clearing"
   */
  public void
  clearScreen()
  {
    // Printing 100 blank lines scrolls earlier output off screen without terminal control codes.
    for (int i=0; i < 100; i++)
      System.out.println();
  }

  public void
  displayMenu()
  {
    boolean boolContinue = true;

    while( boolContinue )
    {
      clearScreen();
      System.out.println ("\tLikeMinds Mentor Stats Utility\n");
      System.out.println ("\t--------------------------------------------\n");
  	  System.out.println	("\tSelect (E)ngine                   : E ");
      System.out.println ("\t(P)ool Coverage                   : P ");
     System.out.println ("\t(M)entor Info With Coverage       : M ");
      System.out.println ("\t(D)etailed Mentor Info            : d ");
  	  System.out.println ("\t(S)ift User                       : S ");
      System.out.println ("\t(G)et Predictions                 : G ");
      System.out.println ("\t(R)ebuild Mentor Pool             : R ");
      System.out.println ();
      System.out.println ("\t(Q)uit                            : Q ");
      System.out.println ("\n");

      // Only the first letter of the lowercased answer matters, so "Pool" selects P; unknown
      // letters just redraw the menu.
      String strBuf = prompt ("\tChoice                          ");
      // Check input and proceed accordingly
      strBuf = strBuf.toLowerCase(Locale.ENGLISH);
      // Empty input must be skipped because charAt(0) would throw on an empty string.
      if (strBuf.length() == 0)
        continue;

      switch ( strBuf.charAt(0) )
      {
      	case 'p':
      		printCoverage();
      		break;
      	case 'r':
      		rebuildMentorPool();
      		break;
        case 'm':
          displayMentorInfo();
          break;
        case 'd':
          displayUserInfo();
          break;
        case 'g':
          displayPredictions();
          break;
  	  case 'e':
  	  	  selectEngine();
  	  	  break;
  	  case 's':
  	  	  siftUser();
  	  	  break;
      case 'q':
        boolContinue = false;
        break;
      }
    }
  }

  public void printUsage()
  {
    System.out.println("Help:\n    sifter [-conf <configuration file>] [-verbose] [-delimiter <delimiter>] [-customId] "+
                       "[-uidFile <uidFile>] [-testXactionFile <testXactionFile>] [-searchCount N], or\n"+
                       "    sifter -help\n");
  }

   /**
    * Launch the MentorStats program.
    *
    * @return 0 on success
    */
   public int
   LMMain()
   {
     // Options are read before the menu starts, but no engine is selected yet, so the user must
     // choose E before any report works.
     processCmdLineArgs();
     displayMenu();
     return 0;
   }
}
