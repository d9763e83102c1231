package com.ibm.workplace.wcm.api.extensions.syndication;

import com.ibm.workplace.wcm.api.Syndicator;

/**
 * <p>Provider-registered interface to allow customization of the overall syndication status, to override the default algorithm.</p>
 * <p>This handler is called before the syndicator's final status is decided, but after the syndicator has finished processing.</p>
 */
public interface SyndicatorCompleting
{
   /**
    * Called before onSyndicatorComplete.
    * @param syndicator
    * @param summary The same summary that is passed to onSyndicatorComplete
    * @return Result to determine the status for this syndicator.
    */
   public Result onSyndicatorCompleting(Syndicator syndicator, SyndicationSummary summary);
}
