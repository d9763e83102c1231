package com.ibm.wps.datastore.id;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.time.Time;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.util.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * A TransientObjectID is an ObjectID of an object that is not persistently stored to
 * the database, a "transient" object.
 */
public class TransientObjectID implements ObjectID, Serializable {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind Software, " +
    "5724-E76, 5724-E77, and 5655-M44, " +
    "(C) Copyright Northwind Software 2001, 2005 " +
    "- All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /**
     * Same lookup pattern; textual order puts this before the static block below, which needs the
     * logger to report failures.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(TransientObjectID.transientObjectIDClass == null
        ? (transientObjectIDClass = classForName("com.ibm.wps.datastore.id.TransientObjectID"))
        : TransientObjectID.transientObjectIDClass);

    /* This is created as a Byte array of this length */
    public static final int BYTE_REPRESENTATION_LENGTH = 16;

    /* The IP address of this host */
    private static final byte[] localIPAddress;

    /* The PID of this process */
    private static final short localProcessID;

    /* ********** Static initializer ********* */
    static {
        byte[] tmpIPAddress = null;
        try {
            /*
             * Get the IP address from the operating system.
             */
            tmpIPAddress = InetAddress.getLocalHost().getAddress();
            if (tmpIPAddress.length > 4) {
                // Fold longer addresses into the 4-byte address field of the byte form.
                byte[] folded = new byte[4];
                for (int i = 0; i < tmpIPAddress.length; i++) {
                    folded[i % 4] ^= tmpIPAddress[i];
                }
                tmpIPAddress = folded;
            }
        } catch (UnknownHostException uhx) {
            /*
             * Couldn't get the IP address - log the fact and generate
             * one of our own.
             */
            if (logger.isLogging(101)) {
                logger.message(101,"<static initializer>",
                        DataStoreMessages.HOST_NAME_UNKNOWN_2,
                        new Object[] {uhx.getClass().getName(), uhx.getMessage() });
            }
            // The fallback has 4 bytes to match the 4-byte address field of the byte form.
            tmpIPAddress = new byte[4];
            for (int i=0; i<tmpIPAddress.length; i++) {
                tmpIPAddress[i] = (byte) (java.lang.Math.random()*256);
            }
        }
        localIPAddress = tmpIPAddress;

        // Default kept when the lookup below fails: the current time in milliseconds as text.
        String processIDAsString = Long.toString(System.currentTimeMillis());
        try {
            /*
             * Get the process ID using reflection, as the helper class
             * may not be available.
             */
            Class wsRasHelper = Class.forName("com.ibm.ejs.ras.RasHelper");
            // Null parameter types select the no-argument method; the null target in invoke
            // requires it to be static.
            Method getProcessId = wsRasHelper.getMethod("getProcessId", null);
            processIDAsString = (String)getProcessId.invoke(null, null);
        } catch (Throwable exc) {
            /*
             * Couldn't get the process ID - log the fact and use
             * a value based on the current time.
             */
            if (logger.isLogging(101)) {
                logger.message(101,"<static initializer>",
                        DataStoreMessages.PROCESS_ID_COULD_NOT_BE_RETRIEVED_2,
                        new Object[] {exc.getClass().getName(), exc.getMessage()});
            }
        }
        // Only a 16-bit hash of the process ID text is kept, so different processes can share a
        // value.
        localProcessID = (short)(processIDAsString.hashCode() & 0xFFFF);
    }

    /* A counter value which is increased for each new TransientObjectID that is created */
    private static short counter = 0;

    // ********** Member variables ***********

    // The IP address of the host that created this TransientObjectID
    private byte[] myIPAddress = new byte[4];
    // The PID of the process that created this TransientObjectID
    private short myProcessID;
    // a value which is increased for each new TransientObjectID created
    private short myCounter;
    // The creation time, truncated to an int for a smaller byte representation.
    private int myTimestamp;
    // the resource type of the resource identified by this TransientObjectID
    private ResourceType myResourceType;

