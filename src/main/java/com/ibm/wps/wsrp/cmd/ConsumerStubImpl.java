package com.ibm.wps.wsrp.cmd;

import com.ibm.wps.command.wsrp.producer.ConsumerStub;

/**
 *  Knows about consumer (so commands can use it as a parameter without knowing about
 *  wsrp).
 *      
 *
 */
public interface ConsumerStubImpl extends ConsumerStub
{
}
