package com.ibm.sdcommons.net.http.test;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The discovery commons' UTF-8 check (086_sdcommons), run from its main: a broken sequence reads as U+FFFD. */
public class UTF8MainTest
{
    @Test
    public void mainPrintsTheBytesAndTheirDecoding() throws Exception
    {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true, "UTF-8"));
        try
        {
            UTF8Test.main(new String[0]);
        }
        finally
        {
            System.setErr(err);
        }
        assertEquals(" ,32\n ,32\n\uFFE8,232\n ,32\n ,32\n  \uFFFD  ", out.toString("UTF-8").replace("\r", ""));
    }
}
