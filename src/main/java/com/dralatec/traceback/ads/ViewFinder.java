/*
 * Collects views of a given type from an activity's view hierarchy, optionally filtered by a
 * class-name prefix and an id list, into a caller-supplied list. findViews first searches under
 * one view id and falls back to the whole window; collectViews walks children depth first and asks
 * matchesView about each one. findActivity goes the other way, from a view up to the Activity
 * behind its context.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewFinder {
    /**
     * A viewId of -1 skips the id lookup. Otherwise that view is tested against clazz alone,
     * without the prefix or id filters, and then its descendants are searched, and the
     * whole-window search runs only if the list is still empty. A list that already held entries
     * on entry also skips the fallback.
     */
    public static <E extends View> void findViews(Activity activity, Class<E> clazz, int viewId, String classPrefix, boolean firstOnly, boolean recurseIntoMatches, List<Integer> allowedIds, List<E> results) {
        if (viewId != -1) {
            View view = activity.findViewById(viewId);
            if (clazz.isInstance(view)) {
                results.add((E)view);
                if (firstOnly) {
                    return;
                }
            }
            ViewFinder.collectViews(view, clazz, classPrefix, firstOnly, recurseIntoMatches, allowedIds, results);
            if (results.size() > 0) {
                return;
            }
        }
        // 16908290 is android.R.id.content; climbing to its topmost ViewGroup ancestor widens the
        // search from the content area to the whole window, stopping once a parent is not a
        // ViewGroup.
        View view = activity.findViewById(16908290);
        if (view != null) {
            while (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                view = (View)view.getParent();
            }
            ViewFinder.collectViews(view, clazz, classPrefix, firstOnly, recurseIntoMatches, allowedIds, results);
        }
    }

    public static <E extends View> void collectAllViews(View view, Class<E> clazz, boolean firstOnly, boolean recurseIntoMatches, List<Integer> allowedIds, List<E> results) {
        ViewFinder.collectViews(view, clazz, null, firstOnly, recurseIntoMatches, allowedIds, results);
    }

    /**
     * Tests only descendants, never the starting view itself, and does nothing for a view that is
     * not a ViewGroup. recurseIntoMatches decides whether a matched view's own children are
     * searched too.
     */
    public static <E extends View> void collectViews(View view, Class<E> clazz, String classPrefix, boolean firstOnly, boolean recurseIntoMatches, List<Integer> allowedIds, List<E> results) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            for (int k = 0; k < group.getChildCount(); ++k) {
                View child = group.getChildAt(k);
                if (ViewFinder.matchesView(child, clazz, classPrefix, allowedIds)) {
                    results.add((E)child);
                    if (firstOnly) {
                        // Exits only this level; callers above stop because they find the list
                        // non-empty.
                        return;
                    }
                    if (!recurseIntoMatches) continue;
                    ViewFinder.collectViews(child, clazz, classPrefix, firstOnly, recurseIntoMatches, allowedIds, results);
                    continue;
                }
                ViewFinder.collectViews(child, clazz, classPrefix, firstOnly, recurseIntoMatches, allowedIds, results);
                // With firstOnly, a non-empty list after searching a non-matching child ends the
                // loop, so a list that already had entries stops after the first child's subtree.
                if (results == null || results.size() <= 0 || !firstOnly) continue;
                return;
            }
        }
    }

    public static <E extends View> boolean matchesView(View view, Class<E> clazz, String classPrefix, List<Integer> allowedIds) {
        // A view passes only if it is an instance of clazz, its id is in allowedIds (null or empty
        // allows any id) and its class name starts with classPrefix (null allows any name).
        if (!clazz.isInstance(view) || (allowedIds != null && !allowedIds.isEmpty()) && !allowedIds.contains(view.getId())) {
            return false;
        }
        return !(classPrefix != null && !view.getClass().getName().startsWith(classPrefix));
    }

    /**
     * Climbs parents until it reaches the content view or a parent that is not a View, then
     * unwraps ContextWrapper layers until an Activity turns up. Returns null for a null view or
     * when the chain holds no Activity.
     */
    public static Activity findActivity(View view) {
        if (view != null) {
            while (view.getId() != 16908290 && view.getParent() instanceof View) {
                view = (View)view.getParent();
            }
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity)context;
                }
                context = ((ContextWrapper)context).getBaseContext();
            }
        }
        return null;
    }
}
