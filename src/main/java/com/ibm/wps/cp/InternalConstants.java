package com.ibm.wps.cp;

/**
 * This interface defines some portal internal keys.
 */
public interface InternalConstants {

   /**
    * Metadata property used to disable tagging.
    */
   public static final String METADATA_KEY_IS_TAGGING_DISABLED = "com.ibm.portal.cp.tagging.isTaggingDisabled";

   /**
    * Metadata property used to disable rating.
    */
   public static final String METADATA_KEY_IS_RATING_DISABLED = "com.ibm.portal.cp.rating.isRatingDisabled";

   /**
    * Prefix marking internal tag names.
    */
   public static final String TAGNAME_PREFIX_MAGIC_FILTER = "com.ibm.portal";
}
