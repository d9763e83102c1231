/*
 * Command-line and interactive editor for the name/value rows of a configuration table reached
 * through PrefDataSource. LMMain first reads options from g_prop. It then calls connect to open
 * the data source and resolve the table name, host ID and column names. With the verify option it
 * stops after the connection check; otherwise it normalises stored keys, loads the table into an
 * LPSPrefConfig, and then runs exactly one action: a load file, a single name=value string, a dump
 * to standard output, or the interactive menu, checked in that order. All methods share the parsed
 * options and the open data source held in the instance fields, so connect must succeed before any
 * method that touches g_pDS.
 */
package com.ibm.wcp.runtime.feedback.lm.tools;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDataSource;
import com.ibm.wcp.runtime.feedback.lm.db.PrefGetFieldsIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;
import com.ibm.wcp.runtime.feedback.lm.util.LMApp;
import com.ibm.wcp.runtime.feedback.lm.util.LPSPrefConfig;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.PrefConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/** 
* This class provides the implementation of the lpsconfig tool.
*/
public class LpsConfig extends LMApp
{
  /**
   * Name=value string from the addStr option; processCmdLineArgs turns a missing option into "" so
   * that LMMain can test it with equals.
   */
  String    g_strConfString="";
  /**
   * Filter from the filter option, passed both to PrefDataSource.createDataSource and to the data
   * source's loadConfig.
   */
  String    g_strFilter;
  /**
   * Path from the load option; an empty string means no file load is requested.
   */
  String    g_strLoadFile;
  /**
   * Table name, set in connect: it defaults to "lps_cfg" and is then passed through the data
   * source's getDBTableName.
   */
  String    g_strConfigTable;
  /**
   * Set only when the dump option is present; it makes LMMain print matching pairs instead of
   * showing the menu.
   */
  boolean    g_boolDump;
  /**
   * Key pattern given to PrefConfig.matchKey when dumping; "*" unless dumpPattern is supplied.
   */
  String    g_strDumpPattern="*";
  /**
   * Set only from lps.host_id in connect; the delete, load and list actions use it as a "hostid."
   * key prefix.
   */
  String    g_strHostID;
  /**
   * Open data source shared by every database method; connect leaves it null after a failed init.
   */
  PrefDataSource g_pDS;
  /**
   * Set by the verify option; it makes LMMain return right after a successful connect.
   */
  boolean    g_boolCheckDB=false;
  /**
   * Name column used by findKey and editConfigValue; several other statements name their columns
   * literally.
   */
  String     g_strNameField = "name";
  /**
   * Value column used by findKey, editConfigValue, addKey and modifyKey.
   */
  String     g_strValField = "value";
  /**
   * These two flags hide the per-key debug messages in fixKeys when the tool runs with load or
   * verify.
   */
  boolean    g_bLoadOption = false;
  boolean    g_bVerifyOption = false;

