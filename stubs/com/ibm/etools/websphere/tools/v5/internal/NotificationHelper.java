/* Stand-in for the application server tools' JMX notification helper
 * (com.ibm.etools.websphere.tools.v5.internal.NotificationHelper): a listener that counts the
 * notifications of the given types, and a wait for one. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal;

import java.util.List;

import javax.management.Notification;
import javax.management.NotificationListener;

public class NotificationHelper {
	private int received;

	public static NotificationHelper getInstance() {
		return new NotificationHelper();
	}

	public NotificationListener createNotificationListener(final List types, Object server) {
		return new NotificationListener() {
			public void handleNotification(Notification notification, Object handback) {
				if (types.contains(notification.getType())) {
					synchronized (NotificationHelper.this) {
						received++;
						NotificationHelper.this.notifyAll();
					}
				}
			}
		};
	}

	/** Waits, up to tries times the interval in milliseconds, for a notification; takes it when one came. */
	public synchronized boolean checkForNotification(int tries, int interval) throws InterruptedException {
		for (int i = 0; received == 0 && i < tries; i++)
			wait(interval);
		if (received == 0)
			return false;
		received--;
		return true;
	}
}
