package com.ibm.wcp.analysis.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The feedback event queue that every listener thread reads through its own accessor key.
 */
public class MultiAccessQueueTest {

    @Test
    public void anEventStaysQueuedUntilEveryListenerStillRegisteredHasReadIt() throws Exception {
        MultiAccessQueue queue = new MultiAccessQueue();
        int first = queue.addAccessor();
        int second = queue.addAccessor();
        queue.enqueue("view");
        assertEquals("view", queue.dequeue(first));

        // the second listener has not read it yet
        queue.removeAccessor(first);
        assertEquals(1, queue.size());

        // a listener that takes over the freed key reads from the head as well
        int third = queue.addAccessor();
        assertEquals("view", queue.dequeue(third));
        assertEquals(1, queue.size());
        assertEquals("view", queue.dequeue(second));
        assertEquals(0, queue.size());
    }
}
