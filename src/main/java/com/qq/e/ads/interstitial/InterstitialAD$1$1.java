/*
 * Does the same setup as BannerView$1$1, but for InterstitialAD. With a non-null factory it builds
 * a_3 through getIADView, attaches a listener adapter and replays loadAD; no view is added and no
 * settings are reapplied. Throwables are logged, and the finally block calls access$2700 with
 * true.
 */
package com.qq.e.ads.interstitial;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

class InterstitialAD$1$1 implements Runnable {
    private POFactory factory;
    private InterstitialAD$1 owner;

    InterstitialAD$1$1(InterstitialAD$1 owner, POFactory factory) {
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public void run() {
        try {
            if (this.factory != null) {
                this.owner.this$0.a_3 = this.factory.getIADView(this.owner.val$a, this.owner.val$b, this.owner.val$c);
                this.owner.this$0.a_3.setAdListener(this.owner.this$0.new ADListenerAdapter((byte) 0));
                InterstitialAD.access$2700(this.owner.this$0, true);

                // replay load requests queued before the core was ready
                while (this.owner.this$0.f.getAndDecrement() > 0) {
                    // getAndDecrement returns the value from before the decrement: with f at 2,
                    // loadAD runs twice and f ends at -1.
                    this.owner.this$0.loadAD();
                }
            }

            return;
        } catch (Throwable e) {
            GDTLogger.e("Exception while init IAD Core", e);
            return;
        } finally {
            InterstitialAD.access$2700(this.owner.this$0, true);
        }
    }
}
