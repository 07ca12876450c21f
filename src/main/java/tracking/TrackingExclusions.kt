/*
 * Gathers the class ids excluded from tracking: a set built from the navigation class names, and a
 * separate id for the action class.
 */
package tracking

import constants.InternalSdkNavigationClasses
import naming.ClassId
import java.util.LinkedHashSet

object TrackingExclusions {

    /**
     * The LinkedHashSet keeps the listed order and drops any duplicates.
     */
    val excludedClassIds = listOf(
        InternalSdkNavigationClasses.hostClass,
        InternalSdkNavigationClasses.graphClass,
        InternalSdkNavigationClasses.destinationClass,
        InternalSdkNavigationClasses.fragmentClass,
        InternalSdkNavigationClasses.dialogClass,
        InternalSdkNavigationClasses.activityClass
    ).mapTo(LinkedHashSet<ClassId>()) { ClassId.topLevel(it) }

    val excludedClassId = ClassId.topLevel(InternalSdkNavigationClasses.actionClass)
}
