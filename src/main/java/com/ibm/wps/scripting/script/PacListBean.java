/*
 * Exposes a set of scripting commands for viewing and editing one PAC List at a time, held as a
 * PacListWrapper, and keeps all session state in the fields of PacListHandling. A script opens a
 * list with view or edit, runs query commands (current, list, count, show) that require an enabled
 * bean and change commands (grant, revoke, block, unblock) that also require edit mode, then calls
 * done to close it and get the wrapper back. Change commands set the modified flag only when they
 * actually alter the Action Set data, and that flag makes a later view or edit refuse to replace
 * the open list. Most commands share one pattern: trace entry and exit, rethrow any Exception
 * unchanged, and wrap any other Throwable in an UndeclaredThrowableException. Construction is
 * limited to one instance, recorded in a static field that getInstance returns.
 */
package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.wire.ACLBean;

import java.lang.reflect.UndeclaredThrowableException;

/**
 * The list under operation, the edit-mode flag and the modified flag all live in private fields of
 * PacListHandling, so this class reaches them only through its superclass's methods.
 */
public final class PacListBean
        extends PacListHandling
{
  public static final String COPYRIGHT =
"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "+
"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "+
"US Government Users Restricted Rights - Use, duplication or disclosure "+
"restricted by GSA ADP Schedule Contract with IBM Corp.";


  /***************************************************************************
   * Bean name.
   */
  public static final String BEAN_NAME = "PacList";


  /***************************************************************************
   * Construct guarded by singleton pattern.
   */
  public PacListBean() throws IllegalStateException
  {
    // Locking the class object makes the test of the static field and its assignment one atomic
    // step, so two threads constructing at once cannot both pass the null check; because the class
    // is final, getClass() is always PacListBean.class here.
    synchronized(this.getClass())
    {
      if (pac_list_bean != null)
      {
        // A second construction goes to notSingleton; the assignment below still runs if that call
        // returns normally.
        notSingleton();
      }
      pac_list_bean = this;
    }
  }


  /***************************************************************************
   * Gets the name under which the bean is registered.
   */
  public final String getBeanName()
  {
    return BEAN_NAME;
  }


  /***************************************************************************
   * Gets singleton bean instance.
   */
  static final PacListBean getInstance()
  {
    // Returns null until the constructor has run once.
    return pac_list_bean;
  }


  /*** script-interface methods **********************************************/

  /***************************************************************************
   * Scriptable view method, equivalent to <code>edit(...)</code>, but opens
   * bean in read-only mode.
   */
  public final String view(PacListWrapper pacl) throws Exception
  {
    final String proc = "PacListBean.view";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc,new Object[]{pacl});

      // openPacList rejects a null wrapper with a usage exception and then closes any open list
      // without force, so an earlier list that was modified but never closed with done makes this
      // call fail before the new list is stored; on success the list is open read-only and the
      // bean is enabled.
      openPacList(pacl,false);
      // The result is the wrapper's toString form, the same text current() returns.
      String rv = getCurrent();

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{rv});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      // Rethrowing the caught Exception keeps its original type, which the throws Exception clause
      // permits.
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      // Only non-Exception throwables, such as Errors, get here; they are wrapped because the
      // method declares only Exception.
      throw new UndeclaredThrowableException(e);
    }
  }


  /***************************************************************************
   * Scriptable edit method, makes available an Access Control List for
   * modification by subsequent scripting commands.
   */
  public final String edit(PacListWrapper pacl) throws Exception
  {
    final String proc = "PacListBean.edit";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc,new Object[]{pacl});

      // Same path as view, except that passing true opens the list editable, so the change
      // commands will pass checkEditable.
      openPacList(pacl,true);
      String rv = getCurrent();

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{rv});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw new UndeclaredThrowableException(e);
    }
  }


  /***************************************************************************
   * Scriptable done method, exits out of <code>view(...)</code> or
   * <code>edit(...)</code>. Returns PAC List wrapper that was to be operated
   * upon.
   */
  public final PacListWrapper done() throws Exception
  {
    final String proc = "PacListBean.done";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc);

      // The wrapper is read before closing, so the caller gets back the list that was being worked
      // on.
      PacListWrapper pacl = getWrapper();
      // Force skips the modified check, so done closes even an edited list; the disable hook then
      // clears the modified and editable flags. If no list is enabled, closePacList returns at
      // once and nothing changes.
      closePacList(true);
      PacListWrapper rv = pacl;

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{rv});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw new UndeclaredThrowableException(e);
    }
  }


  /***************************************************************************
   * Scriptable current method, returns the PAC List that is presently
   * under operation (<code>view(...)</code> or <code>edit(...)</code>)
   * as string.
   */
  public final String current() throws Exception
  {
    final String proc = "PacListBean.current";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc);

      // Unlike view and edit, this command fails with a usage error when no list is open instead
      // of opening one.
      checkEnabled();

      String rv = getCurrent();

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{rv});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw new UndeclaredThrowableException(e);
    }
  }


  /***************************************************************************
   * Scriptable modified method, returns modification status and is only
   * sensible after <code>edit(...)</code>.
   */
  public final String modified() throws Exception
  {
    final String proc = "PacListBean.modified";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc);

      // Gives the text "true" or "false"; the flag is cleared whenever the bean is enabled or
      // disabled, so it only reflects changes since the last view or edit.
      String rv = String.valueOf(isModified());

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{rv});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw new UndeclaredThrowableException(e);
    }
  }


  /***************************************************************************
   * Scriptable modified method, returns modification status and is only
   * sensible after <code>edit(...)</code>.
   */
  public final boolean modified(String numeric) throws Exception
  {
    final String proc = "PacListBean.modified";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc,new Object[]{numeric});

      // The keyword argument only selects this overload, which returns a real boolean rather than
      // its text form.
      DefaultKeywords.checkKeyword(numeric,"numeric",true);

      boolean rv = isModified();

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{new Boolean(rv)});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw new UndeclaredThrowableException(e);
    }
  }


  /***************************************************************************
   * Scriptable list method, returns complete list of principals for an
   * Action Set.
   */
  public final String list(String as, String all) throws Exception
  {
    final String proc = "PacListBean.list";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc,new Object[]{as,all});

      checkEnabled();

      DefaultKeywords.checkKeyword(all,"all",true);

      // Passing false never creates ACData, so listing an Action Set with no entry returns null;
      // otherwise the result is one line per principal, e.g. [1, "wpsadmins"] gives "<< All
      // Authenticated Users >>" then "wpsadmins" on the next line.
      String rv = listPrincipals(getACData(as,false));

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{rv});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw new UndeclaredThrowableException(e);
    }
  }


  /***************************************************************************
   * Scriptable list method, returns a principal at an index for an
   * Action Set.
   */
  public final String list(String as, String at, int idx) throws Exception
  {
    final String proc = "PacListBean.list";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc,new Object[]{as,at,new Integer(idx)});

      checkEnabled();

      // The style keyword is checked but does not otherwise affect the lookup below.
      PacListKeywords.MAPPER.checkListStyle(at);

      ACLBean.ACData acd = getACData(as,false);

      String p = null;
      // A negative index or an Action Set without ACData gives a null result rather than an
      // exception.
      if((idx >= 0) && (acd != null))
      {
        java.util.List principals = acd.getPrincipals(true);
        // Indices are zero-based: with two principals, idx 1 returns the second and idx 2 returns
        // null.
        if(principals.size() > idx)
        {
          // Integer entries are turned into their bracketed labels and String entries are returned
          // as they are.
          p = convertPrincipal(principals.get(idx));
        }
      }

      String rv = p;

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{rv});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw new UndeclaredThrowableException(e);
    }
  }


  /***************************************************************************
   * Scriptable count method, returns principal count for an Action Set.
   */
  public final int count(String as) throws Exception
  {
    final String proc = "PacListBean.count";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc,new Object[]{as});

      checkEnabled();

      ACLBean.ACData acd = getACData(as,false);
      // An Action Set that has no ACData counts as 0 principals.
      int rv = (acd != null) ?
        acd.getPrincipals(true).size():
        0;

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{new Integer(rv)});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw new UndeclaredThrowableException(e);
    }
  }


  /***************************************************************************
   * Scriptable grant method, grants access to an Action Set to the identity
   * specified.
   */
  public final String grant(String as, String gs, String pn) throws Exception
  {
    final String proc = "PacListBean.grant";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc,new Object[]{as,gs,pn});

      checkEditable();

      // Style 5 takes pn as a principal name; style 6 takes pn as a special-identity keyword that
      // is mapped to an Integer code.
      int style = PacListKeywords.MAPPER.mapStyle(gs,true);

      boolean success = false;
      switch(style)
      {
        case 5: // named principal
          // addPrincipal looks up the ACData with creation allowed, so granting on an Action Set
          // with no entry creates one first; it returns false if the principal is already in the
          // list.
          success = addPrincipal(as,pn);
          break;

        case 6: // special identity
          int sp = PacListKeywords.MAPPER.mapPrincipal(pn);
          // Special identities are stored as Integer codes; convertPrincipal later shows 0, 1 and
          // 2 as the anonymous, all-authenticated and all-groups labels.
          success = addPrincipal(as,new Integer(sp));
          break;

        default:
          Util.warnSwitch(this.getClass(),"grant",style);
          break;
      }

      if(success)
      {
        setModified();
      }

      // convertSuccess yields the formatted done message on success and null otherwise, so a
      // duplicate grant returns null.
      String rv = convertSuccess(success);

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{rv});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw new UndeclaredThrowableException(e);
    }
  }


  /***************************************************************************
   * Scriptable revoke method, revokes access to an Action Set for all
   * identities.
   */
  public final String revoke(String as, String all) throws Exception
  {
    final String proc = "PacListBean.revoke";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc,new Object[]{as,all});

      checkEditable();

      DefaultKeywords.checkKeyword(all,"all",true);

      ACLBean.ACData acd = getACData(as,false);
      boolean success = false;
      // With no ACData there is nothing to revoke; the call returns null and the modified flag is
      // left alone.
      if (acd != null) {
        if(TraceHelper.isTrace()) TraceHelper.tracein(proc+", ACData avail.");

        java.util.List principals = acd.getPrincipals(false);
 
        // An empty or absent list also counts as failure, so revoking all on an already empty set
        // returns null.
        if (principals != null && principals.size()>0) {
          if(TraceHelper.isTrace()) TraceHelper.tracein(proc+", ACData avail.");
          // The list is replaced by null rather than emptied; addPrincipal builds a new ArrayList
          // when it later finds null.
          acd.setPrincipals(null);
          setModified();
          success = true;
        }
      }

      String rv = convertSuccess(success);

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{rv});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw new UndeclaredThrowableException(e);
    }
  }


  /***************************************************************************
   * Scriptable revoke method, revokes access to an Action Set for a
   * specified identity.
   */
  public final String revoke(String as, String rs, String pn) throws Exception
  {
    final String proc = "PacListBean.revoke";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc,new Object[]{as,rs,pn});

      checkEditable();

      ACLBean.ACData acd = getACData(as,false);

      // Unlike grant, this mapping also accepts style 7, which removes a principal by its
      // position.
      int style = PacListKeywords.MAPPER.mapStyle(rs,false);
      java.util.List pl = (acd != null) ? acd.getPrincipals(false) : null;

      boolean success = false;
      switch(style)
      {
        case 5: // named principal
          if(pl != null)
          {
            // removePrincipal compares the toString form of each entry ignoring case, so
            // "WPSAdmins" matches a stored "wpsadmins".
            success = super.removePrincipal(acd,pn);
          }
          break;

        case 6: // special identity
          int sp = PacListKeywords.MAPPER.mapPrincipal(pn);
          if(pl != null)
          {
            // The boxed Integer makes this call List.remove(Object), which removes the matching
            // code; an int argument would pick remove(int) and remove by position instead.
            success = pl.remove(new Integer(sp));
          }
          break;

        case 7: // principal by index
          int index = Util.parseInteger(pn);
          // The bounds check keeps remove(int) from throwing: with three principals, "2" removes
          // the last one, while "3" or "-1" returns null.
          if((pl != null) && (index >= 0) && (pl.size() > index))
          {
            pl.remove(index);
            success = true;
          }
          break;

        default:
          Util.warnSwitch(this.getClass(),"revoke",style);
          break;
      }

      if(success)
      {
        setModified();
      }

      String rv = convertSuccess(success);

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{rv});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw new UndeclaredThrowableException(e);
    }
  }


  /***************************************************************************
   * Scriptable show method, displays the status of one of the supported 
   * flags. Also used to find out if a flag has been set. Returns tri-state
   * value.
   */
  public final String show(String as, String fn) throws Exception
  {
    // This overload has no tracing or exception wrapping; exceptions from checkEnabled or getFlag
    // pass straight through.
    checkEnabled();

    Boolean flag = getFlag(as,fn);
    // Tri-state encoding: 1 when the flag is allowed, 0 when it is not, and -1 when the Action Set
    // has no ACData or the flag keyword maps to no handled case.
    int value = (flag != null) ?
      (flag.booleanValue()) ? 1 : 0:
      -1;

    Object[] oa = {new Integer(value)};

    // The same message key is passed as the fallback text, used when no formatted message is
    // available.
    return
      TraceHelper.format(
        "MSG_ID_PACLIST_SHOW_FLAG_1",
          oa,
          "MSG_ID_PACLIST_SHOW_FLAG_1"
      );
  }


  /***************************************************************************
   * Scriptable show method, returns the status of one of the supported 
   * flags as boolean value.
   */
  public final boolean show(String as, String fn, String numeric) throws Exception
  {
    final String proc = "PacListBean.show";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc,new Object[]{as,fn,numeric});

      checkEnabled();

      DefaultKeywords.checkKeyword(numeric,"numeric",true);

      Boolean flag = getFlag(as,fn);
      // Missing ACData and an unhandled flag are both reported as false, so this form cannot tell
      // them apart from a flag that is not allowed.
      boolean rv = (flag != null) && flag.booleanValue();

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{new Boolean(rv)});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw new UndeclaredThrowableException(e);
    }
  }


  /***************************************************************************
   * Scriptable block method, blocks inheritance or propagation (as named by
   * the flag) of Action Set permissions in a PAC List.
   */
  public final String block(String as, String fn) throws Exception
  {
    final String proc = "PacListBean.block";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc,new Object[]{as,fn});

      checkEditable();

      // Blocking sets the named flag to false. setFlag creates ACData if it is missing, which
      // itself marks the list modified, and returns true only when the value changed, so blocking
      // an already blocked flag returns null.
      String rv = convertSuccess(setFlag(as,fn,false));

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{rv});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw new UndeclaredThrowableException(e);
    }
  }


  /***************************************************************************
   * Scriptable unblock method, allows inheritance or propagation (as named
   * by the flag) of Action Set permissions in a PAC List.
   */
  public final String unblock(String as, String fn) throws Exception
  {
    final String proc = "PacListBean.unblock";
    try
    {
      if(TraceHelper.isTrace()) TraceHelper.tracein(proc,new Object[]{});

      checkEditable();

      // Unblocking sets the flag to true; an Action Set with no ACData gets one created, and the
      // result is null when the flag was already allowed.
      String rv = convertSuccess(setFlag(as,fn,true));

      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,new Object[]{rv});
      return rv;
    }
    catch(Exception e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw e;
    }
    catch(Throwable e)
    {
      if(TraceHelper.isTrace()) TraceHelper.traceout(proc,e);
      throw new UndeclaredThrowableException(e);
    }
  }


  /*** member fields **********************************************************/

  /***************************************************************************
   * Singleton bean instance.
   */
  private static PacListBean pac_list_bean = null;

}
