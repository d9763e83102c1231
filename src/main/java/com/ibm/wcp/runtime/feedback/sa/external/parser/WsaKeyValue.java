/*
 * Represents one key/value entry as raw bytes and compares or prints it. equals handles four null
 * patterns: key and value set on both sides, all four null, only the values null on both sides, or
 * only the keys null on both sides. Any other mix is unequal. toString decodes the bytes as UTF-8
 * for display. main is a standalone self-test that runs equals through twelve cases covering
 * nulls, lengths and byte content.
 */
package com.ibm.wcp.runtime.feedback.sa.external.parser;

import java.io.UnsupportedEncodingException;

public class WsaKeyValue
{
    /**
     * Raw key bytes. May be null, and equals and toString treat a null key as its own state.
     */
    public byte[] key;

    /**
     * Declared as Object, but equals and toString cast it to byte[], so storing any other type
     * makes them throw ClassCastException.
     */
    public Object value;

    public int valueType;
    public static final int VTYPE_LONG = 0;
    public static final int VTYPE_STRING = 0;

    // The equals method assumes the value of the object from which it is called
    // (kv1) and the value of the object passed to it (kv2) are both byte arrays.

    public boolean equals(WsaKeyValue kv)
    {
        // both items are non-null
        boolean rc = false;

        // This overloads Object.equals rather than overriding it, so callers or collections
        // holding an Object reference do not reach it. A null kv throws NullPointerException on
        // every path, because each branch's test dereferences kv once its earlier conditions pass.
        if ((this.key != null) && (this.value != null) && (kv.key != null) && (kv.value != null))
        {
            // Both values are cast before any length test, so a value that is not a byte[] throws
            // here.
            byte[] bvalue = (byte[])value;
            byte[] bkvvalue = (byte[])kv.value;

            // Arrays of different sizes return false without any byte loop. For example, values
            // "def" and "defg" are 3 and 4 bytes long.
            if ((key.length != (kv.key).length) || (bvalue.length != bkvvalue.length))
            {
                // if the lengths differ, then the objects aren't equal
                // don't do any more work
                return false;
            }
            // compare key values
            for (int i = 0; i < key.length; i++)
                if (key[i] != kv.key[i])
                {
                    // if two bytes differ then the objects aren't equal
                    // don't do any more work
                    return false;
                }
            // compare byte values
            for (int i = 0; i < bvalue.length; i++)
                if (bvalue[i] != bkvvalue[i])
                {
                    // if two bytes differ then the objects aren't equal
                    // don't do any more work
                    return false;
                }

            // if he makes this far, then the objects are equal
            rc = true;
        }
        else if ((value == null) && (key == null) && (kv.value == null) && (kv.key == null))
        {
            // both items are null
            rc = true;
        }
        else if ((value == null) && (kv.value == null) && (kv.key != null) && (key != null))
        {
            // both values are null
            // compare key fields
            if (key.length == kv.key.length)
            {
                // Reached only when both values are null and both keys are set. Keys "abc" and
                // "abc" give true.
                for (int i = 0; i < key.length; i++)
                    if (key[i] != kv.key[i])
                        return false;
            }
            else
                // if lengths differ, return not equal
                return false;

            // return equal.
            rc = true;
        }
        else if ((key == null) && (kv.key == null) && (kv.value != null) && (value != null))
        {
            // both keys are null
            // compare value fields
            byte[] bvalue = (byte[])value;
            byte[] bkvvalue = (byte[])kv.value;

            // Mirror of the key-only branch: both keys are null, so only the value bytes decide.
            // Values "def" and "def" give true.
            if (bvalue.length == bkvvalue.length)
            {
                for (int i = 0; i < bvalue.length; i++)
                    if (bvalue[i] != bkvvalue[i])
                        return false;
            }
            else
                // lengths are different
                return false;

            // return equal.
            rc = true;
        }
        // else not equal

        return rc;
    }

    /**
     * Decodes key and value with the UTF8 charset name and prints the literal null for a missing
     * side. For example, key "abc" with a null value gives "key = abc, value = null".
     */
    public String toString()
    {
        try
        {
            if ((key == null) && (value == null))
            {
                return "key = null, value = null";
            }
            else
            if (key == null)
            {
                return "key = null, value = " + new String((byte[])value, "UTF8");
            }
            else
            if (value == null)
            {
                return "key = " + new String(key, "UTF8") + ", value = null";
            }
            else
            {
                return "key = " + new String(key, "UTF8") + ", value = " + new String((byte[])value, "UTF8");
            }
        }
        catch (UnsupportedEncodingException e)
        {
        }
        // Reached only if the charset name is rejected; the caller then receives null instead of a
        // string.
        return null;
    }

