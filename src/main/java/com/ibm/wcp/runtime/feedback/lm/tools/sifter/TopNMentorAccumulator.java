/*
 * Collects up to a fixed number of scored mentors for one user and one mentor set, then writes
 * them onto that user. The constructor clears the user's existing mentors for the set. addMentor
 * and find keep a list that orderList re-sorts by value after each change, and the entry at index
 * 0 is the one a new candidate may displace. Callers create one accumulator per user and set, feed
 * candidates through addMentor, and call flush last.
 */
package com.ibm.wcp.runtime.feedback.lm.tools.sifter;

import com.ibm.wcp.runtime.feedback.lm.share.PrefIMentor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.util.Comparator;
import com.ibm.wcp.runtime.feedback.lm.util.Utilities;

import java.io.PrintStream;
import java.util.ArrayList;

public class TopNMentorAccumulator
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2004 - All Rights "
            + "reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";
            
    int m_lSetID;
    int m_lMaxMentors;
    ArrayList m_currMentors;
    PrefUser m_pUser;
    /**
     * This is set by every addMentor call that is not ignored, and flush writes nothing while it
     * is false.
     */
    boolean m_boolDirty;

    public TopNMentorAccumulator(
        PrefUser toUser,
        int lSetID,
        int lMax)
    {
        m_lSetID = lSetID;
        m_lMaxMentors = lMax;

        m_pUser = toUser;
        m_boolDirty = false;
        m_currMentors = new ArrayList(m_lMaxMentors);
        // Clearing happens here, so once an accumulator is built the user has no mentors for this
        // set until flush adds them back.
        m_pUser.clearMentors(lSetID);
    }

    public void flush(PrintStream pLogFile)
    {
        if (m_boolDirty)
        {
            // dump stuff
            if (pLogFile != null)
                pLogFile.println("Mentor ID           Mentor Value");
            // The loop walks from the last index down to 0, so the entry at index 0 is written to
            // the user last.
            for (int i = m_currMentors.size() - 1; i >= 0; i--)
            {
                PrefIMentor mentor =
                    (PrefIMentor) m_currMentors.get(i);
                if (pLogFile != null)
                    pLogFile.println(
                        mentor.getMentorUserID()
                            + "         "
                            + mentor.getValue());

                // The cast truncates the float value, so a score of 3.7 is stored as 3.
                m_pUser.addMentor(
                    mentor.getMentorUserID(),
                    (int) (mentor.getValue()),
                    m_lSetID);
            }
        }
    }

    public void orderList()
    {
        if (m_currMentors.size() == 0)
            return;
        // The comparator uses a strict less-than on value, so two mentors with equal values
        // compare false in both directions.
        Utilities.sort(m_currMentors, new Comparator() {
            public boolean compare(Object first, Object second)
            {
                return (
                    ((PrefIMentor) first).getValue()
                        < ((PrefIMentor) second).getValue());
            }
        });
    }

    public void addMentor(PrefUser mentor, float lValue)
    {
        // when the list is full, ignore values below the one at the head
        if (m_currMentors.size() == m_lMaxMentors)
        {
            PrefIMentor last =
                (PrefIMentor) m_currMentors.get(0);
            // Suppose the list is full and its head holds 2.0. A new mentor scoring 1.0 is
            // dropped. One scoring 2.0 or more goes on. A mentor already in the list always goes
            // on, whatever its value.
            if (last.getValue() > lValue && find(mentor.getID()) == -1)
                return;
        }

        // This line is also reached for a known mentor whose value has not changed, so a later
        // flush still writes the list.
        m_boolDirty = true;

        int iPos = find(mentor.getID());
        if (iPos == -1)
        {
            PrefIMentor newMentor =
                new PrefIMentor(
                    mentor.getID(),
                    lValue,
                    0L,
                    true,
                    false);
            if (m_currMentors.size() < m_lMaxMentors)
            {
                m_currMentors.add(newMentor);
            }
            else
            {
                // This is reached only when the list is full and the head's value is not above
                // lValue, so the head is the entry replaced.
                m_currMentors.set(0, newMentor);
            }
            orderList();
        }
        else
        {
            if (((PrefIMentor) m_currMentors.get(iPos)).getValue()
                != lValue)
            {
                ((PrefIMentor) m_currMentors.get(iPos)).setValue(
                    lValue);
                orderList();
            }
        }
    }

    /**
     * This is a linear scan on getMentorUserID that returns -1 when the id is absent.
     */
    public int find(int lID)
    {
        for (int i = 0; i < m_currMentors.size(); i++)
        {
            if (((PrefIMentor) m_currMentors.get(i))
                .getMentorUserID()
                == lID)
                return i;
        }
        return -1;
    }

}
