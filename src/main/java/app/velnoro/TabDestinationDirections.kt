/*
 * Direction carrying which tab of the main screen to select.
 */
package app.velnoro

import com.hm.dralavia.menu.velnoRo.TabDestination

public class TabDestinationDirections(
    public val tab: TabDestination
) : MainVelnoRoDirections()
