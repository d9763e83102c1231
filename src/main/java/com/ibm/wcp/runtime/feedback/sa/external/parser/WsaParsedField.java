/*
 * Renders a parsed log field as text. toString switches on the numeric type and casts data to the
 * class that type carries: a Long count, a WsaKeyValuePair, date or time holders, raw byte[] text
 * or a Calendar. Byte text is decoded as UTF-8. If type and the class of data disagree,
 * ClassCastException is thrown. id is not used in the rendering.
 */
package com.ibm.wcp.runtime.feedback.sa.external.parser;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public class WsaParsedField
{
    public int    type;
    public long   id;
    /**
     * Its runtime class must match type, because toString casts it without checking. A null value
     * is rendered as a fixed marker instead.
     */
    public Object data;

    public String toString()
    {
        String result = null;
        if (data != null)
        {
            try
            {
                switch (type)
                {
                    case 15: // byte count
                        result = "byte count = " + ((Long) data).toString();
                        break;
                    // These seven type codes all carry a WsaKeyValuePair and print its entries
                    // joined by semicolons.
                    case 16: // key value pair fields
                    case 28:
                    case 81:
                    case 82:
                    case 83:
                    case 84:
                    case 85:
                    {
                        WsaKeyValuePair kvp = (WsaKeyValuePair)data;
                        result = kvp.toString();
                    }
                    break;
                    case 9: // date
                    {
                        // The holder's date bytes are decoded as UTF-8. The time case below
                        // handles WsaTimeInfo the same way with its time bytes.
                        WsaDateInfo d = (WsaDateInfo)data;
                        result = "date = " + new String(d.date, "UTF8");
                    }
                    break;
                    case 10: // time
                    {
                        WsaTimeInfo t = (WsaTimeInfo)data;
                        result = "time = " + new String(t.time, "UTF8");
                    }
                    break;
                    // Each plain-text type stores raw bytes in data; they are decoded and given a
                    // label prefix.
                    case 0: // ip address
                        result = "ip address = " + new String((byte[]) data, "UTF8");
                        break;
                    case 5: // agent
                        result = "agent = " + new String((byte[]) data, "UTF8");
                        break;
                    case 3: // return code
                        result = "return code = " + new String((byte[]) data, "UTF8");
                        break;
                    case 24: // session id
                        result = "session id = " + new String((byte[]) data, "UTF8");
                        break;
                    case 34: // resource
                        result = "resource = " + new String((byte[]) data, "UTF8");
                        break;
                    case 35: // protocol
                        result = "protocol = " + new String((byte[]) data, "UTF8");
                        break;
                    case 37: // referral
                        result = "referral = " + new String((byte[]) data, "UTF8");
                        break;
                    case 8: // userid
                        result = "userid = " + new String((byte[]) data, "UTF8");
                        break;
                    case 31: // date and time
                        {
                            Calendar c = (Calendar) data;
                            // Calendar.MONTH is zero-based, so a March date prints month = 2.
                            // HOUR_OF_DAY gives 0 to 23, and the time zone prints through
                            // TimeZone.toString.
                            result = "datetime =  \n" + "  locale = " + c.getTimeZone() + " \n" + "  year = "
                                    + c.get(Calendar.YEAR) + " \n" + "  month = " + c.get(Calendar.MONTH) + " \n"
                                    + "  day = " + c.get(Calendar.DATE) + " \n" + "  hour = "
                                    + c.get(Calendar.HOUR_OF_DAY) + " \n" + "  minute = " + c.get(Calendar.MINUTE)
                                    + " \n" + "  second = " + c.get(Calendar.SECOND);
                        }
                        break;
                    default:
                        // Unlisted types fall back to Object.toString, which gives the class name
                        // and hash code rather than the data.
                        result = super.toString();
                }
            }
            catch (UnsupportedEncodingException e)
            {
            }
        }
        else
        {
            result = "WsaParsedField.data = NULL";
        }

        // Remains null only if the UTF8 charset name is rejected, since the catch leaves result
        // unset.
        return result;
    }
}
