/*
 * Builds a task id as the lowercase hex MD5 digest of the target path, the current time in
 * milliseconds and a process-wide counter. The method is synchronized, so two callers in the same
 * millisecond for the same path still read different counter values and get different ids. Any
 * failure is logged at debug level and rethrown as IllegalStateException.
 */
package com.ibm.websphere.personalization.publish;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.task.IPublishTaskInfo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Generates task IDs from an MD5 digest of the publish target path,
 * the current time and a running counter.
 *
 */
public class TaskIdGenerator {

    private static final String COPYRIGHT = "Licensed Materials - Property "
            + "of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, "
            + "2004 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with Example Vendor.";

    private final static Logger log = LogFactory.getLog(TaskIdGenerator.class);

    /**
     * Incremented once per generated id. After Integer.MAX_VALUE it wraps to negative values,
     * which getBytes still encodes as four bytes.
     */
    private static int s_taskIdSeed = 0;

    public static synchronized String generateTaskId(IPublishTaskInfo info) {
        try {
            byte[] id = info.getPublishTargetPath().getBytes("UTF-8");
            // The time is digested as its decimal text, not as raw bytes.
            byte[] now = new Long(System.currentTimeMillis()).toString().getBytes("UTF-8");

            MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.update(id);
            md.update(now);
            md.update(getBytes(s_taskIdSeed++));

            return toHex(md.digest());
        }
        catch(java.io.UnsupportedEncodingException e) {
            log.debug("generateTaskId", "UTF-8 not supported", e);
            throw new IllegalStateException("Can't generate task id");
        }
        catch(RuntimeException e) {
            log.debug("generateTaskId", "unable to generate task Id", e);
            throw new IllegalStateException("Can't generate task id");
        }
        catch(NoSuchAlgorithmException e) {
            log.debug("generateTaskId", "no such algorithm", e);
            throw new IllegalStateException("Can't generate task id");
        }
    }

    /**
     * Encodes the int big-endian: 258 gives {0, 0, 1, 2}, and -1 gives four 0xFF bytes.
     */
    private static byte [] getBytes(int iValue) {
        int ix = 0;
        byte[] b = new byte[4];
        for (int i = 24; i >= 0; i -= 8) {
            byte bb = (byte) (0xFF & (iValue >> i));
            b[ix++] = bb;
        }
        return b;
    }

    /**
     * Writes two lowercase hex digits per byte, so a 16-byte MD5 digest gives 32 characters.
     * Masking with 0xff turns byte -1 into ff, and a single digit such as a for 10 is padded to
     * 0a.
     */
    public static String toHex(byte[] buf) {
        StringBuffer buffer = new StringBuffer();
        String s = null;
        for (int i = 0; i < buf.length; i++) {
            s = Integer.toHexString(0xff & buf[i]);
            if (s.length() < 2)
                buffer.append('0');
            buffer.append(s);
        }
        return buffer.toString();
    }
}
