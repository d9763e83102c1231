/* Stand-in for the application server's counting statistic (com.ibm.websphere.pmi.server.SpdLong). */
package com.ibm.websphere.pmi.server;

import java.util.concurrent.atomic.AtomicLong;

public class SpdLong extends SpdData {
    private final AtomicLong value = new AtomicLong();

    public SpdLong(int id) {
        super(id);
    }

    public void increment() {
        value.incrementAndGet();
    }

    public void increment(long by) {
        value.addAndGet(by);
    }

    public void decrement() {
        value.decrementAndGet();
    }

    public void set(long v) {
        value.set(v);
    }

    public long getLong() {
        return value.get();
    }
}
