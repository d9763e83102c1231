package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.shell.UsageException;
import com.ibm.wps.scripting.wire.ACLBean;

import java.util.ArrayList;

/*******************************************************************************
 * <code>PacListHandling</code> supervenes a general purpose PAC handling
 * scripting engine based on <code>AbstractBean</code>.
 */
abstract class PacListHandling
        extends AbstractBean
{
  public static final String COPYRIGHT =
"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "+
"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "+
"US Government Users Restricted Rights - Use, duplication or disclosure "+
"restricted by GSA ADP Schedule Contract with IBM Corp.";



  /***************************************************************************
   * Singleton constructor (if needed).
   */
  protected PacListHandling()
  {
    super();
  }


  /***************************************************************************
   * Enable hook.
   */
  protected final void enableHook() throws Exception
  {
    // is_editable is left alone, since openPacList sets it before calling enableBean().
    is_modified = false;
  }


  /***************************************************************************
   * Disable hook.
   */
  protected final void disableHook() throws Exception
  {
    // Both flags are cleared; editability has to be granted again by the next openPacList.
    is_modified = false;
    is_editable = false;
  }


  /***************************************************************************
   * Opens a PAC List for operation.
   */
  final void openPacList(PacListWrapper pacl, boolean edit) throws Exception
  {
    // A null wrapper is rejected with a usage error before the current list is touched.
    if(pacl == null)
    {
      UsageException.throwNew(
          ClientMessagesRepl.MSG_ID_PACLIST_MISSING_0,
            null,
            "EJPXD0087E"
      );
    }

    // The current list is closed without force before being replaced, so unsaved modifications on
    // it raise a usage error instead of being dropped.
    closePacList(false);

    pac_list = pacl;
    is_editable = edit;

    if(pac_list != null)
    {
      enableBean();
    }
  }


  /***************************************************************************
   * Closes a PAC List for operation.
   * @param force Uses force if true.
   */
  final void closePacList(boolean force) throws Exception
  {
    // Closing when nothing is open does nothing, so done() without a prior open does not fail
    // here.
    if(isEnabled() == false)
    {
      return;
    }

    // Only a forced close may discard the modified state.
    if(is_modified && !force)
    {
      UsageException.throwNew(
          ClientMessagesRepl.MSG_ID_PACLIST_MODIFIED_0,
            null,
            "EJPXD0089E"
      );
    }

    disableBean();
  }


  /***************************************************************************
   * Tests for a PAC List for read-only.
   */
  final void checkEditable() throws UsageException
  {
    // The enabled check comes first, so a closed list reports that error rather than read-only.
    checkEnabled();
    if(is_editable == false)
    {
      UsageException.throwNew(
          ClientMessagesRepl.MSG_ID_PACLIST_READ_ONLY_0,
            null,
            "EJPXD0090E"
      );
    }
  }


  /***************************************************************************
   * Tests if a PAC List has been edited.
   */
  final boolean isModified()
  {
    return is_modified;
  }


  /***************************************************************************
   * Sets modified flag.
   */
  final void setModified()
  {
    is_modified = true;
  }


  /***************************************************************************
   * Gets current PAC List.
   */
  final String getCurrent()
  {
    // pac_list is not cleared on close, so this still returns the last list after done(); it is
    // null only if no list was ever opened.
    return (pac_list != null) ?
      pac_list.toString():
      null;
  }


  /***************************************************************************
   * Gets PAC List Wrapper.
   */
  final PacListWrapper getWrapper()
  {
    return pac_list;
  }


  /***************************************************************************
   * Gets a <code>ACData</code> reference for an acton set.
   * @param create Creates and returns something new if true (if not
   * found or some such). Only sensible for edit.
   */
  final ACLBean.ACData getACData(String actionSetKeyword, boolean create) throws Exception
  {
    // This assumes a list has been opened; every script command that reaches here runs
    // checkEnabled() or checkEditable() first.
    ACLBean bean = pac_list.getBean();
    String actionSetName = PacListKeywords.MAPPER.mapActionSetByKeyword(actionSetKeyword,bean.getActionSets());
    if(TraceHelper.isTrace()) TraceHelper.tracein("PacListHandling.getACData, as="+actionSetName);
    ACLBean.ACData acd = bean.getACData(actionSetName, false);

    // Creation needs an editable list, so view never adds access data. A new entry marks the list
    // modified even if nothing else changes.
    if((acd == null) && create)
    {
      checkEditable();
      acd = new ACLBean.ACData();
      bean.setACData(actionSetName, acd);
      setModified();
    }

    return acd;
  }


  /***************************************************************************
   * Removes principal from list of <code>ACData</code>.
   */
  final boolean removePrincipal(ACLBean.ACData acd, String aPrincipal)
  {
    java.util.List principals = acd.getPrincipals(true);
    java.util.Iterator iter = principals.iterator();
    // The string form of each entry is compared ignoring case. The method returns right after the
    // first removal, so the iterator is never advanced over a changed list.
    while(iter.hasNext())
    {
      Object entry = iter.next();
      String candidate = entry.toString();
      if(candidate.equalsIgnoreCase(aPrincipal) == true)
      {
        return principals.remove(candidate);
      }
    }
    return false;
  }


  /***************************************************************************
   * Converts a success flag to a simple success message.
   */
  final String convertSuccess(boolean success)
  {
    String msg = null;
    // Failure yields null, not a message.
    if(success)
    {
      msg =
        TraceHelper.format(
          "MSG_ID_DONE_0",
            null,
            "MSG_ID_DONE_0"
        );
    }
    return msg;
  }


  /***************************************************************************
   * Converts principal to string representation.
   */
  final String convertPrincipal(Object principal)
  {
    String ps = null;

    // Integer entries 0, 1 and 2 are the special identities, and strings pass through. Any other
    // value, including null and other integer codes, gets the unscriptable placeholder.
    if(principal instanceof Integer)
    {
      switch(((Integer)principal).intValue())
      {
        case 0:
          ps = "<< Anonymous User >>";
          break;

        case 1:
          ps = "<< All Authenticated Users >>";
          break;

        case 2:
          ps = "<< All User Groups >>";
          break;
      }
    }
    else if(principal instanceof String)
    {
      ps = (String)principal;
    }

    if(ps == null)
    {
      Object[] oa = {principal};
      ps =
        TraceHelper.format(
          "",
            oa,
            "<< (Unscriptable: {0}) >>"
        );
    }

    return ps;
  }


  /***************************************************************************
   * Lists principals in natural order, newline separated.
   */
  final String listPrincipals(ACLBean.ACData acd)
  {
    if(acd == null)
    {
      return null;
    }

    java.util.List pl = acd.getPrincipals(false);
    if((pl == null) || (pl.size() < 1))
    {
      return null;
    }

    // The capacity is only a size estimate of 50 characters per principal; three principals start
    // with 150.
    StringBuffer sb = new StringBuffer(50 * pl.size());
    java.util.Iterator iter = pl.iterator();
    while(iter.hasNext())
    {
      // The separator goes only between entries: principals a, b, c give "a\nb\nc" with no
      // trailing newline.
      if(sb.length() > 0)
      {
        sb.append('\n');
      }
      sb.append(convertPrincipal(iter.next()));
    }

    return sb.toString();
  }


  /***************************************************************************
   * Adds a principal to an acton set and returns success.
   */
  final boolean addPrincipal(String as, Object principal) throws Exception
  {
    ACLBean.ACData acd = getACData(as,true);
    java.util.List pl = acd.getPrincipals(false);

    // The principal list is created lazily on the first grant.
    if(pl == null)
    {
      pl = new ArrayList();
      acd.setPrincipals(pl);
    }

    // The duplicate test uses equals(), so names match case-sensitively here while removal ignores
    // case.
    boolean notin = (pl.contains(principal) == false);
    if(notin)
    {
      pl.add(principal);
      setModified();
    }

    return notin;
  }


  /***************************************************************************
   * Gets the value of a flag for the nominated action set.
   */
  final Boolean getFlag(String as, String fn) throws Exception
  {
    int flag = PacListKeywords.MAPPER.mapFlag(fn);

    ACLBean.ACData acd = getACData(as,false);

    Boolean value = null;
    if(acd != null)
    {
      // Unknown flag codes leave the result null, as does missing access data.
      switch(flag)
      {
        case 501: // inheritance
          value =
            (acd.isInheritanceAllowed()) ?
              Boolean.TRUE:
              Boolean.FALSE;
          break;

        case 502: // propagation
          value =
            (acd.isPropagationAllowed()) ?
              Boolean.TRUE:
              Boolean.FALSE;
          break;

        default:
          Util.warnSwitch(this.getClass(),"getFlag",flag);
          break;
      }
    }

    return value;
  }


  /***************************************************************************
   * Sets the value of a flag for the nominated action set. Creates an
   * <code>ACData</code> structure without modifying the previous permissions.
   *
   * @return Returns the status changed.
   */
  final boolean setFlag(String as, String fn, boolean value) throws Exception
  {
    int flag = PacListKeywords.MAPPER.mapFlag(fn);
    ACLBean.ACData acd = getACData(as,true);

    boolean change = false;
    switch(flag)
    {
      case 501: // inheritance
        // The change is computed before the write, so setting a flag to its current value reports
        // false and does not mark the list modified.
        change = (acd.isInheritanceAllowed() != value);
        acd.setInheritanceAllowed(value);
        break;

      case 502: // propagation
        change = (acd.isPropagationAllowed() != value);
        acd.setPropagationAllowed(value);
        break;

      default:
        Util.warnSwitch(this.getClass(),"setFlag",flag);
        break;
    }

    if(change)
    {
      setModified();
    }

    return change;
  }


  /*** member fields **********************************************************/

  /***************************************************************************
   * PAC List under operation.
   */
  private PacListWrapper pac_list;

  /***************************************************************************
   * Read-only flag.
   */
  private boolean is_editable;

  /***************************************************************************
   * Modified flag.
   */
  private boolean is_modified;

}
