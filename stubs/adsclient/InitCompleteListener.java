// Stand-in for Google Mobile Ads (not served), under the name the app calls it: the callback that ends initialization.
package adsclient;

public class InitCompleteListener implements Runnable {
    private final AdsInitManager manager;

    public InitCompleteListener(AdsInitManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.complete();
    }
}
