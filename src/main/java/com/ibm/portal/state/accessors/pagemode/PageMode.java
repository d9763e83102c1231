package com.ibm.portal.state.accessors.pagemode;

import com.ibm.portal.PortalPublicRenderParameters;
import com.ibm.utilities.collections.enums.Enums;
import com.ibm.utilities.collections.stl.Functional;

import javax.xml.namespace.QName;

/**
 * Constants for the supported portal page modes, EDIT, HELP, INFO.
 */
public enum PageMode implements Functional.SerializerProvider<PageMode, String>
{
    /** EDIT mode. */
    EDIT,

    /** HELP mode. */
    HELP,

    /** INFO mode. */
    INFO;


    /**
     * The QName of the page mode public render parameter, see {@link PortalPublicRenderParameters#QNAME_PAGE_MODE}.
     */
    public static final QName QNAME = PortalPublicRenderParameters.QNAME_PAGE_MODE;

    
    /**
     * Case insensitive serializer mapping {@code PageMode} values to strings.
     */
    public final static Functional.Serializer<PageMode, String> serializer = Enums.caseInsensitiveSerializer(PageMode.class);

    
    /**
     * Deserializer mapping strings to {@code PageMode} values.
     */
    public final static Functional.UnaryOperator<? super String, ? extends PageMode> valueOf = serializer.getDeserializer();

    
    /* (non-Javadoc)
     * @see com.ibm.utilities.collections.stl.Functional.SerializerProvider#getSerializer()
     */
    @Override
    public Functional.UnaryOperator<? super PageMode, ? extends String> getSerializer()
    {
        // Every constant returns the same function from the shared static serializer. Serializing
        // through an instance and through the static field therefore always gives the same string.
        return serializer.getSerializer();
    }
}
