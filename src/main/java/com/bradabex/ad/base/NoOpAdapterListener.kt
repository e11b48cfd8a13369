/*
 * Adapter listener that ignores every adapter it receives.
 */
package com.bradabex.ad.base

import ad.dispatch.AdAdapter

object NoOpAdapterListener : (AdAdapter) -> Unit {
    override fun invoke(adapter: AdAdapter) {}
}
