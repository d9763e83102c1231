/*
 * Shares string keys, default codec names and one runtime context among the output mediator
 * classes that implement this interface or read it statically.
 */
package com.ibm.wps.state.outputmediators;

/**
 * Constants used by {@link OutputMediatorFactoryImpl}.
 */
public interface Constants
{
    public static final String CODEC = "codec";

    public static final String MARKUP_SEPARATOR = ".";

    /**
     * The key is built from the factory class's fully qualified name plus a fixed suffix, so it
     * changes if that class is renamed or moved.
     */
    public static final String URL_NORMALIZATION_XSL_FILE_KEY =
        OutputMediatorFactory.class.getName() + ".normalization_xsl_file";

    public static final String DEFAULT_CODEC_KEY = "defaultcodec";

    public static final String DEFAULT_BASE_CODEC = "c0";

    public static final String DEFAULT_DELTA_CODEC = "dl2";

    public static final String DEFAULT_DELTA_SUB_CODEC = "d0";

    /**
     * When this value is given as the second token of a codec property, DPROutputMediatorFactory
     * sets no delta codec.
     */
    public static final String NO_DELTA_CODEC = "none";

    public final static String DPR_PROPERTY_PREFIX = "dpr.";

    /**
     * A dummy runtime context.
     */
    public final static OutputMediatorFactory.RuntimeContext NULL_RUNTIME_CONTEXT = new RuntimeContextImpl(null, null);

    public static final String FRIENDLY_OUTPUTMEDIATOR_FACTORY = 
        "com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory";
}
