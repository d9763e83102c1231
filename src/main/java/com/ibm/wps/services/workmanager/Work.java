package com.ibm.wps.services.workmanager;

/**
 * A unit of work that the work manager runs on a thread of its own. <code>release</code> asks a
 * running work to end as soon as it can.
 */
public interface Work extends Runnable {

    void release();
}
