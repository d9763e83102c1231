/*
 * Checks transient object IDs: one written with writeLocal reads back as the very same instance,
 * with the same object type and written form. Two IDs made alike still differ, and strings not in
 * the transient form read as null.
 */
package com.ibm.wps.datastore.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.portal.ObjectTypeConstants;

import org.junit.Test;

public class TransientObjectIDTest {

    @Test
    public void aWrittenTransientIdReadsBackAsTheSameId() {
        TransientObjectID id = new TransientObjectID(ObjectTypeConstants.CONTENT_NODE.getType(), null);
        String written = id.writeLocal();

        TransientObjectID read = TransientObjectID.read(written);

        assertSame(id, read);
        assertEquals(ObjectTypeConstants.CONTENT_NODE.getType(), read.getObjectType());
        assertEquals(written, read.writeLocal());
    }

    @Test
    public void eachNewTransientIdIsDistinctAndOnlyTheTransientFormIsRead() {
        TransientObjectID first = new TransientObjectID(ObjectTypeConstants.THEME.getType(), null);
        TransientObjectID second = new TransientObjectID(ObjectTypeConstants.THEME.getType(), null);

        // Both have the same type and a null second argument, yet they are neither equal nor
        // written alike.
        assertFalse(first.equals(second));
        assertFalse(first.writeLocal().equals(second.writeLocal()));
        // This string is not in the transient form, so read answers null instead of an ID.
        assertNull(TransientObjectID.read("ZJ_305A2RS8OAQKN5IJDLFVCG7U20"));
    }

    @Test
    public void aStringEndingInTheDelimiterReadsAsNoId() {
        assertNull(TransientObjectID.read("Z6t"));
    }
}
