package com.ibm.portal;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.util.StringUtils;

import javax.xml.namespace.QName;

/**
 * PortalPublicRenderParameter describing the {@code show tools} state in an {@link RI286PublicRenderParameter RI286PublicRenderParameter}.
 *
 */
public enum SHOW_TOOLS implements Functional.SerializerProvider<SHOW_TOOLS, String> {

	/**
	 * Hide all tools.
	 */
	HIDE,
    /**
     * Show all tools.
     */
    SHOW;

	/**
	 * {@inheritDoc QNameProvider#QNAME}.
	 */
	public final static QName                                  QNAME        = PortalPublicRenderParameters.QNAME_SHOW_TOOLS;
	/**
	 * A simple thread-safe serializer, marshalling to and deserializing from {@link String strings}.
	 */
	public final static Functional.Serializer<SHOW_TOOLS,String>         serializer   = Functional.serializer (
        new Functional.UnaryOperator<SHOW_TOOLS,String> () {
            public String unFct ( final SHOW_TOOLS p ) {
                // Only SHOW becomes "true"; HIDE, and a null argument, become "false".
                return SHOW == p ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
            }
        },
        new Functional.UnaryOperator<String,SHOW_TOOLS> () {
            public SHOW_TOOLS unFct ( final String p ) {
                final Boolean b = StringUtils.booleanOf(p);
                // A null result or false gives HIDE, so "false" round-trips to HIDE and anything
                // not read as true hides the tools.
                return null != b && b.booleanValue() ? SHOW : HIDE;
            }
        }
    );
	/**
	 * {@inheritDoc SerializerProvider#getDeserializer}.
	 */
	public final static Functional.UnaryOperator<? super String,? extends SHOW_TOOLS>  valueOf      = serializer.getDeserializer();

	/**
	 * {@inheritDoc SerializerProvider#getSerializer}.
	 */
	@Override
    public Functional.UnaryOperator<? super SHOW_TOOLS,? extends String> getSerializer () {
        // Hands out the shared serializer's function rather than creating a new one per call.
        return serializer.getSerializer();
    }

}
