/*
 * Base activity whose navController property calls provideNavController on every read and caches
 * nothing.
 */
package app.di

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController

abstract class BaseNavActivity : AppCompatActivity() {
    abstract fun provideNavController(): NavController

    val navController: NavController get() = provideNavController()
}
