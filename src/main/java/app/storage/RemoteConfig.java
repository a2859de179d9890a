/*
 * Loads Firebase Remote Config defaults once, when the class is first touched. It reads
 * entry/key/value pairs from the remote_config_defaults XML resource into a map and hands the map
 * to setDefaultsAsync. The instance object itself carries no state.
 */
package app.storage;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.android.cleanboost.base.App;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.speed.shivers.R;

import java.io.IOException;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfig {
  @NotNull
  public static final RemoteConfig instance;

  static {
    instance = new RemoteConfig();

    // getInstance
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    Context context = App.getAppContext();

    // read defaults from the XML resource
    HashMap<String, String> defaults = new HashMap<>();
    {
      XmlResourceParser parser = null;
      // Parse or IO errors are swallowed; pairs collected before the failure are still applied as
      // defaults.
      try {
        Resources resources = context.getResources();
        if (resources != null) {
          parser = resources.getXml(R.xml.remote_config_defaults);

          String entryKey = null;
          String entryValue = null;

          String curTag = null;

          int eventType = parser.getEventType();
          while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
              // Tracks the innermost open tag so that only text read directly inside key or value
              // is taken.
              curTag = parser.getName();
            } else if (eventType == XmlPullParser.END_TAG) {
              // A pair is stored only when both parts were seen;
              // <entry><key>a</key><value>1</value></entry> adds a=1. An empty <value/> produces
              // no text, so that entry is skipped. A repeated key keeps the last value.
              if (parser.getName().equals("entry")) {// 结束判断
                if (entryKey != null && entryValue != null) {
                  defaults.put(entryKey, entryValue);
                }

                entryKey = null;
                entryValue = null;
              }
              // Clearing on every end tag makes whitespace between tags fall through, since no tag
              // is current then.
              curTag = null;
            } else if (eventType == XmlPullParser.TEXT) {
              if (curTag != null) {
                switch (curTag) {
                  case "key" : entryKey = parser.getText(); break;
                  case "value" : entryValue = parser.getText(); break;
                }
              }
            }

            eventType = parser.next();
          }
        }
      } catch (XmlPullParserException ignored) {
      } catch (IOException ignored) {
      } finally {
        // Closed even after an exception; parser stays null only if no resources were available.
        if (parser != null) parser.close();
      }
    }

    // 异步
    remoteConfig.setDefaultsAsync(defaults);
  }
}
