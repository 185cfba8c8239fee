/*
 * Returns the resource id of the home-page search hint string, leaving callers to resolve the text
 * through their own context.
 */
package com.renteto.parents.app.utils;

import com.renteto.parents.x.R;

public class SearchHintUtils {

    public static int getSearchHintRes(){
        return R.string.hint_home_page_search_context;
    }
}
