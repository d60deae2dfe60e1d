// Stand-in for the Heyzap SDK, which the host app would carry: only what Traceback names or calls.
package com.heyzap.common.lifecycle;

public class AdImpressionData {
    private double pricingValue;
    private PricingType pricingType;

    public double getPricingValue() {
        return pricingValue;
    }

    public PricingType getPricingType() {
        return pricingType;
    }

    public enum PricingType {
        Programmatic, Predicted, Unknown
    }
}
