/*
 * Picks a random card from MainActivity's recommend cards and, 60 s later on the main thread, runs
 * a RemindTipRunnable for it with code 100 plus the card's index and the card's texts.
 */
package app.remind;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ui.card.CardInfo;

import com.android.cleanboost.ui.main.MainActivity;

import java.util.Random;

/**
 * Posts a reminder for one of the recommend cards a while after the app starts.
 */
public final class RemindScheduler {
    public static final long REMIND_DELAY = 60_000L;
    public final Context context;

    public RemindScheduler(Context context) {
        this.context = context;
    }

    public void start() {
        // An empty card list makes nextInt(0) throw.
        int index = new Random().nextInt(MainActivity.Companion.getRecommendCards().size());
        CardInfo card = MainActivity.Companion.getRecommendCards().get(index);
        new Handler(Looper.getMainLooper()).postDelayed(
                new RemindTipRunnable(this, 100 + index, card.desc, card.actionText, card.kind), REMIND_DELAY);
    }
}
