/*
 * Eight threads share one ClauseTable and add disjoint segment names at the same moment, each
 * thread adding 25. The test then checks that all 200 names are kept.
 */
package com.ibm.mm.proxy.util.matcher;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.CyclicBarrier;

import org.junit.Test;

public class ClauseTableTest {

    /** Segments that several threads add at once, each rebuilding the table, all stay in it. */
    @Test
    public void concurrentAddsKeepEveryItem() throws Exception {
        final ClauseTable table = new ClauseTable();
        // Each thread blocks in await until all eight have arrived, so their adds start together
        // and contend.
        final CyclicBarrier start = new CyclicBarrier(8);
        Thread[] threads = new Thread[8];
        for (int t = 0; t < threads.length; t++) {
            // Thread t adds segment(25t) through segment(25t+24). For example, thread 3 adds
            // segment75 to segment99, so no name repeats.
            final int first = t * 25;
            threads[t] = new Thread(() -> {
                try {
                    start.await();
                } catch (Exception e) {
                    return;
                }
                for (int i = first; i < first + 25; i++) {
                    table.add("segment" + i);
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(200, table.size());
    }
}
