// Stand-in for the MediaBrix SDK class that the host app would carry; Traceback names it only by class literal.
package com.mediabrix.android.service;

public class MediaBrixService {
}
