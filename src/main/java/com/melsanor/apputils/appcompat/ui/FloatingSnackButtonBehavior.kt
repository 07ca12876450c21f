/*
 * Positions a full-width, bottom-gravity button inside a CoordinatorLayout by watching sibling
 * RecyclerView or NestedScrollView dependencies. layoutDependsOn records the button and attaches
 * one shared scroll listener, and every scroll, dependency change and layout pass then runs
 * onDependentViewChanged. That method finds where the visible content ends on screen and picks the
 * collapsed state (no margins) or the floating state (configured margins). Only a change of state
 * starts an AutoTransition and rewrites the layout params through applyLayoutParams.
 */
package com.melsanor.apputils.appcompat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import dimens.getDefaultPaddingPx
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import styles.Styleables
import threads.MainThread
import threads.isMainThread
import views.requestLayoutSafely

/**
 * Behavior for a bottom floating button that lies flush with the screen edges while it overlaps the end of
 * the scrolling content, and floats with margins otherwise.
 */
@SuppressLint("SupportAnnotationUsage")
open class FloatingSnackButtonBehavior<V> : CoordinatorLayout.Behavior<V> where V : View, V : Refreshable {

    /**
     * One listener instance is shared by all dependencies, so it can be removed before being
     * re-added and can be unregistered in onDependentViewRemoved.
     */
    private val scrollListener = ScrollListener()

    private var layoutParams: CoordinatorLayout.LayoutParams? = null
    /**
     * Starts true, so the button sits flush with no margins until the first measurement decides
     * that it should float.
     */
    private var collapsed = true
    private var bottomMargin = 0
    private var startMargin = 0
    private var endMargin = 0
    private var overlapThreshold = 0
    private var snackButton: V? = null
    private var dimensionsLoaded = false
    private val location = IntArray(2) // Reused to reduce allocations

