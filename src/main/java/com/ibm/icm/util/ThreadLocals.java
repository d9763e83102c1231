package com.ibm.icm.util;

import java.sql.Connection;

/**
 * Thread-local storage for access from various locations across the runtime.
 */
public class ThreadLocals {
    /** Copyright statement. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";


    /** Our thread locals. */
    private static ThreadLocal obj = new ThreadLocal();


    //----------------------
    // Locals
    //----------------------
    /** Thread owning these locals. */
    public Thread thread;

    /** Have nodetypes been created? */
    public boolean NodeTypeCreated = false;

    /** JDBC connection of this thread. */
    public Connection conn = null;
    
    /** Usage counter for conn. */
    public int connUsers = 0;



    /**
     * @return Instance of ThreadLocals.
     */
    public static ThreadLocals get() {
        // Each thread gets its own instance on its first call; later calls on that thread return
        // the same object. Nothing here removes it.
        ThreadLocals tl = (ThreadLocals) obj.get();
        if (tl == null) {
            tl = new ThreadLocals();
            obj.set(tl);
        }
        return tl;
    }


    /**
     * Constructor.
     */
    private ThreadLocals() {
        // The constructor is private, so thread is always the thread that first called get().
        this.thread = Thread.currentThread();
    }
}