  /**
   * Reads the db.*, lps.config and lps.* settings, creates the data source with the filter, and
   * returns false if creating or initialising it fails. The host ID and the column names are
   * replaced only when their settings are present, so the field defaults survive otherwise.
   * strDriver is used only in the error messages.
   */
  boolean connect()
  {
    PrefConfig configSettings = new PrefConfig(true);
    String strDriver=configSettings.getStringValue("db.driver");
    configSettings.getStringValue("db.dsname");
    g_strConfigTable = configSettings.getStringValue("lps.config");

    if (g_strConfigTable == null)
      g_strConfigTable = "lps_cfg";

    g_pDS=PrefDataSource.createDataSource(g_strFilter,"prefdb.log", 1);
    if (g_pDS == null)
    {
      Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_CREATE_DATASOURCE_FAILED), new Object[]{strDriver}));
      return false;
    }

    // init runs first and isConnected is checked only if init succeeded, because ||
    // short-circuits.
    if(!g_pDS.init() || !g_pDS.isConnected())
    {
      Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_INIT_DATASOURCE_FAILED), new Object[]{strDriver}));
      // Nulling the field ensures no half-initialised source is kept after a failure.
      g_pDS=null;
      return false;
    }

    // The name is mapped only after the connection is up, because it goes through the live data
    // source.
    g_strConfigTable=g_pDS.getDBTableName (g_strConfigTable);

    String strTmp = configSettings.getStringValue("lps.host_id");
    if (strTmp != null)
      g_strHostID = strTmp;

    //lps config name field such as "name"
    strTmp=configSettings.getStringValue("lps.config.name");
    if(strTmp != null)
      g_strNameField=strTmp;

    //lps config value field such as "value"
    strTmp=configSettings.getStringValue("lps.config.value");
    if(strTmp != null)
      g_strValField=strTmp;

    return true;
  }

  /**
   * Prints the prompt followed by " : " and reads one line from standard input, trimmed. A new
   * reader is built on System.in for each call. If an IOException occurs, the stack trace is
   * printed and "" is returned.
   */
  String prompt(String pstrPrompt)
  { 
    System.out.print(pstrPrompt + " : ");
    BufferedReader reader =
            new BufferedReader(new InputStreamReader(System.in));

    String line = "";

    try
    { line = reader.readLine().trim();
    }
    catch (IOException e)
    { e.printStackTrace();
    }

    return(line);
  }

  /**
   * Reads every row and handles each in turn. A row whose value is null or blank is deleted. A row
   * whose key changes when lowercased and trimmed is deleted and reinserted under the new key, for
   * example "Foo.Bar " becomes "foo.bar". The method returns true on every path, including a
   * failed query, so its result carries no information.
   */
  boolean fixKeys() // Lowercases keys and removes entries with empty values
  {
    String strSQL=new StringBuffer().append("select name, value from ").
                  append(g_strConfigTable).toString();
    
    PrefRowSet rowSet = new PrefRowSet();

    if(!g_pDS.getFields(strSQL,rowSet))
    { return(true);
    }

    // An empty result, or a first row with no fields, means there is nothing to fix.
    if (rowSet.getSize()==0 || rowSet.getRow(0).getSize()==0)
    { return(true);
    } 

    for (int i=0;i<rowSet.getSize();i++)
    {
      PrefField fldName=rowSet.getRow(i).getField(0);
      String strKey=fldName.getStringValue();

      PrefField fldValue=rowSet.getRow(i).getField(1);
      String strVal=fldValue.getStringValue();

      if ((strVal == null) || (strVal.trim().equals("")))
      {
        if (!g_bLoadOption && !g_bVerifyOption)
        { Logger.getLogger("Server").debug(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_FIXING_KEY), new Object[]{strKey}));
        }
        strSQL = new StringBuffer().append("delete from ").append(g_strConfigTable).
                                    append(" where name = ").append(g_pDS.getPlaceHolder(1, "name")).toString();
        PrefRow delRow = new PrefRow();
        delRow.add(new PrefField(strKey));
        g_pDS.updateFields(strSQL,delRow);
      }
      else
      {
        // Locale.ENGLISH keeps the lowercasing independent of the default locale; under a Turkish
        // locale, for example, "I" would not map to "i".
        String strMyKey=strKey.toLowerCase(Locale.ENGLISH).trim();

        // Keys that are already normalised are left untouched.
        if (strMyKey.equals(strKey))
        { continue;
        }

        if (!g_bLoadOption && !g_bVerifyOption)
        { Logger.getLogger("Server").debug(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_FIXING_KEY), new Object[]{strMyKey}));
        }
        strSQL = new StringBuffer().append("delete from ").append(g_strConfigTable).
                                    append(" where name = ").append(g_pDS.getPlaceHolder(1, "name")).toString();

        PrefRow delRow = new PrefRow();
        delRow.add(new PrefField(strKey));
        // The new row is inserted only after the delete succeeds, so a failed delete leaves the
        // original row in place.
        if (g_pDS.updateFields(strSQL,delRow))
        {
          strSQL = new StringBuffer().append("insert into ").append(g_strConfigTable).
                                      append(" (name, value) values (").append(g_pDS.getPlaceHolder(1, "name")).
                                                 append(", ").append(g_pDS.getPlaceHolder(2, "value")).
                                                 append(")").toString();

          PrefRow row = new PrefRow();
          row.add(new PrefField(strMyKey));
          row.add(new PrefField(strVal));
          g_pDS.updateFields(strSQL,row);
        }
      }
    }
    return(true);
  }

  boolean loadConfig(PrefConfig configObj)
  {
    return(g_pDS.loadConfig(g_strFilter, configObj));
  }

  /**
   * Lowercases the key and runs a literal select on the configured name and value columns. It
   * returns the first column of the first row, or null if the query fails or finds no row.
   */
  String findKey(String strKey)
  {
    strKey=strKey.toLowerCase(Locale.ENGLISH);

    // Quotes in the key are doubled so that it stays a single string literal.
    String strSQL=new StringBuffer().append("select ").append(g_strValField).append(" from ").
                  append(g_strConfigTable).append(" where ").append(g_strNameField).
                  append(" = '").append(escapeQuotes(strKey)).append("'").toString();

    PrefRowSet rowSet = new PrefRowSet();

    if(!g_pDS.getFields(strSQL,rowSet))
    { return(null);
    }

    if (rowSet.getSize()==0 || rowSet.getRow(0).getSize()==0)
    { return(null);
    } 

    PrefField fldValue=rowSet.getRow(0).getField(0);
    return(fldValue.getStringValue());
  }

  /**
   * Doubles each single quote so the text can sit inside a quoted SQL literal, for example a'b
   * becomes a''b. A null input stays null.
   */
  private static String escapeQuotes(String strText)
  {
    return (strText == null) ? null : strText.replace("'", "''");
  }

  /**
   * Converts the value from its octal-escaped form with LPSPrefConfig.valueFromOctal, lowercases
   * the key, and inserts both through placeholders. It returns the updateFields result, so a
   * duplicate or failing insert reports false.
   */
  boolean addKey(String strKey, String strValue)
  {
    String strTemp = LPSPrefConfig.valueFromOctal(strValue);
    strKey=strKey.toLowerCase(Locale.ENGLISH);
    String strSQL=new StringBuffer().append("insert into  ").append(g_strConfigTable).append(" ( name, ").
                    append(g_strValField).append(" ) values( ").
                    append(g_pDS.getPlaceHolder(1, "name")).append(", ").
                    append(g_pDS.getPlaceHolder(2, "value")).append(" ) ").toString();

    PrefRow row = new PrefRow();
    row.add(new PrefField(strKey));
    row.add(new PrefField(strTemp));
    return(g_pDS.updateFields(strSQL,row));
  }

  /**
   * Converts the value and lowercases the key in the same way as addKey. The value placeholder is
   * number 1 and the name placeholder is number 2, so the row's fields must be added in that
   * order.
   */
  boolean modifyKey(String strKey, String strValue)
  {
    String strTemp = LPSPrefConfig.valueFromOctal(strValue);
    strKey=strKey.toLowerCase(Locale.ENGLISH);
    String strSQL = new StringBuffer().append("update ").append(g_strConfigTable).
                                       append(" set ").append(g_strValField).append(" = ").append(g_pDS.getPlaceHolder(1, g_strValField)).
                                       append(" where name = ").append(g_pDS.getPlaceHolder(2, "name")).toString();

    PrefRow row = new PrefRow();
    row.add(new PrefField(strTemp));
    row.add(new PrefField(strKey));
    return(g_pDS.updateFields(strSQL,row));
  }

  /**
   * Lowercases the key and deletes its row through a placeholder, returning the updateFields
   * result.
   */
  boolean deleteKey(String strKey)
  {
    strKey=strKey.toLowerCase(Locale.ENGLISH);
    String strSQL=new StringBuffer().append("delete from ").append(g_strConfigTable).
                                     append(" where name =  ").
                                     append(g_pDS.getPlaceHolder(1, "name")).toString(); 

    PrefRow row = new PrefRow();
    row.add(new PrefField(strKey));
    return(g_pDS.updateFields(strSQL,row));
  }

  /**
   * Streams every row ordered by name and prints key=value for each key that matches the pattern,
   * with the value passed through valueToOctal. If the query fails, pIter is null and nothing is
   * printed. The same two PrefField objects are refilled on each row.
   */
  void dumpConfigPairs(PrintStream fp, String pattern)
  {
    String              strSQL;
    PrefField           strConfigVal = new PrefField();
    PrefField           strConfigKey = new PrefField();
    PrefGetFieldsIterator pIter;

    strSQL=new StringBuffer().append("select name, value from ").append(g_strConfigTable).
          append(" order by name").toString();
    pIter=g_pDS.getFields(strSQL);
    while (pIter != null && pIter.hasMoreRows())
    {
      pIter.getField(0, strConfigKey);
      pIter.getField(1, strConfigVal);
      String keyString = strConfigKey.getStringValue();
      String valString = strConfigVal.getStringValue();
      if (PrefConfig.matchKey(keyString, pattern))
      {
        valString = LPSPrefConfig.valueToOctal(valString);
        fp.println(keyString+"="+valString);
      }
    }
  }


  /**
   * Asks again until a non-blank file name is given. If the file exists, it asks for confirmation
   * before overwriting. It then asks for a key pattern, reads every row into a PrefConfig with
   * lowercased keys, and writes key=value lines for the keys the pattern selects, with values
   * passed through valueToOctal.
   */
  void unloadConfigValue()
  {
    String strPrompt=LMStrings.getText(LMStrings.IDS_LPSCONFIG_SAVE_FILE_PROMPT);
    String strAns;

    String strFile=prompt(strPrompt);

    while(strFile==null || strFile.trim().equals(""))
    {
      Logger.getLogger("Server").debug(LMStrings.getText(LMStrings.IDS_LPSCONFIG_SAVE_FILE_EMPTY));
      strFile=prompt(strPrompt);
    }

    if(new File(strFile).exists())
    {
      strPrompt=MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_OVERWRITE_FILE_PROMPT), new Object[]{strFile});

      strAns=prompt(strPrompt).toLowerCase(Locale.ENGLISH);

      // An empty answer, or one whose first letter is not y, cancels, so the default here is not
      // to overwrite.
      if(strAns.equals("") || (strAns.charAt(0) != 'y'))
      { return;
      }
    } 

    String strKey;
    String strSQL;
    PrefField strVal = new PrefField();
    PrefField strConfigKey = new PrefField();
    PrintWriter out=null;
    PrefConfig newValues;
    PrefGetFieldsIterator pIter;
    Iterator               pKeys;
    String strPatternPrompt;
    String strPattern;

    try
    {
      // Passing false truncates the existing file instead of appending to it.
      out = new PrintWriter(new FileOutputStream(strFile, false));
    }              
    catch(Exception e)
    {
      e.printStackTrace();
      strPrompt=MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_CANTOPEN_FILE_PROMPT), new Object[]{strFile});
      // The prompt here only pauses so the user can read the message; the answer is discarded.
      strPrompt=prompt(strPrompt);
      return;
    }

    strPatternPrompt = LMStrings.getText(LMStrings.IDS_LPSCONFIG_ENTER_PATTERN_PROMPT);
    strPattern = prompt(strPatternPrompt).trim();
    if (strPattern.equals(""))
    {
      // If passed empty pattern, map it to a '*'. We are saving
      // the config pairs, so we should not restrict the keys to be unloaded.
      strPattern = "*";
    }

    // First, extract all the lps_cfg into a PrefConfig object to sort.
    strSQL=new StringBuffer().append("select name, value from ").append(g_strConfigTable).
          append(" order by name").toString();
    pIter=g_pDS.getFields(strSQL);
    newValues = new PrefConfig();
    while (pIter != null && pIter.hasMoreRows())
    {
      pIter.getField(0, strConfigKey);
      pIter.getField(1, strVal);
      strKey = strConfigKey.getStringValue().toLowerCase(Locale.ENGLISH);
      newValues.addKeyValue(strKey, strVal.getStringValue());
    }

    // Sort the lps_cfg by the key, and save to a text file.
    pKeys = newValues.getKeys(strPattern);
    while(pKeys.hasNext())
    {
      strKey=(String)pKeys.next();

      String strValue = newValues.getStringValue(strKey);
      strValue = LPSPrefConfig.valueToOctal(strValue);
      out.println(strKey + "=" + strValue);
    }

    out.flush();
    out.close();
  }

  /**
   * Writes the description column through placeholders after converting the text with
   * valueFromOctal. Unlike addKey and modifyKey, this method does not lowercase the key.
   */
  boolean updateDesc(String strKey, String strDesc)
  {
    String strTemp = LPSPrefConfig.valueFromOctal(strDesc);
    String strSQL = new StringBuffer().append("update ").append(g_strConfigTable).
                                       append(" set description = ").append(g_pDS.getPlaceHolder(1, "desc")).
                                       append(" where name =  ").append(g_pDS.getPlaceHolder(2, "name")).toString();
    PrefRow row = new PrefRow();
    row.add(new PrefField(strTemp));
    row.add(new PrefField(strKey));
    return(g_pDS.updateFields(strSQL,row));
  }

  /**
   * Scrolls earlier output away by logging 100 empty debug lines.
   */
  void clearScreen()
  {
    for(int i=0;i<100;i++)
    { Logger.getLogger("Server").debug("");
    }
  }

  /**
   * Returns false if the file does not exist. Otherwise it reads the file into a PrefConfig and,
   * for each key, findKey decides between addKey and modifyKey. It stops at the first failed write
   * and returns false; rows written before that failure remain.
   */
  boolean loadFile(String strFile, PrefConfig config)
  {
    if(!(new File(strFile)).exists())
    {
      Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_INVALID_FILE), new Object[]{strFile}));
      return(false);
    }

    PrefConfig newValues=new PrefConfig(strFile); 

    String strKey;
    String strValue;
    Iterator pKeys=newValues.getKeys("*");

    while(pKeys.hasNext())
    {
      strKey=(String)pKeys.next();
      strValue=newValues.getStringValue(strKey);

      String strTmp=findKey(strKey);

      if(strTmp == null)
      {
        // strTmp is null at this point, so this test is true only when the file's value is
        // non-null; a key with a null value is skipped.
        if (strTmp!=strValue)
        { if(!addKey(strKey, strValue))
          { return(false);
          }
        }
      }
      else
      {
        if(!modifyKey(strKey, strValue))
        { return(false);
        }
      }
    }
    return(true);
  }

  /**
   * Prompts for a key and looks first for the host-qualified form. If that form exists, it is
   * deleted, and the plain key is deleted too when present. Otherwise the plain key is deleted, or
   * a not-found prompt waits for Enter. boolDeleted reflects only the first deletion in each
   * branch.
   */
  void deleteConfigValue(PrefConfig config)
  {
    String strKey;
    String strTmp;
    String strPrompt;
    boolean boolDeleted = false;

    strPrompt=LMStrings.getText(LMStrings.IDS_LPSCONFIG_CONFIG_KEY_PROMPT);
    strKey=prompt(strPrompt);

    // For example, host ID h1 and key port give h1.port.
    strTmp=g_strHostID+"."+strKey;
    if(findKey(strTmp) != null)
    { 
      if(deleteKey(strTmp))
      { boolDeleted = true;
      }

      if(findKey(strKey) != null)
      { deleteKey(strKey);
      }
    }
    else
    {
      if(findKey(strKey) != null)
      { 
        if(deleteKey(strKey))
        { boolDeleted = true;
        }
      }
      else
      {
        strPrompt=MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_KEYNOTFOUND_PROMPT), new Object[]{strKey});
        prompt(strPrompt);
      }
    }

    // The key is recorded in the in-memory config with an empty value rather than removed from it.
    if (boolDeleted)
    { config.addKeyValue(strKey, "");
    }
  }


  /**
   * Rejects null or empty input, and a quoted value with nothing or only whitespace inside. Worked
   * cases: "" in quotes (length 2) gives false; a quoted single space trims to empty and gives
   * false; a quoted x gives true; unquoted abc gives true.
   */
  boolean isValidValue(String strValue)
  {
    if ((strValue == null) || (strValue.equals("")))
    { return(false);
    }

    int length = strValue.length();
    if ((length >= 2) && (strValue.charAt(0) == '"') && (strValue.charAt(length-1) == '"'))
    {
      if (2 == length)
      { return(false);
      }            
      else
      { 
        String strTemp = strValue.substring(1, length - 1).trim();
        return(!strTemp.equals(""));
      }
    }

    return(true);
  }

  /**
   * Prompts for a key and runs two queries: an exact match, and a LIKE match on "%." plus the key,
   * which finds host-qualified variants such as h1.port for port. If neither query finds a row,
   * the user is offered to add the key. Otherwise one row is chosen, its current value is shown,
   * and modifyKey writes the new value. Both paths end with a confirmation prompt and an update of
   * the in-memory config.
   */
  void editConfigValue(PrefConfig config)
  {
    String strPrompt=LMStrings.getText(LMStrings.IDS_LPSCONFIG_CONFIG_KEY_PROMPT);
    String strKey=prompt(strPrompt);

    // The exact-match key is used as typed, not lowercased, with quotes doubled by escapeQuotes.
    String strSQL1=new StringBuffer().append ("select ").append(g_strNameField).append(",").append(g_strValField).
                   append(" from ").append(g_strConfigTable).append(" where ").append(g_strNameField).
                   append(" = '").append(escapeQuotes(strKey)).append("'").toString();

    PrefRowSet rowSet1 = new PrefRowSet();

    boolean bSuccess1=g_pDS.getFields(strSQL1,rowSet1);

    String strSQL2=new StringBuffer().append("select ").append(g_strNameField).append(",").append(g_strValField).
                   append(" from ").append(g_strConfigTable).append(" where ").append(g_strNameField).
                   append(" like '%.").append(escapeQuotes(strKey)).append("'").toString();

    PrefRowSet rowSet2 = new PrefRowSet();
    boolean bSuccess2=g_pDS.getFields(strSQL2,rowSet2);                     

    String strValue;
    String strDesc;
    int    nChoice = 1;

    // Each query counts as empty if it failed, returned no rows, or returned a first row with no
    // fields; only when both are empty is the key treated as new.
    if ((!bSuccess1||rowSet1.getSize()==0||rowSet1.getRow(0).getSize()==0) &&
        (!bSuccess2||rowSet2.getSize()==0||rowSet2.getRow(0).getSize()==0))
    {
      strPrompt=MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_ADD_NEW_KEY_PROMPT), new Object[]{strKey});
      String strAns=prompt(strPrompt).trim().toLowerCase(Locale.ENGLISH);
      // Here an empty answer means yes, unlike the overwrite prompt in unloadConfigValue.
      if ((strAns.equals("") || (strAns.charAt(0) == 'y')))
      {
        String strValuePrompt=LMStrings.getText(LMStrings.IDS_LPSCONFIG_CONFIG_VALUE_PROMPT);
        strValue=prompt(strValuePrompt);
        // Prompts again until isValidValue accepts the value.
        while (!isValidValue(strValue))
        { strValue=prompt(strValuePrompt);
        }
        String strDescPrompt=LMStrings.getText(LMStrings.IDS_LPSCONFIG_DESCRIPTION_PROMPT);
        strDesc=prompt(strDescPrompt);
        if(!addKey(strKey, strValue))
        {
          Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_ADD_KEY_FAILED), new Object[]{strKey}));
          return;
        }
        else
        { updateDesc(strKey, strDesc);
        }
      }
      else
      { return;
      }
    }
    else 
    {
      // Exact matches are numbered first, then suffix matches. For example, 1 exact row and 2
      // suffix rows give choices 1 to 3.
      if (rowSet1.getSize()+rowSet2.getSize()>1)
      {
        Logger.getLogger("Server").debug(LMStrings.getText(LMStrings.IDS_LPSCONFIG_THESE_KEYS_EXIST));

        int i=0;
        for (i=0;i<rowSet1.getSize();i++)
        { Logger.getLogger("Server").debug("\t" + (i+1) + ". " + rowSet1.getRow(i).getField(0).getStringValue());
        }

        int j=0;
        for (j=0;j<rowSet2.getSize();j++)
        { Logger.getLogger("Server").debug("\t" + (i+j+1) + ". " + rowSet2.getRow(j).getField(0).getStringValue());
        }

        String strPrompt2=MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_SELECT_TO_MODIFY_PROMPT), new Object[]{Integer.toString(i+j)});
        strValue=prompt(strPrompt2).trim();

        nChoice=Integer.parseInt(strValue);

        // Prompts again until the choice lies between 1 and the total number of rows.
        while (nChoice>rowSet1.getSize()+rowSet2.getSize()||nChoice <= 0)
        {
          strPrompt2=LMStrings.getText(LMStrings.IDS_LPSCONFIG_INVALID_CHOICE_MODIFY_PROMPT);
          strValue=prompt(strPrompt2);
          nChoice=Integer.parseInt(strValue);
        }
      }

      // nChoice stays 1 when only one row was found. If that row came from the suffix query,
      // rowSet1 has size 0, so the else branch uses index 1-0-1=0.
      if (nChoice <= rowSet1.getSize())
      {
        PrefField fieldKey=rowSet1.getRow(nChoice-1).getField(0); 
        strKey=fieldKey.getStringValue();

        PrefField fieldVal=rowSet1.getRow(nChoice-1).getField(1);
        // strDesc holds the row's current value, not its description.
        strDesc=fieldVal.getStringValue();
      }
      else
      {
        // Choice 3 with 1 exact row maps to rowSet2 index 3-1-1=1.
        PrefField fieldKey=rowSet2.getRow(nChoice-rowSet1.getSize()-1).getField(0); 
        strKey=fieldKey.getStringValue();

        PrefField fieldVal=rowSet2.getRow(nChoice-rowSet1.getSize()-1).getField(1);
        strDesc=fieldVal.getStringValue();
      }

      strDesc = LPSPrefConfig.valueToOctal(strDesc);

      Logger.getLogger("Server").debug(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_CURRENT_VALUE), new Object[]{strDesc}));

      strPrompt=LMStrings.getText(LMStrings.IDS_LPSCONFIG_NEW_CONFIG_VALUE_PROMPT);
      strValue=prompt(strPrompt).trim();

      // An empty new value leaves the row unchanged and returns without confirmation.
      if(strValue.equals(""))
      { return;
      }

      boolean boolUpdated = false;
      if(!modifyKey(strKey, strValue))
      {
        Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_UPDATE_KEY_FAILED), new Object[]{strKey}));
        return;
      }
    }
    // strKey is now the selected row's own key, which may be host-qualified, and the in-memory
    // config is updated under that key.
    String strUpdatedPrompt=MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_UPDATED_VALUE_PROMPT), new Object[]{strKey, strValue});
    strPrompt=prompt(strUpdatedPrompt);

    config.addKeyValue(strKey, strValue);
  }

  /**
   * Prompts for a file and reads it into a PrefConfig. For each key, the in-memory config (not the
   * table) decides between insert and update, using the key with any host prefix removed. The full
   * key from the file is what gets written. Failed writes are logged as warnings and skipped.
   * Successful writes are counted and the count is shown before a pause.
   */
  void loadConfigValue(PrefConfig config)
  {
    int         lCount=0;
    String      strPrompt=LMStrings.getText(LMStrings.IDS_LPSCONFIG_LOAD_FILE_PROMPT);
    String      strFile=prompt(strPrompt);

    PrefConfig  newValues=new PrefConfig(strFile);
    Iterator     pKeys=newValues.getKeys("*");

    String strContinuePrompt;

    while(pKeys.hasNext())
    {
      // Strip the host ID prefix from the key before looking it up.
      String strKey     = (String)pKeys.next();
      String strKeyNoHostID = strKey.toLowerCase(Locale.ENGLISH);
      // The prefix is the lowercased host ID plus ".". If it occurs anywhere in the key, the first
      // prefix-length characters are cut; for example, host H1 and key h1.port give port.
      String strHostID  = g_strHostID.toLowerCase(Locale.ENGLISH)+".";
      if (!g_strHostID.equals("")) 
      {
        if (strKeyNoHostID.indexOf(strHostID) != -1)
        {
          strKeyNoHostID = strKeyNoHostID.substring(strHostID.length(), strKeyNoHostID.length());
        }
      }

      String      strValue=config.getStringValue(strKeyNoHostID);
      if (strValue == null)
      {
        // Insert the key if it is not found.
        strValue=newValues.getStringValue(strKey);
        if (addKey(strKey, strValue))
        { config.addKeyValue(strKey, strValue);
          lCount++;
        }
        else
        {
          Logger.getLogger("Server").warn(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_INSERT_KEY_FAILED), new Object[]{strKey}));
        }
      }
      else
      {
        // Update key if key is found.
        if(newValues.getStringValue(strKey) != null)
        {
          strValue=newValues.getStringValue(strKey);
          if (modifyKey(strKey, strValue))
          { 
            config.addKeyValue(strKey, strValue);
            lCount++;
          }
          else
          {
            Logger.getLogger("Server").warn(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_UPDATE_KEY_FAILED), new Object[]{strKey}));
          }
        }
      }
    }

    Logger.getLogger("Server").debug(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_LOADED_KEYS), new Object[]{Integer.toString(lCount)}));

    strContinuePrompt=LMStrings.getText(LMStrings.IDS_LPSCONFIG_CONTINUE_PROMPT);
    strPrompt=prompt(strContinuePrompt);
  }

  /**
   * Lists the in-memory keys matching a pattern, 10 per page. Input r returns. Input b moves back
   * 10, clamped at 0. A digit picks an entry on the current page for editing. Any other input,
   * including empty, moves to the next page. The loop ends once the index passes the last key.
   */
  void listConfigValue(PrefConfig config)
  {
    String strContinuePrompt;
    String strPrompt;

    clearScreen();

    strPrompt = LMStrings.getText(LMStrings.IDS_LPSCONFIG_ENTER_PATTERN_PROMPT);
    String strPattern = prompt(strPrompt).trim();
   
    if (strPattern.equals(""))
    {
      // If passed empty pattern, map it to a '*'.
      strPattern = "*";
    }

    Logger.getLogger("Server").debug("");
    Iterator pKeys = config.getKeys(strPattern);
    ArrayList keys = new ArrayList();
    while (pKeys.hasNext())
    { keys.add(((String)pKeys.next()));
    }

    for (int lIndex=0;lIndex<keys.size();)
    {
      Logger.getLogger("Server").debug(LMStrings.getText(LMStrings.IDS_LPSCONFIG_LISTKEY_HEADER));
      for (int i=0;i<10 && lIndex+i<keys.size();i++)
      { 
        String strKey = (String)keys.get(lIndex+i);
        String strValue = config.getStringValue(strKey);
        Logger.getLogger("Server").debug("[" + i + "] "+strKey + "              " + strValue);
      }
      strPrompt=LMStrings.getText(LMStrings.IDS_LPSCONFIG_CHOOSE_KEY_PROMPT);
      String strWhat=prompt(strPrompt).toLowerCase(Locale.ENGLISH).trim();
                      
      if (!strWhat.equals("") && strWhat.charAt(0)=='r')
      { return;
      }
      else if (!strWhat.equals("")&&strWhat.charAt(0)=='b')
      { lIndex-=10;
        if (lIndex<0)
        { lIndex=0;
        }  

        continue;
      }
      else if (!strWhat.equals("")&&Character.isDigit(strWhat.charAt(0)))
      { 
        // Only the first character counts. A digit past the end selects the last key: with 23 keys
        // and a page starting at 20, digit 7 gives i=23-1-20=2, which is key 22.
        int i=strWhat.charAt(0)-'0';
        if (lIndex+i>=keys.size())
        { i=keys.size()-1-lIndex;
        }
        String strKey = (String)keys.get(lIndex+i);
        String strValue = config.getStringValue(strKey);
        
        Logger.getLogger("Server").debug(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_CURRENT_VALUE), new Object[]{strValue}));

        strPrompt=LMStrings.getText(LMStrings.IDS_LPSCONFIG_NEW_CONFIG_VALUE_PROMPT);
        strValue=prompt(strPrompt).trim();

        if (!strValue.equals(""))
        {
          boolean boolUpdated = false;

          // With a host ID, the host-qualified row is updated if it exists; otherwise modifyKey is
          // tried on the plain key without a prior lookup. Without a host ID, the plain key is
          // updated only if findKey finds it.
          if (!g_strHostID.equals(""))
          {
            String strTmp = g_strHostID+"."+strKey;
            if (findKey(strTmp) != null)
            {
              if (modifyKey(strTmp, strValue))
              { boolUpdated = true;
              }
            }
            else
            { 
              if(modifyKey(strKey, strValue))
              { boolUpdated = true;
              }
            }
          }    
          else
          {
            if(findKey(strKey) != null)
            {
              if(modifyKey(strKey, strValue))
              { boolUpdated = true;
              }
            }
          }

          if (!boolUpdated)
          {
            Logger.getLogger("Server").warn(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_UPDATE_KEY_FAILED), new Object[]{strKey}));
            // Both continue statements redisplay the same page, because lIndex is not advanced.
            continue;
          }
          else
          { config.addKeyValue(strKey, strValue);
          }
        }

        continue;
      }
      else
      { lIndex+=10;
      }
    }

    Logger.getLogger("Server").debug("----------------------------------------------------------------------\n");

    strContinuePrompt=LMStrings.getText(LMStrings.IDS_LPSCONFIG_CONTINUE_PROMPT);
    strPrompt=prompt(strContinuePrompt);
  }

  /**
   * Redraws the menu until q is entered. Only the first character of the lowercased answer is
   * used: m and a both go to editConfigValue, d deletes, l loads a file, w writes to a file, and s
   * lists. Empty or unknown input simply redraws.
   */
  void displayMenu(PrefConfig config)
  {
    String strPrompt;
    String strBuf;

    boolean boolContinue=true;

    while (boolContinue)
    {
      clearScreen();
      Logger.getLogger("Server").debug(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LPSCONFIG_HEADER), new Object[]{g_strConfigTable, g_strHostID}));
      Logger.getLogger("Server").debug(LMStrings.getText(LMStrings.IDS_LPSCONFIG_MAINMENU));

      strPrompt=LMStrings.getText(LMStrings.IDS_LPSCONFIG_CHOICE_PROMPT);
      strBuf=prompt(strPrompt).toLowerCase(Locale.ENGLISH);

      if (strBuf.equals(""))
      { continue;
      }

      switch (strBuf.charAt(0))
      {
      case 'm':
      case 'a': editConfigValue(config);
                break;

      case 'd': deleteConfigValue(config);
                break;

      case 'l': loadConfigValue(config);
                break;

      case 'w': unloadConfigValue();
                break;

      case 's': listConfigValue(config);
                break;

      case 'q': boolContinue=false;
      }
    }
  }

  /**
   * Copies options from the inherited g_prop: addStr, dump with dumpPattern, filter, load, and
   * verify. verify sets both g_bVerifyOption and g_boolCheckDB. Missing string options become "",
   * so later code can call equals without null checks.
   */
  void processCmdLineArgs()
  {
    g_strConfString=g_prop.getProperty("addStr");

    if (g_prop.containsKey("dump"))
    { 
      g_boolDump=true;
      g_strDumpPattern=g_prop.getProperty("dumpPattern", g_strDumpPattern);
    }

    g_strFilter=g_prop.getProperty("filter");

    if (g_prop.containsKey("load"))
    {
        g_bLoadOption=true;
        g_strLoadFile=g_prop.getProperty("load");
    }    

    if (g_prop.containsKey("verify"))
    {
        g_bVerifyOption=true;
        g_boolCheckDB=true;
    }

    if (g_strConfString==null)
    { g_strConfString="";
    }

    if (g_strFilter==null)
    { g_strFilter="";
    }

    if (g_strDumpPattern==null)
    { g_strDumpPattern="";
    }

    if (g_strLoadFile==null)
    { g_strLoadFile="";
    }
  }

  /**
   * Logs the usage text at debug level.
   */
  @Override
  public void printUsage()
  {
    Logger.getLogger("Server").debug(LMStrings.getText(LMStrings.IDS_LPSCONFIG_PRINTUSAGE));
  }

  /**
   * Returns -1 if connect fails, if loadConfig fails, if the load file fails, or if the addStr
   * pair lacks a key or a value; every other path returns 0.
   */
  @Override
  public int LMMain()
  {
    processCmdLineArgs();

    if (!connect())
    { 
      Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_LPSCONFIG_FAILED));
      return(-1);
    }

    if (g_boolCheckDB)
    { 
      Logger.getLogger("Server").debug(LMStrings.getText(LMStrings.IDS_LPSCONFIG_SUCCESS));
      return(0);
    }

    // fixKeys runs before loadConfig, so the table is normalised before it is loaded into
    // configVals.
    fixKeys();

    LPSPrefConfig  configVals=new LPSPrefConfig(false);

    if (!loadConfig(configVals))
    { return(-1);
    }

    if (!g_strLoadFile.equals(""))
    {
      if (loadFile(g_strLoadFile, configVals))
      { 
        Logger.getLogger("Server").debug(LMStrings.getText(LMStrings.IDS_LPSCONFIG_SUCCESS));
        return(0);
      }
      else
      { return(-1);
      }
    }

    if(!g_strConfString.equals(""))
    {
      // Element 0 of the split pair is the key and element 1 is the value; an empty key or an
      // empty value gives the same error and -1.
      ArrayList pair = PrefConfig.splitNameValue(g_strConfString);
      String key = (String)pair.get(0);
      String value = (String)pair.get(1);
      if (!key.equals(""))
      {
        if (value.equals(""))
        {
          Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_LPSCONFIG_NO_VALUE_SPECIFIED));
          return -1;
        }
        else
        {
          // The loaded config decides between update and insert. The write's result is ignored, so
          // this path returns 0 even if the write fails.
          String tmp = configVals.getStringValue (key);
          if(tmp != null) 
          { modifyKey (key, value);
          }
          else
          { addKey (key, value);                     
          }

          Logger.getLogger("Server").debug("Finishing doing key");
          return(0);
        }
      }
      else
      { 
        Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_LPSCONFIG_NO_VALUE_SPECIFIED));
        return -1;
      }
    }
    else if (g_boolDump)
    {
      Logger.getLogger("Server").debug("Dumping pairs");
      // Pairs matching g_strDumpPattern are printed to standard output.
      dumpConfigPairs(System.out, g_strDumpPattern);
      return(0);
    }
    else
    {
      Logger.getLogger("Server").debug("Displaying menu");
      displayMenu(configVals);
      return (0);
    }
  }

  private static final String COPYRIGHT="Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor - All Rights reserved.";

  /**
   * Creates the tool and hands the raw arguments to the inherited main object's run method.
   */
  public static void main(String[] args)
  {
    LpsConfig config=new LpsConfig();
    config.main.run(args); 
  }

}
