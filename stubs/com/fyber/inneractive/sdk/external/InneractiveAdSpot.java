// Stand-in for the Fyber Marketplace (Inneractive) SDK, which the host app would carry: only what Traceback names or calls.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdSpot {
    private AdContent adContent;
    private InneractiveUnitController selectedUnitController;

    public AdContent getAdContent() {
        return adContent;
    }

    public InneractiveUnitController getSelectedUnitController() {
        return selectedUnitController;
    }
}
