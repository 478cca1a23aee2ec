// Stand-in for the 4399 ad SDK: loads a video ad of one unit; the loaded ad stays here until shown.
package cn.m4399.ad.api;

public class AdLoader {
    private final String unitId;
    private final Listener listener;
    private Advert advert;

    public AdLoader(String unitId, Listener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void load() {
        MobileAds.post(() -> {
            String error = MobileAds.loadError(unitId);
            if (error != null) {
                listener.onAdLoadFailed(error);
                return;
            }
            advert = new Advert(unitId);
            listener.onAdLoaded(advert);
        });
    }

    /** The last loaded ad while it has not been shown, else null. */
    public Advert getAdvert() {
        return advert == null || advert.isShown() ? null : advert;
    }

    public interface Listener {
        void onAdLoaded(Advert advert);

        void onAdLoadFailed(String message);
    }
}
