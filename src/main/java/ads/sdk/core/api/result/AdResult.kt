package ads.sdk.core.api.result

import com.bradabex.ad.base.entity.AdData
import com.bradabex.ad.base.net.Api

/**
 * Ad lists preloaded by source id for later requests (Api.getAd serves them first); trimming
 * memory drops them. Used on the main thread only.
 */
object AdResult {
    private val lists = HashMap<String, List<AdData>>()

    fun preload(sourceId: String) {
        // An empty answer is not stored, so the next getAd asks the server again.
        Api.getAd(sourceId) { if (it.isNotEmpty()) lists[sourceId] = it }
    }

    /**
     * level is not read: any trim drops every list.
     */
    fun trimMemory(level: Int) {
        lists.clear()
    }

    fun preloaded(sourceId: String): List<AdData>? = lists[sourceId]
}
