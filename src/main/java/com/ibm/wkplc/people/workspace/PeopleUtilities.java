/*
 * Static helpers over the WMM datatypes: a subset test between string sets, building a string set
 * from an array, and copying a Member or a StringSet into new instances from the WMM factories.
 * The methods share only the logger and keep no state, so they can be called in any order.
 */
package com.ibm.wkplc.people.workspace;

import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.List;

public class PeopleUtilities {
  private static final String CLASS_NAME = "com.ibm.wkplc.people.common.PeopleUtilities"; //$NON-NLS-1$
  private static LogMgr _logger = Log.get(PeopleUtilities.class);


  /**
   * Checks that every entry of abstractSet is in set; a null set counts as complete
   */
  public static boolean isCompleteSet(StringSet set, StringSet abstractSet) {
        // Returns false at the first entry of abstractSet missing from set. A null set or an empty
        // abstractSet gives true, and a null abstractSet throws NullPointerException. Example:
        // abstractSet {cn, mail} with set {cn} fails on mail.
        for (String req:abstractSet.toStringArray()) {
            if ((set!=null)&&(!set.contains(req)))
                return false;
        }
        return true;
    }


    /**
    * Create a StringSet from an String Array
    * @param values
    * @return StringSet of values from String Array
    **/
    public static StringSet createStringSet(String[] values)
    {
      if (_logger.isTraceEntryExitEnabled()) {
        Object[] objArray = { values };
         _logger.traceEntry(CLASS_NAME, "createStringSet(String[] values)", objArray); //$NON-NLS-1$
      }
      StringSet ss = StringSetFactory.getInstance();
      // Null and empty entries are skipped, so {"cn", null, "", "sn"} yields a set holding cn and
      // sn; a null array throws NullPointerException.
      for (String val:values)
        if (val!=null&&!val.equals(""))
          ss.add(val);

      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(CLASS_NAME, "createStringSet(String[] values)", ss); //$NON-NLS-1$
       }

      return ss;

    }

    /**
     * Create a clone of the supplied Member
     * @param member
     * @return a virgin clone of the supplied member
     */
    public static Member cloneMember(Member member) {
      if (_logger.isTraceEntryExitEnabled()) {
          Object[] objArray = { member };
           _logger.traceEntry(CLASS_NAME, "cloneMember(Member member)", objArray); //$NON-NLS-1$
        }
      if (member==null)
        return null;
      // The copy starts as a new Member of the same member type, then takes the identifiers and
      // attributes one by one.
      Member clone = MemberFactory.getInstance(member.getMemberType());
      try
      {

        MemberIdentifier id = member.getMemberIdentifier();

        // The same identifier objects are set on the copy; a null identifier is left unset.
        if (id!=null)
          clone.setMemberIdentifier(id);

        id = member.getParentMemberIdentifier();
        if (id!=null)
          clone.setParentMemberIdentifier(id);

        String attrName = "";
        for (StringIterator attrIter = member.getAttributeNames().iterator();attrIter.hasNext();) {
          attrName = attrIter.next();
          List values = member.getAttribute(attrName).getValues();
          // A new list is filled for each attribute, holding the same value objects as the
          // original.
          ArrayList valuesClone = new ArrayList();
          for (Object value:values) {
            valuesClone.add(value);
          }
          clone.addAttribute(AttributeFactory.getInstance(attrName, valuesClone));
        }

      }
      catch (Exception e)
      {
        // Any exception, such as a listed attribute name with no attribute behind it, stops the
        // copying. It is logged, and the partly filled copy is still returned.
        if (_logger.isErrorEnabled()) {
          Object[] args = { e.getMessage() };
           _logger.error(CLASS_NAME+":cloneMember(Member member)", "Request", args); //$NON-NLS-1$
        }
      }
      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(CLASS_NAME, "cloneMember(Member member)", clone); //$NON-NLS-1$
      }
      return clone;
    }

    public static StringSet cloneStringSets(StringSet stringSet)
    {
      if (_logger.isTraceEntryExitEnabled()) {
        Object[] objArray = { stringSet };
         _logger.traceEntry(CLASS_NAME, "cloneStringSets(StringSet stringSet)", objArray); //$NON-NLS-1$
      }
      // A null set yields null; otherwise a new set from the factory receives every element
      // through addAll.
      if (stringSet==null)
        return null;
      StringSet clone = StringSetFactory.getInstance();
      clone.addAll(stringSet);

      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(CLASS_NAME, "cloneStringSets(StringSet stringSet)", clone); //$NON-NLS-1$
       }

      return clone;

    }


}
