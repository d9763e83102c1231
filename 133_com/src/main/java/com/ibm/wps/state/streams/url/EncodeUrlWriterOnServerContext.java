/*
 * Decides on each reset whether URLs written for a response need servlet URL encoding. It builds a
 * probe path from the server context's context path plus its protected home, lets the response
 * encode that path, and records whether the result differs. Callers read the decision through
 * getNeedEncode, which returns null until reset has run.
 */
package com.ibm.wps.state.streams.url;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletResponse;

/**
 *
 * Writes URL and implements encode method invocation logic.
 */

public class EncodeUrlWriterOnServerContext extends EncodeUrlWriterHttpServletResponse
  {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
        EncodeUrlWriterOnServerContext.class);

    protected Boolean needEncode;

    public Boolean getNeedEncode()
      {
        return needEncode;
      }

    public void reset(HttpServletResponse response, ServerContext httpServerContext)
      {
        super.reset(response);

        // The context must be non-null; with assertions disabled, a null fails at the next line
        // with a NullPointerException instead.
        assert (httpServerContext != null);

        StringBuffer url = new StringBuffer();
        url.append(httpServerContext.getContextPath());
        url.append(httpServerContext.getHomeProtected());

        String path = url.toString();

        // A response that rewrites URLs, for example by appending a session id, returns a
        // different string, which sets needEncode to TRUE.
        String encUrl = response.encodeURL(path);

        // encoding is needed if the response changes the URL
        needEncode = path.equals(encUrl) ? Boolean.FALSE : Boolean.TRUE;
        // Level 112 logging reports the decision along with the encoded probe path.
        if (LOGGER.isLogging(112))
          {
            if (needEncode.booleanValue())
              {
                LOGGER.text(112, "reset()",
                    "URL encoding is required. Encoding result: " + encUrl);
              }
            else
              {
                LOGGER.text(112, "reset()",
                    "URL encoding is not required. Encoding result: " + encUrl);
              }
          }
      }
  }
