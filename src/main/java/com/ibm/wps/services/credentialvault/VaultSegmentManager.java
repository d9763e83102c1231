/*
 * Keeps an in-memory cache of vault segments keyed by segment object ID, each pairing a segment
 * config with the adapter for its type. init must run first, because it stores the adapter manager
 * that later lookups by adapter type use, and it loads every stored config into the cache.
 * createSegment persists a new config and caches it. deleteSegment removes adapter resources,
 * deletes the record and evicts it. getSegment serves cached segments, reloads misses, and after
 * MAX_AGE rechecks the datastore, evicting segments whose record is gone.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.time.Time;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.portal.ObjectID;

import java.util.Hashtable;
import java.util.Map;

public final class VaultSegmentManager {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final Logger logger;
  private static final String LOGGER = "com.ibm.wps.sso.vaultservice";

  static {
    logger = LogManager.getLogManager().getLogger(com.ibm.wps.services.credentialvault.VaultSegmentManager.class);
  }

  /**
   * segments and segmentConfigs use the same config ObjectID keys; addSegment and the removal
   * paths change both together.
   */
  private Hashtable segments =  null;
  private Hashtable segmentConfigs = null;
  /**
   * Null until init runs.
   */
  private VaultAdapterManager adapterManager = null;

  /**
   * Staleness threshold in milliseconds (30000 is 30 seconds); getSegment refreshes only while
   * this is positive.
   */
  private static long MAX_AGE = 30000;

  public VaultSegmentManager() {
    this.segments = new Hashtable();
    this.segmentConfigs = new Hashtable();
  }

  protected void init(VaultAdapterManager adapterManager) throws DataBackendException {
    final boolean traceEnabled = logger.isLogging(111);

    if(traceEnabled) {
      logger.entry(112, "init", adapterManager);
    }

    this.adapterManager = adapterManager;

    VaultSegmentConfig[] segmentConfigArray = VaultSegmentConfigImpl.retrieveAll();
    if(traceEnabled) {
      logger.text(111, "init", "Retrieved " + segmentConfigArray.length + " Segment Configs");
    }

    // One timestamp for the whole load, so every segment loaded here ages from the same moment.
    long timeStamp = Time.getCurrentTime();

    for (int i = 0; i < segmentConfigArray.length; i++) {
        // A segment whose adapter type is unknown is logged and skipped, and the remaining configs
        // still load.
        setupSegment(segmentConfigArray[i], timeStamp);
    }

    if(traceEnabled) {
      logger.exit(112, "init");
    }
  }

  /**
   * This overload stamps with System.currentTimeMillis, while init uses Time.getCurrentTime.
   */
  private VaultSegment addSegment(VaultAdapterInternal adapter, VaultSegmentConfig config) {
    return addSegment(adapter, config, System.currentTimeMillis());
  }
  private VaultSegment addSegment(VaultAdapterInternal adapter, VaultSegmentConfig config, long timeStamp) {
    VaultSegment segment = new VaultSegment(adapter, config, timeStamp);
    // Replaces any existing entry with the same ID in both maps.
    this.segments.put(config.getObjectID(), segment);
    this.segmentConfigs.put(config.getObjectID(), config);

    return segment;
  }

  private VaultSegment setupSegment(VaultSegmentConfig config, long timeStamp) {
    final boolean traceEnabled = logger.isLogging(111);
    if(traceEnabled) {
      logger.entry(112, "setupSegment", config, new Long(timeStamp));
    }
    VaultSegment segment = null;
    // The adapter is looked up by the type string stored in the config.
    VaultAdapterInternal adapter = adapterManager.getAdapter(config.getVaultAdapterType());
    if(null != adapter) {
      segment = this.addSegment(adapter, config, timeStamp);

      if(traceEnabled) {
        logger.text(111, "setupSegment", " Added Segment:  " + config);
      }
    } else {
      // This message is logged whether or not trace is on; nothing is cached and the method
      // returns null.
      logger.message(100, "setupSegment", CredentialVaultMessages.VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2,
          new Object[] {config.getName(), config.getVaultAdapterType()}
      );
      if(traceEnabled) {

        logger.text(111, "setupSegment", "Segment " + config.getName() + " could not be loaded, the adapter type " + config.getVaultAdapterType() + " does not exist");
      }
    }

    if(traceEnabled) {
      logger.exit(112, "setupSegment", new Object[]{segment});
    }

    return segment;
  }

  public VaultSegmentConfig createSegment(String name, String description,
      VaultAdapterInternal adapter, boolean userMapped, ObjectID cpiId)
      throws DataBackendException, ConcurrentModificationException {
    final boolean traceEnabled = logger.isLogging(111);

    if(traceEnabled) {
      logger.entry(112, "createSegment", new Object[]{name, description, adapter, new Boolean(userMapped)});
    }

    // The record is stored before caching, so if createNew throws, the cache is left unchanged.
    VaultSegmentConfig config = VaultSegmentConfigImpl.createNew(name, description, adapter, userMapped, cpiId);

    // Caches the caller's adapter directly rather than looking it up by type.
    addSegment(adapter, config);

    if(traceEnabled) {
      logger.exit(112, "createSegment", new Object[]{config});
    }

    return config;
  }

  /**
   * Returns false only when the ID is neither cached nor found in the datastore.
   */
  public boolean deleteSegment(com.ibm.portal.ObjectID cpid) throws DataBackendException, ConcurrentModificationException {
    final boolean traceEnabled = logger.isLogging(111);

    if(traceEnabled) {
      logger.entry(112, "deleteSegment", cpid);
    }

    boolean success = false;

    VaultSegment segment = null;

    boolean containsKey = this.segments.containsKey(cpid);
    if(containsKey) {
      if(traceEnabled) {
        logger.text(111, "deleteSegment", "We have it in our cache, telling the Segment to delete the resources.");
      }

      segment = (VaultSegment) this.segments.get(cpid);

      VaultAdapterInternal adapter = segment.getVaultAdapter();

      // Resources are removed only for adapters that manage resources, and only those each slot
      // names that the adapter reports it contains.
      if(null != adapter && adapter.isManagingResources()) {
        CredentialSlot[] slotArray = CredentialSlot.listForSegment(cpid);

        for(int i = 0; i < slotArray.length; i++) {
          String resourceName = slotArray[i].getResourceName();

          containsKey = adapter.containsResource(resourceName);
          if(containsKey) {
            if(traceEnabled) {
              logger.text(111, "deleteSegment", " Removing resource " + resourceName);
            }

            adapter.deleteResource(resourceName);
          } else {
            if(traceEnabled) {
              logger.text(111, "deleteSegment", " Adapter does not contain resource " + resourceName + ". No action performed");
            }
          }
        }
      }

      // The record is deleted before eviction, so if delete throws, the segment stays cached.
      segment.getConfig().delete();

      this.segments.remove(cpid);
      this.segmentConfigs.remove(cpid);

      success = true;
    } else {
      // The uncached path loads the config and resolves its adapter by type, and it leaves the
      // cache untouched.
      VaultSegmentConfig config = VaultSegmentConfigImpl.retrieve(cpid);
      if(null != config) {
        if(traceEnabled) {
          logger.text(111, "deleteSegment", "We don't have it in our cache, but it is in the DB.  Telling the adapter to delete the resources");
        }

        VaultAdapterInternal adapter = adapterManager.getAdapter(config.getVaultAdapterType());

        if(null != adapter && adapter.isManagingResources()) {
          CredentialSlot[] slotArray = CredentialSlot.listForSegment(cpid);

          for(int i = 0; i < slotArray.length; i++) {
            String resourceName = slotArray[i].getResourceName();

            containsKey = adapter.containsResource(resourceName);
            if(containsKey) {
              if(traceEnabled) {
                logger.text(111, "deleteSegment", " Removing resource " + resourceName);
              }

              adapter.deleteResource(resourceName);
            } else {
              if(traceEnabled) {
                logger.text(111, "deleteSegment", " Adapter does not contain resource " + resourceName + ". No action performed");
              }
            }
          }
        }

        config.delete();

        success = true;
      }
    }

    if(traceEnabled) {
      logger.exit(112, "deleteSegment", new Boolean(success));
    }

    return success;
  }

  /**
   * Returns the internal map itself, so it reflects later additions and removals.
   */
  public Map listSegmentConfigs() {
    return this.segmentConfigs;
  }

  public VaultSegment getSegment(com.ibm.portal.ObjectID cpid) throws DataBackendException {
    final boolean traceEnabled = logger.isLogging(111);

    if(traceEnabled) {
      logger.entry(112, "getSegment", cpid);
    }

    VaultSegment segment = null;

    // The same time value is used for the age check and as the new lastUpdated.
    long currentTime = System.currentTimeMillis();
    segment = (VaultSegment) this.segments.get(cpid);
    if(null == segment) {
      if(traceEnabled) {
        logger.text(111, "getSegment", "Segment " + cpid + " not found in the cache, gonna retrieve it from persistence. . .");
      }

      // The segment is loaded and cached through setupSegment; it stays null if there is no record
      // or the adapter type is unknown.
      VaultSegmentConfig config = VaultSegmentConfigImpl.retrieve(cpid);

      if(null != config) {
        segment = this.setupSegment(config, currentTime);
      }
    } else if(!segment.isUpdating && 0 < MAX_AGE) {
      // Example: with lastUpdated 10000 and currentTime 45000, the age is 35000 > 30000, so a
      // refresh runs; at 40000 the age is exactly 30000 and the cached segment is returned.
      if(currentTime - segment.lastUpdated > MAX_AGE) {
        synchronized (segment) {
          segment.isUpdating = true;

          if(traceEnabled) {
            logger.text(111, "getSegment", "Segment " + cpid + " is stale, gonna refresh. . .");
          }

          VaultSegmentConfig config;
          try {
            config = VaultSegmentConfigImpl.retrieve(cpid);
          } catch(DataBackendException e) {
            // The flag is cleared before rethrowing so that a later call can retry the refresh.
            segment.isUpdating = false;
            throw e;
          }
          // A missing record means the segment was deleted: both maps drop it and the caller gets
          // null.
          if(null == config) {
            if(traceEnabled) {
              logger.text(111, "getSegment", "Segment " + cpid + " has been deleted, removing it from the cache");
            }

            this.segments.remove(cpid);
            this.segmentConfigs.remove(cpid);

            segment = null;
          } else {
            // Only the timestamp is renewed; the cached config and adapter are kept as they are.
            segment.lastUpdated = currentTime;
            segment.isUpdating = false;

            if(traceEnabled) {
              logger.text(111, "getSegment", "Cache hit with segment " + cpid);
            }
          }
        }
      }
    }

    if(traceEnabled) {
      logger.exit(112, "getSegment", segment);
    }

    return segment;
  }

  public VaultSegmentConfig getSegmentConfig(com.ibm.portal.ObjectID cpid) throws DataBackendException {
    VaultSegmentConfig config = null;

    // Goes through getSegment, so this may load or refresh the segment; it returns null when there
    // is no segment.
    VaultSegment segment = this.getSegment(cpid);

    if(null != segment) {
      config = segment.getConfig();
    }

    return config;
  }

}