    private int myLpid;

    // The String representation of this oid
    private String toString;

    // The String local representation of this oid
    private String localString;

    /** Creates a new TransientObjectID for the local host and process, using the
     * LPID of the current virtual portal.
     * @param resType The resource type of the referenced resource.
    */
    public TransientObjectID(ResourceType resType) {
        myResourceType = resType;
        myIPAddress = localIPAddress;
        myProcessID = localProcessID;
        // The cast keeps only the low 32 bits of the time value.
        myTimestamp = (int)Time.getCurrentTime();
        // Post-increment, so the first ID in a JVM gets 0. The short wraps from 32767 to -32768,
        // after which distinct IDs in one process also depend on the timestamp differing.
        synchronized (TransientObjectID.class) {
            myCounter = counter++;
        }
        // Taken from the current virtual portal; the two-argument constructor overwrites it
        // afterwards.
        myLpid = VirtualPortalMapping.getLPID();
    }

    /** Creates a new TransientObjectID for the local host and process with the given LPID.
     * @param resType The resource type of the referenced resource.
     * @param lpid The LPID of the logical partition in which the referenced resource is located.
    */
    public TransientObjectID (ResourceType resType, int lpid) {
        this(resType);
        myLpid = lpid;
    }

    /** Creates a TransientObjectID from its parts, using the LPID of the current virtual portal.
     * @param resType The resource type of the referenced resource.
    */
    TransientObjectID(ResourceType resType, byte[] newIPAddress, short newProcessID, int newTimestamp, short newCounter) {
        // The array is stored, not copied, so later changes by the caller show through.
        myIPAddress = newIPAddress;
        myProcessID = newProcessID;
        myResourceType = resType;
        myTimestamp = newTimestamp;
        myCounter = newCounter;
        myLpid = VirtualPortalMapping.getLPID();
    }

    /** Creates a TransientObjectID from its parts with the given LPID.
     * @param resType The resource type of the referenced resource.
     * @param lpid The LPID of the logical partition in which the referenced resource is located.
    */
    TransientObjectID (ResourceType resType, int lpid, byte[] newIPAddress, short newProcessID, int newTimestamp, short newCounter) {
        this (resType, newIPAddress, newProcessID, newTimestamp, newCounter);
        myLpid = lpid;
    }

    /** Creates a TransientObjectID from its byte representation.
     * @param resType The resource type of the referenced resource.
     * @param encodedData The byte representation as created by getBytes.
    */
    public TransientObjectID (ResourceType resType, byte[] encodedData) {
        // encodedData must hold at least 16 bytes in the layout written by getBytes, and the
        // offsets 0, 4, 8, 10 and 14 used here must match it. Shorter input throws
        // ArrayIndexOutOfBoundsException.
        myResourceType = resType;
        int offset = 0;
        myLpid = readIntFromByteArray(encodedData, offset);
        // advance the offset pointer
        offset += 4;
        // Fills the 4-byte array created by the field initializer in place.
        for (int i = 0; i<myIPAddress.length; i++) {
            myIPAddress[i] = encodedData[i+offset];
        }
        offset += myIPAddress.length;
        myProcessID = readShortFromByteArray(encodedData, offset);
        offset += 2;
        myTimestamp = readIntFromByteArray(encodedData, offset);
        offset += 4;
        myCounter = readShortFromByteArray(encodedData, offset);
    }

    // ------------
    // Interface Implementations
    // ------------

    /** From the interface ObjectID.
     * Return the type of the referenced resource.
     * @return The ObjectType of the referenced resource.
    */
    public ObjectType getObjectType() {
        return getResourceType();
    }


    /** From the interface ObjectID.
     * Return the resource type of the referenced resource.
     * @return The ResourceType of the referenced resource.
    */
    public ResourceType getResourceType() {
        return myResourceType;
    }


