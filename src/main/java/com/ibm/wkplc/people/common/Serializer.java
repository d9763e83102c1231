/*
 * Copies a directory Member into a new Member of the same type, carrying over its identifier,
 * parent identifier and every attribute. Attribute value lists are rebuilt as new ArrayLists, but
 * the value objects in them are shared with the source. Any exception during copying is logged and
 * turns the result into null, so callers must handle null as well as a null input.
 */
package com.ibm.wkplc.people.common;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Serializer {

    private static LogMgr _logger = Log.get(
            Serializer.class);

    private static final String CLASS_NAME = "com.ibm.wkplc.people.common.Serializer";
    
    public static com.ibm.websphere.wmm.datatype.Member copy(com.ibm.websphere.wmm.datatype.Member actualMember)
    {
        final String METHOD_NAME = "copy(Member member)";

        if ( _logger.isTraceEntryExitEnabled() ) {
            Object[] traceParams = { actualMember };
            _logger.traceEntry( CLASS_NAME, METHOD_NAME, traceParams );
        }

        // Null input returns null at once, so no trace exit is logged for it.
        if (actualMember == null)
            return null;
        Member tempMember = MemberFactory.getInstance(actualMember.getMemberType());
       
        try
        {
            tempMember.setMemberIdentifier(actualMember.getMemberIdentifier());
            tempMember.setParentMemberIdentifier(actualMember.getParentMemberIdentifier());
            // The loop walks the attribute names and ends at the break once the iterator is
            // exhausted.
            StringIterator attIter = actualMember.getAttributeNames().iterator();
            do
            {
                if(!attIter.hasNext())
                    break;
                String name = attIter.next();
                List attrvals = actualMember.getAttribute(name).getValues();
                // A new list per attribute means adding or removing values on the copy leaves the
                // source's lists untouched.
                ArrayList valArray = new ArrayList();
                    for (Iterator valIter = attrvals.iterator(); valIter.hasNext();) {
                        Object objval = valIter.next();
                            valArray.add(objval);
                    }
                    tempMember.addAttribute(AttributeFactory.getInstance(name, valArray));
            } while(true);
        } catch (Exception e) {
            if (_logger.isErrorEnabled()) {
                Object[] args = { e.getMessage() };
                _logger.error(
                        "com.ibm.wkplc.people.common.Serializer:copy(Member member)",
                        "Request", args);
            }
            // A partly filled copy is discarded rather than returned.
            tempMember = null;
        }


        // Trace exit
        if ( _logger.isTraceEntryExitEnabled() ) {
            _logger.traceExit( CLASS_NAME, METHOD_NAME, tempMember );
        }
        return tempMember;
    }

}