    /**
     * Listener for [RecyclerView] and [NestedScrollView] scroll events that re-evaluates the [snackButton] layout.
     */
    private inner class ScrollListener : RecyclerView.OnScrollListener(), NestedScrollView.OnScrollChangeListener {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Assumes the scrolling view's direct parent is the CoordinatorLayout and that
            // layoutDependsOn has already set snackButton, which it does before it attaches this
            // listener.
            onDependentViewChanged(recyclerView.parent as CoordinatorLayout, snackButton!!, recyclerView)
        }

        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            onDependentViewChanged(v.parent as CoordinatorLayout, snackButton!!, v)
        }
    }

    @Throws(ClassNotFoundException::class)
    constructor() : super() {
        // Fails early when RecyclerView is missing
        try {
            RecyclerView::class.java
        } catch (e: ClassNotFoundException) {
            throw ClassNotFoundException("RecyclerView must be on the runtime classpath to use this behavior")
        }
    }

    @Throws(ClassNotFoundException::class)
    constructor(context: Context, attrs: AttributeSet) : this() {
        loadDimensions(context)

        // Attribute indexes follow Styleables.floatingSnackButton; each read keeps the
        // default-padding value set by loadDimensions when that attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.floatingSnackButton, 0, 0)
        bottomMargin = typedArray.getDimensionPixelOffset(0, bottomMargin)
        snackButton?.requestLayoutSafely()

        startMargin = typedArray.getDimensionPixelOffset(2, startMargin)
        snackButton?.requestLayoutSafely()

        // Falls back to the start margin just read rather than the default, so setting only the
        // start margin also gives the same end margin.
        endMargin = typedArray.getDimensionPixelOffset(1, startMargin)
        snackButton?.requestLayoutSafely()

        overlapThreshold = typedArray.getDimensionPixelOffset(4, overlapThreshold)

        // Reading transition here creates the AutoTransition early, so the XML duration replaces
        // its 100 ms default.
        transition.duration = typedArray.getInt(3, transition.duration.toInt()).toLong()

        typedArray.recycle()
    }

    final override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        loadDimensions(parent.context)

        // The child is refreshed only when a different view becomes the recorded button, not on
        // every call.
        if (snackButton !== child) {
            snackButton = child
            child.refresh()
        }

        return if (dependency is RecyclerView) {
            // Removing first keeps repeated layoutDependsOn calls from stacking duplicate
            // listeners on the same RecyclerView.
            dependency.removeOnScrollListener(scrollListener)
            dependency.addOnScrollListener(scrollListener)
            true
        } else if (dependency is NestedScrollView) {
            dependency.setOnScrollChangeListener(scrollListener)
            true
        } else {
            false
        }
    }

    final override fun onAttachedToLayoutParams(params: CoordinatorLayout.LayoutParams) {
        layoutParams = params

        if (dimensionsLoaded) {
            applyLayoutParams(params)
        }
    }

    final override fun onDetachedFromLayoutParams() {
        layoutParams = null
    }

    final override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (child.isInLayout) {
            // Defer the update until the current layout pass is over
            val r = Runnable { onDependentViewChanged(parent, child, dependency) }
            // Posting with zero delay runs the same evaluation after the current layout pass; the
            // assertion requires the main thread for this.
            if (!isMainThread()) {
                MainThread.assertions.fail("You must call this method on the main thread")
            }
            MainThread.handler.postDelayed(r, 0L)
            return false
        }

        parent.getLocationOnScreen(location)
        parent.getLocationOnScreen(location)

        // Despite the names, these are the parent's screen top and bottom; contentBottom starts at
        // the parent's top, which stands for no content when no child is found.
        val snackButtonTop = location[1]
        val snackButtonBottom = snackButtonTop + parent.height
        var contentBottom = snackButtonBottom - parent.height

        if (dependency is RecyclerView) {
            var lastView: View? = null
            // Picks the child with the largest bottom rather than the last index, then converts
            // that child's bottom to screen coordinates.
            repeat(dependency.childCount) {
                val v = dependency.getChildAt(it)
                if (lastView == null || v.bottom > lastView!!.bottom) {
                    lastView = v
                }
            }
            if (lastView != null) {
                lastView!!.getLocationOnScreen(location)
                val top = location[1]
                contentBottom = top + lastView!!.height
            }
        } else if (dependency is NestedScrollView) {
            // Prefer taking child tree into account if present
            var lastView: View? = if (dependency.childCount > 0) {
                dependency.getChildAt(0).let {
                    if (it is ViewGroup && it.childCount > 0) {
                        it.children.reduce { last, next ->
                            next.takeIf { it.bottom > last.bottom } ?: last
                        }
                    } else {
                        it
                    }
                }
            } else {
                null
            }
            if (lastView != null) {
                lastView!!.getLocationOnScreen(location)
                val top = location[1]
                contentBottom = top + lastView!!.height
            }
        }

        // This is the gap between the end of the content and the top of the floating button.
        // Example: parent bottom 2000, button height 150, bottomMargin 40 and content bottom 1800
        // give 10, which collapses with a threshold of 48; content ending at 1700 gives 110 and
        // floats.
        val overlapsHeight = snackButtonBottom - child.height - bottomMargin - contentBottom

        val collapse = overlapsHeight <= overlapThreshold

        // Animate only if state changed
        if (collapsed != collapse) {
            collapsed = collapse
            // Must run before applyLayoutParams so that the margin change is captured and
            // animated; the button is refreshed before it expands and again when the transition
            // ends.
            TransitionManager.beginDelayedTransition(parent, transition)
            val p = child.layoutParams as CoordinatorLayout.LayoutParams
            if (!collapse) child.refresh()
            applyLayoutParams(p)
        }

        // This method returns false in both paths, so onLayoutChild's fold also yields false and
        // CoordinatorLayout keeps doing the child's default layout.
        return false
    }

    final override fun onDependentViewRemoved(parent: CoordinatorLayout, child: V, dependency: View) {
        if (dependency is RecyclerView) {
            dependency.removeOnScrollListener(scrollListener)
        }
        if (dependency is NestedScrollView) {
            // The cast selects the NestedScrollView overload, so null clears that listener.
            dependency.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        }
    }

    final override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // Re-evaluates the button against each dependency on every layout; with no dependencies
        // the result is the initial false.
        return parent.getDependencies(child).fold(false) { _, it ->
            onDependentViewChanged(parent, child, it)
        }
    }

    private var transitionInstance: AutoTransition? = null

    // Created on first use
    private val transition: Transition
        get() = transitionInstance ?: AutoTransition().apply {
            duration = 100L
            // Scrolling containers are excluded so that only the button's bounds change is
            // animated.
            excludeTarget(RecyclerView::class.java, true)
            excludeTarget(ListView::class.java, true)
            excludeTarget(NestedScrollView::class.java, true)
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    snackButton?.refresh()
                }
            })
        }.also { transitionInstance = it }

    private fun loadDimensions(context: Context) {
        // Runs once per behavior; later calls from layoutDependsOn return at once and so keep the
        // XML values set in the constructor.
        if (dimensionsLoaded) return

        bottomMargin = context.resources.getDefaultPaddingPx()
        snackButton?.requestLayoutSafely()

        startMargin = context.resources.getDefaultPaddingPx()
        snackButton?.requestLayoutSafely()

        endMargin = context.resources.getDefaultPaddingPx()
        snackButton?.requestLayoutSafely()

        overlapThreshold = context.resources.getDefaultPaddingPx()

        dimensionsLoaded = true
        layoutParams?.let {
            applyLayoutParams(it)
        }
    }

    private fun applyLayoutParams(params: CoordinatorLayout.LayoutParams) = with(params) {
        gravity = Gravity.BOTTOM
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Collapsed means flush with the screen edges: start, end and bottom margins are all zero.
        if (collapsed) {
            setMarginStart(0)
            setMarginEnd(0)
            bottomMargin = 0
        } else {
            setMarginStart(startMargin)
            setMarginEnd(endMargin)
            bottomMargin = this@FloatingSnackButtonBehavior.bottomMargin
        }
        // Support RTL (start/end margins above)
        resolveLayoutDirection(layoutDirection)
        snackButton?.requestLayoutSafely()
    }
}
