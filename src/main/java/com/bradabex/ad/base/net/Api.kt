/*
 * Supplies a position's ad list to a caller on the main thread. getAd first looks in AdResult's
 * preloaded lists. Otherwise it runs fetch on the fixed thread pool and posts the result back
 * through the main-thread executor. fetch sends a GET request to the server named by the system
 * property, reads a JSON object with code, message and data, and maps each data entry to an
 * AdData. Any exception that fetch throws becomes an empty list, so call is made once per getAd
 * call.
 */
package com.bradabex.ad.base.net

import ads.sdk.core.api.result.AdResult
import android.util.Log
import app.ad.result.ApiResult
import app.ad.thread.AppExecutors
import com.bradabex.ad.base.entity.AdData
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class Api {
    companion object {
        /** The ad-config server's address, a setting: the system property "ad.config.url". */
        const val SERVER_PROPERTY = "ad.config.url"

        /**
         * Hands the position's ad list to call on the main thread: a preloaded list, else the one
         * the ad-config server answers, fetched off the main thread; a failed request hands an
         * empty list.
         */
        fun getAd(positionId: String, call: (List<AdData>) -> Unit) {
            val preloaded = AdResult.preloaded(positionId)
            if (preloaded != null) {
                // Posted instead of called directly, so call always runs from the main-thread
                // executor, the same as a fetched list.
                AppExecutors.INSTANCE.mainThreadExecutor.execute { call(preloaded) }
                return
            }
            AppExecutors.INSTANCE.fixedThreadPool.execute {
                val list = try {
                    fetch(positionId)
                } catch (e: Exception) {
                    Log.e("Api", "ad list of $positionId failed: $e")
                    // AdResult.preload skips empty lists, so a failed request is never kept as a
                    // preload.
                    emptyList()
                }
                AppExecutors.INSTANCE.mainThreadExecutor.execute { call(list) }
            }
        }

        private fun fetch(positionId: String): List<AdData> {
            val server = System.getProperty(SERVER_PROPERTY, "http://localhost:8686")
            val url = URL("$server/ad/list?positionId=" + URLEncoder.encode(positionId, "UTF-8"))
            val connection = url.openConnection() as HttpURLConnection
            try {
                val answer = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                // getInt throws when "code" is missing, and getAd catches that. A nonzero code or
                // a missing data array returns an empty list below.
                val result = ApiResult(answer.getInt("code"), answer.optString("message"), answer.optJSONArray("data"))
                val data = result.getData() as? JSONArray
                if (result.code != 0 || data == null) {
                    Log.e("Api", "ad list of $positionId: ${result.code} ${result.message}")
                    return emptyList()
                }
                // getString throws on any missing field, so one incomplete entry makes the whole
                // list empty through getAd's catch.
                return (0 until data.length()).map {
                    val ad = data.getJSONObject(it)
                    AdData(ad.getString("code"), ad.getString("posCode"), ad.getString("type"), ad.getString("advertiser"))
                }
            } finally {
                // Runs even when reading or parsing throws.
                connection.disconnect()
            }
        }
    }
}
