package com.ibm.workplace.wcm.api.extensions.syndication;

import com.ibm.workplace.wcm.util.bind.annotation.XSSimple;

/**
 * The update type for the Subscriber to perform.
 */
@XSSimple
public enum UpdateType
{
   /**
    * A standard update includes only the changes, each change within the update is applied to the subscriber
    */
   UPDATE,
   /**
    * Rebuilds the subscriber library.
    */
   REBUILD,
   /**
    * Rebuilds the subscriber library from the source library and preserves any content items that are in use on the subscriber.
    */
   REBUILD_WITH_MIRROR,
   /**
    * Edition update.
    */
   EDITION
}
