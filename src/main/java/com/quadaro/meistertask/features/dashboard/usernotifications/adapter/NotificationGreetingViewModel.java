/*
 * Picks one quote per calendar day from the given list and exposes its text and source for
 * display.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.quadaro.meistertask.util.QuotesProvider;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import java.util.Date;
import java.util.Random;

public class NotificationGreetingViewModel extends BaseViewModel {
    private QuotesProvider.Quote[] quotes = {};
    private int quoteIndex;
    private Context context;

    public NotificationGreetingViewModel(Context context, QuotesProvider.Quote[] quotes) {
        super(null);
        this.context = context;
        this.quotes = quotes;

        selectDailyQuote();
    }

    // picks a random quote and keeps it stored for the current day
    private void selectDailyQuote() {
        // With no quotes nothing is stored and both getters return null.
        if (quotes.length == 0) {
            return;
        }
        // A random index is drawn on every call but is used only when today's key has no stored
        // value, so the first pick of a day is kept for the rest of that day.
        int newRandomQuoteIndex = randomInRange(0, quotes.length - 1);
        String today = "quote-" + new DateFormat().format("yyyy-MM-dd", new Date()).toString();
        SharedPreferences prefs = context.getSharedPreferences("quotes", Context.MODE_PRIVATE);
        int currentDayQuoteIndex = prefs.getInt(today, newRandomQuoteIndex);
        currentDayQuoteIndex = Math.min(currentDayQuoteIndex, (quotes.length - 1)); //make sure the index is in range

        // Writing back stores either the new pick or the clamped value; for example, a stored 7
        // with five quotes becomes 4.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(today, currentDayQuoteIndex);
        editor.apply();

        this.quoteIndex = currentDayQuoteIndex;
    }

    /**
     * Inclusive at both ends: min 0 and max 4 give nextInt(5), so 0 to 4.
     */
    private static int randomInRange(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    public String getQuoteText() {
        if (quotes.length == 0) {
            return null;
        }

        return String.format("\"%s\"", this.quotes[quoteIndex].text);
    }

    public String getQuoteSource() {
        if (quotes.length == 0) {
            return null;
        }

        return String.format("- %s", this.quotes[quoteIndex].source);
    }
}
