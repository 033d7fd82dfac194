/*
 * One method for whatever can trigger the new-user reward fetch, so a caller need not know how the
 * request is made.
 */
package unnamed;

/** What fetches the new-user reward. */
public interface RewardRequestCallback {
    void fetchReward();
}
