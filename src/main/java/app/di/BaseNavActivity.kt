package app.di

import androidx.appcompat.app.AppCompatActivity
import j5.m_2

abstract class BaseNavActivity : AppCompatActivity() {
    /**
     * Abstract with no default, so every subclass must supply its own instance.
     */
    abstract fun getNavigation(): m_2
}
