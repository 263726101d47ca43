// Stand-in for the maker's engine and renderer (not served by any registry): written from its callers.
package com.jalreto.game.engine;

/**
 * The settings an application gives the engine when it starts.
 */
public class AppParameters {
	public String MMUSIA_REF_COMPLEMENT;
	public String LINK_MARKET_CUSTOM;
	public String DEFAULT_LABEL_TYPEFACE;
	public String ADMOB_MEDIATION_ID;

	public int getColorMode() {
		return 0;
	}
}