    /** From the interface ObjectID.
     * Return this ObjectID itself.
     * @return this ObjectID
    */
     public ObjectID getObjectID() {
        return this;
    }

    /** From the interface ObjectID.
     * Return the unique name of the resource this ObjectID refers to. Currently,
     * this method returns null.
     * @return null.
    */
    public String getUniqueName() {
    // We currently don't use the unique name of a resource, its resource type
    // determines all.
        return null;
    }

    /** From the Interface ObjectID.
     * Returns the logical partition identifier for this ObjectID in int representation.
     * @return The int LPID.
     */
    public int getLPID() {
       return myLpid;
    }

    // Writes a short into the byte array in BigEndian format (MSByte first)
    private void addShortToByteArray(short value, byte[] array, int pos) {
        // The cast keeps the low 8 bits, so >>> versus >> makes no difference here.
        array[pos+0] = (byte)(value>>>8);
        array[pos+1] = (byte)(value);
    }

    // Writes an integer into the byte array in BigEndian format (MSByte first)
    private void addIntToByteArray(int value, byte[] array, int pos) {
        array[pos+0] = (byte)(value>>>24);
        array[pos+1] = (byte)(value>>>16);
        array[pos+2] = (byte)(value>>>8);
        array[pos+3] = (byte)(value);
    }

    private static short readShortFromByteArray(byte[] array, int pos) {
        // The masks remove the sign extension from byte promotion. Example: bytes 0x01 and 0xFF
        // give 0x01FF; without the mask, 0xFF becomes -1 and sets every bit.
        return (short)(
                   (0xFF00 & (array[pos+0]<<8)) |
                   (0x00FF & (array[pos+1]))
              );
    }

    private static int readIntFromByteArray(byte[] array, int pos) {
        // Same masking as readShortFromByteArray, for four bytes.
        return (int)(
                   (0xFF000000 & (array[pos+0]<<24)) |
                   (0x00FF0000 & (array[pos+1]<<16)) |
                   (0x0000FF00 & (array[pos+2]<<8))  |
                   (0x000000FF & (array[pos+3]))
               );
    }

    // get the byte representation of this TransientObjectID
    // the representation itself consists of the following 16 bytes (big endian)
    // 4 byte LPID
    // 4 byte IP
    // 2 byte PID
    // 4 byte timestamp
    // 2 byte counter
    private byte[] getBytes() {
        // Offsets: LPID 0-3, IP 4-7, PID 8-9, timestamp 10-13, counter 14-15.
        byte[] result = new byte[BYTE_REPRESENTATION_LENGTH];
        int offset = 0;

        addIntToByteArray(myLpid, result, offset);
        offset += 4;

        for (int i = 0; i<myIPAddress.length; i++) {
            result[i+offset] = myIPAddress[i];
        }
        offset += myIPAddress.length;

        addShortToByteArray(myProcessID, result, offset);
        offset += 2;

        addIntToByteArray(myTimestamp, result, offset);
        offset += 4;

        addShortToByteArray(myCounter, result, offset);
        offset += 2;

        return result;
    }

    /** From the interface ObjectID.
     * Return the String representation of the TransientObjectID that is
     * used to write it to the database.
     * Use the method read(String) to create a TransientObjectID based on
     * this String representation.
     * @return String the String that represents this TransientObjectID.
    */
    public String writeLocal() {
        if (localString == null) {
            StringBuffer sb = new StringBuffer(25);
            // Form is the resource type in base 32, 't', then 26 base 32 digits for the 16 bytes.
            // The alphabet has no lowercase letters, so 't' occurs only as the delimiter.
            ObjectIDUtils.encode(sb, myResourceType.intValue());
            // Must equal ObjectIDUtils.TRANSIENT_OID_DELIMITER, which read splits on.
            sb.append('t');
            ObjectIDUtils.encode(sb, this.getBytes());
            localString = sb.toString();
        }
        return localString;
    }

