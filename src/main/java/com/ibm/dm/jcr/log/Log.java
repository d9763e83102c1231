package com.ibm.dm.jcr.log;

/**
 * This interface defines the methods a logger implementation must support.
 * 
 */
public interface Log extends com.ibm.icm.log.Log {

}
