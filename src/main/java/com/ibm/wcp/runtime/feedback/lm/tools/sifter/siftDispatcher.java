package com.ibm.wcp.runtime.feedback.lm.tools.sifter;

import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.util.ArrayList;

/**
 * Runnable that sifts one user with each base sifter in turn, then reports that user as done to
 * the slave.
 */
public class siftDispatcher implements Runnable
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
        
    SifterSlave m_slave;
    PrefUser m_pUser;
    ArrayList m_siftInst;
    boolean m_boolPrioritySiftee;
    
    /**
     * creates a new sift dispatch object using the following parameters:
     * 
     * @param slave SifterSlave object that will receive notification when
     *        sifting for all basesifters for this user is complete
     * @param pUser the user that needs to be sifted
     * @param siftInst list of BaseSifter objects that will perform
     *        the actual sifting
     * @param boolPrioritySiftee indicates a priority user, who is sifted only
     *        by the base sifters that report a need for sifting (or by all
     *        of them if none does)
     */
    public siftDispatcher(
        SifterSlave slave,
        PrefUser pUser,
        ArrayList siftInst,
        boolean boolPrioritySiftee)
    {
        m_slave = slave;
        m_pUser = pUser;
        m_siftInst = siftInst;
        m_boolPrioritySiftee = boolPrioritySiftee;
    }
    
    public void run()
    {
        if (m_slave.isVerbose())
        {
            if (m_boolPrioritySiftee)
                Logger.getLogger("Sifter").debug("Sifting priority user " + m_pUser.getID());
            else
                Logger.getLogger("Sifter").debug("Sifting user " + m_pUser.getID());
        }
        
        // A priority user with exactly one sifter takes the plain path, because that sifter would
        // run in either case.
        if (m_boolPrioritySiftee && 1 != m_siftInst.size())
        {
            boolean[] toSift =
                new boolean[m_siftInst.size()];

            int iNumChanged = 0;
            int i = 0;

            // Every sifter is asked first, so the count is complete before any sifting starts.
            for (i = 0; i < m_siftInst.size(); i++)
            {
                toSift[i] = ((BaseSifter) m_siftInst.get(i)).needSifting(m_pUser);
                if (toSift[i])
                    iNumChanged++;
            }

            for (i = 0; i < m_siftInst.size(); i++)
            {
                // For example, flags (false, false) run both sifters, while flags (true, false)
                // run only the first.
                if (0 == iNumChanged || toSift[i])
                {
                    if (m_slave.isVerbose())
                    {
                        // The name is read at the same index from the slave's sift group, so that
                        // group is expected to be in the same order as m_siftInst.
                        Logger.getLogger("Sifter").debug("Sifting user " + m_pUser.getID() + " for " + m_slave.getSiftGroup().get(i));
                    }

                    ((BaseSifter) m_siftInst.get(i)).siftUser(m_pUser);
                }
            }
        }
        else
        {
            for (int i = 0; i < m_siftInst.size(); i++)
            {
                ((BaseSifter) m_siftInst.get(i)).siftUser(m_pUser);
            }
        }
        
        // This is reached on both paths, but only if no sifter throws.
        m_slave.doneSifting(m_pUser);
    }
}
