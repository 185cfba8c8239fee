/*
 * Builds one Trade per entry of the trades string-array resource, keeping resource order; an empty
 * array yields an empty, still mutable, list.
 */
package com.renteto.parents.x.ui.mine.filter;

import android.content.Context;

import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.Trade;

import java.util.ArrayList;
import java.util.List;

public class TradeLoader {
    public static List<Trade> loadTrades(Context context) {
        String[] tradeStrings = context.getResources().getStringArray(R.array.trades);
        List<Trade> result = new ArrayList<>();
        for (String option : tradeStrings) {
            result.add(new Trade(option));
        }
        return result;
    }
}