    /**
     * kv1 and kv2 are reused and mutated between cases, so each case depends on the fields left by
     * the previous one. A case with an unexpected result dumps the stack and prints its number,
     * and the run continues.
     */
    public static void main(String args[])
    {
        try
        {
            // tests equals() method
            WsaKeyValue kv1 = new WsaKeyValue();
            WsaKeyValue kv2 = new WsaKeyValue();

            // d1
            kv1.key = null;
            kv1.value = null;
            kv2.key = null;
            kv2.value = null;
            if (!kv1.equals(kv2))
            {
                Thread.dumpStack();
                System.out.println("1 Terminated early");
            }
            // d2
            kv1.key = (new String("abc")).getBytes();
            // kv1 now has key "abc" and a null value while kv2 is all null. No branch of equals
            // matches this mix, so false is expected.
            if (kv1.equals(kv2))
            {
                Thread.dumpStack();
                System.out.println("2 Terminated early");
            }
            // d3
            kv1.key = null;
            kv1.value = (new String("def")).getBytes();
            if (kv1.equals(kv2))
            {
                Thread.dumpStack();
                System.out.println("3 Terminated early");
            }
            // d4
            kv2.value = (new String("def")).getBytes();
            // Both keys are null and both values are "def", so the value-only branch returns true.
            if (!kv1.equals(kv2))
            {
                Thread.dumpStack();
                System.out.println("4 Terminated early");
            }
            // d5
            kv2.value = (new String("defg")).getBytes();
            if (kv1.equals(kv2))
            {
                Thread.dumpStack();
                System.out.println("5 Terminated early");
            }
            // d6
            kv1.value = null;
            kv2.value = null;
            kv1.key = (new String("abc")).getBytes();
            kv2.key = (new String("abc")).getBytes();
            if (!kv1.equals(kv2))
            {
                Thread.dumpStack();
                System.out.println("6 Terminated early");
            }
            // d7
            kv1.value = (new String("def")).getBytes();
            kv2.value = null;
            kv1.key = (new String("abc")).getBytes();
            kv2.key = (new String("abc")).getBytes();
            // The keys match but only kv2's value is null. No branch accepts one-sided null
            // values, so false is expected.
            if (kv1.equals(kv2))
            {
                Thread.dumpStack();
                System.out.println("7 Terminated early");
            }
            // d8
            kv1.value = (new String("def")).getBytes();
            kv2.value = (new String("def")).getBytes();
            kv1.key = (new String("abc")).getBytes();
            kv2.key = (new String("abc")).getBytes();
            if (!kv1.equals(kv2))
            {
                Thread.dumpStack();
                System.out.println("8 Terminated early");
            }
            // d9
            kv1.value = (new String("abc")).getBytes();
            kv2.value = (new String("def")).getBytes();
            kv1.key = (new String("abc")).getBytes();
            kv2.key = (new String("abc")).getBytes();
            if (kv1.equals(kv2))
            {
                Thread.dumpStack();
                System.out.println("9 Terminated early");
            }
            // d10
            kv1.value = (new String("cef")).getBytes();
            kv2.value = (new String("def")).getBytes();
            kv1.key = (new String("abc")).getBytes();
            kv2.key = (new String("abc")).getBytes();
            // The lengths are equal but the first bytes differ ('c' vs 'd'), so the value byte
            // loop returns false.
            if (kv1.equals(kv2))
            {
                Thread.dumpStack();
                System.out.println("10 Terminated early");
            }
            // d11
            kv1.value = (new String("ef")).getBytes();
            kv2.value = (new String("def")).getBytes();
            kv1.key = (new String("abc")).getBytes();
            kv2.key = (new String("abc")).getBytes();
            if (kv1.equals(kv2))
            {
                Thread.dumpStack();
                System.out.println("11 Terminated early");
            }
            // d12
            kv1.value = (new String("def")).getBytes();
            kv2.value = (new String("def")).getBytes();
            kv1.key = (new String("ac")).getBytes();
            kv2.key = (new String("abc")).getBytes();
            // Keys "ac" and "abc" differ in length, so the result is false before any value bytes
            // are compared.
            if (kv1.equals(kv2))
            {
                Thread.dumpStack();
                System.out.println("12 Terminated early");
            }
        }
        catch (Exception e)
        {
            // Any exception from a case, such as a ClassCastException from a value that is not a
            // byte[], is printed and skips the remaining cases.
            e.printStackTrace();
        }
    }
}
