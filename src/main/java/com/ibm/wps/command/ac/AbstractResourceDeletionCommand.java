package com.ibm.wps.command.ac;

import com.ibm.portal.Identifiable;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.internal.AccessControlLookupManager;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;
import java.util.Map;

/**
 * Base class for commands that delete protected resources.
 */
public abstract class AbstractResourceDeletionCommand extends AbstractAccessControlCommand
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16," +
                                           " (C) Copyright Northwind Systems 2001, 2012 - All Rights reserved." +
                                           " US Government Users Restricted Rights - Use, duplication or disclosure" +
                                           " restricted by GSA ADP Schedule Contract with Northwind Systems";

   protected static Logger logger = LogManager.getLogManager().getLogger(AbstractResourceDeletionCommand.class);

   // List of resources for which the cache has to be invalidated, if not all cache entries of successors of the deleted resource should be invalidated
   protected List<? extends Identifiable> childResourcesToInvalidate = null;

   // The mode of cache invalidation when removing the protected resource and descendants
   protected DeleteResourceCacheInvalidationMode cacheInvalidationMode = null;

   // The cache invalidation threshold
   protected Integer threshold = null;

   /**
    * Creates a new instance of AbstractResourceDeletionCommand
    */
   public AbstractResourceDeletionCommand() {
      super();
      if (logger.isLogging(111)) {
         logger.entry(111, "AbstractResourceDeletionCommand", "default");
      }
      // Every constructor assigns config, and the execute methods of subclasses make all of their
      // changes through it. The three variants differ only in the argument handed to the lookup.
      this.config = AccessControlLookupManager.getAccessControlLookup().getAccessControlConfigFederator();
   }

   /**
    * Creates a new instance of AbstractResourceDeletionCommand
    * @param credData The data for Dependency Injection
    * @throws AuthorizationException
    */
   public AbstractResourceDeletionCommand(Map credData) throws AuthorizationException {
      super();
      if (logger.isLogging(111)) {
         logger.entry(111, "AbstractAccessControlCommand", credData);
      }
      // The credential map is passed unchanged to the lookup that builds config.
      this.config = AccessControlLookupManager.getAccessControlLookup().getAccessControlConfigFederator(credData);
   }

   /**
    * Creates a new instance of AbstractResourceDeletionCommand
    * @param dbDomain The database domain for Dependency Injection
    * @throws AuthorizationException
    */
   public AbstractResourceDeletionCommand(DatabaseDomain dbDomain) throws AuthorizationException {
      super();
      if (logger.isLogging(111)) {
         logger.entry(111, "AbstractAccessControlCommand", dbDomain);
      }
      // The database domain is passed unchanged to the lookup that builds config.
      this.config = AccessControlLookupManager.getAccessControlLookup().getAccessControlConfigFederator(dbDomain);
   }

   /**
    * The mode of cache invalidation when removing the resource and descendants
    * @param cacheInvalidationMode
    */
   public void setDeleteResourceCacheInvalidationMode(AbstractAccessControlCommand.DeleteResourceCacheInvalidationMode cacheInvalidationMode) {
      if (logger.isLogging(112)) {
         logger.entry(112, "setDeleteResourceCacheInvalidationMode", new Object[] { cacheInvalidationMode });
      }

      this.cacheInvalidationMode = cacheInvalidationMode;

      if (logger.isLogging(112)) {
         logger.exit(112, "setDeleteResourceCacheInvalidationMode");
      }
   }

   /**
    * List of resources for which the cache has to be invalidated.
    * Only needed if the cache should only be invalidated for successors of the deleted resource
    * @param childResourcesToInvalidate
    */
   public void setChildResourcesToInvalidate(List<? extends Identifiable> childResourcesToInvalidate) {
      if (logger.isLogging(112)) {
         logger.entry(112, "setChildResourcesToInvalidate", new Object[] { childResourcesToInvalidate });
      }

      this.childResourcesToInvalidate = childResourcesToInvalidate;

      if (logger.isLogging(112)) {
         logger.exit(112, "setChildResourcesToInvalidate");
      }
   }

   /**
    * Threshold value for cache invalidation when deleting a tree.
    */
   public void setCacheInvalidationThreshold(int cacheInvalidationThreshold) {
      if (logger.isLogging(112)) {
         logger.entry(112, "setCacheInvalidationThreshold", new Object[] { Integer.valueOf(cacheInvalidationThreshold) });
      }

      // The threshold is kept boxed so that null means "not set". This lets
      // validateCacheInvalidationMode tell a threshold of 0 apart from no threshold at all.
      this.threshold = new Integer(cacheInvalidationThreshold);

      if (logger.isLogging(112)) {
         logger.exit(112, "setCacheInvalidationThreshold");
      }
   }

   /**
    * Check if the combination of the parameters "cacheInvalidationMode", "childResourcesToInvalidate" and "threshold" is valid.
    * If the combination is valid the cacheInvalidationMode is set.
    * @throws CommandException  Exception is thrown if a parameter required by the mode is missing.
    */
   protected void validateCacheInvalidationMode() throws CommandException {
      if (logger.isLogging(112)) {
         logger.entry(112, "validateCacheInvalidationMode");
      }

      // The list is tested before the threshold. If both are set and the mode is null or
      // SPECIFIED, the threshold conflict is reported. If the mode is THRESHOLD, the mode conflict
      // is reported first.
      if (childResourcesToInvalidate != null) {
         // If the list of child resources for invalidation is not null the mode has to be SPECIFIED
         if (cacheInvalidationMode == null) {
            cacheInvalidationMode = AbstractAccessControlCommand.DeleteResourceCacheInvalidationMode.SPECIFIED;
         } else if (!AbstractAccessControlCommand.DeleteResourceCacheInvalidationMode.SPECIFIED.equals(cacheInvalidationMode)) {
            throw new IllegalArgumentException("Specification of the \"childResourcesToInvalidate\" property must be used" + " in combination with \"DeleteResourceCacheInvalidationMode.SPECIFIED\"");
         }
         if (threshold != null) {
            throw new IllegalArgumentException("The \"childResourcesToInvalidate\" and the \"threshold\"" + " property must not be used in combination");
         }
      } else if (threshold != null) {
         // If the cache invalidation threshold is not null the mode has to be THRESHOLD
         if (cacheInvalidationMode == null) {
            cacheInvalidationMode = AbstractAccessControlCommand.DeleteResourceCacheInvalidationMode.THRESHOLD;
         } else if (!AbstractAccessControlCommand.DeleteResourceCacheInvalidationMode.THRESHOLD.equals(cacheInvalidationMode)) {
            throw new IllegalArgumentException("Specification of the \"cacheInvalidationThreshold\" property" + " must be used in combination with \"DeleteResourceCacheInvalidationMode.THRESHOLD\"");
         }
      }

      // This second pass catches a mode that was set through the setter without its parameter, for
      // example SPECIFIED with a null list.
      if (AbstractAccessControlCommand.DeleteResourceCacheInvalidationMode.SPECIFIED.equals(cacheInvalidationMode)) {
         // checkParameterNotNull rejects a missing parameter
         checkParameterNotNull(childResourcesToInvalidate, "childResourcesToInvalidate");
      }
      else if (AbstractAccessControlCommand.DeleteResourceCacheInvalidationMode.THRESHOLD.equals(cacheInvalidationMode)) {
         checkParameterNotNull(threshold, "threshold");
      }
      // If cacheInvalidationMode is still null set it to the default mode
      else if (cacheInvalidationMode == null) {
         // A mode given explicitly with neither parameter set, such as DEFAULT, is kept as it is.
         // Only null is replaced.
         cacheInvalidationMode = AbstractAccessControlCommand.DeleteResourceCacheInvalidationMode.DEFAULT;
      }

      if (logger.isLogging(112)) {
         logger.exit(112, "validateCacheInvalidationMode", cacheInvalidationMode);
      }
   }

   /**
    * Overridden method of base class. Attributes are set to null.
    * If the sub-class uses more attributes it overrides this method to set the remaining attributes to null.
    */
   @Override
   public void reset() {
      // All three invalidation settings are cleared so that a reused command is validated from
      // scratch. Without this, a threshold left from an earlier run would force THRESHOLD mode and
      // conflict with a new list.
      super.reset();

      cacheInvalidationMode = null;
      childResourcesToInvalidate = null;
      threshold = null;
      userPrincipal = null;
   }
}
