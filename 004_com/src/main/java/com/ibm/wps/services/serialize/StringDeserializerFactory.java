package com.ibm.wps.services.serialize;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.Deserializer;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.services.ServicesMessages;

/**
 * Reads successive '#'-delimited object IDs from one string. pos marks the start of the next token
 * and becomes -1 once the last token is read.
 */
class StringDeserializerFactory
    implements DeserializerFactory, ObjectID.Deserializer
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    StringDeserializerFactory(String s, int pos)
	{
        super();
        this.s = s;
        this.pos = pos;
    }

    public Deserializer getDeserializer(Class deserializerType)
	{
        if (deserializerType.isInstance(this)) {
            return this;
        } else {
            throw new IllegalArgumentException(this.getClass().getName() + " defines no deserializer for " + deserializerType);
        }
    }

    /**
     * Provides an oid from the open input stream.
     *
     * @return ObjectID an oid from the open input stream.
     *
     * @throws SerializationException if the input is exhausted or the next
     *    token in the input stream does not describe a valid ObjectID
     */
    public ObjectID readObjectID() throws SerializationException
	{
		// A negative pos means the previous call consumed the last token.
		if (pos < 0) throw new SerializationException(ServicesMessages.DESERIALIZATION_END_OF_INPUT_1, new Object[] { s }, null);
		// The search starts at pos + 1 to skip the '#' at the start of the current token, so each
		// token keeps its own leading '#'. For "#a#b" at pos 0: k = 2 and the token is "#a". The
		// next call gives "#b" and pos -1.
		int k = s.indexOf('#', pos + 1);
		String oid = k < 0 ? s.substring(pos) : s.substring(pos, k);
		ObjectID result = null;
		try {
			result = com.ibm.wps.util.ObjectID.read(oid);
		} catch (IllegalArgumentException ex) {
			throw new SerializationException(ServicesMessages.DESERIALIZATION_INVALID_FORMAT_2, new Object[] { "ObjectID", oid }, null);
		}
		// pos moves only after a successful parse, so a format error leaves the position
		// unchanged.
		pos = k;
		return result;
    }

    public boolean validObjectID()
	{
        // Returns true whatever input remains.
        return true;
    }

    private int pos;
    private final String s;
}
