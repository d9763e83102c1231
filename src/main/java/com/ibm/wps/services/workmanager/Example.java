/*
 * Shows how work is handed to a WorkManager taken from WorkManagerFactory. A short task goes to
 * doWork, then a long task goes to startWork along with a listener that prints each lifecycle
 * event. The calling thread then sleeps so the long task can run. The long task polls a volatile
 * flag that release sets, so calling release ends its loop early.
 */
package com.ibm.wps.services.workmanager;

public class Example
{
    public void exampleMethod()
    {
        WorkManager workManager = WorkManagerFactory.getWorkManager();

        // A null manager leaves nothing to submit work to, so the method stops here rather than
        // failing later on a null call.
        if (workManager == null)
            throw new IllegalStateException("The WorkManager service has not been started!");

        try {
            workManager.doWork(new SomeEasyWork(), null);
        } catch (WorkException e) {
            e.printStackTrace(System.out);
        }

        try {
            workManager.startWork(new MyLongRunningWork(), 100L, new MyWorkListener());

            try {
                // Holds this thread for about 1000 seconds, far longer than the roughly 60-second
                // task, so its output and listener callbacks can appear; an interrupt just ends
                // the wait.
                Thread.sleep(1000000L);
            } catch (InterruptedException e) {
                // exit the method
            }
        } catch (WorkException e) {
            e.printStackTrace(System.out);
        }
    }

    private static final class MyLongRunningWork implements Work
    {
        /**
         * Volatile so that a write from release on another thread is seen by the loop in run.
         */
        volatile boolean interrupted = false;

        public void release()
        {
            interrupted = true;
        }

        public void run()
        {
            System.out.println("MyLongRunningWork: Starting work... (" + System.identityHashCode(this) + ")");

            // At most 60 one-second sleeps, about a minute; the flag is checked before each pass.
            for (int i = 0; i < 60 && !interrupted; i++) {
                System.out.println("MyLongRunningWork: I am still active! (" + System.identityHashCode(this) + ")");

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    // An interrupt with the flag still false is ignored and the loop goes on; with
                    // it true the loop ends at once.
                    if (interrupted)
                        break;
                }
            }

            System.out.println("MyLongRunningWork: Work ended! (" + System.identityHashCode(this) + ")");
        }
    }

    private static final class MyWorkListener implements WorkListener
    {
        public void workAccepted(WorkEvent event)
        {
            System.out.println("MyWorkListener: The work has been accepted!");
        }

        public void workCompleted(WorkEvent event)
        {
            System.out.println("MyWorkListener: The work has been completed!");
        }

        public void workRejected(WorkEvent event)
        {
            System.out.println("MyWorkListener: The work has been rejected!");
        }

        public void workStarted(WorkEvent event)
        {
            System.out.println("MyWorkListener: The work has been started!");
        }
    }

    private static final class SomeEasyWork implements Work
    {
        /**
         * Left empty because run returns after a single print and has nothing to stop.
         */
        public void release()
        {
        }

        public void run()
        {
            System.out.println("SomeEasyWork: Hello! My ThreadID is " + Thread.currentThread() + "...");
        }
    }
}
