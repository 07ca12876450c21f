/*
 * Navigation direction carrying one TabDestination, built by MainViewModel.selectTab.
 */
package app.home

import com.hm.dralavia.menu.TabDestination

class ToTabDirections(val tab: TabDestination) : BaseDirections()
