/*
 * ARouter provider interface told of the ecpm page's ad; EcpmAdReporter implements it.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Told of the ecpm page's ad: loaded, clicked, video finished, closed. */
public interface EcpmAdCallback extends IProvider {
    /**
     * Only the load carries an ecpm.
     */
    void onAdLoaded(String adId, double ecpm);

    void onAdClicked(String adId);

    void onVideoFinish(String adId);

    void onAdClosed(String adId);
}
