/*
 * Counts shows per position in a map until reset clears it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Counts the ads shown, by position, until reset. */
public final class AdStatsManager {
    private static final AdStatsManager INSTANCE = new AdStatsManager();
    private final Map<String, Integer> shown = new HashMap<>();

    private AdStatsManager() {
    }

    public static AdStatsManager getInstance() {
        return INSTANCE;
    }

    /** One more ad shown at the position; ecpm -1 when it is not known. */
    public void record(String position, double ecpm) {
        // merge stores 1 on a position's first call and adds 1 after that: three calls for "home"
        // leave 3.
        shown.merge(position, 1, Integer::sum);
    }

    public void reset() {
        shown.clear();
    }
}
