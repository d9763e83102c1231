/*
 * Passes a URL through to a delegate writer and inserts a given id string exactly once. The id
 * goes just before the first '?' or '#' seen across all writes, or at the end on close if neither
 * appeared. The encoded flag carries this across calls, so a URL split over several writes still
 * gets a single insertion. reset and dispose clear the flag so the instance can serve the next
 * URL.
 */
package com.ibm.wps.state.streams.url;

import com.ibm.portal.Disposable;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;

import java.io.IOException;
import java.io.Writer;

/**
 * Writer that inserts the session id before the first query or fragment token,
 * or at the end if there is none.
 * <p>
 */
public class JSessionIDWriter extends ResettableWriterAdapter implements Disposable,com.ibm.wps.state.accessors.url.Constants
  {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    protected static final char QUERY_PARAMS_START_TOKEN = "?".charAt(0);
    protected static final char FRAGMENT_ID_TOKEN = "#".charAt(0);
    protected final char[] jsessionid;
    protected final String jsessionid_str;
    /**
     * True once the id has been written for the current URL; every write and close checks it.
     */
    protected boolean encoded;

    public JSessionIDWriter(ResettableWriter widen, String jsessionid)
      {
        super(widen);
        this.jsessionid_str = jsessionid;
        this.jsessionid = jsessionid.toCharArray();
      }

    public void write(char[] cbuf, int off, int len) throws IOException
      {
        // len2 is the exclusive end index. At the first token the prefix is flushed and the id
        // written, and the last line then writes from the token onward; "/a?b" with off 0 gives
        // "/a", the id, then "?b".
        int len2 = off + len;
        for (int i = off; !encoded && i < len2; i++)
          {
            char c = cbuf[i];
            if ((c == QUERY_PARAMS_START_TOKEN) || (c == FRAGMENT_ID_TOKEN))
              {
                delegate.write(cbuf, off, i - off);
                delegate.write(jsessionid);
                off = i;
                encoded = true;
                break;
              }
          }
        delegate.write(cbuf, off, len2 - off);
      }

    /**
     * The first '?' or '#' from off onward is used. The id is inserted only if the token lies
     * within off to off+len.
     */
    public void write(String str, int off, int len) throws IOException
      {
        int pos = off;
        if (!encoded)
          {
            int len2 = off + len;
            int idx = str.indexOf(QUERY_PARAMS_START_TOKEN, off);
            int hash = str.indexOf(FRAGMENT_ID_TOKEN, off);
            // If both tokens occur, the earlier one wins; with no '?', the '#' index (or -1) is
            // used, so "/p#f?q" picks index 2.
            if ((idx < 0) || ((hash >= 0) && (hash < idx)))
              {
                idx = hash;
              }
            // A token beyond off+len lies outside this slice, so the slice is written unchanged
            // and insertion waits for a later write or close.
            if ((idx >= 0) && (idx < len2))
              {
                delegate.write(str, off, idx - off);
                delegate.write(jsessionid_str);
                pos = idx;
                encoded = true;
              }
          }
        // Writes from pos up to off+len, where pos is still off if nothing was inserted.
        delegate.write(str, pos, len + off - pos);
      }

    public void close() throws IOException
      {
        // With no token seen, the id is appended at the very end, before the delegate closes.
        if (!encoded)
          {
            delegate.write(jsessionid);
            encoded = true;
          }
        super.close();
      }

    public Writer reset(Writer writer) throws IOException
      {
        encoded = false;
        return(super.reset(writer));
      }

    public void dispose()
      {
        encoded = false;       
      }
  }
