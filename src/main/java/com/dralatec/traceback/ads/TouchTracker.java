/*
 * A process-wide singleton that puts a TouchOverlayLayout over content containers so touches can
 * be recorded. start registers one ViewVisibilityListener with ViewTracker; for each attached
 * ViewGroup it narrows the target toward the activity's content view and calls attachOverlay.
 * attachOverlay skips groups that already hold an overlay with the fixed id or hold only
 * TextViews, records the overlay in a weak map and posts the addView to the main thread. The
 * layout listener registered there calls attachOverlay again on later layout changes, and touches
 * come back through setLastTouch and dispatchTouch under the tracker's monitor.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public final class TouchTracker {
	private static int charKey = 171;
	private static TouchTracker instance = null;
	private static char[] charTable = {};
	private static boolean useChars = true;
	private static boolean useBytes = true;

	/**
	 * Only gates the debug message in dispatchTouch; touches are stored whether or not it is set.
	 */
	private boolean enabled;
	private ViewVisibilityListener listener;
	// A weak hash map to avoid references to views that have been removed
	Map<RelativeLayout, Object> overlays = new WeakHashMap<RelativeLayout, Object>();
	/**
	 * Starts with -1 in every field until the first touch is stored.
	 */
	private TimeRange lastTouch = new TimeRange(-1, -1, -1L, -1L);

	private TouchTracker() {

	}

	/**
	 * Synchronized so that concurrent first calls share one instance.
	 */
	public synchronized static TouchTracker getInstance() {
		if (instance == null) {
			instance = new TouchTracker();
		}

		return instance;
	}

	public synchronized void start() {
		// A set listener means start already ran, so repeated calls register nothing new.
		if (listener != null) {
			return;
		}

		// Captured because inside the anonymous listener, this refers to the listener.
		final TouchTracker tracker = this;

		listener = new ViewVisibilityListener() {
			@Override
			public void onViewAttached(View attachedView) {
				// Only a ViewGroup can host the overlay as a child.
				if (! (attachedView instanceof ViewGroup)) {
					return;
				}

				ViewGroup target = (ViewGroup) attachedView;

				// Without an Activity context there is no content view to search for, so the
				// attached group itself is used.
				if (target.getContext() instanceof Activity) {
					ViewGroup rootContentContainer = (ViewGroup) ((Activity) (target.getContext()))
							.findViewById(android.R.id.content);

					target = findRootContainer(target, rootContentContainer);
				}

				TouchTracker.attachOverlay(tracker, target, createOverlayListener(tracker, target));
			}

			@Override
			public void onViewDetached(View detachedView) {
			}
		};

		ViewTracker.getInstance().addListener(listener);
	}

	public synchronized TimeRange getLastTouch() {
		return lastTouch;
	}

	// Only to be used by TouchOverlayLayout
	synchronized void setLastTouch(TimeRange touch) {
		lastTouch = touch;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Reads enabled under the same lock that guards lastTouch, and when set logs the touch's width
	 * and height values.
	 */
	final void dispatchTouch(final TimeRange time) {
		synchronized (this) {
			if (enabled) {
				Logger.debugMessage(decode(null, 127, null, "").intern(), new StringBuilder()
						.append(decode(null, 127, null, "").intern()).append(time.getWidth())
						.append(decode(null, 127, null, "").intern()).append(time.getHeight())
						.append(decode(null, 127, null, "").intern())
						.toString());
			}
		}
	}

	/**
	 * True only when the group has at least one child and every child is a TextView; any throwable
	 * counts as false after logging.
	 */
	private static boolean isTextOnly(ViewGroup group) {
		try {
			// An empty group is not text-only
			if (group.getChildCount() == 0) {
				return false;
			}

			for (int i = 0; i < group.getChildCount(); i++) {
				if (! (group.getChildAt(i) instanceof TextView)) {
					return false;
				}
			}
		} catch (Throwable e) {
			Logger.errorIfEnabled(decode(null, 127, null, "").intern(),
					decode(null, 127, null, "").intern(), e);
			return false;
		}

		return true;
	}

	/**
	 * Walks up from attempt until its parent is target. With target T holding A holding content C,
	 * attempt C steps to A, whose parent is T, and C is returned; with C directly under T, C is
	 * returned at once. A null attempt gives back target, and if target is never met the walk
	 * stops at the first group whose parent is not a ViewGroup and returns that group.
	 */
	static ViewGroup findRootContainer(ViewGroup target, ViewGroup attempt) {
		if (attempt == null) {
			return target;
		}

		// Walk up from the attempt; when the parent is the target, the view one level
		// below the current one is returned (or the current one on the first step)
		ViewGroup previous = attempt;
		while (true) {
			ViewParent parent = attempt.getParent();
			if (parent == target) {
				if (previous != attempt) {
					return previous;
				}
				return attempt;
			}

			// Impossible to go past this one since the parent is not a container
			if (! (parent instanceof ViewGroup)) {
				return attempt;
			}

			previous = attempt;
			attempt = (ViewGroup) parent;
		}
	}

	static View.OnLayoutChangeListener createOverlayListener(final TouchTracker tracker, final ViewGroup target) {
		return new OverlayAttachListener(tracker, target);
	}

	static void attachOverlay(final TouchTracker tracker,
			final ViewGroup target, View.OnLayoutChangeListener listener) {
		// No container or no need to attach overlay
		if (target == null || target.findViewById(160766228) != null || isTextOnly(target)) {
			return;
		}

		TouchOverlayLayout overlay = new TouchOverlayLayout(tracker, target.getContext());

		// The WeakHashMap is not thread-safe, so every access locks on the tracker.
		synchronized (tracker) {
			tracker.overlays.put(overlay, new Object());
		}

		overlay.setId(160766228);

		// Attach on the UI thread
		new Handler(Looper.getMainLooper()).post(new OverlayAttachRunnable(tracker,
				target, overlay, listener));
	}

	/**
	 * Maps each code, taken from the end of the input, through charTable at that code plus or
	 * minus offset, then subtracts charKey; useBytes picks the byte string first, then useChars
	 * the char string, else the int array.
	 */
	private static String decode(String chars, int offset, int[] codes, String bytes) {
		if (bytes != null && bytes.isEmpty()) return "";
		try {
			byte[] byteCodes = bytes != null ? bytes.getBytes("") : null;
			char[] charCodes = chars != null ? chars.toCharArray() : null;
			char[] table = charTable;
			int key = charKey;

			if (useBytes) {
				int length = byteCodes.length;
				char[] result = new char[length];
				for (int i = 0; i < length; i++) {
					result[i] = (char) (table[byteCodes[length - 1 - i] + offset] - key);
				}
				return new String(result);
			}

			if (useChars) {
				int length = charCodes.length;
				char[] result = new char[length];
				for (int i = 0; i < length; i++) {
					result[i] = (char) (table[charCodes[length - 1 - i] - offset] - key);
				}
				return new String(result);
			}

			int length = codes.length;
			char[] result = new char[length];
			for (int i = 0; i < length; i++) {
				result[i] = (char) (table[codes[length - 1 - i] - offset] - key);
			}
			return new String(result);
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
