/*
 * Runs a SifterSlave as a Runnable. run hands this dispatcher to the slave as its callback and
 * then starts it, and the slave calls slaveFinished, which stops the owning UtilityServlet.
 */
package com.ibm.wcp.runtime.feedback.lm.tools.sifter;

import com.ibm.wcp.runtime.feedback.lm.tools.UtilityServlet;

public class SlaveDispatcher implements Runnable
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2004 - All Rights "
            + "reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";
    
    UtilityServlet m_master;
    SifterSlave m_slave;

    public SlaveDispatcher(UtilityServlet master, SifterSlave slave)
    {
        m_master = master;
        m_slave = slave;
    }
    
    public void run()
    {
        // This must come before m_slave.run(), because SifterSlave.run calls slaveFinished on its
        // dispatcher when it finds itself stopped at start.
        m_slave.setCallback(this);
        m_slave.run();
    }
    
    public void slaveFinished()
    {
        m_master.stop();
    }
}
