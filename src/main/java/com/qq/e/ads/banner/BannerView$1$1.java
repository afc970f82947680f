/*
 * Finishes setting up a BannerView once its owner BannerView$1 has a POFactory. It builds a_3 from
 * the factory, wires a_3's listener and view into the BannerView, reapplies settings and replays
 * loadAD calls. Any Throwable is logged and swallowed, and the finally block calls access$2700
 * with true on every path.
 */
package com.qq.e.ads.banner;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

class BannerView$1$1 implements Runnable {

    private POFactory factory;
    private BannerView$1 owner;

    BannerView$1$1(BannerView$1 owner, POFactory factory) {
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public void run() {
        try {
            // A null factory skips all of this, so only the finally call runs.
            if (this.factory != null) {
                this.owner.this$0.a_3 = this.factory.getBannerView(this.owner.val$a, this.owner.val$c, this.owner.val$b,
                        this.owner.val$d);
                this.owner.this$0.a_3.setAdListener(this.owner.this$0.new ADListenerAdapter((byte) 0));
                this.owner.this$0.addView(this.owner.this$0.a_3.getView());
                BannerView.access$2700(this.owner.this$0, true);

                // Each of h, f, g and i that is non-null is handed to its setter now that a_3
                // exists.
                if (this.owner.this$0.h != null) {
                    this.owner.this$0.setDownConfirmPilicy(this.owner.this$0.h);
                }

                if (this.owner.this$0.f != null) {
                    this.owner.this$0.setRefresh(this.owner.this$0.f);
                }

                if (this.owner.this$0.g != null) {
                    this.owner.this$0.setRollAnimation(this.owner.this$0.g);
                }

                if (this.owner.this$0.i != null) {
                    this.owner.this$0.setShowClose(this.owner.this$0.i);
                }

                // replay load requests queued before the core was ready
                while (this.owner.this$0.j-- > 0) {
                    // j-- tests the value and then decrements it: with j at 3, loadAD runs three
                    // times and j ends at -1.
                    this.owner.this$0.loadAD();
                }
            }

            return;
        } catch (Throwable e) {
            GDTLogger.e("Exception while init Banner Core", e);
            return;
        } finally {
            BannerView.access$2700(this.owner.this$0, true);
        }
    }
}
