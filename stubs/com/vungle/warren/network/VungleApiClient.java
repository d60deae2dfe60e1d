// Stand-in for the Vungle SDK class that the host app would carry; Traceback names it only by class literal.
package com.vungle.warren.network;

public class VungleApiClient {
}
