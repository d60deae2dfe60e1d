// Stand-in for the Fyber SDK, which the host app would carry: only what Traceback names or calls.
package com.fyber.currency;

public class VirtualCurrencyResponse {
    private double deltaOfCoins;
    private String currencyId;
    private String currencyName;

    public double getDeltaOfCoins() {
        return deltaOfCoins;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getCurrencyName() {
        return currencyName;
    }
}
