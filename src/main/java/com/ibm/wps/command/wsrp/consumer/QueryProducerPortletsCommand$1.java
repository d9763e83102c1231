package com.ibm.wps.command.wsrp.consumer;

/*package*/ class QueryProducerPortletsCommand$1 {
}
