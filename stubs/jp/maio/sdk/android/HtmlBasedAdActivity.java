// Stand-in for the maio SDK, which the host app would carry: only what Traceback names or calls.
package jp.maio.sdk.android;

public class HtmlBasedAdActivity {
}
