package app.ads.listener;

/**
 * 广告事件监听接口，用于感知广告的点击、展示和关闭事件。
 */
public interface AdListener {

    /**
     * 广告被点击时回调
     */
    void onAdClicked();

    /**
     * 广告展示失败
     */
    void onAdFailedToShow();

    /**
     * 广告展示成功
     */
    void onAdShown();

    /**
     * 关闭广告后回调
     */
    void onAdDismissed();
}
