/*
 * Appends a new android.util.Pair of the two strings to the list.
 */
package app.pairs;

import android.util.Pair;

import java.util.ArrayList;

public final class PairListAppender {
    public static void addPair(String a, String b, ArrayList list) {
        list.add(new Pair(a, b));
    }
}
