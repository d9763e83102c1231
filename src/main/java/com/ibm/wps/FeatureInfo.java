package com.ibm.wps;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

/**
 * <p>
 * The <code>FeatureInfo</code> abstract class defines the
 * metadata for the {@link com.ibm.wps.FeatureInfo.FeaturePack}
 * class.
 * </p>
 */
public abstract class FeatureInfo {

    private final static String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users "
                    + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
                    + "Schedule Contract with IBM Corp.";

    /**
     * <p>
     * The default logger for the class.
     * </p>
     */
    private static final Logger logger =
            LogManager.getLogManager().getLogger(FeatureInfo.class);

    /**
     * <p>
     * The singleton instance of this class.
     * </p>
     */
    private static FeatureInfo INSTANCE = null;

    /**
     * <p>
     * Static factory method for retrieving the singleton
     * instance of this class.
     * </p>
     *
     * @return
     *  a {@link com.ibm.wps.FeatureInfo} object.
     */
    public static FeatureInfo getInstance() {
        if (INSTANCE == null) {
            // Lazy loading of the implementation.
            try {
                // Loaded by name, so this class needs no compile-time link to the implementation,
                // which must have an accessible no-argument constructor.
                INSTANCE =
                        (FeatureInfo) Class.forName(
                                "com.ibm.wps.FeatureInfoImpl")
                                .newInstance();
            } catch (Exception ex) {
                // Any failure, including a wrong type caught by the cast, leaves INSTANCE null, so
                // the next call tries the load again.
                throw new IllegalStateException(ex);
            }
        }

        return INSTANCE;
    }

    /**
     * <p>
     * Retrieve the set of feature packs that are deployed into this
     * application.
     * </p>
     *
     * @return
     *  a {@link java.util.Collection} of {@link com.ibm.wps.FeatureInfo.FeaturePack}
     *  objects.
     */
    public abstract Collection<FeaturePack> getFeaturePacks();

    /**
     * <p>
     * A <code>FeaturePack</code> models the metadata for a
     * aggregation of related functionality that has been deployed
     * into this application.
     * </p>
     */
    public static class FeaturePack {

        /**
         * <p>
         * The unique feature pack ID.
         * </p>
         */
        private final String id;

        /**
         * <p>
         * The feature pack name.
         * </p>
         */
        private final String name;

        /**
         * <p>
         * The feature pack version.
         * </p>
         */
        private final String version;

        /**
         * <p>
         * The build date of this feature pack.
         * </p>
         */
        private final String buildDate;

        /**
         * <p>
         * The build level of this feature pack.
         * </p>
         */
        private final String buildLevel;

        /**
         * <p>
         * Construct a new <code>FeaturePack</code> instance with the
         * given metadata.
         * </p>
         *
         * @param id the ID.
         * @param name the name.
         * @param version the version.
         * @param buildDate the build date.
         * @param buildLevel the build level.
         */
        public FeaturePack(final String id, final String name,
                final String version, final String buildDate, final String buildLevel) {
            // Values are stored without checks; null is accepted and prints as "null" in toString.
            super();
            this.id = id;
            this.name = name;
            this.version = version;
            this.buildDate = buildDate;
            this.buildLevel = buildLevel;
        }

        /**
         * <p>
         * Retrieve the ID of this {@link FeaturePack}.
         * </p>
         *
         * @return
         *  a <code>String</code>.
         */
        public String getID() {
            return (this.id);
        }

        /**
         * <p>
         * Retrieve the name of this {@link FeaturePack}.
         * </p>
         *
         * @return
         *  a <code>String</code>.
         */
        public String getName() {
            return (this.name);
        }

        /**
         * <p>
         * Retrieve the version of this {@link FeaturePack}.
         * </p>
         *
         * @return
         *  a <code>String</code>.
         */
        public String getVersion() {
            return (this.version);
        }

        /**
         * <p>
         * Retrieve the build date of this {@link FeaturePack}.
         * </p>
         *
         * @return
         *  a <code>String</code>.
         */
        public String getBuildDate() {
            return (this.buildDate);
        }

        /**
         * <p>
         * Retrieve the build level of this {@link FeaturePack}.
         * </p>
         *
         * @return
         *  a <code>String</code>.
         */
        public String getBuildLevel() {
            return (this.buildLevel);
        }

        /**
         * <p>
         * Retrieve a human readable string for this feature
         * pack.
         * </p>
         *
         * @return
         *  a <code>String</code>.
         */
        public String toString() {
            // Fifty is only a starting capacity; the builder grows for longer values.
            final StringBuilder buffer = new StringBuilder(50);

            // Format is "name version (id level date)", for example "Pack 1.0 (p1 b7 d3)".
            buffer
                    .append(getName())
                    .append(' ')
                    .append(getVersion())
                    .append(" (")
                    .append(getID())
                    .append(' ')
                    .append(getBuildLevel())
                    .append(' ')
                    .append(getBuildDate())
                    .append(')');

            return (buffer.toString());
        }
    }

}
