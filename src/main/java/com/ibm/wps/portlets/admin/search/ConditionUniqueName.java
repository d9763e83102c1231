/*
 * Models a search condition that looks up an object by its unique name, using one InputEntry that
 * reads the request parameter "uniquename". updateValues copies the submitted text into that
 * entry, isConditionValid checks that the text is non-empty, and the render methods write the
 * entry as a text field. Each render call passes iDir to the entry just before writing it, so
 * setDir must be called before rendering to take effect. PagesSearchable reads the stored value
 * back through getInputEntry when it runs its unique-name lookup.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.PageContext;

public final class ConditionUniqueName implements Condition, Serializable
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Acme Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  private static Logger logger = LogManager.getLogManager()
                                           .getLogger(ConditionUniqueName.class);
  private static final String iDisplayKey = "search.conditionUniqueName.displayKey";
  private List iInputEntries = null;
  
  /**
   * Because the field is transient, an instance rebuilt by deserialization holds null here instead
   * of an empty string until setDir is called again.
   */
  private transient String iDir = "";

  public ConditionUniqueName()
  {
    iInputEntries = getList();
  }
  
  public boolean updateValues(ServletRequest request) throws SearchableException
  {
    try
    {
      InputEntry anEntry = null;
      // Null slots are skipped. If an entry throws, the loop stops there, so any later entries
      // keep their previous values.
      for (int index = 0; index < iInputEntries.size(); index++)
      {
        anEntry = (InputEntry) iInputEntries.get(index);
        if (anEntry != null)
        {
          anEntry.updateValue(request);
        }
      }
      
      return true;
    }
    catch (SearchableException se)
    {
      // The empty-value error from InputEntry.updateValue is passed on to the caller so it can
      // report it, and is not turned into a false result.
      throw se;
    }
    catch (Exception ex)
    {
      logger.text(100,"updateValues:",ex.getMessage(),ex);
      
      return false;
    }
    
  }
  
  public String getDisplayName(ServletRequest request)
  {
    String displayName = "";
    try
    {
      // The key is a constant, so the lookup always runs. A missing bundle or key is logged, and
      // the empty string is returned.
      if(iDisplayKey != null)
      {
        displayName = ResourceBundle.getBundle("nls.commonAdmin", request.getLocale()).getString(iDisplayKey);
      }
    }
    catch (Exception ex)
    {
      logger.text(100,"getDisplayName",ex.getMessage(),ex);
    }
    return displayName;
  }
  
  public String getDisplayKey()
  {
    return iDisplayKey;
  }

  /**
   * @see com.ibm.wps.portlets.admin.search.Condition#getInputEntry()
   */
  public List getInputEntry()
  {
    return iInputEntries;
  }
  
  public void render(ServletRequest request, ServletResponse response)
  {
    try
    {
        if(iInputEntries != null)
        {
          // Only the first entry is rendered, and getList builds a list holding exactly one.
          InputEntry anEntry = (InputEntry) iInputEntries.get(0);
          anEntry.setDir(iDir);
          anEntry.renderEntry(request, response);
        }
    }
    catch (Exception ex)
    {
        logger.text(100,"render", ex.getMessage(), ex);
    }
  }
  
  public void render(PageContext pageContext)
  {
    try
    {
        if(iInputEntries != null)
        {
          InputEntry anEntry = (InputEntry) iInputEntries.get(0);
          anEntry.setDir(iDir); 
          anEntry.renderEntry(pageContext);
        }
    }
    catch (Exception ex)
    {
        logger.text(100,"render", ex.getMessage(), ex);
    }
  }
  
  public boolean isConditionValid()
  {
    // The condition is valid only when the entry holds some text, so both null and "" give false.
    InputEntry anEntry = (InputEntry) iInputEntries.get(0);
    if (    ( anEntry != null )  &&
           ( anEntry.getValue() != null )  &&
         ( anEntry.getValue().length() > 0 )
         )
      return true;
   else
      return false;
  }
  
  private static List getList()
  {
    // Capacity 1 matches the single unique-name entry.
    List aList = new ArrayList(1);
    aList.add(new InputEntry("search.uniquename", "uniquename"));
    return aList;
  }
  public void setDir(String dir)
  {
    this.iDir = dir;
  }
  public String getDir()
  {
    return this.iDir;
  }
}