    /** From the interface ObjectID.
     * This method creates a new TransientObjectID based upon the String
     * representation obtained through the writeLocal method.
     * @param serializedOID the String representation obtained through the writeLocal method.
     * @return ObjectID the new representation of ObjectID. If the String value passed
     * does not represent an ObjectID, null is returned.
    */
    public static TransientObjectID read(String serializedOID) {

        TransientObjectID result = null;

        /* Given object ID-String could be a serialized persistent object ID
         * or an invalid String.
         * Make sure, this String is a serialized transient object ID-String.
         */
        if (StringUtils.countOccurrences(serializedOID, ObjectIDUtils.TRANSIENT_OID_DELIMITER, 0) == 1) {
            // A leading or trailing 't' still passes the check but leaves a single token, so the
            // second nextToken throws NoSuchElementException, which gives null like any other
            // invalid input.
            try {
            StringTokenizer tokenizer = new StringTokenizer(serializedOID, ObjectIDUtils.TRANSIENT_OID_DELIMITER_STR, false);
            // decode values from tokenizer
            ResourceType type = ResourceType.fromInt(ObjectIDUtils.decodeInt(tokenizer.nextToken()));
            byte[] identifyingData = new byte[TransientObjectID.BYTE_REPRESENTATION_LENGTH];
            // The return value is ignored; decode fills identifyingData in place. Too few digits
            // leave trailing bytes zero, too many throw IllegalArgumentException.
            ObjectIDUtils.decode(tokenizer.nextToken(), identifyingData);

            /* Instantiate a new TransientObjectID with decoded values.   */
            result = new TransientObjectID(type, identifyingData);
            } catch (RuntimeException e) {
                result = null;
            }

        }
        return result;
    }

    /** From the interface ObjectID.
     * Returns a String representation for this ObjectID. The return value is
     * meant for debugging purposes. The String value used to write
     * this ObjectID to the database is obtained through the method writeLocal.
     * @return String.
    */
    public String toString() {
        if (toString == null) {
            StringBuffer buf = new StringBuffer(30);
            buf.append(this.writeLocal());
            buf.append(" [").append(myResourceType).append(":").append(Arrays.toString(myIPAddress)).append(":").append(myProcessID).append(":").append(myTimestamp).append(":").append(myCounter).append("]");
            toString = buf.toString();
        }
        return toString;
    }

    /** From the interface ObjectID.
     * Compares the passed object to this one and returns true if both have
     * the same resource type, IP address, process ID, counter and timestamp.
     * @param obj the object to be compared to this ObjectID.
     * @return true if the given ObjectID references the same resource as this one, else false.
    */
    public boolean equals(Object obj) {
        if (obj instanceof TransientObjectID) {
            TransientObjectID test = (TransientObjectID) obj;
            // The LPID is not compared, so IDs that differ only in LPID are equal.
            return
                myResourceType.equals(test.myResourceType) &&
                Arrays.equals(myIPAddress, test.myIPAddress) &&
                myProcessID == test.myProcessID &&
                myCounter == test.myCounter &&
                myTimestamp == test.myTimestamp;
        }
        return false;
    }

    /** From the interface ObjectID.
     * Returns a hash value for this ObjectID.
     * @return a hash value.
    */
    public int hashCode() {
        // Uses only fields that equals compares, so equal IDs hash alike. Example: counter 3 and
        // timestamp 5 give 0x30005.
        return ((int)myCounter << 16) ^ (int)myTimestamp;
    }

    /**
     * Loads the class of the given name; used to obtain the logger.
     */
    static Class classForName(String className) {

        try {

            return Class.forName(className);

        } catch (ClassNotFoundException e) {
            // Rethrown as an Error because this runs from a static initializer, which cannot throw
            // checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Class variable for caching.
     */
    static Class transientObjectIDClass;
}
