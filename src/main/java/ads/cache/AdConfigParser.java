/*
 * Reads a Base64-encoded JSON document from the Firebase Remote Config key ads_data_booster and
 * builds an AdConfig for one placement. The global all_show, all_click and exp values, and the
 * placement's own show, click and content values, all come from the same config object. Content
 * entries become IdConfig objects sorted by descending priority. Any decoding or JSON error is
 * printed and turned into a null result, so callers must handle null.
 */
package ads.cache;

import android.util.Base64;
import android.util.Log;

import ads.cache.model.AdConfig;
import ads.cache.model.IdConfig;

import app.storage.RemoteConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.util.Comparator;
import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AdConfigParser {
    @Nullable
    public static final AdConfig parseAdConfig(@NotNull String adPlacement) {
        Intrinsics.checkNotNullParameter(adPlacement, "adPlacement");
        RemoteConfig remoteConfig = RemoteConfig.instance;
        // With no value for the key, an empty string is used.
        String config = FirebaseRemoteConfig.getInstance().getString("ads_data_booster");
        Intrinsics.checkNotNullExpressionValue(config, "getInstance().getString(\"ads_data_booster\")");
        try {
            // Input that is not valid Base64 makes decode throw IllegalArgumentException, which
            // the catch below turns into null.
            byte[] decode = Base64.decode(config, Base64.NO_WRAP);
            Intrinsics.checkNotNullExpressionValue(decode, "decode(config, Base64.NO_WRAP)");
            // The decoded bytes are read as UTF-8 JSON whose top level must hold a config object;
            // a missing key or a wrong type throws JSONException.
            JSONObject configJson = new JSONObject(new String(decode, Charsets.UTF_8)).getJSONObject("config");
            int allShow = configJson.getInt("all_show");
            int allClick = configJson.getInt("all_click");
            // exp is in minutes and is cast to long before multiplying, so large values do not
            // overflow int; exp 30 gives 1,800,000 ms.
            long expireMillis = ((long) configJson.getInt("exp")) * 60000;
            // The placement name is itself a key inside config, so an unknown placement ends in
            // null rather than an empty config.
            JSONObject placementJson = configJson.getJSONObject(adPlacement);
            int show = placementJson.getInt("show");
            int click = placementJson.getInt("click");
            JSONArray content = placementJson.getJSONArray("content");
            LinkedList linkedList = new LinkedList();
            int length = content.length();
            // The length check keeps an empty content array from reading index 0; the do-while
            // reads index-1, so length 3 reads items 0, 1 and 2.
            if (length > 0) {
                int index = 0;
                do {
                    index++;
                    JSONObject item = content.getJSONObject(index - 1);
                    String unitId = item.getString("unit");
                    String category = item.getString("category");
                    int priority = item.getInt("p");
                    String source = item.getString("source");
                    Intrinsics.checkNotNullExpressionValue(unitId, "id");
                    Intrinsics.checkNotNullExpressionValue(category, "category");
                    Intrinsics.checkNotNullExpressionValue(source, "source");
                    linkedList.add(new IdConfig(adPlacement, unitId, category, priority, source, expireMillis));
                } while (index < length);
            }
            if (linkedList.size() > 1) {
                // Highest priority first.
                CollectionsKt.sortWith(linkedList, new Comparator<IdConfig>() {
                    public int compare(IdConfig idConfig, IdConfig idConfig2) {
                        // Negating both priorities turns the ascending compare into a descending
                        // one, so 1, 5, 3 become 5, 3, 1; the sort is stable, so equal priorities
                        // keep their JSON order.
                        return ComparisonsKt.compareValues(-idConfig.priority, -idConfig2.priority);
                    }
                });
            }
            return new AdConfig(adPlacement, allShow, allClick, show, click, linkedList);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Only queries the log level; the message is not written.
    public static void logVerbose(String tag, String message) {
        Log.isLoggable(tag, Log.VERBOSE);
    }

    // Only queries the log level; the message is not written.
    public static void logWarn(String tag, String message) {
        Log.isLoggable(tag, Log.WARN);
    }
}
