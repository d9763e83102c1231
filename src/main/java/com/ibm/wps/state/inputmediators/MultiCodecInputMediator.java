package com.ibm.wps.state.inputmediators;

import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.inputmediators.exceptions.CodecIdInvalidException;
import com.ibm.wps.state.inputmediators.exceptions.CodecIdUnknownException;
import com.ibm.wps.state.inputmediators.exceptions.DecodeFailedException;

/**
 * An input mediator which parses an url that is a composition of zero or more
 * state information chunks. Each chunk is read by the codec based parsing of the
 * superclass until the whole input has been consumed.
 */
public class MultiCodecInputMediator extends CodecInputMediator
{
    /**
     * Stores the copyright notice.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44"
            + ", (C) Copyright Example Vendor 2001, 2008" + " - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Stores the logger instance.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(MultiCodecInputMediator.class);

    /**
     * Constructs the multi codec parser.
     * @param context The context.
     * @throws InvalidStringRepresentationException If the string representation can not be interpreted correctly.
     */
    public MultiCodecInputMediator(final CodecInputMediator.Context context)
            throws InvalidStringRepresentationException
    {
        super(context);
    }

    /**
     * Reads the stream.
     * 
     * @param input The input string.
     * @param offset Input value of offset.
     * @param max The maximum amount of characters to parse.
     * @param token The result object for key tokenization.
     * @param codecID The result object for a codec instantiation.
     * @param getter The state holder controller.
     * @return The number of characters consumed.
     */
    protected int read(final String input, int offset, final int max, final TokenResult token,
            final DecodeResult codecID, final StateHolderController getter) throws InputMediatorException,
            DecodeFailedException, CodecIdInvalidException, CodecIdUnknownException, ObjectInstantiationException,
            VirtualPortalMappingException
    {
        // The level is checked once per call instead of once per chunk.
        final boolean logging = LOGGER.isLogging(110);
        int consume, consumed = 0;

        // The loop ends only once consumed reaches max, so every super.read call has to return a
        // positive count. With max 0 nothing is read and 0 is returned.
        for (; consumed < max; consumed += consume, offset += consume)
        {
            // offset - consumed + max is the fixed end of the original range. For example, with
            // offset 10 and max 30, after 12 characters offset is 22 and the logged end is still
            // 40.
            if (logging)
            {
                // remaining input up to the end of the original range
                LOGGER.text(110, "read", "Currently parsing substring {0}.", new Object[]
                {
                    input.substring(offset, offset - consumed + max)
                });
            }

            // the token result is used as token-data output
            consume = super.read(input, offset, max - consumed, token, codecID, getter);
        }
        
        // When the loop ends normally this is at least max; it exceeds max only if the last chunk
        // ran past it.
        return consumed;
    }
}
