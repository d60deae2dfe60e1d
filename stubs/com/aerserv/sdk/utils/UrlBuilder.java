// Stand-in for the AerServ SDK class that the host app would carry; Traceback names it only by class literal.
package com.aerserv.sdk.utils;

public class UrlBuilder {
}
