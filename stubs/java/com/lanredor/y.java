// Stand-in for the library's media constraints under their short name (com.lanredor, served by no
// registry): a = mandatory, b = optional key/value pairs.
package com.lanredor;

import java.util.ArrayList;
import java.util.List;

public class y {
    public static class a_2 {
        public final String key, value;

        public a_2(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public final List<a_2> a = new ArrayList<a_2>(), b = new ArrayList<a_2>();
}
