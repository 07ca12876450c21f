package com.melsanor.apputils.appcompat.ui

/**
 * Base type of [FragmentViewCache].
 */
open class ViewCache
