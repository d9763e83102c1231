package com.ibm.wps.services.registry;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.workmanager.Alarm;
import com.ibm.wps.services.workmanager.AlarmListener;
import com.ibm.wps.services.workmanager.WorkManagerFactory;
import com.ibm.wps.util.Properties;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This is the implemenation of the Registry Service.
 */
public class RegistryServiceImpl extends RegistryService implements
		AlarmListener {

	/**
	 * Sorted buckets are always reloadable: the reload flag is only read for unsorted buckets.
	 * Example: sorted=true with reload=false still gives reloadable=true.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Logger for this class */
	private static final Logger logger = LogManager.getLogManager().getLogger(
			RegistryServiceImpl.class);

	/** the key for the class of a bucket */
	private static final String BUCKET_CLASS_KEY = "class";

	/**
	 * the key deciding whether a bucket is reloaded at regular intervals.
	 * Buckets that are reloaded are kept in iReloadable.
	 */
	private static final String BUCKET_MODE_KEY = "reload";

	/** the key for the interval for reloading a bucket */
	private static final String BUCKET_INTERNAL_KEY = "interval";

	/**
	 * the key identifying a bucket as being sorted. Sorted buckets only load
	 * the ordered list of their respective home object. They implement the
	 * Bucket API by no-opping the unsupported operations.
	 */
	private static final String BUCKET_SORTED_KEY = "sorted";

	/**
	 * this Map contains the registries which are reloaded in regular intervals.
	 * the structure is
	 * <ul>
	 * <li>[Integer of sleep interval] -> List of Buckets
	 * </ul>
	 */
	private Map iReloadable;

	/** a Map for all Buckets, the class as index, the Bucket as keyed value */
    private volatile java.util.Map iBuckets = new HashMap();

	/** the current sleep interval for reload thread */
	private volatile java.lang.Integer iCurrent;

	/**
	 * Always called. The configuration of the registry is taken from all
	 * properties under "bucket.". The key will be used to identify the bucket.
	 * The sub-collection of the properties will contain the configuration. The
	 * name of the bucket class will be provided by the qualified property with
	 * the key "class". If not, ignore this data set.
	 */
	protected void init(Properties props) throws Exception {
		boolean log = logger.isLogging(110);
		if (log)
			logger.entry(110, "init", props);

		// Intervals are in seconds and are multiplied by 1000 for the alarm. The default of 30 *
		// 60 gives 1800 s, an alarm of 1,800,000 ms.
		int interval = props.getInteger("default.interval", 30 * 60);

		EventBrokerService ebs = (EventBrokerService) ServiceManager.getService(
				EventBrokerService.class, true);

		// [q=bucketname] -> Properties
		Collection c = props.getSubSets("bucket.");
		for (Iterator i = c.iterator(); i.hasNext();) {
			Properties bucket = (Properties) i.next();
			// get the key => get the class name => create new Bucket
			String key = bucket.getQualifier();
			String classname = bucket.getString(BUCKET_CLASS_KEY);
			if (classname == null) {
				logger
						.message(
								100,
								"init",
								ServicesMessages.ERROR_NO_CLASS_FOR_BUCKET_1,
								new Object[] { key });
				// An entry without a class name is skipped, so one bad entry does not stop the
				// others.
				continue;
			}

			boolean sorted = bucket.getBoolean(BUCKET_SORTED_KEY, false);
			boolean reloadable = !sorted
					&& !bucket.getBoolean(BUCKET_MODE_KEY, true) ? false : true;
			// there could be a seperate reload frequency
			int cycle = bucket.getInteger(BUCKET_INTERNAL_KEY, interval);

			try {
				Class bucketclass = Class.forName(classname);
				// check for bucket instance
				Bucket b = (Bucket) iBuckets.get(bucketclass);
				if (b == null) {
					// create bucket instance
					if (reloadable) {
						if (sorted) {
							b = new SortedBucket(bucketclass);
						} else {
							// Only unsorted reloadable buckets get the per-request checker; sorted
							// buckets change only on timed reload.
							b = new ReloadableBucket(bucketclass);
							// add event listening
							ebs
									.addListener(new PerRequestReloadableBucketChecker(
											(ReloadableBucket) b));
						}
						// Only reloadable buckets get a reload time; it is the key addReloadable
						// files them under.
						b.setReloadTime(cycle);
					} else { // this bucket only refreshes by event
						b = new NotReloadableBucket(bucketclass);
					}
					iBuckets.put(bucketclass, b);
				}
				// process time or reload time?
				if (reloadable)
					addReloadable(b);

			} catch (Exception e) {
				// error to the log, but continue with the next bucket.
				logger.message(100, "init",
						ServicesMessages.ERROR_UNABLE_TO_INITIALIZE_BUCKET,
						new Object[] { key, classname }, e);
			}

		}

		// initialize content
		if (log)
			logger.text(110, "init",
					"starting initial load of registries");
		// On this first call iCurrent is still null, so every reloadable bucket counts as elapsed
		// and is loaded now.
		reload();

		// create reload thread
		if (log)
			logger.text(110, "init", "reload thread starting");
		// iCurrent now holds the shortest wait chosen by reload(), or null if no bucket is reloadable.
		Object alarm = iCurrent == null ? null : WorkManagerFactory.getWorkManager().create(this, this,
				(int) (iCurrent.intValue() * 1000L));
		if (alarm != null) {
			if (log)
				logger.text(110, "init", "reload thread started successfully");
		} else {
			if (log)
				logger.text(110, "init", "reload thread failed. registries will not reload!");
		}

		if (log)
			logger.exit(110, "init");
	}

	/** Always called, except when init fails */
	protected void destroy() throws Exception {

		boolean log = logger.isLogging(110);
		if (log)
			logger.entry(110, "destroy");

		// With iReloadable null, a later fired() cancels the alarm instead of reloading.
		iReloadable = null;
		iCurrent = null;
		for (Iterator i = iBuckets.values().iterator(); i.hasNext();) {
			// clear bucket. this may take some time, however, all
			// references will be invalid as soon as this complete.
			Bucket b = (Bucket) i.next();
			b.clear();
			b.deactivate();
		}

		if (log)
			logger.exit(110, "destroy");

	}

	/**
	 * Example: with iReloadable {60:[A], 300:[B]} and iCurrent 60, A reloads and is filed again
	 * under 60, and B moves to 240. The next wait is min(60, 240) = 60. On the next call, B moves
	 * to 180.
	 */
	public void reload() {
		// buckets whose interval has elapsed are reloaded and rescheduled
		// with their configured interval; the others keep waiting for the
		// rest of their interval
		boolean log = logger.isLogging(110);
		if (log)
			logger.entry(110, "reload");

		Integer ms = null;
		Map buckets = new HashMap();
		List required = new LinkedList();
		if (iReloadable != null) {
			Iterator i = iReloadable.keySet().iterator();
			while (i.hasNext()) {
				Integer interval = (Integer) i.next();
				// interval not yet elapsed: wait for the remaining time
				if (iCurrent != null
						&& interval.intValue() > iCurrent.intValue()) {
					Integer sleep = new Integer(interval.intValue()
							- iCurrent.intValue());
					List buck = (List) iReloadable.get(interval);
					if (buckets.containsKey(sleep)) {
						List buc = (List) buckets.get(sleep);
						// Lists are merged so that buckets with equal remaining time share one
						// key.
						buc.addAll(buck);
					} else {
						buckets.put(sleep, buck);
					}
					// set new time
					if (ms == null || sleep.intValue() < ms.intValue()) {
						ms = sleep;
					}
				}
				// reload the default case: reload with given cycle
				else {
					List b = (List) iReloadable.get(interval);
					for (Iterator bi = b.iterator(); bi.hasNext();) {
						Bucket bucket = (Bucket) bi.next();
						Integer i2 = bucket.getReloadTime();
						if (buckets.containsKey(i2)) {
							((List) buckets.get(i2)).add(bucket);
						} else {
							List bu = new LinkedList();
							bu.add(bucket);
							buckets.put(i2, bu);
						}
						required.add(bucket);

						// set new time
						if (ms == null || i2.intValue() < ms.intValue()) {
							ms = i2;
						}
					}
				}
			}
		}
		// reset fields
		iReloadable = buckets;
		// The new schedule is in place before the slow bucket loads run.
		iCurrent = ms;

		// loading the buckets can take some time
		Iterator i = required.iterator();
		while (i.hasNext()) {
			Bucket b = (Bucket) i.next();
			b.reload();
		}

		if (log)
			logger.exit(110, "reload");

	}

	public void fired(Alarm alarm) {
		// Alarms created for another context are ignored.
		if (alarm.getContext() != this)
			return;

		if (this.iReloadable == null) {
			alarm.cancel(); // just in case
			logger.message(101, "fired",
					EngineMessages.WARNING_OBJECT_INACTIVE_1,
					new Object[] { this });
		} else {
			reload();
			Integer current = iCurrent;
			// The alarm is rearmed with the next shortest wait, converted from seconds to
			// milliseconds.
			if (current == null)
				alarm.cancel();
			else
				alarm.reset((int) (current.intValue() * 1000L));
		}

	}

	/** Retrieves a filled Bucket */
	protected Bucket getBucket(Class clazz) {
		return (Bucket) iBuckets.get(clazz);
	}

	/** adds a bucket to the reload list */
	private void addReloadable(Bucket bucket) {
		// The map is created lazily; it stays null until the first reloadable bucket is added.
		if (iReloadable == null)
			iReloadable = new HashMap();

		Integer i = bucket.getReloadTime();
		if (iReloadable.containsKey(i)) {
			((List) iReloadable.get(i)).add(bucket);
		} else {
			List l = new LinkedList();
			l.add(bucket);
			iReloadable.put(i, l);
		}
	}

}
