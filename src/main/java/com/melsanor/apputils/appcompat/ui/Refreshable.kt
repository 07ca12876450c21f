/*
 * Views that FloatingSnackButtonBehavior positions must implement refresh, which it calls to
 * redraw them.
 */
package com.melsanor.apputils.appcompat.ui

interface Refreshable {
    fun refresh()
}
