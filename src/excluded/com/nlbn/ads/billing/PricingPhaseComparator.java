/*
 * Compares ProductDetails.PricingPhase objects by delegating to one of two static AppPurchaseImpl
 * methods, chosen by the kind given at construction.
 */
package com.nlbn.ads.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.Comparator;

public final class PricingPhaseComparator implements Comparator {
    public final int kind;

    public PricingPhaseComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Kind 0 selects comparePricingPhases and every other value selects orderPricingPhases; an
        // argument that is not a PricingPhase throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AppPurchaseImpl.comparePricingPhases((ProductDetails.PricingPhase) obj, (ProductDetails.PricingPhase) obj2);
            default:
                return AppPurchaseImpl.orderPricingPhases((ProductDetails.PricingPhase) obj, (ProductDetails.PricingPhase) obj2);
        }
    }
}
