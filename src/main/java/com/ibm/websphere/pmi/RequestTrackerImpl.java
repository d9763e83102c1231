/*
 * Times nested request phases of three kinds with a stack of timers, so each phase is charged only
 * for its own time, not for phases nested inside it. Entering a phase pauses the running timer and
 * pushes a new one. Leaving pops the innermost timer, adds one call and its time to that kind's
 * totals, and restarts the timer beneath. The stack and totals change under one lock, and the
 * protected totals are read when the finished tracker is passed to WpsModule.endRequest.
 */
package com.ibm.websphere.pmi;

import java.util.ArrayList;
import java.util.List;

public class RequestTrackerImpl implements RequestTracker {
    private final static int TYPE_NONE         = 0;
    private final static int TYPE_AGGREGATION  = 1;
    private final static int TYPE_CONTAINER    = 2;
    private final static int TYPE_PORTLET      = 3;
    
    /**
     * Open timers, innermost last; top always holds the last index, so -1 means no timer is
     * running.
     */
    private List stack = new ArrayList(10);
    private int top = -1;
    private Object lock = new Object(); 
    
    protected long callsAggregation = 0;
    protected long callsContainer = 0;
    protected long callsPortlet = 0;
    
    protected long timeAggregation = 0;
    protected long timeContainer = 0;
    protected long timePortlet = 0;
    
    public RequestTrackerImpl() {
    }
    
    private void addTimer(int type) {
        long now = System.currentTimeMillis();
        
        synchronized (lock) { 
            if(top >= 0) {
                // The enclosing timer is paused, not popped, so its own time stops growing while
                // the nested phase runs.
                StackItem top = (StackItem)stack.get(this.top);
                top.stop(now);
            }
            
            stack.add(new StackItem(type, now));
            ++top;
        }
    }
    
    private void stopTimer() {
        if(top < 0) {
            return;
        }

        long now = System.currentTimeMillis();
        
        synchronized (lock) { 
            if(top < 0) {
                return;
            }
            // A leave call pops the innermost timer whatever its kind, so enter and leave calls
            // must pair up in nesting order. Example: aggregation entered at 0, portlet at 10,
            // portlet left at 30 and aggregation left at 35 gives portlet 20 and aggregation 10 +
            // 5 = 15.
            StackItem item = (StackItem)stack.remove(top);
            --top;
            item.stop(now);
            
            switch(item.getType()) {
                case TYPE_AGGREGATION:
                    ++callsAggregation;
                    timeAggregation += item.getDuration();
                    break;
                case TYPE_CONTAINER:
                    ++callsContainer;
                    timeContainer += item.getDuration();
                    break;
                case TYPE_PORTLET:
                    ++callsPortlet;
                    timePortlet += item.getDuration();
                    break;
            }
            
            if(top < 0) {
                return;
            }
            
            StackItem top = (StackItem)stack.get(this.top);
            top.restart(now);
        }
    }
    
    public void enterAggregation() {
        addTimer(TYPE_AGGREGATION);
    }
    
    public void leaveAggregation() {
        stopTimer();
    }
    
    public void enterContainer() {
        addTimer(TYPE_CONTAINER);
    }
    public void leaveContainer() {
        stopTimer();
    }
    
    public void enterPortlet() {
        addTimer(TYPE_PORTLET);
    }
    public void leavePortlet() {
        stopTimer();
    }
    
    private class StackItem {
        private long startTime = 0;
        private int timerType = TYPE_NONE;
        private long duration = 0;
        
        public StackItem(int type, long now) {
            this.startTime = now;
            this.timerType = type;
        }
        
        public int getType() {
            return this.timerType;
        }
        
        public void stop(long now) {
            // Adds the time since the last start, so a timer that is paused and restarted several
            // times sums all its running intervals.
            duration += now - startTime;
        }
        
        public void restart(long now) {
            this.startTime = now;
        }
        
        public long getDuration() {
            return this.duration;
        }

    }    
    
    public String toString() {
        return "[RequestTrackerImpl: timers running= " + top + "]";
    }    

}
